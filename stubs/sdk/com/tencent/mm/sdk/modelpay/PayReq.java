/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk.modelpay.PayReq), which no registry
 * serves. Only the members the app calls.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * A request to pay an order through WeChat: the app, the merchant, the prepay id of the order,
 * and the signed fields. The stand-in sends none, so no order is ever paid.
 */
public class PayReq extends BaseReq {

	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String nonceStr;
	public String timeStamp;
	public String sign;
}
