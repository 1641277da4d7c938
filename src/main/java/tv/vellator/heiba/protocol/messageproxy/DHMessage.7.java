package tv.vellator.heiba.protocol.messageproxy;

/**
 * 报文解析类
 */
public class DHMessage {

	/**
	 * Every field here is a compile-time String constant, so the Java compiler copies its value
	 * into each class that reads it. After changing a value, recompile every user, or those
	 * classes keep looking up the old key. Names follow one pattern: KEYP__, then the message
	 * name, then a double underscore, then the path to the key with single underscores between
	 * nesting levels. For example, KEYP__TEACHING_TRAIN_INFO__INFO_VIDEO_IMAGE is the key "image"
	 * inside "video" inside "info" of the teaching train info message.
	 */
	public static final String KEYP__TEACHING_TRAIN_INFO__INFO_CATEGORYNAME = "categoryName";

	/**
	 * The same key text is declared once per message, so "error_code" has many constants. Editing
	 * one changes only lookups made through that constant, not the other messages.
	 */
	public static final String KEYP__TEACHING_TRAIN_INFO__ERROR_CODE = "error_code";
	/**
	 * This is the top-level key. The INFO_ constants below are read from inside it.
	 */
	public static final String KEYP__TEACHING_TRAIN_INFO__INFO = "info";
	public static final String KEYP__TEACHING_TRAIN_INFO__INFO_UID = "uid";
	public static final String KEYP__TEACHING_TRAIN_INFO__INFO_QID = "qid";
	public static final String KEYP__TEACHING_TRAIN_INFO__INFO_TITLE = "title";
	public static final String KEYP__TEACHING_TRAIN_INFO__INFO_LEVEL = "level";
	public static final String KEYP__TEACHING_TRAIN_INFO__INFO_LEVELNAME = "levelName";
	public static final String KEYP__TEACHING_TRAIN_INFO__INFO_BALLTYPENAME = "ballTypeName";
	public static final String KEYP__TEACHING_TRAIN_INFO__INFO_DESC = "desc";
	public static final String KEYP__TEACHING_TRAIN_INFO__INFO_VIDEO = "video";
	public static final String KEYP__TEACHING_TRAIN_INFO__INFO_VIDEO_IMAGE = "image";
	public static final String KEYP__TEACHING_TRAIN_INFO__INFO_VIDEO_PID = "pid";
	public static final String KEYP__TEACHING_TRAIN_INFO__INFO_VIDEO_TITLE = "title";
	/**
	 * This "video" sits inside the outer "video" object. The two keys share text, so only the
	 * nesting level used in the lookup tells them apart.
	 */
	public static final String KEYP__TEACHING_TRAIN_INFO__INFO_VIDEO_VIDEO = "video";
	/**
	 * "detail" and "detailAry" are separate keys under info, and each has its own constant.
	 */
	public static final String KEYP__TEACHING_TRAIN_INFO__INFO_DETAIL = "detail";
	public static final String KEYP__TEACHING_TRAIN_INFO__INFO_DETAILARY = "detailAry";
	public static final String KEYP__TEACHING_TRAIN_INFO__INFO_GROUPCOUNT = "groupCount";
	public static final String KEYP__TEACHING_TRAIN_INFO__INFO_GROUPNUM = "groupNum";
	public static final String KEYP__TEACHING_TRAIN_INFO__INFO_PARNUM = "parNum";
	public static final String KEYP__TEACHING_TRAIN_INFO__INFO_STATUS = "status";
	public static final String KEYP__TEACHING_TRAIN_INFO__INFO_USERSUCCESSRATE = "userSuccessRate";
	public static final String KEYP__TEACHING_TRAIN_INFO__INFO_SUCCESSSCORE = "successScore";
	public static final String KEYP__TEACHING_TRAIN_INFO__INFO_SCORECOUNT = "scoreCount";
	public static final String KEYP__TEACHING_TRAIN_INFO__INFO_SCOREONE = "scoreOne";
	public static final String KEYP__TEACHING_TRAIN_INFO__INFO_CTIME = "ctime";
	public static final String KEYP__TEACHING_TRAIN_INFO__INFO_MTIME = "mtime";
	public static final String KEYP__TEACHING_TRAIN_INFO__INFO_CATEGORYID = "categoryId";
	public static final String KEYP__TEACHING_TRAIN_INFO__INFO_BALLTYPE = "ballType";
	/**
	 * This key sits at the top level beside "info", not inside it, since the name has no INFO_
	 * segment.
	 */
	public static final String KEYP__TEACHING_TRAIN_INFO__USERINFOS = "userInfos";
	public static final String KEYP__TEACHING_TRAIN_LIST__ERROR_CODE = "error_code";
	public static final String KEYP__TEACHING_TRAIN_LIST__LIST = "list";
	public static final String KEYP__TEACHING_TRAIN_LIST__LIST_ISNEW = "isNew";
	public static final String KEYP__TEACHING_TRAIN_LIST__LIST_ADDCOUNT = "addCount";
	public static final String KEYP__TEACHING_TRAIN_LIST__LIST_UID = "uid";
	public static final String KEYP__TEACHING_TRAIN_LIST__LIST_QID = "qid";
	public static final String KEYP__TEACHING_TRAIN_LIST__LIST_TITLE = "title";
	public static final String KEYP__TEACHING_TRAIN_LIST__LIST_LEVELNAME = "levelName";
	public static final String KEYP__TEACHING_TRAIN_LIST__LIST_CATEGORYNAME = "categoryName";
	public static final String KEYP__TEACHING_TRAIN_LIST__LIST_BALLTYPENAME = "ballTypeName";
	public static final String KEYP__TEACHING_TRAIN_LIST__LIST_DESC = "desc";
	public static final String KEYP__TEACHING_TRAIN_LIST__LIST_USERSCORE = "userScore";
	public static final String KEYP__TEACHING_TRAIN_LIST__LIST_LOGO = "logo";
	/**
	 * "src", "thumb" and "thumb2" are read inside the "logo" object of each "list" entry, not at
	 * the entry's top level.
	 */
	public static final String KEYP__TEACHING_TRAIN_LIST__LIST_LOGO_SRC = "src";
	public static final String KEYP__TEACHING_TRAIN_LIST__LIST_LOGO_THUMB = "thumb";
	public static final String KEYP__TEACHING_TRAIN_LIST__LIST_LOGO_THUMB2 = "thumb2";
	public static final String KEYP__TEACHING_TRAIN_LIST__USERINFOS = "userInfos";
	/**
	 * "uclist" is a top-level key. The UCLIST_QID and UCLIST_COUNT keys are read inside it, not at
	 * the top level.
	 */
	public static final String KEYP__TEACHING_TRAIN_LIST__UCLIST = "uclist";
	public static final String KEYP__TEACHING_TRAIN_LIST__UCLIST_QID = "qid";
	public static final String KEYP__TEACHING_TRAIN_LIST__UCLIST_COUNT = "count";

	/**
	 * These are declared before KEYP__TEACHING_SPECIAL_INFO__UCLIST, the key that holds them.
	 * Order in the class has no effect, since every lookup goes by key text.
	 */
	public static final String KEYP__TEACHING_SPECIAL_INFO__UCLIST_QID = "qid";
	public static final String KEYP__TEACHING_SPECIAL_INFO__UCLIST_COUNT = "count";
	public static final String KEYP__TEACHING_SPECIAL_INFO__ERROR_CODE = "error_code";
	public static final String KEYP__TEACHING_SPECIAL_INFO__INFO = "info";
	public static final String KEYP__TEACHING_SPECIAL_INFO__INFO_ID = "id";
	public static final String KEYP__TEACHING_SPECIAL_INFO__INFO_TITLE = "title";
	public static final String KEYP__TEACHING_SPECIAL_INFO__INFO_PIC = "pic";
	public static final String KEYP__TEACHING_SPECIAL_INFO__INFO_QIDS = "qids";
	public static final String KEYP__TEACHING_SPECIAL_INFO__INFO_CTIME = "ctime";
	public static final String KEYP__TEACHING_SPECIAL_INFO__QLIST = "qlist";
	public static final String KEYP__TEACHING_SPECIAL_INFO__UCLIST = "uclist";
	public static final String KEYP__TEACHING_SPECIAL_INFO__USERINFOS = "userInfos";

	public static final String KEYP__TEACHING_SPECIAL_LIST__ERROR_CODE = "error_code";
	public static final String KEYP__TEACHING_SPECIAL_LIST__LIST = "list";
	public static final String KEYP__TEACHING_SPECIAL_LIST__LIST_TITLE = "title";
	public static final String KEYP__TEACHING_SPECIAL_LIST__LIST_PIC = "pic";
	public static final String KEYP__TEACHING_SPECIAL_LIST__LIST_DESC = "desc";
	public static final String KEYP__TEACHING_SPECIAL_LIST__LIST_ID = "id";
	public static final String KEYP__TEACHING_SPECIAL_LIST__LIST_ISNEW = "isNew";
	public static final String KEYP__TEACHING_SPECIAL_LIST__LIST_ADDCOUNT = "addCount";
	public static final String KEYP__TEACHING_SPECIAL_LIST__LIST_VIDEOURL = "videoUrl";
	public static final String KEYP__TEACHING_SPECIAL_LIST__LIST_COUNT = "count";
	public static final String KEYP__TEACHING_SPECIAL_LIST__LIST_DATATYPE = "dataType";
	public static final String KEYP__TEACHING_TEACHER_LIST__USERINFOS = "userInfos";
	public static final String KEYP__TEACHING_TEACHER_LIST__ERROR_CODE = "error_code";

	public static final String KEYP__TEACHING_SHARE_FINISH__ERROR_CODE = "error_code";

	public static final String KEYP__TEACHING_RATING_LIST__LIST_QID = "qid";
	public static final String KEYP__TEACHING_RATING_LIST__LIST_TITLE = "title";
	public static final String KEYP__TEACHING_RATING_LIST__LIST_DESC = "desc";
	public static final String KEYP__TEACHING_RATING_LIST__LIST_BALLTYPENAME = "ballTypeName";
	public static final String KEYP__TEACHING_RATING_LIST__ERROR_CODE = "error_code";
	public static final String KEYP__TEACHING_RATING_LIST__LIST = "list";

	public static final String KEYP__TEACHING_USERTRAIN_ADD__ERROR_CODE = "error_code";
	public static final String KEYP__TEACHING_USERTRAIN_ADD__RES = "res";

	/**
	 * This "error_code" is read inside "res". It is distinct from the message's top-level
	 * "error_code" below, though the text is the same.
	 */
	public static final String KEYP__TEACHING_USERTRAIN_DEL__RES_ERROR_CODE = "error_code";
	public static final String KEYP__TEACHING_USERTRAIN_DEL__RES_TID = "tid";
	public static final String KEYP__TEACHING_USERTRAIN_DEL__ERROR_CODE = "error_code";
	public static final String KEYP__TEACHING_USERTRAIN_DEL__RES = "res";

	public static final String KEYP__TEACHING_USERRATING_START__ERROR_CODE = "error_code";
	public static final String KEYP__TEACHING_USERRATING_START__TID = "tid";

	public static final String KEYP__TEACHING_USERRATING_RESTART__ERROR_CODE = "error_code";

	/**
	 * "status", "score", "level" and "levelName" are read inside "res". None of them is a
	 * top-level key of this message.
	 */
	public static final String KEYP__TEACHING_USERRATING_FINISHONE__RES = "res";
	public static final String KEYP__TEACHING_USERRATING_FINISHONE__RES_STATUS = "status";
	public static final String KEYP__TEACHING_USERRATING_FINISHONE__RES_SCORE = "score";
	public static final String KEYP__TEACHING_USERRATING_FINISHONE__RES_LEVEL = "level";
	public static final String KEYP__TEACHING_USERRATING_FINISHONE__RES_LEVELNAME = "levelName";
	public static final String KEYP__TEACHING_USERRATING_FINISHONE__ERROR_CODE = "error_code";

	public static final String KEYP__TEACHING_USERRATING_MYLIST__ERROR_CODE = "error_code";
	public static final String KEYP__TEACHING_USERRATING_MYLIST__LIST = "list";
	public static final String KEYP__TEACHING_USERRATING_MYLIST__LIST_TID = "tid";
	public static final String KEYP__TEACHING_USERRATING_MYLIST__LIST_LEVELNAME = "levelName";
	public static final String KEYP__TEACHING_USERRATING_MYLIST__LIST_LEVEL = "level";
	public static final String KEYP__TEACHING_USERRATING_MYLIST__LIST_SCORE = "score";
	public static final String KEYP__TEACHING_USERRATING_MYLIST__LIST_SECONDCOUNT = "secondCount";
	public static final String KEYP__TEACHING_USERRATING_MYLIST__LIST_SETINFO = "setInfo";
	/**
	 * "group" is read inside "setInfo" of each "list" entry.
	 */
	public static final String KEYP__TEACHING_USERRATING_MYLIST__LIST_SETINFO_GROUP = "group";
	public static final String KEYP__TEACHING_USERRATING_MYLIST__LIST_STATUS = "status";
	public static final String KEYP__TEACHING_USERRATING_MYLIST__LIST_CTIME = "ctime";
	public static final String KEYP__TEACHING_USERRATING_MYLIST__LIST_ENDTIME = "endTime";
	public static final String KEYP__TEACHING_USERRATING_MYLIST__LIST_UID = "uid";

	public static final String KEYP__TEACHING_USERRATING_LIST__ERROR_CODE = "error_code";
	public static final String KEYP__TEACHING_USERRATING_LIST__LIST = "list";
	public static final String KEYP__TEACHING_USERRATING_LIST__LIST_TID = "tid";
	public static final String KEYP__TEACHING_USERRATING_LIST__LIST_LEVELNAME = "levelName";
	public static final String KEYP__TEACHING_USERRATING_LIST__LIST_LEVEL = "level";
	public static final String KEYP__TEACHING_USERRATING_LIST__LIST_SCORE = "score";
	public static final String KEYP__TEACHING_USERRATING_LIST__LIST_SECONDCOUNT = "secondCount";
	public static final String KEYP__TEACHING_USERRATING_LIST__LIST_SETINFO = "setInfo";
	public static final String KEYP__TEACHING_USERRATING_LIST__LIST_SETINFO_GROUP = "group";
	public static final String KEYP__TEACHING_USERRATING_LIST__LIST_STATUS = "status";
	public static final String KEYP__TEACHING_USERRATING_LIST__LIST_CTIME = "ctime";
	public static final String KEYP__TEACHING_USERRATING_LIST__LIST_ENDTIME = "endTime";
	public static final String KEYP__TEACHING_USERRATING_LIST__LIST_UID = "uid";
	public static final String KEYP__TEACHING_USERRATING_LIST__COUNT = "count";
	public static final String KEYP__TEACHING_USERRATING_LIST__USERINFOS = "userInfos";

	public static final String KEYP__TEACHING_USERRATING_INFO__INFO_UID = "uid";
	public static final String KEYP__TEACHING_USERRATING_INFO__INFO_TID = "tid";
	public static final String KEYP__TEACHING_USERRATING_INFO__INFO_LEVEL = "level";
	public static final String KEYP__TEACHING_USERRATING_INFO__INFO_LEVELNAME = "levelName";
	public static final String KEYP__TEACHING_USERRATING_INFO__INFO_SETINFO = "setInfo";
	public static final String KEYP__TEACHING_USERRATING_INFO__INFO_SETINFO_GROUP = "group";
	/**
	 * These keys are read inside "group", which is inside "setInfo", which is inside "info".
	 */
	public static final String KEYP__TEACHING_USERRATING_INFO__INFO_SETINFO_GROUP_NUM = "num";
	public static final String KEYP__TEACHING_USERRATING_INFO__INFO_SETINFO_GROUP_INDEX = "index";
	public static final String KEYP__TEACHING_USERRATING_INFO__INFO_SETINFO_GROUP_NAME = "name";
	public static final String KEYP__TEACHING_USERRATING_INFO__INFO_SETINFO_GROUP_SCORE = "score";
	public static final String KEYP__TEACHING_USERRATING_INFO__INFO_SETINFO_GROUP_QID = "qid";
	public static final String KEYP__TEACHING_USERRATING_INFO__INFO_SETINFO_GROUP_COMMENT = "comment";
	/**
	 * These four share the group path of the constants above but differ in underscores. "score"
	 * and "comment" have the same text as the GROUP_SCORE and GROUP_COMMENT constants, so either
	 * constant looks up the same key.
	 */
	public static final String KEYP__TEACHING_USERRATING_INFO__INFO_SETINFO_GROUP__SCORE = "score";
	public static final String KEYP__TEACHING_USERRATING_INFO__INFO_SETINFO_GROUP__IMAGE = "image";
	public static final String KEYP__TEACHING_USERRATING_INFO__INFO_SETINFO_GROUP__IMAGESIZE = "imageSize";
	public static final String KEYP__TEACHING_USERRATING_INFO__INFO_SETINFO_GROUP__COMMENT = "comment";
	public static final String KEYP__TEACHING_USERRATING_INFO__INFO_SETINFO_GROUP_SECOND = "second";
	public static final String KEYP__TEACHING_USERRATING_INFO__INFO_SETINFO_GROUP_CTIME = "ctime";
	/**
	 * This "ctime" is read directly under "info". The GROUP_CTIME constant uses the same text one
	 * object deeper, inside "group".
	 */
	public static final String KEYP__TEACHING_USERRATING_INFO__INFO_CTIME = "ctime";
	public static final String KEYP__TEACHING_USERRATING_INFO__INFO_ENDTIME = "endTime";
	public static final String KEYP__TEACHING_USERRATING_INFO__INFO_SCORE = "score";
	public static final String KEYP__TEACHING_USERRATING_INFO__INFO_SECONDCOUNT = "secondCount";
	public static final String KEYP__TEACHING_USERRATING_INFO__INFO_STATUS = "status";
	public static final String KEYP__TEACHING_USERRATING_INFO__ERROR_CODE = "error_code";
	public static final String KEYP__TEACHING_USERRATING_INFO__INFO = "info";

	public static final String KEYP__TEACHING_RATING_INFO__INFO_ORDERBY = "orderBy";
	public static final String KEYP__TEACHING_RATING_INFO__INFO_QID = "qid";
	public static final String KEYP__TEACHING_RATING_INFO__INFO_TITLE = "title";
	public static final String KEYP__TEACHING_RATING_INFO__INFO_BALLTYPENAME = "ballTypeName";
	public static final String KEYP__TEACHING_RATING_INFO__INFO_DESC = "desc";
	public static final String KEYP__TEACHING_RATING_INFO__INFO_VIDEO = "video";
	public static final String KEYP__TEACHING_RATING_INFO__INFO_VIDEO_PID = "pid";
	public static final String KEYP__TEACHING_RATING_INFO__INFO_VIDEO_TITLE = "title";
	public static final String KEYP__TEACHING_RATING_INFO__INFO_VIDEO_VIDEO = "video";
	public static final String KEYP__TEACHING_RATING_INFO__INFO_VIDEO_IMAGE = "image";
	/**
	 * These keys are read inside the "image" object nested in "video". This "pid" differs from the
	 * video's own "pid" only by nesting level.
	 */
	public static final String KEYP__TEACHING_RATING_INFO__INFO_VIDEO_IMAGE_PID = "pid";
	public static final String KEYP__TEACHING_RATING_INFO__INFO_VIDEO_IMAGE_ALBUMID = "albumId";
	public static final String KEYP__TEACHING_RATING_INFO__INFO_VIDEO_IMAGE_OBJID = "objId";
	public static final String KEYP__TEACHING_RATING_INFO__INFO_VIDEO_IMAGE_TITLE = "title";
	public static final String KEYP__TEACHING_RATING_INFO__INFO_VIDEO_IMAGE_OBJTYPE = "objType";
	public static final String KEYP__TEACHING_RATING_INFO__INFO_VIDEO_IMAGE_SORTORDER = "sortOrder";
	public static final String KEYP__TEACHING_RATING_INFO__INFO_VIDEO_IMAGE_IMGINFO = "imgInfo";
	public static final String KEYP__TEACHING_RATING_INFO__INFO_COMMENT = "comment";
	public static final String KEYP__TEACHING_RATING_INFO__INFO_BALLTYPE = "ballType";
	public static final String KEYP__TEACHING_RATING_INFO__INFO_DETAIL = "detail";
	/**
	 * "content" and "type" are read inside "detailAry", whose constant is declared further down.
	 * The entry keys are not read directly under "info".
	 */
	public static final String KEYP__TEACHING_RATING_INFO__INFO_DETAILARY_CONTENT = "content";
	public static final String KEYP__TEACHING_RATING_INFO__INFO_DETAILARY_TYPE = "type";
	/**
	 * "score" and "comment" are read inside "commentAry". This "comment" is a different key from
	 * the INFO_COMMENT declared directly under "info".
	 */
	public static final String KEYP__TEACHING_RATING_INFO__INFO_COMMENTARY_SCORE = "score";
	public static final String KEYP__TEACHING_RATING_INFO__INFO_COMMENTARY_COMMENT = "comment";
	public static final String KEYP__TEACHING_RATING_INFO__INFO_GROUPCOUNT = "groupCount";
	public static final String KEYP__TEACHING_RATING_INFO__INFO_SCOREONE = "scoreOne";
	public static final String KEYP__TEACHING_RATING_INFO__INFO_CTIME = "ctime";
	public static final String KEYP__TEACHING_RATING_INFO__INFO_MTIME = "mtime";
	public static final String KEYP__TEACHING_RATING_INFO__INFO_PARNUM = "parNum";
	public static final String KEYP__TEACHING_RATING_INFO__INFO_STATUS = "status";
	public static final String KEYP__TEACHING_RATING_INFO__INFO_GROUPNUM = "groupNum";
	public static final String KEYP__TEACHING_RATING_INFO__INFO_SCORECOUNT = "scoreCount";

	public static final String KEYP__TEACHING_RATING_INFO__INFO = "info";

	/**
	 * These are declared after the keys read inside them. Position in the class does not matter.
	 */
	public static final String KEYP__TEACHING_RATING_INFO__INFO_DETAILARY = "detailAry";
	public static final String KEYP__TEACHING_RATING_INFO__INFO_COMMENTARY = "commentAry";

	/**
	 * "count" sits at the top level beside "list". It is not inside a list entry.
	 */
	public static final String KEYP__TEACHING_USERTRAINFINISH_LIST__COUNT = "count";
	public static final String KEYP__TEACHING_USERTRAINFINISH_LIST__ERROR_CODE = "error_code";
	public static final String KEYP__TEACHING_USERTRAINFINISH_LIST__LIST = "list";
	public static final String KEYP__TEACHING_USERTRAINFINISH_LIST__LIST_NUM = "num";
	public static final String KEYP__TEACHING_USERTRAINFINISH_LIST__LIST_PASS = "pass";
	public static final String KEYP__TEACHING_USERTRAINFINISH_LIST__LIST_CTIME = "ctime";
	public static final String KEYP__TEACHING_USERTRAINFINISH_LIST__LIST_QID = "qid";
	public static final String KEYP__TEACHING_USERTRAINFINISH_LIST__LIST_UID = "uid";
	public static final String KEYP__TEACHING_USERTRAINFINISH_LIST__LIST_GID = "gid";
	public static final String KEYP__TEACHING_USERTRAINFINISH_LIST__LIST_GROUPCOUNT = "groupCount";
	public static final String KEYP__TEACHING_USERTRAINFINISH_LIST__USERINFOS = "userInfos";

	/**
	 * "pass", "status", "total" and "score" are read inside "res", declared below.
	 */
	public static final String KEYP__TEACHING_USERTRAIN_FINISHGROUP__RES_PASS = "pass";
	public static final String KEYP__TEACHING_USERTRAIN_FINISHGROUP__RES_STATUS = "status";
	public static final String KEYP__TEACHING_USERTRAIN_FINISHGROUP__RES_TOTAL = "total";
	public static final String KEYP__TEACHING_USERTRAIN_FINISHGROUP__RES_SCORE = "score";
	public static final String KEYP__TEACHING_USERTRAIN_FINISHGROUP__ERROR_CODE = "error_code";
	public static final String KEYP__TEACHING_USERTRAIN_FINISHGROUP__RES = "res";

	public static final String KEYP__TEACHING_USERTRAIN_LIST__ERROR_CODE = "error_code";
	public static final String KEYP__TEACHING_USERTRAIN_LIST__LIST = "list";
	public static final String KEYP__TEACHING_USERTRAIN_LIST__LIST_SCORE = "score";
	public static final String KEYP__TEACHING_USERTRAIN_LIST__LIST_ENDTIME = "endTime";
	public static final String KEYP__TEACHING_USERTRAIN_LIST__LIST_CTIME = "ctime";
	public static final String KEYP__TEACHING_USERTRAIN_LIST__LIST_QID = "qid";
	public static final String KEYP__TEACHING_USERTRAIN_LIST__LIST_SECONDCOUNT = "secondCount";
	public static final String KEYP__TEACHING_USERTRAIN_LIST__LIST_SETINFO = "setInfo";
	public static final String KEYP__TEACHING_USERTRAIN_LIST__LIST_SETINFO_GROUP = "group";
	public static final String KEYP__TEACHING_USERTRAIN_LIST__LIST_SETINFO_GROUP_NUM = "num";
	public static final String KEYP__TEACHING_USERTRAIN_LIST__LIST_SETINFO_GROUP_PASS = "pass";
	public static final String KEYP__TEACHING_USERTRAIN_LIST__LIST_SETINFO_GROUP_SENCOND = "sencond";

}
