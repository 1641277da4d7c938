/*
 * WebView that installs the same custom client in every constructor. That client loads a URL
 * itself when the last hit test has no known target and otherwise uses the default decision. Any
 * SSL certificate error cancels the load.
 */
package com.calnotor.uilib.appmodule;

import android.content.Context;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class TouchWebView extends WebView {

public TouchWebView(Context context) {
		super(context);
		this.setWebViewClient(new TouchWebclient());
	}
	public TouchWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setWebViewClient(new TouchWebclient());
	}
	public TouchWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setWebViewClient(new TouchWebclient());
	}

private class TouchWebclient extends WebViewClient {
	
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		boolean result;
		HitTestResult hit = view.getHitTestResult();
		// A null or UNKNOWN_TYPE hit means the navigation did not come from a recognised touched
		// element, so the page is loaded in this same view and true is returned.
		if (null == hit|| hit.getType() == HitTestResult.UNKNOWN_TYPE) {
			view.loadUrl(url);
			result = true;
		}
		else {
			result = super.shouldOverrideUrlLoading(view, url);
		}
		return result;
	}
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Cancelling means a page with a certificate error never loads, and no prompt is shown.
		handler.cancel();
	}
}
}
