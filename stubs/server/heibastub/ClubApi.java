/*
 * Stand-in for the app's server (tv.vellator.heiba): its club ("公共号", billiard hall) paths.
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
 * Clubs are rows of "clubs": {clubId, name, intro, createUid, adminUids, privacy, status (1
 * open), logoPid, location {lat, lon, alt, address}, probs {tel, name, detail, openTime},
 * hideTianshi, mingxingUids (stars), baobeiUids (babies), tianshiUids (angels), starGood,
 * starSoso, starBad, ctime}. Followers are rows of "clubFollows" {clubId, uid, ctime};
 * invitations rows of "clubInvites" {id = rid, clubId, uid, fromUid, joinType 1 star / 0 baby,
 * status 0 open / 1 accepted / 2 refused, ctime} (ChatApi answers them with
 * CLOUB_JOINRESPONSE); club feeds are FeedApi's "feeds" of objType 11 and objId = clubId.
 * <p>
 * My relation to a club (Data.myrelation): 1 its creator or an admin, 3 a follower (its stars,
 * babies and angels are followers too), 0 none. Only
 * the creator and the admins change the club, post or delete its feeds and invite; a star, baby
 * or angel cannot stop following it (10159).
 * <p>
 * CLOUB_INFO, CLUB_PHOTO_LIST, CLUB_PHOTO_DEL, CLUB_FOCUS, CLUB_UNFOCUS, CLUB_MYLIST,
 * CLUB_NEARBY, CLUB_SEARCH, CLOUB_SET, CLOUB_REMOVE_ROLETYPE, CLOUB_INVITEJOIN, CLOUB_FEED,
 * CLOUB_FEEDLIST, CLOUB_FEEDDEL and GROUP_LIST_CLUBID (the groups placed at a club).
 */
class ClubApi implements Area {

	static final int NO_CLUB = 10110;
	static final int NO_RIGHT = 10111;
	static final int ALREADY_MEMBER = 10154;
	static final int NOT_SPECIAL = 10156;
	static final int UNKNOWN_ROLE = 10157;
	static final int SPECIAL_CANNOT_UNFOCUS = 10159;
	/** objType of a club's feeds. */
	static final int FEED_OBJTYPE = 11;
	/** The system messages of clubs. */
	static final int MODID_CLUB = 9;
	/** How far CLUB_NEARBY looks, in metres. */
	static final double NEARBY_RADIUS = 5000;

	@Override
	public void register(Http http) {
		Store store = http.server().store;

		// CLOUB_INFO: clubId -> clubInfo
		http.route("/cloub/info/", req -> {
			long me = req.uid();
			return Views.out("clubInfo", data(store, club(store, req.needNum("clubId")), me));
		});

		// CLUB_PHOTO_LIST: clubId, clubType -> list of the club's album
		http.route("/club/photo/list/", req -> {
			req.uid();
			JSONObject club = club(store, req.needNum("clubId"));
			JSONArray list = new JSONArray();
			for (JSONObject p : album(store, club)) {
				list.add(FileApi.photoDetail(store, p));
			}
			return Views.out("list", list);
		});

		// CLUB_PHOTO_DEL: clubId, pid; the creator and admins
		http.route("/club/photo/del/", req -> {
			JSONObject club = club(store, req.needNum("clubId"));
			admin(club, req.uid());
			JSONObject p = store.table("photos").get(req.needNum("pid"));
			if (p == null || !album(store, club).contains(p)) {
				throw new ApiError(ApiError.NO_PHOTO);
			}
			store.table("photos").remove(p.getLongValue("pid"));
			return null;
		});

		// CLUB_FOCUS: clubId, clubType
		http.route("/club/focus/", req -> {
			long me = req.uid();
			JSONObject club = club(store, req.needNum("clubId"));
			if (relation(store, club, me) != 0) {
				throw new ApiError(ALREADY_MEMBER);
			}
			JSONObject f = new JSONObject();
			f.put("clubId", club.getLongValue("clubId"));
			f.put("uid", me);
			f.put("ctime", Store.now());
			store.table("clubFollows").put(f);
			return null;
		});

		// CLUB_UNFOCUS: clubId, clubType
		http.route("/club/unfocus/", req -> {
			long me = req.uid();
			JSONObject club = club(store, req.needNum("clubId"));
			if (isSpecial(club, me)) {
				throw new ApiError(SPECIAL_CANNOT_UNFOCUS);
			}
			JSONObject f = follow(store, club, me);
			if (f != null) {
				store.table("clubFollows").remove(f.getLongValue("id"));
			}
			return null;
		});

		// CLUB_MYLIST: clubType, start, pageNum -> the clubs I run, then the ones I follow
		http.route("/club/mylist/", req -> {
			long me = req.uid();
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject c : store.table("clubs").all()) {
				int rel = relation(store, c, me);
				if (rel == 0) {
					continue;
				}
				JSONObject f = follow(store, c, me);
				JSONObject row = new JSONObject();
				row.put("clubId", String.valueOf(c.getLongValue("clubId")));
				row.put("ctime", f == null ? c.getString("ctime") : f.getString("ctime"));
				row.put("relation", rel);
				row.put("detail", data(store, c, me));
				rows.add(row);
			}
			rows.sort(Comparator.comparingInt(r -> r.getIntValue("relation")));
			JSONArray list = new JSONArray();
			list.addAll(Views.page(rows, req, 20));
			return Views.out("list", list);
		});

		// CLUB_NEARBY: lon, lat, clubType, start, pageNum -> list of the clubs within 5 km, nearest first
		http.route("/club/nearby/", req -> {
			long me = req.uid();
			double[] at = DiscoveryApi.at(req);
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject c : store.table("clubs").all()) {
				double[] p = DiscoveryApi.point(c.getJSONObject("location"));
				if (p != null && c.getIntValue("status") == 1 && MapApi.distance(at, p) <= NEARBY_RADIUS) {
					JSONObject d = data(store, c, me);
					d.put("distance", Math.round(MapApi.distance(at, p)));
					rows.add(d);
				}
			}
			rows.sort(Comparator.comparingLong(r -> r.getLongValue("distance")));
			return list(rows, req);
		});

		// CLUB_SEARCH: keyname, clubType, start, pageNum -> list of the clubs whose name holds it
		http.route("/club/search/", req -> {
			long me = req.uid();
			String key = req.need("keyname");
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject c : store.table("clubs").all()) {
				if (c.getIntValue("status") == 1 && c.getString("name") != null && c.getString("name").contains(key)) {
					rows.add(data(store, c, me));
				}
			}
			return list(rows, req);
		});

		// CLOUB_SET: clubId, name, intro, tel, logoPid, hideTianshi, mingxingUids "[..]",
		// baobeiUids "[..]" (the lists may only drop members: new ones come by invitation)
		http.route("/cloub/set/", req -> {
			JSONObject club = club(store, req.needNum("clubId"));
			admin(club, req.uid());
			if (req.has("name")) {
				club.put("name", req.get("name").trim());
			}
			if (req.params.containsKey("intro")) {
				club.put("intro", req.get("intro").trim());
			}
			JSONObject probs = probs(club);
			if (req.params.containsKey("tel")) {
				probs.put("tel", req.get("tel").trim());
			}
			if (req.has("logoPid")) {
				long pid = req.num("logoPid", 0);
				if (store.table("photos").get(pid) == null) {
					throw new ApiError(ApiError.NO_PHOTO);
				}
				club.put("logoPid", pid);
			}
			if (req.has("hideTianshi")) {
				club.put("hideTianshi", req.num("hideTianshi", 0) == 1 ? 1 : 0);
			}
			keepOnly(club, "mingxingUids", req.get("mingxingUids"));
			keepOnly(club, "baobeiUids", req.get("baobeiUids"));
			return null;
		});

		// CLOUB_REMOVE_ROLETYPE: clubId, targetUid, joinType 1 star / 0 baby; by an admin or the user
		http.route("/cloub/remove-roletype/", req -> {
			long me = req.uid();
			JSONObject club = club(store, req.needNum("clubId"));
			long target = req.needNum("targetUid");
			String key = roleKey((int) req.num("joinType", -1));
			if (target != me && relation(store, club, me) != 1) {
				throw new ApiError(10155);
			}
			JSONArray uids = club.getJSONArray(key);
			if (!isIn(club, key, target)) {
				throw new ApiError(NOT_SPECIAL);
			}
			uids.removeIf(u -> String.valueOf(u).equals(String.valueOf(target)));
			return null;
		});

		// CLOUB_INVITEJOIN: cid, tuids "1,2", joinType 1 star / 0 baby -> a system message to each
		http.route("/cloub/invitejoin/", req -> {
			long me = req.uid();
			JSONObject club = club(store, req.needNum("cid"));
			admin(club, me);
			int joinType = (int) req.num("joinType", -1);
			String key = roleKey(joinType);
			List<Long> targets = new ArrayList<Long>();
			for (String s : req.need("tuids").split(",")) {
				if (s.trim().length() > 0) {
					long uid;
					try {
						uid = Long.parseLong(s.trim());
					} catch (NumberFormatException e) {
						throw new ApiError(ApiError.MISS_PARAM, "tuids");
					}
					store.user(uid);
					if (isIn(club, key, uid)) {
						throw new ApiError(ALREADY_MEMBER);
					}
					targets.add(uid);
				}
			}
			if (targets.isEmpty()) {
				throw new ApiError(ApiError.MISS_PARAM, "tuids");
			}
			for (long uid : targets) {
				JSONObject invite = new JSONObject();
				invite.put("clubId", club.getLongValue("clubId"));
				invite.put("uid", uid);
				invite.put("fromUid", me);
				invite.put("joinType", joinType);
				invite.put("status", 0);
				invite.put("ctime", Store.now());
				store.table("clubInvites").put(invite);
				String role = joinType == 1 ? "明星" : "宝贝";
				JSONObject params = new JSONObject();
				params.put("rid", String.valueOf(invite.getLongValue("id")));
				params.put("fromUid", me);
				params.put("joinInfo", "邀请你成为" + club.getString("name") + "的" + role);
				JSONObject msg = new JSONObject();
				msg.put("modid", MODID_CLUB);
				msg.put("type", 1);
				msg.put("targetId", String.valueOf(club.getLongValue("clubId")));
				msg.put("title", club.getString("name"));
				msg.put("content", params.getString("joinInfo"));
				msg.put("params", params);
				store.addSysMsg(uid, msg);
			}
			return null;
		});

		// CLOUB_FEED: clubId, content, cType, pics "pid,pid", thumbPid, title, url -> fid; the creator and admins
		http.route("/cloub/feed/", req -> {
			long me = req.uid();
			JSONObject club = club(store, req.needNum("clubId"));
			admin(club, me);
			JSONObject feed = FeedApi.post(store, req, me, FEED_OBJTYPE, String.valueOf(club.getLongValue("clubId")));
			return Views.out("fid", feed.getString("fid"));
		});

		// CLOUB_FEEDLIST: clubId, beforeFid, afterFid, start, pageNum -> list (newest first), total
		http.route("/cloub/feedlist/", req -> {
			req.uid();
			String clubId = String.valueOf(club(store, req.needNum("clubId")).getLongValue("clubId"));
			return FeedApi.list(store, req, f -> f.getIntValue("objType") == FEED_OBJTYPE
					&& clubId.equals(f.getString("objId")), req.num("start", 0));
		});

		// CLOUB_FEEDDEL: clubId, fid; the creator and admins
		http.route("/cloub/feeddel/", req -> {
			JSONObject club = club(store, req.needNum("clubId"));
			admin(club, req.uid());
			long fid = req.needNum("fid");
			JSONObject feed = store.table("feeds").get(fid);
			if (feed == null || feed.getIntValue("status") != 1 || feed.getIntValue("objType") != FEED_OBJTYPE
					|| !String.valueOf(club.getLongValue("clubId")).equals(feed.getString("objId"))) {
				throw new ApiError(FeedApi.NO_FEED_RIGHT, "no feed " + fid);
			}
			feed.put("status", 0);
			return null;
		});

		// GROUP_LIST_CLUBID: clubId -> data, the groups placed at the club
		http.route("/group/list-clubid/", req -> {
			long me = req.uid();
			long clubId = club(store, req.needNum("clubId")).getLongValue("clubId");
			JSONArray data = new JSONArray();
			for (JSONObject g : store.table("groups").all()) {
				JSONObject loc = g.getJSONObject("location");
				if (loc != null && loc.getLongValue("clubId") == clubId && g.getIntValue("status") != 2) {
					data.add(GroupApi.info(store, g, me));
				}
			}
			return Views.out("data", data);
		});
	}

	// ================= rules

	/** The club of clubId; 10110 when there is none. */
	static JSONObject club(Store store, long clubId) {
		JSONObject club = store.table("clubs").get(clubId);
		if (club == null) {
			throw new ApiError(NO_CLUB, "no club " + clubId);
		}
		return club;
	}

	/** 10111 unless uid created or runs the club. */
	static void admin(JSONObject club, long uid) {
		if (!isAdmin(club, uid)) {
			throw new ApiError(NO_RIGHT, uid + " does not run club " + club.getLongValue("clubId"));
		}
	}

	static boolean isAdmin(JSONObject club, long uid) {
		return club.getLongValue("createUid") == uid || isIn(club, "adminUids", uid);
	}

	/** 1 creator or admin, 3 follower (a star, baby or angel counts as one), 0 none. */
	static int relation(Store store, JSONObject club, long uid) {
		if (isAdmin(club, uid)) {
			return 1;
		}
		return follow(store, club, uid) != null || isSpecial(club, uid) ? 3 : 0;
	}

	private static boolean isSpecial(JSONObject club, long uid) {
		return isIn(club, "mingxingUids", uid) || isIn(club, "baobeiUids", uid) || isIn(club, "tianshiUids", uid);
	}

	private static JSONObject follow(Store store, JSONObject club, long uid) {
		long clubId = club.getLongValue("clubId");
		return store.table("clubFollows").first(f -> f.getLongValue("clubId") == clubId && f.getLongValue("uid") == uid);
	}

	/** Whether the uid is in the club row's list of that name (numbers or strings). */
	static boolean isIn(JSONObject club, String key, long uid) {
		JSONArray a = club.getJSONArray(key);
		if (a != null) {
			for (Object o : a) {
				if (String.valueOf(o).equals(String.valueOf(uid))) {
					return true;
				}
			}
		}
		return false;
	}

	/** The club row's list for a joinType: 1 stars, 0 babies; 10157 otherwise. */
	private static String roleKey(int joinType) {
		if (joinType == 1) {
			return "mingxingUids";
		}
		if (joinType == 0) {
			return "baobeiUids";
		}
		throw new ApiError(UNKNOWN_ROLE, "joinType " + joinType);
	}

	/** Keeps in the club's list only the uids of "[a,b]"; null leaves the list as it is. */
	private static void keepOnly(JSONObject club, String key, String sent) {
		if (sent == null) {
			return;
		}
		Set<String> keep = new LinkedHashSet<String>();
		for (String s : sent.replace("[", "").replace("]", "").split(",")) {
			if (s.trim().length() > 0) {
				keep.add(s.trim());
			}
		}
		JSONArray a = club.getJSONArray(key);
		if (a != null) {
			a.removeIf(u -> !keep.contains(String.valueOf(u)));
		}
	}

	private static JSONObject probs(JSONObject club) {
		JSONObject probs = club.getJSONObject("probs");
		if (probs == null) {
			probs = new JSONObject();
			club.put("probs", probs);
		}
		return probs;
	}

	private static List<JSONObject> album(Store store, JSONObject club) {
		String clubId = String.valueOf(club.getLongValue("clubId"));
		return store.table("photos").find(p -> "club".equals(p.getString("album")) && clubId.equals(p.getString("objId")));
	}

	private static JSONObject list(List<JSONObject> rows, Req req) {
		JSONArray list = new JSONArray();
		list.addAll(Views.page(rows, req, 20));
		return Views.out("list", list);
	}

	// ================= views

	/** A club as the app's beans read it (discoverynearbylistclub/Data), seen by me. */
	static JSONObject data(Store store, JSONObject club, long me) {
		long clubId = club.getLongValue("clubId");
		JSONObject d = new JSONObject();
		for (String k : new String[] { "clubId", "name", "intro", "createUid", "privacy", "status", "ctime", "starGood",
				"starSoso", "starBad" }) {
			if (club.containsKey(k)) {
				d.put(k, club.get(k));
			}
		}
		int good = club.getIntValue("starGood");
		int soso = club.getIntValue("starSoso");
		int bad = club.getIntValue("starBad");
		d.put("score", good + soso + bad == 0 ? 0 : Math.round((good * 5.0 + soso * 3 + bad) / (good + soso + bad) * 10) / 10.0);
		JSONArray admins = new JSONArray();
		admins.add(String.valueOf(club.getLongValue("createUid")));
		if (club.getJSONArray("adminUids") != null) {
			for (Object o : club.getJSONArray("adminUids")) {
				if (!admins.contains(String.valueOf(o))) {
					admins.add(String.valueOf(o));
				}
			}
		}
		d.put("adminUids", admins);
		JSONObject creator = store.table("users").get(club.getLongValue("createUid"));
		if (creator != null) {
			JSONObject c = new JSONObject();
			c.put("uid", String.valueOf(creator.getLongValue("uid")));
			for (String k : new String[] { "oid", "nick", "city", "gender", "vip", "vellatorLevel" }) {
				c.put(k, creator.get(k));
			}
			c.put("logo", Views.img(store, creator.getLongValue("iconPid")));
			d.put("creator", c);
		}
		JSONObject probs = club.getJSONObject("probs") == null ? new JSONObject() : club.getJSONObject("probs");
		JSONObject location = club.getJSONObject("location") == null ? new JSONObject()
				: club.getJSONObject("location").clone();
		if (!location.containsKey("addressObj")) {
			JSONObject addressObj = new JSONObject();
			addressObj.put("name", probs.getString("name") == null ? club.getString("name") : probs.getString("name"));
			addressObj.put("detail", probs.getString("detail") == null ? location.getString("address")
					: probs.getString("detail"));
			location.put("addressObj", addressObj);
		}
		location.put("clubId", clubId);
		d.put("location", location);
		boolean hideAngels = club.getIntValue("hideTianshi") == 1 && relation(store, club, me) != 1;
		JSONObject p = new JSONObject();
		p.put("tel", probs.getString("tel") == null ? "" : probs.getString("tel"));
		p.put("openTime", probs.getString("openTime") == null ? "" : probs.getString("openTime"));
		p.put("oid", String.valueOf(clubId));
		p.put("mingxingUids", strings(club.getJSONArray("mingxingUids")));
		p.put("baobeiUids", strings(club.getJSONArray("baobeiUids")));
		p.put("hideTianshi", club.getIntValue("hideTianshi"));
		d.put("probs", p);
		JSONObject special = new JSONObject();
		special.put("role_1", uids(club.getJSONArray("baobeiUids")));
		special.put("role_3", hideAngels ? new JSONArray() : uids(club.getJSONArray("tianshiUids")));
		special.put("role_5", uids(club.getJSONArray("mingxingUids")));
		d.put("special", special);
		d.put("logoPid", club.getLongValue("logoPid"));
		d.put("logo", Views.img(store, club.getLongValue("logoPid")));
		d.put("albumId", FileApi.albumId(store, "club", String.valueOf(clubId)));
		Set<String> members = new LinkedHashSet<String>();
		for (JSONObject f : store.table("clubFollows").find(f -> f.getLongValue("clubId") == clubId)) {
			members.add(String.valueOf(f.getLongValue("uid")));
		}
		for (String k : new String[] { "mingxingUids", "baobeiUids", "tianshiUids" }) {
			members.addAll(strings(club.getJSONArray(k)).toJavaList(String.class));
		}
		d.put("memberNum", members.size());
		d.put("myrelation", relation(store, club, me));
		d.put("extInfo", new JSONObject());
		return d;
	}

	private static JSONArray strings(JSONArray a) {
		JSONArray out = new JSONArray();
		if (a != null) {
			for (Object o : a) {
				out.add(String.valueOf(o));
			}
		}
		return out;
	}

	private static JSONArray uids(JSONArray a) {
		JSONArray out = new JSONArray();
		if (a != null) {
			for (Object o : a) {
				JSONObject u = new JSONObject();
				u.put("uid", Long.parseLong(String.valueOf(o)));
				out.add(u);
			}
		}
		return out;
	}
}
