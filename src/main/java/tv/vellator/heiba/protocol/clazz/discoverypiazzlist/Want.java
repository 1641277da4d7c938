/*
 * Pairs a Number count with one Uinfo, both stored and returned as given, in the same shape as
 * Activity but holding a Uinfo.
 */
package tv.vellator.heiba.protocol.clazz.discoverypiazzlist;

import java.io.Serializable;

import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;

public class Want implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Number count;
	
	private Uinfo info;

	public Number getCount() {
		return count;
	}

	public void setCount(Number count) {
		this.count = count;
	}

	public Uinfo getInfo() {
		return info;
	}

	public void setInfo(Uinfo info) {
		this.info = info;
	}
}
