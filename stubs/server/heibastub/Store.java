/*
 * Stand-in for the app's server (tv.vellator.heiba): its in-memory data store.
 */
package heibastub;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Everything the server knows, in memory: tables of JSON rows (users, photos, groups, members,
 * clubs, ads, gifts, courses, articles, messages, system messages, ...) filled from the seed data
 * file, the log-in sessions, the SMS codes sent, and the uploaded files.
 * <p>
 * Every access happens under the store's lock (HTTP handlers and socket frames take it), so the
 * store itself does no further locking. Paths of files in rows are kept relative ("/files/f3.png")
 * and made absolute with {@link #abs(String)} when answered.
 */
public class Store {

	/** Told of what the socket must push. */
	public interface Listener {
		/** A log-in on another device replaced oldToken of uid. */
		void sessionReplaced(long uid, String oldToken);

		/** A system message was stored for uid. */
		void sysMessageAdded(long uid, JSONObject sysMsg);
	}

	/** How the server writes times. */
	static final String TIME = "yyyy-MM-dd HH:mm:ss";

	/** The id field of each table; a table not named here uses "id". */
	private static final Map<String, String> ID_KEYS = new HashMap<String, String>();
	static {
		ID_KEYS.put("users", "uid");
		ID_KEYS.put("photos", "pid");
		ID_KEYS.put("groups", "gid");
		ID_KEYS.put("clubs", "clubId");
		ID_KEYS.put("ads", "adId");
		ID_KEYS.put("gifts", "giftId");
		ID_KEYS.put("courses", "qid");
		ID_KEYS.put("ratings", "qid");
		ID_KEYS.put("articles", "aid");
		ID_KEYS.put("messages", "mid");
		ID_KEYS.put("sysmsgs", "smid");
	}

	/** A table of rows keyed by a numeric id field. */
	public static class Table {
		public final String name;
		public final String idKey;
		private final LinkedHashMap<Long, JSONObject> rows = new LinkedHashMap<Long, JSONObject>();
		private long next = 1;

		Table(String name, String idKey) {
			this.name = name;
			this.idKey = idKey;
		}

		/** The row of id, or null. */
		public JSONObject get(long id) {
			return rows.get(id);
		}

		/** Stores the row; a row without an id gets the next one. Returns the row. */
		public JSONObject put(JSONObject row) {
			long id = row.getLongValue(idKey);
			if (id <= 0) {
				id = next;
				row.put(idKey, id);
			}
			next = Math.max(next, id + 1);
			rows.put(id, row);
			return row;
		}

		public JSONObject remove(long id) {
			return rows.remove(id);
		}

		/** Every row, in id order of insertion. */
		public Collection<JSONObject> all() {
			return rows.values();
		}

		/** The rows that match. */
		public List<JSONObject> find(Predicate<JSONObject> test) {
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject row : rows.values()) {
				if (test.test(row)) {
					out.add(row);
				}
			}
			return out;
		}

		/** The first row that matches, or null. */
		public JSONObject first(Predicate<JSONObject> test) {
			for (JSONObject row : rows.values()) {
				if (test.test(row)) {
					return row;
				}
			}
			return null;
		}

		public int size() {
			return rows.size();
		}
	}

	/** One log-in. */
	public static class Session {
		public final String token;
		public final long uid;
		public final String uuid;
		public final JSONObject device;

		Session(String token, long uid, String uuid, JSONObject device) {
			this.token = token;
			this.uid = uid;
			this.uuid = uuid;
			this.device = device;
		}
	}

	/** One uploaded file. */
	public static class StoredFile {
		public final String id;
		public final String contentType;
		public final String ext;
		public final byte[] data;
		public final long uid;

		StoredFile(String id, String contentType, String ext, byte[] data, long uid) {
			this.id = id;
			this.contentType = contentType;
			this.ext = ext;
			this.data = data;
			this.uid = uid;
		}

		/** The path it is served at. */
		public String path() {
			return "/files/" + id + (ext.length() > 0 ? "." + ext : "");
		}
	}

	private final Map<String, Table> tables = new LinkedHashMap<String, Table>();
	private final Map<String, Session> sessions = new HashMap<String, Session>();
	private final Map<String, Long> replacedTokens = new HashMap<String, Long>();
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Map<String, StoredFile> files = new LinkedHashMap<String, StoredFile>();
	private final Map<String, Long> sequences = new HashMap<String, Long>();
	/** When the server started: the time a place the seed gives counts as reported. */
	public final String started = now();
	/** Plain settings of the seed that are not tables (version, docs, ...). */
	public final JSONObject settings = new JSONObject();
	private final SecureRandom random = new SecureRandom();
	private Listener listener;
	private String base = "";

	// ================= setup

	void setListener(Listener listener) {
		this.listener = listener;
	}

	void setBase(String base) {
		this.base = base;
	}

	/**
	 * Loads the seed: each array becomes a table of that name, each object or plain value is kept
	 * in {@link #settings}.
	 */
	void load(JSONObject seed) {
		for (Map.Entry<String, Object> e : seed.entrySet()) {
			if (e.getKey().startsWith("_")) {
				continue;
			}
			if (e.getValue() instanceof JSONArray) {
				Table t = table(e.getKey());
				for (Object o : (JSONArray) e.getValue()) {
					if (o instanceof JSONObject) {
						t.put((JSONObject) o);
					}
				}
			} else {
				settings.put(e.getKey(), e.getValue());
			}
		}
	}

	// ================= tables

	/** The table of that name, created empty when new. */
	public Table table(String name) {
		Table t = tables.get(name);
		if (t == null) {
			String idKey = ID_KEYS.containsKey(name) ? ID_KEYS.get(name) : "id";
			t = new Table(name, idKey);
			tables.put(name, t);
		}
		return t;
	}

	/** The next value of a named counter (1, 2, 3...), above start. */
	public long next(String sequence, long start) {
		Long v = sequences.get(sequence);
		long n = v == null ? start + 1 : v + 1;
		sequences.put(sequence, n);
		return n;
	}

	/** The time now as the server writes it: "yyyy-MM-dd HH:mm:ss". */
	public static String now() {
		return time(System.currentTimeMillis());
	}

	/** A time in ms as the server writes it. */
	public static String time(long ms) {
		return new SimpleDateFormat(TIME).format(new Date(ms));
	}

	/** A time the server wrote, in ms; -1 when it does not parse. */
	public static long millis(String time) {
		if (time == null) {
			return -1;
		}
		try {
			return new SimpleDateFormat(TIME).parse(time.trim()).getTime();
		} catch (ParseException e) {
			return -1;
		}
	}

	/** An absolute URL on this server for a path starting with "/"; other text as it is. */
	public String abs(String path) {
		if (path == null || path.length() == 0) {
			return "";
		}
		return path.startsWith("/") ? base + path : path;
	}

	// ================= users

	/** The user of uid; refused with 10011 when there is none. */
	public JSONObject user(long uid) {
		JSONObject u = table("users").get(uid);
		if (u == null) {
			throw new ApiError(ApiError.NO_TARGET_USER, "no user " + uid);
		}
		return u;
	}

	/** The user with that phone number, or null. */
	public JSONObject userByMobile(String mobile) {
		return table("users").first(u -> mobile.equals(u.getString("mobile")));
	}

	// ================= sessions

	/**
	 * Starts a session for uid and returns its token. A log-in from the device (uuid) that already
	 * holds a session keeps that session; a log-in from another device replaces it, and the listener
	 * is told (the socket pushes account*loginN to the old device, whose token then answers 10042).
	 */
	public String login(long uid, String uuid, JSONObject device) {
		Session old = null;
		for (Session s : sessions.values()) {
			if (s.uid == uid) {
				old = s;
				break;
			}
		}
		if (old != null && uuid != null && uuid.equals(old.uuid)) {
			old.device.putAll(device);
			return old.token;
		}
		String token = token();
		sessions.put(token, new Session(token, uid, uuid, device));
		if (old != null) {
			sessions.remove(old.token);
			replacedTokens.put(old.token, uid);
			if (listener != null) {
				listener.sessionReplaced(uid, old.token);
			}
		}
		return token;
	}

	/** Ends the session of token. */
	public void logout(String token) {
		if (token != null) {
			sessions.remove(token);
		}
	}

	/** The session of token, or null. */
	public Session session(String token) {
		return token == null ? null : sessions.get(token);
	}

	/**
	 * The uid of token: 10012 when there is no token, 10042 when a log-in elsewhere replaced it,
	 * 10016 when it is unknown.
	 */
	public long sessionUid(String token) {
		if (token == null || token.length() == 0) {
			throw new ApiError(ApiError.NOT_LOGGED_IN);
		}
		Session s = sessions.get(token);
		if (s != null) {
			return s.uid;
		}
		if (replacedTokens.containsKey(token)) {
			throw new ApiError(ApiError.VERIFY_REPLACED);
		}
		throw new ApiError(ApiError.BAD_VERIFY);
	}

	private String token() {
		byte[] b = new byte[16];
		random.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02x", x & 0xff));
		}
		return sb.toString();
	}

	// ================= SMS codes

	/** Makes a new 4-digit code for the phone and prints it to the log, as the SMS would carry it. */
	public String sendCode(String mobCountry, String mobile, String how) {
		String code = String.format("%04d", random.nextInt(10000));
		smsCodes.put(mobile, code);
		HeibaServer.log("SMS code for " + mobCountry + " " + mobile + " (" + how + "): " + code);
		return code;
	}

	/** Checks a code: 10136 when none was sent to the phone, 10061 when it differs. */
	public void checkCode(String mobile, String code) {
		String sent = smsCodes.get(mobile);
		if (sent == null) {
			throw new ApiError(ApiError.NO_MOBCODE);
		}
		if (!sent.equals(code == null ? "" : code.trim())) {
			throw new ApiError(ApiError.WRONG_MOBCODE);
		}
	}

	/** The code last sent to the phone and not used up yet, or null: what the user reads in the SMS (for tests). */
	public String codeSentTo(String mobile) {
		synchronized (this) {
			return smsCodes.get(mobile);
		}
	}

	/** Checks a code and uses it up. */
	public void useCode(String mobile, String code) {
		checkCode(mobile, code);
		smsCodes.remove(mobile);
	}

	// ================= files

	/** Keeps uploaded bytes and returns the stored file. */
	public StoredFile putFile(byte[] data, String contentType, String ext, long uid) {
		String id = "f" + next("files", 0);
		String e = ext == null ? "" : ext.toLowerCase().replaceAll("[^a-z0-9]", "");
		StoredFile f = new StoredFile(id, contentType == null ? "application/octet-stream" : contentType, e, data, uid);
		files.put(id, f);
		return f;
	}

	/** The file of id (the part of its path before the extension), or null. */
	public StoredFile file(String id) {
		return files.get(id);
	}

	// ================= system messages

	/**
	 * Stores a system message for uid (smid, ctime and the unread mark are set here) and tells the
	 * listener, so the socket pushes account*updateN. Returns the stored row.
	 */
	public JSONObject addSysMsg(long uid, JSONObject msg) {
		msg.put("uid", uid);
		msg.remove("smid");
		if (!msg.containsKey("ctime")) {
			msg.put("ctime", now());
		}
		msg.put("read", false);
		table("sysmsgs").put(msg);
		if (listener != null) {
			listener.sysMessageAdded(uid, msg);
		}
		return msg;
	}
}
