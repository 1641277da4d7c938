/*
 * Static helpers that each build a string parameter map and enqueue one network task with the
 * caller's callback, so results go straight to that callback. No state is kept between calls, and
 * numeric arguments become strings by concatenation.
 */
package tv.vellator.heiba.ui.models.clubmodel;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.netloopj.ApiRecord;

import android.content.Context;

import java.util.HashMap;

import tv.vellator.heiba.network.EnumTasks;

public class FeedModel
{
	/**
	 * Sends only clubId. Object types 4, 5 and 11 all issue the same club feed list request, and
	 * any other type sends nothing, so the callback never hears back.
	 */
	public static void getFeedInfo(Context mContext, String objId, int objType, ApiCallBack callBack)
	{
		HashMap<String,String> params = new HashMap<>();
		params.put("clubId", objId);
		switch (objType)
		{
		case 4:
			EnumTasks.CLOUB_FEEDLIST.newTaskMessage(mContext, params, callBack);
			break;
		case 5:
			EnumTasks.CLOUB_FEEDLIST.newTaskMessage(mContext, params, callBack);
			break;
		case 11:
			EnumTasks.CLOUB_FEEDLIST.newTaskMessage(mContext, params, callBack);
			break;

		default:
			break;
		}
		
	}

	/**
	 * pageNum comes before start in the parameters, the reverse of nearbyFeedList; the fid strings
	 * are sent as given.
	 */
	public static void clubFeedList(Context mContext, String clubId, String beforeFid, String afterFid, int pageNum, int start, ApiCallBack callBack)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("clubId", clubId);
		params.put("beforeFid", beforeFid);
		params.put("afterFid", afterFid);
		params.put("start", start + "");
		params.put("pageNum", pageNum + "");
		EnumTasks.CLOUB_FEEDLIST.newTaskMessage(mContext, params, callBack);
	}

	public static void myFeedList(Context mContext, String beforeFid, String afterFid, int pageNum, int start, ApiCallBack callBack)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("beforeFid", beforeFid);
		params.put("afterFid", afterFid);
		params.put("start", start + "");
		params.put("pageNum", pageNum + "");
		EnumTasks.USER_FEED_MY.newTaskMessage(mContext, params, callBack);
	}

	/**
	 * Returns without sending while ApiRecord reports the mytotal path already running for this
	 * callback, so repeated calls during one request add no duplicates.
	 */
	public static void myFeedTotal(Context mContext, String afterFid, ApiCallBack callBack)
	{
		if (ApiRecord.getInstance().isApiRunning(callBack, "/user/feed/mytotal/"))
		{
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("afterFid", afterFid);
		EnumTasks.USER_FEED_MYTOTAL.newTaskMessage(mContext, params, callBack);
	}

	/**
	 * The user id is sent under the key fuid.
	 */
	public static void userFeedList(Context mContext, String uid, String beforeFid, String afterFid, int pageNum, int start, ApiCallBack callBack)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("fuid", uid);
		params.put("beforeFid", beforeFid);
		params.put("afterFid", afterFid);
		params.put("start", start + "");
		params.put("pageNum", pageNum + "");
		EnumTasks.USER_FEED_LIST.newTaskMessage(mContext, params, callBack);
	}

	public static void userFeedDel(Context mContext, String fid, ApiCallBack callBack)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("fid", fid);
		EnumTasks.USER_FEED_DEL.newTaskMessage(mContext, params, callBack);
	}

	/**
	 * Unlike ClubModel.addClubFeed, this sends no clubId and posts to the user feed task.
	 */
	public static void addClubFeed(Context context, String content, int ctype, String pics, String thumbpid, String title, String url, ApiCallBack callBack)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("content", content);
		params.put("cType", ctype + "");
		params.put("pics", pics);
		params.put("thumbPid", thumbpid);
		params.put("title", title);
		params.put("url", url);
		EnumTasks.USER_FEED_POST.newTaskMessage(context, params, callBack);
	}

	/**
	 * The location values are sent as the caller's strings; start and pageNum are converted, e.g.
	 * start 0 and pageNum 20 become "0" and "20".
	 */
	public static void nearbyFeedList(Context context, String lon, String lat, String alt, int start, int pageNum, ApiCallBack callBack)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("lon", lon);
		params.put("lat", lat);
		params.put("alt", alt);
		params.put("start", start + "");
		params.put("pageNum", pageNum + "");
		EnumTasks.DISCOVERY_NEARBYFEEDLIST.newTaskMessage(context, params, callBack);
	}

	/**
	 * Teaching feeds are addressed by objType and qid rather than a club id; the other fields
	 * match the club feed post.
	 */
	public static void addTeachFeed(Context context, int objType, String qid, String content, int ctype, String pics, String thumbpid, String title, String url, ApiCallBack callBack)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("objType", objType + "");
		params.put("qid", qid);
		params.put("cType", ctype + "");
		params.put("content", content);
		params.put("pics", pics);
		params.put("title", title);
		params.put("url", url);
		params.put("thumbPid", thumbpid);
		EnumTasks.TEACHING_FEED.newTaskMessage(context, params, callBack);
	}

	/**
	 * Sends objType, qid and fid together to the teaching feed delete task.
	 */
	public static void delTeachFeed(Context context, int objType, String qid, String fid, ApiCallBack callBack)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("objType", objType + "");
		params.put("qid", qid);
		params.put("fid", fid);
		EnumTasks.TEACHING_FEEDDEL.newTaskMessage(context, params, callBack);
	}

}
