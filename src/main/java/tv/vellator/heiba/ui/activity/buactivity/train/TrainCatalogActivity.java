/*
 * Shows a training catalog: a header with up to two recommended specials, five level images and a
 * strip of category tabs, above a paged list of train items. Startup requests the special list and
 * the recommended category list. The recommended category response draws the tabs and sends the
 * train-list request for the selected tab, then asks for the full category list. Train-list rows
 * are cached in listMap under the key categoryId + level + uid, with the next page index kept in
 * pageStart, so a tab click, level tap, popup choice or pull gesture either shows cached rows or
 * fetches. Every response arrives through the ApiCallBack methods and is told apart by api path,
 * and results from started screens refresh teachingUsertrainList, which is passed on to those
 * screens.
 */
package tv.vellator.heiba.ui.activity.buactivity.train;

import zaltavia.acommon.ACommonHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.sdk.SDKHelper;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.eventbus.EventBusBean;
import tv.vellator.heiba.protocol.clazz.train.TeachingCategoryItem;
import tv.vellator.heiba.protocol.clazz.train.TeachingCategoryList;
import tv.vellator.heiba.protocol.clazz.train.TeachingTrainItem;
import tv.vellator.heiba.protocol.clazz.train.TeachingTrainList;
import tv.vellator.heiba.protocol.clazz.train.TeachingUsertrainItem;
import tv.vellator.heiba.protocol.clazz.train.TeachingUsertrainList;
import tv.vellator.heiba.protocol.clazz.train.TrainSpecialList;
import tv.vellator.heiba.protocol.clazz.train.TrainSpecialListItem;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.AddFriendActivity;
import tv.vellator.heiba.ui.adapter.TeachingTrainAdapter;
import tv.vellator.heiba.ui.adapter.im.ChatListAdapter;
import tv.vellator.heiba.ui.view.ColumnHorizontalScrollView;
import tv.vellator.heiba.ui.view.SquareListView;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshSquareListView;
import tv.vellator.heiba.util_apix.Util_TeachingUsertrainList;
import tv.vellator.heiba.util_apix.Util_Uinfo;

/**
 * 培训目录
 */
public class TrainCatalogActivity extends BaseActivity implements ApiCallBack, View.OnClickListener,
        PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * Request code for opening the video screen on an item the user has not trained yet; its OK
     * result carries qid and tid, which onActivityResult adds to teachingUsertrainList.
     */
    public static final int TRAIN_SPECIAL_INFO_CODE = 1000;

    private PullToRefreshSquareListView pullToRefresh;
    private SquareListView listView;

    private View headView;
    private View footerView;
    private LinearLayout trainHotReCommentll;
    private TextView trainHotReCommentMoreText;
    private TextView trainHotReCommentMoreTitleText;

    /**
     * The header tab strip scrolls away with the list. The trainTitle* views form a second strip
     * pinned under the title bar, which is shown only while the header strip is out of view.
     */
    private ColumnHorizontalScrollView trainColumnSv;
    private LinearLayout trainColumnll;
    private LinearLayout trainFilterll;

    private ColumnHorizontalScrollView trainTitleColumnSv;
    private LinearLayout trainTitleColumnll;
    private LinearLayout trainTitleFilterll;
    private View trainTitleColumnView;

    private TeachingTrainAdapter adapter;

    /**
     * Full category list from the second category-list response; it is handed to the filter popup
     * when the popup is first built.
     */
    private TeachingCategoryList allCategoryList;

    /**
     * vellatorLevel, vellatorLevelId and levels are parallel arrays of five. Index i pairs an image
     * with the level value levels.get(i).
     */
    private ImageView[] vellatorLevel = new ImageView[5];
    /**
     * Image ids in order d, c, b, a, s, matching the order of levels.
     */
    private int[] vellatorLevelId = {R.id.taiqiulevel_d_img, R.id.taiqiulevel_c_img, R.id.taiqiulevel_b_img,
            R.id.taiqiulevel_a_img, R.id.taiqiulevel_s_img};
    private TeachCoursePopupWindow teachCoursePopupWindow;

    /**
     * When true, the next category request sends recom=1 and the next category response is stored
     * as the recommended list; onDataArrival flips it after each category response.
     */
    private boolean isRecommentCategory = true;

    /**
     * Parsed from a teacher-list response and handed to the filter popup when the popup is first
     * built.
     */
    private UserInfos userInfos;
    /**
     * The user's trained items, read from the "train" extra and replaced by results of started
     * screens; item clicks use it to choose the tag and counts sent to the video screen.
     */
    private TeachingUsertrainList teachingUsertrainList;

    /**
     * Window size from ACommonHelper; screen[0] is used as the width for tab sizing, tab centering
     * and recommend card height.
     */
    private int[] screen = new int[2];

    /**
     * Index of the selected tab: 0 is the "all" tab, and index i > 0 maps to recommentCategoryList
     * item i - 1.
     */
    private int columnSelectIndex = 0;
    private TeachingCategoryList recommentCategoryList;

    /**
     * Filter values are kept as strings because they are sent as request params and joined into
     * cache keys; "0" is the value used when no level or category is picked.
     */
    private String level = "0";
    private String uid = "0";
    private String categoryId = "0";
    /**
     * Rows per page. The start param is pageSize times the page index, so page 2 sends start=40.
     */
    private int pageSize = 20;

    /**
     * Cached rows and next page index, both keyed by categoryId + level + uid. For example,
     * category "12", level "3" and uid "0" give key "1230".
     */
    private Map<String, List<TeachingTrainItem>> listMap = new HashMap<String, List<TeachingTrainItem>>();
    private Map<String, Integer> pageStart = new HashMap<String, Integer>();
    /**
     * Filter key of the train-list request whose response is being handled.
     */
    private String trainListKey;

    /**
     * Posts the delayed popup animation on the main thread.
     */
    private Handler handler = new Handler();

    /**
     * Level value for each image index: d is 2, c is 3, b is 4, a is 5 and s is 7.
     */
    private List<Integer> levels = Arrays.asList(2, 3, 4, 5, 7);

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        // The layout must be set before iniViews looks up views, and screen must be read before
        // initData triggers requests whose responses size tabs from it.
        setContentView(R.layout.activity_train_catalog_layout);
        // Registration is paired with the unregister in onDestroy, so TRAIN_ACTOIN events can
        // close this screen while it lives.
        EventBus.getDefault().register(this);

        screen = ACommonHelper.getInstance().getWindowSize(this);

        // Read before the views are built, since item clicks, the search button and recommend
        // cards all pass this list on.
        teachingUsertrainList = (TeachingUsertrainList) getIntent().getSerializableExtra("train");

        iniViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRightClick(View view) {
        // The search button opens AddFriendActivity with tag 2 and request code 101; an OK result
        // replaces teachingUsertrainList.
        Intent intent = new Intent(this, AddFriendActivity.class);
        intent.putExtra("tag", 2);
        intent.putExtra("train", teachingUsertrainList);
        startActivityForResult(intent, 101);
    }

    @Subscribe
    public void onEventMainThread(EventBusBean bean) {
        if (bean != null) {
            // Only TRAIN_ACTOIN closes this screen; any other action or a null bean is ignored.
            if (bean.getAction() == EventBusBean.TRAIN_ACTOIN) {
                finish();
            }
        }
    }

    private void initData() {
        List<TeachingTrainItem> list = new ArrayList<TeachingTrainItem>();
        // The adapter starts empty; setData later swaps in cached lists from listMap.
        adapter = new TeachingTrainAdapter(this, list, null, 1);
        listView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ChatListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                TeachingTrainItem item = adapter.getItem(position);
                if (item != null) {
                    Intent intent = new Intent(TrainCatalogActivity.this, VellatorTrainVideoActivity.class);
                    intent.putExtra("qid", item.getQid().intValue());
                    // Group and pass counts come from the user's own record for this qid, looked
                    // up by the qid as a string.
                    TeachingUsertrainItem trainItem = Util_TeachingUsertrainList.getTeachingUsertrainItem(
                            teachingUsertrainList, "" + item.getQid());
                    int group = Util_TeachingUsertrainList.getTrainedGroupCount(trainItem);
                    int passNum = Util_TeachingUsertrainList.getPassNum(trainItem);
                    intent.putExtra("group", group);
                    intent.putExtra("title", item.getTitle());

                    // Items the user already trains get tag 4 with their tid and completed group
                    // count. New items get tag 2 with the number of items already trained.
                    if (Util_TeachingUsertrainList.getTeachingTrainItem(teachingUsertrainList, "" + item.getQid()) != null) {
                        intent.putExtra("tag", 4);
                        intent.putExtra("tid",
                                Util_TeachingUsertrainList.getTid(teachingUsertrainList, "" + item.getQid()));
                        intent.putExtra("completeGroup", passNum);
                    } else {
                        intent.putExtra("tag", 2);
                        int trainListNum = Util_TeachingUsertrainList.getListSize(teachingUsertrainList);
                        intent.putExtra("trainListNum", trainListNum);
                    }

                    // Only new items are started for a result, so the qid and tid returned can be
                    // added to teachingUsertrainList; known items already have their record.
                    if (Util_TeachingUsertrainList.getTeachingTrainItem(teachingUsertrainList, "" + item.getQid()) == null) {
                        startActivityForResult(intent, TRAIN_SPECIAL_INFO_CODE);
                    } else {
                        startActivity(intent);
                    }

                }
            }
        });

        // The two requests run independently, and onDataArrival does not depend on which one
        // answers first.
        getDataFromServer(EnumTasks.TEACHING_SPECIAL_LIST);
        getDataFromServer(EnumTasks.TEACHING_CATEGORY_LIST);
    }

    private void getDataFromServer(EnumTasks task) {
        if (task == EnumTasks.TEACHING_SPECIAL_LIST) {
            HashMap<String, String> params = new HashMap<String, String>();
            // Asks for the first four type-2 specials; refreshTrainRecomment shows at most two and
            // shows "more" when three or more come back.
            params.put("type", "2");
            params.put("start", "0");
            params.put("pageNum", "4");
            EnumTasks.TEACHING_SPECIAL_LIST.newTaskMessage(this, params, this);
        } else if (task == EnumTasks.TEACHING_CATEGORY_LIST) {
            HashMap<String, String> params = new HashMap<String, String>();
            // recom is sent only on the first request of the recommended-then-full pair.
            if (isRecommentCategory) {
                params.put("recom", "1");
            }
            EnumTasks.TEACHING_CATEGORY_LIST.newTaskMessage(this, params, this);
        } else if (task == EnumTasks.TEACHING_TEACHER_LIST) {
            HashMap<String, String> params = new HashMap<String, String>();
            EnumTasks.TEACHING_TEACHER_LIST.newTaskMessage(this, params, this);
        } else if (task == EnumTasks.TEACHING_TRAIN_LIST) {
            // Sends the current filter values, so the request always reflects the filter at the
            // moment it is sent.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("level", level);
            params.put("uid", uid);
            params.put("categoryId", categoryId);
            // The key is built the same way everywhere (here, tab clicks, level changes and
            // pull-down), and onDataArrival receives the one of its request. Otherwise cache and
            // paging lookups would miss.
            String key = categoryId + level + uid;
            // A key seen for the first time starts at page 0. pageStart advances only after a
            // non-empty response, so a failed or empty load retries the same page.
            int start = 0;
            if (pageStart.get(key) != null) {
                start = pageStart.get(key);
            } else {
                pageStart.put(key, 0);
            }

            params.put("start", pageSize * start + "");
            params.put("pageNum", pageSize + "");

            // Each request gets its own callback that records its own key in trainListKey just
            // before delegating, so a response that arrives after the filter changed still fills
            // the right cache entry.
            EnumTasks.TEACHING_TRAIN_LIST.newTaskMessage(this, params, new ApiCallBack() {

                @Override
                public void onDataArrival(Object data, String apiPath) {
                    trainListKey = key;
                    TrainCatalogActivity.this.onDataArrival(data, apiPath);
                }

                @Override
                public void onDataFailed(Object data, String apiPath) {
                    TrainCatalogActivity.this.onDataFailed(data, apiPath);
                }

                @Override
                public void onNetShow() {
                    TrainCatalogActivity.this.onNetShow();
                }

                @Override
                public void onNetDismiss() {
                    TrainCatalogActivity.this.onNetDismiss();
                }
            });
        }
    }

    private void iniViews() {
        setLeft(null);
        setTitle(R.string.train_catalog);
        setRight(null);
        getRightButton().setImageResource(R.drawable.train_search_selector);

        pullToRefresh = (PullToRefreshSquareListView) findViewById(R.id.square_container_pull);

        // Pull-up loading is disabled and loading starts on scrolling to the end instead, which
        // calls onPullUpToRefresh.
        pullToRefresh.setPullLoadEnabled(false);
        pullToRefresh.setScrollLoadEnabled(true);

        pullToRefresh.setOnRefreshListener(this);

        listView = pullToRefresh.getRefreshableView();
        Drawable drawable = getResources().getDrawable(R.color.gap_line);
        listView.setDivider(drawable);
        listView.setDividerHeight((int) ACommonHelper.getInstance().dp2px(0.5f));

        // Level images, header tabs and recommend cards live in this header view, so they are
        // looked up through headView rather than the activity.
        headView = LayoutInflater.from(this).inflate(R.layout.head_train_catalog_layout, null);
        listView.addHeaderView(headView);

        // The footer is a bare View inside a LinearLayout; setFooterView changes its height to pad
        // short lists.
        LinearLayout layout = new LinearLayout(this);
        footerView = new View(this);
        layout.addView(footerView);

        listView.addFooterView(layout);

        trainTitleColumnView = findViewById(R.id.train_tilte_column_ll);
        trainTitleColumnSv = (ColumnHorizontalScrollView) findViewById(R.id.train_title_column_sv);
        trainTitleColumnll = (LinearLayout) findViewById(R.id.train_title_column_ll);
        trainTitleFilterll = (LinearLayout) findViewById(R.id.train_title_filter_ll);

        // The pinned strip starts hidden; the list's view-state listener shows it when the header
        // strip scrolls out.
        trainTitleColumnView.setVisibility(View.GONE);
        trainTitleColumnSv.setVisibility(View.GONE);

        trainHotReCommentll = (LinearLayout) headView.findViewById(R.id.train_catalog_hot_recommend_ll);
        trainHotReCommentMoreText = (TextView) headView.findViewById(R.id.train_catalog_hot_recommend_more_text);
        trainHotReCommentMoreTitleText = (TextView) headView
                .findViewById(R.id.train_catalog_hot_recommend_more_title_text);

        // Images are found in vellatorLevelId order, so vellatorLevel[i] pairs with levels.get(i).
        for (int i = 0; i < vellatorLevelId.length; i++) {
            vellatorLevel[i] = (ImageView) headView.findViewById(vellatorLevelId[i]);
            vellatorLevel[i].setOnClickListener(this);
        }

        trainColumnSv = (ColumnHorizontalScrollView) headView.findViewById(R.id.train_column_sv);
        trainColumnll = (LinearLayout) headView.findViewById(R.id.train_column_ll);
        trainFilterll = (LinearLayout) headView.findViewById(R.id.train_filter_ll);

        // The two strips are linked to each other through setScrollView.
        trainColumnSv.setScrollView(trainTitleColumnSv);
        trainTitleColumnSv.setScrollView(trainColumnSv);

        trainHotReCommentMoreText.setOnClickListener(this);
        trainFilterll.setOnClickListener(this);
        trainTitleFilterll.setOnClickListener(this);

        // On each show or hide of the pinned strip, a one-shot layout listener copies the header
        // strip's horizontal scroll to it so both show the same tabs. It removes itself using the
        // API the SDK level allows.
        listView.setOnViewStateListener(trainColumnSv, getTitleBarView(), new SquareListView.OnViewStateListener() {

            @Override
            public void viewState(boolean isShow) {
                trainTitleColumnSv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        trainTitleColumnSv.scrollTo(trainColumnSv.getScrollX(), 0);
                        if (SDKHelper.hasJellyBean()) {
                            trainTitleColumnSv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            trainTitleColumnSv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                });

                trainTitleColumnSv.setVisibility(isShow ? View.VISIBLE : View.GONE);
                trainTitleColumnView.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onDataArrival(Object data, String apiPath) {
        // Both refresh indicators are ended for every response, whichever api it came from.
        pullToRefresh.onPullDownRefreshComplete();
        pullToRefresh.onPullUpRefreshComplete();

        String json = data.toString();

        if (TextUtils.equals(apiPath, "/teaching/special-list/")) {
            TrainSpecialList specialList = JSON.parseObject(json, TrainSpecialList.class);
            refreshTrainRecomment(specialList);
        } else if (TextUtils.equals(apiPath, "/teaching/category-list/")) {
            // The recommended response stores the list, flips the flag, draws the tabs, which may
            // start the first train-list load, and requests the full list. The full response
            // stores that list and flips the flag back, so another category request would ask for
            // the recommended list again.
            if (isRecommentCategory) {
                recommentCategoryList = JSON.parseObject(json, TeachingCategoryList.class);
                isRecommentCategory = false;
                refreshCategoryTitle();
                getDataFromServer(EnumTasks.TEACHING_CATEGORY_LIST);
            } else {
                allCategoryList = JSON.parseObject(json, TeachingCategoryList.class);
                isRecommentCategory = true;
            }
        } else if (TextUtils.equals(apiPath, "/teaching/teacher-list/")) {
            userInfos = JSON.parseObject(json, UserInfos.class);
        } else if (TextUtils.equals(apiPath, "/teaching/train-list/")) {
            TeachingTrainList teachingTrainList = JSON.parseObject(json, TeachingTrainList.class);

            String key = trainListKey;
            // current is false when the user changed the filter while this request was in flight.
            // The cache is still updated, but the adapter, footer and has-more state are left
            // alone.
            boolean current = TextUtils.equals(key, categoryId + level + uid);
            if (teachingTrainList != null && teachingTrainList.getList() != null
                    && teachingTrainList.getList().size() > 0) {
                // Page 0, either the first load or after a pull-down reset, replaces the cached
                // rows. Later pages append to them.
                if (pageStart.get(key) == 0) {
                    List<TeachingTrainItem> list = listMap.get(key);
                    if (list != null) {
                        list.clear();
                        list.addAll(teachingTrainList.getList());
                    } else {
                        List<TeachingTrainItem> newList = new ArrayList<TeachingTrainItem>();
                        newList.addAll(teachingTrainList.getList());
                        listMap.put(key, newList);
                    }

                } else {
                    List<TeachingTrainItem> list = listMap.get(key);
                    if (list != null) {
                        list.addAll(teachingTrainList.getList());
                    } else {
                        List<TeachingTrainItem> newList = new ArrayList<TeachingTrainItem>();
                        newList.addAll(teachingTrainList.getList());
                        listMap.put(key, newList);
                    }
                }
                if (current) {
                    adapter.setData(listMap.get(key));

                    setFooterView();
                }
                // Advances the page after a successful load. After the first page of a key,
                // pageStart is 1, so the next load sends start=20.
                pageStart.put(key, pageStart.get(key) + 1);

                // A short page marks the end of the list and stops scroll loading, but only for
                // the filter on screen.
                if (current && teachingTrainList.getList().size() < pageSize) {
                    pullToRefresh.setHasMoreData(false);
                }
            } else {
                // An empty result stores an empty list for the key, so a later return to this
                // filter shows it from the cache without fetching again.
                List<TeachingTrainItem> list = listMap.get(key);
                if (list == null) {
                    List<TeachingTrainItem> newList = new ArrayList<TeachingTrainItem>();
                    listMap.put(key, newList);
                }
                if (current) {
                    adapter.setData(listMap.get(key));

                    setFooterView();
                    pullToRefresh.setHasMoreData(false);
                }
            }

        }
    }

    /**
     * With fewer than 10 rows, rows are measured until their heights reach the content height
     * minus the header strip height, and the footer is sized to the remaining gap. For example, a
     * 1200 px space with three 200 px rows gives a 600 px footer. With 10 or more rows the footer
     * is 0.
     */
    private void setFooterView() {
        int footerHeight = 0;
        if (adapter.getCount() < 10) {
            int navigationBarHeight = getmContentView().getHeight() - trainColumnSv.getHeight();

            int count = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                View vs = adapter.getView(i, null, null);
                vs.measure(0, 0);
                count += vs.getMeasuredHeight();
                if (count >= navigationBarHeight) {
                    break;
                }
            }

            if (navigationBarHeight <= count) {
                footerHeight = 0;

            } else {
                footerHeight = navigationBarHeight - count;
            }
        }

        // The new height is written into the footer's existing layout params.
        ViewGroup.LayoutParams params = footerView.getLayoutParams();
        params.height = footerHeight;
    }

    private void refreshCategoryTitle() {
        // Tabs are built only when the recommended list has entries; with a null or empty list
        // nothing is drawn and no train-list request is sent.
        if (recommentCategoryList != null && recommentCategoryList.getList() != null
                && !recommentCategoryList.getList().isEmpty()) {
            initTabColumn(trainColumnll, trainColumnSv);
            initTabColumn(trainTitleColumnll, trainTitleColumnSv);

            // categoryId is taken from the selected tab, then the rows for the resulting key are
            // shown from the cache or fetched.
            if (columnSelectIndex == 0) {
                categoryId = "0";
            } else {
                TeachingCategoryItem item = recommentCategoryList.getList().get(columnSelectIndex - 1);
                categoryId = item.getCategoryId() + "";
            }

            String key = categoryId + level + uid;
            List<TeachingTrainItem> list = listMap.get(key);
            if (list == null) {
                getDataFromServer(EnumTasks.TEACHING_TRAIN_LIST);
            } else {
                adapter.setData(list);
                setFooterView();
            }
        }
    }

    private void initTabColumn(LinearLayout radioGroup, ColumnHorizontalScrollView scrollView) {
        radioGroup.removeAllViews();

        // One tab more than there are categories, for the leading "all" tab.
        int count = recommentCategoryList.getList().size() + 1;
        LayoutInflater inflater = LayoutInflater.from(this);

        LinearLayout.LayoutParams params;

        // About three and a half tabs fit in the width left beside the filter button. A 1080 px
        // screen with a 160 px filter gives 920 / 3.5, or 262 px after the cast. With fewer than
        // three tabs the width is split evenly, so two tabs get 460 px each.
        int mItemWidth = (int) ((screen[0] - trainFilterll.getWidth()) / 3.5);

        if (count < 3) {
            mItemWidth = (screen[0] - trainFilterll.getWidth()) / count;
        }

        for (int i = 0; i < count; i++) {
            params = new LinearLayout.LayoutParams(mItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            View view = inflater.inflate(R.layout.item_square_column_layout, null);
            view.setLayoutParams(params);

            TextView localTextView = (TextView) view.findViewById(R.id.square_column_text);
            TextView category_line = (TextView) view.findViewById(R.id.square_column_line);
            category_line.setVisibility(View.INVISIBLE);
            if (i == 0) {
                localTextView.setText("全部知识点");
                localTextView.setTextColor(getResources().getColorStateList(R.color.square_column_color));
            } else {
                TeachingCategoryItem item = recommentCategoryList.getList().get(i - 1);
                localTextView.setText(item.getName().trim());
                localTextView.setTextColor(getResources().getColorStateList(R.color.square_column_color));
            }

            // Rebuilding keeps the tab at columnSelectIndex selected.
            if (columnSelectIndex == i) {
                localTextView.setSelected(true);
                category_line.setVisibility(View.VISIBLE);
            }

            // The click handler walks only this strip's children and uses the clicked child's
            // index, which the inner loop's i shadows. selectTab then syncs both strips, and the
            // data step matches refreshCategoryTitle.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    for (int i = 0; i < radioGroup.getChildCount(); i++) {
                        View localView = radioGroup.getChildAt(i);
                        if (localView != v) {
                            TextView localTextView = (TextView) localView.findViewById(R.id.square_column_text);
                            TextView category_line = (TextView) localView.findViewById(R.id.square_column_line);
                            localTextView.setSelected(false);
                            category_line.setVisibility(View.INVISIBLE);
                        } else {
                            TextView localTextView = (TextView) localView.findViewById(R.id.square_column_text);
                            TextView category_line = (TextView) localView.findViewById(R.id.square_column_line);
                            localTextView.setSelected(true);
                            category_line.setVisibility(View.VISIBLE);

                            columnSelectIndex = i;
                            selectTab(columnSelectIndex);

                            if (columnSelectIndex == 0) {
                                categoryId = "0";
                            } else {
                                TeachingCategoryItem item = recommentCategoryList.getList().get(columnSelectIndex - 1);
                                categoryId = item.getCategoryId() + "";
                            }

                            String key = categoryId + level + uid;
                            List<TeachingTrainItem> list = listMap.get(key);
                            if (list == null) {
                                getDataFromServer(EnumTasks.TEACHING_TRAIN_LIST);
                            } else {
                                adapter.setData(list);
                                setFooterView();
                            }
                        }
                    }
                }
            });
            radioGroup.addView(view, i, params);
        }
    }

    /**
     * 选中指定标签
     * 
     * @param tab_postion
     */
    private void selectTab(int tab_postion) {
        // Scrolls each strip so the selected tab is centered: left + width / 2 - screen width / 2.
        // A tab at left 524 with width 262 on a 1080 px screen gives 524 + 131 - 540 = 115.
        columnSelectIndex = tab_postion;
        for (int i = 0; i < trainColumnll.getChildCount(); i++) {
            View checkView = trainColumnll.getChildAt(tab_postion);
            int width = checkView.getMeasuredWidth();
            int l = checkView.getLeft();
            int scrollX = l + width / 2 - screen[0] / 2;
            trainColumnSv.smoothScrollTo(scrollX, 0);

            checkView = trainTitleColumnll.getChildAt(tab_postion);
            width = checkView.getMeasuredWidth();
            l = checkView.getLeft();
            scrollX = l + width / 2 - screen[0] / 2;
            trainTitleColumnSv.smoothScrollTo(scrollX, 0);
        }
        // Sets selection by index on both strips at once, which relies on both strips being built
        // from the same list with the same child count.
        for (int j = 0; j < trainColumnll.getChildCount(); j++) {
            View checkView = trainColumnll.getChildAt(j);
            boolean ischeck;
            if (j == tab_postion) {
                ischeck = true;
            } else {
                ischeck = false;
            }
            TextView localTextView = (TextView) checkView.findViewById(R.id.square_column_text);
            TextView category_line = (TextView) checkView.findViewById(R.id.square_column_line);
            localTextView.setSelected(ischeck);
            category_line.setVisibility(ischeck ? View.VISIBLE : View.INVISIBLE);

            checkView = trainTitleColumnll.getChildAt(j);
            if (j == tab_postion) {
                ischeck = true;
            } else {
                ischeck = false;
            }
            localTextView = (TextView) checkView.findViewById(R.id.square_column_text);
            category_line = (TextView) checkView.findViewById(R.id.square_column_line);
            localTextView.setSelected(ischeck);
            category_line.setVisibility(ischeck ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void refreshTrainRecomment(TrainSpecialList specialList) {
        // A null or empty list hides the card area and both its texts.
        if (specialList != null && specialList.getList() != null && !specialList.getList().isEmpty()) {
            trainHotReCommentll.setVisibility(View.VISIBLE);
            trainHotReCommentMoreTitleText.setVisibility(View.VISIBLE);
            // The request asks for four specials, but only two cards are shown; "more" appears
            // only when at least three were returned.
            if (specialList.getList().size() < 3) {
                trainHotReCommentMoreText.setVisibility(View.GONE);
            } else {
                trainHotReCommentMoreText.setVisibility(View.VISIBLE);
            }

            // Old cards are removed first, so a repeated response does not stack cards.
            trainHotReCommentll.removeAllViews();
            for (int i = 0; i < 2 && i < specialList.getList().size(); i++) {
                trainHotReCommentll.addView(createTrainHotRecomment(specialList.getList().get(i)), i);
            }
        } else {
            trainHotReCommentll.setVisibility(View.GONE);
            trainHotReCommentMoreTitleText.setVisibility(View.GONE);
            trainHotReCommentMoreText.setVisibility(View.GONE);
        }
    }

    private View createTrainHotRecomment(final TrainSpecialListItem item) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.include_train_hot_recommend_layout,
                trainHotReCommentll, false);
        // The card height is set from the screen width and the 4.6875 factor through
        // setViewHeight.
        ACommonHelper.getInstance().setViewHeight(screen[0], 4.6875, itemView);
        ImageView bg = (ImageView) itemView.findViewById(R.id.train_catalog_bg);
        TextView title = (TextView) itemView.findViewById(R.id.train_catalog_title_text);
        TextView note = (TextView) itemView.findViewById(R.id.train_catalog_note_text);

        PictureLoader.getInstance().loadImage(item.getPic(), bg, R.drawable.train_catalog_hot_recomment_default_img);

        title.setText(item.getTitle());
        note.setText(item.getDesc());

        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A dataType of 1 plays the video full screen. Any other value, including null,
                // opens the special screen for a result under code 101, which refreshes
                // teachingUsertrainList.
                if (item.getDataType() != null && item.getDataType() == 1) {
                    FullScreenActivity.toActivity(TrainCatalogActivity.this, item.getVideoUrl(), item.getTitle());
                } else {
                    Intent intent = new Intent(TrainCatalogActivity.this, TrainSpecialActivity.class);
                    intent.putExtra("id", item.getId() + "");
                    intent.putExtra("title", item.getTitle());
                    intent.putExtra("tag", 0);
                    intent.putExtra("train", teachingUsertrainList);
                    startActivityForResult(intent, 101);
                }
            }
        });

        return itemView;
    }

    @Override
    public void onDataFailed(Object data, String apiPath) {
        // The refresh indicators are ended here as well, so a failed load does not leave the list
        // stuck refreshing.
        pullToRefresh.onPullDownRefreshComplete();
        pullToRefresh.onPullUpRefreshComplete();

        // The failure body is parsed as a BaseBean to map its error code to a message; when
        // nothing is parsed, a generic failure string is shown.
        BaseBean baseBean = JSON.parseObject(data.toString(), BaseBean.class);
        if (baseBean != null) {
            ToastSingle.getInstance().show(DError.errorMessage(baseBean.getError_code()));
        } else {
            ToastSingle.getInstance().show(R.string.getdata_failed);
        }
    }

    @Override
    public void onNetShow() {
        // The full-screen loading view appears only when no pull refresh or scroll load is
        // running, since those show their own indicator.
        if (!pullToRefresh.isPullRefreshing() && !pullToRefresh.isPullLoading()) {
            mApiView.showApiView();
        }
    }

    @Override
    public void onNetDismiss() {
        mApiView.closeApiView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Both filter buttons, pinned and in the header, scroll the list and then open the popup.
        case R.id.train_title_filter_ll:
        case R.id.train_filter_ll:
            setListViewPos(1);
            showPopupWindow();
            break;
        case R.id.train_catalog_hot_recommend_more_text:
            Intent intent = new Intent(this, TrainRecommentActivity.class);
            intent.putExtra("train", teachingUsertrainList);
            startActivityForResult(intent, 101);
            break;
        case R.id.taiqiulevel_d_img:
            // Each level image passes its value from levels, so tapping c passes 3.
            initVellatorLevels(levels.get(0));
            setListViewPos(1);
            break;
        case R.id.taiqiulevel_c_img:
            initVellatorLevels(levels.get(1));
            setListViewPos(1);
            break;
        case R.id.taiqiulevel_b_img:
            initVellatorLevels(levels.get(2));
            setListViewPos(1);
            break;
        case R.id.taiqiulevel_a_img:
            initVellatorLevels(levels.get(3));
            setListViewPos(1);
            break;
        case R.id.taiqiulevel_s_img:
            initVellatorLevels(levels.get(4));
            setListViewPos(1);
            break;
        default:
            break;
        }
    }

    private void initVellatorLevels(int level) {
        for (int i = 0; i < vellatorLevelId.length; i++) {
            // Tapping the selected level again clears it. An image is selected only if it was
            // tapped and its level differs from the current one. With level "3", tapping c clears
            // every image and sets level to "0"; tapping b instead selects b and sets level to
            // "4".
            if (levels.get(i) == level && !TextUtils.equals(this.level, level + "")) {
                vellatorLevel[i].setSelected(true);
            } else {
                vellatorLevel[i].setSelected(false);
            }
        }
        this.level = !TextUtils.equals(this.level, level + "") ? level + "" : "0";

        // The key uses the updated this.level, so the rows shown match the new selection.
        String key = categoryId + this.level + uid;
        List<TeachingTrainItem> list = listMap.get(key);
        if (list == null) {
            getDataFromServer(EnumTasks.TEACHING_TRAIN_LIST);
        } else {
            adapter.setData(list);
            setFooterView();
        }
    }

    /**
     * Unlike initVellatorLevels, this never toggles. The caller has already set this.level, and only
     * the images are synced before loading or showing the cached rows.
     */
    private void initLevel(int level) {
        for (int i = 0; i < vellatorLevelId.length; i++) {
            if (levels.get(i) == level) {
                vellatorLevel[i].setSelected(true);
            } else {
                vellatorLevel[i].setSelected(false);
            }
        }

        String key = categoryId + this.level + uid;
        List<TeachingTrainItem> list = listMap.get(key);
        if (list == null) {
            getDataFromServer(EnumTasks.TEACHING_TRAIN_LIST);
        } else {
            adapter.setData(list);
            setFooterView();
        }
    }

    private void setListViewPos(int pos) {
        // On Lollipop and later, the header is scrolled up by its height minus the pinned strip's
        // height. Older versions select list position pos.
        if (SDKHelper.haslollipop()) {
            listView.setSelectionFromTop(0,
                    (headView.getHeight() - trainTitleColumnView.getHeight()) * -1);
        } else {
            listView.setSelection(pos);
        }

        // The same positioning runs once more after the next layout, then the listener removes
        // itself.
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (SDKHelper.haslollipop()) {
                    listView.setSelectionFromTop(0,
                            (headView.getHeight() - trainTitleColumnView.getHeight()) * -1);
                } else {
                    listView.setSelection(pos);
                }

                if (SDKHelper.hasJellyBean()) {
                    listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

    }

    private void showPopupWindow() {
        // The popup is built once, with the category list, teacher list and screen size held at
        // that moment. Later calls only re-show it if hidden, syncing its level from the current
        // filter.
        if (teachCoursePopupWindow == null) {
            teachCoursePopupWindow = new TeachCoursePopupWindow(this, allCategoryList, userInfos, screen);
            teachCoursePopupWindow.initLevel(Integer.valueOf(level));
            teachCoursePopupWindow.showAsDropDown(getTitleBarView());
            teachCoursePopupWindow.setClickChiose(new TeachCoursePopupWindow.ClickChiose() {

                // A choice sets category, uid and level together, then initLevel selects the
                // matching image and loads or shows rows for the new key.
                @Override
                public void chiose(TeachingCategoryItem teachingCategoryItem, Uinfo uinfo, int level) {
                    teachCoursePopupWindow.endAnimation();

                    categoryId = Util_TeachingUsertrainList.getCategoryId(teachingCategoryItem) + "";
                    uid = Util_Uinfo.getUid(uinfo) + "";
                    TrainCatalogActivity.this.level = level + "";

                    initLevel(level);
                }
            });
            // Dismissing the popup by any means ends its animation.
            teachCoursePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    teachCoursePopupWindow.endAnimation();
                }
            });

        } else {
            if (!teachCoursePopupWindow.isShowing()) {
                teachCoursePopupWindow.initLevel(Integer.valueOf(level));
                teachCoursePopupWindow.showAsDropDown(getTitleBarView());
            }
        }

        // After 200 ms the popup's animation starts and its filter list is scrolled to the top;
        // this also runs when the popup was already showing.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                teachCoursePopupWindow.startAnimation();

                teachCoursePopupWindow.trainFilterSv.scrollTo(0, 0);
            }
        }, 200);

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resets the current key to page 0 and allows more data again, so the next response
        // replaces the cached rows.
        String key = categoryId + level + uid;
        pageStart.put(key, 0);

        pullToRefresh.setHasMoreData(true);
        getDataFromServer(EnumTasks.TEACHING_TRAIN_LIST);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Loads the next page for the current key from pageStart.
        getDataFromServer(EnumTasks.TEACHING_TRAIN_LIST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are used only when OK. Code 101 replaces the whole trained list from the "train"
        // extra. TRAIN_SPECIAL_INFO_CODE adds one record from qid and tid, and each defaults to -1
        // when absent.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 101:
                teachingUsertrainList = (TeachingUsertrainList) data.getSerializableExtra("train");
                break;
            case TRAIN_SPECIAL_INFO_CODE:
                int qid = data.getIntExtra("qid", -1);
                int tid = data.getIntExtra("tid", -1);
                teachingUsertrainList = Util_TeachingUsertrainList.addTeachingTrainItem(teachingUsertrainList, qid, tid);
                break;
            default:
                break;
            }
        }
    }
}
