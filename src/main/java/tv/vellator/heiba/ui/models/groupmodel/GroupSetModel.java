/*
 * Sends per-user group message settings, group info edits, leaving a group and removing a member,
 * each through an EnumTasks request with this object as the callback. Public methods copy their
 * arguments into fields, then getDataFromServer reads the fields for the chosen task and builds
 * the map, so the fields keep the last request's values between calls. A value of -1 for a number,
 * or an empty string, leaves that key out. Failures show a toast before being forwarded to the
 * ApiCallBack set by init, which must run before any response arrives.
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
import tv.vellator.heiba.protocol.messageproxy.DError;

/**
 * @Description: 我的群设置模块
 */
public class GroupSetModel implements ApiCallBack {

    private Context context;

    private ApiCallBack mApiCallBack = null;

    /**
     * The context is fixed here; the callback comes later through init.
     */
    public GroupSetModel(Context context) {
        this.context = context;
    }

    public void init(ApiCallBack apiCallback) {
        mApiCallBack = apiCallback;
    }

    //---------------------------群设置
    private String gid;
    private String uid;
    private String name;
    private int privacy;
    private String intro;
    private String lon;
    private String lat;
    private String alt;
    private int ltype;
    private String address;
    private long adminUid;
    private long delAdminUid;
    private int iconPid;
    private int bgPid;
    private int clubId;

    //群内消息提醒设置
    public void getGroupMySet(String gid, int chatMsg, int chatNick) {
        // Passing -1 for chatMsg or chatNick leaves that setting out of the request.
        this.gid = gid;
        this.chatMsg = chatMsg;
        this.chatNick = chatNick;
        getDataFromServer(EnumTasks.GROUP_MYSET);
    }

    //退出群
    public void getGroupExit(String gid) {
        this.gid = gid;
        getDataFromServer(EnumTasks.GROUP_EXIT);
    }

    //踢出群
    public void getGroupKick(String gid, String uid) {
        // Only gid and uid are updated; other fields keep their earlier values, which GROUP_KICK
        // does not read.
        this.gid = gid;
        this.uid = uid;
        getDataFromServer(EnumTasks.GROUP_KICK);
    }

    /*****************************群设置*******************************/
    public void getGroupSet(String gid, String name, int privacy, String intro,
                            String lon, String lat, String alt, int ltype, String address, long adminUid,
                            long delAdminUid, int iconPid, int bgPid, int clubId) {
        // Every group field is overwritten, so nothing from an earlier getGroupSet call carries
        // into this one.
        this.gid = gid;
        this.name = name;
        this.privacy = privacy;
        this.intro = intro;
        this.lon = lon;
        this.lat = lat;
        this.alt = alt;
        this.ltype = ltype;
        this.address = address;
        this.adminUid = adminUid;
        this.delAdminUid = delAdminUid;
        this.iconPid = iconPid;
        this.bgPid = bgPid;
        this.clubId = clubId;
        getDataFromServer(EnumTasks.GROUP_SET);
    }

    //--------群内消息提醒设置--------------
    private int chatMsg = -1;
    private int chatNick = -1;

    private void getDataFromServer(EnumTasks task) {
        if (task == EnumTasks.GROUP_MYSET) {
            HashMap<String, String> prams = new HashMap<>();
            prams.put("gid", gid);
            if (chatMsg != -1) {
                // Numbers are sent as decimal strings, e.g. chatMsg 1 becomes "1".
                prams.put("chatMsg", "" + chatMsg);
            }
            if (chatNick != -1) {
                prams.put("chatNick", "" + chatNick);
            }

            EnumTasks.GROUP_MYSET.newTaskMessage(context, prams, this);

        } else if (task == EnumTasks.GROUP_SET) { //群信息设置

            HashMap<String, String> prams = new HashMap<>();
            // gid is always sent, even when every other field is left out.
            prams.put("gid", gid);

            if (!TextUtils.isEmpty(name)) {
                prams.put("name", name);
            }
            if (privacy != -1) {
                prams.put("privacy", "" + privacy);
            }
            if (!TextUtils.isEmpty(intro)) {
                prams.put("intro", intro);
            }
            if (!TextUtils.isEmpty(lon)) {
                prams.put("lon", lon);
            }
            if (!TextUtils.isEmpty(lat)) {
                prams.put("lat", lat);
            }
            if (!TextUtils.isEmpty(alt)) {
                prams.put("alt", alt);
            }
            if (ltype != -1) {
                prams.put("ltype", "" + ltype);
            }
            if (!TextUtils.isEmpty(address)) {
                prams.put("address", address);
            }
            // The long ids use the same -1 marker as the int fields, e.g. adminUid 1001 is sent as
            // "1001".
            if (adminUid != -1) {
                prams.put("adminUid", "" + adminUid);
            }
            if (delAdminUid != -1) {
                prams.put("delAdminUid", "" + delAdminUid);
            }
            if (iconPid != -1) {
                prams.put("iconPid", "" + iconPid);
            }
            if (bgPid != -1) {
                prams.put("bgPid", "" + bgPid);
            }
            if (clubId != -1) {
                prams.put("clubId", "" + clubId);
            }

            EnumTasks.GROUP_SET.newTaskMessage(context, prams, this);

        } else if (task == EnumTasks.GROUP_EXIT) {
            HashMap<String, String> groupExitParams = new HashMap<>();
            groupExitParams.put("gid", gid);

            EnumTasks.GROUP_EXIT.newTaskMessage(context, groupExitParams, this);

        } else if (task == EnumTasks.GROUP_KICK) {

            HashMap<String, String> groupKickParams = new HashMap<>();
            groupKickParams.put("gid", gid);
            // The member to remove goes under the key targetUid, taken from the uid field.
            groupKickParams.put("targetUid", uid);

            EnumTasks.GROUP_KICK.newTaskMessage(context, groupKickParams, this);
        }
    }

    @Override
    public void onDataArrival(Object data, String apiPath) {
        mApiCallBack.onDataArrival(data, apiPath);
    }

    @Override
    public void onDataFailed(Object data, String apiPath) {
        // Same handling as GroupModel: parse the String body, toast the mapped error or the
        // generic message, then forward.
        String jsonStr = (String) data;

        BaseBean baseBeen = JSON.parseObject(jsonStr, BaseBean.class);
        if (baseBeen != null) {
            ToastSingle.getInstance().show(DError.errorMessage(baseBeen.getError_code()));
        } else {
            ToastSingle.getInstance().show(R.string.getdata_failed);
        }
        mApiCallBack.onDataFailed(data, apiPath);
    }

    @Override
    public void onNetShow() {
        // Loading indicator events pass straight through to the caller.
        mApiCallBack.onNetShow();
    }

    @Override
    public void onNetDismiss() {
        mApiCallBack.onNetDismiss();
    }
}
