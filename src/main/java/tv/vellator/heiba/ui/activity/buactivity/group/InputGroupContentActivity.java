/*
 * Collects a group introduction: a text box with a live count out of 500, and a "下一步" right button
 * that accepts the text only when, after trimming, it has at least 15 characters. On success it
 * adds the text as "content" to the "data" bundle this activity was started with and forwards that
 * bundle to UpGroupIcoActivity, so values from earlier steps travel along.
 */
package tv.vellator.heiba.ui.activity.buactivity.group;

import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.activity.BaseActivity;

/**
 * 输入群介绍
 */
public class InputGroupContentActivity extends BaseActivity{


    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        HeibaApplication.getInstance().addTemActivity(this);
        setContentView(R.layout.inputgroupcontent_layout);
        initView();
        initData();
    }

    private void initView() {
        setTitle(R.string.creategroup_input_content);
        setLeft(null);
        setRight("下一步");
        content = (EditText) findViewById(R.id.creatgroup_content_et);
        num = (TextView) findViewById(R.id.creatgroup_content_num);
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the untrimmed text, so "  hello" shows 7/500, while onRightClick judges
                // the trimmed length.
                num.setText(content.getText().toString().length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initData() {

    }

    private EditText content;
    private TextView num;

    @Override
    protected void onRightClick(View view) {
        String text =  content.getText().toString().trim();
        // After trimming, 14 characters are refused and 15 are accepted.
        if ( TextUtils.isEmpty(text) || text.length() < 15) {
            ToastSingle.getInstance().showFull("群介绍太短，至少15字", 1000, Gravity.CENTER);
        } else {
            Intent intent = new Intent(this, UpGroupIcoActivity.class);
            // Requires the launching intent to carry a "data" bundle: getBundleExtra returns null
            // without one, and putString would then throw.
            Bundle bundle = getIntent().getBundleExtra("data");
            bundle.putString("content", text);
            intent.putExtra("data", bundle);
            startActivity(intent);
        }
    }
}
