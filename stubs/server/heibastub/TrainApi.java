/*
 * Stand-in for the app's server (tv.vellator.heiba): its training paths (courses, plans, groups,
 * the level test), the daily sign-in and the counts shown on the training tab.
 */
package heibastub;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Courses ("courses", key qid: title, desc, level, groupNum hits a group, successScore hits a
 * group needs to pass, groupCount passed groups a course needs, scoreCount credits it gives,
 * video [{video, title, image}], pic, detailAry), specials ("specials": id, title, desc, pic,
 * dataType 1 a video / 0 courses, videoUrl, qids, type 1 hot / 2 recommended) and categories come
 * from the seed; so does the level test ("ratings": one test whose "items" are its questions,
 * itemId being the question's qid, scoreCount its hits).
 * <p>
 * What users do is stored: "usertrains" (id = tid; uid, qid, ctime, status 0 training / 1 done /
 * -1 removed, groups [{index, qid, num, sencond, pass 1 passed / 2 not, ctime}], endTime, score),
 * "userratings" (id = tid; uid, qid of the test, status 0 running / 1 done / -1 dropped, groups
 * [{index, qid, name, num, score, sencond, comment, ctime}], score, level, levelName, ctime,
 * endTime), "signs" (uid, day yyyy-MM-dd, streak, reward). A group passes when its successes
 * reach the course's successScore; a course is done when groupCount groups passed. A test's score
 * is its successes over its possible successes, in hundredths; its grade follows from the score
 * (level 2 D, 3 C, 4 B, 5 A, 7 S) and becomes the user's testLevel.
 * <p>
 * Course videos are served at {@code /videos/<name>.mp4}.
 */
class TrainApi implements Area {

	/** Courses a plan may hold at most (the app says "最多可以添加10道题"). */
	static final int MAX_PLAN = 10;
	/** Diamonds a daily sign-in gives. */
	static final int SIGN_REWARD = 10;
	/** Error of a second sign-in on one day: 10040 "重复签到". */
	static final int REPEAT_SIGN = 10040;
	/** Error of a course already in the plan, or of an answer out of turn: 10050 "重复动作". */
	static final int REPEATED = 10050;
	/** Error of a plan that is full. */
	static final int PLAN_FULL = 10009;

	private static final String[] BALL_TYPES = { "中式八球", "美式九球", "斯诺克", "其他" };

	@Override
	public void register(Http http) {
		Store store = http.server().store;

		// ================= the catalog

		// TEACHING_SPECIAL_LIST: type (0 all, 1 hot, 2 recommended), start, pageNum
		http.route("/teaching/special-list/", req -> {
			int type = (int) req.num("type", 0);
			List<JSONObject> rows = store.table("specials").find(s -> s.getIntValue("status") == 1
					&& (type == 0 || s.getIntValue("type") == type));
			JSONArray list = new JSONArray();
			for (JSONObject s : Views.page(rows, req, 0)) {
				list.add(special(store, s));
			}
			return Views.out("list", list);
		});

		// TEACHING_SPECIAL_INFO: id -> info, qlist, userInfos (the teachers)
		http.route("/teaching/special-info/", req -> {
			JSONObject s = store.table("specials").get(req.needNum("id"));
			if (s == null || s.getIntValue("status") != 1) {
				throw new ApiError(ApiError.MISS_PARAM, "no special");
			}
			JSONArray qlist = new JSONArray();
			Set<Long> teachers = new LinkedHashSet<Long>();
			for (Object q : s.getJSONArray("qids")) {
				JSONObject course = store.table("courses").get(((Number) q).longValue());
				if (course != null && course.getIntValue("status") == 1) {
					qlist.add(course(store, course));
					teachers.add(course.getLongValue("uid"));
				}
			}
			JSONObject out = Views.out("info", special(store, s));
			out.put("qlist", qlist);
			out.put("userInfos", Views.uinfos(store, teachers));
			return out;
		});

		// TEACHING_CATEGORY_LIST: recom=1 the recommended ones, else all
		http.route("/teaching/category-list/", req -> {
			boolean recom = req.num("recom", 0) == 1;
			JSONArray list = new JSONArray();
			for (JSONObject c : store.table("categories").find(c -> c.getIntValue("status") == 1
					&& (!recom || !c.containsKey("recom") || c.getIntValue("recom") == 1))) {
				JSONObject item = c.clone();
				item.put("pic", store.abs(c.getString("pic")));
				long id = c.getLongValue("categoryId");
				item.put("count", store.table("courses").find(q -> q.getLongValue("categoryId") == id
						&& q.getIntValue("status") == 1).size());
				list.add(item);
			}
			return Views.out("list", list);
		});

		// TEACHING_TEACHER_LIST: the users who teach a course
		http.route("/teaching/teacher-list/", req -> {
			Set<Long> uids = new LinkedHashSet<Long>();
			for (JSONObject q : store.table("courses").find(q -> q.getIntValue("status") == 1)) {
				uids.add(q.getLongValue("uid"));
			}
			JSONObject out = Views.out("userInfos", Views.uinfos(store, uids));
			out.put("list", Views.uinfos(store, uids));
			return out;
		});

		// TEACHING_TRAIN_LIST: level, uid (teacher), categoryId (0 = any), start, pageNum; the
		// search (SearchPeopleModel) sends keyword
		http.route("/teaching/train-list/", req -> {
			long level = req.num("level", 0);
			long teacher = req.num("uid", 0);
			long category = req.num("categoryId", 0);
			String keyword = req.get("keyword", "");
			List<JSONObject> rows = store.table("courses").find(q -> q.getIntValue("status") == 1
					&& (level <= 0 || q.getLongValue("level") == level)
					&& (teacher <= 0 || q.getLongValue("uid") == teacher)
					&& (category <= 0 || q.getLongValue("categoryId") == category)
					&& (keyword.length() == 0 || q.getString("title").contains(keyword)));
			JSONArray list = new JSONArray();
			Set<Long> teachers = new LinkedHashSet<Long>();
			for (JSONObject q : Views.page(rows, req, 0)) {
				list.add(course(store, q));
				teachers.add(q.getLongValue("uid"));
			}
			JSONObject out = Views.out("list", list);
			out.put("userInfos", Views.uinfos(store, teachers));
			return out;
		});

		// TEACHING_TRAIN_INFO: qid -> info, userInfos [the teacher]
		http.route("/teaching/train-info/", req -> {
			JSONObject q = courseOf(store, req.needNum("qid"));
			JSONObject out = Views.out("info", course(store, q));
			out.put("userInfos", Views.uinfos(store, Collections.singletonList(q.getLongValue("uid"))));
			return out;
		});

		// ================= my plan

		// TEACHING_USERTRAIN_ADD: qids "1,2", sid -> res [{error_code, qid, tid}]
		http.route("/teaching/usertrain-add/", req -> {
			long me = req.uid();
			JSONArray res = new JSONArray();
			for (String part : req.need("qids").split(",")) {
				if (!part.trim().matches("\\d+")) {
					continue;
				}
				long qid = Long.parseLong(part.trim());
				JSONObject r = new JSONObject();
				r.put("qid", qid);
				JSONObject course = store.table("courses").get(qid);
				List<JSONObject> plan = plan(store, me);
				if (course == null || course.getIntValue("status") != 1) {
					r.put("error_code", ApiError.MISS_PARAM);
				} else if (plan.stream().anyMatch(t -> t.getLongValue("qid") == qid)) {
					r.put("error_code", REPEATED);
				} else if (plan.size() >= MAX_PLAN) {
					r.put("error_code", PLAN_FULL);
				} else {
					JSONObject t = new JSONObject();
					t.put("uid", me);
					t.put("qid", qid);
					t.put("sid", req.num("sid", 0));
					t.put("status", 0);
					t.put("groups", new JSONArray());
					t.put("ctime", Store.now());
					store.table("usertrains").put(t);
					r.put("error_code", 0);
					r.put("tid", t.getLongValue("id"));
				}
				res.add(r);
			}
			return Views.out("res", res);
		});

		// TEACHING_USERTRAIN_DEL: tids "3,4" -> res [{error_code, tid, qid}]; only one's own
		http.route("/teaching/usertrain-del/", req -> {
			long me = req.uid();
			JSONArray res = new JSONArray();
			for (String part : req.need("tids").split(",")) {
				if (!part.trim().matches("\\d+")) {
					continue;
				}
				long tid = Long.parseLong(part.trim());
				JSONObject r = new JSONObject();
				r.put("tid", tid);
				JSONObject t = store.table("usertrains").get(tid);
				if (t == null || t.getLongValue("uid") != me || t.getIntValue("status") < 0) {
					r.put("error_code", ApiError.NO_PERMISSION);
				} else {
					r.put("qid", t.getLongValue("qid"));
					t.put("status", -1);
					r.put("error_code", 0);
				}
				res.add(r);
			}
			return Views.out("res", res);
		});

		// TEACHING_USERTRAIN_LIST: finish (0 in training, 1 done), start, pageNum
		http.route("/teaching/usertrain-list/", req -> {
			long me = req.uid();
			int finish = (int) req.num("finish", 0);
			List<JSONObject> rows = store.table("usertrains").find(t -> t.getLongValue("uid") == me
					&& t.getIntValue("status") == (finish == 1 ? 1 : 0));
			JSONArray list = new JSONArray();
			JSONArray trainList = new JSONArray();
			Set<Long> teachers = new LinkedHashSet<Long>();
			for (JSONObject t : Views.page(rows, req, 0)) {
				JSONObject course = store.table("courses").get(t.getLongValue("qid"));
				list.add(usertrain(t, course));
				if (course != null) {
					trainList.add(course(store, course));
					teachers.add(course.getLongValue("uid"));
				}
			}
			JSONObject out = Views.out("list", list);
			out.put("trainList", trainList);
			out.put("userInfos", Views.uinfos(store, teachers));
			out.put("count", rows.size());
			return out;
		});

		// TEACHING_USERTRAIN_STAT: targetUid (0 = me) -> stat, userInfos
		http.route("/teaching/usertrain-stat/", req -> {
			long me = req.uid();
			long target = req.id("targetUid", me);
			JSONObject user = store.user(target);
			int groups = 0;
			int passed = 0;
			int finished = 0;
			int score = 0;
			String first = null;
			String last = null;
			for (JSONObject t : store.table("usertrains").find(t -> t.getLongValue("uid") == target
					&& t.getIntValue("status") >= 0)) {
				for (Object o : t.getJSONArray("groups")) {
					JSONObject g = (JSONObject) o;
					groups++;
					if (g.getIntValue("pass") == 1) {
						passed++;
					}
					String c = g.getString("ctime");
					first = first == null || c.compareTo(first) < 0 ? c : first;
					last = last == null || c.compareTo(last) > 0 ? c : last;
				}
				if (t.getIntValue("status") == 1) {
					finished++;
					score += t.getIntValue("score");
				}
			}
			JSONObject stat = new JSONObject();
			stat.put("uid", target);
			stat.put("ctime", first != null ? first : user.getString("ctime"));
			stat.put("mtime", last != null ? last : user.getString("ctime"));
			stat.put("train_group_count", groups);
			stat.put("train_group_pass", passed);
			stat.put("train_finish", finished);
			stat.put("score", score);
			stat.put("url", store.abs("/h5/teaching/user-train/?uid=" + target));
			JSONObject out = Views.out("stat", stat);
			out.put("userInfos", Views.uinfos(store, Collections.singletonList(target)));
			return out;
		});

		// TEACHING_USERTRAIN_FINISHGROUP: tid, num (successes of the group), second -> res
		// {status 0 going on / 1 course done, pass 1 / 2, score, total}
		http.route("/teaching/usertrain-finishGroup/", req -> {
			long me = req.uid();
			JSONObject t = store.table("usertrains").get(req.needNum("tid"));
			if (t == null || t.getLongValue("uid") != me || t.getIntValue("status") < 0) {
				throw new ApiError(ApiError.NO_PERMISSION, "not my training");
			}
			if (t.getIntValue("status") == 1) {
				throw new ApiError(REPEATED, "course done already");
			}
			JSONObject course = courseOf(store, t.getLongValue("qid"));
			int num = (int) req.needNum("num");
			if (num < 0 || num > course.getIntValue("groupNum")) {
				throw new ApiError(ApiError.MISS_PARAM, "num out of range");
			}
			JSONArray groups = t.getJSONArray("groups");
			JSONObject g = new JSONObject();
			g.put("index", groups.size() + 1);
			g.put("qid", t.getLongValue("qid"));
			g.put("num", num);
			g.put("sencond", Math.max(0, req.num("second", 0)));
			g.put("pass", num >= course.getIntValue("successScore") ? 1 : 2);
			g.put("ctime", Store.now());
			groups.add(g);
			JSONObject res = new JSONObject();
			res.put("pass", g.getIntValue("pass"));
			res.put("total", groups.size());
			if (passNum(t) >= course.getIntValue("groupCount")) {
				t.put("status", 1);
				t.put("endTime", Store.now());
				t.put("score", course.getIntValue("scoreCount"));
				res.put("status", 1);
				res.put("score", course.getIntValue("scoreCount"));
			} else {
				res.put("status", 0);
				res.put("score", 0);
			}
			return Views.out("res", res);
		});

		// TEACHING_USERTRAINFINISH_LIST: qid, getcount, start, pageNum -> who trained the course
		http.route("/teaching/usertrainfinish-list/", req -> {
			long qid = req.needNum("qid");
			List<JSONObject> rows = store.table("usertrains").find(t -> t.getLongValue("qid") == qid
					&& t.getIntValue("status") >= 0 && !t.getJSONArray("groups").isEmpty());
			JSONObject course = store.table("courses").get(qid);
			JSONArray list = new JSONArray();
			Set<Long> uids = new LinkedHashSet<Long>();
			for (JSONObject t : Views.page(rows, req, 0)) {
				list.add(usertrain(t, course));
				uids.add(t.getLongValue("uid"));
			}
			JSONObject out = Views.out("list", list);
			out.put("userInfos", Views.uinfos(store, uids));
			out.put("count", rows.size());
			return out;
		});

		// ================= the level test

		// TEACHING_RATING_LIST: the questions of the test
		http.route("/teaching/rating-list/", req -> {
			JSONObject test = test(store);
			JSONArray list = new JSONArray();
			for (Object o : test.getJSONArray("items")) {
				JSONObject item = (JSONObject) o;
				JSONObject r = new JSONObject();
				r.put("qid", item.getLongValue("itemId"));
				r.put("title", item.getString("title"));
				r.put("desc", test.getString("desc"));
				r.put("ballTypeName", test.getString("ballTypeName"));
				r.put("groupCount", 1);
				list.add(r);
			}
			return Views.out("list", list);
		});

		// TEACHING_RATING_INFO: qid (a question) -> info as a course
		http.route("/teaching/rating-info/", req -> {
			JSONObject test = test(store);
			JSONObject item = question(test, req.needNum("qid"));
			JSONObject info = new JSONObject();
			info.put("qid", item.getLongValue("itemId"));
			info.put("uid", 0);
			info.put("title", item.getString("title"));
			info.put("desc", test.getString("desc"));
			info.put("ballTypeName", test.getString("ballTypeName"));
			info.put("groupCount", 1);
			info.put("groupNum", item.getIntValue("scoreCount"));
			info.put("scoreCount", item.getIntValue("scoreCount"));
			info.put("status", 1);
			info.put("video", videos(store, item.getJSONArray("video")));
			info.put("detailAry", new JSONArray());
			info.put("addCount", store.table("userratings").find(r -> r.getIntValue("status") == 1).size());
			JSONObject out = Views.out("info", info);
			out.put("userInfos", new JSONArray());
			return out;
		});

		// TEACHING_USERRATING_START: the running test of mine, or a new one -> tid, info
		http.route("/teaching/userrating-start/", req -> {
			long me = req.uid();
			JSONObject r = store.table("userratings").first(x -> x.getLongValue("uid") == me
					&& x.getIntValue("status") == 0);
			if (r == null) {
				r = newRating(store, me);
			}
			JSONObject out = Views.out("tid", r.getLongValue("id"));
			out.put("info", rating(r));
			return out;
		});

		// TEACHING_USERRATING_RESTART: drops my running test and starts a new one
		http.route("/teaching/userrating-restart/", req -> {
			long me = req.uid();
			for (JSONObject x : store.table("userratings").find(x -> x.getLongValue("uid") == me
					&& x.getIntValue("status") == 0)) {
				x.put("status", -1);
			}
			JSONObject r = newRating(store, me);
			JSONObject out = Views.out("tid", r.getLongValue("id"));
			out.put("info", rating(r));
			return out;
		});

		// TEACHING_USERRATING_FINISHONE: tid, qid (the question), num, second -> res {status 0
		// going on / 1 done, score, level, levelName, total}; the questions are answered in order
		http.route("/teaching/userrating-finishOne/", req -> {
			long me = req.uid();
			JSONObject r = store.table("userratings").get(req.needNum("tid"));
			if (r == null || r.getLongValue("uid") != me || r.getIntValue("status") != 0) {
				throw new ApiError(ApiError.NO_PERMISSION, "no running test");
			}
			JSONObject test = test(store);
			JSONArray items = test.getJSONArray("items");
			JSONArray groups = r.getJSONArray("groups");
			JSONObject item = question(test, req.needNum("qid"));
			if (groups.size() >= items.size()
					|| ((JSONObject) items.get(groups.size())).getLongValue("itemId") != item.getLongValue("itemId")) {
				throw new ApiError(REPEATED, "not the next question");
			}
			int num = (int) req.needNum("num");
			int max = item.getIntValue("scoreCount");
			if (num < 0 || num > max) {
				throw new ApiError(ApiError.MISS_PARAM, "num out of range");
			}
			JSONObject g = new JSONObject();
			g.put("index", groups.size() + 1);
			g.put("qid", item.getLongValue("itemId"));
			g.put("name", item.getString("title"));
			g.put("num", num);
			g.put("score", num);
			g.put("sencond", Math.max(0, req.num("second", 0)));
			JSONObject comment = new JSONObject();
			comment.put("comment", num * 5 <= max ? "需加强" : num * 5 <= max * 3 ? "一般" : "优秀");
			g.put("comment", comment);
			g.put("ctime", Store.now());
			groups.add(g);
			JSONObject res = new JSONObject();
			res.put("total", groups.size());
			if (groups.size() < items.size()) {
				res.put("status", 0);
				return Views.out("res", res);
			}
			int got = 0;
			int possible = 0;
			for (int i = 0; i < items.size(); i++) {
				got += ((JSONObject) groups.get(i)).getIntValue("num");
				possible += ((JSONObject) items.get(i)).getIntValue("scoreCount");
			}
			int score = possible == 0 ? 0 : Math.round(100f * got / possible);
			int level = levelOf(score);
			r.put("status", 1);
			r.put("score", score);
			r.put("level", level);
			r.put("levelName", levelName(level));
			r.put("endTime", Store.now());
			JSONObject testLevel = new JSONObject();
			testLevel.put("level", level);
			testLevel.put("levelName", levelName(level));
			testLevel.put("score", String.valueOf(score));
			testLevel.put("ctime", r.getString("endTime"));
			store.user(me).put("testLevel", testLevel);
			res.put("status", 1);
			res.put("score", score);
			res.put("level", level);
			res.put("levelName", levelName(level));
			return Views.out("res", res);
		});

		// TEACHING_USERRATING_LIST: getcount, index, start, pageNum -> finished tests of everyone
		http.route("/teaching/userrating-list/", req -> {
			List<JSONObject> rows = store.table("userratings").find(r -> r.getIntValue("status") == 1);
			Collections.reverse(rows);
			JSONArray list = new JSONArray();
			Set<Long> uids = new LinkedHashSet<Long>();
			for (JSONObject r : Views.page(rows, req, 0)) {
				list.add(rating(r));
				uids.add(r.getLongValue("uid"));
			}
			JSONObject out = Views.out("list", list);
			out.put("userInfos", Views.uinfos(store, uids));
			out.put("count", rows.size());
			return out;
		});

		// TEACHING_USERRATING_MYLIST: start, pageNum -> my finished tests, newest first
		http.route("/teaching/userrating-mylist/", req -> {
			long me = req.uid();
			List<JSONObject> rows = store.table("userratings").find(r -> r.getLongValue("uid") == me
					&& r.getIntValue("status") == 1);
			Collections.reverse(rows);
			JSONArray list = new JSONArray();
			for (JSONObject r : Views.page(rows, req, 0)) {
				list.add(rating(r));
			}
			return Views.out("list", list);
		});

		// TEACHING_USERRATING_INFO: tid, targetUid -> tid, info; a tid that is not a finished test
		// of the target gives the target's latest result
		http.route("/teaching/userrating-info/", req -> {
			long me = req.uid();
			long target = req.id("targetUid", me);
			JSONObject r = store.table("userratings").get(req.num("tid", 0));
			if (r == null || r.getIntValue("status") != 1 || r.getLongValue("uid") != target) {
				List<JSONObject> done = store.table("userratings").find(x -> x.getLongValue("uid") == target
						&& x.getIntValue("status") == 1);
				r = done.isEmpty() ? null : done.get(done.size() - 1);
			}
			if (r == null) {
				throw new ApiError(ApiError.NO_TARGET_USER, "no test result");
			}
			JSONObject out = Views.out("tid", r.getLongValue("id"));
			out.put("info", rating(r));
			return out;
		});

		// TEACHING_SHARE_FINISH: type (0 a course, 1 the test, 2 a result); recorded
		http.route("/teaching/share-finish/", req -> {
			JSONObject row = new JSONObject();
			row.put("uid", req.uid());
			row.put("type", req.get("type", ""));
			row.put("ctime", Store.now());
			store.table("trainShares").put(row);
			return null;
		});

		// ================= sign-in and counts

		// USER_CAN_EVERY_DAY_SIGN -> can 1 when not signed in today
		http.route("/user/can-every-day-sign/", req -> {
			long me = req.uid();
			return Views.out("can", sign(store, me, day(0)) == null ? 1 : 0);
		});

		// USER_EVERY_DAY_SIGN: once a day; adds the reward to the user's diamonds -> day (the
		// streak of days signed in), reward {type 0 diamonds, num}
		http.route("/user/every-day-sign/", req -> {
			long me = req.uid();
			String today = day(0);
			if (sign(store, me, today) != null) {
				throw new ApiError(REPEAT_SIGN, "signed in today already");
			}
			JSONObject yesterday = sign(store, me, day(-1));
			int streak = yesterday == null ? 1 : yesterday.getIntValue("streak") + 1;
			JSONObject row = new JSONObject();
			row.put("uid", me);
			row.put("day", today);
			row.put("streak", streak);
			row.put("reward", SIGN_REWARD);
			store.table("signs").put(row);
			JSONObject user = store.user(me);
			user.put("diamond", user.getLongValue("diamond") + SIGN_REWARD);
			JSONObject reward = new JSONObject();
			reward.put("type", 0);
			reward.put("num", SIGN_REWARD);
			JSONObject out = Views.out("day", streak);
			out.put("reward", reward);
			return out;
		});

		// USER_ROLETYPE_COUNT: roleType -> how many users hold the role
		http.route("/user/roletype-count/", req -> {
			req.uid();
			int role = (int) req.needNum("roleType");
			return Views.out("count", store.table("users").find(u -> u.getJSONArray("roles") != null
					&& u.getJSONArray("roles").contains(role)).size());
		});

		// DISCOVERY_NEARUSERCOUNT: lat, lon, alt -> other users within 20 km of there; the place is
		// kept as the user's location
		http.route("/discovery/nearusercount/", req -> {
			long me = req.uid();
			double[] at = DiscoveryApi.at(req);
			DiscoveryApi.report(store.user(me), String.valueOf(at[0]), String.valueOf(at[1]), req.get("alt", "0"), null);
			int count = 0;
			for (JSONObject u : store.table("users").all()) {
				double[] p = DiscoveryApi.point(u.getJSONObject("location"));
				if (u.getLongValue("uid") != me && p != null && MapApi.distance(at, p) <= 20000) {
					count++;
				}
			}
			return Views.out("count", count);
		});

		// the course videos: small MP4 files
		http.prefix("/videos/", req -> Reply.bytes("video/mp4", mp4(req.path)));
	}

	// ================= views

	static JSONObject courseOf(Store store, long qid) {
		JSONObject q = store.table("courses").get(qid);
		if (q == null || q.getIntValue("status") != 1) {
			throw new ApiError(ApiError.MISS_PARAM, "no course " + qid);
		}
		return q;
	}

	/** A course as TeachingTrainItem reads it. */
	static JSONObject course(Store store, JSONObject q) {
		JSONObject c = new JSONObject();
		for (String k : new String[] { "qid", "uid", "title", "desc", "detail", "ballType", "level", "categoryId",
				"scoreCount", "scoreOne", "parNum", "groupCount", "groupNum", "successScore", "ctime", "status" }) {
			if (q.containsKey(k)) {
				c.put(k, q.get(k));
			}
		}
		c.put("mtime", q.getString("mtime") == null ? q.getString("ctime") : q.getString("mtime"));
		c.put("video", videos(store, q.getJSONArray("video")));
		JSONArray details = new JSONArray();
		if (q.getJSONArray("detailAry") != null) {
			details.addAll(q.getJSONArray("detailAry"));
		}
		c.put("detailAry", details);
		int ballType = q.getIntValue("ballType");
		c.put("ballTypeName", ballType >= 1 && ballType <= BALL_TYPES.length ? BALL_TYPES[ballType - 1] : "");
		c.put("levelName", levelName(q.getIntValue("level")));
		JSONObject category = store.table("categories").first(x -> x.getLongValue("categoryId") == q.getLongValue("categoryId"));
		c.put("categoryName", category == null ? "" : category.getString("name"));
		long qid = q.getLongValue("qid");
		List<JSONObject> trains = store.table("usertrains").find(t -> t.getLongValue("qid") == qid && t.getIntValue("status") >= 0);
		c.put("addCount", trains.size());
		int groups = 0;
		int passed = 0;
		for (JSONObject t : trains) {
			groups += t.getJSONArray("groups").size();
			passed += passNum(t);
		}
		c.put("userSuccessRate", groups == 0 ? "0%" : (100 * passed / groups) + "%");
		String pic = q.getString("pic");
		if (pic != null) {
			JSONObject logo = new JSONObject();
			logo.put("src", store.abs(pic));
			logo.put("thumb", store.abs(pic));
			c.put("logo", logo);
		}
		return c;
	}

	/** The videos of a course or question as Video reads them: video, pid, title, image. */
	static JSONArray videos(Store store, JSONArray stored) {
		JSONArray out = new JSONArray();
		if (stored == null) {
			return out;
		}
		for (Object o : stored) {
			JSONObject v = (JSONObject) o;
			JSONObject item = new JSONObject();
			item.put("video", store.abs(v.getString("video")));
			item.put("pid", v.getString("pid") == null ? "" : v.getString("pid"));
			item.put("title", v.getString("title"));
			item.put("image", Views.img(store.abs(v.getString("image"))));
			out.add(item);
		}
		return out;
	}

	/** A special as TrainSpecialListItem reads it. */
	static JSONObject special(Store store, JSONObject s) {
		JSONObject item = new JSONObject();
		for (String k : new String[] { "id", "title", "desc", "dataType", "qids", "ctime", "hotTime", "recomTime" }) {
			if (s.containsKey(k)) {
				item.put(k, s.get(k));
			}
		}
		item.put("pic", store.abs(s.getString("pic")));
		if (s.getString("videoUrl") != null) {
			item.put("videoUrl", store.abs(s.getString("videoUrl")));
		}
		JSONArray qids = s.getJSONArray("qids");
		item.put("count", qids == null ? 0 : qids.size());
		int added = 0;
		if (qids != null) {
			for (Object q : qids) {
				long qid = ((Number) q).longValue();
				added += store.table("usertrains").find(t -> t.getLongValue("qid") == qid && t.getIntValue("status") >= 0).size();
			}
		}
		item.put("addCount", added);
		return item;
	}

	private static List<JSONObject> plan(Store store, long uid) {
		return store.table("usertrains").find(t -> t.getLongValue("uid") == uid && t.getIntValue("status") == 0);
	}

	private static int passNum(JSONObject t) {
		int passed = 0;
		for (Object g : t.getJSONArray("groups")) {
			if (((JSONObject) g).getIntValue("pass") == 1) {
				passed++;
			}
		}
		return passed;
	}

	/** A plan entry as TeachingUsertrainItem reads it; setInfo only once a group was trained. */
	static JSONObject usertrain(JSONObject t, JSONObject course) {
		JSONObject item = new JSONObject();
		item.put("tid", t.getLongValue("id"));
		item.put("uid", t.getLongValue("uid"));
		item.put("qid", t.getLongValue("qid"));
		item.put("ctime", t.getString("ctime"));
		item.put("status", t.getIntValue("status"));
		if (course != null) {
			item.put("level", course.getIntValue("level"));
			item.put("levelName", levelName(course.getIntValue("level")));
		}
		JSONArray groups = t.getJSONArray("groups");
		item.put("groupCount", groups.size());
		long seconds = 0;
		for (Object g : groups) {
			seconds += ((JSONObject) g).getLongValue("sencond");
		}
		item.put("secondCount", seconds);
		int passed = passNum(t);
		// the groups passed, which the finishers' list shows as a share of groupCount
		item.put("num", passed);
		item.put("pass", passed);
		if (t.getString("endTime") != null) {
			item.put("endTime", t.getString("endTime"));
			item.put("score", String.valueOf(t.getIntValue("score")));
		}
		if (!groups.isEmpty()) {
			JSONObject setInfo = new JSONObject();
			setInfo.put("group", groups);
			setInfo.put("passNum", passNum(t));
			setInfo.put("comment", "");
			setInfo.put("up", 0);
			item.put("setInfo", setInfo);
		}
		return item;
	}

	/** The level test of the seed. */
	static JSONObject test(Store store) {
		JSONObject test = store.table("ratings").first(r -> r.getJSONArray("items") != null);
		if (test == null) {
			throw new ApiError(ApiError.UNABLE_RESPONSE, "no level test");
		}
		return test;
	}

	private static JSONObject question(JSONObject test, long qid) {
		for (Object o : test.getJSONArray("items")) {
			if (((JSONObject) o).getLongValue("itemId") == qid) {
				return (JSONObject) o;
			}
		}
		throw new ApiError(ApiError.MISS_PARAM, "no question " + qid);
	}

	private static JSONObject newRating(Store store, long uid) {
		JSONObject r = new JSONObject();
		r.put("uid", uid);
		r.put("qid", test(store).getLongValue("qid"));
		r.put("status", 0);
		r.put("groups", new JSONArray());
		r.put("ctime", Store.now());
		return store.table("userratings").put(r);
	}

	/** A test as TeachingUsertrainItem reads it. */
	static JSONObject rating(JSONObject r) {
		JSONObject item = new JSONObject();
		item.put("tid", r.getLongValue("id"));
		item.put("uid", r.getLongValue("uid"));
		item.put("qid", r.getLongValue("qid"));
		item.put("status", r.getIntValue("status"));
		item.put("ctime", r.getString("ctime"));
		JSONArray groups = r.getJSONArray("groups");
		long seconds = 0;
		for (Object g : groups) {
			seconds += ((JSONObject) g).getLongValue("sencond");
		}
		item.put("secondCount", seconds);
		item.put("groupCount", groups.size());
		if (r.getIntValue("status") == 1) {
			item.put("score", String.valueOf(r.getIntValue("score")));
			item.put("level", r.getIntValue("level"));
			item.put("levelName", r.getString("levelName"));
			item.put("endTime", r.getString("endTime"));
		}
		JSONObject setInfo = new JSONObject();
		setInfo.put("group", groups);
		setInfo.put("passNum", groups.size());
		item.put("setInfo", setInfo);
		return item;
	}

	/** The grade of a test score: 2 D below 40, 3 C below 60, 4 B below 75, 5 A below 90, 7 S. */
	static int levelOf(int score) {
		return score < 40 ? 2 : score < 60 ? 3 : score < 75 ? 4 : score < 90 ? 5 : 7;
	}

	static String levelName(int level) {
		switch (level) {
		case 3:
			return "C";
		case 4:
			return "B";
		case 5:
			return "A";
		case 7:
			return "S";
		default:
			return "D";
		}
	}

	// ================= sign-in

	private static JSONObject sign(Store store, long uid, String day) {
		return store.table("signs").first(s -> s.getLongValue("uid") == uid && day.equals(s.getString("day")));
	}

	/** Today (offset 0), yesterday (-1)... as yyyy-MM-dd. */
	private static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, offset);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	// ================= video files

	/** A small MP4 file: an ftyp box and a free box naming the video. */
	static byte[] mp4(String name) {
		byte[] label = ("heiba video " + name).getBytes(StandardCharsets.UTF_8);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] ftyp = { 0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4',
				'1' };
		out.write(ftyp, 0, ftyp.length);
		int size = 8 + label.length;
		out.write(size >>> 24);
		out.write(size >>> 16);
		out.write(size >>> 8);
		out.write(size);
		for (char ch : "free".toCharArray()) {
			out.write(ch);
		}
		out.write(label, 0, label.length);
		return out.toByteArray();
	}
}
