package tv.vellator.heiba.ui.models.pay;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.mall.CreateOrderData;
import tv.vellator.heiba.simcpux.Constants;
import tv.vellator.heiba.simcpux.MD5;
import tv.vellator.heiba.zfbpay.APayUtil;

/**
 * Static helpers for buying: product, VIP and channel lists, creating and finishing an order, buying
 * with the balance, and paying a created order through WeChat or Alipay. Replies come to the
 * callback under their paths ("/account/pay/create-order", "/account/pay/finish-order", ...).
 * Order types: "0" diamonds, "1" VIP, "2" balance top-up; channels: "18" WeChat, "16" Alipay;
 * amounts in fen.
 */
public class PayModel {

	/** Path the zfbPay callback is answered under. */
	public static final String PATH_ALIPAY = "alipay";

	/**
	 * Diamond products sold for money (ACCOUNT_PAY_ANDROID_PRODUCTS).
	 */
	public static void getProducts(Context context, ApiCallBack apiCallBack) {
		EnumTasks.ACCOUNT_PAY_ANDROID_PRODUCTS.newTaskMessage(context, null, apiCallBack);
	}

	/**
	 * VIP memberships on sale (ACCOUNT_PAY_VIP_GOODSLIST).
	 */
	public static void getVipList(Context context, ApiCallBack apiCallBack) {
		EnumTasks.ACCOUNT_PAY_VIP_GOODSLIST.newTaskMessage(context, null, apiCallBack);
	}

	/**
	 * The payment channels the server offers (ACCOUNT_PAY_CHANNEL_LIST).
	 */
	public static void getChannel(Context context, ApiCallBack apiCallBack) {
		EnumTasks.ACCOUNT_PAY_CHANNEL_LIST.newTaskMessage(context, null, apiCallBack);
	}

	/**
	 * Creates an order for productId of type, paid through channelId, at the product's price.
	 */
	public static void createOrder(Context context, String type, String productId, String channelId,
			ApiCallBack apiCallBack) {
		EnumTasks.ACCOUNT_PAY_CREATE_ORDER.newTaskMessage(context,
				orderParams(type, productId, channelId), apiCallBack);
	}

	/**
	 * Creates an order for productId of type, paid through channelId, for amount fen (a top-up of
	 * a chosen sum, or what the balance lacks).
	 */
	public static void createOrder(Context context, String type, String productId, String channelId,
			long amount, ApiCallBack apiCallBack) {
		HashMap<String, String> params = orderParams(type, productId, channelId);
		params.put("amount", "" + amount);
		EnumTasks.ACCOUNT_PAY_CREATE_ORDER.newTaskMessage(context, params, apiCallBack);
	}

	/**
	 * pType, productId and appId, with channelId unless it is null.
	 */
	private static HashMap<String, String> orderParams(String type, String productId, String channelId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pType", type);
		params.put("productId", productId);
		if (channelId != null) {
			params.put("channelId", channelId);
		}
		params.put("appId", Constants.APP_ID);
		return params;
	}

	/**
	 * Asks the server to finish orderId once the payment app is done; the reply's data.status
	 * tells 0 not finished, 1 paid, 2 failed (ACCOUNT_PAY_FINISH_ORDER).
	 */
	public static void finishOrder(Context context, String orderId, ApiCallBack apiCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderId", orderId);
		EnumTasks.ACCOUNT_PAY_FINISH_ORDER.newTaskMessage(context, params, apiCallBack);
	}

	/**
	 * Buys productId of type with the wallet balance (ACCOUNT_PAY_MONEY_BUY).
	 */
	public static void finishMoneyOrder(Context context, String type, String productId, ApiCallBack apiCallBack) {
		EnumTasks.ACCOUNT_PAY_MONEY_BUY.newTaskMessage(context, orderParams(type, productId, null), apiCallBack);
	}

	/**
	 * Pays a created order in WeChat: sends WeChat a signed pay request for the order's prepay id.
	 * WeChat reports the outcome to the app's WXPayEntryActivity, which stores it in the
	 * application (setErrCode, setTime) for the paying screen's onResume. Without WeChat installed,
	 * or without a prepay id, a toast says so and nothing is sent.
	 */
	public static void weixinPay(Activity activity, CreateOrderData createOrderData) {
		IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
		api.registerApp(Constants.APP_ID);
		if (!api.isWXAppInstalled() || !api.isWXAppSupportAPI()) {
			ToastSingle.getInstance().show("未安装微信或微信版本过低，无法使用微信支付");
			return;
		}
		String prepayId = null;
		if (createOrderData != null && createOrderData.getWxExtInfo() != null) {
			prepayId = createOrderData.getWxExtInfo().getPrepay_id();
		}
		if (TextUtils.isEmpty(prepayId)) {
			ToastSingle.getInstance().show("创建订单失败");
			return;
		}
		PayReq req = new PayReq();
		req.appId = Constants.APP_ID;
		req.partnerId = Constants.MCH_ID;
		req.prepayId = prepayId;
		req.packageValue = "Sign=WXPay";
		req.nonceStr = genNonceStr();
		req.timeStamp = String.valueOf(HeibaApplication.getInstance().currentTimeMillis() / 1000L);

		Map<String, String> signParams = new TreeMap<String, String>();
		signParams.put("appid", req.appId);
		signParams.put("noncestr", req.nonceStr);
		signParams.put("package", req.packageValue);
		signParams.put("partnerid", req.partnerId);
		signParams.put("prepayid", req.prepayId);
		signParams.put("timestamp", req.timeStamp);
		req.sign = genAppSign(signParams);

		if (!api.sendReq(req)) {
			ToastSingle.getInstance().show("支付失败");
		}
	}

	/**
	 * Pays orderInfo (built with APayUtil.getOrderInfo) in Alipay on a worker thread. On the main
	 * thread afterwards: a paid order ("9000") comes to onDataArrival with Alipay's result;
	 * anything else shows why in a toast and comes to onDataFailed. onNetShow and onNetDismiss
	 * frame the payment.
	 */
	public static void zfbPay(final Activity activity, final String orderInfo, final ApiCallBack apiCallBack) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		apiCallBack.onNetShow();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String result = APayUtil.pay(activity, orderInfo);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						apiCallBack.onNetDismiss();
						String status = APayUtil.getResultStatus(result);
						if (TextUtils.equals(status, APayUtil.STATUS_PAID)) {
							apiCallBack.onDataArrival(result, PATH_ALIPAY);
							return;
						}
						if (TextUtils.equals(status, APayUtil.STATUS_CONFIRMING)) {
							ToastSingle.getInstance().show("支付结果确认中");
						} else if (TextUtils.equals(status, APayUtil.STATUS_CANCELLED)) {
							ToastSingle.getInstance().show("用户取消支付");
						} else {
							ToastSingle.getInstance().show("支付失败");
						}
						apiCallBack.onDataFailed(result, PATH_ALIPAY);
					}
				});
			}
		}).start();
	}

	/**
	 * MD5 of a random number below 10000, as WeChat's nonce.
	 */
	private static String genNonceStr() {
		Random random = new Random();
		return MD5.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
	}

	/**
	 * WeChat's app-side signature: the parameters in key order as "k=v&...", then "key=" the API
	 * key, MD5 in upper case.
	 */
	private static String genAppSign(Map<String, String> sortedParams) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : sortedParams.entrySet()) {
			sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
		}
		sb.append("key=").append(Constants.API_KEY);
		String digest = MD5.getMessageDigest(sb.toString().getBytes());
		return digest == null ? null : digest.toUpperCase();
	}
}
