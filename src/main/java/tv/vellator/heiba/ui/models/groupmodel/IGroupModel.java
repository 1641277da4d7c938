/*
 * Contract for a group list view: root view, load-more and refresh hooks.
 */
package tv.vellator.heiba.ui.models.groupmodel;

import android.view.View;

public interface IGroupModel {
    public View getRootView();

    //---------加载更多回调
    public void onGroupLoadMore();

    public void onGroupRefresh();
}
