/*
 * Shows the club's management members as an avatar plus a role badge. The user whose uid equals
 * createUid gets the manager label and one badge color; every other user gets the admin label and
 * a second color. Rows are recycled through a ViewHolder kept in each view's tag.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public class ClubManagerAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private UserInfos userInfos;
	/**
	 * Compared with each row's uid to decide which label and color that row gets.
	 */
	private long createUid;
	public ClubManagerAdapter(Context context, UserInfos userInfos,long createUid) {
		this.context = context;
		this.userInfos = userInfos;
		this.createUid = createUid;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return userInfos.getUserInfos().size();
	}

	@Override
	public Object getItem(int position) {
		return userInfos.getUserInfos().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row inflates its layout and caches the avatar and badge views; a recycled row
		// reads them back from the tag.
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_group_admin_layout, null);
			holder.icon = (RoundImageViewByXfermode) convertView.findViewById(R.id.icon_img);
			holder.type = (TextView)convertView.findViewById(R.id.admin_text);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		Uinfo uinfo = userInfos.getUserInfos().get(position);
		
		PictureLoader.getInstance().loadImage(Util_Uinfo.getThumb(uinfo), holder.icon, R.drawable.user_nor_ico);
		// Sets the avatar's ring color from the user's data.
		holder.icon.setDriverColorResId(Util_Uinfo.getBeforColorResId(uinfo));
		
		// The badge background must be a GradientDrawable. It is recolored on every bind, so a
		// recycled row never keeps the other role's color.
		GradientDrawable bg = (GradientDrawable) holder.type.getBackground();
		String titleName = null;
		// With createUid 42, a row with uid 42 gets the manager label and the first color; a row
		// with uid 7 gets the admin label and the second color.
		if (createUid == Util_Uinfo.getUid(uinfo)) {
			titleName = "经理";
			bg.setColor(0xFF2E94D8);
		}else {
			titleName = "管理员";
			bg.setColor(0xFFB7A2F6);
		}
		holder.type.setText(titleName);
		
		return convertView;
	}
	
	static class ViewHolder{
		RoundImageViewByXfermode icon;
		TextView type;
	}

}
