/*
 * Stand-in for the QQ open SDK (com.tencent.tauth.Tencent), which no registry serves. Only the
 * members the app calls.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

/**
 * The app's link to QQ: sign-in and sharing. QQ is not on the device in this build, so the user
 * never gets through: sign-in and share report onCancel to their listener on the main looper,
 * and no result ever comes back through an activity result.
 */
public class Tencent {

	private final QQToken token;

	private Tencent(String appId) {
		token = new QQToken(appId);
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public boolean isSessionValid() {
		return token.isSessionValid();
	}

	/** Starts a sign-in; the user cancels it. */
	public int login(Activity activity, String scope, IUiListener listener) {
		cancelLater(listener);
		return 0;
	}

	/** Ends the session. */
	public void logout(Context context) {
		token.setOpenId(null);
		token.setAccessToken(null, "0");
	}

	public void setOpenId(String openId) {
		token.setOpenId(openId);
	}

	public String getOpenId() {
		return token.getOpenId();
	}

	/** Sets the token and its life in seconds. */
	public void setAccessToken(String accessToken, String expiresIn) {
		token.setAccessToken(accessToken, expiresIn);
	}

	public QQToken getQQToken() {
		return token;
	}

	/** Starts a share to QQ; the user cancels it. */
	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		cancelLater(listener);
	}

	/** Hands a sign-in result to the listener; none comes from QQ here, so it returns false. */
	public static boolean handleResultData(Intent data, IUiListener listener) {
		return false;
	}

	/** Hands a QQ activity result to the listener; none comes from QQ here, so it returns false. */
	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		return false;
	}

	/** Hands a QQ activity result to the pending call; there is none here. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	private static void cancelLater(final IUiListener listener) {
		if (listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onCancel();
			}
		});
	}
}
