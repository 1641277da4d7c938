/*
 * Records one gift entry as plain fields with getters and setters. Nothing is validated or
 * derived. Ids, codes and states are typed as Number, so any numeric subclass can be stored, while
 * timestamps, exchange info and the message stay as text. The class is Serializable with a fixed
 * version id of 1 and keeps no shared state.
 */
package tv.vellator.heiba.protocol.clazz.mygift;

import java.io.Serializable;

/**
 * 我的礼物
 */
public class RelatedGift implements Serializable {

    private static final long serialVersionUID = 1L;

    private Number uid;
    private Number giftId;
    private Number targetUid;
    /**
     * ctime is kept as raw text, and nothing here parses it into a date.
     */
    private String ctime;
    private Number gDirect;
    private Number areaType;
    private Number exchangeStatus;
    private Number status;
    private String exchangeInfo;
    /**
     * num is the only boxed Integer here and starts null, so unboxing it into an int before it is
     * set throws a NullPointerException.
     */
    private Integer num;
    private Number sendId;
    private String  msg;
    public Number getUid() {
        return uid;
    }

    public void setUid(Number uid) {
        this.uid = uid;
    }

    public Number getGiftId() {
        return giftId;
    }

    public void setGiftId(Number giftId) {
        this.giftId = giftId;
    }

    public Number getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(Number targetUid) {
        this.targetUid = targetUid;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    /**
     * The accessor names keep a lowercase g after get and set, matching the field gDirect as
     * written.
     */
    public Number getgDirect() {
        return gDirect;
    }

    public void setgDirect(Number gDirect) {
        this.gDirect = gDirect;
    }

    public Number getAreaType() {
        return areaType;
    }

    public void setAreaType(Number areaType) {
        this.areaType = areaType;
    }

    public Number getExchangeStatus() {
        return exchangeStatus;
    }

    public void setExchangeStatus(Number exchangeStatus) {
        this.exchangeStatus = exchangeStatus;
    }

    public Number getStatus() {
        return status;
    }

    public void setStatus(Number status) {
        this.status = status;
    }

    public String getExchangeInfo() {
        return exchangeInfo;
    }

    public void setExchangeInfo(String exchangeInfo) {
        this.exchangeInfo = exchangeInfo;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Number getSendId() {
        return sendId;
    }

    public void setSendId(Number sendId) {
        this.sendId = sendId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * A static accessor that only exposes the fixed serialVersionUID of 1 and reads no instance
     * state.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
