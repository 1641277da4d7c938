package tv.vellator.heiba.protocol.define;

import android.content.Context;
import android.text.TextUtils;

import tv.vellator.heiba.R;

/**
 * Server addresses and fixed settings of the app.
 * <p>
 * The hosts and ports start empty and are filled by HeibaApplication.initIDefine from the gateway's
 * "hosts" reply (or the copy cached by HostsUtil). The fixed addresses the code names (the
 * gateway, the policy pages, the map REST service) are passed through {@link #serverUrl(String)},
 * which reads the Java system property {@code heiba.server}: when it is set (for example
 * "http://127.0.0.1:18080") it replaces their scheme, host and port; when it is unset the
 * address is used as written.
 */
public class IDefine {

	/** Name of the system property that points every fixed address at one server. */
	public static final String SERVER_PROPERTY = "heiba.server";

	/**
	 * The fixed origins written in the code that the setting replaces. Longer entries come first,
	 * so "http://203.0.113.10:8081" is matched before "http://203.0.113.10".
	 */
	private static final String[] FIXED_ORIGINS = {
			"http://203.0.113.10:8081",
			"http://203.0.113.10",
			"http://restapi.amap.com" };

	// 短连接(http)服务器
	public static String HTTP_HOST = "";
	public static int HTTP_PORT = 80;
	// https服务器(登录、注册、密码、支付)
	public static String HTTPS_HOST = "";
	public static int HTTPS_PORT = 443;
	// 长连接(socket)服务器
	public static String SOCKET_HOST = "";
	public static int SOCKET_PORT = 0;
	// 日志上传服务器
	public static String LOG_HOST = "";
	public static int LOG_PORT = 80;

	/**
	 * Returns the server set by the {@code heiba.server} property without a trailing "/", or null
	 * when the property is unset or empty. This is the only place the property is read.
	 */
	public static String getServer() {
		String server = System.getProperty(SERVER_PROPERTY);
		if (TextUtils.isEmpty(server)) {
			return null;
		}
		server = server.trim();
		while (server.endsWith("/")) {
			server = server.substring(0, server.length() - 1);
		}
		return server.length() == 0 ? null : server;
	}

	/**
	 * Maps one of the fixed addresses of the code onto the configured server: with
	 * heiba.server=http://127.0.0.1:18080, "http://203.0.113.10/gateway.php" becomes
	 * "http://127.0.0.1:18080/gateway.php". Any other URL, or any URL while the property is unset,
	 * is returned unchanged.
	 */
	public static String serverUrl(String url) {
		String server = getServer();
		if (server == null || url == null) {
			return url;
		}
		for (String origin : FIXED_ORIGINS) {
			if (url.startsWith(origin)) {
				String rest = url.substring(origin.length());
				// only a whole host[:port] matches, not a longer host name
				if (rest.length() == 0 || rest.startsWith("/") || rest.startsWith("?")) {
					return server + rest;
				}
			}
		}
		return url;
	}

	/**
	 * 渠道号: the distribution channel of this build, from the string resource app_channelValue.
	 */
	public static String getChannelCode(Context context) {
		return context.getString(R.string.app_channelValue);
	}
}
