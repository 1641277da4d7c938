/*
 * Draws a span's characters over a filled rounded rectangle, background colour first and text
 * colour on top. getSize reserves the text width plus 2 dp on each side. draw sets the shared
 * Paint to 12 sp before measuring, then centres both the rectangle and the text vertically between
 * the line's top and bottom.
 */
package tv.vellator.heiba.ui.span;

import zaltavia.acommon.ACommonHelper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;


/**
 * <br/>類説明 : 給TextView 文字添加圓角背景的樣式
 */
public class RoundedBackgroundSpan extends ReplacementSpan {


    /**
     * Both colours stay 0, fully transparent, when the no-argument constructor is used.
     */
    private int backgroudColor;
    private int textColor;

    public RoundedBackgroundSpan() {
        super();
    }

    public RoundedBackgroundSpan(int textColor, int backgroudColor) {
        super();
        this.textColor = textColor;
        this.backgroudColor = backgroudColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        final float padding = ACommonHelper.getInstance().dp2px(2);
        return Math.round(measureText(paint, text, start, end) + padding * 2);
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {

        final float padding = ACommonHelper.getInstance().dp2px(2);
        Rect r = new Rect();
        paint.setTextSize(ACommonHelper.getInstance().sp2px(12));
        paint.getTextBounds(text.toString(), start, end, r);
        // Chip height is the glyph bounds plus one padding, centred in the line: top 0, bottom 40
        // and b 20 give a rectangle from 10 to 30.
        int b = (int) (r.height() + padding);
        RectF rect = new RectF(x,
                (int) ((bottom - top - b) / 2.0) + top,
                x + measureText(paint, text, start, end),
                (int) ((bottom - top + b) / 2.0) + top);

        paint.setColor(backgroudColor);
        /**
         * 画圆角矩形背景
         */
        canvas.drawRoundRect(rect, padding, padding, paint);
        paint.setColor(textColor);
        /**
         * 绘制文字
         */
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Centres the font's top-to-bottom extent in the line: top 0, bottom 40, fm.top -15,
        // fm.bottom 4 give (40 - 4 - 15) / 2 = 10, minus -15 gives a baseline of 25.
        int baseline = (bottom - top - fm.bottom + fm.top) / 2 - fm.top;
        canvas.drawText(text, start, end, x, top + baseline, paint);

    }


    private float measureText(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }
}
