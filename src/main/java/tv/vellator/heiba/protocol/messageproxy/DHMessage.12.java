package tv.vellator.heiba.protocol.messageproxy;

/**
 * Constant request parameter keys for group, H5, home, master, message, photo, prize,
 * redpackage, system, teaching, updateline and user address messages.
 */
public class DHMessage {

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
}
