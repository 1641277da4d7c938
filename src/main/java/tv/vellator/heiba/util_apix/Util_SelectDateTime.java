/*
 * Maps a booking grid of 30-minute slots to and from timestamps. Day 0 is today, counted from the
 * local midnight returned by getCurrentTimeOneDayMillis. Each day's slots start at 9:00, and the
 * slots per day equal the size of SelectTimeGvAdapter.getData(), so an index encodes day * size +
 * slot. getTimePosition turns a time into an index, getBeginTimeStrForIndex and
 * getEndTimeStrForIndex turn an index back into strings, and getRelatedDatesIndex collects the
 * indexes that occupied dates cover.
 */
package tv.vellator.heiba.util_apix;

import zaltavia.datetime.DateHelper;
import zaltavia.datetime.TimeTransHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.protocol.clazz.date.RelatedDate;
import tv.vellator.heiba.ui.adapter.SelectTimeGvAdapter;

/**
 * 实现时间选择相关
 * 
 */
public class Util_SelectDateTime {

	public static String getTimeValueForIndex(int index, String patten) {

		StringBuffer timeValue = new StringBuffer();// yyyy年MM月dd日 平日字符

		String[] weekDays = { "星期天", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

		// index counts whole days from now. The weekday lookup subtracts 1 from getWeekDay, so it
		// needs a value from 1 to 7, with 1 mapping to the first entry, 星期天.
		long currentTime = HeibaApplication.getInstance().currentTimeMillis() + index * 24 * 60 * 60 * 1000L;

		timeValue.append(DateHelper.getInstance().getTodayDateString(new Date(currentTime), patten));

		timeValue.append(weekDays[DateHelper.getInstance().getWeekDay(currentTime) - 1]);

		return timeValue.toString();

	}

	/**
	 * 得到时间选择的两级时间
	 * 
	 * @param index
	 * @return
	 */
	public static String getTimeValueForIndex(int index) {
		
		StringBuffer timeValue = new StringBuffer();// yyyy年MM月dd日 平日字符

		String[] weekDays = { "星期天", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

		long currentTime = HeibaApplication.getInstance().currentTimeMillis() + index * 24 * 60 * 60 * 1000L;

		// Same steps as the two-argument version, with the pattern fixed to "dd日 ".
		timeValue.append(DateHelper.getInstance().getTodayDateString(new Date(currentTime), "dd日 "));

		timeValue.append(weekDays[DateHelper.getInstance().getWeekDay(currentTime) - 1]);

		return timeValue.toString();

	}

	/**
	 * 根据index值得到时间字符串 yyyy-MM-dd HH:mm:ss
	 * 
	 * @param index
	 * @return
	 */
	public static String getOneDayValueStr(int index) {

		long milliseconds = getCurrentTimeOneDayMillis();

		// Today's midnight plus index 24-hour days, so the time part printed is 00:00:00.
		return TimeTransHelper.dateToString(new Date(index * 24 * 60 * 60 * 1000L + milliseconds), "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 根据时间得到index值(半小时为基准)
	 * 
	 * @param milliseconds
	 * @return
	 */
	public static int getTimePosition(long milliseconds) {
		long distance = milliseconds - getCurrentTimeOneDayMillis();
		// Anything less than 9 hours after today's midnight returns -1, including a parse failure
		// that left milliseconds at 0.
		if (distance < (9 * 60 * 60 * 1000)) {
			return -1;
		}
		// Whole days give day * slots per day. The rest of the day, minus 9 hours, is divided by
		// 30 minutes and rounded up. So 10:15 today, 75 minutes past 9:00, gives slot 3, which
		// starts at 10:30, while 10:00 gives exactly slot 2.
		long index = distance / (24 * 60 * 60 * 1000) * SelectTimeGvAdapter.getData().size()
				+ ((distance % (24 * 60 * 60 * 1000) - (9 * 60 * 60 * 1000) + (30 * 60 * 1000) - 1) / (30 * 60 * 1000));// 得到的下标

		return (int) index;
	}

	/**
	 * 根据index得到开始时间
	 * 
	 * @param index
	 * @return
	 */
	public static String getBeginTimeStrForIndex(int index) {

		long milliseconds = getCurrentTimeOneDayMillis();
		// Reverses getTimePosition: index % size is the slot within the day and index / size the
		// day offset, so with more than two slots per day, index 2 gives today at 10:00:00.
		return TimeTransHelper.dateToString(
				new Date(9 * 60 * 60 * 1000 + milliseconds + index % SelectTimeGvAdapter.getData().size() * 30 * 60 * 1000L
						+ index / SelectTimeGvAdapter.getData().size() * 24 * 60 * 60 * 1000L),
				"yyyy-MM-dd HH:mm:ss");

	}

	/**
	 * 根据index得到结束时间
	 * 
	 * @param index
	 * @return
	 */
	public static String getEndTimeStrForIndex(int index) {

		long milliseconds = getCurrentTimeOneDayMillis();

		// Always 30 minutes after getBeginTimeStrForIndex for the same index.
		return TimeTransHelper.dateToString(new Date(9 * 60 * 60 * 1000 + milliseconds
				+ index % SelectTimeGvAdapter.getData().size() * 30 * 60 * 1000L + (30 * 60 * 1000) + index / SelectTimeGvAdapter.getData().size() * 24 * 60 * 60 * 1000L), "yyyy-MM-dd HH:mm:ss");

	}

	/**
	 * 正常格式的字符串转换
	 * 
	 * @param timeStr
	 *            yyyy-MM-dd HH:mm:ss
	 * @return
	 */
	public static int getTimePositionNor(String timeStr) {

		return getTimePosition(timeStr, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * @function 根据时间获取位置
	 * @param timeStr
	 *            HH:mm
	 * @return
	 */
	public static int getTimePositionSlot(String timeStr) {
		long milliseconds = 0;
		try {
			// Today's date is put before the "HH:mm" string so the time falls on the current day;
			// a parse failure leaves 0, which maps to -1.
			milliseconds = TimeTransHelper
					.stringToLong(
							TimeTransHelper.dateToString(new Date(HeibaApplication.getInstance().currentTimeMillis()),
									"yyyy-MM-dd ") + timeStr,
							"yyyy-MM-dd HH:mm");
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return getTimePosition(milliseconds);
	}

	/**
	 * 指定字符串的格式得到结果
	 * 
	 * @param timeStr
	 * @param format
	 * @return
	 */
	public static int getTimePosition(String timeStr, String format) {
		long milliseconds = 0;
		try {
			milliseconds = TimeTransHelper.stringToLong(timeStr, format);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return getTimePosition(milliseconds);
	}

	/**
	 * 得到当天0时0分0毫秒
	 * 
	 * @return
	 */
	public static long getCurrentTimeOneDayMillis() {
		long milliseconds = HeibaApplication.getInstance().currentTimeMillis();

		// The current time is formatted as a date only and parsed back to drop the time of day; if
		// parsing fails, the current time is returned unchanged.
		String dateStr = TimeTransHelper.dateToString(new Date(milliseconds), "yyyy-MM-dd");
		try {
			milliseconds = TimeTransHelper.stringToLong(dateStr, "yyyy-MM-dd");
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return milliseconds;
	}
	
	
	/**
	 * 得到已安排的时间段
	 * 
	 * @param relatedDates
	 * @return
	 */
	public static ArrayList<Integer> getRelatedDatesIndex(List<RelatedDate> relatedDates) {

		ArrayList<Integer> arrayList = new ArrayList<Integer>();
		
		// Only accepted and detaching dates take up slots. The begin slot is included and the end
		// slot excluded, so 10:00 to 11:00 gives indexes 2 and 3. Overlapping dates can add the
		// same index more than once, and relatedDates must not be null.
		for (RelatedDate nr : relatedDates) {// 得到已被占用的时间
			if (nr.getStatus() == RelatedDate.DATE_RESPONSE_STATUS_ACCEPT || nr.getStatus() == RelatedDate.DATE_RESPONSE_STATUS_DETACHING) {// 被占用
				int beginIndex = Util_SelectDateTime.getTimePositionNor(nr.getBeginTime());

				int endIndex = Util_SelectDateTime.getTimePositionNor(nr.getEndTime());

				if (endIndex >= beginIndex) {
					for (int i = beginIndex; i < endIndex; i++) {// 被占用的时间加入容器
						arrayList.add(i);
					}
				}
			}
		}

		return arrayList;
	}

	
}
