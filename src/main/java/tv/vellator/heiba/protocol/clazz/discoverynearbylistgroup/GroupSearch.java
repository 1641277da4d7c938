/*
 * Pairs an error_code with a list of GroupInfo results, both stored as given. No serialVersionUID
 * is declared, so Java derives one from the class shape.
 */
package tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup;

import java.io.Serializable;
import java.util.List;

public class GroupSearch implements Serializable {

	private Number error_code;
	
	private List<GroupInfo> list;

	public Number getError_code() {
		return error_code;
	}

	public List<GroupInfo> getList() {
		return list;
	}

	public void setError_code(Number error_code) {
		this.error_code = error_code;
	}

	public void setList(List<GroupInfo> list) {
		this.list = list;
	}
	
	
}
