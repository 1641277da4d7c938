/*
 * Represents one comment or reply as a Serializable bean, with int constants for the kinds of
 * object a comment can belong to and plain getters and setters for each field. Numeric fields are
 * typed as Number, Long or Integer rather than primitives, so any of them may be null and callers
 * must convert before comparing. toString prints every field, including the picture list.
 */
package tv.vellator.heiba.protocol.clazz.commentlist;

import java.io.Serializable;
import java.util.List;

public class CommentNode implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The constants below all have distinct values, but none is used inside this class and nothing
     * here ties them to cType or objType; a new one must pick a value not yet taken, e.g. 8 is
     * still free.
     */
    public static final int APP_OBJTYPE_USER = 0;// 动态评论

    public static final int APP_OBJTYPE_GROUP = 1;// 广场评论

    // 球房动态
    public static final int TYPECLUBREPORT = 6;
    public static final int TYPECLUBFEED = 11;

    public static final int TYPEACTVITYMSG = 2;
    public static final int TYPEUSERCOMENT = 3;

    public static final int TYPEACTIVITYFEED = 4;
    public static final int TYPEUSERFEED = 5;

    public static final int TYPEUSERMSG = 7;
    public static final int TYPEREPORTMSG = 9;

    // 用户之间
    public static final int APP_OBJTYPE_CUSTOMER_COMMENT = 10;
    // 文章
    public static final int APP_OBJTYPE_ARTICLE = 12;

    // 约课

    public static final int APP_OBJTYPE_TEACHING_TRAIN = 13;

    public static final int APP_OBJTYPE_TEACHING_TRAIN_FEED = 15;

    // 评课
    public static final int APP_OBJTYPE_TEACHING_RATING = 14;

    public static final int APP_OBJTYPE_TEACHING_RATING_FEED = 16;

    private Number cType;// 评论类型
    private Number childNum;// 回复数量 <br>
    private Long cid; // 评论ID <br>
    /**
     * del and hidden are Numbers, not booleans, so tests must compare numeric values, e.g.
     * getDel().intValue() == -1, and unboxing a null one throws NullPointerException.
     */
    private Number del;// 删除（true|false）-1-不可见 <br>
    private String content;// 评论内容
    private Number delUid;// 删除者ID
    private Long juid;// 举报者ID
    private Number hidden;// 隐藏信息（true|false）可见|不可见
    private String ctime;//创建时间<br>
    private String lasttime;// 最后回复时间<br>
    private Number objId;// 信息Id
    private Number objType;// 信息类型<br>
    /**
     * parentCid is a Number while cid is a Long, so cid.equals(parentCid) is false whenever
     * parentCid holds an Integer, even for the same value; comparing longValue() results avoids
     * that.
     */
    private Number parentCid;// 父评论id<br>
    /**
     * The picture list is stored and returned by reference, with no copy.
     */
    private List<String> pics;// 评论图片
    private Long ruid;//被回复者ID
    /**
     * star is an Integer and may be null; assigning it to an int unboxes it and throws
     * NullPointerException when unset.
     */
    private Integer star;//星级
    private Long suid;//UID <br>
    /**
     * tag is free text; the setter accepts any string, not only the two source values named.
     */
    private String tag;//来源标签为"android"|"iphone”
    private Number vellatorLevel;//评论者等级
    private Number zan;//赞数量

    /**
     * The accessors are named getCType/setCType, so java.beans introspection reports the property
     * as CType, not cType.
     */
    public Number getCType() {
        return cType;
    }

    public void setCType(Number cType) {
        this.cType = cType;
    }

    public Number getChildNum() {
        return childNum;
    }

    public void setChildNum(Number childNum) {
        this.childNum = childNum;
    }

    public Long getCid() {
        return cid;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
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

    public Number getHidden() {
        return hidden;
    }

    public void setHidden(Number hidden) {
        this.hidden = hidden;
    }

    public Long getJuid() {
        return juid;
    }

    public void setJuid(Long juid) {
        this.juid = juid;
    }

    public String getLasttime() {
        return lasttime;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    public Number getObjId() {
        return objId;
    }

    public void setObjId(Number objId) {
        this.objId = objId;
    }

    public Number getObjType() {
        return objType;
    }

    public void setObjType(Number objType) {
        this.objType = objType;
    }

    public Number getParentCid() {
        return parentCid;
    }

    public void setParentCid(Number parentCid) {
        this.parentCid = parentCid;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public Long getRuid() {
        return ruid;
    }

    public void setRuid(Long ruid) {
        this.ruid = ruid;
    }

    public Integer getStar() {
        return star;
    }

    public void setStar(Integer star) {
        this.star = star;
    }

    public Long getSuid() {
        return suid;
    }

    public void setSuid(Long suid) {
        this.suid = suid;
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

    public Number getZan() {
        return zan;
    }

    public void setZan(Number zan) {
        this.zan = zan;
    }

    @Override
    public String toString() {
        // Prints all twenty instance fields; null fields appear as "null" and pics uses the list's
        // own toString.
        return "CommentNode [cType=" + cType + ", childNum=" + childNum + ", cid=" + cid + ", content=" + content
                + ", ctime=" + ctime + ", del=" + del + ", delUid=" + delUid + ", hidden=" + hidden + ", juid=" + juid
                + ", lasttime=" + lasttime + ", objId=" + objId + ", objType=" + objType + ", parentCid=" + parentCid
                + ", pics=" + pics + ", ruid=" + ruid + ", star=" + star + ", suid=" + suid + ", tag=" + tag
                + ", vellatorLevel=" + vellatorLevel + ", zan=" + zan + "]";
    }

}
