/*
 * Holds one relation row between a master user and a user. It carries a diamond count, an ordering
 * value and top time, and creation, modification and apply times. Ids use Number, diamonds a boxed
 * Integer, and all times are kept as raw strings, so parsing and ordering by time are left to
 * callers.
 */
package tv.vellator.heiba.protocol.clazz.bai;

import java.io.Serializable;

public class BaiInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Ids are Number, so equality between two instances' ids needs their numeric values compared,
	 * not equals across different subtypes.
	 */
	private Number mid;
	private Number masterUid;
	private Number uid;
	/**
	 * Boxed, so an absent count is null, and unboxing it into an int throws NullPointerException.
	 */
	private Integer diamonds;
	private Number topOrder;
	/**
	 * Kept as text, so sorting by it works only if every value uses the same fixed-width format.
	 */
	private String topTime;
	private String ctime;
	private String mtime;
	private String applyTime;
	public Number getMasterUid() {
		return masterUid;
	}
	public void setMasterUid(Number masterUid) {
		this.masterUid = masterUid;
	}
	
	public Number getUid() {
		return uid;
	}
	public void setUid(Number uid) {
		this.uid = uid;
	}
	public Integer getDiamonds() {
		return diamonds;
	}
	public void setDiamonds(Integer diamonds) {
		this.diamonds = diamonds;
	}
	public String getMtime() {
		return mtime;
	}
	public void setMtime(String mtime) {
		this.mtime = mtime;
	}
	public Number getTopOrder() {
		return topOrder;
	}
	public void setTopOrder(Number topOrder) {
		this.topOrder = topOrder;
	}
	public String getTopTime() {
		return topTime;
	}
	public void setTopTime(String topTime) {
		this.topTime = topTime;
	}
	public Number getMid() {
		return mid;
	}
	public void setMid(Number mid) {
		this.mid = mid;
	}
	public String getCtime() {
		return ctime;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public String getApplyTime() {
		return applyTime;
	}
	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}
}
