/*
 * Switches between four list views of a tabbed record screen so that only the list for the
 * selected tab is visible. initViews must be called first to hand over the lists.
 */
package tv.vellator.heiba.ui.activity.buactivity.me;

import android.view.View;
import android.widget.ListView;

public class YueqiuRecordUIManager {
	private YueQiuRecordActivity mContactFragment = null;

	private ListView mlsvContent_Friend;

	private ListView mlsvContent_Fans;

	private ListView mlsvContent_Focuse;

	private ListView mlsvContent_Group;

	public void initViews(YueQiuRecordActivity contactFragment, ListView friendListview, ListView fansListview, ListView focuseListview, ListView groupListView) {
		mContactFragment = contactFragment;
		mlsvContent_Friend = friendListview;
		mlsvContent_Fans = fansListview;
		mlsvContent_Focuse = focuseListview;
		mlsvContent_Group = groupListView;

	}

	/**
	 * Tab indexes 0 to 3 map to friend, fans, focuse and group.
	 */
	public void updateUIBySelectedTabIndex(int selectedTabIndex) {
		updateContentListView(selectedTabIndex);
	}

	private void updateContentListView(int selectedTabIndex) {
		// Every list is hidden first, so an index outside 0 to 3 leaves all four hidden.
		inVisibleListViewX();
		visibleListViewX(selectedTabIndex);
	}

	public void inVisibleListViewX() {
		mlsvContent_Friend.setVisibility(View.GONE);
		mlsvContent_Fans.setVisibility(View.GONE);
		mlsvContent_Focuse.setVisibility(View.GONE);
		mlsvContent_Group.setVisibility(View.GONE);
	}

	public void visibleListViewX(int selectedTabIndex) {
		switch (selectedTabIndex) {
		case 0:
			mlsvContent_Friend.setVisibility(View.VISIBLE);
			break;
		case 1:
			mlsvContent_Fans.setVisibility(View.VISIBLE);
			break;
		case 2:
			mlsvContent_Focuse.setVisibility(View.VISIBLE);
			break;
		case 3:
			mlsvContent_Group.setVisibility(View.VISIBLE);
			break;
		}
	}
}
