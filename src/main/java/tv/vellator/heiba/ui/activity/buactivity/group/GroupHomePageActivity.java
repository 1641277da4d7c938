/*
 * Hosts GroupHomePageFragment for one group: the launching intent's "gid" extra becomes the
 * fragment's "gid" argument, and the fragment is shown through FragmentTransform.showFragments
 * under this class's name.
 */
package tv.vellator.heiba.ui.activity.buactivity.group;

import android.os.Bundle;

import tv.vellator.heiba.ui.activity.BaseFragmentActivity;
import tv.vellator.heiba.ui.fragment.FragmentTransform;
import tv.vellator.heiba.ui.fragment.bufragments.group.GroupHomePageFragment;

/**
 * 群组主页 activity
 * 
 */
public class GroupHomePageActivity extends BaseFragmentActivity {

	public static final int GROUP_SET_CODE = 1013;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String gid = getIntent().getStringExtra("gid");
		GroupHomePageFragment detailFragment = new GroupHomePageFragment();
		Bundle bundle = new Bundle();
		bundle.putString("gid", gid);
		detailFragment.setArguments(bundle);
		FragmentTransform.showFragments(mFragmentManager, detailFragment, GroupHomePageActivity.class.getName());
	}

}
