/*
 * Holds the activity hall's three pull-to-refresh lists and changes their visibility or refresh
 * state by tab index, keyed on ActivityHallActivity's TAB_ constants. initViews must be called
 * first, because every other method dereferences the stored lists.
 */
package tv.vellator.heiba.ui.activity.buactivity.square;

import android.view.View;

import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;

public class ActivityHallUIManager {

	private PullToRefreshListView mlsvContent_SignUp_Pull;// 已报名活动列表
	private PullToRefreshListView mlsvContent_Ongoing_Pull;// 正在进行的活动列表
	private PullToRefreshListView mlsvContent_Over_Pull;// 已过去的活动列表

	public ActivityHallUIManager() {
	}

	public void initViews(PullToRefreshListView mlsvContent_SignUp_Pull,
			PullToRefreshListView mlsvContent_Ongoing_Pull,
			PullToRefreshListView mlsvContent_Over_Pull) {
		this.mlsvContent_SignUp_Pull = mlsvContent_SignUp_Pull;
		this.mlsvContent_Ongoing_Pull = mlsvContent_Ongoing_Pull;
		this.mlsvContent_Over_Pull = mlsvContent_Over_Pull;
	}

	/** 当下内容list更新 */
	public void updateUIBySelectedTabIndex(int selectedTabIndex) {
		updateContentListView(selectedTabIndex);
	}

	/** 当下内容list更新 */
	private void updateContentListView(int selectedTabIndex) {
		// All three lists are hidden before one is shown, so a known index leaves exactly one list
		// visible and an unknown index leaves none.
		inVisibleListViewX();
		visibleListViewX(selectedTabIndex);
	}

	/** 不可见当前list对象 */
	public void inVisibleListViewX() {
		mlsvContent_SignUp_Pull.setVisibility(View.GONE);
		mlsvContent_Ongoing_Pull.setVisibility(View.GONE);
		mlsvContent_Over_Pull.setVisibility(View.GONE);
	}

	/** 显示选中tab的list对象 */
	public void visibleListViewX(int selectedTabIndex) {
		switch (selectedTabIndex) {
		case ActivityHallActivity.TAB_SIGNUP:
			mlsvContent_SignUp_Pull.setVisibility(View.VISIBLE);
			break;
		case ActivityHallActivity.TAB_ONGOING:
			mlsvContent_Ongoing_Pull.setVisibility(View.VISIBLE);
			break;
		case ActivityHallActivity.TAB_OVER:
			mlsvContent_Over_Pull.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	/** 结束当前listview的刷新状态 */
	public void notifyListView(int tab) {
		// Both pull-down and pull-up states are completed because callers do not know which
		// gesture started the load; an unknown tab does nothing.
		switch (tab) {
		case ActivityHallActivity.TAB_SIGNUP:
			mlsvContent_SignUp_Pull.onPullDownRefreshComplete();
			mlsvContent_SignUp_Pull.onPullUpRefreshComplete();
			break;
		case ActivityHallActivity.TAB_ONGOING:
			mlsvContent_Ongoing_Pull.onPullDownRefreshComplete();
			mlsvContent_Ongoing_Pull.onPullUpRefreshComplete();
			break;
		case ActivityHallActivity.TAB_OVER:
			mlsvContent_Over_Pull.onPullDownRefreshComplete();
			mlsvContent_Over_Pull.onPullUpRefreshComplete();
			break;
		}
	}
}
