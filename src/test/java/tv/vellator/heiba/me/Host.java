package tv.vellator.heiba.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import heibastub.HeibaServer;
import tv.vellator.heiba.AppDriver;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays, for the tests of this area, what lies outside the app: the camera and crop apps it asks
 * for pictures (they write a picture where the request says and answer "done"), another user's
 * phone (through the server's protocol), and the user's taps in the dialog on top.
 */
final class Host {

	private Host() {
	}

	/**
	 * Answers the newest request the current screen made for an activity result with an intent of
	 * that action, as the other app does: a picture is written to the request's
	 * MediaStore.EXTRA_OUTPUT and RESULT_OK goes back to whoever asked. Returns whether there was
	 * such a request.
	 */
	static boolean answerWithPicture(AppDriver d, String action, int color) throws Exception {
		Intent request = d.outsideRequest(action);
		if (request == null) {
			return false;
		}
		Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		picture.eraseColor(color);
		try (OutputStream os = d.app().getContentResolver().openOutputStream(out)) {
			picture.compress(Bitmap.CompressFormat.JPEG, 90, os);
		}
		d.answer(request, Activity.RESULT_OK, new Intent());
		return true;
	}

	/** The dialog on top that is showing (loading views closed meanwhile are skipped), or null. */
	static Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing()) {
				return shown.get(i);
			}
		}
		return null;
	}

	/**
	 * Another user's phone, driven from the test through the server's protocol: logs in (password
	 * heiba123) and returns the session token.
	 */
	static String logIn(HeibaServer server, String mobile) throws Exception {
		return call(server, null, "/account/login/", "mobile", mobile, "password", "heiba123", "uuid", "other-" + mobile)
				.getString("verify");
	}

	/** Calls an API path (POST, form-encoded) with a session token; returns the reply. */
	static JSONObject call(HeibaServer server, String verify, String path, String... kv) throws Exception {
		StringBuilder form = new StringBuilder("_verify=" + (verify == null ? "" : verify));
		for (int i = 0; i + 1 < kv.length; i += 2) {
			form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(server.url(path)).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
		try (InputStream in = c.getInputStream()) {
			return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/** The visible texts in a view and its children. */
	static List<String> texts(View v) {
		List<String> out = new ArrayList<>();
		collect(v, out, null);
		return out;
	}

	/** The visible texts of the dialog on top. */
	static List<String> dialogTexts() {
		List<String> out = new ArrayList<>();
		Dialog dialog = dialog();
		if (dialog != null) {
			collect(dialog.getWindow().getDecorView(), out, null);
		}
		return out;
	}

	/** Taps the view showing text in the dialog on top. */
	static boolean clickInDialog(String text) {
		Dialog dialog = dialog();
		if (dialog == null) {
			return false;
		}
		List<View> hit = new ArrayList<>();
		collect(dialog.getWindow().getDecorView(), new ArrayList<>(), v -> {
			if (hit.isEmpty() && v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
				hit.add(v);
			}
		});
		if (hit.isEmpty()) {
			return false;
		}
		hit.get(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return true;
	}

	/** Taps the view of that id in the dialog on top. */
	static boolean clickInDialog(int id) {
		Dialog dialog = dialog();
		View v = dialog == null ? null : dialog.findViewById(id);
		if (v == null) {
			return false;
		}
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return true;
	}

	private static void collect(View v, List<String> out, java.util.function.Consumer<View> visit) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (visit != null) {
			visit.accept(v);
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
				collect(g.getChildAt(i), out, visit);
			}
		}
	}
}
