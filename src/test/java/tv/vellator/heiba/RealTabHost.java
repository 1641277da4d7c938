package tv.vellator.heiba;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code: Robolectric's default shadow looks the tab widget up in the
 * activity, so it is null inside a fragment's view before the view is attached, and the tab hosts
 * of the app's fragments fail. Named in robolectric.properties.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
