/*
 * Expandable list that expands every group and can draw a pinned copy of the top group's header.
 * Group clicks are consumed so a tap does not collapse a group, and setAdapter registers an
 * observer that expands all groups again whenever the data changes or is invalidated. With sticky
 * mode on, dispatchDraw draws after normal drawing. When a child row is first on screen it draws a
 * cached group view measured by creatShadow; when a group row is first, it redraws that row
 * shifted down to the top edge.
 */
package com.calnotor.uilib.appmodule;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class GroupListView extends ExpandableListView {
	/**
	 * Cached pinned header, built once for the group at the top and set back to null whenever a
	 * group row reaches the top so it is rebuilt for the next group.
	 */
	private View				mHeaderShadow;						//头部的浮动层view
	private ExpandableListAdapter mExpandableListAdapter = null;	//数据适配器
	private ExpandDataSetObserver mDataSetObserver = new ExpandDataSetObserver();//数据管理
	/**
	 * Sticky drawing is off until setGroupHeaderSticky(true).
	 */
	private boolean mbStickHeader = false;
	
	private class ExpandDataSetObserver extends DataSetObserver {
		@Override
		public void onChanged() {
			super.onChanged();
			expandAll();
		}
		@Override
		public void onInvalidated() {
			super.onInvalidated();
			expandAll();
		}
		
	}
	
    public GroupListView(Context context) {
        this(context, null);
    }

    public GroupListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    @SuppressWarnings("deprecation")
	public GroupListView(Context context,
    		AttributeSet attrs,
    		int defStyle) {
        super(context, attrs, defStyle);	//调用父类构造方法
        setOnGroupClickListener(new OnGroupClickListener() {
        	
			@Override
			public boolean onGroupClick(ExpandableListView parent,
					View v, int groupPosition, long id) {
				
				// Consuming the click stops the default expand/collapse toggle.
				return true; 				//true代表消费这个事件
			}
		});
        
    }
    public void setGroupHeaderSticky(boolean bFlag) {
    	mbStickHeader = bFlag;
    }
    public boolean isGroupHeaderSticky() {
    	return mbStickHeader;
    }
    //设置数据适配器，并且注册数据修改时的响应函数，然后扩展所有的组数据
    public void setAdapter(ExpandableListAdapter adapter)  {
        super.setAdapter(adapter);
        // The old adapter is unregistered first so its changes no longer trigger expandAll on this
        // list.
        if (mExpandableListAdapter != null) {
        	mExpandableListAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mExpandableListAdapter = adapter;
        if (mExpandableListAdapter != null) {
        	mExpandableListAdapter.registerDataSetObserver(mDataSetObserver);
			expandAll();
		}    	
    }
    //扩展所有的组数据
    public void expandAll() {
    	if (mExpandableListAdapter != null) {
    		int count = mExpandableListAdapter.getGroupCount();
    		for (int i = 0; i < count; i++) {
				expandGroup(i);
			}
		}
    }    
    @Override
    protected void dispatchDraw(Canvas canvas)	{
		super.dispatchDraw(canvas);
		// Nothing is pinned when the list is empty or sticky mode is off.
		if (getCount() == 0 || !mbStickHeader) {
			return;
		}
		int flPos = getFirstVisiblePosition();
		long pos = getExpandableListPosition(flPos);
		int itemviewtype = getPackedPositionType(pos);
		if (itemviewtype == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
			View item = getChildAt(0);
			if (mHeaderShadow == null) {			
				int viewtype = getPackedPositionGroup(pos);
				creatShadow(viewtype);
			}
			int top = 0;
			// When the next row is a group, the pinned header follows the first row's top, so the
			// incoming group pushes it up; e.g. a top of -20 draws it 20 px higher.
			if (getViewType(flPos +1) == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
				top = item.getTop();
			}
			int listPaddingLeft = getListPaddingLeft();
			int listPaddingTop = getListPaddingTop();
			canvas.save();
			// The divider height is subtracted so the header covers the divider line as well.
			canvas.translate(listPaddingLeft, listPaddingTop + top - getDividerHeight() );
			drawChild(canvas, mHeaderShadow, getDrawingTime());
			canvas.restore();
		}
		else if (itemviewtype == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
			View item = getChildAt(0);
			// Dropping the cache forces creatShadow to build the header of whichever group's
			// children next reach the top.
			mHeaderShadow = null;
			int top = item.getTop();		
			int listPaddingLeft = 0;
			int listPaddingTop = getListPaddingTop();
			canvas.save();
			// Offsetting by minus the row's top puts it at the padding edge, e.g. a row at top -15
			// is drawn 15 px lower, fully visible.
			canvas.translate(listPaddingLeft, listPaddingTop - top);
			drawChild(canvas, item, getDrawingTime());
			canvas.restore();
			
		}
	}
	
	/**
	 * Reuses the cached view as the adapter's convert view, measures it to the list's inner width
	 * exactly, and lays it out at the origin, since it is drawn through a translated canvas and
	 * never added as a child.
	 */
	private void creatShadow(int viewtype) {
		mHeaderShadow = mExpandableListAdapter.getGroupView(viewtype, true, mHeaderShadow, this);
		AbsListView.LayoutParams p = (AbsListView.LayoutParams) mHeaderShadow.getLayoutParams();
		int heightMode = MeasureSpec.UNSPECIFIED;
		int heightSize = 0;

		if (p == null) {
			heightMode = MeasureSpec.AT_MOST;
			heightSize = getHeight();
		}else {

			// wrap_content measures AT_MOST and other sizes EXACTLY; negative heights such as
			// match_parent fall back to the list height.
			heightMode = (p.height == AbsListView.LayoutParams.WRAP_CONTENT) ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY;
			heightSize = (p.height >= 0) ? p.height : getHeight();
			if (heightMode == MeasureSpec.UNSPECIFIED) {
				heightMode = MeasureSpec.EXACTLY;
			}
		}
		int maxPixels = getHeight() - getListPaddingTop() - getListPaddingBottom();
		// Caps the height to the inner area, e.g. a 800 px list with 10 px top and bottom padding
		// allows at most 780.
		int heightSpec = Math.min(heightSize, maxPixels);
		int ws = MeasureSpec.makeMeasureSpec(getWidth() -
				getListPaddingLeft() -
				getListPaddingRight(), MeasureSpec.EXACTLY);
		int hs = MeasureSpec.makeMeasureSpec(heightSpec, heightMode);
		mHeaderShadow.measure(ws, hs);
		mHeaderShadow.layout(0, 0, mHeaderShadow.getMeasuredWidth(), mHeaderShadow.getMeasuredHeight());
	}
	
    /**
     * Gives PACKED_POSITION_TYPE_GROUP, CHILD or NULL for a flat list position.
     */
    public int getViewType(int position) {
    	long pos = getExpandableListPosition(position);
        return getPackedPositionType(pos);
    }
	
    /**
     * Example: with 2 headers, 1 footer and getCount 10, positions 0, 1 and 9 return true.
     */
    public boolean isHeaderOrFooter(int position) {  
        boolean isHeaderOrFooter = false;  
        int footerIndex = getCount() - getFooterViewsCount();   
        if (position < getHeaderViewsCount() || position >= footerIndex) { 
            isHeaderOrFooter = true; 
        } 
        return isHeaderOrFooter;  
    } 
}
