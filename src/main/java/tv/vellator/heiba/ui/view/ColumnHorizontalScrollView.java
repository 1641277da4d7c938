package tv.vellator.heiba.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * The sideways scrolling strip of column tabs. setParam records the page, the screen width and
 * the layout that holds the tabs; setScrollView pairs it with a second strip (the pinned copy
 * above a list) so that both always show the same part of the tabs.
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {

	private Activity mActivity;
	private int mScreenWidth;
	private View mColumnLayout;
	private ColumnHorizontalScrollView mPairedScrollView;

	public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setParam(Activity activity, int screenWidth, View columnLayout) {
		mActivity = activity;
		mScreenWidth = screenWidth;
		mColumnLayout = columnLayout;
	}

	/**
	 * The other strip follows every scroll of this one.
	 */
	public void setScrollView(ColumnHorizontalScrollView scrollView) {
		mPairedScrollView = scrollView;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mPairedScrollView != null && mPairedScrollView.getScrollX() != l) {
			mPairedScrollView.scrollTo(l, 0);
		}
	}
}
