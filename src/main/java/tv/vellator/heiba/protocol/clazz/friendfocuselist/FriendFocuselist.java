/*
 * Carries a followed-user list response: an error code, the FriendFocuseNode entries, and side
 * lists of GeoInfo, RelationInfo and Uinfo records. Its shape matches FriendFanList apart from the
 * entry type.
 */
package tv.vellator.heiba.protocol.clazz.friendfocuselist;

import java.util.List;

import tv.vellator.heiba.protocol.clazz.aaclaz.GeoInfo;
import tv.vellator.heiba.protocol.clazz.aaclaz.RelationInfo;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;

public class FriendFocuselist {
	private Number error_code;
	private List<GeoInfo> geoInfos;
	/**
	 * This is null until setList is called. The setter keeps the given list itself rather than a
	 * copy, so the caller and this object share it.
	 */
	private List<FriendFocuseNode> list;
	private List<RelationInfo> relationInfos;
	private List<Uinfo> userInfos;

	public Number getError_code() {
		return this.error_code;
	}

	public void setError_code(Number error_code) {
		this.error_code = error_code;
	}

	public List<GeoInfo> getGeoInfos() {
		return this.geoInfos;
	}

	public void setGeoInfos(List<GeoInfo> geoInfos) {
		this.geoInfos = geoInfos;
	}

	public List<FriendFocuseNode> getList() {
		return this.list;
	}

	public void setList(List<FriendFocuseNode> list) {
		this.list = list;
	}

	public List<RelationInfo> getRelationInfos() {
		return this.relationInfos;
	}

	public void setRelationInfos(List<RelationInfo> relationInfos) {
		this.relationInfos = relationInfos;
	}

	public List<Uinfo> getUserInfos() {
		return this.userInfos;
	}

	public void setUserInfos(List<Uinfo> userInfos) {
		this.userInfos = userInfos;
	}
}
