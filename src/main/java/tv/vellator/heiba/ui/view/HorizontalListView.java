/*
 * Lays out every adapter item as a child in one row and moves them all sideways by a single
 * offset, mScrollOffset, which stays between 0 and mMaxScroll. A data change, from setAdapter or
 * the adapter's observer, only sets mDataChanged. The next measure or layout pass then rebuilds
 * all children in populate, offering old views back by position. onLayout places the children from
 * the left padding minus the offset and derives mMaxScroll from their total width. Touches reach
 * the GestureDetector after the children: drags call scrollByOffset directly, flings drive the
 * Scroller that computeScroll reads each frame, and confirmed taps become item clicks.
 */
package tv.vellator.heiba.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list laid out from left to right: it shows one view per adapter item in a row, scrolls and
 * flings sideways, and reports a tap on an item to its OnItemClickListener. It is meant for the
 * short rows of member, album and star pictures.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	/**
	 * Pixels the row is moved left; 0 puts the first item at the left padding.
	 */
	private int mScrollOffset;
	/**
	 * Total child width minus the inner width, never below 0; e.g. three children of 120 px in a
	 * 300 px inner width give 60.
	 */
	private int mMaxScroll;
	/**
	 * Starts true so the first measure pass builds the children.
	 */
	private boolean mDataChanged = true;
	private final Scroller mScroller;
	private final GestureDetector mGesture;
	private final Rect mHitRect = new Rect();

	private final DataSetObserver mDataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			mDataChanged = true;
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			mDataChanged = true;
			// Unlike onChanged, an invalidated data set also returns the row to its start.
			mScrollOffset = 0;
			requestLayout();
			invalidate();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Stops any running fling so the finger takes over at once; returning true lets
				// the detector go on to report scroll, fling and tap.
				mScroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// A mostly sideways drag asks the parent not to intercept the rest of the gesture,
				// so a vertically scrolling parent does not take it over.
				if (Math.abs(distanceX) > Math.abs(distanceY)) {
					ViewParent parent = getParent();
					if (parent != null) {
						parent.requestDisallowInterceptTouchEvent(true);
					}
				}
				// distanceX is the previous x minus the current x, so dragging left is positive,
				// raises the offset and shows later items.
				scrollByOffset((int) distanceX);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// velocityX is negated because a leftward fling is negative but must raise the
				// offset; the min and max keep the fling within 0..mMaxScroll.
				mScroller.fling(mScrollOffset, 0, (int) -velocityX, 0, 0, mMaxScroll, 0, 0);
				postInvalidateOnAnimation();
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				// The child index equals the adapter position, since populate adds one child per
				// item in order.
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					child.getHitRect(mHitRect);
					if (mHitRect.contains((int) e.getX(), (int) e.getY())) {
						if (mAdapter != null) {
							performItemClick(child, i, mAdapter.getItemId(i));
						}
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataObserver);
		}
		mScrollOffset = 0;
		mDataChanged = true;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
		if (position >= 0 && position < getChildCount()) {
			// Adds the offset back to the child's on-screen left to get its place in the whole
			// row, then clamps; e.g. left 250, offset 60, padding 10 gives 300, cut to mMaxScroll
			// if that is less.
			mScrollOffset = Math.max(0, Math.min(mMaxScroll, getChildAt(position).getLeft() + mScrollOffset
					- getPaddingLeft()));
			requestLayout();
		}
	}

	/**
	 * Rebuilds the item views after the data changed; each old view is offered back to the
	 * adapter for the same position.
	 */
	private void populate() {
		// Measure and layout both call populate; the flag limits the rebuild to once per change.
		if (!mDataChanged) {
			return;
		}
		mDataChanged = false;
		View[] old = new View[getChildCount()];
		for (int i = 0; i < old.length; i++) {
			old[i] = getChildAt(i);
		}
		removeAllViewsInLayout();
		if (mAdapter == null) {
			return;
		}
		int count = mAdapter.getCount();
		for (int i = 0; i < count; i++) {
			// Old view i is offered as the convert view for position i; positions past the old
			// child count get null.
			View convert = i < old.length ? old[i] : null;
			View child = mAdapter.getView(i, convert, this);
			ViewGroup.LayoutParams params = child.getLayoutParams();
			if (params == null) {
				params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
			}
			addViewInLayout(child, -1, params, true);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		populate();
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int innerHeight = heightSize - getPaddingTop() - getPaddingBottom();
		int maxChildHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			// A fixed width is used as is; any other width lets the child take its natural width,
			// as the row is not limited sideways.
			int childWidthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			int childHeightSpec;
			// Fixed heights are exact; MATCH_PARENT under an exact parent gets the inner height;
			// an unspecified parent leaves the child free; otherwise the child gets at most the
			// inner height.
			if (lp.height > 0) {
				childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
			} else if (heightMode == MeasureSpec.EXACTLY && lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
				childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight), MeasureSpec.EXACTLY);
			} else if (heightMode == MeasureSpec.UNSPECIFIED) {
				childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			} else {
				childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight), MeasureSpec.AT_MOST);
			}
			child.measure(childWidthSpec, childHeightSpec);
			maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
		}
		int height;
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else {
			// Wrap-content height is the tallest child plus padding, capped by the parent's size
			// under AT_MOST.
			height = maxChildHeight + getPaddingTop() + getPaddingBottom();
			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, heightSize);
			}
		}
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		populate();
		int x = getPaddingLeft() - mScrollOffset;
		int y = getPaddingTop();
		int contentWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			child.layout(x, y, x + w, y + child.getMeasuredHeight());
			x += w;
			contentWidth += w;
		}
		int visibleWidth = right - left - getPaddingLeft() - getPaddingRight();
		// The offset may now pass the new maximum, after items were removed or the view grew; it
		// is clamped and another layout pass places the children with it.
		mMaxScroll = Math.max(0, contentWidth - visibleWidth);
		if (mScrollOffset > mMaxScroll) {
			mScrollOffset = mMaxScroll;
			requestLayout();
		}
	}

	private void scrollByOffset(int dx) {
		// Clamps, then shifts the existing children instead of laying out again; e.g. offset 50,
		// dx 30, max 60 gives 60 and delta -10, so each child moves 10 px left.
		int newOffset = Math.max(0, Math.min(mMaxScroll, mScrollOffset + dx));
		if (newOffset != mScrollOffset) {
			int delta = mScrollOffset - newOffset;
			mScrollOffset = newOffset;
			for (int i = 0; i < getChildCount(); i++) {
				getChildAt(i).offsetLeftAndRight(delta);
			}
			invalidate();
		}
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			// The Scroller gives an absolute position, so its difference from the current offset
			// becomes a relative scroll; frames keep being posted until it finishes.
			scrollByOffset(mScroller.getCurrX() - mScrollOffset);
			postInvalidateOnAnimation();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Children get the event first; the detector also sees every event, so drags and taps that
		// start over a child still scroll and click.
		boolean handled = super.dispatchTouchEvent(ev);
		handled |= mGesture.onTouchEvent(ev);
		return handled;
	}
}
