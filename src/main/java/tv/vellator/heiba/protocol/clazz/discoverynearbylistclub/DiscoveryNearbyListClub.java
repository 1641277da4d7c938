/*
 * Extends BaseBean to carry a page of NearbyAbstractClub entries, and the list is null until
 * setList assigns one.
 */
package tv.vellator.heiba.protocol.clazz.discoverynearbylistclub;

import java.util.List;

import tv.vellator.heiba.protocol.clazz.BaseBean;

public class DiscoveryNearbyListClub extends BaseBean {

	private static final long serialVersionUID = -2381957595723903067L;

	private List<NearbyAbstractClub> list;

	public List<NearbyAbstractClub> getList() {
		return list;
	}

	public void setList(List<NearbyAbstractClub> list) {
		this.list = list;
	}

}
