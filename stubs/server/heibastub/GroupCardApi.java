/*
 * Stand-in for the app's server (tv.vellator.heiba): the newcomer intro cards of groups
 * (GROUP_CARD_*).
 */
package heibastub;

import java.time.LocalDate;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * A member's intro card in a group (入群简介): rows of "groupCards" (gid, uid, pid the card's
 * picture, from, company, address, desc, ctime), one per member and group, listed newest first
 * with the member's profile (group/GroupProfile). A member writes and edits his own; he or an admin
 * of the group deletes it.
 */
class GroupCardApi implements Area {

	private static final String[] SIGNS = { "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
			"天秤座", "天蝎座", "射手座" };
	/** The first day of the next sign in each month. */
	private static final int[] SIGN_STARTS = { 20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22 };

	@Override
	public void register(Http http) {
		Store store = http.server().store;

		// GROUP_CARD_LIST: gid, start, pageNum -> list
		http.route("/group/card/list/", req -> {
			long gid = GroupApi.group(store, req.needNum("gid")).getLongValue("gid");
			List<JSONObject> cards = store.table("groupCards").find(c -> c.getLongValue("gid") == gid);
			cards.sort((a, b) -> Long.compare(b.getLongValue("id"), a.getLongValue("id")));
			JSONArray list = new JSONArray();
			for (JSONObject c : Views.page(cards, req, 20)) {
				list.add(view(store, c));
			}
			return Views.out("list", list);
		});

		// GROUP_CARD_CREATE: gid, pid, from, company, address, desc (members, once per group)
		http.route("/group/card/create/", req -> {
			long me = req.uid();
			long gid = GroupApi.group(store, req.needNum("gid")).getLongValue("gid");
			if (GroupApi.relation(store, gid, me) == 0) {
				throw new ApiError(ApiError.NOT_GROUP_MEMBER);
			}
			if (card(store, gid, me) != null) {
				throw new ApiError(10249);
			}
			JSONObject c = new JSONObject();
			c.put("gid", gid);
			c.put("uid", me);
			c.put("ctime", Store.now());
			fill(store, req, c);
			store.table("groupCards").put(c);
			return null;
		});

		// GROUP_CARD_EDIT: gid, pid, from, company, address, desc (my own card)
		http.route("/group/card/edit/", req -> {
			long me = req.uid();
			long gid = GroupApi.group(store, req.needNum("gid")).getLongValue("gid");
			JSONObject c = card(store, gid, me);
			if (c == null) {
				throw new ApiError(10250);
			}
			fill(store, req, c);
			return null;
		});

		// GROUP_CARD_DEL: gid, uid (the card's owner); the owner or an admin
		http.route("/group/card/del/", req -> {
			long me = req.uid();
			long gid = GroupApi.group(store, req.needNum("gid")).getLongValue("gid");
			long uid = req.needNum("uid");
			JSONObject c = card(store, gid, uid);
			if (c == null) {
				throw new ApiError(10250);
			}
			int rel = GroupApi.relation(store, gid, me);
			if (uid != me && (rel == 0 || rel > 2)) {
				throw new ApiError(10251);
			}
			store.table("groupCards").remove(c.getLongValue("id"));
			return null;
		});
	}

	private static JSONObject card(Store store, long gid, long uid) {
		return store.table("groupCards").first(c -> c.getLongValue("gid") == gid && c.getLongValue("uid") == uid);
	}

	/** Sets the card's fields from the request: all four texts and a stored picture are required. */
	private static void fill(Store store, Req req, JSONObject c) {
		long pid = req.num("pid", 0);
		if (store.table("photos").get(pid) == null) {
			throw new ApiError(ApiError.NO_PHOTO);
		}
		String[][] fields = { { "from", "6" }, { "company", "30" }, { "address", "15" }, { "desc", "150" } };
		for (String[] f : fields) {
			String v = req.need(f[0]);
			if (v.length() > Integer.parseInt(f[1])) {
				throw new ApiError(ApiError.MISS_PARAM, f[0] + " too long");
			}
			c.put(f[0], v);
		}
		c.put("pid", pid);
	}

	/** A card as the list shows it, with its writer's profile. */
	private static JSONObject view(Store store, JSONObject c) {
		JSONObject user = store.user(c.getLongValue("uid"));
		JSONObject out = new JSONObject();
		for (String k : new String[] { "gid", "uid", "pid", "from", "company", "address", "desc", "ctime" }) {
			out.put(k, c.get(k));
		}
		for (String k : new String[] { "oid", "nick", "curRole", "gender", "vipFuc", "vellatorLevel" }) {
			out.put(k, user.get(k));
		}
		out.put("logoImg", Views.img(store, user.getLongValue("iconPid")));
		out.put("iconImg", Views.img(store, c.getLongValue("pid")));
		String birthday = user.getString("birthday");
		try {
			LocalDate born = LocalDate.parse(birthday);
			out.put("age", Math.max(0, java.time.Period.between(born, LocalDate.now()).getYears()));
			int m = born.getMonthValue() - 1;
			out.put("xz", SIGNS[born.getDayOfMonth() >= SIGN_STARTS[m] ? (m + 1) % 12 : m]);
		} catch (RuntimeException e) {
			out.put("age", 0);
			out.put("xz", "");
		}
		JSONObject more = user.getJSONObject("more");
		out.put("interest", more != null && more.getJSONArray("interest") != null ? more.getJSONArray("interest")
				: new JSONArray());
		return out;
	}
}
