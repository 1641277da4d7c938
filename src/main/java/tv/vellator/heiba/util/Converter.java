package tv.vellator.heiba.util;

import com.amap.api.maps.model.LatLng;

import java.util.HashMap;
import java.util.Map;

/**
 * Converts coordinates between WGS-84 (GPS, what the server stores) and GCJ-02 (what the map
 * shows in mainland China). Points outside China are the same in both and pass unchanged.
 */
public class Converter {

	private static final double PI = Math.PI;
	/** Semi-major axis of the Krasovsky 1940 ellipsoid the offset is computed on. */
	private static final double A = 6378245.0;
	/** Its first eccentricity squared. */
	private static final double EE = 0.00669342162296594323;

	/**
	 * WGS-84 to GCJ-02, as a map position.
	 */
	public static LatLng gcj_encrypt(double wgsLat, double wgsLon) {
		double[] d = delta(wgsLat, wgsLon);
		return new LatLng(wgsLat + d[0], wgsLon + d[1]);
	}

	/**
	 * GCJ-02 to WGS-84, returned under the keys "lat" and "lon". The inverse is approximate (the
	 * offset taken at the GCJ point itself), within a few metres.
	 */
	public static Map<String, Double> gcj_decrypt(double gcjLat, double gcjLon) {
		double[] d = delta(gcjLat, gcjLon);
		Map<String, Double> map = new HashMap<String, Double>();
		map.put("lat", gcjLat - d[0]);
		map.put("lon", gcjLon - d[1]);
		return map;
	}

	/**
	 * The GCJ-02 offset {dLat, dLon} in degrees at a point; {0, 0} outside China.
	 */
	private static double[] delta(double lat, double lon) {
		if (outOfChina(lat, lon)) {
			return new double[] { 0, 0 };
		}
		double dLat = transformLat(lon - 105.0, lat - 35.0);
		double dLon = transformLon(lon - 105.0, lat - 35.0);
		double radLat = lat / 180.0 * PI;
		double magic = Math.sin(radLat);
		magic = 1 - EE * magic * magic;
		double sqrtMagic = Math.sqrt(magic);
		dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
		dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
		return new double[] { dLat, dLon };
	}

	private static boolean outOfChina(double lat, double lon) {
		return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
	}

	private static double transformLat(double x, double y) {
		double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
		ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
		return ret;
	}

	private static double transformLon(double x, double y) {
		double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
		ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
		return ret;
	}
}
