/*
 * Hands the pager page views that already exist. Each position adds its list view to the
 * container, and destroyItem takes it out again. A view must have no parent when its page is
 * created, or addView throws.
 */
package tv.vellator.heiba.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager over a fixed list of page views, one page each (the start guide).
 */
public class MyViewPagerAdp extends PagerAdapter {

	private final List<View> mListViews;

	public MyViewPagerAdp(List<View> mListViews) {
		this.mListViews = mListViews;
	}

	@Override
	public int getCount() {
		return mListViews == null ? 0 : mListViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mListViews.get(position);
		container.addView(view, 0);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes by position. This is the view instantiateItem returned only while the list keeps
		// its order.
		container.removeView(mListViews.get(position));
	}
}
