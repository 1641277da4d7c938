/*
 * One received bomb packet as seen by a user. It records who published it, the recipient, the
 * per-user status, diamonds and times, two counters, and the full BombInfo it came from.
 */
package tv.vellator.heiba.protocol.clazz.aaclaz.bomb;

import tv.vellator.heiba.protocol.clazz.BaseBean;

public class ReceiveBombInfo extends BaseBean {

	/**
	 * Per-user status values stored in status: WAIT is 0, OPEN is 1 and BOOM is 2. Because status
	 * is a primitive int, an unset status reads 0, which equals WAIT.
	 */
	public static final int BOOM_USER_STATUS_WAIT = 0;
	public static final int BOOM_USER_STATUS_OPEN = 1;
	public static final int BOOM_USER_STATUS_BOOM = 2;

	private static final long serialVersionUID = 1L;

	/**
	 * The three ids are Numbers; read them through longValue() or intValue() rather than casting.
	 */
	private Number boomId; // 爆汗包id
	private Number boomUid; // 爆汗包发布者
	private Number uid; // 用户id

	/**
	 * Plain int with no constants or checks behind it; the unset default 0 matches neither listed
	 * role.
	 */
	private int roleType; // 对方身份，1:教练；2:会员
	private int status; // 爆汗包状态，0:未开包；1:已领取；2:爆炸
	private long diamond; // 钻石数量
	private String ctime; // 领取时间

	private int newFocus; // 新关注
	private int newGift; // 未领取礼物

	private String openTime; // 开包时间

	/**
	 * Nested BombInfo with its own status scale of 1 to 3, separate from this class's 0 to 2
	 * status.
	 */
	private BombInfo info;

	public Number getBoomId() {
		return boomId;
	}

	public void setBoomId(Number boomId) {
		this.boomId = boomId;
	}

	public Number getBoomUid() {
		return boomUid;
	}

	public void setBoomUid(Number boomUid) {
		this.boomUid = boomUid;
	}

	public Number getUid() {
		return uid;
	}

	public void setUid(Number uid) {
		this.uid = uid;
	}

	public int getRoleType() {
		return roleType;
	}

	public void setRoleType(int roleType) {
		this.roleType = roleType;
	}

	/**
	 * 0:未开包；1:已领取；2:爆炸
	 * 
	 * @return
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getDiamond() {
		return diamond;
	}

	public void setDiamond(long diamond) {
		this.diamond = diamond;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public int getNewFocus() {
		return newFocus;
	}

	public void setNewFocus(int newFocus) {
		this.newFocus = newFocus;
	}

	public int getNewGift() {
		return newGift;
	}

	public void setNewGift(int newGift) {
		this.newGift = newGift;
	}

	public String getOpenTime() {
		return openTime;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public BombInfo getInfo() {
		return info;
	}

	public void setInfo(BombInfo info) {
		this.info = info;
	}

}
