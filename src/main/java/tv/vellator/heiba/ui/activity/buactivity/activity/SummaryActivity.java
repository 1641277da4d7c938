/*
 * Edits a summary for the activity named by the "aid" extra. A saved draft is loaded from the
 * "activity_summary" preferences on start, and a counter shows the length against 1000. The save
 * button stores the draft and returns RESULT_CANCELED. The commit button and the right title
 * button return the text as the "content" extra with RESULT_OK.
 */
package tv.vellator.heiba.ui.activity.buactivity.activity;

import zaltavia.sharedpref.SPUtils;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.activity.BaseActivity;

/**
 * 活动报告activity
 * 
 */
public class SummaryActivity extends BaseActivity implements View.OnClickListener {

	private EditText contentEd;
	private TextView contentNumTv;
	private String aid;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_summary_layout);

		// aid is read first because it is the preference key that initData uses.
		aid = getIntent().getStringExtra("aid");

		// initView must run before initData, which writes into contentEd.
		initView();
		initData();
	}

	/**
	 * init data
	 */
	private void initData() {
		// The preference helper is initialised with this context before it is read.
		SPUtils.getInstance().init(this);
		String contentStr = SPUtils.getInstance().getValueInSharedPreference(
				"activity_summary", aid);

		contentEd.setText(contentStr);
	}

	/**
	 * initView
	 */
	private void initView() {
		setTitle("活动总结");
		setLeft(null);
		setRight("生成报告");

		contentEd = (EditText) findViewById(R.id.activity_summary_content);
		contentNumTv = (TextView) findViewById(R.id.activity_summary_content_num);
		contentEd.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Counts the whole current text; the 1000 is only displayed by this code.
				contentNumTv.setText(contentEd.getText().toString().length()
						+ "/1000");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		findViewById(R.id.activity_summary_commit).setOnClickListener(this);
		findViewById(R.id.activity_summary_content_save).setOnClickListener(
				this);
	}

	@Override
	protected void onRightClick(View v) {
		super.onRightClick(v);
		// Unless the right button's id equals the save button's, this lands in the default branch
		// and returns the content.
		onClick(v);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.activity_summary_content_save:

			SPUtils.getInstance().setValueInSharedPreference("activity_summary",
					aid, contentEd.getText().toString());
			ToastSingle.getInstance().show("保存成功");
			// The caller gets no content back, and the draft stays saved for the next opening.
			setResult(RESULT_CANCELED);
			finish();

			break;

		default:
			// The default branch covers the commit button and any other view routed here.
			intent = new Intent();
			intent.putExtra("content", contentEd.getText().toString());
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}
}
