/*
 * Pairs a Number tid with one TeachingUsertrainItem under BaseBean. Both are null until set, and
 * nothing here ties tid to the item's own tid.
 */
package tv.vellator.heiba.protocol.clazz.train;

import tv.vellator.heiba.protocol.clazz.BaseBean;

public class TeachingUserratingStart extends BaseBean {
	private Number tid;
	private TeachingUsertrainItem info;

	public void setTid(Number tid) {
		this.tid = tid;
	}

	public Number getTid() {
		return tid;
	}

	public void setInfo(TeachingUsertrainItem info) {
		this.info = info;
	}

	public TeachingUsertrainItem getInfo() {
		return info;
	}
}
