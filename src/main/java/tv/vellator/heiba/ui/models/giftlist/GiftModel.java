/*
 * Fetches the gift list and caches it for the whole application. getGiftList sends the request
 * with this model as the callback. onDataArrival parses the JSON and stores the result in
 * HeibaApplication, then passes each network event on to the listener given to init.
 */
package tv.vellator.heiba.ui.models.giftlist;

import zaltavia.netloopj.ApiCallBack;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.aaclaz.giftlist.GiftList;

public class GiftModel implements ApiCallBack {

	private ApiCallBack mApiCallBack;

	private GiftModel() {

	}

	public static GiftModel createGiftModel() {
		return new GiftModel();
	}

	/**
	 * The listener may stay unset; each forward checks it for null.
	 */
	public void init(ApiCallBack apiCallBack) {
		mApiCallBack = apiCallBack;
	}

	public void getGiftList(Context context) {
		EnumTasks.GIFT_LIST.newTaskMessage(context, null, this);
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		String jsonStr = (String) data;
		GiftList giftList = JSON.parseObject(jsonStr, GiftList.class);
		// A missing or empty list leaves any earlier cached list in place, while the reply is
		// still forwarded.
		if (giftList != null && giftList.getList() != null && !giftList.getList().isEmpty()) {
			HeibaApplication.getInstance().setGiftList(giftList);
		}
		if (mApiCallBack != null) {
			mApiCallBack.onDataArrival(data, apiPath);
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		if (mApiCallBack != null) {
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

}
