/*
 * Shows the signed-in user's own profile page: a pull-to-refresh scroll view holding a header,
 * wallet counters and a column of menu rows. localOnCreate builds the views in initUI and then
 * fires a batch of requests in initData. Every reply comes back through onDataArrival or
 * onDataFailed, which route by api path to small refresh helpers. onResume repaints the header and
 * role-dependent rows from cached account and more-info data and pulls badge counts from the host
 * activity. onClick opens the matching screen, dialog or version check for each view id, and
 * mHandler with startScroll runs looping text animations on two promo panels.
 */
package tv.vellator.heiba.ui.fragment.bufragments.me;

import zaltavia.acommon.ACommonHelper;
import zaltavia.datetime.TimeTransHelper;
import zaltavia.log.Log;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.im.sysmessage.DefaultSysModuleMessage;
import tv.vellator.heiba.im.sysmessage.SysModuleMessage;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.VersionBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.VersionData;
import tv.vellator.heiba.protocol.clazz.aaclaz.blacklist.BlackList;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.aaclaz.usercommentlist.UserCommentTags;
import tv.vellator.heiba.protocol.clazz.accountmyinfo.AccountMyinfo;
import tv.vellator.heiba.protocol.clazz.activity.DynamicBeans;
import tv.vellator.heiba.protocol.clazz.activity.MyActivityList;
import tv.vellator.heiba.protocol.clazz.club.Club;
import tv.vellator.heiba.protocol.clazz.date.DateBean;
import tv.vellator.heiba.protocol.clazz.friendvisitorlist.FriendVisitorCount;
import tv.vellator.heiba.protocol.clazz.mygift.MyGift;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.IdentityVerify;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.UserMoreInfo;
import tv.vellator.heiba.protocol.messageproxy.AccountMessageProxy;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.buactivity.HomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.chat.MessageActivity;
import tv.vellator.heiba.ui.activity.buactivity.club.ClubHomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.contact.ContactActivity;
import tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicListActivity;
import tv.vellator.heiba.ui.activity.buactivity.identity.IdentifyAuthActivity;
import tv.vellator.heiba.ui.activity.buactivity.identity.ModifyMoneyAuthActivity;
import tv.vellator.heiba.ui.activity.buactivity.mall.DiamondMallActivity;
import tv.vellator.heiba.ui.activity.buactivity.mall.VIPMallActivity;
import tv.vellator.heiba.ui.activity.buactivity.me.LittleMoneyActivity;
import tv.vellator.heiba.ui.activity.buactivity.me.LittleMoneyTopUpActivity;
import tv.vellator.heiba.ui.activity.buactivity.me.MeEditActivity;
import tv.vellator.heiba.ui.activity.buactivity.me.MyActionRecordActivity;
import tv.vellator.heiba.ui.activity.buactivity.me.MyBlackListActivity;
import tv.vellator.heiba.ui.activity.buactivity.me.MyCommentListActivity;
import tv.vellator.heiba.ui.activity.buactivity.me.MyRewardRecordActivity;
import tv.vellator.heiba.ui.activity.buactivity.me.MyVisitorListActivity;
import tv.vellator.heiba.ui.activity.buactivity.me.YueQiuRecordActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.ui.activity.buactivity.set.SetActivity;
import tv.vellator.heiba.ui.activity.buactivity.splash.SplashActivity;
import tv.vellator.heiba.ui.activity.models.qrcode.QRCodeActivity;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.h5.activity.X5WebActivity;
import tv.vellator.heiba.ui.models.loginmodel.LoginModel;
import tv.vellator.heiba.ui.models.me.MeModel;
import tv.vellator.heiba.ui.models.versionupdate.VersionUpdateModel;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshScrollView;
import tv.vellator.heiba.util_apix.Util_Activity;
import tv.vellator.heiba.util_apix.Util_Club;
import tv.vellator.heiba.util_apix.Util_Uinfo;
import tv.vellator.heiba.util_apix.Util_UserMoreInfo;

/***
 * @ClassName: MeFragment
 * @Description: 我的信息Fragment
 */
public class MeFragment extends BaseFragment implements ApiCallBack, View.OnClickListener
{
	private RoundImageViewByXfermode headImg;
	private ImageView indentityIconImg;
	public static final int PAGE_NUM = 101;
	private RelativeLayout infoRel;
	/**
	 * Row ids in fixed positions that other code reads by index: 0 is the VIP row, 5 the club row
	 * and 10 the money-auth change row. Keep the order and length in step with lineId and the
	 * 15-slot arrays.
	 */
	private int[] relId = { R.id.vip_rel, R.id.whoseeme_rel, R.id.yueqiu_rel, R.id.action_rel, R.id.credibility_rel,
			R.id.my_club_rel, R.id.code_rel, R.id.reportlist_rel, R.id.blacklist_rel, R.id.identity_rel,
			R.id.change_money_auth_rel, R.id.agreement_rel, R.id.set_rel, R.id.version_rel, R.id.customer_service_rel };
	/**
	 * Filled by initUI from relId, index for index. Every row view must be a LinearLayout or the
	 * cast there fails.
	 */
	private LinearLayout[] relative = new LinearLayout[15];
	/**
	 * Divider under each row. lineId[i] belongs to relId[i], and each row is always hidden
	 * together with its divider.
	 */
	private int[] lineId = { R.id.me_line1, R.id.me_line2, R.id.me_line3, R.id.me_line4, R.id.me_line5, R.id.me_line6,
			R.id.me_line7, R.id.me_line8, R.id.me_line9, R.id.me_line10, R.id.me_line11, R.id.me_line12,
			R.id.me_line13, R.id.me_line14, R.id.me_line15 };
	private View[] line = new View[15];
	private PullToRefreshScrollView pullToRefreshScrollView;
	/* 版本号文字 */
	private TextView versionNumText;
	/* 当前版本号 */
	private String currentVerName = "0.0.0";
	/* id文字 */
	private TextView hidText;
	/* 性别文字 */
	private TextView sexText;
	/* 星座文字 */
	private TextView constellationText;
	/* VIP到期日期文字 */
	private TextView vipEndDateText;
	/* 谁看过我的数字文字 */
	private TextView seemeNumText;
	/* 约球记录数字文字 */
	private TextView yueqiuNumText;
	/* 活动记录数字文字 */
	private TextView actionNumText;
	/* 信誉记录数字文字 */
	private TextView credibilityNumText;
	/* 黑名单数字文字 */
	private TextView blackListNumText;
	/* 我的俱乐部地址文字 */
	private TextView addressText;
	/* 昵称文字 */
	private TextView nameText;
	/* 斗牛士类型文字 */
	private TextView identifyText;
	/**
	 * Content inflated from fragment_me and added into the refreshable scroll view; most view
	 * lookups go through it.
	 */
	private View mView;

	/* 斗牛士颜色文字 */
	private TextView identityStypeText;

	private Button exitBtn;

	/* 小金额数字文字 */
	private TextView littleMoneyNum;
	/* 钻石数字文字 */
	private TextView diamonNum;
	// 礼物数
	private TextView giftNum;

	/* 小金额按钮 */
	private TextView littleMoneyBtn;
	/* 钻石按钮 */
	private TextView diamonBtn;
	// 礼物按钮
	private TextView giftBtn;
	/**
	 * 编辑按钮
	 */
	private TextView editBtn;

	/**
	 * Last check-version reply, or null until one arrives. The version row click uses it to choose
	 * between showing the update dialog and asking again.
	 */
	private VersionBean versionBean;
	/**
	 * Logout confirmation. The fragment itself is its OK listener, so the dialog_ok_btn case in
	 * onClick checks that this dialog is showing before logging out.
	 */
	private NewOkOrCancleDialog exitNewOkOrCancleDialog;
	/**
	 * 编辑资料
	 */
	private static final int EDIT_PEOPLE_CODE = 1001;
	/**
	 * 创建动态
	 */
	private static final int CREATE_FEED = 1002;
	/**
	 * Shared by the update dialog and the VIP hint dialog. The update dialog's buttons dismiss
	 * whatever this field holds at click time.
	 */
	private NewOkOrCancleDialog newOkOrCancleDialog;

	private LinearLayout littleMoneyRel;
	/**
	 * Set from MyInfoUtil's cache in refreshMasonryAndVip. The who-saw-me click reads its uinfo,
	 * so it must be set first; onResume does this.
	 */
	private AccountMyinfo accountMyinfo = null;
	/**
	 * Parsed from the uid + "_MoreInfo" preference in onResume and replaced by each
	 * /user/moreinfo/ reply.
	 */
	private UserMoreInfo userMoreInfo = null;
	/**
	 * Filled by the /cloub/info/ reply. The club row opens only once this and its club id are
	 * present.
	 */
	private Club club = null;

	/**
	 * Badge views made public so the refresh*HintNumTv methods can update them.
	 */
	public TextView giftHintTv;
	public TextView dateHintTv;
	public TextView norHintTv;
	/** 诚信认证状态 */
	private TextView moneyAuthStatusText;
	/**商城*/
	private RelativeLayout shopCityRel;
	/**商城Title*/
	private TextView shopCityTitleText;
	/**商城desc*/
	private TextView shopCityDescText;
	/**抽奖*/
	private RelativeLayout luckDrawRel;
	/**抽奖Title*/
	private TextView luckDrawTitleText;
	/**抽奖desc*/
	private TextView luckDrawDescText;
	/**默认消息*/
	private DefaultSysModuleMessage defaultModuleMessage;
	/**动态组件*/
	private DynamicBeans dynamicBeans;
	/**评论*/
	private TextView commentText;
	/**
	 * Appended to the uid to form the preference key that stores the start time for the
	 * new-visitor count.
	 */
	public static final String FRIEND_VISITOR_COUNT = "friend_visitor_count";
	/**
	 * Appended to the uid to form the preference key that stores the end of the last date-record
	 * query window.
	 */
	public static final String YUEQIU_RECORD = "yueqiu_record";
	public static final String MSG_REMIND = "msg_remind";
	public static final String MSG_NOTE_TIME = "msg_note_time";
	/**
	 * Start of the visitor-count window: the stored time, or the current time on first use.
	 */
	private String lastTime;
	/**
	 * Time taken on the last visitor-count request. The who-saw-me click stores it as the new
	 * window start, so later counts only cover visits after that.
	 */
	private String systemTime;

	/**
	 * True until the first pull-down. While it is true, onNetShow may show the loading view.
	 */
	private boolean isFirstInto = true;

	/**
	 * Rebuilt on every startScroll run: slot 1 is the shop panel and slot 2 is the lucky-draw
	 * panel.
	 */
	private AnimatorSet animatorSet1;
	private AnimatorSet animatorSet2;
	/**
	 * Message 1 animates the shop panel and message 2 the lucky-draw panel. startScroll posts the
	 * same what back when it ends, so each message starts a loop.
	 */
	public Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					startScroll(1, shopCityRel, shopCityTitleText, shopCityDescText);
					break;
				case 2:
					startScroll(2, luckDrawRel, luckDrawTitleText, luckDrawDescText);
					break;
				default:
					break;
			}
		}
	};


	/**
	 * Pull-down clears isFirstInto so no loading overlay appears, then reruns every request.
	 * Pull-up is disabled in initUI, so its callback stays empty.
	 */
	private PullToRefreshBase.OnRefreshListener<ScrollView> refreshListener = new PullToRefreshBase.OnRefreshListener<ScrollView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			isFirstInto = false;
			initData();

		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

		}
	};
	private ScrollView mScrollView;

	/**
	 * Keeps the latest system module message. The cast requires every message delivered here to be
	 * a DefaultSysModuleMessage.
	 */
	private AccountMessageProxy.SysMessageListener sysMessageListener = new AccountMessageProxy.SysMessageListener() {
		@Override
		public void processMessage(SysModuleMessage message) {
			defaultModuleMessage = (DefaultSysModuleMessage) message;
			defaultModuleMessage.getModid();
		}
	};

	/**
	 * Read when an animation cycle ends; rescheduling happens only while this is false.
	 */
	private boolean isPause = false;

	/**
	 * Order matters: the layout must exist before initUI finds views, and initUI must run before
	 * initData, because the replies write into those views. The listener registered here is
	 * removed in onDestroy.
	 */
	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_me_container_layout);
		initUI();
		initData();
		AccountMessageProxy.getInstance().addSysMessageListener(sysMessageListener );
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the more-info JSON cached under uid + "_MoreInfo", so the page reflects edits
		// made on other screens without waiting for the network.
		long fUid = LoginUtil.getInstance().getUid();
		String moreJson = ACommonHelper.getInstance().getValueInSharedPreference(fUid+ "_MoreInfo");
		userMoreInfo = JSON.parseObject(moreJson, UserMoreInfo.class);
		refreshMasonryAndVip();
		refreshMoreInfoUI();
		// Requires the host to be HomePageActivity. Array slot 0 feeds the normal badge, 1 the
		// date badge and 2 the gift badge.
		int[] msg = ((HomePageActivity)getActivity()).getMsgNum();
		refreshNorHintNumTv(msg[0]);
		refreshDateHintNumTv(msg[1]);
        refreshGiftHintNumTv(msg[2]);
	}

	/**
	 * Slides desc up through its panel in three 500 ms steps: in from the bottom while fading in,
	 * hold at the middle, then out upward while fading out.
	 */
	private void startScroll(int what, View viewGroup, View title, View desc){
		// Example: title bottom 40, panel bottom 120, desc height 20 gives centerY 40 and a rest y
		// of 40 + 40 - 10 = 70. Step one moves from 120 to 70, step three from 70 to 30.
		int top = title.getBottom();
		int bottom = viewGroup.getBottom();
		int height = desc.getHeight();
		int centerY = (bottom - top)/2;
		PropertyValuesHolder viewAlpha1 = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
		PropertyValuesHolder viewTranslateY1 = PropertyValuesHolder.ofFloat("y", bottom, top + centerY - height/2);
		ObjectAnimator objectAnimator1 = ObjectAnimator
				.ofPropertyValuesHolder(desc,viewAlpha1,viewTranslateY1);
		objectAnimator1.setDuration(500);

		// Same start and end value, so this step only holds desc still for 500 ms between the two
		// moves.
		ObjectAnimator objectAnimator2 = ObjectAnimator
				.ofFloat(desc,"y",top + centerY - height/2, top + centerY - height/2);
		objectAnimator2.setDuration(500);


		PropertyValuesHolder viewAlpha2 = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
		PropertyValuesHolder viewTranslateY2 = PropertyValuesHolder.ofFloat("y",  top + centerY - height/2, top - height/2);
		ObjectAnimator objectAnimator3 = ObjectAnimator
				.ofPropertyValuesHolder(desc,viewAlpha2 ,viewTranslateY2);
		objectAnimator3.setDuration(500);

		AnimatorSet animatorSet;
		if (what == 1) {
			animatorSet1 = new AnimatorSet();
			animatorSet = animatorSet1;
		} else {
			animatorSet2 = new AnimatorSet();
			animatorSet = animatorSet2;
		}

		animatorSet.playSequentially(objectAnimator1, objectAnimator2, objectAnimator3);
		animatorSet.setInterpolator(new LinearInterpolator());

		// Listens on the last step so the next cycle begins only after the full 1.5 s sequence.
		// Posting what restarts the same panel via mHandler.
		objectAnimator3.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				Log.d("bbb", "startScroll what------->" + what);
				if (!isPause) {
					mHandler.sendEmptyMessage(what);
				}
			}
		});
		animatorSet.start();
	}

	/**
	 * Uses the current userMoreInfo; if no uinfo can be read from it, nothing on the page changes.
	 */
	private void refreshMoreInfoUI() {
		Uinfo uinfo = Util_UserMoreInfo.getUserInfos(userMoreInfo);
		if (uinfo != null) {
			int curRole = Util_Uinfo.getCurRole(uinfo);
			IdentityVerify identify = Util_UserMoreInfo.getIdentify(userMoreInfo);
			// The club row stays only when the current role is 4 and role_4 carries roleType 4 and
			// a club id. Every other path hides the row and its divider.
			if (curRole == 4) {
				if (identify != null && identify.getRole_4() != null && identify.getRole_4().getRoleType() != null) {
					int identifyType = identify.getRole_4().getRoleType();
					if (identifyType != 4) {
						relative[5].setVisibility(View.GONE);
						line[5].setVisibility(View.GONE);
					} else if (identifyType == 4 && identify.getRole_4().getClubId() != null) {
						// 请求请求球会数据
						String clubId = identify.getRole_4().getClubId().toString();
						// Asynchronous; the reply returns as "/cloub/info/" and fills addressText.
						MeModel.getClubInfo(getContext(), clubId, this);
					} else {
						relative[5].setVisibility(View.GONE);
						line[5].setVisibility(View.GONE);
					}
				} else {
					relative[5].setVisibility(View.GONE);
					line[5].setVisibility(View.GONE);
				}
			} else {
				relative[5].setVisibility(View.GONE);
				line[5].setVisibility(View.GONE);
			}
			// 0 shows under review and 1 passed. Any other value, including negative ones, shows
			// not passed.
			int realNameStatus = Util_UserMoreInfo.getRealNameStatus(userMoreInfo);
        	switch (realNameStatus) {
			case 0:
				moneyAuthStatusText.setText("审核中");
				break;
			case 1:
				moneyAuthStatusText.setText("已通过");
				break;
			default:
				moneyAuthStatusText.setText("未通过");
				break;
			}
			// The good-comment rate shows only for roles 1 and 3 and only when non-zero; for
			// example, 95 displays as "95%".
			if(userMoreInfo != null && (curRole == 3 || curRole == 1)){
				int goodPre = Util_UserMoreInfo.getGoodComment(userMoreInfo);
				if(goodPre == 0){
					commentText.setVisibility(View.GONE);
				}else{
					commentText.setVisibility(View.VISIBLE);
					commentText.setText(goodPre + "%");
				}
			}else{
				commentText.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Sends every request at once. Each reply lands in onDataArrival, which sorts them by path, so
	 * their arrival order does not matter.
	 */
	private void initData() {
		long fUid = LoginUtil.getInstance().getUid();
		updateVersion();
		//访客人数
		getVisitoryCount();
		//我的礼物
		MeModel.doRewardRecord(getContext(), "1", 0, 50, this);
		//约球记录
		int state = 4;
		// The local lastTime shadows the field used by the visitor count. Both key builders give
		// the same string, uid followed by YUEQIU_RECORD.
		String endTime = getSystemTime();
		String lastTime = ACommonHelper.getInstance().getValueInSharedPreference(LoginUtil.getInstance().getUid()+YUEQIU_RECORD);
		if(TextUtils.isEmpty(lastTime)){
			lastTime = endTime;
		}
		// The window end is stored before the request, so the next refresh queries only from now
		// on. On first use the window is empty, because lastTime equals endTime.
		ACommonHelper.getInstance().setValueInSharedPreference(fUid + "" + YUEQIU_RECORD, endTime);
		MeModel.doYueqiuRecord(getContext(), fUid, lastTime, endTime, state, this);
		//活动记录
		MeModel.doActivityMyList(getContext(),fUid,0,50,1,this);
		//获取信誉度评价标签
		MeModel.doUserCommentTags(getContext(),""+fUid,this);

		//拉去用户账户信息
		LoginModel loginModel = LoginModel.createLoginModel(getContext());
		// The fragment is the callback, so these replies arrive as /account/myinfo/ and
		// /user/moreinfo/.
		loginModel.initLoginParams(this);
        loginModel.doAccountMyInfoApi();
        loginModel.doInitMoreInfoApi();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AccountMessageProxy.getInstance().removeSysMessageListener(sysMessageListener );
	}

	private void initUI() {
		setTitle(R.string.me);
		pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.me_container_pull);
		pullToRefreshScrollView.setPullLoadEnabled(false);
		pullToRefreshScrollView.setScrollLoadEnabled(false);
		pullToRefreshScrollView.setOnRefreshListener(refreshListener);

		mScrollView = pullToRefreshScrollView.getRefreshableView();
		// Inflated without a parent and then attached as the scroll view's single child.
		mView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_me, null);
		/* 添加 */
		mScrollView.addView(mView);
		infoRel = (RelativeLayout) mView.findViewById(R.id.me_info_rel);
		infoRel.setOnClickListener(this);
		for (int i = 0; i < relId.length; i++) {
			relative[i] = (LinearLayout) mView.findViewById(relId[i]);
			relative[i].setOnClickListener(this);
		}
		for (int i = 0; i < lineId.length; i++) {
			line[i] = mView.findViewById(lineId[i]);
		}
		/* 去掉line[10]、 */
		relative[10].setVisibility(View.GONE);
		line[10].setVisibility(View.GONE);
		/* 头像图片 */
		headImg = (RoundImageViewByXfermode) mView.findViewById(R.id.head_img);
		/* 斗牛士图标 */
		indentityIconImg = (ImageView) mView.findViewById(R.id.identity_icon_img);
		/* 昵称文字 */
		nameText = (TextView) mView.findViewById(R.id.name_text);
		/* id文字 */
		hidText = (TextView) mView.findViewById(R.id.HID_text);
		/* 性别文字 */
		sexText = (TextView) mView.findViewById(R.id.sex_text);
		/* 斗牛士类型文字 */
		identifyText = (TextView) mView.findViewById(R.id.type_text);
		skillLevel = (TextView)mView.findViewById(R.id.skill_level);
		/* 星座文字 */
		constellationText = (TextView) mView.findViewById(R.id.constellation_text);
		/* VIP到期日期文字 */
		vipEndDateText = (TextView) mView.findViewById(R.id.vip_end_date_text);
		/* 谁看过我的数字文字 */
		seemeNumText = (TextView) mView.findViewById(R.id.seeme_num_text);
		/* 约球记录数字文字 */
		yueqiuNumText = (TextView) mView.findViewById(R.id.yueqiu_num_text);
		/* 活动记录数字文字 */
		actionNumText = (TextView) mView.findViewById(R.id.action_num_text);
		/* 信誉记录数字文字 */
		credibilityNumText = (TextView) mView.findViewById(R.id.credibility_num_text);
		/* 我的俱乐部数字文字 */
		addressText = (TextView) mView.findViewById(R.id.my_club_address_text);
		/* 黑名单数字文字 */
		blackListNumText = (TextView) mView.findViewById(R.id.blacklist_num_text);
		/* 斗牛士类型文字 */
		identityStypeText = (TextView) mView.findViewById(R.id.identity_stype_text);
		/* 版本号文字 */
		versionNumText = (TextView) mView.findViewById(R.id.version_num_text);
		/** 好评 */
		commentText = (TextView) mView.findViewById(R.id.user_comment_text);
		/** 退出按钮 */
		exitBtn = (Button) mView.findViewById(R.id.exit_btn);
		exitBtn.setOnClickListener(this);
		/** 小金额数字文字 */
		littleMoneyNum = (TextView) mView.findViewById(R.id.little_money_num);
		/** 钻石数字文字 */
		diamonNum = (TextView) mView.findViewById(R.id.diamon_num);
		// 礼物数字文字
		giftNum = (TextView) mView.findViewById(R.id.gift_num);

		/** 小金额按钮 */
		littleMoneyBtn = (TextView) mView.findViewById(R.id.little_money_btn);
		littleMoneyBtn.setOnClickListener(this);
		/** 钻石按钮 */
		diamonBtn = (TextView) mView.findViewById(R.id.diamon_btn);
		diamonBtn.setOnClickListener(this);
		// 礼物按钮
		giftBtn = (TextView) mView.findViewById(R.id.gift_btn);
		giftBtn.setOnClickListener(this);
		/* 编辑 */
		editBtn = (TextView) mView.findViewById(R.id.edit_text);
		editBtn.setOnClickListener(this);
		littleMoneyRel = (LinearLayout) mView.findViewById(R.id.little_money_rel);
		littleMoneyRel.setOnClickListener(this);

		mView.findViewById(R.id.my_diamon_ll).setOnClickListener(this);
		mView.findViewById(R.id.my_gift_view).setOnClickListener(this);
		mView.findViewById(R.id.me_contact_people_ll).setOnClickListener(this);
		mView.findViewById(R.id.me_message_ll).setOnClickListener(this);
		mView.findViewById(R.id.me_feed_ll).setOnClickListener(this);

		giftHintTv = (TextView) mView.findViewById(R.id.tab_gift_hint_tv);
		dateHintTv = (TextView) mView.findViewById(R.id.tab_date_hint_tv);
		norHintTv = (TextView) mView.findViewById(R.id.tab_mark_hint_tv);
		/** 认证状态文本 */
		moneyAuthStatusText = (TextView) findViewById(R.id.money_auth_status_text);
		shopCityRel = (RelativeLayout) findViewById(R.id.me_shop_city_rel);
		shopCityTitleText = (TextView) findViewById(R.id.me_shop_city_title_text);
		shopCityDescText = (TextView) findViewById(R.id.me_shop_city_desc_text);
		luckDrawRel = (RelativeLayout) findViewById(R.id.me_luck_draw_rel);
		luckDrawTitleText = (TextView) findViewById(R.id.me_luck_draw_title_text);
		luckDrawDescText = (TextView) findViewById(R.id.me_luck_draw_desc_text);

		shopCityRel.setOnClickListener(this);
		luckDrawRel.setOnClickListener(this);

		// Characters 2 to 3 of the text, the single character after "20", are replaced by the
		// diamond drawable at half its minimum size, aligned to the baseline.
		SpannableString descString = new SpannableString("20钻抽顶级球杆");
		Drawable drawable = getResources().getDrawable(R.drawable.diamond);
		drawable.setBounds(0, 0, drawable.getMinimumWidth()/2, drawable.getMinimumHeight()/2);
		ImageSpan imgSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
		descString.setSpan(imgSpan, 2, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		luckDrawDescText.setText(descString);
	}
	private TextView skillLevel;


	/**
	 * The null check covers calls made before initUI has run. Counts of 0 or less hide the badge,
	 * 1 to 99 show the number at 12sp, and 100 or more show "99+" at 10sp, so 150 shows "99+".
	 */
	public void refreshGiftHintNumTv(int giftNum) {
		if(null !=giftHintTv){
			if(giftNum<=0) {
				giftHintTv.setVisibility(View.GONE);
			} else if(giftNum<100) {
				giftHintTv.setVisibility(View.VISIBLE);
				giftHintTv.setText(""+giftNum);
				giftHintTv.setTextSize(12);
			}
			else {
				giftHintTv.setVisibility(View.VISIBLE);
				giftHintTv.setText("99+");
				giftHintTv.setTextSize(10);
			}
		}
	}

	/**
	 * Same rule as the gift badge, applied to the date badge.
	 */
	public void refreshDateHintNumTv(int dateNum){
		if(null !=dateHintTv){
			if(dateNum<=0) {
				dateHintTv.setVisibility(View.GONE);
			} else if(dateNum<100) {
				dateHintTv.setVisibility(View.VISIBLE);
				dateHintTv.setText(""+dateNum);
				dateHintTv.setTextSize(12);
			}
			else {
				dateHintTv.setVisibility(View.VISIBLE);
				dateHintTv.setText("99+");
				dateHintTv.setTextSize(10);
			}
		}
	}

	/**
	 * Same rule as the gift badge, applied to the normal message badge.
	 */
	public void refreshNorHintNumTv(int norNum){
		if(null !=norHintTv){
			if(norNum<=0) {
				norHintTv.setVisibility(View.GONE);
			} else if(norNum<100) {
				norHintTv.setVisibility(View.VISIBLE);
				norHintTv.setText(""+norNum);
				norHintTv.setTextSize(12);
			}
			else {
				norHintTv.setVisibility(View.VISIBLE);
				norHintTv.setText("99+");
				norHintTv.setTextSize(10);
			}
		}
	}
	
	@Override
	public void onDataArrival(Object data, String apiPath) {
		// Every reply ends both refresh states, so the pull-down spinner stops whichever request
		// finishes first.
		pullToRefreshScrollView.onPullDownRefreshComplete();
		pullToRefreshScrollView.onPullUpRefreshComplete();
		if (TextUtils.equals("/user/infos/", apiPath)) {
			UserInfos userInfos = JSON.parseObject(data.toString(), UserInfos.class);
			if (userInfos != null && userInfos.getList() != null && !userInfos.getList().isEmpty()) {
			}
		} else if ("/user/moreinfo/".equals(apiPath)) {
			 // Replaces the cached more-info and repaints the role rows, auth status and comment
			 // rate.
			 userMoreInfo = JSON.parseObject(data.toString(), UserMoreInfo.class);
			 refreshMoreInfoUI();
		} else if ("/account/myinfo/".equals(apiPath)) {
			 // The reply body is not read here. The repaint reads MyInfoUtil.getLastMyInfoData()
			 // instead.
			 refreshMasonryAndVip();
		} else if (TextUtils.equals("/friend/visitor-count/", apiPath)) {
			initFriendVisitor(data.toString());
		} else if (TextUtils.equals("/gift/mylist/", apiPath)) {
			initMyGift(data.toString());
		} else if (TextUtils.equals("/date/list/", apiPath)) {
			initYueqiu(data.toString());
		}  else if (TextUtils.equals("/activity/mylist/", apiPath)) {
			// Counts every listed activity with no filtering. For 12 entries the text is
			// "共12个活动正在进行中", and the red span runs from index 1 up to "个", covering "12".
			MyActivityList activityList = JSON.parseObject(data.toString(), MyActivityList.class);
			if (activityList != null && activityList.getList() != null && activityList.getList().size() > 0) {
				String content = "共" + activityList.getList().size() + "个活动正在进行中";
				SpannableString spannable = new SpannableString(content);
				ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
				spannable.setSpan(colorSpan, 1, content.indexOf("个"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				actionNumText.setText(spannable);
				actionNumText.setVisibility(View.VISIBLE);
			} else {
				actionNumText.setVisibility(View.GONE);
			}
		} else if (TextUtils.equals("/user/comment-tags/", apiPath)) {
			UserCommentTags userCommentTags = JSON.parseObject(data.toString(), UserCommentTags.class);
			initUserCommentList(userCommentTags);
		} else if (TextUtils.equals("/system/check-version", apiPath)) {
			// There are three outcomes: a newer version opens the dialog; data with no update
			// shows the current version name; no data shows the up-to-date text.
			versionBean = JSON.parseObject(data.toString(), VersionBean.class);
			if (versionBean != null && versionBean.getData() != null && versionBean.getData().isUpdate(currentVerName)) {
				showUpdateDialog();
			} else if (versionBean != null && versionBean.getData() != null) {
				versionBean.getData();
				versionNumText.setText("当前版本：" + currentVerName);
			} else {
				versionNumText.setText("当前为最新版本");
			}
		} else if(TextUtils.equals(apiPath, "/cloub/info/")) {
			club = JSON.parseObject(data.toString(), Club.class);
			if(club !=null) {
				addressText.setText(Util_Club.getName(club.getClubInfo()));
			}
		} else if(TextUtils.equals(apiPath, "/account/logout/")) {
			MyInfoUtil.getInstance().clearMyInfoData();
			LoginUtil.getInstance().clearLoginData();
			ACommonHelper.getInstance().setValueInSharedPreference("sp_key_password","");
			Intent intent = new Intent(getActivity(), SplashActivity.class);
			getActivity().startActivity(intent);	
			HeibaApplication.getInstance().exit();
		}
	}

	/**
	 * Needs versionBean.getData() to be non-null, and both callers check this first. versionData
	 * is captured once, so both buttons act on the data seen when the dialog was built.
	 */
	private void showUpdateDialog() {
		final VersionData versionData = versionBean.getData();
		newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(getActivity(), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				newOkOrCancleDialog.dismiss();
				VersionUpdateModel.toDownApk(getActivity(), versionData);

			}
		}, true);
		newOkOrCancleDialog.setCancelClickLitener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				newOkOrCancleDialog.dismiss();
				// Cancelling a mandatory update exits the application; an optional one just closes
				// the dialog.
				if (versionData.isMustUpdate(currentVerName)) {
					HeibaApplication.getInstance().exit();
				}
			}
		});
		newOkOrCancleDialog.setTitle("发现新版本");
		newOkOrCancleDialog.setMsg(versionData.getMsg());
		newOkOrCancleDialog.getContentView().setGravity(Gravity.LEFT);
	}

	/**
	 * Counts above 100 show "100+", so 101 gives "100+" while exactly 100 shows "100". An empty
	 * list hides the text.
	 */
	private void initBlackList(String data) {
		BlackList blackList = JSON.parseObject(data, BlackList.class);
		if (blackList != null && blackList.getBlackList().size() > 0) {
			String blackListNum = "";
			if (blackList.getBlackList().size() > 100) {
				blackListNum = "100+";
			} else {
				blackListNum = blackList.getBlackList().size() + "";
			}
			blackListNumText.setText(getBaseString(R.string.black_list) + blackListNum + getBaseString(R.string.people_));
		}  else {
			blackListNumText.setVisibility(View.GONE);
		}
	}

	/**
	 * The red span starts at index 3 and ends at the first "条". The text built from R.string.total
	 * and R.string.comment must contain "条", and the span assumes the prefix takes three
	 * characters.
	 */
	private void initUserCommentList(UserCommentTags userCommentTags) {
		if (userCommentTags != null && userCommentTags.getTotal() !=null && userCommentTags.getTotal()>0) {
			String total =userCommentTags.getTotal()+"";
			String trailString = getBaseString(R.string.total)+total;
			String comment = trailString+getBaseString(R.string.comment);
			SpannableString spannable = new SpannableString(comment);
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
			spannable.setSpan(colorSpan, 3, comment.indexOf("条"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			credibilityNumText.setText(spannable);
			credibilityNumText.setVisibility(View.VISIBLE);
		}else {
			credibilityNumText.setVisibility(View.GONE);
		}
	}

	/**
	 * Counts only live activities. An entry needs a non-empty end time in "yyyy-MM-dd HH:mm:ss", a
	 * status of 0, 1 or 5, and an end no earlier than now. An end time that cannot be parsed skips
	 * the entry.
	 */
	private void initActivityMylist(String data) {
		MyActivityList activityList = JSON.parseObject(data, MyActivityList.class);
		if (activityList != null && activityList.getList() != null && activityList.getList().size() > 0) {
			int aliveActivityCount = 0;
			for (int i = 0; i < activityList.getList().size(); i++) {
				String endTimeStr =  Util_Activity.getEndTime(activityList.getList().get(i).getDetail());
				if (!TextUtils.isEmpty(endTimeStr)) {
					int status = Util_Activity.getStatus(activityList.getList().get(i).getDetail());
					if (status == -1) {
						continue;
					}
					try {
						long endTimeLong = TimeTransHelper.stringToLong(endTimeStr, "yyyy-MM-dd HH:mm:ss");
						long systemTimeLong =HeibaApplication.getInstance().currentTimeMillis();
						//只计算进行中的活动
						if (systemTimeLong <= endTimeLong && (status == 0 || status == 1 || status == 5)) {
							aliveActivityCount = aliveActivityCount +1;
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			}
			if (aliveActivityCount> 0) {
				actionNumText.setText("共" + aliveActivityCount + "个活动正在进行中");
			} else {
				actionNumText.setVisibility(View.GONE);
			}
		} else {
			actionNumText.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the number of returned date records between the two string resources; an empty or
	 * missing list hides the text.
	 */
	private void initYueqiu(String data) {
		DateBean dateBean = JSON.parseObject(data, DateBean.class);
		if (dateBean != null && dateBean.getList() != null && dateBean.getList().size() > 0) {
			yueqiuNumText.setText(getBaseString(R.string.total_2) + dateBean.getList().size() + getBaseString(R.string.yueqiu));
			yueqiuNumText.setVisibility(View.VISIBLE);
		} else {
			yueqiuNumText.setVisibility(View.GONE);
		}
	}

	/**
	 * The stored start is written only on first use or by the who-saw-me click. Until then, each
	 * refresh keeps counting from the same stored time.
	 */
	private void getVisitoryCount(){
		lastTime = ACommonHelper.getInstance().getValueInSharedPreference(LoginUtil.getInstance().getUid()+FRIEND_VISITOR_COUNT);
		systemTime = getSystemTime();
		if (TextUtils.isEmpty(lastTime)) {
			lastTime = systemTime;
			ACommonHelper.getInstance().setValueInSharedPreference(LoginUtil.getInstance().getUid()+FRIEND_VISITOR_COUNT, systemTime);
		}
		MeModel.doFriendVisitorCount(getContext(), lastTime, this);
	}

	@SuppressLint("SimpleDateFormat")
	public String getSystemTime(){
		long systemTime = HeibaApplication.getInstance().currentTimeMillis();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return simpleDateFormat.format(new Date(systemTime));
	}
	
	/**
	 * Shows the size of the returned list only when error_code is 0. Any failure or empty list
	 * shows "0".
	 */
	private void initMyGift(String data) {
		MyGift gift = JSON.parseObject(data, MyGift.class);
		if (gift != null && gift.getError_code() == 0 && gift.getList() != null && gift.getList().size() > 0) {
			giftNum.setText(gift.getList().size()+"");
		} else {
			giftNum.setText("0");
		}
	}

	/**
	 * The fixed prefix and suffix are four characters each, so the span from 4 to length - 4
	 * colours just the number. For a total of 7, the 9-character text colours index 4, which is
	 * "7".
	 */
	private void initFriendVisitor(String data) {
		FriendVisitorCount friendVisitorCount = JSON.parseObject(data, FriendVisitorCount.class);
		if (friendVisitorCount != null && friendVisitorCount.getTotal() !=null) {
			if(friendVisitorCount.getTotal() > 0){
				String newFriendVisitorCount = "嘿，来了"+friendVisitorCount.getTotal()+"个新访客";
				SpannableString spanString = new SpannableString(newFriendVisitorCount);
				ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
				spanString.setSpan(span, 4,newFriendVisitorCount.length()-4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				seemeNumText.setText(spanString);
				seemeNumText.setVisibility(View.VISIBLE);
			}else {
				seemeNumText.setVisibility(View.GONE);
			}
		}else{
			seemeNumText.setVisibility(View.GONE);
		}
	}

	/**
	 * 刷新斗米、vip时间
	 */
	private void refreshMasonryAndVip(){
		// Repaints the header and wallet from cached account data without making a request.
		accountMyinfo= MyInfoUtil.getInstance().getLastMyInfoData();
		int diamon = MyInfoUtil.getDiamon(accountMyinfo);
		diamonNum.setText(diamon + "");
		String money = MyInfoUtil.getMoney(accountMyinfo);
		littleMoneyNum.setText("￥" + money);
		int peopleType = MyInfoUtil.getPeopleType(accountMyinfo);
		// A hid that is missing or not numeric stays 0, which takes the hidden branch below.
		long hid = 0;
		try {
			hid = Long.valueOf(MyInfoUtil.getHid(accountMyinfo));
		} catch (Exception e) {
		}
		// Example: hid "20001" with peopleType 14 shows the expiry date, and with 0 the buy
		// prompt. Any other type, or a hid below 20000, hides the VIP row and its divider.
		if (hid >= 20000) {
		if(peopleType == 0){
			vipEndDateText.setText(R.string.buy_vip);
		}else if(peopleType == 14){
			vipEndDateText.setText(MyInfoUtil.getVipExpire(accountMyinfo));
		}else{
			relative[0].setVisibility(View.GONE);
			line[0].setVisibility(View.GONE);
		}
		} else {
			relative[0].setVisibility(View.GONE);
			line[0].setVisibility(View.GONE);
		}
		Uinfo uinfo = MyInfoUtil.getUinfo(accountMyinfo);
		String specialAvatar = Util_Uinfo.getThumb(uinfo);
		// An empty thumbnail falls back to the default user icon.
		if(!TextUtils.isEmpty(specialAvatar)) {
			PictureLoader.getInstance().loadImImage(specialAvatar,headImg);
		}else {
			headImg.setImageResource(R.drawable.user_nor_ico);
		}
		headImg.setDriverColorResId(Util_Uinfo.getBeforColorResId(uinfo));
		int beforNameIcon = Util_Uinfo.getBeforNameIconResId(uinfo);
		if (beforNameIcon != -1) {
			indentityIconImg.setImageResource(beforNameIcon);
			indentityIconImg.setVisibility(View.VISIBLE);
		}else {
			indentityIconImg.setVisibility(View.GONE);
		}
		nameText.setText(Util_Uinfo.getNick(uinfo));
		if(Util_Uinfo.getBeforColorResId(uinfo) != -1) {
			nameText.setTextColor(getResources().getColor(Util_Uinfo.getBeforColorResId(uinfo)));
		}
		hidText.setText("HID:" + Util_Uinfo.getHid(uinfo));
		int gender = Util_Uinfo.getGender(uinfo);
		// The sex badge shows the age as text. Gender 0 picks the male background, and every other
		// value the female one.
		sexText.setText(""+Util_Uinfo.getAged(uinfo));
		sexText.setBackgroundResource(gender == 0?R.drawable.sex_male:R.drawable.sex_female);

		String identify = Util_Uinfo.getIdentify(uinfo);
		int identifColorRes = Util_Uinfo.getBeforColorResId(uinfo);
		// The identity tag needs both a text and a colour. Its background must be a
		// GradientDrawable so the colour can be set at runtime.
		if(!TextUtils.isEmpty(identify) && identifColorRes != -1) {
			identifyText.setVisibility(View.VISIBLE);
			identifyText.setText(identify);
			GradientDrawable drawable2 = (GradientDrawable) identifyText.getBackground();
			drawable2.setColor(getColor(identifColorRes));
		}else {
			identifyText.setVisibility(View.GONE);
		}
		// An empty skill level shows a not-yet-rated text; otherwise the level is shown after a
		// prefix.
		skillLevel.setText(TextUtils.isEmpty(Util_Uinfo.getSkillLevel(uinfo))?"暂未评级":"球技"+Util_Uinfo.getSkillLevel(uinfo));
		int beforNameIconResId = Util_Uinfo.getBeforNameIconResId(uinfo);
		if (beforNameIconResId !=-1) {
			indentityIconImg.setImageResource(beforNameIconResId);
			indentityIconImg.setVisibility(View.VISIBLE);
		}else {
			indentityIconImg.setVisibility(View.GONE);
		}

		String constellation = Util_Uinfo.getConstellation(uinfo);
		constellationText.setText(constellation);
	}
	
	@Override
	public void onDataFailed(Object data, String apiPath) {
		// Failures end the refresh states too. The body must be a String holding JSON; a parsed
		// error code maps to its message, and anything else shows the generic failure text.
		pullToRefreshScrollView.onPullDownRefreshComplete();
		pullToRefreshScrollView.onPullUpRefreshComplete();
		String json = (String) data;
		BaseBean baseBeen = JSON.parseObject(json, BaseBean.class);
		if (baseBeen != null) {
			ToastSingle.getInstance().show(DError.errorMessage(baseBeen.getError_code()));
		} else {
			ToastSingle.getInstance().show(R.string.getdata_failed);
		}
	}

	@Override
	public void onNetShow() {
		// The loading overlay appears only on loads before the first pull-down, and never while a
		// pull refresh is running.
		if (!pullToRefreshScrollView.isPullRefreshing() && isFirstInto) {
			mApiView.showApiView();
		}
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

	/**
	 * One handler for every row, button and the logout dialog's OK button, because the fragment is
	 * passed as that dialog's listener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Logs out only while the exit dialog is showing. The /account/logout/ reply then clears
		// data and exits.
		case R.id.dialog_ok_btn:
			if (exitNewOkOrCancleDialog != null && exitNewOkOrCancleDialog.getDialog().isShowing()) {
				MeModel.accountLogout(getContext(), this);
				exitNewOkOrCancleDialog.dismiss();
				
			}
			break;
		case R.id.me_info_rel:
			Intent meIntent = new Intent(getContext(), PersonalHomeActivity.class);
			// tag 1 together with the own uid opens the personal home page for the signed-in user.
			meIntent.putExtra("tag", 1);
			meIntent.putExtra("uid", LoginUtil.getInstance().getUid());
			getContext().startActivity(meIntent);
			break;
			case R.id.me_contact_people_ll:
				Intent contactIntent = new Intent(getContext(),ContactActivity.class);
				startActivity(contactIntent);
				break;
			case R.id.me_message_ll:
				Intent msgIntent = new Intent(getContext(),MessageActivity.class);
				startActivity(msgIntent);
				break;
			case R.id.me_feed_ll:
				Intent intentFeed = new Intent(getContext(),DynamicListActivity.class);
				intentFeed.putExtra("aid", HeibaApplication.getInstance().getUid());
				intentFeed.putExtra("title", "个人动态");
				intentFeed.putExtra("objType", 5);
				startActivityForResult(intentFeed,CREATE_FEED);
				break;
		case R.id.me_luck_draw_rel:
			Intent drawLuckIntent = new Intent(getContext(), X5WebActivity.class);
			drawLuckIntent.putExtra("title", "幸运抽奖");
			drawLuckIntent.putExtra("path", "/h5/prize/index/");
			getContext().startActivity(drawLuckIntent);
			break;
		case R.id.little_money_rel:
			Intent moneyIntent = new Intent(getContext(), LittleMoneyActivity.class);
			// isShown is false if any ancestor is hidden, and then an empty comment is passed.
			if(commentText.isShown()) {
				moneyIntent.putExtra("comment", commentText.getText().toString().trim());
			}else {
				moneyIntent.putExtra("comment", "");
			}
			
			getContext().startActivity(moneyIntent);
			break;
		case R.id.little_money_btn:
			Intent topUpIntent = new Intent(getContext(), LittleMoneyTopUpActivity.class);
			if(commentText.isShown()) {
				topUpIntent.putExtra("comment", commentText.getText().toString().trim());
			}else {
				topUpIntent.putExtra("comment", "");
			}
			
			getContext().startActivity(topUpIntent);
			break;
		case R.id.my_diamon_ll:
			  Intent intent0 = new Intent(getContext(), X5WebActivity.class);
			  intent0.putExtra("title", "钻石明细");
			  intent0.putExtra("path", "/h5/order/diamond_list/");
			  startActivity(intent0);
			break;
		case R.id.diamon_btn:
			  Intent diamondIntent = new Intent(getContext(), DiamondMallActivity.class);
			  startActivity(diamondIntent);
			break;
		// Both the gift panel and the gift button open the reward record.
		case R.id.my_gift_view:
		case R.id.gift_btn:
			Intent rewardIntent = new Intent(getContext(), MyRewardRecordActivity.class);
			startActivity(rewardIntent);
			break;
		case R.id.vip_rel:
			Intent vipIntent = new Intent(getContext(), VIPMallActivity.class);
			startActivity(vipIntent);
			break;
		case R.id.whoseeme_rel:
			// A VIP flag of 0 shows the privilege hint. Otherwise the visitor window moves to the
			// last request time and the new-visitor text is cleared.
			if (Util_Uinfo.getVipFuc(accountMyinfo.getUinfo()) == 0) {
				newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(getContext(),null,false);
				newOkOrCancleDialog.setMsg("查看谁看过我是VIP专属特权之一");
				newOkOrCancleDialog.hidenClose(View.GONE);
				newOkOrCancleDialog.setPadding(10, 10, 10, 10);
				newOkOrCancleDialog.setTextSize(14);
				newOkOrCancleDialog.show();
			}else {
				ACommonHelper.getInstance().setValueInSharedPreference(LoginUtil.getInstance().getUid()+FRIEND_VISITOR_COUNT, systemTime);
				Intent visitorIntent = new Intent(getContext(), MyVisitorListActivity.class);
				startActivity(visitorIntent);
				seemeNumText.setText("");
			}
			break;
		case R.id.yueqiu_rel:
			Intent yueqiuIntent = new Intent(getContext(), YueQiuRecordActivity.class);
			startActivity(yueqiuIntent);
			break;
		case R.id.action_rel:
			Intent actionIntent = new Intent(getContext(), MyActionRecordActivity.class);
			startActivity(actionIntent);
			break;
		case R.id.credibility_rel:
			Intent credibilityIntent = new Intent(getContext(), MyCommentListActivity.class);
			startActivity(credibilityIntent);
			break;
		case R.id.my_club_rel:
			// Does nothing until a club reply with a club id has arrived.
			if(club !=null && club.getClubInfo() !=null && club.getClubInfo().getClubId() !=null) {
				Intent clubIntent = new Intent(getContext(), ClubHomePageActivity.class);
	            clubIntent.putExtra("clubId", club.getClubInfo().getClubId().toString());
	            getContext().startActivity(clubIntent);
			}
			break;
		case R.id.code_rel:
			Intent QRCodeIntent = new Intent(getContext(), QRCodeActivity.class);
			getContext().startActivity(QRCodeIntent);
			break;
		case R.id.reportlist_rel:
			Intent reportIntent = new Intent(getContext(), X5WebActivity.class);
			reportIntent.putExtra("title", "我的举报");
			reportIntent.putExtra("path", "/h5/report/list/");
			startActivity(reportIntent);
			break;
		case R.id.blacklist_rel:
			Intent blackIntent = new Intent(getContext(), MyBlackListActivity.class);
			startActivity(blackIntent);
			break;
		case R.id.identity_rel:
			Intent authIntent = new Intent(getContext(), IdentifyAuthActivity.class);
			getContext().startActivity(authIntent);
			break;
		case R.id.change_money_auth_rel:
			Intent changeAuthIntent = new Intent(getContext(), ModifyMoneyAuthActivity.class);
			startActivity(changeAuthIntent);
			break;
		case R.id.agreement_rel:
			Intent intent = new Intent(getContext(), X5WebActivity.class);
			intent.putExtra("title", "用户协议");
			intent.putExtra("path", "/doc/view/?name=policy:user");
			startActivity(intent);
			break;
		case R.id.set_rel:
			Intent setIntent = new Intent(getContext(), SetActivity.class);
			startActivity(setIntent);
			break;
		case R.id.version_rel:
			// With no pending update, the toast shows only if a check already answered; a new
			// check always runs.
			if (versionBean != null && versionBean.getData() != null && versionBean.getData().isUpdate(currentVerName)) {
				showUpdateDialog();
			} else {
				if (versionBean != null) {
					ToastSingle.getInstance().show("当前已是最新版本");
				}
				updateVersion();
			}
			break;
		case R.id.exit_btn:
			// Passing this fragment as the OK listener makes the OK button land in the
			// dialog_ok_btn case above.
			exitNewOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(getContext(), this, true);
			exitNewOkOrCancleDialog.setTitle("提示");
			exitNewOkOrCancleDialog.setMsg("你确定要退出当前账号吗？");
			exitNewOkOrCancleDialog.setPadding(0, 10, 0, 10);
			exitNewOkOrCancleDialog.setTextSize(14);
			exitNewOkOrCancleDialog.show();
			break;
		case R.id.edit_text:
			Intent editIntent = new Intent(getContext(),MeEditActivity.class);
			startActivityForResult(editIntent,EDIT_PEOPLE_CODE);
			break;
		default:
			break;
		}
	}
	
	/**
	 * If the package lookup fails, the previous name stays (initially "0.0.0"). The reply arrives
	 * as "/system/check-version".
	 */
	private void updateVersion() {
		try {
			PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
			currentVerName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		VersionUpdateModel.updateVersion(getContext(), this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 1 from the edit screen skips the refresh. Otherwise, any returned data
		// triggers a new fetch of account and more-info so the header shows the edits.
		if(requestCode == EDIT_PEOPLE_CODE){
			if (resultCode == 1)
				return;
				if(data !=null){
					LoginModel loginModel = LoginModel.createLoginModel(getContext());
					loginModel.initLoginParams(this);
			        loginModel.doAccountMyInfoApi();
			        loginModel.doInitMoreInfoApi();
				}
		}

	}
}
