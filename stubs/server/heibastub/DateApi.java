/*
 * Stand-in for the app's server (tv.vellator.heiba): its date ("约球") paths.
 */
package heibastub;

import java.util.List;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Dates: a user books paid hours with a user whose current role offers dates (1 baby, 3 coach or
 * angel: more.identityVerify.role_N with its fee in yuan per hour and its clubs).
 * <p>
 * DATE_CREATEORDER makes an unpaid order (rows of "dateOrders": uid, babyUid, dtime, endTime,
 * location, payValue = the fee per hour, plus 5 for a booker who is not a VIP, payValueCount in
 * fen, status 0 unpaid / 1 paid, dateId). DATE_PAYDATEORDER pays it from the booker's balance
 * ("money", in fen; 10193 when it does not cover the order) and makes the date (rows of "dates",
 * id = dateId: uid the booker, babyUid, dtime, endTime, location, payType, payValue, payCount,
 * status, sign, signTime, finishTime, ctime, extInfo {comment and commentClub: JSON text uid -> cid,
 * dateOrderAdd: JSON text {"addtime": {endTime, status 0 asked / 1 agreed / 2 refused}},
 * detachDate {detaTime, status, userLocation, babyLocation, responseTime}, cancelMsg}).
 * <p>
 * Status: 0 waiting for the answer, 1 accepted, 2 refused, 3 detached, 4 finished, 5 detach
 * asked, 6 expired unanswered, 7 cancelled. The booker cancels a waiting date, starts (signs) an
 * accepted one from an hour before, asks to detach before starting and asks for more hours
 * (paid from the balance) once started; the other answers the invitation, the detach and the
 * extension. Refused, cancelled, expired and detached dates give the money back; a finished date
 * pays it to the other. Time moves dates on: a waiting date expires at its start, an accepted one
 * finishes at its end (counted from the start sign when there is one). Each change is pushed to the
 * other user, and to the acting user's devices, as a chat module message {module "date", dataId, tip,
 * tips [[uid, text], [uid, text]]} (the invitation's text for the invited ends with "等待您的选择"). After a finished date each side
 * rates the other (DATE_COMMENT, once, changed at most once) and the club.
 * <p>
 * The clock: the machine's, shifted by the system property {@value #CLOCK_SHIFT} (ms, default 0),
 * which lets a run or a test make time pass for the server.
 */
class DateApi implements Area {

	/** The property that shifts this server's clock for dates (ms ahead of the machine's). */
	static final String CLOCK_SHIFT = "heibastub.clockShiftMs";
	private static final long HOUR = 3600_000L;

	@Override
	public void register(Http http) {
		HeibaServer server = http.server();
		Store store = server.store;

		// DATE_CREATEORDER: babyUid, address, clubId, dtime, endTime, lat, lon, alt -> dateOrderId,
		// payValueCount
		http.route("/date/createOrder/", req -> {
			long uid = req.uid();
			JSONObject booker = store.user(uid);
			long babyUid = req.needNum("babyUid");
			JSONObject baby = store.user(babyUid);
			if (babyUid == uid) {
				throw new ApiError(10045, "no date with oneself");
			}
			JSONObject role = dateRole(baby);
			if (role == null) {
				throw new ApiError(10046, "uid " + babyUid + " offers no dates");
			}
			long begin = Store.millis(req.need("dtime"));
			long end = Store.millis(req.need("endTime"));
			if (begin < 0 || end - begin < HOUR) {
				throw new ApiError(10041, "times " + req.get("dtime") + " - " + req.get("endTime"));
			}
			if (begin < now() + HOUR) {
				throw new ApiError(10151, "dates start at least an hour later");
			}
			for (JSONObject d : datesOf(store, babyUid)) {
				int s = d.getIntValue("status");
				if ((s == 0 || s == 1 || s == 5) && begin < Store.millis(d.getString("endTime"))
						&& Store.millis(d.getString("dtime")) < end) {
					throw new ApiError(10199, "uid " + babyUid + " has a date then");
				}
			}
			if (store.table("dates").find(d -> d.getLongValue("uid") == uid && d.getIntValue("status") == 0)
					.size() >= 3) {
				throw new ApiError(10137, "three invitations wait");
			}
			long perHour = fee(role) + (booker.getIntValue("vipFuc") == 0 ? 5 : 0);
			JSONObject o = new JSONObject();
			o.put("uid", uid);
			o.put("babyUid", babyUid);
			o.put("dtime", req.get("dtime"));
			o.put("endTime", req.get("endTime"));
			o.put("location", ActivityApi.place(req));
			o.put("payValue", perHour);
			o.put("payValueCount", perHour * 100 * (end - begin) / HOUR);
			o.put("status", 0);
			o.put("ctime", Store.now());
			store.table("dateOrders").put(o);
			JSONObject out = new JSONObject();
			out.put("dateOrderId", String.valueOf(o.getLongValue("id")));
			out.put("payValueCount", o.getLongValue("payValueCount"));
			return out;
		});

		// DATE_PAYDATEORDER: dateOrderId -> dateId; paid from the balance
		http.route("/date/payDateOrder/", req -> {
			long uid = req.uid();
			JSONObject o = store.table("dateOrders").get(req.needNum("dateOrderId"));
			if (o == null || o.getLongValue("uid") != uid) {
				throw new ApiError(10189, "no order " + req.get("dateOrderId"));
			}
			if (o.getIntValue("status") != 0) {
				throw new ApiError(10190, "order " + o.getLongValue("id") + " is paid");
			}
			long count = o.getLongValue("payValueCount");
			WalletApi.take(store.user(uid), "money", count, WalletApi.MONEY_SHORT);
			JSONObject d = new JSONObject();
			for (String k : new String[] { "uid", "babyUid", "dtime", "endTime", "location", "payValue" }) {
				d.put(k, o.get(k));
			}
			d.put("payType", 1);
			d.put("payCount", count);
			d.put("status", 0);
			d.put("sign", 0);
			d.put("signTime", "");
			d.put("finishTime", "");
			d.put("ctime", Store.now());
			d.put("extInfo", new JSONObject());
			store.table("dates").put(d);
			o.put("status", 1);
			o.put("dateId", d.getLongValue("id"));
			push(server, d, uid, "你向" + ActivityApi.nick(store, d.getLongValue("babyUid")) + "发出了约球邀请，等待对方答复",
					ActivityApi.nick(store, uid) + "向你发出了约球邀请，等待您的选择");
			return Views.out("dateId", d.getLongValue("id"));
		});

		// DATE_LIST: fUid, status (-1: any), beginDate, endDate -> the dates fUid takes part in
		http.route("/date/list/", req -> {
			long me = req.uid();
			long fUid = req.id("fUid", me);
			int status = (int) req.num("status", -1);
			long from = req.has("beginDate") ? Store.millis(req.get("beginDate")) : Long.MIN_VALUE;
			long to = req.has("endDate") ? Store.millis(req.get("endDate")) : Long.MAX_VALUE;
			JSONArray list = new JSONArray();
			for (JSONObject d : datesOf(store, fUid)) {
				advance(server, d);
				long begin = Store.millis(d.getString("dtime"));
				if ((status < 0 || d.getIntValue("status") == status) && begin >= from && begin < to) {
					JSONObject row = new JSONObject();
					row.put("dateId", d.getLongValue("id"));
					row.put("uid", fUid);
					row.put("beginTime", d.getString("dtime"));
					row.put("endTime", d.getString("endTime"));
					row.put("status", d.getIntValue("status"));
					row.put("dType", d.getLongValue("uid") == me ? 1 : 0);
					row.put("info", info(store, d));
					list.add(row);
				}
			}
			return Views.out("list", list);
		});

		// DATE_INFO: dateId -> info
		http.route("/date/info/", req -> {
			JSONObject d = date(server, req, req.uid());
			return Views.out("info", info(store, d));
		});

		// DATE_RESPONSE: dateId, agree (1 accept, 2 refuse), msg (the invited)
		http.route("/date/response/", req -> {
			long uid = req.uid();
			JSONObject d = date(server, req, uid);
			invitedOnly(d, uid);
			if (d.getIntValue("status") != 0) {
				throw new ApiError(d.getIntValue("status") == 6 ? 10150 : 10049, "answered");
			}
			String who = ActivityApi.nick(store, uid);
			if (req.num("agree", 0) == 1) {
				d.put("status", 1);
				push(server, d, uid, who + "接受了约球邀请，等待约球开始", "你接受了约球邀请，等待约球开始");
			} else {
				d.put("status", 2);
				d.getJSONObject("extInfo").put("cancelMsg", req.get("msg", ""));
				refund(store, d);
				push(server, d, uid, who + "拒绝了约球邀请：" + req.get("msg", ""), "你拒绝了约球邀请");
			}
			return null;
		});

		// DATE_CANCEL: dateId, msg (the booker, while unanswered)
		http.route("/date/cancel/", req -> {
			long uid = req.uid();
			JSONObject d = date(server, req, uid);
			bookerOnly(d, uid);
			if (d.getIntValue("status") != 0) {
				throw new ApiError(10049, "date " + d.getLongValue("id") + " is answered");
			}
			d.put("status", 7);
			d.getJSONObject("extInfo").put("cancelMsg", req.get("msg", ""));
			refund(store, d);
			push(server, d, uid, "你取消了约球", ActivityApi.nick(store, uid) + "取消了约球");
			return null;
		});

		// DATE_SIGN: dateId, address, lat, lon, alt (the booker starts, from an hour before)
		http.route("/date/sign/", req -> {
			long uid = req.uid();
			JSONObject d = date(server, req, uid);
			bookerOnly(d, uid);
			if (d.getIntValue("status") != 1 || d.getIntValue("sign") != 0) {
				throw new ApiError(10031, "date " + d.getLongValue("id") + " cannot start");
			}
			if (Store.millis(d.getString("dtime")) - now() > HOUR) {
				throw new ApiError(10151, "starts at most an hour early");
			}
			d.put("sign", 1);
			d.put("signTime", Store.time(now()));
			d.put("signLocation", req.get("address", ""));
			push(server, d, uid, "约球开始", ActivityApi.nick(store, uid) + "确认约球开始");
			return null;
		});

		// DATE_DETACH: dateId, address, lat, lon, alt (the booker, before the start)
		http.route("/date/detach/", req -> {
			long uid = req.uid();
			JSONObject d = date(server, req, uid);
			bookerOnly(d, uid);
			if (d.getIntValue("status") != 1) {
				throw new ApiError(10147, "date " + d.getLongValue("id") + " is not on");
			}
			if (d.getIntValue("sign") != 0) {
				throw new ApiError(10152, "started");
			}
			if (d.getJSONObject("extInfo").containsKey("detachDate")) {
				throw new ApiError(10146, "asked already");
			}
			JSONObject detach = new JSONObject();
			detach.put("detaTime", Store.time(now()));
			detach.put("status", 0);
			detach.put("userLocation", req.get("address", ""));
			d.getJSONObject("extInfo").put("detachDate", detach);
			d.put("status", 5);
			push(server, d, uid, "解约申请已发出", ActivityApi.nick(store, uid) + "申请解约，等待您答复");
			return null;
		});

		// DATE_RESPONSE_DETACH: dateId, agree, address, lat, lon, alt (the invited)
		http.route("/date/response-detach/", req -> {
			long uid = req.uid();
			JSONObject d = date(server, req, uid);
			invitedOnly(d, uid);
			if (d.getIntValue("status") != 5) {
				throw new ApiError(10049, "no detach asked");
			}
			JSONObject detach = d.getJSONObject("extInfo").getJSONObject("detachDate");
			detach.put("responseTime", Store.time(now()));
			detach.put("babyLocation", req.get("address", ""));
			if (req.num("agree", 0) == 1) {
				detach.put("status", 1);
				d.put("status", 3);
				refund(store, d);
				push(server, d, uid, ActivityApi.nick(store, uid) + "同意了解约", "你同意了解约");
			} else {
				detach.put("status", 2);
				d.put("status", 1);
				push(server, d, uid, ActivityApi.nick(store, uid) + "拒绝了解约", "你拒绝了解约");
			}
			return null;
		});

		// DATE_ADDPAYDATEORDER: dateId, endTime (the booker asks for more hours, paid from the
		// balance)
		http.route("/date/addPayDateOrder/", req -> {
			long uid = req.uid();
			JSONObject d = date(server, req, uid);
			bookerOnly(d, uid);
			if (d.getIntValue("status") != 1 || d.getIntValue("sign") != 1) {
				throw new ApiError(10031, "date " + d.getLongValue("id") + " is not being played");
			}
			JSONObject add = addTime(d);
			if (add != null && add.getIntValue("status") == 0) {
				throw new ApiError(10200, "an extension waits");
			}
			long oldEnd = Store.millis(d.getString("endTime"));
			long newEnd = Store.millis(req.need("endTime"));
			if (newEnd <= oldEnd) {
				throw new ApiError(10041, "endTime " + req.get("endTime"));
			}
			long cost = d.getLongValue("payValue") * 100 * (newEnd - oldEnd) / HOUR;
			WalletApi.take(store.user(uid), "money", cost, WalletApi.MONEY_SHORT);
			JSONObject a = new JSONObject();
			a.put("endTime", Store.time(newEnd));
			a.put("status", 0);
			a.put("cost", cost);
			setAddTime(d, a);
			push(server, d, uid, "申请约球延时,等待对方确认", ActivityApi.nick(store, uid) + "申请约球延时，等待您确认");
			return null;
		});

		// DATE_RESPONSEADDDATETIME: dateId, status (1 agree, else refuse) (the invited)
		http.route("/date/responseAddDateTime/", req -> {
			long uid = req.uid();
			JSONObject d = date(server, req, uid);
			invitedOnly(d, uid);
			JSONObject a = addTime(d);
			if (a == null || a.getIntValue("status") != 0) {
				throw new ApiError(10049, "no extension asked");
			}
			if (req.num("status", 0) == 1) {
				a.put("status", 1);
				d.put("endTime", a.getString("endTime"));
				d.put("payCount", d.getLongValue("payCount") + a.getLongValue("cost"));
				push(server, d, uid, ActivityApi.nick(store, uid) + "同意了约球延时", "你同意了约球延时");
			} else {
				a.put("status", 2);
				WalletApi.give(store.user(d.getLongValue("uid")), "money", a.getLongValue("cost"));
				push(server, d, uid, ActivityApi.nick(store, uid) + "拒绝了约球延时", "你拒绝了约球延时");
			}
			setAddTime(d, a);
			return null;
		});

		// DATE_COMMENT: dateId, content, star, hidden, tag, vellatorLevel -> cid (either side of a
		// finished date rates the other)
		http.route("/date/comment/", req -> {
			long uid = req.uid();
			JSONObject d = date(server, req, uid);
			if (d.getIntValue("status") != 4) {
				throw new ApiError(10153, "date " + d.getLongValue("id") + " is not finished");
			}
			long other = d.getLongValue("uid") == uid ? d.getLongValue("babyUid") : d.getLongValue("uid");
			JSONObject c = rate(store, d, "comment", "dateComments", uid, req);
			c.put("ruid", other);
			c.put("vellatorLevel", req.num("vellatorLevel", -1));
			c.put("tag", req.get("tag", ""));
			// the rating shows among the user's comments on the profile
			JSONObject uc = store.table("userComments").first(r -> r.getLongValue("dateCid") == c.getLongValue("id"));
			if (uc == null) {
				uc = new JSONObject();
				uc.put("dateCid", c.getLongValue("id"));
			}
			uc.put("objId", other);
			uc.put("suid", uid);
			uc.put("content", c.getString("content"));
			uc.put("star", c.getIntValue("star"));
			uc.put("tag", c.getString("tag"));
			uc.put("hidden", c.getIntValue("hidden"));
			uc.put("ctime", c.getString("ctime"));
			store.table("userComments").put(uc);
			boolean byBooker = d.getLongValue("uid") == uid;
			push(server, d, uid, byBooker ? "你评价了对方" : ActivityApi.nick(store, uid) + "评价了你",
					byBooker ? ActivityApi.nick(store, uid) + "评价了你" : "你评价了对方");
			return Views.out("cid", c.getLongValue("id"));
		});

		// DATE_COMMENT_CLUB: dateId, clubId, star, content, hidden, pics -> cid
		http.route("/date/comment-club/", req -> {
			long uid = req.uid();
			JSONObject d = date(server, req, uid);
			if (d.getIntValue("status") != 4) {
				throw new ApiError(10153, "date " + d.getLongValue("id") + " is not finished");
			}
			long clubId = req.num("clubId", d.getJSONObject("location").getLongValue("clubId"));
			if (store.table("clubs").get(clubId) == null) {
				throw new ApiError(10110, "no club " + clubId);
			}
			JSONObject c = rate(store, d, "commentClub", "dateClubComments", uid, req);
			c.put("clubId", clubId);
			c.put("pics", req.get("pics", ""));
			return Views.out("cid", c.getLongValue("id"));
		});

		// DATE_COMMENT_GET: dateId, cid -> detail
		http.route("/date/comment-get/", req -> {
			JSONObject d = date(server, req, req.uid());
			long cid = req.needNum("cid");
			JSONObject c = store.table("dateComments").get(cid);
			if (c == null || c.getLongValue("dateId") != d.getLongValue("id")) {
				throw new ApiError(10168, "no rating " + cid);
			}
			JSONObject detail = new JSONObject();
			detail.put("cid", cid);
			detail.put("objId", c.getLongValue("dateId"));
			for (String k : new String[] { "suid", "ruid", "content", "star", "tag", "hidden", "vellatorLevel",
					"ctime", "lasttime" }) {
				detail.put(k, c.get(k));
			}
			return Views.out("detail", detail);
		});
	}

	// ================= rules

	/** The server's now (see {@link #CLOCK_SHIFT}). */
	static long now() {
		return System.currentTimeMillis() + Long.getLong(CLOCK_SHIFT, 0L);
	}

	/** The role of a user that offers dates (his current role, 1 or 3, with its fee), or null. */
	static JSONObject dateRole(JSONObject user) {
		int cur = user.getIntValue("curRole");
		JSONObject more = user.getJSONObject("more");
		JSONObject verify = more == null ? null : more.getJSONObject("identityVerify");
		JSONObject role = verify == null ? null : verify.getJSONObject("role_" + cur);
		if ((cur != 1 && cur != 3) || role == null || !user.getJSONArray("roles").contains(cur)
				|| (role.containsKey("status") && role.getIntValue("status") != 1)) {
			return null;
		}
		return role;
	}

	private static long fee(JSONObject role) {
		try {
			return Long.parseLong(String.valueOf(role.get("fee")).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static List<JSONObject> datesOf(Store store, long uid) {
		return store.table("dates").find(d -> d.getLongValue("uid") == uid || d.getLongValue("babyUid") == uid);
	}

	/** The date of the request's dateId, moved on by the clock; 10048 none, 10145 not one's own. */
	private static JSONObject date(HeibaServer server, Req req, long uid) {
		JSONObject d = server.store.table("dates").get(req.needNum("dateId"));
		if (d == null) {
			throw new ApiError(10048, "no date " + req.get("dateId"));
		}
		if (d.getLongValue("uid") != uid && d.getLongValue("babyUid") != uid) {
			throw new ApiError(10145, "uid " + uid + " is not in date " + d.getLongValue("id"));
		}
		advance(server, d);
		return d;
	}

	private static void bookerOnly(JSONObject d, long uid) {
		if (d.getLongValue("uid") != uid) {
			throw new ApiError(10031, "only the booker");
		}
	}

	private static void invitedOnly(JSONObject d, long uid) {
		if (d.getLongValue("babyUid") != uid) {
			throw new ApiError(10031, "only the invited");
		}
	}

	/** Moves a date on by the clock: an unanswered one expires, a played one finishes. */
	private static void advance(HeibaServer server, JSONObject d) {
		long now = now();
		long begin = Store.millis(d.getString("dtime"));
		long end = Store.millis(d.getString("endTime"));
		int status = d.getIntValue("status");
		if (status == 0 && now >= begin) {
			d.put("status", 6);
			refund(server.store, d);
			push(server, d, d.getLongValue("babyUid"), "约球邀请已过期", "约球邀请已过期");
		} else if (status == 1) {
			long signed = d.getIntValue("sign") == 1 ? Store.millis(d.getString("signTime")) : begin;
			long finish = signed + end - begin;
			if (now >= finish) {
				JSONObject add = addTime(d);
				if (add != null && add.getIntValue("status") == 0) {
					add.put("status", 2);
					setAddTime(d, add);
					WalletApi.give(server.store.user(d.getLongValue("uid")), "money", add.getLongValue("cost"));
				}
				d.put("status", 4);
				if (d.getIntValue("sign") != 1) {
					d.put("signTime", d.getString("dtime"));
				}
				d.put("finishTime", Store.time(finish));
				WalletApi.give(server.store.user(d.getLongValue("babyUid")), "money", d.getLongValue("payCount"));
				push(server, d, d.getLongValue("babyUid"), "约球结束，请评价对方", "约球结束，请评价对方");
			}
		}
	}

	private static void refund(Store store, JSONObject d) {
		WalletApi.give(store.user(d.getLongValue("uid")), "money", d.getLongValue("payCount"));
		d.put("payCount", 0);
	}

	private static JSONObject addTime(JSONObject d) {
		String text = d.getJSONObject("extInfo").getString("dateOrderAdd");
		if (text == null || text.isEmpty()) {
			return null;
		}
		return JSON.parseObject(text).getJSONObject("addtime");
	}

	private static void setAddTime(JSONObject d, JSONObject add) {
		JSONObject all = new JSONObject();
		all.put("addtime", add);
		d.getJSONObject("extInfo").put("dateOrderAdd", all.toJSONString());
	}

	/**
	 * The rating of uid in a date ("comment" of the other or "commentClub"), made or changed once;
	 * its id goes into the date's extInfo under uid.
	 */
	private static JSONObject rate(Store store, JSONObject d, String extKey, String table, long uid, Req req) {
		JSONObject ext = d.getJSONObject("extInfo");
		JSONObject ids = ext.containsKey(extKey) ? JSON.parseObject(ext.getString(extKey)) : new JSONObject();
		JSONObject c = ids.containsKey(String.valueOf(uid)) ? store.table(table).get(ids.getLongValue(String.valueOf(uid)))
				: null;
		if (c == null) {
			c = new JSONObject();
			c.put("ctime", Store.now());
			c.put("edits", 0);
		} else {
			if (c.getIntValue("edits") >= 1) {
				throw new ApiError(10143, "changed once already");
			}
			c.put("edits", c.getIntValue("edits") + 1);
		}
		c.put("dateId", d.getLongValue("id"));
		c.put("suid", uid);
		c.put("content", req.get("content", ""));
		c.put("star", req.num("star", 0));
		c.put("hidden", req.num("hidden", 0));
		c.put("lasttime", Store.now());
		store.table(table).put(c);
		ids.put(String.valueOf(uid), c.getLongValue("id"));
		ext.put(extKey, ids.toJSONString());
		return c;
	}

	// ================= views and pushes

	/** The date as protocol/clazz/date/Info reads it. */
	static JSONObject info(Store store, JSONObject d) {
		JSONObject info = new JSONObject();
		info.put("dateId", d.getLongValue("id"));
		for (String k : new String[] { "uid", "babyUid", "dtime", "endTime", "ctime", "payType", "payValue", "status",
				"sign", "signTime", "signLocation", "finishTime" }) {
			if (d.containsKey(k)) {
				info.put(k, d.get(k));
			}
		}
		JSONObject baby = store.table("users").get(d.getLongValue("babyUid"));
		info.put("baobaoNum", baby == null ? "" : baby.getString("oid"));
		info.put("location", ActivityApi.placeView(store, d.getJSONObject("location")));
		info.put("extInfo", d.getJSONObject("extInfo"));
		return info;
	}

	/**
	 * Pushes a change to the other user of the date as a chat module message from actor (stored as
	 * chat, so the other gets it when he comes online); the booker's and the invited one's texts
	 * in tips.
	 */
	private static void push(HeibaServer server, JSONObject d, long actor, String bookerText, String invitedText) {
		long booker = d.getLongValue("uid");
		long invited = d.getLongValue("babyUid");
		JSONArray tips = new JSONArray();
		JSONArray b = new JSONArray();
		b.add(String.valueOf(booker));
		b.add(bookerText);
		JSONArray i = new JSONArray();
		i.add(String.valueOf(invited));
		i.add(invitedText);
		tips.add(b);
		tips.add(i);
		JSONObject content = new JSONObject();
		content.put("module", "date");
		content.put("dataId", String.valueOf(d.getLongValue("id")));
		content.put("tip", actor == booker ? invitedText : bookerText);
		content.put("tips", tips);
		// both sides see the message, each its own text of tips: the actor's other devices too
		server.im.sendModule(actor, "p2p", actor == booker ? invited : booker, 6, content);
	}
}
