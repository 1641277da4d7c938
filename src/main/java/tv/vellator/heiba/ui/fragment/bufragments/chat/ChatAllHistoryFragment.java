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
import java.util.List;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.protocol.clazz.chat.ChatPeopleBean;
import tv.vellator.heiba.protocol.messageproxy.ChatMessageProxy;
import tv.vellator.heiba.ui.activity.buactivity.chat.ChatActivity_Single;
import tv.vellator.heiba.ui.activity.buactivity.chat.NorSysMsgActivity;
import tv.vellator.heiba.ui.adapter.im.ChatListAdapter;
import tv.vellator.heiba.ui.fragment.BaseFragment;

/**
 * Conversation list shown by MessageActivity: every open conversation of ChattingPeopleDao
 * (status 0), newest first. It reloads when a message or a conversation changes, asks the server
 * for unread messages when first shown, and opens the chat (or the system-message list) on tap.
 */
public class ChatAllHistoryFragment extends BaseFragment implements AdapterView.OnItemClickListener, ApiCallBack {

	private ListView chatListView;
	private ChatListAdapter chatListAdapter;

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
		if (all != null) {
			for (ChatPeopleBean bean : all) {
				if (bean.getStatus() == 0) {
					shown.add(bean);
				}
			}
		}
		Collections.sort(shown, new Comparator<ChatPeopleBean>() {
			@Override
			public int compare(ChatPeopleBean lhs, ChatPeopleBean rhs) {
				long l = lhs.getLastTime();
				long r = rhs.getLastTime();
				return l > r ? -1 : (l < r ? 1 : 0);
			}
		});
		chatListAdapter.setChats(shown);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ChatPeopleBean chatPeopleBean = chatListAdapter.getItem(position);
		Intent intent;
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
