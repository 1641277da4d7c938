/*
 * Describes one user training record: ids, level and level name, elapsed seconds, end and creation
 * times, a min_sec string, a score string, a picture, a status, a nested SetInfo and num, pass and
 * groupCount figures. All access goes through plain getters and setters with no checks.
 */
package tv.vellator.heiba.protocol.clazz.train;

import java.io.Serializable;

@SuppressWarnings("serial")
public class TeachingUsertrainItem implements Serializable {
	private Number tid;
	private Number uid;
	private Number qid;
	/**
	 * level is an Integer while the other numeric fields are Number, so only it can be unboxed
	 * without a conversion call.
	 */
	private Integer level;
	private String levelName;
	private Number secondCount;
	private String endTime;
	private String ctime;
	private String min_sec;
	/**
	 * score is a String here, unlike the Number scores in other training beans, so callers parse
	 * it before any arithmetic.
	 */
	private String score;
	/**
	 * The explicit null matches the default, so getPic returns null until setPic is called.
	 */
	private String pic = null;
	private Number status;// 状态 0-无用户训练,1-训练成功,2-训练失败
	/**
	 * The nested SetInfo is held by reference; its own completeGroup starts at -1 independently of
	 * this object's fields.
	 */
	private SetInfo setInfo;
	private Number num;
	private Number pass;
	private Number groupCount; // 组数

	public Number getNum() {
		return num;
	}

	public Number getPass() {
		return pass;
	}

	public void setNum(Number num) {
		this.num = num;
	}

	public void setPass(Number pass) {
		this.pass = pass;
	}

	public Number getGroupCount() {
		return groupCount;
	}

	public void setGroupCount(Number groupCount) {
		this.groupCount = groupCount;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getPic() {
		return pic;
	}

	public String getMin_sec() {
		return min_sec;
	}

	public void setMin_sec(String min_sec) {
		this.min_sec = min_sec;
	}

	public String getLevelName() {
		return levelName;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public void setTid(Number tid) {
		this.tid = tid;
	}

	public void setUid(Number uid) {
		this.uid = uid;
	}

	public void setQid(Number qid) {
		this.qid = qid;
	}

	public void setSecondCount(Number secondCount) {
		this.secondCount = secondCount;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setStatus(Number status) {
		this.status = status;
	}

	public void setSetInfo(SetInfo setInfo) {
		this.setInfo = setInfo;
	}

	public Number getTid() {
		return tid;
	}

	public Number getUid() {
		return uid;
	}

	public Number getQid() {
		return qid;
	}

	public Number getSecondCount() {
		return secondCount;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getCtime() {
		return ctime;
	}

	public String getScore() {
		return score;
	}

	public Number getStatus() {
		return status;
	}

	public SetInfo getSetInfo() {
		return setInfo;
	}

}
