package tv.vellator.heiba.ui.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;

import tv.vellator.heiba.ui.widget.slidelistview.SlideListView;

/**
 * Pull-to-refresh around a SlideListView (a list whose rows slide aside to show actions).
 */
public class PullToRefreshSlideListView extends PullToRefreshBase<SlideListView> {

	public PullToRefreshSlideListView(Context context) {
		super(context);
	}

	public PullToRefreshSlideListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected SlideListView createRefreshableView(Context context, AttributeSet attrs) {
		return new SlideListView(context, attrs);
	}

	@Override
	protected boolean isReadyForPullDown() {
		return PullToRefreshListView.isFirstItemVisible(getRefreshableView());
	}

	@Override
	protected boolean isReadyForPullUp() {
		return PullToRefreshListView.isLastItemVisible(getRefreshableView());
	}
}
