/*
 * Holds a reward as an Integer type and a Number amount; both are null until set, and unboxing a
 * null type throws NullPointerException.
 */
package tv.vellator.heiba.protocol.clazz.train;

import java.io.Serializable;

@SuppressWarnings("serial")
public class Reward implements Serializable {
	private Integer type;
	private Number num;

	public Integer getType() {
		return type;
	}

	public Number getNum() {
		return num;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setNum(Number num) {
		this.num = num;
	}

}
