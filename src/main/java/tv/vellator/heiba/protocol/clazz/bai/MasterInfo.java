/*
 * Describes a user's master status and diamond totals. It has a status code, reading against the
 * MASTER_STATUS_ constants, plus ids, counts, time strings and a numeric lastTime. Instances are
 * built either empty and filled through setters, or in one step with the ten-argument constructor.
 * The no-argument form lets bean-style reflection tools create it.
 */
package tv.vellator.heiba.protocol.clazz.bai;

import java.io.Serializable;

public class MasterInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 0-未申请
	 */
	public static final int MASTER_STATUS_NORMAL = 0;
	/**
	 * 1-已成为导师
	 */
	public static final int MASTER_STATUS_YES = 1;
	/**
	 * 2-申请中
	 */
	public static final int MASTER_STATUS_NO= 2;
	/**
	 * 导师自己
	 */
	public static final int MASTER_STATUS_RELATION_MASTER = 3;
	/**
	 * 导生
	 */
	public static final int MASTER_STATUS_RELATION_USER = 4;
	
	
	private Number mid;
	private Number masterUid;
	private Number uid;
	private Number status;
	private Number diamonds;
	private Number totalDiamonds;
	private String ctime;
	private String responseTime;
	private String quitTime;
	/**
	 * The only primitive field: left unset it reads 0, while every other field reads null.
	 */
	private long lastTime;

	public Number getMid() {
		return mid;
	}

	public void setMid(Number mid) {
		this.mid = mid;
	}

	public Number getMasterUid() {
		return masterUid;
	}

	public void setMasterUid(Number masterUid) {
		this.masterUid = masterUid;
	}

	public Number getUid() {
		return uid;
	}

	public void setUid(Number uid) {
		this.uid = uid;
	}

	public Number getStatus() {
		return status;
	}

	public void setStatus(Number status) {
		this.status = status;
	}

	public Number getDiamonds() {
		return diamonds;
	}

	public void setDiamonds(Number diamonds) {
		this.diamonds = diamonds;
	}

	public Number getTotalDiamonds() {
		return totalDiamonds;
	}

	public void setTotalDiamonds(Number totalDiamonds) {
		this.totalDiamonds = totalDiamonds;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getResponseTime() {
		return responseTime;
	}

	public void setResponseTime(String responseTime) {
		this.responseTime = responseTime;
	}

	public String getQuitTime() {
		return quitTime;
	}

	public void setQuitTime(String quitTime) {
		this.quitTime = quitTime;
	}

	public long getLastTime() {
		return lastTime;
	}

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

	/**
	 * Parameter order must match the fields exactly; for example, swapping diamonds and
	 * totalDiamonds compiles silently since both are Number.
	 */
	public MasterInfo(Number mid, Number masterUid, Number uid, Number status, Number diamonds, Number totalDiamonds,
			String ctime, String responseTime, String quitTime, long lastTime) {
		super();
		this.mid = mid;
		this.masterUid = masterUid;
		this.uid = uid;
		this.status = status;
		this.diamonds = diamonds;
		this.totalDiamonds = totalDiamonds;
		this.ctime = ctime;
		this.responseTime = responseTime;
		this.quitTime = quitTime;
		this.lastTime = lastTime;
	}

	public MasterInfo() {
		super();
	}

	@Override
	public String toString() {
		return "MasterInfo [mid=" + mid + ", masterUid=" + masterUid + ", uid=" + uid + ", status=" + status
				+ ", diamonds=" + diamonds + ", totalDiamonds=" + totalDiamonds + ", ctime=" + ctime + ", responseTime="
				+ responseTime + ", quitTime=" + quitTime + ", lastTime=" + lastTime + "]";
	}

}
