/*
 * Builds request parameters for the broadcast endpoints and submits each through one EnumTasks
 * task, passing results to the caller's ApiCallBack. Every method is static and keeps no state: it
 * fills a fresh string map, turns numbers into text by concatenation, and starts the task, so no
 * call order is needed. The getAreaTotal and getMyBombList overloads share names but differ in the
 * fields they send or the task they use.
 */
package tv.vellator.heiba.ui.models.bombmodel;

import zaltavia.netloopj.ApiCallBack;

import android.content.Context;

import java.util.HashMap;

import tv.vellator.heiba.network.EnumTasks;

public class BombModel {

    /**
     * 获取所有广播区域查询
     *
     * @param currentLat    当前纬度
     * @param currentLon    当前经度
     * @param currentAlt    当前海拔
     * @param currentCityId 当前城市ID
     */
    public static void getAreaTotal(Context context, int areaType, String currentLat, String currentLon, String currentAlt, String currentCityId, int dis, int vip, int sex, ApiCallBack cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Numbers become decimal text, e.g. areaType 2 is sent as "2"; the three position strings
        // and the city ID go in unchanged.
        params.put("type", areaType + "");
        params.put("lat", currentLat);
        params.put("city", currentCityId);
        params.put("lon", currentLon);
        params.put("alt", currentAlt);
        params.put("dis", dis + "");
        params.put("vip", vip + "");
        params.put("gender", sex + "");
        EnumTasks.BOOM_GETAREATOTAL.newTaskMessage(context, params, cb);
    }

    public static void getAreaTotal(Context context, String currentLat, String currentLon, String currentAlt, int dis, int vip, int sex, ApiCallBack cb) {
        // Fixes the area type at 1 and sends an empty city ID, so dis 500, vip 0, sex 1 gives
        // type=1, city="", dis=500, vip=0, gender=1 plus the three position values.
        getAreaTotal(context, 1, currentLat, currentLon, currentAlt, "", dis, vip, sex, cb);
    }

    /**
     * 获取附近广播统计
     *
     * @param currentLat 纬度
     * @param currentLon 经度
     * @param currentAlt 高度
     */
    public static void getAreaTotal(Context context, String currentLat, String currentLon, String currentAlt, ApiCallBack cb) {
        // Sends only position and a fixed distance of 30000, leaving out type, city, vip and
        // gender, unlike the other two overloads.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("lat", currentLat);
        params.put("lon", currentLon);
        params.put("alt", currentAlt);
        params.put("dis", 30000 + "");
        EnumTasks.BOOM_GETAREATOTAL.newTaskMessage(context, params, cb);
    }

    /**
     * set bomb
     */
    public static void addBomb(Context context, String currentLat, String currentLon, String currentAlt, int dis, int vip, int sex, long boomNum,long adDiamond, String adContent, int areaType, String areaId,ApiCallBack cb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("lat", currentLat);
        params.put("lon", currentLon);
        params.put("alt", currentAlt);
        params.put("dis", dis + "");
        params.put("vip", vip + "");
        params.put("gender", sex + "");
        // Concatenation keeps the full long value of the count and diamond amount as text.
        params.put("boomNum", boomNum + "");
        params.put("diamond", adDiamond + "");
        params.put("adContent", adContent);
        params.put("areaType", areaType + "");
        // The area ID goes under the same city key that getAreaTotal uses.
        params.put("city", areaId);
        EnumTasks.BOOM_ADDBOOM.newTaskMessage(context, params, cb);
    }

    /**
     * 获取我的广播列表
     *
     * @param pageNum 返回条数
     */
    public static void getMyBombList(Context context, int pageIndex, int pageNum, ApiCallBack cb) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        // The page index is sent under start, while pageNum carries the number of items to return.
        params.put("start", pageIndex + "");
        EnumTasks.BOOM_GETMYBOOMLIST.newTaskMessage(context, params, cb);

    }

    /**
     * 获取广播列表
     *
     * @param pageNum 返回条数
     */
    public static void getBombList(Context context, int pageIndex, int pageNum, ApiCallBack cb) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        params.put("start", pageIndex + "");
        EnumTasks.BOOM_GETBOOMLIST.newTaskMessage(context, params, cb);
    }

    /**
     * 获取广播内容
     */
    public static void getBombInfo(Context context, String boomId, ApiCallBack cb) {
        HashMap<String, String> params = new HashMap<>();
        params.put("boomId", boomId);
        EnumTasks.BOOM_GETBOOMINFO.newTaskMessage(context, params, cb);
    }

    /**
     * 获取此广播下的所有人
     *
     * @param pageNum 返回条数
     */
    public static void getMyBombList(Context context, String boomId, int pageIndex, int pageNum, ApiCallBack cb) {
        // Same name as the paging method above, but the String broadcast ID selects this overload
        // and the user-list task.
        HashMap<String, String> params = new HashMap<>();
        params.put("boomId", boomId);
        params.put("pageNum", pageNum + "");
        params.put("start", pageIndex + "");
        EnumTasks.BOOM_GETMYBOOMUSERLIST.newTaskMessage(context, params, cb);
    }

    /**
     * 广播统计，获取新的广播数量
     */
    public static void getBombCount(Context context, ApiCallBack cb) {
        // No parameters are needed, so null is passed in place of a map.
        EnumTasks.BOOM_STATCOUNT.newTaskMessage(context, null, cb);
    }

    /**
     * 打开广播
     */
    public static void openBomb(Context context ,String boomId,ApiCallBack cb){
        HashMap<String,String> params = new HashMap<>();
        params.put("boomId",boomId);
        EnumTasks.BOOM_OPENBOOM.newTaskMessage(context,params,cb);
    }

}
