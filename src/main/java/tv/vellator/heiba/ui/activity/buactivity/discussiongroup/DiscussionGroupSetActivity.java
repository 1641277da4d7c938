/*
 * Settings screen for an existing discussion group. It shows the name, the member count and a
 * member grid, and offers renaming, member management, invitations, leaving, and upgrading to a
 * regular group. It starts from the gid and GroupInfo extras, then asks GroupInfoModel for fresh
 * group info and the member list. Answers reach onDataArrival keyed by API path; each one replaces
 * memberList or groupInfo, saves groupInfo through the application's group DAO and refreshes the
 * views. Rename, manage and invite open child screens for a result, and onActivityResult turns a
 * RESULT_OK return into a rename request, a new member list or a reload.
 */
package tv.vellator.heiba.ui.activity.buactivity.discussiongroup;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.GroupInfo;
import tv.vellator.heiba.protocol.clazz.group.GroupInfos;
import tv.vellator.heiba.protocol.clazz.group.GroupMemberList;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.groupset.GroupInvitatoinListActivity;
import tv.vellator.heiba.ui.activity.buactivity.groupset.GroupManagerMemberActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.ui.adapter.GroupMemberAdapter;
import tv.vellator.heiba.ui.models.chat.SysMsgModels;
import tv.vellator.heiba.ui.models.groupmodel.GroupInfoModel;
import tv.vellator.heiba.ui.models.groupmodel.GroupModel;
import tv.vellator.heiba.ui.models.groupmodel.GroupSetModel;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.util_apix.Util_Uinfo;

/**
 * 讨论组设置
 */
public class DiscussionGroupSetActivity extends BaseActivity implements View.OnClickListener,ApiCallBack{
    /**
     * 获取到，成员个数
     */
    private TextView memberNumTv;
    /**
     * 获取到设计名称
     */
    private TextView groupNameTv;
    public static final int INVITE_DISCUSSIN_GROUP_MEMBER_CODE = 1000;
    private NewOkOrCancleDialog newOkOrCancleDialog;
    /**
     * 成员列表
     */
    private GridView memberGv;
    private GroupMemberAdapter memberAdapter;
    /**
     * Null until the member request answers or a child screen returns a list. Grid taps and invite
     * taps do nothing while it is null.
     */
    private GroupMemberList memberList;
    private String gid;
    /**
     * Starts as the intent extra and is later replaced by the server copy or the DAO copy. Its
     * counts drive the grid cap, the count text and the invite limit.
     */
    private GroupInfo groupInfo;
	/**
	 * Request codes that onActivityResult tells apart. The grid's invite cell also uses
	 * manageMemberCode, so its return is handled like a return from member management.
	 */
	private static final int manageMemberCode = 1001;
	private static final int editNameCode = 1002;
	private static final int inviteMemberCode = 1003;
	private GroupInfoModel groupInfoModel;
	
    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_discussion_set);
        gid = getIntent().getStringExtra("gid");
        // initData and the grid handler dereference groupInfo without a check, so the caller must
        // pass it.
        groupInfo = (GroupInfo) getIntent().getSerializableExtra("groupInfo");
        initView();
        initData();
    }

	@Override
	public void onResume() 
	{
		super.onResume();
	}
	
    private void initView() {
        setTitle(R.string.discussiongroupgroup_set);
        setLeft(null);

        memberNumTv = (TextView) findViewById(R.id.discussiongroup_membernum_tv);
        groupNameTv = (TextView) findViewById(R.id.discussiongroup_name_tv);
        memberGv = (GridView) findViewById(R.id.discussiongroup_member_gridview);
        memberGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (memberList != null) {
                    // Positions below the member count are read from memberList by index, so the
                    // count and the list length have to agree. A later position is the invite
                    // cell, which passes the current member list on.
                    if(position < groupInfo.getMemberNum()){
                        Uinfo uinfo = memberList.getList().get(position).getUinfo();
                        Intent personalHomeIntent = new Intent(DiscussionGroupSetActivity.this, PersonalHomeActivity.class);
                        personalHomeIntent.putExtra("tag", 0);
                        personalHomeIntent.putExtra("uid", Util_Uinfo.getUid(uinfo));
                        startActivity(personalHomeIntent);
                    } else {
                        Intent intent = new Intent(DiscussionGroupSetActivity.this, GroupInvitatoinListActivity.class);
                        intent.putExtra("gid", gid);
                    	intent.putExtra("groupInfo", groupInfo);
                        intent.putExtra("inviteType", 2);
                        intent.putExtra("memberList", memberList);
                        startActivityForResult(intent, manageMemberCode);
                    }
                }
            }
        });
        groupNameTv.setOnClickListener(this);
        findViewById(R.id.discussiongroup_manage_member_rel).setOnClickListener(this);
        findViewById(R.id.discussiongroup_invitation_rel).setOnClickListener(this);
        findViewById(R.id.discussiongroup_exit_btn).setOnClickListener(this);
        findViewById(R.id.discussiongroup_convert_btn).setOnClickListener(this);
    }

    private void initData() {
        groupNameTv.setText(groupInfo.getName());
        // Two lines of text, for example "成员\n5/20" for 5 of 20 members.
        memberNumTv.setText("成员\n" + groupInfo.getMemberNum() + "/" + groupInfo.getMemberNumMax());

        groupInfoModel = new GroupInfoModel(this);
        groupInfoModel.init(this);
        groupInfoModel.getGroupInfo(gid);
        // The member page starts at offset 0 and is sized to getMemberNumMax, so it can hold a
        // full group. Both answers come back to this activity, which is passed in as the
        // ApiCallBack.
        groupInfoModel.getGroupMember(groupInfo.getGid().toString(),0, groupInfo.getMemberNumMax());
        //不是讨论组的管理员
        if (groupInfo.getMyrelation() != GroupInfo.GROUP_RELATION_CREATOR && groupInfo.getMyrelation() != GroupInfo.GROUP_RELATION_ADMIN) {
            findViewById(R.id.discussiongroup_convert_btn).setVisibility(View.GONE);
            //组员不显示管理成员
            findViewById(R.id.discussiongroup_manage_member_rel).setVisibility(View.GONE);
            //createType  组员退出 群主解散
            if(groupInfo.getMyrelation() != GroupInfo.GROUP_RELATION_MEMBER){
                findViewById(R.id.discussiongroup_exit_btn).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.discussiongroup_manage_member_rel).setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Re-renders the counts from the current groupInfo and updates the adapter's cap, because a
     * new groupInfo may carry a different getMemberNumMax. Before the member list has arrived,
     * memberAdapter is null and only the text changes.
     */
    private void refreshData()
    {
    	memberNumTv.setText("成员\n" + groupInfo.getMemberNum() + "/" + groupInfo.getMemberNumMax());
        if (memberAdapter != null) {
        	memberAdapter.setMaxNum(groupInfo.getMemberNumMax());
            memberAdapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.discussiongroup_name_tv: {
                // The edited name comes back under "name" and is handled in the editNameCode
                // branch.
                startActivityForResult(new Intent(this, EditeDiscussionGroupActivity.class), editNameCode);
            }
            break;

            case R.id.discussiongroup_manage_member_rel: {
                Intent manageIntent = new Intent(this, GroupManagerMemberActivity.class);
                manageIntent.putExtra("gid", groupInfo.getGid().toString());
                // The returned member list arrives as the "member" extra in the manageMemberCode
                // branch.
                manageIntent.putExtra("intentTag", 2);
                startActivityForResult(manageIntent, manageMemberCode);
            }
            break;

            case R.id.discussiongroup_invitation_rel: {
                if (memberList != null) {
                    // A full group is refused before the screen opens: 20 of 20 members shows the
                    // limit toast.
                    if (groupInfo.getMemberNum() >= groupInfo.getMemberNumMax())
                    {
                        ToastSingle.getInstance().show("成员数已到上限");
                        return;
                    }
                    Intent intent = new Intent(this, GroupInvitatoinListActivity.class);
                    intent.putExtra("gid", gid);
                    intent.putExtra("groupInfo", groupInfo);
                    intent.putExtra("inviteType", 2);
                    intent.putExtra("memberList", memberList);
                    startActivityForResult(intent, inviteMemberCode);
                }
            }
            break;

            case R.id.discussiongroup_exit_btn: {
                newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(this,
                        "提示", "您确定要退出该讨论组吗？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                newOkOrCancleDialog.dismiss();
                                // Success comes back on the "/group/takl/exit/" path in
                                // onDataArrival.
                                GroupModel.exitDiscussinGroup(DiscussionGroupSetActivity.this, groupInfo.getGid().toString(), DiscussionGroupSetActivity.this);
                            }
                        }, true);
            }
            break;

            case R.id.discussiongroup_convert_btn: {
                newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(this,
                        "提示", "您确定要将讨论组升级为群吗？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                newOkOrCancleDialog.dismiss();
                                // Success comes back on the "/group/takl/settakltogroup/" path in
                                // onDataArrival.
                                GroupModel.convertGroup(DiscussionGroupSetActivity.this, groupInfo.getGid().toString(), DiscussionGroupSetActivity.this);
                            }
                        }, true);
            }
            break;

            default:
                break;

        }
    }

    @Override
    public void onDataArrival(Object data, String apiPath) {
        //获取成员列表
        if(TextUtils.equals(apiPath, "/group/members/")){
            // Each member answer builds a new adapter, capped at getMemberNumMax, that replaces
            // any earlier one in the grid.
            memberList = JSON.parseObject(data.toString(), GroupMemberList.class);
            memberAdapter = new GroupMemberAdapter(this, memberList, 3);
            memberAdapter.setMaxNum(groupInfo.getMemberNumMax());
            memberGv.setAdapter(memberAdapter);
        }
        //修改讨论组信息
        else if(TextUtils.equals(apiPath, "/group/set/")){
            ToastSingle.getInstance().show("修改成功");
            if(groupInfo != null){
                // The saved name is read from the text view, which onActivityResult set to the new
                // name before sending the request.
                groupInfo.setName(groupNameTv.getText().toString());
                groupInfo.setLastTime(System.currentTimeMillis());
                HeibaApplication.getInstance().getGroupInfoDao().saveOrUpdate(groupInfo);
            }
        }
        //退出讨论组
        else if(TextUtils.equals(apiPath, "/group/takl/exit/")){
            // Removes the group's chat data through SysMsgModels, then returns RESULT_OK to the
            // caller.
            SysMsgModels.exitGroupRemoveChatBean(gid);
            ToastSingle.getInstance().show("退出成功");
        	setResult(RESULT_OK);
            finish();
        }
        //群转型
        else if(TextUtils.equals(apiPath, "/group/takl/settakltogroup/")){
            ToastSingle.getInstance().show("讨论组成功升级为群");
            setResult(RESULT_OK);
            if(groupInfo != null){
                // The local copy is marked as a regular group and saved, so the DAO matches the
                // upgrade.
                groupInfo.setType(GroupInfo.GROUP_TYPE_NORMAL);
                groupInfo.setLastTime(System.currentTimeMillis());
                HeibaApplication.getInstance().getGroupInfoDao().saveOrUpdate(groupInfo);
            }
            finish();
        }
        //获取讨论组信息
        else if(TextUtils.equals(apiPath, "/group/info/")){
            GroupInfos groupInfos = JSON.parseObject(data.toString(), GroupInfos.class);
            if (groupInfos != null && groupInfos.getInfo() != null) {
            	// The server copy replaces the current one and is stamped with the current time
            	// before saving. The grid keeps its adapter and only receives the new cap through
            	// refreshData.
            	groupInfo = groupInfos.getInfo();
            	groupInfo.setLastTime(System.currentTimeMillis());
            	HeibaApplication.getInstance().getGroupInfoDao().saveOrUpdate(groupInfo);

                refreshData();
            }
        }
    }

    @Override
    public void onDataFailed(Object data, String apiPath) {
        // The error body is parsed as BaseBean. A null parse shows the generic failure text;
        // otherwise DError maps error_code to a message.
        BaseBean baseBean = JSON.parseObject(data.toString(), BaseBean.class);
        if (baseBean == null)
            ToastSingle.getInstance().show(R.string.getdata_failed);
        else
            ToastSingle.getInstance().show(DError.errorMessage(baseBean.getError_code()));
    }

    @Override
    public void onNetShow() {
        // The loading view from BaseActivity is shown and hidden around each request.
        mApiView.showApiView();
    }

    @Override
    public void onNetDismiss() {
        mApiView.closeApiView();
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled child screen changes nothing. data is read without a null check, so a child
		// that returns RESULT_OK must also return an Intent.
		if (resultCode == RESULT_OK) 
		{
			switch (requestCode) {
			case editNameCode:
	            GroupSetModel groupSetModel = new GroupSetModel(this);
	            groupSetModel.init(this);
				
				String groupName = data.getStringExtra("name");
				groupNameTv.setText(groupName);
		    	// Only the name is sent; every other field gets the -1 or empty arguments shown.
		    	groupSetModel.getGroupSet(groupInfo.getGid().toString(), groupName, -1, "", "", "", "", -1, "", -1, -1, -1, -1,-1);
				break;
			case manageMemberCode:
				// The returned list replaces the grid when it is present. Group info is then taken
				// from the DAO, or fetched from the server if the DAO has no entry for gid.
				memberList = (GroupMemberList) data.getSerializableExtra("member");
	            if (memberList != null) {
	                memberAdapter = new GroupMemberAdapter(this, memberList, 3);
	                memberAdapter.setMaxNum(groupInfo.getMemberNumMax());
	                memberGv.setAdapter(memberAdapter);
	            }
				
				GroupInfo groupInfoTem = HeibaApplication.getInstance().getGroupInfoDao().queryById(gid);
				if (groupInfoTem != null) 
				{
					groupInfo = groupInfoTem;
					refreshData();
				}
				else
				{
					groupInfoModel.getGroupInfo(gid);
				}
				break;
			case inviteMemberCode:
	            // After invitations, both the info and the member list are fetched again, since
	            // the count and the members may have changed.
	            groupInfoModel.getGroupInfo(gid);
	            groupInfoModel.getGroupMember(groupInfo.getGid().toString(), 0, groupInfo.getMemberNumMax());				
				break;
			}
		}
	}
	
}
