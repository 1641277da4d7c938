/*
 * Binds one group-profile list item: the poster header (avatar, name with role icon, post time,
 * and edit/delete for the viewer's own post), the profile detail fields, and up to three comment
 * previews. initViews, or initContentViews alone, must run first, because every bind method writes
 * into the views those methods look up. bindData stores the profile, context, comment callback and
 * position, then fills header, details and comments. Comment previews come from the callback's
 * cache, keyed by the poster uid, or else from a CommentModel request; this holder is registered
 * with the callback so setCommentView can be called when the list arrives. The share dialog's
 * buttons route back to this holder's onClick, which forwards to OnClickCallBack.
 */
package tv.vellator.heiba.ui.viewholder.groupprofile;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentList;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentNode;
import tv.vellator.heiba.protocol.clazz.group.GroupProfile;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.adapter.GroupProfileAdapter.OnClickCallBack;
import tv.vellator.heiba.ui.models.comment.CommentGroupProfileCallBack;
import tv.vellator.heiba.ui.models.comment.CommentModel;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.util.MessageTimeUtil;
import tv.vellator.heiba.util_apix.Util_CommentList;
import tv.vellator.heiba.util_apix.Util_Uinfo;

/**
 * Implements OnClickListener only for the two share-dialog buttons; the other buttons get
 * anonymous listeners in bindData2View.
 */
public class GroupProfileViewHolder implements OnClickListener {

	private Context mContext;
	private CommentGroupProfileCallBack callBack;
	// top user data
	private TextView nameText;
	private TextView timeText;
	private RoundImageViewByXfermode headImg;
	private TextView editText;
	private TextView delText;
	// group profile data
	private ImageView profileImg;
	private TextView profileNameText;
	/**
	 * Captured once in initContentViews so the name color can be restored on a reused holder when
	 * the profile has no role icon.
	 */
	private ColorStateList defaultProfileNameColor;
	private TextView hidText;
	private TextView ageText;
	private TextView constellationText;
	private TextView whereFromText;
	private TextView vellatorLevelText;
	private TextView jobText;
	private TextView hobbyText;
	private TextView addressText;
	private TextView profileText;
	// comment data
	private TextView moreCommentText;
	/**
	 * Three preview slots; index i here and in commentContentTextId refer to the same slot, so the
	 * two arrays must keep the same length and order.
	 */
	private TextView[] commentContentText = new TextView[3];
	private int[] commentContentTextId = { R.id.group_profile_comment_text1,
			R.id.group_profile_comment_text2, R.id.group_profile_comment_text3 };
	private TextView shareText;
	private TextView commentText;
	private GroupProfile groupProfile;
	private NewOkOrCancleDialog newOkOrCancleDialog;
	/**
	 * Passed back through OnClickCallBack on delete and comment so the adapter can tell which row
	 * was acted on.
	 */
	private int position;
	private OnClickCallBack onClickCallBack;

	public OnClickCallBack getOnClickCallBack() {
		return onClickCallBack;
	}

	public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
		this.onClickCallBack = onClickCallBack;
	}

	/**
	 * Looks up the header, detail and comment views, and hides all comment slots and the more link
	 * until comment data arrives. Each id must exist in the inflated layout, or the setVisibility
	 * calls throw.
	 */
	public void initViews(final View convertView) {
		// top user
		headImg = (RoundImageViewByXfermode) convertView
				.findViewById(R.id.group_profile_head_img);
		nameText = (TextView) convertView
				.findViewById(R.id.group_profile_top_name_text);
		timeText = (TextView) convertView
				.findViewById(R.id.group_profile_time_text);
		editText = (TextView) convertView
				.findViewById(R.id.group_profile_edit_text);
		delText = (TextView) convertView
				.findViewById(R.id.group_profile_del_text);
		
		// group profile data
		initContentViews(convertView);

		// comment data
		// comment layout
		shareText = (TextView) convertView
				.findViewById(R.id.group_profile_share_text);
		commentText = (TextView) convertView
				.findViewById(R.id.group_profile_comment_text);
		for (int i = 0; i < 3; i++) {
			commentContentText[i] = (TextView) convertView
					.findViewById(commentContentTextId[i]);
			commentContentText[i].setVisibility(View.GONE);
		}
		moreCommentText = (TextView) convertView
				.findViewById(R.id.group_profile_more_comment_text);
		moreCommentText.setVisibility(View.GONE);
	}

	public void initContentViews(final View convertView) {
		profileImg = (ImageView) convertView
				.findViewById(R.id.group_profile_top_img);
		// The cast requires profileImg's parent to be a RelativeLayout. Copying width into height
		// makes the image square; a match_parent width gives a match_parent height, since both use
		// the same constant.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) profileImg
				.getLayoutParams();
		params.height = params.width;
		profileImg.setLayoutParams(params);
		profileNameText = (TextView) convertView
				.findViewById(R.id.group_profile_name_text);
		defaultProfileNameColor = profileNameText.getTextColors();
		hidText = (TextView) convertView
				.findViewById(R.id.group_profile_hid_text);
		ageText = (TextView) convertView
				.findViewById(R.id.group_profile_age_text);
		constellationText = (TextView) convertView
				.findViewById(R.id.group_profile_constellation_text);
		whereFromText = (TextView) convertView
				.findViewById(R.id.group_profile_where_from_text);
		vellatorLevelText = (TextView) convertView
				.findViewById(R.id.group_profile_vellator_level_text);
		jobText = (TextView) convertView
				.findViewById(R.id.group_profile_job_text);
		hobbyText = (TextView) convertView
				.findViewById(R.id.group_profile_hobby_text);
		addressText = (TextView) convertView
				.findViewById(R.id.group_profile_address_text);
		profileText = (TextView) convertView
				.findViewById(R.id.group_profile_text);
	}

	/**
	 * Fills only the detail fields, without header, listeners or comments, so it needs just
	 * initContentViews and no comment callback.
	 */
	public void bindDataContent(final Context context,
			final GroupProfile groupProfile) {
		this.groupProfile = groupProfile;
		this.mContext = context;
		bindContentData2View();
	}

	/**
	 * Clears the detail fields to the logo image and empty text; the name text color is left as it
	 * was.
	 */
	public void resetDataCotentView() {
		profileImg.setImageResource(R.drawable.logo_ico);
		profileNameText.setCompoundDrawables(null, null, null, null);
		profileNameText.setText("");
		hidText.setText("");
		ageText.setText("");
		constellationText.setText("");
		whereFromText.setText("");
		vellatorLevelText.setText("");
		jobText.setText("");
		hobbyText.setText("");
		addressText.setText("");
		profileText.setText("");
	}

	/**
	 * Full binding for a row; callBack must be non-null because bindData2View calls it without a
	 * check.
	 */
	public void bindData(final Context context,
			final GroupProfile groupProfile, final CommentGroupProfileCallBack callBack,
			final int position) {
		this.groupProfile = groupProfile;
		this.mContext = context;
		this.callBack = callBack;
		this.position = position;
		bindData2View();
	}

	/**
	 * A null profile leaves every view with whatever it showed before.
	 */
	private void bindContentData2View() {
		if (groupProfile != null) {
			final int beforNameIconResId = Util_Uinfo.getBeforNameIconResId(
					groupProfile.getCurRole(), groupProfile.getGender(),
					groupProfile.getVipFuc());
			final int beforColorValue = Util_Uinfo
					.getBeforColorResId(beforNameIconResId);
			String nameTextStr = groupProfile.getNick();
			Drawable drawable = null;
			// -1 means no role icon. The text color then goes back to the layout's default color.
			if (beforNameIconResId != -1) {
				profileNameText.setTextColor(mContext.getResources().getColor(
						beforColorValue));
				drawable = mContext.getResources().getDrawable(
						beforNameIconResId);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				// The leading space keeps the compound drawable from touching the first letter of
				// the nick.
				nameTextStr = " " + groupProfile.getNick();
			} else {
				profileNameText.setTextColor(defaultProfileNameColor);
			}
			profileNameText.setCompoundDrawables(drawable, null, null, null);
			profileNameText.setText(nameTextStr);
			String url = null;
			if (groupProfile.getIconImg() != null) {
				url = groupProfile.getIconImg().getThumb();
			}
			// url stays null when the profile has no icon image, and the loader receives it that
			// way.
			PictureLoader.getInstance().loadImImage(url, profileImg);
			hidText.setText("HID:" + groupProfile.getOid());
			// Concatenation turns the number into text, so an age of 0 shows as "0" rather than
			// blank.
			ageText.setText(groupProfile.getAge() + "");
			// A fixed placeholder stands in when the constellation value is null or empty.
			constellationText
					.setText(TextUtils.isEmpty(groupProfile.getXz()) ? "保密"
							: groupProfile.getXz());
			whereFromText.setText(groupProfile.getFrom());
			String skillLevel = Util_Uinfo.getSkillLevel(groupProfile
					.getVellatorLevel());
			vellatorLevelText.setText(TextUtils.isEmpty(skillLevel) ? "暂未评级"
					: skillLevel);
			jobText.setText(groupProfile.getCompany());
			// Interests are joined with "、", added only once the builder already holds text. For
			// ["a","b"] the result is "a、b"; for ["", "b"] the empty first entry adds nothing, so
			// the result is "b".
			StringBuilder interist = new StringBuilder();
			List<String> interestStrs = groupProfile.getInterest();
			if (interestStrs != null) {
				for (String str : interestStrs) {
					if (!TextUtils.isEmpty(interist.toString())) {
						interist.append("、");
					}
					interist.append(str);
				}
			}
			// A null list, or a list whose entries are all empty, shows the fixed placeholder
			// instead of a blank field.
			if (interestStrs == null
					|| TextUtils.isEmpty(interist.toString())) {
				interist.append("不详");
			}
			hobbyText.setText(interist.toString());
			addressText.setText(groupProfile.getAddress());
			profileText.setText(groupProfile.getDesc());
		}

	}

	private void bindData2View() {
		if (groupProfile != null) {
			String url = null;
			if (groupProfile.getLogoImg() != null) {
				url = groupProfile.getLogoImg().getThumb();
			}
			// Falls back to user_nor_ico when the logo is missing or fails to load.
			PictureLoader.getInstance().loadImage(url, headImg,
					R.drawable.user_nor_ico);
			final int beforNameIconResId = Util_Uinfo.getBeforNameIconResId(
					groupProfile.getCurRole(), groupProfile.getGender(),
					groupProfile.getVipFuc());
			final int beforColorResId = Util_Uinfo
					.getBeforColorResId(beforNameIconResId);
			// The avatar ring takes the same color id as the name, so ring and name always match.
			headImg.setDriverColorResId(beforColorResId);
			String nameTextStr = groupProfile.getNick();
			Drawable drawable = null;
			if (beforNameIconResId != -1) {
				nameText.setTextColor(mContext.getResources().getColor(
						beforColorResId));
				drawable = mContext.getResources().getDrawable(
						beforNameIconResId);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				nameTextStr = " " + groupProfile.getNick();
			}
			nameText.setCompoundDrawables(drawable, null, null, null);
			nameText.setText(nameTextStr);
			// ctime is first converted by getTimeValue, then formatted as a date for display.
			String data = MessageTimeUtil.getDate(MessageTimeUtil
					.getTimeValue(groupProfile.getCtime()));
			timeText.setText("发布时间" + data);
			// Edit and delete appear only when the logged-in uid equals the poster uid, and their
			// listeners are attached only in that case.
			if (LoginUtil.getInstance().getUid() != groupProfile.getUid()) {
				delText.setVisibility(View.GONE);
				editText.setVisibility(View.GONE);
			} else {
				delText.setVisibility(View.VISIBLE);
				editText.setVisibility(View.VISIBLE);
				delText.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (onClickCallBack != null) {
							// gid and uid are sent as strings, together with the row position, so
							// the adapter can remove the right row.
							onClickCallBack.delGroupProfile(position, groupProfile.getGid() + "", groupProfile.getUid() + "");
						}
					}
				});
				editText.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (onClickCallBack != null) {
							onClickCallBack.editGroupProfiel(groupProfile);
						}
					}
				});
			}
			// The detail fields are filled from the same profile after the header, so a full bind
			// never needs bindDataContent as well.
			bindContentData2View();
			shareText.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					showShareDialog();
				}
			});
			commentText.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (onClickCallBack != null) {
						// The adapter's comment handler receives the callback, so the comment it
						// posts can reach the same cache.
						onClickCallBack.commentGroupProfile("评论", position, groupProfile, callBack);
					}
					// Re-registers this holder under the poster uid after the click, so a
					// refreshed comment list reaches whichever holder currently shows this row.
					callBack.put(groupProfile.getUid()+"", GroupProfileViewHolder.this);
				}
			});
			// The comment cache is keyed by poster uid, not gid, so two posts by one user share
			// the same cache entry.
			if (callBack.isHaveCommentData(groupProfile.getUid() + "")) {
				setCommentView(callBack.getCommentList(groupProfile.getUid()
						+ ""));
			}else {
				for (int i = 0; i < 3; i++) {
					commentContentText[i].setVisibility(View.GONE);
					moreCommentText.setVisibility(View.GONE);
				}
				// Stores a null list for the uid and registers this holder before requesting, so
				// the request's result, delivered to callBack, can find both the entry and the
				// holder.
				callBack.petCommentListMap(groupProfile.getUid() + "", null);
				callBack.put(groupProfile.getUid()+"", GroupProfileViewHolder.this);
				// If the result holds more than three nodes, setCommentView fills the three slots
				// and shows the more link.
				CommentModel.getCommentList(mContext, 1,
						"" + groupProfile.getGid(),
						"" + groupProfile.getUid(), 0, 4, "", "", "", this.callBack);
			}
			
		}
	}

	/**
	 * Builds and shows the share dialog; its text names the poster with the same role icon and
	 * color used in the list.
	 */
	private void showShareDialog() {
		final View dialogView = LayoutInflater.from(mContext).inflate(
				R.layout.dialog_group_profile_share_layout, null);
		final TextView contentText = (TextView) dialogView
				.findViewById(R.id.group_profile_share_content_text);
		dialogView.findViewById(R.id.group_profile_share_to_friend_btn)
				.setOnClickListener(this);
		dialogView.findViewById(R.id.group_profile_share_to_group_btn)
				.setOnClickListener(this);
		int beforNameIconResId = Util_Uinfo.getBeforNameIconResId(
				groupProfile.getCurRole(), groupProfile.getGender(),
				groupProfile.getVipFuc());
		int beforColorResId = Util_Uinfo.getBeforColorResId(beforNameIconResId);
		String name = groupProfile.getNick();
		// With a role icon, a space is placed right after the two-character prefix; the ImageSpan
		// below replaces that space with the icon.
		String nickNameValue = "您将" + name + "的入群介绍分享到";
		if (beforNameIconResId != -1) {
			nickNameValue = "您将 " + name + "的入群介绍分享到";
		}
		SpannableString stringBuilder = new SpannableString(nickNameValue);
		if (beforNameIconResId != -1) {
			Drawable drawable = mContext.getResources().getDrawable(
					beforNameIconResId);
			// The bounds are shifted down by 5 px, which lowers the icon against the
			// baseline-aligned text.
			drawable.setBounds(0, 5, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight() + 5);
			ImageSpan colorSpan = new ImageSpan(drawable,
					ImageSpan.ALIGN_BASELINE);
			stringBuilder.setSpan(colorSpan, 2, 3,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
					mContext.getResources().getColor(beforColorResId));
			// Colors the nick, which starts after prefix plus space. For the name "Ann" the span
			// covers indices 3 to 6.
			stringBuilder.setSpan(foregroundColorSpan, 3, name.length() + 3,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		contentText.setText(stringBuilder);
		// This holder is the click listener, and the dialog is kept in a field so onClick can
		// dismiss it after forwarding.
		newOkOrCancleDialog = NewOkOrCancleDialog
				.selectInfoDialog(mContext, this, dialogView, true);
		newOkOrCancleDialog.setTitle("入群介绍分享");
		// The OK button is hidden; leaving happens through the share buttons or the dialog's
		// cancel path.
		newOkOrCancleDialog.hidenOk(View.GONE);
		newOkOrCancleDialog.setTextSize(15);
		newOkOrCancleDialog.setGravity(Gravity.CENTER_HORIZONTAL);
		newOkOrCancleDialog.show();
	}

	/**
	 * Shows up to three comments as colored "name回复target:content" lines; a null or empty list
	 * hides every slot and the more link.
	 */
	public void setCommentView(final CommentList commentList) {
		if (commentList == null
				|| commentList.getList() == null
				|| commentList.getList().isEmpty()) {
			for (int i = 0; i < 3; i++) {
				commentContentText[i].setVisibility(View.GONE);
				moreCommentText.setVisibility(View.GONE);
			}
			return;
		}
		final List<CommentNode> nodes = commentList.getList();
		if (nodes == null || nodes.isEmpty()) {
			for (int i = 0; i < 3; i++) {
				commentContentText[i].setVisibility(View.GONE);
				moreCommentText.setVisibility(View.GONE);
			}
			return;
		}
		// The more link appears only when there are more nodes than slots.
		if (nodes.size() > 3) {
			moreCommentText.setVisibility(View.VISIBLE);
		} else {
			moreCommentText.setVisibility(View.GONE);
		}
		for (int i = 0; i < 3; i++) {
			if (i < nodes.size()) {
				commentContentText[i].setVisibility(View.VISIBLE);
				final CommentNode node = nodes.get(i);
				String commenterName = Util_CommentList.getCommenterName(
						commentList, node);
				// A null name becomes empty so the color span below still has a valid length, 0.
				if (commenterName == null) {
					commenterName = "";
				}
				int commenterColor = Util_CommentList.getNameColorResId(
						commentList, node, 1);
				String beCommenterName = "";
				int beCommenterColor = 0;
				String content = commenterName;
				long juid = Util_CommentList.getJuid(node);
				long suid = Util_CommentList.getSuid(node);
				// A reply target is named only when the joined uid is non-zero and differs from
				// the sender uid.
				if (suid != juid && juid != 0) {
					beCommenterName = Util_CommentList.getJoinName(
							commentList, node);
					beCommenterColor = Util_CommentList.getNameColorResId(
							commentList, node, 2);
					if (!TextUtils.isEmpty(beCommenterName)) {
						content += "回复";
						content += beCommenterName;
					}
				}
				content += ":";
				content += Util_CommentList.getContent(node);
				if (!TextUtils.isEmpty(content)) {
					SpannableString spanString = new SpannableString(content);
					ForegroundColorSpan fSpan = new ForegroundColorSpan(
							commenterColor);
					spanString.setSpan(fSpan, 0, commenterName.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					fSpan = new ForegroundColorSpan(beCommenterColor);
					// The target's span starts after the sender name and the reply word. Example:
					// sender "Bo", target "Al" gives "Bo回复Al:hi", and the span covers 4 to 6; with
					// no target it is empty at 2 to 2.
					int replyLen = TextUtils.isEmpty(beCommenterName) ? 0 : "回复".length();
					spanString.setSpan(fSpan, commenterName.length() + replyLen,
							commenterName.length() + replyLen + beCommenterName.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					commentContentText[i].setText(spanString);
				} else {
					commentContentText[i].setVisibility(View.GONE);
				}
			} else {
				commentContentText[i].setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Both share buttons forward the profile to OnClickCallBack first, then close the dialog;
		// any other id does nothing.
		switch (v.getId()) {
		case R.id.group_profile_share_to_friend_btn:
			if (onClickCallBack != null) {
				onClickCallBack.shareToFriend(groupProfile);
			}
			if (newOkOrCancleDialog != null) {
				newOkOrCancleDialog.dismiss();
			}
			break;
		case R.id.group_profile_share_to_group_btn:
			if (onClickCallBack != null) {
				onClickCallBack.shareToGroup(groupProfile);
			}
			if (newOkOrCancleDialog != null) {
				newOkOrCancleDialog.dismiss();
			}
			break;
		default:
			break;
		}
	}
}
