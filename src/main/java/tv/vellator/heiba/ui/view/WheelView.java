/*
 * Shows the texts as TextViews in a vertical LinearLayout inside the ScrollView, with mOffset
 * blank rows added at each end so the first and last text can reach the middle row. setItems
 * measures the first row for mItemHeight and sizes the view to exactly 2 × offset + 1 rows. A
 * scroll y maps to the middle row index y / mItemHeight + mOffset; onScrollChanged follows it
 * while moving. After a finger lift mScrollerTask polls until scrolling stops, snaps to the
 * nearest row and tells the listener, while dispatchDraw draws the two lines around the middle
 * row.
 */
package tv.vellator.heiba.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: a column of texts that scrolls and always settles with one text in the middle
 * row, between two lines. setOffset gives how many rows show above and below the middle one.
 * When the wheel settles on a text the OnWheelViewListener hears its index (from 0) and text.
 */
public class WheelView extends ScrollView {

	public interface OnWheelViewListener {
		void onSelected(int selectedIndex, String item);
	}

	private static final int SELECTED_COLOR = 0xFF333333;
	private static final int NORMAL_COLOR = 0xFFBBBBBB;
	private static final int LINE_COLOR = 0xFFDDDDDD;

	private LinearLayout mViews;
	/** The texts with offset blank rows at each end. */
	private final List<String> mItems = new ArrayList<String>();
	private int mOffset = 1;
	private int mDisplayItemCount;
	/** Index into mItems of the middle row. */
	private int mSelectedIndex = 1;
	/**
	 * Height of one row, taken from the first row in setItems; scroll tracking, snapping and the
	 * lines are skipped while it is 0.
	 */
	private int mItemHeight;
	/**
	 * Scroll y at the task's last look.
	 */
	private int mInitialY;
	private OnWheelViewListener mOnWheelViewListener;
	private final Paint mLinePaint = new Paint();
	private final Runnable mScrollerTask = new Runnable() {
		@Override
		public void run() {
			// Polls every 50 ms: if y moved since the last look, the wheel is still scrolling, so
			// it looks again later.
			int newY = getScrollY();
			if (mInitialY != newY) {
				mInitialY = newY;
				postDelayed(mScrollerTask, 50);
				return;
			}
			if (mItemHeight == 0) {
				return;
			}
			// Snaps to the nearest row; e.g. rows of 60 px at y 170 give divided 2 and remainder
			// 50 > 30, so it scrolls to 180 and selects index 3 + mOffset, while y 140 gives
			// remainder 20 and scrolls back to 120.
			final int remainder = mInitialY % mItemHeight;
			final int divided = mInitialY / mItemHeight;
			if (remainder == 0) {
				mSelectedIndex = divided + mOffset;
			} else if (remainder > mItemHeight / 2) {
				smoothScrollTo(0, mInitialY - remainder + mItemHeight);
				mSelectedIndex = divided + mOffset + 1;
			} else {
				smoothScrollTo(0, mInitialY - remainder);
				mSelectedIndex = divided + mOffset;
			}
			refreshItemView();
			onSeletedCallBack();
		}
	};

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setVerticalScrollBarEnabled(false);
		setOverScrollMode(View.OVER_SCROLL_NEVER);
		mViews = new LinearLayout(context);
		mViews.setOrientation(LinearLayout.VERTICAL);
		addView(mViews, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		mLinePaint.setColor(LINE_COLOR);
		// At least 1 px, so the lines still show where 1 dp converts to 0.
		mLinePaint.setStrokeWidth(Math.max(1, dp(1)));
	}

	/**
	 * Rows shown above and below the selected one; call it before setItems.
	 */
	public void setOffset(int offset) {
		// A negative offset becomes 0.
		mOffset = Math.max(0, offset);
	}

	/**
	 * Fills the wheel; the first text is selected until setSeletion says otherwise.
	 */
	public void setItems(List<String> list) {
		mItems.clear();
		if (list != null) {
			mItems.addAll(list);
		}
		// Each pass adds one blank row at the front and one at the end; e.g. offset 1 and texts A,
		// B give "", A, B, "".
		for (int i = 0; i < mOffset; i++) {
			mItems.add(0, "");
			mItems.add("");
		}
		mDisplayItemCount = mOffset * 2 + 1;
		mViews.removeAllViews();
		for (String item : mItems) {
			mViews.addView(createView(item));
		}
		mSelectedIndex = mOffset;
		if (mViews.getChildCount() > 0) {
			View first = mViews.getChildAt(0);
			// Measures the first row unconstrained to learn the row height before the wheel has
			// been laid out; every row comes from createView with the same text size and padding.
			first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			mItemHeight = first.getMeasuredHeight();
		}
		ViewGroup.LayoutParams lp = getLayoutParams();
		if (lp != null) {
			// The view becomes exactly as tall as the shown rows, e.g. 3 rows of 60 px give 180.
			lp.height = mItemHeight * mDisplayItemCount;
			setLayoutParams(lp);
		} else {
			setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					mItemHeight * mDisplayItemCount));
		}
		scrollTo(0, 0);
		refreshItemView();
	}

	private TextView createView(String item) {
		TextView tv = new TextView(getContext());
		tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		tv.setSingleLine(true);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		tv.setText(item);
		tv.setGravity(Gravity.CENTER);
		int padding = dp(10);
		tv.setPadding(padding, padding, padding, padding);
		return tv;
	}

	/**
	 * Selects the text at position (from 0) and scrolls it into the middle row. The listener is
	 * not told.
	 */
	public void setSeletion(int position) {
		final int p = position;
		// Text p sits in the middle row at scroll y p × row height; the immediate scrollTo and the
		// posted smoothScrollTo both aim there, the posted one after pending layout work.
		mSelectedIndex = p + mOffset;
		refreshItemView();
		post(new Runnable() {
			@Override
			public void run() {
				smoothScrollTo(0, p * mItemHeight);
			}
		});
		scrollTo(0, p * mItemHeight);
	}

	public String getSeletedItem() {
		if (mSelectedIndex < 0 || mSelectedIndex >= mItems.size()) {
			return null;
		}
		return mItems.get(mSelectedIndex);
	}

	public int getSeletedIndex() {
		// Drops the leading blank rows; e.g. index 3 with offset 1 gives text 2.
		return mSelectedIndex - mOffset;
	}

	public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
		mOnWheelViewListener = onWheelViewListener;
	}

	private void onSeletedCallBack() {
		if (mOnWheelViewListener != null && mSelectedIndex >= 0 && mSelectedIndex < mItems.size()) {
			mOnWheelViewListener.onSelected(mSelectedIndex - mOffset, mItems.get(mSelectedIndex));
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mItemHeight > 0) {
			// Nearest row to the middle: t 170 with 60 px rows gives round(2.83) = 3, plus the
			// offset; rows among the bottom blanks are not taken.
			int position = Math.round(t / (float) mItemHeight) + mOffset;
			if (position != mSelectedIndex && position < mItems.size() - mOffset) {
				mSelectedIndex = position;
			}
			refreshItemView();
		}
	}

	private void refreshItemView() {
		int count = mViews.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = mViews.getChildAt(i);
			if (child instanceof TextView) {
				((TextView) child).setTextColor(i == mSelectedIndex ? SELECTED_COLOR : NORMAL_COLOR);
			}
		}
	}

	@Override
	public void fling(int velocityY) {
		// A slower fling keeps the wheel easy to stop on a row.
		super.fling(velocityY / 3);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Only the finger lift starts the settle check; a fling that follows keeps y changing,
		// which the task waits out.
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			startScrollerTask();
		}
		return super.onTouchEvent(ev);
	}

	private void startScrollerTask() {
		mInitialY = getScrollY();
		removeCallbacks(mScrollerTask);
		postDelayed(mScrollerTask, 50);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mItemHeight > 0) {
			// The middle row begins mOffset rows below the shown top; adding the scroll y puts the
			// lines in the scrolled canvas's coordinates, inset a sixth of the width at each side.
			float top = getScrollY() + mItemHeight * mOffset;
			float bottom = top + mItemHeight;
			float inset = getWidth() / 6f;
			canvas.drawLine(inset, top, getWidth() - inset, top, mLinePaint);
			canvas.drawLine(inset, bottom, getWidth() - inset, bottom, mLinePaint);
		}
	}

	private int dp(float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}
}
