/*
 * Shows a paged list of feed posts, loads them from one of several server endpoints, and keeps the
 * list in step with posts created, commented on or deleted elsewhere. Requests are built in
 * activity_club_request for the first page and reloads, and in onPullUpToRefresh for later pages.
 * Every reply comes back through onDataArrival and is routed by API path, so the list changes only
 * there and in the EventBus handler. When the "tag" extra is 2, a one-shot AMap location fix runs
 * and a nearby feed is requested. A scroll listener passes list positions to a visibility
 * calculator.
 */
package tv.vellator.heiba.ui.fragment.bufragments.square;

import zaltavia.acommon.ACommonHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.activity.DynamicBean;
import tv.vellator.heiba.protocol.clazz.activity.DynamicBeans;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.Location;
import tv.vellator.heiba.protocol.clazz.eventbus.EventBusBean;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.buactivity.account.MyLocationUtil;
import tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicCreateActivity;
import tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicCreateVideoActivity;
import tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicDetailActivity;
import tv.vellator.heiba.ui.activity.buactivity.photoActivity.VideosActiviy;
import tv.vellator.heiba.ui.adapter.ActivityDynamicAdapter;
import tv.vellator.heiba.ui.adapter.im.ChatListAdapter;
import tv.vellator.heiba.ui.calculator.ListItemsVisibilityCalculator;
import tv.vellator.heiba.ui.calculator.MultiListViewItemHolderActiveCalculator;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.models.activity.ActivityModel;
import tv.vellator.heiba.ui.models.clubmodel.FeedModel;
import tv.vellator.heiba.ui.models.comment.CommentModel;
import tv.vellator.heiba.ui.scroll_utils.ItemsPositionGetter;
import tv.vellator.heiba.ui.scroll_utils.ListViewItemPositionGetter;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;
import tv.vellator.heiba.ui.viewholder.BaseDynamicViewHolder;

/**
 * description ：我的动态
 */
public class DynamicListFragment extends BaseFragment implements ApiCallBack
        , PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener,AMapLocationListener{

    /**
     * Request codes sent with startActivityForResult and matched in onActivityResult, so each
     * value must stay distinct from the others.
     */
    public static final int LEAVEMSGCODE = 1003;
    public static final int FEEDCODE = 1001;
    public static final int FEED_CODE_DEL_FEED = 1007;

    public final static int FEEDCODERECODERVIDEO = 1004;
    public final static int FEEDCODECREATVIDEO = 1005;
    private PullToRefreshListView pullToRefreshListView;
    private ListView msgListView;
    private ActivityDynamicAdapter activityDynamicAdapter;
    /**
     * Zero-based count of pages already appended; the offset sent is page * pageSize, so page 2
     * with pageSize 20 asks from offset 40, while the nearby feed is sent the raw page number.
     */
    private int page = 0;
    private int pageSize = 20;
    /**
     * Chooses the endpoint (4, 5 or 11) and the "tag" extra given to the create screens;
     * localOnCreate overwrites the initial 4 with 5.
     */
    private int objType = 4;
    private NewOkOrCancleDialog newOkOrCancleDialog;
    private ArrayList<DynamicBean> mDynamicBeans;
    /**
     * Read from the intent extra "tag" with default 1; only the value 2 switches on location and
     * the nearby feed.
     */
    private int tag = 1;//2 附近

    private String aid;
    private ImageView sendFeedImg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The content view is built only once; later calls return the cached view. Every call
        // registers on EventBus, because onDestroyView unregisters.
        if (null == mContentView) {
            mContentView = initContentView(R.layout.activity_base, inflater, container);
            initTitleBarView();
            // Created only when absent, so a view kept from an earlier call keeps its loading
            // view.
            if (mApiView == null) {
                mApiView = creatApiView();
            }
            localOnCreate(savedInstanceState);
        }
        EventBus.getDefault().register(this);
        return mContentView;
    }

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sysmsglist_layout);
        getmContentView().setBackgroundResource(R.color.white);

        aid = "" + HeibaApplication.getInstance().getUid();//获取默认uid
        objType = 5;//默认用户

        // Must be read before initData, because the first request chooses its endpoint from tag.
        tag = getIntent().getIntExtra("tag", 1);
        initView();

        // Location starts before initData; if no cached location exists yet, the first request
        // falls through to the objType branch and the nearby request is sent later from
        // onLocationChanged.
        if(tag == 2){
            initRequestLocationData();
        }
        initData();
    }


    /**
     * 初始化定位
     */
    private void initRequestLocationData() {
        // Stops and destroys any earlier client before a new one replaces the field, so two
        // clients never deliver callbacks together.
        deactivate();
        mLocationClient = new AMapLocationClient(getContext());//初始化定位
        mLocationClient.setLocationListener(this);//设置定位回调监听
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();//初始化定位参数
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setNeedAddress(true);//设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setOnceLocation(true);//设置是否只定位一次,默认为false
        //设置为true表示会主动主动扫描周围的wifi模块，false表示被动接受wifi扫描信息结果，如果设置为true，可能会更耗电。
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟定位
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(2000);
        mLocationClient.setLocationOption(mLocationOption);//给定位客户端对象设置定位参数
        mLocationClient.startLocation();//启动定位
    }


    /**
     * Last location used for nearby requests; activity_club_request sets it from the cache and
     * onLocationChanged sets it from a fix, and being non-null tells onLocationChanged that a
     * nearby request was already sent.
     */
    private Location mLocation;

    /**
     * 停止定位
     */
    public void deactivate() {
        // The client is stopped before it is destroyed, and the field is then cleared so later
        // calls from onDestroyView or a new init do nothing.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // mDynamicBeans is created in initData during onCreateView, so it exists here; the empty
        // check keeps the calculator from running when there are no rows.
        if(!mDynamicBeans.isEmpty()){
            mListItemVisibilityCalculator.onScrollStateIdle(mItemsPositionGetter);
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        // Lets the calculator stop whatever it had made active when the fragment leaves the
        // screen.
        if (!mDynamicBeans.isEmpty()) {
            mListItemVisibilityCalculator.onStopAll(mItemsPositionGetter);
        }
    }

    private ListItemsVisibilityCalculator mListItemVisibilityCalculator;
    private ItemsPositionGetter mItemsPositionGetter;//用来工具计算播放什么位置开始播放
    /**
     * Last scroll state from onScrollStateChanged, stored because onScroll does not receive the
     * state but the calculator needs it.
     */
    private int mScrollState = 0;

    private void initView() {
        sendFeedImg = (ImageView)findViewById(R.id.sysmsg_send_feed_img);
        sendFeedImg.setVisibility(View.VISIBLE);
        sendFeedImg.setOnClickListener(this);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.sysmsg_refresh_layout);
        pullToRefreshListView.setPullLoadEnabled(false);
        pullToRefreshListView.setScrollLoadEnabled(true);
        pullToRefreshListView.setOnRefreshListener(this);
        msgListView = pullToRefreshListView.getRefreshableView();

        mItemsPositionGetter = new ListViewItemPositionGetter(msgListView);
        mListItemVisibilityCalculator = new MultiListViewItemHolderActiveCalculator();
        pullToRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                mScrollState = scrollState;
                // Active items are worked out again only once scrolling settles, and only when
                // rows exist.
                if (scrollState == SCROLL_STATE_IDLE && !mDynamicBeans.isEmpty()) {
                    mListItemVisibilityCalculator.onScrollStateIdle(mItemsPositionGetter);
                }

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (!mDynamicBeans.isEmpty()) {
                    mListItemVisibilityCalculator.onScroll(mItemsPositionGetter, firstVisibleItem, visibleItemCount, mScrollState);
                }
            }
        });
    }

    /**
     * Builds a chooser dialog with photo and video options and shows it; onClick calls it with a
     * null view from the send button. The photo option passes aid and a tag mapped from objType
     * (4→1, 11→2, 5→3, so 3 with objType 5). The video option opens the recorder, whose result is
     * handled in onActivityResult.
     */
    @Override
    protected void onRightClick(View view) {
        super.onRightClick(view);
        View selectCreateDynaimcView = getContext().getLayoutInflater().inflate(R.layout.selectcreatedynamic_layout, null);
        selectCreateDynaimcView.findViewById(R.id.selectcreatedynamic_photo_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentDynamic = new Intent(getContext(), DynamicCreateActivity.class);
                intentDynamic.putExtra("aid", aid);
                if (objType == 4) {
                    intentDynamic.putExtra("tag", 1);
                } else if (objType == 11) {
                    intentDynamic.putExtra("tag", 2);
                } else if (objType == 5) {
                    intentDynamic.putExtra("tag", 3);
                }
                getContext().startActivityForResult(intentDynamic, FEEDCODE);
                // The dialog field is assigned below, before any click on these views is possible,
                // so it is set when this listener runs.
                newOkOrCancleDialog.dismiss();
            }
        });
        selectCreateDynaimcView.findViewById(R.id.selectcreatedynamic_video_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentDynamic = new Intent(getContext(), VideosActiviy.class);
                getContext().startActivityForResult(intentDynamic, FEEDCODERECODERVIDEO);
                newOkOrCancleDialog.dismiss();
            }
        });
        newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(getContext(), null, selectCreateDynaimcView, false);
        newOkOrCancleDialog.getContentView().setPadding(0, 0, 0, 0);
        ((LinearLayout) newOkOrCancleDialog.getContentView().getParent().getParent()).setPadding(0, 0, 0, 0);
        newOkOrCancleDialog.hidenOk(View.GONE);
        newOkOrCancleDialog.getDialog().setCanceledOnTouchOutside(true);
    }

    private void initData() {
        // The fragment fills this list and then calls notifyDataSetChanged on the adapter built
        // from it; item positions from the adapter index straight into it.
        mDynamicBeans = new ArrayList<>();
        activityDynamicAdapter = new ActivityDynamicAdapter(getContext(), mDynamicBeans);

        msgListView.setAdapter(activityDynamicAdapter);
        activityDynamicAdapter.setSeletion(new ActivityDynamicAdapter.Selection() {
            @Override
            public void setSeletion(int postion) {
                msgListView.setSelection(postion);
            }
        });
        activityDynamicAdapter.setOnItemClickListener(new ChatListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getContext(), DynamicDetailActivity.class);
                // Requires DynamicBean to be Serializable at runtime, or the cast throws; the
                // detail screen's OK result comes back as FEED_CODE_DEL_FEED and reloads the list.
                intent.putExtra("dynamicBean", (Serializable) mDynamicBeans.get(position));
                intent.putExtra("objType", objType);
                getContext().startActivityForResult(intent, FEED_CODE_DEL_FEED);
            }
        });
        activity_club_request();
    }

    private void activity_club_request() {
        // Reassigned on every call, so a cached location missing at this moment sends the request
        // down the objType branch even when tag is 2.
        mLocation = MyLocationUtil.getInstance().getRealLastLocation();
        if(mLocation != null && tag == 2){
            FeedModel.nearbyFeedList(getContext(), mLocation.getLon(), mLocation.getLat(), mLocation.getAlt(), page, pageSize, this);
        }else {

            switch (objType) {
                case 4:
                    // Offset is page * pageSize; after a reset page is 0, so the first 20 posts
                    // are requested.
                    ActivityModel.getActivityFeedList(getContext(), aid, "", "", pageSize, page * pageSize, this);
                    break;
                case 5://用户
                    // aid holds the current uid as a string, so this matches and the own-feed
                    // endpoint is used, with "0" in the position where pull-up passes the last
                    // fid.
                    if (TextUtils.equals(aid, HeibaApplication.getInstance().getUid())) {
                        FeedModel.myFeedList(getContext(), "0", "0", pageSize, page * pageSize, this);
                    } else {
                        FeedModel.userFeedList(getContext(), aid, "0", "0", pageSize, page * pageSize, this);
                    }
                    break;
                case 11:
                    FeedModel.clubFeedList(getContext(), aid, "0", "0", pageSize, page * pageSize, this);
                    break;
            }
        }
    }

    @Override
    public void onDataArrival(Object object, String apiPath) {
        // Replies are expected to be JSON strings; a non-String object would throw
        // ClassCastException.
        String json = (String) object;
        if ((TextUtils.equals(apiPath, "/activity/feedlist/"))
                || TextUtils.equals(apiPath, "/user/feed/list/")
                || TextUtils.equals(apiPath, "/user/feed/my/")) {
            refreshFeed(json);
        } else if (TextUtils.equals(apiPath, "/cloub/feedlist/")) {
            // Runs the same paging steps as refreshFeed for club replies, but without saving the
            // first fid.
            pullToRefreshListView.onPullDownRefreshComplete();
            pullToRefreshListView.onPullUpRefreshComplete();
            DynamicBeans dynamicBeans = JSON.parseObject(json, DynamicBeans.class);
            if (dynamicBeans != null && dynamicBeans.getList() != null && !dynamicBeans.getList().isEmpty()) {
                if (page == 0) {
                    mDynamicBeans.clear();
                }
                page++;
                mDynamicBeans.addAll(dynamicBeans.getList());
                activityDynamicAdapter.notifyDataSetChanged();
            } else {
                pullToRefreshListView.setHasMoreData(false);
            }
        } else if (TextUtils.equals(apiPath, "/comment/post/")) {
            // A posted comment reloads from page 0, so the reply replaces the whole list and shows
            // the new comment.
            pullToRefreshListView.doPullRefreshing(true, 500);
            page = 0;
            pullToRefreshListView.setHasMoreData(true);
            activity_club_request();
        }else if(TextUtils.equals(apiPath, "/discovery/nearbyfeedlist/")){
            refreshFeed(json);
        }
    }
    /**
     * 刷新
     *
     * @param json
     */
    private void refreshFeed(String json) {
        // Both indicators are closed because the same reply serves a pull-down and a pull-up.
        pullToRefreshListView.onPullDownRefreshComplete();
        pullToRefreshListView.onPullUpRefreshComplete();
        DynamicBeans dynamicBeans = JSON.parseObject(json, DynamicBeans.class);
        if (dynamicBeans != null && dynamicBeans.getList() != null && !dynamicBeans.getList().isEmpty()) {
            // On page 0 the list is replaced, not appended; page advances only when items arrive.
            // For example, page 0 returns 20 items, so the list holds 20, page becomes 1 and the
            // next pull-up asks from offset 20.
            if (page == 0) {
                mDynamicBeans.clear();
                if (objType == 5) {
                    //我的动态保存第一条的fid
                    ACommonHelper.getInstance().setValueInSharedPreference(HeibaApplication.getInstance().getUid() + "_myFeedAfterFid", dynamicBeans.getList().get(0).getFid());
                }
            }
            page++;
            mDynamicBeans.addAll(dynamicBeans.getList());
            activityDynamicAdapter.notifyDataSetChanged();
        } else {
            // An empty page stops further loading and leaves page and the current items as they
            // are, so an empty reload at page 0 keeps the old rows on screen.
            pullToRefreshListView.setHasMoreData(false);
        }
    }


    @Override
    public void onDataFailed(Object object, String apiPath) {
        pullToRefreshListView.onPullDownRefreshComplete();
        pullToRefreshListView.onPullUpRefreshComplete();
        String json = (String) object;
        // An error code in the body is turned into its message; if nothing parses, a generic
        // failure string is shown.
        BaseBean baseBeen = JSON.parseObject(json, BaseBean.class);
        if (baseBeen != null) {
            ToastSingle.getInstance().show(DError.errorMessage(baseBeen.getError_code()));
        } else {
            ToastSingle.getInstance().show(R.string.get_failed_please_check);
        }
    }

    @Override
    public void onNetShow() {
        // The full loading view appears only on a first load with no rows and no pull indicator
        // already showing progress.
        if (!pullToRefreshListView.isPullRefreshing() && !pullToRefreshListView.isPullLoading() && activityDynamicAdapter.isEmpty()) {
            mApiView.showApiView();
        }
    }

    @Override
    public void onNetDismiss() {
        mApiView.closeApiView();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelled screens change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case LEAVEMSGCODE:
                    // The comment target comes from the static BaseDynamicViewHolder uid and fuid
                    // fields; they are cleared after posting so a later comment cannot reuse them.
                    // Juid stays "" unless the extra is present.
                    String msg = data.getStringExtra("msg");
                    String Juid = "";
                    if (data.hasExtra("Juid")) {
                        Juid = "" + data.getIntExtra("Juid", 0);
                    }
                    CommentModel.postComment(getContext(), objType, BaseDynamicViewHolder.uid, Juid, BaseDynamicViewHolder.fuid, msg, "", this);
                    BaseDynamicViewHolder.uid = null;
                    BaseDynamicViewHolder.fuid = null;
                    break;
                case FEEDCODE://发图片视频
                case FEEDCODECREATVIDEO://发视频
                    pullToRefreshListView.doPullRefreshing(true, 500);
                    page = 0;
                    pullToRefreshListView.setHasMoreData(true);
                    activity_club_request();
                    // Passes RESULT_OK on to the host activity's caller so it can tell that a post
                    // was created.
                    getContext().setResult(Activity.RESULT_OK);
                    break;
                case FEED_CODE_DEL_FEED:
                    pullToRefreshListView.doPullRefreshing(true, 500);
                    page = 0;
                    pullToRefreshListView.setHasMoreData(true);
                    activity_club_request();
                    break;
                case FEEDCODERECODERVIDEO://录制视频
                    // Reuses the recorder's result intent with its extras, points it at the video
                    // create screen and adds aid and the mapped tag; that result comes back as
                    // FEEDCODECREATVIDEO and reloads like a photo post.
                    data.setClass(getContext(), DynamicCreateVideoActivity.class);
                    data.putExtra("aid", aid);
                    if (objType == 4) {
                        data.putExtra("tag", 1);
                    } else if (objType == 11) {
                        data.putExtra("tag", 2);
                    } else if (objType == 5) {
                        data.putExtra("tag", 3);
                    }
                    getContext().startActivityForResult(data, FEEDCODECREATVIDEO);
                    break;

            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
        // Resetting page and the more-data flag before the request lets the reply clear the list
        // and turns loading back on after an earlier empty page.
        page = 0;
        pullToRefreshListView.setHasMoreData(true);
        activity_club_request();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
        // Also keeps the get(size - 1) calls below from running on an empty list.
        if (mDynamicBeans.isEmpty()) return;
        if (mLocation != null && tag == 2) {
            FeedModel.nearbyFeedList(getContext(), mLocation.getLon(), mLocation.getLat(), mLocation.getAlt(), page, pageSize, this);
            return;
        }
        // Later pages pass the last loaded post's fid as the cursor plus the page * pageSize
        // offset; the club call sends "" where the user calls send "0".
        switch (objType) {
            case 4:
                ActivityModel.getActivityFeedList(getContext(), aid, "", "", pageSize, page * pageSize, this);
                break;
            case 5://用户
                if (TextUtils.equals(aid, HeibaApplication.getInstance().getUid())) {
                    FeedModel.myFeedList(getContext(), mDynamicBeans.get(mDynamicBeans.size() - 1).getFid(), "0", pageSize, page * pageSize, this);
                } else {
                    FeedModel.userFeedList(getContext(), aid, mDynamicBeans.get(mDynamicBeans.size() - 1).getFid(), "0", pageSize, page * pageSize, this);
                }
                break;
            case 11:
                FeedModel.clubFeedList(getContext(), aid, mDynamicBeans.get(mDynamicBeans.size() - 1).getFid(), "", pageSize, page * pageSize, this);
                break;
        }
    }

    /**
     * Returns 5 once localOnCreate has run.
     */
    public int getType() {
        return objType;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.sysmsg_send_feed_img:
                onRightClick(null);
                break;
        }
    }


    private AMapLocationClient mLocationClient;

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // On a failed fix, a cached location no older than 600000 ms (10 minutes) is used; for
        // example, one saved 540000 ms ago is accepted. Without it, a toast is shown and nothing
        // else changes.
        if (amapLocation == null
                || amapLocation.getErrorCode() != 0) {
            Location myLocationData = MyLocationUtil.getInstance().getRealLastLocation();
            if (myLocationData == null || HeibaApplication.getInstance().currentTimeMillis() - myLocationData.getLastTime() > 600000L) {//位置信息最旧是10分钟前的
                ToastSingle.getInstance().show("暂时没获取到位置，请打开WIFI网络稍后再试");
                return;
            }
            android.location.Location platformLocation = new android.location.Location("");
            // Double.valueOf throws NumberFormatException if the stored text is not numeric; the
            // wrapped platform location carries only latitude and longitude.
            platformLocation.setLatitude(Double.valueOf(myLocationData.getLat()));
            platformLocation.setLongitude(Double.valueOf(myLocationData.getLon()));
            amapLocation = new AMapLocation(platformLocation);
        }

        Double geoLat = amapLocation.getLatitude();
        Double geoLng = amapLocation.getLongitude();
        Double geoalt = amapLocation.getAltitude();
        String address = amapLocation.getAddress();
        // Captured before mLocation is overwritten, so it records whether a nearby request already
        // went out.
        boolean nearbyRequested = mLocation != null;
        mLocation = new Location();
        mLocation.setAddress(address);
        mLocation.setAlt(geoalt+"");
        mLocation.setLat(geoLat+"");
        mLocation.setLon(geoLng+"");
        // Saved so a later activity_club_request finds this fix as the cached location.
        MyLocationUtil.getInstance().saveMyInfoData(mLocation);

        // Sends the nearby request only if no location existed when this callback started, which
        // avoids a second request when activity_club_request already sent one.
        if(tag == 2 && !nearbyRequested){
            FeedModel.nearbyFeedList(getContext(), mLocation.getLon(), mLocation.getLat(), mLocation.getAlt(), page, pageSize, this);
        }

    }

    @Subscribe
    public void onEventMainThread(EventBusBean bean) {
        // Removes every shown post whose fid matches a post in a DYNAMIC_ACTOIN event. For each
        // event item, only the first match is collected, and removeAll then drops those items; for
        // example, fids [a,b,c] with event [b,x] leave [a,c]. A null fid in the adapter data
        // throws NullPointerException in the equals call.
        ArrayList<DynamicBean> list = activityDynamicAdapter.getData();
        ArrayList<DynamicBean> matches = new ArrayList<>();
        if (list == null || bean == null || bean.getAction() != EventBusBean.DYNAMIC_ACTOIN || bean.getList() == null || bean.getList().isEmpty())
            return;
        for (int j = 0; j < bean.getList().size(); j++) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFid().equals(bean.getList().get(j).getFid())) {
                    matches.add(list.get(i));
                    break;
                }
            }
        }
        list.removeAll(matches);
        activityDynamicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // Stops location and unregisters from EventBus, pairing with the register call that
        // onCreateView makes each time a view is returned.
        super.onDestroyView();
        deactivate();
        EventBus.getDefault().unregister(this);
    }

}
