/*
 * Collects the phone number for a password reset and checks it with BuHelper.isMobilePhoneNo. A
 * valid number is saved to shared preferences, and then an SmsCodeFragment is pushed with this
 * fragment as its target. The keyboard Go action and the right title button both run the same
 * commit step. Leaving through the left button asks the hosting LoginActivity to go back to full
 * screen, reversing the changeFullScreen(false) call LoginFragment makes when it opens this
 * screen.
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

import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginActivity;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.fragment.FragmentTransform;

public class ForgetPassword_PhoneNumber extends BaseFragment {

	/**
	 * Key that commit uses to save the validated number. It is public, so code outside this class
	 * can read the value back.
	 */
	public static final String			SP_KEY_FORGETPASSWORD_PHONENUMBER	= "sp_key_forgetpassword_phonenumber";

	private EditText					mPhoneNumber						= null;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.forgetpswdphonenumber);
		initUI();
	}

	/**
	 * Casts the host to LoginActivity, so this fragment only works inside that activity; any other
	 * host makes the cast throw.
	 */
	@Override
	protected boolean onLeftClick(View view) {
		((LoginActivity) getActivity()).changeFullScreen(true);

		return super.onLeftClick(view);
	}

	private void initUI() {
		setLeft(null);
		setTitle(R.string.resetpassword);
		setRight(R.string.nextstep);

		mPhoneNumber = (EditText) findViewById(R.id.regphonenumber);
		mPhoneNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handle = false;
				// Only the Go action is consumed. Any other action returns false, so the editor's
				// default handling still runs.
				if (EditorInfo.IME_ACTION_GO == actionId) {

					commit();

					handle = true;
				}
				return handle;
			}
		});
	}

	@Override
	protected void onRightClick(View view) {
		commit();

		super.onRightClick(view);
	}

	private void commit() {
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden first on every submit, including submits that then fail
		// validation.
		imm.hideSoftInputFromWindow(getmContentView().getWindowToken(), 0);

		String phoneNumber = mPhoneNumber.getText().toString();
		if (BuHelper.isMobilePhoneNo(phoneNumber)) {
			// The number is stored before the next screen is pushed, so it is already saved when
			// SmsCodeFragment starts.
			ACommonHelper.getInstance().setValueInSharedPreference(
					SP_KEY_FORGETPASSWORD_PHONENUMBER, phoneNumber);

			SmsCodeFragment smscodeFragment = new SmsCodeFragment();
			smscodeFragment.setTargetFragment(this, 6);
			FragmentTransform.showFragments(getFragmentManager(),
					smscodeFragment, "tag_forgetpassword");
		} else {
			// Failure has two cases. A non-empty but malformed number shows the invalid-number
			// resource, while an empty field shows a literal message.
			if (!TextUtils.isEmpty(phoneNumber)) {
				ToastSingle.getInstance().show(R.string.invalidphonenumber);
			} else {
				ToastSingle.getInstance().show("手机号码不能为空");
			}
		}
	}
}
