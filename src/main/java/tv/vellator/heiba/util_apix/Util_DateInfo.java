/*
 * Finds the current user's date record in a date list and formats begin-end time ranges. Ownership
 * is decided by comparing record uids with HeibaApplication's current uid. Times are cut to the
 * text between the first space and the last colon.
 */
package tv.vellator.heiba.util_apix;

import android.text.TextUtils;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.protocol.clazz.date.DateBean;
import tv.vellator.heiba.protocol.clazz.date.Info;
import tv.vellator.heiba.protocol.clazz.date.RelatedDate;

public class Util_DateInfo {

	/**
	 * 获取自己的约球记录
	 * 
	 * @param relatedDateList
	 */
	public static RelatedDate getMyShowDateInfo(DateBean relatedDateList) {
		// The first pass returns the first record owned by the user whose status is below 2 or
		// equal to 5.
		RelatedDate relatedDate = null;
		if (relatedDateList != null
				&& relatedDateList.getList() != null
				&& !relatedDateList.getList().isEmpty()) {
			for (RelatedDate rd : relatedDateList.getList()) {
				if (rd.getStatus() < 2 || rd.getStatus() == 5) {
					if (isMyDateInfo(rd)) {
						return rd;
					}
				}
			}

			// Otherwise it scans from the end and stops at the last record the user owns. That
			// record is returned only if its comment is empty or does not contain the user's uid;
			// otherwise the result is null.
			for (int i = relatedDateList.getList().size() - 1; i >= 0; i--) {
				RelatedDate rd = relatedDateList.getList().get(i);
				if (isMyDateInfo(rd)) {
					if (TextUtils.isEmpty(rd.getInfo().getExtInfo().getComment()) 
							|| TextUtils.indexOf(rd.getInfo().getExtInfo().getComment(), HeibaApplication
										.getInstance().getUid()) == -1) {
						relatedDate = rd;
					}
					return relatedDate;
				}
			}
		}

		return relatedDate;
	}

	/**
	 * 判断是否为自己预定的约球
	 * 
	 * @param relatedDate
	 * @return true:自己预约的 false:否
	 */
	public static boolean isMyDateInfo(RelatedDate relatedDate) {
		Info info = relatedDate.getInfo();
		// && binds tighter than ||, so a babyUid match is enough whatever the DType is, while a
		// uid match counts only when DType is 1.
		if ((relatedDate.getDType() == 1
				&& info.getUid().toString()
						.equals(HeibaApplication.getInstance().getUid())
				|| info.getBabyUid().toString()
						.equals(HeibaApplication.getInstance().getUid()))) {
			return true;
		}
		return false;
	}

	/**
	 * 解析Info 获得开始和结束时间
	 * 
	 * @param info
	 */
	public static String parseTime(Info info) {
		// Example: times ending " 14:30:00" and " 16:00:00" give "14:30-16:00".
		StringBuffer time = new StringBuffer();
		String beginTime = info.getDtime();
		int beginTimeIndex1 = beginTime.indexOf(" ");
		int beginTimeIndex2 = beginTime.lastIndexOf(":");
		time.append(beginTime.substring(beginTimeIndex1 + 1, beginTimeIndex2)
				+ "-");

		String endTime = info.getEndTime();
		int endTimeIndex1 = endTime.indexOf(" ");
		int endTimeIndex2 = endTime.lastIndexOf(":");
		time.append(endTime.substring(endTimeIndex1 + 1, endTimeIndex2));

		return time.toString();
	}

	public static String parseAddTime(String beginTime, String endTime) {
		// Does the same cutting as parseTime, but takes the two raw time strings directly.
		StringBuffer time = new StringBuffer();

		int beginTimeIndex1 = beginTime.indexOf(" ");
		int beginTimeIndex2 = beginTime.lastIndexOf(":");
		time.append(beginTime.substring(beginTimeIndex1 + 1, beginTimeIndex2)
				+ "-");
		int endTimeIndex1 = endTime.indexOf(" ");
		int endTimeIndex2 = endTime.lastIndexOf(":");
		time.append(endTime.substring(endTimeIndex1 + 1, endTimeIndex2));

		return time.toString();
	}
}
