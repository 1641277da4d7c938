package tv.vellator.heiba;

import zaltavia.log.Log;
import zaltavia.sharedpref.SPUtils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import tv.vellator.heiba.util.LogUploadUtil;

/**
 * Handles an exception no code caught: writes a report (time, app version, device, stack trace)
 * to the error log that LogUploadUtil.uploadLog sends to the server, then restarts the app at the
 * given activity (the splash screen) a second later and ends the process. A second crash within
 * RESTART_GUARD_MS of the last one does not restart again, so a crash at start cannot loop.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "CrashHandler";
	private static final String PREFS = "crash_handler";
	private static final String KEY_LAST_CRASH = "last_crash_time";
	private static final long RESTART_DELAY_MS = 1000;
	private static final long RESTART_GUARD_MS = 10 * 1000;
	/** The stored error log keeps at most this many characters, the newest ones. */
	private static final int MAX_LOG_LENGTH = 64 * 1024;

	private static CrashHandler instance;

	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private Context mContext;
	private Class<?> mRestartActivity;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		if (instance == null) {
			synchronized (CrashHandler.class) {
				if (instance == null) {
					instance = new CrashHandler();
				}
			}
		}
		return instance;
	}

	/**
	 * Becomes the default handler of every thread. The handler found there before (not this one,
	 * when init runs again) is kept for when the report cannot be made.
	 */
	public void init(Context context, Class<?> restartActivity) {
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		mRestartActivity = restartActivity;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		if (current != this) {
			mDefaultHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (!handleException(ex)) {
			if (mDefaultHandler != null) {
				mDefaultHandler.uncaughtException(thread, ex);
			}
			return;
		}
		restart();
		Process.killProcess(Process.myPid());
	}

	/**
	 * Writes the report to the error log and the log file.
	 *
	 * @return false when there is nothing to report or no context yet
	 */
	private boolean handleException(Throwable ex) {
		if (ex == null || mContext == null) {
			return false;
		}
		try {
			String report = buildReport(ex);
			Log.e(TAG, report);
			String old = SPUtils.getInstance().getValueInSharedPreference(LogUploadUtil.errorLogName);
			String all = TextUtils.isEmpty(old) ? report : old + "\n" + report;
			if (all.length() > MAX_LOG_LENGTH) {
				all = all.substring(all.length() - MAX_LOG_LENGTH);
			}
			SPUtils.getInstance().setValueInSharedPreference(LogUploadUtil.errorLogName, all);
			Log.closeStreams();
		} catch (Throwable e) {
			// The report itself failed (e.g. the helpers are not set up); keep the crash visible.
			android.util.Log.e(TAG, "cannot write the crash report", e);
			android.util.Log.e(TAG, "uncaught", ex);
			return false;
		}
		return true;
	}

	private String buildReport(Throwable ex) {
		StringBuilder sb = new StringBuilder();
		sb.append("time: ").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()))
				.append('\n');
		try {
			PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			sb.append("version: ").append(info.versionName).append(" (").append(info.versionCode).append(")\n");
		} catch (Exception e) {
			sb.append("version: unknown\n");
		}
		sb.append("device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n');
		sb.append("android: ").append(Build.VERSION.RELEASE).append(" (").append(Build.VERSION.SDK_INT).append(")\n");
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		printWriter.close();
		sb.append(writer.toString());
		return sb.toString();
	}

	/**
	 * Schedules the restart activity, unless the last crash was less than RESTART_GUARD_MS ago.
	 */
	private void restart() {
		if (mRestartActivity == null) {
			return;
		}
		SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		long now = System.currentTimeMillis();
		long last = prefs.getLong(KEY_LAST_CRASH, 0);
		prefs.edit().putLong(KEY_LAST_CRASH, now).commit();
		if (now - last >= 0 && now - last < RESTART_GUARD_MS) {
			return;
		}
		Intent intent = new Intent(mContext, mRestartActivity);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		int flags = PendingIntent.FLAG_ONE_SHOT;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			flags |= PendingIntent.FLAG_IMMUTABLE;
		}
		PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, flags);
		AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
		if (alarmManager != null) {
			alarmManager.set(AlarmManager.RTC, now + RESTART_DELAY_MS, pendingIntent);
		}
	}
}
