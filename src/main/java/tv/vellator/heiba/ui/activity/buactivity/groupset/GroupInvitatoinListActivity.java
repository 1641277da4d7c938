/*
 * Lets the user pick friends from a paged, pull-to-refresh friend list and then invite them into
 * an existing group, create a discussion group from them, or invite them into an existing
 * discussion group, depending on the inviteType extra. localOnCreate reads the group id, member
 * list, a preselected user and group info from the intent, and initViews sets the title bar,
 * starts the first friend-list request and works out how many more people may be invited. The
 * right button gathers the adapter's checked rows into a comma-separated targetUids string and
 * sends one of three requests. Every reply comes back through onDataArrival or onDataFailed, which
 * branch on the API path. The changed flag decides whether leaving the screen reports RESULT_OK.
 */
package tv.vellator.heiba.ui.activity.buactivity.groupset;

import zaltavia.acommon.ACommonHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.chat.ChatPeopleBean;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.GroupInfo;
import tv.vellator.heiba.protocol.clazz.friendlist.FriendList;
import tv.vellator.heiba.protocol.clazz.group.GroupInfos;
import tv.vellator.heiba.protocol.clazz.group.GroupMember;
import tv.vellator.heiba.protocol.clazz.group.GroupMemberList;
import tv.vellator.heiba.protocol.messageproxy.ChatMessageProxy;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.activity.buactivity.chat.ChatActivity_Single;
import tv.vellator.heiba.ui.adapter.InvitationListAdapter;
import tv.vellator.heiba.ui.models.groupmodel.GroupInfoModel;
import tv.vellator.heiba.ui.models.groupmodel.GroupModel;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;
import tv.vellator.heiba.util_apix.Util_FriendList;

/**
 * 群邀请列表
 *
 */
public class GroupInvitatoinListActivity extends BaseActivity implements ApiCallBack, PullToRefreshBase.OnRefreshListener<ListView> {
    public final static int INVITEGROUPMEMBER = 0;//邀请群组成员
    public final static int INVITECREATEMEMBER = 1;//邀请成员创建讨论组
    public final static int INVITEDISCUSSINGROUPMEMBER = 2;//邀请讨论组成员

    /**
     * 72 * 60 * 60 * 1000 = 259,200,000 ms; initViews compares the saved invite time against it
     * and clears the stored invited uids once it has passed.
     */
    private final static long LIVE_TIME = 72 * 60 * 60 * 1000;//好友邀请到期时间(72h)
    // Attributes
    private ListView invitationLv;// 邀请列表容器
    private PullToRefreshListView pullToRefreshListView;

    /**
     * Copied from the adapter on each send; index i matches index i of the adapter's friend list
     * user infos.
     */
    private boolean[] isSelect;// 当前邀请列表的邀请成员状态
    private String gid;// 群id

    /**
     * Comma-separated uids, e.g. "12,34". It is built in onRightClick, sent with the request and
     * matched in showInviteSuccess, so it must still hold the last send when a reply arrives.
     */
    private String targetUids = "";

    /**
     * Zero-based page index. The request offset is page * pageSize, so page 2 asks for rows from
     * 40. It is stepped back when a later page fails to load.
     */
    private int page = 0;
    private int pageSize = 20;

    /**
     * Stays -1 until known. It comes from the server's discussion-group cap, or from memberNumMax
     * - memberNum (e.g. 50 - 42 = 8), and is handed to the adapter.
     */
    private int maxInviteNum = -1;

    private InvitationListAdapter adapter;

    /**
     * User passed in to be preselected. If still set on send and not already chosen, its uid is
     * added to targetUids. It is cleared once its row is found and selected.
     */
    private Uinfo uinfo;
    /**
     * Set only after a successful group or discussion-group invite; without it leaving the screen
     * sets no result.
     */
    private boolean isChange;//邀请成功是否有更新
    private int inviteType;//0邀请群组成员1创建讨论组成员2邀请讨论组成员

    /**
     * Current members. Invited friends are appended to it on success, and for discussion-group
     * invites it is returned to the caller as the "member" extra.
     */
    private GroupMemberList memberList;
    private GroupInfo groupInfo;

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_invitation_list_layout);
        Intent intent = getIntent();
        gid = intent.getStringExtra("gid");
        if (intent.hasExtra("memberList")) {
            memberList = (GroupMemberList) intent.getSerializableExtra("memberList");
        }
        if (intent.hasExtra("uinfo")) {
            uinfo = (Uinfo) intent.getSerializableExtra("uinfo");
        }
        if (intent.hasExtra("groupInfo")) {
            groupInfo = (GroupInfo) intent.getSerializableExtra("groupInfo");
        }
        // A missing extra means 0, an invite into an existing group.
        inviteType = intent.getIntExtra("inviteType", 0);
        initViews();
    }

    @Override
    protected boolean onLeftClick(View view) {
        // With nothing changed no result is set, so the caller gets the default canceled result.
        if (isChange) {
            if (inviteType == INVITEDISCUSSINGROUPMEMBER) {
                Intent intent = new Intent();
                intent.putExtra("member", memberList);
                setResult(RESULT_OK, intent);
            } else {
                setResult(RESULT_OK);
            }
        }
        finish();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back press after a successful invite is handled here; super.onKeyDown still runs
        // afterwards in every case.
        if (keyCode == KeyEvent.KEYCODE_BACK && isChange) {
            if (inviteType == INVITEDISCUSSINGROUPMEMBER) {
                Intent intent = new Intent();
                intent.putExtra("member", memberList);
                setResult(RESULT_OK, intent);
            } else {
                setResult(RESULT_OK);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRightClick(View view) {
        super.onRightClick(view);
        // A null array is taken to mean there is nobody to invite.
        isSelect = adapter.getIsSelect();
        if (isSelect == null) {
            ToastSingle.getInstance().show("没有可邀请的对象");
            return;
        }
        FriendList friendList = adapter.getFriendList();
        targetUids = "";
        // Each checked row appends its uid and a comma, so picks 12 and 34 give "12,34,".
        for (int i = 0; i < isSelect.length; i++) {
            if (isSelect[i] && friendList.getUserInfos() != null) {
                targetUids += (friendList.getUserInfos().get(i)).getUid()
                        .toString() + ",";
            }

        }
        // Wrapping both sides in commas stops uid 3 from matching inside "13,": "12,34," is
        // checked as ",12,34," for ",3,".
        if (uinfo != null && !("," + targetUids).contains("," + uinfo.getUid().toString() + ",")) {
            targetUids += uinfo.getUid().toString() + ",";
        }

        if (!TextUtils.isEmpty(targetUids)) {
            // Drops the trailing comma: "12,34," becomes "12,34".
            targetUids = targetUids.substring(0, targetUids.length() - 1);
            switch (inviteType) {
                case INVITEGROUPMEMBER:
                    getDataFromServer(EnumTasks.GROUP_INVITE);
                    break;
                case INVITECREATEMEMBER:
                    // Counts uids after the split; a single uid gives length 1 and is refused.
                    if (targetUids.split(",").length < 2) {
                        ToastSingle.getInstance().show("至少要选择两个好友才能创建讨论组");
                    } else {
                        // The reply arrives on the "/group/takl/create/" path.
                        GroupModel.createDiscussinGroup(this, targetUids, this);
                    }
                    break;
                case INVITEDISCUSSINGROUPMEMBER:
                    GroupModel.inviteDiscussinGroup(this, gid, targetUids, this);
                    break;
                default:
                    break;
            }

        } else {
            ToastSingle.getInstance().show(
                    "你未选择邀请人");
        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        setLeft(null);
        // Any other invite type leaves the title and right button unset.
        switch (inviteType) {
            case INVITEGROUPMEMBER:
                setRight(R.string.button_send);
                setTitle(R.string.invitation_list);
                break;
            case INVITECREATEMEMBER:
                setRight("创建");
                setTitle("添加讨论组成员");
                break;
            case INVITEDISCUSSINGROUPMEMBER:
                setRight(R.string.button_send);
                setTitle(R.string.invitation_list);
                break;
            default:
                break;
        }
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.invitate_group_member_pull);
        pullToRefreshListView.setPullLoadEnabled(false);
        // More rows load by scrolling to the end, which reaches onPullUpToRefresh; pull-up loading
        // is off.
        pullToRefreshListView.setScrollLoadEnabled(true);
        pullToRefreshListView.setOnRefreshListener(this);
        invitationLv = pullToRefreshListView.getRefreshableView();
        getDataFromServer(EnumTasks.FRIEND_FRIEND_LIST);

        long myUid = LoginUtil.getInstance().getUid();
        if (!TextUtils.isEmpty(gid)) {
            // The key holds the millisecond time of the last successful group invite. When it is
            // older than LIVE_TIME, only the invited list is emptied; the time key is left as is.
            String time = ACommonHelper.getInstance().getValueInSharedPreference(myUid + "_" + gid + "_time");
            if (!TextUtils.isEmpty(time)) {
                if (HeibaApplication.getInstance().currentTimeMillis() - Long.valueOf(time) > LIVE_TIME) {
                    ACommonHelper.getInstance().setValueInSharedPreference(myUid + "_" + gid + "_invitation", "");
                }
            }
        }
        // The adapter starts with an empty list so that onNetShow can read its count before the
        // first page is shown.
        FriendList friendList = new FriendList();
        List<Uinfo> userInfos = new LinkedList<Uinfo>();
        friendList.setUserInfos(userInfos);
        adapter = new InvitationListAdapter(this, friendList, gid);
        invitationLv.setAdapter(adapter);

        // Creating a discussion group has no group yet, so its cap comes from the server.
        // Otherwise the room left is computed from the passed group info, or fetched when none was
        // passed.
        if (inviteType == INVITECREATEMEMBER) {
            GroupModel.getDiscussinGroupJoinMax(this, this);
        } else if (groupInfo != null) {
            maxInviteNum = groupInfo.getMemberNumMax() - groupInfo.getMemberNum();
            adapter.setMaxInviteNum(maxInviteNum);
        } else {
            refreshGroupInfo();
        }

    }

    /**
     * The reply is handled in the "/group/info/" branch, which caches the group and updates
     * maxInviteNum.
     */
    private void refreshGroupInfo() {
        GroupInfoModel group = new GroupInfoModel(this);
        group.init(this);
        group.getGroupInfo(gid);
    }

    /**
     * 拉取好友列表或发送群邀请
     */
    private void getDataFromServer(EnumTasks task) {

        if (task == EnumTasks.FRIEND_FRIEND_LIST) {
            HashMap<String, String> params = new HashMap<>();
            // For page 1 with size 20 this sends start "20" and pageNum "20".
            params.put("start", "" + page * pageSize);
            params.put("pageNum", "" + pageSize);
            EnumTasks.FRIEND_FRIEND_LIST.newTaskMessage(this,
                    params, this);
        } else if (task == EnumTasks.GROUP_INVITE) {
            HashMap<String, String> params = new HashMap<>();
            params.put("gid", gid);
            params.put("targetUids", targetUids);
            params.put("msg", "");
            EnumTasks.GROUP_INVITE.newTaskMessage(this,
                    params, this);
        }


    }

    @Override
    public void onDataArrival(Object data, String apiPath) {
        // Both refresh indicators are ended on every reply, whatever the path.
        pullToRefreshListView.onPullDownRefreshComplete();
        pullToRefreshListView.onPullUpRefreshComplete();
        String jsonStr = data.toString();
        if (TextUtils.equals(apiPath, "/friend/friend-list/")) {
            FriendList friendList = JSON.parseObject(jsonStr, FriendList.class);
            // A short page (fewer than pageSize rows, or none) ends scroll loading.
            // onPullDownToRefresh turns it back on.
            if (friendList == null || friendList.getUserInfos() == null || friendList.getUserInfos().size() < pageSize) {
                pullToRefreshListView.setHasMoreData(false);
            }
            if (friendList != null && friendList.getUserInfos() != null && friendList.getUserInfos().size() > 0) {
                // The current member list is passed along with the page before it reaches the
                // adapter.
                Util_FriendList.removePartFriend(friendList, memberList);
                // Page 0 replaces the rows; later pages append to them.
                if (page == 0) {
                    adapter.setData(friendList);
                } else {
                    adapter.addData(friendList);
                }

                int position = Util_FriendList.getSelectFriendIndex(adapter.getFriendList(), uinfo);
                // Once the preselected user's row is found, uinfo is cleared. Later pages then do
                // not select it again, and onRightClick no longer appends it separately.
                if (position > 0) {
                    uinfo = null;
                    adapter.selectPosition(position);
                }
            }

        } else if (TextUtils.equals(apiPath, "/group/invite/")) {
            isChange = true;
            adapter.setIsSelect();

            long myUid = LoginUtil.getInstance().getUid();
            // Appends to the stored list: a stored "" and targets "12,34" give ",12,34". The time
            // key then restarts the 72-hour window.
            String uids = ACommonHelper.getInstance().getValueInSharedPreference(myUid + "_" + gid + "_invitation");
            ACommonHelper.getInstance().setValueInSharedPreference(myUid + "_" + gid + "_invitation", uids + "," + targetUids);
            ACommonHelper.getInstance().setValueInSharedPreference(myUid + "_" + gid + "_time", "" + HeibaApplication.getInstance().currentTimeMillis());
            refreshGroupInfo();
            // Must run before targetUids is cleared, because showInviteSuccess matches friends
            // against it.
            showInviteResult(data.toString());
            targetUids = "";


            adapter.setInvitedUids(ACommonHelper.getInstance().getValueInSharedPreference(myUid + "_" + gid + "_invitation"));
        } else if (TextUtils.equals(apiPath, "/group/takl/create/")) {
            ToastSingle.getInstance().show("创建成功");
            try {
                // The new group's id comes from the reply and opens a chat with role 3. A parse
                // failure is only printed; the screen still finishes.
                gid = JSON.parseObject(jsonStr).getString("gid");
                ChatPeopleBean chat = ChatMessageProxy.createChatPeopleBeanGroup(Long.valueOf(gid));
                chat.setRole(3);
                Intent intent = new Intent(this, ChatActivity_Single.class);
                intent.putExtra("info", chat);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        } else if (TextUtils.equals(apiPath, "/group/takl/invite/")) {

            Log.d("bbb", "GROUP_TAKL_INVITE json-------->" + data.toString());

            // No invite record is stored for discussion groups. targetUids is rebuilt on the next
            // send anyway.
            isChange = true;
            adapter.setIsSelect();
            refreshGroupInfo();
            showInviteResult(data.toString());
        } else if (TextUtils.equals(apiPath, "/group/takl/joinusermax/")) {

            try {
                // fastjson's getIntValue gives 0 when "count" is absent.
                maxInviteNum = JSON.parseObject(data.toString()).getIntValue("count");
                adapter.setMaxInviteNum(maxInviteNum);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(apiPath, "/group/info/")) {
            GroupInfos infos = JSON.parseObject(data.toString(), GroupInfos.class);
            if (infos != null && infos.getInfo() != null) {

                groupInfo = infos.getInfo();
                // Stamps the local fetch time before saving the group through the DAO.
                groupInfo.setLastTime(System.currentTimeMillis());
                HeibaApplication.getInstance().getGroupInfoDao().saveOrUpdate(groupInfo);

                // Same room-left formula as initViews, now using fresh counts.
                maxInviteNum = groupInfo.getMemberNumMax() - groupInfo.getMemberNum();
                adapter.setMaxInviteNum(maxInviteNum);
            }
        }
    }

    /**
     * 显示邀请结果
     */
    private void showInviteResult(String data) {
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            // A "result" array marks per-user outcomes. An empty array means success. The first
            // two-element entry shows the error text for its second value and stops, and a
            // non-empty array with no such entry shows nothing.
            if (jsonObject.containsKey("result")) {
                JSONArray jsonArray = jsonObject.getJSONArray("result");

                if (jsonArray.size() != 0) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        ArrayList<Integer> results = JSON.parseObject(jsonArray.getString(i), ArrayList.class);
                        if (results != null && results.size() == 2) {
                            ToastSingle.getInstance().show(DError.errorMessage(results.get(1)));
                            return;
                        }
                    }
                } else {
                    showInviteSuccess();
                }
            } else {
                ToastSingle.getInstance().show("邀请成功");
                showInviteSuccess();
            }
        } catch (Exception e) {
            // Any parse failure ends in a generic invite-failed toast.
            e.printStackTrace();
            ToastSingle.getInstance().show("邀请异常");
        }
    }

    /**
     * Each friend whose uid appears in targetUids becomes a GroupMember appended to memberList.
     * The friend list is then passed through removePartFriend again with the enlarged member list.
     */
    private void showInviteSuccess() {
        ToastSingle.getInstance().show("邀请成功");
        FriendList friendList = adapter.getFriendList();
        if (friendList != null && friendList.getUserInfos() != null) {
            for (int i = 0; i < friendList.getUserInfos().size(); i++) {
                Uinfo uinfo = friendList.getUserInfos().get(i);
                // Commas on both sides keep uid 3 from matching "13".
                if (uinfo != null && ("," + targetUids + ",").contains("," + uinfo.getUid() + ",")) {
                    GroupMember groupMember = new GroupMember();
                    groupMember.setGid(Long.valueOf(gid));
                    groupMember.setUid(uinfo.getUid());
                    groupMember.setUinfo(uinfo);
                    memberList.getList().add(groupMember);
                }
            }
            Util_FriendList.removePartFriend(adapter.getFriendList(), memberList);
        }
    }

    @Override
    public void onDataFailed(Object data, String apiPath) {
        pullToRefreshListView.onPullDownRefreshComplete();
        pullToRefreshListView.onPullUpRefreshComplete();
        // Rolls back the page advanced in onPullUpToRefresh, so the next scroll asks for the same
        // page again.
        if (TextUtils.equals(apiPath, "/friend/friend-list/") && page > 0) {
            page--;
        }
        String jsonStr = (String) data;
        // The error body is read as a BaseBean and its error_code mapped to text through DError;
        // if it cannot be read, a generic failure string is shown.
        BaseBean baseBeen = JSON.parseObject(jsonStr,
                BaseBean.class);
        if (baseBeen != null) {
            ToastSingle.getInstance().show(DError.errorMessage(baseBeen.getError_code()));

        } else {
            ToastSingle
                    .getInstance()
                    .show(
                            R.string.getdata_failed);
        }
    }

    @Override
    public void onNetShow() {
        // The full-screen loading view appears only while the list is empty and no pull indicator
        // is already showing.
        if (adapter.getCount() == 0 && !pullToRefreshListView.isPullRefreshing()) {
            mApiView.showApiView();
        }
    }

    @Override
    public void onNetDismiss() {
        mApiView.closeApiView();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull down restarts from page 0 and re-enables scroll loading.
        page = 0;
        pullToRefreshListView.setHasMoreData(true);
        getDataFromServer(EnumTasks.FRIEND_FRIEND_LIST);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Advanced before the request; onDataFailed steps it back on failure.
        page++;
        getDataFromServer(EnumTasks.FRIEND_FRIEND_LIST);
    }
}
