package tv.vellator.heiba.ui.scroll_utils;

import android.view.View;

/**
 * Works out from successive scroll callbacks whether a list moves up or down, and tells its
 * listener each time the direction changes.
 */
public class ScrollDirectionDetector {

	public enum ScrollDirection {
		UP, DOWN
	}

	public interface OnDetectScrollListener {
		void onScrollDirectionChanged(ItemsPositionGetter itemsPositionGetter, ScrollDirection scrollDirection);
	}

	private final OnDetectScrollListener mOnDetectScrollListener;

	private int mOldTop;
	private int mOldFirstVisibleItem;

	private ScrollDirection mOldScrollDirection = null;

	public ScrollDirectionDetector(OnDetectScrollListener onDetectScrollListener) {
		mOnDetectScrollListener = onDetectScrollListener;
	}

	/**
	 * Compares the first visible item (and, for the same item, its top) with the previous call.
	 */
	public void onDetectedListScroll(ItemsPositionGetter itemsPositionGetter, int firstVisibleItem) {
		View view = itemsPositionGetter.getChildAt(0);
		int top = (view == null) ? 0 : view.getTop();

		if (firstVisibleItem == mOldFirstVisibleItem) {
			if (top > mOldTop) {
				onScrollUp(itemsPositionGetter);
			} else if (top < mOldTop) {
				onScrollDown(itemsPositionGetter);
			}
		} else {
			if (firstVisibleItem < mOldFirstVisibleItem) {
				onScrollUp(itemsPositionGetter);
			} else {
				onScrollDown(itemsPositionGetter);
			}
		}

		mOldTop = top;
		mOldFirstVisibleItem = firstVisibleItem;
	}

	private void onScrollDown(ItemsPositionGetter itemsPositionGetter) {
		if (mOldScrollDirection != ScrollDirection.DOWN) {
			mOldScrollDirection = ScrollDirection.DOWN;
			mOnDetectScrollListener.onScrollDirectionChanged(itemsPositionGetter, ScrollDirection.DOWN);
		}
	}

	private void onScrollUp(ItemsPositionGetter itemsPositionGetter) {
		if (mOldScrollDirection != ScrollDirection.UP) {
			mOldScrollDirection = ScrollDirection.UP;
			mOnDetectScrollListener.onScrollDirectionChanged(itemsPositionGetter, ScrollDirection.UP);
		}
	}
}
