/*
 * Shows a group's or discussion group's members and lets the current user manage them. On creation
 * it reads the group id and a mode flag from the Intent, then requests the member list and the
 * memo list. Both responses arrive in onDataArrival, which keeps the list and rebuilds the rows in
 * refushGroupMember. Each row's button records its target member in shared fields and opens an
 * action sheet through managerMember. The confirm dialog then calls back into onClick, which sends
 * the set-admin or kick request; a successful reply triggers a fresh member fetch.
 */
package tv.vellator.heiba.ui.activity.buactivity.groupset;

import zaltavia.acommon.ACommonHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.GroupInfo;
import tv.vellator.heiba.protocol.clazz.friendlist.FriendMemoData;
import tv.vellator.heiba.protocol.clazz.friendlist.FriendMemoInfo;
import tv.vellator.heiba.protocol.clazz.group.GroupMember;
import tv.vellator.heiba.protocol.clazz.group.GroupMemberList;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.people.FriendMemoActivity;
import tv.vellator.heiba.ui.models.groupmodel.GroupInfoModel;
import tv.vellator.heiba.ui.models.groupmodel.GroupModel;
import tv.vellator.heiba.ui.models.groupmodel.GroupSetModel;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.ui.view.dialog.ActionSheetDialog;
import tv.vellator.heiba.ui.view.dialog.ActionSheetDialog.OnSheetItemClickListener;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public class GroupManagerMemberActivity extends BaseActivity implements
		OnClickListener, ApiCallBack {

	/**
	 * Group id from the "gid" extra; used as the key for every request, the local cache lookup and
	 * the invitation preference.
	 */
	private String gid;
	private GroupInfoModel groupInfoModel;
	private RoundImageViewByXfermode iconImg;
	private TextView nameText, age_sexText,
			identityText, constellationText, skill_level,
			introText;
	private ImageView identityIcon;
	private TextView setTv;
	private GroupMember manager;
	private GroupSetModel groupSetModel;
	/**
	 * Set in refushGroupMember when the current user's uid matches the relation-1 or a relation-2
	 * member. They are only ever set to true, so they stay true across later refreshes.
	 */
	public boolean isMananger = false, isAdmin = false;
	private List<GroupMember> adminList;
	private List<GroupMember> ordinaryList;
	private LinearLayout adminll, memberll;
	private NewOkOrCancleDialog newOkOrCancleDialog;
	private String nick;
	private long uid;
	private boolean isKick = false;// 是不是移除成员
	private Uinfo uinfo;
	private GroupMemberList memberList;
	/**
	 * Action code of the member last picked, 1 to 5 as in managerMember. onClick reads it after
	 * the confirm dialog to choose which request to send.
	 */
	private int tag;
	/**
	 * Mode from the "intentTag" extra. 1 turns rows into a picker that returns a nick, 2 is
	 * discussion-group management, and anything else is group management. It picks the title,
	 * button look, row actions and the result set on leaving.
	 */
	private int intentTag = 0;
	private TextView admin_title_name, member_title_name;
	private String admindUids;
	private long myUid;
	private boolean dataChange = false;

	/**
	 * Memo list held in a static field, so it is shared by every instance and outlives a single
	 * screen until onDestroy clears it. getFriendMemo reads it to name members.
	 */
	private static FriendMemoData friendMemoData = null;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the shared memo data so a later screen starts empty until its own memo list
		// arrives.
		friendMemoData = null;
	}

	public static FriendMemoData getFriendMemoData() {
		return friendMemoData;
	}

	/**
	 * Builds a new holder that copies only the gid and the entries. A null argument, or one with a
	 * null list, clears the shared data instead.
	 */
	public static void setFriendMemoData(FriendMemoData fmd) {
		if (fmd != null && fmd.getList() != null) {
			friendMemoData = new FriendMemoData();
			friendMemoData.setGid(fmd.getGid());
			friendMemoData.getList().addAll(fmd.getList());
		} else {
			friendMemoData = null;
		}
	}

	/**
	 * Inserts or updates one uid's memo, creating the holder on first use. A null uid leaves the
	 * list unchanged apart from that creation.
	 */
	public static void setFriendMemo(Number uid, String memo) {
		if (friendMemoData == null) {
			friendMemoData = new FriendMemoData();
		}
		if (uid != null) {
			FriendMemoInfo fmi = new FriendMemoInfo();
			fmi.setUid(uid.longValue());
			fmi.setMemo(memo);
			// The probe carries only uid and memo. Whether it finds an existing entry depends on
			// FriendMemoInfo's equality.
			int ret = friendMemoData.getList().indexOf(fmi);
			if (ret >= 0) {
				friendMemoData.getList().get(ret).setMemo(memo);
			} else {
				friendMemoData.getList().add(fmi);
			}
		}
	}

	/**
	 * Looks up the memo for the given user's uid through the same probe-and-indexOf match. Returns
	 * "" for a null user, when no data is loaded, or when no entry matches, so callers fall back
	 * with isEmpty checks.
	 */
	public static String getFriendMemo(Uinfo uinfo) {
		if (uinfo != null && friendMemoData != null
				&& friendMemoData.getList() != null) {
			FriendMemoInfo fmi = new FriendMemoInfo();
			fmi.setUid(uinfo.getUid());
			int index = friendMemoData.getList().indexOf(fmi);
			if (index >= 0) {
				return friendMemoData.getList().get(index).getMemo();
			}
		}
		return "";
	}

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		// The extras are read before initViews because initViews chooses the title from intentTag.
		setContentView(R.layout.fragment_group_manager_member_layout);
		Intent intent = getIntent();
		gid = intent.getStringExtra("gid");
		admindUids = intent.getStringExtra("admindUids");
		intentTag = intent.getIntExtra("intentTag", 0);
		initViews();
		initData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebuilds the rows from the last loaded list each time the screen returns, so names use
		// the current shared memo data. Nothing is shown before the first member response.
		if (memberList != null) {
			refushGroupMember(memberList);
		}
	}

	@Override
	protected boolean onLeftClick(View v) {
		// Back from the title bar and the hardware back key share the same result rules. Mode 0
		// always returns code 0 with the list under "member". Mode 2 returns RESULT_OK only after
		// a successful kick. Mode 1 sets no result here.
		Intent intent = new Intent();
		intent.putExtra("member", memberList);
		if (intentTag == 0) {
			setResult(0, intent);
		} else if (intentTag == 2) {
			if (dataChange) {
				setResult(RESULT_OK, intent);
			}
		}
		finish();
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Only the back key is handled. Every other key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.putExtra("member", memberList);
			if (intentTag == 0) {
				setResult(0, intent);
			} else if (intentTag == 2) {
				if (dataChange) {
					setResult(RESULT_OK, intent);
				}
			}
			finish();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	/**
	 * Starts two requests whose replies can arrive in either order. The memo branch of
	 * onDataArrival rerenders only if the members are already loaded, and the members branch
	 * always renders with whatever memo data exists.
	 */
	private void initData() {
		groupInfoModel = new GroupInfoModel(this);
		groupInfoModel.init(this);
		// 获取群成员
		groupInfoModel.getGroupMember(gid, 0, 200);
		// groupSetModel gets this activity as its callback too, so set and kick replies come back
		// through onDataArrival.
		groupSetModel = new GroupSetModel(this);
		groupSetModel.init(this);
		GroupInfoModel.getGroupMemos(this, gid, this);
	}

	private void initViews() {
		setLeft(null);
		// The title follows the mode: 1 picker, 2 discussion-group management, otherwise group
		// management.
		if (intentTag == 1) {
			setTitle(R.string.group_members);
		} else if (intentTag == 2) {
			setTitle(R.string.discussiongroup_member_manage);
		} else {
			setTitle(R.string.group_member_manager);
		}
		identityIcon = (ImageView) findViewById(R.id.identity_icon);
		iconImg = (RoundImageViewByXfermode) findViewById(R.id.group_manager_icon);
		nameText = (TextView) findViewById(R.id.group_manager_name);
		age_sexText = (TextView) findViewById(R.id.sex_age_text);
		identityText = (TextView) findViewById(R.id.identity_text);
		constellationText = (TextView) findViewById(R.id.constellation);
		skill_level = (TextView) findViewById(R.id.skill_level);
		introText = (TextView) findViewById(R.id.group_intro_text);
		setTv = (Button) findViewById(R.id.set_btn);

		adminll = (LinearLayout) findViewById(R.id.admin_items_root);
		memberll = (LinearLayout) findViewById(R.id.member_items_root);

		admin_title_name = (TextView) findViewById(R.id.admin_title_name);
		member_title_name = (TextView) findViewById(R.id.member_title_name);
		// The current user's uid, kept for building the invitation preference key in onClick.
		myUid = LoginUtil.getInstance().getUid();
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		String json = data.toString();
		if (TextUtils.equals(apiPath, "/group/members/")) {
			memberList = JSON.parseObject(json, GroupMemberList.class);
			refushGroupMember(memberList);
		} else if (TextUtils.equals(apiPath, "/group/set/")) {
			BaseBean baseBeen = JSON.parseObject(data.toString(),
					BaseBean.class);
			if (baseBeen.getError_code() == 0) {
				groupInfoModel.getGroupMember(gid, 0, 200);
			}
		} else if (TextUtils.equals(apiPath, "/group/kick/")) {
			BaseBean baseBeen = JSON.parseObject(data.toString(),
					BaseBean.class);
			if (baseBeen.getError_code() == 0) {
				groupInfoModel.getGroupMember(gid, 0, 200);
			}
		} else if (TextUtils.equals(apiPath, "/group/takl/kick/")) {
			BaseBean kickBean = JSON.parseObject(data.toString(),
					BaseBean.class);
			if (kickBean == null || kickBean.getError_code() != 0) {
				return;
			}
			// Set when a discussion-group kick succeeds. When intentTag is 2 it
			// decides whether the caller gets RESULT_OK on leaving.
			dataChange = true;
			if (memberList != null) {
				GroupInfo localGroupInfo = HeibaApplication.getInstance()
						.getGroupInfoDao().queryById(gid);
				if (localGroupInfo != null) {
					// The cached member count is taken from the list loaded before the kick, minus
					// one. With 8 members loaded, 7 is saved. This runs only after the error code
					// shows success.
					localGroupInfo.setMemberNum(memberList.getList().size() - 1);
					localGroupInfo.setLastTime(System.currentTimeMillis());
					HeibaApplication.getInstance().getGroupInfoDao()
							.saveOrUpdate(localGroupInfo);
				}
			}
			BaseBean baseBeen = JSON.parseObject(data.toString(),
					BaseBean.class);
			if (baseBeen.getError_code() == 0) {
				groupInfoModel.getGroupMember(gid, 0, 200);
			}
		} else if (TextUtils.equals(apiPath, "/group/memo-list/")) {
			// This replaces the shared memo data outright, including any entries added through
			// setFriendMemo before the reply.
			friendMemoData = JSON.parseObject(data.toString(),
					FriendMemoData.class);
			if (friendMemoData != null && !friendMemoData.getList().isEmpty()) {
				if (memberList != null) {
					refushGroupMember(memberList);
				}
			}
		}
	}

	/**
	 * Rebuilds both sections from scratch. The views are cleared and hidden first, so an empty or
	 * null list leaves both sections hidden and the header as it was.
	 */
	private void refushGroupMember(GroupMemberList memberList) {
		adminll.removeAllViews();
		memberll.removeAllViews();
		adminll.setVisibility(View.GONE);
		memberll.setVisibility(View.GONE);
		admin_title_name.setVisibility(View.GONE);
		member_title_name.setVisibility(View.GONE);

		if (memberList == null || memberList.getList() == null
				|| memberList.getList().size() <= 0) {
			return;
		}
		adminList = new ArrayList<GroupMember>();
		ordinaryList = new ArrayList<GroupMember>();
		for (int j = 0; j < memberList.getList().size(); j++) {
			// Relation 1 is the one owner shown in the header, relation 2 goes to the admin
			// section, and any other value is an ordinary member. If two entries have relation 1,
			// the last one wins.
			int relation = memberList.getList().get(j).getRelation();
			if (relation == 1) {
				manager = memberList.getList().get(j);
				if (manager != null
						&& TextUtils.equals(HeibaApplication.getInstance()
								.getUid(), manager.getUid().toString())) {
					isMananger = true;
				}
			} else if (relation == 2) {
				adminList.add(memberList.getList().get(j));
				// Uids are compared as strings, with the member's Number turned into text to match
				// the application's uid.
				if (!isAdmin
						&& TextUtils.equals(HeibaApplication.getInstance()
								.getUid(), memberList.getList().get(j).getUid()
								.toString())) {
					isAdmin = true;
				}
			} else {
				ordinaryList.add(memberList.getList().get(j));
			}
		}
		// The header is filled from manager. That field keeps its earlier value if this list has
		// no relation-1 entry.
		initManager(manager);
		if (adminList.size() > 0) {
			adminll.setVisibility(View.VISIBLE);
			admin_title_name.setVisibility(View.VISIBLE);
		}
		if (ordinaryList.size() > 0) {
			memberll.setVisibility(View.VISIBLE);
			member_title_name.setVisibility(View.VISIBLE);
		}
		for (int k = 0; k < adminList.size(); k++) {
			Uinfo uifo = adminList.get(k).getUinfo();
			View view = null;
			// Admin rows get code 1, revoke admin, only when the viewer is the owner. Everyone
			// else gets code 3, memo only.
			if (isMananger) {
				view = createGroupAdminItem(uifo, 1);
			} else {
				view = createGroupAdminItem(uifo, 3);
			}
			adminll.addView(view);
			// The divider at the top of a row is hidden only for the first child of each section,
			// so lines appear only between rows.
			View v = view.findViewById(R.id.add_action_gapline);
			if (v != null && adminll.getChildCount() == 1) {
				v.setVisibility(View.GONE);
			}
		}
		for (int j = 0; j < ordinaryList.size(); j++) {
			Uinfo uifo = ordinaryList.get(j).getUinfo();
			View view = null;
			// Ordinary rows: the owner gets 2 (make admin), an admin gets 4 (memo and remove), and
			// everyone else gets 3 (memo only).
			if (isMananger) {
				view = createGroupAdminItem(uifo, 2);
			} else if (isAdmin) {
				view = createGroupAdminItem(uifo, 4);
			} else {
				view = createGroupAdminItem(uifo, 3);
			}
			memberll.addView(view);
			View v = view.findViewById(R.id.add_action_gapline);
			if (v != null && memberll.getChildCount() == 1) {
				v.setVisibility(View.GONE);
			}
		}
	}

	/*
	 * tag 1：群主看管理员（可撤销管理员），2：群主看普通成员（可设为管理员），
	 * 3：只能设置备注，4：管理员看普通成员（可设置备注、移除）
	 */
	private View createGroupAdminItem(final Uinfo uinfo, final int tag) {
		// Inflates one row and fills it from uinfo. A fresh holder is built for each call and is
		// not kept on the view.
		View view = ACommonHelper.getInstance().inflateView(
				R.layout.item_group_member_admin);
		ViewHolder holder = new ViewHolder();
		holder.identity_icon = (ImageView) view
				.findViewById(R.id.identity_icon);
		holder.iconImg = (RoundImageViewByXfermode) view
				.findViewById(R.id.group_manager_icon);
		holder.nameText = (TextView) view.findViewById(R.id.group_manager_name);
		holder.age_sexText = (TextView) view.findViewById(R.id.sex_age_text);
		holder.identityText = (TextView) view
				.findViewById(R.id.identity_text);
		holder.constellationText = (TextView) view.findViewById(R.id.constellation);
		holder.skill_level = (TextView) view.findViewById(R.id.skill_level);
		holder.introText = (TextView) view.findViewById(R.id.group_intro_text);
		holder.setBtn = (Button) view.findViewById(R.id.set_btn);
		// In discussion-group mode the action button shows the delete icon, since code 5 only
		// offers removal.
		if (intentTag == 2) {
			holder.setBtn
					.setBackgroundResource(R.drawable.discussiongroup_manage_delete_ico);
		}

		// A result of -1 means no icon before the name, so the view is hidden.
		int type = Util_Uinfo.getBeforNameIconResId(uinfo);
		if (type == -1) {
			holder.identity_icon.setVisibility(View.GONE);
		} else {
			holder.identity_icon.setImageResource(type);
		}

		PictureLoader.getInstance().loadImage(Util_Uinfo.getThumb(uinfo),
				holder.iconImg,
				R.drawable.user_nor_ico);
		holder.iconImg.setDriverColorResId(Util_Uinfo.getBeforColorResId(uinfo));
		String fmemo = Util_Uinfo.getFriendMemo(uinfo);
		String memo = getFriendMemo(uinfo);
		// Name order is the user-level memo from Util_Uinfo, then the memo in this screen's shared
		// data, then the real nick. If the first is empty and the group memo is set, the group
		// memo is shown.
		holder.nameText
				.setText(TextUtils.isEmpty(fmemo) ? !TextUtils.isEmpty(memo) ? memo
						: Util_Uinfo.getRealNick(uinfo) : fmemo);
		holder.constellationText.setText(Util_Uinfo.getConstellation(uinfo));
		// An empty skill level shows "暂未评级". Otherwise "球技" is put before the level, so a level
		// "A" shows as "球技A".
		holder.skill_level.setText(TextUtils.isEmpty(Util_Uinfo
				.getSkillLevel(uinfo)) ? "暂未评级"
				: "球技"+Util_Uinfo.getSkillLevel(uinfo));

		int sex = Util_Uinfo.getGender(uinfo);
		holder.age_sexText.setText(Util_Uinfo.getAged(uinfo) + "");
		// Gender 0 gets the male badge. Every other value gets the female one.
		holder.age_sexText
				.setBackgroundResource(sex == 0 ? R.drawable.sex_male
						: R.drawable.sex_female);

		String name = Util_Uinfo.getIdentify(uinfo);
		if (TextUtils.isEmpty(name)) {
			holder.identityText.setVisibility(View.GONE);
		} else {
			holder.identityText.setText(name);
			// This cast needs the identity label's background to be a GradientDrawable, and it
			// recolors that drawable to the name color.
			GradientDrawable gd = (GradientDrawable) holder.identityText
					.getBackground();
			gd.setColor(Util_Uinfo.getNameColorValue(uinfo));
		}
		holder.introText.setText(Util_Uinfo.getState(uinfo));

		// In picker mode the whole row returns the member's nick under "atmember" with RESULT_OK
		// and closes the screen, and no management button is shown.
		if (intentTag == 1) {
			holder.setBtn.setVisibility(View.GONE);
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("atmember", uinfo.getNick());
					setResult(RESULT_OK, intent);
					finish();
				}
			});
		} else {
			// The current user's own row never gets an action button.
			if (TextUtils.equals(uinfo.getUid().toString(), HeibaApplication
					.getInstance().getUid())) {
				holder.setBtn.setVisibility(View.GONE);
			} else {
				holder.setBtn.setVisibility(View.VISIBLE);
				holder.setBtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The target is copied into fields because the sheet items and onClick run
						// later and read uinfo, uid and nick from the activity, not from this row.
						GroupManagerMemberActivity.this.uinfo = uinfo;
						GroupManagerMemberActivity.this.uid = uinfo.getUid().intValue();
						GroupManagerMemberActivity.this.nick = uinfo.getNick();

						// Discussion-group mode always uses code 5, remove only, whatever code the
						// row was built with.
						if (intentTag == 2) {
							GroupManagerMemberActivity.this.tag = 5;
							managerMember(5);
						} else {
							GroupManagerMemberActivity.this.tag = tag;
							managerMember(tag);
						}
					}
				});
			}
		}
		return view;
	}

	/**
	 * Shows the action sheet for the member already stored in uinfo/uid/nick. Codes 3, 4 and 5
	 * return early with their own sheets. Codes 1 and 2 fall through to a three-item sheet whose
	 * middle item is named by state. Remove and admin actions open a confirm dialog whose OK click
	 * is handled by onClick.
	 */
	private void managerMember(final int tag) {
		String state = "";
		// state is the label of the middle item and is only used on the fall-through path for
		// codes 1 and 2.
		if (tag == 1) {
			state = "撤销管理员";
		} else if (tag == 2) {
			state = "设为管理员";
		} else if (tag == 3) {
			// Code 3 offers only the memo editor. It opens FriendMemoActivity with the user and a
			// starting text: the group memo, or the real nick when there is none.
			new ActionSheetDialog(this)
					.builder()
					.addSheetItem("设置备注",
							ActionSheetDialog.SheetItemColor.Blue,
							new OnSheetItemClickListener() {
								@Override
								public void onClick(int which) {
									if (uinfo == null) {
										ToastSingle.getInstance().show("用户信息异常");
									} else {
										Intent intentMeomo = new Intent(
												GroupManagerMemberActivity.this,
												FriendMemoActivity.class);
										intentMeomo.putExtra("uinfo", uinfo);
										String memo = getFriendMemo(uinfo);
										if (TextUtils.isEmpty(memo)) {
											memo = Util_Uinfo.getRealNick(uinfo);
										}
										intentMeomo.putExtra("memo", memo);
										startActivity(intentMeomo);
									}
								}
							}).show();
			return;
		} else if (tag == 4) {
			// Code 4 offers the memo editor and removal. The removal item sets isKick before the
			// confirm dialog, so onClick sends a group kick.
			new ActionSheetDialog(this)
					.builder()
					.addSheetItem("设置备注",
							ActionSheetDialog.SheetItemColor.Blue,
							new OnSheetItemClickListener() {
								@Override
								public void onClick(int which) {
									if (uinfo == null) {
										ToastSingle.getInstance().show("用户信息异常");
									} else {
										Intent intentMeomo = new Intent(
												GroupManagerMemberActivity.this,
												FriendMemoActivity.class);
										intentMeomo.putExtra("uinfo", uinfo);
										String memo = getFriendMemo(uinfo);
										if (TextUtils.isEmpty(memo)) {
											memo = Util_Uinfo.getRealNick(uinfo);
										}
										intentMeomo.putExtra("memo", memo);
										startActivity(intentMeomo);
									}
								}
							})
					.addSheetItem("移除",
							ActionSheetDialog.SheetItemColor.Blue,
							new OnSheetItemClickListener() {
								@Override
								public void onClick(int which) {
									isKick = true;
									newOkOrCancleDialog = NewOkOrCancleDialog
											.selectInfoDialog(
													GroupManagerMemberActivity.this,
													GroupManagerMemberActivity.this,
													true);
									newOkOrCancleDialog
											.setTitle(getString(R.string.group_warning));
									newOkOrCancleDialog.setMsg("你确定要移除【"
											+ nick + "】吗？");
									newOkOrCancleDialog.show();
								}
							}).show();
			return;
		} else if (tag == 5) {
			// Code 5, discussion groups, offers only removal. onClick checks tag == 5 before
			// isKick, so this leads to a discussion-group kick.
			new ActionSheetDialog(this)
					.builder()
					.addSheetItem("移除",
							ActionSheetDialog.SheetItemColor.Blue,
							new OnSheetItemClickListener() {
								@Override
								public void onClick(int which) {
									isKick = true;
									newOkOrCancleDialog = NewOkOrCancleDialog
											.selectInfoDialog(
													GroupManagerMemberActivity.this,
													GroupManagerMemberActivity.this,
													true);
									newOkOrCancleDialog
											.setTitle(getString(R.string.group_warning));
									newOkOrCancleDialog.setMsg("你确定要移除【"
											+ nick + "】吗？");
									newOkOrCancleDialog.show();
								}
							}).show();
			return;
		}
		// Reached for codes 1 and 2, and for any other value, which would show a middle item with
		// an empty label.
		new ActionSheetDialog(this)
				.builder()
				.addSheetItem("设置备注",
						ActionSheetDialog.SheetItemColor.Blue,
						new OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								if (uinfo == null) {
									ToastSingle.getInstance().show("用户信息异常");
								} else {
									Intent intentMeomo = new Intent(
											GroupManagerMemberActivity.this,
											FriendMemoActivity.class);
									intentMeomo.putExtra("uinfo", uinfo);
									String memo = getFriendMemo(uinfo);
									if (TextUtils.isEmpty(memo)) {
										memo = Util_Uinfo.getRealNick(uinfo);
									}
									intentMeomo.putExtra("memo", memo);
									startActivity(intentMeomo);
								}
							}
						})
				.addSheetItem(state, ActionSheetDialog.SheetItemColor.Blue,
						new OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								// isKick is cleared so the OK click sends the admin change chosen
								// by tag, not a kick.
								isKick = false;
								newOkOrCancleDialog = NewOkOrCancleDialog
										.selectInfoDialog(
												GroupManagerMemberActivity.this,
												GroupManagerMemberActivity.this,
												true);
								newOkOrCancleDialog
										.setTitle(getString(R.string.group_warning));
								if (tag == 1) {
									newOkOrCancleDialog.setMsg("你确定撤销管理员【"
											+ nick + "】吗？");
								} else if (tag == 2) {
									newOkOrCancleDialog
											.setMsg("你确定要将【"
													+ nick
													+ "】设为管理员吗？\nTA将有权限踢除成员和管理留言");
								}

								newOkOrCancleDialog.show();
							}
						})
				.addSheetItem("移除",
						ActionSheetDialog.SheetItemColor.Blue,
						new OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								isKick = true;
								newOkOrCancleDialog = NewOkOrCancleDialog
										.selectInfoDialog(
												GroupManagerMemberActivity.this,
												GroupManagerMemberActivity.this,
												true);
								newOkOrCancleDialog
										.setTitle(getString(R.string.group_warning));
								newOkOrCancleDialog.setMsg("你确定要移除【" + nick
										+ "】吗？");

								newOkOrCancleDialog.show();
							}
						}).show();
	}

	private class ViewHolder {
		RoundImageViewByXfermode iconImg;
		TextView nameText, age_sexText,
				identityText, constellationText, skill_level,
				introText;
		Button setBtn;
		ImageView identity_icon;
	}

	/**
	 * Fills the header with the owner's details, using the same rules as the rows. A null member
	 * or null uinfo leaves the header untouched.
	 */
	private void initManager(GroupMember member) {

		if (member == null) {
			return;
		}

		final Uinfo uinfo = member.getUinfo();

		if (uinfo == null) {
			return;
		}

		int type = Util_Uinfo.getBeforNameIconResId(uinfo);
		if (type == -1) {
			identityIcon.setVisibility(View.GONE);
		} else {
			identityIcon.setImageResource(type);
		}

		PictureLoader.getInstance().loadImage(Util_Uinfo.getThumb(uinfo),
				iconImg,
				R.drawable.user_nor_ico);
		iconImg.setDriverColorResId(Util_Uinfo.getBeforColorResId(uinfo));
		String fmemo = Util_Uinfo.getFriendMemo(uinfo);
		String memo = getFriendMemo(uinfo);
		// Same name order as the rows; the header also colors the name with the user's name color.
		nameText.setText(TextUtils.isEmpty(fmemo) ? !TextUtils.isEmpty(memo) ? memo
				: Util_Uinfo.getRealNick(uinfo) : fmemo);
		nameText.setTextColor(Util_Uinfo.getNameColorValue(uinfo));

		String name = Util_Uinfo.getIdentify(uinfo);
		if (TextUtils.isEmpty(name)) {
			identityText.setVisibility(View.GONE);
		} else {
			identityText.setText(name);
			GradientDrawable gd = (GradientDrawable) identityText
					.getBackground();
			gd.setColor(Util_Uinfo.getNameColorValue(uinfo));
		}

		int sex = Util_Uinfo.getGender(uinfo);
		age_sexText.setText(Util_Uinfo.getAged(uinfo) + "");
		age_sexText.setBackgroundResource(sex == 0 ? R.drawable.sex_male
				: R.drawable.sex_female);

		constellationText.setText(Util_Uinfo.getConstellation(uinfo));
		skill_level.setText(TextUtils.isEmpty(Util_Uinfo.getSkillLevel(uinfo)) ? "暂未评级"
				: "球技"+Util_Uinfo.getSkillLevel(uinfo));
		introText.setText(Util_Uinfo.getState(uinfo));

		// In picker mode the header behaves like a row and returns the owner's nick.
		if (intentTag == 1) {
			findViewById(R.id.group_manager_rel).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.putExtra("atmember", uinfo.getNick());
							setResult(RESULT_OK, intent);
							finish();
						}
					});

		} else {
			// The owner's settings button is hidden when the owner is the current user, as given
			// by the last stored own info. Otherwise it offers memo only (code 3).
			if (Util_Uinfo.getUid(uinfo) != Util_Uinfo
					.getUid(MyInfoUtil.getInstance().getLastMyInfoData()
							.getUinfo())) {
				setTv.setVisibility(View.VISIBLE);
				setTv.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Reads the manager field when clicked, not when bound. A later refresh
						// that changes manager changes the target.
						GroupManagerMemberActivity.this.uinfo = manager.getUinfo();
						uid = manager.getUinfo().getUid().longValue();
						nick = manager.getUinfo().getNick();
						tag = 3;
						managerMember(tag);
					}
				});
			} else {
				setTv.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		// The failure payload is cast to String and parsed as a BaseBean. The error code's message
		// is shown, or a generic failure text when parsing gives null.
		String jsonStr = (String) data;
		BaseBean baseBeen = JSON.parseObject(jsonStr, BaseBean.class);

		if (baseBeen != null) {
			ToastSingle.getInstance().show(
					DError.errorMessage(baseBeen.getError_code()));
		} else {
			ToastSingle.getInstance().show(R.string.getdata_failed);
		}
	}

	@Override
	public void onNetShow() {
		mApiView.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

	@Override
	public void onClick(View v) {
		// Only the confirm dialog's OK button is handled. It acts on the target and code stored
		// when the sheet item was chosen.
		switch (v.getId()) {
		case R.id.dialog_ok_btn:
			if (tag == 5) {
				// Before a kick, the uid is removed from this user's invitation list for this
				// group, kept as a comma-separated preference under "<myUid>_<gid>_invitation".
				String uids = ACommonHelper.getInstance()
						.getValueInSharedPreference(
								myUid + "_" + gid + "_invitation");
				if (!TextUtils.isEmpty(uids)) {
					ACommonHelper.getInstance().setValueInSharedPreference(
							myUid + "_" + gid + "_invitation",
							("," + uids + ",").replace("," + uid + ",", ","));
				}
				GroupModel.kickDiscussinGroup(this, gid, uid + "", this);
				newOkOrCancleDialog.dismiss();
			} else {
				// isKick was set by whichever sheet item opened the dialog. Remove sends a group
				// kick after the same invitation pruning.
				if (isKick) {
					String uids = ACommonHelper.getInstance()
							.getValueInSharedPreference(
									myUid + "_" + gid + "_invitation");
					if (!TextUtils.isEmpty(uids)) {
						ACommonHelper.getInstance()
								.setValueInSharedPreference(
										myUid + "_" + gid + "_invitation",
										("," + uids + ",").replace("," + uid + ",", ","));
					}
					groupSetModel.getGroupKick(gid, uid + "");
					newOkOrCancleDialog.dismiss();
				} else {
					// Both admin changes use the same set call and differ only in where uid goes.
					// Code 1 puts it in the later of the two long slots with -1L in the earlier,
					// and code 2 does the reverse. Every other argument is an empty string or -1.
					if (tag == 1) {
						groupSetModel.getGroupSet(gid, "", -1, "", "", "", "",
								-1, "", -1L, uid, -1, -1, -1);
					} else if (tag == 2) {
						groupSetModel.getGroupSet(gid, "", -1, "", "", "", "",
								-1, "", uid, -1L, -1, -1, -1);
					}
					newOkOrCancleDialog.dismiss();

				}
			}
			break;

		default:
			break;
		}
	}
}
