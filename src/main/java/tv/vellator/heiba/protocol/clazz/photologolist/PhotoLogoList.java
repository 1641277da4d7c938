/*
 * Pairs a numeric error code with a list of PhotoLogoNode entries. Both stay null until set, and
 * the class is Serializable with a fixed version id of 1.
 */
package tv.vellator.heiba.protocol.clazz.photologolist;

import java.io.Serializable;
import java.util.List;

/**
 * 个人相册
 */
public class PhotoLogoList implements Serializable {

	private static final long serialVersionUID = 1L;

	private Number error_code;
	private List<PhotoLogoNode> list;

	public Number getError_code() {
		return error_code;
	}

	public void setError_code(Number error_code) {
		this.error_code = error_code;
	}

	public List<PhotoLogoNode> getList() {
		return list;
	}

	public void setList(List<PhotoLogoNode> list) {
		this.list = list;
	}

}
