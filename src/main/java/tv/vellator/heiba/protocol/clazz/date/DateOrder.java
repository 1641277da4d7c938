/*
 * Carries a date order's id, payer uid, fee, address name, time text and selected time index range
 * as a bean with plain accessors.
 */
package tv.vellator.heiba.protocol.clazz.date;

import java.util.ArrayList;

import tv.vellator.heiba.protocol.clazz.BaseBean;

/**
 * 约球订单信息
 * 
 */
public class DateOrder extends BaseBean {

    private static final long serialVersionUID = 1L;

    private Number uid;

    private String dateOrderId;
    /**
     * A primitive long, so an unset fee reads as 0 rather than null, unlike uid.
     */
    private long payValueCount;// 费用
    private String addressName;
    private String dateTimeStr;

    // [最小时间索引, 最大时间索引]
    private ArrayList<Integer> selectTimeIndexs;

    public String getDateOrderId() {
        return dateOrderId;
    }

    public void setDateOrderId(String dateOrderId) {
        this.dateOrderId = dateOrderId;
    }

    public long getPayValueCount() {
        return payValueCount;
    }

    public void setPayValueCount(long payValueCount) {
        this.payValueCount = payValueCount;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public ArrayList<Integer> getSelectTimeIndexs() {
        return selectTimeIndexs;
    }

    public void setSelectTimeIndexs(ArrayList<Integer> selectTimeIndexs) {
        this.selectTimeIndexs = selectTimeIndexs;
    }

    public Number getUid() {
        return uid;
    }

    public void setUid(Number uid) {
        this.uid = uid;
    }

    public String getDateTimeStr() {
        return dateTimeStr;
    }

    public void setDateTimeStr(String dateTimeStr) {
        this.dateTimeStr = dateTimeStr;
    }

}
