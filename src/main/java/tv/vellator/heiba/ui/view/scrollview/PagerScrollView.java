/*
 * A vertical ScrollView that leaves mostly sideways drags to its children, such as horizontal
 * pagers, and passes each new vertical scroll offset to an optional listener.
 */
package tv.vellator.heiba.ui.view.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * A ScrollView for pages that hold sideways pagers: it leaves mostly horizontal drags to its
 * children, and reports every change of its vertical scroll to an OnScollChangeListener.
 */
public class PagerScrollView extends ScrollView {

	public interface OnScollChangeListener {
		void scollChange(float scrollY);
	}

	private OnScollChangeListener mListener;
	private final int mTouchSlop;
	private float mDownX;
	private float mDownY;

	public PagerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnScollChangeListener(OnScollChangeListener listener) {
		mListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// The down point is the origin that later moves are measured from.
			mDownX = ev.getX();
			mDownY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - mDownX);
			float dy = Math.abs(ev.getY() - mDownY);
			// Once the drag passes the touch slop and is more sideways than vertical, the
			// ScrollView stops intercepting and the child keeps it: with a 16 px slop, down at
			// (100, 200) then (130, 210) gives dx 30 and dy 10.
			if (dx > mTouchSlop && dx > dy) {
				return false;
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mListener != null) {
			mListener.scollChange(t);
		}
	}
}
