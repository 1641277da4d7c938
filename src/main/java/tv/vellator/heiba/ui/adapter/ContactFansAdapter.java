package tv.vellator.heiba.ui.adapter;

import android.content.Context;

/**
 * A NearbyUserAdapter that only passes the context to its superclass.
 */
public class ContactFansAdapter extends NearbyUserAdapter {

	public ContactFansAdapter(Context context) {
		super(context);
	}
}
