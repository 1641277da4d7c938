package tv.vellator.heiba.protocol.messageproxy;

/**
 * Holds the relative request paths and the per-request SSL flags as compile-time constants. The
 * paths carry no host or scheme. Because they are static final Strings and booleans with constant
 * values, other classes compile them in as literals. A changed value therefore takes effect only
 * where the using code is recompiled too.
 */
public class DHMessage {


	/**
	 * Naming rule used throughout: PATH__ followed by the path in upper case, with each '/' and
	 * '-' turned into '_'. A trailing underscore means the path ends in '/'. For example,
	 * "/date/list/" becomes PATH__DATE_LIST_. Keep the value byte-for-byte as the server expects
	 * it, including the trailing slash.
	 */
	public final static String PATH__DATE_LIST_ = "/date/list/"; //! 约会－列表
	public final static String PATH__DATE_PAYDATEORDER_ = "/date/payDateOrder/"; //! 约会－支付约会订单
	public final static String PATH__DATE_RESPONSEADDDATETIME_ = "/date/responseAddDateTime/"; //! 约会－约会应邀加钟
	public final static String PATH__DATE_RESPONSE_ = "/date/response/"; //! 约会－约会应邀
	public final static String PATH__DATE_RESPONSE_DETACH_ = "/date/response-detach/"; //! 约会－约会应邀取消
	public final static String PATH__DATE_SIGN_ = "/date/sign/"; //! 约会－签到
	public final static String PATH__DATE_UPDATELOCATION_ = "/date/updatelocation/"; //! 约会－更新约会地址


	public final static String PATH__DISCOVERY_FILTERINFO_ = "/discovery/filterinfo/"; //! 获取用户上次的设置信息
	public final static String PATH__DISCOVERY_FILTERSET_ = "/discovery/filterset/"; //! 设置过滤条件
	public final static String PATH__DISCOVERY_NEARBYFEEDLIST_ = "/discovery/nearbyfeedlist/"; //! 附近动态列表
	public final static String PATH__DISCOVERY_NEARBYLIST_ = "/discovery/nearbylist/"; //! 附近的用户
	public final static String PATH__DISCOVERY_NEARUSERCOUNT_ = "/discovery/nearusercount/"; //! 获取附近用户总数
	public final static String PATH__DISCOVERY_PIAZZLIST_ = "/discovery/piazzlist/"; //! 附近的广场动态列表
	public final static String PATH__DISCOVERY_REPORTGEO_ = "/discovery/reportgeo/"; //! 上报地址位置

	public final static String PATH__DOC_VIEW_ = "/doc/view/"; //! 图文显示


	public final static String PATH__FACEICON_DETAILS_ = "/faceicon/details/"; //! 表情商品详情
	public final static String PATH__FACEICON_ELES_ = "/faceicon/eles/"; //! 表情商品中要素列表
	public final static String PATH__FACEICON_LIST_ = "/faceicon/list/"; //! 公共和个人表情列表
	public final static String PATH__FACEICON_USER_ADD_ = "/faceicon/user-add/"; //! 用户添加收藏表情
	public final static String PATH__FACEICON_USER_LIST_ = "/faceicon/user-list/"; //! 个人收藏表情列表


	public final static String PATH__FRIEND_BLACK_ADD_ = "/friend/black-add/"; //! 小黑屋添加
	public final static String PATH__FRIEND_BLACK_CANCEL_ = "/friend/black-cancel/"; //! 小黑屋解除
	public final static String PATH__FRIEND_BLACK_CHECK_ = "/friend/black-check/"; //! 小黑屋，检测当前用户是否在两边用户的黑名单
	public final static String PATH__FRIEND_BLACK_LIST_ = "/friend/black-list/"; //! 小黑屋列表
	public final static String PATH__FRIEND_BRIEF_ = "/friend/brief/"; //! 通过用户id列表，获取头像名称地理位置
	public final static String PATH__FRIEND_FAN_LIST_ = "/friend/fan-list/"; //! 好友通知功能-粉丝列表
	public final static String PATH__FRIEND_FOCUS_ADD_ = "/friend/focus-add/"; //! 加关注
	public final static String PATH__FRIEND_FOCUS_CANCEL_ = "/friend/focus-cancel/"; //! 取消关注
	public final static String PATH__FRIEND_FOCUS_LIST_ = "/friend/focus-list/"; //! 好友通知功能-关注列表
	public final static String PATH__FRIEND_FRIEND_LIST_ = "/friend/friend-list/"; //! 好友通知功能-好友列表， 获取好友和备注
	/**
	 * This path has no trailing slash, and the name has no trailing underscore to match. Adding a
	 * slash to make it look like its neighbours changes the requested URL.
	 */
	public final static String PATH__FRIEND_MEMO_LIST = "/friend/memo-list"; //! 好友和陌生人的备注列表
	public final static String PATH__FRIEND_MEMO_SET_ = "/friend/memo-set/"; //! 设置好友或者陌生人备注
	public final static String PATH__FRIEND_RELATIONS_ = "/friend/relations/"; //! 好友关系
	public final static String PATH__FRIEND_VISITOR_ADD_ = "/friend/visitor-add/"; //! 添加访客
	public final static String PATH__FRIEND_VISITOR_COUNT_ = "/friend/visitor-count/"; //! 获取访客总数
	public final static String PATH__FRIEND_VISITOR_LIST_ = "/friend/visitor-list/"; //! 用户访客列表


	/**
	 * The camel case in the path value is lost in the upper-case name. Only the value decides the
	 * request, so keep "getSendGiftOrder" exactly as written.
	 */
	public final static String PATH__GIFT_GETSENDGIFTORDER_ = "/gift/getSendGiftOrder/"; //! 竖版获取礼物支付三方的订单
	public final static String PATH__GIFT_LIST_ = "/gift/list/"; //! 礼物列表
	public final static String PATH__GIFT_MYLIST_ = "/gift/mylist/"; //! 我收集的礼物
	public final static String PATH__GIFT_SEND_SUMARY_ = "/gift/send-sumary/"; //! 送礼总表
	public final static String PATH__GIFT_SUMARY_ = "/gift/sumary/"; //! 礼物统计



	public final static String PATH__GROUP_APPLY_ = "/group/apply/"; //! 申请加群
	public final static String PATH__GROUP_APPLY_INFO_ = "/group/apply-info/"; //! 申请加入群信息
	public final static String PATH__GROUP_APPLY_RESPONSE_ = "/group/apply-response/"; //! 响应加群
	public final static String PATH__GROUP_CARD_CREATE_ = "/group/card/create/"; //! 新增群名片
	public final static String PATH__GROUP_CARD_DEL_ = "/group/card/del/"; //! 删除群名片
	public final static String PATH__GROUP_CARD_EDIT_ = "/group/card/edit/"; //! 修改群名片
	public final static String PATH__GROUP_CARD_INFO_ = "/group/card/info/"; //! 获取群名片
	public final static String PATH__GROUP_CARD_LIST_ = "/group/card/list/"; //! 获取群名片分页列表
	public final static String PATH__GROUP_CHECKAPPLY_ = "/group/checkapply/"; //! 加群审核方式
	public final static String PATH__GROUP_COUNT_ = "/group/count/"; //! 群数量
	public final static String PATH__GROUP_CREATE_ = "/group/create/"; //! 群创建
	public final static String PATH__GROUP_DETACHED_ = "/group/detached/"; //! 解散群
	public final static String PATH__GROUP_EXIT_ = "/group/exit/"; //! 退群
	public final static String PATH__GROUP_INFO_ = "/group/info/"; //! 群信息
	public final static String PATH__GROUP_INVITE_ = "/group/invite/"; //! 群邀请
	public final static String PATH__GROUP_INVITE_RESPONSE_ = "/group/invite-response/"; //! 回复群邀请
	public final static String PATH__GROUP_KICK_ = "/group/kick/"; //! 踢人
	public final static String PATH__GROUP_LEFTNUM_ = "/group/leftnum/"; //! 群可创建和加入群数量
	public final static String PATH__GROUP_LIST_CLUBID_ = "/group/list-clubid/"; //! 根据部落id获取群组列表
	public final static String PATH__GROUP_LOGO_ADD_ = "/group/logo/add/"; //! 新增logo
	public final static String PATH__GROUP_LOGO_DEL_ = "/group/logo/del/"; //! 删除logo
	public final static String PATH__GROUP_LOGO_LIST_ = "/group/logo/list/"; //! logo列表
	public final static String PATH__GROUP_LOGO_SORT_ = "/group/logo/sort/"; //! logo排序
	public final static String PATH__GROUP_MAXNUM_ = "/group/maxnum/"; //! 获取最多可创建和加入群的数量
	public final static String PATH__GROUP_MEMBERS_ = "/group/members/"; //! 群成员查询
	/**
	 * Like "/friend/memo-list", these two group paths end without '/'. That is why their names
	 * lack the trailing underscore.
	 */
	public final static String PATH__GROUP_MEMBER_MEMOS = "/group/member-memos"; //! 群成员备注列表
	public final static String PATH__GROUP_MEMBER_SET = "/group/member-set"; //! 群内成员信息设置
	public final static String PATH__GROUP_MEMO_LIST_ = "/group/memo-list/"; //! 群内备注列表
	public final static String PATH__GROUP_MEMO_SET_ = "/group/memo-set/"; //! 设置群内备注
	public final static String PATH__GROUP_MYLIST_ = "/group/mylist/"; //! 群列表
	/**
	 * Both this entry and PATH__GROUP_SET_ carry the same description, yet they are different
	 * endpoints ("/group/myset/" and "/group/set/"). Pick by path, not by description.
	 */
	public final static String PATH__GROUP_MYSET_ = "/group/myset/"; //! 群信息设置
	public final static String PATH__GROUP_NEARBY_ = "/group/nearby/"; //! 附近群
	public final static String PATH__GROUP_SEARCH_ = "/group/search/"; //! 关键字搜群
	public final static String PATH__GROUP_SET_ = "/group/set/"; //! 群信息设置
	/**
	 * The "takl" segment is part of the path value. The name only mirrors it, so renaming the
	 * constant does not change the request.
	 */
	public final static String PATH__GROUP_TAKL_CREATE_ = "/group/takl/create/"; //! 创建组聊
	public final static String PATH__GROUP_TAKL_EXIT_ = "/group/takl/exit/"; //! 退出组聊
	public final static String PATH__GROUP_TAKL_INVITE_ = "/group/takl/invite/"; //! 邀请加入组聊
	/**
	 * This is the only group chat path without a description. Its use can only be read from the
	 * path itself.
	 */
	public final static String PATH__GROUP_TAKL_JOINUSERMAX_ = "/group/takl/joinusermax/";
	public final static String PATH__GROUP_TAKL_KICK_ = "/group/takl/kick/"; //! 踢用户退出组聊
	public final static String PATH__GROUP_TAKL_SETTAKLTOGROUP_ = "/group/takl/settakltogroup/"; //! 设置/取消讨论到群



	/**
	 * An underscore inside a path segment maps to the same '_' in the name as a '-' does. So
	 * "/h5/activity_report/" and a hypothetical "/h5/activity-report/" would produce the same
	 * constant name and could not both be declared.
	 */
	public final static String PATH__H5_ACTIVITY_REPORT_ = "/h5/activity_report/";
	public final static String PATH__H5_BOOM_LIST_ = "/h5/boom/list/";
	public final static String PATH__H5_BOOM_VIEW_ = "/h5/boom/view/";
	public final static String PATH__H5_MY_QUEST_LIST_ = "/h5/my_quest_list/";
	public final static String PATH__H5_ORDER_DIAMOND_LIST_ = "/h5/order/diamond_list/";
	public final static String PATH__H5_ORDER_WALLET_LINE_ = "/h5/order/wallet_line/";
	public final static String PATH__H5_PIAZZA_INDEX_ = "/h5/piazza/index/";
	public final static String PATH__H5_PIAZZA_LIST_ = "/h5/piazza/list/";
	public final static String PATH__H5_PRIZE_INDEX_ = "/h5/prize/index/";
	public final static String PATH__H5_PRIZE_LIST_ = "/h5/prize/list/";
	public final static String PATH__H5_QUEST_VIEW_ = "/h5/quest_view/";
	public final static String PATH__H5_REDPACKAGE_LIST_RECV_ = "/h5/redpackage/list-recv/"; //! 抢到的红包列表
	public final static String PATH__H5_REDPACKAGE_LIST_SEND_ = "/h5/redpackage/list-send/"; //! 发出的红包列表
	public final static String PATH__H5_REDPACKAGE_VIEW_ = "/h5/redpackage/view/"; //! 红包详情
	public final static String PATH__H5_REPORT_LIST_ = "/h5/report/list/";
	public final static String PATH__H5_TEACHING_RATING_ = "/h5/teaching/rating/"; //! 评测详情
	public final static String PATH__H5_TEACHING_TRAIN_ = "/h5/teaching/train/"; //! 评级详情
	public final static String PATH__H5_TEACHING_USER_TRAIN_ = "/h5/teaching/user-train/"; //! 练习详情
	/**
	 * This has the same description as PATH__WALLET_APPLYREWARD_LIST_, but the value adds the
	 * "/h5" prefix. The two are distinct paths, and one cannot stand in for the other.
	 */
	public final static String PATH__H5_WALLET_APPLYREWARD_LIST_ = "/h5/wallet/applyreward-list/"; //! 申请返还奖励（列表）
	/**
	 * From here the H5 block ends and the home and master paths begin without a blank-line
	 * separator. The grouping is by first path segment only.
	 */
	public final static String PATH__HOME_SENDGIFT_ = "/home/sendgift/";
	public final static String PATH__MASTER_APPEND_ = "/master/append/";
	public final static String PATH__MASTER_APPLY_ = "/master/apply/";
	public final static String PATH__MASTER_APPLY_INFO_ = "/master/apply-info/";
	public final static String PATH__MASTER_APPLY_RESPONSE_ = "/master/apply-response/";
	public final static String PATH__MASTER_APPRENTICES_LIST_ = "/master/apprentices-list/";
	public final static String PATH__MASTER_DISCONNECT_ = "/master/disconnect/";
	public final static String PATH__MASTER_GIFTS_ = "/master/gifts/";
	public final static String PATH__MASTER_LIST_ = "/master/list/";
	public final static String PATH__MASTER_SORT_ = "/master/sort/";


	public final static String PATH__MSG_PUSH_CLEAR_ = "/msg/push-clear/"; //! 清除push推送消息
	public final static String PATH__MSG_SYSMSG_LIST_ = "/msg/sysmsg-list/"; //! 系统通知消息列表

	public final static String PATH__MSG_SYSMSG_UNREAD_CLEAR_ = "/msg/sysmsg-unread-clear/"; //! 清空到未读数量
	public final static String PATH__MSG_SYSMSG_UNREAD_NUM_ = "/msg/sysmsg-unread-num/"; //! 系统通知未读消息数量
	public final static String PATH__MSG_UNREAD_ = "/msg/unread/"; //! 好友未读数量
	public final static String PATH__MSG_UNREAD_CLEAR_ = "/msg/unread-clear/"; //! 清空好友未读数量
	/**
	 * The photo and prize paths follow directly after the msg block, with no separator. Order in
	 * this file carries no meaning beyond rough alphabetical grouping.
	 */
	public final static String PATH__PHOTO_LOGO_ADD_ = "/photo/logo-add/"; //! 新增头像
	public final static String PATH__PHOTO_LOGO_DEL_ = "/photo/logo-del/"; //! 删除头像
	public final static String PATH__PHOTO_LOGO_LIST_ = "/photo/logo-list/"; //! 获取头像列表
	public final static String PATH__PHOTO_LOGO_SORT_ = "/photo/logo-sort/"; //! 头像顺序调整
	public final static String PATH__PHOTO_UPLOAD_ = "/photo/upload/"; //! 上传图片
	public final static String PATH__PRIZE_CONFIRM_ADDRESS_ = "/prize/confirm-address/"; //! 确认邮寄


	public final static String PATH__README_ = "/readme/";
	public final static String PATH__REDPACKAGE_COMMENT_ = "/redpackage/comment/"; //! 红包下的广场消息
	public final static String PATH__REDPACKAGE_CREATE_ = "/redpackage/create/"; //! 生成红包
	public final static String PATH__REDPACKAGE_INFO_ = "/redpackage/info/"; //! 我可能会拆得红包详细信息
	public final static String PATH__REDPACKAGE_MYOPENLIST_ = "/redpackage/myopenlist/"; //! 我拆开的红包列表
	public final static String PATH__REDPACKAGE_MYREDLIST_ = "/redpackage/myredlist/"; //! 我发出的红包列表
	public final static String PATH__REDPACKAGE_OPENLIST_ = "/redpackage/openlist/"; //! 拆红包流水
	public final static String PATH__REDPACKAGE_OPEN_ = "/redpackage/open/"; //! 拆红包
	public final static String PATH__REDPACKAGE_RESEND_ = "/redpackage/resend/"; //! 重发红包
	public final static String PATH__SETTINGS_GETPIAZZASETTINGS_ = "/settings/getpiazzasettings/"; //! 获取广场设置
	public final static String PATH__SETTINGS_GETTAGSETTINGS_ = "/settings/gettagsettings/"; //! 获取标签设置
	/**
	 * The version-check path ends without '/', as its name shows by the missing trailing
	 * underscore.
	 */
	public final static String PATH__SYSTEM_CHECK_VERSION = "/system/check-version"; //! 检测APP版本更新


	public final static String PATH__TEACHING_CATEGORY_LIST_ = "/teaching/category-list/"; //! 陪练类型对应名称
	public final static String PATH__TEACHING_FEEDDEL_ = "/teaching/feeddel/"; //! 删除晒分内容
	public final static String PATH__TEACHING_FEEDLIST_ = "/teaching/feedlist/"; //! 晒单分享列表
	public final static String PATH__TEACHING_FEED_ = "/teaching/feed/"; //! 发布晒分动态
	public final static String PATH__TEACHING_LEVEL_LIST_ = "/teaching/level-list/"; //! 等级列表
	public final static String PATH__TEACHING_RATING_INFO_ = "/teaching/rating-info/"; //! 评测信息
	public final static String PATH__TEACHING_RATING_LIST_ = "/teaching/rating-list/"; //! 评测列表
	public final static String PATH__TEACHING_SHARE_FINISH_ = "/teaching/share-finish/"; //! 晒单结束统计
	public final static String PATH__TEACHING_SPECIAL_INFO_ = "/teaching/special-info/"; //! 专项陪练信息
	public final static String PATH__TEACHING_SPECIAL_LIST_ = "/teaching/special-list/"; //! 专项陪练列表
	public final static String PATH__TEACHING_TEACHER_LIST_ = "/teaching/teacher-list/"; //! 老师列表
	public final static String PATH__TEACHING_TRAIN_INFO_ = "/teaching/train-info/"; //! 评测陪练具体信息
	public final static String PATH__TEACHING_TRAIN_LIST_ = "/teaching/train-list/"; //! 评测陪练列表
	public final static String PATH__TEACHING_USERRATING_FINISHONE_ = "/teaching/userrating-finishOne/"; //! 用户测试完成度查看
	public final static String PATH__TEACHING_USERRATING_INFO_ = "/teaching/userrating-info/"; //! 用户测试信息
	public final static String PATH__TEACHING_USERRATING_LIST_ = "/teaching/userrating-list/"; //! 用户测试列表
	public final static String PATH__TEACHING_USERRATING_MYLIST_ = "/teaching/userrating-mylist/"; //! 我的测评列表
	public final static String PATH__TEACHING_USERRATING_RESTART_ = "/teaching/userrating-restart/"; //! 用户重新开始测试
	public final static String PATH__TEACHING_USERRATING_START_ = "/teaching/userrating-start/"; //! 用户开始测试
	public final static String PATH__TEACHING_USERTRAINFINISH_LIST_ = "/teaching/usertrainfinish-list/"; //! 完成了的练习列表
	public final static String PATH__TEACHING_USERTRAIN_ADD_ = "/teaching/usertrain-add/"; //! 加入训练
	public final static String PATH__TEACHING_USERTRAIN_DEL_ = "/teaching/usertrain-del/"; //! 删除正在进行的陪练
	public final static String PATH__TEACHING_USERTRAIN_FINISHGROUP_ = "/teaching/usertrain-finishGroup/"; //! 完成了的某个练习
	public final static String PATH__TEACHING_USERTRAIN_LIST_ = "/teaching/usertrain-list/"; //! 用户训练列表
	public final static String PATH__TEACHING_USERTRAIN_STAT_ = "/teaching/usertrain-stat/"; //! 正在进行中的陪练分组列表


	public final static String PATH__UPDATELINE_LIST_ = "/updateline/list/";


	public final static String PATH__USER_ADD_ADDRESS_ = "/user/add-address/"; //! 增加邮寄地址
	public final static String PATH__USER_BABYINFO_ = "/user/babyinfo/"; //! 用户宝宝信息录入
	public final static String PATH__USER_CAN_EVERY_DAY_SIGN_ = "/user/can-every-day-sign/"; //! 是否能签到某一天
	public final static String PATH__USER_CHECKINVITECODE_ = "/user/checkinvitecode/"; //! 注册时填写完验证码消息然后填写验证码的邀请码
	public final static String PATH__USER_COMMENT_LIST_ = "/user/comment-list/"; //! 用户评论列表
	public final static String PATH__USER_COMMENT_TAGS_ = "/user/comment-tags/"; //! 评论标签
	/**
	 * This has the same description as PATH__USER_REPORT_ADDCOMMENT_, but the paths differ
	 * ("/user/customer/addcomment/" and "/user/report/addcomment/"). The same holds for the
	 * setcustomerstar and setreportstar pair. Choose by path.
	 */
	public final static String PATH__USER_CUSTOMER_ADDCOMMENT_ = "/user/customer/addcomment/"; //! 店员给用户添加点评
	public final static String PATH__USER_CUSTOMER_GETCUSTOMERLIST_ = "/user/customer/getcustomerlist/"; //! 店员信息获取
	public final static String PATH__USER_CUSTOMER_SETCUSTOMERSTAR_ = "/user/customer/setcustomerstar/"; //! 设置店员评分
	public final static String PATH__USER_EVERY_DAY_SIGN_ = "/user/every-day-sign/"; //! 签到
	public final static String PATH__USER_FEED_DEL_ = "/user/feed/del/"; //! 删除一个达人秀
	public final static String PATH__USER_FEED_GOOD_ = "/user/feed/good/"; //! 点赞／取消点赞
	public final static String PATH__USER_FEED_INFO_ = "/user/feed/info/"; //! 根据Id查看秀详情
	public final static String PATH__USER_FEED_LIST_ = "/user/feed/list/"; //! 达人秀列表
	public final static String PATH__USER_FEED_MYTOTAL_ = "/user/feed/mytotal/"; //! 当前用户发布动态统计
	public final static String PATH__USER_FEED_MY_ = "/user/feed/my/"; //! 我发布的达人秀列表
	public final static String PATH__USER_FEED_POST_ = "/user/feed/post/"; //! 发布达人秀
	public final static String PATH__USER_FEED_UPLOADVIDEO_ = "/user/feed/uploadvideo/"; //! 录制上传视频
	public final static String PATH__USER_GEOS_ = "/user/geos/"; //! 用户地址列表
	public final static String PATH__USER_GETDIAMONDLIST_ = "/user/getDiamondList/"; //! 用户收到的钻石记录
	public final static String PATH__USER_GETUSERDIAMONDCOUNT_ = "/user/getUserDiamondCount/"; //! 用户钻石数量
	public final static String PATH__USER_INFOS_ = "/user/infos/"; //! 获取用户信息
	public final static String PATH__USER_INTROAUDIO_ = "/user/introaudio/"; //! 上传录音
	public final static String PATH__USER_INTROAUDIO_DEL_ = "/user/introaudio-del/"; //! 删除录音
	public final static String PATH__USER_LIST_ADDRESS_ = "/user/list-address/"; //! 展示邮寄地址列表
	/**
	 * The description says this call is made on first login to fetch an upload token. The path
	 * itself is an ordinary user path like the others.
	 */
	public final static String PATH__USER_MOREINFO_ = "/user/moreinfo/"; //! 第一次登陆完善信息获取七牛token
	public final static String PATH__USER_REPORT_ = "/user/report/";
	public final static String PATH__USER_REPORT_ADDCOMMENT_ = "/user/report/addcomment/"; //! 店员给用户添加点评
	public final static String PATH__USER_REPORT_GETREPORTLIST_ = "/user/report/getreportlist/"; //! 今日日报表
	public final static String PATH__USER_REPORT_SETREPORTSTAR_ = "/user/report/setreportstar/"; //! 设置店员评分
	public final static String PATH__USER_ROLETYPE_COUNT_ = "/user/roletype-count/"; //! 今日注册人数
	public final static String PATH__USER_ROLE_MODIFY_REALNAME_ = "/user/role/modify-realname/"; //! 修改实名认证的信息
	public final static String PATH__USER_ROLE_UNVERIFY_ = "/user/role/unverify/"; //! 取消认证
	public final static String PATH__USER_ROLE_VERIFY_ = "/user/role/verify/"; //! 请求认证
	public final static String PATH__USER_SEARCH_ = "/user/search/"; //! 根据拥有的社区技能搜索到的用户列表
	public final static String PATH__USER_SET_ = "/user/set/"; //! 设置用户信息
	public final static String PATH__USER_UPDATE_ADDRESS_ = "/user/update-address/"; //! 更新邮寄地址
	public final static String PATH__USER_VIP_BUY_ = "/user/vip-buy/"; //! 购买VIP
	public final static String PATH__USER_VIP_GOODSLIST_ = "/user/vip-goodslist/"; //! 购买VIP商品列表
	public final static String PATH__USER_WANTDATE_ = "/user/wantdate/"; //! 用户自己的约会列表


	public final static String PATH__WALLET_APPLYREWARD_LIST_ = "/wallet/applyreward-list/"; //! 申请返还奖励（列表）
	public final static String PATH__WALLET_APPLY_COUNT_ = "/wallet/apply-count/"; //! 根据类型判断提现申请
	public final static String PATH__WALLET_APPLY_REWARD_ = "/wallet/apply-reward/"; //! 申请返还奖励
	public final static String PATH__WALLET_DRAW_MONEY_ = "/wallet/draw-money/"; //! 申请提现
	public final static String PATH__WALLET_INFO_ = "/wallet/info/"; //! 钱包信息
	public final static String PATH__WALLET_MONEY_COUNT_ = "/wallet/money-count/"; //! 申请提现钱包统计
	public final static String PATH__WALLET_MONEY_LINE_ = "/wallet/money-line/"; //! 钱包交易流水


	/**
	 * The SSL_H__ flags use the same naming rule as the PATH__ constants, with SSL_H__ in place of
	 * PATH__. Each flag is a fixed compile-time value per request name. Only a handful are true:
	 * getopeninfo, login, pswdreset and register. Every other flag shown is false.
	 */
	public final static boolean	SSL_H__ACCOUNT_CHECKMOBILECODE_ = (false);
	public final static boolean	SSL_H__ACCOUNT_CHECKOPENMOBILE_ = (false);
	public final static boolean	SSL_H__ACCOUNT_CHECK_BLACK_ = (false);
	/**
	 * This is one of the few true flags, alongside login, pswdreset and register below. Flipping
	 * any of them changes only the constant; any code that reads it must be recompiled to see the
	 * new value.
	 */
	public final static boolean	SSL_H__ACCOUNT_GETOPENINFO_ = (true);
	public final static boolean	SSL_H__ACCOUNT_LOGIN_ = (true);
	public final static boolean	SSL_H__ACCOUNT_LOGOUT_ = (false);
	public final static boolean	SSL_H__ACCOUNT_MOBCODEEX_ = (false);
	public final static boolean	SSL_H__ACCOUNT_MOBCODEOPEN_ = (false);
	public final static boolean	SSL_H__ACCOUNT_MOBCODE_ = (false);
	public final static boolean	SSL_H__ACCOUNT_MYINFO_ = (false);
	/**
	 * This flag name has no trailing underscore, so under the naming rule the request it names
	 * ends without '/'. The same goes for the other pay flags and SET_DEVICETOKEN further down.
	 */
	public final static boolean	SSL_H__ACCOUNT_PAY_ANDROID_PRODUCTS = (false); //! 安卓支付－商品列表－购买钻石
	public final static boolean	SSL_H__ACCOUNT_PAY_APPSTORE_PRODUCTS_ = (false);
	public final static boolean	SSL_H__ACCOUNT_PAY_APPSTORE_VALIDATE_ = (false);
	public final static boolean	SSL_H__ACCOUNT_PAY_CHANNEL_LIST_ = (false);
	public final static boolean	SSL_H__ACCOUNT_PAY_CREATE_ORDER = (false); //! 安卓支付生成预购买订单的接口
	public final static boolean	SSL_H__ACCOUNT_PAY_FINISH_ORDER = (false);
	public final static boolean	SSL_H__ACCOUNT_PAY_MONEY_BUY = (false); //! 安卓支付－购买一个金钱流水操作
	public final static boolean	SSL_H__ACCOUNT_PAY_MONEY_PRODUCTS_ = (false);
	public final static boolean	SSL_H__ACCOUNT_PAY_VIP_GOODSLIST = (false); //! 安卓支付－vip商品列表－
	public final static boolean	SSL_H__ACCOUNT_PSWDMOD_ = (false);
	public final static boolean	SSL_H__ACCOUNT_PSWDRESET_ = (true);
	public final static boolean	SSL_H__ACCOUNT_REGISTER_ = (true);

	/**
	 * The blank line above does not start a new group. The account flags continue here, in
	 * alphabetical order, before the activity flags begin.
	 */
	public final static boolean	SSL_H__ACCOUNT_SET_DEVICETOKEN = (false);
	public final static boolean	SSL_H__ACCOUNT_UPDATEINFO_ = (false);
	public final static boolean	SSL_H__ACCOUNT_VERIFY_REFRESH_ = (false);
	/**
	 * The activity flags run in alphabetical order of the path they name, and all of them are
	 * false.
	 */
	public final static boolean	SSL_H__ACTIVITY_CANCEL_ = (false);
	public final static boolean	SSL_H__ACTIVITY_COMMENT_ = (false);
	public final static boolean	SSL_H__ACTIVITY_COMMENT_CLUB_ = (false);
	public final static boolean	SSL_H__ACTIVITY_COMMENT_GET_ = (false);
	public final static boolean	SSL_H__ACTIVITY_CREATE_ = (false);
	public final static boolean	SSL_H__ACTIVITY_EXIT_ = (false);
	public final static boolean	SSL_H__ACTIVITY_FEEDDEL_ = (false);
	public final static boolean	SSL_H__ACTIVITY_FEEDLIST_ = (false);
	public final static boolean	SSL_H__ACTIVITY_FEEDTOTAL_ = (false);
	public final static boolean	SSL_H__ACTIVITY_FEED_ = (false);
	public final static boolean	SSL_H__ACTIVITY_FINISH_ = (false);
	public final static boolean	SSL_H__ACTIVITY_GROUPLIST_ = (false);
	public final static boolean	SSL_H__ACTIVITY_INFO_ = (false);
}
