package tv.vellator.heiba.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The platform web view used for the policy pages. It tells its onJsEventListener about page
 * titles and about each address the page goes to (the listener may take the address over); the
 * WebViewClient the screen sets still hears pages start and finish.
 */
public class AuthWebView extends WebView {

	/**
	 * Page events for the screen that shows the view.
	 */
	public interface onJsEventListener {
		/**
		 * Called before the page goes to an address; true means the listener handled it and the
		 * view does not load it.
		 */
		boolean onLoadUrl(String url);

		void onGetTitle(String title);
	}

	private onJsEventListener mJsListener;

	public AuthWebView(Context context) {
		super(context);
		init();
	}

	public AuthWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AuthWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setWebViewClient(null);
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				if (mJsListener != null) {
					mJsListener.onGetTitle(title);
				}
			}
		});
	}

	public void setJsListener(onJsEventListener listener) {
		mJsListener = listener;
	}

	/**
	 * The given client hears pages start and finish; the address a page goes to is first offered
	 * to the onJsEventListener.
	 */
	@Override
	public void setWebViewClient(WebViewClient client) {
		super.setWebViewClient(new ListenerClient(client));
	}

	private final class ListenerClient extends WebViewClient {
		private final WebViewClient mClient;

		ListenerClient(WebViewClient client) {
			mClient = client;
		}

		@SuppressWarnings("deprecation")
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (mJsListener != null && mJsListener.onLoadUrl(url)) {
				return true;
			}
			return mClient != null && mClient.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (mClient != null) {
				mClient.onPageStarted(view, url, favicon);
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (mClient != null) {
				mClient.onPageFinished(view, url);
			}
		}
	}
}
