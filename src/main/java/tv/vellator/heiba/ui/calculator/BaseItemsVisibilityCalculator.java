package tv.vellator.heiba.ui.calculator;

import android.widget.AbsListView;

import tv.vellator.heiba.ui.scroll_utils.ItemsPositionGetter;
import tv.vellator.heiba.ui.scroll_utils.ScrollDirectionDetector;

/**
 * Common part of the visibility calculators: it follows the scroll direction and sends each
 * scroll callback on to the handler for the current scroll state. The callers pass the list's
 * last scroll state as the fourth argument of onScroll.
 */
public abstract class BaseItemsVisibilityCalculator implements ListItemsVisibilityCalculator,
		ScrollDirectionDetector.OnDetectScrollListener {

	private final ScrollDirectionDetector mScrollDirectionDetector = new ScrollDirectionDetector(this);

	@Override
	public void onScroll(ItemsPositionGetter itemsPositionGetter, int firstVisibleItem, int visibleItemCount,
			int scrollState) {
		mScrollDirectionDetector.onDetectedListScroll(itemsPositionGetter, firstVisibleItem);

		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			onStateTouchScroll(itemsPositionGetter);
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			onStateFling(itemsPositionGetter);
			break;
		default:
			break;
		}
	}

	/**
	 * Called on each scroll while the user's finger moves the list.
	 */
	protected abstract void onStateTouchScroll(ItemsPositionGetter itemsPositionGetter);

	/**
	 * Called on each scroll while the list flings.
	 */
	protected abstract void onStateFling(ItemsPositionGetter itemsPositionGetter);
}
