/*
 * Shows the paged system-message list for one system conversation, reading pages from the local
 * message store first and falling back to the server once a local page comes back short.
 * requestSysMsg reads a page through the DAO; when that page is short it sets maxPage and
 * getMsgFormServer sends a SYSMSG_LIST request, whose result reaches onDataArrival, where each
 * message is marked read, saved locally and appended. The page, maxPage and the adapter's list are
 * shared by both paths: pull-down resets them and pull-up continues from them. Tapping a row opens
 * a screen chosen by the message's module id and the JSON in its params.
 */
package tv.vellator.heiba.ui.activity.buactivity.chat;

import zaltavia.acommon.ACommonHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.dao.SysMessageDao;
import tv.vellator.heiba.im.sysmessage.ActivitySysParam;
import tv.vellator.heiba.im.sysmessage.ClubSysParam;
import tv.vellator.heiba.im.sysmessage.CommentSysParam;
import tv.vellator.heiba.im.sysmessage.DefaultSysModuleMessage;
import tv.vellator.heiba.im.sysmessage.FriendSysParam;
import tv.vellator.heiba.im.sysmessage.GroupSysParam;
import tv.vellator.heiba.im.sysmessage.SysModuleMessage;
import tv.vellator.heiba.im.sysmessage.SysMsgList;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.activity.ActivityInfo;
import tv.vellator.heiba.protocol.clazz.activity.DynamicBean;
import tv.vellator.heiba.protocol.clazz.chat.ChatPeopleBean;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.UserMoreInfo;
import tv.vellator.heiba.protocol.messageproxy.ChatMessageProxy;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.activity.buactivity.activity.InfoActivity;
import tv.vellator.heiba.ui.activity.buactivity.club.ClubHomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicDetailActivity;
import tv.vellator.heiba.ui.activity.buactivity.group.GroupHomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.me.LittleMoneyActivity;
import tv.vellator.heiba.ui.activity.buactivity.me.MyCommentListActivity;
import tv.vellator.heiba.ui.activity.buactivity.me.MyRewardRecordActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.ui.adapter.im.ChatListAdapter;
import tv.vellator.heiba.ui.adapter.im.SysMsgListAdapter;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;
import tv.vellator.heiba.util_apix.Util_UserMoreInfo;

/**
 * 系统消息列表页
 */
public class NorSysMsgActivity extends BaseActivity implements ApiCallBack, PullToRefreshBase.OnRefreshListener<ListView>, ChatListAdapter.OnItemClickListener{
	private ListView msgListView;
	private PullToRefreshListView pullToRefreshListView;
	private SysMsgListAdapter sysMsgListAdapter;
	private ChatPeopleBean mChatPeopleBean;
	/**
	 * Count of pages already appended, shared by the local and server paths; while it is 0 the
	 * next local load replaces the list instead of extending it.
	 */
	private int page = 0;
	private int pageSize = 20;//默认每次加载20
	/**
	 * Set once the local store returns a short page; from then on every load request goes straight
	 * to the server until a pull-down clears it.
	 */
	private boolean maxPage;
	
	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.sysmsglist_layout);
		// initView and every load read this bean's name and uid without a null check, so the extra
		// must be present.
		mChatPeopleBean = (ChatPeopleBean) getIntent().getSerializableExtra("chatPeopleBean");
		initView();
		initData();
	}
	private void initView() {
		setTitle(mChatPeopleBean.getName());
		setLeft(null);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.sysmsg_refresh_layout);
		pullToRefreshListView.setPullLoadEnabled(false);
		pullToRefreshListView.setScrollLoadEnabled(true);
		pullToRefreshListView.setOnRefreshListener(this);
		msgListView = pullToRefreshListView.getRefreshableView();
		
	}
	private void initData() {
		sysMsgListAdapter = new SysMsgListAdapter(this);
		msgListView.setAdapter(sysMsgListAdapter);
		requestSysMsg();//先查询本地消息列表
		sysMsgListAdapter.setOnItemClickListener(this);
	}
	/**
	 * 请求系统消息列表
	 */
	private void requestSysMsg() {
		if (!maxPage) {
			// The row offset is page*pageSize, so with the default size of 20 the third load (page
			// 2) reads rows 40 to 59. The module id is the conversation uid minus 3, the same
			// value getMsgFormServer sends.
			List<DefaultSysModuleMessage> defaultModuleMessages = (ArrayList<DefaultSysModuleMessage>)HeibaApplication.getInstance().getSysMessageDao().findMessageByUid(
					page*pageSize, pageSize, mChatPeopleBean.getUid().intValue() - 3);
			// A first page replaces whatever is shown, so a pull-down refresh does not duplicate
			// rows.
			if (page == 0) {
				sysMsgListAdapter.getChats().clear();
			}
			// The page is counted before appending, even when the DAO returned nothing.
			page++;
			sysMsgListAdapter.getChats().addAll(defaultModuleMessages);
			sysMsgListAdapter.notifyDataSetChanged();
			// A full page means more rows may remain locally, so only the refresh indicators are
			// closed here; no network call follows.
			if (!defaultModuleMessages.isEmpty() && defaultModuleMessages.size() >= pageSize) {
				pullToRefreshListView.onPullDownRefreshComplete();
				pullToRefreshListView.onPullUpRefreshComplete();
				pullToRefreshListView.setHasMoreData(true);
			}else {//如果本地消息列表没有了，请求服务端接口拉取数据
				maxPage = true;
				getMsgFormServer();
			}
		}else {
			getMsgFormServer();
		}
	}
	/**
	 * 同步系统消息列表
	 */
	private void getMsgFormServer() {
		HashMap<String, String> params = new HashMap<>();
		int modid = mChatPeopleBean.getUid().intValue() - 3;
		// For the account module one request asks for several module ids at once; every other
		// module asks only for its own id.
		if (modid == SysModuleMessage.MODULE_ACCOUNT) {
			params.put("modids", "1,11,12,13,16,17");
		}else {
			params.put("modids", "" + modid);
		}
		// After at least one page is shown, the smid of the last row is sent; on an empty list or
		// at page 0 it is "0". For example, after a local load of 13 rows, page is 1 and the 13th
		// row's smid is used.
		params.put("beforeSmid", !sysMsgListAdapter.isEmpty() && page !=0? "" + sysMsgListAdapter.getItem(sysMsgListAdapter.getCount()-1).getSmid(): "0");
		params.put("afterSmid", "0");
		// start stays 0; successive server pages differ only through beforeSmid, which moves as
		// rows are appended.
		params.put("start", "0");
		params.put("pageNum", "" + pageSize);
		// This activity serves as both context and callback, so the reply arrives in onDataArrival
		// or onDataFailed.
		EnumTasks.SYSMSG_LIST.newTaskMessage(this, params, this);
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		// Both indicators are closed before parsing, so a failed parse or an empty list still ends
		// the spinner.
		pullToRefreshListView.onPullDownRefreshComplete();
		pullToRefreshListView.onPullUpRefreshComplete();
		String json = (String) data;
		SysMsgList sysMsgList = JSON.parseObject(json, SysMsgList.class);
		if (sysMsgList != null && sysMsgList.getList() != null && !sysMsgList.getList().isEmpty()) {
			ArrayList<DefaultSysModuleMessage> defaultModuleMessages = sysMsgList.getList();
			if (page == 0) {
				sysMsgListAdapter.getChats().clear();
			}
			for (DefaultSysModuleMessage defaultSysModuleMessage : defaultModuleMessages) {
				// Each message is stored as read, so later local reads return it already marked.
				defaultSysModuleMessage.setResultStatus(SysModuleMessage.RESULT_STATUS_READED);
				SysMessageDao sysMessageDao = HeibaApplication.getInstance().getSysMessageDao();
				sysMessageDao.save(defaultSysModuleMessage);
			}
			// Counting the page and appending moves the last row, which changes the beforeSmid of
			// the next server request.
			page++;
			sysMsgListAdapter.getChats().addAll(defaultModuleMessages);
			sysMsgListAdapter.notifyDataSetChanged();
		}else {
			// A null or empty reply stops scroll loading until a pull-down sets it back to true.
			pullToRefreshListView.setHasMoreData(false);//没有更多数据
		}
	}
	@Override
	public void onDataFailed(Object data, String apiPath) {
		pullToRefreshListView.onPullDownRefreshComplete();
		pullToRefreshListView.onPullUpRefreshComplete();
		// A failure also stops scroll loading until the next pull-down.
		pullToRefreshListView.setHasMoreData(false);//没有更多数据
		// The error body is parsed for an error code, which is shown as a message; if it cannot be
		// parsed, a generic string resource is shown.
		BaseBean baseBeen = JSON.parseObject((String)data, BaseBean.class);
		if (baseBeen != null) {
			ToastSingle.getInstance().show(DError.errorMessage(baseBeen.getError_code()));
		}else {
			ToastSingle.getInstance().show(R.string.get_failed_please_check);
		}
	}

	@Override
	public void onNetShow() {
		// The loading view appears only while nothing is listed, so later page loads do not cover
		// the rows already shown.
		if (sysMsgListAdapter.isEmpty()) {
			mApiView.showApiView();
		}
	}
	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
		
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// All three resets are needed for the reload to start again from local page 0 instead of
		// going straight to the server.
		page = 0;
		pullToRefreshListView.setHasMoreData(true);
		maxPage = false;
		requestSysMsg();
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Continues from the current page; once maxPage is set this asks the server for rows older
		// than the last one shown.
		requestSysMsg();
	}

	@Override
	public void onItemClick(View view, int position) {
		DefaultSysModuleMessage moduleMessage = sysMsgListAdapter.getItem(position);
		// params is a JSON string whose shape depends on the module id below.
		String params = moduleMessage.getParams();
		//根据模块id、类型跳转
		switch (moduleMessage.getModid()) {
		case SysModuleMessage.MODULE_ACCOUNT:{
			// Only type 11 in the account module opens a screen; every other type does nothing.
			if (moduleMessage.getType() == 11) {
				Intent moneyIntent = new Intent(this, LittleMoneyActivity.class);
				startActivity(moneyIntent);
			}
			break;
		}
		case SysModuleMessage.MODULE_FRIEND:{
			// Opens a single chat with the user carried in params, with isFriend set to false.
			FriendSysParam friendSysParam = JSON.parseObject(params, FriendSysParam.class);
			if (friendSysParam != null && friendSysParam.getUinfo() != null) {
				Intent chatIntent = new Intent(this, ChatActivity_Single.class);
				chatIntent.putExtra("info", ChatMessageProxy.createChatPeopleBean(friendSysParam.getUinfo()));
				chatIntent.putExtra("isFriend", false);
				startActivity(chatIntent);
			}
			break;
		}
		case SysModuleMessage.MODULE_GROUP:{
			GroupSysParam groupSysParam = JSON.parseObject(params, GroupSysParam.class);
			if (groupSysParam != null) {
				Intent intent = new Intent(this,GroupHomePageActivity.class);
				intent.putExtra("gid", groupSysParam.getGid());
				this.startActivity(intent);
			}
			break;
		}
		case SysModuleMessage.MODULE_ACTIVITY:{
			ActivitySysParam activitySysParam = JSON.parseObject(params, ActivitySysParam.class);
			if (activitySysParam != null) {
				Intent intent=new Intent(this,InfoActivity.class);
				// The aid comes from the nested activity info. It is passed both as a String and
				// inside an ActivityInfo that also carries myrelation and that nested info.
				ActivityInfo activityInfo = new ActivityInfo();
				activityInfo.setAid(activitySysParam.getActivityInfo().getAid());
				activityInfo.setMyrelation(activitySysParam.getMyrelation());
				activityInfo.setInfo(activitySysParam.getActivityInfo());
				intent.putExtra("aid", activityInfo.getAid().toString());
				intent.putExtra("activityInfo", activityInfo);
				this.startActivity(intent);
			}
			break;
		}
		case SysModuleMessage.MODULE_AUTH:{
			// For this module, as for the user and red-bag modules below, a tap only logs params.
			Log.d("xxx", params);
			break;
		}
		case SysModuleMessage.MODULE_CLOUB:{
			ClubSysParam clubSysParam = JSON.parseObject(params, ClubSysParam.class);
			if (clubSysParam != null) {
				Intent intent = new Intent(this, ClubHomePageActivity.class);
				// The club id is passed as a String here.
				intent.putExtra("clubId", clubSysParam.getCloubInfo().getClubId().toString());
				startActivity(intent);
			}
			break;
		}
		case SysModuleMessage.MODULE_GIFT:{
			Intent rewardIntent=new Intent(this,MyRewardRecordActivity.class);
			this.startActivity(rewardIntent);
			break;
		}
		case SysModuleMessage.MODULE_COMMENT:{
			CommentSysParam commentInfo = null;
			// A parse exception is caught, so malformed params and a null result both lead to the
			// toast below.
			try {
				commentInfo = JSON.parseObject(params, CommentSysParam.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (commentInfo == null) {
				ToastSingle.getInstance().show("异常消息");
				break;
			}
			switch (commentInfo.getObjType()) {
			case 2://活动评论
				Intent intent = new Intent(this,InfoActivity.class);
				intent.putExtra("aid", commentInfo.getObjId().toString());
				startActivity(intent);
				break;
			case 3://点评
				Intent toCommentIntent=new Intent(this,MyCommentListActivity.class);
				startActivity(toCommentIntent);
				break;
			case 4:
			case 5:
			case 11:
				// Object types 4, 5 and 11 all open the dynamic detail screen with the object type
				// passed along.
				Intent toDynamicIntent=new Intent(this,DynamicDetailActivity.class);
				toDynamicIntent.putExtra("objType", commentInfo.getObjType());
				DynamicBean dynamicBean = commentInfo.getFeedInfo();
				long fUid = LoginUtil.getInstance().getUid();
				// The feed's user info is replaced with the logged-in user's info, rebuilt from
				// JSON stored in shared preferences under the key "<uid>_MoreInfo".
				String moreJson = ACommonHelper.getInstance().getValueInSharedPreference(fUid + "_MoreInfo");
				Uinfo uinfo = Util_UserMoreInfo.getUserInfos(JSON.parseObject(moreJson, UserMoreInfo.class));
				dynamicBean.setUinfo(uinfo);
				toDynamicIntent.putExtra("dynamicBean", dynamicBean);
				startActivity(toDynamicIntent);
				break;
			case 6://俱乐部
				Intent toClubIntent = new Intent(this, ClubHomePageActivity.class);
				// Unlike the club module route above, getObjId() is passed here without converting
				// it to a String.
				toClubIntent.putExtra("clubId", commentInfo.getObjId());
				startActivity(toClubIntent);
				break;
			case 7://主页
				Intent toHomeIntent = new Intent(this, PersonalHomeActivity.class);
				// Opens the personal page of the logged-in user with tag 1, not a page taken from
				// the message.
				toHomeIntent.putExtra("tag", 1);
				toHomeIntent.putExtra("uid", LoginUtil.getInstance().getUid());
				startActivity(toHomeIntent);
				break;

			default:
				break;
			}
			break;
		}
		case SysModuleMessage.MODULE_USER:{
			Log.d("xxx", params);
			break;
		}
		case SysModuleMessage.MODULE_REDBAG:{
			Log.d("xxx", params);
			break;
		}
		// Messages from any other module do nothing when tapped.
		default:
			break;
		}
	}
}
