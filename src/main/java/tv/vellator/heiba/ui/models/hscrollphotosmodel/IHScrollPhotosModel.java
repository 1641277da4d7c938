/*
 * Defines a contract for objects that hand back their root Android View.
 */
package tv.vellator.heiba.ui.models.hscrollphotosmodel;

import android.view.View;

public interface IHScrollPhotosModel {
    public View getRootView();
}
