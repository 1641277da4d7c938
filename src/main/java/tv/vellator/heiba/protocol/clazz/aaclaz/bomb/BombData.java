/*
 * Wraps a list of BombInfo records as a BaseBean; setList stores the caller's ArrayList itself, so
 * later changes to that list show here.
 */
package tv.vellator.heiba.protocol.clazz.aaclaz.bomb;

import java.util.ArrayList;

import tv.vellator.heiba.protocol.clazz.BaseBean;

public class BombData extends BaseBean{

	private static final long serialVersionUID = 1L;

	private ArrayList<BombInfo> list;

	public ArrayList<BombInfo> getList() {
		return list;
	}

	public void setList(ArrayList<BombInfo> data) {
		this.list = data;
	}
	
}
