package tv.vellator.heiba.ui.receiver;

import zaltavia.net.NetUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.network.IMNWManager;
import tv.vellator.heiba.network.IMNWSocketConnect;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;

/**
 * Watches the clock tick, the screen and the network (HeibaApplication registers it for
 * TIME_TICK, USER_PRESENT, SCREEN_ON and SCREEN_OFF): whenever the user is logged in, a network is
 * there and the IM socket is broken, it starts the connection service again through
 * HeibaApplication.login().
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent == null ? null : intent.getAction();
		if (TextUtils.isEmpty(action) || Intent.ACTION_SCREEN_OFF.equals(action)) {
			return;
		}
		if (LoginUtil.getInstance().getUid() <= 0 || !NetUtils.checkNetworkState(context)) {
			return;
		}
		if (IMNWManager.getInstance().getSocketConnect().getStatus() == IMNWSocketConnect.SOCKET_ERROR) {
			HeibaApplication.getInstance().login();
		}
	}
}
