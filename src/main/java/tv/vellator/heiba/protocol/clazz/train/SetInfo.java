/*
 * Holds one set's comment, an up value, a pass count and its list of Group entries, plus a
 * completeGroup counter.
 */
package tv.vellator.heiba.protocol.clazz.train;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class SetInfo implements Serializable {
	private String comment;
	private Number up; // 组架数差
	private List<Group> group;
	private Number passNum;
	/**
	 * Primitive int starting at -1, so getCompleteGroup never returns null, and -1 stays distinct
	 * from a real count of 0 until setCompleteGroup is called.
	 */
	private int completeGroup = -1;

	public void setCompleteGroup(int completeGroup) {
		this.completeGroup = completeGroup;
	}

	public int getCompleteGroup() {
		return this.completeGroup;
	}

	public Number getPassNum() {
		return passNum;
	}

	public void setPassNum(Number passNum) {
		this.passNum = passNum;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getComment() {
		return comment;
	}
	public Number getUp() {
		return up;
	}
	public void setUp(Number up) {
		this.up = up;
	}
	public List<Group> getGroup() {
		return group;
	}

	/**
	 * Stores the caller's list reference, not a copy, so later changes to that list show through
	 * getGroup.
	 */
	public void setGroup(List<Group> group) {
		this.group = group;
	}

}
