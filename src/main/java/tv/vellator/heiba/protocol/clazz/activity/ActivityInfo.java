/*
 * Holds one activity as an ID, a creation time, a relation code and the full ActivityDetaile under
 * info. Its int constants group the codes for activity type, status, sign-up limit, pay type, pay
 * mode and relation. These codes are only declared here, and no field of this class is checked
 * against them. The relation codes 1 to 4 carry the same values as those in ActivityList.
 */
package tv.vellator.heiba.protocol.clazz.activity;

import tv.vellator.heiba.protocol.clazz.BaseBean;

public class ActivityInfo extends BaseBean {

	/**
	 * 活动信息实力类
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 约球约跑
	 */
	public final static int ACTIVITY_TYPE_GROUP = 1;
	/**
	 * 俱乐部成员
	 */
	public final static int ACTIVITY_TYPE_CLUB = 2;
	/**
	 * 临时组局
	 */
	public final static int ACTIVITY_TYPE_TEMP = 3;

	/**
	 * 通过
	 */
	public final static int ACTIVITY_STATUS_PASSED = 1;
	/**
	 * 无
	 */
	public final static int ACTIVITY_STATUS_NONE = 0;
	/**
	 * 取消
	 */
	public final static int ACTIVITY_STATUS_CANCEL = 2;
	/**
	 * 关闭
	 */
	public final static int ACTIVITY_STATUS_CLOSE = 3;
	/**
	 * 结束
	 */
	public final static int ACTIVITY_STATUS_FINISH = 4;
	/**
	 * 锁定
	 */
	public final static int ACTIVITY_STATUS_LOCK = 5;
	
	/**
	 * 不限
	 */
	public final static int ACTIVITY_SIGNEELIMIT_NONE = 0;
	/**
	 * 女性
	 */
	public final static int ACTIVITY_SIGNEELIMIT_LADY = 1;
	/**
	 * 群
	 */
	public final static int ACTIVITY_SIGNEELIMIT_GROUP = 2;
	/**
	 * 球迷
	 */
	public final static int ACTIVITY_SIGNEELIMIT_CLUBFAN = 3;
	/**
	 * VIP
	 */
	public final static int ACTIVITY_SIGNEELIMIT_VIP = 4;
	
	/**
	 * AA场
	 */
	public final static int ACTIVITY_PAYTYPE_AA = 1;
	/**
	 * 免费场
	 */
	public final static int ACTIVITY_PAYTYPE_FREE = 2;
	/**
	 * 败方支付场
	 */
	public final static int ACTIVITY_PAYTYPE_LOSER = 3;
	/**
	 * 时值场
	 */
	public final static int ACTIVITY_PAYTYPE_HOUR = 4;
	
	/**
	 * 场次
	 */
	public final static int ACTIVITY_PAYMODE_MATCH = 1;
	/**
	 * 时值
	 */
	public final static int ACTIVITY_PAYMODE_HOUR = 0;

	/**
	 * 创建人
	 */
	public final static int ACTIVITY_RELATION_CREATOR = 1;
	/**
	 * 管理员
	 */
	public final static int ACTIVITY_RELATION_ADMIN = 2;
	/**
	 * 成员
	 */
	public final static int ACTIVITY_RELATION_MEMBER = 3;
	/**
	 * 观察者
	 */
	public final static int ACTIVITY_RELATION_OBSERVER = 4;

	/**
	 * aid here and the aid inside info are separate fields and nothing keeps them equal, so code
	 * that reads one should not assume the other was filled.
	 */
	private Number aid;
	private String ctime;
	private Number myrelation;
	private ActivityDetaile info; // 活动详情

	public Number getAid() {
		return aid;
	}

	public void setAid(Number aid) {
		this.aid = aid;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	/**
	 * myrelation is a Number while the ACTIVITY_RELATION_ constants are int, so compare with
	 * intValue() after a null check rather than with equals.
	 */
	public Number getMyrelation() {
		return myrelation;
	}

	public void setMyrelation(Number myrelation) {
		this.myrelation = myrelation;
	}

	public ActivityDetaile getInfo() {
		return info;
	}

	public void setInfo(ActivityDetaile info) {
		this.info = info;
	}

}
