/*
 * Static helpers that turn a nearby-club list entry into display values for the nearby club list:
 * text, counts, image link, score, address and coordinates. Each method reads the entry's nested
 * data object and returns a default (0, null or "") when that object or a deeper part is missing,
 * so callers can bind views without their own null checks. The methods share no state and can be
 * called in any order. Distance text is built from the entry's own distance field through
 * BuHelper.
 */
package tv.vellator.heiba.ui.activity.buactivity.nearby;

import zaltavia.business.BuHelper;

import android.text.TextUtils;

import tv.vellator.heiba.protocol.clazz.discoverynearbylistclub.Data;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistclub.NearbyAbstractClub;

public class NearbyClubDataUtil {

	/**
	 * Falls back to 0 when the entry has no data object.
	 */
	public static int getMyRelation(NearbyAbstractClub nearbyAClub) {
		int myRelation = 0;
		Data data = nearbyAClub.getData();
		if (data != null) {
			myRelation = data.getMyrelation();
		}

		return myRelation;
	}

	/**
	 * Formats the raw distance from getDistance with BuHelper.paramedDistance and does no location
	 * lookup of its own.
	 */
	public static String getBuDistance(NearbyAbstractClub nearbyAClub) {

		int distance = getDistance(nearbyAClub);
		return BuHelper.paramedDistance(distance);

	}

	public static String getName(NearbyAbstractClub nearbyAClub) {
		String name = null;

		if (nearbyAClub.getData() != null) {
			name = nearbyAClub.getData().getName();
		}

		return name;
	}

	/**
	 * The fixed label prefix is always returned. A missing data object, creator or nick gives the
	 * label followed by an empty string, never null.
	 */
	public static String getCreatorName(NearbyAbstractClub nearbyAClub) {

		String name = null;

		if (nearbyAClub.getData() != null
				&& nearbyAClub.getData().getCreator() != null) {

			name = nearbyAClub.getData().getCreator().getNick();

		}

		return "经理：" + (name == null ? "" : name);

	}

	/**
	 * Returns an empty string when there is no data object. Otherwise it returns the member count,
	 * plus the role_3 count only when that list is non-empty; for example, 20 members and 3 role_3
	 * entries give the label, 20, a second label and 3.
	 */
	public static String getPeopleInfo(NearbyAbstractClub nearbyAClub) {

		StringBuffer info = new StringBuffer();

		if (nearbyAClub.getData() != null) {

			Data data = nearbyAClub.getData();

			info.append("会员 " + data.getMemberNum());

			if (data.getSpecial() != null
					&& data.getSpecial().getRole_3() != null
					&& !data.getSpecial().getRole_3().isEmpty()) {

				info.append(" 天使  " + data.getSpecial().getRole_3().size());

			} 

		}

		return info.toString();

	}

	/**
	 * Counts the role_3 list, the same count getPeopleInfo appends; gives 0 for any missing or
	 * empty level.
	 */
	public static int getAngleNum(NearbyAbstractClub nearbyAClub) {

		if (nearbyAClub.getData() != null) {

			Data data = nearbyAClub.getData();

			if (data.getSpecial() != null
					&& data.getSpecial().getRole_3() != null
					&& !data.getSpecial().getRole_3().isEmpty()) {

				return data.getSpecial().getRole_3().size();

			}
		}
		return 0;
	}

	/**
	 * Same pattern as getAngleNum, but counts the role_1 list.
	 */
	public static int getBabyNum(NearbyAbstractClub nearbyAClub) {

		if (nearbyAClub.getData() != null) {

			Data data = nearbyAClub.getData();

			if (data.getSpecial() != null
					&& data.getSpecial().getRole_1() != null
					&& !data.getSpecial().getRole_1().isEmpty()) {

				return data.getSpecial().getRole_1().size();

			}
		}
		return 0;
	}

	public static int getMemberNum(NearbyAbstractClub nearbyAClub) {
		int num = 0;
		if (nearbyAClub.getData() != null) {
			Data data = nearbyAClub.getData();
			num = data.getMemberNum();
		}

		return num;
	}

	/**
	 * Returns the entry's distance field unchanged; unlike the group helper, it does not recompute
	 * when the value is 0.
	 */
	public static int getDistance(NearbyAbstractClub nearbyAClub) {
		return nearbyAClub.getDistance();
	}

	public static String getThumb(NearbyAbstractClub groupAbs){
		String url = null;
		if (groupAbs.getData() != null && groupAbs.getData().getLogo() != null) {
			url = groupAbs.getData().getLogo().getThumb();
		}
		return url;
	}
	
	/**
	 * The score is cast to float and is 0 when there is no data object.
	 */
	public static float getScore(NearbyAbstractClub groupAbs){
		float score = 0;
		if (groupAbs.getData() != null) {
			score = (float) groupAbs.getData().getScore();
		}
		return score;
	}
	
	/**
	 * Prefers the address detail and falls back to the address object's name when detail is null
	 * or empty. The result stays "" when the entry, data, location or address object is missing.
	 */
	public static String getAddress(NearbyAbstractClub groupAbs) {
		String address = "";
		if (groupAbs != null && groupAbs.getData() != null
				&& groupAbs.getData().getLocation() != null
				&& groupAbs.getData().getLocation().getAddressObj() != null) {
			address = groupAbs.getData().getLocation().getAddressObj()
					.getDetail();
			if (TextUtils.isEmpty(address)) {
				address = groupAbs.getData().getLocation().getAddressObj()
						.getName();
			}
		}
		return address;
	}
	
	public static String getCreatorUid(NearbyAbstractClub nearbyAClub) {
		

		String uid = "";

		if (nearbyAClub.getData() != null
				&& nearbyAClub.getData().getCreator() != null) {

			uid = nearbyAClub.getData().getCreator().getUid();

		}

		return uid;

	}
	
	/**
	 * 俱乐部的纬度
	 * @param groupAbs
	 * @return
	 */
	public static String getClubLat(NearbyAbstractClub groupAbs) {
		// Returns "" unless data, location and the address object are all present, even though
		// only the location's latitude is read.
		String lat = "";
		if (groupAbs != null && groupAbs.getData() != null
				&& groupAbs.getData().getLocation() != null
				&& groupAbs.getData().getLocation().getAddressObj() != null) {
			
			lat = groupAbs.getData().getLocation().getLat();
			
		}
		return lat;
	}
	
	/**
	 * 俱乐部的经度
	 * @param groupAbs
	 * @return
	 */
	public static String getClubLog(NearbyAbstractClub groupAbs) {
		// Uses the same guard as getClubLat, but reads the longitude.
		String log = "";
		if (groupAbs != null && groupAbs.getData() != null
				&& groupAbs.getData().getLocation() != null
				&& groupAbs.getData().getLocation().getAddressObj() != null) {
			
			log = groupAbs.getData().getLocation().getLon();
			
		}
		return log;
	}
	
}
