/*
 * Stand-in for the X5 web renderer (com.tencent.smtt.sdk.WebViewClient), which no registry
 * serves. Its WebView hands the platform client's calls on to it.
 */
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

/**
 * Hears a {@link WebView}'s page loads. By default every address loads in the view.
 */
public class WebViewClient {

	/** True when the app handles the address itself instead of loading it in the view. */
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
	}

	public void onPageFinished(WebView view, String url) {
	}

	public void onLoadResource(WebView view, String url) {
	}

	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	}
}
