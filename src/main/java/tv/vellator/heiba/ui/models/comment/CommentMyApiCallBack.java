/*
 * Attaches comment lists from "/comment/list/" responses to the matching feed item and, when a
 * view holder is waiting for that item, fills that holder. The item list is supplied by init, and
 * holders are registered with put under the item's fid. A registered holder is filled once and
 * then removed, so hasCallBack afterwards reports false for that fid. A response is matched by the
 * objId of its first comment.
 */
package tv.vellator.heiba.ui.models.comment;

import zaltavia.netloopj.ApiCallBack;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.vellator.heiba.protocol.clazz.activity.DynamicBean;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentList;
import tv.vellator.heiba.ui.viewholder.BaseDynamicViewHolder;

public class CommentMyApiCallBack implements ApiCallBack {
	private HashMap<String, BaseDynamicViewHolder> viewHashMap = null;
	private List<DynamicBean> commentsBeans;

	public CommentMyApiCallBack() {
		viewHashMap = new HashMap<String, BaseDynamicViewHolder>();
		commentsBeans = new ArrayList<DynamicBean>();
	}

	public static CommentMyApiCallBack createCommentMyApiCallBack() {
		return new CommentMyApiCallBack();
	}

	/**
	 * Swaps in the caller's list rather than copying it, so beans found later are the caller's own
	 * objects; pending holders are cleared.
	 */
	public void init(List<DynamicBean> commentsBeans) {
		this.commentsBeans = commentsBeans;
		viewHashMap.clear();
	}

	public boolean hasCallBack(String uid) {
		return viewHashMap.containsKey(uid);
	}

	public void put(String uid, BaseDynamicViewHolder viewHolder) {
		viewHashMap.put(uid, viewHolder);
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		String json = (String) data;
		if (apiPath.equals("/comment/list/")) {
			CommentList commentList = JSON.parseObject(json, CommentList.class);
			if (commentList == null || commentList.getList() == null
					|| commentList.getList().isEmpty()) {
				return;
			}
			// DynamicBean equality is used to look up the bean by its fid
			DynamicBean dynamicBean = new DynamicBean();
			dynamicBean.setFid(commentList.getList().get(0).getObjId()
					.toString());
			int index = commentsBeans.indexOf(dynamicBean);
			// When no bean in the current list matches, the response is dropped without being
			// stored anywhere.
			if (index == -1)
				return;
			synchronized (commentsBeans) {
				DynamicBean existingBean = commentsBeans.get(index);
				existingBean.setCommentList(commentList);
				synchronized (viewHashMap) {
					if (viewHashMap.containsKey(existingBean.getFid())) {
						BaseDynamicViewHolder viewHolder = viewHashMap
								.get(existingBean.getFid());
						viewHolder.addCommentView(commentList);
						// Removing the entry keeps the holder from receiving a second list for the
						// same fid.
						viewHashMap.remove(existingBean.getFid());
					}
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
