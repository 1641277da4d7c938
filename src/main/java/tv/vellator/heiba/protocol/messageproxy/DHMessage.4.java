package tv.vellator.heiba.protocol.messageproxy;

/**
 * Holds only key strings, grouped by request under the Chinese headings. A name reads KEYP__, then
 * the request, then a double underscore, then the path to the field. The value is the literal key
 * and is case-sensitive. These are compile-time constants, so a changed value reaches other
 * classes only once they are recompiled.
 */
public class DHMessage {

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


}
