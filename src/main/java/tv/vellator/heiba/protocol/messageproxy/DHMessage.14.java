package tv.vellator.heiba.protocol.messageproxy;

/*
 * Public constants that name the HTTP method for each request and the
 * notification name for each message.
 */
public class DHMessage {
	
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

}
