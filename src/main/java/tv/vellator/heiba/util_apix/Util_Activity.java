/*
 * Null-safe accessors that turn an activity detail into display values: distance, thumbnail,
 * title, times, address and status. Each returns a default when the detail or a nested field is
 * missing. Distance follows the same path as for clubs: the device's last position is converted
 * with Converter.gcj_decrypt and measured against the activity's stored location. getDistanceRes
 * formats that integer through BuHelper.
 */
package tv.vellator.heiba.util_apix;

import zaltavia.business.BuHelper;
import zaltavia.gps.GpsHelper;

import java.util.Map;

import tv.vellator.heiba.protocol.clazz.activity.ActivityDetaile;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.Location;
import tv.vellator.heiba.ui.activity.buactivity.account.MyLocationUtil;
import tv.vellator.heiba.util.Converter;

public class Util_Activity {

	public static String getDistanceRes(ActivityDetaile activityDetaile) {
		String res = "";
		if (activityDetaile != null) {
			// A null detail gives "" instead of a formatted zero distance.
			res = BuHelper.paramedDistance(getDistance(activityDetaile));
		}
		return res;
	}

	public static int getDistance(ActivityDetaile activityDetaile) {
		int res = 0;
		/**
		 * 显示距离
		 */
		if (activityDetaile != null) {
			Location location = activityDetaile.getLocation();
			/*
			 * 自己的位置
			 */
			Location myLatLng = MyLocationUtil.getInstance()
					.getRealLastLocation();
			// If either position is missing the result stays 0.
			if (location != null && myLatLng != null) {
				Double latD = Double.valueOf(myLatLng.getLat());
				Double lonD = Double.valueOf(myLatLng.getLon());

				Map<String, Double> resMap = Converter.gcj_decrypt(latD, lonD);
				Double latRes2 = resMap.get("lat");
				Double lonRes2 = resMap.get("lon");
				// The cast truncates the distance to a whole number.
				res = (int) GpsHelper.distVincenty(
						Double.valueOf(location.getLat()),
						Double.valueOf(location.getLon()),
						latRes2, lonRes2);
			}
		}
		return res;
	}

	public static String getThumb(ActivityDetaile activityDetaile) {
		String res = null;
		// Null when the detail or its logo is missing, unlike the text getters below, which
		// default to "".
		if (activityDetaile != null && activityDetaile.getLogo() != null) {
			res = activityDetaile.getLogo().getThumb();
		}
		return res;
	}

	public static String getTitle(ActivityDetaile activityDetaile) {
		String res = "";
		if (activityDetaile != null) {
			res = activityDetaile.getTitle();
		}
		return res;
	}
	
	public static String getCtime(ActivityDetaile activityDetaile) {
		String res = "";
		if (activityDetaile != null) {
			res = activityDetaile.getCtime();
		}
		return res;
	}
	
	public static String getBeginTime(ActivityDetaile activityDetaile) {
		String res = "";
		if (activityDetaile != null) res = activityDetaile.getBeginTime();
		return res;
	}
	
	public static String getAddress (ActivityDetaile activityDetaile) {
		String res = "";
		if (activityDetaile != null && activityDetaile.getLocation() != null 
				&& activityDetaile.getLocation().getAddressObj() != null) {
			// Uses only the address name and does not fall back to the detail text.
			res = activityDetaile.getLocation().getAddressObj().getName();
		}
		return res;
	}

	public static int getStatus(ActivityDetaile activityDetaile) {
		int res = -1;
		// Returns -1 when the detail or its status is null; the boxed status is unboxed only after
		// the null check.
		if (activityDetaile!=null && activityDetaile.getStatus()!=null) {
			res = activityDetaile.getStatus();
		}
		return res;
	}
	
	public static String getEndTime(ActivityDetaile activityDetaile) {
		String res = null;
		if (activityDetaile!=null) {
			res = activityDetaile.getEndTime();
		}
		return res;
	}
}
