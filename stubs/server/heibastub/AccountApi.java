/*
 * Stand-in for the app's server (tv.vellator.heiba): its account paths.
 */
package heibastub;

import java.util.regex.Pattern;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * SMS codes (ACCOUNT_MOBCODE for a new phone, ACCOUNT_MOBCODEEX for a registered one,
 * ACCOUNT_CHECKMOBILECODE), ACCOUNT_REGISTER, ACCOUNT_LOGIN (answers uid and the session token
 * "verify", which the app then sends as _verify), ACCOUNT_MYINFO, ACCOUNT_UPDATEINFO,
 * ACCOUNT_PSWDRESET, ACCOUNT_PSWDMOD and ACCOUNT_LOGOUT, on the "users" table.
 */
class AccountApi implements Area {

	/** The password rule the app checks too (BuHelper.checkPassword). */
	private static final Pattern PASSWORD = Pattern.compile("^[0-9a-zA-Z]{6,18}$");
	private static final Pattern MOBILE = Pattern.compile("^\\d{11}$");
	/** The longest nick the app allows (R.string.name_rule). */
	private static final int NICK_MAX = 8;

	@Override
	public void register(Http http) {
		Store store = http.server().store;

		// ACCOUNT_MOBCODE: a code to register a new phone (type 1 SMS, 2 voice)
		http.route("/account/mobcode/", req -> {
			String mobile = mobile(req);
			if (store.userByMobile(mobile) != null) {
				throw new ApiError(ApiError.PHONE_EXIST);
			}
			store.sendCode(req.get("mobCountry", "+86"), mobile, how(req));
			return null;
		});

		// ACCOUNT_MOBCODEEX: a code to reset the password of a registered phone
		http.route("/account/mobcodeex/", req -> {
			String mobile = mobile(req);
			if (store.userByMobile(mobile) == null) {
				throw new ApiError(ApiError.NO_TARGET_USER);
			}
			store.sendCode(req.get("mobCountry", "+86"), mobile, how(req));
			return null;
		});

		// ACCOUNT_CHECKMOBILECODE: mobile, mobCode (the code stays usable for register/reset)
		http.route("/account/checkMobileCode/", req -> {
			store.checkCode(req.need("mobile"), req.need("mobCode"));
			return null;
		});

		// ACCOUNT_REGISTER: mobile, mobCode, password, fromSource[, nick] -> uid, oid
		http.route("/account/register/", req -> {
			String mobile = mobile(req);
			String password = req.need("password");
			if (store.userByMobile(mobile) != null) {
				throw new ApiError(ApiError.PHONE_EXIST);
			}
			if (!PASSWORD.matcher(password).matches()) {
				throw new ApiError(ApiError.BAD_PASSWORD);
			}
			String nick = req.get("nick", "");
			if (nick.length() > NICK_MAX) {
				throw new ApiError(ApiError.NICK_TOO_LONG);
			}
			store.useCode(mobile, req.need("mobCode"));
			JSONObject user = new JSONObject();
			user.put("mobile", mobile);
			user.put("mobCountry", req.get("mobCountry", "+86"));
			user.put("password", password);
			user.put("nick", nick);
			user.put("gender", 0);
			user.put("birthday", "");
			user.put("city", "");
			user.put("state", "");
			user.put("roles", new JSONArray());
			user.put("curRole", 0);
			user.put("curDid", 0);
			user.put("vellatorLevel", 0);
			user.put("vip", 0);
			user.put("vipFuc", 0);
			user.put("vipExpire", "");
			user.put("visity", 0);
			user.put("diamond", 0);
			user.put("money", 0);
			user.put("iconPid", 0);
			user.put("bgPid", 0);
			user.put("fromSource", req.get("fromSource", ""));
			user.put("ctime", Store.now());
			store.table("users").put(user);
			long uid = user.getLongValue("uid");
			user.put("oid", String.valueOf(100000 + uid));
			HeibaServer.log("registered " + mobile + " as uid " + uid);
			JSONObject out = new JSONObject();
			out.put("uid", String.valueOf(uid));
			out.put("oid", user.getString("oid"));
			return out;
		});

		// ACCOUNT_LOGIN: mobile, password, uuid, plat, osversion, deviceToken -> uid, verify
		http.route("/account/login/", req -> {
			String mobile = req.need("mobile");
			String password = req.need("password");
			JSONObject user = store.userByMobile(mobile);
			if (user == null || !password.equals(user.getString("password"))) {
				throw new ApiError(ApiError.WRONG_ID_PWD);
			}
			if (user.getIntValue("banned") != 0) {
				throw new ApiError(10070, "banned");
			}
			JSONObject device = new JSONObject();
			for (String k : new String[] { "plat", "osversion", "deviceToken" }) {
				device.put(k, req.get(k, ""));
			}
			long uid = user.getLongValue("uid");
			String verify = store.login(uid, req.get("uuid", ""), device);
			user.put("loginTime", Store.now());
			JSONObject out = new JSONObject();
			out.put("uid", uid);
			out.put("verify", verify);
			return out;
		});

		// ACCOUNT_MYINFO: my uinfo, with phone and balances
		http.route("/account/myinfo/", req -> {
			return Views.out("uinfo", Views.uinfo(store, store.user(req.uid()), true));
		});

		// ACCOUNT_UPDATEINFO: any of nick, iconPid, bgPid, gender, birthday, visity, state, curRole,
		// daqiupianhao, vellatorLevel
		http.route("/account/updateinfo/", req -> {
			long uid = req.uid();
			JSONObject user = store.user(uid);
			if (req.has("nick")) {
				String nick = req.get("nick").trim();
				if (nick.length() > NICK_MAX) {
					throw new ApiError(ApiError.NICK_TOO_LONG);
				}
				user.put("nick", nick);
			}
			for (String pidKey : new String[] { "iconPid", "bgPid" }) {
				if (req.has(pidKey)) {
					long pid = req.num(pidKey, -1);
					JSONObject photo = store.table("photos").get(pid);
					if (photo == null || photo.getLongValue("uid") != uid) {
						throw new ApiError(ApiError.NO_PHOTO);
					}
					user.put(pidKey, pid);
				}
			}
			for (String numKey : new String[] { "gender", "visity", "curRole", "vellatorLevel" }) {
				if (req.has(numKey)) {
					user.put(numKey, MeApi.number(req, numKey));
				}
			}
			if (req.has("vellatorLevel")) {
				user.put("vellatorLevel_self", user.get("vellatorLevel"));
			}
			for (String textKey : new String[] { "birthday", "state" }) {
				if (req.has(textKey)) {
					user.put(textKey, req.get(textKey));
				}
			}
			if (req.has("daqiupianhao")) {
				more(user).put("daqiupianhao", MeApi.array(req, "daqiupianhao"));
			}
			return null;
		});

		// ACCOUNT_PSWDRESET: mobile, mobCode, newpassword
		http.route("/account/pswdreset/", req -> {
			String mobile = req.need("mobile");
			JSONObject user = store.userByMobile(mobile);
			if (user == null) {
				throw new ApiError(ApiError.NO_TARGET_USER);
			}
			String password = req.need("newpassword");
			if (!PASSWORD.matcher(password).matches()) {
				throw new ApiError(ApiError.BAD_PASSWORD);
			}
			store.useCode(mobile, req.need("mobCode"));
			user.put("password", password);
			return null;
		});

		// ACCOUNT_PSWDMOD: password (the old one), newpassword
		http.route("/account/pswdmod/", req -> {
			JSONObject user = store.user(req.uid());
			if (!req.need("password").equals(user.getString("password"))) {
				throw new ApiError(ApiError.WRONG_ID_PWD);
			}
			String password = req.need("newpassword");
			if (!PASSWORD.matcher(password).matches()) {
				throw new ApiError(ApiError.BAD_PASSWORD);
			}
			user.put("password", password);
			return null;
		});

		// ACCOUNT_LOGOUT: ends the session
		http.route("/account/logout/", req -> {
			req.uid();
			store.logout(req.verify());
			return null;
		});
	}

	/** The user's "more" object (the profile details of USER_MOREINFO), made when missing. */
	static JSONObject more(JSONObject user) {
		JSONObject more = user.getJSONObject("more");
		if (more == null) {
			more = new JSONObject();
			user.put("more", more);
		}
		return more;
	}

	private static String mobile(Req req) {
		String mobile = req.need("mobile");
		if (!MOBILE.matcher(mobile).matches()) {
			throw new ApiError(ApiError.MISS_PARAM, "mobile " + mobile);
		}
		return mobile;
	}

	private static String how(Req req) {
		return "2".equals(req.get("type")) ? "voice call" : "SMS";
	}
}
