/*
 * Expandable list that keeps its own checked state keyed by packed group/child positions rather
 * than flat positions, so a check stays with its child row as groups expand or collapse.
 * performItemClick marks a clicked child as having been checked and toggles or sets its check by
 * choice mode. The check accessors below all read the same map. After normal drawing, dispatchDraw
 * pushes both flags into each visible child row that implements HistoryAble. Both maps are emptied
 * when choices are cleared or a new adapter is set.
 */
package com.calnotor.uilib.appmodule;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.util.LongSparseArray;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class ExpandableHistoryView extends ExpandableListView {
	/**
	 * Rows implementing this receive the current check and whether the row has ever been clicked.
	 */
	public interface HistoryAble extends Checkable{
		public void setHasChecked(boolean value);
	}
	/**
	 * Packed positions of children clicked at least once since the last clear; entries are only
	 * added here.
	 */
	private LongSparseArray<Boolean> m_HasCheckedItem = new LongSparseArray<Boolean>();
	/**
	 * Packed positions currently checked; values are always true, so only key presence matters.
	 */
	private LongSparseArray<Boolean> m_CheckedItemPackedPosition = new LongSparseArray<Boolean>();
	public ExpandableHistoryView(Context context) {
		super(context);
	}
	public ExpandableHistoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ExpandableHistoryView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	public void clearChoices() {
		super.clearChoices();
		m_HasCheckedItem.clear();
		m_CheckedItemPackedPosition.clear();
	}
	@Override
	public void setAdapter(ExpandableListAdapter adapter){
		super.setAdapter(adapter);
		m_HasCheckedItem.clear();
		m_CheckedItemPackedPosition.clear();
	}

	@Override
	public boolean performItemClick(View view, int position, long id){
		long packpos = getExpandableListPosition(position);
		// Only child rows touch the maps; group clicks go straight to the default handling.
		if( getPackedPositionType(packpos) == PACKED_POSITION_TYPE_CHILD){
			m_HasCheckedItem.put(packpos, true);
			if( getChoiceMode() != CHOICE_MODE_NONE){
				if( getChoiceMode() == CHOICE_MODE_MULTIPLE){
					// Multiple mode toggles, while single mode always checks, which drops any
					// other checked row in setItemChecked.
					setItemChecked(position, !isItemChecked(position));
				}else if( getChoiceMode() == CHOICE_MODE_SINGLE){
					setItemChecked(position, true);
				}
			}
		}
		return super.performItemClick(view, position, id);
	}
	public long[] getCheckedItemPackedPositions(){
		if (getChoiceMode() == CHOICE_MODE_NONE || getAdapter() == null) {
			return new long[0];
		}
		// Keys come out in ascending packed-position order, as LongSparseArray stores them.
		final LongSparseArray<Boolean> idStates = m_CheckedItemPackedPosition;
		final int count = idStates.size();
		final long[] ids = new long[count];
		for (int i = 0; i < count; i++) {
			ids[i] = idStates.keyAt(i);
		}
		return ids;
	}
	@Override
	public int getCheckedItemCount(){
		// Counts entries regardless of choice mode.
		return m_CheckedItemPackedPosition.size();
	}
	@Override
	public int getCheckedItemPosition(){
		if (getChoiceMode() != CHOICE_MODE_SINGLE ||
				m_CheckedItemPackedPosition == null || m_CheckedItemPackedPosition.size() != 1) {
			return INVALID_POSITION;
		}else
			return super.getFlatListPosition(m_CheckedItemPackedPosition.keyAt(0));
	}
	@Deprecated
	@Override
	public SparseBooleanArray getCheckedItemPositions(){
		// Returns the superclass state, which setItemChecked in this class never writes.
		return super.getCheckedItemPositions();
	}
    @Override
    public long[] getCheckedItemIds(){
    	if (getChoiceMode() == CHOICE_MODE_NONE || getAdapter() == null) {
            return new long[0];
        }
    	final LongSparseArray<Boolean> idStates = m_CheckedItemPackedPosition;
    	final int count = idStates.size();
    	final long[] ids = new long[count];
    	for(int i = 0; i < count; i++){
    		long packpos = idStates.keyAt(i);
    		// Group entries map to getGroupId and child entries to getChildId, e.g. packed child
    		// (2,3) gives getChildId(2, 3).
    		int groupPos = getPackedPositionGroup(packpos);
    		long id = -1;
    		if( getPackedPositionType(packpos) == PACKED_POSITION_TYPE_GROUP){
				id = getExpandableListAdapter().getGroupId(groupPos);
			}else{
				id = getExpandableListAdapter().getChildId(groupPos, getPackedPositionChild(packpos));
			}
    		ids[i] = id;
    	}
        return ids;
    }
    @Override
    public boolean isItemChecked(int position){
    	if(getChoiceMode() != CHOICE_MODE_NONE)
    		return m_CheckedItemPackedPosition.get(getExpandableListPosition(position), false);
    	return false;
    }
    @Override
    public void setItemChecked(int position, boolean value){
    	if( getChoiceMode() != CHOICE_MODE_NONE){
    		if( getChoiceMode() == CHOICE_MODE_SINGLE){
    			if( value){
    				// Clearing before the put keeps at most one entry in single mode.
    				m_CheckedItemPackedPosition.clear();
    				m_CheckedItemPackedPosition.put( getExpandableListPosition(position), true);
    			}else{
    				m_CheckedItemPackedPosition.remove( getExpandableListPosition(position));
    			}
    		}else{
    			long id = getExpandableListPosition(position);
    			if( value)
    				m_CheckedItemPackedPosition.put(id, true);
    			else
    				m_CheckedItemPackedPosition.remove(id);
    		}
    		// Triggers a new pass so dispatchDraw pushes the changed state into the rows.
    		requestLayout();
    	}
    }
	@Override
	protected void dispatchDraw(Canvas canvas){
		super.dispatchDraw(canvas);
		int headerViewsCount = getHeaderViewsCount();
		int footerViewsCount = getFooterViewsCount();
		// Last data index without headers and footers, e.g. getCount 10 with 2 headers and 1
		// footer gives 6; flPos below 0 is a header row and above lastPos a footer.
		int lastPos = getCount() - footerViewsCount - headerViewsCount - 1;
		int childCount = getChildCount();
		int firstPosition = getFirstVisiblePosition()
				- headerViewsCount;
		for(int i = 0, flPos = firstPosition; i < childCount; i++, flPos++){
			if( flPos < 0)
				continue;
			else if( flPos > lastPos)
				return;
			View view = getChildAt(i);
			long packpos = getExpandableListPosition(flPos);
			if( getPackedPositionType(packpos) == PACKED_POSITION_TYPE_CHILD
					&& view instanceof HistoryAble){
				((HistoryAble)view).setChecked( m_CheckedItemPackedPosition.get(packpos,false));
				((HistoryAble)view).setHasChecked( m_HasCheckedItem.get(packpos, false));
			}
		}
	}
}
