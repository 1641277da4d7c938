/*
 * Reply bean with the new account's oid and uid, both held as strings. With BaseBean's error_code,
 * these are all this bean keeps.
 */
package tv.vellator.heiba.protocol.clazz.accountregister;

import tv.vellator.heiba.protocol.clazz.BaseBean;

/**
 * 注册的返回：新用户的 HID（oid）和 uid。
 */
public class AccountRegister extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String oid;
    private String uid;

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
