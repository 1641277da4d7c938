/*
 * Pairs a single TeachingTrainItem with a list of Uinfo records on top of BaseBean, the one-item
 * counterpart of TeachingTrainList's item list; both fields stay null until set.
 */
package tv.vellator.heiba.protocol.clazz.train;

import java.util.List;

import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;

@SuppressWarnings("serial")
public class TeachingTrainInfo extends BaseBean {
	private TeachingTrainItem info;

	private List<Uinfo> userInfos;

	public TeachingTrainItem getInfo() {
		return info;
	}

	public List<Uinfo> getUserInfos() {
		return userInfos;
	}

	public void setInfo(TeachingTrainItem info) {
		this.info = info;
	}

	public void setUserInfos(List<Uinfo> userInfos) {
		this.userInfos = userInfos;
	}
}
