/*
 * Lets code that works through ItemsPositionGetter, such as ScrollDirectionDetector, read a
 * ListView by forwarding each call to it unchanged.
 */
package tv.vellator.heiba.ui.scroll_utils;

import android.view.View;
import android.widget.ListView;

/**
 * ItemsPositionGetter over a ListView: every call is answered by the list itself.
 */
public class ListViewItemPositionGetter implements ItemsPositionGetter {

	private final ListView mListView;

	public ListViewItemPositionGetter(ListView listView) {
		mListView = listView;
	}

	/**
	 * The index counts attached child views, so 0 is the first visible row, not adapter item 0.
	 */
	@Override
	public View getChildAt(int position) {
		return mListView.getChildAt(position);
	}

	@Override
	public int indexOfChild(View view) {
		return mListView.indexOfChild(view);
	}

	@Override
	public int getChildCount() {
		return mListView.getChildCount();
	}

	@Override
	public int getLastVisiblePosition() {
		return mListView.getLastVisiblePosition();
	}

	@Override
	public int getFirstVisiblePosition() {
		return mListView.getFirstVisiblePosition();
	}
}
