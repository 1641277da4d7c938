/*
 * Hosts a video player in a full-screen, landscape, title-less window and shows an ad image over
 * it while the video is paused or finished. A caller first stores the playback settings and ad map
 * in static fields through one of the two static launchers, then starts the activity, and onCreate
 * reads those statics to configure the player. When start is true, playback begins afresh with a
 * simulated click on the start button. Otherwise the player attaches its surface and takes over
 * the shared MediaManager listener from whatever was playing before. The buriedPoint callbacks
 * drive the ad image, and manualQuit decides whether pausing or destroying the activity releases
 * all videos.
 */
package com.download.videoplayerlib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class FullScreenActivity extends Activity implements View.OnClickListener{

    VideoPlayer videoPlayer;
    /**
     * These statics are read in onCreate, so they must be assigned before startActivity, and each
     * launch overwrites the previous values.
     */
    public static int STATE = -1;
    public static String URL;
    public static String TITLE;;
    /**
     * Reset to true in every onCreate; while it is true, onPause and onDestroy leave playback
     * running.
     */
    public static boolean manualQuit=true;
    static boolean start=false;
    public static boolean isDownloadComplete=false;
    
    /**标签 广告类型-教学点播下缘广告*/
    public static final int AD_AREATYPE_TEACHING_DOWN_VIDEO = 5;
    /**标签 广告类型-教学点播停滞广告*/
    public static final int AD_AREATYPE_TEACHING_VIDEO_PAUSE = 6;
    /**标签 广告类型-教学点播播放完毕广告*/
    public static final int AD_AREATYPE_TEACHING_VIDEO_STOP = 7;
    
    /**
     * Maps an ad area type (5, 6 or 7) to an image URL; it is static, so it is shared across
     * instances, and it may be null until setAdvertismentmg replaces it with an empty map.
     */
    private static Map<Integer, String> map ;
    /**
     * Stays -1 until a pause or completion callback sets it; it is both the map key and the value
     * posted when the ad is clicked.
     */
    private int ad_areaType = -1;
    
    /**
     * Start and resume events hide the ad, pause events pick the pause ad, and completion events
     * pick the stop ad; click, seek and fullscreen events do nothing.
     */
    private BuriedPoint buriedPoint = new BuriedPoint() {

		@Override
		public void POINT_START_ICON(String thisUrl, String videoName) {
			videoPlayer.advertismentmg.setVisibility(View.GONE);
		}

		@Override
		public void POINT_START_THUMB(String thisUrl, String videoName) {
			videoPlayer.advertismentmg.setVisibility(View.GONE);
		}

		@Override
		public void POINT_STOP(String thisUrl, String videoName) {
			 // The area type must be set first, because setAdvertismentmg looks the URL up by it.
			 ad_areaType = AD_AREATYPE_TEACHING_VIDEO_PAUSE;
			 setAdvertismentmg(true);
		}

		@Override
		public void POINT_STOP_FULLSCREEN(String thisUrl, String videoName) {
			ad_areaType = AD_AREATYPE_TEACHING_VIDEO_PAUSE;
			setAdvertismentmg(true);
		}

		@Override
		public void POINT_RESUME(String thisUrl, String videoName) {
			videoPlayer.advertismentmg.setVisibility(View.GONE);
		}

		@Override
		public void POINT_RESUME_FULLSCREEN(String thisUrl, String videoName) {
			videoPlayer.advertismentmg.setVisibility(View.GONE);
		}

		@Override
		public void POINT_CLICK_BLANK(String thisUrl, String videoName) {
			
		}

		@Override
		public void POINT_CLICK_BLANK_FULLSCREEN(String thisUrl,String videoName) {

		}

		@Override
		public void POINT_CLICK_SEEKBAR(String thisUrl, String videoName) {

		}

		@Override
		public void POINT_CLICK_SEEKBAR_FULLSCREEN(String thisUrl,
				String videoName) {

		}

		@Override
		public void POINT_AUTO_COMPLETE(String thisUrl, String videoName) {
			ad_areaType = AD_AREATYPE_TEACHING_VIDEO_STOP;
			setAdvertismentmg(true);
		}

		@Override
		public void POINT_AUTO_COMPLETE_FULLSCREEN(String thisUrl,
				String videoName) {
			ad_areaType = AD_AREATYPE_TEACHING_VIDEO_STOP;
			setAdvertismentmg(true);
		}

		@Override
		public void POINT_ENTER_FULLSCREEN(String thisUrl, String videoName) {

		}

		@Override
		public void POINT_QUIT_FULLSCREEN(String thisUrl, String videoName) {

		}
	};

    /**
     * Sets start to false so that onCreate hands over the playback already running in the
     * normal-size player instead of starting it again.
     */
    static void toActivityFromNormal(Context context, int STATE, String URL, String TITLE, boolean isDownloadComplete, Map<Integer, String> map) {
    	FullScreenActivity.STATE = STATE;
    	FullScreenActivity.URL= URL;
    	FullScreenActivity.TITLE=TITLE;
    	FullScreenActivity.start=false;
    	FullScreenActivity.isDownloadComplete=isDownloadComplete;
    	FullScreenActivity.map=map;
        Intent intent = new Intent(context, FullScreenActivity.class);
        context.startActivity(intent);
    }
    
    /**
     * Starts playback from scratch in state 2, of a video already downloaded (the player calls it
     * only then). It leaves map as the last caller set it.
     */
    public static void toActivity(Context context, String URL,String TITLE) {
      	FullScreenActivity.STATE = 2;
      	FullScreenActivity.URL= URL;
      	FullScreenActivity.TITLE=TITLE;
      	FullScreenActivity.start=true;
      	FullScreenActivity.isDownloadComplete=true;
          Intent intent = new Intent(context, FullScreenActivity.class);
          context.startActivity(intent);
    }

    /**
     * For example, with ad_areaType 6 and a map holding an entry for 6, the image is loaded and
     * shown; with no entry or an empty URL it is hidden, and passing false always hides it.
     */
    private void setAdvertismentmg(boolean bool) {
    	if (null == map) {
			map = new HashMap<Integer, String>();
		}
		String url = map.get(ad_areaType);
		if (!TextUtils.isEmpty(url)) {
			PictureLoader.getInstance().loadImageView(url,videoPlayer.advertismentmg);
		}
		videoPlayer.advertismentmg.setVisibility(bool && !TextUtils.isEmpty(url)? View.VISIBLE : View.GONE);
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        setContentView(R.layout.activity_fullscreen);

        videoPlayer = (VideoPlayer) findViewById(R.id.jcvideoplayer);
        
        videoPlayer.setBuriedPoint(buriedPoint );
        videoPlayer.advertismentmg.setOnClickListener(this);
        videoPlayer.setUpForFullscreen(URL, TITLE);
        videoPlayer.setState(STATE);
        videoPlayer.changUIToFullScreen();
        videoPlayer.isDownloadComplete=isDownloadComplete;
        videoPlayer.setViewHeight(this);
        manualQuit=true;
        // Start mode clicks the start button; handover mode reuses the existing media session.
        if(start){
        	videoPlayer.ivStart.performClick();
        }else{
        	videoPlayer.isFullscreenFromNormal=true;
        	videoPlayer.addSurfaceView();
        	// The previous listener gets onCompletion before it is replaced, so only this player
        	// receives later MediaManager callbacks.
        	if (MediaManager.intance().listener!=null) {
        		MediaManager.intance().listener.onCompletion();
			}
        	 MediaManager.intance().listener=videoPlayer;
        }
        // The image loader is ready before any pause or completion callback calls
        // setAdvertismentmg.
        PictureLoader.getInstance().init(this);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity directly; the player's quitFullScreen handles leaving
        // full screen.
        VideoPlayer.isClickFullscreen=false;
        videoPlayer.quitFullScreen();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When manualQuit is false, leaving this screen stops all playback and closes the
        // activity.
        if(!manualQuit){
        	VideoPlayer.isClickFullscreen=false;
            VideoPlayer.releaseAllVideos();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(!manualQuit){
        	VideoPlayer.isClickFullscreen=false;
            VideoPlayer.releaseAllVideos();
            finish();
        }
        videoPlayer.setBuriedPoint(buriedPoint );
    }

	@Override
	public void onClick(View v) {
		// Only the ad image is registered with this listener; the Integer area type is posted to
		// any EventBus subscribers.
		if( v.getId() ==R.id.video_advertisment_img ){
			EventBus.getDefault().post(ad_areaType);
		}
	}
}
