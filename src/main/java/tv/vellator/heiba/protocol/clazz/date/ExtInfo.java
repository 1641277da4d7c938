/*
 * Groups extra date details: two remark strings, an order add-time string, a nested DetachDate and
 * two verification numbers, with plain accessors; the four DATE_ADD_TIME_STATUS codes are final
 * constants that no field here stores.
 */
package tv.vellator.heiba.protocol.clazz.date;

import java.io.Serializable;

public class ExtInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    //状态无
    public static final int DATE_ADD_TIME_STATUS_NONE = 0;
    //状态是
    public static final int DATE_ADD_TIME_STATUS_YES = 1;
    //状态否
    public static final int DATE_ADD_TIME_STATUS_NO = 2;
    //状态错误
    public static final int DATE_ADD_TIME_STATUS_ERROR = 3;


    private String comment;// 备注
    private String commentClub;// 球房备注
    private String dateOrderAdd;// 订单补时
    /**
     * The nested DetachDate is kept by reference; changing it through getDetachDate changes what
     * this ExtInfo holds too.
     */
    private DetachDate detachDate;
    private Number opId;// 验证代码
    private Number rOpId;// 接受约球验证代码

    /**
     * rOpId has two accessor pairs, getrOpId/setrOpId and getROpId/setROpId, which read and write
     * this same field, so a value set through either is seen through both.
     */
    public Number getrOpId() {
        return rOpId;
    }

    public void setrOpId(Number rOpId) {
        this.rOpId = rOpId;
    }

    public DetachDate getDetachDate() {
        return detachDate;
    }

    public void setDetachDate(DetachDate detachDate) {
        this.detachDate = detachDate;
    }

    public Number getOpId() {
        return opId;
    }

    public void setOpId(Number opId) {
        this.opId = opId;
    }

    public Number getROpId() {
        return rOpId;
    }

    public void setROpId(Number rOpId) {
        this.rOpId = rOpId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommentClub() {
        return commentClub;
    }

    public void setCommentClub(String commentClub) {
        this.commentClub = commentClub;
    }

 

    public String getDateOrderAdd() {
        return dateOrderAdd;
    }

    public void setDateOrderAdd(String dateOrderAdd) {
        this.dateOrderAdd = dateOrderAdd;
    }

}
