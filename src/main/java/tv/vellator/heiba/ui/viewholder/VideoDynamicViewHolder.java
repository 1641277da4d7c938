/*
 * Adds an inline video under the inherited text body. It has a thumbnail, a play button that also
 * shows download progress, and a TextureView that one MediaPlayer per holder draws into, muted and
 * looping. Each bind parses the item's url field as JSON into a VideoInfo and keeps playback
 * running only if that same video is already playing. Playback needs both a local file and a
 * Surface: playNewVideo sets isWait when the surface is missing, and the texture listener resumes
 * once one exists. Tapping the thumbnail opens FFmpegPreviewActivity on the local file,
 * downloading it first if needed.
 */
package tv.vellator.heiba.ui.viewholder;

import zaltavia.algorithm.MD5Helper;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;

import java.io.File;

import tv.vellator.heiba.R;
import tv.vellator.heiba.im.message.VideoInfo;
import tv.vellator.heiba.network.File.loader.FileLoader;
import tv.vellator.heiba.network.File.loader.ProgressFileLoadListenner;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.ui.activity.buactivity.video.FFmpegPreviewActivity;
import tv.vellator.heiba.ui.calculator.ListItem;
import tv.vellator.heiba.ui.view.drawable.CircleProgressLoadingRenderer;
import tv.vellator.heiba.ui.view.drawable.VideoDownLoadingDrawable;

public class VideoDynamicViewHolder extends TextDynamicViewHolder implements ListItem {
	public ImageView videoImg, videoLoadImg;
	public TextureView surfaceView;
	public VideoInfo videoInfo;
	/**
	 * Null until the TextureView reports an available texture, and null again after that texture
	 * is destroyed.
	 */
	private Surface surface;
	public MediaPlayer mediaPlayer;
	private String filePath;
	/**
	 * Set when playback was requested without a surface, so the texture listener starts it once
	 * one arrives.
	 */
	private boolean isWait;
	private Rect mCurrentViewRect = new Rect();


	/**
	 * Only shows the thumbnail and button again when nothing is playing; it starts no playback.
	 */
	@Override
	public void setActive() {
		if (!mediaPlayer.isPlaying()) {
			videoImg.setVisibility(View.VISIBLE);
			videoLoadImg.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void deactivate() {
		stopPlayback();
	}

	@Override
	protected View getChildContentView(ViewGroup contentViewParent) {
		View parentView = super.getChildContentView(contentViewParent);
		childContentView.setVisibility(View.VISIBLE);
		View childView = LayoutInflater.from(mContext).inflate(
				R.layout.dynamic_item_video_layout, childContentView, true);
		videoImg = (ImageView) childView.findViewById(R.id.activity_info_dynamic_item_video_img);
		videoLoadImg = (ImageView) childView.findViewById(R.id.activity_info_dynamic_item_video_loadimg);
		surfaceView = (TextureView) childView.findViewById(R.id.activity_info_dynamic_item_video_tv);
		surfaceView.setSurfaceTextureListener(mSurfaceTextureListener);
		// One player per holder, created together with the views; every method that touches
		// mediaPlayer relies on this having run.
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(mOnCompletionListener);
		return parentView;
	}

	@Override
	protected void initChlidDynamic() {
		super.initChlidDynamic();
		// The button has three outcomes: stop if playing, play at once if the local file exists,
		// otherwise download and then play.
		videoLoadImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mediaPlayer.isPlaying()) {
					stopPlayback();
				} else if (!TextUtils.isEmpty(filePath) && new File(filePath).isFile()) {
					playNewVideo();
				} else if (videoInfo != null) {
					// Keeps the tapped video so the callback can compare it with whatever
					// videoInfo holds when the download finishes.
					final VideoInfo loadingInfo = videoInfo;
					FileLoader.getInstance().loadFileFromUrl(videoInfo.getSrc(), new ProgressFileLoadListenner() {
						// The progress state lives in this listener, so each download has its own
						// drawable and renderer.
						VideoDownLoadingDrawable downLoadingDrawable = null;
						CircleProgressLoadingRenderer circleProgressLoadingRenderer = null;

						@Override
						public void loadCallBack(String videoFilePath) {
							// If progress never reached 100 the ring is still showing, so the play
							// icon is put back here.
							if (downLoadingDrawable != null) {
								videoLoadImg.setImageResource(R.drawable.chat_video_play_ico);
								downLoadingDrawable = null;
							}
							if (TextUtils.isEmpty(videoFilePath)) {
								ToastSingle.getInstance().show("视频下载失败");
							} else {
								// Stored on both videoInfo and the holder so the next tap plays
								// from disk, unless the holder now shows another video.
								if (videoInfo != null && TextUtils.equals(loadingInfo.getSrc(), videoInfo.getSrc())) {
									videoInfo.setFilePath(videoFilePath);
									filePath = videoInfo.getFilePath();
									playNewVideo();
								}
							}
						}

						@Override
						public void updateProgress(String key, int progress) {
							// Progress is drawn only when the key equals the button's tag, which
							// bind sets to the MD5 of the current source. A holder rebound to
							// another video, or one with a null tag, ignores it.
							if (videoLoadImg != null) {
								if (videoLoadImg.getTag() != null && TextUtils.equals(key, (String) videoLoadImg.getTag())) {
									if (progress == 100) {
										videoLoadImg.setImageResource(R.drawable.chat_video_play_ico);
										downLoadingDrawable = null;
									} else {
										// The ring is created on the first update below 100 and
										// sized to the button's current pixel size; later updates
										// only move its progress.
										if (downLoadingDrawable == null) {
											circleProgressLoadingRenderer = new CircleProgressLoadingRenderer(mContext);
											downLoadingDrawable = new VideoDownLoadingDrawable(circleProgressLoadingRenderer);
											circleProgressLoadingRenderer.setHeight(videoLoadImg.getHeight());
											circleProgressLoadingRenderer.setWidth(videoLoadImg.getWidth());
											videoLoadImg.setImageDrawable(downLoadingDrawable);
										}
										circleProgressLoadingRenderer.setProgress(progress);
									}
								}
							}
						}
					});
				}
			}
		});

		try {
			VideoInfo temVideoInfo = JSON.parseObject(mDynamicBean.getUrl(),
					VideoInfo.class);
			// The video keeps running only when the source is the same and it is already playing,
			// as on a rebind of the playing item. In every other case it stops and the thumbnail
			// and button show again.
			if (videoInfo == null || temVideoInfo == null
					|| !TextUtils.equals(temVideoInfo.getSrc(), videoInfo.getSrc())
					|| !mediaPlayer.isPlaying()) {
				stopPlayback();
			}
			// A parse that returns null or throws clears videoInfo.
			videoInfo = temVideoInfo;
			filePath = videoInfo != null ? videoInfo.getFilePath() : null;
		} catch (Exception e) {
			e.printStackTrace();
			filePath = null;
			videoInfo = null;
			stopPlayback();
		}

		if (videoInfo != null && videoInfo.getImgInfo() != null) {
			PictureLoader.getInstance().loadImImage(
					videoInfo.getImgInfo().getThumbnail(), videoImg);
		} else {
			PictureLoader.getInstance().displayFromDrawable(R.drawable.logo_ico, videoImg);
		}

		// The download listeners compare progress keys against this tag, so a null tag means no
		// progress is drawn.
		if (videoInfo != null)
			videoLoadImg.setTag(MD5Helper.getInstance().encrypt(videoInfo.getSrc()));
		else
			videoLoadImg.setTag(null);
		videoImg.setOnClickListener(new View.OnClickListener() {
			// This field shadows the holder's videoInfo, and the url is parsed again on every tap.
			VideoInfo videoInfo = null;

			@Override
			public void onClick(View v) {
				try {
					videoInfo = JSON.parseObject(mDynamicBean.getUrl(), VideoInfo.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (videoInfo != null) {
					if (!TextUtils.isEmpty(videoInfo.getFilePath()) && new File(videoInfo.getFilePath()).isFile()) {
						filePath = videoInfo.getFilePath();
						Intent intent = new Intent(mContext, FFmpegPreviewActivity.class);
						intent.putExtra("path", "file://" + filePath);
						mContext.startActivity(intent);
					} else {
						FileLoader.getInstance().loadFileFromUrl(videoInfo.getSrc(), new ProgressFileLoadListenner() {
							VideoDownLoadingDrawable downLoadingDrawable = null;
							CircleProgressLoadingRenderer circleProgressLoadingRenderer = null;

							@Override
							public void loadCallBack(String videoFilePath) {
								if (TextUtils.isEmpty(videoFilePath)) {
									ToastSingle.getInstance().show("视频下载失败");
								} else {
									// Writing the path back into the item's url lets later taps
									// and binds find the local file through the JSON.
									videoInfo.setFilePath(videoFilePath);
									mDynamicBean.setUrl(JSON.toJSONString(videoInfo));
									filePath = videoInfo.getFilePath();
									Intent intent = new Intent(mContext, FFmpegPreviewActivity.class);
									intent.putExtra("path", "file://" + filePath);
									mContext.startActivity(intent);
								}
							}

							@Override
							public void updateProgress(String key, int progress) {
								if (videoLoadImg != null) {
									if (videoLoadImg.getTag() != null && TextUtils.equals(key, (String) videoLoadImg.getTag())) {
										if (progress == 100) {
											videoLoadImg.setImageResource(R.drawable.chat_video_play_ico);
											downLoadingDrawable = null;
										} else {
											if (downLoadingDrawable == null) {
												circleProgressLoadingRenderer = new CircleProgressLoadingRenderer(mContext);
												downLoadingDrawable = new VideoDownLoadingDrawable(circleProgressLoadingRenderer);
												circleProgressLoadingRenderer.setHeight(videoLoadImg.getHeight());
												circleProgressLoadingRenderer.setWidth(videoLoadImg.getWidth());
												videoLoadImg.setImageDrawable(downLoadingDrawable);
											}
											circleProgressLoadingRenderer.setProgress(progress);
										}
									}
								}
							}
						});
					}
				} else {
					// Reached when the url parses to null or the parse throws.
					ToastSingle.getInstance().show("视频信息异常");
				}
			}
		});
	}


	@Override
	public int getVisibilityPercents() {
		// The rect holds the visible part in the view's own coordinates. With a height of 400, a
		// top of 100 gives (400 - 100) * 100 / 400 = 75, a bottom of 300 gives 75, and a fully
		// shown view keeps 100. Integer division rounds down, so 200 of 300 visible gives 66.
		int percents = 100;
		convertView.getLocalVisibleRect(mCurrentViewRect);
		int height = convertView.getHeight();

		if (viewIsPartiallyHiddenTop()) {
			percents = (height - mCurrentViewRect.top) * 100 / height;
		} else if (viewIsPartiallyHiddenBottom(height)) {
			percents = mCurrentViewRect.bottom * 100 / height;
		}

		return percents;
	}

	private boolean viewIsPartiallyHiddenBottom(int height) {
		return mCurrentViewRect.bottom > 0 && mCurrentViewRect.bottom < height;
	}

	private boolean viewIsPartiallyHiddenTop() {
		return mCurrentViewRect.top > 0;
	}

	public void playNewVideo() {
		// Ignored while already playing. With a surface the wait flag is cleared even when the
		// file is missing, so nothing starts later.
		if (!mediaPlayer.isPlaying()) {
			if(surface!= null) {
				if (!TextUtils.isEmpty(filePath) && new File(filePath).isFile())
					prepare();
				isWait = false;
			}else{
				// play once the surface becomes available
				isWait = true;
			}

		}
	}

	public void stopPlayback() {
		if (mediaPlayer.isPlaying())
			mediaPlayer.stop();
		videoImg.setVisibility(View.VISIBLE);
		videoLoadImg.setVisibility(View.VISIBLE);
		isWait = false;
	}


	private void prepare() {
		try {
			// reset returns the player to its idle state, so a new data source can be set after an
			// earlier stop or playback.
			mediaPlayer.reset();
			mediaPlayer.setDataSource("file://" + filePath);
			mediaPlayer.setSurface(surface);  // must use setSurface!!!
			mediaPlayer.setLooping(true);
			mediaPlayer.setVolume(0, 0);
			// This prepare is synchronous and blocks the calling thread until the file is ready.
			mediaPlayer.prepare();
			mediaPlayer.seekTo(0);
			mediaPlayer.start();
			// The overlay is hidden only after start succeeds. Any exception above skips this, so
			// the thumbnail and button stay visible.
			videoImg.setVisibility(View.INVISIBLE);
			videoLoadImg.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public MediaPlayer.OnCompletionListener mOnCompletionListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			videoImg.setVisibility(View.VISIBLE);
			videoLoadImg.setVisibility(View.VISIBLE);
		}
	};
	public TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {
		@Override
		public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
			// Each texture gets a new Surface wrapping it, and a play request made while there was
			// none runs now.
			surface = new Surface(surfaceTexture);
			if(isWait){
				playNewVideo();
			}
		}

		@Override
		public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

		}

		@Override
		public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
			// A video that was playing starts again on the next surface.
			boolean wasPlaying = mediaPlayer.isPlaying();
			stopPlayback();
			// This must come after stopPlayback, which clears isWait.
			isWait = wasPlaying;
			if (surface != null) {
				surface.release();
				surface = null;
			}
			// Returning true lets the TextureView release the SurfaceTexture itself.
			return true;
		}

		@Override
		public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
		}
	};

}
