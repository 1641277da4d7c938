/*
 * Carries one comment record as nullable fields, each with a getter and setter, and no logic of
 * its own. Comments form a tree: parentCid links a reply to its parent, childNum counts the
 * replies and ruid names the author being answered. objType and objId name what the whole thread
 * is attached to. Nothing here keeps these fields consistent with each other, so whatever code
 * sets them must do so.
 */
package tv.vellator.heiba.protocol.clazz.aaclaz.usercommentlist;

import java.io.Serializable;

/**
 * Serializable with serialVersionUID fixed at 1, so adding or removing fields does not stop old
 * serialized instances from being read back: fields the old data lacks come back null or zero, and
 * fields it has that the class no longer declares are dropped.
 */
public class CommentList implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Every Number field starts null and holds whatever Number subclass its setter is given, so
	 * readers should null-check and convert with intValue or longValue instead of casting.
	 */
	private Number cid;// 评论ID
	private Number objType;// 评论目标类型,1:群组，2:俱乐部
	private Number objId;// 评论对象ID
	private Number parentCid;// 上级评论ID
	private Number childNum;// 回复子评论数
	private Number suid;// 发评论用户
	private Number ruid;// 回复用户,也就是评论 parentCid 的用户
	private Number juid;// 评论加精操作用户ID,也是评论的置顶
	private String ctime;// 评论创建时间
	private String lasttime;// 评论时间
	private Number hidden;// 评论隐藏
	private Number del;// 评论删除状态,0:默认,1:已删
	private Number delUid;// 删除操作用户ID
	private Number cType;// 内容格式化类型：1文本，2富文本
	private String content;// 评论内容
	private Number star;// 评论星级
	private Number zan;// 赞
	private String tag;// 0点赞 标签ID_内容
	private Number vellatorLevel;// 用户外显等级。

	public Number getCid() {
		return cid;
	}

	public void setCid(Number cid) {
		this.cid = cid;
	}

	public Number getObjType() {
		return objType;
	}

	public void setObjType(Number objType) {
		this.objType = objType;
	}

	public Number getObjId() {
		return objId;
	}

	public void setObjId(Number objId) {
		this.objId = objId;
	}

	public Number getParentCid() {
		return parentCid;
	}

	public void setParentCid(Number parentCid) {
		this.parentCid = parentCid;
	}

	public Number getChildNum() {
		return childNum;
	}

	public void setChildNum(Number childNum) {
		this.childNum = childNum;
	}

	public Number getSuid() {
		return suid;
	}

	public void setSuid(Number suid) {
		this.suid = suid;
	}

	public Number getRuid() {
		return ruid;
	}

	public void setRuid(Number ruid) {
		this.ruid = ruid;
	}

	public Number getJuid() {
		return juid;
	}

	public void setJuid(Number juid) {
		this.juid = juid;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getLasttime() {
		return lasttime;
	}

	public void setLasttime(String lasttime) {
		this.lasttime = lasttime;
	}

	public Number getHidden() {
		return hidden;
	}

	public void setHidden(Number hidden) {
		this.hidden = hidden;
	}

	public Number getDel() {
		return del;
	}

	public void setDel(Number del) {
		this.del = del;
	}

	public Number getDelUid() {
		return delUid;
	}

	public void setDelUid(Number delUid) {
		this.delUid = delUid;
	}

	/**
	 * The accessor names keep the field's lowercase c. JavaBeans introspection maps getcType to
	 * the property cType, while a renamed getCType would map to CType instead.
	 */
	public Number getcType() {
		return cType;
	}

	public void setcType(Number cType) {
		this.cType = cType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Number getStar() {
		return star;
	}

	public void setStar(Number star) {
		this.star = star;
	}

	public Number getZan() {
		return zan;
	}

	public void setZan(Number zan) {
		this.zan = zan;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public Number getVellatorLevel() {
		return vellatorLevel;
	}

	public void setVellatorLevel(Number vellatorLevel) {
		this.vellatorLevel = vellatorLevel;
	}

}
