/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi.WXAPIFactory), which no registry
 * serves. Only the members the app calls.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * Makes the app's {@link IWXAPI}. In this build WeChat is never installed: registering
 * succeeds, WeChat cannot be opened, no request is sent and no answer ever comes back, so the app
 * takes its own "not installed" path and no order is paid. An answer that reaches the app's entry
 * activity is still read as WeChat's (handleIntent).
 */
public final class WXAPIFactory {

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, true);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new NotInstalledApi();
	}

	/** WeChat as seen on a device that does not have it. */
	private static final class NotInstalledApi implements IWXAPI {

		private static final String COMMAND_TYPE = "_wxapi_command_type";
		private static final int COMMAND_SENDAUTH = 1;
		private static final int COMMAND_SENDMESSAGE_TO_WX = 2;

		@Override
		public boolean registerApp(String appId) {
			return true;
		}

		@Override
		public boolean isWXAppInstalled() {
			return false;
		}

		@Override
		public boolean isWXAppSupportAPI() {
			return false;
		}

		@Override
		public boolean openWXApp() {
			return false;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			return false;
		}

		/**
		 * Reads an answer that WeChat sent to the app's entry activity, as the SDK does: the
		 * command ("_wxapi_command_type": 1 sign-in, 2 share), the error code and, for a
		 * sign-in, the code and the state; hands it to handler.onResp. Other intents are not
		 * WeChat's: false.
		 */
		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			Bundle b = intent == null ? null : intent.getExtras();
			if (b == null || !b.containsKey(COMMAND_TYPE)) {
				return false;
			}
			BaseResp resp;
			if (b.getInt(COMMAND_TYPE) == COMMAND_SENDAUTH) {
				SendAuth.Resp auth = new SendAuth.Resp();
				auth.code = b.getString("_wxapi_sendauth_resp_token");
				auth.state = b.getString("_wxapi_sendauth_resp_state");
				resp = auth;
			} else if (b.getInt(COMMAND_TYPE) == COMMAND_SENDMESSAGE_TO_WX) {
				resp = new SendMessageToWX.Resp();
			} else {
				return false;
			}
			resp.errCode = b.getInt("_wxapi_baseresp_errcode");
			handler.onResp(resp);
			return true;
		}
	}
}
