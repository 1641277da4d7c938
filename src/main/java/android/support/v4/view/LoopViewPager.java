package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewPager whose pages go round: after the last page comes the first again, and before the
 * first the last. It wraps the adapter given to setAdapter in a LoopInternalAdapter that repeats
 * the pages many times and starts in the middle, so the user can swipe either way; the indicator
 * (PagerLanchWidget) asks the wrapper for the real page count and index.
 */
public class LoopViewPager extends ViewPager {

	/** How many times the pages are repeated. */
	private static final int LOOP_COUNT = 1000;

	public LoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		if (adapter == null || adapter instanceof LoopInternalAdapter) {
			super.setAdapter(adapter);
			return;
		}
		LoopInternalAdapter loopAdapter = new LoopInternalAdapter(adapter);
		super.setAdapter(loopAdapter);
		super.setCurrentItem(loopAdapter.getStartPosition(), false);
	}

	/**
	 * Repeats the pages of the wrapped adapter; position p of this adapter is page
	 * p % real count of the wrapped one.
	 */
	public static class LoopInternalAdapter extends PagerAdapter {

		private final PagerAdapter mAdapter;

		LoopInternalAdapter(PagerAdapter adapter) {
			mAdapter = adapter;
		}

		/** The number of real pages. */
		public int getActureCount() {
			return mAdapter.getCount();
		}

		/** The real page shown at a position of this adapter. */
		public int getActureIndex(int position) {
			int count = getActureCount();
			return count == 0 ? 0 : position % count;
		}

		int getStartPosition() {
			int count = getActureCount();
			return count <= 1 ? 0 : count * (LOOP_COUNT / 2);
		}

		@Override
		public int getCount() {
			int count = getActureCount();
			return count <= 1 ? count : count * LOOP_COUNT;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return mAdapter.instantiateItem(container, getActureIndex(position));
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			mAdapter.destroyItem(container, getActureIndex(position), object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return mAdapter.isViewFromObject(view, object);
		}

		@Override
		public void startUpdate(ViewGroup container) {
			mAdapter.startUpdate(container);
		}

		@Override
		public void finishUpdate(ViewGroup container) {
			mAdapter.finishUpdate(container);
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			mAdapter.setPrimaryItem(container, getActureIndex(position), object);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mAdapter.getPageTitle(getActureIndex(position));
		}

		@Override
		public void notifyDataSetChanged() {
			mAdapter.notifyDataSetChanged();
			super.notifyDataSetChanged();
		}
	}
}
