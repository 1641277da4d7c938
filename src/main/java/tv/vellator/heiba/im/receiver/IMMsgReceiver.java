/*
 * Broadcast receiver for the IM layer's string actions. Only incoming-message broadcasts are
 * inspected: it reads the intent's extras and checks whether the context passed at construction
 * implements IMMsgHandler.
 */
package tv.vellator.heiba.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import tv.vellator.heiba.im.message.Message;

public class IMMsgReceiver extends BroadcastReceiver {

	public static final String ACTION_INCOMING_MSG = "action_incoming_msg";

	public static final String ACTION_UPDATE_USER = "action_update_user";

	public static final String ACTION_FRIEND_APPLY = "action_friend_apply";

	public static final String ACTION_NETWORK_ERROR = "action_network_error";

	public static final String ACTION_NETWORK_FINE = "action_network_fine";

	public interface IMMsgHandler {
		public void onReceiver(Message message);
	}

	public interface IMNetworkHandler {
		public void onNetworkError();

		public void onNetworkFine();
	}

	public static final String EXTRAS_CONTENT = "extras";

	/**
	 * Set only by the one-argument constructor. With the no-argument constructor it stays null, so
	 * the instanceof check in onReceive is always false.
	 */
	private Context mContext;

	public IMMsgReceiver() {
	}

	public IMMsgReceiver(Context context) {
		mContext = context;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// This is a prefix match, so any action beginning with "action_incoming_msg" is handled
		// here as well.
		if (intent.getAction().startsWith(ACTION_INCOMING_MSG)) {
			Bundle bundle = intent.getExtras();
			if (bundle != null && mContext instanceof IMMsgHandler) {
			}
		}
	}
}
