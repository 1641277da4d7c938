/*
 * Shows the avatars of a Teacher's disciple list. Each entry's uid is matched against the
 * Teacher's user infos to find the thumbnail and border color. The adapter reads the held Teacher
 * directly. addData appends both of its lists in place without notifying, while remove deletes one
 * entry and notifies.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.bai.Teacher;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util_apix.Util_Uinfo;
import tv.vellator.heiba.util_apix.Util_UserInfos;

public class DiscipleAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Teacher disciple;
	private Context context;

	public DiscipleAdapter(Context context, Teacher disciple) {
		this.context = context;
		this.disciple = disciple;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {

		return disciple.getList().size();
	}

	@Override
	public Object getItem(int position) {
		return disciple.getList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.item_disciple_member_layout, null);
			holder.icon = (RoundImageViewByXfermode) convertView
					.findViewById(R.id.disciple_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The user is resolved by the entry's uid as a string, and the result goes into both
		// Util_Uinfo calls as is.
		Uinfo uinfo = Util_UserInfos.getUinfo(disciple.getUserInfos(),
				disciple.getList().get(position).getUid().toString());
		PictureLoader.getInstance().loadImage(Util_Uinfo.getThumb(uinfo),
				holder.icon, R.drawable.user_nor_ico);
		holder.icon.setDriverColorResId(Util_Uinfo.getBeforColorResId(uinfo));
		return convertView;
	}

	/**
	 * Entries and user infos are appended in place with no notify, so callers must refresh the
	 * list themselves.
	 */
	public void addData(Teacher disciple) {
		this.disciple.getList().addAll(disciple.getList());
		this.disciple.getUserInfos().addAll(disciple.getUserInfos());
	}

	/**
	 * Removes by index from the entry list only. The matching user info stays in getUserInfos.
	 */
	public void remove(int position) {
		disciple.getList().remove(position);
		notifyDataSetChanged();
	}

	static class ViewHolder {
		RoundImageViewByXfermode icon;

	}

}
