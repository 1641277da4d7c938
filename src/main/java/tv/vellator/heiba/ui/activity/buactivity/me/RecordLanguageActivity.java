/*
 * Records a voice clip while the user holds down the record area, lets the user play it back, and
 * uploads it or deletes the one already uploaded. On ACTION_DOWN a new RecordEngine starts writing
 * to the base path plus "tmp". On ACTION_UP the clip's length and voice detection choose between
 * the playback/save controls, a too-short hint, or a reset to idle. Playback and upload first copy
 * the "tmp" file onto the base path, and upload reads the bytes on a worker thread before starting
 * the network task on the UI thread. Results come back through onDataArrival, keyed by API path,
 * and flip isUploadSuccess, which the save button reads to decide between uploading and deleting.
 */
package tv.vellator.heiba.ui.activity.buactivity.me;

import zaltavia.file.FileHelper;
import zaltavia.net.postmachine.formdatapost.ImgUploadParams;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

import tv.vellator.heiba.R;
import tv.vellator.heiba.im.FileUtils;
import tv.vellator.heiba.im.RecordEngine;
import tv.vellator.heiba.im.record.VoiceManager;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.util.DeviceUuidFactory;

public class RecordLanguageActivity extends BaseActivity implements View.OnClickListener,
		View.OnTouchListener, RecordEngine.RecordListener, MediaRecorder.OnInfoListener,
		RecordEngine.RecordTimeListener, ApiCallBack {

	private LinearLayout record_ll;
	private LinearLayout record_bg;
	private ImageView record_language_intensity_img;
	private TextView record_note_text;
	private RelativeLayout record_language_complete_rel;
	private ImageView record_language_complete_img;
	private ImageView record_language_play_img;
	private TextView record_language_time_text;
	private Button save_btn;
	private MediaPlayer mediaPlayer;

	/**
	 * Final audio path, replaced on every press. The engine writes to this path plus "tmp", and
	 * FileUtils.transferFile copies that file onto this path before playback or upload.
	 */
	private String mLocalRecordFilePath;
	/**
	 * Replaced on each ACTION_DOWN and null before the first press. save_btn only becomes visible
	 * after a recording has run, so the save branch of onClick finds this set.
	 */
	private RecordEngine mRecordEngine;
	private Animation animation;
	// 是否上传成功
	private boolean isUploadSuccess = false;
	// 是否正在播放
	private boolean isPlaying = false;
	private Thread upFileThread;
	private boolean isRecordTimeOut = false;
	private NewOkOrCancleDialog newOkOrCancleDialog;

	/**
	 * Delay in milliseconds before mStopHint hides the too-short hint shown by ACTION_UP.
	 */
	private int delayTime = 1000;// 时间
	private Handler mHintHandler = new Handler();
	private TextView min_time_length;

	/**
	 * 停止提示
	 */
	private Runnable mStopHint = new Runnable() {
		@Override
		public void run() {
			// Hides the minimum-length hint and makes record_ll non-clickable. It is posted
			// delayTime after a too-short recording and posted at once when recording hits the
			// time limit; removing its own callback drops any copy still pending.
			record_ll.setClickable(false);
			record_ll.setPressed(false);
			record_ll.setFocusable(false);
			min_time_length.setVisibility(View.GONE);
			mHintHandler.removeCallbacks(mStopHint);
		}
	};

	private Runnable mStartHint = new Runnable() {
		@Override
		public void run() {
			// Posted on each successful ACTION_DOWN; it only removes its own pending posts.
			mHintHandler.removeCallbacks(mStartHint);
		}
	};

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_recode_language_layout);
		initViews();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Leaving the foreground stops the recording and discards it through RecordDelete, and any
		// playback is released so the next play builds a new player.
		if (mRecordEngine != null) {
			mRecordEngine.RecordStop();
			mRecordEngine.RecordDelete();
		}
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			isPlaying = false;
			record_language_complete_img.clearAnimation();
			record_language_play_img.setBackgroundResource(R.drawable.record_language_stop_img);
		}
	}

	private void initViews() {
		setTitle("音频简介");
		setLeft(null);
		record_ll = (LinearLayout) findViewById(R.id.record_ll);
		record_bg = (LinearLayout) findViewById(R.id.record_bg);
		record_language_intensity_img = (ImageView) findViewById(R.id.record_language_intensity_img);
		record_note_text = (TextView) findViewById(R.id.record_note_text);
		record_language_complete_rel = (RelativeLayout) findViewById(R.id.record_language_complete_rel);
		record_language_complete_img = (ImageView) findViewById(R.id.record_language_complete_img);
		record_language_play_img = (ImageView) findViewById(R.id.record_language_play_img);
		record_language_time_text = (TextView) findViewById(R.id.record_language_time_text);
		save_btn = (Button) findViewById(R.id.save_btn);
		min_time_length = (TextView) findViewById(R.id.min_time_length);

		// setVisibility hides every state view; each caller then shows only the views for its
		// state, here the idle state of background plus hint text.
		setVisibility();
		record_bg.setVisibility(View.VISIBLE);
		record_note_text.setVisibility(View.VISIBLE);

		record_language_play_img.setOnClickListener(this);
		save_btn.setOnClickListener(this);
		record_ll.setOnTouchListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.record_language_play_img:
			// Toggles playback; stopping releases the player and nulls it, so the next start goes
			// through mediaPlayer() with a fresh instance.
			if (isPlaying) {
				record_language_play_img.setBackgroundResource(R.drawable.record_language_stop_img);
				isPlaying = false;
				record_language_complete_img.clearAnimation();
				if (mediaPlayer != null) {
					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = null;
				}
			} else {
				record_language_play_img.setBackgroundResource(R.drawable.record_language_play_img);
				isPlaying = true;
				// The spinning animation is loaded once and reused for every later playback.
				if (animation == null) {
					animation = AnimationUtils.loadAnimation(this, R.anim.record_language_play_anim);
					animation.setInterpolator(new LinearInterpolator());
				}
				record_language_complete_img.startAnimation(animation);

				mediaPlayer();
			}
			break;
		case R.id.save_btn:
			// After a successful upload the same button deletes the server copy; otherwise
			// setAudio copies the recording and starts the upload. Either way the play icon and
			// animation are reset.
			if (isUploadSuccess) {
				EnumTasks.USER_INTROAUDIO_DEL.newTaskMessage(this, null, this);
			} else {
				setAudio(mLocalRecordFilePath, mRecordEngine.getRecordTime());
			}
			if (isPlaying) {
				record_language_play_img.setBackgroundResource(R.drawable.record_language_stop_img);
				isPlaying = false;
				record_language_complete_img.clearAnimation();
			}
			break;
		default:
			break;
		}
	}

	private void mediaPlayer() {
		try {
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
			}
			boolean isPlay = false;
			try {
				// isPlaying() can throw when the player is in an invalid state, so that case
				// counts as not playing; a player that is playing is reset so setDataSource can be
				// called again.
				isPlay = mediaPlayer.isPlaying();
			} catch (Exception e1) {
			}
			if (isPlay) {
				mediaPlayer.reset();
			}
			try {
				// The recorder writes only to the "tmp" file, so it is copied onto the base path
				// before playback. A failed copy is only logged, and playback then uses whatever
				// file is at the base path.
				FileUtils.transferFile(mLocalRecordFilePath + "tmp", mLocalRecordFilePath);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			mediaPlayer.setDataSource(mLocalRecordFilePath);
			// Synchronous prepare; a bad or missing file throws here and lands in the outer catch.
			mediaPlayer.prepare();
			mediaPlayer.start();
			// On natural completion the player is released and the UI goes back to the stopped
			// icon with no animation.
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer arg0) {
					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = null;
					isPlaying = false;
					record_language_complete_img.clearAnimation();
					record_language_play_img
							.setBackgroundResource(R.drawable.record_language_stop_img);
				}
			});
			mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer player, int arg1, int arg2) {

					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = null;
					ToastSingle.getInstance().show("语音播放有误");
					isPlaying = false;
					record_language_complete_img.clearAnimation();
					record_language_play_img
							.setBackgroundResource(R.drawable.record_language_stop_img);
					return false;
				}
			});
		} catch (Exception e1) {
			// Any setup failure (data source, prepare, start) ends here: the player is stopped if
			// still playing, released and cleared, and the UI is reset like on completion.
			e1.printStackTrace();
			// The player is stopped if it is still playing, then released and cleared.
			boolean isPlay = false;
			try {
				isPlay = mediaPlayer.isPlaying();
			} catch (Exception e2) {
			}
			if (mediaPlayer != null) {
				if (isPlay) {
					mediaPlayer.stop();
				}
				mediaPlayer.release();
				mediaPlayer = null;
			}

			ToastSingle.getInstance().show("语音播放有误");
			isPlaying = false;
			record_language_complete_img.clearAnimation();
			record_language_play_img.setBackgroundResource(R.drawable.record_language_stop_img);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.record_ll:
			recordLanguage(event);
			break;

		default:
			break;
		}
		// Returning true consumes every event on record_ll, including ACTION_DOWN, so the later
		// ACTION_UP and ACTION_CANCEL for the same gesture are delivered here.
		return true;
	}

	private boolean recordLanguage(MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// 停止播放
			boolean isPlay = false;
			try {
				if (mediaPlayer != null) {
					isPlay = mediaPlayer.isPlaying();
				}
			} catch (Exception e) {
			}
			// Pressing record stops any playback first, so the player does not read the file being
			// recorded over.
			if (isPlay) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
				isPlaying = false;
				record_language_complete_img.clearAnimation();
				record_language_play_img.setBackgroundResource(R.drawable.record_language_stop_img);
			}

			try {
				// A new engine is built for each press. If the file can't be opened, the gesture
				// is dropped and the UI stays as it was.
				initVoiceModel();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return false;
			}
			isRecordTimeOut = false;
			try {
				startRecord();
			} catch (Exception e) {
				e.printStackTrace();
				// The permission dialog is created only when none is showing, so repeated failed
				// presses don't stack dialogs; break skips the recording-state UI.
				if (newOkOrCancleDialog == null || !newOkOrCancleDialog.getDialog().isShowing()) {
					newOkOrCancleDialog = NewOkOrCancleDialog
							.selectInfoDialog(
									this,
									"权限提示",
									"录音初始化失败,可能是嘿吧的录音权限被禁,打开方法：【系统设置】->【应用程序】->【嘿吧】->【权限管理】->【录音】->设为【允许】。由于不同手机型号、不同系统版本操作方式都会有所同不，设置方法建议您以实际操作为准。",
									null, true);
					newOkOrCancleDialog.getOk().setText("我知道了");
					newOkOrCancleDialog.hidenClose(View.INVISIBLE);
				}
				break;
			}

			// Cancels an mStopHint still pending from a previous too-short clip so it does not
			// hide views or disable record_ll during this recording.
			mHintHandler.removeCallbacks(mStopHint);
			mHintHandler.post(mStartHint);
			setVisibility();
			record_bg.setVisibility(View.VISIBLE);
			record_language_time_text.setVisibility(View.VISIBLE);
			record_language_time_text.setText("0");
			record_language_time_text.setTextColor(this.getResources().getColor(R.color.white));
			record_ll.setBackgroundResource(R.drawable.recode_language_bg_sel);
			break;
		case MotionEvent.ACTION_UP:
			// Resets the volume meter, since the volume listener set it while recording.
			record_language_intensity_img.getDrawable().setLevel(0);
			record_ll.setBackgroundResource(R.drawable.recode_language_bg_nor);
			if (mRecordEngine == null) {
				break;
			}
			mRecordEngine.RecordStop();
			// Example: 1500 ms with voice shows the minimum-length hint, which hides after
			// delayTime; 1500 ms without voice falls to the last branch and returns to idle; 2000
			// ms or more with voice shows the playback and save controls.
			if (mRecordEngine.getRecordTime() < 2000 && mRecordEngine.isHasVoice()) {
				setVisibility();
				record_bg.setVisibility(View.VISIBLE);
				record_language_time_text.setVisibility(View.VISIBLE);
				min_time_length.setVisibility(View.VISIBLE);
				mHintHandler.postDelayed(mStopHint, delayTime);
				return false;
			} else if (mRecordEngine.isHasVoice()) {
				setVisibility();
				record_language_complete_rel.setVisibility(View.VISIBLE);
				record_language_time_text.setVisibility(View.VISIBLE);
				save_btn.setVisibility(View.VISIBLE);
			} else {
				record_ll.setBackgroundResource(R.drawable.recode_language_bg_nor);
				mRecordEngine.RecordStop();
				mRecordEngine.RecordDelete();
				setVisibility();
				record_bg.setVisibility(View.VISIBLE);
				record_note_text.setVisibility(View.VISIBLE);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			record_ll.setBackgroundResource(R.drawable.recode_language_bg_nor);
			// Only an active recording is discarded on cancel; otherwise the event is reported as
			// not handled.
			if (mRecordEngine != null && mRecordEngine.ismRecording()) {
				mRecordEngine.RecordStop();
				mRecordEngine.RecordDelete();
				setVisibility();
				record_bg.setVisibility(View.VISIBLE);
				record_note_text.setVisibility(View.VISIBLE);
			} else {
				return false;
			}
			break;
		}
		return true;
	}

	/**
	 * set recode audio
	 * 
	 * @param audioPath
	 * @param recordTme
	 */
	private void setAudio(String audioPath, long recordTme) {
		// Rounds milliseconds to the nearest second: 2499 → 2, 2500 → 3. A result of 0 (under 500
		// ms) is sent as 1.
		long l = (recordTme + 500) / 1000;
		try {
			FileUtils.transferFile(mLocalRecordFilePath + "tmp", mLocalRecordFilePath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		sendAudioMessage(audioPath, l == 0 ? 1 : l);
	}

	private void sendAudioMessage(final String audioPath, final long recordTme) {

		// Upload runs on a new thread so reading the file does not block the UI thread.
		upFileThread = new Thread(new Runnable() {

			@Override
			public void run() {
				upAudioFile(audioPath, "amr", recordTme);

			}
		});
		upFileThread.start();
	}

	/**
	 * 上传音频文件
	 * 
	 * @param imgPath
	 * @param format
	 * @param stime
	 *            音频秒数
	 */
	public void upAudioFile(String imgPath, final String format, final long stime) {
		// Reads the whole audio file into memory on the worker thread, then hands the bytes to a
		// Runnable on the UI thread, where the upload task is created.
		final byte[] bitmapByteArray = FileHelper.readByteFile(imgPath);
		final HashMap<String, Object> params = new HashMap<String, Object>();
		// Duration in seconds, sent as a string.
		params.put("stime", stime + "");

		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					// The upload name is the device UUID plus ".amr", so uploads from one device
					// all use the same file name.
					ImgUploadParams imgUploadParams = new ImgUploadParams("uploadaudio",
							DeviceUuidFactory.getInstance().getDeviceUuid() + ".amr", "amr",
							bitmapByteArray);
					params.put("ImgUploadParams", imgUploadParams);
					EnumTasks.USER_INTROAUDIO.newFileUplodTaskMessage(RecordLanguageActivity.this,
							params, RecordLanguageActivity.this);
				} catch (Exception e) {
					e.printStackTrace();
					ToastSingle.getInstance().show("上传失败失败");
				}
			}
		});
	}

	private void setVisibility() {
		record_bg.setVisibility(View.GONE);
		record_note_text.setVisibility(View.GONE);
		record_language_complete_rel.setVisibility(View.GONE);
		record_language_time_text.setVisibility(View.GONE);
		save_btn.setVisibility(View.GONE);
		min_time_length.setVisibility(View.GONE);
	}

	public boolean pointInView(View view, float localX, float localY) {
		// Tests a point in the view's own coordinates: width is right minus left, so a 200-px-wide
		// view accepts x from 0 up to but not including 200.
		return localX >= 0 && localX < (view.getRight() - view.getLeft()) && localY >= 0
				&& localY < (view.getBottom() - view.getTop());
	}

	/**
	 * init voice model
	 * 
	 * @throws FileNotFoundException
	 */
	private void initVoiceModel() throws FileNotFoundException {
		// The engine gets the "tmp" variant of the path; setAudio and mediaPlayer() later copy it
		// onto mLocalRecordFilePath.
		mLocalRecordFilePath = VoiceManager.getInstance().getLocalRecordVoiceTempPath();
		mRecordEngine = new RecordEngine(new File(mLocalRecordFilePath + "tmp"), this);
		mRecordEngine.setRecordListener(this);
		mRecordEngine.setInfoListener(this);
		mRecordEngine.setRecordTimeListener(this);
	}

	/**
	 * recode voice start settig
	 * 
	 * @throws IOException
	 * @throws RuntimeException
	 * @throws IllegalStateException
	 */
	private void startRecord() throws IllegalStateException, IOException, RuntimeException {
		mRecordEngine.SetVolumnChangeListener(new RecordEngine.VolumnChangeListener() {
			@Override
			public void change(int level) {
				// Scales the engine's volume level by 2 to get the meter drawable's level, e.g.
				// level 3 becomes drawable level 6.
				record_language_intensity_img.getDrawable().setLevel(level * 2);
			}
		});
		mRecordEngine.RecordStart();
	}

	@Override
	public void onPrepare() {

	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		// Results are told apart by API path. A successful upload sets isUploadSuccess, so the
		// next click on save_btn deletes the clip, and the button is relabelled as clear on the UI
		// thread.
		if (TextUtils.equals("/user/introaudio/", apiPath)) {
			ToastSingle.getInstance().show("语音上传成功");
			isUploadSuccess = true;
			this.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					save_btn.setBackgroundResource(R.drawable.btn_background_black);
					save_btn.setText("清除");
				}
			});
		} else if (TextUtils.equals("/user/introaudio-del/", apiPath)) {
			ToastSingle.getInstance().show("删除语言简介成功");

			// After deletion the screen returns to the idle state, and the save button goes back
			// to upload mode with a zeroed timer and meter.
			isUploadSuccess = false;
			setVisibility();
			record_bg.setVisibility(View.VISIBLE);
			record_note_text.setVisibility(View.VISIBLE);
			save_btn.setBackgroundResource(R.drawable.btn_background_blue);
			save_btn.setText("保存");
			record_language_time_text.setText("0");
			record_language_time_text.setTextColor(this.getResources().getColor(R.color.white));
			record_language_intensity_img.getDrawable().setLevel(0);
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		// The failure payload is parsed as JSON into BaseBean; its error code is mapped to a
		// message, with a generic string when parsing yields null.
		String jsonStr = (String) data;
		BaseBean baseBean = JSON.parseObject(jsonStr, BaseBean.class);
		if (baseBean != null) {
			ToastSingle.getInstance().show(DError.errorMessage(baseBean.getError_code()));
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

	@Override
	public void onComplated() {

	}

	@Override
	public void refresh(long time) {
		// Rounds elapsed milliseconds to seconds. Example: 50499 ms → 50 in white; 50500 ms → 51
		// in red; 60499 ms → 60 in red; 60500 ms → 61, which stops recording and shows the
		// finished state.
		long recordTime = (time + 500) / 1000;
		if ((recordTime <= 50)) {
			record_language_time_text.setText("" + recordTime);
			record_language_time_text.setTextColor(this.getResources().getColor(R.color.white));
		} else if (recordTime > 50 && recordTime <= 60) {
			record_language_time_text.setText("" + recordTime);
			record_language_time_text.setTextColor(Color.RED);
		} else {
			mRecordEngine.RecordStop();
			setVisibility();
			record_language_complete_rel.setVisibility(View.VISIBLE);
			record_language_time_text.setVisibility(View.VISIBLE);
			save_btn.setVisibility(View.VISIBLE);
			isRecordTimeOut = true;
			mHintHandler.post(mStopHint);
		}
	}

	@Override
	public void onInfo(MediaRecorder mr, int what, int extra) {
		// MediaRecorder info codes 800 (max duration reached) and 801 (max file size reached) are
		// handled the same way as the refresh timeout, with the timer pinned at 60 in red and a
		// timeout toast.
		if (what >= 800) {
			mRecordEngine.RecordStop();
			setVisibility();
			record_language_complete_rel.setVisibility(View.VISIBLE);
			record_language_time_text.setVisibility(View.VISIBLE);
			save_btn.setVisibility(View.VISIBLE);
			isRecordTimeOut = true;
			mHintHandler.post(mStopHint);
			record_language_time_text.setText("60");
			record_language_time_text.setTextColor(Color.RED);
			ToastSingle.getInstance().show(R.string.voice_tips_timeout);
		}
	}
}
