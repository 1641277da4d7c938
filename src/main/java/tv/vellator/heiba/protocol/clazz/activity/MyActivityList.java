/*
 * Reply bean wrapping one list of ActivityList entries beside error_code. The list is null until
 * set, unlike GiftList's empty default.
 */
package tv.vellator.heiba.protocol.clazz.activity;

import java.util.List;

import tv.vellator.heiba.protocol.clazz.BaseBean;

/**
 * 活动列表（我的活动/群活动接口的返回）。
 */
public class MyActivityList extends BaseBean {

    private static final long serialVersionUID = 1L;

    private List<ActivityList> list;

    public List<ActivityList> getList() {
        return list;
    }

    public void setList(List<ActivityList> list) {
        this.list = list;
    }
}
