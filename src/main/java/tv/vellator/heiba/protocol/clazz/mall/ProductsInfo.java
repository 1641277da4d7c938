package tv.vellator.heiba.protocol.clazz.mall;

import java.io.Serializable;

/**
 * 充值/钻石商品：id、商品号、名称、价格（元）和钻石数。
 */
public class ProductsInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String productId;
    private String name;
    /** 价格（元）。 */
    private int rmb;
    private Number diamond;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRmb() {
        return rmb;
    }

    public void setRmb(int rmb) {
        this.rmb = rmb;
    }

    public Number getDiamond() {
        return diamond;
    }

    public void setDiamond(Number diamond) {
        this.diamond = diamond;
    }
}
