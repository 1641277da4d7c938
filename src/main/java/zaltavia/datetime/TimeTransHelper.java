package zaltavia.datetime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Conversions between time strings, Dates and millisecond values, all in the default time zone and
 * with SimpleDateFormat patterns such as "yyyy-MM-dd HH:mm:ss". Characters that are not pattern
 * letters stay literal, so "自yyyy-MM-dd起" gives "自2016-05-01起".
 */
public class TimeTransHelper {

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Formats date with formatType.
     */
    public static String dateToString(Date date, String formatType) {
        return new SimpleDateFormat(formatType, Locale.CHINA).format(date);
    }

    /**
     * Formats a millisecond value with formatType. For a duration, add the local midnight of
     * 1970-01-01 first (as the callers do) so "HH小时mm分" reads hours and minutes.
     *
     * @throws ParseException when the formatted text cannot be read back with formatType
     */
    public static String longToString(long currentTime, String formatType) throws ParseException {
        Date date = longToDate(currentTime, formatType);
        return dateToString(date, formatType);
    }

    /**
     * Parses strTime with formatType, e.g. ("2016-05-01 14:30:00", "yyyy-MM-dd HH:mm:ss"). Fields
     * the pattern lacks take their 1970-01-01 00:00 values: ("22:00", "HH:mm") is 22 hours after
     * local midnight of that day.
     *
     * @throws ParseException when strTime does not start with text in that form (also for null)
     */
    public static Date stringToDate(String strTime, String formatType) throws ParseException {
        if (strTime == null) {
            throw new ParseException("null time", 0);
        }
        return new SimpleDateFormat(formatType, Locale.CHINA).parse(strTime);
    }

    /**
     * The millisecond value of strTime read with formatType.
     *
     * @throws ParseException as stringToDate
     */
    public static long stringToLong(String strTime, String formatType) throws ParseException {
        return stringToDate(strTime, formatType).getTime();
    }

    /**
     * The time currentTime cut to the precision of formatType: formatting to text and reading it
     * back drops the fields the pattern lacks.
     */
    private static Date longToDate(long currentTime, String formatType) throws ParseException {
        String text = dateToString(new Date(currentTime), formatType);
        return stringToDate(text, formatType);
    }

    /**
     * The weekday of a millisecond value, "周一" to "周日".
     */
    public static String getWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
