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

	/** The first visible text view in v (or v itself) whose text is the given one, or null. */
	public static View find(View v, String text) {
		return find(v, t -> text.contentEquals(t));
	}

	/** The first visible text view in v (or v itself) whose text matches, or null. */
	private static View find(View v, java.util.function.Predicate<CharSequence> match) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && match.test(((TextView) v).getText())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View f = find(g.getChildAt(i), match);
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
		click(view(id));
	}

	/** Clicks the view (of a dialog, a popup, a row) and lets the main looper run what it posted. */
	public void click(View v) {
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

	private final java.util.Map<String, org.robolectric.android.controller.ServiceController<? extends android.app.Service>> services = new java.util.HashMap<>();

	/**
	 * Runs the services the app asked to start (Robolectric only records startService): each is
	 * created once and handed every start intent, as the system would do. Returns how many
	 * start intents were delivered.
	 */
	@SuppressWarnings("unchecked")
	public int startServices() {
		int n = 0;
		Intent next;
		while ((next = shadowOf(app()).getNextStartedService()) != null) {
			String cls = next.getComponent().getClassName();
			org.robolectric.android.controller.ServiceController<? extends android.app.Service> c = services.get(cls);
			if (c == null) {
				try {
					c = Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(cls), next).create();
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
				services.put(cls, c);
			}
			c.withIntent(next).startCommand(0, ++n);
		}
		return n;
	}

	/**
	 * Gives the app a fresh process: Robolectric keeps static fields from one test to the next in
	 * the same JVM, so the app's singletons (a static field of a class holding an instance of that
	 * class, e.g. IMNWManager's, ChatMessageProxy's, LoginUtil's) would carry the last test's
	 * socket, listeners, contexts and DAOs. This closes the IM socket, empties every static field
	 * (but the Application, which Robolectric made for this test) of the classes under
	 * src/main/java that holds such a singleton, and the hosts the gateway gave (IDefine), then
	 * runs the Application's onCreate again so that it makes and sets up its singletons anew.
	 * Call it before a test starts the app.
	 */
	public void freshProcess() {
		tv.vellator.heiba.network.IMNWManager.getInstance().closeSocketConnect();
		java.util.regex.Pattern field = java.util.regex.Pattern.compile("static\\s+(\\w+)\\s+(\\w+)\\s*(=\\s*null\\s*)?;");
		java.nio.file.Path root = java.nio.file.Paths.get("src/main/java");
		java.util.Map<String, String> sources = new java.util.HashMap<>();
		try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(root)) {
			for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
				String cls = root.relativize(f).toString().replace(java.io.File.separatorChar, '.').replace(".java", "");
				sources.put(cls, new String(java.nio.file.Files.readAllBytes(f), java.nio.charset.StandardCharsets.UTF_8));
			}
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		java.util.Set<String> singletons = new java.util.HashSet<>();
		for (java.util.Map.Entry<String, String> e : sources.entrySet()) {
			String simple = e.getKey().substring(e.getKey().lastIndexOf('.') + 1);
			java.util.regex.Matcher m = field.matcher(e.getValue());
			while (m.find()) {
				if (m.group(1).equals(simple)) {
					singletons.add(simple);
				}
			}
		}
		for (java.util.Map.Entry<String, String> e : sources.entrySet()) {
			java.util.regex.Matcher m = field.matcher(e.getValue());
			while (m.find()) {
				if (!singletons.contains(m.group(1))) {
					continue;
				}
				try {
					java.lang.reflect.Field f = Class.forName(e.getKey(), false, AppDriver.class.getClassLoader()).getDeclaredField(m.group(2));
					int mod = f.getModifiers();
					if (java.lang.reflect.Modifier.isStatic(mod) && !java.lang.reflect.Modifier.isFinal(mod)) {
						f.setAccessible(true);
						if (!(f.get(null) instanceof Application)) { // this test's application stays
							f.set(null, null);
						}
					}
				} catch (ReflectiveOperationException | LinkageError x) {
					// not a class of the build
				}
			}
		}
		tv.vellator.heiba.protocol.define.IDefine.HTTP_HOST = "";
		tv.vellator.heiba.protocol.define.IDefine.HTTPS_HOST = "";
		tv.vellator.heiba.protocol.define.IDefine.SOCKET_HOST = "";
		tv.vellator.heiba.protocol.define.IDefine.LOG_HOST = "";
		tv.vellator.heiba.protocol.define.IDefine.HTTP_PORT = 80;
		tv.vellator.heiba.protocol.define.IDefine.HTTPS_PORT = 443;
		tv.vellator.heiba.protocol.define.IDefine.SOCKET_PORT = 0;
		tv.vellator.heiba.protocol.define.IDefine.LOG_PORT = 80;
		app().onCreate();
	}

	/** The dialog on top that is showing (dialogs closed meanwhile, a loading view, are skipped), or null. */
	public android.app.Dialog dialog() {
		List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing()) {
				return shown.get(i);
			}
		}
		return null;
	}

	/** The texts of the visible text views of the dialog shown last (empty when none shows). */
	public List<String> dialogTexts() {
		List<String> out = new ArrayList<>();
		android.app.Dialog d = dialog();
		if (d != null) {
			collect(d.getWindow().getDecorView(), out);
		}
		return out;
	}

	/**
	 * Clicks the first visible view with the given text in the dialog shown last (an action sheet
	 * item, a dialog's button). Returns whether there was one.
	 */
	public boolean clickInDialog(String text) {
		android.app.Dialog d = dialog();
		View v = d == null ? null : find(d.getWindow().getDecorView(), text);
		if (v == null) {
			return false;
		}
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return true;
	}

	/** Clicks the view with the given id in the dialog shown last. Returns whether there was one. */
	public boolean clickInDialog(int id) {
		android.app.Dialog d = dialog();
		View v = d == null ? null : d.findViewById(id);
		if (v == null) {
			return false;
		}
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return true;
	}

	/** Clicks the view with the given id in the popup window shown last. Returns whether there was one. */
	public boolean clickInPopup(int id) {
		android.widget.PopupWindow p = shadowOf(app()).getLatestPopupWindow();
		View v = p == null || !p.isShowing() ? null : p.getContentView().findViewById(id);
		if (v == null) {
			return false;
		}
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return true;
	}

	/**
	 * Taps the first visible view with the given text (else the first whose text holds it) on the
	 * current screen, as a finger would: the view itself when it takes clicks, else its nearest
	 * parent that does (a card, a row with a listener of its own), else the row of the list (or
	 * grid) it is in, through the list's item click. Returns whether there was one.
	 */
	public boolean tap(String text) {
		View root = current().getWindow().getDecorView();
		View v = find(root, text);
		return tapView(tappable(v == null ? find(root, t -> t.toString().contains(text)) : v));
	}

	/** The view a finger on v taps: v or its nearest parent that takes clicks, else its list row; or null. */
	private static View tappable(View v) {
		while (v != null && !v.hasOnClickListeners() && !(v.getParent() instanceof android.widget.AdapterView)) {
			v = v.getParent() instanceof View ? (View) v.getParent() : null;
		}
		return v;
	}

	/** Taps a view found by {@link #tappable}; false when there is none. */
	private static boolean tapView(View v) {
		if (v == null) {
			return false;
		}
		if (v.hasOnClickListeners()) {
			v.performClick();
		} else {
			android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
			int position = list.getPositionForView(v);
			list.performItemClick(v, position, list.getItemIdAtPosition(position));
		}
		shadowOf(Looper.getMainLooper()).idle();
		return true;
	}

	/**
	 * The view of the fragment added last on the current screen: screens that stack their pages
	 * as fragments (the login screen's register and reset pages) show it on top.
	 */
	public View topFragmentView() {
		List<android.support.v4.app.Fragment> fs = ((android.support.v4.app.FragmentActivity) current())
				.getSupportFragmentManager().getFragments();
		for (int i = fs.size() - 1; i >= 0; i--) {
			if (fs.get(i) != null && fs.get(i).isAdded() && fs.get(i).getView() != null) {
				return fs.get(i).getView();
			}
		}
		return null;
	}

	/**
	 * The newest request for a result with the given action that the current screen made of an
	 * app outside this one (the camera, the crop screen), or null; {@link #answer} plays that app.
	 */
	public Intent outsideRequest(String action) {
		org.robolectric.shadows.ShadowActivity s = shadowOf(current());
		Intent found = null;
		org.robolectric.shadows.ShadowActivity.IntentForResult r;
		while ((r = s.getNextStartedActivityForResult()) != null) {
			if (action.equals(r.intent.getAction())) {
				found = r.intent;
			}
		}
		return found;
	}

	/** Answers a request for a result made by the current screen, as the app that got it would. */
	public void answer(Intent request, int resultCode, Intent data) {
		shadowOf(current()).receiveResult(request, resultCode, data);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private final java.util.Set<Activity> delivered = new java.util.HashSet<>();

	/** The request code the intent was started with (-1: not for a result), as Robolectric noted it. */
	private static int requestCode(Intent intent) {
		try {
			Object shadow = org.robolectric.shadow.api.Shadow.extract(
					androidx.test.platform.app.InstrumentationRegistry.getInstrumentation());
			java.lang.reflect.Method m = shadow.getClass().getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent.class);
			m.setAccessible(true);
			Object target = m.invoke(shadow, intent);
			java.lang.reflect.Field f = target.getClass().getDeclaredField("requestCode");
			f.setAccessible(true);
			return f.getInt(target);
		} catch (ReflectiveOperationException | RuntimeException e) {
			return -1;
		}
	}

	/**
	 * Hands the result of each screen that closed (finish after setResult) to the screen under it
	 * that started it for a result, as the system does. Returns how many results were handed on.
	 */
	public int deliverResults() {
		int n = 0;
		for (int i = stack.size() - 1; i > 0; i--) {
			Activity done = stack.get(i).get();
			if (!done.isFinishing() || !delivered.add(done)) {
				continue;
			}
			for (int j = i - 1; j >= 0; j--) {
				Activity caller = stack.get(j).get();
				if (!caller.isFinishing()) {
					if (requestCode(done.getIntent()) >= 0) {
						org.robolectric.shadows.ShadowActivity s = shadowOf(done);
						shadowOf(caller).receiveResult(done.getIntent(), s.getResultCode(), s.getResultIntent());
						n++;
					}
					break;
				}
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return n;
	}

	/**
	 * Presses the back key on the screen on top, then {@link #settle() settles}. Returns the screen
	 * now on top.
	 */
	public Activity back() {
		current().onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		return settle();
	}

	/**
	 * Does what the system does once the screens on top have finished (a "done" button, a save
	 * that closes the screen, the back key): each finished screen is destroyed, and the one below
	 * comes to the front again: onRestart and onStart, then the finished screen's result when it
	 * had been started for one and {@link #deliverResults()} has not handed it on (onActivityResult,
	 * to the fragment that asked too), then onResume. Returns the screen now on top.
	 */
	public Activity settle() {
		boolean popped = false;
		while (!stack.isEmpty() && stack.get(stack.size() - 1).get().isFinishing()) {
			ActivityController<? extends Activity> gone = stack.remove(stack.size() - 1);
			Activity below = current();
			ActivityController<? extends Activity> under = null;
			for (ActivityController<? extends Activity> c : stack) {
				if (c.get() == below) {
					under = c;
				}
			}
			try {
				gone.pause().stop().destroy();
			} catch (RuntimeException ignored) {
				// already destroyed
			}
			if (under != null) {
				under.restart();
				if (delivered.add(gone.get())) {
					try {
						shadowOf(below).receiveResult(gone.get().getIntent(), shadowOf(gone.get()).getResultCode(),
								shadowOf(gone.get()).getResultIntent());
					} catch (RuntimeException notForResult) {
						// it was not started for a result
					}
				}
				under.resume();
			}
			popped = true;
		}
		shadowOf(Looper.getMainLooper()).idle();
		if (popped && current() != null) {
			show(current());
		}
		return current();
	}

	/** The visible texts in a view and its children. */
	public static List<String> texts(View v) {
		List<String> out = new ArrayList<>();
		collect(v, out);
		return out;
	}

	/** The first view of the class in v and its children (v itself included), or null. */
	public static <T> T first(View v, Class<T> cls) {
		if (cls.isInstance(v)) {
			return cls.cast(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T f = first(((ViewGroup) v).getChildAt(i), cls);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/**
	 * The root views of the windows on screen (the activities, dialogs and popups the app shows),
	 * the top one last.
	 */
	@SuppressWarnings("unchecked")
	public List<View> windows() {
		try {
			Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
			java.lang.reflect.Field f = global.getClass().getDeclaredField("mViews");
			f.setAccessible(true);
			List<View> out = new ArrayList<View>();
			for (View v : (List<View>) f.get(global)) {
				if (v.isShown()) {
					out.add(v);
				}
			}
			return out;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The root view of the top window (a dialog, an action sheet or a popup over a screen, else the screen), or null. */
	public View topWindow() {
		List<View> w = windows();
		return w.isEmpty() ? null : w.get(w.size() - 1);
	}

	/** The texts shown in the top window. */
	public List<String> topTexts() {
		View top = topWindow();
		return top == null ? new ArrayList<String>() : texts(top);
	}

	/**
	 * Taps the view with the text in the top-most window that shows it (a dialog's button, an
	 * action sheet's item, a screen's row), or its nearest parent that takes clicks. Returns
	 * whether there was one.
	 */
	public boolean tapOnTop(String text) {
		List<View> w = windows();
		for (int i = w.size() - 1; i >= 0; i--) {
			View v = find(w.get(i), text);
			while (v != null && !v.hasOnClickListeners() && v.getParent() instanceof View) {
				v = (View) v.getParent();
			}
			if (v != null) {
				click(v);
				return true;
			}
		}
		return false;
	}

	/** Taps the row at position of the list (a grid, a list) with the given id on the screen. */
	public void clickItem(int listId, int position) {
		android.widget.AbsListView list = view(listId);
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Plays the outside app (the camera, the crop screen) the current screen asked for a picture
	 * with an intent of that action: a picture of the colour is written to the request's
	 * MediaStore.EXTRA_OUTPUT and RESULT_OK goes back to whoever asked. Returns whether there was
	 * such a request.
	 */
	public boolean answerWithPicture(String action, int color) throws java.io.IOException {
		Intent request = outsideRequest(action);
		if (request == null) {
			return false;
		}
		android.net.Uri out = request.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
		android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888);
		picture.eraseColor(color);
		try (java.io.OutputStream os = app().getContentResolver().openOutputStream(out)) {
			picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, os);
		}
		answer(request, Activity.RESULT_OK, new Intent());
		return true;
	}

	/** Turns a wheel by a finger's drag to the item at index, lets go, and lets the app run a moment. */
	public void spin(tv.vellator.heiba.ui.view.WheelView wheel, int index) {
		int h = ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight();
		wheel.scrollTo(0, index * h);
		wheel.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
		run(300);
	}

	/** Runs the services the app asked for and waits (up to 10 s) for its IM socket to log in. Returns whether it did. */
	public boolean awaitSocket() {
		startServices();
		return runUntil(() -> tv.vellator.heiba.network.IMNWManager.getInstance().getSocketConnect().getStatus() == tv.vellator.heiba.network.IMNWSocketConnect.SOCKET_LOGINED, 10000);
	}

	/** Logs in ({@link #logIn}), then waits for the IM socket ({@link #awaitSocket}). Returns whether both happened. */
	public boolean logInOnline(String phone, String password) {
		return logIn(phone, password) && awaitSocket();
	}

	/** Opens the chat with a user as the app does: an "info" bean made by ChatMessageProxy. */
	public Activity startChat(long uid) {
		Intent i = new Intent(app(), tv.vellator.heiba.ui.activity.buactivity.chat.ChatActivity_Single.class);
		i.putExtra("info", tv.vellator.heiba.protocol.messageproxy.ChatMessageProxy.createChatPeopleBean(uid));
		return start(i);
	}

	/** Does what the script of the page in the web view does with the app's bridge: HeibaApp.send(json). */
	public void pageSends(android.webkit.WebView page, String json) throws ReflectiveOperationException {
		Object bridge = shadowOf(page).getJavascriptInterface("HeibaApp");
		java.lang.reflect.Method send = bridge.getClass().getMethod("send", String.class);
		send.setAccessible(true); // the page's script reaches it as the web view's JS engine does
		send.invoke(bridge, json);
	}
}
