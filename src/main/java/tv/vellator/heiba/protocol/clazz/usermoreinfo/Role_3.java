/*
 * IdentityRole subtype carrying a fee and a club list, both kept as plain strings; nothing here
 * parses or checks them.
 */
package tv.vellator.heiba.protocol.clazz.usermoreinfo;

/**
 * 身份认证：角色 3（天使/教练）。
 */
public class Role_3 extends IdentityRole {

    private static final long serialVersionUID = 1L;

    /** 收费（元/小时），数字字符串。 */
    private String fee;
    /** 球房列表，Clubs 的 JSON 数组字符串。 */
    private String clubs;

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getClubs() {
        return clubs;
    }

    public void setClubs(String clubs) {
        this.clubs = clubs;
    }
}
