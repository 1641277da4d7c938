/*
 * Stand-in for the QQ open SDK (com.tencent.connect.auth.QQToken), which no registry serves. Only
 * the members the app calls.
 */
package com.tencent.connect.auth;

/**
 * A QQ session: the app id, the user's open id and the access token with its expiry time
 * (milliseconds since the epoch).
 */
public class QQToken {

	private final String appId;
	private String openId;
	private String accessToken;
	private long expireTimeMillis;

	public QQToken(String appId) {
		this.appId = appId;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	/** Sets the token and its life in seconds from now. */
	public void setAccessToken(String accessToken, String expiresInSeconds) {
		this.accessToken = accessToken;
		long seconds = 0;
		try {
			seconds = Long.parseLong(expiresInSeconds == null ? "0" : expiresInSeconds.trim());
		} catch (NumberFormatException e) {
			seconds = 0;
		}
		this.expireTimeMillis = System.currentTimeMillis() + seconds * 1000L;
	}

	/** Whether a token is held and has not expired. */
	public boolean isSessionValid() {
		return accessToken != null && accessToken.length() > 0 && System.currentTimeMillis() < expireTimeMillis;
	}
}
