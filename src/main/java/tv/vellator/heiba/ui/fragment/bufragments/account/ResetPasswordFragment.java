/*
 * Lets the user set a new password after the SMS-code step and submits it to the password-reset
 * endpoint. Tapping the right button or the keyboard's Go action runs onRightClick, which checks
 * the input and then builds the request in getDataFromServer. The request uses values from shared
 * preferences: the code SmsCodeFragment saved under USERINPUT_SMSCODE and the forgotten-password
 * phone number. The reply comes back through the ApiCallBack methods. On success the phone and
 * password are stored as login credentials and the app restarts at SplashActivity.
 */
package tv.vellator.heiba.ui.fragment.bufragments.account;

import zaltavia.acommon.ACommonHelper;
import zaltavia.business.BuHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.accountpswdreset.AccountPSWDReset;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.buactivity.splash.SplashActivity;
import tv.vellator.heiba.ui.fragment.BaseFragment;

public class ResetPasswordFragment extends BaseFragment implements ApiCallBack {
	/**
	 * Captured when the user submits and read again in onDataArrival to store as the saved
	 * password, so it must not change while the request is in flight.
	 */
	private String mNewPassword = null;
	private EditText mNewpasswordEt = null;

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.resetpassword);
		initUI();
	}

	private void initUI() {
		setLeft(null);
		setTitle(R.string.resetpassword);
		setRight(R.string.finished);
		mNewpasswordEt = (EditText) findViewById(R.id.password);
		// Treats the keyboard's Go action like the Finished button and returns true to consume it;
		// any other action returns false, so the default handling runs.
		mNewpasswordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean result = false;
				if (actionId == EditorInfo.IME_ACTION_GO) {
					onRightClick(v);
					result = true;
				}

				return result;
			}
		});
	}

	@Override
	protected void onRightClick(View view) {
		super.onRightClick(view);
		// 隐藏输入键盘.
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getmContentView().getWindowToken(), 0);
		mNewPassword = mNewpasswordEt.getText().toString();
		// An empty field shows password_empty, and a password that fails BuHelper.checkPassword
		// shows an error toast; only a password that passes both reaches the server.
		if (!TextUtils.isEmpty(mNewPassword)) {
			if (!BuHelper.checkPassword(mNewPassword)) {
				ToastSingle.getInstance().show(R.string.more_change_password_error);

			} else {
				getDataFromServer("/account/pswdreset/");
			}

		} else {
			ToastSingle.getInstance().show(R.string.password_empty);
		}
	}

	private void getDataFromServer(String apiPath) {
		if (TextUtils.equals(apiPath, "/account/pswdreset/")) {
			HashMap<String, String> params = new HashMap<String, String>();
			// mobCode is the code the user typed on the SMS screen, saved there just before this
			// fragment was shown; the country is fixed at +86.
			params.put("mobCode", ACommonHelper.getInstance().getValueInSharedPreference(SmsCodeFragment.USERINPUT_SMSCODE));
			params.put("mobCountry", "+86");
			params.put("mobile", ACommonHelper.getInstance().getValueInSharedPreference("sp_key_forgetpassword_phonenumber"));
			params.put("newpassword", mNewPassword);
			// The result comes back later through onDataArrival or onDataFailed, tagged with the
			// API path.
			EnumTasks.ACCOUNT_PSWDRESET.newTaskMessage(getContext(), params, this);
		}
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		if (TextUtils.equals(apiPath, "/account/pswdreset/")) {
			String jsonStr = (String) data;
			AccountPSWDReset rest = JSON.parseObject(jsonStr, AccountPSWDReset.class);
			// Only error_code 0 counts as success; an arrived response with any other code does
			// nothing here.
			if (rest.getError_code() == 0) {
				// Copies the forgotten-password phone into the login phone key and stores the new
				// password, so both are available as saved credentials.
				ACommonHelper.getInstance().setValueInSharedPreference("sp_key_phonenumber", ACommonHelper.getInstance().getValueInSharedPreference("sp_key_forgetpassword_phonenumber"));
				ACommonHelper.getInstance().setValueInSharedPreference("sp_key_password", mNewPassword);
				// Restarts the app at SplashActivity and finishes the hosting activity.
				getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				Intent doneIntent = new Intent(getContext(), SplashActivity.class);
				getContext().startActivity(doneIntent);
				getContext().finish();

			}
		}

	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		String jsonStr = (String) data;
		// A failure body that parses to null falls back to the generic getdata_failed toast;
		// otherwise its error code is turned into a message by DError.
		BaseBean accountLogin = JSON.parseObject(jsonStr, BaseBean.class);
		if (accountLogin != null) {
			ToastSingle.getInstance().show(DError.errorMessage(accountLogin.getError_code()));
		} else {
			ToastSingle.getInstance().show(R.string.getdata_failed);
		}
	}

	/**
	 * Left empty, so no loading view is shown for the reset request.
	 */
	@Override
	public void onNetShow() {
	}

	@Override
	public void onNetDismiss() {
	}

}
