package tv.vellator.heiba.club;

import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;

import tv.vellator.heiba.AppDriver;
import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.activity.buactivity.HomePageActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the club, map, nearby and bomb tests do as a user. */
final class Steps {

	private Steps() {
	}

	/** Logs in and opens the "球馆" tab, whose map shows the halls around the set location. */
	static void clubTab(AppDriver d, String phone) {
		assertTrue(d.logIn(phone, "heiba123"));
		d.click(R.id.main_tab_club);
		d.run(300);
	}

	/** The club tab's title-bar right button (the search). */
	static void clubSearch(AppDriver d) {
		d.fragmentView(HomePageActivity.class.getName() + "_tab_1").findViewById(R.id.btn_right_base).performClick();
		d.run(300);
	}

	/** Taps the map of the current screen where the point is; false while it is off the map. */
	static boolean tapMap(AppDriver d, double lat, double lng) {
		TextureMapView map = d.view(R.id.creategroup_mapview);
		Point p = map.getMap().getProjection().toScreenLocation(new LatLng(lat, lng));
		if (p.x < 0 || p.y < 0 || p.x >= map.getWidth() || p.y >= map.getHeight()) {
			return false;
		}
		long t = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		return true;
	}

	/** Goes back (closing screens) to the home screen. */
	static void home(AppDriver d) {
		while (!d.onScreen(HomePageActivity.class)) {
			d.current().finish();
			d.run(50);
		}
	}

	/** Index of the first shown text that contains each of the given texts, in order; -1 for one missing. */
	static int[] order(AppDriver d, String... texts) {
		int[] at = new int[texts.length];
		java.util.List<String> shown = d.texts();
		for (int i = 0; i < texts.length; i++) {
			at[i] = -1;
			for (int j = 0; j < shown.size(); j++) {
				if (shown.get(j).contains(texts[i])) {
					at[i] = j;
					break;
				}
			}
		}
		return at;
	}
}
