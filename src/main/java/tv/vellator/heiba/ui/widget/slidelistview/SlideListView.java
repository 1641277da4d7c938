package tv.vellator.heiba.ui.widget.slidelistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

import tv.vellator.heiba.R;

/**
 * A ListView whose rows can be slid sideways to show the actions behind them. A row that slides
 * is a ViewGroup whose last child is the front view; the children before it lie behind, and the
 * first of them gives how far the front may slide. The slide mode says which way rows may move;
 * with SlideMode.NONE the list behaves as a plain list. One row is open at a time.
 */
public class SlideListView extends ListView {

	/** Which way the rows may slide: NONE, LEFT, RIGHT or BOTH (attribute slideMode 0-3). */
	public enum SlideMode {
		NONE, LEFT, RIGHT, BOTH
	}

	private SlideMode mSlideMode = SlideMode.NONE;
	private int mAnimationTime = 200;
	private final int mTouchSlop;

	private View mOpenedFront;
	private View mTouchFront;
	private float mDownX;
	private float mDownY;
	private float mStartTranslation;
	private boolean mSliding;
	private boolean mClosingTouch;

	public SlideListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlideListView);
			int mode = a.getInt(R.styleable.SlideListView_slideMode, 0);
			if (mode >= 0 && mode < SlideMode.values().length) {
				mSlideMode = SlideMode.values()[mode];
			}
			mAnimationTime = a.getInt(R.styleable.SlideListView_slideAnimationTime, mAnimationTime);
			a.recycle();
		}
	}

	public void setSlideMode(SlideMode slideMode) {
		closeDirect();
		mSlideMode = slideMode == null ? SlideMode.NONE : slideMode;
	}

	/**
	 * Closes the open row at once, without animation.
	 */
	public void closeDirect() {
		if (mOpenedFront != null) {
			mOpenedFront.animate().cancel();
			mOpenedFront.setTranslationX(0);
			mOpenedFront = null;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mSlideMode == SlideMode.NONE) {
			return super.onInterceptTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mSliding = false;
			mClosingTouch = false;
			mTouchFront = frontViewAt((int) ev.getX(), (int) ev.getY());
			if (mOpenedFront != null && mOpenedFront != mTouchFront) {
				// A touch elsewhere closes the open row and goes no further.
				animateTo(mOpenedFront, 0);
				mOpenedFront = null;
				mTouchFront = null;
				mClosingTouch = true;
				return true;
			}
			mStartTranslation = mTouchFront == null ? 0 : mTouchFront.getTranslationX();
			break;
		case MotionEvent.ACTION_MOVE:
			if (mTouchFront != null) {
				float dx = ev.getX() - mDownX;
				float dy = ev.getY() - mDownY;
				if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
					mSliding = true;
					return true;
				}
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mClosingTouch) {
			int action = ev.getActionMasked();
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				mClosingTouch = false;
			}
			return true;
		}
		if (mSlideMode != SlideMode.NONE && !mSliding && mTouchFront != null
				&& ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			// Rows without clickable children hand the whole gesture to the list at once.
			float dx = ev.getX() - mDownX;
			float dy = ev.getY() - mDownY;
			if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
				mSliding = true;
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
		}
		if (mSlideMode == SlideMode.NONE || !mSliding || mTouchFront == null) {
			return super.onTouchEvent(ev);
		}
		int range = slideRange(mTouchFront);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			mTouchFront.setTranslationX(clamp(mStartTranslation + ev.getX() - mDownX, range));
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			float tx = mTouchFront.getTranslationX();
			if (Math.abs(tx) > range / 2f) {
				float target = tx < 0 ? -range : range;
				animateTo(mTouchFront, target);
				mOpenedFront = mTouchFront;
			} else {
				animateTo(mTouchFront, 0);
				if (mOpenedFront == mTouchFront) {
					mOpenedFront = null;
				}
			}
			mSliding = false;
			mTouchFront = null;
			return true;
		default:
			return true;
		}
	}

	private float clamp(float tx, int range) {
		float min = (mSlideMode == SlideMode.LEFT || mSlideMode == SlideMode.BOTH) ? -range : 0;
		float max = (mSlideMode == SlideMode.RIGHT || mSlideMode == SlideMode.BOTH) ? range : 0;
		return Math.max(min, Math.min(max, tx));
	}

	private void animateTo(View front, float translation) {
		front.animate().translationX(translation).setDuration(mAnimationTime).start();
	}

	/**
	 * The front view of the row under the point, or null when that row cannot slide.
	 */
	private View frontViewAt(int x, int y) {
		int position = pointToPosition(x, y);
		if (position == INVALID_POSITION) {
			return null;
		}
		View row = getChildAt(position - getFirstVisiblePosition());
		if (!(row instanceof ViewGroup) || ((ViewGroup) row).getChildCount() < 2) {
			return null;
		}
		ViewGroup group = (ViewGroup) row;
		return group.getChildAt(group.getChildCount() - 1);
	}

	/**
	 * How far the front view may slide: the width of the first view behind it, or a third of the
	 * row when that has no width.
	 */
	private int slideRange(View front) {
		ViewGroup row = (ViewGroup) front.getParent();
		int width = row.getChildAt(0).getWidth();
		if (width <= 0 || width >= row.getWidth()) {
			width = row.getWidth() / 3;
		}
		return width;
	}
}
