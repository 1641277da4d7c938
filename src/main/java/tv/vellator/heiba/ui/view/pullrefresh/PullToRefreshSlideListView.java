package tv.vellator.heiba.ui.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import tv.vellator.heiba.ui.widget.slidelistview.SlideListView;

/**
 * PullToRefreshListView whose list is a SlideListView (a list whose rows slide aside to show
 * actions).
 */
public class PullToRefreshSlideListView extends PullToRefreshListView {

	public PullToRefreshSlideListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView newListView(Context context, AttributeSet attrs) {
		return new SlideListView(context, attrs);
	}

	@Override
	public SlideListView getRefreshableView() {
		return (SlideListView) super.getRefreshableView();
	}
}
