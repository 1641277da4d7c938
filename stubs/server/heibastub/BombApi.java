/*
 * Stand-in for the app's server (tv.vellator.heiba): its bomb ("炸弹", a paid broadcast to nearby
 * users) paths.
 */
package heibastub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * A bomb is an ad text sent, at a price in the app's own diamonds, to the users who match its
 * filters: the area (areaType 1 within dis metres of lat/lon, 2 the same city, 3 anywhere), VIPs
 * only (vip 1) and the gender (-1 any, 0 men, 1 women). The sender is never a target.
 * <p>
 * BOOM_ADDBOOM sends boomNum bombs of diamond diamonds each to the nearest matching users (the
 * earliest users for the other areas): the sender pays boomNum x diamond from his stored balance
 * (10134 when it does not cover it), each target gets a row of "boomReceipts" {id, boomId,
 * boomUid, uid, status 0 waiting / 1 defused / 2 exploded, diamond, ctime, openTime} and a system
 * message (modid 15). A target who defuses (BOOM_OPENBOOM) before the bomb's boomTime (24 hours
 * after it was sent) gets its diamonds; after that it explodes and its diamonds go back to the
 * sender. Bombs are rows of "booms" (aaclaz/bomb/BombInfo: boomId, uid, boomNum, diamond,
 * adContent, areaType, ctime, sendNum, openNum, status 2 being defused / 3 over, finishTime,
 * boomTime, setInfo {filter}, areaInfo).
 * <p>
 * Also BOOM_GETAREATOTAL (the number of matching users), BOOM_GETBOOMLIST (the bombs I got, with
 * their senders, my relation to them and to their clubs), BOOM_GETMYBOOMLIST (the bombs I sent),
 * BOOM_GETMYBOOMUSERLIST, BOOM_GETBOOMINFO and BOOM_STATCOUNT.
 */
class BombApi implements Area {

	static final int LOW_BALANCE = 10134;
	static final int BAD_NUMBER = 10212;
	static final int LOW_VALUE = 10213;
	static final int BAD_DISTANCE = 10214;
	static final int BAD_AREA = 10215;
	static final int GONE = 10216;
	static final int NOT_SENT = 10217;
	static final int MIN_DIAMOND = 2;
	static final int MODID_BOOM = 15;
	static final long LIFE_MILLIS = 24L * 3600 * 1000;

	@Override
	public void register(Http http) {
		Store store = http.server().store;

		// BOOM_GETAREATOTAL: type, lat, lon, city, dis, vip, gender -> total
		http.route("/boom/getareatotal/", req -> {
			long me = req.uid();
			return Views.out("total", targets(store, me, filter(req, (int) req.num("type", 1))).size());
		});

		// BOOM_ADDBOOM: lat, lon, alt, dis, vip, gender, boomNum, diamond, adContent, areaType, city
		http.route("/boom/addboom/", req -> {
			long me = req.uid();
			JSONObject sender = store.user(me);
			expire(store);
			int areaType = (int) req.num("areaType", 0);
			JSONObject filter = filter(req, areaType);
			long boomNum = req.num("boomNum", 0);
			long diamond = req.num("diamond", 0);
			String ad = req.need("adContent");
			if (boomNum < 1) {
				throw new ApiError(BAD_NUMBER);
			}
			if (diamond < MIN_DIAMOND) {
				throw new ApiError(LOW_VALUE);
			}
			if (sender.getLongValue("diamond") < boomNum * diamond) {
				throw new ApiError(LOW_BALANCE);
			}
			List<JSONObject> targets = targets(store, me, filter);
			if (targets.size() < boomNum) {
				throw new ApiError(NOT_SENT, targets.size() + " targets for " + boomNum);
			}
			String now = Store.now();
			JSONObject boom = new JSONObject();
			boom.put("uid", me);
			boom.put("boomNum", boomNum);
			boom.put("diamond", diamond);
			boom.put("adContent", ad);
			boom.put("areaType", areaType);
			boom.put("ctime", now);
			boom.put("sendNum", boomNum);
			boom.put("openNum", 0);
			boom.put("status", 2);
			boom.put("boomTime", Store.time(System.currentTimeMillis() + LIFE_MILLIS));
			boom.put("finishTime", boom.getString("boomTime"));
			JSONObject setInfo = new JSONObject();
			setInfo.put("filter", filter);
			boom.put("setInfo", setInfo);
			JSONObject areaInfo = new JSONObject();
			areaInfo.put("areaType", areaType);
			areaInfo.put("city", filter.getString("city"));
			areaInfo.put("lat", filter.getString("lat"));
			areaInfo.put("lon", filter.getString("lon"));
			areaInfo.put("dis", filter.getLongValue("dis"));
			boom.put("areaInfo", areaInfo);
			store.table("booms").put(boom);
			boom.put("boomId", boom.getLongValue("id"));
			WalletApi.give(sender, "diamond", -boomNum * diamond);
			for (JSONObject target : targets.subList(0, (int) boomNum)) {
				JSONObject r = new JSONObject();
				r.put("boomId", boom.getLongValue("boomId"));
				r.put("boomUid", me);
				r.put("uid", target.getLongValue("uid"));
				r.put("roleType", 2);
				r.put("status", 0);
				r.put("diamond", diamond);
				r.put("ctime", now);
				r.put("openTime", "");
				store.table("boomReceipts").put(r);
				JSONObject params = new JSONObject();
				params.put("boomId", boom.getLongValue("boomId"));
				params.put("fromUid", me);
				JSONObject msg = new JSONObject();
				msg.put("modid", MODID_BOOM);
				msg.put("type", 1);
				msg.put("targetId", String.valueOf(boom.getLongValue("boomId")));
				msg.put("title", "炸弹");
				msg.put("content", sender.getString("nick") + "向你投放了一枚炸弹，快去拆除吧");
				msg.put("params", params);
				store.addSysMsg(target.getLongValue("uid"), msg);
			}
			return Views.out("boomId", boom.getLongValue("boomId"));
		});

		// BOOM_OPENBOOM: boomId -> diamond, the reward
		http.route("/boom/openboom/", req -> {
			long me = req.uid();
			expire(store);
			long boomId = req.needNum("boomId");
			JSONObject r = store.table("boomReceipts").first(x -> x.getLongValue("boomId") == boomId
					&& x.getLongValue("uid") == me);
			if (r == null) {
				throw new ApiError(ApiError.MISS_PARAM, "no bomb " + boomId + " for " + me);
			}
			if (r.getIntValue("status") != 0) {
				throw new ApiError(GONE);
			}
			JSONObject boom = store.table("booms").get(boomId);
			r.put("status", 1);
			r.put("openTime", Store.now());
			WalletApi.give(store.user(me), "diamond", r.getLongValue("diamond"));
			boom.put("openNum", boom.getLongValue("openNum") + 1);
			finishIfDone(store, boom);
			return Views.out("diamond", r.getLongValue("diamond"));
		});

		// BOOM_GETBOOMLIST: start, pageNum -> list (newest first), userInfos, relationInfos, cloubRelation
		http.route("/boom/getboomlist/", req -> {
			long me = req.uid();
			expire(store);
			List<JSONObject> rows = store.table("boomReceipts").find(r -> r.getLongValue("uid") == me);
			rows.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("id")).reversed());
			JSONArray list = new JSONArray();
			Set<Long> senders = new LinkedHashSet<Long>();
			for (JSONObject r : Views.page(rows, req, 20)) {
				JSONObject o = r.clone();
				o.remove("id");
				o.put("info", info(store.table("booms").get(r.getLongValue("boomId"))));
				list.add(o);
				senders.add(r.getLongValue("boomUid"));
			}
			JSONArray relations = new JSONArray();
			JSONArray clubRelations = new JSONArray();
			for (long uid : senders) {
				relations.add(PeopleApi.relationInfo(store, me, uid));
				JSONObject club = store.table("clubs").first(c -> ClubApi.isAdmin(c, uid));
				if (club != null) {
					JSONObject cr = new JSONObject();
					cr.put("uid", uid);
					cr.put("clubId", club.getLongValue("clubId"));
					cr.put("relation", ClubApi.relation(store, club, me));
					clubRelations.add(cr);
				}
			}
			JSONObject out = new JSONObject();
			out.put("list", list);
			out.put("userInfos", Views.uinfos(store, senders));
			out.put("relationInfos", relations);
			out.put("cloubRelation", clubRelations);
			return out;
		});

		// BOOM_GETMYBOOMLIST: start, pageNum -> list of the bombs I sent, newest first
		http.route("/boom/getmyboomlist/", req -> {
			long me = req.uid();
			expire(store);
			List<JSONObject> rows = store.table("booms").find(b -> b.getLongValue("uid") == me);
			rows.sort(Comparator.comparingLong((JSONObject b) -> b.getLongValue("id")).reversed());
			JSONArray list = new JSONArray();
			for (JSONObject b : Views.page(rows, req, 20)) {
				list.add(info(b));
			}
			return Views.out("list", list);
		});

		// BOOM_GETMYBOOMUSERLIST: boomId, start, pageNum -> list of its receipts, userInfos
		http.route("/boom/getmyboomuserlist/", req -> {
			long me = req.uid();
			expire(store);
			JSONObject boom = mine(store, req.needNum("boomId"), me);
			List<JSONObject> rows = store.table("boomReceipts").find(r -> r.getLongValue("boomId") == boom.getLongValue("boomId"));
			JSONArray list = new JSONArray();
			Set<Long> uids = new LinkedHashSet<Long>();
			for (JSONObject r : Views.page(rows, req, 20)) {
				JSONObject o = r.clone();
				o.remove("id");
				list.add(o);
				uids.add(r.getLongValue("uid"));
			}
			JSONObject out = new JSONObject();
			out.put("list", list);
			out.put("userInfos", Views.uinfos(store, uids));
			return out;
		});

		// BOOM_GETBOOMINFO: boomId -> info; for its sender and its targets
		http.route("/boom/getboominfo/", req -> {
			long me = req.uid();
			expire(store);
			long boomId = req.needNum("boomId");
			JSONObject boom = store.table("booms").get(boomId);
			if (boom == null || (boom.getLongValue("uid") != me && store.table("boomReceipts")
					.first(r -> r.getLongValue("boomId") == boomId && r.getLongValue("uid") == me) == null)) {
				throw new ApiError(ApiError.MISS_PARAM, "no bomb " + boomId);
			}
			return Views.out("info", info(boom));
		});

		// BOOM_STATCOUNT -> data {post_boomCount, post_diamondCount, get_boomCount, get_diamondCount}
		http.route("/boom/statcount/", req -> {
			long me = req.uid();
			expire(store);
			int postBooms = 0;
			long postDiamonds = 0;
			for (JSONObject b : store.table("booms").find(x -> x.getLongValue("uid") == me)) {
				postBooms += b.getIntValue("sendNum");
				postDiamonds += b.getLongValue("openNum") * b.getLongValue("diamond");
			}
			int getBooms = 0;
			long getDiamonds = 0;
			for (JSONObject r : store.table("boomReceipts").find(x -> x.getLongValue("uid") == me)) {
				getBooms++;
				if (r.getIntValue("status") == 1) {
					getDiamonds += r.getLongValue("diamond");
				}
			}
			JSONObject data = new JSONObject();
			data.put("post_boomCount", postBooms);
			data.put("post_diamondCount", postDiamonds);
			data.put("get_boomCount", getBooms);
			data.put("get_diamondCount", getDiamonds);
			return Views.out("data", data);
		});
	}

	/** The targets' filter of a request: area, point, city, distance, vip, gender. */
	private static JSONObject filter(Req req, int areaType) {
		if (areaType < 1 || areaType > 3) {
			throw new ApiError(BAD_AREA, "areaType " + areaType);
		}
		JSONObject f = new JSONObject();
		f.put("areaType", areaType);
		f.put("vip", (int) req.num("vip", 0));
		f.put("gender", (int) req.num("gender", -1));
		f.put("city", req.get("city", ""));
		f.put("lat", req.get("lat", ""));
		f.put("lon", req.get("lon", ""));
		f.put("dis", req.num("dis", 0));
		if (areaType == 1) {
			if (Double.isNaN(req.dbl("lat", Double.NaN)) || Double.isNaN(req.dbl("lon", Double.NaN))) {
				throw new ApiError(ApiError.MISS_PARAM, "lat/lon");
			}
			if (f.getLongValue("dis") < 1) {
				throw new ApiError(BAD_DISTANCE);
			}
		}
		if (areaType == 2 && f.getString("city").length() == 0) {
			throw new ApiError(ApiError.MISS_PARAM, "city");
		}
		return f;
	}

	/** The users other than me who match the filter, nearest first for an area around a point. */
	private static List<JSONObject> targets(Store store, long me, JSONObject f) {
		int areaType = f.getIntValue("areaType");
		double[] at = areaType == 1 ? new double[] { f.getDoubleValue("lat"), f.getDoubleValue("lon") } : null;
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject u : store.table("users").all()) {
			if (u.getLongValue("uid") == me || (f.getIntValue("vip") == 1 && u.getIntValue("vip") == 0)
					|| (f.getIntValue("gender") >= 0 && u.getIntValue("gender") != f.getIntValue("gender"))) {
				continue;
			}
			if (areaType == 1) {
				double[] p = DiscoveryApi.point(u.getJSONObject("location"));
				if (p == null) {
					continue;
				}
				double d = MapApi.distance(at, p);
				if (d > f.getLongValue("dis")) {
					continue;
				}
				u = u.clone();
				u.put("_distance", d);
			} else if (areaType == 2 && !sameCity(u.getString("city"), f.getString("city"))) {
				continue;
			}
			out.add(u);
		}
		if (areaType == 1) {
			out.sort(Comparator.comparingDouble(u -> u.getDoubleValue("_distance")));
		}
		return out;
	}

	/** "上海" and "上海市" are one city. */
	private static boolean sameCity(String a, String b) {
		if (a == null || b == null || a.length() == 0 || b.length() == 0) {
			return false;
		}
		String x = a.endsWith("市") ? a.substring(0, a.length() - 1) : a;
		String y = b.endsWith("市") ? b.substring(0, b.length() - 1) : b;
		return x.equals(y);
	}

	/** Explodes the waiting receipts whose bomb's time is over; their diamonds go back to the sender. */
	private static void expire(Store store) {
		long now = System.currentTimeMillis();
		for (JSONObject r : store.table("boomReceipts").find(x -> x.getIntValue("status") == 0)) {
			JSONObject boom = store.table("booms").get(r.getLongValue("boomId"));
			if (boom != null && Store.millis(boom.getString("boomTime")) <= now) {
				r.put("status", 2);
				JSONObject sender = store.table("users").get(boom.getLongValue("uid"));
				if (sender != null) {
					WalletApi.give(sender, "diamond", r.getLongValue("diamond"));
				}
				finishIfDone(store, boom);
			}
		}
	}

	private static void finishIfDone(Store store, JSONObject boom) {
		long boomId = boom.getLongValue("boomId");
		if (store.table("boomReceipts").first(r -> r.getLongValue("boomId") == boomId && r.getIntValue("status") == 0) == null) {
			boom.put("status", 3);
		}
	}

	private static JSONObject mine(Store store, long boomId, long me) {
		JSONObject boom = store.table("booms").get(boomId);
		if (boom == null || boom.getLongValue("uid") != me) {
			throw new ApiError(ApiError.MISS_PARAM, "no bomb " + boomId + " of " + me);
		}
		return boom;
	}

	/** A bomb as BombInfo reads it. */
	private static JSONObject info(JSONObject boom) {
		JSONObject o = boom.clone();
		o.remove("id");
		return o;
	}
}
