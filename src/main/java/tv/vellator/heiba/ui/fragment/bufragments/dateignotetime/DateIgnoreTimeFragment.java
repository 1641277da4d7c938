/*
 * Shows a fixed layout and nothing more; the fragment keeps no state and reacts to no input.
 */
package tv.vellator.heiba.ui.fragment.bufragments.dateignotetime;

import android.os.Bundle;

import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.fragment.BaseFragment;

public class DateIgnoreTimeFragment extends BaseFragment{

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		 setContentView(R.layout.dateignotetime_layout);
	}

	
}
