package tv.vellator.heiba.people;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import com.alibaba.fastjson.JSONObject;

import heibastub.Store;
import tv.vellator.heiba.AppTestBase;
import tv.vellator.heiba.DeviceProvider;
import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.Peer;
import tv.vellator.heiba.R;
import tv.vellator.heiba.im.IMConstance;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.protocol.clazz.bai.MasterInfo;
import tv.vellator.heiba.protocol.messageproxy.ChatMessageProxy;
import tv.vellator.heiba.ui.activity.buactivity.bigPic.LookBigPicActivity;
import tv.vellator.heiba.ui.activity.buactivity.chat.ChatActivity_Single;
import tv.vellator.heiba.ui.activity.buactivity.leavemsg.LeaveMsgActivity;
import tv.vellator.heiba.ui.activity.buactivity.mall.DiamondMallActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.BaiStarActivity;
import tv.vellator.heiba.ui.activity.buactivity.contact.ContactActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.AddFriendActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.FriendMemoActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * People and contacts, from the Me tab
 * of a logged-in user against the stand-in server. Seed users: 10001 阿杰 and 10002 小雨 follow
 * each other (阿杰 calls her "小雨（球友）"), 10001 follows 10003 教练老周; 10004 林经理 knows nobody;
 * 10005 星哥 is a star.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest extends AppTestBase {

	private Store store;

	@Before
	public void setUp() {
		store = d.server.store();
	}

	// ================= helpers

	private void logIn(String mobile) {
		assertTrue(d.logIn(mobile, "heiba123"));
	}

	/** The Me tab of the home screen. */
	private void meTab() {
		d.click(R.id.main_tab_me);
		assertTrue(d.runUntil(() -> d.view(R.id.me_info_rel) != null && d.view(R.id.me_info_rel).isShown(), 3000));
	}

	/** Me tab → 联系人. */
	private void openContacts() {
		meTab();
		d.click(R.id.me_contact_people_ll);
		assertTrue(d.runUntil(() -> d.onScreen(ContactActivity.class) && d.shows("好友"), 5000));
	}

	/** Taps the contact tab of the index (0 friends, 1 fans, 2 following) and waits for the text. */
	private void contactTab(int index, String expect) {
		TabHost tabs = d.view(R.id.tab_coupon);
		tabs.getTabWidget().getChildTabViewAt(index).performClick();
		assertTrue(d.texts().toString(), d.runUntil(() -> d.shows(expect), 5000));
	}

	/** Contacts "+" → 添加好友. */
	private void openAddFriend() {
		openContacts();
		d.click(R.id.btn_right_base);
		assertTrue(d.clickInPopup(R.id.contact_popwindow_addfriend));
		assertTrue(d.runUntil(() -> d.onScreen(AddFriendActivity.class), 3000));
	}

	/** Opens the home page of uid as the lists do (PersonalHomeActivity, tag 0) and waits for it. */
	private void openHome(long uid, String shown) {
		Intent i = new Intent(d.app(), PersonalHomeActivity.class);
		i.putExtra("tag", 0);
		i.putExtra("uid", uid);
		d.current().startActivity(i);
		assertTrue(d.runUntil(() -> d.onScreen(PersonalHomeActivity.class) && d.shows(shown), 8000));
	}

	private String rightButton() {
		return ((PersonalHomeActivity) d.current()).getRightButton().getText().toString();
	}

	private boolean follows(long a, long b) {
		return store.table("follows").first(f -> f.getLongValue("uid") == a && f.getLongValue("focusUid") == b) != null;
	}

	/** From the star's home page, opened from the me tab, sends him the application and confirms it. */
	private void applyFromTheStarsHome() {
		meTab();
		openHome(10005, "拜TA为师");
		d.click(R.id.fee_text);
		assertTrue(d.runUntil(() -> d.onScreen(BaiStarActivity.class) && d.shows("发出拜师帖"), 5000));
		d.click(R.id.baistar_btn);
		assertTrue(d.clickInDialog(R.id.dialog_ok_btn));
	}

	// ================= search, follow, contacts

	/** Search by HID from 添加好友; empty and unknown searches show the code's toasts. */
	@Test
	public void searchUserByHidAndOpenHome() {
		logIn("13800000004");
		openAddFriend();
		d.click(R.id.btn_right_base);
		assertEquals("搜索HID或者昵称不能为空", ShadowToast.getTextOfLatestToast());
		d.type(R.id.addfriend_search_et, "999999");
		d.click(R.id.btn_right_base);
		assertTrue(d.runUntil(() -> "对不起，未搜索到相应用户".equals(ShadowToast.getTextOfLatestToast()), 5000));
		d.type(R.id.addfriend_search_et, "110002");
		d.click(R.id.btn_right_base);
		assertTrue(d.runUntil(() -> d.shows("小雨"), 5000));
		ListView results = d.view(R.id.addfriend_serch_lv);
		assertEquals(1, results.getCount());
		results.getChildAt(0).performClick();
		assertTrue(d.runUntil(() -> d.onScreen(PersonalHomeActivity.class) && d.shows("110002"), 8000));
	}

	/**
	 * A follows B from B's home page; B is in A's following list and A in B's fans; B follows
	 * back (from his own device) and both are friends; A unfollows from the friend menu.
	 */
	@Test
	public void followFollowBackAndUnfollow() throws Exception {
		logIn("13800000004");
		meTab();
		openHome(10002, "110002");
		assertEquals("关注", rightButton());
		d.click(R.id.btn_right_base);
		assertTrue(d.runUntil(() -> "取消关注".equals(rightButton()), 5000));
		assertTrue(follows(10004, 10002));

		Peer b = new Peer(d.server).logIn("13800000002");
		assertTrue(b.call("/friend/fan-list/", "start", "0", "pageNum", "20").toJSONString().contains("\"fanUid\":10004"));
		assertEquals(0, b.call("/friend/focus-add/", "focusUid", "10004").getIntValue("error_code"));

		d.back();
		openContacts();
		contactTab(0, "小雨");
		contactTab(2, "小雨");
		openHome(10002, "110002");
		assertTrue(d.runUntil(() -> "".equals(rightButton()), 3000));
		d.click(R.id.btn_right_base);
		assertTrue(d.clickInPopup(R.id.people_title_menu_cancelfocu_bt));
		assertTrue(d.runUntil(() -> "关注".equals(rightButton()), 5000));
		assertFalse(follows(10004, 10002));
		assertTrue(follows(10002, 10004));
	}

	/** The contact tabs of a user with a friend, fans, follows, a group and a club; a row opens the home page. */
	@Test
	public void browseContacts() throws Exception {
		Peer me = new Peer(d.server).logIn("13800000004");
		me.call("/friend/focus-add/", "focusUid", "10002");
		me.call("/friend/focus-add/", "focusUid", "10003");
		new Peer(d.server).logIn("13800000002").call("/friend/focus-add/", "focusUid", "10004");
		logIn("13800000004");
		openContacts();
		contactTab(0, "小雨");
		assertFalse(d.shows("教练老周"));
		contactTab(1, "小雨");
		contactTab(2, "教练老周");
		assertTrue(d.shows("小雨"));
		contactTab(3, "上海九球交流群");
		contactTab(4, "外滩星光台球俱乐部");
		contactTab(2, "教练老周");
		ListView following = ((PullToRefreshListView) d.view(R.id.listview_focuse)).getRefreshableView();
		following.getChildAt(0).performClick();
		assertTrue(d.runUntil(() -> d.onScreen(PersonalHomeActivity.class) && d.shows("110003"), 8000));
	}

	// ================= memos

	/** A memo for a friend shows in place of the nick, here and in the contact list. */
	@Test
	public void memoShowsInPlaceOfNick() {
		logIn("13800000001");
		meTab();
		openHome(10002, "110002");
		assertTrue(d.runUntil(() -> "".equals(rightButton()), 3000));
		d.click(R.id.btn_right_base);
		assertTrue(d.clickInPopup(R.id.people_title_menu_mark_bt));
		assertTrue(d.runUntil(() -> d.onScreen(FriendMemoActivity.class), 3000));
		d.click(R.id.btn_right_base);
		assertEquals("请输入新的备注", ShadowToast.getTextOfLatestToast());
		d.type(R.id.set_friend_memo_content_et, "雨神");
		d.click(R.id.btn_right_base);
		assertTrue(d.runUntil(() -> d.onScreen(PersonalHomeActivity.class), 5000));
		d.settle();
		assertTrue(d.shows("雨神"));
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("雨神", store.table("memos").first(m -> m.getLongValue("uid") == 10001).getString("memo"));
		d.back();
		openContacts();
		contactTab(0, "雨神");
	}

	// ================= invitations

	/** Inviting through WeChat, QQ and Sina answers with the code's toasts (no such app here). */
	@Test
	public void inviteOutsideTheApp() {
		logIn("13800000004");
		openAddFriend();
		d.click(R.id.addfriend_wx_tv);
		assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
		d.click(R.id.addfriend_qq_tv);
		assertTrue(d.runUntil(() -> "分享取消".equals(ShadowToast.getTextOfLatestToast()), 3000));
		d.click(R.id.addfriend_sina_tv);
		assertEquals("新浪暂无嘿吧关联", ShadowToast.getTextOfLatestToast());
	}

	/** The phone book the device's contacts provider answers with: name and number rows. */
	public static class PhoneBook extends DeviceProvider {
		static final String[][] ROWS = { { "小雨", "138-0000-0002" }, { "老周", "13800000003" }, { "张三", "13900001111" } };

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			MatrixCursor c = new MatrixCursor(projection);
			for (int i = 0; i < ROWS.length; i++) {
				c.addRow(new Object[] { i + 1, ROWS[i][0], ROWS[i][1] });
			}
			return c;
		}
	}

	/**
	 * An empty phone book shows the permission hint; with contacts, the registered ones are
	 * addable and "一键添加" follows them all; a tap on one not registered invites by SMS.
	 */
	@Test
	public void findFriendsInThePhoneBook() {
		logIn("13800000004");
		openAddFriend();
		d.click(R.id.addfriend_address_tv);
		assertTrue(d.runUntil(() -> d.dialogTexts().toString().contains("权限提示"), 5000));
		d.clickInDialog("我知道了");
		d.back();
		Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
		d.click(R.id.addfriend_address_tv);
		assertTrue(d.texts().toString(), d.runUntil(() -> d.shows("2位好友可添加") && d.shows("小雨"), 8000));
		d.click(R.id.btn_right_base);
		assertTrue(d.runUntil(() -> d.shows("2位好友已添加"), 5000));
		assertTrue(follows(10004, 10002) && follows(10004, 10003));
		ListView book = d.view(R.id.addfriend_listview);
		book.performItemClick(null, 0, 0);
		Intent sms = shadowOf(d.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13900001111", sms.getDataString());
	}

	// ================= home page

	/** A home page shows the person and records the visit; a tap before it loaded shows the code's toast. */
	@Test
	public void homePage() {
		logIn("13800000004");
		meTab();
		Intent i = new Intent(d.app(), PersonalHomeActivity.class);
		i.putExtra("tag", 0);
		i.putExtra("uid", 10002L);
		d.current().startActivity(i);
		assertTrue(d.runUntil(() -> d.onScreen(PersonalHomeActivity.class), 3000));
		d.click(R.id.otherprofile_bottom_layout_sendmsg);
		assertEquals("用户信息加载失败", ShadowToast.getTextOfLatestToast());
		assertTrue(d.runUntil(() -> d.shows("台球宝贝") && d.shows("上海九球交流群"), 8000));
		assertTrue(d.texts().toString(), d.shows("110002") && d.shows("小雨") && d.shows("马上约TA"));
		assertTrue(store.table("visitors").first(v -> v.getLongValue("uid") == 10002 && v.getLongValue("vUid") == 10004) != null);
	}

	/** The avatar on a home page opens full screen; a long press offers to save it, and it is saved. */
	@Test
	public void bigPictureFullScreenAndSave() {
		logIn("13800000004");
		meTab();
		openHome(10002, "110002");
		d.click(R.id.icon);
		assertTrue(d.runUntil(() -> d.onScreen(LookBigPicActivity.class), 3000));
		assertTrue(d.shows("1/1") && !d.shows("保存"));
		ImageView picture = d.view(R.id.zoom_image_view);
		assertTrue(d.runUntil(() -> picture.getDrawable() != null, 5000));
		long now = SystemClock.uptimeMillis();
		picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		assertTrue(d.runUntil(() -> d.shows("保存"), 3000));
		picture.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, 100, 0));
		d.click(R.id.save_img_text);
		assertEquals("图片已保存", ShadowToast.getTextOfLatestToast());
		assertFalse(d.shows("保存"));
		String src = d.server.url("/static/avatar-10002.png?w=200&h=200");
		assertTrue(new File(IMConstance.IMG_FOLDER + IMConstance.getImgName(src)).length() > 0);
	}

	// ================= blocking

	/** After A blocks B, B's new messages no longer show in their chat; the old ones do. */
	@Test
	public void blockHidesTheirMessages() throws Exception {
		assertTrue(d.logInOnline("13800000001", "heiba123"));
		Peer b = new Peer(d.server).logIn("13800000002").connect();
		b.chat(10001, 0, "我在球馆");
		meTab();
		openHome(10002, "110002");
		d.click(R.id.otherprofile_bottom_layout_report);
		assertTrue(d.clickInDialog("拉黑"));
		assertTrue(d.clickInDialog(R.id.dialog_ok_btn));
		assertTrue(d.runUntil(() -> "加入黑名单成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertTrue(d.runUntil(() -> HeibaApplication.getInstance().getBlackList() != null
				&& HeibaApplication.getInstance().getBlackList().getUserInfos().size() == 1, 5000));
		assertFalse(follows(10001, 10002) || follows(10002, 10001));
		b.chat(10001, 0, "拉黑之后的消息");
		b.disconnect();
		// the app keeps it, hidden (status -2)
		assertTrue(d.runUntil(() -> {
			Message last = HeibaApplication.getInstance().getMessageDao().findLastMesgByUid("p_10001_10002");
			return last != null && last.getStatus() == Message.STATUS_DELETE;
		}, 5000));

		d.click(R.id.otherprofile_bottom_layout_sendmsg);
		assertTrue(d.runUntil(() -> d.onScreen(ChatActivity_Single.class) && d.shows("我在球馆"), 5000));
		assertFalse(d.shows("拉黑之后的消息"));
	}

	// ================= message board and comments

	/**
	 * A leaves a message on B's board and replies to B's own; both show on B's home page. An
	 * empty message is not sent; a user B blocked may not write there.
	 */
	@Test
	public void messageBoardAndReply() throws Exception {
		Peer b = new Peer(d.server).logIn("13800000002");
		b.call("/comment/post/", "objType", "7", "objId", "10002", "ruid", "10002", "juid", "0", "content", "欢迎留言");
		logIn("13800000004");
		meTab();
		openHome(10002, "欢迎留言");
		d.tap("留言");
		assertTrue(d.runUntil(() -> d.onScreen(LeaveMsgActivity.class), 3000));
		d.click(R.id.btn_right_base);
		assertEquals("你还没有输入内容", ShadowToast.getTextOfLatestToast());
		d.type(R.id.activity_content_edit, "周末一起打球");
		d.click(R.id.btn_right_base);
		d.settle();
		assertTrue(d.runUntil(() -> d.shows("周末一起打球") && d.shows("林经理"), 5000));

		// 回复 on B's message, the row below A's newer one
		d.click(((ViewGroup) d.view(R.id.angel_msg_items_root)).getChildAt(1).findViewById(R.id.msg_back_text));
		assertTrue(d.runUntil(() -> d.onScreen(LeaveMsgActivity.class), 3000));
		d.type(R.id.activity_content_edit, "好的");
		d.click(R.id.btn_right_base);
		d.settle();
		assertTrue(d.runUntil(() -> d.shows("好的"), 5000));
		assertEquals(10004, store.table("comments").first(c -> "好的".equals(c.getString("content"))).getLongValue("suid"));
		assertEquals(10002, store.table("comments").first(c -> "好的".equals(c.getString("content"))).getLongValue("juid"));
		assertEquals(3, store.table("comments").find(c -> c.getIntValue("objType") == 7 && "10002".equals(c.getString("objId"))).size());

		b.call("/friend/black-add/", "bUid", "10004");
		d.tap("留言");
		assertTrue(d.runUntil(() -> d.onScreen(LeaveMsgActivity.class), 3000));
		d.type(R.id.activity_content_edit, "还在吗");
		d.click(R.id.btn_right_base);
		d.settle();
		assertTrue(d.runUntil(() -> "没有权限评论".equals(ShadowToast.getTextOfLatestToast()), 5000));
	}

	/** A comments on a feed of B from B's home page; the comment is stored under the feed. */
	@Test
	public void commentOnTheirFeed() throws Exception {
		Peer b = new Peer(d.server).logIn("13800000002");
		String fid = b.call("/user/feed/post/", "content", "今晚九点打球", "cType", "0").getString("fid");
		logIn("13800000004");
		meTab();
		openHome(10002, "今晚九点打球");
		d.click(R.id.feed_comment_text);
		assertTrue(d.runUntil(() -> d.onScreen(LeaveMsgActivity.class), 3000));
		d.type(R.id.activity_content_edit, "算我一个");
		d.click(R.id.btn_right_base);
		d.settle();
		assertTrue(d.runUntil(() -> store.table("comments").first(c -> "算我一个".equals(c.getString("content"))) != null, 5000));
		JSONObject c = store.table("comments").first(r -> "算我一个".equals(r.getString("content")));
		assertEquals(5, c.getIntValue("objType"));
		assertEquals(fid, c.getString("objId"));
		assertEquals(10002, c.getLongValue("ruid"));
	}

	// ================= gifts

	/** A gift dearer than the balance leads to the diamond mall; one within it is paid and counted on the home page. */
	@Test
	public void sendGiftFromHomePage() {
		logIn("13800000004");
		meTab();
		openHome(10002, "历史总额0");
		d.click(R.id.otherprofile_bottom_layout_reward);
		View popup = shadowOf(d.app()).getLatestPopupWindow().getContentView();
		GridView gifts = (GridView) popup.findViewById(R.id.send_gift_grid);
		clickGift(gifts, "500");
		popup.findViewById(R.id.send_gift_ok).performClick();
		Intent mall = shadowOf(d.app()).getNextStartedActivity();
		assertEquals(DiamondMallActivity.class.getName(), mall.getComponent().getClassName());
		clickGift(gifts, "500");
		clickGift(gifts, "10");
		popup.findViewById(R.id.send_gift_ok).performClick();
		assertTrue(d.runUntil(() -> d.shows("历史总额10"), 5000));
		assertEquals(90, store.user(10004).getIntValue("diamond"));
	}

	private static void clickGift(GridView grid, String price) {
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (hasText(grid.getChildAt(i), price)) {
				grid.performItemClick(grid.getChildAt(i), i, i);
				return;
			}
		}
		throw new AssertionError("no gift of " + price);
	}

	private static boolean hasText(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return true;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (hasText(((ViewGroup) v).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	// ================= masters and apprentices

	/** B applies to the star from his home page; the fee leaves B's balance; asking again is refused. */
	@Test
	public void applyToAStar() {
		logIn("13800000002");
		applyFromTheStarsHome();
		assertTrue(d.runUntil(() -> "拜师帖已发出，等待对方确认中".equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertEquals(1000, store.user(10002).getIntValue("diamond"));
		d.settle();
		d.click(R.id.fee_text);
		assertTrue(d.runUntil(() -> "你的拜师帖已发出，等待对方确认".equals(ShadowToast.getTextOfLatestToast()), 5000));
	}

	/** The star agrees to an application in his chat; he gets the fee. */
	@Test
	public void answerAnApprenticeRequest() throws Exception {
		new Peer(d.server).logIn("13800000002").call("/master/apply/", "masterUid", "10005", "giftId", "101", "num", "2");
		logIn("13800000005");
		d.startServices();
		assertTrue(d.runUntil(() -> HeibaApplication.getInstance().getMessageDao().findLastMesgByUid("p_10002_10005") != null, 10000));
		Intent chat = new Intent(d.app(), ChatActivity_Single.class);
		chat.putExtra("info", ChatMessageProxy.createChatPeopleBean(10002L));
		d.current().startActivity(chat);
		assertTrue(d.texts().toString(), d.runUntil(() -> d.onScreen(ChatActivity_Single.class) && d.shows("拜师礼金2000") && d.shows("同意"), 8000));
		d.tap("同意");
		assertTrue(d.runUntil(() -> store.table("masters").first(m -> m.getLongValue("uid") == 10002).getIntValue("status") == 1, 5000));
		// the answer shows at once in place of the buttons
		assertTrue(d.texts().toString(), d.runUntil(() -> d.shows("您已同意对方的拜师申请") && !d.texts().contains("同意"), 5000));
		assertEquals(30000 + 2000, store.user(10005).getIntValue("diamond"));
		d.back();
		d.current().startActivity(chat);
		assertTrue(d.runUntil(() -> d.onScreen(ChatActivity_Single.class) && d.shows("您已同意对方的拜师申请"), 8000));
		assertFalse(d.texts().contains("同意"));
	}

	/** The applicant's chat shows the star's answer once the status it last fetched is ten minutes old. */
	@Test
	public void sentApplicationShowsTheAnswer() throws Exception {
		assertTrue(d.logInOnline("13800000002", "heiba123"));
		applyFromTheStarsHome();
		assertTrue(d.runUntil(() -> HeibaApplication.getInstance().getMessageDao().findLastMesgByUid("p_10002_10005") != null, 10000));
		d.startChat(10005);
		assertTrue(d.texts().toString(), d.runUntil(() -> d.onScreen(ChatActivity_Single.class) && d.shows("等待对方回应..."), 8000));
		long mid = store.table("masters").first(m -> m.getLongValue("uid") == 10002).getLongValue("id");
		new Peer(d.server).logIn("13800000005").call("/master/apply-response/", "mid", String.valueOf(mid), "agree", "1");
		// ten minutes on, the status kept on the phone is stale
		MasterInfo kept = HeibaApplication.getInstance().getMasterInfoDao().queryById(String.valueOf(mid));
		kept.setLastTime(kept.getLastTime() - 11 * 60 * 1000L);
		HeibaApplication.getInstance().getMasterInfoDao().saveOrUpdate(kept);
		d.back();
		d.startChat(10005);
		assertTrue(d.texts().toString(), d.runUntil(() -> d.onScreen(ChatActivity_Single.class) && d.shows("对方已同意您的拜师申请"), 8000));
	}

	/** An apprentice ends the link with his master from his own home page. */
	@Test
	public void endAMasterLink() throws Exception {
		long mid = new Peer(d.server).logIn("13800000002").call("/master/apply/", "masterUid", "10005", "giftId", "101", "num", "1").getLongValue("mid");
		new Peer(d.server).logIn("13800000005").call("/master/apply-response/", "mid", String.valueOf(mid), "agree", "1");
		logIn("13800000002");
		meTab();
		d.click(R.id.me_info_rel);
		assertTrue(d.texts().toString(), d.runUntil(() -> d.onScreen(PersonalHomeActivity.class) && d.shows("星哥"), 8000));
		AdapterView<?> teachers = d.view(R.id.my_teacher_hl);
		teachers.performItemClick(teachers.getChildAt(0), 0, 0);
		assertTrue(d.clickInDialog("解除"));
		assertTrue(d.dialogTexts().toString().contains("你确定要解除师徒关系吗？"));
		assertTrue(d.clickInDialog(R.id.dialog_ok_btn));
		assertTrue(d.runUntil(() -> !d.shows("星哥"), 5000));
		assertEquals(4, store.table("masters").get(mid).getIntValue("status"));
	}
}
