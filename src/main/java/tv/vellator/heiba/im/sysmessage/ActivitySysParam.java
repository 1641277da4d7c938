/*
 * Serializable holder pairing an ActivityDetaile with myrelation, an int documented as 0 for no
 * relation and 1 for a friend. A myrelation that was never set reads 0.
 */
package tv.vellator.heiba.im.sysmessage;

import java.io.Serializable;

import tv.vellator.heiba.protocol.clazz.activity.ActivityDetaile;

public class ActivitySysParam implements Serializable {

	private static final long serialVersionUID = 1L;

	private ActivityDetaile activityInfo;

	// 0：表示没有关系，非好友
	// 1：表示我的好友
	private int myrelation;

	public ActivityDetaile getActivityInfo() {
		return activityInfo;
	}

	public void setActivityInfo(ActivityDetaile activityInfo) {
		this.activityInfo = activityInfo;
	}

	public int getMyrelation() {
		return myrelation;
	}

	public void setMyrelation(int myrelation) {
		this.myrelation = myrelation;
	}

}
