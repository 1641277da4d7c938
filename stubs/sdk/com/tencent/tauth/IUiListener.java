/*
 * Stand-in for the QQ open SDK (com.tencent.tauth.IUiListener), which no registry serves. Only the
 * members the app calls.
 */
package com.tencent.tauth;

/**
 * Receives the outcome of a QQ sign-in, share or query.
 */
public interface IUiListener {

	/** Success; {@code response} is the reply's JSON object. */
	void onComplete(Object response);

	void onError(UiError error);

	/** The user cancelled. */
	void onCancel();
}
