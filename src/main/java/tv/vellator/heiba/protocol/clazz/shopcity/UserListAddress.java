/*
 * Adds a list of UserAddressInfo entries to the shared BaseBean fields; the setter stores the
 * caller's list reference as is.
 */
package tv.vellator.heiba.protocol.clazz.shopcity;

import java.util.List;

import tv.vellator.heiba.protocol.clazz.BaseBean;

public class UserListAddress extends BaseBean {

    private List<UserAddressInfo> list;

    public void setList(List<UserAddressInfo> list) {
        this.list = list;
    }

    public List<UserAddressInfo> getList() {
        return list;
    }
}
