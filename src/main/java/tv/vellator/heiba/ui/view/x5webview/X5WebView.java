package tv.vellator.heiba.ui.view.x5webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The app's web view on the X5 renderer. It tells its onJsEventListener about page titles and
 * about each address the page goes to (the listener may take the address over), and hands the
 * text of a page's alert() to an AlertCallBack instead of showing a dialog.
 */
public class X5WebView extends WebView {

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

	/**
	 * Receives the message of a page's alert().
	 */
	public interface AlertCallBack {
		void alertMessage(String content);
	}

	private onJsEventListener mJsEventListener;
	private AlertCallBack mAlertCallBack;

	public X5WebView(Context context) {
		super(context);
		init();
	}

	public X5WebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setWebViewClient(null);
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				if (mJsEventListener != null) {
					mJsEventListener.onGetTitle(title);
				}
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				if (mAlertCallBack != null) {
					mAlertCallBack.alertMessage(message);
					result.confirm();
					return true;
				}
				return false;
			}
		});
	}

	public void setJsEventListener(onJsEventListener listener) {
		mJsEventListener = listener;
	}

	public void setAlertCallBack(AlertCallBack alertCallBack) {
		mAlertCallBack = alertCallBack;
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

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (mJsEventListener != null && mJsEventListener.onLoadUrl(url)) {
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
