package tv.vellator.heiba.network;

import android.os.Bundle;

import java.util.HashMap;

import tv.vellator.heiba.util.BroadCastUtil;

/**
 * Base of the message proxies. Each socket proxy registers itself in {@link #proxys} under its
 * class name; IMNWManager looks the proxy of a received frame's mark up there and calls its
 * "parseType" + Type method with the frame body.
 */
public class IMNWProxy {

	/**
	 * The registered proxies, keyed by class name (e.g.
	 * "tv.vellator.heiba.protocol.messageproxy.ChatMessageProxy").
	 */
	protected static HashMap<String, IMNWProxy> proxys = new HashMap<String, IMNWProxy>();

	/**
	 * The proxy registered under className, or null.
	 */
	public static IMNWProxy getProxy(String className) {
		return proxys.get(className);
	}

	/**
	 * Reports a result to the screens: broadcasts action noti with the bundle "errorInfo" holding
	 * "errorcode" = errorCode (0 success, -1 failure or disconnection, other values as the
	 * proxy defines them).
	 */
	public void processErrorCode(int errorCode, String noti) {
		Bundle errorInfo = new Bundle();
		errorInfo.putInt(BroadCastUtil.BUNDLE_ERROR_CODE, errorCode);
		BroadCastUtil.sendBroadcase(noti, errorInfo, null);
	}
}
