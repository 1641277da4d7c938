/*
 * Shows friends with a checkbox on each row for sharing, built on the parent's row binding with
 * the price view hidden. Any number of rows may be checked: each checkbox writes only its own
 * entry in isSelect. The array is indexed in step with mData and must be sized with
 * clearSelectData or setIsSelect before the list binds rows.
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

public class ShareFriendAdapter extends NearbyUserAdapter {

	private boolean[] isSelect = null; // 保存选中状态

	public ShareFriendAdapter(Context context) {

		super(context);
	}

	public void clearSelectData() {
		// Sizes the array to the current friend count with every entry false; call it again after
		// mData grows or shrinks.
		isSelect = new boolean[mData.size()];
		for (int i = 0; i < isSelect.length; i++) {
			isSelect[i] = false;
		}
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

			// Detaching first keeps the recycled row's previous listener from recording this
			// setChecked call under the position it used to show.
			select.setOnCheckedChangeListener(null);
			select.setChecked(isSelect[position]);
			select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					// The final position captured here ties the callback to the row that is bound
					// now, not to the view object, which gets reused.
					isSelect[position] = isChecked;
				}
			});
		};

		@Override
		protected void updateImage(More uinfo) {
			super.updateImage(uinfo);
			// Runs after the parent's image update so the price is hidden whatever the parent set.
			priceTv.setVisibility(View.GONE);
		};

	}
}
