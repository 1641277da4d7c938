/*
 * Callback for a click on a slid list item's back view, with its position.
 */
package tv.vellator.heiba.ui.widget.slidelistview;

import android.view.View;

public interface BackSlideItemListener {

	public void onBackViewClick(int position,View view);

}
