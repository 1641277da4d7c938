/*
 * A video feed list item that shows a thumbnail with a play overlay, downloads the clip to a local
 * file on demand, and plays it muted and looping on a TextureView, while a tap on the thumbnail
 * opens FFmpegPreviewActivity on the local file instead. Playback needs both a local file path and
 * a Surface: playNewVideo starts it when both exist, or else sets isWait so
 * onSurfaceTextureAvailable starts it later. stopPlayback brings the thumbnail and overlay back
 * and clears isWait. initView must run before initFeed, because initFeed and all the listeners use
 * the player and views it creates.
 */
package tv.vellator.heiba.ui.viewholder.personalhome;

import zaltavia.algorithm.MD5Helper;
import zaltavia.ui.ToastSingle;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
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

public class VideoFeedViewHolder extends BaseFeedViewHolder implements ListItem {


    /**
     * The cover shown whenever the clip is not playing.
     */
    public ImageView videoImg;

    public TextureView surfaceView;

    /**
     * Play overlay whose tag holds the MD5 of the current clip's src, which download progress
     * callbacks compare against; during a download its image is swapped for a progress drawable.
     */
    public ImageView videoLoadImg;

    /**
     * One player per holder, created in initView and reused across clips; prepare resets it before
     * each new data source.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Keeps the surface field in step with the texture's lifetime, so prepare only ever gets a
     * surface that is live.
     */
    public TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            surface = new Surface(surfaceTexture);
            // playback was requested before the surface existed
            if (isWait) {
                playNewVideo();
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            // A clip that was playing starts again on the next surface.
            boolean wasPlaying = mediaPlayer.isPlaying();
            // stopPlayback clears isWait, so wasPlaying is read before the call and written back
            // after it.
            stopPlayback();
            isWait = wasPlaying;
            if (surface != null) {
                // Nulling the surface makes playNewVideo wait for the next texture instead of
                // handing the player a dead surface.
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

    /**
     * Non-null only between onSurfaceTextureAvailable and onSurfaceTextureDestroyed.
     */
    private Surface surface;


    /**
     * Local copy of the clip, set after a download finishes or when the preview opens an existing
     * file.
     */
    private String filePath;
    public VideoInfo videoInfo;

    /**
     * True when playback was asked for while no surface existed.
     */
    private boolean isWait;
    public MediaPlayer.OnCompletionListener mOnCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            videoImg.setVisibility(View.VISIBLE);
            videoLoadImg.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void setActive() {
        // Only reveals the cover when idle, so a clip that is playing stays on screen.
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
    public void initView(View view) {
        super.initView(view);
        videoImg = (ImageView) view.findViewById(R.id.feed_video_img);
        videoLoadImg = (ImageView) view.findViewById(R.id.feed_video_loadimg_img);
        surfaceView = (TextureView) view.findViewById(R.id.feed_video_tv);
        // Registered here so the surface field is filled as soon as the texture becomes available.
        surfaceView.setSurfaceTextureListener(mSurfaceTextureListener);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(mOnCompletionListener);
    }

    @Override
    public void initFeed() {
        super.initFeed();
        // The overlay toggles: a playing clip stops, a clip already on disk plays, and anything
        // else is downloaded first and then played.
        videoLoadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer.isPlaying()) {
                    stopPlayback();
                } else if (!TextUtils.isEmpty(filePath)
                        && new File(filePath).isFile()) {
                    playNewVideo();
                } else {
                    FileLoader.getInstance().loadFileFromUrl(videoInfo.getSrc(), new ProgressFileLoadListenner() {
                        VideoDownLoadingDrawable downLoadingDrawable = null;
                        CircleProgressLoadingRenderer circleProgressLoadingRenderer = null;

                        @Override
                        public void loadCallBack(String filePath) {
                            // Puts the play icon back if the progress drawable is still showing.
                            if (downLoadingDrawable != null) {
                                videoLoadImg.setImageResource(R.drawable.chat_video_play_ico);
                                downLoadingDrawable = null;
                            }

                            // An empty path from the loader means the download failed.
                            if (TextUtils.isEmpty(filePath)) {
                                ToastSingle.getInstance().show("视频下载失败");
                            } else {
                                videoInfo.setFilePath(filePath);
                                VideoFeedViewHolder.this.filePath = videoInfo.getFilePath();
                                playNewVideo();
                            }
                        }

                        @Override
                        public void updateProgress(String videoUrlMd5, int progress) {
                            // Progress is keyed by the MD5 of the URL, so updates for a clip this
                            // holder no longer shows are dropped.
                            if (videoLoadImg == null
                                    || videoLoadImg.getTag() == null
                                    ||
                                    !TextUtils.equals(videoUrlMd5, (String) videoLoadImg.getTag())) {
                                //view 不存在或者view的tag中视频的url改变了
                                return;
                            }
                            // 100 marks the end of the download, so the overlay goes back to the
                            // play icon.
                            if (progress == 100) {
                                videoLoadImg.setImageResource(R.drawable.chat_video_play_ico);
                                downLoadingDrawable = null;
                            } else {
                                // The first update below 100 builds the renderer at the overlay's
                                // current size; later ones, such as 40 then 75, only move the same
                                // renderer's progress.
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
                    });
                }
            }
        });
        try {
            // The item's url field holds the VideoInfo as JSON and is parsed again on every bind.
            VideoInfo temVideoInfo = JSON.parseObject(mDynamicBean.getUrl(), VideoInfo.class);
            // Playback survives a rebind only when the holder is rebound to the same src while it
            // is playing; a first bind, a null parse, a different src or an idle player all stop
            // playback and show the cover.
            if (videoInfo == null || temVideoInfo == null
                    || !TextUtils.equals(temVideoInfo.getSrc(), videoInfo.getSrc()) || !mediaPlayer.isPlaying()) {
                stopPlayback();
            }
            videoInfo = temVideoInfo;
        } catch (Exception e) {
            e.printStackTrace();
            stopPlayback();
        }
        // Falls back to the app logo when there is no clip or no image info.
        if (videoInfo != null && videoInfo.getImgInfo() != null) {
            PictureLoader.getInstance().loadImImage(videoInfo.getImgInfo().getThumbnail(),
                    videoImg);
        } else
            PictureLoader.getInstance().displayFromDrawable(
                    R.drawable.logo_ico, videoImg);
        if (videoInfo != null) {
            // The same MD5 key that the progress callbacks compare against.
            videoLoadImg.setTag(MD5Helper.getInstance().encrypt(videoInfo.getSrc()));
        }

        // Opens the preview on the local file, downloading it first when it is missing.
        videoImg.setOnClickListener(new View.OnClickListener() {
            // The listener's own field, shadowing the holder's videoInfo and filled again from the
            // item's JSON on each click.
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
                        Intent intent = new Intent(mContext,
                                FFmpegPreviewActivity.class);
                        intent.putExtra("path", "file://" + filePath);
                        mContext.startActivity(intent);
                    } else {
                        FileLoader.getInstance().loadFileFromUrl(videoInfo.getSrc(), new ProgressFileLoadListenner() {
                            VideoDownLoadingDrawable downLoadingDrawable = null;
                            CircleProgressLoadingRenderer circleProgressLoadingRenderer = null;

                            @Override
                            public void loadCallBack(String filePath) {
                                if (TextUtils.isEmpty(filePath)) {
                                    ToastSingle.getInstance().show("视频下载失败");
                                } else {
                                    videoInfo.setFilePath(filePath);
                                    // Writes the local path back into the item's JSON so that a
                                    // later click finds the file and skips the download.
                                    mDynamicBean.setUrl(JSON.toJSONString(videoInfo));
                                    VideoFeedViewHolder.this.filePath = videoInfo.getFilePath();
                                    Intent intent = new Intent(mContext,
                                            FFmpegPreviewActivity.class);
                                    intent.putExtra("path", "file://" + VideoFeedViewHolder.this.filePath);
                                    mContext.startActivity(intent);
                                }
                            }

                            @Override
                            public void updateProgress(String videoUrlMd5, int progress) {
                                if (videoLoadImg == null
                                        || videoLoadImg.getTag() == null
                                        ||
                                        !TextUtils.equals(videoUrlMd5, (String) videoLoadImg.getTag())) {
                                    //view 不存在或者view的tag中视频的url改变了
                                    return;
                                }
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
                        });
                    }
                } else {
                    ToastSingle.getInstance().show("视频信息异常");
                }
            }
        });
    }

    /**
     * Reports 100 for every item, wherever it sits on screen.
     */
    @Override
    public int getVisibilityPercents() {
        return 100;
    }

    /**
     * Does nothing while a clip is playing; with a surface it plays the local file if there is one
     * and clears isWait, and without a surface it sets isWait for the surface callback.
     */
    public void playNewVideo() {
        if (!mediaPlayer.isPlaying()) {
            if (surface != null) {
                // With a surface but no local file nothing plays, yet isWait is still cleared.
                if (!TextUtils.isEmpty(filePath)
                        && new File(filePath).isFile()) {
                    prepare();
                }
                isWait = false;
            } else {
                isWait = true;
            }
        }
    }


    /**
     * Stops the player only if it is playing, but always shows the cover and clears isWait, so a
     * later surface will not start a stopped clip.
     */
    public void stopPlayback() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        videoImg.setVisibility(View.VISIBLE);
        videoLoadImg.setVisibility(View.VISIBLE);
        isWait = false;
    }

    /**
     * Prepares synchronously on the calling thread, then plays muted and looping from the start;
     * the cover hides only after start succeeds, so an exception leaves it visible.
     */
    private void prepare() {
        try {
            Log.d("xxx", filePath + "---" + surface);
            // reset returns the player to idle, which is needed before setDataSource after any
            // earlier playback or stop.
            mediaPlayer.reset();
            mediaPlayer.setDataSource("file://" + filePath);
            mediaPlayer.setSurface(surface);
            mediaPlayer.setLooping(true);
            mediaPlayer.setVolume(0, 0);
            mediaPlayer.prepare();
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
            videoImg.setVisibility(View.INVISIBLE);
            videoLoadImg.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
