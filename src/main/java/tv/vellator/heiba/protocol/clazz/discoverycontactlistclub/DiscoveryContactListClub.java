/*
 * Extends BaseBean to carry a list of ContactAbstractClub entries, and the list stays null until
 * setList is called.
 */
package tv.vellator.heiba.protocol.clazz.discoverycontactlistclub;

import java.util.List;

import tv.vellator.heiba.protocol.clazz.BaseBean;

public class DiscoveryContactListClub extends BaseBean {

	private static final long serialVersionUID = -2381957595723903067L;

	private List<ContactAbstractClub> list;

	public List<ContactAbstractClub> getList() {
		return list;
	}

	public void setList(List<ContactAbstractClub> list) {
		this.list = list;
	}

}
