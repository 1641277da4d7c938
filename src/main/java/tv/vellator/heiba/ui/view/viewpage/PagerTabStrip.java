/*
 * A TabWidget that draws the divider drawable as a bottom line and as separators between tabs, and
 * draws a selection strip under the current tab. setCurrentTab starts the DrawAination handler,
 * which moves mStripLeft toward the new tab's left edge in steps and invalidates after each step.
 * While mbMove is set, dispatchDraw places the strip at mStripLeft. Otherwise it snaps the strip
 * to the tab's left edge. Detaching from the window stops the slide and jumps the strip to its
 * target.
 */
package tv.vellator.heiba.ui.view.viewpage;

import zaltavia.acommon.ACommonHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabWidget;

import java.lang.ref.WeakReference;

public class PagerTabStrip extends TabWidget {

    private final Rect mIndicatorRect = new Rect();
    private Drawable mSelectDrawable = null;
    private int mStripWidth = 0;
    private int mStripHeight = 0;

    private Drawable mDrawBottom;
    private int mcurrentindex = 0;
    
    private DrawAination mAination;
    private int mStripLeft = 0;
    private boolean mbMove = false;
    
    public PagerTabStrip(Context context) {
        super(context);
        init();
    }

    public PagerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    @Override
    public void setDividerDrawable(int resId)
    {
        // Stored rather than passed to super, so dispatchDraw alone paints it as the bottom line
        // and the separators.
        mDrawBottom = getResources().getDrawable(resId);
    }
    
    private void init() {
        mAination = new DrawAination(this);
    }

    public void setStripDrawable(Drawable drawable) {

        mSelectDrawable = drawable;
        if (null != mSelectDrawable) {
            mStripWidth = drawable.getIntrinsicWidth();
            mStripHeight = drawable.getIntrinsicHeight();
            // getIntrinsicHeight returns -1 for drawables without a natural size, so the height is
            // floored at 2dp to keep the strip visible.
            if (mStripHeight < 2) mStripHeight = (int) ACommonHelper.getInstance().dp2px(2);
        }
        requestLayout();
        this.invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A second pass fixes the width from the first pass and adds twice the strip height, e.g.
        // 48px measured plus a 4px strip gives exactly 56px.
        super.onMeasure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight() + mStripHeight * 2, MeasureSpec.EXACTLY));

    }
    
    @Override
    protected void onDetachedFromWindow() {
        mAination.stop();
        super.onDetachedFromWindow();
    }

    @Override
    public void setCurrentTab(int index) {
        super.setCurrentTab(index);
        // Out-of-range indexes never reach mcurrentindex, so dispatchDraw's getChildTabViewAt
        // always gets a valid tab.
        if ( index >= 0 &&  index < getTabCount() ) {
            // Selecting the tab that is already current does not restart the slide.
            if ( mcurrentindex != index ) {
                mbMove = true;
                mAination.start(index);             
            }
            mcurrentindex = index;
        }   
    }
    
    @Override
    public void setDividerDrawable(Drawable drawable)
    {
        super.setDividerDrawable(drawable);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if ( null != mDrawBottom) 
        {
            mDrawBottom.setBounds(0, getHeight() - 2, getWidth(), getHeight());
            mDrawBottom.draw(canvas);
            
            int count = getChildCount();
            // Starts at 1 so each visible tab after the first gets a 2px separator centred on its
            // left edge.
            for (int i = 1; i < count; i++) {
                View  view = getChildAt(i);
                if ( view.getVisibility() == GONE) continue;
                mDrawBottom.setBounds(view.getLeft() - 1, getTop(), 
                        view.getLeft() + 1 , getBottom());
                mDrawBottom.draw(canvas);
            }
        }
        
        if (null != mSelectDrawable) {
            View TabView = getChildTabViewAt(mcurrentindex);
            // During a slide the handler owns mStripLeft; otherwise the strip follows the tab's
            // current left edge, including after relayout.
            if ( !mbMove ) {
                mStripLeft = TabView.getLeft();
            }
            mIndicatorRect.left = mStripLeft;
            // The strip takes the tab's width; the drawable's intrinsic width is not used here.
            mIndicatorRect.right = mIndicatorRect.left + TabView.getWidth();
            mIndicatorRect.bottom = this.getHeight();
            mIndicatorRect.top = mIndicatorRect.bottom - mStripHeight;

            mSelectDrawable.setBounds(mIndicatorRect);
            // Copying the tab's drawable state lets a selector drawable show the tab's pressed or
            // selected look.
            mSelectDrawable.setState(TabView.getDrawableState());
            mSelectDrawable.draw(canvas);
        }
    }
     
    /**
     * Holds the view weakly so queued tick messages do not keep it reachable; it runs on the
     * looper of the thread that created it.
     */
    private static class DrawAination extends Handler {

        private static final int ANIMATION_DELAY = 20;
        private static final int MESSAGE_TICK = 1;
        private static final int DURATION = 100;
        
        /**
         * mDetal is the signed step in pixels, mnTo the target left edge and mnCurrent the strip's
         * left edge during the slide.
         */
        private int mDetal = 5;
        private int mnTo = 0;
        private int mnCurrent = 0;
        private final WeakReference<PagerTabStrip> mView;
        
        DrawAination (PagerTabStrip view) { 
            mView = new WeakReference<PagerTabStrip>(view);
        }
        
        public void start(int index) {
            View TabView = mView.get().getChildTabViewAt(index);
            
            // Starting from the strip's drawn position lets a new selection made mid-slide
            // continue smoothly from where the strip is.
            mnCurrent = mView.get().mStripLeft;
            // The target is the tab's left edge, where the strip rests once the slide ends.
            mnTo = TabView.getLeft();
            // The step is the distance times 20/100, a fifth of the way: from 0 to 300 it is 60,
            // so five ticks. Integer division gives 0 for distances under 5, e.g. 3, so the whole
            // distance is taken in one tick.
            mDetal = ( (mnTo - mnCurrent) * ANIMATION_DELAY ) / DURATION;
            if ( 0 == mDetal ) mDetal = mnTo - mnCurrent;   
            sendEmptyMessage(MESSAGE_TICK);
        }
        
        private void tick()
        {
            mnCurrent += mDetal;
            // The product is non-negative once the target is reached or passed in either
            // direction, e.g. step -60, moving 40 to -20 against target 0 gives 1200, so the
            // position clamps to 0.
            if ( mDetal * ( mnCurrent - mnTo ) >= 0) {
                mnCurrent = mnTo;
                mView.get().mbMove = false;
            }
            mView.get().mStripLeft = mnCurrent;
            mView.get().invalidate();
            // The next tick comes 2ms later; the step count comes from the
            // ANIMATION_DELAY/DURATION ratio, not from this delay.
            if (mnTo != mnCurrent) sendEmptyMessageDelayed(MESSAGE_TICK, 2);    
        }
        
        /**
         * Cancels queued ticks and jumps the strip to its target, so no tick runs after detach.
         */
        public void stop() {
            removeMessages(MESSAGE_TICK);
            mnCurrent = mnTo;
            mView.get().mStripLeft = mnCurrent;
            mView.get().mbMove = false;
            mView.get().invalidate();
        }
        
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_TICK:
                    tick();
                    break;

                default:
                    break;
            }

        }        
    }
}
