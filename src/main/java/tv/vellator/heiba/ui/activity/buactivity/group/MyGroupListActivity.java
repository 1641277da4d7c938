/*
 * Shows the groups the current user created and whether they may create another. On create it
 * requests GROUP_MYLIST once, and on every resume it rereads the cached account info to toggle the
 * VIP promotion and requests GROUP_LEFTNUM. Both replies reach onDataArrival, which tells them
 * apart by API path. The list reply appends one clickable row per qualifying group to a
 * LinearLayout. The left-count reply switches between the create entry and the limit warning.
 */
package tv.vellator.heiba.ui.activity.buactivity.group;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.accountmyinfo.AccountMyinfo;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.GroupInfo;
import tv.vellator.heiba.protocol.clazz.groupmylist.GroupMyList;
import tv.vellator.heiba.protocol.clazz.groupmylist.GroupNode;
import tv.vellator.heiba.protocol.clazz.groupmylist.GroupNum;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.mall.VIPMallActivity;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util_apix.Util_GroupMylist;

public class MyGroupListActivity extends BaseActivity implements
		View.OnClickListener, ApiCallBack {

	private AccountMyinfo info;
	private LinearLayout vipView;
	private LinearLayout createGroupView;
	private TextView createGroup;
	private TextView groupNum;
	private TextView numWarm;

	private LinearLayout groupListView;
	/**
	 * Holds only the nodes a row was built for. It is filled only by the list reply, and its size
	 * drives the header count.
	 */
	private ArrayList<GroupNode> groupList;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		HeibaApplication.getInstance().addTemActivity(this);
		setContentView(R.layout.mygrouplist_layout);
		initUi();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshView();
	}

	/**
	 * 刷新页面
	 */
	private void refreshView() {
		// Reread on each resume, so changes to the cached account data since the last visit, such
		// as the VIP flag, take effect here.
		info = MyInfoUtil.getInstance().getLastMyInfoData();
		int type = info.getUinfo().getVipFuc();
		// A vipFuc of 0 shows the VIP promotion. Any other value hides it and relabels the create
		// button with the VIP member limit.
		if (type == 0) {
			vipView.setVisibility(View.VISIBLE);
		} else {
			createGroup.setText("创建VIP群组(人数上限80人)");
			vipView.setVisibility(View.GONE);
		}
		// Requested on every resume rather than once, so the choice between create entry and
		// warning is refreshed whenever the screen returns.
		EnumTasks.GROUP_LEFTNUM.newTaskMessage(this, null, this);
	}

	private void initData() {
		groupList = new ArrayList<GroupNode>();
		info = MyInfoUtil.getInstance().getLastMyInfoData();
		// Runs only from localOnCreate. Rows are appended and never cleared, so fetching again
		// would duplicate them.
		getMyGroupList();
	}

	/**
	 * 我创建的群列表
	 */
	private void getMyGroupList() {
		long uid = info.getUinfo().getUid().longValue();
		// A negative uid stops with a toast and sends no request, which leaves the list empty.
		if (uid < 0) {
			ToastSingle.getInstance().show("用户ID异常");
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("fUid", "" + uid);
		// Only the first page of up to 50 groups is requested. No later pages are fetched here.
		params.put("start", "0");
		params.put("pageNum", "50");
		EnumTasks.GROUP_MYLIST.newTaskMessage(this, params, this);
	}

	private void initUi() {
		setTitle(R.string.creategroup);
		setLeft(null);
		groupNum = (TextView) findViewById(R.id.mygrouplist_groupnum);
		numWarm = (TextView) findViewById(R.id.mygrouplist_warm);
		createGroup = (TextView) findViewById(R.id.mygrouplist_createtv);
		groupListView = (LinearLayout) findViewById(R.id.mygrouplist_groupview);
		createGroupView = (LinearLayout) findViewById(R.id.mygrouplist_createview);
		vipView = (LinearLayout) findViewById(R.id.mygrouplist_vip);
		// Both stay hidden until the left-count reply decides which one to show.
		numWarm.setVisibility(View.GONE);
		createGroupView.setVisibility(View.GONE);
		createGroup.setOnClickListener(this);
		findViewById(R.id.mygrouplist_viptv).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.mygrouplist_createtv:
			intent = new Intent(this, CreateGroupSelectLocationActivity.class);
			startActivity(intent);
			break;
		case R.id.mygrouplist_viptv:
			intent = new Intent(this, VIPMallActivity.class);
			startActivity(intent);
			break;
		case R.id.nearby_group_item:
			// The tag is the gid string set on each row in onDataArrival.
			String gid = (String) v.getTag();
			intent = new Intent(this, GroupHomePageActivity.class);
			intent.putExtra("gid", gid);
			startActivity(intent);
		default:
			break;
		}
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		String jsonStr = (String) data;
		if (apiPath.equals("/group/mylist/")) {
			GroupMyList groupMylist = JSON.parseObject(jsonStr,
					GroupMyList.class);
			List<GroupNode> grouplist = groupMylist.getList();
			for (GroupNode groupNode : grouplist) {
				// Rows are built only for nodes with relation 1 whose detail type is not
				// GROUP_TYPE_TALK. Other nodes are dropped from both the view and groupList.
				if ((Integer) groupNode.getRelation() == 1) {
					if (groupNode.getDetail().getType() != GroupInfo.GROUP_TYPE_TALK) {
						groupList.add(groupNode);
						View childView = getView(groupNode);
						childView.setTag(groupNode.getGid().toString());
						childView.setOnClickListener(this);
						groupListView.addView(childView);
					}
				}
			}
			// With nothing kept, the whole container is hidden and the header keeps its layout
			// text.
			if (groupList.isEmpty()) {
				groupListView.setVisibility(View.GONE);
			} else {
				groupNum.setText("我创建的群(" + groupList.size() + ")");
			}
		} else if (apiPath.equals("/group/leftnum/")) {
			GroupNum groupNum = JSON.parseObject(jsonStr, GroupNum.class);
			// A left count of 0 or below hides the create entry and shows the warning. For
			// example, left = 0 gives the warning and left = 2 shows the create entry.
			if (groupNum.getLeft() <= 0) {
				createGroupView.setVisibility(View.GONE);
				numWarm.setVisibility(View.VISIBLE);
			} else {
				numWarm.setVisibility(View.GONE);
				createGroupView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Inflates a fresh row for each node with no recycling. The holder is used only to reach the
	 * row's child views while filling them.
	 */
	public View getView(GroupNode groupNode) {
		ViewHolder holder = new ViewHolder();
		View convertView = getLayoutInflater().inflate(
				R.layout.nearby_group_item1, null);
		holder.icon = (RoundImageViewByXfermode) convertView
				.findViewById(R.id.group_ico);
		holder.name = (TextView) convertView.findViewById(R.id.group_name);
		holder.icoBg = (RoundImageViewByXfermode) convertView
				.findViewById(R.id.group_ico_bg);
		holder.level = (ImageView) convertView.findViewById(R.id.group_level);
		holder.muteStatus = (ImageView) convertView
				.findViewById(R.id.group_mute_img);
		holder.location_abstract = (TextView) convertView
				.findViewById(R.id.group_location_info);
		holder.members = (TextView) convertView.findViewById(R.id.group_members);
		holder.distance = (TextView) convertView
				.findViewById(R.id.group_location_distance);
		holder.iden = (TextView) convertView.findViewById(R.id.group_creator_iden);
		holder.status = (TextView) convertView
				.findViewById(R.id.group_creator_status_tv);
		// 填充内容
		String thumb = Util_GroupMylist.getThumb(groupNode);
		// 群名称
		String name = Util_GroupMylist.getName(groupNode);
		holder.name.setText(name);

		// 显示位置
		String address = Util_GroupMylist.getAddress(groupNode);
		holder.location_abstract.setText(address);

		// 显示的位置 距离多远
		String distanceInfo = Util_GroupMylist.getBuDistance(groupNode);
		holder.distance.setText(distanceInfo);

		// 显示群成员数量
		holder.members.setText(Util_GroupMylist.getMemberAbs(groupNode));
		// Rows on this screen are already filtered to relation 1, so here the badge is always
		// shown. Its background must be a GradientDrawable for the colour cast to work.
		if ((Integer) groupNode.getRelation() == 1) {
			// 创建者颜色设置
			((GradientDrawable) holder.iden.getBackground())
					.setColor(0xFFFA662F);
			holder.iden.setVisibility(View.VISIBLE);
		} else
			holder.iden.setVisibility(View.GONE);
		// 显示群消息
		String groupStatus = Util_GroupMylist.getStatusAbs(groupNode);
		// An empty status string hides the status text instead of showing a blank label.
		if (TextUtils.isEmpty(groupStatus)) {
			holder.status.setVisibility(View.GONE);
		} else {
			holder.status.setVisibility(View.VISIBLE);
			holder.status.setText(groupStatus);
		}
		// 显示屏蔽图标
		holder.muteStatus.setVisibility(Util_GroupMylist
				.getMuteStatus(groupNode));
		// 设置群图标
		if (!TextUtils.isEmpty(thumb)) {
			holder.icoBg.setVisibility(View.VISIBLE);
			holder.icoBg.setImageResource(Util_GroupMylist
					.getIcoBgRes(groupNode));
			PictureLoader.getInstance().loadImImage(thumb, holder.icon);
		} else {
			holder.icoBg.setVisibility(View.GONE);
			holder.icon.setImageResource(Util_GroupMylist.getIcoRes(groupNode));
		}
		holder.level.setImageResource(Util_GroupMylist
				.getLevelIdenRes(groupNode));
		return convertView;
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		String jsonStr = (String) data;
		// The failure body is parsed for an error code shown through DError. If parsing yields
		// null, a generic failure string is shown.
		BaseBean accountLogin = JSON.parseObject(jsonStr, BaseBean.class);
		if (accountLogin != null) {
			ToastSingle.getInstance().show(
					DError.errorMessage(accountLogin.getError_code()));
		} else {
			ToastSingle.getInstance().show(R.string.getdata_failed);
		}
	}

	@Override
	public void onNetShow() {
		// Called around requests to show and hide the BaseActivity progress view.
		mApiView.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

	public class ViewHolder {
		public View convertView;
		public RoundImageViewByXfermode icoBg; // 图标的背景（背景色）
		// Group_Node节点的头像
		public RoundImageViewByXfermode icon;
		// 位置信息里面的地址简介
		public TextView location_abstract;
		// 位置信息里面的地理位置距离
		public TextView distance;
		// 添加的是等级的图标
		public ImageView level;

		// 群成员的简述的控件
		public TextView members;
		// 群名字的显示位置
		public TextView name;
		/**
		 * 这是群组拥有着不同群的标识信息
		 * 0、无标识 1、群主 2、管理员 3、会员 4：成员
		 */
		public TextView iden; // 群（创建者，成员）标识
		// 这个显示的是群的类型以及是否屏蔽信息
		public TextView status;
		// 这是采集到的群主屏蔽信息
		public ImageView muteStatus;
	}
}
