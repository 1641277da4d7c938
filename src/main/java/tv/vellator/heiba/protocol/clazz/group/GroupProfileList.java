/*
 * Wraps a list of GroupProfile entries on top of BaseBean. The list is null until setList is
 * called.
 */
package tv.vellator.heiba.protocol.clazz.group;

import java.util.List;

import tv.vellator.heiba.protocol.clazz.BaseBean;

public class GroupProfileList extends BaseBean {

	private List<GroupProfile> list;

	public List<GroupProfile> getList() {
		return list;
	}

	public void setList(List<GroupProfile> list) {
		this.list = list;
	}
}
