/*
 * Stand-in for the app's server (tv.vellator.heiba): the paths of the app's start and its fixed
 * web pages.
 */
package heibastub;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The start: the gateway ({@code /gateway.php}, answering this server's own host and ports in
 * the shape of HostsBean/HostsData), CHECK_VERSION (the release kept in the seed's "version"),
 * AD_GETAD (the seed's "ads" of one area type or several), the log upload, and the pages the app
 * opens on the fixed policy address ({@code /doc/view/?name=policy:user} ..., from the seed's
 * "docs").
 */
class StartApi implements Area {

	@Override
	public void register(Http http) {
		HeibaServer server = http.server();
		Store store = server.store;

		// GATEWAY: {"hosts":[{"shortex":[h,p],"https":[h,p],"long":[h,p],"log":[h,p]}]}
		http.route("/gateway.php", req -> {
			HeibaServer.Ports p = server.ports();
			JSONObject hosts = new JSONObject();
			hosts.put("shortex", pair(p.host, p.http));
			hosts.put("https", pair(p.host, p.https));
			hosts.put("long", pair(p.host, p.socket));
			hosts.put("log", pair(p.host, p.http));
			JSONArray list = new JSONArray();
			list.add(hosts);
			return Views.out("hosts", list);
		});

		// CHECK_VERSION: the published release; the app compares currVersion/minVersion itself
		http.route("/system/check-version", req -> {
			JSONObject v = store.settings.getJSONObject("version");
			JSONObject data = new JSONObject();
			if (v != null) {
				data.put("currVersion", v.getString("currVersion"));
				data.put("minVersion", v.getString("minVersion"));
				data.put("msg", v.getString("msg"));
				data.put("url", store.abs(v.getString("url")));
			}
			return Views.out("data", data);
		});

		// AD_GETAD: the shown ads of the area type (1 = start-up)
		http.route("/ad/getAd/", req -> {
			// areaType is one type or several ("4,5,6,7": the training screen's slots)
			List<String> areaTypes = java.util.Arrays.asList(req.get("areaType", "1").replace(" ", "").split(","));
			JSONArray list = new JSONArray();
			for (JSONObject ad : store.table("ads").find(a -> areaTypes.contains(a.getString("areaType"))
					&& a.getIntValue("status") == 1)) {
				JSONObject item = ad.clone();
				JSONObject content = ad.getJSONObject("content").clone();
				content.put("imgUrl", store.abs(content.getString("imgUrl")));
				content.put("url", store.abs(content.getString("url")));
				item.put("content", content);
				list.add(item);
			}
			return Views.out("list", list);
		});

		// LOG_UPLOAD: the client log file; verify = md5(uid + "clientlog")
		http.route("/log/upload", req -> {
			String uid = req.get("uid", "0");
			if (!FileApi.md5((uid + "clientlog").getBytes(StandardCharsets.UTF_8)).equals(req.get("verify", ""))) {
				throw new ApiError(ApiError.BAD_VERIFY, "log verify");
			}
			Req.Part part = req.file("logfile");
			if (part == null) {
				throw new ApiError(ApiError.MISS_PARAM, "logfile");
			}
			long owner = 0;
			try {
				owner = Long.parseLong(uid);
			} catch (NumberFormatException e) {
				// a log from no user
			}
			Store.StoredFile f = store.putFile(part.data, "text/plain; charset=utf-8", "txt", owner);
			JSONObject row = new JSONObject();
			row.put("uid", owner);
			row.put("type", req.get("type"));
			row.put("clientVersion", req.get("clientVersion"));
			row.put("file", f.path());
			row.put("ctime", Store.now());
			store.table("logs").put(row);
			return null;
		});

		// the web pages of the fixed policy address: /doc/view/?name=policy:user ...
		http.route("/doc/view/", req -> {
			String name = req.get("name", "");
			JSONObject docs = store.settings.getJSONObject("docs");
			JSONObject doc = docs == null ? null : docs.getJSONObject(name);
			if (doc == null) {
				return Reply.html(404, page("页面不存在", "<p>没有这个页面：" + Reply.esc(name) + "</p>"));
			}
			StringBuilder body = new StringBuilder();
			JSONArray paragraphs = doc.getJSONArray("paragraphs");
			if (paragraphs != null) {
				for (Object p : paragraphs) {
					body.append("<p>").append(Reply.esc(String.valueOf(p))).append("</p>\n");
				}
			}
			return Reply.html(page(doc.getString("title"), body.toString()));
		});
	}

	private static List<String> pair(String host, int port) {
		List<String> l = new ArrayList<String>();
		l.add(host);
		l.add(String.valueOf(port));
		return l;
	}

	/** The script of the web pages that call the app: its JavaScript bridge HeibaApp.send(json). */
	static final String BRIDGE = "<script>\nfunction heiba(action, data) {\n"
			+ "  if (window.HeibaApp) { HeibaApp.send(JSON.stringify({action: action, data: data})); }\n}\n</script>\n";

	/** A web page of the server: the title as its heading, then the body. */
	static String page(String title, String body) {
		return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
				+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
				+ "<title>" + Reply.esc(title) + "</title></head>\n<body>\n<h1>" + Reply.esc(title) + "</h1>\n" + body
				+ "</body></html>\n";
	}
}
