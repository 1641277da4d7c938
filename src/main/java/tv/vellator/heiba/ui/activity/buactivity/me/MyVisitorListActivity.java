/*
 * Shows a paged list of users who visited the current user's profile, and a tap opens that
 * visitor's home page. One request type feeds the list: offset 0 on create and on pull-down, then
 * page times pageSize on scroll. page counts the non-empty responses received. A response while
 * page is 0 replaces the rows, later ones append, and an empty response ends scroll loading.
 */
package tv.vellator.heiba.ui.activity.buactivity.me;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.RelationInfo;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.friendvisitorlist.FriendVisitorList;
import tv.vellator.heiba.protocol.clazz.friendvisitorlist.Visitor;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.ui.adapter.FriendVisitorListAdapter;
import tv.vellator.heiba.ui.adapter.im.ChatListAdapter;
import tv.vellator.heiba.ui.models.me.MeModel;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;
import tv.vellator.heiba.util_apix.Util_Uinfo;

/**
 *  谁看过我的列表
 */

public class MyVisitorListActivity extends BaseActivity implements ApiCallBack,
		PullToRefreshBase.OnRefreshListener<ListView> {

	private PullToRefreshListView pullToRefreshListView;
	private ListView msgListView;
	private FriendVisitorListAdapter adapter;
	private FriendVisitorList visitorList;

	/**
	 * Number of non-empty pages received; 0 means the next response replaces the rows.
	 */
	private int page = 0;
	private int pageSize = 20;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.sysmsglist_layout);

		initView();
		initData();
	}

	private void initView() {
		setTitle("谁看过我");
		setLeft(null);
		setRight(null);
		getRightButton().setVisibility(View.GONE);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.sysmsg_refresh_layout);
		pullToRefreshListView.setPullLoadEnabled(false);
		pullToRefreshListView.setScrollLoadEnabled(true);
		pullToRefreshListView.setOnRefreshListener(this);
		msgListView = pullToRefreshListView.getRefreshableView();
	}

	private void initData() {
		// Starts with empty, non-null lists so the adapter has data to show before the first
		// response.
		visitorList = new FriendVisitorList();
		List<Visitor> list = new ArrayList<Visitor>();
		List<Uinfo> userInfos = new ArrayList<Uinfo>();
		List<RelationInfo> relationInfos = new ArrayList<RelationInfo>();

		visitorList.setList(list);
		visitorList.setUserInfos(userInfos);
		visitorList.setRelationInfos(relationInfos);
		
		adapter = new FriendVisitorListAdapter(this, visitorList);
		msgListView.setAdapter(adapter);
		adapter.setOnItemClickListener(new ChatListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				
				// Reads the adapter's own data rather than the field, and uses position directly
				// as an index into its visitor list.
				FriendVisitorList  visitorList =	adapter.getFriendVisitorList();
				
				if(null!=visitorList&&visitorList.getList()!=null
						&&visitorList.getList().size()>0)
				{
					String uid= visitorList.getList().get(position).getVUid().toString();
					
					// The visitor's uid, as a string, selects the matching user info; without one,
					// nothing opens.
					Uinfo userInfo=Util_Uinfo.getUinfo(visitorList.getUserInfos(),uid);
					
					if (null!=userInfo) {
						Intent intent = new Intent(MyVisitorListActivity.this,
								PersonalHomeActivity.class);
						intent.putExtra("tag", 0);
						intent.putExtra("uid", Util_Uinfo.getUid(userInfo));
						startActivity(intent);
					}
					
				}
			}
		});
		MeModel.doFriendVisitorList(this, page, pageSize, this);
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		String json = (String) data;
		if (TextUtils.equals("/friend/visitor-list/", apiPath)) {
			// Both indicators are stopped whichever refresh started the request.
			pullToRefreshListView.onPullDownRefreshComplete();
			pullToRefreshListView.onPullUpRefreshComplete();
			visitorList = JSON.parseObject(json, FriendVisitorList.class);
			if (visitorList != null && visitorList.getList() != null
					&& visitorList.getList().size() > 0) {
					if (page == 0) { 
						adapter.clearData();
					}
					adapter.addData(visitorList);
					
					// After two pages page is 2, so the next pull-up asks for offset 40.
					page+=1;
					adapter.notifyDataSetChanged();
			} else {
				// An empty first page still clears the old rows, so a pull-down that returns
				// nothing shows an empty list.
				if (page == 0) {
					adapter.clearData();
					adapter.notifyDataSetChanged();
				}
				pullToRefreshListView.setHasMoreData(false);
			}
		}
	}

	/**
	 * Clears the lists of whatever visitorList now refers to, which after a response is the parsed
	 * response rather than the list given to the adapter.
	 */
	public void clearData() {
		visitorList.getList().clear();
		visitorList.getRelationInfos().clear();
		visitorList.getUserInfos().clear();
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		// Indicators are stopped on failure too, so the list does not stay in a refreshing state.
		pullToRefreshListView.onPullDownRefreshComplete();
		pullToRefreshListView.onPullUpRefreshComplete();
		BaseBean baseBeen = JSON.parseObject((String) data, BaseBean.class);

		if (baseBeen != null) {
			ToastSingle.getInstance().show(
					DError.errorMessage(baseBeen.getError_code()));
		} else {
			ToastSingle.getInstance().show(R.string.get_failed_please_check);
		}
	}

	@Override
	public void onNetShow() {
		// The loading view shows only while the list has no rows.
		if (adapter.getCount() == 0) {
			mApiView.showApiView();
		}
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resetting page makes the response replace existing rows, and 0 also serves as the
		// offset.
		page = 0;
		pullToRefreshListView.setHasMoreData(true);
		MeModel.doFriendVisitorList(this, page, pageSize, this);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The offset skips the pages already received; page stays the same after an empty
		// response.
		MeModel.doFriendVisitorList(this, page * pageSize, pageSize, this);
	}



}
