package tv.vellator.heiba.ui.calculator;

import tv.vellator.heiba.ui.scroll_utils.ItemsPositionGetter;

/**
 * Receives a list's scroll events; implementations decide which visible items become active or
 * inactive.
 */
public interface ListItemsVisibilityCalculator {

    /**
     * Launched each time when items scroll
     *
     * @param scrollItemsPositionGetter      object for getting visible items information
     * @param firstVisibleItem      index of first visible item
     * @param visibleItemsCount     number of visible items
     * @param totalItemsCount       number of total items
     */
    void onScroll(ItemsPositionGetter scrollItemsPositionGetter,
                  int firstVisibleItem,
                  int visibleItemsCount,
                  int totalItemsCount);

    /**
     * Launched each time when scrolling state is idle
     *
     * @param scrollItemsPositionGetter object for getting visible items information
     */
    void onScrollStateIdle(ItemsPositionGetter scrollItemsPositionGetter);

    /**
     * Launched each time when  {@link android.widget.AbsListView AbsListView} stops all it's scrolling tasks
     */
    void onStopAll(ItemsPositionGetter scrollItemsPositionGetter);
}
