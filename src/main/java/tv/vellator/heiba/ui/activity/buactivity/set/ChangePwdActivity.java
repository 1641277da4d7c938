/*
 * Activity whose only setup is to build a ChangePwdfragment and hand it to
 * FragmentTransform.showFragments with the inherited mFragmentManager and a null tag, so the
 * fragment supplies the whole screen.
 */
package tv.vellator.heiba.ui.activity.buactivity.set;

import android.os.Bundle;

import tv.vellator.heiba.ui.activity.BaseFragmentActivity;
import tv.vellator.heiba.ui.fragment.FragmentTransform;
import tv.vellator.heiba.ui.fragment.bufragments.set.ChangePwdfragment;

public class ChangePwdActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ChangePwdfragment changePwdFragment = new ChangePwdfragment();
		FragmentTransform.showFragments(mFragmentManager, changePwdFragment,
				null);
	}

}
