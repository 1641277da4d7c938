/*
 * Shows a group's settings screen and keeps three per-user options in step with the server and
 * with local shared preferences. Arguments read in localOnCreate decide which rows are visible and
 * set the starting field values. mySet then paints the switches and reminder label from the fields
 * and from preferences stored under "<myUid>_<gid>_<name>" keys. Switch changes and reminder
 * choices send requests through GroupSetModel. Its answers come back to onDataArrival, which
 * stores the new value and repaints, or to onDataFailed, which reverts. Results from child screens
 * are kept and handed back to the calling activity when the user leaves or exits the group.
 */
package tv.vellator.heiba.ui.fragment.bufragments.groupset;

import zaltavia.acommon.ACommonHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.group.GroupMemberList;
import tv.vellator.heiba.protocol.clazz.groupmylist.GroupInfos;
import tv.vellator.heiba.protocol.clazz.photologolist.PhotoLogoList;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.groupset.GroupEditActivity;
import tv.vellator.heiba.ui.activity.buactivity.groupset.GroupInvitatoinListActivity;
import tv.vellator.heiba.ui.activity.buactivity.groupset.GroupManagerMemberActivity;
import tv.vellator.heiba.ui.activity.buactivity.groupset.GroupProfileActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.FriendMemoActivity;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.models.chat.SysMsgModels;
import tv.vellator.heiba.ui.models.groupmodel.GroupSetModel;
import tv.vellator.heiba.ui.view.dialog.ActionSheetDialog;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.ui.view.swichbutton.SwitchButton;

public class GroupSetFragment extends BaseFragment implements
		View.OnClickListener, ApiCallBack {

	private SwitchButton groupStealthSb, groupChatNickSb;
	/**
	 * Row ids in the order used by rel: indices 0 to 6 are edit, manage members, invitation,
	 * message reminder, stealth, show nick and profile. initViews hides rows by these indices, so
	 * reordering this array changes which rows are hidden.
	 */
	private int[] relId = new int[] { R.id.group_edit_rel,
			R.id.group_manage_member_rel, R.id.group_invitation_rel,
			R.id.group_msg_remind_rel, R.id.group_stealth_rel,
			R.id.group_show_nick_rel, R.id.group_profile_rel
			};
	private RelativeLayout[] rel = new RelativeLayout[7];
	private TextView msgRemindText;
	private Button tuiGroupBtn;
	private GroupInfos groupInfo;

	private GroupSetModel groupSetModel;
	private String gid, admindUids, groupName;
	private int uid;
	/**
	 * chatMsg takes 0, 1 or 2 for the three reminder labels in mySet. chatNick and privacy are 1
	 * for a checked switch and 0 otherwise. A privacy of -1 makes mySet fall back to the stored
	 * value.
	 */
	private int chatMsg, chatNick, privacy;
	/**
	 * Set only while onDataFailed repaints, so the switch listeners ignore those programmatic
	 * changes instead of sending another request.
	 */
	private boolean restoring;
	private NewOkOrCancleDialog newOkOrCancleDialog;
	/**
	 * Latest results from the edit and manage-member screens, returned to the caller on back and
	 * on exit; logoList stays null until an edit result arrives.
	 */
	private PhotoLogoList logoList = null;
	private GroupMemberList memberList;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_group_set_layout);
		Bundle bundle = getArguments();
		if (null != bundle) {
			admindUids = bundle.getString("admindUids");
			gid = bundle.getString("gid");
			uid = bundle.getInt("uid");
			groupName = bundle.getString("groupName");
			privacy = bundle.getInt("privacy");
			memberList = (GroupMemberList) bundle.getSerializable("memberList");
			groupInfo = (GroupInfos) bundle.getSerializable("groupInfo");
		}
		initViews();

		groupSetModel = new GroupSetModel(getContext());
		groupSetModel.init(this);

	}
	
	@Override
	protected boolean onLeftClick(View view) {
		// Hands back the possibly updated photo and member data even though the result code is
		// RESULT_CANCELED.
		Intent intent = new Intent();
		intent.putExtra("photo", logoList);
		intent.putExtra("member", memberList);
		getActivity().setResult(Activity.RESULT_CANCELED, intent);
		return super.onLeftClick(view);
	}

	private void initViews() {
		setTitle(R.string.group_set);
		setLeft(null);
		setRight(null);

		for (int i = 0; i < rel.length; i++) {
			rel[i] = (RelativeLayout) findViewById(relId[i]);
			rel[i].setOnClickListener(this);
		}
		findViewById(R.id.group_edit_nick_rel).setOnClickListener(this);
		msgRemindText = (TextView) findViewById(R.id.group_msg_remind);
		groupStealthSb = (SwitchButton) findViewById(R.id.group_stealth_sb);
		groupChatNickSb = (SwitchButton) findViewById(R.id.chat_show_nick_sb);
		tuiGroupBtn = (Button) findViewById(R.id.tui_group_btn);
		tuiGroupBtn.setOnClickListener(this);

		// Visibility depends on whether the uid argument equals the logged-in uid and whether
		// admindUids contains that uid's decimal text. A null admindUids always lands in the last
		// branch, which hides the edit, manage, invitation and stealth rows.
		long myUid = LoginUtil.getInstance().getUid();
		// Example: uid 5, logged-in uid 7, admindUids "3,9": the edit, invitation and stealth rows
		// are hidden and the exit button shows.
		if (uid != myUid && admindUids != null
				&& !admindUids.contains("" + myUid)) {
			rel[0].setVisibility(View.GONE);
			rel[2].setVisibility(View.GONE);
			rel[4].setVisibility(View.GONE);
			tuiGroupBtn.setVisibility(View.VISIBLE);
		} else if (uid != myUid && admindUids != null
				&& admindUids.contains("" + myUid)) {
			rel[0].setVisibility(View.GONE);
			rel[4].setVisibility(View.GONE);
			tuiGroupBtn.setVisibility(View.VISIBLE);
		} else if (uid == myUid && admindUids != null
				&& admindUids.contains("" + myUid)) {
			rel[0].setVisibility(View.VISIBLE);
			rel[1].setVisibility(View.VISIBLE);
			rel[2].setVisibility(View.VISIBLE);
			rel[3].setVisibility(View.VISIBLE);
			rel[4].setVisibility(View.VISIBLE);
			rel[5].setVisibility(View.VISIBLE);
		} else {
			rel[0].setVisibility(View.GONE);
			rel[1].setVisibility(View.GONE);
			rel[2].setVisibility(View.GONE);
			rel[4].setVisibility(View.GONE);
		}

		// Runs before the listeners below are attached, so its setChecked calls send no request.
		mySet();

		groupStealthSb
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (restoring) {
							return;
						}
						// The field changes before the call so that a success can store it and a
						// failure can flip it back; every other argument is an empty string or -1.
						privacy = isChecked ? 1 : 0;
						groupSetModel.getGroupSet(gid, "", privacy, "", "",
								"", "", -1, "", -1L, -1L, -1, -1, -1);
					}
				});

		groupChatNickSb
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (restoring) {
							return;
						}
						// chatNick is updated first for the same reason; -1 goes in the reminder
						// slot.
						chatNick = isChecked ? 1 : 0;
						groupSetModel.getGroupMySet(gid, -1, chatNick);
					}
				});

	}

	@Override
	public void onDataArrival(Object data, String apiPath) {

		// Each success branch stores the value that was set before the request, then mySet rereads
		// it. A nonzero error_code stores nothing and skips the repaint.
		if (TextUtils.equals(apiPath, "/group/myset/")) {// 群组我的设置
			BaseBean baseBean = JSON.parseObject(data.toString(),
					BaseBean.class);
			if (baseBean.getError_code() == 0) {
				long myUid = LoginUtil.getInstance().getUid();
				ACommonHelper.getInstance()
						.setValueInSharedPreference(
								myUid + "_" + gid + "_chatMsg", chatMsg + "");
				ACommonHelper.getInstance()
						.setValueInSharedPreference(
								myUid + "_" + gid + "_chatNick",
								chatNick + "");
				mySet();
			}
		} else if (TextUtils.equals(apiPath, "/group/set/")) {// 群组设置
			BaseBean baseBean = JSON.parseObject(data.toString(),
					BaseBean.class);
			if (baseBean.getError_code() == 0) {
				long myUid = LoginUtil.getInstance().getUid();
				ACommonHelper.getInstance().setValueInSharedPreference(
						myUid + "_" + gid + "_privacy", privacy + "");
				mySet();
			}
		} else if (TextUtils.equals(apiPath, "/group/exit/")) {// 退出群组
			BaseBean baseBean = JSON.parseObject(data.toString(),
					BaseBean.class);
			if (baseBean.getError_code() == 0) {
				// On success the group's chat entry is removed, and the activity finishes with the
				// same extras as onLeftClick.
				SysMsgModels.exitGroupRemoveChatBean(gid);
				ToastSingle.getInstance().show(R.string.group_tui_success);
				Intent intent = new Intent();
				intent.putExtra("photo", logoList);
				intent.putExtra("member", memberList);
				getActivity().setResult(Activity.RESULT_CANCELED, intent);
				getActivity().finish();
			}
		}

	}

	private void mySet() {

		long myUid = LoginUtil.getInstance().getUid();

		// A stored value overrides the field, while an empty or missing one keeps it.
		// Integer.valueOf throws on non-numeric text.
		String chatMsgValue = ACommonHelper.getInstance()
				.getValueInSharedPreference(myUid + "_" + gid + "_chatMsg");
		if (!TextUtils.isEmpty(chatMsgValue)) {
			chatMsg = Integer.valueOf(chatMsgValue);
		}

		// Values other than 0, 1 or 2 leave the label unchanged.
		if (chatMsg == 0) {
			msgRemindText.setText("已开启");
		} else if (chatMsg == 1) {
			msgRemindText.setText("未开启");
		} else if (chatMsg == 2) {
			msgRemindText.setText("静音模式");
		}

		String chatNickValue = ACommonHelper.getInstance()
				.getValueInSharedPreference(myUid + "_" + gid + "_chatNick");
		if (!TextUtils.isEmpty(chatNickValue)) {
			chatNick = Integer.valueOf(chatNickValue);
		}

		groupChatNickSb.setChecked(chatNick == 1);

		// Unlike the other two values, privacy is read from storage only while it is -1. Example:
		// an argument privacy of 1 checks the switch whatever is stored; -1 with a stored "0"
		// leaves it unchecked.
		if (privacy == -1) {
			String privacyValue = ACommonHelper.getInstance()
					.getValueInSharedPreference(
							myUid + "_" + gid + "_privacy");
			if (!TextUtils.isEmpty(privacyValue)) {
				privacy = Integer.valueOf(privacyValue);
			}
		}
		groupStealthSb.setChecked(privacy == 1 ? true : false);

	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		// Puts the fields and switches back to the last stored state without sending a request.
		if (TextUtils.equals(apiPath, "/group/set/")) {
			// Reverts the toggle: a failed switch to 1 gives 0, and the reverse. The result is
			// never -1, so mySet keeps it over the stored value.
			privacy = privacy == 1 ? 0 : 1;
		} else if (TextUtils.equals(apiPath, "/group/myset/")) {
			// These zeros remain only when nothing is stored, because mySet replaces them with
			// stored values.
			chatMsg = 0;
			chatNick = 0;
		} else {
			// Other paths, including a failed exit, change nothing.
			return;
		}
		restoring = true;
		mySet();
		restoring = false;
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
		switch (v.getId()) {
		// Opens the nickname screen with the cached own profile; no result is awaited.
		case R.id.group_edit_nick_rel:
			Intent intentMeomo = new Intent(getContext(),
					FriendMemoActivity.class);
			intentMeomo.putExtra("gid", gid);
			intentMeomo.putExtra("title", "修改我的群昵称");
			intentMeomo.putExtra("uinfo", MyInfoUtil.getInstance()
					.getLastMyInfoData().getUinfo());
			startActivity(intentMeomo);
			break;
		case R.id.group_edit_rel:
			Intent editIntent = new Intent(getContext(),
					GroupEditActivity.class);
			editIntent.putExtra("gid", gid);
			// Request codes 1010 and 1011 are matched in onActivityResult to take back photo and
			// member data.
			startActivityForResult(editIntent, 1010);
			break;
		case R.id.group_manage_member_rel:
			Intent managerMemberIntent = new Intent(getContext(),
					GroupManagerMemberActivity.class);
			managerMemberIntent.putExtra("gid", gid);
			managerMemberIntent.putExtra("admindUids", admindUids);
			startActivityForResult(managerMemberIntent, 1011);
			break;
		case R.id.group_invitation_rel:
			Intent invitationIntent = new Intent(getActivity(),
					GroupInvitatoinListActivity.class);
			invitationIntent.putExtra("gid", gid);
			invitationIntent.putExtra("memberList", memberList);
			// groupInfo comes only from the arguments and must be non-null here.
			invitationIntent.putExtra("groupInfo", groupInfo.getInfo());
			startActivity(invitationIntent);
			break;
		case R.id.group_msg_remind_rel:
			selectGroupMsgRemindModel();
			break;
		case R.id.group_profile_rel:
			Intent intent = new Intent(getContext(), GroupProfileActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("gid", gid);
			intent.putExtra("bundle", bundle);
			startActivity(intent);
			break;
		case R.id.tui_group_btn:
			// The fragment is passed as the dialog's click listener, so its OK button comes back
			// to onClick as dialog_ok_btn.
			newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(
					getActivity(), this, true);
			newOkOrCancleDialog.setTitle(getBaseString(R.string.prompt));
			newOkOrCancleDialog.setMsg("你确定要退出【" + groupName + "]吗？");
			newOkOrCancleDialog.show();
			break;
		case R.id.dialog_ok_btn:
			// Relies on the dialog having been created by the exit button case. The exit answer is
			// handled in onDataArrival.
			groupSetModel.getGroupExit(gid);
			newOkOrCancleDialog.dismiss();
			break;
		default:
			break;
		}
	}

	private void selectGroupMsgRemindModel() {
		// The label read here decides which items do anything: picking the mode already shown
		// sends nothing.
		String model = msgRemindText.getText().toString().trim();
		new ActionSheetDialog(getContext())
				.builder()
				.addSheetItem("关闭提示", ActionSheetDialog.SheetItemColor.Blue,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								if (!"未开启".equals(model)) {
									// chatMsg is set first so the success handler can store it; -1
									// goes in the nickname slot.
									chatMsg = 1;
									groupSetModel.getGroupMySet(gid, chatMsg,
											-1);
								}

							}
						})
				.addSheetItem("开启提示", ActionSheetDialog.SheetItemColor.Blue,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								if (!"已开启".equals(model)) {
									chatMsg = 0;
									groupSetModel.getGroupMySet(gid, chatMsg,
											-1);
								}
							}
						})
				.addSheetItem("静音模式", ActionSheetDialog.SheetItemColor.Blue,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								if (!"静音模式".equals(model)) {
									chatMsg = 2;
									groupSetModel.getGroupMySet(gid, chatMsg,
											-1);
								}
							}
						}).show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without data are ignored, keeping the previous logoList or memberList.
		if (data != null) {
			switch (requestCode) {
			case 1010:
				logoList = (PhotoLogoList) data
						.getSerializableExtra("photo");
				break;
			case 1011:
				memberList = (GroupMemberList) data
						.getSerializableExtra("member");
				break;
			default:
				break;
			}
		}
	}

}
