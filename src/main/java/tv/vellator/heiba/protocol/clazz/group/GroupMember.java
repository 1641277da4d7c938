/*
 * Holds one member of a group: the member's uid and Uinfo, the group id gid, a ctime string, and a
 * relation code taken from the three constants at the top. It implements Serializable directly
 * rather than extending BaseBean.
 */
package tv.vellator.heiba.protocol.clazz.group;

import java.io.Serializable;

import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;

public class GroupMember implements Serializable {
    /**
     * These are the values carried in relation. relation is an Integer, so null-check it and compare
     * with relation.intValue() == CLUB_RELATION_ADMIN.
     */
    public static final int CLUB_RELATION_CREATOR = 1;// 创建者
    public static final int CLUB_RELATION_ADMIN = 2;// 部长
    public static final int CLUB_RELATION_MEMBER = 3;// 部员

	private static final long serialVersionUID = 1L;
	/**
	 * uinfo and uid are stored independently. Nothing here checks that they describe the same
	 * user.
	 */
	private Uinfo uinfo;
    private Number uid;
    private Number gid;
    /**
     * The time is kept as text and never parsed in this class.
     */
    private String ctime;
    private Integer relation;

    public Number getGid() {
        return this.gid;
    }

    public void setGid(Number gid) {
        this.gid = gid;
    }

    public String getCtime() {
        return this.ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public Integer getRelation() {
        return this.relation;
    }

    public void setRelation(Integer relation) {
        this.relation = relation;
    }

    public Number getUid() {
        return this.uid;
    }

    public void setUid(Number uid) {
        this.uid = uid;
    }

    public Uinfo getUinfo() {
        return this.uinfo;
    }

    public void setUinfo(Uinfo uinfo) {
        this.uinfo = uinfo;
    }
}
