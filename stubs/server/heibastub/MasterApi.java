/*
 * Stand-in for the app's server (tv.vellator.heiba): its master/apprentice paths.
 */
package heibastub;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * A user may ask a star (role 5) to be his master, paying a fee in diamonds (master gifts of the
 * seed's "masterGifts": gType 5 to apply, 6 to add to the fee; 1000 diamonds each). Applications
 * are rows of "masters" {id = mid, uid (the apprentice), masterUid, status (0 waiting, 1 master and
 * apprentice, 2 refused, 3 ended by the master, 4 ended by the apprentice), giftId, num, diamonds,
 * totalDiamonds, topOrder, topTime, ctime, mtime, responseTime, quitTime}.
 * <p>
 * The fee leaves the apprentice's balance when he applies; the master gets it when he agrees
 * (also as a gift given, "giftRecords" kind "master"), and a refusal gives it back. The
 * application reaches the master as a "master" module message (subType "apply") in their chat.
 * Paths: MASTER_GIFTS, MASTER_APPLY_INFO, MASTER_APPLY, MASTER_APPEND, MASTER_APPLY_RESPONSE,
 * MASTER_LIST, MASTER_APPRENTICES_LIST, MASTER_SORT, MASTER_DISCONNECT.
 */
class MasterApi implements Area {

	static final int NOT_THOUSANDS = 10204;
	static final int ALREADY_MASTER = 10205;
	static final int ALREADY_APPLIED = 10206;
	static final int SHORT_OF_DIAMONDS = 10207;
	static final int ALREADY_ANSWERED = 10208;
	static final int NO_APPLICATION = 10211;
	static final int ONLY_STARS = 10235;
	static final int STAR = 5;
	static final int GIFT_APPLY = 5;
	static final int GIFT_APPEND = 6;

	@Override
	public void register(Http http) {
		HeibaServer server = http.server();
		Store store = server.store;

		// MASTER_GIFTS -> list of the master gifts (aaclaz/giftlist/Gift)
		http.route("/master/gifts/", req -> {
			req.uid();
			return GiftApi.list(store, store.table("masterGifts").find(g -> g.getIntValue("status") != 0), "id");
		});

		// MASTER_APPLY_INFO: mid, or fUid (the apprentice) and masterUid -> info (bai/MasterInfo)
		http.route("/master/apply-info/", req -> {
			long me = req.uid();
			JSONObject row;
			if (req.num("mid", 0) > 0) {
				row = store.table("masters").get(req.num("mid", 0));
			} else {
				row = latest(store, req.id("fUid", me), req.needNum("masterUid"));
			}
			if (row == null) {
				throw new ApiError(NO_APPLICATION);
			}
			return Views.out("info", info(row));
		});

		// MASTER_APPLY: masterUid, giftId (gType 5), num
		http.route("/master/apply/", req -> {
			long me = req.uid();
			long masterUid = req.needNum("masterUid");
			JSONObject master = store.user(masterUid);
			if (masterUid == me) {
				throw new ApiError(ApiError.NO_PERMISSION, "one's own master");
			}
			if (!isStar(master)) {
				throw new ApiError(ONLY_STARS);
			}
			JSONObject last = latest(store, me, masterUid);
			if (last != null && last.getIntValue("status") == 0) {
				throw new ApiError(ALREADY_APPLIED);
			}
			if (last != null && last.getIntValue("status") == 1) {
				throw new ApiError(ALREADY_MASTER);
			}
			JSONObject gift = gift(store, req, GIFT_APPLY);
			long num = Math.max(1, req.num("num", 1));
			long fee = gift.getLongValue("diamond") * num;
			WalletApi.take(store.user(me), "diamond", fee, SHORT_OF_DIAMONDS);
			JSONObject row = new JSONObject();
			row.put("uid", me);
			row.put("masterUid", masterUid);
			row.put("status", 0);
			row.put("giftId", gift.getLongValue("id"));
			row.put("num", num);
			row.put("diamonds", fee);
			row.put("totalDiamonds", fee);
			row.put("topOrder", 0);
			row.put("topTime", "");
			row.put("ctime", Store.now());
			row.put("mtime", Store.now());
			row.put("responseTime", "");
			row.put("quitTime", "");
			store.table("masters").put(row);
			row.put("mid", row.getLongValue("id"));

			JSONObject module = new JSONObject();
			module.put("module", "master");
			module.put("subType", "apply");
			module.put("tip", "向您发起拜师申请");
			module.put("diamonds", fee);
			module.put("mid", row.getLongValue("mid"));
			module.put("masterUid", masterUid);
			module.put("uid", me);
			server.im.sendModule(me, "p2p", masterUid, 6, module);

			JSONObject out = new JSONObject();
			out.put("mid", row.getLongValue("mid"));
			out.put("info", info(row));
			return out;
		});

		// MASTER_APPEND: mid, masterUid, giftId (gType 6), num; the master gets it at once
		http.route("/master/append/", req -> {
			long me = req.uid();
			JSONObject row = store.table("masters").get(req.needNum("mid"));
			if (row == null || row.getLongValue("uid") != me) {
				throw new ApiError(NO_APPLICATION);
			}
			if (row.getIntValue("status") != 1) {
				throw new ApiError(ApiError.NO_PERMISSION, "not master and apprentice");
			}
			JSONObject gift = gift(store, req, GIFT_APPEND);
			long num = Math.max(1, req.num("num", 1));
			long fee = gift.getLongValue("diamond") * num;
			WalletApi.take(store.user(me), "diamond", fee, SHORT_OF_DIAMONDS);
			WalletApi.give(store.user(row.getLongValue("masterUid")), "diamond", fee);
			row.put("diamonds", row.getLongValue("diamonds") + fee);
			row.put("totalDiamonds", row.getLongValue("totalDiamonds") + fee);
			row.put("mtime", Store.now());
			HomeGiftApi.record(store, me, row.getLongValue("masterUid"), gift.getLongValue("id"), num, fee, "", "master");
			return Views.out("info", info(row));
		});

		// MASTER_APPLY_RESPONSE: mid, agree 1/0; only the master, only once
		http.route("/master/apply-response/", req -> {
			long me = req.uid();
			JSONObject row = store.table("masters").get(req.needNum("mid"));
			if (row == null) {
				throw new ApiError(NO_APPLICATION);
			}
			if (row.getLongValue("masterUid") != me) {
				throw new ApiError(ApiError.NO_PERMISSION, "not the master asked");
			}
			if (row.getIntValue("status") != 0) {
				throw new ApiError(ALREADY_ANSWERED);
			}
			long fee = row.getLongValue("diamonds");
			row.put("responseTime", Store.now());
			row.put("mtime", Store.now());
			if (req.num("agree", 0) == 1) {
				long apprentice = row.getLongValue("uid");
				row.put("status", 1);
				row.put("topOrder", store.table("masters").find(r -> r.getLongValue("uid") == apprentice
						&& r.getIntValue("status") == 1).size() - 1);
				WalletApi.give(store.user(me), "diamond", fee);
				HomeGiftApi.record(store, apprentice, me, row.getLongValue("giftId"), row.getLongValue("num"), fee, "", "master");
			} else {
				row.put("status", 2);
				WalletApi.give(store.user(row.getLongValue("uid")), "diamond", fee);
			}
			return Views.out("info", info(row));
		});

		// MASTER_LIST: fUid, start, pageNum -> the masters of fUid (bai/Teacher: total, list of BaiInfo, userInfos)
		http.route("/master/list/", req -> {
			long who = req.id("fUid", req.uid());
			List<JSONObject> rows = new ArrayList<JSONObject>(store.table("masters").find(r -> r.getLongValue("uid") == who
					&& r.getIntValue("status") == 1));
			rows.sort((a, b) -> Integer.compare(a.getIntValue("topOrder"), b.getIntValue("topOrder")));
			return teachers(store, rows, "masterUid", req);
		});

		// MASTER_APPRENTICES_LIST: fUid, start, pageNum -> the apprentices of fUid, newest first
		http.route("/master/apprentices-list/", req -> {
			long who = req.id("fUid", req.uid());
			List<JSONObject> rows = new ArrayList<JSONObject>(store.table("masters").find(r -> r.getLongValue("masterUid") == who
					&& r.getIntValue("status") == 1));
			java.util.Collections.reverse(rows);
			return teachers(store, rows, "uid", req);
		});

		// MASTER_SORT: sortInfos "[[masterUid, order], ...]" for my masters
		http.route("/master/sort/", req -> {
			long me = req.uid();
			JSONArray pairs;
			try {
				pairs = JSON.parseArray(req.need("sortInfos"));
			} catch (RuntimeException e) {
				throw new ApiError(ApiError.MISS_PARAM, "sortInfos is not a JSON list");
			}
			for (Object o : pairs) {
				if (!(o instanceof JSONArray) || ((JSONArray) o).size() < 2) {
					continue;
				}
				long masterUid = ((JSONArray) o).getLongValue(0);
				int order = ((JSONArray) o).getIntValue(1);
				for (JSONObject r : store.table("masters").find(r -> r.getLongValue("uid") == me
						&& r.getLongValue("masterUid") == masterUid && r.getIntValue("status") == 1)) {
					r.put("topOrder", order);
					r.put("topTime", Store.now());
				}
			}
			return null;
		});

		// MASTER_DISCONNECT: mid; either side ends it
		http.route("/master/disconnect/", req -> {
			long me = req.uid();
			JSONObject row = store.table("masters").get(req.needNum("mid"));
			if (row == null || row.getIntValue("status") != 1) {
				throw new ApiError(NO_APPLICATION);
			}
			boolean master = row.getLongValue("masterUid") == me;
			if (!master && row.getLongValue("uid") != me) {
				throw new ApiError(ApiError.NO_PERMISSION, "not in this link");
			}
			row.put("status", master ? 3 : 4);
			row.put("quitTime", Store.now());
			row.put("mtime", Store.now());
			return null;
		});
	}

	/** Whether the user is a star. */
	static boolean isStar(JSONObject user) {
		JSONArray roles = user.getJSONArray("roles");
		return user.getIntValue("curRole") == STAR || (roles != null && (roles.contains(STAR) || roles.contains("5")));
	}

	/** The latest application of uid to masterUid, or null. */
	static JSONObject latest(Store store, long uid, long masterUid) {
		JSONObject last = null;
		for (JSONObject r : store.table("masters").find(r -> r.getLongValue("uid") == uid
				&& r.getLongValue("masterUid") == masterUid)) {
			last = r;
		}
		return last;
	}

	/** The master gift of the request's giftId, of the given gType; 10133 otherwise. */
	private static JSONObject gift(Store store, Req req, int gType) {
		JSONObject gift = store.table("masterGifts").get(req.needNum("giftId"));
		if (gift == null || gift.getIntValue("status") == 0 || gift.getIntValue("gType") != gType) {
			throw new ApiError(HomeGiftApi.NO_GIFT);
		}
		if (gift.getLongValue("diamond") % 1000 != 0) {
			throw new ApiError(NOT_THOUSANDS);
		}
		return gift;
	}

	/** An application as bai/MasterInfo. */
	static JSONObject info(JSONObject row) {
		JSONObject i = new JSONObject();
		for (String k : new String[] { "mid", "masterUid", "uid", "status", "diamonds", "totalDiamonds", "ctime",
				"responseTime", "quitTime" }) {
			i.put(k, row.get(k));
		}
		return i;
	}

	/** A page of links as bai/Teacher: total, list of BaiInfo, userInfos of the other side (otherKey). */
	private static JSONObject teachers(Store store, List<JSONObject> rows, String otherKey, Req req) {
		JSONArray list = new JSONArray();
		List<Long> uids = new ArrayList<Long>();
		for (JSONObject r : Views.page(rows, req, 0)) {
			JSONObject b = new JSONObject();
			for (String k : new String[] { "mid", "masterUid", "uid", "topOrder", "topTime", "ctime", "mtime" }) {
				b.put(k, r.get(k));
			}
			b.put("diamonds", r.getIntValue("totalDiamonds"));
			b.put("applyTime", r.getString("ctime"));
			list.add(b);
			uids.add(r.getLongValue(otherKey));
		}
		JSONObject out = new JSONObject();
		out.put("total", rows.size());
		out.put("list", list);
		out.put("userInfos", Views.uinfos(store, uids));
		return out;
	}
}
