package tv.vellator.heiba.protocol.clazz.mall;

import java.io.Serializable;

/**
 * VIP 商品：id、商品号、名称、价格（元）和天数。
 */
public class VipProductInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String productId;
    private String name;
    /** 价格（元）。 */
    private int rmb;
    /** VIP 天数。 */
    private int days;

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

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }
}
