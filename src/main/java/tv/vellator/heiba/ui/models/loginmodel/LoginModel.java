/*
 * Runs the account login and the follow-up requests that fill per-user cached data. A caller
 * builds an instance with createLoginModel, sets credentials and an optional listener through
 * initLoginParams, then calls doLoginApi. The instance is its own network callback, so
 * onDataArrival picks a branch by API path and parses each response with fastjson. A successful
 * login saves the account data, then doConnectApi starts chat and sends group, more-info, filter
 * and friend-memo requests, whose results go to shared preferences keyed by user id or to the
 * application object.
 */
package tv.vellator.heiba.ui.models.loginmodel;

import zaltavia.acommon.ACommonHelper;
import zaltavia.business.BuHelper;
import zaltavia.datetime.TimeTransHelper;
import zaltavia.device.DeviceHelper;
import zaltavia.log.Log;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.HostsBean;
import tv.vellator.heiba.protocol.clazz.HostsData;
import tv.vellator.heiba.protocol.clazz.accountlogin.AccountLogin;
import tv.vellator.heiba.protocol.clazz.accountmyinfo.AccountMyinfo;
import tv.vellator.heiba.protocol.clazz.fitluser.FiltUser;
import tv.vellator.heiba.protocol.clazz.friendlist.FriendMemoData;
import tv.vellator.heiba.protocol.clazz.groupmylist.GroupMyList;
import tv.vellator.heiba.protocol.clazz.groupmylist.GroupNode;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.SetInfo;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.UserMoreInfo;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.util.DeviceUuidFactory;
import tv.vellator.heiba.util.HostsUtil;

public class LoginModel implements ApiCallBack {

    /**
     * Credentials set by initLoginParams; read when the login request is built and again when a
     * successful response stores them, so they must stay unchanged until that response arrives.
     */
    private String mUserName = null;
    private String mPassword = null;
    /**
     * Context handed to every task this instance starts.
     */
    private Context context;
    /**
     * Optional outer listener; while null, responses are handled here only and nothing is
     * forwarded.
     */
    private ApiCallBack mApiCallBack = null;

    /**
     * Private, so instances come only from createLoginModel.
     */
    private LoginModel(Context context) {
        this.context = context;
    }

    public static LoginModel createLoginModel(Context context) {
        return new LoginModel(context);
    }

    /**
     * Must run before doLoginApi, otherwise mobile and password stay null in the request.
     */
    public void initLoginParams(String uName, String pswd,
            ApiCallBack apiCallBack) {
        this.mApiCallBack = apiCallBack;
        this.mUserName = uName;
        this.mPassword = pswd;
    }
    /**
     * Sets only the listener and leaves any stored credentials as they are, for flows other than
     * doLoginApi.
     */
    public void initLoginParams(ApiCallBack apiCallBack) {
        this.mApiCallBack = apiCallBack;
    }

    /**
     * Builds the login request from the stored credentials with a fixed +86 country code, device
     * UUID, device label, OS version and push token; the response comes back to onDataArrival.
     */
    public void doLoginApi() {
        // 请求参数
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mUserName);
        params.put("mobCountry", "+86");
        params.put("password", mPassword);
        params.put("uuid",
                DeviceUuidFactory.getInstance().getDeviceUuid().toString());
        String plat = Build.MODEL;
        String brand = Build.BRAND;
        // Prefixes the brand only when the model lacks it, e.g. brand "Acme" and model "X1" give
        // "Acme X1", while model "Acme X1" stays unchanged.
        if (!plat.contains(brand)) {
            plat = brand + " " + plat;
        }
        // Caps the label at 32 characters, so a 40-character label keeps only characters 0 to 31.
        if (!TextUtils.isEmpty(plat) && plat.length() > 32) {
            plat = plat.substring(0, 32);
        }
        if (TextUtils.isEmpty(plat)) {
            plat = "暂无设备信息";
        }
        params.put("plat", plat);
        // Release string plus SDK level, e.g. "10 29".
        params.put("osversion", Build.VERSION.RELEASE + " "
                + Build.VERSION.SDK_INT);
        params.put("deviceToken", DeviceHelper.getInstance().getDeviceToken());
        EnumTasks.ACCOUNT_LOGIN.newTaskMessage(context, params, this);
    }

    /**
     * Reads the saved login data, so it must run after saveLoginData; called from onDataArrival
     * once login succeeds. Chat starts with the saved uid before the four follow-up requests,
     * whose answers return to onDataArrival.
     */
    public void doConnectApi() {
        AccountLogin accountLogin = LoginUtil.getInstance().getLastLoginData();
        HeibaApplication.getInstance().initChat(""+accountLogin.getUid());
        doInitMyGroupSet();
        doInitMoreInfoApi();
        doInitFitUserApi();
        doFriendMomeList();
        HeibaApplication.getInstance().login();
    }

    /**
     * No parameters; the response is kept on the application object.
     */
    public void doFriendMomeList() {
        EnumTasks.FRIEND_MEMO_LIST.newTaskMessage(context, null, this);
    }

    /**
     * Requests the gateway host assignment with bundle id, a fixed client version and the device
     * UUID; verify token and uid are added only when a previous login was saved, so this can run
     * before any login.
     */
    public static void doInitConnectApi(Context context, ApiCallBack apiCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("bundleId", "tv.vellator.Heiba");
        params.put("_version", "2.10.2");
        params.put("uuid",
                DeviceUuidFactory.getInstance().getDeviceUuid().toString());
        AccountLogin accountLogin = LoginUtil.getInstance()
                .getLastLoginData();
        if (accountLogin != null) {
            params.put("verify", accountLogin.getVerify());
            params.put("uid", accountLogin.getUid() + "");
        }
        // Without a caller listener, a default one handles the gateway answer itself and ignores
        // progress and failures.
        if (apiCallBack == null) {
            // 假如没有设置apiCallBack则使用系统默认的
            apiCallBack = new ApiCallBack() {
                @Override
                public void onNetShow() {
                }

                @Override
                public void onNetDismiss() {
                }

                @Override
                public void onDataFailed(Object data, String apiPath) {
                }

                @Override
                public void onDataArrival(Object data, String apiPath) {
                    String jsonStr = (String) data;
                    // Only the gateway path is handled; any other path is ignored.
                    if (TextUtils.equals(apiPath,
                            "http://203.0.113.10/gateway.php")) {
                        HostsBean hostsBean = JSON.parseObject(jsonStr,
                                HostsBean.class);
                        HostsData hostsData = null;
                        // A response that passes check() yields its first host, which is cached so
                        // a later failed assignment can fall back to it.
                        if (hostsBean != null && hostsBean.check()) {
                            // 拿到了分配地址
                            hostsData = hostsBean.getHosts().get(0);
                            HostsUtil.getInstance().saveMyInfoData(hostsData);
                        } else {
                            // 动态分配链接失败 使用缓存的
                            hostsData = HostsUtil.getInstance()
                                    .getLastHostsData();
                        }
                        // Only a resolved host, fresh or cached, initializes the application's
                        // connection settings; with neither, the user gets a toast.
                        if (hostsData != null) {
                            HeibaApplication.getInstance().initIDefine(
                                    hostsData);
                        } else {
                            ToastSingle.getInstance().show("动态分配链接失败");
                        }
                    }
                }
            };
        }
        EnumTasks.GATEWAY.newTaskMessageNor(context, params,
                apiCallBack);
    }

    /**
     * Empty parameters; a failure of this request is recorded by onDataFailed under the same key
     * used for success.
     */
    private void doInitFitUserApi() {
        HashMap<String, String> params = new HashMap<>();
        EnumTasks.DISCOVERY_FILTERINFO.newTaskMessage(context, params, this);
    }

    /**
     * Asks for the first page of the user's groups, start 0 and 20 per page, so chat settings are
     * cached for at most 20 groups.
     */
    public void doInitMyGroupSet() {
        HashMap<String, String> groupListPrams = new HashMap<>();
        groupListPrams.put("fUid", HeibaApplication.getInstance().getUid());
        groupListPrams.put("start", "0");
        groupListPrams.put("pageNum", "20");
        EnumTasks.GROUP_MYLIST.newTaskMessage(context,
                groupListPrams, this);
    }

    /**
     * No parameters; progress and failure reach the listener through this object's callbacks.
     */
    public void doLoginOutApi() {
        EnumTasks.ACCOUNT_LOGOUT.newTaskMessage(context, null, this);
    }

    /**
     * The answer passes through onDataArrival, which saves it and forwards it only when error_code
     * is 0.
     */
    public void doAccountMyInfoApi() {
        EnumTasks.ACCOUNT_MYINFO.newTaskMessage(context, null, this);
    }

    /**
     * Uses the given listener directly, so nothing is saved by this class and the listener gets
     * the raw response.
     */
    public static void doAccountMyInfoApi(Context context,
            ApiCallBack apiCallBack) {
        EnumTasks.ACCOUNT_MYINFO.newTaskMessage(context, null, apiCallBack);
    }

    /**
     * Role key "1" is sent with the uid; the answer fills preferences and switches SD-card
     * logging.
     */
    public void doInitMoreInfoApi() {
        // fUid= & roleKeyForAndroid= 两个参数
        HashMap<String, String> params = new HashMap<>();
        params.put("fUid", HeibaApplication.getInstance().getUid());
        params.put("roleKeyForAndroid", "1");
        EnumTasks.USER_MOREINFO.newTaskMessage(context, params, this);
    }

    @Override
    public void onDataArrival(Object data, String apiPath) {
        String jsonStr = (String) data;
        if (TextUtils.equals("/account/login/", apiPath)) {
            // 登录信息JSON转换成login对象
            AccountLogin accountLogin = JSON.parseObject(jsonStr,
                    AccountLogin.class);
            // Only error_code 0 saves login data and credentials and starts doConnectApi; the
            // listener below still gets every login response so a failed login can be reported.
            if (accountLogin.getError_code() == 0) {
                // save data
                LoginUtil.getInstance().saveLoginData(accountLogin);
                // 记录用户登录成功的用户名和密码
                ACommonHelper.getInstance().setValueInSharedPreference(
                        "sp_key_phonenumber",
                        mUserName);
                ACommonHelper.getInstance().setValueInSharedPreference(
                        "sp_key_password",
                        mPassword);
                doConnectApi();
            }
            if (mApiCallBack != null) {
                mApiCallBack.onDataArrival(data, apiPath);
            }
        } else if (TextUtils.equals("/account/myinfo/", apiPath)) {
            // 我的用户信息JSON转换成MyInfo对象
            AccountMyinfo accountMyinfo = JSON.parseObject(jsonStr,
                    AccountMyinfo.class);
            // Unlike login, the listener hears about my-info only when error_code is 0.
            if (accountMyinfo.getError_code() == 0) {
                // save my info
                MyInfoUtil.getInstance().saveMyInfoData(accountMyinfo);
                if (mApiCallBack != null) {
                    mApiCallBack.onDataArrival(data, apiPath);
                }
            }
        } else if (TextUtils.equals(apiPath, "/group/mylist/")) {
            GroupMyList groupMylist = JSON.parseObject(data.toString(),
                    GroupMyList.class);
            // Each group with setInfo stores chatMsg and chatNick under uid_gid keys, e.g. uid "7"
            // and gid "12" give "7_12_chatMsg" and "7_12_chatNick"; the listener is not called.
            if (groupMylist != null && groupMylist.getList() != null
                    && groupMylist.getList().size() > 0) {
                List<GroupNode> grouplist = groupMylist.getList();
                for (int i = 0; i < grouplist.size(); i++) {
                    GroupNode groupNode = grouplist.get(i);
                    SetInfo setInfo = groupNode.getSetInfo();
                    if (setInfo != null) {
                        // 存储每个群的chatMsg
                        // 存储每个群的chatNick
                        ACommonHelper.getInstance()
                                .setValueInSharedPreference(
                                        HeibaApplication.getInstance()
                                                .getUid()
                                                + "_"
                                                + groupNode.getGid()
                                                        .toString()
                                                + "_chatMsg",
                                        setInfo.getChatMsg()
                                                .toString());
                        ACommonHelper.getInstance()
                                .setValueInSharedPreference(
                                        HeibaApplication.getInstance()
                                                .getUid()
                                                + "_"
                                                + groupNode.getGid()
                                                        .toString()
                                                + "_chatNick",
                                        setInfo.getChatNick()
                                                .toString());
                    }
                }
            }
        } else if (TextUtils.equals("/user/moreinfo/", apiPath)) {
            UserMoreInfo userMoreInfo = JSON.parseObject(jsonStr,
                    UserMoreInfo.class);
            // Stores setInfo as JSON under uid_SetInfo and the whole response under uid_MoreInfo.
            if (userMoreInfo != null && userMoreInfo.getMore() != null
                    && userMoreInfo.getMore().getSetInfo() != null) {
                // 存储setinfo
                SetInfo setInfo = userMoreInfo.getMore().getSetInfo();
                ACommonHelper.getInstance().setValueInSharedPreference(
                        HeibaApplication.getInstance().getUid()
                                + "_SetInfo",
                        JSON.toJSONString(setInfo));
                // 存储moreInfo
                ACommonHelper.getInstance().setValueInSharedPreference(
                        HeibaApplication.getInstance().getUid()
                                + "_MoreInfo",
                        jsonStr);
                // Logging to the SD card turns on only when the expiry is not the zero timestamp
                // string and the current time is before it; a parse error or any other exception
                // turns it off.
                try {
                    // 在clientLogExpire之前把log写入SD卡
                    if (!TextUtils.equals("0000-00-00 00:00:00",
                            userMoreInfo.getMore().getClientLogExpire())
                            && HeibaApplication.getInstance()
                                    .currentTimeMillis() < TimeTransHelper
                                    .stringToLong(
                                            userMoreInfo
                                                    .getMore()
                                                    .getClientLogExpire(),
                                            "yyyy-MM-dd HH:mm:ss")) {
                        Log.setsLog2SDCard(true);
                    } else {
                        Log.setsLog2SDCard(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.setsLog2SDCard(false);
                }
            }
            // Forwarded even when the more block or setInfo is missing.
            if (mApiCallBack != null) {
                mApiCallBack.onDataArrival(data, apiPath);
            }
        } else if (TextUtils.equals(apiPath, "/discovery/filterinfo/")) {
            FiltUser filtUser = JSON.parseObject(jsonStr, FiltUser.class);

            // Saved as JSON under uid_FiltUser only when a filter is present; the listener is not
            // told.
            if (filtUser != null && filtUser.getFilter() != null) {
                ACommonHelper.getInstance().setValueInSharedPreference(
                        HeibaApplication.getInstance().getUid()
                                + "_FiltUser",
                        JSON.toJSONString(filtUser));
            }
        } else if (TextUtils.equals(apiPath, "/friend/memo-list")) {
            FriendMemoData friendMemoData = JSON.parseObject(jsonStr, FriendMemoData.class);
            // Kept on the application object only when the list is present.
            if (friendMemoData != null && friendMemoData.getList() != null) {
                HeibaApplication.getInstance().setFriendMemoData(friendMemoData);
            }
        }
    }

    @Override
    public void onDataFailed(Object data, String apiPath) {
        if (TextUtils.equals(apiPath, "/discovery/filterinfo/")) {
            // 存储失败标识
            ACommonHelper.getInstance().setValueInSharedPreference(
                    HeibaApplication.getInstance().getUid()
                            + "_FiltUser", "onDataFailed");
        } else if (mApiCallBack != null) {
            mApiCallBack.onDataFailed(data, apiPath);
        }
    }

    @Override
    public void onNetShow() {
        if (mApiCallBack != null) {
            mApiCallBack.onNetShow();
        }
    }

    @Override
    public void onNetDismiss() {
        if (mApiCallBack != null) {
            mApiCallBack.onNetDismiss();
        }
    }

    /**
     * Checks in order: user name present, password present, then password format via BuHelper; the
     * first failing check shows its toast and false is returned, so true means all three passed.
     */
    public boolean isLeagalLoginParams(String strUserName, String strPassword) {
        boolean result = false;
        if (TextUtils.isEmpty(strUserName)) {
            // 用户名不合法
            ToastSingle.getInstance().show(R.string.user_name_empty);
        } else if (TextUtils.isEmpty(strPassword)) {
            ToastSingle.getInstance().show(R.string.password_empty);
        } else if (!BuHelper.checkPassword(strPassword)) {
            // 密码不合法
            ToastSingle.getInstance().show(R.string.more_change_password_error);
        } else {
            result = true;
        }
        return result;
    }
}
