/*
 * Stand-in for the QQ open SDK (com.tencent.connect.UserInfo), which no registry serves. Only the
 * members the app calls.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Reads the QQ profile of the session's user. QQ is not reachable in this build, so the query
 * fails: the listener hears onError on the main looper.
 */
public class UserInfo {

	/** Error code of a query QQ could not answer. */
	private static final int ERROR_UNREACHABLE = -1;

	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	public void getUserInfo(final IUiListener listener) {
		if (listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onError(new UiError(ERROR_UNREACHABLE, "无法连接QQ", "QQ is not available"));
			}
		});
	}
}
