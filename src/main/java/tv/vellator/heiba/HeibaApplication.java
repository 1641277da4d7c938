/*
 * Sets up the app's process-wide services and holds state shared across screens. onCreate does the
 * setup only in the main process: it starts the analytics and image libraries, the account
 * helpers, the message proxies, the database helper and its DAOs. It then applies saved host
 * settings, and if a saved user id exists it prepares that user's chat tables and starts the
 * connection service. The message, chat-peer and system-message DAOs are bound to a uid and are
 * rebuilt by initChat. The other getters build DAOs lazily from dbHelper. Two activity lists, a
 * top activity, the unread count shown on the launcher badge and cached memo, gift and blacklist
 * data are kept here, and exit tears all of it down.
 */
package tv.vellator.heiba;

import zaltavia.ZaltaViaEntrance;
import zaltavia.BaseAppcation;
import zaltavia.app.AppHelper;
import zaltavia.log.Log;
import zaltavia.net.NetUtils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.squareup.leakcanary.LeakCanary;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TCAgent;

import java.util.LinkedList;
import java.util.List;

import tv.vellator.heiba.dao.ActivityInfoDao;
import tv.vellator.heiba.dao.ChattingPeopleDao;
import tv.vellator.heiba.dao.GroupInfoDao;
import tv.vellator.heiba.dao.MasterInfoDao;
import tv.vellator.heiba.dao.MessageDao;
import tv.vellator.heiba.dao.MoreInfoDao;
import tv.vellator.heiba.dao.SysMessageDao;
import tv.vellator.heiba.dao.UinfoDao;
import tv.vellator.heiba.dao.impl.ActivityInfoDaoImpl;
import tv.vellator.heiba.dao.impl.ChattingPeopleDaoImpl;
import tv.vellator.heiba.dao.impl.GroupInfoDaoImpl;
import tv.vellator.heiba.dao.impl.MasterInfoDaoImpl;
import tv.vellator.heiba.dao.impl.MessageDaoImpl;
import tv.vellator.heiba.dao.impl.MoreInfoDaoImpl;
import tv.vellator.heiba.dao.impl.SysMessageDaoImpl;
import tv.vellator.heiba.dao.impl.UinfoDaoImpl;
import tv.vellator.heiba.db.DBHelper;
import tv.vellator.heiba.im.IMConstance;
import tv.vellator.heiba.network.IMNWManager;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.HostsData;
import tv.vellator.heiba.protocol.clazz.aaclaz.blacklist.BlackList;
import tv.vellator.heiba.protocol.clazz.aaclaz.giftlist.GiftList;
import tv.vellator.heiba.protocol.clazz.friendlist.FriendMemoData;
import tv.vellator.heiba.protocol.define.IDefine;
import tv.vellator.heiba.protocol.messageproxy.AccountMessageProxy;
import tv.vellator.heiba.protocol.messageproxy.ChatMessageProxy;
import tv.vellator.heiba.protocol.messageproxy.MasterMessageProxy;
import tv.vellator.heiba.simcpux.Constants;
import tv.vellator.heiba.ui.activity.IPAHelper;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.account.MyLocationUtil;
import tv.vellator.heiba.ui.activity.buactivity.account.OpenLoginUtil;
import tv.vellator.heiba.ui.activity.buactivity.splash.SplashActivity;
import tv.vellator.heiba.ui.models.giftlist.GiftModel;
import tv.vellator.heiba.ui.models.me.MeModel;
import tv.vellator.heiba.ui.receiver.ConnectionChangeReceiver;
import tv.vellator.heiba.ui.service.ConnectionUpdateService;
import tv.vellator.heiba.util.BadgeUtil;
import tv.vellator.heiba.util.HostsUtil;
import tv.vellator.heiba.util.LogUploadUtil;

/**
 * 属于Android 应用上下文环境
 */
public class HeibaApplication extends BaseAppcation {

	/**
	 * Static so that registerReceiver reuses one instance and exit unregisters the same object
	 * that was registered.
	 */
	private static ConnectionChangeReceiver receiver;
	/**
	 * 未读消息
	 */
	private int msgHintNum;

	/**
	 * Installs MultiDex before onCreate, so classes held in secondary dex files can load before
	 * any setup code runs.
	 */
	protected void attachBaseContext(Context context) {
		super.attachBaseContext(context);
		MultiDex.install(this);
	}
	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned first so that getInstance already works for any helper called during the setup
		// below.
		this.heibaApplication = this;

		/**
		 * 只有当前进程为应用主进程时才进行初始化
		 */
		String currentProcessName = getCurProcessName(this);
		String packageName = getPackageName();

		// onCreate runs in every process of the app, so comparing the process name with the
		// package name limits setup to the main process; other processes skip all of it.
		if (TextUtils.equals(packageName, currentProcessName)) {
			/**
			 * 内存泄露检测工具
			 */
			LeakCanary.install(this);

			TCAgent.LOG_ON = false;
			TCAgent.init(this);

			TalkingDataAppCpa.init(this, "YOUR_TALKINGDATA_APP_ID",
					IDefine.getChannelCode(this));

			ZaltaViaEntrance.initAdevlib(this);
			PictureLoader.getInstance().init(this);
			LoginUtil.getInstance().init(this,
					AppHelper.getInstance().getPackageName());
			OpenLoginUtil.getInstance().init(this,
					AppHelper.getInstance().getPackageName());
			MyInfoUtil.getInstance().init(this,
					AppHelper.getInstance().getPackageName());
			MyLocationUtil.getInstance().init(this,
					AppHelper.getInstance().getPackageName());
			HostsUtil.getInstance().init(this,
					AppHelper.getInstance().getPackageName());
			IPAHelper.getInstance();
			IMConstance.initCache(this);
			Log.setsOpenLog(false);
			AccountMessageProxy.getInstance();
			MasterMessageProxy.getInstance();
			ChatMessageProxy.getInstance();
			// 数据库
			dbHelper = new DBHelper(this);
			// Only DAOs that do not depend on the user are built here; the uid-scoped ones are
			// built by initChat or lazily once a uid is known.
			uinfoDao = new UinfoDaoImpl(this, dbHelper);
			moreInfoDao = new MoreInfoDaoImpl(this, dbHelper);
			groupInfoDao = new GroupInfoDaoImpl(this, dbHelper);
			activityInfoDao = new ActivityInfoDaoImpl(this, dbHelper);
			masterInfoDao = new MasterInfoDaoImpl(this, dbHelper);
			// Applies the last saved host list, if any, to the IDefine endpoints before login
			// opens a connection.
			HostsData hostsData = HostsUtil.getInstance().getLastHostsData();
			if (hostsData != null) {
				initIDefine(hostsData);
			}

			// A positive saved uid means an earlier login; initChat runs before login so that
			// getUid is non-empty and the per-user tables exist when the service starts.
			long savedUid = LoginUtil.getInstance().getUid();
			if (savedUid > 0) {
				initChat(savedUid + "");
				login();
			}

			CrashHandler.getInstance().init(this, SplashActivity.class);
			registerReceiver();
			Constants.setAPP_ID(this);
		}
	}

	/**
	 * Looks up the running process whose pid matches this one and returns its name, or an empty
	 * string when no entry matches.
	 */
	public static String getCurProcessName(Context context) {
		int pid = android.os.Process.myPid();
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
				.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		return "";
	}

	/**
	 * 注册当前screen状态
	 */
	public void registerReceiver() {
		if (receiver == null) {
			receiver = new ConnectionChangeReceiver();
		}
		IntentFilter localIntentFilter = new IntentFilter(
				Intent.ACTION_TIME_TICK);
		localIntentFilter.addAction(Intent.ACTION_USER_PRESENT);
		localIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
		localIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
		// ACTION_TIME_TICK, sent each minute, can only be received through a receiver registered
		// at runtime like this one; the priority matters only for ordered broadcasts.
		localIntentFilter.setPriority(1000);
		try {
			// Unregisters first so that repeated calls do not register the receiver twice; the
			// exception thrown when it is not registered yet is ignored.
			this.unregisterReceiver(receiver);
		} catch (Exception e) {
		}
		this.registerReceiver(receiver, localIntentFilter);
	}

	/**
	 * 备注数据
	 */
	private FriendMemoData friendMemoData;

	/**
	 * Creates an empty FriendMemoData on first use, so callers never get null.
	 */
	public FriendMemoData getFriendMemoData() {
		if (friendMemoData == null) {
			friendMemoData = new FriendMemoData();
		}
		return friendMemoData;
	}

	public void setFriendMemoData(FriendMemoData friendMemoData) {
		this.friendMemoData = friendMemoData;
	}

	private MasterInfoDao masterInfoDao;

	public MasterInfoDao getMasterInfoDao() {
		return masterInfoDao;
	}

	/**
	 * A null argument falls back to a new MasterInfoDaoImpl instead of clearing the field.
	 */
	public void setMasterInfoDao(MasterInfoDao masterInfoDao) {
		if (masterInfoDao == null) {
			this.masterInfoDao = new MasterInfoDaoImpl(this, dbHelper);
		} else {
			this.masterInfoDao = masterInfoDao;
		}
	}

	private GiftList giftList;

	public GiftList getGiftList() {
		return giftList;
	}

	/**
	 * Copies the entries into a new GiftList instead of keeping the argument; a null argument or
	 * null list leaves the cached list unchanged.
	 */
	public void setGiftList(GiftList giftList) {
		if (giftList != null && giftList.getList() != null) {
			this.giftList = new GiftList();
			this.giftList.getList().addAll(giftList.getList());
		}
	}

	private MoreInfoDao moreInfoDao;

	/**
	 * These lazy getters pass dbHelper, which only onCreate in the main process assigns.
	 */
	public MoreInfoDao getMoreInfoDao() {
		if (moreInfoDao == null) {
			moreInfoDao = new MoreInfoDaoImpl(this, dbHelper);
		}
		return moreInfoDao;
	}

	public void setMoreInfoDao(MoreInfoDao moreInfoDao) {
		this.moreInfoDao = moreInfoDao;
	}

	private GroupInfoDao groupInfoDao;

	private ActivityInfoDao activityInfoDao;

	public ActivityInfoDao getActivityInfoDao() {
		if (activityInfoDao == null) {
			activityInfoDao = new ActivityInfoDaoImpl(this, dbHelper);
		}
		return activityInfoDao;
	}

	public void setActivityInfoDao(ActivityInfoDao activityInfoDao) {
		this.activityInfoDao = activityInfoDao;
	}

	public GroupInfoDao getGroupInfoDao() {
		if (groupInfoDao == null) {
			groupInfoDao = new GroupInfoDaoImpl(this, dbHelper);
		}
		return groupInfoDao;
	}

	public void setGroupInfoDao(GroupInfoDao groupInfoDao) {
		this.groupInfoDao = groupInfoDao;
	}

	private DBHelper dbHelper;

	/**
	 * 消息
	 */
	private MessageDao messageDao;

	private ChattingPeopleDao chattingPeopleDao;

	/**
	 * 系统消息表
	 */
	private SysMessageDao sysMessageDao;
	/**
	 * 用户信息表
	 */
	private UinfoDao uinfoDao;

	/**
	 * Scoped to getUid(); when no uid is cached, that call can run initChat first, and that also
	 * assigns this field before it is replaced here.
	 */
	public MessageDao getMessageDao() {
		if (messageDao == null) {
			messageDao = new MessageDaoImpl(this, dbHelper, getUid());
		}
		return messageDao;
	}

	public void setMessageDao(MessageDao messageDao) {
		this.messageDao = messageDao;
	}

	public ChattingPeopleDao getChattingPeopleDao() {
		if (chattingPeopleDao == null) {
			chattingPeopleDao = new ChattingPeopleDaoImpl(this, dbHelper,
					getUid());
		}
		return chattingPeopleDao;
	}

	public void setChattingPeopleDao(ChattingPeopleDao chattingPeopleDao) {
		this.chattingPeopleDao = chattingPeopleDao;
	}

	public SysMessageDao getSysMessageDao() {
		if (sysMessageDao == null) {
			sysMessageDao = new SysMessageDaoImpl(HeibaApplication.this,
					dbHelper, getUid());
		}
		return sysMessageDao;
	}

	public void setSysMessageDao(SysMessageDao sysMessageDao) {
		this.sysMessageDao = sysMessageDao;
	}

	public UinfoDao getUinfoDao() {
		if (uinfoDao == null) {
			uinfoDao = new UinfoDaoImpl(this, dbHelper);
		}
		return uinfoDao;
	}

	public void setUinfoDao(UinfoDao uinfoDao) {
		this.uinfoDao = uinfoDao;
	}

	private long time;

	private String erroStr;
	private int errorCode;

	/**
	 * Each list holds a host at index 0 and a port string at index 1. For example, ["h", "8080"]
	 * gives host h and port 8080, and a non-numeric port makes Integer.valueOf throw. With a
	 * network available, it then uploads the pending logs.
	 */
	public void initIDefine(HostsData hostsData) {
		IDefine.HTTP_HOST = hostsData.getShortex().get(0);
		IDefine.SOCKET_HOST = hostsData.getLong().get(0);
		IDefine.HTTPS_HOST = hostsData.getHttps().get(0);
		IDefine.LOG_HOST = hostsData.getLog().get(0);
		IDefine.HTTP_PORT = Integer.valueOf(hostsData.getShortex().get(1));
		IDefine.SOCKET_PORT = Integer.valueOf(hostsData.getLong().get(1));
		IDefine.HTTPS_PORT = Integer.valueOf(hostsData.getHttps().get(1));
		IDefine.LOG_PORT = Integer.valueOf(hostsData.getLog().get(1));
		if (NetUtils.checkNetworkState(HeibaApplication.this)) {
			LogUploadUtil.uploadLog(null);
			LogUploadUtil.upLoadDebugLog(null);
		}
	}

	/**
	 * Binds the app to a user. It records the uid, requests the gift list and blacklist with no
	 * callback, creates that user's tables and rebuilds the three uid-scoped DAOs. It needs
	 * dbHelper to exist already.
	 */
	public void initChat(String uid) {
		this.uid = uid;
		GiftModel.createGiftModel().getGiftList(null);
		MeModel.doInitFriendBlackList(null);
		dbHelper.CreateSelfTable(uid);
		messageDao = new MessageDaoImpl(this, dbHelper, uid);
		chattingPeopleDao = new ChattingPeopleDaoImpl(this, dbHelper, uid);
		sysMessageDao = new SysMessageDaoImpl(this, dbHelper, uid);
	}

	private BlackList blackList;

	private static HeibaApplication heibaApplication = null;

	private String uid;

	/**
	 * When no uid is cached, it falls back to the saved login uid and runs initChat the first time
	 * it recovers one. Without a saved login it caches and returns an empty string, so exit's null
	 * is re-read on the next call.
	 */
	public String getUid() {
		if (TextUtils.isEmpty(uid)) {
			long uidl = LoginUtil.getInstance().getUid();
			if (uidl > 0) {
				uid = uidl + "";
				initChat(uid);
			} else {
				uid = "";
			}
		}
		return uid;
	}

	public BlackList getBlackList() {
		return blackList;
	}

	public void setBlackList(BlackList blackList) {
		this.blackList = blackList;
	}

	/**
	 * Unlike initChat, this does not rebind the uid-scoped DAOs, so they keep pointing at the
	 * previous user's tables.
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}

	public static HeibaApplication getInstance() {
		return heibaApplication;
	};

	private Activity mTopActivity;

	public void setTop(Activity cxt) {
		mTopActivity = cxt;
	}

	/**
	 * An activity passed to setTop takes precedence. Otherwise the last activity added to the main
	 * list is used and kept until setTop replaces it.
	 */
	public Activity getTop() {
		if (mTopActivity == null) {
			if (!activityList.isEmpty()) {
				mTopActivity = activityList.get(activityList.size() - 1);
			} else {
				mTopActivity = null;
			}
		}
		return mTopActivity;
	}

	/**
	 * activity列表
	 */
	private List<Activity> activityList = new LinkedList<Activity>();

	/**
	 * A second group of activities that finishTemActivity finishes, and that clearActivity forgets
	 * without finishing them.
	 */
	private List<Activity> activityListTem = new LinkedList<Activity>();

	public int getMsgHintNum() {
		return msgHintNum;
	}

	/**
	 * Every update is also pushed to the launcher badge count.
	 */
	public void setMsgHintNum(int msgHintNum) {
		this.msgHintNum = msgHintNum;
		int num= this.msgHintNum;
		BadgeUtil.setBadgeCount(this, null,num);
	}

	/**
	 * Add Activity 容器中
	 *
	 * @param activity
	 */
	public void addActivity(Activity activity) {
		// An activity already in the list is not added twice.
		if (!activityList.contains(activity)) {
			this.activityList.add(activity);
		}
	}

	/**
	 * Moves the activity out of the main list into the temporary one; duplicates in the temporary
	 * list are not checked.
	 */
	public void addTemActivity(Activity activity) {
		this.removeActivity(activity);
		this.activityListTem.add(activity);
	}

	/**
	 * 遍历所有Activity并finish
	 */
	public void finishTemActivity() {
		for (Activity activity : activityListTem) {
			if (null != activity) {
				activity.finish();
			}
		}
		this.activityListTem.clear();
	}

	/**
	 * 遍历所有Activity并finish
	 */
	public void finishActivity() {
		// Finishes each tracked activity, then clears the list and cancels notification id 0,
		// ignoring any failure.
		for (Activity activity : activityList) {
			if (null != activity) {
				activity.finish();
			}
		}
		this.activityList.clear();
		try {
			NotificationManager manager = (NotificationManager) heibaApplication
					.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.cancel(0);
		} catch (Exception e) {
		}
	}

	public void clearActivity() {
		this.activityListTem.clear();
	}

	/**
	 * 应用程序退出。
	 */
	public void exit() {
		// Closes the socket first, then finishes both activity lists, clears the uid, resets the
		// chat notification count and its notification, and unregisters the receiver before
		// killing the process.
		IMNWManager.getInstance().closeSocketConnect();
		this.finishTemActivity();
		this.finishActivity();
		this.uid = null;
		try {
			ChatMessageProxy.notificationNum = 0;
			NotificationManager manager = (NotificationManager) getInstance()
					.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.cancel(ChatMessageProxy.notificationCode);
		} catch (Exception e) {
		}
		try {
			this.unregisterReceiver(receiver);
		} catch (Exception e) {
		}
		System.exit(0);
	}

	/**
	 * Re-Login all service for application.
	 */
	public void reLogin() {
		// Closes the current socket so that the service started by login opens a new connection.
		IMNWManager.getInstance().closeSocketConnect();
		login();
	}

	/**
	 * 登录
	 */
	public void login() {
		// Starts the connection service only with a network and a non-empty uid; getUid may run
		// initChat as a side effect.
		if (NetUtils.checkNetworkState(this) && !TextUtils.isEmpty(getUid())) {
			Intent i = new Intent(this, ConnectionUpdateService.class);
			this.startService(i);
		}
	}

	/**
	 * Removes the activity from whichever list holds it, checking the main list first; errors are
	 * printed, not thrown.
	 */
	public void removeActivity(Activity activity) {
		try {
			if (activityList.contains(activity)) {
				activityList.remove(activity);
			} else if (activityListTem.contains(activity)) {
				activityListTem.remove(activity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @return 时间
	 */
	public long getTime() {
		return time;
	}

	/**
	 * @param time
	 *            时间
	 */
	public void setTime(long time) {
		this.time = time;
	}

	/**
	 * @return 错误信息
	 */
	public String getErrStr() {
		return erroStr;
	}

	/**
	 * @param erroStr
	 *            错误信息
	 */
	public void setErrStr(String erroStr) {
		this.erroStr = erroStr;
	}

	public int getErrCode() {
		return errorCode;
	}

	public void setErrCode(int errorCode) {
		this.errorCode = errorCode;
	}
}
