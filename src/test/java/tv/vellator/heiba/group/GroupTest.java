package tv.vellator.heiba.group;

import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import heibastub.Store;
import tv.vellator.heiba.AppDriver;
import tv.vellator.heiba.Peer;
import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.activity.buactivity.account.MyLocationUtil;
import tv.vellator.heiba.ui.activity.buactivity.chat.ChatActivity_Single;
import tv.vellator.heiba.ui.activity.buactivity.group.AddGroupActivity;
import tv.vellator.heiba.ui.activity.buactivity.group.GroupApplayActivity;
import tv.vellator.heiba.ui.activity.buactivity.group.GroupHomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.group.InputGroupContentActivity;
import tv.vellator.heiba.ui.activity.buactivity.group.InputGroupNameActivity;
import tv.vellator.heiba.ui.activity.buactivity.group.MyGroupListActivity;
import tv.vellator.heiba.ui.activity.buactivity.group.UpGroupIcoActivity;
import tv.vellator.heiba.ui.activity.buactivity.groupset.AddGroupProfileActivity;
import tv.vellator.heiba.ui.activity.buactivity.groupset.GroupEditActivity;
import tv.vellator.heiba.ui.activity.buactivity.groupset.GroupInvitatoinListActivity;
import tv.vellator.heiba.ui.activity.buactivity.groupset.GroupManagerMemberActivity;
import tv.vellator.heiba.ui.activity.buactivity.groupset.GroupProfileActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.FriendMemoActivity;
import tv.vellator.heiba.ui.activity.buactivity.share.ShareGroupActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The group jobs: one user in the app, the others driven through the server's
 * protocol (Peer). Seed: group 1 "上海九球交流群" of 阿杰 (10001, creator), 林经理 (10004,
 * admin) and 小雨 (10002, member); 教练老周 (10003) is in no group.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupTest extends GroupTestBase {

	/** A creates a group at a place picked on the map; an empty name is refused first. */
	@Test
	public void createGroupAtChosenPlace() {
		logIn("13800000001");
		d.start(MyGroupListActivity.class);
		assertTrue(d.runUntil(() -> d.shows("我创建的群(1)"), 5000));
		d.click(R.id.mygrouplist_createtv);
		assertTrue(d.runUntil(() -> d.shows("球房"), 5000));
		d.click(R.id.creategroup_tab4);
		tapRow(R.id.creategroup_locationlist, "人民广场九球会所");
		on(InputGroupNameActivity.class);
		d.type(R.id.creatgroup_name_et, "  ");
		d.click("下一步");
		assertEquals("群名不能为空", toast());
		d.type(R.id.creatgroup_name_et, "外滩九球群");
		d.click("下一步");
		on(InputGroupContentActivity.class);
		d.type(R.id.creatgroup_content_et, "太短了");
		d.click("下一步");
		assertEquals("群介绍太短，至少15字", toast());
		d.type(R.id.creatgroup_content_et, "每周六下午在人民广场九球会所约球，欢迎新人加入");
		d.click("下一步");
		on(UpGroupIcoActivity.class);
		d.click("提交");
		assertTrue(d.runUntil(() -> d.dialogTexts().contains("提交成功"), 5000));
		d.clickInDialog(R.id.dialog_ok_btn);
		d.run(200);

		// the new group is listed with its place; with two groups made, no more may be created
		d.start(MyGroupListActivity.class);
		assertTrue(d.runUntil(() -> d.shows("我创建的群(2)"), 5000));
		assertTrue(d.texts().toString(), d.shows("外滩九球群") && d.shows("人民广场九球会所"));
		assertTrue(d.runUntil(() -> d.view(R.id.mygrouplist_warm).getVisibility() == View.VISIBLE, 5000));
		assertEquals(View.GONE, d.view(R.id.mygrouplist_createview).getVisibility());
	}

	/**
	 * Nearby groups, each marked with its own colour (小雨 made one and joined the other), and a
	 * search by number; an empty or unknown number is refused.
	 */
	@Test
	public void findGroupNearbyOrByNumber() throws Exception {
		peer("13800000002").call("/group/create/", "name", "静安斯诺克群", "intro", "静安寺附近的斯诺克爱好者一起约球练球",
				"lat", "31.2240", "lon", "121.4560", "alt", "0", "ltype", "4", "address", "{\"name\":\"静安斯诺克会馆\"}");
		logIn("13800000002");
		d.click("附近");
		assertTrue(d.runUntil(() -> MyLocationUtil.getInstance().getRealLastLocation() != null, 10000));
		d.start(AddGroupActivity.class);
		assertTrue(d.runUntil(() -> rows(R.id.addgroup_listview).containsAll(List.of("上海九球交流群", "静安斯诺克群")), 5000));
		View mine = rowIn(R.id.addgroup_listview, "静安斯诺克群").findViewById(R.id.group_creator_iden);
		View joined = rowIn(R.id.addgroup_listview, "上海九球交流群").findViewById(R.id.group_creator_iden);
		assertEquals(0xFFFA662F, ((GradientDrawable) mine.getBackground()).getColor().getDefaultColor());
		assertEquals(0xFF38B162, ((GradientDrawable) joined.getBackground()).getColor().getDefaultColor());

		d.type(R.id.addgroup_search_et, "");
		d.click("搜索");
		assertEquals("搜索内容不能为空", toast());
		d.type(R.id.addgroup_search_et, "99");
		d.click("搜索");
		assertTrue(d.runUntil(() -> "群不存在".equals(toast()), 5000));

		d.type(R.id.addgroup_search_et, "2");
		d.click("搜索");
		assertTrue(d.runUntil(() -> !d.shows("上海九球交流群"), 5000));
		tapRow(R.id.addgroup_listview, "静安斯诺克群");
		assertTrue(d.runUntil(() -> d.onScreen(GroupHomePageActivity.class) && d.shows("静安斯诺克会馆"), 5000));
	}

	/**
	 * B finds A's group by number and applies with a reason; A is told over the socket, reads
	 * the request among his system messages and accepts; B is then a member, both are in the member
	 * list, and B's message in the group chat reaches A.
	 */
	@Test
	public void applyToJoinWithReason() throws Exception {
		Peer a = peer("13800000001");
		String gid = a.call("/group/create/", "name", "外滩九球群", "intro", "每周六下午在人民广场九球会所约球，欢迎新人加入",
				"lat", "31.2290", "lon", "121.4700", "alt", "0", "ltype", "4", "address", "{\"name\":\"人民广场九球会所\"}")
				.getString("gid");
		a.connect();
		logIn("13800000003");
		d.start(AddGroupActivity.class);
		d.type(R.id.addgroup_search_et, gid);
		d.click("搜索");
		tapRow(R.id.addgroup_listview, "外滩九球群");
		assertTrue(d.runUntil(() -> d.onScreen(GroupHomePageActivity.class) && d.texts().contains("加入"), 5000));
		d.click("加入");
		assertTrue(d.runUntil(() -> d.onScreen(GroupApplayActivity.class) && d.shows("当前已加入0个群"), 5000));
		d.type(R.id.input_edit, "我住在附近，周末有空");
		d.click(R.id.vellator);
		d.click("申请");
		assertTrue(d.runUntil(() -> d.onScreen(GroupHomePageActivity.class), 5000));
		openGroup(Long.parseLong(gid), "外滩九球群");
		assertTrue(d.runUntil(() -> d.shows("已申请"), 5000));

		// A is told, finds the request with its reason and agrees
		assertEquals(4, a.next("account", "updateN").getJSONArray("list").getJSONObject(0).getIntValue("modid"));
		JSONObject sys = a.call("/msg/sysmsg-list/", "modids", "4", "afterSmid", "0").getJSONArray("list").getJSONObject(0);
		assertTrue(sys.getString("content"), sys.getString("content").contains("我住在附近，周末有空"));
		JSONObject params = JSONObject.parseObject(sys.getString("params"));
		assertEquals(0, a.call("/group/apply-response/", "rid", params.getString("rid"), "agree", "1").getIntValue("error_code"));

		// B is a member: the page offers the settings, both are in the member list
		openGroup(Long.parseLong(gid), "外滩九球群");
		assertTrue(d.runUntil(() -> rows(R.id.member_grid).containsAll(List.of("阿杰", "教练老周")), 5000));
		assertFalse(d.texts().contains("加入"));
		JSONArray members = a.call("/group/members/", "gid", gid, "start", "0", "pageNum", "100").getJSONArray("list");
		assertEquals(2, members.size());
		assertEquals(10003, members.getJSONObject(1).getLongValue("uid"));

		// and B's message in the group chat reaches A
		d.click(R.id.group_bottom_ll_1);
		assertTrue(d.runUntil(() -> d.onScreen(ChatActivity_Single.class), 5000));
		d.type(R.id.chat_input_editor, "大家好");
		d.click(R.id.chat_input_send_btn);
		JSONObject got = a.next("chat", "chatN");
		assertEquals("大家好", got.getString("content"));
		assertEquals("g_" + gid, got.getString("gid"));
		assertEquals(0, a.groupChat(Long.parseLong(gid), "欢迎老周").getIntValue("error_code"));
		assertTrue(d.runUntil(() -> d.shows("欢迎老周"), 5000));
	}

	/** A non-member sees the group's profile, admins, members and album, and may join. */
	@Test
	public void viewGroupHomePage() {
		logIn("13800000003");
		openGroup(1, "上海九球交流群");
		assertTrue(d.runUntil(() -> rows(R.id.member_grid).contains("小雨"), 5000));
		assertTrue(d.texts().toString(), d.shows("上海球友约球、交流技术") && d.shows("人民广场") && d.shows("3/200"));
		assertEquals("1", ((android.widget.TextView) d.view(R.id.qid_text)).getText().toString());
		assertEquals(List.of("群主", "管理员"), rows(R.id.admin_horizontal_listview));
		assertEquals("1", ((android.widget.TextView) d.view(R.id.album_num)).getText().toString());
		assertTrue(d.texts().contains("加入"));
		assertEquals(View.GONE, d.view(R.id.group_bottom_ll_1).getVisibility());
	}

	/** The creator edits the intro; leaving with the edit unsaved asks first. */
	@Test
	public void editGroupProfile() {
		logIn("13800000001");
		openSettings(1, "上海九球交流群");
		d.click(R.id.group_edit_rel);
		on(GroupEditActivity.class);
		assertTrue(d.runUntil(() -> d.shows("上海球友约球、交流技术"), 5000));
		d.type(R.id.group_intro_edit, "每周三晚上人民广场九球会所固定约球，欢迎加入");
		d.click(R.id.btn_left_base);
		assertTrue(d.dialogTexts().contains("你确定要退出群编辑？"));
		d.clickInDialog(R.id.dialog_close_btn);
		d.click("完成");
		assertTrue(d.runUntil(() -> "信息修改成功".equals(toast()), 5000));
		openGroup(1, "每周三晚上人民广场九球会所固定约球，欢迎加入");
	}

	/** A member mutes the group, hides nicknames and sets his name in the group. */
	@Test
	public void mySettingsInGroup() throws Exception {
		logIn("13800000002");
		openSettings(1, "上海九球交流群");
		assertEquals(View.GONE, d.view(R.id.group_edit_rel).getVisibility());
		d.click(R.id.group_msg_remind_rel);
		d.clickInDialog("静音模式");
		assertTrue(d.runUntil(() -> d.shows("静音模式"), 5000));
		d.click(R.id.chat_show_nick_sb);
		d.run(500);
		JSONObject setInfo = peer("13800000001").call("/group/mylist/", "fUid", "10002", "start", "0", "pageNum", "20")
				.getJSONArray("list").getJSONObject(0).getJSONObject("setInfo");
		assertEquals(2, setInfo.getIntValue("chatMsg"));
		assertEquals(0, setInfo.getIntValue("chatNick"));

		d.click(R.id.group_edit_nick_rel);
		on(FriendMemoActivity.class);
		d.type(R.id.set_friend_memo_content_et, "雨神");
		d.click("确定");
		assertTrue(d.runUntil(() -> "修改成功".equals(toast()), 5000));
		openGroup(1, "上海九球交流群");
		assertTrue(d.runUntil(() -> rows(R.id.member_grid).contains("雨神"), 5000));
	}

	/** The creator makes a member an admin, then removes him from the group. */
	@Test
	public void manageMembers() {
		logIn("13800000001");
		openSettings(1, "上海九球交流群");
		d.click(R.id.group_manage_member_rel);
		on(GroupManagerMemberActivity.class);
		assertTrue(d.runUntil(() -> rowWith(R.id.member_items_root, d, "小雨") != null, 5000));
		// "移除" chosen, then its dialog closed: the later "设为管理员" promotes 小雨, it does not remove her
		rowWith(R.id.member_items_root, d, "小雨").findViewById(R.id.set_btn).performClick();
		d.clickInDialog("移除");
		assertTrue(d.clickInDialog(R.id.dialog_close_btn));
		rowWith(R.id.member_items_root, d, "小雨").findViewById(R.id.set_btn).performClick();
		d.clickInDialog("设为管理员");
		assertTrue(d.dialogTexts().toString(), d.clickInDialog(R.id.dialog_ok_btn));
		assertTrue(d.runUntil(() -> rowWith(R.id.admin_items_root, d, "小雨") != null, 5000));

		rowWith(R.id.admin_items_root, d, "小雨").findViewById(R.id.set_btn).performClick();
		d.clickInDialog("移除");
		assertTrue(d.dialogTexts().toString(), d.dialogTexts().toString().contains("你确定要移除"));
		d.clickInDialog(R.id.dialog_ok_btn);
		assertTrue(d.runUntil(() -> rowWith(R.id.admin_items_root, d, "小雨") == null
				&& rowWith(R.id.member_items_root, d, "小雨") == null, 5000));
		openGroup(1, "上海九球交流群");
		assertTrue(d.runUntil(() -> d.shows("2/200"), 5000));
	}

	/** The creator invites a friend, who accepts; choosing nobody is refused. */
	@Test
	public void inviteFriends() throws Exception {
		Peer coach = peer("13800000003");
		coach.call("/friend/focus-add/", "focusUid", "10001");
		coach.connect();
		logIn("13800000001");
		openSettings(1, "上海九球交流群");
		d.click(R.id.group_invitation_rel);
		on(GroupInvitatoinListActivity.class);
		assertTrue(d.runUntil(() -> rows(R.id.invitate_group_member_pull).contains("教练老周"), 5000));
		assertFalse(rows(R.id.invitate_group_member_pull).contains("小雨"));
		d.click("发送");
		assertEquals("你未选择邀请人", toast());
		tapInRow(R.id.invitate_group_member_pull, "教练老周", R.id.select_cb);
		d.click("发送");
		assertTrue(d.runUntil(() -> "邀请成功".equals(toast()), 5000));

		// the friend is told, and accepts
		assertEquals(4, coach.next("account", "updateN").getJSONArray("list").getJSONObject(0).getIntValue("modid"));
		JSONObject sys = coach.call("/msg/sysmsg-list/", "modids", "4", "afterSmid", "0").getJSONArray("list").getJSONObject(0);
		assertEquals(1, sys.getIntValue("type"));
		String rid = JSONObject.parseObject(sys.getString("params")).getString("rid");
		assertEquals(0, coach.call("/group/invite-response/", "rid", rid, "agree", "1").getIntValue("error_code"));
		openGroup(1, "上海九球交流群");
		assertTrue(d.runUntil(() -> rows(R.id.member_grid).contains("教练老周"), 5000));
	}

	/**
	 * Once a friend of number 100031 is invited, the friend of number 10003 may still be chosen, and
	 * removing 10003 from the group keeps 100031's invited mark.
	 */
	@Test
	public void invitedMarkGoesByWholeNumber() throws Exception {
		Store store = d.server.store();
		synchronized (store) {
			JSONObject pal = JSONObject.parseObject(store.table("users").get(10003).toJSONString());
			pal.put("uid", 100031);
			pal.put("oid", "200031");
			pal.put("mobile", "13800000006");
			pal.put("nick", "小周");
			store.table("users").put(pal);
			for (long[] f : new long[][] { { 10001, 100031 }, { 100031, 10001 }, { 10003, 10001 } }) {
				JSONObject row = new JSONObject();
				row.put("uid", f[0]);
				row.put("focusUid", f[1]);
				row.put("ctime", Store.now());
				store.table("follows").put(row);
			}
		}
		logIn("13800000001");
		openSettings(1, "上海九球交流群");
		d.click(R.id.group_invitation_rel);
		on(GroupInvitatoinListActivity.class);
		assertTrue(d.runUntil(() -> rows(R.id.invitate_group_member_pull).containsAll(List.of("教练老周", "小周")), 5000));
		tapInRow(R.id.invitate_group_member_pull, "小周", R.id.select_cb);
		d.click("发送");
		assertTrue(d.runUntil(() -> "邀请成功".equals(toast()), 5000));
		View coachRow = rowIn(R.id.invitate_group_member_pull, "教练老周");
		assertEquals(View.GONE, coachRow.findViewById(R.id.invitated).getVisibility());
		assertEquals(View.VISIBLE, coachRow.findViewById(R.id.select_cb).getVisibility());

		// 教练老周 joins, is removed again, and 小周 stays marked as invited
		synchronized (store) {
			JSONObject member = new JSONObject();
			member.put("gid", 1);
			member.put("uid", 10003);
			member.put("relation", 3);
			member.put("ctime", Store.now());
			store.table("groupMembers").put(member);
		}
		openSettings(1, "上海九球交流群");
		d.click(R.id.group_manage_member_rel);
		on(GroupManagerMemberActivity.class);
		assertTrue(d.runUntil(() -> rowWith(R.id.member_items_root, d, "教练老周") != null, 5000));
		rowWith(R.id.member_items_root, d, "教练老周").findViewById(R.id.set_btn).performClick();
		d.clickInDialog("移除");
		d.clickInDialog(R.id.dialog_ok_btn);
		assertTrue(d.runUntil(() -> rowWith(R.id.member_items_root, d, "教练老周") == null, 5000));
		openSettings(1, "上海九球交流群");
		d.click(R.id.group_invitation_rel);
		on(GroupInvitatoinListActivity.class);
		assertTrue(d.runUntil(() -> rows(R.id.invitate_group_member_pull).contains("小周"), 5000));
		assertEquals(View.VISIBLE, rowIn(R.id.invitate_group_member_pull, "小周").findViewById(R.id.invitated).getVisibility());
	}

	/** A member quits the group. */
	@Test
	public void quitGroup() {
		logIn("13800000002");
		openSettings(1, "上海九球交流群");
		d.click(R.id.tui_group_btn);
		assertTrue(d.dialogTexts().toString(), d.dialogTexts().toString().contains("你确定要退出【上海九球交流群"));
		d.clickInDialog(R.id.dialog_ok_btn);
		assertTrue(d.runUntil(() -> "已退出该群".equals(toast()), 5000));
		openGroup(1, "上海九球交流群");
		assertTrue(d.runUntil(() -> d.texts().contains("加入") && d.shows("2/200"), 5000));
	}

	/** The group's card is shared to WeChat, which is not installed here. */
	@Test
	public void shareGroupToWeChat() {
		logIn("13800000001");
		openGroup(1, "上海九球交流群");
		d.click(R.id.group_bottom_ll_5);
		on(ShareGroupActivity.class);
		assertTrue(d.texts().toString(), d.shows("QID:1") && d.shows("HID:110001") && d.shows("上海九球交流群"));
		d.click(R.id.share_btn);
		assertTrue(d.clickInPopup(R.id.share_to_weixin_img));
		assertEquals("未安装微信", toast());
	}

	/**
	 * A member writes his intro card with a photo (the picture is required), and shares it
	 * into the group chat, where the other members get it.
	 */
	@Test
	public void newcomerIntroCard() throws Exception {
		Peer a = peer("13800000001").connect();
		logIn("13800000002");
		openSettings(1, "上海九球交流群");
		d.click(R.id.group_profile_rel);
		on(GroupProfileActivity.class);
		assertTrue(d.runUntil(() -> d.texts().contains("添加"), 5000));
		d.click("添加");
		on(AddGroupProfileActivity.class);
		d.type(R.id.where_from_edit, "杭州");
		d.type(R.id.job_edit, "设计师");
		d.type(R.id.address_edit, "静安寺");
		d.type(R.id.profile_edit, "打球五年，喜欢九球，周末有空");
		d.click("完成");
		assertEquals("请上传简介图片", toast());
		d.click(R.id.upload_img);
		d.clickInDialog("拍照");
		assertTrue(d.answerWithPicture(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, 0xff3366cc));
		assertTrue(d.answerWithPicture("com.android.camera.action.CROP", 0xff3366cc));
		assertTrue(d.runUntil(() -> "图片上传完成".equals(toast()), 10000));
		d.click("完成");
		assertTrue(d.runUntil(() -> "入群简介创建完成".equals(toast()), 5000));
		d.settle();
		on(GroupProfileActivity.class);
		assertTrue(d.runUntil(() -> rows(R.id.group_profile_pull).contains("打球五年，喜欢九球，周末有空"), 5000));

		// shared into the group chat: the other members get the card there
		tapInRow(R.id.group_profile_pull, "打球五年，喜欢九球，周末有空", R.id.group_profile_share_text);
		d.clickInDialog(R.id.group_profile_share_to_group_btn);
		JSONObject got = a.next("chat", "chatN");
		assertEquals("g_1", got.getString("gid"));
		JSONObject module = JSONObject.parseObject(got.getString("content"));
		assertEquals("share_group_profile", module.getString("module"));
		assertEquals("设计师", module.getJSONObject("data").getString("company"));
	}

	/** Under an intro card, a reply's second colour marks the name of the member replied to. */
	@Test
	public void introCardCommentReply() throws Exception {
		peer("13800000002").call("/group/card/create/", "gid", "1", "pid", "1", "from", "杭州", "company", "设计师",
				"address", "静安寺", "desc", "打球五年，喜欢九球");
		peer("13800000004").call("/comment/post/", "objType", "1", "objId", "1", "ruid", "10002", "juid", "10002",
				"content", "周末一起打球");
		logIn("13800000001");
		openSettings(1, "上海九球交流群");
		d.click(R.id.group_profile_rel);
		on(GroupProfileActivity.class);
		assertTrue(d.runUntil(() -> rows(R.id.group_profile_pull).stream().anyMatch(t -> t.endsWith(":周末一起打球")), 5000));
		String line = rows(R.id.group_profile_pull).stream().filter(t -> t.endsWith(":周末一起打球")).findFirst().get();
		AdapterView<?> lv = list(R.id.group_profile_pull);
		Spanned text = null;
		for (int i = 0; text == null && i < lv.getAdapter().getCount(); i++) {
			View v = AppDriver.find(lv.getAdapter().getView(i, null, lv), line);
			text = v == null ? null : (Spanned) ((TextView) v).getText();
		}
		String replied = line.substring(line.indexOf("回复") + 2, line.indexOf(':'));
		int marked = 0;
		for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
			if (text.getSpanStart(span) > 0) {
				assertEquals(replied, text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
				marked++;
			}
		}
		assertEquals(1, marked);
	}
}

