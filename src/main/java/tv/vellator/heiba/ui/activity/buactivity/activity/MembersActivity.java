/*
 * Shows the members of one activity passed in through the intent, keeps header counters for
 * signed-in members, paid members and total collected, and lets the user sign members in, stop
 * their timers and record payments. Row buttons in the adapter report taps through
 * mOnClickCallBack, which routes on the button label to memberSign, memberStopTime or
 * memberSwitchBalance; the last opens a payment dialog whose confirm calls memberBalance. Replies
 * for the activity's own requests arrive in onDataArrival, dispatched on apiPath, and a
 * member-list reply rebuilds every counter in initMembersStatus. A Handler-posted runnable updates
 * the countdown and row timers about once a second while status is 1 or 5, and chat and system
 * message listeners registered in onResume trigger reloads. Fields such as mPosition,
 * mActivityMember, onePayValue and setMemberType carry state from a row tap through the dialog to
 * the server reply, so those calls depend on their order.
 */
package tv.vellator.heiba.ui.activity.buactivity.activity;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.im.message.ActivityModule;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.im.message.ModuleBean;
import tv.vellator.heiba.im.message.ModuleMessage;
import tv.vellator.heiba.im.sysmessage.SysModuleMessage;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.activity.ActivityDetaile;
import tv.vellator.heiba.protocol.clazz.activity.ActivityInfo;
import tv.vellator.heiba.protocol.clazz.activity.ActivityMember;
import tv.vellator.heiba.protocol.clazz.activity.ActivityMembers;
import tv.vellator.heiba.protocol.clazz.activity.MemberExtInfo;
import tv.vellator.heiba.protocol.clazz.activity.MemberSign;
import tv.vellator.heiba.protocol.messageproxy.AccountMessageProxy;
import tv.vellator.heiba.protocol.messageproxy.ChatMessageProxy;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.ui.adapter.ActivityMemebersAdapter;
import tv.vellator.heiba.ui.models.activity.ActivityModel;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.util.MessageTimeUtil;
import tv.vellator.heiba.util_apix.Util_MemeberTime;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public class MembersActivity extends BaseActivity implements ApiCallBack {
    /**
     * Request codes for results from CounterActivity, told apart in onActivityResult;
     * ALL_BALANCE_CODE is used when finishing an AA activity opens the counter for everyone still
     * owing.
     */
    private static final int ONE_BALANCE_CODE = 1001;
    private static final int ALL_BALANCE_CODE = 1002;
    private ImageView aaCounterIv;
    private TextView statusTv, time, payType, payNum, payValue, signNum;
    private ListView membersLsv;
    /**
     * Created with the activity on the main thread; it schedules mUiRunnable and lets callbacks
     * cancel it with removeCallbacks.
     */
    private Handler mUiHandler = new Handler();
    /**
     * Row index saved by memberSwitchBalance and copied by memberBalance, so the payment reply
     * updates the row that was tapped.
     */
    private int mPosition;
    private NewOkOrCancleDialog newOkOrCancleDialog;
    /**
     * The same list object is handed to the adapter in initData and later refilled with clear and
     * addAll, so the adapter keeps seeing the current data without a new adapter.
     */
    private ArrayList<ActivityMember> activityMembers;
    private ActivityMemebersAdapter memebersAdapter;
    private ActivityDetaile mActivityDetail;
    /**
     * Member whose payment dialog is open; set in memberSwitchBalance and read by showInputDialog
     * for tag 3, by memberBalance, and by the memberset reply.
     */
    private ActivityMember mActivityMember;
    /**
     * Times in milliseconds from MessageTimeUtil.getTimeValue; payValueStr is a running yuan total
     * kept as a long, despite its name.
     */
    private long finishTimeValue, timeValue, payValueStr, endTimeValue;
    /**
     * payNumValue counts members who paid, payNumTotal counts signed-in members still owing who
     * are not exempt, signNumValue counts signed-in members; all three are reset and rebuilt in
     * initMembersStatus.
     */
    private int payNumValue, payNumTotal, signNumValue;
    /**
     * Amount text shown in the payment dialog and sent with single or bulk AA requests.
     */
    private String onePayValue;
    /**
     * Number of bulk AA requests still awaiting a reply; it counts down in the memberset branch of
     * onDataArrival and doubles as the head count passed to CounterActivity.
     */
    private int mCurrentNum = 0;
    /**
     * Tells the memberset reply which flow sent the request: 0 for one member, 1 for the bulk
     * loop.
     */
    private int setMemberType = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored; the returned payValue extra is the per-member
        // amount as a string.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ONE_BALANCE_CODE:
                    // The reply for this single request lands in the memberset branch of
                    // onDataArrival, where setMemberType 0 stores onePayValue as the member's
                    // tickHelp and reopens the dialog.
                    setMemberType = 0;
                    onePayValue = data.getStringExtra("payValue");
                    ActivityModel.setActivityMember(this, mActivityDetail.getAid().toString(), mActivityMember.getUid(), "", "",
                            onePayValue, "", this);
                    break;
                case ALL_BALANCE_CODE:
                    setMemberType = 1;
                    // Reset before the loop so that it ends equal to the number of requests sent;
                    // with three eligible members it becomes 3, and the replies count it down 3,
                    // 2, 1 before the list is reloaded.
                    mCurrentNum = 0;
                    onePayValue = data.getStringExtra("payValue");
                    for (int i = 0; i < activityMembers.size(); i++) {
                        ActivityMember activityMember = activityMembers.get(i);
                        // A member is skipped when ladyFree is 1 and gender is 1, when tickHelp is
                        // already set, when not signed in, or when tickFee is already set. Only the
                        // remaining members get the shared amount, and each request is counted.
                        if ((mActivityDetail.getLadyFree() != 1 || activityMember.getUinfo().getGender() != Uinfo.GENDER_WOMAN)
                                && TextUtils.isEmpty(activityMember.getExtInfo().getTickHelp())
                                && activityMember.getExtInfo().getSign().getSignType() != 0
                                && TextUtils.isEmpty(activityMember.getExtInfo().getTickFee())) {
                            mCurrentNum++;
                            ActivityModel.setActivityMember(MembersActivity.this, mActivityDetail.getAid().toString(),
                                    activityMember.getUid(), "", "", onePayValue, "", MembersActivity.this);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Picks the amount due according to the activity's pay type and opens the matching dialog; pay
     * types other than 1 and 4 do nothing.
     */
    public void memberSwitchBalance(int position, ActivityMember activityMember) {
        mPosition = position;
        mActivityMember = activityMember;
        MemberExtInfo info = activityMember.getExtInfo();
        switch (mActivityDetail.getPayType()) {
            case 1:
                // The preset AA amount may be empty, in which case tag 1 of showInputDialog shows
                // a different prompt without an amount.
                onePayValue = info.getTickHelp();
                showInputDialog(1);
                break;
            case 4:
                if (mActivityDetail.getPayMode() == 0) {
                    MemberExtInfo memberExtInfo = mActivityMember.getExtInfo();
                    // Billed time runs from the member's sign-in time to the timer end that
                    // memberStopTime records; a zero or negative span means no usable end time, so
                    // the dialog is not shown.
                    long timeLength = MessageTimeUtil.getTimeValue(memberExtInfo.getTickEnd())
                            - MessageTimeUtil.getTimeValue(memberExtInfo.getSign().getCtime());
                    if (timeLength <= 0) {
                        ToastSingle.getInstance().show("结算异常");
                        return;
                    }
                    // round up to whole quarter hours, expressed in hours
                    double time = (timeLength + 900000L - 1)
                            / 900000L / 4.0;
                    // The rounding above relies on integer division before the /4.0. Example: 50
                    // minutes is 3,000,000 ms; adding 899,999 gives 3,899,999, which divided by
                    // 900,000 is 4 quarters, or 1.0 hour. 20 minutes gives 2 quarters, or 0.5
                    // hour. Any fractional yuan is rounded up, so 15 per hour for 0.5 hour
                    // is 7.5, which becomes 8.
                    onePayValue = "" + (long) Math.ceil(mActivityDetail.getPayValue() * time);
                    showInputDialog(3);
                } else {
                    // Pay mode other than 0 charges a flat amount per person, shown read-only by
                    // tag 4.
                    onePayValue = "" + mActivityDetail.getPayValue();
                    showInputDialog(4);
                }
                break;
        }
    }

    /**
     * Sends the amount actually received for mActivityMember and, on success, marks that row paid
     * and updates the header totals without reloading the list.
     */
    public void memberBalance(final long currentPayValue) {
        // Copied into a final local because mPosition can change with the next tap before this
        // reply arrives.
        final int position = mPosition;
        ActivityModel.setActivityMember(this, mActivityDetail.getAid().toString(), mActivityMember.getUid(), "",
                currentPayValue + "", "", "", new ApiCallBack() {

                    @Override
                    public void onNetShow() {
                        mApiView.showApiView();
                    }

                    @Override
                    public void onNetDismiss() {
                        mApiView.closeApiView();
                    }

                    @Override
                    public void onDataFailed(Object data, String apiPath) {
                        String jsonStr = (String) data;
                        BaseBean accountLogin = JSON.parseObject(jsonStr, BaseBean.class);
                        if (accountLogin != null) {
                            ToastSingle.getInstance().show(DError.errorMessage(accountLogin.getError_code()));
                        } else {
                            ToastSingle.getInstance().show(R.string.getdata_failed);
                        }
                    }

                    @Override
                    public void onDataArrival(Object data, String apiPath) {
                        ActivityMember activityMember = activityMembers.get(position);
                        MemberExtInfo memberExtInfo = activityMember.getExtInfo();
                        memberExtInfo.setTickFee(currentPayValue + "");
                        // Moves one member from owing to paid; with payNumTotal 3, payNumValue 1
                        // and 20 received, the counters become 2 and 2 and payValueStr grows by
                        // 20.
                        payNumTotal -= 1;
                        payNumValue += 1;
                        payValueStr += currentPayValue;
                        refreshTitleView();
                        // The list position is converted to a child index relative to the first
                        // visible row; when the row is off screen getChildAt returns null and the
                        // whole adapter is refreshed instead.
                        View convertView = membersLsv.getChildAt(position - membersLsv.getFirstVisiblePosition());
                        if (convertView != null) {
                            ActivityMemebersAdapter.ViewHolder vh = (ActivityMemebersAdapter.ViewHolder) convertView.getTag();
                            if (vh != null) {
                                vh.refreshView();
                            }
                        } else {
                            memebersAdapter.notifyDataSetChanged();
                        }
                    }
                });
        // This runs as soon as the request is issued, not when it answers. The callback uses the
        // position captured when its request was issued, so each reply updates its own row.
        mActivityMember = null;
    }

    /**
     * Records the current time as the member's timer end on the server; on success the same kind
     * of timestamp is stored locally as tickEnd, which per-hour billing in memberSwitchBalance
     * reads.
     */
    public void memberStopTime(final int position, ActivityMember activityMember) {
        ActivityModel.setActivityMember(this, mActivityDetail.getAid().toString(), activityMember.getUid(),
                MessageTimeUtil.getFullTime(HeibaApplication.getInstance().currentTimeMillis()), "", "", "", new ApiCallBack() {

                    @Override
                    public void onNetShow() {
                        mApiView.showApiView();
                    }

                    @Override
                    public void onNetDismiss() {
                        mApiView.closeApiView();
                    }

                    @Override
                    public void onDataFailed(Object data, String apiPath) {
                        String jsonStr = (String) data;
                        BaseBean accountLogin = JSON.parseObject(jsonStr, BaseBean.class);
                        if (accountLogin != null) {
                            ToastSingle.getInstance().show(DError.errorMessage(accountLogin.getError_code()));
                        } else {
                            ToastSingle.getInstance().show(R.string.getdata_failed);
                        }
                    }

                    @Override
                    public void onDataArrival(Object data, String apiPath) {
                        ActivityMember activityMember = activityMembers.get(position);
                        MemberExtInfo memberExtInfo = activityMember.getExtInfo();
                        memberExtInfo.setTickEnd(MessageTimeUtil.getFullTime(HeibaApplication.getInstance().currentTimeMillis()));
                        View convertView = membersLsv.getChildAt(position - membersLsv.getFirstVisiblePosition());
                        if (convertView != null) {
                            ActivityMemebersAdapter.ViewHolder vh = (ActivityMemebersAdapter.ViewHolder) convertView.getTag();
                            if (vh != null) {
                                vh.refreshView();
                            }
                        } else {
                            memebersAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    public void memberSign(final int position, final View view, ActivityMember activityMember) {
        // Refuses sign-in while the begin time is more than one hour away: with a 10:00 start,
        // 8:30 is 1.5 hours early and rejected, 9:10 passes, and any time after the start gives a
        // negative gap and passes.
        if (-HeibaApplication.getInstance().currentTimeMillis() + MessageTimeUtil.getTimeValue(mActivityDetail.getBeginTime()) > DateUtils.HOUR_IN_MILLIS) {
            ToastSingle.getInstance().showFull("活动只能在开始前一小时签到", 1000, Gravity.CENTER);
        } else {
            ActivityModel.checkActivity(this, mActivityDetail.getAid().toString(), activityMember.getUid(), new ApiCallBack() {

                @Override
                public void onNetShow() {
                    mApiView.showApiView();
                }

                @Override
                public void onNetDismiss() {
                    mApiView.closeApiView();
                }

                @Override
                public void onDataFailed(Object data, String apiPath) {
                    String jsonStr = (String) data;
                    BaseBean accountLogin = JSON.parseObject(jsonStr, BaseBean.class);
                    if (accountLogin != null) {
                        ToastSingle.getInstance().show(DError.errorMessage(accountLogin.getError_code()));
                    } else {
                        ToastSingle.getInstance().show(R.string.getdata_failed);
                    }
                }

                @Override
                public void onDataArrival(Object data, String apiPath) {
                    // Counters are updated locally instead of reloading the member list.
                    signNumValue++;
                    refreshTitleView();
                    // For the activity's creator the tapped button is relabelled with the
                    // stop-timer text, so the next tap routes to memberStopTime; for anyone else
                    // it is hidden.
                    if (TextUtils.equals(HeibaApplication.getInstance().getUid(), mActivityDetail.getCreateUid().toString())) {
                        ((TextView) view).setText("结束计时");
                    } else {
                        ((TextView) view).setVisibility(View.GONE);
                    }
                    ActivityMember activityMember = activityMembers.get(position);
                    // Women in an activity with ladyFree set to 1 are not counted as owing, the
                    // same rule used by initMembersStatus and the bulk loop.
                    if (mActivityDetail.getLadyFree() != 1 || activityMember.getUinfo().getGender() != Uinfo.GENDER_WOMAN) {
                        payNumTotal += 1;
                    }
                    MemberExtInfo memberExtInfo = activityMember.getExtInfo();
                    MemberSign memberSign = memberExtInfo.getSign();
                    // Marks the member signed in locally; the ctime set here is the start point
                    // for per-hour billing and for the total duration in initMembersStatus.
                    memberSign.setSignType(2);
                    memberSign.setCtime(MessageTimeUtil.getFullTime(HeibaApplication.getInstance().currentTimeMillis()));
                }
            });
        }
    }

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        // mActivityDetail must be read from the intent before initData, which reads it at once;
        // the layout must be set before initView looks up views.
        setContentView(R.layout.activity_member_layout);
        mActivityDetail = (ActivityDetaile) getIntent().getSerializableExtra("activityDetail");
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the ticker, reloads members and registers both listeners; onStop removes the
        // listeners and the pending runnable.
        mUiHandler.post(mUiRunnable);
        refreshMembers();
        AccountMessageProxy.getInstance().addSysMessageListener(mSysMessageListener);
        ChatMessageProxy.getInstance().addMessageListener(mMessageListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AccountMessageProxy.getInstance().removeSysMessageListener(mSysMessageListener);
        ChatMessageProxy.getInstance().removeMessageListener(mMessageListener);
        mUiHandler.removeCallbacks(mUiRunnable);
    }

    private ChatMessageProxy.MessageListener mMessageListener = new ChatMessageProxy.MessageListener() {

        @Override
        public void updateMessage(Message msg) {
        }

        @Override
        public void processMessage(Message msg) {
            // Point-to-point chat messages never affect this screen.
            if (msg.getStage().equals("p2p")) {
                return;
            }
            int type = msg.getMsgType();
            switch (type) {
                // Only type 6 module messages for the activity module and this activity's aid are
                // handled.
                case 6:
                    ModuleBean moduleBean = ((ModuleMessage) msg).getContent();
                    if (moduleBean.getModule().equals("activity")) {
                        ActivityModule activityModule = (ActivityModule) moduleBean;
                        if (activityModule.getAid().equals(mActivityDetail.getAid().toString())) {
                            String status = activityModule.getType();
                            // Feed, cancel, exit and join reload the member list; any other type
                            // reloads the activity info, whose reply replaces mActivityDetail and
                            // restarts the ticker. RESULT_OK tells the caller the activity
                            // changed.
                            if (!status.equals("feed") && !status.equals("cancel") && !status.equals("exit") && !status.equals("join")) {
                                ActivityModel.getActivityInfo(MembersActivity.this, mActivityDetail.getAid().toString(),
                                        MembersActivity.this);
                            } else {
                                refreshMembers();
                            }
                            setResult(RESULT_OK);
                        }
                    }
                    break;
            }
        }
    };
    private AccountMessageProxy.SysMessageListener mSysMessageListener = new AccountMessageProxy.SysMessageListener() {

        @Override
        public void processMessage(SysModuleMessage msg) {
            // Kick and sign-in notices for activities reload the member list; other modules and
            // types are ignored.
            int module = msg.getModid();
            switch (module) {
                case SysModuleMessage.MODULE_ACTIVITY:
                    switch (msg.getType()) {
                    case SysModuleMessage.SYSMSG_ACTIVITY_KICK:
                    case SysModuleMessage.SYSMSG_ACTIVITY_SIGN_SELF:
                    case SysModuleMessage.SYSMSG_ACTIVITY_SIGN_OTHER:
                        refreshMembers();
                    default:
                        break;
                    }
                    break;
            }
        };
    };

    private Runnable mUiRunnable = new Runnable() {

        @Override
        public void run() {
            // Statuses 1 and 5 keep the loop alive: it updates the header countdown and each
            // visible row's timer, then reposts itself after 950 ms. Any other status shows a
            // final state and does not repost, which ends the loop.
            if (mActivityDetail.getStatus() == 1
                    || mActivityDetail.getStatus() == 5) {
                refreshTime();
                int firstIndex = membersLsv.getFirstVisiblePosition();
                int lastIndex = membersLsv.getLastVisiblePosition();
                View convertView = null;
                for (int f = firstIndex; f <= lastIndex; f++) {
                    convertView = membersLsv.getChildAt(f % membersLsv.getChildCount());
                    ActivityMemebersAdapter.ViewHolder vh;
                    if (convertView != null) {
                        vh = (ActivityMemebersAdapter.ViewHolder) convertView.getTag();
                        if (vh != null) {
                            vh.refreshDisplayTime();
                        }
                    }
                }
                mUiHandler.postDelayed(mUiRunnable, 950);
            } else {
                statusTv.setText("活动总时长");
                if (mActivityDetail.getStatus() == 4) {
                    // For a finished activity finishTimeValue is set before refreshMembers,
                    // because initMembersStatus measures each member's time up to it.
                    finishTimeValue = MessageTimeUtil.getTimeValue(mActivityDetail.getFinishTime());
                    time.setText("活动结束");
                } else {
                    switch (mActivityDetail.getStatus()) {
                        case 0:
                            time.setText("审核中");
                            break;
                        case 2:
                            time.setText("已取消");
                            break;
                        case 3:
                            time.setText("已关闭");
                            break;
                        default:
                            time.setText("状态异常");
                            break;
                    }
                }
                // Runs once when the loop stops, so the end button is updated and the list
                // reloaded to the final state.
                changeStatusData();
                refreshMembers();
            }
        }
    };

    /**
     * Both branches format the same begin time; only the label differs depending on whether the
     * start is still in the future.
     */
    private void refreshTime() {
        if (timeValue > HeibaApplication.getInstance().currentTimeMillis()) {
            statusTv.setText("距离活动开始");
            time.setText(Util_MemeberTime.getCountDownTimeStr(timeValue));
        } else {
            statusTv.setText("活动已开始");
            time.setText(Util_MemeberTime.getCountDownTimeStr(timeValue));
        }
    }

    private void initData() {
        endTimeValue = MessageTimeUtil.getTimeValue(mActivityDetail.getEndTime());
        // The begin time in milliseconds that refreshTime counts toward.
        timeValue = MessageTimeUtil.getTimeValue(mActivityDetail.getBeginTime());
        switch (mActivityDetail.getPayType()) {
            case 1:
                // The calculator icon is shown only for AA activities; it stays in its layout
                // state for other pay types.
                aaCounterIv.setVisibility(View.VISIBLE);
                payType.setText("活动AA收费");
                break;
            case 2:
                payType.setText("活动免费");
                break;
            case 4:
                if (mActivityDetail.getPayMode() == 0) {
                    payType.setText("活动" + mActivityDetail.getPayValue() + "元/小时");
                } else {
                    payType.setText("活动" + mActivityDetail.getPayValue() + "元/人");
                }
                break;
        }
        // Starts empty and is filled by the members reply; the adapter receives mOnClickCallBack
        // to report button taps.
        activityMembers = new ArrayList<>();
        memebersAdapter = new ActivityMemebersAdapter(this, activityMembers, mActivityDetail, mOnClickCallBack);
        membersLsv.setAdapter(memebersAdapter);
        membersLsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 跳转到个人主页
                Uinfo uinfo = activityMembers.get(position).getUinfo();
                // Opens the tapped member's profile, passing the uid taken from the member's
                // Uinfo.
                Intent intent = new Intent(MembersActivity.this, PersonalHomeActivity.class);
                intent.putExtra("tag", 0);
                intent.putExtra("uid", Util_Uinfo.getUid(uinfo));
                startActivity(intent);
            }
        });
        changeStatusData();
    }

    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        // Confirming sends the finish request; its reply is handled in the finish branch of
        // onDataArrival.
        newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(this, "结束活动",
                "确定结束活动吗，结束后将进行全员费用结算?", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ActivityModel.finishActivity(MembersActivity.this, mActivityDetail.getAid().toString(), MembersActivity.this);
                        newOkOrCancleDialog.dismiss();
                    }
                }, true);
    }

    /**
     * 初始化所有视图控件
     */
    private void initView() {
        setTitle("成员列表");
        setLeft(null);
        aaCounterIv = (ImageView) findViewById(R.id.activity_member_aa_calculator_iv);
        aaCounterIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MembersActivity.this, CounterActivity.class);
                // Passes the count of pending bulk requests, or 1 when there are none, so the
                // counter never starts at zero.
                intent.putExtra("num", mCurrentNum > 0 ? mCurrentNum : 1);
                startActivity(intent);
            }
        });
        statusTv = (TextView) findViewById(R.id.activity_member_status_tv);
        time = (TextView) findViewById(R.id.activity_member_time);
        payType = (TextView) findViewById(R.id.activity_member_paytype);
        signNum = (TextView) findViewById(R.id.activity_member_signnum);
        payNum = (TextView) findViewById(R.id.activity_member_paynnum);
        payValue = (TextView) findViewById(R.id.activity_member_payvalue);
        membersLsv = (ListView) findViewById(R.id.activity_member_listview);
        membersLsv.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        // The ticker is paused while the user drags the list and resumed on idle
                        // only for live statuses 1 and 5.
                        mUiHandler.removeCallbacks(mUiRunnable);
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        if (mActivityDetail.getStatus() == 1
                                || mActivityDetail.getStatus() == 5) {
                            mUiHandler.post(mUiRunnable);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    public void onDataArrival(Object data, String apiPath) {
        String jsonStr = (String) data;
        // Replies to this activity's own requests are told apart by their apiPath.
        if (TextUtils.equals(apiPath, "/activity/info/")) {
            ActivityInfo activityList = JSON.parseObject(jsonStr, ActivityInfo.class);
            if (activityList != null && activityList.getInfo() != null) {
                mActivityDetail = activityList.getInfo();
                mUiHandler.removeCallbacks(mUiRunnable);
                mUiHandler.post(mUiRunnable);
            }
        } else if (TextUtils.equals(apiPath, "/activity/members/")) {
            // 活动成员列表
            ActivityMembers activityMembers = JSON.parseObject(jsonStr, ActivityMembers.class);
            // A missing or empty list leaves the current rows and counters unchanged.
            if (activityMembers != null && activityMembers.getList() != null && !activityMembers.getList().isEmpty()) {
                this.activityMembers.clear();
                this.activityMembers.addAll(activityMembers.getList());
                initMembersStatus();
                memebersAdapter.notifyDataSetChanged();
            }
        } else if (TextUtils.equals(apiPath, "/activity/memberset/")) {
            // In single mode the amount is saved as the member's tickHelp and the dialog reopens
            // as tag 1 so the actual payment can be entered.
            if (setMemberType == 0) {
                if (mActivityMember != null) {
                    mActivityMember.getExtInfo().setTickHelp(onePayValue);
                    showInputDialog(1);
                }
            } else if (setMemberType == 1) {
                // In bulk mode only the reply that finds the counter at 1, the last one
                // outstanding, reloads the list; every reply decrements it, so three requests see
                // 3, 2, 1 and leave 0.
                if (mCurrentNum == 1) {
                    if (mActivityMember != null) {
                        mActivityMember.getExtInfo().setTickHelp(onePayValue);
                        showInputDialog(2);
                    }
                    refreshMembers();
                }
                mCurrentNum--;
            }
        } else if (apiPath.equals("/activity/finish/")) {
            // Finishing is applied locally: the finish time becomes now and the status 4, then the
            // list reload lets initMembersStatus compute total time from finishTimeValue.
            setResult(RESULT_OK);
            mUiHandler.removeCallbacks(mUiRunnable);
            finishTimeValue = HeibaApplication.getInstance().currentTimeMillis();
            mActivityDetail.setFinishTime(MessageTimeUtil.getFullTime(finishTimeValue));
            mActivityDetail.setStatus(4);
            changeStatusData();
            refreshMembers();
            // For AA activities with at least one member still owing, the counter opens with that
            // head count and its result drives the bulk branch of onActivityResult.
            if (mActivityDetail.getPayType() == 1 && payNumTotal >= 1) {
                Intent intent = new Intent(MembersActivity.this, CounterActivity.class);
                intent.putExtra("num", payNumTotal);
                startActivityForResult(intent, ALL_BALANCE_CODE);
            }
        }
    }

    /**
     * Builds the payment dialog; confirm parses the typed amount and passes it to memberBalance,
     * and empty or non-numeric input is caught and becomes 0.
     */
    public void showInputDialog(int tag) {
        View view = getLayoutInflater().inflate(R.layout.member_pay_dialog_layout, null);
        final EditText editText = (EditText) view.findViewById(R.id.member_input_edit);
        TextView msgText = (TextView) view.findViewById(R.id.member_msg_text);
        newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(this, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                newOkOrCancleDialog.dismiss();
                long value = 0;
                try {
                    value = Long.valueOf(editText.getText().toString().trim());
                } catch (Exception e) {
                }
                memberBalance(value);
            }
        }, view, true);
        newOkOrCancleDialog.setTitle("确认收款");
        // tag 1 单独收费 2 统一收费 3 按时按15分钟算 4 按次收费
        if (tag == 1) {
            if (!TextUtils.isEmpty(onePayValue)) {
                msgText.setText("应交" + onePayValue + "元，实收：");
            } else {
                msgText.setText("此活动为AA活动,单独结算金额为:");
            }
        } else if (tag == 2) {
            msgText.setText("每人应交" + onePayValue + "元，实收：");
        } else if (tag == 3) {
            // Tag 3 shows the same billed span as memberSwitchBalance in the title; the amount
            // field is filled from onePayValue and locked, as it is for tag 4.
            long timeLength = MessageTimeUtil.getTimeValue(mActivityMember.getExtInfo().getTickEnd())
                    - MessageTimeUtil.getTimeValue(mActivityMember.getExtInfo().getSign().getCtime());
            String str = Util_MemeberTime.getDistanceDisplayTime(timeLength);
            newOkOrCancleDialog.setTitle("活动计时:" + str);
            msgText.setText("(不足15分钟按15分钟计算，不足1元按1元计算)");
            editText.setText(onePayValue + "");
            editText.setEnabled(false);
        } else if (tag == 4) {
            msgText.setText("当前活动是按人次收费，应收");
            editText.setText(onePayValue + "");
            editText.setEnabled(false);
        }
    }

    /**
     * Rebuilds every header counter from the member list; only signed-in members count, and paid
     * members are those whose tickFee is not empty, which is parsed as a whole number.
     */
    private void initMembersStatus() {
        signNumValue = 0;
        payNumValue = 0;
        payNumTotal = 0;
        payValueStr = 0;
        long distanceTime = 0;
        long timeValue;
        for (ActivityMember activityMember : activityMembers) {
            MemberExtInfo info = activityMember.getExtInfo();
            if (info.getSign().getSignType() != 0) {
                signNumValue++;
                timeValue = MessageTimeUtil.getTimeValue(info.getSign().getCtime());
                // Sums each signed-in member's time up to finishTimeValue; with a 12:00 finish and
                // members signed in at 10:00 and 11:30 the total is 2.5 hours, shown only when the
                // status is 4.
                distanceTime += finishTimeValue - timeValue;
                String free = info.getTickFee();
                if (!TextUtils.isEmpty(free)) {
                    payNumValue++;
                    payValueStr += Long.valueOf(free);
                } else if (mActivityDetail.getLadyFree() != 1 || activityMember.getUinfo().getGender() != Uinfo.GENDER_WOMAN) {
                    payNumTotal += 1;
                }
            }
        }
        if (mActivityDetail.getStatus() == 4) {
            time.setText(Util_MemeberTime.getDistanceDisplayTime(distanceTime));
        }
        refreshTitleView();
    }

    private void refreshTitleView() {
        // Sets the end button once the creator has at least one sign-in on a live activity; it
        // never hides it, which is left to changeStatusData.
        if (signNumValue > 0 && mActivityDetail.getStatus() == 1
                && mActivityDetail.getCreateUid().toString().equals(HeibaApplication.getInstance().getUid())) {
            setRight("结束活动");
        }
        // Header texts are rebuilt from the three counters on every call, so they only need
        // updating before this runs.
        payNum.setText("已交费：" + payNumValue + "人");
        payValue.setText("共收到：" + payValueStr + "元");
        signNum.setText("已签到：" + signNumValue + "人");
    }

    @Override
    public void onDataFailed(Object data, String apiPath) {
        String jsonStr = (String) data;
        BaseBean accountLogin = JSON.parseObject(jsonStr, BaseBean.class);
        if (accountLogin != null) {
            ToastSingle.getInstance().show(DError.errorMessage(accountLogin.getError_code()));
        } else {
            ToastSingle.getInstance().show(R.string.getdata_failed);
        }
    }

    @Override
    public void onNetShow() {
        mApiView.showApiView();
    }

    @Override
    public void onNetDismiss() {
        mApiView.closeApiView();
    }

    private void changeStatusData() {
        // The end button is shown only while status is 1, signStatus is 1 and the current user
        // created the activity; otherwise it is hidden.
        if (mActivityDetail.getStatus() == 1
                && mActivityDetail.getSignStatus() == 1
                && mActivityDetail.getCreateUid().toString().equals(HeibaApplication.getInstance().getUid())) {
            setRight("结束活动");
        } else {
            getRightButton().setVisibility(View.GONE);
        }
    }

    private void refreshMembers() {
        // The reply comes back through onDataArrival under the members path, which refills the
        // list and recounts.
        ActivityModel.getActivityMembers(this, mActivityDetail.getAid().toString(), mActivityDetail.getMaxNum(),
                0, this);
    }

    /**
     * Lets the adapter report a button tap with its row position and the tapped view.
     */
    public interface OnClickCallBack {
        void callback(int position, View view);
    }

    private OnClickCallBack mOnClickCallBack = new OnClickCallBack() {

        @Override
        public void callback(int position, View view) {
            switch (view.getId()) {
                case R.id.activity_member_item_pay_bt:
                    // Routing uses the button's visible text, so the labels set by the adapter and
                    // by memberSign must match these strings exactly.
                    String patTvStr = ((TextView) view).getText().toString();
                    ActivityMember activityMember = activityMembers.get(position);
                    if ("签到".equals(patTvStr)) {
                        memberSign(position, view, activityMember);
                    } else if ("结束计时".equals(patTvStr)) {
                        memberStopTime(position, activityMember);
                    } else if ("收费".equals(patTvStr) || patTvStr.contains("应收费")) {
                        memberSwitchBalance(position, activityMember);
                    }
                    break;
            }
        }
    };
}
