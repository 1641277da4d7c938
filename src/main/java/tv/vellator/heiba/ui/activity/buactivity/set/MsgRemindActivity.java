/*
 * Activity whose only setup is to build a MsgRemindFragment and pass it to
 * FragmentTransform.showFragments with the inherited mFragmentManager and a null tag. It also
 * declares two public constants that no method in this class reads.
 */
package tv.vellator.heiba.ui.activity.buactivity.set;

import android.os.Bundle;

import tv.vellator.heiba.ui.activity.BaseFragmentActivity;
import tv.vellator.heiba.ui.fragment.FragmentTransform;
import tv.vellator.heiba.ui.fragment.bufragments.set.MsgRemindFragment;

/*
 * 消息提醒
 */
public class MsgRemindActivity extends BaseFragmentActivity {


	public static final String SET_INFO_TAG = "_SetInfo";
	
	public static final int MSG_NOTE_TIME = 1016;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MsgRemindFragment setfragment = new MsgRemindFragment();
		FragmentTransform.showFragments(mFragmentManager, setfragment, null);

	}

}
