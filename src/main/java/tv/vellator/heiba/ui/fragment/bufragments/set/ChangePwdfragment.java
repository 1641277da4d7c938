/*
 * Validates an old, new and confirmation password entered on the form and, when all pass, sends a
 * change-password request through ChangePwdModel with this fragment as the callback. The callback
 * runs in two stages keyed on the API path. The password-change reply stores the new password in
 * shared preferences and starts a login call. The login reply saves the parsed account data,
 * re-logs the application in and closes the activity.
 */
package tv.vellator.heiba.ui.fragment.bufragments.set;

import zaltavia.acommon.ACommonHelper;
import zaltavia.business.BuHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.accountlogin.AccountLogin;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.models.changepwd.ChangePwdModel;

/**
 * @Desc:修改密码
 * 
 */
public class ChangePwdfragment extends BaseFragment implements ApiCallBack {
	private EditText oldPwdEdit, newPwdEdit, confirmPwdEdit;
	/**
	 * Created in localOnCreate after the views; onRightClick relies on it being set.
	 */
	private ChangePwdModel changePwdMode;
	private String newPwd;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_change_pwd_layout);
		initViews();
		changePwdMode = new ChangePwdModel();
	}

	private void initViews() {
		setTitle(R.string.changge_pwd);
		setLeft(null);
		setRight(R.string.finished);

		oldPwdEdit = (EditText) findViewById(R.id.old_pwd_edit);
		newPwdEdit = (EditText) findViewById(R.id.new_pwd_edit);
		confirmPwdEdit = (EditText) findViewById(R.id.confirm_pwd_edit);
	}

	@Override
	protected void onRightClick(View view) {
		super.onRightClick(view);
		String oldPwd = oldPwdEdit.getText().toString().trim();
		// Kept in a field rather than a local so onDataArrival can store the value that was
		// actually sent.
		newPwd = newPwdEdit.getText().toString().trim();
		String confirmPwd = confirmPwdEdit.getText().toString().trim();
		// Each field must be 6 to 18 characters after trimming. The checks run old, then new, then
		// confirm, and the first failure shows its own message and focuses that field. For
		// example, "abc" as the old password stops here even if the other fields are also wrong.
		if (oldPwd.length() >= 6 && oldPwd.length() <= 18) {
			if (newPwd.length() >= 6 && newPwd.length() <= 18) {
				if (confirmPwd.length() >= 6 && confirmPwd.length() <= 18) {
					if (!newPwd.equals(confirmPwd)) {
						ToastSingle.getInstance().show(R.string.new_pwd_different);
					} else {
						// 旧密码字母或数字判断
						if (!BuHelper.checkPassword(oldPwd)) {
							ToastSingle.getInstance().show(R.string.more_change_password_error);
							oldPwdEdit.requestFocus();
							return;
						}
						// 新密码字母或数字判断
						if (!BuHelper.checkPassword(newPwd)) {
							ToastSingle.getInstance().show(R.string.more_change_password_error);
							newPwdEdit.requestFocus();
							return;
						}
						// Parameters must be set before the call, since doChangePwdApi takes only
						// the context.
						changePwdMode.initChangePwdParams(oldPwd, newPwd, ChangePwdfragment.this);
						changePwdMode.doChangePwdApi(getContext());
					}
				} else {
					ToastSingle.getInstance().show(R.string.confirm_pwd_wrong);
					confirmPwdEdit.requestFocus();
				}
			} else {
				ToastSingle.getInstance().show(R.string.new_pwd_wrong);
				newPwdEdit.requestFocus();
			}
		} else {
			ToastSingle.getInstance().show(R.string.old_pwd_wrong);
			oldPwdEdit.requestFocus();
		}
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		String jsonStr = (String) data;
		if (TextUtils.equals(apiPath, "/account/pswdmod/")) {
			ToastSingle.getInstance().show(R.string.change_pwd_success);
			// Stored before the login call starts, so the saved password is already the new one
			// when the login reply arrives.
			ACommonHelper.getInstance().setValueInSharedPreference("sp_key_password", newPwd);
			changePwdMode.doLoginApi(getContext());
		} else if (TextUtils.equals(apiPath, "/account/login/")) {
			AccountLogin accountLogin = JSON.parseObject(jsonStr, AccountLogin.class);
			/** 保存数据到本地 **/
			LoginUtil.getInstance().saveLoginData(accountLogin);
			HeibaApplication.getInstance().reLogin();
			getActivity().finish();
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {

	}

	@Override
	public void onNetShow() {
		mApiView.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

}
