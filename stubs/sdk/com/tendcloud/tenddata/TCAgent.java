/*
 * Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata.TCAgent), which no registry
 * serves. Analytics: every call does nothing. Only the members the app calls.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

/**
 * Page and launch statistics; nothing is recorded or sent.
 */
public class TCAgent {

	/** Whether the SDK logs to logcat. */
	public static boolean LOG_ON = true;

	public static void init(Context context) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}
}
