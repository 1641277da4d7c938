/*
 * Stand-in for the X5 web renderer (com.tencent.smtt.sdk.CookieSyncManager), which no registry
 * serves. It hands the work on to the platform's android.webkit.CookieManager.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Writes the web views' cookies to storage on request.
 */
public final class CookieSyncManager {

	private static CookieSyncManager instance;

	private CookieSyncManager() {
	}

	public static synchronized CookieSyncManager createInstance(Context context) {
		if (instance == null) {
			instance = new CookieSyncManager();
		}
		return instance;
	}

	/** The manager made by {@link #createInstance}. */
	public static synchronized CookieSyncManager getInstance() {
		if (instance == null) {
			throw new IllegalStateException("CookieSyncManager::createInstance() needs to be called before CookieSyncManager::getInstance()");
		}
		return instance;
	}

	/** Writes the cookies held in memory to storage now. */
	public void sync() {
		android.webkit.CookieManager.getInstance().flush();
	}
}
