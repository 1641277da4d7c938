/*
 * Turns millisecond spans into Chinese display strings. Timestamps in "yyyy-MM-dd HH:mm:ss" are
 * parsed by TimeTransHelper and compared with HeibaApplication's current time as an absolute
 * difference. getDistanceDisplayTime then picks one of three formats by day count: getTime under a
 * day, getDateWithoutMoth under 31 days, and getDateWithoutYear beyond that. Each formatter splits
 * the span by dividing by the level constants and subtracting what each larger unit took.
 */
package tv.vellator.heiba.util_apix;

import zaltavia.datetime.TimeTransHelper;

import java.text.ParseException;

import tv.vellator.heiba.HeibaApplication;

/**
 * 时间差计算与显示的帮助类
 * 
 */
public class Util_MemeberTime {

	public static final long secondLevelValue = 1000;

	public static final long minuteLevelValue = 60 * secondLevelValue;

	public static final long hourLevelValue = 60 * minuteLevelValue;

	public static final long dayLevelValue = 24 * hourLevelValue;

	/**
	 * A month is fixed at 30 days and a year at 365, so calendar month and year lengths play no
	 * part.
	 */
	public static final long monthLevelValue = 30 * dayLevelValue;

	public static final long yearLevelValue = 365 * dayLevelValue;

	/**
	 * 获取倒计时时间
	 * 
	 * @param time
	 * @return
	 */
	public static String getCountDownTimeStr(String time) {
		String briefTime = "";
		long mmseconds = 0;
		try {
			mmseconds = TimeTransHelper.stringToLong(time, "yyyy-MM-dd HH:mm:ss");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any exception while parsing leaves mmseconds at 0, and the method then returns the empty
		// string.
		if (mmseconds > 0) {
			briefTime = getDisplayTime(mmseconds);
		}
		return briefTime;
	}

	/**
	 * 获取倒计时时间
	 * 
	 * @param time
	 * @return
	 */
	public static String getCountDownTimeStr(long time) {
		return getDisplayTime(time);
	}

	/**
	 * @long mmseconds 毫秒数
	 */
	public static String getDisplayTime(long mmseconds) {
		long distanceTime = 0;
		long currentLong = HeibaApplication.getInstance().currentTimeMillis();
		// The absolute difference is taken, so past and future timestamps format the same way.
		if (mmseconds < currentLong)
			distanceTime = currentLong - mmseconds;
		else
			distanceTime = mmseconds - currentLong;
		return getDistanceDisplayTime(distanceTime);
	}

	/**
	 * 获取两个时间的差
	 * 
	 * @param beforeTime
	 * @param afterTime
	 * @return
	 */
	public static long getDistanceTime(String beforeTime, String afterTime) {
		long afterLong = 0;
		try {
			afterLong = TimeTransHelper.stringToLong(afterTime, "yyyy-MM-dd HH:mm:ss");
		} catch (ParseException e) {
			e.printStackTrace();
			// Returns 0 if either string fails to parse, which looks the same as two equal times.
			return 0;
		}

		long beforeLong = 0;

		try {
			beforeLong = TimeTransHelper.stringToLong(beforeTime, "yyyy-MM-dd HH:mm:ss");
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
		long distanceTime = 0;
		if (beforeLong < afterLong)
			distanceTime = afterLong - beforeLong;
		else
			distanceTime = beforeLong - afterLong;
		return distanceTime;
	}

	/**
	 * 获取时间差的显示
	 * 
	 * @param distanceTime
	 * @return
	 */
	public static String getDistanceDisplayTime(long distanceTime) {
		String newTime = "";
		// Long division already yields whole days, so Math.round does not change the value; 47
		// hours gives day 1.
		int day = Math.round(distanceTime / dayLevelValue);
		if (day < 1) {
			newTime = getTime(distanceTime);// 不足一天显示时:分:秒
		} else if (day < 31) {// 31天之内显示X天X小时X分钟
			newTime = getDateWithoutMoth(distanceTime);
		} else {// 31天以上显示X年X月X天或X月X天X小时
			newTime = getDateWithoutYear(distanceTime);
		}
		return newTime;
	}

	/**
	 * 获取时间差的显示，超过一天只显示天数
	 * 
	 * @param distanceTime
	 * @return
	 */
	public static String getReCommentDistanceDisplayTime(long distanceTime) {
		String newTime = "";
		int day = Math.round(distanceTime / dayLevelValue);
		if (day < 1) {
			newTime = getTime(distanceTime);// 不足一天显示时:分:秒
		} else {// 显示X天
			// Example: 3 days 20 hours prints "3天", and the leftover hours are dropped.
			newTime = day + "天";
		}
		return newTime;
	}

	/**
	 * 10:00:10
	 * 
	 * @return
	 */
	public static String getTime(long time) {
		StringBuffer result = new StringBuffer();
		int hour = getHour(time);
		// Each unit is taken from what remains after the larger units are subtracted: 3,725,000 ms
		// gives 1 hour, 2 minutes and 5 seconds, printed as "01:02:05".
		int miniute = getMinute(time - hour * hourLevelValue);
		int seconds = getSecond(time - hour * hourLevelValue - miniute * minuteLevelValue);
		if (hour < 10)
			result.append("0");
		result.append(hour).append(":");
		if (miniute < 10)
			result.append("0");
		result.append(miniute).append(":");
		if (seconds < 10)
			result.append("0");
		result.append(seconds);
		return result.toString();
	}

	/**
	 * 73天22小时26分钟
	 * 
	 * @return
	 */
	public static String getDateWithoutMoth(long time) {
		int day = getDay(time);
		// Example: 2 days 3 hours 4 minutes 30 seconds prints "2天3小时4分钟", and the seconds are
		// dropped.
		int hour = getHour(time - day * dayLevelValue);
		int miniute = getMinute(time - day * dayLevelValue - hour * hourLevelValue);
		return day + "天" + hour + "小时" + miniute + "分钟";
	}

	/**
	 * 有年时显示X年X月X天，否则显示X月X天X小时
	 * 
	 * @param time
	 * @return
	 */
	public static String getDateWithoutYear(long time) {
		StringBuffer result = new StringBuffer();
		int year = getYear(time);
		// Months of 30 days are taken after whole 365-day years: 40 days gives 0 years, 1 month,
		// 10 days and 0 hours, printed as "1月10天0小时".
		int month = getMonth(time - year * yearLevelValue);
		int day = getDay(time - year * yearLevelValue - month * monthLevelValue);
		int hour = getHour(
				time - year * yearLevelValue - month * monthLevelValue - day * dayLevelValue);
		// When there is a year the hour is computed but not printed.
		if (year > 0)
			result.append(year).append("年").append(month).append("月").append(day).append("天");
		else
			result.append(month).append("月").append(day).append("天").append(hour).append("小时");
		return result.toString();
	}

	/**
	 * 计算两个日期的相差
	 *
	 * @param nowTime
	 * @param targetTime
	 * @return
	 */
	@SuppressWarnings("unused")
	private static String getDifference(long nowTime, long targetTime) {
		long period = targetTime - nowTime;
		return getDifference(period);
	}

	/**
	 * 时间差
	 * 
	 * @param period
	 * @return
	 */
	private static String getDifference(long period) {
		// Breaks the period down from years to seconds in the same subtract-as-you-go way as
		// getDateWithoutYear.
		int year = getYear(period);
		int month = getMonth(period - year * yearLevelValue);
		int day = getDay(period - year * yearLevelValue - month * monthLevelValue);
		int hour = getHour(
				period - year * yearLevelValue - month * monthLevelValue - day * dayLevelValue);
		int minute = getMinute(period - year * yearLevelValue - month * monthLevelValue
				- day * dayLevelValue - hour * hourLevelValue);
		int second = getSecond(period - year * yearLevelValue - month * monthLevelValue
				- day * dayLevelValue - hour * hourLevelValue - minute * minuteLevelValue);
		return year + "年" + month + "月" + day + "天" + hour + "时" + minute + "分" + second + "秒";
	}

	/**
	 * 获取年
	 * 
	 * @param period
	 * @return
	 */
	public static int getYear(long period) {
		// Each unit getter truncates toward zero, so getMinute(119999) is 1.
		return (int) (period / yearLevelValue);
	}

	/**
	 * 获取月
	 * 
	 * @param period
	 * @return
	 */
	public static int getMonth(long period) {
		return (int) (period / monthLevelValue);
	}

	/**
	 * 获取天
	 * 
	 * @param period
	 * @return
	 */
	public static int getDay(long period) {
		return (int) (period / dayLevelValue);
	}

	/**
	 * 获取小时
	 * 
	 * @param period
	 * @return
	 */
	public static int getHour(long period) {
		return (int) (period / hourLevelValue);
	}

	/**
	 * 获取分钟
	 * 
	 * @param period
	 * @return
	 */
	public static int getMinute(long period) {
		return (int) (period / minuteLevelValue);
	}

	/**
	 * 获取秒
	 * 
	 * @param period
	 * @return
	 */
	public static int getSecond(long period) {
		return (int) (period / secondLevelValue);
	}
}
