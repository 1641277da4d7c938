/*
 * Wraps a list of TeachingUsertrainItem under BaseBean, holding the list reference passed to
 * setList and null before that.
 */
package tv.vellator.heiba.protocol.clazz.train;

import java.util.List;

import tv.vellator.heiba.protocol.clazz.BaseBean;

public class TeachingUserratingMylist extends BaseBean {
	private List<TeachingUsertrainItem> list;

	public List<TeachingUsertrainItem> getList() {
		return list;
	}

	public void setList(List<TeachingUsertrainItem> list) {
		this.list = list;
	}

}
