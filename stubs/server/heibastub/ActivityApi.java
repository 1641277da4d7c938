/*
 * Stand-in for the app's server (tv.vellator.heiba): its activity paths.
 */
package heibastub;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Activities ("活动") of a group (type 1, typeId the gid), a club (type 2) or nobody (type 3).
 * <p>
 * Rows of "activities" (id = aid): title, detail, type, typeId, clubId, location {lat, lon, alt,
 * address, clubId}, beginTime, endTime, during, payType, payMode, payValue, ladyFree, maxNum,
 * signerLimit, createUid, status (1 open, 2 cancelled, 4 finished), report, summary, cancelMsg,
 * finishTime, ctime. Rows of "activityMembers": aid, uid, relation (1 creator, 3 member), ctime,
 * extInfo {openType, sign {ctime, signType: 0 none, 1 self, 2 by the creator}, tickStart, tickEnd,
 * tickFee, tickHelp}. Rows of "activityComments": aid, suid, objType (3 a member, 4 the club),
 * targetId, star, tag, content, hidden, vellatorLevel, pics, ctime. The logo is the latest
 * "activity" photo of the activity (ACTIVITY_LOGO_ADD, in {@link FileApi}); its feeds are served by
 * {@link FeedApi}.
 * <p>
 * Rules: joining counts against maxNum (10032) and closes at the start (10033); check-in opens one
 * hour before the start (10041 before that); only the creator edits, cancels, finishes, kicks and
 * sets members (10031); no cancel after a check-in (10169), no finish without one (10184). Each
 * change of a group activity is pushed to the group (the acting member's devices too) as a chat
 * module message {module "activity", aid, type, tip}, which the activity screens listen to.
 */
class ActivityApi implements Area {

	/** Check-in opens this long before the start. */
	private static final long SIGN_BEFORE_MS = 3600_000L;

	@Override
	public void register(Http http) {
		HeibaServer server = http.server();
		Store store = server.store;

		// ACTIVITY_CREATE: type, typeId, title, detail, lon, lat, alt, address, clubId, beginTime,
		// endTime, during, signerLimit, payType, payMode, payValue, maxNum, ladyFree -> aid
		http.route("/activity/create/", req -> {
			long uid = req.uid();
			int type = (int) req.num("type", 3);
			long typeId = req.num("typeId", 0);
			if (type == 1 && GroupApi.relation(store, typeId, uid) == 0) {
				throw new ApiError(ApiError.NOT_GROUP_MEMBER, "not in group " + typeId);
			}
			if (type < 1 || type > 3) {
				throw new ApiError(10029, "type " + type);
			}
			String begin = req.need("beginTime");
			String end = req.get("endTime", begin);
			if (Store.millis(begin) < 0 || Store.millis(end) < Store.millis(begin)) {
				throw new ApiError(10041, "times " + begin + " - " + end);
			}
			int maxNum = (int) req.num("maxNum", 16);
			if (maxNum < 2) {
				throw new ApiError(ApiError.MISS_PARAM, "maxNum " + maxNum);
			}
			JSONObject a = new JSONObject();
			a.put("title", req.need("title"));
			a.put("detail", req.get("detail", ""));
			a.put("type", type);
			a.put("typeId", typeId);
			a.put("clubId", req.num("clubId", 0));
			a.put("location", place(req));
			a.put("beginTime", begin);
			a.put("endTime", end);
			a.put("during", req.num("during", 1));
			a.put("signerLimit", req.num("signerLimit", 0));
			a.put("payType", req.num("payType", 0));
			a.put("payMode", req.num("payMode", 0));
			a.put("payValue", req.num("payValue", 0));
			a.put("ladyFree", req.num("ladyFree", 0));
			a.put("maxNum", maxNum);
			a.put("createUid", uid);
			a.put("status", 1);
			a.put("report", 0);
			a.put("ctime", Store.now());
			store.table("activities").put(a);
			long aid = a.getLongValue("id");
			a.put("aid", aid);
			addMember(store, aid, uid, 1);
			push(server, a, uid, "create", nick(store, uid) + "发起了活动「" + a.getString("title") + "」");
			return Views.out("aid", String.valueOf(aid));
		});

		// ACTIVITY_INFO: aid -> {aid, ctime, myrelation, serverTime, info}
		http.route("/activity/info/", req -> {
			long uid = req.uid();
			JSONObject a = activity(store, req);
			JSONObject out = new JSONObject();
			out.put("aid", a.getLongValue("id"));
			out.put("ctime", a.getString("ctime"));
			out.put("myrelation", relation(store, a.getLongValue("id"), uid));
			out.put("serverTime", Store.now());
			out.put("info", detail(store, a, uid));
			return out;
		});

		// ACTIVITY_MEMBERS: aid, start, pageNum -> list
		http.route("/activity/members/", req -> {
			JSONObject a = activity(store, req);
			req.uid();
			JSONArray list = new JSONArray();
			for (JSONObject m : Views.page(members(store, a.getLongValue("id")), req, 0)) {
				list.add(member(store, m));
			}
			return Views.out("list", list);
		});

		// ACTIVITY_JOIN: aid
		http.route("/activity/join/", req -> {
			long uid = req.uid();
			JSONObject a = activity(store, req);
			long aid = a.getLongValue("id");
			if (a.getIntValue("status") != 1) {
				throw new ApiError(10109, "activity " + aid + " is over");
			}
			if (relation(store, aid, uid) != 0) {
				throw new ApiError(10030, "already in activity " + aid);
			}
			if (Store.millis(a.getString("beginTime")) <= System.currentTimeMillis()) {
				throw new ApiError(10033, "activity " + aid + " has begun");
			}
			if (members(store, aid).size() >= a.getIntValue("maxNum")) {
				throw new ApiError(10032, "activity " + aid + " is full");
			}
			addMember(store, aid, uid, 3);
			push(server, a, uid, "join", nick(store, uid) + "报名了活动「" + a.getString("title") + "」");
			return null;
		});

		// ACTIVITY_EXIT: aid
		http.route("/activity/exit/", req -> {
			long uid = req.uid();
			JSONObject a = activity(store, req);
			long aid = a.getLongValue("id");
			int rel = relation(store, aid, uid);
			if (rel == 0 || rel == 1) {
				throw new ApiError(10031, "uid " + uid + " cannot leave activity " + aid);
			}
			if (a.getIntValue("status") != 1 || Store.millis(a.getString("beginTime")) <= System.currentTimeMillis()) {
				throw new ApiError(10034, "activity " + aid + " has begun");
			}
			removeMember(store, aid, uid);
			push(server, a, uid, "exit", nick(store, uid) + "取消了活动「" + a.getString("title") + "」的报名");
			return null;
		});

		// ACTIVITY_SIGN: aid, targetUid (oneself, or any member by the creator)
		http.route("/activity/sign/", req -> {
			long uid = req.uid();
			JSONObject a = activity(store, req);
			long aid = a.getLongValue("id");
			long target = req.num("targetUid", uid);
			if (a.getIntValue("status") != 1) {
				throw new ApiError(10109, "activity " + aid + " is over");
			}
			if (target != uid && a.getLongValue("createUid") != uid) {
				throw new ApiError(10117, "only the creator signs others in");
			}
			JSONObject m = memberRow(store, aid, target);
			if (m == null) {
				throw new ApiError(10031, "uid " + target + " is not in activity " + aid);
			}
			if (Store.millis(a.getString("beginTime")) - System.currentTimeMillis() > SIGN_BEFORE_MS) {
				throw new ApiError(10041, "check-in opens one hour before the start");
			}
			JSONObject sign = m.getJSONObject("extInfo").getJSONObject("sign");
			if (sign.getIntValue("signType") != 0) {
				throw new ApiError(10040, "uid " + target + " has signed in");
			}
			sign.put("signType", target == uid ? 1 : 2);
			sign.put("ctime", Store.now());
			m.getJSONObject("extInfo").put("tickStart", sign.getString("ctime"));
			push(server, a, uid, "sign", nick(store, target) + "签到了");
			return null;
		});

		// ACTIVITY_SET: aid and any of title, detail, summary, report (the creator)
		http.route("/activity/set/", req -> {
			long uid = req.uid();
			JSONObject a = activity(store, req);
			creatorOnly(a, uid);
			int status = a.getIntValue("status");
			boolean info = req.has("title") || req.has("detail");
			if (info && status != 1) {
				throw new ApiError(10163, "activity " + a.getLongValue("id") + " is over");
			}
			if ((req.has("summary") || req.has("report")) && status != 3 && status != 4) {
				throw new ApiError(10202, "activity " + a.getLongValue("id") + " is not over");
			}
			for (String k : new String[] { "title", "detail", "summary" }) {
				if (req.has(k)) {
					a.put(k, req.get(k));
				}
			}
			if (req.has("report")) {
				a.put("report", req.num("report", 0));
			}
			if (info) {
				push(server, a, uid, "set", "活动「" + a.getString("title") + "」的信息已修改");
			}
			return null;
		});

		// ACTIVITY_CANCEL: aid, msg (the creator, before anyone signs in)
		http.route("/activity/cancel/", req -> {
			long uid = req.uid();
			JSONObject a = activity(store, req);
			creatorOnly(a, uid);
			long aid = a.getLongValue("id");
			if (a.getIntValue("status") != 1) {
				throw new ApiError(10106, "activity " + aid + " cannot be cancelled");
			}
			for (JSONObject m : members(store, aid)) {
				if (m.getJSONObject("extInfo").getJSONObject("sign").getIntValue("signType") != 0) {
					throw new ApiError(10169, "someone has signed in");
				}
			}
			a.put("status", 2);
			a.put("cancelMsg", req.get("msg", ""));
			push(server, a, uid, "cancel", "活动「" + a.getString("title") + "」已取消：" + req.get("msg", ""));
			return null;
		});

		// ACTIVITY_FINISH: aid (the creator, once someone has signed in)
		http.route("/activity/finish/", req -> {
			long uid = req.uid();
			JSONObject a = activity(store, req);
			creatorOnly(a, uid);
			long aid = a.getLongValue("id");
			if (a.getIntValue("status") != 1) {
				throw new ApiError(10108, "activity " + aid + " cannot be finished");
			}
			boolean signed = false;
			for (JSONObject m : members(store, aid)) {
				signed |= m.getJSONObject("extInfo").getJSONObject("sign").getIntValue("signType") != 0;
			}
			if (!signed) {
				throw new ApiError(10184, "nobody signed in");
			}
			a.put("status", 4);
			a.put("finishTime", Store.now());
			push(server, a, uid, "finish", "活动「" + a.getString("title") + "」已结束");
			return null;
		});

		// ACTIVITY_KICK: aid, uid (the creator, before the start)
		http.route("/activity/kick/", req -> {
			long me = req.uid();
			JSONObject a = activity(store, req);
			creatorOnly(a, me);
			long aid = a.getLongValue("id");
			long target = req.needNum("uid");
			if (target == me || memberRow(store, aid, target) == null) {
				throw new ApiError(10031, "cannot kick " + target);
			}
			if (a.getIntValue("status") != 1 || Store.millis(a.getString("beginTime")) <= System.currentTimeMillis()) {
				throw new ApiError(10118, "activity " + aid + " has begun");
			}
			removeMember(store, aid, target);
			push(server, a, me, "exit", nick(store, target) + "被移出了活动「" + a.getString("title") + "」");
			return null;
		});

		// ACTIVITY_MEMBERSET: aid, memberUid and any of tickStart, tickEnd, tickFee, tickHelp (the
		// creator)
		http.route("/activity/memberset/", req -> {
			long uid = req.uid();
			JSONObject a = activity(store, req);
			creatorOnly(a, uid);
			JSONObject m = memberRow(store, a.getLongValue("id"), req.needNum("memberUid"));
			if (m == null) {
				throw new ApiError(10031, "not a member: " + req.get("memberUid"));
			}
			for (String k : new String[] { "tickStart", "tickEnd", "tickFee", "tickHelp" }) {
				if (req.has(k)) {
					m.getJSONObject("extInfo").put(k, req.get(k));
				}
			}
			return null;
		});

		// ACTIVITY_COMMENT: aid, targetUid, star, tag, content, hidden, vellatorLevel -> cid (a
		// member of a finished activity, on another member)
		http.route("/activity/comment/", req -> {
			long uid = req.uid();
			JSONObject a = activity(store, req);
			long aid = a.getLongValue("id");
			long target = req.needNum("targetUid");
			if (a.getIntValue("status") != 4 || memberRow(store, aid, uid) == null
					|| memberRow(store, aid, target) == null || target == uid) {
				throw new ApiError(10039, "uid " + uid + " cannot rate " + target);
			}
			return comment(store, req, aid, uid, 3, target);
		});

		// ACTIVITY_COMMENT_CLUB: aid, clubId, star, content, hidden, pics -> cid
		http.route("/activity/comment-club/", req -> {
			long uid = req.uid();
			JSONObject a = activity(store, req);
			long aid = a.getLongValue("id");
			if (a.getIntValue("status") != 4 || memberRow(store, aid, uid) == null) {
				throw new ApiError(10039, "uid " + uid + " cannot rate the club");
			}
			long clubId = req.num("clubId", a.getLongValue("clubId"));
			if (store.table("clubs").get(clubId) == null) {
				throw new ApiError(10110, "no club " + clubId);
			}
			return comment(store, req, aid, uid, 4, clubId);
		});

		// ACTIVITY_COMMENT_GET: aid, objType, targetId -> detail: my rating of that target
		http.route("/activity/comment-get/", req -> {
			long uid = req.uid();
			JSONObject a = activity(store, req);
			long aid = a.getLongValue("id");
			int objType = (int) req.num("objType", 3);
			long target = req.num("targetId", 0);
			JSONObject c = store.table("activityComments").first(r -> r.getLongValue("aid") == aid
					&& r.getLongValue("suid") == uid && r.getIntValue("objType") == objType
					&& r.getLongValue("targetId") == target);
			if (c == null) {
				throw new ApiError(10168, "no rating");
			}
			return Views.out("detail", commentView(c));
		});

		// ACTIVITY_GROUPLIST: gids (comma separated), status, start, pageNum -> list
		http.route("/activity/grouplist/", req -> {
			long uid = req.uid();
			Set<Long> gids = new HashSet<Long>();
			for (String g : req.get("gids", "").split(",")) {
				try {
					gids.add(Long.parseLong(g.trim()));
				} catch (NumberFormatException e) {
					// not an id
				}
			}
			int status = (int) req.num("status", -1);
			List<JSONObject> found = store.table("activities").find(r -> r.getIntValue("type") == 1
					&& gids.contains(r.getLongValue("typeId")) && matches(r, status));
			return list(store, found, req, uid, true);
		});

		// ACTIVITY_MYLIST: fUid (default: me), status (2: over, i.e. cancelled or finished, as the
		// records screen asks for its second tab), start, pageNum -> the activities fUid is in
		http.route("/activity/mylist/", req -> {
			long uid = req.uid();
			long fUid = req.id("fUid", uid);
			int status = (int) req.num("status", -1);
			List<JSONObject> found = store.table("activities").find(r -> (status == 2 ? r.getIntValue("status") != 1
					: matches(r, status)) && memberRow(store, r.getLongValue("id"), fUid) != null);
			return list(store, found, req, uid, false);
		});

		// 活动报告 (X5WebActivity, InfoActivity "查看报告"): aid -> the title and times, the
		// members' sign-in and fee, the summary
		http.route("/h5/activity_report/", req -> {
			JSONObject a = store.table("activities").get(req.num("aid", 0));
			if (a == null) {
				return Reply.html(404, StartApi.page("活动报告", "<p>活动不存在</p>"));
			}
			StringBuilder b = new StringBuilder("<p>").append(Reply.esc(a.getString("title"))).append("</p>\n<p>")
					.append(Reply.esc(a.getString("beginTime"))).append(" 至 ").append(Reply.esc(a.getString("endTime")))
					.append("</p>\n<ul>\n");
			for (JSONObject m : members(store, a.getLongValue("id"))) {
				JSONObject ext = m.getJSONObject("extInfo");
				String fee = ext.getString("tickFee");
				b.append("<li>").append(Reply.esc(nick(store, m.getLongValue("uid")))).append(" ")
						.append(ext.getJSONObject("sign").getIntValue("signType") == 0 ? "未签到" : "已签到").append(" ")
						.append(fee == null || fee.isEmpty() ? "未交费" : "交费" + Reply.esc(fee) + "元").append("</li>\n");
			}
			b.append("</ul>\n<p>活动总结：").append(Reply.esc(a.getString("summary"))).append("</p>\n");
			return Reply.html(StartApi.page("活动报告", b.toString()));
		});
	}

	// ================= rows

	/** The activity of the request's aid; 10037 when there is none. */
	static JSONObject activity(Store store, Req req) {
		long aid = req.needNum("aid");
		JSONObject a = store.table("activities").get(aid);
		if (a == null) {
			throw new ApiError(10037, "no activity " + aid);
		}
		return a;
	}

	/** The place of a create request (an activity's, a date's): lat, lon, alt, address, clubId. */
	static JSONObject place(Req req) {
		JSONObject loc = new JSONObject();
		loc.put("lat", req.get("lat", "0"));
		loc.put("lon", req.get("lon", "0"));
		loc.put("alt", req.get("alt", "0"));
		loc.put("address", req.get("address", ""));
		loc.put("clubId", req.num("clubId", 0));
		return loc;
	}

	/** A stored place as the beans read it: with addressObj {name: its club's or the address, detail}. */
	static JSONObject placeView(Store store, JSONObject place) {
		JSONObject loc = place.clone();
		JSONObject club = store.table("clubs").get(loc.getLongValue("clubId"));
		JSONObject addressObj = new JSONObject();
		addressObj.put("name", club != null ? club.getString("name") : loc.getString("address"));
		addressObj.put("detail", loc.getString("address"));
		loc.put("addressObj", addressObj);
		return loc;
	}

	static void creatorOnly(JSONObject a, long uid) {
		if (a.getLongValue("createUid") != uid) {
			throw new ApiError(10031, "not the creator of activity " + a.getLongValue("id"));
		}
	}

	private static boolean matches(JSONObject a, int status) {
		return status < 0 || a.getIntValue("status") == status;
	}

	static List<JSONObject> members(Store store, long aid) {
		return store.table("activityMembers").find(m -> m.getLongValue("aid") == aid);
	}

	static JSONObject memberRow(Store store, long aid, long uid) {
		return store.table("activityMembers").first(m -> m.getLongValue("aid") == aid && m.getLongValue("uid") == uid);
	}

	/** 1 creator, 3 member, 0 none. */
	static int relation(Store store, long aid, long uid) {
		JSONObject m = memberRow(store, aid, uid);
		return m == null ? 0 : m.getIntValue("relation");
	}

	private static void addMember(Store store, long aid, long uid, int relation) {
		JSONObject sign = new JSONObject();
		sign.put("ctime", "");
		sign.put("signType", 0);
		JSONObject ext = new JSONObject();
		ext.put("openType", 0);
		ext.put("sign", sign);
		ext.put("tickStart", "");
		ext.put("tickEnd", "");
		ext.put("tickFee", "");
		ext.put("tickHelp", "");
		JSONObject m = new JSONObject();
		m.put("aid", aid);
		m.put("uid", uid);
		m.put("relation", relation);
		m.put("ctime", Store.now());
		m.put("extInfo", ext);
		store.table("activityMembers").put(m);
	}

	private static void removeMember(Store store, long aid, long uid) {
		JSONObject m = memberRow(store, aid, uid);
		if (m != null) {
			store.table("activityMembers").remove(m.getLongValue("id"));
		}
	}

	private static JSONObject comment(Store store, Req req, long aid, long uid, int objType, long target) {
		JSONObject c = store.table("activityComments").first(r -> r.getLongValue("aid") == aid
				&& r.getLongValue("suid") == uid && r.getIntValue("objType") == objType
				&& r.getLongValue("targetId") == target);
		if (c == null) {
			c = new JSONObject();
			c.put("ctime", Store.now());
		}
		c.put("aid", aid);
		c.put("suid", uid);
		c.put("objType", objType);
		c.put("targetId", target);
		c.put("star", req.num("star", 0));
		c.put("tag", req.get("tag", ""));
		c.put("content", req.get("content", ""));
		c.put("hidden", req.num("hidden", 0));
		c.put("vellatorLevel", req.num("vellatorLevel", -1));
		c.put("pics", req.get("pics", ""));
		c.put("lasttime", Store.now());
		store.table("activityComments").put(c);
		return Views.out("cid", c.getLongValue("id"));
	}

	// ================= views

	/** The ActivityDetaile of a row as uid sees it. */
	static JSONObject detail(Store store, JSONObject a, long uid) {
		long aid = a.getLongValue("id");
		JSONObject d = new JSONObject();
		for (String k : new String[] { "title", "detail", "type", "typeId", "clubId", "beginTime", "endTime", "during",
				"signerLimit", "payType", "payMode", "payValue", "ladyFree", "maxNum", "createUid", "status", "report",
				"summary", "ctime", "finishTime" }) {
			if (a.containsKey(k)) {
				d.put(k, a.get(k));
			}
		}
		d.put("aid", aid);
		d.put("albumId", FileApi.albumId(store, "activity", String.valueOf(aid)));
		d.put("pstatus", 0);
		d.put("showSquare", 0);
		d.put("curNum", members(store, aid).size());
		d.put("location", placeView(store, a.getJSONObject("location")));
		JSONObject setInfo = new JSONObject();
		if (a.containsKey("cancelMsg")) {
			setInfo.put("cancelMsg", a.getString("cancelMsg"));
		}
		if (a.containsKey("summary")) {
			setInfo.put("summary", a.getString("summary"));
		}
		if (!setInfo.isEmpty()) {
			d.put("setInfo", setInfo);
		}
		JSONObject mine = memberRow(store, aid, uid);
		d.put("signStatus", mine != null
				&& mine.getJSONObject("extInfo").getJSONObject("sign").getIntValue("signType") != 0 ? 1 : 0);
		JSONObject creator = store.table("users").get(a.getLongValue("createUid"));
		if (creator != null) {
			d.put("creator", Views.uinfo(store, creator, false));
		}
		JSONObject logo = store.table("photos").first(p -> "activity".equals(p.getString("album"))
				&& String.valueOf(aid).equals(p.getString("objId")) && isLatestLogo(store, p, aid));
		if (logo != null) {
			d.put("logo", Views.img(store, logo.getLongValue("pid")));
		}
		return d;
	}

	private static boolean isLatestLogo(Store store, JSONObject photo, long aid) {
		long pid = photo.getLongValue("pid");
		return store.table("photos").first(p -> "activity".equals(p.getString("album"))
				&& String.valueOf(aid).equals(p.getString("objId")) && p.getLongValue("pid") > pid) == null;
	}

	private static JSONObject member(Store store, JSONObject m) {
		JSONObject out = new JSONObject();
		out.put("aid", String.valueOf(m.getLongValue("aid")));
		out.put("uid", String.valueOf(m.getLongValue("uid")));
		out.put("ctime", m.getString("ctime"));
		out.put("relation", m.getIntValue("relation"));
		out.put("extInfo", m.getJSONObject("extInfo"));
		out.put("uinfo", Views.uinfo(store, m.getLongValue("uid")));
		return out;
	}

	private static JSONObject commentView(JSONObject c) {
		JSONObject d = new JSONObject();
		d.put("cid", c.getLongValue("id"));
		d.put("objId", c.getLongValue("aid"));
		d.put("objType", c.getIntValue("objType"));
		d.put("suid", c.getLongValue("suid"));
		d.put("ruid", c.getLongValue("targetId"));
		for (String k : new String[] { "star", "tag", "content", "hidden", "vellatorLevel", "pics", "ctime",
				"lasttime" }) {
			d.put(k, c.get(k));
		}
		return d;
	}

	/** A page of activities as ActivityList rows {aid, ctime, gid, myrelation, detail}. */
	private static JSONObject list(Store store, List<JSONObject> found, Req req, long uid, boolean group) {
		JSONArray list = new JSONArray();
		for (JSONObject a : Views.page(found, req, 20)) {
			JSONObject row = new JSONObject();
			row.put("aid", a.getLongValue("id"));
			row.put("ctime", a.getString("ctime"));
			if (group) {
				row.put("gid", a.getLongValue("typeId"));
			}
			row.put("myrelation", relation(store, a.getLongValue("id"), uid));
			JSONObject m = memberRow(store, a.getLongValue("id"), uid);
			if (m != null) {
				row.put("setInfo", m.getJSONObject("extInfo"));
			}
			row.put("detail", detail(store, a, uid));
			list.add(row);
		}
		return Views.out("list", list);
	}

	// ================= pushes

	/**
	 * Tells the group of a group activity, as a chat module message from the acting user (only a
	 * member of the group can speak in it).
	 */
	private static void push(HeibaServer server, JSONObject a, long actor, String type, String tip) {
		if (a.getIntValue("type") != 1) {
			return;
		}
		JSONObject content = new JSONObject();
		content.put("module", "activity");
		content.put("aid", String.valueOf(a.getLongValue("id")));
		content.put("type", type);
		content.put("tip", tip);
		try {
			server.im.sendModule(actor, "group", a.getLongValue("typeId"), 6, content);
		} catch (ApiError e) {
			HeibaServer.log("activity " + a.getLongValue("id") + ": no group message (" + e.getMessage() + ")");
		}
	}

	/** The nick of uid, or the uid when there is no such user. */
	static String nick(Store store, long uid) {
		JSONObject u = store.table("users").get(uid);
		return u == null ? String.valueOf(uid) : u.getString("nick");
	}
}
