/*
 * Hosts the group settings screen. Unless it is launched with one of two profile intent tags, it
 * copies the group id, name, admin ids, uid, privacy, group info and member list from the intent
 * into a GroupSetFragment and shows it. Its constants are request codes shared by the group
 * screens, including the two that GroupProfileDetailActivity passes to startActivityForResult.
 */
package tv.vellator.heiba.ui.activity.buactivity.groupset;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import tv.vellator.heiba.protocol.clazz.group.GroupMemberList;
import tv.vellator.heiba.protocol.clazz.groupmylist.GroupInfos;
import tv.vellator.heiba.ui.activity.BaseFragmentActivity;
import tv.vellator.heiba.ui.fragment.FragmentTransform;
import tv.vellator.heiba.ui.fragment.bufragments.groupset.GroupSetFragment;

public class GroupSetActivity extends BaseFragmentActivity {
    /**
     * Request codes for startActivityForResult; each value is distinct, so results can be told
     * apart by requestCode.
     */
    public static final int EDIT_GROUP_PROFILE_CODE = 1013;
    public static final int GROUP_PROFILE_DETAIL_LEAVE_MSG_CODE = 1014;
    public static final int DEL_GROUP_PROFILE_CODE = 1015;
    public static final int GROUP_SET_CODE = 1010;
    public static final int MANAGER_MEMBER_CODE = 1011;
    public static final int FEED_LEAVE_MSG_CODE = 1012;
    public static final int GROUP_DETAIL_PROFILE_CODE = 1016;
    /**
     * Tag read from the launching intent; it is public, so code outside this class can read it.
     */
    public String intentTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intentTag = getIntent().getStringExtra("intentTag");
        // With either profile tag, no fragment is created here.
        if (!TextUtils.equals(intentTag, "groupProfileIntentTag")
                &&!TextUtils.equals(intentTag, "groupProfileDetailIntentTag")
                ) {
            String gid = getIntent().getStringExtra("gid");
            String admindUids = getIntent().getStringExtra("admindUids");
            String groupName = getIntent().getStringExtra("groupName");
            // A missing uid or privacy extra defaults to -1.
            int uid = getIntent().getIntExtra("uid", -1);
            int privacy = getIntent().getIntExtra("privacy", -1);
            // The group info is read from a bundle under the key "bundler", while the member list
            // is read directly from the intent extras.
            Bundle bundle = getIntent().getBundleExtra("bundler");
            GroupInfos groupInfo = (GroupInfos) bundle.getSerializable("groupInfo");
            GroupMemberList memberList = (GroupMemberList) getIntent().getSerializableExtra("memberList");
            GroupSetFragment setFragment = new GroupSetFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putString("admindUids", admindUids);
            bundle1.putInt("uid", uid);
            bundle1.putString("groupName", groupName);
            bundle1.putString("gid", gid);
            bundle1.putInt("privacy", privacy);
            bundle1.putSerializable("groupInfo", groupInfo);
            bundle1.putSerializable("memberList", memberList);
            setFragment.setArguments(bundle1);
            // The fragment is shown with this class's name as its tag.
            FragmentTransform.showFragments(mFragmentManager, setFragment, GroupSetActivity.class.getName());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){

        }
    }
}
