package tv.vellator.heiba.protocol.messageproxy;

/**
 * Holds notification name strings, each built as "MPH", a module token, an action token, then
 * "Notifiction". For example, module "account" and action "register" give
 * "MPHaccountregisterNotifiction". Every field is a static final String set from a literal, so
 * Java copies the value into each class that reads it. After changing a value, recompile every
 * class that reads it, or those classes keep the old string.
 */
public class DHMessage {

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

}
