/*
 * Drives the app's discussion-group and share screens as one logged-in user while the other users
 * act through Peer, which calls the server's protocol and, once connected, receives pushed chat
 * messages. Each test first sets up server state through a Peer, then logs in to the app and walks
 * the screens, checking a refusal by its toast before taking the valid path. Results are read from
 * the other side: a Peer's own protocol call, or a pushed message taken with nextModule. Peers
 * that must receive pushes call connect() before the app sends anything.
 */
package tv.vellator.heiba.group;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.alibaba.fastjson.JSONObject;

import tv.vellator.heiba.Peer;
import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.messageproxy.ChatMessageProxy;
import tv.vellator.heiba.ui.activity.buactivity.activity.InfoActivity;
import tv.vellator.heiba.ui.activity.buactivity.activity.ShareActivty;
import tv.vellator.heiba.ui.activity.buactivity.chat.ChatActivity_Single;
import tv.vellator.heiba.ui.activity.buactivity.discussiongroup.DiscussionGroupSetActivity;
import tv.vellator.heiba.ui.activity.buactivity.discussiongroup.EditeDiscussionGroupActivity;
import tv.vellator.heiba.ui.activity.buactivity.groupset.GroupInvitatoinListActivity;
import tv.vellator.heiba.ui.activity.buactivity.groupset.GroupProfileActivity;
import tv.vellator.heiba.ui.activity.buactivity.share.ShareArticleActivity;
import tv.vellator.heiba.ui.h5.activity.X5WebActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Discussion groups and sharing into chats. 阿杰 (10001) and 小雨 (10002)
 * are friends and both in group 1.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscussionShareTest extends GroupTestBase {

	/** The next chat message with a module (msgType 7) the peer gets, and its module. */
	private static JSONObject[] nextModule(Peer p) throws InterruptedException {
		JSONObject got;
		// Each p.next call takes the next chat push in arrival order; any push whose msgType is
		// not 7, such as plain text, is dropped and is lost to later reads.
		do {
			got = p.next("chat", "chatN");
		} while (got.getIntValue("msgType") != 7);
		// The module travels as a JSON string inside content, so it is parsed a second time: index
		// 0 is the envelope (with gid), index 1 the module with its name and data.
		return new JSONObject[] { got, JSONObject.parseObject(got.getString("content")) };
	}

	/** 阿杰 picks two friends and makes a discussion group; one friend is not enough. */
	@Test
	public void createDiscussionGroup() throws Exception {
		Peer coach = peer("13800000003");
		// The coach follows 10001 through the protocol so the member list offers him as the second
		// pick the test needs.
		coach.call("/friend/focus-add/", "focusUid", "10001");
		logIn("13800000001");
		Intent i = new Intent(d.app(), GroupInvitatoinListActivity.class);
		// INVITECREATEMEMBER puts the screen in create mode, whose button is "创建" rather than an
		// invite.
		i.putExtra("inviteType", GroupInvitatoinListActivity.INVITECREATEMEMBER);
		d.start(i);
		tapInRow(R.id.invitate_group_member_pull, "小雨", R.id.select_cb);
		d.click("创建");
		assertEquals("至少要选择两个好友才能创建讨论组", toast());
		tapInRow(R.id.invitate_group_member_pull, "教练老周", R.id.select_cb);
		d.click("创建");
		assertTrue(d.runUntil(() -> "创建成功".equals(toast()), 5000));
		on(ChatActivity_Single.class);
		// The coach's first listed group is taken as the new one; type 3 is the discussion-group
		// kind, and three members are the creator plus the two picked friends.
		JSONObject talk = coach.call("/group/mylist/", "start", "0", "pageNum", "20").getJSONArray("list")
				.getJSONObject(0).getJSONObject("detail");
		assertEquals(3, talk.getIntValue("type"));
		assertEquals(3, talk.getIntValue("memberNum"));
	}

	/** A member renames a discussion group from its chat; an empty name is refused. */
	@Test
	public void renameDiscussionGroup() throws Exception {
		Peer xiaoyu = peer("13800000002");
		// 小雨 creates the discussion group, so 阿杰 enters it as a plain member, which the two GONE
		// checks below rely on.
		String gid = xiaoyu.call("/group/takl/create/", "uids", "10001").getString("gid");
		logIn("13800000001");
		Intent i = new Intent(d.app(), ChatActivity_Single.class);
		i.putExtra("info", ChatMessageProxy.createChatPeopleBeanGroup(Long.valueOf(gid)));
		d.start(i);
		// Gives the chat screen time to load before its settings button is used.
		d.run(1000);
		d.click(R.id.btn_right_base);
		on(DiscussionGroupSetActivity.class);
		// a member is offered neither the creator's member management nor the upgrade to a group
		assertEquals(View.GONE, d.view(R.id.discussiongroup_manage_member_rel).getVisibility());
		assertEquals(View.GONE, d.view(R.id.discussiongroup_convert_btn).getVisibility());
		d.click(R.id.discussiongroup_name_tv);
		on(EditeDiscussionGroupActivity.class);
		// A single space is typed to show that a blank name counts as empty.
		d.type(R.id.creatgroup_name_et, " ");
		d.click("确定");
		assertEquals("讨论组名称不能为空", toast());
		d.type(R.id.creatgroup_name_et, "周末球局");
		d.click("确定");
		d.settle();
		assertTrue(d.runUntil(() -> "修改成功".equals(toast()), 5000));
		// The new name is confirmed from 小雨's side through the protocol, not from 阿杰's screen.
		assertEquals("周末球局", xiaoyu.call("/group/info/", "gid", gid).getJSONObject("info").getString("name"));
	}

	/**
	 * 阿杰 shares his group activity into the group's chat; choosing no group is refused. (He
	 * made it through the protocol before logging in to the app, whose log-in then ends that
	 * session.)
	 */
	@Test
	public void shareActivityIntoGroup() throws Exception {
		// 小雨 connects before the share so the pushed card reaches her.
		Peer xiaoyu = peer("13800000002").connect();
		String aid = peer("13800000001").call("/activity/create/", "type", "1", "typeId", "1", "title", "周六九球赛",
				"detail", "人民广场九球会所，欢迎报名", "beginTime", "2030-06-01 14:00:00", "endTime", "2030-06-01 18:00:00",
				"maxNum", "8", "lat", "31.2290", "lon", "121.4700", "alt", "0", "address", "人民广场九球会所").getString("aid");
		logIn("13800000001");
		Intent i = new Intent(d.app(), InfoActivity.class);
		i.putExtra("aid", aid);
		d.start(i);
		// Either label may show, depending on how the page treats its own creator; it only marks
		// that the page has loaded.
		assertTrue(d.runUntil(() -> d.shows("我要报名") || d.shows("成员管理"), 5000));
		d.click(R.id.btn_right_base);
		assertTrue(d.clickInPopup(R.id.activity_share_bt));
		d.clickInDialog(R.id.activity_share_groups_tv);
		on(ShareActivty.class);
		// Waits for the group list to load; tapping "发送" earlier would test nothing.
		assertTrue(d.runUntil(() -> rows(R.id.invitate_group_member_pull).contains("上海九球交流群"), 5000));
		d.click("发送");
		assertEquals("请选择分享对象", toast());
		tapInRow(R.id.invitate_group_member_pull, "上海九球交流群", R.id.sharegroup_check_cb);
		d.click("发送");
		assertEquals("发送成功", toast());
		JSONObject[] got = nextModule(xiaoyu);
		// The envelope's gid "g_1" is group 1's chat, the same "g_" + gid form the group chat
		// uses.
		assertEquals("g_1", got[0].getString("gid"));
		assertEquals("shareActivity", got[1].getString("module"));
		JSONObject m = got[1];
		assertEquals("周六九球赛", m.getJSONObject("data").getJSONObject("activity").getString("title"));
	}

	/** 小雨 shares an article from its page into the group's chat, with a note. */
	@Test
	public void shareArticleIntoGroup() throws Exception {
		Peer a = peer("13800000001").connect();
		logIn("13800000002");
		tapInRow(R.id.square_container_pull, "九球规则入门", R.id.article_info_mr);
		on(X5WebActivity.class);
		d.run(500);
		d.click(R.id.btn_right_base);
		d.clickInDialog(R.id.activity_share_groups_tv);
		on(ShareArticleActivity.class);
		tapInRow(R.id.invitate_group_member_pull, "上海九球交流群", R.id.sharegroup_check_cb);
		d.click("发送");
		// Before anything is sent, the confirm dialog shows the article title and offers a note
		// field.
		assertTrue(d.dialogTexts().toString(), d.dialogTexts().contains("九球规则入门"));
		((TextView) d.dialog().findViewById(R.id.share_msg_edit)).setText("这篇值得一看");
		d.clickInDialog(R.id.ok_share_article_btn);
		JSONObject m = nextModule(a)[1];
		assertEquals("shareArticle", m.getString("module"));
		assertEquals("九球规则入门", m.getJSONObject("data").getString("title"));
		// After sending, the dialog changes to one offering share_to_chat_btn, which marks that
		// the share went through.
		assertTrue(d.runUntil(() -> d.dialog() != null && d.dialog().findViewById(R.id.share_to_chat_btn) != null, 5000));
		// the note comes after the card, once
		assertEquals("这篇值得一看", a.next("chat", "chatN").getString("content"));
		// A second of waiting with nothing more to poll shows the note was not sent twice.
		d.run(1000);
		assertNull(a.poll("chat", "chatN"));
	}

	/** 小雨 shares 阿杰's intro card to a friend's chat. */
	@Test
	public void shareIntroCardToFriend() throws Exception {
		Peer a = peer("13800000001").connect();
		// 阿杰 writes his intro card in group 1 first, so 小雨 has a card to share from the group's
		// profile list.
		a.call("/group/card/create/", "gid", "1", "pid", "1", "from", "上海", "company", "工程师", "address", "人民广场",
				"desc", "九球爱好者，周末常在外滩打球");
		logIn("13800000002");
		openSettings(1, "上海九球交流群");
		d.click(R.id.group_profile_rel);
		on(GroupProfileActivity.class);
		assertTrue(d.runUntil(() -> rows(R.id.group_profile_pull).contains("九球爱好者，周末常在外滩打球"), 5000));
		tapInRow(R.id.group_profile_pull, "九球爱好者，周末常在外滩打球", R.id.group_profile_share_text);
		d.clickInDialog(R.id.group_profile_share_to_friend_btn);
		on(ShareArticleActivity.class);
		tapInRow(R.id.invitate_group_member_pull, "阿杰", R.id.sharefriend_check_cb);
		d.click("发送");
		JSONObject[] got = nextModule(a);
		// A friend chat's gid joins "p_" with the two users' uids, here 10001 and 10002.
		assertEquals("p_10001_10002", got[0].getString("gid"));
		assertEquals("share_group_profile", got[1].getString("module"));
		assertEquals("工程师", got[1].getJSONObject("data").getString("company"));
	}
}
