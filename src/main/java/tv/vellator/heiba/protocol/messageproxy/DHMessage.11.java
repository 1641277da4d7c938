package tv.vellator.heiba.protocol.messageproxy;

/**
 * Holds only string keys, named KEYQ__<command>__<field>. Each value is the key exactly as
 * written, and string keys match case-sensitively. Every field is a compile-time constant, so Java
 * copies its value into each class that reads it when that class is compiled. A changed value
 * therefore takes effect only in classes compiled again afterwards. Many fields under different
 * commands share one value, such as "clubId" or "start". Each is still its own field, so changing
 * one command's key leaves the others as they were. Because equal strings cannot be told apart,
 * two such fields used as case labels in one String switch will not compile.
 */
public class DHMessage {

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

}
