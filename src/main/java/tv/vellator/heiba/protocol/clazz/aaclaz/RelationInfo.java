/*
 * Records how one user relates to another by uid, friend uid and a relation code. Equality and
 * hashing depend on fUid alone, so a hash set keeps one entry per friend id whatever the relation
 * or uid.
 */
package tv.vellator.heiba.protocol.clazz.aaclaz;

import java.io.Serializable;

public class RelationInfo implements Serializable {

    /**
     * These match the relation field: 1 both follow, 2 this user follows, 3 the other follows, 0
     * none.
     */
    public static final int FRIENDS_RELATION_BOTH   = 1;
    public static final int FRIENDS_RELATION_FOCUS  = 2;
    public static final int FRIENDS_RELATION_FAN    = 3;
    public static final int FRIENDS_RELATION_NONE   = 0;
    
    private static final long serialVersionUID = 1L;
    
    /**
     * f_uid
     */
    private Number fUid;
    
    /**
     * 关系标识符(0:不是好友 1:互相加好友 2:已加好友 3:对方加好友)
     */
    private Integer relation;
    
    /**
     * 用户uid 
     */
    private Number uid;
    
    public Number getFUid() {
        return fUid;
    }
    public void setFUid(Number fUid) {
        this.fUid = fUid;
    }
    public Integer getRelation() {
        return relation;
    }
    public void setRelation(Integer relation) {
        this.relation = relation;
    }
    public Number getUid() {
        return uid;
    }
    public void setUid(Number uid) {
        this.uid = uid;
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only fUid feeds the hash; a null fUid gives 31.
        result = prime * result + ((fUid == null) ? 0 : fUid.hashCode());
        return result;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class match, so a subclass instance never equals a RelationInfo.
        if (getClass() != obj.getClass())
            return false;
        RelationInfo other = (RelationInfo) obj;
        // fUid values compare by their text, so Integer 7 and Long 7 are equal while 7 and 7.0 are
        // not.
        if (fUid == null) {
            if (other.fUid != null)
                return false;
        } else if (other.fUid == null || !fUid.toString().equals(other.fUid.toString()))
            return false;
        return true;
    }

    
    
}
