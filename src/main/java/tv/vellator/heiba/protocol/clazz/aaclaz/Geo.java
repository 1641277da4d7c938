/*
 * Holds a geo lookup reply: an error code, a cost and a list of GeoInfo entries. Both numeric
 * fields are typed Number, so any boxed numeric value fits and readers convert it themselves.
 */
package tv.vellator.heiba.protocol.clazz.aaclaz;

import java.io.Serializable;
import java.util.List;

public class Geo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Number _cost;
	private List<GeoInfo> list;
	private Number error_code;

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

	public List<GeoInfo> getList() {
		return list;
	}

	public void setList(List<GeoInfo> list) {
		this.list = list;
	}

}
