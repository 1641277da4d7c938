/*
 * Shows groups with a checkbox on each row for sharing, built on the parent's group row binding
 * with the mute icon hidden. Any number of groups may be checked, and each checkbox writes only
 * its own entry in isSelect. The array follows mData's order and must be sized with
 * clearSelectData or setIsSelect before rows are bound.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.groupmylist.GroupNode;

public class ShareGroupAdapter extends ContactGroupAdapter
{

	public ShareGroupAdapter(Context context)
	{
		super(context);
	}

	private boolean[]	isSelect	= null;		// 保存选中状态

	public boolean[] getIsSelect()
	{
		return isSelect;
	}

	public void setIsSelect(boolean[] isSelect)
	{
		this.isSelect = isSelect;
	}
	
	public void clearSelectData()
	{
		// Gives one false entry per group; the loop repeats Java's default for new boolean arrays.
		isSelect = new boolean[mData.size()];
		for (int i = 0; i < isSelect.length; i++)
		{
			isSelect[i] = false;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		if(convertView == null)
		{
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.sharegroup_item,null);
			holder.initView(convertView);
			convertView.setTag(holder);
		}else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		GroupNode groupNode = mData.get(position);
		holder.bindData(groupNode, position);
		return convertView;
	}
	
	public class ViewHolder extends ContactGroupAdapter.ViewHolder{
		
		public CheckBox select;
		
		@Override
		protected void initView(View convertView)
		{
			super.initView(convertView);
			select = (CheckBox) convertView.findViewById(R.id.sharegroup_check_cb);
		}

		public void bindData(GroupNode groupNode, final int position)
		{
			super.bindData(groupNode);
			// Hidden after the parent binds the row, since the share list does not show mute
			// status.
			muteImg.setVisibility(View.GONE);

			// The listener is cleared before setChecked so that restoring a recycled row's state
			// does not write into the entry of its previous position.
			select.setOnCheckedChangeListener(null);
			select.setChecked(isSelect[position]);
			select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					// The index is captured when the row is bound, so each click updates the entry
					// for the group that is currently shown.
					isSelect[position] = isChecked;
				}
			});
		}
	}
}
