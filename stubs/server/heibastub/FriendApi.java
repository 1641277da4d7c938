/*
 * Stand-in for the app's server (tv.vellator.heiba): its friend paths.
 */
package heibastub;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * FRIEND_MEMO_LIST (my notes on other users: rows of "memos" {uid, focusUid, memo}) and
 * FRIEND_BLACK_LIST (the users I blocked: rows of "blacks" {uid, bUid, ctime}).
 */
class FriendApi implements Area {

	@Override
	public void register(Http http) {
		Store store = http.server().store;

		http.route("/friend/memo-list", req -> {
			long me = req.uid();
			JSONArray list = new JSONArray();
			for (JSONObject m : store.table("memos").find(r -> r.getLongValue("uid") == me)) {
				JSONObject item = new JSONObject();
				item.put("uid", me);
				item.put("focusUid", m.getLongValue("focusUid"));
				item.put("memo", m.getString("memo"));
				list.add(item);
			}
			return Views.out("list", list);
		});

		// FRIEND_BLACK_LIST: start, pageNum
		http.route("/friend/black-list/", req -> {
			long me = req.uid();
			List<JSONObject> rows = store.table("blacks").find(r -> r.getLongValue("uid") == me);
			JSONArray blackList = new JSONArray();
			List<Long> uids = new ArrayList<Long>();
			for (JSONObject b : Views.page(rows, req, 0)) {
				JSONObject item = new JSONObject();
				item.put("uid", me);
				item.put("bUid", b.getLongValue("bUid"));
				item.put("ctime", b.getString("ctime"));
				blackList.add(item);
				uids.add(b.getLongValue("bUid"));
			}
			JSONObject out = new JSONObject();
			out.put("blackList", blackList);
			out.put("userInfos", Views.uinfos(store, uids));
			return out;
		});
	}
}
