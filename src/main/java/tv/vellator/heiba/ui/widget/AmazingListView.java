package tv.vellator.heiba.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import tv.vellator.heiba.ui.view.PinnedHeaderListView;

/**
 * The sectioned list of AmazingAdapter: a PinnedHeaderListView whose adapter, an AmazingAdapter,
 * also listens to its scrolling and keeps the pinned section header up to date.
 */
public class AmazingListView extends PinnedHeaderListView {

	public AmazingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		if (adapter instanceof AmazingAdapter) {
			setOnScrollListener((AmazingAdapter) adapter);
		}
	}
}
