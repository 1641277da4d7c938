/*
 * Serializable bean for a friend-request message, pairing a uid string with a Uinfo. Both start
 * null and both are printed by toString.
 */
package tv.vellator.heiba.im.sysmessage;

import java.io.Serializable;

import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;

/**
 * 好友请求信息参数封装
 */
public class FriendSysParam implements Serializable {
	private static final long serialVersionUID = 1L;
	private String uid;
	private Uinfo uinfo;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public Uinfo getUinfo() {
		return uinfo;
	}

	public void setUinfo(Uinfo uinfo) {
		this.uinfo = uinfo;
	}

	@Override
	public String toString() {
		return "FriendSysParam [uid=" + uid + ", uinfo=" + uinfo + "]";
	}

}
