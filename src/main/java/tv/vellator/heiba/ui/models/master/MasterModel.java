/*
 * Static helpers that start master-apply requests: fetching apply info either by user and master
 * uid or by mid, and answering an application with an agree value. When no callback is given, the
 * mid variant supplies its own, which parses the response as MasterApplyInfo and saves its info
 * through the application's master-info DAO, ignoring progress and failures.
 */
package tv.vellator.heiba.ui.models.master;

import zaltavia.netloopj.ApiCallBack;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.bai.MasterApplyInfo;

public class MasterModel {

	/**
	 * Sends the same task as the mid variant, keyed by fUid and masterUid instead.
	 */
	public static void getMasterInfo(Context context, String uid, String masterUid, ApiCallBack apiCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("fUid", uid);
		params.put("masterUid", masterUid);
		EnumTasks.MASTER_APPLY_INFO.newTaskMessage(context, params, apiCallBack);
	}

	public static void getMasterInfo(Context context, String mid, ApiCallBack apiCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mid", mid);
		// A null callback is replaced so the response is still stored rather than dropped.
		if (apiCallBack == null) {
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
					String jsonStr = data.toString();
					MasterApplyInfo applyInfo = JSON.parseObject(jsonStr, MasterApplyInfo.class);
					// Nothing is saved when the response carries no info.
					if (applyInfo.getInfo() != null) {
						HeibaApplication.getInstance().getMasterInfoDao().saveOrUpdate(applyInfo.getInfo());
					}
				}
			};
		}
		EnumTasks.MASTER_APPLY_INFO.newTaskMessage(context, params, apiCallBack);
	}

	public static void responseMasterApp(Context context, String mid, int agree, ApiCallBack apiCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mid", mid);
		// agree is sent as a decimal string, e.g. 1 becomes "1".
		params.put("agree", agree + "");
		EnumTasks.MASTER_APPLY_RESPONSE.newTaskMessage(context, params, apiCallBack);
	}

}
