/*
 * Maps a GroupInfo to drawable resource ids, labels and creator details for display. getType
 * classifies a group from its content type and level, and that class picks the icon and background
 * through getIcoResId and getIcoBgResId. The level alone picks the star badge. Creator-based
 * methods fetch the creator with getCreator, then pass it to Util_Uinfo or read its fields with
 * fallbacks. getDistance reads the last device location from MyLocationUtil and formats the
 * distance to a group with BuHelper.
 */
package tv.vellator.heiba.util_apix;

import zaltavia.business.BuHelper;
import zaltavia.gps.GpsHelper;

import com.amap.api.maps.model.LatLng;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.GroupInfo;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.Location;
import tv.vellator.heiba.protocol.clazz.groupmylist.GroupInfos;
import tv.vellator.heiba.ui.activity.buactivity.account.MyLocationUtil;
import tv.vellator.heiba.util.Converter;

public class Util_GroupInfo {
	
	public static int getIcoRes(GroupInfo group) {
		int type = getType(group);
		return getIcoResId(type);
	}

	/**
	 * Type 3 and any other unlisted value fall to default and keep the normal icon. For example, a
	 * level 7 group has type 1 and gets the vip icon.
	 */
	public static int getIcoResId(int type) {
		int iconId = R.drawable.group_msg_nor_ico;
		switch (type) {
		// 低级群
		case 0:
			iconId = R.drawable.group_msg_nor_ico;
			break;
		// 中级群
		case 1:
			iconId = R.drawable.group_msg_vip_ico;
			break;
		// 认证群
		case 2:
			iconId = R.drawable.group_msg_auth_ico;
			break;

		default:
			break;
		}
		return iconId;
	}

	public static int getIcoBgRes(GroupInfo group) {
		int type = getType(group);
		return getIcoBgResId(type);
	}

	/**
	 * Same mapping as getIcoResId, so type 3 also keeps the normal background.
	 */
	public static int getIcoBgResId(int type) {
		int backId = R.drawable.group_nor_custom_bg;
		switch (type) {
		// 低级群
		case 0:
			backId = R.drawable.group_nor_custom_bg;
			break;
		// 中级群
		case 1:
			backId = R.drawable.group_vip_custom_bg;
			break;
		// 认证群
		case 2:
			backId = R.drawable.group_auth_custom_bg;
			break;

		default:
			break;
		}
		return backId;
	}

	public static int getLevelIdenRes(GroupInfo group) {
		int level = getLevel(group);
		return getLevelIdenResId(level);
	}

	/**
	 * Only counts above 1 get the normal icon; 0, 1 and negative counts get the other one.
	 */
	public static int getMemberNumIdenResId(int num) {
		int resId;
		if (num > 1) {
			resId = R.drawable.discussiongroup_nor_ico;

		} else {

			// 灰色
			resId = R.drawable.discussiongroup_miss_ico;
		}
		return resId;
	}

	/**
	 * Levels 1-5, 6-10 and 11-15 pick the nor, vip and auth badges, matching getType's bands. 0,
	 * negatives and anything above 15 fall back to the first nor badge.
	 */
	public static int getLevelIdenResId(int level) {
		int iconId;
		switch (level) {
		// 一星级群
		case 1:
			iconId = R.drawable.group_ico_nor1;
			break;
		// 二星级群
		case 2:
			iconId = R.drawable.group_ico_nor2;
			break;
		// 三星级群
		case 3:
			iconId = R.drawable.group_ico_nor3;
			break;
		// 四星级群
		case 4:
			iconId = R.drawable.group_ico_nor4;
			break;
		// 五星级群
		case 5:
			iconId = R.drawable.group_ico_nor5;
			break;
		// 一蓝星群
		case 6:
			iconId = R.drawable.group_ico_vip1;
			break;
		// 二蓝星群
		case 7:
			iconId = R.drawable.group_ico_vip2;
			break;
		// 三蓝星群
		case 8:
			iconId = R.drawable.group_ico_vip3;
			break;
		// 四蓝星群
		case 9:
			iconId = R.drawable.group_ico_vip4;
			break;
		// 五蓝星群
		case 10:
			iconId = R.drawable.group_ico_vip5;
			break;
		// 一金星群
		case 11:
			iconId = R.drawable.group_ico_auth1;
			break;
		// 二金星群
		case 12:
			iconId = R.drawable.group_ico_auth2;
			break;
		// 三金星群
		case 13:
			iconId = R.drawable.group_ico_auth3;
			break;
		// 四金星群
		case 14:
			iconId = R.drawable.group_ico_auth4;
			break;
		// 五金星群
		case 15:
			iconId = R.drawable.group_ico_auth5;
			break;

		default:
			iconId = R.drawable.group_ico_nor1;
			break;
		}
		return iconId;
	}

	/*
	 * contentType : 3 讨论组
	 */
	public static int getContentType(GroupInfo group) {
		// A null group gives 0, which getType treats as an ordinary group.
		int contentType = 0;
		if (group != null) {
			contentType = group.getType();
		}
		return contentType;
	}

	/**
	 * 讨论组返回 3，其余按群等级分为 0（1-5级）、1（6-10级）、2（10级以上）
	 * 
	 * @param group
	 * @return
	 */
	public static int getType(GroupInfo group) {
		// At the band edges, level 5 gives 0, levels 6 and 10 give 1, and level 11 gives 2. A null
		// group has content type 0 and level 1, so it is type 0.
		int type;
		int contentType = getContentType(group);
		// 讨论组样式
		if (contentType == 3) {
			type = 3;
		} else {
			int level = getLevel(group);
			if (level > 10) {
				type = 2;
			} else if (level > 5) {
				type = 1;
			} else {
				type = 0;
			}
		}
		return type;
	}

	/**
	 * A null group counts as level 1, which keeps the badge and type lookups on their lowest
	 * entries.
	 */
	public static int getLevel(GroupInfo group) {
		return group == null ? 1 : group.getLevel();
	}

	public static int getBeforColorResId(GroupInfo group) {
		Uinfo creator = getCreator(group);
		return Util_Uinfo.getBeforColorResId(creator);
	}

	/**
	 * Returns whatever Util_Uinfo.getNameColorValue gives for the creator, unchanged.
	 */
	public static int getNameColorResId(GroupInfo group) {
		Uinfo creator = getCreator(group);
		return Util_Uinfo.getNameColorValue(creator);
	}

	public static int getBeforNameIconResId(GroupInfo group) {
		Uinfo creator = getCreator(group);
		return Util_Uinfo.getBeforNameIconResId(creator);
	}

	/**
	 * -1 when there is no group or creator. getVip uses the same fallback, while getGender uses 0.
	 */
	public static int getCurRole(GroupInfo group) {

		Uinfo creator = getCreator(group);
		return creator != null ? creator.getCurRole() : -1;
	}

	public static int getVip(GroupInfo group) {
		Uinfo creator = getCreator(group);
		return creator != null ? creator.getVip() : -1;
	}

	public static Uinfo getCreator(GroupInfo group) {
		return group != null ? group.getCreator() : null;
	}

	public static int getAged(GroupInfo group) {
		return Util_Uinfo.getAged(getCreator(group));
	}

	public static String getBirthday(GroupInfo group) {
		Uinfo creator = getCreator(group);
		return creator != null ? creator.getBirthday() : null;
	}

	public static int getGender(GroupInfo group) {
		Uinfo creator = getCreator(group);
		return creator != null ? creator.getGender() : 0;
	}

	public static String getNick(GroupInfo group) {
		Uinfo creator = getCreator(group);
		return creator != null ? creator.getNick() : null;

	}

	public static String getState(GroupInfo group) {
		Uinfo creator = getCreator(group);
		return creator != null ? creator.getState() : null;
	}

	public static String getIdentify(GroupInfo group) {
		return Util_Uinfo.getIdentify(getCreator(group));
	}

	/**
	 * Returns "" unless both the group location and the device location are present. Both lat/lon
	 * pairs are parsed with Double.valueOf, so they must be numeric strings. Only the device
	 * coordinates go through Converter.gcj_encrypt; the group's coordinates are passed as they
	 * are. The Vincenty distance is cast to int, dropping any fraction, before paramedDistance
	 * formats it.
	 */
	public static String getDistance(Location location) {
		String abs = "";
		Location myLocation = MyLocationUtil.getInstance().getRealLastLocation();
		if (location != null && myLocation != null) {
			LatLng gcj = Converter.gcj_encrypt(Double.valueOf(myLocation.getLat()),
					Double.valueOf(myLocation.getLon()));
			int distance = (int) GpsHelper.distVincenty(Double.valueOf(location.getLat()),
					Double.valueOf(location.getLon()), gcj.latitude, gcj.longitude);

			abs = BuHelper.paramedDistance(distance);
		}

		return abs;
	}

	/**
	 * Returns "" rather than null when any link is missing, unlike Util_GroupDetail.getAddress.
	 */
	public static String getAddress(GroupInfo group) {
		String address = "";
		if (group != null && group.getLocation() != null && group.getLocation().getAddressObj() != null
				&& group.getLocation().getAddressObj().getName() != null) {
			address = group.getLocation().getAddressObj().getName();
		}
		return address;
	}

	public static String getIconImg(GroupInfo group) {
		Uinfo creator = getCreator(group);
		return (creator != null && creator.getIconImg() != null) ? creator.getIconImg().getThumb() : null;
	}

	/**
	 * Null when info or its inner record is missing. Otherwise the create uid is turned into a
	 * string with toString.
	 */
	public static String getCreatorUid(GroupInfos info) {
		String uid = null;
		if (info != null && info.getInfo() != null) {
			uid = info.getInfo().getCreateUid().toString();
		}
		return uid;
	}

	public static int getPeopleType(GroupInfo group) {
		return Util_Uinfo.getPeopleType(getCreator(group));
	}

	public static Uinfo creatorToUinfo(GroupInfo group) {
		return getCreator(group);
	}

	public static String groupIcon(GroupInfo group) {

		return (group != null && group.getIconImg() != null) ? group.getIconImg().getThumb() : null;

	}

	public static String getConstellation(GroupInfo group) {
		Uinfo uinfo = getCreator(group);
		return Util_Uinfo.getConstellation(uinfo);
	}

	/**
	 * Maps the creator's vellator level to a letter, e.g. 6 -> "A+". Levels 0 and 1, and anything
	 * outside 0-8, give "E".
	 */
	public static String getSkillLevel(GroupInfo group) {
		Uinfo uinfo = getCreator(group);
		int leveInt = Util_Uinfo.getVellatorLevel(uinfo);
		String leveStr = "E";
		switch (leveInt) {
		case 0:
			leveStr = "E";
			break;
		case 1:
			leveStr = "E";
			break;
		case 2:
			leveStr = "D";
			break;
		case 3:
			leveStr = "C";
			break;
		case 4:
			leveStr = "B";
			break;
		case 5:
			leveStr = "A";
			break;
		case 6:
			leveStr = "A+";
			break;
		case 7:
			leveStr = "S";
			break;
		case 8:
			leveStr = "S+";
			break;

		default:
			leveStr = "E";
			break;
		}
		return leveStr;
	}

	public static int getMemberNumMax(GroupInfos info) {
		return (info != null && info.getInfo() != null && info.getInfo().getMemberNumMax() != null) ? info.getInfo()
				.getMemberNumMax() : 0;
	}

	/**
	 * Only -1, 0, 2 and 3 produce a label. Status 1 and any unlisted code return null, the same as
	 * a missing status.
	 */
	public static String getStatus(GroupInfo info) {
		if (info != null && info.getStatus() != null) {
			switch ((int) info.getStatus()) {
			case -1:
				return "状态异常";
			case 0:
				return "等待审核";
			case 1:
				return null;
			case 2:
				return "已解散";
			case 3:
				return "审核未通过";
			default:
				return null;
			}
		}
		return null;
	}

	public static String getGid(GroupInfo info) {
		return (info != null && info.getGid() != null) ? info.getGid().toString() : null;
	}

	public static String getGroupName(GroupInfos info) {
		return (info != null && info.getInfo() != null) ? info.getInfo().getName() : null;
	}

	public static int getMyrelation(GroupInfo info) {
		return (info != null && info.getMyrelation() != null) ? info.getMyrelation() : 0;
	}
	
	public static String getThumb(GroupInfo detail) {
		return (detail != null && detail.getIconImg() != null) ? detail.getIconImg().getThumb() : null;
	}

	/**
	 * Returns "" for a null group, where Util_GroupDetail.getName gives null.
	 */
	public static String getName(GroupInfo detail) {
		return (detail != null) ? detail.getName() : "";
	}
	
	/**
	 * The string starts with a space: 12 of 50 gives " 12/50". Missing counts show as 0, so a null
	 * group gives " 0/0".
	 */
	public static String getMemberAbs(GroupInfo detail) {
		int number = getMembers(detail);
		int maxnumber = getMaxMemberNumber(detail);
		String members = " " + number;
		return members + "/" + maxnumber;
	}
	
	public static int getMembers(GroupInfo group) {
		int members = 0;
		if (group != null && group.getMemberNum() != null) {
			members = group.getMemberNum();
		}
		return members;
	}
	
	public static int getMaxMemberNumber(GroupInfo group) {
		int members = 0;
		if (group != null && group.getMemberNumMax() != null) {
			members = group.getMemberNumMax();
		}
		return members;
	}
	
	public static String getDistanceAbs(GroupInfo detail) {
		return (detail == null) ? "" : getDistance(detail.getLocation());
	}
	
	public static int getMyRelation(GroupInfo detail) {
		int myrelation = 0;
		if (detail != null && detail.getMyrelation() != null) {
			myrelation = detail.getMyrelation();
		}
		return myrelation;
	}
	
	/**
	 * groupInfo must be non-null. Only privacy value 1 yields the label; any other value gives
	 * null.
	 */
	public static String getStatusAbs(GroupInfo groupInfo) {
		String status = null;
		boolean isPrivacy = (groupInfo.getPrivacy() == 1) ? true : false;
		if (isPrivacy) {
			status = "隐身";
		}
		return status;
	}

}
