package tv.vellator.heiba;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.vellator.heiba.ui.activity.buactivity.splash.SplashActivity;

/**
 * The README's start command: starts the stand-in server, then the app under Robolectric from its
 * launcher, and prints what each screen shows as the app moves on. Not part of the test suite (its
 * name matches none of surefire's test patterns); run it with -Dtest=HeibaStart.
 */
@RunWith(RobolectricTestRunner.class)
public class HeibaStart {

	@Test
	public void start() throws Exception {
		AppDriver driver = new AppDriver(true);
		System.out.println("stand-in server: " + driver.server.ports());
		try {
			driver.start(SplashActivity.class);
			driver.run(Long.getLong("heiba.runMillis", 12000L));
		} finally {
			driver.stop();
		}
	}
}
