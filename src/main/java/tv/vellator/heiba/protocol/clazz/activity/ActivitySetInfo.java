/*
 * Serializable holder for a single string, the cancellation message, exposed through one getter
 * and setter and null until set.
 */
package tv.vellator.heiba.protocol.clazz.activity;

import java.io.Serializable;

/**
 * 活动的设置信息（ActivityDetaile.setInfo）：取消说明。
 */
public class ActivitySetInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 活动取消时的说明。 */
    private String cancelMsg;

    public String getCancelMsg() {
        return cancelMsg;
    }

    public void setCancelMsg(String cancelMsg) {
        this.cancelMsg = cancelMsg;
    }
}
