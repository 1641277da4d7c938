/*
 * Response bean that pairs a list of Black entries with a list of Uinfo records. Both lists are
 * stored and returned by reference, and toString prints them through their elements' own toString.
 */
package tv.vellator.heiba.protocol.clazz.aaclaz.blacklist;

import java.util.List;

import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;

public class BlackList extends BaseBean{

private static final long serialVersionUID = 1L;
	
	/**
	 * Stays null until set, and toString then prints null for it.
	 */
	private List<Black> blackList;
	private List<Uinfo> userInfos;
	public List<Black> getBlackList() {
		return blackList;
	}
	public void setBlackList(List<Black> blackList) {
		this.blackList = blackList;
	}
	public List<Uinfo> getUserInfos() {
		return userInfos;
	}
	public void setUserInfos(List<Uinfo> userInfos) {
		this.userInfos = userInfos;
	}
	@Override
	public String toString() {
		return "BlackList [blackList=" + blackList + ", userInfos="
				+ userInfos + "]";
	}
	

}
