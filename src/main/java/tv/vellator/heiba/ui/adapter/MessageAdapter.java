/*
 * Backs a chat message list: it keeps the messages in display order, gives each row a view type
 * from its message type, module name and direction, and builds the matching received or sent row
 * view. getView binds the user info to each row. For peer-to-peer rows it also settles delivery
 * status, either from the local message store or with one server query per message id, and it
 * sends a read receipt for unread messages that came in. Every notifyDataSetChanged rebuilds the
 * shared list of distinct timestamps that each new row holds. setMyInfo and setUinfo should be
 * called before rows are bound, because getView reads the peer's uid when it builds receipts.
 */
package tv.vellator.heiba.ui.adapter;

import zaltavia.netloopj.ApiCallBack;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collection;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.im.Chat;
import tv.vellator.heiba.im.message.ActivityModule;
import tv.vellator.heiba.im.message.DefaultMessage;
import tv.vellator.heiba.im.message.MasterModule;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.im.message.MessageStatusBean;
import tv.vellator.heiba.im.message.MessageStatusData;
import tv.vellator.heiba.im.message.ModuleBean;
import tv.vellator.heiba.im.message.ModuleMessage;
import tv.vellator.heiba.im.message.RedEnvelopeModule;
import tv.vellator.heiba.im.view.AbsImView;
import tv.vellator.heiba.im.view.AbsReceiveView;
import tv.vellator.heiba.im.view.AbsSystemView;
import tv.vellator.heiba.im.view.ReceiveActivityView;
import tv.vellator.heiba.im.view.ReceiveAddressView;
import tv.vellator.heiba.im.view.ReceiveAudioView;
import tv.vellator.heiba.im.view.ReceiveGiftView;
import tv.vellator.heiba.im.view.ReceiveImageView;
import tv.vellator.heiba.im.view.ReceiveMasterView;
import tv.vellator.heiba.im.view.ReceiveP2PVipView;
import tv.vellator.heiba.im.view.ReceiveRedEnvelopeView;
import tv.vellator.heiba.im.view.ReceiveShareActivityView;
import tv.vellator.heiba.im.view.ReceiveShareGroupProfileView;
import tv.vellator.heiba.im.view.ReceiveShareNewsView;
import tv.vellator.heiba.im.view.ReceiveShareVellatorTestView;
import tv.vellator.heiba.im.view.ReceiveShareVellatorTrainView;
import tv.vellator.heiba.im.view.ReceiveShareTrainRecordView;
import tv.vellator.heiba.im.view.ReceiveTextView;
import tv.vellator.heiba.im.view.ReceiveVideoView;
import tv.vellator.heiba.im.view.SendActivityView;
import tv.vellator.heiba.im.view.SendAddressView;
import tv.vellator.heiba.im.view.SendAudioView;
import tv.vellator.heiba.im.view.SendGiftView;
import tv.vellator.heiba.im.view.SendImageView;
import tv.vellator.heiba.im.view.SendMasterView;
import tv.vellator.heiba.im.view.SendRedEnvelopeView;
import tv.vellator.heiba.im.view.SendShareActivityView;
import tv.vellator.heiba.im.view.SendShareGroupProfileView;
import tv.vellator.heiba.im.view.SendShareNewsView;
import tv.vellator.heiba.im.view.SendShareVellatorTestView;
import tv.vellator.heiba.im.view.SendShareVellatorTrainView;
import tv.vellator.heiba.im.view.SendShareTrainRecordView;
import tv.vellator.heiba.im.view.SendTextView;
import tv.vellator.heiba.im.view.SendVideoView;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.chat.ChatPeopleBean;
import tv.vellator.heiba.ui.models.chat.ChatModel;

public class MessageAdapter extends BaseAdapter {

	/**
	 * Row position equals the index in this list; every mutator below keeps that mapping and
	 * refreshes the list view afterwards.
	 */
	private ArrayList<Message> messages = new ArrayList<Message>();

	/**
	 * The local user's info, bound to sent rows and to received rows that are not AbsReceiveView.
	 */
	private Uinfo myInfo;
	/**
	 * The chat peer, bound to received rows; its uid is the target of outgoing read receipts.
	 */
	private ChatPeopleBean uinfo;
	/**
	 * Used as the context for every row view built here and for the server status query.
	 */
	private Activity mContext;
	/**
	 * Channel used to send read receipts.
	 */
	private Chat chat;

	/**
	 * Distinct ctime values in message order. The same list object is given to every new row, so
	 * it is cleared and refilled in place rather than replaced.
	 */
	private ArrayList<String> times;
	/**
	 * Holds a bean for each message id whose status query is still pending, so each bind does not
	 * send a duplicate request.
	 */
	private ArrayList<MessageStatusBean> messageStatusBeanList;

	/**
	 * The peer and own info start null and must be set separately.
	 */
	public MessageAdapter(Activity mContext, Chat chat) {
		this.mContext = mContext;
		this.chat = chat;
		times = new ArrayList<String>();
		messageStatusBeanList = new ArrayList<MessageStatusBean>();
	}

	public ArrayList<Message> getMessages() {
		return messages;
	}

	/**
	 * Swaps the backing list without notifying, so times and the visible rows stay stale until
	 * notifyDataSetChanged is called.
	 */
	public void setMessages(ArrayList<Message> messages) {
		this.messages = messages;
	}

	/**
	 * Adds one message and refreshes at once.
	 */
	public synchronized void addItem(Message message) {
		addItem(message, true);
	}

	/**
	 * A null message is ignored. With notify false the caller refreshes once after a batch.
	 */
	private synchronized void addItem(Message message, boolean notify) {
		if (message != null) {
			messages.add(message);
			if (notify) {
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * Adds every item without refreshing, then refreshes once, so times is rebuilt a single time
	 * for the whole batch.
	 */
	public synchronized void addAllItems(Collection<Message> messages) {
		for (Message message : messages) {
			addItem(message, false);
		}
		notifyDataSetChanged();
	}

	/**
	 * An index outside 0..size-1 makes the ArrayList throw before any refresh.
	 */
	public synchronized void remove(int position) {
		messages.remove(position);

		notifyDataSetChanged();
	}

	/**
	 * Removes the first element equal to message; a message that is not in the list changes
	 * nothing but still refreshes.
	 */
	public synchronized void remove(Message message) {
		if (message != null) {
			messages.remove(message);
			notifyDataSetChanged();
		}
	}

	/**
	 * Clears the list and refreshes, which also empties times.
	 */
	public synchronized void removeAll() {
		messages.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Message getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the position, so it shifts when items are inserted or removed before it.
		return position;
	}

	/**
	 * 更新状态
	 * 
	 * @param message
	 */
	public void update(Message message) {
		// Finds the first row with the same mid and copies its status; later duplicates are left
		// untouched.
		for (int i = 0; i < messages.size(); i++) {
			Message tmpMsg = messages.get(i);
			if (tmpMsg.getMid().equals(message.getMid())) {
				tmpMsg.setStatus(message.getStatus());
				// Only sent rows show a status, so only they trigger a redraw.
				if (tmpMsg.getFrom() == Message.MSG_SEND) {
					notifyDataSetChanged();
				}
				break;
			}
		}

	}

	/**
	 * 客户端_sn合并
	 * 
	 * @param message
	 */
	public void updateNid(Message message) {
		// Pairs a locally created message with the server's copy by _sn, then adopts the server
		// mid and status, so later update calls can match it by mid.
		for (int i = 0; i < messages.size(); i++) {
			Message tmpMsg = messages.get(i);
			// Only the first row with a matching _sn is updated.
			if (tmpMsg.get_sn() == message.get_sn()) {
				tmpMsg.setStatus(message.getStatus());
				tmpMsg.setMid(message.getMid());
				notifyDataSetChanged();
				break;
			}
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Each type number must stay below getViewTypeCount so the list view can pool rows by
		// type.
		Message message = getItem(position);
		if (message.getSendUid().equals("1")) {
			// System rows are built as AbsSystemView whatever their msgType, so they are not pooled.
			return -1;
		}
		// returnType stays -1 for any case that assigns nothing, which includes msgType 3,
		// activity modules that are not "create", and date modules.
		int type = message.getMsgType();
		int returnType = -1;
		switch (type) {
		case 0:
		case 1:
		case 2: {
			// Received rows (from 1) get the even number and sent rows the odd one. Example: image
			// msgType 1 gives 2 when received and 3 when sent.
			returnType = getSendType(position) == 1 ? type * 2 : type * 2 + 1;
		}
			break;
		// msgType 9 reuses base 3, so its rows get 6 or 7.
		case 9: {
			type = 3;
			returnType = getSendType(position) == 1 ? type * 2 : type * 2 + 1;
		}
			break;
		case 6:
		case 7:
		case 8: {
			// Module messages start at base 4 and add a fixed offset per module name. Example:
			// redPackage is base 4 + 5 = 9, giving 18 received and 19 sent. The last pair,
			// share_vellator_train_record, is 4 + 10 = 14, giving 28 and 29.
			type = 4;
			// msgTypes 6 to 8 are cast to ModuleMessage, so every such message must be one.
			ModuleMessage moduleMessage = (ModuleMessage) getItem(position);
			ModuleBean moduleBean = moduleMessage.getContent();
			if (moduleBean.getModule().equals("gift")) {
				returnType = getSendType(position) == 1 ? type * 2 : type * 2 + 1;
			} else if (moduleBean.getModule().equals("activity")) {
				String activityType = ((ActivityModule) moduleBean).getType();
				// Only the "create" activity gets its own pair, 10 and 11; other activity types
				// keep -1, which matches createConvertView building a system view for them.
				if ("create".equals(activityType)) {
					type++;
					returnType = getSendType(position) == 1 ? type * 2 : type * 2 + 1;
				}

			} else if (moduleBean.getModule().equals("master")) {
				String activityType = ((MasterModule) moduleBean).getSubType();
				if ("apply".equals(activityType)) {
					type = type + 2;
					returnType = getSendType(position) == 1 ? type * 2 : type * 2 + 1;
				}
			} else if (moduleBean.getModule().equals("location")) {
				type = type + 3;
				returnType = getSendType(position) == 1 ? type * 2 : type * 2 + 1;
			} else if (moduleBean.getModule().equals("shareActivity")) {

				type = type + 4;
				returnType = getSendType(position) == 1 ? type * 2 : type * 2 + 1;
			} else if (moduleBean.getModule().equals("redPackage")) {
				// Only red envelope type 1 is pooled, as 18 or 19; types 2 and 3 are drawn as
				// system views and stay at -1.
				int redEnvelopeType = ((RedEnvelopeModule) moduleBean)
						.getType().intValue();
				if (redEnvelopeType == 1) {
					type = type + 5;
					returnType = getSendType(position) == 1 ? type * 2 : type * 2 + 1;
				}
			} else if (moduleBean.getModule().equals("shareArticle")) {
				type = type + 6;
				returnType = getSendType(position) == 1 ? type * 2 : type * 2 + 1;
			} else if (moduleBean.getModule().equals("share_group_profile")) {
				type = type + 7;
				returnType = getSendType(position) == 1 ? type * 2 : type * 2 + 1;
			} else if (moduleBean.getModule().equals("share_vellator_train")) {
				type = type + 8;
				returnType = getSendType(position) == 1 ? type * 2 : type * 2 + 1;
			} else if (moduleBean.getModule().equals("share_vellator_test")) {
				type = type + 9;
				returnType = getSendType(position) == 1 ? type * 2 : type * 2 + 1;
			} else if (moduleBean.getModule().equals(
					"share_vellator_train_record")) {
				type = type + 10;
				returnType = getSendType(position) == 1 ? type * 2 : type * 2 + 1;
			}
		}
			break;
		// msgType -1 gives -1 * 2, which is -2.
		case -1:
			returnType = type * 2;
			break;
		default:
			break;
		}
		return returnType;
	}

	@Override
	public int getViewTypeCount() {
		// Thirty covers type numbers 0 to 29, the highest being the sent
		// share_vellator_train_record row.
		return 30;
	}

	// 0--send 1--receive
	public int getSendType(int position) {
		// Direction comes straight from the message's from field, where 1 means received.
		return getItem(position).getFrom();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Message message = getItem(position);

		// A recycled view comes from the same type pool, so it already has the right class and
		// only needs rebinding.
		if (convertView == null) {
			convertView = createConvertView(position, convertView, parent);
		}
		((AbsImView) convertView).setPosition(position);

		// Rows from sender uid "1" get only their message, with no user info and no status
		// handling.
		if (getItem(position).getSendUid().equals("1")) {
			// 系统消息 公众号 通知 系统ID为1
			((AbsImView) convertView).setMessage(message);
		} else {
			// A received row that is not an AbsReceiveView, such as a system view built for an
			// unpooled module, is given myInfo instead of the peer.
			if (getSendType(position) == 1) {
				// 接收人信息
				if (convertView instanceof AbsReceiveView) {
					((AbsReceiveView) convertView).setChatPeopleBean(uinfo);
				} else {
					((AbsImView) convertView).setUinfo(myInfo);
				}
			} else {
				// 发送人信息
				((AbsImView) convertView).setUinfo(myInfo);
			}

			/*
			 * p2p 自己发出且对方未读的消息
			 */
			if (message.getStage().equals("p2p")
					&& message.getFrom() == Message.MSG_SEND && message.getStatus() == Message.STATUS_NOREACHED) {
				// The local store is consulted only when the message is not audio and not the
				// newest row; audio and the last row always go to the server. When the store
				// reports the message as seen, the status is set to reached in memory and stored
				// as 1.
				if (message.getMsgType() != Message.MSGTYPE_AUDIO
						&& position != messages.size() - 1
						&& HeibaApplication.getInstance().getMessageDao()
								.checkMsgStatus(message.getGid(), message.get_sn())) {
					message.setStatus(Message.STATUS_REACHED);
					HeibaApplication.getInstance().getMessageDao()
							.updateById(message.getMid(), 1);
				} else {
					// 去服务器取状态
					final MessageStatusBean messageStatusBean = new MessageStatusBean();
					// Only the mid is set, so the pending list's contains and remove calls use
					// this field to tell requests apart.
					messageStatusBean.setMid(message.getMid());
					if (!messageStatusBeanList
							.contains(messageStatusBean)) {// 没有重复取操作
						messageStatusBeanList.add(messageStatusBean);
						ChatModel.getUnReadMessageDataStatusFromServer(
								mContext, message.getTargetId(),
								message.getMid(), new ApiCallBack() {

									@Override
									public void onNetShow() {
									}

									@Override
									public void onNetDismiss() {
									}

									@Override
									public void onDataFailed(Object data,
											String apiPath) {
										// A failure clears the pending mark, so the next bind of
										// this row queries again.
										messageStatusBeanList
												.remove(messageStatusBean);
									}

									@Override
									public void onDataArrival(Object data,
											String apiPath) {
										String jsonStr = (String) data;
										MessageStatusData messageStatusData = JSON
												.parseObject(
														jsonStr,
														MessageStatusData.class);
										// Only a first entry with status 1 counts as reached. Any
										// other answer leaves the bean in the pending list, so
										// this mid is not queried again while the adapter lives.
										if (messageStatusData != null
												&& !messageStatusData
														.getList()
														.isEmpty()
												&& messageStatusData
														.getList().get(0)
														.getStatus() == 1) {
											messageStatusBeanList
													.remove(messageStatusBean);

											// Status changes in memory and in the store, then the
											// list is refreshed so the visible row shows it.
											message.setStatus(Message.STATUS_REACHED);
											HeibaApplication
													.getInstance()
													.getMessageDao()
													.updateById(
															message.getMid(),
															1);
											notifyDataSetChanged();

										}
									}

								});
					}
				}
			}

			((AbsImView) convertView).setMessage(message);

			/*
			 * p2p 发送已读机制 收到消息&未读 发送已读
			 */
			if (message.getStage().equals("p2p")
					&& message.getFrom() == Message.MSG_RECEIVE && message.getStatus() == Message.STATUS_NOREACHED
					&& message.getMsgType() != Message.MSGTYPE_MYSELF && message.getMsgType() != Message.MSGTYPE_SERVERDEFINE
					&& message.getMsgType() != Message.MSGTYPE_LOCALCONTROL && message.getMsgType() != Message.MSGTYPE_AUDIO
					&& message.getMsgType() != Message.MSGTYPE_VIPAUTO) {

				// Builds a read receipt with the original _sn and rowId, addressed to the peer.
				// Audio, the listed control types and VIP auto messages are excluded.
				DefaultMessage defeatMessage = new DefaultMessage();

				defeatMessage.set_sn(message.get_sn());
				defeatMessage.setRowId(message.getRowId());
				defeatMessage.setTargetId(uinfo.getUid().toString());
				defeatMessage.setMsgType(Message.MSGTYPE_READMSG);
				// The body is JSON with only the read message's mid, for example {"mid":42}.
				defeatMessage.setContent("{\"mid\":" + message.getMid() + "}");
				defeatMessage.setStage("p2p");
				// Nothing here changes the message's status, so a receipt is sent on each bind of
				// the row until its status is changed somewhere else.
				chat.sendTypeChat(defeatMessage);

			}

		}

		return convertView;

	}

	private View createConvertView(int position, View convertView,
			ViewGroup parent) {
		// The sender-uid check must match the one in getItemViewType, so that system rows are
		// never pooled with other rows.
		if (getItem(position).getSendUid().equals("1")) {
			// 系统消息 公众号 发送人ID为1
			convertView = new AbsSystemView(mContext);
		} else {
			int type = getItem(position).getMsgType();
			switch (type) {
			case 0:
			// msgType 3 also uses a text row, but its type number is -1, so those rows are built
			// fresh each time.
			case 3:
				convertView = setupTextView(position, convertView, parent);

				break;
			case 2:
				convertView = setupAudioView(position, convertView, parent);
				break;
			case 1:
				convertView = setupImgView(position, convertView, parent);
				break;
			case 9:
				convertView = setupVideoView(position, convertView, parent);
				break;
			case 6:
			case 7:
			case 8: {
				ModuleMessage moduleMessage = (ModuleMessage) getItem(position);
				ModuleBean moduleBean = moduleMessage.getContent();
				if (moduleBean.getModule().equals("gift")) {
					// 礼物
					convertView = setupGiftView(position, convertView, parent);
				} else if (moduleBean.getModule().equals("activity")) {
					String activityType = ((ActivityModule) moduleBean)
							.getType();
					if ("create".equals(activityType)) {
						convertView = setupActivityView(position, convertView,
								parent);

					} else {
						// Any activity other than "create" is shown as a system row.
						convertView = new AbsSystemView(mContext);
					}

				} else if (moduleBean.getModule().equals("master")) {
					String activityType = ((MasterModule) moduleBean)
							.getSubType();
					if ("apply".equals(activityType)) {
						convertView = setupMaster(position, convertView, parent);
					} else {
						convertView = new AbsSystemView(mContext);
					}

				} else if (moduleBean.getModule().equals("date")) {
					convertView = new AbsSystemView(mContext);
				} else if (moduleBean.getModule().equals("location")) {
					convertView = setAddressView(position, convertView, parent);
				} else if (moduleBean.getModule().equals("shareActivity")) {
					convertView = setupShareActivityView(position, convertView,
							parent);
				} else if (moduleBean.getModule().equals("redPackage")) {
					int redEnvelopeType = ((RedEnvelopeModule) moduleBean)
							.getType().intValue();
					// Type 1 gets the envelope bubble, and types 2 and 3 are shown as system rows.
					if (redEnvelopeType == 1) {
						convertView = setupRedEnvelopeView(position,
								convertView, parent);
					} else if (redEnvelopeType == 2 || redEnvelopeType == 3) {
						// Any other red envelope type leaves convertView null.
						convertView = new AbsSystemView(mContext);
					}
				} else if (moduleBean.getModule().equals("shareArticle")) {
					convertView = setupShareNewsView(position, convertView,
							parent);
				} else if (moduleBean.getModule().equals("share_group_profile")) {
					// 群
					convertView = setupShareGroupProfileView(position,
							convertView, parent);
				} else if (moduleBean.getModule().equals("share_vellator_train")) {
					convertView = setupShareVellatorTrainView(position,
							convertView, parent);
				} else if (moduleBean.getModule().equals("share_vellator_test")) {
					convertView = setupShareVellatorTestView(position,
							convertView, parent);
				} else if (moduleBean.getModule().equals(
						"share_vellator_train_record")) {
					convertView = setupShareTrainRecordView(position,
							convertView, parent);
				} else {
					convertView = new AbsSystemView(mContext);
				}
			}
				break;
			case -1: {
				// Only one class is used whatever the direction.
				convertView = new ReceiveP2PVipView(mContext);
			}
				break;
			default:
				convertView = new AbsSystemView(mContext);
				break;
			}

		}
		((AbsImView) convertView).setMessageTimes(times);
		// Each new row keeps a reference to times, which later refreshes update in place.
		return convertView;
	}

	/**
	 * Every setup helper below follows this pattern: from 1 builds the Receive class and anything
	 * else builds the Send class. The passed view and the parent are not used.
	 */
	private View setupShareTrainRecordView(int position, View convertView,
			ViewGroup parent) {
		if (getSendType(position) == 1) {
			convertView = new ReceiveShareTrainRecordView(mContext);
		} else {
			convertView = new SendShareTrainRecordView(mContext);
		}
		return convertView;
	}

	private View setupShareVellatorTestView(int position, View convertView,
			ViewGroup parent) {
		if (getSendType(position) == 1) {
			convertView = new ReceiveShareVellatorTestView(mContext);
		} else {
			convertView = new SendShareVellatorTestView(mContext);
		}
		return convertView;
	}

	private View setupShareVellatorTrainView(int position, View convertView,
			ViewGroup parent) {
		if (getSendType(position) == 1) {
			convertView = new ReceiveShareVellatorTrainView(mContext);
		} else {
			convertView = new SendShareVellatorTrainView(mContext);
		}
		return convertView;
	}

	/**
	 * Used only for activity modules whose type is "create".
	 */
	private View setupActivityView(int position, View convertView,
			ViewGroup parent) {
		if (getSendType(position) == 1) {
			convertView = new ReceiveActivityView(mContext);
		} else {
			convertView = new SendActivityView(mContext);
		}
		return convertView;
	}

	private View setupShareActivityView(int position, View convertView,
			ViewGroup parent) {
		if (getSendType(position) == 1) {
			convertView = new ReceiveShareActivityView(mContext);
		} else {
			convertView = new SendShareActivityView(mContext);
		}
		return convertView;
	}

	/**
	 * Used for msgTypes 0 and 3.
	 */
	private View setupTextView(int position, View convertView, ViewGroup parent) {
		if (getSendType(position) == 1) {
			convertView = new ReceiveTextView(mContext);
		} else {
			convertView = new SendTextView(mContext);
		}
		return convertView;
	}

	/**
	 * Used for msgType 1.
	 */
	private View setupImgView(int position, View convertView, ViewGroup parent) {
		if (getSendType(position) == 1) {
			convertView = new ReceiveImageView(mContext);
		} else {
			convertView = new SendImageView(mContext);
		}
		return convertView;
	}

	/**
	 * Used for msgType 9.
	 */
	private View setupVideoView(int position, View convertView, ViewGroup parent) {
		if (getSendType(position) == 1) {
			convertView = new ReceiveVideoView(mContext);
		} else {
			convertView = new SendVideoView(mContext);
		}
		return convertView;
	}

	private View setupShareGroupProfileView(int position, View convertView,
			ViewGroup parent) {
		if (getSendType(position) == 1) {
			convertView = new ReceiveShareGroupProfileView(mContext);
		} else {
			convertView = new SendShareGroupProfileView(mContext);
		}
		return convertView;
	}

	private View setupShareNewsView(int position, View convertView,
			ViewGroup parent) {
		if (getSendType(position) == 1) {
			convertView = new ReceiveShareNewsView(mContext);
		} else {
			convertView = new SendShareNewsView(mContext);
		}
		return convertView;
	}

	/**
	 * Used only for master modules whose subType is "apply".
	 */
	private View setupMaster(int position, View convertView, ViewGroup parent) {
		if (getSendType(position) == 1) {
			convertView = new ReceiveMasterView(mContext);
		} else {
			convertView = new SendMasterView(mContext);
		}
		return convertView;
	}

	/**
	 * Every mutator and status change ends up here, so times always follows the current list. The
	 * rows read it when they are next drawn.
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		times.clear();
		for (Message commonMessage : messages) {
			String time = commonMessage.getCtime();
			// Keeps the first occurrence of each ctime. Example: ctimes A, A, B give times [A, B].
			if (!times.contains(time)) {
				times.add(time);
			}
		}
	}

	@SuppressLint("NewApi")
	private View setAddressView(int position, View convertView, ViewGroup parent) {
		if (getSendType(position) == 1) {
			convertView = new ReceiveAddressView(mContext);
		} else {
			convertView = new SendAddressView(mContext);
		}
		return convertView;
	}

	@SuppressLint("NewApi")
	private View setupAudioView(int position, View convertView, ViewGroup parent) {
		if (getSendType(position) == 1) {
			convertView = new ReceiveAudioView(mContext);
		} else {
			convertView = new SendAudioView(mContext);
		}
		return convertView;
	}

	@SuppressLint("NewApi")
	private View setupGiftView(int position, View convertView, ViewGroup parent) {
		if (getSendType(position) == 1) {
			convertView = new ReceiveGiftView(mContext);
		} else {
			convertView = new SendGiftView(mContext);
		}
		return convertView;
	}

	/**
	 * Used only for red envelope type 1.
	 */
	private View setupRedEnvelopeView(int position, View convertView,
			ViewGroup parent) {
		if (getSendType(position) == 1) {
			convertView = new ReceiveRedEnvelopeView(mContext);
		} else {
			convertView = new SendRedEnvelopeView(mContext);
		}
		return convertView;
	}

	public Uinfo getMyInfo() {
		return myInfo;
	}

	public void setMyInfo(Uinfo myInfo) {
		this.myInfo = myInfo;
	}

	public ChatPeopleBean getUinfo() {
		return uinfo;
	}

	/**
	 * It should be set before any peer-to-peer received row is bound, since the read receipt reads
	 * its uid.
	 */
	public void setUinfo(ChatPeopleBean uinfo) {
		this.uinfo = uinfo;

	}

}
