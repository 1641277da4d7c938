/*
 * Stand-in for the app's server (tv.vellator.heiba): reply shapes built from the stored rows.
 */
package heibastub;

import java.util.Collection;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Builds the objects the replies carry, with the field names of the app's beans
 * (protocol/clazz): a user's {@code uinfo} (aaclaz/uinfo/Uinfo), pictures ({@code iconImg}:
 * src/thumb/thumb2), pages of lists.
 */
public final class Views {

	/** The Uinfo fields copied from a user row as they are stored. */
	private static final String[] UINFO_FIELDS = { "uid", "oid", "nick", "gender", "birthday", "city", "state",
			"ctime", "curDid", "curRole", "roles", "vellatorLevel", "vellatorLevel_self", "vip", "vipExpire",
			"vipFuc", "visity", "iconPid", "bgPid", "logoAlbumId", "socialRoles", "socialRoleNames", "testLevel",
			"introAid", "dateWantTime", "finishTime", "status" };
	/** The fields only the user sees of himself. */
	private static final String[] OWN_FIELDS = { "mobile", "mobCountry", "email", "diamond", "money", "coin" };

	private Views() {
	}

	/**
	 * A picture as the beans read it ({src, thumb, thumb2}, absolute URLs) from a photo row; an
	 * empty object when pid names no photo.
	 */
	public static JSONObject img(Store store, long pid) {
		JSONObject out = new JSONObject();
		JSONObject photo = pid > 0 ? store.table("photos").get(pid) : null;
		if (photo != null) {
			String src = store.abs(photo.getString("src"));
			String thumb = store.abs(photo.containsKey("thumb") ? photo.getString("thumb") : photo.getString("src"));
			out.put("src", src);
			out.put("thumb", thumb);
			out.put("thumb2", thumb);
		}
		return out;
	}

	/** A picture of one URL for all its sizes, as the beans read it ({src, thumb, thumb2}). */
	public static JSONObject img(String url) {
		JSONObject out = new JSONObject();
		out.put("src", url);
		out.put("thumb", url);
		out.put("thumb2", url);
		return out;
	}

	/** The uinfo of a user row; {@code own} adds the private fields (phone, balances). */
	public static JSONObject uinfo(Store store, JSONObject user, boolean own) {
		JSONObject u = new JSONObject();
		for (String f : UINFO_FIELDS) {
			if (user.containsKey(f)) {
				u.put(f, user.get(f));
			}
		}
		if (own) {
			for (String f : OWN_FIELDS) {
				if (user.containsKey(f)) {
					u.put(f, user.get(f));
				}
			}
		}
		if (!u.containsKey("roles")) {
			u.put("roles", new JSONArray());
		}
		if (!u.containsKey("nick")) {
			u.put("nick", "");
		}
		if (!u.containsKey("dateWantTime")) {
			u.put("dateWantTime", "");
		}
		if (!u.containsKey("logoAlbumId")) {
			// the album of the user's avatars (PHOTO_LOGO_ADD)
			u.put("logoAlbumId", FileApi.albumId(store, "logo", String.valueOf(user.getLongValue("uid"))));
		}
		JSONObject icon = img(store, user.getLongValue("iconPid"));
		u.put("iconImg", icon);
		u.put("logo", icon);
		u.put("bgImg", img(store, user.getLongValue("bgPid")));
		return u;
	}

	/** The uinfo of uid as another user sees it; 10011 when there is no such user. */
	public static JSONObject uinfo(Store store, long uid) {
		return uinfo(store, store.user(uid), false);
	}

	/** The uinfos of the uids that exist, in their order. */
	public static JSONArray uinfos(Store store, Collection<Long> uids) {
		JSONArray out = new JSONArray();
		for (Long uid : uids) {
			JSONObject user = store.table("users").get(uid);
			if (user != null) {
				out.add(uinfo(store, user, false));
			}
		}
		return out;
	}

	/** A reply of one field. */
	public static JSONObject out(String key, Object value) {
		JSONObject out = new JSONObject();
		out.put(key, value);
		return out;
	}

	/** The page of list the request asks for: start, pageNum (defPageNum when it sends none). */
	public static <T> List<T> page(List<T> list, Req req, long defPageNum) {
		return page(list, req.num("start", 0), req.num("pageNum", defPageNum));
	}

	/** The part of list from start, at most pageNum items (all when pageNum is not positive). */
	public static <T> List<T> page(List<T> list, long start, long pageNum) {
		int from = (int) Math.max(0, Math.min(start, list.size()));
		int to = pageNum <= 0 ? list.size() : (int) Math.min(list.size(), from + pageNum);
		return list.subList(from, to);
	}
}
