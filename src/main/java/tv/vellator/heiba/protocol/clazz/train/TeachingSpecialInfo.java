/*
 * Bundles one TrainSpecialListItem header with a list of TeachingTrainItem entries and a list of
 * Uinfo records. Each is held as the reference passed to its setter and is null until then.
 */
package tv.vellator.heiba.protocol.clazz.train;

import java.util.List;

import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;

@SuppressWarnings("serial")
public class TeachingSpecialInfo extends BaseBean {
	private TrainSpecialListItem info;
	private List<TeachingTrainItem> qlist;
	private List<Uinfo> userInfos;

	public TrainSpecialListItem getInfo() {
		return info;
	}

	public List<TeachingTrainItem> getQlist() {
		return qlist;
	}

	public List<Uinfo> getUserInfos() {
		return userInfos;
	}

	public void setInfo(TrainSpecialListItem info) {
		this.info = info;
	}

	public void setQlist(List<TeachingTrainItem> qlist) {
		this.qlist = qlist;
	}

	public void setUserInfos(List<Uinfo> userInfos) {
		this.userInfos = userInfos;
	}
}
