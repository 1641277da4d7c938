/*
 * Reads fields of a Uinfo user record, falling back when the record or a field is null, and
 * derives display values from them. getPeopleType folds the first social role, the current role
 * and the vipFuc value into one type code. The Uinfo-based icon, color, label and item-background
 * helpers switch on that code, so a new type code needs a case in each of those switches. Friend
 * memos live in the application-wide FriendMemoData list: setFriendMemo writes it, getFriendMemo
 * looks entries up by uid, and getNick prefers a memo over the server nick. The remaining helpers
 * convert between birthday strings, age and constellation, and format money values held in
 * hundredths.
 */
package tv.vellator.heiba.util_apix;

import zaltavia.datetime.DateHelper;
import zaltavia.datetime.TimeTransHelper;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.friendlist.FriendMemoData;
import tv.vellator.heiba.protocol.clazz.friendlist.FriendMemoInfo;

public class Util_Uinfo {

	/** user's avatar image src */
	public static String getSrc(Uinfo uinfo) {
		if (uinfo != null && uinfo.getIconImg() != null) {
			return uinfo.getIconImg().getSrc();
		}
		return null;
	}

	/** user's avatar image thumb */
	public static String getThumb(Uinfo uinfo) {
		if (uinfo != null && uinfo.getIconImg() != null) {
			return uinfo.getIconImg().getThumb();
		}
		return null;
	}

	/**
	 * 
	 * @param resId
	 * @return 返回monitor 的 背景颜色：nameColor
	 */
	public static int getBeforColorResId(int resId) {
		// Starts transparent, so a drawable with no matching case gets a transparent color rather
		// than -1; this includes the -1 that getBeforNameIconResId returns for unmatched roles.
		// The drawable-to-color pairs mirror the role tables, so passing
		// getBeforNameIconResId(uinfo) here gives the same color as getBeforColorResId(uinfo) for
		// every listed role.
		int nameColor = R.color.transparent;
		switch (resId) {
		case R.drawable.nearby_user_baby:
			nameColor = R.color.baby_color;
			break;
		case R.drawable.nearby_user_superstar:
			nameColor = R.color.supstar_color;
			break;
		case R.drawable.nearby_user_procedure:
			nameColor = R.color.procedure_color;
			break;
		case R.drawable.nearby_user_angel:
			nameColor = R.color.angel_color;
			break;
		case R.drawable.nearby_user_coach:
			nameColor = R.color.coach_color;
			break;
		case R.drawable.nearby_user_inspection:
			nameColor = R.color.inspection_color;
			break;
		case R.drawable.nearby_user_judge:
			nameColor = R.color.judge_color;
			break;
		case R.drawable.nearby_user_manager:
			nameColor = R.color.manager_color;
			break;
		case R.drawable.nearby_user_vip:
			nameColor = R.color.vip_color;
			break;
		case R.drawable.nearby_user_custom_service:
			nameColor = R.color.gm_color;
			break;
		default:
			break;
		}
		return nameColor;
	}

	/**
	 * <p>
	 * 获取moniter颜色
	 * </p>
	 * 
	 * @param uinfo
	 * @return 返回monitor 的 背景颜色：nameColor
	 */
	public static int getBeforColorResId(Uinfo uinfo) {
		// The type comes from getPeopleType, so a social role (types 9 to 12) overrides the
		// current role. Unlisted types such as 0 or 7 leave -1, not the transparent default of the
		// int overload.
		int peopleType = getPeopleType(uinfo);
		int nameColor = -1;
		switch (peopleType) {
		case 1:
			nameColor = R.color.baby_color;
			break;
		case 3:
			// Type 3 splits on gender: the man constant gets the coach color, and any other value,
			// including -1 for a missing gender, gets the angel color.
			if (Util_Uinfo.getGender(uinfo) == Uinfo.GENDER_MAN) {
				nameColor = R.color.coach_color;
			} else {
				nameColor = R.color.angel_color;
			}
			break;
		case 4:
			nameColor = R.color.manager_color;
			break;
		case 5:
			nameColor = R.color.supstar_color;
			break;
		case 6:
			nameColor = R.color.gm_color;
			break;
		case 9:
			nameColor = R.color.procedure_color;
			break;
		case 10:
			nameColor = R.color.procedure_color;
			break;
		case 11:
			nameColor = R.color.judge_color;
			break;
		case 12:
			nameColor = R.color.inspection_color;
			break;
		case 14:
			nameColor = R.color.vip_color;
			break;
		default:
			break;
		}
		return nameColor;
	}

	/**
	 * <p>
	 * 获取monitor中icon图片资源id
	 * </p>
	 * 
	 * @param uinfo
	 * @return 返回monitor中icon图片资源id
	 */
	public static int getBeforNameIconResId(Uinfo uinfo) {
		// Same role table as the color overloads; -1 means no icon for this type.
		int peopleType = getPeopleType(uinfo);
		int nameIcon = -1;
		switch (peopleType) {
		case 1:
			nameIcon = R.drawable.nearby_user_baby;
			break;
		case 3:
			if (Util_Uinfo.getGender(uinfo) == Uinfo.GENDER_MAN) {
				nameIcon = R.drawable.nearby_user_coach;
			} else {
				nameIcon = R.drawable.nearby_user_angel;
			}
			break;
		case 4:
			nameIcon = R.drawable.nearby_user_manager;
			break;
		case 5:
			nameIcon = R.drawable.nearby_user_superstar;
			break;
		case 6:
			nameIcon = R.drawable.nearby_user_custom_service;
			break;
		case 9:
			nameIcon = R.drawable.nearby_user_procedure;
			break;
		case 10:
			nameIcon = R.drawable.nearby_user_procedure;
			break;
		case 11:
			nameIcon = R.drawable.nearby_user_judge;
			break;
		case 12:
			nameIcon = R.drawable.nearby_user_inspection;
			break;
		case 14:
			nameIcon = R.drawable.nearby_user_vip;
			break;
		default:
			break;
		}
		return nameIcon;
	}

	/**
	 * <p>
	 * 获取monitor中icon图片资源id
	 * </p>
	 * 
	 * @param peopleType
	 * @param gender
	 * @param vipFuc
	 * @return 返回monitor中icon图片资源id
	 */
	public static int getBeforNameIconResId(int peopleType, int gender, int vipFuc) {
		int nameIcon = -1;
		// Repeats getPeopleType's rule for current role 0: a vipFuc of 1 or more promotes it to
		// 14, so (0, g, 1) gives the VIP icon while (0, g, 0) falls to the default and returns -1.
		// Other types ignore vipFuc.
		if (peopleType == 0) {
			if (vipFuc >= 1) {
				peopleType = 14;
			} else {
				peopleType = 0;
			}
		}
		switch (peopleType) {
		case 1:
			nameIcon = R.drawable.nearby_user_baby;
			break;
		case 3:
			// Compares the raw gender with 0 rather than with Uinfo.GENDER_MAN; every nonzero
			// gender gets the angel icon.
			if (gender == 0) {
				nameIcon = R.drawable.nearby_user_coach;
			} else {
				nameIcon = R.drawable.nearby_user_angel;
			}
			break;
		case 4:
			nameIcon = R.drawable.nearby_user_manager;
			break;
		case 5:
			nameIcon = R.drawable.nearby_user_superstar;
			break;
		case 6:
			nameIcon = R.drawable.nearby_user_custom_service;
			break;
		case 9:
			nameIcon = R.drawable.nearby_user_procedure;
			break;
		case 10:
			nameIcon = R.drawable.nearby_user_procedure;
			break;
		case 11:
			nameIcon = R.drawable.nearby_user_judge;
			break;
		case 12:
			nameIcon = R.drawable.nearby_user_inspection;
			break;
		case 14:
			nameIcon = R.drawable.nearby_user_vip;
			break;
		default:
			break;
		}
		return nameIcon;
	}

	/**
	 * 
	 * @param uinfo
	 * @return -1 未知, 0 游客, 1宝贝, 3天使, 4经理, 5 明星
	 */
	public static int getCurRole(Uinfo uinfo) {
		// A missing role gives -1, which getPeopleType's switch leaves as type 0.
		if (uinfo != null && uinfo.getCurRole() != null) {
			return uinfo.getCurRole().intValue();
		}
		return -1;
	}

	public static int getSocialRole(Uinfo uinfo) {
		// Only the first social role counts; an absent or empty list gives 0, which getPeopleType
		// reads as having no social role.
		if (uinfo != null && uinfo.getSocialRoles() != null && !uinfo.getSocialRoles().isEmpty()) {
			return uinfo.getSocialRoles().get(0);
		}
		return 0;
	}

	public static int getSexNewResId(Uinfo uinfo) {
		// Any gender other than the man constant, including -1 from getGender, keeps the female
		// drawable.
		int sexResId = R.drawable.sex_female;
		switch (getGender(uinfo)) {
		// male
		case Uinfo.GENDER_MAN:
			sexResId = R.drawable.sex_male;
			break;
		default:
			break;
		}
		return sexResId;
	}

	public static int getVip(Uinfo uinfo) {
		if (uinfo != null) {
			return uinfo.getVip().intValue();
		}
		return -1;
	}

	public static String getVipExpire(Uinfo uinfo) {
		if (uinfo != null && !TextUtils.isEmpty(uinfo.getVipExpire())) {
			// Keeps only the text before the first space of the expire value, after a fixed
			// prefix.
			return "VIP到期时间 " + uinfo.getVipExpire().substring(0, uinfo.getVipExpire().indexOf(" "));
		}
		return "";
	}

	public static String getNick(Uinfo uinfo) {
		String nick = "";
		if (uinfo != null) {

			// A friend memo, when present, replaces the server nick, and whichever is chosen is
			// trimmed; a null uinfo gives an empty string.
			nick = getFriendMemo(uinfo);
			if (TextUtils.isEmpty(nick)) {
				nick = uinfo.getNick().trim();
			} else {
				nick = nick.trim();
			}

		}
		return nick;
	}

	public static String getRealNick(Uinfo uinfo) {
		String nick = "";
		if (uinfo != null) {
			// Unlike getNick, this ignores memos and does not trim.
			nick = uinfo.getNick();
		}
		return nick;
	}

	/** 获得好友备注 */
	public static String getFriendMemo(Uinfo uinfo) {
		String memo = "";
		if (uinfo != null) {
			// The probe carries only the uid, and List.indexOf finds a stored entry through
			// FriendMemoInfo.equals, so matching depends on how that equals compares entries; with
			// no match the memo stays empty.
			FriendMemoInfo info = new FriendMemoInfo();
			info.setFocusUid(uinfo.getUid());
			// This is the same application-wide list that setFriendMemo writes, so a memo set
			// there is seen here on the next lookup.
			FriendMemoData data = HeibaApplication.getInstance().getFriendMemoData();
			int index = data.getList().indexOf(info);
			if (index >= 0) {
				memo = data.getList().get(index).getMemo();
			}
		}
		return memo;
	}

	public static void setFriendMemo(Number uid, String memo) {
		if (uid != null) {
			FriendMemoInfo info = new FriendMemoInfo();
			info.setFocusUid(uid.longValue());
			info.setMemo(memo);
			FriendMemoData data = HeibaApplication.getInstance().getFriendMemoData();
			// An existing equal entry is updated in place; otherwise the new object itself is
			// appended to the shared list.
			int index = data.getList().indexOf(info);
			if (index >= 0) {
				data.getList().get(index).setMemo(memo);
			} else {
				data.getList().add(info);
			}
		}
	}

	public static int getAged(Uinfo uinfo) {
		int intervalYears = 0;
		if (uinfo != null) {

			String birthday = getBirthday(uinfo);
			try {
				// Counts whole years between the birthday and today, both as yyyy-MM-dd strings,
				// with today taken from the application clock; a parse failure is printed and the
				// result stays 0.
				intervalYears = DateHelper.getInstance().intervalYearsValue(birthday,
						TimeTransHelper.longToString(HeibaApplication.getInstance().currentTimeMillis(), "yyyy-MM-dd"),
						"yyyy-MM-dd");
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return intervalYears;
	}

	public static String getBirthday(Uinfo uinfo) {
		if (uinfo != null) {
			return uinfo.getBirthday();
		}
		return null;
	}

	public static String getIdentify(Uinfo uinfo) {
		String mIdentify = "";
		// Labels follow getPeopleType; types 0 and 7 and any unlisted value give an empty string.
		int peopleType = getPeopleType(uinfo);
		switch (peopleType) {
		case 1:
			// 宝贝
			mIdentify = "宝贝";
			break;
		case 3:
			if (Util_Uinfo.getGender(uinfo) == Uinfo.GENDER_MAN) {
				// 教练
				mIdentify = "教练";
			} else {
				// 天使
				mIdentify = "天使";
			}
			break;
		case 4:
			// 经理
			mIdentify = "经理";
			break;
		case 5:
			// 明星
			mIdentify = "明星";
			break;
		case 6:
			// 客服
			mIdentify = "客服";
			break;
		case 9:
			mIdentify = "议事长";
			break;
		case 10:
			mIdentify = "议员";
			break;
		case 11:
			mIdentify = "法官";
			break;
		case 12:
			mIdentify = "督查";
			break;
		case 14:
			// VIP
			mIdentify = "VIP";
			break;
		default:
			break;
		}
		return mIdentify;
	}

	public static int getNameColorValue(Uinfo uinfo) {
		// Returns ARGB color values, not resource ids as the other color helpers do; the 0xff top
		// byte makes each one fully opaque. Types 6 and 9 to 12 use the same grey as the default.
		int mIdentClolr = 0xff464646;
		int peopleType = getPeopleType(uinfo);
		switch (peopleType) {
		case 1:
			// 宝贝
			mIdentClolr = 0xffcf76dd;
			break;
		case 3:
			if (Util_Uinfo.getGender(uinfo) == Uinfo.GENDER_MAN) {
				// 教练
				mIdentClolr = 0xff0c4670;
			} else {
				// 天使
				mIdentClolr = 0xffffad31;
			}

			break;
		case 4:
			// 经理
			mIdentClolr = 0xff2d94d9;
			break;
		case 5:
			// 明星
			mIdentClolr = 0xfffa642f;
			break;
		case 6:
			// 客服
			mIdentClolr = 0xff464646;
			break;
		case 9:
			// 议事长
			mIdentClolr = 0xff464646;
			break;
		case 10:
			// 议员
			mIdentClolr = 0xff464646;
			break;
		case 11:
			// 法官
			mIdentClolr = 0xff464646;
			break;
		case 12:
			// 督查
			mIdentClolr = 0xff464646;
			break;
		case 14:
			// VIP
			mIdentClolr = 0xfffe4350;
			break;

		default:
			break;
		}
		return mIdentClolr;
	}

	public static String getState(Uinfo uinfo) {
		if (uinfo != null) {
			return uinfo.getState();
		}
		return "";
	}

	public static int getGender(Uinfo uinfo) {
		if (uinfo != null && uinfo.getGender() != null) {
			return uinfo.getGender().intValue();
		}
		return -1;
	}

	public static int getVipFuc(Uinfo info) {
		if (info != null) {
			return info.getVipFuc();
		}
		return 0;
	}

	public static int getPeopleType(Uinfo info) {
		// Any nonzero first social role decides the type and the current role is ignored, so
		// social role 2 gives 10 even with current role 5. A social role outside 1 to 4 gives 0.
		int roleType = 0;
		int socialRole = getSocialRole(info);
		int curRole = getCurRole(info);
		if (socialRole != 0) {
			switch (socialRole) {
			case 1:
				// 议事长
				roleType = 9;
				break;
			case 2:
				// 议员
				roleType = 10;
				break;
			case 3:
				// 法官
				roleType = 11;
				break;
			case 4:
				// 督查
				roleType = 12;
				break;
			default:
				break;
			}
		} else {
			// regular
			switch (curRole) {
			// Current role 0 becomes 14 when vipFuc is at least 1 and otherwise stays 0; a missing
			// role (-1) or an unlisted one such as 2 also gives 0.
			case 0:
				if (getVipFuc(info) >= 1) {
					// VIP
					roleType = 14;
				} else {
					// 游客
					roleType = 0;
				}
				break;
			case 1:
				// 宝贝
				roleType = 1;
				break;
			case 3:
				// 天使
				roleType = 3;
				break;
			case 4:
				// 经理
				roleType = 4;
				break;
			case 5:
				// 明星
				roleType = 5;
				break;
			case 6:
				// 客服
				roleType = 6;
				break;
			case 7:
				// Type 7 is passed through, but the icon, color, label and item-background
				// switches here have no case for it and fall to their defaults.
				roleType = 7;
				break;
			default:
				break;
			}
		}
		return roleType;
	}

	public static int getSexageBgColorId(Uinfo nearbyAbs) {
		int sexBgResId;
		// Genders other than the two constants, including -1, take the default branch.
		switch (Util_Uinfo.getGender(nearbyAbs)) {
		case Uinfo.GENDER_MAN:
			sexBgResId = R.color.nearby_man_bg;
			break;
		case Uinfo.GENDER_WOMAN:
			sexBgResId = R.color.nearby_woman_bg;
			break;
		default:
			sexBgResId = R.drawable.woman_pink;
			break;
		}
		return sexBgResId;
	}

	public static int getSexResId(Uinfo nearbyAbs) {
		int sexBgResId;
		switch (Util_Uinfo.getGender(nearbyAbs)) {
		case Uinfo.GENDER_MAN:
			sexBgResId = R.drawable.man_icon;
			break;
		default:
			sexBgResId = R.drawable.woman_icon;
			break;
		}
		return sexBgResId;
	}
	
	/**
	 * Same gender-to-drawable mapping as getSexResId.
	 */
	public static int getAgeResId(Uinfo nearbyAbs) {
		int sexBgResId;
		switch (Util_Uinfo.getGender(nearbyAbs)) {
		case Uinfo.GENDER_MAN:
			sexBgResId = R.drawable.man_icon;
			break;
		default:
			sexBgResId = R.drawable.woman_icon;
			break;
		}
		return sexBgResId;
	}

	public static Uinfo getUinfo(List<Uinfo> userInfos, String uid) {
		if (userInfos != null && userInfos.size() > 0) {
			// Linear scan that returns the first entry whose uid, turned into a string, equals the
			// given text; a null list, an empty list or no match gives null.
			for (int i = 0; i < userInfos.size(); i++) {
				Uinfo info = userInfos.get(i);
				if (uid.equals(info.getUid().toString())) {
					return info;
				}
			}
		}
		return null;
	}

	public static String getHid(Uinfo uinfo) {
		return uinfo != null ? uinfo.getOid() : "";
	}

	public static int getVellatorLevelSelf(Uinfo uinfo) {
		return uinfo != null && uinfo.getVellatorLevel_self() != null ? uinfo.getVellatorLevel_self().intValue() : 0;
	}

	public static int getVellatorLevel(Uinfo uinfo) {
		// A missing level gives -1 here but 0 in getVellatorLevelSelf.
		return uinfo != null && uinfo.getTestLevel() != null && uinfo.getTestLevel().getLevel() != null
				? uinfo.getTestLevel().getLevel().intValue() : -1;
	}

	public static String getSkillLevel(Uinfo uinfo) {
		// Null when uinfo or its test level is absent.
		return uinfo != null && uinfo.getTestLevel() != null ? uinfo.getTestLevel().getLevelName() : null;
	}

	/**
	 * @param leveInt
	 *            等级
	 * @return 等级对应的字母，无对应时为 null
	 */
	public static String getSkillLevel(int leveInt) {
		String level = null;
		// Only 2, 3, 4, 5 and 7 have letters; 1, 6, 8 and any other value give null, even though
		// getSkillLevelDetail has text for 1 to 8.
		switch (leveInt) {
		case 2:
			level = "D";
			break;
		case 3:
			level = "C";
			break;
		case 4:
			level = "B";
			break;
		case 5:
			level = "A";
			break;
		case 7:
			level = "S";
			break;

		default:
			level = null;
			break;
		}
		return level;
	}

	// 等级详细
	public static String getSkillLevelDetail(int currlever) {
		// Any level outside 1 to 8 keeps the level-1 text.
		String levDetail = "完全不会,正在努力学习";
		switch (currlever) {
		case 1:
			levDetail = "完全不会,正在努力学习";
			break;
		case 2:
			levDetail = "初学者，姿势、杆法、线路、力度、准度都做不到位，没有具体思路，在局势较好局面下，偶尔能连续打进两、三颗球";
			break;
		case 3:
			levDetail = "在杆法、线路、力度、准度、节奏方面都有所欠缺，思路混乱，处理球顺序不当，即使局面简单，也很难做到清台";
			break;
		case 4:
			levDetail = "在杆法、线路、力度、准度、节奏方面不能合理组合，具备一定的准度，能控制主球的大概走向，但思路模糊，处理球顺序不当，偶尔有清台记录";
			break;
		case 5:
			levDetail = "杆法、线路、力度、准度、节奏掌控均具备一定能力，有清台思路，但不够清晰，稳定性稍差，经常需要纠错，简单局面有清台能力";
			break;
		case 6:
			levDetail = "思路较为清晰、杆法、线路、力度、准度、节奏掌控比较熟练，稳定性一般，具备一定的纠错能力，普通局面有不错的清台能力";
			break;
		case 7:
			levDetail = "思路清晰、杆法、线路、力度、准度、节奏掌控熟练，有掌控局面的能力，稳定性比较高，具备较强的纠错能力，清台成功率比较高";
			break;
		case 8:
			levDetail = "顶级选手，心理素质出众，思路非常清晰、杆法、线路、力度、准度、节奏掌控非常熟练，掌控局面能力超强，稳定性极高，具备超强的清台能力";
			break;
		default:
			break;
		}
		return levDetail;
	};

	/**
	 * 根据年龄计算出生日期
	 * 
	 * @param oldBirthDay
	 *            原始日期
	 * @param age
	 *            年龄
	 * @return
	 */
	public static String parseBirthDay(String oldBirthDay, int age) {
		StringBuffer newBirthDay = new StringBuffer();
		// An empty input is replaced by today's date, so there is always a month-day tail to copy.
		if (TextUtils.isEmpty(oldBirthDay)) {
			oldBirthDay = DateHelper.getInstance()
					.getTodayDateString(new Date(HeibaApplication.getInstance().currentTimeMillis()), "yyyy-MM-dd");
		}

		int currentYear = DateHelper.getInstance()
				.getYear(HeibaApplication.getInstance().currentTimeMillis());
		// The birth year is the current year minus age, and everything after the first '-' of the
		// old date is kept, so a YYYY-MM-DD input keeps its month and day and only the year
		// changes; age 30 gives the current year minus 30.
		int birthYear = currentYear - age;
		newBirthDay.append(birthYear + "-");
		newBirthDay.append(oldBirthDay.substring(oldBirthDay.indexOf("-") + 1));
		return newBirthDay.toString();
	}

	/**
	 * 解析星座为出生日期
	 * 
	 * @param oldBirthDay
	 *            原始日期
	 * @param constellation
	 *            星座
	 * @return
	 */
	public static String parseBirthDay(String oldBirthDay, String constellation) {
		StringBuffer newBirthDay = new StringBuffer();
		if (TextUtils.isEmpty(oldBirthDay)) {
			oldBirthDay = DateHelper.getInstance()
					.getTodayDateString(new Date(HeibaApplication.getInstance().currentTimeMillis()), "yyyy-MM-dd");
		}
		// The two arrays are parallel: a sign's position in astro picks its start date in arr, so
		// 摩羯 at index 1 gives "-12-22". Index 0, 保密, maps to "-01-01", which getConstellation
		// reads back as 保密.
		String[] astro = new String[] { "保密", "摩羯", "水瓶", "双鱼", "白羊", "金牛", "双子", "巨蟹", "狮子", "处女", "天秤", "天蝎",
				"射手" };
		String[] arr = new String[] { "-01-01", "-12-22", "-01-20", "-02-19", "-03-21", "-04-20", "-05-21", "-06-22",
				"-07-23", "-08-23", "-09-23", "-10-24", "-11-23" };
		int index = -1;
		for (int i = 0; i < astro.length; i++) {
			if (astro[i].equals(constellation)) {
				index = i;
				break;
			}
		}

		// An unknown or null constellation falls back to index 0, giving the "-01-01" placeholder.
		if (index < 0) {
			index = 0;
		}
		// The year is the first four characters of the old date, so the input must start with a
		// four-digit year.
		newBirthDay.append(oldBirthDay.substring(0, 4));
		newBirthDay.append(arr[index]);
		return newBirthDay.toString();
	}

	public static String getConstellation(Uinfo uinfo) {
		String birthday = getBirthday(uinfo);
		String constellation = "保密";
		if (!TextUtils.isEmpty(birthday)) {
			// The month is the two characters after the first '-', and the day is everything after
			// the last '-'. For m=3, d=25 the cutoff arr[2] is 21, d is not below it, so the index
			// stays 3 and the sign is astro[3], 白羊.
			int index1 = birthday.indexOf("-");
			;
			int index2 = birthday.lastIndexOf("-");
			String monthStr = birthday.substring(index1 + 1, index1 + 3);
			String dayStr = birthday.substring(index2 + 1, birthday.length());
			int m = Integer.valueOf(monthStr);
			int d = Integer.valueOf(dayStr);

			// A month or day of 0, or the 01-01 placeholder that parseBirthDay writes for 保密,
			// gives 保密.
			if (m == 0 || d == 0 || (m == 1 && d == 1)) {
				constellation = "保密";
			} else {
				// astro has 13 entries with 摩羯 at both ends. Index m−1 covers days before the
				// month's cutoff and index m covers days on or after it, so m=1, d=10 gives index
				// 0 and m=12, d=25 gives index 12, both 摩羯.
				String[] astro = new String[] { "摩羯", "水瓶", "双鱼", "白羊", "金牛", "双子", "巨蟹", "狮子", "处女", "天秤", "天蝎",
						"射手", "摩羯" };
				int[] arr = new int[] { 20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22 };
				int index = m;
				// A month above 12 makes arr[m - 1] throw, and the catch keeps 保密. A non-numeric
				// month or day throws earlier, from Integer.valueOf, outside this try.
				try {
					// 所查询日期在分割日之前，索引-1，否则不变
					if (d < arr[m - 1]) {
						index = index - 1;
					}
					constellation = astro[index];
				} catch (Exception e) {
				}
			}
		}

		return constellation;
	}

	public static long getUid(Uinfo uinfo) {
		return uinfo != null && uinfo.getUid() != null ? uinfo.getUid().longValue() : 0;
	}

	public static int getDiamond(Uinfo uinfo) {
		return uinfo != null && uinfo.getDiamond() != null ? uinfo.getDiamond().intValue() : 0;
	}

	public static String getMoney(Uinfo uinfo) {
		String money = "0.00";
		if (uinfo != null && uinfo.getMoney() != null) {
			// Money is held in hundredths, and the text of the double quotient is padded or cut to
			// two decimals. For example, 1200 gives "12.0" and then "12.00", and 12345 gives
			// "123.45"; longer fractions are truncated, not rounded.
			money = "" + uinfo.getMoney().doubleValue() / 100;
			if (money.contains(".")) {
				int index = money.indexOf(".");
				if (index == money.length() - 1) {
					money = money + "00";
				} else if (index == money.length() - 2) {
					money = money + "0";
				} else if (index < money.length() - 3) {
					money = money.substring(0, index + 3);
				}
			} else {
				money = money + ".00";
			}
		}
		return money;
	}

	public static long getMoneyValue(Uinfo uinfo) {
		return uinfo != null && uinfo.getMoney() != null ? uinfo.getMoney().longValue() : 0;
	}

	/** 解析money value 转float 最多保留两位小数 */
	public static String parseMoney(long moneyValue) {
		// Divides by 100 as a double, rounds half up to two places, then drops a ".00" tail: 1200
		// gives "12", 1250 gives "12.50" and 1 gives "0.01".
		String moneyValueStr = new BigDecimal(moneyValue * 1.0 / 100).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
		if (moneyValueStr.endsWith(".00")) {
			moneyValueStr = moneyValueStr.substring(0, moneyValueStr.length() - 3);
		}
		return moneyValueStr;
	}

	/** 主页身份背景：1宝贝/3天使, 4经理, 5明星, VIP；无对应时为 -1 */
	public static int getIdentifyBg(Uinfo uinfo) {
		int bgResId = 0;
		// Uses the raw current role rather than getPeopleType, so social roles play no part. A
		// nonzero vipFuc is checked only after roles 1, 3, 4 and 5 and then selects the VIP
		// background. A null uinfo returns 0, while an unmatched role with vipFuc 0 returns -1.
		if (uinfo != null) {

			int mIdentify = getCurRole(uinfo);
			int vipFuc = getVipFuc(uinfo);
			if (mIdentify == 1 || mIdentify == 3) {
				// 宝贝、天使
				bgResId = R.drawable.homepage_angle_bg;
			} else if (mIdentify == 4) {
				// 经理
				bgResId = R.drawable.homepage_manager_bg;
			} else if (mIdentify == 5) {
				// 明星
				bgResId = R.drawable.homepage_star_bg;
			} else if (mIdentify == 14 || vipFuc != 0) {
				// VIP
				bgResId = R.drawable.homepage_vip_bg;
			} else {
				bgResId = -1;
			}

		}

		return bgResId;
	}

	public static int getItemBg(Uinfo uinfo) {
		// Only types 1, 3 and 5 get a drawable; type 3 uses one background for both genders, and
		// every other type gets the white color resource.
		int peopleType = getPeopleType(uinfo);
		int bgResId = R.color.white;
		switch (peopleType) {
		case 1:
			// 宝贝
			bgResId = R.drawable.nearby_baby_bg;
			break;
		case 3:
			bgResId = R.drawable.nearby_angle_bg;
			break;
		case 5:
			bgResId = R.drawable.nearby_star_bg;
			break;
		default:
			break;
		}
		return bgResId;
	}

	public static String getIntroAidUrl(Uinfo uinfo) {
		return uinfo != null ? uinfo.getIntroAidUrl() : null;
	}

	public static String getMobile(Uinfo uinfo) {
		return uinfo != null ? uinfo.getMobile() : null;
	}
	 
}
