/*
 * Runs a Runnable on the next animation frame through View.postOnAnimation.
 */
package tv.vellator.heiba.ui.widget.photoview;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {

    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }

}
