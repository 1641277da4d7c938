/*
 * Renders a chat video message as a cover image with a play icon, and plays the local video file
 * muted and looping on a TextureView. Tapping the icon does one of three things: it stops
 * playback, plays an existing local file, or downloads the file while drawing progress on the
 * icon. After a download, the new path is saved into the message, and the video plays if this view
 * still shows the same VideoInfo. Playback depends on the Surface. Without one, playNewVideo sets
 * isWait, and onSurfaceTextureAvailable resumes it. getContentView must run first, because it
 * creates mediaPlayer and the child views that every other method uses.
 */
package tv.vellator.heiba.im.view;

import zaltavia.algorithm.MD5Helper;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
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
import tv.vellator.heiba.im.message.ImgInfo;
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

public class SendVideoView extends AbsSendView implements TextureView.SurfaceTextureListener, OnCompletionListener, ListItem {

	private VideoRoundImageViewByXfermode imgView;
	private TextureView surfaceView;
	private ImageView viewIco;
	private MediaPlayer mediaPlayer;
	private String filePath;
	private VideoInfo videoInfo;
	private Surface surface;
	/**
	 * True when playback was requested, or was running, while no Surface existed, so
	 * onSurfaceTextureAvailable starts it once the texture appears.
	 */
	private boolean isWait;
	/**
	 * Reused on each getVisibilityPercents call, which fills it with the locally visible part of
	 * the view.
	 */
	private Rect mCurrentViewRect = new Rect();
	
	
	public SendVideoView(Context context) {
		super(context);
	}

	public SendVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SendVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void setActive(){
		// This only restores the cover and icon when idle. It does not start playback.
		if(!mediaPlayer.isPlaying()){
			imgView.setVisibility(View.VISIBLE);
			viewIco.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void deactivate() {
		stopPlayback();
	}

	private void prepare(){
		try {
			// Resetting first lets prepare run from any player state, including after a stop or a
			// surface loss.
			mediaPlayer.reset();
			mediaPlayer.setDataSource("file://" + filePath);
			mediaPlayer.setSurface(surface);
			mediaPlayer.setLooping(true);
			mediaPlayer.setVolume(0, 0);
			// Prepare is synchronous, so it runs on the calling thread. On any exception, the
			// stack trace is printed and the cover and icon stay visible.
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
	public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
		// The Surface wraps the new texture. A deferred play request is carried out now.
		surface = new Surface(surfaceTexture);
		if(isWait){
			playNewVideo();
		}
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
		// This is read before stopPlayback because stopPlayback clears isWait. It then restores
		// isWait, so playback restarts when the texture comes back.
		boolean wasPlaying = mediaPlayer.isPlaying();
		stopPlayback();
		// The decoder is freed while the surface is gone; prepare() sets the source up again.
		mediaPlayer.reset();
		isWait = wasPlaying;
		if(surface != null){
			surface.release();
			surface = null;
		}
		// Returning true lets the TextureView release the SurfaceTexture.
		return true;
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

	}
	
	@Override
	public void onCompletion(MediaPlayer player) {
		imgView.setVisibility(View.VISIBLE);
		viewIco.setVisibility(View.VISIBLE);
	}

	@Override
	public int getVisibilityPercents(){
		// With a height of 200, a visible rect with top 50 gives (200-50)*100/200 = 75. A rect
		// with top 0 and bottom 120 gives 120*100/200 = 60. A fully visible rect with top 0 and
		// bottom 200 stays at 100.
		int percents = 100;

		getLocalVisibleRect(mCurrentViewRect);

		int height = getHeight();

		if (viewIsPartiallyHiddenTop()){
			// view is partially hidden behind the top edge
			percents = (height - mCurrentViewRect.top) * 100 / height;
		}else if(viewIsPartiallyHiddenBottom(height)){
			percents = mCurrentViewRect.bottom * 100 / height;
		}

		return percents;
	}

	private boolean viewIsPartiallyHiddenBottom(int height){
		// A bottom of 0 is not counted as partially hidden, so that case falls through to 100.
		return mCurrentViewRect.bottom > 0 && mCurrentViewRect.bottom < height;
	}

	private boolean viewIsPartiallyHiddenTop(){
		return mCurrentViewRect.top > 0;
	}
	
	public void playNewVideo(){
		// While playing this does nothing. With a Surface, it plays only if filePath names an
		// existing file, and it clears isWait either way. Without a Surface, it defers the
		// request.
		if(!mediaPlayer.isPlaying()){
			if(surface != null){
				if(!TextUtils.isEmpty(filePath)){
					if(new File(filePath).isFile()){
						prepare();
					}
				}
				isWait = false;
			}else{
				isWait = true;
			}
		}
	}

	public void stopPlayback() {
		if(mediaPlayer.isPlaying()){
			mediaPlayer.stop();
		}
		imgView.setVisibility(View.VISIBLE);
		viewIco.setVisibility(View.VISIBLE);
		// Clearing isWait cancels any play request that was waiting for a Surface.
		isWait = false;
	}
	
	@Override
	protected View getContentView(ViewGroup parent) {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.chat_shortvideo_view, null);
		imgView = (VideoRoundImageViewByXfermode) view.findViewById(R.id.chat_video_play_img);
		surfaceView = (TextureView) view.findViewById(R.id.chat_video_play_tv);
		viewIco = (ImageView) view.findViewById(R.id.chat_video_play_ico);
		surfaceView.setSurfaceTextureListener(this);
		viewIco.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(mediaPlayer.isPlaying()){
					stopPlayback();
				}else if(!TextUtils.isEmpty(filePath) && new File(filePath).isFile()){
					playNewVideo();
				}else{
					// no local file yet: download it, showing progress on the play icon
					final VideoInfo loadVideoInfo = videoInfo;
					final Message loadMessage = mDefaultMessage;
					FileLoader.getInstance().loadFileFromUrl(videoInfo.getSrc(), new ProgressFileLoadListenner() {
						
						// Each download keeps its own progress drawable, which is created on the
						// first progress update below 100.
						VideoDownLoadingDrawable downLoadingDrawable = null;
						CircleProgressLoadingRenderer circleProgressLoadingRenderer = null;
						
						@Override
						public void loadCallBack(String videoFilePath) {
							if(downLoadingDrawable != null){
								viewIco.setImageResource(R.drawable.chat_video_play_ico);
								downLoadingDrawable = null;
							}
							// An empty path means the download failed. The icon has already been
							// restored above.
							if(TextUtils.isEmpty(videoFilePath)){
								ToastSingle.getInstance().show("视频下载失败");
							}else{
								loadVideoInfo.setFilePath(videoFilePath);
								
								((VideoMessage)loadMessage).setContent(loadVideoInfo);
								// The updated message is saved, and the returned row id is stored
								// on it as its sn.
								long rowid = HeibaApplication.getInstance().getMessageDao().saveOrUpdate(loadMessage);

								loadMessage.set_sn(rowid);
								
								// This is an identity check. The video plays only if the view
								// still shows the VideoInfo that started the download.
								if(videoInfo == loadVideoInfo){
									filePath = loadVideoInfo.getFilePath();
									playNewVideo();
								}
							}
						}
						
						@Override
						public void updateProgress(String key, int progress) {
							// The icon's tag holds the MD5 of the current source set in
							// setMessage. Progress for any other key is ignored, so a rebound view
							// does not show another download's progress.
							if(viewIco != null && viewIco.getTag() != null && TextUtils.equals(key, (String)viewIco.getTag())){
								if(progress == 100){
									viewIco.setImageResource(R.drawable.chat_video_play_ico);
									downLoadingDrawable = null;
								}else{
									// The drawable is sized to the icon's current width and height
									// when it is first shown.
									if(downLoadingDrawable == null){
										circleProgressLoadingRenderer = new CircleProgressLoadingRenderer(getContext());
										downLoadingDrawable = new VideoDownLoadingDrawable(circleProgressLoadingRenderer);
										circleProgressLoadingRenderer.setHeight(viewIco.getHeight());
										circleProgressLoadingRenderer.setWidth(viewIco.getWidth());
										viewIco.setImageDrawable(downLoadingDrawable);
									}
									circleProgressLoadingRenderer.setProgress(progress);
								}
							}
						}
					});
				}
			}
		});
		// The player is created here, so no playback method may run before getContentView.
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(this);
		return view;
	}

	@Override
	public void setMessage(Message message) {
		super.setMessage(message);
		VideoInfo temVideoInfo = ((VideoMessage) message).getContent();
		// Playback keeps running only when the new message has the same source as the current one
		// and is already playing. A rebind to any other video, or a null VideoInfo, stops it.
		if(videoInfo == null || temVideoInfo == null || !TextUtils.equals(temVideoInfo.getSrc(), videoInfo.getSrc()) || !mediaPlayer.isPlaying()){
			stopPlayback();
		}
		videoInfo = temVideoInfo;
		
		String imgFilePath = null;
		
		String thumbnail = null;
		
		ImgInfo imgInfo = videoInfo.getImgInfo();
		if(imgInfo != null){
			imgFilePath = videoInfo.getImgInfo().getFilePath();
			thumbnail = videoInfo.getImgInfo().getThumbnail();
		}
		
		
		// The cover comes first from a local image file, then from the thumbnail through
		// PictureLoader, and otherwise falls back to the logo.
		if(!TextUtils.isEmpty(imgFilePath) && new File(imgFilePath).isFile()){
			PictureLoader.getInstance().displayFromSDCard(imgFilePath, imgView);
		}else if(!TextUtils.isEmpty(thumbnail)){
			PictureLoader.getInstance().loadImImage(thumbnail, imgView);
		}else{
			imgView.setImageResource(R.drawable.logo_ico);
		}
		
		// This tag is the key that updateProgress matches against.
		viewIco.setTag(MD5Helper.getInstance().encrypt(videoInfo.getSrc()));
		
		// filePath is set only when the file exists. Null makes the next tap start a download.
		if(videoInfo != null && !TextUtils.isEmpty(videoInfo.getFilePath()) && new File(videoInfo.getFilePath()).isFile()){
			filePath = videoInfo.getFilePath();
		}else{
			filePath = null;
		}
	}
}
