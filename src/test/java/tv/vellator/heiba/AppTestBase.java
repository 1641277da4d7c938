package tv.vellator.heiba;

import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;

/**
 * What the test classes share: for each test a stand-in server and the app in a fresh process
 * ({@link AppDriver#freshProcess()}), stopped after it; the app's exit() as the test's JVM can
 * bear it ({@link ShadowHeibaApplication}).
 */
@Config(shadows = ShadowHeibaApplication.class)
public abstract class AppTestBase {

	protected AppDriver d;

	@Before
	public void startApp() throws Exception {
		d = new AppDriver(false);
		d.freshProcess();
	}

	@After
	public void stopApp() {
		d.stop();
	}

	/** The texts of the rows of a pull-to-refresh list of the current screen. */
	protected List<String> rows(int id) {
		ListView v = ((PullToRefreshListView) d.view(id)).getRefreshableView();
		List<String> out = new ArrayList<>();
		for (int i = 0; i < v.getAdapter().getCount(); i++) {
			out.addAll(AppDriver.texts(v.getAdapter().getView(i, null, v)));
		}
		return out;
	}
}
