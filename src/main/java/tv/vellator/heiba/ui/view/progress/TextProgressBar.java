/*
 * Lets the bar draw itself first, then writes the whole-number percentage in white 10sp text
 * centred over it. setProgress invalidates, so the text follows each change.
 */
package tv.vellator.heiba.ui.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * A progress bar with its percentage written in the middle of the bar.
 */
public class TextProgressBar extends ProgressBar {

	private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Rect mTextBounds = new Rect();

	public TextProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mTextPaint.setColor(0xFFFFFFFF);
		mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
				getResources().getDisplayMetrics()));
	}

	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
		invalidate();
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int max = getMax();
		// Progress 30 of max 200 gives 3000 / 200 = 15%; integer division drops fractions, and a
		// max of 0 shows 0%.
		int percent = max > 0 ? getProgress() * 100 / max : 0;
		String text = percent + "%";
		mTextPaint.getTextBounds(text, 0, text.length(), mTextBounds);
		float x = (getWidth() - mTextBounds.width()) / 2f;
		// Bounds sit above the baseline, so centerY is negative; subtracting it puts the text's
		// middle at the view's middle.
		float y = getHeight() / 2f - mTextBounds.centerY();
		canvas.drawText(text, x, y, mTextPaint);
	}
}
