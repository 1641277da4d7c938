/*
 * Lets a host get the section view a model has inflated.
 */
package tv.vellator.heiba.ui.models.alwaysposition;

import android.view.View;

public interface IAlwaysPosition {
    public View getRootView();
}
