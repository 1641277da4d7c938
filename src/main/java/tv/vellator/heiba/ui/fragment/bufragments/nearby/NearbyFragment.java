/*
 * Shows nearby people or nearby groups in one of three tabs, today, users or groups, chosen by the
 * host activity's intent extras 'index' and 'tag'. Views are built in initUI, adapters are
 * attached in initData, and refreshData then asks the server for the first page. Each request
 * needs a position from creatRequestMap. When no usable position exists, a one-shot AMap location
 * request runs, and onLocationChanged stores the result and refreshes. Every server reply comes
 * back through onDataArrival or onDataFailed, which parse it according to whichever tab is
 * selected when it arrives. The page counters and isRefresh are shared by all of these paths.
 */
package tv.vellator.heiba.ui.fragment.bufragments.nearby;

import zaltavia.acommon.ACommonHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.network.IMNWManager;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.accountmyinfo.AccountMyinfo;
import tv.vellator.heiba.protocol.clazz.disciverynearbylist.Data;
import tv.vellator.heiba.protocol.clazz.disciverynearbylist.DiscoveryNearbyListUser;
import tv.vellator.heiba.protocol.clazz.disciverynearbylist.NearbyAbstractUser;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.DiscoveryNearbyListGroup;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.Location;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.NearbyAbstractGroup;
import tv.vellator.heiba.protocol.clazz.fitluser.FiltUser;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.account.MyLocationUtil;
import tv.vellator.heiba.ui.activity.buactivity.group.AddGroupActivity;
import tv.vellator.heiba.ui.activity.buactivity.group.GroupHomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.nearby.NearbyFiltActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.AddFriendActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.ui.adapter.NearbyGroupAdapter;
import tv.vellator.heiba.ui.adapter.NearbyTodayAdapter;
import tv.vellator.heiba.ui.adapter.NearbyUserAdapter;
import tv.vellator.heiba.ui.adapter.im.ChatListAdapter;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshGridView;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;
import tv.vellator.heiba.util.Converter;
import tv.vellator.heiba.util_apix.Util_Discovery_Nearbylist_User;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public class NearbyFragment extends BaseFragment implements ApiCallBack, View.OnClickListener, AMapLocationListener {

	/**
	 * Tab indices. They are the values read from the 'index' extra, and they index the tabs and
	 * lines arrays and the UI manager's views.
	 */
	public final static int TAB_TODAY = 0;

	public final static int TAB_USERS = 1;

	public final static int TAB_GROUPS = 2;

	public static final int PAGE_NUMBER_COUNT_DEFAULT_VALUE = 10;

	private int mSelectedTabIndex; // 当前的TAB指标

	/**
	 * Count of pages loaded so far; each successful non-empty reply adds one. The request offset
	 * is this count times the page size, so after two today pages the next start is 2 * 21 = 42.
	 */
	private int mTabTodayPageNo; // 分页正在请求的页码

	private int mTabUsersPageNo; // 分页正在请求的页码

	private int mTabGroupPageNo; // 分页正在请求的页码

	/**
	 * Page size for the users and groups tabs. It is sent as pageNum, and a reply shorter than
	 * this marks the list as having no more data.
	 */
	private int mTabPageNum = 20; // 分页数量

	/**
	 * True means the next nearbylist reply replaces the current tab's list; false means it is
	 * appended as a further page.
	 */
	private boolean isRefresh = true; // 是否刷新

	/**
	 * The list handed to the today adapter when it is built. The fragment adds to and removes from
	 * it directly, then notifies that adapter.
	 */
	private ArrayList<NearbyAbstractUser> mNearbyAbstractUsers;

	private Dialog mDialog;

	private GridView today_gridview;

	private ListView mlsvContent_Users;

	private ListView mlsvContent_Groups;

	private PullToRefreshGridView today_gridview_Pull;

	private PullToRefreshListView mlsvContent_Users_Pull;

	private PullToRefreshListView mlsvContent_Groups_Pull;

	private RelativeLayout contView;
	private View todayView;
	private TextView todayTv;
	private LinearLayout nearbyTabs;
	private LinearLayout nearbyTabLines;
	private TextView todayTabTv;
	private TextView userTabTv;
	private TextView groupsTabTv;
	private TextView lineTab1;
	private TextView lineTab2;
	private TextView lineTab3;
	private TextView lineTab4;

	/**
	 * Built from fields that are still null at this point; initUI fills the array with the found
	 * views, in tab-index order.
	 */
	private TextView[] tabs = { todayTabTv, userTabTv, groupsTabTv };

	/**
	 * Tab underline views indexed like tabs. initUI fills them from the strip 1, 2 and 3 views.
	 */
	private TextView[] lines = { lineTab1, lineTab2, lineTab4 };

	private AccountMyinfo accountLogin;

	private NearbyFragmentUIManager fragmentUIManager;

	/**
	 * Last position used for requests. creatRequestMap replaces it when it is too old, and
	 * onLocationChanged sets it.
	 */
	private Location mLocation;

	private NearbyTodayAdapter muNearbyTodayAdapter = null;

	private NearbyUserAdapter mUsersdAdapter = null;

	private NearbyGroupAdapter mGroupsAdapter = null;

	/**
	 * Intent extra 'tag', defaulting to 0. It picks the title, adds the title icon for users when
	 * it is 1, and limits users by roles when it is 0.
	 */
	private int tag;

	/**
	 * Extra title-bar icon, only created for the users tab with tag 1. It stays null otherwise,
	 * which is why changeTitle checks it.
	 */
	private ImageView titleBombIv;

	/**
	 * Held so deactivate can stop and destroy the client; null when no location request is active.
	 */
	private AMapLocationClient mLocationClient;

	private Context context;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_nearby);
		MapsInitializer.sdcardDir = getSdCacheDir(getActivity());
		fragmentUIManager = NearbyFragmentUIManager.createNearbyFragmentUIManager();
		// The tab index and tag must be read before initUI, because the title and right button
		// depend on both.
		mSelectedTabIndex = getActivity().getIntent().getIntExtra("index", TAB_GROUPS);


		tag = getActivity().getIntent().getIntExtra("tag", 0);

		// initUI creates the views that initData attaches adapters to, so this order is required;
		// the UI manager then receives those same views.
		initUI();
		initData();
		fragmentUIManager.initViews(this, contView, todayView, today_gridview_Pull,
				mlsvContent_Users_Pull, mlsvContent_Groups_Pull);
		fragmentUIManager.visibleListViewX(mSelectedTabIndex);

		// Loads page zero for the starting tab. If no recent position exists, this also starts a
		// location request.
		refreshData();
	}

	/**
	 * 初始化定位
	 */
	private void initRequestLocationData() {
		// Any earlier client is released first, so only one client reports to onLocationChanged.
		deactivate();
		mLocationClient = new AMapLocationClient(getContext());
		mLocationClient.setLocationListener(this);
		AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
		// 设置定位模式为高精度模式
		mLocationOption
				.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		mLocationOption.setNeedAddress(true); // 获取地址
		// One-shot mode delivers a single fix to onLocationChanged, which then refreshes the list
		// if the tab is still empty.
		mLocationOption.setOnceLocation(true); // 定位一次
		mLocationOption.setWifiActiveScan(true); // 主动发送Wi-Fi调用
		mLocationOption.setMockEnable(false); // 禁用模拟定位
		mLocationOption.setInterval(2000); // 间隔发起定位
		// 设置定位参数
		mLocationClient.setLocationOption(mLocationOption);
		// 启动定位
		mLocationClient.startLocation();

	}

	/**
	 * 停止定位
	 */
	public void deactivate() {
		// Nulling the field afterwards makes a second call do nothing.
		if (null != mLocationClient) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
		}
		mLocationClient = null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the location client together with the view, since onLocationChanged would
		// otherwise go on to refresh lists.
		deactivate();
	}

	private void refreshData() {
		// Restarts the selected tab from page zero and marks the reply as a replacement. The list
		// tabs also re-enable loading more, which an earlier short reply may have turned off.
		isRefresh = true;
		switch (mSelectedTabIndex) {
			case TAB_TODAY:
				mTabTodayPageNo = 0;
				break;
			case TAB_USERS:
				mTabUsersPageNo = 0;
				mlsvContent_Users_Pull.setHasMoreData(true);
				break;
			case TAB_GROUPS:
				mTabGroupPageNo = 0;
				mlsvContent_Groups_Pull.setHasMoreData(true);
				break;

			default:
				break;
		}
		getDataFromServer(mSelectedTabIndex);
	}

	private void initUI() {
		setLeft(null);

		// Falls back to the generic title when no tab and tag pair matches, for example the users
		// tab with a tag of 2.
		String title = "附近";
		if (mSelectedTabIndex == TAB_TODAY) {
			title = "今日打球";
		} else if (mSelectedTabIndex == TAB_USERS && tag == 0) {
			title = "助教";
		} else if (mSelectedTabIndex == TAB_USERS && tag == 1) {
			title = "附近的人";
		} else if (mSelectedTabIndex == TAB_GROUPS && tag == 0) {
			title = "群组";
		} else if (mSelectedTabIndex == TAB_GROUPS && tag == 1) {
			title = "附近的群";
		}
		setTitle(title);

		// The groups tab shows a search icon on the right button. The users tab with tag 1 instead
		// gets an extra icon inserted at index 2 of the title bar, which opens AddFriendActivity
		// from onClick.
		if (mSelectedTabIndex == TAB_GROUPS) {
			setRight("");
			getRightButton().setImageResource(R.drawable.train_search_selector);
		} else if (mSelectedTabIndex == TAB_USERS && tag == 1) {
			titleBombIv = new ImageView(getContext());
			titleBombIv.setPadding(0, 0, (int) ACommonHelper.getInstance().dp2px(5), 0);
			titleBombIv.setImageResource(R.drawable.train_search_selector);
			titleBombIv.setOnClickListener(this);
			getTitleBarView().addView(titleBombIv, 2);
			// The stored value under uid + '_FiltUser' has three cases. Empty means no filter. The
			// marker 'onDataFailed' means the filter info is fetched again, and the reply arrives
			// in onDataArrival. Anything else is parsed as FiltUser JSON, and an active filter
			// switches the right label to the reset text.
			String fitUserStr = ACommonHelper.getInstance().getValueInSharedPreference(
					HeibaApplication.getInstance().getUid() + "_FiltUser");
			setRight("筛选");
			if (!TextUtils.isEmpty(fitUserStr)) {
				if (TextUtils.equals("onDataFailed", fitUserStr)) {
					HashMap<String, String> params = new HashMap<String, String>();
					EnumTasks.DISCOVERY_FILTERINFO.newTaskMessage(getContext(), params,
							NearbyFragment.this);
				} else {
					FiltUser filtUser = JSON.parseObject(fitUserStr, FiltUser.class);
					if (filtUser != null && filtUser.getFilter() != null && filtUser.isFit()) {
						setRight("恢复默认");
					}
				}
			}
		}

		nearbyTabs = (LinearLayout) findViewById(R.id.nearby_tabs);
		// The tab strip and its underlines are hidden; the tab is fixed by the intent, although
		// the click listeners are still set.
		nearbyTabs.setVisibility(View.GONE);
		nearbyTabLines = (LinearLayout) findViewById(R.id.nearby_tabs_line);
		nearbyTabLines.setVisibility(View.GONE);

		tabs[0] = (TextView) findViewById(R.id.nearby_fg_today);
		tabs[1] = (TextView) findViewById(R.id.nearby_fg_users);
		tabs[2] = (TextView) findViewById(R.id.nearby_fg_groups);
		tabs[0].setOnClickListener(this);
		tabs[1].setOnClickListener(this);
		tabs[2].setOnClickListener(this);

		lines[0] = (TextView) findViewById(R.id.ic_tab_strip1);
		lines[1] = (TextView) findViewById(R.id.ic_tab_strip2);
		lines[2] = (TextView) findViewById(R.id.ic_tab_strip3);

		today_gridview_Pull = (PullToRefreshGridView) findViewById(R.id.gridview_friends);
		contView = (RelativeLayout) findViewById(R.id.nearby_content_layout);
		todayView = findViewById(R.id.today_layout);
		todayTv = (TextView) findViewById(R.id.today_friends_tv);
		// Sends the want-date request for the current account. It relies on accountLogin, which
		// initData loads after initUI but before any click can happen.
		todayTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("_fixUid", "" + accountLogin.getUinfo().getUid());
				EnumTasks.USER_WANTDATE.newTaskMessage(getContext(), params,
						NearbyFragment.this);
			}
		});
		mlsvContent_Users_Pull = (PullToRefreshListView) findViewById(R.id.listview_friends);
		mlsvContent_Groups_Pull = (PullToRefreshListView) findViewById(R.id.listview_group);

		// The grid gets the GridView overload and the two lists get the ListView overload. Each
		// overload sets different loading behaviour and refresh listeners.
		today_gridview = generateListLoader(today_gridview_Pull);
		mlsvContent_Users = generateListLoader(mlsvContent_Users_Pull);
		mlsvContent_Groups = generateListLoader(mlsvContent_Groups_Pull);
	}

	private void initData() {
		accountLogin = MyInfoUtil.getInstance().getLastMyInfoData();

		mTabTodayPageNo = 0;
		mTabUsersPageNo = 0;
		mTabGroupPageNo = 0;

		mNearbyAbstractUsers = new ArrayList<NearbyAbstractUser>();

		// Only the today adapter is given a backing list and an item layout. The users and groups
		// adapters receive their data through addData.
		muNearbyTodayAdapter = new NearbyTodayAdapter(getContext(), mNearbyAbstractUsers,
				R.layout.nearby_today_item);
		mUsersdAdapter = new NearbyUserAdapter(getContext());
		mGroupsAdapter = new NearbyGroupAdapter(getContext());

		today_gridview.setAdapter(muNearbyTodayAdapter);
		mlsvContent_Users.setAdapter(mUsersdAdapter);
		mlsvContent_Groups.setAdapter(mGroupsAdapter);

		mUsersdAdapter.setOnItemClickListener(onItemClickListener);
		mGroupsAdapter.setOnItemClickListener(onItemClickListener);
		// While the users list scrolls, the adapter is told so. When it stops, initSocialView is
		// run again on each visible row's ViewHolder, skipping rows without one.
		mlsvContent_Users_Pull.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState) {
				switch (scrollState) {
					case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
						mUsersdAdapter.setScrollState(false);

						// getChildCount covers only the rows on screen, not the whole data set.
						int count = absListView.getChildCount();
						for (int i = 0; i < count; i++) {
							View converntView = absListView.getChildAt(i);
							NearbyUserAdapter.ViewHolder viewHolder = (NearbyUserAdapter.ViewHolder) converntView
									.getTag();
							if (viewHolder != null) {
								viewHolder.initSocialView();
							}
						}
						break;
					case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
						mUsersdAdapter.setScrollState(true);
						break;
					default:
						break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
	}

	/**
	 * Returns external storage plus 'amapsdk/offlineMap/', creating both directories if they are
	 * missing. It returns an empty string when external storage is not mounted.
	 */
	public static String getSdCacheDir(Context context) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File fExternalStorageDirectory = Environment.getExternalStorageDirectory();
			File autonaviDir = new File(fExternalStorageDirectory, "amapsdk");
			if (!autonaviDir.exists()) {
				autonaviDir.mkdir();
			}

			File minimapDir = new File(autonaviDir, "offlineMap");
			if (!minimapDir.exists()) {
				minimapDir.mkdir();
			}
			// The trailing slash is added because the result is used as a directory prefix by
			// MapsInitializer.sdcardDir.
			return minimapDir.toString() + "/";
		}
		return "";
	}

	@Override
	protected void onRightClick(View view) {
		super.onRightClick(view);
		// On the users tab the right button's current text decides the action. The filter label
		// opens NearbyFiltActivity with request code 2000. Any other label sends the filter-reset
		// request, whose reply clears the stored filter and reloads.
		if (mSelectedTabIndex == TAB_USERS) {
			if (getRightButton().getText().toString().equals("筛选")) {
				Intent intent = new Intent(getContext(), NearbyFiltActivity.class);
				startActivityForResult(intent, 2000);
			} else {
				EnumTasks.DISCOVERY_FILTERSET.newTaskMessage(getContext(), null,
						NearbyFragment.this);
			}
		} else if (mSelectedTabIndex == TAB_GROUPS) {
			// On the groups tab the right button opens group search whatever its label says.
			Intent intent = new Intent(getActivity(), AddGroupActivity.class);
			intent.putExtra("title", "搜索群组");
			startActivity(intent);
		}
	}

	/**
	 * The today grid loads more on an explicit pull-up rather than on scroll. It shows three
	 * columns with 5-pixel spacing.
	 */
	private GridView generateListLoader(PullToRefreshGridView pullGridView) {
		pullGridView.setPullLoadEnabled(true);
		pullGridView.setScrollLoadEnabled(false);
		pullGridView.setOnRefreshListener(gridViewOnRefreshListener);

		GridView gridView = pullGridView.getRefreshableView();
		gridView.setSelector(R.drawable.list_selector);
		gridView.setNumColumns(3);
		gridView.setHorizontalSpacing(5);
		gridView.setVerticalSpacing(5);
		return gridView;
	}

	/**
	 * Lists load more automatically when scrolled to the end rather than by pull-up. They share
	 * listViewOnRefreshListener.
	 */
	private ListView generateListLoader(PullToRefreshListView pullListView) {
		pullListView.setPullLoadEnabled(false);
		pullListView.setScrollLoadEnabled(true);
		pullListView.setOnRefreshListener(listViewOnRefreshListener);
		return pullListView.getRefreshableView();
	}

	public void selectTab(int tabIndex) {
		if (tabIndex != mSelectedTabIndex) {
			// Pending nearbylist requests are cancelled first. onDataArrival parses any nearbylist
			// reply by the tab selected at arrival, so an old tab's reply would otherwise be read
			// as the new tab's.
			IMNWManager.getInstance().cancelAllRequests(getContext(), NearbyFragment.this,
					"/discovery/nearbylist/");

			// The old selection's colour, today icon and underline are reset before the new ones
			// are set. This must happen before mSelectedTabIndex is overwritten below.
			tabs[mSelectedTabIndex].setTextColor(getColor(R.color.view_title_label_color_nor));
			if (mSelectedTabIndex == 0) {
				((ImageView) findViewById(R.id.nearby_fg_today_img))
						.setImageResource(R.drawable.today_nor_ico);
			}
			tabs[tabIndex].setTextColor(getColor(R.color.view_title_label_color_press));
			if (tabIndex == 0) {
				((ImageView) findViewById(R.id.nearby_fg_today_img))
						.setImageResource(R.drawable.today_select_ico);
			}
			lines[mSelectedTabIndex].setVisibility(View.INVISIBLE);
			lines[tabIndex].setVisibility(View.VISIBLE);

			fragmentUIManager.goneListViewX(mSelectedTabIndex);
			fragmentUIManager.visibleListViewX(tabIndex);

			// The new index is stored before changeTitle and isDataExist run, because both read
			// mSelectedTabIndex.
			mSelectedTabIndex = tabIndex;
			changeTitle();
			// Data is fetched only when the new tab is empty, so switching back to a loaded tab
			// keeps its list and page counter.
			boolean dataExist = isDataExist(mSelectedTabIndex);
			if(!dataExist) {
				getDataFromServer(mSelectedTabIndex);
			}
		}
	}

	/**
	 * Does the same work as selectTab, but it runs even when the index is unchanged and never
	 * fetches data.
	 */
	public void selectUserTab(int tabIndex) {
		IMNWManager.getInstance().cancelAllRequests(getContext(), NearbyFragment.this,
				"/discovery/nearbylist/");

		tabs[mSelectedTabIndex].setTextColor(getColor(R.color.view_title_label_color_nor));
		if (mSelectedTabIndex == 0) {
			((ImageView) findViewById(R.id.nearby_fg_today_img))
					.setImageResource(R.drawable.today_nor_ico);
		}
		tabs[tabIndex].setTextColor(getColor(R.color.view_title_label_color_press));
		if (tabIndex == 0) {
			((ImageView) findViewById(R.id.nearby_fg_today_img))
					.setImageResource(R.drawable.today_select_ico);
		}
		lines[mSelectedTabIndex].setVisibility(View.INVISIBLE);
		lines[tabIndex].setVisibility(View.VISIBLE);

		fragmentUIManager.goneListViewX(mSelectedTabIndex);
		fragmentUIManager.visibleListViewX(tabIndex);

		mSelectedTabIndex = tabIndex;
		changeTitle();
	}

	/**
	 * Sets the right button and title icon for the selected tab. The users tab repeats initUI's
	 * stored-filter check, so the label shows the reset text only while an active filter is
	 * stored.
	 */
	public void changeTitle() {
		if (titleBombIv != null)
			titleBombIv.setVisibility(View.GONE);
		switch (mSelectedTabIndex) {
			case TAB_TODAY:
				setRight("");
				break;
			case TAB_USERS:
				if (titleBombIv != null)
					titleBombIv.setVisibility(View.VISIBLE);
				String fitUserStr = ACommonHelper.getInstance().getValueInSharedPreference(
						HeibaApplication.getInstance().getUid() + "_FiltUser");
				setRight("筛选");
				if (!TextUtils.isEmpty(fitUserStr)) {
					if (TextUtils.equals("onDataFailed", fitUserStr)) {
						HashMap<String, String> params = new HashMap<String, String>();
						EnumTasks.DISCOVERY_FILTERINFO.newTaskMessage(getContext(), params,
								NearbyFragment.this);
					} else {
						FiltUser filtUser = JSON.parseObject(fitUserStr, FiltUser.class);
						if (filtUser != null && filtUser.getFilter() != null
								&& filtUser.isFit()) {
							setRight("恢复默认");
						}
					}
				}
				break;
			case TAB_GROUPS:
				setRight("创建");
				break;
			default:
				setRight("");
				break;
		}
	}

	/**
	 * A tab counts as loaded when its adapter has at least one item. An unknown index counts as
	 * not loaded.
	 */
	private boolean isDataExist(int mSelectedTabIndex2) {
		switch (mSelectedTabIndex2) {
			case TAB_TODAY:
				return (muNearbyTodayAdapter.getCount() > 0 ? true : false);
			case TAB_USERS:
				return (mUsersdAdapter.getCount() > 0 ? true : false);
			case TAB_GROUPS:
				return (mGroupsAdapter.getCount() > 0 ? true : false);
			default:
				return false;
		}
	}

	private boolean isDataRefreshing(int mSelectedTabIndex2) {
		switch (mSelectedTabIndex2) {
			case TAB_TODAY:
				return today_gridview_Pull.isPullRefreshing();
			case TAB_USERS:
				return mlsvContent_Users_Pull.isPullRefreshing();
			case TAB_GROUPS:
				return mlsvContent_Groups_Pull.isPullRefreshing();
			default:
				return false;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		dissWantDateDialog();
	}

	/**
	 * Each tab builds its request from creatRequestMap. A null map means no usable position, so a
	 * toast is shown and nothing is sent; the location request started by creatRequestMap will
	 * trigger a refresh later.
	 */
	private void getDataFromServer(int tabIndex) {
		switch (tabIndex) {
			case TAB_TODAY:
				HashMap<String, String> todayPMap = creatRequestMap();
				if(todayPMap == null) {
					ToastSingle.getInstance().show(R.string.getlocation_failed);
					return;
				}
				// Overrides the shared pageNum of 20 with 21 for the today grid. The offset is
				// computed with 21 too, so page 3 starts at 63.
				todayPMap.put("pageNum", "21"); // 今日打球每页21条
				todayPMap.put("start", "" + (mTabTodayPageNo * (21)));
				todayPMap.put("wantDate", "1");
				todayPMap.put("type", "0");
				EnumTasks.DISCOVERY_NEARBYLIST.newTaskMessage(getContext(), todayPMap,
						NearbyFragment.this);
				break;
			case TAB_USERS:
				HashMap<String, String> userPMap = creatRequestMap();
				if(userPMap == null) {
					ToastSingle.getInstance().show(R.string.getlocation_failed);
					return;
				}
				// Users use the shared page size, so page 2 starts at offset 40. tag 0 adds a
				// roles restriction of '1,3'.
				userPMap.put("start", "" + (mTabUsersPageNo * (mTabPageNum)));
				userPMap.put("type", "0");
				if (tag == 0) {
					userPMap.put("roles", "1,3");
				}
				EnumTasks.DISCOVERY_NEARBYLIST.newTaskMessage(getContext(), userPMap,
						NearbyFragment.this);
				break;
			case TAB_GROUPS:
				HashMap<String, String> groupMap = creatRequestMap();
				if(groupMap == null) {
					ToastSingle.getInstance().show(R.string.getlocation_failed);
					return;
				}
				// type '1' requests groups, while the today and users tabs send type '0'.
				groupMap.put("type", "1");
				groupMap.put("start", "" + (mTabGroupPageNo * (mTabPageNum)));
				EnumTasks.DISCOVERY_NEARBYLIST.newTaskMessage(getContext(), groupMap,
						NearbyFragment.this);
				break;
			default:
				break;
		}
	}

	private HashMap<String, String> creatRequestMap() {
		// A cached position is reused unless it is missing or, during a refresh, older than 600 *
		// 1000 ms (ten minutes). In those cases the stored last location is tried. If that is
		// missing or also older than ten minutes, the position is cleared. For example, a position
		// saved 11 minutes ago (660000 ms) on a pull-down refresh is replaced; the same position
		// is still used when loading more, because isRefresh is then false.
		HashMap<String, String> nbparams = null;
		// 刷新时位置超过十分钟则取最近保存的位置，仍超过十分钟则视为无效
		if (mLocation == null || ( isRefresh && (HeibaApplication.getInstance().currentTimeMillis()
				- mLocation.getLastTime() > 600*1000))) {
			mLocation = MyLocationUtil.getInstance().getRealLastLocation();
			if(mLocation == null || (HeibaApplication.getInstance().currentTimeMillis()
					- mLocation.getLastTime() > 600*1000)){
				mLocation = null;
			}
		}
		// With a position, the map gets pageNum, lat and lon as returned by Converter.gcj_decrypt,
		// and the altitude. Without one, a new location request starts and null is returned.
		if (mLocation != null) {
			nbparams = new HashMap<String, String>();
			nbparams.put("pageNum", "" + mTabPageNum);
			Double geoLat = Double.valueOf(mLocation.getLat());
			Double geoLng = Double.valueOf(mLocation.getLon());
			Map<String, Double> map = Converter.gcj_decrypt(geoLat, geoLng);
			Double geoLat1 = map.get("lat");
			Double geoLng1 = map.get("lon");
			nbparams.put("lon", "" + (geoLng1));
			nbparams.put("lat", "" + (geoLat1));
			nbparams.put("alt", "" + (mLocation.getAlt()));
			nbparams.put("rtime", "2014-12-12 00:00:00");
		}else{
			// 定位十分钟前的数据，重新定位
			initRequestLocationData();
		}
		return nbparams;
	}

	/**
	 * These return the adapters' own data lists, so they reflect whatever the adapters currently
	 * hold.
	 */
	public ArrayList<NearbyAbstractGroup> getmListGroups() {
		return mGroupsAdapter.getData();
	}

	public List<NearbyAbstractUser> getmListUsers() {
		return mUsersdAdapter.getData();
	}

	/**
	 * The dialog is built once and then reused. Both of its buttons go to this fragment's onClick.
	 */
	public void showWantDateDialog() {
		if (mDialog == null) {
			mDialog = new Dialog(getActivity(), R.style.Theme_dialog);

			LayoutInflater inflater = LayoutInflater.from(getActivity());
			View view = inflater.inflate(R.layout.nearby_today_hint_layout, null, false);

			mDialog.setContentView(view);
			mDialog.setCanceledOnTouchOutside(true);
			view.findViewById(R.id.nearby_today_hint_yes_bt).setOnClickListener(this);
			view.findViewById(R.id.nearby_today_hint_no_bt).setOnClickListener(
					this);
		}
		mDialog.show();
	}

	/**
	 * Builds an android.resource URI from a package name and a resource id.
	 */
	public static Uri getResourceUri(int resId, String packageName) {
		return Uri.parse("android.resource://" + packageName + "/" + resId);
	}

	/**
	 * Called from onStop so the dialog does not outlive the visible fragment.
	 */
	public void dissWantDateDialog() {
		if (mDialog != null)
			mDialog.dismiss();
	}

	/**
	 * data    :  联网得到的服务器数据原始json
	 * apiPath :  请求的接口路径
	 */
	@Override
	public void onDataArrival(Object data, String apiPath) {

		// Replies are passed in as raw JSON strings and parsed here per endpoint.
		String jsonStr = (String) data;

		if (TextUtils.equals(apiPath, "/discovery/nearbylist/")) {
			// The UI manager is notified for the current tab before parsing. The parse target is
			// also the current tab, not the tab that sent the request.
			fragmentUIManager.notifyListView(mSelectedTabIndex);
			switch (mSelectedTabIndex) {
				case TAB_TODAY:
					DiscoveryNearbyListUser todayList = JSON.parseObject(jsonStr,
							DiscoveryNearbyListUser.class);
					// A non-empty reply is dropped without changes when its first item has a
					// nonzero type or an empty pdistance. A null or empty reply goes to the else
					// branch.
					if (todayList != null
							&& !todayList.getList().isEmpty()
							&& (todayList.getList().get(0).getType().intValue() != 0 || TextUtils
									.isEmpty(todayList.getList().get(0).getPdistance()))) {

					} else {
						if (todayList != null && !todayList.getList().isEmpty()) {
							if (isRefresh)
								muNearbyTodayAdapter.removeAllData();
							today_gridview_Pull.setHasMoreData(true);
							// The page counter grows only on a non-empty reply, so an empty reply
							// can be retried at the same offset.
							mTabTodayPageNo++;
							ArrayList<NearbyAbstractUser> abstractUsers = (ArrayList<NearbyAbstractUser>) todayList
									.getList();
							// 首条与已有首条相同时去掉重复的一条
							if (!mNearbyAbstractUsers.isEmpty()
									&& mNearbyAbstractUsers.get(0).equals(
											abstractUsers.get(0))) {
								// If the new page's first item equals the current first item, the
								// current first item is removed before the new page is appended.
								mNearbyAbstractUsers.remove(0);
							}


							mNearbyAbstractUsers.addAll(abstractUsers);
							muNearbyTodayAdapter.notifyDataSetChanged();
						} else {
							// An empty reply only shows the no-more toast when items are already
							// shown, meaning it was a load-more. Either way, further loading is
							// turned off.
							if (!muNearbyTodayAdapter.isEmpty()) {	// 加载更多
								ToastSingle.getInstance().show("暂无更多可加载内容");
							}
							today_gridview_Pull.setHasMoreData(false);
						}

						// If the first entry is the current user, the want-date label becomes an
						// inactive notice. Otherwise the label stays clickable and the want-date
						// dialog is shown after every such reply.
						if (!mNearbyAbstractUsers.isEmpty()
								&& mNearbyAbstractUsers.get(0).getData().getUid()
										.equals(accountLogin.getUinfo().getUid())) {
							todayTv.setText("每日00:00 以上信息自动清空");
							todayTv.setClickable(false);
							todayTv.setTextColor(getColor(R.color.white));
						} else {
							todayTv.setText("今日打球");
							todayTv.setClickable(true);
							todayTv.setTextColor(getColor(R.color.yellow));
							showWantDateDialog();
						}
					}
					break;
				case TAB_USERS:
					DiscoveryNearbyListUser userList = JSON.parseObject(jsonStr,
							DiscoveryNearbyListUser.class);
					// A non-empty users reply is ignored when its first item has a nonzero type or
					// a non-empty pdistance.
					if (userList != null
							&& !userList.getList().isEmpty()
							&& (userList.getList().get(0).getType().intValue() != 0 || !TextUtils
									.isEmpty(userList.getList().get(0).getPdistance()))) {

					} else {
						if (userList != null && !userList.getList().isEmpty()) {
							// A short page ends paging. With 20 as the page size, a reply of 13
							// users sets no more data, while a reply of 20 leaves loading on.
							if (userList.getList().size() < mTabPageNum) {
								mlsvContent_Users_Pull.setHasMoreData(false);
							} else {
								mlsvContent_Users_Pull.setHasMoreData(true);
							}
							if (isRefresh)
								mUsersdAdapter.removeAllData();
							mTabUsersPageNo++;
							mUsersdAdapter.addData(userList);

						} else {
							mlsvContent_Users_Pull.setHasMoreData(false);
						}
					}
					break;
				case TAB_GROUPS:
					DiscoveryNearbyListGroup groupList = JSON.parseObject(jsonStr,
							DiscoveryNearbyListGroup.class);
					// A non-empty groups reply is ignored unless its first item's type is 1.
					// Paging then follows the same short-page rule as users.
					if (groupList != null && !groupList.getList().isEmpty()
							&& groupList.getList().get(0).getType() != 1) {

					} else {
						if (groupList != null && !groupList.getList().isEmpty()) {
							if (groupList.getList().size() < mTabPageNum) {
								mlsvContent_Groups_Pull.setHasMoreData(false);
							} else {
								mlsvContent_Groups_Pull.setHasMoreData(true);
							}
							if (isRefresh)
								mGroupsAdapter.removeAllData();
							mTabGroupPageNo++;
							mGroupsAdapter.addData(groupList);

						} else {
							mlsvContent_Groups_Pull.setHasMoreData(false);
						}
					}
					break;
				default:
					break;
			}
		} else if (apiPath.equals("/user/wantdate/")) {
			// The want-date reply puts the current user at the front of the today list unless they
			// are already first. The label then becomes the inactive notice.
			if (mNearbyAbstractUsers.isEmpty()
					|| !mNearbyAbstractUsers.get(0).getData().getUid()
							.equals(accountLogin.getUinfo().getUid())) {
				NearbyAbstractUser abstractUser = new NearbyAbstractUser();
				Data userData = new Data();
				userData.setUid(accountLogin.getUinfo().getUid());
				userData.setUinfo(accountLogin.getUinfo());
				abstractUser.setData(userData);
				mNearbyAbstractUsers.add(0, abstractUser);
				muNearbyTodayAdapter.notifyDataSetChanged();
			}
			todayTv.setText("每日00:00 以上信息自动清空");
			todayTv.setClickable(false);
			todayTv.setTextColor(getColor(R.color.white));
		} else if (TextUtils.equals(apiPath, "/discovery/filterset/")) { //恢复默认
			// The filter-reset reply empties the stored filter. If the users tab is showing, its
			// label, page counter and list are reset and the list reloads.
			ACommonHelper.getInstance().setValueInSharedPreference(
					HeibaApplication.getInstance().getUid() + "_FiltUser", "");
			if (mSelectedTabIndex == TAB_USERS) {
				setRight("筛选");
				mTabUsersPageNo = 0;
				mUsersdAdapter.removeAllData();
				refreshData();
			}
		} else if (TextUtils.equals(apiPath, "/discovery/filterinfo/")) {
			// Filter info is stored as FiltUser JSON under the same key that initUI and
			// changeTitle read. This replaces the 'onDataFailed' marker once info arrives.
			FiltUser filtUser = JSON.parseObject(jsonStr, FiltUser.class);
			if (filtUser != null && filtUser.getFilter() != null) {
				ACommonHelper.getInstance().setValueInSharedPreference(
						HeibaApplication.getInstance().getUid() + "_FiltUser",
						JSON.toJSONString(filtUser));
				if (filtUser.isFit()) {
					setRight("恢复默认");
				}
			}
		} else if (TextUtils.equals(apiPath, "/discovery/filterinfo/")) {
			FiltUser filtUser = JSON.parseObject(jsonStr, FiltUser.class);
			if (filtUser != null && filtUser.getFilter() != null) {
				ACommonHelper.getInstance().setValueInSharedPreference(
						HeibaApplication.getInstance().getUid() + "_FiltUser",
						JSON.toJSONString(filtUser));
				if (filtUser.isFit()) {
					setRight("恢复默认");
				}
			}
		}
	}

	/**
	 * data    :  联网得到的服务器数据原始json
	 * apiPath :  请求的接口路径
	 */
	@Override
	public void onDataFailed(Object data,String apiPath) {
		// Only nearbylist failures notify the UI manager, the same notification a successful reply
		// gets.
		if (TextUtils.equals(apiPath, "/discovery/nearbylist/")) {
			fragmentUIManager.notifyListView(mSelectedTabIndex);
		}

		// The error body is parsed as a BaseBean, and its error_code is shown through DError. A
		// null parse result gets the generic failure message instead.
		BaseBean baseBeen = JSON.parseObject((String) data, BaseBean.class);
		if (baseBeen != null) {
			ToastSingle.getInstance().show(DError.errorMessage(baseBeen.getError_code()));
		} else {
			ToastSingle.getInstance().show(R.string.getdata_failed);
		}
		// Puts the want-date label back into its inactive state when the current user is already
		// first in the today list.
		if (!mNearbyAbstractUsers.isEmpty() && accountLogin != null
				&& mNearbyAbstractUsers.get(0).getData().getUid()
						.equals(accountLogin.getUinfo().getUid())) {
			todayTv.setText("每日00:00 以上信息自动清空");
			todayTv.setClickable(false);
			todayTv.setTextColor(getColor(R.color.white));
		}
	}

	@Override
	public void onNetShow() {
		// The full-page loading view appears only when the tab has no items and no pull refresh is
		// running, so reloads and load-more keep showing the list.
		if (!isDataExist(mSelectedTabIndex) && !isDataRefreshing(mSelectedTabIndex))
			mApiView.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

	@Override
	public void onClick(View v) {
		// The title icon is matched by reference, because it is created in code; every other view
		// is matched by id.
		if (v == titleBombIv) {
			Intent intent = new Intent(getActivity(), AddFriendActivity.class);
			intent.putExtra("tag", 1);
			startActivity(intent);
		} else {
			switch (v.getId()) {
				case R.id.nearby_fg_today:
					selectTab(0);
					break;
				case R.id.nearby_fg_users:
					selectTab(1);
					break;
				case R.id.nearby_fg_groups:
					selectTab(2);
					break;
				case R.id.nearby_today_hint_yes_bt:
					try {
						// Sends the want-date request with the account uid and closes the dialog.
						// Any exception from either step is swallowed.
						HashMap<String, String> params = new HashMap<String, String>();
						params.put("_fixUid", "" + accountLogin.getUinfo().getUid());
						EnumTasks.USER_WANTDATE.newTaskMessage(getContext(), params,
								NearbyFragment.this);
						mDialog.dismiss();
					} catch (Exception e) {
					}
					break;
				case R.id.nearby_today_hint_no_bt:
					try {
						mDialog.dismiss();
					} catch (Exception e) {
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * A single listener serves both list adapters. It acts on the tab selected at click time, and
	 * the position indexes that tab's adapter.
	 */
	private ChatListAdapter.OnItemClickListener onItemClickListener = new ChatListAdapter.OnItemClickListener() {
		@Override
		public void onItemClick(View view, int position) {
			switch (mSelectedTabIndex) {
				case TAB_TODAY:
					NearbyAbstractUser nbAbsToday = muNearbyTodayAdapter.getItem(position);
					int typeToday = Util_Discovery_Nearbylist_User.getPeopleType(nbAbsToday);
					switchForIntent(nbAbsToday, typeToday);
					break;
				case TAB_USERS: {
					NearbyAbstractUser nbAbsUser = mUsersdAdapter.getItem(position);
					int type = Util_Discovery_Nearbylist_User.getPeopleType(nbAbsUser);
					switchForIntent(nbAbsUser, type);
				}
					break;
				case TAB_GROUPS: {
					Intent intent = new Intent(getContext(), GroupHomePageActivity.class);
					intent.putExtra("gid", mGroupsAdapter.getItem(position).getData().getGid()
							.toString());
					startActivity(intent);
				}
					break;

				default:
					break;
			}
		}

		// Opens the person's home page with tag 0 and the uid taken from the item's uinfo. The
		// type argument is not read here.
		private void switchForIntent(NearbyAbstractUser nbAbsUser, int type) {
			Intent intent = new Intent(getContext(), PersonalHomeActivity.class);
			intent.putExtra("tag", 0);
			intent.putExtra("uid", Util_Uinfo.getUid(Util_Discovery_Nearbylist_User.getUinfo(nbAbsUser)));
			getContext().startActivity(intent);
		}
	};

	/**
	 * Refresh listener for the today grid. Pull-down restarts at page zero and replaces the list;
	 * pull-up appends the next page.
	 */
	private PullToRefreshBase.OnRefreshListener<GridView> gridViewOnRefreshListener = new PullToRefreshBase.OnRefreshListener<GridView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
			mTabTodayPageNo = 0;
			isRefresh = true;
			getDataFromServer(mSelectedTabIndex);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
			isRefresh = false;
			getDataFromServer(mSelectedTabIndex);
		}

	};

	/**
	 * Refresh listener for both lists. Pull-down goes through refreshData, which also re-enables
	 * loading more; scroll-to-end appends the next page.
	 */
	private PullToRefreshBase.OnRefreshListener<ListView> listViewOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			refreshData();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			isRefresh = false;
			getDataFromServer(mSelectedTabIndex);
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled. Request code 2000 is the filter activity started
		// from onRightClick.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				// The label is rebuilt from the stored filter, which the filter activity may have
				// changed. A parse error leaves the plain filter label in place.
				case 2000: {// 筛选返回
					setRight("筛选");
					String fitUserStr = ACommonHelper.getInstance()
							.getValueInSharedPreference(
									HeibaApplication.getInstance().getUid() + "_FiltUser");
					if (!TextUtils.isEmpty(fitUserStr)) {
						try {
							FiltUser filtUser = JSON.parseObject(fitUserStr, FiltUser.class);
							if (filtUser != null && filtUser.getFilter() != null
									&& filtUser.isFit()) {
								setRight("恢复默认");
							}
						} catch (Exception e) {
						}
					}
					// The users list is cleared and reloaded from page zero so it matches the new
					// filter.
					mTabUsersPageNo = 0;
					mUsersdAdapter.removeAllData();
					refreshData();
				}
				break;

				default:
					break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// On a failed or missing fix, a stored location no more than 10 * 60 * 1000 ms old stands
		// in for it. If none exists, a toast is shown and nothing else changes.
		if (amapLocation == null || amapLocation.getErrorCode() != 0) {
			Location location = MyLocationUtil.getInstance().getRealLastLocation();
			if (location != null && (HeibaApplication.getInstance().currentTimeMillis()
					- location.getLastTime() <= 10 * 60 * 1000)) {
				android.location.Location loc = new android.location.Location("");
				loc.setLatitude(Double.valueOf(location.getLat()));
				loc.setLongitude(Double.valueOf(location.getLon()));
				amapLocation = new AMapLocation(loc);
			}else{
				ToastSingle.getInstance().show("暂时没获取到位置，请打开WIFI网络稍后再试");
				return;
			}
		}
		Double geoLat = amapLocation.getLatitude();
		Double geoLng = amapLocation.getLongitude();
		Double geoalt = amapLocation.getAltitude();
		String address = amapLocation.getAddress();
		// A new Location is built from the fix, becomes the cached position, and is saved through
		// MyLocationUtil, where creatRequestMap's fallback reads it.
		mLocation = new Location();
		mLocation.setAddress(address);
		mLocation.setAlt("" + geoalt);
		mLocation.setLat("" + geoLat);
		mLocation.setLon("" + geoLng);
		MyLocationUtil.getInstance().saveMyInfoData(mLocation);
		// Reloads only when the current tab is still empty, which is the case after
		// creatRequestMap returned null and no request was sent.
		if (!isDataExist(mSelectedTabIndex)) {
			refreshData();
		}
	}
}
