/*
 * Serializable bean for a comment on a feed item. It holds the comment id cid, an int objType, an
 * objId string, the CommentNode itself and the feed's DynamicBean. The fields are only stored and
 * read back, and toString joins all five.
 */
package tv.vellator.heiba.im.sysmessage;

import java.io.Serializable;

import tv.vellator.heiba.protocol.clazz.activity.DynamicBean;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentNode;

/**
 * 
 * @Description: 动态评论 参数封装
 * 
 */
public class CommentSysParam implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cid;

	private int objType;

	private String objId;

	private CommentNode comment;

	private DynamicBean feedInfo;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public int getObjType() {
		return objType;
	}

	public void setObjType(int objType) {
		this.objType = objType;
	}

	public String getObjId() {
		return objId;
	}

	public void setObjId(String objId) {
		this.objId = objId;
	}

	public CommentNode getComment() {
		return comment;
	}

	public void setComment(CommentNode comment) {
		this.comment = comment;
	}

	public DynamicBean getFeedInfo() {
		return feedInfo;
	}

	public void setFeedInfo(DynamicBean feedInfo) {
		this.feedInfo = feedInfo;
	}

	/**
	 * Nested objects print through their own toString. Unset fields appear as "null", or as 0 for
	 * objType.
	 */
	@Override
	public String toString() {
		return "CommnetSysParam [cid=" + cid + ", objType=" + objType
				+ ", objId=" + objId + ", comment=" + comment + ", feedInfo="
				+ feedInfo + "]";
	}

}
