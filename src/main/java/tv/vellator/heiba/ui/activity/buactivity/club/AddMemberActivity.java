/*
 * Shows the current user's friends as club invitation candidates, lets the user pick some, and
 * sends one invite request for the picked ones. The intent extra tag chooses the mode: 1 fills
 * starAdapter and 2 fills babyAdapter. That choice also sets the title, the role filter, the
 * search-result check and the joinType sent. Friend pages are requested with start = page *
 * pageSize: pull-down resets page to 0 and replaces the list, while pull-up increments it and
 * appends. The adapter reports picks through invitate, which switches the right button text, and
 * that text decides what onRightClick does.
 */
package tv.vellator.heiba.ui.activity.buactivity.club;

import zaltavia.acommon.ACommonHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.friendlist.FriendList;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.adapter.ClubInvitationListAdapter;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;
import tv.vellator.heiba.util_apix.Util_FriendList;
import tv.vellator.heiba.util_apix.Util_Uinfo;
import tv.vellator.heiba.util_apix.Util_UserInfos;

/**
 * 作用描述：添加成员
 */
public class AddMemberActivity
		extends BaseActivity
		implements
			ApiCallBack,
			View.OnClickListener,
			ClubInvitationListAdapter.InvitatIndex,
			PullToRefreshBase.OnRefreshListener<ListView> {

	private PullToRefreshListView pullToRefreshListView;
	private ListView invitationLv;
	private ClubInvitationListAdapter starAdapter;
	private ClubInvitationListAdapter babyAdapter;
	private EditText searchEdit;
	/**
	 * Selection flags handed over by the adapter through invitate, where index i matches adapter
	 * item i; it stays null until the adapter first calls invitate.
	 */
	private boolean[] isSelect = null;
	/**
	 * Mode from the intent extra: 1 and 2 choose an adapter and its filters, and any other value
	 * (default -1) creates no adapter at all.
	 */
	private int tag;
	private String clubId;
	/**
	 * Comma-joined uids passed in by the caller; dealData leaves out any friend whose uid text
	 * appears inside this string.
	 */
	private String uids;
	/**
	 * Comma-joined uids picked for the pending invite; onRightClick builds it, getDataFromServer
	 * sends it, and a successful response resets it.
	 */
	private String tuids;
	// 刷新页数
	private int page = 0;
	// 加载页数大小
	private int pageSize = 20;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_club_addmember_layout);
		tag = getIntent().getIntExtra("tag", -1);
		clubId = getIntent().getStringExtra("clubId");
		uids = getIntent().getStringExtra("uids");
		// initViews must run before initData, because initData sets the adapter on invitationLv,
		// which initViews looks up.
		initViews();
		initData();
	}

	/**
	 * Installs an empty adapter for the current mode before the first page arrives, so dealData
	 * and onNetShow have an adapter to use; with page still 0 the first response replaces that
	 * empty list.
	 */
	private void initData() {
		if (tag == 1) {
			List<Uinfo> starList = new ArrayList<Uinfo>();
			starAdapter = new ClubInvitationListAdapter(this, starList,
					clubId, this);
			invitationLv.setAdapter(starAdapter);
		} else if (tag == 2) {
			List<Uinfo> BabyList = new ArrayList<Uinfo>();
			babyAdapter = new ClubInvitationListAdapter(this, BabyList,
					clubId, this);

			invitationLv.setAdapter(babyAdapter);
		}
		this.getDataFromServer(EnumTasks.FRIEND_FRIEND_LIST);
	}

	@Override
	protected void onRightClick(View v) {
		super.onRightClick(v);
		// The right button text acts as the mode switch: invitate sets it to 邀请 while any row is
		// picked and back to 搜索 otherwise.
		if (getRightButton().getText().toString().trim().equals("搜索")) {
			if (!TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
				getDataFromServer(EnumTasks.USER_SEARCH);
			} else {
				ToastSingle.getInstance().show("请输入搜索内容");
			}
		} else if (getRightButton().getText().toString().trim().equals("邀请")) {
			ClubInvitationListAdapter adapter=null;
			if(tag==1){
				adapter=starAdapter;
			}else if(tag==2){
				adapter=babyAdapter;
			}
			tuids = "";
			// Joins picked rows in index order with no leading comma; for example, flags
			// [true,false,true] with uids 7 and 9 at rows 0 and 2 give "7,9".
			for (int i = 0; i < isSelect.length; i++) {
				if (isSelect[i]) {
					if (!TextUtils.isEmpty(tuids)) {
						tuids = tuids + ",";
					}
					tuids = tuids + adapter.getItem(i).getUid();
				}
			}
			getDataFromServer(EnumTasks.CLOUB_INVITEJOIN);
		}
	}

	private void initViews() {
		String title = null;
		if (tag == 1) {
			title = "添加俱乐部明星";
		} else if (tag == 2) {
			title = "添加俱乐部宝贝";
		}
		this.setTitle(title);
		this.setLeft(null);
		this.setRight("搜索");
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.invitate_club_member_pull);
		pullToRefreshListView.setPullLoadEnabled(false);
		pullToRefreshListView.setScrollLoadEnabled(true);
		pullToRefreshListView.setOnRefreshListener(this);
		invitationLv = pullToRefreshListView.getRefreshableView();
		searchEdit = (EditText) findViewById(R.id.search_et);
		long myUid = LoginUtil.getInstance().getUid();
		String time = ACommonHelper.getInstance().getValueInSharedPreference(
				myUid + "_" + clubId + "_time_club");
		// Clears the remembered invited-uid list once the last successful invite is more than 72
		// hours old (72 * 3600 * 1000 = 259,200,000 ms); nothing changes when no time was ever
		// stored.
		if (!TextUtils.isEmpty(time)
				&& HeibaApplication.getInstance().currentTimeMillis()
						- Long.valueOf(time) > 72 * 3600 * 1000) {
			ACommonHelper.getInstance().setValueInSharedPreference(
					myUid + "_" + clubId + "_invitation_club", "");
		}
	}

	private void getDataFromServer(EnumTasks task) {
		if (task == EnumTasks.FRIEND_FRIEND_LIST) {
			HashMap<String, String> params = new HashMap<String, String>();
			// start is an item offset, not a page number: page 2 with pageSize 20 asks for items
			// from offset 40.
			params.put("start", page * pageSize + "");
			params.put("pageNum", pageSize + "");
			EnumTasks.FRIEND_FRIEND_LIST.newTaskMessage(this, params, this);
		} else if (task == EnumTasks.USER_SEARCH) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("oid", searchEdit.getText().toString().trim());
			EnumTasks.USER_SEARCH.newTaskMessage(this, params, this);
		} else if (task == EnumTasks.CLOUB_INVITEJOIN) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("cid", clubId);
			params.put("tuids", tuids);
			// joinType is 1 in mode 1 and 0 in mode 2; any other mode sends -1.
			int type = -1;
			if (tag == 1) {
				type = 1;
			} else if (tag == 2) {
				type = 0;
			}
			params.put("joinType", type + "");
			EnumTasks.CLOUB_INVITEJOIN.newTaskMessage(this, params, this);
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		// Both refresh indicators are finished on every response, whichever request it answers.
		pullToRefreshListView.onPullDownRefreshComplete();
		pullToRefreshListView.onPullUpRefreshComplete();
		String json = data.toString();
		if (TextUtils.equals(apiPath, "/friend/friend-list/")) {
			FriendList friendList = JSON.parseObject(json, FriendList.class);
			if (friendList != null && friendList.getUserInfos() != null
					&& friendList.getUserInfos().size() > 0) {
				this.dealData(friendList);
			}
			// A page shorter than pageSize, or no page at all, counts as the last one, so scroll
			// loading stops until a pull-down sets hasMoreData back to true.
			if (friendList == null || friendList.getUserInfos() == null
					|| friendList.getUserInfos().size() < pageSize) {
				pullToRefreshListView.setHasMoreData(false);
			}
		} else if (apiPath.equals("/user/search/")) {
			UserInfos userInfos = JSON.parseObject(json, UserInfos.class);
			if (tag == 1) {
				// A search result replaces the whole adapter only when Util_UserInfos reports role
				// 5 in mode 1 (or role 3 in mode 2); otherwise a toast is shown and the current
				// list stays.
				if (Util_UserInfos.getCurRole(userInfos) != 5) {
					ToastSingle.getInstance().show("该用户不是明星");
				} else {
					starAdapter = new ClubInvitationListAdapter(this,
							userInfos.getUserInfos(), clubId, this);
					invitationLv.setAdapter(starAdapter);
				}
			} else if (tag == 2) {
				if (Util_UserInfos.getCurRole(userInfos) != 3) {
					ToastSingle.getInstance().show("该用户不是天使");
				} else {
					babyAdapter = new ClubInvitationListAdapter(this,
							userInfos.getUserInfos(), clubId, this);
					invitationLv.setAdapter(babyAdapter);
				}
			}
		} else if (TextUtils.equals(apiPath, "/cloub/invitejoin/")) {
			// This local uids shadows the field, so the intent's uid list is left unchanged. The
			// new tuids are appended after a comma to the stored list for this user and club, and
			// the stored time is what initViews later checks for the 72-hour reset.
			long myUid = LoginUtil.getInstance().getUid();
			String uids = ACommonHelper.getInstance()
					.getValueInSharedPreference(
							myUid + "_" + clubId + "_invitation_club");
			ACommonHelper.getInstance().setValueInSharedPreference(
					myUid + "_" + clubId + "_invitation_club",
					uids + "," + tuids);
			ACommonHelper.getInstance().setValueInSharedPreference(
					myUid + "_" + clubId + "_time_club",
					HeibaApplication.getInstance().currentTimeMillis() + "");
			// tuids is emptied so that the next invite builds its join from scratch.
			tuids = "";
			ToastSingle.getInstance().show("邀请成功，等待对方确认中");
			if (tag == 1) {
				starAdapter.setIsSelect();
			} else if (tag == 2) {
				babyAdapter.setIsSelect();
			}
		}
	}

	/**
	 * Splits one friend page by role: role 5 goes to the star list, and role 3 with gender 1 goes
	 * to the baby list, both skipping uids found in the uids extra. Only the list for the current
	 * mode is used; page 0 replaces the adapter data and later pages append to it.
	 */
	private void dealData(FriendList friendList) {
		List<Uinfo> starList = new ArrayList<Uinfo>();
		List<Uinfo> BabyList = new ArrayList<Uinfo>();
		for (int i = 0; i < friendList.getUserInfos().size(); i++) {
			Uinfo uinfo = Util_FriendList.getUinfo(friendList, i);
			int role = Util_Uinfo.getCurRole(uinfo);
			long uid = Util_Uinfo.getUid(uinfo);
			int gender = Util_Uinfo.getGender(uinfo);
			if (role == 5 && !(uids.contains(uid + ""))) {
				starList.add(friendList.getUserInfos().get(i));
			} else if (role == 3 && !(uids.contains(uid + ""))) {
				if (gender == 1) {
					BabyList.add(friendList.getUserInfos().get(i));
				}
			}
		}
		if (tag == 1) {
			if (page == 0) {
				starAdapter.setData(starList);
			} else {
				starAdapter.addData(starList);
			}
		} else if (tag == 2) {
			if (page == 0) {
				babyAdapter.setData(BabyList);
			} else {
				babyAdapter.addData(BabyList);
			}
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		pullToRefreshListView.onPullDownRefreshComplete();
		pullToRefreshListView.onPullUpRefreshComplete();
		// Undoes the increment from a failed pull-up so the next pull-up asks for the same page
		// again; page 0 is never decremented.
		if (TextUtils.equals(apiPath, "/friend/friend-list/") && page > 0) {
			page -= 1;
		}
		String str = (String) data;
		// The failure payload is parsed as JSON: a parsed bean gives a message looked up from its
		// error code, and a null parse falls back to the generic string resource.
		BaseBean baseBeen = JSON.parseObject(str, BaseBean.class);
		if (baseBeen != null) {
			ToastSingle.getInstance().show(
					DError.errorMessage(baseBeen.getError_code()));
		} else {
			ToastSingle.getInstance().show(R.string.getdata_failed);
		}
	}

	@Override
	public void onNetShow() {
		// The loading view appears only while an existing adapter is empty and no pull refresh is
		// running, so a refresh over a filled list keeps the list visible.
		if ((babyAdapter != null && babyAdapter.getCount() == 0)
				|| (starAdapter != null && starAdapter.getCount() == 0)) {
			if (!pullToRefreshListView.isPullRefreshing()) {
				mApiView.showApiView();
			}
		}
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

	@Override
	public void invitate(boolean[] isSelect) {
		this.isSelect = isSelect;
		// The loop stops at the first picked row and sets 邀请; if no row is picked, every pass sets
		// 搜索, and an empty array leaves the button unchanged.
		for (int i = 0; i < isSelect.length; i++) {
			if (isSelect[i]) {
				this.setRight("邀请");
				break;
			} else {
				this.setRight("搜索");
			}
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resetting page and hasMoreData makes the next response replace the list and turns scroll
		// loading back on.
		page = 0;
		pullToRefreshListView.setHasMoreData(true);
		getDataFromServer(EnumTasks.FRIEND_FRIEND_LIST);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		page += 1;
		getDataFromServer(EnumTasks.FRIEND_FRIEND_LIST);
	}

}
