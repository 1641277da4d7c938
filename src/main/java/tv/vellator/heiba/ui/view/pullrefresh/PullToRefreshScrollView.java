/*
 * Wraps a ScrollView for the pull-to-refresh base, reporting whether its scroll is at the top
 * (pull down) or at the bottom of its one child (pull up).
 */
package tv.vellator.heiba.ui.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Pull-to-refresh around a ScrollView; the page adds its content as the ScrollView's single child.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		return new ScrollView(context);
	}

	@Override
	protected boolean isReadyForPullDown() {
		return getRefreshableView().getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullUp() {
		ScrollView scrollView = getRefreshableView();
		View content = scrollView.getChildAt(0);
		if (content == null) {
			return true;
		}
		// Example: 1500 px of content in a 1000 px view is ready from scrollY 500; content shorter
		// than the view is always ready.
		return scrollView.getScrollY() >= content.getHeight() - scrollView.getHeight();
	}
}
