/*
 * Sends the user's message-notification settings in a USER_SET request and passes its network
 * callbacks on to a listener. initMsgRemindParams must run before doMsgRemindApi, since it stores
 * the listener and the five values that doMsgRemindApi reads into the request. Failures are
 * forwarded to the listener and also show a toast.
 */
package tv.vellator.heiba.ui.models.msgremind;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;

import java.util.HashMap;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;

public class MsgRemindModel implements ApiCallBack {

	private static MsgRemindModel sInstance = null;

	private ApiCallBack mApiCallBack = null;

	private int strangerMsgNote;
	private int groupMsgNote;
	private int newsMsgNote;
	private int msgNoteChannel;
	private int marryStatus;
	private String msgNoteTime;

	private String realName;
	private int identity;
	private String qq;
	private String wechat;
	private String tel;
	private int career;
	private String dateIgnoreTime;
	private int income;
	private String email;
	private String company;
	private String school;
	private String favmusic;
	private String favBook;
	private String interest;
	private String hometown;
	private String vipLocation;
	private int weight;
	private String height;
	private String intro;
	private String idol;
	private String favTv;
	private String favMovie;
	private String wish;

	/**
	 * The parameter order puts msgNoteChannel before newsMsgNote, unlike the field order, so
	 * callers must pass them in this order.
	 */
	public void initMsgRemindParams(int strangerMsgNote, int groupMsgNote, int msgNoteChannel, int newsMsgNote, String msgNoteTime, ApiCallBack apiCallBack) {
		mApiCallBack = apiCallBack;
		this.strangerMsgNote = strangerMsgNote;
		this.groupMsgNote = groupMsgNote;
		this.newsMsgNote = newsMsgNote;
		this.msgNoteChannel = msgNoteChannel;
		this.msgNoteTime = msgNoteTime;
	}

	/**
	 * The four int settings go as decimal strings, e.g. 1 becomes "1"; msgNoteTime is sent as
	 * stored.
	 */
	public void doMsgRemindApi(Context context) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("strangerMsgNote", strangerMsgNote + "");
		params.put("groupMsgNote", groupMsgNote + "");
		params.put("newsMsgNote", newsMsgNote + "");
		params.put("msgNoteChannel", msgNoteChannel + "");
		params.put("msgNoteTime", msgNoteTime);
		// Passing this routes the response through the overrides below to the stored listener.
		EnumTasks.USER_SET.newTaskMessage(context, params, this);
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		mApiCallBack.onDataArrival(data, apiPath);
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		// The listener is told of the failure before the toast is shown.
		mApiCallBack.onDataFailed(data, apiPath);
		ToastSingle.getInstance().show(R.string.getdata_failed);
	}

	@Override
	public void onNetShow() {
		mApiCallBack.onNetShow();
	}

	@Override
	public void onNetDismiss() {
		mApiCallBack.onNetDismiss();
	}

}
