package tv.vellator.heiba.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.adapter.HorizontalScrollViewAdapter;

/**
 * The sideways strip of photo thumbnails on a profile: it shows one view per adapter item in a
 * row, marks the selected one by showing its border image (head_border_img) and scrolls it into
 * sight, and reports taps on a thumbnail to its OnItemClickListener.
 */
public class PhotoHorizontalScrollView extends HorizontalScrollView {

	public interface OnItemClickListener {
		void onClick(View view, int position);
	}

	private LinearLayout mContainer;
	private OnItemClickListener mOnItemClickListener;

	public PhotoHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	/**
	 * Builds one thumbnail per adapter item, in order.
	 */
	public void initDatas(HorizontalScrollViewAdapter adapter) {
		LinearLayout container = getContainer();
		container.removeAllViews();
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			final int position = i;
			View view = adapter.getView(i, null, container);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnItemClickListener != null) {
						mOnItemClickListener.onClick(v, position);
					}
				}
			});
			container.addView(view);
		}
	}

	/**
	 * Shows the border of the thumbnail at position, hides the others, and scrolls that
	 * thumbnail into sight.
	 */
	public void setSeletion(int position) {
		LinearLayout container = getContainer();
		int count = container.getChildCount();
		for (int i = 0; i < count; i++) {
			View border = container.getChildAt(i).findViewById(R.id.head_border_img);
			if (border != null) {
				border.setVisibility(i == position ? View.VISIBLE : View.GONE);
			}
		}
		if (position >= 0 && position < count) {
			View selected = container.getChildAt(position);
			int left = selected.getLeft();
			int right = selected.getRight();
			int visibleLeft = getScrollX();
			int visibleRight = visibleLeft + getWidth();
			if (left < visibleLeft) {
				smoothScrollTo(left, 0);
			} else if (right > visibleRight) {
				smoothScrollTo(right - getWidth(), 0);
			}
		}
	}

	/**
	 * The row that holds the thumbnails: the LinearLayout given in the layout file, or one made
	 * here when there is none.
	 */
	private LinearLayout getContainer() {
		if (mContainer == null) {
			if (getChildCount() > 0 && getChildAt(0) instanceof LinearLayout) {
				mContainer = (LinearLayout) getChildAt(0);
			} else {
				mContainer = new LinearLayout(getContext());
				mContainer.setOrientation(LinearLayout.HORIZONTAL);
				addView(mContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
			}
		}
		return mContainer;
	}
}
