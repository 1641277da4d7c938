/*
 * Subclass of AuthWebView whose three constructors pass their arguments straight to the matching
 * AuthWebView constructors, adding no behavior of its own.
 */
package tv.vellator.heiba.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class SquareBaseWebView extends AuthWebView {

	public SquareBaseWebView(Context context) {
		super(context);
	}

	public SquareBaseWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareBaseWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
