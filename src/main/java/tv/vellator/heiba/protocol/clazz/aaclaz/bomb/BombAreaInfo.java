/*
 * Serializable type with no fields; an instance carries nothing beyond its class.
 */
package tv.vellator.heiba.protocol.clazz.aaclaz.bomb;

import java.io.Serializable;

/**
 * 炸弹的地区信息（BombInfo.areaInfo）。
 */
public class BombAreaInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
