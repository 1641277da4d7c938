/*
 * Builds request parameter maps for group and discussion-group actions and sends each one through
 * an EnumTasks constant's newTaskMessage. Instance methods check a ModifyGroupInfo, show a toast
 * and stop on bad input, and register this object as the callback, so responses pass through it
 * before reaching the ApiCallBack given to init. The static methods need no instance: they send
 * with the caller's context and callback, so their failures get no toast from this class. An
 * instance from createGroupModel must have init called before any response arrives, because every
 * callback forwards to mApiCallBack.
 */
package tv.vellator.heiba.ui.models.groupmodel;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.Location;
import tv.vellator.heiba.protocol.clazz.group.ModifyGroupInfo;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.buactivity.account.MyLocationUtil;

/**
 * @Description: 群逻辑处理模块
 */
public class GroupModel implements ApiCallBack {

    /**
     * Receiver of forwarded responses; it stays null until init runs.
     */
    private ApiCallBack mApiCallBack = null;
    /**
     * Context passed to newTaskMessage for instance requests; only init sets it.
     */
    private Context context;

    private GroupModel() {
    }

    /**
     * This is the only way to get an instance because the constructor is private, and the result
     * cannot send requests until init sets the context and callback.
     */
    public static GroupModel createGroupModel() {
        return new GroupModel();
    }

    public void init(Context context, ApiCallBack apiCallback) {
        this.mApiCallBack = apiCallback;
        this.context = context;
    }

    //***************群逻辑模块***************

    /**
     * 创建群
     */
    public void createGroup(ModifyGroupInfo modifyGroupInfo) {
        // Checking and field selection happen in getDataFromServer; invalid input ends with a
        // toast and no request.
        getDataFromServer(EnumTasks.GROUP_CREATE, modifyGroupInfo);
    }

    /**
     * 修改群基本信息
     */
    public void modifyGroupInfo(ModifyGroupInfo modifyGroupInfo) {
        getDataFromServer(EnumTasks.GROUP_SET, modifyGroupInfo);
    }

    /**
     * 获取群基本信息
     */
    public void getGroupInfo(String gid) {
        HashMap<String, String> groupListPrams = new HashMap<>();
        groupListPrams.put("gid", gid);

        // Passes this rather than mApiCallBack, so a failure shows the error toast before being
        // forwarded.
        EnumTasks.GROUP_INFO.newTaskMessage(context, groupListPrams, this);
    }

    /**
     * 响应群邀请
     */
    public static void inviteResponse(Context context, String rid, String agree, ApiCallBack apiCallBack) {
        HashMap<String, String> groupListPrams = new HashMap<>();
        groupListPrams.put("rid", rid);
        groupListPrams.put("agree", agree);

        // Sends rid and agree as given, with no checks; the response goes straight to the supplied
        // callback.
        EnumTasks.GROUP_INVITE_RESPONSE.newTaskMessage(context, groupListPrams, apiCallBack);
    }

    /**
     * 响应群申请
     */
    public static void applyResponse(Context context, String rid, String agree, ApiCallBack apiCallBack) {
        HashMap<String, String> groupListPrams = new HashMap<>();
        groupListPrams.put("rid", rid);
        groupListPrams.put("agree", agree);

        EnumTasks.GROUP_APPLY_RESPONSE.newTaskMessage(context, groupListPrams, apiCallBack);
    }

    //***************讨论组模块***************

    /**
     * 创建讨论组
     */
    public static void createDiscussinGroup(Context context, String inviteUids, ApiCallBack apiCallBack) {
        HashMap<String, String> groupListPrams = new HashMap<>();
        groupListPrams.put("uids", inviteUids);

        // Location is optional: with no last known location the request carries only uids.
        Location location = MyLocationUtil.getInstance().getRealLastLocation();
        if (location != null) {
            groupListPrams.put("lon", location.getLon());
            groupListPrams.put("lat", location.getLat());
            groupListPrams.put("alt", location.getAlt());
            // Prefers the structured address object serialized to JSON, and falls back to the
            // plain address string when there is no object.
            groupListPrams.put("address", location.getAddressObj() != null ? JSON.toJSONString(location.getAddressObj()) : location.getAddress());
        }

        EnumTasks.GROUP_TAKL_CREATE.newTaskMessage(context, groupListPrams, apiCallBack);
    }

    /**
     * 获取讨论组最大成员数
     */
    public static void getDiscussinGroupJoinMax(Context context, ApiCallBack apiCallBack) {
        // This task takes no parameters, so null is passed for the map.
        EnumTasks.GROUP_TAKL_JOINUSERMAX.newTaskMessage(context, null, apiCallBack);
    }

    /**
     * 邀请加入讨论组
     */
    public static void inviteDiscussinGroup(Context context, String gid, String inviteUids, ApiCallBack apiCallBack) {
        HashMap<String, String> groupListPrams = new HashMap<>();
        groupListPrams.put("gid", gid);
        groupListPrams.put("targetUids", inviteUids);

        EnumTasks.GROUP_TAKL_INVITE.newTaskMessage(context, groupListPrams, apiCallBack);
    }

    /**
     * 退出讨论组
     */
    public static void exitDiscussinGroup(Context context, String gid, ApiCallBack apiCallBack) {
        HashMap<String, String> groupListPrams = new HashMap<>();
        groupListPrams.put("gid", gid);

        EnumTasks.GROUP_TAKL_EXIT.newTaskMessage(context, groupListPrams, apiCallBack);
    }

    /**
     * 转换群
     */
    public static void convertGroup(Context context, String gid, ApiCallBack apiCallBack) {
        HashMap<String, String> groupListPrams = new HashMap<>();
        groupListPrams.put("gid", gid);

        EnumTasks.GROUP_TAKL_SETTAKLTOGROUP.newTaskMessage(context, groupListPrams, apiCallBack);
    }

    /**
     * 踢出讨论组
     */
    public static void kickDiscussinGroup(Context context, String gid, String targetUid, ApiCallBack apiCallBack) {
        HashMap<String, String> groupListPrams = new HashMap<>();
        groupListPrams.put("gid", gid);
        groupListPrams.put("targetUid", targetUid);

        EnumTasks.GROUP_TAKL_KICK.newTaskMessage(context, groupListPrams, apiCallBack);
    }

    /**
     * Shared checker and sender for createGroup and modifyGroupInfo; a task other than GROUP_SET
     * or GROUP_CREATE falls through both branches and sends nothing.
     */
    private void getDataFromServer(EnumTasks task, ModifyGroupInfo modifyGroupInfo) {
        if (modifyGroupInfo == null) {
            ToastSingle.getInstance().show("群信息异常");
            return;
        }

        // Every field is read up front; each branch below picks the ones its task accepts.
        String gid = modifyGroupInfo.getGid();
        String name = modifyGroupInfo.getName();
        String privacy = modifyGroupInfo.getPrivacy();
        String intro = modifyGroupInfo.getIntro();
        String lon = modifyGroupInfo.getLon();
        String lat = modifyGroupInfo.getLat();
        String alt = modifyGroupInfo.getAlt();
        String ltype = modifyGroupInfo.getLtype();
        String address = modifyGroupInfo.getAddress();
        String adminUid = modifyGroupInfo.getAdminUid();
        String delAdminUid = modifyGroupInfo.getDelAdminUid();
        String iconPid = modifyGroupInfo.getIconPid();
        String bgPid = modifyGroupInfo.getBgPid();
        String clubId = modifyGroupInfo.getClubId();

        if (task == EnumTasks.GROUP_SET) {
            if (TextUtils.isEmpty(gid)) {
                ToastSingle.getInstance().show("群ID异常");
                return;
            }

            // Adding and removing an admin in one request is refused, and this is checked before
            // any parameter is built.
            if (!TextUtils.isEmpty(adminUid) && !TextUtils.isEmpty(delAdminUid)) {
                ToastSingle.getInstance().show("不能同时删除和添加群管理员");
                return;
            }

            HashMap<String, String> groupListPrams = new HashMap<>();

            // TextUtils.isEmpty is true for both null and empty strings, so only fields the caller
            // filled in are sent.
            if (!TextUtils.isEmpty(name))
                groupListPrams.put("name", name);
            if (!TextUtils.isEmpty(privacy))
                groupListPrams.put("privacy", privacy);
            if (!TextUtils.isEmpty(intro))
                groupListPrams.put("intro", intro);

            // The location fields travel together and only when address is non-empty; lon, lat,
            // alt and ltype are put as they are, even if empty.
            if (!TextUtils.isEmpty(address)) {
                groupListPrams.put("lon", lon);
                groupListPrams.put("lat", lat);
                groupListPrams.put("alt", alt);
                groupListPrams.put("ltype", ltype);
                groupListPrams.put("address", address);
            }

            if (!TextUtils.isEmpty(adminUid))
                groupListPrams.put("adminUid", adminUid);

            if (!TextUtils.isEmpty(delAdminUid))
                groupListPrams.put("delAdminUid", delAdminUid);

            if (!TextUtils.isEmpty(iconPid))
                groupListPrams.put("iconPid", iconPid);
            if (!TextUtils.isEmpty(bgPid))
                groupListPrams.put("bgPid", bgPid);

            if (!TextUtils.isEmpty(clubId))
                groupListPrams.put("clubId", clubId);

            // Checked before gid is added, so a request that would carry gid alone counts as no
            // change; for example, only name "A" set gives {name=A, gid=...}, while nothing set
            // shows this toast.
            if (groupListPrams.isEmpty()) {
                ToastSingle.getInstance().show("给点修改信息吧");
                return;
            }

            groupListPrams.put("gid", gid);

            EnumTasks.GROUP_SET.newTaskMessage(context, groupListPrams, this);

        } else if (task == EnumTasks.GROUP_CREATE) {

            // Creation requires name, intro and address, checked in that order, so the first
            // missing one is the one reported.
            if (TextUtils.isEmpty(name)) {
                ToastSingle.getInstance().show("群名称不能为空");
                return;
            }

            if (TextUtils.isEmpty(intro)) {
                ToastSingle.getInstance().show("群介绍不能为空");
                return;
            }

            if (TextUtils.isEmpty(address)) {
                ToastSingle.getInstance().show("群位置不能为空");
                return;
            }

            // Privacy, icon, background, club and admin fields are not sent on creation, and gid
            // is ignored.
            HashMap<String, String> groupListPrams = new HashMap<>();

            groupListPrams.put("name", name);
            groupListPrams.put("intro", intro);

            groupListPrams.put("lon", lon);
            groupListPrams.put("lat", lat);
            groupListPrams.put("alt", alt);
            groupListPrams.put("ltype", ltype);
            groupListPrams.put("address", address);

            EnumTasks.GROUP_CREATE.newTaskMessage(context, groupListPrams, this);

        }
    }

    @Override
    public void onDataArrival(Object data, String apiPath) {
        // Successful data is passed on unchanged.
        mApiCallBack.onDataArrival(data, apiPath);
    }

    @Override
    public void onDataFailed(Object data, String apiPath) {
        // Expects failure data to be the response body as a String; any other type would throw
        // ClassCastException here.
        String jsonStr = (String) data;

        BaseBean baseBeen = JSON.parseObject(jsonStr, BaseBean.class);
        // A parsed body shows the message DError maps from its error_code; when parsing gives
        // null, the generic failure string is shown instead.
        if (baseBeen != null) {
            ToastSingle.getInstance().show(DError.errorMessage(baseBeen.getError_code()));
        } else {
            ToastSingle.getInstance().show(R.string.getdata_failed);
        }
        // The caller is notified after the toast in both cases.
        mApiCallBack.onDataFailed(data, apiPath);
    }

    @Override
    public void onNetShow() {
        // Loading indicator show and dismiss events pass straight through.
        mApiCallBack.onNetShow();
    }

    @Override
    public void onNetDismiss() {
        mApiCallBack.onNetDismiss();
    }
}
