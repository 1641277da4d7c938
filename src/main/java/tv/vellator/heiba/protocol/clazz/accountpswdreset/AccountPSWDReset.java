/*
 * Adds nothing to BaseBean; success or failure is read from error_code alone.
 */
package tv.vellator.heiba.protocol.clazz.accountpswdreset;

import tv.vellator.heiba.protocol.clazz.BaseBean;

/**
 * 重设密码的返回（只有 error_code）。
 */
public class AccountPSWDReset extends BaseBean {

    private static final long serialVersionUID = 1L;
}
