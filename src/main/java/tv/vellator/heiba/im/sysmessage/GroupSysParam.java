/*
 * Plain serializable bean with one getter and setter per field and no validation. Reference fields
 * stay null until set, while status starts at 0, the unprocessed state.
 */
package tv.vellator.heiba.im.sysmessage;

import java.io.Serializable;

import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.GroupInfo;

/**
 * 群组系统消息（modid 4）的参数：群 id、群信息、申请/邀请记录 id、相关用户和处理状态。
 */
public class GroupSysParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String gid;
    /** 申请或邀请记录 id，回应时提交。 */
    private String rid;
    private GroupInfo groupInfo;
    /**
     * Java serialization of this object also serializes groupInfo and uinfo, so both must be
     * Serializable whenever they are set.
     */
    private Uinfo uinfo;
    /** 0 未处理，1 已同意/已接受，2 已拒绝。 */
    private int status;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public Uinfo getUinfo() {
        return uinfo;
    }

    public void setUinfo(Uinfo uinfo) {
        this.uinfo = uinfo;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Stores any int without checking it against the three documented states.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
