/*
 * Shows the drawable cropped to a circle or rounded rectangle with an optional stroked border, or
 * as a plain ImageView when type is TYPE_DEFAULT. Each onDraw scales the drawable into a new
 * offscreen bitmap the size of the view minus the border on every side. It then blends in a cached
 * white mask with DST_IN so only pixels under the shape remain. The border is stroked onto the
 * view canvas before that bitmap is drawn, inset by the border width. invalidate() recycles the
 * mask so the next draw rebuilds it for the current size and shape.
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

/**
 * 圆形、圆角矩形或直角矩形的图像视图，可带描边
 */
public class RoundImageViewByXfermode extends ImageView {
	
	public static final int TYPE_CIRCLE = 0;//圆形
	public static final int TYPE_ROUND = 1;//圆矩形
	public static final int TYPE_SQUARE = 2;//直角矩形
	public static final int TYPE_DEFAULT = -1;//默认平面图像
	
	private static final int BODER_RADIUS_DEFAULT = 10;
	/**
	 * White shape mask reused across draws; onDraw builds it lazily and invalidate() drops it.
	 */
	private Bitmap mMaskBitmap;
	private WeakReference<Bitmap> mWeakBitmap;
	/**
	 * DST_IN keeps the image's pixels scaled by the mask's alpha, so transparent mask areas cut
	 * the image away.
	 */
	private Xfermode mXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
	private int type;
	private int mDriverRadius;//描边厚度
    private int driverColor;//描边颜色
	/**
	 * One canvas, reused; onDraw points it at each new offscreen bitmap.
	 */
	private Canvas drawCanvas;
	private Paint mPaint = new Paint();
	private int mBorderRadius;//圆角大小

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
		return driverColor;
	}

	public void setDriverColor(int driverColor) {
        // An argument of -1 stores 0, fully transparent; any other value is used as the color.
        this.driverColor = 0;
        if(driverColor!=-1)
		    this.driverColor = driverColor;
	}
	/**
	 * Same -1 rule as setDriverColor, but the argument is a color resource id resolved through the
	 * resources.
	 */
	public void setDriverColorResId(int driverColor) {
		this.driverColor = 0;
		if(driverColor!=-1)
			this.driverColor = getResources().getColor(driverColor);
	}
	public void setMdriverRadius(float mdriverRadius) {
		// Fractions are truncated, so 2.7 becomes a 2 px border.
		this.mDriverRadius = (int)mdriverRadius;
		postInvalidate();
	}

    public void setMdriverRadiusDp(int mdriverRadius) {
        this.mDriverRadius = (int) ACommonHelper.getInstance().dp2px(mdriverRadius);
        postInvalidate();
    }

    public RoundImageViewByXfermode(Context context) {
		this(context, null);
	}
	
	public RoundImageViewByXfermode(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public RoundImageViewByXfermode(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mPaint.setAntiAlias(true);
		if(attrs!=null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageViewByXfermode);
			driverColor = a.getColor(R.styleable.RoundImageViewByXfermode_driverColor, 0);
			type = a.getInt(R.styleable.RoundImageViewByXfermode_type, 0);//默认圆形
			mDriverRadius = a.getDimensionPixelSize(R.styleable.RoundImageViewByXfermode_driverRadius, 0);//默认描边宽度 0px
			mBorderRadius = a.getDimensionPixelSize(R.styleable.RoundImageViewByXfermode_borderRadius, (int) TypedValue
					.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BODER_RADIUS_DEFAULT, getResources().getDisplayMetrics()));
			a.recycle();
		} else {
			// Without attrs, type and border stay 0, so the view is a borderless circle with a
			// 10dp corner radius ready for setType.
			mBorderRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BODER_RADIUS_DEFAULT, getResources().getDisplayMetrics());
		}
		// A transparent background makes getBackground() non-null, which stops onDraw from filling
		// the view white first.
		if(getBackground()==null)
			setBackgroundColor(Color.TRANSPARENT);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Circle and square are forced to width by width, whatever height the ImageView measured.
		if(type==TYPE_CIRCLE) {
			int w = getMeasuredWidth();
			setMeasuredDimension(w, w);
		}else if(type==TYPE_SQUARE){
            int w = getMeasuredWidth();
            setMeasuredDimension(w, w);
        } else {
			int w = getMeasuredWidth();
			int h = getMeasuredHeight();
			setMeasuredDimension(w, h);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void invalidate() {
		// Clearing the mask here means any change followed by invalidate() gets a freshly sized
		// mask on the next draw.
		mWeakBitmap = null;
		if(mMaskBitmap != null) {
			mMaskBitmap.recycle();
			mMaskBitmap = null;
		}
		super.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if(type==TYPE_DEFAULT) {
			super.onDraw(canvas);
			return;
		}
		try{
            Drawable backgroundDrawable = getBackground();
            if(backgroundDrawable==null)
                canvas.drawColor(0xFFFFFFFF);

		Drawable drawable = getDrawable();
		// The view-size fallback only matters when there is no drawable, and then nothing below is
		// drawn.
		int dw = getWidth();
		int dh = getHeight();
		if(drawable != null) {
			dw = drawable.getIntrinsicWidth();
			dh = drawable.getIntrinsicHeight();
		}
		if (drawable != null) {
			Bitmap bitmap = null;
			try{
				// The offscreen bitmap excludes the border on each side; if ARGB_8888 runs out of
				// memory, a lower-quality ARGB_4444 bitmap is tried.
				bitmap = Bitmap.createBitmap(getWidth()-2*mDriverRadius, getHeight()-2*mDriverRadius, Bitmap.Config.ARGB_8888);
			}catch(OutOfMemoryError err){
				bitmap = Bitmap.createBitmap(getWidth()-2*mDriverRadius, getHeight()-2*mDriverRadius, Bitmap.Config.ARGB_4444);
			}
			if(drawCanvas==null)
				drawCanvas = new Canvas();
			drawCanvas.setBitmap(bitmap);
	        
	        float scale = 1f;
	        //立足在裁剪的正方形上
	        if(type==TYPE_ROUND) {
	            // Rounded type is a center-crop: the larger ratio makes the drawable cover the
	            // whole view in both directions.
	            scale = Math.max(getWidth()*1.0f/dw, getHeight()*1.0f/dh);
	        } else {
                // Circle and square scale the drawable's shorter side to the inner width; a 120 px
                // view with a 10 px border and a 200x100 drawable gives scale 100/100 = 1.
                scale = ((getWidth()-2*mDriverRadius)*1.0f/Math.min(dw, dh));
	        }
	        if(type != TYPE_ROUND && dw != dh) {
	            if(dw>dh) {//横图
	                int endScale = (int) (dh*scale);
	                // Wide image centered horizontally: for the example above the bounds are (-50,
	                // 0, 150, 100), so the 100 px inner bitmap shows the middle.
	                drawable.setBounds((int)((dh-dw)*scale/2f), 0, endScale-(int)((dh-dw)*scale/2f), endScale);
	            } else {//纵图
	                int endScale = (int) (dw*scale);
	                drawable.setBounds(0, (int)((-dh+dw)*scale/2f), endScale, endScale-(int)((-dh+dw)*scale/2f));
	            }
	        } else {
	            if(type==TYPE_ROUND) {
	                // When the scaled height overflows the view it is shifted up by half the
	                // excess, e.g. view 100x100, drawable 100x200, scale 1 gives (0, -50, 100,
	                // 150); otherwise the width is centered the same way.
	                if(dh*scale-getHeight()>0) {
	                    drawable.setBounds(0, (int)(-(dh*scale-getHeight())/2f),
	                            (int)(dw*scale), (int)(dh*scale-(dh*scale-getHeight())/2f));
	                } else {
	                    drawable.setBounds((int)(-(dw*scale-getWidth())/2f), 0,
                                (int)(dw*scale-(dw*scale-getWidth())/2f),
                                (int)(dh*scale));
	                }
	            } else {
                    drawable.setBounds(0, 0, (int)(dw*scale), (int)(dh*scale));
                }
	        }
			drawable.draw(drawCanvas);

			// The mask is built only when missing, that is at the first draw or after
			// invalidate().
			if (mMaskBitmap == null || mMaskBitmap.isRecycled()){
				Bitmap maskBitmap = getBitmap();
				mMaskBitmap = maskBitmap;
			}
	        // The border goes onto the view canvas first, so the image drawn afterwards covers the
	        // inner part of the stroke.
	        drawBitmapDriver(canvas);
	        // Reset clears the stroke settings that drawBitmapDriver left on the shared paint
	        // before blending.
	        mPaint.reset();
	        mPaint.setFilterBitmap(false);
	        mPaint.setXfermode(mXfermode);
	        // Mask and offscreen bitmap share the inner size, so the mask is drawn at the origin.
	        drawCanvas.drawBitmap(mMaskBitmap, 0, 0, mPaint);
	        mPaint.setXfermode(null);
	        // The xfermode is cleared so the cropped bitmap composites normally onto the view,
	        // offset by the border width.
	        canvas.drawBitmap(bitmap, mDriverRadius, mDriverRadius, mPaint);//主图层
	        
	        mWeakBitmap = new WeakReference<Bitmap>(bitmap);
		}
		}catch(java.lang.OutOfMemoryError err) {
			
		}catch(Exception e) {
			
		}
	}

	/**
	 * Round and square use a stroke as wide as the border, with the rect inset by half of it so
	 * the whole stroke stays inside the view, and both get mBorderRadius corners. Circle uses a
	 * half-width stroke whose outer edge touches the view edge: width 100 and border 8 give a 4 px
	 * stroke at radius 48 covering 46 to 50, while the image circle ends at 42.
	 */
	private void drawBitmapDriver(Canvas canvas) {
		if(mDriverRadius>0) {
			mPaint.reset();
			mPaint.setStyle(Paint.Style.STROKE);
		    mPaint.setAntiAlias(true);
		    mPaint.setColor(driverColor);
		    int w = getWidth();
		    int h = getHeight();
		    if(type == TYPE_ROUND || type == TYPE_SQUARE) {
		        mPaint.setStrokeWidth(mDriverRadius);
		        canvas.drawRoundRect(new RectF(mDriverRadius/2f, mDriverRadius/2f, w-mDriverRadius/2f, h-mDriverRadius/2f), mBorderRadius, mBorderRadius, mPaint);
		    } else {
		        mPaint.setStrokeWidth(mDriverRadius/2f);
		        canvas.drawCircle(w/2f, w/2f, w/2f-mDriverRadius/4f, mPaint);
		    }
		}
	}

	/**
	 * Returns an opaque white shape on a transparent bitmap of the inner size, or null if memory
	 * runs out; the circle is centered with radius half the inner width.
	 */
	public Bitmap getBitmap() {
		//采用的是透明底，白色模板
		Bitmap bitmap = null;
		try{
	        int w = getWidth()-2*mDriverRadius;
	        int h = getHeight()-2*mDriverRadius;
	        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
	        Canvas drawCanvas = new Canvas(bitmap);
	        Paint paint = new Paint();
	        paint.setAntiAlias(true);
	        paint.setColor(Color.WHITE);
            if(type == TYPE_ROUND || type == TYPE_SQUARE) {
                drawCanvas.drawRoundRect(new RectF(0, 0, w, h), mBorderRadius, mBorderRadius, paint);
            } else {
                drawCanvas.drawCircle(w/2f, h/2f, w/2f, paint);
            }
		}catch(java.lang.OutOfMemoryError e){
		    bitmap = null;
		}
		return bitmap;
	}

	/**
	 * Expects one of the TYPE_ constants, which onMeasure and onDraw branch on.
	 */
	public void setType(int type) {
		this.type = type;
		postInvalidate();
	}
	
}
