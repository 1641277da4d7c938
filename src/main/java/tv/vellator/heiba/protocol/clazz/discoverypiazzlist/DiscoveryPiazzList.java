/*
 * Wraps an error_code with a single PiazzList, unlike GroupSearch, which carries a list of
 * entries. Values pass through the getters and setters unchanged.
 */
package tv.vellator.heiba.protocol.clazz.discoverypiazzlist;

import java.io.Serializable;

/**
 * 广场推荐
 */
public class DiscoveryPiazzList implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Number error_code;
	
	private PiazzList list;


	public Number getError_code() {
		return error_code;
	}

	public void setError_code(Number error_code) {
		this.error_code = error_code;
	}

	public PiazzList getList() {
		return list;
	}

	public void setList(PiazzList list) {
		this.list = list;
	}
}
