/*
 * Shows one feed item as a list header with its comments below, pages through the comments, and
 * lets the user delete the item, comment on it or open the author's page. The item arrives as a
 * serialized DynamicBean extra. getDynamicType turns its content type, and for shares the type
 * inside its url JSON, into itemViewType, which initView uses to pick the header view holder, so
 * it must run before initView. Comments load pageSize at a time, using the last loaded cid as the
 * cursor. Every reply comes back through onDataArrival, which appends comments, reloads after a
 * post, or closes the screen after a deletion. objType from the intent selects both the comment
 * target and the delete call.
 */
package tv.vellator.heiba.ui.activity.buactivity.dynamic;

import zaltavia.acommon.ACommonHelper;
import zaltavia.log.Log;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.activity.DynamicBean;
import tv.vellator.heiba.protocol.clazz.activity.FeedShareBean;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentList;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentNode;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.leavemsg.LeaveMsgActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.ui.adapter.DynamicCommentAdapter;
import tv.vellator.heiba.ui.models.activity.ActivityModel;
import tv.vellator.heiba.ui.models.clubmodel.ClubModel;
import tv.vellator.heiba.ui.models.clubmodel.FeedModel;
import tv.vellator.heiba.ui.models.comment.CommentModel;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;
import tv.vellator.heiba.ui.viewholder.BaseDynamicViewHolder;
import tv.vellator.heiba.ui.viewholder.ImagesDynamicViewHolder;
import tv.vellator.heiba.ui.viewholder.ShareActivityDynamicViewHolder;
import tv.vellator.heiba.ui.viewholder.ShareNewsDynamicViewHolder;
import tv.vellator.heiba.ui.viewholder.VellatorTestResultDynamicViewHolder;
import tv.vellator.heiba.ui.viewholder.VellatorTrainDynamicViewHolder;
import tv.vellator.heiba.ui.viewholder.TextDynamicViewHolder;
import tv.vellator.heiba.ui.viewholder.TrainRecordDynamicViewHolder;
import tv.vellator.heiba.ui.viewholder.VideoDynamicViewHolder;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public class DynamicDetailActivity extends BaseActivity implements
        ApiCallBack, PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener {
    /**
     * Request code for LeaveMsgActivity; onActivityResult posts the returned text as a comment
     * only for this code.
     */
    public static final int LEAVEMSGCODE = 1003;
    private PullToRefreshListView pullToRefreshListView;
    private ListView msgListView;
    private ImageView sendFeedImg;
    /**
     * page counts successful non-empty comment loads, so 0 means the next reply replaces the list;
     * pageSize is the count asked for per request.
     */
    private int page = 0, pageSize = 20;
    private Context mContext;
    private String feedId;
    private DynamicBean mDynamicBean;
    private BaseDynamicViewHolder baseDynamicViewHolder;
    /**
     * 0 is text, 1 images, 3 video, 2 and 4 to 7 the share kinds, and -1 unknown. With a feedId
     * extra no bean exists, so this stays at its default of 0 and the text holder is used.
     */
    private int itemViewType;
    private CommentList commentList;
    private DynamicCommentAdapter dynamicCommentAdapter;
    /**
     * Object type sent with the comment list and post requests and used to pick the delete call;
     * it is read from the objType extra and is 4 when absent.
     */
    private int objType = 4;
    private NewOkOrCancleDialog newOkOrCancleDialog;

    /**
     * Leaves itemViewType untouched when there is no bean. Otherwise it starts from -1, so an
     * unmatched content or share type ends as -1, which initView shows with the text holder.
     */
    private void getDynamicType() {
        if (mDynamicBean != null) {
            itemViewType = -1;
            switch (mDynamicBean.getCType()) {
                case DynamicBean.DYNAMIC_TXT_TYPE:
                    itemViewType = 0;
                    break;
                case DynamicBean.DYNAMIC_IMAGE_TYPE:
                    itemViewType = 1;
                    break;
                case DynamicBean.DYNAMIC_SHARE_TYPE:
                    // Shared items keep a JSON object in their url field, and its type picks the
                    // share layout; for example, a shared activity gives 2.
                    FeedShareBean feedShareBean = JSON.parseObject(mDynamicBean.getUrl(), FeedShareBean.class);
                    switch (feedShareBean.getType()) {
                        case FeedShareBean.APP_OBJTYPE_ACTIVITY:
                            //活动
                            itemViewType = 2;
                            break;
                        case FeedShareBean.APP_OBJTYPE_ARTICLE:
                            //课程
                            itemViewType = 4;
                            break;
                        case FeedShareBean.APP_OBJTYPE_TEACHING_TRAIN:
                            //将训
                            itemViewType = 5;
                            break;
                        case FeedShareBean.APP_OBJTYPE_TEACHING_RATING:
                            //测试成绩
                            itemViewType = 6;
                            break;
                        case FeedShareBean.APP_OBJTYPE_TEACHING_TRAIN_RECORD:
                            //训练比赛汇总
                            itemViewType = 7;
                            break;
                    }
                    break;
                case DynamicBean.DYNAMIC_VIDEO_TYPE:
                    //视频
                    itemViewType = 3;
                    break;
            }
        }
    }

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        LayoutInflater.from(this).inflate(
                R.layout.sysmsglist_layout, mGroupContent, true)
                .setBackgroundResource(R.color.white);
        // A feedId extra takes precedence over a dynamicBean extra. In that case mDynamicBean
        // stays null, initData is skipped and no comments load.
        if (getIntent().hasExtra("feedId")) {
            feedId = getIntent().getStringExtra("feedId");
        } else {
            mDynamicBean = (DynamicBean) getIntent().getSerializableExtra(
                    "dynamicBean");
        }
        getDynamicType();
        // Read before initView, because the title depends on it.
        objType = getIntent().getIntExtra("objType", 4);
        mContext = this;
        initView();
        if (mDynamicBean != null) {
            initData();
        }
    }

    private void initView() {
        String title = "动态详情";
        if (objType == 16) {
            //将训
            title = "评论详情";
        }
        setTitle(title);
        setLeft(null);
        sendFeedImg = (ImageView) findViewById(R.id.sysmsg_send_feed_img);
        sendFeedImg.setVisibility(View.GONE);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.sysmsg_refresh_layout);
        // Pulling up loads the next page; loading when the scroll reaches the end is turned off.
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setScrollLoadEnabled(false);
        pullToRefreshListView.setOnRefreshListener(this);
        msgListView = pullToRefreshListView.getRefreshableView();
        // Types 2 and 4 to 7 get their share holders, 3 gets the video holder and 1 the images
        // holder, while 0 and -1 both end with the text holder.
        switch (itemViewType) {
            case 2:
                //分享活动
                baseDynamicViewHolder = new ShareActivityDynamicViewHolder();
                break;
            case 4:
                //课程
                baseDynamicViewHolder = new ShareNewsDynamicViewHolder();
                break;
            case 5:
                //将训比赛
                baseDynamicViewHolder = new VellatorTrainDynamicViewHolder();
                break;
            case 6:
                //台球考核
                baseDynamicViewHolder = new VellatorTestResultDynamicViewHolder();
                break;
            case 7:
                //训练比赛汇总
                baseDynamicViewHolder = new TrainRecordDynamicViewHolder();
                break;
            default:
                if (itemViewType == 3) {
                    baseDynamicViewHolder = new VideoDynamicViewHolder();
                } else if (itemViewType == 1) {
                    baseDynamicViewHolder = new ImagesDynamicViewHolder();
                } else if (itemViewType == 0) {
                    baseDynamicViewHolder = new TextDynamicViewHolder();
                } else {
                    baseDynamicViewHolder = new TextDynamicViewHolder();
                }
                break;
        }
        // The holder's view becomes the list header, added here before initData sets the adapter.
        msgListView.addHeaderView(baseDynamicViewHolder.getContentView(mContext));
        baseDynamicViewHolder.rippleView.setRipple(false);
        // Enlarges the author icon to a 70 dp square with 5 dp margins on each side, converted to
        // pixels for the layout params.
        int width = (int) ACommonHelper.getInstance().dp2px(70);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
        int margin = (int) ACommonHelper.getInstance().dp2px(5);
        params.setMargins(margin, margin, margin, margin);
        baseDynamicViewHolder.getHeadIco().setLayoutParams(params);
        // The delete view is hidden here but still gets this activity as its listener, like the
        // comment view and the icon; onClick tells them apart by id.
        baseDynamicViewHolder.getDelView().setVisibility(View.GONE);
        baseDynamicViewHolder.getDelView().setOnClickListener(this);
        baseDynamicViewHolder.getCommentView().setOnClickListener(this);
        baseDynamicViewHolder.getHeadIco().setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Only the video holder has playback to start or stop. itemViewType 3 always gets
        // VideoDynamicViewHolder in initView, so the cast matches.
        if (itemViewType == 3) {

            ((VideoDynamicViewHolder) baseDynamicViewHolder).setActive();

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Deactivates the video holder once the screen is no longer visible, the counterpart of
        // setActive in onResume.
        if (itemViewType == 3) {

            ((VideoDynamicViewHolder) baseDynamicViewHolder).deactivate();
        }
    }

    private void initData() {
        if (mDynamicBean != null) {
            // Fills the header from the bean without any comment data.
            baseDynamicViewHolder.bindNotCommentBean(itemViewType, mContext, mDynamicBean);
            // Lets text items show up to 50 lines on this screen.
            if (baseDynamicViewHolder instanceof TextDynamicViewHolder) {
                ((TextDynamicViewHolder) baseDynamicViewHolder).shareContent.setMaxLines(50);
            }
            // The adapter gets an empty list with both inner lists created, so the appends in
            // onDataArrival and the cursor check in getMsgFormServer work on lists rather than
            // nulls.
            commentList = new CommentList();
            commentList.setList(new ArrayList<CommentNode>());
            commentList.setUserInfos(new ArrayList<Uinfo>());
            dynamicCommentAdapter = new DynamicCommentAdapter(this, commentList, objType);
            msgListView.setAdapter(dynamicCommentAdapter);
            getMsgFormServer();
        }
    }

    /**
     * For the first page the cursor cid is empty. Later pages send the cid of the last loaded
     * comment; for example, after 20 comments the request carries the 20th comment's cid. The 0
     * and the empty strings are passed unchanged for the remaining parameters.
     */
    private void getMsgFormServer() {
        String cid = "";
        if (page > 0 && !commentList.getList().isEmpty()) {
            //如果不是第一页，取最后一个cid
            cid = commentList.getList().get(commentList.getList().size() - 1)
                    .getCid().toString();
        }
        CommentModel.getCommentList(this, objType, mDynamicBean.getFid(),
                mDynamicBean.getUid(), 0, pageSize, cid, "", "", this);
    }


    @Override
    public void onDataArrival(Object data, String url) {
        String responseInfo = (String) data;
        if (TextUtils.equals(url, "/comment/list/")) {
            // Both indicators are closed, whichever direction started the request.
            pullToRefreshListView.onPullDownRefreshComplete();
            pullToRefreshListView.onPullUpRefreshComplete();
            CommentList commentList = JSON.parseObject(responseInfo,
                    CommentList.class);
            if (commentList != null && commentList.getList() != null
                    && !commentList.getList().isEmpty()) {
                // A non-empty reply to a first-page request replaces the old comments, so a
                // refresh does not duplicate them. An empty reply leaves the current list in place
                // and only turns off further loading.
                if (page == 0) {
                    this.commentList.getList().clear();
                    this.commentList.getUserInfos().clear();
                }
                // page moves past 0 only after data arrives, so the next getMsgFormServer call
                // sends a cursor.
                page++;
                this.commentList.getList().addAll(commentList.getList());
                // User infos are kept in step with the comments: they are cleared and appended
                // together.
                this.commentList.getUserInfos().addAll(
                        commentList.getUserInfos());
                dynamicCommentAdapter.notifyDataSetChanged();
            } else {
                pullToRefreshListView.setHasMoreData(false);
            }

        } else if (TextUtils.equals(url, "/activity/feeddel/") ||
                TextUtils.equals(url, "/cloub/feeddel/") ||
                TextUtils.equals(url, "/user/feed/del/") ||
                TextUtils.equals(url, "/teaching/feeddel/")) {
            Log.d("bbb", "1111111");
            // Any of the four delete endpoints closes the screen with RESULT_OK.
            ToastSingle.getInstance().show("删除成功");
            setResult(Activity.RESULT_OK);
            finish();
        } else if (TextUtils.equals(url, "/comment/post/")) {
            // After a comment is posted, the list reloads from the first page and more data is
            // allowed again, so later pull-ups still load.
            page = 0;
            pullToRefreshListView.setHasMoreData(true);
            // 发表回复
            getMsgFormServer();

        } else if (TextUtils.equals(url, "/user/infos/")) {
            // 用户信息
            UserInfos userInfos = JSON.parseObject(responseInfo,
                    UserInfos.class);
            // Only the first user entry is used, as the author of this item.
            if (userInfos != null) {
                if (userInfos.getList() != null
                        && !userInfos.getList().isEmpty()) {
                    mDynamicBean.setUinfo(userInfos.getList().get(0));
                }
            }
        }
    }

    @Override
    public void onDataFailed(Object data, String url) {
        // A failure also closes both indicators, so the list does not stay in the refreshing
        // state.
        pullToRefreshListView.onPullDownRefreshComplete();
        pullToRefreshListView.onPullUpRefreshComplete();
        BaseBean baseBeen = JSON.parseObject((String) data, BaseBean.class);
        if (null != baseBeen) {
            ToastSingle.getInstance().show(
                    DError.errorMessage(baseBeen.getError_code()));
        } else {
            ToastSingle.getInstance().show(R.string.get_failed_please_check);
        }
    }

    @Override
    public void onNetShow() {
        // The loading overlay appears only while no comments are shown, so paging and refreshing
        // leave the existing list visible.
        if (dynamicCommentAdapter.isEmpty()) {
            mApiView.showApiView();
        }
    }

    @Override
    public void onNetDismiss() {
        mApiView.closeApiView();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting page makes the next reply replace the list and drops the cursor from the
        // request.
        page = 0;
        pullToRefreshListView.setHasMoreData(true);
        getMsgFormServer();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Keeps the current page, so the request continues after the last loaded cid.
        getMsgFormServer();
    }

    @Override
    public void onClick(View v) {
        // Every action needs the item's data; without it, only an error toast is shown.
        if (mDynamicBean == null) {
            ToastSingle.getInstance().show("动态信息错误");
        } else {
            switch (v.getId()) {
                case R.id.activity_info_dynamic_item_ico_img:
                    // 去人员详情
                    Uinfo uinfo = mDynamicBean.getUinfo();
                    Intent intentUser = new Intent(this,
                            PersonalHomeActivity.class);
                    intentUser.putExtra("tag", 0);
                    // Opens the author's home page with tag 0 and the uid taken from the item's
                    // user info.
                    intentUser.putExtra("uid", Util_Uinfo.getUid(uinfo));
                    startActivity(intentUser);
                    break;

                case R.id.activity_info_dynamic_item_del_tv:
                    // 删除动态
                    newOkOrCancleDialog = NewOkOrCancleDialog
                            .selectInfoDialog(this, "删除提示", "确定删除这条动态？",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            newOkOrCancleDialog.dismiss();
                                            // The delete call follows objType: 4 is the activity
                                            // feed, 5 the user feed, 11 the club feed, and 15 and
                                            // 16 the teaching feed; any other value sends nothing.
                                            // The reply arrives at one of the delete URLs in
                                            // onDataArrival.
                                            switch (objType) {
                                                case 4:
                                                    //活动
                                                    ActivityModel
                                                            .delActivityFeed(
                                                                    DynamicDetailActivity.this,
                                                                    mDynamicBean
                                                                            .getObjId(),
                                                                    mDynamicBean
                                                                            .getFid(),
                                                                    DynamicDetailActivity.this);
                                                    break;
                                                case 5:
                                                    //个人全部动态
                                                    FeedModel
                                                            .userFeedDel(
                                                                    DynamicDetailActivity.this,
                                                                    mDynamicBean
                                                                            .getFid(),
                                                                    DynamicDetailActivity.this);
                                                    break;
                                                case 11:
                                                    //俱乐部
                                                    ClubModel
                                                            .clubFeedDel(
                                                                    DynamicDetailActivity.this,
                                                                    mDynamicBean
                                                                            .getObjId(),
                                                                    mDynamicBean
                                                                            .getFid(),
                                                                    DynamicDetailActivity.this);
                                                    break;

                                                // Unlike the other cases, this passes the bean's own
                                                // objType and sends the fid as a string.
                                                case 15:
                                                case 16:
                                                    //课程和将训
                                                    FeedModel
                                                            .delTeachFeed(
                                                                    DynamicDetailActivity.this,
                                                                    mDynamicBean
                                                                            .getObjType(),
                                                                    mDynamicBean
                                                                            .getObjId(),
                                                                    mDynamicBean
                                                                            .getFid() + "",
                                                                    DynamicDetailActivity.this);
                                                    break;
                                            }

                                        }
                                    }, true);
                    break;
                case R.id.activity_info_dynamic_item_comment_tv:
                    // 评论
                    //去留言页面
                    Intent intent = new Intent(this, LeaveMsgActivity.class);
                    intent.putExtra("msg", "评论");
                    // Resets the adapter's juid; onActivityResult reads it back and sends it with
                    // the comment.
                    dynamicCommentAdapter.setJuid("");
                    startActivityForResult(intent, LEAVEMSGCODE);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case LEAVEMSGCODE:
                // Only a confirmed result is read for its msg extra. The reply to the post reaches
                // onDataArrival at /comment/post/, which reloads the list.
                if (resultCode == Activity.RESULT_OK) {
                    String msg = data.getStringExtra("msg");
                    CommentModel
                            .postComment(DynamicDetailActivity.this, objType, mDynamicBean.getUid(), dynamicCommentAdapter.getJuid(),
                                    mDynamicBean.getFid(), msg, "", DynamicDetailActivity.this);
                }
                break;
        }
    }
}
