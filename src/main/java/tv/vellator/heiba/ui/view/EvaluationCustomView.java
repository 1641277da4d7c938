/*
 * Draws three concentric rings whose progress arcs start at the bottom of the circle and run
 * counter-clockwise, over a light track on the outer ring. onDraw sizes all rings from the smaller
 * half-dimension on each draw. The synchronized progress setters post a redraw, so they can be
 * called off the UI thread. Progress values are sweep angles in degrees, not percentages.
 */
package tv.vellator.heiba.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class EvaluationCustomView extends View {

    private Paint paint ;

    /**
     * 圆环颜色
     */
    private int   roundColor;
    private int roundColor1 ;
    private int roundColor2 ;

    /**
     * 圆环进度条颜色
     */
    private int  roundProgressColor;
    private int  roundProgressColor1;
    private int  roundProgressColor2;

    /**
     * 圆环宽度
     */
    private float roundWidth;


    //进度
    private float progress;
    private float progress1 ;
    private float progress2 ;


    public static final int  STROKE = 0;
    // 实心
    public static final int  FILL = 1;

    /**
     * 角度转x y 未使用
     */
    private float markPointX ;
    private float markPointY ;

    public EvaluationCustomView(Context context){
        this(context, null);
    }

    public EvaluationCustomView(Context context,AttributeSet attrs){
        this(context, attrs, 0);
    }

    public EvaluationCustomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint  = new Paint();

        // 外层圆环颜色  浅色
        roundColor = 0xFFF9E3DD;

        // 外层圆圈的进度颜色 红色
        roundProgressColor = 0xFFF35A3E;

        // 中层圆圈的颜色 灰色
        roundColor1 = 0xFF999999;
        roundProgressColor1 = 0xFF999999;

        // 最内层圆圈的颜色
        roundColor2 = 0xFF492316;
        roundProgressColor2 = 0xFF492316;


        //进度
        progress= 270 ;
        progress1 = 10 ;
        progress2 = 10 ;

    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int cricleWidth = getWidth() ;
        int cricleHeight = getHeight() ;
        int centreX =  cricleWidth/ 2; // 获取圆心的x坐标
        int centreY = cricleHeight / 2; // 获取圆心的y坐标
        int radius = (centreX >  centreY ? centreY : centreX) ; // 取宽高一半中较小者作为半径


        // radius / 3 is integer division before conversion to float. Radius 90 gives width 30,
        // ring centres at 75 and 45, and radius_inner 30, so the outer stroke covers 60–90 and the
        // middle stroke covers 30–60.
        roundWidth = radius/3 ; // 圆环宽度

        float radius_outer = radius-(roundWidth/2) ;  //外圆的半径
        float radius_middle = radius_outer - roundWidth ; //中圆的半径
        float radius_inner =  radius_middle - roundWidth/2 ; //内圆的半径

        /**
         * 画最外层的大圆环
         */
        paint.setShader(null);
        // The shared Paint's colour, style and width are set again here on every draw, because the
        // inner ring leaves its own stroke width and cap on the Paint.
        paint.setColor(roundColor); // 设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setAntiAlias(true); // 消除锯齿

        RectF oval_outer = new RectF(centreX-radius_outer, centreY - radius_outer, centreX + radius_outer , centreY + radius_outer) ;  // 用于定义的圆弧的形状和大小的界限

        // 90° in Canvas is the bottom of the circle; negative sweeps run counter-clockwise from
        // there.
        float outerStartAngle = 90 ;
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The track is a round-capped 255° arc plus a butt-capped 230° arc from the same start.
        canvas.drawArc(oval_outer, outerStartAngle, -255, false, paint);
        paint.setStrokeCap(Paint.Cap.BUTT);
        canvas.drawArc(oval_outer, outerStartAngle, -230, false, paint);


        /**
         * 画外层大圆环的进度条
         */
        paint.setColor(roundProgressColor); // 设置进度的颜色
        RectF oval_out = new RectF(centreX - radius_outer, centreY - radius_outer, centreX + radius_outer, centreY + radius_outer) ;  // 用于定义的圆弧的形状和大小的界限
        paint.setStrokeCap(Paint.Cap.ROUND);
        if (progress > 0) {
            // Each ring draws a round-capped arc 15° short of its progress only when progress is
            // positive, then always draws a butt-capped arc 40° short. The default of 270 gives
            // -255 and -230, matching the track.
            canvas.drawArc(oval_out, outerStartAngle, -(progress-15), false, paint); // 根据进度画圆弧
        }


        paint.setStrokeCap(Paint.Cap.BUTT);
        canvas.drawArc(oval_out, outerStartAngle, -(progress-40), false, paint); // 根据进度画圆弧

        /**
         * 画中层的大圆环的进度条
         */
        RectF oval_middle = new RectF(centreX-radius_middle, centreY - radius_middle, centreX + radius_middle , centreY + radius_middle) ;  // 用于定义的圆弧的形状和大小的界限
        paint.setColor(roundProgressColor1); // 设置进度的颜色

        paint.setStrokeCap(Paint.Cap.ROUND);
        if (progress1 > 0) {
            canvas.drawArc(oval_middle, outerStartAngle, -(progress1-15), false, paint); // 根据进度画圆弧
        }

        paint.setStrokeCap(Paint.Cap.BUTT);
        canvas.drawArc(oval_middle, outerStartAngle, -(progress1-40), false, paint); // 根据进度画圆弧



        /**
         * 画最内层的大圆环的进度条
         */
        RectF oval_inner = new RectF(centreX-radius_inner/2, centreY - radius_inner/2, centreX + radius_inner/2 , centreY + radius_inner/2) ;  // 用于定义的圆弧的形状和大小的界限
        // The inner oval has half of radius_inner as its radius and a stroke as wide as
        // radius_inner. The stroke therefore reaches from the centre to radius_inner and draws a
        // filled wedge: 15 and 30 cover 0–30.
        paint.setColor(roundProgressColor2); // 设置进度的颜色
        paint.setStrokeWidth(radius_inner) ;
        paint.setStrokeCap(Paint.Cap.ROUND);
        if (progress2 > 0) {
            canvas.drawArc(oval_inner, outerStartAngle, -(progress2-15), false, paint); // 根据进度画圆弧
        }

        paint.setStrokeCap(Paint.Cap.BUTT);
        canvas.drawArc(oval_inner, outerStartAngle, -(progress2-40), false, paint); // 根据进度画圆弧


    }


    public synchronized float getProgress() {
        return progress;
    }


    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
     */
    public synchronized void setProgress(float progress) {
         // There is no clamping; the value is used directly as degrees of sweep.
         this.progress = progress;
        postInvalidate();
    }

    /**
     * Sweep of the middle ring in degrees, used the same way as progress.
     */
    public synchronized void setProgress1(float progress){
        progress1 = progress ;
        postInvalidate();
    }

    /**
     * Sweep of the inner wedge in degrees.
     */
    public synchronized void setProgress2(float progress){
        progress2 = progress ;
        postInvalidate();
    }



    public int getCricleColor() {
        return roundColor;
    }

    /**
     * The colour setters store the value without posting a redraw, so a change shows at the next
     * onDraw.
     */
    public void setCricleColor(int cricleColor) {
        this.roundColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return roundProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.roundProgressColor = cricleProgressColor;
    }





    public float getRoundWidth() {
        return roundWidth;
    }

    /**
     * onDraw overwrites roundWidth with radius / 3 on every draw.
     */
    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }



    /**
     * 获取标记的X位置
     */
    public float getXFromAngle(){
        return markPointX ;
    }

    /**
     * 获取标记的y位置
     */
    public float getYFromAngle(){
        return markPointY ;
    }



}
