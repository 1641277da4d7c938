/*
 * Pairs a day number with a Reward object; both start null and are only replaced through their
 * setters, which store the given references as they are.
 */
package tv.vellator.heiba.protocol.clazz.train;

import tv.vellator.heiba.protocol.clazz.BaseBean;

@SuppressWarnings("serial")
public class EveryDaySign extends BaseBean {
	private Number day;
	private Reward reward;

	public Number getDay() {
		return day;
	}

	public Reward getReward() {
		return reward;
	}

	public void setDay(Number day) {
		this.day = day;
	}

	public void setReward(Reward reward) {
		this.reward = reward;
	}

}
