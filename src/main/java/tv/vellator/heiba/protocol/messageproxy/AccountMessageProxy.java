/*
 * Drives the account side of the socket session. sendTypeLogin stores the indexId and sends a
 * login request, sendTypeBeat reuses that stored indexId for heartbeats, and the parse methods
 * handle server messages. A login result marks the socket logged-in, then either refreshes chat
 * messages on success or, on four conflict codes, wipes stored login data and schedules a move to
 * the login screen before exiting; the code is reported through processErrorCode. A remote-login
 * notice wipes the same data and heads to the splash screen, and an update notice works out how
 * many system messages to fetch.
 */
package tv.vellator.heiba.protocol.messageproxy;

import zaltavia.acommon.ACommonHelper;
import zaltavia.log.Log;
import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.im.sysmessage.DefaultSysModuleMessage;
import tv.vellator.heiba.im.sysmessage.SysModuleMessage;
import tv.vellator.heiba.network.IMNWManager;
import tv.vellator.heiba.network.IMNWProxy;
import tv.vellator.heiba.network.IMNWSocketConnect;
import tv.vellator.heiba.network.msg.H8SocketMessage;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.splash.SplashActivity;
import tv.vellator.heiba.ui.models.chat.SysMsgModels;

public class AccountMessageProxy extends IMNWProxy {

	/**
	 * Static and shared by all callers: it is set by sendTypeLogin and read by sendTypeBeat, so a
	 * beat sent before any login carries the string "null" from String.valueOf.
	 */
	public static String indexId;

	private static AccountMessageProxy mInstance = null;

	private AccountMessageProxy() {
		// Registers this instance in the inherited proxys map under its fully qualified class
		// name. This happens once, because the constructor only runs on the first getInstance
		// call.
		proxys.put(getClass().getName(), this);
	}

	public static AccountMessageProxy getInstance() {
		// Creates the single instance on first request; every later call returns the same object.
		if (mInstance == null) {
			mInstance = new AccountMessageProxy();
		}

		return mInstance;
	}

	// 系统模块消息单独成一组sysmsg
	private ArrayList<SysMessageListener> sysMessageListeners = new ArrayList<AccountMessageProxy.SysMessageListener>();

	/**
	 * [ℱ] 用户开始登录
	 * 
	 * @param indexId
	 */
	public void sendTypeLogin(String indexId) {

		// Stored before sending so that later heartbeats use the same indexId.
		AccountMessageProxy.indexId = indexId;

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put(DSMessage.KEYQ_ACCOUNT_LOGIN_VERIFY, LoginUtil.getInstance().getVerify());
		params.put(DSMessage.KEYQ_ACCOUNT_LOGIN_INDEXID, String.valueOf(indexId));
		params.put(DSMessage.KEYQ_ACCOUNT_LOGIN__VERSION, "2.10.2");

		// Addressed to the account service with type login; the indexId key is passed to send as
		// the route key.
		H8SocketMessage.createSocketMessage(DSMessage.MARK_ACCOUNT, DSMessage.TYPE_ACCOUNT_LOGIN).send(params,
				DSMessage.ROUTE_ACCOUNT_LOGIN_INDEXID);
	}

	/**
	 * 发送heart beat
	 */
	public void sendTypeBeat() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("indexId", String.valueOf(indexId));

		H8SocketMessage.createSocketMessage("system", "beat").send(params, "indexId");
	}

	/**
	 * [ℛ] 用户登录结果
	 * 
	 * @param object
	 */
	public void parseTypeLogin(Object object) {
		// Cast without a check, so the caller must pass an org.json JSONObject or a
		// ClassCastException is thrown.
		JSONObject bodyJson = (JSONObject) object;

		// 设置连接状态成功
		IMNWManager.getInstance().getSocketConnect().setStatus(IMNWSocketConnect.SOCKET_LOGINED);

		// The status is set to logged-in before the error code is read, so it is set even when the
		// reply carries a failure code.
		Log.d("parseTypeLogin", "收到login成功消息");
		try {
			// getInt throws JSONException when error_code is missing, which skips everything
			// below, including the processErrorCode report.
			int errCode = bodyJson.getInt(DSMessage.KEYP_ACCOUNT_LOGIN_ERROR_CODE);

			// On success the uid must be present: getString throws when it is missing, which jumps
			// to the catch before the message refresh and the report.
			if (errCode == 0) {
				// 校验返回的UID
				bodyJson.getString(DSMessage.KEYP_ACCOUNT_LOGIN_UID);

				// 检查有没有消息需要补充
				ChatMessageProxy.getInstance().onRefreshMessageData(null, null);
			}

			// These four codes share the conflict handling; any other code only reaches
			// processErrorCode.
			if (errCode == 10107 || errCode == 10042 || errCode == 10016 || errCode == 10008) {
				try {
					// The inner catch keeps a failure during cleanup from skipping the report
					// below.
					ToastSingle.getInstance().showFull(R.string.connect_conflict, 1000, Gravity.CENTER);
					// 设置和清理缓存
					MyInfoUtil.getInstance().clearMyInfoData();
					LoginUtil.getInstance().clearLoginData();
					// Overwrites the saved password with an empty string alongside the cleared
					// login data.
					ACommonHelper.getInstance().setValueInSharedPreference("sp_key_password", "");

					// 延迟跳转登录界面并退出
					final Activity top = HeibaApplication.getInstance().getTop();
					// With a foreground activity, the move to LoginActivity and the exit run on
					// its main looper 2000 ms later, after the 1000 ms toast, while the report
					// below is still sent at once.
					if (top != null) {
						Handler handler = new Handler(top.getMainLooper());
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								top.startActivity(new Intent(top, LoginActivity.class));
								HeibaApplication.getInstance().exit();
							}
						}, 2000);
					} else {
						// With no activity to start from, the app exits at once and returns, so no
						// login notification is reported.
						HeibaApplication.getInstance().exit();
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// 上报登录结果通知
			super.processErrorCode(errCode, DSMessage.NOTI_ACCOUNT_LOGIN);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * [ℛ] 用户登陆失败
	 * 
	 * @param object
	 */
	public void parseTypeFailLogin(Object object) {
		// The body is cast but not read; the outcome is reported as -1 under the login
		// notification.
		JSONObject bodyJson = (JSONObject) object;

		Log.d("parseTypeFailLogin", "收到login失败消息");
		// 设置连接状态验证失败
		IMNWManager.getInstance().getSocketConnect().setStatus(IMNWSocketConnect.SOCKET_ERROR);

		super.processErrorCode(-1, DSMessage.NOTI_ACCOUNT_LOGIN);
	}

	/**
	 * [ℛ] 用户异地登录
	 * 
	 * @param object
	 */
	public void parseTypeLoginN(Object object) {
		JSONObject bodyJson = (JSONObject) object;

		Log.d("parseTypeLoginN", "收到login异地登录消息---" + bodyJson);
		// getLong throws JSONException when uid is missing or not numeric, which skips the whole
		// cleanup and exit.
		try {
			// 校验异地登录用户UID
			bodyJson.getLong(DSMessage.KEYP_ACCOUNT_LOGINN_UID);

			ToastSingle.getInstance().showFull(R.string.connect_conflict, 1000, Gravity.CENTER);
			// 设置和清理缓存
			MyInfoUtil.getInstance().clearMyInfoData();
			LoginUtil.getInstance().clearLoginData();
			ACommonHelper.getInstance().setValueInSharedPreference("sp_key_password", "");
			// 延迟跳转启动界面并退出
			final Activity top = HeibaApplication.getInstance().getTop();
			// Unlike the login-result path, this one never reports through processErrorCode, and
			// the delayed move targets SplashActivity rather than LoginActivity.
			if (top == null) {
				HeibaApplication.getInstance().exit();
				return;
			}
			Handler handler = new Handler(top.getMainLooper());
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					top.startActivity(new Intent(top, SplashActivity.class));
					HeibaApplication.getInstance().exit();
				}
			}, 2000);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * [ℛ] 系统消息更新通知
	 * 
	 * @param object
	 */
	public void parseTypeUpdateN(Object object) {
		final JSONObject bodyJson = (JSONObject) object;

		Log.d("parseTypeUpdateN", "收到系统消息更新通知---" + bodyJson);
		// Starts empty so that a parse failure leaves an empty list and the fetch below still
		// runs.
		List<SysModuleMessage> chatPeopleBeans = new ArrayList<SysModuleMessage>();
		try {
			// 解析更新的系统消息列表
			chatPeopleBeans = JSON.parseArray(bodyJson.getString(DSMessage.KEYP_ACCOUNT_UPDATEN_LIST),
					SysModuleMessage.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// fetchCount is how many system messages to request, lastSmid the largest smid in the
		// update, and localSmid the largest smid stored locally.
		long fetchCount, lastSmid = 0, localSmid = 0;
		// 获取到服务器最大一条消息ID
		for (SysModuleMessage sysModuleMessage : chatPeopleBeans) {
			// lastSmid == 0 marks the first element; later elements replace it only when larger.
			// For example, smids 105, 112 and 108 give 112.
			if (lastSmid == 0) {
				lastSmid = Long.valueOf(sysModuleMessage.getSmid());
			} else {
				if (Long.valueOf(sysModuleMessage.getSmid()) > lastSmid) {
					lastSmid = Long.valueOf(sysModuleMessage.getSmid());
				}
			}
		}

		// 获取本地最大一条消息ID
		DefaultSysModuleMessage loaclLastMessage = HeibaApplication.getInstance().getSysMessageDao()
				.findLastMesgByUid();

		if (loaclLastMessage != null) {
			localSmid = loaclLastMessage.getSmid();
		}

		// Without a stored local message, fetchCount starts at 0 and is raised to 20 below.
		if (localSmid > 0) {
			fetchCount = lastSmid - localSmid;
		} else {
			fetchCount = 0;
		}

		// Keeps the count within 1 to 20. A local 100 and a server 112 request 12, while a server
		// 150 requests 20. A server maximum at or below the local one also requests 20.
		if (fetchCount <= 0 || fetchCount > 20) {
			fetchCount = 20;
		}

		// 获取消息明细
		SysMsgModels.getInstance(null).getSysMsgListFromServer("", localSmid, fetchCount);
	}

	public ArrayList<SysMessageListener> getSysMessageListeners() {
		return sysMessageListeners;
	}

	/**
	 * Replaces the list reference, so later add and remove calls act on the caller's list.
	 */
	public void setSysMessageListeners(ArrayList<SysMessageListener> sysMessageListeners) {
		this.sysMessageListeners = sysMessageListeners;
	}

	public void addSysMessageListener(SysMessageListener sysMessageListener) {
		// contains uses equals, so adding an equal listener twice keeps one entry.
		if (!sysMessageListeners.contains(sysMessageListener)) {
			sysMessageListeners.add(sysMessageListener);
		}
	}

	public void removeSysMessageListener(SysMessageListener sysMessageListener) {
		sysMessageListeners.remove(sysMessageListener);
	}

	public void clearSysMessageListener() {
		sysMessageListeners.clear();
	}

	public static interface SysMessageListener {
		public void processMessage(SysModuleMessage sysMessages);
	}

}
