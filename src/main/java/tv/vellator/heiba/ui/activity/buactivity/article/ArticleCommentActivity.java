/*
 * Shows a paged, pull-to-refresh list of comments for the value passed in the "aid" extra, and
 * lets the user post a comment or a reply through a dialog. Both the list load and the post go
 * through getDataFromServer. Their results come back to onDataArrival or onDataFailed, which tell
 * them apart by API path. The start offset is shared state: pull-down resets it to 0, pull-up
 * advances it by pageNum, a failed page load steps it back, and a successful post resets it and
 * reloads. The dialog is rebuilt on each open, so commentMsgEdit and newOkOrCancleDialog refer to
 * the latest one.
 */
package tv.vellator.heiba.ui.activity.buactivity.article;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.impinterface.Imp_TextWatcher;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentList;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentNode;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.adapter.ArticleCommentAdapter;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;

/**
 * 文章评论列表
 */
public class ArticleCommentActivity extends BaseActivity implements ApiCallBack,PullToRefreshBase.OnRefreshListener<ListView>,View.OnClickListener
{

	private PullToRefreshListView pullToRefreshListView;
	private ListView commentListView;
	private ArticleCommentAdapter adapter;
	/**
	 * Starts as an empty placeholder so the adapter has lists to bind to. Each page response
	 * replaces it with the parsed page, so it holds only the latest page while the adapter
	 * accumulates rows.
	 */
	private CommentList mCommentList;
	private TextView articleCommentNum;
	private RelativeLayout articleCommentRel;
	private String aid;
	private EditText commentMsgEdit;
	private NewOkOrCancleDialog newOkOrCancleDialog;



	//加载更多

	private int start = 0;//分页加载起始
	/**
	 * Page size sent as pageNum; onPullUpToRefresh adds it to start, so the third page request
	 * uses start 40.
	 */
	private int pageNum = 20;//每次加载的数量


	private ArticleCommentAdapter.MsgBack mMsgBack = new ArticleCommentAdapter.MsgBack() {
		@Override
		public void backMsg(String name) {
			showCommentDialog(name);
		}
	};


	/**
	 * Order matters here. aid must be read before the first request. initViews must run before
	 * initData, because initData sets the adapter on commentListView, which initViews obtains. The
	 * first page then loads with start 0.
	 */
	@Override
	protected void localOnCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.article_comment_list_layout);
		aid=getIntent().getStringExtra("aid");
		initViews();
		initData();
		getDataFromServer(EnumTasks.COMMENT_ARTICLELIST);
	}

	/**
	 * 初始化UI
	 */
	private void initViews()
	{
		setTitle("评论");
		setLeft(null);
		setRight(null);
		articleCommentNum=(TextView)findViewById(R.id.article_comment_num);
		articleCommentRel=(RelativeLayout)findViewById(R.id.article_comment_rel);
		articleCommentRel.setOnClickListener(this);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.comment_list_refresh_layout);
		pullToRefreshListView.setPullLoadEnabled(false);
		pullToRefreshListView.setScrollLoadEnabled(true);

		pullToRefreshListView.setOnRefreshListener(this);

		commentListView = pullToRefreshListView.getRefreshableView();
	}
	/**
	 * 初始化数据
	 */
	private void initData()
	{
		// Only runs when no list exists yet; the empty lists keep the adapter from receiving null
		// lists before the first response.
		if (mCommentList == null) {
			mCommentList = new CommentList();
			List<CommentNode> list = new ArrayList<CommentNode>();
			List<Uinfo> userInfos = new ArrayList<Uinfo>();
			mCommentList.setList(list);
			mCommentList.setUserInfos(userInfos);
		}
		adapter = new ArticleCommentAdapter(this, mCommentList,mMsgBack);
		commentListView.setAdapter(adapter);
	}
	/**
	 * 向服务器发请求
	 */
	private void getDataFromServer(EnumTasks task)
	{
		// COMMENT_ARTICLELIST requests one page at the current start offset, with the four extra
		// ids sent as "0". ARTICLE_COMMENT reads the dialog's text, so it may only run after
		// showCommentDialog has set commentMsgEdit; empty text shows a toast and sends nothing.
		if (task == EnumTasks.COMMENT_ARTICLELIST)
		{
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("objId", aid);
			params.put("start",start+"");//起始定位
			params.put("pageNum", pageNum+"");//翻页长度
			params.put("ruid", "0");
			params.put("beforeCid", "0");
			params.put("afterCid", "0");
			params.put("parentCid", "0");

			EnumTasks.COMMENT_ARTICLELIST.newTaskMessage(this, params, this);
		}else if (task==EnumTasks.ARTICLE_COMMENT){
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("aid", aid);
			String comment=commentMsgEdit.getText().toString();
			if (TextUtils.isEmpty(comment)){
				ToastSingle.getInstance().show("评论内容不能为空");
			}else{
				params.put("content", comment);
				EnumTasks.ARTICLE_COMMENT.newTaskMessage(this,params,this);
			}
		}

	}
	@Override
	public void onDataArrival(Object data, String apiPath)
	{
		// Both refresh indicators are closed on every response, since either gesture may have
		// started this request.
		pullToRefreshListView.onPullDownRefreshComplete();
		pullToRefreshListView.onPullUpRefreshComplete();
		String json = data.toString();
		if (TextUtils.equals(apiPath, "/comment/articlelist/"))
		{
			// With start 0 the adapter is cleared first, so a refresh or the reload after posting
			// does not duplicate rows; otherwise the page is appended. A null or empty page marks
			// that there is no more data.
			mCommentList=JSON.parseObject(json, CommentList.class);
			if (mCommentList != null && mCommentList.getList().size()>0){
				if (start==0){
					adapter.clearData();
					adapter.addData(mCommentList);
				}else{
					adapter.addData(mCommentList);
				}

				// The total is taken from the latest page, so it updates on every non-empty load.
				articleCommentNum.setText("共"+mCommentList.getTotal()+"条评论");
			}else{
				pullToRefreshListView.setHasMoreData(false);
			}

		}else if (TextUtils.equals(apiPath,"/article/comment/"))
		{
			// A posted comment resets paging and reloads from the first page, which then clears
			// the adapter in the branch above.
			ToastSingle.getInstance().show("评论成功");
			//评论成功后，重新加载列表
			start = 0;
			getDataFromServer(EnumTasks.COMMENT_ARTICLELIST);
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath)
	{
		pullToRefreshListView.onPullDownRefreshComplete();
		pullToRefreshListView.onPullUpRefreshComplete();
		// Steps start back by one page so a retried pull-up asks for the same offset; for example,
		// a failed load at start 40 returns it to 20. Start 0 is left as is.
		if (TextUtils.equals(apiPath, "/comment/articlelist/") && start > 0)
		{
			start = start - pageNum;
		}
		// The failure payload is parsed as a BaseBean whose error code picks the message; a null
		// parse falls back to a generic string resource.
		BaseBean baseBeen = JSON.parseObject((String) data, BaseBean.class);
		if (baseBeen != null)
		{
			ToastSingle.getInstance().show(DError.errorMessage(baseBeen.getError_code()));
		} else
		{
			ToastSingle.getInstance().show(R.string.get_failed_please_check);
		}
	}

	@Override
	public void onNetShow()
	{
		// The blocking loading view appears only for requests not started by a pull gesture, such
		// as the first load or a post, because gestures already show the list's own indicator.
		if (!pullToRefreshListView.isPullRefreshing() && !pullToRefreshListView.isPullLoading())
		{
			mApiView.showApiView();
		}
	}

	@Override
	public void onNetDismiss()
	{
		mApiView.closeApiView();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		// 数据开始从0 开始
		start = 0;
		// 允许继续加载更多
		pullToRefreshListView.setHasMoreData(true);
		getDataFromServer(EnumTasks.COMMENT_ARTICLELIST);
	}

	/**
	 * Advances start by one page before requesting, for example from 0 to 20; onDataFailed undoes
	 * this if the load fails.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		start = start + pageNum;
		// 允许继续加载更多
		pullToRefreshListView.setHasMoreData(true);
		getDataFromServer(EnumTasks.COMMENT_ARTICLELIST);
	}

	@Override
	public void onClick(View v)
	{
		// This activity is also the click listener for the dialog's own buttons, which
		// showCommentDialog registers. OK closes the dialog, then sends the text still held in
		// commentMsgEdit.
		switch (v.getId()){
			case R.id.article_comment_rel:
				showCommentDialog(null);
				break;
			case R.id.cancle_comment_btn:
				newOkOrCancleDialog.dismiss();
				break;
			case R.id.ok_comment_btn:
				newOkOrCancleDialog.dismiss();
				//向服务器发评论
				getDataFromServer(EnumTasks.ARTICLE_COMMENT);
				break;
		}

	}

	private void showCommentDialog(String name){
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.dialog_article_commetn_layout, null);
		contentView.findViewById(R.id.cancle_comment_btn).setOnClickListener(this);
		contentView.findViewById(R.id.ok_comment_btn).setOnClickListener(this);
		TextView fontNumText = (TextView) contentView.findViewById(R.id.font_num_text);
		commentMsgEdit=(EditText)contentView.findViewById(R.id.comment_msg_edit);

		if (!TextUtils.isEmpty(name)){
			String content="//@"+name+" ";
			commentMsgEdit.setText(content);
			fontNumText.setText(content.length()+"/500");
		}

		commentMsgEdit.addTextChangedListener(new Imp_TextWatcher(commentMsgEdit, fontNumText, 500,
				"对不起，字数请限制在500字以内"));

		newOkOrCancleDialog = NewOkOrCancleDialog
				.selectInfoDialog(ArticleCommentActivity.this, this,
						contentView, true);
		newOkOrCancleDialog.setTitle("我来说两句");
		newOkOrCancleDialog.getCancel().setVisibility(View.GONE);
		newOkOrCancleDialog.getOk().setVisibility(View.GONE);
		newOkOrCancleDialog.show();
	}
}
