/*
 * Reads display values for a group list out of a GroupNode. Each static method pulls one field
 * from the node's GroupInfo detail or its SetInfo, and falls back to null, " ", 0, -1, 1 or 8 when
 * that part is missing. getIcoRes and getIcoBgRes map the value from getType to drawables, and
 * getMemberAbs, getStatusAbs and getBuDistance format what the simpler getters return. No state is
 * kept, so the methods can be called in any order.
 */
package tv.vellator.heiba.util_apix;

import zaltavia.business.BuHelper;
import zaltavia.gps.GpsHelper;

import java.util.Map;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.GroupInfo;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.Location;
import tv.vellator.heiba.protocol.clazz.groupmylist.GroupNode;
import tv.vellator.heiba.protocol.clazz.photologoadd.IconImg;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.SetInfo;
import tv.vellator.heiba.ui.activity.buactivity.account.MyLocationUtil;
import tv.vellator.heiba.util.Converter;

/**
 * Every method except getType calls groupInfo.getDetail() or getSetInfo() without a null check, so
 * callers must pass a non-null node.
 */
public class Util_GroupMylist {

	public static String getThumb(GroupNode groupInfo) {
		String c_buddy = null;
		GroupInfo detail = groupInfo.getDetail();
		if (detail != null) {
			IconImg iconImg = detail.getIconImg();
			if (iconImg != null) {
				c_buddy = iconImg.getThumb();
			}
		}
		return c_buddy;
	}

	public static String getName(GroupNode groupInfo) {
		String c_name = null;
		GroupInfo detail = groupInfo.getDetail();
		if (detail != null)
			c_name = detail.getName();
		return c_name;
	}

	public static String getAddress(GroupNode groupInfo) {
		// The result always starts with one space; with no detail or location it is only that
		// space.
		String c_address = " ";
		GroupInfo detail = groupInfo.getDetail();
		if (detail != null) {
			Location location = detail.getLocation();
			if (location != null) {
				// The address object's name is preferred, and the plain address string is used
				// only when that object is null.
				if (location.getAddressObj() != null)
					c_address += location.getAddressObj().getName();
				else
					c_address += location.getAddress();
			}
		}
		return c_address;
	}

	public static String getIntro(GroupNode groupInfo) {
		String intro = null;
		GroupInfo detail = groupInfo.getDetail();
		if (detail != null) {
			intro = detail.getIntro();
		}
		return intro;
	}

	/**
	 * Returns 0 when the group has no detail or location or the device has no last location, so 0
	 * also stands for unknown.
	 */
	public static int getDistance(GroupNode groupInfo) {
		int withMeDis = 0;
		GroupInfo detail = groupInfo.getDetail();
		if (detail != null) {
			Location location = detail.getLocation();

			if (location != null) {
				Location myLocation = MyLocationUtil.getInstance()
						.getRealLastLocation();
				if (location != null && myLocation != null) {
					Double geoTargetLat = Double.valueOf(location.getLat());
					Double geoTargerLong = Double.valueOf(location.getLon());

					Double geoLat = Double.valueOf(myLocation.getLat());
					Double geoLong = Double.valueOf(myLocation.getLon());

					// Only the device's own coordinates go through Converter.gcj_decrypt, and the
					// results are read back under the keys "lat" and "lon"; the group's
					// coordinates are used as received.
					Map<String, Double> map = Converter.gcj_decrypt(
							geoLat, geoLong);
					Double latGcjEncrypt = map.get("lat");
					Double lonGcjEncrypt = map.get("lon");

					// The double from GpsHelper.distVincenty is truncated to an int, not rounded.
					withMeDis = (int) GpsHelper.distVincenty(
							geoTargetLat, geoTargerLong, latGcjEncrypt,
							lonGcjEncrypt);
				}
			}
		}
		return withMeDis;
	}

	public static int getStatus(GroupNode groupInfo) {
		// -1 is returned only when the node has no detail.
		int status = -1;
		GroupInfo detail = groupInfo.getDetail();
		if (detail != null) {
			return detail.getStatus().intValue();
		}
		return status;
	}

	/**
	 * 返回屏蔽图标的可见性（0 可见，8 隐藏）
	 */
	public static int getMuteStatus(GroupNode groupInfo) {
		int status = 8;
		SetInfo setInfo = groupInfo.getSetInfo();
		if (setInfo != null) {
			String chatMsg = setInfo.getChatMsg().toString();
			// Only chat message values "1" and "2" show the icon; any other value, or a missing
			// SetInfo, keeps it hidden.
			if (chatMsg.equals("1") || chatMsg.equals("2")) { // 屏蔽
				status = 0;
			} else { // 正常
				status = 8;
			}
		}

		return status;
	}

	public static int getIcoRes(GroupNode groupInfo) {
		int iconRes = R.drawable.group_msg_nor_ico;
		int type = getType(groupInfo);
		// Types 0, 1 and 2 pick the nor, vip and auth icons; any other type keeps the nor icon set
		// above.
		switch (type) {
		case 0:
			iconRes = R.drawable.group_msg_nor_ico;
			break;
		case 1:
			iconRes = R.drawable.group_msg_vip_ico;
			break;
		case 2:
			iconRes = R.drawable.group_msg_auth_ico;
			break;
		}
		return iconRes;
	}

	public static int getIcoBgRes(GroupNode groupInfo) {
		int iconBgRes = R.drawable.group_nor_custom_bg;
		int type = getType(groupInfo);
		// Same type mapping as getIcoRes, applied to the background drawables.
		switch (type) {
		case 0:
			iconBgRes = R.drawable.group_nor_custom_bg;
			break;
		case 1:
			iconBgRes = R.drawable.group_vip_custom_bg;
			break;
		case 2:
			iconBgRes = R.drawable.group_auth_custom_bg;
			break;
		}
		return iconBgRes;
	}

	public static int getLevelIdenRes(GroupNode groupInfo) {
		return Util_GroupInfo.getLevelIdenRes(groupInfo.getDetail());
	}

	/**
	 * The only getter that accepts a null node, returning type 0 for it.
	 */
	public static int getType(GroupNode groupInfo) {
		int type = 0;
		if (groupInfo != null) {
			type = Util_GroupInfo.getType(groupInfo.getDetail());
		}
		return type;
	}

	public static String getBuDistance(GroupNode groupInfo) {
		int distance = getDistance(groupInfo);
		return BuHelper.paramedDistance(distance);
	}

	public static String getStatusAbs(GroupNode groupAbs) {
		// Privacy value 1 yields "隐身", and every other value yields null, so callers must handle a
		// null label.
		return getPrivacy(groupAbs) == 1 ? "隐身" : null;
	}

	public static String getMemberAbs(GroupNode groupInfo) {
		int now = getMembers(groupInfo);
		int max = getMaxMemberNumber(groupInfo);
		// Example: 12 members with a maximum of 50 gives " 12/50"; with no maximum set it gives "
		// 12/1".
		return " " + now + "/" + max;
	}

	public static int getMembers(GroupNode groupInfo) {
		int members = 0;
		GroupInfo detail = groupInfo.getDetail();
		if (detail != null) {
			members = detail.getMemberNum();
		}
		return members;
	}

	public static int getMaxMemberNumber(GroupNode groupInfo) {
		// Defaults to 1 when the detail or its maximum is missing.
		int maxMember = 1;
		GroupInfo detail = groupInfo.getDetail();
		if (detail != null && detail.getMemberNumMax() != null) {
			maxMember = detail.getMemberNumMax();
		}
		return maxMember;
	}

	public static int getPrivacy(GroupNode groupInfo) {
		int c_privacy = 0;
		GroupInfo detail = groupInfo.getDetail();
		if (detail != null) {
			c_privacy = detail.getPrivacy().intValue();
		}
		return c_privacy;
	}

	public static long getCreateUid(GroupNode groupInfo) {
		// 0 means the detail or its creator uid is missing.
		long createUid = 0;
		GroupInfo detail = groupInfo.getDetail();
		if (detail != null && detail.getCreateUid() != null) {
			createUid = detail.getCreateUid().longValue();
		}
		return createUid;
	}

}
