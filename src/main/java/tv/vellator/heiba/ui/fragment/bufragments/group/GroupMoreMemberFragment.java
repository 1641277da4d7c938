/*
 * Lists the members of one group in a four-column grid, loading 40 at a time, with pull-down to
 * reload and pull-up to fetch the next page. localOnCreate reads the group id and sets up the grid
 * and adapter before the first request, so the callbacks can use them; then it asks the model for
 * the first page. Each reply flows through onDataArrival into refushGroupMember, which appends the
 * page to the adapter and advances pageStart, or stops further loading when the page is empty. The
 * isRefresh flag, set by the pull handlers, decides whether the earlier entries are dropped first.
 * Tapping a member opens their personal home page.
 */
package tv.vellator.heiba.ui.fragment.bufragments.group;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.group.GroupMember;
import tv.vellator.heiba.protocol.clazz.group.GroupMemberList;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.ui.adapter.GroupMemberAdapter;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.models.groupmodel.GroupInfoModel;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshGridView;
import tv.vellator.heiba.util_apix.Util_Uinfo;

/**
 * 更多群成员
 */
public class GroupMoreMemberFragment extends BaseFragment implements
        ApiCallBack, PullToRefreshBase.OnRefreshListener<GridView> {

    private GroupInfoModel groupInfoModel;
    private String gid;

    private GroupMemberAdapter memberAdapter;
    private GridView member_gridview;
    private PullToRefreshGridView member_gridview_Pull;

    private GroupMemberList memberList;
    /**
     * Count of pages received since the last reset; pull-up multiplies it by pageNum to get the
     * offset of the next request.
     */
    private int pageStart = 0;
    private int pageNum = 40;
    /**
     * True for the first load and after a pull-down, false after a pull-up.
     */
    private boolean isRefresh = true;

    // 非管理员成员展示
    private List<GroupMember> ordinaryList = new ArrayList<GroupMember>();

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_group_more_member_layout);

        Bundle bundle = getArguments();
        if (bundle != null) {
            gid = bundle.getString("gid");
        }
        initViews();
        groupInfoModel = new GroupInfoModel(getContext());
        groupInfoModel.init(this);
        groupInfoModel.getGroupMember(gid, pageStart, pageNum);
    }

    private void initViews() {
        setLeft(null);
        setTitle("群成员");
        member_gridview_Pull = (PullToRefreshGridView) findViewById(R.id.gridview_friends);
        member_gridview = generateListLoader(member_gridview_Pull);

        // The adapter gets a list wrapper around ordinaryList, the same list that
        // refushGroupMember clears on a refresh.
        GroupMemberList ordinaryMemberList = new GroupMemberList();
        ordinaryMemberList.setList(ordinaryList);

        memberAdapter = new GroupMemberAdapter(getContext(),
                ordinaryMemberList,
                2);
        member_gridview.setAdapter(memberAdapter);
        member_gridview
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                            int pos, long arg3) {
                        // The clicked position is looked up in the adapter, and the uid from the
                        // member's Uinfo is passed to the home page along with tag 0.
                        GroupMember groupMember = memberAdapter.getItem(pos);
                        Uinfo uinfo = groupMember.getUinfo();
                        Intent intent = new Intent(getContext(),
                                PersonalHomeActivity.class);

                        intent.putExtra("tag", 0);
                        intent.putExtra("uid", Util_Uinfo.getUid(uinfo));
                        startActivity(intent);

                    }
                });
    }

    private GridView generateListLoader(PullToRefreshGridView pullGridView) {

        // Pull-up loading is on but loading on scroll is off, so the next page is fetched only
        // when the user pulls up.
        pullGridView.setPullLoadEnabled(true);
        pullGridView.setScrollLoadEnabled(false);
        pullGridView.setOnRefreshListener(this);
        GridView grideView = pullGridView.getRefreshableView();
        grideView.setSelector(R.drawable.list_selector);
        grideView.setNumColumns(4);
        grideView.setHorizontalSpacing(10);
        grideView.setVerticalSpacing(10);
        return grideView;
    }

    @Override
    public void onDataArrival(Object data, String apiPath) {
        // Both refresh indicators are closed, whichever gesture started the request.
        member_gridview_Pull.onPullDownRefreshComplete();
        member_gridview_Pull.onPullUpRefreshComplete();
        String json = data.toString();
        if (TextUtils.equals(apiPath, "/group/members/")) {
            memberList = JSON.parseObject(json, GroupMemberList.class);
            refushGroupMember();
        }
    }

    private void refushGroupMember() {

        member_gridview_Pull.onPullDownRefreshComplete();
        member_gridview_Pull.onPullUpRefreshComplete();
        // A null body, a null list or an empty list all count as the end of the data.
        if (memberList != null && memberList.getList() != null
                && memberList.getList().size() > 0) {
            // 此处为刷新动作
            if (isRefresh) {
                ordinaryList.clear();
            }
            // Advanced only for a non-empty page: after the first page it is 1, so the next
            // pull-up asks for offset 40 and the one after that for offset 80.
            pageStart++;

            memberAdapter.addAll(memberList.getList());
            memberAdapter.notifyDataSetChanged();

        } else {
            ToastSingle.getInstance().show("暂无更多可加载内容");
            // Stops pull-up loading until a pull-down calls setHasMoreData(true) again.
            member_gridview_Pull.setHasMoreData(false);
        }

    }

    @Override
    public void onDataFailed(Object data, String apiPath) {
        member_gridview_Pull.onPullDownRefreshComplete();
        member_gridview_Pull.onPullUpRefreshComplete();
        String jsonStr = (String) data;
        BaseBean baseBean = JSON.parseObject(jsonStr, BaseBean.class);
        if (baseBean != null) {
            ToastSingle.getInstance().show(
                    DError.errorMessage(baseBean.getError_code()));
        } else {
            ToastSingle.getInstance().show(R.string.getdata_failed);
        }
    }

    @Override
    public void onNetShow() {
        // The full-screen loading view appears only while the grid is empty and no pull gesture is
        // running, so a pull over existing members shows only its own indicator.
        if (memberAdapter.getCount() == 0
                && !member_gridview_Pull.isPullRefreshing()) {
            mApiView.showApiView();
        }
    }

    @Override
    public void onNetDismiss() {
        mApiView.closeApiView();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        // Resetting to 0 restarts paging from the first page, and isRefresh makes the reply
        // replace the list rather than extend it.
        pageStart = 0;
        isRefresh = true;
        groupInfoModel.getGroupMember(gid, pageStart, pageNum);
        member_gridview_Pull.setHasMoreData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        isRefresh = false;
        // The offset is pageStart times pageNum; with 2 pages loaded it is 80.
        groupInfoModel.getGroupMember(gid, pageStart * pageNum, pageNum);
    }
}
