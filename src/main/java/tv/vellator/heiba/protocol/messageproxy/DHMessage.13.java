package tv.vellator.heiba.protocol.messageproxy;

/**
 * Every field is a compile-time constant String, so javac copies the literal into each class that
 * reads it. After changing a value, recompile all callers, or classes built earlier keep sending
 * the old string. Many requests share the same key text, such as pageNum, start, beginTime and
 * outOrIn. Each request still has its own constant, so editing one leaves the others unchanged.
 */
public class DHMessage {
    public static final String KEYQ__USER_ADD_ADDRESS__ISDEF = "isDef"; // true表示设为默认收货地址
    public static final String KEYQ__USER_ADD_ADDRESS__MOBILE = "mobile";
    public static final String KEYQ__USER_ADD_ADDRESS__NAME = "name";
    public static final String KEYQ__USER_ADD_ADDRESS__PROVINCE = "province";
    // [req]获取用户宝宝信息
    public static final String KEYQ__USER_BABYINFO__BABYUID = "babyUid"; // 用户uid
    // [req]check invite code
    public static final String KEYQ__USER_CHECKINVITECODE__CODE = "code"; // 邀请码
    public static final String KEYQ__USER_CHECKINVITECODE__UUID = "uuid"; // 用户自生成的uuid
    // [req]调用此接口获取评论的列表
    public static final String KEYQ__USER_COMMENT_LIST__BEFORECID = "beforeCid"; // 查询beforeCid之前的评论(评论列表从大到小排序)
    public static final String KEYQ__USER_COMMENT_LIST__FUID = "fUid";
    public static final String KEYQ__USER_COMMENT_LIST__PAGENUM = "pageNum";
    // [req] 用户的印象标签
    public static final String KEYQ__USER_COMMENT_TAGS__FUID = "fUid";
    // [req]用户给别人操作后评论
    public static final String KEYQ__USER_CUSTOMER_ADDCOMMENT__CONTENT = "content"; // 评论内容
    public static final String KEYQ__USER_CUSTOMER_ADDCOMMENT__ID = "id"; // 操作记录的id
    public static final String KEYQ__USER_CUSTOMER_GETCUSTOMERLIST__AFTERID = "afterId"; // 查询此id之后的记录，不用传beforeId
    public static final String KEYQ__USER_CUSTOMER_GETCUSTOMERLIST__BEFOREID = "beforeId"; // 查询此id之前的记录,不用传afterId
    public static final String KEYQ__USER_CUSTOMER_GETCUSTOMERLIST__PAGENUM = "pageNum";
    public static final String KEYQ__USER_CUSTOMER_GETCUSTOMERLIST__STATUS = "status"; // 返回有此状态标记的列表
    // [req]用户给别人操作后评分
    public static final String KEYQ__USER_CUSTOMER_SETCUSTOMERSTAR__ID = "id"; // 操作记录的id
    public static final String KEYQ__USER_CUSTOMER_SETCUSTOMERSTAR__STAR = "star"; // key-value, value: 1; 位图(从低位起，0表示未打过此标签，1表示已打过此标签)
    // [req]删除feed
    public static final String KEYQ__USER_FEED_DEL__FID = "fid"; // feed id
    // [req]赞feed
    public static final String KEYQ__USER_FEED_GOOD__FID = "fid"; // feed id
    // [req]根据fid获取指定的feed
    public static final String KEYQ__USER_FEED_INFO__FID = "fid";
    // [req]获取feed列表
    public static final String KEYQ__USER_FEED_LIST__AFTERFID = "afterFid"; // 返回afterFid之后的feed
    public static final String KEYQ__USER_FEED_LIST__BEFOREFID = "beforeFid"; // 返回比beforeFid（含）小的feed
    /**
     * This value is all lowercase "fuid", while the comment-list, comment-tags and moreinfo keys
     * use "fUid". They are different strings, so one constant cannot stand in for the other.
     */
    public static final String KEYQ__USER_FEED_LIST__FUID = "fuid";
    public static final String KEYQ__USER_FEED_LIST__PAGENUM = "pageNum"; // feed数
    /**
     * The comment gives start here as a page index. The search keys below use the same "start"
     * string as an item offset, so the value alone does not tell which meaning a request expects.
     */
    public static final String KEYQ__USER_FEED_LIST__START = "start"; // 页数
    // [req]调用此接口获取和我有关的记录列表
    public static final String KEYQ__USER_FEED_MYTOTAL__AFTERFID = "afterFid"; // 查询afterFid之后的记录
    // [req]调用此接口获取和我有关的新信息列表
    public static final String KEYQ__USER_FEED_MY__AFTERFID = "afterFid"; // 返回afterFid之后的信息
    public static final String KEYQ__USER_FEED_MY__BEFOREFID = "beforeFid"; // 返回beforeFid之前的信息
    public static final String KEYQ__USER_FEED_MY__PAGENUM = "pageNum"; // 数目
    /**
     * This is the same "start" string as the feed-list key, with the page-index meaning from its
     * comment. Keep it paired with pageNum, which gives the count per page.
     */
    public static final String KEYQ__USER_FEED_MY__START = "start"; // 页数
    //[req]用户发feed
    public static final String KEYQ__USER_FEED_POST__CONTENT = "content"; // feed内容
    public static final String KEYQ__USER_FEED_POST__CTYPE = "cType"; // feed类型
    public static final String KEYQ__USER_FEED_POST__PICS = "pics"; // img1|img2|img3
    public static final String KEYQ__USER_FEED_POST__THUMBPID = "thumbPid"; // thumbnail img
    public static final String KEYQ__USER_FEED_POST__TITLE = "title"; // feed的标题
    public static final String KEYQ__USER_FEED_POST__URL = "url";
    // [req] 视频上传
    public static final String KEYQ__USER_FEED_UPLOADVIDEO__FILEFORMAT = "fileFormat"; // 上传文件的格式，如mp4、flv等
    public static final String KEYQ__USER_FEED_UPLOADVIDEO__STIME = "stime"; // 视频的缩略图时间
    public static final String KEYQ__USER_FEED_UPLOADVIDEO__UPLOADVIDEO = "uploadvideo"; // binary
    // [req]根据uid列表获取地理位置
    public static final String KEYQ__USER_GEOS__UIDS = "uids";
    // [req]获取钻石流水
    public static final String KEYQ__USER_GETDIAMONDLIST__BEGINTIME = "beginTime"; // 查询此时间之后
    public static final String KEYQ__USER_GETDIAMONDLIST__ENDTIME = "endTime"; // 查询此时间之前
    public static final String KEYQ__USER_GETDIAMONDLIST__OPTYPE = "opType"; // 操作类型
    public static final String KEYQ__USER_GETDIAMONDLIST__ORDERTYPE = "orderType"; // 排序方式
    public static final String KEYQ__USER_GETDIAMONDLIST__OUTORIN = "outOrIn"; // +/-
    public static final String KEYQ__USER_GETDIAMONDLIST__PAGENUM = "pageNum"; // 每页条数
    public static final String KEYQ__USER_GETDIAMONDLIST__START = "start"; // 从第几页开始返回
    // [req]获取用户钻石数目
    public static final String KEYQ__USER_GETUSERDIAMONDCOUNT__BEGINTIME = "beginTime"; // 查询此时间之后
    public static final String KEYQ__USER_GETUSERDIAMONDCOUNT__ENDTIME = "endTime"; // 查询此时间之前
    public static final String KEYQ__USER_GETUSERDIAMONDCOUNT__OPTYPE = "opType"; // 操作类型
    public static final String KEYQ__USER_GETUSERDIAMONDCOUNT__OUTORIN = "outOrIn"; // +/-
    // [req]批量获取用户信息
    public static final String KEYQ__USER_INFOS__FILTERGEO = "filterGeo"; // 是否按经纬度过滤
    public static final String KEYQ__USER_INFOS__UIDS = "uids"; // uid列表
    // [req] 语音上传
    public static final String KEYQ__USER_INTROAUDIO__STIME = "stime"; // 持续时间
    public static final String KEYQ__USER_INTROAUDIO__UPLOADAUDIO = "uploadaudio"; // 音频
    // [req]获取用户详情
    public static final String KEYQ__USER_MOREINFO__FUID = "fUid"; // 用户id
    public static final String KEYQ__USER_MOREINFO__ROLEKEYFORANDROID = "roleKeyForAndroid";
    // [req]举报记录评论
    public static final String KEYQ__USER_REPORT_ADDCOMMENT__CONTENT = "content"; // 评论内容
    public static final String KEYQ__USER_REPORT_ADDCOMMENT__RID = "rid"; // 举报的记录id
    // [req]获取举报记录列表
    public static final String KEYQ__USER_REPORT_GETREPORTLIST__AFTERID = "afterId"; // 查询此id之后的记录
    public static final String KEYQ__USER_REPORT_GETREPORTLIST__BEFOREID = "beforeId"; // 查询此id之前的记录
    public static final String KEYQ__USER_REPORT_GETREPORTLIST__PAGENUM = "pageNum"; // 每页条数
    public static final String KEYQ__USER_REPORT_GETREPORTLIST__STATUS = "status"; // 返回含有该状态标记的列表
    // [req]给举报的记录打星级
    public static final String KEYQ__USER_REPORT_SETREPORTSTAR__RID = "rid"; // 举报的记录id
    public static final String KEYQ__USER_REPORT_SETREPORTSTAR__STAR = "star";
    // [req]用户举报
    public static final String KEYQ__USER_REPORT__CONTENT = "content"; // 举报的原因
    public static final String KEYQ__USER_REPORT__PID = "pid"; // 图片的id
    public static final String KEYQ__USER_REPORT__SOURCE = "source"; // 举报的来源
    public static final String KEYQ__USER_REPORT__SOURCEID = "sourceId";
    public static final String KEYQ__USER_REPORT__TARGETID = "targetId";
    public static final String KEYQ__USER_REPORT__TOUID = "toUid"; // 被举报的用户
    public static final String KEYQ__USER_REPORT__TYPE = "type"; // 举报类型
    // [req]查询各角色用户数
    public static final String KEYQ__USER_ROLETYPE_COUNT__ROLETYPE = "roleType"; // 要请求的用户角色
    // [req]修改实名认证信息
    public static final String KEYQ__USER_ROLE_MODIFY_REALNAME__ALIPAYACCOUNT = "alipayAccount";
    public static final String KEYQ__USER_ROLE_MODIFY_REALNAME__ALIPAYREALNAME = "alipayRealName";
    public static final String KEYQ__USER_ROLE_MODIFY_REALNAME__IDCARD = "idcard";
    public static final String KEYQ__USER_ROLE_MODIFY_REALNAME__IDPID = "idpid"; // 新的身份证照片
    public static final String KEYQ__USER_ROLE_MODIFY_REALNAME__NAME = "name";
    public static final String KEYQ__USER_ROLE_MODIFY_REALNAME__WXPAYACCOUNT = "wxpayAccount";
    // [req]解审角色
    public static final String KEYQ__USER_ROLE_UNVERIFY__ROLETYPE = "roleType";
    // [req]角色认证提交
    public static final String KEYQ__USER_ROLE_VERIFY__ADDRESS = "address"; // 详细地址
    public static final String KEYQ__USER_ROLE_VERIFY__ALIPAYACCOUNT = "alipayAccount";
    public static final String KEYQ__USER_ROLE_VERIFY__ALIPAYREALNAME = "alipayRealName";
    public static final String KEYQ__USER_ROLE_VERIFY__ALT = "alt"; // 高度
    public static final String KEYQ__USER_ROLE_VERIFY__BANKCARD = "bankCard";
    public static final String KEYQ__USER_ROLE_VERIFY__BANKNAME = "bankName";
    public static final String KEYQ__USER_ROLE_VERIFY__BANKUSER = "bankUser";
    public static final String KEYQ__USER_ROLE_VERIFY__CLUBID = "clubId";
    public static final String KEYQ__USER_ROLE_VERIFY__CLUBPERMITPID = "clubPermitPid";
    public static final String KEYQ__USER_ROLE_VERIFY__CLUBS = "clubs";
    /**
     * The CLUBS_ keys repeat the strings of the top-level alt, clubId, lat and lon keys. A key
     * value alone therefore does not show which of the two levels it belongs to.
     */
    public static final String KEYQ__USER_ROLE_VERIFY__CLUBS_ALT = "alt";
    public static final String KEYQ__USER_ROLE_VERIFY__CLUBS_CLUBID = "clubId";
    public static final String KEYQ__USER_ROLE_VERIFY__CLUBS_CLUBNAME = "clubName";
    public static final String KEYQ__USER_ROLE_VERIFY__CLUBS_LAT = "lat";
    public static final String KEYQ__USER_ROLE_VERIFY__CLUBS_LON = "lon";
    public static final String KEYQ__USER_ROLE_VERIFY__CLUBS_TYPE = "type";
    public static final String KEYQ__USER_ROLE_VERIFY__COMPANYPID = "companyPid";
    public static final String KEYQ__USER_ROLE_VERIFY__EMAIL = "email";
    public static final String KEYQ__USER_ROLE_VERIFY__FEE = "fee";
    public static final String KEYQ__USER_ROLE_VERIFY__IDCARD = "idcard";
    public static final String KEYQ__USER_ROLE_VERIFY__IDPID = "idpid";
    public static final String KEYQ__USER_ROLE_VERIFY__LAT = "lat";
    public static final String KEYQ__USER_ROLE_VERIFY__LOCNAME = "locname";
    public static final String KEYQ__USER_ROLE_VERIFY__LON = "lon";
    public static final String KEYQ__USER_ROLE_VERIFY__MOBILE = "mobile";
    public static final String KEYQ__USER_ROLE_VERIFY__NAME = "name";
    public static final String KEYQ__USER_ROLE_VERIFY__QQ = "qq";
    public static final String KEYQ__USER_ROLE_VERIFY__RESUMES = "resumes";
    public static final String KEYQ__USER_ROLE_VERIFY__ROLETYPE = "roleType";
    public static final String KEYQ__USER_ROLE_VERIFY__WECHAT = "wechat";
    public static final String KEYQ__USER_ROLE_VERIFY__WXPAYACCOUNT = "wxpayAccount";
    // [req]搜索相关
    public static final String KEYQ__USER_SEARCH__OID = "oid"; // 定位id
    public static final String KEYQ__USER_SEARCH__PAGENUM = "pageNum"; // 每页条数
    /**
     * The comment gives start here as an item offset, not a page number as in the feed and wallet
     * lists. With pageNum 20, a second page would be start 20 rather than start 1.
     */
    public static final String KEYQ__USER_SEARCH__START = "start"; // 从第几个数开始
    // [req]修改用户信息
    public static final String KEYQ__USER_SET__CAREER = "career";
    public static final String KEYQ__USER_SET__CLUBINFO = "clubInfo";
    public static final String KEYQ__USER_SET__COMPANY = "company";
    public static final String KEYQ__USER_SET__DAQIUPIANHAO = "daqiupianhao";
    public static final String KEYQ__USER_SET__DATEIGNORETIME = "dateIgnoreTime"; // 忽略约吧提醒时间
    public static final String KEYQ__USER_SET__EMAIL = "email";
    public static final String KEYQ__USER_SET__FAVBOOK = "favBook";
    public static final String KEYQ__USER_SET__FAVMOVIE = "favMovie";
    /**
     * This value is all lowercase "favmusic", while its neighbours are camel-cased ("favBook",
     * "favMovie", "favTv"). Copy the exact string when adding a similar key, not the pattern.
     */
    public static final String KEYQ__USER_SET__FAVMUSIC = "favmusic";
    public static final String KEYQ__USER_SET__FAVTV = "favTv";
    public static final String KEYQ__USER_SET__GROUPMSGNOTE = "groupMsgNote"; // 群消息提醒
    public static final String KEYQ__USER_SET__HEIGHT = "height";
    public static final String KEYQ__USER_SET__HOMETOWN = "hometown";
    public static final String KEYQ__USER_SET__IDENTITY = "identity";
    public static final String KEYQ__USER_SET__IDOL = "idol";
    public static final String KEYQ__USER_SET__INCOME = "income";
    public static final String KEYQ__USER_SET__INTEREST = "interest";
    public static final String KEYQ__USER_SET__INTRO = "intro";
    public static final String KEYQ__USER_SET__MARRYSTATUS = "marryStatus";
    public static final String KEYQ__USER_SET__MSGNOTECHANNEL = "msgNoteChannel"; // channel
    public static final String KEYQ__USER_SET__MSGNOTESTATE = "msgNoteState"; // 是否开启消息推送功能
    public static final String KEYQ__USER_SET__MSGNOTETIME = "msgNoteTime"; // 消息提醒时间
    public static final String KEYQ__USER_SET__NEWSMSGNOTE = "newsMsgNote"; // 系统消息提醒
    public static final String KEYQ__USER_SET__QIULING = "qiuling";
    public static final String KEYQ__USER_SET__QQ = "qq";
    public static final String KEYQ__USER_SET__REALNAME = "realName";
    public static final String KEYQ__USER_SET__SCHOOL = "school";
    public static final String KEYQ__USER_SET__STRANGERMSGNOTE = "strangerMsgNote"; // 陌生人消息推送
    public static final String KEYQ__USER_SET__TEL = "tel";
    public static final String KEYQ__USER_SET__VIPLOCATION = "vipLocation"; // 是否隐藏位置
    public static final String KEYQ__USER_SET__WECHAT = "wechat";
    public static final String KEYQ__USER_SET__WEIGHT = "weight";
    public static final String KEYQ__USER_SET__WISH = "wish";
    /**
     * The update-address keys are the same strings as the add-address keys, plus addressId. City,
     * county and detail appear only in this set.
     */
    public static final String KEYQ__USER_UPDATE_ADDRESS__ADDRESSID = "addressId"; // 地址id
    public static final String KEYQ__USER_UPDATE_ADDRESS__CITY = "city";
    public static final String KEYQ__USER_UPDATE_ADDRESS__COUNTY = "county";
    public static final String KEYQ__USER_UPDATE_ADDRESS__DETAIL = "detail";
    public static final String KEYQ__USER_UPDATE_ADDRESS__ISDEF = "isDef"; // true表示设为默认收货地址
    public static final String KEYQ__USER_UPDATE_ADDRESS__MOBILE = "mobile";
    public static final String KEYQ__USER_UPDATE_ADDRESS__NAME = "name";
    public static final String KEYQ__USER_UPDATE_ADDRESS__PROVINCE = "province";
// [req]购买会员
public static final String KEYQ__USER_VIP_BUY__GOODSID = "goodsId"; // 会员商品id
    /**
     * These list keys have no request header comment of their own. They follow the same
     * start/pageNum paging and beginTime/endTime window as the money-line keys.
     */
    public static final String KEYQ__WALLET_APPLYREWARD_LIST__AUTHSTATUS = "authStatus"; // 审核状态
    public static final String KEYQ__WALLET_APPLYREWARD_LIST__BEGINTIME = "beginTime"; // 查询此时间之后
    public static final String KEYQ__WALLET_APPLYREWARD_LIST__ENDTIME = "endTime"; // 查询此时间之前
    public static final String KEYQ__WALLET_APPLYREWARD_LIST__ORDERTYPE = "orderType"; // 排序方式
    public static final String KEYQ__WALLET_APPLYREWARD_LIST__PAGENUM = "pageNum"; // 每页条数
    public static final String KEYQ__WALLET_APPLYREWARD_LIST__START = "start"; // 从第几页开始返回
    // [req]获取申请记录数目
    public static final String KEYQ__WALLET_APPLY_COUNT__AUTHSTATUS = "authStatus"; // 审核状态
    public static final String KEYQ__WALLET_APPLY_COUNT__BEGINTIME = "beginTime"; // 查询此时间之后
    public static final String KEYQ__WALLET_APPLY_COUNT__ENDTIME = "endTime"; // 查询此时间之前
    // [req]提现
    public static final String KEYQ__WALLET_DRAW_MONEY__AMOUNT = "amount"; // 要提现的金额
    public static final String KEYQ__WALLET_DRAW_MONEY__CHANNELID = "channelId"; // 提现通道id
    // [req]获取金额数目
    public static final String KEYQ__WALLET_MONEY_COUNT__BEGINTIME = "beginTime"; // 查询此时间之后
    public static final String KEYQ__WALLET_MONEY_COUNT__COUNTTYPE = "countType"; // 统计类型
    public static final String KEYQ__WALLET_MONEY_COUNT__ENDTIME = "endTime"; // 查询此时间之前
    public static final String KEYQ__WALLET_MONEY_COUNT__OPTYPE = "opType"; // 操作类型
    public static final String KEYQ__WALLET_MONEY_COUNT__OUTORIN = "outOrIn"; // +/-
    // [req]获取余额流水
    public static final String KEYQ__WALLET_MONEY_LINE__BEGINTIME = "beginTime"; // 查询此时间之后
    public static final String KEYQ__WALLET_MONEY_LINE__ENDTIME = "endTime"; // 查询此时间之前
    public static final String KEYQ__WALLET_MONEY_LINE__OPTYPE = "opType"; // 操作类型
    public static final String KEYQ__WALLET_MONEY_LINE__ORDERTYPE = "orderType"; // 排序方式
    public static final String KEYQ__WALLET_MONEY_LINE__OUTORIN = "outOrIn"; // +/-
    public static final String KEYQ__WALLET_MONEY_LINE__PAGENUM = "pageNum"; // 每页条数
    public static final String KEYQ__WALLET_MONEY_LINE__START = "start"; // 从第几页开始返回

    // mark
    public static final String MARK_ACCOUNT = "account";
    public static final String MARK_ACTIVITY = "activity";
    public static final String MARK_AD = "ad";
    public static final String MARK_ARTICLE = "article";
    public static final String MARK_BOOM = "boom";
    public static final String MARK_CHAT = "chat";
    /**
     * "cloub" and "club" are two distinct mark values, held in separate constants. Changing either
     * one does not affect the other.
     */
    public static final String MARK_CLOUB = "cloub";
    public static final String MARK_CLUB = "club";
    public static final String MARK_COMMENT = "comment";
    public static final String MARK_DATE = "date";
    public static final String MARK_DISCOVERY = "discovery";
    public static final String MARK_DOC = "doc";
    public static final String MARK_FACEICON = "faceicon";
    public static final String MARK_FRIEND = "friend";
    public static final String MARK_GIFT = "gift";
    public static final String MARK_GLOBAL = "global";
    public static final String MARK_GROUP = "group";
    public static final String MARK_H5 = "h5";
    public static final String MARK_HOME = "home";
    public static final String MARK_MASTER = "master";
    public static final String MARK_MSG = "msg";
    public static final String MARK_PHOTO = "photo";
    public static final String MARK_PRIZE = "prize";
    public static final String MARK_PUSH = "push";
    public static final String MARK_REDPACKAGE = "redpackage";
    public static final String MARK_SETTINGS = "settings";
    public static final String MARK_SYSTEM = "system";
    public static final String MARK_TEACHING = "teaching";
    public static final String MARK_UPDATELINE = "updateline";
    public static final String MARK_USER = "user";
    public static final String MARK_WALLET = "wallet";

    // method
    public static final String METHOD__ACCOUNT_CHECKMOBILECODE_ = "POST"; // 验证手机和验证码
    public static final String METHOD__ACCOUNT_CHECKOPENMOBILE_ = "POST"; // 验证第三方登录手机号
    public static final String METHOD__ACCOUNT_CHECK_BLACK_ = "GET"; // 判断用户是否在黑名单中
    public static final String METHOD__ACCOUNT_GETOPENINFO_ = "POST"; // 获取第三方账号信息
    public static final String METHOD__ACCOUNT_LOGIN_ = "POST"; // 登录

    public static final String METHOD__ACCOUNT_LOGOUT_ = "POST"; // 注销
    public static final String METHOD__ACCOUNT_MOBCODEEX_ = "GET"; // 获取手机验证码
    public static final String METHOD__ACCOUNT_MOBCODEOPEN_ = "POST"; // 获取第三方账号的验证码
    public static final String METHOD__ACCOUNT_MOBCODE_ = "GET"; // 获取验证码
    public static final String METHOD__ACCOUNT_MYINFO_ = "GET"; // 获取我的信息
    // [req]获取Android商品信息
    public static final String METHOD__ACCOUNT_PAY_ANDROID_PRODUCTS = "GET";

    public static final String METHOD__ACCOUNT_PAY_APPSTORE_PRODUCTS_ = "GET"; // 获取appstore商品列表
    public static final String METHOD__ACCOUNT_PAY_APPSTORE_VALIDATE_ = "POST"; // 验证appstore支付
    public static final String METHOD__ACCOUNT_PAY_CHANNEL_LIST_ = "GET"; // 获取支付通道
    public static final String METHOD__ACCOUNT_PAY_CREATE_ORDER = "POST"; // 生成订单
    public static final String METHOD__ACCOUNT_PAY_FINISH_ORDER = "POST"; // 完成订单
    public static final String METHOD__ACCOUNT_PAY_MONEY_BUY = "POST"; // 购买
    public static final String METHOD__ACCOUNT_PAY_MONEY_PRODUCTS_ = "GET"; // 获取商品列表
    public static final String METHOD__ACCOUNT_PAY_VIP_GOODSLIST = "GET"; // 获取购买会员的列表

    public static final String METHOD__ACCOUNT_PSWDMOD_ = "POST"; // 修改密码
    public static final String METHOD__ACCOUNT_PSWDRESET_ = "POST"; // 重置密码
    public static final String METHOD__ACCOUNT_REGISTER_ = "POST"; // 注册
    public static final String METHOD__ACCOUNT_SET_DEVICETOKEN = "POST"; // 设置devicetoken
    public static final String METHOD__ACCOUNT_UPDATEINFO_ = "POST"; // 更新基本信息
    public static final String METHOD__ACCOUNT_VERIFY_REFRESH_ = "GET"; // 验证刷新

    /**
     * Several calls that change activity state use GET here: cancel, exit, finish, kick, logo
     * delete, logo sort and sign. The verb is fixed per endpoint and does not follow from read
     * versus write, so do not infer it from the action name when adding one.
     */
    public static final String METHOD__ACTIVITY_CANCEL_ = "GET"; // 取消活动
    public static final String METHOD__ACTIVITY_COMMENT_ = "POST"; // 活动评论
    /**
     * This has the same verb and comment as METHOD__ACTIVITY_COMMENT_ but is a separate constant,
     * so the two can be changed independently.
     */
    public static final String METHOD__ACTIVITY_COMMENT_CLUB_ = "POST"; // 活动评论
    public static final String METHOD__ACTIVITY_COMMENT_GET_ = "GET"; // 获取评论列表
    public static final String METHOD__ACTIVITY_CREATE_ = "POST"; // 创建活动
    public static final String METHOD__ACTIVITY_EXIT_ = "GET"; // 退出活动
    public static final String METHOD__ACTIVITY_FEED_ = "POST"; // 活动中发feed
    public static final String METHOD__ACTIVITY_FEEDDEL_ = "GET"; // 活动中删除feed
    public static final String METHOD__ACTIVITY_FEEDLIST_ = "GET"; // 获取活动feed列表
    public static final String METHOD__ACTIVITY_FEEDTOTAL_ = "GET"; // 获取活动动态列表
    public static final String METHOD__ACTIVITY_FINISH_ = "GET"; // 结束活动
    public static final String METHOD__ACTIVITY_GROUPLIST_ = "GET"; // 获取群列表
    public static final String METHOD__ACTIVITY_INFO_ = "GET"; // 获取活动信息
    public static final String METHOD__ACTIVITY_JOIN_ = "POST"; // 参加活动
    public static final String METHOD__ACTIVITY_KICK_ = "GET"; // 踢出活动
    public static final String METHOD__ACTIVITY_LOGO_ADD_ = "POST"; // 添加logo
    public static final String METHOD__ACTIVITY_LOGO_DEL_ = "GET"; // 删除logo
    public static final String METHOD__ACTIVITY_LOGO_LIST_ = "GET"; // 获取活动logo列表
    public static final String METHOD__ACTIVITY_LOGO_SORT_ = "GET"; // 调整logo顺序
    public static final String METHOD__ACTIVITY_MEMBERSET_ = "POST"; // 成员设置
    public static final String METHOD__ACTIVITY_MEMBERS_ = "GET"; // 查询活动成员
    public static final String METHOD__ACTIVITY_MYLIST_ = "GET"; // 查询我参与的活动
    public static final String METHOD__ACTIVITY_NEARBY_ = "GET"; // 查询附近活动列表
    public static final String METHOD__ACTIVITY_SET_ = "POST"; // 修改活动信息
    public static final String METHOD__ACTIVITY_SIGN_ = "GET"; // 活动签到
    public static final String METHOD__AD_CLICKAD_ = "POST"; // 广告点击（打开）
    public static final String METHOD__AD_GETAD_ = "GET"; // 获取广告
    public static final String METHOD__ARTICLE_CLICK_ = "GET"; // 文章点击（打开）
    public static final String METHOD__ARTICLE_COMMENT_ = "POST"; // 文章评论
    public static final String METHOD__ARTICLE_LIST_ = "GET"; // 获取文章列表
    public static final String METHOD__ARTICLE_REWARD_ = "POST"; // 文章赞赏
    public static final String METHOD__ARTICLE_SHARE_ = "POST"; // 分享文章
}
