/*
 * Adds a fragment on top of the activity's content view under the given tag, and does nothing if
 * the fragment is already added. The addition goes on the back stack with slide animations only
 * when the manager already holds fragments. The first fragment shown is therefore a base that back
 * cannot pop.
 */
package tv.vellator.heiba.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import tv.vellator.heiba.R;

public class FragmentTransform {
    public static void showFragments(FragmentManager fragmentManager, Fragment fragment, String tag) {
        if (!fragment.isAdded()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (!fragmentManager.getFragments().isEmpty()) {
                transaction.addToBackStack(tag);
                transaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out, R.anim.push_left_in, R.anim.push_left_out);
                transaction.setTransitionStyle(0);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            }
            transaction.add(android.R.id.content, fragment, tag);
            // The commit does not throw if the activity has already saved its state, but the
            // change may then be lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }
}
