package tv.vellator.heiba.ui.adapter;

import android.content.Context;

/**
 * A NearbyUserAdapter that only passes the context to its superclass.
 */
public class ContactFriendAdapter extends NearbyUserAdapter {

	public ContactFriendAdapter(Context context) {
		super(context);
	}

}
