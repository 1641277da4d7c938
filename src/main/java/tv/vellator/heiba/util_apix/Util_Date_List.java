/*
 * Maps date records to list display values: a header color and tag image chosen by status, uids,
 * creation time, address, a time range with its length in hours, and a comment status read from a
 * JSON comment. Position-based getters take a list and an index; the other getters take one
 * record. Missing uids come back as -1.
 */
package tv.vellator.heiba.util_apix;

import zaltavia.business.BuIMHelper;
import zaltavia.datetime.TimeTransHelper;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.date.RelatedDate;

public class Util_Date_List {
	public static int getDateListHeadColorResId(RelatedDate relatedDate) {
		// Accept and detaching share the confirmed color, and the five closing statuses share the
		// failure color. Any status not listed returns -1.
		int color = -1;
		switch (relatedDate.getStatus()) {
		case RelatedDate.DATE_RESPONSE_STATUS_NONE:
			color = R.color.yueqiu_confirming;
			break;
		case RelatedDate.DATE_RESPONSE_STATUS_ACCEPT:
		case RelatedDate.DATE_RESPONSE_STATUS_DETACHING:
			color = R.color.yueqiu_confirmed;
			break;
		case RelatedDate.DATE_RESPONSE_STATUS_FINISH:
			color = R.color.yueqiu_complete;
			break;
		case RelatedDate.DATE_RESPONSE_STATUS_REJECT:
		case RelatedDate.DATE_RESPONSE_STATUS_DETACHED:
		case RelatedDate.DATE_RESPONSE_STATUS_EXPIRE:
		case RelatedDate.DATE_RESPONSE_STATUS_CANCEL:
		case RelatedDate.DATE_RESPONSE_STATUS_AUTO_CLOSE:
			color = R.color.yueqiu_failure;
			break;
		default:
			break;
		}
		return color;
	}

	public static int getDateListTagImgResId(RelatedDate relatedDate) {
		// Uses the same status grouping as getDateListHeadColorResId, so a row's image matches its
		// header color; an unlisted status gives -1.
		int imgResId = -1;
		switch (relatedDate.getStatus()) {
		case RelatedDate.DATE_RESPONSE_STATUS_NONE:
			imgResId = R.drawable.yueqiu_confirming_img;
			break;
		case RelatedDate.DATE_RESPONSE_STATUS_ACCEPT:
		case RelatedDate.DATE_RESPONSE_STATUS_DETACHING:
			imgResId = R.drawable.yueqiu_confirmed_img;
			break;
		case RelatedDate.DATE_RESPONSE_STATUS_FINISH:
			imgResId = R.drawable.yueqiu_completed_img;
			break;
		case RelatedDate.DATE_RESPONSE_STATUS_REJECT:
		case RelatedDate.DATE_RESPONSE_STATUS_DETACHED:
		case RelatedDate.DATE_RESPONSE_STATUS_EXPIRE:
		case RelatedDate.DATE_RESPONSE_STATUS_CANCEL:
		case RelatedDate.DATE_RESPONSE_STATUS_AUTO_CLOSE:
			imgResId = R.drawable.yueqiu_failure_img;
			break;
		default:
			break;
		}
		return imgResId;
	}

	public static long getBabyUid(List<RelatedDate> yeyList, int position) {
		// -1 is returned when the list is null or empty, the position is negative, or the info or
		// babyUid is missing.
		long uid = -1;
		if (yeyList != null && yeyList.size() > 0
				&& position >= 0
				&& yeyList.get(position).getInfo() != null
				&& yeyList.get(position).getInfo().getBabyUid() != null) {
			uid = yeyList.get(position).getInfo().getBabyUid();
		}
		return uid;
	}
	
	public static long getBabyUid(RelatedDate relatedDate) {
		long uid = -1;
		if (relatedDate != null && relatedDate.getInfo() != null
				&& relatedDate.getInfo().getBabyUid() != null) {
			uid = relatedDate.getInfo().getBabyUid();
		}
		return uid;
	}
	
	public static long getYueUid(List<RelatedDate> yeyList, int position) {
		long uid = -1;
		if (yeyList != null && yeyList.size() > 0
				&& position >= 0
				&& yeyList.get(position).getInfo() != null
				&& yeyList.get(position).getInfo().getUid() != null) {
			uid = yeyList.get(position).getInfo().getUid();
		}
		return uid;
	}

	public static String getCtime(List<RelatedDate> yeyList, int position) {
		// Returns "" when the guard fails, and the guard checks uid, not ctime. It returns null
		// when the parsed time is not positive, and otherwise the display text.
		String displayTime = null;
		if (yeyList != null && yeyList.size() > 0
				&& position >= 0
				&& yeyList.get(position).getInfo() != null
				&& yeyList.get(position).getInfo().getUid() != null) {

			String timeString = yeyList.get(position).getInfo().getCtime();
			long time = 0;
			try {
				time = TimeTransHelper.stringToLong(timeString,
						"yyyy-MM-dd HH:mm:ss");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (time > 0) {
				displayTime = BuIMHelper.getDisplayTime(time / 1000);
			}
		}else {
			displayTime = "";
		}

		return displayTime;
	}

	/**
	 * Builds "HH:mm~HH:mm" from the text between the first space and the last colon of each time,
	 * then appends the length in hours in parentheses.
	 */
	public static String getTime(RelatedDate relatedDate) {

		StringBuffer time = new StringBuffer();

		int index = 0;
		String beginTime = relatedDate.getBeginTime();
		index = beginTime.indexOf(" ");
		int index2 = beginTime.lastIndexOf(":");
		time.append(beginTime.substring(index + 1, index2) + "~");

		String endTime = relatedDate.getEndTime();

		index = endTime.indexOf(" ");
		index2 = endTime.lastIndexOf(":");
		time.append(endTime.substring(index + 1, index2));

		long beginTimeLong = 0;
		long endTimeLong = 0;
		try {
			beginTimeLong = TimeTransHelper.stringToLong(beginTime,
					"yyyy-MM-dd HH:mm:ss");
			endTimeLong = TimeTransHelper.stringToLong(endTime,
					"yyyy-MM-dd HH:mm:ss");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The difference is divided by 1000·60·60. A difference of 5,400,000 gives 1.5, which has
		// a fraction and is shown as 1.5. A difference of 7,200,000 gives 2.0, which has no
		// fraction and is shown as 2. If the first parse throws, both values stay 0 and the length
		// is 0.
		double timeLong = (double) (endTimeLong - beginTimeLong) / 1000 / 60
				/ 60;
		int time_lenth = (int) (timeLong);

		if (timeLong - time_lenth > 0) {
			time.append("(" + timeLong + "小时)");
		} else {
			time.append("(" + time_lenth + "小时)");
		}
		return time.toString();
	}
	
	public static String getAddress(RelatedDate relatedDate) {
		// Prefers the address object's name and falls back to the location's plain address. It
		// returns "" when the record, its info or its location is missing.
		String addressStr = "";
		
		if (relatedDate != null && relatedDate.getInfo() != null
				&& relatedDate.getInfo().getLocation() != null) {
			if (relatedDate.getInfo().getLocation().getAddressObj() != null) {
				addressStr = relatedDate.getInfo().getLocation().getAddressObj().getName();
			}else {
				addressStr = relatedDate.getInfo().getLocation().getAddress();
			}
		}
		
		return addressStr;
	}

	public static String getTime(String beginTime, String endTime) {

		// Produces the same output as getTime(RelatedDate), but takes the two raw time strings.
		StringBuffer time = new StringBuffer();

		int index = 0;
		index = beginTime.indexOf(" ");
		int index2 = beginTime.lastIndexOf(":");
		time.append(beginTime.substring(index + 1, index2) + "~");

		index = endTime.indexOf(" ");
		index2 = endTime.lastIndexOf(":");
		time.append(endTime.substring(index + 1, index2));

		long beginTimeLong = 0;
		long endTimeLong = 0;
		try {
			beginTimeLong = TimeTransHelper.stringToLong(beginTime,
					"yyyy-MM-dd HH:mm:ss");
			endTimeLong = TimeTransHelper.stringToLong(endTime,
					"yyyy-MM-dd HH:mm:ss");
		} catch (Exception e) {
			e.printStackTrace();
		}
		double timeLong = (double) (endTimeLong - beginTimeLong) / 1000 / 60
				/ 60;
		int time_lenth = (int) (timeLong);

		if (timeLong - time_lenth > 0) {
			time.append("(" + timeLong + "小时)");
		} else {
			time.append("(" + time_lenth + "小时)");
		}
		return time.toString();
	}
	
	/**
	 * The comment is a JSON object keyed by uid. The result is 1 when only the date owner's uid
	 * key is present, -1 when only the babyUid key is present, 2 when both are, and 0 when neither
	 * is, when the comment is empty, or when the JSON cannot be parsed.
	 */
	public static int getCommentStatus(RelatedDate relatedDate) {
		String comment = getComment(relatedDate);
		int stus = 0;
		if (!TextUtils.isEmpty(comment)) {
			JSONObject jsObj;
			try {
				jsObj = new JSONObject(comment);
				if (jsObj.has(""+relatedDate.getInfo().getUid())) {
					stus = 1;
				}
				if (jsObj.has(""+relatedDate.getInfo().getBabyUid())) {
					if (stus == 0) {
						stus = -1;
					}else {
						stus = 2;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return stus;
	}
	
	public static String getComment(RelatedDate relatedDate) {
		// Returns null when the record, its info or its ext info is missing.
		String stus = null;
		if (relatedDate != null && relatedDate.getInfo() != null
				&& relatedDate.getInfo().getExtInfo() != null) {
			stus = relatedDate.getInfo().getExtInfo().getComment();
		}
		return stus;
	}
}
