package tv.vellator.heiba.train;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import tv.vellator.heiba.AppDriver;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a finger does on the screens of the feed and training tests, beside {@link AppDriver}: the
 * windows on screen (a dialog, an action sheet, a popup over the screen) and a tap in the top one,
 * a tap on a list's row, a scroll to a list's end.
 */
public final class Screens {

	private Screens() {
	}

	/**
	 * The root views of the windows on screen (the activities, dialogs and popups the app shows),
	 * the top one last.
	 */
	@SuppressWarnings("unchecked")
	public static List<View> windows() {
		try {
			Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
			java.lang.reflect.Field f = global.getClass().getDeclaredField("mViews");
			f.setAccessible(true);
			List<View> out = new java.util.ArrayList<View>();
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

	/** The texts shown in the top window (a dialog over a screen, else the screen). */
	public static List<String> topTexts() {
		List<View> w = windows();
		List<String> out = new java.util.ArrayList<String>();
		if (!w.isEmpty()) {
			collect(w.get(w.size() - 1), out);
		}
		return out;
	}

	/**
	 * Taps the view with the text in the top-most window that shows it (a dialog's button, an
	 * action sheet's item, a screen's row), or its nearest parent that takes clicks. Returns
	 * whether there was one.
	 */
	public static boolean tapOnTop(String text) {
		List<View> w = windows();
		for (int i = w.size() - 1; i >= 0; i--) {
			View v = find(w.get(i), text);
			while (v != null && !v.hasOnClickListeners() && v.getParent() instanceof View) {
				v = (View) v.getParent();
			}
			if (v != null) {
				v.performClick();
				shadowOf(Looper.getMainLooper()).idle();
				return true;
			}
		}
		return false;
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

	/** Taps the row at position of the list (a grid, a list) with the given id on the screen. */
	public static void clickItem(AppDriver d, int listId, int position) {
		android.widget.AbsListView list = d.view(listId);
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Scrolls the list down to its last row, as a finger would, and lets it lay out. */
	public static void scrollToEnd(AppDriver d, android.widget.ListView list) {
		list.setSelection(list.getCount() - 1);
		list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		shadowOf(Looper.getMainLooper()).idle();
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
}
