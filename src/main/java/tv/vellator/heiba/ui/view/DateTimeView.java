/*
 * Draws a square dial with a filled wedge from a begin time to an end time and a pointer bitmap at
 * each edge of the wedge. The setters parse the time strings into milliseconds and post a redraw.
 * onDraw turns those values into angles, where one full turn is 24 * 1800 * 1000 ms, that is 12
 * hours, with 0° at 12 o'clock.
 */
package tv.vellator.heiba.ui.view;

import zaltavia.datetime.TimeTransHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.text.ParseException;
import java.util.Date;

import tv.vellator.heiba.R;

public class DateTimeView extends View {
    /**
     * Both pointers come from the same drawable and are decoded lazily in onDraw, and again only
     * when null or recycled.
     */
    private Bitmap beginPoninter;
    private Bitmap endPointer;
    private int width;

    private String beginTimeStr;
    private String endTimeStr;

    private long beginTimeValue;
    private long endTimeValue;


    public DateTimeView(Context context) {
        this(context, null) ;
    }

    public DateTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0) ;
    }

    public String getBeginTimeStr() {
        return beginTimeStr;
    }

    public void setBeginTimeStr(String beginTimeStr) {
        this.beginTimeStr = beginTimeStr;
        // A string that fails to parse leaves the previous millisecond value in place, which is 0
        // initially.
        try {
            this.beginTimeValue = TimeTransHelper.stringToLong(beginTimeStr,"yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        postInvalidate();
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
        try {
            this.endTimeValue = TimeTransHelper.stringToLong(endTimeStr,"yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        postInvalidate();
    }

    public DateTimeView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        width = getMeasuredWidth() ;
        // Forces a square view whose side is the measured width.
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int centre_x = width / 2 ; // 获取圆心的x坐标
        int centre_y = width /2 ; // 获取圆心的y坐标
        int radius = centre_x ; // 得到外圆的半径

        Paint paint = new Paint() ;

        paint.setStyle(Paint.Style.FILL) ; //设置实心

        paint.setAntiAlias(true) ; //消除锯齿
        paint.setColor(0xFF2ABFC4) ;

        RectF rectF = new RectF(centre_x - radius, centre_y-radius, centre_x + radius, centre_y + radius) ;

        float startAngle = getsweepAngle(beginTimeValue);
        float sweepAngle = getDisSweepAngle(beginTimeValue,endTimeValue) ;
        // Clamping keeps the wedge visible and never a full disc; a negative span, where end is
        // before begin, also becomes 5°.
        if(sweepAngle <5 ) sweepAngle = 5 ;
        if( sweepAngle >355) sweepAngle = 355 ;
        // Canvas angles start at 3 o'clock, so subtracting 90 puts 0 at 12 o'clock.
        canvas.drawArc(rectF, startAngle-90-1, sweepAngle , true, paint);

        canvas.save() ;

        canvas.translate(centre_x, centre_y);

        // The bitmap is drawn leftward from the centre and vertically centred, so rotating by 89
        // plus the angle points it from the centre toward that angle on the dial.
        canvas.rotate(89 + startAngle) ;
        if ( beginPoninter == null  || beginPoninter.isRecycled()) {
            beginPoninter = BitmapFactory.decodeResource(getResources(),
                    R.drawable.date_result_pointer_ico);
        }
        if (endPointer == null || endPointer.isRecycled()) {
            endPointer = BitmapFactory.decodeResource(getResources(),
                    R.drawable.date_result_pointer_ico);
        }
        canvas.drawBitmap(beginPoninter, -beginPoninter.getWidth(), -beginPoninter.getHeight()/2 , paint);

        canvas.restore();

        canvas.save();

        canvas.translate(centre_x, centre_y);

        canvas.rotate(89 + sweepAngle + startAngle);

        canvas.drawBitmap(endPointer,   -endPointer.getWidth(),  -endPointer.getHeight()/2 , paint);

        canvas.restore();

    }

    public float getsweepAngle(long time){
        float sweepAngle = 0 ;
        // Time 0, an unset value, maps to 12 o'clock.
        if(time == 0){
            sweepAngle = 0;
        } else{
            long rest24Time = 0;
            // Formatting to a date and parsing it back yields that day's midnight, so the
            // difference is the time of day. For 15:00 that is 54,000,000 ms; 360 * 54e6 / 43.2e6
            // = 450, and mod 360 gives 90°.
            String dateStr = TimeTransHelper.dateToString(new Date(time),"yyyy-MM-dd");
            try {
                rest24Time = TimeTransHelper.stringToLong(dateStr,"yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long diatanceTime = time - rest24Time;
            sweepAngle = (360 * diatanceTime * 1.0f / (24 * 1800 * 1000))%360;
        }
        return sweepAngle;
    }


    public float getDisSweepAngle(long begin , long end){
        long diatanceTime = end - begin ;
        // There is no modulo here, so spans beyond 12 hours exceed 360° and reversed times go
        // negative; onDraw clamps the result.
        float sweepAngle = 360 * diatanceTime * 1.0f/ (24 * 1800 * 1000) ;
        return sweepAngle ;
    }

}
