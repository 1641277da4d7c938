/*
 * Runs one shared booking status bar for a one-to-one chat screen: init binds it to an activity, a
 * root view and the other party's id, and getDateInfo asks DateModel for that party's bookings
 * from seven days before today to seven days after. Every DateModel reply comes back through
 * onDataArrival, which picks the booking to show or patches the cached RelatedDate in place to
 * match the action just sent, then calls refreshView. refreshView inflates the ViewStub the first
 * time a booking exists, resets the widgets and time bounds, draws the progress track and the
 * status text and buttons from the booking status and dType, and then asks ChatActivity_Single to
 * refresh. Taps arrive in onClick, which opens confirm dialogs or sends DateModel requests whose
 * replies return through the same callback. refreshTime redraws the countdown on each call while
 * isRefreshTime is true, and destroyDateView drops the view, activity and callback references
 * together with the singleton.
 */
package tv.vellator.heiba.ui.models.date;

import zaltavia.datetime.TimeTransHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.text.ParseException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.date.DateBean;
import tv.vellator.heiba.protocol.clazz.date.DateOrder;
import tv.vellator.heiba.protocol.clazz.date.DateOrderAddData;
import tv.vellator.heiba.protocol.clazz.date.DetachDate;
import tv.vellator.heiba.protocol.clazz.date.ExtInfo;
import tv.vellator.heiba.protocol.clazz.date.Info;
import tv.vellator.heiba.protocol.clazz.date.RelatedDate;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.Location;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.activity.buactivity.account.MyLocationUtil;
import tv.vellator.heiba.ui.activity.buactivity.chat.ChatActivity_Single;
import tv.vellator.heiba.ui.activity.buactivity.club.ClubAddressActivity;
import tv.vellator.heiba.ui.activity.buactivity.club.ClubHomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.date.DateCommentActivity;
import tv.vellator.heiba.ui.activity.buactivity.date.DatePayOrderActivity;
import tv.vellator.heiba.ui.activity.buactivity.date.DateResultActivity;
import tv.vellator.heiba.ui.view.WheelView;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.util.Converter;
import tv.vellator.heiba.util.MessageTimeUtil;
import tv.vellator.heiba.util_apix.Util_DateInfo;
import tv.vellator.heiba.util_apix.Util_MemeberTime;
import tv.vellator.heiba.util_apix.Util_SelectDateTime;
import tv.vellator.heiba.util_apix.Util_Uinfo;

/**
 * 约会状态条对象
 * 
 */
public class ChatDateTitleModel implements ApiCallBack, View.OnClickListener {

	/**
	 * Root view of the chat screen; findViewById searches only inside it, so init must set it
	 * before any widget lookup.
	 */
	private View contentView;// 聊天界面的根视图

	/**
	 * Caller's callback; failures and network show or dismiss events are forwarded to it, and
	 * while it is null onDataArrival ignores every reply.
	 */
	private ApiCallBack mApiCallBack;

	private Activity activity;

	/**
	 * One instance for the whole process; destroyDateView nulls it, so the next getInstance builds
	 * a fresh object with empty fields.
	 */
	private static ChatDateTitleModel sInstance = null;

	/**
	 * 只能调用getInstance()方法获取对象
	 * */
	private ChatDateTitleModel() {
	};

	/**
	 * Clears the references that tie the bar to one screen and drops the singleton; mRelatedDate
	 * and the time fields stay on this object but are unreachable through getInstance afterwards.
	 */
	public void destroyDateView() {
		dateLayoutView = null;
		activity = null;
		contentView = null;
		id = null;
		mApiCallBack = null;

		sInstance = null;
	}

	/**
	 * Booking currently shown; null makes refreshView close the bar. onDataArrival edits it in
	 * place after each action reply, so the bar shows the result before the next list fetch.
	 */
	private RelatedDate mRelatedDate;

	public RelatedDate getmRelatedDate() {
		return mRelatedDate;
	}

	public void setmRelatedDate(RelatedDate mRelatedDate) {
		this.mRelatedDate = mRelatedDate;
	}

	public static ChatDateTitleModel getInstance() {

		// The first null check skips the lock once the instance exists; the second, inside the
		// lock, stops two threads from each creating one.
		if (sInstance == null)

			synchronized (ChatDateTitleModel.class) {

				if (sInstance == null) {

					sInstance = new ChatDateTitleModel();

				}

			}

		return sInstance;

	}

	/**
	 * Other party's id: sent with the list request, searched for inside the comment string to see
	 * whether they commented, and parsed with Long.valueOf for a payment order.
	 */
	private String id;

	/**
	 * 初始化约会条视图和数据
	 * 
	 * @param activity
	 *            上下文
	 * @param contentView
	 *            根视图
	 * @param id
	 *            要预约人的动脉号或匿名号
	 * @param apiCallBack
	 *            状态回调对象
	 */
	public void init(Activity activity, View contentView, String id,
			ApiCallBack apiCallBack) {
		this.activity = activity;
		this.contentView = contentView;
		this.id = id;
		this.mApiCallBack = apiCallBack;
		// Drops the countdown flag, the cached booking and the extend-time dialog, so a previous
		// chat's booking or a dialog built on an old activity is not reused.
		isRefreshTime = false;
		mRelatedDate = null;
		mDialog = null;
		// With no bar built yet, only the stub is looked up; refreshView inflates it later, once a
		// booking exists.
		if (dateLayoutView == null) {
			dateTitleStub = (ViewStub) findViewById(R.id.chat_title_date_layout_vs);
		} else {
			// The singleton still holds widgets from an earlier screen, so the stub in the new
			// root is inflated here and all widgets are rebound; any inflate failure is ignored
			// and initView still runs.
			try {
				dateTitleStub = (ViewStub) findViewById(R.id.chat_title_date_layout_vs);
				if (dateTitleStub != null) {
					dateTitleStub.inflate();
					dateTitleStub = null;
				}
			} catch (Exception e) {

			}

			initView();
		}
	}

	/**
	 * Millisecond bounds filled by initViewStatus: begin from dtime, end from the end time, sign
	 * from the sign time, and finish as the sign time plus the booked length. Zero means not
	 * parsed or not signed in.
	 */
	private long beginTimeValue;
	private long endTimeValue;
	private long signTimeValue;
	private long finishTimeValue;

	/**
	 * Gates refreshTime; refreshView sets it true for live states, while ended, closed and
	 * terminal states set it false.
	 */
	private boolean isRefreshTime;

	public boolean isRefreshTime() {
		return isRefreshTime;
	}

	public void setRefreshTime(boolean isRefreshTime) {
		this.isRefreshTime = isRefreshTime;
	}

	/**
	 * Before sign-in it counts down to dtime and, once the start has passed, shows a started title
	 * until the end time. After sign-in it counts down to finishTimeValue. Example: booking 13:00
	 * to 15:00, signed in at 14:00, so the countdown runs to 16:00.
	 */
	public void refreshTime() {
		if (isRefreshTime) {
			String title = "距离开始";
			String countDownStr = "";
			long currentTimeValue = HeibaApplication.getInstance()
					.currentTimeMillis();
			dateTimeTv.setTextColor(0xFF715563);
			// signTimeValue stays 0 unless initViewStatus parsed a real sign time, so a zero here
			// picks the pre-start branch.
			if (signTimeValue <= 0) {
				countDownStr = Util_MemeberTime.getCountDownTimeStr(mRelatedDate
						.getInfo().getDtime());
				if (currentTimeValue <= beginTimeValue) {
					// 1000 * 60 * 10 is ten minutes; with less than that left before the start,
					// the text takes the color otherwise used once the booking has started.
					if (beginTimeValue - currentTimeValue < 1000 * 60 * 10) {
						dateTimeTv.setTextColor(0xFFFF6C54);
					}
				} else if (currentTimeValue <= endTimeValue) {
					title = "预约开始";
					dateTimeTv.setTextColor(0xFFFF6C54);
				} else {
					// Past the end: writes the final text, stops further refreshes and returns
					// before the span code runs.
					dateTimeTv.setText("约球结束");
					isRefreshTime = false;
					return;
				}
			} else {
				countDownStr = Util_MemeberTime.getCountDownTimeStr(finishTimeValue);
				if (currentTimeValue <= finishTimeValue) {
					title = "距离结束";

					// Same ten-minute warning as above, measured against the finish time computed
					// from the sign-in.
					if(finishTimeValue - currentTimeValue < 1000*60*10){
						dateTimeTv.setTextColor(0xFFFF6C54);
					}
				} else {
					dateTimeTv.setText("约球结束");
					isRefreshTime = false;
					return;
				}
			}
			// Each title literal is exactly four characters, so index 4 is the newline and the
			// spans below split the title at 12sp from the countdown at 10sp bold.
			String s = title + "\n" + countDownStr;
			// 设置要构建的字符串
			SpannableString msp = new SpannableString(s);
			// 从字符串中选定一段，设置它的字体大小
			msp.setSpan(new AbsoluteSizeSpan(12, true), 0, 4,
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			msp.setSpan(new AbsoluteSizeSpan(10, true), 4, s.length(),
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			msp.setSpan(new StyleSpan(Typeface.BOLD), 4, s.length(),
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			dateTimeTv.setText(msp);

		}

	}

	/**
	 * Non-null until inflated; refreshView treats a non-null stub as meaning the bar has not been
	 * built yet.
	 */
	private ViewStub dateTitleStub; // 约球条
	/**
	 * Null until initView runs; refreshView does nothing to the widgets while it is null.
	 */
	private View dateLayoutView; // 约球布局
	private TextView dateNameTv;
	private TextView dateAddressTv;
	private TextView dateTimeTv;
	private TextView proTv1;
	private TextView proTv2;
	private TextView proTv3;
	private TextView proTv4;
	private View progressView;
	private TextView dateStartTv;
	private TextView dateCommitTv;
	private TextView dateSignTv;
	private TextView dateEndTv;
	private TextView dateEvaluateTv;
	private TextView dateResponseDetachTv;
	private TextView rightMenuTv;
	private Button inviteRefuseBt; // 拒绝/取消
	private Button inviteAgreeBt; // 同意

	/**
	 * Binds every widget inside contentView after the stub has been inflated, registers this class
	 * for taps, then hides the bar until refreshView has a booking to show.
	 */
	private void initView() {
		dateLayoutView = findViewById(R.id.chat_title_date_layout);
		progressView = findViewById(R.id.chat_title_date_progress_view);
		dateNameTv = (TextView) findViewById(R.id.chat_title_date_name_tv);
		dateAddressTv = (TextView) findViewById(R.id.chat_title_date_address_tv);
		dateTimeTv = (TextView) findViewById(R.id.chat_title_date_time_tv);
		proTv1 = (TextView) findViewById(R.id.chat_title_date_progress_tv1);
		proTv2 = (TextView) findViewById(R.id.chat_title_date_progress_tv2);
		proTv3 = (TextView) findViewById(R.id.chat_title_date_progress_tv3);
		proTv4 = (TextView) findViewById(R.id.chat_title_date_progress_tv4);
		dateStartTv = (TextView) findViewById(R.id.chat_title_date_start_tv);
		dateCommitTv = (TextView) findViewById(R.id.chat_title_date_commit_tv);
		dateSignTv = (TextView) findViewById(R.id.chat_title_date_sign_tv);
		dateEndTv = (TextView) findViewById(R.id.chat_title_date_end_tv);
		dateEvaluateTv = (TextView) findViewById(R.id.chat_title_date_evaluate_tv);
		dateResponseDetachTv = (TextView) findViewById(R.id.chat_title_date_response_detach_tv);
		rightMenuTv = (TextView) findViewById(R.id.chat_title_date_rightmenu_tv);
		inviteRefuseBt = (Button) findViewById(R.id.chat_title_date_invite_refuse_bt);
		inviteAgreeBt = (Button) findViewById(R.id.chat_title_date_invite_agree_bt);

		rightMenuTv.setOnClickListener(this);
		inviteRefuseBt.setOnClickListener(this);
		inviteAgreeBt.setOnClickListener(this);

		dateNameTv.setOnClickListener(this);
		dateAddressTv.setOnClickListener(this);

		closeDateView();
	}

	/**
	 * 初始化一些视图状态
	 */
	private void initViewStatus() {
		// Brings all widgets back to a baseline before refreshView's status switch, because each
		// case only changes what differs; without this, buttons or hidden rows from the previous
		// status would remain.
		progressView.setVisibility(View.VISIBLE);// 进度视图
		dateNameTv.setVisibility(View.VISIBLE);
		dateAddressTv.setVisibility(View.VISIBLE);
		dateResponseDetachTv.setVisibility(View.VISIBLE); // 状态文字
		rightMenuTv.setVisibility(View.GONE);// 右菜单
		rightMenuTv.setBackgroundResource(R.drawable.btn_background_cyan);
		inviteRefuseBt.setVisibility(View.GONE);// 拒绝
		inviteAgreeBt.setVisibility(View.GONE);// 同意

		dateLayoutView.setVisibility(View.VISIBLE);

		// Zeroed first so that a failed parse below leaves 0 instead of a previous booking's
		// values.
		beginTimeValue = 0;
		endTimeValue = 0;
		signTimeValue = 0;
		finishTimeValue = 0;
		isRefreshTime = false;
		try {
			beginTimeValue = TimeTransHelper.stringToLong(mRelatedDate
					.getInfo().getDtime(), "yyyy-MM-dd HH:mm:ss");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try {
			endTimeValue = TimeTransHelper.stringToLong(mRelatedDate.getInfo()
					.getEndTime(), "yyyy-MM-dd HH:mm:ss");
		} catch (ParseException e) {
			e.printStackTrace();
		}

		try {
			// An empty sign time or the all-zero date string counts as not signed in, leaving both
			// sign and finish at 0.
			if (!TextUtils.isEmpty(mRelatedDate.getInfo().getSignTime())
					&& !TextUtils.equals("0000-00-00 00:00:00", mRelatedDate
							.getInfo().getSignTime())) {
				signTimeValue = TimeTransHelper.stringToLong(mRelatedDate
						.getInfo().getSignTime(), "yyyy-MM-dd HH:mm:ss");
				// The booked length is measured from the actual sign-in. Example: begin 13:00, end
				// 15:00, signed in 13:30, so finish is 15:30.
				finishTimeValue = signTimeValue + endTimeValue - beginTimeValue;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取近期约球信息
	 */
	public void getDateInfo() {
		// 先做时间筛选
		DateModel.getDateList(activity, id, -1,
				Util_SelectDateTime.getOneDayValueStr(-7), Util_SelectDateTime
						.getOneDayValueStr(7), this);
	}

	/**
	 * 显示约球界面
	 */
	public void showDateView() {
		// Only changes visibility; the contents are not redrawn.
		dateLayoutView.setVisibility(View.VISIBLE);
	}

	/**
	 * 关闭约球界面
	 */
	public void closeDateView() {
		// Stops the countdown and clears the pending answer; the null check lets this run before
		// the stub has been inflated.
		isRefreshTime = false;
		agree = 0;
		if (dateLayoutView != null) {
			dateLayoutView.setVisibility(View.GONE);
		}
	}

	/**
	 * 根据id查找视图
	 */
	public View findViewById(int id) {
		// Looks only inside contentView, so an id outside the chat root is not found.
		return contentView.findViewById(id);
	}

	/**
	 * 实例化约球状态条
	 */
	public void initDateTitle() {
		// A ViewStub can be inflated only once, so the stub is cleared right after inflating to
		// stop a second attempt.
		if (dateTitleStub != null) {
			dateTitleStub.inflate();
			dateTitleStub = null;
		}

		initView();
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		// After destroyDateView nulls the callback, late replies are dropped and the view is not
		// touched.
		if (mApiCallBack != null) {
			String jsonStr = (String) data;
			// Util_DateInfo.getMyShowDateInfo picks the booking to show from the list; a null or
			// empty list keeps the booking already cached.
			if (TextUtils.equals(apiPath, "/date/list/")) {
				DateBean dateBean = JSON.parseObject(jsonStr, DateBean.class);
				if (dateBean != null && dateBean.getList() != null
						&& !dateBean.getList().isEmpty()) {
					RelatedDate relatedDate = Util_DateInfo
							.getMyShowDateInfo(dateBean);
					// When the same booking, by RelatedDate.equals, has just reached the finish
					// status, the results screen opens; comparing with the cached status keeps
					// later refreshes from opening it again.
					if (mRelatedDate != null
							&& mRelatedDate.equals(relatedDate)) {
						if (relatedDate.getStatus() == RelatedDate.DATE_RESPONSE_STATUS_FINISH
								&& mRelatedDate.getStatus() != RelatedDate.DATE_RESPONSE_STATUS_FINISH) {
							Intent intent = new Intent(activity,
									DateResultActivity.class); // 跳转到约球结果界面
							intent.putExtra("relatedDate", relatedDate);
							activity.startActivity(intent);
						}
					}
					mRelatedDate = relatedDate;

				}
			} else if (TextUtils.equals(apiPath, "/date/finish/")) {
				// 打球结束
				mRelatedDate.getInfo().setStatus(4);
				// Uses the app's current time as the finish time, in the same format the other
				// date strings are parsed with.
				try {
					mRelatedDate.getInfo().setFinishTime(
							TimeTransHelper.longToString(HeibaApplication
									.getInstance().currentTimeMillis(),
									"yyyy-MM-dd HH:mm:ss"));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Stops the countdown right away so the next tick does not overwrite the finished
				// state.
				isRefreshTime = false;
			} else if (TextUtils.equals(apiPath, "/date/cancel/")) {
				// 取消约球
				mRelatedDate.getInfo().setStatus(7);
			} else if (TextUtils.equals(apiPath, "/date/detach/")) {
				// 申请解约成功
				mRelatedDate.getInfo().setStatus(5);
			} else if (TextUtils.equals(apiPath, "/date/response/")) {
				// agree was set by onClick or refuseDate before the request: 1 gives status 1 and
				// anything else gives status 7.
				if (agree == 1) {
					mRelatedDate.getInfo().setStatus(1);// 同意
				} else {
					mRelatedDate.getInfo().setStatus(7);// 拒绝
				}

			} else if (TextUtils.equals(apiPath, "/date/responseAddDateTime/")) {
				// On acceptance the end time comes from the pending extension entry if one is
				// still there, otherwise from the endTimeValue already held. dateOrderAdd is then
				// rewritten as a single "addtime" entry with status 1, which getAddTimeStatus
				// skips.
				if (agree == 1) {
					try {
						// Null when a refresh already brought the agreed end time.
						DateOrderAddData addData = getAddTimeStatus();
						if (addData != null) {
							endTimeValue = TimeTransHelper.stringToLong(
									addData.getEndTime(), "yyyy-MM-dd HH:mm:ss");
						}
						String endTimeStr = TimeTransHelper.longToString(
								endTimeValue, "yyyy-MM-dd HH:mm:ss");
						mRelatedDate.getInfo().setEndTime(endTimeStr);
						HashMap<String, DateOrderAddData> sss = new HashMap<String, DateOrderAddData>();
						DateOrderAddData dateOrderAddData2 = new DateOrderAddData();
						dateOrderAddData2.setEndTime(endTimeStr);
						dateOrderAddData2.setStatus(1);
						sss.put("addtime", dateOrderAddData2);
						mRelatedDate.getInfo().getExtInfo()
								.setDateOrderAdd(JSON.toJSONString(sss));
					} catch (ParseException e) {
						e.printStackTrace();
					}

				} else {
					// A refusal stores the entry with status 2, which getAddTimeStatus also skips,
					// so the bar goes back to the plain in-progress display.
					HashMap<String, DateOrderAddData> sss = new HashMap<String, DateOrderAddData>();
					DateOrderAddData dateOrderAddData2 = new DateOrderAddData();
					dateOrderAddData2.setStatus(2);
					sss.put("addtime", dateOrderAddData2);
					mRelatedDate.getInfo().getExtInfo()
							.setDateOrderAdd(JSON.toJSONString(sss));
				}
			} else if (TextUtils.equals(apiPath, "/date/addPayDateOrder/")) {
				// 申请延长预约(支付成功)
				HashMap<String, DateOrderAddData> sss = new HashMap<String, DateOrderAddData>();
				// After a paid extension request the entry is stored with status 0, which
				// refreshView shows as waiting for the other side on the requester's bar.
				DateOrderAddData dateOrderAddData2 = new DateOrderAddData();
				dateOrderAddData2.setStatus(0);
				sss.put("addtime", dateOrderAddData2);
				mRelatedDate.getInfo().getExtInfo()
						.setDateOrderAdd(JSON.toJSONString(sss));
			} else if (TextUtils.equals(apiPath, "/date/response-detach/")) {
				// Accepting gives status 3, which refreshView's default case hides. Refusing goes
				// back to status 1 and replaces the detach info with an empty DetachDate.
				if (agree == 1) {
					mRelatedDate.getInfo().setStatus(3);// 同意解约
				} else {
					mRelatedDate.getInfo().setStatus(1);// 拒绝解约
					mRelatedDate.getInfo().getExtInfo()
							.setDetachDate(new DetachDate());
				}

			} else if (TextUtils.equals(apiPath, "/date/sign/")) {
				// 开始打球
				mRelatedDate.getInfo().setSign(1);
				// Together with sign = 1, the recorded sign time lets the next initViewStatus
				// compute finishTimeValue.
				try {
					mRelatedDate.getInfo().setSignTime(
							TimeTransHelper.longToString(HeibaApplication
									.getInstance().currentTimeMillis(),
									"yyyy-MM-dd HH:mm:ss"));
				} catch (ParseException e) {
					e.printStackTrace();
				}

			}
			// Every path, including ones not matched above, ends in a full redraw.
			refreshView();
		}
	}

	/**
	 * Order matters: inflate the bar if needed, reset with initViewStatus, draw the progress
	 * track, then apply the status-specific text and buttons. A null booking closes the bar
	 * instead.
	 */
	public void refreshView() {
		if (mRelatedDate == null) {
			closeDateView();// 初始化边条
		} else {
			if (dateTitleStub != null) {
				initDateTitle();// 初始化边条
			}
			if (dateLayoutView != null) {

				initViewStatus();// 初始化界面

				initProgressTv();// 进度条

				// Booked length in milliseconds; dividing by 60 * 60 * 1000 in integer math gives
				// whole hours, so 90 minutes shows as 1.
				long mm = Util_MemeberTime.getDistanceTime(mRelatedDate
						.getInfo().getDtime(), mRelatedDate.getInfo()
						.getEndTime());
				String s = Util_DateInfo.parseTime(mRelatedDate.getInfo());
				try {
					dateNameTv
							.setText((TimeTransHelper.dateToString(
									TimeTransHelper.stringToDate(
											mRelatedDate.getInfo().getDtime(),
											"yyyy-MM-dd HH:mm:ss"),
									"yyyy-MM-dd ")
									+ s + " (" + mm / (60 * 60 * 1000) + "小时)"));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				dateAddressTv.setText(mRelatedDate.getInfo().getLocation()
						.getAddressObj().getName());
				// 时间和状态
				int dateStatus = mRelatedDate.getStatus();
				int detachType = mRelatedDate.getDType();
				// Set before the switch so live states tick; the finished case and the cancelled
				// or unknown case set it back to false.
				isRefreshTime = true;

				switch (dateStatus) {
				case 0: // （发出的）待响应；（收到的）待响应
					// detachType 0 gets refuse and agree buttons for the invitation; any other
					// value shows a waiting text with a cancel button.
					if (detachType == 0) {
						dateResponseDetachTv.setVisibility(View.GONE);
						inviteRefuseBt.setVisibility(View.VISIBLE);
						inviteAgreeBt.setVisibility(View.VISIBLE);
						inviteRefuseBt.setText("拒绝");
						inviteAgreeBt.setText("同意");
					}else{
						dateNameTv.setVisibility(View.GONE);
						dateAddressTv.setVisibility(View.GONE);
						dateResponseDetachTv.setText("等待对方确认...");
						rightMenuTv.setVisibility(View.VISIBLE);
						rightMenuTv.setText("取消约球");
						rightMenuTv.setBackgroundResource(R.drawable.btn_background_orange);
					}
					break;
				case 1: // 预约
					// Sign 0 means not yet signed in. Here detachType 0 only waits, while the
					// other side gets detach and start buttons, or just start once detach info
					// exists.
					if (mRelatedDate.getInfo().getSign() == 0) {// 打球未开始
						if (detachType == 0) {
							dateResponseDetachTv.setText("等待约球开始...");
						} else {
							dateResponseDetachTv.setVisibility(View.GONE);
							if (mRelatedDate.getInfo().getExtInfo()
									.getDetachDate() == null) {
								inviteRefuseBt.setVisibility(View.VISIBLE);
								inviteAgreeBt.setVisibility(View.VISIBLE);
								inviteRefuseBt.setText("申请解约");
								inviteAgreeBt.setText("约球开始");
							} else {
								inviteAgreeBt.setVisibility(View.VISIBLE);
								inviteAgreeBt.setText("约球开始");
							}
						}
					} else { // 打球进行中

						// -1 stands for no pending (0) or conflicting (3) extension entry, which
						// falls through to the default display.
						DateOrderAddData dateOrderAddData = getAddTimeStatus();
						int addTimeStatus = -1;
						if (dateOrderAddData != null) {
							addTimeStatus = dateOrderAddData.getStatus();
						}
						switch (addTimeStatus) {
						case 0:
							if (detachType == 0) {
								dateNameTv.setVisibility(View.GONE);
								dateAddressTv.setVisibility(View.GONE);
								mm = Util_MemeberTime
										.getDistanceTime(mRelatedDate.getInfo()
												.getDtime(), mRelatedDate
												.getInfo().getEndTime());
								// dateOrderAddData is non-null here, because addTimeStatus can
								// only be 0 when an entry was found.
								String s2 = Util_DateInfo.parseAddTime(
										mRelatedDate.getInfo().getEndTime(),
										dateOrderAddData.getEndTime());
								try {
									dateNameTv
											.setText((TimeTransHelper
													.dateToString(
															TimeTransHelper.stringToDate(
																	mRelatedDate
																			.getInfo()
																			.getDtime(),
																	"yyyy-MM-dd HH:mm:ss"),
															"yyyy-MM-dd ")
													+ s + " ("
													+ mm
													/ (60 * 60 * 1000)
													+ "小时)"));
								} catch (ParseException e) {
									e.printStackTrace();
								}
								// Shows the requested extension in whole hours, from the current
								// end time to the requested end time.
								dateResponseDetachTv.setText("对方申请延时\n" + s2
										+ "(" + Util_MemeberTime.getDistanceTime(
												mRelatedDate.getInfo().getEndTime(),
												dateOrderAddData.getEndTime())
										/ (60 * 60 * 1000) + "小时)");
								inviteRefuseBt.setVisibility(View.VISIBLE);
								inviteAgreeBt.setVisibility(View.VISIBLE);
								inviteRefuseBt.setText("拒绝");
								inviteAgreeBt.setText("同意");
							} else {
								dateResponseDetachTv.setText("申请约球延时,等待对方确认...");
							}
							break;
						// Status 3 on the requester's side asks for another slot and shows the
						// extend button again.
						case 3:
							if (detachType == 0) {
								dateResponseDetachTv.setText("约球正在进行...");
							} else {
								dateNameTv.setVisibility(View.GONE);
								dateAddressTv.setVisibility(View.GONE);
								dateResponseDetachTv.setText("该时段已被约,请重新选择延长时段");
								rightMenuTv.setVisibility(View.VISIBLE);
								rightMenuTv.setText("申请约球延时");
							}
							break;
						default:
							if (detachType == 0) {
								dateResponseDetachTv.setText("约球正在进行...");
							} else {
								dateResponseDetachTv.setVisibility(View.GONE);
								rightMenuTv.setVisibility(View.VISIBLE);
								rightMenuTv.setText("申请约球延时");
							}
							break;
						}
					}
					break;
				case 4:// 打球结束
					dateResponseDetachTv.setVisibility(View.GONE);
					rightMenuTv.setVisibility(View.VISIBLE);// 评价菜单
					// The other party counts as having commented when their id appears anywhere in
					// the comment string, found with a plain substring test.
					ExtInfo extInfo = mRelatedDate.getInfo().getExtInfo();// 评价已读未读状态
					if (extInfo != null
							&& !TextUtils.isEmpty(extInfo.getComment())
							&& extInfo.getComment().contains(id)) { //包含了对方的uid表示对方也评价了
						String s2 = "评价对方\n(对方已评)";
						SpannableString msp = new SpannableString(s2);
						// The first four characters get 14sp and the rest, starting at the
						// newline, 8sp.
						msp.setSpan(new AbsoluteSizeSpan(14, true), 0, 4,
								Spanned.SPAN_INCLUSIVE_INCLUSIVE);
						msp.setSpan(new AbsoluteSizeSpan(8, true), 4,
								s2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
						rightMenuTv.setText(msp);
					} else {
						rightMenuTv.setText("评价对方");
					}

					dateResponseDetachTv.setVisibility(View.GONE);

					dateTimeTv.setText("约球结束");
					isRefreshTime = false;
					break;
				case 5: // 申请解约
					if (detachType == 0) {
						dateNameTv.setVisibility(View.GONE);
						dateAddressTv.setVisibility(View.GONE);
						dateResponseDetachTv.setText("对方申请解约，等待您答复");
						inviteRefuseBt.setVisibility(View.VISIBLE);
						inviteAgreeBt.setVisibility(View.VISIBLE);
						inviteRefuseBt.setText("拒绝");
						inviteAgreeBt.setText("同意");
					} else {
						dateResponseDetachTv.setText("解约申请已发出...");
					}

					break;
				case 7: // 取消约球
				// Status 7 and any status not listed, 3 included, hide the whole bar.
				default:
					dateTimeTv.setText("约球结束");
					isRefreshTime = false;
					dateLayoutView.setVisibility(View.GONE);
					break;
				}

				((ChatActivity_Single) activity).refreshUI();
			}
		}

	}

	/**
	 * Answer carried from a tap to the matching reply in onDataArrival; closeDateView resets it to
	 * 0, and for detach replies 0 is also sent as the refusal.
	 */
	private int agree; // 1 同意，其余为拒绝

	/**
	 * 获取延时申请：优先返回申请中(status 0)的，否则返回 status 为 3 的
	 */
	private DateOrderAddData getAddTimeStatus() {
		// Parses dateOrderAdd as a JSON object whose values are DateOrderAddData. The first
		// status-0 entry wins at once, otherwise the last status-3 entry in key order is returned.
		// Any exception ends the scan and returns whatever was found so far, possibly null.
		DateOrderAddData re = null;
		ExtInfo extInfo = mRelatedDate.getInfo().getExtInfo();
		if (extInfo != null
				&& !TextUtils.isEmpty(extInfo.getDateOrderAdd())) {
			try {
				String dateOrderAddStr = extInfo.getDateOrderAdd();
				JSONObject jsonObject = new JSONObject(dateOrderAddStr);
				JSONArray jsonArray = jsonObject.names();
				for (int i = 0; i < jsonArray.length(); i++) {
					String key = jsonArray.getString(i);
					DateOrderAddData temp = JSON.parseObject(
							jsonObject.getString(key), DateOrderAddData.class);
					int tempStatus = temp.getStatus();
					if (tempStatus == 0) {
						re = temp;
						break;
					} else if (tempStatus == 3) {
						re = temp;
					}
				}
			} catch (Exception e) {

			}
		}

		return re;
	}

	/**
	 * 根据约球状态设置进度条及各节点的文字颜色和图标
	 */
	public void initProgressTv() {
		// Every segment is first cleared and every node greyed with its plain icon. Then status 0
		// lights start; status 1 adds commit, plus sign once signed in; status 4 lights up to end,
		// plus evaluate when the other party commented. Other statuses stay grey.
		int dateStatus = mRelatedDate.getStatus();
		proTv1.setBackgroundColor(activity.getResources().getColor(
				R.color.transparent));
		proTv2.setBackgroundColor(activity.getResources().getColor(
				R.color.transparent));
		proTv3.setBackgroundColor(activity.getResources().getColor(
				R.color.transparent));
		proTv4.setBackgroundColor(activity.getResources().getColor(
				R.color.transparent));

		dateStartTv.setTextColor(0xff999999); // 开始
		dateCommitTv.setTextColor(0xff999999);// 提交
		dateSignTv.setTextColor(0xff999999);// 打球中
		dateEndTv.setTextColor(0xff999999);// 结束
		dateEvaluateTv.setTextColor(0xff999999);// 评价

		// 默认状态
		dateStartTv.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.chat_title_date_start_nor_ico, 0, 0);
		dateCommitTv.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.chat_title_date_commit_nor_ico, 0, 0);
		dateSignTv.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.chat_title_date_sign_nor_ico, 0, 0);
		dateEndTv.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.chat_title_date_end_nor_ico, 0, 0);
		dateEvaluateTv.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.chat_title_date_evaluate_nor_ico, 0, 0);

		switch (dateStatus) {
		case 0:// 待响应
			// 第一个进度
			proTv1.setBackgroundColor(0xffF93678);
			// 开始
			dateStartTv.setTextColor(0xff444444); // 开始
			dateStartTv.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.chat_title_date_start_ico, 0, 0);
			break;
		case 1: // 预约
			// 第一个进度
			proTv1.setBackgroundColor(0xffF93678);
			// 开始
			dateStartTv.setTextColor(0xff444444); // 开始
			// 发出
			dateCommitTv.setTextColor(0xff444444); // 提交
			// 初始设置
			dateStartTv.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.chat_title_date_start_ico, 0, 0);
			dateCommitTv.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.chat_title_date_commit_ico, 0, 0);

			if (mRelatedDate.getInfo().getSign() == 1) { // 打球进行中
				// 第二个进度
				proTv2.setBackgroundColor(0xffF93678);
				dateSignTv.setTextColor(0xff444444); // 打球中
				dateSignTv.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.chat_title_date_sign_ico, 0, 0);
			}

			break;
		case 4: // 完成
			// 第一个进度
			proTv1.setBackgroundColor(0xffF93678);
			// 第二个进度
			proTv2.setBackgroundColor(0xffF93678);
			// 第三个进度
			proTv3.setBackgroundColor(0xffF93678);
			// 开始
			dateStartTv.setTextColor(0xff444444); // 开始
			// 发出
			dateCommitTv.setTextColor(0xff444444); // 提交
			dateSignTv.setTextColor(0xff444444); // 打球中
			// 结束
			dateEndTv.setTextColor(0xff444444);// 结束
			// 初始设置
			dateStartTv.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.chat_title_date_start_ico, 0, 0);
			dateCommitTv.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.chat_title_date_commit_ico, 0, 0);
			dateSignTv.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.chat_title_date_sign_ico, 0, 0);
			dateEndTv.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.chat_title_date_end_ico, 0, 0);
			// 设置评论状态
			ExtInfo extInfo = mRelatedDate.getInfo().getExtInfo();
			if (extInfo != null && !TextUtils.isEmpty(extInfo.getComment())
					&& extInfo.getComment().contains(id)) {
				proTv4.setBackgroundColor(0xffF93678);
				dateEvaluateTv.setTextColor(0xff444444);
				dateEvaluateTv.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.chat_title_date_evaluate_ico, 0, 0);
			}
			break;
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		// Failures are passed on without changing the cached booking or the bar.
		if (mApiCallBack != null) {
			mApiCallBack.onDataFailed(data, apiPath);
		}
	}

	@Override
	public void onNetShow() {
		if (mApiCallBack != null) {
			mApiCallBack.onNetShow();
		}
	}

	@Override
	public void onNetDismiss() {
		if (mApiCallBack != null) {
			mApiCallBack.onNetDismiss();
		}
	}

	@Override
	public void onClick(View v) {
		// Taps do nothing while no booking is cached.
		if (mRelatedDate != null) {
			int dateStatus = mRelatedDate.getStatus();
			int dType = mRelatedDate.getDType();

			switch (v.getId()) {
			case R.id.chat_title_date_name_tv:
			case R.id.chat_title_date_address_tv:
				Info info = mRelatedDate.getInfo();
				Location location = info.getLocation();
				// A non-null, non-zero club id opens the club page; otherwise the stored
				// coordinates are parsed as doubles for the address screen.
				if (location.getClubId() != null
						&& location.getClubId() != 0) {
					Intent intent2 = new Intent(activity,
							ClubHomePageActivity.class);
					intent2.putExtra("clubId", location.getClubId() + "");
					activity.startActivity(intent2);
				} else {
					Intent intent2 = new Intent(activity,
							ClubAddressActivity.class);
					intent2.putExtra("lat", Double.valueOf(location.getLat()));
					intent2.putExtra("log", Double.valueOf(location.getLon()));
					activity.startActivity(intent2);
				}
				break;

			case R.id.chat_title_date_rightmenu_tv:
				// These actions match the labels refreshView gave the right menu: cancel for
				// status 0 and extend for status 1, both only when dType is 1, and comment for
				// status 4.
				switch (dateStatus) {
				case 0:// 待响应
					if (dType == 1) {
						cancelDate();
					}
					break;
				case 1: // 打球中
					if (dType == 1) {
						showAddDateTimeDialog();
					}
					break;
				case 4: // 评价对方
					Intent intent2 = new Intent(activity,
							DateCommentActivity.class);
					intent2.putExtra("dateInfo", mRelatedDate.getInfo());
					activity.startActivity(intent2);
					break;
				}

				break;

			case R.id.chat_title_date_invite_refuse_bt:
				switch (dateStatus) {
				case 0: // 邀约
					if (dType == 0) {
						refuseDate();
					}
					break;
				case 1:
					// With dType 0 this button is the refusal of an extension, sent as agree 2; on
					// the other side it requests a detach, and only before sign-in.
					if (dType == 0) {
						agree = 2;
						responseAddDateTime();
					} else {
						// 打球未开始: 申请解约
						if (mRelatedDate.getInfo().getSign() == 0) {
							detachDate();
						}
					}
					break;
				case 5: // 对方申请解约
					if (dType == 0) {
						// 0 is sent as the refusal of the detach request, and onDataArrival maps
						// it back to status 1.
						agree = 0;
						responseDetachDate();
					}
					break;
				}
				break;

			case R.id.chat_title_date_invite_agree_bt:
				switch (dateStatus) {
				case 0: // 邀约
					if (dType == 0) {
						agree = 1;
						// Accepts with an empty message and answer 1; the reply turns status 0
						// into 1 because agree is 1.
						DateModel.responseDate(
								activity,
								mRelatedDate.getDateId().toString(),
								"",
								1, // 接受
								this);
					}
					break;
				case 1:
					if (dType == 0) {
						agree = 1;
						// 如果是对方申请延时
						responseAddDateTime();
					} else {
						// 打球未开始: 开始打球
						if (mRelatedDate.getInfo().getSign() == 0) {
							beginDate();
						}
					}
					break;
				case 5:
					if (dType == 0) {
						agree = 1;
						responseDetachDate();
					}
					break;
				}
				break;
			// dialog
			case R.id.chat_title_date_addtime_ok_bt:
				// These ids belong to the extend-time dialog, which registered this class as
				// listener, so mDialog is already built when they fire.
				mDialog.dismiss();
				addDateTime();
				break;
			case R.id.chat_title_date_addtime_close_bt:
				mDialog.dismiss();
				break;
			}

		}

	}

	private Dialog mDialog;
	/**
	 * Hour counts offered in the picker; addDateTime uses the picked index plus one as the hours
	 * to add.
	 */
	private String[] addTimeValues = { "1", "2", "3", "4", "5", "6","7","8","9","10","11","12" };
	/**
	 * Kept across openings of the dialog, so it reopens at the last choice.
	 */
	private int selectIndx = 0;

	private void showAddDateTimeDialog() {
		// Built once per init, because init nulls mDialog, and shown again on later taps.
		if (mDialog == null) {
			mDialog = new Dialog(activity, R.style.Theme_dialog);
			View view = LayoutInflater.from(activity).inflate(
					R.layout.date_title_addtime_hint_layout, null);
			mDialog.setContentView(view);
			mDialog.setCanceledOnTouchOutside(true);

			view.findViewById(R.id.chat_title_date_addtime_close_bt)
					.setOnClickListener(this);
			Button goonBt = (Button) view
					.findViewById(R.id.chat_title_date_addtime_ok_bt);

			WheelView pickerView = (WheelView) view
					.findViewById(R.id.chat_title_date_addtime_picker);
			List<String> data = Arrays.asList(addTimeValues);
			pickerView.setItems(data);
			pickerView.setOffset(1);
			pickerView.setSeletion(selectIndx);
			pickerView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
				@Override
				public void onSelected(int selectedIndex, String item) {
					// Finds the index by matching the item text against addTimeValues instead of
					// using selectedIndex.
					for (int i = 0; i < addTimeValues.length; i++) {
						if (addTimeValues[i].equals(item)) {
							selectIndx = i;
							break;
						}
					}

				}

			});
			goonBt.setOnClickListener(this);
		}

		mDialog.show();

	}

	private void addDateTime() {
		// Cost is hours times payValue. Example: 3 hours at payValue 50 costs 150.
		long money = Util_Uinfo.getMoneyValue(MyInfoUtil.getInstance()
				.getLastMyInfoData().getUinfo());
		long addValue = (selectIndx + 1)
				* mRelatedDate.getInfo().getPayValue().longValue();

		Uinfo uinfo = HeibaApplication.getInstance().getUinfoDao()
				.queryById(mRelatedDate.getInfo().getBabyUid().toString());
		// Without the cached user record the people-type check below cannot be made, so the action
		// stops here.
		if(uinfo == null){
			ToastSingle.getInstance().show("获取用户信息失败");
			return;
		}
		String endTimeStr = null;
		try {
			// The L suffix keeps the hour product in long arithmetic; 3 hours adds 10,800,000 ms
			// to endTimeValue.
			endTimeStr = TimeTransHelper.longToString(endTimeValue
					+ (selectIndx + 1) * 60 * 60 * 1000L, "yyyy-MM-dd HH:mm:ss");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if(TextUtils.isEmpty(endTimeStr)){
			ToastSingle.getInstance().show("数据异常");
			return;
		}
		
		// A balance below the cost, with a people type other than 1, opens the payment screen with
		// a DateOrder; otherwise the extension is requested directly.
		if (money<addValue &&  Util_Uinfo.getPeopleType(uinfo) != 1) {
			DateOrder d = new DateOrder();
			d.setAddressName(dateAddressTv.getText().toString());
			// Extra time in milliseconds, turned back into whole hours for the label.
			long mm = (selectIndx + 1) * 60 * 60 * 1000L;
			String timeStr = Util_DateInfo.parseAddTime(mRelatedDate.getInfo()
					.getEndTime(), endTimeStr);
			try {
				timeStr = TimeTransHelper.dateToString(
						TimeTransHelper.stringToDate(mRelatedDate.getInfo()
								.getEndTime(), "yyyy-MM-dd HH:mm:ss"),
						"yyyy-MM-dd ")
						+ timeStr + " (" + mm / (60 * 60 * 1000) + "小时)";
			} catch (ParseException e) {
				e.printStackTrace();
			}
			d.setDateTimeStr(timeStr);
			d.setUid(Long.valueOf(id));
			d.setPayValueCount(addValue);
			Intent intent = new Intent(activity, DatePayOrderActivity.class);
			// 增时约球
			intent.putExtra("dateOrder", d);
			intent.putExtra("intentTag", "addDateTime");
			activity.startActivity(intent);
		} else {
			DateModel.addDateTime(
					activity, 
					mRelatedDate.getDateId().toString(), 
					endTimeStr, 
					this);
		}

	}

	/**
	 * 对延长约球时段进行响应
	 */
	private void responseAddDateTime() {
		// Sends agree as text: "1" to accept, "2" to refuse.
		DateModel.responseAddDateTime(
				activity, 
				mRelatedDate.getDateId().toString(),
				agree + "", 
				this);
	}

	private NewOkOrCancleDialog newOkOrCancleDialog;

	/**
	 * 拒绝约球
	 */
	private void refuseDate() {
		// The request goes out only when the confirm dialog is accepted; agree 2 makes the reply
		// set status 7.
		newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(activity,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						agree = 2;
						DateModel.responseDate(activity, mRelatedDate
								.getDateId().toString(), "实现抱歉，最近很忙，时间刚好不凑巧，暂时无法预约。", 2, ChatDateTitleModel.this);
						newOkOrCancleDialog.dismiss();
					}
				}, true);
		newOkOrCancleDialog.setMsg("实现抱歉，最近很忙，时间刚好不凑巧，暂时无法预约。");
		newOkOrCancleDialog.setTitle("确定拒绝");
	}

	private void responseDetachDate() {
		// Sends only when the last location is no more than ten minutes old, after converting its
		// coordinates with Converter.gcj_decrypt; otherwise a toast asks to retry.
		Location location = MyLocationUtil.getInstance()
				.getRealLastLocation();
		if (location != null
				&& HeibaApplication.getInstance().currentTimeMillis()
						- location.getLastTime() <= 10 * 60 * 1000) {
			Double lon = Double.valueOf(location.getLat());
			Double lat = Double.valueOf(location.getLon());
			Map<String, Double> map = Converter.gcj_decrypt(lon, lat);
			Double xx = map.get("lat");
			Double yy = map.get("lon");
			String alt = location.getAlt();
			String address = location.getAddress();
			DateModel.responseDetachDate(activity, mRelatedDate.getDateId()
					+ "", address, xx + "", yy + "", alt, agree,
					ChatDateTitleModel.this);
		} else {
			ToastSingle.getInstance().show("暂时没获取到位置，请打开WIFI网络稍后再试");
			return;
		}
	}

	/**
	 * 取消约球
	 */
	private void cancelDate() {
		// Cancels only after confirmation; the reply sets status 7, which hides the bar.
		newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(activity,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DateModel.cancelDate(
								activity, 
								mRelatedDate.getDateId().toString(),
								"", 
								ChatDateTitleModel.this);
						newOkOrCancleDialog.dismiss();
					}
				}, true);
		newOkOrCancleDialog.setMsg("确定取消与对方约球？");
		newOkOrCancleDialog.setTitle("取消预约");
	}

	/**
	 * 开始打球
	 */
	private void beginDate() {
		// Local value that shadows the field, read from the booking's begin time through
		// MessageTimeUtil.
		long beginTimeValue = MessageTimeUtil
				.getTimeValue(mRelatedDate.getBeginTime());
		// Sign-in is refused more than one hour early. Example: begin 15:00, at 13:30 it is
		// refused (90 minutes), at 14:10 it is allowed.
		if ((beginTimeValue - HeibaApplication.getInstance()
				.currentTimeMillis()) > 60 * 60 * 1000) {
			ToastSingle.getInstance().show("只能提前1小时开始");
		} else {
			newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(activity, 
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							newOkOrCancleDialog.dismiss();

							Location location = MyLocationUtil.getInstance()
									.getRealLastLocation();
							// Same ten-minute location age check as the detach reply before the
							// sign request is sent.
							if (location != null
									&& HeibaApplication.getInstance()
											.currentTimeMillis()
											- location.getLastTime() <= 10 * 60 * 1000) {
								Double lon = Double.valueOf(location.getLat());
								Double lat = Double.valueOf(location.getLon());
								Map<String, Double> map = Converter.gcj_decrypt(
										lon, lat);
								Double xx = map.get("lat");
								Double yy = map.get("lon");
								String alt = location.getAlt();
								String address = location.getAddress();
								DateModel.signDate(
										activity,
										mRelatedDate.getDateId().toString(), 
										address, 
										xx + "", 
										yy + "", 
										alt,
										ChatDateTitleModel.this);
							} else {
								ToastSingle.getInstance().show("暂时没获取到位置，请打开WIFI网络稍后再试");
								return;
							}

						}
					}, true);
			newOkOrCancleDialog.setMsg("若已开始，请点确定");
			newOkOrCancleDialog.setTitle("约球开始");
		}

	}

	/**
	 * 申请解约
	 */
	private void detachDate() {
		newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(activity,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						newOkOrCancleDialog.dismiss();
						Location location = MyLocationUtil.getInstance()
								.getRealLastLocation();
						// Same ten-minute location age check before the detach request is sent.
						if (location != null
								&& HeibaApplication.getInstance()
										.currentTimeMillis()
										- location.getLastTime() <= 10 * 60 * 1000) {
							Double lon = Double.valueOf(location.getLat());
							Double lat = Double.valueOf(location.getLon());
							Map<String, Double> map = Converter.gcj_decrypt(
									lon, lat);
							Double xx = map.get("lat");
							Double yy = map.get("lon");
							String alt = location.getAlt();
							String address = location.getAddress();
							DateModel.detachDate(
									activity,
									mRelatedDate.getDateId().toString(),
									address, 
									xx + "", 
									yy + "", 
									alt,
									ChatDateTitleModel.this);
						} else {
							ToastSingle.getInstance().show("暂时没获取到位置，请打开WIFI网络稍后再试");
							return;
						}

					}
				}, true);
		newOkOrCancleDialog.setMsg("是否确认要申请解约？(请务必与对方协商后再发起申请)");
		newOkOrCancleDialog.setTitle("申请解约");
	}

	/**
	 * 打球结束
	 */
	private void finishDate() {
		// Sends the finish request only after confirmation; the reply sets status 4 and stops the
		// countdown.
		newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(activity,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DateModel.finishDate(activity, mRelatedDate.getDateId()
								.toString(), ChatDateTitleModel.this);
						newOkOrCancleDialog.dismiss();
					}
				}, true);
		newOkOrCancleDialog.setMsg("若已打球结束，请点确定");
		newOkOrCancleDialog.setTitle("打球结束");
	}

}
