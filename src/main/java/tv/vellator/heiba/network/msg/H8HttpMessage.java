package tv.vellator.heiba.network.msg;

import zaltavia.netloopj.ApiCallBack;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import tv.vellator.heiba.network.AbsMessage;
import tv.vellator.heiba.network.IMNWManager;
import tv.vellator.heiba.protocol.define.IDefine;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;

/**
 * One HTTP API request: the EnumTasks path, its method, the https choice and the parameters.
 * <p>
 * path is always the EnumTasks string as written; it is the key the reply is reported under and
 * the name ApiRecord tracks. For an API given as a full URL (the gateway, the map REST service)
 * url holds the address actually requested, taken through IDefine.serverUrl; for a plain path url
 * stays null and IMNWHttpConnect builds "http(s)://host:port" + path.
 */
public class H8HttpMessage extends AbsMessage {

	// API路径(EnumTasks中的定义)
	public String path;
	// 完整地址,为空时由host+port+path组成
	public String url;
	// GET 或 POST
	public String method = METHOD_GET;
	// 是否使用https
	public boolean useSSL = false;
	// 请求参数
	public HashMap<String, String> params;

	// 发送时所用的上下文和回调
	private Context context;
	private ApiCallBack callBack;

	public H8HttpMessage() {
	}

	/**
	 * A request that carries the session: for a path of the app's server "_version" and, once
	 * logged in, "_verify" are added to the parameters.
	 */
	public static H8HttpMessage createForHttp(String path, HashMap<String, String> params, String method,
			boolean useSSL) {
		H8HttpMessage message = create(path, params, method, useSSL);
		message.msgType = useSSL ? CONNECT_HTTPS : CONNECT_HTTP;
		// the session goes to the app's own server only, not to an outside service given by URL
		if (message.url == null) {
			message.params.put(HTTP_KEY_VERSION, "2.10.2");
			String verify = LoginUtil.getInstance().getVerify();
			if (!TextUtils.isEmpty(verify)) {
				message.params.put(HTTP_KEY_VERIFY, verify);
			}
		}
		return message;
	}

	/**
	 * 不经过sessionKey: the parameters are sent exactly as given.
	 */
	public static H8HttpMessage createForHttpDefeat(String path, HashMap<String, String> params, String method,
			boolean useSSL) {
		H8HttpMessage message = create(path, params, method, useSSL);
		message.msgType = CONNECT_HTTP_DEFAUT;
		return message;
	}

	private static H8HttpMessage create(String path, HashMap<String, String> params, String method,
			boolean useSSL) {
		H8HttpMessage message = new H8HttpMessage();
		message.path = path;
		if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
			message.url = IDefine.serverUrl(path);
		}
		if (!TextUtils.isEmpty(method)) {
			message.method = method;
		}
		message.useSSL = useSSL;
		// a copy, so the caller's map is left as it was
		message.params = new HashMap<String, String>();
		if (params != null) {
			message.params.putAll(params);
		}
		message.apiParams = message.params;
		return message;
	}

	/**
	 * The parameters in the form RequestParams takes; null values are sent as "".
	 */
	public Map<String, String> getHttpParams() {
		HashMap<String, String> httpParams = new HashMap<String, String>();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (entry.getKey() != null) {
					httpParams.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
				}
			}
		}
		return httpParams;
	}

	/**
	 * Keeps the context and the callback that excute hands to the connection.
	 */
	public void setTarget(Context context, ApiCallBack callBack) {
		this.context = context;
		this.callBack = callBack;
	}

	/**
	 * Sends this request through the manager's http (or https) connection.
	 */
	@Override
	public void excute() {
		IMNWManager.getInstance().getHttpConnect(useSSL).sendHttpRequest(context, this, callBack);
	}
}
