/*
 * Stand-in for the app's server (tv.vellator.heiba): a reply that is not API JSON (a file, a page).
 */
package heibastub;

import java.nio.charset.StandardCharsets;

/**
 * A raw HTTP reply: status, content type and bytes. Handlers return it for files and web pages;
 * API handlers return a JSONObject instead.
 */
public class Reply {

	public final int status;
	public final String contentType;
	public final byte[] body;

	public Reply(int status, String contentType, byte[] body) {
		this.status = status;
		this.contentType = contentType;
		this.body = body;
	}

	public static Reply html(String html) {
		return html(200, html);
	}

	public static Reply html(int status, String html) {
		return new Reply(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
	}

	public static Reply bytes(String contentType, byte[] body) {
		return new Reply(200, contentType, body);
	}

	public static Reply notFound() {
		return new Reply(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
	}

	/** Escapes text for HTML. */
	public static String esc(String s) {
		if (s == null) {
			return "";
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
