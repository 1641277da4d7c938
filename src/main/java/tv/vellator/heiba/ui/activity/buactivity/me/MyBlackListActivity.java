/*
 * Lists the users the logged-in user has blacklisted, loading them page by page into a
 * BlackListAdapter, and lets a row be removed from the blacklist through an action sheet.
 * onDataArrival handles both the list responses and the cancel response: list pages are appended
 * and the page counter advanced, and a successful cancel calls doInitFriendBlackList and drops the
 * tapped row. The tapped row's index is kept in pos between the tap, the sheet click and the
 * cancel response.
 */
package tv.vellator.heiba.ui.activity.buactivity.me;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.blacklist.Black;
import tv.vellator.heiba.protocol.clazz.aaclaz.blacklist.BlackList;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.adapter.BlackListAdapter;
import tv.vellator.heiba.ui.adapter.im.ChatListAdapter;
import tv.vellator.heiba.ui.models.me.MeModel;
import tv.vellator.heiba.ui.view.dialog.ActionSheetDialog;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;

public class MyBlackListActivity extends BaseActivity implements ApiCallBack,PullToRefreshBase.OnRefreshListener<ListView>{
	private PullToRefreshListView pullToRefreshListView;
	private ListView msgListView;

	private BlackListAdapter adapter;
	private BlackList blackList;

	/**
	 * Index of the last tapped row, read both when the sheet item is clicked and when the cancel
	 * response arrives.
	 */
	private int pos;
	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.sysmsglist_layout);
		initView();
		initData();
	}

	private void initView(){
		setTitle("黑名单");
		setLeft(null);
		setRight(null);
		getRightButton().setVisibility(View.GONE);
		
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.sysmsg_refresh_layout);
		pullToRefreshListView.setPullLoadEnabled(false);
		pullToRefreshListView.setScrollLoadEnabled(true);
		pullToRefreshListView.setOnRefreshListener(this);
		msgListView = pullToRefreshListView.getRefreshableView();
	}
	
	private void initData(){
		// Starts from an empty BlackList with both lists set, so the adapter has lists to read
		// before the first response.
		blackList = new BlackList();
		List<Black> black = new ArrayList<>();
		List<Uinfo> userInfos = new ArrayList<>();
		blackList.setBlackList(black);
		blackList.setUserInfos(userInfos);

		adapter = new BlackListAdapter(this, blackList);
		msgListView.setAdapter(adapter);
		adapter.setOnItemClickListener(new ChatListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				pos = position;
				cancleBlackUser();
			}
		});
		// page and pageSize are declared further down, but field initializers run before
		// localOnCreate, so this first request uses 0 and 20.
		MeModel.doFriendBlackList(this,page,pageSize,this);
	}

	public void cancleBlackUser(){
		new ActionSheetDialog(this)
				.builder()
				.addSheetItem("移除黑名单", ActionSheetDialog.SheetItemColor.Blue,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								int bUid = ((Black) adapter.getItem(pos)).getBUid();
								MeModel.cancleFriendBlack(MyBlackListActivity.this,bUid,MyBlackListActivity.this);
							}
						}).show();
	}
	/**
	 * Counts non-empty pages received; it advances only in onDataArrival, so a failed or empty
	 * load leaves it unchanged and the next scroll load asks for the same offset.
	 */
	private int page = 0;
	private int pageSize = 20;

	@Override
	public void onDataArrival(Object data, String apiPath) {
		String json = (String) data;
		if(TextUtils.equals("/friend/black-list/",apiPath)){
			pullToRefreshListView.onPullDownRefreshComplete();
			pullToRefreshListView.onPullUpRefreshComplete();
			blackList = JSON.parseObject(json, BlackList.class);
			if(blackList!=null&&blackList.getUserInfos()!=null&&blackList.getUserInfos().size()>0){
				// page is 0 on the first load and after pull-down refresh, so old rows are cleared
				// only when the replacement page arrives.
				if(page==0){
					adapter.clearData();
				}
				adapter.addData(blackList);
				page++;
				adapter.notifyDataSetChanged();
			}
			// A short page ends scroll loading: 20 users advance page to 1 and keep loading on,
			// while 7 users are added but switch it off.
			if(blackList==null||blackList.getUserInfos()==null||blackList.getUserInfos().size()<pageSize){
				pullToRefreshListView.setHasMoreData(false);
			}
		}else if(TextUtils.equals("/friend/black-cancel/",apiPath)){
			// After a cancel succeeds the row at pos is removed locally instead of reloading the
			// list.
			MeModel.doInitFriendBlackList(this);
			adapter.removeData(pos);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDataFailed(Object data, String path) {
		pullToRefreshListView.onPullDownRefreshComplete();
		pullToRefreshListView.onPullUpRefreshComplete();
		// The same error handling serves both the list and the cancel path.
		BaseBean baseBeen = JSON.parseObject((String) data, BaseBean.class);
		if (baseBeen != null) {
			ToastSingle.getInstance().show(
					DError.errorMessage(baseBeen.getError_code()));
		} else {
			ToastSingle.getInstance().show(
					R.string.get_failed_please_check);
		}
	}

	@Override
	public void onNetShow() {
		// Shows the loading view only when the list is empty and no pull animation is already
		// visible.
		if (!(adapter.getCount() != 0) && !pullToRefreshListView.isPullRefreshing()) {
			mApiView.showApiView();
		}
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 0;
		pullToRefreshListView.setHasMoreData(true);
		MeModel.doFriendBlackList(this,page,pageSize,this);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Offset is page times pageSize: after two received pages it is 40.
		MeModel.doFriendBlackList(this, page * pageSize, pageSize, this);
	}
}
