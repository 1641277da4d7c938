package tv.vellator.heiba.chat;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.Config;

import com.alibaba.fastjson.JSONObject;

import tv.vellator.heiba.AppDriver;
import tv.vellator.heiba.AppTestBase;
import tv.vellator.heiba.Peer;
import tv.vellator.heiba.network.IMNWManager;
import tv.vellator.heiba.network.IMNWSocketConnect;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared setup of the chat tests: a fresh app and stand-in server, user A (13800000001) in the
 * app, user B (13800000002) on a second device driven by the test ({@link Peer}), logged in and
 * connected. The screen is a tall phone's, so that a chat's recent messages are all on it.
 */
@Config(qualifiers = "w360dp-h1200dp")
abstract class ChatBase extends AppTestBase {

	static final long A = 10001;
	static final long B = 10002;
	Peer b;

	@Before
	public void setUp() throws Exception {
		b = new Peer(d.server).logIn("13800000002").connect();
	}

	@After
	public void tearDown() throws Exception {
		if (b != null) {
			b.disconnect();
		}
		IMNWManager.getInstance().closeSocketConnect();
	}

	/** Logs A in through the login page; the connection service logs the socket in. */
	void logInA() {
		assertTrue(d.logInOnline("13800000001", "heiba123"));
	}

	/** Opens the chat with B as the app does: an "info" bean made by ChatMessageProxy. */
	void openChatWithB() {
		openChatWith(B);
	}

	/** Opens the chat with a user as the app does. */
	void openChatWith(long uid) {
		d.startChat(uid);
		d.run(300);
	}

	private NetworkInfo network;

	/**
	 * A's phone loses its network: no active network, and its connection to the server breaks;
	 * the app sees the socket fail.
	 */
	void goOffline() {
		ConnectivityManager cm = (ConnectivityManager) d.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		assertTrue(d.server.dropConnections(A) > 0);
		assertTrue(d.runUntil(() -> IMNWManager.getInstance().getSocketConnect().getStatus() == IMNWSocketConnect.SOCKET_ERROR, 5000));
	}

	/** The network is back: at the next clock tick the app connects and logs in again. */
	void goOnline() {
		ConnectivityManager cm = (ConnectivityManager) d.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(network);
		d.app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		d.run(100);
		assertTrue(d.awaitSocket());
	}

	/** The next chat message B's device receives, while the app runs (up to 10 s). */
	JSONObject receivedByB() {
		return receivedByB(m -> true);
	}

	/** The next chat message B's device receives that matches (others are passed over). */
	JSONObject receivedByB(java.util.function.Predicate<JSONObject> which) {
		JSONObject[] got = new JSONObject[1];
		assertTrue("B got no such message", d.runUntil(() -> {
			JSONObject m;
			while ((m = b.poll("chat", "chatN")) != null) {
				if (which.test(m)) {
					got[0] = m;
					return true;
				}
			}
			return false;
		}, 10000));
		return got[0];
	}

	/** Taps the row of a list on the current screen that shows the text. */
	void clickRow(String text) {
		assertTrue("no row shows " + text + ": " + d.texts(), d.tap(text));
		d.run(100);
	}

	/** The row of a list on the current screen that shows the text. */
	View row(String text) {
		for (AbsListView list : views(AbsListView.class)) {
			for (int i = 0; i < list.getChildCount(); i++) {
				if (shows(list.getChildAt(i), text)) {
					return list.getChildAt(i);
				}
			}
		}
		throw new AssertionError("no row shows " + text + ": " + d.texts());
	}

	/** Taps the view showing buttonText inside the row that shows rowText. */
	void clickInRow(String rowText, String buttonText) {
		View button = AppDriver.find(row(rowText), buttonText);
		assertTrue("no " + buttonText + " in the row of " + rowText, button != null);
		button.performClick();
		d.run(100);
	}

	/**
	 * Long-presses the view and picks the item of its context menu with the title, as the system
	 * does: the menu is built by the view (and its parents), the pick goes to the activity.
	 */
	void longPressAndPick(View v, String title) {
		com.android.internal.view.menu.ContextMenuBuilder menu = new com.android.internal.view.menu.ContextMenuBuilder(d.current());
		v.createContextMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			if (title.contentEquals(menu.getItem(i).getTitle())) {
				d.current().onContextItemSelected(menu.getItem(i));
				d.run(100);
				return;
			}
		}
		throw new AssertionError("no menu item " + title);
	}

	/** Lets exactly ms of the app's clock pass (the main looper runs what falls due). */
	void elapse(long ms) {
		shadowOf(android.os.Looper.getMainLooper()).idleFor(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	/** Sends a touch event of the action at (x, y) to the view. */
	void touch(View v, int action, float x, float y) {
		long now = android.os.SystemClock.uptimeMillis();
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, x, y, 0));
		d.run(20);
	}

	/** Whether the view, or a view in it, shows the text. */
	static boolean shows(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
			return true;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (shows(((ViewGroup) v).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** The visible views of a class on the current screen. */
	<T extends View> List<T> views(Class<T> cls) {
		List<T> out = new ArrayList<T>();
		collect(d.current().getWindow().getDecorView(), cls, out);
		return out;
	}

	private static <T extends View> void collect(View v, Class<T> cls, List<T> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (cls.isInstance(v)) {
			out.add(cls.cast(v));
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), cls, out);
			}
		}
	}
}
