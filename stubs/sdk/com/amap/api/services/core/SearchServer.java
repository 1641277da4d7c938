/*
 * Part of the stand-in for the AMap search SDK (com.amap.api.services.*), which no registry
 * serves: how its searches reach the stand-in server.
 */
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Asks the server at the base URL in the Java system property {@code heiba.server} with a GET of
 * a path and its parameters, off the main thread, and hands the JSON reply (or an error code) to
 * a callback on the main looper. Without the property, or when the server cannot be reached, the
 * search fails with {@link #CODE_NETWORK}, as a search does offline.
 */
public final class SearchServer {

	/** The search succeeded. */
	public static final int CODE_OK = 0;
	/** No server is set, or it could not be reached. */
	public static final int CODE_NETWORK = 1;
	/** The server answered with a failure (status other than "1"). */
	public static final int CODE_SERVER = 2;
	/** The reply could not be read. */
	public static final int CODE_BAD_REPLY = 3;

	/** Receives the outcome of a request on the main looper. */
	public interface Callback {
		/** {@code reply} is the parsed JSON object when {@code code} is {@link #CODE_OK}, else null. */
		void onReply(JSONObject reply, int code);
	}

	private static final String PROPERTY = "heiba.server";
	private static final int TIMEOUT_MILLIS = 10000;

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "amap-search");
			t.setDaemon(true);
			return t;
		}
	});

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private SearchServer() {
	}

	/** Sends {@code GET base + path?params} and reports the reply. */
	public static void get(final String path, final Map<String, String> params, final Callback callback) {
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				JSONObject reply = null;
				int code;
				try {
					String body = fetch(path, params);
					if (body == null) {
						code = CODE_NETWORK;
					} else {
						reply = JSON.parseObject(body);
						if (reply == null) {
							code = CODE_BAD_REPLY;
						} else if (!"1".equals(reply.getString("status"))) {
							code = CODE_SERVER;
							reply = null;
						} else {
							code = CODE_OK;
						}
					}
				} catch (RuntimeException e) {
					reply = null;
					code = CODE_BAD_REPLY;
				}
				final JSONObject finalReply = reply;
				final int finalCode = code;
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						callback.onReply(finalReply, finalCode);
					}
				});
			}
		});
	}

	/** The reply's body, or null when there is no server or it cannot be reached. */
	private static String fetch(String path, Map<String, String> params) {
		String base = System.getProperty(PROPERTY);
		if (base == null || base.trim().length() == 0) {
			return null;
		}
		base = base.trim();
		while (base.endsWith("/")) {
			base = base.substring(0, base.length() - 1);
		}
		HttpURLConnection connection = null;
		try {
			StringBuilder url = new StringBuilder(base).append(path);
			char separator = '?';
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (e.getValue() == null) {
					continue;
				}
				url.append(separator).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue(), "UTF-8"));
				separator = '&';
			}
			connection = (HttpURLConnection) new URL(url.toString()).openConnection();
			connection.setConnectTimeout(TIMEOUT_MILLIS);
			connection.setReadTimeout(TIMEOUT_MILLIS);
			connection.setRequestMethod("GET");
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
				return new String(out.toByteArray(), "UTF-8");
			} finally {
				in.close();
			}
		} catch (java.io.IOException e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * A text field of a reply object: a string as it is; an empty array (how the REST API writes
	 * an empty field), a missing key or null as null; an object as its "name".
	 */
	public static String text(JSONObject object, String key) {
		if (object == null) {
			return null;
		}
		Object value = object.get(key);
		if (value == null || value instanceof JSONArray) {
			return null;
		}
		if (value instanceof JSONObject) {
			return text((JSONObject) value, "name");
		}
		return value.toString();
	}

	/** A "lng,lat" text as a point, or null when it cannot be read. */
	public static LatLonPoint point(String lngLat) {
		if (lngLat == null) {
			return null;
		}
		String[] parts = lngLat.split(",");
		if (parts.length != 2) {
			return null;
		}
		try {
			return new LatLonPoint(Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[0].trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** A point as the server takes it: "lng,lat". */
	public static String lngLat(LatLonPoint point) {
		return point.toLngLat();
	}
}
