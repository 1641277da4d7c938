/*
 * Serializable bean holding an int type and a single BombParamContent, with getters, setters and a
 * toString that prints both. The fields stay 0 and null until they are set.
 */
package tv.vellator.heiba.im.sysmessage;

import java.io.Serializable;

/**
 * 炸弹消息的属性封装
 */
public class BombSysParam implements Serializable {

	private static final long serialVersionUID = 1L;

	private int type;
	private BombParamContent contentArr;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public BombParamContent getContentArr() {
		return contentArr;
	}

	public void setContentArr(BombParamContent contentArr) {
		this.contentArr = contentArr;
	}

	@Override
	public String toString() {
		return "BombSysParam [type=" + type + ", contentArr=" + contentArr
				+ "]";
	}

}
