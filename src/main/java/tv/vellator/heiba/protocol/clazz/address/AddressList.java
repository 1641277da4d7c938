/*
 * Wraps a list of Province entries as one serializable object; the list is stored and returned as
 * the same reference.
 */
package tv.vellator.heiba.protocol.clazz.address;

import java.io.Serializable;
import java.util.List;

public class AddressList implements Serializable {

	private List<Province> address;

	public void setAddress(List<Province> address) {
		this.address = address;
	}

	public List<Province> getAddress() {
		return address;
	}

}
