/*
 * Serializable holder pairing a Number count with an ActivityDetaile info object. Both are plain
 * references, set and read without any checks.
 */
package tv.vellator.heiba.protocol.clazz.discoverypiazzlist;

import java.io.Serializable;

import tv.vellator.heiba.protocol.clazz.activity.ActivityDetaile;

public class Activity implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Number count;
	
	private ActivityDetaile info;

	public Number getCount() {
		return count;
	}

	public void setCount(Number count) {
		this.count = count;
	}

	public ActivityDetaile getInfo() {
		return info;
	}

	public void setInfo(ActivityDetaile info) {
		this.info = info;
	}
	
}
