/*
 * Holds one friend entry from a friend list: the friend uid, a display name, memo and group text,
 * and a relation value.
 */
package tv.vellator.heiba.protocol.clazz.friendlist;

public class FriendAbstract {
    private Number friendUid;
    private String byName;

    public Number getFriendUid() {
        return friendUid;
    }

    public void setFriendUid(Number friendUid) {
        this.friendUid = friendUid;
    }

    public String getByName() {
        return byName;
    }

    public void setByName(String byName) {
        this.byName = byName;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getGroups() {
        return groups;
    }

    public void setGroups(String groups) {
        this.groups = groups;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    private String memo;
    private String groups;
    /**
     * This is a primitive int, so unlike the other fields it reads as 0 rather than null when
     * never set.
     */
    private int relation;
}
