/*
 * Serves two steps of a purchase: the create step fills orderId, out_trade_no and wxExtInfo, and
 * the finish step reads status. All fields are plain properties with no link between them.
 */
package tv.vellator.heiba.protocol.clazz.mall;

import java.io.Serializable;

/**
 * 创建订单（CREATE_ORDER）返回的订单：订单 id、商户订单号、微信支付信息；
 * 完成订单（FINISH_ORDER）返回的支付状态。
 */
public class CreateOrderData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orderId;
    private String out_trade_no;
    private WxExtInfo wxExtInfo;
    /** 订单状态：0 未完成，1 已完成，2 失败。 */
    private int status;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public WxExtInfo getWxExtInfo() {
        return wxExtInfo;
    }

    public void setWxExtInfo(WxExtInfo wxExtInfo) {
        this.wxExtInfo = wxExtInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
