/*
 * Shows the user's evaluation records as a pull-to-refresh list that loads 20 records per request.
 * getDadaFromServer sends the paged request, and onDataArrival either replaces the list (page 0)
 * or appends to it before advancing page. Pulling down resets page to 0. Scrolling to the bottom
 * requests the next page until a short or empty page turns off further loading. Tapping a row
 * opens TestResultActivity for that record.
 */
package tv.vellator.heiba.ui.activity.buactivity.train;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.train.TeachingUserratingMylist;
import tv.vellator.heiba.protocol.clazz.train.TeachingUsertrainItem;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.adapter.VellaTorTestRecordAdapter;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;

/**
 * 测评记录列表
 */
public class TestRecordActivity extends BaseActivity implements ApiCallBack,PullToRefreshBase.OnRefreshListener<ListView>{
	private PullToRefreshListView pullToRefreshListView;
	private ListView msgListView;
	private VellaTorTestRecordAdapter adapter ;//适配器
	/**
	 * Zero-based index of the next page to request; it is advanced only after a non-empty page
	 * arrives.
	 */
	private int page = 0;//页码数
	private int pageSize = 20;//分页数量
	private TeachingUserratingMylist teachingUserratingMylist;

	@Override
	protected void localOnCreate(Bundle localBundle) {
		// initViews runs before initData because initData sets the adapter and click listener on
		// msgListView, which initViews obtains.
		setContentView(R.layout.sysmsglist_layout);
		initViews();
		initData();
	}
	//初始化数据
	private void initData(){
		setLeft(null);
		setTitle("测评记录");

		getDadaFromServer(EnumTasks.TEACHING_USERRATING_MYLIST);
		
		List<TeachingUsertrainItem> list = new ArrayList<TeachingUsertrainItem>();
		adapter = new VellaTorTestRecordAdapter(this,list, R.layout.item_vellator_test_result_record_layout);
		msgListView.setAdapter(adapter);
		msgListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position,
					long id) {
				// Passes the tapped record's tid and uid as ints and a fixed tag of 2 to the
				// result screen.
				Intent intent = new Intent(TestRecordActivity.this,TestResultActivity.class);
				TeachingUsertrainItem info = (TeachingUsertrainItem)TestRecordActivity.this.adapter.getItem(position);
				intent.putExtra("tid", info.getTid().intValue());
				intent.putExtra("tag", 2);
				intent.putExtra("uid", info.getUid().intValue());
				startActivity(intent);
			}
		});
	}
	private void getDadaFromServer(EnumTasks enumTasks){
		
		if(enumTasks == EnumTasks.TEACHING_USERRATING_MYLIST){
			HashMap<String, String> hashMap = new HashMap<String, String>();
			// The offset is page times page size. For example, page 2 sends start = 40 and pageNum
			// = 20, asking for records 40 to 59.
			hashMap.put("start", page * pageSize + "");
			hashMap.put("pageNum", pageSize + "");
			EnumTasks.TEACHING_USERRATING_MYLIST.newTaskMessage(TestRecordActivity.this, hashMap, TestRecordActivity.this);
		}
	}
	//初始化控件
	private void initViews(){
		pullToRefreshListView = (PullToRefreshListView)findViewById(R.id.sysmsg_refresh_layout);
		// Bottom loading is driven by scrolling instead of by a pull gesture, so onPullUpToRefresh
		// fires when the list reaches its end.
		pullToRefreshListView.setPullLoadEnabled(false);//是否显示底部刷新
		pullToRefreshListView.setScrollLoadEnabled(true);//是否显示底部加载数据
		pullToRefreshListView.setOnRefreshListener(this);
		msgListView = pullToRefreshListView.getRefreshableView();
	}
	@Override
	public void onDataArrival(Object data, String apiPath) {
		String responseStr = data.toString();
		if(TextUtils.equals(apiPath, "/teaching/userrating-mylist/")){
			// Both completion calls run whichever gesture started the request, so the indicator
			// stops in either case.
			pullToRefreshListView.onPullDownRefreshComplete();
			pullToRefreshListView.onPullUpRefreshComplete();
			teachingUserratingMylist = JSON.parseObject(responseStr, TeachingUserratingMylist.class);
			if(teachingUserratingMylist != null && teachingUserratingMylist.getList() != null && !teachingUserratingMylist.getList().isEmpty()){
				// Page 0 replaces the adapter's contents, which covers both the first load and a
				// pull-down refresh. Later pages are appended.
				if(page == 0){
					adapter.setData(teachingUserratingMylist.getList());
				}else{
					adapter.addData(teachingUserratingMylist.getList());
				}
				page ++;
				// A page shorter than pageSize marks the end. For example, receiving 13 records
				// with pageSize 20 stops further scroll loading.
				if(teachingUserratingMylist.getList().size() < pageSize){
					pullToRefreshListView.setHasMoreData(false);
				}
			}else{
				// A null, listless or empty response also ends loading, and page is not advanced.
				pullToRefreshListView.setHasMoreData(false);
			}
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		pullToRefreshListView.onPullDownRefreshComplete();
		pullToRefreshListView.onPullUpRefreshComplete();
		// The failure payload is read as a String. If it parses to an error bean, the message for
		// its error code is shown; otherwise the generic failure text is shown.
		BaseBean baseBeen = JSON.parseObject((String)data, BaseBean.class);
		if(baseBeen != null){
			ToastSingle.getInstance().show(DError.errorMessage(baseBeen.getError_code()));
		}else{
			ToastSingle.getInstance().show(R.string.getdata_failed);
		}
		
	}

	@Override
	public void onNetShow() {
		// The loading view is shown only when no pull gesture already shows its own indicator and
		// the list already holds more than one row.
		if(!pullToRefreshListView.isPullLoading() && !pullToRefreshListView.isPullRefreshing() && adapter.getCount() > 1){
			mApiView.showApiView();
		}
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Restarts paging at 0 and re-enables loading that an earlier short page had switched off.
		page = 0;
		pullToRefreshListView.setHasMoreData(true);
		getDadaFromServer(EnumTasks.TEACHING_USERRATING_MYLIST);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		getDadaFromServer(EnumTasks.TEACHING_USERRATING_MYLIST);
	}
}
