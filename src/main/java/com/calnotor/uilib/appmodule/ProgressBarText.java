/*
 * Progress bar drawn inside a capsule-shaped clip, with the progress value centred on top as a
 * percentage. onLayout shrinks the text until the measured width of "H" fits the height and
 * rebuilds the clip path. onDraw clips only the bar drawing to that path and then draws the text
 * unclipped.
 */
package com.calnotor.uilib.appmodule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgressBarText extends ProgressBar{
	private Paint mTextPaint;
	/**
	 * Width of "H", used as an estimate of text height for vertical centring.
	 */
	private float mFontTop = 0;
	private Path mclipPath = new Path();
	public ProgressBarText(Context context) {
		super(context);
		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mTextPaint.setTextSize(35);
		mTextPaint.setColor(Color.BLACK);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
	}
	public ProgressBarText(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mTextPaint.setTextSize(35);
		mTextPaint.setColor(Color.BLACK);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
	}
	public ProgressBarText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mTextPaint.setTextSize(35);
		mTextPaint.setColor(Color.BLACK);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
	}
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom){
		mFontTop = mTextPaint.measureText("H");
		// Starts from the current size, so text only ever shrinks in steps of 2 and never grows
		// back on a taller layout; it stops once the size is 2 or less.
		while(mFontTop > (bottom - top) && mTextPaint.getTextSize() > 2){
			mTextPaint.setTextSize(mTextPaint.getTextSize() - 2);
			mFontTop = mTextPaint.measureText("H");
		}
		int w = right - left;
		int h = bottom - top;
		float r = h/2.0f;
		mclipPath.reset();
		// A rectangle between the two end centres plus a circle at each end; e.g. 200x40 gives a
		// rectangle from x 20 to 180 and circles of radius 20 centred at x 20 and 180.
		mclipPath.addRect(new RectF(r,0,w - r,h), Path.Direction.CW);
		mclipPath.addCircle(r, r, r, Path.Direction.CW);
		mclipPath.addCircle(w - r, r, r, Path.Direction.CW);
		super.onLayout(changed, left, top, right, bottom);
	}
	@Override
	protected synchronized void onDraw(Canvas canvas){
		canvas.save();
		canvas.clipPath(mclipPath);
		super.onDraw(canvas);
		canvas.restore();
		float x = getWidth()/2;
		// Baseline at half height plus half the glyph estimate, e.g. height 40 and mFontTop 20
		// gives y = 30.
		float y = (getHeight() + mFontTop) / 2f;
		// Shows the raw progress value, e.g. 45 becomes "45%", without scaling by the maximum.
		canvas.drawText(getProgress() + "%", x, y, mTextPaint);
	}
	
}
