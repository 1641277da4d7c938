/*
 * Caches comment lists from "/comment/list/" responses, keyed by the ruid of each list's first
 * comment, and hands each arriving list to a group-profile view holder that was registered under
 * that same key with put. A registered holder is filled at most once and then dropped. The cached
 * list stays available through isHaveCommentData and getCommentList. init replaces the profile
 * list and discards pending holders, so holders must be registered after init.
 */
package tv.vellator.heiba.ui.models.comment;

import zaltavia.netloopj.ApiCallBack;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.vellator.heiba.protocol.clazz.commentlist.CommentList;
import tv.vellator.heiba.protocol.clazz.group.GroupProfile;
import tv.vellator.heiba.ui.viewholder.groupprofile.GroupProfileViewHolder;

public class CommentGroupProfileCallBack implements ApiCallBack {
	private HashMap<String, GroupProfileViewHolder> viewHashMap = null;
	private List<GroupProfile> groupProfiles;

	public CommentGroupProfileCallBack() {
		viewHashMap = new HashMap<String, GroupProfileViewHolder>();
		groupProfiles = new ArrayList<GroupProfile>();
	}

	private Map<String, CommentList> commentListMap = new HashMap<String, CommentList>();

	public static CommentGroupProfileCallBack createCommentGroupProfileCallBack() {
		return new CommentGroupProfileCallBack();
	}

	public void init(List<GroupProfile> groupProfiles) {
		this.groupProfiles = groupProfiles;
		viewHashMap.clear();
	}

	public boolean isHaveCommentData(String key) {
		return commentListMap.containsKey(key);
	}

	public CommentList getCommentList(String key) {
		return commentListMap.get(key);
	}

	public void petCommentListMap(String key, CommentList commentList) {

		commentListMap.put(key, commentList);
	}

	public void put(String uid, GroupProfileViewHolder viewHolder) {
		viewHashMap.put(uid, viewHolder);
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		String json = (String) data;
		// Only comment-list responses are handled; other paths, failures and net show or dismiss
		// events do nothing.
		if (apiPath.equals("/comment/list/")) {
			CommentList commentList = JSON.parseObject(json, CommentList.class);
			if (commentList == null || commentList.getList() == null
					|| commentList.getList().isEmpty()) {
				return;
			}
			// The key comes from the first comment only, so a later list with the same ruid
			// replaces the earlier cached one.
			commentListMap.put(commentList.getList().get(0).getRuid()
					.toString(), commentList);
			synchronized (viewHashMap) {
				String rUid = commentList.getList().get(0).getRuid().toString();
				if (viewHashMap.containsKey(rUid)) {
					GroupProfileViewHolder viewHolder = viewHashMap.get(rUid);
					viewHolder.setCommentView(commentList);
					// The holder is removed once filled, so a later response for the same ruid
					// only updates the cache.
					viewHashMap.remove(rUid);
				}
			}
		}
	}

	@Override
	public void onNetShow() {

	}

	@Override
	public void onNetDismiss() {

	}

	@Override
	public void onDataFailed(Object data, String apiPath) {

	}

}
