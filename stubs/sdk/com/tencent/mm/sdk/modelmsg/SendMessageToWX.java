/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk.modelmsg.SendMessageToWX), which no
 * registry serves. Only the members the app calls.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Sharing a message to WeChat.
 */
public final class SendMessageToWX {

	private SendMessageToWX() {
	}

	/** Asks WeChat to share a message to a chat or to the timeline. */
	public static class Req extends BaseReq {
		/** Share to a chat with a friend. */
		public static final int WXSceneSession = 0;
		/** Share to the user's timeline. */
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene = WXSceneSession;
	}

	/** WeChat's answer to a share: only its error code. */
	public static class Resp extends BaseResp {
	}
}
