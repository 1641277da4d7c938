/*
 * Defines integer error codes that a server returns and turns them into user-facing Chinese
 * message text. The named constants cover only some of the codes. errorMessage handles every code
 * it knows through its own switch on literal numbers, so the constants and the switch do not
 * depend on each other. Any code without a case, including negative values, gets the same fallback
 * text that the method starts with. Nothing here holds state, so the lookup can be called from
 * anywhere and in any order.
 */
package tv.vellator.heiba.protocol.messageproxy;

/**
 * Works only as a holder for static members. The message for each constant is written again as a
 * literal in errorMessage, so changing a constant's value does not change which text it maps to.
 */
public class DError{


    /**
     * Each constant is a compile-time `public static final int`, so Java copies its value into the
     * classes that use it. Callers compiled against an old value keep that value until they are
     * recompiled.
     */
    public static final int IMERROR_miss_param=									10002  ;//	缺少必须的参数（包括get post）
    public static final int IMERROR_phone_exist=								10003  ;//	手机号已经被使用
    public static final int IMERROR_unable_response=							10004 ; //	暂时无法响应，请稍后再试
    public static final int IMERROR_incorrect_id_pwd=							10007 ; //	用户名或者密码错误
    /**
     * 10050 is the generic repeated-action code. Some features have their own duplicate codes too,
     * such as 10036 for a repeated group application and 10181 for resubmitting a request, so
     * check which one the server sends.
     */
    public static final int IMERROR_repetitive_work=							10050 ; //	重复动作

    //account

    public static final int IMERROR_account_mobcode=							10061  ;//	验证码不正确
    /**
     * The headings only group names loosely and do not mark number ranges. For example, 10252 sits
     * under account and 10160 under group, far from their neighbours.
     */
    public static final int IMERROR_ACCOUNT_NOTHINGNESS=							10252 ; //开放平台用户不存在

    //group

    public static final int IMERROR_group_join_max=								10018  ;//	加入群达到上限
    public static final int IMERROR_group_jion_passed=							10025 ; //	批准加入群，别的管理员已经同意
    public static final int IMERROR_group_join_rejected=						10026 ; //	批准加入群，别的管理员已经拒绝
    public static final int IMERROR_group_oprate_limit=							10022 ; //	用户没有权限对群进行操作
    public static final int IMERROR_group_relation_applicant=					10036 ; //	已经申请过了
    public static final int IMERROR_group_relation_join=							10160 ; //	已经是该群成员

    //date
    public static final int IMERROR_date_create_authority=						10046 ; //	邀约对象权限问题，无法创建约球
    public static final int IMERROR_date_create_error_target=					10047 ; //	特殊用户不存在
    /**
     * The limit of 3 in this text is only a description. No check in this class enforces it, so if
     * the server limit changes, the message here must be edited by hand.
     */
    public static final int IMERROR_date_create_max=							10137 ; //	最多同时发出3个约球邀请
    /**
     * 10183 describes a 60-second gap between two reviews. 10185 is a separate cooldown code with
     * its own message, so callers that test for review throttling may need to check both.
     */
    public static final int IMERROR_date_comment_too_frequent=					10183;  //两次评价的间隔时间不能少于60秒
    public static final int IMERROR_system_comment_cd=						10185  ;//  处于评价CD中
    public static final int IMERROR_date_client_old=                            10186;  //约球升级，旧版本不可用

    //social

    public static final int IMERROR_mobcode_tootimes=							10083  ;//	申请验证码过于频繁
    public static final int IMERROR_user_not_near_club=							10121  ;//	位置信息显示用户不在俱乐部范围内

    //系统错误

    public static final int IMERROR_global_illegal_input=						10102  ; //	含有违禁词

    //红包

    public static final int IMERROR_RED_PACKAGE_USER_DAY_MAX=                   10225  ;//超出单个用户每天累积发红包的限额
    public static final int IMERROR_RED_PACKAGE_NUM_MAX=                        10226  ;//超出单个红包最多份数，或是小于等于0
    public static final int IMERROR_RED_PACKAGE_MAX=                            10227  ;//超出红包最大限额
    public static final int IMERROR_RED_PACKAGE_OPEN_MIN=                       10228  ;// 小于每份红包最小限额
    public static final int IMERROR_RED_PACKAGE_OPEN_USER_MAX=                  10229  ;//超出单份红包最大限额

    ///error message with int code
    public static String errorMessage(int code){
        // Starts with the same text as the default branch, so the variable is definitely assigned
        // before the switch. It also means any path that skips every case still returns the
        // fallback.
        String errorMes="网络连接错误！";

        // The cases are not continuous. Gaps such as 10053 to 10059 or 10063 to 10068 fall through
        // to default. To support a new server code, you must add a case; defining a constant alone
        // is not enough.
        switch(code){
            // 0 is the success value. It is the only case that does not describe a failure.
            case 0:errorMes="正确，没有错误发生";break;
            case 10002:errorMes="缺少必须的参数（包括get post）";break;
            case 10003:errorMes="手机号已经被使用";break;
            case 10004:errorMes="暂时无法响应，请稍后再试";break;
            case 10005:errorMes="nick 太长 超出范围";break;
            case 10006:errorMes="密码不合法";break;
            case 10007:errorMes="用户名或者密码错误";break;
            // 10008, 10042 and 10107 all say the verify token is no longer valid, for three
            // reasons: it has expired, the device changed, or its time ran out. Each one asks the
            // user to log in again.
            case 10008:errorMes="verify 失效需要重新登录";break;
            case 10009:errorMes="没有权限操作";break;
            case 10010:errorMes="已经关注过了";break;
            case 10011:errorMes="目标用户不存在";break;
            case 10012:errorMes="未登录";break;
            case 10013:errorMes="修改好友用户的备注，长度超过规定值";break;
            case 10014:errorMes="不是好友关系，没有权限操作";break;
            case 10015:errorMes="本次连接已经登录了";break;
            case 10016:errorMes="verfiy值错误";break;
            case 10017:errorMes="创建群达到上限";break;
            case 10018:errorMes="加入群达到上限";break;
            case 10019:errorMes="用户没有权限创建群";break;
            case 10020:errorMes="群名称不符合要求";break;
            case 10021:errorMes="群不存在";break;
            case 10022:errorMes="用户没有权限对群进行操作";break;
            case 10023:errorMes="已经是群组成员";break;
            case 10024:errorMes="加群请求已经过期";break;
            case 10025:errorMes="批准加入群，别的管理员已经同意";break;
            case 10026:errorMes="批准加入群，别的管理员已经拒绝";break;
            case 10027:errorMes="用户专辑不存在";break;
            case 10028:errorMes="相册图片数量达到上限，没有权限再次添加";break;
            case 10029:errorMes="活动归属值错误";break;
            case 10030:errorMes="已经参加活动了";break;
            case 10031:errorMes="没有权限对活动进行操作";break;
            case 10032:errorMes="活动参加人数达到上限";break;
            case 10033:errorMes="活动已经开始了，无法加入 ";break;
            case 10034:errorMes="活动已经开始，无法离开";break;
            case 10035:errorMes="已达到创建群数量的上限";break;
            case 10036:errorMes="已经申请过了";break;
            case 10037:errorMes="活动不存在或者隐藏了";break;
            case 10038:errorMes="没有权限操作feed";break;
            case 10039:errorMes="没有权限评论";break;
            case 10040:errorMes="重复签到";break;
            case 10041:errorMes="时间日期格式不正确";break;
            case 10042:errorMes="用户更换设备，verify失效重新登录";break;
            case 10043:errorMes="上传声音文件超过限制";break;
            case 10044:errorMes="用户详细信息设置，参数规格有误";break;
            case 10045:errorMes="没有权限创建约球";break;
            case 10046:errorMes="邀约对象权限问题，无法创建约球";break;
            case 10047:errorMes="特殊用户不存在";break;
            case 10048:errorMes="约球不存在";break;
            case 10049:errorMes="宝贝已经处理过约球申请";break;
            case 10050:errorMes="重复动作";break;
            case 10051:errorMes="身份认证重复提交";break;
            case 10052:errorMes="请求过于频繁";break;
            // A database syntax or connection problem on the server reaches the client as this
            // text, not as the generic fallback.
            case 10060:errorMes="数据库语法或者连接等错误";break;
            case 10061:errorMes="验证码不正确";break;
            case 10062:errorMes="管理员不存在";break;
            case 10069:errorMes="用户已经被封杀";break;
            case 10070:errorMes="用户已经被封禁";break;
            case 10072:errorMes="群组人数达到上限，无法接受新成员";break;
            case 10073:errorMes="账号金币不足";break;
            case 10082:errorMes="购买vip的物品编号有误";break;
            case 10083:errorMes="申请验证码过于频繁";break;
            case 10084:errorMes="appstore 认证错误";break;
            case 10085:errorMes="appstore 充值产品不存在";break;
            case 10086:errorMes="appstore认证重复";break;
            case 10091:errorMes="认证数据不存在";break;
            case 10097:errorMes="数据保存失败";break;
            case 10102:errorMes="含有违禁词";break;
            case 10103:errorMes="不存在的用户头像";break;
            case 10106:errorMes="活动无法取消";break;
            case 10107:errorMes="verify时间过期";break;
            case 10108:errorMes="活动无法结束";break;
            case 10109:errorMes="活动已经结束";break;
            case 10110:errorMes="公共号（俱乐部）不存在";break;
            case 10111:errorMes="没有权限操作公共号";break;
            case 10117:errorMes="用户没有权限对活动进行操作";break;
            case 10118:errorMes="活动开始，无法退出，或者踢出";break;
            case 10119:errorMes="取消约球理由不正确";break;
            case 10120:errorMes="无法获取用户位置信息，判断失败";break;
            case 10121:errorMes="位置信息显示用户不在俱乐部范围内";break;
            case 10122:errorMes="管理员踢出过，无法报名";break;
            case 10123:errorMes="申请的俱乐部身份与你现在的身份不匹配";break;
            case 10124:errorMes="宝贝认证正在等待对方确认中";break;
            case 10125:errorMes="用户不属于俱乐部管理员";break;
            case 10126:errorMes="宝贝认证请求不存在";break;
            case 10127:errorMes="宝贝认证请求不可重复操作";break;
            case 10132:errorMes="并非天使本人的操作";break;
            case 10133:errorMes="礼物信息不存在";break;
            case 10134:errorMes="钻石数量不足";break;
            case 10135:errorMes="HID 已经存在";break;
            case 10136:errorMes="验证码不存在或者已经被使用";break;
            // This text matches the constant IMERROR_date_create_max. The number 3 is fixed in the
            // string.
            case 10137:errorMes="最多同时发出3个约球邀请";break;
            case 10142:errorMes="自动发出的评价不可修改";break;
            case 10143:errorMes="约球评价只能修改一次";break;
            case 10144:errorMes="离上次评价的时间超过7天,无法再次修改";break;
            case 10145:errorMes="不是约球中的用户";break;
            case 10146:errorMes="解约只能申请一次";break;
            case 10147:errorMes="约球已经结束,不能申请解约";break;
            case 10148:errorMes="公共号不存在";break;
            case 10149:errorMes="用户没有权限对公共号进行操作";break;
            case 10150:errorMes="响应失效,已经过了约球的结束时间";break;
            case 10151:errorMes="开始约球时间只能约一个小时之后的";break;
            case 10152:errorMes="签到之后不能在申请解约";break;
            // The text names a status identifier as plain text. No constant by that name is
            // declared in this class.
            case 10153:errorMes="只有完成的约球才能评价,状态为DATE_RESPONSE_STATUS_FINISH";break;
            case 10154:errorMes="已经是公共号成员了";break;
            case 10155:errorMes="只有自己或者俱乐部管理员才能移除特殊身份";break;
            case 10156:errorMes="该用户并非俱乐部的宝贝";break;
            case 10157:errorMes="未定义的俱乐部身份";break;
            case 10158:errorMes="管理员只有俱乐部创建者可以移除,普通管理员不能移除其他管理员的身份";break;
            case 10159:errorMes="特殊身份用户不能取消关注,需要先解除特殊身份";break;
            case 10160:errorMes="已经是该群成员";break;
            case 10161:errorMes="当前报名人数大于设置的最大人数";break;
            case 10162:errorMes="活动开始,不能在修改活动信息";break;
            case 10163:errorMes="活动完成、关闭、取消的状态不能在修改活动信息";break;
            case 10164:errorMes="评论已经被删除";break;
            case 10165:errorMes="只有发评论的人和评论所属用户才能删除评论";break;
            case 10166:errorMes="不允许删除的留言类型";break;
            case 10167:errorMes="活动不存在";break;
            case 10168:errorMes="用户对活动的评价不存在";break;
            case 10169:errorMes="活动有人签到后无法取消活动";break;
            case 10170:errorMes="群已被冻结";break;
            case 10171:errorMes="群已被禁言";break;
            case 10178:errorMes="关注的用户超过上限";break;
            case 10179:errorMes="附近筛选规则设置失败";break;
            case 10181:errorMes="不能多次提交同一请求";break;
            case 10183:errorMes="两次评价的间隔时间不能少于60秒";break;
            case 10184:errorMes="活动无人签到,不能结束活动";break;
            case 10185:errorMes="处于评价CD中";break;
            case 10186:errorMes="约球升级，旧版本不可用";break;
            case 10187:errorMes="发送内容，包含敏感词";break;
            case 10188:errorMes="还有相同的举报未处理";break;
            case 10189:errorMes="约球订单不存在";break;
            case 10190:errorMes="订单已经处理";break;
            case 10191:errorMes="订单超时";break;
            case 10192:errorMes="未实名认证";break;
            case 10193:errorMes="零钱余额不足";break;
            case 10196:errorMes="可申请奖励钻石不足";break;
            case 10197:errorMes="上笔零钱提现尚未完成";break;
            case 10198:errorMes="微信支付订单创建失败";break;
            case 10199:errorMes="约球时间冲突";break;
            case 10200:errorMes="不能重复申请加时,必须等天使回应上一次加时才能再次申请";break;
            case 10201:errorMes="零钱余额不足100，无法体现";break;
            case 10202:errorMes="活动没结束,不能生成活动报告";break;
            case 10203:errorMes="上次申请奖励未完成";break;
            // The multiple of 1000 appears only in the text. This method does no arithmetic on the
            // amount.
            case 10204:errorMes="拜师钻石数量不是1000的倍数";break;
            case 10205:errorMes="已经是师徒关系了";break;
            case 10206:errorMes="最近已经申请过了，不要重复拜师";break;
            case 10207:errorMes="拜师余额不足";break;
            case 10208:errorMes="拜师申请已经处理过了";break;
            case 10209:errorMes="师傅数量达到上限";break;
            case 10210:errorMes="徒弟数量达到上限";break;
            case 10211:errorMes="拜师申请不存在";break;
            case 10212:errorMes="投放炸弹总数量错误";break;
            case 10213:errorMes="每个炸弹的钻石数小于最小值";break;
            case 10214:errorMes="炸弹投放距离不能小于1m";break;
            case 10215:errorMes="投放区域类型不存在";break;
            case 10216:errorMes="炸弹已经爆炸或已拆";break;
            case 10217:errorMes="炸弹投放失败";break;
            case 10218:errorMes="当前已经有等待投放的炸弹,不能继续投放";break;
            case 10219:errorMes="没有权限查看申请信息";break;
            case 10220:errorMes="有提现或申请社区奖励未完成，无法修改财务认证信息";break;
            // This block has the same codes and wording as the red-packet constants declared
            // above, apart from the comma style in 10226.
            case 10225:errorMes="超出单个用户每天累积发红包的限额";break;
            case 10226:errorMes="超出单个红包最多份数,或是小于等于0";break;
            case 10227:errorMes="超出红包最大限额";break;
            case 10228:errorMes="小于每份红包最小限额";break;
            case 10229:errorMes="超出单份红包最大限额";break;
            case 10230:errorMes="只有自己的红包才能转发";break;
            case 10231:errorMes="红包已过期或已经领完";break;
            case 10232:errorMes="红包不能重复领取";break;
            case 10233:errorMes="不能领取别人的红包,或不是本群人员不能领非本群的红包";break;
            case 10234:errorMes="只能在自己加入的群发红包";break;
            case 10235:errorMes="只能拜明星为师";break;
            case 10236:errorMes="定额红包的金额设置不正确";break;
            case 10237:errorMes="创建讨论组必须选择至少1位好友";break;
            case 10238:errorMes="已达到创建讨论组的数量上限";break;
            case 10239:errorMes="讨论组不存在";break;
            // 10239 and 10240 return identical text. A caller that needs to tell them apart has to
            // use the numeric code, not the message.
            case 10240:errorMes="讨论组不存在";break;
            case 10241:errorMes="只能邀请好友加入讨论组";break;
            case 10242:errorMes="讨论组人数已达上限";break;
            case 10243:errorMes="不是讨论组成员";break;
            case 10244:errorMes="已经是讨论组成员";break;
            case 10245:errorMes="加入的讨论组已达上限";break;
            case 10246:errorMes="不能把自己踢出讨论组";break;
            case 10247:errorMes="只有讨论组的管理员才能进行此操作";break;
            case 10248:errorMes="不是该群成员,不能进行此操作";break;
            case 10249:errorMes="不能重复添加入群介绍";break;
            case 10250:errorMes="不存在的群介绍";break;
            case 10251:errorMes="只有自己和管理员才能删除群名片";break;
            // 10252 is the largest declared constant. Each declared constant has its own case in
            // this switch, so none of them reaches default.
            case 10252:errorMes="开放平台用户不存在";break;
            case 10253:errorMes="知识点不存在";break;
            case 10254:errorMes="台球类型不存在";break;
            case 10255:errorMes="不存在的等级";break;
            case 10256:errorMes="不存在的课程记录";break;
            case 10257:errorMes="不能对已经完结的课程进行二次修改";break;
            case 10258:errorMes="不存在的训练试题";break;
            case 10259:errorMes="用户添加训练课程超过最大限制";break;
            case 10260:errorMes="不能重复添加训练课程";break;
            case 10261:errorMes="每组完成的次数超过设置的最大值";break;
            case 10262:errorMes="用户评级记录不存在";break;
            case 10263:errorMes="本次评级已经结束,不能再次修改记录";break;
            case 10264:errorMes="不能重复提交评级题目的测试结果";break;
            case 10265:errorMes="不能获取未完成的评级记录信息";break;
            case 10266:errorMes="只能删除未完成的课程";break;
            case 10267:errorMes="今天已签到";break;
            case 10268:errorMes="奖励发放失败";break;
            case 10269:errorMes="奖励不存在";break;
            case 10270:errorMes="钻石不足";break;
            // 10271 is the highest code handled. Anything above it gets the fallback text.
            case 10271:errorMes="抽奖系统已经关闭";break;
            // Unknown codes, negative codes and any code the server adds later all get the
            // network-connection text. That can hide a real server error behind a connection
            // message.
            default:errorMes="网络连接错误！";break;
        }
        // Always returns a non-null string, because every branch, including default, assigns a
        // literal before the break.
        return errorMes;
    }
}
