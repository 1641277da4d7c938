/*
 * Shows two paged lists of gift reward records, received and sent, in a TabHost, with a wallet
 * panel on the received tab whose button opens the withdrawal screen. Each page loads in two
 * steps. A reward-record request returns the records, then a user-info request asks for their
 * distinct target uids, and only that second response adds rows, to the tab that was current when
 * the records arrived. The shared direct field (1 received, 0 sent) is set by the tab and pull
 * handlers before each record request. The gift catalogue (when not cached), the master gift list
 * and wallet info are requested at creation and pushed into both adapters or the panel.
 */
package tv.vellator.heiba.ui.activity.buactivity.me;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.giftlist.GiftList;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.mygift.MyGift;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;
import tv.vellator.heiba.protocol.clazz.wallet.WalletInfo;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.ui.adapter.MyGiftListAdapter;
import tv.vellator.heiba.ui.models.giftlist.GiftModel;
import tv.vellator.heiba.ui.models.me.MeModel;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;
import tv.vellator.heiba.ui.view.viewpage.PagerTabStrip;
import tv.vellator.heiba.util_apix.Util_Uinfo;
import tv.vellator.heiba.util_apix.Util_Wallet;

/**
 * 礼品盒：收到和送出的打赏记录
 */
public class MyRewardRecordActivity extends BaseActivity implements
		TabHost.OnTabChangeListener, ApiCallBack, View.OnClickListener {

	private TabHost mTabHost;
	private ListView mlsv_Accept;
	private ListView mlsvSend;

	private MyGiftListAdapter mAcceptAdapter = null;
	private MyGiftListAdapter mSendAdapter = null;

	/**
	 * Index of the tab on screen; selectTab still reads it as the previous tab before overwriting
	 * it.
	 */
	private int mSelectedTabIndex;
	/**
	 * Per-tab page counters: a pull-up increments one and sends page times mTabPageNum as the
	 * offset, and a pull-down resets it to 0.
	 */
	private int mTabAcceptPageNo;
	private int mTabSendPageNo;

	public static final int TAB_ACCEPT = 0;
	public static final int TAB_SEND = 1;

	/* 每次加载的行数 */
	public static final int mTabPageNum = 20;

	private MyActionRecordUIManager myActionRecordUIManager;

	/**
	 * Latest record response and its user infos, held between the two requests so
	 * addDataToListView can pair them.
	 */
	private MyGift gift = null;
	/**
	 * Tab that was current when the last record response arrived; the user-info response is added
	 * there even if the user switched tabs meanwhile.
	 */
	private int mGiftTabIndex = TAB_ACCEPT;
	private UserInfos userInfos = null;
	private GiftList giftList = null;

	private GiftList masterGiftList = null;

	private PullToRefreshListView mlsvAccept_Pull;
	private PullToRefreshListView mlsvSend_Pull;

	private LinearLayout reward_ll;

	private TextView diamon_num, time, diamon_total;
	private Button apply_reward_btn;

	private WalletInfo walletInfo;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my_action_record_layout);
		myActionRecordUIManager = new MyActionRecordUIManager();

		initViews();
		initData();

		// Must follow initViews, which assigns the two pull lists passed here.
		myActionRecordUIManager.initViews(mlsvAccept_Pull, mlsvSend_Pull);

		// direct still holds its initial 1 here, so the first load is offset 0 of the received
		// tab.
		MeModel.doRewardRecord(this, direct + "", mTabAcceptPageNo, mTabPageNum, this);

		EnumTasks.WALLET_INFO.newTaskMessage(this, null, this);
		EnumTasks.MASTER_GIFTS.newTaskMessage(this, null, this);
	}

	@Override
	protected void onRightClick(View v) {
		super.onRightClick(v);
	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Position 0 opens nothing; other positions go unchanged to the tab's adapter.
			if (position == 0) {
				return;
			}
			switch (mSelectedTabIndex) {
			case TAB_ACCEPT:
				switchForIntent(TAB_ACCEPT, position);
				break;

			case TAB_SEND:
				switchForIntent(TAB_SEND, position);
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Looks up the user behind a row in the given tab's adapter and opens that user's home page; a
	 * row without user info does nothing.
	 */
	private void switchForIntent(int tab, int position) {
		Uinfo uinfo = null;
		switch (tab) {
		case TAB_ACCEPT:
			uinfo = mAcceptAdapter.getUinfo(position);
			break;

		case TAB_SEND:
			uinfo = mSendAdapter.getUinfo(position);
			break;
		}
		if (null != uinfo) {
			Intent intent = new Intent(this, PersonalHomeActivity.class);
			intent.putExtra("tag", 0);
			intent.putExtra("uid", Util_Uinfo.getUid(uinfo));
			startActivity(intent);
		}
	}

	private void initViews() {
		setTitle("礼品盒");
		setLeft(null);

		TextView contact_fg_ongoing = (TextView) findViewById(R.id.contact_fg_ongoing);
		TextView contact_fg_over = (TextView) findViewById(R.id.contact_fg_over);
		contact_fg_ongoing.setText("收到");
		contact_fg_over.setText("送出");

		reward_ll = (LinearLayout) findViewById(R.id.reward_ll);
		reward_ll.setVisibility(View.VISIBLE);

		time = (TextView) findViewById(R.id.time);
		diamon_num = (TextView) findViewById(R.id.diamon_num);
		diamon_total = (TextView) findViewById(R.id.diamon_total);
		apply_reward_btn = (Button) findViewById(R.id.apply_reward_btn);
		apply_reward_btn.setOnClickListener(this);

		time.setVisibility(View.GONE);

		mTabHost = (TabHost) findViewById(R.id.tab_coupon);
		// setup() must come before addTab because this TabHost is found by id rather than hosted
		// by a TabActivity.
		mTabHost.setup();

		PagerTabStrip tabStrip = (PagerTabStrip) mTabHost.getTabWidget();
		tabStrip.setStripDrawable(getResources().getDrawable(
				R.color.view_title_background));

		// Tab 0 (received) shows listview_ongoing and tab 1 (sent) shows listview_over, matching
		// TAB_ACCEPT and TAB_SEND.
		TabHost.TabSpec tabSpec = mTabHost.newTabSpec("1")
				.setIndicator(getTabView(R.id.contact_fg_ongoing))
				.setContent(R.id.listview_ongoing);
		mTabHost.addTab(tabSpec);

		tabSpec = mTabHost.newTabSpec("2")
				.setIndicator(getTabView(R.id.contact_fg_over))
				.setContent(R.id.listview_over);
		mTabHost.addTab(tabSpec);

		// Registered after both addTab calls, so making the first tab current during setup does
		// not reach onTabChanged before initData has created the adapters.
		mTabHost.setOnTabChangedListener(this);

		mlsvAccept_Pull = (PullToRefreshListView) findViewById(R.id.listview_ongoing);
		mlsvSend_Pull = (PullToRefreshListView) findViewById(R.id.listview_over);

		mlsv_Accept = generateListLoader(mlsvAccept_Pull);
		mlsvSend = generateListLoader(mlsvSend_Pull);
	}

	/**
	 * The list pages by scrolling to its end rather than by pulling up; both lists share one
	 * refresh listener that branches on mSelectedTabIndex.
	 */
	private ListView generateListLoader(PullToRefreshListView pullListView) {
		pullListView.setPullLoadEnabled(false);
		pullListView.setScrollLoadEnabled(true);
		pullListView.setOnRefreshListener(listViewOnRefreshListener);
		ListView gridView = pullListView.getRefreshableView();
		gridView.setOnItemClickListener(onItemClickListener);
		return gridView;
	}

	private void initData() {
		mSelectedTabIndex = TAB_ACCEPT;
		mTabAcceptPageNo = 0;
		mTabSendPageNo = 0;
		// Uses the app-wide cached catalogue; when it is absent, the adapters start with null
		// until the /gift/list/ response arrives.
		giftList = HeibaApplication.getInstance().getGiftList();
		if (giftList == null) {
			GiftModel giftModel = GiftModel.createGiftModel();
			giftModel.init(this);
			giftModel.getGiftList(this);
		}
		// The third argument is 1 for received and 0 for sent, the same values direct takes for
		// those tabs.
		mAcceptAdapter = new MyGiftListAdapter(MyRewardRecordActivity.this,
				giftList, 1);
		mSendAdapter = new MyGiftListAdapter(MyRewardRecordActivity.this,
				giftList, 0);
		mlsv_Accept.setAdapter(mAcceptAdapter);
		mlsvSend.setAdapter(mSendAdapter);
	}

	private View getTabView(int id) {
		View view = findViewById(id);
		((ViewGroup) view.getParent()).removeView(view);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
		lp.setMargins(0, 0, 0, 0);
		view.setLayoutParams(lp);
		return view;
	}

	@Override
	public void onTabChanged(String tabId) {
		// Branches on the id of the current indicator view rather than on tabId, which works
		// because getTabView reused those labels.
		int checkedId = mTabHost.getCurrentTabView().getId();
		switch (checkedId) {
		case R.id.contact_fg_ongoing:
			direct = 1;
			selectTab(TAB_ACCEPT);
			reward_ll.setVisibility(View.VISIBLE);
			break;
		case R.id.contact_fg_over:
			direct = 0;
			selectTab(TAB_SEND);
			reward_ll.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Colours the previous tab white and the current one yellow, records the new index and
	 * requests offset 0 only if that tab's adapter is empty, so returning to a loaded tab makes no
	 * request.
	 */
	private void selectTab(int tabIndex) {

		myActionRecordUIManager.notifyListView(mSelectedTabIndex);

		TabWidget tabWidget = mTabHost.getTabWidget();
		TextView tabView0 = (TextView) tabWidget
				.getChildTabViewAt(mSelectedTabIndex);
		tabView0.setTextColor(getResources().getColor(R.color.white));

		TextView tabView1 = (TextView) mTabHost.getCurrentTabView();
		tabView1.setTextColor(getResources().getColor(R.color.yellow));

		mSelectedTabIndex = tabIndex;

		boolean dataExist = isDataExist(mSelectedTabIndex);
		if (!dataExist) {

			// Uses the direct value that onTabChanged set just before.
			MeModel.doRewardRecord(this, direct + "", 0, mTabPageNum, this);
		}
	}

	/**
	 * An unknown index counts as having data, so no request is made for it.
	 */
	private boolean isDataExist(int tabIndex) {
		boolean bRet = true;
		switch (tabIndex) {
		case TAB_ACCEPT:
			bRet = (mAcceptAdapter.getCount() > 0);
			break;
		case TAB_SEND:
			bRet = (mSendAdapter.getCount() > 0);
			break;
		default:
			break;
		}
		return bRet;
	}

	private boolean isDataRefreshing(int tabIndex) {
		boolean bRet = false;
		switch (tabIndex) {
		case TAB_ACCEPT:
			bRet = mlsvAccept_Pull.isPullRefreshing();
			break;
		case TAB_SEND:
			bRet = mlsvSend_Pull.isPullRefreshing();
			break;
		default:
			break;
		}
		return bRet;
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		myActionRecordUIManager.notifyListView(mSelectedTabIndex);
		if (TextUtils.equals(apiPath, "/gift/mylist/")) {
			gift = JSON.parseObject(data.toString(), MyGift.class);
			// Saved so the later user-info response lands in this tab.
			mGiftTabIndex = mSelectedTabIndex;
			// An empty page ends scroll loading on the current tab instead of requesting user
			// infos.
			if (gift != null && gift.getList().size() > 0) {
				String uids = getUids();
				MeModel.getUserInfo(this, uids, this);
			} else {
				setHasMoreData();
			}
		} else if (TextUtils.equals(apiPath, "/user/infos/")) {
			// Second step: the user infos for the uids of gift are stored and rows are added.
			userInfos = JSON.parseObject(data.toString(), UserInfos.class);
			addDataToListView();
		} else if (TextUtils.equals(apiPath, "/gift/list/")) {
			GiftList giftList = JSON.parseObject(data.toString(),
					GiftList.class);
			// A missing or empty catalogue is ignored, keeping the cached one.
			if (giftList != null && giftList.getList() != null
					&& !giftList.getList().isEmpty()) {
				HeibaApplication.getInstance().setGiftList(giftList);
				mAcceptAdapter.setGiftList(giftList);
				mSendAdapter.setGiftList(giftList);
			}
		} else if (TextUtils.equals("/wallet/info/", apiPath)) {
			walletInfo = JSON.parseObject(data.toString(), WalletInfo.class);
			refreshWalletInfo();
		} else if ("/master/gifts/".equals(apiPath)) {
			masterGiftList = JSON.parseObject(data.toString(), GiftList.class);
			mAcceptAdapter.setMastGiftList(masterGiftList);
			mSendAdapter.setMastGiftList(masterGiftList);
		}
	}

	private void refreshWalletInfo() {
		int status = Util_Wallet.getApplyRewardStatus(walletInfo);

		int leftGiftDiamond = Util_Wallet.getLeftGiftDiamond(walletInfo);
		// 是否满足提现的条件
		diamon_num.setText(leftGiftDiamond + "");
		// Withdrawal is enabled only when status is 0 and at least 2000 diamonds remain: 1999
		// disables the button, and 2000 with status 0 enables it.
		if (status == 0 && leftGiftDiamond >= 2000) {
			apply_reward_btn
					.setBackgroundResource(R.drawable.btn_background_cyan);
			apply_reward_btn.setClickable(true);
			apply_reward_btn.setFocusable(true);
		} else {
			apply_reward_btn
					.setBackgroundResource(R.drawable.btn_background_no_click);
			apply_reward_btn.setClickable(false);
			apply_reward_btn.setFocusable(false);
		}

		diamon_total.setText("收到打赏累计价值为 "
				+ Util_Wallet.getTotalGiftDiamond(walletInfo));
	}

	/** 拼接去重后的对方uid，以逗号分隔 */
	private String getUids() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < gift.getList().size(); i++) {
			// Wrapping both sides in commas matches whole uids only: targets 123, 12, 123 give
			// 123,12, while a plain contains would find 12 inside 123 and drop it.
			if (TextUtils.isEmpty(sb.toString())
					|| !("," + sb.toString() + ",").contains(
							"," + gift.getList().get(i).getTargetUid() + ","))
			{
				// The separator goes before every uid except the first.
				if (!TextUtils.isEmpty(sb.toString())) {
					sb.append(",");
				}
				sb.append(gift.getList().get(i).getTargetUid() + "");
			}
		}
		return sb.toString();
	}

	/**
	 * Stops scroll loading on the current tab after an empty record page.
	 */
	private void setHasMoreData() {
		switch (mSelectedTabIndex) {
		case TAB_ACCEPT:
			mlsvAccept_Pull.setHasMoreData(false);
			break;
		case TAB_SEND:
			mlsvSend_Pull.setHasMoreData(false);
			break;

		default:
			break;
		}
	}

	private void addDataToListView() {
		// Uses mGiftTabIndex, not the current tab, so a switch between the two responses cannot
		// put rows in the wrong list.
		switch (mGiftTabIndex) {
		case TAB_ACCEPT:
			mAcceptAdapter.addData(gift, userInfos);
			break;
		case TAB_SEND:
			mSendAdapter.addData(gift, userInfos);
			break;

		default:
			break;
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		myActionRecordUIManager.notifyListView(mSelectedTabIndex);
		// data must be a JSON string; a parsed error code is shown as its message, otherwise a
		// generic failure text.
		String jsonStr = (String) data;
		BaseBean accountLogin = JSON.parseObject(jsonStr, BaseBean.class);
		if (null != accountLogin) {
			ToastSingle.getInstance().show(
					DError.errorMessage(accountLogin.getError_code()));
		} else {
			ToastSingle.getInstance().show(R.string.getdata_failed);
		}
	}

	@Override
	public void onNetShow() {
		// The full-screen loading view shows only when the current tab is empty and no pull
		// refresh already shows progress.
		if (!isDataExist(mSelectedTabIndex)
				&& !isDataRefreshing(mSelectedTabIndex)) {
			mApiView.showApiView();
		}
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

	/**
	 * Request direction shared by all record requests: 1 for received, 0 for sent.
	 */
	private int direct = TAB_ACCEPT+1;

	private PullToRefreshBase.OnRefreshListener<ListView> listViewOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {

			switch (mSelectedTabIndex) {
			case TAB_ACCEPT:
				// Pull-down restarts the tab at offset 0, clears its rows and re-enables scroll
				// loading.
				mTabAcceptPageNo = 0;
				mAcceptAdapter.removeAllData();
				mlsvAccept_Pull.setHasMoreData(true);
				direct = 1;
				MeModel.doRewardRecord(MyRewardRecordActivity.this, direct+"",
						mTabAcceptPageNo, mTabPageNum, MyRewardRecordActivity.this);
				break;

			case TAB_SEND:
				mTabSendPageNo = 0;
				mSendAdapter.removeAllData();
				mlsvSend_Pull.setHasMoreData(true);
				direct = 0;
				MeModel.doRewardRecord(MyRewardRecordActivity.this, direct+"",
						mTabSendPageNo, mTabPageNum, MyRewardRecordActivity.this);
				break;

			default:
				break;
			}
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			int page = 0;
			switch (mSelectedTabIndex) {
			case TAB_ACCEPT:
				mTabAcceptPageNo++;
				page = mTabAcceptPageNo;
				direct = 1;
				break;

			case TAB_SEND:
				mTabSendPageNo++;
				page = mTabSendPageNo;
				direct = 0;
				break;

			default:
				break;
			}
			// The offset is page times mTabPageNum: the second pull-up on the received tab asks
			// for rows from offset 40. An unknown tab index sends offset 0 with the previous
			// direct.
			MeModel.doRewardRecord(MyRewardRecordActivity.this, direct+"", page
					* mTabPageNum, mTabPageNum, MyRewardRecordActivity.this);
		}

	};

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.apply_reward_btn:
			Intent intent = new Intent(this, ApplyRewardActivity.class);
			// The withdrawal screen gets the last wallet info, and its result comes back under
			// APPLY_REWARD_CODE.
			intent.putExtra("walletInfo", walletInfo);
			startActivityForResult(intent, APPLY_REWARD_CODE);
			break;
		default:
			break;
		}
	}

	private static final int APPLY_REWARD_CODE = 1002;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful application disables the button and shows 0 remaining locally, without
		// fetching wallet info again.
		if (requestCode == APPLY_REWARD_CODE && resultCode == RESULT_OK) {
			apply_reward_btn
					.setBackgroundResource(R.drawable.btn_background_no_click);
			apply_reward_btn.setClickable(false);
			apply_reward_btn.setFocusable(false);
			diamon_num.setText(0 + "");
		}
	}
}
