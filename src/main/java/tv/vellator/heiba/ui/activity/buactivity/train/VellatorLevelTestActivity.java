/*
 * Drives a billiards level-test screen. A pull-to-refresh list carries a header with five grade
 * badges, the user's recent test records and the users who finished the test, and below the header
 * a paged feed of comment posts. Each request goes out through getDataFromServer with this
 * activity as callback, and onDataArrival routes each reply by its API path to the matching
 * refresh method. Shared fields tie the steps together: teachingUserratingStart links the start
 * reply to the continue/restart dialog and its buttons, and page/pageSize drive feed paging.
 * localOnCreate must fetch the screen size, then build the views, then attach the adapter and load
 * data, in that order.
 */
package tv.vellator.heiba.ui.activity.buactivity.train;

import zaltavia.acommon.ACommonHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.network.JSEnumTasks;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.activity.DynamicBean;
import tv.vellator.heiba.protocol.clazz.activity.DynamicBeans;
import tv.vellator.heiba.protocol.clazz.train.TeachingUserratingMylist;
import tv.vellator.heiba.protocol.clazz.train.TeachingUserratingStart;
import tv.vellator.heiba.protocol.clazz.train.TeachingUsertrainItem;
import tv.vellator.heiba.protocol.clazz.train.TeachingUsertrainList;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.UserMoreInfo;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicCreateActivity;
import tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicCreateVideoActivity;
import tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicDetailActivity;
import tv.vellator.heiba.ui.activity.buactivity.photoActivity.VideosActiviy;
import tv.vellator.heiba.ui.adapter.ActivityDynamicAdapter;
import tv.vellator.heiba.ui.adapter.im.ChatListAdapter;
import tv.vellator.heiba.ui.models.comment.CommentModel;
import tv.vellator.heiba.ui.models.logomodel.PhotoUploadModel;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase.OnRefreshListener;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;
import tv.vellator.heiba.ui.viewholder.BaseDynamicViewHolder;
import tv.vellator.heiba.util.ShareUtil;
import tv.vellator.heiba.util_apix.Util_TeachingUsertrainList;
import tv.vellator.heiba.util_apix.Util_Uinfo;
import tv.vellator.heiba.util_apix.Util_UserInfos;
import tv.vellator.heiba.util_apix.Util_UserMoreInfo;

/**
 * 功能：中式台球等级测试
 */
public class VellatorLevelTestActivity extends BaseActivity implements ApiCallBack, OnClickListener, OnRefreshListener<ListView> {
    /**
     * The list's refreshable ListView holds both the inflated header and the feed rows supplied by
     * activityDynamicAdapter.
     */
    private PullToRefreshListView pullToRefreshListView;
    private ListView msgListView;

    private TeachingUserratingStart teachingUserratingStart;
    private TeachingUserratingMylist teachingUserratingMylist;
    private TextView testTimeText;
    /**
     * Filled in initViews, index for index with trainTestImgId; resreshTestUI selects at most one
     * entry.
     */
    private ImageView[] trainTestImg = new ImageView[5];
    private int[] trainTestImgId = new int[]{R.id.train_test_d_img, R.id.train_test_c_img, R.id.train_test_b_img, R.id.train_test_a_img, R.id.train_test_s_img};
    /**
     * Arrow views parallel to trainTestImg, so badge and arrow at the same index are selected
     * together.
     */
    private ImageView[] trainTestArrowImg = new ImageView[5];
    private int[] trainTestArrowImgId = new int[]{R.id.train_vellator_level_test_arrow_img1, R.id.train_vellator_level_test_arrow_img2, R.id.train_vellator_level_test_arrow_img3, R.id.train_vellator_level_test_arrow_img4, R.id.train_vellator_level_test_arrow_img5};

    private LinearLayout testRecordContainerll;
    private RelativeLayout testRecordll;
    private TextView moreTestRecordText;

    private Button testStartBtn;

    /**
     * Eight avatar slots; refreshCompletePeoples loops exactly eight times over them.
     */
    private RoundImageViewByXfermode[] completePeoplesImg = new RoundImageViewByXfermode[8];
    private int[] completePeoplesImgId = new int[]{R.id.vellator_video_complete_people_img1, R.id.vellator_video_complete_people_img2, R.id.vellator_video_complete_people_img3, R.id.vellator_video_complete_people_img4,
            R.id.vellator_video_complete_people_img5, R.id.vellator_video_complete_people_img6, R.id.vellator_video_complete_people_img7, R.id.vellator_video_complete_people_img8};

    private RelativeLayout completePeoplesNumRel;
    private TextView completePeoplesNumText;
    private LinearLayout completePeoplesContainer;

    private TextView commentNumText;
    private ImageView commentBtn;

    /**
     * Created in startTestDialog; the restart reply and the continue click both dismiss it, so
     * they rely on that dialog having been built first.
     */
    private NewOkOrCancleDialog dialog;

    private LinearLayout trainVellatorLevelRuleTestBg;
    private RelativeLayout trainVellatorLevelTestBg;

    /**
     * Replaced in localOnCreate; initViews passes screen[0] to setViewHeight to size two header
     * backgrounds.
     */
    private int[] screen = new int[2];

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        // The content view must be set before initViews looks up its views.
        setContentView(R.layout.sysmsglist_layout);

        // Must run before initViews, which reads screen[0].
        screen = ACommonHelper.getInstance().getWindowSize(this);
        // initViews must come first because initData attaches the adapter to msgListView, which
        // initViews assigns.
        initViews();
        initData();
    }

    @Override
    protected void onRightClick(View v) {
        // The title bar's right button opens or closes the share menu.
        showSelectShareMenu();
    }

    /**
     * Built lazily on the first share tap and reused afterwards.
     */
    private Dialog mDialog;

    @SuppressLint("InflateParams")
    private void showSelectShareMenu() {
        // The menu is inflated and configured only once; later calls fall through to the
        // show/dismiss toggle below.
        if (mDialog == null) {
            mDialog = new Dialog(this,
                    R.style.Share_Theme_dialog);
            View v = getLayoutInflater().inflate(
                    R.layout.share_activity_menu_layout, null);
            Window mWindow = mDialog.getWindow();
            // Zero decor padding, full width, wrap height and bottom gravity make the dialog sit
            // as a bottom sheet.
            mWindow.getDecorView().setPadding(0, 0, 0, 0);
            android.view.WindowManager.LayoutParams lp = mWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mWindow.setAttributes(lp);
            mWindow.setGravity(Gravity.BOTTOM);

            mDialog.setContentView(v);
            mDialog.setCanceledOnTouchOutside(true);
            Button ok = (Button) v.findViewById(R.id.dialog_ok_btn);
            ImageView cancel = (ImageView) v.findViewById(R.id.dialog_close_btn);
            final OnClickListener cancelListener = new OnClickListener() {
                @Override
                public void onClick(View backImg) {
                    mDialog.dismiss();
                }
            };
            // The OK button only closes the menu; it triggers no share.
            ok.setOnClickListener(cancelListener);
            // Only the two share entries wired to this activity remain visible; the others are
            // hidden.
            cancel.setVisibility(View.GONE);

            v.findViewById(R.id.activity_share_friends_tv).setVisibility(View.GONE);
            v.findViewById(R.id.activity_share_groups_tv).setVisibility(View.GONE);
            v.findViewById(R.id.activity_share_activity_tv).setVisibility(View.GONE);
            // Both share entries are handled in onClick, which dismisses the menu and calls share
            // with 0 or 1.
            v.findViewById(R.id.activity_share_wxfriend_tv).setOnClickListener(this);
            v.findViewById(R.id.activity_share_wxfriends_tv).setOnClickListener(this);
            v.findViewById(R.id.activity_share_heiba_dynamics_tv).setVisibility(View.GONE);
        }
        // Toggle: a second tap on the title button closes a menu that is already open.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        } else if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cached level info is stored as JSON under the current uid plus "_MoreInfo" and parsed
        // back into UserMoreInfo.
        String info = ACommonHelper.getInstance().getValueInSharedPreference(HeibaApplication.getInstance().getUid() + "_MoreInfo"); // 获取当前本地等级信息
        UserMoreInfo userMoreInfo = JSON.parseObject(info, UserMoreInfo.class);
        // Runs on every resume, so the badges reflect a level saved while another screen was open.
        resreshTestUI(userMoreInfo);

        // share_finish  上传分享完成状态
        share_finish_type = ACommonHelper.getInstance().getValueInSharedPreference("share_finish_type");
        // share() writes the type flag before sharing; the report is sent only when both the type
        // and the result flags are non-empty.
        String share_finish_result = ACommonHelper.getInstance().getValueInSharedPreference("share_finish_result");
        if (!TextUtils.isEmpty(share_finish_type) && !TextUtils.isEmpty(share_finish_result)) {
            // getDataFromServer reads the share_finish_type field assigned just above, so that
            // assignment must precede this call.
            getDataFromServer(EnumTasks.TEACHING_SHARE_FINISH);
            // Both flags are cleared right after the request so the same share is reported only
            // once.
            ACommonHelper.getInstance().setValueInSharedPreference("share_finish_type", "");
            ACommonHelper.getInstance().setValueInSharedPreference("share_finish_result", "");
        }
    }

    private void resreshTestUI(UserMoreInfo userMoreInfo) {
        boolean ishaveDegree = Util_UserMoreInfo.getTestLevel(userMoreInfo); // 是否测试过等级
        if (ishaveDegree) {
            // The first ten characters of ctime are shown as the date, so ctime must be at least
            // ten characters long.
            testTimeText.setText(userMoreInfo.getMore().getTestLevel().getCtime().substring(0, 10) + "     测评结果为");
            // Maps a level value to a badge index; for example, level 5 gives index 3 (the fourth
            // badge), and a value missing from the list gives -1, so no badge is selected.
            List<Integer> levels = Arrays.asList(new Integer[]{2, 3, 4, 5, 7});
            int position = levels.indexOf(Util_UserMoreInfo.getLevel(Util_UserMoreInfo.getMore(userMoreInfo)));
            for (int i = 0; i < trainTestImg.length; i++) {
                // At most one badge and its arrow are selected; every other one is cleared.
                trainTestImg[i].setSelected(i == position);
                trainTestArrowImg[i].setSelected(i == position);
            }
        } else {
            testTimeText.setText("尚未进行等级测评，没有历史记录");
            // With no test on record, every badge and arrow is deselected.
            for (int i = 0; i < trainTestImg.length; i++) {
                trainTestImg[i].setSelected(false);
                trainTestArrowImg[i].setSelected(false);
            }
        }
    }

    private void initData() {
        // The adapter holds this same list, so onDataArrival changes mDynamicBeans directly and
        // then calls notifyDataSetChanged.
        mDynamicBeans = new ArrayList<>();
        activityDynamicAdapter = new ActivityDynamicAdapter(this, mDynamicBeans);
        activityDynamicAdapter.setTag(1);
        msgListView.setAdapter(activityDynamicAdapter);
        activityDynamicAdapter.setOnItemClickListener(new ChatListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                Intent Id = new Intent(
                        VellatorLevelTestActivity.this,
                        DynamicDetailActivity.class);
                // The callback position is used directly as an index into mDynamicBeans.
                Id.putExtra("dynamicBean", (Serializable) mDynamicBeans.get(position));
                Id.putExtra("objType", 16);
                // Returning with RESULT_OK under FEED_CODE_DEL_FEED reloads the feed from page 0
                // in onActivityResult.
                startActivityForResult(Id, FEED_CODE_DEL_FEED);
            }
        });

        // The three requests are independent; each reply arrives through onDataArrival and
        // refreshes only its own section.
        getDataFromServer(EnumTasks.TEACHING_USERRATING_LIST); // 测评完成情况
        getDataFromServer(EnumTasks.TEACHING_USERRATING_MYLIST); // 测评记录

        getDataFromServer(EnumTasks.TEACHING_FEEDLIST); // 测评动态
    }

    private void getDataFromServer(EnumTasks task) {
        // The start and restart requests send no parameters; the other branches build their own
        // parameter maps.
        if (task == EnumTasks.TEACHING_USERRATING_START) {
            EnumTasks.TEACHING_USERRATING_START.newTaskMessage(this, null, this);
        } else if (task == EnumTasks.TEACHING_USERRATING_RESTART) {
            EnumTasks.TEACHING_USERRATING_RESTART.newTaskMessage(this, null, this);
        } else if (task == EnumTasks.TEACHING_USERRATING_MYLIST) {
            final HashMap<String, String> params = new HashMap<String, String>();
            // Requests four records from offset 0; refreshTestRecord shows at most three, so a
            // fourth record is what makes the "more" link appear.
            params.put("start", "" + 0);
            params.put("pageNum", "" + 4); // 获取等级测试纪录
            EnumTasks.TEACHING_USERRATING_MYLIST.newTaskMessage(this, params, this);
        } else if (task == EnumTasks.TEACHING_USERRATING_LIST) {
            final HashMap<String, String> params = new HashMap<String, String>();
            // Requests twenty entries from offset 0; refreshCompletePeoples shows at most eight
            // avatars and three detail rows of them.
            params.put("getcount", "" + 1); // 获取完成测评的头像和人数
            params.put("start", "" + 0);
            params.put("index", "" + 0);
            params.put("pageNum", "" + 20);
            EnumTasks.TEACHING_USERRATING_LIST.newTaskMessage(this, params, this);
        } else if (task == EnumTasks.TEACHING_FEEDLIST) {
            int objType = getType();
            final HashMap<String, String> params = new HashMap<String, String>();
            params.put("objType", "" + objType);
            params.put("qid", "" + 0);
            params.put("beforeFid", "" + 0);
            params.put("afterFid", "" + 0);
            // The offset follows the page counter; for example, page 2 with pageSize 20 asks from
            // offset 40.
            params.put("start", "" + page * pageSize);
            params.put("pageNum", pageSize + "");
            EnumTasks.TEACHING_FEEDLIST.newTaskMessage(this, params, this);
        } else if (task == EnumTasks.TEACHING_SHARE_FINISH) {
            final HashMap<String, String> params = new HashMap<String, String>();
            // The type comes from the share_finish_type field set in onResume.
            params.put("type", share_finish_type);
            EnumTasks.TEACHING_SHARE_FINISH.newTaskMessage(this, params, this); // 上传分享参数
        }
    }

    private void initViews() {
        // Sets up the title bar; the right button's image is replaced by the share icon, and its
        // taps arrive in onRightClick.
        setLeft(null);
        setTitle(R.string.vellator_level_test_title);
        setRight(null);
        getRightButton().setImageResource(R.drawable.share_img_selector);

        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.sysmsg_refresh_layout);
        // Pulling up loads more, while reaching the bottom by scrolling does not.
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setScrollLoadEnabled(false);
        pullToRefreshListView.setOnRefreshListener(this);
        msgListView = pullToRefreshListView.getRefreshableView();
        msgListView.setBackgroundColor(getColorValue(R.color.white));

        View headView = LayoutInflater.from(this).inflate(R.layout.item_vellator_test_head_layout, null);
        // The header is added here, before initData attaches the adapter, which older ListView
        // versions require.
        msgListView.addHeaderView(headView);

        // Binds each badge and arrow by the id at the same index and starts them unselected.
        for (int i = 0; i < trainTestImg.length; i++) {
            trainTestImg[i] = (ImageView) headView.findViewById(trainTestImgId[i]);
            trainTestArrowImg[i] = (ImageView) headView.findViewById(trainTestArrowImgId[i]);
            trainTestArrowImg[i].setSelected(false);
            trainTestImg[i].setSelected(false);
        }
        trainVellatorLevelTestBg = (RelativeLayout) headView.findViewById(R.id.train_vellator_level_test_bg);
        trainVellatorLevelRuleTestBg = (LinearLayout) headView.findViewById(R.id.train_vellator_level_rule_test_bg);
        // The divisor 44.0 forces floating-point division; integer 50 / 44 would give 1 instead of
        // about 1.136.
        ACommonHelper.getInstance().setViewHeight(screen[0], 50 / 44.0, trainVellatorLevelTestBg);
        ACommonHelper.getInstance().setViewHeight(screen[0], 75 / 44.0, trainVellatorLevelRuleTestBg);

        testTimeText = (TextView) headView.findViewById(R.id.taiqiulevel_test_time_text);
        testStartBtn = (Button) headView.findViewById(R.id.taiqiulevel_test_start_btn);

        completePeoplesNumRel = (RelativeLayout) headView.findViewById(R.id.vellator_video_complete_peoples_num_rel);
        completePeoplesNumText = (TextView) headView.findViewById(R.id.vellator_video_complete_peoples_num_text);
        // The first divider line in the completion block stays hidden but keeps its space.
        headView.findViewById(R.id.vellator_video_complete_peoples_num_line1).setVisibility(View.INVISIBLE);
        for (int i = 0; i < completePeoplesImg.length; i++) {
            completePeoplesImg[i] = (RoundImageViewByXfermode) headView.findViewById(completePeoplesImgId[i]);
        }
        completePeoplesContainer = (LinearLayout) headView.findViewById(R.id.train_complete_perples_info_container_ll);

        testRecordll = (RelativeLayout) headView.findViewById(R.id.vellator_level_test_record_rel);
        testRecordContainerll = (LinearLayout) headView.findViewById(R.id.vellator_level_test_record_container_ll);
        moreTestRecordText = (TextView) headView.findViewById(R.id.vellator_level_more_test_record_text);
        Drawable rightArrow = getResources().getDrawable(R.drawable.right_arrow_icon);
        // The arrow is scaled to three quarters of its intrinsic size; setCompoundDrawables draws
        // a drawable only if its bounds were set, as they are here.
        rightArrow.setBounds(0, 0, rightArrow.getIntrinsicWidth() * 3 / 4, rightArrow.getIntrinsicHeight() * 3 / 4);
        moreTestRecordText.setCompoundDrawables(null, null, rightArrow, null);

        commentNumText = (TextView) headView.findViewById(R.id.train_video_comment_num_text);
        commentBtn = (ImageView) headView.findViewById(R.id.train_video_comment_btn);

        // These three header controls are dispatched by id in onClick.
        testStartBtn.setOnClickListener(this);
        commentBtn.setOnClickListener(this);
        moreTestRecordText.setOnClickListener(this);
    }

    @Override
    public void onDataArrival(Object obj, String apiPath) {
        // Every reply body is taken as a JSON string and parsed into the class that matches its
        // path.
        String dataObj = obj.toString();
        if (TextUtils.equals("/teaching/userrating-start/", apiPath)) {
            teachingUserratingStart = JSON.parseObject(dataObj, TeachingUserratingStart.class);
            // A start reply either shows the continue/restart dialog or goes straight into the
            // test, depending on saved progress.
            startTestDialog();
        } else if (TextUtils.equals("/teaching/userrating-restart/", apiPath)) {
            teachingUserratingStart = JSON.parseObject(dataObj, TeachingUserratingStart.class);
            // A restart begins again at question group 0 with the tid from the reply, and this
            // screen closes once the test opens.
            dialog.dismiss();
            // Without a tid the test cannot open, so only a toast is shown.
            if (teachingUserratingStart != null && teachingUserratingStart.getTid() != null) {
                Intent intent = new Intent(this, VellatorTrainVideoActivity.class);
                intent.putExtra("tag", 3);
                intent.putExtra("group", 0);
                intent.putExtra("tid", teachingUserratingStart.getTid().intValue());
                intent.putExtra("title", "评级");
                startActivity(intent);
                finish();
            } else {
                ToastSingle.getInstance().show("数据异常，请重新开始！");
            }
        } else if (TextUtils.equals(apiPath, "/teaching/userrating-mylist/")) {
            teachingUserratingMylist = JSON.parseObject(dataObj, TeachingUserratingMylist.class);
            // The record section is rebuilt from the parsed list.
            refreshTestRecord();
        } else if (TextUtils.equals(apiPath, "/teaching/userrating-list/")) {
            TeachingUsertrainList teachingUsertrainList = JSON.parseObject(dataObj, TeachingUsertrainList.class);
            refreshCompletePeoples(teachingUsertrainList);
        } else if (TextUtils.equals(apiPath, "/teaching/feedlist/")) {
            // 获取动态列表
            pullToRefreshListView.onPullDownRefreshComplete();
            pullToRefreshListView.onPullUpRefreshComplete();
            DynamicBeans dynamicBeans = JSON.parseObject(dataObj, DynamicBeans.class);
            if (dynamicBeans != null && dynamicBeans.getList() != null && !dynamicBeans.getList().isEmpty()) {
                // Page 0 means a fresh load, so old rows are cleared before new ones are added;
                // page advances only when data came back. For example, the first reply clears the
                // list, adds 20 rows and sets page to 1, so the next pull-up asks from offset 20.
                if (page == 0) {
                    mDynamicBeans.clear();
                }
                page++;
                // The server total is shown as the comment count, not the number of rows loaded.
                commentNumText.setText(dynamicBeans.getTotal() + "评");
                mDynamicBeans.addAll(dynamicBeans.getList());
                activityDynamicAdapter.notifyDataSetChanged();
            } else {
                // An empty first page still clears stale rows, and setHasMoreData(false) stops
                // further pull-up loading.
                if (page == 0) {
                    mDynamicBeans.clear();
                    activityDynamicAdapter.notifyDataSetChanged();
                }
                pullToRefreshListView.setHasMoreData(false);
            }
        } else if (TextUtils.equals(apiPath, "/comment/post/")) {
            // 发送动态评论
            pullToRefreshListView.doPullRefreshing(true, 500);
            page = 0;
            pullToRefreshListView.setHasMoreData(true);
            getDataFromServer(EnumTasks.TEACHING_FEEDLIST);

        } else if (TextUtils.equals(apiPath, "/teaching/share-finish/")) {

        }
    }

    private void refreshTestRecord() {
        // The container is emptied first, so repeated replies do not stack duplicate rows.
        testRecordContainerll.removeAllViews();
        if (teachingUserratingMylist != null && teachingUserratingMylist.getList() != null && !teachingUserratingMylist.getList().isEmpty()) {
            // For example, four records show the "more" link and three rows, while exactly three
            // records hide the link.
            if (teachingUserratingMylist.getList().size() <= 3) {
                moreTestRecordText.setVisibility(View.GONE);
            } else {
                moreTestRecordText.setVisibility(View.VISIBLE);
            }
            testRecordll.setVisibility(View.VISIBLE);
            // Position -1 builds the title row that sits above the record rows.
            testRecordContainerll.addView(createTestRecord(-1));
            for (int i = 0; i < 3 && i < teachingUserratingMylist.getList().size(); i++) {
                testRecordContainerll.addView(createTestRecord(i));
            }
        } else {
            testRecordll.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one record row: -1 gives the title row; any other value must be a valid index into
     * teachingUserratingMylist's list.
     */
    private View createTestRecord(int position) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_vellator_test_result_record_layout, null);
        LinearLayout titlell = (LinearLayout) itemView.findViewById(R.id.vellator_test_result_record_title_ll);
        LinearLayout contentll = (LinearLayout) itemView.findViewById(R.id.vellator_test_result_record_content_ll);

        TextView dateText = (TextView) itemView.findViewById(R.id.vellator_test_result_record_date_text);
        ImageView levelImg = (ImageView) itemView.findViewById(R.id.vellator_test_result_record_level_img);
        TextView scoreText = (TextView) itemView.findViewById(R.id.vellator_test_result_record_score_text);
        // The title row hides its divider and content and shows only the column titles.
        if (position == -1) {
            itemView.findViewById(R.id.vellator_test_result_record_title_line).setVisibility(View.GONE);
            titlell.setVisibility(View.VISIBLE);
            contentll.setVisibility(View.GONE);
        } else {
            final TeachingUsertrainItem item = teachingUserratingMylist.getList().get(position);
            titlell.setVisibility(View.GONE);
            contentll.setVisibility(View.VISIBLE);
            dateText.setText(Util_TeachingUsertrainList.getEndTime(item));
            scoreText.setText(Util_TeachingUsertrainList.getScore(item) + "分");
            // This getLevel overload turns the record's level into a drawable resource id for the
            // badge image.
            levelImg.setImageResource(Util_UserMoreInfo.getLevel(Util_TeachingUsertrainList.getLevel(item)));
            contentll.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(VellatorLevelTestActivity.this, TestResultActivity.class);
                    // Opens the result screen for this record; tid and uid must be non-null for
                    // intValue.
                    intent.putExtra("tid", item.getTid().intValue());
                    intent.putExtra("tag", 2);
                    intent.putExtra("uid", item.getUid().intValue());
                    startActivity(intent);
                }
            });
        }
        return itemView;
    }

    private void refreshCompletePeoples(TeachingUsertrainList teachingUsertrainList) {
        // The section shows only when user info exists; otherwise the whole completion block is
        // hidden.
        if (teachingUsertrainList != null && teachingUsertrainList.getUserInfos() != null && !teachingUsertrainList.getUserInfos().isEmpty()) {
            completePeoplesNumRel.setVisibility(View.VISIBLE);
            // Shows the count from the reply, not the number of avatars loaded.
            completePeoplesNumText.setText(Util_TeachingUsertrainList.getCompletePeoplesNum(teachingUsertrainList) + "次完成");
            // Detail rows are rebuilt from scratch on each reply.
            completePeoplesContainer.removeAllViews();
            // Slots beyond the list size, or holding a null entry, are hidden. getList() must be
            // non-null here, because only getUserInfos() is checked above.
            for (int i = 0; i < 8; i++) {
                if (i < teachingUsertrainList.getList().size() && teachingUsertrainList.getList().get(i) != null) {
                    Uinfo uinfo = Util_UserInfos.getUinfo(
                            teachingUsertrainList.getUserInfos(),
                            "" + teachingUsertrainList.getList().get(i).getUid());
                    PictureLoader.getInstance().loadImage(Util_Uinfo
                            .getThumb(uinfo), completePeoplesImg[i], R.drawable.user_default_square);
                    completePeoplesImg[i]
                            .setDriverColorResId(Util_Uinfo
                                    .getBeforColorResId(uinfo));
                    completePeoplesImg[i].setVisibility(View.VISIBLE);

                    // Only the first three finished users also get a detail row with name, time,
                    // score and level.
                    if (i < 3) {
                        completePeoplesContainer.addView(createCompletePeopleInfoItem(uinfo, teachingUsertrainList.getList().get(i)));
                    }
                } else {
                    completePeoplesImg[i].setVisibility(View.GONE);
                }
            }
        } else {
            completePeoplesNumRel.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one detail row from the user info for name and color and from the train item for end
     * time, score and level badge.
     */
    private View createCompletePeopleInfoItem(Uinfo uinfo, TeachingUsertrainItem teachingUsertrainItem) {
        View view = LayoutInflater.from(this).inflate(R.layout.itme_train_complete_people_layout, null);

        TextView name = (TextView) view.findViewById(R.id.train_complete_people_name_text);
        TextView time = (TextView) view.findViewById(R.id.train_complete_people_time_text);
        TextView stardant = (TextView) view.findViewById(R.id.train_complete_people_stardant_text);
        ImageView img = (ImageView) view.findViewById(R.id.train_vellator_level_img);

        name.setText(Util_Uinfo.getNick(uinfo));
        name.setTextColor(Util_Uinfo.getNameColorValue(uinfo));
        time.setText(Util_TeachingUsertrainList.getEndTime_Time(teachingUsertrainItem));
        stardant.setText(Util_TeachingUsertrainList.getScore(teachingUsertrainItem) + "分");
        img.setBackgroundResource(Util_UserMoreInfo.getLevel(Util_TeachingUsertrainList.getLevel(teachingUsertrainItem)));
        return view;
    }

    /**
     * 开始按钮点击，加载等级测试数据
     */
    private void startTestDialog() {
        // Without a tid nothing happens, so a start tap with a bad reply has no visible effect.
        if (teachingUserratingStart != null && teachingUserratingStart.getTid() != null) {
            // A non-empty group list means part of a test is already done, so the user is asked to
            // continue or restart; otherwise the test opens from group 0.
            if (teachingUserratingStart.getInfo() != null && teachingUserratingStart.getInfo().getSetInfo() != null && teachingUserratingStart.getInfo().getSetInfo().getGroup() != null
                    && !teachingUserratingStart.getInfo().getSetInfo().getGroup().isEmpty()) {
                View view = LayoutInflater.from(this).inflate(R.layout.click_teacher_dialog, null);
                TextView content = (TextView) view.findViewById(R.id.content);
                ImageView img = (ImageView) view.findViewById(R.id.img);
                Button btn1 = (Button) view.findViewById(R.id.zhiding_btn);
                Button btn2 = (Button) view.findViewById(R.id.into_home_page_btn);
                Button btn3 = (Button) view.findViewById(R.id.jiechu_btn);

                // The buttons route to onClick: zhiding_btn restarts and into_home_page_btn
                // continues. btn3 is hidden but still wired.
                btn1.setOnClickListener(this);
                btn2.setOnClickListener(this);
                btn3.setOnClickListener(this);

                btn1.setBackgroundResource(R.drawable.btn_background_me);
                btn2.setBackgroundResource(R.drawable.btn_background_cyan);
                btn3.setBackgroundResource(R.drawable.btn_background_cyan);

                img.setVisibility(View.GONE);
                btn3.setVisibility(View.GONE);

                btn1.setText("重新评级");
                btn2.setText("继续");

                // The number of finished groups is shown as the question reached, and the continue
                // click passes the same number as the resume point.
                content.setText("评级已经进行到第" + teachingUserratingStart.getInfo().getSetInfo().getGroup().size() + "题，是否继续？");

                // Kept in the field so the restart reply and the continue click can dismiss it.
                dialog = NewOkOrCancleDialog.selectInfoDialog(this, this, view, true);
                dialog.setTitle("提示");
                dialog.getCancel().setVisibility(View.GONE);
                dialog.hidenOk(View.GONE);
                dialog.setGravity(Gravity.CENTER_HORIZONTAL);
                dialog.show();
            } else {
                // Fresh start: the test opens at group 0 and this screen closes.
                Intent intent = new Intent(this, VellatorTrainVideoActivity.class);
                intent.putExtra("tag", 3);
                intent.putExtra("group", 0);
                intent.putExtra("tid", teachingUserratingStart.getTid().intValue());
                intent.putExtra("title", "评级");
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onDataFailed(Object obj, String apiPath) {
        // The failure body is parsed as BaseBean to map its error code to a message; if parsing
        // gives null, a generic failure string is shown.
        BaseBean baseBean = JSON.parseObject(obj.toString(), BaseBean.class);
        if (baseBean != null) {
            ToastSingle.getInstance().show(DError.errorMessage(baseBean.getError_code()));
        } else {
            ToastSingle.getInstance().show(R.string.getdata_failed);
        }
    }

    @Override
    public void onNetShow() {
        // The blocking progress view is skipped during pull gestures, which already show their own
        // indicator.
        if (!pullToRefreshListView.isPullLoading() && !pullToRefreshListView.isPullRefreshing()) {
            mApiView.showApiView();
        }
    }

    @Override
    public void onNetDismiss() {
        mApiView.closeApiView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Starts a test; the reply goes to startTestDialog through onDataArrival.
            case R.id.taiqiulevel_test_start_btn:// 开始评级按钮
                getDataFromServer(EnumTasks.TEACHING_USERRATING_START);
                break;
            case R.id.activity_share_wxfriend_tv:
                // These ids exist only in the share menu, so mDialog is already built when they
                // arrive.
                mDialog.dismiss();
                share(0);
                break;
            case R.id.activity_share_wxfriends_tv:
                mDialog.dismiss();
                share(1);
                break;
            case R.id.zhiding_btn: // 重新评级
                // The reply to this restart request dismisses the dialog and opens the test at
                // group 0.
                getDataFromServer(EnumTasks.TEACHING_USERRATING_RESTART);
                break;
            case R.id.into_home_page_btn: // 继续
                dialog.dismiss();
                Intent intent = new Intent(this, VellatorTrainVideoActivity.class);
                intent.putExtra("tag", 3);
                // Resumes at the index equal to the number of finished groups, the same number
                // shown in the dialog text.
                intent.putExtra("group", teachingUserratingStart.getInfo().getSetInfo().getGroup().size());
                intent.putExtra("tid", teachingUserratingStart.getTid().intValue());
                intent.putExtra("title", "评级");
                startActivity(intent);
                finish();
                break;
            case R.id.train_video_comment_btn: // 评论按钮
                sendCommentFeed();
                break;
            case R.id.vellator_level_more_test_record_text: // 等级测试纪录
                Intent recordIntent = new Intent(this, TestRecordActivity.class);
                startActivity(recordIntent);
                break;
        }
    }

    /**
     * Replaced with a new dialog each time sendCommentFeed runs; the option listeners dismiss the
     * current one.
     */
    private NewOkOrCancleDialog sendCommentDialog;

    /**
     * 发送评论帖子
     */
    protected void sendCommentFeed() {
        // Shows a chooser between a text-and-image comment and a short-video comment.
        View view = getLayoutInflater().inflate(R.layout.selectcreatedynamic_layout, null);
        TextView pic_text = (TextView) view
                .findViewById(R.id.selectcreatedynamic_photo_tv);
        TextView video_text = (TextView) view
                .findViewById(R.id.selectcreatedynamic_video_tv);
        pic_text.setText("图文评论");
        video_text.setText("小视频评论");

        pic_text.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intentDynamic = new Intent(
                        VellatorLevelTestActivity.this,
                        DynamicCreateActivity.class);
                intentDynamic.putExtra("aid", "0");
                intentDynamic.putExtra("tag", 4);
                // On RESULT_OK, the FEEDCODE request reloads the feed from page 0.
                startActivityForResult(intentDynamic, FEEDCODE);
                sendCommentDialog.dismiss();
            }
        });
        video_text.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intentDynamic = new Intent(VellatorLevelTestActivity.this,
                        VideosActiviy.class);
                // The recorded video comes back under FEEDCODERECODERVIDEO and is forwarded to the
                // video post screen.
                startActivityForResult(intentDynamic, FEEDCODERECODERVIDEO);
                sendCommentDialog.dismiss();
            }
        });

        sendCommentDialog = NewOkOrCancleDialog.selectInfoDialog(this, null, view, false);
        // Clears padding on the content view and on its grandparent, which this cast requires to
        // be a LinearLayout.
        sendCommentDialog.getContentView().setPadding(0, 0, 0, 0);
        ((LinearLayout) sendCommentDialog.getContentView().getParent().getParent()).setPadding(0, 0, 0, 0);
        sendCommentDialog.hidenOk(View.GONE);
        sendCommentDialog.getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting page to 0 makes the next feed reply replace the list instead of appending.
        page = 0;
        pullToRefreshListView.setHasMoreData(true);
        getDataFromServer(EnumTasks.TEACHING_USERRATING_MYLIST);
        getDataFromServer(EnumTasks.TEACHING_USERRATING_LIST);
        getDataFromServer(EnumTasks.TEACHING_FEEDLIST);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up keeps the page counter, so the feed appends the next page, while records and
        // completions are fetched again in full.
        getDataFromServer(EnumTasks.TEACHING_USERRATING_MYLIST);
        getDataFromServer(EnumTasks.TEACHING_USERRATING_LIST);
        getDataFromServer(EnumTasks.TEACHING_FEEDLIST);
    }

    // ============= 评论动态  start
    private static final int FEEDCODE = 1001;
    public static final int LEAVEMSGCODE = 1003;
    private static final int FEEDCODERECODERVIDEO = 1004;
    private static final int FEEDCODECREATVIDEO = 1005;
    private static final int FEED_CODE_SEND_FEED = 1006;
    private static final int FEED_CODE_DEL_FEED = 1007;

    /**
     * The same list instance backs activityDynamicAdapter.
     */
    private ArrayList<DynamicBean> mDynamicBeans;
    private ActivityDynamicAdapter activityDynamicAdapter;
    /**
     * Index of the next feed page to fetch; it is reset to 0 for full reloads and raised after
     * each non-empty reply.
     */
    private int page = 0;
    private int pageSize = 20;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so the branches below may read data.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case FEEDCODE:
            case FEEDCODECREATVIDEO:
                // After a new post, the feed reloads from page 0, and RESULT_OK tells the caller
                // of this screen that something changed.
                pullToRefreshListView.doPullRefreshing(true, 500);
                page = 0;
                pullToRefreshListView.setHasMoreData(true);
                getDataFromServer(EnumTasks.TEACHING_FEEDLIST);
                setResult(RESULT_OK);
                break;

            case LEAVEMSGCODE:
                // Posts a reply using the target ids held in BaseDynamicViewHolder's static
                // fields; Juid is the optional int extra as a string, or empty when absent.
                String msg = data.getStringExtra("msg");
                String Juid = "";
                if (data.hasExtra("Juid")) {
                    Juid = data.getIntExtra("Juid", 0) + "";
                }
                int objType = getType();
                CommentModel.postComment(this, objType,
                        BaseDynamicViewHolder.uid, Juid,
                        BaseDynamicViewHolder.fuid, msg, "", this);
                // The static targets are cleared so a later comment does not reuse them.
                BaseDynamicViewHolder.uid = null;
                BaseDynamicViewHolder.fuid = null;
                break;
            case FEEDCODERECODERVIDEO:// 进入录制小视频
                // The returned video intent is redirected to the video post screen with the same
                // aid and tag as a text post, and its result returns as FEEDCODECREATVIDEO.
                data.setClass(this, DynamicCreateVideoActivity.class);
                data.putExtra("aid", "0");
                data.putExtra("tag", 4);
                startActivityForResult(data, FEEDCODECREATVIDEO);
                break;
            case FEED_CODE_DEL_FEED: //更新评论数量

                // Returning from a detail screen reloads from page 0 so changed comment counts
                // show.
                pullToRefreshListView.doPullRefreshing(true, 500);
                page = 0;
                pullToRefreshListView.setHasMoreData(true);
                getDataFromServer(EnumTasks.TEACHING_FEEDLIST);
                break;
        }
    }

    /**
     * Object type 16 is used for feed requests and comment posts; the detail intent also passes
     * 16.
     */
    public int getType() {
        return 16;
    }
    // ============= 评论动态  end

    // ======== 等级测试分享 start
    private String share_finish_type = "";

    /**
     * type is 0 or 1 depending on which share entry was tapped. The stored "1" flag lets onResume
     * report the finished share once a result flag is also present.
     */
    private void share(int type) {
        ACommonHelper.getInstance().setValueInSharedPreference("share_finish_type", "1");
        List<String> list = new ArrayList<>();
        // Builds the shared page URL from the current uid with tid fixed at 0.
        list.add("/h5/teaching/rating/?targetUid=" + LoginUtil.getInstance().getUid() + "&tid=" + 0);
        String s = JSEnumTasks.createTaskUrl(list);
        // The bundled image is compressed with a size target of 30 to make the share thumbnail
        // bytes.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.train_vellator_level_test_img);
        long desize = 30L;
        boolean ischange = true;
        byte[] desByte = PhotoUploadModel.byteCopressBitmap(bitmap, desize, ischange);
        // type passes through unchanged, so each menu entry selects its own share target.
        ShareUtil.shareWeb(this, "知道你台球很NB，但是到底多NB？", "嘿吧，中式台球等级测评", s, desByte, type);
    }
    // ========= 等级测试分享 end
}
