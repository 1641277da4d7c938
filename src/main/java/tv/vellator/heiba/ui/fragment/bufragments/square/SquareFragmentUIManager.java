/*
 * Holds the three tab list views of the square screen, makes one of them visible by tab index, and
 * ends that list's refresh. initViews must be called with non-null views before any other method,
 * because every other method uses those fields directly.
 */
package tv.vellator.heiba.ui.fragment.bufragments.square;

import android.view.View;

import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;

public class SquareFragmentUIManager {
    private PullToRefreshListView mlsvContent_Attention;
    private PullToRefreshListView mlsvContent_Article;
    private PullToRefreshListView mlsvContent_Nearby;

    private SquareFragment squareFragment = null;

    /**
     * Private, so instances come only from createSquareFragmentUIManager.
     */
    private SquareFragmentUIManager() {
    }

    public static SquareFragmentUIManager createSquareFragmentUIManager() {
        return new SquareFragmentUIManager();
    }

    public void initViews(SquareFragment squareFragment, PullToRefreshListView attentionListview, PullToRefreshListView articleListview, PullToRefreshListView nearbyListview) {
        this.squareFragment = squareFragment;
        this.mlsvContent_Attention = attentionListview;
        this.mlsvContent_Article = articleListview;
        this.mlsvContent_Nearby = nearbyListview;
    }

    public void updateUIBySelectedTabIndex(int selectedTabIndex) {
        updateContentListView(selectedTabIndex);
    }

    /**
     * Hides all three lists first, so a known index leaves exactly one list visible and any other
     * value leaves none.
     */
    private void updateContentListView(int selectedTabIndex) {
        inVisibleListViewX();
        visibleListViewX(selectedTabIndex);
    }

    public void inVisibleListViewX() {
        mlsvContent_Attention.setVisibility(View.GONE);
        mlsvContent_Article.setVisibility(View.GONE);
        mlsvContent_Nearby.setVisibility(View.GONE);
    }

    public void visibleListViewX(int selectedTabIndex) {
        switch (selectedTabIndex) {
            case SquareFragment.TAB_ARTICLE:
                mlsvContent_Article.setVisibility(View.VISIBLE);
                break;
            case SquareFragment.TAB_ATTENTION:
                mlsvContent_Attention.setVisibility(View.VISIBLE);
                break;
            case SquareFragment.TAB_NEARBY:
                mlsvContent_Nearby.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Cases 0, 1 and 2 line up with TAB_ARTICLE, TAB_ATTENTION and TAB_NEARBY; both the pull-down
     * and pull-up refresh states are ended for the chosen list, and other values do nothing.
     */
    public void notifyListView(int index) {
        switch (index) {
            case 0:
                mlsvContent_Article.onPullDownRefreshComplete();
                mlsvContent_Article.onPullUpRefreshComplete();
                break;

            case 1:
                mlsvContent_Attention.onPullDownRefreshComplete();
                mlsvContent_Attention.onPullUpRefreshComplete();
                break;

            case 2:
                mlsvContent_Nearby.onPullDownRefreshComplete();
                mlsvContent_Nearby.onPullUpRefreshComplete();
                break;
        }
    }
}
