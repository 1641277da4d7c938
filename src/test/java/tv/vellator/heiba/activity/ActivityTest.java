package tv.vellator.heiba.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import tv.vellator.heiba.AppDriver;
import tv.vellator.heiba.AppTestBase;
import tv.vellator.heiba.Peer;
import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.activity.buactivity.activity.ActivityCommentActivity;
import tv.vellator.heiba.ui.activity.buactivity.activity.CounterActivity;
import tv.vellator.heiba.ui.activity.buactivity.activity.CreateActivity;
import tv.vellator.heiba.ui.activity.buactivity.activity.EditActivity;
import tv.vellator.heiba.ui.activity.buactivity.activity.InfoActivity;
import tv.vellator.heiba.ui.activity.buactivity.activity.LookMoreGroupActivity;
import tv.vellator.heiba.ui.activity.buactivity.activity.MembersActivity;
import tv.vellator.heiba.ui.activity.buactivity.activity.SummaryActivity;
import tv.vellator.heiba.ui.activity.buactivity.chat.ChatActivity_Single;
import tv.vellator.heiba.ui.activity.buactivity.club.ClubHomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.contact.ContactActivity;
import tv.vellator.heiba.ui.activity.buactivity.group.GroupHomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.square.ActivityHallActivity;
import tv.vellator.heiba.ui.h5.activity.X5WebActivity;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshX5WebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Activities of a group: created, viewed, joined, edited and cancelled through the app's own
 * screens, the other users' side driven over the server's protocol.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityTest extends AppTestBase {

	static final String A = "13800000001";
	static final String B = "13800000002";
	static final String C = "13800000004";

	/** From the group's "群活动", a titled two-person activity at a club opens its page. */
	@Test
	public void createInGroup() throws Exception {
		assertTrue(d.logIn(A, "heiba123"));
		Intent i = new Intent(d.app(), CreateActivity.class);
		i.putExtra("type", 1);
		i.putExtra("id", "1");
		d.start(i);
		d.click(R.id.activity_create_commit);
		assertEquals("输入一个活动标题", ShadowToast.getTextOfLatestToast());
		fillAndCommit("周六九球约战");

		assertTrue(d.runUntil(() -> d.onScreen(InfoActivity.class) && d.shows("1/2") && d.shows("上海九球交流群"), 5000));
		assertTrue(d.texts().toString(), d.shows("周六九球约战") && d.shows("人民广场九球会所") && d.shows("报名中"));
	}

	/**
	 * On a phone's screen: the group chat of a group with two open activities, opened from
	 * 我 → 联系人 → 群, shows a card per page, its map icon opening the club; an activity created
	 * from the chat's + panel comes back in the strip, its notice shown once.
	 */
	@Test
	@Config(qualifiers = "w360dp-h640dp")
	public void groupChatStrip() throws Exception {
		Peer c = new Peer(d.server).logIn(C);
		create(c, 4, 48);
		create(c, 4, 50);
		assertTrue(d.logInOnline(A, "heiba123"));
		openGroupPage();
		d.click(R.id.group_bottom_ll_1);
		assertTrue(d.runUntil(() -> d.onScreen(ChatActivity_Single.class) && d.shows("距离开始"), 5000));
		ViewPager strip = d.view(R.id.chat_group_activitylist_vp);
		assertEquals(2, strip.getAdapter().getCount());
		View card = strip.getChildAt(0);
		assertEquals("周日斯诺克", ((TextView) card.findViewById(R.id.chat_groupactivitylsit_item_name)).getText().toString());
		assertEquals("外滩星光台球俱乐部", ((TextView) card.findViewById(R.id.chat_groupactivitylsit_item_club)).getText().toString());
		TextView status = card.findViewById(R.id.chat_groupactivity_item_status_tv);
		assertEquals("报名中", status.getText().toString());
		assertEquals(0xFF4ED3B0, ((GradientDrawable) status.getBackground()).getColor().getDefaultColor());
		assertTrue(((TextView) card.findViewById(R.id.chat_groupactivitylsit_item_time)).getText().toString()
				.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		d.click(card.findViewById(R.id.chat_groupactivitylsit_item_map_img));
		assertTrue(d.runUntil(() -> d.onScreen(ClubHomePageActivity.class), 5000));
		d.back();

		d.click(R.id.chat_input_plus_btn);
		d.run(200);
		assertTrue(d.tap("活动"));
		assertTrue(d.runUntil(() -> d.onScreen(CreateActivity.class), 5000));
		fillAndCommit("周六九球约战");
		assertTrue(d.runUntil(() -> d.onScreen(InfoActivity.class) && d.shows("周六九球约战"), 5000));
		d.back();
		assertTrue(d.runUntil(() -> d.onScreen(ChatActivity_Single.class) && strip.getAdapter().getCount() == 3, 5000));
		assertTrue(d.runUntil(() -> d.shows("周六九球约战"), 5000));
		assertEquals(d.texts().toString(), 1, d.texts().stream().filter("发起了活动"::equals).count());
	}

	/** Fills the activity form (title, a start two days ahead, a club, two people) and commits it. */
	void fillAndCommit(String title) {
		d.type(R.id.activity_create_name, title);
		d.click(R.id.activity_create_starttime_view);
		Dialog time = ShadowDialog.getLatestDialog();
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 2);
		((DatePicker) time.findViewById(R.id.new_act_date_picker)).updateDate(c.get(Calendar.YEAR),
				c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		d.click(time.findViewById(R.id.dialog_ok_btn));
		d.click(R.id.activity_create_address_view);
		d.run(1000);
		d.click("球房");
		Activity picker = d.current();
		assertTrue(d.runUntil(() -> d.shows("人民广场九球会所"), 5000));
		clickItem("人民广场九球会所");
		returnResult(picker);
		d.click(R.id.activity_create_num_view);
		Dialog num = ShadowDialog.getLatestDialog();
		AppDriver.first(num.getWindow().getDecorView(), EditText.class).setText("2");
		d.click(num.findViewById(R.id.dialog_ok_btn));
		d.click(R.id.activity_create_commit);
	}

	/**
	 * B joins from the activity's page and shows among its members; a third user is then
	 * refused as full; B leaves again.
	 */
	@Test
	public void joinAndLeave() throws Exception {
		String aid = create(new Peer(d.server).logIn(A), 2, 48);
		assertTrue(d.logIn(B, "heiba123"));
		openInfo(aid);
		assertTrue(d.texts().toString(), d.shows("我要报名(1/2)"));
		d.click(R.id.activity_info_join_bt);
		assertTrue(d.runUntil(() -> d.shows("取消报名"), 5000));
		d.click("成员列表");
		assertTrue(d.runUntil(() -> d.onScreen(MembersActivity.class) && d.shows("小雨"), 5000));
		d.back();

		JSONObject full = new Peer(d.server).logIn(C).call("/activity/join/", "aid", aid);
		assertEquals(10032, full.getIntValue("error_code"));

		d.click("取消报名");
		assertTrue(d.runUntil(() -> d.shows("报名") && !d.shows("取消报名"), 5000));
		assertEquals(1, new Peer(d.server).logIn(A).call("/activity/members/", "aid", aid).getJSONArray("list").size());
	}

	/** A full activity's page shows its facts and members, and a join is refused by the server. */
	@Test
	public void viewFullActivity() throws Exception {
		String aid = create(new Peer(d.server).logIn(A), 2, 48);
		new Peer(d.server).logIn(B).call("/activity/join/", "aid", aid);
		assertTrue(d.logIn(C, "heiba123"));
		openInfo(aid);
		assertTrue(d.runUntil(() -> d.shows("小雨"), 5000));
		assertTrue(d.texts().toString(), d.shows("周日斯诺克") && d.shows("阿杰") && d.shows("免费")
				&& d.shows("外滩星光台球俱乐部") && d.shows("报名已满(2/2)"));
		assertFalse(d.view(R.id.activity_info_join_bt).isEnabled());
		d.click("报名");
		assertTrue(d.runUntil(() -> "活动参加人数达到上限".equals(ShadowToast.getTextOfLatestToast()), 5000));
	}

	/** The creator edits the title from the page's menu; the member sees the new one. */
	@Test
	public void editTitle() throws Exception {
		String aid = create(new Peer(d.server).logIn(A), 2, 48);
		Peer b = new Peer(d.server).logIn(B);
		b.call("/activity/join/", "aid", aid);
		assertTrue(d.logIn(A, "heiba123"));
		openInfo(aid);
		d.click(R.id.btn_right_base);
		assertTrue(d.clickInPopup(R.id.activity_edit_bt));
		assertTrue(d.runUntil(() -> d.onScreen(EditActivity.class), 3000));
		Activity edit = d.current();
		d.type(R.id.activity_create_name, "周日斯诺克改期");
		d.click(R.id.btn_right_base);
		assertTrue(d.runUntil(() -> edit.isFinishing(), 5000));
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		returnResult(edit);
		assertTrue(d.runUntil(() -> d.shows("周日斯诺克改期"), 5000));
		assertEquals("周日斯诺克改期", b.call("/activity/info/", "aid", aid).getJSONObject("info").getString("title"));
	}

	/** Someone outside the activity is refused the edit screen. */
	@Test
	public void editRefusedToOthers() throws Exception {
		String aid = create(new Peer(d.server).logIn(A), 2, 48);
		assertTrue(d.logIn(C, "heiba123"));
		openInfo(aid);
		d.click(R.id.btn_right_base);
		assertTrue(d.clickInPopup(R.id.activity_edit_bt));
		assertEquals("你没有权限进行编辑操作", ShadowToast.getTextOfLatestToast());
		assertTrue(d.onScreen(InfoActivity.class));
	}

	/** The creator cancels with a reason (an empty one is refused); the page shows it cancelled. */
	@Test
	public void cancelWithReason() throws Exception {
		String aid = create(new Peer(d.server).logIn(A), 2, 48);
		assertTrue(d.logIn(A, "heiba123"));
		Activity info = openInfo(aid);
		d.click("取消活动");
		assertTrue(d.clickInDialog(R.id.dialog_ok_btn));
		Dialog reason = ShadowDialog.getLatestDialog();
		d.click(reason.findViewById(R.id.dialog_ok_btn));
		assertEquals("取消理由不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) reason.findViewById(R.id.activity_content_edit)).setText("球馆临时停业");
		d.click(reason.findViewById(R.id.dialog_ok_btn));
		assertTrue(d.runUntil(() -> info.isFinishing(), 5000));
		assertEquals("取消活动成功", ShadowToast.getTextOfLatestToast());

		openInfo(aid);
		assertTrue(d.runUntil(() -> d.shows("球馆临时停业"), 3000));
		assertTrue(d.texts().toString(), d.shows("已取消") && !d.shows("取消活动"));
	}

	/** A member checks in from an hour before the start; earlier, he is told to wait. */
	@Test
	public void checkIn() throws Exception {
		Peer a = new Peer(d.server).logIn(A);
		String later = create(a, 4, 3);
		String soon = create(a, 4, 30, "2", "0");
		Peer b = new Peer(d.server).logIn(B);
		b.call("/activity/join/", "aid", later);
		b.call("/activity/join/", "aid", soon);
		assertTrue(d.logIn(B, "heiba123"));
		openInfo(later);
		assertTrue(d.runUntil(() -> d.shows("签到"), 3000));
		d.click(R.id.activity_info_check_tv);
		assertEquals("活动只能在开始前一小时签到", ShadowToast.getTextOfLatestToast());
		assertTrue(d.onScreen(InfoActivity.class));

		openInfo(soon);
		assertTrue(d.runUntil(() -> d.shows("签到"), 3000));
		d.click(R.id.activity_info_check_tv);
		assertTrue(d.runUntil(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
		JSONObject mine = a.call("/activity/members/", "aid", soon).getJSONArray("list").getJSONObject(1);
		assertEquals(1, mine.getJSONObject("extInfo").getJSONObject("sign").getIntValue("signType"));
	}

	/** The creator signs a member in from the member list, ends his time and takes his fee. */
	@Test
	public void membersSignAndFee() throws Exception {
		String aid = create(new Peer(d.server).logIn(A), 4, 30, "4", "20");
		Peer b = new Peer(d.server).logIn(B);
		b.call("/activity/join/", "aid", aid);
		assertTrue(d.logIn(A, "heiba123"));
		openInfo(aid);
		d.click("成员管理");
		assertTrue(d.runUntil(() -> d.onScreen(MembersActivity.class) && d.shows("小雨"), 5000));
		clickInRow("小雨", R.id.activity_member_item_pay_bt);
		assertTrue(d.runUntil(() -> d.shows("已签到：1人") && d.shows("结束计时"), 5000));
		clickInRow("小雨", R.id.activity_member_item_pay_bt);
		assertTrue(d.runUntil(() -> d.shows("应收费"), 5000));
		clickInRow("小雨", R.id.activity_member_item_pay_bt);
		Dialog pay = ShadowDialog.getLatestDialog();
		((EditText) pay.findViewById(R.id.member_input_edit)).setText("20");
		d.click(pay.findViewById(R.id.dialog_ok_btn));
		assertTrue(d.runUntil(() -> d.shows("已交费：1人") && d.shows("共收到：20元"), 5000));
		JSONObject ext = b.call("/activity/members/", "aid", aid).getJSONArray("list").getJSONObject(1)
				.getJSONObject("extInfo");
		assertEquals("20", ext.getString("tickFee"));
		assertEquals(2, ext.getJSONObject("sign").getIntValue("signType"));
	}

	/** An AA activity ended from the member list shares its total among those who signed in. */
	@Test
	public void aaShareForSignedMembersOnly() throws Exception {
		Peer a = new Peer(d.server).logIn(A);
		String aid = create(a, 4, 30, "1", "0");
		Peer b = new Peer(d.server).logIn(B);
		b.call("/activity/join/", "aid", aid);
		new Peer(d.server).logIn(C).call("/activity/join/", "aid", aid);
		a.call("/activity/sign/", "aid", aid, "targetUid", "10001");
		a.call("/activity/sign/", "aid", aid, "targetUid", "10002");
		assertTrue(d.logIn(A, "heiba123"));
		openInfo(aid);
		d.click("成员管理");
		assertTrue(d.runUntil(() -> d.onScreen(MembersActivity.class) && d.shows("已签到：2人"), 5000));
		d.click(R.id.btn_right_base);
		assertTrue(d.clickInDialog(R.id.dialog_ok_btn));
		assertTrue(d.runUntil(() -> d.onScreen(CounterActivity.class), 5000));
		Activity counter = d.current();
		d.type(R.id.activitycounter_payvalue_total, "100");
		d.click(R.id.activitycounter_commit);
		returnResult(counter);
		assertTrue(d.runUntil(() -> b.call("/activity/members/", "aid", aid).getJSONArray("list").stream()
				.filter(m -> "50".equals(((JSONObject) m).getJSONObject("extInfo").getString("tickHelp"))).count() >= 2, 5000));
		d.run(1000);
		for (Object m : b.call("/activity/members/", "aid", aid).getJSONArray("list")) {
			JSONObject ext = ((JSONObject) m).getJSONObject("extInfo");
			boolean signed = ext.getJSONObject("sign").getIntValue("signType") != 0;
			assertEquals(m.toString(), signed ? "50" : "", ext.getString("tickHelp"));
		}
	}

	/**
	 * After a finished activity the creator writes its summary: a saved draft comes back in
	 * the editor, and publishing it opens the report.
	 */
	@Test
	public void summaryAndReport() throws Exception {
		String aid = finished();
		new Peer(d.server).logIn(A).call("/activity/memberset/", "aid", aid, "memberUid", "10002", "tickFee", "20");
		assertTrue(d.logIn(A, "heiba123"));
		openInfo(aid);
		assertTrue(d.texts().toString(), d.shows("已完成"));
		d.click("生成报告");
		assertTrue(d.runUntil(() -> d.onScreen(SummaryActivity.class), 3000));
		d.type(R.id.activity_summary_content, "八人到场，打满三小时");
		d.click(R.id.activity_summary_content_save);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		d.settle();
		d.click("生成报告");
		assertTrue(d.runUntil(() -> d.onScreen(SummaryActivity.class), 3000));
		assertTrue(d.shows("八人到场，打满三小时"));
		d.click(R.id.btn_right_base);
		d.deliverResults();
		d.settle();
		assertTrue(d.runUntil(() -> d.onScreen(X5WebActivity.class), 5000));
		WebView page = (WebView) ((PullToRefreshX5WebView) d.view(R.id.webview_pull_wv)).getRefreshableView().getView();
		String report = Peer.fetchText(shadowOf(page).getLastLoadedUrl());
		assertTrue(report, report.contains("小雨 已签到 交费20元") && report.contains("活动总结：八人到场，打满三小时"));
		JSONObject info = new Peer(d.server).logIn(B).call("/activity/info/", "aid", aid).getJSONObject("info");
		assertEquals("八人到场，打满三小时", info.getString("summary"));
		assertEquals(1, info.getIntValue("report"));
	}

	/**
	 * A member of a finished activity rates its creator (a level needs a member picked first)
	 * and the club with 4 stars, stored as the score 3 that the screen makes of them; back on the
	 * activity, its rating entry is gone.
	 */
	@Test
	public void rateAfterwards() throws Exception {
		String aid = finished();
		assertTrue(d.logIn(B, "heiba123"));
		openInfo(aid);
		assertTrue(d.runUntil(() -> d.view(R.id.activity_info_comment_tv).isShown(), 5000));
		d.click(R.id.activity_info_comment_tv);
		assertTrue(d.runUntil(() -> d.onScreen(ActivityCommentActivity.class), 3000));
		d.click(R.id.lever_s_plus);
		assertEquals("请选择评价球技对象", ShadowToast.getTextOfLatestToast());
		RatingBar stars = d.view(R.id.activity_commnet_club_star_rat);
		stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stars.getWidth() * 0.7f, 5, 0));
		stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() * 0.7f, 5, 0));
		assertEquals(4f, stars.getRating(), 0f);
		d.click(R.id.btn_right_base);
		assertTrue(d.runUntil(() -> d.server.store().table("activityComments")
				.first(c -> c.getIntValue("objType") == 4 && c.getIntValue("star") == 3) != null, 5000));
		// the screen stays while its loading view shows; the user goes back to the activity
		d.back();
		assertTrue(d.onScreen(InfoActivity.class));
		assertTrue(d.runUntil(() -> !d.view(R.id.activity_info_comment_tv).isShown(), 5000));
	}

	/** The page is shared to the user's feed from its share menu. */
	@Test
	public void shareToFeed() throws Exception {
		String aid = create(new Peer(d.server).logIn(A), 4, 48);
		assertTrue(d.logIn(B, "heiba123"));
		openInfo(aid);
		d.click(R.id.btn_right_base);
		assertTrue(d.clickInPopup(R.id.activity_share_bt));
		assertTrue(d.clickInDialog(R.id.activity_share_heiba_dynamics_tv));
		assertTrue(d.runUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
	}

	/**
	 * The page of a group with six activities, reached from 我 → 联系人 → 群, lists five
	 * of the six (查看更多 shows from six on); 查看更多 lists them, and a row tapped opens the
	 * activity's page. Each row's start time shows its own weekday.
	 */
	@Test
	public void groupActivities() throws Exception {
		Peer a = new Peer(d.server).logIn(A);
		for (int h = 48; h < 54; h++) {
			create(a, 4, h);
		}
		assertTrue(d.logIn(B, "heiba123"));
		openGroupPage();
		assertTrue(d.runUntil(() -> d.shows("周日斯诺克"), 5000));
		assertEquals(5, ((ViewGroup) d.view(R.id.content_items_root)).getChildCount());
		assertEquals("6", ((TextView) d.view(R.id.title_num)).getText().toString());
		assertTrue(d.texts().toString(), d.shows("报名中"));
		assertWeekdays();
		d.click("查看更多");
		assertTrue(d.runUntil(() -> d.onScreen(LookMoreGroupActivity.class) && d.shows("周日斯诺克"), 5000));
		assertWeekdays();
		assertTrue(d.tap("周日斯诺克"));
		assertTrue(d.runUntil(() -> d.onScreen(InfoActivity.class) && d.shows("一起练球"), 5000));
	}

	/**
	 * 查看更多's 已结束 tab, picked while the 报名中 list is still on its way, lists the finished
	 * activity alone; back on 报名中, the open one shows.
	 */
	@Test
	public void lookMoreTabPickedWhileLoading() throws Exception {
		finished();
		create(new Peer(d.server).logIn(A), 4, 48);
		assertTrue(d.logIn(B, "heiba123"));
		Intent i = new Intent(d.app(), LookMoreGroupActivity.class);
		i.putExtra("gid", "1");
		TabWidget tabs;
		synchronized (d.server.store()) { // the server answers nothing meanwhile
			d.start(i);
			d.run(300);
			tabs = ((TabHost) d.view(R.id.tab_coupon)).getTabWidget();
			d.click(tabs.getChildTabViewAt(LookMoreGroupActivity.TAB_OVER));
			d.run(300);
		}
		assertTrue(d.runUntil(() -> rows(R.id.listview_over).contains("已完成"), 5000));
		d.run(500);
		assertFalse(rows(R.id.listview_over).toString(), rows(R.id.listview_over).contains("报名中"));
		d.click(tabs.getChildTabViewAt(LookMoreGroupActivity.TAB_SINGN_UP));
		assertTrue(d.runUntil(() -> rows(R.id.listview_signuping).contains("报名中"), 5000));
	}

	/** An open (status 1) group activity past its end time reads as ended on the group's page. */
	@Test
	public void endedActivityOnGroupPage() throws Exception {
		create(new Peer(d.server).logIn(A), 4, -300, "2", "0");
		assertTrue(d.logIn(B, "heiba123"));
		openGroupPage();
		assertTrue(d.runUntil(() -> d.shows("周日斯诺克"), 5000));
		View row = ((ViewGroup) d.view(R.id.content_items_root)).getChildAt(0);
		assertEquals("已结束", ((TextView) row.findViewById(R.id.statue)).getText().toString());
	}

	/** The activity hall (no screen opens it, and it asks nothing) shows its tabs, empty. */
	@Test
	public void activityHall() throws Exception {
		assertTrue(d.logIn(B, "heiba123"));
		d.start(ActivityHallActivity.class);
		d.run(300);
		assertTrue(d.texts().toString(), d.shows("活动大厅") && d.shows("报名中") && d.shows("已结束"));
	}

	// ================= helpers

	/** An activity of A's that B joined, both signed in and A finished; returns its aid. */
	String finished() throws Exception {
		Peer a = new Peer(d.server).logIn(A);
		String aid = create(a, 4, 30, "2", "0");
		new Peer(d.server).logIn(B).call("/activity/join/", "aid", aid);
		a.call("/activity/sign/", "aid", aid, "targetUid", "10001");
		a.call("/activity/sign/", "aid", aid, "targetUid", "10002");
		assertEquals(0, a.call("/activity/finish/", "aid", aid).getIntValue("error_code"));
		return aid;
	}

	/** Opens the page of 上海九球交流群 from 我 → 联系人 → 群, as a signed-in user does. */
	void openGroupPage() {
		d.click(R.id.main_tab_me);
		assertTrue(d.runUntil(() -> d.view(R.id.me_contact_people_ll) != null && d.view(R.id.me_contact_people_ll).isShown(), 3000));
		d.click(R.id.me_contact_people_ll);
		assertTrue(d.runUntil(() -> d.onScreen(ContactActivity.class), 5000));
		((TabHost) d.view(R.id.tab_coupon)).getTabWidget().getChildTabViewAt(3).performClick();
		assertTrue(d.runUntil(() -> d.shows("上海九球交流群"), 5000));
		assertTrue(d.tap("上海九球交流群"));
		assertTrue(d.runUntil(() -> d.onScreen(GroupHomePageActivity.class), 5000));
	}

	/** Each start time shown as "yyyy-MM-dd HH:mm(周X)" names the weekday of that date. */
	void assertWeekdays() throws Exception {
		List<String> times = d.texts().stream().filter(t -> t.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d\\(.*\\)"))
				.collect(Collectors.toList());
		assertFalse(times.isEmpty());
		for (String t : times) {
			Date day = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(t.substring(0, 16));
			assertEquals(t, new SimpleDateFormat("(EEE)", Locale.CHINA).format(day), t.substring(16));
		}
	}

	/** Taps the view of the given id in the list row that shows the text. */
	void clickInRow(String text, int id) {
		View row = AppDriver.find(d.current().getWindow().getDecorView(), text);
		while (!(row.getParent() instanceof AdapterView)) {
			row = (View) row.getParent();
		}
		d.click(row.findViewById(id));
	}

	/**
	 * Creates a free activity of group 1 at club 1 as the given user, starting in the given hours;
	 * returns its aid.
	 */
	static String create(Peer creator, int maxNum, int hours) throws Exception {
		return create(creator, maxNum, hours * 60, "2", "0");
	}

	/**
	 * Creates an activity of group 1 at club 1 starting in the given minutes, of the pay type
	 * (2 free, 4 per person) and value; returns its aid.
	 */
	static String create(Peer creator, int maxNum, int minutes, String payType, String payValue) throws Exception {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long begin = System.currentTimeMillis() + minutes * 60_000L;
		JSONObject r = creator.call("/activity/create/", "type", "1", "typeId", "1", "title", "周日斯诺克", "detail",
				"一起练球", "clubId", "1", "lat", "31.2335", "lon", "121.4846", "alt", "0", "address",
				"上海市黄浦区中山东一路18号", "beginTime", f.format(new Date(begin)), "endTime",
				f.format(new Date(begin + 3 * 3600_000L)), "during", "3", "payType", payType, "payMode", "1", "payValue",
				payValue, "maxNum", String.valueOf(maxNum), "ladyFree", "0", "signerLimit", "0");
		assertEquals(r.toJSONString(), 0, r.getIntValue("error_code"));
		return r.getString("aid");
	}

	/** Opens an activity's page as the group screens and chat cards do, and waits for its members. */
	Activity openInfo(String aid) {
		Intent i = new Intent(d.app(), InfoActivity.class);
		i.putExtra("aid", aid);
		i.putExtra("name", "群活动");
		Activity a = d.start(i);
		assertTrue(d.runUntil(() -> d.texts().stream().anyMatch(t -> t.matches("\\d+/\\d+")), 5000));
		d.run(300);
		return a;
	}

	/** Taps the row of the list on screen that shows the text. */
	void clickItem(String text) {
		View row = AppDriver.find(d.current().getWindow().getDecorView(), text);
		while (!(row.getParent() instanceof AdapterView)) {
			row = (View) row.getParent();
		}
		AdapterView<?> list = (AdapterView<?>) row.getParent();
		int pos = list.getPositionForView(row);
		list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Hands the result of a screen that finished to the screen below it, as the system does. */
	void returnResult(Activity callee) {
		assertTrue(callee.isFinishing());
		shadowOf(d.current()).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(),
				shadowOf(callee).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}
}
