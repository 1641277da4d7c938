package tv.vellator.heiba.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import tv.vellator.heiba.ui.view.PinnedHeaderListView;

/**
 * Adapter of an AmazingListView: rows are grouped in sections (SectionIndexer); each row is made
 * by getAmazingView and then told by bindSectionHeader whether it starts its section, so it can
 * show or hide its own section title. It keeps the list's pinned header in step while scrolling,
 * and asks for the next page (onNextPageRequested) when the last row comes into view.
 */
public abstract class AmazingAdapter extends BaseAdapter implements SectionIndexer, AbsListView.OnScrollListener,
		PinnedHeaderListView.PinnedHeaderAdapter {

	private int mPage = 1;
	private int mRequestedForCount = -1;

	/**
	 * The last row shows: the subclass may load page number page and add it.
	 */
	protected abstract void onNextPageRequested(int page);

	/**
	 * Shows the section title of row view when displaySectionHeader is true, hides it otherwise.
	 */
	protected abstract void bindSectionHeader(View view, int position, boolean displaySectionHeader);

	/**
	 * Makes or refills the row view for position.
	 */
	public abstract View getAmazingView(int position, View convertView, ViewGroup parent);

	@Override
	public abstract void configurePinnedHeader(View header, int position, int alpha);

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View res = getAmazingView(position, convertView, parent);
		if (position == getCount() - 1 && getCount() != mRequestedForCount) {
			mRequestedForCount = getCount();
			mPage++;
			onNextPageRequested(mPage);
		}
		final int section = getSectionForPosition(position);
		boolean displaySectionHeaders = section >= 0 && getPositionForSection(section) == position;
		bindSectionHeader(res, position, displaySectionHeaders);
		return res;
	}

	@Override
	public int getPinnedHeaderState(int position) {
		if (position < 0 || getCount() == 0) {
			return PINNED_HEADER_GONE;
		}
		int section = getSectionForPosition(position);
		if (section < 0) {
			return PINNED_HEADER_GONE;
		}
		// The last row of a section lets the next section's header push this one up.
		int nextSectionPosition = getPositionForSection(section + 1);
		if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
			return PINNED_HEADER_PUSHED_UP;
		}
		return PINNED_HEADER_VISIBLE;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only the scroll position moves the pinned header.
	}
}
