/*
 * Host layouts pass every touch to onTouch before normal dispatch and call draw after their
 * children, so the ripple paints on top. A press starts grow, which animates the radius from 0 to
 * the distance of the farthest corner at full mask alpha. A lift or cancel starts fade, which
 * animates alpha down to 0. Only one animator runs at a time in mAnimator, and each new one
 * cancels the last.
 */
package tv.vellator.heiba.ui.view.material;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import tv.vellator.heiba.R;

/**
 * The touch ripple shared by the Material layouts: a circle of the mask colour (attribute
 * maskColor) that grows from the touch point while the finger is down and fades when it lifts.
 */
class MaterialRipple {

	private static final int DEFAULT_MASK_COLOR = 0x1F000000;
	private static final long GROW_DURATION = 300;
	private static final long FADE_DURATION = 200;

	private final View mView;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int mMaskAlpha;
	private boolean mEnabled = true;
	private float mX;
	private float mY;
	private float mRadius;
	private ValueAnimator mAnimator;

	MaterialRipple(View view, Context context, AttributeSet attrs) {
		mView = view;
		int color = DEFAULT_MASK_COLOR;
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialTextView);
			color = a.getColor(R.styleable.MaterialTextView_maskColor, DEFAULT_MASK_COLOR);
			a.recycle();
		}
		mPaint.setColor(color);
		// Keeps the colour's own alpha (0x1F for the default) for each new press; the paint then
		// starts invisible, so nothing shows before the first touch.
		mMaskAlpha = mPaint.getAlpha();
		mPaint.setAlpha(0);
		view.setWillNotDraw(false);
	}

	void setEnabled(boolean enabled) {
		mEnabled = enabled;
		// Turning off also hides a ripple already on screen at once, not at the end of its fade.
		if (!enabled) {
			cancel();
			mPaint.setAlpha(0);
			mView.invalidate();
		}
	}

	void onTouch(MotionEvent event) {
		if (!mEnabled) {
			return;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mX = event.getX();
			mY = event.getY();
			grow();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			fade();
			break;
		default:
			break;
		}
	}

	void draw(Canvas canvas) {
		// Skips drawing once a fade reaches alpha 0, and before the first growth frame sets a
		// radius.
		if (mEnabled && mPaint.getAlpha() > 0 && mRadius > 0) {
			canvas.drawCircle(mX, mY, mRadius, mPaint);
		}
	}

	private void grow() {
		cancel();
		// Touch at (20, 10) in a 100 x 60 view: hypot(max(20, 80), max(10, 50)) = hypot(80, 50),
		// about 94.3, the distance to the farthest corner.
		final float maxRadius = (float) Math.hypot(Math.max(mX, mView.getWidth() - mX),
				Math.max(mY, mView.getHeight() - mY));
		mPaint.setAlpha(mMaskAlpha);
		mAnimator = ValueAnimator.ofFloat(0f, 1f);
		mAnimator.setDuration(GROW_DURATION);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				mRadius = maxRadius * (Float) animation.getAnimatedValue();
				mView.invalidate();
			}
		});
		mAnimator.start();
	}

	private void fade() {
		if (mAnimator != null) {
			mAnimator.cancel();
		}
		// The diagonal is at least as long as any corner distance, so a quick tap that lifts
		// mid-growth still fades over the whole view.
		mRadius = Math.max(mRadius, (float) Math.hypot(mView.getWidth(), mView.getHeight()));
		// Starts from the current alpha, so a fade that replaces another carries on from where
		// that one stopped.
		mAnimator = ValueAnimator.ofInt(mPaint.getAlpha(), 0);
		mAnimator.setDuration(FADE_DURATION);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				mPaint.setAlpha((Integer) animation.getAnimatedValue());
				mView.invalidate();
			}
		});
		mAnimator.start();
	}

	private void cancel() {
		if (mAnimator != null) {
			mAnimator.cancel();
			mAnimator = null;
		}
	}
}
