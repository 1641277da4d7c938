package tv.vellator.heiba.ui.view.pullrefresh;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import tv.vellator.heiba.ui.view.pullrefresh.ILoadingLayout.State;

/**
 * A vertical layout that wraps a scrollable view (made by the subclass) between a header strip and
 * a footer strip that start out of sight. Pulling the content down past the header height and
 * letting go starts a refresh (OnRefreshListener.onPullDownToRefresh); pulling up at the end does
 * the same for loading more (onPullUpToRefresh). The owner ends them with
 * onPullDownRefreshComplete / onPullUpRefreshComplete. Subclasses say when their view is at the
 * top or the bottom.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * Told when the user asks for a refresh (pull down) or for more data (pull up, or scrolling
	 * to the end when scroll loading is on).
	 */
	public interface OnRefreshListener<V extends View> {

		void onPullDownToRefresh(final PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(final PullToRefreshBase<V> refreshView);
	}

	/** The content moves by the finger distance divided by this. */
	private static final float OFFSET_RADIO = 2.5f;
	private static final int SCROLL_DURATION = 150;

	private float mLastMotionY = -1;
	private OnRefreshListener<T> mRefreshListener;
	private LoadingLayout mHeaderLayout;
	private LoadingLayout mFooterLayout;
	private int mHeaderHeight;
	private int mFooterHeight;
	private boolean mPullRefreshEnabled = true;
	private boolean mPullLoadEnabled = false;
	private boolean mScrollLoadEnabled = false;
	private boolean mInterceptEventEnable = true;
	private boolean mIsHandledTouchEvent = false;
	private int mTouchSlop;
	private State mPullDownState = State.NONE;
	private State mPullUpState = State.NONE;
	T mRefreshableView;
	private FrameLayout mRefreshableViewWrapper;
	private SmoothScrollRunnable mSmoothScrollRunnable;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		setOrientation(LinearLayout.VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		mHeaderLayout = new LoadingLayout(context, true);
		mFooterLayout = new LoadingLayout(context, false);
		mRefreshableView = createRefreshableView(context, attrs);
		// The inner view is built from the same XML attributes, but the id stays with this view.
		mRefreshableView.setId(View.NO_ID);

		addView(mHeaderLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		mRefreshableViewWrapper = new FrameLayout(context);
		mRefreshableViewWrapper.addView(mRefreshableView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		addView(mRefreshableViewWrapper, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
		addView(mFooterLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// The strips sit in the negative padding, out of sight until pulled in.
		mHeaderHeight = mHeaderLayout.getContentSize();
		mFooterHeight = mFooterLayout.getContentSize();
		setPadding(getPaddingLeft(), -mHeaderHeight, getPaddingRight(), -mFooterHeight);
	}

	/**
	 * Makes the scrollable view this layout wraps.
	 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * True when the wrapped view shows its very top, so a pull down starts a refresh.
	 */
	protected abstract boolean isReadyForPullDown();

	/**
	 * True when the wrapped view shows its very end, so a pull up loads more.
	 */
	protected abstract boolean isReadyForPullUp();

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
		mRefreshListener = refreshListener;
	}

	public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
		mPullRefreshEnabled = pullRefreshEnabled;
	}

	public void setPullLoadEnabled(boolean pullLoadEnabled) {
		mPullLoadEnabled = pullLoadEnabled;
	}

	/**
	 * Loading more when the list is scrolled to its end, without pulling; the subclasses that
	 * hold a list act on it.
	 */
	public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
		mScrollLoadEnabled = scrollLoadEnabled;
	}

	public boolean isPullRefreshEnabled() {
		return mPullRefreshEnabled && mHeaderLayout != null;
	}

	public boolean isPullLoadEnabled() {
		return mPullLoadEnabled && mFooterLayout != null;
	}

	public boolean isScrollLoadEnabled() {
		return mScrollLoadEnabled;
	}

	public boolean isPullRefreshing() {
		return mPullDownState == State.REFRESHING;
	}

	public boolean isPullLoading() {
		return mPullUpState == State.REFRESHING;
	}

	/**
	 * Ends a refresh: the header goes back out of sight.
	 */
	public void onPullDownRefreshComplete() {
		if (isPullRefreshing()) {
			mPullDownState = State.RESET;
			mHeaderLayout.setState(State.RESET);
			resetHeaderLayout();
		}
	}

	/**
	 * Ends a load of more data: the footer goes back out of sight.
	 */
	public void onPullUpRefreshComplete() {
		if (isPullLoading()) {
			mPullUpState = State.RESET;
			if (getFooterLoadingLayout().getState() != State.NO_MORE_DATA) {
				getFooterLoadingLayout().setState(State.RESET);
			}
			resetFooterLayout();
		}
	}

	/**
	 * False tells the footer to show that nothing more can be loaded, and stops further loads
	 * until it is set back to true.
	 */
	public void setHasMoreData(boolean hasMoreData) {
		State state = hasMoreData ? State.RESET : State.NO_MORE_DATA;
		mFooterLayout.setState(state);
		LoadingLayout footer = getFooterLoadingLayout();
		if (footer != mFooterLayout) {
			footer.setState(state);
		}
	}

	protected boolean hasMoreData() {
		return getFooterLoadingLayout().getState() != State.NO_MORE_DATA;
	}

	/**
	 * The footer that shows the load state; a list with scroll loading has its own at the end of
	 * the list.
	 */
	protected LoadingLayout getFooterLoadingLayout() {
		return mFooterLayout;
	}

	/**
	 * Starts a refresh as if the user had pulled: after delayMillis the header comes into sight
	 * (sliding when smoothScroll is true) and the listener's onPullDownToRefresh is called.
	 */
	public void doPullRefreshing(final boolean smoothScroll, final long delayMillis) {
		postDelayed(new Runnable() {
			@Override
			public void run() {
				int newScrollValue = -mHeaderHeight;
				int duration = smoothScroll ? SCROLL_DURATION : 0;
				startRefreshing();
				smoothScrollTo(newScrollValue, duration, 0);
			}
		}, delayMillis);
	}

	protected void startRefreshing() {
		if (isPullRefreshing()) {
			return;
		}
		mPullDownState = State.REFRESHING;
		mHeaderLayout.setState(State.REFRESHING);
		if (mRefreshListener != null) {
			mRefreshListener.onPullDownToRefresh(this);
		}
	}

	/**
	 * Starts loading more data, unless a load runs or nothing more is left.
	 */
	protected void startLoading() {
		if (isPullLoading() || !hasMoreData()) {
			return;
		}
		mPullUpState = State.REFRESHING;
		getFooterLoadingLayout().setState(State.REFRESHING);
		if (mRefreshListener != null) {
			mRefreshListener.onPullUpToRefresh(this);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!mInterceptEventEnable) {
			return false;
		}
		if (!isPullLoadEnabled() && !isPullRefreshEnabled()) {
			return false;
		}
		int action = event.getAction();
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			mIsHandledTouchEvent = false;
			return false;
		}
		if (action != MotionEvent.ACTION_DOWN && mIsHandledTouchEvent) {
			return true;
		}
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionY = event.getY();
			mIsHandledTouchEvent = false;
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = event.getY() - mLastMotionY;
			final float absDiff = Math.abs(deltaY);
			if (absDiff > mTouchSlop || isPullRefreshing() || isPullLoading()) {
				mLastMotionY = event.getY();
				if (isPullRefreshEnabled() && isReadyForPullDown()) {
					// Taken while the header shows, or when the finger moves down.
					mIsHandledTouchEvent = (Math.abs(getScrollY()) > 0 || deltaY > 0.5f);
				} else if (isPullLoadEnabled() && isReadyForPullUp()) {
					mIsHandledTouchEvent = (Math.abs(getScrollY()) > 0 || deltaY < -0.5f);
				}
				if (mIsHandledTouchEvent) {
					// The wrapped view gets a cancel so it stops its own press or scroll.
					MotionEvent cancel = MotionEvent.obtain(event);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					mRefreshableView.onTouchEvent(cancel);
					cancel.recycle();
				}
			}
			break;
		default:
			break;
		}
		return mIsHandledTouchEvent;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionY = ev.getY();
			mIsHandledTouchEvent = false;
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getY() - mLastMotionY;
			mLastMotionY = ev.getY();
			if (isPullRefreshEnabled() && isReadyForPullDown()) {
				pullHeaderLayout(deltaY / OFFSET_RADIO);
				handled = true;
			} else if (isPullLoadEnabled() && isReadyForPullUp()) {
				pullFooterLayout(deltaY / OFFSET_RADIO);
				handled = true;
			} else {
				mIsHandledTouchEvent = false;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (mIsHandledTouchEvent) {
				mIsHandledTouchEvent = false;
				if (isReadyForPullDown()) {
					if (mPullRefreshEnabled && mPullDownState == State.RELEASE_TO_REFRESH) {
						startRefreshing();
						handled = true;
					}
					resetHeaderLayout();
				} else if (isReadyForPullUp()) {
					if (isPullLoadEnabled() && mPullUpState == State.RELEASE_TO_REFRESH) {
						startLoading();
						handled = true;
					}
					resetFooterLayout();
				}
			}
			break;
		default:
			break;
		}
		return handled;
	}

	/**
	 * Moves the header into sight by delta (down is positive) and updates its hint.
	 */
	private void pullHeaderLayout(float delta) {
		int oldScrollY = getScrollY();
		if (delta < 0 && oldScrollY - delta >= 0) {
			scrollTo(0, 0);
			return;
		}
		scrollBy(0, -(int) delta);
		int scrollY = Math.abs(getScrollY());
		if (mHeaderHeight != 0) {
			mHeaderLayout.onPull(scrollY / (float) mHeaderHeight);
		}
		if (isPullRefreshEnabled() && !isPullRefreshing()) {
			mPullDownState = scrollY > mHeaderHeight ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
			mHeaderLayout.setState(mPullDownState);
		}
	}

	/**
	 * Moves the footer into sight by delta (up is negative) and updates its hint.
	 */
	private void pullFooterLayout(float delta) {
		int oldScrollY = getScrollY();
		if (delta > 0 && oldScrollY - delta <= 0) {
			scrollTo(0, 0);
			return;
		}
		scrollBy(0, -(int) delta);
		int scrollY = Math.abs(getScrollY());
		if (mFooterHeight != 0) {
			mFooterLayout.onPull(scrollY / (float) mFooterHeight);
		}
		if (isPullLoadEnabled() && !isPullLoading() && hasMoreData()) {
			mPullUpState = scrollY > mFooterHeight ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
			mFooterLayout.setState(mPullUpState);
		}
	}

	/**
	 * While refreshing the header stays in sight; otherwise it slides away.
	 */
	protected void resetHeaderLayout() {
		if (isPullRefreshing()) {
			smoothScrollTo(-mHeaderHeight);
		} else {
			mPullDownState = State.RESET;
			mHeaderLayout.setState(State.RESET);
			smoothScrollTo(0);
		}
	}

	/**
	 * While loading by pull the footer stays in sight; otherwise it slides away.
	 */
	protected void resetFooterLayout() {
		if (isPullLoading() && getFooterLoadingLayout() == mFooterLayout) {
			smoothScrollTo(mFooterHeight);
		} else {
			if (!isPullLoading()) {
				mPullUpState = State.RESET;
				if (mFooterLayout.getState() != State.NO_MORE_DATA) {
					mFooterLayout.setState(State.RESET);
				}
			}
			smoothScrollTo(0);
		}
	}

	private void smoothScrollTo(int newScrollValue) {
		smoothScrollTo(newScrollValue, SCROLL_DURATION, 0);
	}

	private void smoothScrollTo(int newScrollValue, long duration, long delayMillis) {
		if (mSmoothScrollRunnable != null) {
			mSmoothScrollRunnable.stop();
		}
		int oldScrollValue = getScrollY();
		if (oldScrollValue == newScrollValue) {
			return;
		}
		mSmoothScrollRunnable = new SmoothScrollRunnable(oldScrollValue, newScrollValue, duration);
		if (delayMillis > 0) {
			postDelayed(mSmoothScrollRunnable, delayMillis);
		} else {
			post(mSmoothScrollRunnable);
		}
	}

	/**
	 * Slides the content from one scroll value to another over a duration, one frame at a time.
	 */
	private final class SmoothScrollRunnable implements Runnable {
		private final Interpolator mInterpolator = new DecelerateInterpolator();
		private final int mScrollToY;
		private final int mScrollFromY;
		private final long mDuration;
		private boolean mContinueRunning = true;
		private long mStartTime = -1;

		SmoothScrollRunnable(int fromY, int toY, long duration) {
			mScrollFromY = fromY;
			mScrollToY = toY;
			mDuration = duration;
		}

		@Override
		public void run() {
			if (mDuration <= 0) {
				scrollTo(0, mScrollToY);
				return;
			}
			if (mStartTime == -1) {
				mStartTime = SystemClock.uptimeMillis();
			} else {
				long normalizedTime = (1000 * (SystemClock.uptimeMillis() - mStartTime)) / mDuration;
				normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
				final int deltaY = Math.round((mScrollFromY - mScrollToY)
						* mInterpolator.getInterpolation(normalizedTime / 1000f));
				scrollTo(0, mScrollFromY - deltaY);
			}
			if (mContinueRunning && mScrollToY != getScrollY()) {
				postDelayed(this, 16);
			}
		}

		void stop() {
			mContinueRunning = false;
			removeCallbacks(this);
		}
	}
}
