/*
 * Converts between millisecond timestamps and display strings in fixed patterns, using the default
 * time zone. getDisplayTime and getDisplayDate pick a short form: the time of day when both
 * timestamps fall on the same calendar date, otherwise a month-day form.
 */
package tv.vellator.heiba.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MessageTimeUtil {

	public static long getTimeValue(String time) {
		// Parse failures, a null string included, are printed and give 0.
		SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long lcc_time = 0;
		try {
			Date date = sdformat.parse(time);
			lcc_time = date.getTime(); // 转换成long类型
		} catch (Exception e) {
			e.printStackTrace();
		}

		return lcc_time;
	}

	// 输出时间
	public static String getTime(long time)
	{
		Date date = new Date(time);
		SimpleDateFormat sdformat = new SimpleDateFormat("HH:mm");
		return sdformat.format(date);
	}

	// 输出时间
	public static String getDateWithoutYear(long time)
	{
		Date date = new Date(time);
		SimpleDateFormat sdformat = new SimpleDateFormat("MM-dd");
		return sdformat.format(date);
	}
	
	public  static String getTimeWithoutSecond(long time) {
		Date date = new Date(time);
		SimpleDateFormat sdformat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		return sdformat.format(date);
	}
	
	// 输出时间
	public static String getDayWithDate(long time)
	{
		Date date = new Date(time);
		SimpleDateFormat sdformat = new SimpleDateFormat("MM-dd HH:mm");
		return sdformat.format(date);
	}

	// 输出时间
	public static String getFullTime(long time)
	{
		Date date = new Date(time);
		SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdformat.format(date);
	}
	
	// 输出日期
	public static String getDate(long time)
	{
		Date date = new Date(time);
		SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd");
		return sdformat.format(date);
	}
	
	
	public  static String getTimeNoSecond(long time) {
		// Unlike getTimeWithoutSecond, the pattern has no 日 after the day.
		return new SimpleDateFormat("yyyy年MM月dd HH:mm").format(new Date(time));
	}
	public static CharSequence getDayOfWeek(long time) {
		String day = "";
		// DAY_OF_WEEK values do not depend on the locale; each of the seven maps to a Chinese
		// weekday name, and any other value leaves the result empty.
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		calendar.setTimeInMillis(time);
		switch (calendar.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.MONDAY:
			day = "周一";
			break;
		case Calendar.TUESDAY:
			day = "周二";
			break;
		case Calendar.WEDNESDAY:
			day = "周三";
			break;
		case Calendar.THURSDAY:
			day = "周四";
			break;
		case Calendar.FRIDAY:
			day = "周五";
			break;
		case Calendar.SATURDAY:
			day = "周六";
			break;
		case Calendar.SUNDAY:
			day = "周日";
			break;
		default:
			break;
		}
		return day;

	}

	public static String getDisplayTime(long ealierTime, long laterTime) {
		
		String earlierDate = getDate(ealierTime);
		String nowDate = getDate(laterTime);
		String time;
		// Dates compare as yyyy-MM-dd strings, e.g. 09:15 with a later time the same day gives
		// "09:15", while a timestamp from the day before gives the "MM-dd HH:mm" form.
		if(earlierDate.equals(nowDate)){
			time = getTime(ealierTime);
		}else{
			time = getDayWithDate(ealierTime);
			
		}
		return time;
	}
	
	public static String getDisplayTime(String ealierTime, long laterTime) {
		
		// An unparsable string becomes 0, the epoch, so it shows as a month-day form unless
		// laterTime falls on that same date.
		return getDisplayTime(getTimeValue(ealierTime), laterTime);
	}
	
	
	public static String getDisplayDate(long ealierTime, long laterTime) {
		
		String earlierDate = getDate(ealierTime);
		String nowDate = getDate(laterTime);
		String time;
		if(earlierDate.equals(nowDate)){
			time = getTime(ealierTime);
		}else{
			// Differs from getDisplayTime only in dropping the time for other days, e.g. "03-07".
			time = getDateWithoutYear(ealierTime);
			
		}
		return time;
	}
}
