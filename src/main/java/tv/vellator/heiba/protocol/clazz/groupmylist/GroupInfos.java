/*
 * Wraps one GroupInfo from the discoverynearbylistgroup package in a BaseBean subclass, with a
 * plain getter and setter and a fixed version id.
 */
package tv.vellator.heiba.protocol.clazz.groupmylist;

import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.GroupInfo;

public class GroupInfos extends BaseBean {

	private static final long serialVersionUID = 1L;
	
	private GroupInfo info;

	public GroupInfo getInfo() {
		return info;
	}

	public void setInfo(GroupInfo info) {
		this.info = info;
	}
	
	
}
