/*
 * Carries one Number count over BaseBean, and the count stays null until setCount runs.
 */
package tv.vellator.heiba.protocol.clazz.train;

import tv.vellator.heiba.protocol.clazz.BaseBean;

public class UserRoletypeCount extends BaseBean{
		
	private Number count;

	public void setCount(Number count) {
		this.count = count;
	}

	public Number getCount() {
		return count;
	}
}
