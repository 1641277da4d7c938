/*
 * A ModuleBean whose data payload is a GroupProfile, exposed through a plain getter and setter.
 */
package tv.vellator.heiba.im.message;

import tv.vellator.heiba.protocol.clazz.group.GroupProfile;

public class ShareGroupProfileModule extends ModuleBean{
	private GroupProfile data;

	public GroupProfile getData() {
		return data;
	}

	public void setData(GroupProfile data) {
		this.data = data;
	}
}
