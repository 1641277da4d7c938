/*
 * ListView that reads gestures for three callers. dispatchTouchEvent compares each gesture's down
 * and up points and reports hide(true) for a mostly vertical upward swipe longer than 30 px, and
 * hide(false) for a downward one. onInterceptTouchEvent lets mostly horizontal drags pass to the
 * children. onScrollChanged reports an estimated scroll offset and whether a layer view has moved
 * fully above a title view; the second report only runs after setOnViewStateListener has supplied
 * both views and the listener.
 */
package tv.vellator.heiba.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 监听listView的滑动与scroll事件，通知标题栏显隐
 */
public class SquareListView extends ListView {


    private View titleView;

    private OnHideTitle onHideTitle;

    /**
     * Down point and total displacement for the current gesture, used only by dispatchTouchEvent.
     */
    private float dispatchDistanceDownX;
    private float dispatchDistanceDownY;
    private float dispatchDownX;
    private float dispatchDownY;

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    public interface OnHideTitle{

        void hide(boolean hide);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Reset for each gesture; MOVE events are not handled, so at UP the totals are
                // just the straight-line offsets from the down point.
                dispatchDistanceDownX=0;
                dispatchDistanceDownY=0;
                dispatchDownX=ev.getX();
                dispatchDownY =ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float curX = ev.getX();
                float curY = ev.getY();
                dispatchDistanceDownX += Math.abs(curX - dispatchDownX);
                dispatchDistanceDownY += Math.abs(curY - dispatchDownY);
                // Down at (100, 500) and up at (110, 420) give 10 across and 80 down; that is
                // vertical and over 30, and the finger moved up, so hide(true).
                if(dispatchDistanceDownX < dispatchDistanceDownY){
                    if(dispatchDistanceDownY>30){//滚动足够大的距离的话再显隐
                        if(dispatchDownY >curY){//向上滑动
                            if(onHideTitle!=null){
                                onHideTitle.hide(true);
                            }
                        }else{
                            if(onHideTitle!=null){
                                onHideTitle.hide(false);
                            }
                        }
                    }
                }
                dispatchDownX=curX;
                dispatchDownY=curY;

                break;
        }


        // The event always reaches normal ListView handling, so the title callback does not change
        // scrolling.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Separate state for interception, accumulated across every MOVE since DOWN.
     */
    private float mDistanceX = -1;
    private float mDistanceY = -1;
    private float mLastX = -1;
    private float mLastY = -1;

    private boolean isDown=false;
    private boolean isUp=false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDistanceX = 0;
                mDistanceY = 0;
                mLastX = ev.getX();
                mLastY = ev.getY();

                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                mDistanceX += Math.abs(curX - mLastX);
                mDistanceY += Math.abs(curY - mLastY);
                mLastX = curX;
                mLastY = curY;

                // Once total horizontal travel exceeds vertical, e.g. 40 across against 15 down,
                // the list declines to intercept so a child can keep the drag; otherwise ListView
                // decides as usual.
                if (mDistanceX > mDistanceY) {
                    return false;
                }
        }
        return super.onInterceptTouchEvent(ev);

    }

    public void setOnHideTitle(OnHideTitle onHideTitle) {
        this.onHideTitle = onHideTitle;
    }

    public interface OnScollChangeListener {
        void scollChange(float top);
    }

    private OnViewStateListener mOnViewStateListener;
    private OnScollChangeListener mScollChangeListener;

    private View mTitleView;
    private View mlayerView;
    public interface OnViewStateListener {
        void viewState(boolean isVisibility);
    }

    public SquareListView(Context context) {
        super(context);
    }

    public SquareListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScollChangeListener(OnScollChangeListener listener) {
        mScollChangeListener = listener;
    }

    public void setOnViewStateListener(View titleView, View view, OnViewStateListener listener) {
        mTitleView = titleView;
        mlayerView = view;
        mOnViewStateListener = listener;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (mScollChangeListener != null) {
            mScollChangeListener.scollChange(getEstimatedScrollY());
        }
        {
            // The layer check needs all three values from setOnViewStateListener; the scroll
            // callback above runs without them.
            if (mTitleView == null || mlayerView == null || mOnViewStateListener == null) {
                return;
            }
            int[] mapViewLocation = new int[2];
            mlayerView.getLocationOnScreen(mapViewLocation);
            int[] headerLocation = new int[2];
            mTitleView.getLocationOnScreen(headerLocation);
            // Reports false once the layer view's bottom edge on screen is above the title view's
            // top, and true otherwise.
            mOnViewStateListener.viewState((mapViewLocation[1] + mlayerView.getMeasuredHeight()) < headerLocation[1] ? false
                    : true);
        }

    }

    /**
     * Assumes every row has the first visible child's height. The result is the rows above times
     * that height, plus how far the first child is scrolled off, plus one full list height
     * whenever the first visible position is 1 or more. Position 3, 100 px rows, top -40 and an
     * 800 px list give 40 + 300 + 800 = 1140; with no children the result is 0.
     */
    public int getEstimatedScrollY() {
        int scrollY;

        View c = SquareListView.this.getChildAt(0);
        if (c == null) {
            scrollY = 0;
        } else {
            int firstPos = SquareListView.this.getFirstVisiblePosition();
            int top = c.getTop();
            int margin = firstPos >= 1 ? getHeight() : 0;
            scrollY = -top + firstPos * c.getHeight() + margin;
        }
        return scrollY;
    }
}
