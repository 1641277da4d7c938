/*
 * Shows the signed-in user's contacts in five tabs: friends, fans, followed users, groups and
 * clubs. Each tab has a pull-to-refresh list and its own page counter. Pulling down, or a change
 * in the server's totals, reloads the first page; pulling up or scrolling to the end appends the
 * next page. Every request comes back through onDataArrival or onDataFailed, which pick the list
 * by API path. The shared isRefresh flag decides whether a reply replaces the list or is added to
 * it. Totals fetched on each resume fill the count in each tab header, and system messages take
 * groups the user has left out of the group list.
 */
package tv.vellator.heiba.ui.fragment.bufragments.contact;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.im.sysmessage.DefaultSysModuleMessage;
import tv.vellator.heiba.im.sysmessage.GroupSysParam;
import tv.vellator.heiba.im.sysmessage.SysModuleMessage;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.chat.ChatPeopleBean;
import tv.vellator.heiba.protocol.clazz.disciverynearbylist.DiscoveryNearbyListUser;
import tv.vellator.heiba.protocol.clazz.disciverynearbylist.NearbyAbstractUser;
import tv.vellator.heiba.protocol.clazz.discoverycontactlistclub.DiscoveryContactListClub;
import tv.vellator.heiba.protocol.clazz.friendfanlist.FriendFanList;
import tv.vellator.heiba.protocol.clazz.friendfocuselist.FriendFocuselist;
import tv.vellator.heiba.protocol.clazz.friendlist.FriendBriefBean;
import tv.vellator.heiba.protocol.clazz.friendlist.FriendList;
import tv.vellator.heiba.protocol.clazz.groupmylist.GroupMyList;
import tv.vellator.heiba.protocol.clazz.groupmylist.GroupNode;
import tv.vellator.heiba.protocol.clazz.groupmylist.GroupNum;
import tv.vellator.heiba.protocol.messageproxy.AccountMessageProxy;
import tv.vellator.heiba.protocol.messageproxy.ChatMessageProxy;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.chat.ChatActivity_Single;
import tv.vellator.heiba.ui.activity.buactivity.club.ClubHomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.contact.DiscoveryNearbyListUserAdapter;
import tv.vellator.heiba.ui.activity.buactivity.group.AddGroupActivity;
import tv.vellator.heiba.ui.activity.buactivity.group.GroupHomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.group.MyGroupListActivity;
import tv.vellator.heiba.ui.activity.buactivity.groupset.GroupInvitatoinListActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.AddFriendActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.ui.activity.buactivity.zxing.CaptureActivity;
import tv.vellator.heiba.ui.adapter.ContactClubAdapter;
import tv.vellator.heiba.ui.adapter.ContactFansAdapter;
import tv.vellator.heiba.ui.adapter.ContactFocuseAdapter;
import tv.vellator.heiba.ui.adapter.ContactFriendAdapter;
import tv.vellator.heiba.ui.adapter.ContactGroupAdapter;
import tv.vellator.heiba.ui.adapter.im.ChatListAdapter;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.models.people.search.SearchPeopleModel;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;
import tv.vellator.heiba.ui.view.viewpage.PagerTabStrip;
import tv.vellator.heiba.util_apix.Util_Discovery_Nearbylist_User;
import tv.vellator.heiba.util_apix.Util_GroupInfo;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public class ContactFragment extends BaseFragment implements TextWatcher, TabHost.OnTabChangeListener, ApiCallBack, View.OnClickListener {

    /**
     * Tab indexes match the order in which initUI adds the tabs, so they also serve as child
     * positions in the TabWidget for setTitleNum and getTitleNum.
     */
    public static final int TAB_FRIEND = 0;
    public static final int TAB_FANS = 1;
    public static final int TAB_FOCUSE = 2;
    public static final int TAB_GROUP = 3;
    public static final int TAB_CLUB = 4;
    private ContactFragmentUIManager contactFragmentUIManager;
    /**
     * Page size for every list request. A tab's request starts at its page number times this
     * value: page 2 starts at 40.
     */
    public static final int mTabPageNum = 20;
    /**
     * Zero-based index of the next page to fetch for the friend tab. It only advances when a reply
     * brings at least one item, and refreshData or a changed total resets it to 0. The four fields
     * below do the same for their tabs.
     */
    private int mTabFriendPageNo;
    private int mTabFansPageNo;
    private int mTabFocusePageNo;
    private int mTabGroupPageNo;
    private int mTabClubPageNo;

    private TabHost mTabHost;
    private ListView mlsvContent_Friend;
    private ListView mlsvContent_Fans;
    private ListView mlsvContent_Focuse;
    private ListView mlsvContent_Group;
    private ListView mlsvContent_Club;
    private PullToRefreshListView mlsvContent_Friend_Pull;
    private PullToRefreshListView mlsvContent_Fans_Pull;
    private PullToRefreshListView mlsvContent_Focuse_Pull;
    private PullToRefreshListView mlsvContent_Group_Pull;
    private PullToRefreshListView mlsvContent_Club_Pull;
    /**
     * Index of the tab whose list is on screen. Pull-to-refresh, notifyListView and the count
     * checks in onDataArrival all act on this tab only.
     */
    private int mSelectedTabIndex;
    private EditText mSearchEditText;

    private ContactFriendAdapter mFriendAdapter = null;
    private ContactFansAdapter mFansAdapter = null;
    private ContactFocuseAdapter mFocuseAdapter = null;
    private ContactGroupAdapter mGroupAdapter = null;
    private ContactClubAdapter mClubAdapter = null;
    /**
     * Shared by all five tabs. When true, the next non-empty list reply first clears that list's
     * adapter; when false, the reply is appended. Pull-down, onResume and refreshData set it, and
     * pull-up clears it.
     */
    private boolean isRefresh = true;
    /**
     * Built lazily by onRightClick on the first tap of the title's right button and reused
     * afterwards.
     */
    private PopupWindow popupWindow;
    private PopupWindow popupWindowFit;

    // 标签性数据,必须刷新
    private FriendBriefBean friendBriefBean;
    private GroupNum groupNum;

    /**
     * One click listener shared by all five adapters. It looks at mSelectedTabIndex to know which
     * adapter the position belongs to.
     */
    private ChatListAdapter.OnItemClickListener onItemClickListener = new ChatListAdapter.OnItemClickListener() {
        public void onItemClick(View view, final int position) {
            // The new screen opens 220 ms after the tap, and the tab is read when the delayed task
            // runs, not when the tap happens.
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    switch (mSelectedTabIndex) {
                    case TAB_FRIEND:
                        NearbyAbstractUser nbAbsUser = mFriendAdapter.getItem(position);
                        int index = mFriendAdapter.getItemViewType(position);
                        switchForIntent(nbAbsUser, index);

                        break;
                    case TAB_FANS:
                        NearbyAbstractUser nbAbsUser2 = mFansAdapter.getItem(position);
                        int index2 = mFansAdapter.getItemViewType(position);
                        switchForIntent(nbAbsUser2, index2);
                        break;
                    case TAB_FOCUSE:
                        NearbyAbstractUser nbAbsUser3 = mFocuseAdapter.getItem(position);
                        int index3 = mFocuseAdapter.getItemViewType(position);
                        switchForIntent(nbAbsUser3, index3);
                        break;
                    case TAB_GROUP:
                        GroupNode groupNode = mGroupAdapter.getItem(position);
                        // 讨论组直接进入聊天
                        if (Util_GroupInfo.getContentType(groupNode.getDetail()) == 3) {
                            ChatPeopleBean chat = ChatMessageProxy.createChatPeopleBeanGroup(groupNode.getGid());
                            chat.setRole(3);
                            Intent intent = new Intent(getContext(), ChatActivity_Single.class);
                            intent.putExtra("info", chat);
                            startActivity(intent);
                            return;
                        }
                        Intent intent = new Intent(getActivity(), GroupHomePageActivity.class);
                        intent.putExtra("gid", groupNode.getGid() + "");
                        startActivity(intent);
                        break;
                    case TAB_CLUB:
                        Intent clubIntent = new Intent(getActivity(), ClubHomePageActivity.class);
                        // The club id is passed as a string taken from the adapter item at the
                        // clicked position.
                        clubIntent.putExtra("clubId", mClubAdapter.getItem(position).getClubId().toString());
                        startActivity(clubIntent);
                        break;
                    default:
                        break;
                    }
                }

                // Used by the three people tabs. It opens the personal home page with tag 0 and
                // the uid read from the user's info inside the list item.
                private void switchForIntent(NearbyAbstractUser nbAbsUser, int index) {
                    Intent intent = new Intent(getContext(), PersonalHomeActivity.class);
                    intent.putExtra("tag", 0);
                    intent.putExtra("uid", Util_Uinfo.getUid(Util_Discovery_Nearbylist_User.getUinfo(nbAbsUser)));
                    getContext().startActivity(intent);

                }
            }, 220);
        }
    };

    /**
     * Watches system messages so the group tab can drop groups without a reload. The group
     * module's types 4, 6 and 8, and the talk module's types 10 and 12, remove the group named in
     * the message. Talk type 13 instead changes the type of the matching item and returns early,
     * so the group count stays as it is.
     */
    private AccountMessageProxy.SysMessageListener sysMessageListener = new AccountMessageProxy.SysMessageListener() {
        @SuppressWarnings("incomplete-switch")
        @Override
        public void processMessage(SysModuleMessage message) {
            // The cast assumes every message sent to this listener is a DefaultSysModuleMessage.
            DefaultSysModuleMessage defaultModuleMessage = (DefaultSysModuleMessage) message;
            GroupNode groupNode = null;
            switch (defaultModuleMessage.getModid()) {
            case SysModuleMessage.MODULE_GROUP:
                if (defaultModuleMessage.getType() == 4 || defaultModuleMessage.getType() == 6 || defaultModuleMessage.getType() == 8) {
                    GroupSysParam groupSysParam = JSON.parseObject(defaultModuleMessage.getParams(), GroupSysParam.class);
                    // A node carrying only the gid from the message's JSON params is used as the
                    // key for removal, or for the indexOf lookup below.
                    groupNode = new GroupNode();
                    groupNode.setGid(Long.valueOf(groupSysParam.getGid()));
                }
                break;
            case SysModuleMessage.MODULE_TAKL:
                if (defaultModuleMessage.getType() == 12 || defaultModuleMessage.getType() == 10) {
                    GroupSysParam groupSysParam = JSON.parseObject(defaultModuleMessage.getParams(), GroupSysParam.class);
                    groupNode = new GroupNode();
                    groupNode.setGid(Long.valueOf(groupSysParam.getGid()));
                } else if (defaultModuleMessage.getType() == 13) {
                    GroupSysParam groupSysParam = JSON.parseObject(defaultModuleMessage.getParams(), GroupSysParam.class);
                    GroupNode groupNode1 = new GroupNode();
                    groupNode1.setGid(Long.valueOf(groupSysParam.getGid()));
                    int index = mGroupAdapter.indexOf(groupNode1);
                    mGroupAdapter.changeItemType(index, groupSysParam.getGroupInfo());
                    return;
                }
                break;
            }
            // After a removal, the header shows join + now with join reduced by one. For example,
            // join 5 and now 2 become join 4, and the header reads 6. Without a groupNum from the
            // server, only the list changes.
            if (groupNode != null) {
                mGroupAdapter.removeItem(groupNode);
                if (groupNum != null) {
                    groupNum.setJoin(groupNum.getJoin() - 1);
                    setTitleNum(TAB_GROUP, groupNum.getJoin() + groupNum.getNow());
                }
            }
        }
    };

    /**
     * The order matters. initUI creates the ListViews that initData attaches adapters to, and the
     * UI manager gets the pull views only after both have run. The system-message listener
     * registered here is removed in onDestroy.
     */
    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_contact);
        contactFragmentUIManager = ContactFragmentUIManager.createContactFragmentUIManager();
        initUI();
        initData();
        contactFragmentUIManager.initViews(this, mlsvContent_Friend_Pull, mlsvContent_Fans_Pull, mlsvContent_Focuse_Pull, mlsvContent_Group_Pull, mlsvContent_Club_Pull);
        AccountMessageProxy.getInstance().addSysMessageListener(sysMessageListener);
    }

    public void onDestroy() {
        super.onDestroy();
        AccountMessageProxy.getInstance().removeSysMessageListener(sysMessageListener);
    }

    /**
     * Each resume asks for the friend totals and the group counts. Their replies in onDataArrival
     * reload the current tab only when a total changed. The club list is always reloaded from page
     * 0, replacing its contents.
     */
    public void onResume() {
        super.onResume();
        // 刷新Title 以便数据更新
        SearchPeopleModel.getFriendBrief(getContext(), HeibaApplication.getInstance().getUid(), this);
        EnumTasks.GROUP_LEFTNUM.newTaskMessage(getContext(), null, this);
        mTabClubPageNo = 0;
        isRefresh = true;
        getDataFromServer(TAB_CLUB);

    }

    /**
     * Writes every header count known so far. The friend, fan and follow counts come from the last
     * friend brief, and the group count is join + now. The club count is set only from loaded club
     * items in onDataArrival.
     */
    public void refreshTitleNum() {
        if (friendBriefBean != null) {

            setTitleNum(TAB_FRIEND, friendBriefBean.getFriendTotal());
            setTitleNum(TAB_FANS, friendBriefBean.getFanTotal());
            setTitleNum(TAB_FOCUSE, friendBriefBean.getFocusTotal());
        }
        if (groupNum != null) {
            setTitleNum(TAB_GROUP, groupNum.getJoin() + groupNum.getNow());
        }
    }

    /**
     * Each tab header is a LinearLayout whose second child is the count text and whose first child
     * is the name, as getTabView and selectTab also assume.
     */
    public void setTitleNum(int index, int num) {
        TabWidget tabWidget = mTabHost.getTabWidget();
        TextView tabView = (TextView) ((LinearLayout) tabWidget.getChildTabViewAt(index)).getChildAt(1);
        tabView.setText(num + "");
    }

    /**
     * Returns 0 when the header text is not an integer, for example before any count has been set.
     */
    public int getTitleNum(int index) {
        TabWidget tabWidget = mTabHost.getTabWidget();
        TextView tabView = (TextView) ((LinearLayout) tabWidget.getChildTabViewAt(index)).getChildAt(1);
        int num = 0;
        try {
            num = Integer.valueOf(tabView.getText().toString());
        } catch (Exception e) {
        }
        return num;
    }

    /**
     * The first tap builds the menu, wires its five entries to onClick and shows it under the
     * right button. Later taps toggle it: dismiss if showing, otherwise show again.
     */
    protected void onRightClick(View view) {
        if (popupWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = layoutInflater.inflate(R.layout.contact_popwindow_layout, null);
            v.findViewById(R.id.contact_popwindow_addfriend).setOnClickListener(this);
            v.findViewById(R.id.contact_popwindow_addgroup).setOnClickListener(this);
            v.findViewById(R.id.contact_popwindow_creategroup).setOnClickListener(this);
            v.findViewById(R.id.contact_popwindow_creatediscussiongroup).setOnClickListener(this);
            v.findViewById(R.id.contact_popwindow_zxing).setOnClickListener(this);
            Button btnRight = getRightButton();
            // Focusable with outside touch enabled, so a tap elsewhere or the back key closes the
            // menu.
            popupWindow = new PopupWindow(v, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // 使其聚集
            popupWindow.setFocusable(true);
            // 设置允许在外点击消失
            popupWindow.setOutsideTouchable(true);
            // 设置背景
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAsDropDown(btnRight);

        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                popupWindow.showAsDropDown(getRightButton());
            }
        }
    }

    /**
     * Each tab's indicator is a view that already exists in the fragment's layout, taken out by
     * getTabView. Each tab's content is one of the pull-to-refresh lists, and tab tags "0" to "4"
     * follow the TAB_ constants.
     */
    private void initUI() {
        setLeft(null);
        setTitle(R.string.tab_name_contact);
        setRight("");
        getRightButton().setImageResource(R.drawable.add_img_selector);
        mSearchEditText = (EditText) findViewById(R.id.contact_search_et);
        mSearchEditText.setVisibility(View.VISIBLE);
        mSearchEditText.addTextChangedListener(this);
        mTabHost = (TabHost) findViewById(R.id.tab_coupon);
        mTabHost.setup();
        // The TabWidget in this layout is a PagerTabStrip, whose strip drawable is set to the
        // title background color.
        PagerTabStrip tabStrip = (PagerTabStrip) mTabHost.getTabWidget();
        tabStrip.setStripDrawable(getResources().getDrawable(R.color.view_title_background));

        // 0 friend 1 fans 2 focuse 3 group 4 club
        TabHost.TabSpec tabSpec;
        tabSpec = mTabHost.newTabSpec("0").setIndicator(getTabView(R.id.contact_fg_friend_view)).setContent(R.id.listview_friends);
        mTabHost.addTab(tabSpec);
        tabSpec = mTabHost.newTabSpec("1").setIndicator(getTabView(R.id.contact_fg_fans_view)).setContent(R.id.listview_fans);
        mTabHost.addTab(tabSpec);
        tabSpec = mTabHost.newTabSpec("2").setIndicator(getTabView(R.id.contact_fg_focuse_view)).setContent(R.id.listview_focuse);
        mTabHost.addTab(tabSpec);
        tabSpec = mTabHost.newTabSpec("3").setIndicator(getTabView(R.id.contact_fg_group_view)).setContent(R.id.listview_group);
        mTabHost.addTab(tabSpec);
        tabSpec = mTabHost.newTabSpec("4").setIndicator(getTabView(R.id.contact_fg_club_view)).setContent(R.id.listview_club);
        mTabHost.addTab(tabSpec);

        mTabHost.setOnTabChangedListener(this);
        mlsvContent_Friend_Pull = (PullToRefreshListView) findViewById(R.id.listview_friends);
        mlsvContent_Fans_Pull = (PullToRefreshListView) findViewById(R.id.listview_fans);
        mlsvContent_Focuse_Pull = (PullToRefreshListView) findViewById(R.id.listview_focuse);
        mlsvContent_Group_Pull = (PullToRefreshListView) findViewById(R.id.listview_group);
        mlsvContent_Club_Pull = (PullToRefreshListView) findViewById(R.id.listview_club);

        mlsvContent_Friend = generateListLoader(mlsvContent_Friend_Pull);
        mlsvContent_Fans = generateListLoader(mlsvContent_Fans_Pull);
        mlsvContent_Focuse = generateListLoader(mlsvContent_Focuse_Pull);
        mlsvContent_Group = generateListLoader(mlsvContent_Group_Pull);
        mlsvContent_Club = generateListLoader(mlsvContent_Club_Pull);

    }

    /**
     * Turns off pull-up loading in favor of loading on scroll, and shares one refresh listener
     * across all lists. Returns the inner ListView, which is where the adapters are attached.
     */
    private ListView generateListLoader(PullToRefreshListView pullListView) {
        pullListView.setPullLoadEnabled(false);
        pullListView.setScrollLoadEnabled(true);
        pullListView.setOnRefreshListener(listViewOnRefreshListener);
        return pullListView.getRefreshableView();
    }

    private PullToRefreshBase.OnRefreshListener<ListView> listViewOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            refreshData();
        }

        // Loads the next page of the current tab and appends it, because isRefresh is cleared
        // first.
        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            isRefresh = false;
            getDataFromServer(mSelectedTabIndex);
        }
    };

    /**
     * Restarts the current tab at page 0. The isRefresh flag makes the reply replace the list
     * instead of being added to it.
     */
    private void refreshData() {
        isRefresh = true;
        switch (mSelectedTabIndex) {
        case TAB_FRIEND:
            mTabFriendPageNo = 0;
            break;
        case TAB_FANS:
            mTabFansPageNo = 0;
            break;
        case TAB_FOCUSE:
            mTabFocusePageNo = 0;
            break;
        case TAB_GROUP:
            mTabGroupPageNo = 0;
            break;
        case TAB_CLUB:
            mTabClubPageNo = 0;
            break;
        default:
            break;
        }

        getDataFromServer(mSelectedTabIndex);
    }

    /**
     * Every tab starts on the friend tab at page 0, and all five adapters share
     * onItemClickListener.
     */
    private void initData() {
        mSelectedTabIndex = TAB_FRIEND;
        mTabFriendPageNo = 0;
        mTabFansPageNo = 0;
        mTabFocusePageNo = 0;
        mTabGroupPageNo = 0;
        mTabClubPageNo = 0;
        mFriendAdapter = new ContactFriendAdapter(getContext());
        mFansAdapter = new ContactFansAdapter(getContext());
        mFocuseAdapter = new ContactFocuseAdapter(getContext());
        mGroupAdapter = new ContactGroupAdapter(getContext());
        mClubAdapter = new ContactClubAdapter(getContext());
        mlsvContent_Friend.setAdapter(mFriendAdapter);
        mlsvContent_Fans.setAdapter(mFansAdapter);
        mlsvContent_Focuse.setAdapter(mFocuseAdapter);
        mlsvContent_Group.setAdapter(mGroupAdapter);
        mlsvContent_Club.setAdapter(mClubAdapter);

        mFriendAdapter.setOnItemClickListener(onItemClickListener);
        mFansAdapter.setOnItemClickListener(onItemClickListener);
        mFocuseAdapter.setOnItemClickListener(onItemClickListener);
        mGroupAdapter.setOnItemClickListener(onItemClickListener);
        mClubAdapter.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Detaches the view from its parent in the inflated layout, because a view can have only one
     * parent and the TabHost adds it again as an indicator. The weight of 1.0 shares the strip's
     * width evenly among the five tabs.
     */
    private View getTabView(int id) {
        View view = findViewById(id);
        ((ViewGroup) view.getParent()).removeView(view);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        lp.setMargins(0, 0, 0, 0);
        view.setLayoutParams(lp);

        return view;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String inputedStr = s.toString();
        if (!TextUtils.isEmpty(inputedStr)) {
            inputedStr = inputedStr.trim();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Maps the current indicator's view id back to a tab index instead of parsing tabId.
     */
    @Override
    public void onTabChanged(String tabId) {
        int checkedId = mTabHost.getCurrentTabView().getId();

        switch (checkedId) {

        case R.id.contact_fg_friend_view:
            selectTab(TAB_FRIEND);
            break;
        case R.id.contact_fg_fans_view:
            selectTab(TAB_FANS);
            break;
        case R.id.contact_fg_focuse_view:
            selectTab(TAB_FOCUSE);
            break;
        case R.id.contact_fg_group_view:
            selectTab(TAB_GROUP);
            break;
        case R.id.contact_fg_club_view:
            selectTab(TAB_CLUB);
            break;
        default:
            break;
        }
    }

    /**
     * The old tab is recolored while mSelectedTabIndex still holds its index, so the field must be
     * updated only after the colors are set. The new tab is fetched only when isDataExist says its
     * list is empty or out of date.
     */
    private void selectTab(int tabIndex) {
        contactFragmentUIManager.notifyListView(mSelectedTabIndex);
        TabWidget tabWidget = mTabHost.getTabWidget();
        LinearLayout view = (LinearLayout) tabWidget.getChildTabViewAt(mSelectedTabIndex);
        TextView oldNameView = (TextView) view.getChildAt(0);
        oldNameView.setTextColor(getResources().getColor(R.color.view_title_label_color_nor));
        TextView oldNumView = (TextView) view.getChildAt(1);
        oldNumView.setTextColor(getResources().getColor(R.color.view_title_label_color_nor));
        LinearLayout currentTabView = (LinearLayout) mTabHost.getCurrentTabView();
        TextView currentNameView = (TextView) currentTabView.getChildAt(0);
        currentNameView.setTextColor(getResources().getColor(R.color.view_title_label_color_press));
        TextView currentNumView = (TextView) currentTabView.getChildAt(1);
        currentNumView.setTextColor(getResources().getColor(R.color.view_title_label_color_press));
        mSelectedTabIndex = tabIndex;
        boolean dataExist = isDataExist(mSelectedTabIndex);
        if (!dataExist) {
            getDataFromServer(mSelectedTabIndex);
        }

    }

    /**
     * A people tab is stale when its list is empty or its header count differs from the latest
     * server total. For example, a header of 12 against a friendTotal of 13 returns false. Before
     * any friend brief or group count arrives, only emptiness counts. The club tab checks only
     * emptiness, and an unknown index returns true.
     */
    private boolean isDataExist(int tabIndex) {
        boolean exist = true;
        switch (tabIndex) {
        case TAB_FRIEND:
            if (mFriendAdapter.getCount() <= 0 || (friendBriefBean != null && getTitleNum(tabIndex) != friendBriefBean.getFriendTotal())) {
                exist = false;
            }
            break;
        case TAB_FANS:
            if (mFansAdapter.getCount() <= 0 || (friendBriefBean != null && getTitleNum(tabIndex) != friendBriefBean.getFanTotal())) {
                exist = false;
            }
            break;
        case TAB_FOCUSE:
            if (mFocuseAdapter.getCount() <= 0 || (friendBriefBean != null && getTitleNum(tabIndex) != friendBriefBean.getFocusTotal())) {
                exist = false;
            }
            break;
        case TAB_GROUP:
            if (mGroupAdapter.getCount() <= 0 || (groupNum != null && getTitleNum(tabIndex) != groupNum.getJoin() + groupNum.getNow())) {
                exist = false;
            }
            break;
        case TAB_CLUB:
            if (mClubAdapter.getCount() <= 0) {
                exist = false;
            }
            break;
        default:
            break;
        }
        return exist;
    }

    /**
     * Reports whether the given tab's list is currently in a pull-down refresh, for onNetShow.
     */
    private boolean isDataRefreshing(int tabIndex) {
        boolean isRefreshing = false;
        switch (tabIndex) {
        case TAB_FRIEND:
            isRefreshing = mlsvContent_Friend_Pull.isPullRefreshing();
            break;
        case TAB_FANS:
            isRefreshing = mlsvContent_Fans_Pull.isPullRefreshing();
            break;
        case TAB_FOCUSE:
            isRefreshing = mlsvContent_Focuse_Pull.isPullRefreshing();
            break;
        case TAB_GROUP:
            isRefreshing = mlsvContent_Group_Pull.isPullRefreshing();
            break;
        case TAB_CLUB:
            isRefreshing = mlsvContent_Club_Pull.isPullRefreshing();
            break;
        default:
            break;
        }
        return isRefreshing;
    }

    /**
     * Sends one page request for the given tab. Every request carries "start" = page number × 20
     * and "pageNum" = 20, and the reply comes back to this fragment's onDataArrival or
     * onDataFailed. An index outside 0–4 sends nothing.
     */
    private void getDataFromServer(int tabIndex) {
        switch (tabIndex) {
        case TAB_FRIEND:
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("start", "" + mTabFriendPageNo * mTabPageNum);
            params.put("pageNum", "" + mTabPageNum);
            EnumTasks.FRIEND_FRIEND_LIST.newTaskMessage(getContext(), params, this);
            break;
        case TAB_FANS:
            HashMap<String, String> fans_params = new HashMap<String, String>();
            fans_params.put("start", "" + mTabFansPageNo * mTabPageNum);
            fans_params.put("pageNum", "" + mTabPageNum);
            EnumTasks.FRIEND_FAN_LIST.newTaskMessage(getContext(), fans_params, this);
            break;
        case TAB_FOCUSE:
            HashMap<String, String> focuse_params = new HashMap<String, String>();
            focuse_params.put("start", "" + mTabFocusePageNo * mTabPageNum);
            focuse_params.put("pageNum", "" + mTabPageNum);
            EnumTasks.FRIEND_FOCUS_LIST.newTaskMessage(getContext(), focuse_params, this);
            break;
        case TAB_GROUP:
            HashMap<String, String> groupListPrams = new HashMap<String, String>();
            int uid = (int) LoginUtil.getInstance().getUid();
            // A negative uid shows a toast and sends no request, so the group page number stays
            // unchanged.
            if (uid >= 0) {
                groupListPrams.put("fUid", "" + uid);
                groupListPrams.put("start", "" + mTabGroupPageNo * mTabPageNum);
                groupListPrams.put("pageNum", "" + mTabPageNum);
                EnumTasks.GROUP_MYLIST.newTaskMessage(getContext(), groupListPrams, this);

            } else {
                ToastSingle.getInstance().show("用户ID异常");

            }
            break;
        case TAB_CLUB:
            HashMap<String, String> clubListPrams = new HashMap<String, String>();
            Integer uidClub = MyInfoUtil.getInstance().getLastMyInfoData().getUinfo().getUid().intValue();
            if (uidClub >= 0) {
                // The club request sends clubType "1" with the paging values and no user id.
                clubListPrams.put("clubType", "1");
                clubListPrams.put("start", "" + mTabClubPageNo * mTabPageNum);
                clubListPrams.put("pageNum", "" + mTabPageNum);
                EnumTasks.CLUB_MYLIST.newTaskMessage(getContext(), clubListPrams, this);

            } else {
                ToastSingle.getInstance().show("用户ID异常");

            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onDataArrival(Object data, String apiPath) {
        String jsonStr = (String) data;
        // Called on every reply, success here or failure in onDataFailed, for the currently
        // selected tab.
        contactFragmentUIManager.notifyListView(mSelectedTabIndex);
        if (TextUtils.equals(apiPath, "/friend/friend-list/")) {
            FriendList friendList = JSON.parseObject(jsonStr, FriendList.class);
            if (friendList != null && friendList.getList() != null && friendList.getList().size() > 0) {
                if (isRefresh) {
                    mFriendAdapter.removeAllData();
                }
                // The friend, fan and follow replies are all converted into one user-list type
                // before they reach their adapters, with 1, 3 and 2 passed as the second argument
                // respectively.
                DiscoveryNearbyListUser dnlu = DiscoveryNearbyListUserAdapter.adapter(friendList, 1);
                mFriendAdapter.addData(dnlu);
                mTabFriendPageNo++;
            } else {
                mlsvContent_Friend_Pull.setHasMoreData(false);
            }
        } else if (TextUtils.equals(apiPath, "/friend/fan-list/")) {
            FriendFanList fanslist = JSON.parseObject(jsonStr, FriendFanList.class);

            if (fanslist != null && fanslist.getList() != null && fanslist.getList().size() > 0) {
                if (isRefresh) {
                    mFansAdapter.removeAllData();
                }
                DiscoveryNearbyListUser dnlu = DiscoveryNearbyListUserAdapter.adapter(fanslist, 3);
                mFansAdapter.addData(dnlu);
                mTabFansPageNo++;
            } else {
                mlsvContent_Fans_Pull.setHasMoreData(false);
            }
        } else if (TextUtils.equals(apiPath, "/friend/focus-list/")) {
            FriendFocuselist focuseList = JSON.parseObject(jsonStr, FriendFocuselist.class);

            if (focuseList != null && focuseList.getList() != null && focuseList.getList().size() > 0) {
                if (isRefresh) {
                    mFocuseAdapter.removeAllData();
                }
                DiscoveryNearbyListUser dnlu = DiscoveryNearbyListUserAdapter.adapter(focuseList, 2);
                mFocuseAdapter.addData(dnlu);
                mTabFocusePageNo++;
            } else {
                mlsvContent_Focuse_Pull.setHasMoreData(false);
            }
        } else if (TextUtils.equals(apiPath, "/group/mylist/")) {
            GroupMyList groupMylist = JSON.parseObject(jsonStr, GroupMyList.class);
            if (groupMylist != null && groupMylist.getList() != null && groupMylist.getList().size() > 0) {
                if (isRefresh) {
                    mGroupAdapter.removeAllData();
                }

                List<GroupNode> grouplist = groupMylist.getList();
                mGroupAdapter.addData(grouplist);
                mTabGroupPageNo++;
            } else {
                mlsvContent_Group_Pull.setHasMoreData(false);
            }
        } else if (TextUtils.equals(apiPath, "/club/mylist/")) {
            DiscoveryContactListClub clubList = JSON.parseObject(jsonStr, DiscoveryContactListClub.class);

            if (clubList != null && clubList.getList() != null && clubList.getList().size() > 0) {
                if (isRefresh) {
                    mClubAdapter.removeAllData();
                }
                mClubAdapter.addData(clubList);
                // The club header shows how many clubs are loaded, not a server total. After two
                // full pages it reads 40.
                setTitleNum(TAB_CLUB, mClubAdapter.getCount());
                mClubAdapter.notifyDataSetChanged();
                mTabClubPageNo++;
            } else {
                mlsvContent_Club_Pull.setHasMoreData(false);
            }
        } else if (TextUtils.equals(apiPath, "/friend/brief/")) {
            // The local variable hides the field. this.friendBriefBean is the previous brief and
            // friendBriefBean is the new one until the assignment below.
            FriendBriefBean friendBriefBean = JSON.parseObject(jsonStr, FriendBriefBean.class);
            // The first brief after creation reloads whatever tab is selected, even the group or
            // club tab.
            if (this.friendBriefBean == null) {
                refreshData();
            } else if (friendBriefBean != null) {
                // Later briefs reload only when the selected people tab's total changed. The other
                // tabs are checked by isDataExist when selected, because their header counts are
                // updated below.
                switch (mSelectedTabIndex) {
                case TAB_FRIEND:
                    if (this.friendBriefBean.getFriendTotal() != friendBriefBean.getFriendTotal()) {
                        mTabFriendPageNo = 0;
                        mFriendAdapter.removeAllData();
                        refreshData();
                    }
                    break;
                case TAB_FANS:
                    if (this.friendBriefBean.getFanTotal() != friendBriefBean.getFanTotal()) {
                        mTabFansPageNo = 0;
                        mFansAdapter.removeAllData();
                        refreshData();
                    }
                    break;
                case TAB_FOCUSE:
                    if (this.friendBriefBean.getFocusTotal() != friendBriefBean.getFocusTotal()) {
                        mTabFocusePageNo = 0;
                        mFocuseAdapter.removeAllData();
                        refreshData();
                    }
                    break;
                default:
                    break;
                }
            }
            // Stored even when parsing gave null. In that case the next brief is treated as a
            // first one again, and the headers keep their old counts.
            this.friendBriefBean = friendBriefBean;
            if (friendBriefBean != null) {
                refreshTitleNum();
            }
        } else if (apiPath.equals("/group/leftnum/")) {
            GroupNum groupNum = JSON.parseObject(jsonStr, GroupNum.class);
            // The first reply loads the group tab when it is the current tab, and later ones
            // reload the group tab only when join + now changed.
            if (this.groupNum == null && mSelectedTabIndex == TAB_GROUP) {
                refreshData();
            } else if (groupNum != null) {
                switch (mSelectedTabIndex) {
                case TAB_GROUP:
                    // Compares old and new sums. For example, join 3 + now 1 against join 4 + now
                    // 1 clears the group list and reloads it from page 0.
                    if (this.groupNum.getJoin() + this.groupNum.getNow() != groupNum.getJoin() + groupNum.getNow()) {
                        mTabGroupPageNo = 0;
                        mGroupAdapter.removeAllData();
                        refreshData();
                    }
                    break;
                default:
                    break;
                }
            }
            // Stored even when parsing gave null. That resets the "first reply" state for the
            // check above, and the headers keep their old counts.
            this.groupNum = groupNum;
            if (groupNum != null) {
                refreshTitleNum();
            }
        }
    }

    @Override
    public void onDataFailed(Object data, String apiPath) {
        contactFragmentUIManager.notifyListView(mSelectedTabIndex);
        String jsonStr = (String) data;
        BaseBean accountLogin = JSON.parseObject(jsonStr, BaseBean.class);
        if (accountLogin != null) {
            ToastSingle.getInstance().show(DError.errorMessage(accountLogin.getError_code()));
        } else {
            ToastSingle.getInstance().show(R.string.getdata_failed);
        }
    }

    @Override
    public void onNetShow() {
        if (!isDataExist(mSelectedTabIndex) && !isDataRefreshing(mSelectedTabIndex)) {
            mApiView.showApiView();
        }
    }

    @Override
    public void onNetDismiss() {
        mApiView.closeApiView();
    }

    /**
     * Each menu entry closes the popup before starting its screen for a result. Request codes 2001
     * to 2005 tell the results apart.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.contact_popwindow_fit_newcontact:
            if (popupWindowFit.isShowing()) {
                popupWindowFit.dismiss();
            }
            break;
        case R.id.contact_popwindow_fit_newadd:
            if (popupWindowFit.isShowing()) {
                popupWindowFit.dismiss();
            }
            break;
        case R.id.contact_popwindow_fit_newly:
            if (popupWindowFit.isShowing()) {
                popupWindowFit.dismiss();
            }
            break;
        case R.id.contact_popwindow_fit_newon:
            if (popupWindowFit.isShowing()) {
                popupWindowFit.dismiss();
            }
            break;
        case R.id.contact_popwindow_fit_blacklist:
            if (popupWindowFit.isShowing()) {
                popupWindowFit.dismiss();
            }
            break;
        case R.id.contact_popwindow_addfriend:
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            startActivityForResult(new Intent(getContext(), AddFriendActivity.class), 2001);
            break;
        case R.id.contact_popwindow_addgroup:
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            startActivityForResult(new Intent(getContext(), AddGroupActivity.class), 2002);
            break;
        case R.id.contact_popwindow_creategroup:
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            startActivityForResult(new Intent(getContext(), MyGroupListActivity.class), 2003);
            break;
        case R.id.contact_popwindow_creatediscussiongroup:
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            Intent intent = new Intent(getContext(), GroupInvitatoinListActivity.class);
            // inviteType 1 opens the invitation list in its discussion-group creation mode.
            intent.putExtra("inviteType", 1);
            startActivityForResult(intent, 2005);
            break;
        case R.id.contact_popwindow_zxing:
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            startActivityForResult(new Intent(getContext(), CaptureActivity.class), 2004);
            break;
        default:
            break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        default:
            break;
        }
    }

}
