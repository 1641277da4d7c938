/*
 * Serializable monthly practice-time figures (count, score count, seconds and pass rate), each a
 * Number that stays null until its setter runs.
 */
package tv.vellator.heiba.protocol.clazz.train;

import java.io.Serializable;

/**
 * 练习时长-月时长实体类
 *
 */
public class TrainTimeRecordMon  implements Serializable{
	
	private Number count;
	
	private Number scoreCount;
	
	private Number secondCount;

	/**
	 * Held as a generic Number, so callers choose intValue or doubleValue themselves, and no range
	 * is enforced.
	 */
	private Number passRate;

	public Number getCount() {
		return count;
	}

	public Number getScoreCount() {
		return scoreCount;
	}

	public Number getSecondCount() {
		return secondCount;
	}

	public Number getPassRate() {
		return passRate;
	}

	public void setCount(Number count) {
		this.count = count;
	}

	public void setScoreCount(Number scoreCount) {
		this.scoreCount = scoreCount;
	}

	public void setSecondCount(Number secondCount) {
		this.secondCount = secondCount;
	}

	public void setPassRate(Number passRate) {
		this.passRate = passRate;
	}
}
