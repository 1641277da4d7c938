package tv.vellator.heiba.ui.adapter;

import android.content.Context;

/**
 * A NearbyUserAdapter that only passes the context to its superclass.
 */
public class ContactFocuseAdapter extends NearbyUserAdapter {

	public ContactFocuseAdapter(Context context) {
		super(context);
	}
}
