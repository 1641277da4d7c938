package tv.vellator.heiba.protocol.messageproxy;

/**
 * Holds the JSON field names read from server replies, one group per call. A name reads
 * KEYP__<call>__<path>, with the path running from the outer object inward. For example,
 * KEYP__USER_INFOS__LIST_LOGO_SRC is "src" inside "logo" inside each "list" entry. These are
 * compile-time constants, so Java copies their values into every class that reads them. After
 * changing a value, rebuild those callers as well, or they keep the old text.
 */
public class DHMessage {

	/**
	 * Many groups repeat the same strings, such as "error_code", "list" and "uid". Each group
	 * keeps its own constant, so changing one group's value does not affect the others. Only the
	 * string has to match the server; the constant name is never sent.
	 */
	public final static String KEYP__UPDATELINE_LIST__ERROR_CODE = "error_code";
	public final static String KEYP__UPDATELINE_LIST__LIST = "list";
	/**
	 * Keys inside each element of the "list" array above, not at the reply's top level.
	 */
	public final static String KEYP__UPDATELINE_LIST__LIST_STATUS = "status";
	public final static String KEYP__UPDATELINE_LIST__LIST_OBJTYPE = "objType";
	public final static String KEYP__UPDATELINE_LIST__LIST_JUID = "juid";
	public final static String KEYP__UPDATELINE_LIST__LIST_RUID = "ruid";
	public final static String KEYP__UPDATELINE_LIST__LIST_TARGETID = "targetId";
	public final static String KEYP__UPDATELINE_LIST__LIST_OBJID = "objId";
	public final static String KEYP__UPDATELINE_LIST__LIST_SUID = "suid";
	public final static String KEYP__UPDATELINE_LIST__LIST_CTIME = "ctime";
	public final static String KEYP__UPDATELINE_LIST__LIST_UID = "uid";
	public final static String KEYP__UPDATELINE_LIST__LIST_DETAIL = "detail";
	public final static String KEYP__UPDATELINE_LIST__LIST_YETID = "yetId";
	public final static String KEYP__UPDATELINE_LIST__LIST_TITLE = "title";
	public final static String KEYP__UPDATELINE_LIST__LIST_UPDATEID = "updateId";

	/**
	 * Both teaching groups carry a "userInfos" key beside their main data. Each group uses its own
	 * constant, so renaming one leaves the other unchanged.
	 */
	public final static String KEYP__TEACHING_USERTRAIN_STAT__USERINFOS = "userInfos";
	public final static String KEYP__TEACHING_USERTRAIN_STAT__ERROR_CODE = "error_code";
	public static final String KEYP__TEACHING_USERTRAIN_STAT__STAT = "stat";
	/**
	 * Keys inside the "stat" object.
	 */
	public static final String KEYP__TEACHING_USERTRAIN_STAT__STAT_CTIME = "ctime";
	public static final String KEYP__TEACHING_USERTRAIN_STAT__STAT_MTIME = "mtime";
	public static final String KEYP__TEACHING_USERTRAIN_STAT__STAT_TRAIN_FINISH = "train_finish";
	public static final String KEYP__TEACHING_USERTRAIN_STAT__STAT_TRAIN_GROUP_PASS = "train_group_pass";
	public static final String KEYP__TEACHING_USERTRAIN_STAT__STAT_TRAIN_GROUP_COUNT = "train_group_count";
	public static final String KEYP__TEACHING_USERTRAIN_STAT__STAT_SCORE = "score";

	public static final String KEYP__TEACHING_USERTRAIN_LIST__USERINFOS = "userInfos";
	public static final String KEYP__TEACHING_USERTRAIN_LIST__TRAINLIST = "trainList";
	/**
	 * Keys inside each "trainList" entry. "userInfos" at the same level is a sibling of
	 * "trainList", not a parent.
	 */
	public static final String KEYP__TEACHING_USERTRAIN_LIST__LIST_UID = "uid";
	public static final String KEYP__TEACHING_USERTRAIN_LIST__LIST_STATUS = "status";
	public static final String KEYP__TEACHING_USERTRAIN_LIST__LIST_TID = "tid";

	public static final String KEYP__USER_INFOS__ERROR_CODE = "error_code";
	public final static String KEYP__USER_INFOS__LIST = "list";
	public final static String KEYP__USER_INFOS__LIST_OID = "oid";
	public final static String KEYP__USER_INFOS__LIST_UID = "uid";
	public final static String KEYP__USER_INFOS__LIST_NICK = "nick";
	public final static String KEYP__USER_INFOS__LIST_LOGO = "logo";
	/**
	 * "src" and "thumb" sit inside the "logo" object of a list entry, not directly in the entry.
	 */
	public final static String KEYP__USER_INFOS__LIST_LOGO_SRC = "src";
	public final static String KEYP__USER_INFOS__LIST_LOGO_THUMB = "thumb";
	public final static String KEYP__USER_INFOS__LIST_BIRTHDAY = "birthday";
	public final static String KEYP__USER_INFOS__LIST_CITY = "city";
	public final static String KEYP__USER_INFOS__LIST_CTIME = "ctime";
	public final static String KEYP__USER_INFOS__LIST_CURDID = "curDid";
	public final static String KEYP__USER_INFOS__LIST_CURROLE = "curRole";
	public final static String KEYP__USER_INFOS__LIST_GENDER = "gender";
	public final static String KEYP__USER_INFOS__LIST_TAIQIULEVEL = "vellatorLevel";
	/**
	 * A separate key from "vellatorLevel" on the line above. It differs only by the "_self" suffix,
	 * so the two must not be merged.
	 */
	public final static String KEYP__USER_INFOS__LIST_TAIQIULEVEL_SELF = "vellatorLevel_self";
	public final static String KEYP__USER_INFOS__LIST_LOGOALBUMID = "logoAlbumId";
	public final static String KEYP__USER_INFOS__LIST_VISITY = "visity";
	public final static String KEYP__USER_INFOS__LIST_VIPFUC = "vipFuc";
	public final static String KEYP__USER_INFOS__LIST_VIP = "vip";
	public final static String KEYP__USER_INFOS__LIST_STATE = "state";
	public final static String KEYP__USER_INFOS__LIST_ROLES = "roles";
	public final static String KEYP__USER_INFOS__LIST_ROLES_0 = "0";
	/**
	 * "geoInfos" is a sibling of "list" in the same reply. Its "uid" is a separate constant from
	 * the list entry's "uid", though the text is the same.
	 */
	public final static String KEYP__USER_INFOS__GEOINFOS = "geoInfos";
	public final static String KEYP__USER_INFOS__GEOINFOS_GEOHASH = "geohash";
	public final static String KEYP__USER_INFOS__GEOINFOS_UID = "uid";
	public final static String KEYP__USER_INFOS__GEOINFOS_MTIME = "mtime";
	public final static String KEYP__USER_INFOS__GEOINFOS_ALTITUDE = "altitude";
	public final static String KEYP__USER_INFOS__GEOINFOS_LONGITUDE = "longitude";
	public final static String KEYP__USER_INFOS__GEOINFOS_LATITUDE = "latitude";
	public final static String KEYP__USER_INFOS__GEOINFOS_ADDRESS = "address";
	public final static String KEYP__USER_INFOS__GEOINFOS_DISTANCE = "distance";
	public final static String KEYP__USER_INFOS__GEOINFOS_PDISTANCE = "pdistance";

	/**
	 * These share the USER_INFOS prefix with the groups above but address the "userInfos" object.
	 * The two sets repeat some strings yet stay separate constants.
	 */
	public static final String KEYP__USER_INFOS__USERINFOS = "userInfos";
	public static final String KEYP__USER_INFOS__USERINFOS_BIRTHDAY = "birthday";
	public static final String KEYP__USER_INFOS__USERINFOS_CITY = "city";
	public static final String KEYP__USER_INFOS__USERINFOS_CTIME = "ctime";
	public static final String KEYP__USER_INFOS__USERINFOS_CURROLE = "curRole";
	public static final String KEYP__USER_INFOS__USERINFOS_CURDID = "curDid";
	public static final String KEYP__USER_INFOS__USERINFOS_GENDER = "gender";
	public static final String KEYP__USER_INFOS__USERINFOS_LOGO = "logo";

	public static final String KEYP__USER_BABYINFO__ERROR_CODE = "error_code";
	public static final String KEYP__USER_BABYINFO__BABYINFO = "babyInfo";
	/**
	 * Keys inside the "babyInfo" object.
	 */
	public static final String KEYP__USER_BABYINFO__BABYINFO_CONFIG = "config";
	public static final String KEYP__USER_BABYINFO__BABYINFO_UID = "uid";
	public static final String KEYP__USER_BABYINFO__BABYINFO_PAYVALUE = "payValue";

	public final static String KEYP__USER_COMMENT_LIST__ERROR_CODE = "error_code";
	public static final String KEYP__USER_COMMENT_LIST__LIST = "list";
	/**
	 * Keys inside each "list" entry of the comment reply.
	 */
	public static final String KEYP__USER_COMMENT_LIST__LIST_OBJTYPE = "objType";
	public static final String KEYP__USER_COMMENT_LIST__LIST_OBJID = "objId";
	public static final String KEYP__USER_COMMENT_LIST__LIST_CONTENT = "content";
	public static final String KEYP__USER_COMMENT_LIST__LIST_JUID = "juid";
	public static final String KEYP__USER_COMMENT_LIST__LIST_SUID = "suid";
	public static final String KEYP__USER_COMMENT_LIST__LIST_RUID = "ruid";
	public static final String KEYP__USER_COMMENT_LIST__LIST_HIDDEN = "hidden";
	public static final String KEYP__USER_COMMENT_LIST__LIST_CTYPE = "cType";
	public static final String KEYP__USER_COMMENT_LIST__LIST_PARENTCID = "parentCid";
	public static final String KEYP__USER_COMMENT_LIST__LIST_LASTTIME = "lasttime";
	public static final String KEYP__USER_COMMENT_LIST__LIST_CHILDNUM = "childNum";
	public static final String KEYP__USER_COMMENT_LIST__LIST_CID = "cid";
	public static final String KEYP__USER_COMMENT_LIST__LIST_DELUID = "delUid";
	public static final String KEYP__USER_COMMENT_LIST__LIST_DEL = "del";
	public static final String KEYP__USER_COMMENT_LIST__LIST_CTIME = "ctime";
	public static final String KEYP__USER_COMMENT_LIST__LIST_PICS = "pics";
	public static final String KEYP__USER_COMMENT_LIST__LIST_STAR = "star";
	public static final String KEYP__USER_COMMENT_LIST__LIST_ZAN = "zan";
	public static final String KEYP__USER_COMMENT_LIST__LIST_TAG = "tag";
	public static final String KEYP__USER_COMMENT_LIST__LIST_TAIQIULEVEL = "vellatorLevel";

	public final static String KEYP__USER_COMMENT_TAGS__ERROR_CODE = "error_code";
	public final static String KEYP__USER_COMMENT_TAGS__LIST = "list";
	/**
	 * "tag" and "tagNum" sit inside each list entry. "total" on the next line sits at the top
	 * level beside "list".
	 */
	public final static String KEYP__USER_COMMENT_TAGS__LIST_TAG = "tag";
	public final static String KEYP__USER_COMMENT_TAGS__LIST_TAGNUM = "tagNum";
	public final static String KEYP__USER_COMMENT_TAGS__TOTAL = "total";

	/**
	 * These calls have only a code key listed, so their replies are read for status alone.
	 */
	public final static String KEYP__USER_CHECKINVITECODE__ERROR_CODE = "error_code";

	public final static String KEYP__USER_ADD_ADDRESS__ERROR_CODE = "error_code";

	public final static String KEYP__USER_GEOS__ERROR_CODE = "error_code";
	public final static String KEYP__USER_GEOS__LIST = "list";
	/**
	 * Keys inside each "list" entry of the geo reply. The same text appears under
	 * USER_INFOS__GEOINFOS, but these constants are separate.
	 */
	public final static String KEYP__USER_GEOS__LIST_ADDRESS = "address";
	public final static String KEYP__USER_GEOS__LIST_ALTITUDE = "altitude";
	public final static String KEYP__USER_GEOS__LIST_DISTANCE = "distance";
	public final static String KEYP__USER_GEOS__LIST_GEOHASH = "geohash";
	public final static String KEYP__USER_GEOS__LIST_LATITUDE = "latitude";
	public final static String KEYP__USER_GEOS__LIST_LONGITUDE = "longitude";
	public final static String KEYP__USER_GEOS__LIST_MTIME = "mtime";
	public final static String KEYP__USER_GEOS__LIST_UID = "uid";

	public final static String KEYP__USER_FEED_LIST__ERROR_CODE = "error_code";
	public final static String KEYP__USER_FEED_LIST__GOODLIST = "goodList";
	/**
	 * Keys inside each "goodList" entry. "list" below is a sibling array with its own "fid", "uid"
	 * and "uinfo" constants.
	 */
	public final static String KEYP__USER_FEED_LIST__GOODLIST_FID = "fid";
	public final static String KEYP__USER_FEED_LIST__GOODLIST_MTIME = "mtime";
	public final static String KEYP__USER_FEED_LIST__GOODLIST_STATUS = "status";
	public final static String KEYP__USER_FEED_LIST__GOODLIST_UID = "uid";
	public final static String KEYP__USER_FEED_LIST__GOODLIST_UINFO = "uinfo";
	public final static String KEYP__USER_FEED_LIST__LIST = "list";
	public final static String KEYP__USER_FEED_LIST__LIST_CNUM = "cnum";
	public final static String KEYP__USER_FEED_LIST__LIST_CONTENT = "content";
	public final static String KEYP__USER_FEED_LIST__LIST_CTIME = "ctime";
	public final static String KEYP__USER_FEED_LIST__LIST_CTYPE = "cType";
	public final static String KEYP__USER_FEED_LIST__LIST_FID = "fid";
	public final static String KEYP__USER_FEED_LIST__LIST_GOOD = "good";
	public final static String KEYP__USER_FEED_LIST__LIST_OBJID = "objId";
	public final static String KEYP__USER_FEED_LIST__LIST_OBJTYPE = "objType";
	public final static String KEYP__USER_FEED_LIST__LIST_PICS = "pics";
	public final static String KEYP__USER_FEED_LIST__LIST_STATUS = "status";
	public final static String KEYP__USER_FEED_LIST__LIST_THUMBPID = "thumbPid";
	public final static String KEYP__USER_FEED_LIST__LIST_TITLE = "title";
	public final static String KEYP__USER_FEED_LIST__LIST_UID = "uid";
	public final static String KEYP__USER_FEED_LIST__LIST_UINFO = "uinfo";
	public final static String KEYP__USER_FEED_LIST__LIST_URL = "url";
	/**
	 * The server key itself begins with an underscore. The third underscore in the name comes from
	 * that key, not from an extra nesting level.
	 */
	public final static String KEYP__USER_FEED_LIST___COST = "_cost";

	public final static String KEYP__USER_FEED_MY__ERROR_CODE = "error_code";
	/**
	 * Same key set as the USER_FEED_LIST group. The groups are independent, so a change to one
	 * does not carry over to the other.
	 */
	public static final String KEYP__USER_FEED_MY__GOODLIST = "goodList";
	public static final String KEYP__USER_FEED_MY__GOODLIST_FID = "fid";
	public static final String KEYP__USER_FEED_MY__GOODLIST_MTIME = "mtime";
	public static final String KEYP__USER_FEED_MY__GOODLIST_STATUS = "status";
	public static final String KEYP__USER_FEED_MY__GOODLIST_UID = "uid";
	public static final String KEYP__USER_FEED_MY__GOODLIST_UINFO = "uinfo";
	public static final String KEYP__USER_FEED_MY__LIST = "list";
	public static final String KEYP__USER_FEED_MY__LIST_CNUM = "cnum";
	public static final String KEYP__USER_FEED_MY__LIST_CONTENT = "content";
	public static final String KEYP__USER_FEED_MY__LIST_CTIME = "ctime";
	public static final String KEYP__USER_FEED_MY__LIST_CTYPE = "cType";
	public final static String KEYP__USER_FEED_MY__LIST_FID = "fid";
	public static final String KEYP__USER_FEED_MY__LIST_GOOD = "good";
	public static final String KEYP__USER_FEED_MY__LIST_OBJID = "objId";
	public static final String KEYP__USER_FEED_MY__LIST_OBJTYPE = "objType";
	public static final String KEYP__USER_FEED_MY__LIST_PICS = "pics";
	public static final String KEYP__USER_FEED_MY__LIST_STATUS = "status";
	public static final String KEYP__USER_FEED_MY__LIST_THUMBPID = "thumbPid";
	public static final String KEYP__USER_FEED_MY__LIST_TITLE = "title";
	public static final String KEYP__USER_FEED_MY__LIST_UID = "uid";
	public static final String KEYP__USER_FEED_MY__LIST_UINFO = "uinfo";
	public static final String KEYP__USER_FEED_MY__LIST_URL = "url";
	public final static String KEYP__USER_FEED_MY___COST = "_cost";

	public final static String KEYP__USER_FEED_MYTOTAL__ERROR_CODE = "error_code";
	/**
	 * The count sits directly at the top level, next to the code key.
	 */
	public final static String KEYP__USER_FEED_MYTOTAL__TOTAL = "total";

	public static final String KEYP__USER_FEED_GOOD__ERROR_CODE = "error_code";
	public static final String KEYP__USER_FEED_GOOD__TOTAL = "total";

	public static final String KEYP__USER_FEED_INFO__ERROR_CODE = "error_code";
	public static final String KEYP__USER_FEED_INFO___COST = "_cost";
	public static final String KEYP__USER_FEED_INFO__FEEDINFO = "feedInfo";
	/**
	 * Keys inside the "feedInfo" object.
	 */
	public static final String KEYP__USER_FEED_INFO__FEEDINFO_STATUS = "status";
	public static final String KEYP__USER_FEED_INFO__FEEDINFO_CTYPE = "cType";
	public static final String KEYP__USER_FEED_INFO__FEEDINFO_THUMBPID = "thumbPid";
	public static final String KEYP__USER_FEED_INFO__FEEDINFO_FID = "fid";
	public static final String KEYP__USER_FEED_INFO__FEEDINFO_CONTENT = "content";
	public static final String KEYP__USER_FEED_INFO__FEEDINFO_CTIME = "ctime";
	public static final String KEYP__USER_FEED_INFO__FEEDINFO_CNUM = "cnum";
	public static final String KEYP__USER_FEED_INFO__FEEDINFO_OBJTYPE = "objType";
	public static final String KEYP__USER_FEED_INFO__FEEDINFO_UID = "uid";
	public static final String KEYP__USER_FEED_INFO__FEEDINFO_TITLE = "title";
	public static final String KEYP__USER_FEED_INFO__FEEDINFO_PICS = "pics";
	/**
	 * "thumb", "src" and "pid" are read inside each "pics" item of feedInfo. They are not feedInfo
	 * fields of their own.
	 */
	public static final String KEYP__USER_FEED_INFO__FEEDINFO_PICS_THUMB = "thumb";
	public static final String KEYP__USER_FEED_INFO__FEEDINFO_URL = "url";
	public static final String KEYP__USER_FEED_INFO__FEEDINFO_OBJID = "objId";
	public static final String KEYP__USER_FEED_INFO__FEEDINFO_GOOD = "good";
	public static final String KEYP__USER_FEED_INFO__FEEDINFO_PICS_SRC = "src";
	public static final String KEYP__USER_FEED_INFO__FEEDINFO_PICS_PID = "pid";

	public final static String KEYP__USER_FEED_POST__ERROR_CODE = "error_code";
	public static final String KEYP__USER_FEED_DEL__ERROR_CODE = "error_code";

	public final static String KEYP__USER_FEED_UPLOADVIDEO__ERROR_CODE = "error_code";
	public final static String KEYP__USER_FEED_UPLOADVIDEO__VIDEOINFO = "videoInfo";
	/**
	 * Two levels deep: "imgExt" and "thumbnail" sit inside "imgInfo", which sits inside
	 * "videoInfo".
	 */
	public final static String KEYP__USER_FEED_UPLOADVIDEO__VIDEOINFO_IMGINFO = "imgInfo";
	public final static String KEYP__USER_FEED_UPLOADVIDEO__VIDEOINFO_IMGINFO_IMGEXT = "imgExt";
	public final static String KEYP__USER_FEED_UPLOADVIDEO__VIDEOINFO_IMGINFO_THUMBNAIL = "thumbnail";
	public final static String KEYP__USER_FEED_UPLOADVIDEO__VIDEOINFO_SRC = "src";
	public final static String KEYP__USER_FEED_UPLOADVIDEO__VIDEOINFO_VIDEOID = "videoId";

	public final static String KEYP__USER_CAN_EVERY_DAY_SIGN__ERROR_CODE = "error_code";
	public final static String KEYP__USER_CAN_EVERY_DAY_SIGN__CAN = "can";

	public final static String KEYP__USER_EVERY_DAY_SIGN__ERROR_CODE = "error_code";
	public final static String KEYP__USER_EVERY_DAY_SIGN__REWARD = "reward";
	/**
	 * "num" and "type" sit inside the "reward" object. "day" on the following line sits at the top
	 * level beside "reward".
	 */
	public final static String KEYP__USER_EVERY_DAY_SIGN__REWARD_NUM = "num";
	public final static String KEYP__USER_EVERY_DAY_SIGN__REWARD_TYPE = "type";
	public final static String KEYP__USER_EVERY_DAY_SIGN__DAY = "day";

	public final static String KEYP__USER_GETUSERDIAMONDCOUNT__ERRO_CODE = "erro_code";
	public final static String KEYP__USER_GETUSERDIAMONDCOUNT__DATA = "data";
	public final static String KEYP__USER_GETUSERDIAMONDCOUNT__DATA____COUNT = "count";

	public static final String KEYP__USER_GETDIAMONDLIST__ERROR_CODE = "error_code";
	public static final String KEYP__USER_GETDIAMONDLIST__DATA = "data";
	/**
	 * Every key in this group except the code key sits inside "data". The entries are read from
	 * "data" then "list".
	 */
	public static final String KEYP__USER_GETDIAMONDLIST__DATA_LIST = "list";
	public static final String KEYP__USER_GETDIAMONDLIST__DATA_LIST_OPID = "opId";
	public static final String KEYP__USER_GETDIAMONDLIST__DATA_LIST_UID = "uid";
	public static final String KEYP__USER_GETDIAMONDLIST__DATA_LIST_OPTYPE = "opType";
	public static final String KEYP__USER_GETDIAMONDLIST__DATA_LIST_NUM = "num";
	public static final String KEYP__USER_GETDIAMONDLIST__DATA_LIST_OUTORIN = "outOrIn";
	public static final String KEYP__USER_GETDIAMONDLIST__DATA_LIST_CTIME = "ctime";
	public static final String KEYP__USER_GETDIAMONDLIST__DATA_LIST_OPDETAIL = "opDetail";
	public static final String KEYP__USER_GETDIAMONDLIST__DATA_LIST_OPMSG = "opMsg";
	public static final String KEYP__USER_GETDIAMONDLIST__DATA_LIST_CURDIAMOND = "curDiamond";

    public final static String KEYP__USER_CUSTOMER_GETCUSTOMERLIST__ERROR_CODE = "error_code";
    /**
     * The list is reached through "data" then "list". The per-entry keys below sit inside each
     * list element.
     */
    public final static String KEYP__USER_CUSTOMER_GETCUSTOMERLIST__DATA = "data";
    
    public final static String KEYP__USER_CUSTOMER_GETCUSTOMERLIST__DATA_LIST = "list";
    public final static String KEYP__USER_CUSTOMER_GETCUSTOMERLIST__DATA_LIST_ID = "id";
    public final static String KEYP__USER_CUSTOMER_GETCUSTOMERLIST__DATA_LIST_UID = "uid";
    public final static String KEYP__USER_CUSTOMER_GETCUSTOMERLIST__DATA_LIST_QUESTIONTYPE = "questionType";
    public final static String KEYP__USER_CUSTOMER_GETCUSTOMERLIST__DATA_LIST_CONTENT = "content";
    public final static String KEYP__USER_CUSTOMER_GETCUSTOMERLIST__DATA_LIST_ADMINUID = "adminUid";
    public final static String KEYP__USER_CUSTOMER_GETCUSTOMERLIST__DATA_LIST_ADMINOID = "adminOid";
    public final static String KEYP__USER_CUSTOMER_GETCUSTOMERLIST__DATA_LIST_SOURCETYPE = "sourceType";
    
    public final static String KEYP__USER_CUSTOMER_GETCUSTOMERLIST__DATA_LIST_STATUS = "status";
    public final static String KEYP__USER_CUSTOMER_GETCUSTOMERLIST__DATA_LIST_HANDLETIME = "handleTime";
    public final static String KEYP__USER_CUSTOMER_GETCUSTOMERLIST__DATA_LIST_STAR = "star";
    public final static String KEYP__USER_CUSTOMER_GETCUSTOMERLIST__DATA_LIST_ATIME = "atime";
    public final static String KEYP__USER_CUSTOMER_GETCUSTOMERLIST__DATA_LIST_ETIME = "etime";
    public final static String KEYP__USER_CUSTOMER_GETCUSTOMERLIST__DATA_LIST_CTIME = "ctime";
    /**
     * "commentList" is the last nesting level listed for this reply. No keys are given for its
     * entries.
     */
    public final static String KEYP__USER_CUSTOMER_GETCUSTOMERLIST__DATA_LIST_COMMENTLIST = "commentList";
    
    public final static String KEYP__USER_CUSTOMER_ADDCOMMENT__ERROR_CODE = "error_code";
    
    public final static String KEYP__USER_CUSTOMER_SETCUSTOMERSTAR__ERROR_CODE = "error_code";
	
	
}
