package tv.vellator.heiba.protocol.clazz;

import java.io.Serializable;

/**
 * Base of the server reply beans: every reply carries error_code, 0 meaning success (see
 * IMNWHttpConnect.dealJsonData and DError). A reply without it reads as 0.
 */
public class BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	// 服务端返回的错误码
	private int error_code;

	public int getError_code() {
		return error_code;
	}

	public void setError_code(int error_code) {
		this.error_code = error_code;
	}

}
