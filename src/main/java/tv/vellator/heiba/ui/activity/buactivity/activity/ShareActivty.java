/*
 * Shows the friends or the groups share fragment, chosen by the "intentTag" extra, through
 * FragmentTransform with the matching constant as tag. A missing or unknown tag shows a toast and
 * closes the screen.
 */
package tv.vellator.heiba.ui.activity.buactivity.activity;

import zaltavia.ui.ToastSingle;

import android.os.Bundle;
import android.text.TextUtils;

import tv.vellator.heiba.ui.activity.BaseFragmentActivity;
import tv.vellator.heiba.ui.fragment.FragmentTransform;
import tv.vellator.heiba.ui.fragment.bufragments.shareactivity.ShareFriendsFragment;
import tv.vellator.heiba.ui.fragment.bufragments.shareactivity.ShareGroupsFragment;

/**
 * 分享给好友或群组activity
 * 
 */
public class ShareActivty extends BaseFragmentActivity {

	/**
	 * These strings serve both as the expected "intentTag" values and as the fragment tags.
	 */
	public static final String FRAGMENT_SHARE_FRIENDS = "fragment_share_friends";
	public static final String FRAGMENT_SHARE_GROUPS = "fragment_share_groups";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String intentTag = getIntent().getStringExtra("intentTag");
		// TextUtils.equals accepts null, so a missing extra falls through to the else branch.
		if (TextUtils.equals(intentTag, FRAGMENT_SHARE_FRIENDS)) {
			ShareFriendsFragment accountFragment = new ShareFriendsFragment();
			FragmentTransform.showFragments(mFragmentManager, accountFragment,
					FRAGMENT_SHARE_FRIENDS);

		} else if (TextUtils.equals(intentTag, FRAGMENT_SHARE_GROUPS)) {
			ShareGroupsFragment accountFragment = new ShareGroupsFragment();
			FragmentTransform.showFragments(mFragmentManager, accountFragment,
					FRAGMENT_SHARE_GROUPS);
		} else {
			ToastSingle.getInstance().show("暂无分享渠道");
			// Closes right away, since no fragment would be shown.
			this.finish();
		}

	}

}
