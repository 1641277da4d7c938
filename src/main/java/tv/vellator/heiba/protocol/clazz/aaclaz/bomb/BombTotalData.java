/*
 * Wraps a single BombTotalInfo in a BaseBean; getData returns null until setData is called.
 */
package tv.vellator.heiba.protocol.clazz.aaclaz.bomb;

import tv.vellator.heiba.protocol.clazz.BaseBean;

public class BombTotalData extends BaseBean{
	private static final long serialVersionUID = 1L;

	private BombTotalInfo data;

	public BombTotalInfo getData() {
		return data;
	}

	public void setData(BombTotalInfo data) {
		this.data = data;
	}
	

}
