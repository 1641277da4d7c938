/*
 * Serializable test-level result: a score and level name as Strings, a numeric level and a ctime
 * string, with accessors and no checks.
 */
package tv.vellator.heiba.protocol.clazz.usermoreinfo;

import java.io.Serializable;

/**
 * 测试等级
 *
 */
public class TestLevel implements Serializable{

	/**
	 * score is a String, not a number, so comparing scores requires parsing first.
	 */
	private String score;

	private String levelName; // 等级名称

	private Number level; // 等级

	private String ctime;// 时间

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getLevelName() {
		return levelName;
	}

	public Number getLevel() {
		return level;
	}

	public void setLevel(Number level) {
		this.level = level;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	
	
}
