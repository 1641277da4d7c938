package tv.vellator.heiba.protocol.messageproxy;

/**
 * Parameter keys for the account, activity, ad, article, boom, chat and club requests.
 */
public class DHMessage {

    /**
     * Each value is the exact parameter name put into a request, so changing a string changes what
     * is sent. Every request gets its own constant even when the string repeats ("aid", "pageNum",
     * "start", "lat", "content"). That lets one request's key be renamed without touching the
     * others, and it means a search for a string value finds many unrelated constants. These are
     * static final Strings initialised with literals, so they are compile-time constants and are
     * copied into every class that reads them. After changing a value, recompile all callers, or
     * they keep sending the old name.
     */
    public static final String
            //参数的公用键(Key)
            KEYQ__CHAT_UPLOADAUDIO__UPLOADAUDIO = "uploadaudio",
            KEYQ__CHAT_UPLOADAUDIO__FILEFORMAT 	= "fileFormat",        //文件后缀
            KEYQ__CHAT_UPLOADAUDIO__STIME 			= "stime",        //音频时长
            KEYQ__CHAT_P2PCHAT__TARGETUID 			= "targetUid",        //接收方UID
            KEYQ__CHAT_P2PCHAT__MSGTYPE 			= "msgType",        //消息类型
            KEYQ__CHAT_P2PCHAT__CONTENT 	= "content",        //消息内容

            KEYQ__CHAT_UNREADLIST__READINFO 			= "readInfo",
            KEYQ__CHAT_FORBIDCHECK__WORD 		= "word",
            KEYQ__CHAT_FORBIDCHECK__WORD2    = "word2",

            KEYQ__CHAT_P2PCHATSTATUS__TARGETUID = "targetUid",        //对象uid
            KEYQ__CHAT_P2PCHATSTATUS__MIDS      = "mids",        //消息id


            KEYQ__BOOM_GETBOOMLIST__PAGENUM = "pageNum",
            KEYQ__BOOM_GETBOOMLIST__START 	= "start",

            KEYQ__BOOM_GETAREATOTAL__LAT 		= "lat",
            KEYQ__BOOM_GETAREATOTAL__LON 		= "lon",
            KEYQ__BOOM_GETAREATOTAL__DIS 		= "dis",
            KEYQ__BOOM_GETAREATOTAL__CITY 		= "city",        //城市代码
            KEYQ__BOOM_GETAREATOTAL__GENDER  = "gender",           //性别
            KEYQ__BOOM_GETAREATOTAL__ALT 		= "alt",
            KEYQ__BOOM_GETAREATOTAL__VIP 		= "vip",
            KEYQ__BOOM_GETAREATOTAL__TYPE 		= "type",



            KEYQ__ARTICLE_LIST__PAGENUM 		= "pageNum",
            KEYQ__ARTICLE_LIST__START 			= "start",
            KEYQ__ARTICLE_LIST__TAGID 			= "tagId",
            KEYQ__ARTICLE_LIST__TOP 			= "top",
            KEYQ__ARTICLE_LIST__PROPERTY 		= "property",
            KEYQ__ARTICLE_LIST__AUTHOR  		= "author",
            KEYQ__ARTICLE_LIST__STATUS 			= "status",
            KEYQ__ARTICLE_LIST__ORDERTYPE		= "orderType",

            KEYQ__ARTICLE_CLICK__AID  = "aid",
            KEYQ__ARTICLE_SHARE__AID  = "aid",
            KEYQ__ARTICLE_ZAN__AID 		= "aid",

            KEYQ__ARTICLE_COMMENT__AID 		= "aid",
            KEYQ__ARTICLE_COMMENT__CONTENT 		= "content",

            KEYQ__ARTICLE_REWARD__AID 		= "aid",
            KEYQ__ARTICLE_REWARD__GIFTID 		= "giftId",
            KEYQ__ARTICLE_REWARD__NUM 		= "num",

            KEYQ__AD_GETAD__AREATYPE = "areaType",


            KEYQ__AD_CLICKAD__ADID = "adId",

            //activity--------------------------
            KEYQ__ACTIVITY_NEARBY__PAGENUM ="pageNum",
            KEYQ__ACTIVITY_NEARBY__START = "start",
            KEYQ__ACTIVITY_NEARBY__LAT = "lat",
            KEYQ__ACTIVITY_NEARBY__LON = "lon",

            KEYQ__ACTIVITY_INFO__AID = "aid",

            KEYQ__ACTIVITY_CREATE__CLUBID = "clubId",
            KEYQ__ACTIVITY_CREATE__TYPE = "type",
            KEYQ__ACTIVITY_CREATE__TYPEID = "typeId",
            KEYQ__ACTIVITY_CREATE__TITLE = "title",
            KEYQ__ACTIVITY_CREATE__SIGNERLIMIT = "signerLimit",
            KEYQ__ACTIVITY_CREATE__MAXNUM = "maxNum",
            KEYQ__ACTIVITY_CREATE__DURING = "during",
            KEYQ__ACTIVITY_CREATE__BEGINTIME = "beginTime",
            KEYQ__ACTIVITY_CREATE__ENDTIME = "endTime",
            KEYQ__ACTIVITY_CREATE__PAYTYPE = "payType",
            KEYQ__ACTIVITY_CREATE__PAYMODE = "payMode",
            KEYQ__ACTIVITY_CREATE__PAYVALUE = "payValue",
            KEYQ__ACTIVITY_CREATE__LADYFREE = "ladyFree",
            KEYQ__ACTIVITY_CREATE__ADDRESS = "address",
            KEYQ__ACTIVITY_CREATE__DETAIL = "detail",
            KEYQ__ACTIVITY_CREATE__LON = "lon",
            KEYQ__ACTIVITY_CREATE__LAT = "lat",
            KEYQ__ACTIVITY_CREATE__ALT = "alt",

            KEYQ__ACTIVITY_SET__AID = "aid",
            KEYQ__ACTIVITY_SET__CLUBID = "clubId",		//俱乐部ID
            KEYQ__ACTIVITY_SET__TITLE = "title",		//活动标题
            KEYQ__ACTIVITY_SET__REPORT = "report",
            KEYQ__ACTIVITY_SET__SUMMARY = "summary",	//活动简介
            KEYQ__ACTIVITY_SET__MAXNUM = "maxNum",	//活动人数上限
            KEYQ__ACTIVITY_SET__BEGINTIME = "beginTime",//活动开始时间
            KEYQ__ACTIVITY_SET__ENDTIME = "endTime",	//活动结束时间
            KEYQ__ACTIVITY_SET__PAYTYPE = "payType",	//费用类型
            KEYQ__ACTIVITY_SET__PAYMODE = "payMode",	//付费模式
            KEYQ__ACTIVITY_SET__PAYVALUE = "payValue",	//付费值
            KEYQ__ACTIVITY_SET__LADYFREE = "ladyFree",//女士是否收费
            KEYQ__ACTIVITY_SET__ADDRESS = "address",	//球馆地址
            KEYQ__ACTIVITY_SET__DETAIL = "detail",		//活动详情
            KEYQ__ACTIVITY_SET__LON = "lon",			//球馆坐标经度
            KEYQ__ACTIVITY_SET__LAT = "lat",			//球馆坐标纬度
            KEYQ__ACTIVITY_SET__ALT = "alt",			//球馆坐标高度

            KEYQ__ACTIVITY_MYLIST__PAGENUM = "pageNum",
            KEYQ__ACTIVITY_MYLIST__START = "start",
            KEYQ__ACTIVITY_MYLIST__FUID = "fUid",
            KEYQ__ACTIVITY_MYLIST__STATUS = "status",

            KEYQ__ACTIVITY_GROUPLIST__PAGENUM = "pageNum",
            KEYQ__ACTIVITY_GROUPLIST__START = "start" ,
            KEYQ__ACTIVITY_GROUPLIST__STATUS = "status" ,
            KEYQ__ACTIVITY_GROUPLIST__GIDS  = "gids" ,

            KEYQ__ACTIVITY_SIGN__AID  = "aid" ,
            KEYQ__ACTIVITY_SIGN__TARGETUID  = "targetUid" ,

            KEYQ__ACTIVITY_CANCEL__AID = "aid",
            KEYQ__ACTIVITY_CANCEL__MSG = "msg",

            KEYQ__ACTIVITY_JOIN__AID = "aid",

            KEYQ__ACTIVITY_EXIT__AID = "aid",



            KEYQ__ACTIVITY_MEMBERSET__AID = "aid",
            KEYQ__ACTIVITY_MEMBERSET__MEMBERUID = "memberUid",
            KEYQ__ACTIVITY_MEMBERSET__TICKSTART = "tickStart",
            KEYQ__ACTIVITY_MEMBERSET__TICKEND = "tickEnd",
            KEYQ__ACTIVITY_MEMBERSET__TICKHELP = "tickHelp",
            KEYQ__ACTIVITY_MEMBERSET__TICKFEE = "tickFee",

            KEYQ__ACTIVITY_MEMBERS__AID = "aid",
            KEYQ__ACTIVITY_MEMBERS__PAGENUM = "pageNum",
            KEYQ__ACTIVITY_MEMBERS__START = "start",


            KEYQ__ACTIVITY_KICK__AID = "aid",
            KEYQ__ACTIVITY_KICK__UID = "uid",

            KEYQ__ACTIVITY_FINISH__AID = "aid",


            KEYQ__ACTIVITY_COMMENT_GET__AID = "aid",
            KEYQ__ACTIVITY_COMMENT_GET__OBJTYPE = "objType",
            KEYQ__ACTIVITY_COMMENT_GET__TARGETID = "targetId",

            KEYQ__ACTIVITY_COMMENT__AID = "aid",
            KEYQ__ACTIVITY_COMMENT__TAG = "tag",
            KEYQ__ACTIVITY_COMMENT__TARGETUID = "targetUid",
            KEYQ__ACTIVITY_COMMENT__STAR = "star",
            KEYQ__ACTIVITY_COMMENT__TAIQIULEVEL = "vellatorLevel",
            KEYQ__ACTIVITY_COMMENT__CONTENT = "content",
            KEYQ__ACTIVITY_COMMENT__HIDDEN = "hidden",              //匿名


            KEYQ__ACTIVITY_FEEDLIST__AID = "aid",
            KEYQ__ACTIVITY_FEEDLIST__BEFOREFID = "beforeFid",
            KEYQ__ACTIVITY_FEEDLIST__AFTERFID = "afterFid",
            KEYQ__ACTIVITY_FEEDLIST__START = "start",
            KEYQ__ACTIVITY_FEEDLIST__PAGENUM = "pageNum",

            KEYQ__ACTIVITY_FEEDDEL__AID = "aid",
            KEYQ__ACTIVITY_FEEDDEL__FID = "fid",

            KEYQ__ACTIVITY_FEEDTOTAL__AID = "aid",
            KEYQ__ACTIVITY_FEED__AID = "aid",
            KEYQ__ACTIVITY_FEED__TITLE = "title",
            KEYQ__ACTIVITY_FEED__CONTENT = "content",
            KEYQ__ACTIVITY_FEED__CTYPE = "cType",
            KEYQ__ACTIVITY_FEED__THUMBPID = "thumbPid",
            KEYQ__ACTIVITY_FEED__PICS = "pics",
            KEYQ__ACTIVITY_FEED__URL = "url",


            KEYQ__ACTIVITY_LOGO_ADD__AID = "aid",
            KEYQ__ACTIVITY_LOGO_ADD__TITLE = "title",
            KEYQ__ACTIVITY_LOGO_ADD__EXIF = "exif",
            KEYQ__ACTIVITY_LOGO_ADD__UPLOADIMG = "uploadimg",

            KEYQ__ACTIVITY_LOGO_LIST__GID = "gid",

            KEYQ__ACTIVITY_LOGO_DEL__AID = "aid",
            KEYQ__ACTIVITY_LOGO_DEL__PID = "pid",
            KEYQ__ACTIVITY_LOGO_SORT__AID = "aid",
            KEYQ__ACTIVITY_LOGO_SORT__SORTORDER = "sortOrder",

            KEYQ__ACTIVITY_COMMENT_CLUB__AID = "aid",
            KEYQ__ACTIVITY_COMMENT_CLUB__CLUBID = "clubId",
            KEYQ__ACTIVITY_COMMENT_CLUB__STAR = "star",
            KEYQ__ACTIVITY_COMMENT_CLUB__CONTENT = "content",
            KEYQ__ACTIVITY_COMMENT_CLUB__PICS = "pics",
            KEYQ__ACTIVITY_COMMENT_CLUB__HIDDEN = "hidden",              //匿名


            KEYQ__ACCOUNT_PAY_APPSTORE_VALIDATE__ISSANDBOX = "isSandBox",
            KEYQ__ACCOUNT_PAY_APPSTORE_VALIDATE__PTYPE = "pType",
            KEYQ__ACCOUNT_PAY_APPSTORE_VALIDATE__RECEIPT = "receipt",

            KEYQ__CLOUB_FEEDLIST__CLUBID = "clubId",
            KEYQ__CLOUB_FEEDLIST__BEFOREFID = "beforeFid",
            KEYQ__CLOUB_FEEDLIST__AFTERFID = "afterFid",
            KEYQ__CLOUB_FEEDLIST__START = "start",
            KEYQ__CLOUB_FEEDLIST__PAGENUM = "pageNum",

            KEYQ__CLOUB_FEED__CLUBID = "clubId",
            KEYQ__CLOUB_FEED__TITLE = "title",
            KEYQ__CLOUB_FEED__CONTENT = "content",
            KEYQ__CLOUB_FEED__CTYPE = "cType",
            KEYQ__CLOUB_FEED__THUMBPID = "thumbPid",
            KEYQ__CLOUB_FEED__PICS = "pics",
            KEYQ__CLOUB_FEED__URL = "url",

            KEYQ__CLOUB_FEEDDEL__CLUBID = "clubId",
            KEYQ__CLOUB_FEEDDEL__FID = "fid",


            //club----------------
            KEYQ__CLOUB_CREATE__NAME = "name",
            KEYQ__CLOUB_CREATE__INTRO = "intro",
            KEYQ__CLOUB_CREATE__LON = "lon",                //球馆经度
            KEYQ__CLOUB_CREATE__LAT = "lat",                //球馆纬度
            KEYQ__CLOUB_CREATE__ALT = "alt",
            KEYQ__CLOUB_CREATE__ADDR = "addr",
            KEYQ__CLOUB_CREATE__OPENTIME = "openTime",

            KEYQ__CLOUB_INVITEJOIN__CID = "cid",            //俱乐部id
            KEYQ__CLOUB_INVITEJOIN__JOINTYPE = "joinType",
            KEYQ__CLOUB_INVITEJOIN__TUIDS = "tuids",                //被邀请人uids
            KEYQ__CLOUB_INVITEJOIN__MSG = "msg",

            KEYQ__CLOUB_APPLYJOIN__CID = "cid",
            KEYQ__CLOUB_APPLYJOIN__JUID = "juid",
            KEYQ__CLOUB_APPLYJOIN__JOINTYPE = "joinType",
            KEYQ__CLOUB_APPLYJOIN__MSG = "msg",

            KEYQ__CLOUB_INFO__CLUBID = "clubId"


    ;


    /**
     * Boom creation uses the same strings as the KEYQ__BOOM_GETAREATOTAL__ keys for gender, lat,
     * lon, alt, city, dis and vip, but as separate constants. Changing a value here therefore
     * alters only the create request, not the area-total query.
     */
    public static final String      KEYQ__BOOM_ADDBOOM__GENDER                     = "gender";
    public static final String   KEYQ__BOOM_ADDBOOM__LAT                        = "lat";
    public static final String   KEYQ__BOOM_ADDBOOM__LON            = "lon";
    public static final String   KEYQ__BOOM_ADDBOOM__ALT                        = "alt";
    /**
     * "diamond" is used only by the boom creation request in this class.
     */
    public static final String    KEYQ__BOOM_ADDBOOM__DIAMOND                    = "diamond";
    public static final String KEYQ__BOOM_ADDBOOM__ADCONTENT = "adContent";
    /**
     * "areaType" is also the key of the ad request (KEYQ__AD_GETAD__AREATYPE). It is a separate
     * constant, so the two can be changed independently.
     */
    public static final String KEYQ__BOOM_ADDBOOM__AREATYPE                     = "areaType";
    public static final String KEYQ__BOOM_ADDBOOM__CITY                         = "city";
    public static final String KEYQ__BOOM_ADDBOOM__DIS                          = "dis";
    public static final String KEYQ__BOOM_ADDBOOM__BOOMNUM                      = "boomNum";
    /**
     * "vip" matches KEYQ__BOOM_GETAREATOTAL__VIP in value but is its own constant.
     */
    public static final String KEYQ__BOOM_ADDBOOM__VIP                          = "vip";


    //	Openboom	开boom
    public static final String KEYQ__BOOM_OPENBOOM__BOOMID                      = "boomId";


    //	GetMyBoomList	boom列表
    public static final String KEYQ__BOOM_GETMYBOOMLIST__START                  = "start";
    /**
     * Sent together with START above for paging. The group chat list keys below note that "start"
     * is the offset used for paging.
     */
    public static final String KEYQ__BOOM_GETMYBOOMLIST__PAGENUM                = "pageNum";


    //	GetBoomInfo	Boom相关信息
    public static final String KEYQ__BOOM_GETBOOMINFO__BOOMID                   = "boomId";


    //	GetMyBoomUserList	接boom用户列表
    public static final String KEYQ__BOOM_GETMYBOOMUSERLIST__START               = "start";
    /**
     * Same start and pageNum paging pair, here for the users of one boom, which is selected by
     * BOOMID.
     */
    public static final String KEYQ__BOOM_GETMYBOOMUSERLIST__PAGENUM             = "pageNum";
    public static final String KEYQ__BOOM_GETMYBOOMUSERLIST__BOOMID             = "boomId";
    /**
     * "status" is also the key in the article, activity and group lists. Each of those has its own
     * constant, so this one can change alone.
     */
    public static final String KEYQ__BOOM_GETMYBOOMUSERLIST__STATUS             = "status";


    //	NewFocus
    public static final String  KEYQ__BOOM_NEWFOCUS__BOOMID                     = "boomId";

    //	NewGift
    public static final String   KEYQ__BOOM_NEWGIFT__BOOMID                     = "boomId";


    /**
     * The password reset and password change requests send the new password under "newpassword",
     * all lower case, while most keys here are camel case. The string goes out exactly as written,
     * so keep its spelling. The device token constant has a single underscore before its last part
     * where the others have a double one; only the value is sent, so the constant name does not
     * affect the request.
     */
    public static final String
            KEYQ__ACCOUNT_SET_DEVICETOKEN_DEVICETOKEN	= "deviceToken",
            KEYQ__ACCOUNT_UPDATEINFO__NICK	= "nick",
            KEYQ__ACCOUNT_UPDATEINFO__ICONPID	= "iconPid",
            KEYQ__ACCOUNT_UPDATEINFO__BGPID	= "bgPid",
            KEYQ__ACCOUNT_UPDATEINFO__GENDER	= "gender",
            KEYQ__ACCOUNT_UPDATEINFO__BIRTHDAY	= "birthday",

            KEYQ__ACCOUNT_UPDATEINFO__VISITY = "visity",
            KEYQ__ACCOUNT_UPDATEINFO__STATE= "state",
            KEYQ__ACCOUNT_UPDATEINFO__CURROLE = "curRole",		//角色
            KEYQ__ACCOUNT_UPDATEINFO__DAQIUPIANHAO = "daqiupianhao",
            KEYQ__ACCOUNT_UPDATEINFO__TAIQIULEVEL = "vellatorLevel",

            KEYQ__ACCOUNT_REGISTER__MOBILE	= "mobile",
            KEYQ__ACCOUNT_REGISTER__MOBCODE	= "mobCode",
            KEYQ__ACCOUNT_REGISTER__MOBCOUNTRY	= "mobCountry",
            KEYQ__ACCOUNT_REGISTER__NICK	= "nick",
            KEYQ__ACCOUNT_REGISTER__PASSWORD	= "password",
            KEYQ__ACCOUNT_REGISTER__FROMSOURCE	= "fromSource",

            KEYQ__ACCOUNT_PSWDRESET__MOBILE	= "mobile",
            KEYQ__ACCOUNT_PSWDRESET__MOBCODE	= "mobCode",
            KEYQ__ACCOUNT_PSWDRESET__MOBCOUNTRY	= "mobCountry",
            KEYQ__ACCOUNT_PSWDRESET__NEWPASSWORD	= "newpassword",

            KEYQ__ACCOUNT_PSWDMOD__PASSWORD	= "password",
            KEYQ__ACCOUNT_PSWDMOD__NEWPASSWORD	= "newpassword",

            KEYQ__ACCOUNT_PAY_CREATE_ORDER_PRODUCTID = "productId" ,
            KEYQ__ACCOUNT_PAY_CREATE_ORDER_AMOUNT = "amount" ,
            KEYQ__ACCOUNT_PAY_CREATE_ORDER_CHANNELID = "channelId" ,
            KEYQ__ACCOUNT_PAY_CREATE_ORDER_APPID = "appId" ,

            KEYQ__ACCOUNT_PAY_MONEY_BUY_PRODUCTID = "productId" ,
            KEYQ__ACCOUNT_PAY_MONEY_BUY_APPID = "appId" ,

            KEYQ__ACCOUNT_PAY_FINISH_ORDER_ORDERID = "orderId",

            //参数的公用键(Key)
            KEYQ__CHAT_CHATLIST__PAGENUM 	= "pageNum",
            KEYQ__CHAT_CHATLIST__STAGE 			= "stage",
            KEYQ__CHAT_CHATLIST__TARGETID 			= "targetId",
            KEYQ__CHAT_CHATLIST__START 			= "start",
            KEYQ__CHAT_CHATLIST__BEFOREMID 			= "beforeMid",
            KEYQ__CHAT_CHATLIST__AFTERMID 			= "afterMid",
            KEYQ__CHAT_P2PCHATLIST__PAGENUM 			= "pageNum",
            KEYQ__CHAT_P2PCHATLIST__START 			= "start" ,
            KEYQ__CHAT_P2PCHATLIST__BEFOREMID 		= "beforeMid",
            KEYQ__CHAT_P2PCHATLIST__AFTERMID 		= "afterMid",
            KEYQ__CHAT_P2PCHATLIST__TARGETUID 			= "targetUid" ,
            KEYQ__CHAT_UPLOADIMG__UPLOADIMG 			= "uploadimg";

    /**
     * The video upload uses the same "fileFormat" and "stime" names as the audio upload keys at
     * the top of the class. Only the field holding the file differs: "uploadvideo" here,
     * "uploadaudio" for audio.
     */
    public static final String
            KEYQ__CHAT_UPLOADVIDEO__UPLOADVIDEO = "uploadvideo",
            KEYQ__CHAT_UPLOADVIDEO__FILEFORMAT 	= "fileFormat",             //文件后缀
            KEYQ__CHAT_UPLOADVIDEO__STIME 			= "stime"         //视频时长
            ;


        //	GroupChatList
        public static final String
                KEYQ__CHAT_GROUPCHATLIST__GID 		= "gid",
                KEYQ__CHAT_GROUPCHATLIST__PAGENUM = "pageNum",
                KEYQ__CHAT_GROUPCHATLIST__START 	= "start",            //偏移量，用于分页
                KEYQ__CHAT_GROUPCHATLIST__BEFOREMID = "beforeMid",        //向前分页
                KEYQ__CHAT_GROUPCHATLIST__AFTERMID = "afterMid"          //向后分页
                ;

}
