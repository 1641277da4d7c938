/*
 * Holds the figures for one group of a training record: counts, seconds, passes, an index, a qid,
 * a name, a Comment, a score and a creation time, each behind a getter and setter. Only
 * completeGroupNum has a starting value, and toString prints every field on one line.
 */
package tv.vellator.heiba.protocol.clazz.train;

import java.io.Serializable;

@SuppressWarnings("serial")
public class Group implements Serializable {
	private Integer num; // 组数
	private Number sencond; // 秒数
	private Number pass;// 过关次数
	private Number index;
	private Number qid;
	private String name;
	private Comment comment;
	private Integer score;
	/**
	 * Starts at Integer 0 boxed as a Number, so getCompleteGroupNum returns 0 rather than null
	 * before any set; setting null later still makes it null.
	 */
	private Number completeGroupNum = 0;
	private String ctime;

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getCtime() {
		return ctime;
	}

	public Number getCompleteGroupNum() {
		return completeGroupNum;
	}

	public void setCompleteGroupNum(Number completeGroupNum) {
		this.completeGroupNum = completeGroupNum;
	}

	public Comment getComment() {
		return comment;
	}

	public void setComment(Comment comment) {
		this.comment = comment;
	}

	public Number getIndex() {
		return index;
	}

	public Number getQid() {
		return qid;
	}

	public String getName() {
		return name;
	}

	public Integer getScore() {
		return score;
	}

	public void setIndex(Number index) {
		this.index = index;
	}

	public void setQid(Number qid) {
		this.qid = qid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	public Integer getNum() {
		return num;
	}

	public Number getSencond() {
		return sencond;
	}

	public Number getPass() {
		return pass;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

	public void setSencond(Number sencond) {
		this.sencond = sencond;
	}

	public void setPass(Number pass) {
		this.pass = pass;
	}

	@Override
	public String toString() {
		// String concatenation prints a null field as null, and comment is printed through its own
		// toString between single quotes, so a missing Comment shows as 'null'.
		return "Group{" + "num=" + num + ", sencond=" + sencond + ", pass=" + pass + ", index=" + index + ", qid=" + qid
				+ ", name='" + name + '\'' + ", comment='" + comment + '\'' + ", score=" + score + ", completeGroupNum="
				+ completeGroupNum + ", ctime='" + ctime + '\'' + '}';
	}
}
