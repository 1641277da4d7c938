/*
 * Stand-in for the QQ open SDK (com.tencent.tauth.UiError), which no registry serves. Only the
 * members the app calls.
 */
package com.tencent.tauth;

/**
 * Why a QQ call failed: a code, a message for the user and details.
 */
public class UiError {

	public int errorCode;
	public String errorMessage;
	public String errorDetail;

	public UiError(int errorCode, String errorMessage, String errorDetail) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.errorDetail = errorDetail;
	}
}
