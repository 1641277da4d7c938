/*
 * Builds request parameter maps for people, group, friend and course lookups and hands each one to
 * an EnumTasks task message. Instance requests go through getDataFromServer, which passes this
 * object as the callback; its ApiCallBack methods then forward every event to the callback stored
 * by init. Because of this, init must run before any instance request can respond. The static
 * methods take the caller's context and callback directly and never read instance state.
 */
package tv.vellator.heiba.ui.models.people.search;

import zaltavia.netloopj.ApiCallBack;

import android.content.Context;

import java.util.HashMap;

import tv.vellator.heiba.network.EnumTasks;

public class SearchPeopleModel implements ApiCallBack {
    /**
     * Receives every event that arrives for instance requests. It stays null until init sets it.
     */
    private ApiCallBack mApiCallBack = null;

    // 客户端的context
    private Context context;

    private SearchPeopleModel(Context context) {
        this.context = context;
    }

    /**
     * The constructor is private, so this factory is the only way to get an instance.
     */
    public static SearchPeopleModel createSearchPeopleModel(Context context) {
        return new SearchPeopleModel(context);
    }

    public void init(ApiCallBack callBack) {
        mApiCallBack = callBack;
    }

    /**
     * The friend's uid is sent under the "fUid" key, and results go straight to the given
     * callback.
     */
    public static void getFriendBrief(Context context, String uid, ApiCallBack apiCallBack) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("fUid", uid);
        EnumTasks.FRIEND_BRIEF.newTaskMessage(context, params, apiCallBack);
    }

    public void searchUser(String oid) {
        getDataFromServer(EnumTasks.USER_SEARCH, oid);
    }

    /**
     * 搜索课程
     *
     * @param context
     * @param title
     * @param apiCallBack
     */
    public void searcaTrain(Context context, String title, ApiCallBack apiCallBack) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("title", title);
        EnumTasks.TEACHING_TRAIN_LIST.newTaskMessage(context, params, apiCallBack);

    }

    /**
     * Sends the same uids and filterGeo parameters as the static overload below. The difference is
     * that results go through this model to the init callback.
     */
    public void getUserInfo(String uid) {
        getDataFromServer(EnumTasks.USER_INFOS, uid);
    }

    public void searchGroup(String keyName) {
        getDataFromServer(EnumTasks.GROUP_SEARCH, keyName);
    }

    /**
     * 获取用户信息
     *
     * @param context
     * @param uid
     * @param apiCallBack
     */
    public static void getUserMoreInfo(Context context, String uid, ApiCallBack apiCallBack) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("fUid", uid);
        // The role flag is always sent as the fixed string "1".
        params.put("roleKeyForAndroid", "1");
        EnumTasks.USER_MOREINFO.newTaskMessage(context, params, apiCallBack);
    }

    /**
     * 获取用户信息
     *
     * @param context
     * @param uid
     * @param apiCallBack
     */
    public static void getUserInfo(Context context, String uid, ApiCallBack apiCallBack) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uids", uid);
        params.put("filterGeo", "0");
        EnumTasks.USER_INFOS.newTaskMessage(context, params, apiCallBack);
    }

    @SuppressWarnings("static-access")
    public void getDataFromServer(EnumTasks task, String keyName) {
        if (task == EnumTasks.USER_SEARCH) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("oid", keyName);
            EnumTasks.USER_SEARCH.newTaskMessage(context, params, this);
        } else if (task == EnumTasks.USER_INFOS) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("uids", keyName);
            params.put("filterGeo", "0");
            EnumTasks.USER_INFOS.newTaskMessage(context, params, this);
        } else if (task == EnumTasks.GROUP_SEARCH) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("keyname", keyName);
            EnumTasks.GROUP_SEARCH.newTaskMessage(context, params, this);
        }
    }

    @Override
    public void onDataArrival(Object data, String url) {
        // Passes the raw data and URL through unchanged.
        mApiCallBack.onDataArrival(data, url);
    }

    @Override
    public void onDataFailed(Object data, String url) {
        mApiCallBack.onDataFailed(data, url);
    }

    @Override
    public void onNetShow() {
        mApiCallBack.onNetShow();
    }

    @Override
    public void onNetDismiss() {
        mApiCallBack.onNetDismiss();
    }
}
