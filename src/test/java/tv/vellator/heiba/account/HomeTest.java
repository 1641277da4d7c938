/*
 * Exercises the home screen reached by logging in from the app's start, then drives its tabs, the
 * Me tab, settings and log-out. The private helpers chain in a fixed order: logInFromStart ends on
 * HomePageActivity, openSettings starts from its Me tab and ends on SetActivity, and logOut ends
 * back on LoginActivity. From there, tryLogIn needs the log-in page, which is opened by clicking
 * "登录" first. The two tests that change an account on the server, its password and its settings,
 * each use a phone number no other test uses.
 */
package tv.vellator.heiba.account;

import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tv.vellator.heiba.Peer;
import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.activity.buactivity.HomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginActivity;
import tv.vellator.heiba.ui.activity.buactivity.dateignoretime.DateIgnoreTimeActivity;
import tv.vellator.heiba.ui.activity.buactivity.set.ChangePwdActivity;
import tv.vellator.heiba.ui.activity.buactivity.set.ModelActivity;
import tv.vellator.heiba.ui.activity.buactivity.set.MsgRemindActivity;
import tv.vellator.heiba.ui.activity.buactivity.set.SetActivity;
import tv.vellator.heiba.ui.activity.buactivity.splash.SplashActivity;
import tv.vellator.heiba.ui.fragment.bufragments.club.ClubFragment;
import tv.vellator.heiba.ui.fragment.bufragments.me.MeFragment;
import tv.vellator.heiba.ui.fragment.bufragments.square.SquareFragment;
import tv.vellator.heiba.ui.fragment.bufragments.train.TrainFragment;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshScrollView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The home screen after log-in: its tabs, the Me tab's summary, and the settings reached from it
 * (password, visibility, reminders, cache), and log-out.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AccountTestBase {

	@Test
	public void homeShowsItsTabsAndEachOpens() {
		logInFromStart("13800000001", "heiba123");
		// The failure message carries all texts on screen, so a missing tab label shows what was
		// there instead.
		assertTrue(d.texts().toString(), d.shows("广场") && d.shows("球馆") && d.shows("训练") && d.shows("我"));
		// Square is the tab shown right after log-in, which is why the loop ends on it: going back
		// to it is checked too.
		assertTrue(tabShown(SquareFragment.class));
		// tabs[i] and pages[i] pair by index, so both arrays must keep the same length and order.
		int[] tabs = { R.id.main_tab_club, R.id.main_tab_train, R.id.main_tab_me, R.id.main_tab_square };
		Class<?>[] pages = { ClubFragment.class, TrainFragment.class, MeFragment.class, SquareFragment.class };
		for (int i = 0; i < tabs.length; i++) {
			d.click(tabs[i]);
			// Gives the tab switch time to settle before tabShown looks for a visible fragment.
			d.run(300);
			assertTrue(pages[i].getSimpleName(), tabShown(pages[i]));
		}
	}

	@Test
	public void meTabShowsMyInfoAndCountsAsTheServerHoldsThem() {
		logInFromStart("13800000001", "heiba123");
		d.startServices(); // the IM socket: the gift comes with a chat message
		d.click(R.id.main_tab_me);
		// The nick, HID and balance come from what the server holds for 13800000001.
		assertTrue(d.runUntil(() -> d.shows("阿杰") && d.shows("HID:110001") && d.shows("￥120.50"), 8000));
		TextView diamonds = d.view(R.id.diamon_num);
		TextView gifts = d.view(R.id.gift_num);
		// Waits until the gift count has any text, since parseInt below would fail on an empty
		// string.
		assertTrue(d.runUntil(() -> gifts.getText().length() > 0, 5000));
		assertEquals("500", diamonds.getText().toString());
		// The count before the gift: after the refresh it must be exactly one more, so 3 would
		// have to become 4.
		int giftsBefore = Integer.parseInt(gifts.getText().toString());
		// No visitor notice shows yet, so the one seen after the refresh comes from the visit
		// below.
		assertFalse(d.shows("新访客"));

		// another user, on their own phone, opens my home page and gives me a gift
		d.run(1100);
		// The Peer works the same server as a second phone; 10001 is the id that its calls use for
		// the user logged in on the app.
		Peer other = new Peer(d.server).logIn("13800000002");
		other.callOk("/friend/visitor-add/", "vUid", "10001");
		other.callOk("/home/sendgift/", "giftId", "1", "targetUid", "10001", "num", "1", "msg", "送你");

		PullToRefreshScrollView pull = d.view(R.id.me_container_pull);
		// Starts the pull-to-refresh in code, with no drag, so the Me tab asks the server again.
		pull.doPullRefreshing(false, 0);
		// The visitor line and the raised gift count must both show before the wait of 8000 runs
		// out.
		boolean shown = d.runUntil(() -> d.shows("嘿，来了1个新访客")
				&& gifts.getText().toString().equals(String.valueOf(giftsBefore + 1)), 8000);
		assertTrue(d.texts().toString(), shown);
		assertEquals("500", diamonds.getText().toString());
		// the gift's chat message is unread: counted on the messages row and on the Me tab
		TextView unread = d.view(R.id.tab_mark_hint_tv);
		TextView tabBadge = d.view(R.id.main_tab_me_hint_tv);
		// isShown also requires the badges to be visible, not merely holding the text "1".
		assertTrue(d.runUntil(() -> unread.isShown() && "1".contentEquals(unread.getText())
				&& tabBadge.isShown() && "1".contentEquals(tabBadge.getText()), 8000));
	}

	@Test
	public void changePasswordChecksTheOldOneAndTheNextLogInUsesTheNewOne() {
		// This number is used by no other test, because its password stays changed on the server.
		logInFromStart("13800000003", "heiba123");
		openSettings();
		d.click(R.id.change_pwd_rel);
		assertTrue(d.runUntil(() -> d.onScreen(ChangePwdActivity.class), 3000));
		d.type(R.id.old_pwd_edit, "wrong123");
		d.type(R.id.new_pwd_edit, "newpass88");
		// The confirmation differs from the new password, so the screen's own check fails before
		// any request and its toast can be read at once.
		d.type(R.id.confirm_pwd_edit, "newpass77");
		d.click(R.id.btn_right_base);
		assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
		d.type(R.id.confirm_pwd_edit, "newpass88");
		d.click(R.id.btn_right_base);
		// Once both new passwords match, the request goes out, and the wrong old one is refused
		// with the same toast as a failed log-in.
		assertTrue(d.runUntil(() -> "用户名或者密码错误".equals(ShadowToast.getTextOfLatestToast()), 8000));
		assertTrue(d.onScreen(ChangePwdActivity.class));
		d.type(R.id.old_pwd_edit, "heiba123");
		d.click(R.id.btn_right_base);
		assertTrue(d.runUntil(() -> d.onScreen(SetActivity.class), 8000));
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

		// Leaves settings so that logOut finds the Me tab and its exit button.
		d.click(R.id.btn_left_base);
		logOut();
		d.click("登录");
		tryLogIn("13800000003", "heiba123");
		// The old password no longer logs in.
		assertTrue(d.runUntil(() -> "用户名或者密码错误".equals(ShadowToast.getTextOfLatestToast()), 8000));
		tryLogIn("13800000003", "newpass88");
		assertTrue(d.runUntil(() -> d.onScreen(HomePageActivity.class), 10000));
	}

	@Test
	public void logOutReturnsToTheLoginScreen() {
		logInFromStart("13800000001", "heiba123");
		logOut();
		d.click("登录");
		TextView phone = d.topFragmentView().findViewById(R.id.login_mobile_number_et);
		TextView password = d.topFragmentView().findViewById(R.id.login_password_et);
		assertEquals("13800000001", phone.getText().toString());
		// Log-out keeps the phone number in the form but leaves the password empty.
		assertEquals("", password.getText().toString());
		tryLogIn("13800000001", "heiba123");
		assertTrue(d.runUntil(() -> d.onScreen(HomePageActivity.class), 10000));
	}

	/** The app started again (a new process) finds the saved log-in and opens at home. */
	@Test
	public void aNewProcessStartsLoggedIn() {
		logInFromStart("13800000001", "heiba123");
		// The splash must then lead straight to HomePageActivity, so the log-in saved before has
		// to outlast freshProcess.
		d.freshProcess();
		d.start(SplashActivity.class);
		assertTrue(d.texts().toString(), d.runUntil(() -> d.onScreen(HomePageActivity.class), 15000));
	}

	@Test
	public void visibilityAndRemindersComeBackFromTheServerAfterClearingTheCache() {
		logInFromStart("13800000004", "heiba123");
		openSettings();
		// Before any change the visibility reads 所有人可见, so seeing 陌生人不可见 after clearing the cache
		// shows the change was kept by the server.
		assertTrue(d.shows("所有人可见"));
		d.click(R.id.stealth_rel);
		assertTrue(d.runUntil(() -> d.onScreen(ModelActivity.class), 3000));
		d.click(R.id.stranger_not_img);
		assertTrue(d.runUntil(() -> "隐身模式设置成功".equals(ShadowToast.getTextOfLatestToast()), 8000));
		d.click(R.id.btn_left_base);

		d.click(R.id.msg_remind_rel);
		assertTrue(d.runUntil(() -> d.onScreen(MsgRemindActivity.class), 3000));
		d.click(R.id.receiver_group_msg_img);
		d.click(R.id.add_quite_time_sb);
		d.click(R.id.quiet_time_rel);
		assertTrue(d.runUntil(() -> d.onScreen(DateIgnoreTimeActivity.class), 3000));
		d.spin(d.view(R.id.picker1), 44);
		d.spin(d.view(R.id.picker2), 14);
		d.click(R.id.btn_right_base);
		// Exactly one result goes back from the time picker to the reminders screen, and it fills
		// in the quiet-time text read next.
		assertEquals(1, d.deliverResults());
		assertEquals("22:00~07:00", ((TextView) d.view(R.id.quiet_time_text)).getText().toString());
		d.click(R.id.btn_left_base);
		// This toast is only waited for after going back, which is when the reminder settings are
		// reported as saved.
		assertTrue(d.runUntil(() -> "消息提醒设置成功".equals(ShadowToast.getTextOfLatestToast()), 8000));
		assertTrue(d.runUntil(() -> d.onScreen(SetActivity.class), 3000));

		// clearing the cache forgets everything kept on the phone
		d.click(R.id.clear_cache_rel);
		assertEquals("清除成功,请重新登陆！", ShadowToast.getTextOfLatestToast());
		assertTrue(d.runUntil(() -> d.onScreen(LoginActivity.class), 3000));
		d.click("登录");
		// Unlike after logOut, the phone number is gone as well.
		assertEquals("", ((TextView) d.topFragmentView().findViewById(R.id.login_mobile_number_et)).getText().toString());

		// Everything checked after this log-in has to come from the server, because clearing the
		// cache left nothing on the phone.
		assertTrue(d.logIn("13800000004", "heiba123"));
		openSettings();
		assertTrue(d.shows("陌生人不可见"));
		d.click(R.id.msg_remind_rel);
		assertTrue(d.runUntil(() -> d.onScreen(MsgRemindActivity.class), 3000));
		// Stranger messages stay on; only group messages were switched off earlier.
		assertTrue(((CheckBox) d.view(R.id.receiver_stranger_msg_img)).isChecked());
		assertFalse(((CheckBox) d.view(R.id.receiver_group_msg_img)).isChecked());
		// The quiet-time switch and its hours come back as they were set before the cache was
		// cleared.
		assertTrue(((CompoundButton) d.view(R.id.add_quite_time_sb)).isChecked());
		assertEquals("22:00~07:00", ((TextView) d.view(R.id.quiet_time_text)).getText().toString());
	}

	private void logInFromStart(String phone, String password) {
		toLoginScreen();
		d.click("登录");
		tryLogIn(phone, password);
		assertTrue(d.runUntil(() -> d.onScreen(HomePageActivity.class), 10000));
	}

	private boolean tabShown(Class<?> page) {
		// A tab counts only when its fragment is of the given type and also visible, so a tab
		// opened earlier and then left does not count.
		for (Fragment f : ((HomePageActivity) d.current()).getSupportFragmentManager().getFragments()) {
			if (page.isInstance(f) && f.isVisible()) {
				return true;
			}
		}
		// Also false when no fragment of the type exists yet, for example before that tab was ever
		// opened.
		return false;
	}

	private void openSettings() {
		d.click(R.id.main_tab_me);
		d.run(300);
		// set_rel lives on the Me tab, which is why the tab is opened first.
		d.click(R.id.set_rel);
		assertTrue(d.runUntil(() -> d.onScreen(SetActivity.class), 3000));
	}

	/** Me tab, "退出", confirmed: the app ends and starts again at the login screen. */
	private void logOut() {
		d.click(R.id.main_tab_me);
		d.run(300);
		d.click(R.id.exit_btn);
		// Nothing happens until the exit dialog is confirmed.
		assertTrue(d.clickInDialog(R.id.dialog_ok_btn));
		// The wait is as long as the start's, because the app comes back through the splash.
		assertTrue(d.runUntil(() -> d.onScreen(LoginActivity.class), 15000));
	}
}
