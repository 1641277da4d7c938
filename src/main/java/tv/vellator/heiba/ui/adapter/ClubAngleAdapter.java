package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util_apix.Util_Uinfo;

/**
 * A club's angels (its hostesses): avatar, identity icon and name in a horizontal list.
 */
public class ClubAngleAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final UserInfos userInfos;

	public ClubAngleAdapter(Context context, UserInfos userInfos) {
		this.inflater = LayoutInflater.from(context);
		this.userInfos = userInfos;
	}

	@Override
	public int getCount() {
		return userInfos == null || userInfos.getUserInfos() == null ? 0 : userInfos.getUserInfos().size();
	}

	@Override
	public Uinfo getItem(int position) {
		return userInfos.getUserInfos().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_club_angle_layout, parent, false);
			holder = new ViewHolder();
			holder.icon = (RoundImageViewByXfermode) convertView.findViewById(R.id.club_angle_icon_img);
			holder.identityIcon = (ImageView) convertView.findViewById(R.id.club_angle_identity_img);
			holder.name = (TextView) convertView.findViewById(R.id.club_angle_name_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Uinfo uinfo = getItem(position);
		PictureLoader.getInstance().loadImage(Util_Uinfo.getThumb(uinfo), holder.icon, R.drawable.user_nor_ico);
		holder.icon.setDriverColorResId(Util_Uinfo.getBeforColorResId(uinfo));
		int identity = Util_Uinfo.getBeforNameIconResId(uinfo);
		if (identity > 0) {
			holder.identityIcon.setVisibility(View.VISIBLE);
			holder.identityIcon.setImageResource(identity);
		} else {
			holder.identityIcon.setVisibility(View.GONE);
		}
		holder.name.setText(Util_Uinfo.getNick(uinfo));
		holder.name.setTextColor(Util_Uinfo.getNameColorValue(uinfo));
		return convertView;
	}

	static class ViewHolder {
		RoundImageViewByXfermode icon;
		ImageView identityIcon;
		TextView name;
	}
}
