/*
 * Fills one group-introduction post into a list row's views and sends the row's clicks to a
 * callback set from outside. initViews must run first: it looks up every child view and hides the
 * three comment lines and the more-comments line. bindData then stores the post, context and row
 * position and fills the views from them. Delete and edit appear only when the logged-in uid
 * equals the post's uid. The share link builds a dialog whose two buttons come back to this
 * object's onClick, which calls the callback and dismisses the dialog kept in a field.
 */
package tv.vellator.heiba.ui.viewholder.groupprofile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.group.GroupProfile;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.adapter.GroupProfileAdapter;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.util.MessageTimeUtil;
import tv.vellator.heiba.util_apix.Util_Uinfo;

/**
 * The holder is also the click listener for the share dialog's two buttons, so the groupProfile it
 * currently holds decides what gets shared.
 */
public class GroupProfileDetailViewHolder implements View.OnClickListener {
    /**
     * Row index passed back in the delete and comment callbacks; replaced on every bindData.
     */
    private int position;
    /**
     * May be null; every use checks for null first and then does nothing.
     */
    private GroupProfileAdapter.OnClickCallBack onClickCallBack;
    private RoundImageViewByXfermode headImg;  //头像
    private TextView nameText,     //昵称
                     timeText,     //发布时间
                     editText,     //编辑、修改
                     delText,      //删除
                     profileNameText,    //昵称
                     hidText,      //Hid
                     ageText,        //年龄
                     constellationText, //星座
                     whereFromText,     //来自
                     vellatorLevelText, //台球等级
                     jobText,          //职业
                     hobbyText,       //爱好
                     addressText,     //地址
                     profileText,     //入群简介
                     shareText,       //分享
                     commentText,     //评论
                     moreCommentText; //更多评论
    /**
     * Looked up in this order into commentContentText, so both arrays must keep the same length of
     * three.
     */
    private int[] commentContentTextId = {
            R.id.group_profile_comment_text1, R.id.group_profile_comment_text2, R.id.group_profile_comment_text3
    }; //前三条评论id
    private TextView[] commentContentText = new TextView[3];//前三条评论
    private ImageView profileImg; //入群简介图

    private GroupProfile groupProfile;
    private Context context;
    /**
     * Replaced on every showShareDialog call, so onClick dismisses only the dialog shown most
     * recently.
     */
    private NewOkOrCancleDialog newOkOrCancleDialog; //自定义分享 dialog

    public GroupProfileAdapter.OnClickCallBack getOnClickCallBack() {
        return onClickCallBack;
    }

    public void setOnClickCallBack(GroupProfileAdapter.OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

    /**
     * Must run once per inflated row before bindData, because bindData2View writes to these fields
     * without checking them.
     */
    public void initViews(View convertView) {
        headImg = (RoundImageViewByXfermode) convertView.findViewById(R.id.group_profile_head_img);
        nameText = (TextView) convertView.findViewById(R.id.group_profile_top_name_text);
        timeText = (TextView) convertView.findViewById(R.id.group_profile_time_text);
        editText =  (TextView) convertView.findViewById(R.id.group_profile_edit_text);
        delText =  (TextView) convertView.findViewById(R.id.group_profile_del_text);
        profileImg = (ImageView) convertView.findViewById(R.id.group_profile_top_img);
        profileNameText =  (TextView) convertView.findViewById(R.id.group_profile_name_text);
        hidText =  (TextView) convertView.findViewById(R.id.group_profile_hid_text);
        ageText =  (TextView) convertView.findViewById(R.id.group_profile_age_text);
        constellationText =  (TextView) convertView.findViewById(R.id.group_profile_constellation_text);
        whereFromText =  (TextView) convertView.findViewById(R.id.group_profile_where_from_text);
        vellatorLevelText = (TextView) convertView.findViewById(R.id.group_profile_vellator_level_text);
        jobText =  (TextView) convertView.findViewById(R.id.group_profile_job_text);
        hobbyText =  (TextView) convertView.findViewById(R.id.group_profile_hobby_text);
        addressText =  (TextView) convertView.findViewById(R.id.group_profile_address_text);
        profileText = (TextView) convertView.findViewById(R.id.group_profile_text);
        shareText =  (TextView) convertView.findViewById(R.id.group_profile_share_text);
        commentText =  (TextView) convertView.findViewById(R.id.group_profile_comment_text);

        //前三条评论
        for (int i = 0; i < 3; i++) {
            commentContentText[i] = (TextView) convertView.findViewById(commentContentTextId[i]);
            commentContentText[i].setVisibility(View.GONE);
        }

        //更多评论
        moreCommentText = (TextView) convertView.findViewById(R.id.group_profile_more_comment_text);
        moreCommentText.setVisibility(View.GONE);
    }

    /**
     * The context must be usable whenever a badge icon exists, because colors and drawables are
     * resolved through it.
     */
    public void bindData(Context context, GroupProfile groupProfile, int position) {
        this.groupProfile = groupProfile;
        this.context = context;
        this.position = position;
        bindData2View();
    }

    private void bindData2View() {
        // A null post changes nothing, so the views keep whatever an earlier binding put in them.
        if (groupProfile != null) {
            /**
             * 头像、昵称
             */
            String imgIconUrl = null;
            // With no logo image the url stays null, and the default user icon is passed to the
            // loader as the fallback.
            if (groupProfile.getLogoImg() != null) imgIconUrl = groupProfile.getLogoImg().getThumb();
            PictureLoader.getInstance().loadImage(imgIconUrl,headImg, R.drawable.user_nor_ico);
            //设置前檫图片和边框颜色
            int beforIconResId = Util_Uinfo.getBeforNameIconResId(groupProfile.getCurRole(),
                    groupProfile.getGender(),groupProfile.getVipFuc());

            // The border color is derived from the badge icon id and is set even when that id is
            // -1.
            int driverColorResId = Util_Uinfo.getBeforColorResId(beforIconResId);
            headImg.setDriverColorResId(driverColorResId);

            Drawable drawable = null; //昵称前檫
            String groupLeaderNickStr = groupProfile.getNick(); //昵称
            // -1 means no badge; the drawable then stays null, which clears a badge left on a
            // reused row, but the text color set by an earlier binding is not reset.
            if (beforIconResId != -1) {
                //昵称颜色设置
                nameText.setTextColor(context.getResources().getColor(driverColorResId));
                profileNameText.setTextColor(context.getResources().getColor(driverColorResId));

                //设置图片
                drawable = context.getResources().getDrawable(beforIconResId);
                // setCompoundDrawables draws nothing without bounds, so the icon is given its
                // minimum size here.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                /**
                 * 昵称前面加空格
                 */
                groupLeaderNickStr = " " + groupProfile.getNick();
            }
            nameText.setCompoundDrawables(drawable,null,null,null);
            profileNameText.setCompoundDrawables(drawable,null,null,null);

            nameText.setText(groupLeaderNickStr);
            profileNameText.setText(groupLeaderNickStr);

            /**
             * 发布时间
             */
            String timeStr = MessageTimeUtil.getDate(MessageTimeUtil.getTimeValue(groupProfile.getCtime()));
            // The label and the formatted date are joined with no separator.
            timeText.setText("发布时间" + timeStr);

            /**
             * 删除、编辑
             */
            if (LoginUtil.getInstance().getUid() != groupProfile.getUid()) {
                // The views are only hidden; listeners set by an earlier binding stay attached to
                // them.
                delText.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
            }else {
                delText.setVisibility(View.VISIBLE);
                editText.setVisibility(View.VISIBLE);
                delText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickCallBack != null) {
                            // The gid and uid are turned into strings by concatenating them with
                            // an empty string.
                            onClickCallBack.delGroupProfile(position,"" + groupProfile.getGid(), "" + groupProfile.getUid());
                        }
                    }
                });

                editText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickCallBack != null) {
                            onClickCallBack.editGroupProfiel(groupProfile);
                        }
                    }
                });
            }
            /**
             * 群资料
             */
            String groupProfileUrl =null;
            if (groupProfile.getIconImg() != null) groupProfileUrl = groupProfile.getIconImg().getThumb();
            // Unlike the head image, this load is given no fallback drawable.
            PictureLoader.getInstance().loadImImage(groupProfileUrl,profileImg);

            hidText.setText("HID:" + groupProfile.getOid());      //hid
            // Concatenating with an empty string hands setText text rather than a number.
            ageText.setText("" + groupProfile.getAge());          //年龄
            // A null or empty constellation shows "保密" instead.
            constellationText.setText((TextUtils.isEmpty(groupProfile.getXz()))
                    ? "保密" : groupProfile.getXz());             //星座
            whereFromText.setText(groupProfile.getFrom());        //来自
            String vellatorLevelStr = Util_Uinfo.getSkillLevel(groupProfile.getVellatorLevel())
                    ;                                          //台球等级
            // An empty skill label shows "暂未评级" instead.
            vellatorLevelText.setText(TextUtils.isEmpty(vellatorLevelStr)
                    ? "暂未评级" : vellatorLevelStr);
            jobText.setText(groupProfile.getCompany());            //职业

            /**
             * 爱好
             */
            StringBuilder interestSb = new StringBuilder();
            // Hobbies are joined with "、", and a separator is added only once the builder holds
            // text; for example, ["a","b"] gives "a、b", while ["","b"] gives "b".
            List<String> interest = groupProfile.getInterest();
            if (interest != null) {
                for (String hobby : interest ) {
                    if (!TextUtils.isEmpty(interestSb.toString())) {
                        interestSb.append("、");
                    }
                    interestSb.append(hobby);
                }
            }
            // A null list, an empty list, or a list of empty strings all leave the builder empty,
            // so "不详" is shown.
            if (interest==null || TextUtils.isEmpty(interestSb.toString())) {
                interestSb.append("不详");
            }
            hobbyText.setText(interestSb.toString());              //爱好

            /**
             * 地址
             */
            addressText.setText(groupProfile.getAddress());       //地址
            /**
             * 入群简介
             */
            profileText.setText(groupProfile.getDesc());

            /**
             * 分享
             */
            shareText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is built on each click.
                    showShareDialog();
                }
            });

            /**
             * 评论
             */
            commentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickCallBack != null) {
                        // The last argument is always null from this row.
                        onClickCallBack.commentGroupProfile("评论", position, groupProfile, null);
                    }
                }
            });
        }

    }

    /**
     * 显示分享dialog
     */
    private void showShareDialog() {
        // The layout is inflated with no parent view.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_group_profile_share_layout, null);
        TextView shareContentText = (TextView) dialogView.findViewById(R.id.group_profile_share_content_text);
        View shareToFriendBtn = dialogView.findViewById(R.id.group_profile_share_to_friend_btn);
        View shareToGroupBtn = dialogView.findViewById(R.id.group_profile_share_to_group_btn);
        // Both share buttons send their clicks to this class's onClick.
        shareToFriendBtn.setOnClickListener(this);
        shareToGroupBtn.setOnClickListener(this);

        int beforIconResId = Util_Uinfo.getBeforNameIconResId(groupProfile.getCurRole(),
                groupProfile.getGender(), groupProfile.getVipFuc());
        int driverColorResId = Util_Uinfo.getBeforColorResId(beforIconResId);

        /**
         * 更新制定文本的样式
         */

        /**
         * 1.get string
         */
        String nickStr = groupProfile.getNick();
        // When a badge exists, the space placed after the two-character "您将" reserves the spot
        // that the icon span replaces.
        String contentStr = "您将" + nickStr + "的入群介绍分享到";

        if (beforIconResId != -1) {
            contentStr = "您将 " + nickStr + "的入群介绍分享到";
        }

        /**
         * 2.将文本设置成SpannableString
         */
        SpannableString contentSS = new SpannableString(contentStr);

        /**
         * 3.初始化位置信息，并设置
         */
        if (beforIconResId != -1) {
            //设置图片
            Drawable drawable = context.getResources().getDrawable(beforIconResId);
            // Both the top and the bottom bounds are moved down by 5 pixels, so the icon sits
            // lower against the text baseline.
            drawable.setBounds(0, 5, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight() + 5);
            //用imageSpan对象包装一个图片
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            // Index 2 is the space right after "您将", and the image span covers just that one
            // character.
            int imgIconStartPosition = 2;
            int imgIconEndPosition = imgIconStartPosition + 1;
            contentSS.setSpan(span, imgIconStartPosition, imgIconEndPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //设置颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(driverColorResId));
            int startPosition = imgIconEndPosition;
            // The color covers only the nickname. For example, with nick "Ann" the span runs from
            // index 3 to index 6, right after the icon.
            int endPosition = startPosition + nickStr.length();
            contentSS.setSpan(colorSpan, startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        shareContentText.setText(contentSS);
        // The holder is passed in as the listener, and the confirm button is then hidden, so only
        // the two share buttons act.
        newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(context, this, dialogView, true);
        newOkOrCancleDialog.setTitle("入群介绍分享");
        newOkOrCancleDialog.hidenOk(View.GONE);
        newOkOrCancleDialog.setTextSize(15);
        newOkOrCancleDialog.setGravity(Gravity.CENTER_HORIZONTAL);
        newOkOrCancleDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Any other view id is ignored.
        switch (v.getId()) {
            case R.id.group_profile_share_to_group_btn: //分享到群
                if (onClickCallBack != null) {
                    onClickCallBack.shareToGroup(groupProfile);
                }
                // The callback runs before the dialog is dismissed, and the null check covers a
                // click arriving before any dialog was built.
                if (newOkOrCancleDialog != null) newOkOrCancleDialog.dismiss();
                break;
            case R.id.group_profile_share_to_friend_btn: //分享到好友
                if (onClickCallBack != null) {
                    onClickCallBack.shareToFriend(groupProfile);
                }
                if (newOkOrCancleDialog != null) newOkOrCancleDialog.dismiss();
                break;
            default:
                break;
        }
    }
}
