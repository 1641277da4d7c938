/*
 * Stand-in for the app's server (tv.vellator.heiba): sending gifts to users and the gift totals
 * their home pages show.
 */
package heibastub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * A gift is paid in diamonds, the app's own balance kept in the user row ("diamond"). Each gift
 * given is a row of "giftRecords" {uid (the giver), targetUid, giftId, num, diamond (the total
 * paid), msg, kind ("gift", or "master" for a master's fee, see MasterApi), ctime}.
 * <ul>
 * <li>HOME_SENDGIFT (giftId, targetUid, num, msg): the giver pays price × num (10134 when the
 * balance is short, 10133 for an unknown gift); the receiver gets a "gift" module message in
 * their chat with the giver, and the giver in his (msgType 6).</li>
 * <li>GIFT_SUMARY (fUid): the gifts fUid received, per gift, with the diamonds of the last seven
 * days and of all time.</li>
 * <li>GIFT_GETSENDGIFTORDER (babyUid): the givers to babyUid, highest total first (the
 * "guardians").</li>
 * </ul>
 */
class HomeGiftApi implements Area {

	static final int NO_GIFT = 10133;
	static final int SHORT_OF_DIAMONDS = 10134;

	@Override
	public void register(Http http) {
		HeibaServer server = http.server();
		Store store = server.store;

		http.route("/home/sendgift/", req -> {
			long me = req.uid();
			long target = req.needNum("targetUid");
			JSONObject receiver = store.user(target);
			if (target == me) {
				throw new ApiError(ApiError.NO_PERMISSION, "a gift to oneself");
			}
			JSONObject gift = store.table("gifts").get(req.needNum("giftId"));
			if (gift == null || gift.getIntValue("status") == 0) {
				throw new ApiError(NO_GIFT);
			}
			long num = Math.max(1, req.num("num", 1));
			long cost = gift.getLongValue("diamond") * num;
			JSONObject giver = store.user(me);
			WalletApi.take(giver, "diamond", cost, SHORT_OF_DIAMONDS);
			String msg = req.get("msg", "");
			record(store, me, receiver.getLongValue("uid"), gift.getLongValue("giftId"), num, cost, msg, "gift");

			JSONObject module = new JSONObject();
			module.put("module", "gift");
			module.put("tip", msg);
			module.put("giftId", String.valueOf(gift.getLongValue("giftId")));
			server.im.sendModule(me, "p2p", target, 6, module);

			return Views.out("diamond", giver.getLongValue("diamond"));
		});

		// GIFT_SUMARY: fUid -> list [{giftId, areaType, uid, totalNum}], totalDiamonds, sevenDiamond
		http.route("/gift/sumary/", req -> {
			long who = req.id("fUid", req.uid());
			store.user(who);
			String weekAgo = Store.time(System.currentTimeMillis() - 7L * 24 * 3600 * 1000);
			Map<Long, Long> perGift = new LinkedHashMap<Long, Long>();
			long total = 0;
			long seven = 0;
			for (JSONObject r : store.table("giftRecords").find(g -> g.getLongValue("targetUid") == who)) {
				long giftId = r.getLongValue("giftId");
				perGift.put(giftId, perGift.getOrDefault(giftId, 0L) + r.getLongValue("num"));
				total += r.getLongValue("diamond");
				if (String.valueOf(r.getString("ctime")).compareTo(weekAgo) >= 0) {
					seven += r.getLongValue("diamond");
				}
			}
			JSONArray list = new JSONArray();
			for (Map.Entry<Long, Long> e : perGift.entrySet()) {
				JSONObject item = new JSONObject();
				item.put("giftId", e.getKey());
				item.put("areaType", 0);
				item.put("uid", who);
				item.put("totalNum", e.getValue());
				list.add(item);
			}
			JSONObject out = new JSONObject();
			out.put("list", list);
			out.put("totalDiamonds", total);
			out.put("sevenDiamond", seven);
			return out;
		});

		// GIFT_GETSENDGIFTORDER: babyUid -> list [{uid, babyUid, diamond}] highest first, userInfos
		http.route("/gift/getSendGiftOrder/", req -> {
			req.uid();
			long baby = req.needNum("babyUid");
			store.user(baby);
			Map<Long, Long> perGiver = new LinkedHashMap<Long, Long>();
			for (JSONObject r : store.table("giftRecords").find(g -> g.getLongValue("targetUid") == baby)) {
				perGiver.put(r.getLongValue("uid"), perGiver.getOrDefault(r.getLongValue("uid"), 0L) + r.getLongValue("diamond"));
			}
			List<Map.Entry<Long, Long>> order = new ArrayList<Map.Entry<Long, Long>>(perGiver.entrySet());
			order.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
			JSONArray list = new JSONArray();
			List<Long> uids = new ArrayList<Long>();
			for (Map.Entry<Long, Long> e : order) {
				JSONObject item = new JSONObject();
				item.put("uid", e.getKey());
				item.put("babyUid", baby);
				item.put("diamond", e.getValue());
				list.add(item);
				uids.add(e.getKey());
			}
			JSONObject out = new JSONObject();
			out.put("list", list);
			out.put("userInfos", Views.uinfos(store, uids));
			return out;
		});
	}

	/** Stores one gift given. */
	static JSONObject record(Store store, long from, long to, long giftId, long num, long diamonds, String msg, String kind) {
		JSONObject row = new JSONObject();
		row.put("uid", from);
		row.put("targetUid", to);
		row.put("giftId", giftId);
		row.put("num", num);
		row.put("diamond", diamonds);
		row.put("msg", msg);
		row.put("kind", kind);
		row.put("ctime", Store.now());
		return store.table("giftRecords").put(row);
	}
}
