/*
 * Shows a full-screen alert for an incoming date request from another user. It wakes the device,
 * shows over the lock screen, rings or vibrates according to the ringer mode, and loads the
 * sender's profile. Each onResume reads the extras from the current intent (which onNewIntent
 * replaces) and restarts the alert and a one-minute auto-close timer; onStop undoes all of it.
 * Profile data arrives through the ApiCallBack methods. The message listener closes the screen
 * when a date module message from the same sender carries a fixed closing tip. Confirming opens a
 * single chat with the sender; refusing just closes.
 */
package tv.vellator.heiba.ui.activity.buactivity.date;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.im.message.ModuleBean;
import tv.vellator.heiba.im.message.ModuleMessage;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.chat.ChatPeopleBean;
import tv.vellator.heiba.protocol.clazz.date.DateInfo;
import tv.vellator.heiba.protocol.clazz.date.Info;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;
import tv.vellator.heiba.protocol.messageproxy.ChatMessageProxy;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.chat.ChatActivity_Single;
import tv.vellator.heiba.ui.models.people.search.SearchPeopleModel;
import tv.vellator.heiba.ui.view.RoundImageViewByXfermode;
import tv.vellator.heiba.util_apix.Util_Uinfo;

public class DateNotiActivity extends BaseActivity implements View.OnClickListener,
		ApiCallBack {
	private RoundImageViewByXfermode icoImg;
	private TextView nameTv;
	private String dateId;
	private ChatPeopleBean chatPeopleBean;
	private Uinfo uinfo;
	private Info mDateInfo;

	private MediaPlayer mediaPlayer = null;
	private Vibrator vibrator;
	private PowerManager.WakeLock mWakelock;

	/**
	 * Posted with a one-minute delay in onResume, and removed on every restart and in onStop, so
	 * at most one auto-close is pending.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			finish();
		}
	};
	private Handler mHandler = new Handler();

	@Override
	protected void onNewIntent(Intent intent) {
		// onResume reads its extras through getIntent, so the new intent must be stored here;
		// otherwise a second alert would show the previous sender.
		setIntent(intent);
	}

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		super.setContentView(R.layout.date_noti_layout);
		initView();
		// The listener is added here and again in onResume, but onResume removes it first, so it
		// is never registered twice.
		ChatMessageProxy.getInstance().addMessageListener(messageListener);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Resets the avatar and name styling to defaults, so a reused screen does not show the
		// previous sender before the new profile arrives.
		icoImg.setImageResource(R.drawable.ic_launcher);

		nameTv.setTextColor(Color.WHITE);
		nameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

		ChatMessageProxy.getInstance().removeMessageListener(messageListener);
		ChatMessageProxy.getInstance().addMessageListener(messageListener);

		unlockScreen();

		dateId = getIntent().getStringExtra("dateId");
		chatPeopleBean = (ChatPeopleBean) getIntent().getSerializableExtra(
				"chatInfo");

		// Without chat info, no profile is requested and no sound, vibration or timer starts; the
		// screen is still woken.
		if (chatPeopleBean != null) {
			SearchPeopleModel peopleModel = SearchPeopleModel
					.createSearchPeopleModel(this);
			peopleModel.init(this);
			peopleModel.getUserInfo(chatPeopleBean.getUid().toString());

			try {
				// Clears any earlier alert before starting a new one, so repeated resumes do not
				// stack timers, players or vibrations.
				mHandler.removeCallbacks(runnable);
			} catch (Exception e) {
			}

			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			if (vibrator != null) {
				vibrator.cancel();
			}

			AudioManager audioService = (AudioManager) this
					.getSystemService(Context.AUDIO_SERVICE);
			// Vibrate mode only vibrates and normal mode only plays the loop. Silent mode falls to
			// the default branch and does neither.
			switch (audioService.getRingerMode()) {
			case AudioManager.RINGER_MODE_VIBRATE:
				playBeepSoundAndVibrate();
				break;
			case AudioManager.RINGER_MODE_NORMAL:
				playMusic();
				break;
			default:
				break;
			}

			// 一分钟无操作后自动关闭
			mHandler.postDelayed(runnable, 60000);
		}
	}

	public void playMusic() {
		try {
			mediaPlayer = MediaPlayer.create(DateNotiActivity.this,
					R.raw.date_loop_30);
			mediaPlayer.setLooping(true);
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void playBeepSoundAndVibrate() {
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// The pattern waits 100 ms, then vibrates 400 ms; repeat index 0 loops the whole pattern
		// until cancel is called.
		vibrator.vibrate(new long[] { 100l, 400l }, 0);
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			// Stopping drops the pending auto-close, so the timer never finishes a stopped screen;
			// onResume posts a fresh one.
			mHandler.removeCallbacks(runnable);
		} catch (Exception e) {
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (vibrator != null) {
			vibrator.cancel();
		}

		ChatMessageProxy.getInstance().removeMessageListener(messageListener);

		// Checking isHeld avoids releasing a lock that was never acquired or has already been
		// released.
		if (mWakelock != null && mWakelock.isHeld()) {
			mWakelock.release();
		}
	}

	private void initData() {
		String nickName = Util_Uinfo.getNick(uinfo);
		String thumb = Util_Uinfo.getThumb(uinfo);
		nameTv.setText(nickName);
		if (!TextUtils.isEmpty(thumb)) {
			PictureLoader.getInstance().loadImImage(thumb, icoImg);
		} else {
			icoImg.setImageResource(R.drawable.ic_launcher);
		}

		icoImg.setDriverColorResId(Util_Uinfo.getBeforColorResId(uinfo));
		int resId = Util_Uinfo.getBeforNameIconResId(uinfo);
		// A resId of -1 means there is no prefix icon, so the name falls back to white text with
		// no drawable, matching the defaults set in onResume.
		if (resId != -1) {
			nameTv.setTextColor(Util_Uinfo.getNameColorValue(uinfo));
			nameTv.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
		} else {
			nameTv.setTextColor(Color.WHITE);
			nameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
	}

	private void initView() {
		icoImg = (RoundImageViewByXfermode) findViewById(R.id.date_noti_user_ico);
		nameTv = (TextView) findViewById(R.id.date_noti_user_name_tv);

		findViewById(R.id.date_noti_refuse_tv).setOnClickListener(this);
		findViewById(R.id.date_noti_confirm_tv).setOnClickListener(this);
	}

	public void unlockScreen() {
		PowerManager power = (PowerManager) getSystemService(Context.POWER_SERVICE);
		if (mWakelock == null) {
			mWakelock = power
				.newWakeLock(
						PowerManager.FULL_WAKE_LOCK
								| PowerManager.ACQUIRE_CAUSES_WAKEUP
								| PowerManager.ON_AFTER_RELEASE,
						"SimpleTimer");
		}
		// Acquiring only when the lock is not held keeps a single acquisition across repeated
		// onResume calls, matching the single release in onStop.
		if (!mWakelock.isHeld()) {
			mWakelock.acquire();
			// 锁屏时也显示并点亮屏幕
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
							| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.date_noti_refuse_tv:
			finish();
			break;

		case R.id.date_noti_confirm_tv:

			KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
			KeyguardManager.KeyguardLock mKeyguardLock = km.newKeyguardLock("SimpleTimer");
			if (km.inKeyguardRestrictedInputMode()) {
				// it is locked
				mKeyguardLock.disableKeyguard();
			}

			if (chatPeopleBean != null) {
				// The sender is passed as info and marked as not a friend. The alert screen closes
				// whether or not a chat was opened.
				Intent intent = new Intent(this, ChatActivity_Single.class);
				intent.putExtra("info", chatPeopleBean);
				intent.putExtra("isFriend", false);
				startActivity(intent);
			}

			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		String jsonStr = (String) data;
		if (apiPath.equals("/date/info/")) {
			DateInfo dateInfo = JSON.parseObject(jsonStr, DateInfo.class);
			if (dateInfo != null && dateInfo.getInfo() != null) {
				mDateInfo = dateInfo.getInfo();
			}
		}

		else if (apiPath.equals("/user/infos/")) {
			UserInfos userInfos = JSON.parseObject(jsonStr, UserInfos.class);
			if (userInfos != null && userInfos.getList() != null
					&& !userInfos.getList().isEmpty()) {
				// Only the first user is used, and the view is filled only when the list is
				// non-empty.
				uinfo = userInfos.getList().get(0);
				initData();
			}
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		String jsonStr = (String) data;
		// If the error body parses, the DError message for its code is shown, except for code
		// 10050, which shows nothing. A body that fails to parse shows the generic failure text.
		BaseBean baseBean = JSON.parseObject(jsonStr, BaseBean.class);
		if (baseBean != null) {
			if (baseBean.getError_code() != 10050)
				ToastSingle.getInstance().show(
						DError.errorMessage(baseBean.getError_code()));
		} else {
			ToastSingle.getInstance().show(R.string.getdata_failed);
		}
	}

	@Override
	public void onNetShow() {

	}

	@Override
	public void onNetDismiss() {

	}

	private ChatMessageProxy.MessageListener messageListener = new ChatMessageProxy.MessageListener() {

		@Override
		public void updateMessage(Message message) {
		}

		@Override
		public void processMessage(Message message) {
			// Reacts only to server-defined messages from the user this screen alerts about, and
			// only to the date module; all others are ignored.
			if (message.getMsgType() == Message.MSGTYPE_SERVERDEFINE) {
				if (chatPeopleBean != null) {
					// 1v1
					if (TextUtils.equals(chatPeopleBean.getUid().toString(),
							message.getSendUid())) {
						ModuleMessage modMessage = (ModuleMessage) message;
						ModuleBean moduleBean = modMessage.getContent();
						if (moduleBean.getModule().equals("date")) {
							String tipsMsg = null;
							if (moduleBean.getTips() != null
									&& moduleBean.getTips().size() >= 2) {
								// Tips hold at least two [uid, text] pairs. If the first pair's
								// uid is the current user, its text is used; otherwise the second
								// pair's text is used. For example, [[current, a], [other, b]]
								// gives a.
								if (moduleBean.getTips().get(0).get(0)
										.equals(HeibaApplication.getInstance()
												.getUid())) {
									tipsMsg = moduleBean.getTips().get(0).get(1);
								} else {
									tipsMsg = moduleBean.getTips().get(1).get(1);
								}
							}

							if (!TextUtils.isEmpty(tipsMsg)) {
								// A tip ending with this fixed phrase closes the alert at once;
								// any other tip leaves it open.
								if (tipsMsg.endsWith("取消了约球")) {
									finish();
								}
							}
						}
					}
				}
			}
		}
	};
}
