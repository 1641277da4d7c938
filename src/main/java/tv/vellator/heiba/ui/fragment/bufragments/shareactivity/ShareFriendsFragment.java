/*
 * Lets the user share an activity with chosen friends. The friend list is loaded from the server
 * in pages of 20, and the page counter is shared by the refresh callbacks, the request builder and
 * the failure handler. Selection flags live in the adapter and are kept aligned with its rows as
 * pages append. The send button wraps the activity from the launching intent in a module message
 * and sends it to each selected friend through a temporary chat, then closes the screen.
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
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;

import tv.vellator.heiba.R;
import tv.vellator.heiba.im.Chat;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.im.message.ModuleMessage;
import tv.vellator.heiba.im.message.ShareActivityData;
import tv.vellator.heiba.im.message.ShareActivityModule;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.activity.ActivityDetaile;
import tv.vellator.heiba.protocol.clazz.chat.ChatPeopleBean;
import tv.vellator.heiba.protocol.clazz.disciverynearbylist.Data;
import tv.vellator.heiba.protocol.clazz.disciverynearbylist.DiscoveryNearbyListUser;
import tv.vellator.heiba.protocol.clazz.disciverynearbylist.NearbyAbstractUser;
import tv.vellator.heiba.protocol.clazz.friendlist.FriendList;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;
import tv.vellator.heiba.protocol.messageproxy.ChatMessageProxy;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.contact.DiscoveryNearbyListUserAdapter;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.ui.adapter.ShareFriendAdapter;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.models.people.search.SearchPeopleModel;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;
import tv.vellator.heiba.util_apix.Util_Discovery_Nearbylist_User;
import tv.vellator.heiba.util_apix.Util_Uinfo;
import tv.vellator.heiba.util_apix.Util_UserInfos;

public class ShareFriendsFragment extends BaseFragment implements ApiCallBack,
		PullToRefreshBase.OnRefreshListener<ListView> {

	private ShareFriendAdapter mShareFriendAdapter = null;
	private PullToRefreshListView pullToRefreshListView;
	private EditText searchEt;

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down starts again at page 0 and re-enables loading more, because an empty page
		// response turns that off.
		page = 0;
		pullToRefreshListView.setHasMoreData(true);
		getDataFromServer();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page is advanced before the request. onDataFailed steps it back if the request
		// fails.
		page++;
		getDataFromServer();
	}

	@Override
	protected void onRightClick(View view) {
		super.onRightClick(view);
		// The flags are indexed by adapter position, so flag i selects the row returned by
		// getItem(i).
		boolean[] isSelect = mShareFriendAdapter.getIsSelect();
		ArrayList<NearbyAbstractUser> targetUser = new ArrayList<NearbyAbstractUser>();
		for (int i = 0; i < isSelect.length; i++) {
			if (isSelect[i]) {
				targetUser.add(mShareFriendAdapter.getItem(i));
			}
		}
		if (!targetUser.isEmpty()) {
			for (NearbyAbstractUser nearbyAbstractUser : targetUser) {
				Uinfo uinfo = Util_Discovery_Nearbylist_User
						.getUinfo(nearbyAbstractUser);
				if (uinfo != null) {
					ChatPeopleBean chatPeopleBean = ChatMessageProxy.createChatPeopleBean(uinfo);

					Chat chat = ChatMessageProxy.getInstance().createChat(getContext(), chatPeopleBean, null, null);

					ModuleMessage message = new ModuleMessage();
					message.setMsgType(Message.MSGTYPE_LOCALDEFINE);
					
					ShareActivityModule locationModule = new ShareActivityModule();
					String fromTypeName;
					// Type 1 picks the group-activity label, 2 the club-activity label, and any
					// other value the temporary-activity label.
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
					// The tip is the sender's display name from the cached profile, followed by
					// the shared text and the label.
					locationModule.setTip(Util_Uinfo
							.getRealNick(MyInfoUtil.getInstance()
									.getLastMyInfoData().getUinfo()) + "分享了"+fromTypeName);
					locationModule.setModule("shareActivity");
					ShareActivityData data = new ShareActivityData();
					data.setFromId(fromId);
					data.setFromName(fromName);
					data.setFromType(fromType);
					data.setActivity(activity);
					locationModule.setData(data);
					message.setContent(locationModule); 

					chat.send(message, null);

					// The typed-chat send happens only if the message did not end in error status
					// after chat.send.
					if (message.getStatus() != Message.STATUS_ERROR){
						chat.sendTypeChat(message);
					}

					// A chat is created for each recipient and then removed again by its gid once
					// the message has been handed off.
					ChatMessageProxy.getInstance().removeChat(chatPeopleBean.getGid());
				}
			}
			ToastSingle.getInstance().showFull("发送成功", 1000, Gravity.CENTER);
			getActivity().finish();
		} else {
			ToastSingle.getInstance().show("请选择分享对象");
		}
	}

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_invitation_list_layout);
		initView();
		initData();
	}

	private void initView() {
		setLeft(null);
		setRight(R.string.button_send);
		setTitle("分享活动");
	}

	public void doSearch(String oid) {
		// An empty id only shows a toast. Otherwise the search model reports back to this
		// fragment, and the result arrives under "/user/search/".
		if (TextUtils.isEmpty(oid)) {
			ToastSingle.getInstance().show("搜索HID不能为空");
		} else {
			SearchPeopleModel searchPeopleModel = SearchPeopleModel
					.createSearchPeopleModel(getContext());
			searchPeopleModel.init(this);
			searchPeopleModel.searchUser(oid);
		}
	}

	private String fromName;
	private int fromType;
	private String fromId;
	private ActivityDetaile activity;

	private void initData() {
		fromName = getActivity().getIntent().getStringExtra("fromName");
		fromType = getActivity().getIntent().getIntExtra("fromType", 0);
		fromId = getActivity().getIntent().getStringExtra("fromId");
		// The "activity" extra must be present because it is dereferenced at once. Its creator is
		// cleared and its location is copied into dicLocation before it goes into each share
		// message.
		activity = (ActivityDetaile) getActivity().getIntent()
				.getSerializableExtra("activity");
		activity.setCreator(null);
		activity.setDicLocation(activity.getLocation());

		mShareFriendAdapter = new ShareFriendAdapter(getContext());
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.invitate_group_member_pull);
		// Pull-to-load is turned off and scroll loading is turned on, so more pages come from
		// scrolling.
		pullToRefreshListView.setPullLoadEnabled(false);
		pullToRefreshListView.setScrollLoadEnabled(true);
		pullToRefreshListView.setOnRefreshListener(this);
		mlsvContent_Groups = pullToRefreshListView.getRefreshableView();

		mlsvContent_Groups.setAdapter(mShareFriendAdapter);
		mlsvContent_Groups.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Opens the tapped friend's personal page with tag 0 and the uid taken from that
				// row.
				Intent i = new Intent(getContext(), PersonalHomeActivity.class);
				i.putExtra("tag", 0);
				i.putExtra("uid", Util_Uinfo
						.getUid(Util_Discovery_Nearbylist_User
								.getUinfo(mShareFriendAdapter
										.getItem(position))));
				getContext().startActivity(i);
			}
		});
		getDataFromServer();
	}

	private ListView mlsvContent_Groups;
	private FriendList friendList;
	private int page = 0;
	private int pageSize = 20;

	private void getDataFromServer() {
		HashMap<String, String> params = new HashMap<String, String>();
		// The offset is page times page size, for example page 2 gives start 40 and pageNum 20.
		params.put("start", page * pageSize + "");
		params.put("pageNum", pageSize + "");
		EnumTasks.FRIEND_FRIEND_LIST.newTaskMessage(getContext(), params, this);
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		// Both indicators are closed because the response does not say whether a pull-down or a
		// pull-up triggered it.
		pullToRefreshListView.onPullDownRefreshComplete();
		pullToRefreshListView.onPullUpRefreshComplete();
		String jsonStr = (String) data;
		if (TextUtils.equals(apiPath, "/friend/friend-list/")) {
			friendList = JSON.parseObject(jsonStr, FriendList.class);
			if (friendList == null || friendList.getList() == null
					|| friendList.getList().size() <= 0) {
				// An empty or unparsable page stops further loading but keeps the rows already
				// shown.
				pullToRefreshListView.setHasMoreData(false);
				return;
			}
			DiscoveryNearbyListUser dnlu = DiscoveryNearbyListUserAdapter
					.adapter(friendList, 1);
			// The first page replaces all rows and resets the selection flags.
			if (page == 0) {
				mShareFriendAdapter.removeAllData();
				mShareFriendAdapter.addData(dnlu);
				mShareFriendAdapter.clearSelectData();
			} else {
				// grow the selection flags to cover the newly loaded page
				boolean[] isSelect = mShareFriendAdapter.getIsSelect();
				// For example, with 20 rows shown and 20 arriving, a 40-slot array keeps the first
				// 20 flags, and slots 20 to 39 start unselected.
				boolean[] newIsSelect = new boolean[dnlu.getList().size()
						+ mShareFriendAdapter.getCount()];
				System.arraycopy(isSelect, 0, newIsSelect, 0, isSelect.length);
				for (int i = mShareFriendAdapter.getCount(); i < newIsSelect.length; i++) {
					newIsSelect[i] = false;
				}
				mShareFriendAdapter.setIsSelect(newIsSelect);
				mShareFriendAdapter.addData(dnlu);
			}
		} else if (apiPath.equals("/user/search/")) {
			UserInfos userInfos = JSON.parseObject(jsonStr, UserInfos.class);
			int type = Util_UserInfos.getPeopleType(userInfos);
			// The search hit is wrapped as a single list entry, and its type comes from
			// getPeopleType. It replaces all current rows.
			NearbyAbstractUser nbAbsUser = new NearbyAbstractUser();
			nbAbsUser.setType(type);
			Data userData = new Data();
			Uinfo uinfo = Util_UserInfos.getUinfo(userInfos);
			userData.setUid(uinfo.getUid());
			userData.setUinfo(uinfo);
			nbAbsUser.setData(userData);
			mShareFriendAdapter.removeAllData();
			mShareFriendAdapter.getData().add(nbAbsUser);
			mShareFriendAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		pullToRefreshListView.onPullDownRefreshComplete();
		pullToRefreshListView.onPullUpRefreshComplete();
		// A failed friend-list page is stepped back so the next scroll retries it. Page 0 is never
		// decremented.
		if (TextUtils.equals(apiPath, "/friend/friend-list/") && page > 0) {
			page--;
		}
		String jsonStr = (String) data;
		// The error body is mapped to a message through its error code. If it does not parse, a
		// generic failure text is shown.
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
		// The loading view appears only when no pull indicator is already showing progress.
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
