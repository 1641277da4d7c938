/*
 * Wraps an AuthWebView for the pull-to-refresh base, reporting whether the page is scrolled to its
 * top (pull down) or its bottom (pull up).
 */
package tv.vellator.heiba.ui.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import tv.vellator.heiba.ui.view.AuthWebView;

/**
 * Pull-to-refresh around an AuthWebView: pulling down at the top of the page asks for a reload.
 */
public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

	public PullToRefreshWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected WebView createRefreshableView(Context context, AttributeSet attrs) {
		return new AuthWebView(context);
	}

	@Override
	protected boolean isReadyForPullDown() {
		return getRefreshableView().getScrollY() == 0;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected boolean isReadyForPullUp() {
		WebView webView = getRefreshableView();
		// Content height is in page units, so scaling gives pixels: 800 at scale 1.5 is 1200 px,
		// which in a 1000 px view is ready from scrollY 200.
		float exactContentHeight = (float) Math.floor(webView.getContentHeight() * webView.getScale());
		return webView.getScrollY() >= (exactContentHeight - webView.getHeight());
	}
}
