/*
 * Shows a three-tab screen in which each tab swaps child fragments inside one shared content area.
 * initViews builds the TabHost with detached layout views as indicators and shows the first tab.
 * Each later tab change runs addFragmentToStack, which hides every known child and then shows or
 * creates the chosen one in a single transaction, and then runs selectTab, which recolors the
 * indicators. The static commentType remembers which of the two list tabs was picked last, and
 * onActivityResult uses it to pass accepted results on to that tab's DynamicListFragment.
 */
package tv.vellator.heiba.ui.fragment.bufragments.square;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.view.viewpage.PagerTabStrip;

public class SquareFragment extends BaseFragment implements TabHost.OnTabChangeListener {
    private TabHost mTabHost;

    /**
     * Position of the indicator that currently has the pressed color; selectTab reads it to reset
     * that indicator before storing the new index.
     */
    private int mSelectedTabIndex;

    /**
     * Static, so every instance shares it; onTabChanged sets it when the attention or nearby tab
     * is chosen and leaves it alone when the article tab is chosen.
     */
    public static int commentType = 1;

    public static final int TAB_ARTICLE = 0;
    public static final int TAB_ATTENTION = 1;
    public static final int TAB_NEARBY = 2;

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_new_square_container_layout);

        mSelectedTabIndex = TAB_ARTICLE;

        initViews();
    }

    private void initViews() {
        setTitle("关注");

        mTabHost = (TabHost) findViewById(R.id.tab_coupon);
        // setup() must run before addTab when the TabHost comes from a layout rather than a
        // TabActivity.
        mTabHost.setup();

        // The layout's TabWidget must be a PagerTabStrip, or this cast throws ClassCastException.
        PagerTabStrip tabStrip = (PagerTabStrip) mTabHost.getTabWidget();
        tabStrip.setStripDrawable(getResources().getDrawable(R.color.view_title_background));

        // All three tabs point at the same container, because visible content is chosen by hiding
        // and showing child fragments. The order of addTab calls fixes positions 0, 1 and 2, and
        // selectTab looks indicators up by these positions, so they must match TAB_ARTICLE,
        // TAB_ATTENTION and TAB_NEARBY.
        TabHost.TabSpec tabSpec = mTabHost.newTabSpec("0").setIndicator(getTabView(R.id.square_article_text))
                .setContent(R.id.fragment_conainer);
        mTabHost.addTab(tabSpec);
        tabSpec = mTabHost.newTabSpec("1").setIndicator(getTabView(R.id.square_attention_text))
                .setContent(R.id.fragment_conainer);
        mTabHost.addTab(tabSpec);
        tabSpec = mTabHost.newTabSpec("2").setIndicator(getTabView(R.id.square_nearby_text))
                .setContent(R.id.fragment_conainer);
        mTabHost.addTab(tabSpec);

        // Registered only after the tabs exist; the direct call below attaches the first tab's
        // fragment instead of this listener.
        mTabHost.setOnTabChangedListener(this);

        addFragmentToStack(mSelectedTabIndex);
    }

    /**
     * Builds one transaction that hides all three possible children, then shows the cached
     * fragment for index, or on a first visit creates it, records the add on the back stack and
     * places it in the tab content area. Fragments are only hidden, never removed, so a revisited
     * tab keeps its state. Any other index just hides everything.
     */
    private void addFragmentToStack(int index) {
        FragmentTransaction transform = getChildFragmentManager().beginTransaction();
        hideFragment(transform);

        String tag;
        Fragment fragment;

        switch (index) {
            case TAB_ARTICLE:
                tag = ArticleFragment.class.getName();
                fragment = getChildFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new ArticleFragment();
                    transform.addToBackStack(tag);
                    transform.add(android.R.id.tabcontent, fragment, tag);
                } else {
                    transform.show(fragment);
                }
                break;
            case TAB_ATTENTION:
                // Both list tabs use DynamicListFragment, so a suffix gives each instance its own
                // tag; hideFragment and onActivityResult must build exactly the same strings.
                tag = DynamicListFragment.class.getName()+"tab_attention";
                fragment = getChildFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new DynamicListFragment();
                    // The two list tabs get the same arguments except "tag", which is 1 here and 2
                    // for the nearby tab.
                    Bundle bundle = new Bundle();
                    bundle.putString("aid", HeibaApplication.getInstance().getUid());
                    bundle.putInt("objType", 5);
                    bundle.putInt("tag", 1);
                    fragment.setArguments(bundle);
                    transform.addToBackStack(tag);
                    transform.add(android.R.id.tabcontent, fragment, tag);
                } else {
                    transform.show(fragment);
                }
                break;

            case TAB_NEARBY:

                tag =  DynamicListFragment.class.getName()+"tab_nearby";
                fragment = getChildFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new DynamicListFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("aid", HeibaApplication.getInstance().getUid());
                    bundle2.putInt("objType", 5);
                    bundle2.putInt("tag", 2);
                    fragment.setArguments(bundle2);
                    transform.addToBackStack(tag);
                    transform.add(android.R.id.tabcontent, fragment, tag);

                } else {
                    transform.show(fragment);
                }
                break;
        }
        transform.commit();
    }

    private void hideFragment(FragmentTransaction transform) {

        String tag = ArticleFragment.class.getName();
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            transform.hide(fragment);
        }

        tag = DynamicListFragment.class.getName()+"tab_attention";
        fragment = getChildFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            transform.hide(fragment);
        }


        tag =  DynamicListFragment.class.getName()+"tab_nearby";
        fragment = getChildFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            transform.hide(fragment);
        }

    }

    /**
     * Detaches a view from the inflated layout so it can serve as a tab indicator, since a View
     * that still has a parent cannot be added elsewhere. Weight 1 lets the indicators share the
     * strip's spare width equally.
     */
    private View getTabView(int id) {
        View view = findViewById(id);
        ((ViewGroup) view.getParent()).removeView(view);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        lp.setMargins(0, 0, 0, 0);
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * 当前fragment切换时，为不同的fragment添加View或重新添加原View
     */
    @Override
    public void onTabChanged(String tabId) {

        // Dispatches on the indicator's view id, not on tabId; content is swapped before selectTab
        // recolors.
        int checkedId = mTabHost.getCurrentTabView().getId();
        switch (checkedId) {
            case R.id.square_attention_text:
                addFragmentToStack(TAB_ATTENTION);
                selectTab(TAB_ATTENTION);
                commentType = TAB_ATTENTION;
                break;

            case R.id.square_article_text:
                addFragmentToStack(TAB_ARTICLE);
                selectTab(TAB_ARTICLE);
                break;

            case R.id.square_nearby_text:
                addFragmentToStack(TAB_NEARBY);
                selectTab(TAB_NEARBY);
                commentType = TAB_NEARBY;

            default:
                break;
        }
    }

    private void selectTab(int index) {
        TabWidget tabWidget = mTabHost.getTabWidget();

        // Every indicator must be a TextView for these casts to succeed. Example: moving from
        // nearby to article resets the indicator at position 2 to the normal color, colors the
        // current one as pressed, then stores 0.
        TextView tabView = (TextView) tabWidget.getChildTabViewAt(mSelectedTabIndex);
        tabView.setTextColor(getResources().getColor(R.color.view_title_label_color_nor));

        TextView currentTabView = (TextView) mTabHost.getCurrentTabView();
        currentTabView.setTextColor(getResources().getColor(R.color.view_title_label_color_press));

        mSelectedTabIndex = index;
    }


    /**
     * 将返回结果统一转发给当前动态Tab对应的DynamicListFragment
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){

            switch(requestCode){

                case 1001:
                case 1003:
                case 1004:
                case 1005:
                case 1007:

                    // Example: if the user picks nearby and then article, commentType is still
                    // TAB_NEARBY, so the result goes to the nearby list. If that fragment was
                    // never created, the lookup returns null and nothing is forwarded.
                    String tag = null;
                    if(commentType == TAB_ATTENTION){
                        tag = DynamicListFragment.class.getName()+"tab_attention";
                    }else if(commentType == TAB_NEARBY){
                        tag =  DynamicListFragment.class.getName()+"tab_nearby";
                    }

                    DynamicListFragment dFragment = (DynamicListFragment)getChildFragmentManager().findFragmentByTag(tag);
                    if(dFragment != null){
                        dFragment.onActivityResult(requestCode,resultCode,data);
                    }
                    break;
            }
        }
    }
}
