/*
 * Stand-in for the app's server (tv.vellator.heiba): its HTTP front, the paths of EnumTasks.
 */
package heibastub;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * Dispatches requests by path to the handlers the areas register. The same paths are served on
 * the plain HTTP port (IDefine.HTTP_PORT, LOG_PORT, and the base of the fixed addresses) and over
 * TLS on the HTTPS port (IDefine.HTTPS_PORT: log-in, register, passwords, pay).
 * <p>
 * A handler returns a JSONObject (sent with {@code error_code} 0 unless it set one), a
 * {@link Reply}, or null ({@code {"error_code":0}}); an {@link ApiError} is answered as
 * {@code {"error_code":code}}. Handlers run one at a time, holding the store's lock.
 */
public class Http {

	/** Handles the requests of one path. */
	public interface Handler {
		Object handle(Req req) throws Exception;
	}

	private final HeibaServer server;
	private final Map<String, Handler> exact = new HashMap<String, Handler>();
	private final List<String> prefixes = new ArrayList<String>();
	private final Map<String, Handler> prefixHandlers = new HashMap<String, Handler>();
	private HttpServer http;
	private HttpServer second;
	private ExecutorService executor;

	Http(HeibaServer server) {
		this.server = server;
	}

	/**
	 * Serves a path (an EnumTasks path, e.g. "/account/login/"); a trailing "/" does not matter, so
	 * "/friend/memo-list" and "/friend/memo-list/" are one path.
	 */
	public void route(String path, Handler handler) {
		String key = normalize(path);
		if (exact.containsKey(key)) {
			throw new IllegalStateException("path registered twice: " + path);
		}
		exact.put(key, handler);
	}

	/** Serves every path that starts with prefix (e.g. "/files/"), unless an exact route matches. */
	public void prefix(String prefix, Handler handler) {
		prefixes.add(prefix);
		prefixHandlers.put(prefix, handler);
	}

	/** The paths served, sorted. */
	public List<String> paths() {
		TreeSet<String> all = new TreeSet<String>(exact.keySet());
		for (String p : prefixes) {
			all.add(p + "*");
		}
		return new ArrayList<String>(all);
	}

	public HeibaServer server() {
		return server;
	}

	// ================= start / stop

	int[] start(String host, int httpPort, int httpsPort, SSLContext tls) throws IOException {
		executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "heiba-http");
			t.setDaemon(true);
			return t;
		});
		HttpHandler root = this::serve;
		http = HttpServer.create(new InetSocketAddress(host, httpPort), 64);
		http.createContext("/", root);
		http.setExecutor(executor);
		http.start();
		if (tls != null) {
			HttpsServer secure = HttpsServer.create(new InetSocketAddress(host, httpsPort), 64);
			secure.setHttpsConfigurator(new HttpsConfigurator(tls));
			second = secure;
		} else {
			// no certificate could be made: the "https" port answers plain HTTP
			second = HttpServer.create(new InetSocketAddress(host, httpsPort), 64);
		}
		second.createContext("/", root);
		second.setExecutor(executor);
		second.start();
		int tlsPort = second.getAddress().getPort();
		return new int[] { http.getAddress().getPort(), tlsPort };
	}

	void stop() {
		if (http != null) {
			http.stop(0);
			http = null;
		}
		if (second != null) {
			second.stop(0);
			second = null;
		}
		if (executor != null) {
			executor.shutdownNow();
			executor = null;
		}
	}

	// ================= dispatch

	private static String normalize(String path) {
		while (path.length() > 1 && path.endsWith("/")) {
			path = path.substring(0, path.length() - 1);
		}
		return path;
	}

	private Handler find(String path) {
		Handler h = exact.get(normalize(path));
		if (h != null) {
			return h;
		}
		String best = null;
		for (String p : prefixes) {
			if (path.startsWith(p) && (best == null || p.length() > best.length())) {
				best = p;
			}
		}
		return best == null ? null : prefixHandlers.get(best);
	}

	private void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Object out;
		Req req = null;
		try {
			req = new Req(server, ex, path);
			Handler h = find(path);
			if (h == null) {
				HeibaServer.log("no handler: " + ex.getRequestMethod() + " " + path + " " + req.params);
				JSONObject err = new JSONObject();
				err.put("error_code", ApiError.UNABLE_RESPONSE);
				send(ex, 404, "application/json; charset=utf-8", err.toJSONString().getBytes(StandardCharsets.UTF_8));
				return;
			}
			synchronized (server.store) {
				out = h.handle(req);
			}
		} catch (ApiError e) {
			JSONObject err = new JSONObject();
			err.put("error_code", e.code);
			out = err;
			HeibaServer.log(ex.getRequestMethod() + " " + path + " -> " + e.getMessage());
		} catch (Exception e) {
			HeibaServer.log("handler failed: " + path + ": " + e);
			e.printStackTrace();
			JSONObject err = new JSONObject();
			err.put("error_code", ApiError.UNABLE_RESPONSE);
			out = err;
		}
		if (out instanceof Reply) {
			Reply r = (Reply) out;
			HeibaServer.log(ex.getRequestMethod() + " " + path + " -> " + r.status + " " + r.contentType + " "
					+ r.body.length + " bytes");
			send(ex, r.status, r.contentType, r.body);
			return;
		}
		JSONObject json = out instanceof JSONObject ? (JSONObject) out : new JSONObject();
		if (!json.containsKey("error_code")) {
			json.put("error_code", 0);
		}
		String text = JSON.toJSONString(json, SerializerFeature.DisableCircularReferenceDetect);
		if (json.getIntValue("error_code") == 0) {
			HeibaServer.log(ex.getRequestMethod() + " " + path + " " + (req == null ? "" : shown(req.params)) + " -> "
					+ (text.length() > 300 ? text.substring(0, 300) + "..." : text));
		}
		send(ex, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
	}

	/** The parameters for the log, passwords masked. */
	private static String shown(Map<String, String> params) {
		Map<String, String> copy = new java.util.LinkedHashMap<String, String>(params);
		for (String k : new String[] { "password", "newpassword" }) {
			if (copy.containsKey(k)) {
				copy.put(k, "***");
			}
		}
		return copy.toString();
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		// One request per connection: the app aborts a screen's requests when it stops, finished
		// ones included, which would shut a pooled connection down under the next screen's request.
		ex.getResponseHeaders().set("Connection", "close");
		if ("HEAD".equalsIgnoreCase(ex.getRequestMethod())) {
			ex.sendResponseHeaders(status, -1);
		} else {
			ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			OutputStream os = ex.getResponseBody();
			os.write(body);
			os.close();
		}
		ex.close();
	}
}
