/*
 * Wraps an X5WebView for the pull-to-refresh base, reporting whether the page is scrolled to its
 * top (pull down) or bottom (pull up), with getWebScrollY as the offset.
 */
package tv.vellator.heiba.ui.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

import tv.vellator.heiba.ui.view.x5webview.X5WebView;

/**
 * Pull-to-refresh around an X5WebView: pulling down at the top of the page asks for a reload.
 */
public class PullToRefreshX5WebView extends PullToRefreshBase<WebView> {

	public PullToRefreshX5WebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected WebView createRefreshableView(Context context, AttributeSet attrs) {
		return new X5WebView(context);
	}

	@Override
	protected boolean isReadyForPullDown() {
		return getRefreshableView().getWebScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullUp() {
		WebView webView = getRefreshableView();
		// Content height counts page units, so multiplying by the scale gives pixels: 800 at scale
		// 1.5 is 1200 px, so a 1000 px view is at the bottom from offset 200.
		float exactContentHeight = (float) Math.floor(webView.getContentHeight() * webView.getScale());
		return webView.getWebScrollY() >= (exactContentHeight - webView.getHeight());
	}
}
