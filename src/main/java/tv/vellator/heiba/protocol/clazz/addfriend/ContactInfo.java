/*
 * Holds a contact entry made of a mobile number, its country part and a ContactDetail, with
 * getters and setters for each. Equality and hashing use only the mobile field, so two entries
 * with the same number but different country or detail count as equal and collapse to one in a
 * HashSet.
 */
package tv.vellator.heiba.protocol.clazz.addfriend;

public class ContactInfo {
	private String mobCountry;
	private String mobile;
	private ContactDetail detail;
	public String getMobCountry() {
		return mobCountry;
	}
	public void setMobCountry(String mobCountry) {
		this.mobCountry = mobCountry;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public ContactDetail getDetail() {
		return detail;
	}
	public void setDetail(ContactDetail detail) {
		this.detail = detail;
	}
	/**
	 * Uses prime 31 over a seed of 1, so a null mobile hashes to 31 and matches equals, which
	 * treats two null mobiles as equal.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mobile == null) ? 0 : mobile.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same runtime class, so a subclass instance is never equal to a
		// ContactInfo even with the same mobile.
		if (getClass() != obj.getClass())
			return false;
		ContactInfo other = (ContactInfo) obj;
		if (mobile == null) {
			if (other.mobile != null)
				return false;
		} else if (!mobile.equals(other.mobile))
			return false;
		return true;
	}
	
	
}
