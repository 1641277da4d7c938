/*
 * Serializable bean for a gift message, holding a gift id, a message text that starts as a preset
 * greeting, and the sender or receiver Uinfo.
 */
package tv.vellator.heiba.im.sysmessage;

import java.io.Serializable;

import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;

public class GiftSysParam implements Serializable {
	private static final long serialVersionUID = 1L;

	private String giftId;

	/**
	 * 附带信息
	 */
	private String msg = "小小心意，略表仰慕之情!";

	public String getGiftId() {
		return giftId;
	}

	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}

	public String getMsg() {
		return msg;
	}

	/**
	 * Passing null replaces the preset text, and toString then prints "msg=null".
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}

	private Uinfo uinfo;

	public Uinfo getUinfo() {
		return uinfo;
	}

	public void setUinfo(Uinfo uinfo) {
		this.uinfo = uinfo;
	}

	@Override
	public String toString() {
		return "GiftSysParam [giftId=" + giftId + ", msg=" + msg + ", uinfo="
				+ uinfo + "]";
	}

}
