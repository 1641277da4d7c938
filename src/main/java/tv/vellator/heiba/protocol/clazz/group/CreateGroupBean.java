/*
 * Returns the new group's id as a string inside a BaseBean; gid stays null if it was never set.
 */
package tv.vellator.heiba.protocol.clazz.group;

import tv.vellator.heiba.protocol.clazz.BaseBean;

/**
 * 创建群组的返回：新群的 id。
 */
public class CreateGroupBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String gid;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }
}
