/*
 * Wraps a list of TeachingCategoryItem under BaseBean; setList keeps the given list reference
 * rather than a copy.
 */
package tv.vellator.heiba.protocol.clazz.train;

import java.util.List;

import tv.vellator.heiba.protocol.clazz.BaseBean;

public class TeachingCategoryList extends BaseBean {
	private List<TeachingCategoryItem> list;

	public void setList(List<TeachingCategoryItem> list) {
		this.list = list;
	}

	public List<TeachingCategoryItem> getList() {
		return list;
	}

}
