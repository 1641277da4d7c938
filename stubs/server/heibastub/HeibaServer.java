/*
 * Stand-in for the app's server (tv.vellator.heiba): the program that starts it.
 */
package heibastub;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.net.ssl.SSLContext;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * The app's server, standing in on 127.0.0.1: the HTTP API (the paths of EnumTasks, the gateway,
 * files, web pages, the map REST paths) on an HTTP port, the same over TLS on an HTTPS port, and
 * the IM socket; all on an in-memory {@link Store} filled from {@code seed.json} beside this file.
 * <p>
 * In a test: {@code HeibaServer server = HeibaServer.startInThisJvm();} (free ports; sets the
 * {@code heiba.server} property to {@code http://127.0.0.1:<http port>} and makes this JVM trust
 * the HTTPS port), then {@code server.stop()}. {@code main} does the same and runs until killed;
 * its arguments {@code --http N --https N --socket N --host H} fix the ports (0 = any free one).
 */
public class HeibaServer {

	/** The property the app reads its fixed addresses from (IDefine.SERVER_PROPERTY). */
	public static final String PROPERTY = "heiba.server";
	/** The property naming the folder of seed.json and pois.json (default: found by itself). */
	public static final String DATA_PROPERTY = "heibastub.data";

	/** The ports the server listens on. */
	public static final class Ports {
		public final String host;
		public final int http;
		public final int https;
		public final int socket;

		Ports(String host, int http, int https, int socket) {
			this.host = host;
			this.http = http;
			this.https = https;
			this.socket = socket;
		}

		/** The value of the heiba.server property: http://host:httpPort. */
		public String baseUrl() {
			return "http://" + host + ":" + http;
		}

		@Override
		public String toString() {
			return "http " + http + ", https " + https + ", socket " + socket + " on " + host;
		}
	}

	final Store store = new Store();
	final Http http = new Http(this);
	final ImServer im = new ImServer(store);
	private final String host;
	private final int httpPort;
	private final int httpsPort;
	private final int socketPort;
	private File dataDir;
	private Ports ports;
	private boolean stopped;

	/** A server on 127.0.0.1, on free ports. */
	public HeibaServer() {
		this("127.0.0.1", 0, 0, 0);
	}

	/** A server on host, on the given ports (0 = any free one). */
	public HeibaServer(String host, int httpPort, int httpsPort, int socketPort) {
		this.host = host;
		this.httpPort = httpPort;
		this.httpsPort = httpsPort;
		this.socketPort = socketPort;
		store.setListener(im);
		for (Area area : Areas.all()) {
			area.register(http);
		}
	}

	/** Takes seed.json and pois.json from dir instead of the folder found by itself. */
	public HeibaServer dataDir(File dir) {
		this.dataDir = dir;
		return this;
	}

	/** Loads the seed data, opens the ports and returns them. */
	public synchronized Ports start() throws IOException {
		if (ports != null || stopped) {
			throw new IllegalStateException("a server starts once");
		}
		if (dataDir == null) {
			dataDir = findDataDir();
		}
		store.load(readData("seed.json"));
		SSLContext tls = null;
		try {
			tls = Tls.serverContext(host);
		} catch (Exception e) {
			log("no certificate (" + e.getMessage() + "): the https port answers plain HTTP");
		}
		int[] web = http.start(host, httpPort, httpsPort, tls);
		int sock = im.start(host, socketPort);
		ports = new Ports(host, web[0], web[1], sock);
		store.setBase(ports.baseUrl());
		log("started: " + ports + " (data from " + dataDir + ")");
		return ports;
	}

	/** Closes the ports. */
	public synchronized void stop() {
		stopped = true;
		http.stop();
		im.stop();
		log("stopped");
	}

	/** The ports, once started. */
	public Ports ports() {
		return ports;
	}

	/** The store the server answers from. */
	public Store store() {
		return store;
	}

	/**
	 * Breaks the IM connections of a user, as a lost network would (the device sees its socket
	 * closed). For tests of what the app does offline; returns how many were closed.
	 */
	public int dropConnections(long uid) {
		return im.drop(uid);
	}

	/** The absolute URL of a path on the HTTP port. */
	public String url(String path) {
		return store.abs(path);
	}

	/**
	 * Sets the heiba.server property to this server and makes the JVM's HTTPS clients trust its
	 * certificate: what the app needs to reach it from this process.
	 */
	public void useInThisJvm() {
		System.setProperty(PROPERTY, ports.baseUrl());
		try {
			Tls.trustInThisJvm();
		} catch (Exception e) {
			log("could not make this JVM trust the certificate: " + e);
		}
	}

	/** Starts a server on 127.0.0.1 on free ports and {@link #useInThisJvm() uses it}. */
	public static HeibaServer startInThisJvm() throws IOException {
		HeibaServer server = new HeibaServer();
		server.start();
		server.useInThisJvm();
		return server;
	}

	/** The JSON object of a data file in the data folder. */
	JSONObject readData(String name) throws IOException {
		File f = new File(dataDir, name);
		if (!f.isFile()) {
			throw new IOException("no data file " + f.getAbsolutePath());
		}
		return JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
	}

	/**
	 * The folder of seed.json: the heibastub.data property, else stubs/server below the working
	 * directory, else the one found above where these classes were loaded from.
	 */
	static File findDataDir() {
		String prop = System.getProperty(DATA_PROPERTY);
		if (prop != null && prop.length() > 0) {
			return new File(prop);
		}
		File here = new File("stubs/server");
		if (new File(here, "seed.json").isFile()) {
			return here.getAbsoluteFile();
		}
		try {
			File dir = new File(HeibaServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			for (; dir != null; dir = dir.getParentFile()) {
				File cand = new File(dir, "stubs/server");
				if (new File(cand, "seed.json").isFile()) {
					return cand;
				}
			}
		} catch (URISyntaxException | RuntimeException e) {
			// not found that way
		}
		return here.getAbsoluteFile();
	}

	/** Prints a line to the server's log (stdout). */
	static void log(String line) {
		System.out.println("[heiba-server " + new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + "] " + line);
	}

	/**
	 * Runs the server until the process is killed. Arguments: --host H, --http N, --https N,
	 * --socket N (defaults 127.0.0.1 and free ports).
	 */
	public static void main(String[] args) throws Exception {
		String host = "127.0.0.1";
		int httpPort = 0;
		int httpsPort = 0;
		int socketPort = 0;
		for (int i = 0; i + 1 < args.length; i += 2) {
			String v = args[i + 1];
			switch (args[i]) {
			case "--host":
				host = v;
				break;
			case "--http":
				httpPort = Integer.parseInt(v);
				break;
			case "--https":
				httpsPort = Integer.parseInt(v);
				break;
			case "--socket":
				socketPort = Integer.parseInt(v);
				break;
			default:
				throw new IllegalArgumentException("unknown argument " + args[i]);
			}
		}
		final HeibaServer server = new HeibaServer(host, httpPort, httpsPort, socketPort);
		Ports p = server.start();
		server.useInThisJvm();
		Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
		log("paths: " + server.http.paths());
		log(PROPERTY + "=" + p.baseUrl());
		if (Tls.trustStore() != null) {
			log("clients in another JVM trust the https port with -Djavax.net.ssl.trustStore="
					+ Tls.trustStore().getAbsolutePath() + " -Djavax.net.ssl.trustStorePassword=heibastub"
					+ " -Djavax.net.ssl.trustStoreType=PKCS12");
		}
		Thread.currentThread().join();
	}
}
