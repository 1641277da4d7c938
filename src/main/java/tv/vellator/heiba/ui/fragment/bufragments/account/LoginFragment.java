/*
 * Drives the login screen, covering phone and password login through LoginModel and third-party
 * login (sendQQlogin, sendWeiXinLogin) through one ThirdPartyLoginModel. This fragment is the
 * ApiCallBack for all of these requests. A successful login or open-info call leads to a my-info
 * request. That result either pushes FillUserInfoFragment when account info is missing, or opens
 * the main activity and finishes the host. One specific error on the open-info path sends the user
 * to phone-number registration in open-login mode instead. Each pushed sub-screen also switches
 * LoginActivity out of full screen.
 */
package tv.vellator.heiba.ui.fragment.bufragments.account;

import zaltavia.acommon.ACommonHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tencent.tauth.Tencent;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.JumpCenter;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.account.OpenLoginUtil;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.fragment.FragmentTransform;
import tv.vellator.heiba.ui.models.loginmodel.LoginModel;
import tv.vellator.heiba.ui.models.loginmodel.ThirdPartyLoginModel;

public class LoginFragment extends BaseFragment implements View.OnClickListener,ApiCallBack {
	private EditText mUsernameEt = null;
	private EditText mPasswordEt = null;
	private TextView mForgetPasswordTv = null;
	private TextView mRegist = null;
	private TextView mLogin = null;

	private View contentView;
	private String oid;
	private String uid;
	/**
	 * Values copied from the two fields by doLogin on each attempt.
	 */
	private String mUsername;
	private String mPassword;

	/**
	 * Created on the first third-party login attempt and then reused. It stays null if no
	 * third-party login was tried, which is why onDestroy and onActivityResult check it.
	 */
	private ThirdPartyLoginModel thirdPartyLoginModel;

	@Override
	protected void setStatusBarTint() {
		SystemBarTintManager tintManager = new SystemBarTintManager(
				getActivity());
		// enable status bar tint
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(R.color.transparent);// 通知栏所需颜色
	}

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		contentView = getActivity().getLayoutInflater().inflate(
				R.layout.activity_account, null);
		setContentView(contentView);
		initUI();
	}

	@Override
	public void onResume() {
		super.onResume();

		// 无论第一次进入系统还是回到登录界面都进行一次判断
		refreshAccountView();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (thirdPartyLoginModel != null) {
			// Releases the third-party login model only when one was created.
			thirdPartyLoginModel.destoryLogin();
		}
	}

	/**
	 * Pre-fills the fields with the phone number and password that the registration screens keep
	 * in shared preferences. An empty stored value leaves the matching field as it is. Because
	 * Regist_PhoneNumberFragment clears the stored password, a newly entered number shows without
	 * an old password.
	 */
	private void refreshAccountView() {
		String lastUname = ACommonHelper.getInstance()
				.getValueInSharedPreference(Regist_PhoneNumberFragment.SP_KEY_PHONENUMBER);
		String lastPassword = ACommonHelper.getInstance()
				.getValueInSharedPreference(Regist_SetPasswordFragment.SP_KEY_PASSWORD);

		if (!TextUtils.isEmpty(lastUname)) {
			mUsernameEt.setText(lastUname);
		}

		if (!TextUtils.isEmpty(lastPassword)) {
			mPasswordEt.setText(lastPassword);
		}
	}

	private void initUI() {
		mUsernameEt = (EditText) findViewById(R.id.login_mobile_number_et);
		mPasswordEt = (EditText) findViewById(R.id.login_password_et);

		mRegist = (TextView) findViewById(R.id.btnAccountReg);
		mForgetPasswordTv = (TextView) findViewById(R.id.login_forgetpassword_tv);
		mLogin = (TextView) findViewById(R.id.btnAccountLogin);

		mPasswordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handle = false;
				if (EditorInfo.IME_ACTION_GO == actionId) {

					InputMethodManager imm = (InputMethodManager) getActivity()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getmContentView()
							.getWindowToken(), 0);

					// Go with an empty password only hides the keyboard, but the action is still
					// reported as handled.
					if (!TextUtils.isEmpty(mPasswordEt.getText())) {
						doLogin();
					}

					handle = true;
				}
				return handle;
			}
		});

		mForgetPasswordTv.setOnClickListener(this);
		mRegist.setOnClickListener(this);
		mLogin.setOnClickListener(this);
		findViewById(R.id.login_weixin_btn).setOnClickListener(this);
		findViewById(R.id.login_qq_btn).setOnClickListener(this);
	}

	/**
	 * Every touch routed here hides the soft keyboard before the base handling runs.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getmContentView().getWindowToken(), 0);

		return super.onTouch(v, event);
	}

	@Override
	public void onClick(View view) {
		int vid = view.getId();
		switch (vid) {
		case R.id.btnAccountLogin:// 登陆
			doLogin();
			break;
		case R.id.login_forgetpassword_tv:// 忘记密码

			// 切换到忘记密码界面
			Fragment forgetPasswordFragment = new ForgetPassword_PhoneNumber();
			forgetPasswordFragment.setTargetFragment(this, 2);
			FragmentTransform.showFragments(getFragmentManager(),
					forgetPasswordFragment, "tag_forgetpassword");

			((LoginActivity)getActivity()).changeFullScreen(false);
			break;
		case R.id.btnAccountReg:// 注册

			// 切换到注册界面
			Fragment regist_pnfrag = new Regist_PhoneNumberFragment();
			regist_pnfrag.setTargetFragment(this, 2);
			FragmentTransform.showFragments(getFragmentManager(), regist_pnfrag,
					"tag_phonenumber");
			
			((LoginActivity)getActivity()).changeFullScreen(false);
			break;
		case R.id.login_qq_btn:// qq

			doQQLogin();

			break;
		case R.id.login_weixin_btn:// 微信

			doWinXinLogin();

			break;
		}
	}

	private void doQQLogin() {

		// The lazy setup is shared with doWinXinLogin. Whichever of the two runs first builds and
		// binds the model, and both paths then use the same instance.
		if (thirdPartyLoginModel == null) {
			thirdPartyLoginModel = new ThirdPartyLoginModel();
			thirdPartyLoginModel.bindCallBack(getActivity(), this);
		}

		thirdPartyLoginModel.sendQQlogin();
	}

	private void doWinXinLogin() {

		if (thirdPartyLoginModel == null) {
			thirdPartyLoginModel = new ThirdPartyLoginModel();
			thirdPartyLoginModel.bindCallBack(getActivity(), this);
		}

		thirdPartyLoginModel.sendWeiXinLogin();
	}

	/**
	 * mApiView is rebuilt on every attempt before any request is sent, because onNetShow and
	 * onNetDismiss show and close it.
	 */
	private void doLogin() {
		mUsername = mUsernameEt.getText().toString();
		mPassword = mPasswordEt.getText().toString();

		// 初始api客户端
		mApiView = creatApiView();

		// 初始化模型
		LoginModel loginModel = LoginModel.createLoginModel(null);

		// The callback is bound before validation. The credentials are set and doLoginApi is
		// called only when isLeagalLoginParams returns true; otherwise no request is sent from
		// here.
		loginModel.initLoginParams(this);

		if (loginModel.isLeagalLoginParams(mUsername, mPassword)) {
			loginModel.initLoginParams(mUsername, mPassword, this);

			loginModel.doLoginApi();
		}
	}

	/**
	 * Chains requests. The login and open-info paths both call doAccountMyInfoApi with this
	 * fragment as the callback, so the my-info result comes back here under a third path.
	 */
	@Override
	public void onDataArrival(Object data, String apiPath) {

		// 登陆完毕之后马上获取个人信息
		if (TextUtils.equals("/account/login/", apiPath)
				|| TextUtils.equals("/account/getopeninfo/", apiPath)) {

			// 初始化模型
			LoginModel loginModel = LoginModel.createLoginModel(getContext());

			loginModel.initLoginParams(this);
			loginModel.doAccountMyInfoApi();

		} else if (TextUtils.equals("/account/myinfo/", apiPath)) {

			// When account info is missing, the oid and uid from the cached my-info data are
			// passed to FillUserInfoFragment. The uid is turned into a String by concatenating it
			// with an empty string.
			if (!MyInfoUtil.getInstance().isAccountInfoExist()) {
				FillUserInfoFragment userInfoFragment = new FillUserInfoFragment();
				Bundle bundle = new Bundle();
				bundle.putString("oid", MyInfoUtil.getInstance()
						.getLastMyInfoData().getUinfo().getOid());
				bundle.putString("uid", MyInfoUtil.getInstance()
						.getLastMyInfoData().getUinfo().getUid() + "");
				userInfoFragment.setArguments(bundle);
				userInfoFragment.setTargetFragment(this, 2);
				FragmentTransform.showFragments(getFragmentManager(),
						userInfoFragment, "tag_fullinfo");

				((LoginActivity)getActivity()).changeFullScreen(false);
			} else {
				// 清除缓存数据
				OpenLoginUtil.getInstance().clearLoginData();
				// 统计开始
				TalkingDataAppCpa.onLogin(MyInfoUtil.getInstance()
						.getLastMyInfoData().getUinfo().getOid());
				// 跳转到主界面
				JumpCenter.jump2MainActivity(getContext());
				// 关闭自己
				getContext().finish();

			}

		}
	}

	/**
	 * Expects data to be a JSON string and parses it as BaseBean. If parsing gives null, the
	 * generic get-data-failed toast is shown.
	 */
	@Override
	public void onDataFailed(Object data, String apiPath) {

		String jsonStr = (String) data;
		BaseBean accountLogin = JSON.parseObject(jsonStr, BaseBean.class);

		if (accountLogin != null) {

			// Only this error code, and only on the open-info path, reroutes to registration. It
			// passes openLoginIntentTag so Regist_PhoneNumberFragment shows its open-login title
			// and hint. Every other error shows DError's message for its code.
			if ((accountLogin.getError_code() == 10252 && TextUtils.equals(
					apiPath, "/account/getopeninfo/"))) {

				Fragment regist_pnfrag = new Regist_PhoneNumberFragment();
				regist_pnfrag.setTargetFragment(this, 2);

				Bundle bundle = new Bundle();
				bundle.putInt("intentTag",
						Regist_PhoneNumberFragment.openLoginIntentTag);

				regist_pnfrag.setArguments(bundle);

				FragmentTransform.showFragments(getFragmentManager(),
						regist_pnfrag, "tag_phonenumber");
				
				((LoginActivity)getActivity()).changeFullScreen(false);
			} else {

				ToastSingle.getInstance().show(
						DError.errorMessage(accountLogin.getError_code()));
			}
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
	
	/**
	 * Forwards activity results to Tencent.handleResultData with the model's listener. This step
	 * is skipped when no model or listener exists.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (thirdPartyLoginModel != null && thirdPartyLoginModel.getTencentLoginListener() != null) {
            Tencent.handleResultData(data,
            		thirdPartyLoginModel.getTencentLoginListener());
        }
	}
}
