/*
 * Serializable per-user practice statistics: group counts, finished and unfinished task counts,
 * score, timestamps, a link and a proportion. All are read and written only through accessors,
 * with no checks and no values derived from one another.
 */
package tv.vellator.heiba.protocol.clazz.train;

import java.io.Serializable;

/**
 * 练习时长-记录实体类
 *
 */
public class TrainTimeRecordStat implements Serializable {

	private Number uid; // 用户id
	/**
	 * Times are kept as raw Strings, and nothing here parses or validates their format.
	 */
	private String mtime;
	private Number train_group_count;
	private Number train_group_pass;
	/**
	 * Both finish counters start at 0 rather than null, so reading one before any setter yields 0,
	 * though a setter may still store null.
	 */
	private Integer train_finish = 0; // 已完成任务数
	private Integer no_train_finish = 0; // 未完成数
	private String ctime;
	private Number score; // 积分分数
	private String url;
	/**
	 * Defaults to a fixed fractional value instead of null; it is not computed from the other
	 * fields, and setProportion overwrites it.
	 */
	private Double proportion = 2.8846153846153846;

	public void setProportion(Double proportion) {
		this.proportion = proportion;
	}

	public Double getProportion() {
		return proportion;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Integer getNo_train_finish() {
		return no_train_finish;
	}

	public void setNo_train_finish(Integer no_train_finish) {
		this.no_train_finish = no_train_finish;
	}
	public Number getUid() {
		return uid;
	}

	public Number getTrain_group_count() {
		return train_group_count;
	}

	public Number getTrain_group_pass() {
		return train_group_pass;
	}

	public Integer getTrain_finish() {
		return train_finish;
	}

	public Number getScore() {
		return score;
	}

	public String getMtime() {
		return mtime;
	}
	
	

	public String getCtime() {
		return ctime;
	}

	public void setUid(Number uid) {
		this.uid = uid;
	}

	public void setTrain_group_count(Number train_group_count) {
		this.train_group_count = train_group_count;
	}

	public void setTrain_group_pass(Number train_group_pass) {
		this.train_group_pass = train_group_pass;
	}

	public void setTrain_finish(Integer train_finish) {
		this.train_finish = train_finish;
	}

	public void setScore(Number score) {
		this.score = score;
	}

	public void setMtime(String mtime) {
		this.mtime = mtime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
}
