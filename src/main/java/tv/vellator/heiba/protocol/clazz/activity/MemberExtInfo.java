/*
 * Groups an int openType, a nested MemberSign and four strings named tickStart, tickEnd, tickFee
 * and tickHelp into one Serializable object. Values come in through the five-argument constructor
 * or the setters and come back out through the getters unchanged, with no checks. Serializing it
 * also serializes the nested MemberSign. The class does not override equals or hashCode, so two
 * instances are equal only when they are the same object.
 */
package tv.vellator.heiba.protocol.clazz.activity;

import java.io.Serializable;

public class MemberExtInfo implements Serializable {

    /**
     * Explicit UID. Keeping it unchanged lets data written before a compatible field change still
     * deserialize.
     */
    private static final long serialVersionUID = 319541876711418392L;
    private int          openType;
    private MemberSign   sign;
    private String       tickStart;
    private String       tickEnd;
    private String       tickFee;
    private String       tickHelp;

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public MemberSign getSign() {
        return sign;
    }

    public void setSign(MemberSign sign) {
        this.sign = sign;
    }

    public String getTickStart() {
        return tickStart;
    }

    public void setTickStart(String tickStart) {
        this.tickStart = tickStart;
    }

    public String getTickEnd() {
        return tickEnd;
    }

    public void setTickEnd(String tickEnd) {
        this.tickEnd = tickEnd;
    }

    public String getTickFee() {
        return tickFee;
    }

    public void setTickFee(String tickFee) {
        this.tickFee = tickFee;
    }

    public String getTickHelp() {
        return tickHelp;
    }

    public void setTickHelp(String tickHelp) {
        this.tickHelp = tickHelp;
    }

    /**
     * Takes no openType argument, so openType stays at 0 until setOpenType is called.
     */
    public MemberExtInfo(MemberSign sign, String tickStart, String tickEnd, String tickFee,
            String tickHelp) {
        this.sign = sign;
        this.tickStart = tickStart;
        this.tickEnd = tickEnd;
        this.tickFee = tickFee;
        this.tickHelp = tickHelp;
    }

    public MemberExtInfo() {
    }

    @Override
    public String toString() {
        // openType is left out. hashCode() and super.toString() come from Object here, so two
        // instances with identical fields still print different identity-based values, for example
        // a "MemberExtInfo@" prefix followed by a hex hash.
        return "MemberExtInfo [sign=" + sign + ", tickStart=" + tickStart + ", tickEnd="
                + tickEnd + ", tickFee=" + tickFee + ", tickHelp=" + tickHelp + ", getClass()="
                + getClass() + ", hashCode()=" + hashCode() + ", toString()=" + super.toString()
                + "]";
    }

}
