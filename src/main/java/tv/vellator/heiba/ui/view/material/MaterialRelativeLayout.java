package tv.vellator.heiba.ui.view.material;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that shows a touch ripple in its mask colour over its children; setRipple(false)
 * turns the ripple off.
 */
public class MaterialRelativeLayout extends RelativeLayout {

	private final MaterialRipple mRipple;

	public MaterialRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mRipple = new MaterialRipple(this, context, attrs);
	}

	public void setRipple(boolean ripple) {
		mRipple.setEnabled(ripple);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		mRipple.onTouch(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		mRipple.draw(canvas);
	}
}
