/*
 * Shows groups with a checkbox on each row for sharing an article, reusing the parent's row
 * binding but hiding the mute icon. Checked state lives in isSelect, indexed in step with mData,
 * and must be sized by clearSelectData or setIsSelect before rows are bound. The tag picks single
 * or multiple choice in the same way as the friend version: 3, 4 or 5 allow several groups, and
 * any other value allows one.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.groupmylist.GroupNode;

public class ShareArticleToGroupAdapter extends ContactGroupAdapter
{

	private boolean[]	isSelect	= null;		// 保存选中状态
	private int	tag;							// 3、4、5 为多选，其余为单选

	public ShareArticleToGroupAdapter(Context context)
	{
		super(context);
	}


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
		// Sizes the array to the current group count; the loop only repeats Java's default of
		// false.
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
			// Hidden after the parent binds the row, so the share list never shows the mute icon.
			muteImg.setVisibility(View.GONE);

			// Removing the old listener before setChecked stops a recycled row from writing its
			// new value into another position's entry.
			select.setOnCheckedChangeListener(null);
			select.setChecked(isSelect[position]);
			select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					isSelect[position] = isChecked;
					// With a single-choice tag, a new check clears all entries, keeps this one,
					// and refreshes so other rows redraw unchecked.
					if(tag != 3 && tag != 4 && tag != 5){//单选
						if(isChecked){
							for (int i = 0; i < isSelect.length; i++)
							{
								isSelect[i] = false;
							}
							isSelect[position] = isChecked;
							
							notifyDataSetChanged();
						}
						
					}
					
				}
			});
		}
			
		}
		
		/**
		 * Read only inside the checkbox callback, so a change of mode takes effect on the next
		 * click and does not clear ticks that are already set.
		 */
		public void setTag(int tag)
		{
			this.tag = tag;
			
		}
}
