/*
 * Null-safe accessors that turn a GroupInfo into display values: thumbnail URL, name, id string,
 * "Lv n" label, address name and a "members/max" string. Missing data gives null for strings, and
 * -1 for counts and level.
 */
package tv.vellator.heiba.util_apix;

import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.GroupInfo;
import tv.vellator.heiba.protocol.clazz.photologoadd.IconImg;

public class Util_GroupDetail {

	public static String getThumb(GroupInfo detail) {
		if (detail != null) {
			IconImg logo = detail.getIconImg();
			if (logo != null) {
				return logo.getThumb();
			}
		}
		return null;
	}

	public static String getName(GroupInfo detail) {
		if (detail != null) {
			return detail.getName();
		}
		return null;
	}

	public static String getGid(GroupInfo detail) {
		if (detail != null) {
			return detail.getGid() != null ? detail.getGid().toString() : null;
		}
		return null;
	}

	/**
	 * A null detail gives "". Otherwise, for example, level 3 gives "Lv 3".
	 */
	public static String getGroupLevel(GroupInfo detail) {
		StringBuilder groupLevel = new StringBuilder();
		if (detail != null) {
			int level = detail.getLevel();
			groupLevel.append("Lv ").append(level);
		}
		
		return groupLevel.toString();
	}

	public static String getAddress(GroupInfo detail) {		
		if (detail != null && detail.getLocation() != null
				&& detail.getLocation().getAddressObj() != null) {
			return detail.getLocation().getAddressObj().getName();
		}
		return null;

	}

	/**
	 * For example, 12 of 50 gives "12/50". Missing counts show as -1, so a null detail gives
	 * "-1/-1".
	 */
	public static String getMemberString(GroupInfo detail) {
		int memberNum=getMemberNum(detail);
		int memberMaxNum=getMemberNumMax(detail);
		return memberNum+"/"+memberMaxNum;
	}

	public static int getMemberNum(GroupInfo detail) {
		
		if (detail != null && detail.getMemberNum() != null) {
			return detail.getMemberNum();
		}
		return -1;

	}

	public static int getMemberNumMax(GroupInfo detail) {
		
		if (detail != null && detail.getMemberNumMax() != null) {
			return detail.getMemberNumMax();
		}
		return -1;
	}

	/**
	 * Returns -1 for a null detail, whereas Util_GroupInfo.getLevel gives 1.
	 */
	public static int getLevel(GroupInfo detail) {
		
		if (detail != null) {
			return detail.getLevel();
		}
		return -1;
	}
}
