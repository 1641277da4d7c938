/*
 * Date utilities behind a lazily created singleton: formatting, strict validation of date strings,
 * weekday and year lookup, before/after comparison, and day and year gaps. The interval and string
 * weekday methods call isDateFormatString before getCalendar, so invalid input gives 0 instead of
 * reaching the parser. getWorldAreaDate reads a server's clock on a new thread per call and
 * reports through INetDateCallBack. Formatters and calendars are created per call in the default
 * time zone, so no parsing state is shared.
 */
package zaltavia.datetime;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateHelper {
    
    public final static String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";
    
    public final static String BEIJING_DATE_URL = "http://www.bjtime.cn";

    private static DateHelper sInstance = null;
    
    /**
     * Both methods are invoked on the background NetTimeThread, not on the thread that called
     * getWorldAreaDate.
     */
    public interface INetDateCallBack{
    	void onDateFetchSuccess(long date);
    	void onDateFetchFailed();
	
    }
    
    /**
     * 获取连网世界时间的线程类
     *
     */
    private class NetTimeThread extends Thread{
    	
    	/**
    	 * 从互联网获取世界时间的URL字符串
    	 */
    	private String webUrlStr = null;
    	
    	/**
    	 * 同步获取世界时间的回调接口
    	 */
    	private INetDateCallBack inetDateCallback = null;
    	
    	/**
    	 * 通过互联网某网站的网址，获取世界时间的线程构造函数
    	 * @param dateWebUrl 互联网某网站网址
    	 */
    	public NetTimeThread(String dateWebUrl, INetDateCallBack callback) {
    		webUrlStr = dateWebUrl;
    		inetDateCallback = callback;
    	}
    	
    	/**
    	 * A malformed URL fails before connecting. Otherwise getDate yields the response's Date
    	 * header in epoch milliseconds, or 0 if none is sent. An exception thrown inside
    	 * onDateFetchSuccess lands in the same catch, so onDateFetchFailed then runs as well.
    	 */
    	public void run(){
			URL url = null;
			try {
				url = new URL(webUrlStr);
			} catch (Exception e) {
				e.printStackTrace();
				inetDateCallback.onDateFetchFailed();
				return ;
			}
			URLConnection urlConnection = null;
			try {
				urlConnection = url.openConnection();
				urlConnection.connect();
				long date = urlConnection.getDate();
				inetDateCallback.onDateFetchSuccess(date);
			} catch (Exception e) {
				e.printStackTrace();
				inetDateCallback.onDateFetchFailed();
				return ;
			} finally {
				// Only HTTP connections offer disconnect(); this also runs after the return in the
				// catch.
				if (urlConnection instanceof HttpURLConnection) {
					((HttpURLConnection) urlConnection).disconnect();
				}
			}
		}
    }

    private DateHelper() {}
    
    /**
     * 获取DateHelper的唯一实例
     * @return
     */
    public static DateHelper getInstance() {
        // The outer check avoids locking once the instance exists, and the inner check keeps two
        // threads that both saw null from creating two instances.
        if(sInstance == null) {
            synchronized (DateHelper.class) {
                if(sInstance == null) {
                    sInstance = new DateHelper();
                }
            }
        }
        return sInstance;
    }

	public void getWorldAreaDate(String dateWebUrl, String dateFormatStr, INetDateCallBack callback) {
		NetTimeThread netDateThread = new NetTimeThread(dateWebUrl, callback);
		netDateThread.start();
	}
    
	/**
	 * 获得今天时间 
	 * @param date
	 * @param format 时间格式 format = "yyyy-MM-dd HH:mm:ss" 或 "HH:mm:ss"
	 */
    public String getTodayDateString(Date date, String format) {
    	DateFormat df = new SimpleDateFormat(format);   
    	return df.format(date);	
    }

    /**
     * 获取指定日期字符串的星期值
     * @param strDate 日期字符串
     * @param format 日期格式
     * @return
     */
    public int getWeekDay(String strDate, String format) {
    	if (!isDateFormatString(strDate, format)) {
    		return 0;
    	}
    	Calendar cal = getCalendar(strDate, format);
	    // Calendar numbering: 1 is Sunday, 7 is Saturday. A string that does not match the format
	    // gives 0.
	    return cal.get(Calendar.DAY_OF_WEEK);
    }
    
    /**
     * 获取指定长整型毫秒值的时间的星期值
     * @param milliseconds 长整型的毫秒值
     * @return
     */
    public int getWeekDay(long milliseconds) {
        // Calendar.getInstance uses the default time zone, so the same instant can fall on
        // different weekdays or years on different devices.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }
    
    /**
     * 获取指定长整型毫秒值的时间的年份
     * @param milliseconds 长整型的毫秒值
     * @return
     */
    public int getYear(long milliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 检测字符串是否为符合格式的日期字符串
     * @param format 格式字符串, 如yyyy-MM-dd, yyyy-MM-dd HH:mm:ss等
     * @param oriStr 原来的日期字符串
     * @return
     */
    public boolean isDateFormatString(String oriStr, String format) {
        boolean convertSuccess =false;
        if(!isEmpty(oriStr)) {
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            try {
                // 设置lenient为false. 否则SimpleDateFormat会比较宽松地验证日期，比如2007/02/29会被接受，并转换成2007/03/01
                formatter.setLenient(false);
                // Only parse can throw here. It reads from the start and ignores trailing text, so
                // "2024-01-01xyz" passes for "yyyy-MM-dd".
                formatter.format(formatter.parse(oriStr));
                convertSuccess=true;
            } catch (Exception e) {
                // 如果throw java.text.ParseException或者NullPointerException，就说明格式不对
                convertSuccess=false; 
            }
        }
        return convertSuccess;
    }

    private boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }

    /**
     * 比较两个日期大小
     * @param date1 
     * @param date2
     * @return
     */
    public boolean isDateBefore(String date1,String date2, String format) {
    
    	try{
    		// Unlike isDateFormatString, this formatter stays lenient, so out-of-range fields roll
    		// over. Equal dates and unparseable input both give false.
    		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
    		Date dt1 = simpleDateFormat.parse(date1);
    		Date dt2 = simpleDateFormat.parse(date2);
    		return dt1.before(dt2);
    	}catch(ParseException e){
    		e.printStackTrace();
    	}
    	return false;
    }

    // 比较时间先后
    public boolean isDateAfter(String date1, String date2) {

        try {
            // The pattern is fixed at yyyy-MM-dd; equal dates give false, as does a parse failure.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date dt1 = sdf.parse(date1);
            Date dt2 = sdf.parse(date2);
            return dt1.after(dt2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }
    
    /**
     * 计算两个时间的间隔天数
     * @param dateStr1
     * @param dateStr2
     * @return dateStr2 - dateStr1
     */
    public int intervalDays(String dateStr1, String dateStr2, String format) {
    	Calendar cal1, cal2;
    	int daysInv = 0;
    	if (this.isDateFormatString(dateStr1, format) && this.isDateFormatString(dateStr2, format)) {
    		cal1 = this.getCalendar(dateStr1, format);
    		cal2 = this.getCalendar(dateStr2, format);
    		// The millisecond gap is divided by 86,400,000 as a float and rounded, so a 23-hour
    		// daylight-saving day still counts as 1. "2024-01-01" to "2024-01-31" gives 30, and
    		// swapping the arguments gives -30.
    		float days = Math.round((cal2.getTimeInMillis() - cal1.getTimeInMillis()) / (1000 * 3600 * 24f));
    		daysInv = new Float(days).intValue();
    	} 
    	return daysInv;
    }
    
    public int intervalYearsValue(String from, String until, String fmt) {    
    	int nYear = 0;
    	if (!isDateFormatString(from, fmt) || !isDateFormatString(until, fmt)) {
		   return 0;
		} 
    	// calFrom is built from until and calUntil from from, so the result is the year of until
    	// minus the year of from, ignoring month and day: 2019-12-31 to 2020-01-01 gives 1.
    	Calendar calFrom = getCalendar(until, fmt);
    	Calendar calUntil = getCalendar(from, fmt);
    	nYear = getYear(calFrom.getTimeInMillis()) - getYear(calUntil.getTimeInMillis());
    	return nYear;
    }
    
    /**
     * 计算两个时间的间隔年数
     * @param dateStr1
     * @param dateStr2
     * @return
     */
    public int intervalYears(String dateStr1, String dateStr2, String format) {
    	int years = 0;
    	if (this.isDateFormatString(dateStr1, format) && this.isDateFormatString(dateStr2, format)) {
    		int interval = intervalDays(dateStr1, dateStr2, format);
    		// Counts whole 365-day blocks, truncated toward zero: 2020-01-01 to 2021-01-01 is 366
    		// days and gives 1, and 364 days gives 0.
    		years = interval / 365;
    	}
    	return years;
    }
    
    /**
     * 获取指定字符串日期的Calendar对象
     * @param strDate
     * @param dateFormat
     * @return
     */
    private Calendar getCalendar(String strDate, String dateFormat) {

        Calendar cal = null;
        // getWeekDay and the interval methods call isDateFormatString before calling this.
        if(isEmpty(strDate)) {
            return null;
        } 
        
        // If parsing fails, the calendar is still returned holding the current time from
        // Calendar.getInstance.
        cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        sdf.setLenient(false);
        try {
            Date dt = sdf.parse(strDate);
            cal.setTime(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        
        return cal;
    }
}
