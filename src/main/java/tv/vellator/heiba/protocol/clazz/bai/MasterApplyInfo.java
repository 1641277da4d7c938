/*
 * Carries one MasterInfo together with an error code and a cost value, both stored as Number and
 * returned unchanged.
 */
package tv.vellator.heiba.protocol.clazz.bai;

import java.io.Serializable;

public class MasterApplyInfo implements Serializable{
	private static final long serialVersionUID = 1L;

	private Number error_code;
	private Number _cost;

	private MasterInfo info;

	public Number getError_code() {
		return error_code;
	}

	public void setError_code(Number error_code) {
		this.error_code = error_code;
	}

	public Number get_cost() {
		return _cost;
	}

	public void set_cost(Number _cost) {
		this._cost = _cost;
	}

	public MasterInfo getInfo() {
		return info;
	}

	public void setInfo(MasterInfo info) {
		this.info = info;
	}
	
}
