package tv.vellator.heiba.ui.view.pullrefresh;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The strip shown above (header) or below (footer) a pull-to-refresh view: a small spinner and a
 * hint text that follow the state the pull view gives it. Built in code.
 */
public class LoadingLayout extends FrameLayout implements ILoadingLayout {

	private final boolean mHeader;
	private final int mContentSize;
	private final LinearLayout mContainer;
	private final ProgressBar mProgressBar;
	private final TextView mHintView;
	private State mCurState = State.NONE;

	/**
	 * @param header true for the strip above the content ("下拉刷新"), false for the one below
	 *            ("上拉加载")
	 */
	public LoadingLayout(Context context, boolean header) {
		super(context);
		mHeader = header;
		mContentSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, header ? 60 : 50,
				context.getResources().getDisplayMetrics());

		mContainer = new LinearLayout(context);
		mContainer.setOrientation(LinearLayout.HORIZONTAL);
		mContainer.setGravity(Gravity.CENTER);

		mProgressBar = new ProgressBar(context);
		int barSize = mContentSize * 2 / 5;
		LinearLayout.LayoutParams barLp = new LinearLayout.LayoutParams(barSize, barSize);
		barLp.rightMargin = barSize / 2;
		mContainer.addView(mProgressBar, barLp);

		mHintView = new TextView(context);
		mHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		mHintView.setTextColor(0xFF888888);
		mContainer.addView(mHintView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		addView(mContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mContentSize));
		setState(State.RESET);
	}

	/**
	 * Shows or hides the strip; a hidden strip takes no room.
	 */
	public void show(boolean show) {
		mContainer.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public int getContentSize() {
		return mContentSize;
	}

	@Override
	public State getState() {
		return mCurState;
	}

	@Override
	public void setState(State state) {
		if (state == null) {
			return;
		}
		mCurState = state;
		if (state != State.PULL_TO_REFRESH && state != State.RELEASE_TO_REFRESH) {
			mContainer.setAlpha(1f);
		}
		mProgressBar.setVisibility(state == State.REFRESHING || state == State.LOADING ? View.VISIBLE : View.GONE);
		switch (state) {
		case PULL_TO_REFRESH:
			mHintView.setText(mHeader ? "下拉可以刷新" : "上拉可以加载更多");
			break;
		case RELEASE_TO_REFRESH:
			mHintView.setText(mHeader ? "松开后刷新" : "松开后加载更多");
			break;
		case REFRESHING:
		case LOADING:
			mHintView.setText(mHeader ? "正在刷新..." : "正在加载...");
			break;
		case NO_MORE_DATA:
			mHintView.setText("暂无更多可加载内容");
			break;
		default:
			mHintView.setText(mHeader ? "下拉可以刷新" : "上拉可以加载更多");
			break;
		}
	}

	@Override
	public void onPull(float scaleOfLayout) {
		// The strip fades in while it is pulled into view.
		mContainer.setAlpha(Math.max(0.3f, Math.min(1f, scaleOfLayout)));
	}
}
