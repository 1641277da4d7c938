/*
 * Turns the first entry of a Geo list into a short line of text: a reworked distance, a relative
 * time, or both joined by " | ". getDistanceTimeStr does the work and calls getDiatance to rewrite
 * the raw distance string. isSameAddress separately checks a list of LocationDetail entries for a
 * matching name.
 */
package tv.vellator.heiba.util_apix;

import zaltavia.business.BuIMHelper;
import zaltavia.datetime.TimeTransHelper;

import android.text.TextUtils;

import java.util.ArrayList;

import tv.vellator.heiba.protocol.clazz.aaclaz.Geo;
import tv.vellator.heiba.protocol.clazz.aaclaz.GeoInfo;
import tv.vellator.heiba.protocol.clazz.group.LocationDetail;

public class Util_Geo {

	/**
	 * Returns "" when geo or its list is null or empty, and only entry 0 is read. For example,
	 * "500m" plus a displayable time gives "500m | <time>", while a missing distance gives just
	 * the time.
	 */
	public static String getDistanceTimeStr(Geo geo) {
		String distanceTimeStr = "";

		if (geo != null && geo.getList() != null && geo.getList().size() > 0) {
			StringBuilder sBuilder = new StringBuilder();

			String distance = getDiatance(geo);
			String time = geo.getList().get(0).getMtime();
			long times = 0;
			// A parse failure leaves times at 0, so the time part is dropped. The parsed value is
			// divided by 1000 before it goes to getDisplayTime.
			try {
				times = TimeTransHelper.stringToLong(time, "yyyy-MM-dd HH:mm:ss");
			} catch (Exception e) {
				e.printStackTrace();
			}
			String displayTime = null;
			if (times > 0) {
				displayTime = BuIMHelper.getDisplayTime(times / 1000);
			}
			if (!TextUtils.isEmpty(distance)) {
				sBuilder.append(distance);
				if (!TextUtils.isEmpty(displayTime)) {
					sBuilder.append(" | ");
				}
			}
			if (!TextUtils.isEmpty(displayTime)) {
				sBuilder.append(displayTime);
			}
			distanceTimeStr = sBuilder.toString();
		}

		return distanceTimeStr;
	}

	/**
	 * The "km" check runs first because such strings also end in "m". Under 2 km: "1.234km" gives
	 * "1234.0m", since a rounded double is concatenated, and "0.005km" gives "<10m". Over 2000 m,
	 * the value is cut, not rounded, to one decimal: "2567m" gives "2.567km", then "2.5km". Under
	 * 10 m gives "<10m", and other values pass through unchanged.
	 */
	private static String getDiatance(Geo geo) {
		String distance = geo.getList().get(0).getPdistance();
		if (distance == null) {
			distance = null;
		} else if (distance.endsWith("km")) {
			double dis = Double.valueOf(distance.substring(0, distance.length() - 2));
			System.out.println(dis);
			if (dis < (double) 2) {
				if (dis <= 0.01) {
					distance = "<10m";
				} else {
					distance = ((double) Math.round(dis * 1000)) + "m";
				}
			}
		} else if (distance.endsWith("m")) {
			double dis = Double.valueOf(distance.substring(0, distance.length() - 1));
			if (dis > (double) 2000) {
				distance = String.valueOf(dis / 1000) + "km";
				int index = distance.indexOf(".");
				if (index > -1) {
					distance = distance.substring(0, index + 2) + "km";
				}
			} else if (dis < (double) 10) {
				distance = "<10m";
			}
		}

		return distance;
	}

	/**
	 * True if any entry with a non-null location has the same name as locationDetail. Entries
	 * match by name only, and a null or empty list gives false.
	 */
	public static boolean isSameAddress(ArrayList<LocationDetail> list, LocationDetail locationDetail) {

		if (list == null || list.isEmpty()) {
			return false;
		}
		if (locationDetail == null || locationDetail.getLocation() == null) {
			return false;
		}
		for (int i = 0; i < list.size(); i++) {
			LocationDetail locationDetail2 = list.get(i);
			if (locationDetail2 == null || locationDetail2.getLocation() == null) {
				continue;
			}
			if (locationDetail.getName().equals(locationDetail2.getName())) {
				return true;
			}
		}
		return false;
	}

}
