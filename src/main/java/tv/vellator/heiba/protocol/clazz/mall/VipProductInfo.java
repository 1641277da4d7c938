/*
 * Adds a day count to MallProduct; days is an int and reads 0 when absent.
 */
package tv.vellator.heiba.protocol.clazz.mall;

/**
 * VIP 商品：id、商品号、名称、价格（元）和天数。
 */
public class VipProductInfo extends MallProduct {

    private static final long serialVersionUID = 1L;

    /** VIP 天数。 */
    private int days;

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }
}
