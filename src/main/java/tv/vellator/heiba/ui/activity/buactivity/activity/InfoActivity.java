/*
 * Shows one event, identified by the "aid" intent extra, across three tabs: details, feed posts
 * and report. From here the user can join, leave, sign in, cancel or finish the event, manage
 * members, post or delete feed entries, write or view the report, and share the event. Requests go
 * through ActivityModel and related models, which call back into onDataArrival or onDataFailed.
 * onDataArrival dispatches on the API path and writes the shared fields (activityList,
 * mActivityDetaile, activityMembers, mDynamicBeans, groupInfo), then calls refreshLayout to choose
 * the controls for the viewer's relation and refreshLayoutData to fill in the values. onResume
 * registers push listeners and starts a self-reposting countdown on mUiHandler, and onStop removes
 * both; results from sub-screens come back through onActivityResult, keyed by request code.
 */
package tv.vellator.heiba.ui.activity.buactivity.activity;

import zaltavia.img.BitmapHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tv.vellator.heiba.BuildConfig;
import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.im.message.ActivityModule;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.im.message.ModuleBean;
import tv.vellator.heiba.im.message.ModuleMessage;
import tv.vellator.heiba.im.sysmessage.SysModuleMessage;
import tv.vellator.heiba.impinterface.Imp_TextWatcher;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.activity.ActivityDetaile;
import tv.vellator.heiba.protocol.clazz.activity.ActivityInfo;
import tv.vellator.heiba.protocol.clazz.activity.ActivityMember;
import tv.vellator.heiba.protocol.clazz.activity.ActivityMembers;
import tv.vellator.heiba.protocol.clazz.activity.DynamicBean;
import tv.vellator.heiba.protocol.clazz.activity.DynamicBeans;
import tv.vellator.heiba.protocol.clazz.activity.FeedShareBean;
import tv.vellator.heiba.protocol.clazz.activity.MemberExtInfo;
import tv.vellator.heiba.protocol.clazz.commentlist.CommentInfo;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.GroupInfo;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.Location;
import tv.vellator.heiba.protocol.clazz.group.GroupInfos;
import tv.vellator.heiba.protocol.define.IDefine;
import tv.vellator.heiba.protocol.messageproxy.AccountMessageProxy;
import tv.vellator.heiba.protocol.messageproxy.ChatMessageProxy;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.bigPic.LookBigPicActivity;
import tv.vellator.heiba.ui.activity.buactivity.club.ClubAddressActivity;
import tv.vellator.heiba.ui.activity.buactivity.club.ClubHomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicCreateActivity;
import tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicCreateVideoActivity;
import tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicDetailActivity;
import tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicListActivity;
import tv.vellator.heiba.ui.activity.buactivity.group.GroupHomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.ui.activity.buactivity.report.ReportActivtiy;
import tv.vellator.heiba.ui.adapter.JoinerGvAdapter;
import tv.vellator.heiba.ui.h5.activity.X5WebActivity;
import tv.vellator.heiba.ui.models.activity.ActivityModel;
import tv.vellator.heiba.ui.models.clubmodel.FeedModel;
import tv.vellator.heiba.ui.models.comment.CommentModel;
import tv.vellator.heiba.ui.models.comment.CommentMyApiCallBack;
import tv.vellator.heiba.ui.models.groupmodel.GroupInfoModel;
import tv.vellator.heiba.ui.models.logomodel.PhotoUploadModel;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.ui.view.viewpage.PagerTabStrip;
import tv.vellator.heiba.ui.viewholder.BaseDynamicViewHolder;
import tv.vellator.heiba.ui.viewholder.ImagesDynamicViewHolder;
import tv.vellator.heiba.ui.viewholder.ShareActivityDynamicViewHolder;
import tv.vellator.heiba.ui.viewholder.ShareNewsDynamicViewHolder;
import tv.vellator.heiba.ui.viewholder.TextDynamicViewHolder;
import tv.vellator.heiba.ui.viewholder.VideoDynamicViewHolder;
import tv.vellator.heiba.util.MessageTimeUtil;
import tv.vellator.heiba.util.ShareUtil;
import tv.vellator.heiba.util.View_to_PicUtil;
import tv.vellator.heiba.util_apix.Util_Activity;
import tv.vellator.heiba.util_apix.Util_MemeberTime;
import tv.vellator.heiba.util_apix.Util_Uinfo;

/**
 * The activity is itself the ApiCallBack for most requests, the click listener for the layout, the
 * popup and the share dialog, and the TabHost listener, so each of those paths ends in a switch
 * inside one of its own methods.
 */
public class InfoActivity extends BaseActivity implements ApiCallBack,
		OnClickListener, OnTabChangeListener {
	/**
	 * Request codes for startActivityForResult; onActivityResult matches on them to decide whether
	 * to reload info, reload the feed, post a comment, save the summary or apply a per-person fee.
	 */
	private static final int FEEDCODE = 1001;
	private static final int FEEDDETAILCODE = 1002;
	public static final int LEAVEMSGCODE = 1003;
	public static final int USERLISTCODE = 1004;
	public static final int SUMMARYCODE = 1005;
	public static final int EDITACTIVITY = 1006;
	private static final int ALL_BALANCE_CODE = 1007;
	private static final int FEEDCODERECODERVIDEO = 1008;
	private static final int FEEDCODECREATVIDEO = 1009;
	/**
	 * Created first in localOnCreate, because onResume posts mUiRunnable to it and onStop removes
	 * the runnable from it.
	 */
	private Handler mUiHandler;
	/**
	 * Countdown loop. While the status is 1 or 5 it updates the countdown and reposts itself.
	 * Status 4 shows the finish time (or the end time if none was set) and stops. Any other status
	 * shows the cancel message or a status label and stops. While mActivityDetaile is still null
	 * it only reposts, so it keeps polling until the first info response arrives.
	 */
	private Runnable mUiRunnable = new Runnable() {

		@Override
		public void run() {
			if (mActivityDetaile != null) {
				if (mActivityDetaile.getStatus().intValue() == 1
						|| mActivityDetaile.getStatus().intValue() == 5) {
					refreshTime();
				} else if (mActivityDetaile.getStatus().intValue() == 4) {
					statusTv.setText("结束时间");
					if (TextUtils.isEmpty(mActivityDetaile.getFinishTime())) {
						time.setText(mActivityDetaile.getEndTime());
					} else {
						time.setText(mActivityDetaile.getFinishTime());
					}
					// no more countdown once the activity is over
					return;
				} else {
					statusTv.setText("活动结束");
					if (mActivityDetaile.getSetInfo() != null)
						time.setText(mActivityDetaile.getSetInfo().getCancelMsg());
					else {
						switch (mActivityDetaile.getStatus().intValue()) {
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
					return;
				}
			}
			// The 950 ms delay is just under one second, so the displayed seconds change on every
			// tick; onStop removes the pending post, which is what ends the loop while the screen
			// is hidden.
			mUiHandler.postDelayed(mUiRunnable, 950);// refresh speed
		}
	};
	/**
	 * Begin time in milliseconds as returned by MessageTimeUtil.getTimeValue; refreshLayoutData
	 * sets it. It stays 0 until detail data is loaded.
	 */
	private long timeValue;

	/**
	 * Compares the begin time with the application clock only to pick the label (before start or
	 * started); both branches pass the same timeValue to getCountDownTimeStr, which formats the
	 * difference.
	 */
	private void refreshTime() {
		if (timeValue > HeibaApplication.getInstance().currentTimeMillis()) {
			statusTv.setText("距离开始");
			time.setText(Util_MemeberTime.getCountDownTimeStr(timeValue));
		} else {
			statusTv.setText("活动已开始");
			time.setText(Util_MemeberTime.getCountDownTimeStr(timeValue));
		}
	}

	/**
	 * Event id from the intent. Every request, feed call and share link on this screen uses it as
	 * the key.
	 */
	private String aid;
	private String name;
	private TabHost mTabHost;
	/**
	 * Index of the tab whose labels are drawn highlighted. selectTab greys this tab before
	 * highlighting the new one, so it must always match the tab that is currently coloured.
	 */
	private int mSelectedTabIndex;
	private View detailView;
	private View dynamicView;
	private ImageView icoImg;
	private ImageView signStatusImg;
	private TextView statusTv;
	private TextView time;
	private TextView infoName;
	private TextView infoClub;
	private TextView infoTime;
	private TextView infoDistance;
	private TextView infoStatus;
	private TextView infoDetail;
	private TextView creatorName;
	private TextView dynamicNum;
	private TextView joinNum;
	private TextView groupName;
	private TextView detailSwitchlTv;
	private LinearLayout dynamicLayout;
	private TextView dynamicStatusTv;
	private TextView dynamicCreateTv;
	private TextView commentTv;
	private GridView joinerGv;
	private TextView userlistTv;
	private TextView joinTv;
	private Button joinBt;
	private TextView checkTv;
	private TextView cancelTv;
	private TextView feedTv;
	private TextView reportTv;
	private TextView lookReportTv;
	private TextView reportStatusTv;
	private TextView reportCreateTv;
	private TextView payType;
	private View reportView;
	private View ladyFreeView;
	/**
	 * These indices match the order in which initView adds the three tabs.
	 */
	public static final int TAB_DETAIL = 0;
	public static final int TAB_DYNAMIC = 1;
	public static final int TAB_REPORT = 2;
	/**
	 * The "info" part of activityList, kept separately because most handlers read and mutate it
	 * directly (status, sign status, report flag, finish time). It is null until intent data or
	 * the first /activity/info/ response is available.
	 */
	private ActivityDetaile mActivityDetaile;
	/**
	 * Hint view next to the member grid; refreshLayout shows it only for the creator while kicking
	 * by long press is allowed.
	 */
	private View longonclickdelTv;
	/**
	 * Full info response, including the viewer's relation (myrelation) that refreshLayout switches
	 * on. It may be seeded from the "activityInfo" intent extra so the screen can render before
	 * the network answer.
	 */
	private ActivityInfo activityList;
	/**
	 * Feed entries shown on the feed tab; each /activity/feedlist/ response replaces the list
	 * object.
	 */
	private List<DynamicBean> mDynamicBeans;
	private JoinerGvAdapter mJoinerGvAdapter;
	private ActivityMembers mActivityMembers;
	/**
	 * The list object handed to JoinerGvAdapter in initData. Member responses clear and refill it
	 * in place rather than assigning a new list, then notify the adapter.
	 */
	private ArrayList<ActivityMember> activityMembers;
	private CommentMyApiCallBack commentMyApiCallBack;
	/**
	 * Bottom share dialog. showSelectShareMenu builds a new one each time, and every share option
	 * in onClick dismisses it first.
	 */
	private Dialog mDialog;
	private Button ok;
	private ImageView cancel;
	/**
	 * Shared by the kick, delete, cancel and finish confirmations; each button handler dismisses
	 * whatever instance the field holds when it runs.
	 */
	private NewOkOrCancleDialog newOkOrCancleDialog;
	private GroupInfo groupInfo;
	/**
	 * Member picked by long press. It is kept until the /activity/kick/ response so that exact
	 * entry can be removed from activityMembers.
	 */
	private ActivityMember activityMember;

	/**
	 * An empty right-button text marks the creator layout: initView gives the button an image, and
	 * only non-creators get the share text from setRight. For the creator, the edit/share popup is
	 * built on the first tap, anchored under the button and routed to onClick; later taps toggle
	 * it. With text present, the share dialog opens directly.
	 */
	@Override
	protected void onRightClick(View v) {
		if (TextUtils.isEmpty(getRightButton().getText().toString())) {
			if (popupWindowShareActivity == null) {
				LayoutInflater inflater = (LayoutInflater) this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View popView = inflater.inflate(
						R.layout.activity_edit_popwindow_layout, null);
				popView.findViewById(R.id.activity_edit_bt).setOnClickListener(
						this);
				popView.findViewById(R.id.activity_share_bt)
						.setOnClickListener(this);
				Button button = this.getRightButton();
				popupWindowShareActivity = new PopupWindow(popView,
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// 需要设置一下此参数，点击外边可消失
				popupWindowShareActivity.setFocusable(true);
				popupWindowShareActivity.setOutsideTouchable(true);
				// 设置点击menu以外其他地方以及返回键退出
				popupWindowShareActivity.setBackgroundDrawable(new BitmapDrawable());
				popupWindowShareActivity.showAsDropDown(button);
			} else {
				if (popupWindowShareActivity.isShowing()) {
					popupWindowShareActivity.dismiss();
				} else {
					popupWindowShareActivity.showAsDropDown(getRightButton());
				}
			}
		} else {
			showSelectShareMenu();
		}
	}

	private PopupWindow popupWindowShareActivity;

	/**
	 * The order of steps matters here. The handler is created before onResume can post to it. The
	 * intent extras are read before initView uses name for the title. initView binds every view
	 * before initData and refreshLayout touch them. A "createActivity" tag opens the share dialog
	 * straight away; that dialog inflates its own layout, so it does not need the activity views.
	 */
	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		mUiHandler = new Handler();
		setContentView(R.layout.activity_info_layout);
		aid = getIntent().getStringExtra("aid");
		name = getIntent().getStringExtra("name");
		String intentTag = getIntent().getStringExtra("intentTag");
		if ("createActivity".equals(intentTag)) {
			showSelectShareMenu();
		}
		if (TextUtils.isEmpty(name)) {
			name = "活动详情";
		}
		// The serialized info lets refreshLayoutData in initData render the details immediately.
		// The fresh request sent from initData then overwrites it.
		if (getIntent().hasExtra("activityInfo")) {
			activityList = (ActivityInfo) getIntent().getSerializableExtra(
					"activityInfo");
		}
		initView();
		initData();
	}

	/**
	 * Reloads members each time the screen comes back, for example after the member or edit
	 * screens. The listeners and runnable started here are matched one-to-one by removals in
	 * onStop.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		refreshJoinData();
		AccountMessageProxy.getInstance()
				.addSysMessageListener(mSysMessageListener);
		ChatMessageProxy.getInstance().addMessageListener(mMessageListener);
		mUiHandler.post(mUiRunnable);
	}

	/**
	 * Mirrors onResume. Without removeCallbacks the runnable would keep reposting itself every 950
	 * ms while the screen is not visible.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		AccountMessageProxy.getInstance().removeSysMessageListener(
				mSysMessageListener);
		ChatMessageProxy.getInstance()
				.removeMessageListener(mMessageListener);
		mUiHandler.removeCallbacks(mUiRunnable);
	}

	/**
	 * Only activity-module kick notices trigger a member reload. Any other module or type is
	 * ignored, and the message's event id is not checked.
	 */
	private AccountMessageProxy.SysMessageListener mSysMessageListener = new AccountMessageProxy.SysMessageListener() {

		@Override
		public void processMessage(SysModuleMessage message) {
			switch (message.getModid()) {
			case SysModuleMessage.MODULE_ACTIVITY:
				if (message.getType() == SysModuleMessage.SYSMSG_ACTIVITY_KICK) {
					refreshJoinData();
				}
				break;
			}
		}
	};

	/**
	 * Handles non-p2p, server-defined module messages for this event only. Feed, cancel, exit and
	 * join changes need just a member and count reload; any other type re-requests the full info.
	 * The casts rely on MSGTYPE_SERVERDEFINE messages being ModuleMessage and the "activity"
	 * module content being ActivityModule.
	 */
	private ChatMessageProxy.MessageListener mMessageListener = new ChatMessageProxy.MessageListener() {

		@Override
		public void updateMessage(Message message) {
		}

		@Override
		public void processMessage(Message message) {
			if (!message.getStage().equals("p2p") && message.getMsgType() == Message.MSGTYPE_SERVERDEFINE) {
				ModuleBean moduleBean = ((ModuleMessage) message).getContent();
				if (moduleBean.getModule().equals("activity")) {
					ActivityModule activityModule = (ActivityModule) moduleBean;
					if (activityModule.getAid().equals(aid)) {
						String type = activityModule.getType();
						if (type.equals("feed") || type.equals("cancel")
								|| type.equals("exit") || type.equals("join")) {
							refreshJoinData();
						} else {
							ActivityModel.getActivityInfo(InfoActivity.this,
									aid, InfoActivity.this);
						}
					}
				}
			}
		}
	};

	/**
	 * The two lists must exist before refreshLayout and refreshLayoutData run, because both read
	 * their sizes. The info request is always sent, even when intent data was present, so the view
	 * ends on server state.
	 */
	private void initData() {
		mDynamicBeans = new ArrayList<DynamicBean>();
		activityMembers = new ArrayList<ActivityMember>();
		mJoinerGvAdapter = new JoinerGvAdapter(activityMembers, this);
		joinerGv.setAdapter(mJoinerGvAdapter);

		mSelectedTabIndex = InfoActivity.TAB_DETAIL;
		mTabHost.setCurrentTab(mSelectedTabIndex);
		refreshLayout();
		refreshLayoutData();
		ActivityModel.getActivityInfo(this, aid, this);
	}

	/**
	 * Does nothing until detail data exists. With curNum 3 and maxNum 10, the button reads
	 * "我要报名(3/10)" and is enabled; at 10/10 it is disabled with the full label. The grid gets
	 * maxNum as its slot count, and members are requested with maxNum and 0, so the member
	 * response arrives later through onDataArrival.
	 */
	private void refreshJoinData() {
		checkTv.setVisibility(View.GONE);
		if (mActivityDetaile != null) {
			if (mActivityDetaile.getCurNum().intValue() < mActivityDetaile
					.getMaxNum().intValue()) {
				joinBt.setEnabled(true);
				joinBt.setText("我要报名(" + mActivityDetaile.getCurNum().intValue()
						+ "/" + mActivityDetaile.getMaxNum().intValue() + ")");
			} else {
				joinBt.setEnabled(false);
				joinBt.setText("报名已满("
						+ mActivityDetaile.getCurNum().intValue() + "/"
						+ mActivityDetaile.getMaxNum().intValue() + ")");
			}
			mJoinerGvAdapter.setMax(mActivityDetaile.getMaxNum().intValue());
			ActivityModel.getActivityMembers(this, aid, mActivityDetaile
					.getMaxNum().intValue(), 0, this);
		}
	}

	/**
	 * Renders only when activityList carries info. Members and the feed are fetched lazily, only
	 * when their lists are still empty, so repeated calls after later responses do not refetch
	 * them. The feed asks for 4 entries, which lets initDynamicLayout show three and know whether
	 * to add the "more" link.
	 */
	private void refreshLayoutData() {
		if (activityList != null && activityList.getInfo() != null) {
			mActivityDetaile = activityList.getInfo();
			timeValue = MessageTimeUtil.getTimeValue(mActivityDetaile
					.getBeginTime());
			if (activityMembers.isEmpty()) {
				refreshJoinData();
			}
			if (mDynamicBeans.isEmpty()) {
				ActivityModel.getActivityFeedList(this, aid, "", "",
						4, 0, this);
			}
			if (mActivityDetaile.getLogo() != null) {
				PictureLoader.getInstance().loadImImage(
						mActivityDetaile.getLogo().getThumb(), icoImg);
			} else {
				icoImg.setImageResource(R.drawable.action_title_bg);
			}
			infoName.setText(mActivityDetaile.getTitle());
			infoTime.setText(mActivityDetaile.getBeginTime());
			// Default badge colour for unknown statuses. Colours are ARGB ints written as signed
			// values. Status 1 is split by begin time versus now into an enrolling label and an
			// in-progress label; status 5 reuses the in-progress colour.
			int color = -37804;
			switch (mActivityDetaile.getStatus().intValue()) {
			case 0:
				infoStatus.setText("审核中");
				color = -6710887;
				break;
			case 1:
				long currentTimeMillis = HeibaApplication.getInstance()
						.currentTimeMillis();
				if (MessageTimeUtil.getTimeValue(mActivityDetaile
						.getBeginTime()) > currentTimeMillis) {
					infoStatus.setText("报名中");
					color = -11611216;
				} else {
					infoStatus.setText("进行中");
					color = -820886;
				}
				break;
			case 3:
				infoStatus.setText("已结束");
				color = -537843;
				break;
			case 4:
				infoStatus.setText("已完成");
				color = -537843;
				break;
			case 2:
				infoStatus.setText("已取消");
				color = -5592406;
				break;
			case 5:
				infoStatus.setText("锁定中");
				color = -820886;
				break;
			default:
				infoStatus.setText("状态异常");
				break;
			}
			// Assumes the status label's background is a shape drawable; setColor recolours it in
			// place, so the layout's background must stay a GradientDrawable.
			GradientDrawable gradientDrawable = (GradientDrawable) infoStatus
					.getBackground();
			gradientDrawable.setColor(color);
			infoClub.setText(mActivityDetaile.getLocation().getAddressObj()
					.getName());
			infoDetail.setText(mActivityDetaile.getDetail());
			creatorName.setText(Util_Uinfo.getNick(mActivityDetaile
					.getCreator()));
			infoDistance.setText(Util_Activity
					.getDistanceRes(mActivityDetaile));
			joinNum.setText(mActivityDetaile.getCurNum() + "/"
					+ mActivityDetaile.getMaxNum());
			if (mActivityDetaile.getLadyFree().intValue() == 1) {
				ladyFreeView.setVisibility(View.VISIBLE);
			} else {
				ladyFreeView.setVisibility(View.GONE);
			}
			// Only pay types 1, 2 and 4 set text; any other value leaves whatever payType already
			// showed. For type 4, payMode 0 means a per-hour price, so a payValue of 50 shows
			// "50元/小时"; any other mode shows a per-person price.
			switch (mActivityDetaile.getPayType().intValue()) {
			case 1:
				payType.setText("AA");
				break;
			case 2:
				payType.setText("免费");
				break;
			case 4:
				if (mActivityDetaile.getPayMode().intValue() == 0) {
					payType.setText(mActivityDetaile.getPayValue() + "元/小时");
				} else {
					payType.setText(mActivityDetaile.getPayValue() + "元/人");
				}
				break;
			}
			// Type 1 events belong to a group whose id is typeId. A DAO-cached GroupInfo is shown
			// at once, and a refetch is sent when there is none or its lastTime is more than
			// 10*60*1000 = 600000 ms old. The /group/info/ response stamps lastTime, saves it and
			// refreshes the name.
			if (mActivityDetaile.getType().intValue() == 1) {
				if (groupInfo == null) {
					groupInfo = HeibaApplication.getInstance()
							.getGroupInfoDao()
							.queryById(mActivityDetaile.getTypeId().toString());
				}
				if (groupInfo == null
						|| HeibaApplication.getInstance().currentTimeMillis()
								- groupInfo.getLastTime() > 10 * 60 * 1000) {
					GroupInfoModel groupInfoModel = new GroupInfoModel(this);
					groupInfoModel.init(this);
					groupInfoModel.getGroupInfo(mActivityDetaile.getTypeId()
							.toString());
				}
				if (groupInfo != null) {
					refreshGroupData();
				}
			}
		}
	}

	private void refreshGroupData() {
		if (groupInfo != null) {
			groupName.setText(groupInfo.getName());
		}
	}

	/**
	 * Resets every relation-dependent control to hidden or its default before turning pieces back
	 * on, so calling it again after join, exit, sign-in or finish leaves no stale controls. A
	 * nonzero myrelation means a participant: relation 1 is the creator and the default branch
	 * covers other members. No data or relation 0 falls to the outsider branch at the bottom.
	 */
	private void refreshLayout() {
		joinTv.setVisibility(View.GONE);
		userlistTv.setVisibility(View.GONE);
		feedTv.setVisibility(View.GONE);
		cancelTv.setVisibility(View.GONE);
		reportTv.setVisibility(View.GONE);
		lookReportTv.setVisibility(View.GONE);
		reportStatusTv.setText("未发布");
		reportCreateTv.setText("生成报告");
		reportCreateTv.setEnabled(false);
		reportCreateTv.setBackgroundResource(R.drawable.btn_background_cyan);
		joinBt.setVisibility(View.GONE);
		dynamicLayout.setVisibility(View.GONE);
		dynamicStatusTv.setVisibility(View.VISIBLE);
		dynamicCreateTv.setEnabled(false);
		dynamicStatusTv.setText("参加活动即可发布动态");
		if (activityList != null && activityList.getMyrelation().intValue() != 0) {
			dynamicLayout.setVisibility(View.VISIBLE);
			dynamicStatusTv.setText("当前活动还没有发布动态");
			if (mDynamicBeans.size() > 0) {
				dynamicStatusTv.setVisibility(View.GONE);
			}
			feedTv.setVisibility(View.VISIBLE);
			dynamicCreateTv.setEnabled(true);
			userlistTv.setVisibility(View.VISIBLE);
			switch (activityList.getMyrelation().intValue()) {
			case 1:
				getRightButton().setVisibility(View.VISIBLE);
				userlistTv.setText("成员管理");
				userlistTv.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.activity_userlist_manager_ico, 0, 0);
				cancelTv.setVisibility(View.VISIBLE);
				longonclickdelTv.setVisibility(View.VISIBLE);
				// The grid can hold empty slots beyond the member list, so the position is
				// bounds-checked first. Removing yourself is refused. Otherwise the chosen member
				// is stored, and confirming calls kickActivity for that uid.
				joinerGv.setOnItemLongClickListener(new OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View itemView, int position, long id) {
						if (activityMembers != null
								&& !activityMembers.isEmpty()
								&& position < activityMembers.size()) {
							activityMember = activityMembers.get(position);
							final Uinfo uinfo = activityMember.getUinfo();
							if (uinfo.getUid().toString()
									.equals(HeibaApplication.getInstance().getUid())) {
								ToastSingle.getInstance().show("不能移除自己");
								activityMember = null;
							} else {
								newOkOrCancleDialog = NewOkOrCancleDialog
										.selectInfoDialog(
												InfoActivity.this,
												new View.OnClickListener() {
													@Override
													public void onClick(
															View arg0) {
														newOkOrCancleDialog
																.dismiss();
														ActivityModel
																.kickActivity(
																		InfoActivity.this,
																		aid,
																		uinfo.getUid()
																				.toString(),
																		InfoActivity.this);
													}
												}, true);
								newOkOrCancleDialog.setTitle("移除报名者");
								String str = "确定要移除"
										+ uinfo.getNick() + "吗？";
								// Colours the prompt in three spans: the 5-character prefix grey,
								// the nickname highlighted and the 2-character suffix grey. For a
								// nick "Tom" the string has 10 chars, so the spans are [0,5),
								// [5,8) and [8,10).
								SpannableString msp = new SpannableString(str);
								msp.setSpan(new ForegroundColorSpan(0xff999999), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
								msp.setSpan(new ForegroundColorSpan(0xffff6c54),5, str.length()-2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
								msp.setSpan(new ForegroundColorSpan(0xff999999), str.length()-2, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
								newOkOrCancleDialog.setMsg(msp);
							}
						}
						// Returning true consumes the long press, so the grid's normal item click
						// (open profile or join) does not also fire.
						return true;
					}
				});
				break;

			default:
				setRight("分享");
				userlistTv.setText("成员列表");
				joinTv.setVisibility(View.VISIBLE);
				joinTv.setText("取消报名");
				joinTv.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.activity_cancel_join_ico, 0, 0);
				reportTv.setVisibility(View.VISIBLE);
				break;
			}
			// Only status 1 lets anyone cancel, finish, leave, kick or use the right button; every
			// other status strips those controls, whatever the relation.
			if (activityList.getInfo().getStatus().intValue() != 1) {
				cancelTv.setVisibility(View.GONE);
				getRightButton().setVisibility(View.GONE);
				joinTv.setVisibility(View.GONE);
				longonclickdelTv.setVisibility(View.GONE);
				joinerGv.setOnItemLongClickListener(null);
			} else {
				// The creator's button flips with sign status: 0 shows the cancel label and icon,
				// anything else the finish label and icon. onClick later tells the two actions
				// apart by comparing this exact label text.
				if (cancelTv.isShown()) {
					if (activityList.getInfo().getSignStatus() == 0) {
						cancelTv.setText("取消活动");
						cancelTv.setCompoundDrawablesWithIntrinsicBounds(0,
								R.drawable.activity_cancel_ico, 0, 0);
					} else {
						cancelTv.setCompoundDrawablesWithIntrinsicBounds(0,
								R.drawable.activity_finish_activity_ico, 0, 0);
						cancelTv.setText("结束活动");
					}
				}
			}
			// The report section applies to statuses 3 and 4. When report is 0 only the creator
			// gets an enabled generate action; others see a waiting label on a transparent
			// background. A nonzero report gives everyone the view action.
			if (activityList.getInfo().getStatus().intValue() == 4
					|| activityList.getInfo().getStatus().intValue() == 3) {
				if (activityList.getInfo().getReport().intValue() == 0) {
					if (activityList.getMyrelation().intValue() == 1) {
						lookReportTv.setVisibility(View.VISIBLE);
						lookReportTv.setText("生成报告");
						reportStatusTv.setText("未发布");
						reportCreateTv.setText("生成报告");
						reportCreateTv.setEnabled(true);
						reportCreateTv
								.setBackgroundResource(R.drawable.btn_background_cyan);
					} else {
						reportStatusTv.setText("未发布");
						reportCreateTv.setText("等待创建者发布报告");
						reportCreateTv.setEnabled(false);
						reportCreateTv
								.setBackgroundResource(R.color.transparent);
					}
				} else {
					lookReportTv.setVisibility(View.VISIBLE);
					lookReportTv.setText("查看报告");
					reportStatusTv.setText("已发布");
					reportCreateTv.setText("查看报告");
					reportCreateTv.setEnabled(true);
					reportCreateTv
							.setBackgroundResource(R.drawable.btn_background_cyan);
				}
			}
		} else {
			// Outsider branch. Reporting is always offered, and joining only while status is 1;
			// joinBt becoming visible here is also what lets a tap on an empty grid slot send a
			// join request.
			reportTv.setVisibility(View.VISIBLE);
			if (activityList != null
					&& activityList.getInfo().getStatus().intValue() == 1) {
				joinTv.setVisibility(View.VISIBLE);
				joinBt.setVisibility(View.VISIBLE);
				joinTv.setText("报名");
				joinTv.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.activity_join_ico, 0, 0);
			}
		}
	}

	/**
	 * TabHost.setup must run before addTab. Each tab indicator is an existing view from the
	 * layout, moved out by getTabView, and each tab's content is one of the three section views.
	 * The grid item listener set here serves members and empty slots alike.
	 */
	private void initView() {
		setTitle(name);
		setLeft(null);
		getRightButton().setImageResource(R.drawable.title_more_selector);
		mTabHost = (TabHost) findViewById(R.id.tab_coupon);
		mTabHost.setup();
		PagerTabStrip tabStrip = (PagerTabStrip) mTabHost.getTabWidget();
		tabStrip.setStripDrawable(getResources().getDrawable(
				R.color.view_title_background));

		TabSpec tabSpec = mTabHost.newTabSpec("0");
		tabSpec.setIndicator(getTabView(R.id.activity_info_tab_detail_view));
		tabSpec.setContent(R.id.activity_info_detail_view);
		mTabHost.addTab(tabSpec);
		tabSpec = mTabHost.newTabSpec("1");
		tabSpec.setIndicator(getTabView(R.id.activity_info_tab_dynamic_view));
		tabSpec.setContent(R.id.activity_dynamic_layout);
		mTabHost.addTab(tabSpec);
		tabSpec = mTabHost.newTabSpec("2");
		tabSpec.setIndicator(getTabView(R.id.activity_info_tab_report_view));
		tabSpec.setContent(R.id.activity_info_report_view);
		mTabHost.addTab(tabSpec);
		mTabHost.setOnTabChangedListener(this);

		detailView = findViewById(R.id.activity_info_detail_view);
		dynamicView = findViewById(R.id.activity_dynamic_layout);
		reportView = findViewById(R.id.activity_info_report_view);
		ladyFreeView = findViewById(R.id.activity_info_ladyFree_view);
		icoImg = (ImageView) findViewById(R.id.activity_info_ico_img);
		signStatusImg = (ImageView) findViewById(R.id.activity_info_sign_status_img);
		infoName = (TextView) findViewById(R.id.activity_info_name);
		infoClub = (TextView) findViewById(R.id.activity_info_club);
		infoTime = (TextView) findViewById(R.id.activity_info_time);
		infoStatus = (TextView) findViewById(R.id.activity_info_status);
		infoDistance = (TextView) findViewById(R.id.activity_info_distance);
		payType = (TextView) findViewById(R.id.activity_info_payType_tv);
		creatorName = (TextView) findViewById(R.id.activity_info_creator_name);
		infoDetail = (TextView) findViewById(R.id.activity_info_detail);
		groupName = (TextView) findViewById(R.id.activity_info_group_name);
		dynamicNum = (TextView) findViewById(R.id.activity_info_dynamic_num);
		joinNum = (TextView) findViewById(R.id.activity_info_tab_detail_num);
		reportStatusTv = (TextView) findViewById(R.id.activity_info_tab_report_num);
		reportCreateTv = (TextView) findViewById(R.id.activity_info_report_create_tv);
		dynamicLayout = (LinearLayout) findViewById(R.id.activity_info_dynamic_content);
		detailSwitchlTv = (TextView) findViewById(R.id.activity_info_detail_switch_tv);
		dynamicStatusTv = (TextView) findViewById(R.id.activity_info_dynamic_status_tv);
		dynamicCreateTv = (TextView) findViewById(R.id.activity_info_dynamic_create_tv);
		commentTv = (TextView) findViewById(R.id.activity_info_comment_tv);
		statusTv = (TextView) findViewById(R.id.activity_info_time_status_tv);
		time = (TextView) findViewById(R.id.activity_info_time_value_tv);
		joinerGv = (GridView) findViewById(R.id.activity_info_gridview);
		longonclickdelTv = findViewById(R.id.activity_info_longonclick_del);
		// A tap on a member opens that member's profile. A tap past the member list, on an empty
		// slot, acts as a join button, but only while joinBt is on screen and status is 1.
		joinerGv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (activityMembers != null && !activityMembers.isEmpty()
						&& position < activityMembers.size()) {
					ActivityMember activityMember = activityMembers
							.get(position);
					if (activityMember != null) {
						Uinfo uinfo = activityMember.getUinfo();
						Intent intent = new Intent(InfoActivity.this,
								PersonalHomeActivity.class);
						intent.putExtra("tag", 0);
						intent.putExtra("uid", Util_Uinfo.getUid(uinfo));
						startActivity(intent);
					}
				} else {
					if (joinBt.isShown() && !TextUtils.isEmpty(aid)
							&& mActivityDetaile != null
							&& mActivityDetaile.getStatus().intValue() == 1) {
						ActivityModel.joinActivity(InfoActivity.this, aid,
								InfoActivity.this);
					}
				}
			}
		});
		joinTv = (TextView) findViewById(R.id.activity_info_join_tv);
		userlistTv = (TextView) findViewById(R.id.activity_info_userlist_tv);
		checkTv = (TextView) findViewById(R.id.activity_info_check_tv);
		feedTv = (TextView) findViewById(R.id.activity_info_feed_tv);
		cancelTv = (TextView) findViewById(R.id.activity_info_cancel_tv);
		reportTv = (TextView) findViewById(R.id.activity_info_report_tv);
		lookReportTv = (TextView) findViewById(R.id.activity_info_lookreport_tv);
		joinBt = (Button) findViewById(R.id.activity_info_join_bt);
		joinTv.setOnClickListener(this);
		userlistTv.setOnClickListener(this);
		checkTv.setOnClickListener(this);
		feedTv.setOnClickListener(this);
		cancelTv.setOnClickListener(this);
		findViewById(R.id.activity_info_map_img).setOnClickListener(this);
		reportTv.setOnClickListener(this);
		lookReportTv.setOnClickListener(this);
		joinBt.setOnClickListener(this);
		icoImg.setOnClickListener(this);
		infoClub.setOnClickListener(this);
		creatorName.setOnClickListener(this);
		groupName.setOnClickListener(this);
		detailSwitchlTv.setOnClickListener(this);
		dynamicCreateTv.setOnClickListener(this);
		reportCreateTv.setOnClickListener(this);
		commentTv.setOnClickListener(this);
	}

	/**
	 * A view can have only one parent, so it is removed from its place in the layout before
	 * becoming a tab indicator; otherwise addTab would fail. A weight of 1 makes the indicators
	 * share the tab bar width equally.
	 */
	private View getTabView(int id) {
		View view = findViewById(id);
		((ViewGroup) view.getParent()).removeView(view);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT, 1f);
		lp.setMargins(0, 0, 0, 0);
		view.setLayoutParams(lp);
		return view;
	}

	/**
	 * Dispatches on the current indicator view's id rather than on the tab tag argument.
	 */
	@Override
	public void onTabChanged(String arg0) {
		int checkedId = mTabHost.getCurrentTabView().getId();
		switch (checkedId) {
		case R.id.activity_info_tab_detail_view:
			selectTab(InfoActivity.TAB_DETAIL);
			break;
		case R.id.activity_info_tab_dynamic_view:
			selectTab(InfoActivity.TAB_DYNAMIC);
			break;
		case R.id.activity_info_tab_report_view:
			selectTab(InfoActivity.TAB_REPORT);
			break;
		}
	}

	/**
	 * Each indicator is a LinearLayout with two TextViews (label and count). The previously
	 * selected one is greyed and the current one highlighted, then the index is saved for the next
	 * switch.
	 */
	private void selectTab(int tabIndex) {
		@SuppressWarnings("deprecation")
		TabWidget tabWidget = mTabHost.getTabWidget();

		LinearLayout view = (LinearLayout) tabWidget
				.getChildTabViewAt(mSelectedTabIndex);
		TextView tabView0 = (TextView) view.getChildAt(0);
		tabView0.setTextColor(getResources().getColor(
				R.color.view_title_label_color_nor));
		TextView tabView1 = (TextView) view.getChildAt(1);
		tabView1.setTextColor(getResources().getColor(
				R.color.view_title_label_color_nor));

		view = (LinearLayout) mTabHost.getCurrentTabView();
		tabView0 = (TextView) view.getChildAt(0);
		tabView0.setTextColor(getResources().getColor(
				R.color.view_title_label_color_press));
		tabView1 = (TextView) view.getChildAt(1);
		tabView1.setTextColor(getResources().getColor(
				R.color.view_title_label_color_press));
		mSelectedTabIndex = tabIndex;
	}

	/**
	 * Every response arrives as a JSON string and is routed by API path. Branches that mutate
	 * mActivityDetaile or activityList assume the info response has already been processed.
	 */
	@Override
	public void onDataArrival(Object data, String apiPath) {
		String jsonStr = (String) data;
		if (TextUtils.equals(apiPath, "/activity/info/")) {
			ActivityInfo activityList = JSON.parseObject(jsonStr,
					ActivityInfo.class);
			// A failed parse leaves the previous activityList and detail in place instead of
			// clearing the screen.
			if (activityList != null) {
				this.activityList = activityList;
				mActivityDetaile = activityList.getInfo();
				refreshLayout();
				refreshLayoutData();
			}
		} else if (TextUtils
				.equals(apiPath, "/group/info/")) {
			GroupInfos userInfos = JSON.parseObject(jsonStr, GroupInfos.class);
			if (userInfos != null && userInfos.getInfo() != null) {
				groupInfo = userInfos.getInfo();
				groupInfo.setLastTime(HeibaApplication.getInstance()
						.currentTimeMillis());
				HeibaApplication.getInstance().getGroupInfoDao()
						.saveOrUpdate(groupInfo);
				refreshGroupData();
			}
		} else if (TextUtils.equals(apiPath,
				"/activity/cancel/")) {
			ToastSingle.getInstance().showFull("取消活动成功", 1000,
					Gravity.CENTER);
			// RESULT_OK tells the caller to refresh. Finishing is delayed 1000 ms so the 1000 ms
			// toast can be seen before the screen closes.
			setResult(Activity.RESULT_OK);
			new Handler().postDelayed(new Runnable() {
				public void run() {
					finish();
				}
			}, 1000);
		} else if (TextUtils.equals(apiPath,
				"/activity/exit/")) {
			// Relation 0 moves the viewer to the outsider layout. The join branch below sets 3,
			// which refreshLayout treats as a non-creator participant.
			activityList.setMyrelation(0);
			refreshLayout();
		} else if (TextUtils.equals(apiPath,
				"/activity/join/")) {
			activityList.setMyrelation(3);
			refreshLayout();
		} else if (TextUtils.equals(apiPath,
				"/activity/kick/")) {
			ToastSingle.getInstance().showFull("踢出成功", 1000,
					Gravity.CENTER);
			// Removes the stored member locally for immediate feedback, then refreshJoinData
			// reloads counts and members from the server.
			activityMembers.remove(activityMember);
			mJoinerGvAdapter.notifyDataSetChanged();
			refreshJoinData();
		} else if (TextUtils.equals(apiPath,
				"/activity/set/")) {
			// Reached after the summary from SUMMARYCODE is saved. The report is marked published
			// locally and the web report opens at once.
			mActivityDetaile.setReport(1);
			lookReportTv.setText("查看报告");
			reportStatusTv.setText("已发布");
			reportCreateTv.setText("查看报告");
			reportCreateTv.setEnabled(true);
			reportCreateTv.setBackgroundResource(R.drawable.btn_background_cyan);
			Intent intent = new Intent(this, X5WebActivity.class);
			intent.putExtra("title", "活动报告");
			intent.putExtra("path",
					"/h5/activity_report/?aid=" + aid);
			startActivity(intent);
		} else if (TextUtils.equals(apiPath,
				"/activity/members/")) {
			mActivityMembers = JSON.parseObject(jsonStr, ActivityMembers.class);
			// A null or empty member list leaves the current grid untouched rather than clearing
			// it.
			if (mActivityMembers != null
					&& mActivityMembers.getList() != null
					&& !mActivityMembers.getList().isEmpty()) {
				activityMembers.clear();
				activityMembers.addAll(mActivityMembers.getList());
				refreshSignStatus();
				mJoinerGvAdapter.notifyDataSetChanged();
			}
		} else if (TextUtils.equals(apiPath,
				"/activity/feedlist/")) {
			DynamicBeans dynamicBeans = JSON.parseObject(jsonStr,
					DynamicBeans.class);
			if (dynamicBeans != null) {
				// The total count is kept separately from the list because the list holds at most
				// the 4 requested entries, while the tab shows the full number.
				mActivityDetaile.setDynamicNum(dynamicBeans.getTotal());
			}
			if (dynamicBeans != null && dynamicBeans.getList() != null) {
				mDynamicBeans = dynamicBeans.getList();
				if (mDynamicBeans.size() > 0 && dynamicLayout.isShown()) {
					dynamicStatusTv.setVisibility(View.GONE);
				}
				initDynamicLayout();
			} else {
				dynamicStatusTv.setVisibility(View.VISIBLE);
			}
		} else if (TextUtils.equals(apiPath,
				"/comment/post/")) {
			// Posting a comment reloads the first 4 feed entries so the shown counts and replies
			// update.
			ActivityModel.getActivityFeedList(this, aid, "", "",
					4, 0, this);
		} else if (TextUtils.equals(apiPath,
				"/activity/sign/")) {
			ToastSingle.getInstance().show("签到成功");
			// After sign-in, refreshLayout switches the creator's cancel action to finish, and the
			// member reload refreshes the sign badge via refreshSignStatus.
			mActivityDetaile.setSignStatus(1);
			refreshLayout();
			refreshJoinData();
			checkTv.setVisibility(View.GONE);
			signStatusImg.setVisibility(View.VISIBLE);
		} else if (TextUtils.equals(apiPath,
				"/activity/comment-get/")) {
			CommentInfo commentInfo = JSON.parseObject(jsonStr,
					CommentInfo.class);
			// A returned comment detail means the viewer has already commented on the creator, so
			// the comment entry is hidden.
			if (commentInfo != null && commentInfo.getDetail() != null) {
				commentTv.setVisibility(View.GONE);
			} else {
				commentTv.setVisibility(View.VISIBLE);
			}
		} else if (TextUtils.equals(apiPath,
				"/user/feed/post/")) {
			ToastSingle.getInstance().show("分享成功");
		} else if (apiPath.equals("/activity/finish/")) {
			setResult(Activity.RESULT_OK);
			mUiHandler.removeCallbacks(mUiRunnable);
			long finishTimeValue = HeibaApplication.getInstance()
					.currentTimeMillis();
			mActivityDetaile.setFinishTime(MessageTimeUtil
					.getFullTime(finishTimeValue));
			mActivityDetaile.setStatus(4);
			refreshLayout();
			refreshLayoutData();
			if (mActivityDetaile.getPayType().intValue() == 1
					&& activityMembers != null) {
				int payNumTotal = 0;
				for (ActivityMember activityMember : activityMembers) {
					MemberExtInfo info = activityMember.getExtInfo();
					if (info.getSign().getSignType() != 0
							&& TextUtils.isEmpty(info.getTickFee())) {
						if (mActivityDetaile.getLadyFree().intValue() == 1) {
							if (activityMember.getUinfo().getGender()
									.intValue() != 1) {
								payNumTotal++;
							}
						} else {
							payNumTotal++;
						}
					}
				}
				if (payNumTotal >= 1) {
					Intent intent = new Intent(this, CounterActivity.class);
					intent.putExtra("num", payNumTotal);
					startActivityForResult(intent, ALL_BALANCE_CODE);
				}
			}
		}
	}

	/**
	 * Finds the current user with indexOf on a probe member that carries only the uid. signType 0
	 * means not signed in: the sign-in action shows while status is 1. Otherwise the signed badge
	 * shows. Both branches also write the result into mActivityDetaile's signStatus, which later
	 * drives the cancel/finish label.
	 */
	private void refreshSignStatus() {
		checkTv.setVisibility(View.GONE);
		signStatusImg.setVisibility(View.GONE);
		if (activityMembers != null && !activityMembers.isEmpty()) {
			ActivityMember activityMember = new ActivityMember();
			activityMember.setUid(HeibaApplication.getInstance().getUid());
			int index = activityMembers.indexOf(activityMember);
			if (index != -1) {
				activityMember = activityMembers.get(index);
				MemberExtInfo info = activityMember.getExtInfo();
				if (info.getSign().getSignType() == 0) {
					mActivityDetaile.setSignStatus(0);
					if (mActivityDetaile.getStatus().intValue() == 1) {
						checkTv.setVisibility(View.VISIBLE);
						checkTv.setText("签到");
					}
					signStatusImg.setVisibility(View.GONE);
				} else {
					mActivityDetaile.setSignStatus(1);
					signStatusImg.setVisibility(View.VISIBLE);
				}
			}
		}
		// Only for a finished event and a viewer who is not the creator but did sign in; it asks
		// whether this viewer already commented on the creator, and the reply or failure decides
		// whether commentTv is visible.
		if (mActivityDetaile.getStatus().intValue() == 4
				&& !TextUtils.equals(HeibaApplication.getInstance().getUid(),
						mActivityDetaile.getCreateUid().toString())) {
			if (mActivityDetaile.getSignStatus() == 1) {
				ActivityModel.getActivityComment(this, mActivityDetaile
						.getAid().toString(), 3,
						mActivityDetaile.getCreateUid().toString(), this);
			}
		}
	}

	/**
	 * Rebuilds the feed section from scratch, with a fresh CommentMyApiCallBack bound to the
	 * current list. At most three entries are drawn: with 4 or more beans, index 3 becomes a
	 * "more" link to DynamicListActivity and the loop stops. So 4 beans give 3 views plus the
	 * link, and 3 beans give 3 views.
	 */
	public void initDynamicLayout() {
		dynamicLayout.removeAllViews();
		dynamicNum.setText("" + mActivityDetaile.getDynamicNum());
		commentMyApiCallBack = CommentMyApiCallBack
				.createCommentMyApiCallBack();
		commentMyApiCallBack.init(mDynamicBeans);
		for (int i = 0; i < mDynamicBeans.size(); i++) {
			if (i == 3 && mDynamicBeans.size() >= 4) {
				TextView textView = new TextView(this);
				textView.setText("查看更多");
				textView.setTextColor(0xffaaaaaa);
				textView.setPadding(10, 10, 10, 10);
				textView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(InfoActivity.this,
								DynamicListActivity.class);
						intent.putExtra("aid", aid);
						startActivity(intent);
					}
				});
				LayoutParams params = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.CENTER;
				dynamicLayout.addView(textView, params);
				break;
			}
			dynamicLayout.addView(getDynamicView(i));
		}
	}

	/**
	 * cType 0 maps to text, 1 to images and 3 to video. cType 2 is a share whose url field holds
	 * FeedShareBean JSON: activity shares map to 2 and article shares to 4. Any other combination
	 * returns -1, which getDynamicView renders as text.
	 */
	public int getItemViewType(int position) {
		int itemViewType = -1;
		int type = mDynamicBeans.get(position).getCType();
		switch (type) {
		case 0:
			itemViewType = 0;
			break;
		case 1:
			itemViewType = 1;
			break;
		case 2:
			FeedShareBean feedShareBean = JSON.parseObject(mDynamicBeans.get(
					position).getUrl(), FeedShareBean.class);
			switch (feedShareBean.getType()) {
			case FeedShareBean.APP_OBJTYPE_ACTIVITY:
				itemViewType = 2;
				break;
			case FeedShareBean.APP_OBJTYPE_ARTICLE:
				itemViewType = 4;
				break;
			}
			break;
		case 3:
			itemViewType = 3;
			break;
		}
		return itemViewType;
	}

	/**
	 * Picks a view holder by item type, wires its delete button to a confirmation that calls
	 * delActivityFeed with the entry's objId and fid, then binds the bean. A separate callback
	 * handles the delete so a success reloads the feed instead of going through onDataArrival.
	 */
	public View getDynamicView(final int position) {
		int itemViewType = getItemViewType(position);

		final DynamicBean myshareBean = mDynamicBeans.get(position);
		BaseDynamicViewHolder vh;
		switch (itemViewType) {
		case 2:
			vh = new ShareActivityDynamicViewHolder();
			break;
		case 4:
			vh = new ShareNewsDynamicViewHolder();
			break;
		case 3:
			vh = new VideoDynamicViewHolder();
			break;
		case 1:
			vh = new ImagesDynamicViewHolder();
			break;
		case 0:
			vh = new TextDynamicViewHolder();
			break;
		default:
			vh = new TextDynamicViewHolder();
			break;
		}
		View convertView = vh.getContentView(this);
		vh.getDelView().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				newOkOrCancleDialog = NewOkOrCancleDialog
						.selectInfoDialog(InfoActivity.this,
								new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										newOkOrCancleDialog.dismiss();
										ActivityModel
												.delActivityFeed(
														InfoActivity.this,
														mDynamicBeans.get(
																position)
																.getObjId(),
														mDynamicBeans.get(
																position)
																.getFid(),
														new ApiCallBack() {
															@Override
															public void onNetShow() {
															}

															@Override
															public void onNetDismiss() {
															}

															@Override
															public void onDataFailed(
																	Object data,
																	String apiPath) {
																// Same error mapping as onDataFailed: a parseable
																// error body shows the DError message for its code,
																// otherwise a generic failure string.
																String jsonStr = (String) data;
																BaseBean accountLogin = JSON
																		.parseObject(
																				jsonStr,
																				BaseBean.class);
																if (accountLogin != null) {
																	ToastSingle
																			.getInstance()
																			.show(DError.errorMessage(accountLogin
																					.getError_code()));
																} else {
																	ToastSingle
																			.getInstance()
																			.show(R.string.getdata_failed);
																}
															}

															@Override
															public void onDataArrival(
																	Object data,
																	String apiPath) {
																ActivityModel
																		.getActivityFeedList(
																				InfoActivity.this,
																				aid,
																				"",
																				"",
																				4,
																				0,
																				InfoActivity.this);
															}
														});
									}
								}, true);
				newOkOrCancleDialog.setTitle("删除提示");
				newOkOrCancleDialog.setMsg("您确定删除这条动态？");
			}
		});
		vh.bindCommentMyApiCallBack(commentMyApiCallBack);
		vh.bindBean(this, myshareBean);
		convertView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(InfoActivity.this,
						DynamicDetailActivity.class);
				// The tapped entry is found by its index among dynamicLayout's children. This
				// matches the bean index because entries are added in list order and the "more"
				// link, when present, is the last child.
				intent.putExtra("dynamicBean", (Serializable) mDynamicBeans.get(dynamicLayout
						.indexOfChild(v)));
				startActivityForResult(intent, FEEDDETAILCODE);
			}
		});
		return convertView;
	}

	/**
	 * For /activity/comment-get/, an error code other than -1 is read as "no comment yet" and
	 * shows the comment entry instead of a toast. Every other failure shows the mapped error, or a
	 * generic message when the body does not parse.
	 */
	@Override
	public void onDataFailed(Object data, String apiPath) {
		String jsonStr = (String) data;
		BaseBean accountLogin = JSON.parseObject(jsonStr, BaseBean.class);
		if (accountLogin != null) {
			if (TextUtils.equals(apiPath,
					"/activity/comment-get/")
					&& accountLogin.getError_code() != -1) {
				commentTv.setVisibility(View.VISIBLE);
			} else {
				ToastSingle.getInstance().show(
						DError.errorMessage(accountLogin.getError_code()));
			}
		} else {
			ToastSingle.getInstance().show(R.string.getdata_failed);
		}
	}

	/**
	 * Both progress callbacks drive the mApiView provided by BaseActivity.
	 */
	@Override
	public void onNetShow() {
		mApiView.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

	/**
	 * Cancelled or failed sub-screens are ignored. Only RESULT_OK is processed.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			// The returned intent is reused as is and retargeted to DynamicCreateVideoActivity
			// with this event's id, so whatever extras the recorder returned are carried along.
			case FEEDCODERECODERVIDEO:
				data.setClass(this, DynamicCreateVideoActivity.class);
				data.putExtra("aid", aid);
				data.putExtra("tag", 1);
				startActivityForResult(data, FEEDCODECREATVIDEO);
				break;
			case ALL_BALANCE_CODE:
				setResult(Activity.RESULT_OK);
				// Per-person amount entered in CounterActivity, sent unchanged for every
				// qualifying member.
				String onePayValue = data.getStringExtra("payValue");
				// Sends the returned per-person payValue to each member, skipping gender 1 under
				// ladyFree, anyone with a non-empty tickHelp, members who did not sign in and
				// members who already have a tickFee.
				for (int i = 0; i < activityMembers.size(); i++) {
					ActivityMember activityMember = activityMembers.get(i);
					MemberExtInfo info = activityMember.getExtInfo();
					if (mActivityDetaile.getLadyFree().intValue() == 1
							&& activityMember.getUinfo().getGender()
									.intValue() == 1) {
						continue;
					}
					if (!TextUtils.isEmpty(info.getTickHelp())) {
						continue;
					}
					if (info.getSign().getSignType() == 0
							|| !TextUtils.isEmpty(info.getTickFee())) {
						continue;
					}
					ActivityModel.setActivityMember(this, aid,
							activityMember.getUid(), "", "", onePayValue, "",
							this);
				}
				break;
			// Member changes or edits may alter counts or details, so the caller is told to
			// refresh and the info is reloaded here.
			case USERLISTCODE:
			case EDITACTIVITY:
				setResult(Activity.RESULT_OK);
				ActivityModel.getActivityInfo(this, aid, this);
				break;
			case FEEDCODE:
			case FEEDDETAILCODE:
			case FEEDCODECREATVIDEO:
				ActivityModel.getActivityFeedList(this, aid, "", "",
						4, 0, this);
				break;
			case LEAVEMSGCODE:
				// The comment's target ids come from static fields on BaseDynamicViewHolder, set
				// when the comment was started. They are cleared after posting so a later post
				// cannot reuse them. A Juid extra of 42 becomes "42"; without it an empty string
				// is sent.
				String msg = data.getStringExtra("msg");
				String Juid = "";
				if (data.hasExtra("Juid")) {
					Juid = "" + data.getIntExtra("Juid", 0);
				}
				CommentModel.postComment(this, 4,
						BaseDynamicViewHolder.uid, Juid,
						BaseDynamicViewHolder.fuid, msg, "", this);
				BaseDynamicViewHolder.uid = null;
				BaseDynamicViewHolder.fuid = null;
				break;
			case SUMMARYCODE:
				// Sends a partial detail carrying only aid, report 1 and the summary text. The
				// /activity/set/ response then marks the report published and opens it.
				ActivityDetaile activityDetaile = new ActivityDetaile();
				activityDetaile.setAid(Long.valueOf(aid));
				activityDetaile.setReport(1);
				activityDetaile.setSummary(data.getStringExtra("content"));
				ActivityModel.setActivity(this, activityDetaile, this);
				break;
			}
		}
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.activity_edit_bt:
			if (popupWindowShareActivity.isShowing()) {
				popupWindowShareActivity.dismiss();
			}
			// Editing is refused only when the relation is known and is 0; with no relation data
			// the editor opens.
			if (activityList != null && activityList.getMyrelation() != null
					&& activityList.getMyrelation().intValue() == 0) {
				ToastSingle.getInstance().show("你没有权限进行编辑操作");
			} else {
				Intent editActivity = new Intent(this, EditActivity.class);
				editActivity.putExtra("activityDetaile", mActivityDetaile);
				startActivityForResult(editActivity, EDITACTIVITY);
			}
			break;
		case R.id.activity_share_bt:
			if (popupWindowShareActivity.isShowing()) {
				popupWindowShareActivity.dismiss();
			}
			showSelectShareMenu();
			break;
		case R.id.activity_info_ico_img:
			if (mActivityDetaile != null) {
				// The logo source defaults to an empty string, so an event without a logo, or with
				// an empty source, opens no viewer.
				String src=""; 
				if(mActivityDetaile.getLogo()!= null)
					src=mActivityDetaile.getLogo().getSrc();
				if (!TextUtils.isEmpty(src)) {
					ArrayList<String> arrayList = new ArrayList<String>();
					arrayList.add(src);
					Intent intent = new Intent(this, LookBigPicActivity.class);
					intent.putExtra("index", 0);
					intent.putExtra("list", arrayList);
					startActivity(intent);
				}
			}
			break;
		case R.id.activity_info_join_bt:
			if (!TextUtils.isEmpty(aid)) {
				ActivityModel.joinActivity(this, aid, this);
			}
			break;
		case R.id.activity_info_club:
		case R.id.activity_info_map_img:
			// A nonzero clubId opens the club page. Otherwise the raw location coordinates open
			// the address screen.
			if (mActivityDetaile != null) {
				if (mActivityDetaile.getClubId() != null
						&& mActivityDetaile.getClubId().intValue() != 0) {
					Intent intent = new Intent(InfoActivity.this,
							ClubHomePageActivity.class);
					intent.putExtra("clubId", mActivityDetaile.getClubId()
							.toString());
					startActivity(intent);
				} else {
					Location location = mActivityDetaile.getLocation();
					Intent intent = new Intent(this, ClubAddressActivity.class);
					intent.putExtra("titleName", "活动地址");
					intent.putExtra("lat", Double.valueOf(location.getLat()));
					intent.putExtra("log", Double.valueOf(location.getLon()));
					startActivity(intent);
				}
			}
			break;
		case R.id.activity_info_creator_name:
			if (mActivityDetaile != null) {
				Uinfo uinfo = mActivityDetaile.getCreator();
				if (uinfo != null) {
					Intent intent = new Intent(this,
							PersonalHomeActivity.class);
					intent.putExtra("tag", 0);
					intent.putExtra("uid", Util_Uinfo.getUid(uinfo));
					startActivity(intent);
				}
			}
			break;
		case R.id.activity_info_group_name:
			if (mActivityDetaile != null
					&& mActivityDetaile.getType().intValue() == 1) {
				Intent intent = new Intent(this, GroupHomePageActivity.class);
				intent.putExtra("gid",
						mActivityDetaile.getTypeId().toString());
				startActivity(intent);
			}
			break;
		case R.id.activity_info_detail_switch_tv:
			if (infoDetail.isShown()) {
				infoDetail.setVisibility(View.GONE);
				detailSwitchlTv.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.activity_info_detail_close_ico, 0, 0, 0);
			} else {
				infoDetail.setVisibility(View.VISIBLE);
				detailSwitchlTv.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.activity_info_detail_open_ico, 0, 0, 0);
			}
			break;
		case R.id.activity_info_dynamic_create_tv:
		case R.id.activity_info_feed_tv:
			showSwitchCreateMenu();
			break;
		case R.id.activity_info_report_create_tv:
		case R.id.activity_info_lookreport_tv:
			// Only the creator of an event whose report is still 0 gets the summary editor;
			// everyone else, including the creator after publishing, opens the web report.
			if (mActivityDetaile != null) {
				if (mActivityDetaile.getCreateUid().toString()
						.equals(HeibaApplication.getInstance().getUid())
						&& mActivityDetaile.getReport().intValue() == 0) {
					Intent intent = new Intent(this, SummaryActivity.class);
					intent.putExtra("aid", aid);
					startActivityForResult(intent, SUMMARYCODE);
				} else {
					Intent intent = new Intent(this, X5WebActivity.class);
					intent.putExtra("title", "活动报告");
					intent.putExtra("path",
							"/h5/activity_report/?aid=" + aid);
					startActivity(intent);
				}
			}
			break;
		case R.id.activity_info_join_tv:
			if (activityList != null) {
				// The same control leaves when the viewer has any relation and joins otherwise;
				// the response then flips myrelation between 0 and 3.
				if (activityList.getMyrelation().intValue() > 0) {
					ActivityModel.exitActivity(this, aid, this);
				} else {
					ActivityModel.joinActivity(this, aid, this);
				}
			}
			break;
		case R.id.activity_info_userlist_tv:
			Intent intentMemeber = new Intent(this, MembersActivity.class);
			intentMemeber.putExtra("activityDetail", mActivityDetaile);
			startActivityForResult(intentMemeber, USERLISTCODE);
			break;
		case R.id.activity_info_check_tv:
			// Acts only while the label is the sign-in text that refreshSignStatus sets.
			if (mActivityDetaile != null
					&& TextUtils.equals("签到", checkTv.getText().toString())) {
				// check-in opens one hour before the start
				if ((-HeibaApplication.getInstance().currentTimeMillis() + MessageTimeUtil
						.getTimeValue(mActivityDetaile.getBeginTime())) < 3600000L) {
					ActivityModel.checkActivity(this, aid, HeibaApplication
							.getInstance().getUid(), this);
				} else {
					ToastSingle.getInstance().showFull("活动只能在开始前一小时签到",
							1000, Gravity.CENTER);
				}
			}
			break;
		case R.id.activity_info_comment_tv:
			if (mActivityDetaile != null) {
				Intent intent = new Intent(this, ActivityCommentActivity.class);
				intent.putExtra("activityInfo", mActivityDetaile);
				if (mActivityMembers != null) {
					intent.putExtra("memberInfo", mActivityMembers);
				}
				startActivity(intent);
			} else {
				ToastSingle.getInstance().show("活动信息异常");
			}
			break;
		case R.id.activity_info_cancel_tv:
			if (activityList != null) {
				// The label set in refreshLayout decides the action. Finish asks once and calls
				// finishActivity. Cancel asks once, then opens a second dialog for a reason
				// limited to 200 characters by Imp_TextWatcher; an empty reason is rejected and
				// that dialog stays open.
				if (cancelTv.getText().toString().equals("结束活动")) {
					newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(
							this, "结束活动", "确定结束活动吗，结束后将进行全员费用结算?",
							new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									ActivityModel.finishActivity(
											InfoActivity.this, aid,
											InfoActivity.this);
									newOkOrCancleDialog.dismiss();
								}
							}, true);
				} else {
					newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(
							this, new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									newOkOrCancleDialog.dismiss();
									View view = LayoutInflater.from(
											InfoActivity.this).inflate(
											R.layout.activity_input_content_layout,
											null);
									final EditText editText = (EditText) view
											.findViewById(R.id.activity_content_edit);
									editText.setTextSize(14);
									editText.setHint("请向成功报名的人员解释取消本次活动的原因");
									TextView fontNumTv = (TextView) view
											.findViewById(R.id.activity_font_num_text);
									editText.addTextChangedListener(new Imp_TextWatcher(
											editText, fontNumTv, 200, "取消理由最多200个字"));
									newOkOrCancleDialog = NewOkOrCancleDialog
											.selectInfoDialog(
													InfoActivity.this,
													new View.OnClickListener() {
														@Override
														public void onClick(
																View view) {
															String content = editText
																	.getText()
																	.toString();
															if (TextUtils
																	.isEmpty(content)) {
																ToastSingle
																		.getInstance()
																		.show("取消理由不能为空");
															} else {
																ActivityModel
																		.cancelActivity(
																				InfoActivity.this,
																				aid,
																				content,
																				InfoActivity.this);
																newOkOrCancleDialog
																		.dismiss();
															}

														}
													}, view, true);
									newOkOrCancleDialog.setTitle("取消理由");
								}
							}, true);
					newOkOrCancleDialog.setTitle("取消活动");
					newOkOrCancleDialog
							.setMsg("确定取消活动吗,将发送取消理由给已成功报名的成员？");
				}
			}
			break;
		case R.id.activity_info_report_tv:
			if (mActivityDetaile != null) {
				// A screenshot of the content view is saved and its path passed along with the
				// creator's ids, so the report screen can attach it.
				String source = "4";
				String sourceid = aid;
				String touid = mActivityDetaile.getCreateUid().toString();
				String path = View_to_PicUtil.getPic(getmContentView());
				Intent reportIntent = new Intent(this, ReportActivtiy.class);
				reportIntent.putExtra("uid", touid);
				reportIntent.putExtra("path", path);
				reportIntent.putExtra("hid",
						Util_Uinfo.getHid(mActivityDetaile.getCreator()));
				reportIntent.putExtra("source", source);
				reportIntent.putExtra("sourceId", sourceid);
				reportIntent.putExtra("name",
						Util_Uinfo.getRealNick(mActivityDetaile.getCreator()));
				reportIntent.putExtra("type", 3);
				startActivity(reportIntent);
			} else {
				ToastSingle.getInstance().show("活动信息加载失败");
			}
			break;
		case R.id.activity_share_activity_tv:
			mDialog.dismiss();
			break;
		case R.id.activity_share_heiba_dynamics_tv:
			mDialog.dismiss();
			if (mActivityDetaile != null) {
				// Posts a feed entry whose payload is FeedShareBean JSON naming this event.
				// getItemViewType later parses that same shape from the url field of shared
				// entries.
				FeedShareBean feedShareBean = new FeedShareBean();
				feedShareBean.setType(FeedShareBean.APP_OBJTYPE_ACTIVITY);
				feedShareBean.setTargetId(mActivityDetaile.getAid().toString());
				String json = JSON.toJSONString(feedShareBean);
				FeedModel.addClubFeed(this, "分享了嘿吧活动",
						2, "", "",
						"分享了嘿吧活动", json, this);
			} else {
				ToastSingle.getInstance().show("分享信息获取失败");
			}
			break;
		case R.id.activity_share_friends_tv:
			mDialog.dismiss();
			Intent intent = new Intent(this, ShareActivty.class);
			// groupInfo is loaded only for type-1 events, so for other types both friend and group
			// sharing show the failure toast.
			if (mActivityDetaile == null || groupInfo == null) {
				ToastSingle.getInstance().show("分享信息获取失败");
			} else {
				intent.putExtra("fromName", groupInfo.getName());
				intent.putExtra("fromType", mActivityDetaile.getType()
						.intValue());
				intent.putExtra("fromId", mActivityDetaile.getTypeId()
						.toString());
				intent.putExtra("activity", mActivityDetaile);
				intent.putExtra("intentTag", "fragment_share_friends");
				startActivity(intent);
			}
			break;
		case R.id.activity_share_groups_tv:
			mDialog.dismiss();
			intent = new Intent(this, ShareActivty.class);
			if (mActivityDetaile == null || groupInfo == null) {
				ToastSingle.getInstance().show("分享信息获取失败");
			} else {
				intent.putExtra("fromName", groupInfo.getName());
				intent.putExtra("fromType", mActivityDetaile.getType()
						.intValue());
				intent.putExtra("fromId", mActivityDetaile.getTypeId()
						.toString());
				intent.putExtra("activity", mActivityDetaile);
				intent.putExtra("intentTag", "fragment_share_groups");
				startActivity(intent);
			}
			break;
		case R.id.activity_share_wxfriend_tv:
			mDialog.dismiss();
			if (mActivityDetaile == null) {
				ToastSingle.getInstance().show("分享信息获取失败");
			} else {
				StringBuffer webUrl = new StringBuffer();
				// A develop build points the share link at IDefine.HTTP_HOST and any other build
				// at the fixed host. The query is type=2&targetId=<aid>, so aid 123 ends in
				// "?type=2&targetId=123".
				if ("tv.vellator.HeibaDevelop".equals(BuildConfig.APPLICATION_ID)) {
					webUrl.append("http://" + IDefine.HTTP_HOST
							+ "/weixin/info/?");
				} else {
					webUrl.append("http://app-share.example/weixin/info/?");
				}
				webUrl.append("type=2");
				webUrl.append("&targetId=");
				webUrl.append(mActivityDetaile.getAid().toString());
				// The thumbnail is taken from the bitmap currently in icoImg and compressed with
				// 30. The last argument, 0 here and 1 in the next case, chooses between
				// ShareUtil's two web share targets.
				ShareUtil.shareWeb(this, mActivityDetaile.getTitle(),
						mActivityDetaile.getDetail(), webUrl.toString(),
						PhotoUploadModel.byteCopressBitmap(BitmapHelper
								.getInstance().getBitmap(icoImg), 30, true), 0);
			}
			break;
		case R.id.activity_share_wxfriends_tv:
			mDialog.dismiss();
			if (mActivityDetaile == null) {
				ToastSingle.getInstance().show("分享信息获取失败");
			} else {
				StringBuffer webUrl = new StringBuffer();
				if ("tv.vellator.HeibaDevelop".equals(BuildConfig.APPLICATION_ID)) {
					webUrl.append("http://" + IDefine.HTTP_HOST
							+ "/weixin/info/?");
				} else {
					webUrl.append("http://app-share.example/weixin/info/?");
				}
				webUrl.append("type=2");
				webUrl.append("&targetId=");
				webUrl.append(mActivityDetaile.getAid().toString());
				ShareUtil.shareWeb(this, mActivityDetaile.getTitle(),
						mActivityDetaile.getDetail(), webUrl.toString(),
						PhotoUploadModel.byteCopressBitmap(BitmapHelper
								.getInstance().getBitmap(icoImg), 30, true), 1);
			}
			break;
		}
	}

	/**
	 * Opens the post editor for this event. A FEEDCODE result reloads the first 4 feed entries.
	 */
	private void showSwitchCreateMenu() {
		Intent intentDynamic = new Intent(InfoActivity.this,
				DynamicCreateActivity.class);
		intentDynamic.putExtra("aid", aid);
		intentDynamic.putExtra("tag", 1);
		startActivityForResult(intentDynamic, FEEDCODE);
	}

	/**
	 * Builds a new full-width dialog pinned to the bottom on each call. Its ok button only closes
	 * it, its close icon is hidden, and each share option is routed to onClick by view id.
	 */
	private void showSelectShareMenu() {
		mDialog = new Dialog(this, R.style.Share_Theme_dialog);
		View view = getLayoutInflater().inflate(
				R.layout.share_activity_menu_layout, null);
		Window window = mDialog.getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
		window.setGravity(Gravity.BOTTOM);
		mDialog.setContentView(view);
		mDialog.setCanceledOnTouchOutside(true);
		mDialog.show();

		ok = (Button) view.findViewById(R.id.dialog_ok_btn);
		cancel = (ImageView) view.findViewById(R.id.dialog_close_btn);
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		cancel.setVisibility(View.GONE);

		view.findViewById(R.id.activity_share_friends_tv).setOnClickListener(
				this);
		view.findViewById(R.id.activity_share_groups_tv).setOnClickListener(
				this);
		view.findViewById(R.id.activity_share_activity_tv).setOnClickListener(
				this);
		view.findViewById(R.id.activity_share_wxfriend_tv).setOnClickListener(
				this);
		view.findViewById(R.id.activity_share_wxfriends_tv).setOnClickListener(
				this);
		view.findViewById(R.id.activity_share_heiba_dynamics_tv)
				.setOnClickListener(this);
	}
}
