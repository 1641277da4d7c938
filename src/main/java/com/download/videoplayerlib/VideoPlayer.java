/*
 * Plays one video in a page or in full screen on the single MediaPlayer that MediaManager shares
 * among all players. A player owns the playback while MediaManager.listener is this player and a
 * MediaPlayer exists; the progress updates, surface handling and seeking all act only for the
 * owner. A tap starts a video (after setUpNor or setUpForFullscreen gave it a url) by taking
 * ownership, adding a SurfaceView and preparing, and later MediaManager events move CURRENT_STATE
 * through setState, which picks what is shown. To enter full screen, the page player parks itself
 * in lastListener, and quitFullScreen later hands the playback back to it through
 * onBackFullscreen.
 */
package com.download.videoplayerlib;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;
import java.util.Map;

/**
 * The app's video player view, on the shared MediaManager player. It inflates video_control_view
 * (thumbnail, cover, start icon, seek bar and times, title bar with back, full-screen icon,
 * loading circle, download icon and button, download progress bar, note icon and text, ad
 * image) and drives them through the states below. The fields the pages use are public. The
 * full-screen icon moves the playback to the library's FullScreenActivity and back. The pages
 * hear the user's actions through a BuriedPoint.
 */
public class VideoPlayer extends FrameLayout implements MediaManager.MediaPlayerListener, View.OnClickListener,
		SeekBar.OnSeekBarChangeListener, SurfaceHolder.Callback {

	/**
	 * setState gives each state its own look; a state it does not match, such as
	 * CURRENT_STATE_OVER, falls to the default and gets the normal look.
	 */
	public static final int CURRENT_STATE_PREPAREING = 0;
	public static final int CURRENT_STATE_PAUSE = 1;
	public static final int CURRENT_STATE_PLAYING = 2;
	public static final int CURRENT_STATE_OVER = 3;
	public static final int CURRENT_STATE_NORMAL = 4;
	public static final int CURRENT_STATE_ERROR = 5;

	/**
	 * True while a player moves to full screen, so that the page it leaves does not release the
	 * playback when it stops.
	 */
	public static boolean isClickFullscreen = false;

	/**
	 * Read by progressTask, onStartClick, the picture tap and the seek bar; setUp puts it back to
	 * CURRENT_STATE_NORMAL without touching the shared player.
	 */
	public int CURRENT_STATE = CURRENT_STATE_NORMAL;

	public ImageView ivStart;
	public ImageView ivBack;
	public ImageView ivFullScreen;
	public ImageView ivThumb;
	public ImageView downloadImg;
	public ImageView noteImg;
	public ImageView advertismentmg;
	public TextView tvTitle;
	public TextView tvTimeCurrent;
	public TextView tvTimeTotal;
	public TextView noteText;
	public TextView downloadBtn;
	public SeekBar skProgress;
	public ProgressBar pbLoading;
	public ProgressBar pbBottom;
	public ViewGroup parentView;
	public View cover;
	public View bottomContainer;
	public View titleContainer;
	public SurfaceView surfaceView;

	/** The video is on the device, so it may play. */
	public boolean isDownloadComplete = false;
	public boolean isDownloadStart = false;
	/** This full-screen player took the playback over from a player in a page. */
	public boolean isFullscreenFromNormal = false;

	/**
	 * Set by setUpNor and setUpForFullscreen; it picks the full-screen icon's action, whether the
	 * title bar shows, and which BuriedPoint form is reported.
	 */
	private boolean ifFullScreen = false;
	private boolean ifShowTitle = false;
	private String url;
	private String title;
	private BuriedPoint buriedPoint;
	private Map<Integer, String> map;
	/**
	 * Flipped by a tap on the picture while playing or paused; the changeUi methods set it back
	 * when they redraw the controls.
	 */
	private boolean controlsShown = true;
	/**
	 * Bound to the main looper, so progressTask changes the views on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable progressTask = new Runnable() {
		@Override
		public void run() {
			// The task posts itself again every 300 ms only in these two states, so any other
			// state ends the chain at the next run.
			if (CURRENT_STATE == CURRENT_STATE_PLAYING || CURRENT_STATE == CURRENT_STATE_PAUSE) {
				updateProgress();
				handler.postDelayed(this, 300);
			}
		}
	};

	public VideoPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		View.inflate(context, R.layout.video_control_view, this);
		parentView = (ViewGroup) findViewById(R.id.parentview);
		cover = findViewById(R.id.cover);
		ivThumb = (ImageView) findViewById(R.id.thumb);
		bottomContainer = findViewById(R.id.bottom_control);
		ivStart = (ImageView) findViewById(R.id.start);
		tvTimeCurrent = (TextView) findViewById(R.id.current);
		skProgress = (SeekBar) findViewById(R.id.progress);
		tvTimeTotal = (TextView) findViewById(R.id.total);
		ivFullScreen = (ImageView) findViewById(R.id.fullscreen);
		titleContainer = findViewById(R.id.title_container);
		ivBack = (ImageView) findViewById(R.id.back);
		tvTitle = (TextView) findViewById(R.id.title);
		noteImg = (ImageView) findViewById(R.id.note_img);
		pbLoading = (ProgressBar) findViewById(R.id.loading);
		downloadImg = (ImageView) findViewById(R.id.download_img);
		noteText = (TextView) findViewById(R.id.note_text);
		downloadBtn = (TextView) findViewById(R.id.download_btn);
		pbBottom = (ProgressBar) findViewById(R.id.bottom_progressbar);
		advertismentmg = (ImageView) findViewById(R.id.video_advertisment_img);

		ivStart.setOnClickListener(this);
		ivThumb.setOnClickListener(this);
		ivFullScreen.setOnClickListener(this);
		ivBack.setOnClickListener(this);
		parentView.setOnClickListener(this);
		cover.setOnClickListener(this);
		skProgress.setOnSeekBarChangeListener(this);
		advertismentmg.setVisibility(View.GONE);
		// At this point ifFullScreen and ifShowTitle are still false, so the title bar starts
		// hidden.
		changeUiToNormal();
	}

	public void setBuriedPoint(BuriedPoint buriedPoint) {
		this.buriedPoint = buriedPoint;
	}

	/**
	 * The ad picture addresses by ad type, handed on to the full-screen player.
	 */
	public void setMap(Map<Integer, String> map) {
		this.map = map;
	}

	/**
	 * Sets the video of a player in a page.
	 */
	public void setUpNor(String url, String title, boolean ifShowTitle) {
		// The flags are set before setUp because its changeUiToNormal reads them to decide whether
		// the title bar shows.
		this.ifFullScreen = false;
		this.ifShowTitle = ifShowTitle;
		setUp(url, title);
		ivFullScreen.setImageResource(R.drawable.enlarge_video_selector);
	}

	/**
	 * Sets the video of a full-screen player.
	 */
	public void setUpForFullscreen(String url, String title) {
		this.ifFullScreen = true;
		this.ifShowTitle = true;
		setUp(url, title);
		// Runs after setUp so the title bar and back arrow it shows are not hidden again by the
		// normal look.
		changUIToFullScreen();
	}

	private void setUp(String url, String title) {
		this.url = url;
		this.title = title;
		tvTitle.setText(title);
		CURRENT_STATE = CURRENT_STATE_NORMAL;
		changeUiToNormal();
	}

	/**
	 * Puts the player in a state (CURRENT_STATE_*) and shows the controls of that state.
	 */
	public void setState(int state) {
		// The state is stored first: startProgressTask posts progressTask right away, and that
		// task stops itself unless CURRENT_STATE is already playing or paused.
		CURRENT_STATE = state;
		switch (state) {
		case CURRENT_STATE_PREPAREING:
			changeUiToPreparing();
			break;
		case CURRENT_STATE_PLAYING:
			changeUiToPlaying();
			startProgressTask();
			break;
		case CURRENT_STATE_PAUSE:
			changeUiToPause();
			// Updates go on while paused too, so the times and the bar follow a seek made in
			// pause.
			startProgressTask();
			break;
		case CURRENT_STATE_ERROR:
			changeUiToError();
			break;
		default:
			changeUiToNormal();
			break;
		}
	}

	/**
	 * Full-screen look: the shrink icon, and the title bar with its back arrow.
	 */
	public void changUIToFullScreen() {
		ivFullScreen.setImageResource(R.drawable.shrink_video_selector);
		titleContainer.setVisibility(View.VISIBLE);
		ivBack.setVisibility(View.VISIBLE);
	}

	/**
	 * Sizes the player to the whole screen of activity, turned sideways.
	 */
	public void setViewHeight(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		ViewGroup.LayoutParams lp = getLayoutParams();
		if (lp != null) {
			// The larger side becomes the width. For example, a 1080 x 1920 portrait screen gives
			// a width of 1920 and a height of 1080; with no layout params nothing changes.
			lp.width = Math.max(dm.widthPixels, dm.heightPixels);
			lp.height = Math.min(dm.widthPixels, dm.heightPixels);
			setLayoutParams(lp);
		}
	}

	/**
	 * Only the picture: thumbnail and cover, no controls.
	 */
	public void changeUiToClearUi() {
		// In full screen the title bar stays, because it holds the back arrow.
		titleContainer.setVisibility(ifFullScreen ? View.VISIBLE : View.INVISIBLE);
		bottomContainer.setVisibility(View.INVISIBLE);
		ivStart.setVisibility(View.INVISIBLE);
		pbLoading.setVisibility(View.INVISIBLE);
		ivThumb.setVisibility(View.VISIBLE);
		cover.setVisibility(View.VISIBLE);
		controlsShown = false;
	}

	/**
	 * Before the video is downloaded: thumbnail with the download icon, no start icon.
	 */
	public void changUIToDownloadBefore() {
		// Starts from the normal look and then swaps the start icon for the download icon, with
		// the download bar reset to 0.
		changeUiToNormal();
		ivStart.setVisibility(View.INVISIBLE);
		downloadImg.setVisibility(View.VISIBLE);
		downloadBtn.setVisibility(View.GONE);
		pbBottom.setProgress(0);
		pbBottom.setVisibility(View.GONE);
	}

	/**
	 * While the video downloads: the pause button and the download progress bar.
	 */
	public void changUIToDownloadStart() {
		downloadImg.setVisibility(View.GONE);
		ivStart.setVisibility(View.INVISIBLE);
		downloadBtn.setVisibility(View.VISIBLE);
		downloadBtn.setText("暂停下载");
		pbBottom.setVisibility(View.VISIBLE);
	}

	/**
	 * The video is on the device: the start icon comes back.
	 */
	public void changUIToDownloadComplete() {
		downloadImg.setVisibility(View.GONE);
		downloadBtn.setVisibility(View.GONE);
		pbBottom.setVisibility(View.GONE);
		ivStart.setVisibility(View.VISIBLE);
		ivStart.setImageResource(R.drawable.click_video_play_selector);
	}

	/**
	 * Shows this player's picture on a new surface; the shared player draws on it once it exists.
	 */
	public void addSurfaceView() {
		// The callback is removed before the old surface goes, so its destroy event does not reach
		// surfaceDestroyed and clear the display of the new one.
		if (surfaceView != null) {
			surfaceView.getHolder().removeCallback(this);
			parentView.removeView(surfaceView);
		}
		surfaceView = new SurfaceView(getContext());
		surfaceView.setId(R.id.surfaceView);
		surfaceView.getHolder().addCallback(this);
		// Index 0 puts the surface under the thumbnail, cover and controls, which the other states
		// hide or show over it.
		parentView.addView(surfaceView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Only a full-screen player that took the playback over from a page clears the flag here.
		if (ifFullScreen && isFullscreenFromNormal) {
			// From now on leaving the screen other than by back ends the playback.
			FullScreenActivity.manualQuit = false;
		}
	}

	private void removeSurfaceView() {
		if (surfaceView != null) {
			surfaceView.getHolder().removeCallback(this);
			parentView.removeView(surfaceView);
			surfaceView = null;
		}
	}

	/**
	 * Leaves full screen: a player that took the playback from a page hands it back to that
	 * page's player; otherwise the playback ends. The full-screen page closes.
	 */
	public void quitFullScreen() {
		// Marks this leave as a manual one before the activity finishes.
		FullScreenActivity.manualQuit = true;
		stopProgressTask();
		MediaManager manager = MediaManager.intance();
		// Handing back: the display is cleared and listener is set to the page player before
		// onBackFullscreen, because that player's new surface attaches the display in
		// surfaceCreated only when listener is that player.
		if (isFullscreenFromNormal && manager.lastListener != null) {
			if (manager.mediaPlayer != null) {
				manager.mediaPlayer.setDisplay(null);
			}
			manager.listener = manager.lastListener;
			manager.lastListener = null;
			manager.listener.onBackFullscreen(CURRENT_STATE);
		} else {
			// A full-screen player with no page player to return to ends the playback.
			manager.releaseMediaPlayer();
			manager.listener = null;
		}
		isFullscreenFromNormal = false;
		point(POINT_QUIT);
		if (getContext() instanceof Activity) {
			((Activity) getContext()).finish();
		}
	}

	/**
	 * Ends any playback, unless a player is moving to full screen.
	 */
	public static void releaseAllVideos() {
		// While a player moves to full screen, the page it leaves may call this without ending the
		// playback.
		if (!isClickFullscreen) {
			MediaManager manager = MediaManager.intance();
			manager.releaseMediaPlayer();
			// The listener is read before it is cleared and told afterwards, so its onCompletion
			// resets its look and drops its surface after the player is gone.
			MediaManager.MediaPlayerListener listener = manager.listener;
			manager.listener = null;
			manager.lastListener = null;
			if (listener != null) {
				listener.onCompletion();
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.start || id == R.id.thumb) {
			// The start icon and the thumbnail share one path; the flag only picks which start
			// event is reported.
			onStartClick(id == R.id.thumb);
		} else if (id == R.id.fullscreen) {
			if (ifFullScreen) {
				quitFullScreen();
			} else {
				enterFullScreen();
			}
		} else if (id == R.id.back) {
			if (ifFullScreen) {
				quitFullScreen();
			}
		} else if (id == R.id.parentview || id == R.id.cover) {
			// Showing or hiding the controls works only with a video loaded, but the tap is
			// reported in every state.
			if (CURRENT_STATE == CURRENT_STATE_PLAYING || CURRENT_STATE == CURRENT_STATE_PAUSE) {
				setControlsShown(!controlsShown);
			}
			point(POINT_BLANK);
		}
	}

	/**
	 * A player that does not own the playback starts its video; the owner pauses or goes on.
	 */
	private void onStartClick(boolean fromThumb) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		MediaManager manager = MediaManager.intance();
		// A player that lost ownership can still hold PLAYING, so the state alone is not enough to
		// decide.
		boolean owner = manager.listener == this && manager.mediaPlayer != null;
		if (!owner || CURRENT_STATE == CURRENT_STATE_NORMAL || CURRENT_STATE == CURRENT_STATE_ERROR) {
			if (!isDownloadComplete) {
				// The video must be on the device first: the tap starts the download.
				downloadImg.performClick();
				return;
			}
			startPlay();
			point(fromThumb ? POINT_START_THUMB : POINT_START);
		} else if (CURRENT_STATE == CURRENT_STATE_PLAYING) {
			manager.mediaPlayer.pause();
			setState(CURRENT_STATE_PAUSE);
			point(POINT_STOP);
		} else if (CURRENT_STATE == CURRENT_STATE_PAUSE) {
			manager.mediaPlayer.start();
			setState(CURRENT_STATE_PLAYING);
			point(POINT_RESUME);
		}
	}

	private void startPlay() {
		MediaManager manager = MediaManager.intance();
		// The previous owner is told first, so it returns to its start and drops its surface
		// before this player takes over.
		if (manager.listener != null && manager.listener != this) {
			manager.listener.onCompletion();
		}
		// Ownership comes before the new surface, because surfaceCreated attaches the display only
		// for the owner.
		manager.listener = this;
		addSurfaceView();
		setState(CURRENT_STATE_PREPAREING);
		try {
			// prepareToPlay releases any earlier MediaPlayer itself; if it throws, for example on
			// a bad path, the player shows the error look.
			manager.prepareToPlay(url);
		} catch (Exception e) {
			e.printStackTrace();
			setState(CURRENT_STATE_ERROR);
		}
	}

	private void enterFullScreen() {
		point(POINT_ENTER);
		// Only a video that is playing or paused is handed over. isClickFullscreen keeps
		// releaseAllVideos from ending it while the page goes away, and the display is cleared so
		// the full-screen surface can take it.
		if (CURRENT_STATE == CURRENT_STATE_PLAYING || CURRENT_STATE == CURRENT_STATE_PAUSE) {
			isClickFullscreen = true;
			MediaManager manager = MediaManager.intance();
			manager.lastListener = this;
			if (manager.mediaPlayer != null) {
				manager.mediaPlayer.setDisplay(null);
			}
			stopProgressTask();
			FullScreenActivity.toActivityFromNormal(getContext(), CURRENT_STATE, url, title, isDownloadComplete, map);
		} else if (isDownloadComplete && !TextUtils.isEmpty(url)) {
			FullScreenActivity.toActivity(getContext(), url, title);
		}
	}

	private void setControlsShown(boolean shown) {
		controlsShown = shown;
		int visibility = shown ? View.VISIBLE : View.INVISIBLE;
		bottomContainer.setVisibility(visibility);
		ivStart.setVisibility(visibility);
		// The title bar needs the controls shown and either full screen or ifShowTitle.
		titleContainer.setVisibility(shown && (ifFullScreen || ifShowTitle) ? View.VISIBLE : View.INVISIBLE);
	}

	private void changeUiToNormal() {
		stopProgressTask();
		setKeepScreenOn(false);
		titleContainer.setVisibility(ifFullScreen || ifShowTitle ? View.VISIBLE : View.INVISIBLE);
		bottomContainer.setVisibility(View.INVISIBLE);
		ivStart.setVisibility(View.VISIBLE);
		ivStart.setImageResource(R.drawable.click_video_play_selector);
		pbLoading.setVisibility(View.INVISIBLE);
		ivThumb.setVisibility(View.VISIBLE);
		cover.setVisibility(View.VISIBLE);
		// Both the played part and the buffered part of the bar go back to 0.
		skProgress.setProgress(0);
		skProgress.setSecondaryProgress(0);
		tvTimeCurrent.setText(formatTime(0));
		controlsShown = true;
	}

	private void changeUiToPreparing() {
		bottomContainer.setVisibility(View.INVISIBLE);
		ivStart.setVisibility(View.INVISIBLE);
		pbLoading.setVisibility(View.VISIBLE);
		ivThumb.setVisibility(View.VISIBLE);
		cover.setVisibility(View.VISIBLE);
	}

	private void changeUiToPlaying() {
		// The screen stays on only while the video plays; the normal, paused and error looks turn
		// this off.
		setKeepScreenOn(true);
		pbLoading.setVisibility(View.INVISIBLE);
		ivThumb.setVisibility(View.INVISIBLE);
		cover.setVisibility(View.INVISIBLE);
		ivStart.setImageResource(R.drawable.click_video_pause_selector);
		setControlsShown(true);
	}

	private void changeUiToPause() {
		setKeepScreenOn(false);
		pbLoading.setVisibility(View.INVISIBLE);
		ivThumb.setVisibility(View.INVISIBLE);
		cover.setVisibility(View.INVISIBLE);
		ivStart.setImageResource(R.drawable.click_video_play_selector);
		setControlsShown(true);
	}

	private void changeUiToError() {
		// Stops the progress task as well, because the error state is not one in which it would
		// stop on its own.
		stopProgressTask();
		setKeepScreenOn(false);
		bottomContainer.setVisibility(View.INVISIBLE);
		pbLoading.setVisibility(View.INVISIBLE);
		ivThumb.setVisibility(View.VISIBLE);
		cover.setVisibility(View.VISIBLE);
		ivStart.setVisibility(View.VISIBLE);
		ivStart.setImageResource(R.drawable.click_video_error_selector);
	}

	private void startProgressTask() {
		// Removing before posting keeps at most one chain of progressTask running.
		handler.removeCallbacks(progressTask);
		handler.post(progressTask);
	}

	private void stopProgressTask() {
		handler.removeCallbacks(progressTask);
	}

	private void updateProgress() {
		MediaManager manager = MediaManager.intance();
		// Only the owner shows the shared player's position.
		if (manager.mediaPlayer == null || manager.listener != this) {
			return;
		}
		try {
			int position = manager.mediaPlayer.getCurrentPosition();
			int duration = manager.mediaPlayer.getDuration();
			// An unknown duration (0 or less) leaves the bar as it is, but the times still update.
			// For example, 45000 of 180000 ms gives 4500000 / 180000 = 25.
			if (duration > 0) {
				skProgress.setProgress(position * 100 / duration);
			}
			tvTimeCurrent.setText(formatTime(position));
			tvTimeTotal.setText(formatTime(duration));
		} catch (IllegalStateException e) {
			// The shared player was released between the check and the call, so the updates stop.
			stopProgressTask();
		}
	}

	private static String formatTime(int millis) {
		// Whole seconds, with negatives clamped to 0; for example, 125500 ms gives 125 s, shown as
		// "02:05". Minutes are not capped, so 3700 s gives "61:40".
		int totalSeconds = Math.max(0, millis / 1000);
		int minutes = totalSeconds / 60;
		int seconds = totalSeconds % 60;
		return String.format(Locale.US, "%02d:%02d", minutes, seconds);
	}

	// MediaManager.MediaPlayerListener

	@Override
	public void onPrepared() {
		// MediaManager has already started the player when this arrives.
		setState(CURRENT_STATE_PLAYING);
		if (ifFullScreen) {
			FullScreenActivity.manualQuit = false;
		}
	}

	@Override
	public void onAutoCompletion() {
		// With looping on, MediaPlayer starts over instead of reporting the end, so this runs only
		// after MediaManager.setIsLooping(false).
		setState(CURRENT_STATE_NORMAL);
		// The surface goes, but the shared player is not released here; the next startPlay
		// releases it.
		removeSurfaceView();
		point(POINT_COMPLETE);
	}

	@Override
	public void onCompletion() {
		setState(CURRENT_STATE_NORMAL);
		removeSurfaceView();
	}

	@Override
	public void onBufferingUpdate(int percent) {
		// Buffering is shown only once the video is playing, paused or in error.
		if (CURRENT_STATE != CURRENT_STATE_NORMAL && CURRENT_STATE != CURRENT_STATE_PREPAREING) {
			skProgress.setSecondaryProgress(percent);
		}
	}

	@Override
	public void onError(int what, int extra) {
		setState(CURRENT_STATE_ERROR);
		removeSurfaceView();
	}

	@Override
	public void onBackFullscreen(int state) {
		// The page player gets a new surface for the shared player and the state the full-screen
		// player had; PLAYING or PAUSE restarts its progress updates.
		isClickFullscreen = false;
		addSurfaceView();
		setState(state);
	}

	// SurfaceHolder.Callback

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		MediaManager manager = MediaManager.intance();
		// The holder can be used only from now on, so the display is attached here rather than in
		// addSurfaceView.
		if (manager.listener == this && manager.mediaPlayer != null) {
			try {
				manager.mediaPlayer.setDisplay(holder);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		MediaManager manager = MediaManager.intance();
		// The display is detached before the surface goes, but only when this player still owns
		// the playback.
		if (manager.listener == this && manager.mediaPlayer != null) {
			try {
				manager.mediaPlayer.setDisplay(null);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}

	// SeekBar.OnSeekBarChangeListener

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Changes made by updateProgress are ignored; only the user's drag seeks.
		if (!fromUser) {
			return;
		}
		MediaManager manager = MediaManager.intance();
		if (manager.listener == this && manager.mediaPlayer != null
				&& (CURRENT_STATE == CURRENT_STATE_PLAYING || CURRENT_STATE == CURRENT_STATE_PAUSE)) {
			try {
				// The bar runs from 0 to 100 as a percentage; for example, 50 of a 200000 ms video
				// seeks to 100000 ms.
				int time = progress * manager.mediaPlayer.getDuration() / 100;
				manager.mediaPlayer.seekTo(time);
				tvTimeCurrent.setText(formatTime(time));
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Updates pause during the drag so progressTask does not move the thumb under the finger.
		stopProgressTask();
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (CURRENT_STATE == CURRENT_STATE_PLAYING || CURRENT_STATE == CURRENT_STATE_PAUSE) {
			startProgressTask();
		}
		point(POINT_SEEKBAR);
	}

	/**
	 * Event codes used only inside this class; point turns each into a BuriedPoint call.
	 */
	private static final int POINT_START = 0;
	private static final int POINT_START_THUMB = 1;
	private static final int POINT_STOP = 2;
	private static final int POINT_RESUME = 3;
	private static final int POINT_BLANK = 4;
	private static final int POINT_SEEKBAR = 5;
	private static final int POINT_COMPLETE = 6;
	private static final int POINT_ENTER = 7;
	private static final int POINT_QUIT = 8;

	/**
	 * Tells the BuriedPoint, in its full-screen form when this player is full screen.
	 */
	private void point(int what) {
		// With no BuriedPoint set, no event is reported.
		BuriedPoint bp = buriedPoint;
		if (bp == null) {
			return;
		}
		switch (what) {
		// The start, enter and quit events have a single form, whether or not the player is full
		// screen.
		case POINT_START:
			bp.POINT_START_ICON(url, title);
			break;
		case POINT_START_THUMB:
			bp.POINT_START_THUMB(url, title);
			break;
		case POINT_STOP:
			if (ifFullScreen) {
				bp.POINT_STOP_FULLSCREEN(url, title);
			} else {
				bp.POINT_STOP(url, title);
			}
			break;
		case POINT_RESUME:
			if (ifFullScreen) {
				bp.POINT_RESUME_FULLSCREEN(url, title);
			} else {
				bp.POINT_RESUME(url, title);
			}
			break;
		case POINT_BLANK:
			if (ifFullScreen) {
				bp.POINT_CLICK_BLANK_FULLSCREEN(url, title);
			} else {
				bp.POINT_CLICK_BLANK(url, title);
			}
			break;
		case POINT_SEEKBAR:
			if (ifFullScreen) {
				bp.POINT_CLICK_SEEKBAR_FULLSCREEN(url, title);
			} else {
				bp.POINT_CLICK_SEEKBAR(url, title);
			}
			break;
		case POINT_COMPLETE:
			if (ifFullScreen) {
				bp.POINT_AUTO_COMPLETE_FULLSCREEN(url, title);
			} else {
				bp.POINT_AUTO_COMPLETE(url, title);
			}
			break;
		case POINT_ENTER:
			bp.POINT_ENTER_FULLSCREEN(url, title);
			break;
		case POINT_QUIT:
			bp.POINT_QUIT_FULLSCREEN(url, title);
			break;
		default:
			break;
		}
	}
}
