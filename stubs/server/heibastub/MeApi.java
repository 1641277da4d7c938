/*
 * Stand-in for the app's server (tv.vellator.heiba): the "me" paths (profile details, album,
 * certifications, visitors, credibility record, reports, delivery addresses, user lookups).
 */
package heibastub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * USER_SET (the profile details and message settings kept in a user's "more"), USER_ROLE_VERIFY
 * (a role application, stored pending in more.identityVerify.role_N with status 0; from the
 * profile editor, without an ID card, it changes the fee and clubs of the role one holds),
 * USER_ROLE_UNVERIFY,
 * USER_ROLE_MODIFY_REALNAME, the avatar album (PHOTO_LOGO_LIST/DEL/SORT on the "photos" rows of
 * album "logo"), USER_INTROAUDIO_DEL, FRIEND_VISITOR_LIST/COUNT (rows of "visitors" {uid, vUid,
 * mtime}), USER_COMMENT_LIST and USER_COMMENT_TAGS (rows of "userComments" {cid, objId: the user
 * commented on, suid, content, star, tag, ctime}), USER_REPORT (rows of "reports"), USER_LIST_ADDRESS and
 * PRIZE_CONFIRM_ADDRESS (rows of "addresses"; a prize of "prizes" {id = sendId, uid} gets the
 * address), USER_INFOS.
 */
class MeApi implements Area {

	/** Role status: 0 pending, 1 approved, 2 refused. */
	static final int PENDING = 0;
	static final int APPROVED = 1;
	/** DError: an application sent twice, no such application, no real name, a report still open. */
	static final int RESUBMIT = 10051;
	static final int NO_APPLICATION = 10091;
	static final int NO_REAL_NAME = 10192;
	static final int REPORT_OPEN = 10188;
	static final int MONEY_PENDING = 10220;

	/** Plain text details of "more". */
	private static final String[] TEXT_FIELDS = { "wechat", "qq", "realName", "tel", "height", "hometown", "intro",
			"clubInfo", "income", "email" };
	/** Number details of "more". */
	private static final String[] NUMBER_FIELDS = { "weight", "marryStatus", "qiuling", "identity" };
	/** List details of "more", sent as JSON arrays (favMusic is sent as "favmusic"). */
	private static final String[] LIST_FIELDS = { "idol", "daqiupianhao", "vipLocation", "career", "company",
			"interest", "school", "favmusic", "wish", "favTv", "favMovie", "favBook" };
	/** The message settings (more.setInfo). */
	private static final String[] SET_NUMBER_FIELDS = { "strangerMsgNote", "groupMsgNote", "newsMsgNote",
			"msgNoteChannel", "msgNoteState" };
	private static final String[] SET_TEXT_FIELDS = { "msgNoteTime", "dateIgnoreTime" };

	@Override
	public void register(Http http) {
		Store store = http.server().store;

		// USER_SET: any of the details above
		http.route("/user/set/", req -> {
			JSONObject more = AccountApi.more(store.user(req.uid()));
			for (String k : TEXT_FIELDS) {
				if (req.params.containsKey(k)) {
					more.put(k, req.get(k).trim());
				}
			}
			for (String k : NUMBER_FIELDS) {
				if (req.has(k)) {
					more.put(k, number(req, k));
				}
			}
			for (String k : LIST_FIELDS) {
				if (req.params.containsKey(k)) {
					more.put("favmusic".equals(k) ? "favMusic" : k, array(req, k));
				}
			}
			JSONObject setInfo = more.getJSONObject("setInfo");
			for (String k : SET_NUMBER_FIELDS) {
				if (req.has(k)) {
					setInfo = setInfo == null ? new JSONObject() : setInfo;
					setInfo.put(k, number(req, k));
				}
			}
			for (String k : SET_TEXT_FIELDS) {
				if (req.params.containsKey(k)) {
					setInfo = setInfo == null ? new JSONObject() : setInfo;
					setInfo.put(k, req.get(k).trim());
				}
			}
			if (setInfo != null) {
				more.put("setInfo", setInfo);
			}
			return null;
		});

		// USER_ROLE_VERIFY: roleType (3 angel/coach, 4 club manager, 5 star, 7 real name; 1 and 3
		// also from the profile editor: fee, clubs), name, idcard, idpid, mobile, email,
		// alipayAccount, wxpayAccount, fee, clubs, resumes, companyPid
		http.route("/user/role/verify/", req -> {
			long uid = req.uid();
			JSONObject user = store.user(uid);
			int roleType = (int) req.needNum("roleType");
			JSONObject verify = identityVerify(user);
			String key = "role_" + roleType;
			JSONObject held = verify.getJSONObject(key);
			boolean holds = user.getIntValue("curRole") == roleType || roles(user).contains(roleType);
			if ((roleType == 1 || roleType == 3 || roleType == 5) && holds && !req.has("idcard")) {
				// the profile editor: the fee (1, 3) and clubs of the role one holds
				JSONObject role = held == null ? new JSONObject() : held;
				if (req.has("fee")) {
					role.put("fee", req.get("fee").trim());
				}
				if (req.params.containsKey("clubs")) {
					role.put("clubs", clubs(req));
				}
				if (roleType != 1 && !role.containsKey("status")) {
					role.put("status", APPROVED);
				}
				verify.put(key, role);
				return null;
			}
			if (roleType != 3 && roleType != 4 && roleType != 5 && roleType != 7) {
				throw new ApiError(ApiError.MISS_PARAM, "roleType " + roleType);
			}
			// one role (3, 4 or 5) at a time; real name once
			int[] exclusive = roleType == 7 ? new int[] { 7 } : new int[] { 3, 4, 5 };
			for (int r : exclusive) {
				int status = status(verify, r);
				if (status == PENDING || status == APPROVED) {
					throw new ApiError(RESUBMIT, "role " + r + " already " + status);
				}
			}
			String idcard = req.need("idcard");
			if (idcard.length() != 18) {
				throw new ApiError(ApiError.MISS_PARAM, "idcard");
			}
			long idpid = req.needNum("idpid");
			JSONObject photo = store.table("photos").get(idpid);
			if (photo == null || photo.getLongValue("uid") != uid) {
				throw new ApiError(ApiError.NO_PHOTO);
			}
			JSONObject role = new JSONObject();
			role.put("roleType", roleType);
			role.put("status", PENDING);
			role.put("name", req.need("name"));
			role.put("idcard", idcard);
			role.put("idpid", String.valueOf(idpid));
			role.put("idpidUrl", FileApi.photoDetail(store, photo));
			role.put("email", req.get("email", ""));
			role.put("mobile", req.get("mobile", user.getString("mobile")));
			if (roleType == 7 && !req.has("alipayAccount") && !req.has("wxpayAccount")) {
				throw new ApiError(ApiError.MISS_PARAM, "no payout account");
			}
			role.put("alipayAccount", req.get("alipayAccount", ""));
			role.put("wxpayAccount", req.get("wxpayAccount", ""));
			if (req.has("fee")) {
				role.put("fee", req.get("fee").trim());
			}
			if (req.has("clubs")) {
				JSONArray clubs = clubs(req);
				role.put("clubs", clubs);
				if (roleType == 4 && !clubs.isEmpty()) {
					role.put("clubId", clubs.getJSONObject(0).getLongValue("clubId"));
				}
			}
			if (req.has("resumes")) {
				role.put("resumes", req.get("resumes"));
			}
			if (req.has("companyPid")) {
				role.put("companyPid", req.get("companyPid"));
			}
			role.put("ctime", Store.now());
			verify.put(key, role);
			HeibaServer.log("role " + roleType + " application of " + uid + " is pending");
			return null;
		});

		// USER_ROLE_UNVERIFY: roleType; only a pending application is withdrawn
		http.route("/user/role/unverify/", req -> {
			JSONObject verify = identityVerify(store.user(req.uid()));
			int roleType = (int) req.needNum("roleType");
			if (status(verify, roleType) != PENDING) {
				throw new ApiError(NO_APPLICATION, "no pending application for role " + roleType);
			}
			verify.remove("role_" + roleType);
			return null;
		});

		// USER_ROLE_MODIFY_REALNAME: alipayAccount, wxpayAccount (name, idcard, idpid as certified);
		// not while a withdrawal or a reward application is open
		http.route("/user/role/modify-realname/", req -> {
			long uid = req.uid();
			JSONObject verify = identityVerify(store.user(uid));
			if (status(verify, 7) != APPROVED) {
				throw new ApiError(NO_REAL_NAME, "real name not certified");
			}
			if (WalletApi.pendingWithdrawal(store, uid) != null || WalletApi.pendingReward(store, uid) != null) {
				throw new ApiError(MONEY_PENDING);
			}
			String alipay = req.get("alipayAccount", "");
			String wxpay = req.get("wxpayAccount", "");
			if (alipay.trim().length() == 0 && wxpay.trim().length() == 0) {
				throw new ApiError(ApiError.MISS_PARAM, "no payout account");
			}
			JSONObject role = verify.getJSONObject("role_7");
			role.put("alipayAccount", alipay.trim());
			role.put("wxpayAccount", wxpay.trim());
			return null;
		});

		// PHOTO_LOGO_LIST: uid (default: me), start, pageNum
		http.route("/photo/logo-list/", req -> {
			long me = req.uid();
			long uid = req.num("uid", me);
			store.user(uid);
			JSONArray list = new JSONArray();
			for (JSONObject p : Views.page(album(store, uid), req, 0)) {
				JSONObject d = FileApi.photoDetail(store, p);
				d.put("objId", p.getLongValue("objId"));
				d.put("objType", p.getIntValue("objType"));
				d.put("exif", p.getString("exif"));
				d.put("mtime", p.getString("ctime"));
				if (d.getString("thumb").length() == 0) {
					d.put("thumb", d.getString("src"));
				}
				list.add(d);
			}
			return Views.out("list", list);
		});

		// PHOTO_LOGO_DEL: pid of a picture of my album
		http.route("/photo/logo-del/", req -> {
			long uid = req.uid();
			long pid = req.needNum("pid");
			JSONObject photo = store.table("photos").get(pid);
			if (photo == null || !"logo".equals(photo.getString("album")) || photo.getLongValue("uid") != uid) {
				throw new ApiError(ApiError.NO_PHOTO);
			}
			store.table("photos").remove(pid);
			return null;
		});

		// PHOTO_LOGO_SORT: sortInfos [[pid, order], ...] of my album
		http.route("/photo/logo-sort/", req -> {
			long uid = req.uid();
			for (Object o : array(req, "sortInfos")) {
				JSONArray pair = (JSONArray) o;
				JSONObject photo = store.table("photos").get(pair.getLongValue(0));
				if (photo != null && photo.getLongValue("uid") == uid && "logo".equals(photo.getString("album"))) {
					photo.put("sortOrder", pair.getIntValue(1));
				}
			}
			return null;
		});

		// USER_INTROAUDIO_DEL: drops my voice self-introduction
		http.route("/user/introaudio-del/", req -> {
			JSONObject more = AccountApi.more(store.user(req.uid()));
			if (more.remove("introAudio") == null) {
				throw new ApiError(ApiError.MISS_PARAM, "no intro audio");
			}
			return null;
		});

		// FRIEND_VISITOR_COUNT: lastTime -> the visitors since then
		http.route("/friend/visitor-count/", req -> {
			long me = req.uid();
			String since = req.get("lastTime", "");
			JSONObject out = new JSONObject();
			out.put("total", store.table("visitors").find(v -> v.getLongValue("uid") == me
					&& String.valueOf(v.getString("mtime")).compareTo(since) > 0).size());
			return out;
		});

		// FRIEND_VISITOR_LIST: start, pageNum; a VIP privilege
		http.route("/friend/visitor-list/", req -> {
			long me = req.uid();
			if (store.user(me).getIntValue("vipFuc") == 0) {
				throw new ApiError(ApiError.NO_PERMISSION, "visitor list is for VIP");
			}
			List<JSONObject> rows = store.table("visitors").find(v -> v.getLongValue("uid") == me);
			rows.sort(Comparator.comparing((JSONObject v) -> String.valueOf(v.getString("mtime"))).reversed());
			JSONArray list = new JSONArray();
			JSONArray relations = new JSONArray();
			List<Long> uids = new ArrayList<Long>();
			for (JSONObject v : Views.page(rows, req, 0)) {
				long vUid = v.getLongValue("vUid");
				JSONObject item = new JSONObject();
				item.put("uid", me);
				item.put("vUid", vUid);
				item.put("mtime", v.getString("mtime"));
				list.add(item);
				uids.add(vUid);
				relations.add(PeopleApi.relationInfo(store, me, vUid));
			}
			JSONObject out = new JSONObject();
			out.put("list", list);
			out.put("userInfos", Views.uinfos(store, uids));
			out.put("relationInfos", relations);
			return out;
		});

		// USER_COMMENT_LIST: fUid, beforeCid (0: from the newest), pageNum
		http.route("/user/comment-list/", req -> {
			long me = req.uid();
			long fUid = req.num("fUid", me);
			long before = req.num("beforeCid", 0);
			List<JSONObject> rows = store.table("userComments").find(c -> c.getLongValue("objId") == fUid
					&& (before <= 0 || c.getLongValue("cid") < before));
			rows.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("cid")).reversed());
			JSONArray list = new JSONArray();
			List<Long> uids = new ArrayList<Long>();
			for (JSONObject c : Views.page(rows, 0, req.num("pageNum", 0))) {
				JSONObject item = c.clone();
				item.put("objType", 7);
				list.add(item);
				if (!uids.contains(c.getLongValue("suid"))) {
					uids.add(c.getLongValue("suid"));
				}
			}
			JSONObject out = new JSONObject();
			out.put("list", list);
			out.put("userInfos", Views.uinfos(store, uids));
			return out;
		});

		// USER_COMMENT_TAGS: fUid -> the number of comments on the user (the credibility count the
		// "me" tab shows), and how often each tag
		http.route("/user/comment-tags/", req -> {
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

		// USER_REPORT: toUid, targetId, source, type, content (the reason), pid, sourceId
		http.route("/user/report/", req -> {
			long uid = req.uid();
			String content = req.need("content");
			String source = req.get("source", "");
			String targetId = req.get("targetId", "");
			if (store.table("reports").first(r -> r.getLongValue("uid") == uid && r.getIntValue("status") == 0
					&& source.equals(r.getString("source")) && targetId.equals(r.getString("targetId"))) != null) {
				throw new ApiError(REPORT_OPEN);
			}
			JSONObject row = new JSONObject();
			row.put("uid", uid);
			for (String k : new String[] { "toUid", "targetId", "source", "type", "pid", "sourceId" }) {
				row.put(k, req.get(k, ""));
			}
			row.put("content", content);
			row.put("status", 0);
			row.put("ctime", Store.now());
			store.table("reports").put(row);
			HeibaServer.log("report " + row.getLongValue("id") + " by " + uid + ": " + row.getString("content"));
			return null;
		});

		// 我的举报 (X5WebActivity): my reports and how far they got
		http.route("/h5/report/list/", req -> {
			long me = req.uidOrZero();
			StringBuilder b = new StringBuilder("<ul>\n");
			List<JSONObject> mine = store.table("reports").find(r -> r.getLongValue("uid") == me);
			for (int i = mine.size() - 1; i >= 0; i--) {
				JSONObject r = mine.get(i);
				b.append("<li>").append(Reply.esc(r.getString("ctime"))).append(" ").append(Reply.esc(r.getString("content")))
						.append(" ").append(r.getIntValue("status") == 0 ? "等待核查" : "已处理").append("</li>\n");
			}
			if (mine.isEmpty()) {
				b.append("<li>还没有举报记录</li>\n");
			}
			return Reply.html(StartApi.page("我的举报", b.append("</ul>\n").toString()));
		});

		// USER_LIST_ADDRESS: my delivery addresses, the newest first
		http.route("/user/list-address/", req -> {
			long uid = req.uid();
			List<JSONObject> rows = store.table("addresses").find(a -> a.getLongValue("uid") == uid);
			rows.sort(Comparator.comparing((JSONObject a) -> a.getString("mtime")).reversed()
					.thenComparing(Comparator.comparingLong((JSONObject a) -> a.getLongValue("aid")).reversed()));
			JSONArray list = new JSONArray();
			for (JSONObject a : rows) {
				JSONObject item = a.clone();
				item.remove("id");
				item.remove("uid");
				list.add(item);
			}
			return Views.out("list", list);
		});

		// PRIZE_CONFIRM_ADDRESS: addressId (0: a new one), sendId (the prize), name, mobile,
		// province, city, county, detail
		http.route("/prize/confirm-address/", req -> {
			long uid = req.uid();
			String mobile = req.need("mobile");
			if (!mobile.matches("\\d{11}")) {
				throw new ApiError(ApiError.MISS_PARAM, "mobile " + mobile);
			}
			Store.Table addresses = store.table("addresses");
			long addressId = req.num("addressId", 0);
			JSONObject a = addressId > 0 ? addresses.get(addressId) : null;
			if (a != null && a.getLongValue("uid") != uid) {
				throw new ApiError(ApiError.NO_PERMISSION, "address " + addressId);
			}
			if (a == null) {
				a = new JSONObject();
				a.put("uid", uid);
				addresses.put(a);
				a.put("aid", a.getLongValue("id"));
			}
			a.put("name", req.need("name"));
			a.put("mobile", mobile);
			a.put("province", req.need("province"));
			a.put("city", req.get("city", ""));
			a.put("county", req.get("county", ""));
			a.put("detail", req.need("detail"));
			a.put("mtime", Store.now());
			long sendId = req.num("sendId", 0);
			JSONObject prize = sendId > 0 ? store.table("prizes").get(sendId) : null;
			if (prize != null) {
				if (prize.getLongValue("uid") != uid) {
					throw new ApiError(ApiError.NO_PERMISSION, "prize " + sendId);
				}
				prize.put("addressId", a.getLongValue("aid"));
			}
			return null;
		});

		// USER_INFOS: uids (comma separated) or oid (the HID); filterGeo
		http.route("/user/infos/", req -> {
			long me = req.uid();
			List<Long> uids = new ArrayList<Long>();
			if (req.has("uids")) {
				for (String s : req.get("uids").split(",")) {
					try {
						uids.add(Long.parseLong(s.trim()));
					} catch (NumberFormatException e) {
						// not a uid
					}
				}
			}
			if (req.has("oid")) {
				String oid = req.get("oid").trim();
				JSONObject u = store.table("users").first(r -> oid.equals(r.getString("oid")));
				if (u != null) {
					uids.add(u.getLongValue("uid"));
				}
			}
			JSONArray infos = Views.uinfos(store, uids);
			// where each user was last, and how far from me (aaclaz/GeoInfo)
			JSONObject mine = PeopleApi.geo(store, me);
			JSONArray geos = new JSONArray();
			for (Object o : infos) {
				long uid = ((JSONObject) o).getLongValue("uid");
				JSONObject g = PeopleApi.geo(store, uid);
				int meters = g == null || mine == null ? 0 : (int) Math.round(PeopleApi.meters(mine, g));
				JSONObject geo = new JSONObject();
				geo.put("uid", uid);
				geo.put("address", g == null || g.getString("address") == null ? "" : g.getString("address"));
				geo.put("distance", meters);
				geo.put("pdistance", String.valueOf(meters));
				geo.put("mtime", g == null ? "" : g.getString("mtime"));
				geos.add(geo);
			}
			JSONObject out = new JSONObject();
			out.put("list", infos);
			out.put("userInfos", infos);
			out.put("geoInfos", geos);
			return out;
		});
	}

	/** The pictures of the avatar album of uid, in their order. */
	static List<JSONObject> album(Store store, long uid) {
		String objId = String.valueOf(uid);
		List<JSONObject> rows = store.table("photos").find(p -> "logo".equals(p.getString("album"))
				&& p.getLongValue("uid") == uid && objId.equals(p.getString("objId")) && p.getIntValue("status") == 1);
		rows.sort(Comparator.comparingInt((JSONObject p) -> p.getIntValue("sortOrder"))
				.thenComparingLong(p -> p.getLongValue("pid")));
		return rows;
	}

	/** more.identityVerify of the user, made when missing. */
	static JSONObject identityVerify(JSONObject user) {
		JSONObject more = AccountApi.more(user);
		JSONObject v = more.getJSONObject("identityVerify");
		if (v == null) {
			v = new JSONObject();
			more.put("identityVerify", v);
		}
		return v;
	}

	/** The status of the user's application for roleType, -1 when there is none. */
	static int status(JSONObject identityVerify, int roleType) {
		JSONObject role = identityVerify.getJSONObject("role_" + roleType);
		return role == null || !role.containsKey("status") ? -1 : role.getIntValue("status");
	}

	/** The real-name status of a user row (-1 none, 0 pending, 1 certified). */
	static int realNameStatus(JSONObject user) {
		return status(identityVerify(user), 7);
	}

	private static List<Integer> roles(JSONObject user) {
		List<Integer> out = new ArrayList<Integer>();
		JSONArray roles = user.getJSONArray("roles");
		if (roles != null) {
			for (int i = 0; i < roles.size(); i++) {
				out.add(roles.getIntValue(i));
			}
		}
		return out;
	}

	/** The parameter as a number; 10044 when it is not one. */
	static long number(Req req, String k) {
		long v = req.num(k, Long.MIN_VALUE);
		if (v == Long.MIN_VALUE) {
			throw new ApiError(10044, k);
		}
		return v;
	}

	/** The parameter as a JSON list (empty when blank); 10044 when it is not one. */
	static JSONArray array(Req req, String k) {
		String v = req.get(k);
		if (v == null || v.trim().length() == 0) {
			return new JSONArray();
		}
		try {
			return JSON.parseArray(v);
		} catch (RuntimeException e) {
			throw new ApiError(10044, k);
		}
	}

	private static JSONArray clubs(Req req) {
		JSONArray clubs = array(req, "clubs");
		if (clubs.size() > 3) {
			throw new ApiError(10044, "more than 3 clubs");
		}
		return clubs;
	}
}
