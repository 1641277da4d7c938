/*
 * Stand-in for the app's server (tv.vellator.heiba): its people paths (follows, friends, fans,
 * search, the phone book, memos, the blacklist, visits, albums and places of users).
 */
package heibastub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The relations between users, from the stored rows:
 * <ul>
 * <li>"follows" {uid, focusUid, ctime}: uid follows focusUid. Seen from me, another user is 1 (we
 * follow each other: friends), 2 (I follow them), 3 (they follow me) or 0.</li>
 * <li>"memos" {uid, focusUid, memo}: my name for another user.</li>
 * <li>"blacks" {uid, bUid, ctime}: uid blocked bUid; blocking drops the follows both ways, and a
 * blocked user cannot follow again.</li>
 * <li>"visitors" {uid, vUid, mtime}: vUid opened uid's home page (mtime: the last visit).</li>
 * <li>"contacts" {uid, mobile, mobCountry, detail}: uid's uploaded phone book.</li>
 * <li>a user's last place: the user row's "location" (DiscoveryApi.report).</li>
 * </ul>
 * Paths: FRIEND_FRIEND_LIST, FRIEND_FAN_LIST, FRIEND_FOCUS_LIST, FRIEND_FOCUS_ADD/CANCEL,
 * FRIEND_BRIEF, USER_SEARCH, CONTACT_UPLOAD, CONTACT_USERLIST, FRIEND_MEMO_SET,
 * FRIEND_BLACK_ADD/CANCEL, FRIEND_VISITOR_ADD, USER_GEOS (FRIEND_RELATIONS is ChatApi's).
 */
class PeopleApi implements Area {

	/** DError: already followed; a memo too long. */
	static final int ALREADY_FOLLOWED = 10010;
	static final int MEMO_TOO_LONG = 10013;
	/** The longest memo (FriendMemoActivity allows 8 characters). */
	static final int MEMO_MAX = 8;

	@Override
	public void register(Http http) {
		Store store = http.server().store;

		// FRIEND_FRIEND_LIST: start, pageNum -> list [{friendUid, memo, relation}], userInfos, geoInfos
		http.route("/friend/friend-list/", req -> {
			long me = req.uid();
			List<Long> uids = new ArrayList<Long>();
			for (JSONObject f : newestFirst(store.table("follows").find(r -> r.getLongValue("uid") == me))) {
				long other = f.getLongValue("focusUid");
				if (relation(store, me, other) == 1) {
					uids.add(other);
				}
			}
			JSONArray list = new JSONArray();
			List<Long> page = Views.page(uids, req, 0);
			for (Long u : page) {
				JSONObject item = new JSONObject();
				item.put("friendUid", u);
				item.put("memo", memo(store, me, u));
				item.put("byName", memo(store, me, u));
				item.put("groups", "");
				item.put("relation", 1);
				list.add(item);
			}
			return userList(store, me, list, page);
		});

		// FRIEND_FAN_LIST: the users who follow me -> list [{fanUid, memo, relation, isFriends}], relationInfos
		http.route("/friend/fan-list/", req -> {
			long me = req.uid();
			List<Long> uids = new ArrayList<Long>();
			for (JSONObject f : newestFirst(store.table("follows").find(r -> r.getLongValue("focusUid") == me))) {
				uids.add(f.getLongValue("uid"));
			}
			return relationList(store, me, uids, "fanUid", req);
		});

		// FRIEND_FOCUS_LIST: the users I follow -> list [{focusUid, memo, relation, isFriends}], relationInfos
		http.route("/friend/focus-list/", req -> {
			long me = req.uid();
			List<Long> uids = new ArrayList<Long>();
			for (JSONObject f : newestFirst(store.table("follows").find(r -> r.getLongValue("uid") == me))) {
				uids.add(f.getLongValue("focusUid"));
			}
			return relationList(store, me, uids, "focusUid", req);
		});

		// FRIEND_FOCUS_ADD: focusUid
		http.route("/friend/focus-add/", req -> {
			long me = req.uid();
			long target = req.needNum("focusUid");
			store.user(target);
			if (target == me || blocked(store, target, me) || blocked(store, me, target)) {
				throw new ApiError(ApiError.NO_PERMISSION, "may not follow " + target);
			}
			if (follows(store, me, target)) {
				throw new ApiError(ALREADY_FOLLOWED);
			}
			JSONObject row = new JSONObject();
			row.put("uid", me);
			row.put("focusUid", target);
			row.put("ctime", Store.now());
			store.table("follows").put(row);
			return relationReply(store, me, target);
		});

		// FRIEND_FOCUS_CANCEL: focusUid
		http.route("/friend/focus-cancel/", req -> {
			long me = req.uid();
			long target = req.needNum("focusUid");
			store.user(target);
			unfollow(store, me, target);
			return relationReply(store, me, target);
		});

		// FRIEND_BRIEF: fUid (default: me) -> focusTotal, fanTotal, friendTotal
		http.route("/friend/brief/", req -> {
			long me = req.uid();
			long who = req.id("fUid", me);
			store.user(who);
			int focus = 0;
			int friends = 0;
			for (JSONObject f : store.table("follows").find(r -> r.getLongValue("uid") == who)) {
				focus++;
				if (follows(store, f.getLongValue("focusUid"), who)) {
					friends++;
				}
			}
			JSONObject out = new JSONObject();
			out.put("focusTotal", focus);
			out.put("fanTotal", store.table("follows").find(r -> r.getLongValue("focusUid") == who).size());
			out.put("friendTotal", friends);
			return out;
		});

		// USER_SEARCH: oid = a HID (exact) or part of a nick -> userInfos
		http.route("/user/search/", req -> {
			long me = req.uid();
			String key = req.need("oid");
			List<Long> uids = new ArrayList<Long>();
			for (JSONObject u : store.table("users").all()) {
				String nick = u.getString("nick");
				if (key.equals(u.getString("oid")) || (nick != null && nick.contains(key))) {
					uids.add(u.getLongValue("uid"));
				}
			}
			JSONObject out = new JSONObject();
			out.put("userInfos", Views.uinfos(store, uids));
			out.put("relationInfos", relationInfos(store, me, uids));
			return out;
		});

		// CONTACT_UPLOAD: contact = JSON [{mobCountry, mobile, detail{firstName, lastName}}]; replaces my phone book
		http.route("/contact/upload/", req -> {
			long me = req.uid();
			JSONArray contacts;
			try {
				contacts = JSON.parseArray(req.need("contact"));
			} catch (RuntimeException e) {
				throw new ApiError(ApiError.MISS_PARAM, "contact is not a JSON list");
			}
			Store.Table table = store.table("contacts");
			for (JSONObject old : table.find(r -> r.getLongValue("uid") == me)) {
				table.remove(old.getLongValue("id"));
			}
			for (Object o : contacts) {
				if (o instanceof JSONObject && ((JSONObject) o).getString("mobile") != null) {
					JSONObject c = (JSONObject) o;
					JSONObject row = new JSONObject();
					row.put("uid", me);
					row.put("mobile", c.getString("mobile"));
					row.put("mobCountry", c.getString("mobCountry"));
					row.put("detail", c.getJSONObject("detail"));
					table.put(row);
				}
			}
			return null;
		});

		// CONTACT_USERLIST: the users among my phone book -> list [{uid, contact}], userInfos, relationInfos
		http.route("/contact/userlist/", req -> {
			long me = req.uid();
			JSONArray list = new JSONArray();
			List<Long> uids = new ArrayList<Long>();
			for (JSONObject c : store.table("contacts").find(r -> r.getLongValue("uid") == me)) {
				String mobile = phone(c.getString("mobile"));
				JSONObject user = store.table("users").first(u -> mobile.equals(phone(u.getString("mobile"))));
				if (user == null) {
					continue;
				}
				long uid = user.getLongValue("uid");
				JSONObject contact = new JSONObject();
				contact.put("mobile", c.getString("mobile"));
				contact.put("mobCountry", c.getString("mobCountry"));
				contact.put("detail", c.getJSONObject("detail"));
				JSONObject item = new JSONObject();
				item.put("uid", String.valueOf(uid));
				item.put("contact", contact);
				list.add(item);
				if (!uids.contains(uid)) {
					uids.add(uid);
				}
			}
			JSONObject out = new JSONObject();
			out.put("list", list);
			out.put("userInfos", Views.uinfos(store, uids));
			out.put("relationInfos", relationInfos(store, me, uids));
			return out;
		});

		// FRIEND_MEMO_SET: fUid, memo (empty: no memo)
		http.route("/friend/memo-set/", req -> {
			long me = req.uid();
			long other = req.needNum("fUid");
			store.user(other);
			String memo = req.get("memo", "").trim();
			if (memo.codePointCount(0, memo.length()) > MEMO_MAX) {
				throw new ApiError(MEMO_TOO_LONG);
			}
			Store.Table memos = store.table("memos");
			JSONObject row = memos.first(r -> r.getLongValue("uid") == me && r.getLongValue("focusUid") == other);
			if (memo.length() == 0) {
				if (row != null) {
					memos.remove(row.getLongValue("id"));
				}
			} else {
				if (row == null) {
					row = new JSONObject();
					row.put("uid", me);
					row.put("focusUid", other);
				}
				row.put("memo", memo);
				memos.put(row);
			}
			return null;
		});

		// FRIEND_BLACK_ADD: bUid; the follows between us end
		http.route("/friend/black-add/", req -> {
			long me = req.uid();
			long other = req.needNum("bUid");
			store.user(other);
			if (other == me) {
				throw new ApiError(ApiError.NO_PERMISSION, "may not block oneself");
			}
			if (!blocked(store, me, other)) {
				JSONObject row = new JSONObject();
				row.put("uid", me);
				row.put("bUid", other);
				row.put("ctime", Store.now());
				store.table("blacks").put(row);
			}
			unfollow(store, me, other);
			unfollow(store, other, me);
			return null;
		});

		// FRIEND_BLACK_CANCEL: bUid
		http.route("/friend/black-cancel/", req -> {
			long me = req.uid();
			long other = req.needNum("bUid");
			for (JSONObject b : store.table("blacks").find(r -> r.getLongValue("uid") == me
					&& r.getLongValue("bUid") == other)) {
				store.table("blacks").remove(b.getLongValue("id"));
			}
			return null;
		});

		// FRIEND_VISITOR_ADD: vUid = the user whose home page I opened
		http.route("/friend/visitor-add/", req -> {
			long me = req.uid();
			long owner = req.needNum("vUid");
			store.user(owner);
			if (owner != me) {
				Store.Table visitors = store.table("visitors");
				JSONObject row = visitors.first(r -> r.getLongValue("uid") == owner && r.getLongValue("vUid") == me);
				if (row == null) {
					row = new JSONObject();
					row.put("uid", owner);
					row.put("vUid", me);
					visitors.put(row);
				}
				row.put("mtime", Store.now());
			}
			return null;
		});

		// USER_GEOS: uids -> list [{uid, address, distance (m from me), pdistance, mtime}] of those with a place
		http.route("/user/geos/", req -> {
			long me = req.uid();
			JSONObject mine = geo(store, me);
			JSONArray list = new JSONArray();
			for (Long u : ids(req.get("uids", ""))) {
				JSONObject g = geo(store, u);
				if (g == null) {
					continue;
				}
				JSONObject item = new JSONObject();
				item.put("uid", u);
				item.put("address", g.getString("address") == null ? "" : g.getString("address"));
				int meters = mine == null ? 0 : (int) Math.round(meters(mine, g));
				item.put("distance", meters);
				item.put("pdistance", String.valueOf(meters));
				item.put("mtime", DiscoveryApi.mtime(store, g));
				list.add(item);
			}
			return Views.out("list", list);
		});
	}

	// ================= relations

	/** Whether a follows b. */
	static boolean follows(Store store, long a, long b) {
		return store.table("follows").first(r -> r.getLongValue("uid") == a && r.getLongValue("focusUid") == b) != null;
	}

	/** Whether a blocked b. */
	static boolean blocked(Store store, long a, long b) {
		return store.table("blacks").first(r -> r.getLongValue("uid") == a && r.getLongValue("bUid") == b) != null;
	}

	/** other seen from me: 1 friends, 2 I follow them, 3 they follow me, 0 none. */
	static int relation(Store store, long me, long other) {
		boolean mine = follows(store, me, other);
		boolean theirs = follows(store, other, me);
		return mine && theirs ? 1 : mine ? 2 : theirs ? 3 : 0;
	}

	/** {uid: me, fUid: other, relation} (aaclaz/RelationInfo). */
	static JSONObject relationInfo(Store store, long me, long other) {
		JSONObject r = new JSONObject();
		r.put("uid", me);
		r.put("fUid", other);
		r.put("relation", relation(store, me, other));
		return r;
	}

	static JSONArray relationInfos(Store store, long me, List<Long> uids) {
		JSONArray out = new JSONArray();
		for (Long u : uids) {
			out.add(relationInfo(store, me, u));
		}
		return out;
	}

	/** My memo for other, or "". */
	static String memo(Store store, long me, long other) {
		JSONObject m = store.table("memos").first(r -> r.getLongValue("uid") == me && r.getLongValue("focusUid") == other);
		return m == null || m.getString("memo") == null ? "" : m.getString("memo");
	}

	private static void unfollow(Store store, long a, long b) {
		for (JSONObject f : store.table("follows").find(r -> r.getLongValue("uid") == a && r.getLongValue("focusUid") == b)) {
			store.table("follows").remove(f.getLongValue("id"));
		}
	}

	private static JSONObject relationReply(Store store, long me, long other) {
		JSONArray infos = new JSONArray();
		infos.add(relationInfo(store, me, other));
		return Views.out("relationInfos", infos);
	}

	private static List<JSONObject> newestFirst(List<JSONObject> rows) {
		List<JSONObject> out = new ArrayList<JSONObject>(rows);
		Collections.reverse(out);
		out.sort((a, b) -> String.valueOf(b.getString("ctime")).compareTo(String.valueOf(a.getString("ctime"))));
		return out;
	}

	/** A fan or focus list page: list items keyed by idKey, relationInfos, userInfos, geoInfos. */
	private JSONObject relationList(Store store, long me, List<Long> uids, String idKey, Req req) {
		List<Long> page = Views.page(uids, req, 0);
		JSONArray list = new JSONArray();
		for (Long u : page) {
			int relation = relation(store, me, u);
			JSONObject item = new JSONObject();
			item.put(idKey, u);
			item.put("memo", memo(store, me, u));
			item.put("byName", memo(store, me, u));
			item.put("groups", "");
			item.put("relation", relation);
			item.put("isFriends", relation == 1 ? 1 : 0);
			list.add(item);
		}
		JSONObject out = userList(store, me, list, page);
		out.put("relationInfos", relationInfos(store, me, page));
		return out;
	}

	private JSONObject userList(Store store, long me, JSONArray list, List<Long> uids) {
		JSONObject out = new JSONObject();
		out.put("list", list);
		out.put("userInfos", Views.uinfos(store, uids));
		JSONArray geos = new JSONArray();
		JSONObject mine = geo(store, me);
		for (Long u : uids) {
			JSONObject g = geo(store, u);
			if (g != null) {
				JSONObject item = new JSONObject();
				item.put("uid", u);
				item.put("address", g.getString("address") == null ? "" : g.getString("address"));
				item.put("distance", mine == null ? 0 : (int) Math.round(meters(mine, g)));
				item.put("mtime", DiscoveryApi.mtime(store, g));
				geos.add(item);
			}
		}
		out.put("geoInfos", geos);
		return out;
	}

	// ================= helpers

	/** The ids of "a,b,c" (also "[a,b]"), each once. */
	static List<Long> ids(String text) {
		Set<Long> out = new LinkedHashSet<Long>();
		for (String s : text.replace("[", "").replace("]", "").replace("\"", "").split(",")) {
			try {
				if (s.trim().length() > 0) {
					out.add(Long.parseLong(s.trim()));
				}
			} catch (NumberFormatException e) {
				// not an id
			}
		}
		return new ArrayList<Long>(out);
	}

	/** A phone number's digits without a leading country code 86. */
	static String phone(String mobile) {
		String d = mobile == null ? "" : mobile.replaceAll("[^0-9]", "");
		return d.length() == 13 && d.startsWith("86") ? d.substring(2) : d;
	}

	/** The last place of uid {lat, lon, address, mtime}, or null. */
	static JSONObject geo(Store store, long uid) {
		JSONObject user = store.table("users").get(uid);
		JSONObject at = user == null ? null : user.getJSONObject("location");
		return DiscoveryApi.point(at) == null ? null : at;
	}

	/** The distance in meters between two places. */
	static double meters(JSONObject a, JSONObject b) {
		return MapApi.distance(DiscoveryApi.point(a), DiscoveryApi.point(b));
	}
}
