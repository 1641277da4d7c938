/*
 * Holds one entry of an activity list, with its ActivityDetaile under detail, and orders entries
 * by begin time relative to the current moment.
 */
package tv.vellator.heiba.protocol.clazz.activity;

import zaltavia.datetime.TimeTransHelper;

import java.io.Serializable;
import java.util.Date;

import tv.vellator.heiba.HeibaApplication;

public class ActivityList implements Serializable,
		Comparable<ActivityList> {

	/**
	 * 活动列表
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 创建人
	 */
	public final static int ACTIVITY_RELATION_CREATOR = 1;
	/**
	 * 管理员
	 */
	public final static int ACTIVITY_RELATION_ADMIN = 2;
	/**
	 * 成员
	 */
	public final static int ACTIVITY_RELATION_MEMBER = 3;
	/**
	 * 观察者
	 */
	public final static int ACTIVITY_RELATION_OBSERVER = 4;

	private Number aid;
	private String ctime;
	private Number myrelation; // 用户与活动的关系 1:创建，2管理员，3成员，4观察者
	private ActivityDetaile detail; // 活动详情

	public Number getAid() {
		return aid;
	}

	public void setAid(Number aid) {
		this.aid = aid;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public Number getMyrelation() {
		return myrelation;
	}

	public void setMyrelation(Number myrelation) {
		this.myrelation = myrelation;
	}

	public ActivityDetaile getDetail() {
		return detail;
	}

	public void setDetail(ActivityDetaile detail) {
		this.detail = detail;
	}

	/**
	 * Compares begin times as strings, which follows time order only if both use the zero-padded
	 * yyyy-MM-dd HH:mm:ss form used for now. The order stays ascending only when both begin after
	 * now; if either begins at or before now, the result is negated. Example: if A begins tomorrow
	 * and B next week, A sorts first, but if A began yesterday, B sorts first. Both details and
	 * their begin times must be non-null, or a NullPointerException is thrown.
	 */
	@Override
	public int compareTo(ActivityList another) {
		int result = 0;
		String mBT, oBT, sNT;
		mBT = detail.getBeginTime();
		oBT = another.getDetail().getBeginTime();
		sNT = TimeTransHelper
				.dateToString(new Date(HeibaApplication.getInstance().currentTimeMillis()), "yyyy-MM-dd HH:mm:ss");
		int thisVsNow = mBT.compareTo(sNT);
		int otherVsNow = oBT.compareTo(sNT);
		result = mBT.compareTo(oBT);
		if (thisVsNow < 0 && otherVsNow < 0) {
			// 都比当前时间小
			result = -result;
		} else if (thisVsNow <= 0 || otherVsNow <= 0) {
			// 只要有一个不晚于当前时间，倒序
			result = -result;
		}
		return result;
	}

}
