/*
 * Wraps a single GroupInfo from the discovery package in the info field, adding nothing to
 * BaseBean beyond that one reference.
 */
package tv.vellator.heiba.protocol.clazz.group;

import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.GroupInfo;

/**
 * 球队详情信息
 */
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
