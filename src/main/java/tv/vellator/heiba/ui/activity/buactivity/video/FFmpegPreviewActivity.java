/*
 * Shows a local video full screen and loops it until a tap on the root view closes the screen.
 * onCreate turns the "path" extra into a Uri and starts playback only once the player is prepared.
 * An empty path or a player error shows a failure toast and finishes the screen. The lifecycle
 * methods pause, restart and release the VideoView.
 */
package tv.vellator.heiba.ui.activity.buactivity.video;

import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import java.io.File;

import tv.vellator.heiba.R;

/**
 * Plays a local video full screen, looping, from the extra "path" (a file path or a "file://"
 * URI); a tap closes it.
 */
public class FFmpegPreviewActivity extends Activity {

	private VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_ffmpeg_preview);
		videoView = (VideoView) findViewById(R.id.ffmpeg_preview_video);
		findViewById(R.id.ffmpeg_preview_root).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		String path = getIntent().getStringExtra("path");
		if (TextUtils.isEmpty(path)) {
			ToastSingle.getInstance().show(R.string.screens_video_play_failed);
			finish();
			return;
		}
		Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.setLooping(true);
				videoView.start();
			}
		});
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				ToastSingle.getInstance().show(R.string.screens_video_play_failed);
				finish();
				// Returning true marks the error as handled, so VideoView shows no error dialog of
				// its own.
				return true;
			}
		});
		videoView.setVideoURI(uri);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (videoView != null) {
			videoView.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (videoView != null) {
			videoView.start();
		}
	}

	@Override
	protected void onDestroy() {
		if (videoView != null) {
			videoView.stopPlayback();
		}
		super.onDestroy();
	}
}
