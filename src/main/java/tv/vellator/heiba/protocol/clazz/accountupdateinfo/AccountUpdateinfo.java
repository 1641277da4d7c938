/*
 * Declares no fields, so only the inherited error_code tells whether the update succeeded.
 */
package tv.vellator.heiba.protocol.clazz.accountupdateinfo;

import tv.vellator.heiba.protocol.clazz.BaseBean;

/**
 * 修改用户资料（ACCOUNT_UPDATEINFO）的返回（只有 error_code）。
 */
public class AccountUpdateinfo extends BaseBean {

    private static final long serialVersionUID = 1L;
}
