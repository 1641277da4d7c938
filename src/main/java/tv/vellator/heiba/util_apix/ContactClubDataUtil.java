/*
 * Null-tolerant accessors that turn a club list entry into display values: relation, name, creator
 * label, member and role counts, logo thumbnail, score, address, coordinates and distance. Each
 * reads the entry's detail Data and returns a default (0, null or "") when the detail or a nested
 * object is missing. Only getAddress, getClubLat and getClubLog also accept a null entry; the
 * others dereference it directly. getDistance converts the device's last location with
 * Converter.gcj_decrypt before measuring it against the club's stored coordinates, and
 * getBuDistance formats that integer through BuHelper.
 */
package tv.vellator.heiba.util_apix;

import zaltavia.business.BuHelper;
import zaltavia.gps.GpsHelper;

import android.text.TextUtils;

import java.util.Map;

import tv.vellator.heiba.protocol.clazz.discoverycontactlistclub.ContactAbstractClub;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistclub.Data;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.Location;
import tv.vellator.heiba.ui.activity.buactivity.account.MyLocationUtil;
import tv.vellator.heiba.util.Converter;

public class ContactClubDataUtil {

	/**
	 * 获取该俱乐部与当前用户的关系
	 * @param nearbyAClub
	 * @return
	 */
	public static int getMyRelation (ContactAbstractClub nearbyAClub){
		// Returns 0 when the entry has no detail; the entry itself must be non-null.
		Data data = nearbyAClub.getDetail();
		int res = 0;
		if (data!=null) {
			res = data.getMyrelation();
		}
		return res;
	}
	
	/**
	 * 获取人可读的字符串距离
	 * @param nearbyAClub
	 * @return
	 */
	public static String getBuDistance(ContactAbstractClub nearbyAClub) {
		int realDistance = getDistance(nearbyAClub);
		return BuHelper.paramedDistance(realDistance);
	}

	public static String getName(ContactAbstractClub nearbyAClub) {
		String res = null;
		if (nearbyAClub.getDetail() != null) {
			res = nearbyAClub.getDetail().getName();
		}
		return res;
	}

	/**
	 * 经理
	 * 
	 * @param nearbyAClub
	 * @return
	 */
	public static String getCreatorName(ContactAbstractClub nearbyAClub) {
		String res = null;
		if (nearbyAClub.getDetail() != null
				&& nearbyAClub.getDetail().getCreator() != null) {
			res = nearbyAClub.getDetail().getCreator().getNick();
		}
		// The label prefix is always present, so a missing creator or nick yields just the label.
		return "经理：" + (res == null ? "" : res);
	}

	/**
	 * 会员信息
	 * 
	 * @param nearbyAClub
	 * @return
	 */
	public static String getPeopleInfo(ContactAbstractClub nearbyAClub) {
		StringBuffer buffer = new StringBuffer();
		if (nearbyAClub.getDetail() != null) {
			Data data = nearbyAClub.getDetail();
			// Example: memberNum 12 and a role_3 list of 3 gives "会员 12 天使  3". With no detail the
			// result is "".
			buffer.append("会员 " + data.getMemberNum());
			if (data.getSpecial() != null && data.getSpecial().getRole_3() != null
					&& !data.getSpecial().getRole_3().isEmpty()) {
				buffer.append(" 天使  " + data.getSpecial().getRole_3().size());
			}
		}
		return buffer.toString();
	}

	/**
	 * 获取天使人数
	 * 
	 * @param abstractClub
	 * @return
	 */
	public static int getAngleNum(ContactAbstractClub abstractClub) {
		int res = 0;
		if (abstractClub.getDetail() != null) {
			Data data = abstractClub.getDetail();
			if (data.getSpecial()!=null && data.getSpecial().getRole_3() != null
					&& !data.getSpecial().getRole_3().isEmpty()) {
				// The count is the size of the role_3 list, and 0 when it is null or empty.
				res = data.getSpecial().getRole_3().size();
			}
		}
		return res;
	}
	
	public static int getBabyNum(ContactAbstractClub abstractClub) {
		int res = 0;
		if (abstractClub.getDetail() != null) {
			Data data = abstractClub.getDetail();
			if (data.getSpecial() != null && data.getSpecial().getRole_1() != null
					&& !data.getSpecial().getRole_1().isEmpty()) {
				// Same counting rule as getAngleNum, but applied to the role_1 list.
				res = data.getSpecial().getRole_1().size();
			}
		}
		return res;
	}

	public static int getMemberNum(ContactAbstractClub abstractClub) {
		int res = 0;
		if (abstractClub.getDetail() != null) {
			Data data = abstractClub.getDetail();
			res = data.getMemberNum();
		}
		return res;
	}

	public static int getDistance(ContactAbstractClub nearbyAClub) {
		Data data = nearbyAClub.getDetail();
		int realDistance = 0;
		if (data != null) {
			Location location = data.getLocation();
			// If either position is unknown, the method returns 0, which looks the same as a zero
			// distance.
			Location myLatLng = MyLocationUtil.getInstance().getRealLastLocation();
			if (location != null && myLatLng != null) {
				Double latD = Double.valueOf(myLatLng.getLat());
				Double lonD = Double.valueOf(myLatLng.getLon());

				// Only the device's position goes through the conversion; the club's coordinates
				// are used as stored. The result is read back from the map under "lat" and "lon".
				Map<String, Double> resMap = Converter.gcj_decrypt(latD, lonD);
				Double latRes2 = resMap.get("lat");
				Double lonRes2 = resMap.get("lon");
				// The cast drops any fractional part of the distance.
				realDistance = (int) GpsHelper.distVincenty(
						Double.valueOf(location.getLat()),
						Double.valueOf(location.getLon()),
						latRes2, lonRes2);
			}
		}
		return realDistance;
	}
	
	public static String getThumb(ContactAbstractClub groupAbs) {
		String res = null;
		if (groupAbs.getDetail()!=null && groupAbs.getDetail().getLogo()!=null) {
			res = groupAbs.getDetail().getLogo().getThumb();
		}
		return res;
	}
	
	public static float getScore(ContactAbstractClub groupAbs) {
		float res = 0;
		if (groupAbs.getDetail() != null) {
			// The detail's score is narrowed to float; with no detail the result is 0.
			res = (float)groupAbs.getDetail().getScore();
		}
		return res;
	}   
	
	public static String getAddress(ContactAbstractClub abs) {
		String res = "";
		if (abs != null && abs.getDetail() != null
				&& abs.getDetail().getLocation() != null
				&& abs.getDetail().getLocation().getAddressObj() != null) {
			res = abs.getDetail().getLocation().getAddressObj().getDetail();
			// Falls back to the address name when the detail text is null or empty.
			if (TextUtils.isEmpty(res)) {
				res = abs.getDetail().getLocation().getAddressObj().getName();
			}
		}
		return res;
	}
	
	public static String getClubLat(ContactAbstractClub abstractClub) {
		String res = "";
		if (abstractClub!=null && abstractClub.getDetail()!=null &&
				abstractClub.getDetail().getLocation()!=null && 
				abstractClub.getDetail().getLocation().getAddressObj()!=null) {
			// Returns "" unless the location's address object is also present, even though only
			// the latitude is read.
			res = abstractClub.getDetail().getLocation().getLat();
		}
		return res;
	}
	
	public static String getClubLog(ContactAbstractClub abstractClub) {
		String res = "";
		if (abstractClub!=null && abstractClub.getDetail()!=null &&
				abstractClub.getDetail().getLocation()!=null && 
				abstractClub.getDetail().getLocation().getAddressObj()!=null) {
			// Uses the same guard as getClubLat and returns the longitude instead.
			res = abstractClub.getDetail().getLocation().getLon();
		}
		return res;
	}
}
