/*
 * Static helpers that turn each activity operation into a string-keyed parameter map and hand it
 * to an EnumTasks constant's newTaskMessage, together with the caller's ApiCallBack. Server
 * results reach the caller only through that callback, so every method returns void except
 * setActivity, whose boolean tells whether anything was sent. A few methods check or filter input
 * before sending: createActivity shows a toast and stops on missing data, while setActivity and
 * setActivityMember send nothing when no field is set. The image upload uses an Object-valued map
 * and newFileUplodTaskMessage instead. No state is held between calls.
 */
package tv.vellator.heiba.ui.models.activity;

import zaltavia.datetime.TimeTransHelper;
import zaltavia.net.postmachine.formdatapost.ImgUploadParams;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.activity.ActivityDetaile;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.Location;
import tv.vellator.heiba.util.DeviceUuidFactory;

public class ActivityModel {

    /**
     * 结束活动
     *
     * @param context
     * @param aid     活动Id
     */
    public static void finishActivity(Context context, String aid, ApiCallBack apiCallBack) {
        // Only the activity id is sent. Whatever the server returns, success or failure, reaches
        // apiCallBack and not this method.
        HashMap<String, String> params = new HashMap<>();
        params.put("aid", aid);
        EnumTasks.ACTIVITY_FINISH.newTaskMessage(context, params, apiCallBack);
    }

    /**
     * 添加活动动态
     *
     * @param context
     * @param aid     活动ID，必填
     * @param title   动态标题
     * @param content 动态内容
     * @param cType   内容的类型
     * @param url     动态跳转url
     * @param pics    图片列表
     */
    public static void addActivityFeed(Context context, String aid, String content, int cType, String pics,
                                       String thumbPid, String title, String url, ApiCallBack apiCallBack) {
        // Every argument is put into the map even when it is null or empty. Numeric cType becomes
        // a string by concatenation, so 3 is sent as "3".
        HashMap<String, String> params = new HashMap<>();
        params.put("aid", aid);
        params.put("content", content);
        params.put("cType", cType + "");
        params.put("pics", pics);
        params.put("thumbPid", thumbPid);
        params.put("title", title);
        params.put("url", url);
        EnumTasks.ACTIVITY_FEED.newTaskMessage(context, params, apiCallBack);
    }

    // 删除活动动态
    /**
     * @param aid 活动编号
     * @param fid 动态编号
     */
    public static void delActivityFeed(Context context, String aid, String fid, ApiCallBack apiCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("aid", aid);
        params.put("fid", fid);
        EnumTasks.ACTIVITY_FEEDEDL.newTaskMessage(context, params, apiCallBack);
    }

    /**
     * 添加活动动态
     *
     * @param context
     * @param aid     活动ID，必填
     * @param title   动态标题
     * @param content 动态内容
     * @param cType   内容的类型
     * @param url     动态跳转url
     * @param pics    图片列表
     */
    public static void getActivityFeed(Context context, String aid, String content, int cType, String pics,
                                       String title, String thumbPId, String url, ApiCallBack apiCallBack) {
        // Builds the same keys and dispatches the same ACTIVITY_FEED task as addActivityFeed, but
        // title comes before thumbPId in this parameter list. Callers moving between the two
        // methods must reorder those two arguments.
        HashMap<String, String> params = new HashMap<>();
        params.put("aid", aid);
        params.put("content", content);
        params.put("cType", cType + "");
        params.put("pics", pics);
        params.put("thumbPid", thumbPId);
        params.put("title", title);
        params.put("url", url);
        EnumTasks.ACTIVITY_FEED.newTaskMessage(context, params, apiCallBack);
    }

    /**
     * 获取活动动态列表
     *
     * @param context
     * @param aid       活动ID，必填
     * @param beforeFid 在某个动态编号之前
     * @param afterFid  在某个动态编号之后
     * @param pageNum   分页大小
     * @param start     分页起始页
     */
    public static void getActivityFeedList(Context context, String aid, String beforeFid, String afterFid,
                                           int pageNum, int start, ApiCallBack apiCallBack) {

        // beforeFid and afterFid are put even when null, so the request carries both keys whatever
        // the caller passes. pageNum and start are turned into decimal strings.
        HashMap<String, String> params = new HashMap<>();
        params.put("aid", aid);
        params.put("pageNum", pageNum + "");
        params.put("beforeFid", beforeFid);
        params.put("afterFid", afterFid);
        params.put("start", start + "");
        EnumTasks.ACTIVITY_FEEDLIST.newTaskMessage(context, params, apiCallBack);
    }

    /**
     * 设置活动成员签到信息，只提交非空的字段；全部为空时不发请求
     *
     * @param context
     * @param aid       活动ID，必填
     * @param memberUid 成员ID，必填
     * @param tickEnd   签退时间点
     * @param tickFree  免费签到
     * @param tickHelp  代签
     * @param tickStart 签到时间点
     */
    public static void setActivityMember(Context context, String aid, String memberUid, String tickEnd,
                                         String tickFree, String tickHelp,
                                         String tickStart, ApiCallBack apiCallBack) {
        // Each tick field is added only when it is non-empty. Note that tickFree travels under the
        // key "tickFee", not "tickFree".
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(tickEnd)) {
            params.put("tickEnd", tickEnd);
        }
        if (!TextUtils.isEmpty(tickFree)) {
            params.put("tickFee", tickFree);
        }
        if (!TextUtils.isEmpty(tickHelp)) {
            params.put("tickHelp", tickHelp);
        }
        if (!TextUtils.isEmpty(tickStart)) {
            params.put("tickStart", tickStart);
        }
        // aid and memberUid are added only after this check, so they never count toward
        // non-emptiness. For example, with only tickStart set the request carries tickStart, aid
        // and memberUid; with all four tick fields null or empty nothing is dispatched and
        // apiCallBack is never called.
        if (!params.isEmpty()) {
            params.put("aid", aid);
            params.put("memberUid", memberUid);
            EnumTasks.ACTIVITY_MEMBERSET.newTaskMessage(context, params, apiCallBack);
        }
    }

    /**
     * 活动成员列表
     *
     * @param context
     * @param aid     活动ID，必填
     * @param pageNum 分页大小
     * @param start   分页起始页
     */
    public static void getActivityMembers(Context context, String aid, int pageNum, int start,
                                          ApiCallBack apiCallBack) {
        // Sends the standard paging pair: pageNum is the page size and start is the starting page,
        // both as decimal strings.
        HashMap<String, String> params = new HashMap<>();
        params.put("aid", aid);
        params.put("pageNum", pageNum + "");
        params.put("start", start + "");
        EnumTasks.ACTIVITY_MEMBERS.newTaskMessage(context, params, apiCallBack);
    }

    // 取消活动
    /**
     * @param aid 活动ID，必填
     * @param msg 留言
     */
    public static void cancelActivity(Context context, String aid, String msg, ApiCallBack apiCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("aid", aid);
        params.put("msg", msg);
        EnumTasks.ACTIVITY_CANCEL.newTaskMessage(context, params, apiCallBack);
    }

    // 活动签到
    public static void checkActivity(Context context, String aid, String toUid, ApiCallBack apiCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("aid", aid);
        // The member argument toUid is sent under the key "targetUid".
        params.put("targetUid", toUid);
        EnumTasks.ACTIVITY_SIGN.newTaskMessage(context, params, apiCallBack);
    }


    // 踢出活动
    /**
     * @param aid 活动ID，必填
     * @param uid 活动成员ID，必填
     */
    public static void kickActivity(Context context, String aid, String uid, ApiCallBack apiCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("aid", aid);
        // The member to remove goes out under the plain key "uid", unlike the targetUid key used
        // by checkActivity.
        params.put("uid", uid);
        EnumTasks.ACTIVITY_KICK.newTaskMessage(context, params, apiCallBack);
    }

    // 修改活动：只提交非空的标题、内容、简介和战报，没有可修改的内容时不发请求并返回 false
    public static boolean setActivity(Context context, ActivityDetaile activityDetaile, ApiCallBack apiCallBack) {
        boolean state = false;
        String title = activityDetaile.getTitle();
        String detail = activityDetaile.getDetail();
        // -1 serves as the "no report" marker when getReport() returns null. As a result, a report
        // whose real value is -1 is also left out of the request.
        int report = -1;
        if (activityDetaile.getReport() != null) {
            report = activityDetaile.getReport();
        }
        String summary = activityDetaile.getSummary();

        HashMap<String, String> params = new HashMap<>();

        // Only non-empty text fields are sent, so an empty title cannot be used to clear a title
        // on the server.
        if (!TextUtils.isEmpty(title)) {
            params.put("title", title);
        }
        if (!TextUtils.isEmpty(detail)) {
            params.put("detail", detail);
        }

        if (!TextUtils.isEmpty(summary)) {
            params.put("summary", summary);
        }
        if (report != -1) {
            params.put("report", report + "");
        }

        // aid is added after the emptiness check, so it alone never triggers a request, and
        // getAid() is only dereferenced when something will be sent. For example, with only
        // summary set the map becomes {summary, aid}, the task is dispatched and the method
        // returns true.
        if (!params.isEmpty()) {
            params.put("aid", activityDetaile.getAid().toString());
            EnumTasks.ACTIVITY_SET.newTaskMessage(context, params, apiCallBack);
            state = true;
        }

        return state;
    }

    // 加入活动
    /**
     * @param aid 活动ID，必填
     */
    public static void joinActivity(Context context, String aid, ApiCallBack apiCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("aid", aid);
        EnumTasks.ACTIVITY_JOIN.newTaskMessage(context, params, apiCallBack);
    }

    // 退出活动
    /**
     * @param aid 活动ID，必填
     */
    public static void exitActivity(Context context, String aid, ApiCallBack apiCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("aid", aid);
        EnumTasks.ACTIVITY_EXIT.newTaskMessage(context, params, apiCallBack);
    }

    // 活动详情
    /**
     * @param aid 活动ID，必填
     */
    public static void getActivityInfo(Context context, String aid, ApiCallBack apiCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("aid", aid);
        EnumTasks.ACTIVITY_INFO.newTaskMessage(context, params, apiCallBack);
    }

    /**
     * 获取群活动列表
     *
     * @param context
     * @param gids    群ID
     * @param start   分页起始页
     * @param pageNum 分页大小
     * @param state   活动状态
     */
    public static void getGroupActivityList(Context context, String gids, int start, int pageNum,
                                            int state, ApiCallBack apiCallBack) {

        HashMap<String, String> params = new HashMap<>();
        params.put("gids", gids);
        params.put("start", start + "");
        params.put("pageNum", pageNum + "");
        // The argument named state is sent under the key "status". gids is passed through as one
        // string.
        params.put("status", state + "");
        EnumTasks.ACTIVITY_GROUPLIST.newTaskMessage(context, params, apiCallBack);
    }

    public static void upDataToServer(Context mContext, String pid, byte[] mBitmapByteArray, ApiCallBack cb) {

        // Object values are allowed here so that the ImgUploadParams instance can sit beside the
        // plain strings. The pid argument is sent under "aid", and title and exif are fixed
        // strings.
        HashMap<String, Object> params = new HashMap<>();
        params.put("aid", pid);
        params.put("title", "headicon");
        params.put("exif", "widh=512,height=512");

        try {
            // The file name is the device UUID plus ".png", so every upload from one device uses
            // the same name.
            ImgUploadParams param=new ImgUploadParams("uploadimg",
                    DeviceUuidFactory.getInstance().getDeviceUuid()+ ".png", "PNG", mBitmapByteArray);
            params.put("ImgUploadParams", param);
            EnumTasks.ACTIVITY_LOGO_ADD.newFileUplodTaskMessage(mContext, params, cb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void createActivity(Context context, ActivityDetaile activityDetaile, ApiCallBack apiCallBack) {
        String title = activityDetaile.getTitle();
        // Validation runs in the order title, begin time, location. The first missing item shows a
        // toast and returns before any request is built, so apiCallBack is not called.
        if (TextUtils.isEmpty(title)) {
            ToastSingle.getInstance().show("输入一个活动标题");
            return;
        }
        String detail = activityDetaile.getDetail();
        if (TextUtils.isEmpty(detail)) {
            // An empty detail is replaced with a fixed default text rather than rejected.
            detail = "独孤求败，欢迎挑战！";
        }
        // typeId, type and later clubId have toString() called on them, so all three must be
        // non-null.
        String typeId = activityDetaile.getTypeId().toString();
        String type = activityDetaile.getType().toString();

        int payType = activityDetaile.getPayType();
        int payValue = activityDetaile.getPayValue();
        int payMode = activityDetaile.getPayMode();
        int ladyFree = activityDetaile.getLadyFree();
        int maxNum = activityDetaile.getMaxNum();
        int during = activityDetaile.getDuring();
        String beginTime = activityDetaile.getBeginTime();
        if (TextUtils.isEmpty(beginTime)) {
            ToastSingle.getInstance().show("选择活动开始时间");
            return;
        }
        String endTime = activityDetaile.getEndTime();
        if (TextUtils.isEmpty(endTime)) {
            // 默认结束时间：开始日期的次日 02:00
            long CurrentDateLong = HeibaApplication.getInstance().currentTimeMillis();
            try {
                // Reduces beginTime to the start of its day: the full timestamp is parsed,
                // formatted as date only, then parsed back to milliseconds.
                Date consentDate = TimeTransHelper.stringToDate(beginTime, "yyyy-MM-dd HH:mm:ss");
                String DateStr = TimeTransHelper.dateToString(consentDate, "yyyy-MM-dd");
                CurrentDateLong = TimeTransHelper.stringToLong(DateStr, "yyyy-MM-dd");

            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Adds 24 h plus 2 h, which is 86,400,000 + 7,200,000 = 93,600,000 ms, to that
            // midnight, giving 02:00 on the day after the start date. If a ParseException was
            // caught above, CurrentDateLong still holds the current time, so the end becomes 26
            // hours from now.
            endTime = TimeTransHelper.dateToString(
                    new Date(CurrentDateLong + (24 * 60 * 60 * 1000) + (2 * 60 * 60 * 1000)),
                    "yyyy-MM-dd HH:mm:ss");
        }
        Location location = activityDetaile.getLocation();
        // Only a null location is rejected. Its lon, lat, alt and address strings are sent as they
        // are, even when null.
        if (location == null) {
            ToastSingle.getInstance().show("选择一个活动地点");
            return;
        }
        String lon = location.getLon();
        String lat = location.getLat();
        String alt = location.getAlt();
        String adress = location.getAddress();
        String clubId = activityDetaile.getClubId().toString();

        HashMap<String, String> params = new HashMap<>();

        params.put("type", type);
        params.put("typeId", typeId);
        params.put("title", title);
        params.put("detail", detail);
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("alt", alt);
        params.put("address", adress);
        params.put("clubId", clubId);
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("during", during + "");
        // signerLimit is always sent as 0; it is not read from activityDetaile.
        params.put("signerLimit", 0 + "");
        params.put("payType", payType + "");
        params.put("payMode", payMode + "");
        params.put("payValue", payValue + "");
        params.put("maxNum", maxNum + "");
        params.put("ladyFree", ladyFree + "");
        EnumTasks.ACTIVITY_CREATE.newTaskMessage(context, params, apiCallBack);
    }

    /**
     * @param mContext
     * @param target   活动ID
     * @param uid      被点评用户ID
     * @param content  点评内容
     * @param star     星级评分，小于0时不提交内容、星级和标签
     * @param hidden   是否隐藏
     * @param tag      点评标签
     * @param level    操作水平，小于0时不提交
     */
    public static void commentActivity(Context mContext, String target, String uid, String content, int star, int hidden,
                                       String tag, int level, ApiCallBack cb) {

        HashMap<String, String> params = new HashMap<>();
        params.put("aid", target);
        params.put("targetUid", uid);
        // A negative star drops content, star and tag together. With star zero or above, content
        // is still skipped when empty, but tag is put even if null. For example, star = -1 and
        // level = 3 send only aid, targetUid, hidden and vellatorLevel.
        if (star >= 0) {
            if (!TextUtils.isEmpty(content))
                params.put("content", content);
            params.put("star", star + "");
            params.put("tag", tag);
        }
        // Hidden is always sent. Vellator level is added only when level is zero or more.
        params.put("hidden", hidden + "");
        if (level >= 0)
            params.put("vellatorLevel", level + "");
        EnumTasks.ACTIVITY_COMMENT.newTaskMessage(mContext, params, cb);
    }

    /**
     * @param mContext
     * @param target
     * @param content
     * @param star
     * @param hidden
     *
     * @param clubId   俱乐部id，针对俱乐部点评
     * @param pics     点评图片
     */
    public static void commentClubActivity(Context mContext, String target, String content, int star, int hidden,
                                           String clubId, String pics, ApiCallBack cb) {

        // Unlike commentActivity, every field is sent whatever its value: there is no star or
        // level filtering, and no targetUid.
        HashMap<String, String> params = new HashMap<>();
        params.put("aid", target);
        params.put("content", content);
        params.put("star", star + "");
        params.put("hidden", hidden + "");
        params.put("pics", pics);
        params.put("clubId", clubId);
        EnumTasks.ACTIVITY_COMMENT_CLUB.newTaskMessage(mContext, params, cb);
    }

    /***
     * @param context
     * @param aid
     * @param objType 点评对象类型
     *
     * @param info    目标ID
     * @param cb
     */
    public static void getActivityComment(Context context, String aid, int objType, String info, ApiCallBack cb) {
        HashMap<String, String> params = new HashMap<>();
        params.put("aid", aid);
        params.put("objType", objType + "");
        // The info argument is sent as "targetId", and objType is turned into a decimal string.
        params.put("targetId", info);
        EnumTasks.ACTIVITY_COMMENT_GET.newTaskMessage(context, params, cb);
    }
}
