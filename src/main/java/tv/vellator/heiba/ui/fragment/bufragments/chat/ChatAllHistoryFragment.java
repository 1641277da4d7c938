package tv.vellator.heiba.ui.fragment.bufragments.chat;

import zaltavia.netloopj.ApiCallBack;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import com.alibaba.fastjson.JSON;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.aaclaz.RelationInfo;
import tv.vellator.heiba.protocol.clazz.chat.ChatPeopleBean;
import tv.vellator.heiba.protocol.clazz.friendrelations.FriendRelations;
import tv.vellator.heiba.protocol.messageproxy.ChatMessageProxy;
import tv.vellator.heiba.ui.activity.buactivity.chat.ChatActivity_Single;
import tv.vellator.heiba.ui.activity.buactivity.chat.NorSysMsgActivity;
import tv.vellator.heiba.ui.activity.buactivity.chat.StrangerChatListActivity;
import tv.vellator.heiba.ui.adapter.im.ChatListAdapter;
import tv.vellator.heiba.ui.fragment.BaseFragment;

/**
 * Conversation list shown by MessageActivity: every open conversation of ChattingPeopleDao
 * (status 0), newest first. It reloads when a message or a conversation changes, asks the server
 * for unread messages when first shown, and opens the chat (or the system-message list) on tap.
 * Chats with users the user has no relation with (FRIEND_RELATIONS 0: strangers) fold into one row
 * of type 2 (uid 2, never stored), which holds them and their unread total and opens
 * StrangerChatListActivity.
 */
public class ChatAllHistoryFragment extends BaseFragment implements AdapterView.OnItemClickListener, ApiCallBack {

	private ListView chatListView;
	private ChatListAdapter chatListAdapter;
	/** The relation to each user chatted with, by uid, as the server last gave it. */
	private final HashMap<String, Integer> relations = new HashMap<String, Integer>();
	/** The users whose relation was asked since the list was last shown. */
	private final HashSet<String> asked = new HashSet<String>();

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_msg);
		setTitle(R.string.screens_message_title);
		setLeft(null);
		chatListView = (ListView) findViewById(R.id.chat_history_list);
		chatListView.setEmptyView(findViewById(R.id.view_chat_empty));
		chatListView.setOnItemClickListener(this);
		chatListAdapter = new ChatListAdapter(getContext());
		chatListView.setAdapter(chatListAdapter);

		ChatMessageProxy.getInstance().addMessageListener(messageListener);
		ChatMessageProxy.getInstance().addChatPeopleBeanListener(chatPeopleBeanListener);
		// Shows what is stored at once, then asks for unread and system messages.
		refreshList();
		ChatMessageProxy.getInstance().onRefreshMessageData(getContext(), this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// relations may have changed meanwhile (a stranger followed from the chat): asked anew
		asked.clear();
		refreshList();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ChatMessageProxy.getInstance().removeMessageListener(messageListener);
		ChatMessageProxy.getInstance().removeChatPeopleBeanListener(chatPeopleBeanListener);
	}

	/**
	 * Reloads the open conversations from the database, newest first.
	 */
	private void refreshList() {
		List<ChatPeopleBean> all = HeibaApplication.getInstance().getChattingPeopleDao().queryAll();
		ArrayList<ChatPeopleBean> shown = new ArrayList<ChatPeopleBean>();
		ArrayList<ChatPeopleBean> strangers = new ArrayList<ChatPeopleBean>();
		StringBuilder ask = new StringBuilder();
		if (all != null) {
			for (ChatPeopleBean bean : all) {
				if (bean.getStatus() != 0) {
					continue;
				}
				String uid = bean.getUid().toString();
				if (bean.getType() == 0 && asked.add(uid)) {
					ask.append(ask.length() == 0 ? "" : ",").append(uid);
				}
				Integer relation = bean.getType() == 0 ? relations.get(uid) : null;
				if (relation != null) {
					bean.setRelation(relation.intValue());
					if (relation.intValue() == RelationInfo.FRIENDS_RELATION_NONE) {
						strangers.add(bean);
						continue;
					}
				}
				shown.add(bean);
			}
		}
		Comparator<ChatPeopleBean> newestFirst = new Comparator<ChatPeopleBean>() {
			@Override
			public int compare(ChatPeopleBean lhs, ChatPeopleBean rhs) {
				long l = lhs.getLastTime();
				long r = rhs.getLastTime();
				return l > r ? -1 : (l < r ? 1 : 0);
			}
		};
		if (!strangers.isEmpty()) {
			Collections.sort(strangers, newestFirst);
			ChatPeopleBean row = new ChatPeopleBean();
			row.setUid(2);
			row.setType(2);
			row.setName("陌生人消息");
			row.setLastMsg(strangers.get(0).getLastMsg());
			row.setLastTime(strangers.get(0).getLastTime());
			int total = 0;
			for (ChatPeopleBean stranger : strangers) {
				total += stranger.getTotal();
			}
			row.setTotal(total);
			row.setStrangerChatBeans(strangers);
			shown.add(row);
		}
		Collections.sort(shown, newestFirst);
		chatListAdapter.setChats(shown);
		if (ask.length() > 0) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("uids", ask.toString());
			EnumTasks.FRIEND_RELATIONS.newTaskMessage(getContext(), params, this);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ChatPeopleBean chatPeopleBean = chatListAdapter.getItem(position);
		Intent intent;
		if (chatPeopleBean.getType() == 2) {
			// the strangers' own list; what is read or ignored there it saves to ChattingPeopleDao,
			// which onResume reloads
			intent = new Intent(getContext(), StrangerChatListActivity.class);
			intent.putExtra("strangerChatBeans", chatPeopleBean);
			startActivity(intent);
			return;
		}
		if (chatPeopleBean.getType() <= 1) {
			intent = new Intent(getContext(), ChatActivity_Single.class);
			intent.putExtra("info", chatPeopleBean);
		} else {
			intent = new Intent(getContext(), NorSysMsgActivity.class);
			intent.putExtra("chatPeopleBean", chatPeopleBean);
		}
		startActivity(intent);
		// The conversation is read once opened.
		chatPeopleBean.setTotal(0);
		chatPeopleBean.setAtState(0);
		HeibaApplication.getInstance().getChattingPeopleDao().clearStatus(chatPeopleBean);
		chatListAdapter.update(chatPeopleBean);
	}

	private ChatMessageProxy.MessageListener messageListener = new ChatMessageProxy.MessageListener() {
		@Override
		public void updateMessage(Message msg) {
		}

		@Override
		public void processMessage(Message msg) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					refreshList();
				}
			});
		}
	};

	private ChatMessageProxy.ChatPeopleBeanListener chatPeopleBeanListener = new ChatMessageProxy.ChatPeopleBeanListener() {
		@Override
		public void updateChatPeopleBean(ChatPeopleBean chatPeopleBean) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					refreshList();
				}
			});
		}
	};

	@Override
	public void onDataArrival(Object data, String apiPath) {
		if ("/friend/relations/".equals(apiPath)) {
			FriendRelations friendRelations = JSON.parseObject((String) data, FriendRelations.class);
			if (friendRelations != null && friendRelations.getRelationInfos() != null) {
				for (RelationInfo info : friendRelations.getRelationInfos()) {
					if (info.getFUid() != null && info.getRelation() != null) {
						relations.put(info.getFUid().toString(), info.getRelation());
					}
				}
			}
		}
		refreshList();
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		refreshList();
	}

	@Override
	public void onNetShow() {
		if (chatListAdapter.isEmpty()) {
			mApiView.showApiView();
		}
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}
}
