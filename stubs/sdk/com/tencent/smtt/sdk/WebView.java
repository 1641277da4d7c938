/*
 * Stand-in for the X5 web renderer (com.tencent.smtt.sdk.WebView), which no registry serves. It
 * holds a platform android.webkit.WebView and hands everything on to it.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.JsResult;

/**
 * A web view: a frame around a platform {@link android.webkit.WebView} that does the work. Pages,
 * "javascript:" addresses and the JavaScript bridge go through the platform view; its client
 * calls reach this view's {@link WebViewClient} and {@link WebChromeClient} with this view as
 * their argument.
 */
public class WebView extends FrameLayout {

	/** What is under the finger of a long press: its kind and its address. */
	public static class HitTestResult {
		public static final int UNKNOWN_TYPE = android.webkit.WebView.HitTestResult.UNKNOWN_TYPE;
		public static final int IMAGE_TYPE = android.webkit.WebView.HitTestResult.IMAGE_TYPE;
		public static final int SRC_IMAGE_ANCHOR_TYPE = android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;

		private final int type;
		private final String extra;

		HitTestResult(int type, String extra) {
			this.type = type;
			this.extra = extra;
		}

		public int getType() {
			return type;
		}

		/** The address of the image or link, or null. */
		public String getExtra() {
			return extra;
		}
	}

	private static boolean smallWebViewEnabled;

	/**
	 * Whether views may draw in the renderer's small-view mode. The platform view has a single
	 * mode, so the stand-in only records the choice.
	 */
	public static void setSmallWebViewEnabled(boolean enabled) {
		smallWebViewEnabled = enabled;
	}

	private final android.webkit.WebView platformView;
	private final WebSettings settings;
	private WebViewClient webViewClient;
	private WebChromeClient webChromeClient;

	public WebView(Context context) {
		this(context, null);
	}

	public WebView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		platformView = new android.webkit.WebView(context);
		addView(platformView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		settings = new WebSettings(platformView.getSettings());
		platformView.setWebViewClient(new PlatformClient());
		platformView.setWebChromeClient(new PlatformChromeClient());
	}

	/** The platform view that shows the page. */
	public View getView() {
		return platformView;
	}

	public WebSettings getSettings() {
		return settings;
	}

	public void setWebViewClient(WebViewClient client) {
		webViewClient = client;
	}

	public void setWebChromeClient(WebChromeClient client) {
		webChromeClient = client;
	}

	public void addJavascriptInterface(Object object, String name) {
		platformView.addJavascriptInterface(object, name);
	}

	/** Loads a page, or runs the script of a "javascript:" address in the current page. */
	public void loadUrl(String url) {
		platformView.loadUrl(url);
	}

	public void stopLoading() {
		platformView.stopLoading();
	}

	public boolean canGoBack() {
		return platformView.canGoBack();
	}

	public void goBack() {
		platformView.goBack();
	}

	/** The page's height in CSS pixels. */
	public int getContentHeight() {
		return platformView.getContentHeight();
	}

	/** View pixels per CSS pixel. */
	public float getScale() {
		return platformView.getScale();
	}

	/** How far the page is scrolled down, in view pixels. */
	public int getWebScrollY() {
		return platformView.getScrollY();
	}

	public HitTestResult getHitTestResult() {
		android.webkit.WebView.HitTestResult result = platformView.getHitTestResult();
		if (result == null) {
			return new HitTestResult(HitTestResult.UNKNOWN_TYPE, null);
		}
		return new HitTestResult(result.getType(), result.getExtra());
	}

	public void onResume() {
		platformView.onResume();
	}

	public void onPause() {
		platformView.onPause();
	}

	public void freeMemory() {
		platformView.freeMemory();
	}

	public void destroy() {
		platformView.destroy();
	}

	/** Hands the platform view's load events to this view's client. */
	private final class PlatformClient extends android.webkit.WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
			return webViewClient != null && webViewClient.shouldOverrideUrlLoading(WebView.this, url);
		}

		@Override
		public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
			if (webViewClient != null) {
				webViewClient.onPageStarted(WebView.this, url, favicon);
			}
		}

		@Override
		public void onPageFinished(android.webkit.WebView view, String url) {
			if (webViewClient != null) {
				webViewClient.onPageFinished(WebView.this, url);
			}
		}

		@Override
		public void onLoadResource(android.webkit.WebView view, String url) {
			if (webViewClient != null) {
				webViewClient.onLoadResource(WebView.this, url);
			}
		}

		@Override
		public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
			if (webViewClient != null) {
				webViewClient.onReceivedError(WebView.this, errorCode, description, failingUrl);
			}
		}
	}

	/** Hands the platform view's title and alerts to this view's chrome client. */
	private final class PlatformChromeClient extends android.webkit.WebChromeClient {
		@Override
		public void onReceivedTitle(android.webkit.WebView view, String title) {
			if (webChromeClient != null) {
				webChromeClient.onReceivedTitle(WebView.this, title);
			}
		}

		@Override
		public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
			if (webChromeClient != null) {
				return webChromeClient.onJsAlert(WebView.this, url, message, new JsResult(result));
			}
			return false;
		}
	}
}
