/*
 * Picks the advertisement for an area type out of an AdInfo list and acts when the user taps it.
 * getImgUrl and getAdvertise scan the list in order and take the first entry whose area type
 * matches; the overloads without an area type use 5. dealWithAdvertiment dispatches on the ad
 * type. It opens a URL, an activity page or a user home page, or for articles requests the article
 * data first. openUrl chooses between an ACTION_VIEW intent and the in-app X5WebActivity using the
 * openOut flag. getDataFromServer sends the article click request with a dialog view and opens the
 * returned link when the response arrives.
 */
package tv.vellator.heiba.util_apix;

import zaltavia.net.business.apiview.IApiView;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.network.JSEnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.adinfo.AdInfo;
import tv.vellator.heiba.protocol.clazz.adinfo.Advertise;
import tv.vellator.heiba.protocol.clazz.square.ArticleDetailInfo;
import tv.vellator.heiba.protocol.clazz.square.ArticleInfo;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.buactivity.activity.InfoActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.ui.h5.activity.X5WebActivity;
import tv.vellator.heiba.ui.view.dialog.CustomDialogApiView;

public class Util_AdInfo {

	public static String getImgUrl(AdInfo adInfo) {
		return getImgUrl(adInfo, 5);
	}

	public static String getImgUrl(AdInfo adInfo, int areatype) {
		String res = null;
		if (adInfo != null && adInfo.getList() != null
				&& !adInfo.getList().isEmpty()) {
			// The first match wins, and null is returned when none matches. Entries without
			// content are skipped, so a matching entry with null content lets a later match supply
			// the image, whereas getAdvertise would return the first one.
			for (int i = 0; i < adInfo.getList().size(); i++) {
				if (adInfo.getList().get(i) != null
						&& adInfo.getList().get(i).getAreaType() != null
						&& adInfo.getList().get(i).getContent() != null) {
					if (adInfo.getList().get(i).getAreaType() == areatype) {
						res = adInfo.getList().get(i).getContent().getImgUrl();
						break;
					}
				}
			}
		}
		return res;
	}

	public static void dealWithAdvertiment(Context context, AdInfo adInfo) {
		dealWithAdvertiment(context, adInfo, 5);
	}

	public static void dealWithAdvertiment(Context context, AdInfo adInfo, int areatype) {
		Advertise adv = getAdvertise(adInfo, areatype);
		if (adv != null && adv.getContent() != null) {
			Intent intent = null;
			switch (adv.getAdType()) {
			case Advertise.AD_ADTYPE_IMAGE_URL:
				openUrl(intent, adv, context);
				break;
			case Advertise.AD_ADTYPE_TEXT_URL:// h5
				openUrl(intent, adv, context);
				break;
			case Advertise.AD_ADTYPE_URL:// 外链
				openUrl(intent, adv, context);
				break;
			case Advertise.AD_ADTYPE_ACTIVITY:
				// An activity ad without a target id does nothing; the id is passed as the string
				// extra "aid".
				if (null != adv.getContent().getTargetId()) {
					// 如果是活动
					Intent i = new Intent(context, InfoActivity.class);
					i.putExtra("aid", "" + adv.getContent().getTargetId());
					i.putExtra("name", "活动");
					context.startActivity(i);
				}
				break;
			case Advertise.AD_ADTYPE_ARTICLE:// 资讯详情
				// A null target id reaches getDataFromServer as null, and it answers with a toast
				// instead of a request.
				getDataFromServer(context, adv.getContent().getTargetId() == null ? null : "" + adv.getContent().getTargetId(),EnumTasks.ARTICLE_CLICK);
				break;
			case Advertise.AD_ADTYPE_USER_HOME:// 用户个人主页
				if (adv.getContent().getTargetId()!=null) {
					intent = new Intent(context, PersonalHomeActivity.class);
					intent.putExtra("tag", 0);
					// The target id is passed as a long extra under "uid".
					intent.putExtra("uid", adv.getContent().getTargetId().longValue());
					context.startActivity(intent);
				}
				break;
			case Advertise.AD_ADTYPE_SHOP_INDEX:
				openUrl(intent, adv, context);
				break;
			default:
				break;
			}
		}
	}

	public static Advertise getAdvertise(AdInfo adInfo, int areatype) {
		Advertise res = null;
		if (adInfo != null && adInfo.getList() != null
				&& !adInfo.getList().isEmpty()) {
			for (int i = 0; i < adInfo.getList().size(); i++) {
				if (adInfo.getList().get(i) != null
						&& adInfo.getList().get(i).getAreaType() != null) {
					if (adInfo.getList().get(i).getAreaType() == areatype) {
						res = adInfo.getList().get(i);
						break;
					}
				}
			}
		}
		return res;
	}

	public static void openUrl(Intent intent, Advertise adv, Context context) {
		if (adv != null && adv.getContent() != null) {
			if (adv.getContent().getOpenOut() != null
					&& adv.getContent().getOpenOut() == 1) {
				// openOut equal to 1 hands the URL to the system via ACTION_VIEW; null or any
				// other value opens it in X5WebActivity.
				Uri uri = Uri.parse(adv.getContent().getUrl());
				intent = new Intent(Intent.ACTION_VIEW, uri);
			} else {
				intent = new Intent(context, X5WebActivity.class);
				intent.putExtra("title", "广告");
				intent.putExtra("path", adv.getContent().getUrl());
				intent.putExtra("tag", 1);
				intent.putExtra("go_to_home", false);
			}
			context.startActivity(intent);
		}
	}
	
	public static void getDataFromServer(final Context context,String id,EnumTasks tasks) {
		// The dialog view is shown and closed through the callback's onNetShow and onNetDismiss.
		final IApiView iApiView = new CustomDialogApiView(context);
		ApiCallBack apiCallBack = new ApiCallBack() {

			@Override
			public void onNetShow() {
				iApiView.showApiView();
			}

			@Override
			public void onNetDismiss() {
				iApiView.closeApiView();
			}

			@Override
			public void onDataArrival(Object resposeData, String apiPath) {
				// Only the article click response is handled; responses for other paths are
				// ignored.
				if (TextUtils.equals("/article/click/", apiPath)) {
					String jstr = resposeData.toString();
					ArticleDetailInfo baseBeen = JSON.parseObject(jstr, ArticleDetailInfo.class);
					if (baseBeen != null && baseBeen.getData() != null) {
						ArticleInfo articleInfo = baseBeen.getData();
						if (articleInfo != null) {
							if (articleInfo.getHref() != null) {
								Intent intent = new Intent(context, X5WebActivity.class);
								intent.putExtra("title", "资讯");
								intent.putExtra("tag", 1);
								// The required params are appended after "&", so an href ending in
								// "?id=7" becomes "?id=7&" followed by them.
								String path = articleInfo.getHref() +"&";
								path = path + JSEnumTasks.getMustParams();
								intent.putExtra("path", path);
								intent.putExtra("articleInfo", articleInfo);
								context.startActivity(intent);
							}
						}
					}
				}
			}

			@Override
			public void onDataFailed(Object errorData, String apiPath) {
				// errorData is cast to String and parsed for an error code, which DError maps to a
				// message. If nothing can be parsed, the generic failure string is shown.
				BaseBean baseBeen = JSON.parseObject((String)errorData, BaseBean.class);
				if (baseBeen != null) {
					ToastSingle.getInstance().show(DError.errorMessage(baseBeen.getError_code()));
				} else {
					ToastSingle.getInstance().show(R.string.getdata_failed);
				}
			}
		};
		// Only ARTICLE_CLICK sends a request; other tasks do nothing, and an empty id only shows a
		// toast.
		if (tasks == EnumTasks.ARTICLE_CLICK) {
			if (!TextUtils.isEmpty(id)) {
				HashMap<String, String> inputParams = new HashMap<String, String>();
				inputParams.put("aid", id);
				EnumTasks.ARTICLE_CLICK.newTaskMessage(null, inputParams, apiCallBack);
			} else {
				ToastSingle.getInstance().show("资讯数据异常");
			}
		}
	}
}
