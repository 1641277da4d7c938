/*
 * Holds a progress of 0..100 and draws it into whatever bounds the owning drawable passes: a
 * centred ring of radius one third of the smaller side, a white arc from the top sweeping 3.6
 * degrees per percent, and the number with a percent sign. attach links that drawable so
 * setProgress can ask it to redraw; width and height are only stored here for the drawable to
 * read. Colour filters and alpha go to all three paints, with the ring kept fainter.
 */
package tv.vellator.heiba.ui.view.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * Draws download progress as a ring: a faint full circle with a white arc that grows clockwise
 * from the top, and the percentage in the middle. Its width and height are the size of the
 * drawable that shows it (VideoDownLoadingDrawable); each progress change redraws that drawable.
 */
public class CircleProgressLoadingRenderer {

	private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mArcBounds = new RectF();
	/**
	 * Ring and arc share this 3 dp stroke.
	 */
	private final float mStrokeWidth;
	private int mWidth;
	private int mHeight;
	private int mProgress;
	private Drawable mDrawable;

	public CircleProgressLoadingRenderer(Context context) {
		mStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
				context.getResources().getDisplayMetrics());
		mRingPaint.setStyle(Paint.Style.STROKE);
		mRingPaint.setStrokeWidth(mStrokeWidth);
		mRingPaint.setColor(0x66FFFFFF);
		mArcPaint.setStyle(Paint.Style.STROKE);
		mArcPaint.setStrokeWidth(mStrokeWidth);
		mArcPaint.setStrokeCap(Paint.Cap.ROUND);
		mArcPaint.setColor(0xFFFFFFFF);
		mTextPaint.setColor(0xFFFFFFFF);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
				context.getResources().getDisplayMetrics()));
	}

	public void setWidth(int width) {
		mWidth = width;
	}

	public void setHeight(int height) {
		mHeight = height;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	/**
	 * Progress from 0 to 100.
	 */
	public void setProgress(int progress) {
		// Out-of-range values are clamped, e.g. 120 draws as 100%.
		mProgress = Math.max(0, Math.min(100, progress));
		// Before attach the value is stored but nothing redraws.
		if (mDrawable != null) {
			mDrawable.invalidateSelf();
		}
	}

	/** The drawable that shows this renderer. */
	void attach(Drawable drawable) {
		mDrawable = drawable;
	}

	void draw(Canvas canvas, Rect bounds) {
		float size = Math.min(bounds.width(), bounds.height());
		if (size <= 0) {
			return;
		}
		// E.g. bounds of 90 × 60 give size 60 and radius 20.
		float radius = size / 3f;
		float cx = bounds.exactCenterX();
		float cy = bounds.exactCenterY();
		mArcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
		canvas.drawCircle(cx, cy, radius, mRingPaint);
		// -90 degrees starts at the top; 25% sweeps 90 degrees clockwise.
		canvas.drawArc(mArcBounds, -90, 360f * mProgress / 100f, false, mArcPaint);
		Paint.FontMetrics fm = mTextPaint.getFontMetrics();
		// Moving the baseline by half of ascent plus descent centres the text vertically on cy.
		canvas.drawText(mProgress + "%", cx, cy - (fm.ascent + fm.descent) / 2f, mTextPaint);
	}

	void setColorFilter(ColorFilter colorFilter) {
		mRingPaint.setColorFilter(colorFilter);
		mArcPaint.setColorFilter(colorFilter);
		mTextPaint.setColorFilter(colorFilter);
	}

	void setAlpha(int alpha) {
		// Scales the ring's 0x66 alpha so it stays fainter than the rest: 255 gives 102 and 128
		// gives 51.
		mRingPaint.setAlpha(alpha * 0x66 / 0xFF);
		mArcPaint.setAlpha(alpha);
		mTextPaint.setAlpha(alpha);
	}
}
