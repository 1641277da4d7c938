/*
 * Lets the user pick groups from a paged list of their own groups and send one activity, taken
 * from the hosting activity's intent, to each selected group's chat as a custom module message.
 * localOnCreate reads the intent extras and loads page 0; pull-down resets page to 0 and pull-up
 * advances it, and both call getDataFromServer, whose result lands in onDataArrival. That method
 * replaces or appends adapter rows and keeps the adapter's selection flags the same length as its
 * rows. onDataFailed rolls page back, and the right-hand send button collects the flagged rows,
 * messages each group, then closes the screen.
 */
package tv.vellator.heiba.ui.fragment.bufragments.shareactivity;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.im.Chat;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.im.message.ModuleMessage;
import tv.vellator.heiba.im.message.ShareActivityData;
import tv.vellator.heiba.im.message.ShareActivityModule;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.activity.ActivityDetaile;
import tv.vellator.heiba.protocol.clazz.chat.ChatPeopleBean;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.GroupInfo;
import tv.vellator.heiba.protocol.clazz.groupmylist.GroupMyList;
import tv.vellator.heiba.protocol.clazz.groupmylist.GroupNode;
import tv.vellator.heiba.protocol.messageproxy.ChatMessageProxy;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.group.GroupHomePageActivity;
import tv.vellator.heiba.ui.adapter.ShareGroupAdapter;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public class ShareGroupsFragment extends BaseFragment implements ApiCallBack,
		PullToRefreshBase.OnRefreshListener<ListView> {

	private PullToRefreshListView pullToRefreshListView;
	private ListView invitationLv;
	private ShareGroupAdapter mGroupsAdapter = null;

	/**
	 * Zero-based page index; the request offset is page * pageSize, so page 2 asks for rows
	 * starting at 40.
	 */
	private int page = 0;
	private int pageSize = 20;
	private ActivityDetaile activity;
	private String fromName;
	private int fromType;
	private String fromId;

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 0;
		pullToRefreshListView.setHasMoreData(true);
		getDataFromServer();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Advanced before the request; onDataFailed steps it back so a failed load retries the
		// same page.
		page++;
		getDataFromServer();
	}

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_invitation_list_layout);

		initViews();
		// These extras are copied unchanged into every ShareActivityData built in onRightClick.
		fromName = getActivity().getIntent().getStringExtra("fromName");
		fromType = getActivity().getIntent().getIntExtra("fromType", 0);
		fromId = getActivity().getIntent().getStringExtra("fromId");
		activity = (ActivityDetaile) getActivity().getIntent()
				.getSerializableExtra("activity");
		// The shared activity object is changed once here, so every message sent later carries it
		// with no creator and with dicLocation set from location.
		activity.setCreator(null);
		activity.setDicLocation(activity.getLocation());
		page = 0;
		getDataFromServer();
	}

	@Override
	protected void onRightClick(View view) {
		super.onRightClick(view);

		// Flags are indexed by adapter row; this loop relies on onDataArrival keeping the array as
		// long as the row count.
		boolean[] isSelect = mGroupsAdapter.getIsSelect();
		ArrayList<GroupNode> targetUids = new ArrayList<GroupNode>();
		for (int i = 0; i < isSelect.length; i++) {
			if (isSelect[i]) {
				targetUids.add(mGroupsAdapter.getItem(i));
			}
		}

		if (!targetUids.isEmpty()) {
			for (GroupNode groupNode : targetUids) {
				GroupInfo groupInfo = groupNode.getDetail();
				// Groups without detail are skipped, but the success toast below is still shown.
				if (groupInfo != null) {
					// A chat is opened per selected group and removed again right after sending.
					ChatPeopleBean chatPeopleBean = ChatMessageProxy
							.createChatPeopleBean(groupInfo);
					Chat chat = ChatMessageProxy
							.getInstance()
							.createChat(getContext(), chatPeopleBean, null, null);
					ModuleMessage message = new ModuleMessage();
					message.setMsgType(Message.MSGTYPE_LOCALDEFINE);
					ShareActivityModule locationModule = new ShareActivityModule();
					locationModule.setModule("shareActivity");

					String fromTypeName;
					// Types 1 and 2 get their own label; any other value, including 0, falls to
					// the default label.
					switch (activity.getType().intValue()) {
					case 1:
						fromTypeName = "群活动：";
						break;
					case 2:
						fromTypeName = "俱乐部活动：";
						break;
					default:
						fromTypeName = "临时活动：";
						break;
					}

					locationModule.setTip(Util_Uinfo.getRealNick(MyInfoUtil
							.getInstance().getLastMyInfoData().getUinfo())
							+ "分享了" + fromTypeName);

					ShareActivityData data = new ShareActivityData();
					data.setFromId(fromId);
					data.setFromName(fromName);
					data.setFromType(fromType);
					data.setActivity(activity);

					locationModule.setData(data);
					message.setContent(locationModule);
					chat.send(message, null);
					// sendTypeChat runs only when send did not leave the message in STATUS_ERROR.
					if (message.getStatus() != Message.STATUS_ERROR) {
						chat.sendTypeChat(message);
					}
					//销毁chat
					ChatMessageProxy.getInstance().removeChat(chatPeopleBean.getGid());
					
				}
			}
			// Shown once after the loop, whatever the status of each individual send.
			ToastSingle.getInstance().showFull("发送成功", 1000, Gravity.CENTER);

			this.getActivity().finish();
		} else {
			ToastSingle.getInstance().show("请选择分享对象");
		}

	}

	private void initViews() {
		setLeft(null);
		setRight(R.string.button_send);
		setTitle("分享活动");
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.invitate_group_member_pull);
		// Pull-to-load is turned off and scroll loading turned on for loading more rows.
		pullToRefreshListView.setPullLoadEnabled(false);
		pullToRefreshListView.setScrollLoadEnabled(true);
		pullToRefreshListView.setOnRefreshListener(this);
		invitationLv = pullToRefreshListView.getRefreshableView();

		mGroupsAdapter = new ShareGroupAdapter(getContext());
		invitationLv.setAdapter(mGroupsAdapter);
		invitationLv.setOnItemClickListener(onItemClickListener);
	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(getContext(),
					GroupHomePageActivity.class);
			intent.putExtra("gid",
					mGroupsAdapter.getItem(position).getGid().toString());
			startActivity(intent);
		}
	};

	private void getDataFromServer() {
		HashMap<String, String> groupListPrams = new HashMap<String, String>();// 群组列表
		int uid = (int) LoginUtil.getInstance().getUid();
		groupListPrams.put("fUid", "" + uid);
		groupListPrams.put("start", "" + (page * pageSize));
		groupListPrams.put("pageNum", "" + pageSize);
		EnumTasks.GROUP_MYLIST.newTaskMessage(getContext(), groupListPrams,
				this);
	}

	/**
	 * 返回的数据
	 * 
	 * @param data
	 * @param apiPath
	 */
	@Override
	public void onDataArrival(Object data, String apiPath) {
		// Both completions are called because the response does not record which gesture started
		// the load.
		pullToRefreshListView.onPullDownRefreshComplete();
		pullToRefreshListView.onPullUpRefreshComplete();
		String jsonStr = (String) data;
		if (TextUtils.equals(apiPath, "/group/mylist/")) {
			GroupMyList groupMylist = JSON.parseObject(jsonStr,
					GroupMyList.class);

			if (groupMylist != null && groupMylist.getList() != null
					&& groupMylist.getList().size() > 0) {
				List<GroupNode> grouplist = groupMylist.getList();
				// Page 0 replaces all rows and clears every selection.
				if (page == 0) {
					// 清空数据
					mGroupsAdapter.removeAllData();
					mGroupsAdapter.addData(grouplist);
					mGroupsAdapter.clearSelectData();
				} else {
					// Later pages grow the flag array: old flags are copied and new rows start
					// unselected, e.g. 20 rows plus 20 new gives 40 flags with 20 to 39 false. It
					// is set before addData so the lengths match once rows are added.
					boolean[] isSelect = mGroupsAdapter.getIsSelect();
					boolean[] newIsSelect = new boolean[grouplist.size()
							+ mGroupsAdapter.getCount()];

					System.arraycopy(isSelect, 0, newIsSelect, 0,
							isSelect.length);
					for (int i = mGroupsAdapter.getCount(); i < newIsSelect.length; i++) {
						newIsSelect[i] = false;
					}
					mGroupsAdapter.setIsSelect(newIsSelect);

					mGroupsAdapter.addData(grouplist);
				}
			} else {
				// An empty or unparsable result clears the list only on page 0, and on any page
				// stops further loading.
				if (page == 0) {
					mGroupsAdapter.removeAllData();
					mGroupsAdapter.clearSelectData();
				}
				pullToRefreshListView.setHasMoreData(false);
			}
		}

	}

	/**
	 * err
	 * 
	 * @param data
	 * @param apiPath
	 */
	@Override
	public void onDataFailed(Object data, String apiPath) {
		pullToRefreshListView.onPullDownRefreshComplete();
		pullToRefreshListView.onPullUpRefreshComplete();
		if (page > 0) {
			page--;
		}
		String jsonStr = (String) data;
		// The error body is parsed as a BaseBean to map its error code; if parsing yields null,
		// the generic failure string is shown instead.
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
		// The loading overlay appears only for loads not started by a pull gesture, such as the
		// first load.
		if (!pullToRefreshListView.isPullRefreshing()
				&& !pullToRefreshListView.isPullLoading()) {
			mApiView.showApiView();
		}

	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();

	}

}
