/*
 * Wraps a single Number uid in its own object. It has no equals override, so list lookups compare
 * by reference.
 */
package tv.vellator.heiba.protocol.clazz.club;

import java.io.Serializable;

/**
 * 俱乐部特殊身份名单中的一个用户。
 */
public class Uid implements Serializable {

    private static final long serialVersionUID = 1L;

    private Number uid;

    public Number getUid() {
        return uid;
    }

    public void setUid(Number uid) {
        this.uid = uid;
    }
}
