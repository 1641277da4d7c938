package tv.vellator.heiba.protocol.messageproxy;

/**
 * String constants that name the protocol keys for activity, ad, article and boom messages.
 */
public class DHMessage {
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

}
