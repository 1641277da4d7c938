/*
 * Draws a row of page indicators for a ViewPager, one copy of a single drawable per page, and
 * draws the current page's copy in the selected state. It binds itself when attached directly
 * under a ViewPager. An inner listener observes page turns, adapter swaps and data changes and
 * routes them through updateAdapter, updateTabs and setCurrentTab. Those methods update the page
 * count and selected index that onMeasure and onDraw read to size the strip and place each
 * indicator.
 */
package android.support.v4.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;

/**
 * use anim style to replace original predraw function
 */

@ViewPager.DecorView
public class PagerLanchWidget extends View {

    // listSelector gives the indicator drawable, drawablePadding the gap between indicators
    private static final int[] ATTRS = new int[]{
            android.R.attr.listSelector,
            android.R.attr.drawablePadding
    };
    ViewPager mPager;
    private PagerAdapter mAdapter;

    private int mSelectedTab = -1;
    private final PageListener mPageListener = new PageListener();
    private Drawable mDrawDivider;
    private Rect mDrawRect;
    private int mSelectorHeight;
    private int mSelectorWidth;
    private int mnCount;
    private int mMargin = 5;
    /**
     * Total content width set by onMeasure, padding included; onDraw uses it to center the row.
     */
    private int mMeasureItemWidth;


    public PagerLanchWidget(Context context) {
        this(context, null);
    }

    public PagerLanchWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDrawRect = new Rect();
        mSelectorHeight = 0;
        mSelectorWidth = 0;
        mnCount = 0;
        mMargin = 5;
        mMeasureItemWidth = 0;
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        // Index 1 is drawablePadding, following the order of ATTRS; when the attribute is absent
        // the gap falls back to 5 px.
        mMargin = a.getDimensionPixelSize(1, 5);
        Drawable selector = a.getDrawable(0);
        this.setListSelector(selector);
        a.recycle();
    }

    /**
     * The drawable's intrinsic size becomes every indicator's size, so the drawable must not be
     * null; layout is requested because measured width and height depend on that size.
     */
    public void setListSelector(Drawable drawable) {

        this.mDrawDivider = drawable;
        this.mSelectorHeight = this.mDrawDivider.getIntrinsicHeight();
        this.mSelectorWidth = this.mDrawDivider.getIntrinsicWidth();
        this.requestLayout();
    }

    public void setDrawableMargin(int nMargin) {
        mMargin = nMargin;
        this.requestLayout();
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = this.getParent();
        if (parent instanceof ViewPager) {
            ViewPager pager = (ViewPager) parent;
            this.setViewPager(pager);
        }

    }

    /**
     * Registers the shared listener for page and adapter changes before storing the pager, then
     * adopts the pager's current adapter, which also picks the initial selection.
     */
    public void setViewPager(ViewPager viewpager) {
        viewpager.setInternalPageChangeListener(this.mPageListener);
        viewpager.addOnAdapterChangeListener(this.mPageListener);
        this.mPager = viewpager;
        this.updateAdapter(viewpager.getAdapter());
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.mPager != null) {
            this.mPager.setInternalPageChangeListener((ViewPager.OnPageChangeListener) null);
            this.mPager.removeOnAdapterChangeListener(this.mPageListener);
            // Runs while mPager is still set, so the observer is unregistered and the selection
            // reset before the pager reference is dropped.
            this.updateAdapter((PagerAdapter) null);
            this.mPager = null;
        }

    }

    /**
     * The old adapter is unregistered first so the observer does not stay attached to an adapter
     * that is no longer shown; with a null argument this only unregisters.
     */
    private void updateAdapter(PagerAdapter newAdapter) {
        if (this.mAdapter != null) {
            this.mAdapter.unregisterDataSetObserver(this.mPageListener);
            this.mAdapter = null;
        }

        if (newAdapter != null) {
            newAdapter.registerDataSetObserver(this.mPageListener);

            this.mAdapter = newAdapter;
        }

        if (this.mPager != null) {
            this.mSelectedTab = -1;
            this.updateTabs();
            this.requestLayout();
        }

    }

    private void updateTabs() {

        // Moves this view to the end of its parent's child order so it draws over the pages.
        this.bringToFront();
        if (this.mAdapter != null) {
            // a loop adapter reports the real page count separately

            this.mnCount = this.mAdapter.getCount();
            if (this.mAdapter instanceof LoopViewPager.LoopInternalAdapter) {
                this.mnCount = ((LoopViewPager.LoopInternalAdapter) this.mAdapter).getActureCount();
            }
            this.setCurrentTab(this.mPager.getCurrentItem());
        }

    }


    private void setCurrentTab(int index) {
        // An out-of-range index leaves the previous selection, including -1, unchanged; for
        // example, with 3 pages an index of 3 is ignored.
        if (index >= 0 && index < this.mnCount) {
            this.mSelectedTab = index;
            this.invalidate();
            if (this.isShown()) {
                this.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
            }

        }
    }

    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // Centers the row: 3 indicators 10 px wide with a 5 px gap give 3*15-5 = 40, so in a 100
        // px wide view the left edges are 30, 45 and 60.
        int nBasePos = (this.getMeasuredWidth() - this.mMeasureItemWidth) / 2;

        for (int i = 0; i < this.mnCount; ++i) {

            // One drawable is reused for every indicator, so its state is reset on each pass;
            // otherwise the selected state would carry over to the indicators after it.
            this.mDrawDivider.setState(EMPTY_STATE_SET);

            // draw rect
            mDrawRect.left = nBasePos + (mMargin + mSelectorWidth) * i;
            mDrawRect.top = this.getPaddingTop();
            mDrawRect.bottom = mDrawRect.top + mSelectorHeight;
            mDrawRect.right = mDrawRect.left + mSelectorWidth;

            this.mDrawDivider.setBounds(mDrawRect);

            if (i == mSelectedTab) {
                this.mDrawDivider.setState(SELECTED_STATE_SET);
            }

            this.mDrawDivider.draw(canvas);

        }

    }


    public void sendAccessibilityEventUnchecked(AccessibilityEvent event) {
        // A selected event is dropped and recycled while this view has focus; all other events go
        // through normally.
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SELECTED && this.isFocused()) {
            event.recycle();
        } else {
            super.sendAccessibilityEventUnchecked(event);
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Width of all indicators with a gap between neighbours but not after the last one, plus
        // horizontal padding.
        mMeasureItemWidth = mnCount * (mSelectorWidth + mMargin) - mMargin + this.getPaddingLeft() + this.getPaddingRight();

        // Only an unspecified width falls back to the content width; exact and at-most specs keep
        // the parent's size, and onDraw centers the row within it.
        if(widthMode == MeasureSpec.UNSPECIFIED) {

            widthSize = mMeasureItemWidth ;
        }else {
            // use widthsize for whole

        }

        // Height ignores the height spec and is always one indicator tall plus vertical padding.
        heightSize = mSelectorHeight + this.getPaddingBottom() + this.getPaddingTop();

        this.setMeasuredDimension(widthSize, heightSize);
    }

    private class PageListener extends DataSetObserver implements ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {
        private int mScrollState;

        private PageListener() {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Reaching idle replays the current item through onPageSelected, which applies the
         * selection that was held back while the pager was dragging or settling.
         */
        public void onPageScrollStateChanged(int state) {
            this.mScrollState = state;
            if (state == ViewPager.SCROLL_STATE_IDLE && PagerLanchWidget.this.mPager != null) {
                this.onPageSelected(PagerLanchWidget.this.mPager.getCurrentItem());
            }
        }

        public void onPageSelected(int position) {
            // Applies a selection only when the last reported scroll state is idle.
            if (this.mScrollState == ViewPager.SCROLL_STATE_IDLE) {

                int resultIndex = position;
                // A loop adapter's position is mapped back to a real page index before it is
                // selected.
                if (PagerLanchWidget.this.mAdapter instanceof LoopViewPager.LoopInternalAdapter) {
                    resultIndex = ((LoopViewPager.LoopInternalAdapter) PagerLanchWidget.this.mAdapter)
                            .getActureIndex(position);
                }

                PagerLanchWidget.this.setCurrentTab(resultIndex);
            }

        }

        public void onChanged() {
            super.onChanged();
            // A data change recounts the pages and reselects, then requests layout because the
            // measured width depends on the count.
            PagerLanchWidget.this.updateTabs();
            PagerLanchWidget.this.requestLayout();
        }

        public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldadapter, PagerAdapter newadapter) {
            PagerLanchWidget.this.updateAdapter(newadapter);
        }
    }


}
