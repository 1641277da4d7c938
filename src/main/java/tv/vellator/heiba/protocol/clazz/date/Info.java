/*
 * Holds one date's full record: ids, time strings, location, nested ExtInfo and payment and
 * sign-in data, with plain getters and setters except getPayValue, which scales the stored fee by
 * 100 on read.
 */
package tv.vellator.heiba.protocol.clazz.date;

import java.io.Serializable;

import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.Location;

public class Info implements Serializable {

    private static final long serialVersionUID = 1L;
    
    /**
     * Ids use Long and Number while status and sign use Integer, so any of them may be null and
     * unboxing an unset one throws NullPointerException.
     */
    private Long babyUid;//宝宝UID
    /**
     * baobaoNum is text while babyUid is a Long; neither is derived from the other here.
     */
    private String baobaoNum;//宝宝球号
    private String ctime;// 创建时间
    private Number dateId;// 约球编号
    private String dtime;// 更新时间
    private String endTime;// 结束时间
    private String finishTime;//完整结束时间
    /**
     * The nested ExtInfo is held by reference, so edits made through getExtInfo() change this
     * Info's extended data.
     */
    private ExtInfo extInfo;//扩展信息
    private Location location;// 地理位置
    /**
     * payType is a Number and sign an Integer, and nothing here limits them to 0 or 1.
     */
    private Number payType;//是否付费
    private Number payValue;//费用
    private Integer sign;//是否签到
    private String signTime;//签到时间
    private String signLocation;//签到地理位置
    private Integer status;//约球状态
    private String timeoutInfo;//超时信息
    private Long uid;//uid

   
    public Number getDateId() {
        return dateId;
    }

    public void setDateId(Number dateId) {
        this.dateId = dateId;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getDtime() {
        return dtime;
    }

    public void setDtime(String dtime) {
        this.dtime = dtime;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }


    public Long getBabyUid() {
        return babyUid;
    }

    public void setBabyUid(Long babyUid) {
        this.babyUid = babyUid;
    }

    public ExtInfo getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(ExtInfo extInfo) {
        this.extInfo = extInfo;
    }

   

    public String getTimeoutInfo() {
        return timeoutInfo;
    }

    public void setTimeoutInfo(String timeoutInfo) {
        this.timeoutInfo = timeoutInfo;
    }

 

    public Number getPayType() {
        return payType;
    }

    public void setPayType(Number payType) {
        this.payType = payType;
    }

    /**
     * Returns payValue.doubleValue() * 100 as a boxed Double while setPayValue stores the raw
     * value, so setting 1.5 then getting yields 150.0; the double product can carry rounding, e.g.
     * 1.1 gives 110.00000000000001, and a null payValue throws NullPointerException.
     */
    public Number getPayValue() {
        return payValue.doubleValue()*100;
    }

    /**
     * Stores the value unscaled; copying getPayValue() into another Info's setPayValue multiplies
     * the fee by 100 again.
     */
    public void setPayValue(Number payValue) {
        this.payValue = payValue;
    }

    public Integer getSign() {
        return sign;
    }

    public void setSign(Integer sign) {
        this.sign = sign;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSignLocation() {
        return signLocation;
    }

    public void setSignLocation(String signLocation) {
        this.signLocation = signLocation;
    }

    public String getBaobaoNum() {
        return baobaoNum;
    }

    public void setBaobaoNum(String baobaoNum) {
        this.baobaoNum = baobaoNum;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }


}
