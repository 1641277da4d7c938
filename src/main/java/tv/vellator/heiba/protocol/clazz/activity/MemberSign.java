/*
 * Pairs a ctime string with an int signType in a Serializable object, filled through the
 * two-argument constructor or the setters.
 */
package tv.vellator.heiba.protocol.clazz.activity;

import java.io.Serializable;

public class MemberSign implements Serializable {
    private static final long serialVersionUID = 1L;
    private String            ctime;
    private int               signType;

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public MemberSign(String ctime, int signType) {
        super();
        this.ctime = ctime;
        this.signType = signType;
    }

    /**
     * Leaves ctime null and signType 0.
     */
    public MemberSign() {
        super();
    }

    @Override
    public String toString() {
        // The label printed here is a fixed string and does not come from getClass().
        return "MeberSign [ctime=" + ctime + ", signType=" + signType + "]";
    }

}
