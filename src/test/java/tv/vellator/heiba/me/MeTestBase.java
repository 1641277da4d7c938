package tv.vellator.heiba.me;

import android.widget.TextView;

import tv.vellator.heiba.AppTestBase;
import tv.vellator.heiba.R;

import static org.junit.Assert.assertTrue;

/** What the tests of the Me tab share: the tab itself, and the texts its screens show. */
abstract class MeTestBase extends AppTestBase {

	/** Logs in and opens the Me tab. */
	void meTab(String phone) {
		assertTrue(d.logIn(phone, "heiba123"));
		d.click(R.id.main_tab_me);
		assertTrue(d.runUntil(() -> d.shows("HID:"), 5000));
	}

	/** The text of a view of the current screen ("" while there is none). */
	String text(int id) {
		TextView v = d.view(id);
		return v == null ? "" : v.getText().toString();
	}
}
