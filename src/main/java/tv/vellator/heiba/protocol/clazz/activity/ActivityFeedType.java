/*
 * Holds a subscription as a type code and a target ID, both Number values that stay null until
 * their setters are called.
 */
package tv.vellator.heiba.protocol.clazz.activity;

import java.io.Serializable;

/**
 * 订阅类型
 */
public class ActivityFeedType implements Serializable {

	private static final long serialVersionUID = 1L;
	private Number type;
	private Number targetId;

	public Number getType() {
		return type;
	}

	public void setType(Number type) {
		this.type = type;
	}

	public Number getTargetId() {
		return targetId;
	}

	public void setTargetId(Number targetId) {
		this.targetId = targetId;
	}

}
