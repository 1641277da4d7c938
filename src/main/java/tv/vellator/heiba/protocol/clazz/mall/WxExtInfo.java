/*
 * Carries the one prepay id that a WeChat payment call needs. prepay_id is null until set and kept
 * as given.
 */
package tv.vellator.heiba.protocol.clazz.mall;

import java.io.Serializable;

/**
 * 创建订单返回中微信支付所需的信息（CreateOrderData.wxExtInfo）：预支付交易单号。
 */
public class WxExtInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String prepay_id;

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }
}
