package tv.vellator.heiba.protocol.messageproxy;

/**
 * String constants for the JSON field names of each endpoint. Each name is built as prefix, then
 * endpoint path, then a double underscore, then the field path. For example,
 * KEYQ__ACCOUNT_LOGIN__PASSWORD is field "password" of account login. These are public static
 * final String literals, so the compiler copies each value into every class that uses it. After
 * changing a value, recompile those callers too, or they keep the old text.
 */
public class DHMessage {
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

}
