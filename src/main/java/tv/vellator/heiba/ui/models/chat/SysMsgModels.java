package tv.vellator.heiba.ui.models.chat;

import zaltavia.netloopj.ApiCallBack;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.dao.ChattingPeopleDao;
import tv.vellator.heiba.dao.SysMessageDao;
import tv.vellator.heiba.im.sysmessage.DefaultSysModuleMessage;
import tv.vellator.heiba.im.sysmessage.SysModuleMessage;
import tv.vellator.heiba.im.sysmessage.SysMsgList;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.chat.ChatPeopleBean;
import tv.vellator.heiba.protocol.messageproxy.AccountMessageProxy;
import tv.vellator.heiba.protocol.messageproxy.ChatMessageProxy;
import tv.vellator.heiba.util.MessageTimeUtil;
import tv.vellator.heiba.util_apix.Util_Sysmsg;

/**
 * System messages (SYSMSG_LIST): fetches them, stores each in SysMessageDao, keeps one
 * conversation per module in ChattingPeopleDao (uid = module id + 3; modules 1, 11, 12, 13, 16
 * and 17 share the uid of module 1) and tells the system-message and conversation listeners.
 * It is its own callback for the fetches it starts without one.
 */
public class SysMsgModels implements ApiCallBack {

	private static SysMsgModels sInstance;
	private Context context;

	private SysMsgModels(Context context) {
		this.context = context;
	}

	/**
	 * The shared instance; a null context uses the application.
	 */
	public static synchronized SysMsgModels getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new SysMsgModels(context == null ? HeibaApplication.getInstance() : context.getApplicationContext());
		}
		return sInstance;
	}

	/**
	 * Fetches the newest system messages after afterSmid ("0" for the newest of all), for every
	 * module, answered to callBack.
	 */
	public void getSysMsgListFromServer(Context context, String afterSmid, ApiCallBack callBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("modids", "");
		params.put("beforeSmid", "0");
		params.put("afterSmid", TextUtils.isEmpty(afterSmid) ? "0" : afterSmid);
		params.put("start", "0");
		params.put("pageNum", "20");
		EnumTasks.SYSMSG_LIST.newTaskMessage(context == null ? this.context : context, params, callBack);
	}

	/**
	 * Fetches up to pageNum messages of the given modules ("" for all) newer than afterSmid; the
	 * reply is stored by this model.
	 */
	public void getSysMsgListFromServer(String modids, long afterSmid, long pageNum) {
		getSysMsgListFromServer(modids, afterSmid, pageNum, this);
	}

	public void getSysMsgListFromServer(String modids, long afterSmid, long pageNum, ApiCallBack callBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("modids", modids == null ? "" : modids);
		params.put("beforeSmid", "0");
		params.put("afterSmid", "" + Math.max(afterSmid, 0));
		params.put("start", "0");
		params.put("pageNum", "" + pageNum);
		EnumTasks.SYSMSG_LIST.newTaskMessage(context, params, callBack);
	}

	/**
	 * The conversation uid of a module: module id + 3, the system modules 11, 12, 13, 16 and 17
	 * going to module 1 (uid 4).
	 */
	private static int getChatUid(int modid) {
		switch (modid) {
		case SysModuleMessage.MODULE_AUTH:
		case SysModuleMessage.MODULE_USER:
		case SysModuleMessage.MODULE_WALLET:
		case SysModuleMessage.MODULE_COMMENT:
		case SysModuleMessage.MODULE_REDBAG:
			return 1 + 3;
		default:
			return modid + 3;
		}
	}

	/**
	 * Builds the conversation entry a system message belongs to, with the message as its last
	 * message. The unread count is left to the caller.
	 */
	public static ChatPeopleBean parseSysMsgChatPeopleBean(DefaultSysModuleMessage message) {
		int uid = getChatUid(message.getModid());
		ChatPeopleBean chatPeopleBean = new ChatPeopleBean();
		chatPeopleBean.setUid(uid);
		chatPeopleBean.setType(uid);
		chatPeopleBean.setGid("s_" + uid);
		chatPeopleBean.setName(Util_Sysmsg.getChatTitle(message));
		String content = Util_Sysmsg.getContent(message);
		chatPeopleBean.setLastMsg(TextUtils.isEmpty(content) ? message.getTitle() : content);
		chatPeopleBean.setLastMid("" + message.getSmid());
		chatPeopleBean.setLastSn(-1);
		long time = TextUtils.isEmpty(message.getCtime()) ? 0 : MessageTimeUtil.getTimeValue(message.getCtime());
		chatPeopleBean.setLastTime(time > 0 ? time : HeibaApplication.getInstance().currentTimeMillis());
		chatPeopleBean.setStatus(0);
		return chatPeopleBean;
	}

	/**
	 * After leaving a group (gid is the group id): drops its conversation and its messages.
	 */
	public static void exitGroupRemoveChatBean(String gid) {
		if (TextUtils.isEmpty(gid)) {
			return;
		}
		String groupId = gid.replace("g_", "");
		ChattingPeopleDao chattingPeopleDao = HeibaApplication.getInstance().getChattingPeopleDao();
		ChatPeopleBean chatPeopleBean = chattingPeopleDao.queryById(groupId);
		HeibaApplication.getInstance().getMessageDao().clearMesgByGid("g_" + groupId);
		if (chatPeopleBean != null) {
			chattingPeopleDao.delete(chatPeopleBean);
			chatPeopleBean.setStatus(1);
			chatPeopleBean.setTotal(0);
			for (ChatMessageProxy.ChatPeopleBeanListener listener : new ArrayList<ChatMessageProxy.ChatPeopleBeanListener>(
					ChatMessageProxy.getInstance().getChatPeopleBeanListenerList())) {
				listener.updateChatPeopleBean(chatPeopleBean);
			}
		}
	}

	/**
	 * Stores fetched messages as unread, bumps each module's conversation and tells the listeners.
	 */
	private void saveSysMsgList(String json) {
		SysMsgList sysMsgList = JSON.parseObject(json, SysMsgList.class);
		if (sysMsgList == null || sysMsgList.getList() == null || sysMsgList.getList().isEmpty()) {
			return;
		}
		SysMessageDao sysMessageDao = HeibaApplication.getInstance().getSysMessageDao();
		ChattingPeopleDao chattingPeopleDao = HeibaApplication.getInstance().getChattingPeopleDao();
		// Newest message and new-message count per conversation.
		Map<Integer, DefaultSysModuleMessage> newest = new LinkedHashMap<Integer, DefaultSysModuleMessage>();
		Map<Integer, Integer> counts = new HashMap<Integer, Integer>();
		for (DefaultSysModuleMessage message : sysMsgList.getList()) {
			boolean known = sysMessageDao.queryById("" + message.getSmid()) != null;
			if (!known) {
				message.setResultStatus(SysModuleMessage.RESULT_STATUS_UNREAD);
				sysMessageDao.save(message);
			}
			int uid = getChatUid(message.getModid());
			DefaultSysModuleMessage last = newest.get(uid);
			if (last == null || message.getSmid() > last.getSmid()) {
				newest.put(uid, message);
			}
			if (!known) {
				Integer count = counts.get(uid);
				counts.put(uid, count == null ? 1 : count + 1);
			}
		}
		for (Map.Entry<Integer, DefaultSysModuleMessage> entry : newest.entrySet()) {
			ChatPeopleBean chatPeopleBean = parseSysMsgChatPeopleBean(entry.getValue());
			Integer count = counts.get(entry.getKey());
			chatPeopleBean.setTotal(count == null ? 0 : count);
			chattingPeopleDao.saveOrUpdate(chatPeopleBean);
			for (ChatMessageProxy.ChatPeopleBeanListener listener : new ArrayList<ChatMessageProxy.ChatPeopleBeanListener>(
					ChatMessageProxy.getInstance().getChatPeopleBeanListenerList())) {
				listener.updateChatPeopleBean(chatPeopleBean);
			}
		}
		for (DefaultSysModuleMessage message : sysMsgList.getList()) {
			for (AccountMessageProxy.SysMessageListener listener : new ArrayList<AccountMessageProxy.SysMessageListener>(
					AccountMessageProxy.getInstance().getSysMessageListeners())) {
				listener.processMessage(message);
			}
		}
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		if ("/msg/sysmsg-list/".equals(apiPath) && data != null) {
			saveSysMsgList(data.toString());
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
	}

	@Override
	public void onNetShow() {
	}

	@Override
	public void onNetDismiss() {
	}
}
