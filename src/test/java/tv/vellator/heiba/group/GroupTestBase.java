package tv.vellator.heiba.group;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.AppDriver;
import tv.vellator.heiba.AppTestBase;
import tv.vellator.heiba.Peer;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.IMNWManager;
import tv.vellator.heiba.ui.activity.buactivity.group.GroupHomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.groupset.GroupSetActivity;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;

import static org.junit.Assert.assertTrue;

/**
 * What the group tests share: one app instance for the user in the app, the other users as
 * Peers speaking the server's protocol, and the steps a user takes on the group screens.
 * Never drive a peer as the user logged in to the app: his log-in elsewhere would log the app out.
 */
abstract class GroupTestBase extends AppTestBase {

	private final List<Peer> peers = new ArrayList<>();

	@After
	public void tearDown() throws Exception {
		for (Peer p : peers) {
			p.disconnect();
		}
		IMNWManager.getInstance().closeSocketConnect();
	}

	Peer peer(String mobile) throws Exception {
		Peer p = new Peer(d.server).logIn(mobile);
		peers.add(p);
		return p;
	}

	/** Logs in through the login page, lets the socket log in and the home screen take a fix. */
	void logIn(String mobile) {
		assertTrue(d.logInOnline(mobile, "heiba123"));
		// the home screen's own requests finish first (leaving it cancels those still open)
		d.run(1000);
	}

	/** Opens a group's home page as the app does (AddGroupActivity, MyGroupListActivity...). */
	void openGroup(long gid, String name) {
		Intent i = new Intent(d.app(), GroupHomePageActivity.class);
		i.putExtra("gid", String.valueOf(gid));
		d.start(i);
		assertTrue(d.texts().toString(), d.runUntil(() -> d.shows(name), 5000));
	}

	/** Waits for the screen to be the one shown. */
	void on(Class<? extends android.app.Activity> screen) {
		assertTrue(screen.getSimpleName() + " " + d.texts(), d.runUntil(() -> d.onScreen(screen), 5000));
	}

	/** Taps the row of a list view that shows the text. */
	void tapRow(int listId, String text) {
		assertTrue(text, d.runUntil(() -> rows(listId).contains(text), 5000));
		android.widget.AdapterView<?> lv = list(listId);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View v = lv.getAdapter().getView(i, null, lv);
			if (textsOf(v).contains(text)) {
				// some adapters handle a tap on the row themselves
				if (v.hasOnClickListeners()) {
					v.performClick();
				} else {
					lv.performItemClick(v, i, lv.getAdapter().getItemId(i));
				}
				d.run(100);
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	/** The list (or grid) of the given id, also when it sits in a pull-to-refresh view. */
	android.widget.AdapterView<?> list(int id) {
		View view = d.view(id);
		return view instanceof PullToRefreshBase ? (android.widget.AdapterView<?>) ((PullToRefreshBase<?>) view).getRefreshableView()
				: (android.widget.AdapterView<?>) view;
	}

	/** The texts of every row of a list or grid (laid out or not). */
	@Override
	protected List<String> rows(int listId) {
		android.widget.AdapterView<?> lv = list(listId);
		List<String> out = new ArrayList<>();
		for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
			out.addAll(textsOf(lv.getAdapter().getView(i, null, lv)));
		}
		return out;
	}

	static List<String> textsOf(View v) {
		List<String> out = new ArrayList<>();
		if (v instanceof android.widget.TextView) {
			out.add(((android.widget.TextView) v).getText().toString());
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				out.addAll(textsOf(((android.view.ViewGroup) v).getChildAt(i)));
			}
		}
		return out;
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Opens the settings of a group from its home page (the title's right button). */
	void openSettings(long gid, String name) {
		openGroup(gid, name);
		assertTrue(d.runUntil(() -> !rows(R.id.member_grid).isEmpty(), 5000));
		d.click(R.id.btn_right_base);
		on(GroupSetActivity.class);
	}

	/** The child of the container (a row) that shows a text containing the given one. */
	static View rowWith(int containerId, AppDriver d, String text) {
		android.view.ViewGroup g = d.view(containerId);
		for (int i = 0; i < g.getChildCount(); i++) {
			for (String t : textsOf(g.getChildAt(i))) {
				if (t.contains(text)) {
					return g.getChildAt(i);
				}
			}
		}
		return null;
	}

	/**
	 * Taps the view childId (a check box, a share button) in the row of a list that shows a text
	 * containing the given one.
	 */
	void tapInRow(int listId, String text, int childId) {
		assertTrue(text, d.runUntil(() -> rows(listId).stream().anyMatch(t -> t.contains(text)), 5000));
		rowIn(listId, text).findViewById(childId).performClick();
	}

	/** The row of a list that shows a text containing the given one, made afresh by its adapter; or null. */
	View rowIn(int listId, String text) {
		android.widget.AdapterView<?> lv = list(listId);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View row = lv.getAdapter().getView(i, null, lv);
			if (textsOf(row).stream().anyMatch(t -> t.contains(text))) {
				return row;
			}
		}
		return null;
	}
}

