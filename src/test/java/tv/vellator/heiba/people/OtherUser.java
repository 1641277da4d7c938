package tv.vellator.heiba.people;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import heibastub.HeibaServer;

/**
 * The other user of a test, on a device of his own: logs in and calls the API over HTTP with his
 * token, and sends chat messages over the IM socket, as the app's protocol is.
 */
class OtherUser {

	private final HeibaServer server;
	final long uid;
	private final String verify;
	private Socket socket;

	OtherUser(HeibaServer server, String mobile) throws IOException {
		this.server = server;
		JSONObject r = post("/account/login/", "mobile", mobile, "password", "heiba123", "uuid", "other-" + mobile);
		uid = r.getLongValue("uid");
		verify = r.getString("verify");
	}

	/** Calls an API path with the session token; returns the reply. */
	JSONObject call(String path, String... kv) throws IOException {
		String[] all = new String[kv.length + 2];
		all[0] = "_verify";
		all[1] = verify;
		System.arraycopy(kv, 0, all, 2, kv.length);
		return post(path, all);
	}

	private JSONObject post(String path, String... kv) throws IOException {
		StringBuilder form = new StringBuilder();
		for (int i = 0; i + 1 < kv.length; i += 2) {
			form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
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

	/** Sends a text to a user over the IM socket (logging the socket in first); waits for the ack. */
	void say(long to, String text) throws IOException {
		if (socket == null) {
			socket = new Socket("127.0.0.1", server.ports().socket);
			JSONObject login = new JSONObject();
			login.put("verify", verify);
			login.put("indexId", read("master", "connectN").getString("indexId"));
			login.put("_version", "2.10.2");
			send("account", "login", login);
			read("account", "login");
		}
		JSONObject m = new JSONObject();
		m.put("uid", String.valueOf(uid));
		m.put("targetId", String.valueOf(to));
		m.put("sendUid", String.valueOf(uid));
		m.put("ctime", "");
		m.put("_sn", 1);
		m.put("gid", "p_" + Math.min(uid, to) + "_" + Math.max(uid, to));
		m.put("stage", "p2p");
		m.put("msgType", 0);
		m.put("content", text);
		send("chat", "chat", m);
		if (read("chat", "chat").getIntValue("error_code") != 0) {
			throw new IOException("message refused");
		}
	}

	void close() throws IOException {
		if (socket != null) {
			socket.close();
		}
	}

	private void send(String mark, String type, JSONObject body) throws IOException {
		byte[] b = body.toJSONString().getBytes(StandardCharsets.UTF_8);
		ByteArrayOutputStream f = new ByteArrayOutputStream();
		f.write((mark + "*" + type + "*" + b.length + "\n").getBytes(StandardCharsets.UTF_8));
		f.write(b);
		OutputStream out = socket.getOutputStream();
		out.write(f.toByteArray());
		out.flush();
	}

	/** The body of the next frame of mark*type; other frames are skipped. */
	private JSONObject read(String mark, String type) throws IOException {
		socket.setSoTimeout(10000);
		InputStream in = socket.getInputStream();
		while (true) {
			ByteArrayOutputStream head = new ByteArrayOutputStream();
			int c;
			while ((c = in.read()) != '\n') {
				if (c < 0) {
					throw new IOException("socket closed");
				}
				head.write(c);
			}
			String[] f = head.toString("UTF-8").split("\\*");
			byte[] body = in.readNBytes(Integer.parseInt(f[2]));
			if (f[0].equals(mark) && f[1].equals(type)) {
				return JSON.parseObject(new String(body, StandardCharsets.UTF_8));
			}
		}
	}
}
