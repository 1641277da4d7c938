/*
 * BaseBean response wrapping a single Data payload; getData returns null until setData is called,
 * so check before use.
 */
package tv.vellator.heiba.protocol.clazz.wallet;

import tv.vellator.heiba.protocol.clazz.BaseBean;

/**
 * 钱包信息（钱包接口的返回）。
 */
public class WalletInfo extends BaseBean {

    private static final long serialVersionUID = 1L;

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
