/*
 * Stand-in for the app's server (tv.vellator.heiba): the certificate of its HTTPS port.
 */
package heibastub;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * The app sends log-in, register, the password calls and pay over {@code https://host:HTTPS_PORT}
 * (IMNWHttpConnect), checking the certificate as any client does. The server makes itself a
 * self-signed certificate for its host once per run (with the JDK's keytool), serves TLS with it,
 * and writes a trust store holding the JDK's usual authorities plus that certificate.
 * {@link #trustInThisJvm()} makes this JVM's clients (the app under Robolectric, in the same
 * process) trust it.
 */
final class Tls {

	private static final char[] PASSWORD = "heibastub".toCharArray();
	private static final String MADE_FOR = "heibastub.tls.madeFor";
	private static String madeFor;
	private static KeyStore keyStore;
	private static File trustFile;

	private Tls() {
	}

	/** The server's TLS context for host (an IP address or a name), made on first use. */
	static synchronized SSLContext serverContext(String host) throws Exception {
		ensure(host);
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, PASSWORD);
		// trust managers given here, so that a provider (Conscrypt, as Robolectric installs it)
		// does not make and keep its default ones before trustInThisJvm sets the trust store
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(keyStore);
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
		return ctx;
	}

	/** The trust store file (PKCS12, password "heibastub") that trusts the server. */
	static synchronized File trustStore() {
		return trustFile;
	}

	/**
	 * Makes clients of this JVM trust the server: the javax.net.ssl.trustStore properties point at
	 * the trust store (unless already set), and the default SSLContext and HttpsURLConnection
	 * factory use it.
	 */
	static synchronized void trustInThisJvm() throws Exception {
		if (trustFile == null) {
			return;
		}
		if (System.getProperty("javax.net.ssl.trustStore") == null) {
			System.setProperty("javax.net.ssl.trustStore", trustFile.getAbsolutePath());
			System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
			System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
		}
		KeyStore trust = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(trustFile)) {
			trust.load(in, PASSWORD);
		}
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(trust);
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(null, tmf.getTrustManagers(), null);
		SSLContext.setDefault(ctx);
		HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
	}

	private static void ensure(String host) throws Exception {
		if (keyStore != null && host.equals(madeFor)) {
			return;
		}
		File dir = new File(System.getProperty("java.io.tmpdir"), "heibastub-tls-" + ProcessHandle.current().pid());
		dir.mkdirs();
		dir.deleteOnExit();
		File keys = new File(dir, "server.p12");
		File tf = new File(dir, "trust.p12");
		// One certificate a JVM: a server started from another class loader (Robolectric makes one
		// per configuration) reuses it, so what the JVM's clients already trust stays right.
		if (host.equals(System.getProperty(MADE_FOR)) && keys.isFile() && tf.isFile()) {
			KeyStore ks = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(keys)) {
				ks.load(in, PASSWORD);
			}
			keyStore = ks;
			trustFile = tf;
			madeFor = host;
			return;
		}
		keys.delete();
		boolean ip = host.matches("[0-9.]+") || host.contains(":");
		String san = (ip ? "ip:" : "dns:") + host + (host.equals("localhost") ? "" : ",dns:localhost");
		List<String> cmd = new ArrayList<String>();
		cmd.add(keytool());
		for (String a : new String[] { "-genkeypair", "-alias", "heiba", "-keyalg", "RSA", "-keysize", "2048",
				"-validity", "3650", "-dname", "CN=" + host, "-ext", "san=" + san, "-keystore", keys.getPath(),
				"-storetype", "PKCS12", "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD) }) {
			cmd.add(a);
		}
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		byte[] out = p.getInputStream().readAllBytes();
		if (p.waitFor() != 0 || !keys.isFile()) {
			throw new IllegalStateException("keytool failed: " + new String(out));
		}
		keys.deleteOnExit();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keys)) {
			ks.load(in, PASSWORD);
		}
		Certificate cert = ks.getCertificate("heiba");

		KeyStore trust = KeyStore.getInstance("PKCS12");
		trust.load(null, PASSWORD);
		File cacerts = new File(System.getProperty("java.home"), "lib/security/cacerts");
		if (cacerts.isFile()) {
			try {
				KeyStore jdk = KeyStore.getInstance(KeyStore.getDefaultType());
				try (InputStream in = new FileInputStream(cacerts)) {
					jdk.load(in, null);
				}
				Enumeration<String> aliases = jdk.aliases();
				while (aliases.hasMoreElements()) {
					String a = aliases.nextElement();
					if (jdk.isCertificateEntry(a)) {
						trust.setCertificateEntry(a, jdk.getCertificate(a));
					}
				}
			} catch (Exception e) {
				HeibaServer.log("JDK authorities not copied into the trust store: " + e);
			}
		}
		trust.setCertificateEntry("heibastub-" + host, cert);
		try (OutputStream o = new FileOutputStream(tf)) {
			trust.store(o, PASSWORD);
		}
		tf.deleteOnExit();
		keyStore = ks;
		trustFile = tf;
		madeFor = host;
		System.setProperty(MADE_FOR, host);
	}

	private static String keytool() {
		File jdk = new File(System.getProperty("java.home"), "bin/keytool");
		if (jdk.canExecute()) {
			return jdk.getPath();
		}
		return "keytool";
	}
}
