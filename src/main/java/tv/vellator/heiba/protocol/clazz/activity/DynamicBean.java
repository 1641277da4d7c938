/*
 * Holds one entry of a list as plain strings and ints, with a Uinfo object and a CommentList
 * attached, so it can be passed around and serialized as a single Serializable object. Identity
 * depends on fid alone: equals and hashCode ignore every other field. Two instances with the same
 * fid therefore collapse to one entry in a HashSet or HashMap, even when their content differs.
 * Apart from those two methods and toString, the class only stores and returns what it is given,
 * with no validation.
 */
package tv.vellator.heiba.protocol.clazz.activity;

import java.io.Serializable;

import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentList;

public class DynamicBean implements Serializable {

    /**
     * Five int codes, 0 through 4. No method in this class reads them, and no setter checks that
     * an int field holds one of them.
     */
    public static final int DYNAMIC_TXT_TYPE   = 0;
    public static final int DYNAMIC_IMAGE_TYPE = 1;
    public static final int DYNAMIC_SHARE_TYPE = 2;
    public static final int DYNAMIC_VIDEO_TYPE = 3;
    public static final int DYNAMIC_NEWS_TYPE  = 4;

    /**
     * Fixed at 1L. Java serialization treats a changed value as an incompatible class, and reading
     * data written under the old value then fails with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * fid is the only key for equals and hashCode. Changing it while the bean sits in a hash-based
     * collection leaves the entry filed under its old hash, where lookups no longer find it.
     */
    private String            fid;
    private int               objType;
    private String            objId;
    private int               cType;
    private String            content;
    private String            pics;
    private String            url;
    private String            thumbPid;
    private String            title;
    private int               status;
    private String            uid;
    private String            ctime;
    private String            total;
    /**
     * Serializing this bean also writes uinfo and commentList. Each must be Serializable when
     * non-null, or writeObject throws NotSerializableException.
     */
    private Uinfo             uinfo;
    private int               cnum;
    /**
     * Only setCommentList sets this field: neither constructor assigns it and toString leaves it
     * out, so it is null until set.
     */
    private CommentList       commentList;

    @Override
    public int hashCode() {
        // A null fid hashes to 31 * 1 + 0 = 31; otherwise the result is 31 + fid.hashCode(),
        // wrapping on int overflow. For fid "a", whose hashCode is 97, the result is 128.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((fid == null) ? 0 : fid.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing classes exactly, rather than using instanceof, keeps equals symmetric: a
        // subclass instance is never equal to a plain DynamicBean, even when both carry the same
        // fid.
        if (getClass() != obj.getClass())
            return false;
        DynamicBean other = (DynamicBean) obj;
        // Two beans whose fid is null count as equal, which matches both of them hashing to 31.
        if (fid == null) {
            if (other.fid != null)
                return false;
        } else if (!fid.equals(other.fid))
            return false;
        return true;
    }

    public CommentList getCommentList() {
        return commentList;
    }

    public void setCommentList(CommentList commentList) {
        this.commentList = commentList;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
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

    public int getCType() {
        return cType;
    }

    public void setCType(int cType) {
        this.cType = cType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbPid() {
        return thumbPid;
    }

    public void setThumbPid(String thumbPid) {
        this.thumbPid = thumbPid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getCnum() {
        return cnum;
    }

    public void setCnum(int cnum) {
        this.cnum = cnum;
    }

    public Uinfo getUinfo() {
        return uinfo;
    }

    public void setUinfo(Uinfo uinfo) {
        this.uinfo = uinfo;
    }

    /**
     * Assigns every field except commentList, which stays null. The cnum and uinfo parameters come
     * after total, in a different order from the field declarations.
     */
    public DynamicBean(String fid, int objType, String objId, int cType, String content,
            String pics, String url, String thumbPid, String title, int status, String uid,
            String ctime, String total, int cnum, Uinfo uinfo) {
        super();
        this.fid = fid;
        this.objType = objType;
        this.objId = objId;
        this.cType = cType;
        this.content = content;
        this.pics = pics;
        this.url = url;
        this.thumbPid = thumbPid;
        this.title = title;
        this.status = status;
        this.uid = uid;
        this.ctime = ctime;
        this.total = total;
        this.cnum = cnum;
        this.uinfo = uinfo;
    }

    /**
     * Leaves every reference field null and every int field 0.
     */
    public DynamicBean() {
        super();
    }

    @Override
    public String toString() {
        // Each null field prints as "null". uinfo is rendered through its own toString when
        // non-null.
        return "DynamicBean [fid=" + fid + ", objType=" + objType + ", objId=" + objId + ", cType="
                + cType + ", content=" + content + ", pics=" + pics + ", url=" + url
                + ", thumbPid=" + thumbPid + ", title=" + title + ", status=" + status + ", uid="
                + uid + ", ctime=" + ctime + ", total=" + total + ", cnum=" + cnum + ", uinfo="
                + uinfo + "]";
    }

}
