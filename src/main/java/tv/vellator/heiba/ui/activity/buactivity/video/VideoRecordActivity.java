package tv.vellator.heiba.ui.activity.buactivity.video;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.models.video.VideoModel;

/**
 * Records a short video with the device camera (the VideoModel recorder panel) and returns it with
 * RESULT_OK and the extras "sTime" (seconds), "videoPath" (mp4) and "imgPath" (jpg thumbnail).
 */
public class VideoRecordActivity extends BaseActivity {

	private VideoModel videoModel;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.video_record_layout);
		setTitle(R.string.screens_video_record_title);
		setLeft(null);
		videoModel = new VideoModel(this, getWindow().getDecorView());
		// Closing the panel ends this screen without a result.
		findViewById(R.id.chat_bottom_video_close_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				videoModel.close();
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		videoModel.onResume();
	}

	@Override
	protected void onPause() {
		videoModel.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		videoModel.onDestroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			videoModel.close();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
