package tv.vellator.heiba.club;

import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import tv.vellator.heiba.AppDriver;
import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.activity.buactivity.HomePageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the club, map, nearby and bomb tests do as a user (and as a second phone, over HTTP). */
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

	/**
	 * Taps the row of a list (or grid) that shows the text, as a finger would: the row's own click
	 * listener when it has one, else the list's item click. False when no row shows the text.
	 */
	static boolean tapRow(AppDriver d, String text) {
		View root = d.current().getWindow().getDecorView();
		View v = find(root, text, true);
		if (v == null) {
			v = find(root, text, false);
		}
		while (v != null && !v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) {
			v = v.getParent() instanceof View ? (View) v.getParent() : null;
		}
		if (v == null) {
			return false;
		}
		if (v.hasOnClickListeners()) {
			v.performClick();
		} else {
			AdapterView<?> list = (AdapterView<?>) v.getParent();
			int position = list.getPositionForView(v);
			list.performItemClick(v, position, list.getItemIdAtPosition(position));
		}
		shadowOf(Looper.getMainLooper()).idle();
		return true;
	}

	/** The first shown text view whose text is (or, not exact, holds) the text. */
	private static View find(View v, String text, boolean exact) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && (exact ? ((TextView) v).getText().toString().equals(text)
				: ((TextView) v).getText().toString().contains(text))) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text, exact);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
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

	/** Logs a seed user in from another phone; returns the session token. */
	static String phoneLogIn(AppDriver d, String mobile) throws IOException {
		return call(d, "/account/login/", null, "mobile", mobile, "password", "heiba123", "uuid", "phone-" + mobile)
				.getString("verify");
	}

	/** A call to the server from another phone (form fields as name, value pairs); error_code must be 0. */
	static JSONObject call(AppDriver d, String path, String verify, String... form) throws IOException {
		StringBuilder body = new StringBuilder("_version=2.10.2");
		if (verify != null) {
			body.append("&_verify=").append(verify);
		}
		for (int i = 0; i < form.length; i += 2) {
			body.append('&').append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(d.server.ports().baseUrl() + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream os = c.getOutputStream()) {
			os.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = c.getInputStream()) {
			in.transferTo(out);
		}
		JSONObject reply = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
		assertEquals(path + " " + reply, 0, reply.getIntValue("error_code"));
		return reply;
	}
}
