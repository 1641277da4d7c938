package tv.vellator.heiba.group;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import heibastub.HeibaServer;

/**
 * Another user of a group test, driven as his own device would be: logs in over HTTP, calls the
 * API with his token and speaks the IM socket (header {@code mark*type*length}, then JSON).
 */
class GroupPeer {

	private final HeibaServer server;
	long uid;
	private String verify;
	private Socket socket;
	/** The frames received, as {"mark","type","body"}. */
	private final LinkedBlockingQueue<JSONObject> frames = new LinkedBlockingQueue<>();

	GroupPeer(HeibaServer server, String mobile) throws IOException {
		this.server = server;
		JSONObject r = call("/account/login/", "mobile", mobile, "password", "heiba123", "uuid", "peer-" + mobile);
		uid = r.getLongValue("uid");
		verify = r.getString("verify");
	}

	/** Calls an API path (form POST) with the session token; returns the reply. */
	JSONObject call(String path, String... kv) throws IOException {
		StringBuilder form = new StringBuilder("_verify=" + (verify == null ? "" : verify));
		for (int i = 0; i + 1 < kv.length; i += 2) {
			form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(server.url(path)).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
		try (InputStream in = c.getInputStream()) {
			return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/** Connects to the IM socket and logs in there. */
	GroupPeer connect() throws Exception {
		socket = new Socket("127.0.0.1", server.ports().socket);
		Thread t = new Thread(this::readLoop, "peer-" + uid);
		t.setDaemon(true);
		t.start();
		JSONObject login = new JSONObject();
		login.put("verify", verify);
		login.put("indexId", next("master", "connectN").getString("indexId"));
		send("account", "login", login);
		if (next("account", "login").getIntValue("error_code") != 0) {
			throw new IllegalStateException("socket log-in refused");
		}
		return this;
	}

	void close() throws IOException {
		if (socket != null) {
			socket.close();
		}
	}

	/** Sends a text to a group's chat; returns the acknowledgement. */
	JSONObject groupText(long gid, String text) throws Exception {
		JSONObject m = new JSONObject();
		m.put("targetId", String.valueOf(gid));
		m.put("sendUid", String.valueOf(uid));
		m.put("_sn", 1);
		m.put("gid", "g_" + gid);
		m.put("stage", "group");
		m.put("msgType", 0);
		m.put("content", text);
		send("chat", "chat", m);
		return next("chat", "chat");
	}

	void send(String mark, String type, JSONObject body) throws IOException {
		byte[] b = body.toJSONString().getBytes(StandardCharsets.UTF_8);
		ByteArrayOutputStream f = new ByteArrayOutputStream();
		f.write((mark + "*" + type + "*" + b.length + "\n").getBytes(StandardCharsets.UTF_8));
		f.write(b);
		OutputStream out = socket.getOutputStream();
		synchronized (this) {
			out.write(f.toByteArray());
			out.flush();
		}
	}

	/** The body of the next frame of mark*type (others are skipped), waiting up to 10 s. */
	JSONObject next(String mark, String type) throws InterruptedException {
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
}
