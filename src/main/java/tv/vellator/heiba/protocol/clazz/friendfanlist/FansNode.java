/*
 * Holds one fan entry from a fan list: the fan's uid, a display name, group and memo text, and
 * numeric friendship and relation values. Every field is a reference type, so any getter returns
 * null when the payload did not supply that field.
 */
package tv.vellator.heiba.protocol.clazz.friendfanlist;

public class FansNode {
	private String byName;
	private Number fanUid;
	private String groups;
	private Number isFriends;
	private String memo;
	private Number relation;

	public String getByName() {
		return byName;
	}

	public void setByName(String byName) {
		this.byName = byName;
	}

	public Number getFanUid() {
		return fanUid;
	}

	public void setFanUid(Number fanUid) {
		this.fanUid = fanUid;
	}

	public String getGroups() {
		return groups;
	}

	public void setGroups(String groups) {
		this.groups = groups;
	}

	public Number getIsFriends() {
		return isFriends;
	}

	public void setIsFriends(Number isFriends) {
		this.isFriends = isFriends;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public Number getRelation() {
		return relation;
	}

	public void setRelation(Number relation) {
		this.relation = relation;
	}
}
