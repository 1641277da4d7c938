/*
 * Process-wide singleton holding the three pull-to-refresh lists of the last LookMoreGroupActivity
 * that called initViews. It ends their refresh animations and can switch which list is visible.
 * initViews must run before any other method, and each new activity replaces the stored
 * references. Indexes 0, 1, 2 match the activity's TAB_ constants.
 */
package tv.vellator.heiba.ui.activity.buactivity.activity;

import android.view.View;

import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;

/**
 * @desc : LookMoreActivity页面UIManager.</p> 1.拥有统管该Activity上包含的页面控件View的挂载功能.</p>
 * 2.以函数的形式提示Activity控制页面上的View更新.</p>
 */
public class LookMoreGroupActivityUIManager {

	private PullToRefreshListView mlsvContent_SignUping;
	private PullToRefreshListView mlsvContent_Ongoing;
	private PullToRefreshListView mlsvContent_Over;
	private LookMoreGroupActivity lookMoreGroupActivity = null;

	private static LookMoreGroupActivityUIManager sInstance = null;

	// Constructor.
	private LookMoreGroupActivityUIManager() {
	}

	/**
	 * @desc : Get Instance.
	 * @param :
	 * @return : LookMoreGroupActivityUIManager
	 */
	public static LookMoreGroupActivityUIManager getInstance() {
		// Created lazily on first use and then shared by every caller.
		if (sInstance == null) {
			synchronized (LookMoreGroupActivityUIManager.class) {
				if (sInstance == null) {
					sInstance = new LookMoreGroupActivityUIManager();
				}
			}
		}
		return sInstance;
	}

	/**
	 * @desc : 初始化View的实例.
	 * @param :
	 * @return : void
	 */
	public void initViews(LookMoreGroupActivity contactFragment,PullToRefreshListView friendListview,
			PullToRefreshListView fansListview,PullToRefreshListView focuseListview) {
		// Parameter names aside, the arguments are kept in order as signing-up, ongoing and over
		// lists.
		lookMoreGroupActivity = contactFragment ;
		mlsvContent_SignUping = friendListview;
		mlsvContent_Ongoing = fansListview;
		mlsvContent_Over = focuseListview;
	}




	public void updateUIBySelectedTabIndex(int selectedTabIndex) {
		updateContentListView(selectedTabIndex);
	}

	/*************** Operation For ListView **************/

	/**
	 * @desc : update for ListView.
	 * @param :
	 * @return : void
	 */
	private void updateContentListView(int selectedTabIndex) {
		// Hides all lists and then shows one, so exactly one is visible for indexes 0 to 2; any
		// other index leaves all hidden.
		inVisibleListViewX();

		visibleListViewX(selectedTabIndex);
	}

	/**
	 * @desc : 使内容的所有的 ListView 都不可见.
	 * @param :
	 * @return : void
	 */
	public void inVisibleListViewX() {
		mlsvContent_SignUping.setVisibility(View.GONE);
		mlsvContent_Ongoing.setVisibility(View.GONE);
		mlsvContent_Over.setVisibility(View.GONE);
	}

	/**
	 * @desc : 设置指定的 ListView 可见性.
	 * @param :
	 * @return : void
	 */
	public void visibleListViewX(int tabIndex) {
		switch (tabIndex) {
		case 0:
			mlsvContent_SignUping.setVisibility(View.VISIBLE);
			break;
		case 1:
			mlsvContent_Ongoing.setVisibility(View.VISIBLE);
			break;
		case 2:
			mlsvContent_Over.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	public void notifyListView(int selectedTabIndex) {

			// Ends both the pull-down and the pull-up state, since the same response may answer
			// either gesture. Other indexes do nothing.
			switch (selectedTabIndex) {
			case 0:
				mlsvContent_SignUping.onPullDownRefreshComplete();
				mlsvContent_SignUping.onPullUpRefreshComplete();
				break;
			case 1:
				mlsvContent_Ongoing.onPullDownRefreshComplete();
				mlsvContent_Ongoing.onPullUpRefreshComplete();
				break;
			case 2:
				mlsvContent_Over.onPullDownRefreshComplete();
				mlsvContent_Over.onPullUpRefreshComplete();
				break;
			}
	}

}
