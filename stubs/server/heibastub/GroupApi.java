/*
 * Stand-in for the app's server (tv.vellator.heiba): its group paths.
 */
package heibastub;

import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * GROUP_MYLIST: the groups a user belongs to. Groups are rows of "groups" (gid, name, intro,
 * type, createUid, memberNumMax, privacy, level, status, location, iconPid, bgPid, ctime); the
 * members are rows of "groupMembers" (gid, uid, relation 1 creator / 2 admin / 3 member, ctime,
 * setInfo {chatMsg, chatNick}).
 */
class GroupApi implements Area {

	@Override
	public void register(Http http) {
		Store store = http.server().store;

		// GROUP_MYLIST: fUid (default: me), start, pageNum
		http.route("/group/mylist/", req -> {
			long me = req.uid();
			long fUid = req.num("fUid", 0);
			if (fUid <= 0) {
				fUid = me;
			}
			store.user(fUid);
			final long who = fUid;
			List<JSONObject> memberships = store.table("groupMembers").find(m -> m.getLongValue("uid") == who
					&& store.table("groups").get(m.getLongValue("gid")) != null);
			JSONArray list = new JSONArray();
			for (JSONObject m : Views.page(memberships, req.num("start", 0), req.num("pageNum", 20))) {
				long gid = m.getLongValue("gid");
				JSONObject node = new JSONObject();
				node.put("gid", gid);
				node.put("ctime", m.getString("ctime"));
				node.put("mtime", m.containsKey("mtime") ? m.getString("mtime") : m.getString("ctime"));
				node.put("relation", m.getIntValue("relation"));
				node.put("myrelation", relation(store, gid, me));
				JSONObject setInfo = new JSONObject();
				setInfo.put("chatMsg", 0);
				setInfo.put("chatNick", 1);
				if (m.getJSONObject("setInfo") != null) {
					setInfo.putAll(m.getJSONObject("setInfo"));
				}
				node.put("setInfo", setInfo);
				node.put("detail", info(store, store.table("groups").get(gid), me));
				list.add(node);
			}
			JSONObject out = new JSONObject();
			out.put("list", list);
			return out;
		});
	}

	/** The relation of uid to the group: 1 creator, 2 admin, 3 member, 0 none. */
	static int relation(Store store, long gid, long uid) {
		JSONObject m = store.table("groupMembers").first(r -> r.getLongValue("gid") == gid
				&& r.getLongValue("uid") == uid);
		return m == null ? 0 : m.getIntValue("relation");
	}

	/** A group as the beans read it (discoverynearbylistgroup/GroupInfo), seen by uid me. */
	static JSONObject info(Store store, JSONObject group, long me) {
		long gid = group.getLongValue("gid");
		JSONObject g = new JSONObject();
		for (String k : new String[] { "gid", "name", "intro", "type", "createUid", "memberNumMax", "privacy",
				"level", "status", "ctime", "albumId" }) {
			if (group.containsKey(k)) {
				g.put(k, group.get(k));
			}
		}
		JSONArray admins = new JSONArray();
		int count = 0;
		for (JSONObject m : store.table("groupMembers").find(r -> r.getLongValue("gid") == gid)) {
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
