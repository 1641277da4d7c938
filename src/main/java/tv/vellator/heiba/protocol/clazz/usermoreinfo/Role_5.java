/*
 * IdentityRole subtype holding a club list and a record list as JSON text; the getters return the
 * stored strings unparsed, and null until set.
 */
package tv.vellator.heiba.protocol.clazz.usermoreinfo;

/**
 * 身份认证：角色 5（明星）。
 */
public class Role_5 extends IdentityRole {

    private static final long serialVersionUID = 1L;

    /** 球房列表，Clubs 的 JSON 数组字符串。 */
    private String clubs;
    /** 战绩，JSON 数组字符串。 */
    private String resumes;

    public String getClubs() {
        return clubs;
    }

    public void setClubs(String clubs) {
        this.clubs = clubs;
    }

    public String getResumes() {
        return resumes;
    }

    public void setResumes(String resumes) {
        this.resumes = resumes;
    }
}
