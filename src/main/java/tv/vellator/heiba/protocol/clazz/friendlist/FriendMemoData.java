/*
 * Holds an optional group id and a list of FriendMemoInfo entries. The list starts non-null and
 * empty, but setList can replace it with null or with the caller's own list instance.
 */
package tv.vellator.heiba.protocol.clazz.friendlist;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.protocol.clazz.BaseBean;

/**
 * 好友备注列表（备注列表接口的返回），也用于群成员的群昵称（gid 为群 id）。
 */
public class FriendMemoData extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String gid;
    /** 初始为空列表。 */
    private List<FriendMemoInfo> list = new ArrayList<FriendMemoInfo>();

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public List<FriendMemoInfo> getList() {
        return list;
    }

    public void setList(List<FriendMemoInfo> list) {
        this.list = list;
    }
}
