/*
 * Sends group requests: info, logo list, paged members, join check, join application and remaining
 * create count. Memo and report helpers are static and bypass the instance. Instance methods store
 * their arguments in fields, then getDataFromServer builds the parameter map for the chosen task
 * from those fields and registers this model as the callback. Successful replies are forwarded
 * unchanged to the listener set by init. Failures first show a toast derived from the parsed error
 * code. destroyApi drops the listener so later replies are no longer forwarded.
 */
package tv.vellator.heiba.ui.models.groupmodel;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.messageproxy.DError;

/**
 * @category 查询组群详情
 */

public class GroupInfoModel implements ApiCallBack {

	private ApiCallBack mApiCallBack = null;
	/**
	 * Group id shared by all instance requests; each call overwrites it before sending, so it
	 * always holds the latest request's group.
	 */
	private String gid;

	private int pageStart = 0;
	/**
	 * Being a static compile-time constant, PAGE_OFFSET is already 20 when this initializer reads
	 * it.
	 */
	private int pageNum = PAGE_OFFSET;
	private static final int PAGE_OFFSET = 20;
	/**
	 * Only sent with join applications.
	 */
	private String msg;
	private Context context;

	public GroupInfoModel(Context cx) {
		context = cx;
	}

	public void init(ApiCallBack model) {
		mApiCallBack = model;
	}

	/**
	 * 
	 * @param gid
	 */
	public void getGroupInfo(String gid) {
		this.gid = gid;
		getDataFromServer(EnumTasks.GROUP_INFO);

	}

	/**
	 * 
	 * @param gid
	 */
	public void getGroupLogo(String gid) {
		this.gid = gid;
		getDataFromServer(EnumTasks.GROUP_LOGO_LIST);
	}

	/**
	 * The paging values are sent as given and stay stored for later member requests.
	 */
	public void getGroupMember(String gid, int pageStart, int pageNum) {
		this.gid = gid;
		this.pageStart = pageStart;
		this.pageNum = pageNum;
		getDataFromServer(EnumTasks.GROUP_MEMBERS);
	}

	/**
	 * Always sends start 0 and pageNum 200; the reply goes straight to the caller's callback.
	 */
	public static void getGroupMemos(Context context, String gid, ApiCallBack apiCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("gid", gid);
		params.put("start", "0");
		params.put("pageNum", "200");
		EnumTasks.GROUP_MEMO_LIST_.newTaskMessage(context, params, apiCallBack);
	}

	public static void setGroupMemos(Context context, String gid, String memo, ApiCallBack apiCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("gid", gid);
		params.put("memo", memo);
		EnumTasks.GROUP_MEMO_SET.newTaskMessage(context, params, apiCallBack);
	}

	public void getGroupCheckApply(String gid) {
		this.gid = gid;
		getDataFromServer(EnumTasks.GROUP_CHECKAPPLY);
	}

	public void getGroupApply(String gid, String msg) {
		this.msg = msg;
		this.gid = gid;
		getDataFromServer(EnumTasks.GROUP_APPLY);
	}

	/**
	 * Sends no group id; the task gets an empty parameter map.
	 */
	public void getGroupLeftNum() {
		getDataFromServer(EnumTasks.GROUP_LEFTNUM);
	}

	public static void getUserReport(Context context, String toUid, String targetId, String source, int reportType,
			String pid, String sourceId, ApiCallBack apiCallBack) {
		String content = "";
		// Report types 1 to 6 each pick a fixed text; any other type leaves the content empty
		// before delegating.
		switch (reportType) {
			case 1:
				content = "\u4e2a\u4eba\u8d44\u6599\u4e0d\u5f53";
				break;
			case 2:
				content = "\u8272\u60c5\u5e7f\u544a";
				break;
			case 3:
				content = "\u9a9a\u6270\u4fe1\u606f";
				break;
			case 4:
				content = "\u5783\u573e\u5e7f\u544a";
				break;
			case 5:
				content = "\u8bc8\u9a97\u8fdd\u6cd5";
				break;
			case 6:
				content = "\u6076\u610f\u5dee\u8bc4";
				break;
		}
		getUserReport(context, toUid, targetId, source, reportType, pid, sourceId, content, apiCallBack);
	}

	/** 提交举报 */
	public static void getUserReport(Context context, String toUid, String targetId, String source, int reportType,
			String pid, String sourceId, String content, ApiCallBack apiCallBack) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("toUid", toUid);
		params.put("targetId", targetId);
		params.put("source", source);
		// The type goes out as its decimal string, for example 3 becomes "3".
		params.put("type", "" + reportType);
		params.put("content", content);
		params.put("pid", pid);
		params.put("sourceId", "" + sourceId);
		EnumTasks.USER_REPORT.newTaskMessage(context, params, apiCallBack);
	}

	/**
	 * Reads gid, msg and paging from the fields, so the public setter methods must store them
	 * first; an unlisted task sends nothing.
	 */
	private void getDataFromServer(EnumTasks task) {
		if (task == EnumTasks.GROUP_INFO) { // 获取群信息
			HashMap<String, String> prams = new HashMap<String, String>();
			prams.put("gid", gid);
			EnumTasks.GROUP_INFO.newTaskMessage(context, prams, this);
		} else if (task == EnumTasks.GROUP_LOGO_LIST) { // 群头像数组
			HashMap<String, String> logoPrams = new HashMap<String, String>();
			logoPrams.put("gid", gid);
			EnumTasks.GROUP_LOGO_LIST.newTaskMessage(context, logoPrams, this);
		} else if (task == EnumTasks.GROUP_MEMBERS) { // 获取成员列表
			HashMap<String, String> memberPrams = new HashMap<String, String>();
			memberPrams.put("gid", gid);
			memberPrams.put("start", "" + pageStart);
			memberPrams.put("pageNum", "" + pageNum);
			EnumTasks.GROUP_MEMBERS.newTaskMessage(context, memberPrams, this);
		} else if (task == EnumTasks.GROUP_CHECKAPPLY) { // 检查是否申请加入群
			HashMap<String, String> checkPrams = new HashMap<String, String>();
			checkPrams.put("gid", gid);
			EnumTasks.GROUP_CHECKAPPLY.newTaskMessage(context, checkPrams, this);
		} else if (task == EnumTasks.GROUP_APPLY) { // 申请加入群
			HashMap<String, String> applyPrams = new HashMap<String, String>();
			applyPrams.put("gid", gid);
			applyPrams.put("msg", msg);
			EnumTasks.GROUP_APPLY.newTaskMessage(context, applyPrams, this);
		} else if (task == EnumTasks.GROUP_LEFTNUM) { // 剩余创建群数
			HashMap<String, String> leftNumPrams = new HashMap<String, String>();
			EnumTasks.GROUP_LEFTNUM.newTaskMessage(context, leftNumPrams, this);
		}
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		// Successful replies are not parsed here; the listener gets the raw data.
		if (mApiCallBack != null) {
			mApiCallBack.onDataArrival(data, apiPath);
		}

	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		// Assumes failure data is a JSON string with an error code.
		String jsonStr = (String) data;
		BaseBean baseBeen = JSON.parseObject(jsonStr, BaseBean.class);
		// error codes 10160 and 10036 are not shown to the user
		if (baseBeen != null && baseBeen.getError_code() != 10160
				&& baseBeen.getError_code() != 10036) {
			ToastSingle.getInstance().show(DError.errorMessage(baseBeen.getError_code()));
		} else if (baseBeen == null) {
			// A body that does not parse shows the generic failure text; in every case the
			// listener is still told afterwards.
			ToastSingle.getInstance().show(R.string.getdata_failed);
		}

		if (mApiCallBack != null) {
			mApiCallBack.onDataFailed(data, apiPath);
		}
	}

	@Override
	public void onNetShow() {
		if (mApiCallBack != null) {
			mApiCallBack.onNetShow();
		}
	}

	@Override
	public void onNetDismiss() {
		if (mApiCallBack != null) {
			mApiCallBack.onNetDismiss();
		}
	}

	public void destroyApi() {
		// Requests already sent still return here, and failures still show toasts, but nothing is
		// forwarded.
		mApiCallBack = null;
	}
}
