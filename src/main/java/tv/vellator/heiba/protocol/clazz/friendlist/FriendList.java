/*
 * Carries a friend-list response: an int error code, the FriendAbstract entries, and side lists of
 * Uinfo and GeoInfo records.
 */
package tv.vellator.heiba.protocol.clazz.friendlist;

import java.util.LinkedList;
import java.util.List;

import tv.vellator.heiba.protocol.clazz.aaclaz.GeoInfo;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;

/**
 * 好友列表
 */
public class FriendList {
	private int error_code; // 公共错误码
	/**
	 * Unlike the fan and follow list classes, these three lists start as empty LinkedLists. The
	 * getters return a non-null list until a setter replaces it, and passing null to a setter
	 * makes the matching getter return null.
	 */
	private List<FriendAbstract> list = new LinkedList<FriendAbstract>();
	private List<Uinfo> userInfos = new LinkedList<Uinfo>();
	private List<GeoInfo> geoInfos = new LinkedList<GeoInfo>();

	public int getError_code() {
		return error_code;
	}

	public void setError_code(int error_code) {
		this.error_code = error_code;
	}

	public List<FriendAbstract> getList() {
		return list;
	}

	public void setList(List<FriendAbstract> list) {
		this.list = list;
	}

	public List<Uinfo> getUserInfos() {
		return userInfos;
	}

	public void setUserInfos(List<Uinfo> userInfos) {
		this.userInfos = userInfos;
	}

	public List<GeoInfo> getGeoInfos() {
		return geoInfos;
	}

	public void setGeoInfos(List<GeoInfo> geoInfos) {
		this.geoInfos = geoInfos;
	}
}
