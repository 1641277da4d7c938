/*
 * Lists groups near the device and lets the user look one up by the text typed into the search
 * box. On creation it sets the title, wires the search box, list and item clicks, then asks for
 * nearby groups. Replies to both the nearby request and the search come back to this activity
 * through onDataArrival, which tells them apart by API path and refills the one shared adapter.
 * The nearby reply is kept in groupList so that clearing the search box can restore it, and
 * tapping an item opens GroupHomePageActivity for that group's gid.
 */
package tv.vellator.heiba.ui.activity.buactivity.group;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.DiscoveryNearbyListGroup;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.Location;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.NearbyAbstractGroup;
import tv.vellator.heiba.protocol.clazz.group.GroupInfos;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.MyLocationUtil;
import tv.vellator.heiba.ui.adapter.NearbyGroupAdapter;
import tv.vellator.heiba.ui.adapter.im.ChatListAdapter;
import tv.vellator.heiba.ui.models.groupmodel.GroupModel;
import tv.vellator.heiba.ui.models.people.search.SearchPeopleModel;
import tv.vellator.heiba.util.Converter;

/**
 * 添加群组
 */
public class AddGroupActivity extends BaseActivity implements
		ApiCallBack {
	private SearchPeopleModel mSearchPeopleModel;
	private ListView mlsvContent_Groups;
	private NearbyGroupAdapter mGroupsAdapter = null;
	/**
	 * Last nearby-list reply; stays null until that reply arrives, and while null, clearing the
	 * search box leaves the list as it is.
	 */
	private DiscoveryNearbyListGroup groupList;
	private String title;
	private EditText searchEt;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.addgroup_layout);
		// The caller may pass its own title; otherwise the string resource is used.
		if (getIntent().hasExtra("title")) {
			title = getIntent().getStringExtra("title");
		} else {
			title = this.getString(R.string.addgroup);
		}
		initData();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Hides the soft keyboard on any touch that reaches the activity, then keeps the default
		// handling.
		InputMethodManager imm ;
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getmContentView().getWindowToken(), 0);
		return super.onTouchEvent(event);
	}

	private void initData() {
		mSearchPeopleModel = SearchPeopleModel.createSearchPeopleModel(this);
		mSearchPeopleModel.init(this);
		
		
		setTitle(title);
		setLeft(null);
		setRight("搜索");
		
		searchEt = (EditText) findViewById(R.id.addgroup_search_et);
		searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean isDown = false;
				// Only the keyboard's search key starts a search; returning false for other
				// actions leaves them to the editor.
				if(actionId == EditorInfo.IME_ACTION_SEARCH){
					doSearch(searchEt.getText().toString());
					isDown = true;
				}
				return isDown;
			}
		});
		searchEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				String txt = searchEt.getText().toString();
				//文本框内容为空的时候
				if (TextUtils.isEmpty(txt)) {
					// Restoring needs a saved, non-empty nearby list, so an early clear before the
					// nearby reply does nothing.
					if (groupList == null || groupList.getList() == null || groupList.getList().isEmpty()) {
						return;
					}
					// Cleared first so search results are replaced by, not mixed with, the nearby
					// list.
					mGroupsAdapter.removeAllData();
					mGroupsAdapter.addData(groupList);
					mGroupsAdapter.notifyDataSetChanged();
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		mGroupsAdapter = new NearbyGroupAdapter(this);
		mlsvContent_Groups = (ListView) findViewById(R.id.addgroup_listview);
		mlsvContent_Groups.setAdapter(mGroupsAdapter);
		mGroupsAdapter.setOnItemClickListener(new ChatListAdapter.OnItemClickListener() {
            public void onItemClick(View view, int id) {
            	Intent intent = new Intent(AddGroupActivity.this, GroupHomePageActivity.class);
    			// The click reports a position, which is looked up in the adapter to get the gid
    			// sent as a string extra.
    			intent.putExtra("gid", mGroupsAdapter.getItem(id).getData().getGid().toString());
    			AddGroupActivity.this.startActivity(intent);
            }
        });
		getNearByGroup();
	}
	/**
	 * 获取附近的团
	 */
	private void getNearByGroup(){
		Location location = MyLocationUtil.getInstance().getRealLastLocation();
		// A missing fix, or one older than 10 * 60 * 1000 = 600000 ms (ten minutes), stops the
		// request with a toast, so no nearby list is loaded.
		if (null == location
				|| (HeibaApplication.getInstance().currentTimeMillis() - location
						.getLastTime()) > 10 * 60 * 1000) {
			ToastSingle.getInstance().show(
					"暂时没获取到位置，请打开WIFI网络稍后再试");
			return;
		}
		HashMap<String, String> nbparams = new HashMap<String, String>();
		Double geoLat = Double.valueOf(location.getLat());
		Double geoLng = Double.valueOf(location.getLon());
		// Coordinates are passed through Converter.gcj_decrypt, and its map's "lat" and "lon"
		// entries are what get sent.
		Map<String, Double> map = Converter.gcj_decrypt(geoLat, geoLng);
		 Double geoLat1 = map.get("lat");
		 Double geoLng1 = map.get("lon");
		// Values become strings by concatenation with an empty string.
		nbparams.put("lon", geoLng1 + "");
		nbparams.put("lat", geoLat1 + "");
		nbparams.put("alt", location.getAlt() + "");
		nbparams.put("rtime", "2014-12-12 00:00:00");
		nbparams.put("type", "1");
		// First page only: start at 0 with 20 entries.
		nbparams.put("start", "0");
		nbparams.put("pageNum", "20");
		
		EnumTasks.DISCOVERY_NEARBYLIST.newTaskMessage(this, nbparams,
				this);
	}
	/**
	 * 按群号搜索群
	 */
	protected void doSearch(String keyword) {
		// An empty keyword is rejected before any model is created.
		if (TextUtils.isEmpty(keyword)) {
			ToastSingle.getInstance().show("搜索内容不能为空");
			return;
		}
		// A new GroupModel is made for each search, with this activity passed to init, so its
		// reply reaches onDataArrival under "/group/info/".
		GroupModel groupModel = GroupModel.createGroupModel();
		groupModel.init(this, this);
		groupModel.getGroupInfo(keyword);
	}
	
	@Override
	protected void onRightClick(View view) {
		super.onRightClick(view);
		doSearch(searchEt.getText().toString());
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		String jsonStr = (String) data;
		if (TextUtils.equals(apiPath, "/discovery/nearbylist/")) {
			// The nearby reply is stored and added without clearing the adapter first.
			groupList = JSON.parseObject(jsonStr,
					DiscoveryNearbyListGroup.class);
			mGroupsAdapter.addData(groupList);
		} else if (apiPath.equals("/group/search/")) {
			// This local shadows the field, so search results never replace the saved nearby list;
			// an empty result leaves the current list unchanged.
			DiscoveryNearbyListGroup groupList = JSON.parseObject(jsonStr, DiscoveryNearbyListGroup.class);
			if (groupList != null && groupList.getList() != null && !groupList.getList().isEmpty()) {
				mGroupsAdapter.removeAllData();
				mGroupsAdapter.addData(groupList);
			}
		}else if (apiPath.equals("/group/info/")) {
			GroupInfos groupInfo = JSON.parseObject(jsonStr, GroupInfos.class);
			if(groupInfo != null){
				mGroupsAdapter.removeAllData();
				// The single group is wrapped as a list entry so the same adapter can show it.
				NearbyAbstractGroup item = new NearbyAbstractGroup();
				item.setData(groupInfo.getInfo());
				mGroupsAdapter.addItem(item);
			}else{
				ToastSingle.getInstance().show("暂无对应群信息");
			}
		}
		// Runs after every reply, whichever branch was taken.
		mGroupsAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		// The failure body is read as a BaseBean and its error code is turned into a message by
		// DError; if parsing yields null, a generic failure string is shown.
		BaseBean baseBeen = JSON.parseObject((String)data, BaseBean.class);
		if(baseBeen != null){
			ToastSingle.getInstance().show(
					DError.errorMessage(baseBeen.getError_code()));
		}else{
			ToastSingle.getInstance().show(
					R.string.getdata_failed);
		}
	}

	@Override
	public void onNetShow() {
		// Network-progress callbacks: the start of a request shows mApiView and its end closes it.
		mApiView.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}
	
	
}
