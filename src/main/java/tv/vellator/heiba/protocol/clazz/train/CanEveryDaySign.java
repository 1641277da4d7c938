/*
 * Carries a single Integer, can, through one getter and one setter; it stays null until setCan is
 * called.
 */
package tv.vellator.heiba.protocol.clazz.train;

import tv.vellator.heiba.protocol.clazz.BaseBean;

@SuppressWarnings("serial")
public class CanEveryDaySign extends BaseBean {
	private Integer can;

	public Integer getCan() {
		return can;
	}

	public void setCan(Integer can) {
		this.can = can;
	}

}
