/*
 * Adds an optional caption under the cropped image. onMeasure adds 2 × DeltaY = 80 px to the
 * parent's measured height, and onDraw draws the bottominfo text centered horizontally in that
 * strip after the parent has drawn. The caption only comes from the bottominfo XML attribute read
 * in the two-argument constructor.
 */
package tv.vellator.heiba.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import tv.vellator.heiba.R;

public class RoundImageViewWithTextByXfermode extends  RoundImageViewByXfermode{
	
	

	private  String bottominfo=null;
	private  int DeltaY = 40;
	/**
	 * Separate from the parent's private paint; this one draws the caption while textPaint only
	 * measures it, both at the same size.
	 */
	private Paint mPaint = new Paint();
	TextPaint textPaint = new TextPaint();
	
	public RoundImageViewWithTextByXfermode(Context context) {
		super(context);
	}
	
	public RoundImageViewWithTextByXfermode(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageViewWithTextByXfermode);
		bottominfo=a.getString(R.styleable.RoundImageViewWithTextByXfermode_bottominfo);
		a.recycle();
		
	}
	
	

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	
		int mWidth = getMeasuredWidth();
		int mHeitht = getMeasuredHeight();
		setMeasuredDimension(mWidth,mHeitht+DeltaY*2);

	}
	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		
		super.onDraw(canvas);
		//没有底部文字时不绘制
		if (bottominfo == null) {
			return;
		}
		mPaint.setTextSize(DeltaY-5);
		mPaint.setAntiAlias(true);
		textPaint.setTextSize(DeltaY-5);
		
		
		int mWidth = getMeasuredWidth();
		int mHeitht = getMeasuredHeight();
		float textlength=textPaint.measureText(bottominfo);
		int xdelta=(int)((mWidth-textlength)/2);
		// The baseline sits DeltaY/2 above the bottom, so a 200 px tall view with 35 px text gets
		// its baseline at 180.
		int ydelta=mHeitht - DeltaY/2;
		canvas.drawText(bottominfo, xdelta, ydelta, mPaint);
	}
	
	
	
	


}
