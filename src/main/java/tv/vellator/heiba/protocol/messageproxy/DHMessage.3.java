package tv.vellator.heiba.protocol.messageproxy;

/**
 * String keys used to read message fields of boom, chat and club responses.
 */
public class DHMessage {

	// ///////////// ===爆炸盒子=== ///////////////////////////
	// 爆炸盒子页面上的数据
	public static final String KEYP__BOOM_GETBOOMLIST__LIST = "list";
	/**
	 * Each name is KEYP__, then the response, then the path to the field. A single underscore
	 * marks a step into a nested object, as in LIST_INFO_BOOMTIME for list -> info -> boomTime.
	 * The value is only the last key of that path. The caller must first step into the parent
	 * objects named before it.
	 */
	public static final String KEYP__BOOM_GETBOOMLIST__LIST_BOOMID = "boomId";

	public static final String KEYP__BOOM_GETBOOMLIST__LIST_BOOMUID = "boomUid";
	public static final String KEYP__BOOM_GETBOOMLIST__LIST_CTIME = "ctime";
	public static final String KEYP__BOOM_GETBOOMLIST__LIST_DIAMOND = "diamond";

	public static final String KEYP__BOOM_GETBOOMLIST__LIST_NEWFOCUS = "newFocus";
	public static final String KEYP__BOOM_GETBOOMLIST__LIST_NEWGIFT = "newGift";
	public static final String KEYP__BOOM_GETBOOMLIST__LIST_OPENTIME = "openTime";
	public static final String KEYP__BOOM_GETBOOMLIST__LIST_ROLETYPE = "roleType";

	public static final String KEYP__BOOM_GETBOOMLIST__LIST_STATUS = "status";
	public static final String KEYP__BOOM_GETBOOMLIST__LIST_UID = "uid";
	public static final String KEYP__BOOM_GETBOOMLIST__LIST_INFO = "info";
	/**
	 * These three keys sit one level deeper, inside each element's "info" object.
	 */
	public static final String KEYP__BOOM_GETBOOMLIST__LIST_INFO_ADCONTENT = "adContent";
	public static final String KEYP__BOOM_GETBOOMLIST__LIST_INFO_BOOMTIME = "boomTime";
	public static final String KEYP__BOOM_GETBOOMLIST__LIST_INFO_FINISHTIME = "finishTime";

	/**
	 * userInfos, relationInfos and cloubRelation are siblings of "list" at the top level of the
	 * response, not fields of its elements.
	 */
	public static final String KEYP__BOOM_GETBOOMLIST__USERINFOS = "userInfos";
	public static final String KEYP__BOOM_GETBOOMLIST__RELATIONINFOS = "relationInfos";
	public static final String KEYP__BOOM_GETBOOMLIST__RELATIONINFOS_FUID = "fUid";
	public static final String KEYP__BOOM_GETBOOMLIST__RELATIONINFOS_RELATION = "relation";
	/**
	 * This is the same "uid" value as in the list entries above. Which uid gets read depends only
	 * on the object the caller looks it up in, here an element of relationInfos.
	 */
	public static final String KEYP__BOOM_GETBOOMLIST__RELATIONINFOS_UID = "uid";

	/**
	 * Lookups match the key exactly, so keep the value spelled as it is here. Changing it to read
	 * "club" would stop the field from being found.
	 */
	public static final String KEYP__BOOM_GETBOOMLIST__CLOUBRELATION = "cloubRelation";
	public static final String KEYP__BOOM_GETBOOMLIST__CLOUBRELATION_CLUBID = "clubId";
	public static final String KEYP__BOOM_GETBOOMLIST__CLOUBRELATION_RELATION = "relation";
	public static final String KEYP__BOOM_GETBOOMLIST__CLOUBRELATION_UID = "uid";

	/**
	 * Every response block has its own error_code constant, and all of them hold "error_code". Any
	 * one of them reads the same top-level field.
	 */
	public static final String KEYP__BOOM_GETBOOMLIST__ERROR_CODE = "error_code";

	// 我抛爆炸盒子的列表数据
	public static final String KEYP__BOOM_GETMYBOOMLIST__ERROR_CODE = "error_code";
	/**
	 * This list holds the boxes the user sent. Its elements carry counts such as boomNum, openNum
	 * and sendNum directly, with no nested info object.
	 */
	public static final String KEYP__BOOM_GETMYBOOMLIST__LIST = "list";
	public static final String KEYP__BOOM_GETMYBOOMLIST__LIST___ADCONTENT = "adContent";
	public static final String KEYP__BOOM_GETMYBOOMLIST__LIST___AREATYPE = "areaType";
	public static final String KEYP__BOOM_GETMYBOOMLIST__LIST___BOOMID = "boomId";
	public static final String KEYP__BOOM_GETMYBOOMLIST__LIST___BOOMNUM = "boomNum";
	public static final String KEYP__BOOM_GETMYBOOMLIST__LIST___BOOMTIME = "boomTime";
	public static final String KEYP__BOOM_GETMYBOOMLIST__LIST___CTIME = "ctime";
	public static final String KEYP__BOOM_GETMYBOOMLIST__LIST___DIAMOND = "diamond";
	public static final String KEYP__BOOM_GETMYBOOMLIST__LIST___FINISHTIME = "finishTime";
	public static final String KEYP__BOOM_GETMYBOOMLIST__LIST___OPENNUM = "openNum";
	public static final String KEYP__BOOM_GETMYBOOMLIST__LIST___SENDNUM = "sendNum";
	public static final String KEYP__BOOM_GETMYBOOMLIST__LIST___SETINFO = "setInfo";
	public static final String KEYP__BOOM_GETMYBOOMLIST__LIST___STATUS = "status";
	public static final String KEYP__BOOM_GETMYBOOMLIST__LIST___UID = "uid";
	public static final String KEYP__BOOM_GETMYBOOMLIST__LIST____ = "";

	// 我交友关系爆炸盒子数据列表
	public static final String KEYP__BOOM_GETMYBOOMUSERLIST__ERROR_CODE = "error_code";
	public static final String KEYP__BOOM_GETMYBOOMUSERLIST__LIST = "list";
	public static final String KEYP__BOOM_GETMYBOOMUSERLIST__LIST_BOOMID = "boomId";
	public static final String KEYP__BOOM_GETMYBOOMUSERLIST__LIST_BOOMUID = "boomUid";
	public static final String KEYP__BOOM_GETMYBOOMUSERLIST__LIST_CTIME = "ctime";
	public static final String KEYP__BOOM_GETMYBOOMUSERLIST__LIST_DIAMOND = "diamond";
	public static final String KEYP__BOOM_GETMYBOOMUSERLIST__LIST_NEWFOCUS = "newFocus";
	public static final String KEYP__BOOM_GETMYBOOMUSERLIST__LIST_NEWGIFT = "newGift";
	public static final String KEYP__BOOM_GETMYBOOMUSERLIST__LIST_OPENTIME = "openTime";
	public static final String KEYP__BOOM_GETMYBOOMUSERLIST__LIST_ROLETYPE = "roleType";
	public static final String KEYP__BOOM_GETMYBOOMUSERLIST__LIST_STATUS = "status";
	public static final String KEYP__BOOM_GETMYBOOMUSERLIST__LIST_UID = "uid";
	public static final String KEYP__BOOM_GETMYBOOMUSERLIST__USERINFOS = "userInfos";

	// 不同爆炸盒子的统计数据
	public static final String KEYP__BOOM_STATCOUNT__ERROR_CODE = "error_code";
	public static final String KEYP__BOOM_STATCOUNT__DATA = "data";
	/**
	 * The get_ and post_ prefixes are part of each key. The four counts come as four separate
	 * fields of the data object.
	 */
	public static final String KEYP__BOOM_STATCOUNT__DATA_GET_BOOMCOUNT = "get_boomCount";
	public static final String KEYP__BOOM_STATCOUNT__DATA_GET_DIAMONDCOUNT = "get_diamondCount";
	public static final String KEYP__BOOM_STATCOUNT__DATA_POST_BOOMCOUNT = "post_boomCount";
	public static final String KEYP__BOOM_STATCOUNT__DATA_POST_DIAMONDCOUNT = "post_diamondCount";

	// 打开爆炸盒子事件
	public static final String KEYP__BOOM_OPENBOOM__ERROR_CODE = "error_code";
	/**
	 * Opening a box returns adContent at the top level, unlike the box lists, where it sits inside
	 * each element.
	 */
	public static final String KEYP__BOOM_OPENBOOM__ADCONTENT = "adContent";

	// //////////////////===新礼物 新粉丝===/////////////////////
	public static final String KEYP__BOOM_NEWFOCUS__ERROR_CODE = "error_code";
	public static final String KEYP__BOOM_NEWGIFT__ERROR_CODE = "error_code";

	// 爆炸盒子详情
	public static final String KEYP__BOOM_GETBOOMINFO__INFO_UID = "uid";
	public static final String KEYP__BOOM_GETBOOMINFO__INFO_STATUS = "status";
	/**
	 * Only "vip" is stored here. Per the name, the caller has to walk info -> setInfo -> filter
	 * before reading it.
	 */
	public static final String KEYP__BOOM_GETBOOMINFO__INFO_SETINFO_FILTER_VIP = "vip";
	public static final String KEYP__BOOM_GETBOOMINFO__INFO_SETINFO_OPID = "opId";

	// ///////////////////////////////// ===JOB/CLUB详情===
	public static final String KEYP__CLOUB_INFO__ERROR_CODE = "error_code";
	/**
	 * All CLOUB_INFO__CLUBINFO_ keys are read from the "clubInfo" object. The location and logo
	 * entries go one level deeper still.
	 */
	public static final String KEYP__CLOUB_INFO__CLUBINFO = "clubInfo";
	public static final String KEYP__CLOUB_INFO__CLUBINFO_ADMINUIDS = "adminUids";// 管理员id列表
	/**
	 * The key is the literal string "0", so it is looked up like any other name on a keyed object.
	 * It does not act as an index into a list.
	 */
	public static final String KEYP__CLOUB_INFO__CLUBINFO_ADMINUIDS_0 = "0";
	public static final String KEYP__CLOUB_INFO__CLUBINFO_ALBUMID = "albumId";
	public static final String KEYP__CLOUB_INFO__CLUBINFO_CLUBID = "clubId";// 机构的唯一标识
	public static final String KEYP__CLOUB_INFO__CLUBINFO_INTRO = "intro";// 简介
	public static final String KEYP__CLOUB_INFO__CLUBINFO_LOCATION = "location";// 机构所在的位置
	public static final String KEYP__CLOUB_INFO__CLUBINFO_LOCATION_ADDRESS = "address";// 地址
	public static final String KEYP__CLOUB_INFO__CLUBINFO_LOCATION_ALT = "alt";// 海拔

	/**
	 * JSON keys are case-sensitive. This value is all lowercase, unlike its camelCase neighbours,
	 * and must stay that way to match.
	 */
	public static final String KEYP__CLOUB_INFO__CLUBINFO_MYRELATION = "myrelation";// 当前用户与该机构的关系
	public static final String KEYP__CLOUB_INFO__CLUBINFO_DRAFTINFO = "draftInfo";
	public static final String KEYP__CLOUB_INFO__CLUBINFO_EXTINFO = "extInfo";
	public static final String KEYP__CLOUB_INFO__CLUBINFO_LOCATION_GEOHASH = "geohash";
	public static final String KEYP__CLOUB_INFO__CLUBINFO_LOCATION_LAT = "lat";// 纬度
	public static final String KEYP__CLOUB_INFO__CLUBINFO_LOCATION_LON = "lon";// 经度
	public static final String KEYP__CLOUB_INFO__CLUBINFO_LOGO = "logo";
	public static final String KEYP__CLOUB_INFO__CLUBINFO_LOGO_SRC = "src";
	/**
	 * Logos use the key "thumb", while chat image uploads use "thumbnail". Do not swap them
	 * between responses.
	 */
	public static final String KEYP__CLOUB_INFO__CLUBINFO_LOGO_THUMB = "thumb";// 缩略图地址
	public static final String KEYP__CLOUB_INFO__CLUBINFO_LOGOPID = "logoPid";// logo标识
	public static final String KEYP__CLOUB_INFO__CLUBINFO_MEMBERNUM = "memberNum";
	public static final String KEYP__CLOUB_INFO__CLUBINFO_NAME = "name";// 机构的名称
	public static final String KEYP__CLOUB_INFO__CLUBINFO_PROBS = "probs";
	public static final String KEYP__CLOUB_INFO__CLUBINFO_PROBS_BAOBEIUIDS = "baobeiUids";
	/**
	 * The key is the string "0", read by name from the object under "baobeiUids". The same applies
	 * to the "mingxingUids" entry below.
	 */
	public static final String KEYP__CLOUB_INFO__CLUBINFO_PROBS_BAOBEIUIDS_0 = "0";
	public static final String KEYP__CLOUB_INFO__CLUBINFO_PROBS_HIDETIANSHI = "hideTianshi";
	public static final String KEYP__CLOUB_INFO__CLUBINFO_PROBS_MINGXINGUIDS = "mingxingUids";
	public static final String KEYP__CLOUB_INFO__CLUBINFO_PROBS_MINGXINGUIDS_0 = "0";
	public static final String KEYP__CLOUB_INFO__CLUBINFO_PROBS_OID = "oid";
	public static final String KEYP__CLOUB_INFO__CLUBINFO_PROBS_OPENTIME = "openTime";
	public static final String KEYP__CLOUB_INFO__CLUBINFO_PROBS_TEL = "tel";
	public static final String KEYP__CLOUB_INFO__CLUBINFO_SCORE = "score";// 分数

	public static final String KEYP__CLOUB_INFO__CLUBINFO_STARGOOD = "starGood";// 好评
	public static final String KEYP__CLOUB_INFO__CLUBINFO_STARBAD = "starBad";// 差评

	public static final String KEYP__CLOUB_INFO__CLUBINFO_STARSOSO = "starSoso";// 中评

	public static final String KEYP__CLOUB_INFO__CLUBINFO_CREATEUID = "createUid";
	public static final String KEYP__CLOUB_INFO__CLUBINFO_CTIME = "ctime";// 创建时间
	public static final String KEYP__CLOUB_INFO__CLUBINFO_PRIVACY = "privacy";// 隐私
	public static final String KEYP__CLOUB_INFO__CLUBINFO_SPECIAL = "special";
	public static final String KEYP__CLOUB_INFO__CLUBINFO_STATUS = "status";// 认证状态

	public static final String KEYP__CLUB_INFO__ERROR_CODE = "error_code";
	/**
	 * These leaf names sit under "info", while the CLOUB_INFO block above reads them under
	 * "clubInfo". Use the set that matches the response being parsed, since the parent key
	 * differs.
	 */
	public static final String KEYP__CLUB_INFO__ERROR_CODE_INFO = "info";

	public static final String KEYP__CLUB_INFO__ERROR_CODE_INFO_ADMINUIDS = "adminUids";
	public static final String KEYP__CLUB_INFO__ERROR_CODE_INFO_ALBUMID = "albumId";
	public static final String KEYP__CLUB_INFO__ERROR_CODE_INFO_CLUBID = "clubId";
	public static final String KEYP__CLUB_INFO__ERROR_CODE_INFO_CLUBTYPE = "clubType";
	public static final String KEYP__CLUB_INFO__ERROR_CODE_INFO_CREATEUID = "createUid";
	public static final String KEYP__CLUB_INFO__ERROR_CODE_INFO_CREATOR = "creator";
	public static final String KEYP__CLUB_INFO__ERROR_CODE_INFO_CTIME = "ctime";
	public static final String KEYP__CLUB_INFO__ERROR_CODE_INFO_DRAFTINFO = "draftInfo";
	public static final String KEYP__CLUB_INFO__ERROR_CODE_INFO_INTRO = "intro";
	public static final String KEYP__CLUB_INFO__ERROR_CODE_INFO_LOCATION = "location";
	public static final String KEYP__CLUB_INFO__ERROR_CODE_INFO_LOGO = "logo";
	public static final String KEYP__CLUB_INFO__ERROR_CODE_INFO_MEMBERNUM = "memberNum";
	public static final String KEYP__CLUB_INFO__ERROR_CODE_INFO_MYRELATION = "myrelation";

	// CREATE
	public static final String KEYP__CLOUB_CREATE__ERROR_CODE = "error_code";
	/**
	 * Create responses carry clubId at the top level, not inside a clubInfo object.
	 */
	public static final String KEYP__CLOUB_CREATE__CLUBID = "clubId";// 机构的唯一标识

	// JoinResponse
	public static final String KEYP__CLOUB_JOINRESPONSE__ERROR_CODE = "error_code";

	// RemoveRoleType
	public static final String KEYP__CLOUB_REMOVE_ROLETYPE__ERROR_CODE = "error_code";

	// FEEDLIST
	public static final String KEYP__CLOUB_FEEDLIST__ERROR_CODE = "error_code";
	public static final String KEYP__CLOUB_FEEDLIST__LIST = "list";
	public static final String KEYP__CLOUB_FEEDLIST__LIST_FID = "fid";
	public static final String KEYP__CLOUB_FEEDLIST__LIST_CTIME = "ctime";
	public static final String KEYP__CLOUB_FEEDLIST__LIST_CONTENT = "content";
	public static final String KEYP__CLOUB_FEEDLIST__LIST_UINFO = "uinfo";

	public static final String KEYP__CLOUB_FEEDLIST__LIST_CNUM = "cnum";
	/**
	 * The capital T is part of the key, so "cType" and "ctype" are different fields. The same goes
	 * for "fUid" in the relation list.
	 */
	public static final String KEYP__CLOUB_FEEDLIST__LIST_CTYPE = "cType";

	public static final String KEYP__CLOUB_FEEDLIST__LIST_OBJID = "objId";
	public static final String KEYP__CLOUB_FEEDLIST__LIST_OBJTYPE = "objType";

	public static final String KEYP__CLOUB_FEEDLIST__LIST_PICS = "pics";
	public static final String KEYP__CLOUB_FEEDLIST__LIST_PICS_PID = "pid";

	public static final String KEYP__CLOUB_FEEDLIST__LIST_PICS_SRC = "src";
	public static final String KEYP__CLOUB_FEEDLIST__LIST_PICS_THUMB = "thumb";
	public static final String KEYP__CLOUB_FEEDLIST__LIST_TITLE = "title";
	public static final String KEYP__CLOUB_FEEDLIST__LIST_URL = "url";
	/**
	 * Per the name, "total" is read from within the feed list path, not next to error_code.
	 */
	public static final String KEYP__CLOUB_FEEDLIST__LIST_TOTAL = "total";

	// FEED
	public static final String KEYP__CLOUB_FEED__ERROR_CODE = "error_code";

	// FEEDDEL
	public static final String KEYP__CLOUB_FEEDDEL__ERROR_CODE = "error_code";

	// ApplyJoin
	public static final String KEYP__CLOUB_APPLYJOIN__ERROR_CODE = "error_code";

	// INVITEJOIN
	public static final String KEYP__CLOUB_INVITEJOIN__ERROR_CODE = "error_code";

	// SET
	public static final String KEYP__CLOUB_SET__ERROR_CODE = "error_code";

	// FOCUS
	public static final String KEYP__CLUB_FOCUS__ERROR_CODE = "error_code";

	// 聊天列表
	public static final String KEYP__CHAT_GROUPCHATLIST__LIST = "list";
	public static final String KEYP__CHAT_GROUPCHATLIST__ERROR_CODE = "error_code";

	public static final String KEYP__CHAT_GROUPCHATLIST__LIST_MID = "mid";

	public static final String KEYP__CHAT_GROUPCHATLIST__LIST_STATUS = "status";
	public static final String KEYP__CHAT_GROUPCHATLIST__LIST_GID = "gid";

	public static final String KEYP__CHAT_GROUPCHATLIST__LIST_CTIME = "ctime";
	public static final String KEYP__CHAT_GROUPCHATLIST__LIST_SUID = "suid";
	public static final String KEYP__CHAT_GROUPCHATLIST__LIST_MSGTYPE = "msgType";
	public static final String KEYP__CHAT_GROUPCHATLIST__LIST_CONTENT = "content";

	public static final String KEYP__CHAT_P2PCHATLIST__ERROR_CODE = "error_code";
	public static final String KEYP__CHAT_P2PCHATLIST__LIST = "list";
	public static final String KEYP__CHAT_P2PCHATLIST__LIST_MID = "mid";

	public static final String KEYP__CHAT_P2PCHATLIST__LIST_STATUS = "status";

	public static final String KEYP__CHAT_P2PCHATLIST__LIST_GID = "gid";
	public static final String KEYP__CHAT_P2PCHATLIST__LIST_CTIME = "ctime";

	public static final String KEYP__CHAT_P2PCHATLIST__LIST_SUID = "suid";
	public static final String KEYP__CHAT_P2PCHATLIST__LIST_MSGTYPE = "msgType";

	public static final String KEYP__CHAT_P2PCHATLIST__LIST_CONTENT = "content";

	public static final String KEYP__CHAT_P2PCHATSTATUS__ERROR_CODE = "error_code";
	public static final String KEYP__CHAT_P2PCHATSTATUS__LIST = "list";
	public static final String KEYP__CHAT_P2PCHATSTATUS__LIST_MID = "mid";
	public static final String KEYP__CHAT_P2PCHATSTATUS__LIST_STATUS = "status";

	public static final String KEYP__CHAT_CHATLIST__ERROR_CODE = "error_code";
	public static final String KEYP__CHAT_CHATLIST__LIST = "list";
	public static final String KEYP__CHAT_CHATLIST__LIST_MID = "mid";

	public static final String KEYP__CHAT_CHATLIST__LIST_STATUS = "status";
	public static final String KEYP__CHAT_CHATLIST__LIST_GID = "gid";
	public static final String KEYP__CHAT_CHATLIST__LIST_CTIME = "ctime";

	public static final String KEYP__CHAT_CHATLIST__LIST_SUID = "suid";
	public static final String KEYP__CHAT_CHATLIST__LIST_MSGTYPE = "msgType";

	public static final String KEYP__CHAT_CHATLIST__LIST_CONTENT = "content";

	public static final String KEYP__CHAT_FORBIDCHECK__ERROR_CODE = "error_code";
	/**
	 * This block is the only one here that also defines an error_msg key beside error_code.
	 */
	public static final String KEYP__CHAT_FORBIDCHECK__ERROR_MSG = "error_msg";
	public static final String KEYP__CHAT_FORBIDCHECK__WW = "ww";
	public static final String KEYP__CHAT_FORBIDCHECK__WW_0 = "0";

	// 聊天-发送消息
	public static final String KEYP__CHAT_P2PCHAT__ERROR_CODE = "error_code";
	/**
	 * The p2p send response returns the message id at the top level as "mid".
	 */
	public static final String KEYP__CHAT_P2PCHAT__MID = "mid";

	// 聊天-上传图片
	public static final String KEYP__CHAT_UPLOADIMG__ERROR_CODE = "error_code";
	public static final String KEYP__CHAT_UPLOADIMG__IMGINFO = "imgInfo";
	public static final String KEYP__CHAT_UPLOADIMG__IMGINFO_IMGEXT = "imgExt";
	public static final String KEYP__CHAT_UPLOADIMG__IMGINFO_SIGN = "sign";
	public static final String KEYP__CHAT_UPLOADIMG__IMGINFO_SRC = "src";
	public static final String KEYP__CHAT_UPLOADIMG__IMGINFO_THUMBNAIL = "thumbnail";

	// 聊天-上传语音
	public static final String KEYP__CHAT_UPLOADAUDIO__ERROR_CODE = "error_code";
	public static final String KEYP__CHAT_UPLOADAUDIO__AUDIOINFO = "audioInfo";
	public static final String KEYP__CHAT_UPLOADAUDIO__AUDIOINFO_AUDIOEXT = "audioExt";
	public static final String KEYP__CHAT_UPLOADAUDIO__AUDIOINFO_SIGN = "sign";
	public static final String KEYP__CHAT_UPLOADAUDIO__AUDIOINFO_SRC = "src";

	// 聊天-上传视频
	public static final String KEYP__CHAT_UPLOADVIDEO__ERROR_CODE = "error_code";
	public static final String KEYP__CHAT_UPLOADVIDEO__VIDEOINFO = "videoInfo";
	public static final String KEYP__CHAT_UPLOADVIDEO__VIDEOINFO_IMGINFO = "imgInfo";
	public static final String KEYP__CHAT_UPLOADVIDEO__VIDEOINFO_IMGINFO_IMGEXT = "imgExt";
	/**
	 * This thumbnail belongs to the nested imgInfo inside videoInfo, not to videoInfo itself.
	 * Reading it from videoInfo would miss it.
	 */
	public static final String KEYP__CHAT_UPLOADVIDEO__VIDEOINFO_IMGINFO_THUMBNAIL = "thumbnail";
	public static final String KEYP__CHAT_UPLOADVIDEO__VIDEOINFO_SIGN = "sign";
	public static final String KEYP__CHAT_UPLOADVIDEO__VIDEOINFO_SRC = "src";
	public static final String KEYP__CHAT_UPLOADVIDEO__VIDEOINFO_VIDEOEXT = "videoExt";

	// 聊天-未读列表
	public static final String KEYP__CHAT_UNREADLIST__ERROR_CODE = "error_code";
	public static final String KEYP__CHAT_UNREADLIST__UNREAD = "unread";
	public static final String KEYP__CHAT_UNREADLIST__UNREAD_TOTAL = "total";
	/**
	 * This "list" is nested inside the "unread" object, so it is not the top-level list that the
	 * chat list responses use.
	 */
	public static final String KEYP__CHAT_UNREADLIST__UNREAD_LIST = "list";

	public static final String KEYP__CHAT_UNREADLIST__UNREAD_LIST_SUID = "suid";
	public static final String KEYP__CHAT_UNREADLIST__UNREAD_LIST_MID = "mid";
	public static final String KEYP__CHAT_UNREADLIST__UNREAD_LIST_CONTENT = "content";
	public static final String KEYP__CHAT_UNREADLIST__UNREAD_LIST_GID = "gid";
	public static final String KEYP__CHAT_UNREADLIST__UNREAD_LIST_STATUS = "status";
	public static final String KEYP__CHAT_UNREADLIST__UNREAD_LIST_MSGTYPE = "msgType";

	public static final String KEYP__CHAT_UNREADLIST__UNREAD_LIST_CTIME = "ctime";

	public static final String KEYP__CHAT_UNREADLIST__UNREAD_LIST_STAGE = "stage";
	/**
	 * "total2" is its own field beside "total" in the same unread object, and the two are read
	 * separately.
	 */
	public static final String KEYP__CHAT_UNREADLIST__UNREAD_TOTAL2 = "total2";

	/**
	 * This key is read from each element of the unread list, just like suid and mid above.
	 */
	public static final String KEYP__CHAT_UNREADLIST__UNREAD_LIST_TARGETID = "targetId";

}
