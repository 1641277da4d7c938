package tv.vellator.heiba.network.File.loader;

import zaltavia.algorithm.MD5Helper;
import zaltavia.log.Log;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tv.vellator.heiba.im.IMConstance;

/**
 * 文件下载: loads voice and video files of chats and profiles into the app's cache folders
 * (IMConstance.VOICE_FOLDER, VIDEO_FOLDER, FILE_FOLDER), named by the MD5 of the url. A file
 * already there is returned at once; several requests for one url share one download. Results
 * are delivered on the main thread.
 */
public class FileLoader {

	private static final String TAG = "FileLoader";

	private static FileLoader sInstance = null;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final ExecutorService executor = Executors.newFixedThreadPool(2);
	// url -> listeners waiting for its download
	private final HashMap<String, List<FileLoadListenner>> loading = new HashMap<String, List<FileLoadListenner>>();

	private FileLoader() {
	}

	public static FileLoader getInstance() {
		if (sInstance == null) {
			synchronized (FileLoader.class) {
				if (sInstance == null) {
					sInstance = new FileLoader();
				}
			}
		}
		return sInstance;
	}

	/**
	 * Loads the file at url; listener.loadCallBack gets its local path, or null when it could not
	 * be loaded (also for an empty url).
	 */
	public void loadFileFromUrl(final String url, FileLoadListenner listener) {
		if (TextUtils.isEmpty(url)) {
			deliver(listener, null);
			return;
		}
		final File file = getLocalFile(url);
		if (file.isFile() && file.length() > 0) {
			deliver(listener, file.getAbsolutePath());
			return;
		}
		synchronized (loading) {
			List<FileLoadListenner> waiting = loading.get(url);
			if (waiting != null) {
				// already loading: wait for the same download
				if (listener != null) {
					waiting.add(listener);
				}
				return;
			}
			waiting = new ArrayList<FileLoadListenner>();
			if (listener != null) {
				waiting.add(listener);
			}
			loading.put(url, waiting);
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final String path = download(url, file) ? file.getAbsolutePath() : null;
				final List<FileLoadListenner> listeners;
				synchronized (loading) {
					listeners = loading.remove(url);
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (listeners == null) {
							return;
						}
						for (FileLoadListenner l : listeners) {
							if (path != null && l instanceof ProgressFileLoadListenner) {
								((ProgressFileLoadListenner) l).updateProgress(getKey(url), 100);
							}
							l.loadCallBack(path);
						}
					}
				});
			}
		});
	}

	/**
	 * The key a download is reported under: the MD5 of its url.
	 */
	public static String getKey(String url) {
		return MD5Helper.getInstance().encrypt(url);
	}

	/**
	 * Where the file of url is kept: voice files in VOICE_FOLDER, videos in VIDEO_FOLDER, others
	 * in FILE_FOLDER, named MD5(url) plus the url's extension.
	 */
	private File getLocalFile(String url) {
		String ext = getExtension(url);
		String folder;
		if (ext.equals(".amr") || ext.equals(".mp3") || ext.equals(".aac") || ext.equals(".wav")) {
			folder = IMConstance.VOICE_FOLDER;
		} else if (ext.equals(".mp4") || ext.equals(".3gp") || ext.equals(".mov")) {
			folder = IMConstance.VIDEO_FOLDER;
		} else {
			folder = IMConstance.FILE_FOLDER;
		}
		File dir = new File(folder);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return new File(dir, getKey(url) + ext);
	}

	/**
	 * The extension of the url's last path segment in lower case (".amr"), or "".
	 */
	private static String getExtension(String url) {
		String path = url;
		int q = path.indexOf('?');
		if (q >= 0) {
			path = path.substring(0, q);
		}
		int slash = path.lastIndexOf('/');
		String name = slash >= 0 ? path.substring(slash + 1) : path;
		int dot = name.lastIndexOf('.');
		if (dot < 0 || dot == name.length() - 1 || name.length() - dot > 6) {
			return "";
		}
		return name.substring(dot).toLowerCase();
	}

	/**
	 * Downloads url into file through a ".tmp" file, reporting progress to the waiting
	 * ProgressFileLoadListenners.
	 */
	private boolean download(final String url, File file) {
		File tmp = new File(file.getAbsolutePath() + ".tmp");
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setInstanceFollowRedirects(true);
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				Log.w(TAG, "download " + url + " -> " + code);
				return false;
			}
			long total = conn.getContentLength();
			in = conn.getInputStream();
			out = new FileOutputStream(tmp);
			byte[] buffer = new byte[8192];
			long done = 0;
			int lastProgress = -1;
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
				done += read;
				if (total > 0) {
					int progress = (int) (done * 100 / total);
					if (progress != lastProgress && progress < 100) {
						lastProgress = progress;
						postProgress(url, progress);
					}
				}
			}
			out.flush();
			out.close();
			out = null;
			if (done == 0 || (total > 0 && done != total)) {
				tmp.delete();
				return false;
			}
			if (file.exists()) {
				file.delete();
			}
			return tmp.renameTo(file);
		} catch (Exception e) {
			Log.w(TAG, "download " + url + " failed: " + e);
			tmp.delete();
			return false;
		} finally {
			close(in);
			close(out);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void postProgress(final String url, final int progress) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				List<FileLoadListenner> listeners;
				synchronized (loading) {
					List<FileLoadListenner> waiting = loading.get(url);
					listeners = waiting == null ? null : new ArrayList<FileLoadListenner>(waiting);
				}
				if (listeners == null) {
					return;
				}
				for (FileLoadListenner l : listeners) {
					if (l instanceof ProgressFileLoadListenner) {
						((ProgressFileLoadListenner) l).updateProgress(getKey(url), progress);
					}
				}
			}
		});
	}

	private void deliver(final FileLoadListenner listener, final String path) {
		if (listener == null) {
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.loadCallBack(path);
			}
		});
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				// ignore
			}
		}
	}
}
