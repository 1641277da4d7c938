/*
 * Stand-in for the app's server (tv.vellator.heiba): its comment paths (message boards and the
 * comments under feeds, clubs, group cards...).
 */
package heibastub;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Comments are rows of "comments" (commentlist/CommentNode): {id = cid, objType, objId, suid (the
 * writer), ruid (whose object it is), juid (the user answered, 0 for none), parentCid, content,
 * cType, hidden, del, zan, childNum, tag, ctime, lasttime}. objType says what objId is: 7 a user's
 * message board (objId = that user), 5 a user's feed, 6 a club, 1 a group card...
 * <p>
 * COMMENT_POST, COMMENT_LIST, COMMENT_DEL. A user who blocked the writer takes no message on his
 * board (10039).
 */
class CommentApi implements Area {

	static final int NO_COMMENT_RIGHT = 10039;
	static final int COMMENT_DELETED = 10164;
	static final int NOT_COMMENT_OWNER = 10165;
	/** objType of a user's message board. */
	static final int BOARD = 7;

	@Override
	public void register(Http http) {
		Store store = http.server().store;

		// COMMENT_POST: objType, objId, ruid, juid, hidden, cType, content, parentCid -> cid, detail
		http.route("/comment/post/", req -> {
			long me = req.uid();
			int objType = (int) req.needNum("objType");
			String objId = req.need("objId");
			String content = req.need("content");
			long ruid = req.num("ruid", 0);
			if (objType == BOARD) {
				long owner = Long.parseLong(objId.trim());
				store.user(owner);
				ruid = owner;
			}
			if (ruid > 0 && PeopleApi.blocked(store, ruid, me)) {
				throw new ApiError(NO_COMMENT_RIGHT, ruid + " blocked " + me);
			}
			long parent = req.num("parentCid", 0);
			JSONObject parentRow = parent > 0 ? store.table("comments").get(parent) : null;
			if (parent > 0 && (parentRow == null || parentRow.getIntValue("del") != 0)) {
				throw new ApiError(COMMENT_DELETED);
			}
			JSONObject row = add(store, objType, objId.trim(), me, ruid, req.num("juid", 0), parent, content,
					(int) req.num("cType", 0), (int) req.num("hidden", 0));
			if (parentRow != null) {
				parentRow.put("childNum", parentRow.getIntValue("childNum") + 1);
				parentRow.put("lasttime", row.getString("ctime"));
			}
			JSONObject out = new JSONObject();
			out.put("cid", row.getLongValue("cid"));
			out.put("detail", node(row));
			return out;
		});

		// COMMENT_LIST: objType, objId, start, pageNum, beforeCid, afterCid, parentCid -> list (newest first), total, userInfos
		http.route("/comment/list/", req -> {
			req.uid();
			int objType = (int) req.needNum("objType");
			String objId = req.need("objId");
			long beforeCid = req.num("beforeCid", 0);
			long afterCid = req.num("afterCid", 0);
			boolean byParent = req.has("parentCid");
			long parent = req.num("parentCid", 0);
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject c : store.table("comments").find(r -> r.getIntValue("objType") == objType
					&& objId.equals(r.getString("objId")) && r.getIntValue("del") == 0)) {
				long cid = c.getLongValue("cid");
				if ((!byParent || c.getLongValue("parentCid") == parent) && (beforeCid <= 0 || cid < beforeCid)
						&& (afterCid <= 0 || cid > afterCid)) {
					rows.add(0, c);
				}
			}
			return page(store, rows, req);
		});

		// COMMENT_DEL: cid; by its writer or the owner of what it is on
		http.route("/comment/del/", req -> {
			long me = req.uid();
			JSONObject c = store.table("comments").get(req.needNum("cid"));
			if (c == null || c.getIntValue("del") != 0) {
				throw new ApiError(COMMENT_DELETED);
			}
			if (c.getLongValue("suid") != me && c.getLongValue("ruid") != me) {
				throw new ApiError(NOT_COMMENT_OWNER);
			}
			c.put("del", 1);
			c.put("delUid", me);
			return null;
		});
	}

	/** Stores a new comment (not deleted, no praise, no answers yet) and returns its row. */
	static JSONObject add(Store store, int objType, String objId, long suid, long ruid, long juid, long parentCid,
			String content, int cType, int hidden) {
		JSONObject row = new JSONObject();
		row.put("objType", objType);
		row.put("objId", objId);
		row.put("suid", suid);
		row.put("ruid", ruid);
		row.put("juid", juid);
		row.put("parentCid", parentCid);
		row.put("content", content);
		row.put("cType", cType);
		row.put("hidden", hidden);
		row.put("del", 0);
		row.put("zan", 0);
		row.put("childNum", 0);
		row.put("tag", "android");
		row.put("ctime", Store.now());
		row.put("lasttime", Store.now());
		store.table("comments").put(row);
		row.put("cid", row.getLongValue("id"));
		return row;
	}

	/** The page of comments the request asks for: list, total, userInfos of the writers and the answered. */
	static JSONObject page(Store store, List<JSONObject> rows, Req req) {
		JSONArray list = new JSONArray();
		Set<Long> uids = new LinkedHashSet<Long>();
		for (JSONObject c : Views.page(rows, req, 0)) {
			list.add(node(c));
			uids.add(c.getLongValue("suid"));
			if (c.getLongValue("juid") > 0) {
				uids.add(c.getLongValue("juid"));
			}
		}
		JSONObject out = new JSONObject();
		out.put("list", list);
		out.put("total", rows.size());
		out.put("userInfos", Views.uinfos(store, uids));
		return out;
	}

	/** A comment as the beans read it. */
	static JSONObject node(JSONObject row) {
		JSONObject n = new JSONObject();
		for (String k : new String[] { "cid", "objType", "suid", "ruid", "juid", "parentCid", "content", "cType",
				"hidden", "del", "zan", "childNum", "tag", "ctime", "lasttime", "star" }) {
			if (row.containsKey(k)) {
				n.put(k, row.get(k));
			}
		}
		try {
			n.put("objId", Long.parseLong(row.getString("objId")));
		} catch (NumberFormatException e) {
			n.put("objId", row.getString("objId"));
		}
		n.put("pics", row.containsKey("pics") ? row.get("pics") : new JSONArray());
		return n;
	}
}
