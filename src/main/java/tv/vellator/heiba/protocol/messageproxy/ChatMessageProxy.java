package tv.vellator.heiba.protocol.messageproxy;

import zaltavia.acommon.ACommonHelper;
import zaltavia.img.BitmapHelper;
import zaltavia.log.Log;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.netloopj.ApiRecord;
import zaltavia.ui.ToastSingle;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.Gravity;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.dao.ChattingPeopleDao;
import tv.vellator.heiba.dao.MessageDao;
import tv.vellator.heiba.dao.SysMessageDao;
import tv.vellator.heiba.im.Chat;
import tv.vellator.heiba.im.Chat.MessageSendListener;
import tv.vellator.heiba.im.message.ActivityModule;
import tv.vellator.heiba.im.message.AudioInfo;
import tv.vellator.heiba.im.message.AudioMessage;
import tv.vellator.heiba.im.message.DateModule;
import tv.vellator.heiba.im.message.DefaultMessage;
import tv.vellator.heiba.im.message.GiftModule;
import tv.vellator.heiba.im.message.ImageMessage;
import tv.vellator.heiba.im.message.ImgInfo;
import tv.vellator.heiba.im.message.LocationModule;
import tv.vellator.heiba.im.message.MasterModule;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.im.message.ModuleBean;
import tv.vellator.heiba.im.message.ModuleMessage;
import tv.vellator.heiba.im.message.RedEnvelopeModule;
import tv.vellator.heiba.im.message.ShareActivityModule;
import tv.vellator.heiba.im.message.ShareArticleModule;
import tv.vellator.heiba.im.message.ShareGroupProfileModule;
import tv.vellator.heiba.im.message.ShareVellatorTestModule;
import tv.vellator.heiba.im.message.ShareTrainModule;
import tv.vellator.heiba.im.message.ShareTrainRecordModule;
import tv.vellator.heiba.im.message.VideoInfo;
import tv.vellator.heiba.im.message.VideoMessage;
import tv.vellator.heiba.im.sysmessage.DefaultSysModuleMessage;
import tv.vellator.heiba.im.sysmessage.SysModuleMessage;
import tv.vellator.heiba.im.sysmessage.SysMsgList;
import tv.vellator.heiba.network.IMNWProxy;
import tv.vellator.heiba.protocol.clazz.aaclaz.blacklist.BlackList;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.chat.ChatPeopleBean;
import tv.vellator.heiba.protocol.clazz.chat.UnReadMsgBean;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.GroupInfo;
import tv.vellator.heiba.ui.activity.buactivity.HomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.activity.InfoActivity;
import tv.vellator.heiba.ui.activity.buactivity.chat.ChatActivity_Single;
import tv.vellator.heiba.ui.activity.buactivity.date.DateNotiActivity;
import tv.vellator.heiba.ui.models.chat.ChatModel;
import tv.vellator.heiba.ui.models.chat.SysMsgModels;
import tv.vellator.heiba.ui.models.me.MeModel;
import tv.vellator.heiba.util.BadgeUtil;
import tv.vellator.heiba.util.MessageTimeUtil;
import tv.vellator.heiba.util.SoundPoolUtil;
import tv.vellator.heiba.util_apix.Util_GroupDetail;
import tv.vellator.heiba.util_apix.Util_Uinfo;

/**
 * 聊天消息
 */
public class ChatMessageProxy extends IMNWProxy {

	private SysMsgModels sysMsgModels;
	private ChatModel chatModel;

	// 第一次的时候显示全部的
	private long lastSysMid;

	public static int notificationCode = 1001;

	public static int notificationNum = 0;

	private static ChatMessageProxy mInstance = null;

	/**
	 * 监听器list
	 */
	private ArrayList<MessageListener> mMessageListenerList;

	private HashMap<String, Chat> chatHashMap;

	private ArrayList<ChatPeopleBean> allPeopleBeans;
	private ArrayList<ChatPeopleBeanListener> mChatPeopleBeanListenerList;

	private ApiCallBack apiCallBack;

	public static interface MessageListener {

		public void updateMessage(Message msg);

		public void processMessage(Message msg);
	}

	public static interface ChatPeopleBeanListener {

		public void updateChatPeopleBean(ChatPeopleBean chatPeopleBean);
	}

	public static ChatMessageProxy getInstance() {
		if (mInstance == null) {
			mInstance = new ChatMessageProxy();
		}
		return mInstance;
	}

	private ChatMessageProxy() {
		proxys.put(getClass().getName(), this);
		init();
	}

	public void init() {
		mMessageListenerList = new ArrayList<MessageListener>();
		chatHashMap = new HashMap<String, Chat>();
		mChatPeopleBeanListenerList = new ArrayList<ChatPeopleBeanListener>();
	}

	public void addChatPeopleBeanListener(ChatPeopleBeanListener listener) {
		mChatPeopleBeanListenerList.add(listener);
	}

	public void removeChatPeopleBeanListener(ChatPeopleBeanListener listener) {
		mChatPeopleBeanListenerList.remove(listener);
	}

	public void addMessageListener(MessageListener listener) {
		mMessageListenerList.add(listener);
	}

	public void removeMessageListener(MessageListener listener) {
		mMessageListenerList.remove(listener);
	}

	public void removeChat(String gid) {
		chatHashMap.remove(gid);
	}

	public Chat getChat(String gid) {
		return chatHashMap.get(gid);
	}

	public void clearMessageListener() {
		mMessageListenerList.clear();
	}

	public ArrayList<MessageListener> getmMessageListenerList() {
		return mMessageListenerList;
	}

	public ArrayList<ChatPeopleBeanListener> getChatPeopleBeanListenerList() {
		return mChatPeopleBeanListenerList;
	}

	public void setmMessageListenerList(
			ArrayList<MessageListener> mMessageListenerList) {
		this.mMessageListenerList = mMessageListenerList;
	}

	public Chat createChat(Context context, ChatPeopleBean chatPeopleBean,
			MessageSendListener msgSendListener, MessageListener msgListeners) {

		Chat chat = chatHashMap.get(chatPeopleBean.getGid());

		if (null == chat) {
			chat = new Chat(context, chatPeopleBean, msgSendListener,
					msgListeners);
			chatHashMap.put(chatPeopleBean.getGid(), chat);
			return chat;
		} else {
			chat.setContext(context);
			chat.setChatPeopleBean(chatPeopleBean);
			chat.addChatMessageListener(msgListeners);
			chat.addMessageSendListener(msgSendListener);
			return chat;
		}

	}

	// 初始化聊天人数据, 人聊天.
	public static ChatPeopleBean createChatPeopleBean(Number uid) {
		String gid;
		long myuid = Long.valueOf(HeibaApplication.getInstance().getUid());
		if (myuid < uid.longValue()) {
			gid = "p_" + myuid + "_" + uid;
		} else {
			gid = "p_" + uid + "_" + myuid;
		}
		ChattingPeopleDao chattingPeopleDao = HeibaApplication.getInstance()
				.getChattingPeopleDao();

		ChatPeopleBean chatPeopleBean = chattingPeopleDao.queryById(uid
				.toString());
		if (null == chatPeopleBean) {
			chatPeopleBean = new ChatPeopleBean();
			chatPeopleBean.setUid(uid);
			chatPeopleBean.setType(0);
			chatPeopleBean.setGid(gid);
		}
		return chatPeopleBean;
	}

	// 初始化聊天人数据, 人聊天.
	public static ChatPeopleBean createChatPeopleBean(Uinfo uinfo) {
		String gid;
		long myuid = Long.valueOf(HeibaApplication.getInstance().getUid());
		if (myuid < uinfo.getUid().longValue()) {
			gid = "p_" + myuid + "_" + uinfo.getUid();
		} else {
			gid = "p_" + uinfo.getUid() + "_" + myuid;
		}
		ChattingPeopleDao chattingPeopleDao = HeibaApplication.getInstance()
				.getChattingPeopleDao();

		ChatPeopleBean chatPeopleBean = chattingPeopleDao.queryById(uinfo
				.getUid().toString());

		if (null == chatPeopleBean) {
			chatPeopleBean = new ChatPeopleBean();
			chatPeopleBean.setUid(uinfo.getUid());
			chatPeopleBean.setType(0);
			chatPeopleBean.setGid(gid);
		}
		chatPeopleBean.setName(uinfo.getNick());
		return chatPeopleBean;
	}

	// 初始化聊天人数据, 群聊天
	public static ChatPeopleBean createChatPeopleBeanGroup(Number groupId) {
		String gid = groupId.toString();
		ChattingPeopleDao chattingPeopleDao = HeibaApplication.getInstance()
				.getChattingPeopleDao();

		ChatPeopleBean chatPeopleBean = chattingPeopleDao.queryById(gid);

		if (null == chatPeopleBean) {
			chatPeopleBean = new ChatPeopleBean();
			chatPeopleBean.setUid(groupId);
			chatPeopleBean.setType(1);
			chatPeopleBean.setGid("g_" + gid);
		}
		return chatPeopleBean;
	}

	// 初始化聊天人数据, 群聊天
	public static ChatPeopleBean createChatPeopleBean(GroupInfo groupInfo) {
		String gid = groupInfo.getGid().toString();
		ChattingPeopleDao chattingPeopleDao = HeibaApplication.getInstance()
				.getChattingPeopleDao();

		ChatPeopleBean chatPeopleBean = chattingPeopleDao.queryById(gid);

		if (null == chatPeopleBean) {
			chatPeopleBean = new ChatPeopleBean();
			chatPeopleBean.setUid(Long.valueOf(gid));
			chatPeopleBean.setType(1);
			chatPeopleBean.setGid("g_" + gid);
		}

		chatPeopleBean.setName(groupInfo.getName());

		return chatPeopleBean;
	}

	/**
	 * 解析实时接收的数据
	 * 
	 * @param json
	 */
	public void parseTypeChatN(Object json) {
		JSONObject info = (JSONObject) json;
		int msgType;
		String content;
		try {
			msgType = info.getInt("msgType");
			content = info.getString("content");
			Message message;
			message = parseMessage(info, msgType, content);
			MessageDao messageDao = HeibaApplication.getInstance()
					.getMessageDao();

			Chat chat = chatHashMap.get(message.getGid());
			if (message.getMsgType() == Message.MSGTYPE_READMSG) {
				String mid = new JSONObject(content).getString("mid");
				message.setMid(mid);
				message.setStatus(Message.STATUS_REACHED);
				// 更新一下mid的读取状态等.
				messageDao.updateById(mid, 1);
				if (null != chat && !chat.getMsgListeners().isEmpty()) {
					for (MessageListener listener : chat.getMsgListeners()) {
						listener.updateMessage(message);
					}
				}
				if (!mMessageListenerList.isEmpty()) {
					for (MessageListener listener : mMessageListenerList) {
						listener.updateMessage(message);
					}
				}
			} else {
				saveAndCallBack(info, message, messageDao, chat);
				saveChatPeople(message);

				if (!mMessageListenerList.isEmpty()) {
					for (MessageListener listener : mMessageListenerList) {
						listener.processMessage(message);
					}
				}

				if (message.getStatus() != Message.STATUS_DELETE) {
					// 不在单聊界面或者应用在后台时, 发通知或播放提示音.
					if (null == chat || chat.getMsgListeners().isEmpty()
							|| !chat.getMsgListeners().get(0).getClass().toString().contains("ChatActivity_Single")
							|| chat.getMsgListeners().size() > 1 || isBackground(HeibaApplication.getInstance())) {
						int type = 0;
						String uid = "";
						if (message.getStage().equals("group")) {
							type = 1;
							uid = message.getGid().replace("_", "").replace("g",
									"");
						}
						if (SoundPoolUtil.isNoti(type, uid)) {
							// 如果是日约的提醒
							if (message.getMsgType() == Message.MSGTYPE_SERVERDEFINE
									&& ((ModuleMessage) message).getContent()
											.getModule().equals("date")) {
								ModuleMessage moduleMessage = (ModuleMessage) message;
								ModuleBean moduleBean = moduleMessage
										.getContent();
								if (moduleBean.getModule().equals("date")) {
									DateModule dateModule = (DateModule) moduleBean;
									// 如果用户等待用于反馈
									String msgContent = null;
									if (null != moduleBean.getTips() && moduleBean.getTips().size() >= 2) {
										if (moduleBean.getTips().get(0).get(0).equals(
												HeibaApplication.getInstance()
														.getUid())) {
											msgContent = moduleBean.getTips().get(0).get(1);
										}else{
											msgContent = moduleBean.getTips().get(1).get(1);
										}
									}
									
									if (!TextUtils.isEmpty(msgContent)
											&& msgContent
													.endsWith("等待您的选择")) {
										Intent intent = new Intent(
												HeibaApplication.getInstance(),
												DateNotiActivity.class);
										intent.putExtra("dateId",
												dateModule.getDataId());
										intent.putExtra(
												"chatInfo",
												HeibaApplication.getInstance()
														.getChattingPeopleDao()
														.queryById(
																message.getSendUid()));
										intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										HeibaApplication.getInstance()
												.startActivity(intent);
										return;
									}
								}
							}
							sendNotification(message,
									SoundPoolUtil.isPlay(type, uid));
						} else {
							SoundPoolUtil.getInstance().playSoundPool(
									HeibaApplication.getInstance(), type, uid);
						}
					}
				}
			}

		}catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public static boolean isBackground(Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		for (RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(context.getPackageName())) {
				if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
					return true;
				} else {
					return false;
				}
			}
		}
		return false;
	}

	/**
	 * 发送通知
	 * 
	 * @param message
	 * @param play
	 */
	public static void sendNotification(Message message, boolean play) {
		notificationNum++;
		String notiThumUrl = null;
		Context context = HeibaApplication.getInstance();

		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// 获取消息内容.
		String msgContent = parseMsgContent(message);

		// 如果是单聊，发送单聊的发送人的名字.
		String title = "您的嘿吧有新消息";

		if (message.getStage().equals("p2p")) {
			Uinfo uinfo = HeibaApplication.getInstance().getUinfoDao()
					.queryById(message.getSendUid());

			String nickName = Util_Uinfo.getNick(uinfo);
			if (uinfo != null && !TextUtils.isEmpty(nickName)) {
				title = nickName;
				msgContent = title + ":" + msgContent;
				notiThumUrl = Util_Uinfo.getThumb(uinfo);
			}

		} else {
			GroupInfo groupInfo = HeibaApplication.getInstance()
					.getGroupInfoDao()
					.queryById(message.getGid().replace("g_", ""));

			Uinfo uinfo = HeibaApplication.getInstance().getUinfoDao()
					.queryById(message.getSendUid());

			String nickName = Util_Uinfo.getNick(uinfo);
			if (uinfo != null) {
				if (!TextUtils.isEmpty(nickName))
					msgContent = nickName + ":" + msgContent;
				notiThumUrl = Util_Uinfo.getThumb(uinfo);
			}

			if (groupInfo != null) {
				title = groupInfo.getName();
				notiThumUrl = Util_GroupDetail.getThumb(groupInfo);
			}

		}

		Intent resultIntent;
		if (notificationNum > 1) {
			title = "" + notificationNum + "条新消息";
			resultIntent = new Intent(context, HomePageActivity.class);
		} else if (message.getMsgType() == Message.MSGTYPE_SERVERDEFINE
				&& ((ModuleMessage) message).getContent().getModule()
						.equals("activity")) {
			resultIntent = new Intent(context, InfoActivity.class);
			resultIntent.putExtra("aid",
					((ActivityModule) ((ModuleMessage) message).getContent())
							.getAid());
			resultIntent.putExtra("name", "群活动");
		} else if (message.getMsgType() == Message.MSGTYPE_LOCALDEFINE
				&& ((ModuleMessage) message).getContent().getModule()
						.equals("shareActivity")) {
			resultIntent = new Intent(context, InfoActivity.class);
			resultIntent.putExtra(
					"aid",
					((ShareActivityModule) ((ModuleMessage) message)
							.getContent()).getData().getActivity().getAid()
							.toString());
			resultIntent.putExtra("name", "群活动");
		} else {
			String gid = message.getGid();
			ChatPeopleBean chatPeopleBean = new ChatPeopleBean();
			if (message.getStage().equals("p2p")) {
				if (message.getFrom() == Message.MSG_SEND) {
					chatPeopleBean = createChatPeopleBean(Integer
							.valueOf(message.getTargetId()));
				} else {
					chatPeopleBean = createChatPeopleBean(Integer
							.valueOf(message.getSendUid()));
				}
			} else {
				chatPeopleBean = createChatPeopleBeanGroup(Long.valueOf(gid
						.replace("_", "").replace("g", "")));
			}

			if (null == chatPeopleBean) {
				return;
			}

			resultIntent = new Intent(context, ChatActivity_Single.class);
			resultIntent.putExtra("info", chatPeopleBean);
			resultIntent.putExtra("isFriend", false);
		}
		Bitmap notiBitmap = null;
		if (!TextUtils.isEmpty(notiThumUrl)) {
			int size = (int) ACommonHelper.getInstance().dp2px(48);
			ImageSize targetImageSize = new ImageSize(size, size);
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisk(true)
					.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			try {
				notiBitmap = BitmapHelper.getInstance().getRoundedCornerBitmap(
						ImageLoader.getInstance().loadImageSync(notiThumUrl,
								targetImageSize, options),
						(int) ACommonHelper.getInstance().dp2px(5));
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		if (notiBitmap == null)
			notiBitmap = BitmapFactory.decodeResource(HeibaApplication
					.getInstance().getResources(), R.drawable.ic_launcher);

		PendingIntent resultPendintent = PendingIntent.getActivity(context, 1,
				resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setTicker("您的嘿吧有新消息").setNumber(notificationNum)
				.setLights(0xFFFF7000, 600, 600).setAutoCancel(true)
				.setSmallIcon(R.drawable.ic_launcher_noti).setLargeIcon(notiBitmap)
				.setContentTitle(title).setContentText(msgContent)
				.setContentIntent(resultPendintent);
		

		//声音
		if (play) {
			String restype = "android.resource://"
					+ context.getPackageName() + "/" + R.raw.beep;
			Uri uri = Uri.parse(restype);
			builder = builder.setSound(uri);
		}

		Notification notification = builder.build();

		// 首页消息个数小红点.
		BadgeUtil.setBadgeCount(
				context,
				notification,
				Math.max(HeibaApplication.getInstance().getMsgHintNum(),
						notificationNum));

		manager.notify(notificationCode, notification);
	}

	/**
	 * 解析消息类型， 注意: 把content项置空.
	 * 
	 * @param info
	 * @param msgType
	 * @param content
	 * @return
	 */
	public static Message parseMessage(JSONObject info, int msgType,
			String content) {
		Message message;
		switch (msgType) {
			case Message.MSGTYPE_IMG:
				info.remove("content");
				message = JSON.parseObject(info.toString(), ImageMessage.class);
				((ImageMessage) message).setContent(JSON.parseObject(content,
						ImgInfo.class));
				break;
			case Message.MSGTYPE_AUDIO:
				info.remove("content");
				message = JSON.parseObject(info.toString(), AudioMessage.class);
				((AudioMessage) message).setContent(JSON.parseObject(content,
						AudioInfo.class));
				break;
			case Message.MSGTYPE_READMSG:
				message = JSON.parseObject(info.toString(), DefaultMessage.class);
				break;
			case Message.MSGTYPE_VIDEO:
				info.remove("content");
				message = JSON.parseObject(info.toString(), VideoMessage.class);
				((VideoMessage) message).setContent(JSON.parseObject(content, VideoInfo.class));
				break;
			case Message.MSGTYPE_SERVERDEFINE:
	        case Message.MSGTYPE_LOCALDEFINE:
	        case Message.MSGTYPE_LOCALCONTROL:
				info.remove("content");
				ModuleBean moduleBean = JSON.parseObject(content,ModuleBean.class);
				message = JSON.parseObject(info.toString(),
						ModuleMessage.class);
				moduleBean = parseModuleBean(content, moduleBean);
				((ModuleMessage) message).setContent(moduleBean);
				break;
			default:
				message = JSON.parseObject(info.toString(),
						DefaultMessage.class);
				break;
		}
		// 黑名单判断
		BlackList blackList = HeibaApplication.getInstance().getBlackList();
		Uinfo uinfo = new Uinfo();
		uinfo.setUid(Long.valueOf(message.getSendUid()));
		if (message.getSendUid().equals(
				HeibaApplication.getInstance().getUid())) {
			message.setFrom(Message.MSG_SEND);
		} else {
			message.setFrom(Message.MSG_RECEIVE);
		}

		if (checkMsgDelete(message) || message.getFrom() == Message.MSG_RECEIVE && message.getStage().equals(
						"p2p")
				&& (blackList != null && blackList.getUserInfos().contains(
						uinfo))) {
			message.setStatus(Message.STATUS_DELETE);
		} else {
			if (null == blackList) {
				MeModel.doInitFriendBlackList(null);
			}
			message.setStatus(Message.STATUS_NOREACHED);
		}
		return message;
	}

	public static ModuleBean parseModuleBean(String content,
			ModuleBean moduleBean) {
		if (moduleBean.getModule().equals("gift")) {
			moduleBean = JSON.parseObject(content, GiftModule.class);
		} else if (moduleBean.getModule().equals("activity")) {
			moduleBean = JSON.parseObject(content, ActivityModule.class);
		} else if (moduleBean.getModule().equals("date")) {
			moduleBean = JSON.parseObject(content, DateModule.class);
		} else if (moduleBean.getModule().equals("location")) {
			moduleBean = JSON.parseObject(content, LocationModule.class);
		} else if (moduleBean.getModule().equals("shareActivity")) {
			moduleBean = JSON.parseObject(content, ShareActivityModule.class);
		} else if (moduleBean.getModule().equals("master")) {
			moduleBean = JSON.parseObject(content, MasterModule.class);
		} else if (moduleBean.getModule().equals("redPackage")) {
			moduleBean = JSON.parseObject(content, RedEnvelopeModule.class);
		} else if (moduleBean.getModule().equals("shareArticle")) { // 分享文章
			moduleBean = JSON.parseObject(content, ShareArticleModule.class);
		} else if (moduleBean.getModule().equals("share_group_profile")) { // 分享群简介
			try {
				moduleBean = JSON
						.parseObject(content, ShareGroupProfileModule.class);
			} catch (Exception e) {
				e.printStackTrace();
				moduleBean.setContent(content);
			}
		}else if (moduleBean.getModule().equals("share_vellator_train")) { // 分享训练
			moduleBean = JSON.parseObject(content, ShareTrainModule.class);
		}else if (moduleBean.getModule().equals("share_vellator_test")) { // 分享台球测试结果
			moduleBean = JSON.parseObject(content, ShareVellatorTestModule.class);
		}else if (moduleBean.getModule().equals("share_vellator_train_record")) { // 分享训练记录
			moduleBean = JSON.parseObject(content, ShareTrainRecordModule.class);
		}else {
			moduleBean.setContent(content);
		}
		return moduleBean;
	}

	private void saveChatPeople(Message message) {
		String gid = message.getGid();
		ChatPeopleBean chatPeopleBean = new ChatPeopleBean();

		// 如果是人聊天的话.
		if (message.getStage().equals("p2p")) {
			if (message.getFrom() == Message.MSG_SEND) {
				chatPeopleBean.setUid(Long.valueOf(message.getTargetId()));
				chatPeopleBean.setHasMeMsg(true);
			} else {
				chatPeopleBean.setUid(Long.valueOf(message.getSendUid()));
			}
		} else {
			// 如果聊天对象是群.
			chatPeopleBean.setType(1);
			String key = gid.replace("_", "").replace("g", "");
			chatPeopleBean.setUid(Long.valueOf(key));
		}
		chatPeopleBean.setLastSn(message.get_sn());
		chatPeopleBean.setLastMid(message.getMid());
		chatPeopleBean.setGid(gid);
		// 如果不是黑名单
		if (message.getStatus() != Message.STATUS_DELETE) {
			chatPeopleBean.setLastMsg(parseMsgContent(message));
			if (message.getFrom() == Message.MSG_RECEIVE) {
				chatPeopleBean.setTotal(1);
				if (message.getStage().equals("group")) {

					StringBuffer stringBuffer = new StringBuffer();
					stringBuffer.append(HeibaApplication.getInstance().getUid())
							.append("_").append(chatPeopleBean.getUid().toString())
							.append("_chatMsg");
					// 如果有不提示的.
					String chatMsg = ACommonHelper.getInstance()
							.getValueInSharedPreference(stringBuffer.toString());
					if (!TextUtils.isEmpty(chatMsg) && chatMsg.equals("1")) {
						chatPeopleBean.setTotal(0);
					}
					// 判是否有人@我.
					if (message.getStatus() == Message.STATUS_NOREACHED
							&& chatPeopleBean
									.getLastMsg()
									.contains(
											"@"
													+ Util_Uinfo.getNick(MyInfoUtil
															.getUinfo(MyInfoUtil
																	.getInstance()
																	.getLastMyInfoData())))) {
						chatPeopleBean
								.setAtState(1);
					}
				}
			}
			chatPeopleBean.setLastTime(HeibaApplication.getInstance()
					.currentTimeMillis());
		}
		HeibaApplication.getInstance().getChattingPeopleDao()
				.saveOrUpdate(chatPeopleBean);
	}

	private void saveAndCallBack(JSONObject info, Message message,
			MessageDao messageDao, Chat chat) throws JSONException {
		// 如果是自己发送的并且不是静态消息
		if (message.getFrom() == Message.MSG_SEND
				&& message.getMsgType() != Message.MSGTYPE_SERVERDEFINE
				&& message.getMsgType() != Message.MSGTYPE_LOCALCONTROL) {

			long rowId = info.getLong("_sn");
			Message storedMessage = messageDao.findByRownum(rowId);
			if (null != storedMessage) {
				message.set_sn(storedMessage.get_sn());
				messageDao.saveOrUpdate(message);
			} else {
				return;
			}
			if (null != chat && !chat.getMsgSendListeners().isEmpty()) {
				for (MessageSendListener messageListener : chat
						.getMsgSendListeners()) {
					messageListener.onSendSuccessed(message);
				}
			}
		} else {
			long _sn = 0;
			long uid;
			if (message.getStage().equals("p2p")) {
				if (message.getFrom() == Message.MSG_SEND) {
					uid = Long.valueOf(message.getTargetId());
				} else {
					uid = Long.valueOf(message.getSendUid());
				}
			} else {
				String key = message.getGid().replace("_", "").replace("g", "");
				uid = Long.valueOf(key);
			}

			// 需要自增 1
			ChatPeopleBean chatPeopleBean = HeibaApplication.getInstance()
					.getChattingPeopleDao().queryById(uid + "");
			if (null != chatPeopleBean) {
				_sn = chatPeopleBean.getLastSn() + 1;
			}
			message.set_sn(_sn);
			messageDao.save(message);
			// 监听到有消息 判断是否是聊天列表的消息

			if (null != chat && !chat.getMsgListeners().isEmpty()) {

				if (message.getStatus() != Message.STATUS_DELETE
						&& message.getStage().equals("group")) {
					message.setStatus(Message.STATUS_REACHED);

				}
				chat.setStart(chat.getStart() + 1);
				for (MessageListener messageListener : chat.getMsgListeners()) {
					messageListener.processMessage(message);
				}
			}
		}
	}

	/**
	 * 解析聊天消息
	 * 
	 * @param json
	 */
	public void parseTypeChat(Object json) {
		JSONObject info = (JSONObject) json;
		try {
			Log.d("parseTypeChat", "收到消息结果--" + json);
			int errorcode = info.getInt("error_code");
			long rowId = info.getLong("_sn");
			MessageDao messageDao = HeibaApplication.getInstance()
					.getMessageDao();
			Message message = messageDao.findByRownum(rowId);
			if (message != null) {
				String gid = message.getGid();
				Chat chat = chatHashMap.get(gid);
				if (errorcode != 0) {
					// 发送失败
					ToastSingle.getInstance().showFull(
							DError.errorMessage(errorcode), 1000, Gravity.CENTER);
					message.setStatus(Message.STATUS_ERROR);
					messageDao.updateStateByRowid(gid, message.get_sn(),
							-1);
					// 如果回调器存在
					if (null != chat && !chat.getMsgSendListeners().isEmpty()) {
						for (MessageSendListener listener : chat
								.getMsgSendListeners()) {
							listener.onSendFailed(message, null);
						}
					}

					saveChatPeople(message);

					if (!mMessageListenerList.isEmpty()) {
						for (MessageListener messageListener : mMessageListenerList) {
							messageListener.processMessage(message);
						}
					}
				} else {
					// 未做处理的，发送成功的消息.
					if (message.getFrom() == Message.MSG_SEND) {
						if (info.has("mid")
								&& TextUtils.isEmpty(message.getMid())) {
							String mid = info.getString("mid");
							message.setMid(mid);
							message.setStatus(Message.STATUS_NOREACHED);
							messageDao.saveOrUpdate(message);

							if (null != chat
									&& !chat.getMsgSendListeners().isEmpty()) {
								for (MessageSendListener messageListener : chat
										.getMsgSendListeners()) {
									messageListener.onSendSuccessed(message);
								}
							}

							saveChatPeople(message);

							if (!mMessageListenerList.isEmpty()) {
								for (MessageListener messageListener : mMessageListenerList) {
									messageListener.processMessage(message);
								}
							}
						}
					} else if (message.getStatus() == Message.STATUS_DELIVERING) {
						// 已经处理过的，接受的消息.
						message.setStatus(Message.STATUS_NOREACHED);
						messageDao.updateStateByRowid(gid, message.get_sn(),
								2);
						if (null != chat && !chat.getMsgListeners().isEmpty()) {
							for (MessageListener messageListener : chat
									.getMsgListeners()) {
								messageListener.updateMessage(message);
							}
						}
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void parseTypeFailChat(Object json) {
		Log.d("parseTypeFailChat", "收到消息失败");
		JSONObject info = (JSONObject) json;
		try {
			Message message = JSON.parseObject(info.toString(), Message.class);
			if (message.getMsgType() != Message.MSGTYPE_READMSG) {
				MessageDao messageDao = HeibaApplication.getInstance()
						.getMessageDao();
				long rowId = info.getLong("_sn");
				Message storedMessage = messageDao.findByRownum(rowId);
				if (null == storedMessage) {
					return;
				}
				String gid = storedMessage.getGid();
				Chat chat = chatHashMap.get(gid);
				storedMessage.setFrom(Message.MSG_SEND);
				// 发送失败
				storedMessage.setStatus(Message.STATUS_ERROR);
				messageDao.updateStateByRowid(storedMessage.getGid(),
						storedMessage.get_sn(), -1);
				if (null != chat && !chat.getMsgSendListeners().isEmpty()) {
					for (MessageSendListener listener : chat
							.getMsgSendListeners()) {
						listener.onSendFailed(storedMessage, null);
					}
				}

				saveChatPeople(storedMessage);

				if (!mMessageListenerList.isEmpty()) {
					for (MessageListener messageListener : mMessageListenerList) {
						messageListener.processMessage(storedMessage);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断是否删除消息.
	 * 
	 * @param message
	 * @return
	 */
	public static boolean checkMsgDelete(Message message) {
		if (message.getMsgType() == Message.MSGTYPE_LOCALCONTROL) {
			ModuleBean moduleBean = null;
			if (message instanceof DefaultMessage) {
				moduleBean = JSON.parseObject(
						((DefaultMessage) message).getContent(),
						ModuleBean.class);
			} else if ((message instanceof ModuleMessage)) {
				moduleBean = ((ModuleMessage) message).getContent();
			}

			if (moduleBean == null) {
				return true;
			}

			if (moduleBean.getTips() != null &&  !moduleBean.getTips().isEmpty()) {
				String myUid = HeibaApplication.getInstance().getUid();
				for (int i = 0; i < moduleBean.getTips().size(); i++) {
					if (moduleBean.getTips().get(i).get(0).equals(myUid)) {
						return false;
					}
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * 解析消息
	 * 
	 * @param jsonObject
	 * @param chatPeopleBean
	 * @param readStatus
	 *            是否读取此消息
	 * @return
	 * @throws JSONException
	 */
	public static ArrayList<Message> parseMessage(JSONObject jsonObject,
			ChatPeopleBean chatPeopleBean, boolean readStatus)
			throws JSONException {
		// 转换结果集.
		UnReadMsgBean readMsgBean = JSON.parseObject(
				renameSuid(jsonObject).toString(),
				UnReadMsgBean.class);
		// 将所有消息转换放进去一个集合.
		ArrayList<Message> defeatMessagesAll = new ArrayList<Message>();

		List<DefaultMessage> defeatMessages = readMsgBean.getList();
		if (readMsgBean != null && defeatMessages != null
				&& !defeatMessages.isEmpty()) {
			boolean isBlack = false;
			if (chatPeopleBean.getType() == 0) {
				// 判断是否是黑名单
				BlackList blackList = HeibaApplication.getInstance()
						.getBlackList();
				Uinfo uinfo = new Uinfo();
				uinfo.setUid(chatPeopleBean.getUid());
				isBlack = (blackList != null && blackList.getUserInfos()
						.contains(uinfo));

				if (blackList == null) {
					MeModel.doInitFriendBlackList(null);
				}

			}

			int total = readMsgBean.getTotal();
			for (int j = 0; j < defeatMessages.size(); j++) {
				DefaultMessage message = defeatMessages.get(j);
				message.set_sn(chatPeopleBean.getLastSn() + total - j);

				if (message.getSendUid().equals(
						HeibaApplication.getInstance().getUid())) {
					message.setFrom(Message.MSG_SEND);
					// 如果是自己发的就是改群聊有自己的消息
					chatPeopleBean.setHasMeMsg(true);
				} else {
					message.setFrom(Message.MSG_RECEIVE);
				}
				// 是否删除此消息
				boolean isDelete = checkMsgDelete(message);
				// 为黑名单并且，需要改变读取状态
				if (isDelete
						|| (isBlack && (!readStatus || readStatus
								&& message.getFrom() == Message.MSG_RECEIVE))) {
					message.setStatus(Message.STATUS_DELETE);
					readMsgBean.setTotal(readMsgBean.getTotal() - 1);
				} else if (readStatus) {
					message.setStatus(Message.STATUS_NOREACHED);
				} else {
					if (message.getStatus() == Message.STATUS_DELIVERING) {
						message.setStatus(Message.STATUS_NOREACHED);
					} else {
						message.setStatus(Message.STATUS_REACHED);
					}
				}
			}

			DefaultMessage message = defeatMessages.get(0);

			if (!isBlack) {
				// 设置最后一条消息的数据
				String lastMsgContent = parseMsgContent(message);
				if (!TextUtils.isEmpty(lastMsgContent)) {
					chatPeopleBean.setLastMsg(lastMsgContent);
				} else if (TextUtils.isEmpty(chatPeopleBean.getLastMsg())) {
					for (int i = 1; i < defeatMessages.size(); i++) {
						DefaultMessage temMessage = defeatMessages.get(i);
						String lastMsgContent1 = parseMsgContent(temMessage);
						if (!TextUtils.isEmpty(lastMsgContent1)) {
							chatPeopleBean.setLastMsg(lastMsgContent1);
							break;
						}
					}
				}
				chatPeopleBean.setLastTime(MessageTimeUtil.getTimeValue(message
						.getCtime()));

				// 设置群聊@我
				if (message.getStage().equals("group")) {

					StringBuffer stringBuffer = new StringBuffer();
					stringBuffer.append(HeibaApplication.getInstance().getUid())
							.append("_").append(chatPeopleBean.getUid().toString())
							.append("_chatMsg");
					// 如果有不提示的.
					String chatMsg = ACommonHelper.getInstance()
							.getValueInSharedPreference(stringBuffer.toString());
					if (!TextUtils.isEmpty(chatMsg) && chatMsg.equals("1")) {
						chatPeopleBean.setTotal(0);
						readMsgBean.setTotal(0);
					}

					if (message.getFrom() == Message.MSG_RECEIVE
							&& message.getStatus() == Message.STATUS_NOREACHED
							&& chatPeopleBean
									.getLastMsg()
									.contains(
											"@"
													+ Util_Uinfo.getNick(MyInfoUtil
															.getUinfo(MyInfoUtil
																	.getInstance()
																	.getLastMyInfoData())))) {
						chatPeopleBean
								.setAtState(1);
					}
				}
			}
			if (TextUtils.isEmpty(chatPeopleBean.getLastMsg())) {
				if (message.getMsgType() == Message.MSGTYPE_LOCALCONTROL) {
					chatPeopleBean.setStatus(0);
					chatPeopleBean.setLastSn(message.get_sn());
				} else {
					readMsgBean.setTotal(0);
					chatPeopleBean.setStatus(1);
				}
			} else {
				chatPeopleBean.setStatus(0);
				chatPeopleBean.setLastSn(message.get_sn());
			}

			if (chatPeopleBean.getLastSn() != -1) {
				defeatMessagesAll.addAll(defeatMessages);
			}
			chatPeopleBean.setLastMid(message.getMid());
			chatPeopleBean.setTotal(readMsgBean.getTotal()
					+ chatPeopleBean.getTotal());
		}
		return defeatMessagesAll;
	}

	private static Object renameSuid(Object value) throws JSONException {
		if (value instanceof JSONObject) {
			JSONObject obj = (JSONObject) value;
			JSONObject out = new JSONObject();
			JSONArray names = obj.names();
			if (names != null) {
				for (int i = 0; i < names.length(); i++) {
					String name = names.getString(i);
					out.put(name.replace("suid", "sendUid"),
							renameSuid(obj.get(name)));
				}
			}
			return out;
		} else if (value instanceof JSONArray) {
			JSONArray arr = (JSONArray) value;
			JSONArray out = new JSONArray();
			for (int i = 0; i < arr.length(); i++) {
				out.put(renameSuid(arr.get(i)));
			}
			return out;
		}
		return value;
	}

	/**
	 * 解析消息内容
	 * 
	 * @param message
	 * @return
	 */
	public static String parseMsgContent(Message message) {
		String msgContent = "[无法显示此消息，您目前使用的嘿吧版本暂时不支持此类型的信息]";
		switch (message.getMsgType()) {
		case Message.MSGTYPE_SERVERDEFINE:
        case Message.MSGTYPE_LOCALDEFINE:
        case Message.MSGTYPE_LOCALCONTROL:
			ModuleBean moduleBean = null;
			if (message instanceof DefaultMessage) {
				moduleBean = JSON.parseObject(
						((DefaultMessage) message).getContent(),
						ModuleBean.class);
			} else if (message instanceof ModuleMessage) {
				moduleBean = ((ModuleMessage) message).getContent();
			}
			if (moduleBean == null) {
				msgContent = null;
			} else if (moduleBean.getModule().equals("gift")) {
				if (TextUtils.isEmpty(moduleBean.getTip())) {
					msgContent = "小小心意,略表敬仰之情";
				} else {
					msgContent = moduleBean.getTip();
				}
			} else if (moduleBean.getModule().equals("location")) {
				msgContent = "[位置]";
			} else if (moduleBean.getModule().equals("shareActivity")) {
				msgContent = "[活动分享]";
			} else if (moduleBean.getModule().equals("shareArticle")) {
				msgContent = "[文章分享]";
			} else if (moduleBean.getModule().equals("master")) {
				String activityType = "";
				if (message instanceof DefaultMessage) {
					activityType = JSON.parseObject(
							((DefaultMessage) message).getContent(),
							MasterModule.class).getSubType();
				} else if (message instanceof ModuleMessage) {
					activityType = ((MasterModule)moduleBean).getSubType();
				}
				if ("apply".equals(activityType)) {
					msgContent = "[拜师]";
				} else {
					msgContent = moduleBean.getTip();
				}

			} else if (moduleBean.getTips() != null &&  moduleBean.getTips().size() >=2) {
				String myUid = HeibaApplication.getInstance().getUid();
				msgContent = "";
				for (int i = 0; i < moduleBean.getTips().size(); i++) {
					if (moduleBean.getTips().get(i).get(0).equals(myUid)) {
						msgContent = moduleBean.getTips().get(i).get(1);
						break;
					}
				}
			}else if (moduleBean.getTips() != null &&  moduleBean.getTips().size() ==1) {
				msgContent = "";
				String myUid = HeibaApplication.getInstance().getUid();
				if (moduleBean.getTips().get(0).get(0).equals(myUid)) {
					msgContent = moduleBean.getTips().get(0).get(1);
				}
            } else if (!TextUtils.isEmpty(moduleBean.getTip())) {
			    msgContent = moduleBean.getTip();
			}
			break;
		case Message.MSGTYPE_IMG:
			msgContent = "[图片]";
			break;
		case Message.MSGTYPE_AUDIO:
			msgContent = "[语音]";
			break;
		case Message.MSGTYPE_VIDEO:
			msgContent = "[小视频]";
			break;
		case Message.MSGTYPE_TXT:
		case Message.MSGTYPE_MYSELF:
			msgContent = ((DefaultMessage) message).getContent();
			break;
		case Message.MSGTYPE_VIPAUTO:
			msgContent = "亲,只有VIP才能跟我私聊呦!";
			break;
		}
		return msgContent;
	}

	/**
	 * 解析系统消息个数
	 * 
	 * @param jsonStr
	 */
	private void parseSysMsgNum(String jsonStr) {
		SysMsgList sysMsgList = JSON.parseObject(jsonStr, SysMsgList.class);
		if (sysMsgList != null && sysMsgList.getList() != null && !sysMsgList.getList().isEmpty()) {
			DefaultSysModuleMessage defaultModuleMessage = sysMsgList
					.getList().get(0);

			// 取出最新的一条聊天数据, 并存储.
			ChatPeopleBean chatPeopleBean = SysMsgModels
					.parseSysMsgChatPeopleBean(defaultModuleMessage);
			chatPeopleBean.setStatus(0);
			if (lastSysMid > 0) {
				defaultModuleMessage.setResultStatus(SysModuleMessage.RESULT_STATUS_UNREAD);
				chatPeopleBean.setTotal(1);
			} else {
				defaultModuleMessage.setResultStatus(SysModuleMessage.RESULT_STATUS_READED);
				chatPeopleBean.setTotal(0);
			}

			SysMessageDao sysMessageDao = HeibaApplication.getInstance()
					.getSysMessageDao();
			// 存储到数据库
			sysMessageDao.save(defaultModuleMessage);

			ChattingPeopleDao chattingPeopleDao = HeibaApplication.getInstance()
					.getChattingPeopleDao();

			// 更新或者保存
			chattingPeopleDao.saveOrUpdate(chatPeopleBean);
		}

	}

	/**
	 * 解析未读除系统消息的其他所有数据
	 * 
	 * @param context
	 * @param json
	 */

	public static void parseUnReadMsg(Context context, String json) {
		List<ChatPeopleBean> allPeopleBeans;
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (TextUtils.equals("[]", jsonObject.getString("unread"))) {
				// 如果为空, 则删除之前的数据.
				ACommonHelper.getInstance().setValueInSharedPreference(
						"unreadMsg_" + HeibaApplication.getInstance().getUid(),
						"");
			} else {
				boolean readStatus;
				boolean isGetMsgData = false;
				// 信息保存到数据库
				List<Message> defeatMessagesAll = new ArrayList<Message>();
				jsonObject = jsonObject.getJSONObject("unread");
				String readInfo = ACommonHelper.getInstance()
						.getValueInSharedPreference(
								"unreadMsg_"
										+ HeibaApplication.getInstance()
												.getUid());

				allPeopleBeans = JSON.parseArray(readInfo,
						ChatPeopleBean.class);

				// 清空缓存的未读列表.
				ACommonHelper.getInstance().setValueInSharedPreference(
						"unreadMsg_"
								+ HeibaApplication.getInstance().getUid(), "");

				if (allPeopleBeans.isEmpty()) {
					readStatus = false;
				} else {
					readStatus = true;
				}

				List<ChatPeopleBean> temAllPeopleBeans = null;
				ChatPeopleBean chatPeopleBean;
				// 需要更新状态的列表.
				ArrayList<ChatPeopleBean> chatPeopleUpdateBeans = new ArrayList<ChatPeopleBean>();
				for (int i = 0; i < allPeopleBeans.size(); i++) {
					chatPeopleBean = allPeopleBeans.get(i);
					if (jsonObject.has(chatPeopleBean.getGid())) {
						// 取出这一小段数据.
						String jsonStr = jsonObject.getString(chatPeopleBean
								.getGid());
						if (jsonStr.startsWith("{\"total\":0")) {
							jsonObject.remove(chatPeopleBean.getGid());
						} else {

							ArrayList<Message> temMessages = null;
							if (temAllPeopleBeans == null) {
								temAllPeopleBeans = HeibaApplication
										.getInstance().getChattingPeopleDao()
										.queryAll();
							}
							// 如果存在更新
							int index = temAllPeopleBeans
									.indexOf(chatPeopleBean);
							if (index != -1) {
								ChatPeopleBean temPeopleBean = temAllPeopleBeans
										.get(index);
								// 如果最大的msgid一样，则sn也是一样的。
								if (TextUtils.equals(temPeopleBean.getLastMid(),
										chatPeopleBean.getLastMid())) {
									chatPeopleBean.setLastSn(temPeopleBean
											.getLastSn());
								} else {
									// 取出自己发送的的消息.
									temMessages = (ArrayList<Message>) HeibaApplication
											.getInstance().getMessageDao()
											.findMessageByUid(
													chatPeopleBean.getLastSn(),
													chatPeopleBean.getGid());
									HeibaApplication
											.getInstance()
											.getMessageDao()
											.deleteMsg(
													chatPeopleBean.getGid(),
													chatPeopleBean.getLastSn());

								}
							}

							ArrayList<Message> defeatMessages = parseMessage(
									jsonObject.getJSONObject(chatPeopleBean
											.getGid()), chatPeopleBean, true);
							if (!defeatMessages.isEmpty()) {
								int type = chatPeopleBean.getType();
								String uid = chatPeopleBean.getUid().toString();
								SoundPoolUtil.getInstance().playSoundPool(
										HeibaApplication.getInstance(), type,
										uid);
							}

							// 设置已经在发送队列的消息的状态
							if (temMessages != null
									&& !temMessages.isEmpty()) {
								for (int j = 0; j < temMessages.size(); j++) {
									Message message = temMessages.get(j);
									if (TextUtils.isEmpty(message.getMid())) {
										message.set_sn(chatPeopleBean
												.getLastSn() + 1);
										defeatMessages.add(0, message);
										chatPeopleBean.setLastSn(chatPeopleBean
												.getLastSn() + 1);
										chatPeopleBean
												.setLastMsg(parseMsgContent(message));
									}
								}
								isGetMsgData = true;
							}
							defeatMessagesAll.addAll(defeatMessages);
							jsonObject.remove(chatPeopleBean.getGid());

							chatPeopleUpdateBeans.add(chatPeopleBean);
						}
					}
				}

				// 已有聊天数据的更新处理.
				HeibaApplication.getInstance().getChattingPeopleDao()
						.update(chatPeopleUpdateBeans);

				JSONArray jsonArray = jsonObject.names();

				ArrayList<ChatPeopleBean> chatPeopleBeans = new ArrayList<ChatPeopleBean>();
				if (jsonArray != null && jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {

						String key = jsonArray.getString(i);

						// total 为 0 的数据不需要新增.
						if (jsonObject.getString(key).startsWith(
								"{\"total\":0")) {
							jsonObject.remove(key);
						} else {

							chatPeopleBean = new ChatPeopleBean();

							chatPeopleBean.setGid(key);
							if (key.contains("g")) {
								chatPeopleBean.setType(1);
							} else if (key.contains("p")) {
								chatPeopleBean.setType(0);
							}

							String myUid = HeibaApplication.getInstance().getUid();
							String gid = "";
							for (String part : key.split("_")) {
								if (!part.equals(myUid)) {
									gid += part.replace("g", "").replace("p", "");
								}
							}

							if (TextUtils.isEmpty(gid) || gid.equals("2")) {
								continue;
							}

							chatPeopleBean.setUid(Long.valueOf(gid));

							if (temAllPeopleBeans == null) {
								temAllPeopleBeans = HeibaApplication
										.getInstance().getChattingPeopleDao()
										.queryAll();
							}

							ArrayList<Message> temMessages = null;
							// 如果已存在数据.
							int index = temAllPeopleBeans
									.indexOf(chatPeopleBean);
							if (index != -1) {
								// 取出自己发送的的消息.
								temMessages = (ArrayList<Message>) HeibaApplication
										.getInstance().getMessageDao()
										.findMessageByUid(
												chatPeopleBean.getLastSn(),
												chatPeopleBean.getGid());
								// 将原来的全部删除, 然后存储.
								if (!temMessages.isEmpty()) {
									HeibaApplication
											.getInstance()
											.getMessageDao()
											.deleteMsg(
													chatPeopleBean.getGid(),
													chatPeopleBean.getLastSn());
								}

								ChatPeopleBean temCatPeopleBean = temAllPeopleBeans
										.get(index);
								if (temCatPeopleBean.getStatus() == 0) {
									chatPeopleBean.setTotal(temCatPeopleBean
											.getTotal());
									chatPeopleBean.setAtState(temCatPeopleBean
											.getAtState());

								}
								// 以前的id作为最新的id.
								chatPeopleBean.setLastMid(temCatPeopleBean
										.getLastMid());
								chatPeopleBean.setLastSn(temCatPeopleBean
										.getLastSn());
								chatPeopleBean.setHasMeMsg(temCatPeopleBean
										.isHasMeMsg());
								chatPeopleBean.setName(temCatPeopleBean
										.getName());
								chatPeopleBean.setLastMsg(temCatPeopleBean
										.getLastMsg());

								HeibaApplication.getInstance()
										.getChattingPeopleDao()
										.delete(temCatPeopleBean);
							}

							ArrayList<Message> defeatMessages = parseMessage(
									jsonObject.getJSONObject(key),
									chatPeopleBean, readStatus);
							if (!defeatMessages.isEmpty() && readStatus) {
								int type = chatPeopleBean.getType();
								String uid = chatPeopleBean.getUid().toString();
								SoundPoolUtil.getInstance().playSoundPool(
										HeibaApplication.getInstance(), type,
										uid);
							}

							// 设置已经在发送队列的消息的状态
							if (temMessages != null
									&& !temMessages.isEmpty()) {
								for (int j = 0; j < temMessages.size(); j++) {
									Message message = temMessages.get(j);
									if (TextUtils.isEmpty(message.getMid())) {
										message.set_sn(chatPeopleBean
												.getLastSn() + 1);
										defeatMessages.add(0, message);
										chatPeopleBean.setLastSn(chatPeopleBean
												.getLastSn() + 1);
										chatPeopleBean
												.setLastMsg(parseMsgContent(message));
									}
								}
								isGetMsgData = true;
							}
							defeatMessagesAll.addAll(defeatMessages);
							if (!TextUtils.isEmpty(chatPeopleBean.getLastMid())) {
								chatPeopleBean.setTotal(0);
								chatPeopleBean.setAtState(0);
								chatPeopleBeans.add(chatPeopleBean);
							}
						}
					}

					// 存储新人员数据.
					HeibaApplication.getInstance().getChattingPeopleDao()
							.save(chatPeopleBeans);
				}

				HeibaApplication.getInstance().getMessageDao()
						.save(defeatMessagesAll);

				if (isGetMsgData) {
					getInstance().onRefreshMessageData(context, null);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 刷新消息
	 * 
	 * @param context
	 * @param apiCallBack
	 * @return
	 */
	public ArrayList<ChatPeopleBean> onRefreshMessageData(final Context context,
			final ApiCallBack apiCallBack) {
		if (null == chatModel) {
			chatModel = ChatModel.createChatModel();
			chatModel.init(mApiCallBack);
		}
		if (null == sysMsgModels) {
			sysMsgModels = SysMsgModels.getInstance(null);
		}

		// 获取聊天人数据
		if (ApiRecord.getInstance().allApiFinish(chatModel)
				&& ApiRecord.getInstance().allApiFinish(sysMsgModels)
				&& ApiRecord.getInstance().allApiFinish(mApiCallBack)) {

			this.apiCallBack = apiCallBack;
			allPeopleBeans = (ArrayList<ChatPeopleBean>) HeibaApplication
					.getInstance().getChattingPeopleDao().queryAll();

			for (ChatPeopleBean chatPeopleBean : allPeopleBeans) {
				if (chatPeopleBean.getType() <= 2) {
					continue;
				}
				if (Long.valueOf(chatPeopleBean.getLastMid()) > lastSysMid) {
					lastSysMid = Long.valueOf(chatPeopleBean.getLastMid());
				}
			}
			// 获取系统消息
			if (lastSysMid <= 0 && allPeopleBeans.isEmpty()) {
				sysMsgModels.getSysMsgListFromServer(context, "0",
						mApiCallBack);
			} else {
				sysMsgModels.getSysMsgListFromServer("", lastSysMid, 20,
						sysMsgModels);
			}

			String readInfo = ACommonHelper.getInstance()
					.getValueInSharedPreference(
							"unreadMsg_"
									+ HeibaApplication.getInstance().getUid());
			// 如果不存在则创建
			if (TextUtils.isEmpty(readInfo)) {
				// 保存人
				ACommonHelper.getInstance().setValueInSharedPreference(
						"unreadMsg_"
								+ HeibaApplication.getInstance().getUid(),
						JSON.toJSONString(allPeopleBeans));
				// 获取未读消息
				chatModel.getUnReandMessageData(context, allPeopleBeans, null);
			} else {
				// 获取未读消息
				chatModel.getUnReandMessageData(context, JSON.parseArray(
						readInfo, ChatPeopleBean.class), null);
			}
		} else {
			if (allPeopleBeans == null) {
				allPeopleBeans = (ArrayList<ChatPeopleBean>) HeibaApplication
						.getInstance().getChattingPeopleDao().queryAll();
			}
		}

		return allPeopleBeans;
	}

	/**
	 * 获取所有的聊天数据.
	 * 
	 * @return
	 */
	public List<ChatPeopleBean> getAllChatPeopleBeans() {
		ChattingPeopleDao chattingPeopleDao = HeibaApplication.getInstance()
				.getChattingPeopleDao();
		return chattingPeopleDao.queryAll();
	}

	private ApiCallBack mApiCallBack = new ApiCallBack() {

		@Override
		public void onNetShow() {
			if (apiCallBack != null) {
				apiCallBack.onNetShow();
			}
		}

		@Override
		public void onNetDismiss() {
			if (apiCallBack != null) {
				apiCallBack.onNetDismiss();
			}
		}

		@Override
		public void onDataFailed(Object data, String apiPath) {
			if (apiCallBack != null) {
				apiCallBack.onDataFailed(data, apiPath);
			} else {
				processErrorCode(2, "MPSaccountloginNotifiction");
			}
		}

		@Override
		public void onDataArrival(Object data, String apiPath) {

			String json = (String) data;
			if ("/chat/unreadlist/".equals(apiPath)) {

				ChatMessageProxy.parseUnReadMsg(null, json);
				if (apiCallBack != null) {
					apiCallBack.onDataArrival(data, apiPath);
					apiCallBack = null;
				} else {
					processErrorCode(1, "MPSaccountloginNotifiction");
				}
			} else if ("/msg/sysmsg-list/".equals(apiPath)) {
				parseSysMsgNum(json);
			}
		}
	};
}
