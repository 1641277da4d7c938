/*
 * Stand-in for the X5 web renderer (com.tencent.smtt.sdk.WebSettings), which no registry serves.
 * It hands the settings on to the platform's android.webkit.WebSettings.
 */
package com.tencent.smtt.sdk;

/**
 * The settings of a {@link WebView}, applied to the platform view it holds.
 */
public class WebSettings {

	private final android.webkit.WebSettings settings;

	WebSettings(android.webkit.WebSettings settings) {
		this.settings = settings;
	}

	public void setJavaScriptEnabled(boolean enabled) {
		settings.setJavaScriptEnabled(enabled);
	}
}
