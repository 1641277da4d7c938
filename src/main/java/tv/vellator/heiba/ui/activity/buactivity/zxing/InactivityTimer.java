package tv.vellator.heiba.ui.activity.buactivity.zxing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scanner after five minutes without a scan, so the camera is not left running.
 * Each scan (onActivity) starts the five minutes again; the timer does not run while the
 * activity is paused.
 */
public final class InactivityTimer {

	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	private final Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable finishTask = new Runnable() {
		@Override
		public void run() {
			activity.finish();
		}
	};
	private boolean running;

	public InactivityTimer(Activity activity) {
		this.activity = activity;
		onActivity();
	}

	/**
	 * Something happened: the five minutes start again.
	 */
	public void onActivity() {
		handler.removeCallbacks(finishTask);
		handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
		running = true;
	}

	public void onPause() {
		handler.removeCallbacks(finishTask);
		running = false;
	}

	public void onResume() {
		if (!running) {
			onActivity();
		}
	}

	public void shutdown() {
		handler.removeCallbacks(finishTask);
		running = false;
	}
}
