/*
 * Describes one group entry: text timestamps, a GroupInfo detail, a numeric id, a relation value
 * and a SetInfo. Identity rests only on gid. equals and hashCode both work from gid's string form,
 * so sets and maps treat nodes with the same id as one, whatever their other fields hold.
 */
package tv.vellator.heiba.protocol.clazz.groupmylist;

import android.text.TextUtils;

import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.GroupInfo;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.SetInfo;

public class GroupNode {

    private String ctime;
    private GroupInfo detail; // 圈子详情
    private Number gid; // 圈子id
    private String mtime;
    private Number relation;
    private SetInfo setInfo;
    
    public String getCtime() {
        return ctime;
    }
    public void setCtime(String ctime) {
        this.ctime = ctime;
    }
    public GroupInfo getDetail() {
        return detail;
    }
    public void setDetail(GroupInfo detail) {
        this.detail = detail;
    }
    public Number getGid() {
        return gid;
    }
    public void setGid(Number gid) {
        this.gid = gid;
    }
    public String getMtime() {
        return mtime;
    }
    public void setMtime(String mtime) {
        this.mtime = mtime;
    }
    public Number getRelation() {
        return relation;
    }
    public void setRelation(Number relation) {
        this.relation = relation;
    }
    public SetInfo getSetInfo() {
        return setInfo;
    }
    public void setSetInfo(SetInfo setInfo) {
        this.setInfo = setInfo;
    }
    

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so a subclass instance never equals a GroupNode.
        if (o == null || getClass() != o.getClass()) return false;

        GroupNode groupNode = (GroupNode) o;

        // Comparing toString output lets an Integer 42 and a Long 42 match, since both render as
        // "42". Both gids must be set, because toString is called on each.
        return TextUtils.equals(gid.toString(), groupNode.gid.toString());
    }

    @Override
    public int hashCode() {
        // Hashing the same string keeps this consistent with equals: nodes whose gids print alike
        // share a hash.
        return gid.toString().hashCode();
    }
}
