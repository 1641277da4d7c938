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

	/**
	 * String constants that name the protocol keys for activity, ad, article and boom messages.
	 */
	/**
	 * These are compile-time constants, so the compiler copies each value into every class that
	 * reads it. After changing a value, rebuild every user of it, or it keeps the old string.
	 */
	public static final String KEYP__BOOM_GETAREATOTAL__TOTAL="total";
	/**
	 * Each action has its own error_code constant, and all of them hold the same string. The value
	 * cannot tell one response from another, and changing one constant leaves the others as they
	 * were.
	 */
	public static final String KEYP__BOOM_GETAREATOTAL__ERROR_CODE="error_code";
	public static final String KEYP__BOOM_ADDBOOM__BOOMID="boomId";
	public static final String KEYP__BOOM_ADDBOOM__ERROR_CODE="error_code";
	public static final String KEYP__BOOM_GETBOOMINFO__ERROR_CODE="error_code";
	public static final String KEYP__BOOM_GETBOOMINFO__INFO="info";
	public static final String KEYP__BOOM_GETBOOMINFO__INFO_ADCONTENT="adContent";
	public static final String KEYP__BOOM_GETBOOMINFO__INFO_AREATYPE="areaType";
	public static final String KEYP__BOOM_GETBOOMINFO__INFO_BOOMID="boomId";
	public static final String KEYP__BOOM_GETBOOMINFO__INFO_BOOMNUM="boomNum";
	public static final String KEYP__BOOM_GETBOOMINFO__INFO_BOOMTIME="boomTime";
	public static final String KEYP__BOOM_GETBOOMINFO__INFO_CTIME="ctime";
	public static final String KEYP__BOOM_GETBOOMINFO__INFO_DIAMOND="diamond";
	public static final String KEYP__BOOM_GETBOOMINFO__INFO_FINISHTIME="finishTime";
	public static final String KEYP__BOOM_GETBOOMINFO__INFO_OPENNUM="openNum";
	public static final String KEYP__BOOM_GETBOOMINFO__INFO_SENDNUM="sendNum";
	public static final String KEYP__BOOM_GETBOOMINFO__INFO_SETINFO="setInfo";
	public static final String KEYP__BOOM_GETBOOMINFO__INFO_SETINFO_AREAINFO="areaInfo";
	public static final String KEYP__BOOM_GETBOOMINFO__INFO_SETINFO_AREAINFO_CITY="city";
	public static final String KEYP__BOOM_GETBOOMINFO__INFO_SETINFO_AREAINFO_DIS="dis";
	public static final String KEYP__BOOM_GETBOOMINFO__INFO_SETINFO_AREAINFO_LOCATION="location";
	public static final String KEYP__BOOM_GETBOOMINFO__INFO_SETINFO_FILTER="filter";
	public static final String KEYP__BOOM_GETBOOMINFO__INFO_SETINFO_FILTER_GENDER="gender";
	/*
	 * ArticleMessages
	 */
	public static final String KEYP__ARTICLE_LIST___COST="_cost";
	public static final String KEYP__ARTICLE_LIST__DATA="data";//数据
	public static final String KEYP__ARTICLE_LIST__DATA_LIST="list";//文章列表
	public static final String KEYP__ARTICLE_LIST__DATA_LIST_AID="aid";//文章id
	public static final String KEYP__ARTICLE_LIST__DATA_LIST_TITLE="title";//标题
	public static final String KEYP__ARTICLE_LIST__DATA_LIST_HREF="href";//外链地址
	public static final String KEYP__ARTICLE_LIST__DATA_LIST_ADMINUID="adminUid";//管理者
	public static final String KEYP__ARTICLE_LIST__DATA_LIST_EDITUID="editUid";//编辑者
	public static final String KEYP__ARTICLE_LIST__DATA_LIST_AUTHOR="author";//作者
	public static final String KEYP__ARTICLE_LIST__DATA_LIST_CLICK="click";//点击数
	/**
	 * The value starts with a capital O, unlike the keys around it. String key lookups match case
	 * exactly, so "original" would not find this field.
	 */
	public static final String KEYP__ARTICLE_LIST__DATA_LIST_ORIGINAL="Original";//源
	public static final String KEYP__ARTICLE_LIST__DATA_LIST_CTIME="ctime";//创建时间
	public static final String KEYP__ARTICLE_LIST__DATA_LIST_MTIME="mtime";//修改时间
	public static final String KEYP__ARTICLE_LIST__DATA_LIST_COMMENT="comment";//评论
	public static final String KEYP__ARTICLE_LIST__DATA_LIST_THUMBPIDS="thumbPids";//缩略图
	public static final String KEYP__ARTICLE_LIST__DATA_LIST_SUMMARY="summary";//摘要
	public static final String KEYP__ARTICLE_LIST__DATA_LIST_STATUS="status";//状态
	public static final String KEYP__ARTICLE_LIST__DATA_LIST_USERLIST="userList";//用户列表
	public static final String KEYP__ARTICLE_LIST__DATA_LIST_ZAN="zan";//赞数
	public static final String KEYP__ARTICLE_LIST__DATA_LIST_REWARD="reward";//打赏数
	public static final String KEYP__ARTICLE_LIST__DATA_LIST_REWARDDIAMONDS="rewardDiamonds";//打赏钻石数
	public static final String KEYP__ARTICLE_LIST__DATA_LIST_PROPERTY="property";//文章属性
	public static final String KEYP__ARTICLE_LIST__DATA_LIST_IMAGEARY="imageAry";//图片列表
	public static final String KEYP__ARTICLE_LIST__DATA_LIST_TOP147="top147";
	public static final String KEYP__ARTICLE_LIST__DATA_LIST_TOP="top";//置顶
	public static final String KEYP__ARTICLE_LIST__ERROR_CODE="error_code";//错误代码
	/**
	 * Three underscores here are the double-underscore separator plus the key's own leading
	 * underscore, since the key is "_cost".
	 */
	public static final String KEYP__ARTICLE_CLICK___COST="_cost";
	/**
	 * Declaration order has no meaning. By their names, property, top and top147 sit under data
	 * like the fields after DATA.
	 */
	public static final String KEYP__ARTICLE_CLICK__DATA_PROPERTY="property";//文章属性
	public static final String KEYP__ARTICLE_CLICK__DATA_TOP="top";//置顶
	public static final String KEYP__ARTICLE_CLICK__DATA_TOP147="top147";
	public static final String KEYP__ARTICLE_CLICK__DATA="data";//数据
	public static final String KEYP__ARTICLE_CLICK__DATA_AID="aid";//文章id
	public static final String KEYP__ARTICLE_CLICK__DATA_TITLE="title";//标题
	public static final String KEYP__ARTICLE_CLICK__DATA_HREF="href";//外链地址
	public static final String KEYP__ARTICLE_CLICK__DATA_ADMINUID="adminUid";//管理者
	public static final String KEYP__ARTICLE_CLICK__DATA_EDITUID="editUid";//编辑者
	public static final String KEYP__ARTICLE_CLICK__DATA_AUTHOR="author";//作者
	public static final String KEYP__ARTICLE_CLICK__DATA_CLICK="click";//点击数
	public static final String KEYP__ARTICLE_CLICK__DATA_ORIGINAL="Original";//源
	public static final String KEYP__ARTICLE_CLICK__DATA_CTIME="ctime";//创建时间
	public static final String KEYP__ARTICLE_CLICK__DATA_MTIME="mtime";//修改时间
	public static final String KEYP__ARTICLE_CLICK__DATA_COMMENT="comment";//评论
	public static final String KEYP__ARTICLE_CLICK__DATA_THUMBPIDS="thumbPids";//缩略图
	public static final String KEYP__ARTICLE_CLICK__DATA_SUMMARY="summary";//摘要
	/**
	 * The click response adds content and descAry, which the list entries above do not define.
	 * userList is defined only for list entries.
	 */
	public static final String KEYP__ARTICLE_CLICK__DATA_CONTENT="content";//内容
	public static final String KEYP__ARTICLE_CLICK__DATA_STATUS="status";//状态
	public static final String KEYP__ARTICLE_CLICK__DATA_ZAN="zan";//赞数
	public static final String KEYP__ARTICLE_CLICK__DATA_REWARD="reward";//打赏数
	public static final String KEYP__ARTICLE_CLICK__DATA_REWARDDIAMONDS="rewardDiamonds";//打赏钻石数
	public static final String KEYP__ARTICLE_CLICK__DATA_IMAGEARY="imageAry";//图片列表
	public static final String KEYP__ARTICLE_CLICK__DATA_DESCARY="descAry";//描述列表
	public static final String KEYP__ARTICLE_CLICK__ERROR_CODE="error_code";//错误代码
	public static final String KEYP__ARTICLE_COMMENT__CID="cid";
	public static final String KEYP__ARTICLE_COMMENT__ERROR_CODE="error_code";
	public static final String KEYP__ARTICLE_REWARD___COST="_cost";
	public static final String KEYP__ARTICLE_REWARD__ERROR_CODE="error_code";
	public static final String KEYP__ARTICLE_ZAN___COST="_cost";
	public static final String KEYP__ARTICLE_ZAN__ERROR_CODE="error_code";
	public static final String KEYP__ARTICLE_SHARE__ERROR_CODE="error_code";

	// ADMessage
	public static final String KEYP__AD_GETAD__LIST="list";//广告列表
	public static final String KEYP__AD_GETAD__LIST_ADID="adId";//广告id
	public static final String KEYP__AD_GETAD__LIST_AREATYPE="areaType";//区域类型
	public static final String KEYP__AD_GETAD__LIST_ADTYPE="adType";//广告类型
	public static final String KEYP__AD_GETAD__LIST_CTIME="ctime";//创建时间
	public static final String KEYP__AD_GETAD__LIST_MTIME="mtime";//修改时间
	public static final String KEYP__AD_GETAD__LIST_STATUS="status";//状态
	public static final String KEYP__AD_GETAD__LIST_PLAT="plat";//平台
	public static final String KEYP__AD_GETAD__LIST_CONTENT="content";//内容
	/**
	 * url, text, imgUrl, openOut and targetId are read from each ad's content object, not from the
	 * list entry itself.
	 */
	public static final String KEYP__AD_GETAD__LIST_CONTENT_URL="url";//URL
	public static final String KEYP__AD_GETAD__LIST_CONTENT_TEXT="text";//文字
	public static final String KEYP__AD_GETAD__LIST_CONTENT_IMGURL="imgUrl";//图片URL
	public static final String KEYP__AD_GETAD__LIST_CONTENT_OPENOUT="openOut";//是否外开
	public static final String KEYP__AD_GETAD__LIST_CONTENT_TARGETID="targetId";//目标ID
	public static final String KEYP__AD_GETAD__ERROR_CODE="error_code";//错误码
	public static final String KEYP__AD_CLICKAD__ERROR_CODE="error_code";
	// ActivityMessage
	
	public static final String KEYP__ACTIVITY_MYLIST__LIST="list";//活动列表
	public static final String KEYP__ACTIVITY_MYLIST__LIST_AID="aid";//活动ID
	public static final String KEYP__ACTIVITY_MYLIST__LIST_CTIME="ctime";//时间
	public static final String KEYP__ACTIVITY_MYLIST__LIST_MYRELATION="myrelation";//与当前用户的关系
	public static final String KEYP__ACTIVITY_MYLIST__LIST_SETINFO="setInfo";//活动设置信息
	public static final String KEYP__ACTIVITY_MYLIST__LIST_SETINFO_TICKSTART="tickStart";//开始时间
	public static final String KEYP__ACTIVITY_MYLIST__LIST_SETINFO_TICKEND="tickEnd";//结束时间
	public static final String KEYP__ACTIVITY_MYLIST__LIST_SETINFO_TICKFEE="tickFee";//费用
	public static final String KEYP__ACTIVITY_MYLIST__LIST_DETAIL="detail";//活动详细
	public static final String KEYP__ACTIVITY_MYLIST__ERROR_CODE="error_code";//错误代码
	public static final String KEYP__ACTIVITY_NEARBY__LIST="list";//活动列表
	public static final String KEYP__ACTIVITY_NEARBY__LIST_AID="aid";//活动ID
	public static final String KEYP__ACTIVITY_NEARBY__LIST_CTIME="ctime";//时间
	public static final String KEYP__ACTIVITY_NEARBY__LIST_MYRELATION="myrelation";//与当前用户的关系
	public static final String KEYP__ACTIVITY_NEARBY__LIST_DETAIL="detail";//活动详细
	public static final String KEYP__ACTIVITY_NEARBY__ERROR_CODE="error_code";
	public static final String KEYP__ACTIVITY_SET__ERROR_CODE="error_code";
	public static final String KEYP__ACTIVITY_MEMBERS__LIST="list";//成员列表
	public static final String KEYP__ACTIVITY_MEMBERS__LIST_AID="aid";//活动ID
	public static final String KEYP__ACTIVITY_MEMBERS__LIST_UID="uid";//用户ID
	public static final String KEYP__ACTIVITY_MEMBERS__LIST_CTIME="ctime";//时间
	public static final String KEYP__ACTIVITY_MEMBERS__LIST_RELATION="relation";//与当前主人的关系
	public static final String KEYP__ACTIVITY_MEMBERS__LIST_EXTINFO="extInfo";//扩展信息
	public static final String KEYP__ACTIVITY_MEMBERS__LIST_EXTINFO_TICKSTART="tickStart";//开始时间
	public static final String KEYP__ACTIVITY_MEMBERS__LIST_EXTINFO_TICKEND="tickEnd";//结束时间
	public static final String KEYP__ACTIVITY_MEMBERS__LIST_EXTINFO_TICKFEE="tickFee";//费用
	public static final String KEYP__ACTIVITY_MEMBERS__LIST_EXTINFO_TICKHELP="tickHelp";//帮助性质
	public static final String KEYP__ACTIVITY_MEMBERS__LIST_EXTINFO_SIGN="sign";//签到
	public static final String KEYP__ACTIVITY_MEMBERS__LIST_EXTINFO_SIGN_CTIME="ctime";//时间
	public static final String KEYP__ACTIVITY_MEMBERS__LIST_EXTINFO_SIGN_SIGNTYPE="signType";//签到类型
	public static final String KEYP__ACTIVITY_MEMBERS__LIST_UINFO="uinfo";//成员信息
	public static final String KEYP__ACTIVITY_MEMBERS__LIST_UINFO_UID="uid";//用户
	public static final String KEYP__ACTIVITY_MEMBERS__LIST_UINFO_CITY="city";//城市
	public static final String KEYP__ACTIVITY_MEMBERS__LIST_UINFO_NICK="nick";//昵称
	public static final String KEYP__ACTIVITY_MEMBERS__LIST_UINFO_OID="oid";//Oid
	public static final String KEYP__ACTIVITY_MEMBERS__LIST_UINFO_VIP="vip";//VIP
	public static final String KEYP__ACTIVITY_MEMBERS__ERROR_CODE="error_code";
	public static final String KEYP__ACTIVITY_MEMBERSET__ERROR_CODE="error_code";
	public static final String KEYP__ACTIVITY_LOGO_LIST__LIST="list";//图片列表
	public static final String KEYP__ACTIVITY_LOGO_LIST__LIST_PID="pid";//图片ID
	public static final String KEYP__ACTIVITY_LOGO_LIST__LIST_ALBUMID="albumId";//相册ID
	public static final String KEYP__ACTIVITY_LOGO_LIST__LIST_OBJID="objId";
	public static final String KEYP__ACTIVITY_LOGO_LIST__LIST_OBJTYPE="objType";
	public static final String KEYP__ACTIVITY_LOGO_LIST__LIST_TITLE="title";
	public static final String KEYP__ACTIVITY_LOGO_LIST__LIST_SRC="src";
	public static final String KEYP__ACTIVITY_LOGO_LIST__LIST_THUMB="thumb";
	public static final String KEYP__ACTIVITY_LOGO_LIST__LIST_IMGINFO="imgInfo";
	public static final String KEYP__ACTIVITY_LOGO_LIST__LIST_MTIME="mtime";//时间
	public static final String KEYP__ACTIVITY_LOGO_LIST__LIST_CTIME="ctime";//时间
	public static final String KEYP__ACTIVITY_LOGO_LIST__LIST_SORTORDER="sortOrder";
	public static final String KEYP__ACTIVITY_LOGO_LIST__LIST_STATUS="status";
	public static final String KEYP__ACTIVITY_LOGO_LIST__ERROR_CODE="error_code";
	public static final String KEYP__ACTIVITY_LOGO_SORT__ERROR_CODE="error_code";
	/**
	 * pid and albumId come back at the top level of the add response, with the same key strings as
	 * the LOGO_LIST entries.
	 */
	public static final String KEYP__ACTIVITY_LOGO_ADD__PID="pid";//图片ID
	public static final String KEYP__ACTIVITY_LOGO_ADD__ALBUMID="albumId";//相册ID
	public static final String KEYP__ACTIVITY_LOGO_ADD__ERROR_CODE="error_code";
	public static final String KEYP__ACTIVITY_LOGO_DEL__ERROR_CODE="error_code";
	public static final String KEYP__ACTIVITY_JOIN__ERROR_CODE="error_code";
	public static final String KEYP__ACTIVITY_SIGN__ERROR_CODE="error_code";
	public static final String KEYP__ACTIVITY_KICK__ERROR_CODE="error_code";
	// ActivityDetailDefine
	public static final String KEYP__ACTIVITY_INFO__MYRELATION="myrelation";//与当前用户的关系
	/**
	 * By its name, serverTime sits directly in the response beside myrelation, not inside the info
	 * object like the INFO_ keys below.
	 */
	public static final String KEYP__ACTIVITY_INFO__SERVERTIME="serverTime";//服务器时间

	public static final String KEYP__ACTIVITY_INFO__INFO_ENDTIME="endTime";//活动的结束时间

	public static final String KEYP__ACTIVITY_INFO__INFO_SETINFO="setInfo";//活动信息集合
	public static final String KEYP__ACTIVITY_INFO__INFO_SETINFO_SUMMARY="summary";//活动描述信息
	public static final String KEYP__ACTIVITY_INFO__INFO_SETINFO_CANCELMSG="cancelMsg";//活动取消信息

	public static final String KEYP__ACTIVITY_INFO__INFO_TITLE="title";//标题
	public static final String KEYP__ACTIVITY_INFO__INFO_CTIME="ctime";//时间
	public static final String KEYP__ACTIVITY_INFO__INFO_MAXNUM="maxNum";//人数限制
	public static final String KEYP__ACTIVITY_INFO__INFO_CURNUM="curNum";//当前的人数

	public static final String KEYP__ACTIVITY_INFO__INFO_LOCATION="location";//地点
	public static final String KEYP__ACTIVITY_INFO__INFO_LOCATION_ADDRESS="address";//地址
	public static final String KEYP__ACTIVITY_INFO__INFO_LOCATION_CLUBID="clubId";//会所ID
	public static final String KEYP__ACTIVITY_INFO__INFO_LOCATION_GEOHASH="geohash";//地理hash
	public static final String KEYP__ACTIVITY_INFO__INFO_LOCATION_LAT="lat";//纬度
	public static final String KEYP__ACTIVITY_INFO__INFO_LOCATION_LON="lon";//经度
	public static final String KEYP__ACTIVITY_INFO__INFO_LOCATION_ALT="alt";//海拔高度

	public static final String KEYP__ACTIVITY_INFO__INFO_STATUS="status";//状态
	public static final String KEYP__ACTIVITY_INFO__INFO_SIGNERLIMIT="signerLimit";//签到限制

	public static final String KEYP__ACTIVITY_INFO__INFO_DETAIL="detail";//详情 string
	public static final String KEYP__ACTIVITY_INFO__INFO_TYPE="type";//类型
	public static final String KEYP__ACTIVITY_INFO__INFO_SIGNSTATUS="signStatus";//签到状态
	
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_UID="uid";//创建活动的用户ID

	/**
	 * Two different keys are kept here, "status" and "state", even though both comments read 状态.
	 * Reading one in place of the other returns another field.
	 */
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_STATUS="status";//状态
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_STATE="state";//状态
	
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_ICONPID="iconPid";//头像图片ID
	public static final String KEYP__ACTIVITY_INFO__INFO_LOGO="logo";//logo
	
	public static final String KEYP__ACTIVITY_INFO__INFO_REPORT="report";//举报
	public static final String KEYP__ACTIVITY_INFO__INFO_TYPEID="typeId";//typeID
	public static final String KEYP__ACTIVITY_INFO__INFO_PSTATUS="pstatus";//pstatus
	
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_OID="oid";//oid
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_NICK="nick";//nickname
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_VISITY="visity";//visity
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_VIP="vip";//vip
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_TAIQIULEVEL="vellatorLevel";//vellatorLevel
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_VIPFUC="vipFuc";//vipFuc
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_VIPEXPIRE="vipExpire";//vipExpire
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_ROLES="roles";//roles
	/**
	 * The value is the string "0", so it is looked up as a key inside roles, not used as a numeric
	 * index.
	 */
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_ROLES_0="0";//roles
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_ICONIMG_PID="pid";//图标
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_ICONIMG_SUID="suid";//图标
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_ICONIMG_ALBUMID="albumId";//图标
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_ICONIMG_TITLE="title";//图标
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_ICONIMG_OBJID="objId";//图标
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_ICONIMG_OBJTYPE="objType";//图标
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_ICONIMG_SRC="src";//图标
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_ICONIMG_THUMB="thumb";//图标
	/**
	 * thumb2 is a separate key from thumb. Both are kept for the icon image.
	 */
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_ICONIMG_THUMB2="thumb2";//图标
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_ICONIMG_IMGINFO="imgInfo";//图标
	/**
	 * A double underscore before SIZE, WIDTH, HEIGHT and FORMAT sets these four names apart from
	 * the single-underscore ICONIMG keys. The values themselves are the plain keys "size",
	 * "width", "height" and "format".
	 */
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_ICONIMG__SIZE="size";//图标
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_ICONIMG__WIDTH="width";//图标
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_ICONIMG__HEIGHT="height";//图标
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_ICONIMG__FORMAT="format";//图标
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_ICONIMG_SORTORDER="sortOrder";//图标
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_ICONIMG_CTIME="ctime";//图标
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_ICONIMG_MTIME="mtime";//图标
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_ICONIMG_STATUS="status";//图标
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_ICONIMG_EXIF="exif";//图标

	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_LOGOALBUMID="logoAlbumId";//logoAlbumId
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_LOGO="logo";//logo
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_LOGO_SRC="src";//logo
	public static final String KEYP__ACTIVITY_INFO__INFO_CREATOR_LOGO_THUMB="thumb";//logo

	public static final String KEYP__ACTIVITY_INFO__INFO_LADYFREE="ladyFree";//女士免费

	public static final String KEYP__ACTIVITY_INFO__INFO_PAYTYPE="payType";//支付类型

	public static final String KEYP__ACTIVITY_INFO__INFO_PAYMODE="payMode";//支付方式

	public static final String KEYP__ACTIVITY_INFO__INFO_PAYVALUE="payValue";//支付值

	/**
	 * String keys used to read message fields of boom, chat and club responses.
	 */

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

	/**
	 * Holds only key strings, grouped by request under the Chinese headings. A name reads KEYP__, then
	 * the request, then a double underscore, then the path to the field. The value is the literal key
	 * and is case-sensitive. These are compile-time constants, so a changed value reaches other
	 * classes only once they are recompiled.
	 */

    // 约信息
    public static final String KEYP__DATE_INFO__INFO = "info";
    public static final String KEYP__DATE_INFO__INFO_BABYUID = "babyUid";
    public static final String KEYP__DATE_INFO__INFO_CTIME = "ctime";
    public static final String KEYP__DATE_INFO__INFO_DATEID = "dateId";
    public static final String KEYP__DATE_INFO__INFO_DTIME = "dtime";
    public static final String KEYP__DATE_INFO__INFO_ENDTIME = "endTime";
    public static final String KEYP__DATE_INFO__INFO_EXTINFO = "extInfo";
    public static final String KEYP__DATE_INFO__INFO_EXTINFO_CANCELMSG = "cancelMsg";
    public static final String KEYP__DATE_INFO__INFO_EXTINFO_CANCELMSGID = "cancelMsgId";
    public static final String KEYP__DATE_INFO__INFO_EXTINFO_COMMENT = "comment";
    /**
     * The underscore is part of the key "locations_uid", not a further level. The __CTIME,
     * __LOCATION and __STIME names below are named as its inner keys.
     */
    public static final String KEYP__DATE_INFO__INFO_EXTINFO_LOCATIONS_UID = "locations_uid";
    /**
     * "ctime" also appears at the top of info and in several lists. Only the enclosing object
     * tells them apart.
     */
    public static final String KEYP__DATE_INFO__INFO_EXTINFO_LOCATIONS_UID__CTIME = "ctime";
    public static final String KEYP__DATE_INFO__INFO_EXTINFO_LOCATIONS_UID__LOCATION = "location";
    public static final String KEYP__DATE_INFO__INFO_EXTINFO_LOCATIONS_UID__STIME = "stime";
    /**
     * These three names use a single underscore after LOCATIONS_UID, unlike the double one just
     * above.
     */
    public static final String KEYP__DATE_INFO__INFO_EXTINFO_LOCATIONS_UID_D_END = "d_end";
    public static final String KEYP__DATE_INFO__INFO_EXTINFO_LOCATIONS_UID_D_ING = "d_ing";
    public static final String KEYP__DATE_INFO__INFO_EXTINFO_LOCATIONS_UID_D_START = "d_start";
    public static final String KEYP__DATE_INFO__INFO_EXTINFO_OPID = "opId";
    public static final String KEYP__DATE_INFO__INFO_EXTINFO_ROPID = "rOpId";
    public static final String KEYP__DATE_INFO__INFO_FINISHTIME = "finishTime";
    /**
     * Same "location" string as the one named under locations_uid. The two constants are separate,
     * so editing one does not move the other.
     */
    public static final String KEYP__DATE_INFO__INFO_LOCATION = "location";
    public static final String KEYP__DATE_INFO__INFO_PAYTYPE = "payType";
    public static final String KEYP__DATE_INFO__INFO_PAYVALUE = "payValue";
    public static final String KEYP__DATE_INFO__INFO_SIGN = "sign";
    public static final String KEYP__DATE_INFO__INFO_SIGNTIME = "signTime";
    public static final String KEYP__DATE_INFO__INFO_STATUS = "status";
    public static final String KEYP__DATE_INFO__INFO_UID = "uid";
    /**
     * Nearly every group has its own error_code constant with the same value. Each can be changed
     * on its own, and changing one leaves all the others reading "error_code".
     */
    public static final String KEYP__DATE_INFO__ERROR_CODE = "error_code";

    // 约支付订单
    public static final String KEYP__DATE_PAYDATEORDER__ERROR_CODE = "error_code";
    public static final String KEYP__DATE_PAYDATEORDER__DATEID = "dateId";

    // 约列表 约主 约宝列表
    public static final String KEYP__DATE_LIST__ERROR_CODE = "error_code";
    public static final String KEYP__DATE_LIST__LIST = "list";
    public static final String KEYP__DATE_LIST__LIST_UID = "uid";
    public static final String KEYP__DATE_LIST__LIST_BEGINTIME = "beginTime";
    public static final String KEYP__DATE_LIST__LIST_DATEID = "dateId";
    public static final String KEYP__DATE_LIST__LIST_DTYPE = "dType";
    public static final String KEYP__DATE_LIST__LIST_ENDTIME = "endTime";
    public static final String KEYP__DATE_LIST__LIST_STATUS = "status";

    /**
     * Each of these requests has only an error_code constant. A new field for one of them needs a
     * constant under the same request prefix.
     */
    public static final String KEYP__DATE_SIGN__ERROR_CODE = "error_code";
    public static final String KEYP__DATE_FINISH__ERROR_CODE = "error_code";
    public static final String KEYP__DATE_DETACH__ERROR_CODE = "error_code";
    public static final String KEYP__DATE_RESPONSE_DETACH__ERROR_CODE = "error_code";
    public static final String KEYP__DATE_UPDATELOCATION__ERROR_CODE = "error_code";
    public static final String KEYP__DATE_RESPONSEADDDATETIME__ERROR_CODE = "error_code";
    public static final String KEYP__DATE_RESPONSE__ERROR_CODE = "error_code";

    // 发现附近的人列表
    public static final String KEYP__DISCOVERY_NEARBYLIST__ERROR_CODE = "error_code";
    public static final String KEYP__DISCOVERY_NEARBYLIST__LIST = "list";
    public static final String KEYP__DISCOVERY_NEARBYLIST__LIST_TYPE = "type";
    public static final String KEYP__DISCOVERY_NEARBYLIST__RELATIONINFOS = "relationInfos";
    public static final String KEYP__DISCOVERY_NEARBYLIST__LIST_DISTANCE = "distance";
    public static final String KEYP__DISCOVERY_NEARBYLIST__LIST_DATA = "data";
    public static final String KEYP__DISCOVERY_NEARBYLIST__LIST_DATA_UID = "uid";
    public static final String KEYP__DISCOVERY_NEARBYLIST__LIST_DATA_NAME = "name";
    public static final String KEYP__DISCOVERY_NEARBYLIST__LIST_DATA_CLUBID = "clubId";
    public static final String KEYP__DISCOVERY_NEARBYLIST__LIST_DATA_GID = "gid";
    public static final String KEYP__DISCOVERY_NEARBYLIST__LIST_DATA_UINFO = "uinfo";
    public static final String KEYP__DISCOVERY_NEARBYLIST__LIST_MTIME = "mtime";

    // 上传地理位置
    public static final String KEYP__DISCOVERY_REPORTGEO__ERROR_CODE = "error_code";

    // 附近的人过滤信息
    public static final String KEYP__DISCOVERY_FILTERINFO__ERROR_CODE = "error_code";
    public static final String KEYP__DISCOVERY_FILTERINFO__FILTER = "filter";
    public static final String KEYP__DISCOVERY_FILTERINFO__FILTER_ROLES = "roles";
    public static final String KEYP__DISCOVERY_FILTERINFO__FILTER_GENDER = "gender";
    public static final String KEYP__DISCOVERY_FILTERINFO__FILTER_CONSTELLATION = "constellation";
    public static final String KEYP__DISCOVERY_FILTERINFO__FILTER_TAIQIULEVEL = "vellatorLevel";
    public static final String KEYP__DISCOVERY_FILTERINFO__FILTER_HEIGHT = "height";
    public static final String KEYP__DISCOVERY_FILTERINFO__FILTER_CREDIT = "credit";
    public static final String KEYP__DISCOVERY_FILTERINFO__FILTER_VIP = "vip";
    public static final String KEYP__DISCOVERY_FILTERINFO__FILTER_AGE = "age";
    public static final String KEYP__DISCOVERY_FILTERINFO__FILTER_RTIME = "rtime";

    // 发现广场列表
    public static final String KEYP__DISCOVERY_PIAZZLIST__ERROR_CODE = "error_code";
    public static final String KEYP__DISCOVERY_PIAZZLIST__LIST_STAR = "star";
    public static final String KEYP__DISCOVERY_PIAZZLIST__LIST_WANT = "want";
    public static final String KEYP__DISCOVERY_PIAZZLIST__LIST_ORDER = "order";
    public static final String KEYP__DISCOVERY_PIAZZLIST__LIST_ACTIVITY = "activity";
    public static final String KEYP__DISCOVERY_PIAZZLIST__LIST = "list";
    /**
     * The order, want and activity entries all use "count", and star, want and activity all use
     * "info". The names differ but the values are equal, so the enclosing object decides which one
     * is read.
     */
    public static final String KEYP__DISCOVERY_PIAZZLIST__LIST_ORDER_COUNT = "count";
    public static final String KEYP__DISCOVERY_PIAZZLIST__LIST_WANT_COUNT = "count";
    public static final String KEYP__DISCOVERY_PIAZZLIST__LIST_ACTIVITY_INFO = "info";
    public static final String KEYP__DISCOVERY_PIAZZLIST__LIST_ACTIVITY_COUNT = "count";
    public static final String KEYP__DISCOVERY_PIAZZLIST__LIST_STAR_INFO = "info";
    public static final String KEYP__DISCOVERY_PIAZZLIST__LIST_WANT_INFO = "info";

    // 设置过滤设置
    public static final String KEYP__DISCOVERY_FILTERSET__ERROR_CODE = "error_code";

    // 附近的动态列表
    public static final String KEYP__DISCOVERY_NEARBYFEEDLIST__ERROR_CODE = "error_code";
    public static final String KEYP__DISCOVERY_NEARBYFEEDLIST__LIST = "list";
    public static final String KEYP__DISCOVERY_NEARBYFEEDLIST__GEOLIST = "geoList";
    public static final String KEYP__DISCOVERY_NEARBYFEEDLIST__GOODLIST = "goodList";
    /**
     * The key itself begins with an underscore, hence three underscores in a row in the name.
     * "_cost" and "cost" would be different keys.
     */
    public static final String KEYP__DISCOVERY_NEARBYFEEDLIST___COST = "_cost";

    // 发现附近的人计数
    public static final String KEYP__DISCOVERY_NEARUSERCOUNT__ERROR_CODE = "error_code";
    public static final String KEYP__DISCOVERY_NEARUSERCOUNT__COUNT = "count";

    // 收藏表情键值对设计

    // 收藏uid 设置
    public static final String KEYP__FACEICON_USER_ADD__ERROR_CODE = "error_code";

    // 收藏uid 列表
    public static final String KEYP__FACEICON_USER_LIST__ERROR_CODE = "error_code";
    public static final String KEYP__FACEICON_USER_LIST__LIST = "list";
    // 列表子选
    public static final String KEYP__FACEICON_USER_LIST__LIST_CTIME = "ctime";
    public static final String KEYP__FACEICON_USER_LIST__LIST_FACEID = "faceId";
    public static final String KEYP__FACEICON_USER_LIST__LIST_STATUS = "status";
    public static final String KEYP__FACEICON_USER_LIST__LIST_UID = "uid";

    // 表情详细 内部带表情列表
    public static final String KEYP__FACEICON_DETAILS__ERROR_CODE = "error_code";
    public static final String KEYP__FACEICON_DETAILS__LIST = "list";
    // 列表 实体
    public static final String KEYP__FACEICON_DETAILS__LIST_CTIME = "ctime";
    public static final String KEYP__FACEICON_DETAILS__LIST_EXPIRETYPE = "expireType";
    public static final String KEYP__FACEICON_DETAILS__LIST_EXPIREVALUE = "expireValue";
    public static final String KEYP__FACEICON_DETAILS__LIST_FACEAUTHOR = "faceAuthor";
    public static final String KEYP__FACEICON_DETAILS__LIST_FACEAUTHORUID = "faceAuthorUid";
    public static final String KEYP__FACEICON_DETAILS__LIST_FACEDESC = "faceDesc";
    public static final String KEYP__FACEICON_DETAILS__LIST_FACEID = "faceId";
    public static final String KEYP__FACEICON_DETAILS__LIST_FACEINTRO = "faceIntro";
    public static final String KEYP__FACEICON_DETAILS__LIST_FACELOGO = "faceLogo";
    public static final String KEYP__FACEICON_DETAILS__LIST_FACENAME = "faceName";
    public static final String KEYP__FACEICON_DETAILS__LIST_FACETOP = "faceTop";
    public static final String KEYP__FACEICON_DETAILS__LIST_FACETYPE = "faceType";
    public static final String KEYP__FACEICON_DETAILS__LIST_ICONNUM = "iconNum";
    public static final String KEYP__FACEICON_DETAILS__LIST_ISFREE = "isFree";
    public static final String KEYP__FACEICON_DETAILS__LIST_STATUS = "status";


    // 表情包列表
    public static final String KEYP__FACEICON_LIST__ERROR_CODE = "error_code";
    public static final String KEYP__FACEICON_LIST__LIST = "list";
    // 列表子选
    public static final String KEYP__FACEICON_LIST__LIST_CTIME = "ctime";
    public static final String KEYP__FACEICON_LIST__LIST_EXPIRETYPE = "expireType";
    public static final String KEYP__FACEICON_LIST__LIST_EXPIREVALUE = "expireValue";
    public static final String KEYP__FACEICON_LIST__LIST_FACEAUTHOR = "faceAuthor";
    public static final String KEYP__FACEICON_LIST__LIST_FACEAUTHORUID = "faceAuthorUid";
    public static final String KEYP__FACEICON_LIST__LIST_FACEDESC = "faceDesc";
    public static final String KEYP__FACEICON_LIST__LIST_FACEID = "faceId";
    public static final String KEYP__FACEICON_LIST__LIST_FACEINTRO = "faceIntro";
    public static final String KEYP__FACEICON_LIST__LIST_FACELOGO = "faceLogo";
    public static final String KEYP__FACEICON_LIST__LIST_FACENAME = "faceName";
    public static final String KEYP__FACEICON_LIST__LIST_FACETOP = "faceTop";
    public static final String KEYP__FACEICON_LIST__LIST_FACETYPE = "faceType";
    public static final String KEYP__FACEICON_LIST__LIST_ICONNUM = "iconNum";
    public static final String KEYP__FACEICON_LIST__LIST_ISFREE = "isFree";
    public static final String KEYP__FACEICON_LIST__LIST_STATUS = "status";


    // 单个表情信息
    public static final String KEYP__FACEICON_ELES__ELES = "eles";
    public static final String KEYP__FACEICON_ELES__ELES_CTIME = "ctime";
    public static final String KEYP__FACEICON_ELES__ELES_FACEID = "faceId";
    public static final String KEYP__FACEICON_ELES__ELES_ICONID = "iconId";
    public static final String KEYP__FACEICON_ELES__ELES_ICONNAME = "iconName";
    public static final String KEYP__FACEICON_ELES__ELES_ICONSRC = "iconSrc";
    public static final String KEYP__FACEICON_ELES__ELES_ICONTEXT = "iconText";
    public static final String KEYP__FACEICON_ELES__ELES_ICONTOP = "iconTop";
    public static final String KEYP__FACEICON_ELES__ELES_SORTORDER = "sortOrder";
    public static final String KEYP__FACEICON_ELES__ELES_STATUS = "status";
    public static final String KEYP__FACEICON_ELES__ERROR_CODE = "error_code";


    //黑名单 设置为黑名单
    public static final String KEYP__FRIEND_BLACK_ADD__ERROR_CODE = "error_code";

    //黑名单 取消黑名单
    public static final String KEYP__FRIEND_BLACK_CANCEL__ERROR_CODE = "error_code";

    //黑名单 检查 是不是 对方黑名单?
    public static final String KEYP__FRIEND_BLACK_CHECK__ERROR_CODE = "error_code";
    public static final String KEYP__FRIEND_BLACK_CHECK__BLACK = "black";

    //黑名单 获取 我的黑名单列表
    public static final String KEYP__FRIEND_BLACK_LIST__ERROR_CODE = "error_code";
    public static final String KEYP__FRIEND_BLACK_LIST__BLACKLIST = "blackList";
    public static final String KEYP__FRIEND_BLACK_LIST__BLACKLIST_CTIME = "ctime";
    /**
     * The case of the value must match exactly: "bUid" and "buid" are different strings. The same
     * holds for vUid and fUid below.
     */
    public static final String KEYP__FRIEND_BLACK_LIST__BLACKLIST_BUID = "bUid";
    public static final String KEYP__FRIEND_BLACK_LIST__BLACKLIST_UID = "uid";

    /**
     * By its name, userInfos sits beside blackList, not inside each blackList entry.
     */
    public static final String KEYP__FRIEND_BLACK_LIST__USERINFOS = "userInfos";
    public static final String KEYP__FRIEND_BLACK_LIST__USERINFOS_LOGOALBUMID = "logoAlbumId";
    public static final String KEYP__FRIEND_BLACK_LIST__USERINFOS_UID = "uid";
    public static final String KEYP__FRIEND_BLACK_LIST__USERINFOS_BIRTHDAY = "birthday";
    public static final String KEYP__FRIEND_BLACK_LIST__USERINFOS_ROLES = "roles";
    /**
     * The value is the text "0", not the number 0, so it only matches where keys are compared as
     * strings.
     */
    public static final String KEYP__FRIEND_BLACK_LIST__USERINFOS_ROLES_0 = "0";
    public static final String KEYP__FRIEND_BLACK_LIST__USERINFOS_CITY = "city";
    public static final String KEYP__FRIEND_BLACK_LIST__USERINFOS_LOGO = "logo";
    public static final String KEYP__FRIEND_BLACK_LIST__USERINFOS_VIP = "vip";
    public static final String KEYP__FRIEND_BLACK_LIST__USERINFOS_TAIQIULEVEL = "vellatorLevel";
    public static final String KEYP__FRIEND_BLACK_LIST__USERINFOS_CURDID = "curDid";
    public static final String KEYP__FRIEND_BLACK_LIST__USERINFOS_GENDER = "gender";
    public static final String KEYP__FRIEND_BLACK_LIST__USERINFOS_OID = "oid";
    public static final String KEYP__FRIEND_BLACK_LIST__USERINFOS_NICK = "nick";
    public static final String KEYP__FRIEND_BLACK_LIST__USERINFOS_CTIME = "ctime";


    //访客添加 key 无 返回错误码
    public static final String KEYP__FRIEND_VISITOR_ADD__ERROR_CODE = "error_code";

    //获取访客列表  带上 访客关系列表 参数 relationInfos
    public static final String KEYP__FRIEND_VISITOR_LIST__ERROR_CODE = "error_code";
    public static final String KEYP__FRIEND_VISITOR_LIST__LIST = "list";
    public static final String KEYP__FRIEND_VISITOR_LIST__LIST_MTIME = "mtime";
    public static final String KEYP__FRIEND_VISITOR_LIST__LIST_VUID = "vUid";
    public static final String KEYP__FRIEND_VISITOR_LIST__LIST_UID = "uid";

    /**
     * By its name, userInfos sits beside list, not inside each visitor entry.
     */
    public static final String KEYP__FRIEND_VISITOR_LIST__USERINFOS = "userInfos";
    public static final String KEYP__FRIEND_VISITOR_LIST__USERINFOS_BGPID = "bgPid";
    public static final String KEYP__FRIEND_VISITOR_LIST__USERINFOS_CITY = "city";
    public static final String KEYP__FRIEND_VISITOR_LIST__USERINFOS_CTIME = "ctime";
    public static final String KEYP__FRIEND_VISITOR_LIST__USERINFOS_CURDID = "curDid";
    public static final String KEYP__FRIEND_VISITOR_LIST__USERINFOS_CURROLE = "curRole";
    public static final String KEYP__FRIEND_VISITOR_LIST__USERINFOS_BIRTHDAY = "birthday";
    public static final String KEYP__FRIEND_VISITOR_LIST__USERINFOS_GENDER = "gender";

    /**
     * This relationInfos sits beside list and userInfos, like the one in the relation group.
     */
    public static final String KEYP__FRIEND_VISITOR_LIST__RELATIONINFOS = "relationInfos";

    public static final String KEYP__FRIEND_VISITOR_LIST__RELATIONINFOS_FUID = "fUid";
    public static final String KEYP__FRIEND_VISITOR_LIST__RELATIONINFOS_RELATION = "relation";
    public static final String KEYP__FRIEND_VISITOR_LIST__RELATIONINFOS_UID = "uid";


    //获取访客 次数 key uid 无 返回码  total count 字段
    public static final String KEYP__FRIEND_VISITOR_COUNT__ERROR_CODE = "error_code";
    /**
     * The visitor count is read under "total", while the nearby user count uses "count".
     */
    public static final String KEYP__FRIEND_VISITOR_COUNT__TOTAL = "total";

    //好友列表
    public static final String KEYP__FRIEND_FRIEND_LIST__ERROR_CODE = "error_code";
    public static final String KEYP__FRIEND_FRIEND_LIST__LIST = "list";
    public static final String KEYP__FRIEND_FRIEND_LIST__LIST_FRIENDUID = "friendUid";
    public static final String KEYP__FRIEND_FRIEND_LIST__LIST_RELATION = "relation";
    public static final String KEYP__FRIEND_FRIEND_LIST__LIST_MEMO = "memo";
    public static final String KEYP__FRIEND_FRIEND_LIST__LIST_GROUPS = "groups";
    public static final String KEYP__FRIEND_FRIEND_LIST__LIST_BYNAME = "byName";

    public static final String KEYP__FRIEND_FRIEND_LIST__USERINFOS = "userInfos";


    //添加关注
    public static final String KEYP__FRIEND_FOCUS_ADD__ERROR_CODE = "error_code";

    //取消关注
    public static final String KEYP__FRIEND_FOCUS_CANCEL__ERROR_CODE = "error_code";

    //关注列表
    public static final String KEYP__FRIEND_FOCUS_LIST__ERROR_CODE = "error_code";
    public static final String KEYP__FRIEND_FOCUS_LIST__LIST = "list";
    public static final String KEYP__FRIEND_FOCUS_LIST__LIST_FOCUSUID = "focusUid";
    public static final String KEYP__FRIEND_FOCUS_LIST__LIST_RELATION = "relation";
    public static final String KEYP__FRIEND_FOCUS_LIST__LIST_ISFRIENDS = "isFriends";
    public static final String KEYP__FRIEND_FOCUS_LIST__LIST_MEMO = "memo";
    public static final String KEYP__FRIEND_FOCUS_LIST__LIST_GROUPS = "groups";
    public static final String KEYP__FRIEND_FOCUS_LIST__LIST_BYNAME = "byName";

    public static final String KEYP__FRIEND_FOCUS_LIST__USERINFOS = "userInfos";
    /**
     * Spelled "relationsInfos", unlike the "relationInfos" key of the visitor, nearby and relation
     * groups. The two strings are different keys and cannot stand in for each other.
     */
    public static final String KEYP__FRIEND_FOCUS_LIST__RELATIONSINFOS = "relationsInfos";


    //粉丝列表
    public static final String KEYP__FRIEND_FAN_LIST__ERROR_CODE = "error_code";
    public static final String KEYP__FRIEND_FAN_LIST__LIST = "list";
    public static final String KEYP__FRIEND_FAN_LIST__LIST_FANUID = "fanUid";
    public static final String KEYP__FRIEND_FAN_LIST__LIST_RELATION = "relation";
    public static final String KEYP__FRIEND_FAN_LIST__LIST_ISFRIENDS = "isFriends";
    public static final String KEYP__FRIEND_FAN_LIST__LIST_MEMO = "memo";
    public static final String KEYP__FRIEND_FAN_LIST__LIST_GROUPS = "groups";
    public static final String KEYP__FRIEND_FAN_LIST__LIST_BYNAME = "byName";

    public static final String KEYP__FRIEND_FAN_LIST__USERINFOS = "userInfos";
    /**
     * Same "relationsInfos" spelling as the focus list. It is a different key from
     * "relationInfos".
     */
    public static final String KEYP__FRIEND_FAN_LIST__RELATIONSINFOS = "relationsInfos";

    //好友关注粉丝计数 focusTotal 关注总数  fanTotal 粉丝总数 friendTotal 好友总数
    public static final String KEYP__FRIEND_BRIEF__ERROR_CODE = "error_code";
    public static final String KEYP__FRIEND_BRIEF__FOCUSTOTAL = "focusTotal";
    public static final String KEYP__FRIEND_BRIEF__FANTOTAL = "fanTotal";
    public static final String KEYP__FRIEND_BRIEF__FRIENDTOTAL = "friendTotal";

    //设置好友备注
    public static final String KEYP__FRIEND_MEMO_SET__ERROR_CODE = "error_code";


    //查询自己设置的好友备注
    public static final String KEYP__FRIEND_MEMO_LIST_ERROR_CODE = "error_code";
    public static final String KEYP__FRIEND_MEMO_LIST_LIST = "list";
    public static final String KEYP__FRIEND_MEMO_LIST_LIST_FOCUSUID = "focusUid";
    public static final String KEYP__FRIEND_MEMO_LIST_LIST_MEMO = "memo";
    /**
     * This group joins the request and the path with single underscores; only this _cost name uses
     * the double one. A search for KEYP__FRIEND_MEMO_LIST__ therefore finds just this line.
     */
    public static final String KEYP__FRIEND_MEMO_LIST__COST = "_cost";


    //好友关系
    public static final String KEYP__FRIEND_RELATIONS__ERROR_CODE = "error_code";

    public static final String KEYP__FRIEND_RELATIONS__RELATIONINFOS = "relationInfos";

    public static final String KEYP__FRIEND_RELATIONS__RELATIONINFOS_FUID = "fUid";
    public static final String KEYP__FRIEND_RELATIONS__RELATIONINFOS_RELATION = "relation";
    public static final String KEYP__FRIEND_RELATIONS__RELATIONINFOS_UID = "uid";

	/**
	 *<p>标题:DHMessage</p>
	 *<p>功能:消息类</p>
	 * 
	 */

	/**
	 * Every value here is a compile-time String constant, so Java copies the text into each class
	 * that reads it. After changing a value, rebuild every user of this class, or old code keeps
	 * the old key.
	 */
	public static final String KEYP__GROUP_LIST_CLUBID__ERROR_CODE = "error_code";
	public static final String KEYP__GROUP_LIST_CLUBID__DATA_MTIME = "mtime";
	public static final String KEYP__GROUP_LIST_CLUBID__DATA_EXTINFO = "extInfo";
	/**
	 * Only the last key is stored. The earlier name segments (DATA, DETAIL, LOCATION) name the
	 * enclosing objects, so "geohash" must be read from the nested location object, not from the
	 * top of the response.
	 */
	public static final String KEYP__GROUP_LIST_CLUBID__DATA_DETAIL_LOCATION_GEOHASH = "geohash";
	public static final String KEYP__GROUP_LIST_CLUBID__DATA_DETAIL_LOCATION_LON = "lon";
	public static final String KEYP__GROUP_LIST_CLUBID__DATA_DETAIL_LOCATION_LAT = "lat";
	public static final String KEYP__GROUP_LIST_CLUBID__DATA_DETAIL_MEMBERNUM = "memberNum";
	public static final String KEYP__GROUP_LIST_CLUBID__DATA_DETAIL_STATUS = "status";
	public static final String KEYP__GROUP_LIST_CLUBID__DATA_DETAIL_MEMBERNUMMAX = "memberNumMax";
	public static final String KEYP__GROUP_LIST_CLUBID__DATA_DETAIL_NAME = "name";
	public static final String KEYP__GROUP_LIST_CLUBID__DATA_SETINFO_CHATNICK = "chatNick";
	public static final String KEYP__GROUP_LIST_CLUBID__DATA_RELATION = "relation";
	public static final String KEYP__GROUP_LIST_CLUBID__DATA_GID = "gid";
	public static final String KEYP__GROUP_LIST_CLUBID__DATA_DETAIL_PRIVACY = "privacy";
	public static final String KEYP__GROUP_LIST_CLUBID__DATA_SETINFO = "setInfo";
	public static final String KEYP__GROUP_LIST_CLUBID__DATA_SETINFO_CHATMSG = "chatMsg";
	
	
	/**
	 * Each action gets its own error_code constant even though the text is the same. Changing one
	 * value leaves the other actions' lookups unchanged.
	 */
	public static final String KEYP__GROUP_LOGO_ADD__ERROR_CODE = "error_code";
	public static final String KEYP__GROUP_LOGO_ADD__PID = "pid";
	public static final String KEYP__GROUP_LOGO_ADD__DETAIL = "detail";
	public static final String KEYP__GROUP_LOGO_ADD__ALBUMID = "albumId";
	public static final String KEYP__GROUP_LOGO_ADD__DETAIL_IMGINFO = "imgInfo";
	public static final String KEYP__GROUP_LOGO_ADD__DETAIL_PID = "pid";
	public static final String KEYP__GROUP_LOGO_ADD__DETAIL_SRC = "src";
	public static final String KEYP__GROUP_LOGO_ADD__DETAIL_STATUS = "status";
	public static final String KEYP__GROUP_LOGO_ADD__DETAIL_THUMB = "thumb";
	public static final String KEYP__GROUP_LOGO_ADD__DETAIL_TITLE = "title";
	
	public static final String KEYP__GROUP_LOGO_DEL__ERROR_CODE = "error_code";
	
	
	public static final String KEYP__GROUP_LOGO_LIST__ERROR_CODE = "error_code";
	public static final String KEYP__GROUP_LOGO_LIST__LIST = "list";
	/**
	 * Each element of list carries these keys. pid here shares its text with the pid keys of the
	 * logo add response.
	 */
	public static final String KEYP__GROUP_LOGO_LIST__LIST_PID = "pid";
	public static final String KEYP__GROUP_LOGO_LIST__LIST_OBJID = "objId";
	public static final String KEYP__GROUP_LOGO_LIST__LIST_OBJTYPE = "objType";
	public static final String KEYP__GROUP_LOGO_LIST__LIST_IMGINFO = "imgInfo";
	public static final String KEYP__GROUP_LOGO_LIST__LIST_ALBUMID = "albumId";
	public static final String KEYP__GROUP_LOGO_LIST__LIST_SRC = "src";
	public static final String KEYP__GROUP_LOGO_LIST__LIST_TITLE = "title";
	public static final String KEYP__GROUP_LOGO_LIST__LIST_MTIME = "mtime";
	public static final String KEYP__GROUP_LOGO_LIST__LIST_CTIME = "ctime";
	public static final String KEYP__GROUP_LOGO_LIST__LIST_SORTORDER = "sortOrder";
	public static final String KEYP__GROUP_LOGO_LIST__LIST_THUMB = "thumb";
	public static final String KEYP__GROUP_LOGO_LIST__LIST_STATUS = "status";
	
	
	public static final String KEYP__GROUP_LOGO_SORT__ERROR_CODE = "error_code";
	
	
	public static final String KEYP__GROUP_MAXNUM__ERROR_CODE = "error_code";
	/**
	 * data is the object that holds the "0" and "1" entries below. Read those from it, not from
	 * the response root.
	 */
	public static final String KEYP__GROUP_MAXNUM__DATA = "data";
	/**
	 * JSON object keys are always strings, so the entry at index zero under data is looked up as
	 * "0", not as the number 0.
	 */
	public static final String KEYP__GROUP_MAXNUM__DATA_0 ="0";
	public static final String KEYP__GROUP_MAXNUM__DATA_1 = "1";
	
	
	public static final String KEYP__GROUP_MEMBERS__ERROR_CODE = "error_code";
	public static final String KEYP__GROUP_MEMBERS__LIST = "list";
	public static final String KEYP__GROUP_MEMBERS__LIST_CTIME ="ctime";
	public static final String KEYP__GROUP_MEMBERS__LIST_RELATION = "relation";
	public static final String KEYP__GROUP_MEMBERS__LIST_GID = "gid";
	public static final String KEYP__GROUP_MEMBERS__LIST_UID = "uid";
	public static final String KEYP__GROUP_MEMBERS__LIST_UINFO_NICK = "nick";
	public static final String KEYP__GROUP_MEMBERS__LIST_UINFO_UID = "uid";
	public static final String KEYP__GROUP_MEMBERS__LIST_UINFO_CITY = "city";
	public static final String KEYP__GROUP_MEMBERS__LIST_UINFO_VIP = "vip";
	public static final String KEYP__GROUP_MEMBERS__LIST_UINFO = "uinfo";
	public static final String KEYP__GROUP_MEMBERS__LIST_UINFO_OID = "oid";
	
	
	/**
	 * The leading underscore is part of the key. "_cost" and "cost" would be different fields.
	 */
	public static final String KEYP__GROUP_MEMBER_MEMOS__COST = "_cost";
	/**
	 * The separator before LIST is a single underscore here, but the value is still just the leaf
	 * key "list" for this action's response.
	 */
	public static final String KEYP__GROUP_MEMBER_MEMOS_LIST = "list";
	public static final String KEYP__GROUP_MEMBER_MEMOS_LIST_UID = "uid";
	public static final String KEYP__GROUP_MEMBER_MEMOS_LIST_MEMO = "memo";
	public static final String KEYP__GROUP_MEMBER_MEMOS_ERROR_CODE = "error_code";
	
	
	/**
	 * This name uses one underscore before ERROR_CODE where most use two. The value is still the
	 * shared "error_code", so it matches the same field.
	 */
	public static final String KEYP__GROUP_MEMBER_SET_ERROR_CODE = "error_code";
	public static final String KEYP__GROUP_MEMBER_SET__COST = "_cost";
	
	
	public static final String KEYP__GROUP_MEMO_LIST__ERROR_CODE = "error_code";
	
	
	/**
	 * This is the list for the memo list response. uid and memo below are read from each of its
	 * elements.
	 */
	public static final String KEYP__GROUP_MEMO_LIST__LIST = "list";
	 
	
	public static final String KEYP__GROUP_MEMO_LIST__LIST_UID = "uid";
	 
	
	public static final String KEYP__GROUP_MEMO_LIST__LIST_MEMO = "memo";
	
	
	public static final String KEYP__GROUP_MEMO_SET__ERROR_CODE = "error_code";
	public static final String KEYP__GROUP_MYLIST__ERROR_CODE = "error_code";
	public static final String KEYP__GROUP_MYLIST__LIST = "list";
	public static final String KEYP__GROUP_MYLIST__LIST_GID = "gid";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL = "detail";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_STATUS = "status";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_ALBUMID = "albumId";
	/**
	 * The CREATOR_ keys from here down are read from the creator object under detail, not from
	 * detail itself. Several of them (ctime, intro) share their text with detail-level keys.
	 */
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_CREATOR_STATE = "state";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_CREATOR_VIP = "vip";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_INTRO = "intro";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_DRAFTINFO = "draftInfo";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_CREATOR_NICK = "nick";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_CREATOR_CTIME = "ctime";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_CREATOR_OID = "oid";
	/**
	 * Here THUMB and SRC hang off CREATOR with a double underscore, but they are still leaf keys
	 * read from the creator object.
	 */
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_CREATOR__THUMB = "thumb";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_CREATOR_ROLES = "roles";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_CREATOR_BIRTHDAY = "birthday";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_CREATOR_LOGOALBUMID = "logoAlbumId";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_CREATOR_CITY = "city";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_GID = "gid";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_CTIME = "ctime";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_CREATOR_GENDER = "gender";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_LEVEL = "level";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_MEMBERNUM = "memberNum";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_LOCATION_LON = "lon";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_CREATOR_INTRO = "intro";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_NAME = "name";
	/**
	 * The entries under adminUids are addressed by their text index, so this reads the first admin
	 * as key "0".
	 */
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_ADMINUIDS_0 = "0";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_CREATOR = "creator";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_CREATOR_UID = "uid";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_LOCATION_LAT = "lat";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_LOCATION_GEOHASH = "geohash";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_CREATOR__0 = "0";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_CREATOR_CURROLE = "curRole";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_MEMBERNUMMAX = "memberNumMax";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_CREATOR_LOGO = "logo";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_CREATOR__SRC = "src";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_LOCATION = "location";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_CREATOR_CURDID = "curDid";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_LOCATION_ALT = "alt";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_PRIVACY = "privacy";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_LOCATION_ADDRESS = "address";
	/**
	 * Keep myrelation and relation as two separate keys. Both appear in the same list item, and
	 * lookups are case-sensitive, so "myRelation" would match neither.
	 */
	public static final String KEYP__GROUP_MYLIST__LIST_MYRELATION = "myrelation";
	public static final String KEYP__GROUP_MYLIST__LIST_CTIME = "ctime";
	public static final String KEYP__GROUP_MYLIST__LIST_EXTINFO = "extInfo";
	public static final String KEYP__GROUP_MYLIST__LIST_SETINFO = "setInfo";
	public static final String KEYP__GROUP_MYLIST__LIST_SETINFO_CHATMSG = "chatMsg";
	public static final String KEYP__GROUP_MYLIST__LIST_SETINFO_CHATNICK = "chatNick";
	public static final String KEYP__GROUP_MYLIST__LIST_MTIME = "mtime";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_ADMINUIDS = "adminUids";
	public static final String KEYP__GROUP_MYLIST__LIST_RELATION = "relation";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_CREATOR_TAIQIULEVEL = "vellatorLevel";
	public static final String KEYP__GROUP_MYLIST__LIST_DETAIL_CREATEUID = "createUid";
	
	public static final String KEYP__GROUP_MYSET__ERROR_CODE = "error_code";
	public static final String KEYP__GROUP_NEARBY__ERROR_CODE = "error_code";
	/**
	 * Each element of list carries the keys that follow. distance is present only in this
	 * response's items.
	 */
	public static final String KEYP__GROUP_NEARBY__LIST = "list";
	public static final String KEYP__GROUP_NEARBY__LIST_CTIME = "ctime";
	public static final String KEYP__GROUP_NEARBY__LIST_GID = "gid";
	public static final String KEYP__GROUP_NEARBY__LIST_STATUS = "status";
	public static final String KEYP__GROUP_NEARBY__LIST_CREATEUID = "createUid";
	public static final String KEYP__GROUP_NEARBY__LIST_ALBUMID = "albumId";
	public static final String KEYP__GROUP_NEARBY__LIST_NAME = "name";
	public static final String KEYP__GROUP_NEARBY__LIST_MEMBERNUM = "memberNum";
	public static final String KEYP__GROUP_NEARBY__LIST_LOCATION = "location";
	public static final String KEYP__GROUP_NEARBY__LIST_LOCATION_ADDRESS = "address";
	public static final String KEYP__GROUP_NEARBY__LIST_INTRO = "intro";
	public static final String KEYP__GROUP_NEARBY__LIST_DISTANCE = "distance";
	public static final String KEYP__GROUP_NEARBY__LIST_MYRELATION = "myrelation";
	public static final String KEYP__GROUP_SEARCH__ERROR_CODE = "error_code";
	/**
	 * The CREATOR_ keys in this group are read from the creator object inside each list element.
	 */
	public static final String KEYP__GROUP_SEARCH__LIST = "list";
	public static final String KEYP__GROUP_SEARCH__LIST_GID = "gid";
	public static final String KEYP__GROUP_SEARCH__LIST_NAME = "name";
	public static final String KEYP__GROUP_SEARCH__LIST_CTIME = "ctime";
	public static final String KEYP__GROUP_SEARCH__LIST_CREATOR = "creator";
	public static final String KEYP__GROUP_SEARCH__LIST_CREATEUID = "createUid";
	public static final String KEYP__GROUP_SEARCH__LIST_CREATOR_NICK = "nick";
	public static final String KEYP__GROUP_SEARCH__LIST_CREATOR_CITY = "city";
	public static final String KEYP__GROUP_SEARCH__LIST_CREATOR_OID = "oid";
	public static final String KEYP__GROUP_SEARCH__LIST_CREATOR_UID = "uid";
	public static final String KEYP__GROUP_SEARCH__LIST_CREATOR_VIP = "vip";
	public static final String KEYP__GROUP_SEARCH__LIST_INTRO = "intro";
	public static final String KEYP__GROUP_SEARCH__LIST_MYRELATION = "myrelation";
	public static final String KEYP__GROUP_SET__ERROR_CODE = "error_code";
	public static final String KEYP__GROUP_TAKL_CREATE__ERROR_CODE = "error_code";
	public static final String KEYP__GROUP_TAKL_CREATE__GID = "gid";
	public static final String KEYP__GROUP_TAKL_EXIT__ERROR_CODE = "error_code";
	public static final String KEYP__GROUP_TAKL_INVITE__ERROR_CODE = "error_code";
	/**
	 * result holds the "0" and "1" entries defined on the next two lines.
	 */
	public static final String KEYP__GROUP_TAKL_INVITE__RESULT = "result";
	/**
	 * Result entries are keyed by the strings "0" and "1". Reading them with any other form of the
	 * key finds nothing.
	 */
	public static final String KEYP__GROUP_TAKL_INVITE__RESULT_0 = "0";
	public static final String KEYP__GROUP_TAKL_INVITE__RESULT_1 = "1";
	public static final String KEYP__GROUP_TAKL_JOINUSERMAX__ERROR_CODE = "error_code";
	/**
	 * count sits at the top level of this response, next to error_code.
	 */
	public static final String KEYP__GROUP_TAKL_JOINUSERMAX__COUNT = "count";
	public static final String KEYP__GROUP_TAKL_KICK__ERROR_CODE = "error_code";
	public static final String KEYP__GROUP_TAKL_SETTAKLTOGROUP__ERROR_CODE = "error_code";
	
	
	
	
	
	// H5模块返回字段定义
	
	public static final String KEYP__H5_PIAZZA_LIST__STARNUM_NEWTIME = "newTime"; //U,当前所关注的动态最后更新时间
	public static final String KEYP__H5_PIAZZA_LIST__ERROR_CODE = "error_code"; //U,当action==H5_ACTION_PIAZZA_LIST时返回，错误码
	public static final String KEYP__H5_PIAZZA_LIST__STARNUM_NEWNUM = "newNum"; //U,当前所关注的动态最新更新数
	public static final String KEYP__H5_PIAZZA_LIST__USERLIST = "userList"; //U,仅动态时，返回Map<Long(uid), Map(用户基本信息)>
	public static final String KEYP__H5_PIAZZA_LIST__STARNUM_LOOK = "look"; //U,当前所关注的动态最近查看时间
	public static final String KEYP__H5_PIAZZA_LIST__GROUPLIST = "groupList"; //U,仅球圈时，收藏的球圈信息，userList里有返回的则不返回
	public static final String KEYP__H5_PIAZZA_LIST__LIST_ORDERTYPE = "orderType"; //U,此条动态类型
	public static final String KEYP__H5_PIAZZA_LIST__LIST_CTIME = "ctime"; //U,此条动态创建时间
	public static final String KEYP__H5_PIAZZA_LIST__LIST_DESC = "desc"; //U,此条动态的描述
	public static final String KEYP__H5_PIAZZA_LIST__STARNUM = "starNum"; //U,当前所关注的动态数量数组
	public static final String KEYP__H5_PIAZZA_LIST__TYPE = "type"; //U,动态分类，0全部
	public static final String KEYP__H5_PIAZZA_LIST__LIST_STATNUM = "statNum"; //U,此条动态的统计数
	public static final String KEYP__H5_PIAZZA_LIST__LIST = "list"; //U,用户动态列表
	public static final String KEYP__H5_PIAZZA_LIST__LIST_ORDERID = "orderId"; //U,此条动态的内容编号，如视频编号、日志编号
	public static final String KEYP__H5_PIAZZA_LIST__LIST_MTIME = "mtime"; //U,此条动态最后修改时间
	public static final String KEYP__H5_PIAZZA_LIST__LIST_STATDATA = "statData"; //U,此条动态的统计值
	public static final String KEYP__H5_PIAZZA_LIST__LIST_UID = "uid"; //U,此条动态主人的编号
	public static final String KEYP__H5_PIAZZA_LIST__LIST_ORDER = "order"; //U,此条动态参与编号
	public static final String KEYP__H5_PIAZZA_LIST__LIST_STATUS = "status"; //U,此条动态的状态，-1为删除
	public static final String KEYP__H5_PIAZZA_LIST__LIST_EXTNUM = "extNum"; //U,此条动态的扩展统计数
	
	
	
	/**
	 * The four underscores mark one more level of nesting than the double underscore does.
	 * newTime, newNum and look are read from inside each starNum entry.
	 */
	public static final String KEYP__H5_PIAZZA_INDEX__STARNUM____NEWTIME = "newTime"; //U,当前所关注的动态最后更新时间
	public static final String KEYP__H5_PIAZZA_INDEX__ERROR_CODE = "error_code"; //U,当action==H5_ACTION_PIAZZA_INDEX时返回，错误码
	public static final String KEYP__H5_PIAZZA_INDEX__STARNUM____NEWNUM = "newNum"; //U,当前所关注的动态最新更新数
	public static final String KEYP__H5_PIAZZA_INDEX__USERLIST = "userList"; //U,Map<Long(uid), Map(用户基本信息)>，需要搜索关注的话，把自己也放在这里
	public static final String KEYP__H5_PIAZZA_INDEX__STARNUM____LOOK = "look"; //U,当前所关注的动态最近查看时间
	public static final String KEYP__H5_PIAZZA_INDEX__GROUPLIST = "groupList"; //U,仅球圈时，收藏的球圈信息，userList里有返回的则不返回
	public static final String KEYP__H5_PIAZZA_INDEX__STARNEW____UID = "uid"; //U,此条动态主人的编号
	public static final String KEYP__H5_PIAZZA_INDEX__STARNEW____CTIME = "ctime"; //U,此条动态创建时间
	public static final String KEYP__H5_PIAZZA_INDEX__STARNEW____MTIME = "mtime"; //U,此条动态最后修改时间
	public static final String KEYP__H5_PIAZZA_INDEX__STARNEW____DESC = "desc"; //U,此条动态的表述
	public static final String KEYP__H5_PIAZZA_INDEX__STARNEW____STATUS = "status"; //U,此条动态的状态，-1为删除
	public static final String KEYP__H5_PIAZZA_INDEX__STARNUM = "starNum"; //U,当前所关注的动态数量数组
	public static final String KEYP__H5_PIAZZA_INDEX__STARNEW = "starNew"; //U,当前所关注的动态列表
	public static final String KEYP__H5_PIAZZA_INDEX__STARNEW____ORDER = "order"; //U,此条动态参与编号
	public static final String KEYP__H5_PIAZZA_INDEX__ORDERFIRST = "orderFirst"; //U,此条动态的内容
	public static final String KEYP__H5_PIAZZA_INDEX__ORDERCHANGE = "orderChange"; //U,此条动态变化，不为空才返回，参与人编号 => [Num=>计数类型、Type=>类型：1为新增动态活动、2为增加评论数、3为增加活动评论数、4为增加赞数、5为隐藏动态]
	/**
	 * This is read from inside each orderChange entry, next to num. The 1 to 5 codes are those
	 * listed in the comment on orderChange.
	 */
	public static final String KEYP__H5_PIAZZA_INDEX__ORDERCHANGE____TYPE = "type"; //U,类型：1为新增动态活动、2为增加评论数、3为增加活动评论数、4为增加赞数、5为隐藏动态
	public static final String KEYP__H5_PIAZZA_INDEX__ORDERCHANGE____NUM = "num"; //U,计数类型
	
	
	
	public static final String KEYP__H5_MY_QUEST_LIST__QUESTLIST = "questList"; //U,[参与编号=>[所有活动参数]]
	public static final String KEYP__H5_MY_QUEST_LIST__ERROR_CODE = "error_code"; //U,当action==H5_ACTION_MY_QUEST_LIST时返回，错误码
	public static final String KEYP__H5_MY_QUEST_LIST__USERLIST = "userList"; //U,[发起人编号]=>简单用户信息
	
	
	
	public static final String KEYP__H5_ACTIVITY_REPORT__ACTIVITYUSERS_RELATION = "relation"; //U,活动成员关系
	/**
	 * sign holds the sign-in detail. signType and ctime on the next two lines are read from inside
	 * it.
	 */
	public static final String KEYP__H5_ACTIVITY_REPORT__ACTIVITYUSERS_SIGN = "sign"; //U,活动成员签到详情 => []
	public static final String KEYP__H5_ACTIVITY_REPORT__ACTIVITYUSERS_SIGN_SIGNTYPE = "signType"; //U,签到周期点定义
	public static final String KEYP__H5_ACTIVITY_REPORT__ACTIVITYUSERS_SIGN_CTIME = "ctime"; //U,签到时间
	/**
	 * tickHelp, tickFee and tickEnd are read from extInfo inside each activityUsers element, not
	 * from the element itself.
	 */
	public static final String KEYP__H5_ACTIVITY_REPORT__ACTIVITYUSERS_EXTINFO_TICKHELP = "tickHelp"; //U,活动成员扩展信息，签到帮助
	public static final String KEYP__H5_ACTIVITY_REPORT__ACTIVITYUSERS_VTIME = "vtime"; //U,活动成员关注时间
	public static final String KEYP__H5_ACTIVITY_REPORT__USERLIST = "userList"; //U,Map<uid, User>
	public static final String KEYP__H5_ACTIVITY_REPORT__ERROR_CODE = "error_code"; //U,当action==H5_ACTION_ACTIVITY_REPORT时返回，错误码
	public static final String KEYP__H5_ACTIVITY_REPORT__ACTIVITYINFO = "activityInfo"; //U,活动基本信息
	public static final String KEYP__H5_ACTIVITY_REPORT__ACTIVITYUSERS_UID = "uid"; //U,活动成员用户编号
	public static final String KEYP__H5_ACTIVITY_REPORT__ACTIVITYUSERS_AID = "aid"; //U,活动ID
	public static final String KEYP__H5_ACTIVITY_REPORT__ACTIVITYUSERS_EXTINFO = "extInfo"; //U,活动成员扩展信息
	public static final String KEYP__H5_ACTIVITY_REPORT__ACTIVITYUSERS_EXTINFO_TICKFEE = "tickFee"; //U,活动成员扩展信息，费用分摊详情
	public static final String KEYP__H5_ACTIVITY_REPORT__ACTIVITYUSERS_EXTINFO_TICKEND = "tickEnd"; //U,活动成员扩展信息，活动总结
	public static final String KEYP__H5_ACTIVITY_REPORT__ACTIVITYUSERS = "activityUsers"; //U,活动成员列表
	public static final String KEYP__H5_ACTIVITY_REPORT__ACTIVITYUSERS_CTIME = "ctime"; //U,活动成员创建时间
	public static final String KEYP__H5_ACTIVITY_REPORT__TYPE_INFO_X = "type_info_x"; //U,说明，不需要处理
	
	
	
	public static final String KEYP__HOME_SENDGIFT__ERROR_CODE = "error_code";
	public static final String KEYP__HOME_SENDGIFT__SENDID = "sendId";
	
	
	
	public static final String KEYP__MASTER_APPEND__ERROR_CODE = "error_code";
	public static final String KEYP__MASTER_APPLY_INFO__ERROR_CODE = "error_code";

	/**
	 * 
	 * 与后端交互的JSON消息
	 *           
	 */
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

	/**
	 * 报文解析类
	 */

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

	/**
	 * Holds the JSON field names read from server replies, one group per call. A name reads
	 * KEYP__<call>__<path>, with the path running from the outer object inward. For example,
	 * KEYP__USER_INFOS__LIST_LOGO_SRC is "src" inside "logo" inside each "list" entry. These are
	 * compile-time constants, so Java copies their values into every class that reads them. After
	 * changing a value, rebuild those callers as well, or they keep the old text.
	 */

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

	/**
	 * String constants for the JSON field names of each endpoint. Each name is built as prefix, then
	 * endpoint path, then a double underscore, then the field path. For example,
	 * KEYQ__ACCOUNT_LOGIN__PASSWORD is field "password" of account login. These are public static
	 * final String literals, so the compiler copies each value into every class that uses it. After
	 * changing a value, recompile those callers too, or they keep the old text.
	 */
    //请求

    //账号
    public static final String KEYQ__ACCOUNT_CHECKMOBILECODE__MOBCODE = "mobCode";
    public static final String KEYQ__ACCOUNT_CHECKMOBILECODE__MOBCOUNTRY = "mobCountry";
    public static final String KEYQ__ACCOUNT_CHECKMOBILECODE__MOBILE = "mobile";
    public static final String KEYQ__ACCOUNT_CHECKOPENMOBILE__DEVICETOKEN = "deviceToken";
    public static final String KEYQ__ACCOUNT_CHECKOPENMOBILE__FROMSOURCE = "fromSource";
    public static final String KEYQ__ACCOUNT_CHECKOPENMOBILE__MOBCODE = "mobCode";
    public static final String KEYQ__ACCOUNT_CHECKOPENMOBILE__MOBCOUNTRY = "mobCountry";
    public static final String KEYQ__ACCOUNT_CHECKOPENMOBILE__MOBILE = "mobile";
    public static final String KEYQ__ACCOUNT_CHECKOPENMOBILE__OPENID = "openId";
    public static final String KEYQ__ACCOUNT_CHECKOPENMOBILE__OPENTYPE = "openType";
    /**
     * "osversion" and "unionid" are lower case while "openId" and "deviceToken" are camel case.
     * Keep each spelling exactly as given, because a key match is an exact string comparison.
     */
    public static final String KEYQ__ACCOUNT_CHECKOPENMOBILE__OSVERSION = "osversion";
    public static final String KEYQ__ACCOUNT_CHECKOPENMOBILE__PLAT = "plat";
    public static final String KEYQ__ACCOUNT_CHECKOPENMOBILE__UNIONID = "unionid";
    public static final String KEYQ__ACCOUNT_CHECKOPENMOBILE__UUID = "uuid";
    /**
     * A single underscore appears both between path segments and inside segment names, as in
     * CHECK_BLACK or ROLE_1. So a constant name cannot be split back into a path by underscores
     * alone. Only the double underscore reliably marks where the endpoint ends and the field
     * begins.
     */
    public static final String KEYQ__ACCOUNT_CHECK_BLACK__TYPE = "type";
    public static final String KEYQ__ACCOUNT_CHECK_BLACK__UID = "uid";
    public static final String KEYQ__ACCOUNT_GETOPENINFO__DEVICETOKEN = "deviceToken";
    public static final String KEYQ__ACCOUNT_GETOPENINFO__OPENID = "openId";
    public static final String KEYQ__ACCOUNT_GETOPENINFO__OPENTYPE = "openType";
    public static final String KEYQ__ACCOUNT_GETOPENINFO__OSVERSION = "osversion";
    public static final String KEYQ__ACCOUNT_GETOPENINFO__PLAT = "plat";
    public static final String KEYQ__ACCOUNT_GETOPENINFO__UNIONID = "unionid";
    public static final String KEYQ__ACCOUNT_GETOPENINFO__UUID = "uuid";
    public static final String KEYQ__ACCOUNT_LOGIN__DEVICETOKEN = "deviceToken";
    public static final String KEYQ__ACCOUNT_LOGIN__MOBCOUNTRY = "mobCountry";
    public static final String KEYQ__ACCOUNT_LOGIN__MOBILE = "mobile";
    public static final String KEYQ__ACCOUNT_LOGIN__OSVERSION = "osversion";
    public static final String KEYQ__ACCOUNT_LOGIN__PASSWORD = "password";
    public static final String KEYQ__ACCOUNT_LOGIN__PLAT = "plat";
    public static final String KEYQ__ACCOUNT_LOGIN__UUID = "uuid";
    public static final String KEYQ__ACCOUNT_MOBCODEEX__MOBCOUNTRY = "mobCountry";
    public static final String KEYQ__ACCOUNT_MOBCODEEX__MOBILE = "mobile";
    public static final String KEYQ__ACCOUNT_MOBCODEEX__TYPE = "type";
    public static final String KEYQ__ACCOUNT_MOBCODEOPEN__MOBCOUNTRY = "mobCountry";
    public static final String KEYQ__ACCOUNT_MOBCODEOPEN__MOBILE = "mobile";
    public static final String KEYQ__ACCOUNT_MOBCODEOPEN__TYPE = "type";
    public static final String KEYQ__ACCOUNT_MOBCODE__MOBCOUNTRY = "mobCountry";
    public static final String KEYQ__ACCOUNT_MOBCODE__MOBILE = "mobile";
    public static final String KEYQ__ACCOUNT_MOBCODE__TYPE = "type";
    public static final String KEYQ__ACCOUNT_MYINFO__VERIFY = "verify";

    /**
     * The KEYP group starts here and follows the same scheme as the request keys. Almost every
     * endpoint in it has its own ERROR_CODE constant, even though the value is always
     * "error_code".
     */
    public static final String KEYP__USER_INFOS__USERINFOS_LOGOALBUMID = "logoAlbumId";
    /**
     * No constant for the "logo" object itself exists in the user infos group. SRC and THUMB name
     * fields inside it, reached through a key the caller supplies.
     */
    public static final String KEYP__USER_INFOS__USERINFOS_LOGO_SRC = "src";
    public static final String KEYP__USER_INFOS__USERINFOS_LOGO_THUMB = "thumb";
    public static final String KEYP__USER_INFOS__USERINFOS_NICK = "nick";
    public static final String KEYP__USER_INFOS__USERINFOS_OID = "oid";
    /**
     * This key is the text "0", not the number 0. It is looked up by name under "roles" like any
     * other string key, so it must be passed as a string.
     */
    public static final String KEYP__USER_INFOS__USERINFOS_ROLES_0 = "0";
    public static final String KEYP__USER_INFOS__USERINFOS_ROLES = "roles";
    public static final String KEYP__USER_INFOS__USERINFOS_STATE = "state";
    public static final String KEYP__USER_INFOS__USERINFOS_TAIQIULEVEL = "vellatorLevel";
    public static final String KEYP__USER_INFOS__USERINFOS_UID = "uid";
    public static final String KEYP__USER_INFOS__USERINFOS_VIP = "vip";
    public static final String KEYP__USER_INFOS__USERINFOS_VIPFUC = "vipFuc";
    public static final String KEYP__USER_INFOS__USERINFOS_VISITY = "visity";
    public static final String KEYP__USER_INTROAUDIO__ERROR_CODE = "error_code";
    public static final String KEYP__USER_INTROAUDIO__SRC = "src";
    public static final String KEYP__USER_LIST_ADDRESS__ERROR_CODE = "error_code";
    public static final String KEYP__USER_LIST_ADDRESS__LIST = "list";
    public static final String KEYP__USER_LIST_ADDRESS__LIST_AID = "aid";
    public static final String KEYP__USER_LIST_ADDRESS__LIST_CITY = "city";
    public static final String KEYP__USER_LIST_ADDRESS__LIST_COUNTY = "county";
    public static final String KEYP__USER_LIST_ADDRESS__LIST_DETAIL = "detail";
    public static final String KEYP__USER_LIST_ADDRESS__LIST_ISDEF = "isDef";
    public static final String KEYP__USER_LIST_ADDRESS__LIST_MOBILE = "mobile";
    public static final String KEYP__USER_LIST_ADDRESS__LIST_NAME = "name";
    public static final String KEYP__USER_LIST_ADDRESS__LIST_PROVINCE = "province";
    public static final String KEYP__USER_LIST_ADDRESS__LIST_UID = "uid";
    /**
     * The triple underscore is not a separate rule. The endpoint separator "__" is followed by the
     * field "_cost", whose own name starts with an underscore, giving ___COST. The same thing
     * happens on every _cost line below.
     */
    public static final String KEYP__USER_LIST_ADDRESS___COST = "_cost";
    public static final String KEYP__USER_MOREINFO__CLIENTLOGEXPIRE = "clientLogExpire";
    public static final String KEYP__USER_MOREINFO__ERROR_CODE = "error_code";
    public static final String KEYP__USER_MOREINFO__MORE = "more";
    public static final String KEYP__USER_MOREINFO__MORE_CAREER = "career";
    public static final String KEYP__USER_MOREINFO__MORE_CLUBINFO = "clubInfo";
    public static final String KEYP__USER_MOREINFO__MORE_COMPANY = "company";
    public static final String KEYP__USER_MOREINFO__MORE_DAQIUPIANHAO = "daqiupianhao";
    public static final String KEYP__USER_MOREINFO__MORE_EMAIL = "email";
    public static final String KEYP__USER_MOREINFO__MORE_EXTINFO = "extInfo";
    public static final String KEYP__USER_MOREINFO__MORE_EXTINFO_FORBIDDEN = "forbidden";
    public static final String KEYP__USER_MOREINFO__MORE_FAVBOOK = "favBook";
    public static final String KEYP__USER_MOREINFO__MORE_FAVMOVIE = "favMovie";
    /**
     * JSON keys are case-sensitive. "favmusic" is all lower case while its neighbours are camel
     * case, and it must stay exactly as written to match.
     */
    public static final String KEYP__USER_MOREINFO__MORE_FAVMUSIC = "favmusic";
    public static final String KEYP__USER_MOREINFO__MORE_FAVTV = "favTv";
    public static final String KEYP__USER_MOREINFO__MORE_HEIGHT = "height";
    public static final String KEYP__USER_MOREINFO__MORE_HOMETOWN = "hometown";
    public static final String KEYP__USER_MOREINFO__MORE_IDENTITY = "identity";
    public static final String KEYP__USER_MOREINFO__MORE_IDENTITYVERIFY = "identityVerify";
    /**
     * The constant name spells the whole nesting path, but the value holds only the last segment.
     * ROLE_1_STATUS sits at more -> identityVerify -> role_1 -> status, and its value is just
     * "status". Callers must walk the parent objects themselves, using the shorter constants
     * above.
     */
    public static final String KEYP__USER_MOREINFO__MORE_IDENTITYVERIFY_ROLE_1 = "role_1";
    public static final String KEYP__USER_MOREINFO__MORE_IDENTITYVERIFY_ROLE_1_STATUS = "status";
    public static final String KEYP__USER_MOREINFO__MORE_IDENTITYVERIFY_ROLE_2 = "role_2";
    public static final String KEYP__USER_MOREINFO__MORE_IDOL = "idol";
    public static final String KEYP__USER_MOREINFO__MORE_INCOME = "income";
    public static final String KEYP__USER_MOREINFO__MORE_INTEREST = "interest";
    public static final String KEYP__USER_MOREINFO__MORE_INTRO = "intro";
    public static final String KEYP__USER_MOREINFO__MORE_MARRYSTATUS = "marryStatus";
    public static final String KEYP__USER_MOREINFO__MORE_QIULING = "qiuling";
    public static final String KEYP__USER_MOREINFO__MORE_QQ = "qq";
    public static final String KEYP__USER_MOREINFO__MORE_REALNAME = "realName";
    public static final String KEYP__USER_MOREINFO__MORE_SCHOOL = "school";
    public static final String KEYP__USER_MOREINFO__MORE_SETINFO = "setInfo";
    public static final String KEYP__USER_MOREINFO__MORE_SETINFO_DATEIGNORETIME = "dateIgnoreTime";
    public static final String KEYP__USER_MOREINFO__MORE_SETINFO_GROUPMSGNOTE = "groupMsgNote";
    public static final String KEYP__USER_MOREINFO__MORE_SETINFO_MSGNOTECHANNEL = "msgNoteChannel";
    public static final String KEYP__USER_MOREINFO__MORE_SETINFO_MSGNOTESTATE = "msgNoteState";
    public static final String KEYP__USER_MOREINFO__MORE_SETINFO_MSGNOTETIME = "msgNoteTime";
    public static final String KEYP__USER_MOREINFO__MORE_SETINFO_NEWSMSGNOTE = "newsMsgNote";
    public static final String KEYP__USER_MOREINFO__MORE_SETINFO_STRANGERMSGNOTE = "strangerMsgNote";
    public static final String KEYP__USER_MOREINFO__MORE_STARBAD = "starBad";
    public static final String KEYP__USER_MOREINFO__MORE_STARGOOD = "starGood";
    public static final String KEYP__USER_MOREINFO__MORE_STARSOSO = "starSoso";
    public static final String KEYP__USER_MOREINFO__MORE_STATE = "state";
    public static final String KEYP__USER_MOREINFO__MORE_TEL = "tel";
    public static final String KEYP__USER_MOREINFO__MORE_TESTLEVEL = "testLevel";
    public static final String KEYP__USER_MOREINFO__MORE_TESTLEVEL_LEVEL = "level";
    public static final String KEYP__USER_MOREINFO__MORE_TESTLEVEL_LEVELNAME = "levelName";
    public static final String KEYP__USER_MOREINFO__MORE_UID = "uid";
    public static final String KEYP__USER_MOREINFO__MORE_VIPLOCATION = "vipLocation";
    public static final String KEYP__USER_MOREINFO__MORE_WECHAT = "wechat";
    public static final String KEYP__USER_MOREINFO__MORE_WEIGHT = "weight";
    public static final String KEYP__USER_MOREINFO__MORE_WISH = "wish";
    /**
     * The more info response carries a "userInfos" object alongside "more". The CTIME, CURROLE and
     * STATE constants below are read from inside userInfos, not from more.
     */
    public static final String KEYP__USER_MOREINFO__USERINFOS = "userInfos";
    public static final String KEYP__USER_MOREINFO__USERINFOS_CTIME = "ctime";
    public static final String KEYP__USER_MOREINFO__USERINFOS_CURROLE = "curRole";
    public static final String KEYP__USER_MOREINFO__USERINFOS_STATE = "state";
    public static final String KEYP__USER_REPORT_ADDCOMMENT__ERROR_CODE = "error_code";
    /**
     * Report list fields sit one level deeper than most, under data -> list. ACTLOGS_* fields are
     * one level deeper again, inside each list entry's "actLogs".
     */
    public static final String KEYP__USER_REPORT_GETREPORTLIST__DATA = "data";
    public static final String KEYP__USER_REPORT_GETREPORTLIST__DATA_LIST = "list";
    public static final String KEYP__USER_REPORT_GETREPORTLIST__DATA_LIST_ACTIONSTATUS = "actionStatus";
    public static final String KEYP__USER_REPORT_GETREPORTLIST__DATA_LIST_ACTLOGS = "actLogs";
    public static final String KEYP__USER_REPORT_GETREPORTLIST__DATA_LIST_ACTLOGS_ADMINUID = "adminUid";
    public static final String KEYP__USER_REPORT_GETREPORTLIST__DATA_LIST_ACTLOGS_CTIME = "ctime";
    public static final String KEYP__USER_REPORT_GETREPORTLIST__DATA_LIST_ACTLOGS_STATUS = "status";
    public static final String KEYP__USER_REPORT_GETREPORTLIST__DATA_LIST_ADMINUID = "adminUid";
    public static final String KEYP__USER_REPORT_GETREPORTLIST__DATA_LIST_BLACKID = "blackId";
    public static final String KEYP__USER_REPORT_GETREPORTLIST__DATA_LIST_COMMENT = "comment";
    public static final String KEYP__USER_REPORT_GETREPORTLIST__DATA_LIST_CTIME = "ctime";
    public static final String KEYP__USER_REPORT_GETREPORTLIST__DATA_LIST_FROMUID = "fromUid";
    public static final String KEYP__USER_REPORT_GETREPORTLIST__DATA_LIST_ID = "id";
    public static final String KEYP__USER_REPORT_GETREPORTLIST__DATA_LIST_IMGINFO = "imgInfo";
    public static final String KEYP__USER_REPORT_GETREPORTLIST__DATA_LIST_LOGO = "logo";
    public static final String KEYP__USER_REPORT_GETREPORTLIST__DATA_LIST_MSG = "msg";
    public static final String KEYP__USER_REPORT_GETREPORTLIST__DATA_LIST_PID = "pid";
    public static final String KEYP__USER_REPORT_GETREPORTLIST__DATA_LIST_SOURCE = "source";
    public static final String KEYP__USER_REPORT_GETREPORTLIST__DATA_LIST_SOURCEID = "sourceId";
    public static final String KEYP__USER_REPORT_GETREPORTLIST__DATA_LIST_STAR = "star";
    public static final String KEYP__USER_REPORT_GETREPORTLIST__DATA_LIST_STATUS = "status";
    public static final String KEYP__USER_REPORT_GETREPORTLIST__DATA_LIST_TARGETID = "targetId";
    public static final String KEYP__USER_REPORT_GETREPORTLIST__DATA_LIST_TOUID = "toUid";
    /**
     * The "_x" suffix is part of the key. This class does no substitution, so the key is matched
     * exactly as written.
     */
    public static final String KEYP__USER_REPORT_GETREPORTLIST__DATA_SOURCETYPE_X = "sourceType_x";
    public static final String KEYP__USER_REPORT_GETREPORTLIST__DATA_USERLIST = "userList";
    public static final String KEYP__USER_REPORT_GETREPORTLIST__ERROR_CODE = "error_code";
    public static final String KEYP__USER_REPORT_SETREPORTSTAR__ERROR_CODE = "error_code";
    public static final String KEYP__USER_REPORT__ERROR_CODE = "error_code";
    public static final String KEYP__USER_ROLETYPE_COUNT__CACHE = "cache";
    public static final String KEYP__USER_ROLETYPE_COUNT__COUNT = "count";
    public static final String KEYP__USER_ROLETYPE_COUNT__ERROR_CODE = "error_code";
    public static final String KEYP__USER_ROLE_MODIFY_REALNAME__ERROR_CODE = "error_code";
    public static final String KEYP__USER_ROLE_UNVERIFY__ERROR_CODE = "error_code";
    public static final String KEYP__USER_ROLE_VERIFY__ERROR_CODE = "error_code";
    public static final String KEYP__USER_SEARCH__ERROR_CODE = "error_code";
    public static final String KEYP__USER_SEARCH__LIST = "list";
    public static final String KEYP__USER_SEARCH__LIST_UID = "uid";
    public static final String KEYP__USER_SEARCH__RELATIONINFOS = "relationInfos";
    public static final String KEYP__USER_SEARCH__RELATIONINFOS_FUID = "fUid";
    public static final String KEYP__USER_SEARCH__RELATIONINFOS_RELATION = "relation";
    public static final String KEYP__USER_SEARCH__RELATIONINFOS_UID = "uid";
    public static final String KEYP__USER_SEARCH__USERINFOS = "userInfos";
    public static final String KEYP__USER_SEARCH__USERINFOS_BIRTHDAY = "birthday";
    public static final String KEYP__USER_SEARCH__USERINFOS_CITY = "city";
    public static final String KEYP__USER_SEARCH__USERINFOS_CURDID = "curDid";
    public static final String KEYP__USER_SEARCH__USERINFOS_GENDER = "gender";
    public static final String KEYP__USER_SEARCH__USERINFOS_LOGO = "logo";
    public static final String KEYP__USER_SEARCH__USERINFOS_LOGOALBUMID = "logoAlbumId";
    public static final String KEYP__USER_SEARCH__USERINFOS_NICK = "nick";
    public static final String KEYP__USER_SEARCH__USERINFOS_OID = "oid";
    public static final String KEYP__USER_SEARCH__USERINFOS_ROLES = "roles";
    /**
     * Same as the user infos roles key: the text "0" under "roles", used as a string key.
     */
    public static final String KEYP__USER_SEARCH__USERINFOS_ROLES_0 = "0";
    public static final String KEYP__USER_SEARCH__USERINFOS_TAIQIULEVEL = "vellatorLevel";
    public static final String KEYP__USER_SEARCH__USERINFOS_UID = "uid";
    public static final String KEYP__USER_SEARCH__USERINFOS_VIP = "vip";
    public static final String KEYP__USER_SET__ERROR_CODE = "error_code";
    public static final String KEYP__USER_UPDATE_ADDRESS__ERROR_CODE = "error_code";
    public static final String KEYP__USER_VIP_BUY__ERROR_CODE = "error_code";
    public static final String KEYP__USER_VIP_BUY__VIPEXPIRE = "vipExpire";
    public static final String KEYP__USER_VIP_GOODSLIST__ERROR_CODE = "error_code";
    public static final String KEYP__USER_VIP_GOODSLIST__LIST = "list";
    public static final String KEYP__USER_VIP_GOODSLIST__LIST_DAYS = "days";
    public static final String KEYP__USER_VIP_GOODSLIST__LIST_ID = "id";
    public static final String KEYP__USER_VIP_GOODSLIST__LIST_NAME = "name";
    public static final String KEYP__USER_VIP_GOODSLIST__LIST_PRODUCTID = "productId";
    public static final String KEYP__USER_VIP_GOODSLIST__LIST_RMB = "rmb";
    public static final String KEYP__USER_WANTDATE__ERROR_CODE = "error_code";
    /**
     * Wallet responses wrap their payload in "data". The DATA_* keys are read from that object,
     * not from the top level where error_code and _cost sit.
     */
    public static final String KEYP__WALLET_APPLYREWARD_LIST__DATA = "data";
    public static final String KEYP__WALLET_APPLYREWARD_LIST__DATA_LIST = "list";
    public static final String KEYP__WALLET_APPLYREWARD_LIST__DATA_LIST_AMOUNT = "amount";
    public static final String KEYP__WALLET_APPLYREWARD_LIST__DATA_LIST_APPLYDIAMOND = "applyDiamond";
    public static final String KEYP__WALLET_APPLYREWARD_LIST__DATA_LIST_APPLYID = "applyId";
    public static final String KEYP__WALLET_APPLYREWARD_LIST__DATA_LIST_AUTHSTATUS = "authStatus";
    public static final String KEYP__WALLET_APPLYREWARD_LIST__DATA_LIST_AUTHTIME = "authTime";
    public static final String KEYP__WALLET_APPLYREWARD_LIST__DATA_LIST_CTIME = "ctime";
    public static final String KEYP__WALLET_APPLYREWARD_LIST__DATA_LIST_RCVNUM = "rcvNum";
    public static final String KEYP__WALLET_APPLYREWARD_LIST__DATA_LIST_UID = "uid";
    public static final String KEYP__WALLET_APPLYREWARD_LIST__ERROR_CODE = "error_code";
    public static final String KEYP__WALLET_APPLYREWARD_LIST___COST = "_cost";
    public static final String KEYP__WALLET_APPLY_COUNT__DATA = "data";
    public static final String KEYP__WALLET_APPLY_COUNT__DATA_COUNT = "count";
    public static final String KEYP__WALLET_APPLY_COUNT__ERROR_CODE = "error_code";
    public static final String KEYP__WALLET_APPLY_COUNT___COST = "_cost";
    public static final String KEYP__WALLET_APPLY_REWARD__ERROR_CODE = "error_code";
    public static final String KEYP__WALLET_APPLY_REWARD___COST = "_cost";
    public static final String KEYP__WALLET_DRAW_MONEY__ERROR_CODE = "error_code";
    public static final String KEYP__WALLET_DRAW_MONEY___COST = "_cost";
    public static final String KEYP__WALLET_INFO__DATA = "data";
    public static final String KEYP__WALLET_INFO__DATA_APPLYREWARDSTATUS = "applyRewardStatus";
    public static final String KEYP__WALLET_INFO__DATA_LEFTGIFTDIAMOND = "leftGiftDiamond";
    public static final String KEYP__WALLET_INFO__DATA_MONEYDRAWSTATUS = "moneyDrawStatus";
    public static final String KEYP__WALLET_INFO__DATA_RCVNUM = "rcvNum";
    public static final String KEYP__WALLET_INFO__DATA_TOTALGIFTDIAMOND = "totalGiftDiamond";
    public static final String KEYP__WALLET_INFO__DATA_UID = "uid";
    public static final String KEYP__WALLET_INFO__ERROR_CODE = "error_code";
    public static final String KEYP__WALLET_INFO___COST = "_cost";
    public static final String KEYP__WALLET_MONEY_COUNT__DATA = "data";
    public static final String KEYP__WALLET_MONEY_COUNT__DATA_COUNT = "count";
    public static final String KEYP__WALLET_MONEY_COUNT__ERROR_CODE = "error_code";
    public static final String KEYP__WALLET_MONEY_COUNT___COST = "_cost";
    public static final String KEYP__WALLET_MONEY_LINE__DATA = "data";
    public static final String KEYP__WALLET_MONEY_LINE__DATA____LIST = "list";
    public static final String KEYP__WALLET_MONEY_LINE__DATA____ = "";
    public static final String KEYP__WALLET_MONEY_LINE__ERROR_CODE = "error_code";

	/**
	 * Parameter keys for the account, activity, ad, article, boom, chat and club requests.
	 */

    /**
     * Each value is the exact parameter name put into a request, so changing a string changes what
     * is sent. Every request gets its own constant even when the string repeats ("aid", "pageNum",
     * "start", "lat", "content"). That lets one request's key be renamed without touching the
     * others, and it means a search for a string value finds many unrelated constants. These are
     * static final Strings initialised with literals, so they are compile-time constants and are
     * copied into every class that reads them. After changing a value, recompile all callers, or
     * they keep sending the old name.
     */
    public static final String
            //参数的公用键(Key)
            KEYQ__CHAT_UPLOADAUDIO__UPLOADAUDIO = "uploadaudio",
            KEYQ__CHAT_UPLOADAUDIO__FILEFORMAT 	= "fileFormat",        //文件后缀
            KEYQ__CHAT_UPLOADAUDIO__STIME 			= "stime",        //音频时长
            KEYQ__CHAT_P2PCHAT__TARGETUID 			= "targetUid",        //接收方UID
            KEYQ__CHAT_P2PCHAT__MSGTYPE 			= "msgType",        //消息类型
            KEYQ__CHAT_P2PCHAT__CONTENT 	= "content",        //消息内容

            KEYQ__CHAT_UNREADLIST__READINFO 			= "readInfo",
            KEYQ__CHAT_FORBIDCHECK__WORD 		= "word",
            KEYQ__CHAT_FORBIDCHECK__WORD2    = "word2",

            KEYQ__CHAT_P2PCHATSTATUS__TARGETUID = "targetUid",        //对象uid
            KEYQ__CHAT_P2PCHATSTATUS__MIDS      = "mids",        //消息id


            KEYQ__BOOM_GETBOOMLIST__PAGENUM = "pageNum",
            KEYQ__BOOM_GETBOOMLIST__START 	= "start",

            KEYQ__BOOM_GETAREATOTAL__LAT 		= "lat",
            KEYQ__BOOM_GETAREATOTAL__LON 		= "lon",
            KEYQ__BOOM_GETAREATOTAL__DIS 		= "dis",
            KEYQ__BOOM_GETAREATOTAL__CITY 		= "city",        //城市代码
            KEYQ__BOOM_GETAREATOTAL__GENDER  = "gender",           //性别
            KEYQ__BOOM_GETAREATOTAL__ALT 		= "alt",
            KEYQ__BOOM_GETAREATOTAL__VIP 		= "vip",
            KEYQ__BOOM_GETAREATOTAL__TYPE 		= "type",



            KEYQ__ARTICLE_LIST__PAGENUM 		= "pageNum",
            KEYQ__ARTICLE_LIST__START 			= "start",
            KEYQ__ARTICLE_LIST__TAGID 			= "tagId",
            KEYQ__ARTICLE_LIST__TOP 			= "top",
            KEYQ__ARTICLE_LIST__PROPERTY 		= "property",
            KEYQ__ARTICLE_LIST__AUTHOR  		= "author",
            KEYQ__ARTICLE_LIST__STATUS 			= "status",
            KEYQ__ARTICLE_LIST__ORDERTYPE		= "orderType",

            KEYQ__ARTICLE_CLICK__AID  = "aid",
            KEYQ__ARTICLE_SHARE__AID  = "aid",
            KEYQ__ARTICLE_ZAN__AID 		= "aid",

            KEYQ__ARTICLE_COMMENT__AID 		= "aid",
            KEYQ__ARTICLE_COMMENT__CONTENT 		= "content",

            KEYQ__ARTICLE_REWARD__AID 		= "aid",
            KEYQ__ARTICLE_REWARD__GIFTID 		= "giftId",
            KEYQ__ARTICLE_REWARD__NUM 		= "num",

            KEYQ__AD_GETAD__AREATYPE = "areaType",


            KEYQ__AD_CLICKAD__ADID = "adId",

            //activity--------------------------
            KEYQ__ACTIVITY_NEARBY__PAGENUM ="pageNum",
            KEYQ__ACTIVITY_NEARBY__START = "start",
            KEYQ__ACTIVITY_NEARBY__LAT = "lat",
            KEYQ__ACTIVITY_NEARBY__LON = "lon",

            KEYQ__ACTIVITY_INFO__AID = "aid",

            KEYQ__ACTIVITY_CREATE__CLUBID = "clubId",
            KEYQ__ACTIVITY_CREATE__TYPE = "type",
            KEYQ__ACTIVITY_CREATE__TYPEID = "typeId",
            KEYQ__ACTIVITY_CREATE__TITLE = "title",
            KEYQ__ACTIVITY_CREATE__SIGNERLIMIT = "signerLimit",
            KEYQ__ACTIVITY_CREATE__MAXNUM = "maxNum",
            KEYQ__ACTIVITY_CREATE__DURING = "during",
            KEYQ__ACTIVITY_CREATE__BEGINTIME = "beginTime",
            KEYQ__ACTIVITY_CREATE__ENDTIME = "endTime",
            KEYQ__ACTIVITY_CREATE__PAYTYPE = "payType",
            KEYQ__ACTIVITY_CREATE__PAYMODE = "payMode",
            KEYQ__ACTIVITY_CREATE__PAYVALUE = "payValue",
            KEYQ__ACTIVITY_CREATE__LADYFREE = "ladyFree",
            KEYQ__ACTIVITY_CREATE__ADDRESS = "address",
            KEYQ__ACTIVITY_CREATE__DETAIL = "detail",
            KEYQ__ACTIVITY_CREATE__LON = "lon",
            KEYQ__ACTIVITY_CREATE__LAT = "lat",
            KEYQ__ACTIVITY_CREATE__ALT = "alt",

            KEYQ__ACTIVITY_SET__AID = "aid",
            KEYQ__ACTIVITY_SET__CLUBID = "clubId",		//俱乐部ID
            KEYQ__ACTIVITY_SET__TITLE = "title",		//活动标题
            KEYQ__ACTIVITY_SET__REPORT = "report",
            KEYQ__ACTIVITY_SET__SUMMARY = "summary",	//活动简介
            KEYQ__ACTIVITY_SET__MAXNUM = "maxNum",	//活动人数上限
            KEYQ__ACTIVITY_SET__BEGINTIME = "beginTime",//活动开始时间
            KEYQ__ACTIVITY_SET__ENDTIME = "endTime",	//活动结束时间
            KEYQ__ACTIVITY_SET__PAYTYPE = "payType",	//费用类型
            KEYQ__ACTIVITY_SET__PAYMODE = "payMode",	//付费模式
            KEYQ__ACTIVITY_SET__PAYVALUE = "payValue",	//付费值
            KEYQ__ACTIVITY_SET__LADYFREE = "ladyFree",//女士是否收费
            KEYQ__ACTIVITY_SET__ADDRESS = "address",	//球馆地址
            KEYQ__ACTIVITY_SET__DETAIL = "detail",		//活动详情
            KEYQ__ACTIVITY_SET__LON = "lon",			//球馆坐标经度
            KEYQ__ACTIVITY_SET__LAT = "lat",			//球馆坐标纬度
            KEYQ__ACTIVITY_SET__ALT = "alt",			//球馆坐标高度

            KEYQ__ACTIVITY_MYLIST__PAGENUM = "pageNum",
            KEYQ__ACTIVITY_MYLIST__START = "start",
            KEYQ__ACTIVITY_MYLIST__FUID = "fUid",
            KEYQ__ACTIVITY_MYLIST__STATUS = "status",

            KEYQ__ACTIVITY_GROUPLIST__PAGENUM = "pageNum",
            KEYQ__ACTIVITY_GROUPLIST__START = "start" ,
            KEYQ__ACTIVITY_GROUPLIST__STATUS = "status" ,
            KEYQ__ACTIVITY_GROUPLIST__GIDS  = "gids" ,

            KEYQ__ACTIVITY_SIGN__AID  = "aid" ,
            KEYQ__ACTIVITY_SIGN__TARGETUID  = "targetUid" ,

            KEYQ__ACTIVITY_CANCEL__AID = "aid",
            KEYQ__ACTIVITY_CANCEL__MSG = "msg",

            KEYQ__ACTIVITY_JOIN__AID = "aid",

            KEYQ__ACTIVITY_EXIT__AID = "aid",



            KEYQ__ACTIVITY_MEMBERSET__AID = "aid",
            KEYQ__ACTIVITY_MEMBERSET__MEMBERUID = "memberUid",
            KEYQ__ACTIVITY_MEMBERSET__TICKSTART = "tickStart",
            KEYQ__ACTIVITY_MEMBERSET__TICKEND = "tickEnd",
            KEYQ__ACTIVITY_MEMBERSET__TICKHELP = "tickHelp",
            KEYQ__ACTIVITY_MEMBERSET__TICKFEE = "tickFee",

            KEYQ__ACTIVITY_MEMBERS__AID = "aid",
            KEYQ__ACTIVITY_MEMBERS__PAGENUM = "pageNum",
            KEYQ__ACTIVITY_MEMBERS__START = "start",


            KEYQ__ACTIVITY_KICK__AID = "aid",
            KEYQ__ACTIVITY_KICK__UID = "uid",

            KEYQ__ACTIVITY_FINISH__AID = "aid",


            KEYQ__ACTIVITY_COMMENT_GET__AID = "aid",
            KEYQ__ACTIVITY_COMMENT_GET__OBJTYPE = "objType",
            KEYQ__ACTIVITY_COMMENT_GET__TARGETID = "targetId",

            KEYQ__ACTIVITY_COMMENT__AID = "aid",
            KEYQ__ACTIVITY_COMMENT__TAG = "tag",
            KEYQ__ACTIVITY_COMMENT__TARGETUID = "targetUid",
            KEYQ__ACTIVITY_COMMENT__STAR = "star",
            KEYQ__ACTIVITY_COMMENT__TAIQIULEVEL = "vellatorLevel",
            KEYQ__ACTIVITY_COMMENT__CONTENT = "content",
            KEYQ__ACTIVITY_COMMENT__HIDDEN = "hidden",              //匿名


            KEYQ__ACTIVITY_FEEDLIST__AID = "aid",
            KEYQ__ACTIVITY_FEEDLIST__BEFOREFID = "beforeFid",
            KEYQ__ACTIVITY_FEEDLIST__AFTERFID = "afterFid",
            KEYQ__ACTIVITY_FEEDLIST__START = "start",
            KEYQ__ACTIVITY_FEEDLIST__PAGENUM = "pageNum",

            KEYQ__ACTIVITY_FEEDDEL__AID = "aid",
            KEYQ__ACTIVITY_FEEDDEL__FID = "fid",

            KEYQ__ACTIVITY_FEEDTOTAL__AID = "aid",
            KEYQ__ACTIVITY_FEED__AID = "aid",
            KEYQ__ACTIVITY_FEED__TITLE = "title",
            KEYQ__ACTIVITY_FEED__CONTENT = "content",
            KEYQ__ACTIVITY_FEED__CTYPE = "cType",
            KEYQ__ACTIVITY_FEED__THUMBPID = "thumbPid",
            KEYQ__ACTIVITY_FEED__PICS = "pics",
            KEYQ__ACTIVITY_FEED__URL = "url",


            KEYQ__ACTIVITY_LOGO_ADD__AID = "aid",
            KEYQ__ACTIVITY_LOGO_ADD__TITLE = "title",
            KEYQ__ACTIVITY_LOGO_ADD__EXIF = "exif",
            KEYQ__ACTIVITY_LOGO_ADD__UPLOADIMG = "uploadimg",

            KEYQ__ACTIVITY_LOGO_LIST__GID = "gid",

            KEYQ__ACTIVITY_LOGO_DEL__AID = "aid",
            KEYQ__ACTIVITY_LOGO_DEL__PID = "pid",
            KEYQ__ACTIVITY_LOGO_SORT__AID = "aid",
            KEYQ__ACTIVITY_LOGO_SORT__SORTORDER = "sortOrder",

            KEYQ__ACTIVITY_COMMENT_CLUB__AID = "aid",
            KEYQ__ACTIVITY_COMMENT_CLUB__CLUBID = "clubId",
            KEYQ__ACTIVITY_COMMENT_CLUB__STAR = "star",
            KEYQ__ACTIVITY_COMMENT_CLUB__CONTENT = "content",
            KEYQ__ACTIVITY_COMMENT_CLUB__PICS = "pics",
            KEYQ__ACTIVITY_COMMENT_CLUB__HIDDEN = "hidden",              //匿名


            KEYQ__ACCOUNT_PAY_APPSTORE_VALIDATE__ISSANDBOX = "isSandBox",
            KEYQ__ACCOUNT_PAY_APPSTORE_VALIDATE__PTYPE = "pType",
            KEYQ__ACCOUNT_PAY_APPSTORE_VALIDATE__RECEIPT = "receipt",

            KEYQ__CLOUB_FEEDLIST__CLUBID = "clubId",
            KEYQ__CLOUB_FEEDLIST__BEFOREFID = "beforeFid",
            KEYQ__CLOUB_FEEDLIST__AFTERFID = "afterFid",
            KEYQ__CLOUB_FEEDLIST__START = "start",
            KEYQ__CLOUB_FEEDLIST__PAGENUM = "pageNum",

            KEYQ__CLOUB_FEED__CLUBID = "clubId",
            KEYQ__CLOUB_FEED__TITLE = "title",
            KEYQ__CLOUB_FEED__CONTENT = "content",
            KEYQ__CLOUB_FEED__CTYPE = "cType",
            KEYQ__CLOUB_FEED__THUMBPID = "thumbPid",
            KEYQ__CLOUB_FEED__PICS = "pics",
            KEYQ__CLOUB_FEED__URL = "url",

            KEYQ__CLOUB_FEEDDEL__CLUBID = "clubId",
            KEYQ__CLOUB_FEEDDEL__FID = "fid",


            //club----------------
            KEYQ__CLOUB_CREATE__NAME = "name",
            KEYQ__CLOUB_CREATE__INTRO = "intro",
            KEYQ__CLOUB_CREATE__LON = "lon",                //球馆经度
            KEYQ__CLOUB_CREATE__LAT = "lat",                //球馆纬度
            KEYQ__CLOUB_CREATE__ALT = "alt",
            KEYQ__CLOUB_CREATE__ADDR = "addr",
            KEYQ__CLOUB_CREATE__OPENTIME = "openTime",

            KEYQ__CLOUB_INVITEJOIN__CID = "cid",            //俱乐部id
            KEYQ__CLOUB_INVITEJOIN__JOINTYPE = "joinType",
            KEYQ__CLOUB_INVITEJOIN__TUIDS = "tuids",                //被邀请人uids
            KEYQ__CLOUB_INVITEJOIN__MSG = "msg",

            KEYQ__CLOUB_APPLYJOIN__CID = "cid",
            KEYQ__CLOUB_APPLYJOIN__JUID = "juid",
            KEYQ__CLOUB_APPLYJOIN__JOINTYPE = "joinType",
            KEYQ__CLOUB_APPLYJOIN__MSG = "msg",

            KEYQ__CLOUB_INFO__CLUBID = "clubId"


    ;


    /**
     * Boom creation uses the same strings as the KEYQ__BOOM_GETAREATOTAL__ keys for gender, lat,
     * lon, alt, city, dis and vip, but as separate constants. Changing a value here therefore
     * alters only the create request, not the area-total query.
     */
    public static final String      KEYQ__BOOM_ADDBOOM__GENDER                     = "gender";
    public static final String   KEYQ__BOOM_ADDBOOM__LAT                        = "lat";
    public static final String   KEYQ__BOOM_ADDBOOM__LON            = "lon";
    public static final String   KEYQ__BOOM_ADDBOOM__ALT                        = "alt";
    /**
     * "diamond" is used only by the boom creation request in this class.
     */
    public static final String    KEYQ__BOOM_ADDBOOM__DIAMOND                    = "diamond";
    public static final String KEYQ__BOOM_ADDBOOM__ADCONTENT = "adContent";
    /**
     * "areaType" is also the key of the ad request (KEYQ__AD_GETAD__AREATYPE). It is a separate
     * constant, so the two can be changed independently.
     */
    public static final String KEYQ__BOOM_ADDBOOM__AREATYPE                     = "areaType";
    public static final String KEYQ__BOOM_ADDBOOM__CITY                         = "city";
    public static final String KEYQ__BOOM_ADDBOOM__DIS                          = "dis";
    public static final String KEYQ__BOOM_ADDBOOM__BOOMNUM                      = "boomNum";
    /**
     * "vip" matches KEYQ__BOOM_GETAREATOTAL__VIP in value but is its own constant.
     */
    public static final String KEYQ__BOOM_ADDBOOM__VIP                          = "vip";


    //	Openboom	开boom
    public static final String KEYQ__BOOM_OPENBOOM__BOOMID                      = "boomId";


    //	GetMyBoomList	boom列表
    public static final String KEYQ__BOOM_GETMYBOOMLIST__START                  = "start";
    /**
     * Sent together with START above for paging. The group chat list keys below note that "start"
     * is the offset used for paging.
     */
    public static final String KEYQ__BOOM_GETMYBOOMLIST__PAGENUM                = "pageNum";


    //	GetBoomInfo	Boom相关信息
    public static final String KEYQ__BOOM_GETBOOMINFO__BOOMID                   = "boomId";


    //	GetMyBoomUserList	接boom用户列表
    public static final String KEYQ__BOOM_GETMYBOOMUSERLIST__START               = "start";
    /**
     * Same start and pageNum paging pair, here for the users of one boom, which is selected by
     * BOOMID.
     */
    public static final String KEYQ__BOOM_GETMYBOOMUSERLIST__PAGENUM             = "pageNum";
    public static final String KEYQ__BOOM_GETMYBOOMUSERLIST__BOOMID             = "boomId";
    /**
     * "status" is also the key in the article, activity and group lists. Each of those has its own
     * constant, so this one can change alone.
     */
    public static final String KEYQ__BOOM_GETMYBOOMUSERLIST__STATUS             = "status";


    //	NewFocus
    public static final String  KEYQ__BOOM_NEWFOCUS__BOOMID                     = "boomId";

    //	NewGift
    public static final String   KEYQ__BOOM_NEWGIFT__BOOMID                     = "boomId";


    /**
     * The password reset and password change requests send the new password under "newpassword",
     * all lower case, while most keys here are camel case. The string goes out exactly as written,
     * so keep its spelling. The device token constant has a single underscore before its last part
     * where the others have a double one; only the value is sent, so the constant name does not
     * affect the request.
     */
    public static final String
            KEYQ__ACCOUNT_SET_DEVICETOKEN_DEVICETOKEN	= "deviceToken",
            KEYQ__ACCOUNT_UPDATEINFO__NICK	= "nick",
            KEYQ__ACCOUNT_UPDATEINFO__ICONPID	= "iconPid",
            KEYQ__ACCOUNT_UPDATEINFO__BGPID	= "bgPid",
            KEYQ__ACCOUNT_UPDATEINFO__GENDER	= "gender",
            KEYQ__ACCOUNT_UPDATEINFO__BIRTHDAY	= "birthday",

            KEYQ__ACCOUNT_UPDATEINFO__VISITY = "visity",
            KEYQ__ACCOUNT_UPDATEINFO__STATE= "state",
            KEYQ__ACCOUNT_UPDATEINFO__CURROLE = "curRole",		//角色
            KEYQ__ACCOUNT_UPDATEINFO__DAQIUPIANHAO = "daqiupianhao",
            KEYQ__ACCOUNT_UPDATEINFO__TAIQIULEVEL = "vellatorLevel",

            KEYQ__ACCOUNT_REGISTER__MOBILE	= "mobile",
            KEYQ__ACCOUNT_REGISTER__MOBCODE	= "mobCode",
            KEYQ__ACCOUNT_REGISTER__MOBCOUNTRY	= "mobCountry",
            KEYQ__ACCOUNT_REGISTER__NICK	= "nick",
            KEYQ__ACCOUNT_REGISTER__PASSWORD	= "password",
            KEYQ__ACCOUNT_REGISTER__FROMSOURCE	= "fromSource",

            KEYQ__ACCOUNT_PSWDRESET__MOBILE	= "mobile",
            KEYQ__ACCOUNT_PSWDRESET__MOBCODE	= "mobCode",
            KEYQ__ACCOUNT_PSWDRESET__MOBCOUNTRY	= "mobCountry",
            KEYQ__ACCOUNT_PSWDRESET__NEWPASSWORD	= "newpassword",

            KEYQ__ACCOUNT_PSWDMOD__PASSWORD	= "password",
            KEYQ__ACCOUNT_PSWDMOD__NEWPASSWORD	= "newpassword",

            KEYQ__ACCOUNT_PAY_CREATE_ORDER_PRODUCTID = "productId" ,
            KEYQ__ACCOUNT_PAY_CREATE_ORDER_AMOUNT = "amount" ,
            KEYQ__ACCOUNT_PAY_CREATE_ORDER_CHANNELID = "channelId" ,
            KEYQ__ACCOUNT_PAY_CREATE_ORDER_APPID = "appId" ,

            KEYQ__ACCOUNT_PAY_MONEY_BUY_PRODUCTID = "productId" ,
            KEYQ__ACCOUNT_PAY_MONEY_BUY_APPID = "appId" ,

            KEYQ__ACCOUNT_PAY_FINISH_ORDER_ORDERID = "orderId",

            //参数的公用键(Key)
            KEYQ__CHAT_CHATLIST__PAGENUM 	= "pageNum",
            KEYQ__CHAT_CHATLIST__STAGE 			= "stage",
            KEYQ__CHAT_CHATLIST__TARGETID 			= "targetId",
            KEYQ__CHAT_CHATLIST__START 			= "start",
            KEYQ__CHAT_CHATLIST__BEFOREMID 			= "beforeMid",
            KEYQ__CHAT_CHATLIST__AFTERMID 			= "afterMid",
            KEYQ__CHAT_P2PCHATLIST__PAGENUM 			= "pageNum",
            KEYQ__CHAT_P2PCHATLIST__START 			= "start" ,
            KEYQ__CHAT_P2PCHATLIST__BEFOREMID 		= "beforeMid",
            KEYQ__CHAT_P2PCHATLIST__AFTERMID 		= "afterMid",
            KEYQ__CHAT_P2PCHATLIST__TARGETUID 			= "targetUid" ,
            KEYQ__CHAT_UPLOADIMG__UPLOADIMG 			= "uploadimg";

    /**
     * The video upload uses the same "fileFormat" and "stime" names as the audio upload keys at
     * the top of the class. Only the field holding the file differs: "uploadvideo" here,
     * "uploadaudio" for audio.
     */
    public static final String
            KEYQ__CHAT_UPLOADVIDEO__UPLOADVIDEO = "uploadvideo",
            KEYQ__CHAT_UPLOADVIDEO__FILEFORMAT 	= "fileFormat",             //文件后缀
            KEYQ__CHAT_UPLOADVIDEO__STIME 			= "stime"         //视频时长
            ;


        //	GroupChatList
        public static final String
                KEYQ__CHAT_GROUPCHATLIST__GID 		= "gid",
                KEYQ__CHAT_GROUPCHATLIST__PAGENUM = "pageNum",
                KEYQ__CHAT_GROUPCHATLIST__START 	= "start",            //偏移量，用于分页
                KEYQ__CHAT_GROUPCHATLIST__BEFOREMID = "beforeMid",        //向前分页
                KEYQ__CHAT_GROUPCHATLIST__AFTERMID = "afterMid"          //向后分页
                ;

	/**
	 * Holds only string keys, named KEYQ__<command>__<field>. Each value is the key exactly as
	 * written, and string keys match case-sensitively. Every field is a compile-time constant, so Java
	 * copies its value into each class that reads it when that class is compiled. A changed value
	 * therefore takes effect only in classes compiled again afterwards. Many fields under different
	 * commands share one value, such as "clubId" or "start". Each is still its own field, so changing
	 * one command's key leaves the others as they were. Because equal strings cannot be told apart,
	 * two such fields used as case labels in one String switch will not compile.
	 */

	// -------------- key 常量，赋值 -------------
	public  static final String KEYQ__CLOUB_JOINRESPONSE__RID = "rid";
	/**
	 * Unlike the camel-case keys around them, these three values are upper case and repeat their
	 * own name suffix. String equality is case-sensitive, so they match only this exact spelling.
	 */
	public  static final String KEYQ__CLOUB_JOINRESPONSE__CLOUB_TARGET_STATUS_NO = "CLOUB_TARGET_STATUS_NO";
	public  static final String KEYQ__CLOUB_JOINRESPONSE__CLOUB_TARGET_STATUS_YES = "CLOUB_TARGET_STATUS_YES";
	public  static final String KEYQ__CLOUB_JOINRESPONSE__CLOUB_TARGET_STATUS_PASS= "CLOUB_TARGET_STATUS_PASS";
	public  static final String KEYQ__CLOUB_JOINRESPONSE__STATUS = "status";

	/**
	 * The CLOUB_ prefix here and on the set keys, and CLUB_ on the keys below, are kept as
	 * spelled. Both prefixes carry the same "clubId" value.
	 */
	public  static final String KEYQ__CLOUB_REMOVE_ROLETYPE__CLUBID = "clubId";
	public  static final String KEYQ__CLOUB_REMOVE_ROLETYPE__TARGETUID = "targetUid";
	public  static final String KEYQ__CLOUB_REMOVE_ROLETYPE__JOINTYPE = "joinType";


	// CLOUB系列
	public  static final String KEYQ__CLOUB_SET__CLUBID = "clubId";
	public  static final String KEYQ__CLOUB_SET__OPENTIME = "openTime";
	public  static final String KEYQ__CLOUB_SET__NAME = "name";
	public  static final String KEYQ__CLOUB_SET__PRIVACY = "privacy";
	public  static final String KEYQ__CLOUB_SET__LOGOPID = "logoPid";
	public  static final String KEYQ__CLOUB_SET__ADDRESS = "address";
	public  static final String KEYQ__CLOUB_SET__TEL = "tel";
	public  static final String KEYQ__CLOUB_SET__LON = "lon";
	public  static final String KEYQ__CLOUB_SET__LAT = "lat";
	public  static final String KEYQ__CLOUB_SET__INTRO = "intro";
	public  static final String KEYQ__CLOUB_SET__ADMINUIDS = "adminUids";
	public  static final String KEYQ__CLOUB_SET__BAOBEIUIDS = "baobeiUids";
	public  static final String KEYQ__CLOUB_SET__MINGXINGUIDS = "mingxingUids";
	public  static final String KEYQ__CLOUB_SET__HIDETIANSHI = "hideTianshi";



	public  static final String KEYQ__CLUB_FOCUS__CLUBID = "clubId";
	public  static final String KEYQ__CLUB_FOCUS__CLUBTYPE = "clubType";

	public  static final String KEYQ__CLUB_NEARBY__LON = "lon";
	public  static final String KEYQ__CLUB_NEARBY__LAT = "lat";
	public  static final String KEYQ__CLUB_NEARBY__CLUBTYPE = "clubType";
	public  static final String KEYQ__CLUB_NEARBY__START = "start";
	public  static final String KEYQ__CLUB_NEARBY__PAGENUM = "pageNum";
	public  static final String KEYQ__CLUB_INFO__CLUBID = "clubId";
	public  static final String KEYQ__CLUB_INFO__CLUBTYPE = "clubType";
	public  static final String KEYQ__CLUB_UNFOCUS__CLUBTYPE = "clubType";
	public  static final String KEYQ__CLUB_UNFOCUS__CLUBID = "clubId";





	public  static final String KEYQ__CLUB_MYLIST__START = "start";
	public  static final String KEYQ__CLUB_MYLIST__PAGENUM = "pageNum";
	public  static final String KEYQ__CLUB_MYLIST__CLUBTYPE = "clubType";


	/**
	 * "keyname" is all lower case, not camel case like "clubType". A lookup under "keyName" would
	 * not match it.
	 */
	public  static final String KEYQ__CLUB_SEARCH__KEYNAME = "keyname";
	public  static final String KEYQ__CLUB_SEARCH__CLUBTYPE = "clubType";
	public  static final String KEYQ__CLUB_SEARCH__START = "start";
	public  static final String KEYQ__CLUB_SEARCH__PAGENUM = "pageNum";


	public  static final String KEYQ__CLUB_LOGO_ADD__CLUBID = "clubId";
	public  static final String KEYQ__CLUB_LOGO_ADD__CLUBTYPE = "clubType";
	public  static final String KEYQ__CLUB_LOGO_ADD__TITLE = "title";
	public  static final String KEYQ__CLUB_LOGO_ADD__EXIF = "exif";
	/**
	 * "uploadimg" is also all lower case, and the photo-add key below repeats the same spelling.
	 */
	public  static final String KEYQ__CLUB_LOGO_ADD__UPLOADIMG = "uploadimg";

	public  static final String KEYQ__CLUB_PHOTO_ADD__CLUBID = "clubId";
	public  static final String KEYQ__CLUB_PHOTO_ADD__CLUBTYPE = "clubType";
	public  static final String KEYQ__CLUB_PHOTO_ADD__TITLE = "title";
	public  static final String KEYQ__CLUB_PHOTO_ADD__EXIF = "exif";
	public  static final String KEYQ__CLUB_PHOTO_ADD__UPLOADIMG = "uploadimg";

	public  static final String KEYQ__CLUB_PHOTO_DEL__PID = "pid";
	public  static final String KEYQ__CLUB_PHOTO_DEL__CLUBID = "clubId";
	public  static final String KEYQ__CLUB_PHOTO_DEL__CLUBTYPE = "clubType";

	public  static final String KEYQ__CLUB_PHOTO_LIST__CLUBID = "clubId";
	public  static final String KEYQ__CLUB_PHOTO_LIST__CLUBTYPE = "clubType";

	public  static final String KEYQ__CLUB_PHOTO_SORT__CLUBID = "clubId";
	public  static final String KEYQ__CLUB_PHOTO_SORT__CLUBTYPE = "clubType";
	public  static final String KEYQ__CLUB_PHOTO_SORT__SORTINFOS = "sortInfos";

	//COMMENT系列
	public  static final String KEYQ__COMMENT_POST__OBJTYPE = "objType";
	public  static final String KEYQ__COMMENT_POST__OBJID = "objId";
	public  static final String KEYQ__COMMENT_POST__PARENTCID = "parentCid";
	public  static final String KEYQ__COMMENT_POST__RUID = "ruid";
	public  static final String KEYQ__COMMENT_POST__JUID = "juid";
	public  static final String KEYQ__COMMENT_POST__CONTENT = "content";
	public  static final String KEYQ__COMMENT_POST__HIDDEN = "hidden";
	/**
	 * "cType" has a capital T and is a different key from "cdType", which the can-comment command
	 * uses.
	 */
	public  static final String KEYQ__COMMENT_POST__CTYPE = "cType";

	/**
	 * The article list has no objType key, while the general comment list below has one. Its other
	 * seven keys share their values with that list.
	 */
	public  static final String KEYQ__COMMENT_ARTICLELIST__OBJID = "objId";
	public  static final String KEYQ__COMMENT_ARTICLELIST__RUID = "ruid";
	public  static final String KEYQ__COMMENT_ARTICLELIST__START = "start";
	public  static final String KEYQ__COMMENT_ARTICLELIST__PARENTCID = "parentCid";
	public  static final String KEYQ__COMMENT_ARTICLELIST__BEFORECID = "beforeCid";
	public  static final String KEYQ__COMMENT_ARTICLELIST__AFTERCID = "afterCid";
	public  static final String KEYQ__COMMENT_ARTICLELIST__PAGENUM = "pageNum";

	public  static final String KEYQ__COMMENT_LIST__OBJTYPE = "objType";
	public  static final String KEYQ__COMMENT_LIST__OBJID = "objId";
	public  static final String KEYQ__COMMENT_LIST__PARENTCID = "parentCid";
	public  static final String KEYQ__COMMENT_LIST__BEFORECID = "beforeCid";
	public  static final String KEYQ__COMMENT_LIST__AFTERCID = "afterCid";
	public  static final String KEYQ__COMMENT_LIST__RUID = "ruid";
	public  static final String KEYQ__COMMENT_LIST__START = "start";
	public  static final String KEYQ__COMMENT_LIST__PAGENUM = "pageNum";



	public  static final String KEYQ__COMMENT_GET__OBJTYPE = "objType";
	public  static final String KEYQ__COMMENT_GET__OBJID = "objId";
	public  static final String KEYQ__COMMENT_GET__CID = "cid";


	public  static final String KEYQ__COMMENT_DEL__OBJTYPE = "objType";
	public  static final String KEYQ__COMMENT_DEL__OBJID = "objId";
	public  static final String KEYQ__COMMENT_DEL__CID = "cid";

	public  static final String KEYQ__COMMENT_CANCOMMENT__OBJID = "objId";
	public  static final String KEYQ__COMMENT_CANCOMMENT__CDTYPE = "cdType";


	public  static final String KEYQ__COMMENT_NUM__OBJID = "objId";
	public  static final String KEYQ__COMMENT_NUM__OBJTYPE = "objType";


	// DATE系列
	public  static final String KEYQ__DATE_CREATE__DTIME = "dtime";
	/**
	 * The create and create-order commands (143 to 150) carry the same eight keys with the same
	 * values. They are separate fields, so a key added or renamed in one set is not added or
	 * renamed in the other.
	 */
	public  static final String KEYQ__DATE_CREATE__ENDTIME = "endTime";
	public  static final String KEYQ__DATE_CREATE__ALT = "alt";
	public  static final String KEYQ__DATE_CREATE__LON = "lon";
	public  static final String KEYQ__DATE_CREATE__LAT = "lat";
	public  static final String KEYQ__DATE_CREATE__ADDRESS = "address";
	public  static final String KEYQ__DATE_CREATE__CLUBID = "clubId";
	public  static final String KEYQ__DATE_CREATE__BABYUID = "babyUid";

	public  static final String KEYQ__DATE_CREATEORDER__DTIME = "dtime";
	public  static final String KEYQ__DATE_CREATEORDER__ENDTIME = "endTime";
	public  static final String KEYQ__DATE_CREATEORDER__ALT = "alt";
	public  static final String KEYQ__DATE_CREATEORDER__LON = "lon";
	public  static final String KEYQ__DATE_CREATEORDER__LAT = "lat";
	public  static final String KEYQ__DATE_CREATEORDER__ADDRESS = "address";
	public  static final String KEYQ__DATE_CREATEORDER__CLUBID = "clubId";
	public  static final String KEYQ__DATE_CREATEORDER__BABYUID = "babyUid";

	public  static final String KEYQ__DATE_RESPONSE__DATEID = "dateId";
	public  static final String KEYQ__DATE_RESPONSE__AGREE = "agree";
	public  static final String KEYQ__DATE_RESPONSE__MSG = "msg";

	public  static final String KEYQ__DATE_SIGN__DATEID = "dateId";
	public  static final String KEYQ__DATE_SIGN__LAT = "lat";
	public  static final String KEYQ__DATE_SIGN__LON = "lon";
	public  static final String KEYQ__DATE_SIGN__ADDRESS = "address";
	public  static final String KEYQ__DATE_SIGN__ALT = "alt";

	public  static final String KEYQ__DATE_CANCEL__DATEID = "dateId";
	public  static final String KEYQ__DATE_CANCEL__MSG = "msg";

	public  static final String KEYQ__DATE_PAYDATEORDER__DATEORDERID = "dateOrderId";

	public  static final String KEYQ__DATE_ADDPAYDATEORDER__DATEID = "dateId";
	public  static final String KEYQ__DATE_ADDPAYDATEORDER__ENDTIME = "endTime";


	public  static final String KEYQ__DATE_INFO__DATEID = "dateId";

	public  static final String KEYQ__DATE_RESPONSEADDDATETIME__DATEID = "dateId";
	public  static final String KEYQ__DATE_RESPONSEADDDATETIME__STATUS = "status";


	public  static final String KEYQ__DATE_DETACH__DATEID = "dateId";
	public  static final String KEYQ__DATE_DETACH__LAT = "lat";
	public  static final String KEYQ__DATE_DETACH__LON = "lon";
	public  static final String KEYQ__DATE_DETACH__ALT = "alt";
	public  static final String KEYQ__DATE_DETACH__ADDRESS = "address";

	/**
	 * The detach response repeats the five detach keys above with the same values, and adds
	 * "agree".
	 */
	public  static final String KEYQ__DATE_RESPONSE_DETACH__DATEID = "dateId";
	public  static final String KEYQ__DATE_RESPONSE_DETACH__LAT = "lat";
	public  static final String KEYQ__DATE_RESPONSE_DETACH__LON = "lon";
	public  static final String KEYQ__DATE_RESPONSE_DETACH__ALT = "alt";
	public  static final String KEYQ__DATE_RESPONSE_DETACH__ADDRESS = "address";
	public  static final String KEYQ__DATE_RESPONSE_DETACH__AGREE = "agree";


	/**
	 * "fUid", "bUid" and "vUid" put a capital U after a one-letter prefix, while the group card
	 * keys use plain "uid". They are four distinct keys, and none matches another under
	 * case-sensitive lookup.
	 */
	public  static final String KEYQ__DATE_LIST__FUID = "fUid";
	public  static final String KEYQ__DATE_LIST__STATUS = "status";
	/**
	 * Date lists use "beginDate" and "endDate", while the gift keys use "beginTime" and "endTime".
	 * The two pairs are different keys and cannot stand in for each other.
	 */
	public  static final String KEYQ__DATE_LIST__BEGINDATE = "beginDate";
	public  static final String KEYQ__DATE_LIST__ENDDATE = "endDate";

	public  static final String KEYQ__DATE_FINISH__DATEID = "dateId";

	public  static final String KEYQ__DATE_UPDATELOCATION__DATEID = "dateId";
	public  static final String KEYQ__DATE_UPDATELOCATION__LAT = "lat";
	public  static final String KEYQ__DATE_UPDATELOCATION__LON = "lon";
	public  static final String KEYQ__DATE_UPDATELOCATION__ALT = "alt";
	public  static final String KEYQ__DATE_UPDATELOCATION__ADDRESS = "address";
	/**
	 * Of the date location commands, only the location update adds "ctime" to the shared location
	 * keys.
	 */
	public  static final String KEYQ__DATE_UPDATELOCATION__CTIME = "ctime";

	public  static final String KEYQ__DATE_COMMENT__DATEID = "dateId";
	public  static final String KEYQ__DATE_COMMENT__HIDDEN = "hidden";
	public  static final String KEYQ__DATE_COMMENT__STAR = "star";
	public  static final String KEYQ__DATE_COMMENT__CONTENT = "content";
	public  static final String KEYQ__DATE_COMMENT__TAG = "tag";
	public  static final String KEYQ__DATE_COMMENT__TAIQIULEVEL = "vellatorLevel";

	public  static final String KEYQ__DATE_COMMENT_GET__DATEID = "dateId";
	public  static final String KEYQ__DATE_COMMENT_GET__CID = "cid";

	public  static final String KEYQ__DATE_COMMENT_CLUB__CLUBID = "clubId";
	public  static final String KEYQ__DATE_COMMENT_CLUB__DATEID = "dateId";
	public  static final String KEYQ__DATE_COMMENT_CLUB__STAR = "star";
	public  static final String KEYQ__DATE_COMMENT_CLUB__PICS = "pics";
	public  static final String KEYQ__DATE_COMMENT_CLUB__HIDDEN = "hidden";
	public  static final String KEYQ__DATE_COMMENT_CLUB__CONTENT = "content";


	//discovery 系列
	public  static final String KEYQ__DISCOVERY_REPORTGEO__LON = "lon";
	public  static final String KEYQ__DISCOVERY_REPORTGEO__LAT = "lat";
	public  static final String KEYQ__DISCOVERY_REPORTGEO__ALT = "alt";
	public  static final String KEYQ__DISCOVERY_REPORTGEO__ADDRESS = "address";
	public  static final String KEYQ__DISCOVERY_NEARUSERCOUNT__LON = "lon";
	public  static final String KEYQ__DISCOVERY_NEARUSERCOUNT__LAT = "lat";
	public  static final String KEYQ__DISCOVERY_NEARUSERCOUNT__ALT = "alt";
	public  static final String KEYQ__DISCOVERY_NEARBYLIST__LON = "lon";
	public  static final String KEYQ__DISCOVERY_NEARBYLIST__LAT = "lat";
	public  static final String KEYQ__DISCOVERY_NEARBYLIST__ALT = "alt";
	public  static final String KEYQ__DISCOVERY_NEARBYLIST__GENDER = "gender";
	public  static final String KEYQ__DISCOVERY_NEARBYLIST__TYPE = "type";
	public  static final String KEYQ__DISCOVERY_NEARBYLIST__PAGENUM = "pageNum";
	public  static final String KEYQ__DISCOVERY_NEARBYLIST__START = "start";
	public  static final String KEYQ__DISCOVERY_NEARBYLIST__WANTDATE = "wantDate";
	public  static final String KEYQ__DISCOVERY_NEARBYLIST__RTIME = "rtime";
	public  static final String KEYQ__DISCOVERY_NEARBYLIST__ROLES = "roles";

	public  static final String KEYQ__DISCOVERY_FILTERSET__GENDER = "gender";
	public  static final String KEYQ__DISCOVERY_FILTERSET__AGE = "age";
	public  static final String KEYQ__DISCOVERY_FILTERSET__HEIGHT = "height";
	public  static final String KEYQ__DISCOVERY_FILTERSET__CONSTELLATION = "constellation";
	public  static final String KEYQ__DISCOVERY_FILTERSET__ROLES = "roles";
	public  static final String KEYQ__DISCOVERY_FILTERSET__VIP = "vip";
	public  static final String KEYQ__DISCOVERY_FILTERSET__CREDIT = "credit";
	public  static final String KEYQ__DISCOVERY_FILTERSET__TAIQIULEVEL = "vellatorLevel";
	public  static final String KEYQ__DISCOVERY_FILTERSET__RTIME  = "rtime";

	public  static final String KEYQ__DISCOVERY_PIAZZLIST__LON  = "lon";
	public  static final String KEYQ__DISCOVERY_PIAZZLIST__LAT  = "lat";
	public  static final String KEYQ__DISCOVERY_PIAZZLIST__ALT  = "alt";

	public  static final String KEYQ__DISCOVERY_NEARBYFEEDLIST__LON  = "lon";
	public  static final String KEYQ__DISCOVERY_NEARBYFEEDLIST__LAT  = "lat";
	public  static final String KEYQ__DISCOVERY_NEARBYFEEDLIST__ALT  = "alt";
	public  static final String KEYQ__DISCOVERY_NEARBYFEEDLIST__START = "start";
	public  static final String KEYQ__DISCOVERY_NEARBYFEEDLIST__PAGENUM = "pageNum";
	//faceIcon 系列
	public  static final String KEYQ__FACEICON_LIST__START  = "start";
	public  static final String KEYQ__FACEICON_LIST__PAGENUM  = "pageNum";

	public  static final String KEYQ__FACEICON_ELES__FACEID  = "faceId";

	/**
	 * "faceIds" differs from the "faceId" key of the neighbouring face commands by one trailing
	 * letter.
	 */
	public  static final String KEYQ__FACEICON_DETAILS__FACEIDS  = "faceIds";

	public  static final String KEYQ__FACEICON_USER_ADD__FACEID  = "faceId";
	//friend 系列
	public  static final String KEYQ__FRIEND_RELATIONS__UIDS  = "uids";

	public  static final String KEYQ__FRIEND_BRIEF__FUID  = "fUid";

	public  static final String KEYQ__FRIEND_FRIEND_LIST__START  = "start";
	public  static final String KEYQ__FRIEND_FRIEND_LIST__PAGENUM  = "pageNum";

	public  static final String KEYQ__FRIEND_FOCUS_ADD__FOCUSUID  = "focusUid";

	public  static final String KEYQ__FRIEND_FOCUS_CANCEL__FOCUSUID  = "focusUid";

	public  static final String KEYQ__FRIEND_FOCUS_LIST__START  = "start";
	public  static final String KEYQ__FRIEND_FOCUS_LIST__PAGENUM  = "pageNum";

	public  static final String KEYQ__FRIEND_FAN_LIST__START  = "start";
	public  static final String KEYQ__FRIEND_FAN_LIST__PAGENUM  = "pageNum";

	public  static final String KEYQ__FRIEND_MEMO_SET__FUID  = "fUid";
	public  static final String KEYQ__FRIEND_MEMO_SET__MEMO  = "memo";

	public  static final String KEYQ__FRIEND_BLACK_ADD__BUID  = "bUid";

	public  static final String KEYQ__FRIEND_BLACK_CANCEL__BUID  = "bUid";

	public  static final String KEYQ__FRIEND_BLACK_LIST__START  = "start";
	public  static final String KEYQ__FRIEND_BLACK_LIST__PAGENUM  = "pageNum";

	public  static final String KEYQ__FRIEND_VISITOR_ADD__VUID  = "vUid";

	public  static final String KEYQ__FRIEND_VISITOR_LIST__START  = "start";
	public  static final String KEYQ__FRIEND_VISITOR_LIST__PAGENUM  = "pageNum";

	public  static final String KEYQ__FRIEND_VISITOR_COUNT__LASTTIME  = "lastTime";

	public  static final String KEYQ__FRIEND_BLACK_CHECK__BUID  = "bUid";

	//GIFT 系列
	public  static final String KEYQ__GIFT_LIST__START  = "start";
	public  static final String KEYQ__GIFT_LIST__PAGENUM  = "pageNum";

	public  static final String KEYQ__GIFT_MYLIST__START  = "start";
	public  static final String KEYQ__GIFT_MYLIST__PAGENUM  = "pageNum";
	public  static final String KEYQ__GIFT_MYLIST__BEGINTIME  = "beginTime";
	public  static final String KEYQ__GIFT_MYLIST__ENDTIME  = "endTime";
	public  static final String KEYQ__GIFT_MYLIST__DIRECT  = "direct";

	/**
	 * SUMARY is kept as spelled in both summary commands. The received and sent summaries use the
	 * same three key values.
	 */
	public  static final String KEYQ__GIFT_SUMARY__FUID  = "fUid";
	public  static final String KEYQ__GIFT_SUMARY__BEGINTIME  = "beginTime";
	public  static final String KEYQ__GIFT_SUMARY__ENDTIME  = "endTime";

	public  static final String KEYQ__GIFT_SEND_SUMARY__FUID  = "fUid";
	public  static final String KEYQ__GIFT_SEND_SUMARY__BEGINTIME  = "beginTime";
	public  static final String KEYQ__GIFT_SEND_SUMARY__ENDTIME  = "endTime";

	public  static final String KEYQ__GIFT_GETSENDGIFTORDER__START  = "start";
	public  static final String KEYQ__GIFT_GETSENDGIFTORDER__PAGENUM  = "pageNum";
	public  static final String KEYQ__GIFT_GETSENDGIFTORDER__BABYUID  = "babyUid";

	//CONTACT系列
	public  static final String KEYQ__CONTACT_UPLOAD__CONTACT  = "contact";

	//DOC系列
	public  static final String KEYQ__DOC_VIEW__NAME  = "name";

	//GROUP 系列
	public  static final String KEYQ__GROUP_APPLY__GID  = "gid";
	public  static final String KEYQ__GROUP_APPLY__MSG  = "msg";

	/**
	 * "rid" is the same value as the club join-response key at the top of this class.
	 */
	public  static final String KEYQ__GROUP_APPLY_RESPONSE__RID  = "rid";
	public  static final String KEYQ__GROUP_APPLY_RESPONSE__AGREE  = "agree";
	public  static final String KEYQ__GROUP_APPLY_RESPONSE__MSG  = "msg";

	public  static final String KEYQ__GROUP_APPLY_INFO__RID  = "rid";

	public  static final String KEYQ__GROUP_CARD_INFO__GID  = "gid";
	/**
	 * Plain lower-case "uid", unlike the prefixed "fUid"-style keys of the friend commands.
	 */
	public  static final String KEYQ__GROUP_CARD_INFO__UID   = "uid";

	public  static final String KEYQ__GROUP_CARD_CREATE__GID  = "gid";
	public  static final String KEYQ__GROUP_CARD_CREATE__PID  = "pid";
	public  static final String KEYQ__GROUP_CARD_CREATE__COMPANY  = "company";
	public  static final String KEYQ__GROUP_CARD_CREATE__DESC  = "desc";
	public  static final String KEYQ__GROUP_CARD_CREATE__ADDRESS  = "address";
	public  static final String KEYQ__GROUP_CARD_CREATE__FROM  = "from";

	public  static final String KEYQ__GROUP_CARD_EDIT__GID  = "gid";
	public  static final String KEYQ__GROUP_CARD_EDIT__PID  = "pid";
	public  static final String KEYQ__GROUP_CARD_EDIT__COMPANY  = "company";
	public  static final String KEYQ__GROUP_CARD_EDIT__DESC  = "desc";
	public  static final String KEYQ__GROUP_CARD_EDIT__ADDRESS  = "address";
	public  static final String KEYQ__GROUP_CARD_EDIT__FROM  = "from";

	public  static final String KEYQ__GROUP_CARD_DEL__GID = "gid";
	public  static final String KEYQ__GROUP_CARD_DEL__UID  = "uid";

	/**
	 * Constant request parameter keys for group, H5, home, master, message, photo, prize,
	 * redpackage, system, teaching, updateline and user address messages.
	 */

    /**
     * Each name reads KEYQ__, then the request, then the parameter, and the value is the exact
     * parameter name sent for that request. These are compile-time constants, so Java copies the
     * literal into every class that uses it. Changing a value therefore needs those classes
     * recompiled as well.
     */
    public static final String KEYQ__H5_ACTIVITY_REPORT__AID = "aid";
    public static final String KEYQ__H5_PIAZZA_LIST__TYPE = "type";
    public static final String KEYQ__H5_QUEST_VIEW__ID = "id";
    /**
     * The same literal recurs under many requests ("pageNum", "start", "gid", "uid"). Each request
     * still gets its own constant, so changing the key for one request means editing only that
     * constant and leaves the others alone.
     */
    public static final String KEYQ__H5_MY_QUEST_LIST__PAGENUM = "pageNum";
    /**
     * This list is paged by pageNum plus the beforeId/afterId pair rather than by start. The other
     * H5 lists below pair pageNum with start instead.
     */
    public static final String KEYQ__H5_MY_QUEST_LIST__BEFOREID = "beforeId";
    public static final String KEYQ__H5_MY_QUEST_LIST__AFTERID = "afterId";
    public static final String KEYQ__H5_TEACHING_TRAIN__UID = "uid";
    public static final String KEYQ__H5_TEACHING_TRAIN__QID = "qid";
    public static final String KEYQ__H5_TEACHING_TRAIN__TID = "tid";
    /**
     * These two keys carry the same literals as KEYQ__TEACHING_USERRATING_INFO__TID and
     * __TARGETUID, but they are separate constants and can diverge.
     */
    public static final String KEYQ__H5_TEACHING_RATING__TID = "tid";
    public static final String KEYQ__H5_TEACHING_RATING__TARGETUID = "targetUid";
    public static final String KEYQ__H5_TEACHING_USER_TRAIN__UID = "uid";
    /**
     * "rpId" keeps a lowercase r and capital I. The redpackage requests further down use the same
     * spelling, and the server matches keys case by case.
     */
    public static final String KEYQ__H5_REDPACKAGE_VIEW__RPID = "rpId";
    public static final String KEYQ__H5_WALLET_APPLYREWARD_LIST__AUTHSTATUS = "authStatus";
    public static final String KEYQ__H5_WALLET_APPLYREWARD_LIST__BEGINTIME = "beginTime";
    public static final String KEYQ__H5_WALLET_APPLYREWARD_LIST__ENDTIME = "endTime";
    public static final String KEYQ__H5_WALLET_APPLYREWARD_LIST__ORDERTYPE = "orderType";
    public static final String KEYQ__H5_WALLET_APPLYREWARD_LIST__PAGENUM = "pageNum";
    public static final String KEYQ__H5_WALLET_APPLYREWARD_LIST__START = "start";
    public static final String KEYQ__H5_BOOM_VIEW__BOOMID = "boomId";
    /**
     * Group keys follow. Most group requests identify the group by "gid", and requests that name
     * another member use "targetUid".
     */
    public static final String KEYQ__GROUP_INFO__GID = "gid";
    public static final String KEYQ__GROUP_CREATE__CLUBID = "clubId";
    public static final String KEYQ__GROUP_CREATE__ADDRESS = "address";
    public static final String KEYQ__GROUP_CREATE__ALT = "alt";
    public static final String KEYQ__GROUP_CREATE__LTYPE = "ltype";
    public static final String KEYQ__GROUP_CREATE__INTRO = "intro";
    public static final String KEYQ__GROUP_CREATE__NAME = "name";
    public static final String KEYQ__GROUP_CREATE__LAT = "lat";
    public static final String KEYQ__GROUP_CREATE__LON = "lon";
    public static final String KEYQ__GROUP_SEARCH__PAGENUM = "pageNum";
    public static final String KEYQ__GROUP_SEARCH__START = "start";
    /**
     * The value is all lowercase ("keyname"), unlike the camelCase keys around it. It must be sent
     * exactly as written.
     */
    public static final String KEYQ__GROUP_SEARCH__KEYNAME = "keyname";
    public static final String KEYQ__GROUP_NEARBY__PAGENUM = "pageNum";
    public static final String KEYQ__GROUP_NEARBY__START = "start";
    public static final String KEYQ__GROUP_NEARBY__LAT = "lat";
    public static final String KEYQ__GROUP_NEARBY__LON = "lon";
    public static final String KEYQ__GROUP_LIST_CLUBID__CLUBID = "clubId";
    public static final String KEYQ__GROUP_DETACHED__GID = "gid";
    public static final String KEYQ__GROUP_CARD_LIST__PAGENUM = "pageNum";
    public static final String KEYQ__GROUP_CARD_LIST__START = "start";
    public static final String KEYQ__GROUP_CARD_LIST__GID = "gid";
    public static final String KEYQ__GROUP_CHECKAPPLY__GID = "gid";
    public static final String KEYQ__GROUP_MEMBERS__GID = "gid";
    public static final String KEYQ__GROUP_MEMBERS__PAGENUM = "pageNum";
    public static final String KEYQ__GROUP_MEMBERS__START = "start";
    /**
     * These names join the request and parameter with a single underscore instead of the double
     * one used elsewhere. A search on the double-underscore form will not find them.
     */
    public static final String KEYQ__GROUP_MEMBER_MEMOS_PAGENUM = "pageNum";
    public static final String KEYQ__GROUP_MEMBER_MEMOS_START = "start";
    public static final String KEYQ__GROUP_MEMBER_MEMOS_GID = "gid";
    /**
     * Sets a member memo for "targetUid" within group "gid". Compare KEYQ__GROUP_MEMO_SET__*,
     * which has no target user key.
     */
    public static final String KEYQ__GROUP_MEMBER_SET_GID = "gid";
    public static final String KEYQ__GROUP_MEMBER_SET_MEMO = "memo";
    public static final String KEYQ__GROUP_MEMBER_SET_TARGETUID = "targetUid";
    public static final String KEYQ__GROUP_KICK__GID = "gid";
    public static final String KEYQ__GROUP_KICK__TARGETUID = "targetUid";
    public static final String KEYQ__GROUP_INVITE__GID = "gid";
    public static final String KEYQ__GROUP_INVITE__MSG = "msg";
    /**
     * Invite requests take the plural "targetUids", while the kick requests take the singular
     * "targetUid". The two spellings are distinct keys.
     */
    public static final String KEYQ__GROUP_INVITE__TARGETUIDS = "targetUids";
    public static final String KEYQ__GROUP_TAKL_INVITE__GID = "gid";
    public static final String KEYQ__GROUP_TAKL_INVITE__TARGETUIDS = "targetUids";
    public static final String KEYQ__GROUP_TAKL_KICK__GID = "gid";
    public static final String KEYQ__GROUP_TAKL_KICK__TARGETUID = "targetUid";
    public static final String KEYQ__GROUP_TAKL_EXIT__GID = "gid";
    /**
     * The create request for this group type carries location keys (ltype, lat, lon, alt, address)
     * plus a "uids" list. It has no name or intro, unlike KEYQ__GROUP_CREATE__*.
     */
    public static final String KEYQ__GROUP_TAKL_CREATE__LTYPE = "ltype";
    public static final String KEYQ__GROUP_TAKL_CREATE__LAT = "lat";
    public static final String KEYQ__GROUP_TAKL_CREATE__LON = "lon";
    public static final String KEYQ__GROUP_TAKL_CREATE__ALT = "alt";
    public static final String KEYQ__GROUP_TAKL_CREATE__UIDS = "uids";
    public static final String KEYQ__GROUP_TAKL_CREATE__ADDRESS = "address";
    public static final String KEYQ__GROUP_TAKL_SETTAKLTOGROUP__GID = "gid";
    public static final String KEYQ__GROUP_INVITE_RESPONSE__AGREE = "agree";
    public static final String KEYQ__GROUP_INVITE_RESPONSE__MSG = "msg";
    public static final String KEYQ__GROUP_INVITE_RESPONSE__RID = "rid";
    public static final String KEYQ__GROUP_EXIT__GID = "gid";
    public static final String KEYQ__GROUP_SET__GID = "gid";
    public static final String KEYQ__GROUP_SET__CLUBID = "clubId";
    public static final String KEYQ__GROUP_SET__NAME = "name";
    public static final String KEYQ__GROUP_SET__INTRO = "intro";
    public static final String KEYQ__GROUP_SET__LTYPE = "ltype";
    public static final String KEYQ__GROUP_SET__ADDRESS = "address";
    public static final String KEYQ__GROUP_SET__LAT = "lat";
    public static final String KEYQ__GROUP_SET__LON = "lon";
    public static final String KEYQ__GROUP_SET__ALT = "alt";
    /**
     * Admins are added and removed through two separate keys of the same set request, "adminUid"
     * and "delAdminUid".
     */
    public static final String KEYQ__GROUP_SET__ADMINUID = "adminUid";
    public static final String KEYQ__GROUP_SET__DELADMINUID = "delAdminUid";
    public static final String KEYQ__GROUP_SET__PRIVACY = "privacy";
    public static final String KEYQ__GROUP_SET__ICONPID = "iconPid";
    public static final String KEYQ__GROUP_SET__BGPID = "bgPid";
    public static final String KEYQ__GROUP_LOGO_LIST__GID = "gid";
    public static final String KEYQ__GROUP_LOGO_DEL__GID = "gid";
    public static final String KEYQ__GROUP_LOGO_DEL__PID = "pid";
    public static final String KEYQ__GROUP_LOGO_ADD__GID = "gid";
    /**
     * "uploadimg" is lowercase. The photo upload keys below use the same literal, together with
     * "exif" and "title".
     */
    public static final String KEYQ__GROUP_LOGO_ADD__UPLOADIMG = "uploadimg";
    public static final String KEYQ__GROUP_LOGO_ADD__EXIF = "exif";
    public static final String KEYQ__GROUP_LOGO_ADD__TITLE = "title";
    public static final String KEYQ__GROUP_LOGO_SORT__GID = "gid";
    /**
     * "sortInfos" is also the key for the master and photo logo sort requests.
     */
    public static final String KEYQ__GROUP_LOGO_SORT__SORTINFOS = "sortInfos";
    public static final String KEYQ__GROUP_MYLIST__PAGENUM = "pageNum";
    public static final String KEYQ__GROUP_MYLIST__START = "start";
    /**
     * "fUid" has a lowercase f and uppercase U. The master list requests use the same spelling.
     */
    public static final String KEYQ__GROUP_MYLIST__FUID = "fUid";
    public static final String KEYQ__GROUP_MYSET__GID = "gid";
    public static final String KEYQ__GROUP_MYSET__CHATNICK = "chatNick";
    public static final String KEYQ__GROUP_MYSET__CHATMSG = "chatMsg";
    public static final String KEYQ__GROUP_MEMO_SET__GID = "gid";
    public static final String KEYQ__GROUP_MEMO_SET__MEMO = "memo";
    public static final String KEYQ__GROUP_MEMO_LIST__PAGENUM = "pageNum";
    public static final String KEYQ__GROUP_MEMO_LIST__START = "start";
    public static final String KEYQ__GROUP_MEMO_LIST__GID = "gid";
    public static final String KEYQ__HOME_SENDGIFT__TARGETUID = "targetUid";
    public static final String KEYQ__HOME_SENDGIFT__GIFTID = "giftId";
    public static final String KEYQ__HOME_SENDGIFT__NUM = "num";
    public static final String KEYQ__HOME_SENDGIFT__MSG = "msg";
    public static final String KEYQ__MASTER_APPEND__MASTERUID = "masterUid";
    public static final String KEYQ__MASTER_APPEND__GIFTID = "giftId";
    public static final String KEYQ__MASTER_APPEND__NUM = "num";
    public static final String KEYQ__MASTER_APPEND__MID = "mid";
    public static final String KEYQ__MASTER_DISCONNECT__MID = "mid";
    public static final String KEYQ__MASTER_APPLY__MASTERUID = "masterUid";
    public static final String KEYQ__MASTER_APPLY__GIFTID = "giftId";
    public static final String KEYQ__MASTER_APPLY__NUM = "num";
    public static final String KEYQ__MASTER_APPLY_RESPONSE__AGREE = "agree";
    public static final String KEYQ__MASTER_APPLY_RESPONSE__MID = "mid";
    public static final String KEYQ__MASTER_APPLY_INFO__MASTERUID = "masterUid";
    public static final String KEYQ__MASTER_APPLY_INFO__MID = "mid";
    public static final String KEYQ__MASTER_APPLY_INFO__FUID = "fUid";
    public static final String KEYQ__MASTER_LIST__FUID = "fUid";
    public static final String KEYQ__MASTER_LIST__PAGENUM = "pageNum";
    public static final String KEYQ__MASTER_LIST__START = "start";
    public static final String KEYQ__MASTER_APPRENTICES_LIST__PAGENUM = "pageNum";
    public static final String KEYQ__MASTER_APPRENTICES_LIST__START = "start";
    public static final String KEYQ__MASTER_APPRENTICES_LIST__FUID = "fUid";
    public static final String KEYQ__MASTER_SORT__SORTINFOS = "sortInfos";
    public static final String KEYQ__MSG_PUSH_CLEAR__NUM = "num";
    /**
     * "modids" is all lowercase and is shared by the sysmsg list and unread-count requests.
     * "smids" on the unread-clear request is a different key.
     */
    public static final String KEYQ__MSG_UNREAD_CLEAR__MODIDS = "modids";
    public static final String KEYQ__MSG_SYSMSG_LIST__START = "start";
    public static final String KEYQ__MSG_SYSMSG_LIST__PAGENUM = "pageNum";
    /**
     * System messages page by pageNum with start, or by the beforeSmid/afterSmid pair.
     */
    public static final String KEYQ__MSG_SYSMSG_LIST__BEFORESMID = "beforeSmid";
    public static final String KEYQ__MSG_SYSMSG_LIST__AFTERSMID = "afterSmid";
    public static final String KEYQ__MSG_SYSMSG_LIST__MODIDS = "modids";
    public static final String KEYQ__MSG_SYSMSG_UNREAD_NUM__MODIDS = "modids";
    public static final String KEYQ__MSG_SYSMSG_UNREAD_CLEAR__SMIDS = "smids";
    public static final String KEYQ__PHOTO_UPLOAD__OBJTYPE = "objType";
    public static final String KEYQ__PHOTO_UPLOAD__OBJID = "objId";
    public static final String KEYQ__PHOTO_UPLOAD__UPLOADIMG = "uploadimg";
    public static final String KEYQ__PHOTO_UPLOAD__EXIF = "exif";
    public static final String KEYQ__PHOTO_UPLOAD__TITLE = "title";
    public static final String KEYQ__PHOTO_LOGO_LIST__PAGENUM = "pageNum";
    public static final String KEYQ__PHOTO_LOGO_LIST__START = "start";
    public static final String KEYQ__PHOTO_LOGO_LIST__UID = "uid";
    public static final String KEYQ__PHOTO_LOGO_ADD__UPLOADIMG = "uploadimg";
    public static final String KEYQ__PHOTO_LOGO_ADD__EXIF = "exif";
    public static final String KEYQ__PHOTO_LOGO_ADD__TITLE = "title";
    public static final String KEYQ__PHOTO_LOGO_DEL__PID = "pid";
    public static final String KEYQ__PHOTO_LOGO_SORT__SORTINFOS = "sortInfos";
    /**
     * These address keys overlap with the user add-address keys at the end of the class. The prize
     * request also carries "addressId" and "sendId".
     */
    public static final String KEYQ__PRIZE_CONFIRM_ADDRESS__COUNTY = "county";
    public static final String KEYQ__PRIZE_CONFIRM_ADDRESS__ADDRESSID = "addressId";
    public static final String KEYQ__PRIZE_CONFIRM_ADDRESS__PROVINCE = "province";
    public static final String KEYQ__PRIZE_CONFIRM_ADDRESS__CITY = "city";
    public static final String KEYQ__PRIZE_CONFIRM_ADDRESS__MOBILE = "mobile";
    public static final String KEYQ__PRIZE_CONFIRM_ADDRESS__DETAIL = "detail";
    public static final String KEYQ__PRIZE_CONFIRM_ADDRESS__NAME = "name";
    public static final String KEYQ__PRIZE_CONFIRM_ADDRESS__SENDID = "sendId";
    public static final String KEYQ__REDPACKAGE_COMMENT__RUID = "ruid";
    public static final String KEYQ__REDPACKAGE_COMMENT__RPID = "rpId";
    public static final String KEYQ__REDPACKAGE_COMMENT__MSG = "msg";
    public static final String KEYQ__REDPACKAGE_CREATE__MONEYTYPE = "moneyType";
    public static final String KEYQ__REDPACKAGE_CREATE__TITLE = "title";
    public static final String KEYQ__REDPACKAGE_CREATE__RPTYPE = "rpType";
    public static final String KEYQ__REDPACKAGE_CREATE__TARGETID = "targetId";
    public static final String KEYQ__REDPACKAGE_CREATE__MAXNUM = "maxNum";
    public static final String KEYQ__REDPACKAGE_CREATE__MONEYNUM = "moneyNum";
    /**
     * "lockCode" is sent only with the redpackage create request.
     */
    public static final String KEYQ__REDPACKAGE_CREATE__LOCKCODE = "lockCode";
    public static final String KEYQ__REDPACKAGE_MYOPENLIST__PAGENUM = "pageNum";
    public static final String KEYQ__REDPACKAGE_MYOPENLIST__START = "start";
    public static final String KEYQ__REDPACKAGE_MYOPENLIST__YEAR = "year";
    public static final String KEYQ__REDPACKAGE_MYREDLIST__PAGENUM = "pageNum";
    public static final String KEYQ__REDPACKAGE_MYREDLIST__START = "start";
    public static final String KEYQ__REDPACKAGE_MYREDLIST__YEAR = "year";
    public static final String KEYQ__REDPACKAGE_OPENLIST__PAGENUM = "pageNum";
    public static final String KEYQ__REDPACKAGE_OPENLIST__RPID = "rpId";
    public static final String KEYQ__REDPACKAGE_OPENLIST__START = "start";
    public static final String KEYQ__REDPACKAGE_RESEND__RPID = "rpId";
    public static final String KEYQ__REDPACKAGE_OPEN__RPID = "rpId";
    public static final String KEYQ__REDPACKAGE_INFO__RPID = "rpId";
    /**
     * Like the member memo keys, these names use a single underscore between request and
     * parameter.
     */
    public static final String KEYQ__SYSTEM_CHECK_VERSION_TYPE = "type";
    public static final String KEYQ__SYSTEM_CHECK_VERSION_VERSION = "version";
    public static final String KEYQ__SYSTEM_CHECK_VERSION_CHANNELID = "channelId";
    public static final String KEYQ__TEACHING_CATEGORY_LIST__RECOM = "recom";
    public static final String KEYQ__TEACHING_FEEDDEL__OBJTYPE = "objType";
    public static final String KEYQ__TEACHING_FEEDDEL__QID = "qid";
    public static final String KEYQ__TEACHING_FEEDDEL__FID = "fid";
    public static final String KEYQ__TEACHING_FEEDLIST__OBJTYPE = "objType";
    public static final String KEYQ__TEACHING_FEEDLIST__PAGENUM = "pageNum";
    /**
     * Feed lists page by "afterFid" / "beforeFid" as well as pageNum and start.
     */
    public static final String KEYQ__TEACHING_FEEDLIST__AFTERFID = "afterFid";
    public static final String KEYQ__TEACHING_FEEDLIST__BEFOREFID = "beforeFid";
    public static final String KEYQ__TEACHING_FEEDLIST__QID = "qid";
    public static final String KEYQ__TEACHING_FEEDLIST__START = "start";
    public static final String KEYQ__TEACHING_FEED__OBJTYPE = "objType";
    public static final String KEYQ__TEACHING_FEED__CONTENT = "content";
    public static final String KEYQ__TEACHING_FEED__PICS = "pics";
    public static final String KEYQ__TEACHING_FEED__URL = "url";
    public static final String KEYQ__TEACHING_FEED__CTYPE = "cType";
    public static final String KEYQ__TEACHING_FEED__THUMBPID = "thumbPid";
    public static final String KEYQ__TEACHING_FEED__TITLE = "title";
    public static final String KEYQ__TEACHING_FEED__QID = "qid";
    public static final String KEYQ__TEACHING_RATING_LIST__PAGENUM = "pageNum";
    public static final String KEYQ__TEACHING_RATING_LIST__START = "start";
    public static final String KEYQ__TEACHING_RATING_INFO__QID = "qid";
    public static final String KEYQ__TEACHING_SPECIAL_LIST__TYPE = "type";
    public static final String KEYQ__TEACHING_SPECIAL_LIST__PAGENUM = "pageNum";
    public static final String KEYQ__TEACHING_SPECIAL_LIST__START = "start";
    public static final String KEYQ__TEACHING_SPECIAL_INFO__ID = "id";
    public static final String KEYQ__TEACHING_USERRATING_INFO__TID = "tid";
    public static final String KEYQ__TEACHING_USERRATING_INFO__TARGETUID = "targetUid";
    /**
     * The finish-one request reports "second" and "num" for a "qid" within "tid". The finishgroup
     * request reports the same two values with "tid" only.
     */
    public static final String KEYQ__TEACHING_USERRATING_FINISHONE__SECOND = "second";
    public static final String KEYQ__TEACHING_USERRATING_FINISHONE__NUM = "num";
    public static final String KEYQ__TEACHING_USERRATING_FINISHONE__QID = "qid";
    public static final String KEYQ__TEACHING_USERRATING_FINISHONE__TID = "tid";
    public static final String KEYQ__TEACHING_USERRATING_LIST__PAGENUM = "pageNum";
    public static final String KEYQ__TEACHING_USERRATING_LIST__START = "start";
    /**
     * "getcount" is all lowercase and is shared with
     * KEYQ__TEACHING_USERTRAINFINISH_LIST__GETCOUNT.
     */
    public static final String KEYQ__TEACHING_USERRATING_LIST__GETCOUNT = "getcount";
    public static final String KEYQ__TEACHING_USERRATING_LIST__INDEX = "index";
    public static final String KEYQ__TEACHING_USERRATING_MYLIST__PAGENUM = "pageNum";
    public static final String KEYQ__TEACHING_USERRATING_MYLIST__START = "start";
    public static final String KEYQ__TEACHING_USERTRAINFINISH_LIST__PAGENUM = "pageNum";
    public static final String KEYQ__TEACHING_USERTRAINFINISH_LIST__START = "start";
    public static final String KEYQ__TEACHING_USERTRAINFINISH_LIST__QID = "qid";
    public static final String KEYQ__TEACHING_USERTRAINFINISH_LIST__GETCOUNT = "getcount";
    public static final String KEYQ__TEACHING_TRAIN_INFO__QID = "qid";
    public static final String KEYQ__TEACHING_TRAIN_LIST__PAGENUM = "pageNum";
    public static final String KEYQ__TEACHING_TRAIN_LIST__START = "start";
    public static final String KEYQ__TEACHING_TRAIN_LIST__TITLE = "title";
    public static final String KEYQ__TEACHING_TRAIN_LIST__UID = "uid";
    public static final String KEYQ__TEACHING_TRAIN_LIST__CATEGORYID = "categoryId";
    public static final String KEYQ__TEACHING_TRAIN_LIST__LEVEL = "level";
    public static final String KEYQ__TEACHING_USERTRAIN_LIST__PAGENUM = "pageNum";
    public static final String KEYQ__TEACHING_USERTRAIN_LIST__START = "start";
    public static final String KEYQ__TEACHING_USERTRAIN_LIST__FINISH = "finish";
    public static final String KEYQ__TEACHING_USERTRAIN_LIST__TARGETUID = "targetUid";
    /**
     * Add takes a "sid" and a list of "qids", while delete takes a list of "tids". The plural keys
     * name lists, not single ids.
     */
    public static final String KEYQ__TEACHING_USERTRAIN_ADD__SID = "sid";
    public static final String KEYQ__TEACHING_USERTRAIN_ADD__QIDS = "qids";
    public static final String KEYQ__TEACHING_USERTRAIN_DEL__TIDS = "tids";
    public static final String KEYQ__TEACHING_USERTRAIN_STAT__TARGETUID = "targetUid";
    public static final String KEYQ__TEACHING_USERTRAIN_FINISHGROUP__TID = "tid";
    public static final String KEYQ__TEACHING_USERTRAIN_FINISHGROUP__NUM = "num";
    public static final String KEYQ__TEACHING_USERTRAIN_FINISHGROUP__SECOND = "second";
    public static final String KEYQ__TEACHING_SHARE_FINISH__TYPE = "type";
    /**
     * The update line list takes a plural "objTypes", unlike the single "objType" used by the
     * photo and teaching requests.
     */
    public static final String KEYQ__UPDATELINE_LIST__OBJTYPES = "objTypes";
    public static final String KEYQ__UPDATELINE_LIST__PAGENUM = "pageNum";
    public static final String KEYQ__UPDATELINE_LIST__START = "start";
    public static final String KEYQ__UPDATELINE_LIST__AFTERUPDATEID_如果BEFOREUPDATEID = "如果beforeUpdateId";
    /**
     * Update line paging uses the afterUpdateId/beforeUpdateId pair together with pageNum and
     * start.
     */
    public static final String KEYQ__UPDATELINE_LIST__AFTERUPDATEID = "afterUpdateId";
    public static final String KEYQ__UPDATELINE_LIST__BEFOREUPDATEID = "beforeUpdateId";

    /**
     * These keys share their literals with KEYQ__PRIZE_CONFIRM_ADDRESS__COUNTY, __DETAIL and
     * __CITY.
     */
    public static final String KEYQ__USER_ADD_ADDRESS__COUNTY = "county";
    public static final String KEYQ__USER_ADD_ADDRESS__DETAIL = "detail";
    public static final String KEYQ__USER_ADD_ADDRESS__CITY = "city";

	/**
	 * Every field is a compile-time constant String, so javac copies the literal into each class that
	 * reads it. After changing a value, recompile all callers, or classes built earlier keep sending
	 * the old string. Many requests share the same key text, such as pageNum, start, beginTime and
	 * outOrIn. Each request still has its own constant, so editing one leaves the others unchanged.
	 */
    public static final String KEYQ__USER_ADD_ADDRESS__ISDEF = "isDef"; // true表示设为默认收货地址
    public static final String KEYQ__USER_ADD_ADDRESS__MOBILE = "mobile";
    public static final String KEYQ__USER_ADD_ADDRESS__NAME = "name";
    public static final String KEYQ__USER_ADD_ADDRESS__PROVINCE = "province";
    // [req]获取用户宝宝信息
    public static final String KEYQ__USER_BABYINFO__BABYUID = "babyUid"; // 用户uid
    // [req]check invite code
    public static final String KEYQ__USER_CHECKINVITECODE__CODE = "code"; // 邀请码
    public static final String KEYQ__USER_CHECKINVITECODE__UUID = "uuid"; // 用户自生成的uuid
    // [req]调用此接口获取评论的列表
    public static final String KEYQ__USER_COMMENT_LIST__BEFORECID = "beforeCid"; // 查询beforeCid之前的评论(评论列表从大到小排序)
    public static final String KEYQ__USER_COMMENT_LIST__FUID = "fUid";
    public static final String KEYQ__USER_COMMENT_LIST__PAGENUM = "pageNum";
    // [req] 用户的印象标签
    public static final String KEYQ__USER_COMMENT_TAGS__FUID = "fUid";
    // [req]用户给别人操作后评论
    public static final String KEYQ__USER_CUSTOMER_ADDCOMMENT__CONTENT = "content"; // 评论内容
    public static final String KEYQ__USER_CUSTOMER_ADDCOMMENT__ID = "id"; // 操作记录的id
    public static final String KEYQ__USER_CUSTOMER_GETCUSTOMERLIST__AFTERID = "afterId"; // 查询此id之后的记录，不用传beforeId
    public static final String KEYQ__USER_CUSTOMER_GETCUSTOMERLIST__BEFOREID = "beforeId"; // 查询此id之前的记录,不用传afterId
    public static final String KEYQ__USER_CUSTOMER_GETCUSTOMERLIST__PAGENUM = "pageNum";
    public static final String KEYQ__USER_CUSTOMER_GETCUSTOMERLIST__STATUS = "status"; // 返回有此状态标记的列表
    // [req]用户给别人操作后评分
    public static final String KEYQ__USER_CUSTOMER_SETCUSTOMERSTAR__ID = "id"; // 操作记录的id
    public static final String KEYQ__USER_CUSTOMER_SETCUSTOMERSTAR__STAR = "star"; // key-value, value: 1; 位图(从低位起，0表示未打过此标签，1表示已打过此标签)
    // [req]删除feed
    public static final String KEYQ__USER_FEED_DEL__FID = "fid"; // feed id
    // [req]赞feed
    public static final String KEYQ__USER_FEED_GOOD__FID = "fid"; // feed id
    // [req]根据fid获取指定的feed
    public static final String KEYQ__USER_FEED_INFO__FID = "fid";
    // [req]获取feed列表
    public static final String KEYQ__USER_FEED_LIST__AFTERFID = "afterFid"; // 返回afterFid之后的feed
    public static final String KEYQ__USER_FEED_LIST__BEFOREFID = "beforeFid"; // 返回比beforeFid（含）小的feed
    /**
     * This value is all lowercase "fuid", while the comment-list, comment-tags and moreinfo keys
     * use "fUid". They are different strings, so one constant cannot stand in for the other.
     */
    public static final String KEYQ__USER_FEED_LIST__FUID = "fuid";
    public static final String KEYQ__USER_FEED_LIST__PAGENUM = "pageNum"; // feed数
    /**
     * The comment gives start here as a page index. The search keys below use the same "start"
     * string as an item offset, so the value alone does not tell which meaning a request expects.
     */
    public static final String KEYQ__USER_FEED_LIST__START = "start"; // 页数
    // [req]调用此接口获取和我有关的记录列表
    public static final String KEYQ__USER_FEED_MYTOTAL__AFTERFID = "afterFid"; // 查询afterFid之后的记录
    // [req]调用此接口获取和我有关的新信息列表
    public static final String KEYQ__USER_FEED_MY__AFTERFID = "afterFid"; // 返回afterFid之后的信息
    public static final String KEYQ__USER_FEED_MY__BEFOREFID = "beforeFid"; // 返回beforeFid之前的信息
    public static final String KEYQ__USER_FEED_MY__PAGENUM = "pageNum"; // 数目
    /**
     * This is the same "start" string as the feed-list key, with the page-index meaning from its
     * comment. Keep it paired with pageNum, which gives the count per page.
     */
    public static final String KEYQ__USER_FEED_MY__START = "start"; // 页数
    //[req]用户发feed
    public static final String KEYQ__USER_FEED_POST__CONTENT = "content"; // feed内容
    public static final String KEYQ__USER_FEED_POST__CTYPE = "cType"; // feed类型
    public static final String KEYQ__USER_FEED_POST__PICS = "pics"; // img1|img2|img3
    public static final String KEYQ__USER_FEED_POST__THUMBPID = "thumbPid"; // thumbnail img
    public static final String KEYQ__USER_FEED_POST__TITLE = "title"; // feed的标题
    public static final String KEYQ__USER_FEED_POST__URL = "url";
    // [req] 视频上传
    public static final String KEYQ__USER_FEED_UPLOADVIDEO__FILEFORMAT = "fileFormat"; // 上传文件的格式，如mp4、flv等
    public static final String KEYQ__USER_FEED_UPLOADVIDEO__STIME = "stime"; // 视频的缩略图时间
    public static final String KEYQ__USER_FEED_UPLOADVIDEO__UPLOADVIDEO = "uploadvideo"; // binary
    // [req]根据uid列表获取地理位置
    public static final String KEYQ__USER_GEOS__UIDS = "uids";
    // [req]获取钻石流水
    public static final String KEYQ__USER_GETDIAMONDLIST__BEGINTIME = "beginTime"; // 查询此时间之后
    public static final String KEYQ__USER_GETDIAMONDLIST__ENDTIME = "endTime"; // 查询此时间之前
    public static final String KEYQ__USER_GETDIAMONDLIST__OPTYPE = "opType"; // 操作类型
    public static final String KEYQ__USER_GETDIAMONDLIST__ORDERTYPE = "orderType"; // 排序方式
    public static final String KEYQ__USER_GETDIAMONDLIST__OUTORIN = "outOrIn"; // +/-
    public static final String KEYQ__USER_GETDIAMONDLIST__PAGENUM = "pageNum"; // 每页条数
    public static final String KEYQ__USER_GETDIAMONDLIST__START = "start"; // 从第几页开始返回
    // [req]获取用户钻石数目
    public static final String KEYQ__USER_GETUSERDIAMONDCOUNT__BEGINTIME = "beginTime"; // 查询此时间之后
    public static final String KEYQ__USER_GETUSERDIAMONDCOUNT__ENDTIME = "endTime"; // 查询此时间之前
    public static final String KEYQ__USER_GETUSERDIAMONDCOUNT__OPTYPE = "opType"; // 操作类型
    public static final String KEYQ__USER_GETUSERDIAMONDCOUNT__OUTORIN = "outOrIn"; // +/-
    // [req]批量获取用户信息
    public static final String KEYQ__USER_INFOS__FILTERGEO = "filterGeo"; // 是否按经纬度过滤
    public static final String KEYQ__USER_INFOS__UIDS = "uids"; // uid列表
    // [req] 语音上传
    public static final String KEYQ__USER_INTROAUDIO__STIME = "stime"; // 持续时间
    public static final String KEYQ__USER_INTROAUDIO__UPLOADAUDIO = "uploadaudio"; // 音频
    // [req]获取用户详情
    public static final String KEYQ__USER_MOREINFO__FUID = "fUid"; // 用户id
    public static final String KEYQ__USER_MOREINFO__ROLEKEYFORANDROID = "roleKeyForAndroid";
    // [req]举报记录评论
    public static final String KEYQ__USER_REPORT_ADDCOMMENT__CONTENT = "content"; // 评论内容
    public static final String KEYQ__USER_REPORT_ADDCOMMENT__RID = "rid"; // 举报的记录id
    // [req]获取举报记录列表
    public static final String KEYQ__USER_REPORT_GETREPORTLIST__AFTERID = "afterId"; // 查询此id之后的记录
    public static final String KEYQ__USER_REPORT_GETREPORTLIST__BEFOREID = "beforeId"; // 查询此id之前的记录
    public static final String KEYQ__USER_REPORT_GETREPORTLIST__PAGENUM = "pageNum"; // 每页条数
    public static final String KEYQ__USER_REPORT_GETREPORTLIST__STATUS = "status"; // 返回含有该状态标记的列表
    // [req]给举报的记录打星级
    public static final String KEYQ__USER_REPORT_SETREPORTSTAR__RID = "rid"; // 举报的记录id
    public static final String KEYQ__USER_REPORT_SETREPORTSTAR__STAR = "star";
    // [req]用户举报
    public static final String KEYQ__USER_REPORT__CONTENT = "content"; // 举报的原因
    public static final String KEYQ__USER_REPORT__PID = "pid"; // 图片的id
    public static final String KEYQ__USER_REPORT__SOURCE = "source"; // 举报的来源
    public static final String KEYQ__USER_REPORT__SOURCEID = "sourceId";
    public static final String KEYQ__USER_REPORT__TARGETID = "targetId";
    public static final String KEYQ__USER_REPORT__TOUID = "toUid"; // 被举报的用户
    public static final String KEYQ__USER_REPORT__TYPE = "type"; // 举报类型
    // [req]查询各角色用户数
    public static final String KEYQ__USER_ROLETYPE_COUNT__ROLETYPE = "roleType"; // 要请求的用户角色
    // [req]修改实名认证信息
    public static final String KEYQ__USER_ROLE_MODIFY_REALNAME__ALIPAYACCOUNT = "alipayAccount";
    public static final String KEYQ__USER_ROLE_MODIFY_REALNAME__ALIPAYREALNAME = "alipayRealName";
    public static final String KEYQ__USER_ROLE_MODIFY_REALNAME__IDCARD = "idcard";
    public static final String KEYQ__USER_ROLE_MODIFY_REALNAME__IDPID = "idpid"; // 新的身份证照片
    public static final String KEYQ__USER_ROLE_MODIFY_REALNAME__NAME = "name";
    public static final String KEYQ__USER_ROLE_MODIFY_REALNAME__WXPAYACCOUNT = "wxpayAccount";
    // [req]解审角色
    public static final String KEYQ__USER_ROLE_UNVERIFY__ROLETYPE = "roleType";
    // [req]角色认证提交
    public static final String KEYQ__USER_ROLE_VERIFY__ADDRESS = "address"; // 详细地址
    public static final String KEYQ__USER_ROLE_VERIFY__ALIPAYACCOUNT = "alipayAccount";
    public static final String KEYQ__USER_ROLE_VERIFY__ALIPAYREALNAME = "alipayRealName";
    public static final String KEYQ__USER_ROLE_VERIFY__ALT = "alt"; // 高度
    public static final String KEYQ__USER_ROLE_VERIFY__BANKCARD = "bankCard";
    public static final String KEYQ__USER_ROLE_VERIFY__BANKNAME = "bankName";
    public static final String KEYQ__USER_ROLE_VERIFY__BANKUSER = "bankUser";
    public static final String KEYQ__USER_ROLE_VERIFY__CLUBID = "clubId";
    public static final String KEYQ__USER_ROLE_VERIFY__CLUBPERMITPID = "clubPermitPid";
    public static final String KEYQ__USER_ROLE_VERIFY__CLUBS = "clubs";
    /**
     * The CLUBS_ keys repeat the strings of the top-level alt, clubId, lat and lon keys. A key
     * value alone therefore does not show which of the two levels it belongs to.
     */
    public static final String KEYQ__USER_ROLE_VERIFY__CLUBS_ALT = "alt";
    public static final String KEYQ__USER_ROLE_VERIFY__CLUBS_CLUBID = "clubId";
    public static final String KEYQ__USER_ROLE_VERIFY__CLUBS_CLUBNAME = "clubName";
    public static final String KEYQ__USER_ROLE_VERIFY__CLUBS_LAT = "lat";
    public static final String KEYQ__USER_ROLE_VERIFY__CLUBS_LON = "lon";
    public static final String KEYQ__USER_ROLE_VERIFY__CLUBS_TYPE = "type";
    public static final String KEYQ__USER_ROLE_VERIFY__COMPANYPID = "companyPid";
    public static final String KEYQ__USER_ROLE_VERIFY__EMAIL = "email";
    public static final String KEYQ__USER_ROLE_VERIFY__FEE = "fee";
    public static final String KEYQ__USER_ROLE_VERIFY__IDCARD = "idcard";
    public static final String KEYQ__USER_ROLE_VERIFY__IDPID = "idpid";
    public static final String KEYQ__USER_ROLE_VERIFY__LAT = "lat";
    public static final String KEYQ__USER_ROLE_VERIFY__LOCNAME = "locname";
    public static final String KEYQ__USER_ROLE_VERIFY__LON = "lon";
    public static final String KEYQ__USER_ROLE_VERIFY__MOBILE = "mobile";
    public static final String KEYQ__USER_ROLE_VERIFY__NAME = "name";
    public static final String KEYQ__USER_ROLE_VERIFY__QQ = "qq";
    public static final String KEYQ__USER_ROLE_VERIFY__RESUMES = "resumes";
    public static final String KEYQ__USER_ROLE_VERIFY__ROLETYPE = "roleType";
    public static final String KEYQ__USER_ROLE_VERIFY__WECHAT = "wechat";
    public static final String KEYQ__USER_ROLE_VERIFY__WXPAYACCOUNT = "wxpayAccount";
    // [req]搜索相关
    public static final String KEYQ__USER_SEARCH__OID = "oid"; // 定位id
    public static final String KEYQ__USER_SEARCH__PAGENUM = "pageNum"; // 每页条数
    /**
     * The comment gives start here as an item offset, not a page number as in the feed and wallet
     * lists. With pageNum 20, a second page would be start 20 rather than start 1.
     */
    public static final String KEYQ__USER_SEARCH__START = "start"; // 从第几个数开始
    // [req]修改用户信息
    public static final String KEYQ__USER_SET__CAREER = "career";
    public static final String KEYQ__USER_SET__CLUBINFO = "clubInfo";
    public static final String KEYQ__USER_SET__COMPANY = "company";
    public static final String KEYQ__USER_SET__DAQIUPIANHAO = "daqiupianhao";
    public static final String KEYQ__USER_SET__DATEIGNORETIME = "dateIgnoreTime"; // 忽略约吧提醒时间
    public static final String KEYQ__USER_SET__EMAIL = "email";
    public static final String KEYQ__USER_SET__FAVBOOK = "favBook";
    public static final String KEYQ__USER_SET__FAVMOVIE = "favMovie";
    /**
     * This value is all lowercase "favmusic", while its neighbours are camel-cased ("favBook",
     * "favMovie", "favTv"). Copy the exact string when adding a similar key, not the pattern.
     */
    public static final String KEYQ__USER_SET__FAVMUSIC = "favmusic";
    public static final String KEYQ__USER_SET__FAVTV = "favTv";
    public static final String KEYQ__USER_SET__GROUPMSGNOTE = "groupMsgNote"; // 群消息提醒
    public static final String KEYQ__USER_SET__HEIGHT = "height";
    public static final String KEYQ__USER_SET__HOMETOWN = "hometown";
    public static final String KEYQ__USER_SET__IDENTITY = "identity";
    public static final String KEYQ__USER_SET__IDOL = "idol";
    public static final String KEYQ__USER_SET__INCOME = "income";
    public static final String KEYQ__USER_SET__INTEREST = "interest";
    public static final String KEYQ__USER_SET__INTRO = "intro";
    public static final String KEYQ__USER_SET__MARRYSTATUS = "marryStatus";
    public static final String KEYQ__USER_SET__MSGNOTECHANNEL = "msgNoteChannel"; // channel
    public static final String KEYQ__USER_SET__MSGNOTESTATE = "msgNoteState"; // 是否开启消息推送功能
    public static final String KEYQ__USER_SET__MSGNOTETIME = "msgNoteTime"; // 消息提醒时间
    public static final String KEYQ__USER_SET__NEWSMSGNOTE = "newsMsgNote"; // 系统消息提醒
    public static final String KEYQ__USER_SET__QIULING = "qiuling";
    public static final String KEYQ__USER_SET__QQ = "qq";
    public static final String KEYQ__USER_SET__REALNAME = "realName";
    public static final String KEYQ__USER_SET__SCHOOL = "school";
    public static final String KEYQ__USER_SET__STRANGERMSGNOTE = "strangerMsgNote"; // 陌生人消息推送
    public static final String KEYQ__USER_SET__TEL = "tel";
    public static final String KEYQ__USER_SET__VIPLOCATION = "vipLocation"; // 是否隐藏位置
    public static final String KEYQ__USER_SET__WECHAT = "wechat";
    public static final String KEYQ__USER_SET__WEIGHT = "weight";
    public static final String KEYQ__USER_SET__WISH = "wish";
    /**
     * The update-address keys are the same strings as the add-address keys, plus addressId. City,
     * county and detail appear only in this set.
     */
    public static final String KEYQ__USER_UPDATE_ADDRESS__ADDRESSID = "addressId"; // 地址id
    public static final String KEYQ__USER_UPDATE_ADDRESS__CITY = "city";
    public static final String KEYQ__USER_UPDATE_ADDRESS__COUNTY = "county";
    public static final String KEYQ__USER_UPDATE_ADDRESS__DETAIL = "detail";
    public static final String KEYQ__USER_UPDATE_ADDRESS__ISDEF = "isDef"; // true表示设为默认收货地址
    public static final String KEYQ__USER_UPDATE_ADDRESS__MOBILE = "mobile";
    public static final String KEYQ__USER_UPDATE_ADDRESS__NAME = "name";
    public static final String KEYQ__USER_UPDATE_ADDRESS__PROVINCE = "province";
	// [req]购买会员
	public static final String KEYQ__USER_VIP_BUY__GOODSID = "goodsId"; // 会员商品id
    /**
     * These list keys have no request header comment of their own. They follow the same
     * start/pageNum paging and beginTime/endTime window as the money-line keys.
     */
    public static final String KEYQ__WALLET_APPLYREWARD_LIST__AUTHSTATUS = "authStatus"; // 审核状态
    public static final String KEYQ__WALLET_APPLYREWARD_LIST__BEGINTIME = "beginTime"; // 查询此时间之后
    public static final String KEYQ__WALLET_APPLYREWARD_LIST__ENDTIME = "endTime"; // 查询此时间之前
    public static final String KEYQ__WALLET_APPLYREWARD_LIST__ORDERTYPE = "orderType"; // 排序方式
    public static final String KEYQ__WALLET_APPLYREWARD_LIST__PAGENUM = "pageNum"; // 每页条数
    public static final String KEYQ__WALLET_APPLYREWARD_LIST__START = "start"; // 从第几页开始返回
    // [req]获取申请记录数目
    public static final String KEYQ__WALLET_APPLY_COUNT__AUTHSTATUS = "authStatus"; // 审核状态
    public static final String KEYQ__WALLET_APPLY_COUNT__BEGINTIME = "beginTime"; // 查询此时间之后
    public static final String KEYQ__WALLET_APPLY_COUNT__ENDTIME = "endTime"; // 查询此时间之前
    // [req]提现
    public static final String KEYQ__WALLET_DRAW_MONEY__AMOUNT = "amount"; // 要提现的金额
    public static final String KEYQ__WALLET_DRAW_MONEY__CHANNELID = "channelId"; // 提现通道id
    // [req]获取金额数目
    public static final String KEYQ__WALLET_MONEY_COUNT__BEGINTIME = "beginTime"; // 查询此时间之后
    public static final String KEYQ__WALLET_MONEY_COUNT__COUNTTYPE = "countType"; // 统计类型
    public static final String KEYQ__WALLET_MONEY_COUNT__ENDTIME = "endTime"; // 查询此时间之前
    public static final String KEYQ__WALLET_MONEY_COUNT__OPTYPE = "opType"; // 操作类型
    public static final String KEYQ__WALLET_MONEY_COUNT__OUTORIN = "outOrIn"; // +/-
    // [req]获取余额流水
    public static final String KEYQ__WALLET_MONEY_LINE__BEGINTIME = "beginTime"; // 查询此时间之后
    public static final String KEYQ__WALLET_MONEY_LINE__ENDTIME = "endTime"; // 查询此时间之前
    public static final String KEYQ__WALLET_MONEY_LINE__OPTYPE = "opType"; // 操作类型
    public static final String KEYQ__WALLET_MONEY_LINE__ORDERTYPE = "orderType"; // 排序方式
    public static final String KEYQ__WALLET_MONEY_LINE__OUTORIN = "outOrIn"; // +/-
    public static final String KEYQ__WALLET_MONEY_LINE__PAGENUM = "pageNum"; // 每页条数
    public static final String KEYQ__WALLET_MONEY_LINE__START = "start"; // 从第几页开始返回

    // mark
    public static final String MARK_ACCOUNT = "account";
    public static final String MARK_ACTIVITY = "activity";
    public static final String MARK_AD = "ad";
    public static final String MARK_ARTICLE = "article";
    public static final String MARK_BOOM = "boom";
    public static final String MARK_CHAT = "chat";
    /**
     * "cloub" and "club" are two distinct mark values, held in separate constants. Changing either
     * one does not affect the other.
     */
    public static final String MARK_CLOUB = "cloub";
    public static final String MARK_CLUB = "club";
    public static final String MARK_COMMENT = "comment";
    public static final String MARK_DATE = "date";
    public static final String MARK_DISCOVERY = "discovery";
    public static final String MARK_DOC = "doc";
    public static final String MARK_FACEICON = "faceicon";
    public static final String MARK_FRIEND = "friend";
    public static final String MARK_GIFT = "gift";
    public static final String MARK_GLOBAL = "global";
    public static final String MARK_GROUP = "group";
    public static final String MARK_H5 = "h5";
    public static final String MARK_HOME = "home";
    public static final String MARK_MASTER = "master";
    public static final String MARK_MSG = "msg";
    public static final String MARK_PHOTO = "photo";
    public static final String MARK_PRIZE = "prize";
    public static final String MARK_PUSH = "push";
    public static final String MARK_REDPACKAGE = "redpackage";
    public static final String MARK_SETTINGS = "settings";
    public static final String MARK_SYSTEM = "system";
    public static final String MARK_TEACHING = "teaching";
    public static final String MARK_UPDATELINE = "updateline";
    public static final String MARK_USER = "user";
    public static final String MARK_WALLET = "wallet";

    // method
    public static final String METHOD__ACCOUNT_CHECKMOBILECODE_ = "POST"; // 验证手机和验证码
    public static final String METHOD__ACCOUNT_CHECKOPENMOBILE_ = "POST"; // 验证第三方登录手机号
    public static final String METHOD__ACCOUNT_CHECK_BLACK_ = "GET"; // 判断用户是否在黑名单中
    public static final String METHOD__ACCOUNT_GETOPENINFO_ = "POST"; // 获取第三方账号信息
    public static final String METHOD__ACCOUNT_LOGIN_ = "POST"; // 登录

    public static final String METHOD__ACCOUNT_LOGOUT_ = "POST"; // 注销
    public static final String METHOD__ACCOUNT_MOBCODEEX_ = "GET"; // 获取手机验证码
    public static final String METHOD__ACCOUNT_MOBCODEOPEN_ = "POST"; // 获取第三方账号的验证码
    public static final String METHOD__ACCOUNT_MOBCODE_ = "GET"; // 获取验证码
    public static final String METHOD__ACCOUNT_MYINFO_ = "GET"; // 获取我的信息
    // [req]获取Android商品信息
    public static final String METHOD__ACCOUNT_PAY_ANDROID_PRODUCTS = "GET";

    public static final String METHOD__ACCOUNT_PAY_APPSTORE_PRODUCTS_ = "GET"; // 获取appstore商品列表
    public static final String METHOD__ACCOUNT_PAY_APPSTORE_VALIDATE_ = "POST"; // 验证appstore支付
    public static final String METHOD__ACCOUNT_PAY_CHANNEL_LIST_ = "GET"; // 获取支付通道
    public static final String METHOD__ACCOUNT_PAY_CREATE_ORDER = "POST"; // 生成订单
    public static final String METHOD__ACCOUNT_PAY_FINISH_ORDER = "POST"; // 完成订单
    public static final String METHOD__ACCOUNT_PAY_MONEY_BUY = "POST"; // 购买
    public static final String METHOD__ACCOUNT_PAY_MONEY_PRODUCTS_ = "GET"; // 获取商品列表
    public static final String METHOD__ACCOUNT_PAY_VIP_GOODSLIST = "GET"; // 获取购买会员的列表

    public static final String METHOD__ACCOUNT_PSWDMOD_ = "POST"; // 修改密码
    public static final String METHOD__ACCOUNT_PSWDRESET_ = "POST"; // 重置密码
    public static final String METHOD__ACCOUNT_REGISTER_ = "POST"; // 注册
    public static final String METHOD__ACCOUNT_SET_DEVICETOKEN = "POST"; // 设置devicetoken
    public static final String METHOD__ACCOUNT_UPDATEINFO_ = "POST"; // 更新基本信息
    public static final String METHOD__ACCOUNT_VERIFY_REFRESH_ = "GET"; // 验证刷新

    /**
     * Several calls that change activity state use GET here: cancel, exit, finish, kick, logo
     * delete, logo sort and sign. The verb is fixed per endpoint and does not follow from read
     * versus write, so do not infer it from the action name when adding one.
     */
    public static final String METHOD__ACTIVITY_CANCEL_ = "GET"; // 取消活动
    public static final String METHOD__ACTIVITY_COMMENT_ = "POST"; // 活动评论
    /**
     * This has the same verb and comment as METHOD__ACTIVITY_COMMENT_ but is a separate constant,
     * so the two can be changed independently.
     */
    public static final String METHOD__ACTIVITY_COMMENT_CLUB_ = "POST"; // 活动评论
    public static final String METHOD__ACTIVITY_COMMENT_GET_ = "GET"; // 获取评论列表
    public static final String METHOD__ACTIVITY_CREATE_ = "POST"; // 创建活动
    public static final String METHOD__ACTIVITY_EXIT_ = "GET"; // 退出活动
    public static final String METHOD__ACTIVITY_FEED_ = "POST"; // 活动中发feed
    public static final String METHOD__ACTIVITY_FEEDDEL_ = "GET"; // 活动中删除feed
    public static final String METHOD__ACTIVITY_FEEDLIST_ = "GET"; // 获取活动feed列表
    public static final String METHOD__ACTIVITY_FEEDTOTAL_ = "GET"; // 获取活动动态列表
    public static final String METHOD__ACTIVITY_FINISH_ = "GET"; // 结束活动
    public static final String METHOD__ACTIVITY_GROUPLIST_ = "GET"; // 获取群列表
    public static final String METHOD__ACTIVITY_INFO_ = "GET"; // 获取活动信息
    public static final String METHOD__ACTIVITY_JOIN_ = "POST"; // 参加活动
    public static final String METHOD__ACTIVITY_KICK_ = "GET"; // 踢出活动
    public static final String METHOD__ACTIVITY_LOGO_ADD_ = "POST"; // 添加logo
    public static final String METHOD__ACTIVITY_LOGO_DEL_ = "GET"; // 删除logo
    public static final String METHOD__ACTIVITY_LOGO_LIST_ = "GET"; // 获取活动logo列表
    public static final String METHOD__ACTIVITY_LOGO_SORT_ = "GET"; // 调整logo顺序
    public static final String METHOD__ACTIVITY_MEMBERSET_ = "POST"; // 成员设置
    public static final String METHOD__ACTIVITY_MEMBERS_ = "GET"; // 查询活动成员
    public static final String METHOD__ACTIVITY_MYLIST_ = "GET"; // 查询我参与的活动
    public static final String METHOD__ACTIVITY_NEARBY_ = "GET"; // 查询附近活动列表
    public static final String METHOD__ACTIVITY_SET_ = "POST"; // 修改活动信息
    public static final String METHOD__ACTIVITY_SIGN_ = "GET"; // 活动签到
    public static final String METHOD__AD_CLICKAD_ = "POST"; // 广告点击（打开）
    public static final String METHOD__AD_GETAD_ = "GET"; // 获取广告
    public static final String METHOD__ARTICLE_CLICK_ = "GET"; // 文章点击（打开）
    public static final String METHOD__ARTICLE_COMMENT_ = "POST"; // 文章评论
    public static final String METHOD__ARTICLE_LIST_ = "GET"; // 获取文章列表
    public static final String METHOD__ARTICLE_REWARD_ = "POST"; // 文章赞赏
    public static final String METHOD__ARTICLE_SHARE_ = "POST"; // 分享文章

	/*
	 * Public constants that name the HTTP method for each request and the
	 * notification name for each message.
	 */
	
	//Notification names.	
	public static final String NOTI_PUSH 							= "MPHpushNotifiction";
	/**
	 * Notification names follow "MPH" + lowercase request path + "Notifiction". For example,
	 * NOTI__ACCOUNT_CHECK_BLACK_ becomes "MPHaccountcheck-blackNotifiction". Each value must stay
	 * distinct from every other, or two messages would share one name. These are compile-time
	 * String constants, so Java copies the value into every class that reads them. After changing
	 * a value, rebuild those classes too, or they keep the old text.
	 */
	public static final String NOTI__ACCOUNT_MOBCODE_ 				= "MPHaccountmobcodeNotifiction";
	public static final String NOTI__ACCOUNT_LOGIN_ 				= "MPHaccountloginNotifiction";
	public static final String NOTI__ACCOUNT_LOGOUT_ 				= "MPHaccountlogoutNotifiction";
	public static final String NOTI__ACCOUNT_CHECK_BLACK_ 			= "MPHaccountcheck-blackNotifiction";
	public static final String NOTI__ACCOUNT_CHECKMOBILECODE_ 		= "MPHaccountcheckMobileCodeNotifiction";
	public static final String NOTI__ACCOUNT_MOBCODEOPEN_ 			= "MPHaccountmobcodeopenNotifiction";
	public static final String NOTI__ACCOUNT_CHECKOPENMOBILE_ 		= "MPHaccountcheckopenmobileNotifiction";
	public static final String NOTI__ACCOUNT_MOBCODEEX_ 			= "MPHaccountmobcodeexNotifiction";
	public static final String NOTI__ACCOUNT_MYINFO_ 				= "MPHaccountmyinfoNotifiction";
	public static final String NOTI__ACCOUNT_GETOPENINFO_ 			= "MPHaccountgetopeninfoNotifiction";

	/**
	 * Hyphens stay inside a path segment rather than marking where segments meet. For example,
	 * "pay" + "channel-list" gives "MPHaccountpaychannel-listNotifiction".
	 */
	public static final String NOTI__ACCOUNT_PAY_CHANNEL_LIST_ 			= "MPHaccountpaychannel-listNotifiction";
	/**
	 * This name and the next two lack the trailing underscore most names here carry. Refer to them
	 * exactly as written.
	 */
	public static final String NOTI__ACCOUNT_PAY_CREATE_ORDER 			= "MPHaccountpaycreate-orderNotifiction";
	public static final String NOTI__ACCOUNT_PAY_FINISH_ORDER 			= "MPHaccountpayfinish-orderNotifiction";
	public static final String NOTI__ACCOUNT_PAY_ANDROID_PRODUCTS 			= "MPHaccountpayandroid-productsNotifiction";
	public static final String NOTI__ACCOUNT_PAY_APPSTORE_PRODUCTS_ = "MPHaccountpayappstore-productsNotifiction";
	public static final String NOTI__ACCOUNT_PAY_APPSTORE_VALIDATE_ = "MPHaccountpayappstore-validateNotifiction";

	/**
	 * Each METHOD__ value is the HTTP verb for one request, and in this class it is always "GET"
	 * or "POST". HTTP method tokens are case-sensitive, so keep them uppercase. Like the names
	 * above, these are compile-time constants copied into callers, so changing one needs a rebuild
	 * of its users. The verb is set per constant and is not implied by the block it sits in. Read
	 * each line before assuming a neighbour's verb.
	 */
	public static final String METHOD__ARTICLE_ZAN_ = "POST";

	/**
	 * Actions that create or open something in this block use POST. The reads below use GET.
	 */
	public static final String METHOD__BOOM_NEWFOCUS_ = "POST";
	public static final String METHOD__BOOM_ADDBOOM_ = "POST";
	public static final String METHOD__BOOM_OPENBOOM_ = "POST";
	public static final String METHOD__BOOM_NEWGIFT_ = "POST";

	public static final String METHOD__BOOM_GETBOOMINFO_ = "GET";
	public static final String METHOD__BOOM_GETMYBOOMUSERLIST_ = "GET";
	public static final String METHOD__BOOM_GETAREATOTAL_ = "GET";
	public static final String METHOD__BOOM_GETBOOMLIST_ = "GET";
	public static final String METHOD__BOOM_GETMYBOOMLIST_ = "GET";
	public static final String METHOD__BOOM_STATCOUNT_ = "GET";

	public static final String METHOD__CLOUB_FEED_ = "POST";

	public static final String METHOD__CLOUB_SET_ = "POST";
	public static final String METHOD__CLOUB_INVITEJOIN_ = "POST";
	public static final String METHOD__CLOUB_APPLYJOIN_ = "POST";
	public static final String METHOD__CLOUB_FEEDDEL_ = "POST";
	public static final String METHOD__CLOUB_JOINRESPONSE_ = "POST";
	public static final String METHOD__CLOUB_CREATE_ = "POST";
	public static final String METHOD__CLOUB_REMOVE_ROLETYPE_ = "POST";

	public static final String METHOD__CLOUB_INFO_ = "GET";
	public static final String METHOD__CLOUB_FEEDLIST_ = "GET";

	public static final String METHOD__CHAT_CHATLIST_ = "GET";
	public static final String METHOD__CHAT_P2PCHATLIST_ = "GET";
	public static final String METHOD__CHAT_GROUPCHATLIST_ = "GET";
	public static final String METHOD__CHAT_P2PCHATSTATUS_ = "GET";

	/**
	 * This is a list request, yet it is sent as POST, unlike the GET chat lists above.
	 */
	public static final String METHOD__CHAT_UNREADLIST_ = "POST";
	public static final String METHOD__CHAT_P2PCHAT_ = "POST";
	/**
	 * Forbid-check and the three uploads share POST with the unread list.
	 */
	public static final String METHOD__CHAT_FORBIDCHECK_ = "POST";
	public static final String METHOD__CHAT_UPLOADIMG_ = "POST";
	public static final String METHOD__CHAT_UPLOADAUDIO_ = "POST";
	public static final String METHOD__CHAT_UPLOADVIDEO_ = "POST";

	public static final String METHOD__COMMENT_NUM_ = "GET";
	public static final String METHOD__COMMENT_POST_ = "POST";
	public static final String METHOD__COMMENT_DEL_ = "POST";
	public static final String METHOD__COMMENT_ARTICLELIST_ = "GET";

	public static final String METHOD__COMMENT_LIST_ = "GET";
	public static final String METHOD__COMMENT_GET_ = "GET";
	public static final String METHOD__COMMENT_CANCOMMENT_ = "GET";

	public static final String METHOD__CONTACT_UPLOAD_ = "POST";
	public static final String METHOD__CONTACT_USERLIST_ = "GET";

	/**
	 * Within the date group, the writes in this block are POST and the lookups and state changes
	 * that follow are GET.
	 */
	public static final String METHOD__DATE_RESPONSEADDDATETIME_ = "POST";
	public static final String METHOD__DATE_COMMENT_CLUB_ = "POST";
	public static final String METHOD__DATE_COMMENT_ = "POST";
	public static final String METHOD__DATE_PAYDATEORDER_ = "POST";
	public static final String METHOD__DATE_CREATEORDER_ = "POST";
	public static final String METHOD__DATE_CREATE_ = "POST";
	public static final String METHOD__DATE_UPDATELOCATION_ = "POST";

	/**
	 * This comment read is GET, while the comment write above is POST.
	 */
	public static final String METHOD__DATE_COMMENT_GET_ = "GET";
	public static final String METHOD__DATE_FINISH_ = "GET";
	public static final String METHOD__DATE_DETACH_ = "GET";
	public static final String METHOD__DATE_CANCEL_ = "GET";
	public static final String METHOD__DATE_RESPONSE_DETACH_ = "GET";
	public static final String METHOD__DATE_RESPONSE_ = "GET";
	public static final String METHOD__DATE_INFO_ = "GET";
	public static final String METHOD__DATE_LIST_ = "GET";
	public static final String METHOD__DATE_ADDPAYDATEORDER_ = "GET";
	public static final String METHOD__DATE_SIGN_ = "GET";


	public static final String METHOD__DISCOVERY_FILTERSET_ = "POST";
	public static final String METHOD__DISCOVERY_REPORTGEO_ = "POST";

	public static final String METHOD__DISCOVERY_FILTERINFO_ = "GET";
	public static final String METHOD__DISCOVERY_NEARBYLIST_ = "GET";
	public static final String METHOD__DISCOVERY_NEARBYFEEDLIST_ = "GET";
	public static final String METHOD__DISCOVERY_PIAZZLIST_ = "GET";
	public static final String METHOD__DISCOVERY_NEARUSERCOUNT_ = "GET";

	public static final String METHOD__DOC_VIEW_ = "GET";

	public static final String METHOD__FACEICON_USER_ADD_ = "POST";

	public static final String METHOD__FACEICON_DETAILS_ = "GET";
	public static final String METHOD__FACEICON_USER_LIST_ = "GET";
	public static final String METHOD__FACEICON_LIST_ = "GET";
	public static final String METHOD__FACEICON_ELES_ = "GET";

	public static final String METHOD__FRIEND_BLACK_ADD_ = "POST";
	public static final String METHOD__FRIEND_BLACK_CANCEL_ = "POST";
	public static final String METHOD__FRIEND_MEMO_SET_ = "POST";
	/**
	 * Focus-add is GET, although the other friend actions in this block are POST.
	 */
	public static final String METHOD__FRIEND_FOCUS_ADD_ = "GET";
	public static final String METHOD__FRIEND_VISITOR_ADD_ = "POST";

	public static final String METHOD__FRIEND_BLACK_LIST_ = "GET";
	public static final String METHOD__FRIEND_FRIEND_LIST_ = "GET";
	public static final String METHOD__FRIEND_BLACK_CHECK_ = "GET";
	public static final String METHOD__FRIEND_FAN_LIST_ = "GET";
	public static final String METHOD__FRIEND_FOCUS_LIST_ = "GET";
	public static final String METHOD__FRIEND_VISITOR_COUNT_ = "GET";
	/**
	 * This name has no trailing underscore.
	 */
	public static final String METHOD__FRIEND_MEMO_LIST = "GET";
	/**
	 * Focus-cancel sits among the friend reads and is GET, as focus-add is.
	 */
	public static final String METHOD__FRIEND_FOCUS_CANCEL_ = "GET";
	public static final String METHOD__FRIEND_VISITOR_LIST_ = "GET";
	public static final String METHOD__FRIEND_RELATIONS_ = "GET";
	public static final String METHOD__FRIEND_BRIEF_ = "GET";

	/**
	 * Photo and logo additions for clubs are POST. Most club requests that follow are GET.
	 */
	public static final String METHOD__CLUB_PHOTO_ADD_ = "POST";
	public static final String METHOD__CLUB_LOGO_ADD_ = "POST";

	public static final String METHOD__CLUB_NEARBY_ = "GET";
	public static final String METHOD__CLUB_FOCUS_ = "GET";
	public static final String METHOD__CLUB_UNFOCUS_ = "GET";
	public static final String METHOD__CLUB_INFO_ = "GET";
	public static final String METHOD__CLUB_MYLIST_ = "GET";
	public static final String METHOD__CLUB_SEARCH_ = "GET";
	/**
	 * Photo sort is POST, although the lines around it are GET.
	 */
	public static final String METHOD__CLUB_PHOTO_SORT_ = "POST";
	public static final String METHOD__CLUB_PHOTO_DEL_ = "GET";
	public static final String METHOD__CLUB_PHOTO_LIST_ = "GET";

	public static final String METHOD__GIFT_LIST_ = "GET";
	public static final String METHOD__GIFT_MYLIST_ = "GET";
	public static final String METHOD__GIFT_SUMARY_ = "GET";
	public static final String METHOD__GIFT_SEND_SUMARY_ = "GET";
	public static final String METHOD__GIFT_GETSENDGIFTORDER_ = "GET";

	/**
	 * In the talk group, everything but create is GET, including invite, kick and exit.
	 */
	public static final String METHOD__GROUP_TAKL_INVITE_ = "GET";
	public static final String METHOD__GROUP_NEARBY_ = "GET";
	public static final String METHOD__GROUP_TAKL_SETTAKLTOGROUP_ = "GET";
	public static final String METHOD__GROUP_TAKL_JOINUSERMAX_ = "GET";
	public static final String METHOD__GROUP_TAKL_KICK_ = "GET";
	public static final String METHOD__GROUP_TAKL_EXIT_ = "GET";
	/**
	 * From here to the set request, group writes are POST.
	 */
	public static final String METHOD__GROUP_TAKL_CREATE_ = "POST";
	public static final String METHOD__GROUP_CARD_CREATE_ = "POST";
	public static final String METHOD__GROUP_CARD_EDIT_ = "POST";
	public static final String METHOD__GROUP_MEMO_SET_ = "POST";
	public static final String METHOD__GROUP_MYSET_ = "POST";
	public static final String METHOD__GROUP_SET_ = "POST";

	public static final String METHOD__GROUP_CARD_DEL_ = "GET";
	public static final String METHOD__GROUP_CARD_INFO_ = "GET";
	public static final String METHOD__GROUP_MEMO_LIST_ = "GET";
	public static final String METHOD__GROUP_CARD_LIST_ = "GET";
	public static final String METHOD__GROUP_COUNT_ = "GET";
	public static final String METHOD__GROUP_LEFTNUM_ = "GET";
	public static final String METHOD__GROUP_EXIT_ = "GET";
	public static final String METHOD__GROUP_MEMBERS_ = "GET";
	public static final String METHOD__GROUP_SEARCH_ = "GET";
	public static final String METHOD__GROUP_MAXNUM_ = "GET";
	public static final String METHOD__GROUP_MYLIST_ = "GET";
	public static final String METHOD__GROUP_APPLY_ = "GET";
	public static final String METHOD__GROUP_LIST_CLUBID_ = "GET";
	public static final String METHOD__GROUP_KICK_ = "GET";
	public static final String METHOD__GROUP_APPLY_RESPONSE_ = "GET";
	public static final String METHOD__GROUP_CHECKAPPLY_ = "GET";
	public static final String METHOD__GROUP_APPLY_INFO_ = "GET";
	public static final String METHOD__GROUP_INFO_ = "GET";
	public static final String METHOD__GROUP_INVITE_ = "GET";
	public static final String METHOD__GROUP_DETACHED_ = "GET";
	public static final String METHOD__GROUP_INVITE_RESPONSE_ = "GET";

	/**
	 * Logo add is POST. Logo sort and delete below are GET.
	 */
	public static final String METHOD__GROUP_LOGO_ADD_ = "POST";

	public static final String METHOD__GROUP_LOGO_SORT_ = "GET";
	/**
	 * This name and the next have no trailing underscore. Member set is POST, while member memos
	 * is GET.
	 */
	public static final String METHOD__GROUP_MEMBER_MEMOS = "GET";
	public static final String METHOD__GROUP_MEMBER_SET = "POST";
	public static final String METHOD__GROUP_LOGO_DEL_ = "GET";
	public static final String METHOD__GROUP_LOGO_LIST_ = "GET";
	/**
	 * Group create is POST, unlike the GET lines just above it.
	 */
	public static final String METHOD__GROUP_CREATE_ = "POST";

	/**
	 * Every H5 request in this block is GET.
	 */
	public static final String METHOD__H5_BOOM_LIST_ = "GET";
	public static final String METHOD__H5_ACTIVITY_REPORT_ = "GET";
	public static final String METHOD__H5_ORDER_DIAMOND_LIST_ = "GET";
	public static final String METHOD__H5_PRIZE_LIST_ = "GET";
	public static final String METHOD__H5_PIAZZA_LIST_ = "GET";
	public static final String METHOD__H5_MY_QUEST_LIST_ = "GET";
	public static final String METHOD__H5_TEACHING_RATING_ = "GET";
	public static final String METHOD__H5_REDPACKAGE_LIST_RECV_ = "GET";
	public static final String METHOD__H5_BOOM_VIEW_ = "GET";
	public static final String METHOD__H5_TEACHING_USER_TRAIN_ = "GET";
	public static final String METHOD__H5_WALLET_APPLYREWARD_LIST_ = "GET";
	public static final String METHOD__H5_ORDER_WALLET_LINE_ = "GET";
	public static final String METHOD__H5_PRIZE_INDEX_ = "GET";
	public static final String METHOD__H5_REDPACKAGE_LIST_SEND_ = "GET";
	public static final String METHOD__H5_QUEST_VIEW_ = "GET";
	public static final String METHOD__H5_REPORT_LIST_ = "GET";
	public static final String METHOD__H5_TEACHING_TRAIN_ = "GET";
	public static final String METHOD__H5_REDPACKAGE_VIEW_ = "GET";

	public static final String METHOD__HOME_SENDGIFT_ = "POST";

	/**
	 * The master group mixes verbs line by line: apply, respond, disconnect, sort and append are
	 * POST.
	 */
	public static final String METHOD__MASTER_APPRENTICES_LIST_ = "GET";
	public static final String METHOD__MASTER_APPLY_RESPONSE_ = "POST";
	public static final String METHOD__MASTER_APPLY_INFO_ = "GET";
	public static final String METHOD__MASTER_DISCONNECT_ = "POST";
	public static final String METHOD__MASTER_SORT_ = "POST";
	public static final String METHOD__MASTER_LIST_ = "GET";
	public static final String METHOD__MASTER_GIFTS_ = "GET";
	public static final String METHOD__MASTER_APPLY_ = "POST";
	public static final String METHOD__MASTER_APPEND_ = "POST";

	public static final String METHOD__MSG_PUSH_CLEAR_ = "GET";
	public static final String METHOD__MSG_UNREAD_CLEAR_ = "GET";
	public static final String METHOD__MSG_SYSMSG_UNREAD_CLEAR_ = "GET";
	public static final String METHOD__MSG_UNREAD_ = "GET";
	public static final String METHOD__MSG_SYSMSG_LIST_ = "GET";
	public static final String METHOD__MSG_SYSMSG_UNREAD_NUM_ = "GET";

	public static final String METHOD__PRIZE_CONFIRM_ADDRESS_ = "POST";

	public static final String METHOD__PHOTO_LOGO_ADD_ = "POST";
	public static final String METHOD__PHOTO_UPLOAD_ = "POST";

	/**
	 * Logo sort is POST, while logo delete and list are GET.
	 */
	public static final String METHOD__PHOTO_LOGO_DEL_ = "GET";
	public static final String METHOD__PHOTO_LOGO_LIST_ = "GET";
	public static final String METHOD__PHOTO_LOGO_SORT_ = "POST";

	public static final String METHOD__README_ = "GET";

	public static final String METHOD__REDPACKAGE_CREATE_ = "POST";
	public static final String METHOD__REDPACKAGE_OPEN_ = "POST";
	public static final String METHOD__REDPACKAGE_RESEND_ = "POST";
	public static final String METHOD__REDPACKAGE_COMMENT_ = "POST";

	public static final String METHOD__REDPACKAGE_INFO_ = "GET";
	public static final String METHOD__REDPACKAGE_MYOPENLIST_ = "GET";
	public static final String METHOD__REDPACKAGE_OPENLIST_ = "GET";
	public static final String METHOD__REDPACKAGE_MYREDLIST_ = "GET";

	public static final String METHOD__SETTINGS_GETTAGSETTINGS_ = "GET";
	public static final String METHOD__SETTINGS_GETPIAZZASETTINGS_ = "GET";

	/**
	 * This name has no trailing underscore.
	 */
	public static final String METHOD__SYSTEM_CHECK_VERSION = "GET";

	public static final String METHOD__TEACHING_FEED_ = "POST";

	public static final String METHOD__TEACHING_SHARE_FINISH_ = "GET";
	public static final String METHOD__TEACHING_FEEDLIST_ = "GET";
	public static final String METHOD__TEACHING_CATEGORY_LIST_ = "GET";
	/**
	 * Feed delete is POST, although it sits among GET teaching reads.
	 */
	public static final String METHOD__TEACHING_FEEDDEL_ = "POST";

	public static final String METHOD__TEACHING_TEACHER_LIST_ = "GET";

	public static final String METHOD__TEACHING_SPECIAL_INFO_ = "GET";
	public static final String METHOD__TEACHING_SPECIAL_LIST_ = "GET";

	public static final String METHOD__TEACHING_LEVEL_LIST_ = "GET";
	public static final String METHOD__TEACHING_TRAIN_LIST_ = "GET";
	public static final String METHOD__TEACHING_TRAIN_INFO_ = "GET";

	/**
	 * User-train writes in this block are all POST.
	 */
	public static final String METHOD__TEACHING_USERTRAIN_FINISHGROUP_ = "POST";
	public static final String METHOD__TEACHING_USERTRAIN_DEL_ = "POST";
	public static final String METHOD__TEACHING_USERTRAIN_ADD_	 = "POST";

	public static final String METHOD__TEACHING_USERTRAINFINISH_LIST_ = "GET";
	public static final String METHOD__TEACHING_USERTRAIN_STAT_ = "GET";

	public static final String METHOD__TEACHING_USERRATING_INFO_ = "GET";
	public static final String METHOD__TEACHING_USERRATING_MYLIST_ = "GET";

	/**
	 * Rating restart and finish-one are POST. Rating start, further down, is POST as well.
	 */
	public static final String METHOD__TEACHING_USERRATING_RESTART_ = "POST";
	public static final String METHOD__TEACHING_USERRATING_FINISHONE_ = "POST";

	public static final String METHOD__TEACHING_USERTRAIN_LIST_ = "GET";
	public static final String METHOD__TEACHING_USERRATING_LIST_ = "GET";

	public static final String METHOD__TEACHING_RATING_LIST_ = "GET";
	public static final String METHOD__TEACHING_RATING_INFO_ = "GET";

	public static final String METHOD__UPDATELINE_LIST_ = "GET";
	/**
	 * This rating start is POST, placed next to a GET list from another group.
	 */
	public static final String METHOD__TEACHING_USERRATING_START_ = "POST";

	public static final String METHOD__USER_CUSTOMER_ADDCOMMENT_ = "POST";

	public static final String METHOD__USER_CUSTOMER_GETCUSTOMERLIST_ = "GET";
	public static final String METHOD__USER_CUSTOMER_SETCUSTOMERSTAR_ = "POST";

	public static final String METHOD__USER_UPDATE_ADDRESS_ = "POST";
	public static final String METHOD__USER_ROLE_UNVERIFY_ = "POST";
	public static final String METHOD__USER_CHECKINVITECODE_ = "POST";
	public static final String METHOD__USER_ROLE_VERIFY_ = "POST";
	public static final String METHOD__USER_MOREINFO_ = "GET";

	public static final String METHOD__USER_REPORT_ADDCOMMENT_ = "POST";

	public static final String METHOD__USER_EVERY_DAY_SIGN_ = "POST";
	public static final String METHOD__USER_REPORT_ = "POST";

	public static final String METHOD__USER_FEED_POST_ = "POST";
	/**
	 * Can-every-day-sign is POST, alongside feed post, not among the GET reads.
	 */
	public static final String METHOD__USER_CAN_EVERY_DAY_SIGN_ = "POST";

	public static final String METHOD__USER_FEED_DEL_ = "POST";
	public static final String METHOD__USER_REPORT_SETREPORTSTAR_ = "POST";

	public static final String METHOD__USER_FEED_GOOD_ = "POST";
	public static final String METHOD__USER_SEARCH_ = "GET";

	public static final String METHOD__USER_FEED_UPLOADVIDEO_ = "POST";

	public static final String METHOD__USER_SET_ = "POST";
	public static final String METHOD__USER_ADD_ADDRESS_ = "POST";

	public static final String METHOD__USER_INTROAUDIO_ = "POST";

	public static final String METHOD__USER_BABYINFO_ = "GET";
	public static final String METHOD__USER_LIST_ADDRESS_ = "GET";

	public static final String METHOD__USER_COMMENT_LIST_ = "GET";

	public static final String METHOD__USER_FEED_LIST_ = "GET";
	public static final String METHOD__USER_FEED_MY_ = "GET";

	public static final String METHOD__USER_INFOS_ = "GET";
	public static final String METHOD__USER_GETUSERDIAMONDCOUNT_ = "GET";

	public static final String METHOD__USER_REPORT_GETREPORTLIST_ = "GET";
	public static final String METHOD__USER_WANTDATE_ = "GET";
	public static final String METHOD__USER_VIP_BUY_ = "GET";
	public static final String METHOD__USER_FEED_INFO_ = "GET";
	public static final String METHOD__USER_ROLETYPE_COUNT_ = "GET";

	public static final String METHOD__USER_FEED_MYTOTAL_ = "GET";
	public static final String METHOD__USER_COMMENT_TAGS_ = "GET";
	/**
	 * Intro audio delete is GET, while intro audio upload above is POST.
	 */
	public static final String METHOD__USER_INTROAUDIO_DEL_ = "GET";

	public static final String METHOD__USER_VIP_GOODSLIST_ = "GET";
	public static final String METHOD__USER_GETDIAMONDLIST_ = "GET";
	public static final String METHOD__USER_GEOS_ = "GET";

	/**
	 * Drawing money and applying for a reward are POST. The wallet counts, lines and lists are
	 * GET.
	 */
	public static final String METHOD__WALLET_DRAW_MONEY_ = "POST";

	public static final String METHOD__WALLET_APPLY_REWARD_ = "POST";
	public static final String METHOD__WALLET_APPLY_COUNT_ = "GET";
	public static final String METHOD__WALLET_MONEY_COUNT_ = "GET";
	public static final String METHOD__WALLET_MONEY_LINE_ = "GET";
	public static final String METHOD__WALLET_APPLYREWARD_LIST_ = "GET";


	public static final String METHOD__WALLET_INFO_ = "GET";

	/**
	 * Holds notification name strings, each built as "MPH", a module token, an action token, then
	 * "Notifiction". For example, module "account" and action "register" give
	 * "MPHaccountregisterNotifiction". Every field is a static final String set from a literal, so
	 * Java copies the value into each class that reads it. After changing a value, recompile every
	 * class that reads it, or those classes keep the old string.
	 */

	/**
	 * Only the string value carries meaning. Whether a field name ends in an underscore, as here
	 * or as NOTI__GROUP_MEMBER_MEMOS does not, changes the Java identifier and nothing in the
	 * value.
	 */
	public static final String NOTI__ACCOUNT_SET_DEVICETOKEN = "MPHaccountset-devicetokenNotifiction";
	public static final String NOTI__ACCOUNT_REGISTER_ = "MPHaccountregisterNotifiction";
	public static final String NOTI__ACCOUNT_VERIFY_REFRESH_ = "MPHaccountverify-refreshNotifiction";
	public static final String NOTI__ACCOUNT_PAY_MONEY_BUY = "MPHaccountpaymoney-buyNotifiction";
	public static final String NOTI__ACCOUNT_PAY_MONEY_PRODUCTS_ = "MPHaccountpaymoney-productsNotifiction";
	public static final String NOTI__ACCOUNT_UPDATEINFO_ = "MPHaccountupdateinfoNotifiction";
	public static final String NOTI__ACCOUNT_PAY_VIP_GOODSLIST = "MPHaccountpayvip-goodslistNotifiction";
	public static final String NOTI__ACCOUNT_PSWDMOD_ = "MPHaccountpswdmodNotifiction";
	public static final String NOTI__ACCOUNT_PSWDRESET_ = "MPHaccountpswdresetNotifiction";
	public static final String NOTI__ACCOUNT_TOS_ = "MPHaccounttosNotifiction";

	// MPHactivity

	public static final String NOTI__ACTIVITY_CREATE_ = "MPHactivitycreateNotifiction";
	public static final String NOTI__ACTIVITY_CANCEL_ = "MPHactivitycancelNotifiction";
	public static final String NOTI__ACTIVITY_JOIN_ = "MPHactivityjoinNotifiction";
	public static final String NOTI__ACTIVITY_EXIT_ = "MPHactivityexitNotifiction";
	public static final String NOTI__ACTIVITY_KICK_ = "MPHactivitykickNotifiction";
	public static final String NOTI__ACTIVITY_GROUPLIST_ = "MPHactivitygrouplistNotifiction";
	public static final String NOTI__ACTIVITY_MEMBERSET_ = "MPHactivitymembersetNotifiction";
	public static final String NOTI__ACTIVITY_MEMBERS_ = "MPHactivitymembersNotifiction";
	public static final String NOTI__ACTIVITY_SIGN_ = "MPHactivitysignNotifiction";
	public static final String NOTI__ACTIVITY_FINISH_ = "MPHactivityfinishNotifiction";
	public static final String NOTI__ACTIVITY_INFO_ = "MPHactivityinfoNotifiction";
	public static final String NOTI__ACTIVITY_SET_ = "MPHactivitysetNotifiction";
	public static final String NOTI__ACTIVITY_FEED_ = "MPHactivityfeedNotifiction";
	public static final String NOTI__ACTIVITY_FEEDTOTAL_ = "MPHactivityfeedtotalNotifiction";
	public static final String NOTI__ACTIVITY_FEEDLIST_ = "MPHactivityfeedlistNotifiction";
	public static final String NOTI__ACTIVITY_FEEDDEL_ = "MPHactivityfeeddelNotifiction";
	public static final String NOTI__ACTIVITY_LOGO_ADD_ = "MPHactivitylogoaddNotifiction";
	public static final String NOTI__ACTIVITY_LOGO_LIST_ = "MPHactivitylogolistNotifiction";
	public static final String NOTI__ACTIVITY_LOGO_SORT_ = "MPHactivitylogosortNotifiction";
	public static final String NOTI__ACTIVITY_LOGO_DEL_ = "MPHactivitylogodelNotifiction";
	public static final String NOTI__ACTIVITY_NEARBY_ = "MPHactivitynearbyNotifiction";
	public static final String NOTI__ACTIVITY_MYLIST_ = "MPHactivitymylistNotifiction";
	public static final String NOTI__ACTIVITY_COMMENT_ = "MPHactivitycommentNotifiction";
	/**
	 * The action "comment-get" also appears in the date group. The module token alone keeps the
	 * two apart: "MPHactivitycomment-getNotifiction" versus "MPHdatecomment-getNotifiction".
	 */
	public static final String NOTI__ACTIVITY_COMMENT_GET_ = "MPHactivitycomment-getNotifiction";
	public static final String NOTI__ACTIVITY_COMMENT_CLUB_ = "MPHactivitycomment-clubNotifiction";

	// MPHfaceicon
	public static final String NOTI__FACEICON_LIST_ = "MPHfaceiconlistNotifiction";
	public static final String NOTI__FACEICON_DETAILS_ = "MPHfaceicondetailsNotifiction";
	public static final String NOTI__FACEICON_USER_LIST_ = "MPHfaceiconuser-listNotifiction";
	public static final String NOTI__FACEICON_USER_ADD_ = "MPHfaceiconuser-addNotifiction";
	public static final String NOTI__FACEICON_ELES_ = "MPHfaceiconelesNotifiction";

	// MPHh5
	public static final String NOTI__H5_BOOM_VIEW_ = "MPHh5boomviewNotifiction";
	public static final String NOTI__H5_BOOM_LIST_ = "MPHh5boomlistNotifiction";
	/**
	 * Action tokens keep their separators as written. This one uses underscores, others use
	 * hyphens or camel case. Swapping a separator gives a different string.
	 */
	public static final String NOTI__H5_ACTIVITY_REPORT_ = "MPHh5activity_reportNotifiction";
	public static final String NOTI__H5_MY_QUEST_LIST_ = "MPHh5my_quest_listNotifiction";
	public static final String NOTI__H5_ORDER_DIAMOND_LIST_ = "MPHh5orderdiamond_listNotifiction";
	public static final String NOTI__H5_ORDER_WALLET_LINE_ = "MPHh5orderwallet_lineNotifiction";
	public static final String NOTI__H5_PIAZZA_LIST_ = "MPHh5piazzalistNotifiction";
	public static final String NOTI__H5_PIAZZA_INDEX_ = "MPHh5piazzaindexNotifiction";
	public static final String NOTI__H5_PRIZE_LIST_ = "MPHh5prizelistNotifiction";
	public static final String NOTI__H5_PRIZE_INDEX_ = "MPHh5prizeindexNotifiction";
	public static final String NOTI__H5_QUEST_VIEW_ = "MPHh5quest_viewNotifiction";
	public static final String NOTI__H5_REDPACKAGE_LIST_RECV_ = "MPHh5redpackagelist-recvNotifiction";
	public static final String NOTI__H5_REDPACKAGE_LIST_SEND_ = "MPHh5redpackagelist-sendNotifiction";
	public static final String NOTI__H5_REDPACKAGE_VIEW_ = "MPHh5redpackageviewNotifiction";
	public static final String NOTI__H5_REPORT_LIST_ = "MPHh5reportlistNotifiction";
	public static final String NOTI__H5_TEACHING_RATING_ = "MPHh5teachingratingNotifiction";
	public static final String NOTI__H5_TEACHING_TRAIN_ = "MPHh5teachingtrainNotifiction";
	public static final String NOTI__H5_TEACHING_USER_TRAIN_ = "MPHh5teachinguser-trainNotifiction";
	public static final String NOTI__H5_WALLET_APPLYREWARD_LIST_ = "MPHh5walletapplyreward-listNotifiction";

	// MPHhome
	public static final String NOTI__HOME_SENDGIFT_ = "MPHhomesendgiftNotifiction";

	// MPHboom
	public static final String NOTI__BOOM_OPENBOOM_ = "MPHboomopenboomNotifiction";
	public static final String NOTI__BOOM_ADDBOOM_ = "MPHboomaddboomNotifiction";
	public static final String NOTI__BOOM_STATCOUNT_ = "MPHboomstatcountNotifiction";
	public static final String NOTI__BOOM_GETAREATOTAL_ = "MPHboomgetareatotalNotifiction";
	public static final String NOTI__BOOM_GETBOOMLIST_ = "MPHboomgetboomlistNotifiction";
	public static final String NOTI__BOOM_GETBOOMINFO_ = "MPHboomgetboominfoNotifiction";
	public static final String NOTI__BOOM_GETMYBOOMLIST_ = "MPHboomgetmyboomlistNotifiction";
	public static final String NOTI__BOOM_GETMYBOOMUSERLIST_ = "MPHboomgetmyboomuserlistNotifiction";
	/**
	 * The camel-case "newFocus" is part of the value. String comparison is case-sensitive, so
	 * "MPHboomnewfocusNotifiction" would be a different name.
	 */
	public static final String NOTI__BOOM_NEWFOCUS_ = "MPHboomnewFocusNotifiction";
	public static final String NOTI__BOOM_NEWGIFT_ = "MPHboomnewGiftNotifiction";

	// MPHdate
	public static final String NOTI__DATE_PAYDATEORDER_ = "MPHdatepayDateOrderNotifiction";
	public static final String NOTI__DATE_COMMENT_ = "MPHdatecommentNotifiction";
	public static final String NOTI__DATE_COMMENT_GET_ = "MPHdatecomment-getNotifiction";
	public static final String NOTI__DATE_COMMENT_CLUB_ = "MPHdatecomment-clubNotifiction";
	public static final String NOTI__DATE_CREATEORDER_ = "MPHdatecreateOrderNotifiction";
	public static final String NOTI__DATE_ADDPAYDATEORDER_ = "MPHdateaddPayDateOrderNotifiction";
	public static final String NOTI__DATE_RESPONSEADDDATETIME_ = "MPHdateresponseAddDateTimeNotifiction";
	public static final String NOTI__DATE_CREATE_ = "MPHdatecreateNotifiction";
	public static final String NOTI__DATE_CANCEL_ = "MPHdatecancelNotifiction";
	public static final String NOTI__DATE_FINISH_ = "MPHdatefinishNotifiction";
	public static final String NOTI__DATE_DETACH_ = "MPHdatedetachNotifiction";
	public static final String NOTI__DATE_INFO_ = "MPHdateinfoNotifiction";
	public static final String NOTI__DATE_RESPONSE_DETACH_ = "MPHdateresponse-detachNotifiction";
	public static final String NOTI__DATE_RESPONSE_ = "MPHdateresponseNotifiction";
	public static final String NOTI__DATE_UPDATELOCATION_ = "MPHdateupdatelocationNotifiction";
	public static final String NOTI__DATE_SIGN_ = "MPHdatesignNotifiction";
	public static final String NOTI__DATE_LIST_ = "MPHdatelistNotifiction";

	// MPHdiscovery
	public static final String NOTI__DISCOVERY_FILTERINFO_ = "MPHdiscoveryfilterinfoNotifiction";
	public static final String NOTI__DISCOVERY_FILTERSET_ = "MPHdiscoveryfiltersetNotifiction";
	public static final String NOTI__DISCOVERY_NEARBYLIST_ = "MPHdiscoverynearbylistNotifiction";
	/**
	 * This value spells the action "piazzlist", while NOTI__H5_PIAZZA_LIST_ uses "piazzalist".
	 * They are separate strings and neither can stand in for the other.
	 */
	public static final String NOTI__DISCOVERY_PIAZZLIST_ = "MPHdiscoverypiazzlistNotifiction";
	public static final String NOTI__DISCOVERY_NEARBYFEEDLIST_ = "MPHdiscoverynearbyfeedlistNotifiction";
	public static final String NOTI__DISCOVERY_NEARUSERCOUNT_ = "MPHdiscoverynearusercountNotifiction";
	public static final String NOTI__DISCOVERY_REPORTGEO_ = "MPHdiscoveryreportgeoNotifiction";

	// MPHcloub
	public static final String NOTI__CLOUB_APPLYJOIN_ = "MPHcloubapplyjoinNotifiction";
	public static final String NOTI__CLOUB_CREATE_ = "MPHcloubcreateNotifiction";
	public static final String NOTI__CLOUB_FEEDDEL_ = "MPHcloubfeeddelNotifiction";
	public static final String NOTI__CLOUB_FEEDLIST_ = "MPHcloubfeedlistNotifiction";
	public static final String NOTI__CLOUB_FEED_ = "MPHcloubfeedNotifiction";
	/**
	 * The module token here is "cloub", while the NOTI__CLUB_ fields use "club". So
	 * "MPHcloubinfoNotifiction" and "MPHclubinfoNotifiction" never compare equal, even though both
	 * field names end in INFO_.
	 */
	public static final String NOTI__CLOUB_INFO_ = "MPHcloubinfoNotifiction";
	public static final String NOTI__CLOUB_INVITEJOIN_ = "MPHcloubinvitejoinNotifiction";
	public static final String NOTI__CLOUB_JOINRESPONSE_ = "MPHcloubjoinresponseNotifiction";
	public static final String NOTI__CLOUB_REMOVE_ROLETYPE_ = "MPHcloubremove-roletypeNotifiction";
	public static final String NOTI__CLOUB_SET_ = "MPHcloubsetNotifiction";

	// MPHfriend
	public static final String NOTI__FRIEND_BRIEF_ = "MPHfriendbriefNotifiction";
	public static final String NOTI__FRIEND_FRIEND_LIST_ = "MPHfriendfriend-listNotifiction";
	public static final String NOTI__FRIEND_BLACK_LIST_ = "MPHfriendblack-listNotifiction";
	public static final String NOTI__FRIEND_BLACK_ADD_ = "MPHfriendblack-addNotifiction";
	public static final String NOTI__FRIEND_BLACK_CANCEL_ = "MPHfriendblack-cancelNotifiction";
	public static final String NOTI__FRIEND_BLACK_CHECK_ = "MPHfriendblack-checkNotifiction";
	public static final String NOTI__FRIEND_FOCUS_LIST_ = "MPHfriendfocus-listNotifiction";
	public static final String NOTI__FRIEND_FOCUS_ADD_ = "MPHfriendfocus-addNotifiction";
	public static final String NOTI__FRIEND_FOCUS_CANCEL_ = "MPHfriendfocus-cancelNotifiction";
	public static final String NOTI__FRIEND_FAN_LIST_ = "MPHfriendfan-listNotifiction";
	public static final String NOTI__FRIEND_RELATIONS_ = "MPHfriendrelationsNotifiction";
	public static final String NOTI__FRIEND_VISITOR_LIST_ = "MPHfriendvisitor-listNotifiction";
	public static final String NOTI__FRIEND_VISITOR_ADD_ = "MPHfriendvisitor-addNotifiction";
	public static final String NOTI__FRIEND_VISITOR_COUNT_ = "MPHfriendvisitor-countNotifiction";
	/** 获取好友备注列表 */
	public static final String NOTI__FRIEND_MEMO_LIST = "MPHfriendmemo-listNotifiction";
	/** 设置好友备注列表 */
	public static final String NOTI__FRIEND_MEMO_SET_ = "MPHfriendmemo-setNotifiction";

	// MPHgroup
	public static final String NOTI__GROUP_LIST_CLUBID_ = "MPHgrouplist-clubidNotifiction";
	public static final String NOTI__GROUP_CREATE_ = "MPHgroupcreateNotifiction";
	public static final String NOTI__GROUP_KICK_ = "MPHgroupkickNotifiction";
	public static final String NOTI__GROUP_EXIT_ = "MPHgroupexitNotifiction";
	public static final String NOTI__GROUP_SET_ = "MPHgroupsetNotifiction";
	public static final String NOTI__GROUP_MYSET_ = "MPHgroupmysetNotifiction";
	public static final String NOTI__GROUP_APPLY_ = "MPHgroupapplyNotifiction";
	public static final String NOTI__GROUP_CHECKAPPLY_ = "MPHgroupcheckapplyNotifiction";
	public static final String NOTI__GROUP_APPLY_INFO_ = "MPHgroupapply-infoNotifiction";
	public static final String NOTI__GROUP_APPLY_RESPONSE_ = "MPHgroupapply-responseNotifiction";
	public static final String NOTI__GROUP_INVITE_ = "MPHgroupinviteNotifiction";
	public static final String NOTI__GROUP_INVITE_RESPONSE_ = "MPHgroupinvite-responseNotifiction";
	public static final String NOTI__GROUP_CARD_LIST_ = "MPHgroupcardlistNotifiction";
	public static final String NOTI__GROUP_CARD_CREATE_ = "MPHgroupcardcreateNotifiction";
	public static final String NOTI__GROUP_CARD_EDIT_ = "MPHgroupcardeditNotifiction";
	public static final String NOTI__GROUP_CARD_INFO_ = "MPHgroupcardinfoNotifiction";
	public static final String NOTI__GROUP_CARD_DEL_ = "MPHgroupcarddelNotifiction";
	public static final String NOTI__GROUP_DETACHED_ = "MPHgroupdetachedNotifiction";
	public static final String NOTI__GROUP_INFO_ = "MPHgroupinfoNotifiction";
	public static final String NOTI__GROUP_MEMBERS_ = "MPHgroupmembersNotifiction";
	public static final String NOTI__GROUP_MEMBER_MEMOS = "MPHgroupmember-memosNotifiction";
	public static final String NOTI__GROUP_MEMBER_SET = "MPHgroupmember-setNotifiction";
	public static final String NOTI__GROUP_MYLIST_ = "MPHgroupmylistNotifiction";
	public static final String NOTI__GROUP_NEARBY_ = "MPHgroupnearbyNotifiction";
	/**
	 * The logo actions "logoadd", "logolist", "logosort" and "logodel" also exist in the activity
	 * group. Only the "group" module token keeps these values distinct from
	 * NOTI__ACTIVITY_LOGO_ADD_ and the others.
	 */
	public static final String NOTI__GROUP_LOGO_ADD_ = "MPHgrouplogoaddNotifiction";
	public static final String NOTI__GROUP_LOGO_LIST_ = "MPHgrouplogolistNotifiction";
	public static final String NOTI__GROUP_LOGO_SORT_ = "MPHgrouplogosortNotifiction";
	public static final String NOTI__GROUP_LOGO_DEL_ = "MPHgrouplogodelNotifiction";
	public static final String NOTI__GROUP_SEARCH_ = "MPHgroupsearchNotifiction";
	public static final String NOTI__GROUP_COUNT_ = "MPHgroupcountNotifiction";
	/** 获取联系人备注列表 */
	public static final String NOTI__GROUP_MEMO_LIST_ = "MPHgroupmemo-listNotifiction";
	/** 设置联系人备注列表 */
	public static final String NOTI__GROUP_MEMO_SET_ = "MPHgroupmemo-setNotifiction";
	/**
	 * The token "takl" appears the same way in the field names and the values of this run of
	 * entries. A value spelled any other way is a different notification name.
	 */
	public static final String NOTI__GROUP_TAKL_CREATE_ = "MPHgrouptaklcreateNotifiction";
	public static final String NOTI__GROUP_TAKL_INVITE_ = "MPHgrouptaklinviteNotifiction";
	public static final String NOTI__GROUP_MAXNUM_ = "MPHgroupmaxnumNotifiction";
	public static final String NOTI__GROUP_LEFTNUM_ = "MPHgroupleftnumNotifiction";
	public static final String NOTI__GROUP_TAKL_KICK_ = "MPHgrouptaklkickNotifiction";
	public static final String NOTI__GROUP_TAKL_EXIT_ = "MPHgrouptaklexitNotifiction";
	public static final String NOTI__GROUP_TAKL_SETTAKLTOGROUP_ = "MPHgrouptaklsettakltogroupNotifiction";
	public static final String NOTI__GROUP_TAKL_JOINUSERMAX_ = "MPHgrouptakljoinusermaxNotifiction";

	// MPHcomment
	public static final String NOTI__COMMENT_POST_ = "MPHcommentpostNotifiction";
	public static final String NOTI__COMMENT_LIST_ = "MPHcommentlistNotifiction";
	public static final String NOTI__COMMENT_NUM_ = "MPHcommentnumNotifiction";
	public static final String NOTI__COMMENT_DEL_ = "MPHcommentdelNotifiction";
	/**
	 * "canComment" keeps its capital C in the value. A lower-case variant would not equal this
	 * constant.
	 */
	public static final String NOTI__COMMENT_CANCOMMENT_ = "MPHcommentcanCommentNotifiction";
	public static final String NOTI__COMMENT_GET_ = "MPHcommentgetNotifiction";
	public static final String NOTI__COMMENT_ARTICLELIST_ = "MPHcommentarticlelistNotifiction";

	// MPHarticle
	/**
	 * 转发 分享
	 */
	public static final String NOTI__ARTICLE_SHARE_ = "MPHarticleshareNotifiction";
	/** 打赏 */
	public static final String NOTI__ARTICLE_REWARD_ = "MPHarticlerewardNotifiction";
	public static final String NOTI__ARTICLE_CLICK_ = "MPHarticleclickNotifiction";
	public static final String NOTI__ARTICLE_COMMENT_ = "MPHarticlecommentNotifiction";
	public static final String NOTI__ARTICLE_LIST_ = "MPHarticlelistNotifiction";
	public static final String NOTI__ARTICLE_ZAN_ = "MPHarticlezanNotifiction";

	// MPHad
	public final static String NOTI__AD_GETAD_ = "MPHadgetAdNotifiction";
	/**
	 * "final static" and "static final" mean the same thing in Java. Both forms give a
	 * compile-time constant that is copied into the classes that read it.
	 */
	public final static String NOTI__AD_CLICKAD_ = "MPHadclickAdNotifiction";

	// MPHgift
	public static final String NOTI__GIFT_SEND_SUMARY_ = "MPHgiftsend-sumaryNotifiction";
	public static final String NOTI__GIFT_SUMARY_ = "MPHgiftsumaryNotifiction";
	/**
	 * The camel-case "getSendGiftOrder" is kept inside the value. It sits in the gift group, so it
	 * cannot collide with the date-group order names.
	 */
	public static final String NOTI__GIFT_GETSENDGIFTORDER_ = "MPHgiftgetSendGiftOrderNotifiction";
	public static final String NOTI__GIFT_LIST_ = "MPHgiftlistNotifiction";
	public static final String NOTI__GIFT_MYLIST_ = "MPHgiftmylistNotifiction";

	// MPHmaster
	public static final String NOTI__MASTER_APPEND_ = "MPHmasterappendNotifiction";
	public static final String NOTI__MASTER_APPLY_ = "MPHmasterapplyNotifiction";
	public static final String NOTI__MASTER_APPLY_INFO_ = "MPHmasterapply-infoNotifiction";

	// MPHchat
	public static final String NOTI__CHAT_CHATLIST_ = "MPHchatchatlistNotifiction";
	public static final String NOTI__CHAT_UNREADLIST_ = "MPHchatunreadlistNotifiction";
	public static final String NOTI__CHAT_FORBIDCHECK_ = "MPHchatforbidcheckNotifiction";
	public static final String NOTI__CHAT_UPLOADVIDEO_ = "MPHchatuploadvideoNotifiction";
	public static final String NOTI__CHAT_UPLOADIMG_ = "MPHchatuploadimgNotifiction";
	public static final String NOTI__CHAT_P2PCHATLIST_ = "MPHchatp2pchatlistNotifiction";
	public static final String NOTI__CHAT_P2PCHAT_ = "MPHchatp2pchatNotifiction";
	public static final String NOTI__CHAT_UPLOADAUDIO_ = "MPHchatuploadaudioNotifiction";
	public static final String NOTI__CHAT_GROUPCHATLIST_ = "MPHchatgroupchatlistNotifiction";
	public static final String NOTI__CHAT_P2PCHATSTATUS_ = "MPHchatp2pchatstatusNotifiction";

	// document
	public static final String NOTI__DOC_VIEW_ = "MPHdocviewNotifiction";

	// contact
	public static final String NOTI__CONTACT_UPLOAD_ = "MPHcontactuploadNotifiction";
	public static final String NOTI__CONTACT_USERLIST_ = "MPHcontactuserlistNotifiction";

	/** 附近部落 */
	public static final String NOTI__CLUB_NEARBY_ = "MPHclubnearbyNotifiction";
	/** 我加入的部落 */
	public static final String NOTI__CLUB_MYLIST_ = "MPHclubmylistNotifiction";
	/** 关注部落 */
	public static final String NOTI__CLUB_FOCUS_ = "MPHclubfocusNotifiction";
	/** 取消关注部落 */
	public static final String NOTI__CLUB_UNFOCUS_ = "MPHclubunfocusNotifiction";
	/** 获取部落基础信息 */
	public static final String NOTI__CLUB_INFO_ = "MPHclubinfoNotifiction";
	/** 部落相册增加一个图片 */
	public static final String NOTI__CLUB_LOGO_ADD_ = "MPHclublogoaddNotifiction";
	/**
	 * The "club" group reuses actions found elsewhere, such as "search" in the group module and
	 * "logoadd" in the activity and group modules. The "club" token keeps these values unique.
	 */
	public static final String NOTI__CLUB_SEARCH_ = "MPHclubsearchNotifiction";
	public static final String NOTI__CLUB_PHOTO_ADD_ = "MPHclubphotoaddNotifiction";
	public static final String NOTI__CLUB_PHOTO_DEL_ = "MPHclubphotodelNotifiction";
	public static final String NOTI__CLUB_PHOTO_LIST_ = "MPHclubphotolistNotifiction";
	public static final String NOTI__CLUB_PHOTO_SORT_ = "MPHclubphotosortNotifiction";

	/**
	 * Constants that name push notifications and REST request paths.
	 */
	// notification names
	public static final String NOTI__MSG_UNREAD_CLEAR_ = "MPHmsgunread-clearNotifiction";
	/**
	 * Every value in this class is a compile-time constant, so Java copies the string into each
	 * class that reads it. After changing a value, recompile those classes too, or they keep the
	 * old text. Each notification name follows one pattern: "MPH", then the request's words run
	 * together with their own case and hyphens, then "Notifiction". For example, "msg" plus
	 * "unread-clear" gives "MPHmsgunread-clearNotifiction".
	 */
	public static final String NOTI__USER_MOREINFO_ = "MPHusermoreinfoNotifiction";
	public static final String NOTI__MSG_PUSH_CLEAR_ = "MPHmsgpush-clearNotifiction";
	public static final String NOTI__MASTER_LIST_ = "MPHmasterlistNotifiction";
	public static final String NOTI__USER_BABYINFO_ = "MPHuserbabyinfoNotifiction";
	public static final String NOTI__USER_FEED_MYTOTAL_ = "MPHuserfeedmytotalNotifiction";
	public static final String NOTI__USER_FEED_LIST_ = "MPHuserfeedlistNotifiction";
	/**
	 * Unlike the PATH__ constants below, this value has no slashes, and its name has a single
	 * underscore after the prefix. It does not follow the PATH__ naming rule.
	 */
	public static final String PATH_PUSH = "push";
	public static final String NOTI__USER_ROLE_VERIFY_ = "MPHuserroleverifyNotifiction";
	public static final String NOTI__TEACHING_FEEDLIST_ = "MPHteachingfeedlistNotifiction";
	public static final String NOTI__REDPACKAGE_MYREDLIST_ = "MPHredpackagemyredlistNotifiction";
	public static final String NOTI__MSG_SYSMSG_UNREAD_CLEAR_ = "MPHmsgsysmsg-unread-clearNotifiction";
	public static final String NOTI__USER_CHECKINVITECODE_ = "MPHusercheckinvitecodeNotifiction";
	public static final String NOTI__USER_ROLE_UNVERIFY_ = "MPHuserroleunverifyNotifiction";
	public static final String NOTI__REDPACKAGE_OPEN_ = "MPHredpackageopenNotifiction";
	public static final String NOTI__UPDATELINE_LIST_ = "MPHupdatelinelistNotifiction";
	public static final String NOTI__SYSTEM_CHECK_VERSION = "MPHsystemcheck-versionNotifiction";
	public static final String NOTI__TEACHING_LEVEL_LIST_ = "MPHteachinglevel-listNotifiction";
	public static final String NOTI__TEACHING_SHARE_FINISH_ = "MPHteachingshare-finishNotifiction";
	/**
	 * In the name, both a hyphen and a word break become "_". Only the value shows where the
	 * hyphen is, as in "add-address" here, so copy the value rather than rebuilding it from the
	 * name.
	 */
	public static final String NOTI__USER_ADD_ADDRESS_ = "MPHuseradd-addressNotifiction";
	public static final String NOTI__USER_LIST_ADDRESS_ = "MPHuserlist-addressNotifiction";
	public static final String NOTI__TEACHING_SPECIAL_INFO_ = "MPHteachingspecial-infoNotifiction";
	public static final String NOTI__PRIZE_CONFIRM_ADDRESS_ = "MPHprizeconfirm-addressNotifiction";
	public static final String NOTI__REDPACKAGE_COMMENT_ = "MPHredpackagecommentNotifiction";
	public static final String NOTI__TEACHING_TRAIN_LIST_ = "MPHteachingtrain-listNotifiction";
	public static final String NOTI__USER_INFOS_ = "MPHuserinfosNotifiction";
	public static final String NOTI__MASTER_SORT_ = "MPHmastersortNotifiction";
	public static final String NOTI__TEACHING_CATEGORY_LIST_ = "MPHteachingcategory-listNotifiction";
	public static final String NOTI__MSG_UNREAD_ = "MPHmsgunreadNotifiction";
	public static final String NOTI__TEACHING_SPECIAL_LIST_ = "MPHteachingspecial-listNotifiction";
	public static final String NOTI__README_ = "MPHreadmeNotifiction";
	public static final String NOTI__TEACHING_FEED_ = "MPHteachingfeedNotifiction";
	public static final String NOTI__WALLET_INFO_ = "MPHwalletinfoNotifiction";
	public static final String NOTI__REDPACKAGE_MYOPENLIST_ = "MPHredpackagemyopenlistNotifiction";
	public static final String NOTI__MSG_SYSMSG_LIST_ = "MPHmsgsysmsg-listNotifiction";
	public static final String NOTI__MSG_SYSMSG_UNREAD_NUM_ = "MPHmsgsysmsg-unread-numNotifiction";
	public static final String NOTI__REDPACKAGE_RESEND_ = "MPHredpackageresendNotifiction";
	public static final String NOTI__REDPACKAGE_CREATE_ = "MPHredpackagecreateNotifiction";
	public static final String NOTI__USER_UPDATE_ADDRESS_ = "MPHuserupdate-addressNotifiction";
	public static final String NOTI__MASTER_DISCONNECT_ = "MPHmasterdisconnectNotifiction";
	public static final String NOTI__USER_ROLE_MODIFY_REALNAME_ = "MPHuserrolemodify-realnameNotifiction";
	public static final String NOTI__USER_SEARCH_ = "MPHusersearchNotifiction";
	public static final String NOTI__USER_COMMENT_TAGS_ = "MPHusercomment-tagsNotifiction";
	public static final String NOTI__TEACHING_USERRATING_INFO_ = "MPHteachinguserrating-infoNotifiction";
	public static final String NOTI__TEACHING_TRAIN_INFO_ = "MPHteachingtrain-infoNotifiction";
	public static final String NOTI__TEACHING_USERRATING_LIST_ = "MPHteachinguserrating-listNotifiction";
	public static final String NOTI__USER_VIP_BUY_ = "MPHuservip-buyNotifiction";
	public static final String NOTI__USER_INTROAUDIO_ = "MPHuserintroaudioNotifiction";
	public static final String NOTI__USER_INTROAUDIO_DEL_ = "MPHuserintroaudio-delNotifiction";
	public static final String NOTI__TEACHING_RATING_INFO_ = "MPHteachingrating-infoNotifiction";
	public static final String NOTI__TEACHING_USERRATING_RESTART_ = "MPHteachinguserrating-restartNotifiction";
	public static final String NOTI__TEACHING_USERTRAINFINISH_LIST_ = "MPHteachingusertrainfinish-listNotifiction";
	public static final String NOTI__MASTER_APPRENTICES_LIST_ = "MPHmasterapprentices-listNotifiction";
	public static final String NOTI__USER_FEED_UPLOADVIDEO_ = "MPHuserfeeduploadvideoNotifiction";
	public static final String NOTI__WALLET_MONEY_COUNT_ = "MPHwalletmoney-countNotifiction";
	/**
	 * The value keeps the capital "O" in "finishOne", which the upper-cased name cannot show. The
	 * string is matched as written, so its case is part of it.
	 */
	public static final String NOTI__TEACHING_USERRATING_FINISHONE_ = "MPHteachinguserrating-finishOneNotifiction";
	public static final String NOTI__USER_VIP_GOODSLIST_ = "MPHuservip-goodslistNotifiction";
	public static final String NOTI__USER_REPORT_ADDCOMMENT_ = "MPHuserreportaddcommentNotifiction";
	public static final String NOTI__WALLET_APPLYREWARD_LIST_ = "MPHwalletapplyreward-listNotifiction";
	public static final String NOTI__SETTINGS_GETTAGSETTINGS_ = "MPHsettingsgettagsettingsNotifiction";
	public static final String NOTI__USER_EVERY_DAY_SIGN_ = "MPHuserevery-day-signNotifiction";
	public static final String NOTI__SETTINGS_GETPIAZZASETTINGS_ = "MPHsettingsgetpiazzasettingsNotifiction";
	public static final String NOTI__TEACHING_FEEDDEL_ = "MPHteachingfeeddelNotifiction";
	public static final String NOTI__REDPACKAGE_OPENLIST_ = "MPHredpackageopenlistNotifiction";
	public static final String NOTI__USER_REPORT_GETREPORTLIST_ = "MPHuserreportgetreportlistNotifiction";
	public static final String NOTI__TEACHING_USERTRAIN_DEL_ = "MPHteachingusertrain-delNotifiction";
	public static final String NOTI__USER_REPORT_ = "MPHuserreportNotifiction";
	public static final String NOTI__USER_CAN_EVERY_DAY_SIGN_ = "MPHusercan-every-day-signNotifiction";
	public static final String NOTI__USER_CUSTOMER_GETCUSTOMERLIST_ = "MPHusercustomergetcustomerlistNotifiction";
	public static final String NOTI__TEACHING_USERRATING_START_ = "MPHteachinguserrating-startNotifiction";
	public static final String NOTI__USER_CUSTOMER_ADDCOMMENT_ = "MPHusercustomeraddcommentNotifiction";
	public static final String NOTI__WALLET_MONEY_LINE_ = "MPHwalletmoney-lineNotifiction";
	public static final String NOTI__WALLET_DRAW_MONEY_ = "MPHwalletdraw-moneyNotifiction";
	public static final String NOTI__TEACHING_RATING_LIST_ = "MPHteachingrating-listNotifiction";
	/**
	 * The value keeps "getUserDiamondCount" in mixed case, while the name is all upper case. Take
	 * the spelling from the value.
	 */
	public static final String NOTI__USER_GETUSERDIAMONDCOUNT_ = "MPHusergetUserDiamondCountNotifiction";
	public static final String NOTI__USER_REPORT_SETREPORTSTAR_ = "MPHuserreportsetreportstarNotifiction";
	public static final String NOTI__USER_FEED_INFO_ = "MPHuserfeedinfoNotifiction";
	public static final String NOTI__USER_FEED_GOOD_ = "MPHuserfeedgoodNotifiction";
	public static final String NOTI__USER_ROLETYPE_COUNT_ = "MPHuserroletype-countNotifiction";
	public static final String NOTI__PHOTO_UPLOAD_ = "MPHphotouploadNotifiction";
	public static final String NOTI__USER_SET_ = "MPHusersetNotifiction";
	public static final String NOTI__TEACHING_USERTRAIN_LIST_ = "MPHteachingusertrain-listNotifiction";
	public static final String NOTI__TEACHING_USERTRAIN_STAT_ = "MPHteachingusertrain-statNotifiction";
	public static final String NOTI__USER_GEOS_ = "MPHusergeosNotifiction";
	public static final String NOTI__USER_FEED_POST_ = "MPHuserfeedpostNotifiction";
	public static final String NOTI__TEACHING_USERRATING_MYLIST_ = "MPHteachinguserrating-mylistNotifiction";
	public static final String NOTI__PHOTO_LOGO_SORT_ = "MPHphotologo-sortNotifiction";
	public static final String NOTI__WALLET_APPLY_COUNT_ = "MPHwalletapply-countNotifiction";
	public static final String NOTI__USER_CUSTOMER_SETCUSTOMERSTAR_ = "MPHusercustomersetcustomerstarNotifiction";
	public static final String NOTI__USER_FEED_DEL_ = "MPHuserfeeddelNotifiction";
	public static final String NOTI__PHOTO_LOGO_LIST_ = "MPHphotologo-listNotifiction";
	public static final String NOTI__USER_GETDIAMONDLIST_ = "MPHusergetDiamondListNotifiction";
	public static final String NOTI__USER_COMMENT_LIST_ = "MPHusercomment-listNotifiction";
	public static final String NOTI__PHOTO_LOGO_DEL_ = "MPHphotologo-delNotifiction";
	public static final String NOTI__USER_WANTDATE_ = "MPHuserwantdateNotifiction";
	public static final String NOTI__WALLET_APPLY_REWARD_ = "MPHwalletapply-rewardNotifiction";
	public static final String NOTI__PHOTO_LOGO_ADD_ = "MPHphotologo-addNotifiction";
	public static final String NOTI__MASTER_APPLY_RESPONSE_ = "MPHmasterapply-responseNotifiction";
	public static final String NOTI__MASTER_GIFTS_ = "MPHmastergiftsNotifiction";
	public static final String NOTI__REDPACKAGE_INFO_ = "MPHredpackageinfoNotifiction";
	public static final String NOTI__TEACHING_TEACHER_LIST_ = "MPHteachingteacher-listNotifiction";
	public static final String NOTI__TEACHING_USERTRAIN_ADD_ = "MPHteachingusertrain-addNotifiction";
	/**
	 * "finishGroup" keeps its capital "G", as "finishOne" does above.
	 */
	public static final String NOTI__TEACHING_USERTRAIN_FINISHGROUP_ = "MPHteachingusertrain-finishGroupNotifiction";
	public static final String NOTI__USER_FEED_MY_ = "MPHuserfeedmyNotifiction";
	
	
	// REST paths
	public static final String PATH__ACCOUNT_TOS_ = "/account/tos/";
	/**
	 * Every path starts with "/". Segment case is kept as written, so "checkMobileCode" is a
	 * different path from an all-lower-case form. The upper-cased constant name cannot show this.
	 */
	public static final String PATH__ACCOUNT_CHECKMOBILECODE_ = "/account/checkMobileCode/";
	public static final String PATH__ACCOUNT_CHECKOPENMOBILE_ = "/account/checkopenmobile/";
	public static final String PATH__ACCOUNT_GETOPENINFO_ = "/account/getopeninfo/";
	public static final String PATH__ACCOUNT_LOGIN_ = "/account/login/";
	public static final String PATH__ACCOUNT_LOGOUT_ = "/account/logout/";
	public static final String PATH__ACCOUNT_MOBCODEEX_ = "/account/mobcodeex/";
	public static final String PATH__ACCOUNT_MOBCODEOPEN_ = "/account/mobcodeopen/";
	public static final String PATH__ACCOUNT_MOBCODE_ = "/account/mobcode/";
	public static final String PATH__ACCOUNT_MYINFO_ = "/account/myinfo/";
	/**
	 * A trailing "_" in a PATH__ name marks a trailing "/" in its value. The few names without it,
	 * such as this one, CREATE_ORDER, FINISH_ORDER, MONEY_BUY, VIP_GOODSLIST and SET_DEVICETOKEN,
	 * end with no slash. A path with and without the final slash is a different string, so keep
	 * the name and the value in step when adding one.
	 */
	public static final String PATH__ACCOUNT_PAY_ANDROID_PRODUCTS = "/account/pay/android-products";
	public static final String PATH__ACCOUNT_PAY_APPSTORE_PRODUCTS_ = "/account/pay/appstore-products/";
	public static final String PATH__ACCOUNT_PAY_APPSTORE_VALIDATE_ = "/account/pay/appstore-validate/";
	public static final String PATH__ACCOUNT_PAY_CHANNEL_LIST_ = "/account/pay/channel-list/";
	/**
	 * The name cannot tell "-" from "/" in the value. PAY_CREATE_ORDER stands for the single
	 * segment "create-order" under "/account/pay", while PATH__ACTIVITY_LOGO_ADD_ stands for the
	 * separate segments "logo" and "add".
	 */
	public static final String PATH__ACCOUNT_PAY_CREATE_ORDER = "/account/pay/create-order";
	public static final String PATH__ACCOUNT_PAY_FINISH_ORDER = "/account/pay/finish-order";
	public static final String PATH__ACCOUNT_PAY_MONEY_BUY = "/account/pay/money-buy";
	public static final String PATH__ACCOUNT_PAY_MONEY_PRODUCTS_ = "/account/pay/money-products/";
	public static final String PATH__ACCOUNT_PAY_VIP_GOODSLIST = "/account/pay/vip-goodslist";
	public static final String PATH__ACCOUNT_PSWDMOD_ = "/account/pswdmod/";
	public static final String PATH__ACCOUNT_PSWDRESET_ = "/account/pswdreset/";
	public static final String PATH__ACCOUNT_REGISTER_ = "/account/register/";
	public static final String PATH__ACCOUNT_SET_DEVICETOKEN = "/account/set-devicetoken";
	public static final String PATH__ACCOUNT_UPDATEINFO_ = "/account/updateinfo/";
	public static final String PATH__ACCOUNT_VERIFY_REFRESH_ = "/account/verify-refresh/";
	public static final String PATH__ACCOUNT_CHECK_BLACK_ = "/account/check-black/";
	public static final String PATH__ACTIVITY_CANCEL_ = "/activity/cancel/";
	public static final String PATH__ACTIVITY_COMMENT_ = "/activity/comment/";
	public static final String PATH__ACTIVITY_COMMENT_CLUB_ = "/activity/comment-club/";
	public static final String PATH__ACTIVITY_COMMENT_GET_ = "/activity/comment-get/";
	public static final String PATH__ACTIVITY_CREATE_ = "/activity/create/";
	public static final String PATH__ACTIVITY_EXIT_ = "/activity/exit/";
	public static final String PATH__ACTIVITY_FEEDDEL_ = "/activity/feeddel/";
	public static final String PATH__ACTIVITY_FEEDLIST_ = "/activity/feedlist/";
	public static final String PATH__ACTIVITY_FEEDTOTAL_ = "/activity/feedtotal/";
	public static final String PATH__ACTIVITY_FEED_ = "/activity/feed/";
	public static final String PATH__ACTIVITY_FINISH_ = "/activity/finish/";
	public static final String PATH__ACTIVITY_GROUPLIST_ = "/activity/grouplist/";
	public static final String PATH__ACTIVITY_INFO_ = "/activity/info/";
	public static final String PATH__ACTIVITY_JOIN_ = "/activity/join/";
	public static final String PATH__ACTIVITY_KICK_ = "/activity/kick/";
	/**
	 * The path has three segments, all joined by "_" in the name in the same way as the hyphenated
	 * segments elsewhere.
	 */
	public static final String PATH__ACTIVITY_LOGO_ADD_ = "/activity/logo/add/";
	public static final String PATH__ACTIVITY_LOGO_DEL_ = "/activity/logo/del/";
	public static final String PATH__ACTIVITY_LOGO_LIST_ = "/activity/logo/list/";
	public static final String PATH__ACTIVITY_LOGO_SORT_ = "/activity/logo/sort/";
	public static final String PATH__ACTIVITY_MEMBERSET_ = "/activity/memberset/";
	public static final String PATH__ACTIVITY_MEMBERS_ = "/activity/members/";
	public static final String PATH__ACTIVITY_MYLIST_ = "/activity/mylist/";
	public static final String PATH__ACTIVITY_NEARBY_ = "/activity/nearby/";
	public static final String PATH__ACTIVITY_SET_ = "/activity/set/";
	public static final String PATH__ACTIVITY_SIGN_ = "/activity/sign/";
	/**
	 * "clickAd" and "getAd" keep their capital "A". Copy the value exactly when reusing it.
	 */
	public static final String PATH__AD_CLICKAD_ = "/ad/clickAd/";
	public static final String PATH__AD_GETAD_ = "/ad/getAd/";
	public static final String PATH__ARTICLE_CLICK_ = "/article/click/";
	public static final String PATH__ARTICLE_COMMENT_ = "/article/comment/";
	public static final String PATH__ARTICLE_LIST_ = "/article/list/";
	public static final String PATH__ARTICLE_REWARD_ = "/article/reward/";
	public static final String PATH__ARTICLE_SHARE_ = "/article/share/";
	public static final String PATH__ARTICLE_ZAN_ = "/article/zan/";
	public static final String PATH__BOOM_ADDBOOM_ = "/boom/addboom/";
	public static final String PATH__BOOM_GETAREATOTAL_ = "/boom/getareatotal/";
	public static final String PATH__BOOM_GETBOOMINFO_ = "/boom/getboominfo/";
	public static final String PATH__BOOM_GETBOOMLIST_ = "/boom/getboomlist/";
	public static final String PATH__BOOM_GETMYBOOMLIST_ = "/boom/getmyboomlist/";
	public static final String PATH__BOOM_GETMYBOOMUSERLIST_ = "/boom/getmyboomuserlist/";
	/**
	 * "newFocus" and "newGift" below keep their mixed case in the value.
	 */
	public static final String PATH__BOOM_NEWFOCUS_ = "/boom/newFocus/";
	public static final String PATH__BOOM_NEWGIFT_ = "/boom/newGift/";
	public static final String PATH__BOOM_OPENBOOM_ = "/boom/openboom/";
	public static final String PATH__BOOM_STATCOUNT_ = "/boom/statcount/";
	public static final String PATH__CHAT_CHATLIST_ = "/chat/chatlist/";
	public static final String PATH__CHAT_FORBIDCHECK_ = "/chat/forbidcheck/";
	public static final String PATH__CHAT_GROUPCHATLIST_ = "/chat/groupchatlist/";
	public static final String PATH__CHAT_P2PCHATLIST_ = "/chat/p2pchatlist/";
	public static final String PATH__CHAT_P2PCHATSTATUS_ = "/chat/p2pchatstatus/";
	public static final String PATH__CHAT_P2PCHAT_ = "/chat/p2pchat/";
	public static final String PATH__CHAT_UNREADLIST_ = "/chat/unreadlist/";
	public static final String PATH__CHAT_UPLOADAUDIO_ = "/chat/uploadaudio/";
	public static final String PATH__CHAT_UPLOADIMG_ = "/chat/uploadimg/";
	public static final String PATH__CHAT_UPLOADVIDEO_ = "/chat/uploadvideo/";
	public static final String PATH__CLOUB_APPLYJOIN_ = "/cloub/applyjoin/";
	public static final String PATH__CLOUB_CREATE_ = "/cloub/create/";
	public static final String PATH__CLOUB_FEEDDEL_ = "/cloub/feeddel/";
	public static final String PATH__CLOUB_FEEDLIST_ = "/cloub/feedlist/";
	public static final String PATH__CLOUB_FEED_ = "/cloub/feed/";
	public static final String PATH__CLOUB_INFO_ = "/cloub/info/";
	public static final String PATH__CLOUB_INVITEJOIN_ = "/cloub/invitejoin/";
	public static final String PATH__CLOUB_JOINRESPONSE_ = "/cloub/joinresponse/";
	public static final String PATH__CLOUB_REMOVE_ROLETYPE_ = "/cloub/remove-roletype/";
	public static final String PATH__CLOUB_SET_ = "/cloub/set/";
	public static final String PATH__CLUB_FOCUS_ = "/club/focus/";
	public static final String PATH__CLUB_INFO_ = "/club/info/";
	public static final String PATH__CLUB_LOGO_ADD_ = "/club/logo/add/";
	public static final String PATH__CLUB_MYLIST_ = "/club/mylist/";
	public static final String PATH__CLUB_NEARBY_ = "/club/nearby/";
	public static final String PATH__CLUB_PHOTO_ADD_ = "/club/photo/add/";
	public static final String PATH__CLUB_PHOTO_DEL_ = "/club/photo/del/";
	public static final String PATH__CLUB_PHOTO_LIST_ = "/club/photo/list/";
	public static final String PATH__CLUB_PHOTO_SORT_ = "/club/photo/sort/";
	public static final String PATH__CLUB_SEARCH_ = "/club/search/";
	public static final String PATH__CLUB_UNFOCUS_ = "/club/unfocus/";
	public static final String PATH__COMMENT_ARTICLELIST_ = "/comment/articlelist/";
	/**
	 * "canComment" keeps its capital "C", unlike the all-lower-case segments around it.
	 */
	public static final String PATH__COMMENT_CANCOMMENT_ = "/comment/canComment/";
	public static final String PATH__COMMENT_DEL_ = "/comment/del/";
	public static final String PATH__COMMENT_GET_ = "/comment/get/";
	public static final String PATH__COMMENT_LIST_ = "/comment/list/";
	public static final String PATH__COMMENT_NUM_ = "/comment/num/";
	public static final String PATH__COMMENT_POST_ = "/comment/post/";
	public static final String PATH__CONTACT_UPLOAD_ = "/contact/upload/";
	public static final String PATH__CONTACT_USERLIST_ = "/contact/userlist/";
	/**
	 * "addPayDateOrder" and "createOrder" keep their mixed case. The name only shows them
	 * upper-cased and run together.
	 */
	public static final String PATH__DATE_ADDPAYDATEORDER_ = "/date/addPayDateOrder/";
	public static final String PATH__DATE_CANCEL_ = "/date/cancel/";
	public static final String PATH__DATE_COMMENT_ = "/date/comment/";
	public static final String PATH__DATE_COMMENT_CLUB_ = "/date/comment-club/";
	public static final String PATH__DATE_COMMENT_GET_ = "/date/comment-get/";
	public static final String PATH__DATE_CREATEORDER_ = "/date/createOrder/";
	public static final String PATH__DATE_CREATE_ = "/date/create/";
	public static final String PATH__DATE_DETACH_ = "/date/detach/";
	public static final String PATH__DATE_FINISH_ = "/date/finish/";
	public static final String PATH__DATE_INFO_ = "/date/info/";

	/**
	 * Holds the relative request paths and the per-request SSL flags as compile-time constants. The
	 * paths carry no host or scheme. Because they are static final Strings and booleans with constant
	 * values, other classes compile them in as literals. A changed value therefore takes effect only
	 * where the using code is recompiled too.
	 */


	/**
	 * Naming rule used throughout: PATH__ followed by the path in upper case, with each '/' and
	 * '-' turned into '_'. A trailing underscore means the path ends in '/'. For example,
	 * "/date/list/" becomes PATH__DATE_LIST_. Keep the value byte-for-byte as the server expects
	 * it, including the trailing slash.
	 */
	public final static String PATH__DATE_LIST_ = "/date/list/"; //! 约会－列表
	public final static String PATH__DATE_PAYDATEORDER_ = "/date/payDateOrder/"; //! 约会－支付约会订单
	public final static String PATH__DATE_RESPONSEADDDATETIME_ = "/date/responseAddDateTime/"; //! 约会－约会应邀加钟
	public final static String PATH__DATE_RESPONSE_ = "/date/response/"; //! 约会－约会应邀
	public final static String PATH__DATE_RESPONSE_DETACH_ = "/date/response-detach/"; //! 约会－约会应邀取消
	public final static String PATH__DATE_SIGN_ = "/date/sign/"; //! 约会－签到
	public final static String PATH__DATE_UPDATELOCATION_ = "/date/updatelocation/"; //! 约会－更新约会地址


	public final static String PATH__DISCOVERY_FILTERINFO_ = "/discovery/filterinfo/"; //! 获取用户上次的设置信息
	public final static String PATH__DISCOVERY_FILTERSET_ = "/discovery/filterset/"; //! 设置过滤条件
	public final static String PATH__DISCOVERY_NEARBYFEEDLIST_ = "/discovery/nearbyfeedlist/"; //! 附近动态列表
	public final static String PATH__DISCOVERY_NEARBYLIST_ = "/discovery/nearbylist/"; //! 附近的用户
	public final static String PATH__DISCOVERY_NEARUSERCOUNT_ = "/discovery/nearusercount/"; //! 获取附近用户总数
	public final static String PATH__DISCOVERY_PIAZZLIST_ = "/discovery/piazzlist/"; //! 附近的广场动态列表
	public final static String PATH__DISCOVERY_REPORTGEO_ = "/discovery/reportgeo/"; //! 上报地址位置

	public final static String PATH__DOC_VIEW_ = "/doc/view/"; //! 图文显示


	public final static String PATH__FACEICON_DETAILS_ = "/faceicon/details/"; //! 表情商品详情
	public final static String PATH__FACEICON_ELES_ = "/faceicon/eles/"; //! 表情商品中要素列表
	public final static String PATH__FACEICON_LIST_ = "/faceicon/list/"; //! 公共和个人表情列表
	public final static String PATH__FACEICON_USER_ADD_ = "/faceicon/user-add/"; //! 用户添加收藏表情
	public final static String PATH__FACEICON_USER_LIST_ = "/faceicon/user-list/"; //! 个人收藏表情列表


	public final static String PATH__FRIEND_BLACK_ADD_ = "/friend/black-add/"; //! 小黑屋添加
	public final static String PATH__FRIEND_BLACK_CANCEL_ = "/friend/black-cancel/"; //! 小黑屋解除
	public final static String PATH__FRIEND_BLACK_CHECK_ = "/friend/black-check/"; //! 小黑屋，检测当前用户是否在两边用户的黑名单
	public final static String PATH__FRIEND_BLACK_LIST_ = "/friend/black-list/"; //! 小黑屋列表
	public final static String PATH__FRIEND_BRIEF_ = "/friend/brief/"; //! 通过用户id列表，获取头像名称地理位置
	public final static String PATH__FRIEND_FAN_LIST_ = "/friend/fan-list/"; //! 好友通知功能-粉丝列表
	public final static String PATH__FRIEND_FOCUS_ADD_ = "/friend/focus-add/"; //! 加关注
	public final static String PATH__FRIEND_FOCUS_CANCEL_ = "/friend/focus-cancel/"; //! 取消关注
	public final static String PATH__FRIEND_FOCUS_LIST_ = "/friend/focus-list/"; //! 好友通知功能-关注列表
	public final static String PATH__FRIEND_FRIEND_LIST_ = "/friend/friend-list/"; //! 好友通知功能-好友列表， 获取好友和备注
	/**
	 * This path has no trailing slash, and the name has no trailing underscore to match. Adding a
	 * slash to make it look like its neighbours changes the requested URL.
	 */
	public final static String PATH__FRIEND_MEMO_LIST = "/friend/memo-list"; //! 好友和陌生人的备注列表
	public final static String PATH__FRIEND_MEMO_SET_ = "/friend/memo-set/"; //! 设置好友或者陌生人备注
	public final static String PATH__FRIEND_RELATIONS_ = "/friend/relations/"; //! 好友关系
	public final static String PATH__FRIEND_VISITOR_ADD_ = "/friend/visitor-add/"; //! 添加访客
	public final static String PATH__FRIEND_VISITOR_COUNT_ = "/friend/visitor-count/"; //! 获取访客总数
	public final static String PATH__FRIEND_VISITOR_LIST_ = "/friend/visitor-list/"; //! 用户访客列表


	/**
	 * The camel case in the path value is lost in the upper-case name. Only the value decides the
	 * request, so keep "getSendGiftOrder" exactly as written.
	 */
	public final static String PATH__GIFT_GETSENDGIFTORDER_ = "/gift/getSendGiftOrder/"; //! 竖版获取礼物支付三方的订单
	public final static String PATH__GIFT_LIST_ = "/gift/list/"; //! 礼物列表
	public final static String PATH__GIFT_MYLIST_ = "/gift/mylist/"; //! 我收集的礼物
	public final static String PATH__GIFT_SEND_SUMARY_ = "/gift/send-sumary/"; //! 送礼总表
	public final static String PATH__GIFT_SUMARY_ = "/gift/sumary/"; //! 礼物统计



	public final static String PATH__GROUP_APPLY_ = "/group/apply/"; //! 申请加群
	public final static String PATH__GROUP_APPLY_INFO_ = "/group/apply-info/"; //! 申请加入群信息
	public final static String PATH__GROUP_APPLY_RESPONSE_ = "/group/apply-response/"; //! 响应加群
	public final static String PATH__GROUP_CARD_CREATE_ = "/group/card/create/"; //! 新增群名片
	public final static String PATH__GROUP_CARD_DEL_ = "/group/card/del/"; //! 删除群名片
	public final static String PATH__GROUP_CARD_EDIT_ = "/group/card/edit/"; //! 修改群名片
	public final static String PATH__GROUP_CARD_INFO_ = "/group/card/info/"; //! 获取群名片
	public final static String PATH__GROUP_CARD_LIST_ = "/group/card/list/"; //! 获取群名片分页列表
	public final static String PATH__GROUP_CHECKAPPLY_ = "/group/checkapply/"; //! 加群审核方式
	public final static String PATH__GROUP_COUNT_ = "/group/count/"; //! 群数量
	public final static String PATH__GROUP_CREATE_ = "/group/create/"; //! 群创建
	public final static String PATH__GROUP_DETACHED_ = "/group/detached/"; //! 解散群
	public final static String PATH__GROUP_EXIT_ = "/group/exit/"; //! 退群
	public final static String PATH__GROUP_INFO_ = "/group/info/"; //! 群信息
	public final static String PATH__GROUP_INVITE_ = "/group/invite/"; //! 群邀请
	public final static String PATH__GROUP_INVITE_RESPONSE_ = "/group/invite-response/"; //! 回复群邀请
	public final static String PATH__GROUP_KICK_ = "/group/kick/"; //! 踢人
	public final static String PATH__GROUP_LEFTNUM_ = "/group/leftnum/"; //! 群可创建和加入群数量
	public final static String PATH__GROUP_LIST_CLUBID_ = "/group/list-clubid/"; //! 根据部落id获取群组列表
	public final static String PATH__GROUP_LOGO_ADD_ = "/group/logo/add/"; //! 新增logo
	public final static String PATH__GROUP_LOGO_DEL_ = "/group/logo/del/"; //! 删除logo
	public final static String PATH__GROUP_LOGO_LIST_ = "/group/logo/list/"; //! logo列表
	public final static String PATH__GROUP_LOGO_SORT_ = "/group/logo/sort/"; //! logo排序
	public final static String PATH__GROUP_MAXNUM_ = "/group/maxnum/"; //! 获取最多可创建和加入群的数量
	public final static String PATH__GROUP_MEMBERS_ = "/group/members/"; //! 群成员查询
	/**
	 * Like "/friend/memo-list", these two group paths end without '/'. That is why their names
	 * lack the trailing underscore.
	 */
	public final static String PATH__GROUP_MEMBER_MEMOS = "/group/member-memos"; //! 群成员备注列表
	public final static String PATH__GROUP_MEMBER_SET = "/group/member-set"; //! 群内成员信息设置
	public final static String PATH__GROUP_MEMO_LIST_ = "/group/memo-list/"; //! 群内备注列表
	public final static String PATH__GROUP_MEMO_SET_ = "/group/memo-set/"; //! 设置群内备注
	public final static String PATH__GROUP_MYLIST_ = "/group/mylist/"; //! 群列表
	/**
	 * Both this entry and PATH__GROUP_SET_ carry the same description, yet they are different
	 * endpoints ("/group/myset/" and "/group/set/"). Pick by path, not by description.
	 */
	public final static String PATH__GROUP_MYSET_ = "/group/myset/"; //! 群信息设置
	public final static String PATH__GROUP_NEARBY_ = "/group/nearby/"; //! 附近群
	public final static String PATH__GROUP_SEARCH_ = "/group/search/"; //! 关键字搜群
	public final static String PATH__GROUP_SET_ = "/group/set/"; //! 群信息设置
	/**
	 * The "takl" segment is part of the path value. The name only mirrors it, so renaming the
	 * constant does not change the request.
	 */
	public final static String PATH__GROUP_TAKL_CREATE_ = "/group/takl/create/"; //! 创建组聊
	public final static String PATH__GROUP_TAKL_EXIT_ = "/group/takl/exit/"; //! 退出组聊
	public final static String PATH__GROUP_TAKL_INVITE_ = "/group/takl/invite/"; //! 邀请加入组聊
	/**
	 * This is the only group chat path without a description. Its use can only be read from the
	 * path itself.
	 */
	public final static String PATH__GROUP_TAKL_JOINUSERMAX_ = "/group/takl/joinusermax/";
	public final static String PATH__GROUP_TAKL_KICK_ = "/group/takl/kick/"; //! 踢用户退出组聊
	public final static String PATH__GROUP_TAKL_SETTAKLTOGROUP_ = "/group/takl/settakltogroup/"; //! 设置/取消讨论到群



	/**
	 * An underscore inside a path segment maps to the same '_' in the name as a '-' does. So
	 * "/h5/activity_report/" and a hypothetical "/h5/activity-report/" would produce the same
	 * constant name and could not both be declared.
	 */
	public final static String PATH__H5_ACTIVITY_REPORT_ = "/h5/activity_report/";
	public final static String PATH__H5_BOOM_LIST_ = "/h5/boom/list/";
	public final static String PATH__H5_BOOM_VIEW_ = "/h5/boom/view/";
	public final static String PATH__H5_MY_QUEST_LIST_ = "/h5/my_quest_list/";
	public final static String PATH__H5_ORDER_DIAMOND_LIST_ = "/h5/order/diamond_list/";
	public final static String PATH__H5_ORDER_WALLET_LINE_ = "/h5/order/wallet_line/";
	public final static String PATH__H5_PIAZZA_INDEX_ = "/h5/piazza/index/";
	public final static String PATH__H5_PIAZZA_LIST_ = "/h5/piazza/list/";
	public final static String PATH__H5_PRIZE_INDEX_ = "/h5/prize/index/";
	public final static String PATH__H5_PRIZE_LIST_ = "/h5/prize/list/";
	public final static String PATH__H5_QUEST_VIEW_ = "/h5/quest_view/";
	public final static String PATH__H5_REDPACKAGE_LIST_RECV_ = "/h5/redpackage/list-recv/"; //! 抢到的红包列表
	public final static String PATH__H5_REDPACKAGE_LIST_SEND_ = "/h5/redpackage/list-send/"; //! 发出的红包列表
	public final static String PATH__H5_REDPACKAGE_VIEW_ = "/h5/redpackage/view/"; //! 红包详情
	public final static String PATH__H5_REPORT_LIST_ = "/h5/report/list/";
	public final static String PATH__H5_TEACHING_RATING_ = "/h5/teaching/rating/"; //! 评测详情
	public final static String PATH__H5_TEACHING_TRAIN_ = "/h5/teaching/train/"; //! 评级详情
	public final static String PATH__H5_TEACHING_USER_TRAIN_ = "/h5/teaching/user-train/"; //! 练习详情
	/**
	 * This has the same description as PATH__WALLET_APPLYREWARD_LIST_, but the value adds the
	 * "/h5" prefix. The two are distinct paths, and one cannot stand in for the other.
	 */
	public final static String PATH__H5_WALLET_APPLYREWARD_LIST_ = "/h5/wallet/applyreward-list/"; //! 申请返还奖励（列表）
	/**
	 * From here the H5 block ends and the home and master paths begin without a blank-line
	 * separator. The grouping is by first path segment only.
	 */
	public final static String PATH__HOME_SENDGIFT_ = "/home/sendgift/";
	public final static String PATH__MASTER_APPEND_ = "/master/append/";
	public final static String PATH__MASTER_APPLY_ = "/master/apply/";
	public final static String PATH__MASTER_APPLY_INFO_ = "/master/apply-info/";
	public final static String PATH__MASTER_APPLY_RESPONSE_ = "/master/apply-response/";
	public final static String PATH__MASTER_APPRENTICES_LIST_ = "/master/apprentices-list/";
	public final static String PATH__MASTER_DISCONNECT_ = "/master/disconnect/";
	public final static String PATH__MASTER_GIFTS_ = "/master/gifts/";
	public final static String PATH__MASTER_LIST_ = "/master/list/";
	public final static String PATH__MASTER_SORT_ = "/master/sort/";


	public final static String PATH__MSG_PUSH_CLEAR_ = "/msg/push-clear/"; //! 清除push推送消息
	public final static String PATH__MSG_SYSMSG_LIST_ = "/msg/sysmsg-list/"; //! 系统通知消息列表

	public final static String PATH__MSG_SYSMSG_UNREAD_CLEAR_ = "/msg/sysmsg-unread-clear/"; //! 清空到未读数量
	public final static String PATH__MSG_SYSMSG_UNREAD_NUM_ = "/msg/sysmsg-unread-num/"; //! 系统通知未读消息数量
	public final static String PATH__MSG_UNREAD_ = "/msg/unread/"; //! 好友未读数量
	public final static String PATH__MSG_UNREAD_CLEAR_ = "/msg/unread-clear/"; //! 清空好友未读数量
	/**
	 * The photo and prize paths follow directly after the msg block, with no separator. Order in
	 * this file carries no meaning beyond rough alphabetical grouping.
	 */
	public final static String PATH__PHOTO_LOGO_ADD_ = "/photo/logo-add/"; //! 新增头像
	public final static String PATH__PHOTO_LOGO_DEL_ = "/photo/logo-del/"; //! 删除头像
	public final static String PATH__PHOTO_LOGO_LIST_ = "/photo/logo-list/"; //! 获取头像列表
	public final static String PATH__PHOTO_LOGO_SORT_ = "/photo/logo-sort/"; //! 头像顺序调整
	public final static String PATH__PHOTO_UPLOAD_ = "/photo/upload/"; //! 上传图片
	public final static String PATH__PRIZE_CONFIRM_ADDRESS_ = "/prize/confirm-address/"; //! 确认邮寄


	public final static String PATH__README_ = "/readme/";
	public final static String PATH__REDPACKAGE_COMMENT_ = "/redpackage/comment/"; //! 红包下的广场消息
	public final static String PATH__REDPACKAGE_CREATE_ = "/redpackage/create/"; //! 生成红包
	public final static String PATH__REDPACKAGE_INFO_ = "/redpackage/info/"; //! 我可能会拆得红包详细信息
	public final static String PATH__REDPACKAGE_MYOPENLIST_ = "/redpackage/myopenlist/"; //! 我拆开的红包列表
	public final static String PATH__REDPACKAGE_MYREDLIST_ = "/redpackage/myredlist/"; //! 我发出的红包列表
	public final static String PATH__REDPACKAGE_OPENLIST_ = "/redpackage/openlist/"; //! 拆红包流水
	public final static String PATH__REDPACKAGE_OPEN_ = "/redpackage/open/"; //! 拆红包
	public final static String PATH__REDPACKAGE_RESEND_ = "/redpackage/resend/"; //! 重发红包
	public final static String PATH__SETTINGS_GETPIAZZASETTINGS_ = "/settings/getpiazzasettings/"; //! 获取广场设置
	public final static String PATH__SETTINGS_GETTAGSETTINGS_ = "/settings/gettagsettings/"; //! 获取标签设置
	/**
	 * The version-check path ends without '/', as its name shows by the missing trailing
	 * underscore.
	 */
	public final static String PATH__SYSTEM_CHECK_VERSION = "/system/check-version"; //! 检测APP版本更新


	public final static String PATH__TEACHING_CATEGORY_LIST_ = "/teaching/category-list/"; //! 陪练类型对应名称
	public final static String PATH__TEACHING_FEEDDEL_ = "/teaching/feeddel/"; //! 删除晒分内容
	public final static String PATH__TEACHING_FEEDLIST_ = "/teaching/feedlist/"; //! 晒单分享列表
	public final static String PATH__TEACHING_FEED_ = "/teaching/feed/"; //! 发布晒分动态
	public final static String PATH__TEACHING_LEVEL_LIST_ = "/teaching/level-list/"; //! 等级列表
	public final static String PATH__TEACHING_RATING_INFO_ = "/teaching/rating-info/"; //! 评测信息
	public final static String PATH__TEACHING_RATING_LIST_ = "/teaching/rating-list/"; //! 评测列表
	public final static String PATH__TEACHING_SHARE_FINISH_ = "/teaching/share-finish/"; //! 晒单结束统计
	public final static String PATH__TEACHING_SPECIAL_INFO_ = "/teaching/special-info/"; //! 专项陪练信息
	public final static String PATH__TEACHING_SPECIAL_LIST_ = "/teaching/special-list/"; //! 专项陪练列表
	public final static String PATH__TEACHING_TEACHER_LIST_ = "/teaching/teacher-list/"; //! 老师列表
	public final static String PATH__TEACHING_TRAIN_INFO_ = "/teaching/train-info/"; //! 评测陪练具体信息
	public final static String PATH__TEACHING_TRAIN_LIST_ = "/teaching/train-list/"; //! 评测陪练列表
	public final static String PATH__TEACHING_USERRATING_FINISHONE_ = "/teaching/userrating-finishOne/"; //! 用户测试完成度查看
	public final static String PATH__TEACHING_USERRATING_INFO_ = "/teaching/userrating-info/"; //! 用户测试信息
	public final static String PATH__TEACHING_USERRATING_LIST_ = "/teaching/userrating-list/"; //! 用户测试列表
	public final static String PATH__TEACHING_USERRATING_MYLIST_ = "/teaching/userrating-mylist/"; //! 我的测评列表
	public final static String PATH__TEACHING_USERRATING_RESTART_ = "/teaching/userrating-restart/"; //! 用户重新开始测试
	public final static String PATH__TEACHING_USERRATING_START_ = "/teaching/userrating-start/"; //! 用户开始测试
	public final static String PATH__TEACHING_USERTRAINFINISH_LIST_ = "/teaching/usertrainfinish-list/"; //! 完成了的练习列表
	public final static String PATH__TEACHING_USERTRAIN_ADD_ = "/teaching/usertrain-add/"; //! 加入训练
	public final static String PATH__TEACHING_USERTRAIN_DEL_ = "/teaching/usertrain-del/"; //! 删除正在进行的陪练
	public final static String PATH__TEACHING_USERTRAIN_FINISHGROUP_ = "/teaching/usertrain-finishGroup/"; //! 完成了的某个练习
	public final static String PATH__TEACHING_USERTRAIN_LIST_ = "/teaching/usertrain-list/"; //! 用户训练列表
	public final static String PATH__TEACHING_USERTRAIN_STAT_ = "/teaching/usertrain-stat/"; //! 正在进行中的陪练分组列表


	public final static String PATH__UPDATELINE_LIST_ = "/updateline/list/";


	public final static String PATH__USER_ADD_ADDRESS_ = "/user/add-address/"; //! 增加邮寄地址
	public final static String PATH__USER_BABYINFO_ = "/user/babyinfo/"; //! 用户宝宝信息录入
	public final static String PATH__USER_CAN_EVERY_DAY_SIGN_ = "/user/can-every-day-sign/"; //! 是否能签到某一天
	public final static String PATH__USER_CHECKINVITECODE_ = "/user/checkinvitecode/"; //! 注册时填写完验证码消息然后填写验证码的邀请码
	public final static String PATH__USER_COMMENT_LIST_ = "/user/comment-list/"; //! 用户评论列表
	public final static String PATH__USER_COMMENT_TAGS_ = "/user/comment-tags/"; //! 评论标签
	/**
	 * This has the same description as PATH__USER_REPORT_ADDCOMMENT_, but the paths differ
	 * ("/user/customer/addcomment/" and "/user/report/addcomment/"). The same holds for the
	 * setcustomerstar and setreportstar pair. Choose by path.
	 */
	public final static String PATH__USER_CUSTOMER_ADDCOMMENT_ = "/user/customer/addcomment/"; //! 店员给用户添加点评
	public final static String PATH__USER_CUSTOMER_GETCUSTOMERLIST_ = "/user/customer/getcustomerlist/"; //! 店员信息获取
	public final static String PATH__USER_CUSTOMER_SETCUSTOMERSTAR_ = "/user/customer/setcustomerstar/"; //! 设置店员评分
	public final static String PATH__USER_EVERY_DAY_SIGN_ = "/user/every-day-sign/"; //! 签到
	public final static String PATH__USER_FEED_DEL_ = "/user/feed/del/"; //! 删除一个达人秀
	public final static String PATH__USER_FEED_GOOD_ = "/user/feed/good/"; //! 点赞／取消点赞
	public final static String PATH__USER_FEED_INFO_ = "/user/feed/info/"; //! 根据Id查看秀详情
	public final static String PATH__USER_FEED_LIST_ = "/user/feed/list/"; //! 达人秀列表
	public final static String PATH__USER_FEED_MYTOTAL_ = "/user/feed/mytotal/"; //! 当前用户发布动态统计
	public final static String PATH__USER_FEED_MY_ = "/user/feed/my/"; //! 我发布的达人秀列表
	public final static String PATH__USER_FEED_POST_ = "/user/feed/post/"; //! 发布达人秀
	public final static String PATH__USER_FEED_UPLOADVIDEO_ = "/user/feed/uploadvideo/"; //! 录制上传视频
	public final static String PATH__USER_GEOS_ = "/user/geos/"; //! 用户地址列表
	public final static String PATH__USER_GETDIAMONDLIST_ = "/user/getDiamondList/"; //! 用户收到的钻石记录
	public final static String PATH__USER_GETUSERDIAMONDCOUNT_ = "/user/getUserDiamondCount/"; //! 用户钻石数量
	public final static String PATH__USER_INFOS_ = "/user/infos/"; //! 获取用户信息
	public final static String PATH__USER_INTROAUDIO_ = "/user/introaudio/"; //! 上传录音
	public final static String PATH__USER_INTROAUDIO_DEL_ = "/user/introaudio-del/"; //! 删除录音
	public final static String PATH__USER_LIST_ADDRESS_ = "/user/list-address/"; //! 展示邮寄地址列表
	/**
	 * The description says this call is made on first login to fetch an upload token. The path
	 * itself is an ordinary user path like the others.
	 */
	public final static String PATH__USER_MOREINFO_ = "/user/moreinfo/"; //! 第一次登陆完善信息获取七牛token
	public final static String PATH__USER_REPORT_ = "/user/report/";
	public final static String PATH__USER_REPORT_ADDCOMMENT_ = "/user/report/addcomment/"; //! 店员给用户添加点评
	public final static String PATH__USER_REPORT_GETREPORTLIST_ = "/user/report/getreportlist/"; //! 今日日报表
	public final static String PATH__USER_REPORT_SETREPORTSTAR_ = "/user/report/setreportstar/"; //! 设置店员评分
	public final static String PATH__USER_ROLETYPE_COUNT_ = "/user/roletype-count/"; //! 今日注册人数
	public final static String PATH__USER_ROLE_MODIFY_REALNAME_ = "/user/role/modify-realname/"; //! 修改实名认证的信息
	public final static String PATH__USER_ROLE_UNVERIFY_ = "/user/role/unverify/"; //! 取消认证
	public final static String PATH__USER_ROLE_VERIFY_ = "/user/role/verify/"; //! 请求认证
	public final static String PATH__USER_SEARCH_ = "/user/search/"; //! 根据拥有的社区技能搜索到的用户列表
	public final static String PATH__USER_SET_ = "/user/set/"; //! 设置用户信息
	public final static String PATH__USER_UPDATE_ADDRESS_ = "/user/update-address/"; //! 更新邮寄地址
	public final static String PATH__USER_VIP_BUY_ = "/user/vip-buy/"; //! 购买VIP
	public final static String PATH__USER_VIP_GOODSLIST_ = "/user/vip-goodslist/"; //! 购买VIP商品列表
	public final static String PATH__USER_WANTDATE_ = "/user/wantdate/"; //! 用户自己的约会列表


	public final static String PATH__WALLET_APPLYREWARD_LIST_ = "/wallet/applyreward-list/"; //! 申请返还奖励（列表）
	public final static String PATH__WALLET_APPLY_COUNT_ = "/wallet/apply-count/"; //! 根据类型判断提现申请
	public final static String PATH__WALLET_APPLY_REWARD_ = "/wallet/apply-reward/"; //! 申请返还奖励
	public final static String PATH__WALLET_DRAW_MONEY_ = "/wallet/draw-money/"; //! 申请提现
	public final static String PATH__WALLET_INFO_ = "/wallet/info/"; //! 钱包信息
	public final static String PATH__WALLET_MONEY_COUNT_ = "/wallet/money-count/"; //! 申请提现钱包统计
	public final static String PATH__WALLET_MONEY_LINE_ = "/wallet/money-line/"; //! 钱包交易流水


	/**
	 * The SSL_H__ flags use the same naming rule as the PATH__ constants, with SSL_H__ in place of
	 * PATH__. Each flag is a fixed compile-time value per request name. Only a handful are true:
	 * getopeninfo, login, pswdmod, pswdreset and register. Every other flag shown is false.
	 */
	public final static boolean	SSL_H__ACCOUNT_CHECKMOBILECODE_ = (false);
	public final static boolean	SSL_H__ACCOUNT_CHECKOPENMOBILE_ = (false);
	public final static boolean	SSL_H__ACCOUNT_CHECK_BLACK_ = (false);
	/**
	 * This is one of the few true flags, alongside login, pswdmod, pswdreset and register below. Flipping
	 * any of them changes only the constant; any code that reads it must be recompiled to see the
	 * new value.
	 */
	public final static boolean	SSL_H__ACCOUNT_GETOPENINFO_ = (true);
	public final static boolean	SSL_H__ACCOUNT_LOGIN_ = (true);
	public final static boolean	SSL_H__ACCOUNT_LOGOUT_ = (false);
	public final static boolean	SSL_H__ACCOUNT_MOBCODEEX_ = (false);
	public final static boolean	SSL_H__ACCOUNT_MOBCODEOPEN_ = (false);
	public final static boolean	SSL_H__ACCOUNT_MOBCODE_ = (false);
	public final static boolean	SSL_H__ACCOUNT_MYINFO_ = (false);
	/**
	 * This flag name has no trailing underscore, so under the naming rule the request it names
	 * ends without '/'. The same goes for the other pay flags and SET_DEVICETOKEN further down.
	 */
	public final static boolean	SSL_H__ACCOUNT_PAY_ANDROID_PRODUCTS = (false); //! 安卓支付－商品列表－购买钻石
	public final static boolean	SSL_H__ACCOUNT_PAY_APPSTORE_PRODUCTS_ = (false);
	public final static boolean	SSL_H__ACCOUNT_PAY_APPSTORE_VALIDATE_ = (false);
	public final static boolean	SSL_H__ACCOUNT_PAY_CHANNEL_LIST_ = (false);
	public final static boolean	SSL_H__ACCOUNT_PAY_CREATE_ORDER = (false); //! 安卓支付生成预购买订单的接口
	public final static boolean	SSL_H__ACCOUNT_PAY_FINISH_ORDER = (false);
	public final static boolean	SSL_H__ACCOUNT_PAY_MONEY_BUY = (false); //! 安卓支付－购买一个金钱流水操作
	public final static boolean	SSL_H__ACCOUNT_PAY_MONEY_PRODUCTS_ = (false);
	public final static boolean	SSL_H__ACCOUNT_PAY_VIP_GOODSLIST = (false); //! 安卓支付－vip商品列表－
	public final static boolean	SSL_H__ACCOUNT_PSWDMOD_ = (true);
	public final static boolean	SSL_H__ACCOUNT_PSWDRESET_ = (true);
	public final static boolean	SSL_H__ACCOUNT_REGISTER_ = (true);

	/**
	 * The blank line above does not start a new group. The account flags continue here, in
	 * alphabetical order, before the activity flags begin.
	 */
	public final static boolean	SSL_H__ACCOUNT_SET_DEVICETOKEN = (false);
	public final static boolean	SSL_H__ACCOUNT_UPDATEINFO_ = (false);
	public final static boolean	SSL_H__ACCOUNT_VERIFY_REFRESH_ = (false);
	/**
	 * The activity flags run in alphabetical order of the path they name, and all of them are
	 * false.
	 */
	public final static boolean	SSL_H__ACTIVITY_CANCEL_ = (false);
	public final static boolean	SSL_H__ACTIVITY_COMMENT_ = (false);
	public final static boolean	SSL_H__ACTIVITY_COMMENT_CLUB_ = (false);
	public final static boolean	SSL_H__ACTIVITY_COMMENT_GET_ = (false);
	public final static boolean	SSL_H__ACTIVITY_CREATE_ = (false);
	public final static boolean	SSL_H__ACTIVITY_EXIT_ = (false);
	public final static boolean	SSL_H__ACTIVITY_FEEDDEL_ = (false);
	public final static boolean	SSL_H__ACTIVITY_FEEDLIST_ = (false);
	public final static boolean	SSL_H__ACTIVITY_FEEDTOTAL_ = (false);
	public final static boolean	SSL_H__ACTIVITY_FEED_ = (false);
	public final static boolean	SSL_H__ACTIVITY_FINISH_ = (false);
	public final static boolean	SSL_H__ACTIVITY_GROUPLIST_ = (false);
	public final static boolean	SSL_H__ACTIVITY_INFO_ = (false);

	/**
	 * Holds one boolean per request name, and nothing else. Every field is public static final and set
	 * from a literal, so each is a compile-time constant. javac copies the value into every class that
	 * reads it. Editing a value here changes behaviour only in classes compiled again against this
	 * file. An older compiled caller keeps the value it was built with. Nothing can change these
	 * values at run time.
	 */

    /**
     * Each field is named SSL_H__ followed by a request name, and all but one start as false. A
     * new entry should follow the same public static final boolean form so it stays a compile-time
     * constant like the rest.
     */
    public static final boolean SSL_H__ACTIVITY_JOIN_ = false;
    public static final boolean SSL_H__ACTIVITY_KICK_ = false;
    public static final boolean SSL_H__ACTIVITY_LOGO_ADD_ = false;
    public static final boolean SSL_H__ACTIVITY_LOGO_DEL_ = false;
    public static final boolean SSL_H__ACTIVITY_LOGO_LIST_ = false;
    public static final boolean SSL_H__ACTIVITY_LOGO_SORT_ = false;
    public static final boolean SSL_H__ACTIVITY_MEMBERS_ = false;
    public static final boolean SSL_H__ACTIVITY_MEMBERSET_ = false;
    public static final boolean SSL_H__ACTIVITY_MYLIST_ = false;
    public static final boolean SSL_H__ACTIVITY_NEARBY_ = false;
    public static final boolean SSL_H__ACTIVITY_SET_ = false;
    public static final boolean SSL_H__ACTIVITY_SIGN_ = false;
    public static final boolean SSL_H__AD_CLICKAD_ = false;
    public static final boolean SSL_H__AD_GETAD_ = false;
    public static final boolean SSL_H__ARTICLE_CLICK_ = false;
    public static final boolean SSL_H__ARTICLE_COMMENT_ = false;
    public static final boolean SSL_H__ARTICLE_LIST_ = false;
    public static final boolean SSL_H__ARTICLE_REWARD_ = false;
    public static final boolean SSL_H__ARTICLE_SHARE_ = false;
    public static final boolean SSL_H__ARTICLE_ZAN_ = false;
    public static final boolean SSL_H__BOOM_ADDBOOM_ = false;
    public static final boolean SSL_H__BOOM_GETAREATOTAL_ = false;
    public static final boolean SSL_H__BOOM_GETBOOMINFO_ = false;
    public static final boolean SSL_H__BOOM_GETBOOMLIST_ = false;
    public static final boolean SSL_H__BOOM_GETMYBOOMLIST_ = false;
    public static final boolean SSL_H__BOOM_GETMYBOOMUSERLIST_ = false;
    public static final boolean SSL_H__BOOM_NEWFOCUS_ = false;
    public static final boolean SSL_H__BOOM_NEWGIFT_ = false;
    public static final boolean SSL_H__BOOM_OPENBOOM_ = false;
    public static final boolean SSL_H__BOOM_STATCOUNT_ = false;
    public static final boolean SSL_H__CHAT_GROUPCHATLIST_ = false;
    public static final boolean SSL_H__CHAT_P2PCHATLIST_ = false;
    public static final boolean SSL_H__CHAT_P2PCHATSTATUS_ = false;
    public static final boolean SSL_H__CHAT_P2PCHAT_ = false;
    public static final boolean SSL_H__CHAT_UPLOADAUDIO_ = false;
    public static final boolean SSL_H__CHAT_CHATLIST_ = false;
    public static final boolean SSL_H__CHAT_UNREADLIST_ = false;
    public static final boolean SSL_H__CHAT_UPLOADIMG_ = false;
    public static final boolean SSL_H__CHAT_UPLOADVIDEO_ = false;
    public static final boolean SSL_H__CHAT_FORBIDCHECK_ = false;

    /**
     * The CLOUB_ entries are separate fields from the CLUB_ entries further down. For example,
     * SSL_H__CLOUB_INFO_ and SSL_H__CLUB_INFO_ each carry their own value. Changing one leaves the
     * other as it is, and a caller reading one never sees the other.
     */
    public static final boolean SSL_H__CLOUB_APPLYJOIN_ = false;
    public static final boolean SSL_H__CLOUB_CREATE_ = false;
    public static final boolean SSL_H__CLOUB_FEED_ = false;
    public static final boolean SSL_H__CLOUB_FEEDDEL_ = false;
    public static final boolean SSL_H__CLOUB_FEEDLIST_ = false;
    public static final boolean SSL_H__CLOUB_INFO_ = false;
    public static final boolean SSL_H__CLOUB_INVITEJOIN_ = false;
    public static final boolean SSL_H__CLOUB_JOINRESPONSE_ = false;
    public static final boolean SSL_H__CLOUB_REMOVE_ROLETYPE_ = false;
    public static final boolean SSL_H__CLOUB_SET_ = false;

    /**
     * These CLUB_ names live beside the CLOUB_ block above, and neither block stands in for the
     * other. A new club entry needs its name matched to what the caller reads.
     */
    public static final boolean SSL_H__CLUB_MYLIST_ = false;
    public static final boolean SSL_H__CLUB_SEARCH_ = false;
    public static final boolean SSL_H__CLUB_INFO_ = false;
    public static final boolean SSL_H__CLUB_FOCUS_ = false;
    public static final boolean SSL_H__CLUB_UNFOCUS_ = false;
    public static final boolean SSL_H__CLUB_NEARBY_ = false;
    public static final boolean SSL_H__CLUB_LOGO_ADD_ = false;
    /**
     * The PHOTO_ entries are separate fields from the CLUB_PHOTO_ entries below them. They also
     * differ from CLUB_LOGO_ADD_ just above. Each name has its own value.
     */
    public static final boolean SSL_H__PHOTO_LOGO_ADD_ = false;
    public static final boolean SSL_H__PHOTO_LOGO_DEL_ = false;
    public static final boolean SSL_H__PHOTO_LOGO_LIST_ = false;
    public static final boolean SSL_H__PHOTO_LOGO_SORT_ = false;
    public static final boolean SSL_H__PHOTO_UPLOAD_ = false;
    public static final boolean SSL_H__CLUB_PHOTO_ADD_ = false;
    public static final boolean SSL_H__CLUB_PHOTO_DEL_ = false;
    public static final boolean SSL_H__CLUB_PHOTO_LIST_ = false;
    public static final boolean SSL_H__CLUB_PHOTO_SORT_ = false;

    public static final boolean SSL_H__COMMENT_ARTICLELIST_ = false;
    public static final boolean SSL_H__COMMENT_CANCOMMENT_ = false;
    public static final boolean SSL_H__COMMENT_DEL_ = false;
    public static final boolean SSL_H__COMMENT_GET_ = false;
    public static final boolean SSL_H__COMMENT_LIST_ = false;
    public static final boolean SSL_H__COMMENT_NUM_ = false;
    public static final boolean SSL_H__COMMENT_POST_ = false;
    public static final boolean SSL_H__CONTACT_UPLOAD_ = false;
    public static final boolean SSL_H__CONTACT_USERLIST_ = false;
    public static final boolean SSL_H__DATE_ADDPAYDATEORDER_ = false;

    public static final boolean SSL_H__DATE_CANCEL_ = false;
    public static final boolean SSL_H__DATE_COMMENT_ = false;
    public static final boolean SSL_H__DATE_COMMENT_GET_ = false;
    public static final boolean SSL_H__DATE_COMMENT_CLUB_ = false;
    public static final boolean SSL_H__DATE_CREATE_ = false;
    public static final boolean SSL_H__DATE_DETACH_ = false;
    public static final boolean SSL_H__DATE_FINISH_ = false;
    public static final boolean SSL_H__DATE_INFO_ = false;
    public static final boolean SSL_H__DATE_CREATEORDER_ = false;
    public static final boolean SSL_H__DATE_LIST_ = false;
    public static final boolean SSL_H__DATE_PAYDATEORDER_ = false;
    public static final boolean SSL_H__DATE_RESPONSEADDDATETIME_ = false;
    public static final boolean SSL_H__DATE_RESPONSE_DETACH_ = false;
    public static final boolean SSL_H__DATE_RESPONSE_ = false;
    public static final boolean SSL_H__DATE_SIGN_ = false;
    public static final boolean SSL_H__DATE_UPDATELOCATION_ = false;

    public static final boolean SSL_H__DISCOVERY_FILTERINFO_ = false;
    public static final boolean SSL_H__DISCOVERY_FILTERSET_ = false;
    public static final boolean SSL_H__DISCOVERY_NEARBYFEEDLIST_ = false;
    public static final boolean SSL_H__DISCOVERY_NEARBYLIST_ = false;
    public static final boolean SSL_H__DISCOVERY_NEARUSERCOUNT_ = false;
    public static final boolean SSL_H__DISCOVERY_PIAZZLIST_ = false;
    public static final boolean SSL_H__DISCOVERY_REPORTGEO_ = false;
    public static final boolean SSL_H__DOC_VIEW_ = false;
    public static final boolean SSL_H__FACEICON_DETAILS_ = false;
    public static final boolean SSL_H__FACEICON_ELES_ = false;
    public static final boolean SSL_H__FACEICON_LIST_ = false;
    public static final boolean SSL_H__FACEICON_USER_ADD_ = false;
    public static final boolean SSL_H__FACEICON_USER_LIST_ = false;
    public static final boolean SSL_H__FRIEND_BLACK_ADD_ = false;
    public static final boolean SSL_H__FRIEND_BLACK_CANCEL_ = false;
    public static final boolean SSL_H__FRIEND_BLACK_CHECK_ = false;
    public static final boolean SSL_H__FRIEND_BLACK_LIST_ = false;

    public static final boolean SSL_H__FRIEND_BRIEF_ = false;

    public static final boolean SSL_H__FRIEND_FAN_LIST_ = false;
    public static final boolean SSL_H__FRIEND_FOCUS_ADD_ = false;
    public static final boolean SSL_H__FRIEND_FOCUS_CANCEL_ = false;
    public static final boolean SSL_H__FRIEND_FOCUS_LIST_ = false;
    public static final boolean SSL_H__FRIEND_FRIEND_LIST_ = false;
    /**
     * Unlike most of its neighbours, this name has no trailing underscore. Callers refer to it by
     * this exact spelling, so renaming it to match the pattern stops every reader from compiling
     * until they are changed too.
     */
    public static final boolean SSL_H__FRIEND_MEMO_LIST = false;
    public static final boolean SSL_H__FRIEND_MEMO_SET_ = false;
    public static final boolean SSL_H__FRIEND_RELATIONS_ = false;
    public static final boolean SSL_H__FRIEND_VISITOR_ADD_ = false;
    public static final boolean SSL_H__FRIEND_VISITOR_COUNT_ = false;
    public static final boolean SSL_H__FRIEND_VISITOR_LIST_ = false;
    public static final boolean SSL_H__GIFT_GETSENDGIFTORDER_ = false;

    /**
     * HOME_SENDGIFT_ sits among the GIFT_ entries but has its own prefix. Readers look for it
     * under this exact name.
     */
    public static final boolean SSL_H__HOME_SENDGIFT_ = false;
    public static final boolean SSL_H__GIFT_LIST_ = false;
    public static final boolean SSL_H__GIFT_MYLIST_ = false;

    public static final boolean SSL_H__H5_ACTIVITY_REPORT_ = false;
    public static final boolean SSL_H__H5_BOOM_LIST_ = false;
    public static final boolean SSL_H__H5_BOOM_VIEW_ = false;
    public static final boolean SSL_H__H5_MY_QUEST_LIST_ = false;
    public static final boolean SSL_H__H5_ORDER_DIAMOND_LIST_ = false;
    public static final boolean SSL_H__H5_ORDER_WALLET_LINE_ = false;
    public static final boolean SSL_H__H5_PIAZZA_LIST_ = false;
    public static final boolean SSL_H__H5_PRIZE_INDEX_ = false;
    public static final boolean SSL_H__H5_PRIZE_LIST_ = false;
    public static final boolean SSL_H__H5_QUEST_VIEW_ = false;
    public static final boolean SSL_H__H5_REDPACKAGE_LIST_RECV_ = false;
    public static final boolean SSL_H__H5_REDPACKAGE_LIST_SEND_ = false;
    public static final boolean SSL_H__H5_REDPACKAGE_VIEW_ = false;
    public static final boolean SSL_H__H5_REPORT_LIST_ = false;
    public static final boolean SSL_H__H5_TEACHING_RATING_ = false;
    public static final boolean SSL_H__H5_TEACHING_TRAIN_ = false;
    public static final boolean SSL_H__H5_TEACHING_USER_TRAIN_ = false;
    /**
     * This H5_ entry is a separate field from SSL_H__WALLET_APPLYREWARD_LIST_ near the end of the
     * class. Both are false now, but changing one does not change the other.
     */
    public static final boolean SSL_H__H5_WALLET_APPLYREWARD_LIST_ = false;

    public static final boolean SSL_H__MSG_PUSH_CLEAR_ = false;
    public static final boolean SSL_H__MSG_SYSMSG_LIST_ = false;
    public static final boolean SSL_H__MSG_UNREAD_ = false;
    public static final boolean SSL_H__MSG_UNREAD_CLEAR_ = false;
    public static final boolean SSL_H__MSG_SYSMSG_UNREAD_CLEAR_ = false;
    public static final boolean SSL_H__MSG_SYSMSG_UNREAD_NUM_ = false;

    public static final boolean SSL_H__GROUP_MEMO_LIST_ = false;
    public static final boolean SSL_H__GROUP_MEMO_SET_ = false;
    public static final boolean SSL_H__GROUP_MEMBERS_ = false;
    /**
     * This name and the next one also lack the trailing underscore used by most fields here.
     * Readers must use these exact spellings.
     */
    public static final boolean SSL_H__GROUP_MEMBER_MEMOS = false;
    public static final boolean SSL_H__GROUP_MEMBER_SET = false;
    public static final boolean SSL_H__GROUP_MYLIST_ = false;
    public static final boolean SSL_H__GROUP_MYSET_ = false;
    public static final boolean SSL_H__GROUP_NEARBY_ = false;
    public static final boolean SSL_H__GROUP_SEARCH_ = false;
    public static final boolean SSL_H__GROUP_SET_ = false;
    /**
     * The GROUP_TAKL_ entries keep this spelling, and readers refer to them by it. They are
     * separate from the GROUP_ entries around them.
     */
    public static final boolean SSL_H__GROUP_TAKL_CREATE_ = false;
    public static final boolean SSL_H__GROUP_TAKL_EXIT_ = false;
    public static final boolean SSL_H__GROUP_TAKL_INVITE_ = false;
    public static final boolean SSL_H__GROUP_TAKL_JOINUSERMAX_ = false;
    public static final boolean SSL_H__GROUP_TAKL_KICK_ = false;
    public static final boolean SSL_H__GROUP_TAKL_SETTAKLTOGROUP_ = false;
    public static final boolean SSL_H__GROUP_CARD_CREATE_ = false;
    public static final boolean SSL_H__GROUP_CARD_DEL_ = false;
    public static final boolean SSL_H__GROUP_CARD_EDIT_ = false;
    public static final boolean SSL_H__GROUP_CARD_INFO_ = false;
    public static final boolean SSL_H__GROUP_CARD_LIST_ = false;

    public static final boolean SSL_H__GIFT_SEND_SUMARY_ = false;
    public static final boolean SSL_H__GIFT_SUMARY_ = false;
    public static final boolean SSL_H__GROUP_APPLY_ = false;
    public static final boolean SSL_H__GROUP_APPLY_INFO_ = false;
    public static final boolean SSL_H__GROUP_APPLY_RESPONSE_ = false;
    public static final boolean SSL_H__GROUP_CHECKAPPLY_ = false;
    public static final boolean SSL_H__GROUP_COUNT_ = false;
    public static final boolean SSL_H__GROUP_CREATE_ = false;
    public static final boolean SSL_H__GROUP_DETACHED_ = false;
    public static final boolean SSL_H__GROUP_EXIT_ = false;
    public static final boolean SSL_H__GROUP_INFO_ = false;
    public static final boolean SSL_H__GROUP_INVITE_ = false;
    public static final boolean SSL_H__GROUP_INVITE_RESPONSE_ = false;
    public static final boolean SSL_H__GROUP_KICK_ = false;
    public static final boolean SSL_H__GROUP_LEFTNUM_ = false;
    public static final boolean SSL_H__GROUP_LIST_CLUBID_ = false;

    /**
     * The GROUP_LOGO_ entries are apart from the ACTIVITY_LOGO_ and PHOTO_LOGO_ entries elsewhere
     * in the class. A change here touches only readers of these four names.
     */
    public static final boolean SSL_H__GROUP_LOGO_ADD_ = false;
    public static final boolean SSL_H__GROUP_LOGO_DEL_ = false;
    public static final boolean SSL_H__GROUP_LOGO_LIST_ = false;
    public static final boolean SSL_H__GROUP_LOGO_SORT_ = false;

    public static final boolean SSL_H__GROUP_MAXNUM_ = false;

    public static final boolean SSL_H__MASTER_APPEND_ = false;
    public static final boolean SSL_H__MASTER_APPLY_ = false;
    public static final boolean SSL_H__MASTER_APPLY_INFO_ = false;
    public static final boolean SSL_H__MASTER_APPLY_RESPONSE_ = false;
    public static final boolean SSL_H__MASTER_APPRENTICES_LIST_ = false;
    public static final boolean SSL_H__MASTER_DISCONNECT_ = false;
    public static final boolean SSL_H__MASTER_GIFTS_ = false;
    public static final boolean SSL_H__MASTER_LIST_ = false;
    /**
     * This is the only flag in the class set to true. A check on any other field here takes its
     * false path, so a branch guarded by this one behaves differently from all its neighbours.
     * Turning it to false brings it into line with the rest, and only recompiled readers see the
     * change.
     */
    public static final boolean SSL_H__MASTER_SORT_ = true;

    public static final boolean SSL_H__PRIZE_CONFIRM_ADDRESS_ = false;
    public static final boolean SSL_H__REDPACKAGE_COMMENT_ = false;
    public static final boolean SSL_H__REDPACKAGE_CREATE_ = false;
    public static final boolean SSL_H__REDPACKAGE_INFO_ = false;
    public static final boolean SSL_H__REDPACKAGE_MYOPENLIST_ = false;
    public static final boolean SSL_H__REDPACKAGE_MYREDLIST_ = false;
    public static final boolean SSL_H__REDPACKAGE_OPENLIST_ = false;
    public static final boolean SSL_H__REDPACKAGE_OPEN_ = false;
    public static final boolean SSL_H__REDPACKAGE_RESEND_ = false;

    public static final boolean SSL_H__SETTINGS_GETPIAZZASETTINGS_ = false;
    public static final boolean SSL_H__SETTINGS_GETTAGSETTINGS_ = false;
    /**
     * This name has no trailing underscore either. Any reader must use this exact spelling.
     */
    public static final boolean SSL_H__SYSTEM_CHECK_VERSION = false;

    public static final boolean SSL_H__UPDATELINE_LIST_ = false;
    public static final boolean SSL_H__README_ = false;
    public static final boolean SSL_H__USER_ADD_ADDRESS_ = false;
    public static final boolean SSL_H__USER_BABYINFO_ = false;
    public static final boolean SSL_H__USER_CAN_EVERY_DAY_SIGN_ = false;
    public static final boolean SSL_H__USER_CHECKINVITECODE_ = false;
    public static final boolean SSL_H__USER_COMMENT_LIST_ = false;
    public static final boolean SSL_H__USER_COMMENT_TAGS_ = false;
    public static final boolean SSL_H__USER_CUSTOMER_ADDCOMMENT_ = false;
    public static final boolean SSL_H__USER_CUSTOMER_GETCUSTOMERLIST_ = false;
    public static final boolean SSL_H__USER_CUSTOMER_SETCUSTOMERSTAR_ = false;
    public static final boolean SSL_H__USER_EVERY_DAY_SIGN_ = false;
    public static final boolean SSL_H__USER_FEED_DEL_ = false;
    public static final boolean SSL_H__USER_FEED_GOOD_ = false;
    public static final boolean SSL_H__USER_FEED_INFO_ = false;
    public static final boolean SSL_H__USER_FEED_LIST_ = false;
    public static final boolean SSL_H__USER_FEED_MYTOTAL_ = false;
    public static final boolean SSL_H__USER_FEED_MY_ = false;
    public static final boolean SSL_H__USER_FEED_POST_ = false;
    public static final boolean SSL_H__USER_FEED_UPLOADVIDEO_ = false;
    public static final boolean SSL_H__USER_GEOS_ = false;
    public static final boolean SSL_H__USER_GETDIAMONDLIST_ = false;
    public static final boolean SSL_H__USER_GETUSERDIAMONDCOUNT_ = false;
    public static final boolean SSL_H__USER_INFOS_ = false;
    public static final boolean SSL_H__USER_INTROAUDIO_ = false;
    public static final boolean SSL_H__USER_INTROAUDIO_DEL_ = false;
    public static final boolean SSL_H__USER_LIST_ADDRESS_ = false;
    public static final boolean SSL_H__USER_MOREINFO_ = false;
    public static final boolean SSL_H__USER_REPORT_ = false;
    public static final boolean SSL_H__USER_REPORT_ADDCOMMENT_ = false;
    public static final boolean SSL_H__USER_REPORT_GETREPORTLIST_ = false;
    public static final boolean SSL_H__USER_REPORT_SETREPORTSTAR_ = false;
    public static final boolean SSL_H__USER_ROLETYPE_COUNT_ = false;
    public static final boolean SSL_H__USER_ROLE_UNVERIFY_ = false;
    public static final boolean SSL_H__USER_ROLE_VERIFY_ = false;
    public static final boolean SSL_H__USER_SEARCH_ = false;
    public static final boolean SSL_H__USER_SET_ = false;
    public static final boolean SSL_H__USER_UPDATE_ADDRESS_ = false;
    public static final boolean SSL_H__USER_VIP_BUY_ = false;
    public static final boolean SSL_H__USER_VIP_GOODSLIST_ = false;
    public static final boolean SSL_H__USER_WANTDATE_ = false;

    public static final boolean SSL_H__TEACHING_CATEGORY_LIST_ = false;
    public static final boolean SSL_H__TEACHING_FEED_ = false;
    public static final boolean SSL_H__TEACHING_FEEDDEL_ = false;
    public static final boolean SSL_H__TEACHING_FEEDLIST_ = false;
    public static final boolean SSL_H__TEACHING_LEVEL_LIST_ = false;
    public static final boolean SSL_H__TEACHING_RATING_INFO_ = false;
    public static final boolean SSL_H__TEACHING_RATING_LIST_ = false;
    public static final boolean SSL_H__TEACHING_SHARE_FINISH_ = false;
    public static final boolean SSL_H__TEACHING_SPECIAL_INFO_ = false;
    public static final boolean SSL_H__TEACHING_SPECIAL_LIST_ = false;
    public static final boolean SSL_H__TEACHING_TEACHER_LIST_ = false;
    public static final boolean SSL_H__TEACHING_TRAIN_INFO_ = false;
    public static final boolean SSL_H__TEACHING_TRAIN_LIST_ = false;
    public static final boolean SSL_H__TEACHING_USERRATING_FINISHONE_ = false;
    public static final boolean SSL_H__TEACHING_USERRATING_INFO_ = false;
    public static final boolean SSL_H__TEACHING_USERRATING_LIST_ = false;
    public static final boolean SSL_H__TEACHING_USERRATING_MYLIST_ = false;
    public static final boolean SSL_H__TEACHING_USERRATING_RESTART_ = false;
    public static final boolean SSL_H__TEACHING_USERRATING_START_ = false;
    public static final boolean SSL_H__TEACHING_USERTRAINFINISH_LIST_ = false;
    public static final boolean SSL_H__TEACHING_USERTRAIN_ADD_ = false;
    public static final boolean SSL_H__TEACHING_USERTRAIN_DEL_ = false;
    public static final boolean SSL_H__TEACHING_USERTRAIN_FINISHGROUP_ = false;
    public static final boolean SSL_H__TEACHING_USERTRAIN_LIST_ = false;
    public static final boolean SSL_H__TEACHING_USERTRAIN_STAT_ = false;

    /**
     * This is distinct from SSL_H__H5_WALLET_APPLYREWARD_LIST_ in the H5_ block. Keep the two in
     * step only if callers need them to agree; nothing here ties them together.
     */
    public static final boolean SSL_H__WALLET_APPLYREWARD_LIST_ = false;
    public static final boolean SSL_H__WALLET_APPLY_COUNT_ = false;
    public static final boolean SSL_H__WALLET_APPLY_REWARD_ = false;
    public static final boolean SSL_H__WALLET_DRAW_MONEY_ = false;
    public static final boolean SSL_H__WALLET_MONEY_LINE_ = false;
    public static final boolean SSL_H__WALLET_MONEY_COUNT_ = false;
    public static final boolean SSL_H__WALLET_INFO_ = false;
}
