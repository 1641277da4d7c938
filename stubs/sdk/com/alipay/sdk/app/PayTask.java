/*
 * Stand-in for the Alipay payment SDK (com.alipay.sdk.app.PayTask), which no registry serves. A
 * billing stand-in: it never takes money, and every payment answers "not paid". Only the members
 * the app calls.
 */
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Runs one Alipay payment for an activity. pay blocks until the payment ends and answers in
 * Alipay's result form "resultStatus={...};memo={...};result={...}"; here always status 4000
 * (payment failed), never 9000 (paid).
 */
public class PayTask {

	private final Activity activity;

	public PayTask(Activity activity) {
		this.activity = activity;
	}

	/**
	 * @param orderInfo the signed order string
	 * @param isShowPayLoading whether Alipay shows its own loading view
	 */
	public synchronized String pay(String orderInfo, boolean isShowPayLoading) {
		return "resultStatus={4000};memo={支付宝服务不可用，订单未支付};result={}";
	}
}
