/*
 * Collects the phone number for registration, in either the normal flow or the open-login flow
 * chosen by the intentTag argument. The keyboard Go action and the right title button both run
 * commit. On a valid number, commit stores it, clears the stored password, and pushes
 * SmsCodeFragment carrying the same intentTag. Leaving through the left button returns
 * LoginActivity to full screen.
 */
package tv.vellator.heiba.ui.fragment.bufragments.account;

import zaltavia.acommon.ACommonHelper;
import zaltavia.business.BuHelper;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginActivity;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.fragment.FragmentTransform;

/**
 * 账号注册，填写电话号码fragment
 */
public class Regist_PhoneNumberFragment extends BaseFragment {

	/**
	 * Key for the registration phone number. Regist_SetPasswordFragment and LoginFragment read
	 * this key.
	 */
	public static final String	SP_KEY_PHONENUMBER	= "sp_key_phonenumber";

	private EditText			mRegPhoneNumber		= null;

	/**
	 * Possible values of the intentTag argument. LoginFragment passes openLoginIntentTag after the
	 * open-info error, and its register button passes no arguments, which leaves the default.
	 */
	public static final int defaultLoginIntentTag = 0;
	public static final int openLoginIntentTag = 1;

	private int intentTag = defaultLoginIntentTag;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {

		setContentView(R.layout.registphonenumber);
		initUI();
	}

	@Override
	protected boolean onLeftClick(View view) {
		((LoginActivity)getActivity()).changeFullScreen(true);

		return super.onLeftClick(view);
	}

	private void initUI() {
		
		Bundle bundle = getArguments();
		if (bundle != null) {
			// getInt returns 0 when the key is absent, which matches defaultLoginIntentTag.
			intentTag = bundle.getInt("intentTag");
		}
		
		setLeft(null);
		if (intentTag == openLoginIntentTag) {
			setTitle(R.string.openlogin_fillphonenumber);
			
			// The extra hint view is made visible only in open-login mode.
			findViewById(R.id.regist_titlehit_tv).setVisibility(View.VISIBLE);
		} else {
			setTitle(R.string.fillphonenumber);
		}

		setRight(R.string.nextstep);

		mRegPhoneNumber = (EditText) findViewById(R.id.regphonenumber);
		mRegPhoneNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handle = false;
				if (EditorInfo.IME_ACTION_GO == actionId) {
					commit();
					handle = true;
				}
				return handle;
			}
		});
	}

	/**
	 * Unlike the forget-password screen, this override does not call the base onRightClick.
	 */
	@Override
	protected void onRightClick(View view) {
		commit();
	}

	private void commit() {
		String phoneNumber = mRegPhoneNumber.getText().toString();
		if (BuHelper.isMobilePhoneNo(phoneNumber)) {
			// The keyboard is hidden only after the number passes validation, using the input
			// method service from the application instance.
			InputMethodManager imm = (InputMethodManager) HeibaApplication
					.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getmContentView().getWindowToken(), 0);

			ACommonHelper.getInstance().setValueInSharedPreference(
					SP_KEY_PHONENUMBER, phoneNumber);
			// Clearing the stored password stops LoginFragment's refreshAccountView from
			// pre-filling an old password next to the new number.
			ACommonHelper.getInstance().setValueInSharedPreference(
					Regist_SetPasswordFragment.SP_KEY_PASSWORD, "");

			// 切换到填写验证码fragment
			SmsCodeFragment smscodeFragment = new SmsCodeFragment();
			smscodeFragment.setTargetFragment(this, 3);
			Bundle bundle = new Bundle();
			// The intentTag is passed on unchanged under the same key.
			bundle.putInt("intentTag", intentTag);
			smscodeFragment.setArguments(bundle);
			
			FragmentTransform.showFragments(getFragmentManager(),
					smscodeFragment, "tag_phonenumber");

		} else {
			if (!TextUtils.isEmpty(phoneNumber)) {
				ToastSingle.getInstance().show(R.string.invalidphonenumber);
			} else {
				ToastSingle.getInstance().show("手机号码不能为空");
			}

		}
	}
}
