/*
 * Displays one group's home page, chosen by the "gid" argument. It sends group info, logo, member
 * and memo requests through a GroupInfoModel and embeds a GroupActionModel's view, and all of
 * these report back to this fragment as the ApiCallBack. Replies come into onDataArrival and are
 * dispatched on apiPath to refresh methods that fill the header, album strip, admin strip and
 * member grid. The viewer's relation to the group, read from the info reply, decides which bottom
 * buttons stay and what the title's right button does. The apply screen returns under request 0
 * and the settings screen under 1013, and onActivityResult either reuses the data they return or
 * fetches it again.
 */
package tv.vellator.heiba.ui.fragment.bufragments.group;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.chat.ChatPeopleBean;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.GroupInfo;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.Location;
import tv.vellator.heiba.protocol.clazz.friendlist.FriendMemoData;
import tv.vellator.heiba.protocol.clazz.group.GroupMember;
import tv.vellator.heiba.protocol.clazz.group.GroupMemberList;
import tv.vellator.heiba.protocol.clazz.groupmylist.GroupInfos;
import tv.vellator.heiba.protocol.clazz.photologolist.PhotoLogoList;
import tv.vellator.heiba.protocol.messageproxy.ChatMessageProxy;
import tv.vellator.heiba.ui.activity.buactivity.activity.CreateActivity;
import tv.vellator.heiba.ui.activity.buactivity.activity.LookMoreGroupActivity;
import tv.vellator.heiba.ui.activity.buactivity.bigPic.LookBigPicActivity;
import tv.vellator.heiba.ui.activity.buactivity.chat.ChatActivity_Single;
import tv.vellator.heiba.ui.activity.buactivity.club.ClubAddressActivity;
import tv.vellator.heiba.ui.activity.buactivity.club.ClubHomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.group.GroupApplayActivity;
import tv.vellator.heiba.ui.activity.buactivity.groupset.GroupSetActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.ui.activity.buactivity.report.ReportActivtiy;
import tv.vellator.heiba.ui.activity.buactivity.share.ShareGroupActivity;
import tv.vellator.heiba.ui.adapter.AlbumAdapter;
import tv.vellator.heiba.ui.adapter.GroupAdminAdapter;
import tv.vellator.heiba.ui.adapter.GroupMemberAdapter;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.fragment.FragmentTransform;
import tv.vellator.heiba.ui.models.actionmodel.GroupActionModel;
import tv.vellator.heiba.ui.models.groupmodel.GroupInfoModel;
import tv.vellator.heiba.ui.view.HorizontalListView;
import tv.vellator.heiba.ui.view.scrollview.PagerScrollView;
import tv.vellator.heiba.util.View_to_PicUtil;
import tv.vellator.heiba.util_apix.Util_GroupInfo;
import tv.vellator.heiba.util_apix.Util_Photo_List;
import tv.vellator.heiba.util_apix.Util_Uinfo;

/**
 * Implements ApiCallBack so that replies from both models and from the static getGroupMemos call
 * all arrive in onDataArrival, onDataFailed, onNetShow and onNetDismiss.
 */
public class GroupHomePageFragment extends BaseFragment implements View.OnClickListener, ApiCallBack {

	private LinearLayout containerll;
	private ImageView groupBg;
	private ImageView groupIcon;
	private ImageView groupIconBg;
	private ImageView groupLevelText;
	private TextView groupNameText;
	private TextView distanceText;
	private TextView qid;
	private TextView addressText;
	private TextView photoNumText;
	private TextView temp;
	private HorizontalListView albumListView;
	private RelativeLayout albumRel;
	private GridView memberGrid;
	private TextView memberMoreText;
	private HorizontalListView adminListView;
	private TextView adminMoreText;
	private TextView adminNumText;
	private TextView memberNumText;
	private TextView managerText;
	private TextView groupIntroText;
	private TextView tiemText;
	private TextView albumName;
	private LinearLayout groupChatll;
	private LinearLayout groupActionll;
	private LinearLayout groupReportll;
	private LinearLayout groupAddll;
	private LinearLayout groupSharell;
	private PagerScrollView pagerScrollView;
	private LinearLayout groupAddressll;
	
	/**
	 * Read from the fragment arguments; it stays null without them, and onClick then refuses every
	 * tap with a toast.
	 */
	private String gid;
	/**
	 * Null until the "/group/info/" reply is parsed; most click paths check it before reading
	 * getInfo().
	 */
	private GroupInfos groupInfo;
	/**
	 * Replaced whole by each "/group/members/" reply or by the "member" extra returned from
	 * settings; the grid's item positions index its list.
	 */
	private GroupMemberList memberList;
	/**
	 * Kept so that onResume and the memo-list reply can redraw member rows; initData resets it,
	 * and refushGroupMember assigns a new adapter.
	 */
	private GroupMemberAdapter memberAdapter;
	/**
	 * Rebuilt on each member refresh with the creator first and then the admins; the admin strip's
	 * click positions index this list.
	 */
	private List<GroupMember> adminList;
	private FriendMemoData memoData;
	private GroupActionModel groupActionModel;
	/**
	 * Full-size picture addresses built from the same logo reply as the album thumbnails, so an
	 * album click position indexes both lists.
	 */
	private List<String> bigPicArrayList = new ArrayList<String>();
	private GroupInfoModel groupInfoModel;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.group_home_page_layout);
		Bundle bundle = getArguments();
		if (bundle != null) {
			gid = bundle.getString("gid");
		}
		// Views are bound before initData, because the replies that initData starts write into
		// these fields.
		initViews();
		initData();

		groupActionModel = new GroupActionModel();
		// Its replies also come back through this fragment's callbacks, because the fragment is
		// passed as the last argument.
		groupActionModel.init(getContext(), gid,0 , 50, -1, this);
		// The root view may still belong to an earlier parent, and Android's addView throws if a
		// child already has a parent, so it is detached first.
		ViewGroup parent = (ViewGroup) groupActionModel.getRootView().getParent();

		if (parent != null) {
			parent.removeView(groupActionModel.getRootView());
		}
		// Inserted at child index 5 of the container, so it sits between fixed sections of the
		// layout and is not appended at the end.
		containerll.addView(groupActionModel.getRootView(), 5);
		Button groupaction_checkmore_btn = (Button) groupActionModel
				.getRootView().findViewById(R.id.addgroup_checkmore_btn);
		// Routes the model's "check more" button into onClick, where it opens
		// LookMoreGroupActivity for this gid.
		groupaction_checkmore_btn.setOnClickListener(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Redraws member rows when the page is shown again, picking up memo data that was set on
		// GroupMemberAdapter in the meantime.
		if (memberAdapter != null) {
			memberAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both models are released and nulled here; none of the other methods in this class
		// null-check them before use.
		if(groupActionModel != null){
			groupActionModel.destroyApi();
			groupActionModel = null;
		}
		if(groupInfoModel != null){
			groupInfoModel.destroyApi();
			groupInfoModel = null;
		}
	}

	private void initData() {
		// Memo data is held statically on GroupMemberAdapter, so whatever an earlier page left
		// there is cleared before this group's members draw.
		GroupMemberAdapter.setFriendMemoData(null);
		memberAdapter = null;
		groupInfoModel = new GroupInfoModel(getContext());
		groupInfoModel.init(this);
		// Four requests go out together, and each reply is handled by its own apiPath branch, so
		// the order they arrive in does not matter; members are asked for from 0 to 100.
		groupInfoModel.getGroupInfo(gid);
		groupInfoModel.getGroupLogo(gid);
		groupInfoModel.getGroupMember(gid, 0, 100);
		GroupInfoModel.getGroupMemos(getContext(), gid, this);
	}

	private void initViews() {
		setTitle(R.string.group_home);
		setLeft(null);
		
		pagerScrollView = (PagerScrollView) findViewById(R.id.pager_scroll);
		containerll = (LinearLayout) findViewById(R.id.container);
		groupBg = (ImageView) findViewById(R.id.group_bg_img);
		groupBg.setOnClickListener(this);
		groupIcon = (ImageView) findViewById(R.id.group_icon);
		groupIconBg = (ImageView) findViewById(R.id.group_icon_bg);
		groupIcon.setOnClickListener(this);
		groupLevelText = (ImageView) findViewById(R.id.level_num);
		groupNameText = (TextView) findViewById(R.id.name);
		distanceText = (TextView) findViewById(R.id.distance_text);
		qid = (TextView) findViewById(R.id.qid_text);
		addressText = (TextView) findViewById(R.id.address_text);
		groupAddressll = (LinearLayout) findViewById(R.id.group_address_ll);
		groupAddressll.setOnClickListener(this);
		photoNumText = (TextView) findViewById(R.id.album_num);
		temp = (TextView) findViewById(R.id.temp);
		memberNumText = (TextView) findViewById(R.id.member_num);
		
		managerText = (TextView) findViewById(R.id.group_creator_iden);
		groupIntroText = (TextView) findViewById(R.id.group_intro);
		tiemText = (TextView) findViewById(R.id.create_time_text);
		albumName = (TextView) findViewById(R.id.album_name);
		// The album caption is fixed here in code and not taken from a resource.
		albumName.setText("群相册");
		groupChatll = (LinearLayout) findViewById(R.id.group_bottom_ll_1);
		groupChatll.setOnClickListener(this);
		groupActionll = (LinearLayout) findViewById(R.id.group_bottom_ll_2);
		groupActionll.setOnClickListener(this);
		groupReportll = (LinearLayout) findViewById(R.id.group_bottom_ll_3);
		groupReportll.setOnClickListener(this);
		groupAddll = (LinearLayout) findViewById(R.id.group_bottom_ll_4);
		groupAddll.setOnClickListener(this);
		groupSharell = (LinearLayout) findViewById(R.id.group_bottom_ll_5);
		groupSharell.setOnClickListener(this);
		
		albumRel = (RelativeLayout) findViewById(R.id.album_rel);
		albumListView = (HorizontalListView) findViewById(R.id.album_horizontal_listview);
		// Visible at first; refushGroupLogo hides it when the logo reply has no thumbnails.
		albumListView.setVisibility(View.VISIBLE);
		memberGrid = (GridView) findViewById(R.id.member_grid);
		// A transparent selector removes the grid's default press highlight.
		memberGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		memberMoreText = (TextView) findViewById(R.id.member_more);
		memberMoreText.setOnClickListener(this);
		adminListView = (HorizontalListView) findViewById(R.id.admin_horizontal_listview);
		adminMoreText = (TextView) findViewById(R.id.look_more);
		adminNumText = (TextView) findViewById(R.id.admin_num);

		albumListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped position is the start index in bigPicArrayList, which the big-picture
				// screen pages through.
				Intent intent = new Intent(getActivity(),LookBigPicActivity.class);
				intent.putExtra("index", position);
				intent.putStringArrayListExtra("list", (ArrayList<String>)bigPicArrayList);
				getActivity().startActivity(intent);
			}
		});

		memberGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes memberList's list directly, which is the same list the
				// grid's adapter was built from.
				if (memberList != null && memberList.getList() != null && memberList.getList().size() > 0) {
					GroupMember groupMember = memberList.getList().get(position);
					Uinfo uinfo = groupMember.getUinfo();
					Intent intent = new Intent(getContext(), PersonalHomeActivity.class);
					intent.putExtra("tag", 0);
					intent.putExtra("uid", Util_Uinfo.getUid(uinfo));
					startActivity(intent);
				}
			}
		});

		adminListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The admin adapter is built from adminList itself, so a strip position maps
				// straight to the creator or an admin here.
				if (adminList != null && adminList.size() > 0) {
					GroupMember groupMember = adminList.get(position);
					Uinfo uinfo = groupMember.getUinfo();
					Intent intent = new Intent(getContext(), PersonalHomeActivity.class);
					intent.putExtra("tag", 0);
					intent.putExtra("uid", Util_Uinfo.getUid(uinfo));
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void onRightClick(View v) {
		super.onRightClick(v);
		String join = getRightButton().getText().toString().trim();
		if (join.equals(getBaseString(R.string.join))) {// 加入群
			Intent intent = new Intent(getActivity(),GroupApplayActivity.class);
			intent.putExtra("name", groupInfo.getInfo().getName());
			intent.putExtra("gid", gid);
			startActivityForResult(intent, 0);
		} else if (TextUtils.isEmpty(join)) {// 编辑
			Intent intent = new Intent(getContext(), GroupSetActivity.class);
			intent.putExtra("gid", gid);

			Bundle bundle = new Bundle();
			bundle.putSerializable("groupInfo", groupInfo);
			intent.putExtra("bundler", bundle);
			
			intent.putExtra("uid", groupInfo.getInfo().getCreator().getUid().intValue());
			
			// Admin uids are joined with a trailing comma, so uids 7 and 9 give "7,9,".
			StringBuffer admindUids = new StringBuffer();
			for (int i = 0; i < groupInfo.getInfo().getAdminUids().size(); i++) {
				admindUids.append(groupInfo.getInfo().getAdminUids().get(i) + ",");
			}
			intent.putExtra("admindUids", admindUids.toString());
			
			intent.putExtra("groupName", groupInfo.getInfo().getName());
			intent.putExtra("privacy", groupInfo.getInfo().getPrivacy().intValue());
			intent.putExtra("memberList", memberList);
			
			// The real privacy value has already gone out in the "privacy" extra. The local copy
			// is then set to -1, and getGroupInfo reloads it when the settings screen returns
			// under 1013.
			groupInfo.getInfo().setPrivacy(-1);
			startActivityForResult(intent, 1013);
		}
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		String respondata = data.toString();
		if (TextUtils.equals(apiPath, "/group/info/")) {// 群基本详情
			groupInfo = JSON.parseObject(respondata, GroupInfos.class);
			refushGroupInfo(groupInfo);
		} else if (TextUtils.equals(apiPath, "/group/logo/list/")) {// 获取群头像
			PhotoLogoList list = JSON.parseObject(respondata, PhotoLogoList.class);
			List<String> thumblist = Util_Photo_List.getThumbList(list);
			// Thumbnails and big pictures are taken from the same parsed list so that their
			// indexes line up for album clicks.
			bigPicArrayList = Util_Photo_List.getBigPicArrayList(list);
			refushGroupLogo(thumblist);
		} else if (TextUtils.equals(apiPath, "/group/members/")) {// 群成员列表
			memberList = JSON.parseObject(respondata, GroupMemberList.class);
			refushGroupMember();
		} else if (TextUtils.equals(apiPath, "/group/checkapply/")) {
			setRight(getBaseString(R.string.join));
		} else if (TextUtils.equals(apiPath, "/group/apply/")) {// 申请加入群
			groupAddll.setVisibility(View.GONE);
			setRight(getBaseString(R.string.apply));
			getRightButton().setClickable(false);
			getRightButton().setFocusable(false);
			getRightButton().setVisibility(View.VISIBLE);
		} else if (TextUtils.equals(apiPath, "/user/report/")) {
			ToastSingle.getInstance().show("举报成功，等待管理员排队核查");
		} else if(TextUtils.equals(apiPath, "/group/memo-list/")){
			// Memo data is applied only when its list is non-empty; the grid redraws only if its
			// adapter already exists, and otherwise a later adapter reads the static data when it
			// draws.
			memoData = JSON.parseObject(respondata, FriendMemoData.class);
			if(memoData != null && !memoData.getList().isEmpty()){
				GroupMemberAdapter.setFriendMemoData(memoData);
				if(memberAdapter != null){
					memberAdapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	/**
	 * Refreshes the admin strip, the member count and the grid from memberList, and hides the grid
	 * and "more" link when the list is null or empty.
	 */
	private void refushGroupMember() {
		if (memberList != null && memberList.getList() != null && memberList.getList().size() > 0) {
			adminList = new ArrayList<GroupMember>();
			for (int i = 0; i < memberList.getList().size(); i++) {
				int relation = memberList.getList().get(i).getRelation();
				// Relation 1 is put at the front and relation 2 at the end, so relations [2, 3, 1,
				// 2] give creator, first admin, second admin; other relations are left out.
				if (relation == 1) {// 创建者
					adminList.add(0,memberList.getList().get(i));
				}else if (relation == 2) {// 管理员
					adminList.add(memberList.getList().get(i));
				}
			}
			if (adminList.size() > 0) {
				adminNumText.setText("" + adminList.size());
				// The "look more" text appears only when there are more than 3 admins.
				adminMoreText.setVisibility(adminList.size() > 3 ? View.VISIBLE : View.GONE);
				GroupMemberList adminMemberList = new GroupMemberList();
				adminMemberList.setList(adminList);
				// This local adapter has the same name as the field, so the field keeps the member
				// grid's adapter and not this one.
				GroupAdminAdapter memberAdapter = new GroupAdminAdapter(getContext(), adminMemberList);
				adminListView.setAdapter(memberAdapter);
				adminListView.setVisibility(View.VISIBLE);
			} else {
				adminListView.setVisibility(View.GONE);
			}

			// The count here is the group's memberNum once group info has arrived, else the size
			// of the fetched page, which initData requests as 0 to 100.
			String memberNum = (groupInfo != null && groupInfo.getInfo() != null)
					? "" + groupInfo.getInfo().getMemberNum() : "" + memberList.getList().size();
			// A zero maximum leaves the bare count; otherwise a count of 37 with a maximum of 200
			// shows "37/200".
			int memberNumMax = Util_GroupInfo.getMemberNumMax(groupInfo);
			if(memberNumMax != 0){
				memberNum = memberNum + "/" + memberNumMax;
			}
			memberNumText.setText(memberNum);

			if (memberList.getList().size() > 0) {
				// The "more members" link appears only for more than 16 members.
				if (memberList.getList().size() > 16) {
					memberMoreText.setVisibility(View.VISIBLE);
				} else {
					memberMoreText.setVisibility(View.GONE);
				}
				// Stored in the field so that onResume and the memo reply redraw this grid.
				memberAdapter = new GroupMemberAdapter(getContext(), memberList, 1);
				memberGrid.setAdapter(memberAdapter);
				memberGrid.setVisibility(View.VISIBLE);
			} else {
				memberMoreText.setVisibility(View.GONE);
			}
		} else {
			memberGrid.setVisibility(View.GONE);
			memberMoreText.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the thumbnail count and the album strip, or hides the album section when the list is
	 * null or empty.
	 */
	private void refushGroupLogo(List<String> thumblist) {
		if (thumblist != null && thumblist.size() > 0) {
			photoNumText.setText("" + thumblist.size());
			AlbumAdapter adapter = new AlbumAdapter(getContext(), thumblist);
			albumListView.setAdapter(adapter);
			albumListView.setVisibility(View.VISIBLE);
			albumRel.setVisibility(View.VISIBLE);
		} else {
			// The placeholder is only made visible in this class, so a later non-empty list leaves
			// it as it was.
			temp.setVisibility(View.VISIBLE);
			albumRel.setVisibility(View.GONE);
			albumListView.setVisibility(View.GONE);
		}
	}

	/**
	 * The parameter has the same name as the field; callers pass the field's current value.
	 */
	private void refushGroupInfo(GroupInfos groupInfo) {
		if (groupInfo != null && groupInfo.getInfo() != null) {
			GroupInfo info = groupInfo.getInfo();

			// The parsed info is saved to the application's group info DAO before the view is
			// filled.
			HeibaApplication.getInstance().getGroupInfoDao().saveOrUpdate(info);
			int myrelation = Util_GroupInfo.getMyrelation(info);
			// Relation 0 hides chat and activity, asks the server whether an apply is pending and
			// shows the join label; 1 or 2 hide report and join; 3 hides only join; both of those
			// cases show the settings icon, and any other value changes no buttons.
			if (myrelation == 0) {// 非群成员
				groupChatll.setVisibility(View.GONE);
				groupActionll.setVisibility(View.GONE);
				groupInfoModel.getGroupCheckApply(gid);
				setRight(getBaseString(R.string.join));
			} else if (myrelation == 1 || myrelation == 2) {
				groupReportll.setVisibility(View.GONE);
				groupAddll.setVisibility(View.GONE);
				getRightButton().setVisibility(View.VISIBLE);
				getRightButton().setImageResource(R.drawable.set_selector);
			} else if (myrelation == 3) {
				groupAddll.setVisibility(View.GONE);
				getRightButton().setVisibility(View.VISIBLE);
				getRightButton().setImageResource(R.drawable.set_selector);
			}
			// The background loads only when an image object is present, with group_bg as the
			// loader's fallback resource.
			if (info.getBgImg() != null) {
				PictureLoader.getInstance().loadImage(info.getBgImg().getSrc(), groupBg, R.drawable.group_bg);
			}
			groupNameText.setText(info.getName());
			String thumb = Util_GroupInfo.groupIcon(info);
			// With a remote icon the level frame is shown behind it; without one, a local icon
			// resource is chosen from the info and the frame is hidden.
			if(!TextUtils.isEmpty(thumb)){
				groupIconBg.setVisibility(View.VISIBLE);
				groupIconBg.setImageResource(Util_GroupInfo.getIcoBgRes(info));
				PictureLoader.getInstance().loadImImage(thumb, groupIcon);
			}else{
				groupIconBg.setVisibility(View.GONE);
				groupIcon.setImageResource(Util_GroupInfo.getIcoRes(info));
			}
			
			groupLevelText.setImageResource(Util_GroupInfo.getLevelIdenRes(info));
			// The group number shown is the gid received in the arguments, not a field of the
			// reply.
			qid.setText(gid);
			
			String address = Util_GroupInfo.getAddress(info);
			// Addresses longer than 15 characters are cut to 13 plus "...", so a 20-character
			// address shows as 16 characters.
			if(address.length() > 15){
				addressText.setText(address.substring(0, 13)+"...");
			}else{
				addressText.setText(address);
			}
			
			String status = Util_GroupInfo.getStatus(info);
			// A non-empty status text takes the place of the distance.
			if(TextUtils.isEmpty(status)){
				if(info != null){
					distanceText.setText(Util_GroupInfo.getDistance(info.getLocation()));
				}
			}else{
				distanceText.setText(status);
			}
			// The count is written, read back, and then given the maximum suffix, so 37 with a
			// maximum of 200 ends as "37/200"; refushGroupMember writes the same view, and the
			// last reply to arrive decides the text.
			memberNumText.setText("" + info.getMemberNum());
			groupIntroText.setText(info.getIntro());

			tiemText.setText(info.getCtime());

			String memberNum = memberNumText.getText().toString().trim();
			int memberNumMax = Util_GroupInfo.getMemberNumMax(groupInfo);
			if(memberNumMax != 0){
				memberNum = memberNum + "/" + memberNumMax;
				
			}
			
			memberNumText.setText(memberNum);
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		if (data != null && !TextUtils.isEmpty(data.toString())) {
			String respondata = data.toString();
			BaseBean bean = JSON.parseObject(respondata, BaseBean.class);
			if (bean == null) {
				ToastSingle.getInstance().show(R.string.getdata_failed);
			} else if (bean.getError_code() == 10160) {
				groupAddll.setVisibility(View.GONE);
			} else if (bean.getError_code() == 10036) {// 已申请
				groupAddll.setVisibility(View.GONE);
				setRight(getBaseString(R.string.apply));
				getRightButton().setClickable(false);
				getRightButton().setFocusable(false);
			}
		}
	}

	@Override
	public void onNetShow() {
		// The shared loading view from BaseFragment follows the start and end of each request.
		mApiView.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

	@Override
	public void onClick(View v) {
		// Every tap is refused while gid is empty, so no branch below has to check it.
		if (TextUtils.isEmpty(gid)) {
			ToastSingle.getInstance().show("数据异常");
			return;
		}
		switch (v.getId()) {
		case R.id.group_icon:// 进入群头像大图
			// Opens the big-picture screen with just the one full icon image.
			if(groupInfo != null && groupInfo.getInfo() != null && groupInfo.getInfo().getIconImg() != null){
				String thumb = groupInfo.getInfo().getIconImg().getSrc();
				lookBigPic(thumb);
			}
			break;
		case R.id.group_bg_img:// 进入群背景大图
			if(groupInfo != null && groupInfo.getInfo() != null && groupInfo.getInfo().getBgImg() != null){
				String thumb = groupInfo.getInfo().getBgImg().getSrc();
				lookBigPic(thumb);
			}
			break;
		case R.id.group_manager_icon:// 群创建者头像
			if(groupInfo != null && groupInfo.getInfo() != null){
				GroupInfo info = groupInfo.getInfo();
				// The creator is converted to a Uinfo so that the same uid lookup used for members
				// works here.
				Uinfo uinfo = Util_GroupInfo.creatorToUinfo(info);
				Intent intent = new Intent(getContext(), PersonalHomeActivity.class);
				intent.putExtra("tag", 0);
				intent.putExtra("uid", Util_Uinfo.getUid(uinfo));
				startActivity(intent);
			}
			break;
		case R.id.group_address_ll:// 群地址
			if (groupInfo == null || groupInfo.getInfo() == null) {
				break;
			}
			Location location = groupInfo.getInfo().getLocation();
			if(location != null){
			Intent intent1;
				// A non-zero club id opens that club's page with the id as a string; otherwise a
				// map screen gets the coordinates under the keys "lat" and "log".
				if(location.getClubId() != null && location.getClubId().intValue() != 0){
					intent1 = new Intent(getContext(), ClubHomePageActivity.class);
					intent1.putExtra("clubId", location.getClubId().toString());
					startActivity(intent1);
				}else{
					intent1 = new Intent(getContext(), ClubAddressActivity.class);
					intent1.putExtra("titleName", "群地址");
					intent1.putExtra("lat", Double.valueOf(location.getLat()));
					intent1.putExtra("log", Double.valueOf(location.getLon()));
					startActivity(intent1);
				}
			}
			break;
		case R.id.member_more:// 更多群成员
			if (memberList != null) {
				GroupMoreMemberFragment fragment = new GroupMoreMemberFragment();
				Bundle bundle = new Bundle();
				bundle.putString("gid", gid);
				// The whole fetched member list goes to the more-members fragment in its
				// arguments.
				bundle.putSerializable("memberList", (Serializable) memberList.getList());
				fragment.setArguments(bundle);
				FragmentTransform.showFragments(getFragmentManager(), fragment, "GroupMoreMemberFragment");
			}
			break;
		case R.id.group_bottom_ll_1:// 群聊
			try {
				// The gid is parsed as a Long; if this or starting the chat throws, the exception
				// is swallowed and the tap does nothing. On success the host activity is finished
				// after the chat opens.
				ChatPeopleBean info = ChatMessageProxy.createChatPeopleBeanGroup(Long.valueOf(gid));

				Intent intent2 = new Intent(getContext(), ChatActivity_Single.class);
				intent2.putExtra("info", info);
				startActivity(intent2);
				getContext().finish();
			} catch (Exception e) {
			}
			break;
		case R.id.group_bottom_ll_2:// 群活动
			Intent i = new Intent(getContext(), CreateActivity.class);
			i.putExtra("type", 1);
			i.putExtra("id", gid);
			startActivity(i);
			break;
		case R.id.group_bottom_ll_3:// 举报
			// A picture of the current content view is made, and its path goes to the report
			// screen along with the creator uid and group name.
			String path = View_to_PicUtil.getPic(getmContentView());
			Intent reportIntent = new Intent(getContext(), ReportActivtiy.class);
			reportIntent.putExtra("uid", Util_GroupInfo.getCreatorUid(groupInfo) + "");
			reportIntent.putExtra("path", path);
			reportIntent.putExtra("hid", gid);
			reportIntent.putExtra("source", "3");
			reportIntent.putExtra("sourceId", gid);
			reportIntent.putExtra("name", Util_GroupInfo.getGroupName(groupInfo));
			reportIntent.putExtra("type", 2);
			startActivity(reportIntent);
			break;
		// Uses the same request code 0 as the right join button, so onActivityResult handles both
		// apply paths.
		case R.id.group_bottom_ll_4:// 申请加入群

			if (groupInfo != null && groupInfo.getInfo() != null) {
				Intent intent5 = new Intent(getActivity(),GroupApplayActivity.class);
				intent5.putExtra("name", groupInfo.getInfo().getName());
				intent5.putExtra("gid", gid);
				startActivityForResult(intent5, 0);
			}
			break;
		case R.id.group_bottom_ll_5:// 分享群
			if (groupInfo != null) {
				Intent intent5 = new Intent(getContext(), ShareGroupActivity.class);
				intent5.putExtra("group", groupInfo.getInfo());
				startActivity(intent5);
			}
			break;
		case R.id.addgroup_checkmore_btn:// 查看更多
			Intent intent4 = new Intent(getActivity(), LookMoreGroupActivity.class);
			intent4.putExtra("gid", gid);
			getContext().startActivity(intent4);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without data only refetches group info after settings. Request 0 comes from
		// both apply entry points, and 1013 comes from settings.
		if (data != null) {
			if (requestCode == 0) {
				String message = data.getStringExtra("apply");
				// Only the "apply_ok" result switches the page to the applied state; any other
				// message leaves it as it was.
				if ("apply_ok".equals(message)) {// 申请加入群
					groupAddll.setVisibility(View.GONE);
					setRight(getBaseString(R.string.apply));
					getRightButton().setClickable(false);
					getRightButton().setFocusable(false);
					getRightButton().setVisibility(View.VISIBLE);
				}
			} else if (requestCode == 1013) {
				PhotoLogoList photo = (PhotoLogoList) data.getSerializableExtra("photo");
				if (photo != null) {
					List<String> thumblist = Util_Photo_List.getThumbList(photo);
					bigPicArrayList = Util_Photo_List.getBigPicArrayList(photo);
					refushGroupLogo(thumblist);
				}else{
					groupInfoModel.getGroupLogo(gid);
				}
				
				// The field is assigned even when the extra is missing, and the fetch that follows
				// then replaces the null.
				memberList = (GroupMemberList) data.getSerializableExtra("member");
				if (memberList != null) {
					refushGroupMember();
				}else{
					groupInfoModel.getGroupMember(gid, 0, 100);
				}
				
				groupInfoModel.getGroupInfo(gid);
			}
		} else if (requestCode == 1013) {
			// Settings closed without data still fetches group info again, which also restores the
			// privacy value that onRightClick cleared.
			groupInfoModel.getGroupInfo(gid);
		}
	}
	
	/**
	 * Wraps one image address in a single-item list and opens the big-picture screen at index 0.
	 */
	private void lookBigPic(String thumb) {
		Intent intent = new Intent(getContext(), LookBigPicActivity.class);
		intent.putExtra("index", 0);// 点击第几个
		List<String> list = new ArrayList<String>();
		list.add(thumb);

		intent.putStringArrayListExtra("list", (ArrayList<String>) list);
		getContext().startActivity(intent);
	}
}
