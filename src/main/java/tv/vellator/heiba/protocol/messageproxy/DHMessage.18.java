package tv.vellator.heiba.protocol.messageproxy;

/**
 * Holds one boolean per request name, and nothing else. Every field is public static final and set
 * from a literal, so each is a compile-time constant. javac copies the value into every class that
 * reads it. Editing a value here changes behaviour only in classes compiled again against this
 * file. An older compiled caller keeps the value it was built with. Nothing can change these
 * values at run time.
 */
public class DHMessage {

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
