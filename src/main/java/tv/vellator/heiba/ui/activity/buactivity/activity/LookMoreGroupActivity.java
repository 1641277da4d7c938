/*
 * Lists a group's activities under three tabs: signing up, ongoing and over. Each tab has its own
 * pull-to-refresh list, adapter and page counter. A tab change, a pull-down, a pull-up or startup
 * sets mSelectedTabIndex and statue, then asks GroupActionModel.init for a page with this as
 * callback. onDataArrival stops the selected tab's refresh animation, drops rows outside the tab's
 * time window for the first two tabs, and appends the rest to that tab's adapter. initViews must
 * run before initData, and the UI manager must receive the lists before any result arrives.
 */
package tv.vellator.heiba.ui.activity.buactivity.activity;

import zaltavia.datetime.TimeTransHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.IMNWManager;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.activity.ActivityInfo;
import tv.vellator.heiba.protocol.clazz.activity.ActivityList;
import tv.vellator.heiba.protocol.clazz.activity.MyActivityList;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.adapter.GroupActivityAdapter;
import tv.vellator.heiba.ui.adapter.im.ChatListAdapter;
import tv.vellator.heiba.ui.models.actionmodel.GroupActionModel;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;
import tv.vellator.heiba.ui.view.viewpage.PagerTabStrip;

/**
 * 查看更多群活动界面
 * 
 */
public class LookMoreGroupActivity extends BaseActivity
		implements TabHost.OnTabChangeListener, ApiCallBack, View.OnClickListener {

	/**
	 * 报名中
	 */
	public static final int TAB_SINGN_UP = 0;

	/**
	 * 进行中
	 */
	public static final int TAB_ONGOING = 1;

	/**
	 * 已结束
	 */
	public static final int TAB_OVER = 2;

	/**
	 * The pull-to-refresh wrappers, handed to the UI manager so it can end their refresh
	 * animations.
	 */
	private PullToRefreshListView mlsvContent_SignUping_Pull;
	private PullToRefreshListView mlsvContent_Ongoing_Pull;
	private PullToRefreshListView mlsvContent_Over_Pull;

	/**
	 * The inner ListViews taken from the wrappers; adapters and row clicks are bound on these.
	 */
	private ListView mlsvContent_SignUping;
	private ListView mlsvContent_Ongoing;
	private ListView mlsvContent_Over;
	private TabHost mTabHost;

	/**
	 * Tab that receives every response; it changes only in selectTab, after the old tab's colour
	 * has been reset.
	 */
	private int mSelectedTabIndex;
	/**
	 * Page counters start at 0, go up by one on each pull-up and return to 0 on pull-down.
	 */
	private int mTabSignupPageNo;
	private int mTabOngoingPageNo;
	private int mTabOverPageNo;
	private String gid;

	/**
	 * Page size, used by the first request; the later calls pass the literal 20, so both must be
	 * changed together.
	 */
	public static final int mTabPageNum = 20;

	private GroupActivityAdapter mSignUpIngAdapter = null;
	private GroupActivityAdapter mOngoingAdapter = null;
	private GroupActivityAdapter mOverAdapter = null;

	private MyActivityList myActivityList = null; // 活动列表
	/**
	 * Status sent with each request: 1 for the signing-up and ongoing tabs, 4 for the over tab. It
	 * is reassigned before every request.
	 */
	private int statue = 1; // 1进行中，4已经结束

	private GroupActionModel groupActionModel;

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The position is resolved against the adapter of the visible tab, so a click on tab 1
			// reads mOngoingAdapter.
			switch (mSelectedTabIndex) {
			case TAB_SINGN_UP:
				// 报名中
				switchForIntent(TAB_SINGN_UP, position);

				break;
			case TAB_ONGOING:
				// 进行中
				switchForIntent(TAB_ONGOING, position);

				break;
			case TAB_OVER:
				// 已结束
				switchForIntent(TAB_OVER, position);

				break;

			default:
				break;
			}

		}
	};

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		// initViews creates the lists, and initData then attaches adapters to them, so this order
		// is required.
		setContentView(R.layout.fragment_more_activity_layout);

		initViews();
		initData();
		// 初始化View的实例
		LookMoreGroupActivityUIManager.getInstance().initViews(this, mlsvContent_SignUping_Pull, mlsvContent_Ongoing_Pull, mlsvContent_Over_Pull);

		// First load: signing-up tab, page 0, 20 rows, status 1.
		groupActionModel.init(gid, mTabSignupPageNo, mTabPageNum, statue, 2, this);
	}

	/**
	 * 页面跳转 statue 0：报名中 1:进行中 2：已结束
	 * 
	 * @param statue
	 */
	private void switchForIntent(int statue, final int position) {
		// Copies aid, relation and detail from the clicked row into an ActivityInfo and opens
		// InfoActivity. If no row is found, nothing is started.
		Intent infoIntent = new Intent(LookMoreGroupActivity.this,
				InfoActivity.class);
		ActivityInfo myActivityInfo = new ActivityInfo();
		ActivityList activityList_temp = null;
		switch (statue) {
		case TAB_SINGN_UP:
			// 报名中
			activityList_temp = (ActivityList) mSignUpIngAdapter.getItem(position);
			break;
		case TAB_ONGOING:
			// 进行中
			activityList_temp = (ActivityList) mOngoingAdapter.getItem(position);
			break;
		case TAB_OVER:
			// 已结束
			activityList_temp = (ActivityList) mOverAdapter.getItem(position);
			break;

		default:
			break;
		}

		if (activityList_temp != null) {
			myActivityInfo.setAid(activityList_temp.getAid());
			myActivityInfo.setMyrelation(activityList_temp.getMyrelation());
			myActivityInfo.setInfo(activityList_temp.getDetail());

			// The aid is sent both as a string extra and inside the ActivityInfo extra.
			infoIntent.putExtra("aid", myActivityInfo.getAid().toString());
			infoIntent.putExtra("activityInfo", myActivityInfo);
			infoIntent.putExtra("name", "群活动");
			startActivity(infoIntent);
		}
		return;
	}

	/**
	 * 初始化页面ids
	 */
	private void initViews() {
		setTitle("群活动列表");
		setRight(null);
		setLeft(null);

		// 报名中、进行中、已结束
		mTabHost = (TabHost) findViewById(R.id.tab_coupon);
		// setup() is required before addTab when the TabHost is looked up by id instead of being
		// hosted by a TabActivity.
		mTabHost.setup();

		// The cast requires the layout's tab widget to be a PagerTabStrip.
		PagerTabStrip mTabStrip = (PagerTabStrip) mTabHost.getTabWidget();
		mTabStrip.setStripDrawable(getResources().getDrawable(R.color.view_title_background));

		TabHost.TabSpec mSpec;

		// Tab tags "0", "1", "2" follow the TAB_ constants, but onTabChanged tells tabs apart by
		// indicator view id, not by tag.
		mSpec = mTabHost
				.newTabSpec("0")
				.setIndicator(getTabView(R.id.contact_fg_signuping))
				.setContent(R.id.listview_signuping);
		mTabHost.addTab(mSpec);

		mSpec = mTabHost
				.newTabSpec("1")
				.setIndicator(getTabView(R.id.contact_fg_ongoing))
				.setContent(R.id.listview_ongoing);
		mTabHost.addTab(mSpec);

		mSpec = mTabHost.newTabSpec("2")
				.setIndicator(getTabView(R.id.contact_fg_over))
				.setContent(R.id.listview_over);
		mTabHost.addTab(mSpec);

		// Registered after the tabs exist. The automatic selection of the first added tab
		// therefore does not reach onTabChanged, which would touch adapters not yet built.
		mTabHost.setOnTabChangedListener(this);

		// Tab List
		mlsvContent_SignUping_Pull = (PullToRefreshListView) findViewById(R.id.listview_signuping);
		mlsvContent_Ongoing_Pull = (PullToRefreshListView) findViewById(R.id.listview_ongoing);
		mlsvContent_Over_Pull = (PullToRefreshListView) findViewById(R.id.listview_over);

		mlsvContent_SignUping = generateListLoader(mlsvContent_SignUping_Pull);
		mlsvContent_Ongoing = generateListLoader(mlsvContent_Ongoing_Pull);
		mlsvContent_Over = generateListLoader(mlsvContent_Over_Pull);

	}

	/**
	 * @desc : Loader.
	 */
	private ListView generateListLoader(PullToRefreshListView pullToRefreshRecyclerView) {
		// Paging is configured on the scroll-load path rather than the pull-up gesture; both end
		// in the same listener.
		pullToRefreshRecyclerView.setPullLoadEnabled(false);
		pullToRefreshRecyclerView.setScrollLoadEnabled(true);

		pullToRefreshRecyclerView.setOnRefreshListener(listViewOnRefreshListener);

		ListView mActualListView = pullToRefreshRecyclerView.getRefreshableView();
		mActualListView.setOnItemClickListener(onItemClickListener);

		return mActualListView;
	}

	/**
	 * @desc : init data Invoke
	 * @param :
	 * @return : void
	 */
	private void initData() {

		mSelectedTabIndex = TAB_SINGN_UP;
		mTabSignupPageNo = 0;
		mTabOngoingPageNo = 0;
		mTabOverPageNo = 0;

		mSignUpIngAdapter = new GroupActivityAdapter(LookMoreGroupActivity.this, 1);
		mOngoingAdapter = new GroupActivityAdapter(LookMoreGroupActivity.this, 1);
		mOverAdapter = new GroupActivityAdapter(LookMoreGroupActivity.this, 0);

		mlsvContent_SignUping.setAdapter(mSignUpIngAdapter);
		mlsvContent_Ongoing.setAdapter(mOngoingAdapter);
		mlsvContent_Over.setAdapter(mOverAdapter);

		// Row clicks reported by the adapters go into the same listener with a null parent. The
		// position is passed as the id, and only the position is read.
		ChatListAdapter.OnItemClickListener rowClick = (view, position) -> onItemClickListener.onItemClick(null, view, position, position);
		mSignUpIngAdapter.setOnItemClickListener(rowClick);
		mOngoingAdapter.setOnItemClickListener(rowClick);
		mOverAdapter.setOnItemClickListener(rowClick);
		
		// The group id is read once and reused for every request on every tab.
		gid = getIntent().getStringExtra("gid");

		groupActionModel = new GroupActionModel();
	}

	/**
	 * @desc : Tab View.
	 * @param :
	 * @return : View
	 */
	private View getTabView(int ids) {
		// Detaches the view from its layout parent so it can become a tab indicator; Android
		// refuses to add a view that already has a parent. Weight 1 gives the three tabs equal
		// widths.
		View view_tab = findViewById(ids);

		((ViewGroup) view_tab.getParent()).removeView(view_tab);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
		lp.setMargins(0, 0, 0, 0);
		view_tab.setLayoutParams(lp);

		return view_tab;
	}

	@Override
	public void onTabChanged(String tabId) {

		// statue is set before selectTab because selectTab may send a request using it.
		int checkedId = mTabHost.getCurrentTabView().getId();
		switch (checkedId) {
		case R.id.contact_fg_ongoing:

			statue = 1;
			selectTab(TAB_ONGOING);

			break;
		case R.id.contact_fg_over:

			statue = 4;
			selectTab(TAB_OVER);

			break;
		case R.id.contact_fg_signuping:

			statue = 1;
			selectTab(TAB_SINGN_UP);

			break;

		default:
			break;
		}
	}

	/**
	 * Ends the old tab's refresh state and recolours both tab labels. It then loads the new tab
	 * only if its adapter is empty, so revisiting a filled tab sends no request.
	 */
	private void selectTab(int tabIndex) {

		// A list still on its way belongs to the tab being left, and would otherwise be added to
		// the new one.
		IMNWManager.getInstance().cancelAllRequests(this, groupActionModel, "/activity/grouplist/");

		// Uses the index still stored for the tab being left, because mSelectedTabIndex is only
		// updated further down.
		LookMoreGroupActivityUIManager.getInstance().notifyListView(mSelectedTabIndex);

		// 前一个 TAB 恢复颜色
		TabWidget mTabWidget = mTabHost.getTabWidget();
		TextView textTab0 = (TextView) mTabWidget
				.getChildTabViewAt(mSelectedTabIndex);
		textTab0.setTextColor(getResources().getColor(R.color.white));

		// 当前 TAB 设置选中颜色
		TextView textTab1 = (TextView) mTabHost.getCurrentTabView();
		textTab1.setTextColor(getResources().getColor(R.color.yellow));

		mSelectedTabIndex = tabIndex;
		boolean mDataExist = isDataExist(mSelectedTabIndex);
		if (!mDataExist) {
			// Resumes at the tab's own counter. For example, opening the over tab for the first
			// time sends page 0 with status 4.
			int pageNo = mSelectedTabIndex == TAB_ONGOING ? mTabOngoingPageNo
					: mSelectedTabIndex == TAB_OVER ? mTabOverPageNo : mTabSignupPageNo;
			groupActionModel.init(gid, pageNo, 20, statue, 2, this);
		}

	}

	/**
	 * @desc : 检测指定索引的 ListView 是否存在并且有数据.
	 * @param :
	 * @return : boolean
	 */
	private boolean isDataExist(int tabIndex) {
		// Defaults to true, so an unknown index never triggers a load.
		boolean exist = true;

		switch (tabIndex) {
		case TAB_SINGN_UP:
			exist = mSignUpIngAdapter.getCount() > 0;

			break;
		case TAB_ONGOING:
			exist = mOngoingAdapter.getCount() > 0;
			break;
		case TAB_OVER:
			exist = mOverAdapter.getCount() > 0;
			break;

		default:
			break;
		}

		return exist;
	}

	/**
	 * @desc : 判断指定ListView 是否正在执行刷新数据操作.
	 * @param :
	 * @return : boolean : true 正在刷新;
	 */
	private boolean isDataRefreshing(int tabIndex) {
		// Defaults to false for an unknown index.
		boolean refreshing = false;

		switch (tabIndex) {
		case TAB_SINGN_UP:
			refreshing = mlsvContent_SignUping_Pull.isPullRefreshing();
			break;

		case TAB_ONGOING:
			refreshing = mlsvContent_Ongoing_Pull.isPullRefreshing();
			break;

		case TAB_OVER:
			refreshing = mlsvContent_Over_Pull.isPullRefreshing();
			break;

		default:
			break;
		}

		return refreshing;
	}

	/**
	 * Listview 的OnRefreshListener 监听器.
	 */
	private PullToRefreshBase.OnRefreshListener<ListView> listViewOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

			switch (mSelectedTabIndex) {
			case TAB_SINGN_UP:

				// A pull-down clears the tab and re-enables paging, then always asks for page 0.
				mTabSignupPageNo = 0;
				mSignUpIngAdapter.removeAllData();
				statue = 1;
				mlsvContent_SignUping_Pull.setHasMoreData(true);

				break;
			case TAB_ONGOING:

				mTabOngoingPageNo = 0;
				mOngoingAdapter.removeAllData();
				statue = 1;
				mlsvContent_Ongoing_Pull.setHasMoreData(true);

				break;
			case TAB_OVER:

				mTabOverPageNo = 0;
				mOverAdapter.removeAllData();
				statue = 4;
				mlsvContent_Over_Pull.setHasMoreData(true);

				break;

			default:
				break;
			}

			groupActionModel.init(gid, 0, 20, statue, 2, LookMoreGroupActivity.this);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// The counter is raised before the request. After the first page (0), a pull-up asks
			// for page 1; an empty reply leaves the counter raised.
			int pageNo = 0;
			switch (mSelectedTabIndex) {
			case TAB_SINGN_UP:

				mTabSignupPageNo++;
				pageNo = mTabSignupPageNo;
				statue = 1;

				break;
			case TAB_ONGOING:

				mTabOngoingPageNo++;
				pageNo = mTabOngoingPageNo;
				statue = 1;

				break;
			case TAB_OVER:

				mTabOverPageNo++;
				pageNo = mTabOverPageNo;
				statue = 4;

				break;

			default:
				break;
			}

			groupActionModel.init(gid, pageNo, 20, statue, 2, LookMoreGroupActivity.this);
		}
	};

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		// Results go to the selected tab, the one that sent the request: selectTab cancels the
		// request of a tab it leaves.
		LookMoreGroupActivityUIManager.getInstance().notifyListView(mSelectedTabIndex);

		if (TextUtils.equals(apiPath, "/activity/grouplist/")) {

			// The payload is parsed from data.toString(). A missing or empty list disables further
			// paging for the selected tab.
			myActivityList = JSON.parseObject(data.toString(), MyActivityList.class);
			if (myActivityList != null && myActivityList.getList() != null
					&& myActivityList.getList().size() > 0) {
				// Filtering runs on the received page only. If every row is removed, an empty page
				// is still added and paging stays enabled.
				addDataToListView();
			} else {
				setHasMoreData();
			}

		}
	}

	/**
	 * 设置没有更多数据
	 */
	private void setHasMoreData() {
		switch (mSelectedTabIndex) {
		case TAB_SINGN_UP:

			mlsvContent_SignUping_Pull.setHasMoreData(false);

			break;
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

	/**
	 * 对比server的时间进行数据选择并加入列表
	 */
	private void addDataToListView() {
		// The over tab gets no time filter; its rows are taken as returned.
		switch (mSelectedTabIndex) {
		case TAB_SINGN_UP:
			// 删除已经超过报名时间的活动数据
			deleteUserlessData(TAB_SINGN_UP);
			mSignUpIngAdapter.addData(myActivityList);
			break;
		case TAB_ONGOING:
			// 除去进行时间段之外的活动
			deleteUserlessData(TAB_ONGOING);
			mOngoingAdapter.addData(myActivityList);
			break;
		case TAB_OVER:
			mOverAdapter.addData(myActivityList);
			break;

		default:
			break;
		}
	}

	/**
	 * 删除用不到的数据
	 * 
	 * @category 过滤数据
	 * @param tab
	 *            0：报名中 1：进行中
	 */
	private void deleteUserlessData(int tab) {

		// Positions of rows to drop are collected first and removed afterwards, so no removal
		// shifts the indices still being scanned.
		List<Integer> uselessData = new ArrayList<Integer>();
		if (myActivityList != null && myActivityList.getList() != null
				&& myActivityList.getList().size() > 0) {
			if (tab == TAB_SINGN_UP) {
				// 报名中
				for (int i = 0; i < myActivityList.getList().size(); i++) {
					try {
						// Times use the pattern yyyy-MM-dd HH:mm:ss and are compared with the
						// application clock. For example, begin 10:00 and now 10:05 drops the row
						// from the signing-up tab.
						long beginTime = TimeTransHelper.stringToLong(
								myActivityList.getList().get(i).getDetail()
										.getBeginTime(),
								"yyyy-MM-dd HH:mm:ss");
						long nowTime = HeibaApplication.getInstance()
								.currentTimeMillis();
						if (nowTime > beginTime) {
							// 当前系统时间已经超过报名时间了，活动已开始不能报名
							uselessData.add(i);
						}
					} catch (ParseException e) {
						// A row whose time cannot be parsed is kept.
						e.printStackTrace();
					}
				}
			} else if (tab == TAB_ONGOING) {
				// 进行中
				for (int i = 0; i < myActivityList.getList().size(); i++) {
					try {
						long beginTime = TimeTransHelper.stringToLong(
								myActivityList.getList().get(i).getDetail()
										.getBeginTime(),
								"yyyy-MM-dd HH:mm:ss");
						long endTime = TimeTransHelper.stringToLong(
								myActivityList.getList().get(i).getDetail()
										.getEndTime(),
								"yyyy-MM-dd HH:mm:ss");
						long nowTime = HeibaApplication.getInstance()
								.currentTimeMillis();
						// A row is kept only if begin ≤ now ≤ end. For example, 09:00 to 11:00 at
						// 10:00 stays, while at 11:01 it is dropped.
						if (nowTime < beginTime || nowTime > endTime) {
							// 当前系统时间小于开始时间或当前系统时间大于结束时间，日程时间还未到或已过期
							uselessData.add(i);
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			}
		}

		// Runs only after onDataArrival has confirmed that myActivityList and its list are
		// non-null.
		List<ActivityList> list = new ArrayList<ActivityList>(); 
		for (int i = 0; i < uselessData.size(); i++) {
			list.add(myActivityList.getList().get(uselessData.get(i)));
		}
		myActivityList.getList().removeAll(list);
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		// Stops the refresh animation first so a failure does not leave the list spinning.
		LookMoreGroupActivityUIManager.getInstance().notifyListView(mSelectedTabIndex);
		String accountFail = (String) data;
		// The failure payload must be a JSON string. An error code is turned into a message; an
		// unparsable body shows the generic failure text.
		BaseBean BaseBean = JSON.parseObject(accountFail, BaseBean.class);
		if (BaseBean != null) {
			ToastSingle.getInstance().show(
					DError.errorMessage(BaseBean.getError_code()));
		} else {
			ToastSingle.getInstance().show(R.string.getdata_failed);
		}
	}

	@Override
	public void onNetShow() {
		boolean mDataExist_signuping = isDataExist(mSelectedTabIndex);
		boolean mDataRefreshing_signuping = isDataRefreshing(mSelectedTabIndex);

		// The full-screen loading view appears only for an empty tab that is not pull-refreshing;
		// pull-to-refresh shows its own indicator.
		if (!mDataExist_signuping && !mDataRefreshing_signuping) {

			mApiView.showApiView();

		}
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}
}
