/*
 * Returns a page of BaiInfo rows along with a list of Uinfo objects, a total count, an error code
 * and a cost value.
 */
package tv.vellator.heiba.protocol.clazz.bai;

import java.io.Serializable;
import java.util.List;

import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;

public class Teacher implements Serializable {
	private static final long serialVersionUID = 1L;

	private Number error_code;
	private Number _cost;

	/**
	 * Kept separately from the list, so it can differ from list.size().
	 */
	private Integer total;
	private List<BaiInfo> list;
	/**
	 * Not linked to the list by the code here; any matching of entries to rows must be done by
	 * callers.
	 */
	private List<Uinfo> userInfos;
	public Number getError_code() {
		return error_code;
	}
	public void setError_code(Number error_code) {
		this.error_code = error_code;
	}
	public List<BaiInfo> getList() {
		return list;
	}
	public void setList(List<BaiInfo> list) {
		this.list = list;
	}
	public Integer getTotal() {
		return total;
	}
	public void setTotal(Integer total) {
		this.total = total;
	}
	public List<Uinfo> getUserInfos() {
		return userInfos;
	}
	public void setUserInfos(List<Uinfo> userInfos) {
		this.userInfos = userInfos;
	}
	public Number get_cost() {
		return _cost;
	}
	public void set_cost(Number _cost) {
		this._cost = _cost;
	}

}
