/*
 * Stand-in for the app's server (tv.vellator.heiba): its user profile paths.
 */
package heibastub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * USER_MOREINFO: a user's uinfo and profile details ("more": usermoreinfo/More, with its SetInfo
 * message settings), from the user row and its "more" object.
 */
class UserApi implements Area {

	/** The message settings a user has before changing any (usermoreinfo/SetInfo). */
	static JSONObject defaultSetInfo() {
		JSONObject s = new JSONObject();
		s.put("strangerMsgNote", 1);
		s.put("msgNoteState", 1);
		s.put("newsMsgNote", 1);
		s.put("chatMsg", 0);
		s.put("groupMsgNote", 1);
		s.put("chatNick", 1);
		s.put("dateIgnoreTime", "");
		s.put("msgNoteChannel", 1);
		s.put("msgNoteTime", "");
		return s;
	}

	private static final String[] TEXT_FIELDS = { "wechat", "qq", "realName", "tel", "height", "hometown",
			"intro", "clubInfo", "income" };
	private static final String[] LIST_FIELDS = { "idol", "daqiupianhao", "vipLocation", "career", "company",
			"interest", "school", "favMusic", "wish", "favTv", "favMovie", "favBook" };

	@Override
	public void register(Http http) {
		Store store = http.server().store;

		// USER_MOREINFO: fUid (default: me), roleKeyForAndroid
		http.route("/user/moreinfo/", req -> {
			long me = req.uid();
			long fUid = req.id("fUid", me);
			JSONObject user = store.user(fUid);
			JSONArray infos = new JSONArray();
			infos.add(Views.uinfo(store, user, fUid == me));
			JSONObject out = new JSONObject();
			out.put("userInfos", infos);
			out.put("more", more(store, user));
			return out;
		});
	}

	/** The "more" object of a user row, every field present. */
	static JSONObject more(Store store, JSONObject user) {
		JSONObject stored = user.getJSONObject("more");
		if (stored == null) {
			stored = new JSONObject();
		}
		JSONObject m = new JSONObject();
		m.put("uid", user.getLongValue("uid"));
		m.put("clientLogExpire", stored.getString("clientLogExpire") == null ? "0000-00-00 00:00:00"
				: stored.getString("clientLogExpire"));
		m.put("identity", stored.getIntValue("identity"));
		m.put("identityVerify", identityVerify(store, stored.getJSONObject("identityVerify")));
		for (String k : new String[] { "starGood", "starSoso", "starBad", "weight", "marryStatus", "qiuling" }) {
			m.put(k, stored.getIntValue(k));
		}
		for (String k : TEXT_FIELDS) {
			m.put(k, stored.getString(k) == null ? "" : stored.getString(k));
		}
		for (String k : LIST_FIELDS) {
			m.put(k, stored.containsKey(k) ? stored.get(k) : new JSONArray());
		}
		JSONObject setInfo = defaultSetInfo();
		if (stored.getJSONObject("setInfo") != null) {
			setInfo.putAll(stored.getJSONObject("setInfo"));
		}
		m.put("setInfo", setInfo);
		if (user.containsKey("testLevel")) {
			m.put("testLevel", user.get("testLevel"));
		}
		JSONObject audio = stored.getJSONObject("introAudio");
		if (audio != null) {
			JSONObject a = new JSONObject();
			a.put("src", store.abs(audio.getString("src")));
			a.put("stime", audio.getLongValue("stime"));
			m.put("introAudio", a);
		}
		m.put("extInfo", stored.containsKey("extInfo") ? stored.get("extInfo") : new JSONObject());
		return m;
	}

	/** The applications of identityVerify, each with the ID photo of its idpid as idpidUrl. */
	private static JSONObject identityVerify(Store store, JSONObject stored) {
		JSONObject out = new JSONObject();
		if (stored == null) {
			return out;
		}
		for (String key : stored.keySet()) {
			JSONObject role = stored.getJSONObject(key).clone();
			String idpid = role.getString("idpid");
			JSONObject photo = idpid == null || !idpid.matches("\\d+") ? null
					: store.table("photos").get(Long.parseLong(idpid));
			if (photo != null) {
				role.put("idpidUrl", FileApi.photoDetail(store, photo));
			}
			out.put(key, role);
		}
		return out;
	}
}
