/*
 * Wraps a list of GroupMember entries in a BaseBean response. The list is stored as given and
 * stays null until set.
 */
package tv.vellator.heiba.protocol.clazz.group;

import java.util.List;

import tv.vellator.heiba.protocol.clazz.BaseBean;

/**
 * 群成员列表（群成员接口的返回）。
 */
public class GroupMemberList extends BaseBean {

    private static final long serialVersionUID = 1L;

    private List<GroupMember> list;

    public List<GroupMember> getList() {
        return list;
    }

    public void setList(List<GroupMember> list) {
        this.list = list;
    }
}
