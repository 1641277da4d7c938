/*
 * Holds one nearby user's numeric uid alongside a Uinfo object, and NearbyAbstractUser bases its
 * equality and hashing on that uid.
 */
package tv.vellator.heiba.protocol.clazz.disciverynearbylist;

import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;

public class Data {
	private Number uid;
	private Uinfo uinfo;

	public Number getUid() {
		return uid;
	}

	public void setUid(Number uid) {
		this.uid = uid;
	}

	public Uinfo getUinfo() {
		return uinfo;
	}

	public void setUinfo(Uinfo uinfo) {
		this.uinfo = uinfo;
	}

}
