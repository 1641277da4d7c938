package tv.vellator.heiba.protocol.messageproxy;

/**
 *<p>标题:DHMessage</p>
 *<p>功能:消息类</p>
 * 
 */
public class DHMessage {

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

}
