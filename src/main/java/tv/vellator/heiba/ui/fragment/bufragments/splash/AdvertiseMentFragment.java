/*
 * Shows a splash advertisement image with a countdown of TIME seconds, then sends the user to the
 * login screen or the main screen depending on whether account info exists. The countdown is
 * driven by handler message 1, which is rescheduled every 950 ms and works out the remaining time
 * from the time elapsed since lastTime rather than by counting ticks. Tapping the image cancels
 * the countdown and opens the ad URL in a web activity. The ApiCallBack methods handle the profile
 * request made by skipAdvertiseMent.
 */
package tv.vellator.heiba.ui.fragment.bufragments.splash;

import zaltavia.netloopj.ApiCallBack;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.img.loader.PictureLoader;
import tv.vellator.heiba.ui.activity.JumpCenter;
import tv.vellator.heiba.ui.activity.buactivity.account.LoginActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.h5.activity.X5WebActivity;
import tv.vellator.heiba.ui.models.loginmodel.LoginModel;

public class AdvertiseMentFragment extends BaseFragment implements View.OnClickListener, ApiCallBack{
	private ImageView advertiseImg;
	private TextView timeText;
	private String imgUrl;
	private String adUrl;
	private static final int TIME = 5;
	
	/**
	 * Countdown start, set in localOnCreate and compared against on every tick.
	 */
	private long lastTime;
	
	/**
	 * 设置透明状态栏
	 */
	@Override
	protected void setStatusBarTint(){
		SystemBarTintManager tintManager = new SystemBarTintManager(getActivity());

		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(R.color.transparent);//通知栏所需颜色
	}
	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_advertisement_layout);
		Bundle bundle = getArguments();
		if(bundle != null){
			imgUrl = bundle.getString("imgUrl");
			adUrl = bundle.getString("adUrl");
		}
		advertiseImg = (ImageView) findViewById(R.id.advertise_img);
		timeText = (TextView) findViewById(R.id.time_text);
		
		advertiseImg.setOnClickListener(this);
  
		PictureLoader.getInstance().loadImImage(imgUrl, advertiseImg);
		lastTime = HeibaApplication.getInstance().currentTimeMillis();
		// The first tick comes slightly under a second later, so the displayed number changes at
		// least once per second.
		handler.sendEmptyMessageDelayed(1, 950);
	}
	
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				long distanceTime = HeibaApplication.getInstance().currentTimeMillis() - lastTime;
				
				if(distanceTime >= 1000 * TIME){
					//倒计时结束 前往主界面
					handerJumpMainActivity();
					timeText.setText("0");
				}else{
					// Integer division rounds elapsed seconds down, e.g. 2300 ms gives 5 - 2 = 3,
					// and 4999 ms still shows 1.
					long showTime = TIME - distanceTime / 1000;
					timeText.setText(showTime + "");
					handler.sendEmptyMessageDelayed(1, 950);
				}
				break;

			default:
				break;
			}
		};
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.advertise_img:
			// Pending ticks are cancelled so the countdown cannot also navigate after the web page
			// opens.
			handler.removeMessages(1);
			Intent intent = new Intent(getContext(), X5WebActivity.class);
			intent.putExtra("title", "广告");
			intent.putExtra("path", adUrl);
			intent.putExtra("tag", 1);
			intent.putExtra("go_to_home", true);
			startActivity(intent);
			getContext().finish();
			break;

		default:
			break;
		}
	}
	
	/**
	 * 跳转前判断登录
	 */
	private void skipAdvertiseMent(){
		if(!MyInfoUtil.getInstance().isAccountInfoExist()){//未登录过
			Intent intent = new Intent(getContext(), LoginActivity.class);
			getContext().startActivity(intent);
			getContext().finish();
		}else{
			//已登陆过，连接并获取个人信息
			LoginModel loginModel = LoginModel.createLoginModel(null);
			loginModel.doConnectApi();
			loginModel = LoginModel.createLoginModel(getContext());
			loginModel.initLoginParams(this);
			loginModel.doAccountMyInfoApi();
		}
	}
	/**
	 * 跳转前判断登录
	 */
	private void handerJumpMainActivity(){
		if(!MyInfoUtil.getInstance().isAccountInfoExist()){//未登录过
			Intent intent = new Intent(getContext(), LoginActivity.class);
			getContext().startActivity(intent);
			getContext().finish();
		}else{
			//已登陆过，直接跳转主界面
			JumpCenter.jump2MainActivity(getContext());
			getContext().finish();
		}
		
	}
	@Override
	public void onDataArrival(Object data, String apiPath) {
		// Only the profile response moves on to the main screen; other paths are ignored.
		if(TextUtils.equals("/account/myinfo/", apiPath)){
			JumpCenter.jump2MainActivity(getContext());
			getContext().finish();
		}
	}
	
	@Override
	public void onDataFailed(Object data, String apiPath) {
		// Any failure, whatever the path, falls back to the login screen.
		Intent intent = new Intent(getContext(), LoginActivity.class);
		getContext().startActivity(intent);
		getContext().finish();
	}
	@Override
	public void onNetShow() {
		
	}

	@Override
	public void onNetDismiss() {}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the pending tick so the handler does not update timeText or navigate after the
		// view is gone.
		handler.removeMessages(1);
	}
}
