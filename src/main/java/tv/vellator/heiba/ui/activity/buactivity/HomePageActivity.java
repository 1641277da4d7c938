package tv.vellator.heiba.ui.activity.buactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.List;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.protocol.clazz.chat.ChatPeopleBean;
import tv.vellator.heiba.protocol.messageproxy.ChatMessageProxy;
import tv.vellator.heiba.ui.activity.BaseFragmentActivity;
import tv.vellator.heiba.ui.fragment.bufragments.club.ClubFragment;
import tv.vellator.heiba.ui.fragment.bufragments.me.MeFragment;
import tv.vellator.heiba.ui.fragment.bufragments.square.SquareFragment;
import tv.vellator.heiba.ui.fragment.bufragments.train.TrainFragment;

/**
 * The app's home: a bottom tab bar switching between the square (feeds and articles), the
 * billiard halls, training and "me" fragments, with the unread-message badge on the "me" tab.
 */
public class HomePageActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener {

	public static final int TAB_SQUARE = 0;
	public static final int TAB_CLUB = 1;
	public static final int TAB_TRAIN = 2;
	public static final int TAB_ME = 3;

	/** Conversation uid (= module id + 3) of the date ("约球") and gift system messages. */
	private static final int DATE_CHAT_UID = 7 + 3;
	private static final int GIFT_CHAT_UID = 10 + 3;

	/** The user feeds shown on the home screen are of object type 5. */
	private static final int FEED_TYPE_USER = 5;

	private static final int[] TAB_IDS = { R.id.main_tab_square, R.id.main_tab_club, R.id.main_tab_train,
			R.id.main_tab_me };

	private final Fragment[] fragments = new Fragment[4];
	private int currentTab = -1;
	private RadioGroup tabGroup;
	private TextView meHintTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		tabGroup = (RadioGroup) findViewById(R.id.main_tab_group);
		meHintTv = (TextView) findViewById(R.id.main_tab_me_hint_tv);
		// Fragments restored by the system are reused instead of being added twice.
		for (int i = 0; i < fragments.length; i++) {
			fragments[i] = mFragmentManager.findFragmentByTag(tabTag(i));
		}
		tabGroup.setOnCheckedChangeListener(this);
		tabGroup.check(TAB_IDS[TAB_SQUARE]);
		ChatMessageProxy.getInstance().addMessageListener(messageListener);
		ChatMessageProxy.getInstance().addChatPeopleBeanListener(chatPeopleBeanListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshMsgHint();
	}

	@Override
	protected void onDestroy() {
		ChatMessageProxy.getInstance().removeMessageListener(messageListener);
		ChatMessageProxy.getInstance().removeChatPeopleBeanListener(chatPeopleBeanListener);
		super.onDestroy();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		for (int i = 0; i < TAB_IDS.length; i++) {
			RadioButton tab = (RadioButton) group.findViewById(TAB_IDS[i]);
			tab.setTextColor(getResources().getColor(
					TAB_IDS[i] == checkedId ? R.color.screens_tab_selected : R.color.screens_tab_normal));
			if (TAB_IDS[i] == checkedId) {
				showTab(i);
			}
		}
	}

	private String tabTag(int index) {
		return HomePageActivity.class.getName() + "_tab_" + index;
	}

	private Fragment createFragment(int index) {
		switch (index) {
		case TAB_CLUB:
			return new ClubFragment();
		case TAB_TRAIN:
			return new TrainFragment();
		case TAB_ME:
			return new MeFragment();
		default:
			return new SquareFragment();
		}
	}

	/**
	 * Shows the tab's fragment, creating it the first time, and hides the others.
	 */
	private void showTab(int index) {
		if (index == currentTab) {
			return;
		}
		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		// Every other tab is hidden, including ones the system restored.
		for (int i = 0; i < fragments.length; i++) {
			if (i != index && fragments[i] != null) {
				transaction.hide(fragments[i]);
			}
		}
		if (fragments[index] == null) {
			fragments[index] = createFragment(index);
			transaction.add(R.id.main_fragment_container, fragments[index], tabTag(index));
		} else {
			transaction.show(fragments[index]);
		}
		transaction.commitAllowingStateLoss();
		currentTab = index;
	}

	/**
	 * Unread counts of the open conversations: [0] ordinary chats and system messages, [1] date
	 * messages, [2] gift messages.
	 */
	public int[] getMsgNum() {
		int[] msgNum = new int[3];
		List<ChatPeopleBean> beans = HeibaApplication.getInstance().getChattingPeopleDao().queryAll();
		if (beans == null) {
			return msgNum;
		}
		for (ChatPeopleBean bean : beans) {
			if (bean.getStatus() != 0 || bean.getTotal() <= 0) {
				continue;
			}
			if (bean.getType() == DATE_CHAT_UID) {
				msgNum[1] += bean.getTotal();
			} else if (bean.getType() == GIFT_CHAT_UID) {
				msgNum[2] += bean.getTotal();
			} else {
				msgNum[0] += bean.getTotal();
			}
		}
		return msgNum;
	}

	/**
	 * Feed object type of the feeds shown here, read by the feed list rows.
	 */
	public int getType() {
		return FEED_TYPE_USER;
	}

	/**
	 * Updates the badge of the "me" tab and, when it exists, the message hints of MeFragment.
	 */
	private void refreshMsgHint() {
		int[] msgNum = getMsgNum();
		int total = msgNum[0] + msgNum[1] + msgNum[2];
		if (total <= 0) {
			meHintTv.setVisibility(View.GONE);
		} else {
			meHintTv.setVisibility(View.VISIBLE);
			meHintTv.setText(total < 100 ? String.valueOf(total) : "99+");
		}
		Fragment me = fragments[TAB_ME];
		if (me instanceof MeFragment && me.isAdded()) {
			((MeFragment) me).refreshNorHintNumTv(msgNum[0]);
			((MeFragment) me).refreshDateHintNumTv(msgNum[1]);
			((MeFragment) me).refreshGiftHintNumTv(msgNum[2]);
		}
	}

	private final Runnable refreshHintRunnable = new Runnable() {
		@Override
		public void run() {
			if (!isFinishing()) {
				refreshMsgHint();
			}
		}
	};

	private ChatMessageProxy.MessageListener messageListener = new ChatMessageProxy.MessageListener() {
		@Override
		public void updateMessage(Message msg) {
		}

		@Override
		public void processMessage(Message msg) {
			runOnUiThread(refreshHintRunnable);
		}
	};

	private ChatMessageProxy.ChatPeopleBeanListener chatPeopleBeanListener = new ChatMessageProxy.ChatPeopleBeanListener() {
		@Override
		public void updateChatPeopleBean(ChatPeopleBean chatPeopleBean) {
			runOnUiThread(refreshHintRunnable);
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Requests a fragment started itself carry its index in the upper bits and were delivered
		// by super; the ones started on this activity (the feed rows use it) go to the shown tab.
		if ((requestCode & 0xffff0000) == 0 && currentTab >= 0 && fragments[currentTab] != null) {
			fragments[currentTab].onActivityResult(requestCode, resultCode, data);
		}
	}
}
