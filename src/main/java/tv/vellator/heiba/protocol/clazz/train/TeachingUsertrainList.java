/*
 * Combines a list of TeachingUsertrainItem, a list of Uinfo records, a list of TeachingTrainItem
 * entries and a count on top of BaseBean.
 */
package tv.vellator.heiba.protocol.clazz.train;

import java.util.List;

import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;

@SuppressWarnings("serial")
public class TeachingUsertrainList extends BaseBean {
	private List<TeachingUsertrainItem> list;
	private List<Uinfo> userInfos;
	private List<TeachingTrainItem> trainList;
	/**
	 * count is set separately from the lists, so it need not equal list.size(); it is null until
	 * setCount is called.
	 */
	private Number count;

	public Number getCount() {
		return count;
	}

	public void setCount(Number count) {
		this.count = count;
	}

	public List<Uinfo> getUserInfos() {
		return userInfos;
	}

	public List<TeachingUsertrainItem> getList() {
		return list;
	}

	public List<TeachingTrainItem> getTrainList() {
		return trainList;
	}

	public void setList(List<TeachingUsertrainItem> list) {
		this.list = list;
	}

	public void setTrainList(List<TeachingTrainItem> trainList) {
		this.trainList = trainList;
	}

	public void setUserInfos(List<Uinfo> userInfos) {
		this.userInfos = userInfos;
	}
}
