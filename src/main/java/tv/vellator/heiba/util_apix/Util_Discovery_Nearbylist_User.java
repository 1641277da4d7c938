/*
 * Turns a nearby-list user entry into display values for a list row. Most methods unwrap the
 * entry's Uinfo through getUinfo and hand the lookup to Util_Uinfo. Distance, modification time,
 * gender-based resource ids, age text, skill letter and identity background are worked out here.
 * The methods that read the entry themselves (getDistance, getUinfo, getmTime, getCurRole, getVip)
 * return 0, null or -1 when the entry or its data is missing, and callers must read those values
 * as "unknown". getIdentifyBg builds on getCurRole and getVip, and getDistanceTimeStr builds on
 * getDistance and getmTime, so changing those helpers' defaults changes what the composite methods
 * show.
 */
package tv.vellator.heiba.util_apix;

import zaltavia.business.BuHelper;
import zaltavia.business.BuIMHelper;
import zaltavia.datetime.DateHelper;
import zaltavia.datetime.TimeTransHelper;

import android.text.TextUtils;

import java.util.Date;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.disciverynearbylist.NearbyAbstractUser;

public class Util_Discovery_Nearbylist_User
{

	public static int getPeopleType(NearbyAbstractUser nearbyAbs)
	{
		return Util_Uinfo.getPeopleType(Util_Discovery_Nearbylist_User.getUinfo(nearbyAbs));
	}

	/**
	 * @Description : function 获取用户的生日星座
	 * */
	public static String getConstellation(NearbyAbstractUser nearbyAbs)
	{
		return Util_Uinfo.getConstellation(Util_Discovery_Nearbylist_User.getUinfo(nearbyAbs));
	}

	public static String getDistanceTimeStr(NearbyAbstractUser nearbyAbs)
	{
		StringBuilder sb = new StringBuilder();
		long distance = Util_Discovery_Nearbylist_User.getDistance(nearbyAbs);
		String mtime = Util_Discovery_Nearbylist_User.getmTime(nearbyAbs);

		// If parsing throws, this stays 0 and the time part is left out instead of failing the
		// whole row.
		long mtimeLong = 0;
		try
		{
			mtimeLong = TimeTransHelper.stringToLong(mtime, "yyyy-MM-dd HH:mm:ss");
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		// The distance text always comes first; a distance of 0, which is also the default for a
		// missing entry or distance, is still passed to the formatter.
		sb.append(BuHelper.paramedDistance(distance));

		String time = null;
		if (mtimeLong > 0)
			time = BuIMHelper.getDisplayTime(mtimeLong / 1000);

		// The separator is added only when a display time came back, so the result is either
		// "<distance>" or "<distance> | <time>".
		if (!TextUtils.isEmpty(time))
		{
			sb.append(" | ");
			sb.append(time);
		}

		return sb.toString();
	}

	public static int getSexageBgColorId(NearbyAbstractUser nearbyAbs)
	{
		// Gender 0 picks the man colour and 1 the woman colour. Any other value, including -1 from
		// getGender when data or Uinfo is missing, keeps this fallback, which is a drawable id
		// rather than a color id.
		int resId = R.drawable.woman_pink;
		int sex = Util_Discovery_Nearbylist_User.getGender(nearbyAbs);
		switch (sex)
		{
		case 0:
			resId = R.color.nearby_man_bg;
			break;
		case 1:
			resId = R.color.nearby_woman_bg;
			break;

		default:
			break;
		}

		return resId;
	}

	/**
	 * @Description : function 男女的icon图标 返回的是美女图标
	 * */
	public static int getSexResId(NearbyAbstractUser nearbyAbs)
	{
		// The default and gender 1 both give the woman icon, so only gender 0 changes the result.
		int resId = R.drawable.woman_icon;
		int sex = Util_Discovery_Nearbylist_User.getGender(nearbyAbs);
		switch (sex)
		{
		case 0:
			resId = R.drawable.man_icon;
			break;
		case 1:
			resId = R.drawable.woman_icon;
			break;

		default:
			break;
		}
		return resId;
	}

	/**
	 * @Description : function 新版的 性别 males females
	 * */
	public static int getSexNewResId(NearbyAbstractUser nearbyAbs)
	{
		// As in getSexResId, only gender 0 moves away from the female default.
		int resId = R.drawable.sex_female;
		int sex = Util_Discovery_Nearbylist_User.getGender(nearbyAbs);
		switch (sex)
		{
		case 0:
			resId = R.drawable.sex_male;
			break;
		case 1:
			resId = R.drawable.sex_female;
			break;

		default:
			break;
		}
		return resId;
	}

	/**
	 * @Description : function 年龄图标，跟性别的一模一样
	 * */
	public static int getAgeResId(NearbyAbstractUser nearbyAbs)
	{
		// Same mapping as getSexResId: gender 0 gives the man icon, and anything else gives the
		// woman icon.
		int resId = R.drawable.woman_icon;
		int sex = Util_Discovery_Nearbylist_User.getGender(nearbyAbs);
		switch (sex)
		{
		case 0:
			resId = R.drawable.man_icon;
			break;
		case 1:
			resId = R.drawable.woman_icon;
			break;

		default:
			break;
		}
		return resId;
	}

	/**
	 * @Description : function 获取年龄字符串
	 * */
	public static String getAge(NearbyAbstractUser nearbyAbs)
	{
		// The result is an empty string, never null, when the birthday is missing or not in
		// yyyy-MM-dd form.
		StringBuilder ageResult = new StringBuilder();

		String birth = Util_Discovery_Nearbylist_User.getBirthday(nearbyAbs);
		DateHelper dh = DateHelper.getInstance();
		// Today comes from the application's clock and is formatted as yyyy-MM-dd, so both dates
		// share one pattern for intervalYearsValue.
		String today = dh.getTodayDateString(new Date(HeibaApplication.getInstance().currentTimeMillis()),
				"yyyy-MM-dd");

		if (today != null && birth != null)
		{
			if (dh.isDateFormatString(birth, "yyyy-MM-dd"))
			{
				int age = dh.intervalYearsValue(birth, today, "yyyy-MM-dd");
				ageResult.append(age);
			}
		}

		return ageResult.toString();
	}

	/**
	 * @Description : function 获取int型年龄
	 * */
	public static int getAged(NearbyAbstractUser nearbyAbs)
	{
		return Util_Uinfo.getAged(Util_Discovery_Nearbylist_User.getUinfo(nearbyAbs));
	}

	/**
	 * @Description : function 获取技能等级<br/>
	 *              2:D,3:C,4:B,5:A,7:S
	 * */
	public static String getSkillLevel(NearbyAbstractUser nearbyAbs)
	{
		// Only levels 2, 3, 4, 5 and 7 map to a letter; every other level returns null, so callers
		// must check before showing it.
		String result = null;
		int leveInt = Util_Discovery_Nearbylist_User.getVellatorLevel(nearbyAbs);
		switch (leveInt)
		{
		case 2:
			result = "D";
			break;
		case 3:
			result = "C";
			break;
		case 4:
			result = "B";
			break;
		case 5:
			result = "A";
			break;
		case 7:
			result = "S";
			break;

		default:
			break;
		}

		return result;
	}

	public static String getIdentify(NearbyAbstractUser nearbyAbs)
	{
		return Util_Uinfo.getIdentify(Util_Discovery_Nearbylist_User.getUinfo(nearbyAbs));
	}

	public static int getIdentifyColor(NearbyAbstractUser nearbyAbs)
	{
		return Util_Uinfo.getNameColorValue(Util_Discovery_Nearbylist_User.getUinfo(nearbyAbs));
	}

	public static int getBeforNameIconResId(NearbyAbstractUser nbAbsUser)
	{

		return Util_Uinfo.getBeforNameIconResId(Util_Discovery_Nearbylist_User.getUinfo(nbAbsUser));
	}

	public static int getBeforColorResId(NearbyAbstractUser nbAbsUser)
	{

		return Util_Uinfo.getBeforColorResId(Util_Discovery_Nearbylist_User.getUinfo(nbAbsUser));
	}

	public static long getUid(NearbyAbstractUser nbAbsUser)
	{
		return Util_Uinfo.getUid(Util_Discovery_Nearbylist_User.getUinfo(nbAbsUser));
	}

	/**
	 * @Description : function 获取用户的海娃ID
	 * */
	public static String getOid(NearbyAbstractUser nbAbsUser)
	{
		return Util_Uinfo.getHid(Util_Discovery_Nearbylist_User.getUinfo(nbAbsUser));
	}

	public static String getSrc(NearbyAbstractUser nbAbsUser)
	{
		return Util_Uinfo.getSrc(Util_Discovery_Nearbylist_User.getUinfo(nbAbsUser));
	}

	public static String getThumb(NearbyAbstractUser nbAbsUser)
	{
		return Util_Uinfo.getThumb(Util_Discovery_Nearbylist_User.getUinfo(nbAbsUser));
	}

	public static long getDistance(NearbyAbstractUser nearbyAbs)
	{
		// Returns 0 both for a missing entry and for a missing distance, so a 0 result does not
		// tell those apart from a real distance of 0.
		return null == nearbyAbs ? 0 : null == nearbyAbs.getDistance() ? 0 : nearbyAbs.getDistance().longValue();
	}

	public static Uinfo getUinfo(NearbyAbstractUser nearbyAbs)
	{
		// Null when the entry or its data is missing; the delegating accessors in this class pass
		// that null straight on to Util_Uinfo.
		Uinfo userInfo = null;
		if (nearbyAbs != null && nearbyAbs.getData() != null)
		{
			userInfo = nearbyAbs.getData().getUinfo();
		}
		return userInfo;
	}

	public static String getNickName(NearbyAbstractUser nearbyAbs)
	{
		return Util_Uinfo.getNick(Util_Discovery_Nearbylist_User.getUinfo(nearbyAbs));
	}

	public static String getmTime(NearbyAbstractUser nearbyAbs)
	{
		String mTime = null;
		if (nearbyAbs != null && nearbyAbs.getData() != null)
		{
			// Only data is null-checked, but mtime is read from the entry itself, so an entry with
			// null data yields null even if it carries a time.
			mTime = nearbyAbs.getMtime();
		}
		return mTime;
	}

	public static int getGender(NearbyAbstractUser nearbyAbs)
	{
		// -1 is kept when data or Uinfo is missing and falls into the default branch of the gender
		// switches above.
		int result = -1;

		if (nearbyAbs.getData() != null && nearbyAbs.getData().getUinfo() != null)
			result = Util_Uinfo.getGender(nearbyAbs.getData().getUinfo());

		return result;
	}

	/**
	 * @Description : function 生日
	 * */
	public static String getBirthday(NearbyAbstractUser nearbyAbs)
	{
		return Util_Uinfo.getBirthday(Util_Discovery_Nearbylist_User.getUinfo(nearbyAbs));
	}

	public static int getVellatorLevel(NearbyAbstractUser nearbyAbs)
	{
		return Util_Uinfo.getVellatorLevel(Util_Discovery_Nearbylist_User.getUinfo(nearbyAbs));
	}

	public static String getState(NearbyAbstractUser nearbyAbs)
	{
		return Util_Uinfo.getState(Util_Discovery_Nearbylist_User.getUinfo(nearbyAbs));
	}

	public static int getCurRole(NearbyAbstractUser nearbyAbs)
	{
		// -1 marks a missing Uinfo and lands in the default branch of getIdentifyBg.
		int result = -1;

		Uinfo userInfo = Util_Discovery_Nearbylist_User.getUinfo(nearbyAbs);
		if (null != userInfo)
			result = Util_Uinfo.getCurRole(userInfo);

		return result;
	}

	public static int getVip(NearbyAbstractUser nearbyAbs)
	{
		int result = -1;

		Uinfo userInfo = Util_Discovery_Nearbylist_User.getUinfo(nearbyAbs);
		// A null vip throws NullPointerException on unboxing.
		if (null != userInfo)
			result = userInfo.getVip();

		return result;
	}

	public static int getIdentifyBg(NearbyAbstractUser nearbyAbs)
	{
		// 按角色选择身份背景，其他角色仅在VIP时显示VIP背景
		int curRole = Util_Discovery_Nearbylist_User.getCurRole(nearbyAbs);
		int vip = Util_Discovery_Nearbylist_User.getVip(nearbyAbs);

		// -1 means no background. For example, role 4 gives the manager background; role 2 with
		// vip 1 gives the VIP background; role 2 with vip 0 gives -1.
		int result = -1;
		switch (curRole)
		{
		case 1:
		case 3:
			result = R.drawable.homepage_angle_bg;
			break;
		case 14:
			result = R.drawable.homepage_vip_bg;
			break;
		case 4:
			result = R.drawable.homepage_manager_bg;
			break;
		case 5:
			result = R.drawable.homepage_star_bg;
			break;

		default:
			// The Uinfo check matters because getVip returns -1 when Uinfo is missing, and that
			// nonzero value would otherwise select the VIP background.
			if (vip != 0 && null != Util_Discovery_Nearbylist_User.getUinfo(nearbyAbs))
				result = R.drawable.homepage_vip_bg;
			break;
		}

		return result;
	}

}
