/*
 * Stand-in for the app's server (tv.vellator.heiba): its discussion group paths (GROUP_TAKL_*).
 */
package heibastub;

import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Discussion groups: groups of type 3 in the "groups" table (see {@link GroupApi}), made by a user
 * with friends of his (mutual follows, rows of "follows"), who join at once without a request. The
 * creator removes members; anyone leaves; the creator may turn one into a normal group. GROUP_INFO,
 * GROUP_MEMBERS and GROUP_SET (the name) are GroupApi's.
 */
class GroupTalkApi implements Area {

	/** Members a discussion group may hold. */
	static final int TALK_MAX = 30;
	/** Discussion groups a user may create. */
	static final int TALK_CREATE_MAX = 20;

	@Override
	public void register(Http http) {
		Store store = http.server().store;

		// GROUP_TAKL_JOINUSERMAX -> count: the friends one may pick besides oneself
		http.route("/group/takl/joinusermax/", req -> {
			req.uid();
			return Views.out("count", TALK_MAX - 1);
		});

		// GROUP_TAKL_CREATE: uids "a,b", lon, lat, alt, address -> gid
		http.route("/group/takl/create/", req -> {
			long me = req.uid();
			JSONObject user = store.user(me);
			if (!req.has("uids")) {
				throw new ApiError(10237);
			}
			List<Long> uids = GroupApi.uids(req.get("uids"));
			uids.remove(me);
			if (uids.isEmpty()) {
				throw new ApiError(10237);
			}
			for (long uid : uids) {
				if (PeopleApi.relation(store, me, uid) != 1) {
					throw new ApiError(10241, uid + " is not a friend");
				}
			}
			if (uids.size() + 1 > TALK_MAX) {
				throw new ApiError(10242);
			}
			if (store.table("groups").find(g -> g.getIntValue("type") == 3 && g.getLongValue("createUid") == me)
					.size() >= TALK_CREATE_MAX) {
				throw new ApiError(10238);
			}
			StringBuilder name = new StringBuilder(user.getString("nick"));
			for (long uid : uids) {
				name.append('、').append(store.user(uid).getString("nick"));
			}
			JSONObject g = new JSONObject();
			g.put("name", name.length() > 12 ? name.substring(0, 11) + "…" : name.toString());
			g.put("intro", "");
			g.put("type", 3);
			g.put("createUid", me);
			g.put("memberNumMax", TALK_MAX);
			g.put("privacy", 0);
			g.put("level", 1);
			g.put("status", 1);
			if (req.has("lat") && req.has("lon")) {
				g.put("location", GroupApi.location(req, null));
			}
			g.put("ctime", Store.now());
			store.table("groups").put(g);
			long gid = g.getLongValue("gid");
			GroupApi.addMember(store, gid, me, 1);
			for (long uid : uids) {
				GroupApi.addMember(store, gid, uid, 3);
			}
			return Views.out("gid", String.valueOf(gid));
		});

		// GROUP_TAKL_INVITE: gid, targetUids "a,b" (friends of the member who invites) -> result
		// [[uid, error_code]] for those refused
		http.route("/group/takl/invite/", req -> {
			long me = req.uid();
			JSONObject g = talk(store, req);
			long gid = g.getLongValue("gid");
			if (GroupApi.relation(store, gid, me) == 0) {
				throw new ApiError(10243);
			}
			JSONArray result = new JSONArray();
			for (long uid : GroupApi.uids(req.need("targetUids"))) {
				int error = 0;
				if (PeopleApi.relation(store, me, uid) != 1) {
					error = 10241;
				} else if (GroupApi.relation(store, gid, uid) != 0) {
					error = 10244;
				} else if (GroupApi.count(store, gid) >= g.getIntValue("memberNumMax")) {
					error = 10242;
				}
				if (error == 0) {
					GroupApi.addMember(store, gid, uid, 3);
				} else {
					JSONArray one = new JSONArray();
					one.add(uid);
					one.add(error);
					result.add(one);
				}
			}
			return Views.out("result", result);
		});

		// GROUP_TAKL_KICK: gid, targetUid; the creator only
		http.route("/group/takl/kick/", req -> {
			long me = req.uid();
			long gid = talk(store, req).getLongValue("gid");
			long target = req.needNum("targetUid");
			if (GroupApi.relation(store, gid, me) != 1) {
				throw new ApiError(10247);
			}
			if (target == me) {
				throw new ApiError(10246);
			}
			JSONObject m = GroupApi.member(store, gid, target);
			if (m == null) {
				throw new ApiError(10243);
			}
			store.table("groupMembers").remove(m.getLongValue("id"));
			return null;
		});

		// GROUP_TAKL_EXIT: gid; a leaving creator hands the group to the longest member, the last
		// one to leave ends it
		http.route("/group/takl/exit/", req -> {
			long me = req.uid();
			JSONObject g = talk(store, req);
			long gid = g.getLongValue("gid");
			JSONObject m = GroupApi.member(store, gid, me);
			if (m == null) {
				throw new ApiError(10243);
			}
			store.table("groupMembers").remove(m.getLongValue("id"));
			List<JSONObject> rest = GroupApi.members(store, gid);
			if (rest.isEmpty()) {
				store.table("groups").remove(gid);
			} else if (m.getIntValue("relation") == 1) {
				rest.get(0).put("relation", 1);
				g.put("createUid", rest.get(0).getLongValue("uid"));
			}
			return null;
		});

		// GROUP_TAKL_SETTAKLTOGROUP: gid; the creator turns it into a normal group
		http.route("/group/takl/settakltogroup/", req -> {
			long me = req.uid();
			JSONObject g = talk(store, req);
			if (GroupApi.relation(store, g.getLongValue("gid"), me) != 1) {
				throw new ApiError(10247);
			}
			JSONObject user = store.user(me);
			if (GroupApi.created(store, me) >= GroupApi.createMax(user)) {
				throw new ApiError(10035);
			}
			g.put("type", 1);
			g.put("memberNumMax", Math.max(GroupApi.count(store, g.getLongValue("gid")),
					GroupApi.vip(user) ? GroupApi.MEMBERS_MAX_VIP : GroupApi.MEMBERS_MAX));
			return null;
		});
	}

	/** The discussion group named by gid; 10239 when there is none. */
	private static JSONObject talk(Store store, Req req) {
		JSONObject g = store.table("groups").get(req.needNum("gid"));
		if (g == null || g.getIntValue("type") != 3) {
			throw new ApiError(10239);
		}
		return g;
	}
}
