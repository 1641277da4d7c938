package tv.vellator.heiba.protocol.clazz.train;

import java.io.Serializable;

/**
 * Both fields are boxed and stay null when the response omits them.
 */
@SuppressWarnings("serial")
public class Reward implements Serializable {
	private Number type;
	private Number num;

	public Number getType() {
		return type;
	}

	public Number getNum() {
		return num;
	}

	public void setType(Number type) {
		this.type = type;
	}

	public void setNum(Number num) {
		this.num = num;
	}

}
