/*
 * Stand-in for the app's server (tv.vellator.heiba): the wallet and the mall (a billing stand-in
 * for what is paid through a provider: such orders stay unpaid, see PayApi).
 */
package heibastub;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The user's own money: the balance ("money", in fen) and the diamonds of the user row.
 * <ul>
 * <li>Products are the seed's "mallProducts" {id, pType (0 diamonds, 1 VIP, 2 balance top-up),
 * productId, name, rmb (yuan), diamond | days, status}: ACCOUNT_PAY_ANDROID_PRODUCTS,
 * ACCOUNT_PAY_VIP_GOODSLIST, ACCOUNT_PAY_MONEY_PRODUCTS; orders through WeChat Pay or Alipay are
 * priced here ({@link #amount}) and stay unpaid (PayApi).</li>
 * <li>ACCOUNT_PAY_MONEY_BUY (pType, productId): diamonds or VIP days bought with the balance
 * (10193 when it is short).</li>
 * <li>WALLET_INFO; WALLET_DRAW_MONEY (channelId, amount): needs real-name status 1 (10192), a
 * balance of 100 yuan (10201) that covers the amount (10193), and no withdrawal still open
 * (10197); the amount leaves the balance at once, as a row of "withdrawals" {uid, channelId,
 * amount, status 0 open, ctime}. WALLET_APPLY_REWARD: the gift diamonds received and not yet
 * applied for (at least 2000, 10196), real-name status 1, none open (10203): a row of
 * "rewardApplies" {uid, diamond, money = diamond / 20 yuan, status 0 open, ctime}.</li>
 * <li>GIFT_MYLIST (direct 1 received / 0 sent): the rows of "giftRecords" (HomeGiftApi), with
 * targetUid the other side.</li>
 * <li>Red envelopes, rows of "redPackages" {rpId, uid, rpType 1 a user / 2 a group, moneyType
 * 0 equal / 1 random shares, targetId, maxNum, moneyNum (fen), shares [fen...], title, lockCode,
 * status 1 open / 2 all taken / 3 expired, ctime, finishTime} and "redPackageOpens" {rpId, uid,
 * money, ctime}: REDPACKAGE_CREATE takes the money from the balance and sends the envelope into
 * the chat (module "redPackage", msgType 6), REDPACKAGE_INFO, REDPACKAGE_OPEN adds the share to
 * the opener's balance, REDPACKAGE_RESEND sends it into the chat again. An envelope not taken
 * within a day expires and what is left goes back to the sender.</li>
 * </ul>
 */
class WalletApi extends PayApi {

	/** DError codes. */
	static final int VIP_GOODS_WRONG = 10082;
	static final int NO_REAL_NAME = 10192;
	static final int MONEY_SHORT = 10193;
	static final int REWARD_SHORT = 10196;
	static final int DRAW_OPEN = 10197;
	static final int MONEY_UNDER_100 = 10201;
	static final int REWARD_OPEN = 10203;
	static final int RP_NUM = 10226;
	static final int RP_MAX = 10227;
	static final int RP_MIN = 10228;
	static final int RP_SHARE_MAX = 10229;
	static final int RP_NOT_MINE = 10230;
	static final int RP_OVER = 10231;
	static final int RP_TAKEN = 10232;
	static final int RP_NOT_FOR_ME = 10233;
	static final int RP_NOT_MY_GROUP = 10234;
	static final int RP_EQUAL_WRONG = 10236;

	/** The least balance one may withdraw from, in fen (100 yuan). */
	static final long DRAW_MIN_BALANCE = 10000;
	/** The least gift diamonds a reward is applied for; 20 diamonds make a yuan. */
	static final long REWARD_MIN_DIAMONDS = 2000;
	static final long DIAMONDS_PER_YUAN = 20;
	/** Red envelope limits: shares, the total and one share, in fen. */
	static final int RP_MAX_NUM = 100;
	static final long RP_MAX_TOTAL = 500000;
	static final long RP_MIN_SHARE = 1;
	static final long RP_MAX_SHARE = 20000;
	static final long RP_LIFE_MS = 24L * 3600 * 1000;

	private final Random random = new Random();

	@Override
	public void register(Http http) {
		super.register(http);
		HeibaServer server = http.server();
		Store store = server.store;
		pages(http, store);

		// ACCOUNT_PAY_ANDROID_PRODUCTS -> products [{id, productId, name, rmb, diamond}]
		http.route("/account/pay/android-products", req -> {
			req.uid();
			return Views.out("products", products(store, 0));
		});

		// ACCOUNT_PAY_VIP_GOODSLIST -> list [{id, productId, name, rmb, days}]
		http.route("/account/pay/vip-goodslist", req -> {
			req.uid();
			return Views.out("list", products(store, 1));
		});

		// ACCOUNT_PAY_MONEY_PRODUCTS -> products: the top-up amounts offered
		http.route("/account/pay/money-products/", req -> {
			req.uid();
			return Views.out("products", products(store, 2));
		});

		// ACCOUNT_PAY_MONEY_BUY: pType (0 diamonds, 1 VIP), productId; paid from the balance
		http.route("/account/pay/money-buy", req -> {
			JSONObject user = store.user(req.uid());
			String pType = req.need("pType");
			JSONObject product = product(store, pType, req.need("productId"));
			if (product == null || "2".equals(pType)) {
				throw new ApiError("1".equals(pType) ? VIP_GOODS_WRONG : ApiError.MISS_PARAM,
						"no product " + pType + "/" + req.get("productId"));
			}
			long price = product.getLongValue("rmb") * 100;
			take(user, "money", price, MONEY_SHORT);
			if ("0".equals(pType)) {
				give(user, "diamond", product.getLongValue("diamond"));
			} else {
				addVipDays(user, product.getIntValue("days"));
			}
			JSONObject order = new JSONObject();
			order.put("uid", user.getLongValue("uid"));
			order.put("pType", pType);
			order.put("productId", product.getString("productId"));
			order.put("channelId", 0);
			order.put("amount", price);
			order.put("status", 1);
			order.put("ctime", Store.now());
			store.table("payOrders").put(order);
			JSONObject out = new JSONObject();
			out.put("money", user.getLongValue("money"));
			out.put("diamond", user.getLongValue("diamond"));
			return out;
		});

		// WALLET_INFO -> data {uid, moneyDrawStatus, totalGiftDiamond, leftGiftDiamond,
		// currMaxSendId, applyRewardStatus, rcvNum}
		http.route("/wallet/info/", req -> {
			long uid = req.uid();
			JSONObject data = new JSONObject();
			data.put("uid", uid);
			data.put("moneyDrawStatus", pendingWithdrawal(store, uid) == null ? 0 : 1);
			data.put("applyRewardStatus", pendingReward(store, uid) == null ? 0 : 1);
			long applied = appliedUpTo(store, uid);
			long total = 0;
			long maxId = 0;
			long left = 0;
			long num = 0;
			for (JSONObject g : received(store, uid)) {
				total += g.getLongValue("diamond");
				maxId = Math.max(maxId, g.getLongValue("id"));
				if (g.getLongValue("id") > applied) {
					left += g.getLongValue("diamond");
					num += Math.max(1, g.getLongValue("num"));
				}
			}
			data.put("totalGiftDiamond", total);
			data.put("leftGiftDiamond", left);
			data.put("currMaxSendId", maxId);
			data.put("rcvNum", num);
			return Views.out("data", data);
		});

		// WALLET_DRAW_MONEY: channelId (18 WeChat, 16 Alipay), amount (fen)
		http.route("/wallet/draw-money/", req -> {
			long uid = req.uid();
			JSONObject user = store.user(uid);
			int channelId = (int) req.needNum("channelId");
			if (channelId != WECHAT && channelId != ALIPAY) {
				throw new ApiError(ApiError.MISS_PARAM, "channelId " + channelId);
			}
			long amount = req.needNum("amount");
			if (amount <= 0) {
				throw new ApiError(ApiError.MISS_PARAM, "amount " + amount);
			}
			if (MeApi.realNameStatus(user) != MeApi.APPROVED) {
				throw new ApiError(NO_REAL_NAME);
			}
			if (pendingWithdrawal(store, uid) != null) {
				throw new ApiError(DRAW_OPEN);
			}
			if (user.getLongValue("money") < DRAW_MIN_BALANCE) {
				throw new ApiError(MONEY_UNDER_100);
			}
			take(user, "money", amount, MONEY_SHORT);
			JSONObject row = new JSONObject();
			row.put("uid", uid);
			row.put("channelId", channelId);
			row.put("amount", amount);
			row.put("status", 0);
			row.put("ctime", Store.now());
			store.table("withdrawals").put(row);
			return null;
		});

		// WALLET_APPLY_REWARD: the gift diamonds not yet applied for become a reward application
		http.route("/wallet/apply-reward/", req -> {
			long uid = req.uid();
			if (MeApi.realNameStatus(store.user(uid)) != MeApi.APPROVED) {
				throw new ApiError(NO_REAL_NAME);
			}
			if (pendingReward(store, uid) != null) {
				throw new ApiError(REWARD_OPEN);
			}
			long applied = appliedUpTo(store, uid);
			long left = 0;
			long maxId = applied;
			for (JSONObject g : received(store, uid)) {
				if (g.getLongValue("id") > applied) {
					left += g.getLongValue("diamond");
					maxId = Math.max(maxId, g.getLongValue("id"));
				}
			}
			if (left < REWARD_MIN_DIAMONDS) {
				throw new ApiError(REWARD_SHORT);
			}
			JSONObject row = new JSONObject();
			row.put("uid", uid);
			row.put("diamond", left);
			row.put("money", left * 100 / DIAMONDS_PER_YUAN);
			row.put("upToId", maxId);
			row.put("status", 0);
			row.put("ctime", Store.now());
			store.table("rewardApplies").put(row);
			return null;
		});

		// GIFT_MYLIST: direct (1 received, 0 sent), start, pageNum -> list (mygift/RelatedGift), the
		// newest first
		http.route("/gift/mylist/", req -> {
			long uid = req.uid();
			boolean in = req.num("direct", 1) == 1;
			List<JSONObject> rows = in ? received(store, uid)
					: store.table("giftRecords").find(g -> g.getLongValue("uid") == uid);
			rows.sort(Comparator.comparingLong((JSONObject g) -> g.getLongValue("id")).reversed());
			JSONArray list = new JSONArray();
			for (JSONObject g : Views.page(rows, req, 0)) {
				JSONObject item = new JSONObject();
				// as the list's owner sees it: uid is me, targetUid the other side
				item.put("sendId", g.getLongValue("id"));
				item.put("uid", uid);
				item.put("targetUid", in ? g.getLongValue("uid") : g.getLongValue("targetUid"));
				item.put("giftId", g.getLongValue("giftId"));
				item.put("num", Math.max(1, g.getIntValue("num")));
				item.put("msg", g.getString("msg"));
				item.put("ctime", g.getString("ctime"));
				item.put("gDirect", in ? 1 : 0);
				item.put("areaType", "master".equals(g.getString("kind")) ? 1 : 0);
				item.put("status", 1);
				item.put("exchangeStatus", 0);
				list.add(item);
			}
			return Views.out("list", list);
		});

		// REDPACKAGE_CREATE: rpType, moneyType, targetId, maxNum, moneyNum (fen), title, lockCode
		http.route("/redpackage/create/", req -> {
			long uid = req.uid();
			JSONObject user = store.user(uid);
			String lockCode = req.get("lockCode", "");
			if (lockCode.length() > 0) {
				JSONObject same = store.table("redPackages").first(r -> r.getLongValue("uid") == uid
						&& lockCode.equals(r.getString("lockCode")));
				if (same != null) {
					return created(same);
				}
			}
			int rpType = (int) req.needNum("rpType");
			int moneyType = (int) req.num("moneyType", 0);
			long targetId = req.needNum("targetId");
			int maxNum = (int) req.num("maxNum", 1);
			long total = req.needNum("moneyNum");
			if (rpType == 1) {
				store.user(targetId);
				if (targetId == uid || maxNum != 1) {
					throw new ApiError(RP_NUM, "a user's envelope has one share");
				}
			} else if (rpType == 2) {
				if (store.table("groupMembers").first(m -> m.getLongValue("gid") == targetId
						&& m.getLongValue("uid") == uid) == null) {
					throw new ApiError(RP_NOT_MY_GROUP);
				}
			} else {
				throw new ApiError(ApiError.MISS_PARAM, "rpType " + rpType);
			}
			if (maxNum <= 0 || maxNum > RP_MAX_NUM) {
				throw new ApiError(RP_NUM);
			}
			if (total > RP_MAX_TOTAL) {
				throw new ApiError(RP_MAX);
			}
			if (total < maxNum * RP_MIN_SHARE) {
				throw new ApiError(RP_MIN);
			}
			if (moneyType == 0 && total % maxNum != 0) {
				throw new ApiError(RP_EQUAL_WRONG);
			}
			JSONArray shares = shares(total, maxNum, moneyType == 1);
			for (Object s : shares) {
				if (((Number) s).longValue() > RP_MAX_SHARE) {
					throw new ApiError(RP_SHARE_MAX);
				}
			}
			take(user, "money", total, MONEY_SHORT);
			JSONObject rp = new JSONObject();
			rp.put("uid", uid);
			rp.put("rpType", rpType);
			rp.put("moneyType", moneyType);
			rp.put("targetId", targetId);
			rp.put("maxNum", maxNum);
			rp.put("moneyNum", total);
			rp.put("shares", shares);
			String title = req.get("title", "");
			rp.put("title", title.trim().length() == 0 ? "小小红包，略表心意！" : title);
			rp.put("lockCode", lockCode);
			rp.put("status", 1);
			rp.put("ctime", Store.now());
			rp.put("finishTime", "");
			store.table("redPackages").put(rp);
			rp.put("rpId", rp.getLongValue("id"));
			send(server, rp);
			return created(rp);
		});

		// REDPACKAGE_INFO: rpId -> info, userInfos (the sender)
		http.route("/redpackage/info/", req -> {
			long uid = req.uid();
			JSONObject rp = envelope(store, req.needNum("rpId"));
			mayOpen(store, rp, uid, false);
			JSONObject out = new JSONObject();
			out.put("info", info(store, rp, uid));
			out.put("userInfos", Views.uinfos(store, java.util.Collections.singletonList(rp.getLongValue("uid"))));
			return out;
		});

		// REDPACKAGE_OPEN: rpId; the share goes to the opener's balance
		http.route("/redpackage/open/", req -> {
			long uid = req.uid();
			JSONObject rp = envelope(store, req.needNum("rpId"));
			mayOpen(store, rp, uid, true);
			long rpId = rp.getLongValue("rpId");
			if (store.table("redPackageOpens").first(o -> o.getLongValue("rpId") == rpId
					&& o.getLongValue("uid") == uid) != null) {
				throw new ApiError(RP_TAKEN);
			}
			if (rp.getIntValue("status") != 1) {
				throw new ApiError(RP_OVER);
			}
			List<JSONObject> opens = opens(store, rpId);
			long share = rp.getJSONArray("shares").getLongValue(opens.size());
			JSONObject open = new JSONObject();
			open.put("rpId", rpId);
			open.put("uid", uid);
			open.put("money", share);
			open.put("ctime", Store.now());
			store.table("redPackageOpens").put(open);
			give(store.user(uid), "money", share);
			if (opens.size() + 1 >= rp.getIntValue("maxNum")) {
				rp.put("status", 2);
				rp.put("finishTime", Store.now());
			}
			JSONObject out = new JSONObject();
			out.put("money", share);
			out.put("info", info(store, rp, uid));
			return out;
		});

		// REDPACKAGE_RESEND: rpId; the sender sends an envelope still open into the chat again
		http.route("/redpackage/resend/", req -> {
			long uid = req.uid();
			JSONObject rp = envelope(store, req.needNum("rpId"));
			if (rp.getLongValue("uid") != uid) {
				throw new ApiError(RP_NOT_MINE);
			}
			if (rp.getIntValue("status") != 1) {
				throw new ApiError(RP_OVER);
			}
			send(server, rp);
			return null;
		});
	}

	/** The wallet's pages (X5WebActivity): an envelope's details, the balance's lines, reward applications. */
	private static void pages(Http http, Store store) {
		// 红包详情: who opened how much; the sender may send it into the chat again
		http.route("/h5/redpackage/view/", req -> {
			long me = req.uidOrZero();
			JSONObject rp = store.table("redPackages").get(req.num("rpId", 0));
			if (rp == null) {
				return Reply.html(404, StartApi.page("红包详情", "<p>红包不存在</p>"));
			}
			JSONObject sender = store.user(rp.getLongValue("uid"));
			StringBuilder b = new StringBuilder(StartApi.BRIDGE);
			b.append("<p>").append(Reply.esc(sender.getString("nick"))).append("的红包：")
					.append(Reply.esc(rp.getString("title"))).append("</p>\n");
			List<JSONObject> opens = opens(store, rp.getLongValue("rpId"));
			b.append("<p>已领取").append(opens.size()).append("/").append(rp.getIntValue("maxNum")).append("个，共")
					.append(yuan(rp.getLongValue("moneyNum"))).append("元</p>\n<ul>\n");
			for (JSONObject o : opens) {
				JSONObject u = store.table("users").get(o.getLongValue("uid"));
				b.append("<li>").append(Reply.esc(u == null ? "" : u.getString("nick"))).append(" ")
						.append(yuan(o.getLongValue("money"))).append("元 ").append(Reply.esc(o.getString("ctime")))
						.append("</li>\n");
			}
			b.append("</ul>\n");
			if (rp.getLongValue("uid") == me && rp.getIntValue("status") == 1) {
				b.append("<p><button onclick=\"heiba('HeibaApp/redpackage/resend/', {rpId: ")
						.append(rp.getLongValue("rpId")).append("})\">再次发送</button></p>\n");
			}
			return Reply.html(StartApi.page("红包详情", b.toString()));
		});

		// 零钱明细: what came into and went out of my balance
		http.route("/h5/order/wallet_line/", req -> {
			long me = req.uidOrZero();
			List<String[]> lines = new ArrayList<String[]>();
			for (JSONObject o : store.table("payOrders").find(o -> o.getLongValue("uid") == me && o.getIntValue("status") == 1)) {
				boolean topUp = "2".equals(o.getString("pType"));
				lines.add(new String[] { o.getString("ctime"), topUp ? "充值" : "0".equals(o.getString("pType")) ? "购买钻石" : "购买VIP",
						(topUp ? "+" : "-") + yuan(o.getLongValue("amount")) });
			}
			for (JSONObject w : store.table("withdrawals").find(w -> w.getLongValue("uid") == me)) {
				lines.add(new String[] { w.getString("ctime"), w.getIntValue("status") == 0 ? "提现（处理中）" : "提现",
						"-" + yuan(w.getLongValue("amount")) });
			}
			for (JSONObject r : store.table("redPackages").find(r -> r.getLongValue("uid") == me)) {
				lines.add(new String[] { r.getString("ctime"), "发红包", "-" + yuan(r.getLongValue("moneyNum")) });
			}
			for (JSONObject o : store.table("redPackageOpens").find(o -> o.getLongValue("uid") == me)) {
				lines.add(new String[] { o.getString("ctime"), "领红包", "+" + yuan(o.getLongValue("money")) });
			}
			lines.sort((x, y) -> y[0].compareTo(x[0]));
			return Reply.html(StartApi.page("零钱明细", table(lines, "还没有零钱记录")));
		});

		// 申请记录: my reward applications
		http.route("/h5/wallet/applyreward-list/", req -> {
			long me = req.uidOrZero();
			List<String[]> lines = new ArrayList<String[]>();
			for (JSONObject a : store.table("rewardApplies").find(a -> a.getLongValue("uid") == me)) {
				lines.add(new String[] { a.getString("ctime"), a.getLongValue("diamond") + "钻石",
						yuan(a.getLongValue("money")) + "元 " + (a.getIntValue("status") == 0 ? "审核中" : "已发放") });
			}
			lines.sort((x, y) -> y[0].compareTo(x[0]));
			return Reply.html(StartApi.page("申请记录", table(lines, "还没有申请记录")));
		});
	}

	private static String table(List<String[]> lines, String none) {
		StringBuilder b = new StringBuilder("<ul>\n");
		for (String[] l : lines) {
			b.append("<li>").append(Reply.esc(l[0])).append(" ").append(Reply.esc(l[1])).append(" ")
					.append(Reply.esc(l[2])).append("</li>\n");
		}
		if (lines.isEmpty()) {
			b.append("<li>").append(none).append("</li>\n");
		}
		return b.append("</ul>\n").toString();
	}

	/** Fen as yuan, "1.00". */
	private static String yuan(long fen) {
		return String.format("%d.%02d", fen / 100, Math.abs(fen % 100));
	}

	/** Prices the orders of the mall's products (diamonds, VIP) besides PayApi's top-ups. */
	@Override
	protected long amount(Store store, Req req, String pType, String productId) {
		if ("0".equals(pType) || "1".equals(pType)) {
			JSONObject product = product(store, pType, productId);
			return product == null ? 0 : product.getLongValue("rmb") * 100;
		}
		return super.amount(store, req, pType, productId);
	}

	/** The open withdrawal of uid, or null. */
	static JSONObject pendingWithdrawal(Store store, long uid) {
		return store.table("withdrawals").first(w -> w.getLongValue("uid") == uid && w.getIntValue("status") == 0);
	}

	/** The open reward application of uid, or null. */
	static JSONObject pendingReward(Store store, long uid) {
		return store.table("rewardApplies").first(w -> w.getLongValue("uid") == uid && w.getIntValue("status") == 0);
	}

	/**
	 * Takes amount from a balance of the user row ("money" in fen, or "diamond"); shortCode when it
	 * does not cover it.
	 */
	static void take(JSONObject user, String balance, long amount, int shortCode) {
		long has = user.getLongValue(balance);
		if (has < amount) {
			throw new ApiError(shortCode, balance + " " + has + " < " + amount);
		}
		user.put(balance, has - amount);
	}

	/** Adds amount to a balance of the user row ("money" in fen, or "diamond"). */
	static void give(JSONObject user, String balance, long amount) {
		user.put(balance, user.getLongValue(balance) + amount);
	}

	private static JSONArray products(Store store, int pType) {
		JSONArray list = new JSONArray();
		for (JSONObject p : store.table("mallProducts").find(p -> p.getIntValue("pType") == pType
				&& p.getIntValue("status") == 1)) {
			JSONObject item = new JSONObject();
			item.put("id", String.valueOf(p.getLongValue("id")));
			item.put("productId", p.getString("productId"));
			item.put("name", p.getString("name"));
			item.put("rmb", p.getIntValue("rmb"));
			if (pType == 0) {
				item.put("diamond", p.getLongValue("diamond"));
			} else if (pType == 1) {
				item.put("days", p.getIntValue("days"));
			}
			list.add(item);
		}
		return list;
	}

	private static JSONObject product(Store store, String pType, String productId) {
		return store.table("mallProducts").first(p -> pType.equals(p.getString("pType"))
				&& productId.equals(p.getString("productId")) && p.getIntValue("status") == 1);
	}

	/** VIP for days more, from now or from the end of the VIP one has. */
	private static void addVipDays(JSONObject user, int days) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(Math.max(c.getTimeInMillis(), Store.millis(user.getString("vipExpire"))));
		c.add(Calendar.DAY_OF_MONTH, days);
		user.put("vip", 1);
		user.put("vipFuc", 1);
		user.put("vipExpire", Store.time(c.getTimeInMillis()));
	}

	/** The gifts given to uid (giftRecords), oldest first. */
	private static List<JSONObject> received(Store store, long uid) {
		List<JSONObject> rows = store.table("giftRecords").find(g -> g.getLongValue("targetUid") == uid);
		rows.sort(Comparator.comparingLong((JSONObject g) -> g.getLongValue("id")));
		return rows;
	}

	/** The last giftRecords id a reward was applied for, 0 when none. */
	private static long appliedUpTo(Store store, long uid) {
		long upTo = 0;
		for (JSONObject a : store.table("rewardApplies").find(a -> a.getLongValue("uid") == uid)) {
			upTo = Math.max(upTo, a.getLongValue("upToId"));
		}
		return upTo;
	}

	/** total split into num shares of at least a fen: equal, or random. */
	private JSONArray shares(long total, int num, boolean randomly) {
		JSONArray out = new JSONArray();
		long left = total;
		for (int i = num; i > 0; i--) {
			long share;
			if (i == 1) {
				share = left;
			} else if (!randomly) {
				share = total / num;
			} else {
				// at most twice the mean of what is left, each share at least a fen
				long max = Math.max(RP_MIN_SHARE, Math.min(left - (i - 1) * RP_MIN_SHARE, 2 * left / i));
				share = RP_MIN_SHARE + (max > RP_MIN_SHARE ? (long) (random.nextDouble() * (max - RP_MIN_SHARE)) : 0);
			}
			out.add(share);
			left -= share;
		}
		return out;
	}

	private static JSONObject created(JSONObject rp) {
		return Views.out("rpId", rp.getLongValue("rpId"));
	}

	/** Sends the envelope into the chat of its user or group, from its sender. */
	private static void send(HeibaServer server, JSONObject rp) {
		JSONObject module = new JSONObject();
		module.put("module", "redPackage");
		module.put("type", 1);
		module.put("rpId", rp.getLongValue("rpId"));
		module.put("tip", rp.getString("title"));
		server.im.sendModule(rp.getLongValue("uid"), rp.getIntValue("rpType") == 2 ? "group" : "p2p",
				rp.getLongValue("targetId"), 6, module);
	}

	/** The envelope of rpId, expired (and what is left given back) once a day has passed. */
	private static JSONObject envelope(Store store, long rpId) {
		JSONObject rp = store.table("redPackages").get(rpId);
		if (rp == null) {
			throw new ApiError(RP_OVER, "no envelope " + rpId);
		}
		long made = Store.millis(rp.getString("ctime"));
		if (rp.getIntValue("status") == 1 && made >= 0 && System.currentTimeMillis() - made > RP_LIFE_MS) {
			long taken = 0;
			for (JSONObject o : opens(store, rpId)) {
				taken += o.getLongValue("money");
			}
			give(store.user(rp.getLongValue("uid")), "money", rp.getLongValue("moneyNum") - taken);
			rp.put("status", 3);
			rp.put("finishTime", Store.now());
		}
		return rp;
	}

	/**
	 * Only the user it was sent to, or the members of its group, open an envelope; the sender of
	 * a user's envelope sees it but does not open it.
	 */
	private static void mayOpen(Store store, JSONObject rp, long uid, boolean opening) {
		long target = rp.getLongValue("targetId");
		boolean may = rp.getIntValue("rpType") == 1 ? target == uid || (!opening && rp.getLongValue("uid") == uid)
				: store.table("groupMembers").first(m -> m.getLongValue("gid") == target
						&& m.getLongValue("uid") == uid) != null;
		if (!may) {
			throw new ApiError(RP_NOT_FOR_ME);
		}
	}

	private static List<JSONObject> opens(Store store, long rpId) {
		return new ArrayList<JSONObject>(store.table("redPackageOpens").find(o -> o.getLongValue("rpId") == rpId));
	}

	/** The envelope as redenvelope/Info reads it, with openRelation 1 when uid opened it. */
	private static JSONObject info(Store store, JSONObject rp, long uid) {
		long rpId = rp.getLongValue("rpId");
		List<JSONObject> opens = opens(store, rpId);
		long openMoney = 0;
		boolean mine = false;
		for (JSONObject o : opens) {
			openMoney += o.getLongValue("money");
			mine |= o.getLongValue("uid") == uid;
		}
		JSONObject info = new JSONObject();
		for (String k : new String[] { "rpId", "uid", "rpType", "moneyType", "targetId", "maxNum", "moneyNum", "status",
				"title", "ctime", "finishTime" }) {
			info.put(k, rp.get(k));
		}
		info.put("openTotal", opens.size());
		info.put("openMoneyTotal", openMoney);
		info.put("openRelation", mine ? 1 : 0);
		return info;
	}
}
