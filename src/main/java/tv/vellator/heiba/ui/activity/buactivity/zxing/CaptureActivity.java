/*
 * Runs a camera QR scanner screen. Once the preview surface exists, the camera is opened and a
 * CaptureActivityHandler is created, decoded results arrive in handleDecode, and handleQRCode
 * routes the text. A user-id code starts a SearchPeopleModel lookup whose reply arrives in
 * onDataArrival or onDataFailed; these either open PersonalHomeActivity or restart scanning after
 * DELAYMILLIS. Web URLs open in a viewer activity, and any other text is tried as JSON before
 * being rejected. Restarts go through delayPreview, which posts restart_preview to mHandler;
 * onPause quits and nulls that handler, so scanning resumes only after a resume rebuilds it.
 */
package tv.vellator.heiba.ui.activity.buactivity.zxing;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alibaba.fastjson.JSON;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.IOException;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.userinfos.QRDataBean;
import tv.vellator.heiba.protocol.clazz.userinfos.UserInfos;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseFragmentActivity;
import tv.vellator.heiba.ui.activity.buactivity.people.PersonalHomeActivity;
import tv.vellator.heiba.ui.activity.buactivity.zxing.camera.CameraManager;
import tv.vellator.heiba.ui.models.people.search.SearchPeopleModel;
import tv.vellator.heiba.util_apix.Util_Uinfo;
import tv.vellator.heiba.util_apix.Util_UserInfos;

public class CaptureActivity extends BaseFragmentActivity implements
		SurfaceHolder.Callback, ApiCallBack {

	public static final String	TAG				= CaptureActivity.class.getSimpleName();
	public static final String	FRAGMENT_CAPTURE	= "fragment_capture";

	private CaptureActivityHandler	mHandler;
	private ViewfinderView			mfinderView;

	/**
	 * True from surfaceCreated until surfaceDestroyed; onResume uses it to choose between opening
	 * the camera at once and waiting for the callback.
	 */
	private boolean					mHasSurface;
	private InactivityTimer			mInactivityTimer;
	private MediaPlayer				mMediaPlayer;
	/**
	 * Recomputed on each onResume and true only while the ringer mode is normal.
	 */
	private boolean					mPlayBeep;
	private boolean					mVibrate;
	private CameraManager			cameraManager;
	private String					mUserId;
	/**
	 * Left and right channel gain for the beep, as a fraction of the stream volume in the range
	 * 0.0 to 1.0.
	 */
	private final float				BEEP_VOLUME			= 0.10f;
	/**
	 * Vibration length in milliseconds.
	 */
	private final long				VIBRATE_DURATION	= 200L;

	/**
	 * Compared with BarcodeFormat.toString(); only codes of this format are passed to
	 * handleQRCode.
	 */
	private final String			QR_CODE				= "QR_CODE";
	private final String			NO_RESULT			= "无结果";
	private final String			IS_MYSELF_PROMT		= "你不能添加自己为朋友";
	/**
	 * Milliseconds to wait before the preview restarts after a user lookup fails or returns no
	 * user.
	 */
	private static final long DELAYMILLIS = 1000;

	/**
	 * Intent extra key whose value picks the hint text and title in initView.
	 */
	public static final String FROM = "from";
	private String mFrom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan_capture);

		// Must run before initView, which branches on mFrom.
		initData(getIntent());
		mfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		mHasSurface = false;
		mInactivityTimer = new InactivityTimer(this);

		initView();
	}

	private void initData(Intent intent){
		Bundle bundle = intent.getExtras();
		if(bundle!=null){
			mFrom = bundle.getString(FROM);
		}
	}

	private void initView() {
		mfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		mfinderView.setTextSize(14);
		// With no extra the generic prompt is shown; from_qrcode_fragment is the only other value
		// handled, and any other value keeps the layout defaults.
		if (mFrom == null) {
			mfinderView.setText("请将二维码图案放在取景框内");
			setTitle("扫一扫");
		} else {
			if ("from_qrcode_fragment".equals(mFrom)) {
				mfinderView.setText("将二维码图案放在取景框内，即可自动扫描。");
				setTitle("我的二维码");
			}
		}

	}

	public CameraManager getCameraManager() {
		return cameraManager;
	};

	@Override
	public void onResume() {
		super.onResume();

		// Created once and reused across pauses; onPause only closes its driver.
		if (null == this.cameraManager) {
			this.cameraManager = new CameraManager(
					HeibaApplication.getInstance());
		}
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// If the surface survived the pause the camera opens now; otherwise surfaceCreated opens
		// it once the surface exists.
		if (mHasSurface) {
			initCamera(surfaceHolder);
		} else {
			// The push-buffer type is needed for camera preview on old Android versions and is
			// ignored on newer ones.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			surfaceHolder.addCallback(this);
		}

		mInactivityTimer.onResume();

		mPlayBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Silent and vibrate ringer modes suppress the beep.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			mPlayBeep = false;
		}
		initBeepSound();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		// Any exception from openDriver shows the camera-permission toast and returns before a
		// handler exists, so no decoding starts.
		try {
			this.cameraManager.openDriver(surfaceHolder);
		} catch (Exception e) {
			ToastSingle.getInstance().show("请打开对应应用的照相机权限");
			return;
		}

		// onPause nulls the handler, so each resume that opens the camera builds a fresh one.
		if (this.mHandler == null) {
			this.mHandler = new CaptureActivityHandler(this, null, null, null,
					this.cameraManager);
		}

		this.mfinderView.setCameraManager(this.cameraManager);
	}

	private void initBeepSound() {
		if (mPlayBeep && mMediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mMediaPlayer.setOnCompletionListener(beepListener);

			// The beep is read from the raw resource through its file descriptor, which is closed
			// once the data source is set.
			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mMediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				mMediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mMediaPlayer.prepare();
			} catch (IOException e) {
				// Dropping the player makes playBeepSoundAndVibrate skip the beep.
				mMediaPlayer = null;
			}
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {

		// Prevents opening the camera a second time if the callback fires again before
		// surfaceDestroyed.
		if (!mHasSurface) {
			mHasSurface = true;
			initCamera(holder);
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only the flag is cleared here; the camera itself is closed in onPause.
		mHasSurface = false;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		// Focus and camera keys are consumed without any action.
		case KeyEvent.KEYCODE_FOCUS:
		case KeyEvent.KEYCODE_CAMERA:
			return true;
		case KeyEvent.KEYCODE_VOLUME_UP:
			// 音量键控制闪光灯
			this.cameraManager.setTorch(true);
			return true;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			this.cameraManager.setTorch(false);
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onPause() {
		// Stopping and dropping the handler makes delayPreview post nothing while paused.
		if (this.mHandler != null) {
			this.mHandler.quitSynchronously();
			this.mHandler = null;
		}
		this.mInactivityTimer.onPause();
		this.cameraManager.closeDriver();

		// The callback registered in onResume is removed only while no surface exists.
		if (!mHasSurface) {
			SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
			SurfaceHolder surfaceHolder = surfaceView.getHolder();
			surfaceHolder.removeCallback(this);
		}
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// Re-runs the routing on the text that handleQRCode last stored as this activity's own
			// intent data, not on the returned intent.
			handleQRCode(getIntent().getDataString());
		}
	}

	@Override
	public void onDestroy() {
		// Releases the beep player; the camera was already closed in onPause.
		this.mInactivityTimer.shutdown();
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		super.onDestroy();
	}

	public ViewfinderView getViewfinderView() {
		return mfinderView;
	}

	public Handler getHandler() {
		return mHandler;
	}

	public void drawViewfinder() {
		this.mfinderView.drawViewfinder();
	}

	/**
	 * @param delayTime
	 *            扫描成功后指定后扫描下一个二维码的时间间隔
	 */
	private void delayPreview(long delayTime) {
		// With no handler (paused, or the camera failed to open) the restart request is dropped; a
		// delay of 0 restarts at once.
		if (this.mHandler != null) {
			this.mHandler.sendEmptyMessageDelayed(R.id.restart_preview,
					delayTime);
		}
	}

	/**
	 * 接口机制 返回扫描结果
	 */
	public void handleDecode(Result rawResult, Bitmap barcode,
			float scaleFactor) {
		this.mInactivityTimer.onActivity();
		this.mfinderView.drawResultBitmap(barcode);
		playBeepSoundAndVibrate();

		if (rawResult != null && rawResult.getBarcodeFormat() != null) {
			String textResult = rawResult.getText();
			if (textResult != null) {

				// Becomes true only when handleQRCode started a lookup or opened a URL, and in
				// that case the preview is not restarted here.
				boolean toNext = false;
				// 二维码解析
				BarcodeFormat currentFormat = rawResult.getBarcodeFormat();
				// For example, BarcodeFormat.QR_CODE gives "QR_CODE"; any other format leaves
				// toNext false.
				String strCode = currentFormat.toString().trim();
				if (QR_CODE.equals(strCode)) {
					toNext = handleQRCode(textResult);
				}

				if (!toNext) {
					this.delayPreview(0);
				}

			} else {
				this.delayPreview(0);
			}

		} else {
			// 无扫码结果
			this.delayPreview(0);
		}
	}

	/**
	 * 处理二维码返回的数据
	 * 
	 * @param param
	 * @return
	 */
	private boolean handleQRCode(String param) {

		// onActivityResult reads this value back.
		getIntent().setData(Uri.parse(param)); // 保存返回的数据

		// QRcodResult parses parameters only for links to the recognised hosts and builds a bean
		// when a qr_type parameter is present.
		QRcodResult result = new QRcodResult(param);
		QRDataBean bean = result.getQrDataBean();
		// For example, a link carrying qr_type=uid&qr_info=123 looks up user 123; the reply comes
		// back to this activity because the model is initialised with it.
		if (bean != null && bean.getQr_type().equals("uid")) {
			SearchPeopleModel model = SearchPeopleModel
					.createSearchPeopleModel(this);
			model.init(this);
			model.getUserInfo(bean.getQr_info());
			return true;
		}
		// Any other http or https text is handed to whatever activity views that URI, and the
		// scanner does not restart.
		if (result.isURL()) {
			Uri uri = Uri.parse(param);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			this.startActivity(intent);
			return true;
		} else {

			// Non-URL text is tried as a QRDataBean JSON object with the same uid rule; parse
			// errors are swallowed and fall through to the unknown-code toast.
			try {
				// 处理 json数据
				bean = JSON.parseObject(param, QRDataBean.class);
				if (bean != null && bean.getQr_type().equals("uid")) {
					SearchPeopleModel model = SearchPeopleModel
							.createSearchPeopleModel(this);
					model.init(this);
					model.getUserInfo(bean.getQr_info());
					return true;
				}
			} catch (Exception e) {
			}
			ToastSingle.getInstance().show("未知二维码");
			// Returning false makes handleDecode restart the preview immediately.
			return false;
		}
	}

	private final MediaPlayer.OnCompletionListener	beepListener	= new MediaPlayer.OnCompletionListener() {
															public void onCompletion(
																	MediaPlayer mediaPlayer) {
																// Rewinding after each play lets the next start()
																// replay the beep from the beginning.
																mediaPlayer.seekTo(0);
															}
														};

	private void playBeepSoundAndVibrate() {

		if (mPlayBeep && mMediaPlayer != null) {
			mMediaPlayer.start();
		}
		if (mVibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	@Override
	public void onDataArrival(Object responseInfo, String apiPath) {
		String jsonStr = (String) responseInfo;
		// Only the user-info path is handled; replies for other paths are ignored.
		if (apiPath.equals("/user/infos/")) {
			UserInfos responseBean = JSON.parseObject(jsonStr, UserInfos.class);
			// A missing body or missing user object counts as failure: a toast is shown and
			// scanning restarts after DELAYMILLIS.
			if (responseBean == null
					|| Util_UserInfos.getUinfo(responseBean) == null) {
				ToastSingle.getInstance().show(R.string.get_failed_please_check);
				this.delayPreview(DELAYMILLIS);
				return;
			}
			Uinfo uinfo = Util_UserInfos.getUinfo(responseBean);
			// On success the profile screen opens with the user id, and the preview is not
			// restarted.
			Intent intent = new Intent(this, PersonalHomeActivity.class);
			intent.putExtra("tag", 0);
			intent.putExtra("uid", Util_Uinfo.getUid(uinfo));
			startActivity(intent);
		}

	}

	@Override
	public void onDataFailed(Object responseInfo, String apiPath) {
		String jsonStr = (String) responseInfo;
		// The error code parsed from the body is mapped to text by DError, and an unparseable body
		// gives the generic message; either way scanning resumes after DELAYMILLIS.
		BaseBean responseBean = JSON.parseObject(jsonStr, BaseBean.class);
		if (responseBean != null) {
			ToastSingle.getInstance().show(
					DError.errorMessage(responseBean.getError_code()));
		} else {
			ToastSingle.getInstance().show(R.string.get_failed_please_check);
		}
		this.delayPreview(DELAYMILLIS);

	}

	@Override
	public void onNetShow() {
		// mApiView belongs to the base activity and is shown while a request runs.
		mApiView.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

}
