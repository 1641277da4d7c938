/*
 * Stand-in for the X5 web renderer (com.tencent.smtt.export.external.interfaces.JsResult), which
 * no registry serves. It hands the answer on to the platform's android.webkit.JsResult.
 */
package com.tencent.smtt.export.external.interfaces;

/**
 * The pending answer to a page's JavaScript dialog (alert, confirm).
 */
public class JsResult {

	private final android.webkit.JsResult result;

	public JsResult(android.webkit.JsResult result) {
		this.result = result;
	}

	/** Closes the dialog with OK. */
	public void confirm() {
		result.confirm();
	}
}
