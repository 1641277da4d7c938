/*
 * Carries one club from a contact list: the club's details as a discoverynearbylistclub Data, its
 * id and creation time as strings, and an int relation. It defines no equals or hashCode, so
 * instances compare by identity.
 */
package tv.vellator.heiba.protocol.clazz.discoverycontactlistclub;

import tv.vellator.heiba.protocol.clazz.discoverynearbylistclub.Data;

public class ContactAbstractClub {

	private Data detail;
	private String clubId;
	private String ctime;
	private int relation;

	public Data getDetail() {
		return detail;
	}

	public void setDetail(Data detail) {
		this.detail = detail;
	}

	public String getClubId() {
		return clubId;
	}

	public void setClubId(String clubId) {
		this.clubId = clubId;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public int getRelation() {
		return relation;
	}

	public void setRelation(int relation) {
		this.relation = relation;
	}

	@Override
	public String toString() {
		return "NearbyAbstractClub [detail=" + detail + ", clubId=" + clubId + ", ctime=" + ctime + ", relation="
				+ relation + "]";
	}

}
