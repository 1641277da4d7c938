package tv.vellator.heiba.protocol.messageproxy;

/**
 * 
 * 与后端交互的JSON消息
 *           
 */
public class DHMessage {
	/**
	 * Each name reads KEYP__<request>__<path to the key>. The double underscore ends the request
	 * part, and single underscores step down one level of nesting. For example,
	 * KEYP__MASTER_LIST__LIST_MID is the "mid" field inside each element of the "list" value in
	 * the master-list response. The string holds only the last key, so any parent objects must be
	 * fetched first with their own constants.
	 */
	public static final String KEYP__MASTER_APPLY__ERROR_CODE = "error_code";

	/**
	 * Many requests read the same "error_code" key, but each has its own constant. Changing one
	 * request's constant only changes the lookup for that request and leaves the others alone.
	 */
	public static final String KEYP__MASTER_LIST__ERROR_CODE = "error_code";
	public static final String KEYP__MASTER_LIST__TOTAL = "total";
	/**
	 * "list" is the container key. Constants with the LIST_ prefix are read from each element of
	 * it, not from the top-level object.
	 */
	public static final String KEYP__MASTER_LIST__LIST = "list";
	public static final String KEYP__MASTER_LIST__LIST_MID = "mid";
	public static final String KEYP__MASTER_LIST__LIST_CTIME = "ctime";
	public static final String KEYP__MASTER_LIST__LIST_MTIME = "mtime";
	public static final String KEYP__MASTER_LIST__LIST_TOPTIME = "topTime";
	public static final String KEYP__MASTER_LIST__LIST_APPLYTIME = "applyTime";
	public static final String KEYP__MASTER_LIST__LIST_TOPORDER = "topOrder";
	public static final String KEYP__MASTER_LIST__LIST_MASTERUID = "masterUid";

	public static final String KEYP__MASTER_LIST__LIST_DIAMONDS = "diamonds";
	public static final String KEYP__MASTER_LIST__LIST_UID = "uid";

	public static final String KEYP__MASTER_SORT__ERROR_CODE = "error_code";

	public static final String KEYP__MASTER_DISCONNECT__ERROR_CODE = "error_code";

	public static final String KEYP__MASTER_APPLY_RESPONSE__ERROR_CODE = "error_code";

	public static final String KEYP__MASTER_APPLY_INFO__INFO = "info";
	public static final String KEYP__MASTER_APPLY_INFO__INFO_MID = "mid";
	public static final String KEYP__MASTER_APPLY_INFO__INFO_MASTERUID = "masterUid";
	public static final String KEYP__MASTER_APPLY_INFO__INFO_STATUS = "status";
	public static final String KEYP__MASTER_APPLY_INFO__INFO_DIAMONDS = "diamonds";
	public static final String KEYP__MASTER_APPLY_INFO__INFO_CTIME = "ctime";
	public static final String KEYP__MASTER_APPLY_INFO__INFO_RESPONSETIME = "responseTime";
	public static final String KEYP__MASTER_APPLY_INFO__INFO_TOTALDIAMONDS = "totalDiamonds";
	public static final String KEYP__MASTER_APPLY_INFO__INFO_QUITTIME = "quitTime";
	public static final String KEYP__MASTER_APPLY_INFO__INFO_UID = "uid";

	public static final String KEYP__MASTER_APPRENTICES_LIST__ERROR_CODE = "error_code";
	public static final String KEYP__MASTER_APPRENTICES_LIST__TOTAL = "total";
	public static final String KEYP__MASTER_APPRENTICES_LIST__LIST = "list";
	public static final String KEYP__MASTER_APPRENTICES_LIST__LIST_MID = "mid";
	public static final String KEYP__MASTER_APPRENTICES_LIST__LIST_CTIME = "ctime";
	public static final String KEYP__MASTER_APPRENTICES_LIST__LIST_MTIME = "mtime";
	public static final String KEYP__MASTER_APPRENTICES_LIST__LIST_TOPTIME = "topTime";
	public static final String KEYP__MASTER_APPRENTICES_LIST__LIST_APPLYTIME = "applyTime";
	public static final String KEYP__MASTER_APPRENTICES_LIST__LIST_TOPORDER = "topOrder";
	public static final String KEYP__MASTER_APPRENTICES_LIST__LIST_MASTERUID = "masterUid";

	public static final String KEYP__MASTER_APPRENTICES_LIST__LIST_DIAMONDS = "diamonds";
	public static final String KEYP__MASTER_APPRENTICES_LIST__LIST_UID = "uid";

	/**
	 * The key itself starts with an underscore. That is why three underscores follow MASTER_GIFTS:
	 * two mark the end of the request name and one belongs to the key "_cost".
	 */
	public static final String KEYP__MASTER_GIFTS___COST = "_cost";

	public static final String KEYP__MASTER_GIFTS__ERROR_CODE = "error_code";
	public static final String KEYP__MASTER_GIFTS__LIST = "list";
	public static final String KEYP__MASTER_GIFTS__LIST_GIFTID = "giftId";
	/**
	 * JSON keys are case-sensitive, so values with mixed case such as "gType" and "iconGif" must
	 * keep that exact spelling or the lookup finds nothing.
	 */
	public static final String KEYP__MASTER_GIFTS__LIST_GTYPE = "gType";
	public static final String KEYP__MASTER_GIFTS__LIST_NAME = "name";
	public static final String KEYP__MASTER_GIFTS__LIST_DIAMOND = "diamond";
	public static final String KEYP__MASTER_GIFTS__LIST_ICON = "icon";
	public static final String KEYP__MASTER_GIFTS__LIST_ICONGIF = "iconGif";
	public static final String KEYP__MASTER_GIFTS__LIST_ONLINE = "online";
	public static final String KEYP__MASTER_GIFTS__LIST_SORTORDER = "sortOrder";
	public static final String KEYP__MASTER_GIFTS__LIST_CTIME = "ctime";

	public static final String KEYP__REDPACKAGE_CREATE__ERROR_CODE = "error_code";

	public static final String KEYP__REDPACKAGE_OPEN__ERROR_CODE = "error_code";

	public static final String KEYP__REDPACKAGE_INFO__ERROR_CODE = "error_code";
	public static final String KEYP__REDPACKAGE_INFO__INFO = "info";
	public static final String KEYP__REDPACKAGE_INFO__INFO_RPID = "rpId";
	public static final String KEYP__REDPACKAGE_INFO__INFO_UID = "uid";
	public static final String KEYP__REDPACKAGE_INFO__INFO_TITLE = "title";
	public static final String KEYP__REDPACKAGE_INFO__INFO_STATUS = "status";
	public static final String KEYP__REDPACKAGE_INFO__INFO_RPTYPE = "rpType";
	public static final String KEYP__REDPACKAGE_INFO__INFO_MONEYTYPE = "moneyType";
	public static final String KEYP__REDPACKAGE_INFO__INFO_MONEYNUM = "moneyNum";
	public static final String KEYP__REDPACKAGE_INFO__INFO_MAXNUM = "maxNum";
	public static final String KEYP__REDPACKAGE_INFO__INFO_OPENTOTAL = "openTotal";
	public static final String KEYP__REDPACKAGE_INFO__INFO_OPENMONEYTOTAL = "openMoneyTotal";
	public static final String KEYP__REDPACKAGE_INFO__INFO_FINISHTIME = "finishTime";
	public static final String KEYP__REDPACKAGE_INFO__INFO_TARGETID = "targetId";
	public static final String KEYP__REDPACKAGE_INFO__INFO_CTIME = "ctime";
	public static final String KEYP__REDPACKAGE_INFO__INFO_OPENRELATION = "openRelation";
	public static final String KEYP__REDPACKAGE_INFO__INFO_MYOPENINFO = "myOpenInfo";

	public static final String KEYP__REDPACKAGE_OPENLIST__ERROR_CODE = "error_code";
	public static final String KEYP__REDPACKAGE_OPENLIST__USERLIST = "userList";
	public static final String KEYP__REDPACKAGE_OPENLIST__USERTOTAL = "userTotal";
	public static final String KEYP__REDPACKAGE_OPENLIST__LIST = "list";
	public static final String KEYP__REDPACKAGE_OPENLIST__LIST_RPID = "rpId";
	/**
	 * "ruid" and "uid" are separate keys in the same list element. Both are read independently, so
	 * swapping their values would silently mix up the two ids.
	 */
	public static final String KEYP__REDPACKAGE_OPENLIST__LIST_RUID = "ruid";
	public static final String KEYP__REDPACKAGE_OPENLIST__LIST_UID = "uid";
	public static final String KEYP__REDPACKAGE_OPENLIST__LIST_MONEY = "money";
	public static final String KEYP__REDPACKAGE_OPENLIST__LIST_MSG = "msg";
	public static final String KEYP__REDPACKAGE_OPENLIST__LIST_GOOD = "good";
	public static final String KEYP__REDPACKAGE_OPENLIST__LIST_STATUS = "status";
	public static final String KEYP__REDPACKAGE_OPENLIST__LIST_OPENTIME = "openTime";

	public static final String KEYP__REDPACKAGE_MYREDLIST__ERROR_CODE = "error_code";
	public static final String KEYP__REDPACKAGE_MYREDLIST__COUNT = "count";
	/**
	 * This "total" sits inside the "count" object. It is a different lookup from a top-level
	 * "total" even though the string is the same.
	 */
	public static final String KEYP__REDPACKAGE_MYREDLIST__COUNT_TOTAL = "total";
	public static final String KEYP__REDPACKAGE_MYREDLIST__COUNT_MONEY = "money";
	public static final String KEYP__REDPACKAGE_MYREDLIST__LIST = "list";
	public static final String KEYP__REDPACKAGE_MYREDLIST__LIST_RPID = "rpId";
	public static final String KEYP__REDPACKAGE_MYREDLIST__LIST_UID = "uid";
	public static final String KEYP__REDPACKAGE_MYREDLIST__LIST_TITLE = "title";
	public static final String KEYP__REDPACKAGE_MYREDLIST__LIST_STATUS = "status";
	public static final String KEYP__REDPACKAGE_MYREDLIST__LIST_RPTYPE = "rpType";
	public static final String KEYP__REDPACKAGE_MYREDLIST__LIST_MONEYTYPE = "moneyType";
	public static final String KEYP__REDPACKAGE_MYREDLIST__LIST_MONEYNUM = "moneyNum";
	public static final String KEYP__REDPACKAGE_MYREDLIST__LIST_MAXNUM = "maxNum";
	public static final String KEYP__REDPACKAGE_MYREDLIST__LIST_OPENTOTAL = "openTotal";
	public static final String KEYP__REDPACKAGE_MYREDLIST__LIST_OPENMONEYTOTAL = "openMoneyTotal";
	public static final String KEYP__REDPACKAGE_MYREDLIST__LIST_FINISHTIME = "finishTime";
	public static final String KEYP__REDPACKAGE_MYREDLIST__LIST_TARGETID = "targetId";
	public static final String KEYP__REDPACKAGE_MYREDLIST__LIST_CTIME = "ctime";
	public static final String KEYP__REDPACKAGE_MYREDLIST__LIST_EXTINFO = "extInfo";

	public static final String KEYP__REDPACKAGE_MYOPENLIST__ERROR_CODE = "error_code";
	public static final String KEYP__REDPACKAGE_MYOPENLIST__COUNT = "count";
	public static final String KEYP__REDPACKAGE_MYOPENLIST__COUNT_TOTAL = "total";
	public static final String KEYP__REDPACKAGE_MYOPENLIST__COUNT_MONEY = "money";
	public static final String KEYP__REDPACKAGE_MYOPENLIST__COUNT_GOOD = "good";
	public static final String KEYP__REDPACKAGE_MYOPENLIST__LIST = "list";
	public static final String KEYP__REDPACKAGE_MYOPENLIST__LIST_RPID = "rpId";
	public static final String KEYP__REDPACKAGE_MYOPENLIST__LIST_UID = "uid";
	public static final String KEYP__REDPACKAGE_MYOPENLIST__LIST_RUID = "ruid";
	public static final String KEYP__REDPACKAGE_MYOPENLIST__LIST_STATUS = "status";
	public static final String KEYP__REDPACKAGE_MYOPENLIST__LIST_MONEY = "money";
	public static final String KEYP__REDPACKAGE_MYOPENLIST__LIST_OPENTIME = "openTime";
	public static final String KEYP__REDPACKAGE_MYOPENLIST__LIST_GOOD = "good";
	public static final String KEYP__REDPACKAGE_MYOPENLIST__LIST_MSG = "msg";
	public static final String KEYP__REDPACKAGE_MYOPENLIST__LIST_CTIME = "ctime";
	public static final String KEYP__REDPACKAGE_MYOPENLIST__LIST_RPINFO = "rpInfo";
	public static final String KEYP__REDPACKAGE_MYOPENLIST__LIST_USERINFO = "userInfo";

	public static final String KEYP__REDPACKAGE_COMMENT__ERROR_CODE = "error_code";

	public static final String KEYP__REDPACKAGE_RESEND__ERROR_CODE = "error_code";

	public static final String KEYP__SETTINGS_GETTAGSETTINGS__ERROR_CODE = "error_code";
	public static final String KEYP__SETTINGS_GETTAGSETTINGS__DATA = "data";
	/**
	 * The key "date_ts" contains an underscore, so the name alone cannot tell key text apart from
	 * nesting. DATA_DATE_TS_CHA means "cha" inside "date_ts" inside "data", not a key "ts_cha"
	 * under "date".
	 */
	public static final String KEYP__SETTINGS_GETTAGSETTINGS__DATA_DATE_TS = "date_ts";
	/**
	 * "cha", "hao" and "zhong" appear under "date_ts", "activity" and "date_yh" alike. The correct
	 * parent object has to be selected before reading them, because the leaf strings alone are
	 * identical.
	 */
	public static final String KEYP__SETTINGS_GETTAGSETTINGS__DATA_DATE_TS_CHA = "cha";
	public static final String KEYP__SETTINGS_GETTAGSETTINGS__DATA_DATE_TS_HAO = "hao";
	public static final String KEYP__SETTINGS_GETTAGSETTINGS__DATA_DATE_TS_ZHONG = "zhong";
	public static final String KEYP__SETTINGS_GETTAGSETTINGS__DATA_ADDGROUP = "addGroup";
	public static final String KEYP__SETTINGS_GETTAGSETTINGS__DATA_ACTIVITY = "activity";
	public static final String KEYP__SETTINGS_GETTAGSETTINGS__DATA_ACTIVITY_CHA = "cha";
	public static final String KEYP__SETTINGS_GETTAGSETTINGS__DATA_ACTIVITY_HAO = "hao";
	public static final String KEYP__SETTINGS_GETTAGSETTINGS__DATA_ACTIVITY_ZHONG = "zhong";
	public static final String KEYP__SETTINGS_GETTAGSETTINGS__DATA_DATE_YH = "date_yh";
	public static final String KEYP__SETTINGS_GETTAGSETTINGS__DATA_DATE_YH_CHA = "cha";
	public static final String KEYP__SETTINGS_GETTAGSETTINGS__DATA_DATE_YH_HAO = "hao";
	public static final String KEYP__SETTINGS_GETTAGSETTINGS__DATA_DATE_YH_ZHONG = "zhong";
	/**
	 * Only the "date_yh" group has the extra "auto" key. The other two groups define just the
	 * three shared keys.
	 */
	public static final String KEYP__SETTINGS_GETTAGSETTINGS__DATA_DATE_YH_AUTO = "auto";

	public static final String KEYP__SETTINGS_GETPIAZZASETTINGS__ERROR_CODE = "error_code";
	public static final String KEYP__SETTINGS_GETPIAZZASETTINGS__DATA = "data";
	/**
	 * "articleShowTags" holds the elements that the NAME and TID constants are read from. Each
	 * element is expected to carry both "name" and "tid".
	 */
	public static final String KEYP__SETTINGS_GETPIAZZASETTINGS__DATA_ARTICLESHOWTAGS = "articleShowTags";
	public static final String KEYP__SETTINGS_GETPIAZZASETTINGS__DATA_ARTICLESHOWTAGS_NAME = "name";
	public static final String KEYP__SETTINGS_GETPIAZZASETTINGS__DATA_ARTICLESHOWTAGS_TID = "tid";

	public static final String KEYP__PHOTO_UPLOAD__ERROR_CODE = "error_code";
	/**
	 * A successful upload is read for "albumId" and "pid" at the top level, next to "error_code",
	 * not inside a nested object.
	 */
	public static final String KEYP__PHOTO_UPLOAD__ALBUMID = "albumId";
	public static final String KEYP__PHOTO_UPLOAD__PID = "pid";

	public static final String KEYP__PHOTO_LOGO_DEL__ERROR_CODE = "error_code";

	public static final String KEYP__PHOTO_LOGO_ADD__PID = "pid";
	public static final String KEYP__PHOTO_LOGO_ADD__ALBUMID = "albumId";
	/**
	 * "detail" is an object of its own. The DETAIL_ keys below, including a second "pid", are read
	 * from it, while the outer "pid" and "albumId" stay at the top level.
	 */
	public static final String KEYP__PHOTO_LOGO_ADD__DETAIL = "detail";
	public static final String KEYP__PHOTO_LOGO_ADD__DETAIL_TITLE = "title";
	public static final String KEYP__PHOTO_LOGO_ADD__DETAIL_PID = "pid";
	public static final String KEYP__PHOTO_LOGO_ADD__DETAIL_SRC = "src";
	public static final String KEYP__PHOTO_LOGO_ADD__DETAIL_THUMB = "thumb";
	public static final String KEYP__PHOTO_LOGO_ADD__DETAIL_STATUS = "status";
	public static final String KEYP__PHOTO_LOGO_ADD__DETAIL_IMGINFO = "imgInfo";

	public static final String KEYP__PHOTO_LOGO_LIST__ERROR_CODE = "error_code";
	public static final String KEYP__PHOTO_LOGO_LIST__LIST = "list";
	public static final String KEYP__PHOTO_LOGO_LIST__LIST_PID = "pid";
	public static final String KEYP__PHOTO_LOGO_LIST__LIST_ALBUMID = "albumId";
	public static final String KEYP__PHOTO_LOGO_LIST__LIST_UID = "uid";
	public static final String KEYP__PHOTO_LOGO_LIST__LIST_TITLE = "title";

	public static final String KEYP__PHOTO_LOGO_LIST__LIST_SRC = "src";
	public static final String KEYP__PHOTO_LOGO_LIST__LIST_THUMB = "thumb";
	public static final String KEYP__PHOTO_LOGO_LIST__LIST_EXIF = "exif";
	public static final String KEYP__PHOTO_LOGO_LIST__LIST_SORTORDER = "sortOrder";
	public static final String KEYP__PHOTO_LOGO_LIST__LIST_CTIME = "ctime";
	public static final String KEYP__PHOTO_LOGO_LIST__LIST_MTIME = "mtime";

	public static final String KEYP__PHOTO_LOGO_SORT__ERROR_CODE = "error_code";

	public static final String KEYP__MSG_SYSMSG_LIST__ERROR_CODE = "error_code";
	public static final String KEYP__MSG_SYSMSG_LIST__TOTAL = "total";
	public static final String KEYP__MSG_SYSMSG_LIST__LIST = "list";
	public static final String KEYP__MSG_SYSMSG_LIST__LIST_CONTENT = "content";
	public static final String KEYP__MSG_SYSMSG_LIST__LIST_TITLE = "title";
	public static final String KEYP__MSG_SYSMSG_LIST__LIST_SMID = "smid";
	public static final String KEYP__MSG_SYSMSG_LIST__LIST_UID = "uid";
	public static final String KEYP__MSG_SYSMSG_LIST__LIST_MODID = "modid";
	public static final String KEYP__MSG_SYSMSG_LIST__LIST_TYPE = "type";
	public static final String KEYP__MSG_SYSMSG_LIST__LIST_TARGETID = "targetId";
	public static final String KEYP__MSG_SYSMSG_LIST__LIST_PARAMS = "params";
	public static final String KEYP__MSG_SYSMSG_LIST__LIST_EXTRAID = "extraId";
	public static final String KEYP__MSG_SYSMSG_LIST__LIST_RESULTSTATUS = "resultStatus";
	public static final String KEYP__MSG_SYSMSG_LIST__LIST_CTIME = "ctime";

	public static final String KEYP__MSG_SYSMSG_UNREAD_NUM__ERROR_CODE = "error_code";
	public static final String KEYP__MSG_SYSMSG_UNREAD_NUM__MODNUMS = "modNums";
	/**
	 * "key" is read from inside "modNums", while "num" below has no MODNUMS_ prefix. Going by the
	 * naming rule, it is read beside "modNums" rather than inside it.
	 */
	public static final String KEYP__MSG_SYSMSG_UNREAD_NUM__MODNUMS_KEY = "key";

	public static final String KEYP__MSG_SYSMSG_UNREAD_NUM__NUM = "num";

	public static final String KEYP__MSG_SYSMSG_UNREAD_CLEAR__ERROR_CODE = "error_code";

	public static final String KEYP__MSG_UNREAD__ERROR_CODE = "error_code";
	public static final String KEYP__MSG_UNREAD__UNREAD = "unread";
	/**
	 * "object" is nested under "unread". It holds its own "unread" key, so the same string is read
	 * at two different depths.
	 */
	public static final String KEYP__MSG_UNREAD__UNREAD_OBJECT = "object";

	public static final String KEYP__MSG_UNREAD__UNREAD_OBJECT_MODID = "modid";
	/**
	 * This inner "unread" is the one inside "object". Reading it from the outer level would return
	 * the wrapper, not this value.
	 */
	public static final String KEYP__MSG_UNREAD__UNREAD_OBJECT_UNREAD = "unread";

	public static final String KEYP__MSG_PUSH_CLEAR__ERROR_CODE = "error_code";

	public static final String KEYP__MSG_UNREAD_CLEAR__ERROR_CODE = "error_code";

	public static final String KEYP__PRIZE_CONFIRM_ADDRESS__ERROR_CODE = "error_code";

	public static final String KEYP__TEACHING_FEEDLIST__ERROR_CODE = "error_code";
	public static final String KEYP__TEACHING_FEEDLIST__LIST = "list";
	public static final String KEYP__TEACHING_FEEDLIST__LIST_FID = "fid";
	public static final String KEYP__TEACHING_FEEDLIST__LIST_CTYPE = "cType";
	public static final String KEYP__TEACHING_FEEDLIST__LIST_TITLE = "title";
	public static final String KEYP__TEACHING_FEEDLIST__LIST_CONTENT = "content";
	public static final String KEYP__TEACHING_FEEDLIST__LIST_PICS = "pics";
	/**
	 * "pics" is a nested collection inside each feed-list element. "pid", "src" and "thumb" are
	 * read from each of its entries.
	 */
	public static final String KEYP__TEACHING_FEEDLIST__LIST_PICS_PID = "pid";
	public static final String KEYP__TEACHING_FEEDLIST__LIST_PICS_SRC = "src";
	public static final String KEYP__TEACHING_FEEDLIST__LIST_PICS_THUMB = "thumb";
	public static final String KEYP__TEACHING_FEEDLIST__LIST_URL = "url";
	public static final String KEYP__TEACHING_FEEDLIST__LIST_UINFO = "uinfo";
	public static final String KEYP__TEACHING_FEEDLIST__LIST_CTIME = "ctime";
	public static final String KEYP__TEACHING_FEEDLIST__LIST_CNUM = "cnum";
	public static final String KEYP__TEACHING_FEEDLIST__LIST_OBJTYPE = "objType";
	public static final String KEYP__TEACHING_FEEDLIST__LIST_OBJID = "objId";
	/**
	 * By the naming rule, this "total" belongs to each element of "list", not to the response as a
	 * whole.
	 */
	public static final String KEYP__TEACHING_FEEDLIST__LIST_TOTAL = "total";

	public static final String KEYP__TEACHING_FEEDDEL__ERROR_CODE = "error_code";

	public static final String KEYP__TEACHING_FEED__ERROR_CODE = "error_code";

	public static final String KEYP__TEACHING_LEVEL_LIST__ERROR_CODE = "error_code";
	public static final String KEYP__TEACHING_LEVEL_LIST__LIST = "list";
	public static final String KEYP__TEACHING_LEVEL_LIST__LIST_LEVELID = "levelId";

	public static final String KEYP__TEACHING_CATEGORY_LIST__ERROR_CODE = "error_code";
	public static final String KEYP__TEACHING_CATEGORY_LIST__LIST = "list";
	public static final String KEYP__TEACHING_CATEGORY_LIST__LIST_STATUS = "status";
	public static final String KEYP__TEACHING_CATEGORY_LIST__LIST_PIC = "pic";
	public static final String KEYP__TEACHING_CATEGORY_LIST__LIST_NAME = "name";
	public static final String KEYP__TEACHING_CATEGORY_LIST__LIST_CATEGORYID = "categoryId";
	public static final String KEYP__TEACHING_CATEGORY_LIST__LIST_COUNT = "count";

	public static final String KEYP__TEACHING_RATING_INFO__ERROR_CODE = "error_code";

	/**
	 * These names join the request and the key with a single underscore instead of the double one
	 * used everywhere else. A search on the "KEYP__SYSTEM_CHECK_VERSION__" prefix will not match
	 * them.
	 */
	public static final String KEYP__SYSTEM_CHECK_VERSION_MINVERSION = "minVersion";
	public static final String KEYP__SYSTEM_CHECK_VERSION_CURRVERSION = "currVersion";
	public static final String KEYP__SYSTEM_CHECK_VERSION_MSG = "msg";
	public static final String KEYP__SYSTEM_CHECK_VERSION_URL = "url";
}
