/*
 * Serializable record linking a user to a club with a relation code. Identity rests on uid alone,
 * so two records with the same uid but different clubs or relations are equal, and hashCode
 * follows the same uid text so equal records hash alike.
 */
package tv.vellator.heiba.protocol.clazz.club;

import java.io.Serializable;

/**
 * 某个用户与其所在俱乐部的关系（炸弹记录返回的 cloubRelation 列表项）。
 * 两个对象 uid 相同即相等（以 toString 比较，Integer 5 与 Long 5 相等）。
 */
public class CloubRelation implements Serializable {

    private static final long serialVersionUID = 1L;

    private Number uid;
    private Number clubId;
    /** 0 无关系；关注俱乐部后为 3。 */
    private int relation;

    public Number getUid() {
        return uid;
    }

    public void setUid(Number uid) {
        this.uid = uid;
    }

    public Number getClubId() {
        return clubId;
    }

    public void setClubId(Number clubId) {
        this.clubId = clubId;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CloubRelation)) {
            return false;
        }
        Number other = ((CloubRelation) o).uid;
        // A null uid equals only another null uid, and hashCode gives it 0.
        if (uid == null || other == null) {
            return uid == other;
        }
        // Double 5.0 prints as "5.0" and so does not equal Integer 5 here.
        return uid.toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return uid == null ? 0 : uid.toString().hashCode();
    }
}
