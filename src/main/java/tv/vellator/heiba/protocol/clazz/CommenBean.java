/*
 * Declares a serializable class with no fields other than its serialization version id.
 */
package tv.vellator.heiba.protocol.clazz;

import java.io.Serializable;

public class CommenBean  implements Serializable {

	private static final long serialVersionUID = -251398704070120305L;
	
}
