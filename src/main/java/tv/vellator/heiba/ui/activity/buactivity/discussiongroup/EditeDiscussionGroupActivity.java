/*
 * Lets the user type a discussion group name and returns it to the caller. A text watcher keeps a
 * live "n/12" length counter. The title bar's right action returns the trimmed text under "name"
 * with RESULT_OK, or shows a centred toast and stays open when the text is empty.
 */
package tv.vellator.heiba.ui.activity.buactivity.discussiongroup;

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
 * 编辑讨论组名称
 */
public class EditeDiscussionGroupActivity extends BaseActivity {
    private EditText name;
    private TextView num;


    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        HeibaApplication.getInstance().addTemActivity(this);
        setContentView(R.layout.activity_edite_discussion_group);
        initView();
        initData();
    }

    private void initView() {
        setTitle(R.string.creatediscussiongroup_inputname);
        setLeft(null);
        setRight("确定");

        name = (EditText) findViewById(R.id.creatgroup_name_et);
        num = (TextView) findViewById(R.id.creatgroup_name_num);

        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the untrimmed text, so "ab " shows 3/12 but returns "ab". The 12 is only
                // displayed and is not enforced here.
                num.setText(name.getText().toString().length() + "/12");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onRightClick(View view) {
        // Trimming first means a name made only of spaces counts as empty.
        String nameValue = name.getText().toString().trim();
        if (!TextUtils.isEmpty(nameValue)) {
            Intent intent = new Intent();
            intent.putExtra("name", nameValue);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastSingle.getInstance().showFull("讨论组名称不能为空", 1000, Gravity.CENTER);
        }
    }

    private void initData() {

    }

}
