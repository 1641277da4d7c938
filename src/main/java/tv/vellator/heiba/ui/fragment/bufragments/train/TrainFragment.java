/*
 * Builds a training dashboard inside a pull-to-refresh scroll view, with a level-test panel,
 * training statistics, the user's unfinished trainings, up to two recommended specials, three
 * count tiles and a daily sign-in button. getDataFromServer sends each EnumTasks request with this
 * fragment as the callback. onDataArrival routes each reply by its exact API path, parses it with
 * fastjson into the record, teachingUsertrainList or specialList fields, and redraws the matching
 * section. The nearby-user count needs a location, so that request may first start a one-shot AMap
 * fix whose callback, onLocationChanged, stores the location and issues the request again. Shared
 * preferences keep the more-info reply per uid and the day on which signing was done or known to
 * be unavailable. The static isAddTrain flag lets other screens ask for a reload on the next
 * onResume.
 */
package tv.vellator.heiba.ui.fragment.bufragments.train;

import zaltavia.acommon.ACommonHelper;
import zaltavia.datetime.DateHelper;
import zaltavia.datetime.TimeTransHelper;
import zaltavia.log.Log;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.sdk.SDKHelper;
import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.Location;
import tv.vellator.heiba.protocol.clazz.train.CanEveryDaySign;
import tv.vellator.heiba.protocol.clazz.train.EveryDaySign;
import tv.vellator.heiba.protocol.clazz.train.TeachingTrainItem;
import tv.vellator.heiba.protocol.clazz.train.TeachingUsertrainList;
import tv.vellator.heiba.protocol.clazz.train.TrainSpecialList;
import tv.vellator.heiba.protocol.clazz.train.TrainSpecialListItem;
import tv.vellator.heiba.protocol.clazz.train.TrainTimeRecord;
import tv.vellator.heiba.protocol.clazz.train.UserRoletypeCount;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.SetInfo;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.UserMoreInfo;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginUtil;
import tv.vellator.heiba.ui.activity.buactivity.account.MyLocationUtil;
import tv.vellator.heiba.ui.activity.buactivity.people.AddFriendActivity;
import tv.vellator.heiba.ui.activity.buactivity.train.FullScreenActivity;
import tv.vellator.heiba.ui.activity.buactivity.train.NearbyActivity;
import tv.vellator.heiba.ui.activity.buactivity.train.VellatorLevelTestActivity;
import tv.vellator.heiba.ui.activity.buactivity.train.VellatorTrainVideoActivity;
import tv.vellator.heiba.ui.activity.buactivity.train.TrainCatalogActivity;
import tv.vellator.heiba.ui.activity.buactivity.train.TrainRecommentActivity;
import tv.vellator.heiba.ui.activity.buactivity.train.TrainRecordActivity;
import tv.vellator.heiba.ui.activity.buactivity.train.TrainSpecialActivity;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.h5.activity.X5WebActivity;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshScrollView;
import tv.vellator.heiba.util.Converter;
import tv.vellator.heiba.util_apix.Util_TeachingUsertrainList;
import tv.vellator.heiba.util_apix.Util_UserMoreInfo;

/**
 * Implements ApiCallBack so every request from getDataFromServer reports back through
 * onDataArrival or onDataFailed, plus onNetShow and onNetDismiss. Implements OnClickListener for
 * every view registered in initViews and in the popup, the refresh listener for pull-down, and
 * AMapLocationListener for location fixes.
 */
public class TrainFragment extends BaseFragment implements ApiCallBack,
		OnClickListener,
		PullToRefreshBase.OnRefreshListener<ScrollView>,
		AMapLocationListener {

	/**
	 * Created on the first right-button click in showPopupWindow and reused after that; the popup
	 * item cases in onClick dismiss it, and those items exist only inside it.
	 */
	private PopupWindow popupWindow;

	private TextView nowVellatorLevelBtn;
	private TextView nowVellatorLevelScoreText;
	private ImageView nowVellatorLevelImg;
	private LinearLayout noTaiqiulevelTestll;
	private LinearLayout taiqiulevelTestll;

	private LinearLayout trainTimell;
	private TextView trainCtimeText;
	private TextView trainGroupNumText;
	private TextView trainCompleteGroupNumText;
	private ImageView gapLineImg;
	private TextView trainCompleteTotalText;

	private RelativeLayout trainRecommentll;
	private LinearLayout trainRecommentContainerll;
	private TextView moreRecommentText;

	private TextView myTrainText;
	private LinearLayout addTrainll;
	private LinearLayout myTrainPlanll;
	private TextView editTrainText;

	private RelativeLayout addGroupll;
	private RelativeLayout yueBabyll;
	private RelativeLayout nearbyUserll;
	private TextView addGroupText;
	private TextView yueBabyText;
	private TextView nearbyUserText;

	private NewOkOrCancleDialog dialog;
	/**
	 * Filled in localOnCreate before initViews; only screen[0] is read, and it is scaled to derive
	 * view heights.
	 */
	private int[] screen;
	private PullToRefreshScrollView pullToRefreshScrollView;
	private ScrollView scrollView;
	private View view;
	/**
	 * Last parsed training-stat reply; stays null until that reply arrives, and
	 * refreshTrainTimeRecord hides its panel while it is null.
	 */
	private TrainTimeRecord record;
	/**
	 * Last parsed user-training list, replaced by server replies or by the edit screen's result;
	 * it is also passed as the "train" extra to every training screen launched from here.
	 */
	private TeachingUsertrainList teachingUsertrainList;
	private TrainSpecialList specialList;
	/**
	 * Looked up on the fragment's own content, not on the inflated scroll content, so it lives in
	 * the container layout.
	 */
	private ImageView signImg;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		// Must come first, because initViews looks up views in this layout.
		setContentView(R.layout.fragment_train_container_layout);
		// Must be set before initViews, which uses screen[0] to size the no-test panel.
		screen = ACommonHelper.getInstance().getWindowSize(getActivity());
		initViews();
		// Runs after initViews, because the replies write straight into the views found there.
		initData();
	}

	/**
	 * Replaces any running client with a fresh one-shot, high-accuracy client that asks for an
	 * address; the fix is delivered to onLocationChanged.
	 */
	private void initRequestLocationData() {
		// 必须先执行deactivate方法
		deactivate();
		mLocationClient = new AMapLocationClient(getContext());
		mLocationClient.setLocationListener(this);

		AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
		mLocationOption
				.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// 返回地址信息
		mLocationOption.setNeedAddress(true);
		// 只定位一次
		mLocationOption.setOnceLocation(true);
		mLocationOption.setWifiActiveScan(true);
		// 不允许模拟位置
		mLocationOption.setMockEnable(false);
		// 定位间隔,单位毫秒
		mLocationOption.setInterval(2000);
		mLocationClient.setLocationOption(mLocationOption);
		// Starts asynchronously; nothing waits here, and the nearby-count request is re-sent from
		// the callback.
		mLocationClient.startLocation();

	}

	/**
	 * Stops and destroys the client if one exists, then clears the field, so calling it twice or
	 * before any client was made only repeats the null assignment.
	 */
	public void deactivate() {
		if (mLocationClient != null) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
		}
		mLocationClient = null;
	}

	/**
	 * Closes the loading view, then stops location after super so this client sends no further
	 * fixes.
	 */
	@Override
	public void onDestroyView() {
		if (mApiView != null) {
			mApiView.closeApiView();
			mApiView = null;
		}
		super.onDestroyView();
		deactivate();
	}

	/**
	 * Reloads the list and stats only when another screen set isAddTrain; the flag is cleared
	 * after the requests so later resumes do not repeat them.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (isAddTrain) {
			getDataFromServer(EnumTasks.TEACHING_USERTRAIN_LIST);
			getDataFromServer(EnumTasks.TEACHING_USERTRAIN_STAT);
			isAddTrain = false;
		}

		// Waits for a layout pass before reading the cached more-info; the listener removes
		// itself, so each onResume registers one listener that runs once.
		taiqiulevelTestll.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {

						// Reads the uid + "_MoreInfo" key that onDataArrival writes when the
						// /user/moreinfo/ reply carries a set info.
						String json = ACommonHelper
								.getInstance()
								.getValueInSharedPreference(
										HeibaApplication.getInstance().getUid()
												+ "_MoreInfo");
						UserMoreInfo userMoreInfo = JSON.parseObject(json,
								UserMoreInfo.class);
						// A missing cache or one without a "more" section triggers a server fetch;
						// otherwise the level panel is drawn from the cache with no request.
						if (userMoreInfo == null
								|| userMoreInfo.getMore() == null)
							getDataFromServer(EnumTasks.USER_MOREINFO);
						else
							resreshTestUI(userMoreInfo);

						// removeOnGlobalLayoutListener exists only from API 16, so older platforms
						// use the deprecated removeGlobalOnLayoutListener.
						if (SDKHelper.hasJellyBean()) {
							taiqiulevelTestll.getViewTreeObserver()
									.removeOnGlobalLayoutListener(this);
						} else {
							taiqiulevelTestll.getViewTreeObserver()
									.removeGlobalOnLayoutListener(this);
						}
					}
				});
	}

	/**
	 * Static and shared by all instances; set through setIsAddTrain and consumed and reset in
	 * onResume.
	 */
	public static boolean isAddTrain = false;

	public static void setIsAddTrain(boolean isAddTrain) {
		TrainFragment.isAddTrain = isAddTrain;
	}

	/**
	 * Sends six requests one after another without waiting for replies. Order only matters to
	 * refreshTrainTimeRecord, which is called from both the stat and the list replies so it
	 * redraws whichever one arrives last.
	 */
	private void initData() {
		getDataFromServer(EnumTasks.TEACHING_USERTRAIN_STAT);
		getDataFromServer(EnumTasks.TEACHING_USERTRAIN_LIST);
		getDataFromServer(EnumTasks.TEACHING_SPECIAL_LIST);
		getDataFromServer(EnumTasks.USER_ROLETYPE_COUNT);
		getDataFromServer(EnumTasks.GROUP_COUNT);
		getDataFromServer(EnumTasks.DISCOVERY_NEARUSERCOUNT);
		// The preference holds the day (yyyy-MM-dd) on which signing was done or reported as
		// unavailable. If it equals today's string, the check is skipped and signImg keeps its
		// layout visibility.
		String dayString = DateHelper.getInstance().getTodayDateString(
				new Date(System.currentTimeMillis()), "yyyy-MM-dd");
		String value = ACommonHelper
				.getInstance()
				.getValueInSharedPreference(
						"PATH__USER_CAN_EVERY_DAY_SIGN_" + LoginUtil.getInstance().getUid());
		if (!TextUtils.equals(dayString, value))
			getDataFromServer(EnumTasks.USER_CAN_EVERY_DAY_SIGN);
	}

	private void initViews() {
		// Shows the add icon on the title's right button; a click reaches onRightClick.
		setRight(null);
		getRightButton().setImageResource(R.drawable.add_img_selector);
		setTitle(R.string.train);
		pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.me_container_pull);
		// Only pull-down refresh is active, so onPullUpToRefresh stays empty.
		pullToRefreshScrollView.setPullLoadEnabled(false);
		pullToRefreshScrollView.setScrollLoadEnabled(false);
		pullToRefreshScrollView.setOnRefreshListener(this);
		scrollView = pullToRefreshScrollView.getRefreshableView();
		// Inflated without a parent and then added to the scroll view, so this root gets the
		// scroll view's default layout params.
		view = LayoutInflater.from(getContext()).inflate(
				R.layout.fragment_train_layout, null);
		scrollView.addView(view);
		taiqiulevelTestll = ((LinearLayout) view
				.findViewById(R.id.taiqiulevel_test_ll));
		nowVellatorLevelBtn = ((TextView) view
				.findViewById(R.id.now_vellator_level_btn));
		nowVellatorLevelScoreText = ((TextView) view
				.findViewById(R.id.now_vellator_level_score_text));
		nowVellatorLevelImg = ((ImageView) view
				.findViewById(R.id.now_vellator_level_img));
		noTaiqiulevelTestll = ((LinearLayout) view
				.findViewById(R.id.no_taiqiulevel_test_ll));
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) noTaiqiulevelTestll
				.getLayoutParams();
		// The height is screen[0] × 230 / 750, truncated; for example 1080 × 230 / 750 = 331.2
		// gives 331. The params object is changed in place and applies at the next layout.
		params.height = (int) (screen[0] * 1.0 * 230 / 750);

		trainTimell = ((LinearLayout) view
				.findViewById(R.id.train_record_ll));
		trainCtimeText = ((TextView) view
				.findViewById(R.id.train_create_time_text));
		trainGroupNumText = ((TextView) view
				.findViewById(R.id.train_total_group_num_text));
		trainCompleteGroupNumText = ((TextView) view
				.findViewById(R.id.train_complete_group_num_text));
		trainCompleteTotalText = ((TextView) view
				.findViewById(R.id.train_complete_total_text));
		gapLineImg = ((ImageView) view
				.findViewById(R.id.train_line_img));
		// setCompoundDrawables draws nothing without bounds, so the arrow is given its intrinsic
		// size first.
		Drawable drawable = getResources().getDrawable(R.drawable.right_arrow_ico);
		drawable.setBounds(0,0, drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
		trainCtimeText.setCompoundDrawables(null,null,drawable,null);

		trainRecommentll = ((RelativeLayout) view
				.findViewById(R.id.train_recomment_ll));
		trainRecommentContainerll = ((LinearLayout) view
				.findViewById(R.id.train_recomment_container_ll));
		moreRecommentText = ((TextView) view
				.findViewById(R.id.train_more_recomment_text));
		moreRecommentText.setOnClickListener(this);
		Drawable drawable11 = getResources().getDrawable(R.drawable.right_arrow_icon);
		// Scales the arrow to three quarters of its intrinsic size (40×40 becomes 30×30); the same
		// drawable instance is shared by moreRecommentText and editTrainText.
		drawable11.setBounds(0,0, drawable11.getIntrinsicWidth() * 3 / 4,drawable11.getIntrinsicHeight() * 3 / 4);
		moreRecommentText.setCompoundDrawables(null, null, drawable11, null);

		myTrainText = ((TextView) view
				.findViewById(R.id.train_my_text));
		addTrainll = ((LinearLayout) view
				.findViewById(R.id.add_train_ll));
		myTrainPlanll = ((LinearLayout) view
				.findViewById(R.id.train_my_plan_ll));
		editTrainText = ((TextView) view
				.findViewById(R.id.train_edit_text));
		editTrainText.setCompoundDrawables(null, null, drawable11, null);

		addGroupll = ((RelativeLayout) view
				.findViewById(R.id.add_group_ll));
		yueBabyll = ((RelativeLayout) view
				.findViewById(R.id.yue_baby_ll));
		nearbyUserll = ((RelativeLayout) view
				.findViewById(R.id.nearby_user_ll));
		addGroupText = ((TextView) view
				.findViewById(R.id.add_group_text));
		yueBabyText = ((TextView) view
				.findViewById(R.id.yue_baby_text));
		nearbyUserText = ((TextView) view
				.findViewById(R.id.nearby_user_count_text));

		signImg = (ImageView)findViewById(R.id.sign_img);
		/**
		 * 点击事件
		 */
		nowVellatorLevelBtn.setOnClickListener(this);
		addTrainll.setOnClickListener(this);
		addGroupll.setOnClickListener(this);
		yueBabyll.setOnClickListener(this);
		nearbyUserll.setOnClickListener(this);
		editTrainText.setOnClickListener(this);
		trainTimell.setOnClickListener(this);
		noTaiqiulevelTestll.setOnClickListener(this);
		signImg.setOnClickListener(this);

	}

	/**
	 * Neither paging field is changed in the code shown, so every list request asks for 20 entries
	 * from offset 0.
	 */
	private int pageNum = 20;
	private int pageStart = 0;

	/**
	 * Builds the parameters for each task and hands them to that task's newTaskMessage with this
	 * as the callback. Replies return through onDataArrival or onDataFailed, and a task not listed
	 * here sends nothing.
	 */
	private void getDataFromServer(EnumTasks task) {
		if (task == EnumTasks.TEACHING_USERTRAIN_STAT) {
			HashMap<String, String> params = null;
			// The stat request takes no parameters, so params is left null.
			EnumTasks.TEACHING_USERTRAIN_STAT.newTaskMessage(getContext(), params, this);
		} else if (task == EnumTasks.TEACHING_USERTRAIN_LIST) {
			HashMap<String, String> params = new HashMap<>();
			// 如果是未完成的则传0
			params.put("finish", "0");
			// Paging values go out as strings, for example "0" and "20".
			params.put("start", "" + pageStart);
			params.put("pageNum", "" + pageNum);
			EnumTasks.TEACHING_USERTRAIN_LIST.newTaskMessage(getContext(), params, this);

		} else if (task == EnumTasks.TEACHING_SPECIAL_LIST) {
			HashMap<String, String> params = new HashMap<>();
			// 专题训练
			params.put("type", "2");
			params.put("start", pageStart + "");
			params.put("pageNum", pageNum + "");
			EnumTasks.TEACHING_SPECIAL_LIST.newTaskMessage(getContext(), params, this);
		} else if (task == EnumTasks.USER_MOREINFO) {
			HashMap<String, String> params = new HashMap<>();
			params.put("fUid", HeibaApplication.getInstance().getUid());
			// The uid comes from HeibaApplication here, while the sign key uses LoginUtil's uid.
			params.put("roleKeyForAndroid", "1");
			EnumTasks.USER_MOREINFO.newTaskMessage(getContext(), params, this);
		} else if (task == EnumTasks.USER_ROLETYPE_COUNT) {
			HashMap<String, String> params = new HashMap<>();
			// A fixed value; the reply is shown in the yueBabyText tile.
			params.put("roleType", "3");
			EnumTasks.USER_ROLETYPE_COUNT.newTaskMessage(getContext(), params, this);
		} else if (task == EnumTasks.GROUP_COUNT) {
			HashMap<String, String> params = new HashMap<>();
			EnumTasks.GROUP_COUNT.newTaskMessage(getContext(), params, this);
		} else if (task == EnumTasks.DISCOVERY_NEARUSERCOUNT) {
			// Location fallback order: the fix held in mLocation, then the last one saved by
			// MyLocationUtil, and only if both are null a new AMap fix, which calls back into this
			// branch through onLocationChanged.
			if (mLocation == null)
				mLocation = MyLocationUtil.getInstance().getRealLastLocation();
			if (mLocation != null) {
				HashMap<String, String> params = new HashMap<>();
				Double geoLat = Double.valueOf(mLocation.getLat());
				Double geoLng = Double.valueOf(mLocation.getLon());
				// The stored coordinates pass through Converter.gcj_decrypt, and the returned map
				// is read by its "lat" and "lon" keys.
				Map<String, Double> map = Converter.gcj_decrypt(geoLat, geoLng);
				Double lat = map.get("lat");// 纬度
				Double lon = map.get("lon");// 经度
				params.put("lon", "" + lon);
				params.put("lat", "" + lat);
				params.put("alt", mLocation.getAlt());
				EnumTasks.DISCOVERY_NEARUSERCOUNT.newTaskMessage(getContext(), params, this);
				// Once the request is sent the client is no longer needed; with no client,
				// deactivate only clears the field.
				deactivate();
			} else {
				initRequestLocationData();
			}
		} else if (task == EnumTasks.USER_EVERY_DAY_SIGN) {
			// The sign request carries no parameters; its reply is handled by refreshEveryDaySign.
			EnumTasks.USER_EVERY_DAY_SIGN.newTaskMessage(getContext(), null, this);
		} else if (task == EnumTasks.USER_CAN_EVERY_DAY_SIGN) {
			EnumTasks.USER_CAN_EVERY_DAY_SIGN.newTaskMessage(getContext(), null, this);
		}
	}

	@Override
	protected void onRightClick(View v) {
		// Each click toggles the add popup under the right button.
		showPopupWindow();
	}

	/**
	 * Request code for the edit-training screen, matched in onActivityResult to take back the
	 * edited list.
	 */
	public static final int DEL_MY_TRAIN_CODE = 100;
	public static final int ADD_MY_TRAIN_CODE = 101;

	/**
	 * The first call builds the popup, wires its three items to onClick and shows it; later calls
	 * hide or show the same instance.
	 */
	private void showPopupWindow() {
		if (popupWindow == null) {
			View view = ((LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.train_vellator_add_popupwindow_layout, null);
			view.findViewById(R.id.train_popwindow_addfriend)
					.setOnClickListener(this);
			view.findViewById(R.id.train_popwindow_star_road)
					.setOnClickListener(this);
			view.findViewById(R.id.train_popwindow_add_train)
					.setOnClickListener(this);
			Button button = getRightButton();
			popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// Focusable and outside-touchable with a background drawable, so a touch outside the
			// popup dismisses it.
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.showAsDropDown(button);
		} else {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			} else {
				popupWindow.showAsDropDown(getRightButton());
			}
		}
	}

	/**
	 * Ends the pull-refresh indicator for any reply, then dispatches on the exact path string; a
	 * path not listed only ends the indicator.
	 */
	@Override
	public void onDataArrival(Object data, String apiPath) {
		pullToRefreshScrollView.onPullDownRefreshComplete();
		String json = data.toString();
		if (TextUtils.equals("/teaching/usertrain-stat/",
				apiPath)) {
			// A null parse result is allowed; refreshTrainTimeRecord then hides the record panel.
			record = JSON.parseObject(json, TrainTimeRecord.class);
			refreshTrainTimeRecord();
		} else if (TextUtils.equals("/teaching/usertrain-list/",
				apiPath)) {
			teachingUsertrainList = JSON.parseObject(json,
					TeachingUsertrainList.class);
			// Both sections are redrawn because the record's finish count is derived from the
			// list.
			refreshMyTrainList();
			refreshTrainTimeRecord();
		} else if (TextUtils.equals(apiPath,
				"/teaching/special-list/")) {
			specialList = JSON.parseObject(json, TrainSpecialList.class);
			refreshTrainRecomment();
		} else if (TextUtils.equals("/user/moreinfo/",
				apiPath)) {
			UserMoreInfo userMoreInfo = JSON.parseObject(json,
					UserMoreInfo.class);
			// The panel is redrawn and the cache written only when setInfo is present; any other
			// reply leaves the earlier cache in place.
			if (userMoreInfo != null && userMoreInfo.getMore() != null) {
				if (userMoreInfo.getMore().getSetInfo() != null) {
					resreshTestUI(userMoreInfo);

					SetInfo setInfo = userMoreInfo.getMore().getSetInfo();
					// Stores two keys: the set info re-serialized on its own, and the raw reply
					// under "_MoreInfo", which onResume and onPullDownToRefresh read back.
					ACommonHelper.getInstance().setValueInSharedPreference(
							HeibaApplication.getInstance().getUid()
									+ "_SetInfo",
							JSON.toJSONString(setInfo));
					ACommonHelper.getInstance()
							.setValueInSharedPreference(
									HeibaApplication.getInstance().getUid()
											+ "_MoreInfo", json);
					// SD-card logging is on only when the expiry is not the "0000-00-00 00:00:00"
					// value and the current time is before it. That value gives false, and a parse
					// failure also gives false.
					try {
						boolean isNotNever = !TextUtils.equals(
								"0000-00-00 00:00:00", userMoreInfo.getMore()
										.getClientLogExpire());
						if (isNotNever
								&& HeibaApplication.getInstance()
										.currentTimeMillis() < TimeTransHelper
										.stringToLong(
												userMoreInfo.getMore()
														.getClientLogExpire(),
												"yyyy-MM-dd HH:mm:ss")) {
							Log.setsLog2SDCard(true);
						} else {
							Log.setsLog2SDCard(false);
						}
					} catch (Exception e) {
						e.printStackTrace();
						Log.setsLog2SDCard(false);
					}

				}
			}
		} else if (TextUtils.equals(apiPath, "/user/roletype-count/")) {
			// One count class parses all three count endpoints; a tile keeps its old text when
			// count is missing.
			UserRoletypeCount count = JSON.parseObject(json, UserRoletypeCount.class);
			if (count != null && count.getCount() != null) {
				yueBabyText.setText(count.getCount() + "名美女助教");
			}
		} else if (TextUtils.equals(apiPath, "/group/count/")) {
			UserRoletypeCount count = JSON.parseObject(json, UserRoletypeCount.class);
			if (count != null && count.getCount() != null) {
				addGroupText.setText(count.getCount() + "个群组");
			}
		} else if (TextUtils.equals(apiPath, "/discovery/nearusercount/")) {
			UserRoletypeCount count = JSON.parseObject(json, UserRoletypeCount.class);
			if (count != null && count.getCount() != null) {
				nearbyUserText.setText(count.getCount() + "名附近球友");
			}
		}else if (TextUtils.equals(apiPath, "/user/every-day-sign/")) {
			EveryDaySign everyDaySign = JSON.parseObject(json, EveryDaySign.class);
			refreshEveryDaySign(everyDaySign);
		}else if (TextUtils.equals(apiPath, "/user/can-every-day-sign/")) {
			// A non-null, non-zero "can" shows the sign button. Null or 0 stores today's date so
			// initData skips the check for the rest of the day, and hides the button.
			CanEveryDaySign canEveryDaySign = JSON.parseObject(json, CanEveryDaySign.class);
			if (canEveryDaySign != null && canEveryDaySign.getCan() != null && canEveryDaySign.getCan() != 0)
				signImg.setVisibility(View.VISIBLE);
			else {
				String dayString = DateHelper.getInstance().getTodayDateString(
						new Date(System.currentTimeMillis()), "yyyy-MM-dd");
				ACommonHelper.getInstance().setValueInSharedPreference("PATH__USER_CAN_EVERY_DAY_SIGN_"
						+ LoginUtil.getInstance().getUid(), dayString);
				signImg.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Success needs day, reward and reward num all non-null. Then the button is hidden, today is
	 * stored as signed and the reward dialog opens; otherwise the button stays visible and an
	 * error toast is shown.
	 */
	private void refreshEveryDaySign(EveryDaySign everyDaySign){
		if(everyDaySign != null && everyDaySign.getDay() != null && everyDaySign.getReward() != null
				&& everyDaySign.getReward().getNum() != null){
			signImg.setVisibility(View.GONE);
			String dayString = DateHelper.getInstance().getTodayDateString(
					new Date(System.currentTimeMillis()), "yyyy-MM-dd");
			ACommonHelper.getInstance().setValueInSharedPreference(
					"PATH__USER_CAN_EVERY_DAY_SIGN_" + LoginUtil.getInstance().getUid()
					, dayString);
			showDialog(everyDaySign);
		}else{
			signImg.setVisibility(View.VISIBLE);
			ToastSingle.getInstance().show("获取签到信息有误！");
		}
	}
	/**
	 * Reuses the add-train-success layout and relabels its two buttons, one to open the lottery
	 * web page and one to close.
	 */
	private void showDialog(EveryDaySign everyDaySign){
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.dialog_add_train_success_layout, null);
		TextView contentText = (TextView)view.findViewById(R.id.dialog_train_add_success_text);
		Button luckBtn = (Button)view.findViewById(R.id.dialog_train_add_look_again_btn);
		Button okBtn = (Button)view.findViewById(R.id.dialog_train_add_now_start_btn);
		int pad = (int) ACommonHelper.getInstance().dp2px(10);
		contentText.setPadding(pad, pad, pad, 0);
		contentText.setSingleLine(false);
		luckBtn.setBackgroundResource(R.drawable.btn_background_me);
		luckBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses the dialog field, which is assigned further down before show(), so it is
				// set by the time any click can happen.
				dialog.dismiss();
				Intent intent = new Intent(getContext(), X5WebActivity.class);
				intent.putExtra("title", "幸运抽奖");
				intent.putExtra("path", "/h5/prize/index/");
				getContext().startActivity(intent);
			}
		});

		okBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		luckBtn.setText("幸运抽奖");
		okBtn.setText("确定");
		String title = "签到成功！";
		// The text starts as "day count + newline", then the reward number is appended in the
		// title color at 18dp. For day 3 and num 5 the text reads the day-3 line followed by "5 ".
		String content = "连续签到" +
				everyDaySign.getDay() + "次！恭喜您获得：\n";
		contentText.setText(content);
		String num = everyDaySign.getReward().getNum().toString();
		SpannableString spannableString1 = new SpannableString(num);
		ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(
				getResources().getColor(R.color.view_title_label_bg_color));
		spannableString1.setSpan(foregroundColorSpan1, 0, num.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(18, true);
		spannableString1.setSpan(absoluteSizeSpan1, 0, num.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		contentText.append(spannableString1);
		contentText.append(" ");
		// Adds a diamond image only when the reward type equals 0; the ImageSpan replaces the one
		// space character in spannableString2.
		if(everyDaySign.getReward().getType() != null && everyDaySign.getReward().getType() == 0){
			SpannableString spannableString2 = new SpannableString(" ");
			Drawable drawable = getResources().getDrawable(R.drawable.diamond);
			drawable.setBounds(0,
					0,
					drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			ImageSpan imageSpan = new ImageSpan(drawable);
			spannableString2.setSpan(imageSpan, 0, 1,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			contentText.append(spannableString2);
		}


		// Hides both the cancel and ok buttons, so only the layout's own buttons close the dialog.
		dialog = NewOkOrCancleDialog
				.selectInfoNoScrollDialog(getContext(), this, view, true);
		dialog.getCancel().setVisibility(View.GONE);
		dialog.setTitle(title);
		dialog.hidenOk(View.GONE);
		dialog.setTextSize(15);
		dialog.setGravity(Gravity.CENTER_HORIZONTAL);
		dialog.show();
	}

	/**
	 * 我的训练
	 */
	private void refreshMyTrainList() {
		myTrainPlanll.removeAllViews();
		if (teachingUsertrainList == null
				|| teachingUsertrainList.getList() == null
				|| teachingUsertrainList.getList().isEmpty()) {
			editTrainText.setVisibility(View.GONE);
			return;
		}
		editTrainText.setVisibility(View.VISIBLE);
		for (int i = 0; i < teachingUsertrainList.getList().size(); i++) {
			myTrainPlanll.addView(createMyTrain(i));
			if (i < teachingUsertrainList.getList().size() - 1)
				myTrainPlanll.addView(createLineView());
		}
	}

	/**
	 * Builds a full-width separator 0.5dp high in the gap_line color.
	 */
	private View createLineView() {
		View view = new View(getContext());
		view.setBackgroundColor(getColor(R.color.gap_line));
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ACommonHelper
				.getInstance().dp2px(0.5f));
		view.setLayoutParams(layoutParams);
		return view;
	}

	/**
	 * 我的训练item
	 */
	private View createMyTrain(int position) {
		final View view = LayoutInflater.from(getContext()).inflate(
				R.layout.item_my_train_layout, null);
		if (position == teachingUsertrainList.getList().size() - 1) {
			int normalpad = (int) ACommonHelper.getInstance().dp2px(10);
			int bottomPad = (int) ACommonHelper.getInstance().dp2px(15);
			view.setPadding(normalpad, normalpad, normalpad, bottomPad);
		}
		TextView title = (TextView) view
				.findViewById(R.id.item_teaching_train_title_text);
		RoundImageViewByXfermode icon = (RoundImageViewByXfermode) view
				.findViewById(R.id.item_teaching_train_img);
		ProgressBar trainProgress = (ProgressBar) view
				.findViewById(R.id.train_my_train_plan_propfress);
		TextView progressText = (TextView) view
				.findViewById(R.id.train_my_train_plan_propfress_text);
		TextView trainStartBtn = (TextView) view
				.findViewById(R.id.train_start_text);

		// Finds the matching training item by the entry's qid, passed as a string.
		final TeachingTrainItem item = Util_TeachingUsertrainList
				.getTeachingTrainItem(teachingUsertrainList, teachingUsertrainList
						.getList().get(position).getQid() + "");
		title.setText(item.getTitle());
		PictureLoader.getInstance().loadImImage(
				Util_TeachingUsertrainList.getThumb(item), icon);
		final int group = Util_TeachingUsertrainList.getGroupCount(item);
		final int completeGroup = Util_TeachingUsertrainList
				.getTrainedGroupCount(teachingUsertrainList.getList().get(position));
		final int passNum = Util_TeachingUsertrainList
				.getPassNum(teachingUsertrainList.getList().get(position));
		// The percentage is truncated; passNum 2 of group 3 gives 66.
		int progress = (int) (100 * passNum * 1.0 / group);
		trainProgress.setProgress(progress);
		progressText.setText(passNum + "/" + group);

		// The extras are captured when the row is built, so they change only when
		// refreshMyTrainList rebuilds the rows.
		trainStartBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), VellatorTrainVideoActivity.class);
				intent.putExtra("qid", item.getQid().intValue());
				intent.putExtra("tid", Util_TeachingUsertrainList.getTid(
						teachingUsertrainList, item.getQid() + ""));
				intent.putExtra("tag", 1);
				intent.putExtra("group", completeGroup);
				intent.putExtra("completeGroup", passNum);
				intent.putExtra("title", item.getTitle());
				getContext().startActivity(intent);
			}
		});
		return view;
	}

	/**
	 * 刷新UI
	 *
	 * @param userMoreInfo
	 */
	private void resreshTestUI(UserMoreInfo userMoreInfo) {
		boolean isTestLevel = Util_UserMoreInfo.getTestLevel(userMoreInfo);
		if (isTestLevel) {
			taiqiulevelTestll.setVisibility(View.VISIBLE);
			noTaiqiulevelTestll.setVisibility(View.GONE);
			nowVellatorLevelImg.setImageResource(Util_UserMoreInfo
					.getLevel(userMoreInfo));
			nowVellatorLevelScoreText.setText(Util_UserMoreInfo
					.getScore(userMoreInfo) + "分");
		} else {
			taiqiulevelTestll.setVisibility(View.GONE);
			noTaiqiulevelTestll.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 训练推荐
	 */
	private void refreshTrainRecomment() {
		if (specialList == null || specialList.getList() == null
				|| specialList.getList().isEmpty()) {
			trainRecommentll.setVisibility(View.GONE);
			return;
		}
		trainRecommentContainerll.removeAllViews();
		for (int i = 0; i < 2 && i < specialList.getList().size(); i++) {
			trainRecommentContainerll.addView(createRecommentTrain(specialList
					.getList().get(i)));
		}
	}

	/**
	 * 创建热门推荐
	 *
	 * @param item
	 */
	private View createRecommentTrain(final TrainSpecialListItem item) {
		final View view = LayoutInflater.from(getContext()).inflate(
				R.layout.include_train_hot_recommend_layout,
				trainRecommentContainerll, false);
		ACommonHelper.getInstance().setViewHeight(screen[0], 1500.0 / 320, view);
		ImageView bg = (ImageView) view.findViewById(R.id.train_catalog_bg);
		TextView title = (TextView) view
				.findViewById(R.id.train_catalog_title_text);
		TextView note = (TextView) view
				.findViewById(R.id.train_catalog_note_text);
		PictureLoader.getInstance().loadImage(item.getPic(), bg,
				R.drawable.train_catalog_hot_recomment_default_img);
		title.setText(item.getTitle());
		note.setText(item.getDesc());
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A dataType of 1 plays the video full screen; null or any other value opens the
				// special screen.
				if (item.getDataType() != null && item.getDataType() == 1) {
					FullScreenActivity.toActivity(TrainFragment.this.getActivity(),item.getVideoUrl(),item.getTitle());
				} else {
					specialRecomment(item);
				}
			}
		});
		return view;
	}

	/**
	 * 训练记录
	 */
	private void refreshTrainTimeRecord() {
		if (record == null || record.getStat() == null) {
			trainTimell.setVisibility(View.GONE);
			gapLineImg.setVisibility(View.GONE);
		} else {
			int trainFinishNum = Util_TeachingUsertrainList
					.getHaveTrainedSize(teachingUsertrainList);
			record.getStat().setNo_train_finish(trainFinishNum);
			trainTimell.setVisibility(View.VISIBLE);
			gapLineImg.setVisibility(View.VISIBLE);
			// If ctime fails to parse, the earlier date text stays and the rest still renders.
			try {
				long time = TimeTransHelper.stringToLong(record.getStat()
						.getCtime(), "yyyy-MM-dd HH:mm:ss");
				trainCtimeText.setText(TimeTransHelper.longToString(time,
						"自yyyy-MM-dd起"));
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// Only the trailing "组" is drawn at 12dp in cell_font; for "12组" the spans cover index
			// 2 to 3.
			String groupNumText = record.getStat().getTrain_group_count()
					+ "组";
			SpannableString spannableString = new SpannableString(groupNumText);
			AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
			spannableString.setSpan(absoluteSizeSpan, groupNumText.length()
					- "组".length(), groupNumText.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
					getColor(R.color.cell_font));
			spannableString.setSpan(foregroundColorSpan, groupNumText.length()
					- "组".length(), groupNumText.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			trainGroupNumText.setText(spannableString);

			String completeGroupNumText = record.getStat()
					.getTrain_group_pass() + "组";
			SpannableString spannableString1 = new SpannableString(completeGroupNumText);
			AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(12, true);
			spannableString1.setSpan(absoluteSizeSpan1, completeGroupNumText
					.length() - "组".length(), completeGroupNumText.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(
					getColor(R.color.cell_font));
			spannableString1.setSpan(foregroundColorSpan1, completeGroupNumText
					.length() - "组".length(), completeGroupNumText.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			trainCompleteGroupNumText.setText(spannableString1);
			// Without a list the total line is left as it was; setText first resets it, so
			// repeated calls do not pile up appended text.
			if (teachingUsertrainList == null
					|| teachingUsertrainList.getList() == null)
				return;
			trainCompleteTotalText.setText("已训练");
			// The shown total is train_finish plus no_train_finish; 4 and 2 give "6", drawn at
			// 14dp in the title color.
			String trainFinish = "" + (record.getStat().getTrain_finish() + record
					.getStat().getNo_train_finish());

			SpannableString spannableString2 = new SpannableString(trainFinish);
			AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(14, true);
			spannableString2.setSpan(absoluteSizeSpan2, 0, trainFinish.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(
					getColor(R.color.view_title_label_bg_color));
			spannableString2.setSpan(foregroundColorSpan2, 0, trainFinish
					.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			trainCompleteTotalText.append(spannableString2);
			trainCompleteTotalText.append("题    达标");

			String trainComplete = "" + record.getStat().getTrain_finish();

			SpannableString spannableString3 = new SpannableString(trainComplete);
			AbsoluteSizeSpan absoluteSizeSpan3 = new AbsoluteSizeSpan(14, true);
			spannableString3.setSpan(absoluteSizeSpan3, 0, trainComplete
					.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(
					getColor(R.color.view_title_label_bg_color));
			spannableString3.setSpan(foregroundColorSpan3, 0, trainComplete
					.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			trainCompleteTotalText.append(spannableString3);
			trainCompleteTotalText.append("题    获得");

			String score = "" + record.getStat().getScore();

			SpannableString spannableString4 = new SpannableString(score);
			AbsoluteSizeSpan absoluteSizeSpan4 = new AbsoluteSizeSpan(14, true);
			spannableString4.setSpan(absoluteSizeSpan4, 0, score
					.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ForegroundColorSpan foregroundColorSpan4 = new ForegroundColorSpan(
					getColor(R.color.view_title_label_bg_color));
			spannableString4.setSpan(foregroundColorSpan4, 0, score
					.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			trainCompleteTotalText.append(spannableString4);
			trainCompleteTotalText.append("学分");
		}
	}

	/**
	 * Ends the refresh indicator, then toasts the message mapped from the error code, or a generic
	 * failure when the body does not parse.
	 */
	@Override
	public void onDataFailed(Object data, String apiPath) {
		pullToRefreshScrollView.onPullDownRefreshComplete();
		BaseBean baseBeen = JSON.parseObject((String) data, BaseBean.class);
		if (baseBeen != null) {
			ToastSingle.getInstance().show(
					DError.errorMessage(baseBeen.getError_code()));
		} else {
			ToastSingle.getInstance().show(R.string.getdata_failed);
		}
	}

	@Override
	public void onNetShow() {
		// Shows the loading view only when no pull-down refresh is running.
		if (mApiView != null && !pullToRefreshScrollView.isPullRefreshing()) {
			mApiView.showApiView();
		}
	}

	@Override
	public void onNetDismiss() {
		if (mApiView != null) {
			mApiView.closeApiView();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sign_img:
			// Sends the sign request; its reply is handled by refreshEveryDaySign.
			getDataFromServer(EnumTasks.USER_EVERY_DAY_SIGN);
			break;
		// The three count tiles open the same screen with different index and tag extras.
		case R.id.nearby_user_ll:
			Intent intent = new Intent(getContext(), NearbyActivity.class);
			intent.putExtra("index", 1);
			intent.putExtra("tag", 1);
			getContext().startActivity(intent);
			break;
		case R.id.yue_baby_ll:
			Intent intent1 = new Intent(getContext(), NearbyActivity.class);
			intent1.putExtra("index", 1);
			intent1.putExtra("tag", 0);
			getContext().startActivity(intent1);
			break;
		case R.id.add_group_ll:
			Intent intent2 = new Intent(getContext(), NearbyActivity.class);
			intent2.putExtra("index", 2);
			intent2.putExtra("tag", 0);
			getContext().startActivity(intent2);
			break;
		case R.id.train_edit_text:
			Intent intent3 = new Intent(getContext(), TrainSpecialActivity.class);
			intent3.putExtra("title", "编辑训练课程");
			intent3.putExtra("tag", 1);
			intent3.putExtra("train", teachingUsertrainList);
			// The edit screen gets the current list; a RESULT_OK with DEL_MY_TRAIN_CODE brings an
			// edited list back into onActivityResult.
			getContext().startActivityForResult(intent3, DEL_MY_TRAIN_CODE);
			break;
		case R.id.add_train_ll:
			// With 10 or more entries a tip is shown instead; a null list or a null inner list
			// goes straight to the catalog.
			if (teachingUsertrainList != null
					&& teachingUsertrainList.getList() != null
					&& teachingUsertrainList.getList().size() >= 10) {
				showTip();
			} else {
				Intent intent4 = new Intent(getContext(), TrainCatalogActivity.class);
				intent4.putExtra("train", teachingUsertrainList);
				getContext().startActivity(intent4);
			}
			break;
		case R.id.train_more_recomment_text:
			Intent intent5 = new Intent(getContext(), TrainRecommentActivity.class);
			intent5.putExtra("train", teachingUsertrainList);
			startActivity(intent5);
			break;

		// The level button and the no-test panel both open the level test.
		case R.id.now_vellator_level_btn:
		case R.id.no_taiqiulevel_test_ll:
			Intent intent6 = new Intent(getContext(),
					VellatorLevelTestActivity.class);
			getContext().startActivity(intent6);
			break;
		case R.id.train_record_ll:
			Intent intent8 = new Intent(getContext(), TrainRecordActivity.class);
			startActivity(intent8);
			break;

		// Each popup item launches its screen and then dismisses the popup.
		case R.id.train_popwindow_addfriend:
			Intent intent9 = new Intent(getContext(), AddFriendActivity.class);
			startActivity(intent9);
			popupWindow.dismiss();
			break;
		case R.id.train_popwindow_star_road:
			Intent intent10 = new Intent(getContext(), X5WebActivity.class);
			intent10.putExtra("title", "星光大道");
			intent10.putExtra("path", "/h5/piazza/list/");
			startActivity(intent10);
			popupWindow.dismiss();
			break;
		case R.id.train_popwindow_add_train:
			Intent intent11 = new Intent(getContext(), TrainCatalogActivity.class);
			intent11.putExtra("train", teachingUsertrainList);
			startActivity(intent11);
			popupWindow.dismiss();
			break;

		}
	}

	/**
	 * Shows an ok-only notice; the cancel button is hidden and the ok button relabeled.
	 */
	private void showTip() {
		NewOkOrCancleDialog dialog = NewOkOrCancleDialog.selectInfoDialog(
				getContext(), "提示！", "最多可以添加10道题！", null, true);
		dialog.getCancel().setVisibility(View.GONE);
		dialog.getOk().setText("知道了");
		dialog.show();
	}

	/**
	 * 热门推荐点击
	 *
	 * @param item
	 */
	private void specialRecomment(final TrainSpecialListItem item) {
		Intent intent = new Intent(getContext(), TrainSpecialActivity.class);
		intent.putExtra("id", item.getId() + "");
		intent.putExtra("title", item.getTitle());
		intent.putExtra("tag", 0);
		intent.putExtra("train", teachingUsertrainList);
		getContext().startActivity(intent);
	}

	/******
	 * 附近
	 ******/

	private AMapLocationClient mLocationClient;
	/**
	 * Once set, this fix is reused for every later nearby-count request until onLocationChanged
	 * replaces it.
	 */
	private Location mLocation;

	/**
	 * Reloads the stats, the list and the specials, then redraws the level panel from the cache or
	 * fetches it; the count tiles and sign state are not reloaded.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		getDataFromServer(EnumTasks.TEACHING_USERTRAIN_STAT);
		getDataFromServer(EnumTasks.TEACHING_USERTRAIN_LIST);
		getDataFromServer(EnumTasks.TEACHING_SPECIAL_LIST);

		String json = ACommonHelper
				.getInstance()
				.getValueInSharedPreference(
						HeibaApplication.getInstance().getUid()
								+ "_MoreInfo");
		UserMoreInfo userMoreInfo = JSON.parseObject(json,
				UserMoreInfo.class);
		if (userMoreInfo == null
				|| userMoreInfo.getMore() == null)
			getDataFromServer(EnumTasks.USER_MOREINFO);
		else
			resreshTestUI(userMoreInfo);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

	}

	/**
	 * Handles only RESULT_OK with DEL_MY_TRAIN_CODE. It takes the edited list from the "train"
	 * extra and redraws without querying the server.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case DEL_MY_TRAIN_CODE:
				Log.d("bbb", "onActivityResult 删除我的训练l");
				teachingUsertrainList = (TeachingUsertrainList) data.getSerializableExtra("train");
				refreshMyTrainList();
				refreshTrainTimeRecord();
				break;
			}
		}
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// On a missing or failed fix, it falls back to the saved location if that is at most 10 ×
		// 60 × 1000 = 600000 ms old. One saved 11 minutes ago gives a toast and no count request.
		if (amapLocation == null || amapLocation.getErrorCode() != 0) {
			Location savedLocation = MyLocationUtil.getInstance()
					.getRealLastLocation();
			if (savedLocation == null
					|| HeibaApplication.getInstance().currentTimeMillis()
							- savedLocation.getLastTime() > 10 * 60 * 1000) {
				ToastSingle.getInstance().show("暂时没获取到位置，请打开WIFI网络稍后再试");
				return;
			} else {
				// Wraps the saved coordinates in a platform Location with an empty provider, so
				// the code below reads the same fields either way.
				android.location.Location location = new android.location.Location("");
				location.setLatitude(Double.valueOf(savedLocation.getLat()));
				location.setLongitude(Double.valueOf(savedLocation.getLon()));
				amapLocation = new AMapLocation(location);
			}
		}
		Double geoLat = amapLocation.getLatitude();
		Double geoLng = amapLocation.getLongitude();
		Double geoalt = amapLocation.getAltitude();// 海拔米
		String address = amapLocation.getAddress();
		mLocation = new Location();
		mLocation.setAddress(address);
		mLocation.setAlt(geoalt + "");
		mLocation.setLat(geoLat + "");
		mLocation.setLon(geoLng + "");
		// Saved so that later getRealLastLocation calls find this fix.
		MyLocationUtil.getInstance().saveMyInfoData(mLocation);
		// mLocation is now set, so this call sends the count request and stops the client.
		getDataFromServer(EnumTasks.DISCOVERY_NEARUSERCOUNT);
	}

}
