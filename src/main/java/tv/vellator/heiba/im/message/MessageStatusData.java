/*
 * Holds a list of MessageStatusBean entries, starting as an empty ArrayList so getList is non-null
 * until setList replaces it, possibly with null.
 */
package tv.vellator.heiba.im.message;

import java.util.ArrayList;

import tv.vellator.heiba.protocol.clazz.BaseBean;

public class MessageStatusData extends BaseBean {

	private static final long serialVersionUID = 1L;

	private ArrayList<MessageStatusBean> list = new ArrayList<MessageStatusBean>();

	public ArrayList<MessageStatusBean> getList() {
		return list;
	}

	public void setList(ArrayList<MessageStatusBean> list) {
		this.list = list;
	}

	@Override
	public String toString() {

		return "MessageStatusData [list=" + list + "]";
	}
}
