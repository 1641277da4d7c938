/*
 * Collects the fields of a group modification request, all as strings. These cover ids, name,
 * privacy, intro, location, address, admin grants and removals, and new icon and background ids.
 * The object can be filled either through the fourteen-argument constructor or through the
 * no-argument constructor followed by setters. Getters return exactly what was stored, with null
 * for anything never set.
 */
package tv.vellator.heiba.protocol.clazz.group;

import tv.vellator.heiba.protocol.clazz.BaseBean;

/**
 * 修改球队信息
 */
public class ModifyGroupInfo extends BaseBean {
	/**
	 * 需要修改的球队名
	 */
	private String name;

	/**
	 * The group id is held as a String here, while GroupMember keeps gid as a Number.
	 */
	private String gid;

	/**
	 * 修改成员管理权限
	 */
	private String privacy;
	/**
	 * 需要修改的群介绍内容
	 */
	private String intro;
	/**
	 * 经度
	 */
	private String lon;
	/**
	 * 纬度
	 */
	private String lat;
	/**
	 * 海拔
	 */
	private String alt;
	/**
	 * No field in this class is parsed or checked, so lon, lat, alt and this value all stay as
	 * text, exactly as given.
	 */
	private String ltype;
	/**
	 * 管理员修改的地址信息
	 */
	private String address;
	/**
	 * 需要授权的管理员
	 */
	private String adminUid;
	/**
	 * 需要取消的管理员
	 */
	private String delAdminUid;
	/**
	 * 新的群头像id
	 */
	private String iconPid;
	/**
	 * 新的群背景id
	 */
	private String bgPid;

	/**
	 * A fixed serialVersionUID lets serialized forms be read back only while this value stays
	 * unchanged. Altering it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 7562072492947669222L;
	/**
	 * clubId is filled only through the full constructor or setClubId, separately from gid.
	 * Nothing here ties the two ids together.
	 */
	private String clubId;

	public String getGid() {
		return gid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getPrivacy() {
		return privacy;
	}

	public void setPrivacy(String privacy) {
		this.privacy = privacy;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getAlt() {
		return alt;
	}

	public void setAlt(String alt) {
		this.alt = alt;
	}

	public String getLtype() {
		return ltype;
	}

	public void setLtype(String ltype) {
		this.ltype = ltype;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAdminUid() {
		return adminUid;
	}

	public void setAdminUid(String adminUid) {
		this.adminUid = adminUid;
	}

	public String getDelAdminUid() {
		return delAdminUid;
	}

	public void setDelAdminUid(String delAdminUid) {
		this.delAdminUid = delAdminUid;
	}

	public String getIconPid() {
		return iconPid;
	}

	public void setIconPid(String iconPid) {
		this.iconPid = iconPid;
	}

	public String getBgPid() {
		return bgPid;
	}

	public void setBgPid(String bgPid) {
		this.bgPid = bgPid;
	}

	/**
	 * The parameter order starts with gid then name, unlike the field order, which declares name
	 * first. Positional callers must follow this signature. Every argument is stored as given,
	 * nulls included.
	 */
	public ModifyGroupInfo(String gid, String name, String privacy,
			String intro, String lon, String lat, String alt, String ltype,
			String address, String adminUid, String delAdminUid,
			String iconPid, String bgPid, String clubId) {
		super();
		this.gid = gid;
		this.name = name;
		this.privacy = privacy;
		this.intro = intro;
		this.lon = lon;
		this.lat = lat;
		this.alt = alt;
		this.ltype = ltype;
		this.address = address;
		this.adminUid = adminUid;
		this.delAdminUid = delAdminUid;
		this.iconPid = iconPid;
		this.bgPid = bgPid;
		this.clubId = clubId;
	}

	/**
	 * Leaves every field null so the object can be filled through setters.
	 */
	public ModifyGroupInfo() {
		super();
	}

	public String getClubId() {
		return clubId;
	}

	public void setClubId(String clubId) {
		this.clubId = clubId;
	}

}
