/*
 * Activity that picks one of two sharing fragments from the "intentTag" string extra and shows it
 * through FragmentTransform, using the same constant as the fragment tag. Any other value,
 * including a missing extra, shows a toast and closes the activity.
 */
package tv.vellator.heiba.ui.activity.buactivity.share;

import zaltavia.ui.ToastSingle;

import android.os.Bundle;
import android.text.TextUtils;

import tv.vellator.heiba.ui.activity.BaseFragmentActivity;
import tv.vellator.heiba.ui.fragment.FragmentTransform;
import tv.vellator.heiba.ui.fragment.bufragments.sharearticle.ShareArticleToFriendsFragment;
import tv.vellator.heiba.ui.fragment.bufragments.sharearticle.ShareArticleToGroupsFragment;

public class ShareArticleActivity extends BaseFragmentActivity {

	/* 分享到好友 */
	public final static String FRAGMENT_SHARE_FRIENDS = "fragment_share_friends";
	/* 分享到群组 */
	public final static String FRAGMENT_SHARE_GROUPS = "fragment_share_groups";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The extra may be absent, giving null; TextUtils.equals then returns false for both
		// constants, which leads to the else branch.
		String intentTag = getIntent().getStringExtra("intentTag");

		// The matched constant is passed on as the fragment tag, so the tag always equals the
		// extra that chose the fragment.
		if (TextUtils.equals(intentTag, FRAGMENT_SHARE_FRIENDS)) {
			ShareArticleToFriendsFragment accountFragment = new ShareArticleToFriendsFragment();
			FragmentTransform.showFragments(mFragmentManager, accountFragment,
					FRAGMENT_SHARE_FRIENDS);
		}
		else if (TextUtils.equals(intentTag, FRAGMENT_SHARE_GROUPS)) {
			ShareArticleToGroupsFragment accountFragment = new ShareArticleToGroupsFragment();
			FragmentTransform.showFragments(mFragmentManager, accountFragment,
					FRAGMENT_SHARE_GROUPS);
		}
		else
		{
			// finish() follows the toast so the user is not left on an activity with no fragment.
			ToastSingle.getInstance().show("暂无分享渠道");
			this.finish();
		}
	}

}
