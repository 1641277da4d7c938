/*
 * Shows the single user that a new discussion group starts with, and leads on to the invitation
 * screen. After binding the views, localOnCreate fills them from the Uinfo passed as the userInfo
 * extra, using Util_Uinfo for the nickname, avatar and colours. A tap on the name row or the
 * invite row opens GroupInvitatoinListActivity with inviteType 1 and that Uinfo. A tap on the user
 * row opens that user's PersonalHomeActivity.
 */
package tv.vellator.heiba.ui.activity.buactivity.discussiongroup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.groupset.GroupInvitatoinListActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util_apix.Util_Uinfo;

/**
 * 创建讨论组
 */
public class CreateDiscussionGroupActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 成员数
     */
    private TextView memberNumTv;
    /**
     * 添加人的头像
     */
    private RoundImageViewByXfermode userImg;
    /**
     * 添加人的名称
     */
    private TextView userNameTv;
    /**
     * 添加人的uinfo
     */
    private Uinfo uinfo;

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_create_discussion_group);
        // initView must run first, because initData writes into the views that initView looks up.
        initView();
        initData();
    }

    private void initView() {
        setTitle("创建讨论组");
        setLeft(null);

        memberNumTv = (TextView) findViewById(R.id.discussiongroup_membernum_tv);
        userImg = (RoundImageViewByXfermode) findViewById(R.id.discussiongroup_user_ico);
        userNameTv = (TextView) findViewById(R.id.discussiongroup_username_tv);

        findViewById(R.id.discussiongroup_user_view).setOnClickListener(this);
        findViewById(R.id.discussiongroup_invite_view).setOnClickListener(this);
        findViewById(R.id.discussiongroup_name_tv).setOnClickListener(this);
    }

    private void initData() {
        // This is null when the extra is absent. initData still passes it to every Util_Uinfo
        // call, and only onClick checks it before opening the profile.
        uinfo = (Uinfo) getIntent().getSerializableExtra("userInfo");
        String nickName = Util_Uinfo.getNick(uinfo);
        String thumb = Util_Uinfo.getThumb(uinfo);
        if (!TextUtils.isEmpty(nickName))
            userNameTv.setText(nickName);
        userNameTv.setTextColor(Util_Uinfo.getNameColorValue(uinfo));
        // Without a thumbnail, the default avatar resource is set directly instead of loading an
        // image.
        if (!TextUtils.isEmpty(thumb))
            PictureLoader.getInstance().loadImImage(thumb, userImg);
        else
            userImg.setImageResource(R.drawable.user_nor_ico);
        userImg.setDriverColorResId(Util_Uinfo.getBeforColorResId(uinfo));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The name text and the invite row fall through to the same invitation screen. This
            // screen sends inviteType 1, while the group settings screen sends 2.
            case R.id.discussiongroup_name_tv:
            case R.id.discussiongroup_invite_view: {
                Intent intent = new Intent(this, GroupInvitatoinListActivity.class);
                intent.putExtra("inviteType", 1);
                intent.putExtra("uinfo", uinfo);
                startActivity(intent);
            }
            break;
            case R.id.discussiongroup_user_view: {
                // Without a Uinfo there is no uid to open, so the tap does nothing.
                if (uinfo != null) {
                    Intent personalHomeIntent = new Intent(this, PersonalHomeActivity.class);
                    personalHomeIntent.putExtra("tag", 0);
                    personalHomeIntent.putExtra("uid", Util_Uinfo.getUid(uinfo));
                    startActivity(personalHomeIntent);
                }
            }
            break;

            default:
                break;

        }
    }

}
