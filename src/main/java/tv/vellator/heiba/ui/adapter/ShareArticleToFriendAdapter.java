/*
 * Shows friends with a checkbox on each row for sharing an article, reusing the parent's row
 * binding and hiding the price view. Checked state lives in isSelect, indexed in step with mData,
 * so clearSelectData or setIsSelect must size it before rows are bound. The tag picks the mode: 3,
 * 4 or 5 allow many checks, and any other value, including the default 0, keeps at most one.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.disciverynearbylist.NearbyAbstractUser;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.More;

public class ShareArticleToFriendAdapter extends NearbyUserAdapter {

	private boolean[] isSelect = null; // 保存选中状态

	private int tag; // 3、4、5 为多选，其余为单选

	public ShareArticleToFriendAdapter(Context context) {

		super(context);
	}

	public void clearSelectData() {

		// A new boolean array starts all false, so this unchecks everyone; call it again whenever
		// mData changes size.
		isSelect = new boolean[mData.size()];
	}

	public boolean[] getIsSelect() {
		return isSelect;
	}

	public void setIsSelect(boolean[] isSelect) {
		this.isSelect = isSelect;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.sharefriend_item, null);
			holder.initCommonUIParts(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NearbyAbstractUser nbAbsUser = mData.get(position);
		holder.bindCommonData2UI(nbAbsUser, position);
		return convertView;
	}

	public class ViewHolder extends NearbyUserAdapter.ViewHolder {
		public CheckBox select;

		@Override
		public void initCommonUIParts(View convertView) {
			super.initCommonUIParts(convertView);

			select = (CheckBox) convertView
					.findViewById(R.id.sharefriend_check_cb);
		}

		public void bindCommonData2UI(NearbyAbstractUser nearbyAbs,
				final int position) {
			super.bindCommonData2UI(nearbyAbs);

			// The listener is detached first so that setChecked on a recycled row does not write
			// into the entry for the position the row showed before.
			select.setOnCheckedChangeListener(null);
			select.setChecked(isSelect[position]);
			select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					isSelect[position] = isChecked;
					// Single-choice mode: clear every entry, mark this one again, then refresh so
					// other visible checkboxes lose their tick. Unchecking only changes its own
					// entry and triggers no refresh.
					if (tag != 3 && tag != 4 && tag != 5) {// 单选
						if (isChecked) {
							for (int i = 0; i < isSelect.length; i++) {
								isSelect[i] = false;
							}
							isSelect[position] = isChecked;

							notifyDataSetChanged();
						}

					}

				}
			});

		};

		@Override
		protected void updateImage(More uinfo) {
			super.updateImage(uinfo);
			// Set after the parent's update, so the price view stays hidden on every row of this
			// list.
			priceTv.setVisibility(View.GONE);
		};

	}

	public void setTag(int tag) {
		this.tag = tag;

	}
}
