/*
 * Drives a screen that plays teaching videos and records a user's practice results in one of
 * several modes held in tag: 1 logs training groups, 2 offers to add the drill, 3 runs a
 * multi-question skill test, 4 waits to start an added drill, and 5 first looks up the user's
 * drills to choose between 2 and 4. Requests go out through getDataFromServer, and replies and
 * failures come back to onDataArrival or onDataFailed, which dispatch on the API path and refresh
 * the header views, the comment feed and the player. A countdown driven by mHandler message 1 and
 * measured from startTime keeps the submit button disabled for distanceTime seconds and until a
 * result circle is picked. Share, comment and dialog buttons all funnel into onClick, and the
 * fields qid, tid, group, completeGroup and num carry state between these steps.
 */
package tv.vellator.heiba.ui.activity.buactivity.train;

import zaltavia.acommon.ACommonHelper;
import zaltavia.datetime.TimeTransHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.download.videoplayerlib.BuriedPoint;
import com.download.videoplayerlib.VideoPlayer;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.download.DownloadUtil;
import tv.vellator.heiba.download.DownloadUtil.OnDownloadListener;
import tv.vellator.heiba.im.record.VoiceManager;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.network.JSEnumTasks;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.activity.DynamicBean;
import tv.vellator.heiba.protocol.clazz.activity.DynamicBeans;
import tv.vellator.heiba.protocol.clazz.activity.FeedShareBean;
import tv.vellator.heiba.protocol.clazz.activity.TrainFeedShare;
import tv.vellator.heiba.protocol.clazz.adinfo.AdInfo;
import tv.vellator.heiba.protocol.clazz.adinfo.Advertise;
import tv.vellator.heiba.protocol.clazz.eventbus.EventBusBean;
import tv.vellator.heiba.protocol.clazz.train.TeachingRatingItem;
import tv.vellator.heiba.protocol.clazz.train.TeachingRatingList;
import tv.vellator.heiba.protocol.clazz.train.TeachingTrainInfo;
import tv.vellator.heiba.protocol.clazz.train.TeachingTrainItem;
import tv.vellator.heiba.protocol.clazz.train.TeachingUsertrainAdd;
import tv.vellator.heiba.protocol.clazz.train.TeachingUsertrainAddItem;
import tv.vellator.heiba.protocol.clazz.train.TeachingUsertrainFinishGroup;
import tv.vellator.heiba.protocol.clazz.train.TeachingUsertrainItem;
import tv.vellator.heiba.protocol.clazz.train.TeachingUsertrainList;
import tv.vellator.heiba.protocol.clazz.train.Video;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.TestLevel;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.UserMoreInfo;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicCreateActivity;
import tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicCreateVideoActivity;
import tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicDetailActivity;
import tv.vellator.heiba.ui.activity.buactivity.dynamic.DynamicListActivity;
import tv.vellator.heiba.ui.activity.buactivity.photoActivity.VideosActiviy;
import tv.vellator.heiba.ui.activity.buactivity.share.ShareArticleActivity;
import tv.vellator.heiba.ui.adapter.ActivityDynamicAdapter;
import tv.vellator.heiba.ui.adapter.im.ChatListAdapter;
import tv.vellator.heiba.ui.calculator.ListItemsVisibilityCalculator;
import tv.vellator.heiba.ui.calculator.MultiListViewItemHolderActiveCalculator;
import tv.vellator.heiba.ui.fragment.bufragments.train.TrainFragment;
import tv.vellator.heiba.ui.models.clubmodel.FeedModel;
import tv.vellator.heiba.ui.models.comment.CommentModel;
import tv.vellator.heiba.ui.models.logomodel.PhotoUploadModel;
import tv.vellator.heiba.ui.scroll_utils.ItemsPositionGetter;
import tv.vellator.heiba.ui.scroll_utils.ListViewItemPositionGetter;
import tv.vellator.heiba.ui.view.ColumnHorizontalScrollView;
import tv.vellator.heiba.ui.view.GreenCircleView;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.ui.view.SquareListView;
import tv.vellator.heiba.ui.view.VellatorLevelTestProgressView;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshBase.OnRefreshListener;
import tv.vellator.heiba.ui.view.pullrefresh.PullToRefreshSquareListView;
import tv.vellator.heiba.ui.viewholder.BaseDynamicViewHolder;
import tv.vellator.heiba.util.ShareUtil;
import tv.vellator.heiba.util_apix.Util_AdInfo;
import tv.vellator.heiba.util_apix.Util_TeachingTrainInfo;
import tv.vellator.heiba.util_apix.Util_TeachingUsertrainList;
import tv.vellator.heiba.util_apix.Util_Uinfo;
import tv.vellator.heiba.util_apix.Util_UserInfos;

public class VellatorTrainVideoActivity extends BaseActivity implements
		ApiCallBack, OnClickListener, OnRefreshListener<ListView> {
	public static final int BACK_MSG_CODE = 101;
	/**
	 * Request codes matched in onActivityResult: FEEDCODE for a picture-and-text comment,
	 * FEEDCODERECODERVIDEO for recording a video, FEEDCODECREATVIDEO for composing the video
	 * comment, and FEED_CODE_DEL_FEED for the detail screen, which initData starts with the
	 * literal 1007 of the same value.
	 */
	private static final int FEEDCODE = 1001;
	private static final int FEEDCODECREATVIDEO = 1005;
	private static final int FEEDCODERECODERVIDEO = 1004;
	private static final int FEED_CODE_DEL_FEED = 1007;
	private static final int FEED_CODE_SEND_FEED = 1006;
	/**
	 * Handled in onActivityResult by posting the returned message as a comment on the feed object.
	 */
	public static final int LEAVEMSGCODE = 1003;
	public static final int LEAVE_MSG_CODE = 100;
	/**
	 * Sent as the type of TEACHING_SHARE_FINISH; onResume reloads it from the shared preference of
	 * the same name each time, and share() writes "0" there before handing off to the share call.
	 */
	private String share_finish_type = "";
	/**
	 * 1 when sharing the drill itself from the title bar, 2 when sharing a finished result from
	 * the group dialog; it picks the share titles and texts and is copied into each
	 * TrainFeedShare.
	 */
	private int share_tag = 1;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_start_taiqiulevel_test_layout);
		// Registered here and unregistered in onDestroy, so onEventMainThread receives Integer
		// events only while the screen exists.
		EventBus.getDefault().register(VellatorTrainVideoActivity.this);
		// Keeps the display awake while a video plays or the submit countdown runs.
		getmContentView().setKeepScreenOn(true);
		// screen[0] is used throughout as the screen width: for the 16:9 player box, the banner
		// height, the strip item width and centring a tapped video.
		screen = ACommonHelper.getInstance().getWindowSize(this);
		// Both ids default to -1; requests that need qid check qid > -1 and show an error toast
		// instead of sending.
		qid = getIntent().getIntExtra("qid", -1);
		tid = getIntent().getIntExtra("tid", -1);
		tag = getIntent().getIntExtra("tag", 1);
		group = getIntent().getIntExtra("group", 0);
		trainListNum = getIntent().getIntExtra("trainListNum", 0);
		// In test mode group becomes a 1-based question number: refreshProgress and finishTestOne
		// read the rating list at group - 1, so an incoming group of 0 selects the first question.
		if (tag == 3) {
			group++;
		}
		completeGroup = getIntent().getIntExtra("completeGroup", 0);
		if (getIntent().hasExtra("title")) {
			title = getIntent().getStringExtra("title");
		}
		// Views must exist before initData, which wires listeners and calls init(); both read the
		// tag and title set above.
		initViews();
		initData();

	}

	/**
	 * Title-bar back: in mode 2 nothing is in progress, so it returns false and leaves the click
	 * to the default handling; every other mode asks for confirmation first and consumes the
	 * click.
	 */
	@Override
	protected boolean onLeftClick(View view) {
		if (tag == 2) {
			return false;
		}
		backDialog();
		return true;
	}

	@Override
	protected void onRightClick(View view) {
		// Marks this share as the drill itself rather than a result before the menu opens.
		share_tag = 1;
		showSelectShareMenu();
	}

	@SuppressLint("InflateParams")
	private void showSelectShareMenu() {
		// The bottom sheet is built once and reused; later calls only toggle it, dismissing it if
		// it is showing and showing it otherwise.
		if (mDialog == null) {
			mDialog = new Dialog(this, R.style.Share_Theme_dialog);

			View view = getLayoutInflater().inflate(
					R.layout.share_activity_menu_layout, null);

			Window window = mDialog.getWindow();
			// Decor padding is removed and the width set to match parent so the sheet spans the
			// screen edge to edge at the bottom.
			window.getDecorView().setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams wl = window.getAttributes();
			wl.width = WindowManager.LayoutParams.MATCH_PARENT;
			wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(wl);
			// 设置显示位置
			window.setGravity(Gravity.BOTTOM);
			mDialog.setContentView(view);
			mDialog.setCanceledOnTouchOutside(true);

			Button ok = (Button) view.findViewById(R.id.dialog_ok_btn);
			ImageView cancel = (ImageView) view.findViewById(R.id.dialog_close_btn);
			ok.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.dismiss();
				}
			});

			// Only the OK button closes the sheet explicitly; the close icon is hidden, and a
			// touch outside also cancels it.
			cancel.setVisibility(View.GONE);

			// Each share target routes to this activity's onClick, which dismisses the sheet and
			// picks the channel.
			view.findViewById(R.id.activity_share_friends_tv)
					.setOnClickListener(this);
			view.findViewById(R.id.activity_share_groups_tv)
					.setOnClickListener(this);
			view.findViewById(R.id.activity_share_wxfriend_tv)
					.setOnClickListener(this);
			view.findViewById(R.id.activity_share_wxfriends_tv)
					.setOnClickListener(this);
			view.findViewById(R.id.activity_share_heiba_dynamics_tv)
					.setOnClickListener(this);
		}

		if (mDialog != null && mDialog.isShowing())
			mDialog.dismiss();
		else if (mDialog != null)
			mDialog.show();
	}

	/**
	 * Same rule as the title-bar back: only mode 2 leaves at once, the rest go through the
	 * confirmation.
	 */
	@Override
	public void onBackPressed() {
		if (tag == 2) {
			super.onBackPressed();
		} else {
			backDialog();
		}
	}

	/**
	 * Reuses the add-success dialog layout but gives both buttons their own listeners, so the
	 * look-again and start-now cases in onClick do not fire from this dialog.
	 */
	private void backDialog() {
		@SuppressLint("InflateParams")
		View view = LayoutInflater.from(VellatorTrainVideoActivity.this)
				.inflate(R.layout.dialog_add_train_success_layout, null);
		TextView contentText = (TextView) view
				.findViewById(R.id.dialog_train_add_success_text);
		Button exitBtn = (Button) view
				.findViewById(R.id.dialog_train_add_look_again_btn);
		Button cancleBtn = (Button) view
				.findViewById(R.id.dialog_train_add_now_start_btn);

		// Multi-line, left aligned with 10dp padding so the longer warning text wraps.
		contentText.setSingleLine(false);
		int pad = (int) ACommonHelper.getInstance().dp2px(10);
		contentText.setPadding(pad, pad, pad, 0);
		contentText.setGravity(Gravity.LEFT);
		exitBtn.setBackgroundResource(R.drawable.btn_background_me);
		exitBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent();
				intent.putExtra("qid", qid);
				intent.putExtra("tid", tid);

				// The result code depends on mode: 0 for the hall and the test, RESULT_OK for
				// training and the added drill; other tags set none.
				if (tag == 2 || tag == 3) {// 训练大厅
					setResult(0, intent);
				} else if (tag == 1 || tag == 4) {
					setResult(RESULT_OK, intent);
				}
				// Only an active training session posts TRAIN_ACTOIN, so other EventBus
				// subscribers learn that a training session was left.
				if (tag == 1) {
					EventBusBean bean = new EventBusBean();
					bean.setAction(EventBusBean.TRAIN_ACTOIN);
					EventBus.getDefault().post(bean);
				}
				finish();
			}
		});
		cancleBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		exitBtn.setText("退出");
		cancleBtn.setText("取消");

		String title = "是否退出本组训练";

		String content = "当前训练还未完成，如果中途结束，您可以在训练大厅随时继续！";
		// Test mode swaps in the exit texts for an evaluation, which warn that leaving gives no
		// result.
		if (tag == 3) {
			title = "是否退出本次测评";
			content = "当前测评还未完成，如果中途退出，则没有测评结果。退出后，球技测评还可随时在此开启！";
		}

		contentText.setText(content);

		// Built fresh on every back press and stored in the dialog field; the button listeners
		// above read that field only when clicked, after this assignment has run.
		dialog = NewOkOrCancleDialog.selectInfoNoScrollDialog(
				VellatorTrainVideoActivity.this, VellatorTrainVideoActivity.this,
				view, true);
		dialog.getCancel().setVisibility(View.GONE);
		dialog.setTitle(title);
		dialog.hidenOk(View.GONE);
		dialog.setTextSize(15);
		dialog.setGravity(Gravity.CENTER_HORIZONTAL);

		dialog.show();
	}

	/**
	 * Wires the player buttons, applies the mode layout through init(), binds the comment feed
	 * adapter, then starts the loads for the current mode plus the ad request.
	 */
	private void initData() {
		videoController.noteImg.setOnClickListener(this);
		videoController.downloadImg.setOnClickListener(this);
		videoController.downloadBtn.setOnClickListener(this);
		init();
		mDynamicBeans = new ArrayList<DynamicBean>();
		activityDynamicAdapter = new ActivityDynamicAdapter(
				VellatorTrainVideoActivity.this, mDynamicBeans);
		activityDynamicAdapter.setTag(1);
		msgListView.setAdapter(activityDynamicAdapter);
		// Tapping a feed item opens its detail screen with request code 1007, which equals
		// FEED_CODE_DEL_FEED, so returning with RESULT_OK reloads the feed from page 0.
		activityDynamicAdapter
				.setOnItemClickListener(new ChatListAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						Intent intent = new Intent(
								VellatorTrainVideoActivity.this,
								DynamicDetailActivity.class);
						intent.putExtra("dynamicBean", (Serializable) mDynamicBeans.get(position));
						intent.putExtra("objType", getType());
						startActivityForResult(intent, 1007);
					}
				});
		// Test mode loads the question list and the test participants; refreshProgress then loads
		// the question info and feed once the list arrives. Other modes load the drill info,
		// finishers and feed directly.
		if (tag == 3) {// 评测
			getDataFromServer(EnumTasks.TEACHING_RATING_LIST);
			getDataFromServer(EnumTasks.TEACHING_USERRATING_LIST);
		} else {
			getDataFromServer(EnumTasks.TEACHING_TRAIN_INFO);
			getDataFromServer(EnumTasks.TEACHING_USERTRAINFINISH_LIST);

			getDataFromServer(EnumTasks.TEACHING_FEEDLIST);
		}
		// Mode 5 additionally fetches the user's own drill list; refreshMyTrainList then settles
		// the mode to 2 or 4.
		if(tag == 5){
			getDataFromServer(EnumTasks.TEACHING_USERTRAIN_LIST);
		}
		// Ads for areas 4 to 7 are requested in one call; refreshAdvertise splits the reply by
		// area type.
		getDataFromServer(EnumTasks.AD_GETAD);
	}

	/**
	 * Builds the parameters for one request type from the current fields and hands it to the task
	 * with this activity as callback; replies are handled in onDataArrival by API path. Task types
	 * not listed here send nothing.
	 */
	private void getDataFromServer(EnumTasks enumTasks) {
		if (enumTasks == EnumTasks.TEACHING_TRAIN_INFO) {
			if (qid > -1) {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("qid", "" + qid);
				EnumTasks.TEACHING_TRAIN_INFO.newTaskMessage(this, params, this);
			} else {
				ToastSingle.getInstance().show("信息异常");
			}
		} else if (enumTasks == EnumTasks.TEACHING_USERTRAINFINISH_LIST) {
			if (qid > -1) {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("qid", "" + qid);
				params.put("getcount", "1");
				params.put("start", "0");
				params.put("pageNum", "20");
				EnumTasks.TEACHING_USERTRAINFINISH_LIST.newTaskMessage(this,
						params, this);
			} else {
				ToastSingle.getInstance().show("信息异常");
			}
		} else if (enumTasks == EnumTasks.FRIEND_RELATIONS) {
			HashMap<String, String> params = new HashMap<String, String>();
			// Uses the first user in the drill info; it is only requested from
			// refreshTeachingTrainInfo after that list was found non-empty.
			long uid = Util_Uinfo.getUid(teachingTrainInfo.getUserInfos().get(
					0));
			params.put("uids", "" + uid);
			EnumTasks.FRIEND_RELATIONS
					.newTaskMessage(this, params, this);
		} else if (enumTasks == EnumTasks.COMMENT_POST) {
			// Comments use object type 13, or 14 in test mode, unlike the feed list, which uses
			// getType()'s 15 or 16.
			int objType = 13;
			if (tag == 3) {// 测评
				objType = 14;
			}
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("objType", "" + objType);
			params.put("objId", "" + qid);
			params.put("ruid", "0");
			params.put("hidden", "0");
			params.put("cType", "0");
			params.put("content", comment);
			params.put("parentCid", "0");
			EnumTasks.COMMENT_POST.newTaskMessage(this, params, this);
		} else if (enumTasks == EnumTasks.TEACHING_FEEDLIST) {
			int objType = getType();

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("objType", "" + objType);
			params.put("qid", "" + qid);
			params.put("beforeFid", "0");
			params.put("afterFid", "0");
			// Paging by offset: start is page times pageSize, so page 2 with 20 per page asks from
			// item 40; page is advanced only in onDataArrival when a non-empty page arrives.
			params.put("start", "" + page * pageSize);
			params.put("pageNum", "" + pageSize);
			EnumTasks.TEACHING_FEEDLIST.newTaskMessage(this, params, this);
		} else if (enumTasks == EnumTasks.TEACHING_USERTRAIN_ADD) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("qids", "" + qid);
			EnumTasks.TEACHING_USERTRAIN_ADD.newTaskMessage(this, params, this);
		} else if (enumTasks == EnumTasks.TEACHING_USERTRAIN_FINISHGROUP) {
			// num stays "-1" until a result circle is picked, so submitting without a pick only
			// shows a toast.
			if (TextUtils.equals("-1", num)) {
				ToastSingle.getInstance().show("你重新选择本次击打次数！");
			} else {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("tid", "" + tid);
				params.put("num", "" + num);
				// Whole seconds spent on this group since startTime, e.g. 95,400 ms gives 95;
				// startTime is reset right after, so the next group is timed from this submit.
				long time = (System.currentTimeMillis() - startTime) / 1000;
				params.put("second", "" + time);
				EnumTasks.TEACHING_USERTRAIN_FINISHGROUP
						.newTaskMessage(this, params, this);
				startTime = System.currentTimeMillis();
			}
		} else if (enumTasks == EnumTasks.TEACHING_RATING_LIST) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("start", "0");
			params.put("pageNum", "20");
			EnumTasks.TEACHING_RATING_LIST.newTaskMessage(this, params, this);

		} else if (enumTasks == EnumTasks.TEACHING_RATING_INFO) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("qid", "" + qid);
			EnumTasks.TEACHING_RATING_INFO.newTaskMessage(this, params, this);
		} else if (enumTasks == EnumTasks.TEACHING_USERRATING_LIST) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("getcount", "1");
			// index is the current 1-based question number held in group.
			params.put("index", "" + group);
			params.put("start", "0");
			params.put("pageNum", "20");
			EnumTasks.TEACHING_USERRATING_LIST
					.newTaskMessage(this, params, this);
		} else if (enumTasks == EnumTasks.TEACHING_USERRATING_FINISHONE) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("tid", "" + tid);
			params.put("qid", "" + qid);
			params.put("num", "" + num);
			// Same timing as the group submit, but startTime is reset before the request is
			// queued; the reply handler resets it again.
			long time = (System.currentTimeMillis() - startTime) / 1000;
			params.put("second", "" + time);
			startTime = System.currentTimeMillis();
			EnumTasks.TEACHING_USERRATING_FINISHONE.newTaskMessage(this,
					params, this);
		} else if (enumTasks == EnumTasks.TEACHING_SHARE_FINISH) {
			HashMap<String, String> params = new HashMap<String, String>();
			// The type read from the share_finish_type preference in onResume.
			params.put("type", share_finish_type);
			EnumTasks.TEACHING_SHARE_FINISH.newTaskMessage(this, params, this);
		}else if(enumTasks == EnumTasks.TEACHING_USERTRAIN_LIST){
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("finish", "0");
			params.put("start", "0");
			params.put("pageNum", "20");
			EnumTasks.TEACHING_USERTRAIN_LIST.newTaskMessage(this, params, this);
		}else if(enumTasks == EnumTasks.AD_GETAD){
			HashMap<String, String> params = new HashMap<String, String>();
			// Comma-separated list of every ad area this screen uses; refreshAdvertise maps each
			// returned area to its slot.
			params.put("areaType", "4,5,6,7");
			EnumTasks.AD_GETAD.newTaskMessage(this, params, this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-evaluates which feed items are active, since onStop stopped them all.
		if (!mDynamicBeans.isEmpty()) {
			mListItemVisibilityCalculator
					.onScrollStateIdle(mItemsPositionGetter);
		}
		// A pending share completion is reported only when both preference values are set, then
		// both are cleared so the report goes out once.
		share_finish_type = ACommonHelper.getInstance()
				.getValueInSharedPreference("share_finish_type");
		String result = ACommonHelper.getInstance()
				.getValueInSharedPreference("share_finish_result");
		if (!TextUtils.isEmpty(share_finish_type)
				&& !TextUtils.isEmpty(result)) {
			getDataFromServer(EnumTasks.TEACHING_SHARE_FINISH);
			ACommonHelper.getInstance().setValueInSharedPreference(
					"share_finish_type", "");
			ACommonHelper.getInstance().setValueInSharedPreference(
					"share_finish_result", "");
		}
		// The countdown is restarted on return; removing any pending message 1 first keeps a
		// single timer chain.
		if (tag == 1 || tag == 3) {
			mHandler.removeMessages(1);
			mHandler.sendEmptyMessageDelayed(1, 950);
		}
		// Resumes a download that onStop paused: the button reads "继续下载" (continue download) then,
		// so clicking it restarts the download.
		if (isDownloading && downloadUtil != null) {
			isDownloading = false;
			videoController.downloadBtn.performClick();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (mDynamicBeans != null && !mDynamicBeans.isEmpty()) {
			mListItemVisibilityCalculator.onStopAll(mItemsPositionGetter);
		}
		// All video playback is released whenever the screen is hidden.
		VideoPlayer.releaseAllVideos();
		// A running download is paused by clicking the button, which reads "暂停下载" (pause download)
		// while running, and the flag tells onResume to click it again.
		if (downloadUtil != null && downloadUtil.isDownloading()) {
			isDownloading = true;
			videoController.downloadBtn.performClick();
		}
	}

	/**
	 * EventBus delivers Integer events here on the main thread; the value is treated as an ad area
	 * type and that area's ad is opened.
	 */
	@Subscribe
	public void onEventMainThread(Integer type) {
		Util_AdInfo.dealWithAdvertiment(this, adInfo, type);
	}

	/**
	 * Detaches the player callbacks and drops the pending countdown message so no tick touches
	 * views after the screen is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		videoController.setBuriedPoint(null);
		mHandler.removeMessages(1);
		EventBus.getDefault().unregister(VellatorTrainVideoActivity.this);
	}

	/**
	 * Single click handler for header views, dialogs and the share sheet, dispatched by view id;
	 * finish-dialog buttons are told apart by their text in dealWithFinishGroupDialog.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zhiding_btn:
		case R.id.into_home_page_btn:
		case R.id.jiechu_btn:
			dealWithFinishGroupDialog(v);
			break;
		// Add-success dialog, "look again": returns qid and tid, with RESULT_OK only for modes 1
		// and 4, then closes.
		case R.id.dialog_train_add_look_again_btn:
			addTrainDialog.dismiss();
			Intent intent2 = new Intent();
			intent2.putExtra("qid", qid);
			intent2.putExtra("tid", tid);
			if (tag == 1 || tag == 4) {
				this.setResult(RESULT_OK, intent2);
			}
			finish();
			break;
		// Add-success dialog, "start now": switches to training mode and rebuilds the header,
		// which also starts the submit countdown.
		case R.id.dialog_train_add_now_start_btn:
			addTrainDialog.dismiss();
			tag = 1;
			init();
			break;
		case R.id.cancle_share_article_btn:
			shareToFeedDialog.dismiss();
			break;
		// Posts the share text with the serialized feedShareBean as a feed item; the
		// "/user/feed/post/" reply then opens shareToWhere.
		case R.id.ok_share_article_btn:
			shareToFeedDialog.dismiss();
			FeedModel.addClubFeed(this, shareMsgEdit.getText().toString(),
					2, "", "", feedShareBean.getTrainFeedShare().getTitle(),
					JSON.toJSONString(feedShareBean), this);
			break;
		case R.id.share_to_chat_btn:
			shareToFeedDialog.dismiss();
			Intent intentFeed = new Intent(this, DynamicListActivity.class);
			intentFeed.putExtra("aid", HeibaApplication.getInstance().getUid());
			intentFeed.putExtra("objType", 5);
			startActivity(intentFeed);
			break;
		case R.id.share_to_article_btn:
			shareToFeedDialog.dismiss();
			break;
		case R.id.train_video_comment_btn:
			sendCommentFeed();
			break;
		case R.id.train_advertise_img:
			Util_AdInfo.dealWithAdvertiment(this, adInfo, Advertise.AD_AREATYPE_TEACHING_BANNER);
			break;
		// One button serves every mode: submit a test answer (3), submit a group (1), start an
		// added drill (4) or add the drill to the user's list (2).
		case R.id.add_start_train_btn:
			if (tag == 3) {// 球技测评
				getDataFromServer(EnumTasks.TEACHING_USERRATING_FINISHONE);
			} else if (tag == 1) {
				getDataFromServer(EnumTasks.TEACHING_USERTRAIN_FINISHGROUP);
			}
			if (tag == 4) {// 开始训练
				tag = 1;
				init();
			} else if (tag == 2) {
				getDataFromServer(EnumTasks.TEACHING_USERTRAIN_ADD);
			}
			break;
		// The eleven result circles all go to trainResult, which finds the circle's position in
		// trainResultTextId.
		case R.id.train_video_train_result_text0:
		case R.id.train_video_train_result_text1:
		case R.id.train_video_train_result_text2:
		case R.id.train_video_train_result_text3:
		case R.id.train_video_train_result_text4:
		case R.id.train_video_train_result_text5:
		case R.id.train_video_train_result_text6:
		case R.id.train_video_train_result_text7:
		case R.id.train_video_train_result_text8:
		case R.id.train_video_train_result_text9:
		case R.id.train_video_train_result_text10:
			trainResult(v.getId());
			break;
		case R.id.activity_share_heiba_dynamics_tv:
			mDialog.dismiss();
			shareToFeed();
			break;
		case R.id.activity_share_friends_tv:
			mDialog.dismiss();
			shareToFriends_Groups("fragment_share_friends");
			break;
		case R.id.activity_share_groups_tv:
			mDialog.dismiss();
			shareToFriends_Groups("fragment_share_groups");
			break;
		// share(1) and share(0) pass the target type on to ShareUtil.shareWeb, one per web-share
		// button.
		case R.id.activity_share_wxfriends_tv:
			mDialog.dismiss();
			share(1);
			break;
		case R.id.activity_share_wxfriend_tv:
			mDialog.dismiss();
			share(0);
			break;
		// Passes the whole drill info object to the notes screen.
		case R.id.note_img:
			Intent intent = new Intent(VellatorTrainVideoActivity.this,
					TrainDefaultInfoActivity.class);
			intent.putExtra("info", teachingTrainInfo);
			startActivity(intent);
			break;
		case R.id.download_img:
			download();
			break;
		// The button text doubles as the download state: "暂停下载" pauses and flips to "继续下载", and
		// the reverse restarts; any other text does nothing. onStop and onResume rely on this
		// toggle.
		case R.id.download_btn:
			if (videoController.downloadBtn.getText().toString()
					.equals("暂停下载")) {
				downloadUtil.pause();
				videoController.downloadBtn.setText("继续下载");
			} else if (videoController.downloadBtn.getText().toString()
					.equals("继续下载")) {
				downloadUtil.start(true);
				videoController.downloadBtn.setText("暂停下载");
			}
			break;
		// Player overlay ad: opens the ad for whichever area ad_areaType currently names
		// (below-video, pause or stop).
		case R.id.video_advertisment_img:
			Util_AdInfo.dealWithAdvertiment(this, adInfo, ad_areaType);
			break;
		}

	}

	/**
	 * Shown after a feed share succeeds, offering to open the user's own feed list (object type 5)
	 * or stay; OK and Cancel are hidden so only these two buttons close it.
	 */
	private void shareToWhere() {
		@SuppressLint("InflateParams")
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_share_to_where_layout, null);
		Button btn1 = (Button) view.findViewById(R.id.share_to_chat_btn);
		btn1.setOnClickListener(this);
		Button btn2 = (Button) view.findViewById(R.id.share_to_article_btn);
		btn2.setOnClickListener(this);
		shareToFeedDialog = NewOkOrCancleDialog.selectInfoDialog(this, this,
				view, true);
		String title = "分享题型";
		if (share_tag == 2) {
			title = "分享训练结果";
		}
		btn1.setText("前往动态圈");
		btn2.setText("返回训练结果页");
		shareToFeedDialog.setTitle(title);
		shareToFeedDialog.getCancel().setVisibility(View.GONE);
		shareToFeedDialog.getOk().setVisibility(View.GONE);
		shareToFeedDialog.show();
	}

	/**
	 * Builds a TrainFeedShare from the drill info and opens the share screen with tag 3, where
	 * intentTag picks friends or groups; nothing happens until the drill info has loaded.
	 */
	private void shareToFriends_Groups(String intentTag) {
		if (teachingTrainInfo != null) {
			TeachingTrainItem item = teachingTrainInfo.getInfo();
			TrainFeedShare trainFeedShare = new TrainFeedShare();
			trainFeedShare.setQid(qid);
			trainFeedShare.setLevelName(item.getLevelName());
			trainFeedShare.setTitle(item.getTitle());
			trainFeedShare.setTag(share_tag);
			// With no logo, src stays null and is passed on as such.
			String src = null;
			if (item.getLogo() != null)
				src = item.getLogo().getSrc();
			trainFeedShare.setSrc(src);

			Intent intent = new Intent(this, ShareArticleActivity.class);
			intent.putExtra("article", trainFeedShare);
			intent.putExtra("tag", 3);
			intent.putExtra("intentTag", intentTag);
			startActivity(intent);
		}
	}

	/**
	 * Prepares feedShareBean for the feed post and shows a preview dialog whose texts depend on
	 * share_tag; the OK button, handled in onClick, posts it.
	 */
	private void shareToFeed() {
		if (teachingTrainInfo != null && teachingTrainInfo.getInfo() != null) {
			feedShareBean = new FeedShareBean();
			feedShareBean.setType(FeedShareBean.APP_OBJTYPE_TEACHING_TRAIN);
			feedShareBean.setTargetId("" + qid);
			TeachingTrainItem item = teachingTrainInfo.getInfo();
			TrainFeedShare trainFeedShare = new TrainFeedShare();
			trainFeedShare.setQid(qid);
			trainFeedShare.setLevelName(item.getLevelName());
			trainFeedShare.setTitle(item.getTitle());
			trainFeedShare.setTag(share_tag);
			String src = null;
			if (item.getLogo() != null)
				src = item.getLogo().getSrc();
			trainFeedShare.setSrc(src);
			feedShareBean.setTrainFeedShare(trainFeedShare);

			@SuppressLint("InflateParams")
			View view = LayoutInflater.from(this).inflate(
					R.layout.dialog_share_train_friend_group_layout, null);
			RoundImageViewByXfermode logo = (RoundImageViewByXfermode) view
					.findViewById(R.id.activity_info_dynamic_item_train_icon_img);
			ImageView img = (ImageView) view
					.findViewById(R.id.activity_info_dynamic_item_train_icon);
			TextView title = (TextView) view
					.findViewById(R.id.activity_info_dynamic_item_train_title_tv);
			TextView desc = (TextView) view
					.findViewById(R.id.activity_info_dynamic_item_train_desc_tv);
			view.findViewById(R.id.cancle_share_article_btn).setOnClickListener(
					this);
			view.findViewById(R.id.ok_share_article_btn).setOnClickListener(
					this);
			final TextView fontNumText = (TextView) view
					.findViewById(R.id.font_num_text);

			shareMsgEdit = (EditText) view.findViewById(R.id.share_msg_edit);
			// Result shares show the extra icon and a challenge line; drill shares keep the icon's
			// space but hide it (INVISIBLE) and use a fixed tagline.
			if (share_tag == 2) {
				img.setVisibility(View.VISIBLE);
				PictureLoader.getInstance().loadImage(trainFeedShare.getSrc(),
						logo, R.drawable.dynamic_news_ico);
				title.setText("我做到了！你行吗？");
				desc.setText(trainFeedShare.getLevelName() + "  "
						+ trainFeedShare.getTitle());
			} else {
				img.setVisibility(View.INVISIBLE);
				PictureLoader.getInstance().loadImage(trainFeedShare.getSrc(),
						logo, R.drawable.dynamic_news_ico);
				title.setText(trainFeedShare.getLevelName() + "  "
						+ trainFeedShare.getTitle());
				desc.setText("1分钟，轻松get新技能！");
			}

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
					// Caps the message at 100 characters: longer text is cut back to the first
					// 100, which runs this watcher again at length 100, and the counter then reads
					// e.g. "57/100".
					int length = s.length();
					if (length > 100) {
						ToastSingle.getInstance().show("对不起，字数请限制在100字以内");
						shareMsgEdit.setText(shareMsgEdit.getText().toString()
								.substring(0, 100));
					}
					fontNumText.setText(shareMsgEdit.getText().toString()
							.length() + "/100");
				}
			});

			shareToFeedDialog = NewOkOrCancleDialog
					.selectInfoNoScrollDialog(this, this, view, true);
			String t = "分享题型";
			if (share_tag == 2) {
				t = "分享训练结果";
			}
			shareToFeedDialog.setTitle(t);
			shareToFeedDialog.getCancel().setVisibility(View.GONE);
			shareToFeedDialog.getOk().setVisibility(View.GONE);
			shareToFeedDialog.show();
		}
	}

	/**
	 * Builds a web share for the drill page from a relative path, sets the share_finish_type
	 * preference to "0" for onResume to report, and sends a compressed thumbnail.
	 */
	private void share(int type) {
		String path = "/h5/teaching/train/?qid=" + qid;
		List<String> list = new ArrayList<String>();
		list.add(path);
		String url = JSEnumTasks.createTaskUrl(list);
		ACommonHelper.getInstance().setValueInSharedPreference(
				"share_finish_type", "0");
		String thumb = null;
		if (teachingTrainInfo != null && teachingTrainInfo.getInfo() != null) {
			// shareTitle keeps its default when the info has not loaded; otherwise share_tag picks
			// the drill or result wording.
			if (share_tag == 1) {
				shareTitle = "一分钟学会「" + teachingTrainInfo.getInfo().getTitle()
						+ "」，轻松get新技能！";
			}
			if (share_tag == 2) {
				shareTitle = "我做到了！你行吗？「"
						+ teachingTrainInfo.getInfo().getTitle() + "」";
			}
			if (teachingTrainInfo.getInfo().getVideo() != null && !teachingTrainInfo.getInfo().getVideo().isEmpty()) {
				thumb = Util_TeachingUsertrainList.getThumb(teachingTrainInfo.getInfo());
			}
		}
		// With a video thumbnail the bitmap is taken from the first strip item's image view, which
		// initVideos fills; without one the app logo is used.
		if (!TextUtils.isEmpty(thumb)) {
			ImageView img = (ImageView) videosll.getChildAt(0).findViewById(
					R.id.vellator_video_img);
			bitmap = ACommonHelper.getInstance().getBitmap(img);
		} else {
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.logo_ico);
		}
		byte[] bytes = PhotoUploadModel.byteCopressBitmap(bitmap, 30, true);
		ShareUtil.shareWeb(this, shareTitle, shareContent, url, bytes, type);
	}

	/**
	 * Offers a picture-and-text comment or a short video comment; each choice starts its screen
	 * for a result and closes the chooser.
	 */
	protected void sendCommentFeed() {
		/** 选择动态类型布局 */
		View view = getLayoutInflater().inflate(
				R.layout.selectcreatedynamic_layout, null);
		TextView pic_text = (TextView) view
				.findViewById(R.id.selectcreatedynamic_photo_tv);
		TextView video_text = (TextView) view
				.findViewById(R.id.selectcreatedynamic_video_tv);

		pic_text.setText("图文评论");
		video_text.setText("小视频评论");

		pic_text.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intentDynamic = new Intent(VellatorTrainVideoActivity.this,
						DynamicCreateActivity.class);
				intentDynamic.putExtra("aid", "" + qid);
				// Tag 4 marks a test comment and 5 a training comment for the compose screen,
				// matching the extras onActivityResult adds for video comments.
				if (tag == 3) {// 球技测评
					intentDynamic.putExtra("tag", 4);
				} else {
					intentDynamic.putExtra("tag", 5);
				}
				startActivityForResult(intentDynamic, FEEDCODE);
				sendCommentDialog.dismiss();
			}
		});
		video_text.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intentDynamic = new Intent(VellatorTrainVideoActivity.this,
						VideosActiviy.class);
				// The recorded video comes back under FEEDCODERECODERVIDEO and is forwarded to the
				// compose screen in onActivityResult.
				startActivityForResult(intentDynamic, FEEDCODERECODERVIDEO);
				sendCommentDialog.dismiss();
			}
		});
		sendCommentDialog = NewOkOrCancleDialog.selectInfoDialog(
				VellatorTrainVideoActivity.this, null, view, false);

		// Strips padding from the content and its grandparent so the chooser fills the dialog; the
		// cast expects that grandparent to be a LinearLayout.
		sendCommentDialog.getContentView().setPadding(0, 0, 0, 0);
		((LinearLayout) sendCommentDialog.getContentView().getParent()
				.getParent()).setPadding(0, 0, 0, 0);
		sendCommentDialog.hidenOk(View.GONE);
		sendCommentDialog.getDialog().setCanceledOnTouchOutside(true);
	}

	/**
	 * Finish-dialog buttons share ids across both layouts, so the action follows the label set in
	 * finishGroupDialog: "返回" or "结束训练" closes the screen, the retry labels only close the dialog,
	 * and "分享" opens the share menu as a result share.
	 */
	private void dealWithFinishGroupDialog(View v) {
		Button b = (Button) v;
		String btnText = b.getText().toString();
		if (TextUtils.equals("返回", btnText) || TextUtils.equals("结束训练", btnText)) {// 返回
			finishGroupDialog.dismiss();
			finish();
		} else if (TextUtils.equals("下一组", btnText)
				|| TextUtils.equals("再次训练", btnText)
				|| TextUtils.equals("再来一组", btnText)) {
			finishGroupDialog.dismiss();
		} else if (TextUtils.equals("再次训练", btnText)) {
			finishGroupDialog.dismiss();
		} else if (TextUtils.equals("分享", btnText)) {// 分享
			share_tag = 2;
			showSelectShareMenu();
		}
	}

	/**
	 * Shows groups trained and groups passed out of 10 with coloured numbers. For group 3 and
	 * completeGroup 2 the 18-char text gets spans 3..4 (the "3"), 13..14 (the "2") and 14..17
	 * ("/10", leaving the final 组).
	 */
	private void setTrainRecordText() {
		String text = "已训练" + group + "组      达标" + completeGroup + "/10组";
		SpannableString spannableString = new SpannableString(text);

		ForegroundColorSpan colorSpan = new ForegroundColorSpan(
				getColorValue(R.color.view_title_label_bg_color));
		spannableString.setSpan(colorSpan, 3, (3 + ("" + group).length()),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		colorSpan = new ForegroundColorSpan(
				getColorValue(R.color.btn_cyan_noraml));
		spannableString.setSpan(colorSpan, (text.length() - (completeGroup
				+ "/10组").length()), (text.length() - "/10组".length()),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		colorSpan = new ForegroundColorSpan(
				getColorValue(R.color.view_title_label_bg_color));
		spannableString.setSpan(colorSpan, text.length() - "/10组".length(),
				text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		trainRecordText.setText(spannableString);
	}

	/**
	 * Clears the picked circle and count and disables submit; the next countdown tick rewrites the
	 * label.
	 */
	private void initTrainResultText() {
		if (index != -1) {
			trainResultText[index].setSelected(false);
		}
		index = -1;
		num = "-1";
		add_startTrainBtn.setEnabled(false);
		add_startTrainBtn.setText("提交(" + distanceTime + ")");
	}

	/**
	 * Selects the tapped result circle and records its label as num; once the countdown has run
	 * out it enables submit with a label showing the count, and before that the handler tick
	 * enables it when time is up.
	 */
	private void trainResult(int id) {
		// Picking a result pauses any running download and resets its bar.
		if (downloadUtil != null) {
			downloadUtil.pause();
			videoController.pbBottom.setProgress(0);
		}
		if (index != -1) {
			trainResultText[index].setSelected(false);
		}
		for (int i = 0; i < trainResultTextId.length; i++) {
			if (trainResultTextId[i] == id) {
				index = i;
				break;
			}
		}
		if (index != -1) {
			// num is the circle's label, not its position: with groupNum 5 the circle at position
			// 7 shows and submits 2.
			num = trainResultText[index].getText();
			trainResultText[index].setSelected(true);

			long time = (System.currentTimeMillis() - startTime) / 1000;
			if (time >= distanceTime) {
				add_startTrainBtn.setEnabled(true);
				if (tag == 1) {
					add_startTrainBtn.setText("本组成功" + num + "次");
				} else {
					// Question 18 of the test counts balls potted; the others count successful
					// shots.
					add_startTrainBtn.setText(group == 18 ? "本题进球" + num + "个"
							: "本题成功" + num + "次");
				}
			}
		}
	}

	/**
	 * Lays out the header for the current mode and, for modes 1 and 3, resets startTime and
	 * restarts the submit countdown; it runs again whenever tag changes.
	 */
	private void init() {
		completeResultContainerll.setVisibility(View.VISIBLE);
		trainResultll1.setVisibility(View.VISIBLE);
		trainResultll2.setVisibility(View.VISIBLE);
		if (tag == 1) {
			initCompleteText("10");
			add_startTrainBtn.setText("提交(" + distanceTime + ")");
			nowProgressView.setVisibility(View.GONE);
			setTrainRecordText();
			add_startTrainBtn.setEnabled(false);
			trainRecordText.setVisibility(View.VISIBLE);
			startTime = System.currentTimeMillis();
		} else if (tag == 2) {// 训练大厅
			// The add button is disabled once the user already has 10 or more drills.
			if (trainListNum >= 10) {
				add_startTrainBtn.setEnabled(false);
			}
			add_startTrainBtn.setText("添加训练");
			completeResultContainerll.setVisibility(View.GONE);
			nowProgressView.setVisibility(View.GONE);
			trainRecordText.setVisibility(View.GONE);
		} else if (tag == 3) {// 开始测评
			trainResultll1.setVisibility(View.GONE);
			videoTeacherContainerll.setVisibility(View.GONE);
			VideoContainerll.setVisibility(View.GONE);
			trainRecordText.setVisibility(View.GONE);
			initCompleteText("5");
			add_startTrainBtn.setText("提交(" + distanceTime + ")");
			// Test mode relabels circles 5 to 10 with their positions; refreshTeachingTrainInfo
			// later relabels all circles from the question's group number.
			for (int i = 5; i < trainResultText.length; i++) {
				trainResultText[i].setText("" + i);
			}
			add_startTrainBtn.setEnabled(false);
			startTime = System.currentTimeMillis();
		} else if (tag == 4) {
			initCompleteText("10");
			completeResultContainerll.setVisibility(View.GONE);
			add_startTrainBtn.setText("开始训练");
			nowProgressView.setVisibility(View.GONE);
			trainRecordText.setVisibility(View.GONE);
		}
		if (tag == 1 || tag == 3) {
			mHandler.removeMessages(1);
			mHandler.sendEmptyMessageDelayed(1, 950);
		}
	}

	/**
	 * Last scroll state from the list, passed to the visibility calculator in onScroll.
	 */
	private int mScrollState = 0;

	private Dialog finishGroupDialog, mDialog;
	private ActivityDynamicAdapter activityDynamicAdapter;
	private ArrayList<DynamicBean> mDynamicBeans;
	private PullToRefreshSquareListView pullToRefreshListView;
	private SquareListView msgListView;
	private View headView;
	private ColumnHorizontalScrollView videosSv;
	private LinearLayout videosll, completeResultContainerll;
	private RelativeLayout container_rel;
	private ItemsPositionGetter mItemsPositionGetter;
	private ListItemsVisibilityCalculator mListItemVisibilityCalculator;
	/**
	 * page counts feed pages loaded so far and is reset to 0 before any full reload.
	 */
	private int page = 0, pageSize = 20;
	private DownloadUtil downloadUtil;
	private VideoPlayer videoController;
	private int[] screen;
	/**
	 * qid is the drill or question id and moves to the next question's id in test mode; tid comes
	 * from the intent or from an add or list reply and is sent with submissions.
	 */
	private int qid, tid;
	private LinearLayout VideoContainerll;
	private VellatorLevelTestProgressView nowProgressView;
	private TextView CompleteText;
	/**
	 * Parallel to trainResultTextId: the circle at position i has id trainResultTextId[i].
	 */
	private GreenCircleView trainResultText[] = new GreenCircleView[11];
	private LinearLayout trainResultll1, trainResultll2;
	private int trainResultTextId[] = { R.id.train_video_train_result_text0,
			R.id.train_video_train_result_text1,
			R.id.train_video_train_result_text2,
			R.id.train_video_train_result_text3,
			R.id.train_video_train_result_text4,
			R.id.train_video_train_result_text5,
			R.id.train_video_train_result_text6,
			R.id.train_video_train_result_text7,
			R.id.train_video_train_result_text8,
			R.id.train_video_train_result_text9,
			R.id.train_video_train_result_text10 };

	/**
	 * Up to eight finisher avatars, filled in list order by refreshCompletePeoples.
	 */
	private RoundImageViewByXfermode completePeoplesImg[] = new RoundImageViewByXfermode[8];
	private int completePeoplesImgId[] = {
			R.id.vellator_video_complete_people_img1,
			R.id.vellator_video_complete_people_img2,
			R.id.vellator_video_complete_people_img3,
			R.id.vellator_video_complete_people_img4,
			R.id.vellator_video_complete_people_img5,
			R.id.vellator_video_complete_people_img6,
			R.id.vellator_video_complete_people_img7,
			R.id.vellator_video_complete_people_img8 };

	private RelativeLayout completePeoplesNumRel;
	private TextView completePeoplesNumText;

	private LinearLayout completePeoplesContainer;

	private Button add_startTrainBtn;

	private TeachingTrainInfo teachingTrainInfo;
	/**
	 * Picked result as text; "-1" means nothing is picked and keeps submit disabled.
	 */
	private String num = "-1";
	private TeachingUsertrainList teachingUsertrainList;

	private RoundImageViewByXfermode videoTeacherIconImg;

	private TextView videoTeacherNameText;

	private TeachingRatingList teachingRatingList;
	private NewOkOrCancleDialog addTrainDialog;
	private LinearLayout videoTeacherContainerll;
	/**
	 * Position of the selected result circle, or -1 when none.
	 */
	private int index = -1;
	private TextView trainRecordText;
	/**
	 * Screen mode: 1 training, 2 can add, 3 test, 4 added but not started, 5 decide from the
	 * user's drills; see init.
	 */
	private int tag = 1;
	/**
	 * group counts trained groups in training modes and is the 1-based question number in test
	 * mode; completeGroup counts passed groups out of 10.
	 */
	private int group = 0, completeGroup = 0, trainListNum = 0;
	private String title = "视频教学";
	private FeedShareBean feedShareBean;
	private NewOkOrCancleDialog shareToFeedDialog;
	private EditText shareMsgEdit;
	private NewOkOrCancleDialog sendCommentDialog;
	private String comment;
	private TextView commentNumText;
	private ImageView commentBtn;
	/**
	 * Index of the video shown in the player and highlighted in the strip; download and selectTab
	 * use it.
	 */
	private int currentVideoPositoin = 0;
	/**
	 * Start of the current group or question; both the countdown and the reported seconds are
	 * measured from it.
	 */
	private long startTime;
	private boolean beforeUp;
	private ObjectAnimator animator;
	private AdInfo adInfo;
	private ImageView advertiseImg;
	/**
	 * Ad area whose image the player overlay shows and whose ad opens on click; the player
	 * callbacks move it between below-video, pause and stop.
	 */
	private int ad_areaType = Advertise.AD_AREATYPE_TEACHING_DOWN_VIDEO;
	/**
	 * Seconds that submit stays disabled after startTime.
	 */
	private int distanceTime = 5;
	/**
	 * Message 1 is the submit countdown tick, re-posted every 950 ms while time remains; the strip
	 * scroll runnable from selectTab is posted on the same handler.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// Remaining whole seconds, clamped to 0; e.g. 2,300 ms after startTime gives 5 - 2
				// = 3. This local num shadows the picked-count field, reached below as
				// VellatorTrainVideoActivity.this.num.
				int num = (int) (distanceTime - (System.currentTimeMillis() - startTime) / 1000);
				num = num < 0 ? 0 : num;
				if (tag == 1 || tag == 3) {// 训练
					String s = "提交";
					// Label precedence: plain submit while counting, a prompt once time is up, and
					// the picked count whenever one is set; remaining seconds are appended while
					// counting, e.g. "提交 (3)".
					if (num <= 0) {
						if (tag == 1)
							s = "请选择本组成功次数";
						else {
							if (group == 18) {
								s = "请选择本题进球个数";
							} else {
								s = "请选择本题成功次数";
							}
						}
					}
					if (!TextUtils.equals(VellatorTrainVideoActivity.this.num, "-1")) {
						if (tag == 1)
							s = "本组成功" + VellatorTrainVideoActivity.this.num + "次";
						else {
							if (group == 18) {
								s = "本题进球" + VellatorTrainVideoActivity.this.num + "个";
							} else {
								s = "本题成功" + VellatorTrainVideoActivity.this.num + "次";
							}
						}
					}
					if (num > 0) {
						s += " (" + num + ")";
					}
					add_startTrainBtn.setText(s);
					// While counting, submit stays disabled and the next tick is queued; at zero
					// ticking stops and submit is enabled only if a count was picked, otherwise
					// trainResult enables it on the pick.
					if (num > 0) {
						add_startTrainBtn.setEnabled(false);
						mHandler.sendEmptyMessageDelayed(1, 950);
					} else {
						if (!TextUtils.equals("-1", VellatorTrainVideoActivity.this.num)) {
							add_startTrainBtn.setEnabled(true);
						}
					}
				}
				break;
			default:
				break;
			}
		}
	};
	private NewOkOrCancleDialog dialog = null;
	/**
	 * Player callbacks drive the overlay ad: starts and resumes hide it, a stop shows the
	 * pause-area ad, and auto-completion shows the stop-area ad only when the player is back in
	 * its normal state.
	 */
	private BuriedPoint buriedPoint = new BuriedPoint() {
		@Override
		public void POINT_START_ICON(String title, String url) {
			videoController.advertismentmg.setVisibility(View.GONE);
		}

		@Override
		public void POINT_START_THUMB(String title, String url) {
			videoController.advertismentmg.setVisibility(View.GONE);
		}

		@Override
		public void POINT_STOP(String title, String url) {
			ad_areaType = Advertise.AD_AREATYPE_TEACHING_VIDEO_PAUSE;
			// setAdvertismentmg shows the overlay only if an image URL exists for that area.
			setAdvertismentmg(true);
		}

		@Override
		public void POINT_STOP_FULLSCREEN(String title, String url) {
			ad_areaType = Advertise.AD_AREATYPE_TEACHING_VIDEO_PAUSE;
			setAdvertismentmg(true);
		}

		@Override
		public void POINT_RESUME(String title, String url) {
			videoController.advertismentmg.setVisibility(View.GONE);
		}

		@Override
		public void POINT_RESUME_FULLSCREEN(String title, String url) {
			videoController.advertismentmg.setVisibility(View.GONE);
		}

		@Override
		public void POINT_CLICK_BLANK(String title, String url) {
		}

		@Override
		public void POINT_CLICK_BLANK_FULLSCREEN(String title, String url) {
		}

		@Override
		public void POINT_CLICK_SEEKBAR(String title, String url) {
		}

		@Override
		public void POINT_CLICK_SEEKBAR_FULLSCREEN(String title, String url) {
		}

		@Override
		public void POINT_AUTO_COMPLETE(String title, String url) {
			if (videoController.CURRENT_STATE == VideoPlayer.CURRENT_STATE_NORMAL) {
				ad_areaType = Advertise.AD_AREATYPE_TEACHING_VIDEO_STOP;
				setAdvertismentmg(true);
			}
		}

		@Override
		public void POINT_AUTO_COMPLETE_FULLSCREEN(String title, String url) {
			if (videoController.CURRENT_STATE == VideoPlayer.CURRENT_STATE_NORMAL) {
				ad_areaType = Advertise.AD_AREATYPE_TEACHING_VIDEO_STOP;
				setAdvertismentmg(true);
			}
		}

		@Override
		public void POINT_ENTER_FULLSCREEN(String title, String url) {
		}

		@Override
		public void POINT_QUIT_FULLSCREEN(String title, String url) {
		}
	};
	/**
	 * Set by onStop when it paused a running download, so onResume knows to resume it.
	 */
	private boolean isDownloading = false;
	private String shareTitle = "乐享台球教学";
	private String shareContent = "乐享，台球高手速成宝典";
	private Bitmap bitmap = null;

	/**
	 * State for the centring scroll: scrollNum counts steps taken, scrollLength is the total
	 * distance in pixels.
	 */
	private int scrollNum = 0, scrollLength = 0;
	// Scrolls the video strip in SCROLL_TOTAL_NUM steps, then adds the remainder
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// With selectTab starting scrollNum at 1, nine steps of scrollLength / 10 run 20 ms
			// apart before the final one; for 405 px that is nine of 40 and then 45, totalling
			// 405.
			if (scrollNum < SCROLL_TOTAL_NUM) {
				videosSv.smoothScrollBy(scrollLength / SCROLL_TOTAL_NUM, 0);
				scrollNum++;
				mHandler.postDelayed(runnable, SCROLL_TIME);
			} else {
				videosSv.smoothScrollBy(scrollLength - scrollLength / SCROLL_TOTAL_NUM
						* (SCROLL_TOTAL_NUM - 1), 0);
			}
		}
	};
	public static final int SCROLL_TIME = 20;
	public static final int SCROLL_TOTAL_NUM = 10;

	/**
	 * Finds and wires every view; headView holds most controls and is added as a list header so it
	 * scrolls with the feed.
	 */
	private void initViews() {
		setLeft(null);
		setTitle(title);
		// The share button appears only outside test mode.
		if (tag != 3) {// 测评
			setRight(null);
			getRightButton().setImageResource(R.drawable.share_img_selector);
		}
		videoController = (VideoPlayer) findViewById(R.id.videocontroller);
		videoController.setBuriedPoint(buriedPoint);
		videoController.advertismentmg.setOnClickListener(this);
		container_rel = (RelativeLayout) findViewById(R.id.container_rel);
		videoController.changeUiToClearUi();
		videoController.ivThumb
		.setImageResource(R.drawable.train_catalog_hot_recomment_default_img);
		// Player box height is set from the screen width with a 16:9 ratio.
		ACommonHelper.getInstance()
				.setViewHeight(screen[0], 16.0 / 9, container_rel);

		pullToRefreshListView = (PullToRefreshSquareListView) findViewById(R.id.square_container_pull);
		// Pull-down reloads and pull-up loads the next page; automatic loading on scroll is off.
		pullToRefreshListView.setPullLoadEnabled(true);
		pullToRefreshListView.setPullRefreshEnabled(true);
		pullToRefreshListView.setScrollLoadEnabled(false);
		pullToRefreshListView.setOnRefreshListener(this);
		msgListView = pullToRefreshListView.getRefreshableView();

		msgListView.setBackgroundColor(getColorValue(R.color.white));

		// The position getter and calculator decide which feed items are active as the list
		// scrolls; both scroll callbacks skip them while the feed is empty.
		mItemsPositionGetter = new ListViewItemPositionGetter(msgListView);
		mListItemVisibilityCalculator = new MultiListViewItemHolderActiveCalculator();

		pullToRefreshListView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				mScrollState = scrollState;
				if ((mScrollState == SCROLL_STATE_IDLE)
						&& !mDynamicBeans.isEmpty()) {
					mListItemVisibilityCalculator
							.onScrollStateIdle(mItemsPositionGetter);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (!mDynamicBeans.isEmpty()) {
					mListItemVisibilityCalculator
							.onScroll(mItemsPositionGetter, firstVisibleItem,
									visibleItemCount, mScrollState);
				}
			}
		});

		videoTeacherContainerll = (LinearLayout) findViewById(R.id.vellator_video_teacher_container_ll);
		videoTeacherIconImg = (RoundImageViewByXfermode) findViewById(R.id.vellator_video_teacher_icon_img);
		videoTeacherNameText = (TextView) findViewById(R.id.vellator_video_teacher_name_text);

		headView = LayoutInflater.from(this).inflate(
				R.layout.include_vellator_video_listview_headview_layout,
				null);
		msgListView.addHeaderView(headView);

		videosSv = (ColumnHorizontalScrollView) headView
				.findViewById(R.id.taiiqu_video_column_sv);
		videosll = (LinearLayout) headView
				.findViewById(R.id.taiiqu_video_column_ll);
		VideoContainerll = (LinearLayout) headView
				.findViewById(R.id.vellator_video_container_ll);
		nowProgressView = (VellatorLevelTestProgressView) headView
				.findViewById(R.id.vellator_video_now_progress_view);
		completeResultContainerll = (LinearLayout) headView
				.findViewById(R.id.train_video_complete_result_container_ll);
		CompleteText = (TextView) headView
				.findViewById(R.id.train_video_complete_text);

		trainResultll1 = (LinearLayout) headView
				.findViewById(R.id.train_video_train_result_ll1);
		trainResultll2 = (LinearLayout) headView
				.findViewById(R.id.train_video_train_result_ll2);

		// Relies on trainResultText and trainResultTextId both holding 11 entries.
		for (int i = 0; i < trainResultText.length; i++) {
			trainResultText[i] = (GreenCircleView) headView
					.findViewById(trainResultTextId[i]);
			trainResultText[i].setOnClickListener(this);
		}
		advertiseImg = (ImageView) headView.findViewById(R.id.train_advertise_img);
		advertiseImg.setOnClickListener(this);

		completePeoplesNumRel = (RelativeLayout) headView
				.findViewById(R.id.vellator_video_complete_peoples_num_rel);
		completePeoplesNumText = (TextView) headView
				.findViewById(R.id.vellator_video_complete_peoples_num_text);

		for (int i = 0; i < completePeoplesImg.length; i++) {
			completePeoplesImg[i] = (RoundImageViewByXfermode) headView
					.findViewById(completePeoplesImgId[i]);
		}
		completePeoplesContainer = (LinearLayout) headView
				.findViewById(R.id.train_complete_perples_info_container_ll);
		add_startTrainBtn = (Button) headView.findViewById(R.id.add_start_train_btn);
		trainRecordText = (TextView) headView
				.findViewById(R.id.train_record_text);

		commentNumText = (TextView) headView
				.findViewById(R.id.train_video_comment_num_text);
		commentBtn = (ImageView) headView
				.findViewById(R.id.train_video_comment_btn);
		// add_startTrainBtn and commentBtn are wired through the varargs helper below.
		setOnClickListener(add_startTrainBtn, commentBtn);
	}

	private void setOnClickListener(View... view) {
		for (View v : view)
			v.setOnClickListener(this);
	}

	/**
	 * Full refresh: the info is fetched again only if missing, participants always, and the feed
	 * from page 0.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Test mode reloads the current question through rating-info using qid.
		if (tag == 3) {// 测评
			if (teachingTrainInfo == null)
				getDataFromServer(EnumTasks.TEACHING_RATING_INFO);
			getDataFromServer(EnumTasks.TEACHING_USERRATING_LIST);
		} else {
			if (teachingTrainInfo == null)
				getDataFromServer(EnumTasks.TEACHING_TRAIN_INFO);
			getDataFromServer(EnumTasks.TEACHING_USERTRAINFINISH_LIST);
		}
		page = 0;
		getDataFromServer(EnumTasks.TEACHING_FEEDLIST);
	}

	/**
	 * Requests the next page; page was advanced when the previous page arrived.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		getDataFromServer(EnumTasks.TEACHING_FEEDLIST);
	}

	@Override
	public void onDataArrival(Object o, String apipath) {
		// Both pull indicators are closed first, then the body is parsed with fastjson into the
		// type that matches the API path.
		pullToRefreshListView.onPullDownRefreshComplete();
		pullToRefreshListView.onPullUpRefreshComplete();
		String result = o.toString();
		if (TextUtils.equals("/teaching/train-info/", apipath)) {
			teachingTrainInfo = JSON.parseObject(result,
					TeachingTrainInfo.class);
			refreshTeachingTrainInfo();

		} else if (TextUtils.equals(apipath,
				"/teaching/usertrainfinish-list/")) {
			teachingUsertrainList = JSON.parseObject(result,
					TeachingUsertrainList.class);
			refreshCompletePeoples();
		} else if (TextUtils.equals(apipath, "/teaching/feedlist/")) {
			DynamicBeans d = JSON.parseObject(result, DynamicBeans.class);
			// An empty or missing page turns off further paging; a first page replaces the list
			// and later pages append.
			if (d == null || d.getList() == null || d.getList().isEmpty()) {
				pullToRefreshListView.setHasMoreData(false);
			} else {
				if (page == 0) {
					mDynamicBeans.clear();
				}
				page++;
				mDynamicBeans.addAll(d.getList());
				activityDynamicAdapter.notifyDataSetChanged();
			}
			// The count label follows the adapter's count after this update.
			commentNumText.setText(activityDynamicAdapter.getCount() + "评");
		} else if (TextUtils.equals(apipath, "/comment/post/")) {
			// After a comment post the feed reloads from page 0 with paging re-enabled.
			pullToRefreshListView.doPullRefreshing(true, 500);
			page = 0;
			pullToRefreshListView.setHasMoreData(true);
			getDataFromServer(EnumTasks.TEACHING_FEEDLIST);
		} else if (TextUtils.equals(apipath, "/teaching/usertrain-add/")) {
			TeachingUsertrainAdd teachingUsertrainAdd = JSON.parseObject(
					result, TeachingUsertrainAdd.class);
			refreshAddTrain(teachingUsertrainAdd);
			TrainFragment.setIsAddTrain(true);
		} else if (TextUtils
				.equals(apipath, "/teaching/usertrain-finishGroup/")) {
			// After a group submit the pick is cleared, the timer restarts for the next group, the
			// result dialog opens and the finisher list reloads.
			initTrainResultText();
			startTime = System.currentTimeMillis();
			mHandler.removeMessages(1);
			mHandler.sendEmptyMessageDelayed(1, 950);
			TeachingUsertrainFinishGroup usertrainFinishGroup = JSON
					.parseObject(result, TeachingUsertrainFinishGroup.class);
			finishGroupDialog(usertrainFinishGroup);
			TrainFragment.setIsAddTrain(true);
			getDataFromServer(EnumTasks.TEACHING_USERTRAINFINISH_LIST);
		} else if (TextUtils.equals(apipath, "/teaching/rating-list/")) {
			teachingRatingList = JSON.parseObject(result,
					TeachingRatingList.class);
			refreshProgress();
		} else if (TextUtils.equals(apipath, "/teaching/rating-info/")) {
			teachingTrainInfo = JSON.parseObject(result,
					TeachingTrainInfo.class);
			refreshTeachingTrainInfo();
			// A newly loaded question resets the overlay to the below-video ad, kept hidden.
			ad_areaType = Advertise.AD_AREATYPE_TEACHING_DOWN_VIDEO;
			setAdvertismentmg(false);
		} else if (TextUtils.equals(apipath, "/teaching/userrating-list/")) {
			teachingUsertrainList = JSON.parseObject(result,
					TeachingUsertrainList.class);
			refreshCompletePeoples();
		} else if (TextUtils.equals(apipath,
				"/teaching/userrating-finishOne/")) {
			ToastSingle.getInstance().show("提交已成功！");
			initTrainResultText();
			startTime = System.currentTimeMillis();
			mHandler.removeMessages(1);
			mHandler.sendEmptyMessageDelayed(1, 950);
			TeachingUsertrainFinishGroup usertrainFinishGroup = JSON
					.parseObject(result, TeachingUsertrainFinishGroup.class);
			// The reply's status decides whether the test moves to the next question or ends.
			finishTestOne(usertrainFinishGroup);
		} else if (TextUtils.equals(apipath, "/teaching/share-finish/")) {

		} else if (TextUtils.equals(apipath, "/user/feed/post/")) {
			shareToWhere();
		}else if(TextUtils.equals("/teaching/usertrain-list/", apipath)){
			// This local list shadows the field, so the finisher list is left unchanged.
			TeachingUsertrainList teachingUsertrainList = JSON.parseObject(result, TeachingUsertrainList.class);
			refreshMyTrainList(teachingUsertrainList);
		}else if(TextUtils.equals("/ad/getAd/", apipath)){
			adInfo = JSON.parseObject(result, AdInfo.class);
			refreshAdvertise();
		}
	}

	/**
	 * Collects the player's ad images by area, leaving out areas with no URL, and shows the banner
	 * only when it has an image, sized from the screen width with ratio 6.25.
	 */
	private void refreshAdvertise() {
		setAdvertismentmg(false);
		Map<Integer, String> map = new HashMap<Integer, String>();
		String url = Util_AdInfo.getImgUrl(adInfo, Advertise.AD_AREATYPE_TEACHING_DOWN_VIDEO);
		if(!TextUtils.isEmpty(url))
			map.put(Advertise.AD_AREATYPE_TEACHING_DOWN_VIDEO, url);
		url = Util_AdInfo.getImgUrl(adInfo, Advertise.AD_AREATYPE_TEACHING_VIDEO_PAUSE);
		if(!TextUtils.isEmpty(url))
			map.put(Advertise.AD_AREATYPE_TEACHING_VIDEO_PAUSE, url);
		url = Util_AdInfo.getImgUrl(adInfo, Advertise.AD_AREATYPE_TEACHING_VIDEO_STOP);
		if(!TextUtils.isEmpty(url))
			map.put(Advertise.AD_AREATYPE_TEACHING_VIDEO_STOP, url);
		videoController.setMap(map);
		
		url = Util_AdInfo.getImgUrl(adInfo, Advertise.AD_AREATYPE_TEACHING_BANNER);
		if(TextUtils.isEmpty(url)){
			advertiseImg.setVisibility(View.GONE);
		}else{
			PictureLoader.getInstance().loadImImage(url, advertiseImg);
			advertiseImg.setVisibility(View.VISIBLE);
			ACommonHelper.getInstance().setViewHeight(screen[0], 6.25, advertiseImg);
		}
	}
	/**
	 * Loads the image for ad_areaType when a URL exists; the overlay becomes visible only if
	 * isShow is true and there is a URL, so false always hides it.
	 */
	private void setAdvertismentmg(boolean isShow){
		String url = Util_AdInfo.getImgUrl(adInfo, ad_areaType);
		if(!TextUtils.isEmpty(url))
			PictureLoader.getInstance().loadImImage(url, videoController.advertismentmg);
		videoController.advertismentmg.setVisibility(isShow&&!TextUtils.isEmpty(url)?View.VISIBLE:View.GONE);
	}

	/**
	 * Settles mode 5: tag becomes 2 unless qid is in the user's drill list, in which case it is 4
	 * with that entry's tid, trained group count and passed count; init then rebuilds the header
	 * for the chosen mode.
	 */
	private void refreshMyTrainList(TeachingUsertrainList teachingUsertrainList) {
		tag = 2;
		if(teachingUsertrainList!=null&&teachingUsertrainList.getList()!=null&&!teachingUsertrainList.getList().isEmpty()){
			for(int i = 0;i<teachingUsertrainList.getList().size();i++){
				// The lookup does not depend on i, so the first pass decides and break ends the
				// loop.
				if(Util_TeachingUsertrainList.getTeachingTrainItem(teachingUsertrainList, ""+qid)!=null){
					tag = 4;
					tid = Util_TeachingUsertrainList.getTid(teachingUsertrainList, ""+qid);
					TeachingUsertrainItem item = Util_TeachingUsertrainList.getTeachingUsertrainItem(teachingUsertrainList, ""+qid);
					group = Util_TeachingUsertrainList.getTrainedGroupCount(item);
					completeGroup = Util_TeachingUsertrainList.getPassNum(item);//达标数
					break;
				}
			}
		}
		init();
	}

	/**
	 * Handles a test-answer reply: a missing status does nothing, 0 moves to the next question and
	 * 1 ends the test.
	 */
	private void finishTestOne(
			TeachingUsertrainFinishGroup usertrainFinishGroup) {
		if (usertrainFinishGroup != null && usertrainFinishGroup.getRes() != null) {
			if (usertrainFinishGroup.getRes().getStatus() == null)
				return;
			int status = usertrainFinishGroup.getRes().getStatus();
			if (status == 0) {
				// group now names the next question and indexes the rating list at group - 1:
				// after question 3, group 4 reads entry 3.
				this.group++;

				qid = teachingRatingList.getList().get(group - 1).getQid();

				getDataFromServer(EnumTasks.TEACHING_RATING_INFO);
				getDataFromServer(EnumTasks.TEACHING_USERRATING_LIST);

				nowProgressView.setProgress(group);
			} else if (status == 1) {
				// The cached extra user info, stored under the uid plus "_MoreInfo", gets the new
				// level, score and local timestamp and is written back; nothing is written if it
				// is absent, and a formatting error leaves ctime null.
				String json = ACommonHelper.getInstance()
						.getValueInSharedPreference(
								HeibaApplication.getInstance().getUid()
										+ "_MoreInfo");
				UserMoreInfo userMoreInfo = JSON.parseObject(json,
						UserMoreInfo.class);
				if(userMoreInfo!=null&&userMoreInfo.getMore()!=null){
					TestLevel testLevel = new TestLevel();
					testLevel.setLevel(usertrainFinishGroup.getRes().getLevel());
					testLevel.setLevelName(usertrainFinishGroup.getRes().getLevelName());
					testLevel.setScore(""+usertrainFinishGroup.getRes().getScore());
					String cTime = null;
					try {
						cTime = TimeTransHelper.longToString(System.currentTimeMillis(),
								"yyyy-MM-dd HH:mm:ss");
					} catch (ParseException e) {
						e.printStackTrace();
					}
					testLevel.setCtime(cTime);
					userMoreInfo.getMore().setTestLevel(testLevel);
					ACommonHelper.getInstance().setValueInSharedPreference(
							HeibaApplication.getInstance().getUid()
									+ "_MoreInfo",
							JSON.toJSONString(userMoreInfo));
				}
				// The result screen gets tid, and this screen finishes so back does not return to
				// the test.
				Intent intent = new Intent(this, TestResultActivity.class);
				intent.putExtra("tid", tid);
				startActivity(intent);
				finish();
			}
		}
	}

	/**
	 * Once the question list arrives, picks the current question by group, loads its info and
	 * feed, and sizes the progress view to the list length.
	 */
	private void refreshProgress() {
		if (teachingRatingList != null && teachingRatingList.getList() != null
				&& !teachingRatingList.getList().isEmpty()) {
			qid = teachingRatingList.getList().get(group - 1).getQid();

			getDataFromServer(EnumTasks.TEACHING_RATING_INFO);
			getDataFromServer(EnumTasks.TEACHING_FEEDLIST);

			nowProgressView.setMax(teachingRatingList.getList().size());
			nowProgressView.setProgress(group);

		}
	}

	/**
	 * Shows the group result and advances group. Status 1 uses the completed layout; 0 and 2 use
	 * the layout with a message. Any other or null status, or under status 0 a pass other than 1
	 * or 2, shows nothing and leaves group as is.
	 */
	private void finishGroupDialog(
			TeachingUsertrainFinishGroup usertrainFinishGroup) {
		if(usertrainFinishGroup!=null&&usertrainFinishGroup.getRes()!=null&&usertrainFinishGroup.getRes().getStatus()!=null){
			finishGroupDialog = new Dialog(this, R.style.Theme_dialog);
			View view = null;
			
			int status = usertrainFinishGroup.getRes().getStatus();
			TextView content = null;
			if (status == 1) {
				view = LayoutInflater.from(this).inflate(
						R.layout.dialog_train_finish_group_layout, null);
			} else {// status ==0||status==2
				view = LayoutInflater.from(this).inflate(
						R.layout.dialog_train_finish_groupone_layout, null);
				content = (TextView) view.findViewById(R.id.content);
			}
			ImageView img = (ImageView) view.findViewById(R.id.dialog_title_img);
			Button btn1 = (Button) view.findViewById(R.id.zhiding_btn);
			Button btn2 = (Button) view.findViewById(R.id.into_home_page_btn);
			Button btn3 = (Button) view.findViewById(R.id.jiechu_btn);
			btn1.setOnClickListener(this);
			btn2.setOnClickListener(this);
			btn3.setOnClickListener(this);

			btn1.setBackgroundResource(R.drawable.btn_background_e3832d);
			btn2.setBackgroundResource(R.drawable.btn_background_cyan);
			btn3.setBackgroundResource(R.drawable.btn_background_cyan);
			

			int resTitleId = R.drawable.train_title_success_img;
			String con = "";
			if (status == 0) {
				btn3.setVisibility(View.GONE);
				btn1.setText("结束训练");
				if (usertrainFinishGroup.getRes().getPass() == null)
					return;
				int pass = usertrainFinishGroup.getRes().getPass();
				if (pass == 2) {// 未达标
					btn2.setText("再次训练");
					resTitleId = R.drawable.train_title_fail_img;
					// Fail: the remaining groups are 10 - completeGroup in the highlight colour,
					// e.g. 7 when 3 are passed.
					con = "本组训练未达标，还需达标";
					if (content != null) {
						content.setText(con);
						SpannableString spannableString = new SpannableString(
								"" + (10 - completeGroup));
						ForegroundColorSpan colorSpan = new ForegroundColorSpan(
								getColorValue(R.color.btn_cyan_noraml));
						spannableString.setSpan(colorSpan, 0, ("" + (10 - completeGroup))
								.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						content.append(spannableString);
						content.append("组方可完成本题！");
					}
				} else if (pass == 1) {//可以再来一组
					btn2.setText("再来一组");
					// Pass: completeGroup rises before the text is built, so 3 passed becomes 4
					// and the text reads 您已达标4组，还需达标 followed by 6.
					completeGroup++;
					resTitleId = R.drawable.train_title_success_img;
					con = "您已达标" + completeGroup + "组，还需达标";
					if (content != null) {
						content.setText(con);
						SpannableString spannableString = new SpannableString(
								"" + (10 - completeGroup));
						ForegroundColorSpan colorSpan = new ForegroundColorSpan(
								getColorValue(R.color.btn_cyan_noraml));
						spannableString.setSpan(colorSpan, 0, ("" + (10 - completeGroup))
								.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						content.append(spannableString);
						content.append("组方可完成本题！");
					}
				} else {
					return;
				}
			} else if (status == 1) {
				btn3.setVisibility(View.GONE);
				btn1.setText("返回");
				btn2.setText("分享");
				resTitleId = R.drawable.train_title_complete_img;
				con = "本题目标达成！";
				if (content != null)
					content.setText(con);
				// Completing the drill also counts this group as passed.
				completeGroup++;
			} else if (status != 2) {
				return;
			}
			img.setImageResource(resTitleId);

			finishGroupDialog.setContentView(view);
			// Neither an outside touch nor the back key closes the dialog, so one of its buttons
			// must be pressed.
			finishGroupDialog.setCanceledOnTouchOutside(false);
			finishGroupDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog1, int keyCode,
						KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						return true;
					} else {
						return false;
					}
				}
			});
			finishGroupDialog.show();
			// group advances only after the dialog is shown, and the record line is rebuilt with
			// the new counts.
			this.group++;
			nowProgressView.setProgress(group);
			setTrainRecordText();
		}
	}

	/**
	 * Takes the first entry with error code 0 as success, adopts its tid, switches to mode 4 and
	 * offers to start; a null, empty or all-error reply shows a failure toast.
	 */
	private void refreshAddTrain(TeachingUsertrainAdd teachingUsertrainAdd) {
		if (teachingUsertrainAdd == null || teachingUsertrainAdd.getRes() == null
				|| teachingUsertrainAdd.getRes().isEmpty()) {
			ToastSingle.getInstance().show("添加失败!");
		} else {
			boolean success = false;
			for (int i = 0; i < teachingUsertrainAdd.getRes().size(); i++) {
				if (teachingUsertrainAdd.getRes().get(i).getError_code() != null
						&& teachingUsertrainAdd.getRes().get(i).getError_code() == 0) {
					this.tid = teachingUsertrainAdd.getRes().get(i).getTid();
					success = true;
					break;
				}
			}
			// TrainFragment's static flag receives the outcome, true or false.
			TrainFragment.setIsAddTrain(success);
			if (success) {
				tag = 4;
				init();
				addTrainSuccessfulDialog();
			} else {
				ToastSingle.getInstance().show("添加失败");
			}
		}
	}

	/**
	 * Both buttons route to onClick: look again closes with a result, start now begins training.
	 */
	private void addTrainSuccessfulDialog() {
		@SuppressLint("InflateParams")
		View view = LayoutInflater.from(VellatorTrainVideoActivity.this)
				.inflate(R.layout.dialog_add_train_success_layout, null);
		Button lookBtn = (Button) view
				.findViewById(R.id.dialog_train_add_look_again_btn);
		Button startBtn = (Button) view
				.findViewById(R.id.dialog_train_add_now_start_btn);
		lookBtn.setOnClickListener(this);
		startBtn.setOnClickListener(this);

		addTrainDialog = NewOkOrCancleDialog.selectInfoNoScrollDialog(
				VellatorTrainVideoActivity.this, VellatorTrainVideoActivity.this,
				view, true);
		addTrainDialog.getCancel().setVisibility(View.GONE);
		addTrainDialog.setTitle("添加成功");
		addTrainDialog.hidenOk(View.GONE);
		addTrainDialog.setTextSize(15);
		addTrainDialog.setGravity(Gravity.CENTER_HORIZONTAL);

		addTrainDialog.show();
	}

	/**
	 * Fills the finisher section only when both the list and its user infos are non-empty,
	 * otherwise hides it. Avatar slot i shows list entry i, matched to its user by uid; slots past
	 * the list are hidden, and the first three entries also get a detail row.
	 */
	private void refreshCompletePeoples() {
		if (teachingUsertrainList != null && teachingUsertrainList.getList() != null
				&& !teachingUsertrainList.getList().isEmpty() && teachingUsertrainList.getUserInfos() != null
				&& !teachingUsertrainList.getUserInfos().isEmpty()) {
			completePeoplesNumRel.setVisibility(View.VISIBLE);
			int count = Util_TeachingUsertrainList.getCount(teachingUsertrainList);
			// In test mode the participant count also goes into the player's note text.
			if(tag == 3){// 球技测评
				videoController.noteText.setText(count+"人已参加");
			}
			completePeoplesNumText.setText(count + "人完成");
			// Detail rows are rebuilt from scratch on each refresh.
			completePeoplesContainer.removeAllViews();
			for (int i = 0; i < completePeoplesImg.length; i++) {
				
				if (i < teachingUsertrainList.getList().size()&&teachingUsertrainList.getList().get(i)!=null) {
					Uinfo uinfo = Util_UserInfos.getUinfo(teachingUsertrainList.getUserInfos(), ""+teachingUsertrainList.getList().get(i).getUid());
					PictureLoader.getInstance().loadImage(Util_Uinfo.getThumb(uinfo),
							completePeoplesImg[i],R.drawable.user_default_square);
					completePeoplesImg[i].setDriverColorResId(Util_Uinfo.getBeforColorResId(uinfo));
					completePeoplesImg[i].setVisibility(View.VISIBLE);
					if (i < 3) {
						completePeoplesContainer
								.addView(createCompletePeopleInfoItem(uinfo
										, teachingUsertrainList.getList().get(i)));
					}
				} else {
					completePeoplesImg[i].setVisibility(View.GONE);
				}
			}
		}else{
			completePeoplesNumRel.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds one finisher row: the name in the user's colour, then in test mode the end time and
	 * rating for the current question, otherwise the creation time and success rate.
	 */
	private View createCompletePeopleInfoItem(Uinfo uinfo,
			TeachingUsertrainItem teachingUsertrainItem) {
		@SuppressLint("InflateParams")
		View view = LayoutInflater.from(this).inflate(
				R.layout.itme_train_complete_people_layout, null);
		TextView name = (TextView) view
				.findViewById(R.id.train_complete_people_name_text);
		TextView time = (TextView) view
				.findViewById(R.id.train_complete_people_time_text);
		TextView stardant = (TextView) view
				.findViewById(R.id.train_complete_people_stardant_text);
		view.findViewById(R.id.train_vellator_level_img).setVisibility(View.GONE);

		name.setText(Util_Uinfo.getNick(uinfo));
		name.setTextColor(Util_Uinfo.getNameColorValue(uinfo));
		if (tag == 3) {//球技测评
			time.setText(Util_TeachingUsertrainList.getEndTime_Time(teachingUsertrainItem));
			stardant.setText(Util_TeachingUsertrainList.getRating(teachingUsertrainItem,group));
		} else {
			time.setText(Util_TeachingUsertrainList.getCTime_Time(teachingUsertrainItem));
			int num = Util_TeachingUsertrainList.getNum(teachingUsertrainItem);
			// A num of 8 or more is shown in the highlight colour.
			if(num>=8){
				stardant.setTextColor(getColorValue(R.color.btn_cyan_noraml));
			}else{
				stardant.setTextColor(getColorValue(R.color.supstar_color));
			}
			// Each of groupCount groups counts 100 / groupCount; above 100 groups that is 0 and 1 is
			// used instead, and with no group it is 0. For example, num 8 with groupCount 10 gives "80%".
			int groupCount = Util_TeachingUsertrainList.getTrainedGroupCount(teachingUsertrainItem);
			int perGroup = groupCount == 0 ? 0 : 100/groupCount;
			if(groupCount > 100){
				perGroup = 1;
			}
			int stard = (num*perGroup);
			stardant.setText(stard + "%");
		}
		return view;
	}

	/**
	 * Applies loaded info: instructions, teacher, progress maximum, result circles, player reset
	 * and thumbnail, title, participant count and video strip; teacher, progress, count and strip
	 * are skipped in test mode.
	 */
	private void refreshTeachingTrainInfo() {
		if (teachingTrainInfo != null && teachingTrainInfo.getInfo() != null) {
			if (tag == 3)
				setTitle(teachingTrainInfo.getInfo().getTitle());

			String groupNum = teachingTrainInfo.getInfo().getGroupNum() + "";

			initCompleteText(groupNum);

			
			if (tag != 3) {// 测评
				if (teachingTrainInfo.getUserInfos() != null
						&& !teachingTrainInfo.getUserInfos().isEmpty()) {
					videoTeacherContainerll.setVisibility(View.VISIBLE);
					Uinfo uinfo = teachingTrainInfo.getUserInfos().get(0);
					PictureLoader.getInstance().loadImage(Util_Uinfo.getThumb(uinfo),
							videoTeacherIconImg,R.drawable.user_default_square);
					videoTeacherIconImg.setDriverColorResId(Util_Uinfo.getBeforColorResId(uinfo));
					videoTeacherNameText.setText(Util_Uinfo.getNick(uinfo));
					videoTeacherNameText.setTextColor(Util_Uinfo.getNameColorValue(uinfo));
					// Friend relations are requested only here, once a teacher user is known.
					getDataFromServer(EnumTasks.FRIEND_RELATIONS);
				}else{
					videoTeacherContainerll.setVisibility(View.GONE);
				}

				if (teachingTrainInfo.getInfo().getGroupCount() != null) {
					this.nowProgressView.setMax(teachingTrainInfo.getInfo()
							.getGroupCount());
					this.nowProgressView.setProgress(group);
				}
			}

			this.trainResultll1.setVisibility(View.VISIBLE);
			this.trainResultll2.setVisibility(View.VISIBLE);
			// Shows groupNum + 1 circles labelled 0 to groupNum by hiding the first 10 - groupNum:
			// with groupNum 5, positions 0 to 4 are hidden and 5 to 10 read 0 to 5.
			for (int i = 0; i < trainResultText.length; i++) {
				if (i < (10 - teachingTrainInfo.getInfo().getGroupNum())) {
					trainResultText[i].setVisibility(View.GONE);
				} else {
					trainResultText[i].setVisibility(View.VISIBLE);
					trainResultText[i].setText(""
							+ (i - 10 + teachingTrainInfo.getInfo().getGroupNum()));
				}
			}

			// Earlier playback and download state is dropped before the new video is set up.
			videoController.isDownloadComplete = false;
			VideoPlayer.releaseAllVideos();
			videoController.changUIToDownloadBefore();
			if (teachingTrainInfo.getInfo().getVideo() != null
					&& !teachingTrainInfo.getInfo().getVideo().isEmpty()) {
				this.container_rel.setVisibility(View.VISIBLE);
				
				if (tag != 3) {// 测评
					VideoContainerll.setVisibility(View.VISIBLE);
				}
				Video v = teachingTrainInfo.getInfo().getVideo().get(0);

				PictureLoader.getInstance().loadImage(Util_TeachingTrainInfo.getThumb(v),
						videoController.ivThumb,
						R.drawable.train_catalog_hot_recomment_default_img);

				String title1 = teachingTrainInfo.getInfo().getTitle();
				String title2 = "\n每组成功8次为达标";

				String title = title1 + title2;
				SpannableString content = new SpannableString(title);
				AbsoluteSizeSpan s1 = new AbsoluteSizeSpan(
						(int) ACommonHelper.getInstance().sp2px(20));
				content.setSpan(s1, 0, title1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				AbsoluteSizeSpan s2 = new AbsoluteSizeSpan(
						(int) ACommonHelper.getInstance().sp2px(13));
				// These offsets assume title2 is exactly "\n每组成功8次为达标". Offsets +1..+5 cover the
				// four characters "每组成功" at 13sp, +5..+6 cover the single "8" at 15sp, and the
				// rest stays at 13sp. Changing title2 means moving these offsets.
				content.setSpan(s2, title1.length() + 1, title1.length() + 5,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				AbsoluteSizeSpan s3 = new AbsoluteSizeSpan(
						(int) ACommonHelper.getInstance().sp2px(15));
				content.setSpan(s3, title1.length() + 5, title1.length() + 6,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				AbsoluteSizeSpan s4 = new AbsoluteSizeSpan(
						(int) ACommonHelper.getInstance().sp2px(13));
				content.setSpan(s4, title1.length() + 6, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Test mode shows only the plain title, without the pass-rule line.
				if (tag == 3) {
					videoController.tvTitle.setText(title1);
				} else {
					videoController.tvTitle.setText(content);
				}
				if (tag != 3) {// 测评
					videoController.noteText.setText(Util_TeachingTrainInfo.getAddCount(teachingTrainInfo) + "人已参加");
				}

				if (tag != 3)// 测评
					initVideos(videosll, videosSv, teachingTrainInfo.getInfo().getVideo());

			} else {
				this.container_rel.setVisibility(View.GONE);
				VideoContainerll.setVisibility(View.GONE);
			}
			
		}
	}

	/**
	 * Instruction line: training asks for groupNum hits per group; test mode refers to the video,
	 * with question 1 dropping the count and question 18 asking for one shot and balls potted.
	 */
	private void initCompleteText(String groupNum) {
		String text = "每组击打" + groupNum + "次，请记录自己的成功次数：";
		if (tag == 3) {
			text = "按照视频击打" + groupNum + "次，请记录自己的成功次数：";
			if (group == 1) {
				text = "按照视频击打，请记录自己的成功次数：";
			} else if (group == 18) {
				text = "按照视频击打1次，请记录自己的进球个数：";
			}
		}
		CompleteText.setText(text);
	}

	/**
	 * Fills the strip with one item per video, a quarter of the screen wide and 9/16 of that high
	 * (1080 px gives 270 by 151), with 3dp right padding on all but the last; the current video's
	 * dim layer is hidden.
	 */
	private void initVideos(LinearLayout radioGroup,
			ColumnHorizontalScrollView scrollView, List<Video> videos) {
		radioGroup.removeAllViews();
		int count = videos.size();
		scrollView.setParam(this, screen[0], radioGroup);
		LayoutInflater inflater = LayoutInflater.from(this);

		LayoutParams params;
		View view;
		ImageView img, layerImg;
		TextView name;
		int mItemWidth = screen[0] / 4;
		for (int i = 0; i < count; i++) {
			params = new LayoutParams(mItemWidth, mItemWidth * 9 / 16);
			view = inflater.inflate(R.layout.item_vellator_video_layout, null);
			if (i < count - 1) {
				int pad = (int) ACommonHelper.getInstance().dp2px(3);
				view.setPadding(0, 0, pad, 0);
			}
			if (i == count - 1)
				params.rightMargin = 0;
			view.setLayoutParams(params);

			img = (ImageView) view.findViewById(R.id.vellator_video_img);
			layerImg = (ImageView) view.findViewById(R.id.vellator_video_layer_img);
			name = (TextView) view.findViewById(R.id.vellator_video_name_text);

			Video v = teachingTrainInfo.getInfo().getVideo().get(i);

			PictureLoader.getInstance().loadImImage(Util_TeachingTrainInfo.getThumb(v), img);
			name.setText(Util_TeachingTrainInfo.getTitle(v));

			if (currentVideoPositoin == i) {
				layerImg.setVisibility(View.INVISIBLE);
			} else {
				layerImg.setVisibility(View.VISIBLE);
			}

			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// On tap every other item gets its dim layer and the tapped one loses it;
					// selectTab receives the tapped item's position.
					for (int i = 0; i < radioGroup.getChildCount(); i++) {
						View localView = radioGroup.getChildAt(i);
						ImageView layerImg = (ImageView) localView
								.findViewById(R.id.vellator_video_layer_img);
						if (localView != v) {
							layerImg.setVisibility(View.VISIBLE);
						} else {
							layerImg.setVisibility(View.INVISIBLE);
							selectTab(i);
						}
					}
				}
			});
			radioGroup.addView(view, i, params);
		}
	}

	/**
	 * Ignores the current video; otherwise scrolls so the tapped item's centre meets the screen
	 * centre, e.g. left 810, width 270 and screen 1080 give 810 + 135 - 540 = 405 px, then
	 * switches the player.
	 */
	private void selectTab(int tab_postion) {
		if (tab_postion != currentVideoPositoin) {
			View checkView = videosll.getChildAt(tab_postion);
			int viewWidth = checkView.getMeasuredWidth();
			int viewLeft = checkView.getLeft();
			int scrollDistance = viewLeft + viewWidth / 2 - screen[0] / 2;
			this.scrollNum = 1;
			this.scrollLength = scrollDistance;
			mHandler.postDelayed(runnable, SCROLL_TIME);
			currentVideoPositoin = tab_postion;
			changeVideo(this.currentVideoPositoin);
		}
	}

	@Override
	public void onDataFailed(Object o, String apipath) {
		pullToRefreshListView.onPullDownRefreshComplete();
		pullToRefreshListView.onPullUpRefreshComplete();

		// In the modes that submit results, any failed request clears the picked count and
		// disables submit, so after a failed submission the count has to be picked again.
		if (tag == 1 || tag == 3) {
			initTrainResultText();
		}

		// The failure body is parsed as a BaseBean and its error code mapped to a message; a null
		// parse falls back to a generic string.
		BaseBean baseBeen = JSON.parseObject((String) o, BaseBean.class);
		if (baseBeen != null) {
			ToastSingle.getInstance().show(
					DError.errorMessage(baseBeen.getError_code()));
		} else {
			ToastSingle.getInstance().show(R.string.getdata_failed);
		}

	}

	@Override
	public void onNetShow() {
		// The full-screen loading view appears only when no pull indicator is already showing.
		if (!pullToRefreshListView.isPullRefreshing()
				&& !pullToRefreshListView.isPullLoading()) {
			mApiView.showApiView();
		}
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

	/**
	 * Pauses any download, resets the player to its before-download state and loads the chosen
	 * video's image; the teacher row reappears and the overlay returns to the below-video ad,
	 * hidden.
	 */
	private void changeVideo(int position) {
		if (downloadUtil != null) {
			downloadUtil.pause();
			videoController.pbBottom.setProgress(0);
		}
		if (teachingTrainInfo != null && teachingTrainInfo.getInfo() != null
				&& teachingTrainInfo.getInfo().getVideo() != null
				&& !teachingTrainInfo.getInfo().getVideo().isEmpty()) {
			videoController.isDownloadComplete = false;
			VideoPlayer.releaseAllVideos();
			videoController.changUIToDownloadBefore();
			PictureLoader
					.getInstance()
					.loadImImage(
							teachingTrainInfo.getInfo().getVideo()
									.get(position).getImage().getSrc(),
							videoController.ivThumb);
			videoTeacherContainerll.setVisibility(View.VISIBLE);
			ad_areaType = Advertise.AD_AREATYPE_TEACHING_DOWN_VIDEO;
			setAdvertismentmg(false);
		}
	}

	/**
	 * Downloads the current video into the training folder under the last segment of its URL, e.g.
	 * ".../a/b.mp4" is saved as "b.mp4"; a new DownloadUtil replaces any earlier one.
	 */
	private void download() {
		if (teachingTrainInfo != null && teachingTrainInfo.getInfo() != null
				&& teachingTrainInfo.getInfo().getVideo() != null
				&& !teachingTrainInfo.getInfo().getVideo().isEmpty()) {
			videoTeacherContainerll.setVisibility(View.GONE);
			String URL = teachingTrainInfo.getInfo().getVideo()
					.get(currentVideoPositoin).getVideo();
			String name = URL.substring(URL.lastIndexOf("/") + 1, URL.length());
			String localPath = VoiceManager.getInstance()
					.getVideoTrainFolaerPath();
			downloadUtil = new DownloadUtil(2, localPath, name, URL, this);
			downloadUtil.setOnDownloadListener(new OnDownloadListener() {
				@Override
				public void downloadStart(int fileSize) {
					// The progress bar's maximum is the file size; the overlay is shown while
					// downloading and hidden at the end.
					videoController.pbBottom.setMax(fileSize);
					videoController.advertismentmg.setVisibility(View.VISIBLE);
				}

				@Override
				public void downloadProgress(int downloadedSize) {
					videoController.pbBottom.setProgress(downloadedSize);
				}

				@Override
				public void isDownloadComplete(boolean result) {
				}

				@Override
				public void downloadEnd(String fileName) {
					videoController.advertismentmg.setVisibility(View.GONE);
					downloadComplete(fileName);
				}
			});
			downloadUtil.start(true);
			videoController.isDownloadStart = true;
			videoController.changUIToDownloadStart();
		}
	}

	/**
	 * Marks the download done, points the player at the local file and starts playback by clicking
	 * the start control.
	 */
	private void downloadComplete(String name) {
		videoController.isDownloadComplete = true;
		videoController.changUIToDownloadComplete();
		String localPath = VoiceManager.getInstance().getVideoTrainFolaerPath()
				+ "/" + name;
		videoController.setUpNor(localPath, "推袋入库", true);
		videoController.ivStart.performClick();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled.
		if(resultCode==RESULT_OK){
			switch (requestCode) {
			case FEEDCODERECODERVIDEO:// 录制视频
				// The recorded-video result intent is reused: retargeted to the video compose
				// screen with aid and the mode tag, and started under FEEDCODECREATVIDEO.
				data.setClass(VellatorTrainVideoActivity.this, DynamicCreateVideoActivity.class);
				data.putExtra("aid", "" + qid);
				if (tag == 3) {// 球技测评
					data.putExtra("tag", 4);
				} else {
					data.putExtra("tag", 5);
				}
				startActivityForResult(data, FEEDCODECREATVIDEO);
				break;
			case FEEDCODE:// feed
			case FEEDCODECREATVIDEO:// feed
				pullToRefreshListView.doPullRefreshing(true, 500);
				page = 0;
				pullToRefreshListView.setHasMoreData(true);
				getDataFromServer(EnumTasks.TEACHING_FEEDLIST);
				// After a new comment the feed reloads from page 0 and this screen also reports
				// RESULT_OK.
				setResult(RESULT_OK);
				break;
			case LEAVEMSGCODE:
				String msg = data.getStringExtra("msg");
				String Juid = "";
				if (data.hasExtra("Juid")) {
					Juid = "" + data.getIntExtra("Juid", 0);
				}
				int objType = getType();
				// Posts the message with the ids left in BaseDynamicViewHolder's static fields,
				// then clears them so a later post does not reuse them.
				CommentModel.postComment(this, objType, BaseDynamicViewHolder.uid, Juid,
						BaseDynamicViewHolder.fuid, msg, "", VellatorTrainVideoActivity.this);
				BaseDynamicViewHolder.uid = null;
				BaseDynamicViewHolder.fuid = null;
				break;
			case FEED_CODE_DEL_FEED:
				pullToRefreshListView.doPullRefreshing(true, 500);
				page = 0;
				pullToRefreshListView.setHasMoreData(true);
				getDataFromServer(EnumTasks.TEACHING_FEEDLIST);
				break;
			}
		}
	}

	/**
	 * Feed object type: 16 in test mode, else 15; used for the feed list, the detail screen and
	 * comments posted from a returned message.
	 */
	public int getType() {
		int objType = 15;
		if (tag == 3) {// 球技测评
			objType = 16;
		}
		return objType;
	}

}
