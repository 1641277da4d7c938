/*
 * Static request builders for the date flow: listing, creating, creating and paying orders,
 * cancelling, responding, commenting, extending, finishing, detaching and signing in. Each method
 * copies its arguments into a string map under the server's key names and queues it on one
 * EnumTasks task with the caller's callback. Integers are converted to decimal text. Except for
 * commentDate's content, null strings are put into the map as they are.
 */
package tv.vellator.heiba.ui.models.date;

import zaltavia.netloopj.ApiCallBack;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import tv.vellator.heiba.network.EnumTasks;

public class DateModel {

	/**
	 * The id is sent as "fUid"; beginDate and endDate are passed in whatever text form the caller
	 * supplies.
	 */
	public static void getDateList(Context context, String id, int status,
			String beginDate, String endDate, ApiCallBack apiCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("fUid", id);
		params.put("status", status + "");
		params.put("beginDate", beginDate);
		params.put("endDate", endDate);
		EnumTasks.DATE_LIST.newTaskMessage(context, params, apiCallBack);
	}

	/**
	 * The id goes out as "babyUid", beginDate as "dtime" and endDate as "endTime"; coordinates
	 * stay strings and are not parsed or checked.
	 */
	public static void createDate(Context context, String id, String address,
			String clubId, String beginDate, String endDate, String lat,
			String lon, String alt, ApiCallBack apiCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("babyUid", id);
		params.put("address", address);
		params.put("clubId", clubId);
		params.put("dtime", beginDate);
		params.put("endTime", endDate);
		params.put("lat", lat);
		params.put("lon", lon);
		params.put("alt", alt);
		EnumTasks.DATE_CREATE.newTaskMessage(context, params, apiCallBack);
	}
	
	/**
	 * Builds exactly the same parameters as createDate but queues them on DATE_CREATEORDER.
	 */
	public static void createOrderDate(Context context, String id, String address,
			String clubId, String beginDate, String endDate, String lat,
			String lon, String alt, ApiCallBack apiCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("babyUid", id);
		params.put("address", address);
		params.put("clubId", clubId);
		params.put("dtime", beginDate);
		params.put("endTime", endDate);
		params.put("lat", lat);
		params.put("lon", lon);
		params.put("alt", alt);
		EnumTasks.DATE_CREATEORDER.newTaskMessage(context, params, apiCallBack);
	}
	
	/**
	 * Needs only the order id returned by an earlier order creation.
	 */
	public static void payOrderDate(Context context, String dateOrderId, ApiCallBack apiCallBack){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("dateOrderId", dateOrderId);
		EnumTasks.DATE_PAYDATEORDER.newTaskMessage(context, params, apiCallBack);
	}
	

	public static void cancelDate(Context context, String id, String msg,
			ApiCallBack apiCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("dateId", id);
		params.put("msg", msg);
		EnumTasks.DATE_CANCEL.newTaskMessage(context, params, apiCallBack);
	}
	
	/**
	 * Sends the date id, star, hidden and tag values, with content added only when present.
	 */
	public static void commentDate(Context context, String id,
			String content, int star, int hidden, String tag, int level,ApiCallBack apiCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("dateId", id);
		// content is left out of the map when null or empty, while tag is always sent, even as
		// null.
		if(!TextUtils.isEmpty(content)){
			params.put("content", content);
		}
		params.put("star", "" + star);
		params.put("hidden", hidden + "");
		params.put("tag", tag);
		// level is sent under the key "vellatorLevel".
		params.put("vellatorLevel", level+"");
		EnumTasks.DATE_COMMENT.newTaskMessage(context, params, apiCallBack);
	}
	
	/**
	 * Unlike commentDate, content is always sent, and pictures travel as a single pics string
	 * alongside the clubId.
	 */
	public static void commentClubDate(Context context, String id,String content,
			 int star, int hidden,String clubId,String pics,ApiCallBack apiCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("dateId", id);
		params.put("content", content);
		params.put("star", "" + star);
		params.put("hidden", hidden + "");
		params.put("pics", pics);
		params.put("clubId", clubId);
		EnumTasks.DATE_COMMENT_CLUB.newTaskMessage(context, params, apiCallBack);
	}


	/**
	 * Finishing a date needs only its id, sent as "dateId".
	 */
	public static void finishDate(Context context, String id,
			ApiCallBack apiCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("dateId", id);
		EnumTasks.DATE_FINISH.newTaskMessage(context, params, apiCallBack);
	}

	public static void getDateInfo(Context context, String id,
			ApiCallBack apiCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("dateId", id);
		EnumTasks.DATE_INFO.newTaskMessage(context, params, apiCallBack);
	}
	
	/**
	 * Both the date id and a comment id "cid" are sent to fetch one comment of the date.
	 */
	public static void getDateComment(Context context, String id,String cid,
			ApiCallBack apiCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("dateId", id);
		params.put("cid", cid);
		EnumTasks.DATE_COMMENT_GET.newTaskMessage(context, params, apiCallBack);
	}
	
	/**
	 * Requests a later end time for an existing date and is queued on the DATE_ADDPAYDATEORDER
	 * task.
	 */
	public static void addDateTime(Context context, String dateId, String endTime,
			ApiCallBack apiCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("dateId", dateId);
		params.put("endTime", endTime);
		EnumTasks.DATE_ADDPAYDATEORDER.newTaskMessage(context, params, apiCallBack);
	}
	
	/**
	 * status is taken as a String here and sent unchanged, unlike getDateList's int status.
	 */
	public static void responseAddDateTime(Context context, String dateId,
			String status, ApiCallBack apiCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("dateId", dateId);
		params.put("status", status);
		EnumTasks.DATE_RESPONSEADDDATETIME.newTaskMessage(context, params, apiCallBack);
	}

	/**
	 * agree is an int sent as text, so 1 becomes "1"; msg accompanies the answer.
	 */
	public static void responseDate(Context context, String id,
			String msg, int agree, ApiCallBack apiCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("dateId", id);
		params.put("msg", msg);
		params.put("agree", "" + agree);
		EnumTasks.DATE_RESPONSE.newTaskMessage(context, params, apiCallBack);
	}

	/**
	 * Sends the same location fields as detachDate together with the agree flag.
	 */
	public static void responseDetachDate(Context context, String id,
			String address, String lat, String lon, String alt, int agree,
			ApiCallBack apiCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("dateId", id);
		params.put("agree", "" + agree);
		params.put("address", address);
		params.put("alt", alt);
		params.put("lat", lat);
		params.put("lon", lon);
		EnumTasks.DATE_RESPONSE_DETACH.newTaskMessage(context, params,
				apiCallBack);
	}

	/**
	 * detachDate and signDate build identical maps of date id, address, alt, lat and lon, and
	 * differ only in the task they queue.
	 */
	public static void detachDate(Context context, String id, String address,
			String lat, String lon, String alt, ApiCallBack apiCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("dateId", id);
		params.put("address", address);
		params.put("alt", alt);
		params.put("lat", lat);
		params.put("lon", lon);
		EnumTasks.DATE_DETACH.newTaskMessage(context, params, apiCallBack);
	}

	public static void signDate(Context context, String id, String address,
			String lat, String lon, String alt, ApiCallBack apiCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("dateId", id);
		params.put("address", address);
		params.put("alt", alt);
		params.put("lat", lat);
		params.put("lon", lon);
		EnumTasks.DATE_SIGN.newTaskMessage(context, params, apiCallBack);
	}

}
