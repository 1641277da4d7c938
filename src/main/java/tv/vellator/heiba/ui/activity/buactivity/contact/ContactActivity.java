/*
 * Hosts the contact screen: once the base activity is created, it puts a new ContactFragment in
 * place through FragmentTransform using the activity's fragment manager.
 */
package tv.vellator.heiba.ui.activity.buactivity.contact;

import android.os.Bundle;

import tv.vellator.heiba.ui.activity.BaseFragmentActivity;
import tv.vellator.heiba.ui.fragment.FragmentTransform;
import tv.vellator.heiba.ui.fragment.bufragments.contact.ContactFragment;

public class ContactActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ContactFragment contactFragment = new ContactFragment();
		// The fragment's class name serves as its tag.
		FragmentTransform.showFragments(mFragmentManager, contactFragment,
				ContactFragment.class.getName());
	}

}
