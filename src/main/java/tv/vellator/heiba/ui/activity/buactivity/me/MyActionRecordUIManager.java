/*
 * Holds the two pull-to-refresh lists of the activity-record screen and acts on them by tab index:
 * it can leave only one list visible, or end both refresh animations of one list. initViews must
 * be called first, since every other method dereferences the stored lists.
 */
package tv.vellator.heiba.ui.activity.buactivity.me;

import android.view.View;

import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;

/**
 * 管理活动记录页面两个PullToRefreshListView的可见性和刷新动画
 */

public class MyActionRecordUIManager {
    private PullToRefreshListView mlsvContent_Ongoing;
    private PullToRefreshListView mlsvContent_Over;

    /**
     * The first argument is stored as the ongoing list and the second as the ended list, whatever
     * the parameter names.
     */
    public void initViews(PullToRefreshListView fansListview,PullToRefreshListView focuseListview ) {
        this.mlsvContent_Ongoing = fansListview;
        this.mlsvContent_Over = focuseListview;
    }

    /**
     * 用于外界更新使用
     *
     * @param selectedTabIndex
     */
    public void updateUIBySelectedTabIndex(int selectedTabIndex) {
        updateContentListView(selectedTabIndex);
    }

    /**
     * 内容选项Tab选择ListView控件可见不可见操作
     *
     * @param selectedTabIndex
     */
    private void updateContentListView(int selectedTabIndex) {
        // 全部不可见
        inVisibleListViewX();
        // 把选中的设为可见
        visibleListViewX(selectedTabIndex);
    }

    /**
     * 内容选项Tab选择ListView控件都不可见操作
     */
    public void inVisibleListViewX() {
        mlsvContent_Ongoing.setVisibility(View.GONE);
        mlsvContent_Over.setVisibility(View.GONE);

    }

    /**
     * 内容选择Tab选择ListView可见操作
     *
     * @param selectedTabIndex
     */
    public void visibleListViewX(int selectedTabIndex) {
        // An index other than TAB_ONGOING or TAB_OVER shows nothing, so after
        // updateUIBySelectedTabIndex both lists stay hidden.
        switch (selectedTabIndex) {
            case MyActionRecordActivity.TAB_ONGOING:
                mlsvContent_Ongoing.setVisibility(View.VISIBLE);
                break;
            case MyActionRecordActivity.TAB_OVER:
                mlsvContent_Over.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 刷新数据后把刷新动画取消
     * @param selectedTabIndex
     */
    public void notifyListView(int selectedTabIndex) {
        switch (selectedTabIndex) {
            case MyActionRecordActivity.TAB_ONGOING:
                // Both the pull-down and pull-up animations are ended, since the caller does not
                // track which one started the request.
                mlsvContent_Ongoing.onPullDownRefreshComplete();
                mlsvContent_Ongoing.onPullUpRefreshComplete();
                break;
            case MyActionRecordActivity.TAB_OVER:
                mlsvContent_Over.onPullDownRefreshComplete();
                mlsvContent_Over.onPullUpRefreshComplete();
                break;
        }
    }

}
