/*
 * Serializable holder for a wallet channel reply: an int error code, a boxed _cost, and a list of
 * Channel entries. Each one is exposed through a plain getter and setter.
 */
package tv.vellator.heiba.protocol.clazz.wallet;

import java.io.Serializable;
import java.util.List;

public class ChannelList implements Serializable {

	private static final long serialVersionUID = 1L;

	private int error_code;

	private Number _cost;

	/**
	 * This is null until setList is called, and getList returns the stored reference itself.
	 */
	private List<Channel> list;

	public int getError_code() {
		return error_code;
	}

	public void setError_code(int error_code) {
		this.error_code = error_code;
	}

	public Number get_cost() {
		return _cost;
	}

	public void set_cost(Number _cost) {
		this._cost = _cost;
	}

	public List<Channel> getList() {
		return list;
	}

	public void setList(List<Channel> list) {
		this.list = list;
	}

}
