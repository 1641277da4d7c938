package tv.vellator.heiba.feed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import heibastub.HeibaServer;

/**
 * Another user's phone, driven from a test through the server's own protocol: it logs in over
 * HTTPS as the app does and calls the API paths with the session it got (_verify), form-encoded;
 * files go up as multipart, as the app's uploads do.
 */
public class Api {

	private final HeibaServer server;
	private final String uuid = UUID.randomUUID().toString();
	private String verify;
	public long uid;

	public Api(HeibaServer server) {
		this.server = server;
	}

	/** Logs in with the seed password; returns this. */
	public Api logIn(String phone) {
		JSONObject r = callAt("https://127.0.0.1:" + server.ports().https, "/account/login/",
				"mobCountry", "+86", "mobile", phone, "password", "heiba123", "uuid", uuid, "plat", "test",
				"osversion", "test", "deviceToken", "");
		verify = r.getString("verify");
		uid = r.getLongValue("uid");
		return this;
	}

	/** Calls an API path with name, value, name, value... and returns the reply (any error_code). */
	public JSONObject call(String path, String... params) {
		return callAt("http://127.0.0.1:" + server.ports().http, path, params);
	}

	/** Uploads a picture to PHOTO_UPLOAD (objType 0) and returns its pid. */
	public long uploadPhoto(byte[] png) {
		String boundary = "----heibatest" + System.nanoTime();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"_verify\"\r\n\r\n" + verify + "\r\n");
		write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"objType\"\r\n\r\n0\r\n");
		write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"uploadimg\"; filename=\"p.png\"\r\n"
				+ "Content-Type: image/png\r\n\r\n");
		body.write(png, 0, png.length);
		write(body, "\r\n--" + boundary + "--\r\n");
		JSONObject r = send("http://127.0.0.1:" + server.ports().http + "/photo/upload/",
				"multipart/form-data; boundary=" + boundary, body.toByteArray());
		return r.getLongValue("pid");
	}

	private JSONObject callAt(String base, String path, String... params) {
		StringBuilder form = new StringBuilder();
		if (verify != null) {
			form.append("_verify=").append(verify);
		}
		try {
			for (int i = 0; i + 1 < params.length; i += 2) {
				form.append(form.length() > 0 ? "&" : "").append(params[i]).append('=')
						.append(URLEncoder.encode(params[i + 1], "UTF-8"));
			}
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return send(base + path, "application/x-www-form-urlencoded", form.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static JSONObject send(String url, String type, byte[] body) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", type);
			try (OutputStream out = c.getOutputStream()) {
				out.write(body);
			}
			InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				b.write(buf, 0, n);
			}
			return JSON.parseObject(new String(b.toByteArray(), StandardCharsets.UTF_8));
		} catch (java.io.IOException e) {
			throw new IllegalStateException(url, e);
		}
	}

	private static void write(ByteArrayOutputStream out, String s) {
		byte[] b = s.getBytes(StandardCharsets.UTF_8);
		out.write(b, 0, b.length);
	}
}
