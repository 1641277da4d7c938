package tv.vellator.heiba.club;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tv.vellator.heiba.AppTestBase;
import tv.vellator.heiba.Peer;
import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.activity.buactivity.club.AddMemberActivity;
import tv.vellator.heiba.ui.activity.buactivity.club.ClubHomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.club.ClubHomePageNorActivity;
import tv.vellator.heiba.ui.activity.buactivity.club.EditClubInfoActivity;
import tv.vellator.heiba.ui.activity.buactivity.contact.ContactActivity;
import tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicCreateActivity;
import tv.vellator.heiba.ui.activity.buactivity.leavemsg.LeaveMsgActivity;
import tv.vellator.heiba.ui.activity.buactivity.me.MeEditActivity;
import tv.vellator.heiba.ui.activity.buactivity.me.SelectClubActivity;
import tv.vellator.heiba.ui.activity.buactivity.train.SearchClubActivity;
import tv.vellator.heiba.util.Converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Clubs and the map of billiard halls, from
 * the app's start, logged in at the stand-in's location (the default of heiba.location, 人民广场).
 * The halls come from the POI data of the stand-in map service and the clubs from the seed.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubTest extends AppTestBase {

	/** A club of the server only (no POI of its name), 400 m from the set location. */
	private static final String CLUB4 = "嘿吧老城厢台球会所";

	/** The map shows the halls of the POI data near the user; a bare hall opens its card page. */
	@Test
	public void mapShowsNearbyHalls() {
		Steps.clubTab(d, "13800000001");
		assertTrue(d.runUntil(() -> Steps.tapMap(d, 31.2190, 121.4750) && d.shows("新天地桌球吧"), 8000));
		assertTrue(d.texts().toString(), d.shows("地址:马当路245号") && d.shows("电话:021-60000004"));
		d.click("详情");
		assertTrue(d.runUntil(() -> d.onScreen(ClubHomePageNorActivity.class), 3000));
		assertTrue(d.texts().toString(), d.shows("新天地桌球吧") && d.shows("马当路245号"));
		// a club of the server: its card shows its phone, and 拨打 offers to call it
		Steps.home(d);
		tapClub4OnMap();
		assertTrue(d.texts().toString(), d.shows("电话:021-60000010"));
		d.click("拨打");
		assertTrue(d.clickInDialog("呼叫"));
		assertEquals("tel:021-60000010", shadowOf(d.app()).getNextStartedActivity().getDataString());
	}

	/** A club of the server, tapped on the map, opens its page with its details. */
	@Test
	public void clubPageShowsItsDetails() {
		openClub4FromMap();
		assertTrue(d.texts().toString(), d.shows("福州路600号2楼") && d.shows("八张美式球台，会员可约助教陪练")
				&& d.shows("经理") && d.shows("关注"));
	}

	/** Following a club puts it in the user's clubs (contacts, "球房"); unfollowing takes it out. */
	@Test
	public void followedClubShowsInMyClubs() {
		openClub4FromMap();
		d.click("关注");
		assertTrue(d.runUntil(() -> d.shows("取消关注"), 5000));
		assertTrue(myClubsShow(CLUB4));
		Steps.home(d);
		openClub4FromMap();
		assertTrue(d.shows("取消关注"));
		d.click("取消关注");
		assertTrue(d.runUntil(() -> d.texts().contains("关注"), 5000));
		assertFalse(myClubsShow(CLUB4));
	}

	/** A message left on a club shows on its page; an empty one is refused. */
	@Test
	public void messageLeftOnClubShows() {
		openClub4FromMap();
		d.click("给俱乐部留言");
		assertTrue(d.runUntil(() -> d.onScreen(LeaveMsgActivity.class), 3000));
		d.click(R.id.btn_right_base);
		assertEquals("你还没有输入内容", ShadowToast.getTextOfLatestToast());
		d.type(R.id.activity_content_edit, "周六晚上还有空台吗？");
		d.click(R.id.btn_right_base);
		d.deliverResults();
		assertTrue(d.runUntil(() -> d.shows("周六晚上还有空台吗？"), 5000));
		assertTrue(d.shows("阿杰"));
	}

	/** The owner posts a feed on his club's page and deletes it. */
	@Test
	public void ownerPostsAndDeletesClubFeed() {
		openOwnClub("13800000005", "静安斯诺克会馆");
		d.click(R.id.otherprofile_bottom_layout_report);
		assertTrue(d.runUntil(() -> d.onScreen(DynamicCreateActivity.class), 3000));
		d.type(R.id.activity_dynamic_create_content, "周末斯诺克友谊赛报名中");
		d.click("发表");
		assertTrue(d.runUntil(() -> d.onScreen(ClubHomePageActivity.class), 5000));
		d.deliverResults();
		assertTrue(d.runUntil(() -> d.shows("周末斯诺克友谊赛报名中"), 5000));
		d.click("删除");
		assertTrue(d.clickInDialog(R.id.dialog_ok_btn));
		assertTrue(d.runUntil(() -> !d.shows("周末斯诺克友谊赛报名中"), 5000));
	}

	/** The owner changes the club's name and phone; the page shows them. */
	@Test
	public void ownerEditsClubInfo() {
		openOwnClub("13800000005", "静安斯诺克会馆");
		d.click(R.id.btn_right_base);
		assertTrue(d.runUntil(() -> d.onScreen(EditClubInfoActivity.class), 3000));
		d.type(R.id.name, "静安斯诺克俱乐部");
		d.type(R.id.phone_num_edit, "021-66668888");
		d.click(R.id.btn_right_base);
		assertTrue(d.runUntil(() -> d.onScreen(ClubHomePageActivity.class), 5000));
		assertEquals("恭喜你，俱乐部信息设置成功！", ShadowToast.getTextOfLatestToast());
		d.deliverResults();
		assertTrue(d.runUntil(() -> d.shows("静安斯诺克俱乐部"), 5000));
	}

	/**
	 * The owner invites a star found by his number (a user of another role is refused); once
	 * the star accepts on his phone, the club's page lists him.
	 */
	@Test
	public void invitedStarShowsOnceHeAccepts() throws Exception {
		openOwnClub("13800000004", "外滩星光台球俱乐部");
		d.click(R.id.btn_right_base);
		assertTrue(d.runUntil(() -> d.onScreen(EditClubInfoActivity.class) && d.tap("添加"), 3000));
		assertTrue(d.runUntil(() -> d.onScreen(AddMemberActivity.class), 3000));
		d.type(R.id.search_et, "110002");
		d.click("搜索");
		assertTrue(d.runUntil(() -> "该用户不是明星".equals(ShadowToast.getTextOfLatestToast()), 5000));
		d.type(R.id.search_et, "110005");
		d.click("搜索");
		assertTrue(d.runUntil(() -> d.shows("星哥"), 5000));
		d.click(R.id.select_cb);
		d.click("邀请");
		assertTrue(d.runUntil(() -> "邀请成功，等待对方确认中".equals(ShadowToast.getTextOfLatestToast()), 5000));

		Peer star = new Peer(d.server).logIn("13800000005");
		JSONObject msg = star.callOk("/msg/sysmsg-list/", "modids", "9").getJSONArray("list").getJSONObject(0);
		String rid = JSONObject.parseObject(msg.getString("params")).getString("rid");
		star.callOk("/cloub/joinresponse/", "rid", rid, "status", "1");

		Steps.home(d);
		openOwnClub(null, "外滩星光台球俱乐部");
		assertTrue(d.runUntil(() -> d.shows("驻场明星") && d.shows("星哥"), 5000));
	}

	/** Searching clubs by name lists them first and opens one; an empty search is refused. */
	@Test
	public void searchFindsClubs() {
		Steps.clubTab(d, "13800000001");
		Steps.clubSearch(d);
		assertTrue(d.runUntil(() -> d.onScreen(SearchClubActivity.class), 3000));
		d.click("搜索");
		assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
		// the club search needs the position, which comes a moment after the screen opens
		assertTrue(d.runUntil(() -> {
			d.type(R.id.creategroup_search_et, "老城厢");
			d.click("搜索");
			d.run(300);
			return d.shows(CLUB4);
		}, 8000));
		assertTrue(d.tap(CLUB4));
		assertTrue(d.runUntil(() -> d.onScreen(ClubHomePageActivity.class) && d.shows("福州路600号2楼"), 5000));
	}

	/** Picking a club for one's profile lists the clubs near the user first and hands the one tapped back. */
	@Test
	public void pickClubForProfile() {
		Steps.clubTab(d, "13800000001");
		d.click(R.id.main_tab_me);
		d.run(300);
		d.click(R.id.edit_text);
		assertTrue(d.runUntil(() -> d.onScreen(MeEditActivity.class), 3000));
		d.click(R.id.often_club_rel);
		assertTrue(d.runUntil(() -> d.onScreen(SelectClubActivity.class) && d.shows("人民广场九球会所"), 8000));
		assertTrue(d.tap("人民广场九球会所"));
		assertEquals(1, d.deliverResults());
		assertTrue(d.runUntil(() -> d.onScreen(MeEditActivity.class) && d.shows("人民广场九球会所"), 3000));
	}

	/** The club picked for one's profile is cancelled from its row; the row and the profile keep none. */
	@Test
	public void cancelClubOfProfile() {
		pickClubForProfile();
		d.click(R.id.often_club_rel);
		assertTrue(d.clickInDialog("取消当前俱乐部"));
		assertTrue(d.texts().toString(), d.runUntil(() -> d.onScreen(MeEditActivity.class) && !d.shows("人民广场九球会所"), 5000));
		assertEquals("[]", d.server.store().user(10001).getJSONObject("more").getString("clubInfo"));
	}

	/** Logs in as 13800000001, taps club 4 on the map and opens its page. */
	private void openClub4FromMap() {
		tapClub4OnMap();
		d.click("详情");
		assertTrue(d.runUntil(() -> d.onScreen(ClubHomePageActivity.class) && d.shows("经理"), 5000));
	}

	/** Logs in as 13800000001 (unless on the home screen) and taps club 4 on the map, which shows its card. */
	private void tapClub4OnMap() {
		if (!d.onScreen(tv.vellator.heiba.ui.activity.buactivity.HomePageActivity.class)) {
			Steps.clubTab(d, "13800000001");
		}
		d.click(R.id.main_tab_club);
		// the server keeps club positions as the app reports them; the map shows them turned back
		LatLng at = Converter.gcj_encrypt(31.2300, 121.4660);
		assertTrue(d.runUntil(() -> Steps.tapMap(d, at.latitude, at.longitude) && d.shows(CLUB4), 8000));
	}

	/** Whether the user's clubs (Me, 联系人, 球房) show the name. */
	private boolean myClubsShow(String name) {
		Steps.home(d);
		d.click(R.id.main_tab_me);
		d.run(300);
		d.click(R.id.me_contact_people_ll);
		assertTrue(d.runUntil(() -> d.onScreen(ContactActivity.class), 3000));
		d.click(R.id.contact_fg_club_view);
		return d.runUntil(() -> d.shows(name), 3000);
	}

	/** Logs in (unless phone is null) and opens the club the user runs from his clubs. */
	private void openOwnClub(String phone, String name) {
		if (phone != null) {
			Steps.clubTab(d, phone);
		}
		assertTrue(myClubsShow(name));
		assertTrue(d.tap(name));
		assertTrue("on screen: " + d.current() + " " + d.texts(), d.runUntil(() -> d.onScreen(ClubHomePageActivity.class) && d.shows("经理"), 5000));
	}
}
