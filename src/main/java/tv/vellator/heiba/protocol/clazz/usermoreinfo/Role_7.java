/*
 * IdentityRole subtype holding the user's Alipay and WeChat Pay account strings; no format check
 * is done here, and each field stays null until its own setter is called.
 */
package tv.vellator.heiba.protocol.clazz.usermoreinfo;

/**
 * 身份认证：角色 7（实名/财务认证）。
 */
public class Role_7 extends IdentityRole {

    private static final long serialVersionUID = 1L;

    private String alipayAccount;
    private String wxpayAccount;

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public String getWxpayAccount() {
        return wxpayAccount;
    }

    public void setWxpayAccount(String wxpayAccount) {
        this.wxpayAccount = wxpayAccount;
    }
}
