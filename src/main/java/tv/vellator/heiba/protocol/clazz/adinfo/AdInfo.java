/*
 * Carries a list of Advertise entries together with an error code and a cost value. Both numbers
 * are typed as Number, so callers must pick intValue, longValue or doubleValue themselves.
 */
package tv.vellator.heiba.protocol.clazz.adinfo;

import java.io.Serializable;
import java.util.List;

public class AdInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private Number error_code;
	private Number _cost;

	private List<Advertise> list;

	public Number getError_code() {
		return error_code;
	}
	public void setError_code(Number error_code) {
		this.error_code = error_code;
	}
	public List<Advertise> getList() {
		return list;
	}
	public void setList(List<Advertise> list) {
		this.list = list;
	}
	public Number get_cost() {
		return _cost;
	}
	public void set_cost(Number _cost) {
		this._cost = _cost;
	}

}
