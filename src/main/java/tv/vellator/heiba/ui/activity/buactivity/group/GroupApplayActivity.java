/*
 * Hosts GroupApplayFragment: takes the group name and gid from the launching intent, passes them
 * as fragment arguments, and shows the fragment through FragmentTransform.showFragments, tagged
 * with this class name.
 */
package tv.vellator.heiba.ui.activity.buactivity.group;

import android.os.Bundle;

import tv.vellator.heiba.ui.activity.BaseFragmentActivity;
import tv.vellator.heiba.ui.fragment.FragmentTransform;
import tv.vellator.heiba.ui.fragment.bufragments.group.GroupApplayFragment;

/**
 * 点击申请界面
 * 
 */
public class GroupApplayActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String name = getIntent().getStringExtra("name");
		String gid = getIntent().getStringExtra("gid");
		GroupApplayFragment myMsgFragment = new GroupApplayFragment();
		Bundle bundle = new Bundle();
		// The extra "name" is stored under the argument key "groupName".
		bundle.putString("groupName", name);
		bundle.putString("gid", gid);
		myMsgFragment.setArguments(bundle);
		FragmentTransform.showFragments(mFragmentManager, myMsgFragment, GroupApplayActivity.class.getName());
	}

}
