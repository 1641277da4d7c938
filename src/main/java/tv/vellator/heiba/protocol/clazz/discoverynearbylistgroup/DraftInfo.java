/*
 * Serializable type with no fields, so a serialized instance carries no data.
 */
package tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup;

import java.io.Serializable;

public class DraftInfo implements Serializable {

}
