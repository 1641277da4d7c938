/*
 * Serializable holder for one red packet's data: its ids, counts, amounts, status, title, time
 * strings and opened totals. It has only getters and setters and does no validation, so any field
 * stays null until it is set. It also declares int codes for packet status, packet type and
 * per-user status.
 */
package tv.vellator.heiba.protocol.clazz.redenvelope;

import java.io.Serializable;

public class Info implements Serializable {
    //信息
    private static final long serialVersionUID = 1L;
    /**
     * Ids and amounts are stored as Number, so the boxed type is whatever the setter received, and
     * readers need intValue() or longValue() to get a primitive.
     */
    private Number rpId;
    private Number uid;
    private Number rpType;
    private Number moneyType;
    private Number targetId;
    private Number maxNum;
    private Number moneyNum;

    private Number status;
    /**
     * Times are kept as raw strings, with no parsing or format check here.
     */
    private String title;
    private String ctime;
    private String finishTime;

    public Number getOpenTotal() {
        return openTotal;
    }

    public void setOpenTotal(Number openTotal) {
        this.openTotal = openTotal;
    }

    public Number getOpenMoneyTotal() {
        return openMoneyTotal;
    }

    public void setOpenMoneyTotal(Number openMoneyTotal) {
        this.openMoneyTotal = openMoneyTotal;
    }

    public Number getOpenRelation() {
        return openRelation;
    }

    public void setOpenRelation(Number openRelation) {
        this.openRelation = openRelation;
    }

    /**
     * These opened totals are declared below their accessors; where a field is declared does not
     * affect the getters.
     */
    private Number openTotal;
    private Number openMoneyTotal;
    private Number openRelation;


    public Number getRpId() {
        return rpId;
    }

    public void setRpId(Number rpId) {
        this.rpId = rpId;
    }

    public Number getUid() {
        return uid;
    }

    public void setUid(Number uid) {
        this.uid = uid;
    }

    public Number getRpType() {
        return rpType;
    }

    public void setRpType(Number rpType) {
        this.rpType = rpType;
    }

    public Number getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(Number moneyType) {
        this.moneyType = moneyType;
    }

    public Number getTargetId() {
        return targetId;
    }

    public void setTargetId(Number targetId) {
        this.targetId = targetId;
    }

    public Number getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(Number maxNum) {
        this.maxNum = maxNum;
    }

    public Number getMoneyNum() {
        return moneyNum;
    }

    public void setMoneyNum(Number moneyNum) {
        this.moneyNum = moneyNum;
    }

    public Number getStatus() {
        return status;
    }

    public void setStatus(Number status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    /**
     * These are plain int codes, and status is a Number, so compare with status.intValue(); equals
     * fails across boxed types, as with Long 2 against Integer 2.
     */
    public static final int RED_PACKAGE_STATUS_NORMARL=1;//正常状态
    public static final int RED_PACKAGE_STATUS_FINISH=2;//完成状态
    public static final int RED_PACKAGE_STATUS_TIMEOUT=3;//过期状态

    public static final int RED_PACKAGE_TYPE_USER=1;//个人
    public static final int RED_PACKAGE_TYPE_GROUP=2;//群组

    /**
     * Per-user codes reuse the values 1 to 3, the same as the packet status codes, so a bare
     * number does not say which set it comes from.
     */
    public static final int RED_PACKAGE_USER_STATUS_NORMAL=1;//正常状态
    public static final int RED_PACKAGE_USER_STATUS_OPEN=2;//开状态
    public static final int RED_PACKAGE_USER_STATUS_BACK=3;//回退状态
}
