/*
 * Describes the user who created a club, as nested in the club Data: identifiers, nickname, city,
 * current distance text, gender, level, vip value, role strings and a Logo. Every value is a plain
 * field behind a getter and setter, with the int fields defaulting to zero and the rest to null.
 */
package tv.vellator.heiba.protocol.clazz.discoverynearbylistclub;

import java.io.Serializable;

import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Logo;

public class Creator implements Serializable {

	/**
	 * Fixing the value keeps the serialized identity the same across field changes, instead of one
	 * computed from the class's shape.
	 */
	private static final long serialVersionUID = 1L;

	private String city;
	private String curDis;
	private int gender;

	private String logoAlbumId;
	private int vellatorLevel;
	private int vip;
	private String oid;
	/**
	 * Kept as a String here, unlike the Number uid in the user-list Data.
	 */
	private String uid;
	private String roleInfo;
	private String roles;

	private String nick;
	private Logo logo;

	public String getUid() {
		return uid;
	}

	public Logo getLogo() {
		return logo;
	}

	public void setLogo(Logo logo) {
		this.logo = logo;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public int getVip() {
		return vip;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public String getLogoAlbumId() {
		return logoAlbumId;
	}

	public void setLogoAlbumId(String logoAlbumId) {
		this.logoAlbumId = logoAlbumId;
	}

	public int getVellatorLevel() {
		return vellatorLevel;
	}

	public void setVellatorLevel(int vellatorLevel) {
		this.vellatorLevel = vellatorLevel;
	}

	public String getCurDis() {
		return curDis;
	}

	public void setCurDis(String curDis) {
		this.curDis = curDis;
	}

	public String getRoleInfo() {
		return roleInfo;
	}

	public void setRoleInfo(String roleInfo) {
		this.roleInfo = roleInfo;
	}

	public String getRoles() {
		return roles;
	}

	public void setRoles(String roles) {
		this.roles = roles;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	@Override
	public String toString() {
		// The nickname appears under the key anny in this output, so log searches should look for
		// that key.
		return "Creator [uid=" + uid + ", oid=" + oid + ", anny=" + nick + ", city=" + city + ", gender=" + gender
				+ ", vip=" + vip + ", logoAlbumId=" + logoAlbumId + ", vellatorLevel=" + vellatorLevel + ", curDis="
				+ curDis + ", roleInfo=" + roleInfo + ", roles=" + roles + ", logo=" + logo + "]";
	}

}
