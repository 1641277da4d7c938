/*
 * Shows a paged list of comments on one object and posts new ones. A CommentList from the
 * launching Intent seeds the adapter; pull-down reloads from offset 0 and scroll loading moves
 * start on by pageNum, both through getDataFromServer, whose replies reach onDataArrival or
 * onDataFailed keyed by API path. Text written in LeaveMsgActivity comes back through
 * onActivityResult and is sent as COMMENT_POST; a successful post resets start and reloads the
 * list. setJuid switches the next post to carry a chosen user id.
 */
package tv.vellator.heiba.ui.activity.buactivity.leavemsg;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentList;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentNode;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.adapter.LeaveMsgAdapter;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;

/**
 * 留言板：展示评论列表，并可发表留言
 * 
 * 
 */
public class MoreLeaveMsgActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener, ApiCallBack, LeaveMsgAdapter.ObserveJuid {

	private PullToRefreshListView pullToRefreshListView;
	private ListView msgListView;
	private CommentList mCommentList;
	private LeaveMsgAdapter adapter;
	private boolean isLeaveMsg = true;
	/**
	 * User id from setJuid; sent as juid only while isLeaveMsg is false.
	 */
	private long mJuid = 0;
	private String content;
	private int tag = 1;
	
	/**
	 * Offset of the requested page, moving in steps of pageNum (0, 20, 40...).
	 */
	private int start = 0;
	private int pageNum = 20;
	
	private long objId ;			//对象id
	private int objType;			//对象类型 
	private long rUid;				//被回复的uid
	

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.sysmsglist_layout);
		// The Intent must carry a bundle extra; its msg entry may be absent, in which case
		// initData builds an empty list.
		mCommentList = (CommentList) getIntent().getBundleExtra("bundle")
				.getSerializable("msg");

		// -1 marks a missing extra; for objId it makes getDataFromServer refuse list requests.
		objType = getIntent().getIntExtra("objType", -1);
		objId = getIntent().getLongExtra("objId", -1);
		rUid= getIntent().getLongExtra("rUid", -1);
		tag = getIntent().getIntExtra("tag", 1);
		initViews();
		initData();
	}

	private void initViews() {
		setTitle(R.string.msg_board);
		setLeft(null);
		setRight(null);
		this.getRightButton().setImageResource(R.drawable.leave_msg_selector);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.sysmsg_refresh_layout);
		pullToRefreshListView.setPullLoadEnabled(false);
		pullToRefreshListView.setScrollLoadEnabled(true);
		pullToRefreshListView.setOnRefreshListener(this);
		msgListView = pullToRefreshListView.getRefreshableView();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onRightClick(View v) {
		super.onRightClick(v);
		isLeaveMsg = true;
		Intent intent = new Intent(this, LeaveMsgActivity.class);
		// Request code 0 is not checked on return; any returned Intent with text is posted.
		startActivityForResult(intent, 0);
	}
	
	private void getDataFromServer(EnumTasks task){
		
		if(task == EnumTasks.COMMENT_LIST){
			HashMap<String , String> parameter = new HashMap<String, String>();
			// A negative objId, including the -1 default, sends nothing and only shows a toast.
			if(objId >= 0){
				parameter.put("objType", "" + objType);
				parameter.put("objId", "" + objId);
				parameter.put("ruid", "" + rUid);
				parameter.put("start", "" + start);
				parameter.put("pageNum", "" + pageNum);
				parameter.put("beforeCid", "0");
				parameter.put("afterCid", "0");
				EnumTasks.COMMENT_LIST.newTaskMessage(this, parameter,this);		
			}else{
				ToastSingle.getInstance().show("ID异常");
			}
		}else if(task == EnumTasks.COMMENT_POST){
			
			long juid = 0;
			// The picked user is sent only after setJuid chose one. A plain message sends juid 0.
			if (!isLeaveMsg) {
				juid = mJuid;
			}
			
			HashMap<String, String> parameter = new HashMap<String, String>();
			parameter.put("objType", "" + objType);
			parameter.put("objId", "" + objId);
			parameter.put("ruid", "" + rUid);
			parameter.put("juid", "" + juid);
			// hidden, cType and parentCid are sent as 0 on every post.
			parameter.put("hidden", "0");
			parameter.put("cType", "0");
			parameter.put("content",  content);
			parameter.put("parentCid", "0");
			EnumTasks.COMMENT_POST.newTaskMessage(this, parameter,this);	
		
		}
		
	}

	@Override
	public void onDataArrival(Object apiResultData, String apiPath) {

		// Both refresh indicators are stopped on every reply, whichever direction started the
		// request.
		pullToRefreshListView.onPullDownRefreshComplete();
		pullToRefreshListView.onPullUpRefreshComplete();
		
		String json = (String) apiResultData;

		if (TextUtils.equals(apiPath, "/comment/list/")) {

			mCommentList = JSON.parseObject(json, CommentList.class);
			
			
			// An empty or unparsed page turns off further loading but leaves the shown rows
			// untouched, even on a reload from start 0.
			if (mCommentList == null || mCommentList.getList() == null  || mCommentList.getList().size()  <=  0 ) {				
				pullToRefreshListView.setHasMoreData(false);
			} else {
				// start 0 means a refresh or a reload after posting, so old rows are replaced;
				// later offsets append, e.g. start 20 adds rows 21 to 40 below the first page.
				if(start==0){
					adapter.clearData();
					adapter.addData(mCommentList);
				}else{
					adapter.addData(mCommentList);
				}
			}

		}else if(TextUtils.equals(apiPath, "/comment/post/")){
			
			 BaseBean mBaseBean=JSON.parseObject(apiResultData.toString(), BaseBean.class);
			 
			 // Reloading from the first page puts the new comment in view; other error codes
			 // change nothing here.
			 if(mBaseBean.getError_code()==0){
				 start = 0;
				 getDataFromServer(EnumTasks.COMMENT_LIST);
			 } 
		}

	}

	@Override
	public void onDataFailed(Object apiErrStr, String apiPath) {

		pullToRefreshListView.onPullDownRefreshComplete();
		pullToRefreshListView.onPullUpRefreshComplete();
		// Undoes the step taken in onPullUpToRefresh so the same page is asked for next time, e.g.
		// a failed request at start 40 returns start to 20.
		if (TextUtils.equals(apiPath, "/comment/list/") && start > 0) {
			start = start - pageNum;
		}
		// When parsing the error text yields null, a generic failure message is shown instead of
		// the coded one.
		BaseBean baseBeen = JSON.parseObject((String) apiErrStr, BaseBean.class);
		if (baseBeen != null) {
			ToastSingle.getInstance().show(DError.errorMessage(baseBeen.getError_code()));
		} else {
			ToastSingle.getInstance().show(R.string.get_failed_please_check);
		}

	}

	private void initData() {
		if (mCommentList == null) {
			mCommentList = new CommentList();
			List<CommentNode> list = new ArrayList<CommentNode>();
			List<Uinfo> uinfos = new ArrayList<Uinfo>();
			mCommentList.setList(list);
			mCommentList.setUserInfos(uinfos);
		}
		// This activity is passed in as the listener, so reply selections arrive in setJuid.
		adapter = new LeaveMsgAdapter(this, mCommentList, this, tag);
		msgListView.setAdapter(adapter);
	}

	@Override
	public void onNetShow() {
		// The loading view appears only for a first load with no rows and no pull refresh running,
		// so existing rows stay visible.
		if (!pullToRefreshListView.isPullRefreshing() && adapter.getCount() <= 0) 
			mApiView.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// No Intent comes back when LeaveMsgActivity is left without finishing its input, and
		// empty text is skipped too.
		if (data != null) {

			content = data.getStringExtra("msg");
			if  (!TextUtils.isEmpty(content)) {
				getDataFromServer(EnumTasks.COMMENT_POST);
			}
			
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		start = 0;
		// Re-enables loading in case an earlier empty page turned it off.
		pullToRefreshListView.setHasMoreData(true);
		getDataFromServer(EnumTasks.COMMENT_LIST);
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 下一页的起始偏移
		start = start + pageNum;
		
		pullToRefreshListView.setHasMoreData(true);
		getDataFromServer(EnumTasks.COMMENT_LIST);
		
	}

	@Override
	public void setJuid(long juid) {
		// onRightClick sets isLeaveMsg back to true, so the chosen id applies only until that
		// button is pressed.
		isLeaveMsg = false;
		mJuid = juid;
	}

}
