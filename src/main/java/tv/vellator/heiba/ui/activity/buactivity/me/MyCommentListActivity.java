/*
 * Shows the logged-in user's comment records in a paged list, plus a grid of tag counts above it.
 * On create it attaches an empty adapter and sends two requests, one for the comment list and one
 * for the comment tags; both replies arrive in onDataArrival and are told apart by API path.
 * Paging is cursor based: beforeCid 0 asks for the first page and clears the adapter, otherwise it
 * holds the cid of the last item of the latest page.
 */
package tv.vellator.heiba.ui.activity.buactivity.me;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.aaclaz.usercommentlist.CommentList;
import tv.vellator.heiba.protocol.clazz.aaclaz.usercommentlist.UserCommentList;
import tv.vellator.heiba.protocol.clazz.aaclaz.usercommentlist.UserCommentTag;
import tv.vellator.heiba.protocol.clazz.aaclaz.usercommentlist.UserCommentTags;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.adapter.CommentListAdapter;
import tv.vellator.heiba.ui.models.me.MeModel;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;

/**
 * 查看评论信息
 * 
 */
public class MyCommentListActivity extends BaseActivity implements ApiCallBack,
	PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener {
    private int fUid;
    private ListView msgListView;
    private UserCommentList commentList;
    private PullToRefreshListView pullToRefreshListView;
    private CommentListAdapter adapter;
    /**
     * The sixteen tag labels; tag i is written into text[i], and the row thresholds in
     * refushCommentType assume four labels per row across the four rows in ll.
     */
    private int[] commmentTextId = {R.id.comment1, R.id.comment2,
	    R.id.comment3, R.id.comment4, R.id.comment5, R.id.comment6,
	    R.id.comment7, R.id.comment8, R.id.comment9, R.id.comment10,
	    R.id.comment11, R.id.comment12, R.id.comment13, R.id.comment14,
	    R.id.comment15, R.id.comment16};
    private TextView[] text = new TextView[16];

    private int[] commentllId = {R.id.comment_ll1, R.id.comment_ll2,
	    R.id.comment_ll3, R.id.comment_ll4};
    private LinearLayout[] ll = new LinearLayout[4];
    /**
     * Zero means a first-page request, and onDataArrival then clears the adapter before adding;
     * pageNum is the page size sent with every list request.
     */
    private int beforeCid = 0;
    private int pageNum = 20;

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
	setContentView(R.layout.activity_comment_list_layout);
	initView();
	initData();
    }

    private void initView() {
	setTitle("我的信誉记录");
	setLeft(null);
	setRight(null);
	this.getRightButton().setVisibility(View.GONE);
	// All labels and rows start hidden, so nothing shows until the tag reply arrives.
	for (int i = 0; i < commmentTextId.length; i++) {
	    text[i] = (TextView) this.findViewById(commmentTextId[i]);
	    text[i].setVisibility(View.INVISIBLE);
	}
	for (int i = 0; i < commentllId.length; i++) {
	    ll[i] = (LinearLayout) this.findViewById(commentllId[i]);
	    ll[i].setVisibility(View.GONE);
	}
	pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.comment_refresh_layout);
	// More pages load when the list is scrolled to its end, not by pulling up.
	pullToRefreshListView.setPullLoadEnabled(false);
	pullToRefreshListView.setScrollLoadEnabled(true);
	pullToRefreshListView.setOnRefreshListener(this);
	msgListView = pullToRefreshListView.getRefreshableView();
    }

    private void initData() {
	commentList = new UserCommentList();
	List<CommentList> list = new ArrayList<CommentList>();
	List<Uinfo> userInfos = new ArrayList<Uinfo>();
	commentList.setList(list);
	commentList.setUserInfos(userInfos);
	adapter = new CommentListAdapter(this, commentList);
	msgListView.setAdapter(adapter);
	// The uid is cast to int for the list request and sent as a string for the tag request.
	fUid = (int) LoginUtil.getInstance().getUid();
	MeModel.doUserCommentList(MyCommentListActivity.this, fUid, beforeCid,
		pageNum, this);
	MeModel.doUserCommentTags(MyCommentListActivity.this, fUid + "", this);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDataArrival(Object data, String apiPath) {
	if (TextUtils.equals("/user/comment-list/", apiPath)) {
	    // Both completions are called because the reply may answer either gesture.
	    pullToRefreshListView.onPullDownRefreshComplete();
	    pullToRefreshListView.onPullUpRefreshComplete();
	    // commentList is replaced by the latest page alone; onPullUpToRefresh reads its last item
	    // as the next cursor.
	    commentList = JSON.parseObject(data.toString(),
		    UserCommentList.class);
	    if (commentList != null && commentList.getList() != null
		    && commentList.getList().size() > 0) {
		if (beforeCid == 0) {
		    adapter.clearData();
		}
		adapter.addData(commentList);
		adapter.notifyDataSetChanged();
	    } else {
		// An empty page stops further scroll loading.
		pullToRefreshListView.setHasMoreData(false);
	    }
	} else if (TextUtils.equals("/user/comment-tags/", apiPath)) {
	    UserCommentTags userCommentTags = JSON
		    .parseObject(data.toString(), UserCommentTags.class);
	    refushCommentType(userCommentTags);

	}
    }

    private void refushCommentType(UserCommentTags userCommentTags) {
	// Example: 6 tags give llVisibility(2), so rows 0 and 1 show, rows 2 and 3 hide, and labels 0
	// to 5 get text; more than 16 tags show all rows but only the first 16 labels.
	if (userCommentTags != null && userCommentTags.getList() != null
		&& !userCommentTags.getList().isEmpty()) {
	    List<UserCommentTag> tags = userCommentTags.getList();
	    if (tags.size() <= 0) {
		llVisibility(4);
	    } else if (tags.size() <= 4) {
		llVisibility(3);
	    } else if (tags.size() <= 8) {
		llVisibility(2);
	    } else if (tags.size() <= 12) {
		llVisibility(1);
	    } else {
		llVisibility(0);
	    }
	    for (int i = 0; i < tags.size() && i < text.length; i++) {
		UserCommentTag tag = tags.get(i);
		text[i].setVisibility(View.VISIBLE);
		text[i].setText(tag.getTag() + "(" + tag.getTagNum() + ")");
	    }
	} else {
	    // 没有评论
	    llVisibility(4);
	}
    }

    private void llVisibility(int i) {
	// i is the count of rows hidden from the bottom: row j shows only when j < 4 - i, so 4 hides
	// every row and 0 shows them all.
	for (int j = 0; j < ll.length; j++) {
	    if (ll.length - i <= j) {
		ll[j].setVisibility(View.GONE);
	    } else {
		ll[j].setVisibility(View.VISIBLE);
	    }
	}
    }

    @Override
    public void onDataFailed(Object data, String apiPath) {
	// The refresh indicators stop before parsing, so they end even when the error body is not
	// usable.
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
	// The full-screen loading view only appears while the list is empty, so loading a further page
	// does not cover rows already listed.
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
	// Resetting the cursor makes the reply replace the list rather than append to it.
	beforeCid = 0;
	MeModel.doUserCommentList(MyCommentListActivity.this, fUid, beforeCid,
		pageNum, this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	if (commentList != null) {
	    if (commentList.getList() != null
		    && commentList.getList().size() > 0) {
		// If the latest page was empty, beforeCid keeps its previous value and the same cursor is
		// sent again.
		beforeCid = commentList
			.getList().get(commentList.getList().size() - 1).getCid().intValue();
	    }
	}
	MeModel.doUserCommentList(MyCommentListActivity.this, fUid, beforeCid,
		pageNum, this);
    }
}
