/*
 * Activity whose only setup is to build a Setfragment and pass it to
 * FragmentTransform.showFragments with the inherited mFragmentManager and a null tag, leaving the
 * screen to that fragment.
 */
package tv.vellator.heiba.ui.activity.buactivity.set;

import android.os.Bundle;

import tv.vellator.heiba.ui.activity.BaseFragmentActivity;
import tv.vellator.heiba.ui.fragment.FragmentTransform;
import tv.vellator.heiba.ui.fragment.bufragments.set.Setfragment;

public class SetActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Setfragment setfragment = new Setfragment();
		FragmentTransform.showFragments(mFragmentManager, setfragment, null);
		
	}

}
