package tv.vellator.heiba.ui.activity.buactivity.identity;

import android.os.Bundle;

import tv.vellator.heiba.ui.activity.BaseFragmentActivity;
import tv.vellator.heiba.ui.fragment.FragmentTransform;
import tv.vellator.heiba.ui.fragment.bufragments.identity.RealNameIdentityInfoUploadFragment;

/**
 * Changes the payout accounts (Alipay / WeChat) of a verified user: hosts the real-name
 * verification form in its modify mode (tag 2), which sends USER_ROLE_MODIFY_REALNAME.
 */
public class ModifyMoneyAuthActivity extends BaseFragmentActivity {

	/** RealNameIdentityInfoUploadFragment's "tag" for changing the accounts. */
	private static final int TAG_MODIFY = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RealNameIdentityInfoUploadFragment fragment = new RealNameIdentityInfoUploadFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("tag", TAG_MODIFY);
		fragment.setArguments(bundle);
		FragmentTransform.showFragments(mFragmentManager, fragment, "RealNameIdentityInfoUploadFragment");
	}
}
