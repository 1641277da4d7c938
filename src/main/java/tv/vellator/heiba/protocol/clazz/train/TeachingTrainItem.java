/*
 * Describes one training item in full: qid and uid, title, description, videos, detail text and a
 * DetailAry list, ball type, level and category as numbers with matching name strings, scoring and
 * group figures, timestamps, status, counters and a Logo. Every field is exposed through a plain
 * getter and setter with no checks or derived values. Any consistency between a number and its
 * name string is left to whoever fills the object.
 */
package tv.vellator.heiba.protocol.clazz.train;

import java.io.Serializable;
import java.util.List;

import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Logo;

@SuppressWarnings("serial")
public class TeachingTrainItem implements Serializable {
	private Number qid;
	private Number uid;
	private String title;
	private String desc;
	/**
	 * The video and detailAry lists are stored by reference in their setters, so later changes to
	 * the caller's list show through the getters.
	 */
	private List<Video> video;
	private String detail;
	/**
	 * ballType, level and categoryId sit beside ballTypeName, levelName and categoryName. Each is
	 * set separately, so a pair can disagree if only one side is updated.
	 */
	private Number ballType;
	private Number level;
	private Number categoryId;
	private Number scoreCount;
	private Number scoreOne;
	private Number parNum;
	/**
	 * groupCount and groupNum are Integer while the neighbouring counters are Number, so they can
	 * be unboxed directly, but unboxing null throws NullPointerException.
	 */
	private Integer groupCount;
	private Integer groupNum;
	private Number successScore;
	/**
	 * Held as a String rather than a number, so no arithmetic or range check happens here;
	 * whatever format is set is kept exactly.
	 */
	private String userSuccessRate;
	/**
	 * ctime and mtime are kept as raw strings; nothing here parses or compares them.
	 */
	private String ctime;
	private String mtime;
	private Number status;
	private Number addCount;
	/**
	 * Starts at 0 rather than null, so getIsNew gives 0 until set; every other numeric field here
	 * is null until set.
	 */
	private Number isNew = 0;
	private String ballTypeName;
	private String levelName;
	private String categoryName;
	private List<DetailAry> detailAry;
	/**
	 * Held by reference and null until setLogo is called.
	 */
	private Logo logo;

	public Logo getLogo() {
		return logo;
	}

	public void setLogo(Logo logo) {
		this.logo = logo;
	}

	public Number getIsNew() {
		return isNew;
	}

	public void setIsNew(Number isNew) {
		this.isNew = isNew;
	}

	public Number getQid() {
		return qid;
	}

	public Number getUid() {
		return uid;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public List<Video> getVideo() {
		return video;
	}

	public String getDetail() {
		return detail;
	}

	public Number getBallType() {
		return ballType;
	}

	public Number getLevel() {
		return level;
	}

	public Number getCategoryId() {
		return categoryId;
	}

	public Number getScoreCount() {
		return scoreCount;
	}

	public Number getScoreOne() {
		return scoreOne;
	}

	public Number getParNum() {
		return parNum;
	}

	public Integer getGroupCount() {
		return groupCount;
	}

	public Integer getGroupNum() {
		return groupNum;
	}

	public Number getSuccessScore() {
		return successScore;
	}

	public String getUserSuccessRate() {
		return userSuccessRate;
	}

	public String getCtime() {
		return ctime;
	}

	public String getMtime() {
		return mtime;
	}

	public Number getStatus() {
		return status;
	}

	public Number getAddCount() {
		return addCount;
	}

	public List<DetailAry> getDetailAry() {
		return detailAry;
	}

	public String getBallTypeName() {
		return ballTypeName;
	}

	public String getLevelName() {
		return levelName;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setQid(Number qid) {
		this.qid = qid;
	}

	public void setUid(Number uid) {
		this.uid = uid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setVideo(List<Video> video) {
		this.video = video;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setBallType(Number ballType) {
		this.ballType = ballType;
	}

	public void setLevel(Number level) {
		this.level = level;
	}

	public void setCategoryId(Number categoryId) {
		this.categoryId = categoryId;
	}

	public void setScoreCount(Number scoreCount) {
		this.scoreCount = scoreCount;
	}

	public void setScoreOne(Number scoreOne) {
		this.scoreOne = scoreOne;
	}

	public void setParNum(Number parNum) {
		this.parNum = parNum;
	}

	public void setGroupCount(Integer groupCount) {
		this.groupCount = groupCount;
	}

	public void setGroupNum(Integer groupNum) {
		this.groupNum = groupNum;
	}

	public void setSuccessScore(Number successScore) {
		this.successScore = successScore;
	}

	public void setUserSuccessRate(String userSuccessRate) {
		this.userSuccessRate = userSuccessRate;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setMtime(String mtime) {
		this.mtime = mtime;
	}

	public void setStatus(Number status) {
		this.status = status;
	}

	public void setAddCount(Number addCount) {
		this.addCount = addCount;
	}

	public void setDetailAry(List<DetailAry> detailAry) {
		this.detailAry = detailAry;
	}

	public void setBallTypeName(String ballTypeName) {
		this.ballTypeName = ballTypeName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
}
