package tv.vellator.heiba.protocol.clazz.usermoreinfo;

import java.io.Serializable;

/**
 * 身份认证：角色 4（球房管理者）。
 */
public class Role_4 implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String idcard;
    /** 身份证图片 id。 */
    private String idpid;
    private IdpidUrl idpidUrl;
    private String email;
    /** 审核状态，见 IdentityVerify.AUTH_STATUS_*；缺省为 null。 */
    private Number status;
    /** 认证的角色类型，球房管理者为 4。 */
    private Integer roleType;
    /** 所管理的球房 id。 */
    private Number clubId;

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

    public void setStatus(Number status) {
        this.status = status;
    }

    public Integer getRoleType() {
        return roleType;
    }

    public void setRoleType(Integer roleType) {
        this.roleType = roleType;
    }

    public Number getClubId() {
        return clubId;
    }

    public void setClubId(Number clubId) {
        this.clubId = clubId;
    }
}
