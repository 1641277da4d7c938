/*
 * Represents one date entry with status and time fields, a nested Info and unread message ids with
 * a counter; addSmid and clearSmids update ids and counter together, infoToData fills fields from
 * an Info and the logged-in uid, and equality uses dateId alone.
 */
package tv.vellator.heiba.protocol.clazz.date;

import java.io.Serializable;
import java.util.ArrayList;

import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;

public class RelatedDate implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 0-未处理 1-接受 2-拒绝 3-脱离约球深度玩耍 4-玩耍完毕 5-脱离了未响应6-过期未应答 7-约球取消 8-自动关闭
     */
    public static final int DATE_RESPONSE_STATUS_NONE = 0;
    public static final int DATE_RESPONSE_STATUS_ACCEPT = 1;
    public static final int DATE_RESPONSE_STATUS_REJECT = 2;
    public static final int DATE_RESPONSE_STATUS_DETACHED = 3;
    public static final int DATE_RESPONSE_STATUS_FINISH = 4;
    public static final int DATE_RESPONSE_STATUS_DETACHING = 5;
    public static final int DATE_RESPONSE_STATUS_EXPIRE = 6;
    public static final int DATE_RESPONSE_STATUS_CANCEL = 7;
    public static final int DATE_RESPONSE_STATUS_AUTO_CLOSE = 8;

    private String beginTime;// 时间段
    private String endTime;// 时间段
    private Integer dType;// 类型
    private Integer status;// 状态
    private Number dateId;// 约球发布唯一ID
    private Info info;
    private Number uid;// UID　dType = 0 为约球id
    private int unReadNum;// 未读消息数量
    /**
     * Starts empty, but setSmids can set it to null, so addSmid and clearSmids check for null.
     */
    private ArrayList<Long> smids = new ArrayList<Long>();// 未读消息id

    public ArrayList<Long> getSmids() {
        return smids;
    }

    public void setSmids(ArrayList<Long> smids) {
        this.smids = smids;
    }

    /**
     * Appends the id and bumps unReadNum by one; duplicates are not filtered, so adding id 7 twice
     * stores it twice and counts 2.
     */
    public void addSmid(long smid) {
        if (this.smids == null)
            this.smids = new ArrayList<Long>();
        this.smids.add(smid);
        unReadNum++;
    }

    /**
     * setSmids and setUnReadNum bypass this pairing, so the count can drift from the list size.
     */
    public void clearSmids() {
        if (this.smids != null)
            this.smids.clear();
        unReadNum = 0;
    }

    public Number getUid() {
        return uid;
    }

    public void setUid(Number uid) {
        this.uid = uid;
    }

    public Number getDateId() {
        return dateId;
    }

    public void setDateId(Number dateId) {
        this.dateId = dateId;
    }

    public Integer getDType() {
        return dType;
    }

    public void setDType(Integer type) {
        dType = type;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes dateId alone; a null dateId hashes to 31.
        result = prime * result + ((this.dateId == null) ? 0 : this.dateId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        RelatedDate other = (RelatedDate) obj;
        // dateIds are compared by toString, so an Integer 5 equals a Long 5, but a Double 5.0
        // prints "5.0" and does not; two null ids count as equal.
        if (this.dateId == null) {
            if (other.dateId != null)
                return false;
        } else if (other.dateId == null || !this.dateId.toString().equals(other.dateId.toString()))
            return false;
        return true;
    }

    public void infoToData(Info info) {
        dateId = info.getDateId();
        // uid comes from the logged-in user, not from info; if LoginUtil returns null,
        // uid.toString() on the next line throws NullPointerException.
        uid = LoginUtil.getInstance().getUid();
        // dType is 0 when info's uid text equals the logged-in uid text, else 1, e.g. info uid 42
        // with login uid 42 gives 0.
        dType = info.getUid().toString().equals(uid.toString())?0:1;
        // beginTime is filled from info's dtime; smids and unReadNum are left untouched.
        beginTime = info.getDtime();
        endTime = info.getEndTime();
        status = info.getStatus();
        this.info = info;
    }

}
