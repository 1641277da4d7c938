/*
 * Defines the server endpoints the client calls, each as a constant holding a relative path or
 * absolute URL plus an HTTP method string, and sends a request for a constant with a
 * caller-supplied parameter map. Each send method first registers the callback with the ApiRecord
 * singleton under the endpoint string, builds a message object, and hands it with the callback to
 * the IMNWManager singleton. The standard and file-upload methods also read the shared static
 * IDefine.HTTP_HOST. When it is empty they send nothing: they report an error to the callback at
 * once and call LoginModel.doInitConnectApi. The standard method picks https per endpoint from a
 * fixed path list, while the "Nor" methods let the caller choose.
 */
package tv.vellator.heiba.network;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.netloopj.ApiRecord;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

import tv.vellator.heiba.network.msg.H8FileUploadMessage;
import tv.vellator.heiba.network.msg.H8HttpMessage;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.define.IDefine;
import tv.vellator.heiba.ui.models.loginmodel.LoginModel;

/**
 * 请求定义枚举
 */
public enum EnumTasks {

    // 微信相关接口
    ACCOUNT_MOBCODEOPEN("/account/mobcodeopen/", "POST", null),
    /**
     * Not in the https path list in shouldHttpsRequst, so newTaskMessage builds it with https
     * false, unlike its neighbour ACCOUNT_GETOPENINFO.
     */
    ACCOUNT_CHECKOPENMOBILE("/account/checkopenmobile/", "POST", null),
    /**
     * Its exact path is one of the strings matched in shouldHttpsRequst, so newTaskMessage builds
     * this request with https true.
     */
    ACCOUNT_GETOPENINFO("/account/getopeninfo/", "POST", null),
    /**
     * An absolute URL rather than a relative path, stored in mApi like the others and passed
     * unchanged as the request path and ApiRecord key; newTaskMessage still refuses to send it
     * while IDefine.HTTP_HOST is empty.
     */
    WEIXIN_GETUSERINFO("https://api.weixin.qq.com/sns/userinfo", "GET", null),
    /**
     * Also an absolute URL; shouldHttpsRequst compares only against relative paths, so
     * newTaskMessage always passes https false for it.
     */
    WEIXIN_GETTOKEN("https://api.weixin.qq.com/sns/oauth2/access_token",
            "GET", null),

    // 用户feed动态
    USER_FEED_MYTOTAL("/user/feed/mytotal/", "GET", null),
    /**
     * The GROUP_TAKL_ constants use "takl" in both name and path; a path string must match what
     * the server expects exactly, so renaming the constant is harmless but editing the string is
     * not.
     */
    GROUP_TAKL_SETTAKLTOGROUP("/group/takl/settakltogroup/", "GET", null),
    /**
     * Declared as "GET"; the method string is forwarded to H8HttpMessage unchanged, so its case
     * and spelling must stay as the message classes expect.
     */
    GROUP_TAKL_JOINUSERMAX("/group/takl/joinusermax/", "GET", null),
    /**
     * Uses the "/group/takl/" prefix, which is distinct from GROUP_KICK's "/group/kick/"; the two
     * are separate endpoints.
     */
    GROUP_TAKL_KICK("/group/takl/kick/", "GET", null),
    /**
     * Distinct from GROUP_EXIT ("/group/exit/") by its "/group/takl/" prefix.
     */
    GROUP_TAKL_EXIT("/group/takl/exit/", "GET", null),
    /**
     * Distinct from GROUP_INVITE ("/group/invite/") by its "/group/takl/" prefix.
     */
    GROUP_TAKL_INVITE("/group/takl/invite/", "GET", null),
    /**
     * A POST endpoint, unlike the other GROUP_TAKL_ entries above, which are all GET.
     */
    GROUP_TAKL_CREATE("/group/takl/create/", "POST", null),
    /**
     * Not in the https list, so newTaskMessage sends it with https false; newFileUplodTaskMessage
     * passes no https flag at all.
     */
    USER_FEED_UPLOADVIDEO("/user/feed/uploadvideo/", "POST", null),
    /**
     * Like USER_FEED_UPLOADVIDEO, a POST path whose message type depends on which send method the
     * caller picks, not on the constant.
     */
    CHAT_UPLOADVIDEO("/chat/uploadvideo/", "POST", null),
    // 检查验证码
    ACCOUNT_CHECKMOBILECODE("/account/checkMobileCode/", "POST", null),
    // 获取活动评论列表
    ACTIVITY_COMMENT_GET("/activity/comment-get/", "GET", null),
    // 更新最后查阅评论时间
    ACTIVITY_COMMENT_CLUB("/activity/comment-club/", "POST", null),
    // 发布活动新评论
    ACTIVITY_COMMENT("/activity/comment/", "POST", null),
    // 群备注设定
    GROUP_MEMO_SET("/group/memo-set/", "POST", null),
    // 获取群备注列表
    GROUP_MEMO_LIST_("/group/memo-list/", "GET", null),
    // 好友备注设定
    FRIEND_MEMO_SET("/friend/memo-set/", "POST", null),
    // 获取好友备注列表
    FRIEND_MEMO_LIST("/friend/memo-list", "GET", null),
    // 黑吧统计
    BOOM_STATCOUNT("/boom/statcount/", "GET", null),
    // 自己发给别人的黑吧
    BOOM_GETMYBOOMUSERLIST("/boom/getmyboomuserlist/", "GET", null),
    // 我发的黑吧列表
    BOOM_GETMYBOOMLIST("/boom/getmyboomlist/", "GET", null),
    // 发起黑吧
    BOOM_ADDBOOM("/boom/addboom/", "POST", null),
    // 打开一个黑吧
    BOOM_OPENBOOM("/boom/openboom/", "POST", null),
    // 发送意向通知
    BOOM_NEWGIFT("/boom/newGift/", "POST", null),
    // 发送点头(关注)状态
    BOOM_NEWFOCUS("/boom/newFocus/", "POST", null),
    // 黑吧
    BOOM_GETBOOMLIST("/boom/getboomlist/", "GET", null),
    // 开一个黑吧详情
    BOOM_GETBOOMINFO("/boom/getboominfo/", "GET", null),
    // 黑吧地区分布
    BOOM_GETAREATOTAL("/boom/getareatotal/", "GET", null),
    // 发布Feed动态
    USER_FEED_POST("/user/feed/post/", "POST", null),
    // 删除Feed动态
    USER_FEED_DEL("/user/feed/del/", "POST", null),
    // Feed动态详细信息
    USER_FEED_LIST("/user/feed/list/", "GET", null),
    // 我的Feed动态列表
    ME_FEED_MY("/user/feed/my/", "GET", null),
    // 活动订单创建
    DATE_CREATEORDER("/date/createOrder/", "POST", null),
    // 检查应用更新
    CHECK_VERSION("/system/check-version", "GET", null),
    // 用户购买黑币(商品、套餐)
    ACCOUNT_PAY_MONEY_BUY("/account/pay/money-buy", "POST", null),
    // response活动开始时间
    DATE_RESPONSEADDDATETIME("/date/responseAddDateTime/", "POST", null),
    // 追加活动时间
    DATE_ADDPAYDATEORDER("/date/addPayDateOrder/", "GET", null),
    // 活动追加支付
    DATE_PAYDATEORDER("/date/payDateOrder/", "POST", null),
    // 获取下载链接
    GATEWAY("http://203.0.113.10/gateway.php", "GET", null),
    // 用户通讯录数据上传
    CONTACT_UPLOAD("/contact/upload/", "POST", null),
    // 好友概要信息列表（消息列表）
    FRIEND_BRIEF("/friend/brief/", "GET", null),
    // 查询通讯录中的用户
    CONTACT_USERLIST("/contact/userlist/", "GET", null),
    // 日志上传
    LOG_UPLOAD("/log/upload", "POST", null),
    // 黑币充值订单完成 接口
    ACCOUNT_PAY_FINISH_ORDER("/account/pay/finish-order", "POST", null),
    // 黑币充值订单创建 接口
    ACCOUNT_PAY_CREATE_ORDER("/account/pay/create-order", "POST", null),
    // 安卓支付码获取
    ACCOUNT_PAY_ANDROID_PRODUCTS("/account/pay/android-products", "GET", null),
    // VIP商品列表
    ACCOUNT_PAY_VIP_GOODSLIST("/account/pay/vip-goodslist", "GET", null),
    // 删除待认证信息
    CLOUB_REMOVE_ROLETYPE("/cloub/remove-roletype/", "POST", null),
    // 加入到黑名单
    FRIEND_BLACK_ADD("/friend/black-add/", "POST", null),
    // 举报回复
    USER_REPORT("/user/report/", "POST", null),
    // feed跟新
    CLOUB_FEED("/cloub/feed/", "POST", null),
    // 退出登录
    ACCOUNT_LOGOUT("/account/logout/", "POST", null),
    // 获取发现页筛选设置选项列表
    DISCOVERY_FILTERINFO("/discovery/filterinfo/", "GET", null),
    // 配置ACTIVITY.SEX2信息
    DISCOVERY_FILTERSET("/discovery/filterset/", "POST", null),
    // 赠送礼物完成
    GIFT_GETSENDGIFTORDER("/gift/getSendGiftOrder/", "GET", null),
    // 地区
    USER_GEOS("/user/geos/", "GET", null),
    // 获取支付产品(套餐、商品)列表
    ACCOUNT_PAY_MONEY_PRODUCTS("/account/pay/money-products/", "GET", null),
    // 钱包信息接口
    WALLET_INFO("/wallet/info/", "GET", null),
    // 支付渠道获取
    ACCOUNT_PAY_CHANNEL_LIST("/account/pay/channel-list/", "GET", null),
    // 钱包提现申请
    WALLET_DRAW_MONEY("/wallet/draw-money/", "POST", null),
    // 接受或设置群邀请列表
    GROUP_INVITE_RESPONSE("/group/invite-response/", "GET", null),
    // 入群请求回复
    GROUP_APPLY_RESPONSE("/group/apply-response/", "GET", null),
    // 俱乐部加入条件设置
    CLOUB_JOINRESPONSE("/cloub/joinresponse/", "POST", null),
    // 请求应答成局
    DATE_RESPONSE("/date/response/", "GET", null),
    // 应答剔除用户成局
    DATE_RESPONSE_DETACH("/date/response-detach/", "GET", null),
    // 更新位置信息
    DATE_UPDATELOCATION("/date/updatelocation/", "POST", null),
    // 活动签到
    DATE_SIGN("/date/sign/", "GET", null),
    // 申请单独成局
    DATE_DETACH("/date/detach/", "GET", null),
    // 获取活动评论列表
    DATE_COMMENT_GET("/date/comment-get/", "GET", null),
    // 最后查询过评论时间
    DATE_COMMENT_CLUB("/date/comment-club/", "POST", null),
    // 发布新评论
    DATE_COMMENT("/date/comment/", "POST", null),
    // 完成成局
    DATE_FINISH("/date/finish/", "GET", null),
    // 取消成局
    DATE_CANCEL("/date/cancel/", "GET", null),
    // 创建成局
    DATE_CREATE("/date/create/", "POST", null),
    // 获取成局详情
    DATE_INFO("/date/info/", "GET", null),
    // 成局列表
    DATE_LIST("/date/list/", "GET", null),
    // 活动成员设定单行追加
    ACTIVITY_MEMBERSET("/activity/memberset/", "POST", null),
    // 删除动态
    COMMENT_DEL("/comment/del/", "POST", null),
    // 活动签到
    ACTIVITY_SIGN("/activity/sign/", "GET", null),
    // 取消活动
    ACTIVITY_CANCEL("/activity/cancel/", "GET", null),
    // 获取活动成员设定
    ACTIVITY_MEMBERS("/activity/members/", "GET", null),
    // 活动剔除成员
    ACTIVITY_KICK("/activity/kick/", "GET", null),
    // 活动完成
    ACTIVITY_FINISH("/activity/finish/", "GET", null),
    // 删除活动动态
    ACTIVITY_FEEDEDL("/activity/feeddel/", "GET", null),
    // 获取活动动态列表
    ACTIVITY_FEEDLIST("/activity/feedlist/", "GET", null),
    // 发布活动动态
    ACTIVITY_FEED("/activity/feed/", "POST", null),
    // 活动群头排序
    ACTIVITY_LOGO_SORT("/activity/logo/sort/", "GET", null),
    // 活动群头列表
    ACTIVITY_LOGO_LIST("/activity/logo/list/", "GET", null),
    // 活动群头删除
    ACTIVITY_LOGO_DEL("/activity/logo/del/", "GET", null),
    // 活动群头添加
    ACTIVITY_LOGO_ADD("/activity/logo/add/", "POST", null),
    // 退出活动群
    ACTIVITY_EXIT("/activity/exit/", "GET", null),
    // 参加活动,参加者排序
    ACTIVITY_JOIN("/activity/join/", "POST", null),
    // 活动设定
    ACTIVITY_SET("/activity/set/", "POST", null),
    // 活动详情
    ACTIVITY_INFO("/activity/info/", "GET", null),
    // 创建活动
    ACTIVITY_CREATE("/activity/create/", "POST", null),
    // 系统消息已读清零
    SYSMSG_UNREAD_CLEAR("/msg/sysmsg-unread-clear/", "GET", null),
    // 获取系统消息未读数
    MSG_SYSMSG_UNREAD_NUM("/msg/sysmsg-unread-num/", "GET", null),
    // 置换未读数以0
    MSG_UNREAD_CLEAR("/msg/unread-clear/", "GET", null),
    // 消息未读统计
    MSG_UNREAD("/msg/unread/", "GET", null),
    // 点对点聊天状态设置
    CHAT_P2PCHATSTATUS("/chat/p2pchatstatus/", "GET", null),
    // 最后查询未读时间
    CHAT_UNREADLIST("/chat/unreadlist/", "POST", null),
    // 聊天列表
    CHAT_CHATLIST("/chat/chatlist/", "GET", null),
    // 音频上传
    CHAT_UPLOADAUDIO("/chat/uploadaudio/", "POST", null),
    // 图片上传
    CHAT_UPLOADIMG("/chat/uploadimg/", "POST", null),
    // 用户搜索
    USER_SEARCH("/user/search/", "GET", null),
    // 群信息
    GROUP_INFO("/group/info/", "GET", null),
    // 搜索群
    GROUP_SEARCH("/group/search/", "GET", null),
    // 群设定
    GROUP_SET("/group/set/", "POST", null),
    // 群头删除
    GROUP_LOGO_DEL("/group/logo/del/", "GET", null),
    // 群头排序
    GROUP_LOGO_SORL("/group/logo/sort/", "GET", null),
    // 群头列表
    GROUP_LOGO_LIST("/group/logo/list/", "GET", null),
    // 群头添加
    GROUP_LOGO_ADD("/group/logo/add/", "POST", null),
    // 建群
    GROUP_CREATE("/group/create/", "POST", null),
    // 百度位置搜索
    LOCATION_SEARCH("http://api.map.baidu.com/place/v2/search", "GET", null),
    // 高德位置搜索
    LOCATION_SEARCH_TEXT("http://restapi.amap.com/v3/place/text", "GET", null),
    // 高德位置周边搜索
    LOCATION_SEARCH_AROUND("http://restapi.amap.com/v3/place/around", "GET",
            null),
    /**
     * Relative GET path; no match in shouldHttpsRequst, so it goes out with https false through
     * newTaskMessage.
     */
    GROUP_LEFTNUM("/group/leftnum/", "GET", null),
    // 俱乐部
    CLUB_MYLIST("/club/mylist/", "GET", null),
    // 位置上报
    DISCOVERY_REPORTGEO("/discovery/reportgeo/", "POST", null),
    // 用户想约
    USER_WANTDATE("/user/wantdate/", "GET", null),
    // 获取注册验证码
    ACCOUNT_MOBCODE("/account/mobcode/", "GET", null),
    // 获取注册验证码
    ACCOUNT_MOBCODEEX("/account/mobcodeex/", "GET", null),
    // 注册
    ACCOUNT_REGISTER("/account/register/", "POST", null),
    // 登陆
    ACCOUNT_LOGIN("/account/login/", "POST", null),
    // 自身信息
    ACCOUNT_MYINFO("/account/myinfo/", "GET", null),
    // 头像设置
    PHOTO_LOGO_ADD("/photo/logo-add/", "POST", null),
    // 更新个人信息
    ACCOUNT_UPDATEINFO("/account/updateinfo/", "POST", null),
    // 重设密码
    ACCOUNT_PSWDRESET("/account/pswdreset/", "POST", null),
    // 好友列表
    FRIEND_FRIEND_LIST("/friend/friend-list/", "GET", null),
    // 附近俱乐部列表
    CLUB_NEARBY("/club/nearby/", "GET", null),
    // 附近黑吧(发现)
    DISCOVERY_NEARBYLIST("/discovery/nearbylist/", "GET", null),
    // 加群申请
    GROUP_APPLY("/group/apply/", "GET", null),
    // 退出群
    GROUP_EXIT("/group/exit/", "GET", null),
    // 头像列表
    PHOTO_LOGO_LIST("/photo/logo-list/", "GET", null),
    // 我的群
    GROUP_MYLIST("/group/mylist/", "GET", null),
    // 获取用户更多信息
    USER_MOREINFO("/user/moreinfo/", "GET", null),
    // 用户信息列表（黑币设定）
    USER_INFOS("/user/infos/", "GET", null),
    // 设置关注
    FRIEND_FOCUS_ADD("/friend/focus-add/", "GET", null),
    // 取消关注
    FRIEND_FOCUS_CANCEL("/friend/focus-cancel/", "GET", null),
    // 好友关系状态(关注与被关注)
    FRIEND_RELATIONS("/friend/relations/", "GET", null),
    // 评论列表
    COMMENT_LIST("/comment/list/", "GET", null),
    // 用户更新
    USER_SET("/user/set/", "POST", null),
    // 照片上传
    PHOTO_UPLOAD("/photo/upload/", "POST", null),
    // 头像排序
    PHOTO_LOGO_SORT("/photo/logo-sort/", "POST", null),
    // 粉丝列表
    FRIEND_FAN_LIST("/friend/fan-list/", "GET", null),
    // 关注列表
    FRIEND_FOCUS_LIST("/friend/focus-list/", "GET", null),
    // 验证请求
    USER_ROLE_VERIFY("/user/role/verify/", "POST", null),
    // 系统消息列表
    SYSMSG_LIST("/msg/sysmsg-list/", "GET", null),
    // 关注俱乐部
    CLUB_FOCUS("/club/focus/", "GET", null),
    // 取消关注俱乐部
    CLUB_UNFOCUS("/club/unfocus/", "GET", null),
    // 访问者列表
    FRIEND_VISITOR_LIST("/friend/visitor-list/", "GET", null),
    // 新访客数统计
    FRIEND_VISITOR_COUNT("/friend/visitor-count/", "GET", null),
    // 我的礼物列表
    GIFT_MYLIST("/gift/mylist/", "GET", null),
    // 获取自己发表的的所有活动列表
    ACTIVITY_MYLIST("/activity/mylist/", "GET", null),
    // 根据用户id列表获取评论列表
    USER_COMMENT_LIST("/user/comment-list/", "GET", null),
    // 黑名单
    FRIEND_BLACK_LIST("/friend/black-list/", "GET", null),
    /**
     * The "cloub" spelling is a different path from CLUB_INFO's "/club/info/"; both constants
     * exist and must not be merged.
     */
    CLOUB_INFO("/cloub/info/", "GET", null),
    // 密码修改
    ACCOUNT_PSWDMOD("/account/pswdmod/", "POST", null),
    // 礼物统计
    GIFT_SUMARY("/gift/sumary/", "GET", null),
    // 礼物列表
    GIFT_LIST("/gift/list/", "GET", null),
    // 俱乐部信息
    CLUB_INFO("/club/info/", "GET", null),
    // 发送礼物
    HOME_SENDGIFT("/home/sendgift/", "POST", null),
    // 发表评论
    COMMENT_POST("/comment/post/", "POST", null),
    // 头像删除
    PHOTO_LOGO_DEL("/photo/logo-del/", "GET", null),
    // 取得群内所有成员
    GROUP_MEMBERS("/group/members/", "GET", null),
    // 活动绑定的群请求结果
    ACTIVITY_GROUPLIST("/activity/grouplist/", "GET", null),
    // 加群申请检查
    GROUP_CHECKAPPLY("/group/checkapply/", "GET", null),
    // 群成员个人设置接口
    GROUP_MYSET("/group/myset/", "POST", null),
    // 邀请加入群
    GROUP_INVITE("/group/invite/", "GET", null),
    // 剔除群成员
    GROUP_KICK("/group/kick/", "GET", null),
    // 俱乐部照片列表
    CLUB_PHOTO_LIST("/club/photo/list/", "GET", null),
    // 群列表(红包)
    GROUP_LIST_CLUBID("/group/list-clubid/", "GET", null),
    // 俱乐部动态列表
    CLOUB_FEEDLIST("/cloub/feedlist/", "GET", null),
    // 俱乐部费动态删除
    CLOUB_FEEDDEL("/cloub/feeddel/", "POST", null),
    // 解除黑名单
    FRIEND_BLACK_CANCEL("/friend/black-cancel/", "POST", null),
    // 取消请求
    USER_ROLE_UNVERIFY("/user/role/unverify/", "POST", null),
    // 俱乐部照片增加
    CLUB_PHOTO_ADD("/club/photo/add/", "POST", null),
    // 俱乐部照片删除
    CLUB_PHOTO_DEL("/club/photo/del/", "GET", null),
    // 设定第一张照片为封面（logo）
    CLUB_LOGO_ADD("/club/logo/add/", "POST", null),
    // 邀请用户加入俱乐部
    CLOUB_INVITEJOIN("/cloub/invitejoin/", "POST", null),
    // 俱乐部信息更新
    CLOUB_SET("/cloub/set/", "POST", null),
    // 申请成为指定用户徒弟
    MASTER_APPLY("/master/apply/", "POST", null),
    // 已绑定师父列表（choose）
    MASTER_LIST("/master/list/", "GET", null),
    // 已收徒列表
    MASTER_APPRENTICES_LIST("/master/apprentices-list/", "GET", null),
    // 徒弟申请详情
    MASTER_APPLY_INFO("/master/apply-info/", "GET", null),
    // 徒弟排列顺序
    MASTER_SORT("/master/sort/", "POST", null),
    // 取消师徒关系
    MASTER_DISCONNECT("/master/disconnect/", "POST", null),
    // 申请结果证明图片追加
    MASTER_APPEND("/master/append/", "POST", null),
    // 徒弟申请审核
    MASTER_APPLY_RESPONSE("/master/apply-response/", "POST", null),
    // 赏金申请
    WALLET_APPLY_REWARD("/wallet/apply-reward/", "POST", null),
    // feed动态列表
    USER_FEED_MY("/user/feed/my/", "GET", null),
    // 自我介绍音频信息更新
    USER_INTROAUDIO("/user/introaudio/", "POST", null),
    // 自我音频删除
    USER_INTROAUDIO_DEL("/user/introaudio-del/", "GET", null),
    // 送出的礼物列表
    MASTER_GIFTS("/master/gifts/", "GET", null),
    // 启动图片广告
    AD_GETAD("/ad/getAd/", "GET", null),
    // 用户真实信息变更
    USER_ROLE_MODIFY_REALNAME("/user/role/modify-realname/", "POST", null),
    // 添加浏览人信息
    FRIEND_VISITOR_ADD("/friend/visitor-add/", "POST", null),
    // 发送红包
    REDPACKAGE_CREATE("/redpackage/create/", "POST", null),
    // 红包详情
    REDPACKAGE_INFO("/redpackage/info/", "GET", null),
    // 开红包
    REDPACKAGE_OPEN("/redpackage/open/", "POST", null),
    // 重发红包
    REDPACKAGE_RESEND("/redpackage/resend/", "POST", null),
    // 附近群组列表
    DISCOVERY_PIAZZLIST("/discovery/piazzlist/", "GET", null),
    // 广场设置信息
    SETTINGS_GETPIAZZASETTINGS("/settings/getpiazzasettings/", "GET", null),
    // 美段发布列表
    ARTICLE_LIST("/article/list/", "GET", null),
    // 文章分享完成回调
    ARTICLE_SHARE("/article/share/", "POST", null),
    // 文章评论
    ARTICLE_COMMENT("/article/comment/", "POST", null),
    // 文章评论列表
    COMMENT_ARTICLELIST("/comment/articlelist/", "GET", null),
    // 创建名片
    GROUP_CARD_CREATE("/group/card/create/", "POST", null),
    // 名片列表
    GROUP_CARD_LIST("/group/card/list/", "GET", null),
    // 名片删除
    GROUP_CARD_DEL("/group/card/del/", "GET", null),
    // 名片编辑
    GROUP_CARD_EDIT("/group/card/edit/", "POST", null),
    // 黑吧脉动
    DISCOVERY_NEARBYFEEDLIST("/discovery/nearbyfeedlist/", "GET", null),
    // 训练营课程关注状态更新
    TEACHING_USERTRAIN_STAT("/teaching/usertrain-stat/", "GET", null),
    // 训练营关注课程
    TEACHING_USERTRAIN_LIST("/teaching/usertrain-list/", "GET", null),
    // 特训营专场列表
    TEACHING_SPECIAL_LIST("/teaching/special-list/", "GET", null),
    // 课程分类列表
    TEACHING_CATEGORY_LIST("/teaching/category-list/", "GET", null),
    // 导师列表
    TEACHING_TEACHER_LIST("/teaching/teacher-list/", "GET", null),
    // 课程列表
    TEACHING_TRAIN_LIST("/teaching/train-list/", "GET", null),
    // 我的课程更新
    TEACHING_USERTRAIN_ADD("/teaching/usertrain-add/", "POST", null),
    // 训练营专场详情
    TEACHING_SPECIAL_INFO("/teaching/special-info/", "GET", null),
    // 用户关注的课程删除
    TEACHING_USERTRAIN_DEL("/teaching/usertrain-del/", "POST", null),
    // 课程详情
    TEACHING_TRAIN_INFO("/teaching/train-info/", "GET", null),
    // 修改我的课程完成状态
    TEACHING_USERTRAINFINISH_LIST("/teaching/usertrainfinish-list/", "GET",
            null),
    // 课程完成
    TEACHING_USERTRAIN_FINISHGROUP("/teaching/usertrain-finishGroup/",
            "POST", null),
    // 课程拓展动态被删除
    TEACHING_FEEDDEL("/teaching/feeddel/", "POST", null),
    // 课程拓展阅读列表
    TEACHING_FEEDLIST("/teaching/feedlist/", "GET", null),
    // 课程拓展阅读发布
    TEACHING_FEED("/teaching/feed/", "POST", null),
    // 评测列表
    TEACHING_RATING_LIST("/teaching/rating-list/", "GET", null),
    // 评测详情
    TEACHING_RATING_INFO("/teaching/rating-info/", "GET", null),
    // 评测答案列表
    TEACHING_USERRATING_LIST("/teaching/userrating-list/", "GET", null),
    // 评测状态设定(结束)
    TEACHING_USERRATING_FINISHONE("/teaching/userrating-finishOne/", "POST",
            null),
    // 测试开始
    TEACHING_USERRATING_START("/teaching/userrating-start/", "POST", null),
    // 评测重新开始
    TEACHING_USERRATING_RESTART("/teaching/userrating-restart/", "POST", null),
    // 结束的评测列表
    TEACHING_USERRATING_MYLIST("/teaching/userrating-mylist/", "GET", null),
    // 结束的评测详情
    TEACHING_USERRATING_INFO("/teaching/userrating-info/", "GET", null),
    // MSG_ROLETYPE RoleType统计
    USER_ROLETYPE_COUNT("/user/roletype-count/", "GET", null),
    // 加入群的数量
    GROUP_COUNT("/group/count/", "GET", null),
    // 地理位置内用户数统计
    DISCOVERY_NEARUSERCOUNT("/discovery/nearusercount/", "GET", null),
    // 分享成功后
    TEACHING_SHARE_FINISH("/teaching/share-finish/", "GET", null),
    // 搜索俱乐部列表
    CLUB_SEARCH("/club/search/", "GET", null),
    // 能否签到
    USER_CAN_EVERY_DAY_SIGN("/user/can-every-day-sign/", "POST", null),
    // 每日签到
    USER_EVERY_DAY_SIGN("/user/every-day-sign/", "POST", null),
    // 签到评语标签
    USER_COMMENT_TAGS("/user/comment-tags/", "GET", null),
    // 得奖地址列表
    USER_LIST_ADDRESS("/user/list-address/", "GET", null),
    // 确认收货地址
    PRIZE_CONFIRM_ADDRESS("/prize/confirm-address/", "POST", null),
    // 美段点赞
    ARTICLE_CLICK("/article/click/", "GET", null),;
    /**
     * Used both as the ApiRecord key and as the request path, so two constants sharing a string
     * also share registration keys (ME_FEED_MY and USER_FEED_MY both hold "/user/feed/my/").
     */
    private String mApi;
    /**
     * Either "GET" or "POST" in every constant above; passed to the message factories as given.
     */
    private String mMethod;
    private Class<?> mClass;

    /**
     * Enum constructors are implicitly private; values are stored as given with no validation, so
     * an empty or null path would reach the send methods unchanged.
     */
    private EnumTasks(String api, String method, Class<?> cla) {
        mApi = api;
        mMethod = method;
        mClass = cla;
    }

    /**
     * Standard send path: registers the callback, builds the message, then either sends it or
     * fails immediately.
     */
    public void newTaskMessage(Context context,
                               HashMap<String, String> params, ApiCallBack callBack) {
        // Registration happens before the host check, so the callback is recorded under mApi even
        // on the immediate-failure branch.
        ApiRecord.getInstance().registApi(callBack, mApi);
        // The https flag comes from shouldHttpsRequst: for example ACCOUNT_PAY_MONEY_BUY
        // ("/account/pay/money-buy") yields true and ACCOUNT_MOBCODE yields false. The message is
        // built before the host check because the failure branch reports its path.
        H8HttpMessage h8HttpMsg = H8HttpMessage.createForHttp(mApi, params,
                mMethod, shouldHttpsRequst(mApi));
        // The empty check applies to every constant, including ones whose mApi is already an
        // absolute URL.
        if (TextUtils.isEmpty(IDefine.HTTP_HOST)) {
            // A fresh BaseBean with only the error code set, so every other field serialises with
            // its default value.
            BaseBean baseBean = new BaseBean();
            // -1 is the code this method reports when the host is unset; callback code can branch
            // on it to tell this case apart from a server reply.
            baseBean.setError_code(-1);
            // Runs synchronously on the caller's thread, before this method returns, unlike a real
            // response.
            callBack.onDataFailed(JSON.toJSONString(baseBean), h8HttpMsg.path);
            // Called after the failure is reported, so the callback has already seen the error;
            // this request is not queued or retried here.
            LoginModel.doInitConnectApi(null, null);
        } else {
            // Only reached when the host is set; IMNWManager is responsible for delivering the
            // result to callBack.
            IMNWManager.getInstance().sendMessage(context, h8HttpMsg, callBack);
        }
    }

    /**
     * 不经过sessionKey
     *
     * @param context
     * @param params
     * @param isHttps
     * @param callBack
     */
    public void newTaskMessageNor(Context context,
                                  HashMap<String, String> params, boolean isHttps,
                                  ApiCallBack callBack) {
        // Same registration as newTaskMessage, keyed by mApi.
        ApiRecord.getInstance().registApi(callBack, mApi);
        // Uses createForHttpDefeat, not createForHttp, and takes isHttps from the caller instead
        // of shouldHttpsRequst.
        H8HttpMessage h8HttpMsg = H8HttpMessage.createForHttpDefeat(mApi,
                params, mMethod, isHttps);
        // Sent without checking IDefine.HTTP_HOST, so this path never produces the -1 failure or
        // calls doInitConnectApi.
        IMNWManager.getInstance().sendMessage(context, h8HttpMsg, callBack);
    }

    /**
     * Convenience overload fixing isHttps to false, even for endpoints such as ACCOUNT_LOGIN that
     * shouldHttpsRequst would mark true.
     */
    public void newTaskMessageNor(Context context,
                                  HashMap<String, String> params, ApiCallBack callBack) {
        // Delegates with false; callers needing https must use the four-argument form.
        newTaskMessageNor(context, params, false, callBack);
    }

    /**
     * Takes a raw HashMap, so its key and value types are not checked at compile time; the map is
     * passed unchanged to H8FileUploadMessage.
     */
    public void newFileUplodTaskMessage(Context context,
                                        HashMap apiParams, ApiCallBack callBack) {
        // Registration precedes the host check, as in newTaskMessage.
        ApiRecord.getInstance().registApi(callBack, mApi);
        // No https flag is passed here, unlike createForHttp on H8HttpMessage.
        H8FileUploadMessage h8HttpFileUploadMsg = H8FileUploadMessage
                .createForHttp(mApi, apiParams, mMethod);
        // Same guard as newTaskMessage; with an empty host, nothing is handed to IMNWManager.
        if (TextUtils.isEmpty(IDefine.HTTP_HOST)) {
            // Same -1 error body as the standard path, so callers can handle both the same way.
            BaseBean baseBean = new BaseBean();
            baseBean.setError_code(-1);
            // Reports apiPath, the upload message's path field, where H8HttpMessage uses path.
            callBack.onDataFailed(JSON.toJSONString(baseBean),
                    h8HttpFileUploadMsg.apiPath);
            // As in newTaskMessage, it is called after the callback has already received the
            // failure.
            LoginModel.doInitConnectApi(null, null);
        } else {
            // The upload message goes through the same IMNWManager.sendMessage entry point as
            // ordinary requests.
            IMNWManager.getInstance().sendMessage(context,
                    h8HttpFileUploadMsg, callBack);
        }
    }

    /**
     * 判断API是否需要使用https
     * @param path
     * @return
     */
    private boolean shouldHttpsRequst(String path) {

        // Matches are exact and case-sensitive, so a trailing slash matters: "/account/login/" is
        // true but "/account/login" is false. Changing a constant's path string means updating
        // this list to match.
        if (TextUtils.equals("/account/login/", path)
                || TextUtils.equals("/account/register/", path)
                || TextUtils.equals("/account/pswdreset/", path)
                || TextUtils.equals("/account/pswdmod/", path)
                || TextUtils.equals("/account/getopeninfo/", path)
                || TextUtils.equals("/wallet/draw-money/", path)
                || TextUtils.equals("/user/role/verify/", path)
                || TextUtils.equals("/user/role/modify-realname/", path)
                || TextUtils.equals("/account/checkMobileCode/", path)
                || (path != null && path.startsWith("/account/pay/"))) {
            // Returned for the nine exact paths listed and for any path under "/account/pay/",
            // such as ACCOUNT_PAY_CHANNEL_LIST.
            return true;
        }
        // Also returned for null, since TextUtils.equals gives false and the startsWith branch is
        // guarded.
        return false;
    }
}
