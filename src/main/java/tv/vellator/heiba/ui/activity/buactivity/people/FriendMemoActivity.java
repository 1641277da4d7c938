/*
 * A screen for editing a remark on a user: a friend memo, or, when a "gid" extra is present, that
 * user's memo in the group. Intent extras are read first, then the field is prefilled with the
 * stored memo and the original nickname is shown. The right button sends the trimmed text through
 * FocuseModel or GroupInfoModel, but only if it differs from the stored memo. On success
 * onDataArrival saves the new memo locally, returns it as the "memo" result extra with RESULT_OK
 * and closes the screen.
 */
package tv.vellator.heiba.ui.activity.buactivity.people;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import tv.vellator.heiba.R;
import tv.vellator.heiba.impinterface.Imp_TextWatcher;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.groupset.GroupManagerMemberActivity;
import tv.vellator.heiba.ui.adapter.GroupMemberAdapter;
import tv.vellator.heiba.ui.models.focuse.FocuseModel;
import tv.vellator.heiba.ui.models.groupmodel.GroupInfoModel;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public class FriendMemoActivity extends BaseActivity implements ApiCallBack {

	private TextView contentNumTv, nameTv;
	private EditText contentEd;
	private Uinfo uinfo;
	/**
	 * An empty gid selects friend-memo mode; memo is only displayed as the current group nickname;
	 * title falls back to a default when absent.
	 */
	private String gid, memo, title;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		// Extras are read before initView because initView uses title.
		uinfo = (Uinfo) getIntent().getSerializableExtra("uinfo");
		gid = getIntent().getStringExtra("gid");
		memo = getIntent().getStringExtra("memo");
		title = getIntent().getStringExtra("title");
		setContentView(R.layout.set_friend_memo_layout);
		initView();
		initData();
	}

	private void initView() {
		if (TextUtils.isEmpty(title)) {
			title = "备注";
		}
		setTitle(title);
		setLeft(null);
		setRight("确定");
		contentEd = (EditText) findViewById(R.id.set_friend_memo_content_et);
		contentNumTv = (TextView) findViewById(R.id.set_friend_memo_content_num_tv);
		nameTv = (TextView) findViewById(R.id.set_friend_memo_name_tv);
		// The watcher limits the field to 8 characters and shows the given warning text.
		contentEd.addTextChangedListener(new Imp_TextWatcher(contentEd, contentNumTv, 8, "长度不能超过8个字"));
	}

	@Override
	protected boolean onLeftClick(View view) {
		finish();
		return true;
	}

	@Override
	protected void onRightClick(View view) {
		super.onRightClick(view);
		// Without uinfo the button does nothing.
		if (uinfo != null) {
			String newMemo = contentEd.getText().toString().trim();
			if (TextUtils.isEmpty(gid)) {
				// Unchanged text produces a toast and no request.
				if (!TextUtils.equals(newMemo, Util_Uinfo.getFriendMemo(uinfo))) {
					FocuseModel.setFriendMome(FriendMemoActivity.this, uinfo.getUid().toString(), newMemo, this);
				} else {
					ToastSingle.getInstance().show("请输入新的备注");
				}
			} else {
				if (!TextUtils.equals(newMemo, GroupManagerMemberActivity.getFriendMemo(uinfo))) {
					// The group request carries gid and the new text, but no uid.
					GroupInfoModel.setGroupMemos(FriendMemoActivity.this, gid, newMemo, this);
				} else {
					ToastSingle.getInstance().show("请输入新的备注");
				}
			}
		}

	}

	private void initData() {
		if (uinfo != null) {
			if (TextUtils.isEmpty(gid)) {
				contentEd.setText(Util_Uinfo.getFriendMemo(uinfo));
			} else {
				contentEd.setText(GroupManagerMemberActivity.getFriendMemo(uinfo));
			}
			nameTv.setText("原昵称:" + Util_Uinfo.getRealNick(uinfo));
			if (!TextUtils.isEmpty(memo)) {
				// The group nickname from the extras goes on a second line under the original
				// nickname.
				nameTv.setText(nameTv.getText().toString() + "\n当前群昵称:" + memo);
			}
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		BaseBean baseBean = JSON.parseObject(data.toString(), BaseBean.class);
		if (baseBean != null) {
			ToastSingle.getInstance().show(DError.errorMessage(baseBean.getError_code()));
		} else {
			ToastSingle.getInstance().show(R.string.getdata_failed);
		}

	}

	@Override
	public void onNetShow() {
		mApiView.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		// The field is read again when the reply arrives; uinfo is dereferenced here, and the only
		// requests shown are sent after onRightClick has checked it is non-null.
		if (TextUtils.isEmpty(gid)) {
			Util_Uinfo.setFriendMemo(uinfo.getUid(), contentEd.getText().toString().trim());
		} else {
			GroupManagerMemberActivity.setFriendMemo(uinfo.getUid(), contentEd.getText().toString().trim());
			// The group member adapter is handed the updated memo data held by
			// GroupManagerMemberActivity.
			GroupMemberAdapter.setFriendMemoData(GroupManagerMemberActivity.getFriendMemoData());
		}
		ToastSingle.getInstance().show("修改成功");
		Intent intent = new Intent();
		// The caller gets the trimmed text under "memo" with RESULT_OK.
		intent.putExtra("memo", contentEd.getText().toString().trim());
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

}
