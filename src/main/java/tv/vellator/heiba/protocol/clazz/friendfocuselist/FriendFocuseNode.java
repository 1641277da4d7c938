/*
 * Holds one followed-user entry: the followed uid in focusUid, a display name, group and memo
 * text, and numeric friendship and relation values. It matches FansNode field for field except for
 * the uid field's name. All fields are references, so unset ones read as null.
 */
package tv.vellator.heiba.protocol.clazz.friendfocuselist;

public class FriendFocuseNode {
	private String byName;
	private Number focusUid;
	private String groups;
	private Number isFriends;
	private String memo;
	private Number relation;

	public String getByName() {
		return this.byName;
	}

	public void setByName(String byName) {
		this.byName = byName;
	}

	public Number getFocusUid() {
		return this.focusUid;
	}

	public void setFocusUid(Number focusUid) {
		this.focusUid = focusUid;
	}

	public String getGroups() {
		return this.groups;
	}

	public void setGroups(String groups) {
		this.groups = groups;
	}

	public Number getIsFriends() {
		return this.isFriends;
	}

	public void setIsFriends(Number isFriends) {
		this.isFriends = isFriends;
	}

	public String getMemo() {
		return this.memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public Number getRelation() {
		return this.relation;
	}

	public void setRelation(Number relation) {
		this.relation = relation;
	}
}
