/*
 * Collects free text and returns it to the calling activity. localOnCreate reads a title hint, a
 * character limit and context extras from the launching Intent, then initView sets the title and a
 * counter. A TextWatcher keeps the counter current and, once the text passes the limit, posts to
 * the Handler, which cuts it back. The right-hand button returns the trimmed text plus the
 * unchanged context extras as RESULT_OK and finishes.
 */
package tv.vellator.heiba.ui.activity.buactivity.leavemsg;

import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentNode;
import tv.vellator.heiba.ui.activity.BaseActivity;

/**
 * 输入文字内容的界面，完成后将内容返回给调用方
 *
 */
public class LeaveMsgActivity extends BaseActivity {

	private String msg;
	private EditText contentEdit;
	private TextView fontNum;
	/**
	 * Character limit, 200 unless the caller passes a num extra; it drives both the counter text
	 * and the truncation.
	 */
	private int num = 200;
	private int feedIndex;
	private boolean isLeaveMsg;
	private int mJuid;
	private CommentNode commentNode;
	
	// 超出字数时截断输入内容
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Runs after onTextChanged has returned, so the text is not replaced inside the
			// watcher; the setText here fires onTextChanged again, but at exactly num characters,
			// so no second message is sent.
			if(msg.what == 1){
				String str = contentEdit.getText().toString();
				contentEdit.setText(str.substring(0, num));
			}
			
		}
	};

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_input_content_layout);
		msg = getIntent().getStringExtra("msg");
		num = getIntent().getIntExtra("num", 200);
		feedIndex = getIntent().getIntExtra("feedIndex", -1);
		// feedIndex, isLeaveMsg, Juid and commentNode are not used by this screen; they are only
		// copied back into the result Intent.
		isLeaveMsg = getIntent().getBooleanExtra("isLeaveMsg", true);
		mJuid = getIntent().getIntExtra("Juid", 0);
		commentNode = (CommentNode) getIntent().getSerializableExtra("commentNode");
		initView();
	}

	private void initView() {
		
		// Title choice: an empty msg gives the default text, the three listed labels are shown as
		// they are, and any other value is prefixed with 回复, e.g. msg X gives 回复X.
		if (TextUtils.isEmpty(msg)) {
			setTitle(R.string.input_content);
		} else if ("战绩".equals(msg)) {
			setTitle(msg);
		} else if (msg.contains("评论")) {
			setTitle(msg);
		} else if ("俱乐部简介".equals(msg)) {
			setTitle(msg);
		} else {
			setTitle("回复"+msg);
		}
		setLeft(null);
		setRight(R.string.finished);
		contentEdit = (EditText) findViewById(R.id.activity_content_edit);
		fontNum = (TextView) findViewById(R.id.activity_font_num_text);
		fontNum.setText("0/" + num);
		contentEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int i, int j, int k) {
				if (s.length() > num) {
					ToastSingle.getInstance().show(R.string.font_num2);
					handler.sendEmptyMessage(1);
				}
				fontNum.setText(s.length() + "/" + num);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int i, int j, int k) {

			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
	}

	@Override
	protected void onRightClick(View v) {
		super.onRightClick(v);
		// Blank or whitespace-only input keeps the screen open with a toast; the returned text is
		// trimmed.
		if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
			ToastSingle.getInstance().show("你还没有输入内容");
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("msg", contentEdit.getText().toString().trim());
		intent.putExtra("feedIndex", feedIndex);
		intent.putExtra("isLeaveMsg", isLeaveMsg);
		intent.putExtra("Juid", mJuid);
		intent.putExtra("commentNode", commentNode);
		setResult(RESULT_OK, intent);
		finish();
		
		
	}
}
