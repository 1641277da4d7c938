/*
 * Drives the app from its splash screen to the login screen through an AppDriver made before each
 * test and stopped after it, then checks that the entries for registering and logging in both
 * show.
 */
package tv.vellator.heiba;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.vellator.heiba.ui.activity.buactivity.account.LoginActivity;
import tv.vellator.heiba.ui.activity.buactivity.splash.SplashActivity;

import static org.junit.Assert.assertTrue;

/** The start: splash, the gateway, version and ad answered by the stand-in server, then the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private AppDriver driver;

	@Before
	public void setUp() throws Exception {
		driver = new AppDriver(false);
	}

	@After
	public void tearDown() {
		driver.stop();
	}

	@Test
	public void startReachesLoginScreen() {
		driver.start(SplashActivity.class);
		assertTrue(driver.runUntil(() -> driver.onScreen(LoginActivity.class), 15000));
		driver.run(300);
		// The failure message lists every text on screen, so a miss shows what was there instead.
		assertTrue(driver.texts().toString(), driver.shows("注册") && driver.shows("登录"));
	}
}
