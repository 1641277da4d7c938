/*
 * Loads and sends the messages of one conversation, which is described by a ChatPeopleBean. It
 * pages history from the local MessageDao and pulls missing sequence numbers from the server.
 * getMessageData picks the source from the bean's pending total. Server replies come back through
 * onDataArrival and onDataFailed, which parse, number and save each page and pass it to the
 * MesageListCallBack given to init, so init must run before any load. The bean's curSn, curMid and
 * total, together with start, form a cursor that every load and send reads and moves, so each load
 * depends on the state the previous call left behind.
 */
package tv.vellator.heiba.im;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.dao.MessageDao;
import tv.vellator.heiba.im.message.AudioInfo;
import tv.vellator.heiba.im.message.AudioMessage;
import tv.vellator.heiba.im.message.DefaultMessage;
import tv.vellator.heiba.im.message.ImageMessage;
import tv.vellator.heiba.im.message.ImgInfo;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.im.message.ModuleBean;
import tv.vellator.heiba.im.message.ModuleMessage;
import tv.vellator.heiba.im.message.VideoInfo;
import tv.vellator.heiba.im.message.VideoMessage;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.network.msg.H8SocketMessage;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.chat.ChatPeopleBean;
import tv.vellator.heiba.protocol.clazz.chat.UnReadMsgBean;
import tv.vellator.heiba.protocol.messageproxy.AccountMessageProxy;
import tv.vellator.heiba.protocol.messageproxy.ChatMessageProxy;
import tv.vellator.heiba.protocol.messageproxy.ChatMessageProxy.MessageListener;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.adapter.MessageAdapter;
import tv.vellator.heiba.ui.models.chat.ChatModel;
import tv.vellator.heiba.util.MessageTimeUtil;

/**
 * Acts as its own network callback: getMessageDataFromServer passes this object to the task, so
 * replies reach onDataArrival or onDataFailed along with their api path.
 */
public class Chat implements ApiCallBack {
	/**
	 * Receives each loaded page, or null when nothing could be loaded, the request failed or the
	 * history is exhausted.
	 */
	public interface MesageListCallBack {
		public void onDataArrival(List<Message> messages);
	}

	public interface MessageSendListener {
		void onSendSuccessed(Message message);
		void onSendFailed(Message message,Exception socketInterruptedException);
		void onSendTimeout(Message message);
	}
	private Context context;
	private ChatPeopleBean chatPeopleBean;// 自己和对方用户信息
	/**
	 * Listeners are kept in insertion order; the add methods skip null, and remove drops one
	 * matching entry.
	 */
	private List<MessageSendListener> msgSendListeners = new LinkedList<MessageSendListener>();
	/**
	 * Notified by send only when it is called without an adapter.
	 */
	private List<MessageListener> msgListeners = new LinkedList<MessageListener>();
	/**
	 * Set by init and called with no null check on every load path.
	 */
	private MesageListCallBack mApiCallBack = null;
	/**
	 * Collects the page being built from local gap rows and server rows; the same list object goes
	 * to the callback and is cleared at the next getMessageData.
	 */
	private List<Message> mMessages = new ArrayList<Message>();
	/**
	 * Offset passed with pageSize to findMessageByUid; it advances by rows read locally, rows
	 * fetched from the server and each sent or inserted message.
	 */
	private int start = 0;
	private int pageSize = 20;
	private MessageDao mMessageDao;

	public Chat() {

	}

	public Chat(Context context, ChatPeopleBean chatPeopleBean,
			MessageSendListener msgSendListener, MessageListener msgListener) {
		this.context = context;
		this.chatPeopleBean = chatPeopleBean;
		mMessageDao = HeibaApplication.getInstance().getMessageDao();
		addMessageSendListener(msgSendListener);
		addChatMessageListener(msgListener);
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public ChatPeopleBean getChatPeopleBean() {
		return chatPeopleBean;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setChatPeopleBean(ChatPeopleBean chatPeopleBean) {
		this.chatPeopleBean = chatPeopleBean;
	}

	public List<MessageSendListener> getMsgSendListeners() {
		return msgSendListeners;
	}

	public void setMsgSendListeners(List<MessageSendListener> msgSendListeners) {
		this.msgSendListeners = msgSendListeners;
	}

	public List<MessageListener> getMsgListeners() {
		return msgListeners;
	}

	public void setMsgListeners(List<MessageListener> msgListeners) {
		this.msgListeners = msgListeners;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void addMessageSendListener(MessageSendListener msgSendListener) {
		if (msgSendListener != null) {
			msgSendListeners.add(msgSendListener);
		}
	}

	public void removeMessageListener(MessageSendListener msgSendListener) {
		msgSendListeners.remove(msgSendListener);
	}

	public void clearMessageListener() {
		msgSendListeners.clear();
	}

	public void addChatMessageListener(MessageListener listener) {
		if (listener != null) {
			msgListeners.add(listener);
		}
	}

	public void removeChatMessageListener(MessageListener msgListener) {
		msgListeners.remove(msgListener);
	}

	public void clearChatMessageListener() {
		msgListeners.clear();
	}

	// 初始化
	public void init(MesageListCallBack callBack) {
		mApiCallBack = callBack;
	}

	/**
	 * A total above zero counts messages still to pull from the server before curMid; up to
	 * pageSize of them are requested, e.g. total 7 asks for 7 and total 45 asks for 20.
	 */
	public void getMessageData() {
		mMessages.clear();
		if (chatPeopleBean.getTotal() == 0) {// 没有待拉取的消息时从本地数据库读取
			getMessageDataFromSqlite();
		} else {
			int size = pageSize;
			if (chatPeopleBean.getTotal() < pageSize) {
				size = chatPeopleBean.getTotal();
			}
			// Type 0 maps to stage p2p and any other type to group; afterMid is 0 and the server
			// start is 0.
			getMessageDataFromServer(chatPeopleBean.getType() == 0 ? "p2p"
					: "group", chatPeopleBean.getUid().toString(), chatPeopleBean
					.getCurMid(), "0", 0, size);
		}

	}

	// 从数据库中获取数据，发现sn不连续时从服务器补齐
	private void getMessageDataFromSqlite() {
		Log.d("xxx", start + "---" + pageSize +"--"+chatPeopleBean.getGid());
		// The code treats rows as ordered by descending sn, so a contiguous page of n rows has
		// first sn minus last sn equal to n minus 1.
		ArrayList<Message> messages = (ArrayList<Message>) mMessageDao
				.findMessageByUid(start, pageSize, chatPeopleBean.getGid());
		Log.d("xxx","查到---"+messages.size());
		// A page that does not go on just below the last row shown (curSn) leaves a gap as well; it
		// is pulled from the server below curMid like a gap inside a page.
		if (!messages.isEmpty() && chatPeopleBean.getCurSn() - messages.get(0).get_sn() > 1) {
			// For example, curSn 50 and a first row of 45 give 5 missing rows: total becomes 5 and
			// min(5, pageSize) are requested, while start is left unchanged.
			int div = (int) (chatPeopleBean.getCurSn() - messages.get(0).get_sn());
			chatPeopleBean.setTotal(div);
			getMessageDataFromServer(chatPeopleBean.getType() == 0 ? "p2p"
					: "group", chatPeopleBean.getUid().toString(),
					chatPeopleBean.getCurMid(), "0", 0, Math.min(div, pageSize));
			return;
		}
		// Only pages of more than two rows are scanned for gaps inside the page.
		if (messages.size() > 2) {
			int div = (int) (messages.get(0).get_sn() - messages
					.get(messages.size() - 1).get_sn());
			Log.d("xxx", start + "---" + pageSize +"--"+chatPeopleBean.getGid() + "----结果---" + div);
			// For example, 20 rows running from 30 down to 11 give 19, so the page is contiguous
			// and the scan is skipped.
			if (div != messages.size() - 1) {
				for (int i = 0, count = messages.size() - 1; i < count; i++) {
					div =(int)  (messages.get(i).get_sn() - messages.get(i + 1).get_sn());
					if (div != 1) {
						// A difference of zero or less means a repeated or out-of-order sn; the
						// DAO gets this gid and row i's sn plus one, row i is saved again, and
						// size minus 2 becomes the count to fetch.
						if (div <= 0) {
							div = messages.size() - 2;
							//删除i之前所有的
							HeibaApplication.getInstance().getMessageDao().deleteMsgBefore(chatPeopleBean.getGid(), messages.get(i).get_sn() + 1);
							//从新存入i
							HeibaApplication.getInstance().getMessageDao().save(messages.get(i));
						} 
							// For a plain gap the total is the sn difference, e.g. rows 30, 29, 25
							// stop at i = 1 with total 4.
							chatPeopleBean.setTotal(div);
							// Walks up from row i to the nearest row with a non-empty mid, because
							// locally sent rows carry an empty mid until the server assigns one.
							for (int j = i; j >= 0; j--) {
								Message message = messages.get(j);
								if (!TextUtils.isEmpty(message.getMid())) {
									chatPeopleBean.setCurMid(message.getMid());
									break;
								}
							}
							// Server rows are later numbered downward from this sn, so they fill
							// the gap just below row i.
							chatPeopleBean.setCurSn(messages.get(i).get_sn());
							if (div > pageSize) {
								div = pageSize;
							}
							// The offset moves past row i, and rows 0 to i are added here.
							start += (i + 1);
							for (Message message : messages.subList(0, i + 1)) {
								if (message.getStatus() != Message.STATUS_DELETE) {
									mMessages.add(message);
								}
							}
							// With no mid there is nothing to pass as beforeMid, so only the local
							// rows are delivered and the pending total is cleared.
							if (TextUtils.isEmpty(chatPeopleBean.getCurMid())) {
								chatPeopleBean.setTotal(0);
								mApiCallBack.onDataArrival(mMessages);
								return;
							}
							getMessageDataFromServer(
									chatPeopleBean.getType() == 0 ? "p2p"
											: "group", chatPeopleBean.getUid()
											.toString(), chatPeopleBean.getCurMid(),
									"0", 0, div);
						
						// The server reply delivers mMessages, which already holds rows 0 to i.
						return;
					}
				}
			}

		} 
		// Advances by every row read, deleted ones included.
		start += messages.size();
		if (messages.isEmpty()) {
			// Nothing was read at offset zero, so there is no local history at all.
			if (start == 0) {
				mApiCallBack.onDataArrival(null);
			}  else if (chatPeopleBean.getCurSn() > 0) {
				int size = pageSize;
				if (chatPeopleBean.getCurSn() + 1 < pageSize) {
					size = (int) (chatPeopleBean.getCurSn() + 1);
				}
				getMessageDataFromServer(chatPeopleBean.getType() == 0 ? "p2p"
						: "group", chatPeopleBean.getUid().toString(),
						chatPeopleBean.getCurMid(), "0", 0, size);
			} else {
				// With curSn at zero or below there is nothing older, so a toast is shown and null
				// is delivered.
				ToastSingle.getInstance().showFull("暂无更多聊天记录", 1000,
						Gravity.CENTER);
				mApiCallBack.onDataArrival(null);
			}
		} else {
			List<Message> messages2 = new ArrayList<Message>();
			for (Message message : messages) {
				if (message.getStatus() != Message.STATUS_DELETE) {
					messages2.add(message);
				}
			}
			if (!messages2.isEmpty()) {
				// The oldest visible row becomes the anchor: its sn goes to curSn, and the last
				// non-empty mid scanning upward goes to curMid.
				chatPeopleBean.setCurSn(messages2.get(messages2.size() - 1).get_sn());
				for (int i = messages2.size() - 1; i >= 0; i--) {
					Message message = messages2.get(i);
					if (!TextUtils.isEmpty(message.getMid())) {
						chatPeopleBean.setCurMid(message.getMid());
						break;
					}
				}
				mApiCallBack.onDataArrival(messages2);
				// A short page means local rows end above sn 0, so the rest is fetched; the
				// callback then fires a second time from the server reply, and mMessages then
				// holds only the server rows.
				if (messages.size() < pageSize && chatPeopleBean.getCurSn() > 0) {
					int size = pageSize;
					if (chatPeopleBean.getCurSn() + 1 < pageSize) {
						size = (int) (chatPeopleBean.getCurSn() + 1);
					}
					getMessageDataFromServer(
							chatPeopleBean.getType() == 0 ? "p2p" : "group",
							chatPeopleBean.getUid().toString(),
							chatPeopleBean.getCurMid(), "0", 0, size);
				}
			} else {
				// Every row on the page was deleted, so curSn drops by the page size and
				// getMessageData runs again with start already moved past these rows.
				chatPeopleBean.setCurSn(chatPeopleBean.getCurSn() - messages.size());
				getMessageData();
			}
		}
	}

	// 第一次网络请求
	private void firstRequestForNet() {
		// Asks ChatModel for this conversation's unread messages with this object as callback; the
		// reply is handled under the unreadlist path.
		ArrayList<ChatPeopleBean> peopleBeans = new ArrayList<ChatPeopleBean>();
		peopleBeans.add(chatPeopleBean);
		ChatModel chatModel = ChatModel.createChatModel();
		chatModel.init(this);
		chatModel.getUnReandMessageData(context, peopleBeans,
				null);

	}

	// 后台拉取
	private void getMessageDataFromServer(String stage, String targetId,
			String beforeMid, String afterMid, int start, int pageNum) {
		// Every parameter is sent as a string; beforeMid anchors the page and pageNum is its size.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("targetId", targetId);
		params.put("afterMid", afterMid);
		params.put("beforeMid", beforeMid);
		params.put("pageNum", pageNum + "");
		params.put("stage", stage);
		params.put("start", start + "");
		EnumTasks.CHAT_CHATLIST.newTaskMessage(context, params, this);
	}

	@Override
	public void onDataArrival(Object o, String apiPath) {
		// The reply body is expected to be a JSON string.
		String json = (String) o;
		if ("/chat/unreadlist/".equals(apiPath)) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				jsonObject = jsonObject.getJSONObject("unread");
				// Takes the unread entry stored under this conversation's gid and renames suid to
				// sendUid before ChatMessageProxy parses it.
				String jsonStr = jsonObject.getString(chatPeopleBean.getGid());
				jsonStr = jsonStr.replaceAll("suid", "sendUid");
				ChatMessageProxy.parseUnReadMsg(context, jsonStr);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else if ("/chat/chatlist/".equals(apiPath)) {
			ArrayList<Message> messages = new ArrayList<Message>();
			try {
				JSONObject jsonObject = new JSONObject(json);
				JSONArray jsonArray = jsonObject.getJSONArray("list");
				for (int i = 0; i < jsonArray.length(); i++) {
					jsonObject = jsonArray.getJSONObject(i);
					// The content field is read first so that typed messages can parse it into
					// their info class, while the rest of the object is parsed into the message
					// class.
					int msgType = jsonObject.getInt("msgType");
					String content = jsonObject.getString("content");
					Message message;
					switch (msgType) {
					case Message.MSGTYPE_IMG:
						jsonObject.remove("content");
						String msgStr = jsonObject.toString().replaceAll(
								"suid", "sendUid");
						message = JSON.parseObject(msgStr, ImageMessage.class);
						((ImageMessage) message).setContent(JSON.parseObject(
								content, ImgInfo.class));
						break;
					case Message.MSGTYPE_AUDIO:
						jsonObject.remove("content");
						msgStr = jsonObject.toString()
								.replaceAll("suid", "sendUid");
						message = JSON
								.parseObject(msgStr, AudioMessage.class);
						((AudioMessage) message).setContent(JSON.parseObject(
								content, AudioInfo.class));
						break;
					// Each of these three types becomes a ModuleMessage whose ModuleBean is
					// completed by ChatMessageProxy.parseModuleBean.
					case Message.MSGTYPE_SERVERDEFINE:
					case Message.MSGTYPE_LOCALDEFINE:
					case Message.MSGTYPE_LOCALCONTROL:
						jsonObject.remove("content");
						msgStr = jsonObject.toString().replaceAll("suid",
								"sendUid");
						message = JSON.parseObject(msgStr, ModuleMessage.class);
						ModuleBean moduleBean = JSON.parseObject(content,
								ModuleBean.class);
						moduleBean = ChatMessageProxy.parseModuleBean(content,
								moduleBean);
						((ModuleMessage) message).setContent(moduleBean);
						break;
					case Message.MSGTYPE_VIDEO:
						jsonObject.remove("content");
						msgStr = jsonObject.toString().replaceAll("suid",
								"sendUid");
						message = JSON.parseObject(msgStr, VideoMessage.class);
						((VideoMessage) message).setContent(JSON.parseObject(
								content, VideoInfo.class));
						break;
					// Other types keep content in the JSON and parse as DefaultMessage.
					default:
						msgStr = jsonObject.toString().replaceAll("suid",
								"sendUid");
						message = JSON.parseObject(msgStr,
								DefaultMessage.class);
						break;
					}
					// Messages flagged as deleted keep that status; otherwise a delivering status
					// becomes not reached, and any other status becomes reached.
					if (ChatMessageProxy.checkMsgDelete(message)) {
						message.setStatus(Message.STATUS_DELETE);
					} else {
						if (message.getStatus() == Message.STATUS_DELIVERING) {
							message.setStatus(Message.STATUS_NOREACHED);
						} else {
							message.setStatus(Message.STATUS_REACHED);
						}
					}
					// Marked as sent when the sender is the current application uid, and as
					// received otherwise.
					if (message.getSendUid().equals(HeibaApplication.getInstance().getUid())) {
						message.setFrom(Message.MSG_SEND);
					} else {
						message.setFrom(Message.MSG_RECEIVE);
					}
					// If the first row's mid is not below curMid, the reply overlaps what is
					// already loaded, so the method returns without saving, moving the cursor or
					// calling back.
					if (i== 0 && !TextUtils.isEmpty(chatPeopleBean.getCurMid()) && Long.valueOf(message.getMid())>=Long.valueOf(chatPeopleBean.getCurMid())) {
						return;
					}
						// Rows are numbered downward from curSn: with curSn 50 they get 49, 48 and
						// so on.
						message.set_sn(chatPeopleBean.getCurSn() - i - 1);
						messages.add(message);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The cursor moves to the oldest received row; the total drops by the count received,
			// e.g. 30 minus 20 leaves 10, and otherwise it resets to pageSize.
			if (!messages.isEmpty()) {
				Message lastMessage = messages.get(messages.size() - 1);
				chatPeopleBean.setCurMid(lastMessage.getMid());
				chatPeopleBean.setCurSn(lastMessage.get_sn());
				if (chatPeopleBean.getTotal() > messages.size()) {
					chatPeopleBean.setTotal(chatPeopleBean.getTotal() - messages.size());
				} else {
					chatPeopleBean.setTotal(pageSize);
				}
				// Saved before delivery, so later local pages include these rows.
				mMessageDao.save(messages);
			} else if (chatPeopleBean.getTotal() == pageSize) {
				ToastSingle.getInstance().showFull("暂无更多聊天记录", 500,
						Gravity.CENTER);
			}
			// Server rows now sit in the local table, so the offset moves past them too.
			start += messages.size();
			for (Message message : messages) {
				if (message.getStatus() != Message.STATUS_DELETE) {
					mMessages.add(message);
				}
			}
			mApiCallBack.onDataArrival(mMessages);
		}

	}

	/**
	 * Numbers unread rows above lastSn: with lastSn 10 and total 3, rows 0, 1 and 2 get 12, 11 and
	 * 10.
	 */
	private void parseMessage(String jsonObject, ChatPeopleBean chatPeopleBean)
			throws JSONException {
		jsonObject = jsonObject.replaceAll("suid", "sendUid");
		UnReadMsgBean readMsgBean = JSON.parseObject(
				jsonObject, UnReadMsgBean.class);
		List<DefaultMessage> defeatMessages = readMsgBean != null ? readMsgBean.getList() : null;
		if (readMsgBean != null && defeatMessages != null
				&& !defeatMessages.isEmpty()) {
			for (int j = 0; j < defeatMessages.size(); j++) {
				DefaultMessage message = defeatMessages.get(j);
				message.set_sn(chatPeopleBean.getLastSn()
						+ readMsgBean.getTotal() - j - 1);
				message.setStatus(Message.STATUS_REACHED);
				if (message.getSendUid().equals(
						HeibaApplication.getInstance().getUid())) {
					message.setFrom(Message.MSG_SEND);
				} else {
					message.setFrom(Message.MSG_RECEIVE);
				}
			}
			mMessageDao.save(defeatMessages);
			DefaultMessage lastMsg = defeatMessages.get(defeatMessages.size() - 1);
			// The conversation preview uses fixed tags for image and audio and the text content
			// for other types.
			switch (lastMsg.getMsgType()) {
			case Message.MSGTYPE_IMG:
				chatPeopleBean.setLastMsg("[图片]");
				break;
			case Message.MSGTYPE_AUDIO:
				chatPeopleBean.setLastMsg("[语音]");
				break;
			default:
				chatPeopleBean.setLastMsg(lastMsg.getContent());
				break;
			}
			chatPeopleBean.setLastTime(MessageTimeUtil.getTimeValue(lastMsg
					.getCtime()));
			chatPeopleBean.setLastSn(lastMsg.get_sn());
			chatPeopleBean.setLastMid(lastMsg.getMid());
			// The server's unread total becomes pending before the local page is read, so gaps
			// found there are fetched.
			chatPeopleBean.setTotal(readMsgBean.getTotal());
			getMessageDataFromSqlite();
		} else {
			mApiCallBack.onDataArrival(null);
		}
	}

	@Override
	public void onDataFailed(Object o, String apiPath) {
		// The error body is parsed as BaseBean to pick a mapped error message; a generic string is
		// shown when parsing yields null, and null is delivered either way.
		BaseBean baseBeen = JSON.parseObject((String) o,
				BaseBean.class);
		if (baseBeen!=null) {
			ToastSingle.getInstance().show(DError.errorMessage(baseBeen.getError_code()));
		}else {
			ToastSingle.getInstance().show(R.string.get_failed_please_check);
		}
		mApiCallBack.onDataArrival(null);
	}

	@Override
	public void onNetShow() {
	}

	@Override
	public void onNetDismiss() {
	}

	/**
	 * The mid stays empty until the server assigns one; the new sn is one past the conversation's
	 * lastSn.
	 */
	public void send(Message message, MessageAdapter messageAdapter) {
		message.setMid("");
		message.setGid(chatPeopleBean.getGid());
		message.setFrom(Message.MSG_SEND);
		message.setTargetId(chatPeopleBean.getUid() + "");
		message.setSendUid(HeibaApplication.getInstance().getUid() + "");
		if (chatPeopleBean.getType() == 0) {
			message.setStage("p2p");
		} else {
			message.setStage("group");
		}
		long lastSn = chatPeopleBean.getLastSn() + 1;
		message.set_sn(lastSn);
		chatPeopleBean.setStatus(0);
		chatPeopleBean.setLastSn(lastSn);
		chatPeopleBean.setHasMeMsg(true);
		chatPeopleBean.setLastMsg(ChatMessageProxy.parseMsgContent(message));
		long lastMsgTime = HeibaApplication.getInstance().currentTimeMillis();
		message.setCtime(MessageTimeUtil.getFullTime(lastMsgTime));
		chatPeopleBean.setLastTime(lastMsgTime);
		mMessageDao.save(message);
		// The stored conversation row is written with total 0, then the in-memory total is
		// restored.
		int total = chatPeopleBean.getTotal();
		chatPeopleBean.setTotal(0);
		HeibaApplication.getInstance().getChattingPeopleDao()
				.update(chatPeopleBean);
		chatPeopleBean.setTotal(total);
		// The new row sits in the local table, so the paging offset moves past it.
		start += 1;
		// The adapter shows the message when one is given; only without it are this object's
		// listeners called, and proxy-wide listeners are called in both cases.
		if (messageAdapter != null) {
			messageAdapter.addItem(message);
		}else {
			if (msgListeners != null) {
				for (MessageListener messageListener : msgListeners) {
					messageListener.processMessage(message);
				}
			}
		}
		ArrayList<MessageListener> messageListenerList = ChatMessageProxy
				.getInstance().getmMessageListenerList();
		if (!messageListenerList.isEmpty()) {
			for (MessageListener messageListener : messageListenerList) {
				messageListener.processMessage(message);
			}
		}

		// Video, image, audio and module messages, and any message already in error status, stop
		// here; only the rest go out through sendTypeChat.
		if ((message instanceof VideoMessage
				|| message instanceof ImageMessage
				|| message instanceof AudioMessage
				|| message instanceof ModuleMessage)
				|| message.getStatus() == Message.STATUS_ERROR) {
			return;
		} else {
			sendTypeChat(message);
		}
	}
	/**
	 * 拦截消息
	 * 
	 * @param message
	 *            要拦截的消息
	 * @param uid
	 *            自动回复消息的发送者uid
	 */
	private void interceptMsg(Message message, String uid,
			MessageAdapter messageAdapter) {
		// Marks the original message as failed and inserts a received auto-reply from uid, with
		// the same sn, conversation-row and paging bookkeeping as send.
		message.setStatus(Message.STATUS_ERROR);
		mMessageDao.saveOrUpdate(message);
		DefaultMessage interceptMessage = new DefaultMessage();
		interceptMessage.setMsgType(Message.MSGTYPE_VIPAUTO);
		interceptMessage.setContent("[自动回复]");
		interceptMessage.setMid("");
		interceptMessage.setGid(chatPeopleBean.getGid());
		interceptMessage.setFrom(Message.MSG_RECEIVE);
		interceptMessage.setTargetId(HeibaApplication.getInstance().getUid());
		interceptMessage.setSendUid(uid);
		interceptMessage.setStage("p2p");
		interceptMessage.setCtime(MessageTimeUtil.getFullTime(System
				.currentTimeMillis()));
		long lastSn = chatPeopleBean.getLastSn() + 1;
		interceptMessage.set_sn(lastSn);
		chatPeopleBean.setLastSn(lastSn);
		long lastMsgTime = HeibaApplication.getInstance().currentTimeMillis();
		interceptMessage.setCtime(MessageTimeUtil.getFullTime(lastMsgTime));
		chatPeopleBean.setLastTime(lastMsgTime);
		mMessageDao.save(interceptMessage);
		int total = chatPeopleBean.getTotal();
		chatPeopleBean.setTotal(0);
		chatPeopleBean.setStatus(0);
		chatPeopleBean.setHasMeMsg(true);
		// The conversation preview is built from the original message, not the auto-reply.
		chatPeopleBean.setLastMsg(ChatMessageProxy.parseMsgContent(message));
		HeibaApplication.getInstance().getChattingPeopleDao()
				.update(chatPeopleBean);
		chatPeopleBean.setTotal(total);
		start += 1;
		if (messageAdapter != null) {
			messageAdapter.addItem(interceptMessage);
		}
		ArrayList<MessageListener> messageListenerList = ChatMessageProxy
				.getInstance().getmMessageListenerList();
		if (!messageListenerList.isEmpty()) {
			for (MessageListener messageListener : messageListenerList) {
				messageListener.processMessage(interceptMessage);
			}
		}
	}

	/**
	 * 通过socket发送消息
	 * 
	 * @param message
	 */
	public void sendTypeChat(Message message) {
		// The uid comes from AccountMessageProxy.indexId, and any uid key in the message's own map
		// replaces it in putAll.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("uid", AccountMessageProxy.indexId);
		map.putAll(message.toHashMap());
		H8SocketMessage.createSocketMessage("chat", "chat").send(map, "uid");
	}

}
