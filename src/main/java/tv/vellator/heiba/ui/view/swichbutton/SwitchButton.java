/*
 * Draws and animates an on/off switch: init reads sizes, colours and speed, onMeasure sizes the
 * view from the thumb, onSizeChanged fixes the track, and onDraw paints track and thumb at
 * position mProcess. A change through setChecked starts a ValueAnimator that moves mProcess
 * between 0 and 1 and redraws each step; without drawables the track colour blends from off to on
 * as the thumb moves.
 */
package tv.vellator.heiba.ui.view.swichbutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CompoundButton;

import tv.vellator.heiba.R;

/**
 * An on/off switch: a track with a thumb that slides right when on. A tap toggles it and the
 * CompoundButton.OnCheckedChangeListener hears the change. Look and size come from the
 * SwitchButton attributes (drawables or colours for the track and the thumb, thumb size and
 * margins, corner radius, the width as a multiple of the thumb, the slide speed).
 */
public class SwitchButton extends CompoundButton {

	private static final int DEFAULT_ON_COLOR = 0xFF4CD964;
	private static final int DEFAULT_OFF_COLOR = 0xFFE3E3E3;
	private static final int DEFAULT_THUMB_COLOR = 0xFFFFFFFF;
	private static final int DEFAULT_THUMB_PRESSED_COLOR = 0xFFF0F0F0;

	private Drawable mOnDrawable;
	private Drawable mOffDrawable;
	private Drawable mThumbDrawable;
	private int mOnColor = DEFAULT_ON_COLOR;
	private int mOffColor = DEFAULT_OFF_COLOR;
	private int mThumbColor = DEFAULT_THUMB_COLOR;
	private int mThumbPressedColor = DEFAULT_THUMB_PRESSED_COLOR;
	private int mThumbWidth;
	private int mThumbHeight;
	private int mMarginLeft;
	private int mMarginTop;
	private int mMarginRight;
	private int mMarginBottom;
	/**
	 * -1 means unset: the track is then half its height round and the thumb half its smaller side.
	 */
	private float mRadius = -1;
	/**
	 * Track width as a multiple of the thumb width; init keeps it at least 1, so the track is
	 * never narrower than the thumb.
	 */
	private float mMeasureFactor = 2f;
	/** Pixels the thumb moves per millisecond. */
	private float mVelocity;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mTrackRect = new RectF();
	private final RectF mThumbRect = new RectF();
	/** Thumb position from 0 (off, left) to 1 (on, right). */
	private float mProcess;
	private ValueAnimator mAnimator;
	/**
	 * False until init ends; CompoundButton's constructor can call setChecked before this class's
	 * field initializers run (mTrackRect is still null then), and that call must not animate.
	 */
	private boolean mReady;

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// Defaults are a 20 dp square thumb with 2 dp margins; each margin attribute falls back to
		// thumb_margin.
		int defThumb = dp(20);
		int defMargin = dp(2);
		mThumbWidth = defThumb;
		mThumbHeight = defThumb;
		mMarginLeft = mMarginTop = mMarginRight = mMarginBottom = defMargin;
		// Speed example: 3 dp at density 2 is 6 px per 16 ms frame, so mVelocity is 0.375 px per
		// millisecond; the floor of 1 px keeps it above zero.
		int velocityDp = 3;
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
			mOnDrawable = a.getDrawable(R.styleable.SwitchButton_onDrawable);
			mOffDrawable = a.getDrawable(R.styleable.SwitchButton_offDrawable);
			mThumbDrawable = a.getDrawable(R.styleable.SwitchButton_thumbDrawable);
			int margin = a.getDimensionPixelSize(R.styleable.SwitchButton_thumb_margin, defMargin);
			mMarginLeft = a.getDimensionPixelSize(R.styleable.SwitchButton_thumb_marginLeft, margin);
			mMarginTop = a.getDimensionPixelSize(R.styleable.SwitchButton_thumb_marginTop, margin);
			mMarginRight = a.getDimensionPixelSize(R.styleable.SwitchButton_thumb_marginRight, margin);
			mMarginBottom = a.getDimensionPixelSize(R.styleable.SwitchButton_thumb_marginBottom, margin);
			mThumbWidth = a.getDimensionPixelSize(R.styleable.SwitchButton_thumb_width, defThumb);
			mThumbHeight = a.getDimensionPixelSize(R.styleable.SwitchButton_thumb_height, defThumb);
			mOnColor = a.getColor(R.styleable.SwitchButton_onColor, DEFAULT_ON_COLOR);
			mOffColor = a.getColor(R.styleable.SwitchButton_offColor, DEFAULT_OFF_COLOR);
			mThumbColor = a.getColor(R.styleable.SwitchButton_thumbColor, DEFAULT_THUMB_COLOR);
			mThumbPressedColor = a.getColor(R.styleable.SwitchButton_thumbPressedColor, DEFAULT_THUMB_PRESSED_COLOR);
			velocityDp = a.getInt(R.styleable.SwitchButton_animationVelocity, velocityDp);
			mRadius = a.getDimension(R.styleable.SwitchButton_radius, -1);
			mMeasureFactor = a.getFloat(R.styleable.SwitchButton_measureFactor, 2f);
			a.recycle();
		}
		if (mMeasureFactor < 1f) {
			mMeasureFactor = 1f;
		}
		// The attribute gives the speed in dp per frame of about 16 ms.
		mVelocity = Math.max(1, dp(velocityDp)) / 16f;
		setClickable(true);
		setFocusable(true);
		mProcess = isChecked() ? 1f : 0f;
		mReady = true;
	}

	@Override
	public void setChecked(boolean checked) {
		// changed is read before super.setChecked updates isChecked; setting the same state again
		// does not animate.
		boolean changed = checked != isChecked();
		super.setChecked(checked);
		if (!mReady) {
			return;
		}
		if (changed) {
			animateThumb(checked ? 1f : 0f);
		}
	}

	private void animateThumb(float target) {
		if (mAnimator != null) {
			mAnimator.cancel();
		}
		// Duration is distance over speed: from 0 to 1 on an 88 px track with a 40 px thumb the
		// distance is 48 px, which at 0.375 px/ms lasts 128 ms.
		float distance = Math.abs(target - mProcess) * Math.max(1, mTrackRect.width() - mThumbWidth);
		long duration = (long) (distance / mVelocity);
		// A zero duration, or a view not attached to a window (no window token), sets the end
		// position at once instead of animating.
		if (duration <= 0 || getWindowToken() == null) {
			mProcess = target;
			invalidate();
			return;
		}
		mAnimator = ValueAnimator.ofFloat(mProcess, target);
		mAnimator.setDuration(duration);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				mProcess = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		mAnimator.start();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Example: a 40 px thumb, factor 2 and 4 px margins with no padding ask for 88 by 48 px;
		// resolveSize then fits this to the parent's limits.
		int wantWidth = (int) (mThumbWidth * mMeasureFactor) + mMarginLeft + mMarginRight + getPaddingLeft()
				+ getPaddingRight();
		int wantHeight = mThumbHeight + mMarginTop + mMarginBottom + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mTrackRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// With a radius set, the track corner is that radius plus the smaller of the top and left
		// margins; unset, it is half the track height.
		float trackRadius = mRadius >= 0 ? mRadius + Math.min(mMarginTop, mMarginLeft) : mTrackRect.height() / 2f;
		// A track drawable follows isChecked and switches at once; only the colour track follows
		// mProcess and fades during the slide.
		Drawable track = isChecked() ? mOnDrawable : mOffDrawable;
		if (track != null) {
			track.setBounds((int) mTrackRect.left, (int) mTrackRect.top, (int) mTrackRect.right,
					(int) mTrackRect.bottom);
			track.draw(canvas);
		} else {
			mPaint.setColor(blend(mOffColor, mOnColor, mProcess));
			canvas.drawRoundRect(mTrackRect, trackRadius, trackRadius, mPaint);
		}

		float left = mTrackRect.left + mMarginLeft;
		// travel is the width left beside the thumb inside the margins; mProcess 0.5 puts the
		// thumb halfway along it, and negative travel counts as 0.
		float travel = mTrackRect.width() - mMarginLeft - mMarginRight - mThumbWidth;
		float thumbLeft = left + Math.max(0, travel) * mProcess;
		float thumbTop = mTrackRect.top + mMarginTop;
		mThumbRect.set(thumbLeft, thumbTop, thumbLeft + mThumbWidth, thumbTop + mThumbHeight);
		if (mThumbDrawable != null) {
			// The drawable gets the view's state so it can show pressed or focused looks;
			// drawableStateChanged redraws on each change.
			mThumbDrawable.setState(getDrawableState());
			mThumbDrawable.setBounds((int) mThumbRect.left, (int) mThumbRect.top, (int) mThumbRect.right,
					(int) mThumbRect.bottom);
			mThumbDrawable.draw(canvas);
		} else {
			float thumbRadius = mRadius >= 0 ? mRadius : Math.min(mThumbWidth, mThumbHeight) / 2f;
			mPaint.setColor(isPressed() ? mThumbPressedColor : mThumbColor);
			canvas.drawRoundRect(mThumbRect, thumbRadius, thumbRadius, mPaint);
		}
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		invalidate();
	}

	private static int blend(int from, int to, float ratio) {
		// Each ARGB channel is blended linearly after clamping ratio to 0..1: red from 0xE3 to
		// 0x4C at 0.5 is 227 + (76 - 227) times 0.5, truncated to 151.
		ratio = Math.max(0f, Math.min(1f, ratio));
		int a = (int) (((from >>> 24) & 0xFF) + ((((to >>> 24) & 0xFF) - ((from >>> 24) & 0xFF)) * ratio));
		int r = (int) (((from >> 16) & 0xFF) + ((((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * ratio));
		int g = (int) (((from >> 8) & 0xFF) + ((((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * ratio));
		int b = (int) ((from & 0xFF) + (((to & 0xFF) - (from & 0xFF)) * ratio));
		return (a << 24) | (r << 16) | (g << 8) | b;
	}

	private int dp(float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}
}
