/*
 * Serializable set of Number values: property, tagId, top, orderType, start and pageNum. It has
 * only accessors, no defaults, so each value stays null until set, and nothing limits start or
 * pageNum to any range.
 */
package tv.vellator.heiba.protocol.clazz.square;

import java.io.Serializable;

public class Params implements Serializable {
    private static final long serialVersionUID = 1L;
    private Number property;
    private Number tagId;
    private Number top;
    private Number orderType;
    /**
     * start and pageNum are Number, so the boxed type, Integer or Long for example, is whatever
     * the caller passed, and readers convert with intValue().
     */
    private Number start;
    private Number pageNum;

    public Number getProperty() {
        return property;
    }

    public void setProperty(Number property) {
        this.property = property;
    }

    public Number getTagId() {
        return tagId;
    }

    public void setTagId(Number tagId) {
        this.tagId = tagId;
    }

    public Number getTop() {
        return top;
    }

    public void setTop(Number top) {
        this.top = top;
    }

    public Number getOrderType() {
        return orderType;
    }

    public void setOrderType(Number orderType) {
        this.orderType = orderType;
    }

    public Number getStart() {
        return start;
    }

    public void setStart(Number start) {
        this.start = start;
    }

    public Number getPageNum() {
        return pageNum;
    }

    public void setPageNum(Number pageNum) {
        this.pageNum = pageNum;
    }
}
