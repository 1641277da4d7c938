/*
 * Holds one extension record for an order as two plain properties with no logic. endTime stays
 * text, so comparing or parsing it falls to the caller.
 */
package tv.vellator.heiba.protocol.clazz.date;

import java.io.Serializable;

/**
 * 约球订单的补时：结束时间和状态（见 ExtInfo.DATE_ADD_TIME_STATUS_*）。
 */
public class DateOrderAddData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 补时后的结束时间。 */
    private String endTime;
    /**
     * Status code; as a primitive int it reads 0 when the field was never set.
     */
    private int status;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
