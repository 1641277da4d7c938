package tv.vellator.heiba.ui.models.locationmodel;

import zaltavia.netloopj.ApiCallBack;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.simcpux.Constants;

/**
 * 位置模式
 */
public class LocationModel {

    /**
     * 根据文字来搜索
     * @param context   上下文
     * @param keywords  查询参数
     * @param types     按照“|”分割
     * @param city      所在城市
     * @param offset    返回结果数
     * @param page      页码
     * @param callBack  回调
     */
    public static void locationSearchFromGaoDeText(Context context,String keywords,String types,String city,int offset,int page,ApiCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("key", Constants.GAODE_KEY);
        params.put("keywords",keywords);
        if(!TextUtils.isEmpty(types)){
            params.put("types", types);
        }
        params.put("city", city);
        params.put("offset",offset+"");
        params.put("page",page+"");

        EnumTasks.LOCATION_SEARCH_TEXT.newTaskMessageNor(context,params,callBack);
    }

    /**
     * 根据周围来搜索
     * @param context    上下文
     * @param location   中心点,按照经纬度传入 逗号分割
     * @param keywords   查询参数
     * @param types      按照“|”分割
     * @param offset     返回结果数
     * @param page       页码
     * @param radius     选择范围
     * @param callBack   回调
     */
    public static void locationSearchFromGaoDeAround(Context context,String location,String types,int offset,int page,String radius,String keywords,ApiCallBack callBack){
        HashMap<String,String> params = new HashMap<>();
        params.put("key", Constants.GAODE_KEY);
        params.put("location",location);
        if(!TextUtils.isEmpty(types)){
            params.put("types", types);
        }
        params.put("offset",offset+"");
        params.put("page",page+"");
        params.put("radius",radius);

        if(!TextUtils.isEmpty(keywords)){
            params.put("keywords",keywords);
        }

        EnumTasks.LOCATION_SEARCH_AROUND.newTaskMessageNor(context,params,callBack);
    }


}
