/*
 * Binds each Uinfo in a UserInfos response to one row of the club layout through CommonAdapter's
 * ViewHolder. A recycled row keeps its cached child views, so every bind must set each view's
 * state again.
 */
package tv.vellator.heiba.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util_apix.Util_Uinfo;

/**
 * A club's star players: avatar, identity icon and name in a horizontal list.
 */
public class ClubStarAdapter extends CommonAdapter<Uinfo> {

	public ClubStarAdapter(Context context, UserInfos userInfos) {
		// A null UserInfos gives a null list, which CommonAdapter counts as zero rows. A later
		// addData creates a list for it.
		super(context, userInfos == null ? null : userInfos.getUserInfos(), R.layout.item_club_angle_layout);
	}

	@Override
	public void convert(ViewHolder helper, Uinfo uinfo, int position) {
		RoundImageViewByXfermode icon = helper.getView(R.id.club_angle_icon_img);
		PictureLoader.getInstance().loadImage(Util_Uinfo.getThumb(uinfo), icon, R.drawable.user_nor_ico);
		icon.setDriverColorResId(Util_Uinfo.getBeforColorResId(uinfo));
		int identity = Util_Uinfo.getBeforNameIconResId(uinfo);
		// Only a positive resource id is a usable identity icon, so zero or less leaves the old
		// image untouched.
		if (identity > 0) {
			helper.setImageResource(R.id.club_angle_identity_img, identity);
		}
		// Visibility is set on every bind because rows are recycled. A row that showed an icon
		// must hide it for a user without one.
		helper.setVisibility(R.id.club_angle_identity_img, identity > 0 ? View.VISIBLE : View.GONE);
		TextView name = helper.getView(R.id.club_angle_name_text);
		name.setText(Util_Uinfo.getNick(uinfo));
		name.setTextColor(Util_Uinfo.getNameColorValue(uinfo));
	}
}
