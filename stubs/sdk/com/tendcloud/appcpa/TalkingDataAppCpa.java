/*
 * Stand-in for the TalkingData ad-tracking SDK (com.tendcloud.appcpa.TalkingDataAppCpa), which no
 * registry serves. Analytics: every call does nothing. Only the members the app calls.
 */
package com.tendcloud.appcpa;

import android.content.Context;

/**
 * Install, registration and login tracking; nothing is recorded or sent.
 */
public class TalkingDataAppCpa {

	public static void init(Context context, String appId, String channelId) {
	}

	public static void onRegister(String accountId) {
	}

	public static void onLogin(String accountId) {
	}
}
