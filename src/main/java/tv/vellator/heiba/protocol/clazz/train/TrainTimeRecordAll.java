/*
 * Serializable totals for all practice time: a count and a score count, each a Number that stays
 * null until its setter runs.
 */
package tv.vellator.heiba.protocol.clazz.train;

import java.io.Serializable;

/**
 * 练习时长-全部实体类
 *
 */
public class TrainTimeRecordAll implements Serializable{

	private Number count;

	private Number scoreCount;
	
	public Number getCount() {
		return count;
	}

	public Number getScoreCount() {
		return scoreCount;
	}

	public void setCount(Number count) {
		this.count = count;
	}

	public void setScoreCount(Number scoreCount) {
		this.scoreCount = scoreCount;
	}
	
	
}
