/*
 * String constants of the socket protocol, grouped by prefix. MARK names a service, TYPE a message
 * type, and ROUTE the param that send uses as its route key. KEYP names a field read from a
 * received body, KEYQ a field put into a sent request, and NOTI a notification name passed to
 * processErrorCode. For example, the login request is built from MARK_ACCOUNT and
 * TYPE_ACCOUNT_LOGIN and carries the KEYQ_ACCOUNT_LOGIN keys. Its reply is then read with
 * KEYP_ACCOUNT_LOGIN_ERROR_CODE.
 */
package tv.vellator.heiba.protocol.messageproxy;

/**
 * 消息定义
 */
public class DSMessage {

	// 服务标识<br>
	// master
	public final static String MARK_MASTER = "master";
	// h5
	public final static String MARK_H5 = "h5";
	// account
	public final static String MARK_ACCOUNT = "account";
	// chat
	public final static String MARK_CHAT = "chat";

	// 接收消息类型标记<br>
	// 连接
	public final static String TYPE_MASTER_CONNECTN = "connectN";
	// h5详情
	public final static String TYPE_H5__H5_ARTICLE_VIEW_ = "/h5/article/view/";
	// h5列表
	public final static String TYPE_H5__H5_ARTICLE_LIST_ = "/h5/article/list/";
	// 登录
	public final static String TYPE_ACCOUNT_LOGIN = "login";
	// 异地登录
	public final static String TYPE_ACCOUNT_LOGINN = "loginN";
	// 用户更新
	public final static String TYPE_ACCOUNT_UPDATEN = "updateN";
	// 聊天
	public final static String TYPE_CHAT_CHAT = "chat";
	// 聊天回复
	public final static String TYPE_CHAT_CHATN = "chatN";

	// 路由标签<br>
	public final static String ROUTE_ACCOUNT_LOGIN_INDEXID = "indexId";
	public final static String ROUTE_CHAT_CHAT_UID = "uid";

	// 接收消息参数标签<br>
	// 连接
	public final static String KEYP_MASTER_CONNECTN_INDEXID = "indexId";
	// h5 article
	public final static String KEYQ_H5__H5_ARTICLE_LIST__TAGID = "tagId";
	public final static String KEYQ_H5__H5_ARTICLE_VIEW__AID = "aid";
	// 登录
	public final static String KEYP_ACCOUNT_LOGIN_ERROR_CODE = "error_code";
	/**
	 * KEYP_ACCOUNT_LOGIN_UID and KEYP_ACCOUNT_LOGINN_UID share the value uid: the login reply
	 * reads it as a string and the remote-login notice reads it as a long.
	 */
	public final static String KEYP_ACCOUNT_LOGIN_UID = "uid";
	public final static String KEYP_ACCOUNT_LOGINN_UID = "uid";
	// 用户更新
	public final static String KEYP_ACCOUNT_UPDATEN_LIST = "list";
	public final static String KEYP_ACCOUNT_UPDATEN_LIST_OBJECT = "object";
	public final static String KEYP_ACCOUNT_UPDATEN_LIST_OBJECT_SMID = "smid";
	public final static String KEYP_ACCOUNT_UPDATEN_LIST_OBJECT_MODID = "modid";
	public final static String KEYP_ACCOUNT_UPDATEN_LIST_OBJECT_TYPE = "type";
	public final static String KEYP_ACCOUNT_UPDATEN_LIST_OBJECT_NUM = "num";
	// 聊天
	public final static String KEYP_CHAT_CHATN_GID = "gid";
	public final static String KEYP_CHAT_CHATN_CONTENT = "content";
	public final static String KEYP_CHAT_CHATN_CTIME = "ctime";
	// 聊天回复
	public final static String KEYP_CHAT_CHATN_MID = "mid";
	public final static String KEYP_CHAT_CHATN_MSGTYPE = "msgType";
	public final static String KEYP_CHAT_CHATN_SENDUID = "sendUid";
	public final static String KEYP_CHAT_CHATN_STAGE = "stage";
	public final static String KEYP_CHAT_CHATN_TARGETID = "targetId";
	/**
	 * Same value as KEYP_ACCOUNT_LOGIN_ERROR_CODE, so login and chat replies carry their code
	 * under the same error_code key.
	 */
	public final static String KEYP_CHAT_CHAT_ERROR_CODE = "error_code";

	// 发送消息参数标签<br>
	// 登录
	public final static String KEYQ_ACCOUNT_LOGIN_INDEXID = "indexId";
	/**
	 * verify and _version are sent together with indexId in every login request, where verify
	 * comes from LoginUtil and _version is a fixed string.
	 */
	public final static String KEYQ_ACCOUNT_LOGIN_VERIFY = "verify";
	public final static String KEYQ_ACCOUNT_LOGIN__VERSION = "_version";
	// 聊天
	public final static String KEYQ_CHAT_CHAT_UID = "uid";
	public final static String KEYQ_CHAT_CHAT_MSGTYPE = "msgType";
	public final static String KEYQ_CHAT_CHAT_STAGE = "stage";
	public final static String KEYQ_CHAT_CHAT_TARGETID = "targetId";

	public final static String KEYQ_CHAT_CHAT_CONTENT = "content";
	/**
	 * Same value as KEYQ_CHAT_CHAT_CONTENT_MODULE_MID and KEYP_CHAT_CHATN_MID, so renaming one
	 * constant's value leaves the others unchanged.
	 */
	public final static String KEYQ_CHAT_CHAT_CONTENT_MID = "mid";

	public final static String KEYQ_CHAT_CHAT_CONTENT_SRC = "src";
	public final static String KEYQ_CHAT_CHAT_CONTENT_THUMBNAIL = "thumbnail";

	public final static String KEYQ_CHAT_CHAT_CONTENT_SIGN = "sign";
	public final static String KEYQ_CHAT_CHAT_CONTENT_AUDIOEXT = "audioExt";

	public final static String KEYQ_CHAT_CHAT_CONTENT_IMGEXT = "imgExt";

	public final static String KEYQ_CHAT_CHAT_CONTENT_MODULE = "module";
	// module
	public final static String KEYQ_CHAT_CHAT_CONTENT_MODULE_MID = "mid";
	public final static String KEYQ_CHAT_CHAT_CONTENT_MODULE_DATEID = "dateId";
	public final static String KEYQ_CHAT_CHAT_CONTENT_MODULE_UID = "uid";
	public final static String KEYQ_CHAT_CHAT_CONTENT_MODULE_TYPE = "type";
	public final static String KEYQ_CHAT_CHAT_CONTENT_MODULE_SUBTYPE = "subType";
	public final static String KEYQ_CHAT_CHAT_CONTENT_MODULE_AID = "aid";
	public final static String KEYQ_CHAT_CHAT_CONTENT_MODULE_MASTERUID = "masterUid";

	public final static String KEYQ_CHAT_CHAT_CONTENT_MODULE_TIP = "tip";
	public final static String KEYQ_CHAT_CHAT_CONTENT_MODULE_GIFTID = "giftId";
	public final static String KEYQ_CHAT_CHAT_CONTENT_MODULE_DIAMONDS = "diamonds";
	public final static String KEYQ_CHAT_CHAT_CONTENT_MODULE_TIPS = "tips";
	// 通知
	public final static String NOTI_MASTER_CONNECTN = "MPSmasterconnectNNotifiction";

	public final static String NOTI_H5__H5_ARTICLE_VIEW_ = "MPSh5h5articleviewNotifiction";
	public final static String NOTI_H5__H5_ARTICLE_LIST_ = "MPSh5h5articlelistNotifiction";

	/**
	 * Carries every reported login outcome: the reply's own error code, or -1 from
	 * parseTypeFailLogin.
	 */
	public final static String NOTI_ACCOUNT_LOGIN = "MPSaccountloginNotifiction";
	/**
	 * parseTypeLoginN and parseTypeUpdateN report nothing through processErrorCode, so these two
	 * names are not passed by the account proxy.
	 */
	public final static String NOTI_ACCOUNT_LOGINN = "MPSaccountloginNNotifiction";
	public final static String NOTI_ACCOUNT_UPDATEN = "MPSaccountupdateNNotifiction";

	public final static String NOTI_CHAT_CHAT = "MPSchatchatNotifiction";
	public final static String NOTI_CHAT_CHATN = "MPSchatchatNNotifiction";

}
