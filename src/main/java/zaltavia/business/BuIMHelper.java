/*
 * Turns a past time in epoch seconds into a Chinese relative label by comparing it with the
 * application clock read through BaseAppcation; a time at or after that clock shows "刚刚".
 */
package zaltavia.business;

import zaltavia.BaseAppcation;

public class BuIMHelper {

	public static final long MINUTE_SECOND = 60;
	public static final long HOUR_SECOND = MINUTE_SECOND * 60;
	public static final long DAY_SECOND = HOUR_SECOND * 24;

	public static String getDisplayTime (long second){
		long currentSecond = (BaseAppcation.getInstance().currentTimeMillis()) / 1000;
		long diff = currentSecond - second;
		String displayTimeString = "";
		if(diff<=0){
			displayTimeString = "刚刚";
		}else{

			// Thresholds are strict, so exactly 60 seconds still reads "60秒前", and day counts
			// above three are capped, so five days shows "3天前".
			if(diff > DAY_SECOND){
				long day = diff / DAY_SECOND;
				if(day>3){
					day = 3;
				}
				displayTimeString = day + "天前";
			}else if (diff > HOUR_SECOND) {
				displayTimeString = diff / HOUR_SECOND + "小时前";
			} else if (diff > MINUTE_SECOND) {
				displayTimeString = diff / MINUTE_SECOND + "分钟前";
			} else {
				displayTimeString = diff + "秒前";
			}

		}
		return displayTimeString;
	}
}
