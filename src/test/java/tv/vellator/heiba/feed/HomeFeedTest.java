package tv.vellator.heiba.feed;

import android.app.Activity;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.vellator.heiba.AppDriver;
import tv.vellator.heiba.AppTestBase;
import tv.vellator.heiba.Peer;
import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.activity.buactivity.leavemsg.LeaveMsgActivity;
import tv.vellator.heiba.ui.activity.buactivity.leavemsg.MoreLeaveMsgActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The feed items and the message board of a personal home page, reached from the "me"
 * tab; the other user's side goes through the server's protocol ({@link Peer}).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest extends AppTestBase {

	/** Logs A in and opens A's own home page from the "me" tab. */
	private void openMyHome(String waitFor) {
		assertTrue(d.logIn("13800000001", "heiba123"));
		d.click(R.id.main_tab_me);
		assertTrue(d.runUntil(() -> d.view(R.id.me_info_rel) != null && d.view(R.id.me_info_rel).isShown(), 5000));
		d.click(R.id.me_info_rel);
		assertTrue(d.runUntil(() -> d.onScreen(PersonalHomeActivity.class) && d.shows(waitFor), 8000));
	}

	/** A's own feed shows on A's home page and is deleted from there, for B too. */
	@Test
	public void ownFeedDeletedFromHomePage() {
		Peer a = new Peer(d.server).logIn("13800000001");
		String fid = a.call("/user/feed/post/", "content", "这周三杆清台两次", "cType", "0").getString("fid");
		openMyHome("这周三杆清台两次");
		d.click(R.id.feed_del_text);
		assertTrue(d.topTexts().toString(), d.topTexts().contains("确定删除这条动态？"));
		d.tapOnTop("确定");
		assertTrue(d.runUntil(() -> !d.shows("这周三杆清台两次"), 8000));
		JSONArray list = new Peer(d.server).logIn("13800000002").call("/user/feed/list/", "fuid", "10001", "start", "0",
				"pageNum", "20").getJSONArray("list");
		assertTrue(list.stream().noneMatch(f -> fid.equals(((com.alibaba.fastjson.JSONObject) f).getString("fid"))));
	}

	/**
	 * The whole message board of B (a user with a board) opens from B's home page, reached
	 * from B's feed; a message A leaves there shows in it, and B's phone gets it.
	 */
	@Test
	public void messageBoardLeaveMessage() {
		Peer c = new Peer(d.server).logIn("13800000003");
		for (int i = 1; i <= 4; i++) {
			c.call("/comment/post/", "objType", "7", "objId", "10002", "ruid", "10002", "juid", "0", "content", "留言" + i);
		}
		Peer b = new Peer(d.server).logIn("13800000002");
		b.call("/user/feed/post/", "content", "今天练了两小时", "cType", "0");
		assertTrue(d.logIn("13800000001", "heiba123"));
		d.click(R.id.square_attention_text);
		assertTrue(d.runUntil(() -> d.shows("今天练了两小时"), 8000));
		d.tap("今天练了两小时");
		assertTrue(d.runUntil(() -> d.onScreen(tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicDetailActivity.class), 5000));
		d.click(R.id.activity_info_dynamic_item_ico_img);
		assertTrue(d.runUntil(() -> d.onScreen(PersonalHomeActivity.class) && d.shows("留言4"), 8000));
		d.click(R.id.angel_checkmore_btn);
		assertTrue(d.runUntil(() -> d.onScreen(MoreLeaveMsgActivity.class) && d.shows("留言4"), 8000));

		d.click(R.id.btn_right_base);
		assertTrue(d.runUntil(() -> d.onScreen(LeaveMsgActivity.class), 5000));
		d.type(R.id.activity_content_edit, "周六来人民广场切磋");
		d.click(R.id.btn_right_base);
		d.settle();
		assertTrue(d.runUntil(() -> d.onScreen(MoreLeaveMsgActivity.class) && d.shows("周六来人民广场切磋"), 8000));

		JSONArray board = b.call("/comment/list/", "objType", "7", "objId", "10002", "start", "0", "pageNum", "20")
				.getJSONArray("list");
		assertEquals(5, board.size());
		assertEquals("周六来人民广场切磋", board.getJSONObject(0).getString("content"));
		assertEquals(10001, board.getJSONObject(0).getLongValue("suid"));

		// the avatar of C's message on B's home page opens C's home page
		Activity bHome = d.back();
		assertTrue(d.runUntil(() -> d.onScreen(PersonalHomeActivity.class) && d.shows("留言4"), 8000));
		ViewGroup rows = d.view(R.id.angel_msg_items_root);
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (AppDriver.texts(rows.getChildAt(i)).contains("留言4")) {
				d.click(rows.getChildAt(i).findViewById(R.id.commenter_icon));
				break;
			}
		}
		assertTrue(d.texts().toString(), d.runUntil(() -> d.onScreen(PersonalHomeActivity.class) && d.current() != bHome
				&& d.shows("教练老周") && !d.shows("留言4"), 8000));
	}
}
