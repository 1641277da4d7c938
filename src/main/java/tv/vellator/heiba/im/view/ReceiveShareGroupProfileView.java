package tv.vellator.heiba.im.view;

import zaltavia.acommon.ACommonHelper;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import tv.vellator.heiba.R;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.im.message.ModuleMessage;
import tv.vellator.heiba.im.message.ShareGroupProfileModule;
import tv.vellator.heiba.protocol.clazz.group.GroupProfile;
import tv.vellator.heiba.ui.viewholder.groupprofile.GroupProfileViewHolder;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public class ReceiveShareGroupProfileView extends AbsReceiveView {

	public ReceiveShareGroupProfileView(Context context) {
		super(context);
	}

	public ReceiveShareGroupProfileView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ReceiveShareGroupProfileView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private GroupProfileViewHolder groupProfileViewHolder;

	/**
	 * Sets weight 6 on the layout params of the parent's grandparent, so that container must be a
	 * LinearLayout inside a LinearLayout or the casts throw. The layout is inflated with
	 * attachToRoot false, so the unattached item view itself is returned.
	 */
	@Override
	protected View getContentView(ViewGroup parent) {

		((LinearLayout.LayoutParams) ((LinearLayout) parent.getParent().getParent())
				.getLayoutParams()).weight = 6f;

		View convertView = LayoutInflater.from(getContext()).inflate(
				R.layout.include_item_group_profile_center_layout, parent,
				false);

		groupProfileViewHolder = new GroupProfileViewHolder();

		groupProfileViewHolder.initContentViews(convertView);

		return convertView;
	}

	private ShareGroupProfileModule shareGroupProfileModule;

	@Override
	public void setMessage(Message message) {

		super.setMessage(message);

		mcontentLayout.setBackgroundResource(R.color.transparent);

		shareGroupProfileModule = (ShareGroupProfileModule) ((ModuleMessage) message)
				.getContent();

		userName.setVisibility(View.VISIBLE);

		GroupProfile groupProfile = shareGroupProfileModule.getData();

		// Without profile data the caption is emptied and the holder is reset, so content from an
		// earlier message in a reused view does not remain.
		if (groupProfile == null) {

			userName.setText("");

			groupProfileViewHolder.resetDataCotentView();

		} else {

			int beforNameIconResId = Util_Uinfo.getBeforNameIconResId(
					groupProfile.getCurRole(), groupProfile.getGender(),
					groupProfile.getVipFuc());

			int beforNameColorResId = Util_Uinfo
					.getBeforColorResId(beforNameIconResId);

			String nick = groupProfile.getNick();

			StringBuilder stringBuilder = new StringBuilder();

			stringBuilder.append("我分享了");

			// The code treats -1 as "no icon" and builds a plain, unstyled caption. Otherwise two
			// spaces follow the four-character prefix to make room for the icon.
			if (beforNameIconResId != -1) {

				stringBuilder.append("  ");
				stringBuilder.append(nick);
				stringBuilder.append("的新人入群介绍");

				SpannableString sp = new SpannableString(
						stringBuilder.toString());

				// The offsets are fixed: the prefix fills indices 0-3, the icon replaces the space
				// at 4, index 5 stays a space, and the nick starts at 6. For nick "Ann", the 14sp
				// size span and the colour span both cover indices 6 to 9.
				sp.setSpan(new ImageSpan(getContext(), beforNameIconResId), 4,
						5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

				sp.setSpan(
						new AbsoluteSizeSpan((int) ACommonHelper.getInstance()
								.sp2px(14)), 6, nick.length() + 6,
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

				sp.setSpan(
						new ForegroundColorSpan(getContext().getResources()
								.getColor(beforNameColorResId)), 6,
						nick.length() + 6,
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

				userName.setText(sp);

			} else {

				stringBuilder.append(nick);
				stringBuilder.append("的新人入群介绍");

				userName.setText(stringBuilder.toString());

			}

			groupProfileViewHolder.bindDataContent(getContext(), groupProfile);

		}

	}

}
