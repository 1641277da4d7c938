/*
 * Static request builders for comment listing, deletion and posting. Each one packs its arguments
 * into a string-to-string map and queues it with the matching EnumTasks task, passing the caller's
 * callback through. Numbers are turned into text by appending an empty string, for example objType
 * 3 becomes "3". Null strings are put into the map unchanged.
 */
package tv.vellator.heiba.ui.models.comment;

import zaltavia.netloopj.ApiCallBack;

import android.content.Context;

import java.util.HashMap;

import tv.vellator.heiba.network.EnumTasks;

public class CommentModel {

	public static void getCommentList(Context context, int objType, String id,
			String ruid, int start, int pageSize, String beforeCid,
			String afterCid, String parentCid, ApiCallBack apiCallBack) {
		HashMap<String, String> commentListParams = new HashMap<String, String>();
		commentListParams.put("objType", objType + "");
		commentListParams.put("objId", id);
		commentListParams.put("ruid", ruid);
		commentListParams.put("start", start + "");
		// The pageSize argument is sent under the key "pageNum".
		commentListParams.put("pageNum", pageSize + "");
		commentListParams.put("beforeCid", beforeCid);
		commentListParams.put("afterCid", afterCid);
		commentListParams.put("parentCid", parentCid);
		EnumTasks.COMMENT_LIST.newTaskMessage(context, commentListParams,
				apiCallBack);
	}

	public static void delComment(Context context, int objType, String id,
			String objId, ApiCallBack apiCallBack) {
		HashMap<String, String> commentListParams = new HashMap<String, String>();
		// Here id is the comment being deleted, sent as "cid", while objId names the object it
		// belongs to.
		commentListParams.put("cid", id);
		commentListParams.put("objId", objId);
		commentListParams.put("objType", objType + "");
		EnumTasks.COMMENT_DEL.newTaskMessage(context, commentListParams,
				apiCallBack);
	}

	public static void postComment(Context context, int objType, String ruid,
			String juid, String objId, String content, String parentCid,
			ApiCallBack apiCallBack) {
		HashMap<String, String> commentPostParams = new HashMap<String, String>();
		commentPostParams.put("objType", objType + "");
		commentPostParams.put("objId", objId);
		commentPostParams.put("ruid", ruid);
		commentPostParams.put("juid", juid);
		// Every post is sent with hidden and cType fixed at "0"; the caller cannot change them.
		commentPostParams.put("hidden", 0 + "");
		commentPostParams.put("cType", 0 + "");
		commentPostParams.put("content", content);
		commentPostParams.put("parentCid", parentCid);
		EnumTasks.COMMENT_POST.newTaskMessage(context, commentPostParams,
				apiCallBack);
	}

}
