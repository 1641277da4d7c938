/*
 * EditText that calls an optional onKeyBoardListener on every touch event it receives, before
 * normal EditText handling, so a caller can react when the user touches the field.
 */
package tv.vellator.heiba.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 自定义 inputtext，触摸时通知软键盘监听
 */
public class InputTextView extends EditText {

	private onKeyBoardListener mBoardListener;

	public static interface onKeyBoardListener {
		public void onKeyBoardShow();
	}

	public InputTextView(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
	}

	public InputTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InputTextView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Fires for each event of a gesture (down, each move, up), not once per tap; the normal
		// handling result is still returned.
		if (mBoardListener != null) {
			mBoardListener.onKeyBoardShow();
		}
		return super.onTouchEvent(event);
	}

	public void setKeyBoardListener(onKeyBoardListener listener) {
		mBoardListener = listener;
	}
}
