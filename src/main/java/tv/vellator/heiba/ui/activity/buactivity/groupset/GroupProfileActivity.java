/*
 * Shows a paged, pull-to-refresh list of entry introductions for the group whose id arrives in the
 * intent's "bundle" extra, and lets the user add, edit, delete, comment on and share them. Every
 * server request goes through getDataFromServer or CommentModel with this activity as the
 * callback, and onDataArrival and onDataFailed route each reply by its URL path. The startPage
 * offset and delPosition are shared between the request methods, the replies and onActivityResult,
 * so each reply can tell which page or row it applies to. Setup is deferred by 100 ms, and the
 * first list request is sent only after the views and adapter exist.
 */
package tv.vellator.heiba.ui.activity.buactivity.groupset;

import zaltavia.acommon.ACommonHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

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
import tv.vellator.heiba.protocol.clazz.chat.ChatPeopleBean;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentList;
import tv.vellator.heiba.protocol.clazz.group.GroupProfile;
import tv.vellator.heiba.protocol.clazz.group.GroupProfileList;
import tv.vellator.heiba.protocol.messageproxy.ChatMessageProxy;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.chat.ChatActivity_Single;
import tv.vellator.heiba.ui.activity.buactivity.leavemsg.LeaveMsgActivity;
import tv.vellator.heiba.ui.activity.buactivity.share.ShareArticleActivity;
import tv.vellator.heiba.ui.adapter.GroupProfileAdapter;
import tv.vellator.heiba.ui.models.comment.CommentGroupProfileCallBack;
import tv.vellator.heiba.ui.models.comment.CommentModel;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;
import tv.vellator.heiba.util_apix.Util_Uinfo;

/**
 * Acts as its own network callback, as the list's refresh listener, and as the click listener for
 * the two buttons of the share dialog.
 */
public class GroupProfileActivity extends BaseActivity implements
        ApiCallBack, PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener{

    private PullToRefreshListView refreshListView;
    private ListView listView;
    private TextView noGroupProfileText;

    private GroupProfileAdapter adapter;

    private List<GroupProfile> profileList;
    /**
     * Item offset rather than a page index: it steps 0, 20, 40 by pageNum on each pull-up, drops
     * back one step when a list load fails, and returns to 0 for a full reload.
     */
    private int startPage = 0;
    private int pageNum = 20;
    /**
     * -1 means no deletion is pending; any other value is the row to remove once a deletion is
     * confirmed.
     */
    private int delPosition = -1;
    /**
     * Set together with groupProfile when a comment is started, and used after the comment is
     * posted to refetch that profile's comments; a newer comment overwrites both.
     */
    private CommentGroupProfileCallBack profileCallBack;
    private GroupProfile groupProfile;
    private NewOkOrCancleDialog mDialog;
    private String gid;
    private String uid;

    private Handler mHandler = new Handler();

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_group_profile_layout);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if(bundle != null){
            this.gid = bundle.getString("gid");
        }
        // initViews must run before initData because initData attaches the adapter to listView,
        // which initViews assigns; the request comes last because its replies touch both.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initViews();
                initData();
                getDataFromServer(EnumTasks.GROUP_CARD_LIST,null);
            }
        },100);
    }

    private void initData(){
        // The adapter is built on profileList, and the delete paths remove from profileList and
        // then only notify the adapter, so they rely on the adapter showing this same list.
        profileList = new ArrayList<GroupProfile>();
        adapter = new GroupProfileAdapter(this,profileList);
        listView.setAdapter(adapter);
        adapter.setOnClickCallBack(new GroupProfileAdapter.OnClickCallBack() {
            @Override
            public void delGroupProfile(int position, String gid, String uid) {
                // The row is only remembered here; it is removed in onDataArrival once the delete
                // request succeeds.
                delPosition = position;
                getDataFromServer(EnumTasks.GROUP_CARD_DEL,uid);
            }

            @Override
            public void editGroupProfiel(GroupProfile profile) {
                Intent intent = new Intent(GroupProfileActivity.this,AddGroupProfileActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("gid",gid);
                bundle.putInt("tag",1);
                bundle.putSerializable("groupProfile",profile);
                intent.putExtra("bundle",bundle);
                // Request code 1013 makes onActivityResult reload from offset 0 after an edit.
                startActivityForResult(intent,1013);
            }

            @Override
            public void commentGroupProfile(String comment, int position,GroupProfile profile,CommentGroupProfileCallBack callBack) {
                // LeaveMsgActivity gets the row index and hands it back, and onActivityResult case
                // 1012 then posts the comment for the profile at that index.
                groupProfile = profile;
                profileCallBack = callBack;
                Intent intent = new Intent(GroupProfileActivity.this, LeaveMsgActivity.class);
                intent.putExtra("msg", "评论");
                intent.putExtra("feedIndex", position);
                startActivityForResult(intent, 1012);
            }

            @Override
            public void shareToGroup(GroupProfile groupProfile) {
                // The message is sent before the dialog appears, so the dialog only chooses
                // between opening the group chat and staying here.
                shareGroupProfileToGroup(groupProfile);
                shareToWhere();
            }

            @Override
            public void shareToFriend(GroupProfile groupProfile) {
                shareGroupProfileToFriend(groupProfile);
            }
        });
    }

    private void shareGroupProfileToFriend(GroupProfile groupProfile){
        Intent intent = new Intent(this, ShareArticleActivity.class);
        intent.putExtra("article", groupProfile);
        intent.putExtra("tag", 1);
        intent.putExtra("intentTag", "fragment_share_friends");
        startActivity(intent);
    }

    private void shareGroupProfileToGroup(GroupProfile groupProfile){
        if (!TextUtils.isEmpty(gid)){
            // gid is parsed as a long group id; the share goes out as a locally defined module
            // message named "share_group_profile" that carries the profile, with a tip built from
            // the current user's nick and the profile's nick.
            ChatPeopleBean peopleBean = ChatMessageProxy.createChatPeopleBeanGroup(Long.valueOf(gid));
            Chat chat = ChatMessageProxy.getInstance().createChat(this, peopleBean,null,null);
            ModuleMessage message = new ModuleMessage();
            message.setMsgType(Message.MSGTYPE_LOCALDEFINE);
            ShareGroupProfileModule profileModule = new ShareGroupProfileModule();
            profileModule.setTip(Util_Uinfo.getRealNick(MyInfoUtil.getInstance().getLastMyInfoData().getUinfo()) + "分享了"+groupProfile.getNick()+"的入群简介");
            profileModule.setModule("share_group_profile");
            profileModule.setData(groupProfile);
            message.setContent(profileModule);
            chat.send(message, null);
            // sendTypeChat runs only when send has not marked the message as failed; the temporary
            // chat is then dropped from the proxy by group id either way.
            if (message.getStatus() != Message.STATUS_ERROR)
                chat.sendTypeChat(message);
            ChatMessageProxy.getInstance().removeChat(peopleBean.getGid());
        }
    }

    /**
     * 分享到哪里
     * */
    private void shareToWhere(){
        // Both buttons route to onClick; OK and Cancel are hidden, so only those buttons close the
        // dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_share_to_where_layout, null);
        view.findViewById(R.id.share_to_chat_btn).setOnClickListener(this);
        view.findViewById(R.id.share_to_article_btn).setOnClickListener(this);
        ((Button)view.findViewById(R.id.share_to_article_btn)).setText("留在入群简介");
        mDialog = NewOkOrCancleDialog.selectInfoDialog(this, this, view, true);
        mDialog.setTitle("入群简介分享");
        mDialog.getCancel().setVisibility(View.GONE);
        mDialog.getOk().setVisibility(View.GONE);
        mDialog.show();
    }

    /**
     * The uid argument is used only for deletion; a list request reads startPage and pageNum at
     * call time, so callers set startPage first.
     */
    private void getDataFromServer(EnumTasks tasks,String uid){
        if(tasks == EnumTasks.GROUP_CARD_LIST){
            HashMap<String,String> map = new HashMap<String, String>();
            map.put("gid",gid);
            map.put("start",startPage+"");
            map.put("pageNum",pageNum+"");
            EnumTasks.GROUP_CARD_LIST.newTaskMessage(this,map,this);
        }else if(tasks == EnumTasks.GROUP_CARD_DEL){
            HashMap<String,String> map = new HashMap<String, String>();
            map.put("gid",gid);
            map.put("uid",uid);
            EnumTasks.GROUP_CARD_DEL.newTaskMessage(this,map,this);
        }
    }

    private void initViews() {
        setTitle("群成员入群介绍");
        setRight(null);
        setLeft(null);
        noGroupProfileText = (TextView)findViewById(R.id.no_group_profile_text);
        refreshListView = (PullToRefreshListView)findViewById(R.id.group_profile_pull);
        // Pull-up loading is on and scroll loading is off, so the next page is fetched only on an
        // explicit pull-up.
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setScrollLoadEnabled(false);
        refreshListView.setOnRefreshListener(this);
        listView = refreshListView.getRefreshableView();
        listView.setEmptyView(noGroupProfileText);
        Drawable drawable = getResources().getDrawable(R.color.sku_img_bg);
        listView.setDivider(drawable);
        listView.setDividerHeight((int) ACommonHelper.getInstance().dp2px(10));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GroupProfileActivity.this, GroupProfileDetailActivity.class);
                Bundle bundle = new Bundle();
                // Returning from the detail screen with request 1016 either removes this row by
                // position or reloads the list.
                bundle.putSerializable("groupProfile",adapter.getItem(position));
                bundle.putString("gid",gid);
                bundle.putInt("position",position);
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent,1016);
            }
        });
    }

    @Override
    protected void onRightClick(View v) {
        Intent intent = new Intent(this,AddGroupProfileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("gid",gid);
        intent.putExtra("bundle",bundle);
        startActivityForResult(intent, 1013);
    }

    @Override
    public void onDataArrival(Object obj, String url) {
        // Both indicators are completed whichever gesture started the request.
        refreshListView.onPullUpRefreshComplete();
        refreshListView.onPullDownRefreshComplete();
        String result = obj.toString();
        if(TextUtils.equals(url, "/group/card/list/")){
            GroupProfileList list = JSON.parseObject(result,GroupProfileList.class);
            refreshUI(list);
        } else if(TextUtils.equals(url, "/comment/post/")){
            CommentList list = JSON.parseObject(result, CommentList.class);
            ToastSingle.getInstance().show("留言成功");
            // The offset is reset, but the profile list is not reloaded; only the stored profile's
            // comments are refetched, with arguments 0 and 4.
            startPage = 0;
            if (profileCallBack != null && groupProfile != null)
                CommentModel.getCommentList(this, 1, groupProfile.getGid()+"",
                        groupProfile.getUid()+"", 0, 4, "", "", "", profileCallBack);

        }else if(TextUtils.equals(url,"/group/card/del/")){
            // Removes the confirmed row and puts the "添加" action back.
            if(delPosition != -1){
                profileList.remove(delPosition);
                adapter.notifyDataSetChanged();
                delPosition = -1;
                setRight("添加");
            }
        }
    }

    private void refreshUI(GroupProfileList list){
        if (list != null && list.getList() != null){
            // Offset 0 replaces the contents and any later offset appends, for example the page at
            // offset 20 added after the first 20 rows. A null reply or a null inner list ends
            // paging, while an empty page does not.
            if (startPage == 0){
                adapter.removeAllData();
                adapter.addData(list.getList());
            }else{
                adapter.addData(list.getList());
            }
        }else{
            refreshListView.setHasMoreData(false);
        }

        boolean isHaveProfile = false;
        // Scans the whole list for the logged-in uid; the "添加" action is offered only when no row
        // belongs to the current user.
        long mUid = LoginUtil.getInstance().getUid();
        for (int i = 0;i < profileList.size();i++){
            if(profileList.get(i).getUid() == mUid){
                isHaveProfile = true;
                break;
            }
        }
        setRight(isHaveProfile ? null : "添加");
    }

    @Override
    public void onDataFailed(Object obj, String url) {
        refreshListView.onPullUpRefreshComplete();
        refreshListView.onPullDownRefreshComplete();
        // Undoes the pull-up step so a retry asks for the same page, for example 40 back to 20;
        // the guard keeps a failed first load at 0.
        if (TextUtils.equals(url, "/group/card/list/") && startPage > 0) {
            startPage = startPage - pageNum;
        }
        // The failure body is parsed as a BaseBean and its error code is mapped to a message; if
        // parsing yields null, a generic failure string is shown.
        String result = (String)obj;
        BaseBean bean = JSON.parseObject(result,BaseBean.class);
        if (bean != null){
            ToastSingle.getInstance().show(DError.errorMessage(bean.getError_code()));
        }else{
            ToastSingle.getInstance().show( R.string.getdata_failed);
        }
    }

    @Override
    public void onNetShow() {
        // The full loading view is skipped while a pull indicator is already showing progress.
        if (!refreshListView.isPullLoading() && !refreshListView.isPullRefreshing())
            mApiView.showApiView();
    }

    @Override
    public void onNetDismiss() {
        mApiView.closeApiView();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        startPage = 0;
        getDataFromServer(EnumTasks.GROUP_CARD_LIST,null);
        // Re-enables pull-up loading after an earlier load reported the end of the data.
        refreshListView.setHasMoreData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        startPage = startPage + pageNum;
        getDataFromServer(EnumTasks.GROUP_CARD_LIST,null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the cases below run only on RESULT_OK.
        if(resultCode != RESULT_OK)
            return;
        switch (requestCode){
            case 1012: // 点击留言后
                String msg = data.getStringExtra("msg");
                int feedIndex = data.getIntExtra("feedIndex", -1);
                // -1 means no index came back; otherwise the comment targets the uid and gid of
                // the row at that index.
                if (feedIndex != -1){
                    CommentModel.postComment(this, 1, profileList.get(feedIndex).getUid()+"", "", profileList.get(feedIndex).getGid()+"", msg, "",this);
                }
                break;
            case 1013:
                startPage = 0;
                // The right action is cleared until refreshUI decides it again from the reloaded
                // list.
                setRight("");
                getDataFromServer(EnumTasks.GROUP_CARD_LIST,null);
                break;
            case 1015:
                // A returned position removes that row locally, with no reload.
                delPosition = data.getIntExtra("position",-1);
                if(delPosition != -1){
                    profileList.remove(delPosition);
                    adapter.notifyDataSetChanged();
                    delPosition = -1;
                    setRight("添加");
                }
                break;
            case 1016: // 从详情页返回
                // A returned position means the profile was removed on the detail screen; with no
                // position, the list is reloaded in case it was edited there.
                delPosition = data.getIntExtra("position",-1);
                if(delPosition != -1){
                    profileList.remove(delPosition);
                    adapter.notifyDataSetChanged();
                    delPosition = -1;
                    setRight("添加");
                }else{
                    startPage = 0;
                    setRight("");
                    getDataFromServer(EnumTasks.GROUP_CARD_LIST,null);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.share_to_chat_btn: // 分享到聊天
                // 打开群聊天页面
                mDialog.dismiss();
                ChatPeopleBean bean = ChatMessageProxy.createChatPeopleBeanGroup(Long.valueOf(gid));
                Intent intent = new Intent(this, ChatActivity_Single.class);
                intent.putExtra("info",bean);
                startActivity(intent);
                break;
            case R.id.share_to_article_btn: // 留在入群简介
                // The share is already sent, so staying only closes the dialog.
                mDialog.dismiss();
                break;
        }
    }
}
