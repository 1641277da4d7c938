/*
 * Wraps a list of TeachingRatingItem under BaseBean; the list is null until setList stores the
 * caller's reference.
 */
package tv.vellator.heiba.protocol.clazz.train;

import java.util.List;

import tv.vellator.heiba.protocol.clazz.BaseBean;

public class TeachingRatingList extends BaseBean {
	private List<TeachingRatingItem> list;

	public List<TeachingRatingItem> getList() {
		return list;
	}

	public void setList(List<TeachingRatingItem> list) {
		this.list = list;
	}

}
