/*
 * Wraps one page of DynamicBean entries together with an int count and a geoList string, on top of
 * whatever BaseBean carries.
 */
package tv.vellator.heiba.protocol.clazz.activity;

import java.util.ArrayList;

import tv.vellator.heiba.protocol.clazz.BaseBean;

public class DynamicBeans extends BaseBean {

    private static final long       serialVersionUID = 1L;
    /**
     * Null until set. getList returns this same list, so changes a caller makes to it are visible
     * through this bean.
     */
    private ArrayList<DynamicBean> list;
    /**
     * Kept separately from list; nothing here ties it to list.size().
     */
    private int                     total;
    private String                  geoList;

    public ArrayList<DynamicBean> getList() {
        return list;
    }

    public void setList(ArrayList<DynamicBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getGeoList() {
        return geoList;
    }

    public void setGeoList(String geoList) {
        this.geoList = geoList;
    }

    @Override
    public String toString() {
        // Leaves out geoList and prints every element through DynamicBean.toString.
        return "DynamicBeans [list=" + list + ", total=" + total + "]";
    }

}
