/*
 * Loads the current user's logo photo list and sends a new logo order to the server, passing every
 * network callback on to the listener given to init. init stores that listener and then requests
 * the list, so it must run before any response arrives. A sort request is built only from the list
 * set through setNewPidList, which getLogoJsonStr encodes as pid and position pairs.
 */
package tv.vellator.heiba.ui.models.logomodel;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;

public class LogoModel implements ApiCallBack {

	private static LogoModel sInstance = null;

	private ApiCallBack mApiCallBack = null;
	private Context context;

	/**
	 * Keeps the context that is passed to each request this model starts.
	 */
	public LogoModel(Context context) {
		this.context = context;
	}

	/**
	 * The listener is stored before the request goes out because each response callback below is
	 * forwarded to it.
	 */
	public void init(ApiCallBack apiCallBack) {
		mApiCallBack = apiCallBack;

		getDataFromServer(EnumTasks.PHOTO_LOGO_LIST);
	}

	public void getDataFromServer(EnumTasks task) {

		// Tasks other than these two send nothing.
		if (task == EnumTasks.PHOTO_LOGO_LIST) {

			HashMap<String, String> photolistparams = new HashMap<String, String>();
			// The uid is cast to int, and a negative value sends no request and shows a toast
			// instead.
			int uid = (int) LoginUtil.getInstance().getUid();
			if (uid >= 0) {
				photolistparams.put("uid", uid + "");
				// Asks for a page of 20 logos starting at offset 0.
				photolistparams.put("start", "0");
				photolistparams.put("pageNum", "20");

				// Passing this routes the responses through the overrides below, which relay them
				// to the listener.
				EnumTasks.PHOTO_LOGO_LIST.newTaskMessage(context, photolistparams, this);
			} else {
				ToastSingle.getInstance().show("用户ID异常");
			}
		} else if (task == EnumTasks.PHOTO_LOGO_SORT) {
			// A null or empty list sends no sort request, so no callback fires.
			if(newPidList != null && newPidList.size()>0){
			String str = getLogoJsonStr(newPidList);
			HashMap<String, String> photosortparams = new HashMap<String, String>();
			photosortparams.put("sortInfos", str);
			EnumTasks.PHOTO_LOGO_SORT.newTaskMessage(context, photosortparams, this);
			}
		}
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		String s = (String) data;
		if (TextUtils.equals(apiPath, "/photo/logo-list/")) {
			
		} else if (TextUtils.equals(apiPath, "/photo/logo-sort/")) {
			
		}
		mApiCallBack.onDataArrival(data, apiPath);
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		mApiCallBack.onDataFailed(data, apiPath);
	}

	@Override
	public void onNetShow() {
		mApiCallBack.onNetShow();
	}

	@Override
	public void onNetDismiss() {
		mApiCallBack.onNetDismiss();
	}

	/**
	 * Starts empty, so a sort requested before setNewPidList sends nothing.
	 */
	private List<String> newPidList = new LinkedList<String>();

	// The logo pids in their new order; PHOTO_LOGO_SORT sends this list.
	public void setNewPidList(List<String> newPidList) {
		this.newPidList = newPidList;
	}
	
	// Builds "[[pid,index],[pid,index],...]" from the ordered list
	public String getLogoJsonStr(List<String> newLogoList){
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		// Each pid is paired with its list index, e.g. ["a","b"] gives [[a,0],[b,1]]; pids are not
		// quoted, and an empty list gives "[]".
		for(int i=0;i<newLogoList.size();i++){
			String pLogo = newLogoList.get(i);
			sb.append("[");
			sb.append(newLogoList.get(i));
			sb.append(",");
			
			sb.append(i);
			sb.append("]");
			// A comma goes between entries but not after the last.
			if(i<newLogoList.size()-1){
				sb.append(",");
			}
		}
		sb.append("]");
		return sb.toString();
	}
}
