package tv.vellator.heiba.me;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tv.vellator.heiba.AppDriver;
import tv.vellator.heiba.Peer;
import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.activity.buactivity.HomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.chat.ChatActivity_Single;
import tv.vellator.heiba.ui.activity.buactivity.group.GroupHomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.mall.DiamondMallActivity;
import tv.vellator.heiba.ui.activity.buactivity.mall.VIPMallActivity;
import tv.vellator.heiba.ui.activity.buactivity.me.LittleMoneyTopUpActivity;
import tv.vellator.heiba.ui.activity.buactivity.me.MeEditActivity;
import tv.vellator.heiba.ui.activity.buactivity.me.MyVisitorListActivity;
import tv.vellator.heiba.ui.activity.buactivity.me.WithDrawalActivity;
import tv.vellator.heiba.ui.activity.buactivity.redenvelope.RedEnvelopeActivity;
import tv.vellator.heiba.ui.activity.buactivity.redenvelope.RedEnvelopePayActivity;
import tv.vellator.heiba.ui.h5.activity.X5WebActivity;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallet and the mall from the Me tab: buying with the balance, top-ups through a provider
 * (which never pay here), withdrawals, VIP, the gift box and its reward, red envelopes in a chat,
 * the balance's ledger.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends MeTestBase {

	@Test
	public void diamondsBoughtFromTheBalanceChangeBothFigures() {
		// 星哥 starts with ￥50.00 and 30000 diamonds
		meTab("13800000005");
		assertEquals("￥50.00", text(R.id.little_money_num));
		assertEquals("30000", text(R.id.diamon_num));
		d.click(R.id.diamon_btn);
		assertTrue(d.runUntil(() -> d.onScreen(DiamondMallActivity.class) && d.shows("60"), 5000));
		d.click(R.id.mall_diamond_commit_tv);
		assertEquals("请选择购买额度", ShadowToast.getTextOfLatestToast());
		GridView grid = d.view(R.id.mall_diamond_gridview);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		d.click(R.id.mall_diamond_commit_tv);
		assertEquals("请选择一个支付渠道", ShadowToast.getTextOfLatestToast());
		d.click(R.id.date_payorder_change_cb);
		d.click(R.id.mall_diamond_commit_tv);
		assertTrue(d.runUntil(() -> d.dialogTexts().contains("钻石购买成功") && d.shows("当前余额：30060"), 5000));
		d.back();
		assertTrue(d.onScreen(HomePageActivity.class));
		assertEquals("￥44.00", text(R.id.little_money_num));
		assertEquals("30060", text(R.id.diamon_num));
	}

	@Test
	public void topUpThroughAProviderEndsUnpaid() {
		meTab("13800000005");
		d.click(R.id.little_money_btn);
		assertTrue(d.runUntil(() -> d.onScreen(LittleMoneyTopUpActivity.class) && d.shows("￥50.00元")
				&& ((GridView) d.view(R.id.money_grid)).getAdapter().getCount() == 3, 5000));
		d.click(R.id.ok_btn);
		assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
		// a cell of the grid (on a phone's screen, 320x470 dp) puts its amount in the box
		d.clickItem(R.id.money_grid, 0);
		assertEquals("10", text(R.id.money_edit));
		d.click(R.id.ok_btn);
		// Alipay (WeChat is not installed) answers that the order is not paid
		assertTrue(d.runUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
		d.run(300);
		assertTrue(d.shows("￥50.00元"));
		d.back();
		assertEquals("￥50.00", text(R.id.little_money_num));
	}

	@Test
	public void topUpOfAnAmountWithCentsIsOrderedInFull() {
		meTab("13800000005");
		d.click(R.id.little_money_btn);
		assertTrue(d.runUntil(() -> d.onScreen(LittleMoneyTopUpActivity.class)
				&& ((GridView) d.view(R.id.money_grid)).getAdapter().getCount() == 3, 5000));
		// ￥1.15 typed in the box is an order of 115 fen
		d.type(R.id.money_edit, "1.15");
		d.click(R.id.ok_btn);
		assertTrue(d.runUntil(() -> d.server.store().table("payOrders").first(o -> true) != null, 5000));
		assertEquals(115, d.server.store().table("payOrders").first(o -> true).getLongValue("amount"));
	}

	@Test
	public void withdrawalWithoutRealNameShowsTheConditions() {
		meTab("13800000005");
		d.click(R.id.little_money_rel);
		assertTrue(d.runUntil(() -> d.shows("零钱明细") && d.shows("￥50.00"), 5000));
		d.click(R.id.withdrawal_btn);
		assertTrue(d.runUntil(() -> d.onScreen(WithDrawalActivity.class)
				&& d.dialogTexts().contains("提现需满足以下条件"), 5000));
		assertEquals(View.VISIBLE, d.dialog().findViewById(R.id.go_auth).getVisibility());
		assertFalse(d.view(R.id.apply_btn).isClickable());
	}

	@Test
	public void vipBoughtFromTheBalanceOpensWhoViewedMe() {
		meTab("13800000005");
		d.click(R.id.whoseeme_rel);
		assertTrue(d.dialogTexts().contains("查看谁看过我是VIP专属特权之一"));
		d.dialog().dismiss();
		d.click(R.id.edit_text);
		assertTrue(d.runUntil(() -> d.onScreen(MeEditActivity.class), 5000));
		d.click(R.id.upgrade_vip_btn);
		assertTrue(d.runUntil(() -> d.onScreen(VIPMallActivity.class)
				&& ((GridView) d.view(R.id.mall_vip_gridview)).getAdapter().getCount() == 3, 5000));
		GridView grid = d.view(R.id.mall_vip_gridview);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		d.click(R.id.date_payorder_change_cb);
		d.click(R.id.mall_vip_commit_tv);
		assertTrue(d.runUntil(() -> d.dialogTexts().contains("购买VIP成功") && d.shows("￥20"), 5000));
		d.back();
		d.back();
		// the editor's fee is figured anew for a VIP, so it asks whether to drop the "change"
		assertTrue(d.dialogTexts().contains("个人信息被修改，你确定要舍弃吗？"));
		d.clickInDialog(R.id.dialog_ok_btn);
		d.settle();
		assertTrue(d.onScreen(HomePageActivity.class));
		assertEquals("￥20.00", text(R.id.little_money_num));
		d.click(R.id.whoseeme_rel);
		assertTrue(d.runUntil(() -> d.onScreen(MyVisitorListActivity.class), 5000));
	}

	@Test
	public void giftBoxShowsGiftsAndTheRewardConditions() throws Exception {
		// 星哥 gives 教练老周 four cues (2000 diamonds) from his phone
		Peer star = new Peer(d.server).logIn("13800000005");
		assertEquals(0, star.call("/home/sendgift/", "giftId", "3", "targetUid", "10003", "num", "4",
				"msg", "加油").getIntValue("error_code"));
		meTab("13800000003");
		assertTrue(d.runUntil(() -> "1".equals(text(R.id.gift_num)), 5000));
		d.click(R.id.gift_btn);
		assertTrue(d.runUntil(() -> d.shows("收到打赏累计价值为 2000") && d.shows("星哥") && d.shows("加油"), 5000));
		assertTrue(d.view(R.id.apply_reward_btn).isClickable());
		d.click(R.id.apply_reward_btn);
		assertTrue(d.runUntil(() -> d.shows("￥100.00") && d.dialogTexts().contains("申请奖励需满足以下条件"), 5000));
		// no real-name certification yet: the way to it is offered instead
		assertEquals(View.VISIBLE, d.dialog().findViewById(R.id.go_auth).getVisibility());
	}

	@Test
	public void redEnvelopeSentInChatIsOpenedByTheFriend() {
		// 阿杰 (￥120.50, 500 diamonds) gives 小雨 (￥0.00) a cue, then a red envelope of ￥1.00, in their chat
		assertTrue(d.logIn("13800000001", "heiba123"));
		d.startServices();
		openChatWith(10002L);
		plusMenu("打赏");
		View popup = shadowOf(d.app()).getLatestPopupWindow().getContentView();
		GridView gifts = popup.findViewById(R.id.send_gift_grid);
		assertTrue(d.runUntil(() -> gifts.getChildCount() == 3, 5000));
		gifts.performItemClick(gifts.getChildAt(0), 0, 0);
		d.click(popup.findViewById(R.id.send_gift_ok));
		// his own chat shows what he sent: the server pushes it to him too
		assertTrue(d.runUntil(() -> d.shows("再次赠送"), 5000));
		plusMenu("红包");
		assertTrue(d.runUntil(() -> d.onScreen(RedEnvelopeActivity.class), 5000));
		d.run(300);
		// an amount typed and wiped out again can't be sent
		d.type(R.id.money_total_edit, "1");
		d.type(R.id.money_total_edit, "");
		assertFalse(d.view(R.id.send_envelope_btn).isEnabled());
		d.type(R.id.money_total_edit, "1");
		sendAndPayEnvelope();

		// 小雨 logs in on this phone (a new process), opens the chat and the envelope
		d.freshProcess();
		assertTrue(d.logIn("13800000002", "heiba123"));
		d.startServices();
		d.run(1000);
		d.click(R.id.main_tab_me);
		assertTrue(d.runUntil(() -> "￥0.00".equals(text(R.id.little_money_num)), 5000));
		openChatWith(10001L);
		openEnvelopeOfAjie();
		d.back();
		d.back();
		// the Me tab pulled down to refresh
		((PullToRefreshBase<?>) d.view(R.id.me_container_pull)).doPullRefreshing(true, 0);
		assertTrue(d.runUntil(() -> "￥1.00".equals(text(R.id.little_money_num)), 5000));
	}

	@Test
	public void redEnvelopeWithCentsTakesTheAmountTyped() {
		// 阿杰 (￥120.50) gives 小雨 a red envelope of ￥1.15 in their chat
		envelopeForm("13800000001", 10002L);
		d.type(R.id.money_total_edit, "1.15");
		sendAndPayEnvelope();
		d.back();
		d.click(R.id.main_tab_me);
		((PullToRefreshBase<?>) d.view(R.id.me_container_pull)).doPullRefreshing(true, 0);
		assertTrue(d.runUntil(() -> "￥119.35".equals(text(R.id.little_money_num)), 5000));
	}

	@Test
	public void redEnvelopeLeftUnpaidByAlipayCanBePaidAgain() {
		// 小雨 (￥0.00) gives 阿杰 a red envelope of ￥1.00; Alipay does not pay it here
		envelopeForm("13800000002", 10001L);
		d.type(R.id.money_total_edit, "1");
		d.click(R.id.send_envelope_btn);
		assertTrue(d.runUntil(() -> d.onScreen(RedEnvelopePayActivity.class) && d.view(R.id.zhifubao_rel).isShown(), 5000));
		d.click(R.id.zhifubao_cb);
		d.click(R.id.pay_btn);
		assertTrue(d.runUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
		d.run(300);
		assertTrue(d.view(R.id.pay_btn).isEnabled());
	}

	@Test
	public void redEnvelopeSentInAGroupIsOpenedByAMember() {
		// 阿杰 sends 上海九球交流群 a lucky red envelope of ￥2.00 in two shares
		assertTrue(d.logIn("13800000001", "heiba123"));
		d.startServices();
		openGroupChat();
		plusMenu("红包");
		assertTrue(d.runUntil(() -> d.onScreen(RedEnvelopeActivity.class) && d.shows("当前为拼手气红包，改为普通红包"), 5000));
		d.run(300);
		// with the count left empty, the envelope can't be sent
		d.type(R.id.money_total_edit, "2");
		assertFalse(d.view(R.id.send_envelope_btn).isEnabled());
		d.type(R.id.envelope_num_edit, "2");
		sendAndPayEnvelope();

		// 小雨, a member, opens it on this phone (a new process)
		d.freshProcess();
		assertTrue(d.logIn("13800000002", "heiba123"));
		d.startServices();
		d.run(1000);
		openGroupChat();
		openEnvelopeOfAjie();
	}

	/** Sends the envelope filled in, pays it from the balance (￥120.50) and sees it in his own chat. */
	private void sendAndPayEnvelope() {
		d.click(R.id.send_envelope_btn);
		assertTrue(d.runUntil(() -> d.onScreen(RedEnvelopePayActivity.class) && d.shows("￥120.50"), 5000));
		d.click(R.id.pay_btn);
		assertTrue(d.runUntil(() -> d.onScreen(ChatActivity_Single.class) && d.shows("小小红包，略表心意！"), 5000));
	}

	/** Logs the given user in and opens the red envelope form in his chat with uid. */
	private void envelopeForm(String phone, long uid) {
		assertTrue(d.logIn(phone, "heiba123"));
		d.startServices();
		openChatWith(uid);
		plusMenu("红包");
		assertTrue(d.runUntil(() -> d.onScreen(RedEnvelopeActivity.class), 5000));
		d.run(300);
	}

	/** Opens 阿杰's envelope in the chat shown and takes a share. */
	private void openEnvelopeOfAjie() {
		assertTrue(d.runUntil(() -> d.shows("小小红包，略表心意！"), 5000));
		d.view(R.id.chat_red_envelope_ll).performClick();
		assertTrue(d.runUntil(() -> d.dialogTexts().contains("阿杰"), 5000));
		assertTrue(d.clickInDialog(R.id.split_red_envelope_img));
		assertTrue(d.runUntil(() -> d.shows("红包详情"), 5000));
	}

	/** Opens the chat of 上海九球交流群 from the group's home page. */
	private void openGroupChat() {
		Intent group = new Intent(d.app(), GroupHomePageActivity.class);
		group.putExtra("gid", "1");
		d.start(group);
		d.run(500);
		d.click(R.id.group_bottom_ll_1);
		assertTrue(d.runUntil(() -> d.onScreen(ChatActivity_Single.class) && d.shows("上海九球交流群"), 5000));
	}

	/** Opens the chat with a user as the contact list does. */
	private void openChatWith(long uid) {
		d.startChat(uid);
		d.run(1000);
	}

	/** Taps the cell with the label in the chat's plus panel. */
	private void plusMenu(String label) {
		GridView menu = d.view(R.id.chat_op_plus_panel_view);
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			View cell = menu.getAdapter().getView(i, null, menu);
			if (AppDriver.texts(cell).contains(label)) {
				menu.performItemClick(cell, i, i);
			}
		}
	}

	@Test
	public void ledgerListsWhatTheBalancePaid() throws Exception {
		// 星哥 bought 60 diamonds (￥6.00) with his balance on another phone
		Peer star = new Peer(d.server).logIn("13800000005");
		assertEquals(0, star.call("/account/pay/money-buy", "pType", "0", "productId", "1001")
				.getIntValue("error_code"));
		meTab("13800000005");
		d.click(R.id.little_money_rel);
		assertTrue(d.runUntil(() -> d.shows("零钱明细") && d.shows("￥44.00"), 5000));
		d.click("零钱明细");
		assertTrue(d.runUntil(() -> d.onScreen(X5WebActivity.class) && loadedUrl(d.current().getWindow().getDecorView())
				!= null, 5000));
		String url = loadedUrl(d.current().getWindow().getDecorView());
		try (java.io.InputStream in = new java.net.URL(url).openStream()) {
			String page = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
			assertTrue(page, page.contains("购买钻石 -6.00"));
		}
	}

	/** The address the web screen's page view loaded, or null. */
	private static String loadedUrl(View v) {
		if (v instanceof android.webkit.WebView) {
			return shadowOf((android.webkit.WebView) v).getLastLoadedUrl();
		}
		for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
			String url = loadedUrl(((android.view.ViewGroup) v).getChildAt(i));
			if (url != null) {
				return url;
			}
		}
		return null;
	}
}
