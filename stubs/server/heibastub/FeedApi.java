/*
 * Stand-in for the app's server (tv.vellator.heiba): its feed paths (users', activities', the
 * training screens' and nearby feeds).
 */
package heibastub;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Feeds are rows of "feeds": {id = fid, objType (4 an activity's, 5 a user's, 15 a course's, 16
 * the level test's), objId (the activity, the user, the course; 0 for the test), uid (the
 * writer), cType (0 text, 1 pictures, 2 a shared thing whose FeedShareBean JSON is in url, 3 a
 * video), content, pids [photo ids], url, thumbPid, title, status (1 shown, 0 deleted), ctime}.
 * A reply shows a feed as activity/DynamicBean: pics [{pid, src, thumb}], uinfo of the writer,
 * cnum (its comments, kept by {@link CommentApi} under the feed's objType and fid).
 * <p>
 * USER_FEED_MY (ME_FEED_MY) is the "following" timeline: my feeds and those of the users I follow
 * ("follows": uid, focusUid). USER_FEED_LIST is one user's feeds; DISCOVERY_NEARBYFEEDLIST the
 * feeds of users within {@link #NEARBY_METRES} m. Lists are newest first; beforeFid pages down,
 * afterFid asks for the newer ones. Only the writer deletes a feed (10038 otherwise).
 */
class FeedApi implements Area {

	/** Error of an operation on a feed that is not one's own: 10038 "没有权限操作feed". */
	static final int NO_FEED_RIGHT = 10038;
	/** Error of a feed with nothing in it. */
	static final int EMPTY_FEED = ApiError.MISS_PARAM;
	/** How near a nearby feed's writer is. */
	static final double NEARBY_METRES = 20000;
	/** Longest text of a feed (the app counts to 700). */
	static final int MAX_TEXT = 700;

	@Override
	public void register(Http http) {
		Store store = http.server().store;

		// ================= users' feeds

		// USER_FEED_POST: content, cType, pics "pid,pid", thumbPid, title, url -> fid
		http.route("/user/feed/post/", req -> {
			long me = req.uid();
			JSONObject feed = post(store, req, me, 5, String.valueOf(me));
			return Views.out("fid", feed.getString("fid"));
		});

		// USER_FEED_DEL: fid; only the writer
		http.route("/user/feed/del/", req -> {
			delete(store, req.uid(), req.needNum("fid"), 5, null);
			return null;
		});

		// USER_FEED_MY / ME_FEED_MY: beforeFid, afterFid, start, pageNum -> my timeline
		http.route("/user/feed/my/", req -> {
			long me = req.uid();
			Set<Long> writers = following(store, me);
			return list(store, req, f -> f.getIntValue("objType") == 5 && writers.contains(f.getLongValue("uid")),
					req.num("start", 0));
		});

		// USER_FEED_MYTOTAL: afterFid -> total of newer feeds on my timeline
		http.route("/user/feed/mytotal/", req -> {
			long me = req.uid();
			Set<Long> writers = following(store, me);
			long after = req.num("afterFid", 0);
			return Views.out("total", store.table("feeds").find(f -> f.getIntValue("status") == 1
					&& f.getIntValue("objType") == 5 && writers.contains(f.getLongValue("uid"))
					&& f.getLongValue("id") > after).size());
		});

		// USER_FEED_LIST: fuid, beforeFid, afterFid, start, pageNum -> one user's feeds
		http.route("/user/feed/list/", req -> {
			req.uid();
			long fuid = req.needNum("fuid");
			store.user(fuid);
			return list(store, req, f -> f.getIntValue("objType") == 5 && f.getLongValue("uid") == fuid,
					req.num("start", 0));
		});

		// DISCOVERY_NEARBYFEEDLIST: lon, lat, alt, start (a page number, as the app sends it),
		// pageNum -> feeds of users near there; the place is kept as my location
		http.route("/discovery/nearbyfeedlist/", req -> {
			long me = req.uid();
			double[] at = { Double.parseDouble(req.need("lat")), Double.parseDouble(req.need("lon")) };
			DiscoveryApi.report(store.user(me), String.valueOf(at[0]), String.valueOf(at[1]), req.get("alt", "0"), null);
			Set<Long> near = new LinkedHashSet<Long>();
			for (JSONObject u : store.table("users").all()) {
				double[] p = DiscoveryApi.point(u.getJSONObject("location"));
				if (p != null && MapApi.distance(at, p) <= NEARBY_METRES) {
					near.add(u.getLongValue("uid"));
				}
			}
			long pageNum = req.num("pageNum", 20);
			return list(store, req, f -> f.getIntValue("objType") == 5 && near.contains(f.getLongValue("uid")),
					req.num("start", 0) * pageNum);
		});

		// ================= activities' feeds

		// ACTIVITY_FEED: aid, content, cType, pics, thumbPid, title, url; the activity's members
		http.route("/activity/feed/", req -> {
			long me = req.uid();
			long aid = ActivityApi.activity(store, req).getLongValue("id");
			if (ActivityApi.memberRow(store, aid, me) == null) {
				throw new ApiError(NO_FEED_RIGHT, me + " is not in activity " + aid);
			}
			JSONObject feed = post(store, req, me, 4, String.valueOf(aid));
			return Views.out("fid", feed.getString("fid"));
		});

		// ACTIVITY_FEEDLIST: aid, beforeFid, afterFid, start, pageNum
		http.route("/activity/feedlist/", req -> {
			req.uid();
			String aid = req.need("aid");
			return list(store, req, f -> f.getIntValue("objType") == 4 && aid.equals(f.getString("objId")),
					req.num("start", 0));
		});

		// ACTIVITY_FEEDEDL: aid, fid; the writer
		http.route("/activity/feeddel/", req -> {
			delete(store, req.uid(), req.needNum("fid"), 4, req.get("aid"));
			return null;
		});

		// ================= the training screens' feeds (comments with pictures)

		// TEACHING_FEED: objType (15 a course, 16 the level test), qid, content, cType, pics, ...
		http.route("/teaching/feed/", req -> {
			long me = req.uid();
			int objType = teachingType(req);
			String qid = req.get("qid", "0");
			if (objType == 15) {
				TrainApi.courseOf(store, Long.parseLong(qid));
			}
			JSONObject feed = post(store, req, me, objType, objType == 16 ? "0" : qid);
			return Views.out("fid", feed.getString("fid"));
		});

		// TEACHING_FEEDLIST: objType, qid, beforeFid, afterFid, start, pageNum
		http.route("/teaching/feedlist/", req -> {
			req.uid();
			int objType = teachingType(req);
			String qid = objType == 16 ? "0" : req.get("qid", "0");
			return list(store, req, f -> f.getIntValue("objType") == objType && qid.equals(f.getString("objId")),
					req.num("start", 0));
		});

		// TEACHING_FEEDDEL: objType, qid, fid; the writer
		http.route("/teaching/feeddel/", req -> {
			delete(store, req.uid(), req.needNum("fid"), teachingType(req), null);
			return null;
		});
	}

	// ================= the rules

	private static int teachingType(Req req) {
		int objType = (int) req.num("objType", 15);
		if (objType != 15 && objType != 16) {
			throw new ApiError(ApiError.MISS_PARAM, "objType " + objType);
		}
		return objType;
	}

	/** Me and the users I follow. */
	static Set<Long> following(Store store, long me) {
		Set<Long> writers = new LinkedHashSet<Long>();
		writers.add(me);
		for (JSONObject f : store.table("follows").find(f -> f.getLongValue("uid") == me)) {
			writers.add(f.getLongValue("focusUid"));
		}
		return writers;
	}

	/**
	 * Stores a feed from the request: text and pictures (pids of photos the writer uploaded) as
	 * the feed's cType says; a feed without text and pictures is refused.
	 */
	static JSONObject post(Store store, Req req, long me, int objType, String objId) {
		int cType = (int) req.num("cType", 0);
		String content = req.get("content", "").trim();
		if (content.length() > MAX_TEXT) {
			throw new ApiError(ApiError.MISS_PARAM, "content too long");
		}
		JSONArray pids = new JSONArray();
		for (String p : req.get("pics", "").split("[,|]")) {
			if (p.trim().matches("\\d+")) {
				long pid = Long.parseLong(p.trim());
				JSONObject photo = store.table("photos").get(pid);
				if (photo == null || photo.getLongValue("uid") != me) {
					throw new ApiError(ApiError.NO_PHOTO, "photo " + pid);
				}
				pids.add(pid);
			}
		}
		String url = req.get("url", "");
		if (content.length() == 0 && pids.isEmpty() && url.length() == 0) {
			throw new ApiError(EMPTY_FEED, "empty feed");
		}
		if (cType == 1 && pids.isEmpty()) {
			throw new ApiError(ApiError.MISS_PARAM, "pictures missing");
		}
		if ((cType == 2 || cType == 3) && url.length() == 0) {
			throw new ApiError(ApiError.MISS_PARAM, "url missing");
		}
		JSONObject feed = new JSONObject();
		feed.put("objType", objType);
		feed.put("objId", objId);
		feed.put("uid", me);
		feed.put("cType", cType);
		feed.put("content", content);
		feed.put("pids", pids);
		feed.put("url", url);
		feed.put("thumbPid", req.get("thumbPid", ""));
		feed.put("title", req.get("title", ""));
		feed.put("status", 1);
		feed.put("ctime", Store.now());
		store.table("feeds").put(feed);
		feed.put("fid", String.valueOf(feed.getLongValue("id")));
		return feed;
	}

	/** Deletes a shown feed of objType (and objId when given) written by me. */
	static void delete(Store store, long me, long fid, int objType, String objId) {
		JSONObject feed = store.table("feeds").get(fid);
		if (feed == null || feed.getIntValue("status") != 1 || feed.getIntValue("objType") != objType
				|| (objId != null && objId.length() > 0 && !objId.equals(feed.getString("objId")))) {
			throw new ApiError(NO_FEED_RIGHT, "no feed " + fid);
		}
		if (feed.getLongValue("uid") != me) {
			throw new ApiError(NO_FEED_RIGHT, "not the writer of " + fid);
		}
		feed.put("status", 0);
	}

	/** The shown feeds that match, newest first, paged by beforeFid/afterFid and start/pageNum. */
	static JSONObject list(Store store, Req req, Predicate<JSONObject> which, long start) {
		long before = req.num("beforeFid", 0);
		long after = req.num("afterFid", 0);
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject f : store.table("feeds").find(f -> f.getIntValue("status") == 1 && which.test(f))) {
			long fid = f.getLongValue("id");
			if ((before <= 0 || fid < before) && (after <= 0 || fid > after)) {
				rows.add(0, f);
			}
		}
		JSONArray list = new JSONArray();
		for (JSONObject f : Views.page(rows, before > 0 ? 0 : start, req.num("pageNum", 0))) {
			list.add(view(store, f));
		}
		JSONObject out = Views.out("list", list);
		out.put("total", rows.size());
		return out;
	}

	/** A feed as DynamicBean reads it. */
	static JSONObject view(Store store, JSONObject f) {
		JSONObject v = new JSONObject();
		String fid = String.valueOf(f.getLongValue("id"));
		v.put("fid", fid);
		v.put("objType", f.getIntValue("objType"));
		v.put("objId", f.getString("objId"));
		v.put("cType", f.getIntValue("cType"));
		v.put("content", f.getString("content"));
		JSONArray pics = new JSONArray();
		for (Object p : f.getJSONArray("pids")) {
			long pid = ((Number) p).longValue();
			JSONObject img = Views.img(store, pid);
			if (!img.isEmpty()) {
				img.put("pid", pid);
				pics.add(img);
			}
		}
		v.put("pics", pics.isEmpty() ? "" : pics.toJSONString());
		v.put("url", f.getString("url"));
		v.put("thumbPid", f.getString("thumbPid"));
		v.put("title", f.getString("title"));
		v.put("status", f.getIntValue("status"));
		v.put("uid", String.valueOf(f.getLongValue("uid")));
		v.put("ctime", f.getString("ctime"));
		JSONObject writer = store.table("users").get(f.getLongValue("uid"));
		if (writer != null) {
			v.put("uinfo", Views.uinfo(store, writer, false));
		}
		int objType = f.getIntValue("objType");
		int cnum = store.table("comments").find(c -> c.getIntValue("objType") == objType
				&& fid.equals(c.getString("objId")) && c.getIntValue("del") == 0).size();
		v.put("cnum", cnum);
		v.put("total", String.valueOf(cnum));
		return v;
	}
}
