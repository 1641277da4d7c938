/*
 * Shows a three-tab screen of group activities: signed up, open for signup and past. Each tab has
 * its own pull-to-refresh list, adapter and page counter. Views are built first, then the adapters
 * and counters, and then the lists are handed to ActivityHallUIManager, which ends refresh
 * animations when data arrives, a request fails or the tab changes. One item-click listener and
 * one refresh listener serve all three lists and dispatch on mSelectedTabIndex, so that field must
 * track the visible tab. Tapping a row opens InfoActivity, and network callbacks show or hide the
 * loading view and toast parsed errors.
 */
package tv.vellator.heiba.ui.activity.buactivity.square;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.activity.ActivityInfo;
import tv.vellator.heiba.protocol.clazz.activity.ActivityList;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.activity.InfoActivity;
import tv.vellator.heiba.ui.adapter.GroupActivityAdapter;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;
import tv.vellator.heiba.ui.view.viewpage.PagerTabStrip;

/**
 * 广场 二级界面 活动大厅
 */
public class ActivityHallActivity extends BaseActivity implements
		TabHost.OnTabChangeListener, ApiCallBack, View.OnClickListener {
	private TabHost mTabHost;

	private Button initiateBtn;// 发起活动
	private TextView canSignUpText;// 可报名的活动
	private TextView signedText;// 已报名的活动
	private TextView currentCityText;// 当前城市
	private TextView initiateActivityText;

	/**
	 * This is the switch key for click, refresh and network handling, and also the child index
	 * into the tab widget, so the TAB_ constants must match the order in which initViews adds the
	 * tabs (0, 1, 2).
	 */
	private int mSelectedTabIndex;// 当前选中tab的index
	public static final int TAB_SIGNUP = 0;// 已报名tab index
	public static final int TAB_ONGOING = 1;// 可报名(正在进行的活动) tab index
	public static final int TAB_OVER = 2;// 已过去的活动tab index

	private PullToRefreshListView mlsvContent_SignUp_Pull;// 已报名活动列表
	private PullToRefreshListView mlsvContent_Ongoing_Pull;// 正在进行的活动列表
	private PullToRefreshListView mlsvContent_Over_Pull;// 已过去的活动列表

	private ListView mlsvContent_SignUp;// 已报名活动列表
	private ListView mlsvContent_Ongoing;// 正在进行的活动列表
	private ListView mlsvContent_Over;// 已过去的活动列表

	/**
	 * These are page counters starting at 0; pull-down resets a tab's counter to 0 and each
	 * load-more increments it by one.
	 */
	private int mTabSignUpPageNo;// 已报名活动页数
	private int mTabOngoingPageNo;// 可报名(正在进行的)活动页数
	private int mTabOverPageNo;// 已过去的活动页数

	private GroupActivityAdapter mSignUpAdapter = null;
	private GroupActivityAdapter mOngoingAdapter = null;
	private GroupActivityAdapter mOverAdapter = null;

	private ActivityHallUIManager activityHallUIManager;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		// Order matters: initData attaches adapters to list views created in initViews, and the UI
		// manager needs the pull views before any refresh can be ended.
		setContentView(R.layout.activity_hall_layout);
		activityHallUIManager = new ActivityHallUIManager();
		initViews();
		initData();
		activityHallUIManager.initViews(mlsvContent_SignUp_Pull, mlsvContent_Ongoing_Pull, mlsvContent_Over_Pull);
	}

	/**
	 * 处理adapter的点击
	 */
	private void switchForIntent(int tab, int position){
		//点到activity信息,跳转到activity的主页面
		Intent intent = new Intent(ActivityHallActivity.this, InfoActivity.class);
		// The row is read from the adapter of the given tab; an unknown tab leaves myactivity
		// null, so nothing is launched.
		ActivityInfo activityInfo = new ActivityInfo();
		ActivityList myactivity = null;
		switch (tab) {
		case TAB_SIGNUP:
			myactivity = (ActivityList) mSignUpAdapter.getItem(position);
			break;
		case TAB_ONGOING:
			myactivity = (ActivityList) mOngoingAdapter.getItem(position);
			break;
		case TAB_OVER:
			myactivity = (ActivityList) mOverAdapter.getItem(position);
			break;

		default:
			break;
		}
		if(null!=myactivity){
			activityInfo.setAid(myactivity.getAid());
			activityInfo.setMyrelation(myactivity.getMyrelation());
			activityInfo.setInfo(myactivity.getDetail());
			// The activity id is passed twice, once as a string extra and once inside the
			// ActivityInfo.
			intent.putExtra("aid", activityInfo.getAid().toString());
			intent.putExtra("activityInfo", activityInfo);
			intent.putExtra("name", "活动");
			startActivity(intent);
		}
	}
	
	/**
	 * The position is looked up in the adapter of the currently selected tab, not in the parent
	 * that was clicked, so correct routing depends on mSelectedTabIndex.
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			switch (mSelectedTabIndex) {
			case TAB_SIGNUP:
				switchForIntent(TAB_SIGNUP, position);
				break;
			case TAB_ONGOING:
				switchForIntent(TAB_ONGOING, position);
				break;
			case TAB_OVER:
				switchForIntent(TAB_OVER, position);
				break;
			default:
				break;
			}
		}

	};

	private void initViews() {
		setTitle("活动大厅");
		setRight(null);
		setLeft(null);

		mTabHost = (TabHost) findViewById(R.id.tab_coupon);
		// TabHost.setup() must run before addTab when the host is not inside a TabActivity.
		mTabHost.setup();
		// The cast assumes the layout's tab widget is a PagerTabStrip.
		PagerTabStrip tabStrip = (PagerTabStrip) mTabHost.getTabWidget();
		tabStrip.setStripDrawable(getResources().getDrawable(
				R.color.view_title_background));
		TabHost.TabSpec tabSpec = null;
		// Each indicator is an existing text view from the layout and each content is the matching
		// pull list, so onTabChanged can map an indicator's id back to a tab index.
		tabSpec = mTabHost
				.newTabSpec("1")
				.setIndicator(getTabView(R.id.activity_hall_sign_up_text))
				.setContent(R.id.activity_hall_sign_up_pull);
		mTabHost.addTab(tabSpec);
		tabSpec = mTabHost
				.newTabSpec("2")
				.setIndicator(getTabView(R.id.activity_hall_ongoing_text))
				.setContent(R.id.activity_hall_ongoing_pull);
		mTabHost.addTab(tabSpec);
		tabSpec = mTabHost
				.newTabSpec("3")
				.setIndicator(getTabView(R.id.activity_hall_over_text))
				.setContent(R.id.activity_hall_over_pull);
		mTabHost.addTab(tabSpec);

		// The listener is registered only after all three tabs are added, so adding tabs does not
		// run selectTab before the adapters and the UI manager's lists are set.
		mTabHost.setOnTabChangedListener(this);

		mlsvContent_SignUp_Pull = (PullToRefreshListView) findViewById(R.id.activity_hall_sign_up_pull);
		mlsvContent_Ongoing_Pull = (PullToRefreshListView) findViewById(R.id.activity_hall_ongoing_pull);
		mlsvContent_Over_Pull = (PullToRefreshListView) findViewById(R.id.activity_hall_over_pull);
		mlsvContent_SignUp = generateListLoader(mlsvContent_SignUp_Pull);
		mlsvContent_Ongoing = generateListLoader(mlsvContent_Ongoing_Pull);
		mlsvContent_Over = generateListLoader(mlsvContent_Over_Pull);
	}

	/**
	 * The pull-up gesture is disabled and more pages load on scrolling to the end; all lists share
	 * the same refresh and click listeners.
	 */
	private ListView generateListLoader(PullToRefreshListView pullListView) {

		pullListView.setPullLoadEnabled(false);
		pullListView.setScrollLoadEnabled(true);
		pullListView.setOnRefreshListener(listViewOnRefreshListener);

		ListView listView = pullListView.getRefreshableView();
		listView.setOnItemClickListener(onItemClickListener);
		return listView;
	}

	/**
	 * This must run after initViews, because it attaches adapters to the list views created there.
	 */
	private void initData() {
		mSelectedTabIndex = TAB_SIGNUP;
		mTabSignUpPageNo = 0;
		mTabOngoingPageNo = 0;
		mTabOverPageNo = 0;

		mSignUpAdapter = new GroupActivityAdapter(this, TAB_ONGOING);
		mOngoingAdapter = new GroupActivityAdapter(this, TAB_ONGOING);
		mOverAdapter = new GroupActivityAdapter(this, TAB_SIGNUP);

		mlsvContent_SignUp.setAdapter(mSignUpAdapter);
		mlsvContent_Ongoing.setAdapter(mOngoingAdapter);
		mlsvContent_Over.setAdapter(mOverAdapter);
	}

	/**
	 * The layout view is detached from its parent because Android throws when a view that still
	 * has a parent is added elsewhere as a tab indicator. Weight 1 spreads the three indicators
	 * across the tab row.
	 */
	private View getTabView(int id) {
		View view = findViewById(id);
		((ViewGroup) view.getParent()).removeView(view);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
		int margin = 0;
		lp.setMargins(0, 0, 0, margin);
		view.setLayoutParams(lp);
		return view;
	}

	@Override
	public void onTabChanged(String tabId) {
		// The tab is identified by indicator view id, which getTabView keeps from the layout; an
		// unmatched id leaves the selection unchanged.
		int checkedId = mTabHost.getCurrentTabView().getId();
		switch (checkedId) {
		case R.id.activity_hall_sign_up_text:
			selectTab(TAB_SIGNUP);
			break;
		case R.id.activity_hall_ongoing_text:
			selectTab(TAB_ONGOING);
			break;
		case R.id.activity_hall_over_text:
			selectTab(TAB_OVER);
			break;

		default:
			break;
		}
	}

	private void selectTab(int tabIndex) {
		// This still holds the previous index, so the refresh state of the tab being left is ended
		// before the switch.
		activityHallUIManager.notifyListView(mSelectedTabIndex);
		// 让前一个tab重置
		TabWidget tabWidget = mTabHost.getTabWidget();
		// The previous tab's text is reset to white and the current one set to yellow;
		// getChildTabViewAt works with the TAB_ constant because tabs were added in that order.
		TextView tabView0 = (TextView) tabWidget.getChildTabViewAt(mSelectedTabIndex);
		tabView0.setTextColor(getResources().getColor(R.color.white));
		TextView tabView1 = (TextView) mTabHost.getCurrentTabView();
		tabView1.setTextColor(getResources().getColor(R.color.yellow));
		mSelectedTabIndex = tabIndex;
		isDataExist(mSelectedTabIndex);
	}

	/**
	 * An unknown index returns true, which stops onNetShow from showing the loading view.
	 */
	private boolean isDataExist(int tabIndex) {
		boolean isDataThere = true;
		switch (tabIndex) {
		case TAB_SIGNUP:
			isDataThere = mSignUpAdapter.getCount() > 0;
			break;
		case TAB_ONGOING:
			isDataThere = mOngoingAdapter.getCount() > 0;
			break;
		case TAB_OVER:
			isDataThere = mOverAdapter.getCount() > 0;
			break;

		default:
			break;
		}

		return isDataThere;
	}

	/**
	 * An unknown index reports false.
	 */
	private boolean isDataRefreshing(int tabIndex) {

		boolean isDataRefresh = false;
		switch (tabIndex) {
		case TAB_SIGNUP:
			isDataRefresh = mlsvContent_SignUp_Pull.isPullRefreshing();
			break;
		case TAB_ONGOING:
			isDataRefresh = mlsvContent_Ongoing_Pull.isPullRefreshing();
			break;
		case TAB_OVER:
			isDataRefresh = mlsvContent_Over_Pull.isPullRefreshing();
			break;

		default:
			break;
		}
		return isDataRefresh;
	}

	@Override
	public void onDataArrival(Object arrival, String tag) {
		// The selected tab's refresh animation is ended; received data is only logged, and only
		// for the "/activity/mylist/" tag.
		activityHallUIManager.notifyListView(mSelectedTabIndex);
		if (TextUtils.equals(tag, "/activity/mylist/")) {
			Log.d("bbb", "我的活动记录活动--------->" + arrival);
		}
	}

	private void setHasMoreData() {
		switch (mSelectedTabIndex) {
		case TAB_SIGNUP:
			mlsvContent_SignUp_Pull.setHasMoreData(false);
		case TAB_ONGOING:
			mlsvContent_Ongoing_Pull.setHasMoreData(false);
			break;
		case TAB_OVER:
			mlsvContent_Over_Pull.setHasMoreData(false);
			break;

		default:
			break;
		}
	}

	private void addDataToListView() {
		switch (mSelectedTabIndex) {
		case TAB_SIGNUP:
			break;
		case TAB_ONGOING:
			break;
		case TAB_OVER:
			break;
		}

	}

	@Override
	public void onDataFailed(Object error, String tag) {
		activityHallUIManager.notifyListView(mSelectedTabIndex);
		// The error is expected to be a JSON string. If it parses to a BaseBean, its error code is
		// mapped through DError; otherwise a generic failure message is shown.
		String failMessage = (String) error;
		BaseBean baseBean = JSON.parseObject(failMessage, BaseBean.class);
		if (baseBean != null) {
			int error_code = baseBean.getError_code();
			String errorMessage = DError.errorMessage(error_code);
			ToastSingle.getInstance().show(errorMessage);
		} else {
			ToastSingle.getInstance().show(R.string.getdata_failed);
		}

	}

	@Override
	public void onNetShow() {
		// The loading view appears only when the selected tab has no rows and is not
		// pull-refreshing, so it never covers existing rows or doubles the pull indicator.
		if (isDataExist(mSelectedTabIndex) == false) {
			if (isDataRefreshing(mSelectedTabIndex) == false) {
				mApiView.showApiView();
			}
		}
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

	private PullToRefreshBase.OnRefreshListener<ListView> listViewOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pull-down starts over: the page is reset to 0, the rows are cleared and load-more is
			// re-enabled for the selected tab.
			switch (mSelectedTabIndex) {
			case TAB_SIGNUP:
				mTabSignUpPageNo = 0;
				mSignUpAdapter.removeAllData();
				mlsvContent_SignUp_Pull.setHasMoreData(true);
				break;
			case TAB_ONGOING:
				mTabOngoingPageNo = 0;
				mOngoingAdapter.removeAllData();
				mlsvContent_Ongoing_Pull.setHasMoreData(true);
				break;
			case TAB_OVER:
				mTabOverPageNo = 0;
				mOverAdapter.removeAllData();
				mlsvContent_Over_Pull.setHasMoreData(true);
				break;
			}

		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Only the selected tab's page counter advances; for example, a second load-more on
			// the ongoing tab takes mTabOngoingPageNo from 1 to 2.
			switch (mSelectedTabIndex) {
			case TAB_SIGNUP:
				mTabSignUpPageNo++;
				break;
			case TAB_ONGOING:
				mTabOngoingPageNo++;
				break;
			case TAB_OVER:
				mTabOverPageNo++;
				break;
			}

		}

	};

	@Override
	public void onClick(View v) {
		v.getId();
	}

}
