/*
 * The last registration step. It takes a password, checks it with BuHelper.checkPassword, and
 * registers the account using the phone number and SMS code read from shared preferences. Requests
 * run in order with this fragment as the ApiCallBack. The register response stores oid, uid and
 * the password, then starts a login with the same number. The login response then pushes
 * FillUserInfoFragment with that oid and uid. A failure on either call shows DError's message for
 * the returned error code.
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
import tv.vellator.heiba.protocol.clazz.accountregister.AccountRegister;
import tv.vellator.heiba.protocol.define.IDefine;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.fragment.FragmentTransform;
import tv.vellator.heiba.ui.h5.activity.X5WebActivity;
import tv.vellator.heiba.ui.models.loginmodel.LoginModel;

public class Regist_SetPasswordFragment extends BaseFragment implements
		ApiCallBack {

	/**
	 * Shared-preferences key for the password. It is written here after registration succeeds,
	 * cleared by the phone-number step, and read by LoginFragment for pre-filling.
	 */
	public static final String	SP_KEY_PASSWORD	= "sp_key_password";

	private String				mPassword		= null;
	private EditText			mPasswordEt		= null;
	private String phoneNumber = null;
	/**
	 * Taken from the register response and kept until the login response, which passes them to
	 * FillUserInfoFragment.
	 */
	private String oid;
	private String uid;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {

		setContentView(R.layout.registsetpassword);
		initUI();
		initData();
	}

	/**
	 * Read once at creation time from the value Regist_PhoneNumberFragment stored under its key.
	 */
	private void initData() {
		phoneNumber = ACommonHelper.getInstance().getValueInSharedPreference(
				Regist_PhoneNumberFragment.SP_KEY_PHONENUMBER);
	}

	private void initUI() {

		setLeft(null);
		setTitle(R.string.setpassword);
		setRight(R.string.account_register);

		mPasswordEt = (EditText) findViewById(R.id.regist_password_et);
		mPasswordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handle = false;
				if (EditorInfo.IME_ACTION_GO == actionId) {

					// Go runs the same validation and submit path as the right title button.
					onRightClick(v);

					handle = true;
				}

				return handle;
			}
		});
		
		
		// Opens the user agreement in X5WebActivity, passing the page title and the server path as
		// extras.
		findViewById(R.id.user_agreement_ll).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(),X5WebActivity.class);
				intent.putExtra("title", "用户协议");
				intent.putExtra("path", "/doc/view/?name=policy:user");
				startActivity(intent);
			}
		});
		
	}

	@Override
	protected void onRightClick(View view) {
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getmContentView().getWindowToken(), 0);

		mPassword = mPasswordEt.getText().toString();
		// An empty password gets its own message. A non-empty password that fails checkPassword
		// gets the format-error message. Only a password that passes both checks reaches the
		// server.
		if (!TextUtils.isEmpty(mPassword)) {
			if (!BuHelper.checkPassword(mPassword)) {
				// 格式存在错误
				ToastSingle.getInstance().show(
						R.string.more_change_password_error);
			} else {
				getDataFromServer("/account/register/");
			}
		} else {
			ToastSingle.getInstance().show(R.string.password_empty);
		}
	}

	/**
	 * Branches on apiPath. The register branch builds the form with a fixed +86 country code and
	 * the channel code as fromSource. The login branch reuses the stored phone number and reads
	 * the password field again.
	 */
	private void getDataFromServer(String apiPath) {

		if (TextUtils.equals("/account/register/", apiPath)) {
			
			HashMap<String, String> params = new HashMap<String, String>();
	        params.put("mobCountry", "+86");
	        params.put("mobile", phoneNumber);
	        // The SMS code is not entered on this screen; it is read from shared preferences under
	        // userinput_smscode.
	        params.put("mobCode", ACommonHelper.getInstance().getValueInSharedPreference(
    				"userinput_smscode"));
	        params.put("password", mPassword);
	        params.put("fromSource", IDefine.getChannelCode(getContext()));
	        
	        EnumTasks.ACCOUNT_REGISTER.newTaskMessage(getContext(),params, this);
		} else if (TextUtils.equals("/account/login/", apiPath)) {

			String mobNo = phoneNumber;
			String pswd = mPasswordEt.getText().toString();

			LoginModel loginModel = LoginModel.createLoginModel(null);
			// If the credentials fail isLeagalLoginParams, a literal toast is shown and no login
			// request is sent.
			if (loginModel.isLeagalLoginParams(mobNo, pswd)) {
				loginModel.initLoginParams(mobNo, pswd, this);
				loginModel.doLoginApi();
			} else {
				ToastSingle.getInstance().show("账号或密码不合法");
			}
		}
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {

		// data is cast to String on both paths, but only the register path parses it.
		String jstr = (String) data;
		if (TextUtils.equals("/account/register/", apiPath)) {

			AccountRegister accountRegister = JSON.parseObject(jstr,
					AccountRegister.class);
			// Held in fields because the login response, which arrives later, needs them for the
			// next screen.
			oid = accountRegister.getOid();
			uid = accountRegister.getUid();
			// 缓存密码
			ACommonHelper.getInstance().setValueInSharedPreference(
					Regist_SetPasswordFragment.SP_KEY_PASSWORD, mPassword);

			// Login starts only after the register response, so oid and uid are set before the
			// login branch of this method reads them.
			getDataFromServer("/account/login/");
		} else if (TextUtils.equals("/account/login/", apiPath)) {


			FillUserInfoFragment userInfoFragment = new FillUserInfoFragment();
			userInfoFragment.setTargetFragment(this, 5);
			Bundle bundle = new Bundle();
			bundle.putString("oid", oid);
			bundle.putString("uid", uid);
			userInfoFragment.setArguments(bundle);
			FragmentTransform.showFragments(getFragmentManager(),
					userInfoFragment, "tag_smscode");
		}
	}

	/**
	 * Parses the failure body as BaseBean. A parsed body shows DError's text for its code, and a
	 * null result shows the generic get-data-failed message.
	 */
	@Override
	public void onDataFailed(Object data, String apiPath) {

		String jsonStr = (String) data;
		BaseBean accountLogin = JSON.parseObject(jsonStr, BaseBean.class);

		if (accountLogin != null) {
			ToastSingle.getInstance().show(
					DError.errorMessage(accountLogin.getError_code()));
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
}
