package tv.vellator.heiba.protocol.messageproxy;

/**
 * Constants that name push notifications and REST request paths.
 */
public class DHMessage {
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
}
