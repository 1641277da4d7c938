/*
 * Base serializable record for system messages pushed through the IM channel. modid selects the
 * module from the MODULE_* codes, and type is read against that module, which is why the SYSMSG_*
 * groups reuse numbers. equals and hashCode look only at modid and ignore nid, smid and every
 * other field. Two messages of the same class and module therefore compare equal, and a HashSet or
 * HashMap keeps only one of them.
 */
package tv.vellator.heiba.im.sysmessage;

import java.io.Serializable;

/**
 * 插播到im通道的消息
 * 
 * 
 */
public class SysModuleMessage implements Serializable {
	/**
	 * 定义默认的类型
	 */
	public static final int MODULE_DEFAULT = 0;
	/**
	 * 账号相关
	 */
	public static final int MODULE_ACCOUNT = 1;
	/**
	 * 好友相关
	 */
	public static final int MODULE_FRIEND = 2;
	/**
	 * 聊天相关
	 */
	public static final int MODULE_CHAT = 3;
	/**
	 * group相关
	 */
	public static final int MODULE_GROUP = 4;
	/**
	 * 照片相关
	 */
	public static final int MODULE_PHOTO = 5;
	/**
	 * 活动相关
	 */
	public static final int MODULE_ACTIVITY = 6;
	/**
	 * 约球相关
	 */
	public static final int MODULE_DATE = 7;
	/**
	 * 俱乐部消息的modcule
	 */
	public static final int MODULE_CLUB = 8;
	/**
	 * 云球等系统消息
	 */
	public static final int MODULE_CLOUB = 9;

	/**
	 * 送礼物
	 */
	public static final int MODULE_GIFT = 10;

	/**
	 * 认证相关
	 */
	public static final int MODULE_AUTH = 11;

	/**
	 * 用户相关
	 */
	public static final int MODULE_USER = 12;

	/**
	 * 钱包相关
	 */
	public static final int MODULE_WALLET = 13;

	/**
	 * 管理员消息
	 */
	public static final int MODULE_ADMIN = 14;
	
	/**
	 * 好友炸弹
	 */
	public static final int MODULE_BOOM = 15;
	
	/**
	 * 动态的评论
	 */
	public static final int MODULE_COMMENT = 16;
	
	/**
	 * 聊天群红包
	 */
	public static final int MODULE_REDBAG =17 ;
	
	/**
	 * 视频切片
	 */
	public static final int MODULE_VIDEO = 18;
	/**
	 * 立即约球
	 */
	public static final int MODULE_TAKL = 19;
	
	/**
	 * This gift type shares the value 1 with SYSMSG_DATE_TYPE_REQUEST, so a type value means
	 * something only alongside modid.
	 */
	public static final int SYSMSG_GIFT_RECEIVE=1;
	
	
	public static final int SYSMSG_DATE_TYPE_REQUEST = 1;
	/**
	 * 约球相关的type
	 */
	public static final int SYSMSG_DATE_TYPE_RESPONSE = 2;
	public static final int SYSMSG_DATE_TYPE_STATUS = 3;
	public static final int SYSMSG_DATE_TYPE_SIGN = 4;
	public static final int SYSMSG_DATE_TYPE_NOTIFY = 5;
	public static final int SYSMSG_DATE_TYPE_EXPIRE = 6;
	public static final int SYSMSG_DATE_TYPE_ADDTIME = 7;
	public static final int SYSMSG_DATE_TYPE_ADDTIME_RESPONSE = 8;

	/**
	 * 活动相关的type
	 */
	public static final int SYSMSG_ACTIVITY_NOTIFY = 6;
	/**
	 * These activity codes follow SYSMSG_ACTIVITY_NOTIFY, which is 6 like SYSMSG_DATE_TYPE_EXPIRE.
	 * The values 7 and 8 likewise equal the two date add-time codes.
	 */
	public static final int SYSMSG_ACTIVITY_SIGN_SELF = 7;
	public static final int SYSMSG_ACTIVITY_SIGN_OTHER = 8;
	public static final int SYSMSG_ACTIVITY_FEE = 9;
	public static final int SYSMSG_ACTIVITY_KICK = 10;
	private static final long serialVersionUID = 1L;
	/**
	 * 已读
	 */
	public static final int RESULT_STATUS_READED=1;
	/**
	 * 未读
	 */
	public static final int RESULT_STATUS_UNREAD=0;
	/**
	 * num is set only through setNum. Both constructors, toString, equals and hashCode leave it
	 * out.
	 */
	private int num;

	private long nid;
	private int modid;
	private long smid;
	private int type;
	private String targetId;
	/**
	 * Meant to hold RESULT_STATUS_READED or RESULT_STATUS_UNREAD. The int default of 0 makes a
	 * newly created message unread.
	 */
	private int resultStatus;
	private String extraId;
	private String ctime;
	private String content;
	private String title;

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getModid() {
		return modid;
	}

	public void setModid(int modid) {
		this.modid = modid;
	}

	public long getSmid() {
		return smid;
	}

	public void setSmid(long smid) {
		this.smid = smid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public int getResultStatus() {
		return resultStatus;
	}

	public void setResultStatus(int resultStatus) {
		this.resultStatus = resultStatus;
	}

	public String getExtraId() {
		return extraId;
	}

	public void setExtraId(String extraId) {
		this.extraId = extraId;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public SysModuleMessage() {
		super();
	}

	public long getNid() {
		return nid;
	}

	public void setNid(long nid) {
		this.nid = nid;
	}

	/**
	 * Fills every field except num, which stays 0.
	 */
	public SysModuleMessage(long nid, int modid, long smid, int type,
			String targetId, int resultStatus, String extraId, String ctime,
			String content, String title) {
		super();
		this.nid = nid;
		this.modid = modid;
		this.smid = smid;
		this.type = type;
		this.targetId = targetId;
		this.resultStatus = resultStatus;
		this.extraId = extraId;
		this.ctime = ctime;
		this.content = content;
		this.title = title;
	}

	@Override
	public String toString() {
		return "ModuleMessage [nid=" + nid + ", modid=" + modid + ", smid="
				+ smid + ", type=" + type + ", targetId=" + targetId
				+ ", resultStatus=" + resultStatus + ", extraId=" + extraId
				+ ", ctime=" + ctime + ", content=" + content + ", title="
				+ title + "]";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		// The hash depends only on modid; for example, modid 8 hashes to 39. This keeps it
		// consistent with equals, which also compares only modid.
		return prime + modid;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The classes must match exactly, so a DefaultSysModuleMessage and an
		// ActivitySysModuleMessage with the same modid are never equal, even though both inherit
		// this method unchanged.
		if (getClass() != obj.getClass())
			return false;
		SysModuleMessage other = (SysModuleMessage) obj;
		// This is the only field compared, so messages with different nid, smid or content still
		// count as equal.
		if (modid != other.modid)
			return false;

		return true;
	}
}
