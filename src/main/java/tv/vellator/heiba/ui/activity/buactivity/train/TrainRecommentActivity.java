/*
 * Shows a pull-to-refresh, paged list of training topics fetched from the teaching special-list
 * API, and loads the next page as the user scrolls. Each server reply lands in onDataArrival,
 * which replaces the adapter's data on page 0, appends it otherwise, then advances page. Pulling
 * down resets page to 0 first. The TeachingUsertrainList from the launching intent is passed to
 * each topic screen opened here, replaced by whatever that screen returns under request 101, and
 * handed back to the caller when this screen is left. An EventBus train action can close the
 * screen from elsewhere.
 */
package tv.vellator.heiba.ui.activity.buactivity.train;

import zaltavia.log.Log;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.eventbus.EventBusBean;
import tv.vellator.heiba.protocol.clazz.train.TeachingUsertrainList;
import tv.vellator.heiba.protocol.clazz.train.TrainSpecialList;
import tv.vellator.heiba.protocol.clazz.train.TrainSpecialListItem;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.adapter.TrainRecommentAdapter;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;

/**
 * 热门推荐(查看更多)
 */
public class TrainRecommentActivity extends BaseActivity implements ApiCallBack,PullToRefreshBase.OnRefreshListener<ListView>{
    private PullToRefreshListView pullToRefreshListView;
    private ListView listView;
    private TrainRecommentAdapter adapter;
    /**
     * Zero-based index of the next page to request. It only advances after a non-empty reply, so a
     * failed or empty load asks for the same page again.
     */
    private int page=0;
    private int pageSize=20;
    private TeachingUsertrainList teachingUsertrainList;
    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sysmsglist_layout);
        // Registered here and unregistered in onDestroy, so onEventMainThread only receives events
        // while this screen exists.
        EventBus.getDefault().register(this);
        teachingUsertrainList = (TeachingUsertrainList) getIntent().getSerializableExtra("train");
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe
    public void onEventMainThread(EventBusBean bean) {
        // A train action event closes this screen without setting a result, unlike leaving through
        // onLeftClick.
        if(bean!=null && bean.getAction()==EventBusBean.TRAIN_ACTOIN){
            finish();
        }
    }

    @Override
    protected boolean onLeftClick(View v) {
        // Leaving this way always returns RESULT_OK with the current list object, which
        // onActivityResult may have replaced. onBackPressed routes here so both exits return it.
        Intent intent=new Intent();
        intent.putExtra("train",teachingUsertrainList);
        setResult(RESULT_OK,intent);
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        onLeftClick(null);
    }

    private void initData(){
        List<TrainSpecialListItem> list=new ArrayList<TrainSpecialListItem>();
        // Starts with an empty list so the list view has an adapter before the first reply
        // arrives. onNetShow relies on its count being zero to show the loading view.
        adapter=new TrainRecommentAdapter(this,list, R.layout.include_train_hot_recommend_layout);
        listView.setAdapter(adapter);
        getDataFromServer(EnumTasks.TEACHING_SPECIAL_LIST);
    }

    private void getDataFromServer(EnumTasks task){
        if(task==EnumTasks.TEACHING_SPECIAL_LIST){
            HashMap<String,String> params=new HashMap<String, String>();
            params.put("type","0");
            // start is an item offset, not a page number: with pageSize 20 and page 2 it sends
            // start=40 and pageNum=20.
            params.put("start",""+(page*pageSize));
            params.put("pageNum",""+pageSize);
            EnumTasks.TEACHING_SPECIAL_LIST.newTaskMessage(this,params,this);
        }
    }
    private void initViews(){
        setTitle(R.string.train_more_recomment);
        setLeft(null);
        pullToRefreshListView= (PullToRefreshListView) findViewById(R.id.sysmsg_refresh_layout);
        pullToRefreshListView.setPullLoadEnabled(false);
        // Only scroll-triggered loading is enabled at the bottom of the list, not a pull-up
        // gesture.
        pullToRefreshListView.setScrollLoadEnabled(true);
        pullToRefreshListView.setOnRefreshListener(this);
        listView=pullToRefreshListView.getRefreshableView();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TrainSpecialListItem item= (TrainSpecialListItem)adapter.getItem(position);
                // Items whose dataType is 1 play their video URL full screen. A null or any other
                // value opens TrainSpecialActivity for that topic instead.
                if(item.getDataType()!=null && item.getDataType()==1){
                    FullScreenActivity.toActivity(TrainRecommentActivity.this,item.getVideoUrl(),item.getTitle());
                }else {
                    Intent intent=new Intent(TrainRecommentActivity.this,TrainSpecialActivity.class);
                    intent.putExtra("id",""+item.getId());
                    intent.putExtra("title",item.getTitle());
                    intent.putExtra("tag",0);
                    intent.putExtra("train", teachingUsertrainList);
                    // Request code 101 is matched in onActivityResult to pick up the list returned
                    // by the topic screen.
                    startActivityForResult(intent,101);
                }
            }
        });
    }
    @Override
    public void onDataArrival(Object data ,String apiPath) {
        // Both refresh indicators are cleared whichever gesture started the request.
        pullToRefreshListView.onPullDownRefreshComplete();
        pullToRefreshListView.onPullUpRefreshComplete();
        String json=data.toString();
        if(TextUtils.equals(apiPath, "/teaching/special-list/")){
            Log.d("bbb", "获取训练专题列表 json-------->" + json);
            TrainSpecialList specialList= JSON.parseObject(json,TrainSpecialList.class);
            // An empty list, or one that fails to parse, turns off further paging.
            if(specialList!=null && specialList.getList()!=null && specialList.getList().size()>0){
               // page is still 0 for the first load and after a pull-down reset, so those replies
               // replace the data. Later pages are appended.
               if(page==0){
                   adapter.setData(specialList.getList());
               }else {
                   adapter.addData(specialList.getList());
               }
                page++;
                // A short page marks the end of the data, for example 12 items when 20 were asked
                // for. The literal 20 matches pageSize.
                if(specialList.getList().size()<20){
                    pullToRefreshListView.setHasMoreData(false);
                }
            }else {
                pullToRefreshListView.setHasMoreData(false);
            }
        }
    }

    @Override
    public void onDataFailed(Object data ,String apiPath) {
        pullToRefreshListView.onPullDownRefreshComplete();
        pullToRefreshListView.onPullUpRefreshComplete();
        // data is cast to String. If it parses to a bean, the toast shows the message mapped from
        // its error code. Otherwise it shows a generic failure text.
        BaseBean baseBeen=JSON.parseObject((String)data, BaseBean.class);
        if(baseBeen!=null){
            ToastSingle.getInstance().show(DError.errorMessage(baseBeen.getError_code()));
        }else {
            ToastSingle.getInstance().show(R.string.get_failed_please_check);
        }
    }

    @Override
    public void onNetShow() {
        // The blocking loading view appears only for a load that no refresh gesture started and
        // while the list is still empty, which is the initial load.
        if (!pullToRefreshListView.isPullLoading() && !pullToRefreshListView.isPullRefreshing() && adapter.getCount() <= 0) {
            mApiView.showApiView();
        }
    }

    @Override
    public void onNetDismiss() {
        mApiView.closeApiView();
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting page to 0 makes the reply replace the list. It also turns paging back on after
        // a short or empty page had turned it off.
        page=0;
        pullToRefreshListView.setHasMoreData(true);
        getDataFromServer(EnumTasks.TEACHING_SPECIAL_LIST);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page is not touched here because the previous successful reply already advanced it to
        // the next page to fetch.
        getDataFromServer(EnumTasks.TEACHING_SPECIAL_LIST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case 101:
                    // Replaces the list with the one the topic screen returned, so later topic
                    // launches and the result sent by onLeftClick carry the updated object.
                    teachingUsertrainList = (TeachingUsertrainList)data.getSerializableExtra("train");
                    break;
            }
        }
    }
}
