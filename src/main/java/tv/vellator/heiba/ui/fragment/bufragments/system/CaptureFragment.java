/*
 * Runs a camera preview under a viewfinder overlay and receives decoded codes. onResume creates
 * the CameraManager once, then opens the camera right away if the preview surface already exists,
 * or waits for surfaceCreated; the mHasSurface flag, kept by the surface callbacks, decides which
 * path runs. initCamera also builds the CaptureActivityHandler, and handleDecode uses it through
 * delayPreview to restart the preview after each result. onPause drops the handler and closes the
 * camera, and onDestroy releases the beep player prepared in onResume.
 */
package tv.vellator.heiba.ui.fragment.bufragments.system;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.IOException;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.activity.buactivity.zxing.CaptureActivity;
import tv.vellator.heiba.ui.activity.buactivity.zxing.CaptureActivityHandler;
import tv.vellator.heiba.ui.activity.buactivity.zxing.ViewfinderView;
import tv.vellator.heiba.ui.activity.buactivity.zxing.camera.CameraManager;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;

/**
 * Opens the camera and shows a viewfinder for scanning QR codes.
 */
public class CaptureFragment extends BaseFragment implements
        SurfaceHolder.Callback {

    public static final String TAG = "CaptureActivity";
    public static final String FROM = "from";
    private static final long DELAYMILLIS = 1000L;

    private CameraManager cameraManager;
    private CaptureActivityHandler mHandler;
    private ViewfinderView mfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed; tells onResume whether to open the camera
     * now or wait for the callback.
     */
    private boolean mHasSurface;
    /**
     * Cleared in onResume unless the ringer is normal; it gates both creating the beep player and
     * playing it.
     */
    private boolean mPlayBeep;
    private boolean mVibrate;
    private MediaPlayer mMediaPlayer;
    private String mUserId;

    private final float BEEP_VOLUME = 0.10f;
    private final long VIBRATE_DURATION = 200L;

    private final String QR_CODE = "QR_CODE";
    private final String NO_RESULT = "无结果";
    private final String IS_MYSELF_PROMT = "你不能添加自己为朋友";

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * Value of the FROM extra, or null when the intent has no extras.
     */
    private String mFrom;

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.scan_capture);

        // Must run before initView, which reads mFrom to pick the prompt and title.
        initData(getIntent());

        mfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);

        // Starts false, so the first onResume installs the surface callback instead of opening the
        // camera.
        mHasSurface = false;

        initView();
    }

    private void initData(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            mFrom = bundle.getString(FROM);
        }
    }

    private void initView() {
        setLeft(null);

        mfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        mfinderView.setTextSize(14);

        // With no FROM extra, neither setText nor setTitle is called here.
        if (mFrom != null) {
            if ("tagX".equals(mFrom)) {
                mfinderView.setText("将商户的二维码图案放在取景框内，即可自动扫描。");
                setTitle("扫一扫");
            } else if (!"tagX".equals(mFrom) && !"tagX".equals(mFrom)) {
                if ("tagX".equals(mFrom)) {
                    mfinderView.setText("将二维码图案放在取景框内，即可自动扫描。");
                    setTitle("扫一扫");
                }
            } else {
                mfinderView.setText("将商户的二维码图案放在取景框内，即可自动扫描识别该商户。");
                setTitle("扫描二维码申请");
            }
        }
    }

    CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Created once per fragment instance and reused on later resumes.
        if (cameraManager == null) {
            cameraManager = new CameraManager(HeibaApplication.getInstance());
        }

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (mHasSurface) {
            // The surface still exists, so surfaceCreated() won't be called;
            // init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for
            // surfaceCreated() to init the camera.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            surfaceHolder.addCallback(this);
        }

        mPlayBeep = true;
        AudioManager audioService = (AudioManager) getContext()
                .getSystemService(Context.AUDIO_SERVICE);
        // Any ringer mode other than normal, such as silent or vibrate, turns the beep off.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            mPlayBeep = false;
        }
        initBeepSound();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // If opening fails, a camera-permission hint dialog is shown and the method returns
            // before the handler and viewfinder are wired up, so no decoding starts.
            cameraManager.openDriver(surfaceHolder);

        } catch (Exception e) {

            NewOkOrCancleDialog newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(
                    getContext(),
                    "权限提示",
                    "打开相机失败,可能是嘿吧的调用相机权限被禁,打开方法：【系统设置】->【应用程序】->【嘿吧】->【权限管理】->【相机、视频】->设为【允许】。由于不同手机型号、不同系统版本操作方式都会有所同不，设置方法建议您以实际操作为准。",
                    null,true);
            newOkOrCancleDialog.getOk().setText("我知道了");
            newOkOrCancleDialog.hidenClose(View.INVISIBLE);
            return;
        }

        // Built once and kept until onPause clears it; the host activity must be a CaptureActivity
        // for this cast to succeed.
        if (mHandler == null) {
            mHandler = new CaptureActivityHandler((CaptureActivity)getActivity(), null, null,
                    null, cameraManager);
        }
        mfinderView.setCameraManager(cameraManager);
    }

    private void initBeepSound() {
        if (mPlayBeep && mMediaPlayer == null) {
            // Makes the hardware volume keys control the music stream the beep plays on.
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            // The raw resource is read through its offset and length inside the package; if setup
            // throws IOException, the player is dropped and no beep plays.
            try {
                mMediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                mMediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mMediaPlayer.prepare();
            } catch (IOException e) {
                mMediaPlayer = null;
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opens the camera only on the transition from no surface to a surface.
        if (!mHasSurface) {
            mHasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next surfaceCreated open the camera again.
        mHasSurface = false;
    }

    @Override
    public void onPause() {
        // The handler is stopped and dropped before the camera is closed; the next initCamera
        // builds a new one.
        if (mHandler != null) {
            mHandler.quitSynchronously();
            mHandler = null;
        }
        cameraManager.closeDriver();
        // Without a surface, the callback added in onResume is removed; with a live surface it
        // stays, and the next onResume opens the camera directly.
        if (!mHasSurface) {
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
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
        mfinderView.drawViewfinder();
    }

    /**
     * A barcode has been decoded; shows the result bitmap and restarts the
     * preview unless the result was handled.
     *
     * @param result      The contents of the barcode.
     * @param barcode     A greyscale bitmap of the camera data which was decoded.
     * @param scaleFactor amount by which thumbnail was scaled
     */
    public void handleDecode(Result result, Bitmap barcode,
                             float scaleFactor) {
        // The bitmap is drawn before any checks, so it shows even when the result is then
        // rejected.
        mfinderView.drawResultBitmap(barcode);

        // A missing result or format means nothing to act on, so the preview restarts with no
        // delay.
        if (result == null || result.getBarcodeFormat() == null) {
            delayPreview(0L);
            return;
        }

        String textResult = result.getText();
        if (textResult == null) {
            delayPreview(0L);
            return;
        }

        BarcodeFormat barcodeFormat = result.getBarcodeFormat();
        String barcodeFormatString = barcodeFormat.toString().trim();

        boolean handleResult = false;

        // The format is compared by its string name; any format other than QR_CODE leaves
        // handleResult false, so the preview restarts.
        if (QR_CODE.equals(barcodeFormatString)) {
            handleResult = handleQRCode(textResult);
        }

        if (!handleResult) {
            delayPreview(0L);
        }
    }

    private void delayPreview(long delayMillis) {
        // Without a handler, as after onPause or a failed camera open, no restart is sent.
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(R.id.restart_preview,
                    delayMillis);
        }
    }

    private boolean handleQRCode(String result) {
        // Stores the decoded text as the host intent's data URI; returning false makes
        // handleDecode restart the preview at once.
        getIntent().setData(Uri.parse(result));
        return false;
    }


    private void playBeepSoundAndVibrate() {
        // The beep plays only when the ringer allowed it and the player was prepared; vibration
        // depends on mVibrate alone.
        if (mPlayBeep && mMediaPlayer != null) {
            mMediaPlayer.start();
        }
        if (mVibrate) {
            Vibrator vibrator = (Vibrator) getContext()
                    .getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

}
