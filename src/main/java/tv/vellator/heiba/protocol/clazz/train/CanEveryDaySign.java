package tv.vellator.heiba.protocol.clazz.train;

import tv.vellator.heiba.protocol.clazz.BaseBean;

/**
 * Boxed, so null when the response omits it; check before calling intValue.
 */
@SuppressWarnings("serial")
public class CanEveryDaySign extends BaseBean {
	private Number can;

	public Number getCan() {
		return can;
	}

	public void setCan(Number can) {
		this.can = can;
	}

}
