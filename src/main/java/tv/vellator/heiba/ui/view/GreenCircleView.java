/*
 * Draws a square view holding a circle with a text label centered in it, styled from the
 * circle_view XML attributes. The constructor reads colors, text and size, then init() builds two
 * paints in the unselected look: a 1dp outlined circle, with text in the same stroke color.
 * setSelected switches the circle paint to a filled bgColor and the text to textColor, and
 * switches both back. setText re-measures the text bounds that onDraw uses for centering.
 * onMeasure makes the view square, so onDraw takes both circle coordinates from the width.
 */
package tv.vellator.heiba.ui.view;

import zaltavia.acommon.ACommonHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import tv.vellator.heiba.R;

/**
 * 绘制一个带文字的圆圈，选中时填充背景色！
 */
public class GreenCircleView extends View {

    //绘制图形的画笔
    private Paint paint;
    //文字画笔
    private Paint textPaint;
    //文字边界
    private Rect rect;

    //背景颜色
    private int bgColor = 0xffffc800;
    //描边颜色
    private int stokeColor = 0xffdddddd;
    //文字颜色
    private int textColor = 0xff444444;
    //默认设置文字为0
    private String text = "0";

    /**
     * Text size in pixels, handed straight to the text paint; the textSize attribute replaces it
     * when present.
     */
    private int textSize = 28;

    public GreenCircleView(Context context) {
        this(context, null);
    }

    public GreenCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GreenCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Only attributes actually set in the layout are returned by getIndexCount, so each field
        // keeps its default above unless the XML overrides it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.circle_view, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.circle_view_textSize:
                    // The fallback of 12 with COMPLEX_UNIT_PX converts to 12 pixels, unaffected by
                    // screen density.
                    textSize = a.getDimensionPixelSize(attr,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 12,
                                    getResources().getDisplayMetrics()));
                    break;
                case R.styleable.circle_view_text:
                    text = a.getString(attr);
                    break;
                case R.styleable.circle_view_textColor:
                    textColor = a.getColor(attr, 0xff444444);
                    break;
                case R.styleable.circle_view_stokeColor:
                    stokeColor = a.getColor(attr, 0xff999999);
                    break;
                case R.styleable.circle_view_bgColor:
                    bgColor = a.getColor(attr, 0xffffc800);
                    break;

            }
        }
        a.recycle();


        // init() must run after attribute parsing, because it copies stokeColor, textSize and text
        // into the paints and measures the text bounds.
        init();

    }


    private void init() {
        //绘制圆圈的画笔
        paint = new Paint();
        //描边
        paint.setStyle(Paint.Style.STROKE);
        //边框颜色
        paint.setColor(stokeColor);
        //抗锯齿
        paint.setAntiAlias(true);
        //边框宽度
        paint.setStrokeWidth(ACommonHelper.getInstance().dp2px(1));

        //文字画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        // Text starts in the stroke color to match the unselected outline; setSelected swaps it.
        textPaint.setColor(stokeColor);

        //文字大小边界
        rect = new Rect();
        // rect holds the pixel bounds of the current text at this size, and onDraw centers with
        // it, so it must be refreshed whenever the text changes.
        textPaint.getTextBounds(text, 0, text.length(), rect);

    }

    @Override
    public void setSelected(boolean isSelected) {
        super.setSelected(isSelected);

        if (isSelected) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(bgColor);
            textPaint.setColor(textColor);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(stokeColor);
            textPaint.setColor(stokeColor);
        }
        invalidate();
    }

    /**
     * Stores the fill color; while unselected only the field changes, and the new color appears on
     * the next setSelected(true).
     */
    public void setColor(int color){
        this.bgColor=color;
        if (isSelected()) {
            paint.setColor(bgColor);
        }
        invalidate();
    }


    /**
     * 设置文字！然后重新绘制界面
     *
     * @param mText
     */
    public void setText(String mText) {
        this.text = mText;
        // Re-measures before redrawing so onDraw centers using the new text's width; a null mText
        // fails here on length().
        textPaint.getTextBounds(text, 0, text.length(), rect);
        invalidate();
    }

    /**
     * 获得文字
     *
     * @return
     */
    public String getText() {
        return text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Width is 40 px unless the parent gives an exact width; the height spec is ignored and
        // the measured height always equals the width.
        int width = 40;//默认宽度
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The whole view is painted white first, so the circle always sits on a white square.
        canvas.drawColor(0xffffffff);
        //画圆形，半径减去一半边框宽度
        canvas.drawCircle(getWidth() / 2, getWidth() / 2, getWidth() / 2 - ACommonHelper.getInstance().dp2px(1) / 2f, paint);
        // x starts half the text's bounds width left of center, and the baseline sits half its
        // bounds height below center, both with integer halves; for a 40 px view and 20x14 px
        // text, x = 10 and baseline y = 27.
        canvas.drawText(text, getWidth() / 2 - rect.width() / 2, getHeight() / 2 + rect.height() / 2, textPaint);
    }
}
