/*
 * Holds every field of one activity, from title and timing to payment settings, location, creator
 * and counters, with getters and setters and no other logic. Several fields start with preset
 * values, so a bare instance already has type 3, maxNum 16, during 1 and zero for payType,
 * payValue and payMode. The long constructor fills most fields at once and overwrites those
 * presets, while the no-arg one keeps them. The two location getters fall back on each other, so
 * either one answers when only one location was set.
 */
package tv.vellator.heiba.protocol.clazz.activity;

import java.io.Serializable;

import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Logo;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.Location;

/**
 * 活动详情的实力类
 * 
 */
public class ActivityDetaile implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * 约球约跑
	 */
	public final static int ACTIVITY_TYPE_GROUP = 1;
	/**
	 * 俱乐部成员
	 */
	public final static int ACTIVITY_TYPE_CLUB = 2;
	/**
	 * 临时组局
	 */
	public final static int ACTIVITY_TYPE_TEMP = 3;

	private Number aid;
	private String title;
	private String detail;
	/**
	 * Field initializers run before either constructor body, so the long constructor replaces each
	 * of them; passing null for a boxed parameter leaves null in place of the default.
	 */
	private Number typeId = 1;
	private Number albumId = 0;
	private Number clubId = 0;
	/**
	 * The default 3 equals ACTIVITY_TYPE_TEMP above; nothing in the class checks that type holds
	 * one of the three declared codes.
	 */
	private Number type = 3;
	private Number signerLimit = 1;
	private Integer payType = 0;
	/**
	 * payValue is a primitive int, unlike its boxed neighbours, so it can never be null and reads
	 * 0 when no value was given.
	 */
	private int payValue = 0;
	private Integer payMode = 0;
	private Integer ladyFree = 0;
	private Number showSquare = 0;

	public Number getShowSquare() {
		return showSquare;
	}

	public void setShowSquare(Number showSquare) {
		this.showSquare = showSquare;
	}

	public ActivitySetInfo getSetInfo() {
		return setInfo;
	}

	public void setSetInfo(ActivitySetInfo setInfo) {
		this.setInfo = setInfo;
	}

	public int getSignStatus() {
		return signStatus;
	}

	public void setSignStatus(int signStatus) {
		this.signStatus = signStatus;
	}

	private ActivitySetInfo setInfo;// 用户设置信息
	/**
	 * As a primitive int, signStatus reads 0 until set, a value that is not among the codes listed
	 * here.
	 */
	private int signStatus;// 1报名了2 申请了3 拒绝了 -1没有

	public String getFinishTime() {
		return finishTime;
	}

	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}

	private String finishTime;
	/**
	 * maxNum is boxed and defaults to 16, while curNum has no default and stays null until set, so
	 * a capacity check must handle null.
	 */
	private Integer maxNum = 16;
	private String beginTime;
	private String endTime;
	private Location location;
	private Location dicLocation;
	private Integer curNum;
	private String ctime;
	private Number createUid;
	private Integer status;
	private Number pstatus;
	private Integer report;
	private Uinfo creator;
	private Logo logo;
	private int during = 1;
	private String summary;
	private int dynamicNum;
	private long lastTime;// 最后更新时间

	/**
	 * Takes 28 values in field order, skipping showSquare, setInfo, signStatus, finishTime and
	 * dicLocation, which keep their initial null or 0. Many neighbouring parameters share a type,
	 * such as the five Numbers from typeId to signerLimit or the strings beginTime and endTime, so
	 * swapped arguments compile without error. No argument is checked; each reference is stored as
	 * passed.
	 */
	public ActivityDetaile(Number aid, String title, String detail,
			Number typeId, Number albumId, Number clubId, Number type,
			Number signerLimit, Integer payType, int payValue, Integer payMode,
			Integer ladyFree, Integer maxNum, String beginTime, String endTime,
			Location location, Integer curNum, String ctime, Number createUid,
			Integer status, Number pstatus, Integer report, Uinfo creator,
			Logo logo, int during, String summary, int dynamicNum, long lastTime) {
		this.aid = aid;
		this.title = title;
		this.detail = detail;
		this.typeId = typeId;
		this.albumId = albumId;
		this.clubId = clubId;
		this.type = type;
		this.signerLimit = signerLimit;
		this.payType = payType;
		this.payValue = payValue;
		this.payMode = payMode;
		this.ladyFree = ladyFree;
		this.maxNum = maxNum;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.location = location;
		this.curNum = curNum;
		this.ctime = ctime;
		this.createUid = createUid;
		this.status = status;
		this.pstatus = pstatus;
		this.report = report;
		this.creator = creator;
		this.logo = logo;
		this.during = during;
		this.summary = summary;
		this.dynamicNum = dynamicNum;
		this.lastTime = lastTime;
	}

	/**
	 * Keeps every declared default and leaves the rest null or 0, so callers fill the remaining
	 * fields through setters afterwards.
	 */
	public ActivityDetaile() {

	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public Number getClubId() {
		return clubId;
	}

	public void setClubId(Number clubId) {
		this.clubId = clubId;
	}

	public int getDuring() {
		return during;
	}

	public void setDuring(int during) {
		this.during = during;
	}

	public Logo getLogo() {
		return logo;
	}

	public void setLogo(Logo logo) {
		this.logo = logo;
	}

	public long getLastTime() {
		return lastTime;
	}

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

	public int getDynamicNum() {
		return dynamicNum;
	}

	public void setDynamicNum(int dynamicNum) {
		this.dynamicNum = dynamicNum;
	}

	public Number getAid() {
		return aid;
	}

	public void setAid(Number aid) {
		this.aid = aid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public Number getTypeId() {
		return typeId;
	}

	public void setTypeId(Number typeId) {
		this.typeId = typeId;
	}

	public Number getAlbumId() {
		return albumId;
	}

	public void setAlbumId(Number albumId) {
		this.albumId = albumId;
	}

	public Number getType() {
		return type;
	}

	public void setType(Number type) {
		this.type = type;
	}

	public Number getSignerLimit() {
		return signerLimit;
	}

	public void setSignerLimit(Number signerLimit) {
		this.signerLimit = signerLimit;
	}

	public Integer getPayType() {
		return payType;
	}

	public void setPayType(Integer payType) {
		this.payType = payType;
	}

	public int getPayValue() {
		return payValue;
	}

	public void setPayValue(int payValue) {
		this.payValue = payValue;
	}

	public Integer getPayMode() {
		return payMode;
	}

	public void setPayMode(Integer payMode) {
		this.payMode = payMode;
	}

	public Integer getLadyFree() {
		return ladyFree;
	}

	public void setLadyFree(Integer ladyFree) {
		this.ladyFree = ladyFree;
	}

	public Integer getMaxNum() {
		return maxNum;
	}

	public void setMaxNum(Integer maxNum) {
		this.maxNum = maxNum;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * Returns dicLocation, or location when dicLocation is null, and returns null when both are
	 * null. Example: after setLocation(a) alone, getDicLocation() and getLocation() both return a.
	 */
	public Location getDicLocation() {
		if (dicLocation == null) {
			return location;
		}
		return dicLocation;
	}

	public void setDicLocation(Location dicLocation) {
		this.dicLocation = dicLocation;
	}

	/**
	 * Mirrors getDicLocation by returning location first and dicLocation only when location is
	 * null, so the two getters return different objects only when both fields are set.
	 */
	public Location getLocation() {
		if (location == null) {
			return dicLocation;
		}
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public Integer getCurNum() {
		return curNum;
	}

	public void setCurNum(Integer curNum) {
		this.curNum = curNum;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public Number getCreateUid() {
		return createUid;
	}

	public void setCreateUid(Number createUid) {
		this.createUid = createUid;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Number getPstatus() {
		return pstatus;
	}

	public void setPstatus(Number pstatus) {
		this.pstatus = pstatus;
	}

	public Integer getReport() {
		return report;
	}

	public void setReport(Integer report) {
		this.report = report;
	}

	public Uinfo getCreator() {
		return creator;
	}

	public void setCreator(Uinfo creator) {
		this.creator = creator;
	}
}
