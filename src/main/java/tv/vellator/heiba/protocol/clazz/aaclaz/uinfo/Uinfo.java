/*
 * Carries one user's profile as a serializable bean: nick, contact, avatar and background images,
 * levels, VIP, diamond and money values, role lists and real-name verification details, all read
 * and written through plain getters and setters. Integer constants give the codes for identity,
 * social identity, friend relation and gender. Instances come from the empty constructor or one
 * long positional constructor. Equality and hashing look at uid alone, compared as text, so
 * instances can be grouped per user in hash-based sets and maps.
 */
package tv.vellator.heiba.protocol.clazz.aaclaz.uinfo;

import java.io.Serializable;
import java.util.List;

import tv.vellator.heiba.protocol.clazz.photologoadd.IconImg;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.TestLevel;

public class Uinfo implements Serializable {

	private static final long serialVersionUID = -6113505632102619278L;
	public static final int VIP_NO = 0;
	public static final int VIP_LEVEL_1 = 1;
	
	//0普通学员 1小屁孩 2助教 3天使 4经理 5超级明星 6管理员 7实名认证 8靓坤 9王爷 10立法者 11球精 12检阅官
	public static final int IDENTITY_COMMON=0;
	public static final int IDENTITY_BABY=1;
	public static final int IDENTITY_ZHUJIAO=2;
	public static final int IDENTITY_ANGEL=3;
	public static final int IDENTITY_MANAGER=4;
	public static final int IDENTITY_SUPERSTAR=5;
	public static final int IDENTITY_GM=6;
	public static final int IDENTITY_REALNAME=7;
	public static final int IDENTITY_NUM=8;
	public static final int IDENTITY_VICEROY=9;
	public static final int IDENTITY_LAWMAKER=10;
	public static final int IDENTITY_JUDGE=11;
	public static final int IDENTITY_INSPECTION=12;
	/**
	 * Value 14 lies outside the 0 to 12 list above, and no constant here takes 13.
	 */
	public static final int IDENTITY_VIP=14;
	
	/**
	 * Social identity codes are numbered apart from the IDENTITY_ codes: viceroy is 9 there but 1
	 * here, so read a code only against its own set.
	 */
	public static final int SOCIAL_IDENTITY_MORMON=0;
	public static final int SOCIAL_IDENTITY_VICEROY=1;
	public static final int SOCIAL_IDENTITY_LAWMAKER=2;
	public static final int SOCIAL_IDENTITY_JUDGE=3;
	public static final int SOCIAL_IDENTITY_INSPECTION=4;
	public static final int SOCIAL_IDENTITY_NUM=5;
	
	
	/**
	 * Friend relation codes run from 0 to 3 and are plain ints; nothing in this class checks a
	 * value against them.
	 */
	public static final int FRIENDS_RELATION_NONE=0;
	public static final int FRIENDS_RELATION_BOTH=1;
	public static final int FRIENDS_RELATION_FOCUS=2;
	public static final int FRIENDS_RELATION_FAN=3;
	
	/**
	 * 性别
	 */
	public static final int GENDER_MAN=0;
	/**
	 * The gender field is a boxed Integer, so besides 0 and 1 it can also be null.
	 */
	public static final int GENDER_WOMAN=1;
	
	private String birthday;
	private String city;
	private String ctime;
	/**
	 * Boxed number fields stay null until set, and the Number ones may hold any numeric subclass;
	 * null-check before intValue() or longValue().
	 */
	private Integer curDid;
	private Integer curRole;
	private String email;
	private Integer gender;
	private Logo logo;
	/**
	 * Both image holders start as fresh IconImg objects, so on an instance from the empty
	 * constructor their getters return non-null until a setter or the full constructor puts
	 * another value, null included, in their place.
	 */
	private IconImg iconImg=new IconImg();
	private IconImg bgImg=new IconImg();
	private Integer logoAlbumId;
	private String nick;
	private String oid;
	/**
	 * The setter keeps the caller's list object, not a copy, so later edits to that list change
	 * this profile too.
	 */
	private List<Integer> roles;
	private String state;
	private Integer vellatorLevel;
	/**
	 * Held as Number while vellatorLevel is an Integer; the two fields are set separately and
	 * nothing here keeps them in step.
	 */
	private Number vellatorLevel_self;
	//头像图片pid
	private Integer iconPid;
	//头像背景图片pid
	private Integer bgPid;
	private Number uid;
	private Integer vip;
	private Integer visity;
	private String vipExpire;
	private Integer diamond;
	private Number money;
	
	/**
	 * A primitive long, so an unset value reads as 0 rather than null, unlike the boxed fields
	 * above.
	 */
	private long lastTime;
	
	private String introAid;//实名制图片id
	private String dateWantTime;//实名制，申请时间
	private String finishTime;//实名制，完成时间
	private String introAidUrl;//实名制图片地址
	private String mobile;
	
	
	private List<Integer> socialRoles;
	/**
	 * Kept apart from socialRoles; nothing here makes the two lists the same length or order.
	 */
	private List<String> socialRoleNames;
	
	/**
	 * A primitive int, so it defaults to 0 when never set.
	 */
	private int vipFuc;
	
	
	/**
	 * 测试，新的等级
	 */
	private TestLevel testLevel;
	
	
	
	public TestLevel getTestLevel() {
		return testLevel;
	}

	public void setTestLevel(TestLevel testLevel) {
		this.testLevel = testLevel;
	}

	public long getLastTime() {
		return lastTime;
	}

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

	public IconImg getBgImg() {
		return bgImg;
	}

	public void setBgImg(IconImg bgImg) {
		this.bgImg = bgImg;
	}

	public IconImg getIconImg() {
		return iconImg;
	}

	public void setIconImg(IconImg iconImg) {
		this.iconImg = iconImg;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public Integer getCurDid() {
		return curDid;
	}

	public void setCurDid(Integer curDid) {
		this.curDid = curDid;
	}

	public Integer getCurRole() {
		return curRole;
	}

	public void setCurRole(Integer curRole) {
		this.curRole = curRole;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Integer getGender() {
		return gender;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public Logo getLogo() {
		return logo;
	}

	public void setLogo(Logo logo) {
		this.logo = logo;
	}

	

	public Integer getLogoAlbumId() {
		return logoAlbumId;
	}

	public void setLogoAlbumId(Integer logoAlbumId) {
		this.logoAlbumId = logoAlbumId;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public List<Integer> getRoles() {
		return roles;
	}

	public void setRoles(List<Integer> roles) {
		this.roles = roles;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public Integer getVellatorLevel() {
		return vellatorLevel;
	}

	public void setVellatorLevel(Integer vellatorLevel) {
		this.vellatorLevel = vellatorLevel;
	}

	

	public Number getVellatorLevel_self() {
		return vellatorLevel_self;
	}

	public void setVellatorLevel_self(Number vellatorLevel_self) {
		this.vellatorLevel_self = vellatorLevel_self;
	}

	public Number getUid() {
		return uid;
	}

	public void setUid(Number uid) {
		this.uid = uid;
	}

	public Integer getVip() {
		return vip;
	}

	public void setVip(Integer vip) {
		this.vip = vip;
	}

	public Integer getVisity() {
		return visity;
	}

	public void setVisity(Integer visity) {
		this.visity = visity;
	}

	public String getVipExpire() {
		return vipExpire;
	}

	public void setVipExpire(String vipExpire) {
		this.vipExpire = vipExpire;
	}

	public Integer getDiamond() {
		return diamond;
	}

	public void setDiamond(Integer diamond) {
		this.diamond = diamond;
	}

	public Number getMoney() {
		return money;
	}

	public void setMoney(Number money) {
		this.money = money;
	}

	

	
	public Integer getIconPid() {
		return iconPid;
	}

	public void setIconPid(Integer iconPid) {
		this.iconPid = iconPid;
	}

	public Integer getBgPid() {
		return bgPid;
	}

	public void setBgPid(Integer bgPid) {
		this.bgPid = bgPid;
	}

	public String getIntroAid() {
		return introAid;
	}

	public void setIntroAid(String introAid) {
		this.introAid = introAid;
	}

	public String getDateWantTime() {
		return dateWantTime;
	}

	public void setDateWantTime(String dateWantTime) {
		this.dateWantTime = dateWantTime;
	}

	public String getFinishTime() {
		return finishTime;
	}
	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}

	public String getIntroAidUrl() {
		return introAidUrl;
	}

	public void setIntroAidUrl(String introAidUrl) {
		this.introAidUrl = introAidUrl;
	}
	
	public List<Integer> getSocialRoles() {
		return socialRoles;
	}

	public void setSocialRoles(List<Integer> socialRoles) {
		this.socialRoles = socialRoles;
	}


	
	public int getVipFuc() {
		return vipFuc;
	}

	public void setVipFuc(int vipFuc) {
		this.vipFuc = vipFuc;
	}

	public List<String> getSocialRoleNames() {
		return socialRoleNames;
	}

	public void setSocialRoleNames(List<String> socialRoleNames) {
		this.socialRoleNames = socialRoleNames;
	}

	/**
	 * Leaves every field at its default except iconImg and bgImg, which their initializers already
	 * filled.
	 */
	public Uinfo()
	{
		
	}
	
	
	
	/**
	 * Arguments map to fields purely by position, so two swapped Integer or String arguments still
	 * compile and land in the wrong fields. Each value is assigned as given, with no checks or
	 * copies. money, mobile and testLevel have no parameter and stay null, so set them through
	 * their setters.
	 */
	public Uinfo(String birthday,String city,String ctime,Integer curDid,Integer curRole,
			 String email,Integer gender,Logo logo,IconImg iconImg,IconImg bgImg,
			 Integer logoAlbumId,String nick,String oid,List<Integer> roles,String state,
			Integer vellatorLevel,Number vellatorLevel_self,Integer iconPid,Integer bgPid,
			 Number uid,Integer vip,Integer visity,String vipExpire,Integer diamond,
			 long lastTime,String introAid,String dateWantTime,String finishTime,String introAidUrl,
			 List<Integer> socialRoles,List<String> socialRoleNames
			,int vipFuc
			
	)
	{
		this.birthday=birthday;
		this.city=city;
		this.ctime=ctime;
		this.curDid=curDid;
		this.curRole=curRole;
		this.email=email;
		this.gender=gender;
		this.logo=logo;
		this.iconImg=iconImg;
		this.bgImg=bgImg;
		this.logoAlbumId=logoAlbumId;
		this.nick=nick;
		this.oid=oid;
		this.roles=roles;
		this.state=state;
		this.vellatorLevel=vellatorLevel;
		this.vellatorLevel_self=vellatorLevel_self;
		this.iconPid=iconPid;
		this.bgPid=bgPid;
		this.uid=uid;
		this.vip=vip;
		this.visity=visity;
		this.vipExpire=vipExpire;
		this.diamond=diamond;
		this.lastTime=lastTime;
		this.introAid=introAid;
		this.dateWantTime=dateWantTime;
		this.finishTime=finishTime;
		this.introAidUrl=introAidUrl;
		this.socialRoles=socialRoles;
		this.socialRoleNames=socialRoleNames;
		this.vipFuc=vipFuc;
	}

	/**
	 * Lists fields in declaration order but leaves out money, mobile and testLevel, so those never
	 * appear in log output built from this.
	 */
	@Override
	public String toString() {
		return "Uinfo [birthday=" + birthday + ", city=" + city + ", ctime="
				+ ctime + ", curDid=" + curDid + ", curRole=" + curRole
				+ ", email=" + email + ", gender=" + gender + ", logo=" + logo
				+ ", iconImg=" + iconImg + ", bgImg=" + bgImg
				+ ", logoAlbumId=" + logoAlbumId + ", nick=" + nick + ", oid="
				+ oid + ", roles=" + roles + ", state=" + state
				+ ", vellatorLevel=" + vellatorLevel + ", vellatorLevel_self="
				+ vellatorLevel_self + ", iconPid=" + iconPid + ", bgPid="
				+ bgPid + ", uid=" + uid + ", vip=" + vip + ", visity="
				+ visity + ", vipExpire=" + vipExpire + ", diamond=" + diamond
				+  ", lastTime="+ lastTime
				+", introAid="+introAid
				+", dateWantTime="+dateWantTime
				+", finishTime="+finishTime
				+", introAidUrl="+introAidUrl
				+", socialRoles="+socialRoles
				+", socialRoleNames="+socialRoleNames
				+", vipFuc="+vipFuc
				+ "]";
	}

	/**
	 * Hashes uid only, by its text, in step with equals. An Integer uid 5 gives 31*1+"5".hashCode()
	 * = 84; a null uid gives 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Going through toString makes the numeric subclass irrelevant: Integer 5 and Long 5 both
		// give "5" and hash alike, while Double 5.0 gives "5.0" and usually hashes differently.
		result = prime * result + ((uid == null) ? 0 : uid.toString().hashCode());
		return result;
	}

	/**
	 * uid相同的用户信息视为相同
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so an instance of a subclass never equals a plain Uinfo, even with
		// the same uid.
		if (getClass() != obj.getClass())
			return false;
		Uinfo other = (Uinfo) obj;
		// Two profiles that both lack a uid count as equal.
		if (uid == null) {
			if (other.uid != null)
				return false;
		} else if (other.uid == null || !uid.toString().equals(other.uid.toString()))
			return false;
		// Every field but uid is ignored, so two profiles with the same uid but different nick or
		// diamond still count as equal and collapse to one entry in a HashSet.
		return true;
	}

	



	
}
