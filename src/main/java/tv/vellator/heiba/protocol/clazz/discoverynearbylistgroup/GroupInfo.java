/*
 * Holds one group's data as mutable fields, each with a getter and setter, built either empty or
 * through a constructor that assigns every field at once. myrelation starts at -1 and type at 0,
 * so a default-built instance matches none of the relation or type constants until set. Nothing
 * validates values, and setters keep the references they are given, so lists and nested objects
 * stay shared with the caller.
 */
package tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup;

import java.io.Serializable;
import java.util.List;

import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Logo;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.photologoadd.IconImg;

public class GroupInfo implements Serializable {

	/**
	 * Changing this value makes earlier serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 群组关系 1创建者     2管理员     3成员
	 */
	private Integer myrelation = -1;
	
	/**
	 * Values compared against myrelation, which defaults to -1 and so matches none of them until
	 * set. myrelation is an Integer, so compare via intValue() rather than with == on the object.
	 */
	public static final int GROUP_RELATION_CREATOR = 1;
	public static final int GROUP_RELATION_ADMIN = 2;
	public static final int GROUP_RELATION_MEMBER = 3;
	
	/**
	 * 群组类型    1: 常规    2: 官方       3: 群聊
	 */
	private int type;
	/**
	 * Compared with type, a primitive int, so == works directly here, unlike with the boxed
	 * myrelation.
	 */
	public static final int GROUP_TYPE_NORMAL = 1;
	public static final int GROUP_TYPE_OFFICIAL = 2;
	public static final int GROUP_TYPE_TALK = 3;
	
	
	/**
	 * Admin ids are strings while createUid is a Number, so checking whether the creator is among
	 * the admins needs a conversion.
	 */
	private List<String> adminUids;

	/**
	 * Number fields can hold any numeric subclass, so read them through intValue() or longValue()
	 * rather than casting to a specific type.
	 */
	private Number albumId;

	private Number createUid;

	private Uinfo creator;

	/**
	 * Kept as text and never parsed here, unlike lastTime, which is a primitive long.
	 */
	private String ctime;

	private Number distance;

	/**
	 * DraftInfo declares no fields, so this reference carries nothing beyond being null or not.
	 */
	private DraftInfo draftInfo;

	/**
	 * Boxed, like most counters here, so it can be null, and unboxing a null into int throws
	 * NullPointerException.
	 */
	private Integer gid;

	private String intro;

	private Integer level;

	private Location location;

	private Logo logo;
	
	private IconImg iconImg;
	
	private IconImg bgImg;
	
	/**
	 * Primitive, so an absent value reads as 0 rather than null.
	 */
	private long lastTime;
	
	/**
	 * Nothing keeps memberNum at or below memberNumMax, and either may also be null.
	 */
	private Integer memberNum;

	private Integer memberNumMax;


	private String name;

	private Integer privacy;

	private Integer status;

	/**
	 * Leaves references null and type and lastTime at 0, while myrelation keeps its initializer
	 * value of -1.
	 */
	public GroupInfo() {
		super();
	}

	/**
	 * Argument order differs from field order; myrelation sits between memberNumMax and name, and
	 * type and lastTime come last. Many neighbouring parameters share the same type, so swapped
	 * arguments still compile.
	 */
	public GroupInfo(List<String> adminUids, Number albumId, Number createUid,
			Uinfo creator, String ctime, Number distance,
			DraftInfo draftInfo, Integer gid, String intro, Integer level,
			Location location, Logo logo, IconImg iconImg,
			IconImg bgImg, Integer memberNum, Integer memberNumMax,
			Integer myrelation, String name, Integer privacy, Integer status, int type, long lastTime) {
		// Each argument is assigned as given, so passing null for myrelation replaces the -1
		// default with null.
		super();
		this.adminUids = adminUids;
		this.albumId = albumId;
		this.createUid = createUid;
		this.creator = creator;
		this.ctime = ctime;
		this.distance = distance;
		this.draftInfo = draftInfo;
		this.gid = gid;
		this.intro = intro;
		this.level = level;
		this.location = location;
		this.logo = logo;
		this.iconImg = iconImg;
		this.bgImg = bgImg;
		this.memberNum = memberNum;
		this.memberNumMax = memberNumMax;
		this.myrelation = myrelation;
		this.name = name;
		this.privacy = privacy;
		this.status = status;
		this.type = type;
		this.lastTime = lastTime;
	}
	
	public IconImg getIconImg() {
		return iconImg;
	}

	public void setIconImg(IconImg iconImg) {
		this.iconImg = iconImg;
	}

	public IconImg getBgImg() {
		return bgImg;
	}

	public void setBgImg(IconImg bgImg) {
		this.bgImg = bgImg;
	}
	
	public long getLastTime() {
		return lastTime;
	}

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public List<String> getAdminUids() {
		return adminUids;
	}

	public void setAdminUids(List<String> adminUids) {
		this.adminUids = adminUids;
	}

	public Number getAlbumId() {
		return albumId;
	}

	public void setAlbumId(Number albumId) {
		this.albumId = albumId;
	}

	public Number getCreateUid() {
		return createUid;
	}

	public void setCreateUid(Number createUid) {
		this.createUid = createUid;
	}

	public Uinfo getCreator() {
		return creator;
	}

	public void setCreator(Uinfo creator) {
		this.creator = creator;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public Number getDistance() {
		return distance;
	}

	public void setDistance(Number distance) {
		this.distance = distance;
	}

	public DraftInfo getDraftInfo() {
		return draftInfo;
	}

	public void setDraftInfo(DraftInfo draftInfo) {
		this.draftInfo = draftInfo;
	}

	public Integer getGid() {
		return gid;
	}

	public void setGid(Integer gid) {
		this.gid = gid;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public Logo getLogo() {
		return logo;
	}

	public void setLogo(Logo logo) {
		this.logo = logo;
	}

	public Integer getMemberNum() {
		return memberNum;
	}

	public void setMemberNum(Integer memberNum) {
		this.memberNum = memberNum;
	}

	public Integer getMemberNumMax() {
		return memberNumMax;
	}

	public void setMemberNumMax(Integer memberNumMax) {
		this.memberNumMax = memberNumMax;
	}

	/**
	 * Returns null after setMyrelation(null) or a constructor call with null, so check for null
	 * before calling intValue().
	 */
	public Integer getMyrelation() {
		return myrelation;
	}

	public void setMyrelation(Integer myrelation) {
		this.myrelation = myrelation;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getPrivacy() {
		return privacy;
	}

	public void setPrivacy(Integer privacy) {
		this.privacy = privacy;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * Output is labelled "Data" instead of the class name and omits iconImg, bgImg and lastTime,
	 * so two instances that differ only in those fields print identically.
	 */
	@Override
	public String toString() {
		return "Data [adminUids=" + adminUids + ", albumId=" + albumId + ", createUid="
				+ createUid + ", creator=" + creator + ", ctime=" + ctime + ", distance="
				+ distance + ", draftInfo=" + draftInfo + ", gid=" + gid + ", intro=" + intro
				+ ", level=" + level + ", location=" + location + ", logo=" + logo
				+ ", memberNum=" + memberNum + ", memberNumMax=" + memberNumMax + ", myrelation="
				+ myrelation + ", name=" + name + ", privacy=" + privacy + ", status=" + status
				+ ", type=" + type + "]";
	}

}
