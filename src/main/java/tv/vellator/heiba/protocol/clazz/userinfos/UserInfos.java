/*
 * Holds three user-related lists: geo infos, a general Uinfo list and userInfos. Each starts as an
 * empty ArrayList, so getters return a non-null list unless a setter stores null.
 */
package tv.vellator.heiba.protocol.clazz.userinfos;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.GeoInfo;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;

/**
 * 用户信息；
 */
public class UserInfos  extends BaseBean{

	private static final long serialVersionUID = -8988741789791841417L;

	private List<GeoInfo> geoInfos = new ArrayList<GeoInfo>();
	
	/**
	 * list and userInfos share the Uinfo element type but are separate fields, so setting one
	 * leaves the other unchanged.
	 */
	private List<Uinfo> list = new ArrayList<Uinfo>();
	
	private List<Uinfo> userInfos = new ArrayList<Uinfo>();

	public List<GeoInfo> getGeoInfos() {
		return geoInfos;
	}

	public void setGeoInfos(List<GeoInfo> geoInfos) {
		this.geoInfos = geoInfos;
	}

	public List<Uinfo> getList() {
		return list;
	}

	public void setList(List<Uinfo> list) {
		this.list = list;
	}

	public List<Uinfo> getUserInfos() {
		return userInfos;
	}

	public void setUserInfos(List<Uinfo> userInfos) {
		this.userInfos = userInfos;
	}

}
