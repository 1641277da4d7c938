/*
 * Stand-in for the app's server (tv.vellator.heiba): its discovery (nearby) paths.
 */
package heibastub;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Nearby people and clubs, and the user's filter for nearby people.
 * <p>
 * DISCOVERY_NEARBYLIST (through {@link Nearby}; lat, lon as the app sends them, already turned
 * from the map's coordinates by gcj_decrypt; start, pageNum) lists, nearest first from the point,
 * each row {type, distance (m), mtime, address, data}: type 0 the users with a position (the user
 * row's "location", see {@link #report}), the asking user's filter applied and "roles" narrowing
 * to those roles, with my relation to each in relationInfos; type 3 the clubs (data as {@link ClubApi#data}). Type 1,
 * the groups, is GroupApi's. A position the seed gives counts as reported at the server's start.
 * <p>
 * DISCOVERY_FILTERINFO / FILTERSET read and write the filter (fitluser/Filter) in the user row's
 * "filter"; a user who never set one gets "any" (gender 2, every other choice 0); FILTERSET with
 * no parameters resets it. The filter keeps the users of those roles, VIPs only, that gender,
 * active within rtime days, of that age range, sign, least level and height range.
 */
class DiscoveryApi implements Area {

	/** The lower and upper ages of the filter's age choices (NearbyFiltFragment.AGE). */
	private static final int[][] AGES = { null, { 18, 22 }, { 23, 26 }, { 27, 35 }, { 35, 200 } };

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

	/** The user's filter, every field present. */
	static JSONObject filter(JSONObject user) {
		JSONObject filter = defaultFilter();
		if (user.getJSONObject("filter") != null) {
			filter.putAll(user.getJSONObject("filter"));
		}
		return filter;
	}

	@Override
	public void register(Http http) {
		Store store = http.server().store;

		http.route("/discovery/filterinfo/", req -> {
			return Views.out("filter", filter(store.user(req.uid())));
		});

		// DISCOVERY_FILTERSET: roles "1,3", vip, gender, rtime, age, constellation, credit,
		// vellatorLevel, height; none of them resets the filter
		http.route("/discovery/filterset/", req -> {
			JSONObject user = store.user(req.uid());
			JSONObject f = defaultFilter();
			JSONArray roles = new JSONArray();
			for (String r : req.get("roles", "").split(",")) {
				if (r.trim().length() > 0) {
					try {
						roles.add(Integer.parseInt(r.trim()));
					} catch (NumberFormatException e) {
						throw new ApiError(10179, "bad role " + r);
					}
				}
			}
			f.put("roles", roles);
			for (String k : new String[] { "vip", "gender", "rtime", "age", "constellation", "credit", "vellatorLevel" }) {
				if (req.has(k)) {
					f.put(k, (int) req.num(k, f.getIntValue(k)));
				}
			}
			f.put("height", req.get("height", ""));
			user.put("filter", f);
			return null;
		});

		// DISCOVERY_NEARBYLIST type 0: lat, lon, roles, start, pageNum -> the users with a position,
		// nearest first, and my relation to each
		Nearby.type(http, 0, req -> {
			long me = req.uid();
			double[] at = at(req);
			Set<Integer> roles = new HashSet<Integer>();
			for (String r : req.get("roles", "").split(",")) {
				if (r.trim().matches("\\d+")) {
					roles.add(Integer.parseInt(r.trim()));
				}
			}
			JSONObject filter = filter(store.user(me));
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject u : store.table("users").all()) {
				JSONObject loc = u.getJSONObject("location");
				double[] p = point(loc);
				if (p == null || (u.getLongValue("uid") != me && (!hasRole(u, roles) || !matches(store, u, filter)))) {
					continue;
				}
				JSONObject data = new JSONObject();
				data.put("uid", u.getLongValue("uid"));
				data.put("uinfo", Views.uinfo(store, u, false));
				JSONObject row = row(0, at, p, loc, data);
				row.put("mtime", mtime(store, loc));
				rows.add(row);
			}
			JSONArray list = nearest(rows, req);
			JSONArray relations = new JSONArray();
			for (Object o : list) {
				long uid = ((JSONObject) o).getJSONObject("data").getLongValue("uid");
				relations.add(PeopleApi.relationInfo(store, me, uid));
			}
			JSONObject out = new JSONObject();
			out.put("list", list);
			out.put("relationInfos", relations);
			return out;
		});

		// DISCOVERY_NEARBYLIST type 3: lat, lon, start, pageNum -> the clubs, nearest first
		Nearby.type(http, 3, req -> {
			long me = req.uid();
			double[] at = at(req);
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject c : store.table("clubs").all()) {
				double[] p = point(c.getJSONObject("location"));
				if (p != null && c.getIntValue("status") == 1) {
					rows.add(row(3, at, p, c.getJSONObject("location"), ClubApi.data(store, c, me)));
				}
			}
			return Views.out("list", nearest(rows, req));
		});
	}

	/** The point {lat, lon} of the request; 10002 when it has none. */
	static double[] at(Req req) {
		double[] at = { req.dbl("lat", Double.NaN), req.dbl("lon", Double.NaN) };
		if (Double.isNaN(at[0]) || Double.isNaN(at[1])) {
			throw new ApiError(ApiError.MISS_PARAM, "lat/lon");
		}
		return at;
	}

	/** The page asked for of the rows, nearest first. */
	private static JSONArray nearest(List<JSONObject> rows, Req req) {
		rows.sort(Comparator.comparingLong(r -> r.getLongValue("distance")));
		JSONArray list = new JSONArray();
		list.addAll(Views.page(rows, req, 20));
		return list;
	}

	/**
	 * Keeps where a user reports he is (DISCOVERY_REPORTGEO, and the nearby feeds and counts) as
	 * the user row's "location" {lat, lon, alt, address, mtime}, the one place every area reads;
	 * a report without an address keeps the last one.
	 */
	static void report(JSONObject user, String lat, String lon, String alt, String address) {
		JSONObject loc = user.getJSONObject("location") == null ? new JSONObject() : user.getJSONObject("location");
		loc.put("lat", lat);
		loc.put("lon", lon);
		loc.put("alt", alt == null ? "0" : alt);
		if (address != null) {
			loc.put("address", address);
		}
		loc.put("mtime", Store.now());
		user.put("location", loc);
	}

	private static JSONObject row(int type, double[] at, double[] p, JSONObject location, JSONObject data) {
		JSONObject row = new JSONObject();
		row.put("type", type);
		row.put("distance", Math.round(MapApi.distance(at, p)));
		row.put("address", location.getString("address") == null ? "" : location.getString("address"));
		row.put("data", data);
		return row;
	}

	/** {lat, lon} of a stored location, or null. */
	static double[] point(JSONObject location) {
		if (location == null) {
			return null;
		}
		try {
			return new double[] { Double.parseDouble(location.getString("lat")),
					Double.parseDouble(location.getString("lon")) };
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** When the position was reported; a seed position counts as reported at the server's start. */
	static String mtime(Store store, JSONObject location) {
		String t = location.getString("mtime");
		return t == null ? store.started : t;
	}

	private static boolean hasRole(JSONObject user, Set<Integer> roles) {
		if (roles.isEmpty()) {
			return true;
		}
		JSONArray own = user.getJSONArray("roles");
		if (own != null) {
			for (Object r : own) {
				if (roles.contains(Integer.valueOf(String.valueOf(r)))) {
					return true;
				}
			}
		}
		return false;
	}

	/** Whether the user passes the filter's choices. */
	private static boolean matches(Store store, JSONObject user, JSONObject f) {
		Set<Integer> roles = new HashSet<Integer>();
		for (Object r : f.getJSONArray("roles")) {
			roles.add(Integer.valueOf(String.valueOf(r)));
		}
		if (!hasRole(user, roles)) {
			return false;
		}
		if (f.getIntValue("vip") == 1 && user.getIntValue("vip") == 0) {
			return false;
		}
		int gender = f.getIntValue("gender");
		if (gender != 2 && user.getIntValue("gender") != gender) {
			return false;
		}
		int days = f.getIntValue("rtime");
		if (days > 0 && ageMillis(mtime(store, user.getJSONObject("location"))) > days * 24L * 3600 * 1000) {
			return false;
		}
		int age = f.getIntValue("age");
		if (age > 0 && age < AGES.length) {
			int years = years(user.getString("birthday"));
			if (years < AGES[age][0] || years > AGES[age][1]) {
				return false;
			}
		}
		int level = f.getIntValue("vellatorLevel");
		if (level > 0 && user.getIntValue("vellatorLevel") < level) {
			return false;
		}
		int sign = f.getIntValue("constellation");
		if (sign > 0 && constellation(user.getString("birthday")) != sign) {
			return false;
		}
		String height = f.getString("height");
		if (height != null && height.length() > 0 && !"不限".equals(height)) {
			JSONObject more = user.getJSONObject("more");
			int h = 0;
			try {
				h = more == null ? 0 : Integer.parseInt(more.getString("height").trim());
			} catch (RuntimeException e) {
				h = 0;
			}
			int lo = 0;
			int hi = Integer.MAX_VALUE;
			if (height.endsWith("以下")) {
				hi = Integer.parseInt(height.replace("以下", ""));
			} else if (height.endsWith("以上")) {
				lo = Integer.parseInt(height.replace("以上", "")) + 1;
			} else if (height.contains("-")) {
				lo = Integer.parseInt(height.split("-")[0]);
				hi = Integer.parseInt(height.split("-")[1]);
			}
			if (h < lo || h > hi) {
				return false;
			}
		}
		return true;
	}

	private static long ageMillis(String time) {
		long t = Store.millis(time);
		return t < 0 ? Long.MAX_VALUE : System.currentTimeMillis() - t;
	}

	private static int years(String birthday) {
		Calendar b = birth(birthday);
		if (b == null) {
			return -1;
		}
		Calendar now = Calendar.getInstance();
		int y = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
		if (now.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR)) {
			y--;
		}
		return y;
	}

	/** The sign of a birthday as the filter numbers them: 1 水瓶座 (Jan 20 - Feb 18) ... 12 摩羯座; 0 unknown. */
	private static int constellation(String birthday) {
		Calendar b = birth(birthday);
		if (b == null) {
			return 0;
		}
		int md = (b.get(Calendar.MONTH) + 1) * 100 + b.get(Calendar.DAY_OF_MONTH);
		int[] starts = { 120, 219, 321, 420, 521, 622, 723, 823, 923, 1024, 1123, 1222 };
		for (int i = starts.length - 1; i >= 0; i--) {
			if (md >= starts[i]) {
				return i + 1;
			}
		}
		return 12;
	}

	private static Calendar birth(String birthday) {
		if (birthday == null) {
			return null;
		}
		try {
			Date d = new SimpleDateFormat("yyyy-MM-dd").parse(birthday);
			Calendar c = Calendar.getInstance();
			c.setTime(d);
			return c;
		} catch (ParseException e) {
			return null;
		}
	}
}
