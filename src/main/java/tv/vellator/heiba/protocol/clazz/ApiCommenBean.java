/*
 * Holds the two common fields of a server reply, an integer error code and a float cost, through
 * plain accessors, and can be written with Java serialization.
 */
package tv.vellator.heiba.protocol.clazz;

import java.io.Serializable;

public class ApiCommenBean implements Serializable {

	// 服务端返回的错误码

	private static final long serialVersionUID = -251398704070120305L;
	private int error_code;
	private float _cost;

	public float get_cost() {
		return _cost;
	}

	public void set_cost(float _cost) {
		this._cost = _cost;
	}

	public int getError_code() {
		return error_code;
	}

	public void setError_code(int error_code) {
		this.error_code = error_code;
	}

}
