/*
 * Holds a level, its name, a pass count, a score, a status and a total. It also declares two sets
 * of int status constants that this class itself never reads.
 */
package tv.vellator.heiba.protocol.clazz.train;

import java.io.Serializable;

@SuppressWarnings("serial")
public class Res implements Serializable {
	/**
	 * Here 0 marks the test as already taken and 1 as not yet taken. The next set reuses 0 and 1
	 * with other meanings, so a value must be read against the set that applies.
	 */
	public static final int TEACHING_TEST_USER_STATUS_HAVE = 0; // 已经参加过入门测试
	public static final int TEACHING_TEST_USER_STATUS_NO = 1; // 尚未参加过入门测试

	public static final int TEACHING_USER_STATUS_NONE = 0;// 尚未训练
	public static final int TEACHING_USER_STATUS_PASS = 1;// 训练通过
	public static final int TEACHING_USER_STATUS_FAILED = 2;// 训练失败

	private Number level;
	private String levelName;
	private Integer pass;
	private Number score;
	private Integer status;
	private Number total;

	public void setTotal(Number total) {
		this.total = total;
	}

	public Number getTotal() {
		return total;
	}

	public void setScore(Number score) {
		this.score = score;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public void setLevel(Number level) {
		this.level = level;
	}

	public Number getScore() {
		return score;
	}

	public String getLevelName() {
		return levelName;
	}

	public Number getLevel() {
		return level;
	}

	public Integer getPass() {
		return pass;
	}

	public Integer getStatus() {
		return status;
	}

	public void setPass(Integer pass) {
		this.pass = pass;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

}
