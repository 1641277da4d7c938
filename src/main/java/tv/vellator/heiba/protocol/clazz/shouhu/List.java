/*
 * Serializable entry that pairs uid and babyUid with a diamond count, all exposed through plain
 * accessors.
 */
package tv.vellator.heiba.protocol.clazz.shouhu;

import java.io.Serializable;

public class List implements Serializable {
    //守护列表
    private static final long serialVersionUID = 1L;

    private Number uid;
    private Number babyUid;
    /**
     * diamond is a boxed Long, so getDiamond may return null, and unboxing null into a long throws
     * NullPointerException.
     */
    private Long diamond;

    public Number getUid() {
        return uid;
    }

    public void setUid(Number uid) {
        this.uid = uid;
    }

    public Number getBabyUid() {
        return babyUid;
    }

    public void setBabyUid(Number babyUid) {
        this.babyUid = babyUid;
    }

    public Long getDiamond() {
        return diamond;
    }

    public void setDiamond(Long diamond) {
        this.diamond = diamond;
    }
}
