/*
 * Stand-in for the app's server (tv.vellator.heiba): its chat and system-message paths, and the
 * look-ups the chat screen makes (relations, a group, the reported position).
 */
package heibastub;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

/**
 * Chat messages are the rows of "messages" the socket stores (ImServer): {mid, msgType, content,
 * sendUid, targetId, stage, gid, ctime, delivered [uids], readBy [uids]}. A message is delivered
 * to a user when the socket pushed it to him or a list below handed it to him; it is read when
 * he sent a receipt (msgType 4).
 * <ul>
 * <li>CHAT_UNREADLIST (readInfo {gid: lastMid}): every conversation of mine with messages from
 * others not yet delivered to me (and after lastMid, for a gid named) →
 * {@code {"unread":{gid:{"total":N,"list":[newest first, at most 20]}}}}, or {@code "unread":[]};
 * the messages counted become delivered.</li>
 * <li>CHAT_CHATLIST (targetId, stage, beforeMid, afterMid, start, pageNum): a conversation's
 * history, newest first. CHAT_P2PCHATSTATUS (targetUid, mids): status 1 for those of my
 * messages the peer read.</li>
 * <li>SYSMSG_LIST (modids, beforeSmid, afterSmid, start, pageNum): my rows of "sysmsgs", newest
 * first; their params (group, club, inviter) are filled from the stored rows.</li>
 * <li>GROUP_INVITE_RESPONSE / GROUP_APPLY_RESPONSE (rid, agree 1/0): rows of "groupInvites"
 * {id = rid, gid, uid invited, fromUid, status} and "groupApplies" {id = rid, gid, uid applying,
 * msg, status}; status 0 waiting, 1 agreed, 2 refused. CLOUB_JOINRESPONSE (rid, status 1
 * accept / 2 refuse): rows of "clubInvites" {id = rid, clubId, uid invited, fromUid, joinType 1
 * star / 0 baby, status}; an accepted one adds the user to the club row's "mingxingUids" or
 * "baobeiUids".</li>
 * <li>FRIEND_RELATIONS (uids: 0 none, 1 friends, 2 I follow, 3 follows me;
 * rows of "follows" {uid, focusUid}), GROUP_INFO (gid), DISCOVERY_REPORTGEO (lon, lat, alt,
 * address: kept as the user row's "location", see DiscoveryApi.report).</li>
 * </ul>
 */
class ChatApi implements Area {

	/** The most messages of one conversation an unread list carries. */
	static final int UNREAD_PAGE = 20;

	@Override
	public void register(Http http) {
		Store store = http.server().store;

		http.route("/chat/unreadlist/", req -> {
			long me = req.uid();
			JSONObject readInfo = parseObject(req.get("readInfo"));
			Map<String, List<JSONObject>> byGid = new LinkedHashMap<String, List<JSONObject>>();
			for (JSONObject m : store.table("messages").all()) {
				String gid = m.getString("gid");
				long lastMid = readInfo.getLongValue(gid);
				if (m.getLongValue("sendUid") != me && m.getIntValue("msgType") != 4 && m.getLongValue("mid") > lastMid
						&& !m.getJSONArray("delivered").contains(me) && isMine(store, m, me)) {
					List<JSONObject> list = byGid.get(gid);
					if (list == null) {
						list = new ArrayList<JSONObject>();
						byGid.put(gid, list);
					}
					list.add(0, m);
				}
			}
			JSONObject out = new JSONObject();
			if (byGid.isEmpty()) {
				out.put("unread", new JSONArray());
				return out;
			}
			JSONObject unread = new JSONObject(true);
			for (Map.Entry<String, List<JSONObject>> e : byGid.entrySet()) {
				JSONArray list = new JSONArray();
				for (JSONObject m : e.getValue()) {
					if (list.size() < UNREAD_PAGE) {
						list.add(item(m, me));
					}
					m.getJSONArray("delivered").add(me);
				}
				JSONObject conv = new JSONObject(true);
				conv.put("total", e.getValue().size());
				conv.put("list", list);
				unread.put(e.getKey(), conv);
			}
			out.put("unread", unread);
			return out;
		});

		http.route("/chat/chatlist/", req -> {
			long me = req.uid();
			String gid = gidOf(store, me, req.get("stage", "p2p"), req.needNum("targetId"));
			long before = req.num("beforeMid", 0);
			long after = req.num("afterMid", 0);
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject m : store.table("messages").all()) {
				long mid = m.getLongValue("mid");
				if (gid.equals(m.getString("gid")) && m.getIntValue("msgType") != 4 && (before <= 0 || mid < before)
						&& mid > after) {
					found.add(0, m);
				}
			}
			JSONArray list = new JSONArray();
			for (JSONObject m : Views.page(found, req, 20)) {
				list.add(item(m, me));
				if (!m.getJSONArray("delivered").contains(me) && m.getLongValue("sendUid") != me) {
					m.getJSONArray("delivered").add(me);
				}
			}
			return Views.out("list", list);
		});

		http.route("/chat/p2pchatstatus/", req -> {
			long me = req.uid();
			long target = req.needNum("targetUid");
			JSONArray list = new JSONArray();
			for (String s : req.need("mids").split(",")) {
				JSONObject m = store.table("messages").get(ImServer.parseId(s));
				if (m != null && m.getLongValue("sendUid") == me && "p2p".equals(m.getString("stage"))
						&& m.getLongValue("targetId") == target) {
					JSONObject st = new JSONObject();
					st.put("mid", String.valueOf(m.getLongValue("mid")));
					st.put("status", m.getJSONArray("readBy").contains(target) ? 1 : 0);
					list.add(st);
				}
			}
			return Views.out("list", list);
		});

		http.route("/msg/sysmsg-list/", req -> {
			long me = req.uid();
			Set<Integer> modids = new HashSet<Integer>();
			for (String s : req.get("modids", "").split(",")) {
				if (s.trim().length() > 0) {
					modids.add((int) ImServer.parseId(s));
				}
			}
			long before = req.num("beforeSmid", 0);
			long after = req.num("afterSmid", 0);
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject m : store.table("sysmsgs").all()) {
				long smid = m.getLongValue("smid");
				if (m.getLongValue("uid") == me && (modids.isEmpty() || modids.contains(m.getIntValue("modid")))
						&& (before <= 0 || smid < before) && smid > after) {
					found.add(0, m);
				}
			}
			JSONArray list = new JSONArray();
			for (JSONObject m : Views.page(found, req, 20)) {
				list.add(sysMsg(store, m, me));
			}
			return Views.out("list", list);
		});

		http.route("/group/invite-response/", req -> {
			long me = req.uid();
			JSONObject invite = store.table("groupInvites").get(req.needNum("rid"));
			if (invite == null || invite.getLongValue("uid") != me) {
				throw new ApiError(10024, "no invitation " + req.get("rid"));
			}
			answerGroupRequest(store, invite, req.num("agree", 0) == 1);
			return null;
		});

		http.route("/group/apply-response/", req -> {
			long me = req.uid();
			JSONObject apply = store.table("groupApplies").get(req.needNum("rid"));
			if (apply == null) {
				throw new ApiError(10024, "no application " + req.get("rid"));
			}
			int relation = GroupApi.relation(store, apply.getLongValue("gid"), me);
			if (relation != 1 && relation != 2) {
				throw new ApiError(10022, "not an admin of group " + apply.getLongValue("gid"));
			}
			if (apply.getIntValue("status") != 0) {
				throw new ApiError(apply.getIntValue("status") == 1 ? 10025 : 10026);
			}
			answerGroupRequest(store, apply, req.num("agree", 0) == 1);
			return null;
		});

		http.route("/cloub/joinresponse/", req -> {
			long me = req.uid();
			JSONObject invite = store.table("clubInvites").get(req.needNum("rid"));
			if (invite == null || invite.getLongValue("uid") != me) {
				throw new ApiError(10024, "no invitation " + req.get("rid"));
			}
			if (invite.getIntValue("status") != 0) {
				throw new ApiError(10181, "already answered");
			}
			JSONObject club = ClubApi.club(store, invite.getLongValue("clubId"));
			int status = (int) req.needNum("status");
			if (status == 1) {
				String key = invite.getIntValue("joinType") == 1 ? "mingxingUids" : "baobeiUids";
				if (ClubApi.isIn(club, key, me)) {
					throw new ApiError(ClubApi.ALREADY_MEMBER);
				}
				if (club.getJSONArray(key) == null) {
					club.put(key, new JSONArray());
				}
				club.getJSONArray(key).add(me);
			}
			invite.put("status", status == 1 ? 1 : 2);
			return null;
		});

		http.route("/friend/relations/", req -> {
			long me = req.uid();
			JSONArray list = new JSONArray();
			for (String s : req.need("uids").split(",")) {
				if (s.trim().length() == 0) {
					continue;
				}
				list.add(PeopleApi.relationInfo(store, me, ImServer.parseId(s)));
			}
			return Views.out("relationInfos", list);
		});

		http.route("/group/info/", req -> {
			long me = req.uidOrZero();
			JSONObject group = store.table("groups").get(req.needNum("gid"));
			if (group == null) {
				throw new ApiError(ApiError.NO_GROUP);
			}
			return Views.out("info", GroupApi.info(store, group, me));
		});

		http.route("/discovery/reportgeo/", req -> {
			JSONObject user = store.user(req.uid());
			DiscoveryApi.report(user, req.need("lat"), req.need("lon"), req.get("alt", "0"), req.get("address", ""));
			return null;
		});
	}

	/** Whether a stored message belongs to a conversation of me (his p2p chat, or a group of his). */
	private static boolean isMine(Store store, JSONObject m, long me) {
		if ("group".equals(m.getString("stage"))) {
			return GroupApi.relation(store, m.getLongValue("targetId"), me) > 0;
		}
		return m.getLongValue("targetId") == me || m.getLongValue("sendUid") == me;
	}

	/** The gid of my conversation with a user (p2p) or a group I belong to (10248 otherwise). */
	private static String gidOf(Store store, long me, String stage, long targetId) {
		if ("group".equals(stage)) {
			if (store.table("groups").get(targetId) == null) {
				throw new ApiError(ApiError.NO_GROUP);
			}
			if (GroupApi.relation(store, targetId, me) == 0) {
				throw new ApiError(ApiError.NOT_GROUP_MEMBER);
			}
			return "g_" + targetId;
		}
		store.user(targetId);
		return "p_" + Math.min(me, targetId) + "_" + Math.max(me, targetId);
	}

	/**
	 * A stored message as the lists carry it (the sender as "suid"); status 1 when read (by me, or,
	 * for my own p2p message, by the peer), else 0.
	 */
	private static JSONObject item(JSONObject m, long me) {
		JSONObject o = new JSONObject();
		o.put("mid", String.valueOf(m.getLongValue("mid")));
		o.put("msgType", m.getIntValue("msgType"));
		o.put("content", m.getString("content"));
		o.put("suid", m.getString("sendUid"));
		o.put("targetId", m.getString("targetId"));
		o.put("stage", m.getString("stage"));
		o.put("gid", m.getString("gid"));
		o.put("ctime", m.getString("ctime"));
		JSONArray readBy = m.getJSONArray("readBy");
		boolean read = m.getLongValue("sendUid") == me ? readBy.contains(m.getLongValue("targetId"))
				: readBy.contains(me);
		o.put("status", read ? 1 : 0);
		return o;
	}

	/** A stored system message as SYSMSG_LIST carries it, params as a JSON string. */
	private static JSONObject sysMsg(Store store, JSONObject row, long me) {
		JSONObject o = new JSONObject();
		for (String k : new String[] { "smid", "modid", "type", "ctime" }) {
			o.put(k, row.get(k));
		}
		for (String k : new String[] { "targetId", "extraId", "content", "title" }) {
			o.put(k, row.getString(k) == null ? "" : row.getString(k));
		}
		JSONObject params = row.getJSONObject("params") == null ? new JSONObject() : row.getJSONObject("params").clone();
		int modid = row.getIntValue("modid");
		JSONObject request = null;
		if (modid == 4 && params.containsKey("rid")) {
			request = store.table(row.getIntValue("type") == 1 ? "groupInvites" : "groupApplies")
					.get(params.getLongValue("rid"));
		} else if (modid == 9 && params.containsKey("rid")) {
			request = store.table("clubInvites").get(params.getLongValue("rid"));
		}
		if (request != null) {
			params.put("status", request.getIntValue("status"));
		}
		if (modid == 4 && params.containsKey("gid")) {
			JSONObject group = store.table("groups").get(params.getLongValue("gid"));
			if (group != null) {
				params.put("groupInfo", GroupApi.info(store, group, me));
			}
		}
		if (modid == 9 && request != null) {
			JSONObject club = store.table("clubs").get(request.getLongValue("clubId"));
			if (club != null) {
				JSONObject c = new JSONObject();
				for (String k : new String[] { "clubId", "name", "intro", "createUid", "status" }) {
					c.put(k, club.get(k));
				}
				c.put("logo", Views.img(store, club.getLongValue("logoPid")));
				params.put("cloubInfo", c);
			}
		}
		long fromUid = params.getLongValue("fromUid");
		if (fromUid == 0 && request != null) {
			fromUid = request.getLongValue(modid == 4 && row.getIntValue("type") == 2 ? "uid" : "fromUid");
		}
		JSONObject from = fromUid > 0 ? store.table("users").get(fromUid) : null;
		if (from != null) {
			params.put(modid == 9 ? "uInfo" : "uinfo", Views.uinfo(store, from, false));
		}
		// the uinfo holds one picture object twice (iconImg, logo): written out twice, not as a $ref
		o.put("params", JSON.toJSONString(params, SerializerFeature.DisableCircularReferenceDetect));
		return o;
	}

	/**
	 * Agrees to or refuses a group invitation or application: the user joins on agreeing, within
	 * GroupApi's limits (10023 a member already, 10018 in enough groups, 10072 the group full).
	 */
	private static void answerGroupRequest(Store store, JSONObject request, boolean agree) {
		long gid = request.getLongValue("gid");
		long uid = request.getLongValue("uid");
		JSONObject group = store.table("groups").get(gid);
		if (group == null) {
			throw new ApiError(ApiError.NO_GROUP);
		}
		if (request.getIntValue("status") != 0) {
			throw new ApiError(10181, "already answered");
		}
		if (agree) {
			GroupApi.join(store, group, uid);
		}
		request.put("status", agree ? 1 : 2);
	}

	private static JSONObject parseObject(String s) {
		try {
			JSONObject o = s == null || s.trim().length() == 0 ? null : JSON.parseObject(s);
			return o == null ? new JSONObject() : o;
		} catch (RuntimeException e) {
			throw new ApiError(ApiError.MISS_PARAM, "not JSON: " + s);
		}
	}
}
