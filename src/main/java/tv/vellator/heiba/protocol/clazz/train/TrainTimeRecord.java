/*
 * Holds one practice-time record as a statistics object plus a list of Uinfo entries, both set and
 * read through plain accessors with no checks.
 */
package tv.vellator.heiba.protocol.clazz.train;

import java.util.List;

import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;

/**
 * 练习时长-记录实体类
 *
 */
public class TrainTimeRecord extends BaseBean{

	private TrainTimeRecordStat stat;
	
	/**
	 * Starts null, and the getter returns the stored list itself.
	 */
	private List<Uinfo> userInfos;
	
	public void setStat(TrainTimeRecordStat stat) {
		this.stat = stat;
	}

	public TrainTimeRecordStat getStat() {
		return stat;
	}

	public List<Uinfo> getUserInfos() {
		return userInfos;
	}

	public void setUserInfos(List<Uinfo> userInfos) {
		this.userInfos = userInfos;
	}
}
