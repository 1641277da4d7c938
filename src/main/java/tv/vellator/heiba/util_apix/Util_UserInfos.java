/*
 * Static helpers that read display fields from a UserInfos response, which holds a list of Uinfo
 * records and a list of GeoInfo records. Most profile getters read the first Uinfo and the
 * location getters read the first GeoInfo. Many of them return a fallback such as null, 0 or -1
 * when the object or the list is null or empty. Several methods pass the chosen Uinfo to
 * Util_Uinfo for the type, age, badge icon and identity. Lookups by uid scan the list and compare
 * uid strings.
 */
package tv.vellator.heiba.util_apix;

import android.text.TextUtils;

import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.aaclaz.GeoInfo;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;

public class Util_UserInfos {
	/**
	 * 【头像】角标获取
	 * 
	 * @param uinfo
	 * @return
	 */
	public static int getPeopeleIdenRes(Uinfo uinfo) {
		int res = 0;
		res = Util_Uinfo.getBeforNameIconResId(uinfo);
		return res;
	}

	/**
	 * 用户类型，判断是否是机器人，美女，还是小编
	 * 
	 * @param userInfos
	 * @return
	 */
	public static int getPeopleType(UserInfos userInfos) {
		int peopleType = 0;
		// getUinfo yields null for a null or empty UserInfos, and in that case
		// Util_Uinfo.getPeopleType receives that null.
		Uinfo uinfo = getUinfo(userInfos);
		peopleType = Util_Uinfo.getPeopleType(uinfo);
		return peopleType;
	}

	public static int getPeopleType(UserInfos userInfos, int index) {
		int peopleType = 0;
		Uinfo uinfo = getUinfo(userInfos, index);
		peopleType = Util_Uinfo.getPeopleType(uinfo);
		return peopleType;
	}

	/**
	 * 获取当前身份
	 * 
	 * @param userInfos
	 * @return
	 */
	public static int getCurRole(UserInfos userInfos) {
		// Reads element 0 without checking userInfos or its list, so callers must pass a non-empty
		// list; only a null first element maps to -1.
		Uinfo uinfo = userInfos.getUserInfos().get(0);
		return uinfo != null ? uinfo.getCurRole().intValue() : -1;
	}

	public static int getCurRole(UserInfos userInfos, int index) {
		// index is used directly as a list index, so it must lie in 0..size-1.
		Uinfo uinfo = userInfos.getUserInfos().get(index);
		return uinfo != null ? uinfo.getCurRole().intValue() : -1;
	}

	/**
	 * 【性别年龄】背景色
	 * 
	 * @param userInfos
	 * @return
	 */
	public static int getSexageBgColorId(UserInfos userInfos) {
		int res = 0;
		// getGender returns 0 when there is no first Uinfo, so an empty UserInfos picks the male
		// colour. The cast needs the value to be a non-null Integer before it can unbox.
		int gender = (Integer) getGender(userInfos);
		// 0 maps to the male colour and 1 to the female colour; any other value returns
		// R.drawable.woman_pink.
		switch (gender) {
		case 0:
			res = R.color.nearby_man_bg;
			break;
		case 1:
			res = R.color.nearby_woman_bg;
			break;
		default:
			res = R.drawable.woman_pink;
			break;
		}
		return res;
	}

	/**
	 * 性别图标ID
	 * 
	 * @param userInfos
	 * @return
	 */
	public static int getSexResId(UserInfos userInfos) {
		int res = 0;
		int gender = (Integer) getGender(userInfos);
		// Gender 1 and any unknown value both give the female icon, and only 0 gives the male
		// icon; for example, gender 2 returns R.drawable.woman_icon.
		switch (gender) {
		case 0:
			res = R.drawable.man_icon;
			break;
		case 1:
			res = R.drawable.woman_icon;
			break;
		default:
			res = R.drawable.woman_icon;
			break;
		}
		return res;
	}

	/**
	 * 获取Age
	 * 
	 * @param userInfos
	 * @return
	 */
	public static String getAge(UserInfos userInfos) {
		// Appending "" turns the age value from Util_Uinfo.getAged into its string form.
		return Util_Uinfo.getAged(getUinfo(userInfos)) + "";
	}

	public static List<Uinfo> getUserInfos(UserInfos userInfos) {
		// The list itself is returned only when it has at least one element; an empty list is
		// reported as null, so the getters below need to test just one null.
		if (userInfos != null && userInfos.getUserInfos() != null
				&& userInfos.getUserInfos().size() > 0) {
			return userInfos.getUserInfos();
		}
		return null;
	}

	public static String getThumb(UserInfos userInfos) {
		String result = null;
		List<Uinfo> uinfos = getUserInfos(userInfos);
		// uinfos.get(0) is evaluated before the size test, but getUserInfos has already ruled out
		// an empty list, so index 0 exists here.
		if (uinfos != null && uinfos.get(0) != null && uinfos.size() > 0) {
			Uinfo uinfo = uinfos.get(0);
			// The result stays null when the first user has no icon image.
			if (uinfo != null && uinfo.getIconImg() != null) {
				result = uinfo.getIconImg().getThumb();
			}
		}
		return result;
	}

	public static String getNick(UserInfos userInfos) {
		String result = null;
		List<Uinfo> uinfos = getUserInfos(userInfos);
		if (uinfos != null && uinfos.get(0) != null && uinfos.size() > 0) {
			Uinfo uinfo = uinfos.get(0);
			if (uinfo != null) {
				result = uinfo.getNick();
			}
		}
		return result;
	}

	public static String getState(UserInfos userInfos) {
		String result = null;
		List<Uinfo> uinfos = getUserInfos(userInfos);
		if (uinfos != null && uinfos.get(0) != null && uinfos.size() > 0) {
			Uinfo uinfo = uinfos.get(0);
			if (uinfo != null) {
				result = uinfo.getState();
			}
		}
		return result;
	}

	public static Number getGender(UserInfos userInfos) {
		// 0 is returned when there is no first Uinfo, and getSexResId and getSexageBgColorId then
		// treat that as the first gender case.
		Number result = 0;
		List<Uinfo> uinfos = getUserInfos(userInfos);
		if (uinfos != null && uinfos.get(0) != null && uinfos.size() > 0) {
			Uinfo uinfo = uinfos.get(0);
			if (uinfo != null) {
				result = uinfo.getGender();
			}
		}
		return result;
	}

	public static String getBirthday(UserInfos userInfos) {
		String result = null;
		List<Uinfo> uinfos = getUserInfos(userInfos);
		if (uinfos != null && uinfos.get(0) != null && uinfos.size() > 0) {
			Uinfo uinfo = uinfos.get(0);
			if (uinfo != null) {
				result = uinfo.getBirthday();
			}
		}
		return result;
	}

	/**
	 * 位置信息：
	 * 
	 * @return
	 */
	public static String getAddress(UserInfos userInfos) {
		// Location fields come from the first GeoInfo entry, independent of the Uinfo list;
		// missing or empty geo data gives null here and 0 in getDistance.
		return userInfos != null && userInfos.getGeoInfos() != null
				&& userInfos.getGeoInfos().size() > 0 ? userInfos.getGeoInfos()
				.get(0).getAddress() : null;
	}

	public static Number getDistance(UserInfos userInfos) {
		return userInfos != null && userInfos.getGeoInfos() != null
				&& userInfos.getGeoInfos().size() > 0 ? userInfos
				.getGeoInfos().get(0).getDistance() : 0;
	}

	public static String getMtime(UserInfos userInfos) {
		return userInfos != null && userInfos.getGeoInfos() != null
				&& userInfos.getGeoInfos().size() > 0 ? userInfos
				.getGeoInfos().get(0).getMtime() : null;
	}

	public static Number getUid(UserInfos userInfos) {
		Number result = null;
		// This uid is read from the first GeoInfo, not from a Uinfo record.
		result = userInfos != null && userInfos.getGeoInfos() != null
				&& userInfos.getGeoInfos().size() > 0 ? userInfos
				.getGeoInfos().get(0).getUid() : null;
		return result;
	}

	// / 最外层 UserInfos/UserInfos 信息
	public static Uinfo getUinfo(UserInfos userInfos) {
		// Returns the first Uinfo, or null when userInfos is null or its list is null or empty.
		Uinfo uinfo = userInfos != null && userInfos.getUserInfos() != null
				&& userInfos.getUserInfos().size() > 0 ? userInfos
				.getUserInfos().get(0) : null;
		return uinfo;
	}

	/**
	 * index is a list position here too. The size check only covers the empty case, not an index
	 * past the end.
	 */
	public static Uinfo getUinfo(UserInfos userInfos, int index) {
		Uinfo uinfo = userInfos != null && userInfos.getUserInfos() != null
				&& userInfos.getUserInfos().size() > 0 ? userInfos
				.getUserInfos().get(index) : null;
		return uinfo;
	}

	/**
	 * Compares each record's uid string with paramUid. When nothing matches it returns the first
	 * record instead of null: uids [5, 9] with paramUid "7" return the record with uid 5. paramUid
	 * and every record's uid must be non-null.
	 */
	public static Uinfo getUinfo(UserInfos userInfos, String paramUid) {
		if (userInfos != null && userInfos.getUserInfos() != null
				&& userInfos.getUserInfos().size() > 0) {

			for (int i = 0; i < userInfos.getUserInfos().size(); i++) {

				Uinfo uu = userInfos.getUserInfos().get(i);

				String uid = uu.getUid().toString();
				if (paramUid.equals(uid)) {
					return uu;
				}
			}
			return userInfos.getUserInfos().get(0);
		}
		return null;
	}

	public static Number getVellatorLevel(UserInfos userInfos) {
		// -1 covers only a null or empty list, so the first element itself must be non-null.
		Number vellatorLevel = userInfos != null
				&& userInfos.getUserInfos() != null
				&& userInfos.getUserInfos().size() > 0 ? userInfos
				.getUserInfos().get(0).getVellatorLevel() : Integer.valueOf(-1);
		return vellatorLevel;
	}

	// 创建时间
	public static String getCtime(UserInfos userInfos) {
		String time = userInfos != null && userInfos.getUserInfos() != null
				&& userInfos.getUserInfos().size() > 0 ? userInfos
				.getUserInfos().get(0).getCtime() : null;
		return time;
	}

	// 俱乐部 id
	public static String getHid(UserInfos userInfos) {
		String result = null;
		result = userInfos != null && userInfos.getUserInfos() != null
				&& userInfos.getUserInfos().size() > 0 ? userInfos
				.getUserInfos().get(0).getOid() : null;
		return result;

	}

	// VIP 等级
	public static int getVip(UserInfos userInfos) {
		int result = 0;
		// intValue() unboxes the VIP value, so the first record needs a non-null vip; 0 is
		// returned when there is no list.
		result = userInfos != null && userInfos.getUserInfos() != null
				&& userInfos.getUserInfos().size() > 0 ? userInfos
				.getUserInfos().get(0).getVip().intValue() : 0;
		return result;

	}

	public static String getIdentify(UserInfos userInfos) {
		return Util_Uinfo.getIdentify(getUinfo(userInfos));
	}

	/***
	 * 以逗号拼接所有用户的 uid
	 * 
	 * @param userInfos
	 * @return
	 */
	public static String getUids(UserInfos userInfos) {
		String uids_result = null;
		// Null, not an empty string, is returned when there are no users.
		if (userInfos != null && userInfos.getUserInfos() != null
				&& userInfos.getUserInfos().size() > 0) {

			StringBuffer uids = new StringBuffer();
			for (int i = 0; i < userInfos.getUserInfos().size(); i++) {

				Uinfo uu = userInfos.getUserInfos().get(i);

				// A comma goes before every uid except the first, which is detected by the buffer
				// still being empty; uids 5, 9 and 12 give "5,9,12".
				if (!TextUtils.isEmpty(uids.toString())) {
					uids.append(",");
				}
				uids.append(uu.getUid().toString());

			}
			uids_result = uids.toString();
		}
		return uids_result;
	}

	/**
	 * Unlike the UserInfos overload, this one returns null when no uid matches or when the list is
	 * null or empty.
	 */
	public static Uinfo getUinfo(List<Uinfo> uinfos, String paramUid) {
		if (uinfos != null && uinfos.size() > 0) {

			for (int i = 0; i < uinfos.size(); i++) {
				Uinfo uu = uinfos.get(i);
				String uid = uu.getUid().toString();
				if (paramUid.equals(uid)) {
					return uu;
				}
			}
		}
		return null;
	}

}
