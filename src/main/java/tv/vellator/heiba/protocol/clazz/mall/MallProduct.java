/*
 * Base class for the fields shared by product kinds. Each subclass adds its own amount, such as a
 * diamond count or a day count, and inherits these accessors.
 */
package tv.vellator.heiba.protocol.clazz.mall;

import java.io.Serializable;

/**
 * 商城商品共有的部分：id、商品号、名称和价格（元）。
 */
public class MallProduct implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * id and productId are separate strings, and nothing here ties one to the other.
     */
    private String id;
    private String productId;
    private String name;
    /** 价格（元）。 */
    private int rmb;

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

    /**
     * Whole units only, since rmb is an int; a price such as 6.5 cannot be stored.
     */
    public int getRmb() {
        return rmb;
    }

    public void setRmb(int rmb) {
        this.rmb = rmb;
    }
}
