package tv.vellator.heiba.chat;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;

import com.alibaba.fastjson.JSONObject;

import tv.vellator.heiba.AppDriver;
import tv.vellator.heiba.DevicePictures;
import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.Peer;
import tv.vellator.heiba.R;
import tv.vellator.heiba.im.message.DefaultMessage;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.im.view.ReceiveAddressView;
import tv.vellator.heiba.im.view.ReceiveAudioView;
import tv.vellator.heiba.im.view.ReceiveTextView;
import tv.vellator.heiba.im.view.ReceiveVideoView;
import tv.vellator.heiba.im.view.SendTextView;
import tv.vellator.heiba.protocol.messageproxy.ChatMessageProxy;
import tv.vellator.heiba.ui.activity.buactivity.activity.CreateActivity;
import tv.vellator.heiba.ui.activity.buactivity.chat.ChatActivity_Single;
import tv.vellator.heiba.ui.activity.buactivity.chat.ChatSelectAddressActivity;
import tv.vellator.heiba.ui.activity.buactivity.chat.MessageActivity;
import tv.vellator.heiba.ui.activity.buactivity.chat.NorSysMsgActivity;
import tv.vellator.heiba.ui.activity.buactivity.chat.StrangerChatListActivity;
import tv.vellator.heiba.ui.activity.buactivity.discussiongroup.CreateDiscussionGroupActivity;
import tv.vellator.heiba.ui.activity.buactivity.group.GroupHomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.groupset.GroupManagerMemberActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.ui.activity.buactivity.photoActivity.ImagesActiviy;
import tv.vellator.heiba.ui.activity.buactivity.video.FFmpegPreviewActivity;
import tv.vellator.heiba.ui.activity.models.PicturePreviewActivity;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat jobs: user A in the app, user B on a second device. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends ChatBase {

	/** The unread count the conversation row showing the text shows ("" for none). */
	private String unread(String text) {
		TextView count = row(text).findViewById(R.id.item_chat_lastMsgNum_view);
		return count.isShown() ? count.getText().toString() : "";
	}

	/** Opens 我 → 消息, the conversation list. */
	private void openConversations() {
		d.click("我");
		d.run(300);
		d.click(R.id.me_message_ll);
		assertTrue(d.runUntil(() -> d.onScreen(MessageActivity.class), 5000));
		d.run(500);
	}

	/**
	 * A text reaches B and is marked delivered, though A's other phone sent B one with the same
	 * _sn; an empty one is not sent; an emoji is sent as its code.
	 */
	@Test
	public void sendText() throws Exception {
		Peer otherPhone = new Peer(d.server).logIn("13800000001").connect();
		otherPhone.chat(B, 0, "上次的球局", 1);
		otherPhone.disconnect();
		logInA();
		openChatWithB();
		d.type(R.id.chat_input_editor, "晚上一起打球吗");
		assertEquals(View.VISIBLE, d.view(R.id.chat_input_send_btn).getVisibility());
		d.click(R.id.chat_input_send_btn);
		JSONObject got = receivedByB(m -> !"上次的球局".equals(m.getString("content")));
		assertEquals("晚上一起打球吗", got.getString("content"));
		assertEquals(2, d.server.store().table("messages").find(m -> "1".equals(m.getString("_sn"))).size());
		assertEquals(String.valueOf(A), got.getString("sendUid"));
		assertTrue(d.runUntil(() -> d.shows("到达"), 5000));
		assertTrue(d.shows("晚上一起打球吗"));

		// an empty text is not sent: the send button is gone, and a tap sends nothing
		d.type(R.id.chat_input_editor, "");
		assertEquals(View.GONE, d.view(R.id.chat_input_send_btn).getVisibility());
		d.click(R.id.chat_input_send_btn);
		d.run(500);
		assertNull(b.frames.poll());

		// the emoji panel shows its 25 pictures; one picked is sent as its code and shows as one picture
		d.click(R.id.chat_op_plus_emotion);
		elapse(300);
		GridView faces = d.view(R.id.gv_face);
		assertEquals(25, faces.getAdapter().getCount());
		for (int i = 0; i < 25; i++) {
			ImageView face = faces.getAdapter().getView(i, null, faces).findViewById(R.id.img_icon);
			assertTrue(((BitmapDrawable) face.getDrawable()).getBitmap() != null);
		}
		d.clickItem(R.id.gv_face, 0);
		d.click(R.id.chat_input_send_btn);
		assertEquals("[微笑]", receivedByB().getString("content"));
		TextView bubble = (TextView) AppDriver.find(views(SendTextView.class).get(1), "[微笑]");
		ImageSpan[] spans = ((Spanned) bubble.getText()).getSpans(0, bubble.length(), ImageSpan.class);
		assertEquals(1, spans.length);
		assertTrue(((BitmapDrawable) spans[0].getDrawable()).getBitmap() != null);
	}

	/** A message while online gives a notification and an unread count. */
	@Test
	public void receiveWhileOnline() throws Exception {
		logInA();
		b.chat(A, 0, "有空吗");
		NotificationManager nm = (NotificationManager) d.app().getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(d.runUntil(() -> !shadowOf(nm).getAllNotifications().isEmpty(), 5000));
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertTrue(String.valueOf(shadowOf(n).getContentText()), String.valueOf(shadowOf(n).getContentText()).contains("有空吗"));

		openConversations();
		assertTrue(d.texts().toString(), d.shows("有空吗"));
		assertEquals("1", unread("有空吗"));
		clickRow("有空吗");
		assertTrue(d.runUntil(() -> d.onScreen(ChatActivity_Single.class) && d.shows("有空吗"), 5000));
	}

	/**
	 * What came while offline is fetched on reconnecting, and counted; more than a page of it
	 * shows, in order, after pulling down.
	 */
	@Test
	public void offlineMessagesAfterReconnecting() throws Exception {
		logInA();
		b.chat(A, 0, "在吗");
		assertTrue(d.runUntil(() -> HeibaApplication.getInstance().getChattingPeopleDao().queryById("" + B) != null, 5000));
		goOffline();
		List<String> all = new ArrayList<String>();
		all.add("在吗");
		for (int i = 1; i <= 30; i++) {
			b.chat(A, 0, "消息" + i);
			all.add("消息" + i);
		}
		goOnline();
		// the conversation counts the one unread before and the 30 that came while offline
		openConversations();
		assertEquals("31", unread("消息30"));
		clickRow("消息30");
		assertTrue(d.runUntil(() -> d.onScreen(ChatActivity_Single.class) && d.shows("消息30"), 5000));
		// the unread list brought the 20 newest; pulling down brings the older ones, none lost,
		// also when the chat is opened again
		assertEquals(all, pullDownFor(all));
		d.back();
		clickRow("消息30");
		assertTrue(d.runUntil(() -> d.onScreen(ChatActivity_Single.class) && d.shows("消息30"), 5000));
		assertEquals(all, pullDownFor(all));
	}

	/** Pulls the chat down until it shows the texts, at most three times; what it shows then. */
	private List<String> pullDownFor(List<String> texts) {
		PullToRefreshListView pull = d.view(R.id.chat_message_list_refreshview);
		List<String> shown = new ArrayList<String>();
		for (int pulls = 0; pulls < 3 && !shown.equals(texts); pulls++) {
			pull.doPullRefreshing(false, 0);
			d.run(100);
			assertTrue(d.runUntil(() -> !pull.isPullRefreshing(), 5000));
			shown.clear();
			for (int i = 0; i < pull.getRefreshableView().getAdapter().getCount(); i++) {
				shown.add(((DefaultMessage) pull.getRefreshableView().getAdapter().getItem(i)).getContent());
			}
		}
		return shown;
	}

	/** A picture from the phone's album, previewed, is uploaded and sent. */
	@Test
	public void sendPicture() throws Exception {
		DevicePictures.put(d.app().getCacheDir(), 1, 800, 600);
		logInA();
		openChatWithB();
		d.click(R.id.chat_input_plus_btn);
		elapse(200);
		clickRow("相册");
		assertTrue(d.runUntil(() -> d.onScreen(ImagesActiviy.class)
				&& ((GridView) d.view(R.id.images_grid_view)).getChildCount() == 1, 5000));
		// a tap shows the picture first; back keeps the album, "发送" sends it
		d.clickItem(R.id.images_grid_view, 0);
		d.run(100);
		assertTrue(d.runUntil(() -> d.onScreen(PicturePreviewActivity.class)
				&& ((ImageView) d.view(R.id.pic_preview_view)).getDrawable() instanceof BitmapDrawable, 5000));
		assertTrue(d.shows("图片预览"));
		assertTrue(d.back() instanceof ImagesActiviy);
		d.clickItem(R.id.images_grid_view, 0);
		d.run(100);
		assertTrue(d.runUntil(() -> d.onScreen(PicturePreviewActivity.class), 5000));
		assertTrue(d.click("发送"));
		assertEquals(2, d.deliverResults());

		// uploaded (at most 640 wide), then sent: B gets the picture's address and fetches it
		JSONObject got = receivedByB();
		assertEquals(1, got.getIntValue("msgType"));
		byte[] bytes = Peer.fetch(JSONObject.parseObject(got.getString("content")).getString("src"));
		BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
		assertEquals(640, img.getWidth());
		assertEquals(480, img.getHeight());
		assertTrue(d.runUntil(() -> d.shows("到达"), 5000));
	}

	/** A held voice recording is uploaded and sent; one under a second is not. */
	@Test
	@Config(shadows = Microphone.class)
	public void sendVoice() throws Exception {
		logInA();
		openChatWithB();
		d.click(R.id.chat_input_swicth_mode_btn);
		View mic = d.view(R.id.chat_input_voice_btn);
		assertEquals(View.VISIBLE, mic.getVisibility());
		// under a second: too short, nothing is sent
		touch(mic, MotionEvent.ACTION_DOWN, 5, 5);
		elapse(400);
		touch(mic, MotionEvent.ACTION_UP, 5, 5);
		assertTrue(d.texts().toString(), d.shows("说话时间太短"));
		elapse(2000);
		// held for two seconds: uploaded, then sent with its length
		touch(mic, MotionEvent.ACTION_DOWN, 5, 5);
		elapse(2000);
		touch(mic, MotionEvent.ACTION_UP, 5, 5);
		JSONObject got = receivedByB();
		assertEquals(2, got.getIntValue("msgType"));
		JSONObject audio = JSONObject.parseObject(got.getString("content"));
		assertEquals(2, audio.getIntValue("fileLength"));
		assertArrayEquals(Microphone.AMR, Peer.fetch(audio.getString("src")));
	}

	/** A received voice is downloaded and played, and B told it was heard. */
	@Test
	public void playReceivedVoice() throws Exception {
		List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		logInA();
		openChatWithB();
		JSONObject audio = b.upload("/chat/uploadaudio/", "uploadaudio", "v.amr", Microphone.AMR, "stime", "3",
				"fileFormat", "amr").getJSONObject("audioInfo");
		String mid = b.chat(A, 2, audio.toJSONString());
		assertTrue(d.runUntil(() -> !views(ReceiveAudioView.class).isEmpty(), 5000));

		// a tap downloads it and plays it, and tells B it was heard
		views(ReceiveAudioView.class).get(0).findViewById(R.id.view_msg_content).performClick();
		assertTrue(d.runUntil(() -> !players.isEmpty() && players.get(0).isPlaying(), 5000));
		receivedByB(m -> m.getIntValue("msgType") == 4 && ("{\"mid\":" + mid + "}").equals(m.getString("content")));
	}

	/** B's read receipt turns "到达" into "已读"; a missed one is asked of the server. */
	@Test
	public void seeWhenMessageIsRead() throws Exception {
		logInA();
		openChatWithB();
		d.type(R.id.chat_input_editor, "收到请回复");
		d.click(R.id.chat_input_send_btn);
		String mid = receivedByB().getString("mid");
		assertTrue(d.runUntil(() -> d.shows("到达"), 5000));
		// B's phone shows it and sends the read receipt
		b.chat(A, 4, "{\"mid\":" + mid + "}");
		assertTrue(d.runUntil(() -> d.shows("已读") && !d.shows("到达"), 5000));

		// read while A was offline: the receipt is missed; the chat shown again asks the server
		d.type(R.id.chat_input_editor, "第二条");
		d.click(R.id.chat_input_send_btn);
		String mid2 = receivedByB().getString("mid");
		assertTrue(d.runUntil(() -> d.shows("到达"), 5000));
		goOffline();
		b.chat(A, 4, "{\"mid\":" + mid2 + "}");
		goOnline();
		openChatWithB();
		b.chat(A, 0, "都看到了");
		assertTrue(d.runUntil(() -> d.shows("都看到了") && !d.shows("到达"), 5000));
	}

	/** A place picked on the map is sent; a received one opens the map. */
	@Test
	public void sendLocation() throws Exception {
		logInA();
		openChatWithB();
		d.click(R.id.chat_input_plus_btn);
		elapse(200);
		clickRow("位置");
		assertTrue(d.runUntil(() -> d.onScreen(ChatSelectAddressActivity.class), 5000));
		assertTrue(d.runUntil(() -> !d.shows("正在更新位置"), 5000));
		d.click("发送");
		assertTrue(d.runUntil(() -> d.current().isFinishing() || d.onScreen(ChatActivity_Single.class), 5000));
		d.deliverResults();
		// the map picture goes up first, then the place: B gets both, and A's screen shows it
		JSONObject got = receivedByB();
		assertEquals(7, got.getIntValue("msgType"));
		JSONObject module = JSONObject.parseObject(got.getString("content"));
		assertEquals("location", module.getString("module"));
		JSONObject place = module.getJSONObject("data").getJSONObject("location");
		assertEquals("人民广场", JSONObject.parseObject(place.getString("address")).getString("name"));
		assertTrue(Peer.fetch(module.getJSONObject("data").getJSONObject("img").getString("src")).length > 0);
		assertTrue(d.runUntil(() -> d.shows("人民广场"), 5000));

		// B sends the place back: a tap on it opens the map to view it
		b.chat(A, 7, got.getString("content"));
		assertTrue(d.runUntil(() -> !views(ReceiveAddressView.class).isEmpty(), 5000));
		views(ReceiveAddressView.class).get(0).findViewById(R.id.view_msg_content).performClick();
		assertTrue(d.runUntil(() -> d.onScreen(ChatSelectAddressActivity.class) && d.shows("查看位置"), 5000));
	}

	/** Chats open from a user's and a group's home page (and a text goes to the group, with "@"). */
	@Test
	public void openChatFromHomePages() throws Exception {
		logInA();
		// B's home page: "发消息" opens the chat with B, named as A noted B
		Intent home = new Intent(d.app(), PersonalHomeActivity.class);
		home.putExtra("tag", 0);
		home.putExtra("uid", B);
		d.start(home);
		d.run(500);
		d.click(R.id.otherprofile_bottom_layout_sendmsg);
		assertTrue(d.runUntil(() -> d.onScreen(ChatActivity_Single.class) && d.shows("小雨（球友）"), 5000));

		// the group's home page: "群聊" opens the group chat; a text goes to every other member
		Intent group = new Intent(d.app(), GroupHomePageActivity.class);
		group.putExtra("gid", "1");
		d.start(group);
		d.run(500);
		d.click(R.id.group_bottom_ll_1);
		assertTrue(d.runUntil(() -> d.shows("上海九球交流群(3人)"), 5000));
		// typing "@" picks the member to name
		TextView editor = d.view(R.id.chat_input_editor);
		editor.append("@");
		assertTrue(d.runUntil(() -> d.onScreen(GroupManagerMemberActivity.class) && d.shows("小雨（球友）"), 5000));
		assertTrue(d.tap("小雨（球友）"));
		d.deliverResults();
		assertEquals("@小雨 ", editor.getText().toString());
		editor.append("今晚八点老地方");
		d.click(R.id.chat_input_send_btn);
		JSONObject got = receivedByB();
		assertEquals("group", got.getString("stage"));
		assertEquals("g_1", got.getString("gid"));
		assertEquals("@小雨 今晚八点老地方", got.getString("content"));
	}

	/** Copying a text; a message that failed offline is sent again. */
	@Test
	public void copyAndResend() throws Exception {
		logInA();
		openChatWithB();
		b.chat(A, 0, "球房在人民广场");
		assertTrue(d.runUntil(() -> !views(ReceiveTextView.class).isEmpty(), 5000));
		longPressAndPick(views(ReceiveTextView.class).get(0).findViewById(R.id.view_msg_content), "复制");
		ClipboardManager clip = (ClipboardManager) d.app().getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("球房在人民广场", clip.getPrimaryClip().getItemAt(0).getText().toString());

		// sent without a connection: it fails; once connected again it is sent anew
		goOffline();
		d.type(R.id.chat_input_editor, "我快到了");
		d.click(R.id.chat_input_send_btn);
		assertTrue(d.runUntil(() -> !views(SendTextView.class).isEmpty()
				&& views(SendTextView.class).get(0).getMessage().getStatus() == Message.STATUS_ERROR, 5000));
		goOnline();
		longPressAndPick(views(SendTextView.class).get(0).findViewById(R.id.view_msg_content), "重新发送");
		assertEquals("我快到了", receivedByB(m -> m.getIntValue("msgType") == 0).getString("content"));
		assertTrue(d.runUntil(() -> d.shows("到达"), 5000));
	}

	/** The banner while the connection is down; missed messages appended after. */
	@Test
	public void connectionBanner() throws Exception {
		logInA();
		b.chat(A, 0, "出发了吗");
		assertTrue(d.runUntil(() -> HeibaApplication.getInstance().getChattingPeopleDao().queryById("" + B) != null, 5000));
		openChatWithB();
		View banner = d.view(R.id.title_socket_error);
		assertEquals(View.GONE, banner.getVisibility());
		assertTrue(d.runUntil(() -> d.shows("出发了吗"), 5000));

		// the connection breaks: the banner shows; what B sends meanwhile comes after it is back
		goOffline();
		assertTrue(d.runUntil(() -> banner.getVisibility() == View.VISIBLE, 5000));
		b.chat(A, 0, "我在门口");
		b.chat(A, 0, "你到哪了");
		goOnline();
		assertTrue(d.runUntil(() -> banner.getVisibility() == View.GONE && d.shows("你到哪了"), 5000));
		assertTrue(d.texts().toString(), d.shows("我在门口") && d.shows("出发了吗"));
	}

	/** Opens 我 → 消息 → the conversation of group notices. */
	private void openGroupNotices() {
		openConversations();
		clickRow("群组织信息");
		assertTrue(d.runUntil(() -> d.onScreen(NorSysMsgActivity.class), 5000));
		d.run(500);
	}

	/** A system notice comes while online, counted, and opens its target. */
	@Test
	public void readSystemNotifications() throws Exception {
		logInA();
		// C, then D, ask to join A's group while A is online: each notice comes, counted
		new Peer(d.server).logIn("13800000003").call("/group/apply/", "gid", "1", "msg", "想来打球");
		assertTrue(d.runUntil(() -> HeibaApplication.getInstance().getChattingPeopleDao().queryById("7") != null, 5000));
		new Peer(d.server).logIn("13800000005").call("/group/apply/", "gid", "1", "msg", "也想来");
		assertTrue(d.runUntil(() -> HeibaApplication.getInstance().getChattingPeopleDao().queryById("7").getTotal() == 2, 5000));
		openConversations();
		assertEquals("2", unread("群组织信息"));
		clickRow("群组织信息");
		assertTrue(d.runUntil(() -> d.onScreen(NorSysMsgActivity.class) && d.shows("想来打球"), 5000));
		// a tap on the notice opens the group
		row("想来打球").performClick();
		assertTrue(d.runUntil(() -> d.onScreen(GroupHomePageActivity.class), 5000));
	}

	/** Join requests agreed to and refused from the group notices. */
	@Test
	public void answerGroupRequests() throws Exception {
		Peer c = new Peer(d.server).logIn("13800000003");
		c.call("/group/apply/", "gid", "1", "msg", "老周想加入");
		Peer star = new Peer(d.server).logIn("13800000005");
		star.call("/group/apply/", "gid", "1", "msg", "星哥想加入");
		logInA();
		openGroupNotices();
		clickInRow("老周想加入", "同意");
		assertTrue(d.runUntil(() -> d.shows("已同意"), 5000));
		clickInRow("星哥想加入", "拒绝");
		assertTrue(d.runUntil(() -> d.shows("已拒绝"), 5000));
		// answered, neither row offers the buttons any more
		assertNull(AppDriver.find(row("老周想加入"), "拒绝"));
		assertNull(AppDriver.find(row("星哥想加入"), "同意"));
		// C is in the group now, D is not
		assertEquals(3, c.call("/group/info/", "gid", "1").getJSONObject("info").getIntValue("myrelation"));
		assertEquals(0, star.call("/group/info/", "gid", "1").getJSONObject("info").getIntValue("myrelation"));
	}

	/** A club invitation accepted from the club notices. */
	@Test
	public void answerClubInvitation() throws Exception {
		Peer owner = new Peer(d.server).logIn("13800000004");
		owner.call("/cloub/invitejoin/", "cid", "1", "tuids", "" + A, "joinType", "1");
		logInA();
		openConversations();
		clickRow("俱乐部组织信息");
		assertTrue(d.runUntil(() -> d.onScreen(NorSysMsgActivity.class) && d.shows("明星"), 5000));
		clickInRow("明星", "接受");
		assertTrue(d.runUntil(() -> d.shows("已接受"), 5000));
		// A is a star of the club now
		JSONObject club = owner.call("/cloub/info/", "clubId", "1").getJSONObject("clubInfo");
		assertTrue(club.toJSONString(), club.getJSONObject("probs").getJSONArray("mingxingUids").contains("" + A));
	}

	/** The title button, the follow bar and the group's "活动". */
	@Test
	public void chatShortcuts() throws Exception {
		logInA();
		// with a friend, the title button starts a discussion group with him
		openChatWithB();
		assertTrue(d.runUntil(() -> d.shows("小雨（球友）"), 5000));
		d.click(R.id.btn_right_base);
		assertTrue(d.runUntil(() -> d.onScreen(CreateDiscussionGroupActivity.class), 5000));

		// with a stranger, the bar offers to follow him
		long star = 10005;
		openChatWith(star);
		assertTrue(d.runUntil(() -> d.shows("关注对方，可将对方保存到联系人"), 5000));
		d.click(R.id.chat_relation_focuse_tv);
		assertTrue(d.runUntil(() -> !d.shows("关注对方，可将对方保存到联系人"), 5000));
		Peer starPeer = new Peer(d.server).logIn("13800000005");
		JSONObject rel = starPeer.call("/friend/relations/", "uids", "" + A).getJSONArray("relationInfos").getJSONObject(0);
		assertEquals(3, rel.getIntValue("relation"));

		// in a group, "活动" creates an activity of the group
		Intent group = new Intent(d.app(), ChatActivity_Single.class);
		group.putExtra("info", ChatMessageProxy.createChatPeopleBeanGroup(1L));
		d.start(group);
		assertTrue(d.runUntil(() -> d.shows("上海九球交流群"), 5000));
		d.click(R.id.chat_input_plus_btn);
		elapse(200);
		clickRow("活动");
		assertTrue(d.runUntil(() -> d.onScreen(CreateActivity.class), 5000));
	}

	/** The conversation list, newest first with unread counts, cleared once read. */
	@Test
	public void conversationList() throws Exception {
		logInA();
		b.groupChat(1, "群里有人吗");
		b.chat(A, 0, "私聊你");
		openConversations();
		// newest first, each with its unread count
		assertTrue(d.runUntil(() -> d.shows("私聊你") && d.shows("群里有人吗"), 5000));
		List<String> texts = d.texts();
		assertTrue(texts.toString(), texts.indexOf("私聊你") < texts.indexOf("群里有人吗"));
		assertEquals("1", unread("私聊你"));
		assertEquals("1", unread("群里有人吗"));
		// once read, a conversation has no count left
		clickRow("私聊你");
		assertTrue(d.runUntil(() -> d.onScreen(ChatActivity_Single.class), 5000));
		d.back();
		assertTrue(d.runUntil(() -> d.onScreen(MessageActivity.class), 5000));
		d.run(300);
		assertEquals("", unread("私聊你"));
		assertEquals("1", unread("群里有人吗"));
	}

	/** A conversation that came while A was offline is named after its sender. */
	@Test
	public void conversationFromOfflineList() throws Exception {
		logInA();
		goOffline();
		b.chat(A, 0, "我到球房了");
		goOnline();
		openConversations();
		assertTrue(d.runUntil(() -> d.shows("我到球房了") && shows(row("我到球房了"), "小雨"), 5000));
	}

	/** Chats with strangers fold into one row, which opens their own list. */
	@Test
	public void strangersChats() throws Exception {
		logInA();
		// 林经理 and 星哥 have no tie with A; B is A's friend
		Peer manager = new Peer(d.server).logIn("13800000004").connect();
		Peer e = new Peer(d.server).logIn("13800000005").connect();
		manager.chat(A, 0, "球房今晚有空台");
		e.chat(A, 0, "交个朋友吧");
		b.chat(A, 0, "私聊你");
		openConversations();
		assertTrue(d.runUntil(() -> d.shows("陌生人消息"), 5000));
		assertEquals("2", unread("陌生人消息"));
		assertEquals("1", unread("私聊你"));
		assertTrue(!d.shows("球房今晚有空台") || !d.shows("交个朋友吧"));

		// their list: one read leaves the other counted, "忽略未读" clears the rest
		clickRow("陌生人消息");
		assertTrue(d.runUntil(() -> d.onScreen(StrangerChatListActivity.class)
				&& d.shows("球房今晚有空台") && d.shows("交个朋友吧"), 5000));
		clickRow("交个朋友吧");
		assertTrue(d.runUntil(() -> d.onScreen(ChatActivity_Single.class) && d.shows("交个朋友吧"), 5000));
		d.back();
		assertEquals("", unread("交个朋友吧"));
		assertEquals("1", unread("球房今晚有空台"));
		assertTrue(d.click("忽略未读"));
		assertEquals("", unread("球房今晚有空台"));
		d.back();
		assertTrue(d.runUntil(() -> d.onScreen(MessageActivity.class), 5000));
		d.run(300);
		assertEquals("", unread("陌生人消息"));
		manager.disconnect();
		e.disconnect();
	}

	/** A short video is recorded and sent; a received one plays full screen. */
	@Test
	@Config(shadows = Microphone.class)
	public void sendAndWatchVideo() throws Exception {
		// the phone has a back camera that records 480p
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P, ShadowCamcorderProfile.createProfile(
				30, 2, 2, 2000000, 30, 640, 480, 3, 96000, 44100, 2, CamcorderProfile.QUALITY_480P));
		logInA();
		openChatWithB();
		d.click(R.id.chat_input_plus_btn);
		elapse(200);
		clickRow("小视频");
		View record = d.view(R.id.chat_bottom_video_record_btn);
		assertTrue(record.isShown());
		// held for three seconds: the video goes up, then B gets its address and its picture
		touch(record, MotionEvent.ACTION_DOWN, 5, 5);
		elapse(3000);
		touch(record, MotionEvent.ACTION_UP, 5, 5);
		JSONObject got = receivedByB();
		assertEquals(9, got.getIntValue("msgType"));
		JSONObject video = JSONObject.parseObject(got.getString("content"));
		assertArrayEquals(Microphone.AMR, Peer.fetch(video.getString("src")));
		assertTrue(video.getJSONObject("imgInfo").getString("thumbnail").length() > 0);
		assertTrue(d.runUntil(() -> d.shows("到达"), 5000));

		// B sends it back: a tap downloads it and plays it full screen
		b.chat(A, 9, got.getString("content"));
		assertTrue(d.runUntil(() -> !views(ReceiveVideoView.class).isEmpty(), 5000));
		views(ReceiveVideoView.class).get(0).findViewById(R.id.view_msg_content).performClick();
		assertTrue(d.runUntil(() -> d.onScreen(FFmpegPreviewActivity.class), 5000));
		VideoView player = d.view(R.id.ffmpeg_preview_video);
		String path = shadowOf(player).getVideoURIString().replace("file://", "");
		assertArrayEquals(Microphone.AMR, Files.readAllBytes(new File(path).toPath()));
		assertEquals(ShadowVideoView.START, shadowOf(player).getCurrentVideoState());
	}
}
