package tv.vellator.heiba.network;

import zaltavia.log.Log;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.netloopj.ApiRecord;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

import tv.vellator.heiba.network.msg.H8FileUploadMessage;
import tv.vellator.heiba.network.msg.H8HttpMessage;
import tv.vellator.heiba.network.msg.H8SocketMessage;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.define.IDefine;
import tv.vellator.heiba.protocol.messageproxy.AccountMessageProxy;
import tv.vellator.heiba.protocol.messageproxy.ChatMessageProxy;
import tv.vellator.heiba.protocol.messageproxy.DSMessage;
import tv.vellator.heiba.protocol.messageproxy.MasterMessageProxy;

/**
 * 网络管理: the one hub of the app's network traffic.
 * <ul>
 * <li>HTTP API requests (H8HttpMessage) go out through an IMNWHttpConnect (one for http, one for
 * https), whose loopj client posts each reply back through a Handler on the calling thread's
 * looper.</li>
 * <li>File uploads (H8FileUploadMessage) are multipart POSTs on the same http client.</li>
 * <li>Socket frames (H8SocketMessage) go through the current IMNWSocketConnect; every received
 * frame arrives at {@link #messageHandler} and is handed, on the main thread, to the proxy of its
 * mark (master, account, chat), method "parseType" + Type, with its body.</li>
 * </ul>
 */
public class IMNWManager {

	private static final String TAG = "IMNWManager";

	private static IMNWManager mInstance = null;

	/**
	 * Receives the socket frames (Message.obj is an H8SocketMessage) and dispatches them on the
	 * main thread.
	 */
	public Handler messageHandler;

	private IMNWHttpConnect httpConnect;
	private IMNWHttpConnect httpsConnect;

	// 当前socket连接; never null, a fresh one has status SOCKET_ERROR
	private IMNWSocketConnect socketConnect;
	// 最近一次打开socket的时间
	private long socketOpenTime;

	/**
	 * The open requests of each (callback, path), so that one path of one callback can be
	 * cancelled. Tags are held here because loopj keeps a request's tag only weakly.
	 */
	private final HashMap<RequestTag, List<RequestHandle>> requestHandles = new HashMap<RequestTag, List<RequestHandle>>();
	// the tag of the request being sent on this thread
	private final ThreadLocal<RequestTag> pendingTag = new ThreadLocal<RequestTag>();

	private IMNWManager() {
		messageHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.obj instanceof H8SocketMessage) {
					dispatchSocketMessage((H8SocketMessage) msg.obj);
				}
			}
		};
		httpConnect = new IMNWHttpConnect();
		httpConnect.client = new TaggingClient();
		httpsConnect = new IMNWHttpConnect();
		httpsConnect.client = new TaggingClient();
		socketConnect = new IMNWSocketConnect(IDefine.SOCKET_HOST, IDefine.SOCKET_PORT);
	}

	public static synchronized IMNWManager getInstance() {
		if (mInstance == null) {
			mInstance = new IMNWManager();
		}
		return mInstance;
	}

	// ================= HTTP

	/**
	 * The connection for http (useSSL false, host IDefine.HTTP_HOST) or https (host
	 * IDefine.HTTPS_HOST); the host is taken from IDefine at each call, so hosts set by the gateway
	 * reply apply to the next request.
	 */
	public IMNWHttpConnect getHttpConnect(boolean useSSL) {
		if (useSSL) {
			httpsConnect.setHost(IDefine.HTTPS_HOST);
			return httpsConnect;
		}
		httpConnect.setHost(IDefine.HTTP_HOST);
		return httpConnect;
	}

	/**
	 * Sends an API request; the reply goes to callBack.onDataArrival / onDataFailed with the
	 * message's path.
	 */
	public void sendMessage(Context context, H8HttpMessage message, ApiCallBack callBack) {
		message.setTarget(context, callBack);
		pendingTag.set(new RequestTag(callBack, message.path));
		try {
			message.excute();
		} finally {
			pendingTag.remove();
		}
	}

	/**
	 * Sends a file upload; the reply goes to callBack with the message's apiPath.
	 */
	public void sendMessage(Context context, H8FileUploadMessage message, ApiCallBack callBack) {
		message.setTarget(context, callBack);
		pendingTag.set(new RequestTag(callBack, message.apiPath));
		try {
			message.excute();
		} finally {
			pendingTag.remove();
		}
	}

	/**
	 * Posts the upload as multipart/form-data to http://HTTP_HOST:HTTP_PORT + apiPath (the log
	 * upload to the log server). error_code 0 goes to onDataArrival, anything else, or a failed
	 * request, to onDataFailed with a BaseBean JSON.
	 */
	public void upload(Context context, final H8FileUploadMessage message, final ApiCallBack listener) {
		String realUrl;
		if (message.apiPath != null && message.apiPath.endsWith("/log/upload")) {
			realUrl = "http://" + IDefine.LOG_HOST + ":" + IDefine.LOG_PORT + "/log/upload";
		} else {
			realUrl = "http://" + IDefine.HTTP_HOST + ":" + IDefine.HTTP_PORT + message.apiPath;
		}
		Log.d("upload", realUrl + "?" + message.getTextParams());
		final String path = message.apiPath;
		httpConnect.client.post(context, realUrl, message.getRequestParams(), new TextHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
				if (listener == null) {
					return;
				}
				if (!ApiRecord.getInstance().isApiRunning(listener, path)) {
					ApiRecord.getInstance().registApi(listener, path);
				}
				if (!ApiRecord.getInstance().allApiFinish(listener)) {
					listener.onNetShow();
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (listener == null) {
					return;
				}
				ApiRecord.getInstance().unregistApi(listener, path);
				if (ApiRecord.getInstance().allApiFinish(listener)) {
					listener.onNetDismiss();
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				if (listener == null) {
					return;
				}
				Log.w("POST " + path + " ", responseString);
				BaseBean baseBean = parseBaseBean(responseString);
				if (baseBean == null) {
					listener.onDataFailed(errorJson(), path);
				} else if (baseBean.getError_code() == 0) {
					listener.onDataArrival(responseString, path);
				} else {
					listener.onDataFailed(responseString, path);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				if (listener == null) {
					return;
				}
				Log.w("POST " + path + " ", responseString);
				listener.onDataFailed(parseBaseBean(responseString) == null ? errorJson() : responseString, path);
			}
		});
	}

	private static BaseBean parseBaseBean(String json) {
		try {
			return JSON.parseObject(json, BaseBean.class);
		} catch (Exception e) {
			return null;
		}
	}

	private static String errorJson() {
		BaseBean baseBean = new BaseBean();
		baseBean.setError_code(-1);
		return JSON.toJSONString(baseBean);
	}

	/**
	 * Cancels every request started with this context.
	 */
	public void cancelAllRequests(Context context) {
		httpConnect.cancelAllRequests(context);
		httpsConnect.cancelAllRequests(context);
	}

	/**
	 * Cancels the open requests of callBack for path, so a late reply is not delivered. Each
	 * cancelled request is also taken off ApiRecord, and callBack.onNetDismiss is called when it
	 * has nothing else open.
	 */
	public void cancelAllRequests(Context context, ApiCallBack callBack, String path) {
		RequestTag tag = new RequestTag(callBack, path);
		int cancelled = 0;
		synchronized (requestHandles) {
			List<RequestHandle> handles = requestHandles.remove(tag);
			if (handles != null) {
				for (RequestHandle handle : handles) {
					if (!handle.isFinished() && !handle.isCancelled() && handle.cancel(true)) {
						cancelled++;
					}
				}
			}
		}
		if (callBack != null && cancelled > 0) {
			for (int i = 0; i < cancelled; i++) {
				ApiRecord.getInstance().unregistApi(callBack, path);
			}
			if (ApiRecord.getInstance().allApiFinish(callBack)) {
				callBack.onNetDismiss();
			}
		}
	}

	/**
	 * A loopj client that records each request under the tag of the message being sent.
	 */
	private class TaggingClient extends AsyncHttpClient {

		@Override
		protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext,
				HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler,
				Context context) {
			RequestHandle handle = super.sendRequest(client, httpContext, uriRequest, contentType, responseHandler,
					context);
			RequestTag tag = pendingTag.get();
			if (tag != null && handle != null) {
				synchronized (requestHandles) {
					// drop the handles of requests already done
					Iterator<Map.Entry<RequestTag, List<RequestHandle>>> it = requestHandles.entrySet().iterator();
					while (it.hasNext()) {
						List<RequestHandle> list = it.next().getValue();
						Iterator<RequestHandle> handles = list.iterator();
						while (handles.hasNext()) {
							if (handles.next().isFinished()) {
								handles.remove();
							}
						}
						if (list.isEmpty()) {
							it.remove();
						}
					}
					List<RequestHandle> list = requestHandles.get(tag);
					if (list == null) {
						list = new ArrayList<RequestHandle>();
						requestHandles.put(tag, list);
					}
					list.add(handle);
				}
			}
			return handle;
		}
	}

	/**
	 * A callback (by identity) and an API path.
	 */
	private static class RequestTag {
		private final ApiCallBack callBack;
		private final String path;

		RequestTag(ApiCallBack callBack, String path) {
			this.callBack = callBack;
			this.path = path;
		}

		@Override
		public boolean equals(Object o) {
			if (!(o instanceof RequestTag)) {
				return false;
			}
			RequestTag other = (RequestTag) o;
			return other.callBack == callBack && (path == null ? other.path == null : path.equals(other.path));
		}

		@Override
		public int hashCode() {
			return System.identityHashCode(callBack) * 31 + (path == null ? 0 : path.hashCode());
		}
	}

	// ================= Socket

	/**
	 * The current socket connection (never null; its status tells whether it is connected,
	 * logged in or broken).
	 */
	public IMNWSocketConnect getSocketConnect() {
		return socketConnect;
	}

	/**
	 * Closes the current socket and opens a new one to host:port. Its status is
	 * SOCKET_CONNECTING until the server's connectN (0) and the login reply (1) arrive.
	 */
	public synchronized void openSocketConnect(String host, int port) {
		closeSocketConnect();
		socketConnect = new IMNWSocketConnect(host, port);
		socketConnect.setStatus(IMNWSocketConnect.SOCKET_CONNECTING);
		socketOpenTime = System.currentTimeMillis();
		Log.d(TAG, "socket connect " + host + ":" + port);
		socketConnect.connect();
	}

	/**
	 * Closes the current socket; its status becomes SOCKET_ERROR.
	 */
	public synchronized void closeSocketConnect() {
		if (socketConnect != null) {
			socketConnect.disconnect();
		}
	}

	/**
	 * When the current socket was opened (System.currentTimeMillis), 0 if never.
	 */
	public long getSocketOpenTime() {
		return socketOpenTime;
	}

	/**
	 * Sends a socket frame; without a connection it comes back as "fail" + Type.
	 */
	public void sendMessage(H8SocketMessage message) {
		socketConnect.sendData(message);
	}

	/**
	 * Hands a received frame to the proxy of its mark: method "parseType" + type with the first
	 * letter upper-cased (connectN → parseTypeConnectN, failChat → parseTypeFailChat), given the
	 * body. Frames with an unknown mark or type are logged and dropped, and so is the disConnectN
	 * of a connection that is no longer the current one.
	 */
	private void dispatchSocketMessage(H8SocketMessage message) {
		if (DSMessage.MARK_MASTER.equals(message.mark) && "disConnectN".equals(message.type)
				&& socketConnect.getStatus() != IMNWSocketConnect.SOCKET_ERROR) {
			// a connection reports its own break after setting itself to SOCKET_ERROR; this one
			// comes from a connection already replaced by the current one
			Log.d(TAG, "disConnectN of a closed connection dropped");
			return;
		}
		IMNWProxy proxy = getProxyOfMark(message.mark);
		if (proxy == null || message.type == null || message.type.length() == 0) {
			Log.d(TAG, "no proxy for " + message.mark + "*" + message.type);
			return;
		}
		String methodName = "parseType" + Character.toUpperCase(message.type.charAt(0))
				+ message.type.substring(1);
		Method method;
		try {
			method = proxy.getClass().getMethod(methodName, Object.class);
		} catch (NoSuchMethodException e) {
			Log.d(TAG, "no " + methodName + " in " + proxy.getClass().getSimpleName());
			return;
		}
		try {
			method.invoke(proxy, message.apiParams);
		} catch (InvocationTargetException e) {
			Log.e(TAG, methodName + " failed: " + e.getCause());
			if (e.getCause() != null) {
				e.getCause().printStackTrace();
			}
		} catch (IllegalAccessException e) {
			Log.e(TAG, methodName + " failed: " + e);
		}
	}

	/**
	 * The proxy that handles a mark (master, account or chat), as registered in IMNWProxy.proxys
	 * under its class name.
	 */
	private IMNWProxy getProxyOfMark(String mark) {
		String className = null;
		if (DSMessage.MARK_MASTER.equals(mark)) {
			className = MasterMessageProxy.class.getName();
		} else if (DSMessage.MARK_ACCOUNT.equals(mark)) {
			className = AccountMessageProxy.class.getName();
		} else if (DSMessage.MARK_CHAT.equals(mark)) {
			className = ChatMessageProxy.class.getName();
		}
		return className == null ? null : IMNWProxy.getProxy(className);
	}
}
