package tv.vellator.heiba.club;

import com.alibaba.fastjson.JSONArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tv.vellator.heiba.AppTestBase;
import tv.vellator.heiba.Peer;
import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.activity.buactivity.bomb.BombAnimActivity;
import tv.vellator.heiba.ui.activity.buactivity.bomb.BombRecordActivity;
import tv.vellator.heiba.ui.activity.buactivity.bomb.CreateBombDetailActivity;
import tv.vellator.heiba.ui.activity.buactivity.bomb.CreateBombRangeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Bombs: an ad sent, for the app's own diamonds, to the users around a point
 * who match its filters, who defuse it for a reward. The other user's side goes through the
 * server's protocol, as his phone would.
 */
@RunWith(RobolectricTestRunner.class)
public class BombTest extends AppTestBase {

	/**
	 * A bomb to women within 5 km reaches 小雨 and costs the sender its diamonds; without ad
	 * text, or more bombs than targets, the screen refuses.
	 */
	@Test
	public void bombReachesMatchingUserAndCostsDiamonds() throws Exception {
		Steps.clubTab(d, "13800000001");
		d.click(R.id.bomb_btn);
		assertTrue(d.runUntil(() -> d.onScreen(CreateBombRangeActivity.class) && d.shows("当前附近30km内共有4名台球爱好者"), 5000));
		d.click("5km");
		assertTrue(d.runUntil(() -> d.onScreen(CreateBombDetailActivity.class) && d.shows("炸弹目标4名符合要求的会员"), 5000));
		d.click("女");
		assertTrue(d.runUntil(() -> d.shows("炸弹目标1名符合要求的会员"), 5000));
		d.type(R.id.create_bomb_detail_bombnum_et, "3");
		assertEquals("超过最大投放人数", ShadowToast.getTextOfLatestToast());
		d.type(R.id.create_bomb_detail_bombvalue_et, "10");
		assertTrue(d.shows("确定投放(花费10"));
		d.click(R.id.create_bomb_detail_commit_view);
		assertEquals("请写一句广告语再投放吧!", ShadowToast.getTextOfLatestToast());
		d.type(R.id.create_bomb_detail_ad_et, "周末来人民广场打九球");
		d.click(R.id.create_bomb_detail_commit_view);
		assertTrue(d.runUntil(() -> d.onScreen(BombAnimActivity.class), 5000));
		assertEquals("炸弹投放成功", ShadowToast.getTextOfLatestToast());

		Peer rain = new Peer(d.server).logIn("13800000002");
		JSONArray got = rain.callOk("/boom/getboomlist/", "start", "0", "pageNum", "20").getJSONArray("list");
		assertEquals(1, got.size());
		assertEquals("周末来人民广场打九球", got.getJSONObject(0).getJSONObject("info").getString("adContent"));
		assertEquals(10001, got.getJSONObject(0).getLongValue("boomUid"));
		Peer coach = new Peer(d.server).logIn("13800000003");
		assertEquals(0, coach.callOk("/boom/getboomlist/").getJSONArray("list").size());

		Steps.home(d);
		d.click(R.id.main_tab_me);
		assertTrue(d.runUntil(() -> d.shows("490"), 5000));
	}

	/** A bomb without a range limit takes the count the user types and goes out. */
	@Test
	public void unlimitedBombIsSent() throws Exception {
		Steps.clubTab(d, "13800000001");
		d.click(R.id.bomb_btn);
		assertTrue(d.runUntil(() -> d.onScreen(CreateBombRangeActivity.class), 5000));
		d.click(R.id.create_bomb_range_tv_nor);
		assertTrue(d.runUntil(() -> d.onScreen(CreateBombDetailActivity.class), 5000));
		d.type(R.id.create_bomb_detail_bombnum_et, "2");
		d.type(R.id.create_bomb_detail_bombvalue_et, "10");
		d.type(R.id.create_bomb_detail_ad_et, "周末来人民广场打九球");
		d.click(R.id.create_bomb_detail_commit_view);
		assertTrue(d.runUntil(() -> d.onScreen(BombAnimActivity.class), 5000));
		assertEquals("炸弹投放成功", ShadowToast.getTextOfLatestToast());
	}

	/** A bomb 阿杰 sent from his phone is in 小雨's bomb history; she defuses it and gets its diamonds. */
	@Test
	public void receivedBombIsDefusedFromHistory() throws Exception {
		Peer jie = new Peer(d.server).logIn("13800000001");
		jie.callOk("/boom/addboom/", "lat", "31.2324", "lon", "121.4692", "alt", "0", "dis", "5000", "vip", "0",
				"gender", "1", "boomNum", "1", "diamond", "10", "adContent", "今晚约球", "areaType", "1", "city", "");

		Steps.clubTab(d, "13800000002");
		d.click(R.id.bomb_btn);
		assertTrue(d.runUntil(() -> d.onScreen(CreateBombRangeActivity.class), 3000));
		d.click("历史纪录");
		assertTrue(d.runUntil(() -> d.onScreen(BombRecordActivity.class) && d.shows("立即拆除"), 5000));
		assertTrue(d.shows("阿杰") && d.shows("共收到1枚炸弹，获得0钻石"));
		d.click("立即拆除");
		assertTrue(d.runUntil(() -> "拆弹成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertTrue(d.runUntil(() -> d.shows("共收到1枚炸弹，获得10钻石") && d.shows("今晚约球"), 5000));
		assertTrue(d.texts().toString(), d.texts().toString().contains("您获得奖励10"));

		Steps.home(d);
		d.click(R.id.main_tab_me);
		assertTrue(d.runUntil(() -> d.shows("2010"), 5000));
	}
}
