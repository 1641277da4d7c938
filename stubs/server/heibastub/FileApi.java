/*
 * Stand-in for the app's server (tv.vellator.heiba): its file uploads and downloads.
 */
package heibastub;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Uploads (multipart, the file part named as H8FileUploadMessage/ImgUploadParams send it:
 * "uploadimg", "uploadaudio", "uploadvideo") are kept in the store and answered with their URLs;
 * {@code GET /files/<id>.<ext>} serves the bytes back, so the image loader fetches what was
 * uploaded. {@code GET /static/<name>.png} draws the pictures the seed data names (ad, avatars,
 * club photos, video posters).
 * <p>
 * Pictures become rows of the "photos" table: {pid, uid, album, objType, objId, title, exif, src,
 * thumb, status, sortOrder, ctime}; album is "photo" (PHOTO_UPLOAD), "logo" (a user's avatars),
 * "group", "club", "activity".
 */
class FileApi implements Area {

	private final Map<String, byte[]> drawn = new HashMap<String, byte[]>();

	@Override
	public void register(Http http) {
		Store store = http.server().store;

		http.prefix("/files/", req -> {
			String name = req.path.substring("/files/".length());
			int dot = name.indexOf('.');
			Store.StoredFile f = store.file(dot < 0 ? name : name.substring(0, dot));
			return f == null ? Reply.notFound() : Reply.bytes(f.contentType, f.data);
		});

		http.prefix("/static/", req -> {
			String name = req.path.substring("/static/".length());
			int w = (int) Math.max(16, Math.min(1280, req.num("w", 400)));
			int h = (int) Math.max(16, Math.min(1920, req.num("h", 400)));
			return Reply.bytes("image/png", draw(name, w, h));
		});

		// PHOTO_UPLOAD: objType, objId, title, exif, uploadimg -> pid, src, albumId
		http.route("/photo/upload/", req -> {
			long uid = req.uid();
			JSONObject photo = savePhoto(store, req, uid, "photo", (int) req.num("objType", 0), req.get("objId", ""));
			return photoReply(store, photo, false);
		});

		// PHOTO_LOGO_ADD: a picture for the user's avatar album
		http.route("/photo/logo-add/", req -> {
			long uid = req.uid();
			JSONObject photo = savePhoto(store, req, uid, "logo", 0, String.valueOf(uid));
			return photoReply(store, photo, true);
		});

		// GROUP_LOGO_ADD: gid; only the group's creator and admins
		http.route("/group/logo/add/", req -> {
			long uid = req.uid();
			long gid = GroupApi.group(store, req.needNum("gid")).getLongValue("gid");
			int rel = GroupApi.relation(store, gid, uid);
			if (rel == 0 || rel > 2) {
				throw new ApiError(10022, "not an admin of group " + gid);
			}
			JSONObject photo = savePhoto(store, req, uid, "group", 1, String.valueOf(gid));
			return photoReply(store, photo, true);
		});

		// CLUB_PHOTO_ADD / CLUB_LOGO_ADD: clubId, clubType; only the club's creator and admins
		Http.Handler clubPhoto = req -> {
			long uid = req.uid();
			JSONObject club = ClubApi.club(store, req.needNum("clubId"));
			ClubApi.admin(club, uid);
			boolean logo = req.path.contains("/logo/");
			JSONObject photo = savePhoto(store, req, uid, "club", 4, String.valueOf(club.getLongValue("clubId")));
			if (logo) {
				club.put("logoPid", photo.getLongValue("pid"));
			}
			return photoReply(store, photo, true);
		};
		http.route("/club/photo/add/", clubPhoto);
		http.route("/club/logo/add/", clubPhoto);

		// ACTIVITY_LOGO_ADD: aid; only the activity's creator
		http.route("/activity/logo/add/", req -> {
			long uid = req.uid();
			JSONObject act = ActivityApi.activity(store, req);
			ActivityApi.creatorOnly(act, uid);
			JSONObject photo = savePhoto(store, req, uid, "activity", 5, String.valueOf(act.getLongValue("id")));
			return photoReply(store, photo, false);
		});

		// CHAT_UPLOADIMG: uploadimg -> imgInfo {src, thumbnail, imgExt, sign}
		http.route("/chat/uploadimg/", req -> {
			long uid = req.uid();
			Req.Part part = need(req, "uploadimg");
			String ext = ext(part, "png");
			Store.StoredFile f = store.putFile(part.data, type(part, "image/png"), ext, uid);
			JSONObject info = new JSONObject();
			info.put("src", store.abs(f.path()));
			info.put("thumbnail", store.abs(f.path()));
			info.put("imgExt", list(ext));
			info.put("sign", md5(part.data));
			return Views.out("imgInfo", info);
		});

		// CHAT_UPLOADAUDIO / USER_INTROAUDIO: uploadaudio, stime, fileFormat
		http.route("/chat/uploadaudio/", req -> {
			long uid = req.uid();
			Req.Part part = need(req, "uploadaudio");
			String ext = req.get("fileFormat", ext(part, "amr"));
			Store.StoredFile f = store.putFile(part.data, type(part, "audio/amr"), ext, uid);
			JSONObject info = new JSONObject();
			info.put("src", store.abs(f.path()));
			info.put("audioExt", list(ext));
			info.put("sign", md5(part.data));
			info.put("fileLength", req.num("stime", 0));
			return Views.out("audioInfo", info);
		});

		http.route("/user/introaudio/", req -> {
			long uid = req.uid();
			JSONObject user = store.user(uid);
			Req.Part part = need(req, "uploadaudio");
			Store.StoredFile f = store.putFile(part.data, type(part, "audio/amr"), ext(part, "amr"), uid);
			JSONObject audio = new JSONObject();
			audio.put("src", f.path());
			audio.put("stime", req.num("stime", 0));
			AccountApi.more(user).put("introAudio", audio);
			return Views.out("src", store.abs(f.path()));
		});

		// CHAT_UPLOADVIDEO / USER_FEED_UPLOADVIDEO: uploadvideo, stime, fileFormat -> videoInfo
		Http.Handler video = req -> {
			long uid = req.uid();
			Req.Part part = need(req, "uploadvideo");
			String ext = req.get("fileFormat", ext(part, "mp4"));
			Store.StoredFile f = store.putFile(part.data, type(part, "video/mp4"), ext, uid);
			JSONObject row = new JSONObject();
			row.put("uid", uid);
			row.put("src", f.path());
			row.put("stime", req.num("stime", 0));
			row.put("ctime", Store.now());
			store.table("videos").put(row);
			String poster = "/static/video-" + f.id + ".png?w=320&h=240";
			JSONObject img = new JSONObject();
			img.put("src", store.abs(poster));
			img.put("thumbnail", store.abs(poster));
			img.put("imgExt", list("png"));
			JSONObject info = new JSONObject();
			info.put("videoId", row.getLongValue("id"));
			info.put("src", store.abs(f.path()));
			info.put("videoExt", list(ext));
			info.put("sign", md5(part.data));
			info.put("sTime", req.num("stime", 0));
			info.put("imgInfo", img);
			return Views.out("videoInfo", info);
		};
		http.route("/chat/uploadvideo/", video);
		http.route("/user/feed/uploadvideo/", video);
	}

	/** Keeps the "uploadimg" part as a photo row of album/objType/objId. */
	static JSONObject savePhoto(Store store, Req req, long uid, String album, int objType, String objId) {
		Req.Part part = need(req, "uploadimg");
		Store.StoredFile f = store.putFile(part.data, type(part, "image/png"), ext(part, "png"), uid);
		JSONObject photo = new JSONObject();
		photo.put("uid", uid);
		photo.put("album", album);
		photo.put("albumId", albumId(store, album, objId));
		photo.put("objType", objType);
		photo.put("objId", objId);
		photo.put("title", req.get("title", ""));
		photo.put("exif", req.get("exif", ""));
		photo.put("src", f.path());
		photo.put("thumb", f.path());
		photo.put("status", 1);
		photo.put("sortOrder", store.table("photos").find(p -> album.equals(p.getString("album"))
				&& objId.equals(p.getString("objId"))).size());
		photo.put("ctime", Store.now());
		return store.table("photos").put(photo);
	}

	/** The id of the album of (kind, objId), made on first use. */
	static long albumId(Store store, String kind, String objId) {
		Store.Table albums = store.table("albums");
		JSONObject a = albums.first(r -> kind.equals(r.getString("kind")) && objId.equals(r.getString("objId")));
		if (a == null) {
			a = new JSONObject();
			a.put("kind", kind);
			a.put("objId", objId);
			albums.put(a);
		}
		return a.getLongValue("id");
	}

	/** {pid, albumId, src} and, with detail, {detail:{pid, title, src, thumb, status, imgInfo}}. */
	static JSONObject photoReply(Store store, JSONObject photo, boolean detail) {
		JSONObject out = new JSONObject();
		out.put("pid", photo.getLongValue("pid"));
		out.put("albumId", photo.getLongValue("albumId"));
		out.put("src", store.abs(photo.getString("src")));
		if (detail) {
			out.put("detail", photoDetail(store, photo));
		}
		return out;
	}

	/** A photo as the photo lists show it. */
	static JSONObject photoDetail(Store store, JSONObject photo) {
		JSONObject d = new JSONObject();
		d.put("pid", photo.getLongValue("pid"));
		d.put("albumId", photo.getLongValue("albumId"));
		d.put("title", photo.getString("title"));
		d.put("src", store.abs(photo.getString("src")));
		d.put("thumb", store.abs(photo.getString("thumb")));
		d.put("status", photo.getIntValue("status"));
		d.put("sortOrder", photo.getIntValue("sortOrder"));
		d.put("ctime", photo.getString("ctime"));
		d.put("imgInfo", imgInfo(photo.getString("exif")));
		return d;
	}

	/** "widh=W,height=H" (as the app writes exif) as {width, height}. */
	private static JSONObject imgInfo(String exif) {
		JSONObject info = new JSONObject();
		if (exif != null) {
			for (String kv : exif.split(",")) {
				String[] p = kv.split("=");
				if (p.length == 2) {
					String k = p[0].trim().equals("widh") ? "width" : p[0].trim();
					try {
						info.put(k, Integer.parseInt(p[1].trim()));
					} catch (NumberFormatException e) {
						info.put(k, p[1].trim());
					}
				}
			}
		}
		return info;
	}

	private static Req.Part need(Req req, String field) {
		Req.Part part = req.file(field);
		if (part == null) {
			part = req.anyFile();
		}
		if (part == null || part.data.length == 0) {
			throw new ApiError(ApiError.MISS_PARAM, "no file " + field);
		}
		return part;
	}

	private static String ext(Req.Part part, String def) {
		String n = part.fileName == null ? "" : part.fileName;
		int dot = n.lastIndexOf('.');
		String e = dot < 0 ? def : n.substring(dot + 1);
		e = e.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
		return e.length() == 0 ? def : e;
	}

	private static String type(Req.Part part, String def) {
		String t = part.contentType;
		return t == null || t.length() == 0 || t.startsWith("application/octet-stream") ? def : t;
	}

	private static JSONArray list(String s) {
		JSONArray a = new JSONArray();
		a.add(s);
		return a;
	}

	static String md5(byte[] data) {
		try {
			byte[] b = MessageDigest.getInstance("MD5").digest(data);
			StringBuilder sb = new StringBuilder();
			for (byte x : b) {
				sb.append(String.format("%02x", x & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A PNG of w x h for the name: a colour of its own and a lighter disc. */
	private synchronized byte[] draw(String name, int w, int h) throws IOException {
		String key = name + "@" + w + "x" + h;
		byte[] png = drawn.get(key);
		if (png != null) {
			return png;
		}
		int hash = name.hashCode();
		Color base = Color.getHSBColor(((hash >>> 8) & 0xff) / 255f, 0.45f, 0.75f);
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(base);
		g.fillRect(0, 0, w, h);
		g.setColor(base.brighter());
		int d = Math.min(w, h) / 2;
		g.fillOval((w - d) / 2, (h - d) / 2, d, d);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		png = out.toByteArray();
		drawn.put(key, png);
		return png;
	}
}
