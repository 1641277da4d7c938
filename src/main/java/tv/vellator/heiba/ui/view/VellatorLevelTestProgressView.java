/*
 * Draws a row of max dots as a step indicator. Every dot is painted gray first, then the first
 * progress dots are painted over in green, with the last reached dot in yellow. Both passes use
 * the same spacing rule, so each colored dot lands exactly on a gray one.
 */
package tv.vellator.heiba.ui.view;

import zaltavia.acommon.ACommonHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class VellatorLevelTestProgressView extends View {

    /**
     * Number of dots. The spacing divides by max - 1, so the layout needs at least two dots.
     */
    private int max = 20;
    private int progress = 0;

    /**
     * successColor fills the reached dots, firstColor marks the most recently reached dot, and
     * secondColor is the gray track.
     */
    private int successColor = 0xff32bc7e;
    private int firstColor = 0xffffc800;
    private int secondColor = 0xffaaaaaa;


    private Paint paint = new Paint();

    public VellatorLevelTestProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setAntiAlias(true);
    }

    public VellatorLevelTestProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VellatorLevelTestProgressView(Context context) {
        this(context, null);
    }

    public void setMax(final int max) {
        this.max = max;
        invalidate();
    }

    /**
     * Values above max are clamped to max. A negative value leaves the loop in drawProgress empty,
     * so no dot is highlighted.
     */
    public void setProgress(final int progress) {
        this.progress = progress > max ? max : progress;
        invalidate();
    }

    /**
     * Only an EXACTLY spec is used as given. AT_MOST and UNSPECIFIED both get a fixed 200dp by
     * 25dp, whatever limit the parent sets.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = (int) ACommonHelper.getInstance().dp2px(200);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = (int) ACommonHelper.getInstance().dp2px(25);
        }

        setMeasuredDimension(width, height);
    }

    protected void onDraw(Canvas canvas) {
        // The gray track is drawn first so the colored dots drawn afterwards cover it.
        drawSecondProgress(canvas);
        drawProgress(canvas);
    }

    private void drawProgress(Canvas canvas) {
        paint.setColor(successColor);

        int width = getWidth();

        float distance = 1f * width / (max - 1);
        float y = 1f * getHeight() / 2;

        float radio = ACommonHelper.getInstance().dp2px(2);
        // Gap between neighbouring dots is the width minus all dot diameters, split over max - 1
        // gaps. E.g. width 400, radius 4 and max 20 give (400 - 160) / 19 ≈ 12.63, so dot 1 sits
        // at 20.63 + 4 = 24.63 and dot 19 at 20.63 * 19 + 4 ≈ 396, which is width - radius.
        float len = (width - radio * 2 * max) / (max - 1);

        for (int i = 0; i < progress; i++) {
            float x = i * distance + radio;
            if (i > 0 && i < max - 1) {
                x = (2 * radio + len) * i + radio;
            }
            if (i == 0) {
                x = radio;
            }

            // The last reached dot is yellow. When progress equals max, that dot is the final one
            // and is pinned to the right edge.
            if (i == progress - 1) {
                if (i == 0) {
                    x = radio;
                } else if (max == progress) {
                    x = width - radio;
                }

                paint.setColor(firstColor);
            }

            canvas.drawCircle(x, y, radio, paint);
        }
    }

    private void drawSecondProgress(Canvas canvas) {
        paint.setColor(secondColor);

        int width = getWidth();

        float distance = 1f * width / (max - 1);
        float y = 1f * getHeight() / 2;

        float radio = ACommonHelper.getInstance().dp2px(2);

        float len = (width - radio * 2 * max) / (max - 1);

        for (int i = 0; i < max; i++) {
            float x = i * distance + radio;
            if (i > 0 && i < max - 1) {
                x = (2 * radio + len) * i + radio;
            }
            if (i == 0) {
                x = radio;
            }

            // Pins the final dot so that its right side touches the view's edge.
            if (i == max - 1) {
                x = width - radio;
            }

            canvas.drawCircle(x, y, radio, paint);
        }
    }
}
