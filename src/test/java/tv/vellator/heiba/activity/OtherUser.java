package tv.vellator.heiba.activity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import heibastub.HeibaServer;

/**
 * Another user of a test, on a device of his own: logs in over HTTP and calls the API with his
 * token, as the app's protocol does.
 */
public class OtherUser {

	private final HeibaServer server;
	public final long uid;
	private final String verify;

	/** Logs in with a seed phone number (password heiba123). */
	public OtherUser(HeibaServer server, String mobile) throws IOException {
		this.server = server;
		JSONObject r = post(server, "/account/login/", "mobile=" + mobile + "&password=heiba123&uuid=other-" + mobile);
		uid = r.getLongValue("uid");
		verify = r.getString("verify");
	}

	/** Calls a path (form-encoded POST) with the session; returns the reply. */
	public JSONObject call(String path, String... kv) throws IOException {
		StringBuilder form = new StringBuilder("_verify=" + verify);
		for (int i = 0; i + 1 < kv.length; i += 2) {
			form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
		}
		return post(server, path, form.toString());
	}

	private static JSONObject post(HeibaServer server, String path, String form) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(server.url(path)).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		try (InputStream in = c.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
		}
	}
}
