package tv.vellator.heiba.date;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import tv.vellator.heiba.AppDriver;
import tv.vellator.heiba.AppTestBase;
import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.Peer;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.IMNWManager;
import tv.vellator.heiba.ui.activity.buactivity.chat.ChatActivity_Single;
import tv.vellator.heiba.ui.activity.buactivity.date.AppointmentActivity;
import tv.vellator.heiba.ui.activity.buactivity.date.DateCommentActivity;
import tv.vellator.heiba.ui.activity.buactivity.date.DateNotiActivity;
import tv.vellator.heiba.ui.activity.buactivity.date.DateResultActivity;
import tv.vellator.heiba.ui.activity.buactivity.date.DatePayOrderActivity;
import tv.vellator.heiba.ui.activity.buactivity.date.DateSelectTimeActivity;
import tv.vellator.heiba.ui.activity.buactivity.dateignoretime.DateIgnoreTimeActivity;
import tv.vellator.heiba.ui.activity.buactivity.me.MeEditActivity;
import tv.vellator.heiba.ui.activity.buactivity.me.YueQiuRecordActivity;
import tv.vellator.heiba.ui.view.dialog.CustomDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Dates: booked and paid, answered in the chat, rated, listed; the other user's side driven over
 * the server's protocol.
 */
@RunWith(RobolectricTestRunner.class)
public class DateTest extends AppTestBase {

	/** 小雨, whose role (baby, 10 yuan an hour at club 1) offers dates. */
	static final String BABY = "13800000002";
	static final long BABY_UID = 10002;
	/** 星哥, with 50 yuan of balance. */
	static final String BOOKER = "13800000005";
	/** 林经理, with no balance. */
	static final String POOR = "13800000004";
	/** The stand-in's clock setting (DateApi): how far its time runs ahead, to let a date end. */
	static final String CLOCK_SHIFT = "heibastub.clockShiftMs";

	@After
	public void tearDown() {
		System.clearProperty(CLOCK_SHIFT);
		IMNWManager.getInstance().closeSocketConnect();
	}

	/**
	 * Two hours booked at the baby's club (its loading view showing meanwhile) and paid from
	 * the balance; the invitation waits in the chat, its notice shown once, as is the refusal
	 * that follows. Booking without a time is refused first. The screen is a tall phone's, as in
	 * the chat tests, so that the date strip leaves the messages room.
	 */
	@Test
	@Config(qualifiers = "w360dp-h1200dp")
	public void bookAndPayFromBalance() throws Exception {
		assertTrue(d.logInOnline(BOOKER, "heiba123"));
		openAppointment();
		d.click(R.id.appoint_commit_tv);
		assertEquals("请先选择预约时间", ShadowToast.getTextOfLatestToast());
		pickTwoHours();
		Activity booking = d.current();
		int shown = ShadowDialog.getShownDialogs().size();
		d.click(R.id.appoint_commit_tv);
		assertTrue(d.runUntil(() -> d.onScreen(DatePayOrderActivity.class) && d.shows("￥30"), 5000));
		// the booking screen showed its loading view while the order was made
		assertTrue(ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size()).stream()
				.anyMatch(g -> g instanceof CustomDialog && ((ContextWrapper) g.getContext()).getBaseContext() == booking));
		d.click(R.id.date_payorder_commit_tv);
		assertTrue(d.runUntil(() -> dialogWith("约球邀请发送成功") != null, 5000));
		d.click(dialogWith("约球邀请发送成功").findViewById(R.id.date_create_result_hint_ok_bt));
		assertTrue(d.runUntil(() -> d.onScreen(ChatActivity_Single.class) && d.shows("等待对方确认"), 8000));

		Peer baby = new Peer(d.server).logIn(BABY);
		JSONArray dates = baby.call("/date/list/", "fUid", String.valueOf(BABY_UID), "status", "-1")
				.getJSONArray("list");
		assertEquals(1, dates.size());
		assertEquals(0, dates.getJSONObject(0).getIntValue("status"));
		assertEquals(15, dates.getJSONObject(0).getJSONObject("info").getIntValue("payValue"));
		assertTrue(d.texts().toString(), d.runUntil(() -> d.shows("你向小雨发出了约球邀请，等待对方答复"), 5000));
		baby.call("/date/response/", "dateId", dates.getJSONObject(0).getString("dateId"), "agree", "2", "msg", "有事");
		assertTrue(d.runUntil(() -> d.shows("小雨拒绝了约球邀请：有事"), 5000));
		d.run(500);
		assertEquals(1, d.texts().stream().filter(t -> t.contains("你向小雨发出了约球邀请")).count());
		assertEquals(1, d.texts().stream().filter(t -> t.contains("小雨拒绝了约球邀请")).count());
	}

	/** Without the balance, paying through WeChat or Alipay leaves the order unpaid: no date. */
	@Test
	public void payThroughProviderStaysUnpaid() throws Exception {
		assertTrue(d.logIn(POOR, "heiba123"));
		openAppointment();
		pickTwoHours();
		d.click(R.id.appoint_commit_tv);
		assertTrue(d.runUntil(() -> d.onScreen(DatePayOrderActivity.class) && d.shows("￥20"), 5000));
		assertTrue(((CheckBox) d.view(R.id.date_payorder_wx_cb)).isChecked());
		d.click(R.id.date_payorder_commit_tv);
		assertTrue(d.runUntil(() -> "未安装微信或微信版本过低，无法使用微信支付".equals(ShadowToast.getTextOfLatestToast()), 5000));

		d.click(R.id.date_payorder_zfb_cb);
		d.click(R.id.date_payorder_commit_tv);
		d.click(dialogWith("订单已存在，您确定重新创建订单吗?").findViewById(R.id.dialog_ok_btn));
		assertTrue(d.runUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertTrue(d.onScreen(DatePayOrderActivity.class));
		assertEquals(0, new Peer(d.server).logIn(BABY).call("/date/list/", "fUid", String.valueOf(BABY_UID), "status", "-1")
				.getJSONArray("list").size());
	}

	/**
	 * The invitation comes to the baby as a full-screen alert; confirming opens the chat,
	 * where she accepts it.
	 */
	@Test
	public void invitationAlertThenAcceptInChat() throws Exception {
		assertTrue(d.logInOnline(BABY, "heiba123"));
		Peer booker = new Peer(d.server).logIn(BOOKER);
		book(booker);
		assertTrue(d.runUntil(() -> d.onScreen(DateNotiActivity.class) && d.shows("星哥"), 8000));
		d.click(R.id.date_noti_confirm_tv);
		assertTrue(d.runUntil(() -> d.onScreen(ChatActivity_Single.class) && d.shows("同意"), 8000));
		d.click(R.id.chat_title_date_invite_agree_bt);
		assertTrue(d.runUntil(() -> d.shows("等待约球开始"), 8000));
		assertEquals(1, booker.call("/date/list/", "fUid", String.valueOf(BABY_UID), "status", "-1").getJSONArray("list")
				.getJSONObject(0).getIntValue("status"));
	}

	/**
	 * When an accepted date ends, the booker's chat opens its result (the fee for the two
	 * hours); both rate each other, and the result shows both ratings. The booker gives the club 4
	 * stars, stored as the score 3 that the screen makes of them.
	 */
	@Test
	public void resultAndRatingsAfterItEnds() throws Exception {
		Peer booker = new Peer(d.server).logIn(BOOKER);
		Peer baby = new Peer(d.server).logIn(BABY);
		String dateId = book(booker);
		baby.call("/date/response/", "dateId", dateId, "agree", "1", "msg", "");
		assertTrue(d.logInOnline(BOOKER, "heiba123"));
		openChat(BABY_UID);
		assertTrue(d.runUntil(() -> d.shows("申请解约"), 5000));

		System.setProperty(CLOCK_SHIFT, String.valueOf(3 * 24 * 3600_000L));
		assertEquals(4, baby.call("/date/info/", "dateId", dateId).getJSONObject("info").getIntValue("status"));
		assertTrue(d.runUntil(() -> d.onScreen(DateResultActivity.class) && d.shows("30元"), 8000));
		JSONObject rated = baby.call("/date/comment/", "dateId", dateId, "content", "很准时，球技不错", "star", "5",
				"hidden", "0", "tag", "准时", "vellatorLevel", "5");
		assertEquals(0, rated.getIntValue("error_code"));

		d.click(R.id.date_result_commit_bt);
		assertTrue(d.runUntil(() -> d.onScreen(DateCommentActivity.class), 3000));
		Activity comment = d.current();
		d.type(R.id.date_commnet_touser_content_et, "教得很耐心");
		RatingBar stars = d.view(R.id.date_commnet_club_star_rat);
		stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stars.getWidth() * 0.7f, 5, 0));
		stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() * 0.7f, 5, 0));
		assertEquals(4f, stars.getRating(), 0f);
		d.click(R.id.btn_right_base);
		assertTrue(d.runUntil(comment::isFinishing, 5000));
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		assertTrue(d.runUntil(() -> d.server.store().table("dateClubComments").first(c -> c.getIntValue("star") == 3) != null, 5000));
		d.deliverResults();
		d.settle();
		assertTrue(d.runUntil(() -> d.shows("双方已评") && d.shows("很准时，球技不错") && d.shows("教得很耐心"), 5000));
	}

	/**
	 * The booker cancels his waiting invitation in the chat; the chat then shows his accepted
	 * date three days ahead, whose "约球开始" is refused as too early.
	 */
	@Test
	public void cancelAndStartInChat() throws Exception {
		Peer booker = new Peer(d.server).logIn(BOOKER);
		Peer baby = new Peer(d.server).logIn(BABY);
		String first = book(booker);
		String second = book(booker, 3, 1);
		baby.call("/date/response/", "dateId", second, "agree", "1", "msg", "");
		assertTrue(d.logInOnline(BOOKER, "heiba123"));
		openChat(BABY_UID);
		assertTrue(d.runUntil(() -> d.shows("等待对方确认"), 5000));
		d.click("取消约球");
		d.click(dialogWith("确定取消与对方约球？").findViewById(R.id.dialog_ok_btn));
		assertTrue(d.runUntil(() -> d.shows("申请解约"), 5000));
		assertEquals(7, baby.call("/date/info/", "dateId", first).getJSONObject("info").getIntValue("status"));

		d.click(R.id.chat_title_date_invite_agree_bt);
		assertEquals("只能提前1小时开始", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * The booker, playing an hour from 09:00, asks for two more; the baby's chat shows the two
	 * hours asked, and once she agrees, the date to 12:00.
	 */
	@Test
	public void extensionAskedThenAgreedInChat() throws Exception {
		Peer booker = new Peer(d.server).logIn(BOOKER);
		Peer baby = new Peer(d.server).logIn(BABY);
		String dateId = book(booker, 2, 1);
		baby.call("/date/response/", "dateId", dateId, "agree", "1", "msg", "");
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long begin = f.parse(baby.call("/date/info/", "dateId", dateId).getJSONObject("info").getString("dtime")).getTime();
		System.setProperty(CLOCK_SHIFT, String.valueOf(begin - System.currentTimeMillis() - 1800_000L));
		booker.callOk("/date/sign/", "dateId", dateId, "address", "", "lat", "31.2335", "lon", "121.4846", "alt", "");
		booker.callOk("/date/addPayDateOrder/", "dateId", dateId, "endTime", f.format(begin + 3 * 3600_000L));
		assertTrue(d.logInOnline(BABY, "heiba123"));
		openChat(10005);
		assertTrue(d.texts().toString(), d.runUntil(() -> d.shows("对方申请延时\n10:00-12:00(2小时)"), 8000));
		d.click(R.id.chat_title_date_invite_agree_bt);
		assertTrue(d.texts().toString(), d.runUntil(() -> d.shows("约球正在进行"), 8000));
		assertTrue(d.texts().toString(), d.shows(" 09:00-12:00 (3小时)"));
	}

	/** The quiet hours picked on the two wheels come back to the profile editor as "start,end". */
	@Test
	public void quietHours() throws Exception {
		assertTrue(d.logIn(BABY, "heiba123"));
		d.click("我");
		d.run(300);
		d.click("编辑");
		assertTrue(d.runUntil(() -> d.onScreen(MeEditActivity.class), 3000));
		d.run(500);
		d.click(R.id.yueqieu_no_time_rel);
		assertTrue(d.runUntil(() -> d.onScreen(DateIgnoreTimeActivity.class), 3000));
		d.run(300);
		d.spin(d.view(R.id.picker1), 44);
		d.spin(d.view(R.id.picker2), 16);
		d.click(R.id.ok_btn);
		d.deliverResults();
		d.settle();
		assertTrue(d.texts().toString(), d.onScreen(MeEditActivity.class) && d.shows("22:00,08:00"));
	}

	/** An accepted date shows under "已确认" in the records of both users. */
	@Test
	public void recordsOfBoth() throws Exception {
		String dateId = book(new Peer(d.server).logIn(BOOKER));
		new Peer(d.server).logIn(BABY).call("/date/response/", "dateId", dateId, "agree", "1", "msg", "");
		assertTrue(d.logIn(BOOKER, "heiba123"));
		openRecords();
		assertTrue(d.texts().toString(), d.runUntil(() -> d.shows("小雨"), 5000));

		d.freshProcess();
		assertTrue(d.logIn(BABY, "heiba123"));
		openRecords();
		assertTrue(d.texts().toString(), d.runUntil(() -> d.shows("星哥"), 5000));
	}

	// ================= helpers

	/** Opens 我 → 约球记录 and its "已确认" tab. */
	void openRecords() {
		assertTrue(d.runUntil(() -> d.click("我") && d.shows("约球记录"), 8000));
		d.click(R.id.yueqiu_rel);
		assertTrue(d.runUntil(() -> d.onScreen(YueQiuRecordActivity.class), 3000));
		d.click("已确认");
		d.run(500);
	}

	/**
	 * Opens the chat with a user as the app does (an "info" bean made by ChatMessageProxy), once
	 * the messages that waited for the app have come in.
	 */
	void openChat(long uid) {
		assertTrue(d.runUntil(() -> HeibaApplication.getInstance().getChattingPeopleDao().queryById(String.valueOf(uid)) != null, 5000));
		d.startChat(uid);
	}

	/** Books and pays (from the balance) 09:00-11:00 the day after tomorrow with the baby; returns the dateId. */
	static String book(Peer booker) throws Exception {
		return book(booker, 2, 2);
	}

	/** Books and pays from 09:00 for the hours in the given days with the baby; returns the dateId. */
	static String book(Peer booker, int days, int hours) throws Exception {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		c.set(Calendar.HOUR_OF_DAY, 9);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		String begin = f.format(c.getTime());
		c.add(Calendar.HOUR_OF_DAY, hours);
		JSONObject order = booker.call("/date/createOrder/", "babyUid", String.valueOf(BABY_UID), "address",
				"上海市黄浦区中山东一路18号", "clubId", "1", "dtime", begin, "endTime", f.format(c.getTime()), "lat", "31.2335",
				"lon", "121.4846", "alt", "");
		assertEquals(order.toJSONString(), 0, order.getIntValue("error_code"));
		JSONObject paid = booker.call("/date/payDateOrder/", "dateOrderId", order.getString("dateOrderId"));
		assertEquals(paid.toJSONString(), 0, paid.getIntValue("error_code"));
		return paid.getString("dateId");
	}

	/** The dialog on screen that shows the text, or null. */
	static Dialog dialogWith(String text) {
		for (Dialog g : ShadowDialog.getShownDialogs()) {
			if (g.isShowing() && AppDriver.find(g.getWindow().getDecorView(), text) != null) {
				return g;
			}
		}
		return null;
	}

	/** Opens the booking screen for the baby as her profile's invite button does. */
	void openAppointment() {
		Intent i = new Intent(d.app(), AppointmentActivity.class);
		i.putExtra("id", String.valueOf(BABY_UID));
		d.start(i);
		assertTrue(d.runUntil(() -> d.shows("外滩星光台球俱乐部"), 5000));
	}

	/** Picks 09:00-11:00 the day after tomorrow on the time grid and takes it back. */
	void pickTwoHours() {
		d.click(R.id.appoint_time_tv);
		assertTrue(d.runUntil(() -> d.onScreen(DateSelectTimeActivity.class), 3000));
		d.run(500);
		d.click(R.id.create_date_selecttime_tab_view3);
		d.click(R.id.create_date_selecttime_tab_view3);
		tapSlot(0);
		tapSlot(2);
		assertTrue(d.texts().toString(), d.shows("(2小时)"));
		d.click(R.id.create_date_selecttime_commit_bt);
		d.deliverResults();
		d.settle();
		assertTrue(d.texts().toString(), d.shows("09:00-11:00"));
	}

	private void tapSlot(int position) {
		GridView grid = d.view(R.id.create_date_selecttime_time_gv);
		View cell = grid.getChildAt(position);
		grid.performItemClick(cell, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
