package tv.vellator.heiba.feed;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.vellator.heiba.AppTestBase;
import tv.vellator.heiba.Peer;
import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.h5.activity.X5WebActivity;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshX5WebView;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web pages the app opens in X5WebActivity: the server builds them from what it
 * stores; the screen loads them with the user's session.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends AppTestBase {

	/** The platform view of the page the web screen shows now. */
	private WebView page() {
		PullToRefreshX5WebView pull = d.view(R.id.webview_pull_wv);
		return (WebView) pull.getRefreshableView().getView();
	}

	private String loaded() {
		return shadowOf(page()).getLastLoadedUrl();
	}

	/**
	 * From the "me" tab, the lucky draw page shows my diamonds and leads to my prizes; the
	 * page lets me leave when no draw runs; the diamond ledger shows the balance.
	 */
	@Test
	public void luckyDrawAndDiamondLedgerFromMe() throws Exception {
		assertTrue(d.logIn("13800000001", "heiba123"));
		d.click(R.id.main_tab_me);
		d.run(300);
		d.click(R.id.me_luck_draw_rel);
		assertTrue(d.runUntil(() -> d.onScreen(X5WebActivity.class) && d.shows("幸运抽奖"), 5000));
		assertTrue(loaded(), loaded().contains("/h5/prize/index/?_jspv=3&_verify="));
		assertTrue(Peer.fetchText(loaded()).contains("我的钻石：<span id=\"diamond\">500</span>"));

		d.tapOnTop("获奖记录");
		assertTrue(d.runUntil(() -> d.onScreen(X5WebActivity.class) && d.shows("获奖记录") && loaded().contains("/h5/prize/list/"), 5000));
		assertTrue(Peer.fetchText(loaded()).contains("顶级球杆"));
		d.back();

		// back on the lucky draw page: the screen asks the page isOutPage(); it answers "1"
		d.click(R.id.btn_left_base);
		assertTrue(loaded().equals("javascript:alert(isOutPage())"));
		shadowOf(page()).getWebChromeClient().onJsAlert(page(), loaded(), "1",
				new android.webkit.JsResult(result -> { }));
		assertTrue(d.current() + "", d.runUntil(() -> !d.onScreen(X5WebActivity.class), 5000));

		d.settle();
		d.click(R.id.my_diamon_ll);
		assertTrue(d.runUntil(() -> d.onScreen(X5WebActivity.class) && loaded().contains("/h5/order/diamond_list/"), 5000));
		assertTrue(Peer.fetchText(loaded()).contains("当前钻石：<span id=\"diamond\">500</span>"));
	}

	/** The "星光大道" page of the training tab ranks the users by their level test. */
	@Test
	public void starRoadRanksTestedUsers() throws Exception {
		Peer b = new Peer(d.server).logIn("13800000002");
		String tid = b.call("/teaching/userrating-start/").getString("tid");
		for (int q = 1; q <= 6; q++) {
			b.call("/teaching/userrating-finishOne/", "tid", tid, "qid", String.valueOf(q), "num", "5", "second", "30");
		}
		assertTrue(d.logIn("13800000001", "heiba123"));
		d.click(R.id.main_tab_train);
		d.run(300);
		d.fragmentView(tv.vellator.heiba.ui.activity.buactivity.HomePageActivity.class.getName() + "_tab_2")
				.findViewById(R.id.btn_right_base).performClick();
		assertTrue(d.clickInPopup(R.id.train_popwindow_star_road));
		assertTrue(d.runUntil(() -> d.onScreen(X5WebActivity.class) && d.shows("星光大道"), 5000));
		assertTrue(loaded(), loaded().contains("/h5/piazza/list/"));
		assertTrue(Peer.fetchText(loaded()).contains("小雨</a> S级 100分"));
	}
}
