/*
 * Adds a diamond count to MallProduct. diamond is a Number that may be null, so read it with a
 * null check.
 */
package tv.vellator.heiba.protocol.clazz.mall;

/**
 * 充值/钻石商品：id、商品号、名称、价格（元）和钻石数。
 */
public class ProductsInfo extends MallProduct {

    private static final long serialVersionUID = 1L;

    private Number diamond;

    public Number getDiamond() {
        return diamond;
    }

    public void setDiamond(Number diamond) {
        this.diamond = diamond;
    }
}
