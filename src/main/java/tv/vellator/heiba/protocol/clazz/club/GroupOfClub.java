/*
 * Reply bean holding the club's groups as a list of GroupInfo in the field data, beside
 * error_code; the list is null until set.
 */
package tv.vellator.heiba.protocol.clazz.club;

import java.util.List;

import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.GroupInfo;

/**
 * 俱乐部下的群组列表（俱乐部群组接口的返回）。
 */
public class GroupOfClub extends BaseBean {

    private static final long serialVersionUID = 1L;

    private List<GroupInfo> data;

    public List<GroupInfo> getData() {
        return data;
    }

    public void setData(List<GroupInfo> data) {
        this.data = data;
    }
}
