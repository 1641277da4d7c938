/*
 * Serializable list item with only a channel id; the id is a boxed Integer, so compare with equals
 * or unbox after a null check.
 */
package tv.vellator.heiba.protocol.clazz.wallet;

import java.io.Serializable;

/**
 * 支付渠道（ACCOUNT_PAY_CHANNEL_LIST 的列表项）：微信 18，支付宝 16。
 */
public class Channel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
