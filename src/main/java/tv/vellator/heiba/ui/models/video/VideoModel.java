/*
 * Drives a hold-to-record chat video panel. The constructor wires the close button and the record
 * button's touches, and the surface callbacks open the camera once the preview surface exists.
 * startRecord hands the unlocked camera to a new MediaRecorder. stopRecord, reached from a touch
 * release, the time limit, the dialog or a lifecycle call, decides whether the file is kept and
 * delivered. The recording, surfaceReady and closed flags are shared by all paths and make
 * repeated or late calls harmless.
 */
package tv.vellator.heiba.ui.models.video;

import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.activity.buactivity.chat.ChatActivity_Single;

/**
 * Short-video recorder panel (chat_bottom_video_layout) found in the given root view: a camera
 * preview and a hold-to-record button. Recording runs on the device camera and microphone through
 * MediaRecorder, at most 10 s; releasing outside the button or after less than 1 s discards it.
 * A finished video (mp4 plus a jpg thumbnail in the video folder) is sent as a chat message when
 * the panel sits in ChatActivity_Single, otherwise returned to the hosting activity with the
 * extras "sTime" (seconds), "videoPath" and "imgPath".
 */
public class VideoModel implements SurfaceHolder.Callback, MediaRecorder.OnInfoListener {

	/**
	 * Passed to MediaRecorder.setMaxDuration; when it is reached, onInfo stops the recording and
	 * keeps it.
	 */
	public static final int MAX_DURATION_MS = 10 * 1000;
	/**
	 * Compared with the wall-clock time from start to stop; a shorter kept recording is deleted
	 * with the "too short" toast.
	 */
	private static final long MIN_DURATION_MS = 1000;

	private final Activity activity;
	private final View panel;
	private final SurfaceView surfaceView;
	private final TextView recordBtn;
	private final TextView timeTv;

	private Camera camera;
	private MediaRecorder recorder;
	private File videoFile;
	/**
	 * Set only after recorder.start succeeds and cleared first in stopRecord, so a second start or
	 * stop returns early.
	 */
	private boolean recording;
	/**
	 * Set by the surface callbacks so that onResume reopens the camera only while there is a valid
	 * surface to preview on.
	 */
	private boolean surfaceReady;
	/**
	 * Once true, openCamera and startRecord do nothing and close returns at once.
	 */
	private boolean closed;
	private long startTime;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable timeRunnable = new Runnable() {
		@Override
		public void run() {
			if (recording) {
				// Whole seconds, rounded down: after 3700 ms this shows 3. The runnable reposts
				// itself every 200 ms until recording is cleared.
				long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
				timeTv.setText(activity.getString(R.string.screens_video_time, seconds));
				handler.postDelayed(this, 200);
			}
		}
	};

	public VideoModel(Activity activity, View root) {
		this.activity = activity;
		this.panel = root.findViewById(R.id.chat_bottom_video_view);
		this.surfaceView = (SurfaceView) root.findViewById(R.id.video_surface_id);
		this.recordBtn = (TextView) root.findViewById(R.id.chat_bottom_video_record_btn);
		this.timeTv = (TextView) root.findViewById(R.id.chat_bottom_video_time_tv);
		panel.setVisibility(View.VISIBLE);
		timeTv.setText("");
		surfaceView.getHolder().addCallback(this);
		root.findViewById(R.id.chat_bottom_video_close_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				close();
			}
		});
		recordBtn.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					startRecord();
					return true;
				case MotionEvent.ACTION_UP:
					// ACTION_UP coordinates are relative to the button, so a release at x = -5 or
					// beyond its width counts as outside and discards the video.
					boolean inside = event.getX() >= 0 && event.getY() >= 0 && event.getX() <= v.getWidth()
							&& event.getY() <= v.getHeight();
					stopRecord(inside);
					return true;
				case MotionEvent.ACTION_CANCEL:
					stopRecord(false);
					return true;
				default:
					// Every event is consumed, so the button keeps receiving the gesture until UP
					// or CANCEL.
					return true;
				}
			}
		});
		// The surface may already be valid when the callback is added, so the camera is opened
		// here instead of waiting for surfaceCreated.
		if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
			surfaceReady = true;
			openCamera();
		}
	}

	private void openCamera() {
		if (camera != null || closed) {
			return;
		}
		try {
			// Camera.open() returns null when there is no back-facing camera.
			camera = Camera.open();
			if (camera == null) {
				ToastSingle.getInstance().show(R.string.screens_video_no_camera);
				return;
			}
			// Portrait preview; setOrientationHint(90) in startRecord gives the file the same
			// rotation.
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(surfaceView.getHolder());
			camera.startPreview();
		} catch (Exception e) {
			// A partly opened camera is freed so camera stays null, and the next startRecord tries
			// to open it again.
			releaseCamera();
			ToastSingle.getInstance().show(R.string.screens_video_no_camera);
		}
	}

	private void releaseCamera() {
		if (camera != null) {
			try {
				camera.stopPreview();
			} catch (RuntimeException e) {
				// preview not running
			}
			camera.release();
			camera = null;
		}
	}

	private void startRecord() {
		if (recording || closed) {
			return;
		}
		if (camera == null) {
			openCamera();
			if (camera == null) {
				return;
			}
		}
		// Each recording gets its own file, named after the current time.
		videoFile = VideoUtil.newVideoFile();
		recorder = new MediaRecorder();
		try {
			// The camera must be unlocked before setCamera so MediaRecorder can use it;
			// releaseRecorder locks it again. The setters below follow MediaRecorder's required
			// order: sources, then the profile (format and encoders), then output, then prepare
			// and start.
			camera.unlock();
			recorder.setCamera(camera);
			recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
			recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			// 480p when the device has that profile, otherwise its lowest quality.
			CamcorderProfile profile = CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P)
					? CamcorderProfile.get(CamcorderProfile.QUALITY_480P)
					: CamcorderProfile.get(CamcorderProfile.QUALITY_LOW);
			recorder.setProfile(profile);
			recorder.setOrientationHint(90);
			recorder.setMaxDuration(MAX_DURATION_MS);
			recorder.setOnInfoListener(this);
			recorder.setOutputFile(videoFile.getAbsolutePath());
			recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
			recorder.prepare();
			recorder.start();
		} catch (IOException e) {
			// Releases the recorder, relocks the camera and deletes the partial file; recording
			// stays false, so no stop follows.
			failStart();
			return;
		} catch (RuntimeException e) {
			failStart();
			return;
		}
		recording = true;
		startTime = SystemClock.elapsedRealtime();
		recordBtn.setText(R.string.screens_video_recording);
		handler.post(timeRunnable);
	}

	private void failStart() {
		releaseRecorder();
		if (videoFile != null) {
			videoFile.delete();
		}
		ToastSingle.getInstance().show(R.string.screens_video_record_failed);
	}

	private void releaseRecorder() {
		if (recorder != null) {
			// The recorder is reset before release so it leaves whatever state it was in.
			recorder.reset();
			recorder.release();
			recorder = null;
		}
		if (camera != null) {
			try {
				camera.lock();
			} catch (RuntimeException e) {
				// already locked
			}
		}
	}

	/**
	 * Ends the recording; keep is false to discard it.
	 */
	private void stopRecord(boolean keep) {
		if (!recording) {
			return;
		}
		// Cleared first so that timeRunnable stops and any nested call returns early.
		recording = false;
		handler.removeCallbacks(timeRunnable);
		recordBtn.setText(R.string.screens_video_hold);
		timeTv.setText("");
		// Measured before stop, from the time start succeeded.
		long duration = SystemClock.elapsedRealtime() - startTime;
		boolean stopped = true;
		try {
			// stop throws when no valid data was recorded, for example right after start; that
			// recording is treated as failed.
			recorder.stop();
		} catch (RuntimeException e) {
			stopped = false;
		}
		releaseRecorder();
		// keep false deletes silently. keep true with 600 ms, or with a failed stop, deletes and
		// shows the "too short" toast.
		if (!keep || !stopped || duration < MIN_DURATION_MS) {
			videoFile.delete();
			if (keep) {
				ToastSingle.getInstance().show(R.string.screens_video_too_short);
			}
			return;
		}
		String videoPath = videoFile.getAbsolutePath();
		String imgPath = VideoUtil.createThumbnail(videoPath);
		long length = VideoUtil.queryVideoTime(activity, videoPath);
		// Prefers the length read from the file and rounds to the nearest second: 9600 ms gives
		// 10. When the metadata cannot be read (0), the wall-clock duration is used.
		long seconds = ((length > 0 ? length : duration) + 500) / 1000;
		if (activity instanceof ChatActivity_Single) {
			((ChatActivity_Single) activity).sendVideoMessage(seconds, videoPath, imgPath);
			close();
		} else {
			Intent data = new Intent();
			data.putExtra("sTime", seconds);
			data.putExtra("videoPath", videoPath);
			data.putExtra("imgPath", imgPath);
			activity.setResult(Activity.RESULT_OK, data);
			close();
			activity.finish();
		}
	}

	@Override
	public void onInfo(MediaRecorder mr, int what, int extra) {
		// The limit is far above MIN_DURATION_MS, so this recording is kept and delivered.
		if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
			stopRecord(true);
		}
	}

	/**
	 * Back pressed while the panel is open: asks whether to give up the video.
	 */
	public void showBackDialog() {
		new AlertDialog.Builder(activity).setMessage(R.string.screens_video_quit)
				.setPositiveButton(R.string.screens_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Confirming discards any recording in progress before the panel closes.
						stopRecord(false);
						close();
					}
				}).setNegativeButton(R.string.screens_cancel, null).show();
	}

	/**
	 * Hides the panel and frees the camera.
	 */
	public void close() {
		if (closed) {
			return;
		}
		// A running recording is discarded first. Then camera and panel are released, and the
		// callback is removed so later surface events cannot reopen the camera.
		stopRecord(false);
		closed = true;
		releaseCamera();
		panel.setVisibility(View.GONE);
		surfaceView.getHolder().removeCallback(this);
		// Lets the chat activity drop this model once the panel is gone.
		if (activity instanceof ChatActivity_Single) {
			((ChatActivity_Single) activity).destroyVideoModel();
		}
	}

	public void onResume() {
		if (surfaceReady) {
			openCamera();
		}
	}

	public void onPause() {
		// Any recording in progress is lost, and the camera is freed while the screen is paused.
		stopRecord(false);
		releaseCamera();
	}

	public void onDestroy() {
		stopRecord(false);
		releaseCamera();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceReady = true;
		openCamera();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The preview target is gone, so a running recording is discarded along with the camera.
		surfaceReady = false;
		stopRecord(false);
		releaseCamera();
	}
}
