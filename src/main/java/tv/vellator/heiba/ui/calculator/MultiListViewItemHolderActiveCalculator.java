/*
 * Applies the same activation rule as the view-based calculator, but finds each row's ListItem in
 * the child view's tag, such as a holder object, rather than in the view itself. Visible rows
 * (above zero percent) are activated and hidden ones deactivated on touch scroll, idle and
 * direction change. Flings are ignored. onStopAll deactivates every tagged row.
 */
package tv.vellator.heiba.ui.calculator;

import android.view.View;

import tv.vellator.heiba.ui.scroll_utils.ItemsPositionGetter;
import tv.vellator.heiba.ui.scroll_utils.ScrollDirectionDetector;

public class MultiListViewItemHolderActiveCalculator extends BaseItemsVisibilityCalculator {
    /**
     * Holds the last direction passed to onScrollDirectionChanged; calculateVisibleItem does not
     * consult it.
     */
    ScrollDirectionDetector.ScrollDirection mScrollDirection;

    @Override
    public void onStopAll(ItemsPositionGetter itemPositsionGetter) {
        int itemsCount = itemPositsionGetter.getChildCount();
        for (int i = 0; i < itemsCount; i++) {
            View listItem = itemPositsionGetter.getChildAt(i);
            // Children with no tag, or with a tag of another type, are left untouched.
            if (listItem.getTag() != null && listItem.getTag() instanceof ListItem) {
                ListItem listItem1 = ((ListItem)listItem.getTag());
                listItem1.deactivate();
            }

        }
    }

    @Override
    protected void onStateTouchScroll(ItemsPositionGetter itemsPositionGetter) {
        calculateVisibleItem(itemsPositionGetter);
    }

    @Override
    public void onScrollStateIdle(ItemsPositionGetter itemsPositionGetter) {
        calculateVisibleItem(itemsPositionGetter);
    }

    @Override
    protected void onStateFling(ItemsPositionGetter itemsPositionGetter) {
    }

    @Override
    public void onScrollDirectionChanged(ItemsPositionGetter itemsPositionGetter, ScrollDirectionDetector.ScrollDirection scrollDirection) {
        mScrollDirection = scrollDirection;
        calculateVisibleItem(itemsPositionGetter);
    }

    /**
     * Each call re-evaluates every attached child. For example, with tagged rows at 100, 40 and 0
     * percent, the first two get setActive and the third gets deactivate.
     */
    private void calculateVisibleItem(ItemsPositionGetter itemsPositionGetter) {
        int itemsCount = itemsPositionGetter.getChildCount();

        for (int i = 0; i < itemsCount; i++) {
            View listItem = itemsPositionGetter.getChildAt(i);

            if (listItem.getTag() != null && listItem.getTag() instanceof ListItem) {
                ListItem listItem1 = ((ListItem)listItem.getTag());
                if (listItem1.getVisibilityPercents() > 0) {
                    listItem1.setActive();
                } else {

                    listItem1.deactivate();
                }
            }

        }
    }

}
