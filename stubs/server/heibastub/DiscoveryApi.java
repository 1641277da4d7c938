/*
 * Stand-in for the app's server (tv.vellator.heiba): its discovery (nearby) paths.
 */
package heibastub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * DISCOVERY_FILTERINFO: the user's filter for nearby people (fitluser/Filter), kept in the user
 * row's "filter"; a user who never set one gets "any" (gender 2, every other choice 0).
 */
class DiscoveryApi implements Area {

	static JSONObject defaultFilter() {
		JSONObject f = new JSONObject();
		f.put("vip", 0);
		f.put("height", "");
		f.put("roles", new JSONArray());
		f.put("gender", 2);
		f.put("rtime", 0);
		f.put("age", 0);
		f.put("constellation", 0);
		f.put("credit", 0);
		f.put("vellatorLevel", 0);
		return f;
	}

	@Override
	public void register(Http http) {
		Store store = http.server().store;

		http.route("/discovery/filterinfo/", req -> {
			JSONObject user = store.user(req.uid());
			JSONObject filter = defaultFilter();
			if (user.getJSONObject("filter") != null) {
				filter.putAll(user.getJSONObject("filter"));
			}
			JSONObject out = new JSONObject();
			out.put("filter", filter);
			return out;
		});
	}
}
