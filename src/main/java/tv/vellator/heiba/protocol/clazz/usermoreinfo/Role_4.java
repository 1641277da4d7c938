/*
 * IdentityRole subtype naming the managed club by id and storing its own role type; both are boxed
 * objects, so each stays null until its setter is called.
 */
package tv.vellator.heiba.protocol.clazz.usermoreinfo;

/**
 * 身份认证：角色 4（球房管理者）。
 */
public class Role_4 extends IdentityRole {

    private static final long serialVersionUID = 1L;

    /** 认证的角色类型，球房管理者为 4。 */
    private Integer roleType;
    /** 所管理的球房 id。 */
    private Number clubId;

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
