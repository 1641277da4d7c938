package tv.vellator.heiba.download;

import zaltavia.log.Log;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 多线程断点下载: downloads url into localPath/fileName with threadCount threads, each fetching
 * one byte range (HTTP Range). The data goes into fileName + ".tmp" and is renamed when complete;
 * what each thread has fetched is kept in SharedPreferences, so pause() and a later start(true)
 * (also by a new DownloadUtil for the same url) go on where they stopped. A server that does not
 * answer ranges gets one plain download. The listener is called on the main thread.
 */
public class DownloadUtil {

	private static final String TAG = "DownloadUtil";
	private static final String PREFS = "download_util";

	/**
	 * Follows one download.
	 */
	public interface OnDownloadListener {
		/** The download starts; fileSize in bytes. */
		public void downloadStart(int fileSize);

		/** downloadedSize bytes are there. */
		public void downloadProgress(int downloadedSize);

		/** Told by start() whether the file is already complete. */
		public void isDownloadComplete(boolean isComplete);

		/** The file is complete; fileName is its name in localPath. */
		public void downloadEnd(String fileName);
	}

	private final int threadCount;
	private final String localPath;
	private final String fileName;
	private final String url;
	private final SharedPreferences prefs;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private OnDownloadListener listener;

	private volatile boolean downloading = false;
	private volatile boolean paused = false;
	private int fileSize;
	// 每个线程的起止位置和已下载量
	private long[] starts;
	private long[] ends;
	private long[] done;
	private int runningThreads;
	private boolean failed;

	public DownloadUtil(int threadCount, String localPath, String fileName, String url, Context context) {
		this.threadCount = threadCount < 1 ? 1 : threadCount;
		this.localPath = localPath;
		this.fileName = fileName;
		this.url = url;
		this.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public void setOnDownloadListener(OnDownloadListener listener) {
		this.listener = listener;
	}

	public boolean isDownloading() {
		return downloading;
	}

	/**
	 * Tells the listener whether the file is complete (then downloadEnd follows at once); when it
	 * is not and isStart is true, starts or resumes the download.
	 */
	public void start(final boolean isStart) {
		final File target = new File(localPath, fileName);
		if (target.isFile() && target.length() > 0 && !prefs.contains(key("size"))) {
			post(new Runnable() {
				@Override
				public void run() {
					if (listener != null) {
						listener.isDownloadComplete(true);
						listener.downloadEnd(fileName);
					}
				}
			});
			return;
		}
		post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.isDownloadComplete(false);
				}
			}
		});
		if (!isStart || downloading) {
			return;
		}
		downloading = true;
		paused = false;
		new Thread("DownloadUtil") {
			@Override
			public void run() {
				prepareAndRun();
			}
		}.start();
	}

	/**
	 * Stops the download; start(true) resumes it.
	 */
	public void pause() {
		paused = true;
	}

	private String key(String name) {
		return url + "#" + name;
	}

	/**
	 * Finds the size and whether ranges are served, then runs the threads.
	 */
	private void prepareAndRun() {
		File dir = new File(localPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File tmp = new File(localPath, fileName + ".tmp");
		HttpURLConnection conn = null;
		try {
			conn = open(0, -1);
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_PARTIAL && code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code);
			}
			long total = getTotalLength(conn, code);
			boolean ranges = code == HttpURLConnection.HTTP_PARTIAL && total > 0;
			if (!ranges) {
				// one plain download over this connection
				prefs.edit().remove(key("size")).apply();
				fileSize = (int) Math.max(total, 0);
				notifyStart();
				starts = new long[] { 0 };
				ends = new long[] { total > 0 ? total - 1 : Long.MAX_VALUE - 1 };
				done = new long[] { 0 };
				if (tmp.exists()) {
					tmp.delete();
				}
				RandomAccessFile raf = new RandomAccessFile(tmp, "rw");
				try {
					copy(conn.getInputStream(), raf, 0);
				} finally {
					raf.close();
				}
				if (paused || done[0] == 0 || (total > 0 && done[0] < total)) {
					// a plain download cannot be resumed: start over next time
					tmp.delete();
					downloading = false;
					return;
				}
				finish(tmp);
				return;
			}
			conn.disconnect();
			conn = null;

			// resume only when the size is the one recorded
			if (prefs.getLong(key("size"), -1) != total || !tmp.isFile()) {
				SharedPreferences.Editor editor = prefs.edit();
				for (int i = 0; i < threadCount; i++) {
					editor.remove(key("done" + i));
				}
				editor.putLong(key("size"), total).apply();
				if (tmp.exists()) {
					tmp.delete();
				}
			}
			RandomAccessFile raf = new RandomAccessFile(tmp, "rw");
			raf.setLength(total);
			raf.close();

			fileSize = (int) total;
			long part = total / threadCount;
			starts = new long[threadCount];
			ends = new long[threadCount];
			done = new long[threadCount];
			for (int i = 0; i < threadCount; i++) {
				starts[i] = i * part;
				ends[i] = i == threadCount - 1 ? total - 1 : (i + 1) * part - 1;
				done[i] = Math.min(prefs.getLong(key("done" + i), 0), ends[i] - starts[i] + 1);
			}
			notifyStart();
			notifyProgress();
			failed = false;
			synchronized (this) {
				runningThreads = threadCount;
			}
			for (int i = 0; i < threadCount; i++) {
				final int index = i;
				final File tmpFile = tmp;
				new Thread("DownloadUtil-" + i) {
					@Override
					public void run() {
						runPart(index, tmpFile);
					}
				}.start();
			}
		} catch (Exception e) {
			Log.w(TAG, "download " + url + " failed: " + e);
			downloading = false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private HttpURLConnection open(long from, long to) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15 * 1000);
		conn.setReadTimeout(30 * 1000);
		conn.setRequestProperty("Range", "bytes=" + from + "-" + (to >= 0 ? String.valueOf(to) : ""));
		return conn;
	}

	/**
	 * The whole size: from Content-Range "bytes a-b/total" for a range reply, else
	 * Content-Length; -1 when unknown.
	 */
	private static long getTotalLength(HttpURLConnection conn, int code) {
		if (code == HttpURLConnection.HTTP_PARTIAL) {
			String range = conn.getHeaderField("Content-Range");
			if (range != null && range.lastIndexOf('/') >= 0) {
				try {
					return Long.parseLong(range.substring(range.lastIndexOf('/') + 1).trim());
				} catch (NumberFormatException e) {
					return -1;
				}
			}
			return -1;
		}
		String length = conn.getHeaderField("Content-Length");
		try {
			return length == null ? -1 : Long.parseLong(length.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * One thread: fetches the rest of its range into the temporary file.
	 */
	private void runPart(int index, File tmp) {
		long from = starts[index] + done[index];
		boolean ok = true;
		if (from <= ends[index]) {
			HttpURLConnection conn = null;
			RandomAccessFile raf = null;
			try {
				conn = open(from, ends[index]);
				if (conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
					throw new IOException("HTTP " + conn.getResponseCode());
				}
				raf = new RandomAccessFile(tmp, "rw");
				copy(conn.getInputStream(), raf, index);
			} catch (Exception e) {
				Log.w(TAG, "part " + index + " of " + url + " failed: " + e);
				ok = false;
			} finally {
				if (raf != null) {
					try {
						raf.close();
					} catch (IOException e) {
						// ignore
					}
				}
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
		boolean last;
		synchronized (this) {
			if (!ok || done[index] < ends[index] - starts[index] + 1) {
				failed = true;
			}
			runningThreads--;
			last = runningThreads == 0;
		}
		if (last) {
			if (!failed && !paused) {
				finish(tmp);
			} else {
				downloading = false;
			}
		}
	}

	/**
	 * Copies in to raf from the current position of part index, saving its progress.
	 */
	private void copy(InputStream in, RandomAccessFile raf, int index) throws IOException {
		try {
			raf.seek(starts[index] + done[index]);
			byte[] buffer = new byte[8192];
			long lastNotify = 0;
			int read;
			while (!paused && (read = in.read(buffer)) != -1) {
				long room = ends[index] - starts[index] + 1 - done[index];
				if (read > room) {
					read = (int) room;
				}
				raf.write(buffer, 0, read);
				synchronized (this) {
					done[index] += read;
				}
				long now = System.currentTimeMillis();
				if (now - lastNotify > 300) {
					lastNotify = now;
					if (prefs.contains(key("size"))) {
						prefs.edit().putLong(key("done" + index), done[index]).apply();
					}
					notifyProgress();
				}
				if (room <= read) {
					break;
				}
			}
			if (prefs.contains(key("size"))) {
				prefs.edit().putLong(key("done" + index), done[index]).apply();
			}
		} finally {
			in.close();
		}
	}

	private void finish(File tmp) {
		File target = new File(localPath, fileName);
		if (target.exists()) {
			target.delete();
		}
		boolean ok = tmp.renameTo(target);
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(key("size"));
		for (int i = 0; i < threadCount; i++) {
			editor.remove(key("done" + i));
		}
		editor.apply();
		downloading = false;
		if (!ok) {
			Log.w(TAG, "cannot rename " + tmp);
			return;
		}
		notifyProgress();
		post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.downloadEnd(fileName);
				}
			}
		});
	}

	private void notifyStart() {
		final int size = fileSize;
		post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.downloadStart(size);
				}
			}
		});
	}

	private void notifyProgress() {
		long sum = 0;
		synchronized (this) {
			if (done != null) {
				for (long d : done) {
					sum += d;
				}
			}
		}
		final int downloaded = (int) sum;
		post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.downloadProgress(downloaded);
				}
			}
		});
	}

	private void post(Runnable runnable) {
		mainHandler.post(runnable);
	}
}
