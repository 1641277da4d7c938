/*
 * Shows the image drawable clipped to a rounded rectangle or a circle, with an optional colored
 * border of width mDriverRadius around it. onDraw renders the scaled drawable into an offscreen
 * bitmap inset by the border width on each side. It keeps only the pixels under the white mask
 * from getBitmap (PorterDuff DST_IN), then draws the border and that bitmap onto the view. The
 * composite is cached weakly until invalidate() drops it and recycles the mask; TYPE_DEFAULT draws
 * like a plain ImageView.
 */
package tv.vellator.heiba.ui.view;

import zaltavia.acommon.ACommonHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import tv.vellator.heiba.R;

public class VideoRoundImageViewByXfermode extends ImageView {
    /**
     * Last composited image. It is held weakly, so the system may reclaim it, in which case onDraw
     * rebuilds it.
     */
    private WeakReference<Bitmap> mWeakBitmap;
    /**
     * White rounded-rect or circle of the inset size, used as the DST_IN mask. It is recycled in
     * invalidate().
     */
    private Bitmap mMaskBitmap;
    private Canvas drawCanvas;
    /**
     * DST_IN keeps destination pixels only where the mask is opaque, which cuts the image to the
     * mask's shape.
     */
    private Xfermode mXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private int driverColor;
    /**
     * One of the TYPE_ constants, TYPE_ROUND unless a layout attribute sets another. It picks the
     * measured aspect, the scaling rule, and the shape of the mask and border.
     */
    private int type = TYPE_ROUND;
    private Paint mPaint = new Paint();
    public static final int TYPE_DEFAULT = -1;
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;
    public static final int TYPE_SQUARE = 2;
    private int mBorderRadius;// 带边框的图片半径，默认0
    private static final int BODER_RADIUS_DEFAULT = 0;
    /**
     * Border width in pixels. The image bitmap is shrunk by twice this value in each dimension and
     * drawn offset by it.
     */
    private int mDriverRadius;

    public float getmBorderRadius() {
        return mBorderRadius;
    }

    public void setmBorderRadius(int mBorderRadius) {
        this.mBorderRadius = mBorderRadius;
    }

    public float getMdriverRadius() {
        return mDriverRadius;
    }

    public float getDriverColor() {
        return this.driverColor;
    }

    /**
     * An argument of -1, which is the same int as opaque white, is stored as 0, a fully
     * transparent border color.
     */
    public void setDriverColor(int driverColor) {
        this.driverColor = 0;
        if (driverColor != -1) {
            this.driverColor = driverColor;
        }
    }

    public void setDriverColorResId(int driverColorResId) {
        this.driverColor = 0;
        if (driverColorResId != -1) {
            this.driverColor = getResources().getColor(driverColorResId);
        }
    }

    public void setMdriverRadius(float mdriverRadius) {
        this.mDriverRadius = (int) mdriverRadius;
        postInvalidate();
    }

    public void setMdriverRadiusDp(int mdriverRadius) {
        this.mDriverRadius = (int) ACommonHelper.getInstance().dp2px(mdriverRadius);
        postInvalidate();
    }

    public VideoRoundImageViewByXfermode(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint.setAntiAlias(true);
        // When inflated without attributes, the border width and corner radius stay 0, so
        // drawBitmapDriver draws nothing.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.RoundImageViewByXfermode);

            driverColor = a.getColor(R.styleable.RoundImageViewByXfermode_driverColor, 0);
            type = a.getInt(R.styleable.RoundImageViewByXfermode_type, TYPE_ROUND);

            mDriverRadius = a.getDimensionPixelSize(R.styleable.RoundImageViewByXfermode_driverRadius, 0);
            mBorderRadius = a.getDimensionPixelSize(R.styleable.RoundImageViewByXfermode_borderRadius,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            BODER_RADIUS_DEFAULT, getResources().getDisplayMetrics()));
            a.recycle();
        } else {
            mBorderRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    BODER_RADIUS_DEFAULT, getResources().getDisplayMetrics());
        }

        // Because a background is always set from here on, the white fill in onDraw happens only
        // if the background is cleared later.
        if (getBackground() == null) {
            setBackgroundColor(Color.TRANSPARENT);
        }

    }

    public VideoRoundImageViewByXfermode(Context context) {
        this(context, null);
    }

    public VideoRoundImageViewByXfermode(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Circle and square use the measured width as the height. Other types get a 4:3 box, e.g.
     * width 400 gives height 300.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (type == TYPE_CIRCLE) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, width);
        } else if (type == TYPE_SQUARE) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, width);
        } else {
            int width = getMeasuredWidth();
            int height = (int) (width * 3 / (float) 4);
            setMeasuredDimension(width, height);
        }
    }

    /**
     * Dropping the cached bitmap and recycling the mask make onDraw rebuild both from the current
     * size and settings.
     */
    @Override
    public void invalidate() {
        mWeakBitmap = null;
        if (mMaskBitmap != null) {
            mMaskBitmap.recycle();
            mMaskBitmap = null;
        }
        super.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (type == TYPE_DEFAULT) {

            super.onDraw(canvas);

        } else {
            // Any Exception or OutOfMemoryError raised while drawing is caught and ignored, so
            // that frame shows no image.
            try {
                Drawable bgDrawable = this.getBackground();
                if (bgDrawable == null) {
                    canvas.drawColor(Color.WHITE);
                }

                // Reuses the cached composite while it is still alive and not recycled; otherwise
                // it is rebuilt below.
                Bitmap bitmap = mWeakBitmap == null ? null : mWeakBitmap
                        .get();
                if (bitmap == null || bitmap.isRecycled()) {
                    Drawable drawable = getDrawable();

                    int dWidth = getWidth(), dHeight = getHeight();
                    if (drawable != null) {
                        dWidth = drawable.getIntrinsicWidth();
                        dHeight = drawable.getIntrinsicHeight();
                    }

                    if (drawable != null) {
                        try {
                            // Offscreen target of the inset size. E.g. a 400 by 300 view with a
                            // 4px border gives 392 by 292.
                            bitmap = Bitmap.createBitmap(getWidth() - mDriverRadius * 2,
                                    getHeight() - mDriverRadius * 2, Bitmap.Config.ARGB_8888);
                        } catch (OutOfMemoryError e) {
                            // On OutOfMemoryError, retries with ARGB_4444, which uses two bytes
                            // per pixel instead of four.
                            bitmap = Bitmap.createBitmap(getWidth() - mDriverRadius * 2,
                                    getHeight() - mDriverRadius * 2, Bitmap.Config.ARGB_4444);
                        }
                        if (drawCanvas == null) {
                            drawCanvas = new Canvas();
                        }
                        drawCanvas.setBitmap(bitmap);

                        float scale;

                        // TYPE_ROUND scales like a center-crop against the full view size. Circle
                        // and square scale the drawable's shorter side to the inset width.
                        if (type == TYPE_ROUND) {
                            scale = Math.max(getWidth() * 1.0f / dWidth,
                                    getHeight() * 1.0f / dHeight);
                        } else {
                            scale = (getWidth() - mDriverRadius * 2) * 1.0f / Math.min(dWidth, dHeight);
                        }
                        if (type == TYPE_ROUND
                                || dWidth == dHeight) {
                            if (type == TYPE_ROUND) {
                                // Trace: a 200x100 drawable in a 400x300 view gives scale max(2,
                                // 3) = 3, i.e. 600x300. The height overflow is 0, so the else
                                // branch sets bounds -100..500 horizontally, centring the overflow
                                // on the view width.
                                if ((dHeight * scale - getHeight()) > 0) {
                                    drawable.setBounds(
                                            0,
                                            (int) (-(dHeight * scale - getHeight()) / 2),
                                            (int) (dWidth * scale),
                                            (int) (dHeight * scale - (dHeight
                                                    * scale - getHeight()) / 2));
                                } else {
                                    drawable.setBounds(
                                            (int) (-(dWidth * scale - getWidth()) / 2),
                                            0,
                                            (int) (dWidth * scale - (dWidth
                                                    * scale - getWidth()) / 2),
                                            (int) (dHeight * scale));
                                }
                            } else {
                                drawable.setBounds(
                                        0,
                                        0,
                                        (int) (dWidth * scale),
                                        (int) (dHeight * scale));
                            }

                        } else {
                            // Non-square drawable for circle or square: the shorter side fills the
                            // inset width and the longer side is centred. E.g. 200x100 into width
                            // 300 with no border gives scale 3, left = (100 - 200) * 3 / 2 = -150
                            // and right = 300 + 150 = 450.
                            if (dWidth > dHeight) {
                                int realValue = (int) (dHeight * scale);
                                drawable.setBounds(
                                        (int) (((dHeight - dWidth) * scale / 2)),
                                        0,
                                        realValue - (int) (((dHeight - dWidth) * scale / 2)),
                                        realValue);
                            } else {
                                int realValue = (int) (dWidth * scale);
                                drawable.setBounds(
                                        0,
                                        (int) (((-dHeight + dWidth) * scale / 2)),
                                        realValue,
                                        realValue
                                                - (int) (((-dHeight + dWidth) * scale / 2)));
                            }

                        }

                        drawable.draw(drawCanvas);
                        // The mask is built only when absent or recycled, since it depends just on
                        // view size, border width, type and corner radius.
                        if (mMaskBitmap == null || mMaskBitmap.isRecycled()) {
                            mMaskBitmap = getBitmap();
                        }
                        // The border goes onto the view canvas first. The image bitmap, drawn
                        // afterwards at the border offset, covers the area inside it.
                        drawBitmapDriver(canvas);
                        // mPaint is shared with the border drawing, so it is reset to clear the
                        // stroke style and color before compositing.
                        mPaint.reset();
                        mPaint.setFilterBitmap(false);
                        mPaint.setXfermode(mXfermode);
                        // Applies the mask to the rendered image, erasing everything outside the
                        // rounded or circular shape.
                        drawCanvas.drawBitmap(mMaskBitmap, 0, 0, mPaint);
                        // 重置Xfermode
                        mPaint.setXfermode(null);
                        // 将生成的图片画到canvas上
                        canvas.drawBitmap(bitmap, mDriverRadius, mDriverRadius, mPaint);
                        mWeakBitmap = new WeakReference<Bitmap>(bitmap);
                        return;
                    }
                }

                // Cached path: redraws the border and the stored composite without rendering the
                // drawable again. With no drawable and no cache, no image is drawn.
                if (null != bitmap) {
                    drawBitmapDriver(canvas);
                    mPaint.reset();
                    mPaint.setXfermode(null);
                    canvas.drawBitmap(bitmap, mDriverRadius, mDriverRadius, mPaint);
                }
            } catch (OutOfMemoryError e) {

            } catch (Exception e) {

            }
        }
    }

    private void drawBitmapDriver(Canvas canvas) {
        if (mDriverRadius > 0) {
            mPaint.reset();
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setAntiAlias(true);
            mPaint.setColor(driverColor);
            int width = getWidth();
            int height = getHeight();
            // A stroke is centred on its path, so insetting the rectangle by half the width puts
            // the stroke's outer edge on the view bounds. E.g. width 8 uses a rect from 4 to w -
            // 4, with mBorderRadius as the corner radius.
            if (type == TYPE_ROUND || type == TYPE_SQUARE) {
                mPaint.setStrokeWidth(mDriverRadius);
                canvas.drawRoundRect(
                        new RectF(mDriverRadius / 2.0f, mDriverRadius / 2.0f, width
                                - mDriverRadius / 2.0f, height - mDriverRadius / 2.0f),
                        mBorderRadius, mBorderRadius, mPaint);
            } else {
                // The circle border uses half the width as its stroke and a radius of w/2 - d/4,
                // so its outer edge reaches w/2. The centre uses the width for both axes, which
                // matches the square measure of TYPE_CIRCLE.
                mPaint.setStrokeWidth(mDriverRadius / 2.0f);
                canvas.drawCircle(width / 2.0f, width / 2.0f,
                        width / 2.0f - mDriverRadius / 4.0f, mPaint);
            }
        }
    }

    /**
     * Builds a new white shape bitmap of the inset size, using the same corner radius as the
     * border. Returns null if memory runs out.
     */
    public Bitmap getBitmap() {
        Bitmap bitmap;
        try {
            int width = getWidth() - mDriverRadius * 2;
            int height = getHeight() - mDriverRadius * 2;
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.WHITE);
            if (type == TYPE_ROUND || type == TYPE_SQUARE) {
                canvas.drawRoundRect(new RectF(0, 0, width, height), mBorderRadius,
                        mBorderRadius, paint);
            } else {
                canvas.drawCircle(width / 2.0f, height / 2.0f, width / 2.0f, paint);
            }
        } catch (OutOfMemoryError e) {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Changes the aspect rule in onMeasure and the scaling, mask and border shape used by onDraw.
     */
    public void setType(int type) {
        this.type = type;
        postInvalidate();
    }

}
