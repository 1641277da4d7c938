/*
 * Wraps a list of TeachingUsertrainAddItem results under BaseBean, storing the list reference
 * handed to setRes.
 */
package tv.vellator.heiba.protocol.clazz.train;

import java.util.List;

import tv.vellator.heiba.protocol.clazz.BaseBean;

@SuppressWarnings("serial")
public class TeachingUsertrainAdd extends BaseBean {
	private List<TeachingUsertrainAddItem> res;

	public void setRes(List<TeachingUsertrainAddItem> res) {
		this.res = res;
	}

	public List<TeachingUsertrainAddItem> getRes() {
		return res;
	}

}
