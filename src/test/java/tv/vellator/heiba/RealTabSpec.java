package tv.vellator.heiba;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Lets TabHost.TabSpec run its own code, beside {@link RealTabHost}. Named in robolectric.properties. */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
