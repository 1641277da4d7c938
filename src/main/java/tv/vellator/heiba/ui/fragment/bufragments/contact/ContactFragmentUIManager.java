/*
 * Switches which of five pull-to-refresh lists is visible on a contacts screen, and ends their
 * refresh animations. A manager comes only from the factory method, and initViews must hand it all
 * five lists before any other call, since every other method dereferences them. Tab indexes map in
 * order to friends, fans, following, groups and the club list.
 */
package tv.vellator.heiba.ui.fragment.bufragments.contact;

import android.view.View;

import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;

public class ContactFragmentUIManager {

	private ContactFragment mContactFragment = null;

	/** 联系人样式 */
	// 好友
	private PullToRefreshListView mlsvContent_Friend;
	// 粉丝
	private PullToRefreshListView mlsvContent_Fans;
	// 关注
	private PullToRefreshListView mlsvContent_Focuse;
	// 群聊
	private PullToRefreshListView mlsvContent_Group;
	private PullToRefreshListView mlsvContent_Club;

	/**
	 * Private so instances come only from createContactFragmentUIManager, which returns a new
	 * manager on each call.
	 */
	private ContactFragmentUIManager() {

	}

	public static ContactFragmentUIManager createContactFragmentUIManager() {
		return new ContactFragmentUIManager();
	}

	public void initViews(ContactFragment contactFragment,
			PullToRefreshListView friendListview,
			PullToRefreshListView fansListview,
			PullToRefreshListView focuseListview,
			PullToRefreshListView groupListView,PullToRefreshListView mlsvContent_Club) {
		mContactFragment = contactFragment;

		mlsvContent_Friend = friendListview;
		mlsvContent_Fans = fansListview;
		mlsvContent_Focuse = focuseListview;
		mlsvContent_Group = groupListView;
		this.mlsvContent_Club = mlsvContent_Club;
	}

	public void updateUIBySelectedTabIndex(int selectedTabIndex) {

		updateContentListView(selectedTabIndex);
	}

	/** 刷新联系人样式 */
	private void updateContentListView(int selectedTabIndex) {
		// Hiding all five first means at most one list stays visible, whichever was shown before;
		// switching from tab 3 to tab 1 hides the group list and shows the fans list.
		inVisibleListViewX();
		visibleListViewX(selectedTabIndex);
	}

	/** 隐藏列表 */
	public void inVisibleListViewX() {
		mlsvContent_Friend.setVisibility(View.GONE);
		mlsvContent_Fans.setVisibility(View.GONE);
		mlsvContent_Focuse.setVisibility(View.GONE);
		mlsvContent_Group.setVisibility(View.GONE);
		
		mlsvContent_Club.setVisibility(View.GONE);
	}

	/** 显示对应的列表 */
	public void visibleListViewX(int selectedTabIndex) {
		// Handles indexes 0 to 4. Any other index has no case here, so selecting it leaves every list
		// hidden.
		switch (selectedTabIndex) {
		case 0:
			mlsvContent_Friend.setVisibility(View.VISIBLE);
			break;
		case 1:
			mlsvContent_Fans.setVisibility(View.VISIBLE);
			break;
		case 2:
			mlsvContent_Focuse.setVisibility(View.VISIBLE);
			break;
		case 3:
			mlsvContent_Group.setVisibility(View.VISIBLE);
			break;
		case 4:
			mlsvContent_Club.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Ends both the pull-down and pull-up refresh states of only the list for the given tab,
	 * whichever gesture started it; indexes outside 0 to 4 do nothing.
	 */
	public void notifyListView(int selectedTabIndex) {
		switch (selectedTabIndex) {
		case 0:
			mlsvContent_Friend.onPullDownRefreshComplete();
			mlsvContent_Friend.onPullUpRefreshComplete();
			break;
		case 1:
			mlsvContent_Fans.onPullDownRefreshComplete();
			mlsvContent_Fans.onPullUpRefreshComplete();
			break;
		case 2:
			mlsvContent_Focuse.onPullDownRefreshComplete();
			mlsvContent_Focuse.onPullUpRefreshComplete();
			break;
		case 3:
			mlsvContent_Group.onPullDownRefreshComplete();
			mlsvContent_Group.onPullUpRefreshComplete();
			break;
		case 4:
			mlsvContent_Club.onPullDownRefreshComplete();
			mlsvContent_Club.onPullUpRefreshComplete();
			break;	

		default:
			break;
		}
	}

}
