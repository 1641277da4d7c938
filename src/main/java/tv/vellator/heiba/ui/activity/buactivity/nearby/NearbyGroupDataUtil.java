/*
 * Static helpers that derive display values and membership flags from a nearby-group list entry.
 * Most getters return a default (0, -1 or null) when the nested data is missing. Membership checks
 * all build on getMyRelation, and exitGroupMyRelation is the one method that changes the entry, by
 * clearing the relation and lowering the member count. getDistance can fall back to computing a
 * distance from the user's last known location when the entry carries none.
 */
package tv.vellator.heiba.ui.activity.buactivity.nearby;

import zaltavia.business.BuHelper;
import zaltavia.gps.GpsHelper;

import java.util.Map;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.Location;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.NearbyAbstractGroup;
import tv.vellator.heiba.ui.activity.buactivity.account.MyLocationUtil;
import tv.vellator.heiba.util.Converter;

public class NearbyGroupDataUtil {

	/**
	 * 俱乐部距离
	 * @param groupAbs
	 * @return
	 */
	public static String getDistanceAbs(NearbyAbstractGroup groupAbs){
		int distance = getDistance(groupAbs);

		return BuHelper.paramedDistance(distance);
	}
	
	/**
	 * 俱乐部不可见
	 * @param groupAbs
	 * @return
	 */
	public static String getStatusAbs(NearbyAbstractGroup groupAbs){
		// Returns the label only when privacy is exactly 1 and null for any other value. It reads
		// getData() without a null check.
		return groupAbs.getData().getPrivacy() == 1 ? "隐身":null;
	}
	
	/**
	 * 俱乐部个数数量/最大
	 * @param groupAbs
	 * @return
	 */
	public static String getMemberAbs(NearbyAbstractGroup groupAbs){
		// Missing counts become 0, so 12 of 50 gives " 12/50", while an entry with no data gives "
		// 0/0".
		int now = getMembers(groupAbs);
		int max = getMaxMemberNumber(groupAbs);
		return " " + now + "/" + max;
	}
	
	/**
	 * 退出或加入背景
	 * @param groupAbs
	 * @return
	 */
	public static int getJoinOrExitResId(NearbyAbstractGroup groupAbs){
		
		// Returns join_bg only for members and 0 for everyone else, so callers must treat 0 as "no
		// resource".
		int result = 0;
		if (isInGroup(groupAbs))
			result = R.drawable.join_bg;
		return result;
	}
	
	/**
	 * 是否在俱乐部
	 * @param groupAbs
	 * @return
	 */
	public static boolean isInGroup(NearbyAbstractGroup groupAbs){
		// Any positive relation value counts as membership. Zero, negative values and a missing
		// relation (mapped to 0 by getMyRelation) do not.
		int statusValue = getMyRelation(groupAbs);
		if (statusValue == 0)
			return false;
		else if (statusValue > 0)
			return true;
		return false;
	}
	
	/**
	 * 退出
	 * @param groupAbs
	 */
	public static void exitGroupMyRelation(NearbyAbstractGroup groupAbs){
		
		// Sets the relation to 0 and lowers memberNum by one. Each call decrements again, so
		// calling it twice for the same entry lowers the count twice.
		if (groupAbs.getData() != null){
			//把变量都重置一下
			groupAbs.getData().setMyrelation(0);
			groupAbs.getData().setMemberNum(groupAbs.getData().getMemberNum()-1);
		}
	}
	
	/**
	 * 图片
	 * @param groupAbs
	 * @return
	 */
	public static String getThumb(NearbyAbstractGroup groupAbs){
		String url = null;
		if (groupAbs.getData() != null && groupAbs.getData().getIconImg() != null) {
			url = groupAbs.getData().getIconImg().getThumb();
		}
		return url;
	}
	
	/**
	 * 俱乐部名字
	 * @param groupAbs
	 * @return
	 */
	public static String getName(NearbyAbstractGroup groupAbs){
		String name = null;
		if (groupAbs.getData() != null) {
			name = groupAbs.getData().getName();
		}
		return name;
	}
	
	/**
	 * 等级
	 * @param groupAbs
	 * @return
	 */
	public static int getLevel(NearbyAbstractGroup groupAbs){
		int level = 0;
		if (groupAbs != null && groupAbs.getData() != null) {
			level = groupAbs.getData().getLevel();
		}
		return level;
	}
	
	/**
	 * 是否认证
	 * @param groupAbs
	 * @return
	 */
	public static boolean isIden(NearbyAbstractGroup groupAbs){
		// True only for relation value 1, a narrower test than isInGroup, which accepts any
		// positive value.
		boolean result = false;
		if (getMyRelation(groupAbs) == 1) {
			result = true;
		}
		return result;
	}
	
	public static int getDistance(NearbyAbstractGroup groupAbs) {
		// A nonzero distance from the entry is returned as is. Only 0 triggers a recomputation,
		// and then only when the group has a location.
		int distance = groupAbs.getDistance();
		if (distance == 0 && groupAbs.getData().getLocation() != null) {
			Location clubLocation = groupAbs.getData().getLocation();
			Location mylocation = MyLocationUtil.getInstance().getRealLastLocation();
			// With no last known location, the distance stays 0.
			if (mylocation != null) {
				Double  geoLat = Double.valueOf(mylocation.getLat());
				Double geoLng = Double.valueOf(mylocation.getLon());
				// Converts the user's coordinates with Converter.gcj_decrypt before measuring. The
				// converted values are read back from the map under the "lat" and "lon" keys.
				Map<String, Double> latlngMap = Converter.gcj_decrypt(
						geoLat,
						geoLng);
				geoLat = latlngMap.get("lat");
				geoLng = latlngMap.get("lon");
				// Club coordinates go first and the user's second. The cast to int drops any
				// fractional part of the result.
				distance = (int)GpsHelper
						.distVincenty(Double.valueOf(clubLocation.getLat()), Double.valueOf(clubLocation.getLon())
								, geoLat, geoLng);
			}
		}
		
		return distance;
	}
	
	public static String getAddress(NearbyAbstractGroup groupAbs) {
		String address = null;
		if (groupAbs.getData() != null
				&& groupAbs.getData().getLocation() != null
				&& groupAbs.getData().getLocation().getAddressObj() != null) {
			// A leading space is added before the address name. The method returns null, not "",
			// when data, location or the address object is missing.
			address = " "
					+ groupAbs.getData().getLocation().getAddressObj().getName();
		}
		return address;
	}
	
	public static int getMembers(NearbyAbstractGroup groupAbs) {
		int members = 0;
		if (groupAbs != null && groupAbs.getData() != null
				&& groupAbs.getData().getMemberNum() != null) {
			members = groupAbs.getData().getMemberNum();
		}
		return members;
	}
	
	public static int getMaxMemberNumber(NearbyAbstractGroup groupAbs) {
		int maxNum = 0;
		if (groupAbs != null && groupAbs.getData() != null
				&& groupAbs.getData().getMemberNumMax() != null) {
			maxNum = groupAbs.getData().getMemberNumMax();
		}
		return maxNum;
	}
	
	public static int getStatus(NearbyAbstractGroup groupAbs) {
		// Returns -1 when there is no data object, so callers can tell a missing entry from any
		// status the data itself carries.
		int status = -1;
		if (groupAbs.getData() != null) {
			status = groupAbs.getData().getStatus();
		}
		return status;
	}
	
	public static int getMyRelation(NearbyAbstractGroup groupAbs) {
		int myRelation = 0;
		// A null relation is treated like 0, so isInGroup and isIden see it as "not a member".
		if (groupAbs != null && groupAbs.getData() != null
				&& groupAbs.getData().getMyrelation()!=null) {
			myRelation = groupAbs.getData().getMyrelation();
		}
		return myRelation;
	}
	
	public static int getGid(NearbyAbstractGroup groupAbs){
		// Returns -1 when there is no data object, as getStatus does.
		int gid = -1;
		if (groupAbs.getData() != null) {
			gid = groupAbs.getData().getGid();
		}
		return gid;
	}
	
}
