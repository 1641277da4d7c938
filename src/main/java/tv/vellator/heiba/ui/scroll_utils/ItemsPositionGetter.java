package tv.vellator.heiba.ui.scroll_utils;

import android.view.View;

/**
 * Gives the visibility calculators access to the child views and visible positions of a scrolling
 * list, whatever the list class is.
 */
public interface ItemsPositionGetter {

	View getChildAt(int position);

	int indexOfChild(View view);

	int getChildCount();

	int getLastVisiblePosition();

	int getFirstVisiblePosition();
}
