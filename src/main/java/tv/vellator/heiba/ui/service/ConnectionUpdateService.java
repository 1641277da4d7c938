package tv.vellator.heiba.ui.service;

import zaltavia.log.Log;
import zaltavia.net.NetUtils;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import tv.vellator.heiba.network.IMNWManager;
import tv.vellator.heiba.network.IMNWSocketConnect;
import tv.vellator.heiba.protocol.define.IDefine;
import tv.vellator.heiba.protocol.messageproxy.AccountMessageProxy;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;

/**
 * 长连接服务: keeps the IM socket of the logged-in user. Started by HeibaApplication.login() (after
 * login, at start-up with a saved login, and by reLogin after a disconnection), it opens
 * IMNWSocketConnect to IDefine.SOCKET_HOST:SOCKET_PORT; the server's connectN makes
 * MasterMessageProxy log in with the session's verify token. Every HEARTBEAT_INTERVAL it sends the
 * heartbeat while logged in, and connects again when the socket is broken or has not logged in
 * within CONNECT_TIMEOUT. It stops when no user is logged in.
 */
public class ConnectionUpdateService extends Service {

	private static final String TAG = "ConnectionUpdateService";

	/** Time between two heartbeats (and connection checks). */
	public static final long HEARTBEAT_INTERVAL = 30 * 1000;
	/** Time a new connection has to reach the logged-in state. */
	public static final long CONNECT_TIMEOUT = 20 * 1000;

	private Handler handler;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			checkConnection();
			handler.removeCallbacks(tick);
			handler.postDelayed(tick, HEARTBEAT_INTERVAL);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		handler = new Handler(Looper.getMainLooper());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		checkConnection();
		handler.removeCallbacks(tick);
		handler.postDelayed(tick, HEARTBEAT_INTERVAL);
		return START_STICKY;
	}

	/**
	 * Beat when logged in; connect when there is no usable connection.
	 */
	private void checkConnection() {
		if (LoginUtil.getInstance().getUid() <= 0 || TextUtils.isEmpty(LoginUtil.getInstance().getVerify())) {
			// nobody logged in: nothing to keep
			Log.d(TAG, "no login, stop");
			IMNWManager.getInstance().closeSocketConnect();
			stopSelf();
			return;
		}
		IMNWManager manager = IMNWManager.getInstance();
		int status = manager.getSocketConnect().getStatus();
		if (status == IMNWSocketConnect.SOCKET_LOGINED) {
			AccountMessageProxy.getInstance().sendTypeBeat();
			return;
		}
		if (status != IMNWSocketConnect.SOCKET_ERROR
				&& System.currentTimeMillis() - manager.getSocketOpenTime() < CONNECT_TIMEOUT) {
			// connecting or logging in
			return;
		}
		if (TextUtils.isEmpty(IDefine.SOCKET_HOST) || IDefine.SOCKET_PORT <= 0) {
			Log.d(TAG, "no socket host yet");
			return;
		}
		if (!NetUtils.checkNetworkState(this)) {
			Log.d(TAG, "no network");
			return;
		}
		manager.openSocketConnect(IDefine.SOCKET_HOST, IDefine.SOCKET_PORT);
	}

	@Override
	public void onDestroy() {
		if (handler != null) {
			handler.removeCallbacks(tick);
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
