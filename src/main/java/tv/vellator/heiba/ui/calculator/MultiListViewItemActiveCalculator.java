/*
 * Activates or deactivates list rows whose child views themselves implement ListItem. On touch
 * scroll, on the idle state and on a direction change, each attached child with any visibility
 * above zero percent is activated and each fully hidden one is deactivated. A fling changes
 * nothing. onStopAll deactivates every such child regardless of visibility. Children that are not
 * ListItem views are skipped.
 */
package tv.vellator.heiba.ui.calculator;

import android.view.View;

import tv.vellator.heiba.ui.scroll_utils.ItemsPositionGetter;
import tv.vellator.heiba.ui.scroll_utils.ScrollDirectionDetector;

public class MultiListViewItemActiveCalculator extends BaseItemsVisibilityCalculator {
    /**
     * Holds the last direction passed to onScrollDirectionChanged; the visibility pass below does
     * not read it.
     */
    ScrollDirectionDetector.ScrollDirection mScrollDirection;

    @Override
    public void onStopAll(ItemsPositionGetter itemPositsionGetter) {
        int itemsCount = itemPositsionGetter.getChildCount();
        for (int i = 0; i < itemsCount; i++) {
            View listItem = itemPositsionGetter.getChildAt(i);

            if (listItem instanceof ListItem) {
                ListItem listItem1 = ((ListItem)listItem);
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
     * Only the children the getter reports as attached are checked, and several rows can be active
     * at once: a row 1 percent visible is activated, and one at 0 percent is deactivated.
     */
    private void calculateVisibleItem(ItemsPositionGetter itemsPositionGetter) {
        int itemsCount = itemsPositionGetter.getChildCount();

        for (int i = 0; i < itemsCount; i++) {
            View listItem = itemsPositionGetter.getChildAt(i);

            if (listItem instanceof ListItem) {
                ListItem listItem1 = ((ListItem)listItem);
                if (listItem1.getVisibilityPercents() > 0) {
                    listItem1.setActive();
                } else {

                    listItem1.deactivate();
                }
            }

        }
    }

}
