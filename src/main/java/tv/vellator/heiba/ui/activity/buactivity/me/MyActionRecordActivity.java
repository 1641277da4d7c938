/*
 * Shows the logged-in user's activity records in two tabs, ongoing and ended, each a
 * scroll-loading list with its own GroupActivityAdapter. localOnCreate builds the tabs and lists,
 * gives both pull views to MyActionRecordUIManager (used here only to stop refresh animations),
 * and requests the first ongoing page. Every list request goes to "/activity/mylist/" with the
 * current statue value, and every response is routed to whichever tab mSelectedTabIndex names, so
 * selectTab cancels pending requests before switching. Each tab keeps its own page counter,
 * advanced by scroll loads, rolled back on failure and reset by pull-down refresh, and tapping a
 * row opens InfoActivity.
 */
package tv.vellator.heiba.ui.activity.buactivity.me;

import zaltavia.datetime.TimeTransHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.activity.buactivity.activity.InfoActivity;
import tv.vellator.heiba.ui.adapter.GroupActivityAdapter;
import tv.vellator.heiba.ui.adapter.im.ChatListAdapter;
import tv.vellator.heiba.ui.models.me.MeModel;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;
import tv.vellator.heiba.ui.view.viewpage.PagerTabStrip;

/**
 * Acts as its own tab listener and as the ApiCallBack of every list request, so one pair of
 * onDataArrival and onDataFailed serves both tabs.
 */
public class MyActionRecordActivity extends BaseActivity implements
        TabHost.OnTabChangeListener, ApiCallBack {
    private TabHost mTabHost;
    // UI管理类
    private MyActionRecordUIManager myActionRecordUIManager;

    public static final int TAB_ONGOING = 0;
    public static final int TAB_OVER = 1;

    /**
     * Status filter sent with every list request: 1 while the ongoing tab is selected, 2 for the
     * ended tab; onTabChanged switches it and initData resets it to 1.
     */
    private int statue = 1;

    // 此页面Tab 默认拉出20个
    public static final int mTabPageNum = 20;

    /**
     * Index of the visible tab; responses, failures, page counters and item clicks are all routed
     * by it, and selectTab reads it as the previous tab before overwriting it.
     */
    private int mSelectedTabIndex;

    /**
     * Uid of the logged-in user from LoginUtil, set in initData and sent with every list request.
     */
    private long fUid;

    // 进行中的Listview
    private PullToRefreshListView mlsvContent_Ongoing_Pull;

    private ListView mlsvContent_Ongoing;
    // 已结束的Listview
    private PullToRefreshListView mlsvContent_Over_Pull;
    private ListView mlsvContent_Over;

    private GroupActivityAdapter mOngoingAdapter = null;
    private GroupActivityAdapter mOverAdapter = null;

    /**
     * The request offset is this counter times 20: the second scroll load sets it to 2 and asks
     * for offset 40.
     */
    private int mTabOngoingPageNo; // 只用于pullToRefreshListview滚动加载


    /**
     * Kept apart from the ongoing counter so switching tabs leaves each tab's position untouched.
     */
    private int mTabOverPageNo; // 只用于pullToRefreshListview滚动加载

    /**
     * Last parsed response; addDataToListView and deleteUserlessData work on this field instead of
     * taking a parameter.
     */
    private MyActivityList myActivityList = null;



    // 初始化界面和数据，并请求进行中的活动
    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        // initViews must run before initData, which attaches adapters to the ListViews that
        // initViews creates, and the UI manager must hold the pull views before the first request,
        // whose callbacks call notifyListView.
        setContentView(R.layout.activity_my_action_record_layout);
        myActionRecordUIManager = new MyActionRecordUIManager();
        initViews();
        initData();
        myActionRecordUIManager.initViews(mlsvContent_Ongoing_Pull,
                mlsvContent_Over_Pull);
        // mTabOngoingPageNo is 0 here, so this asks for 20 rows from offset 0 with statue 1.
        MeModel.doActivityMyList(this, fUid, mTabOngoingPageNo, 20, statue, this);
    }








    /**
     * The row comes from the adapter of the given tab; its aid, myrelation and detail are copied
     * into a new ActivityInfo, aid is also passed as a string extra, and a null row starts
     * nothing.
     */
    private void switchForIntent(int tab, int position) {
        // 跳转到活动详情
        Intent intent = new Intent(this, InfoActivity.class);
        ActivityInfo activityInfo = new ActivityInfo();
        ActivityList activityList = null;
        switch (tab) {
            case TAB_ONGOING:
                activityList = (ActivityList) mOngoingAdapter.getItem(position);
                break;
            case TAB_OVER:
                activityList = (ActivityList) mOverAdapter.getItem(position);
                break;
        }
        if (activityList != null) {
            activityInfo.setAid(activityList.getAid());
            activityInfo.setMyrelation(activityList.getMyrelation());
            activityInfo.setInfo(activityList.getDetail());
            intent.putExtra("aid", activityInfo.getAid()
                    .toString());
            intent.putExtra("activityInfo", activityInfo);
            intent.putExtra("name", "活动");
            startActivity(intent);
        }
    }

    // 初始化视图
    private void initViews() {
        setTitle("活动记录");
        setRight(null);
        setLeft(null);
        mTabHost = (TabHost) findViewById(R.id.tab_coupon);
        mTabHost.setup();

        // The layout's TabWidget is a PagerTabStrip, so this cast holds; its strip is drawn in the
        // title-bar colour.
        PagerTabStrip tabStrip = (PagerTabStrip) mTabHost.getTabWidget();
        tabStrip.setStripDrawable(getResources().getDrawable(
                R.color.view_title_background));
        // 添加Tab
        TabHost.TabSpec ts = null;
        // Adding order fixes the child indices, ongoing as child 0 and ended as child 1, matching
        // TAB_ONGOING and TAB_OVER, which selectTab relies on in getChildTabViewAt.
        ts = mTabHost.newTabSpec("1").setIndicator(getTabView(R.id.contact_fg_ongoing)).setContent(R.id.listview_ongoing);
        mTabHost.addTab(ts);
        ts = mTabHost.newTabSpec("2").setIndicator(getTabView(R.id.contact_fg_over)).setContent(R.id.listview_over);
        mTabHost.addTab(ts);
        mTabHost.setOnTabChangedListener(this); // 添加选项监听器

        //单个拉加载
        mlsvContent_Ongoing_Pull = (PullToRefreshListView) findViewById(R.id.listview_ongoing);
        mlsvContent_Over_Pull = (PullToRefreshListView) findViewById(R.id.listview_over);

        // Both lists share one refresh listener, which tells them apart by mSelectedTabIndex, not
        // by its refreshView argument.
        mlsvContent_Ongoing = generateListLoader(mlsvContent_Ongoing_Pull);
        mlsvContent_Over = generateListLoader(mlsvContent_Over_Pull);
    }

    //给PullToRefreshListView单个赋值
    private ListView generateListLoader ( PullToRefreshListView pullListView ) {
        // More rows are loaded on scrolling to the end rather than by a pull-up gesture.
        pullListView.setPullLoadEnabled(false);
        pullListView.setScrollLoadEnabled(true);
        pullListView.setOnRefreshListener(listViewOnRefreshListener);
        return pullListView.getRefreshableView();
    }


    // 添加其他参数
    private void initData() {
        mSelectedTabIndex = TAB_ONGOING;
        statue = 1;
        mTabOngoingPageNo = 0;
        mTabOverPageNo = 0;
        //Adapter初始化
        mOngoingAdapter = new GroupActivityAdapter(this, 1);
        mOverAdapter = new GroupActivityAdapter(this, 0);
        //给原始ListView附上Adapter
        mlsvContent_Ongoing.setAdapter(mOngoingAdapter);
        mlsvContent_Over.setAdapter(mOverAdapter);

        //设置Adapter监听
        mOngoingAdapter.setOnItemClickListener(onItemClickListener);
        mOverAdapter.setOnItemClickListener(onItemClickListener);

        fUid = LoginUtil.getInstance().getUid();
    }

    // 把布局中的视图取出作为Tab的指示视图
    private View getTabView(int id) {
        // 设置自定义View的宽度默认
        View tabview = findViewById(id);
        // A View can have only one parent, so it is detached from its place in the layout before
        // TabHost adds it as an indicator; adding it while still attached throws
        // IllegalStateException.
        ViewGroup vg = (ViewGroup) tabview.getParent();
        vg.removeView(tabview);
        // Weight 1 lets the two indicators share the strip's spare width, and MATCH_PARENT fills
        // its height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        layoutParams.setMargins(0, 0, 0, 0);
        tabview.setLayoutParams(layoutParams);
        return tabview;
    }

    @Override
    public void onTabChanged(String tabId) {
        // The current indicator keeps the layout id that getTabView took it from, so the id tells
        // which tab was chosen; statue is set before selectTab so any request it sends uses the
        // new filter.
        int checkedId = mTabHost.getCurrentTabView().getId();
        switch (checkedId) {
            case R.id.contact_fg_ongoing:
                statue = 1;
                selectTab(TAB_ONGOING);
                break;
            case R.id.contact_fg_over:
                statue = 2;
                selectTab(TAB_OVER);
                break;
            default:
                break;
        }
    }

    /**
     * 选择Tab页(tabIndex)
     *
     * @param tabIndex
     */
    private void selectTab(int tabIndex) {

        // A list still on its way belongs to the tab being left, and would otherwise be added to
        // the new one.
        IMNWManager.getInstance().cancelAllRequests(this, this, "/activity/mylist/");
        // 结束上一个Tab的刷新动画
        myActionRecordUIManager.notifyListView(mSelectedTabIndex);
        // 修改Tab标题颜色
        TabWidget tabWidget = mTabHost.getTabWidget();
        // 找到上一次的Tab的id
        TextView tv0 = (TextView) tabWidget
                .getChildTabViewAt(mSelectedTabIndex);
        // 并把其设置成未选中时的颜色
        tv0.setTextColor(getResources().getColor(R.color.white));
        // 找到当前的Tab的id
        TextView tv1 = (TextView) mTabHost.getCurrentTabView();
        // 并把其设置成选中时的颜色
        tv1.setTextColor(getResources().getColor(R.color.yellow));

        // 将当前选中的id记录下来
        mSelectedTabIndex = tabIndex;
        // 获取该选中项是否存在数据
        boolean isExist = isDataExist(mSelectedTabIndex);

        // By now mSelectedTabIndex names the new tab, after the old one was used for the animation
        // and colour. Only an empty tab is fetched, from offset 0; a tab that already holds rows
        // keeps them and its page counter, so switching back does not reload it.
        if (!isExist) { //listview中的数据为空网络请求数据
            MeModel.doActivityMyList(this, fUid, 0, 20, statue, this);
        }

    }

    // 判断当前Tab选中的Adapter里面是否为空
    private boolean isDataExist(int mSelectedTabIndex) {
        // Starts as true, so an index other than the two tabs counts as having data and triggers
        // no request.
        boolean isExits = true;
        switch (mSelectedTabIndex) {
            case TAB_ONGOING:
                if (mOngoingAdapter.getCount() > 0) {
                    isExits = true;
                } else {
                    isExits = false;
                }
                break;
            case TAB_OVER:
                if (mOverAdapter.getCount() > 0) {
                    isExits = true;
                } else {
                    isExits = false;
                }
                break;

            default:
                break;
        }
        return isExits;
    }

    // 判断当前Tab是否为刷新中数据
    private boolean isDataRefreshing(int mSelectedTabIndex) {
        // Lets onNetShow skip the loading view while the list shows its own pull animation;
        // unknown indexes count as not refreshing.
        boolean isPullRefreshing;
        switch (mSelectedTabIndex) { //判断PullToRefreshListView的刷新
            case TAB_ONGOING:
                isPullRefreshing = mlsvContent_Ongoing_Pull.isPullRefreshing();
                break;
            case TAB_OVER:
                isPullRefreshing = mlsvContent_Over_Pull.isPullRefreshing();
                break;

            default:
                isPullRefreshing = false;
                break;
        }
        return isPullRefreshing;
    }


    /**
     * ApiCallBack成功刷新添加数据
     */
    @Override
    public void onDataArrival(Object data, String path) {
        // The refresh animation stops for the currently selected tab, the one that sent the
        // request: selectTab cancels the request of a tab it leaves.
        myActionRecordUIManager.notifyListView(mSelectedTabIndex);

        // Other paths are ignored. A non-empty page is appended to the selected tab; an empty page
        // or a null parse switches off scroll loading for that tab until pull-down refresh turns
        // it back on.
        if (TextUtils.equals(path, "/activity/mylist/")) {
            Log.d("bbb", "我的活动记录活动--------->" + data);
            myActivityList = JSON.parseObject(data.toString(),
                    MyActivityList.class);
            if (myActivityList != null
                    && myActivityList.getList().size() > 0)
            {
                addDataToListView();
            }
            else {
                setHasMoreData();
            }

        }
    }

    /**
     * 没有更多数据时关闭当前Tab的加载更多
     */
    private void setHasMoreData() {
        switch(mSelectedTabIndex) {
            case TAB_ONGOING:
                mlsvContent_Ongoing_Pull.setHasMoreData(false);
                break;

            case TAB_OVER:
                mlsvContent_Over_Pull.setHasMoreData(false);
                break;
        }
    }

    /**
     * 把请求来的MyActivityList 数据分发给对应的Adapter
     */
    private void addDataToListView() {
        // Appends rather than replaces; clearing happens in onPullDownToRefresh before its
        // request.
        switch (mSelectedTabIndex) {
            case TAB_ONGOING:
                mOngoingAdapter.addData(myActivityList);
                break;

            case TAB_OVER:
                mOverAdapter.addData(myActivityList);
                break;

        }
    }



    /**
     * 将请求过来的数据中不属于该Tab的活动删除
     */
    private void deleteUserlessData(int position) {
        // Indexes of entries not belonging to the tab are collected first and the entries removed
        // afterwards, so removal never shifts indexes still being scanned. For tab 0 an entry goes
        // when the current time is past its end time (parsed as yyyy-MM-dd HH:mm:ss) or its status
        // is not 0, 1 or 5; for tab 1 when its status is not 2, 3 or 4. An entry that throws while
        // being checked is kept.
        List<Integer> deletes = new ArrayList<Integer>();
        if(myActivityList != null && myActivityList.getList() != null && myActivityList.getList().size() > 0) {
            if(position == 0) {
                for(int i = 0;i<myActivityList.getList().size();i++) {
                    // 判断是否已结束活动
                    try {
                        long startTime = TimeTransHelper.stringToLong(
                                myActivityList.getList().get(i).getDetail()
                                        .getBeginTime(), "yyyy-MM-dd HH:mm:ss");
                        long endTime = TimeTransHelper.stringToLong(
                                myActivityList.getList().get(i).getDetail()
                                        .getEndTime(), "yyyy-MM-dd HH:mm:ss");
                        long nowTime = HeibaApplication.getInstance().currentTimeMillis();
                        int status = myActivityList.getList().get(i).getDetail()
                                .getStatus();
                        if (nowTime > endTime
                                || !(status == 1 || status == 0 || status == 5)) {
                            deletes.add(i);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            } else if(position == 1) {
                for(int i = 0;i<myActivityList.getList().size();i++) {
                    try {
                        // 判断是否已结束活动
                        int status = myActivityList.getList().get(i).getDetail()
                                .getStatus();
                        if (!(status == 2 || status == 3 || status == 4)) {
                            deletes.add(i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }


        List<ActivityList> delete = new ArrayList<ActivityList>();
        for(int i = 0;i<deletes.size();i++) {
            delete.add(myActivityList.getList().get(deletes.get(i)));
        }

        myActivityList.getList().removeAll(delete);
    }


    /**
     * 请求失败的错误信息~
     */
    @Override
    public void onDataFailed(Object data, String path) {
        myActionRecordUIManager.notifyListView(mSelectedTabIndex);
        if (TextUtils.equals(path, "/activity/mylist/")) {
            // 加载失败时回退当前Tab的页码，下次滚动加载重新请求同一页
            switch (mSelectedTabIndex) {
                case TAB_ONGOING:
                    // Held at zero so a failed first-page or pull-down request cannot go negative;
                    // a failed second scroll load takes it from 2 back to 1, so the next scroll
                    // load asks for offset 40 again.
                    if (mTabOngoingPageNo > 0) {
                        mTabOngoingPageNo = mTabOngoingPageNo - 1;
                    }
                    break;
                case TAB_OVER:
                    if (mTabOverPageNo > 0) {
                        mTabOverPageNo = mTabOverPageNo - 1;
                    }
                    break;
            }
        }
        // The failure body is parsed as a BaseBean; its error code is mapped to a message, and an
        // unparsable body falls back to the generic failure text.
        String result = (String) data;
        BaseBean baseCode = JSON.parseObject(result, BaseBean.class);
        if (baseCode != null) {
            ToastSingle.getInstance().show(
                    DError.errorMessage(baseCode.getError_code()));
        } else {
            ToastSingle.getInstance().show(R.string.getdata_failed);
        }
    }

    @Override
    public void onNetShow() {
        // 当前Tab没有数据且不在刷新状态时才显示加载视图
        if (!isDataExist(mSelectedTabIndex)&&!isDataRefreshing(mSelectedTabIndex)) {
            mApiView.showApiView();
        }
    }

    @Override
    public void onNetDismiss() {
        mApiView.closeApiView();
    }




    // Adapter里面的item的监听器
    private ChatListAdapter.OnItemClickListener onItemClickListener = new ChatListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {

            // Position is within the visible tab's adapter, so the selected index decides which
            // adapter switchForIntent reads.
            switch (mSelectedTabIndex) {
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




    /**
     * PullToRefreshListView刷新加载监听器
     *              下拉=========>>>pageNo = 0
     *              上拉=========>>>pageNo += 1
     */
    private PullToRefreshBase.OnRefreshListener<ListView> listViewOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

        // 下拉刷新
        @Override
        public void onPullDownToRefresh(
                PullToRefreshBase<ListView> refreshView) {
            // Restarts the visible tab: counter to 0, rows cleared before the request, and scroll
            // loading re-enabled after an earlier empty page switched it off.
            switch (mSelectedTabIndex) {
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
            MeModel.doActivityMyList(MyActionRecordActivity.this, fUid, 0, 20, statue, MyActionRecordActivity.this);
        }

        // 上拉加载
        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // The counter advances before the request and onDataFailed rolls it back; from 0 the
            // first scroll load sends page 1, offset 20.
            int pageNum = 0;
            switch (mSelectedTabIndex) {
                case TAB_ONGOING:
                    mTabOngoingPageNo = mTabOngoingPageNo + 1;
                    pageNum = mTabOngoingPageNo;
                    break;
                case TAB_OVER:
                    mTabOverPageNo = mTabOverPageNo + 1;
                    pageNum = mTabOverPageNo;
                    break;
            }
            MeModel.doActivityMyList(MyActionRecordActivity.this, fUid, pageNum * 20, 20, statue, MyActionRecordActivity.this);
        }
    };


}
