/*
 * Fills one compact row per nearby user with the avatar, an optional border and name badge, the
 * sex and age badge, the skill level and either the distance or a self label. The base
 * CommonAdapter supplies the view holder and calls convert for each position. The signed-in user's
 * Uinfo is read once in the constructor, and each item's uid is compared against it to decide
 * whether the row belongs to the viewer.
 */
package tv.vellator.heiba.ui.adapter;

import zaltavia.acommon.ACommonHelper;
import zaltavia.business.BuHelper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.disciverynearbylist.NearbyAbstractUser;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util_apix.Util_Discovery_Nearbylist_User;

public class NearbyTodayAdapter extends CommonAdapter<NearbyAbstractUser> {

	/**
	 * Read once at construction from MyInfoUtil's last stored data, so a later change to the
	 * user's info is not seen until a new adapter is built.
	 */
	private Uinfo uinfo;

	public NearbyTodayAdapter(Context context, List<NearbyAbstractUser> mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);

		uinfo = MyInfoUtil.getInstance().getLastMyInfoData().getUinfo();
	}

	@Override
	public void convert(ViewHolder helper, NearbyAbstractUser item, int position) {

		if (item != null) {

			String thumb = Util_Discovery_Nearbylist_User.getThumb(item);

			int color = Util_Discovery_Nearbylist_User.getBeforColorResId(item);

			RoundImageViewByXfermode roundImageViewByXfermode = (RoundImageViewByXfermode) helper.getView(R.id.today_ico);

			// A result of -1 means the item has no border color, so a radius of 0 removes the
			// ring. Any other value sets the color and a 2dp radius converted to pixels.
			if (color == -1) {
				roundImageViewByXfermode.setMdriverRadius(0f);
			} else {
				roundImageViewByXfermode.setDriverColorResId(color);
				float mdriverRadius = ACommonHelper.getInstance().dp2px(2f);
				roundImageViewByXfermode.setMdriverRadius(mdriverRadius);
			}

			if (!TextUtils.isEmpty(thumb)) {
				PictureLoader.getInstance().loadImage(thumb, roundImageViewByXfermode, R.drawable.user_nor_ico);
			} else {
				// Passing 0 for both specs is MeasureSpec.UNSPECIFIED with size 0, so the view
				// measures at its own preferred size before the placeholder drawable is shown.
				roundImageViewByXfermode.measure(0,0);
				PictureLoader.getInstance().displayFromDrawable(R.drawable.user_nor_ico, roundImageViewByXfermode);
			}

			int resId = Util_Discovery_Nearbylist_User.getBeforNameIconResId(item);

			// -1 means there is no badge for this user. Both branches set visibility explicitly
			// because the row view may already have shown another user's badge.
			if (resId == -1) {
				helper.setVisibility(R.id.today_iden, View.GONE);
			} else {
				helper.setImageResource(R.id.today_iden, resId);
				helper.setVisibility(R.id.today_iden, View.VISIBLE);
			}

			helper.setBackgroundResource(R.id.today_age, Util_Discovery_Nearbylist_User.getSexNewResId(item));

			helper.setText(R.id.today_age, Util_Discovery_Nearbylist_User.getAge(item));

			// An empty skill level shows the unrated label. Otherwise the level is appended to a
			// fixed prefix, so a level of "5" gives "球技5".
			helper.setText(R.id.today_level,
					(TextUtils.isEmpty(Util_Discovery_Nearbylist_User.getSkillLevel(item))) ? "暂未评级" : "球技"
							+ Util_Discovery_Nearbylist_User.getSkillLevel(item));

			// If the item's uid equals the viewer's uid, the row shows the self label; all other
			// rows show the distance formatted by BuHelper.
			if (uinfo.getUid().equals(Util_Discovery_Nearbylist_User.getUid(item))) {
				helper.setText(R.id.today_distance, "我自己");
			} else {
				helper.setText(R.id.today_distance,
						BuHelper.paramedDistance(Util_Discovery_Nearbylist_User.getDistance(item)));
			}
		}
	}
}
