/*
 * Serializable holder for one Uinfo reference, read and written through a plain getter and setter.
 */
package tv.vellator.heiba.protocol.clazz.discoverypiazzlist;

import java.io.Serializable;

import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;

public class Star implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Uinfo info;

	public Uinfo getInfo() {
		return info;
	}

	public void setInfo(Uinfo info) {
		this.info = info;
	}
}
