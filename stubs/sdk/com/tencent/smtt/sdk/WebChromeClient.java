/*
 * Stand-in for the X5 web renderer (com.tencent.smtt.sdk.WebChromeClient), which no registry
 * serves. Its WebView hands the platform chrome client's calls on to it.
 */
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.JsResult;

/**
 * Hears a {@link WebView}'s page titles and JavaScript alerts.
 */
public class WebChromeClient {

	public void onReceivedTitle(WebView view, String title) {
	}

	/** True when the app answers the alert itself (and calls the result); false shows it. */
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		return false;
	}
}
