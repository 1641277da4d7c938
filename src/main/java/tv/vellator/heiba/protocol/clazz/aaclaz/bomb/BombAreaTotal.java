/*
 * Reply bean that adds one count, total, to the error_code it inherits from BaseBean; total stays
 * 0 until set.
 */
package tv.vellator.heiba.protocol.clazz.aaclaz.bomb;

import tv.vellator.heiba.protocol.clazz.BaseBean;

/**
 * 炸弹范围内的目标人数（查询炸弹范围人数的返回）。
 */
public class BombAreaTotal extends BaseBean {

    private static final long serialVersionUID = 1L;

    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
