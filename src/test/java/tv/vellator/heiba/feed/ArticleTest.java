package tv.vellator.heiba.feed;

import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tv.vellator.heiba.AppTestBase;
import tv.vellator.heiba.Peer;
import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.activity.buactivity.article.ArticleCommentActivity;
import tv.vellator.heiba.ui.h5.activity.X5WebActivity;
import tv.vellator.heiba.ui.view.x5webview.X5WebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Articles and the web screen: the square's "资讯" tab lists the seed's articles; one
 * opens in X5WebActivity on the page the server builds, whose buttons talk to the app through its
 * JavaScript bridge (HeibaApp.send), as the page's script does.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest extends AppTestBase {

	/** The platform view that shows the page of the web screen. */
	private WebView page() {
		X5WebView x5 = d.view(R.id.webView);
		return (WebView) x5.getView();
	}

	/** What the page's script does when a button is pressed: HeibaApp.send(json). */
	private void pagePresses(String action, String data) throws Exception {
		d.pageSends(page(), "{\"action\":\"" + action + "\",\"data\":" + data + "}");
		d.run(100);
	}

	/**
	 * The seed article opens in the web screen on its page; a comment written from the
	 * page is posted, and shows in the article's comment list and on its page.
	 */
	@Test
	public void articleOpensAndCommentShowsInList() throws Exception {
		assertTrue(d.logIn("13800000001", "heiba123"));
		assertTrue(d.runUntil(() -> d.shows("九球规则入门"), 8000));
		d.tap("九球规则入门");
		assertTrue(d.runUntil(() -> d.onScreen(X5WebActivity.class), 5000));
		String url = shadowOf(page()).getLastLoadedUrl();
		assertTrue(url, url.contains("/h5/article/view/?aid=1&"));
		assertTrue(Peer.fetchText(url).contains("九球使用一到九号球"));

		pagePresses("HeibaApp/comment/post/", "{\"aid\":\"1\"}");
		assertTrue(d.topTexts().toString(), d.topTexts().contains("我来说两句"));
		d.tapOnTop("发表");
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());

		pagePresses("HeibaApp/comment/post/", "{\"aid\":\"1\"}");
		((android.widget.EditText) d.topWindow().findViewById(R.id.comment_msg_edit)).setText("犯规后对手自由球，这条很关键");
		d.tapOnTop("发表");
		assertTrue(d.runUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()), 8000));
		assertEquals("javascript: getCommentList()", shadowOf(page()).getLastLoadedUrl());
		assertTrue(Peer.fetchText(url).contains("犯规后对手自由球，这条很关键"));

		pagePresses("HeibaApp/comment/list/", "{\"aid\":\"1\"}");
		assertTrue(d.runUntil(() -> d.onScreen(ArticleCommentActivity.class) && d.shows("共1条评论"), 8000));
		assertTrue(d.shows("犯规后对手自由球，这条很关键"));
	}

	/** Shared from the page to my feed, the article shows on my follower's timeline. */
	@Test
	public void shareArticleToFeed() throws Exception {
		assertTrue(d.logIn("13800000001", "heiba123"));
		assertTrue(d.runUntil(() -> d.shows("九球规则入门"), 8000));
		d.tap("九球规则入门");
		assertTrue(d.runUntil(() -> d.onScreen(X5WebActivity.class), 5000));
		pagePresses("HeibaApp/article/share/", "{\"aid\":\"1\",\"property\":1}");
		assertTrue(d.tapOnTop("嘿吧动态"));
		assertTrue(d.runUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 8000));

		JSONObject feed = new Peer(d.server).logIn("13800000002").call("/user/feed/my/", "start", "0", "pageNum", "20")
				.getJSONArray("list").getJSONObject(0);
		assertEquals(2, feed.getIntValue("cType"));
		assertEquals("九球规则入门", feed.getString("title"));
	}
}
