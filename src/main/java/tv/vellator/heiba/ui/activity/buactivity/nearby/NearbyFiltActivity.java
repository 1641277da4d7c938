/*
 * Activity whose only work on creation is to show a new NearbyFiltFragment under the
 * FRAGMENT_NEARBYFILT tag.
 */
package tv.vellator.heiba.ui.activity.buactivity.nearby;

import android.os.Bundle;

import tv.vellator.heiba.ui.activity.BaseFragmentActivity;
import tv.vellator.heiba.ui.fragment.FragmentTransform;
import tv.vellator.heiba.ui.fragment.bufragments.nearby.NearbyFiltFragment;

public class NearbyFiltActivity extends BaseFragmentActivity {

	public static final String FRAGMENT_NEARBYFILT = "fragment_nearbyfilt";
	
	public static final int UPDATE_VIP_CODE = 1016;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before mFragmentManager is used, since that manager belongs to
		// BaseFragmentActivity.
		super.onCreate(savedInstanceState);
		
		NearbyFiltFragment nearbyfilt = new NearbyFiltFragment();
		FragmentTransform.showFragments(mFragmentManager, nearbyfilt, FRAGMENT_NEARBYFILT);

	}

}
