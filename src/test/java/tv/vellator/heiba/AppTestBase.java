package tv.vellator.heiba;

import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.Config;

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
}
