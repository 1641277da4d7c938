/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk.modelmsg.SendAuth), which no registry
 * serves. Only the members the app calls.
 */
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Sign-in with WeChat: the request (scope, state) and its response (the auth code and the state).
 */
public final class SendAuth {

	private SendAuth() {
	}

	/** Asks WeChat to sign the user in. */
	public static class Req extends BaseReq {
		public String scope;
		public String state;
	}

	/** WeChat's answer: the auth code, and the state of the request it answers. */
	public static class Resp extends BaseResp {
		public String code;
		public String state;

		@Override
		public void toBundle(Bundle bundle) {
			super.toBundle(bundle);
			bundle.putString("_wxapi_sendauth_resp_token", code);
			bundle.putString("_wxapi_sendauth_resp_state", state);
		}
	}
}
