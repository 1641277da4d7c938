package tv.vellator.heiba.protocol.messageproxy;

/**
 * Key names of the fields read from and written to protocol messages.
 */
public class DHMessage {

	// push
	public static final String KEYP_PUSH_BABYUID = "babyUid";
	/**
	 * Push keys use the single-underscore prefix KEYP_PUSH_ instead of the KEYP__ form below.
	 * Several of them, such as "uid" and "type", share values with response keys of other
	 * messages.
	 */
	public static final String KEYP_PUSH_MODULE = "module";
	public static final String KEYP_PUSH_SENDUID = "sendUid";
	public static final String KEYP_PUSH_SMID = "smid";
	public static final String KEYP_PUSH_STAGE = "stage";
	public static final String KEYP_PUSH_TARGETID = "targetId";
	public static final String KEYP_PUSH_TYPE = "type";
	public static final String KEYP_PUSH_UID = "uid";

	/**
	 * Each value is the key spelled exactly as it appears on the wire, and keys are
	 * case-sensitive. The constant name records the path to the key, but the value is only its
	 * last segment. Here "ACCOUNT_CHECKMOBILECODE" is the message and "ERROR_CODE" the field. Many
	 * constants share the value "error_code", so code that reads a key string cannot tell which
	 * message it came from.
	 */
	public static final String KEYP__ACCOUNT_CHECKMOBILECODE__ERROR_CODE = "error_code";
	
	/**
	 * Fields that are static final Strings initialised with literals are compile-time constants,
	 * so Java copies their values into every class that uses them. After changing a value here,
	 * recompile those classes too, or they keep the old key.
	 */
	public static final String KEYP__ACCOUNT_CHECKOPENMOBILE__ERROR_CODE = "error_code";
	/**
	 * CHECKOPENMOBILE, GETOPENINFO and LOGIN all return the same "uid" and "verify" pair. They are
	 * kept as separate constants per message, so one message's keys can change without touching
	 * the others.
	 */
	public static final String KEYP__ACCOUNT_CHECKOPENMOBILE__UID = "uid";
	public static final String KEYP__ACCOUNT_CHECKOPENMOBILE__VERIFY = "verify";
	
	public static final String KEYP__ACCOUNT_CHECK_BLACK__ERROR_CODE = "error_code";
	/**
	 * A name that continues past a segment, as DATA_CHECK does past DATA, names a key found inside
	 * the object stored under that segment. "check", "endTime" and "uid" are read from the "data"
	 * object, not from the top level.
	 */
	public static final String KEYP__ACCOUNT_CHECK_BLACK__DATA = "data";
	public static final String KEYP__ACCOUNT_CHECK_BLACK__DATA_CHECK = "check";
	public static final String KEYP__ACCOUNT_CHECK_BLACK__DATA_ENDTIME = "endTime";
	public static final String KEYP__ACCOUNT_CHECK_BLACK__DATA_UID = "uid";
	
	public static final String KEYP__ACCOUNT_GETOPENINFO__ERROR_CODE = "error_code";
	public static final String KEYP__ACCOUNT_GETOPENINFO__UID = "uid";
	public static final String KEYP__ACCOUNT_GETOPENINFO__VERIFY = "verify";
	
	public static final String KEYP__ACCOUNT_LOGIN__ERROR_CODE = "error_code";
	public static final String KEYP__ACCOUNT_LOGIN__UID = "uid";
	public static final String KEYP__ACCOUNT_LOGIN__VERIFY = "verify";
	
	public static final String KEYP__ACCOUNT_LOGOUT__ERROR_CODE = "error_code";
	
	public static final String KEYP__ACCOUNT_MOBCODEEX__ERROR_CODE = "error_code";
	
	public static final String KEYP__ACCOUNT_MOBCODEOPEN__ERROR_CODE = "error_code";
	public static final String KEYP__ACCOUNT_MOBCODEOPEN__USERINFO = "userInfo";
	public static final String KEYP__ACCOUNT_MOBCODEOPEN__USERINFO_ICONIMG = "iconImg";
	public static final String KEYP__ACCOUNT_MOBCODEOPEN__USERINFO_NICK = "nick";
	public static final String KEYP__ACCOUNT_MOBCODEOPEN__USERINFO_OID = "oid";
	
	public static final String KEYP__ACCOUNT_MOBCODE__ERROR_CODE = "error_code";
	
	public static final String KEYP__ACCOUNT_MYINFO__ERROR_CODE = "error_code";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO = "uinfo";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_BGIMG = "bgImg";
	/**
	 * "src" and "thumb" appear under both bgImg and iconImg with identical values. Only the
	 * constant name says which nested object the caller should read.
	 */
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_BGIMG_SRC = "src";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_BGIMG_THUMB = "thumb";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_BIRTHDAY = "birthday";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_CITY = "city";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_COIN = "coin";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_CTIME = "ctime";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_CURDID = "curDid";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_CURROLE = "curRole";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_DATEWANTTIME = "dateWantTime";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_DIAMOND = "diamond";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_EMAIL = "email";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_GENDER = "gender";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_ICONIMG = "iconImg";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_ICONIMG_SRC = "src";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_ICONIMG_THUMB = "thumb";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_INTROAIDURL = "introAidUrl";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_LOGO = "logo";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_LOGOALBUMID = "logoAlbumId";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_LUNARBIRTH = "lunarbirth";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_MOBCOUNTRY = "mobCountry";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_MOBILE = "mobile";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_MONEY = "money";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_NICK = "nick";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_OID = "oid";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_ROLES = "roles";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_SOCIALROLENAMES = "socialRoleNames";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_SOCIALROLES = "socialRoles";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_STATE = "state";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_STATUS = "status";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_TAIQIULEVEL = "vellatorLevel";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_UID = "uid";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_VIP = "vip";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_VIPEXPIRE = "vipExpire";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_VIPFUC = "vipFuc";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_VISITY = "visity";
	public static final String KEYP__ACCOUNT_MYINFO__UINFO_YUEYUEBAO = "yueyuebao";
	
	/**
	 * These names join the message and the field with a single underscore, and use four
	 * underscores before fields of each product entry. The APPSTORE group below uses other
	 * separators for the same keys. Search for the string values as well as the names when
	 * renaming.
	 */
	public static final String KEYP__ACCOUNT_PAY_ANDROID_PRODUCTS_ERROR_CODE = "error_code";
	public static final String KEYP__ACCOUNT_PAY_ANDROID_PRODUCTS_PRODUCTS = "products";
	public static final String KEYP__ACCOUNT_PAY_ANDROID_PRODUCTS_PRODUCTS____DIAMOND = "diamond";
	public static final String KEYP__ACCOUNT_PAY_ANDROID_PRODUCTS_PRODUCTS____ID = "id";
	public static final String KEYP__ACCOUNT_PAY_ANDROID_PRODUCTS_PRODUCTS____NAME = "name";
	public static final String KEYP__ACCOUNT_PAY_ANDROID_PRODUCTS_PRODUCTS____RMB = "rmb";
	
	public static final String KEYP__ACCOUNT_PAY_APPSTORE_PRODUCTS__ERROR_CODE = "error_code";
	public static final String KEYP__ACCOUNT_PAY_APPSTORE_PRODUCTS__PRODUCTS = "products";
	public static final String KEYP__ACCOUNT_PAY_APPSTORE_PRODUCTS__PRODUCTS_DIAMOND = "diamond";
	public static final String KEYP__ACCOUNT_PAY_APPSTORE_PRODUCTS__PRODUCTS_ID = "id";
	public static final String KEYP__ACCOUNT_PAY_APPSTORE_PRODUCTS__PRODUCTS_NAME = "name";
	public static final String KEYP__ACCOUNT_PAY_APPSTORE_PRODUCTS__PRODUCTS_RMB = "rmb";
	
	public static final String KEYP__ACCOUNT_PAY_APPSTORE_VALIDATE__ERROR_CODE = "error_code";
		
	public static final String KEYP__ACCOUNT_PAY_CHANNEL_LIST__ERROR_CODE = "error_code";
	public static final String KEYP__ACCOUNT_PAY_CHANNEL_LIST__LIST = "list";
	public static final String KEYP__ACCOUNT_PAY_CHANNEL_LIST__LIST_ID = "id";
	/**
	 * The value itself begins with an underscore, which is why three underscores appear in the
	 * name. The key must keep the leading underscore to match.
	 */
	public static final String KEYP__ACCOUNT_PAY_CHANNEL_LIST___COST = "_cost";
	public static final String KEYP__ACCOUNT_PAY_CHANNEL_LIST__LIST_NAME = "name";
	
	/**
	 * CREATE_ORDER keeps its error code last, apart from the "data" object. Position in this file
	 * carries no meaning.
	 */
	public static final String KEYP__ACCOUNT_PAY_CREATE_ORDER_DATA = "data";
	public static final String KEYP__ACCOUNT_PAY_CREATE_ORDER_DATA_ORDERID = "orderId";
	public static final String KEYP__ACCOUNT_PAY_CREATE_ORDER_DATA_OUT_TRADE_NO = "out_trade_no";
	public static final String KEYP__ACCOUNT_PAY_CREATE_ORDER_DATA_WXEXTINFO = "wxExtInfo";
	/**
	 * "prepay_id" and "out_trade_no" use snake case, unlike most keys here. Copy them exactly as
	 * written.
	 */
	public static final String KEYP__ACCOUNT_PAY_CREATE_ORDER_DATA_WXEXTINFO_PREPAY_ID = "prepay_id";
	public static final String KEYP__ACCOUNT_PAY_CREATE_ORDER_ERROR_CODE = "error_code";
	
	public static final String KEYP__ACCOUNT_PAY_FINISH_ORDER_DATA = "data";
	public static final String KEYP__ACCOUNT_PAY_FINISH_ORDER_DATA_STATUS = "status";
	public static final String KEYP__ACCOUNT_PAY_FINISH_ORDER_ERROR_CODE = "error_code";
	
	public static final String KEYP__ACCOUNT_PAY_MONEY_BUY_ERROR_CODE = "error_code";
	
	public static final String KEYP__ACCOUNT_PAY_MONEY_PRODUCTS__ERROR_CODE = "error_code";
	public static final String KEYP__ACCOUNT_PAY_MONEY_PRODUCTS__PRODUCTS = "products";
	/**
	 * Each product entry carries both "id" and "productId", so they are separate fields, not two
	 * names for one field.
	 */
	public static final String KEYP__ACCOUNT_PAY_MONEY_PRODUCTS__PRODUCTS____ID = "id";
	public static final String KEYP__ACCOUNT_PAY_MONEY_PRODUCTS__PRODUCTS____NAME = "name";
	public static final String KEYP__ACCOUNT_PAY_MONEY_PRODUCTS__PRODUCTS____PRODUCTID = "productId";
	public static final String KEYP__ACCOUNT_PAY_MONEY_PRODUCTS__PRODUCTS____RMB = "rmb";
	
	public static final String KEYP__ACCOUNT_PAY_VIP_GOODSLIST_ERROR_CODE = "error_code";
	public static final String KEYP__ACCOUNT_PAY_VIP_GOODSLIST_LIST = "list";
	public static final String KEYP__ACCOUNT_PAY_VIP_GOODSLIST_LIST____DAYS = "days";
	public static final String KEYP__ACCOUNT_PAY_VIP_GOODSLIST_LIST____ID = "id";
	public static final String KEYP__ACCOUNT_PAY_VIP_GOODSLIST_LIST____NAME = "name";
	public static final String KEYP__ACCOUNT_PAY_VIP_GOODSLIST_LIST____PRODUCTID = "productId";
	public static final String KEYP__ACCOUNT_PAY_VIP_GOODSLIST_LIST____RMB = "rmb";
	
	public static final String KEYP__ACCOUNT_PSWDMOD__ERROR_CODE = "error_code";
	
	public static final String KEYP__ACCOUNT_PSWDRESET__ERROR_CODE = "error_code";
	
	public static final String KEYP__ACCOUNT_REGISTER__ERROR_CODE = "error_code";
	public static final String KEYP__ACCOUNT_REGISTER__OID = "oid";
	public static final String KEYP__ACCOUNT_REGISTER__UID = "uid";
	
	public static final String KEYP__ACCOUNT_SET_DEVICETOKEN_ERROR_CODE = "error_code";
	
	public static final String KEYP__ACCOUNT_UPDATEINFO__ERROR_CODE = "error_code";
	
	/**
	 * VERIFY_REFRESH defines only "verify" and no error-code key.
	 */
	public static final String KEYP__ACCOUNT_VERIFY_REFRESH__VERIFY = "verify";
	
	public static final String KEYP__ACTIVITY_CANCEL__ERROR_CODE = "error_code";
	
	public static final String KEYP__ACTIVITY_COMMENT_CLUB__ERROR_CODE = "error_code";
	public static final String KEYP__ACTIVITY_COMMENT_CLUB__CID = "cid";
	
	public static final String KEYP__ACTIVITY_COMMENT_GET__ERROR_CODE = "error_code";
	public static final String KEYP__ACTIVITY_COMMENT_GET__DETAIL = "detail";
	public static final String KEYP__ACTIVITY_COMMENT_GET__DETAIL_CHILDNUM = "childNum";
	public static final String KEYP__ACTIVITY_COMMENT_GET__DETAIL_CID = "cid";
	public static final String KEYP__ACTIVITY_COMMENT_GET__DETAIL_CONTENT = "content";
	public static final String KEYP__ACTIVITY_COMMENT_GET__DETAIL_CTIME = "ctime";
	/**
	 * "cType" uses a lower-case prefix with a capital T. "lasttime", "juid" and "ruid" further
	 * down are entirely lower case. Keep each spelling exactly as it appears; do not make the case
	 * uniform.
	 */
	public static final String KEYP__ACTIVITY_COMMENT_GET__DETAIL_CTYPE = "cType";
	public static final String KEYP__ACTIVITY_COMMENT_GET__DETAIL_DEL = "del";
	public static final String KEYP__ACTIVITY_COMMENT_GET__DETAIL_DELUID = "delUid";
	public static final String KEYP__ACTIVITY_COMMENT_GET__DETAIL_HIDDEN = "hidden";
	public static final String KEYP__ACTIVITY_COMMENT_GET__DETAIL_JUID = "juid";
	public static final String KEYP__ACTIVITY_COMMENT_GET__DETAIL_LASTTIME = "lasttime";
	public static final String KEYP__ACTIVITY_COMMENT_GET__DETAIL_OBJID = "objId";
	public static final String KEYP__ACTIVITY_COMMENT_GET__DETAIL_OBJTYPE = "objType";
	public static final String KEYP__ACTIVITY_COMMENT_GET__DETAIL_PARENTCID = "parentCid";
	public static final String KEYP__ACTIVITY_COMMENT_GET__DETAIL_PICS = "pics";
	public static final String KEYP__ACTIVITY_COMMENT_GET__DETAIL_RUID = "ruid";
	public static final String KEYP__ACTIVITY_COMMENT_GET__DETAIL_STAR = "star";
	public static final String KEYP__ACTIVITY_COMMENT_GET__DETAIL_SUID = "suid";
	public static final String KEYP__ACTIVITY_COMMENT_GET__DETAIL_TAG = "tag";
	public static final String KEYP__ACTIVITY_COMMENT_GET__DETAIL_TAIQIULEVEL = "vellatorLevel";
	public static final String KEYP__ACTIVITY_COMMENT_GET__DETAIL_ZAN = "zan";
	
	public static final String KEYP__ACTIVITY_COMMENT__ERROR_CODE = "error_code";
	public static final String KEYP__ACTIVITY_COMMENT__CID = "cid";
	
	public static final String KEYP__ACTIVITY_CREATE__ERROR_CODE = "error_code";
	public static final String KEYP__ACTIVITY_CREATE__AID = "aid";
	
	public static final String KEYP__ACTIVITY_EXIT__ERROR_CODE = "error_code";
	
	public static final String KEYP__ACTIVITY_FEEDDEL__ERROR_CODE = "error_code";
	
	public static final String KEYP__ACTIVITY_FEEDLIST__ERROR_CODE = "error_code";
	public static final String KEYP__ACTIVITY_FEEDLIST__LIST = "list";
	/**
	 * "cnum" and "total" are separate keys of each feed list entry. The message-level "total" is
	 * defined under FEEDTOTAL.
	 */
	public static final String KEYP__ACTIVITY_FEEDLIST__LIST_CNUM = "cnum";
	public static final String KEYP__ACTIVITY_FEEDLIST__LIST_CONTENT = "content";
	public static final String KEYP__ACTIVITY_FEEDLIST__LIST_CTIME = "ctime";
	public static final String KEYP__ACTIVITY_FEEDLIST__LIST_CTYPE = "cType";
	public static final String KEYP__ACTIVITY_FEEDLIST__LIST_FID = "fid";
	public static final String KEYP__ACTIVITY_FEEDLIST__LIST_OBJID = "objId";
	public static final String KEYP__ACTIVITY_FEEDLIST__LIST_OBJTYPE = "objType";
	public static final String KEYP__ACTIVITY_FEEDLIST__LIST_PICS = "pics";
	public static final String KEYP__ACTIVITY_FEEDLIST__LIST_PICS_PID = "pid";
	public static final String KEYP__ACTIVITY_FEEDLIST__LIST_PICS_SRC = "src";
	public static final String KEYP__ACTIVITY_FEEDLIST__LIST_PICS_THUMB = "thumb";
	public static final String KEYP__ACTIVITY_FEEDLIST__LIST_TITLE = "title";
	public static final String KEYP__ACTIVITY_FEEDLIST__LIST_TOTAL = "total";
	public static final String KEYP__ACTIVITY_FEEDLIST__LIST_UINFO = "uinfo";
	public static final String KEYP__ACTIVITY_FEEDLIST__LIST_URL = "url";
	
	public static final String KEYP__ACTIVITY_FEEDTOTAL__ERROR_CODE = "error_code";
	public static final String KEYP__ACTIVITY_FEEDTOTAL__TOTAL = "total";
	
	public static final String KEYP__ACTIVITY_FEED__ERROR_CODE = "error_code";
	
	public static final String KEYP__ACTIVITY_FINISH__ERROR_CODE = "error_code";
	
	public static final String KEYP__ACTIVITY_GROUPLIST__ERROR_CODE = "error_code";
	public static final String KEYP__ACTIVITY_GROUPLIST__LIST = "list";
	public static final String KEYP__ACTIVITY_GROUPLIST__LIST_AID = "aid";
	public static final String KEYP__ACTIVITY_GROUPLIST__LIST_CTIME = "ctime";
	public static final String KEYP__ACTIVITY_GROUPLIST__LIST_DETAIL = "detail";
	public static final String KEYP__ACTIVITY_GROUPLIST__LIST_GID = "gid";
	/**
	 * "myrelation" is entirely lower case, unlike "beginTime" or "albumId". The casing varies from
	 * key to key and must match exactly.
	 */
	public static final String KEYP__ACTIVITY_GROUPLIST__LIST_MYRELATION = "myrelation";
	
	public static final String KEYP__ACTIVITY_INFO__ERROR_CODE = "error_code";
	public static final String KEYP__ACTIVITY_INFO__INFO = "info";
	public static final String KEYP__ACTIVITY_INFO__INFO_AID = "aid";
	public static final String KEYP__ACTIVITY_INFO__INFO_ALBUMID = "albumId";
	public static final String KEYP__ACTIVITY_INFO__INFO_BEGINTIME = "beginTime";
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATEUID = "createUid";
	/**
	 * "creator" holds a nested user object. The CREATOR_ constants below are keys inside it, not
	 * keys of "info". "ctime" under the creator and "ctime" under bgImg are different fields with
	 * the same name.
	 */
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR = "creator";
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_BGIMG = "bgImg";
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_BGIMG_ALBUMID = "albumId";
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_BGIMG_CTIME = "ctime";
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_BGIMG_EXIF = "exif";
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_BGIMG_IMGINFO = "imgInfo";
	/**
	 * These four names have a double underscore after BGIMG, unlike its other keys. The name
	 * records this grouping, but the values are plain key segments like the rest.
	 */
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_BGIMG__FORMAT = "format";
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_BGIMG__HEIGHT = "height";
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_BGIMG__SIZE = "size";
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_BGIMG__WIDTH = "width";
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_BGIMG_MTIME = "mtime";
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_BGIMG_OBJID = "objId";
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_BGIMG_OBJTYPE = "objType";
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_BGIMG_PID = "pid";
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_BGIMG_SORTORDER = "sortOrder";
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_BGIMG_SRC = "src";
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_BGIMG_STATUS = "status";
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_BGIMG_SUID = "suid";
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_BGIMG_THUMB = "thumb";
	/**
	 * "thumb" and "thumb2" are distinct keys of the same image object.
	 */
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_BGIMG_THUMB2 = "thumb2";
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_BGIMG_TITLE = "title";
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_BGPID = "bgPid";
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_BIRTHDAY = "birthday";
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_CITY = "city";
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_CTIME = "ctime";
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_CURDID = "curDid";
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_CURROLE = "curRole";
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_GENDER = "gender";
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_ICONIMG = "iconImg";
	
}
