/*
 * Null-tolerant readers over club data that return null, 0, -1 or "" when any link in a getter
 * chain is missing. Methods taking a Club first unwrap it through getData into its Data, then read
 * the same fields as the Data overloads. Role lists under getSpecial are either joined into
 * comma-separated uid strings or counted by size. The address prefers detail over name.
 * getDistance combines a club Location with the last own location from MyLocationUtil, and
 * toGDLocation splits a POI location string into longitude and latitude.
 */
package tv.vellator.heiba.util_apix;

import zaltavia.gps.GpsHelper;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import tv.vellator.heiba.protocol.clazz.club.Club;
import tv.vellator.heiba.protocol.clazz.club.Uid;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistclub.Data;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.Location;
import tv.vellator.heiba.protocol.clazz.group.GDLocation;
import tv.vellator.heiba.protocol.clazz.group.POI;
import tv.vellator.heiba.ui.activity.buactivity.account.MyLocationUtil;
import tv.vellator.heiba.util.Converter;

/**
 * 放俱乐部的一些通用方法.
 *
 * 
 */
public class Util_Club {

	/**
	 * 得到logo的图片.
	 *
	 * @return
	 */
	public static String getIcon(Data club) {
		// Returns the logo thumbnail; getIconSrc reads src from the same logo object.
		return club == null || club.getLogo() == null ? null : club.getLogo()
				.getThumb();
	}

	/**
	 * 得到logo的图片.
	 * 
	 * @return
	 */
	public static String getIcon(Club club) {
		Data clubData = getData(club);
		return clubData == null || clubData.getLogo() == null ? null
				: clubData.getLogo().getThumb();
	}

	/**
	 * 得到logo的图片.
	 * 
	 * @return
	 */
	public static String getIconSrc(Club club) {
		Data clubData = getData(club);
		return clubData == null || clubData.getLogo() == null ? null
				: clubData.getLogo().getSrc();
	}

	/**
	 * 得到 name.
	 * 
	 * @return
	 */
	public static String getName(Data club) {
		return club == null ? null : club.getName();
	}

	/**
	 * 得到管理员ID.
	 * 
	 * @return
	 */
	public static String getAdminUids(Data club) {
		if (club == null || club.getAdminUids() == null) {
			return null;
		}
		List<String> uids = club.getAdminUids();
		// A comma is added only once the buffer holds text, so ["7","9"] gives "7,9" and ["", "9"]
		// gives "9". An empty list gives "" rather than null.
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < uids.size(); i++) {
			if (!TextUtils.isEmpty(buffer.toString())) {
				buffer.append(",");
			}
			buffer.append(uids.get(i));
		}
		return buffer.toString();
	}

	/**
	 * 得到天使ID.
	 * 
	 * @return
	 */
	public static String getAngleUids(Data club) {
		// Role entries are Uid objects rather than strings, so the loop reads getUid() from each
		// one.
		if (club == null || club.getSpecial() == null
				|| club.getSpecial().getRole_3() == null) {
			return null;
		}
		List<Uid> uids = club.getSpecial().getRole_3();
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < uids.size(); i++) {
			if (!TextUtils.isEmpty(buffer.toString())) {
				buffer.append(",");
			}
			buffer.append(uids.get(i).getUid());
		}
		return buffer.toString();
	}
	
	/**
	 * 得到超人ID.
	 * 
	 * @return
	 */
	public static String getSuperStarUids(Club club) {
		// This joins role_5 of the unwrapped Data in the same way as getAngleUids.
		Data clubData = getData(club);
		if (clubData == null || clubData.getSpecial() == null
				|| clubData.getSpecial().getRole_5() == null) {
			return null;
		}
		List<Uid> uids = clubData.getSpecial().getRole_5();
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < uids.size(); i++) {
			if (!TextUtils.isEmpty(buffer.toString())) {
				buffer.append(",");
			}
			buffer.append(uids.get(i).getUid());
		}
		return buffer.toString();
	}

	/**
	 * 得到宝贝ID.
	 * 
	 * @return
	 */
	public static String getBabyUids(Club club) {
		// Role_1 is joined in the same way, and getBabyNum counts the same list.
		Data clubData = getData(club);
		if (clubData == null || clubData.getSpecial() == null
				|| clubData.getSpecial().getRole_1() == null) {
			return null;
		}
		List<Uid> uids = clubData.getSpecial().getRole_1();
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < uids.size(); i++) {
			if (!TextUtils.isEmpty(buffer.toString())) {
				buffer.append(",");
			}
			buffer.append(uids.get(i).getUid());
		}
		return buffer.toString();
	}

	/**
	 * 得到电话.
	 * 
	 * @return
	 */
	public static String getTel(Club club) {
		Data clubData = getData(club);
		return clubData == null || clubData.getProbs() == null ? null
				: clubData.getProbs().getTel();
	}

	/**
	 * 得到地址.
	 * 
	 * @return
	 */
	public static String getClubAddress(Club club) {
		Data clubData = getData(club);
		// Delegating here makes Club and Data callers share one address rule.
		return getAddress(clubData);
	}

	/**
	 * 得到纬度.
	 * 
	 * @return
	 */
	public static String getClubLat(Club club) {
		Data clubData = getData(club);
		return clubData == null || clubData.getLocation() == null ? null
				: clubData.getLocation().getLat();
	}

	/**
	 * 得到经度.
	 * 
	 * @return
	 */
	public static String getClubLog(Club club) {
		// The value comes from getLon().
		Data clubData = getData(club);
		return clubData == null || clubData.getLocation() == null ? null
				: clubData.getLocation().getLon();
	}

	/**
	 * 得到高度.
	 * 
	 * @return
	 */
	public static String getClubAlt(Club club) {
		Data clubData = getData(club);
		return clubData == null || clubData.getLocation() == null ? null
				: clubData.getLocation().getAlt();
	}

	/**
	 * This is the one unwrapping step for every Club overload here. A null club or null club info
	 * yields null, and each caller maps that to its own default.
	 */
	private static Data getData(Club club) {
		return club == null ? null : club.getClubInfo();
	}

	/**
	 * 得到俱乐部的地址.
	 *
	 * @param club
	 * @return
	 */
	public static String getAddress(Data club) {
		// This "" is returned when the club, its location or the address object is missing.
		String address = "";
		if (club != null && club.getLocation() != null
				&& club.getLocation().getAddressObj() != null) {
			// Detail is preferred, and name is used only when detail is null or empty, e.g. detail
			// "" and name "X" give "X".
			address = club.getLocation().getAddressObj().getDetail();
			if (TextUtils.isEmpty(address)) {
				address = club.getLocation().getAddressObj().getName();
			}
		}
		return address;
	}

	/**
	 * 得到简介.
	 *
	 * @param club
	 * @return
	 */
	public static String getIntro(Data club) {
		return club == null ? null : club.getIntro();
	}

	/**
	 * 得到成员数.
	 *
	 * @param club
	 * @return
	 */
	public static int getMemberNum(Data club) {
		return club == null ? 0 : club.getMemberNum();
	}

	/**
	 * 得到天使和宝贝的数目.
	 *
	 * @return
	 */
	public static int getAngleAndBaobei(Data club) {

		if (club == null || club.getSpecial() == null) {
			return 0;
		}
		// A null role list counts as 0, so role_3 of size 2 and role_1 of size 3 give 5, and a
		// null role_3 with role_1 of size 3 gives 3.
		int angle = 0;
		int baobei = 0;
		if (club.getSpecial().getRole_3() != null) {
			angle = club.getSpecial().getRole_3().size();
		}
		if (club.getSpecial().getRole_1() != null) {
			baobei = club.getSpecial().getRole_1().size();
		}
		return (angle + baobei);
	}

	/**
	 * 得到宝贝的数目.
	 *
	 * @return
	 */
	public static int getBabyNum(Data club) {

		if (club == null || club.getSpecial() == null) {
			return 0;
		}
		int baobei = 0;
		if (club.getSpecial().getRole_1() != null) {
			baobei = club.getSpecial().getRole_1().size();
		}
		return baobei;
	}

	/**
	 * 得到天使的数目.
	 *
	 * @return
	 */
	public static int getAngleNum(Data club) {

		return club == null || club.getSpecial() == null
				|| club.getSpecial().getRole_3() == null ? 0 : club
				.getSpecial().getRole_3().size();
	}

	/**
	 * 与这个俱乐部的关系.
	 *
	 * @return -1非成员，0未审核，1否是成员，2：普通会员，3：天使会员，4：管理员，5：超级管理员
	 */
	public static int getRelation(Data club) {
		return club == null ? -1 : club.getMyrelation();
	}

	/**
	 * 得到呼吸指数
	 *
	 * @return
	 */
	public static double getScore(Data club) {
		return club == null ? 0 : club.getScore();
	}

	/**
	 * 得到俱乐部创建者Id
	 *
	 * @return
	 */
	public static Long getClubCreatorId(Club club) {
		Data clubData = getData(club);
		// A missing club gives -1, and the result is boxed to Long on return.
		return clubData == null ? -1 : clubData.getCreateUid().longValue();
	}

	/**
	 * 得到俱乐部隐藏天使的标志.
	 *
	 * @return 0：返回天使 1：不返回
	 */
	public static int getClubHideTianshi(Club club) {
		Data clubData = getData(club);
		// A missing club or missing probs defaults to 0.
		return clubData == null || clubData.getProbs() == null ? 0 : clubData
				.getProbs().getHideTianshi();
	}

	/**
	 * 拿到俱乐部的距离.
	 *
	 * @return
	 */
	public static int getDistance(Location location) {
		// Without this own location, or without a club location, the distance stays 0.
		Location location_my = MyLocationUtil.getInstance()
				.getRealLastLocation();
		int distance = 0;
		if (location != null && location_my != null) {
			// Coordinates are held as strings and parsed with Double.valueOf.
			Double myLatitude = Double.valueOf(location_my.getLat());
			Double myLongitude = Double.valueOf(location_my.getLon());
			// Only the own position goes through Converter.gcj_decrypt, and the result is read
			// from the map keys "lat" and "lon". The club coordinates read next are used as
			// received.
			Map<String, Double> gcj_decrypt = Converter.gcj_decrypt(
					myLatitude, myLongitude);
			Double myLat = gcj_decrypt.get("lat");
			Double myLog = gcj_decrypt.get("lon");
			Double lat = Double.valueOf(location.getLat());
			Double log = Double.valueOf(location.getLon());
			// Arguments go club lat, lon, then own lat, lon. The double result is truncated by the
			// int cast, e.g. 1234.9 becomes 1234.
			distance = (int) GpsHelper.distVincenty(lat, log, myLat, myLog);
		}
		return distance;
	}

	/**
	 * 得到俱乐部名字.
	 */
	public static String getName(Club club) {
		// This reads club info directly instead of through getData, with the same null result.
		return club == null || club.getClubInfo() == null ? null : club
				.getClubInfo().getName();
	}

	/**
	 * 得到俱乐部创建者E_ID
	 * 
	 * @return
	 */
	public static String getClubCreatorHId(Club club) {
		Data clubData = getData(club);
		return clubData == null || clubData.getCreator() == null ? null
				: clubData.getCreator().getOid() + "";
	}

	/**
	 * 获取俱乐部id
	 * 
	 * @param club
	 * @return
	 */
	public static String getClubId(Data club) {
		// Returns "" rather than null when the club or its id is missing, so callers always get a
		// string.
		return club == null || club.getClubId() == null ? "" : club.getClubId()
				.toString();
	}
	/*高德周边搜索转可识别的GDLocation*/
	public static GDLocation toGDLocation(POI poi){
		GDLocation gdLocation=null;
		// A null poi or an empty location string returns null.
		if(poi!=null&&!TextUtils.isEmpty(poi.getLocation())){
			gdLocation=new GDLocation();
			// The location is read as "lng,lat", so "116.3,39.9" sets lng to 116.3 and lat to
			// 39.9, both kept as strings.
			String[] split = poi.getLocation().split(",");
			gdLocation.setLng(split[0]);
			gdLocation.setLat(split[1]);
		}
		return gdLocation;
	}
}
