/*
 * Drives the SMS-code step for registration, open-platform login and forgotten-password flows. It
 * sends a code to a stored phone number, blocks resending for 60 seconds, checks the code the user
 * typed and then moves to the next screen. The target request code (3 or 6) selects the
 * phone-number key, the title and the send endpoint; intentTag from the arguments separates the
 * open-login entry within code 3. After a successful send, the send time is saved in shared
 * preferences and a Timer posts to mTimeHandler every second to update the button until the wait
 * ends. Server replies are routed by API path in onDataArrival to the set-password, reset-password
 * or fill-info fragment, or to the main activity.
 */
package tv.vellator.heiba.ui.fragment.bufragments.account;

import zaltavia.acommon.ACommonHelper;
import zaltavia.business.BuHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.JumpCenter;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.account.OpenLoginUtil;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.fragment.FragmentTransform;
import tv.vellator.heiba.ui.models.loginmodel.LoginModel;
import tv.vellator.heiba.ui.models.loginmodel.ThirdPartyLoginModel;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;

public class SmsCodeFragment extends BaseFragment implements View.OnClickListener, ApiCallBack {
	/**
	 * From getTargetRequestCode: 3 uses the sp_key_phonenumber number and the registration or
	 * open-login path, 6 uses the forgotten-password number; any other value leaves the phone
	 * empty and the title at its default.
	 */
	private int mRequestCode = -1;
	private TextView mPhoneNumberTv = null;
	private EditText mSmsCodeEt = null;
	private Button mReSendSmscodeBt = null;
	/**
	 * Set to false by the handler while the last send is younger than SMS_WAIT_TIME seconds; taps
	 * on the resend button do nothing while it is false.
	 */
	private boolean mCanSendSmscode = true;
	/**
	 * Set only when a send request succeeds; commit rejects every code until then.
	 */
	private boolean hasSendSms = false;
	private Timer mTimer = null;
	private TimerTask mTimerTask = null;
	/**
	 * Preference key holding the millisecond time of the last successful send as a decimal string,
	 * read back with Long.parseLong.
	 */
	private static final String SMSCODE_TIME = "smscode_time";
	private static final int SMS_WAIT_TIME = 60;// 发送一次短信等待的时间
	private TextView codeTypeTv;
	private NewOkOrCancleDialog newOkOrCancleDialog;
	private TextView regist_phonenumber_tv;
	/**
	 * Public key; ResetPasswordFragment reads the verified code saved under it.
	 */
	public static final String USERINPUT_SMSCODE = "userinput_smscode";// 短信验证码
	/**
	 * Switched between 1 and 2 by the code-type link and sent as the type parameter with each send
	 * request; initCodeType picks the link text from it.
	 */
	private int type = 1;
	// 0 注册入口
	// 1 开放平台登录的入口.
	private int intentTag = 0; // 判断短信验证码页面 来自 那里; 
	/**
	 * Set in onClick just before a send; getDataFromServer reads it instead of reading preferences
	 * again.
	 */
	String phoneNumber;
	// 判断发送短信的等待时间.
	private Handler mTimeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String lastSmsTime = ACommonHelper.getInstance().getValueInSharedPreference(SMSCODE_TIME);
			if (!TextUtils.isEmpty(lastSmsTime)) {
				if ((HeibaApplication.getInstance().currentTimeMillis() - Long.parseLong(lastSmsTime)) > SMS_WAIT_TIME * 1000) {
					mCanSendSmscode = true;
					stopTimer();
					codeTypeTv.setVisibility(View.VISIBLE);

				} else {
					mCanSendSmscode = false;
				}
			}
			// Runs on every tick, including the last one, so the button text returns to the resend
			// label; if no send time is stored, the flag is left as it was.
			updateSendMsgUI(mCanSendSmscode);
		};

	};

	/**
	 * 跟新发短信部分的UI
	 * 
	 * @param canSendMsg
	 *            是否可以点击发送短信
	 */
	protected void updateSendMsgUI(boolean canSendMsg) {

		if (canSendMsg) {
			mReSendSmscodeBt.setBackgroundResource(R.drawable.btn_normal_bg);
			mReSendSmscodeBt.setText(R.string.resendsmscode);

		} else {
			mReSendSmscodeBt.setBackgroundResource(R.color.gray);

			String lastSmsTime = ACommonHelper.getInstance().getValueInSharedPreference(SMSCODE_TIME);
			// Remaining seconds are 60 minus the elapsed milliseconds divided by 1000 with integer
			// division. Example: 12500 ms elapsed gives 12, so the button shows 48.
			long deltaTime = HeibaApplication.getInstance().currentTimeMillis() - Long.parseLong(lastSmsTime);
			String deltaStr = getContext().getString(R.string.watismscode) + "(" + (SMS_WAIT_TIME - deltaTime / 1000) + ")";
			mReSendSmscodeBt.setText(deltaStr);
		}
	}

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.registsmscode);
		// Must be read before initUI, because the title and phone number depend on it.
		mRequestCode = getTargetRequestCode();
		initUI();
	}

	private void initUI() {
		// 获取 传进来 对象.
		Bundle bundle = getArguments();
		// intentTag must be loaded before getTitle, which reads it.
		if (bundle != null) {
			intentTag = bundle.getInt("intentTag");
		}
		setLeft(null);
		setTitle(getTitle(mRequestCode));
		setRight(R.string.nextstep);
		mPhoneNumberTv = (TextView) findViewById(R.id.regist_phonenumber);
		regist_phonenumber_tv=(TextView)findViewById(R.id.regist_phonenumber_tv);
		// Displays the number with a fixed +86 prefix, matching the mobCountry sent to the server.
		mPhoneNumberTv.setText("(+86)" + getPhoneNumber(mRequestCode));
		mSmsCodeEt = (EditText) findViewById(R.id.regist_validate_code_et);
		mReSendSmscodeBt = (Button) findViewById(R.id.regist_validate_code_bt);
		codeTypeTv = (TextView) findViewById(R.id.regist_validate_code_type_bt);
		// Hidden until the first countdown ends (the handler shows it) and hidden again each time
		// the send button is tapped.
		codeTypeTv.setVisibility(View.GONE);
		codeTypeTv.setOnClickListener(this);
		mReSendSmscodeBt.setOnClickListener(this);
		mSmsCodeEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean result = false;
				if (actionId == EditorInfo.IME_ACTION_GO) {
					commit();
					result = true;
				}

				return result;
			}
		});
		initCodeType();
	}

	private void commit() {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getmContentView().getWindowToken(), 0);
		String smscode = mSmsCodeEt.getText().toString();
		// The code must be exactly 4 characters long, and a send must already have succeeded;
		// otherwise the same toast appears for all three cases.
		if (!TextUtils.isEmpty(smscode) && smscode.length() == 4 && hasSendSms == true) {
			//开放平台
			if (mRequestCode == 3) {
				//IM登录
				if (intentTag == 1) {
					// For code 3 with intentTag 1, ThirdPartyLoginModel checks the code and calls
					// back into this fragment. All other accepted cases post to the
					// checkMobileCode task, whose reply is handled in onDataArrival.
					ThirdPartyLoginModel thirdPartyLoginModel = new ThirdPartyLoginModel();
					thirdPartyLoginModel.bindCallBack(getActivity(), this);
					thirdPartyLoginModel.checkOpenInfo(smscode, getPhoneNumber(mRequestCode));
				}else{
					//注册
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("mobCode", smscode);
					params.put("mobCountry", "+86");
					params.put("mobile", getPhoneNumber(mRequestCode));
					EnumTasks.ACCOUNT_CHECKMOBILECODE.newTaskMessage(getContext(), params, this);
				}
			
			} else {
				// 校验短信验证码
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("mobCode", smscode);
				params.put("mobCountry", "+86");
				params.put("mobile", getPhoneNumber(mRequestCode));
				EnumTasks.ACCOUNT_CHECKMOBILECODE.newTaskMessage(getContext(), params, this);
			}

		} else {
			ToastSingle.getInstance().show(R.string.plzgetsmscodefirst);
		}
	}

	/**
	 * Example: code 3 with intentTag 1 gives openlogin_smscode, 6 gives reset_smscode, and
	 * anything else gives smscode.
	 */
	private int getTitle(int requestCode) {
		int result = R.string.smscode;
		if (requestCode == 3) {
			if (intentTag == 1) {
				result = R.string.openlogin_smscode;
			} else {
				result = R.string.smscode;
			}
		} else if (requestCode == 6) {
			result = R.string.reset_smscode;
		}
		return result;
	}

	/**
	 * Returns an empty string for any code other than 3 and 6; onClick's isEmpty check then
	 * rejects it with a toast.
	 */
	private String getPhoneNumber(int requestCode) {
		String result = "";
		if (requestCode == 3) {
			result = ACommonHelper.getInstance().getValueInSharedPreference("sp_key_phonenumber");

		} else if (requestCode == 6) {
			result = ACommonHelper.getInstance().getValueInSharedPreference("sp_key_forgetpassword_phonenumber");
		}
		return result;
	}

	@Override
	protected void onRightClick(View view) {
		super.onRightClick(view);
		commit();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.regist_validate_code_bt://注册发送短信.
			codeTypeTv.setVisibility(View.GONE);
			if (mCanSendSmscode) {
				// 判断手机号是否合法.
				phoneNumber = getPhoneNumber(mRequestCode);
				// A valid number is sent to mobcodeopen for code 3 with intentTag 1, to mobcode
				// for other code-3 cases and to mobcodeex for code 6; any other code sends
				// nothing.
				if (!TextUtils.isEmpty(phoneNumber) && BuHelper.isMobilePhoneNo(phoneNumber)) {
					//开发平台登录入口.
					if(mRequestCode==3){
						// 是IM登录入口
						if (intentTag == 1) {
							// 发短信
							getDataFromServer("/account/mobcodeopen/");
						} else {
							getDataFromServer("/account/mobcode/");//发送注册短信
						}
						
					}else if(mRequestCode==6){
						getDataFromServer("/account/mobcodeex/");
						
					}
				} else {
					ToastSingle.getInstance().show("手机号码不存在");
				}
			}
			break;
		// Switches type between 1 and 2 and refreshes the link text; the next send carries the new
		// type.
		case R.id.regist_validate_code_type_bt:
			if (type == 1) {
				type = 2;
				
			} else {
				type = 1;
				
			}
			initCodeType();
			break;
		}
	}

	private void initCodeType() { 
		if (type == 1) {
			SpannableString spannableString = new SpannableString("收不到验证码?试试语音验证码");
			CharacterStyle span0 = new UnderlineSpan(); // 下划线
			ForegroundColorSpan span1 = new ForegroundColorSpan(0xff003AE0);
			// Underlines and colors only the last 7 characters (6 in the other branch) with the
			// opaque ARGB color 0xff003AE0; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at the
			// edges out of the span.
			spannableString.setSpan(span0, spannableString.length() - 7, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(span1, spannableString.length() - 7, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			codeTypeTv.setText(spannableString);
		}else{
			SpannableString spannableString = new SpannableString("放弃语音验证码,返回短信验证");
			CharacterStyle span0 = new UnderlineSpan(); // 下划线
			ForegroundColorSpan span1 = new ForegroundColorSpan(0xff003AE0);
			spannableString.setSpan(span0, spannableString.length() - 6, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(span1, spannableString.length() - 6, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			codeTypeTv.setText(spannableString);
		}
		

	}

	/**
	 * The three endpoints take the same parameters and differ only in the task used; any other
	 * path is ignored.
	 */
	private void getDataFromServer(String apiPath) {
		if (TextUtils.equals(apiPath, "/account/mobcode/")) {//注册发送短信.
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("mobCountry", "+86");
			params.put("mobile", phoneNumber);
			params.put("type", ""+type);
			EnumTasks.ACCOUNT_MOBCODE.newTaskMessage(getContext(), params, this);
		} else if (TextUtils.equals(apiPath, "/account/mobcodeex/")) {//重置密码发送短信.
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("mobCountry", "+86");
			params.put("mobile", phoneNumber);
			params.put("type", ""+type);
			EnumTasks.ACCOUNT_MOBCODEEX.newTaskMessage(getContext(), params, this);
		}else if(TextUtils.equals(apiPath, "/account/mobcodeopen/")){//IM登录发送短信.
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("mobCountry", "+86");
			params.put("mobile", phoneNumber);
			params.put("type", ""+type);
			EnumTasks.ACCOUNT_MOBCODEOPEN.newTaskMessage(getContext(), params, this);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the timer so no more ticks reach the handler after the fragment is destroyed.
		stopTimer();
	}

	private void stopTimer() {
		try {

			if (mTimer != null) {
				mTimer.cancel();
				// Clearing the field makes repeated stopTimer calls and a later scheduleTimer
				// start from a state with no running timer.
				mTimer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void scheduleTimer() {
		stopTimer();
		// A daemon Timer, so it does not keep the process alive. The first tick comes after 10 ms
		// and then one every 1000 ms, each on the timer's thread and passed to the handler.
		mTimer = new Timer(true);
		mTimerTask = new TimerTask() {
			@Override
			public void run() {
				mTimeHandler.sendEmptyMessage(0);

			}
		};
		mTimer.schedule(mTimerTask, 10, 1000);
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		if (TextUtils.equals(apiPath, "/account/mobcode/") || TextUtils.equals(apiPath, "/account/mobcodeex/")) {//注册重置密码.
			regist_phonenumber_tv.setText("验证码已发送到");
			hasSendSms = true;
			// The send time must be stored before scheduleTimer, because both the handler and
			// updateSendMsgUI parse it on every tick.
			ACommonHelper.getInstance().setValueInSharedPreference(SMSCODE_TIME, "" + HeibaApplication.getInstance().currentTimeMillis());
			scheduleTimer();
		}else if(TextUtils.equals(apiPath, "/account/mobcodeopen/")){//IM登录发送短信.
			try {
				// The open-login reply may include userInfo; if so, a dialog shows the nick, or
				// the oid when the nick is empty. A JSON error is only logged, and the send still
				// counts as successful below.
				JSONObject jsonObject = new JSONObject(data.toString());
				if (jsonObject.has("userInfo")) {
					jsonObject = jsonObject.getJSONObject("userInfo");
					String nickName = jsonObject.getString("nick");
					String string = jsonObject.getString("oid");
					newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(getContext(), "提示", "该手机号已是嘿吧用户,将会绑定到" + (TextUtils.isEmpty(nickName) ? string : nickName), null, true);
					newOkOrCancleDialog.hidenClose(View.GONE);
					newOkOrCancleDialog.show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			regist_phonenumber_tv.setText("验证码已发送到");
			hasSendSms = true;
			ACommonHelper.getInstance().setValueInSharedPreference(SMSCODE_TIME, "" + HeibaApplication.getInstance().currentTimeMillis());
			scheduleTimer();
			
			
		} else if (TextUtils.equals(apiPath, "/account/checkMobileCode/")) {//注册
			String smscode = mSmsCodeEt.getText().toString();
			// The code is saved before navigating, because ResetPasswordFragment reads it back
			// from preferences.
			ACommonHelper.getInstance().setValueInSharedPreference(USERINPUT_SMSCODE, smscode);
			//判断是否重置密码.
			if (mRequestCode == 3) {
				Regist_SetPasswordFragment paswordFragment = new Regist_SetPasswordFragment();
				// The next fragment gets this fragment as its target, with request code 4.
				paswordFragment.setTargetFragment(this, 4);
				FragmentTransform.showFragments(getFragmentManager(), paswordFragment, "tag_smscode");

			}else if (mRequestCode == 6) {//忘记密码
				ResetPasswordFragment resetPaswordFragment = new ResetPasswordFragment();
				resetPaswordFragment.setTargetFragment(this, 4);
				FragmentTransform.showFragments(getFragmentManager(), resetPaswordFragment, "tag_smscode");
			} else {
				ToastSingle.getInstance().show("请求错误");

			}
		}else if(TextUtils.equals("/account/checkopenmobile/", apiPath)){
			// After the open-platform check passes, the user info is fetched with this fragment as
			// the callback; the result comes back as /account/myinfo/.
			LoginModel loginModel = LoginModel.createLoginModel(getContext());
			loginModel.initLoginParams(this);
			loginModel.doAccountMyInfoApi();
			
		}else if(TextUtils.equals("/account/myinfo/", apiPath)){
			// Without stored account info, FillUserInfoFragment is opened with the oid and the uid
			// as a string, using request code 5. Otherwise the open-login data is cleared, the
			// login is reported to TalkingDataAppCpa with the oid, the main activity opens and the
			// host activity finishes.
			if (!MyInfoUtil.getInstance().isAccountInfoExist()) {
				FillUserInfoFragment userInfoFragment = new FillUserInfoFragment();
				Bundle bundle = new Bundle();

				bundle.putString("oid", MyInfoUtil.getInstance().getLastMyInfoData().getUinfo().getOid());
				bundle.putString("uid", ""+MyInfoUtil.getInstance().getLastMyInfoData().getUinfo().getUid());
				userInfoFragment.setArguments(bundle);
				userInfoFragment.setTargetFragment(this, 5);
				FragmentTransform.showFragments(getFragmentManager(), userInfoFragment, "tag_fullinfo");
			} else {
				OpenLoginUtil.getInstance().clearLoginData();
				//开放平台登录成功
				TalkingDataAppCpa.onLogin(MyInfoUtil.getInstance().getLastMyInfoData().getUinfo().getOid());
				JumpCenter.jump2MainActivity(getContext());
				getContext().finish();
			}
			
			
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		String jsonStr = (String) data;
		// A failure body that parses to null shows the generic message; otherwise DError turns the
		// error code into text.
		BaseBean accountLogin = JSON.parseObject(jsonStr, BaseBean.class);
		if (accountLogin != null) {
			ToastSingle.getInstance().show(DError.errorMessage(accountLogin.getError_code()));
		} else {
			ToastSingle.getInstance().show(R.string.getdata_failed);
		}
	}

	@Override
	public void onNetShow() {
		// Shows the inherited mApiView loading view while a request runs, and onNetDismiss closes
		// it.
		mApiView.showApiView();

	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();

	}
}
