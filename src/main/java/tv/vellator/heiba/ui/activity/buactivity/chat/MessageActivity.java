/*
 * Hosts a ChatAllHistoryFragment as its only content, handing it to
 * FragmentTransform.showFragments with the activity's fragment manager and the fragment's class
 * name.
 */
package tv.vellator.heiba.ui.activity.buactivity.chat;

import android.os.Bundle;

import tv.vellator.heiba.ui.activity.BaseFragmentActivity;
import tv.vellator.heiba.ui.fragment.FragmentTransform;
import tv.vellator.heiba.ui.fragment.bufragments.chat.ChatAllHistoryFragment;

public class MessageActivity extends BaseFragmentActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ChatAllHistoryFragment chatAllHistoryFragment=new ChatAllHistoryFragment();
		FragmentTransform.showFragments(mFragmentManager, chatAllHistoryFragment, ChatAllHistoryFragment.class.getName());
	}

}
