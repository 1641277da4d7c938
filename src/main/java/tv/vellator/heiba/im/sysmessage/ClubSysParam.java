/*
 * Serializable bean for a club-related system message, holding a rid, join text, a club Data, a
 * user Uinfo and an int status. The CLOUB_TARGET_STATUS_* constants name the status codes. No
 * setter validates its input, so status can hold any int.
 */
package tv.vellator.heiba.im.sysmessage;

import java.io.Serializable;

import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistclub.Data;

/**
 * 俱乐部参数
 */
public class ClubSysParam implements Serializable {
	/**
	 * 表示目标信息已经发送成功
	 */
	public static final int CLOUB_TARGET_STATUS_YES = 1;

	/**
	 * 表示目标信息已经发送失败
	 */
	public static final int CLOUB_TARGET_STATUS_NO = 2;

	/**
	 * 表示目标信息正在发送中
	 */
	public static final int CLOUB_TARGET_STATUS_WAIT = 0;

	/**
	 * 表示目标信息已经发送成功,并且被通过
	 */
	public static final int CLOUB_TARGET_STATUS_PASS = 3;

	/**
	 * 表示目标信息已经发送成功,并且被拒绝
	 */
	public static final int CLOUB_TARGET_STATUS_NONE = 4;

	private static final long serialVersionUID = 1L;

	private String rid;

	private String joinInfo;

	private Data cloubInfo;

	private Uinfo uInfo;

	/**
	 * Defaults to 0, which equals CLOUB_TARGET_STATUS_WAIT. An object whose status was never set
	 * therefore reads as still sending.
	 */
	private int status;

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getJoinInfo() {
		return joinInfo;
	}

	public void setJoinInfo(String joinInfo) {
		this.joinInfo = joinInfo;
	}

	public Data getCloubInfo() {
		return cloubInfo;
	}

	public void setCloubInfo(Data cloubInfo) {
		this.cloubInfo = cloubInfo;
	}

	public Uinfo getUInfo() {
		return uInfo;
	}

	public void setUInfo(Uinfo uInfo) {
		this.uInfo = uInfo;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
