/*
 * Shows one course's training questions in one of two modes chosen by the "tag" extra: 0 fetches
 * the course's question list from the server and lets the user select questions to add to their
 * training, 1 shows the training list handed in through the intent and lets the user select
 * entries to delete. onClick turns the adapter's selection into the comma-joined qids or tids
 * string, getDataFromServer sends it, and the reply comes back to onDataArrival, which routes on
 * the api path to the add or delete refresh. teachingUsertrainList is the shared state that every
 * step reads and updates, and it is handed back to the caller when the user leaves. The activity
 * registers with EventBus on create and unregisters on destroy.
 */
package tv.vellator.heiba.ui.activity.buactivity.train;

import zaltavia.acommon.ACommonHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.eventbus.EventBusBean;
import tv.vellator.heiba.protocol.clazz.train.TeachingSpecialInfo;
import tv.vellator.heiba.protocol.clazz.train.TeachingTrainItem;
import tv.vellator.heiba.protocol.clazz.train.TeachingUsertrainAdd;
import tv.vellator.heiba.protocol.clazz.train.TeachingUsertrainAddItem;
import tv.vellator.heiba.protocol.clazz.train.TeachingUsertrainItem;
import tv.vellator.heiba.protocol.clazz.train.TeachingUsertrainList;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.adapter.TeachingTrainAdapter;
import tv.vellator.heiba.ui.adapter.im.ChatListAdapter;
import tv.vellator.heiba.ui.fragment.bufragments.train.TrainFragment;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.ui.view.material.MaterialLinearLayout;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshListView;
import tv.vellator.heiba.util_apix.Util_TeachingUsertrainList;

/**
 * 教学消息的详细介绍。
 */
public class TrainSpecialActivity extends BaseActivity implements ApiCallBack,PullToRefreshBase.OnRefreshListener<ListView>,View.OnClickListener{

    /**
     * Inner list taken from pullToRefreshListView in initViews; initData later attaches the
     * adapter to it.
     */
    private ListView listView;
    private PullToRefreshListView pullToRefreshListView;
    /**
     * 课程数据源。
     */
    private TeachingTrainAdapter adapter;
    /**
     * 课程的编号。
     */
    private String id;
    /**
     * 课程的标题。
     */
    private String title;
    /**
     * 全部选择按钮
     */
    private LinearLayout allChiosell;
    /**
     * 0表示添加训练
     * 1 表示管理训练
     */
    private int tag=0;
    /**
     * 需要添加训练的题目id集合
     */
    private String qids="";
    /**
     * 需要删除训练的id集合
     */
    private String tids="";
    /**
     * 底部的添加训练按钮
     */
    private Button addTrainBtn;
    /**
     * 我的训练列表。
     */
    private TeachingUsertrainList teachingUsertrainList;
    /**
     * 用来判断是否有添加训练。
     */
    public static final int TRAIN_SPECIAL_INFO_CODE=1000;
    /**
     * 添加完训练，弹出的dialog.
     */
    private NewOkOrCancleDialog addTrainDialog;
    /**
     * 添加成功后，返回的训练的tid
     */
    private int tid=-1;

    /**
     * Extras must be read before initViews, which uses title and tag. initViews must run before
     * initData, which needs listView.
     */
    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_teach_course_layout);
        // Needed for onEventMainThread to receive events; the unregister in onDestroy balances it.
        EventBus.getDefault().register(this);
        id=getIntent().getStringExtra("id");
        // Defaults to 0, the add mode, when the extra is absent.
        tag=getIntent().getIntExtra("tag", 0);
        title=getIntent().getStringExtra("title");
        // May be null when the user has no training list yet; later code checks for null before
        // using it.
        teachingUsertrainList=(TeachingUsertrainList) getIntent().getSerializableExtra("train");
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes this screen only for events whose action is TRAIN_ACTOIN; other events and null are
     * ignored.
     */
    @Subscribe
    public void onEventMainThread(EventBusBean event){
        if(event!=null){
            if(event.getAction()==EventBusBean.TRAIN_ACTOIN){
                finish();
            }
        }
    }

    /**
     * 点击了返回按钮。
     */
    @Override
    protected boolean onLeftClick(View v) {
        // Always returns the current list with RESULT_OK, so the caller receives any adds or
        // deletes made here.
        Intent intent=new Intent();
        intent.putExtra("train", teachingUsertrainList);
        setResult(RESULT_OK, intent);
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Sends the back key through onLeftClick so the result is set the same way; the null view
        // is not read there.
        onLeftClick(null);
    }

    /**
     * 初始化数据。
     */
    private void initData() {
        // In add mode the list starts empty and is filled by setData once the server replies.
        List<TeachingTrainItem> services = new ArrayList<TeachingTrainItem>();
        List<Uinfo> uinfos=new ArrayList<Uinfo>();
        // Manage mode builds one row for each entry of the user's training list, in list order, by
        // looking up each entry's qid. onClick relies on that same order when it builds tids.
        if(tag==1){
            if(teachingUsertrainList!=null){
                for (int i = 0; i < teachingUsertrainList.getList().size(); i++) {
                    TeachingTrainItem teachingTrainItem=Util_TeachingUsertrainList.getTeachingTrainItem(teachingUsertrainList, teachingUsertrainList.getList().get(i).getQid()+"");
                    services.add(teachingTrainItem);
                }
                uinfos.addAll(teachingUsertrainList.getUserInfos());
            }
            // Manage mode passes a null list and 2 to the adapter, while add mode passes the
            // user's list and 0.
            adapter=new TeachingTrainAdapter(this, services,  null,2);
        }else{
            adapter=new TeachingTrainAdapter(this, services,  teachingUsertrainList,0);
        }
        listView.setAdapter(adapter);
        // Opens the video screen for the tapped question. The extras depend on the mode and on
        // whether the question is already in the user's training list.
        adapter.setOnItemClickListener(new ChatListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent=new Intent(TrainSpecialActivity.this,VellatorTrainVideoActivity.class);
                TeachingTrainItem teachingTrainItem=adapter.getItem(position);
                intent.putExtra("qid",teachingTrainItem.getQid().intValue());
                // Group counts come from the user's entry for this qid, looked up by the qid as a
                // string.
                TeachingUsertrainItem teachingUsertrainItem= Util_TeachingUsertrainList.getTeachingUsertrainItem(teachingUsertrainList, teachingTrainItem.getQid()+"");
                int group=Util_TeachingUsertrainList.getTrainedGroupCount(teachingUsertrainItem);
                int completeGroup=Util_TeachingUsertrainList.getPassNum(teachingUsertrainItem);
                intent.putExtra("group",group);
                intent.putExtra("title",teachingTrainItem.getTitle());
                // Every row in manage mode comes from the training list, so it always gets tag 4
                // with its tid and completed group count.
                if(tag==1){
                    intent.putExtra("tag",4);
                    intent.putExtra("tid", Util_TeachingUsertrainList.getTid(teachingUsertrainList,teachingTrainItem.getQid()+""));
                    intent.putExtra("completeGroup",completeGroup);
                }else{
                    // In add mode a question already in the list is treated like manage mode.
                    // Otherwise it gets tag 2 and the current list size.
                    if(Util_TeachingUsertrainList.getTeachingTrainItem(teachingUsertrainList,teachingTrainItem.getQid()+"")!=null){
                        intent.putExtra("tag",4);
                        intent.putExtra("tid", Util_TeachingUsertrainList.getTid(teachingUsertrainList,teachingTrainItem.getQid()+""));
                        intent.putExtra("completeGroup",completeGroup);
                    }else{
                        intent.putExtra("tag", 2);
                        intent.putExtra("trainListNum",Util_TeachingUsertrainList.getListSize(teachingUsertrainList));
                    }
                }

                // A result is awaited only for questions not yet in the list. A RESULT_OK reply
                // then adds the returned qid and tid in onActivityResult.
                if(Util_TeachingUsertrainList.getTeachingTrainItem(teachingUsertrainList, teachingTrainItem.getQid()+"")==null){
                    startActivityForResult(intent,TRAIN_SPECIAL_INFO_CODE);
                }else{
                    startActivity(intent);
                }
            }
        });
        /**
         * 选择的状态改变，底部的Button变化要随着改变。
         */
        adapter.setSelector(new TeachingTrainAdapter.Selector() {
            // Counts the true flags. For example, [true, false, true] gives 2, which enables the
            // button and shows the count 2.
            @Override
            public void change(boolean[] isSelect) {
                int selectNum=0;
                for (int i = 0; i < isSelect.length; i++) {
                    if(isSelect[i]){
                        selectNum++;
                    }
                }
                initAddTrainBtn(selectNum);

            }
        });

        // Only add mode asks the server for the course's questions; manage mode uses the list
        // passed in.
        if(tag==0){
            //在管理训练列表不用来请求服务器。
            getDataFromServer(EnumTasks.TEACHING_SPECIAL_INFO);
        }

    }

    /**
     * 初始化添加训练按钮。
     *
     * @param selectNum  已选择的项数。
     */
    private void initAddTrainBtn(int selectNum) {
        // A count of zero disables the button, so no empty add or delete can be sent.
        if (selectNum > 0) {
            addTrainBtn.setEnabled(true);
        } else {
            addTrainBtn.setEnabled(false);
        }
        // Any tag other than 0 or 1 leaves the button text unchanged.
        if(tag==0){
            addTrainBtn.setText("已选择" + selectNum + "项，添加训练");
        }else if(tag==1){
            addTrainBtn.setText("已选择" + selectNum + "项，删除训练");
        }

    }

    /**
     * 显示10道题的提示语。
     */
    private void showTip(){
        // Single-button notice shown when the training list already holds 10 or more entries; the
        // cancel button is hidden.
        NewOkOrCancleDialog dialog = NewOkOrCancleDialog.selectInfoDialog(
                TrainSpecialActivity.this, "提示！", "最多可以添加10道题！", null,
                true);
        dialog.getCancel().setVisibility(View.GONE);
        dialog.getOk().setText("知道了");
        dialog.show();
    }

    /**
     * 请求网络数据。
     *
     * @param request
     */
    private void getDataFromServer(EnumTasks request) {
        // This activity is passed as the callback, so each reply arrives in onDataArrival or
        // onDataFailed with its api path.
        if (request == EnumTasks.TEACHING_SPECIAL_INFO) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("id",id);
            EnumTasks.TEACHING_SPECIAL_INFO.newTaskMessage(TrainSpecialActivity.this, params, TrainSpecialActivity.this);
        }else if(request==EnumTasks.TEACHING_USERTRAIN_ADD){
            HashMap<String, String> params = new HashMap<String, String>();
            // qids is the comma-joined string built in onClick, and sid carries the course id.
            params.put("qids",qids);
            params.put("sid",id);
            EnumTasks.TEACHING_USERTRAIN_ADD.newTaskMessage(TrainSpecialActivity.this,params,TrainSpecialActivity.this);
        }else if(request==EnumTasks.TEACHING_USERTRAIN_DEL){
            HashMap<String, String> params = new HashMap<String, String>();
            // tids is the comma-joined string of training ids built in onClick from the selected
            // rows.
            params.put("tids",tids);
            EnumTasks.TEACHING_USERTRAIN_DEL.newTaskMessage(TrainSpecialActivity.this,params,TrainSpecialActivity.this);
        }

    }

    /**
     * 初始化各个控件。
     */
    private void initViews() {
        // Relies on title having already been read from the intent.
        setTitle(title);
        setLeft(null);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.sysmsg_refresh_layout);
        // Add mode uses scroll loading instead of pull loading. Manage mode below turns off all
        // three, so no refresh callbacks fire there.
        pullToRefreshListView.setPullLoadEnabled(false);
        pullToRefreshListView.setScrollLoadEnabled(true);
        pullToRefreshListView.setOnRefreshListener(this);
        if(tag==1){
            pullToRefreshListView.setPullLoadEnabled(false);
            pullToRefreshListView.setScrollLoadEnabled(false);
            pullToRefreshListView.setPullRefreshEnabled(false);
        }
        listView = pullToRefreshListView.getRefreshableView();
        /**
         * 设置listView的分割线
         */
        Drawable divider = getResources().getDrawable(R.color.gap_line);
        listView.setDivider(divider);
        // Converts 0.5dp to pixels and truncates. For example, at density 3.0 that is 1.5, which
        // becomes 1 pixel.
        listView.setDividerHeight((int) ACommonHelper.getInstance().dp2px(0.5f));
        allChiosell = (LinearLayout) findViewById(R.id.teach_course_all_chiose_ll);
        // The select-all row is hidden in both modes.
        allChiosell.setVisibility(View.GONE);

        // Only manage mode gets the footer; clicks on its train_add_ll are handled in onClick.
        if(tag==1){
            View footer=LayoutInflater.from(this).inflate(R.layout.item_add_teaching_train_layout, null);
            MaterialLinearLayout trainAddll=(MaterialLinearLayout) footer.findViewById(R.id.train_add_ll);
            listView.addFooterView(footer);
            trainAddll.setOnClickListener(this);
        }

        // Starts with a count of 0; the text and background depend on the mode.
        addTrainBtn=(Button) findViewById(R.id.add_train_btn);
        if(tag==0){
            addTrainBtn.setText("已选择" + 0 + "项，添加训练");
            addTrainBtn.setBackgroundResource(R.drawable.btn_background_cyan);
        }else if(tag==1){
            addTrainBtn.setText("已选择" + 0 + "项，删除训练");
            addTrainBtn.setBackgroundResource(R.drawable.btn_background_me);
        }
        addTrainBtn.setOnClickListener(this);
    }


    @Override
    public void onDataArrival(Object obj, String apiPath) {
        // Both refresh indicators are stopped for every reply, whatever the path.
        pullToRefreshListView.onPullDownRefreshComplete();
        pullToRefreshListView.onPullUpRefreshComplete();
        String json = obj.toString();
        // Replies are told apart only by comparing the api path string.
        if (TextUtils.equals(apiPath, "/teaching/special-info/")) {
            //请求这个课程信息的返回值。
            TeachingSpecialInfo teachingSpecialInfo = JSON.parseObject(json, TeachingSpecialInfo.class);
            if(teachingSpecialInfo!=null&&teachingSpecialInfo.getQlist()!=null&&!teachingSpecialInfo.getQlist().isEmpty()){
                // Counts the course's questions that are not already in the user's list and labels
                // the button with that count. For example, 5 questions with 2 already added gives
                // a count of 3.
                int selectNum=0;
                for (int i = 0; i < teachingSpecialInfo.getQlist().size(); i++) {
                    if(Util_TeachingUsertrainList.getTeachingTrainItem(teachingUsertrainList,teachingSpecialInfo.getQlist().get(i).getQid()+"")==null){
                        selectNum++;
                    }
                }
                initAddTrainBtn(selectNum);
                adapter.setData(teachingSpecialInfo.getQlist());
                // A page with fewer than 20 questions is treated as the last page, so scroll
                // loading stops.
                if(teachingSpecialInfo.getQlist().size()<20){
                    pullToRefreshListView.setHasMoreData(false);
                }
            }else{
                // An empty or unparsed reply also stops further loading.
                pullToRefreshListView.setHasMoreData(false);
            }
        }else if(TextUtils.equals(apiPath,"/teaching/usertrain-add/")){
            //添加训练返回的数据
            TeachingUsertrainAdd teachingUsertrainAdd=JSON.parseObject(json,TeachingUsertrainAdd.class);
            refreshAddTrain(teachingUsertrainAdd);
        }else if(TextUtils.equals(apiPath,"/teaching/usertrain-del/")){
            //删除训练返回的数据。
            TeachingUsertrainAdd teachingUsertrainAdd=JSON.parseObject(json,TeachingUsertrainAdd.class);
            refreshDeleteTrain(teachingUsertrainAdd);
        }
    }

    /**
     * 删除完训练后，变化页面。
     *
     * @param teachingUsertrainAdd
     */
    private void refreshDeleteTrain(TeachingUsertrainAdd teachingUsertrainAdd) {
        // Each result with error code 0 removes its tid from the local list; entries with a null
        // or nonzero code stay. The adapter is then reloaded from the list and the button is
        // reset.
        if(teachingUsertrainAdd!=null&&teachingUsertrainAdd.getRes()!=null&&!teachingUsertrainAdd.getRes().isEmpty()){
            for (int i = 0; i < teachingUsertrainAdd.getRes().size(); i++) {
                TeachingUsertrainAddItem teachingUsertrainAddItem=teachingUsertrainAdd.getRes().get(i);
                if(teachingUsertrainAddItem.getError_code()!=null&&teachingUsertrainAddItem.getError_code().intValue()==0){
                    Util_TeachingUsertrainList.deleteTeachingTrainItem(teachingUsertrainList,"" + teachingUsertrainAddItem.getTid());
                }
            }
            adapter.setData(teachingUsertrainList.getTrainList());
            addTrainBtn.setText("已选择" + 0 + "项，删除训练");
            addTrainBtn.setEnabled(false);
        }else{
            // Shown only when the reply has no result entries; partial failures produce no
            // message.
            ToastSingle.getInstance().show("删除失败!");
        }
    }

    /**
     * 添加完训练后，由添加训练按钮变成增加训练按钮，然后刷新页面。
     *
     * @param teachingUsertrainAdd
     */
    private void refreshAddTrain(TeachingUsertrainAdd teachingUsertrainAdd) {
        if(teachingUsertrainAdd!=null&&teachingUsertrainAdd.getRes()!=null&&!teachingUsertrainAdd.getRes().isEmpty()){
            boolean add=false;
            // This local tid shadows the field. Only the first successful entry sets it and
            // overwrites qids with that single qid, which the start-now button reads later. For
            // example, results (qid 9, tid 41, code 0) and (qid 12, tid 42, code 0) give tid 41
            // and qids "9", and both questions are added to the list.
            int tid=-1;
            // Recorded before the loop because the add helper's return value replaces the list.
            // When the list was null, the adapter was built without it and must be given the new
            // one.
            boolean isAddTeachingUserTrainList=teachingUsertrainList==null?true:false;
            for (int i = 0; i < teachingUsertrainAdd.getRes().size(); i++) {
                if(teachingUsertrainAdd.getRes().get(i).getError_code()!=null&&teachingUsertrainAdd.getRes().get(i).getError_code()==0){
                    add=true;
                    if(tid<0){
                        tid=teachingUsertrainAdd.getRes().get(i).getTid();
                        qids=teachingUsertrainAdd.getRes().get(i).getQid()+"";
                    }
                    teachingUsertrainList=Util_TeachingUsertrainList.addTeachingTrainItem(teachingUsertrainList, teachingUsertrainAdd.getRes().get(i).getQid(), teachingUsertrainAdd.getRes().get(i).getTid());
                }
            }
            // The field is only updated for a positive tid; otherwise it keeps its earlier value.
            if(tid>0){
                this.tid=tid;
            }
            // The flag is set on every reply that has results, including false when none
            // succeeded.
            TrainFragment.setIsAddTrain(add);
            if(add){
                if(isAddTeachingUserTrainList){
                    adapter.setTeachingUsertrainList(teachingUsertrainList);
                }
                // Clears the selection and redraws, so newly added questions show their new state.
                adapter.initSelected();
                adapter.notifyDataSetChanged();
                addTrainBtn.setText("已选择" + 0 + "项，增加训练");
                addTrainBtn.setEnabled(false);
                //  弹出添加训练成功的dialog。
                addTrainSuccessfulDialog();
            }else{
                ToastSingle.getInstance().show("添加失败");
            }
        }else{
            ToastSingle.getInstance().show("添加失败!");
        }

    }

    /**
     * 添加完训练后，弹出dialog
     */
    private void addTrainSuccessfulDialog() {
        // Both dialog buttons report to this activity's onClick, which tells them apart by id.
        View view=LayoutInflater.from(this).inflate(R.layout.dialog_add_train_success_layout, null);
        Button addTrainAgainBtn=(Button) view.findViewById(R.id.dialog_train_add_look_again_btn);
        Button nowTrainBtn=(Button) view.findViewById(R.id.dialog_train_add_now_start_btn);
        addTrainAgainBtn.setOnClickListener(this);
        nowTrainBtn.setOnClickListener(this);
        addTrainDialog=NewOkOrCancleDialog.selectInfoNoScrollDialog(this,this,view,true);
        addTrainDialog.getCancel().setVisibility(View.GONE);
        addTrainDialog.setTitle("添加成功");
        addTrainDialog.hidenOk(View.GONE);
        addTrainDialog.setTextSize(15);
        addTrainDialog.setGravity(Gravity.CENTER_HORIZONTAL);
        addTrainDialog.show();
    }

    @Override
    public void onDataFailed(Object msg, String apiPath) {
        pullToRefreshListView.onPullDownRefreshComplete();
        pullToRefreshListView.onPullUpRefreshComplete();
        // The failure message is parsed as JSON; a parsed error code is turned into its message,
        // and otherwise a generic failure string is shown.
        BaseBean baseBeen = JSON.parseObject((String) msg, BaseBean.class);
        if (baseBeen != null) {
            ToastSingle.getInstance().show(DError.errorMessage(baseBeen.getError_code()));
        } else {
            ToastSingle.getInstance().show(R.string.get_failed_please_check);
        }
    }

    @Override
    public void onNetShow() {
        // The loading view is shown only when no refresh is running and the list is empty, so
        // existing rows are never covered.
        if (!pullToRefreshListView.isPullLoading() && !pullToRefreshListView.isPullRefreshing() && adapter.getCount() <= 0) {
            mApiView.showApiView();
        }
    }

    @Override
    public void onNetDismiss() {
        mApiView.closeApiView();
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        //在管理训练的列表里不用下拉刷新服务器。
        if(tag!=1){
            // Manage mode skips the request; the more-data flag is reset in either mode.
            getDataFromServer(EnumTasks.TEACHING_SPECIAL_INFO);
        }
        pullToRefreshListView.setHasMoreData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onClick(View v){
        // Handles the bottom button, the manage footer and the two buttons of the add-success
        // dialog by view id.
        switch (v.getId()){
            case R.id.add_train_btn:
                /**
                 * 增加训练的或删除训练的集合。
                 */
                boolean[] isSelect=adapter.getSelected();
                // Selection index i maps to adapter item i. For example, flags [true, false, true]
                // over qids 3, 5 and 8 give "3,8". An empty result sends nothing.
                if(tag==0){
                    qids="";
                    for (int i = 0; i < isSelect.length; i++) {
                        if(isSelect[i]){
                            if(!TextUtils.isEmpty(qids)){
                                qids+=",";
                            }
                            qids+=adapter.getItem(i).getQid();
                        }
                    }
                    if(!TextUtils.isEmpty(qids)){
                        getDataFromServer(EnumTasks.TEACHING_USERTRAIN_ADD);
                    }
                }else if(tag==1){
                    // Selection index i maps to entry i of the user's training list, following the
                    // row order built in initData.
                    tids="";
                    for (int i = 0; i < isSelect.length; i++) {
                        if(isSelect[i]){
                            if(!TextUtils.isEmpty(tids)){
                                tids+=",";
                            }
                            tids+=teachingUsertrainList.getList().get(i).getTid();
                        }
                    }
                    if(!TextUtils.isEmpty(tids)){
                        getDataFromServer(EnumTasks.TEACHING_USERTRAIN_DEL);
                    }
                }


                break;
            case R.id.train_add_ll:
                /**
                 * 跳转一次训练。
                 */
                if(teachingUsertrainList!=null&&teachingUsertrainList.getList()!=null&&teachingUsertrainList.getList().size()>=10){
                    //但是训练的个数大于10了。就不能在添加了。
                    showTip();
                }else{
                    Intent intent=new Intent(this, TrainCatalogActivity.class);
                    intent.putExtra("train", teachingUsertrainList);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.dialog_train_add_look_again_btn:
                addTrainDialog.dismiss();
                break;
            case R.id.dialog_train_add_now_start_btn:
                addTrainDialog.dismiss();
                Intent intent=new Intent(this,VellatorTrainVideoActivity.class);
                // After a successful add, qids holds the qid of the first successful entry, so it
                // opens that question with the tid saved from the same entry.
                String[] qid=qids.split(",");
                // Finds the question's title among the adapter's items by the same qid. The screen
                // opens with tag 1 and group 0.
                TeachingTrainItem mTeachingTrainItem=Util_TeachingUsertrainList.getTeachingTrainItem(adapter.getTeachingTrainItems(),qid[0]);
                intent.putExtra("qid", Integer.valueOf(qid[0]));
                intent.putExtra("tag",1);
                intent.putExtra("tid",tid);
                intent.putExtra("group",0);
                intent.putExtra("title",mTeachingTrainItem.getTitle());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled, and data is then read without a null check.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case TRAIN_SPECIAL_INFO_CODE:
                    // Same pattern as refreshAddTrain: the adapter receives the list only when it
                    // was null before the add.
                    boolean isAddTeachingUserTrainList=teachingUsertrainList==null?true:false;
                    // Both default to -1 when the returned intent lacks the extra, and are passed
                    // to the add helper as they are.
                    int qid=data.getIntExtra("qid",-1);
                    int tid=data.getIntExtra("tid",-1);
                    teachingUsertrainList=Util_TeachingUsertrainList.addTeachingTrainItem(teachingUsertrainList, qid, tid);
                    if(isAddTeachingUserTrainList){
                        adapter.setTeachingUsertrainList(teachingUsertrainList);
                    }
                    adapter.initSelected();
                    adapter.notifyDataSetChanged();
                    // Resets the button to add mode's zero-count text after the selection is
                    // cleared.
                    addTrainBtn.setText("已选择" + 0 + "项，添加训练");
                    addTrainBtn.setEnabled(false);
                    break;
            }
        }
    }
}
