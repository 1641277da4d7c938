package tv.vellator.heiba.feed;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import tv.vellator.heiba.AppTestBase;
import tv.vellator.heiba.DevicePictures;
import tv.vellator.heiba.Peer;
import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.activity.buactivity.HomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicCreateActivity;
import tv.vellator.heiba.ui.activity.buactivity.leavemsg.LeaveMsgActivity;
import tv.vellator.heiba.ui.activity.buactivity.photoActivity.ImagesActiviy;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Feeds, from the log-in on. 阿杰 (A, 13800000001) and 小雨 (B, 13800000002) follow
 * each other; the other user's side goes through the server's protocol ({@link Peer}).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedTest extends AppTestBase {

	/** Logs in and opens the square's "关注" tab. */
	private void openFollowing(String phone) {
		assertTrue(d.logIn(phone, "heiba123"));
		d.click(R.id.square_attention_text);
		d.run(300);
	}

	/** B's timeline (USER_FEED_MY) as B's phone gets it. */
	private static JSONArray timeline(Peer b) {
		return b.call("/user/feed/my/", "start", "0", "pageNum", "20").getJSONArray("list");
	}

	/**
	 * A posts a feed with text and two pictures from the album; B, who follows A, gets it with
	 * both pictures. An empty feed is refused by the screen with the code's toast.
	 */
	@Test
	public void postFeedWithTextAndTwoPictures() throws Exception {
		DevicePictures.put(d.app().getCacheDir(), 3, 640, 480);
		openFollowing("13800000001");
		d.click(R.id.sysmsg_send_feed_img);
		assertTrue(d.tapOnTop("图文动态"));
		assertTrue(d.runUntil(() -> d.onScreen(DynamicCreateActivity.class), 5000));

		d.tapOnTop("发表");
		assertEquals("说点内容吧", ShadowToast.getTextOfLatestToast());

		d.type(R.id.activity_dynamic_create_content, "周末外滩约球，一杆清台！");
		d.click(R.id.activity_dynamic_create_add1);
		assertTrue(d.tapOnTop("从相册选择"));
		assertTrue(d.runUntil(() -> d.onScreen(ImagesActiviy.class)
				&& ((GridView) d.view(R.id.images_grid_view)).getChildCount() == 3, 5000));
		d.clickItem(R.id.images_grid_view, 0);
		d.clickItem(R.id.images_grid_view, 2);
		d.tapOnTop("完成");
		d.settle();
		assertTrue(d.onScreen(DynamicCreateActivity.class));
		d.tapOnTop("发表");
		assertTrue(d.runUntil(() -> "发表成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
		d.settle();
		assertTrue(d.runUntil(() -> d.onScreen(HomePageActivity.class) && d.shows("周末外滩约球，一杆清台！"), 8000));

		JSONObject feed = timeline(new Peer(d.server).logIn("13800000002")).getJSONObject(0);
		assertEquals("周末外滩约球，一杆清台！", feed.getString("content"));
		assertEquals(2, JSON.parseArray(feed.getString("pics")).size());
	}

	/** A's phone posts a feed with text and two pictures; returns its fid. */
	private static String postAsA(Peer a, String text) throws Exception {
		long p1 = a.upload("/photo/upload/", "uploadimg", "p.png", DevicePictures.png(300, 200), "objType", "0").getLongValue("pid");
		long p2 = a.upload("/photo/upload/", "uploadimg", "p.png", DevicePictures.png(200, 300), "objType", "0").getLongValue("pid");
		JSONObject r = a.call("/user/feed/post/", "content", text, "cType", "1", "pics", p1 + "," + p2);
		assertEquals(r.toJSONString(), 0, r.getIntValue("error_code"));
		return r.getString("fid");
	}

	/** The visible picture cells of the feed cards on the screen. */
	private int pictureCells() {
		int n = 0;
		for (int id : new int[] { R.id.activity_info_dynamic_item_img1, R.id.activity_info_dynamic_item_img2,
				R.id.activity_info_dynamic_item_img3 }) {
			android.view.View v = d.view(id);
			n += v != null && v.getVisibility() == android.view.View.VISIBLE ? 1 : 0;
		}
		return n;
	}

	/**
	 * B, who follows A, sees A's feed with both pictures on the "关注" tab and comments on
	 * it; A's phone gets the comment.
	 */
	@Test
	public void followerSeesFeedWithPicturesAndComments() throws Exception {
		Peer a = new Peer(d.server).logIn("13800000001");
		String fid = postAsA(a, "今晚人民广场九球，三缺一");
		openFollowing("13800000002");
		assertTrue(d.runUntil(() -> d.shows("今晚人民广场九球，三缺一"), 8000));
		assertTrue(d.shows("阿杰"));
		assertEquals(2, pictureCells());

		d.tap("评论");
		assertTrue(d.runUntil(() -> d.onScreen(LeaveMsgActivity.class), 5000));
		d.type(R.id.activity_content_edit, "算我一个！");
		d.tapOnTop("完成");
		d.settle();
		assertTrue(d.runUntil(() -> d.onScreen(HomePageActivity.class) && d.shows("算我一个！"), 8000));

		JSONArray comments = a.call("/comment/list/", "objType", "5", "objId", fid, "start", "0", "pageNum", "20")
				.getJSONArray("list");
		assertEquals(1, comments.size());
		assertEquals("算我一个！", comments.getJSONObject(0).getString("content"));
	}

	/** A sees B's comment under A's feed and deletes the feed, which is gone for B. */
	@Test
	public void writerSeesCommentAndDeletesFeed() throws Exception {
		Peer a = new Peer(d.server).logIn("13800000001");
		String fid = postAsA(a, "新球杆到手，求约");
		Peer b = new Peer(d.server).logIn("13800000002");
		b.call("/comment/post/", "objType", "5", "objId", fid, "ruid", String.valueOf(a.uid), "content", "恭喜恭喜");

		openFollowing("13800000001");
		assertTrue(d.runUntil(() -> d.shows("新球杆到手，求约") && d.shows("恭喜恭喜"), 8000));
		d.tap("删除");
		assertTrue(d.topTexts().toString(), d.topTexts().contains("确定删除这条动态？"));
		d.tapOnTop("确定");
		assertTrue(d.runUntil(() -> !d.shows("新球杆到手，求约"), 8000));

		for (Object f : timeline(b)) {
			assertTrue(!fid.equals(((JSONObject) f).getString("fid")));
		}
	}

	/** The first feed card of the list on the screen. */
	private View firstCard() {
		ListView list = ((PullToRefreshListView) d.view(R.id.sysmsg_refresh_layout)).getRefreshableView();
		return list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
	}

	/**
	 * When a newer feed of pictures alone, without comments, takes the top card that
	 * showed a long feed with a comment, the card shows neither "全文" nor the comment divider.
	 */
	@Test
	public void newerFeedWithoutTextOrCommentsTakesTheTopCard() throws Exception {
		Peer a = new Peer(d.server).logIn("13800000001");
		String text = String.join("", Collections.nCopies(20, "今晚人民广场九球，三缺一。"));
		String fid = postAsA(a, text);
		new Peer(d.server).logIn("13800000003").call("/comment/post/", "objType", "5", "objId", fid,
				"ruid", String.valueOf(a.uid), "content", "恭喜恭喜");
		openFollowing("13800000002");
		assertTrue(d.runUntil(() -> d.shows("恭喜恭喜") && d.shows("全文"), 8000));

		long pid = a.upload("/photo/upload/", "uploadimg", "p.png", DevicePictures.png(300, 200), "objType", "0").getLongValue("pid");
		a.call("/user/feed/post/", "content", "", "cType", "1", "pics", String.valueOf(pid));
		d.tap("评论");
		assertTrue(d.runUntil(() -> d.onScreen(LeaveMsgActivity.class), 5000));
		d.type(R.id.activity_content_edit, "算我一个！");
		d.tapOnTop("完成");
		d.settle();
		assertTrue(d.runUntil(() -> d.onScreen(HomePageActivity.class)
				&& !firstCard().findViewById(R.id.activity_info_dynamic_item_content).isShown(), 8000));
		assertFalse(firstCard().findViewById(R.id.activity_info_dynamic_item_collapsible).isShown());
		assertFalse(firstCard().findViewById(R.id.activity_info_dynamic_item_comments_line).isShown());
	}

	/**
	 * A picks a short video the phone recorded, uploads it and posts it with a line of text;
	 * B gets a video feed whose video is the uploaded file.
	 */
	@Test
	public void postVideoFeed() throws Exception {
		openFollowing("13800000001");
		java.io.File folder = new java.io.File(tv.vellator.heiba.im.IMConstance.VIDEO_FOLDER);
		folder.mkdirs();
		java.nio.file.Files.write(new java.io.File(folder, "VID_0001.jpg").toPath(), DevicePictures.png(320, 240));
		byte[] video = new byte[2048];
		new java.util.Random(7).nextBytes(video);
		java.nio.file.Files.write(new java.io.File(folder, "VID_0001.mp4").toPath(), video);

		d.click(R.id.sysmsg_send_feed_img);
		assertTrue(d.tapOnTop("小视频"));
		assertTrue(d.runUntil(() -> d.onScreen(tv.vellator.heiba.ui.activity.buactivity.photoActivity.VideosActiviy.class)
				&& ((GridView) d.view(R.id.id_gridView)).getChildCount() == 2, 5000));
		d.clickItem(R.id.id_gridView, 1);
		d.settle();
		assertTrue(d.runUntil(() -> d.onScreen(tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicCreateVideoActivity.class), 5000));
		d.type(R.id.activity_dynamic_create_content, "今天的一杆清台");
		d.tapOnTop("发表");
		assertTrue(d.runUntil(() -> "发表成功".equals(ShadowToast.getTextOfLatestToast()), 10000));

		JSONObject feed = timeline(new Peer(d.server).logIn("13800000002")).getJSONObject(0);
		assertEquals(3, feed.getIntValue("cType"));
		assertEquals("今天的一杆清台", feed.getString("content"));
		String src = JSON.parseObject(feed.getString("url")).getString("src");
		assertTrue(java.util.Arrays.equals(video, Peer.fetch(src)));
	}

	/**
	 * The "附近" tab shows the feeds of a user near A whom A does not follow; from there A
	 * opens that user's home page and the list of all the user's feeds.
	 */
	@Test
	public void nearbyFeedsAndOnePersonsFeeds() {
		Peer c = new Peer(d.server).logIn("13800000004");
		for (int i = 1; i <= 4; i++) {
			c.call("/user/feed/post/", "content", "球馆新到四张球台" + i, "cType", "0");
		}
		assertTrue(d.logIn("13800000001", "heiba123"));
		d.click(R.id.square_nearby_text);
		assertTrue(d.runUntil(() -> d.shows("球馆新到四张球台4"), 8000));
		d.click(R.id.square_attention_text);
		assertTrue(d.runUntil(() -> !d.shows("球馆新到四张球台4"), 8000));

		d.click(R.id.square_nearby_text);
		d.tap("球馆新到四张球台4");
		assertTrue(d.runUntil(() -> d.onScreen(tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicDetailActivity.class), 5000));
		d.click(R.id.activity_info_dynamic_item_ico_img);
		assertTrue(d.runUntil(() -> d.onScreen(tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity.class)
				&& d.shows("查看更多"), 8000));
		d.tap("查看更多");
		assertTrue(d.runUntil(() -> d.onScreen(tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicListActivity.class)
				&& d.shows("球馆新到四张球台4"), 8000));
	}

	/**
	 * An activity's feed: B, a member of A's group activity, posts to its feed from the
	 * activity's page and the feed shows there; a user not in the activity may not post to it.
	 */
	@Test
	public void activityFeedOfItsMembers() {
		Peer a = new Peer(d.server).logIn("13800000001");
		String begin = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
				new java.util.Date(System.currentTimeMillis() + 48 * 3600_000L));
		String end = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
				new java.util.Date(System.currentTimeMillis() + 51 * 3600_000L));
		String aid = a.call("/activity/create/", "type", "1", "typeId", "1", "title", "周日斯诺克", "detail", "一起练球",
				"clubId", "1", "lat", "31.2335", "lon", "121.4846", "alt", "0", "address", "上海市黄浦区中山东一路18号",
				"beginTime", begin, "endTime", end, "during", "3", "payType", "2", "payMode", "1", "payValue", "0",
				"maxNum", "5", "ladyFree", "0", "signerLimit", "0").getString("aid");
		Peer c = new Peer(d.server).logIn("13800000003");
		assertEquals(10038, c.call("/activity/feed/", "aid", aid, "content", "我也想来", "cType", "0").getIntValue("error_code"));
		Peer b = new Peer(d.server).logIn("13800000002");
		assertEquals(0, b.call("/activity/join/", "aid", aid).getIntValue("error_code"));

		assertTrue(d.logIn("13800000002", "heiba123"));
		android.content.Intent page = new android.content.Intent(d.app(),
				tv.vellator.heiba.ui.activity.buactivity.activity.InfoActivity.class);
		page.putExtra("aid", aid);
		page.putExtra("name", "群活动");
		d.start(page);
		assertTrue(d.runUntil(() -> d.shows("周日斯诺克"), 8000));
		d.click(R.id.activity_info_feed_tv);
		assertTrue(d.runUntil(() -> d.onScreen(DynamicCreateActivity.class), 5000));
		d.type(R.id.activity_dynamic_create_content, "带上新球杆");
		d.tapOnTop("发表");
		assertTrue(d.runUntil(() -> "发表成功".equals(ShadowToast.getTextOfLatestToast()), 8000));
		d.settle();
		assertTrue(d.runUntil(() -> d.shows("带上新球杆"), 8000));
	}
}
