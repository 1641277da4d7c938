/*
 * Stand-in for the app's server (tv.vellator.heiba): the reads of other areas that the "me" tab
 * makes when it opens.
 */
package heibastub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * USER_COMMENT_TAGS (the "userComments" of MeApi on a user, counted by tag), in its plainest form:
 * the credibility count MeFragment shows.
 * <p>
 * The "me" area owns the path: it is registered here as a fallback ({@link Http#prefix}), so an
 * area that serves it exactly answers instead.
 */
class MeTabApi implements Area {

	@Override
	public void register(Http http) {
		Store store = http.server().store;

		// USER_COMMENT_TAGS: fUid -> the number of comments on the user, and how often each tag
		fallback(http, "/user/comment-tags/", req -> {
			long fUid = req.num("fUid", req.uid());
			List<JSONObject> comments = store.table("userComments").find(c -> c.getLongValue("objId") == fUid);
			Map<String, JSONObject> tags = new LinkedHashMap<String, JSONObject>();
			for (JSONObject c : comments) {
				String tag = c.getString("tag");
				if (tag == null || tag.length() == 0) {
					continue;
				}
				JSONObject t = tags.get(tag);
				if (t == null) {
					t = new JSONObject();
					t.put("tag", tag);
					t.put("star", c.getIntValue("star"));
					t.put("tagNum", "0");
					tags.put(tag, t);
				}
				t.put("tagNum", String.valueOf(Integer.parseInt(t.getString("tagNum")) + 1));
			}
			JSONObject out = new JSONObject();
			out.put("total", comments.size());
			out.put("list", new JSONArray(new ArrayList<Object>(tags.values())));
			return out;
		});
	}

	/** Serves path (with or without its last "/") unless another area serves it exactly. */
	private static void fallback(Http http, String path, Http.Handler handler) {
		final String bare = path.substring(0, path.length() - 1);
		http.prefix(bare, req -> {
			if (!req.path.equals(bare) && !req.path.equals(path)) {
				throw new ApiError(ApiError.UNABLE_RESPONSE, "no path " + req.path);
			}
			return handler.handle(req);
		});
	}
}
