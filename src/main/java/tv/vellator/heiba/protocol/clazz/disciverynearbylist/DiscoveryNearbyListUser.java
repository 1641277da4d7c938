/*
 * Wraps a page of nearby users together with relation records and extends BaseBean. The user list
 * starts null until it is set, while the relation list starts as an empty ArrayList, so reading it
 * before any set returns an empty list rather than null.
 */
package tv.vellator.heiba.protocol.clazz.disciverynearbylist;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.RelationInfo;

public class DiscoveryNearbyListUser extends BaseBean {

	private static final long serialVersionUID = -2549719821946465066L;

	private List<NearbyAbstractUser> list;
	private List<RelationInfo> relationInfos = new ArrayList<RelationInfo>();

	public List<NearbyAbstractUser> getList() {
		return list;
	}

	public void setList(List<NearbyAbstractUser> list) {
		this.list = list;
	}

	public List<RelationInfo> getRelationInfos() {
		return relationInfos;
	}

	public void setRelationInfos(List<RelationInfo> relationInfos) {
		this.relationInfos = relationInfos;
	}

}
