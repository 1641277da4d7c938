package tv.vellator.heiba.ui.adapter;

import android.content.Context;

import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;

/**
 * A club's angels (its hostesses), shown as its star players are: avatar, identity icon and name in
 * a horizontal list.
 */
public class ClubAngleAdapter extends ClubStarAdapter {

	public ClubAngleAdapter(Context context, UserInfos userInfos) {
		super(context, userInfos);
	}
}
