/*
 * Holds a list of NearbyAbstractGroup entries on top of BaseBean, stored and returned as given,
 * with no checks for null or empty lists.
 */
package tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup;

import java.util.List;

import tv.vellator.heiba.protocol.clazz.BaseBean;

public class DiscoveryNearbyListGroup extends BaseBean {

	private static final long serialVersionUID = 4812416201163153132L;
	
	private List<NearbyAbstractGroup> list;

	public List<NearbyAbstractGroup> getList() {
		return list;
	}

	public void setList(List<NearbyAbstractGroup> list) {
		this.list = list;
	}
}
