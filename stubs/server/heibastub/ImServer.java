/*
 * Stand-in for the app's server (tv.vellator.heiba): its IM socket (the long connection).
 */
package heibastub;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The socket the app's IMNWSocketConnect speaks. Every frame, both ways, is an ASCII header line
 * {@code mark*type*bodyLength[*route]\n} and then bodyLength bytes of UTF-8 JSON; the server
 * writes each frame in one write.
 * <ul>
 * <li>on connect: {@code master*connectN {"indexId":"n"}}</li>
 * <li>{@code account*login {"verify","indexId","_version"}} → {@code account*login
 * {"error_code":0,"uid":"uid"}}, or the session's error code (10012/10016/10042)</li>
 * <li>{@code system*beat}: noted, not answered</li>
 * <li>{@code chat*chat {"targetId","stage":"p2p|group","msgType","content","_sn",...}} → stored,
 * acknowledged with {@code chat*chat {"error_code":0,"_sn","mid"}} and pushed to the other user,
 * or to every other member of the group, as {@code chat*chatN
 * {"mid","msgType","content","sendUid","targetId","stage","gid","ctime"}}. Stored messages keep
 * the uids they were pushed to ("delivered"), so those offline can be served later, and the frame's
 * "_sn": a frame sent again (same sender, gid and _sn) is acknowledged with the stored mid only.</li>
 * <li>pushes: {@code account*loginN {"uid"}} to the device whose session a log-in elsewhere
 * replaced; {@code account*updateN {"list":[{"smid","modid","type","num"}]}} when a system message
 * is stored for the user.</li>
 * </ul>
 */
class ImServer implements Store.Listener {

	/** One client connection. */
	private final class Conn implements Runnable {
		final Socket socket;
		final OutputStream out;
		final String indexId;
		volatile long uid;
		volatile String token;
		volatile long lastBeat;

		Conn(Socket socket, String indexId) throws IOException {
			this.socket = socket;
			this.out = socket.getOutputStream();
			this.indexId = indexId;
		}

		@Override
		public void run() {
			try {
				JSONObject hello = new JSONObject();
				hello.put("indexId", indexId);
				send("master", "connectN", hello);
				InputStream in = new BufferedInputStream(socket.getInputStream());
				while (!socket.isClosed()) {
					String head = readLine(in);
					if (head == null) {
						break;
					}
					if (head.trim().length() == 0) {
						continue;
					}
					String[] f = head.split("\\*");
					if (f.length < 3) {
						HeibaServer.log("socket " + indexId + ": bad header " + head);
						break;
					}
					int len;
					try {
						len = Integer.parseInt(f[2].trim());
					} catch (NumberFormatException e) {
						HeibaServer.log("socket " + indexId + ": bad length in " + head);
						break;
					}
					byte[] body = in.readNBytes(Math.max(0, len));
					if (body.length < len) {
						break;
					}
					String text = new String(body, StandardCharsets.UTF_8);
					JSONObject json;
					try {
						json = text.trim().length() == 0 ? new JSONObject() : JSON.parseObject(text);
					} catch (RuntimeException e) {
						HeibaServer.log("socket " + indexId + ": bad body " + text);
						continue;
					}
					try {
						handle(this, f[0], f[1], json == null ? new JSONObject() : json);
					} catch (RuntimeException e) {
						HeibaServer.log("socket " + indexId + ": " + f[0] + "*" + f[1] + " failed: " + e);
					}
				}
			} catch (SocketException e) {
				// closed
			} catch (IOException e) {
				HeibaServer.log("socket " + indexId + ": " + e);
			} finally {
				close();
			}
		}

		/** Writes one frame (header and body in one write). */
		void send(String mark, String type, JSONObject body) {
			byte[] b = body.toJSONString().getBytes(StandardCharsets.UTF_8);
			byte[] h = (mark + "*" + type + "*" + b.length + "\n").getBytes(StandardCharsets.UTF_8);
			byte[] frame = new byte[h.length + b.length];
			System.arraycopy(h, 0, frame, 0, h.length);
			System.arraycopy(b, 0, frame, h.length, b.length);
			synchronized (out) {
				try {
					out.write(frame);
					out.flush();
					HeibaServer.log("socket " + indexId + " <- " + mark + "*" + type + " " + body.toJSONString());
				} catch (IOException e) {
					HeibaServer.log("socket " + indexId + ": send failed: " + e);
					close();
				}
			}
		}

		void close() {
			conns.remove(this);
			try {
				socket.close();
			} catch (IOException e) {
				// already closed
			}
		}
	}

	private final Store store;
	private final List<Conn> conns = new CopyOnWriteArrayList<Conn>();
	private ServerSocket serverSocket;
	private Thread acceptThread;
	private long nextIndex = 0;

	ImServer(Store store) {
		this.store = store;
	}

	int start(String host, int port) throws IOException {
		serverSocket = new ServerSocket();
		serverSocket.setReuseAddress(true);
		serverSocket.bind(new InetSocketAddress(InetAddress.getByName(host), port), 64);
		acceptThread = new Thread(() -> {
			while (!serverSocket.isClosed()) {
				try {
					Socket s = serverSocket.accept();
					s.setTcpNoDelay(true);
					s.setKeepAlive(true);
					Conn c = new Conn(s, String.valueOf(++nextIndex));
					conns.add(c);
					HeibaServer.log("socket " + c.indexId + " connected from " + s.getRemoteSocketAddress());
					Thread t = new Thread(c, "heiba-socket-" + c.indexId);
					t.setDaemon(true);
					t.start();
				} catch (IOException e) {
					if (!serverSocket.isClosed()) {
						HeibaServer.log("socket accept: " + e);
					}
				}
			}
		}, "heiba-socket-accept");
		acceptThread.setDaemon(true);
		acceptThread.start();
		return serverSocket.getLocalPort();
	}

	void stop() {
		try {
			if (serverSocket != null) {
				serverSocket.close();
			}
		} catch (IOException e) {
			// closing anyway
		}
		for (Conn c : conns) {
			c.close();
		}
	}

	/** The number of connections logged in as uid. */
	int onlineCount(long uid) {
		int n = 0;
		for (Conn c : conns) {
			if (c.uid == uid) {
				n++;
			}
		}
		return n;
	}

	/** Closes every connection logged in as uid, as a broken network would; returns how many. */
	int drop(long uid) {
		int n = 0;
		for (Conn c : conns) {
			if (c.uid == uid && uid > 0) {
				c.close();
				n++;
			}
		}
		return n;
	}

	/** Pushes a frame to every connection logged in as uid; returns whether any got it. */
	boolean push(long uid, String mark, String type, JSONObject body) {
		boolean any = false;
		for (Conn c : conns) {
			if (c.uid == uid && uid > 0) {
				c.send(mark, type, body);
				any = true;
			}
		}
		return any;
	}

	// ================= frames

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != -1) {
			if (c == '\n') {
				return new String(b.toByteArray(), StandardCharsets.UTF_8);
			}
			b.write(c);
		}
		return null;
	}

	private void handle(Conn conn, String mark, String type, JSONObject body) {
		HeibaServer.log("socket " + conn.indexId + " -> " + mark + "*" + type + " " + body.toJSONString());
		synchronized (store) {
			if ("account".equals(mark) && "login".equals(type)) {
				login(conn, body);
			} else if ("system".equals(mark) && "beat".equals(type)) {
				conn.lastBeat = System.currentTimeMillis();
			} else if ("chat".equals(mark) && "chat".equals(type)) {
				chat(conn, body);
			} else {
				HeibaServer.log("socket " + conn.indexId + ": no handler for " + mark + "*" + type);
			}
		}
	}

	private void login(Conn conn, JSONObject body) {
		JSONObject reply = new JSONObject();
		String verify = body.getString("verify");
		long uid;
		try {
			uid = store.sessionUid(verify);
		} catch (ApiError e) {
			reply.put("error_code", e.code);
			conn.send("account", "login", reply);
			return;
		}
		// a reconnection of the same session replaces its old connection
		for (Conn c : conns) {
			if (c != conn && verify.equals(c.token)) {
				c.uid = 0;
				c.close();
			}
		}
		conn.uid = uid;
		conn.token = verify;
		reply.put("error_code", 0);
		reply.put("uid", String.valueOf(uid));
		conn.send("account", "login", reply);
	}

	private void chat(Conn conn, JSONObject body) {
		JSONObject ack = new JSONObject();
		ack.put("_sn", body.get("_sn"));
		try {
			if (conn.uid <= 0 || store.session(conn.token) == null) {
				throw new ApiError(ApiError.NOT_LOGGED_IN);
			}
			// a frame sent again (same sender, conversation, _sn and content) is the message already stored
			JSONObject msg = store.table("messages").first(m -> m.getLongValue("sendUid") == conn.uid
					&& m.getString("gid").equals(body.getString("gid"))
					&& String.valueOf(body.get("_sn")).equals(m.getString("_sn"))
					&& String.valueOf(body.get("content")).equals(m.getString("content")));
			if (msg == null) {
				msg = deliver(conn.uid, body);
				if (msg.getString("mid").length() > 0) {
					store.table("messages").get(parseId(msg.getString("mid"))).put("_sn", body.get("_sn"));
				}
			}
			ack.put("error_code", 0);
			ack.put("mid", msg.getString("mid"));
		} catch (ApiError e) {
			ack.put("error_code", e.code);
		}
		conn.send("chat", "chat", ack);
	}

	/**
	 * Stores a chat message sent by sender and pushes it to its recipients; returns the message as
	 * pushed (mid set). Typing notices (msgType 5) are pushed only; a read receipt (msgType 4, content
	 * {"mid"}) also marks that message read by the sender.
	 */
	JSONObject deliver(long sender, JSONObject body) {
		String stage = body.getString("stage");
		String targetId = body.getString("targetId");
		int msgType = body.getIntValue("msgType");
		Object rawContent = body.get("content");
		String content = rawContent == null ? "" : rawContent instanceof String ? (String) rawContent
				: JSON.toJSONString(rawContent);
		if (targetId == null || targetId.length() == 0) {
			throw new ApiError(ApiError.MISS_PARAM, "targetId");
		}
		Set<Long> recipients = new LinkedHashSet<Long>();
		String gid;
		if ("group".equals(stage)) {
			long groupId = parseId(targetId.startsWith("g_") ? targetId.substring(2) : targetId);
			if (store.table("groups").get(groupId) == null) {
				throw new ApiError(ApiError.NO_GROUP);
			}
			boolean member = false;
			for (JSONObject m : store.table("groupMembers").find(m -> m.getLongValue("gid") == groupId)) {
				long u = m.getLongValue("uid");
				if (u == sender) {
					member = true;
				} else {
					recipients.add(u);
				}
			}
			if (!member) {
				throw new ApiError(ApiError.NOT_GROUP_MEMBER);
			}
			gid = "g_" + groupId;
			targetId = String.valueOf(groupId);
		} else {
			stage = "p2p";
			long target = parseId(targetId);
			store.user(target);
			recipients.add(target);
			gid = "p_" + Math.min(sender, target) + "_" + Math.max(sender, target);
			targetId = String.valueOf(target);
		}

		JSONObject msg = new JSONObject();
		msg.put("msgType", msgType);
		msg.put("content", content);
		msg.put("sendUid", String.valueOf(sender));
		msg.put("targetId", targetId);
		msg.put("stage", stage);
		msg.put("gid", gid);
		msg.put("ctime", Store.now());
		if (msgType == 5) {
			msg.put("mid", "");
		} else {
			JSONObject row = msg.clone();
			row.put("delivered", new JSONArray());
			row.put("readBy", new JSONArray());
			store.table("messages").put(row);
			msg.put("mid", String.valueOf(row.getLongValue("mid")));
			if (msgType == 4) {
				markRead(sender, content);
			}
			for (Long u : recipients) {
				if (onlineCount(u) > 0) {
					row.getJSONArray("delivered").add(u);
				}
			}
		}
		for (Long u : recipients) {
			push(u, "chat", "chatN", msg);
		}
		return msg;
	}

	/**
	 * Sends a module message (msgType 6 or 7, content the module's JSON: gift, master, red
	 * envelope, activity, date...) from sender into his chat with a user ("p2p") or a group, as
	 * {@link #deliver} does, and to the sender's own connections too; returns it as pushed.
	 */
	JSONObject sendModule(long sender, String stage, long targetId, int msgType, JSONObject module) {
		JSONObject body = new JSONObject();
		body.put("stage", stage);
		body.put("targetId", String.valueOf(targetId));
		body.put("msgType", msgType);
		body.put("content", module.toJSONString());
		JSONObject msg = deliver(sender, body);
		push(sender, "chat", "chatN", msg);
		return msg;
	}

	private void markRead(long reader, String receipt) {
		try {
			JSONObject r = JSON.parseObject(receipt);
			JSONObject read = r == null ? null : store.table("messages").get(parseId(r.getString("mid")));
			if (read != null && !read.getJSONArray("readBy").contains(reader)) {
				read.getJSONArray("readBy").add(reader);
			}
		} catch (RuntimeException e) {
			// not a receipt of a stored message
		}
	}

	/** A number sent as text (an id); 10002 when it is none. */
	static long parseId(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (RuntimeException e) {
			throw new ApiError(ApiError.MISS_PARAM, "not an id: " + s);
		}
	}

	// ================= Store.Listener

	@Override
	public void sessionReplaced(long uid, String oldToken) {
		JSONObject body = new JSONObject();
		body.put("uid", uid);
		List<Conn> old = new ArrayList<Conn>();
		for (Conn c : conns) {
			if (oldToken.equals(c.token)) {
				old.add(c);
			}
		}
		for (Conn c : old) {
			c.send("account", "loginN", body);
			c.uid = 0;
		}
	}

	@Override
	public void sysMessageAdded(long uid, JSONObject sysMsg) {
		int modid = sysMsg.getIntValue("modid");
		int unread = store.table("sysmsgs").find(m -> m.getLongValue("uid") == uid
				&& m.getIntValue("modid") == modid && !m.getBooleanValue("read")).size();
		JSONObject item = new JSONObject();
		item.put("smid", sysMsg.getLongValue("smid"));
		item.put("modid", modid);
		item.put("type", sysMsg.getIntValue("type"));
		item.put("num", unread);
		JSONArray list = new JSONArray();
		list.add(item);
		JSONObject body = new JSONObject();
		body.put("list", list);
		push(uid, "account", "updateN", body);
	}
}
