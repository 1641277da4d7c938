/*
 * Stand-in for the X5 web renderer (com.tencent.smtt.sdk.QbSdk), which no registry serves.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Prepares the renderer. The stand-in's {@link WebView} draws with the platform view, which is
 * always ready, so there is nothing to prepare.
 */
public final class QbSdk {

	private QbSdk() {
	}

	/** Prepares the renderer ahead of the first web view; the platform view needs nothing. */
	public static void preInit(Context context) {
	}
}
