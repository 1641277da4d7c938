package tv.vellator.heiba.ui.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import tv.vellator.heiba.ui.view.SquareListView;

/**
 * PullToRefreshListView whose list is a SquareListView (the square and training pages, which hide
 * or pin their title strips while the list scrolls).
 */
public class PullToRefreshSquareListView extends PullToRefreshListView {

	public PullToRefreshSquareListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView newListView(Context context, AttributeSet attrs) {
		return new SquareListView(context, attrs);
	}

	@Override
	public SquareListView getRefreshableView() {
		return (SquareListView) super.getRefreshableView();
	}
}
