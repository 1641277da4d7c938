/*
 * A Handler subclass that only stores the Context given to its constructor and overrides nothing.
 */
package tv.vellator.heiba.ui.view.bunner;

import android.content.Context;
import android.os.Handler;

public class CycleViewPagerHandler extends Handler {

	Context context;

	public CycleViewPagerHandler(Context context) {
		this.context = context;
	}
}
