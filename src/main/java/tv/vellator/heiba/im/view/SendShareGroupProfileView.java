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

/**
 * @desc: 显示个人的view
 */
public class SendShareGroupProfileView extends AbsSendView {

    private GroupProfileViewHolder groupProfileViewHolder;

    public SendShareGroupProfileView(Context context) {
        super(context);
    }

    public SendShareGroupProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SendShareGroupProfileView(Context context, AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View getContentView(ViewGroup parent) {
        // The parent's grandparent must be a LinearLayout whose layout params are
        // LinearLayout.LayoutParams, or the casts throw. Its weight is set to 6 on every inflate.
        LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) ((LinearLayout) parent.getParent().getParent()).getLayoutParams();
        params.weight = 6.0f;

        View contentView = LayoutInflater.from(getContext()).inflate(
                R.layout.include_item_group_profile_center_layout, parent, false);
        groupProfileViewHolder = new GroupProfileViewHolder();
        groupProfileViewHolder.initContentViews(contentView);

        return contentView;
    }

    private ShareGroupProfileModule shareGroupProfileModule;

    @Override
    public void setMessage(Message message) {
        super.setMessage(message);
        // The bubble background is made transparent so the profile card is shown without it.
        mcontentLayout.setBackgroundResource(R.color.transparent);
        // Content of any other type leaves the caption and card as they were; only the background
        // changes.
        if(((ModuleMessage) message).getContent() instanceof ShareGroupProfileModule){
            shareGroupProfileModule = (ShareGroupProfileModule)((ModuleMessage) message).getContent();
            GroupProfile groupProfile = shareGroupProfileModule.getData();

            userName.setVisibility(View.VISIBLE);
            // A null profile empties the caption and resets the holder, so a reused view shows no
            // stale profile.
            if(groupProfile == null){
                userName.setText("");
                groupProfileViewHolder.resetDataCotentView();
            }else{
                int resId = Util_Uinfo.getBeforNameIconResId(groupProfile.getCurRole(), groupProfile.getGender(), groupProfile.getVipFuc());
                int colorId = Util_Uinfo.getBeforColorResId(resId);
                String name = groupProfile.getNick();

                StringBuilder userNameTip = new StringBuilder();
                userNameTip.append("我分享了");
                if(resId != -1){
                    // The two spaces after the four-character prefix put the icon at index 4 and
                    // the name at index 6. For name "Ann" the text is "我分享了  Ann的新人入群介绍", with the
                    // icon on [4,5) and the name styled on [6,9).
                    userNameTip.append("  ").append(name).append("的新人入群介绍");

                    SpannableString ss = new SpannableString(userNameTip.toString());
                    ss.setSpan(new ImageSpan(getContext(), resId), 4, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Only the name range gets the 14sp size and the colour resolved from the icon
                    // id.
                    ss.setSpan(new AbsoluteSizeSpan((int) ACommonHelper.getInstance().sp2px(14)), 6, 6 + name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(colorId)), 6, 6 + name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    userName.setText(ss);
                }else{
                    // With no icon the name follows the prefix directly, with no spaces and no
                    // styling.
                    userNameTip.append(name).append("的新人入群介绍");
                    userName.setText(userNameTip.toString());
                }

                groupProfileViewHolder.bindDataContent(getContext(), groupProfile);
            }
        }
    }
}
