/*
 * Serializable type with no fields; an instance carries no extension data.
 */
package tv.vellator.heiba.protocol.clazz.club;

import java.io.Serializable;

/**
 * 俱乐部的扩展信息（俱乐部数据的 extInfo）。
 */
public class ExtInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
