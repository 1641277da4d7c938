/*
 * Serializable holder for the settings sent with a bomb: an operation id kept as a Number and a
 * BombFilter object. Both are null until set.
 */
package tv.vellator.heiba.protocol.clazz.aaclaz.bomb;

import java.io.Serializable;

public class BombSetInfo implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * Read through longValue() rather than casting.
	 */
	private Number opId;		//不抽订单ID
	private BombFilter filter;	//不接收爆汗包/过滤信息
	

	public Number getOpId() {
		return opId;
	}
	public void setOpId(Number opId) {
		this.opId = opId;
	}
	public BombFilter getFilter() {
		return filter;
	}
	public void setFilter(BombFilter filter) {
		this.filter = filter;
	}
	@Override
	public String toString() {
		return "BombSetInfo [opId=" + opId + ", filter=" + filter + "]";
	}
	
	
	
}
