/*
 * Pairs a memo string with a uid and a focusUid. Equality and hashing are keyed on uid, or on
 * focusUid when uid is null. Both keys are compared by their toString text, so an Integer 7 and a
 * Long 7 count as equal.
 */
package tv.vellator.heiba.protocol.clazz.friendlist;

import tv.vellator.heiba.protocol.clazz.BaseBean;

public class FriendMemoInfo extends BaseBean {

	private static final long serialVersionUID = 1L;
	private Number uid;
	private Number focusUid;
	private String memo;

	public Number getUid() {
		return uid;
	}

	public void setUid(Number uid) {
		this.uid = uid;
	}

	public Number getFocusUid() {
		return focusUid;
	}

	public void setFocusUid(Number focusUid) {
		this.focusUid = focusUid;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	@Override
	public String toString() {
		return "FriendMemoInfo [focusUid=" + focusUid + ", memo=" + memo + "]";
	}
	
	/**
	 * Example: uid 5 gives "5".hashCode() of 53, so the result is 31 + 53 = 84. With both uid and
	 * focusUid null, the result is 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		if (uid != null) {
			result = prime + ((uid == null) ? 0 : uid.toString().hashCode());
		} else {
			result = prime + ((focusUid == null) ? 0 : focusUid.toString().hashCode());
		}

		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		FriendMemoInfo other = (FriendMemoInfo) obj;
		// When this object's uid is null, only focusUid is compared. Otherwise only uid is
		// compared, again as text, and a null other.uid makes the objects unequal.
		if (uid == null) {
			if (focusUid == null) {
				if (other.focusUid != null)
					return false;
			} else if (other.focusUid == null || !focusUid.toString().equals(other.focusUid.toString())) {
				return false;
			}

		} else if (uid == null) {
			if (other.uid != null)
				return false;
		} else if (other.uid == null || !uid.toString().equals(other.uid.toString()))
			return false;
		return true;
	}
}
