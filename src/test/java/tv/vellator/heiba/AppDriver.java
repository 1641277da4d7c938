package tv.vellator.heiba;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import heibastub.HeibaServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric the way its host would: starts the stand-in server, launches the
 * launcher activity, lets the main looper and the clock run while the network answers, and starts
 * each activity the app asks for, in order.
 */
public class AppDriver {

	public final HeibaServer server;
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private final boolean print;
	private String shown = "";

	public AppDriver(boolean print) throws Exception {
		this.print = print;
		server = HeibaServer.startInThisJvm();
	}

	public void stop() {
		for (ActivityController<? extends Activity> c : stack) {
			try {
				c.pause().stop().destroy();
			} catch (RuntimeException ignored) {
			}
		}
		server.stop();
	}

	public Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The activity on top, or null. */
	public Activity current() {
		for (int i = stack.size() - 1; i >= 0; i--) {
			Activity a = stack.get(i).get();
			if (!a.isFinishing()) {
				return a;
			}
		}
		return null;
	}

	public <T extends Activity> T start(Class<T> cls) {
		return start(new Intent(app(), cls));
	}

	@SuppressWarnings("unchecked")
	public <T extends Activity> T start(Intent intent) {
		Activity top = current();
		ActivityController<? extends Activity> c;
		try {
			c = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		if (top != null) {
			for (ActivityController<? extends Activity> old : stack) {
				if (old.get() == top) {
					old.pause();
				}
			}
		}
		c.setup();
		stack.add(c);
		if (top != null && !top.isFinishing()) {
			for (ActivityController<? extends Activity> old : stack) {
				if (old.get() == top) {
					old.stop();
				}
			}
		}
		show(c.get());
		return (T) c.get();
	}

	/**
	 * Lets the app run for up to timeoutMs (the app's clock moves with the real one), starting each
	 * activity it asks for, until the condition holds. Returns whether it did.
	 */
	public boolean runUntil(BooleanSupplier condition, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			step(20);
			if (condition.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
		}
	}

	/** Lets the app run for the given time. */
	public void run(long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			step(20);
		}
	}

	private void step(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		looper.idleFor(ms, TimeUnit.MILLISECONDS);
		Intent next;
		while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
			if (next.getComponent() != null) {
				start(next);
				looper.idle();
			}
		}
		if (print && current() != null) {
			show(current());
		}
	}

	public boolean onScreen(Class<? extends Activity> cls) {
		Activity a = current();
		return a != null && cls.isInstance(a);
	}

	/** The texts of the visible text views (buttons included) on the current screen. */
	public List<String> texts() {
		List<String> out = new ArrayList<>();
		Activity a = current();
		if (a != null) {
			collect(a.getWindow().getDecorView(), out);
		}
		return out;
	}

	public boolean shows(String text) {
		for (String t : texts()) {
			if (t.contains(text)) {
				return true;
			}
		}
		return false;
	}

	/** Clicks the first visible view whose text is the given one. */
	public boolean click(String text) {
		View v = find(current().getWindow().getDecorView(), text);
		if (v == null) {
			return false;
		}
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return true;
	}

	private static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View f = find(g.getChildAt(i), text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.toString().trim().length() > 0) {
				out.add(t.toString().trim());
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}

	/** Prints what a screen shows, when printing. */
	public void show(Activity a) {
		if (print) {
			shadowOf(Looper.getMainLooper()).idle();
			List<String> t = new ArrayList<>();
			collect(a.getWindow().getDecorView(), t);
			String now = a.getClass().getSimpleName() + "\n   " + String.join(" | ", t);
			if (!now.equals(shown)) {
				shown = now;
				System.out.println("== " + now.replace("\n", " (" + SystemClock.uptimeMillis() + " ms)\n"));
			}
		}
	}

	/** The view with the given id on the current screen. */
	@SuppressWarnings("unchecked")
	public <V extends View> V view(int id) {
		return (V) current().findViewById(id);
	}

	/** Types text into the text field with the given id on the current screen. */
	public void type(int id, String text) {
		TextView v = view(id);
		v.setText(text);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the view with the given id on the current screen. */
	public void click(int id) {
		View v = view(id);
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The view of the fragment shown under the given tag on the current screen. */
	public View fragmentView(String tag) {
		android.support.v4.app.Fragment f = ((android.support.v4.app.FragmentActivity) current())
				.getSupportFragmentManager().findFragmentByTag(tag);
		return f == null ? null : f.getView();
	}

	/**
	 * Logs in through the app's own login screen (LoginActivity, its log-in page) and waits for
	 * the home screen. Returns whether it got there.
	 */
	public boolean logIn(String phone, String password) {
		start(tv.vellator.heiba.ui.activity.buactivity.account.LoginActivity.class);
		click("登录");
		View page = fragmentView("fragment_login");
		((TextView) page.findViewById(R.id.login_mobile_number_et)).setText(phone);
		((TextView) page.findViewById(R.id.login_password_et)).setText(password);
		page.findViewById(R.id.btnAccountLogin).performClick();
		// Without the hosts the splash fetches, the first tap only fetches them (EnumTasks asks the
		// gateway); the user taps again.
		if (runUntil(() -> !android.text.TextUtils.isEmpty(tv.vellator.heiba.protocol.define.IDefine.HTTP_HOST), 5000)
				&& onScreen(tv.vellator.heiba.ui.activity.buactivity.account.LoginActivity.class)) {
			run(200);
			page.findViewById(R.id.btnAccountLogin).performClick();
		}
		return runUntil(() -> onScreen(tv.vellator.heiba.ui.activity.buactivity.HomePageActivity.class), 15000);
	}
}
