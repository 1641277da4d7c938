/*
 * Holds the identity fields shared by role records: name, ID number, ID picture id and its URL
 * holder, email, and review status. Values are stored as given, with no check of the ID number or
 * email format.
 */
package tv.vellator.heiba.protocol.clazz.usermoreinfo;

import java.io.Serializable;

/**
 * 身份认证：各角色（3、4、5、7）记录共有的身份信息。
 */
public class IdentityRole implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String idcard;
    /** 身份证图片 id。 */
    private String idpid;
    private IdpidUrl idpidUrl;
    private String email;
    /** 审核状态，见 IdentityVerify.AUTH_STATUS_*；缺省为 null。 */
    private Number status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getIdpid() {
        return idpid;
    }

    public void setIdpid(String idpid) {
        this.idpid = idpid;
    }

    public IdpidUrl getIdpidUrl() {
        return idpidUrl;
    }

    public void setIdpidUrl(IdpidUrl idpidUrl) {
        this.idpidUrl = idpidUrl;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Number getStatus() {
        return status;
    }

    /**
     * Any Number is stored as is. Read it through intValue after a null check, since a null status
     * is the default and carries no review state.
     */
    public void setStatus(Number status) {
        this.status = status;
    }
}
