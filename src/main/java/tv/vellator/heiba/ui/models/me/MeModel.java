/*
 * Static helpers for the current user's screens, each building a string parameter map and starting
 * one EnumTasks request with the caller's callback. They cover the blacklist, comments and tags,
 * user and account info, activities, visitors, gift records, dates, role verification, club info
 * and logout. Numbers are sent as decimal strings. doInitFriendBlackList alone uses its own
 * callback, which stores the fetched blacklist on the application.
 */
package tv.vellator.heiba.ui.models.me;

import zaltavia.netloopj.ApiCallBack;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.aaclaz.blacklist.BlackList;

public class MeModel {

	/**
	 * Sends FRIEND_BLACK_LIST with an empty map, so no start or pageNum goes with it, unlike
	 * doFriendBlackList.
	 */
	public static void doMyClub(Context context,ApiCallBack apiCallBack){
		HashMap<String, String> params = new HashMap<String, String>();
		EnumTasks.FRIEND_BLACK_LIST.newTaskMessage(context, params, apiCallBack);
	}

	
	/**
	 * start and pageNum are sent as strings, e.g. 0 and 20 become "0" and "20".
	 */
	public static void doFriendBlackList(Context context, int start, int pageNum, ApiCallBack apiCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("start", start + "");
		params.put("pageNum", pageNum + "");

		EnumTasks.FRIEND_BLACK_LIST.newTaskMessage(context, params, apiCallBack);
	}

	/**
	 * Fetches 200 entries from offset 0 and stores them on the application; progress and failure
	 * are ignored, so a failed request does not call setBlackList.
	 */
	public static void doInitFriendBlackList(Context context) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("start", "0");
		params.put("pageNum", "200");

		EnumTasks.FRIEND_BLACK_LIST.newTaskMessage(context, params, new ApiCallBack() {

			@Override
			public void onNetShow() {

			}

			@Override
			public void onNetDismiss() {

			}

			@Override
			public void onDataFailed(Object data, String apiPath) {

			}

			@Override
			public void onDataArrival(Object data, String apiPath) {
				BlackList blackList = JSON.parseObject(data.toString(), BlackList.class);
				// Only a non-null parse result replaces the application's blacklist.
				if (blackList != null) {
					HeibaApplication.getInstance().setBlackList(blackList);
				}
			}
		});
	}

	/**
	 * The bUid value is sent to FRIEND_BLACK_CANCEL as a decimal string.
	 */
	public static void cancleFriendBlack(Context context, int bUid, ApiCallBack apiCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("bUid", bUid + "");
		EnumTasks.FRIEND_BLACK_CANCEL.newTaskMessage(context, params, apiCallBack);
	}

	/**
	 * Paging uses beforeCid rather than a start offset, alongside pageNum and the fUid whose
	 * comments are listed.
	 */
	public static void doUserCommentList(Context context, long fUid, int beforeCid, int pageNum, ApiCallBack apiCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("fUid", fUid + "");
		params.put("beforeCid", beforeCid + "");
		params.put("pageNum", pageNum + "");
		EnumTasks.USER_COMMENT_LIST.newTaskMessage(context, params, apiCallBack);
	}

	/**
	 * The uid string is sent unchanged under the key fUid.
	 */
	public static void doUserCommentTags(Context context, String uid, ApiCallBack callBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("fUid", uid);
		EnumTasks.USER_COMMENT_TAGS.newTaskMessage(context, params, callBack);
	}

	/**
	 * Sends no parameters, passing null instead of a map, as accountLogout does.
	 */
	public static void doAccountMyInfoApi(Context context, ApiCallBack apiCallBack) {
		EnumTasks.ACCOUNT_MYINFO.newTaskMessage(context, null, apiCallBack);
	}

	/**
	 * The single uid is sent under the plural key uids.
	 */
	public static void getUserInfo(Context context, String uid, ApiCallBack apiCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uids", uid);
		EnumTasks.USER_INFOS.newTaskMessage(context, params, apiCallBack);
	}

	/**
	 * Sends fUid, start, pageNum and status, all as decimal strings.
	 */
	public static void doActivityMyList(Context context, long fUid, int start, int pageNum, int status, ApiCallBack apiCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("fUid", fUid + "");
		params.put("start", start + "");
		params.put("pageNum", pageNum + "");
		params.put("status", status + "");
		EnumTasks.ACTIVITY_MYLIST.newTaskMessage(context, params, apiCallBack);
	}

	/**
	 * lastTime is passed through as given, with no formatting.
	 */
	public static void doFriendVisitorCount(Context context, String lastTime, ApiCallBack apiCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("lastTime", lastTime);
		EnumTasks.FRIEND_VISITOR_COUNT.newTaskMessage(context, params, apiCallBack);
	}

	/**
	 * direct is sent unchanged along with paging values to GIFT_MYLIST.
	 */
	public static void doRewardRecord(Context context, String direct, int start, int pageNum, ApiCallBack apiCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("direct", direct);
		params.put("start", start + "");
		params.put("pageNum", pageNum + "");
		EnumTasks.GIFT_MYLIST.newTaskMessage(context, params, apiCallBack);
	}

	/**
	 * The date strings are sent as given to DATE_LIST together with fUid and status.
	 */
	public static void doYueqiuRecord(Context context, long fUid, String beginDate, String endDate, int status, ApiCallBack apiCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("fUid", fUid + "");
		params.put("beginDate", beginDate);
		params.put("endDate", endDate);
		params.put("status", status + "");
		EnumTasks.DATE_LIST.newTaskMessage(context, params, apiCallBack);
	}

	public static void doFriendVisitorList(Context context, int start, int pageNum, ApiCallBack apiCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("start", start + "");
		params.put("pageNum", pageNum + "");
		EnumTasks.FRIEND_VISITOR_LIST.newTaskMessage(context, params, apiCallBack);
	}

	/**
	 * Sends roleType to USER_ROLE_UNVERIFY.
	 */
	public static void cancleUserRoleVerify(Context context, int roleType, ApiCallBack apiCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("roleType", roleType + "");
		EnumTasks.USER_ROLE_UNVERIFY.newTaskMessage(context, params, apiCallBack);
	}

	/**
	 * Sends the club id under clubId to the CLOUB_INFO task.
	 */
	public static void getClubInfo(Context context, String clubId, ApiCallBack apiCallBack) {
		HashMap<String, String> prams = new HashMap<String, String>();
		prams.put("clubId", clubId);
		EnumTasks.CLOUB_INFO.newTaskMessage(context, prams, apiCallBack);
	}

	public static void accountLogout(Context context, ApiCallBack apiCallBack) {
		EnumTasks.ACCOUNT_LOGOUT.newTaskMessage(context, null, apiCallBack);
	}

}
