/*
 * Image view that stretches its drawable to fill the view and sets its height from its width to
 * keep an aspect ratio, with an optional rounded-corner clip. The ratio comes from setImageWidth
 * and setImageHeight once a width is set, otherwise from the drawable's intrinsic size. When
 * SDKUtils.hasHoneycomb() returns true, each constructor switches to a software layer, so the path
 * clip in onDraw is drawn in software.
 */
package com.calnotor.uilib.appmodule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import utils.SDKUtils;

public class ScaleImageView extends ImageView {
	private int imageWidth;
	private int imageHeight;
	private Path clipPath = new Path();
	private RectF mRectF = new RectF();
	private float mfRadius;
	
	public ScaleImageView(Context context) {
		super(context);
		this.setScaleType( ImageView.ScaleType.FIT_XY );
		if (SDKUtils.hasHoneycomb()) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setScaleType( ImageView.ScaleType.FIT_XY );
		if (SDKUtils.hasHoneycomb()) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setScaleType( ImageView.ScaleType.FIT_XY );
		if (SDKUtils.hasHoneycomb()) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}
	/**
	 * Only stores the value; it takes effect at the next measure pass because no layout is
	 * requested here.
	 */
	public void setImageWidth(int width) {
		this.imageWidth = width;
	}
	public void setImageHeight(int height) {
		this.imageHeight = height;
	}
	public void setRadius(float radius) {
		this.mfRadius = radius;
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		MeasureSpec.getSize(heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// A zero image width means the drawable's ratio is used, e.g. width 300 with a 600x400
		// drawable measures 300x200; with no drawable the superclass size stands.
		if(imageWidth == 0){
			Drawable d = this.getDrawable();
			if (d != null) {
				int measureheight = (width * d.getIntrinsicHeight())/d.getIntrinsicWidth();
			  	this.setMeasuredDimension(width, measureheight);
			}
		}else{
			int iw = imageWidth;
			int ih = imageHeight;
			// Uses the width from the first measure pass, e.g. 320 wide with 16x9 gives 180, then
			// measures again with both sizes exact.
			int h = (this.getMeasuredWidth()*ih)/iw;
			super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
		}
	}
	@Override
	protected void onDraw(Canvas canvas){
		// Zero radius skips clipping; otherwise the whole view bounds are rounded with the same x
		// and y radius.
		if(mfRadius != 0){
			clipPath.reset();
			mRectF.left = 0.0f;
			mRectF.top = 0.0f;
			mRectF.right = this.getWidth();
			mRectF.bottom = this.getHeight();
			clipPath.addRoundRect(mRectF, mfRadius, mfRadius, Path.Direction.CW);
			canvas.clipPath(clipPath);
		}
		super.onDraw(canvas);
	}
}
