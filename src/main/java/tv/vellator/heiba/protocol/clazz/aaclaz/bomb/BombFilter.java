/*
 * Serializable type with no fields, so an instance holds no filter values of its own.
 */
package tv.vellator.heiba.protocol.clazz.aaclaz.bomb;

import java.io.Serializable;

/**
 * 炸弹发送设置中的过滤信息（BombSetInfo.filter）。
 */
public class BombFilter implements Serializable {

    private static final long serialVersionUID = 1L;
}
