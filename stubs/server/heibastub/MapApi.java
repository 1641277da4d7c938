/*
 * Stand-in for the app's server (tv.vellator.heiba), here standing in for the AMap (map) REST
 * service: place search and reverse geocoding.
 */
package heibastub;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The map service's REST paths that the app (EnumTasks.LOCATION_SEARCH_TEXT/AROUND, through
 * heiba.server) and the AMap SDK stand-in (stubs/sdk, com.amap.api.services) call:
 * {@code /v3/place/text} (keywords, types, city, citylimit, offset, page),
 * {@code /v3/place/around} (location "lng,lat", radius, keywords, types, offset, page) and
 * {@code /v3/geocode/regeo} (location, radius), answered in the service's shape ({"status":"1",
 * "count", "pois":[{id, name, type, typecode, address, tel, location, distance, ...}]}) from
 * {@code pois.json} beside this file: its "pois" and its "regions" (the districts for addresses).
 */
class MapApi implements Area {

	private JSONObject data;

	@Override
	public void register(Http http) {
		HeibaServer server = http.server();

		// Every path here answers without looking at a key parameter, unlike the AMap web service,
		// which refuses a request that carries no valid key.
		http.route("/v3/place/text", req -> {
			List<JSONObject> hits = new ArrayList<JSONObject>();
			String city = req.get("city", "");
			boolean cityLimit = "true".equalsIgnoreCase(req.get("citylimit", ""));
			for (JSONObject poi : pois(server)) {
				if (matches(poi, req.get("keywords", ""), req.get("types", ""))
						&& (!cityLimit || city.length() == 0 || inCity(poi, city))) {
					hits.add(poi.clone());
				}
			}
			return answer(hits, req);
		});

		http.route("/v3/place/around", req -> {
			double[] at = point(req.get("location"));
			if (at == null) {
				return failure("INVALID_PARAMS", "20000");
			}
			long radius = Math.min(50000, req.num("radius", 3000));
			List<JSONObject> hits = new ArrayList<JSONObject>();
			for (JSONObject poi : pois(server)) {
				double[] p = point(poi.getString("location"));
				if (p == null || !matches(poi, req.get("keywords", ""), req.get("types", ""))) {
					continue;
				}
				long d = Math.round(distance(at, p));
				if (d <= radius) {
					JSONObject hit = poi.clone();
					hit.put("distance", String.valueOf(d));
					hits.add(hit);
				}
			}
			hits.sort(Comparator.comparingLong(h -> Long.parseLong(h.getString("distance"))));
			return answer(hits, req);
		});

		http.route("/v3/geocode/regeo", req -> {
			double[] at = point(req.get("location"));
			if (at == null) {
				return failure("INVALID_PARAMS", "20000");
			}
			long radius = Math.min(3000, req.num("radius", 1000));
			JSONObject region = nearest(regions(server), at);
			JSONObject poi = nearest(pois(server), at);
			boolean near = poi != null && distance(at, point(poi.getString("location"))) <= radius;
			JSONObject component = new JSONObject();
			StringBuilder address = new StringBuilder();
			for (String k : new String[] { "country", "province", "city", "district", "township" }) {
				String v = region == null ? null : region.getString(k);
				component.put(k, v == null ? new JSONArray() : v);
				// a city that is also the province (上海市) is written once
				if (v != null && !"country".equals(k) && !("city".equals(k) && v.equals(region.getString("province")))) {
					address.append(v);
				}
			}
			component.put("citycode", region == null ? "" : region.getString("citycode"));
			component.put("adcode", region == null ? "" : region.getString("adcode"));
			JSONObject building = new JSONObject();
			JSONObject neighborhood = new JSONObject();
			if (near) {
				building.put("name", poi.getString("name"));
				building.put("type", poi.getString("type"));
				neighborhood.put("name", poi.getString("address"));
				neighborhood.put("type", poi.getString("type"));
				address.append(poi.getString("address")).append(poi.getString("name"));
			} else {
				building.put("name", new JSONArray());
				building.put("type", new JSONArray());
				neighborhood.put("name", new JSONArray());
				neighborhood.put("type", new JSONArray());
			}
			component.put("building", building);
			component.put("neighborhood", neighborhood);
			JSONObject regeocode = new JSONObject();
			regeocode.put("formatted_address", address.toString());
			regeocode.put("addressComponent", component);
			JSONObject out = ok();
			out.put("regeocode", regeocode);
			return json(out);
		});
	}

	private synchronized JSONObject data(HeibaServer server) throws IOException {
		if (data == null) {
			data = server.readData("pois.json");
		}
		return data;
	}

	private List<JSONObject> pois(HeibaServer server) throws IOException {
		return list(data(server).getJSONArray("pois"));
	}

	private List<JSONObject> regions(HeibaServer server) throws IOException {
		return list(data(server).getJSONArray("regions"));
	}

	private static List<JSONObject> list(JSONArray a) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		if (a != null) {
			for (int i = 0; i < a.size(); i++) {
				out.add(a.getJSONObject(i));
			}
		}
		return out;
	}

	/** Every keyword ("|" or space between them) is in the name, address or type; a type matches. */
	private static boolean matches(JSONObject poi, String keywords, String types) {
		String hay = (poi.getString("name") + " " + poi.getString("address") + " " + poi.getString("type"))
				.toLowerCase(Locale.ROOT);
		boolean kw = false;
		boolean anyKw = false;
		for (String k : keywords.split("[|\\s]+")) {
			if (k.length() == 0) {
				continue;
			}
			anyKw = true;
			if (hay.contains(k.toLowerCase(Locale.ROOT))) {
				kw = true;
			}
		}
		if (anyKw && !kw) {
			return false;
		}
		boolean anyType = false;
		for (String t : types.split("\\|")) {
			if (t.length() == 0) {
				continue;
			}
			anyType = true;
			if (t.equals(poi.getString("typecode")) || poi.getString("type").contains(t)) {
				return true;
			}
		}
		return !anyType;
	}

	private static boolean inCity(JSONObject poi, String city) {
		return city.equals(poi.getString("cityname")) || city.equals(poi.getString("citycode"))
				|| city.equals(poi.getString("adcode")) || (poi.getString("cityname") != null
						&& poi.getString("cityname").startsWith(city));
	}

	private static Object answer(List<JSONObject> hits, Req req) {
		long offset = Math.max(1, Math.min(25, req.num("offset", 20)));
		long page = Math.max(1, req.num("page", 1));
		JSONArray pois = new JSONArray();
		pois.addAll(Views.page(hits, (page - 1) * offset, offset));
		JSONObject out = ok();
		out.put("count", String.valueOf(hits.size()));
		out.put("pois", pois);
		return json(out);
	}

	private static JSONObject ok() {
		JSONObject out = new JSONObject();
		out.put("status", "1");
		out.put("info", "OK");
		out.put("infocode", "10000");
		return out;
	}

	private static Reply failure(String info, String code) {
		JSONObject out = new JSONObject();
		out.put("status", "0");
		out.put("info", info);
		out.put("infocode", code);
		return json(out);
	}

	/** The service's own JSON, without the app server's error_code. */
	private static Reply json(JSONObject out) {
		return Reply.bytes("application/json; charset=utf-8", JSON.toJSONString(out).getBytes(StandardCharsets.UTF_8));
	}

	private static JSONObject nearest(List<JSONObject> places, double[] at) {
		JSONObject best = null;
		double bestD = Double.MAX_VALUE;
		for (JSONObject p : places) {
			double[] q = point(p.getString("location"));
			if (q != null && distance(at, q) < bestD) {
				bestD = distance(at, q);
				best = p;
			}
		}
		return best;
	}

	/** "lng,lat" as {lat, lng}, or null. */
	static double[] point(String lngLat) {
		if (lngLat == null) {
			return null;
		}
		String[] p = lngLat.split(",");
		if (p.length != 2) {
			return null;
		}
		try {
			return new double[] { Double.parseDouble(p[1].trim()), Double.parseDouble(p[0].trim()) };
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** Metres between two {lat, lng} points. */
	static double distance(double[] a, double[] b) {
		double r = 6371000;
		double dLat = Math.toRadians(b[0] - a[0]);
		double dLng = Math.toRadians(b[1] - a[1]);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a[0]))
				* Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
	}
}
