/*
 * Wraps a list of TrainSpecialListItem under BaseBean, keeping the caller's list reference.
 */
package tv.vellator.heiba.protocol.clazz.train;

import java.util.List;

import tv.vellator.heiba.protocol.clazz.BaseBean;

public class TrainSpecialList extends BaseBean {
	/**
	 * These three int constants take the values 0, 1 and 2 and are not read anywhere in this
	 * class.
	 */
	public static final int TYPE_ALL = 0;
	public static final int TYPE_HOT = 1;
	public static final int TYPE_RECOMMENT = 2;

	private List<TrainSpecialListItem> list;

	public void setList(List<TrainSpecialListItem> list) {
		this.list = list;
	}

	public List<TrainSpecialListItem> getList() {
		return list;
	}

}
