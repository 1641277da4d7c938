/*
 * Pairs an error code with a Uinfo profile. It does not extend BaseBean, so it keeps its own
 * error_code field and accessors, and uinfo is null until set.
 */
package tv.vellator.heiba.protocol.clazz.accountmyinfo;

import java.io.Serializable;

import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;

public class AccountMyinfo implements Serializable {

	private static final long serialVersionUID = 443991226936368213L;

	private int error_code;
	private Uinfo uinfo;

	public int getError_code() {
		return error_code;
	}

	public void setError_code(int error_code) {
		this.error_code = error_code;
	}

	public Uinfo getUinfo() {
		return uinfo;
	}

	public void setUinfo(Uinfo uinfo) {
		this.uinfo = uinfo;
	}

}
