/*
 * Hosts the agreement screen: on creation it puts a fresh AppUseProtocolFragment into this
 * activity's fragment manager with no tag.
 */
package tv.vellator.heiba.ui.fragment.bufragments.identity;

import android.os.Bundle;

import tv.vellator.heiba.ui.activity.BaseFragmentActivity;
import tv.vellator.heiba.ui.fragment.FragmentTransform;

public class AppUseProtocolActivity extends BaseFragmentActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		AppUseProtocolFragment authProtocolFrgment = new AppUseProtocolFragment();
		// Runs on every creation, including recreation after a restore.
		FragmentTransform.showFragments(mFragmentManager, authProtocolFrgment,
				null);
		
		
	}

}
