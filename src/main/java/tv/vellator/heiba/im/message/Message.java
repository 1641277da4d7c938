/*
 * Base chat message shared by all the message subclasses: it holds sender, target, stage, type,
 * status and direction fields, plus the constants those fields take. Subclasses add a content
 * field and extend toHashMap with a "content" entry on top of the base map. equals and hashCode
 * decide identity by direction. Received messages match by mid; sent ones match by mid, or by _sn
 * while either mid is empty. compareTo orders messages by _sn.
 */
package tv.vellator.heiba.im.message;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;

public class Message implements Serializable, Comparable<Message> {

	private static final long serialVersionUID = -96352543837805772L;

	/**
	 * 群组消息
	 */
	public static final String STAGE_GROUP = "group";

	/**
	 * 私聊消息
	 */
	public static final String STAGE_P2P = "p2p";

    /**
     * 消息的类型
     */
	public static final int MSGTYPE_TXT = 0;
	public static final int MSGTYPE_IMG = 1;
	public static final int MSGTYPE_AUDIO = 2;
	public static final int MSGTYPE_MYSELF = 3;
	public static final int MSGTYPE_READMSG = 4;
    public static final int MSGTYPE_TYPING = 5;
	public static final int MSGTYPE_SERVERDEFINE = 6;
	public static final int MSGTYPE_LOCALDEFINE = 7;
	public static final int MSGTYPE_LOCALCONTROL = 8;
	public static final int MSGTYPE_VIDEO = 9;

	/**
	 * 会员自动续费
	 */
	public static final int MSGTYPE_VIPAUTO = -1;

    /**
     * 自定义消息的模块类型
     */
	public static final String DEFINETYPE_DATE = "date";
	/**
	 * ModuleMessage compares content.getModule() against DEFINETYPE_LOCATION to decide whether to
	 * strip an image path from its serialized content.
	 */
	public static final String DEFINETYPE_LOCATION= "location";
	public static final String DEFINETYPE_GIFT = "gift";
	public static final String DEFINETYPE_MASTER = "master";
	public static final String DEFINETYPE_ACTIVITY = "activity";
	public static final String DEFINETYPE_RED_ENVELOPE = "redPackage";

    public static final String DEFINETYPE_SHARE_TRAIN= "share_vellator_train";
    public static final String DEFINETYPE_SHARE_ARTICLE= "shareArticle";
    public static final String DEFINETYPE_SHARE_VELLATOR_TEST= "share_vellator_test";
    public static final String DEFINETYPE_SHARE_VELLATOR_TRIAN_RECORD= "share_vellator_train_record";
    public static final String DEFINETYPE_SHARE_GROUP_PROFILE= "share_group_profile";
    public static final String DEFINETYPE_SHAREACTIVTY = "shareActivity"; //分享活动

    /**
     * 消息的状态
     */
	public static final int STATUS_ERROR = -1;
	public static final int STATUS_DELIVERING = 0;
	public static final int STATUS_REACHED = 1;
	public static final int STATUS_NOREACHED = 2;
	public static final int STATUS_DELETE = -2;

    /**
     * 消息的来源
     * 默认是 0，
     *
     */
	public static final int MSG_SEND = 0;
	/**
	 * These are the values of from; equals and hashCode branch on MSG_RECEIVE, treating every
	 * other value, including MSG_SEND, the sent way.
	 */
	public static final int MSG_RECEIVE = 1;

	/**
	 * 数据库的唯一识别key
	 */
	private long rowId;

	public long getRowId() {
		return rowId;
	}

	public void setRowId(long rowId) {
		this.rowId = rowId;
	}

    /**
     * 角色 0 normal
     */
	private int role;

	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}

	/**
	 * 消息的唯一ID
	 */
	private String mid;

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

    /**
     * 目标ID
     * p2p 返回的对方ID
     * group 返回的组ID
     */
	private String targetId;

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	/**
	 * 消息的时间
	 */
	private String ctime;

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}


    /**
     * 消息的序号，用于排序
     */
	private long _sn;

	public long get_sn() {
		return _sn;
	}

	public void set_sn(long _sn) {
		this._sn = _sn;
	}

	/**
	 * 参与人员的组ID
	 */
	private String gid;

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	/**
	 * 在什么聊天环境下
	 */
	private String stage;

	public String getStage() {
		return stage;
	}

	public void setStage(String stage) {
		this.stage = stage;
	}

	/**
	 * 消息的类型
	 */
	private int msgType;

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

    /**
     * 消息的状态
     */
	private int status;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

    /**
     * 0 发送出去的消息
     * 1 接受到的消息
     */
	private int from;

	public int getFrom() {
		return from;
	}

	public void setFrom(int flag) {
		this.from = flag;
	}




	/**
	 * 发送人 名称
	 */
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

    /**
     * 头像
     */
	private String icoImg;

	public String getIcoImg() {
		return icoImg;
	}

	public void setIcoImg(String icoImg) {
		this.icoImg = icoImg;
	}

    /**
     *  发送人 Uid
     */
	private String sendUid;

	public String getSendUid() {
		return sendUid;
	}

	public void setSendUid(String sendUid) {
		this.sendUid = sendUid;
	}

	/**
	 * Parameters map one to one onto fields, with time going into ctime and tagrgetId into
	 * targetId; rowId and role stay 0 until set.
	 */
	public Message(String mid, String tagrgetId, String name, String icoImg, String time, String sendUid, long _sn,
			String gid, String stage, int msgType, int status, int from) {
		super();
		this.mid = mid;
		this.targetId = tagrgetId;
		this.name = name;
		this.icoImg = icoImg;
		this.ctime = time;
		this.sendUid = sendUid;
		this._sn = _sn;
		this.gid = gid;
		this.stage = stage;
		this.msgType = msgType;
		this.status = status;
		this.from = from;
	}

	public Message() {
		super();
	}

	/**
	 * Builds a fresh map of eight entries: mid, targetId, ctime, sendUid, _sn, gid, stage and
	 * msgType. name, icoImg, status, from and role are left out, and subclasses add "content" on
	 * top.
	 */
	public HashMap<String, Object> toHashMap() {
		HashMap<String, Object> map = new HashMap<>();
		map.put("mid", mid);
		map.put("targetId", targetId);
		map.put("ctime", ctime);
		map.put("sendUid", sendUid);
		map.put("_sn", rowId);
		map.put("gid", gid);
		map.put("stage", stage);
		map.put("msgType", msgType);
		return map;
	}

	@Override
	public String toString() {
		return "Message [mid=" + mid + ", tagrgetId=" + targetId + ", name=" + name + ", icoImg=" + icoImg
				+ ", ctime=" + ctime + ", sendUid=" + sendUid + ", _sn=" + _sn + ", gid=" + gid + ", stage=" + stage
				+ ", msgType=" + msgType + ", status=" + status + ", from=" + from + "]";
	}

	@Override
	public boolean equals(Object o) {
		boolean isEqual = false;
		if (o instanceof Message) {
			Message message = (Message) o;
			// Messages in different directions are never equal, even when their mid values match.
			if (message.getFrom() == from) {
				if (from == MSG_RECEIVE) {
					isEqual = mid.equals(message.getMid());
				} else {
					// 发送中的消息可能还没有 mid，此时按 _sn 比较
					if (TextUtils.isEmpty(mid) || TextUtils.isEmpty(message.getMid())) {
						// Example: a sent copy with mid null and _sn 42 equals a sent copy with
						// mid "abc" and _sn 42, because one mid is empty.
						isEqual = _sn == message.get_sn();
					} else {
						isEqual = mid.equals(message.getMid());
					}
				}
			}
		}
		return isEqual;
	}

	@Override
	public int hashCode() {
		// 发送的消息可按 mid 或 _sn 相等，所以只按 from 取值
		if (from == MSG_RECEIVE) {
			return mid == null ? 0 : mid.hashCode();
		}
		// Every message with the same non-receive from value gets the same hash, so hash sets put
		// them in one bucket and rely on equals to tell them apart.
		return from;
	}

	@Override
	public int compareTo(Message another) {

		// Only the sign of the difference is returned. _sn 7 against 3 gives 4 and returns 1, 3
		// against 7 returns -1, and equal values return 0. mid and ctime play no part, so sorting
		// orders by _sn ascending.
		long compareLong = this._sn - another.get_sn();

		if (compareLong > 0)
			return 1;
		else if (compareLong < 0)
			return -1;
		else
			return 0;
	}
}
