/*
 * Draws a horizontal rating bar of three arrow-tipped segments for good, middle and bad
 * percentages, with a marker bitmap and a percentage label under each tip. Every segment starts at
 * the left edge, and they are painted in that order, so shorter later segments cover the start of
 * earlier ones. The three values are clamped to 0..max by synchronized setters that post a redraw.
 * onMeasure fixes the size, and onDraw derives every tip position from width, then nudges the
 * marker bitmaps apart when they would overlap.
 */
package tv.vellator.heiba.ui.view;

import zaltavia.acommon.ACommonHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import tv.vellator.heiba.R;

public class CommentCustomView extends View {

    private Paint paint ;

    /**
     * Upper bound the setters use to clamp each percentage.
     */
    private int max = 100;

    private int goodProgressColor;
    private int middleProgressColor;
    private int badProgressColor;

    private int goodProgress;
    private int middleProgress;
    private int badProgress;

    private int textColor;

    private float textSize;


    private int height;
    private int width;

    private int progressHeight;
    /**
     * Length of each segment's arrow tip beyond its rectangle; markers are centred on the tip
     * point.
     */
    private int pro_length;

    public CommentCustomView(Context context){
        this(context, null);
    }

    public CommentCustomView(Context context,AttributeSet attrs){
        this(context, attrs, 0);
    }

    public CommentCustomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);

        paint  = new Paint();

        paint.setAntiAlias(true);

        goodProgress =  60;
        middleProgress = 20;
        badProgress = 20;

        goodProgressColor = 0xFFF33E55;
        middleProgressColor = 0xFFAAAAAA;
        badProgressColor = 0xFF030303;

        textColor = 0xFFFFFFFF;
        textSize = ACommonHelper.getInstance().sp2px(10);

        progressHeight = (int) ACommonHelper.getInstance().dp2px(10);

        pro_length = (int) ACommonHelper.getInstance().dp2px(10);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // width is only assigned for an EXACTLY spec, so under other modes it keeps its last
        // value, 0 before any exact measure. Without an exact height, the height is the good
        // marker bitmap's height plus half the bar, since markers hang from the bar's vertical
        // middle.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize ;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize ;
        } else {
            Bitmap bg = BitmapFactory.decodeResource(getResources(), R.drawable.god_comment_bg);
            height = bg.getHeight() + progressHeight / 2;
        }
        setMeasuredDimension(width, height);
    }


    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bg = BitmapFactory.decodeResource(getResources(), R.drawable.god_comment_bg);

        int goodx = 0;
        int badx = 0;
        int middlex = 0;

        if ( goodProgress > 0) {// 有好评时，先画好评进度
            // The good segment stops one marker width short of the right edge, leaving room for
            // the tip and its centred marker; for example, width 500 and marker 60 give goodx 440.
            goodx = width - bg.getWidth() ;
            paint.setColor(goodProgressColor);

            Rect good = new Rect(0, 0, goodx, progressHeight);
            canvas.drawRect(good, paint);

            Path goodPath = new Path();
            // A triangle from the rectangle's right edge to a point pro_length further at
            // mid-height forms the arrow tip.
            goodPath.moveTo(goodx, 0);
            goodPath.lineTo(goodx, progressHeight);// 衔接处理
            goodPath.lineTo(pro_length + goodx, progressHeight/2);
            canvas.drawPath(goodPath,paint);

            // The marker's top sits at the bar's mid-height, and the label baseline sits 3 px
            // above the marker's bottom.
            canvas.drawBitmap(bg, pro_length + goodx - bg.getWidth() / 2, progressHeight / 2, paint);

            paint.setColor(textColor);
            paint.setTextSize(textSize);
            Rect bounds = new Rect();
            paint.getTextBounds(goodProgress +"%",0, (goodProgress +"%").length(),bounds);

            canvas.drawText(goodProgress +"%", pro_length + goodx - bounds.width() /2 , progressHeight /2 + bg.getHeight() - 3 , paint);

        } else  { // 当好评度为0时， 距离默认满格
            goodx = width ;
        }
        if(goodProgress <=0 && middleProgress >0 ){
            middlex = width - bg.getWidth() ;
        }else if(goodProgress >0 && middleProgress >0){ //当好评和中评都不为0，根据好评和中评停留的点来确定
            // The middle tip depends on the good share only, not on middleProgress: goodx 440 with
            // good 60 gives 440 * 0.4 = 176.
            middlex = (int) (goodx *(1 - 1.0 * goodProgress / 100));
        }else if(middleProgress <= 0){
            middlex = 0 ;
        }

        if(middleProgress > 0){  // 当中评不为0时画出中评进度
            paint.setColor(middleProgressColor);

            Rect middle = new Rect(0, 0, middlex, progressHeight);
            canvas.drawRect(middle, paint);

            Path middlePath = new Path();
            middlePath.moveTo(middlex, 0);
            middlePath.lineTo(middlex, progressHeight);  // 衔接处理
            middlePath.lineTo(pro_length + middlex, progressHeight/2);
            canvas.drawPath(middlePath,paint);
        }
        if(goodProgress > 0) {
            // Integer arithmetic multiplies before dividing, so bad 20 of goodx 440 gives 88. When
            // neither good nor middle is above zero, the bad tip takes the good segment's default
            // place.
            badx = badProgress * goodx /100 ;
        }else if(middleProgress>0) {
            badx = badProgress * middlex /100 ;
        }else {
            badx = width  - bg.getWidth() ;
        }
        if(badProgress > 0){  // 当差评不为0时画出差评进度
            paint.setColor(badProgressColor);
            Rect bad = new Rect(0, 0, badx, progressHeight);
            canvas.drawRect(bad, paint);

            Path badPath = new Path();
            badPath.moveTo(badx, 0);
            badPath.lineTo(badx, progressHeight);
            badPath.lineTo(pro_length + badx, progressHeight/2);// 衔接处理
            canvas.drawPath(badPath,paint);
        }


        if(middleProgress>0){
            int m_x = 0 , m_x_temp = 0 ;
            Bitmap mbg = BitmapFactory.decodeResource(getResources(), R.drawable.middle_comment_bg);
            if (goodProgress > 0) {
                int g_x = pro_length + goodx - bg.getWidth() / 2;
                m_x = pro_length + middlex - mbg.getWidth() / 2;
                m_x_temp = m_x ;
                // If the good marker starts less than one marker width right of the middle one,
                // the middle marker moves left to touch it. m_x_temp keeps the unshifted place so
                // the label can follow by the same amount.
                if (g_x - m_x < bg.getWidth()) {
                    m_x = g_x - bg.getWidth();
                }
            } else if (goodProgress <= 0) {
                m_x = pro_length + middlex - mbg.getWidth() / 2;
                m_x_temp = m_x ;
            }
            if(badProgress>0){
                Bitmap bbg = BitmapFactory.decodeResource(getResources(), R.drawable.bad_comment_bg);
                int b_x = pro_length + badx - bbg.getWidth() / 2;
                int b_x_temp = b_x ;
                // A bad marker hanging past the left edge is pinned at 0.
                if (b_x < 0) {
                    b_x = 0;
                }
                int dis = m_x - b_x ;
                // When the bad and middle markers are closer than one good-marker width, the bad
                // one moves left if it has room; otherwise the middle one is pushed to the right
                // of it.
                if (dis < bg.getWidth()) {
                    if(b_x > bbg.getWidth()){
                        b_x = m_x - bbg.getWidth();
                    }else{
                        m_x = b_x + bbg.getWidth();
                    }
                }
                canvas.drawBitmap(bbg,b_x,progressHeight/2,paint);
                paint.setColor(textColor);
                paint.setTextSize(textSize);
                Rect bbounds = new Rect();
                paint.getTextBounds(badProgress+"%",0,(badProgress +"%").length(),bbounds);
                // Subtracting the marker's shift keeps the label centred on the moved bitmap: a
                // marker clamped from -10 to 0 moves its label 10 px right.
                canvas.drawText(badProgress +"%", pro_length + badx - bbounds.width() / 2 - (b_x_temp - b_x), progressHeight / 2 + bbg.getHeight() - 3, paint);

            }

            canvas.drawBitmap(mbg,m_x, progressHeight/2,paint);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            Rect mbounds = new Rect();
            paint.getTextBounds(middleProgress+"%",0,(middleProgress +"%").length(),mbounds);
            canvas.drawText(middleProgress+"%", pro_length + middlex -  mbounds.width() /2 - (m_x_temp - m_x), progressHeight / 2 +  mbg.getHeight() - 3, paint);
        } else if (badProgress > 0) {
            Bitmap bbg = BitmapFactory.decodeResource(getResources(), R.drawable.bad_comment_bg);
            int b_x = pro_length + badx - bbg.getWidth() / 2;
            int b_x_temp = b_x ;
            if (b_x < 0) {
                b_x = 0;
            }
            canvas.drawBitmap(bbg, b_x, progressHeight / 2, paint);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            Rect bbounds = new Rect();
            paint.getTextBounds(badProgress +"%",0, (badProgress +"%").length(),bbounds);
            canvas.drawText(badProgress +"%", pro_length + badx - bbounds.width() / 2 - (b_x_temp - b_x), progressHeight / 2 + bbg.getHeight() - 3, paint);
        }
    }


    /**
     * Out-of-range input is clamped: -5 stores 0 and 150 stores max (100). postInvalidate
     * schedules onDraw from any thread. The three shares are not checked to add up to 100.
     */
    public synchronized void setGoodProgress(int goodProgress) {
        if(goodProgress<0) this.goodProgress =0 ;
        if(goodProgress>max) this.goodProgress= max ;
        if(goodProgress>=0 && goodProgress<=max) this.goodProgress = goodProgress ;
        postInvalidate() ;
    }


    public synchronized void setMiddleProgress(int middleProgress) {
        if(middleProgress<0) this.middleProgress= 0 ;
        if(middleProgress>max) this.middleProgress= max ;
        if(middleProgress>=0 && middleProgress <= max) this.middleProgress= middleProgress ;
        postInvalidate() ;
    }

    public synchronized void setBadProgress(int badProgress) {
        if(badProgress<0) this.badProgress = 0 ;
        if(badProgress>max) this.badProgress=max ;
        if(badProgress>=0 && badProgress<=max) this.badProgress= badProgress ;
        postInvalidate() ;
    }

}
