/*
 * Carries a list of TeachingTrainItem plus a list of Uinfo records on top of BaseBean; both lists
 * are stored as given and are null until their setters run.
 */
package tv.vellator.heiba.protocol.clazz.train;

import java.util.List;

import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;

@SuppressWarnings("serial")
public class TeachingTrainList extends BaseBean {
	private List<TeachingTrainItem> list;

	private List<Uinfo> userInfos;

	public List<TeachingTrainItem> getList() {
		return list;
	}

	public List<Uinfo> getUserInfos() {
		return userInfos;
	}

	public void setUserInfos(List<Uinfo> userInfos) {
		this.userInfos = userInfos;
	}

	public void setList(List<TeachingTrainItem> list) {
		this.list = list;
	}
}
