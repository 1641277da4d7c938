/*
 * Hosts the nearby screen. onCreate creates a NearbyFragment and shows it through
 * FragmentTransform, using the base class's fragment manager and the fragment's class name as its
 * tag.
 */
package tv.vellator.heiba.ui.activity.buactivity.train;

import android.os.Bundle;

import tv.vellator.heiba.ui.activity.BaseFragmentActivity;
import tv.vellator.heiba.ui.fragment.FragmentTransform;
import tv.vellator.heiba.ui.fragment.bufragments.nearby.NearbyFragment;

public class NearbyActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		NearbyFragment nearFragment = new NearbyFragment();

		FragmentTransform.showFragments(mFragmentManager, nearFragment,
				NearbyFragment.class.getName());

	}
}
