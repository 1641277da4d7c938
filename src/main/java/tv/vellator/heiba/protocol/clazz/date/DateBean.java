/*
 * Holds a list of RelatedDate entries under a BaseBean, set and returned by reference with no
 * other logic.
 */
package tv.vellator.heiba.protocol.clazz.date;

import java.util.List;

import tv.vellator.heiba.protocol.clazz.BaseBean;

public class DateBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    private List<RelatedDate> list;

    public List<RelatedDate> getList() {
        return list;
    }

    public void setList(List<RelatedDate> list) {
        this.list = list;
    }

}
