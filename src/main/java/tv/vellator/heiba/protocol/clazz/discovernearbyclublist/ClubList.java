/*
 * Carries a list of club entries whose element type is Data from the discoverynearbylistclub
 * package, not this package. The list is null until setList runs.
 */
package tv.vellator.heiba.protocol.clazz.discovernearbyclublist;

import java.util.List;

import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistclub.Data;

/**
 * 俱乐部列表（附近/搜索俱乐部的返回）。
 */
public class ClubList extends BaseBean {

    private static final long serialVersionUID = 1L;

    private List<Data> list;

    public List<Data> getList() {
        return list;
    }

    public void setList(List<Data> list) {
        this.list = list;
    }
}
