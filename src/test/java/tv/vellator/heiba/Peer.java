package tv.vellator.heiba;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import heibastub.HeibaServer;

import static org.junit.Assert.assertEquals;

/**
 * Another user's phone, driven from a test as a second device would be: logs in over HTTP, calls
 * the API with its token, uploads files, and speaks the IM socket (header line
 * {@code mark*type*length}, then the JSON body) as the app does.
 */
public class Peer {

	public final HeibaServer server;
	public long uid;
	public String verify;
	private Socket socket;
	private OutputStream out;
	/** The _sn of the last chat message a peer sent; each one has its own, as on the app's devices. */
	private static long sn;
	/** The frames received, as {"mark","type","body"}. */
	public final LinkedBlockingQueue<JSONObject> frames = new LinkedBlockingQueue<JSONObject>();

	public Peer(HeibaServer server) {
		this.server = server;
	}

	/** Logs in with the phone number (password heiba123) from a device of its own. */
	public Peer logIn(String mobile) {
		JSONObject r = call("/account/login/", "mobile", mobile, "password", "heiba123", "uuid", "peer-" + mobile);
		if (r.getIntValue("error_code") != 0) {
			throw new IllegalStateException("peer log-in refused: " + r);
		}
		uid = r.getLongValue("uid");
		verify = r.getString("verify");
		return this;
	}

	/** Calls an API path (POST, form-encoded) with the session token; returns the reply. */
	public JSONObject call(String path, String... kv) {
		StringBuilder form = new StringBuilder("_verify=" + (verify == null ? "" : verify));
		for (int i = 0; i + 1 < kv.length; i += 2) {
			form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
		}
		return post(path, "application/x-www-form-urlencoded", form.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** {@link #call} whose reply must be a success (error_code 0); returns the reply. */
	public JSONObject callOk(String path, String... kv) {
		JSONObject reply = call(path, kv);
		assertEquals(path + " " + reply, 0, reply.getIntValue("error_code"));
		return reply;
	}

	/** Uploads a file as the multipart field (e.g. "uploadimg") with text fields; returns the reply. */
	public JSONObject upload(String path, String field, String fileName, byte[] data, String... kv) {
		String b = "peerboundary";
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		String[] all = new String[kv.length + 2];
		all[0] = "_verify";
		all[1] = verify;
		System.arraycopy(kv, 0, all, 2, kv.length);
		for (int i = 0; i + 1 < all.length; i += 2) {
			body.writeBytes(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + all[i] + "\"\r\n\r\n" + all[i + 1]
					+ "\r\n").getBytes(StandardCharsets.UTF_8));
		}
		body.writeBytes(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + field + "\"; filename=\"" + fileName
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
		body.writeBytes(data);
		body.writeBytes(("\r\n--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8));
		return post(path, "multipart/form-data; boundary=" + b, body.toByteArray());
	}

	private JSONObject post(String path, String type, byte[] body) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(server.url(path)).openConnection();
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", type);
			try (OutputStream os = c.getOutputStream()) {
				os.write(body);
			}
			return JSON.parseObject(new String(readAll(c.getInputStream()), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(path, e);
		}
	}

	/** GETs an absolute URL; returns the bytes. */
	public static byte[] fetch(String url) {
		try {
			return readAll(new URL(url).openStream());
		} catch (IOException e) {
			throw new UncheckedIOException(url, e);
		}
	}

	/** GETs an absolute URL (a web page); returns it as text. */
	public static String fetchText(String url) {
		return new String(fetch(url), StandardCharsets.UTF_8);
	}

	// ================= socket

	/** Connects to the IM socket and logs in with the session token; waits for the reply. */
	public Peer connect() throws Exception {
		socket = new Socket("127.0.0.1", server.ports().socket);
		out = socket.getOutputStream();
		Thread t = new Thread(this::readLoop, "peer-" + uid);
		t.setDaemon(true);
		t.start();
		JSONObject hello = next("master", "connectN");
		JSONObject login = new JSONObject();
		login.put("verify", verify);
		login.put("indexId", hello.getString("indexId"));
		login.put("_version", "2.10.2");
		send("account", "login", login);
		if (next("account", "login").getIntValue("error_code") != 0) {
			throw new IllegalStateException("peer socket log-in refused");
		}
		return this;
	}

	public void disconnect() throws IOException {
		if (socket != null) {
			socket.close();
		}
	}

	/** Sends a chat message to a user (p2p); returns the server's mid. */
	public String chat(long to, int msgType, String content) throws Exception {
		return chat(to, msgType, content, ++sn);
	}

	/** Sends a chat message to a user with the given _sn, as another device may number it; returns the mid. */
	public String chat(long to, int msgType, String content, long _sn) throws Exception {
		return send("p2p", to, "p_" + Math.min(uid, to) + "_" + Math.max(uid, to), msgType, content, _sn).getString("mid");
	}

	/** Sends a text to a group; returns the server's acknowledgement (its mid). */
	public JSONObject groupChat(long groupId, String text) throws Exception {
		return send("group", groupId, "g_" + groupId, 0, text, ++sn);
	}

	private JSONObject send(String stage, long to, String gid, int msgType, String content, long _sn) throws Exception {
		JSONObject m = new JSONObject();
		m.put("uid", String.valueOf(uid));
		m.put("mid", "");
		m.put("targetId", String.valueOf(to));
		m.put("sendUid", String.valueOf(uid));
		m.put("_sn", _sn);
		m.put("gid", gid);
		m.put("stage", stage);
		m.put("msgType", msgType);
		m.put("content", content);
		send("chat", "chat", m);
		JSONObject ack = next("chat", "chat");
		if (ack.getIntValue("error_code") != 0) {
			throw new IllegalStateException("chat refused: " + ack);
		}
		return ack;
	}

	public synchronized void send(String mark, String type, Map<String, Object> body) throws IOException {
		byte[] b = JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8);
		byte[] h = (mark + "*" + type + "*" + b.length + "\n").getBytes(StandardCharsets.UTF_8);
		ByteArrayOutputStream f = new ByteArrayOutputStream();
		f.write(h);
		f.write(b);
		out.write(f.toByteArray());
		out.flush();
	}

	/** The body of the next frame of mark*type received so far (others are skipped), or null. */
	public JSONObject poll(String mark, String type) {
		JSONObject f;
		while ((f = frames.poll()) != null) {
			if (mark.equals(f.getString("mark")) && type.equals(f.getString("type"))) {
				return f.getJSONObject("body");
			}
		}
		return null;
	}

	/** The body of the next frame of mark*type (others are skipped), waiting up to 10 s. */
	public JSONObject next(String mark, String type) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			JSONObject f = frames.poll(100, TimeUnit.MILLISECONDS);
			if (f != null && mark.equals(f.getString("mark")) && type.equals(f.getString("type"))) {
				return f.getJSONObject("body");
			}
		}
		throw new IllegalStateException("no " + mark + "*" + type + " frame");
	}

	private void readLoop() {
		try {
			InputStream in = socket.getInputStream();
			while (true) {
				ByteArrayOutputStream head = new ByteArrayOutputStream();
				int c;
				while ((c = in.read()) != '\n') {
					if (c < 0) {
						return;
					}
					head.write(c);
				}
				String[] f = head.toString("UTF-8").split("\\*");
				byte[] body = in.readNBytes(Integer.parseInt(f[2]));
				JSONObject frame = new JSONObject();
				frame.put("mark", f[0]);
				frame.put("type", f[1]);
				frame.put("body", JSON.parseObject(new String(body, StandardCharsets.UTF_8)));
				frames.add(frame);
			}
		} catch (IOException e) {
			// closed
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try (InputStream i = in) {
			return i.readAllBytes();
		}
	}
}
