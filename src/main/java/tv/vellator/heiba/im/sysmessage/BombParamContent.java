/*
 * Serializable type with no fields, so instances carry no data.
 */
package tv.vellator.heiba.im.sysmessage;

import java.io.Serializable;

/**
 * 炸弹系统消息参数（BombSysParam.contentArr）的内容。
 */
public class BombParamContent implements Serializable {

    private static final long serialVersionUID = 1L;
}
