package tv.vellator.heiba.account;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.activity.buactivity.HomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginActivity;
import tv.vellator.heiba.ui.activity.buactivity.me.MeEditActivity;
import tv.vellator.heiba.ui.view.WheelView;
import tv.vellator.heiba.wxapi.WXEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The account jobs from the login screen the start brings up: register with the SMS code and
 * complete the profile, log in, reset the password, WeChat and QQ sign-in, the WeChat callback.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AccountTestBase {

	@Test
	public void registerWithSmsCodeCompleteProfileAndReachHome() throws Exception {
		toLoginScreen();
		d.click("注册");
		tapRight();
		assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
		// a phone registers once: no code for a registered one
		type(R.id.regphonenumber, "13800000001");
		tapRight();
		page().findViewById(R.id.regist_validate_code_bt).performClick();
		assertTrue(d.runUntil(() -> "手机号已经被使用".equals(ShadowToast.getTextOfLatestToast()), 8000));
		page().findViewById(R.id.btn_left_base).performClick();
		d.run(100);
		type(R.id.regphonenumber, "13912345678");
		tapRight();

		tapRight();
		assertEquals("请先获取并填写4位验证码", ShadowToast.getTextOfLatestToast());
		page().findViewById(R.id.regist_validate_code_bt).performClick();
		assertTrue(d.runUntil(() -> d.server.store().codeSentTo("13912345678") != null, 8000));
		String code = d.server.store().codeSentTo("13912345678");
		type(R.id.regist_validate_code_et, code.equals("1234") ? "4321" : "1234");
		expectToast("验证码不正确");
		type(R.id.regist_validate_code_et, code);
		tapRight();
		assertTrue(d.runUntil(() -> page().findViewById(R.id.regist_password_et) != null, 8000));

		type(R.id.regist_password_et, "abc");
		tapRight();
		assertEquals("密码须为6-18位字母或数字", ShadowToast.getTextOfLatestToast());
		type(R.id.regist_password_et, "abc12345");
		tapRight();
		assertTrue(d.runUntil(() -> page().findViewById(R.id.etReginfoNick) != null, 10000));

		// the profile: nick, age and a photo are asked for, in that order
		tapRight();
		assertEquals("请输入您的昵称", ShadowToast.getTextOfLatestToast());
		type(R.id.etReginfoNick, "小明");
		tapRight();
		assertEquals("请选择个年龄吧", ShadowToast.getTextOfLatestToast());
		pickAge(25);
		page().findViewById(R.id.userinfo_gender_woman).performClick();
		page().findViewById(R.id.like_vellator).performClick();
		d.dialog().findViewById(R.id.vellator_kind_text_4).performClick();
		assertTrue(d.clickInDialog(R.id.dialog_ok_btn));
		tapRight();
		assertEquals("请上传一张您的靓照吧", ShadowToast.getTextOfLatestToast());
		// the avatar: the camera takes a picture, the crop screen crops it
		page().findViewById(R.id.imgViewReginfoLogo).performClick();
		assertTrue(d.clickInDialog("拍照"));
		assertTrue(d.answerWithPicture(MediaStore.ACTION_IMAGE_CAPTURE, 0xff3366cc));
		assertTrue(d.answerWithPicture("com.android.camera.action.CROP", 0xff3366cc));
		assertTrue(d.runUntil(() -> "头像上传完成".equals(ShadowToast.getTextOfLatestToast()), 8000));
		tapRight();
		assertTrue(d.runUntil(() -> d.onScreen(HomePageActivity.class), 10000));

		// the Me tab shows what the server now holds
		d.click(R.id.main_tab_me);
		assertTrue(d.runUntil(() -> d.shows("小明") && d.shows("25"), 8000));
		// the billiards style chosen, in the profile editor
		d.click(R.id.edit_text);
		assertTrue(d.runUntil(() -> d.onScreen(MeEditActivity.class), 3000));
		assertEquals("其它", ((TextView) d.view(R.id.like_vellator_)).getText().toString());
	}

	@Test
	public void logInChecksPhoneAndPassword() {
		toLoginScreen();
		d.click("登录");
		tryLogIn("", "heiba123");
		d.run(1000);
		// the code's own check, and no request: the server's answer would be a second toast
		assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowToast.shownToastCount());

		tryLogIn("13800000001", "wrong123");
		assertTrue(d.runUntil(() -> "用户名或者密码错误".equals(ShadowToast.getTextOfLatestToast()), 8000));
		assertTrue(d.onScreen(LoginActivity.class));

		type(R.id.login_password_et, "heiba123");
		page().findViewById(R.id.btnAccountLogin).performClick();
		assertTrue(d.runUntil(() -> d.onScreen(HomePageActivity.class), 10000));
	}

	@Test
	public void resetPasswordLetsOnlyTheNewOneLogIn() {
		toLoginScreen();
		d.click("登录");
		page().findViewById(R.id.login_forgetpassword_tv).performClick();
		d.run(100);
		type(R.id.regphonenumber, "13800000002");
		tapRight();
		page().findViewById(R.id.regist_validate_code_bt).performClick();
		assertTrue(d.runUntil(() -> d.server.store().codeSentTo("13800000002") != null, 8000));
		type(R.id.regist_validate_code_et, d.server.store().codeSentTo("13800000002"));
		tapRight();
		assertTrue(d.runUntil(() -> page().findViewById(R.id.password) != null, 8000));
		type(R.id.password, "newpass88");
		tapRight();
		// back to the start, then the login page, filled in with the new password
		assertTrue(d.runUntil(() -> d.onScreen(LoginActivity.class) && d.click("登录"), 15000));
		assertEquals("newpass88", ((TextView) page().findViewById(R.id.login_password_et)).getText().toString());

		type(R.id.login_password_et, "heiba123");
		page().findViewById(R.id.btnAccountLogin).performClick();
		assertTrue(d.runUntil(() -> "用户名或者密码错误".equals(ShadowToast.getTextOfLatestToast()), 8000));
		type(R.id.login_password_et, "newpass88");
		page().findViewById(R.id.btnAccountLogin).performClick();
		assertTrue(d.runUntil(() -> d.onScreen(HomePageActivity.class), 10000));
	}

	@Test
	public void weChatSignInSaysWeChatIsNotInstalled() {
		toLoginScreen();
		d.click("登录");
		page().findViewById(R.id.login_weixin_btn).performClick();
		d.run(300);
		assertEquals("您还没有安装微信,暂不支持此功能!", ShadowToast.getTextOfLatestToast());
		assertTrue(d.onScreen(LoginActivity.class));
	}

	@Test
	public void qqSignInReportsTheCancel() {
		toLoginScreen();
		d.click("登录");
		page().findViewById(R.id.login_qq_btn).performClick();
		assertTrue(d.runUntil(() -> "登录取消".equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertTrue(d.onScreen(LoginActivity.class));
	}

	@Test
	public void weChatCallbackShowsTheShareResult() {
		Activity ok = d.start(weChatAnswer(0));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertTrue(ok.isFinishing());
		Activity cancelled = d.start(weChatAnswer(-2));
		assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
		assertTrue(cancelled.isFinishing());
	}

	/** The intent WeChat sends the app's entry activity after a share. */
	private Intent weChatAnswer(int errCode) {
		Intent answer = new Intent(d.app(), WXEntryActivity.class);
		answer.putExtra("_wxapi_command_type", 2);
		answer.putExtra("_wxapi_baseresp_errcode", errCode);
		return answer;
	}

	/** The page on top of the login screen. */
	private View page() {
		return d.topFragmentView();
	}

	private void type(int id, String text) {
		((TextView) page().findViewById(id)).setText(text);
	}

	/** Taps the title bar's right button ("下一步", "注册", "提交", "完成") of the page on top. */
	private void tapRight() {
		page().findViewById(R.id.btn_right_base).performClick();
		d.run(100);
	}

	private void expectToast(String text) {
		ShadowToast.reset();
		tapRight();
		assertTrue(d.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 8000));
	}

	/** Opens the age picker, scrolls its wheel to age and confirms. */
	private void pickAge(int age) {
		page().findViewById(R.id.tvReginfoAge).performClick();
		WheelView wheel = d.dialog().findViewById(R.id.info_picker);
		d.run(100);
		int row = ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight();
		wheel.scrollTo(0, (age - 10) * row);
		wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		TextView shown = page().findViewById(R.id.tvReginfoAge);
		assertTrue(d.runUntil(() -> String.valueOf(age).contentEquals(shown.getText()), 3000));
		assertTrue(d.clickInDialog(R.id.dialog_ok_btn));
	}
}
