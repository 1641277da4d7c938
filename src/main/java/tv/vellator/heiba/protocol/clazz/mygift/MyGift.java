/*
 * Holds a list of RelatedGift in a BaseBean subclass. Unlike the mall beans, the list has no
 * default and starts null.
 */
package tv.vellator.heiba.protocol.clazz.mygift;

import java.util.List;

import tv.vellator.heiba.protocol.clazz.BaseBean;

public class MyGift extends BaseBean {
    private static final long serialVersionUID = 1L;

    private List<RelatedGift> list;

    public List<RelatedGift> getList() {
        return list;
    }

    public void setList(List<RelatedGift> list) {
        this.list = list;
    }
}
