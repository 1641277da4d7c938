package tv.vellator.heiba.ui.calculator;

/**
 * Implemented by a list row view or its tag; the calculators switch it on and off by visibility.
 */
public interface ListItem {

    /**
     * Get percents of view visibility (0 - nothing visible, 100 - fully visible)
     *
     * @return percents of visibility (from 0 to 100)
     */
    int getVisibilityPercents();

    /**
     * Launch activation behavior of item
     */
    void setActive();

    /**
     * Launch deactivation behavior of item
     */
    void deactivate();
}
