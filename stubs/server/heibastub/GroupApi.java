/*
 * Stand-in for the app's server (tv.vellator.heiba): its group paths and the group rules.
 */
package heibastub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Groups: create, members, set (profile, privacy, admins), my settings, join requests and
 * invitations, kick, exit, member memos, the album, the counts, my groups, and the nearby groups
 * (DISCOVERY_NEARBYLIST type 1); and the group rules other areas' handlers use (membership,
 * {@link #join}, {@link #info}). Discussion groups (type 3) are served by {@link GroupTalkApi} on the
 * same rows; GROUP_INFO and the answers to requests (GROUP_APPLY_RESPONSE, GROUP_INVITE_RESPONSE)
 * are ChatApi's.
 * <p>
 * Rows: "groups" (gid, name, intro, type 1 normal / 2 official / 3 discussion, createUid,
 * memberNumMax, privacy, level, status, location {lat, lon, alt, ltype, address, addressObj {name,
 * detail}, clubId}, iconPid, bgPid, ctime); "groupMembers" (gid, uid, relation 1 creator / 2 admin
 * / 3 member, ctime, setInfo {chatMsg, chatNick}, memo); "groupApplies" and "groupInvites" (id =
 * the rid the answer names, gid, uid the user who would join, fromUid the inviter, msg, status 0
 * open / 1 accepted / 2 refused, ctime). A request or an invitation stores a system message (modid
 * 4, type 2 apply / 1 invite, params {gid, rid, fromUid}) for each user who may answer it, which
 * the socket announces with account*updateN.
 * <p>
 * The stand-in has no review staff: a new group, and a new name, take effect at once.
 */
class GroupApi implements Area {

	/** Groups a user may create, and members a group may hold, without and with VIP. */
	static final int CREATE_MAX = 2;
	static final int CREATE_MAX_VIP = 5;
	static final int MEMBERS_MAX = 50;
	static final int MEMBERS_MAX_VIP = 80;
	/** Groups a user may join (his own included). */
	static final int JOIN_MAX = 10;
	static final int JOIN_MAX_VIP = 20;
	/** The farthest a nearby group may be, in metres. */
	static final double NEARBY_RADIUS = 50000;

	static final int MODID_GROUP = 4;
	static final int SYS_INVITE = 1;
	static final int SYS_APPLY = 2;
	/** Removed from a group. */
	static final int SYS_KICKED = 5;

	@Override
	public void register(Http http) {
		Store store = http.server().store;

		// GROUP_CREATE: name, intro, lon, lat, alt, ltype, address (the place: a LocationDetail as
		// JSON, or plain text), clubId -> gid
		http.route("/group/create/", req -> {
			long me = req.uid();
			JSONObject user = store.user(me);
			String name = req.need("name");
			String intro = req.need("intro");
			if (name.length() > 12) {
				throw new ApiError(10020, "name too long");
			}
			if (created(store, me) >= createMax(user)) {
				throw new ApiError(10035, "created enough groups");
			}
			JSONObject g = new JSONObject();
			g.put("name", name);
			g.put("intro", intro);
			g.put("type", 1);
			g.put("createUid", me);
			g.put("memberNumMax", vip(user) ? MEMBERS_MAX_VIP : MEMBERS_MAX);
			g.put("privacy", 0);
			g.put("level", 1);
			g.put("status", 1);
			g.put("location", location(req, null));
			if (req.has("clubId")) {
				g.getJSONObject("location").put("clubId", req.num("clubId", 0));
			}
			g.put("ctime", Store.now());
			store.table("groups").put(g);
			addMember(store, g.getLongValue("gid"), me, 1);
			return Views.out("gid", String.valueOf(g.getLongValue("gid")));
		});

		// GROUP_MEMBERS: gid, start, pageNum -> list (creator, admins, members by joining time)
		http.route("/group/members/", req -> {
			long me = req.uid();
			long gid = group(store, req.needNum("gid")).getLongValue("gid");
			JSONArray list = new JSONArray();
			for (JSONObject m : Views.page(members(store, gid), req, 20)) {
				list.add(memberView(store, m, me));
			}
			return Views.out("list", list);
		});

		// GROUP_SET: gid and any of name, intro, privacy, lon/lat/alt/ltype/address, iconPid, bgPid,
		// clubId (creator and admins; the name of a discussion group, any member), adminUid or
		// delAdminUid (the creator)
		http.route("/group/set/", req -> {
			long me = req.uid();
			JSONObject g = group(store, req.needNum("gid"));
			long gid = g.getLongValue("gid");
			int rel = relation(store, gid, me);
			if (rel == 0) {
				throw new ApiError(ApiError.NOT_GROUP_MEMBER);
			}
			boolean talk = g.getIntValue("type") == 3;
			boolean profile = false;
			for (String k : new String[] { "intro", "privacy", "address", "iconPid", "bgPid", "clubId" }) {
				profile |= req.has(k);
			}
			if ((profile || (req.has("name") && !talk)) && rel > 2) {
				throw new ApiError(10022, "not an admin");
			}
			if ((req.has("adminUid") || req.has("delAdminUid")) && rel != 1) {
				throw new ApiError(10022, "not the creator");
			}
			if (req.has("adminUid") && req.has("delAdminUid")) {
				throw new ApiError(ApiError.MISS_PARAM, "adminUid and delAdminUid at once");
			}
			if (req.has("name")) {
				String name = req.need("name");
				if (name.length() > 12) {
					throw new ApiError(10020, "name too long");
				}
				g.put("name", name);
			}
			if (req.has("intro")) {
				g.put("intro", req.get("intro"));
			}
			if (req.has("privacy")) {
				g.put("privacy", req.num("privacy", 0) == 1 ? 1 : 0);
			}
			if (req.has("address")) {
				g.put("location", location(req, g.getJSONObject("location")));
			}
			if (req.has("clubId") && g.getJSONObject("location") != null) {
				g.getJSONObject("location").put("clubId", req.num("clubId", 0));
			}
			for (String k : new String[] { "iconPid", "bgPid" }) {
				if (req.has(k)) {
					long pid = req.needNum(k);
					if (store.table("photos").get(pid) == null) {
						throw new ApiError(ApiError.NO_PHOTO);
					}
					g.put(k, pid);
				}
			}
			if (req.has("adminUid")) {
				JSONObject m = member(store, gid, req.needNum("adminUid"));
				if (m == null) {
					throw new ApiError(ApiError.NOT_GROUP_MEMBER);
				}
				if (m.getIntValue("relation") == 3) {
					m.put("relation", 2);
				}
			}
			if (req.has("delAdminUid")) {
				JSONObject m = member(store, gid, req.needNum("delAdminUid"));
				if (m == null || m.getIntValue("relation") != 2) {
					throw new ApiError(10062, "not an admin");
				}
				m.put("relation", 3);
			}
			return null;
		});

		// GROUP_MYSET: gid, chatMsg (0 on, 1 off, 2 mute), chatNick (0/1)
		http.route("/group/myset/", req -> {
			JSONObject m = mine(store, req);
			JSONObject setInfo = m.getJSONObject("setInfo");
			if (setInfo == null) {
				setInfo = new JSONObject();
				setInfo.put("chatMsg", 0);
				setInfo.put("chatNick", 1);
				m.put("setInfo", setInfo);
			}
			if (req.has("chatMsg")) {
				setInfo.put("chatMsg", (int) req.needNum("chatMsg"));
			}
			if (req.has("chatNick")) {
				setInfo.put("chatNick", (int) req.needNum("chatNick"));
			}
			return null;
		});

		// GROUP_CHECKAPPLY: gid -> 0 when I may apply, 10160 a member already, 10036 applied already
		http.route("/group/checkapply/", req -> {
			long me = req.uid();
			long gid = group(store, req.needNum("gid")).getLongValue("gid");
			if (relation(store, gid, me) != 0) {
				throw new ApiError(10160);
			}
			if (openRequest(store, "apply", gid, me) != null) {
				throw new ApiError(10036);
			}
			return null;
		});

		// GROUP_APPLY: gid, msg (the reason) -> a request the creator and the admins answer
		http.route("/group/apply/", req -> {
			long me = req.uid();
			JSONObject g = group(store, req.needNum("gid"));
			long gid = g.getLongValue("gid");
			if (g.getIntValue("type") == 3) {
				throw new ApiError(10022, "a discussion group takes no requests");
			}
			if (relation(store, gid, me) != 0) {
				throw new ApiError(10160);
			}
			if (openRequest(store, "apply", gid, me) != null) {
				throw new ApiError(10036);
			}
			checkCanJoin(store, g, me);
			JSONObject r = request(store, "apply", gid, me, me, req.get("msg", ""));
			JSONObject applicant = store.user(me);
			String reason = r.getString("msg");
			String content = applicant.getString("nick") + "申请加入群" + g.getString("name")
					+ (reason.length() > 0 ? "：" + reason : "");
			for (JSONObject m : members(store, gid)) {
				if (m.getIntValue("relation") <= 2) {
					tell(store, m.getLongValue("uid"), SYS_APPLY, g, r, applicant, content);
				}
			}
			return null;
		});

		// GROUP_INVITE: gid, targetUids "a,b", msg -> result [[uid, error_code]] for those refused
		http.route("/group/invite/", req -> {
			long me = req.uid();
			JSONObject g = group(store, req.needNum("gid"));
			long gid = g.getLongValue("gid");
			int rel = relation(store, gid, me);
			if (rel == 0) {
				throw new ApiError(ApiError.NOT_GROUP_MEMBER);
			}
			if (rel > 2) {
				throw new ApiError(10022, "not an admin");
			}
			JSONObject inviter = store.user(me);
			JSONArray result = new JSONArray();
			for (long uid : uids(req.need("targetUids"))) {
				int error = 0;
				if (store.table("users").get(uid) == null) {
					error = ApiError.NO_TARGET_USER;
				} else if (relation(store, gid, uid) != 0) {
					error = 10023;
				} else if (count(store, gid) >= g.getIntValue("memberNumMax")) {
					error = 10072;
				}
				if (error != 0) {
					JSONArray one = new JSONArray();
					one.add(uid);
					one.add(error);
					result.add(one);
				} else if (openRequest(store, "invite", gid, uid) == null) {
					JSONObject r = request(store, "invite", gid, uid, me, req.get("msg", ""));
					tell(store, uid, SYS_INVITE, g, r, inviter,
							inviter.getString("nick") + "邀请你加入群" + g.getString("name"));
				}
			}
			return Views.out("result", result);
		});

		// GROUP_KICK: gid, targetUid; the creator removes anyone, an admin only plain members
		http.route("/group/kick/", req -> {
			long me = req.uid();
			JSONObject g = group(store, req.needNum("gid"));
			long gid = g.getLongValue("gid");
			long target = req.needNum("targetUid");
			int rel = relation(store, gid, me);
			JSONObject m = member(store, gid, target);
			if (rel == 0) {
				throw new ApiError(ApiError.NOT_GROUP_MEMBER);
			}
			if (m == null) {
				throw new ApiError(ApiError.NOT_GROUP_MEMBER, "target not a member");
			}
			if (rel > 2 || target == me || m.getIntValue("relation") <= rel) {
				throw new ApiError(10022, "may not remove " + target);
			}
			store.table("groupMembers").remove(m.getLongValue("id"));
			tell(store, target, SYS_KICKED, g, null, null, "你已被移出群" + g.getString("name"));
			return null;
		});

		// GROUP_EXIT: gid; every member but the creator
		http.route("/group/exit/", req -> {
			JSONObject m = mine(store, req);
			if (m.getIntValue("relation") == 1) {
				throw new ApiError(10022, "the creator cannot leave");
			}
			store.table("groupMembers").remove(m.getLongValue("id"));
			return null;
		});

		// GROUP_MEMO_SET: gid, memo (my name in the group)
		http.route("/group/memo-set/", req -> {
			JSONObject m = mine(store, req);
			String memo = req.get("memo", "");
			if (memo.length() > 16) {
				throw new ApiError(10013, "memo too long");
			}
			m.put("memo", memo);
			return null;
		});

		// GROUP_MEMO_LIST_: gid, start, pageNum -> gid, list [{uid, memo}] of the members who set one
		http.route("/group/memo-list/", req -> {
			long gid = group(store, req.needNum("gid")).getLongValue("gid");
			List<JSONObject> withMemo = new ArrayList<JSONObject>();
			for (JSONObject m : members(store, gid)) {
				if (m.getString("memo") != null && m.getString("memo").length() > 0) {
					withMemo.add(m);
				}
			}
			JSONArray list = new JSONArray();
			for (JSONObject m : Views.page(withMemo, req, 0)) {
				JSONObject item = new JSONObject();
				item.put("uid", m.getLongValue("uid"));
				item.put("memo", m.getString("memo"));
				list.add(item);
			}
			JSONObject out = new JSONObject();
			out.put("gid", String.valueOf(gid));
			out.put("list", list);
			return out;
		});

		// GROUP_LOGO_LIST: gid -> list of the group's album (GROUP_LOGO_ADD is FileApi's)
		http.route("/group/logo/list/", req -> {
			long gid = group(store, req.needNum("gid")).getLongValue("gid");
			JSONArray list = new JSONArray();
			for (JSONObject p : album(store, gid)) {
				list.add(FileApi.photoDetail(store, p));
			}
			return Views.out("list", list);
		});

		// GROUP_LOGO_DEL: gid, pid; the creator and admins
		http.route("/group/logo/del/", req -> {
			long me = req.uid();
			long gid = group(store, req.needNum("gid")).getLongValue("gid");
			if (relation(store, gid, me) == 0 || relation(store, gid, me) > 2) {
				throw new ApiError(10022, "not an admin");
			}
			long pid = req.needNum("pid");
			JSONObject p = store.table("photos").get(pid);
			if (p == null || !album(store, gid).contains(p)) {
				throw new ApiError(ApiError.NO_PHOTO);
			}
			store.table("photos").remove(pid);
			return null;
		});

		// GROUP_COUNT: the number of open groups
		http.route("/group/count/", req -> {
			JSONObject out = new JSONObject();
			out.put("count", store.table("groups").find(g -> g.getIntValue("type") != 3
					&& g.getIntValue("status") == 1).size());
			return out;
		});

		// GROUP_LEFTNUM: left, now, max (groups I may still create, have created, may create),
		// join, joinMax (groups I am in, may be in)
		http.route("/group/leftnum/", req -> {
			long me = req.uid();
			JSONObject user = store.user(me);
			int now = created(store, me);
			int max = createMax(user);
			JSONObject out = new JSONObject();
			out.put("left", Math.max(0, max - now));
			out.put("now", now);
			out.put("max", max);
			out.put("join", joined(store, me));
			out.put("joinMax", joinMax(user));
			return out;
		});

		// GROUP_MYLIST: fUid (default: me), start, pageNum
		http.route("/group/mylist/", req -> {
			long me = req.uid();
			long who = req.id("fUid", me);
			store.user(who);
			List<JSONObject> memberships = store.table("groupMembers").find(m -> m.getLongValue("uid") == who
					&& store.table("groups").get(m.getLongValue("gid")) != null);
			JSONArray list = new JSONArray();
			for (JSONObject m : Views.page(memberships, req, 20)) {
				long gid = m.getLongValue("gid");
				JSONObject node = new JSONObject();
				node.put("gid", gid);
				node.put("ctime", m.getString("ctime"));
				node.put("mtime", m.containsKey("mtime") ? m.getString("mtime") : m.getString("ctime"));
				node.put("relation", m.getIntValue("relation"));
				node.put("myrelation", relation(store, gid, me));
				node.put("setInfo", setInfo(m));
				node.put("detail", info(store, store.table("groups").get(gid), me));
				list.add(node);
			}
			return Views.out("list", list);
		});

		// DISCOVERY_NEARBYLIST type 1: lon, lat, start, pageNum -> open groups near the point,
		// nearest first: list [{type 1, distance, data}]
		Nearby.type(http, 1, req -> {
			long me = req.uid();
			double[] at = DiscoveryApi.at(req);
			List<JSONObject> near = new ArrayList<JSONObject>();
			for (JSONObject g : store.table("groups").all()) {
				double[] p = DiscoveryApi.point(g.getJSONObject("location"));
				if (p == null || g.getIntValue("type") == 3 || g.getIntValue("status") != 1
						|| g.getIntValue("privacy") == 1) {
					continue;
				}
				double d = MapApi.distance(at, p);
				if (d <= NEARBY_RADIUS) {
					JSONObject item = new JSONObject();
					item.put("type", 1);
					item.put("distance", (int) Math.round(d));
					JSONObject data = info(store, g, me);
					data.put("distance", (int) Math.round(d));
					item.put("data", data);
					near.add(item);
				}
			}
			near.sort(Comparator.comparingInt(i -> i.getIntValue("distance")));
			return Views.out("list", new JSONArray(new ArrayList<Object>(Views.page(near, req, 20))));
		});
	}

	// ================= the rules (also for other areas' handlers)

	/** The group of gid; 10021 when there is none. */
	static JSONObject group(Store store, long gid) {
		JSONObject g = store.table("groups").get(gid);
		if (g == null) {
			throw new ApiError(ApiError.NO_GROUP);
		}
		return g;
	}

	/** The membership row of uid in the group, or null. */
	static JSONObject member(Store store, long gid, long uid) {
		return store.table("groupMembers").first(r -> r.getLongValue("gid") == gid && r.getLongValue("uid") == uid);
	}

	/** The relation of uid to the group: 1 creator, 2 admin, 3 member, 0 none. */
	static int relation(Store store, long gid, long uid) {
		JSONObject m = member(store, gid, uid);
		return m == null ? 0 : m.getIntValue("relation");
	}

	/** The members: the creator, the admins, then the others, each by joining time. */
	static List<JSONObject> members(Store store, long gid) {
		List<JSONObject> list = store.table("groupMembers").find(r -> r.getLongValue("gid") == gid);
		list.sort(Comparator.comparingInt((JSONObject m) -> m.getIntValue("relation"))
				.thenComparing(m -> m.getString("ctime") == null ? "" : m.getString("ctime")));
		return list;
	}

	static int count(Store store, long gid) {
		return store.table("groupMembers").find(r -> r.getLongValue("gid") == gid).size();
	}

	/** Makes uid a member of the group with the relation; returns the row. */
	static JSONObject addMember(Store store, long gid, long uid, int relation) {
		JSONObject m = new JSONObject();
		m.put("gid", gid);
		m.put("uid", uid);
		m.put("relation", relation);
		m.put("ctime", Store.now());
		JSONObject setInfo = new JSONObject();
		setInfo.put("chatMsg", 0);
		setInfo.put("chatNick", 1);
		m.put("setInfo", setInfo);
		return store.table("groupMembers").put(m);
	}

	static boolean vip(JSONObject user) {
		return user.getIntValue("vipFuc") != 0;
	}

	static int createMax(JSONObject user) {
		return vip(user) ? CREATE_MAX_VIP : CREATE_MAX;
	}

	static int joinMax(JSONObject user) {
		return vip(user) ? JOIN_MAX_VIP : JOIN_MAX;
	}

	/** The groups (not discussion groups) uid created. */
	static int created(Store store, long uid) {
		return store.table("groups").find(g -> g.getLongValue("createUid") == uid && g.getIntValue("type") != 3
				&& g.getIntValue("status") != 2).size();
	}

	/** The groups (not discussion groups) uid is in. */
	static int joined(Store store, long uid) {
		int n = 0;
		for (JSONObject m : store.table("groupMembers").find(r -> r.getLongValue("uid") == uid)) {
			JSONObject g = store.table("groups").get(m.getLongValue("gid"));
			if (g != null && g.getIntValue("type") != 3) {
				n++;
			}
		}
		return n;
	}

	/** Refuses uid joining the group when he is in enough groups (10018) or it is full (10072). */
	static void checkCanJoin(Store store, JSONObject g, long uid) {
		if (joined(store, uid) >= joinMax(store.user(uid))) {
			throw new ApiError(10018);
		}
		if (count(store, g.getLongValue("gid")) >= g.getIntValue("memberNumMax")) {
			throw new ApiError(10072);
		}
	}

	/**
	 * The open request for uid to join the group, or null: kind "apply" (rows of "groupApplies")
	 * or "invite" (rows of "groupInvites").
	 */
	static JSONObject openRequest(Store store, String kind, long gid, long uid) {
		return store.table(table(kind)).first(r -> r.getLongValue("gid") == gid && r.getLongValue("uid") == uid
				&& r.getIntValue("status") == 0);
	}

	private static String table(String kind) {
		return "apply".equals(kind) ? "groupApplies" : "groupInvites";
	}

	private static JSONObject request(Store store, String kind, long gid, long uid, long fromUid, String msg) {
		JSONObject r = new JSONObject();
		r.put("gid", gid);
		r.put("uid", uid);
		r.put("fromUid", fromUid);
		r.put("msg", msg.length() > 64 ? msg.substring(0, 64) : msg);
		r.put("status", 0);
		r.put("ctime", Store.now());
		return store.table(table(kind)).put(r);
	}

	/**
	 * Makes uid a plain member of the group, as accepting a request or an invitation does: 10023
	 * when he is one already, 10018 when he is in enough groups, 10072 when it is full.
	 */
	static JSONObject join(Store store, JSONObject g, long uid) {
		if (relation(store, g.getLongValue("gid"), uid) != 0) {
			throw new ApiError(10023);
		}
		checkCanJoin(store, g, uid);
		return addMember(store, g.getLongValue("gid"), uid, 3);
	}

	/**
	 * Stores a group system message for uid: params {gid, rid, fromUid} (SYSMSG_LIST adds the
	 * group, the user and the request's status when it lists them).
	 */
	private static void tell(Store store, long uid, int type, JSONObject g, JSONObject r, JSONObject from,
			String content) {
		JSONObject params = new JSONObject();
		params.put("gid", String.valueOf(g.getLongValue("gid")));
		if (r != null) {
			params.put("rid", String.valueOf(r.getLongValue("id")));
		}
		if (from != null) {
			params.put("fromUid", from.getLongValue("uid"));
		}
		params.put("status", 0);
		JSONObject m = new JSONObject();
		m.put("modid", MODID_GROUP);
		m.put("type", type);
		m.put("targetId", String.valueOf(g.getLongValue("gid")));
		m.put("extraId", r == null ? "" : String.valueOf(r.getLongValue("id")));
		m.put("title", g.getString("name"));
		m.put("content", content);
		m.put("params", params);
		store.addSysMsg(uid, m);
	}

	/** The membership of the caller in the group named by gid; 10248 when he is not a member. */
	private static JSONObject mine(Store store, Req req) {
		long me = req.uid();
		long gid = group(store, req.needNum("gid")).getLongValue("gid");
		JSONObject m = member(store, gid, me);
		if (m == null) {
			throw new ApiError(ApiError.NOT_GROUP_MEMBER);
		}
		return m;
	}

	/** The uids of a list "a,b,c" (or a JSON array), each once. */
	static List<Long> uids(String text) {
		List<Long> out = PeopleApi.ids(text);
		if (out.isEmpty()) {
			throw new ApiError(ApiError.MISS_PARAM, "no uids in " + text);
		}
		return out;
	}

	/**
	 * The place of a create or set request: lat, lon, alt, ltype and address (a LocationDetail as
	 * JSON {name, address, clubId, ...}, or plain text), over the old one.
	 */
	static JSONObject location(Req req, JSONObject old) {
		JSONObject loc = old == null ? new JSONObject() : old.clone();
		for (String k : new String[] { "lat", "lon", "alt" }) {
			if (req.has(k)) {
				loc.put(k, req.get(k));
			}
		}
		if (!loc.containsKey("alt")) {
			loc.put("alt", "0");
		}
		if (req.has("ltype")) {
			loc.put("ltype", (int) req.num("ltype", 0));
		}
		String address = req.get("address", "");
		JSONObject addressObj = new JSONObject();
		JSONObject detail = null;
		try {
			detail = address.trim().startsWith("{") ? JSON.parseObject(address) : null;
		} catch (RuntimeException e) {
			// plain text
		}
		if (detail != null) {
			addressObj.put("name", detail.getString("name"));
			addressObj.put("detail", detail.getString("address"));
			loc.put("clubId", detail.getLongValue("clubId"));
		} else {
			addressObj.put("name", address);
			addressObj.put("detail", address);
		}
		loc.put("address", addressObj.toJSONString());
		loc.put("addressObj", addressObj);
		return loc;
	}

	/** The photos of the group's album, in their order. */
	static List<JSONObject> album(Store store, long gid) {
		String id = String.valueOf(gid);
		List<JSONObject> list = store.table("photos").find(p -> "group".equals(p.getString("album"))
				&& id.equals(p.getString("objId")));
		list.sort(Comparator.comparingInt(p -> p.getIntValue("sortOrder")));
		return list;
	}

	// ================= views

	static JSONObject setInfo(JSONObject member) {
		JSONObject setInfo = new JSONObject();
		setInfo.put("chatMsg", 0);
		setInfo.put("chatNick", 1);
		if (member.getJSONObject("setInfo") != null) {
			setInfo.putAll(member.getJSONObject("setInfo"));
		}
		return setInfo;
	}

	/** A member as GROUP_MEMBERS lists it (group/GroupMember). */
	static JSONObject memberView(Store store, JSONObject m, long me) {
		JSONObject item = new JSONObject();
		item.put("gid", m.getLongValue("gid"));
		item.put("uid", m.getLongValue("uid"));
		item.put("ctime", m.getString("ctime"));
		item.put("relation", m.getIntValue("relation"));
		item.put("uinfo", Views.uinfo(store, m.getLongValue("uid")));
		return item;
	}

	/** A group as the beans read it (discoverynearbylistgroup/GroupInfo), seen by uid me. */
	static JSONObject info(Store store, JSONObject group, long me) {
		long gid = group.getLongValue("gid");
		JSONObject g = new JSONObject();
		if (!group.containsKey("albumId")) {
			group.put("albumId", FileApi.albumId(store, "group", String.valueOf(gid)));
		}
		for (String k : new String[] { "gid", "name", "intro", "type", "createUid", "memberNumMax", "privacy",
				"level", "status", "ctime", "albumId" }) {
			if (group.containsKey(k)) {
				g.put(k, group.get(k));
			}
		}
		JSONArray admins = new JSONArray();
		int count = 0;
		for (JSONObject m : members(store, gid)) {
			count++;
			if (m.getIntValue("relation") == 1 || m.getIntValue("relation") == 2) {
				admins.add(String.valueOf(m.getLongValue("uid")));
			}
		}
		g.put("adminUids", admins);
		g.put("memberNum", count);
		g.put("myrelation", relation(store, gid, me));
		JSONObject creator = store.table("users").get(group.getLongValue("createUid"));
		if (creator != null) {
			g.put("creator", Views.uinfo(store, creator, false));
		}
		if (group.containsKey("location")) {
			g.put("location", group.get("location"));
		}
		JSONObject icon = Views.img(store, group.getLongValue("iconPid"));
		g.put("iconImg", icon);
		g.put("logo", icon);
		g.put("bgImg", Views.img(store, group.getLongValue("bgPid")));
		return g;
	}
}
