/*
 * Shows a received short-video message as a thumbnail with a play icon. Tapping the icon plays the
 * video muted and looping into a TextureView. If there is no local copy yet, the tap first
 * downloads the file, drawing circular progress on the icon, then saves the new path into the
 * message store and plays it. Playback needs a Surface taken from the texture: playNewVideo sets
 * isWait when there is none, and onSurfaceTextureAvailable resumes it later.
 * getVisibilityPercents, setActive and deactivate let a list start or stop items as they scroll.
 */
package tv.vellator.heiba.im.view;

import zaltavia.algorithm.MD5Helper;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.im.message.VideoInfo;
import tv.vellator.heiba.im.message.VideoMessage;
import tv.vellator.heiba.network.File.loader.FileLoader;
import tv.vellator.heiba.network.File.loader.ProgressFileLoadListenner;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.ui.calculator.ListItem;
import tv.vellator.heiba.ui.view.VideoRoundImageViewByXfermode;
import tv.vellator.heiba.ui.view.drawable.CircleProgressLoadingRenderer;
import tv.vellator.heiba.ui.view.drawable.VideoDownLoadingDrawable;

public class ReceiveVideoView extends AbsReceiveView implements
		TextureView.SurfaceTextureListener, MediaPlayer.OnCompletionListener, ListItem {

	private ImageView viewIco;
	private VideoRoundImageViewByXfermode imgView;
	/**
	 * Created once in getContentView and reused for every message bound to this view; prepare
	 * calls reset() before each playback.
	 */
	private MediaPlayer mediaPlayer;
	private TextureView surfaceView;

	public ReceiveVideoView(Context context) {
		super(context);
	}

	public ReceiveVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ReceiveVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected View getContentView(ViewGroup parent) {
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.chat_shortvideo_view, null);
		imgView = (VideoRoundImageViewByXfermode) view
				.findViewById(R.id.chat_video_play_img);
		surfaceView = (TextureView) view.findViewById(R.id.chat_video_play_tv);
		viewIco = (ImageView) view.findViewById(R.id.chat_video_play_ico);
		// The texture callbacks below keep the surface field in step with the TextureView's
		// lifecycle.
		surfaceView.setSurfaceTextureListener(this);

		viewIco.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping toggles playback: it stops a running video, otherwise it plays or
				// downloads.
				if (mediaPlayer.isPlaying()) {
					stopPlayback();
				} else {
					if (TextUtils.isEmpty(filePath)
							|| !new File(filePath).isFile()) {
						// 尝试文件下载
						final VideoInfo loadVideoInfo = videoInfo;
						final VideoMessage loadMessage = (VideoMessage) mDefaultMessage;
						FileLoader.getInstance().loadFileFromUrl(
								videoInfo.getSrc(),
								new ProgressFileLoadListenner() {
									VideoDownLoadingDrawable downLoadingDrawable = null;
									CircleProgressLoadingRenderer circleProgressLoadingRenderer = null;

									@Override
									public void loadCallBack(String filePath) {
										// Put back the play icon if a progress drawable was
										// installed.
										if (downLoadingDrawable != null) {
											viewIco.setImageResource(R.drawable.chat_video_play_ico);
											downLoadingDrawable = null;
										}
										// An empty path from the loader is treated as a failed
										// download and shows a toast.
										if (TextUtils.isEmpty(filePath)) {
											ToastSingle.getInstance().show(
													"视频下载失败");
										} else {
											loadVideoInfo.setFilePath(filePath);
											loadMessage
													.setContent(loadVideoInfo);
											// The message is persisted with its new local path,
											// and the returned row id is written back as its sn.
											long rowId = HeibaApplication
													.getInstance()
													.getMessageDao()
													.saveOrUpdate(
															loadMessage);
											loadMessage.set_sn(rowId);
											// Reference comparison: the video plays only if the
											// view still shows the same VideoInfo. After a rebind
											// the file is still saved but not played.
											if (loadVideoInfo == videoInfo) {
												ReceiveVideoView.this.filePath = loadVideoInfo
														.getFilePath();
												playNewVideo();
											}
										}
									}

									@Override
									public void updateProgress(String url,
											int progress) {
										// Progress is drawn only when the reported url equals the
										// icon's tag, which setMessage sets from the current
										// video's src, so a recycled view ignores other downloads.
										if (viewIco != null
												&& viewIco.getTag() != null) {
											if (TextUtils.equals(url,
													(String) viewIco.getTag())) {
												// At 100 the play icon returns and the drawable is
												// dropped, so a later partial update would build a
												// new one.
												if (progress == 100) {
													viewIco.setImageResource(R.drawable.chat_video_play_ico);
													downLoadingDrawable = null;
												} else {
													// The progress drawable is built lazily on the first
													// partial update, sized to the icon's current width
													// and height.
													if (downLoadingDrawable == null) {
														circleProgressLoadingRenderer = new CircleProgressLoadingRenderer(
																getContext());
														downLoadingDrawable = new VideoDownLoadingDrawable(
																circleProgressLoadingRenderer);
														circleProgressLoadingRenderer
																.setHeight(viewIco
																		.getHeight());
														circleProgressLoadingRenderer
																.setWidth(viewIco
																		.getWidth());
														viewIco.setImageDrawable(downLoadingDrawable);
													}
													circleProgressLoadingRenderer
															.setProgress(progress);
												}
											}
										}
									}
								});
					} else {
						playNewVideo();
					}
				}
			}
		});

		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(this);
		return view;
	}

	/**
	 * Non-null only when it names an existing file; both setMessage and the download callback
	 * maintain this.
	 */
	private String filePath;

	private VideoInfo videoInfo;

	@Override
	public void setMessage(Message message) {
		super.setMessage(message);

		VideoInfo temVideoInfo = ((VideoMessage) message).getContent();
		// Playback continues only when the new message has the same src as the current one and the
		// player is running. For example, rebinding the same video mid-play keeps it playing,
		// while a different src or an idle player stops it and shows the overlays.
		if (videoInfo == null || temVideoInfo == null
				|| !TextUtils.equals(temVideoInfo.getSrc(), videoInfo.getSrc())
				|| !mediaPlayer.isPlaying()) {
			stopPlayback();
		}
		videoInfo = temVideoInfo;
		String thumbnail = videoInfo.getImgInfo().getThumbnail();
		// An empty thumbnail falls back to the logo drawable.
		if (!TextUtils.isEmpty(thumbnail)) {
			PictureLoader.getInstance().loadImage(thumbnail, imgView,
					R.drawable.logo_ico);
		} else {
			imgView.setImageResource(R.drawable.logo_ico);
		}
		viewIco.setTag(MD5Helper.getInstance().encrypt(videoInfo.getSrc()));
		// A stored path is used only if the file still exists; otherwise a tap downloads it again.
		if (videoInfo != null
				&& !TextUtils.isEmpty(videoInfo.getFilePath())
				&& new File(videoInfo.getFilePath()).isFile()) {
			filePath = videoInfo.getFilePath();
		} else {
			filePath = null;
		}
	}

	/**
	 * Resets the player, then points it at the local file and the current surface, with volume 0
	 * and looping on. It prepares synchronously and starts, and only then hides the thumbnail and
	 * icon. On any exception the trace is printed and the overlays stay visible.
	 */
	private void prepare() {
		try {
			mediaPlayer.reset();// 把各项参数恢复到初始状态
			mediaPlayer.setDataSource("file://" + filePath);
			mediaPlayer.setSurface(surface);
			mediaPlayer.setVolume(0f, 0f);
			mediaPlayer.setLooping(true);// 循环播放

			mediaPlayer.prepare();
			mediaPlayer.seekTo(0);
			mediaPlayer.start();
			imgView.setVisibility(View.INVISIBLE);
			viewIco.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
			int height) {
		// A previous Surface wrapper is released before the new texture is wrapped.
		if (this.surface != null) {
			this.surface.release();
		}
		this.surface = new Surface(surface);
		// Starts a playback that was requested while no surface existed.
		if (isWait) {
			playNewVideo();
		}
	}

	/**
	 * True while a playback request waits for a surface.
	 */
	private boolean isWait;

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
			int height) {
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		// Read before stopPlayback because stopPlayback clears isWait. Restoring it afterwards
		// lets the video resume when the texture comes back.
		boolean wasPlaying = mediaPlayer.isPlaying();
		stopPlayback();
		isWait = wasPlaying;
		if (this.surface != null) {
			this.surface.release();
			this.surface = null;
		}
		// Returning true lets the TextureView release the SurfaceTexture itself.
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		imgView.setVisibility(View.VISIBLE);
		viewIco.setVisibility(View.VISIBLE);
	}

	private Surface surface;

	@Override
	public int getVisibilityPercents() {
		// Worked example: height 200 and visible-rect top 50 give (200-50)*100/200 = 75. A bottom
		// of 120 instead gives 120*100/200 = 60. A fully shown view stays at 100.
		int percents = 100;

		getLocalVisibleRect(mCurrentViewRect);
		int height = getHeight();

		if (viewIsPartiallyHiddenTop()) {
			// view is partially hidden behind the top edge
			percents = (height - mCurrentViewRect.top) * 100 / height;
		} else if (viewIsPartiallyHiddenBottom(height)) {
			percents = mCurrentViewRect.bottom * 100 / height;
		}

		return percents;
	}

	private boolean viewIsPartiallyHiddenBottom(int height) {
		// Bottom strictly between 0 and the height means the lower part is clipped.
		return mCurrentViewRect.bottom > 0 && mCurrentViewRect.bottom < height;
	}

	private boolean viewIsPartiallyHiddenTop() {
		return mCurrentViewRect.top > 0;
	}

	private Rect mCurrentViewRect = new Rect();

	public void playNewVideo() {
		// Does nothing while the player is already running.
		if (!mediaPlayer.isPlaying()) {
			if (surface == null) {
				// play once the surface becomes available
				isWait = true;
			} else {
				// The file is checked again here, and isWait is cleared even when there is nothing
				// to play.
				if (!TextUtils.isEmpty(filePath) && new File(filePath).isFile()) {
					prepare();
				}
				isWait = false;
			}
		}
	}

	public void stopPlayback() {
		// stop() is called only while playing; the overlays and isWait are reset in every case.
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		imgView.setVisibility(View.VISIBLE);
		viewIco.setVisibility(View.VISIBLE);
		isWait = false;
	}

	@Override
	public void setActive() {
		// Only restores the overlays; it does not start playback.
		if (!mediaPlayer.isPlaying()) {
			imgView.setVisibility(View.VISIBLE);
			viewIco.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void deactivate() {
		stopPlayback();
	}

}
