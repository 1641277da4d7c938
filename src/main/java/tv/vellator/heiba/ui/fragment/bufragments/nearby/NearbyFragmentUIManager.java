/*
 * Swaps which of three tab panes sits inside one shared container. initViews stores the container
 * and the panes, then empties the container. visibleListViewX adds the pane for a tab index.
 * goneListViewX first ends any pull-down or pull-up refresh on that tab's list and then removes
 * its pane. Indices 0, 1 and 2 map to today, users and groups; any other index does nothing.
 */
package tv.vellator.heiba.ui.fragment.bufragments.nearby;

import android.view.View;
import android.widget.RelativeLayout;

import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshGridView;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;

public class NearbyFragmentUIManager {

    private NearbyFragment mNearbyFragment;

    private View todayView;

    private RelativeLayout contentView;

    private PullToRefreshGridView mlsvContent_Today;

    private PullToRefreshListView mlsvContent_Users;

    private PullToRefreshListView mlsvContent_Groups;

    private NearbyFragmentUIManager() {

    }

    /**
     * Each call builds a new manager. initViews must run before any other method, since all of
     * them read the views it stores.
     */
    public static NearbyFragmentUIManager createNearbyFragmentUIManager() {
        return new NearbyFragmentUIManager();
    }

    /**
     * 初始化控件
     *
     * @param nearbyFragment
     * @param contentView
     * @param todayView
     * @param mlsvContent_Today
     * @param mlsvContent_Users
     * @param mlsvContent_Groups
     */
    public void initViews(NearbyFragment nearbyFragment, RelativeLayout contentView,
                          View todayView,
                          PullToRefreshGridView mlsvContent_Today,
                          PullToRefreshListView mlsvContent_Users,
                          PullToRefreshListView mlsvContent_Groups) {
        mNearbyFragment = nearbyFragment;
        this.contentView = contentView;
        this.todayView = todayView;
        this.mlsvContent_Today = mlsvContent_Today;
        this.mlsvContent_Users = mlsvContent_Users;
        this.mlsvContent_Groups = mlsvContent_Groups;

        // Starts from an empty container so the caller can add exactly one pane afterwards.
        inVisibleListViewX();
    }

    /**
     * 隐藏全部
     */
    public void inVisibleListViewX() {
        this.contentView.removeAllViews();
    }

    /**
     * 显示3个中的一个
     *
     * @param selectedTabIndex
     */
    public void visibleListViewX(int selectedTabIndex) {

        // A view cannot be added while it is still attached, because Android's addView throws when
        // a child already has a parent. The previous tab's pane should therefore be removed with
        // goneListViewX first.
        switch (selectedTabIndex) {
            case 0://今日
                // Tab 0 adds todayView rather than mlsvContent_Today, while notifyListView stops
                // the refresh on mlsvContent_Today itself.
                this.contentView.addView(this.todayView);
                break;
            case 1://附近的人
                this.contentView.addView(this.mlsvContent_Users);
                break;
            case 2://附近的群
                this.contentView.addView(this.mlsvContent_Groups);
                break;
        }
    }

    public void goneListViewX(int selectedTabIndex) {
        // Refresh indicators are closed before removal so that a hidden list does not stay in a
        // loading state.
        notifyListView(selectedTabIndex);

        switch (selectedTabIndex) {
            case 0://今日
                this.contentView.removeView(this.todayView);
                break;
            case 1://附近的人
                this.contentView.removeView(this.mlsvContent_Users);
                break;
            case 2://附近的群
                this.contentView.removeView(this.mlsvContent_Groups);
                break;
        }
    }

    public void notifyListView(int selectedTabIndex) {
        switch (selectedTabIndex) {
            case 0://今日
                mlsvContent_Today.onPullDownRefreshComplete();
                mlsvContent_Today.onPullUpRefreshComplete();
                break;
            case 1://附近的人
                mlsvContent_Users.onPullDownRefreshComplete();
                mlsvContent_Users.onPullUpRefreshComplete();
                break;
            case 2://附近的群
                mlsvContent_Groups.onPullDownRefreshComplete();
                mlsvContent_Groups.onPullUpRefreshComplete();
                break;
        }

    }

}
