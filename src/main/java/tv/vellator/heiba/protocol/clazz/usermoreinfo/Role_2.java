/*
 * Serializable holder of a single nullable review status; unlike the other role types here it does
 * not extend IdentityRole.
 */
package tv.vellator.heiba.protocol.clazz.usermoreinfo;

import java.io.Serializable;

/**
 * 身份认证：角色 2（role_6 也用此类型）。
 */
public class Role_2 implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 审核状态，见 IdentityVerify.AUTH_STATUS_*；缺省为 null。 */
    private Number status;

    public Number getStatus() {
        return status;
    }

    public void setStatus(Number status) {
        this.status = status;
    }
}
