/*
 * Hosts a GroupEditFragment as the screen's only content, passing it the group id received in the
 * launching Intent.
 */
package tv.vellator.heiba.ui.activity.buactivity.groupset;

import android.os.Bundle;

import tv.vellator.heiba.ui.activity.BaseFragmentActivity;
import tv.vellator.heiba.ui.fragment.FragmentTransform;
import tv.vellator.heiba.ui.fragment.bufragments.groupset.GroupEditFragment;

public class GroupEditActivity extends BaseFragmentActivity {
    public static final int EDIT_PHOTO_CODE = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "gid" extra is forwarded unchanged as the fragment's "gid" argument; a missing extra
        // passes null.
        String gid = getIntent().getStringExtra("gid");
        GroupEditFragment editFragment = new GroupEditFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        editFragment.setArguments(bundle);
        // The class name serves as the tag for the fragment transaction.
        FragmentTransform.showFragments(mFragmentManager, editFragment,
                GroupEditActivity.class.getName());
    }

}
