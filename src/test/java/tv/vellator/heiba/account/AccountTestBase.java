package tv.vellator.heiba.account;

import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import tv.vellator.heiba.AppTestBase;
import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginActivity;
import tv.vellator.heiba.ui.activity.buactivity.splash.SplashActivity;

import static org.junit.Assert.assertTrue;

/** What the account tests share: the way from the app's start to the login screen, and its log-in page. */
abstract class AccountTestBase extends AppTestBase {

	/** Starts the app from its launcher and waits for the login screen. */
	void toLoginScreen() {
		d.start(SplashActivity.class);
		assertTrue(d.runUntil(() -> d.onScreen(LoginActivity.class), 15000));
	}

	/** Fills in the login page shown and taps "登录" (the toasts shown before are forgotten). */
	void tryLogIn(String phone, String password) {
		((TextView) d.topFragmentView().findViewById(R.id.login_mobile_number_et)).setText(phone);
		((TextView) d.topFragmentView().findViewById(R.id.login_password_et)).setText(password);
		ShadowToast.reset();
		d.topFragmentView().findViewById(R.id.btnAccountLogin).performClick();
	}
}
