/*
 * Activity whose only setup is to build a ModelFragment and pass it to
 * FragmentTransform.showFragments with the inherited mFragmentManager and a null tag, leaving the
 * screen to that fragment.
 */
package tv.vellator.heiba.ui.activity.buactivity.set;

import android.os.Bundle;

import tv.vellator.heiba.ui.activity.BaseFragmentActivity;
import tv.vellator.heiba.ui.fragment.FragmentTransform;
import tv.vellator.heiba.ui.fragment.bufragments.set.ModelFragment;

public class ModelActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ModelFragment modelFragment = new ModelFragment();
		FragmentTransform.showFragments(mFragmentManager, modelFragment, null);
	}

}
