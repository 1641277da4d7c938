package tv.vellator.heiba.ui.activity.buactivity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.dao.ChattingPeopleDao;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.protocol.clazz.chat.ChatPeopleBean;
import tv.vellator.heiba.protocol.messageproxy.ChatMessageProxy;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.adapter.im.ChatListAdapter;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshSlideListView;
import tv.vellator.heiba.ui.widget.slidelistview.BackSlideItemListener;
import tv.vellator.heiba.ui.widget.slidelistview.SlideListView;
import tv.vellator.heiba.util.MessageTimeUtil;
import tv.vellator.heiba.util_apix.Util_Sysmsg;

/**
 * 陌生人列表
 * 
 */
public class StrangerChatListActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	private PullToRefreshSlideListView mPullToRefreshSlideListView;
	private SlideListView chatListView;
	private ChattingPeopleDao chattingPeopleDao;
	private ChatListAdapter chatListAdapter;
	private ArrayList<ChatPeopleBean> strangerChatBeans;
	private ChatPeopleBean mChatPeopleBean;
	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_conversation_history);
		initView();
		initData();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The parent bean's total is the unread count summed over all strangers. The ignore button
		// shows only while it is above 0.
		if (mChatPeopleBean.getTotal() > 0) {
			setRight("忽略未读");
		}else {
			setRight("");
			getRightButton().setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onRightClick(View view) {
		super.onRightClick(view);
		// Only beans with unread counts are zeroed and written back to the database.
		for (ChatPeopleBean chatPeopleBean : strangerChatBeans) {
			if (chatPeopleBean.getTotal() > 0) {
				chatPeopleBean.setTotal(0);
				chattingPeopleDao.update(chatPeopleBean);
			}
		}
		chatListAdapter.notifyDataSetChanged();
		setRight("");
		getRightButton().setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with addMessageListener in initData, so the proxy does not keep calling into a
		// destroyed activity.
		if (messageListener != null) {
			ChatMessageProxy.getInstance().removeMessageListener(messageListener); // 消息监听销毁
		}
	}
	
	/**
	 * 初始化陌生人会话列表数据
	 */
	private void initData() {
		// The stranger list arrives inside the parent conversation bean, not as its own extra.
		mChatPeopleBean = (ChatPeopleBean) getIntent().getSerializableExtra("strangerChatBeans");
		strangerChatBeans = mChatPeopleBean.getStrangerChatBeans();
		
		ChatMessageProxy.getInstance().addMessageListener(messageListener); // 添加消息监听
		chattingPeopleDao = HeibaApplication.getInstance().getChattingPeopleDao();

		
		chatListAdapter = new ChatListAdapter(this);
		chatListAdapter.setChats(strangerChatBeans);
		chatListView.setSlideMode(SlideListView.SlideMode.NONE);
		chatListView.setAdapter(chatListAdapter);
	}
	
	@Override
	protected boolean onLeftClick(View view) {
		// The adapter's current list goes back into the parent bean and is returned with
		// RESULT_OK, so the caller sees changed unread counts.
		mChatPeopleBean.setStrangerChatBeans(chatListAdapter.getChats());
		Intent data = new Intent();
		data.putExtra("strangerChatBeans", mChatPeopleBean);
		setResult(RESULT_OK, data);
		return super.onLeftClick(view);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key sets the result. The event still goes to super, which finishes the
		// activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mChatPeopleBean.setStrangerChatBeans(chatListAdapter.getChats());
			Intent data = new Intent();
			data.putExtra("strangerChatBeans", mChatPeopleBean);
			setResult(RESULT_OK, data);
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initView() {
		setTitle("陌生人列表");
		setLeft(null);
		mPullToRefreshSlideListView = (PullToRefreshSlideListView) findViewById(R.id.list_chatList_refreshview);
		// All pull and scroll loading is off. The list shows only the beans passed in.
		mPullToRefreshSlideListView.setScrollLoadEnabled(false);
		mPullToRefreshSlideListView.setPullLoadEnabled(false);
		mPullToRefreshSlideListView.setPullRefreshEnabled(false);
		chatListView = mPullToRefreshSlideListView.getRefreshableView();
		chatListView.setOnItemClickListener(this);
		chatListView.setEmptyView(findViewById(R.id.view_chat_empty));
	}
	/**
	 * 消息监听
	 */
	private ChatMessageProxy.MessageListener messageListener = new ChatMessageProxy.MessageListener() {
		@Override
		public void updateMessage(Message message) {
			
		}

		@Override
		public void processMessage(Message message) {
			ChatPeopleBean chatPeopleBean = new ChatPeopleBean();
			// 只处理p2p消息
			if (message.getStage().equals("p2p")) {
				if (message.getFrom() == Message.MSG_SEND) {
					chatPeopleBean.setUid(Long.valueOf(message.getTargetId()));
				} else {
					chatPeopleBean.setTotal(1);
					chatPeopleBean.setUid(Long.valueOf(message.getSendUid()));
				}
				if (!TextUtils.isEmpty(message.getMid())) {
					chatPeopleBean.setLastMid(message.getMid());
				}
				chatPeopleBean.setLastSn(message.get_sn());
				chatPeopleBean.setGid(message.getGid());
				// Messages with status -2 never change the list.
				if (message.getStatus() != Message.STATUS_DELETE) {
					// 显示最新的消息内容
					chatPeopleBean.setLastMsg(ChatMessageProxy.parseMsgContent(message));
					chatPeopleBean.setLastTime(HeibaApplication.getInstance().currentTimeMillis());
					ArrayList<ChatPeopleBean> chatPeopleBeans = chatListAdapter.getChats();
					// contains relies on ChatPeopleBean.equals, so matching depends on how it
					// compares this freshly built bean.
					if (chatPeopleBeans.contains(chatPeopleBean)) {
						chatListAdapter.addItem(chatPeopleBean);
					}
				}
			}
		}

	};

	private BackSlideItemListener backSlideItemListener = new BackSlideItemListener() {
		@Override
		public void onBackViewClick(int position, View v) {
			ChatPeopleBean chatPeopleBean = chatListAdapter.getItem(position);
			switch (v.getId()) {
			case R.id.item_chat_remove_tv:
				chatPeopleBean.setStatus(1);
				chatListAdapter.remove(chatPeopleBean);
				HeibaApplication.getInstance().getMessageDao().clearMesgByGid(chatPeopleBean.getGid());
				chattingPeopleDao.update(chatPeopleBean);
				break;
			case R.id.item_chat_mark_tv://设置未读
				if (chatPeopleBean.getTotal() > 0) {
					chatPeopleBean.setTotal(0);
				} else {
					chatPeopleBean.setTotal(1);
				}
				chatPeopleBean.setAtState(0);
				if (chatPeopleBean.getType() == 2) {
					// For type 2, the toggled unread flag is written to the first entry of
					// strangerChatBeans rather than to the clicked bean.
					ChatPeopleBean strangerChatBean = strangerChatBeans.get(0);
					if (strangerChatBean.getTotal() > 0) {
						strangerChatBean.setTotal(0);
					}else {
						strangerChatBean.setTotal(1);
					}
					chattingPeopleDao.update(strangerChatBean);
				}else {
					chattingPeopleDao.update(chatPeopleBean);
				}
				updateConveryView(chatPeopleBean, position);
				break;
			default:
				break;
			}
			chatListView.closeDirect();
		}
	};
	
	/**
	 * 更新会话列表item
	 * @param chatPeopleBean
	 * @param position
	 */
	private void updateConveryView(ChatPeopleBean chatPeopleBean, int position) {
		// The adapter data is updated first, so a row rebound after scrolling shows the new
		// counts. Then only the visible row is patched, with no full refresh.
		chatListAdapter.getChats().get(position).setTotal(chatPeopleBean.getTotal());
		chatListAdapter.getChats().get(position).setAtState(chatPeopleBean.getAtState());
		// Only visible rows are patched. Child indexes count from the first visible row, so
		// position 7 with first visible 5 is child 2.
		if (chatListView.getFirstVisiblePosition() <= position && chatListView.getLastVisiblePosition() >= position) {
			View convertView = chatListView.getChildAt(position - chatListView.getFirstVisiblePosition());
			if (convertView != null) {
				TextView msgNum = (TextView) convertView.findViewById(R.id.item_chat_lastMsgNum_view);
				TextView markNum = (TextView) convertView.findViewById(R.id.item_chat_mark_tv);
				int delayedMsgCount = chatPeopleBean.getTotal();
				if (delayedMsgCount <= 0) {// 标记已读
					msgNum.setText(null);
					msgNum.setVisibility(View.INVISIBLE);
					markNum.setText("标为未读");
				} else {
					markNum.setText("标为已读");
					// Counts of 100 and above are shown as "99+".
					if (delayedMsgCount < 100) {
						msgNum.setBackgroundResource(Util_Sysmsg.getSysmsgNumBgRes(chatPeopleBean.getType() - 3));
						msgNum.setText(String.valueOf(delayedMsgCount));
						msgNum.setVisibility(View.VISIBLE);
					} else {
						msgNum.setBackgroundResource(Util_Sysmsg.getSysmsgNumBgRes(chatPeopleBean.getType() - 3));
						msgNum.setText("99+");
						msgNum.setVisibility(View.VISIBLE);
					}
				}
				TextView time = (TextView) convertView.findViewById(R.id.item_chat_time_view);
				TextView lastMsg = (TextView) convertView.findViewById(R.id.item_chat_lastMsg_view);
				time.setText(MessageTimeUtil.getDisplayTime(chatPeopleBean.getLastTime(), HeibaApplication
						.getInstance().currentTimeMillis()));
				if (TextUtils.isEmpty(chatPeopleBean.getLastMsg())) {
					lastMsg.setText("");
				} else {
					lastMsg.setText(Html.fromHtml(chatPeopleBean.getLastMsg()));
				}
			}
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ChatPeopleBean chatPeopleBean = chatListAdapter.getItem(position);
		// The parent total must drop before this bean is zeroed. Parent 5 and child 2 leave 3;
		// zeroing first would subtract nothing.
		mChatPeopleBean.setTotal(mChatPeopleBean.getTotal() - chatPeopleBean.getTotal());
		TextView msgNum = (TextView) view.findViewById(R.id.item_chat_lastMsgNum_view);
		msgNum.setText(null);
		msgNum.setVisibility(View.GONE);
		Intent intent = new Intent(this, ChatActivity_Single.class);
		intent.putExtra("info", chatPeopleBean);
		startActivity(intent);
		// Zeroed only after the parent total has been reduced, then saved to the adapter and the
		// database.
		chatPeopleBean.setTotal(0);
		// 清空未读数并同步到数据库
		chatListAdapter.update(chatPeopleBean);
		chattingPeopleDao.clearStatus(chatPeopleBean);
	}
}
