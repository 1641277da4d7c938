/*
 * Plays a video full screen while downloading it into the local training-video folder, then
 * switches playback to the local copy. The launcher methods put the URL, title and player state in
 * static fields before starting the activity, and onCreate reads them, so those fields must be set
 * first. download() wires a DownloadUtil listener to the player's bottom progress bar. An
 * incomplete download on wifi is restarted once; on other networks the first attempt shows a
 * confirmation dialog. When the download ends, downloadComplete points the player at the local
 * file, and onDestroy undoes the player settings and pauses the download.
 */
package tv.vellator.heiba.ui.activity.buactivity.train;

import zaltavia.acommon.ACommonHelper;
import zaltavia.net.NetUtils;
import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.download.videoplayerlib.BuriedPoint;
import com.download.videoplayerlib.MediaManager;
import com.download.videoplayerlib.VideoPlayer;

import tv.vellator.heiba.R;
import tv.vellator.heiba.download.DownloadUtil;
import tv.vellator.heiba.im.record.VoiceManager;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;

public class FullScreenActivity extends Activity implements
		View.OnClickListener {

	/**
	 * These static fields are shared by all instances, and each launch overwrites them. onCreate
	 * reads STATE, and download() reads URL.
	 */
	public static int STATE = -1;
	public static String URL;
	public static String TITLE;
	static boolean start=false;

	/**
	 * 从正常状态进入全屏
	 * 
	 * @param context
	 * @param state
	 * @param url
	 * @param title
	 */
	static void toActivityFromNormal(Context context, int state, String url,
			String title) {
		STATE = state;
		URL = url;
		TITLE = title;
		start=false;
		Intent intent = new Intent(context, FullScreenActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 从全屏状态进入全屏
	 * 
	 * @param context
	 * @param url
	 * @param title
	 */
	public static void toActivity(Context context, String url, String title) {
		// Unlike toActivityFromNormal, this entry sets the player state itself instead of taking
		// it from the caller.
		STATE = 4;
		URL = url;
		TITLE = title;
		start=true;
		Intent intent = new Intent(context, FullScreenActivity.class);
		context.startActivity(intent);
	}
	
	VideoPlayer videoPlayer;
	
	/**
	 * Of these playback callbacks, only automatic completion in full screen does anything: it
	 * closes the activity when the video ends.
	 */
	private BuriedPoint buriedPoint=new BuriedPoint() {
		
		@Override
		public void POINT_STOP_FULLSCREEN(String url, String title) {

		}
		
		@Override
		public void POINT_STOP(String url, String title) {

		}
		
		@Override
		public void POINT_START_THUMB(String url, String title) {

		}
		
		@Override
		public void POINT_START_ICON(String url, String title) {

		}
		
		@Override
		public void POINT_RESUME_FULLSCREEN(String url, String title) {

		}
		
		@Override
		public void POINT_RESUME(String url, String title) {

		}
		
		@Override
		public void POINT_QUIT_FULLSCREEN(String url, String title) {

		}
		
		@Override
		public void POINT_ENTER_FULLSCREEN(String url, String title) {

		}
		
		@Override
		public void POINT_CLICK_SEEKBAR_FULLSCREEN(String url, String title) {

		}
		
		@Override
		public void POINT_CLICK_SEEKBAR(String url, String title) {

		}
		
		@Override
		public void POINT_CLICK_BLANK_FULLSCREEN(String url, String title) {

		}
		
		@Override
		public void POINT_CLICK_BLANK(String url, String title) {

		}
		
		@Override
		public void POINT_AUTO_COMPLETE_FULLSCREEN(String url, String title) {
			FullScreenActivity.this.finish();
		}
		
		@Override
		public void POINT_AUTO_COMPLETE(String url, String title) {

		}
	};
	private DownloadUtil downloadUtil;
	private boolean isDownloadStart=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreen);
		videoPlayer = (VideoPlayer) findViewById(R.id.jcvideoplayer);
		videoPlayer.downloadBtn.setOnClickListener(this);
		// Looping is off only while this screen is open; onDestroy sets it back to true.
		MediaManager.setIsLooping(false);
		videoPlayer.downloadImg.setOnClickListener(this);
		videoPlayer.ivBack.setOnClickListener(this);
		videoPlayer.ivFullScreen.setVisibility(View.GONE);
		videoPlayer.downloadImg.setVisibility(View.GONE);
		videoPlayer.noteImg.setVisibility(View.INVISIBLE);
		videoPlayer.tvTimeTotal.setPadding(0, 0, (int)ACommonHelper.getInstance().dp2px(10), 0);
 		videoPlayer.setState(STATE);
		videoPlayer.changeUiToClearUi();
		videoPlayer.setBuriedPoint(buriedPoint);
		// false marks the first attempt, which is the only case where isDownloadComplete may show
		// the non-wifi dialog.
		download(false);
		
	}

	@Override
	public void onBackPressed() {
		// The static full-screen flag is cleared and all players are released before finishing, so
		// playback stops even before onDestroy runs.
		VideoPlayer.isClickFullscreen=false;
		VideoPlayer.releaseAllVideos();
		finish();
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MediaManager.setIsLooping(true);
		VideoPlayer.isClickFullscreen=false;
		VideoPlayer.releaseAllVideos();
		if (downloadUtil != null)
			downloadUtil.pause();
		if (dialog != null)
			dialog.dismiss();
	};
	
   private NewOkOrCancleDialog dialog=null;
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.download_btn:
			//下载逻辑
			if(videoPlayer.downloadBtn.getText().toString().equals("暂停下载")){
				downloadUtil.pause();
				videoPlayer.downloadBtn.setText("继续下载");
			}else if(videoPlayer.downloadBtn.getText().toString().equals("继续下载")){
				downloadUtil.start(true);
				videoPlayer.downloadBtn.setText("暂停下载");
			}
			
			
			break;
		default:
			break;
		}

	}
	
	private void download(boolean isStart){
		if(TextUtils.isEmpty(URL)){
			ToastSingle.getInstance().show("视频链接有误");
			return;
		}
		// Takes the text after the last '/'. For ".../v/a.mp4" this gives "a.mp4". With no slash,
		// lastIndexOf returns -1 and the whole URL is used.
		String urlFileName = URL.substring(URL.lastIndexOf("/")+1, URL.length());
		String localPath=VoiceManager.getInstance().getVideoTrainFolaerPath();
		// Each call replaces the field, so the pause and start calls elsewhere act on the newest
		// instance.
		downloadUtil = new DownloadUtil(2, localPath, urlFileName, URL, FullScreenActivity.this);
		downloadUtil.setOnDownloadListener(new DownloadUtil.OnDownloadListener() {

			@Override
			public void downloadStart(int size) {
				videoPlayer.pbBottom.setMax(size);
				videoPlayer.changUIToDownloadStart();
			}

			@Override
			public void downloadProgress(int where) {
				videoPlayer.pbBottom.setProgress(where);
			}

			@Override
			public void isDownloadComplete(boolean isComplete) {
				if(!isComplete){
					if(NetUtils.isWifiEnabled(FullScreenActivity.this)){
						// isDownloadStart allows only one automatic restart per activity: the
						// first incomplete report on wifi calls download(true), and later reports
						// do nothing.
						if(!isDownloadStart){
							download(true);
						}
						isDownloadStart=true;
					}else{
						// Restarts pass isStart=true, so accepting the dialog does not prompt
						// again.
						if(!isStart)
							showDialog();
					}
				}
			}

			@Override
			public void downloadEnd(String urlFileName) {
				downloadComplete(urlFileName);
			}
		});
		downloadUtil.start(isStart);
	}
	
	
	/**
	 * Builds the non-wifi warning. Cancel closes the activity, and continue restarts the download
	 * with isStart=true. The dialog is kept in a field so onDestroy can dismiss it.
	 */
	private void showDialog() {
		View linearlayout = LayoutInflater.from(this).inflate(
				R.layout.dialog_add_train_success_layout, null);
		// 如下找控件
		TextView contentText = (TextView) linearlayout
				.findViewById(R.id.dialog_train_add_success_text);
		Button btnNoScroll1 = (Button) linearlayout.findViewById(R.id.dialog_train_add_look_again_btn);
		Button btnNoScroll2 = (Button) linearlayout.findViewById(R.id.dialog_train_add_now_start_btn);

		contentText.setSingleLine(false);
		int padding=(int) ACommonHelper.getInstance().dp2px(10);
		contentText.setPadding(padding,padding,padding, 0);
		contentText.setGravity(Gravity.LEFT);
		
		btnNoScroll1.setBackgroundResource(R.drawable.btn_background_me);
		btnNoScroll1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();
				finish();
			}
		});
		
		btnNoScroll2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();
				download(true);
			}
		});
		
		
		btnNoScroll1.setText("取消");
		btnNoScroll2.setText("继续");
		String title="提示";
		String content="您正在使用非wifi网络，播放将产生流量费用，是否继续?";

		contentText.setText(content);
		dialog = NewOkOrCancleDialog.selectInfoNoScrollDialog(this,
				this, linearlayout, true);
		// The dialog's own cancel and ok controls are hidden, leaving only the two buttons from
		// the inflated layout.
		dialog.getCancel().setVisibility(View.GONE);
		dialog.setTitle(title);
		dialog.hidenOk(View.GONE);
		dialog.setTextSize(15);
		dialog.setGravity(Gravity.CENTER_HORIZONTAL);
		dialog.show();
	}
	
	/**
	 * Rebuilds the local path from the same folder download() used, then clicks the player's start
	 * button so the local copy starts playing.
	 */
	private void downloadComplete(String urlName){
		// The completion flag is set before the UI update and the new source.
		videoPlayer.isDownloadComplete=true;
		videoPlayer.changUIToDownloadComplete();
		String url = VoiceManager.getInstance().getVideoTrainFolaerPath()+"/"+urlName;
		videoPlayer.setUpForFullscreen(url,TITLE);
		videoPlayer.ivStart.performClick();
	}
	
}
