/*
 * Edits a user's message-notification settings: three notification checkboxes, a "receive all"
 * button whose highlight follows them, and a quiet-time switch with a time range picked in
 * DateIgnoreTimeActivity. Saved values are read as SetInfo JSON from shared preferences under uid
 * + "_SetInfo". The form is filled from them or from defaults (all boxes on, quiet time on, empty
 * range). On the left button, the form is compared with the stored values and, only if something
 * differs, sent through MsgRemindModel. A successful reply writes the new values back to the same
 * key, and the activity closes when onDataArrival runs. Flags are 1 for on; the quiet-time channel
 * is 0 when the switch is on and 1 when it is off.
 */
package tv.vellator.heiba.ui.fragment.bufragments.set;

import zaltavia.acommon.ACommonHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.SetInfo;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.activity.buactivity.dateignoretime.DateIgnoreTimeActivity;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.models.msgremind.MsgRemindModel;
import tv.vellator.heiba.ui.view.swichbutton.SwitchButton;

/**
 * @Desc:消息提醒
 * 
 */
public class MsgRemindFragment extends BaseFragment implements View.OnClickListener, ApiCallBack {
	public static final String QUITE_TIME = "quite_time_key";
	private ImageButton receiveAllMsgIb;
	/**
	 * Whether at least one of the three checkboxes is on; each checkbox listener rewrites it
	 * before calling selectMsg.
	 */
	private boolean isSelect = false;
	private CheckBox receiveStrangerMsgIb, receiveGroupMsgIb, receiveDynamicIb;
	private MsgRemindModel msgRemindModel;
	private SwitchButton addQuiteTimeSb;
	private RelativeLayout quiteTimeRel;
	private TextView quiteTimeText;
	private long myUid;
	private SetInfo setInfo;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_msg_remind_layout);
		initViews();
		// The uid must be read before initData runs, since the preference key is built from it.
		myUid = LoginUtil.getInstance().getUid();
		initData();
	}

	private void initData() {
		String json = ACommonHelper.getInstance().getValueInSharedPreference(myUid + "_SetInfo");
		if (!TextUtils.isEmpty(json)) {
			setInfo = JSON.parseObject(json, SetInfo.class);
		}
		if (setInfo != null) {
			receiveStrangerMsgIb.setChecked(setInfo.getStrangerMsgNote() == 1 ? true : false);
			receiveGroupMsgIb.setChecked(setInfo.getGroupMsgNote() == 1 ? true : false);
			receiveDynamicIb.setChecked(setInfo.getNewsMsgNote() == 1 ? true : false);
			// The stored range separates start and end with a comma; the screen shows a tilde
			// instead.
			quiteTimeText.setText(setInfo.getMsgNoteTime().replace(",", "~"));
			if (setInfo.getMsgNoteChannel() == 0) {
				addQuiteTimeSb.setChecked(true);
				quiteTimeRel.setVisibility(View.VISIBLE);
			} else {
				addQuiteTimeSb.setChecked(false);
				quiteTimeRel.setVisibility(View.GONE);

			}
		} else {
			// With nothing stored, passing false checks all three boxes, matching the defaults
			// that isChange assumes when setInfo is null.
			seleceMsgType(false);
			addQuiteTimeSb.setChecked(true);
			quiteTimeText.setText("");
		}
	}

	private void initViews() {
		setTitle(R.string.msg_remind);
		setLeft(null);
		receiveAllMsgIb = (ImageButton) findViewById(R.id.receive_all_msg_img);
		receiveStrangerMsgIb = (CheckBox) findViewById(R.id.receiver_stranger_msg_img);
		receiveGroupMsgIb = (CheckBox) findViewById(R.id.receiver_group_msg_img);
		receiveDynamicIb = (CheckBox) findViewById(R.id.receiver_dynamic_msg_img);
		addQuiteTimeSb = (SwitchButton) findViewById(R.id.add_quite_time_sb);
		quiteTimeRel = (RelativeLayout) findViewById(R.id.quiet_time_rel);
		quiteTimeText = (TextView) findViewById(R.id.quiet_time_text);

		receiveAllMsgIb.setOnClickListener(this);
		quiteTimeRel.setOnClickListener(this);
		addQuiteTimeSb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				quiteTimeRel.setVisibility(isChecked ? View.VISIBLE : View.GONE);
			}
		});
		receiveStrangerMsgIb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					isSelect = true;
				} else {
					// Unchecking one box keeps the all button highlighted only while one of the
					// other two is still checked.
					isSelect = receiveGroupMsgIb.isChecked() || receiveDynamicIb.isChecked() ? true : false;
				}
				selectMsg(isSelect);
			}
		});
		receiveGroupMsgIb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					isSelect = true;
				} else {
					isSelect = receiveStrangerMsgIb.isChecked() || receiveDynamicIb.isChecked() ? true : false;
				}
				selectMsg(isSelect);
			}
		});
		receiveDynamicIb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					isSelect = true;
				} else {
					isSelect = receiveStrangerMsgIb.isChecked() || receiveGroupMsgIb.isChecked() ? true : false;
				}
				selectMsg(isSelect);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.receive_all_msg_img:
			// Acts as a toggle: if any box is checked, all three are cleared; if none is, all
			// three are checked.
			boolean isSelectAll = receiveStrangerMsgIb.isChecked() || receiveGroupMsgIb.isChecked() || receiveDynamicIb.isChecked() ? true : false;
			seleceMsgType(isSelectAll);
			break;
		case R.id.quiet_time_rel:
			Intent intent = new Intent(getContext(), DateIgnoreTimeActivity.class);
			String time = quiteTimeText.getText().toString().trim();
			// Expects start~end with five-character times. For example, 22:00~07:00 is 11
			// characters, giving start 22:00 (chars 0 to 4) and end 07:00 (from char 6). Shorter
			// text sends no extras.
			if (time.length() >= 11) {
				intent.putExtra("start_time", time.substring(0, 5));
				intent.putExtra("end_time", time.substring(6, time.length()));
			}
			startActivityForResult(intent, 1016); // 时间段结果返回
			break;

		default:
			break;
		}
	}

	/**
	 * Sets all three boxes to the opposite of select, then sets the all button background. Each
	 * setChecked that changes a box also fires its listener and selectMsg, but the background set
	 * here runs last and wins. For example, select true clears the boxes and leaves the all button
	 * unhighlighted.
	 */
	private void seleceMsgType(boolean select) {
		receiveStrangerMsgIb.setChecked(!select);
		receiveGroupMsgIb.setChecked(!select);
		receiveDynamicIb.setChecked(!select);
		if (select) {
			receiveAllMsgIb.setBackgroundResource(R.drawable.select_not_model);
		} else {
			receiveAllMsgIb.setBackgroundResource(R.drawable.select_model_bg);

		}
	}

	/**
	 * Reads the isSelect field, which each caller has just set to the same value it passes.
	 */
	private void selectMsg(boolean select) {
		if (isSelect) {
			receiveAllMsgIb.setBackgroundResource(R.drawable.select_model_bg);
		} else {
			receiveAllMsgIb.setBackgroundResource(R.drawable.select_not_model);
		}
	}

	@Override
	protected boolean onLeftClick(View view) {
		boolean isChangeSth = isChange();
		if (isChangeSth) {
			int strangerMsgNote = receiveStrangerMsgIb.isChecked() ? 1 : 0;
			int groupMsgNote = receiveGroupMsgIb.isChecked() ? 1 : 0;
			int newsMsgNote = receiveDynamicIb.isChecked() ? 1 : 0;
			// Inverted mapping: switch on means channel 0, switch off means channel 1.
			int msgNoteChannel = addQuiteTimeSb.isChecked() ? 0 : 1;
			String msgNoteTime = quiteTimeText.getText().toString().trim();
			msgRemindModel = new MsgRemindModel();
			msgRemindModel.initMsgRemindParams(strangerMsgNote, groupMsgNote, msgNoteChannel, newsMsgNote, msgNoteTime, this);
			msgRemindModel.doMsgRemindApi(getContext());
			// True means a save request was sent; the activity is finished from onDataArrival
			// rather than here.
			return true;
		}
		return false;
	}

	private boolean isChange() {
		int strangerMsgNote = receiveStrangerMsgIb.isChecked() ? 1 : 0;
		int groupMsgNote = receiveGroupMsgIb.isChecked() ? 1 : 0;
		int newsMsgNote = receiveDynamicIb.isChecked() ? 1 : 0;
		int msgNoteChannel = addQuiteTimeSb.isChecked() ? 0 : 1;
		String msgNoteTime = quiteTimeText.getText().toString().trim();

		// Reloaded from preferences on each call, so the comparison uses the last saved values,
		// including any written by onDataArrival.
		String json = ACommonHelper.getInstance().getValueInSharedPreference(myUid + "_SetInfo");
		if (!TextUtils.isEmpty(json)) {
			setInfo = JSON.parseObject(json, SetInfo.class);
		}

		if (setInfo == null) {
			// Defaults used when nothing is stored are all three flags 1, channel 0 and an empty
			// range; any difference from these counts as a change.
			return strangerMsgNote != 1 || groupMsgNote != 1 || newsMsgNote != 1 || msgNoteChannel != 0 || !TextUtils.isEmpty(msgNoteTime);
		}

		if (setInfo.getStrangerMsgNote() != strangerMsgNote || setInfo.getGroupMsgNote() != groupMsgNote || setInfo.getNewsMsgNote() != newsMsgNote
				|| setInfo.getMsgNoteChannel() != msgNoteChannel || !TextUtils.equals(msgNoteTime, setInfo.getMsgNoteTime().replace(",", "~"))) {
			return true;
		}
		return false;
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		BaseBean been = JSON.parseObject(data.toString(), BaseBean.class);
		// Only error_code 0 updates the cached settings; the activity is finished in either case.
		if (been.getError_code() == 0) {
			ToastSingle.getInstance().show(R.string.change_msg_success);

			int strangerMsgNote = receiveStrangerMsgIb.isChecked() ? 1 : 0;
			int groupMsgNote = receiveGroupMsgIb.isChecked() ? 1 : 0;
			int newsMsgNote = receiveDynamicIb.isChecked() ? 1 : 0;
			int msgNoteChannel = addQuiteTimeSb.isChecked() ? 0 : 1;
			if (setInfo == null) {
				setInfo = new SetInfo();
			}
			setInfo.setStrangerMsgNote(strangerMsgNote);
			setInfo.setGroupMsgNote(groupMsgNote);
			setInfo.setNewsMsgNote(newsMsgNote);
			setInfo.setMsgNoteChannel(msgNoteChannel);
			// Saved as displayed, with the tilde separator.
			setInfo.setMsgNoteTime(quiteTimeText.getText().toString().trim());
			String json = JSON.toJSONString(setInfo);
			ACommonHelper.getInstance().setValueInSharedPreference(myUid + "_SetInfo", json);
		}
		getActivity().finish();
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		String jsonStr = (String) data;
		BaseBean accountLogin = JSON.parseObject(jsonStr, BaseBean.class);
		if (null != accountLogin) {
			ToastSingle.getInstance().show(DError.errorMessage(accountLogin.getError_code()));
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
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		switch (requestCode) {
		case 1016:// 时间段点击完成之后返回设置值
			// The picker returns start and end joined by a comma.
			String time = data.getStringExtra("msg");// 用,分割
			quiteTimeText.setText(time.replace(",", "~"));
			break;
		default:
			break;
		}
	}
}
