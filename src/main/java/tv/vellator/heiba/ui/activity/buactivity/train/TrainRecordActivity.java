/*
 * Shows a training record as a header of summary stats above a pull-to-refresh list of training
 * items, and offers several ways to share it. Startup requests the stat endpoint and the first
 * page of unfinished items. Each response returns through onDataArrival and is routed by its API
 * path string. Once the unfinished page arrives, its count feeds the header, and the finished
 * items are then requested and appended after the unfinished ones. The fields page,
 * userTrainFinish and isUserTrainFinish carry the paging state between each request and its
 * response. Sharing starts from a bottom menu that can post to the feed, upload a snapshot of the
 * header for friends or groups, or share a web page with a thumbnail.
 */
package tv.vellator.heiba.ui.activity.buactivity.train;

import zaltavia.acommon.ACommonHelper;
import zaltavia.datetime.TimeTransHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.network.JSEnumTasks;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.activity.FeedShareBean;
import tv.vellator.heiba.protocol.clazz.photoupload.PhotoUpload;
import tv.vellator.heiba.protocol.clazz.train.Group;
import tv.vellator.heiba.protocol.clazz.train.TeachingTrainItem;
import tv.vellator.heiba.protocol.clazz.train.TeachingUsertrainItem;
import tv.vellator.heiba.protocol.clazz.train.TeachingUsertrainList;
import tv.vellator.heiba.protocol.clazz.train.TrainTimeRecord;
import tv.vellator.heiba.protocol.clazz.train.TrainTimeRecordStat;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.sortcomparator.TrainGroupComparator;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicListActivity;
import tv.vellator.heiba.ui.activity.buactivity.share.ShareArticleActivity;
import tv.vellator.heiba.ui.adapter.TrainProgressAdapter;
import tv.vellator.heiba.ui.adapter.im.ChatListAdapter;
import tv.vellator.heiba.ui.models.clubmodel.FeedModel;
import tv.vellator.heiba.ui.models.logomodel.PhotoUploadModel;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.ui.view.material.MaterialLinearLayout;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;
import tv.vellator.heiba.util.ShareUtil;
import tv.vellator.heiba.util_apix.Util_TeachingUsertrainList;
import tv.vellator.heiba.util_apix.Util_Uinfo;

/**
 * 训练
 */
public class TrainRecordActivity extends BaseActivity implements ApiCallBack, PullToRefreshBase.OnRefreshListener<ListView>, android.view.View.OnClickListener{

    /**
     * Header views inside the list header; refreshTrainTimeRecord fills them once record is
     * loaded.
     */
    private TextView trainCtimeText, trainGroupNumText;
    private TextView trainCompleteGroupNumText, trainCompleteTotalText;

    /**
     * Header container; photoUpFromServer captures it as the share image, and
     * shareToFriends_Groups uses its size for the aspect ratio.
     */
    private MaterialLinearLayout trainTimell;

    /**
     * Parsed stat response, null until it arrives; every header and share path checks it before
     * use.
     */
    private TrainTimeRecord record;
    /**
     * Latest parsed list page, replaced by each list response, so after the chained request it
     * holds the finished page rather than the unfinished one.
     */
    private TeachingUsertrainList teachingUsertrainList;

    private ListView msgListView;
    private PullToRefreshListView pullToRefreshListView;

    private TrainProgressAdapter progressAdapter;

    /**
     * The request offset is page * pageSize, so page 2 sends start "40"; page goes back to 0 when
     * switching from unfinished to finished items and on pull-down.
     */
    private int page = 0, pageSize = 20;
    /**
     * Comes from the intent and defaults to 0; a positive value means another user's record is
     * shown. Only the stat request sends it, as targetUid; the list request carries no user id.
     */
    private long uid = 0;

    //0 先请求未结束的训练，1 再请求已结束的训练
    private int userTrainFinish = 0;
    /**
     * When true and page is 0, a list response replaces the adapter contents instead of appending
     * to them. Pull-down sets it to true; the switch to finished items sets it to false so
     * finished items are appended after the unfinished ones.
     */
    private boolean isUserTrainFinish = false;
    /**
     * Count taken by Util_TeachingUsertrainList.getHaveTrainedSize from the unfinished list
     * response; it stays 0 until that response arrives.
     */
    private int noTrainFinishNum = 0;
    /**
     * Share menu dialog, built on first use and reused afterwards.
     */
    private Dialog mDialog = null;

    /**
     * uid is read before initData because the stat request sends it, and initViews runs first
     * because initData sets the adapter on msgListView.
     */
    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sysmsglist_layout);
        uid = getIntent().getLongExtra("uid", 0);
        initViews();
        initData();
    }

    /**
     * The right title button toggles the share menu open and closed.
     */
    @Override
    protected void onRightClick(View v) {
        showSelectShareMenu();
    }

    /**
     * The menu is built once: full width, anchored to the bottom, close icon hidden. Its five
     * share entries all report to this activity's onClick, and the OK button only dismisses it.
     */
    private void showSelectShareMenu() {
        if(mDialog == null) {
            mDialog = new Dialog(this, R.style.Share_Theme_dialog);
            View view = getLayoutInflater().inflate(R.layout.share_activity_menu_layout, null);
            Window window = mDialog.getWindow();
            window.getDecorView().setPadding(0,  0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            mDialog.setContentView(view);
            mDialog.setCanceledOnTouchOutside(true);
            Button ok = (Button) view.findViewById(R.id.dialog_ok_btn);
            ImageView cancle = (ImageView) view.findViewById(R.id.dialog_close_btn);
            ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            cancle.setVisibility(View.GONE);
            view.findViewById(R.id.activity_share_friends_tv).setOnClickListener(this);
            view.findViewById(R.id.activity_share_groups_tv).setOnClickListener(this);
            view.findViewById(R.id.activity_share_wxfriend_tv).setOnClickListener(this);
            view.findViewById(R.id.activity_share_wxfriends_tv).setOnClickListener(this);
            view.findViewById(R.id.activity_share_heiba_dynamics_tv).setOnClickListener(this);
        }
        // Same call toggles the menu: hide it if visible, otherwise show it.
        if(mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        } else
        if(mDialog != null) {
            mDialog.show();
        }
    }

    private void initViews() {
        setTitle(R.string.train_record);
        setLeft(null);
        setRight(null);
        getRightButton().setImageResource(R.drawable.share_img_selector);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.sysmsg_refresh_layout);
        // Pull-up loading is on and scroll loading is off, so the next page loads only on a
        // pull-up gesture.
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setScrollLoadEnabled(false);
        pullToRefreshListView.setOnRefreshListener(this);
        msgListView = pullToRefreshListView.getRefreshableView();
        View headView = LayoutInflater.from(this).inflate(R.layout.include_train_time_layout, null);
        // The header is added here, before initData calls setAdapter; on older Android versions,
        // addHeaderView after setAdapter is rejected.
        msgListView.addHeaderView(headView);
        trainTimell = (MaterialLinearLayout)headView.findViewById(R.id.train_record_ll);
        trainTimell.setRipple(false);
        trainTimell.setBackgroundColor(getColorValue(R.color.white));
        trainCtimeText = (TextView) headView.findViewById(R.id.train_create_time_text);
        trainGroupNumText = (TextView) headView.findViewById(R.id.train_total_group_num_text);
        trainCompleteGroupNumText = (TextView) headView.findViewById(R.id.train_complete_group_num_text);
        trainCompleteTotalText = (TextView) headView.findViewById(R.id.train_complete_total_text);

    }

    /**
     * Fires both requests, then installs an adapter with empty lists for the responses to fill.
     * Which response arrives first is not fixed, and refreshTrainTimeRecord copes with either
     * order.
     */
    private void initData() {
        getDataFromServer(EnumTasks.TEACHING_USERTRAIN_LIST);
        getDataFromServer(EnumTasks.TEACHING_USERTRAIN_STAT);

        List<TeachingUsertrainItem> itemlist = new ArrayList<TeachingUsertrainItem>();
        List<TeachingTrainItem> trainlist = new ArrayList<TeachingTrainItem>();
        progressAdapter = new TrainProgressAdapter(this, itemlist, trainlist, R.layout.item_train_progress_layout);
        msgListView.setAdapter(progressAdapter);
        progressAdapter.setOnItemClickListener(new ChatListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Sends the clicked item's set info and a title found by matching its qid, as a
                // string, against the adapter's train list.
                Intent intent = new Intent(TrainRecordActivity.this, TrainRecordDetailActivity.class);
                intent.putExtra("record", ((TeachingUsertrainItem) progressAdapter.getItem(position)).getSetInfo());
                String title = Util_TeachingUsertrainList.getTitle(
                        Util_TeachingUsertrainList.getTeachingTrainItem(progressAdapter.getTrainList(), "" + ((TeachingUsertrainItem) progressAdapter.getItem(position)).getQid()));
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });
    }

    /**
     * Handles only the two teaching tasks; any other task sends nothing. On the second page of
     * finished items, the list params are finish "1", start "20", pageNum "20".
     */
    private void getDataFromServer(EnumTasks task) {
        if(task == EnumTasks.TEACHING_USERTRAIN_STAT){
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("targetUid", uid+"");
            EnumTasks.TEACHING_USERTRAIN_STAT.newTaskMessage(this, params, this);
        }else if(task == EnumTasks.TEACHING_USERTRAIN_LIST){
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("finish", userTrainFinish+"");
            params.put("start", (page * pageSize) + "");
            params.put("pageNum", pageSize + "");
            EnumTasks.TEACHING_USERTRAIN_LIST.newTaskMessage(this, params, this);
        }
    }

    @Override
    public void onDataArrival(Object data, String apid) {
        // Each response arrives as text and fastjson parses it into the class that matches its
        // path.
        final String res = data.toString();
        if(TextUtils.equals("/teaching/usertrain-stat/", apid)){
            record = JSON.parseObject(res, TrainTimeRecord.class);
            refreshTrainTimeRecord();
        } else if(TextUtils.equals("/teaching/usertrain-list/", apid)){
            // Both refresh indicators are closed because the same handler serves pull-down and
            // pull-up.
            pullToRefreshListView.onPullDownRefreshComplete();
            pullToRefreshListView.onPullUpRefreshComplete();
            teachingUsertrainList = JSON.parseObject(res, TeachingUsertrainList.class);

            // A page is treated as empty if either the item list or the train list is null or
            // empty; page then does not advance and more loading is turned off.
            if(teachingUsertrainList == null || teachingUsertrainList.getList() == null ||
                    teachingUsertrainList.getList().isEmpty() || teachingUsertrainList.getTrainList() == null
                    || teachingUsertrainList.getTrainList().isEmpty()){
                pullToRefreshListView.setHasMoreData(false);
                // Clears the list only for the first page of a pull-down reload, so stale items do
                // not stay after an empty refresh.
                if(page == 0 && isUserTrainFinish){
                    progressAdapter.setData(new ArrayList<TeachingUsertrainItem>(), new ArrayList<TeachingTrainItem>());
                }
            }else{
                if(page == 0 && isUserTrainFinish){
                    progressAdapter.setData(teachingUsertrainList.getList(), teachingUsertrainList.getTrainList());
                }else{
                    progressAdapter.addData(teachingUsertrainList.getList(), teachingUsertrainList.getTrainList());
                }
                page++;
                // A full page may mean more data: 20 items keeps loading on, 7 items turns it off.
                if(teachingUsertrainList.getList().size() < pageSize){
                    pullToRefreshListView.setHasMoreData(false);
                }else{
                    pullToRefreshListView.setHasMoreData(true);
                }
            }

            // The first response is always the unfinished page. It sets the trained count, redraws
            // the header, then switches to finished items from page 0 and requests them, appending
            // because isUserTrainFinish is false. Later responses only mark the finished phase.
            if(userTrainFinish == 0) {
                noTrainFinishNum = Util_TeachingUsertrainList.getHaveTrainedSize(teachingUsertrainList);
                refreshTrainTimeRecord();
                userTrainFinish = 1;
                page = 0;
                isUserTrainFinish =false;
                getDataFromServer(EnumTasks.TEACHING_USERTRAIN_LIST);
            } else {
                isUserTrainFinish = true;
            }
        }else if(TextUtils.equals(apid, "/user/feed/post/")){
            // A successful feed post opens a dialog asking whether to go to the feed or stay here.
            shareToWhere();
        }else if(TextUtils.equals(apid, "/photo/upload/")){
            // The upload result goes to friends or groups according to the shareToWhere field that
            // onClick set before the upload.
            PhotoUpload photoLogoAdd = JSON.parseObject(res, PhotoUpload.class);
            if(shareToWhere == 1) {//分享给好友
                shareToFriends_Groups("fragment_share_friends", photoLogoAdd);
            }
            if(shareToWhere == 2) {//分享给球队
                shareToFriends_Groups("fragment_share_groups", photoLogoAdd);
            }
        }
    }

    /**
     * Post-share choice dialog; both buttons report to onClick. It is stored in shareToFeedDialog,
     * replacing the feed dialog that was already dismissed.
     */
    private void shareToWhere(){
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_share_to_where_layout, null);
        Button btn1 = (Button) contentView.findViewById(R.id.share_to_chat_btn);
        btn1.setOnClickListener(this);
        Button btn2 = (Button) contentView.findViewById(R.id.share_to_article_btn);
        btn2.setOnClickListener(this);
        shareToFeedDialog = NewOkOrCancleDialog.selectInfoDialog(this, this, contentView, true);
        btn1.setText("前往动态圈");
        btn2.setText("返回训练记录页");
        shareToFeedDialog.getContentView().setGravity(Gravity.CENTER_HORIZONTAL);
        shareToFeedDialog.setTitle("分享训练记录");
        shareToFeedDialog.getCancel().setVisibility(View.GONE);
        shareToFeedDialog.getOk().setVisibility(View.GONE);
        shareToFeedDialog.show();
    }

    /**
     * Flattens every item's groups into one list; two items with 3 and 2 groups give 5 entries.
     * Each item's group list is sorted in place with TrainGroupComparator, so the response objects
     * themselves change. Items with a null set info or null groups are skipped.
     */
    private List<Group> dealTeachingUsertrainList(TeachingUsertrainList teachingUsertrainList){
        List<Group> groupList = new ArrayList<Group>();
        for(int i = 0; i < teachingUsertrainList.getList().size(); i++){
            TeachingUsertrainItem item = teachingUsertrainList.getList().get(i);
            if(item != null && item.getSetInfo() != null && item.getSetInfo().getGroup() != null){
                Collections.sort(item.getSetInfo().getGroup(), new TrainGroupComparator());
                for(int j = 0; j < item.getSetInfo().getGroup().size(); j++){
                    Group group = item.getSetInfo().getGroup().get(j);
                    group.setQid(item.getQid());
                    //算出完成到第几组了
                    int groupNum = Util_TeachingUsertrainList.getBeforeCompleteGroup(item, j);
                    group.setCompleteGroupNum(groupNum);
                    groupList.add(group);
                }
            }
        }
        return groupList;
    }

    /**
     * Called after both the stat response and the unfinished list response. If the list comes
     * first, record is null and nothing happens. If the stat comes first, only the date and group
     * counts render, because the totals line also needs teachingUsertrainList; the second call
     * completes the header.
     */
    private void refreshTrainTimeRecord(){
        //设置头部数据
        if(record != null && record.getStat() != null){
            int trainFinishNum = noTrainFinishNum;
            // This overwrites the server's no_train_finish with a count taken from the latest
            // unfinished usertrain list. The "trained" total below is train_finish plus
            // this value.
            record.getStat().setNo_train_finish(trainFinishNum);
            try {
                // The server time parsed with "yyyy-MM-dd HH:mm:ss" is shown as a date in the
                // "自yyyy-MM-dd起" pattern. If parsing fails, the text is left unchanged and the
                // rest of the header still renders.
                long trainTime = TimeTransHelper.stringToLong(record.getStat().getCtime(), "yyyy-MM-dd HH:mm:ss");
                trainCtimeText.setText(TimeTransHelper.longToString(trainTime, "自yyyy-MM-dd起"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Only the trailing unit character gets the 12sp size and cell_font color: for a count
            // of 12 the text is "12组", and the spans cover index 2 to 3, leaving the digits in the
            // default style.
            String num = record.getStat().getTrain_group_count() + "组";
            SpannableString sSpan = new SpannableString(num);
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
            sSpan.setSpan(ass, num.length() - 1, num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan fsp = new ForegroundColorSpan(getResources().getColor(R.color.cell_font));
            sSpan.setSpan(fsp, num.length() - 1, num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            trainGroupNumText.setText(sSpan);

            num = record.getStat().getTrain_group_pass()+ "组";
            sSpan = new SpannableString(num);
            ass = new AbsoluteSizeSpan(12, true);
            sSpan.setSpan(ass, num.length() - 1, num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            fsp = new ForegroundColorSpan(getResources().getColor(R.color.cell_font));
            sSpan.setSpan(fsp, num.length() - 1, num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            trainCompleteGroupNumText.setText(sSpan);

            if(teachingUsertrainList != null && teachingUsertrainList.getList() != null){
                // The totals text is built by appending pieces: "已训练", then A, then "题    达标",
                // then B, then "题    获得", then C, then "学分". The numbers are 14sp and colored. A
                // is train_finish plus the overwritten no_train_finish: 5 and 3 give "8".
                trainCompleteTotalText.setText("已训练");
                String trainCompleteNum= record.getStat().getTrain_finish()+record.getStat().getNo_train_finish()+"";
                sSpan = new SpannableString(trainCompleteNum);
                ass = new AbsoluteSizeSpan(14, true);
                sSpan.setSpan(ass, 0, trainCompleteNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                fsp = new ForegroundColorSpan(getResources().getColor(R.color.view_title_label_bg_color));
                sSpan.setSpan(fsp, 0, trainCompleteNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                trainCompleteTotalText.append(sSpan);
                trainCompleteTotalText.append("题    达标");

                trainCompleteNum= record.getStat().getTrain_finish()+"";
                sSpan = new SpannableString(trainCompleteNum);
                ass = new AbsoluteSizeSpan(14, true);
                sSpan.setSpan(ass, 0, trainCompleteNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                fsp = new ForegroundColorSpan(getResources().getColor(R.color.view_title_label_bg_color));
                sSpan.setSpan(fsp, 0, trainCompleteNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                trainCompleteTotalText.append(sSpan);
                trainCompleteTotalText.append("题    获得");

                trainCompleteNum= record.getStat().getScore()+"";
                sSpan = new SpannableString(trainCompleteNum);
                ass = new AbsoluteSizeSpan(14, true);
                sSpan.setSpan(ass, 0, trainCompleteNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                fsp = new ForegroundColorSpan(getResources().getColor(R.color.view_title_label_bg_color));
                sSpan.setSpan(fsp, 0, trainCompleteNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                trainCompleteTotalText.append(sSpan);
                trainCompleteTotalText.append("学分");

                // For another user's record, the title uses the first user info's nickname when
                // present, and the share button is hidden, so only your own record can be shared.
                if(uid > 0) {//查看别人的训练记录
                    if(record.getUserInfos() != null && !record.getUserInfos().isEmpty()) {
                        Uinfo info = record.getUserInfos().get(0);
                        String nick = Util_Uinfo.getNick(info);
                        setTitle(nick + "的训练记录");
                    }
                    getRightButton().setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onDataFailed(Object data, String apid) {
        // A failed list request still closes the refresh indicators so the list is not left stuck
        // refreshing.
        if(TextUtils.equals("/teaching/usertrain-list/", apid)){
            pullToRefreshListView.onPullDownRefreshComplete();
            pullToRefreshListView.onPullUpRefreshComplete();
        }
        // The failure data is cast to String and parsed. A known error code becomes its message
        // through DError; if parsing yields null, a generic failure string is shown.
        BaseBean baseBeen = JSON.parseObject((String) data, BaseBean.class);
        if(baseBeen != null){
            ToastSingle.getInstance().show(DError.errorMessage(baseBeen.getError_code()));
        }else{
            ToastSingle.getInstance().show(R.string.getdata_failed);
        }

    }

    @Override
    public void onNetShow() {
        // The loading view is shown only before any data has loaded, so later paging does not
        // cover existing content.
        if(record == null && teachingUsertrainList == null)
            mApiView.showApiView();
    }

    @Override
    public void onNetDismiss() {
        mApiView.closeApiView();
    }

    /**
     * Restarts from unfinished items on page 0. isUserTrainFinish is true so that first page
     * replaces the list. The stat is not requested again, but the header is redrawn with the new
     * unfinished count.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 0;
        userTrainFinish = 0;
        isUserTrainFinish = true;
        pullToRefreshListView.setHasMoreData(true);
        getDataFromServer(EnumTasks.TEACHING_USERTRAIN_LIST);
    }

    /**
     * Continues with the current page and phase; after the initial chain the phase is finished
     * items, so pull-up pages through them.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        getDataFromServer(EnumTasks.TEACHING_USERTRAIN_LIST);
    }

    /**
     * Holds whichever dialog was built last, the feed-post dialog or the post-share choice dialog;
     * onClick dismisses it through this field.
     */
    private NewOkOrCancleDialog shareToFeedDialog;
    /**
     * Message box of the feed-post dialog, assigned in shareToFeed and read when OK is pressed.
     */
    private EditText shareMsgEdit;

    /**
     * One handler for the share menu entries and for the buttons of both dialogs. Each path
     * dismisses the dialog that is open before acting.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle_share_article_btn:
                shareToFeedDialog.dismiss();
                break;
            case R.id.ok_share_article_btn:
                shareToFeedDialog.dismiss();
                // Posts the typed message together with the serialized feedShareBean; on success
                // the response comes back on the "/user/feed/post/" path.
                FeedModel.addClubFeed(this, shareMsgEdit.getText().toString(), 2, "", "", "分享训练记录",
                        JSON.toJSONString(feedShareBean), this);
                break;
            case R.id.share_to_chat_btn:
                shareToFeedDialog.dismiss();
                Intent intentFeed = new Intent(this, DynamicListActivity.class);
                intentFeed.putExtra("aid", HeibaApplication.getInstance().getUid());
                intentFeed.putExtra("objType", 5);//动态圈类型
                startActivity(intentFeed);
                break;
            case R.id.share_to_article_btn:
                shareToFeedDialog.dismiss();
                break;
            case R.id.activity_share_heiba_dynamics_tv:
                mDialog.dismiss();
                shareToFeed();
                break;
            case R.id.activity_share_friends_tv://分享给好友
                mDialog.dismiss();
                // The target is stored before the upload starts because the upload result comes
                // back asynchronously in onDataArrival.
                shareToWhere = 1;
                photoUpFromServer();
                break;
            case R.id.activity_share_groups_tv://分享给球队
                mDialog.dismiss();
                shareToWhere = 2;
                photoUpFromServer();
                break;
            case R.id.activity_share_wxfriends_tv:
                mDialog.dismiss();
                // The two WeChat entries pass 1 and 0 as the share type, which reaches
                // ShareUtil.shareWeb unchanged.
                downloadIcon(1);
                break;
            case R.id.activity_share_wxfriend_tv:
                mDialog.dismiss();
                downloadIcon(0);
                break;
        }
    }

    //分享到动态圈
    private int shareToWhere = 1;//1 表示分享给好友，2表示分享给球队
    /**
     * Built in shareToFeed and serialized to JSON only when the OK button posts the feed.
     */
    private FeedShareBean feedShareBean;
    /**
     * Does nothing until the stat has loaded. It fills the share bean and builds a dialog that
     * repeats the header layout and text. The local TextViews hide the header fields of the same
     * names, so changes here affect only the dialog.
     */
    private void shareToFeed(){
        if(record != null && record.getStat() != null) {
            TrainTimeRecordStat stat = record.getStat();
            feedShareBean = new FeedShareBean();
            feedShareBean.setType(FeedShareBean.APP_OBJTYPE_TEACHING_TRAIN_RECORD);
            feedShareBean.setTargetId(stat.getUid() + "");
            feedShareBean.setStat(stat);

            //分享到动态圈的弹框
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_share_train_record_layout, null);
            contentView.findViewById(R.id.cancle_share_article_btn).setOnClickListener(this);
            contentView.findViewById(R.id.ok_share_article_btn).setOnClickListener(this);
            TextView trainCtimeText = (TextView) contentView.findViewById(R.id.train_create_time_text);
            TextView trainGroupNumText = (TextView) contentView.findViewById(R.id.train_total_group_num_text);
            TextView train_record_share_text = (TextView) contentView.findViewById(R.id.train_record_share_text);
            TextView train_record_share_line = (TextView) contentView.findViewById(R.id.train_record_share_line);
            train_record_share_line.setVisibility(View.GONE);
            TextView trainCompleteGroupNumText = (TextView) contentView.findViewById(R.id.train_complete_group_num_text);
            TextView trainCompleteTotalText = (TextView) contentView.findViewById(R.id.train_complete_total_text);

            try {
                long trainTime = TimeTransHelper.stringToLong(record.getStat().getCtime(), "yyyy-MM-dd HH:mm:ss");
                trainCtimeText.setText(TimeTransHelper.longToString(trainTime, "自yyyy-MM-dd起"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The share sentence and the group total both come from train_group_count.
            train_record_share_text.setText("我已经完成"+ record.getStat().getTrain_group_count() + "组训练，向台球大神又进了一步！");
            String num = record.getStat().getTrain_group_count() + "组";
            SpannableString sSpan = new SpannableString(num);
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
            sSpan.setSpan(ass, num.length() - 1, num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan fsp = new ForegroundColorSpan(getResources().getColor(R.color.cell_font));
            sSpan.setSpan(fsp, num.length() - 1, num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            trainGroupNumText.setText(sSpan);

            num = record.getStat().getTrain_group_pass() + "组";
            sSpan = new SpannableString(num);
            ass = new AbsoluteSizeSpan(12, true);
            sSpan.setSpan(ass, num.length() - 1, num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            fsp = new ForegroundColorSpan(getResources().getColor(R.color.cell_font));
            sSpan.setSpan(fsp, num.length() - 1, num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            trainCompleteGroupNumText.setText(sSpan);
            trainCompleteTotalText.setText("已训练");
            // no_train_finish here is the value refreshTrainTimeRecord wrote, so the dialog total
            // matches the header.
            String trainCompleteNum= stat.getTrain_finish()+stat.getNo_train_finish()+"";
            sSpan = new SpannableString(trainCompleteNum);
            ass = new AbsoluteSizeSpan(14, true);
            sSpan.setSpan(ass, 0, trainCompleteNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            fsp = new ForegroundColorSpan(getResources().getColor(R.color.view_title_label_bg_color));
            sSpan.setSpan(fsp, 0, trainCompleteNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            trainCompleteTotalText.append(sSpan);
            trainCompleteTotalText.append("题    达标");

            trainCompleteNum= stat.getTrain_finish()+"";
            sSpan = new SpannableString(trainCompleteNum);
            ass = new AbsoluteSizeSpan(14, true);
            sSpan.setSpan(ass, 0, trainCompleteNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            fsp = new ForegroundColorSpan(getResources().getColor(R.color.view_title_label_bg_color));
            sSpan.setSpan(fsp, 0, trainCompleteNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            trainCompleteTotalText.append(sSpan);
            trainCompleteTotalText.append("题    获得");

            trainCompleteNum= stat.getScore()+"";
            sSpan = new SpannableString(trainCompleteNum);
            ass = new AbsoluteSizeSpan(14, true);
            sSpan.setSpan(ass, 0, trainCompleteNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            fsp = new ForegroundColorSpan(getResources().getColor(R.color.view_title_label_bg_color));
            sSpan.setSpan(fsp, 0, trainCompleteNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            trainCompleteTotalText.append(sSpan);
            trainCompleteTotalText.append("学分");
            final TextView fontNumText = (TextView) contentView.findViewById(R.id.font_num_text);
            shareMsgEdit = (EditText) contentView.findViewById(R.id.share_msg_edit);
            shareMsgEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Typing past 100 characters shows a toast and cuts the text to its first 100.
                    // That setText triggers this method again with length 100, which passes the
                    // check and stops the repeat. The counter then shows, for example, "37/100".
                    int ishtarct = s.length();
                    if (ishtarct > 100) {
                        ToastSingle.getInstance().show("对不起，字数请限制在100字以内");
                        shareMsgEdit.setText(shareMsgEdit.getText().toString().substring(0, 100));
                    }
                    fontNumText.setText(shareMsgEdit.getText().toString().length() + "/100");
                }
            });
            shareToFeedDialog = NewOkOrCancleDialog.selectInfoNoScrollDialog(this, this, contentView, true);
            shareToFeedDialog.setTitle("分享训练记录");
            shareToFeedDialog.getContentView().setGravity(Gravity.CENTER_HORIZONTAL);
            shareToFeedDialog.getCancel().setVisibility(View.GONE);
            shareToFeedDialog.getOk().setVisibility(View.GONE);
            shareToFeedDialog.show();
        }
    }

    //上传图片到服务器，获取url地址
    private void photoUpFromServer() {
        mApiView.showApiView();
        new Thread() {
            public void run() {
                byte[] bytes = null;
                try {
                    bytes = PhotoUploadModel.byteCopressBitmap(ACommonHelper.getInstance().getBitmap(trainTimell), 70, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (bytes != null) {
                    PhotoUploadModel photoUploadModel = PhotoUploadModel.createPhotoUploadModel();
                    photoUploadModel.init(TrainRecordActivity.this);
                    // This local uid hides the field, so the upload uses the logged-in user's id,
                    // not the id of the record being viewed.
                    long uid = LoginUtil.getInstance().getUid();

                    // 上传图片到服务器
                    photoUploadModel.getDataFromServer(TrainRecordActivity.this, 0, uid + "", bytes);
                }
            }
        }.start();
    }

    /**
     * 分享给好友或球队
     * @param intentTag 分享目标页面的标记
     * @param photoUpload
     */
    private void shareToFriends_Groups(String intentTag, PhotoUpload photoUpload){
        // Changes the shared stat object, setting the uploaded image src and the header's
        // width-to-height ratio (1080 by 360 gives 3.0), and passes it to ShareArticleActivity.
        // intentTag selects the friends or groups target.
        if(record != null && record.getStat() != null && photoUpload != null){
            record.getStat().setUrl(photoUpload.getSrc());
            record.getStat().setProportion(1.0*trainTimell.getWidth()/trainTimell.getHeight());
            //分享对象
            Intent intent = new Intent(this, ShareArticleActivity.class);
            intent.putExtra("article", record.getStat());
            intent.putExtra("tag", 5);
            intent.putExtra("intentTag", intentTag);
            startActivity(intent);
        }
    }

    //微信分享
    private void downloadIcon(final int type){
        if(record != null && record.getUserInfos() != null && !record.getUserInfos().isEmpty()) {
            Uinfo info = record.getUserInfos().get(0);
            String thumbUrl = Util_Uinfo.getThumb(info);
            PictureLoader.getInstance().downloadPic(thumbUrl, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    mApiView.showApiView();
                }

                @Override
                public void onLoadingFailed(String imageUri, View view,
                                            FailReason failReason) {
                    mApiView.closeApiView();
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo_ico);
                    share(type, bitmap);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage) {
                    mApiView.closeApiView();
                    share(type, loadedImage);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    mApiView.closeApiView();
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo_ico);
                    share(type, bitmap);
                }
            });

        }

    }

    /**
     * Sets the share_finish_type preference to "2" and builds the web page URL from a path that
     * carries the logged-in uid. The icon is compressed at quality 30, and the title matches the
     * feed share sentence.
     */
    private void share(final int type, Bitmap bitmap){
        //for shareFinish
        ACommonHelper.getInstance().setValueInSharedPreference("share_finish_type", "2");
        //网页分享
        String url = "";
        List<String> pathSegments = new ArrayList<String>();
        pathSegments.add("/h5/teaching/user-train/?uid=" + LoginUtil.getInstance().getUid());
        url = JSEnumTasks.createTaskUrl(pathSegments);

        byte[] icon = PhotoUploadModel.byteCopressBitmap(bitmap, 30, true);
        String title = "我已经完成" + record.getStat().getTrain_group_count() + "组训练，向台球大神又进了一步！";
        String description = "嘿吧，台球高手速成宝典";
        ShareUtil.shareWeb(this, title, description, url, icon, type);
    }
}
