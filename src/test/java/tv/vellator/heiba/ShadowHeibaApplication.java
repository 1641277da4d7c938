package tv.vellator.heiba;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import tv.vellator.heiba.network.IMNWManager;

/**
 * HeibaApplication under test (add it with {@code @Config(shadows = ShadowHeibaApplication.class)}):
 * its exit() does what the app's own does (closes the IM socket, finishes every screen, forgets
 * the uid) but System.exit, which would end the test's JVM. A screen the app started just before
 * (the splash, after a log-out) then starts as the system would start it in the new process.
 */
@Implements(value = HeibaApplication.class, isInAndroidSdk = false)
public class ShadowHeibaApplication extends ShadowApplication {

	@RealObject
	private HeibaApplication real;

	@Implementation
	protected void exit() {
		IMNWManager.getInstance().closeSocketConnect();
		real.finishTemActivity();
		real.finishActivity();
		ReflectionHelpers.setField(real, "uid", null);
	}
}
