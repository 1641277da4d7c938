/*
 * Shows one group's join introduction as a list header, with a paged list of its comments below
 * it, and lets the user edit, delete, comment on or share that introduction. The introduction is a
 * GroupProfile passed in the launching intent's "bundle" extra. Requests go out through
 * getDataFromServer, and every reply comes back to onDataArrival or onDataFailed, which tell
 * requests apart by API path. Paging state is held in pageStart and pageNum, while delPosition and
 * content carry a user action's data to the reply or request that follows it. Editing or deleting
 * the card finishes the screen with RESULT_OK.
 */
package tv.vellator.heiba.ui.activity.buactivity.groupset;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.im.Chat;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.im.message.ModuleMessage;
import tv.vellator.heiba.im.message.ShareGroupProfileModule;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.chat.ChatPeopleBean;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentList;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentNode;
import tv.vellator.heiba.protocol.clazz.group.GroupProfile;
import tv.vellator.heiba.protocol.messageproxy.ChatMessageProxy;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.chat.ChatActivity_Single;
import tv.vellator.heiba.ui.activity.buactivity.leavemsg.LeaveMsgActivity;
import tv.vellator.heiba.ui.activity.buactivity.share.ShareArticleActivity;
import tv.vellator.heiba.ui.adapter.GroupProfileAdapter;
import tv.vellator.heiba.ui.adapter.LeaveMsgAdapter;
import tv.vellator.heiba.ui.models.comment.CommentGroupProfileCallBack;
import tv.vellator.heiba.ui.models.comment.CommentModel;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;
import tv.vellator.heiba.ui.viewholder.groupprofile.GroupProfileDetailViewHolder;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public class GroupProfileDetailActivity extends BaseActivity implements
        ApiCallBack, PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener {
    private PullToRefreshListView pullToRefresh;
    private ListView listView;
    private View headView;
    private CommentList mCommentList;
    private NewOkOrCancleDialog mDialog;
    /**
     * Offset of the first comment requested; it moves in steps of pageNum, so pages start at 0,
     * 20, 40 and so on.
     */
    private int pageStart = 0;
    private int pageNum = 20;
    private GroupProfile groupProfile;
    private String gid;
    private LeaveMsgAdapter adapter;
    /**
     * Index of this profile in the caller's list, or -1 when the bundle has none; it is handed
     * back unchanged when the card is deleted.
     */
    private int position;
    /**
     * Comment text returned by LeaveMsgActivity, which the COMMENT_POST request then sends.
     */
    private String content;
    /**
     * Row picked for deletion while its request is pending; -1 means no row is pending.
     */
    private int delPosition = -1;
    private Handler mHandler = new Handler();

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_group_detail_profile_layout);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            groupProfile = (GroupProfile) bundle.getSerializable("groupProfile");
            gid = bundle.getString("gid");
            position = bundle.getInt("position", -1);
        }

        // Views, the adapter and the first page of comments are set up only after a 100 ms delay;
        // initViews must run before initData because initData attaches the adapter to listView.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                initViews();

                initData();

                getDataFromServer(EnumTasks.COMMENT_LIST);
            }
        }, 100);

    }

    private void initData() {
        setTitle("入群介绍");
        setLeft(null);
        // An empty CommentList with empty lists gives the adapter non-null data until the first
        // page arrives; an existing list is kept.
        if (mCommentList == null) {
            mCommentList = new CommentList();
            List<CommentNode> list = new ArrayList<CommentNode>();
            List<Uinfo> UserInfos = new ArrayList<Uinfo>();
            mCommentList.setList(list);
            mCommentList.setUserInfos(UserInfos);
        }
        adapter = new LeaveMsgAdapter(GroupProfileDetailActivity.this, mCommentList, null, 1);
        listView.setAdapter(adapter);
        // Deleting a comment records its row in delPosition, so onDataArrival can remove that row
        // once "/comment/del/" succeeds.
        adapter.setDelComment(new LeaveMsgAdapter.DelComment() {
            @Override
            public void delComment(int position, CommentNode node) {
                delPosition = position;
                CommentModel.delComment(GroupProfileDetailActivity.this, 1, node.getCid() + "",
                        groupProfile.getGid() + "", GroupProfileDetailActivity.this);
            }
        });
    }

    private void initViews() {
        pullToRefresh = (PullToRefreshListView) findViewById(R.id.pull_to_refresh);
        // Further pages load when the list is scrolled to its end rather than by a pull-up
        // gesture; both routes call onPullUpToRefresh.
        pullToRefresh.setPullLoadEnabled(false);
        pullToRefresh.setScrollLoadEnabled(true);
        pullToRefresh.setOnRefreshListener(this);
        listView = pullToRefresh.getRefreshableView();

        // The header holds the profile card itself and is added before initData sets the adapter,
        // which older Android versions require for header views.
        headView = LayoutInflater.from(this).inflate(R.layout.item_group_profile_layout, null);
        initHeadView();
        listView.addHeaderView(headView);
    }

    private void initHeadView() {
        GroupProfileDetailViewHolder holder = new GroupProfileDetailViewHolder();
        holder.initViews(headView);
        holder.setOnClickCallBack(new GroupProfileAdapter.OnClickCallBack() {

            @Override
            public void editGroupProfiel(GroupProfile groupProfile) {
                Intent intent = new Intent(GroupProfileDetailActivity.this, AddGroupProfileActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("gid", groupProfile.getGid() + "");
                bundle.putInt("tag", 1);
                bundle.putSerializable("groupProfile", groupProfile);
                intent.putExtra("bundle", bundle);
                // The result is handled in onActivityResult, which closes this screen when the
                // edit succeeds.
                startActivityForResult(intent, GroupSetActivity.EDIT_GROUP_PROFILE_CODE);
            }

            @Override
            public void delGroupProfile(int position, String gid, String uid) {
                // Deletes the card on the server; on success, onDataArrival returns position to
                // the caller and finishes.
                getDataFromServer(EnumTasks.GROUP_CARD_DEL);
            }

            @Override
            public void commentGroupProfile(String msg, int position, GroupProfile groupProfile,
                                            CommentGroupProfileCallBack callBack) {
                Intent intent = new Intent(GroupProfileDetailActivity.this, LeaveMsgActivity.class);
                intent.putExtra("msg", "评论");
                // The entered text comes back under "msg" and is posted from onActivityResult.
                startActivityForResult(intent, GroupSetActivity.GROUP_PROFILE_DETAIL_LEAVE_MSG_CODE);
            }

            @Override
            public void shareToGroup(GroupProfile groupProfile) {
                // The message goes to the group chat at once; the dialog then offers to open that
                // chat or stay here.
                shareGroupProfileToGroup(groupProfile);
                shareToWhere();
            }

            @Override
            public void shareToFriend(GroupProfile groupProfile) {
                shareGroupProfileToFriend(groupProfile);
            }
        });
        holder.bindData(GroupProfileDetailActivity.this, groupProfile, 0);

    }

    private void shareGroupProfileToFriend(GroupProfile groupProfile) {
        Intent intent = new Intent(this, ShareArticleActivity.class);
        intent.putExtra("article", groupProfile);
        intent.putExtra("tag", 1);
        intent.putExtra("intentTag", "fragment_share_friends");
        startActivity(intent);
    }

    /**
     * 分享到群
     *
     */
    private void shareGroupProfileToGroup(GroupProfile groupProfile) {
        if (groupProfile != null) {
            // Builds a temporary chat from the profile's own gid, sends through it, and removes
            // the chat again afterwards.
            ChatPeopleBean chatPeopleBean = ChatMessageProxy.createChatPeopleBean(Long.valueOf(groupProfile.getGid()));
            Chat chat = ChatMessageProxy.getInstance().createChat(this, chatPeopleBean, null, null);
            ModuleMessage message = new ModuleMessage();
            // The content is a module named "share_group_profile" that carries the profile as
            // data; its tip names the sharer and the profile owner.
            message.setMsgType(Message.MSGTYPE_LOCALDEFINE);
            ShareGroupProfileModule profileModule = new ShareGroupProfileModule();
            profileModule.setTip(Util_Uinfo.getRealNick(MyInfoUtil.getInstance().getLastMyInfoData()
                    .getUinfo()) + "分享了" + groupProfile.getNick() + "的入群简介");
            profileModule.setModule("share_group_profile");
            profileModule.setData(groupProfile);
            message.setContent(profileModule);
            chat.send(message, null);
            // The typed chat copy is sent only if send did not mark the message as failed.
            if (message.getStatus() != Message.STATUS_ERROR) {
                chat.sendTypeChat(message);
            }
            ChatMessageProxy.getInstance().removeChat(chatPeopleBean.getGid());
        }
    }
    private void shareToWhere() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_share_to_where_layout,
                null);
        contentView.findViewById(R.id.share_to_chat_btn).setOnClickListener(this);
        contentView.findViewById(R.id.share_to_article_btn).setOnClickListener(this);
        ((Button) contentView.findViewById(R.id.share_to_article_btn)).setText("留在入群简介");
        mDialog = NewOkOrCancleDialog.selectInfoDialog(this, this, contentView, true);
        mDialog.setTitle("入群简介分享");
        // Both default buttons are hidden, so the user chooses with the two buttons that onClick
        // handles.
        mDialog.getCancel().setVisibility(View.GONE);
        mDialog.getOk().setVisibility(View.GONE);
        mDialog.show();
    }

    private void getDataFromServer(EnumTasks task) {
        // Nothing is requested without a profile, since every parameter comes from it.
        if (task == EnumTasks.COMMENT_LIST) {
            if (groupProfile != null) {
                HashMap<String, String> commentListParams = new HashMap<String, String>();
                commentListParams.put("objType", "1");
                commentListParams.put("objId", groupProfile.getGid() + "");
                commentListParams.put("ruid", groupProfile.getUid() + "");
                // start is the offset and pageNum the page size; for example, the third page is
                // start 40 with pageNum 20, and both cursor ids stay 0.
                commentListParams.put("start", pageStart + "");
                commentListParams.put("pageNum", pageNum + "");
                commentListParams.put("beforeCid", "0");
                commentListParams.put("afterCid", "0");
                EnumTasks.COMMENT_LIST.newTaskMessage(this, commentListParams, this);
            }
        } else if (task == EnumTasks.GROUP_CARD_DEL) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("gid", groupProfile.getGid() + "");
            params.put("uid", groupProfile.getUid() + "");
            EnumTasks.GROUP_CARD_DEL.newTaskMessage(this, params, this);
        } else if (task == EnumTasks.COMMENT_POST) {
            // Posts the text held in content, which onActivityResult sets just before this call.
            CommentModel.postComment(this, 1, groupProfile.getUid() + "", "",
                    groupProfile.getGid() + "", content, "", this);
        }
    }

    @Override
    public void onDataArrival(Object data, String apiPath) {
        // Both refresh indicators are stopped on every reply, whichever request it belongs to.
        pullToRefresh.onPullDownRefreshComplete();
        pullToRefresh.onPullUpRefreshComplete();
        String json = (String) data;
        if (apiPath.equals("/comment/list/")) {
            CommentList commentList = JSON.parseObject(json, CommentList.class);
            if (commentList != null) {
                // An empty or unparsable page stops scroll loading, and the rows already shown
                // stay.
                if (commentList.getList() == null || commentList.getList().isEmpty()) {
                    pullToRefresh.setHasMoreData(false);
                } else {
                    // Offset 0 replaces the rows, as after a pull-down or a new comment; later
                    // offsets append.
                    if (pageStart == 0) {
                        adapter.clearData();
                        adapter.addData(commentList);
                    } else {
                        adapter.addData(commentList);
                    }
                }
            } else {
                pullToRefresh.setHasMoreData(false);
            }
        } else if (TextUtils.equals(apiPath, "/group/card/del/")) {
            ToastSingle.getInstance().show("个人的入群简介已删除");
            Intent intent = new Intent();
            intent.putExtra("position", position);
            setResult(RESULT_OK, intent);
            finish();
        } else if (TextUtils.equals(apiPath, "/comment/post/")) {
            ToastSingle.getInstance().show("留言成功");
            // Reloads from the first page so the new comment appears in a fresh list.
            pageStart = 0;
            getDataFromServer(EnumTasks.COMMENT_LIST);
        } else if (TextUtils.equals(apiPath, "/comment/del/")) {
            ToastSingle.getInstance().show("删除成功");
            // Removes the recorded row from the list and redraws; delPosition is reset so a later
            // reply cannot remove another row.
            if (delPosition != -1) {
                mCommentList.getList().remove(delPosition);
                adapter.notifyDataSetChanged();
                delPosition = -1;
            }
        }

    }

    @Override
    public void onDataFailed(Object data, String apiPath) {
        pullToRefresh.onPullDownRefreshComplete();
        pullToRefresh.onPullUpRefreshComplete();
        // A failed page load undoes the offset step, so the next scroll asks for the same page
        // again; for example, 40 falls back to 20. A failed first page stays at 0.
        if (TextUtils.equals(apiPath, "/comment/list/") && pageStart > 0) {
            pageStart -= pageNum;
        }
        String jsonStr = (String) data;
        // The error body is parsed for an error code whose message is shown; if it cannot be
        // parsed, a generic failure text is shown instead.
        BaseBean baseBeen = JSON.parseObject(jsonStr, BaseBean.class);
        if(baseBeen != null){
            ToastSingle.getInstance().show(DError.errorMessage(baseBeen.getError_code()));
        }else {
            ToastSingle.getInstance().show(R.string.getdata_failed);
        }
    }

    @Override
    public void onNetShow() {
        // The blocking loading view is shown only when no pull indicator is already visible.
        if (!pullToRefresh.isPullRefreshing() && !pullToRefresh.isPullLoading()) {
            mApiView.showApiView();
        }
    }

    @Override
    public void onNetDismiss() {
        mApiView.closeApiView();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down restarts from offset 0 and re-enables loading, since an empty page may have
        // disabled it.
        pageStart = 0;
        pullToRefresh.setHasMoreData(true);
        getDataFromServer(EnumTasks.COMMENT_LIST);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pageStart is the offset of the next page
        pageStart += pageNum;
        pullToRefresh.setHasMoreData(true);
        getDataFromServer(EnumTasks.COMMENT_LIST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are acted on; a cancelled edit or comment leaves the screen as
        // it is.
        if(resultCode == RESULT_OK){
            Intent intent;
            switch (requestCode){
                case GroupSetActivity.EDIT_GROUP_PROFILE_CODE://修改个人简介
                    intent = new Intent();
                    // After an edit, the screen closes with RESULT_OK and no extras.
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case GroupSetActivity.GROUP_PROFILE_DETAIL_LEAVE_MSG_CODE://回复
                    content = data.getStringExtra("msg");
                    // Empty text posts nothing.
                    if(!TextUtils.isEmpty(content)){
                        getDataFromServer(EnumTasks.COMMENT_POST);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_to_chat_btn:
                mDialog.dismiss();
                // Opens the group chat for the gid passed in the launching bundle.
                ChatPeopleBean chat = ChatMessageProxy.createChatPeopleBeanGroup(Long.valueOf(gid));
                Intent intent = new Intent(this, ChatActivity_Single.class);
                intent.putExtra("info", chat);
                startActivity(intent);
                break;
            case R.id.share_to_article_btn:
                // Staying here only closes the dialog, because the message has already been sent.
                mDialog.dismiss();
                break;
        }
    }
}
