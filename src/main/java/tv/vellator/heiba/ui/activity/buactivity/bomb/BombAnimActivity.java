/*
 * Shows the screen played after a bomb is created. A map is centered on the passed location, and
 * once the camera has zoomed there, a GIF from the app assets plays in a transparent WebView. A
 * countdown Runnable reschedules itself on uiHandler every second until the deadline set in
 * initData passes, and onDestroy removes it. The map view's lifecycle calls are forwarded from the
 * activity's own. A button opens BombRecordActivity and closes this screen.
 */
package tv.vellator.heiba.ui.activity.buactivity.bomb;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.LatLng;

import java.io.File;

import tv.vellator.heiba.BuildConfig;
import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.util_apix.Util_MemeberTime;

/**
 * 炸弹创建后的动画界面
 */
public class BombAnimActivity extends BaseActivity
{

	private MapView mapView;
	private AMap aMap;
	private WebView gifWebView;
	private LatLng location;
	private int areaType;// 区域类型
	private long distance;// 半径
	private TextView countDownTv0;
	private TextView countDownTv1;
	private TextView countDownTv2;
	/**
	 * Absolute deadline measured with HeibaApplication's currentTimeMillis, the same clock
	 * refreshTime compares against.
	 */
	private long bombFinishTime;// 炸弹到期时间
	private Handler uiHandler = new Handler();

	@Override
	protected void localOnCreate(Bundle savedInstanceState)
	{
		location = getIntent().getParcelableExtra("location");
		// areaType defaults to 3 and distance to 0; only areaType 1 with distance 5000 or 10000
		// selects a different GIF.
		areaType = getIntent().getIntExtra("areaType", 3);
		distance = getIntent().getIntExtra("distance", 0);

		setContentView(R.layout.bomb_amin_layout);

		initView();

		initData();

		// The cache directory is assigned before the MapView is looked up and its onCreate
		// receives the saved state.
		MapsInitializer.sdcardDir = getSdCacheDir(this);
		mapView = (MapView) findViewById(R.id.creategroup_mapview);
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		initMap();

	}
	/**
	 * 获取地图离线缓存目录，sd卡不可用时返回空串
	 */
	public static String getSdCacheDir(Context context)
	{
		// Creates amapsdk/offlineMap under the external storage root when missing and returns that
		// path with a trailing slash.
		String sdcardPath = "";
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))
		{
			File sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
			File amapsdk = new File(sdDir, "amapsdk");
			if (!amapsdk.exists())
			{
				amapsdk.mkdir();
			}
			File offlineMap = new File(amapsdk, "offlineMap");
			if (!offlineMap.exists())
			{
				offlineMap.mkdir();
			}
			sdcardPath = offlineMap.toString() + "/";
		}
		return sdcardPath;

	}
	@Override
	public void onResume()
	{
		super.onResume();
		if (mapView != null)
		{
			mapView.onResume();
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Removing pending callbacks stops the countdown from posting after the activity is gone.
		uiHandler.removeCallbacks(runnable);
		mapView.onDestroy();
		if (gifWebView != null)
		{
			// The WebView is cleared and destroyed so it is released together with the activity.
			gifWebView.clearCache(true);
			gifWebView.destroy();
		}
	}

	/**
	 * 初始化地图
	 */
	private void initMap()
	{
		aMap.getUiSettings().setZoomControlsEnabled(false);
		// The camera move waits until the map has finished loading.
		aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener()
		{

			@Override
			public void onMapLoaded()
			{
				changMarkerMap();
			}
		});
	}

	/**
	 * 配置地图
	 */
	private void changMarkerMap()
	{
		if (location != null)
		{
			// Zoom is fixed at 10. The GIF starts only in onFinish, so a cancelled camera
			// animation leaves nothing playing.
			float zoomValue = 10f;

			aMap.animateCamera(
					CameraUpdateFactory.newLatLngZoom(location, zoomValue),
					new AMap.CancelableCallback()
					{

						@Override
						public void onFinish()
						{
							// Chooses the asset: areaType 1 with distance 5000 gives
							// bomb_anim_5.gif, and 10000 gives bomb_anim_10.gif; any other type or
							// distance keeps bomb_anim_30.gif.
							String resId = "bomb_anim_30.gif";
							switch (areaType)
							{
							case 1:
								if (distance == 5000)
								{
									resId = "bomb_anim_5.gif";
								}
								else if (distance == 10000)
								{
									resId = "bomb_anim_10.gif";
								}
								break;

							default:
								break;
							}

							// 播放动画
							gifWebView
									.loadDataWithBaseURL(
											null,
											"<center><img src='file:///android_asset/"
													+ resId + "'></center>",
											"text/html", "utf-8", null);
						}

						@Override
						public void onCancel()
						{
						}
					});
		}
	}

	/**
	 * 初始化控件
	 */
	private void initView()
	{
		gifWebView = (WebView) findViewById(R.id.bomb_anim_gif_view);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
		{
			// Sets the software layer type, available from API 11, together with the
			// transparent background below.
			gifWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		gifWebView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
		WebSettings webSettings = gifWebView.getSettings();
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
		{
			webSettings.setUseWideViewPort(true);
			webSettings.setLoadWithOverviewMode(true);
		}
		else
		{
			webSettings.setSupportZoom(false);
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		}
		// Returning true consumes every touch, so the GIF page cannot be scrolled, zoomed or
		// tapped.
		gifWebView.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				return true;
			}
		});

		countDownTv0 = (TextView) findViewById(R.id.bomb_anim_countdown_tv0);
		countDownTv1 = (TextView) findViewById(R.id.bomb_anim_countdown_tv1);
		countDownTv2 = (TextView) findViewById(R.id.bomb_anim_countdown_tv2);
		findViewById(R.id.bomb_anim_go_tv).setOnClickListener(
				new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// finish closes this screen, so going back from the record screen does not
						// return to the animation.
						startActivity(new Intent(BombAnimActivity.this,
								BombRecordActivity.class));
						finish();
					}
				});
	}

	private Runnable runnable = new Runnable()
	{

		@Override
		public void run()
		{
			refreshTime();
		}
	};

	/**
	 * 刷新炸弹倒计时
	 */
	private void refreshTime()
	{
		// Remaining milliseconds until the deadline; zero or less goes straight to the all-zero
		// display.
		long distanceTime = bombFinishTime
				- HeibaApplication.getInstance().currentTimeMillis();

		if (distanceTime > 0)
		{
			int hour = Util_MemeberTime.getHour(distanceTime);
			// Hours are subtracted before minutes, and both before seconds, so each
			// Util_MemeberTime call sees only the remainder. For example, with 3,723,000 ms and
			// hour 1, the minute call gets 123,000 ms. The 60L keeps the products in long
			// arithmetic.
			int min = Util_MemeberTime
					.getMinute(distanceTime - hour * 60L * 60 * 1000);
			int second = Util_MemeberTime.getSecond(distanceTime - hour * 60L
					* 60 * 1000 - min * 60L * 1000);

			// Each field is zero-padded to two digits; values of 10 or more print as they are.
			if (hour < 10)
			{
				countDownTv0.setText("0" + hour);
			}
			else
			{
				countDownTv0.setText(hour + "");
			}

			if (min < 10)
			{
				countDownTv1.setText("0" + min);
			}
			else
			{
				countDownTv1.setText(min + "");
			}

			if (second < 10)
			{
				countDownTv2.setText("0" + second);
			}
			else
			{
				countDownTv2.setText(second + "");
			}

			// Reschedules one second later while time remains; once the deadline is reached it
			// shows 00 in each field and stops posting.
			uiHandler.postDelayed(runnable, 1000);
		}
		else
		{
			countDownTv0.setText("00");
			countDownTv1.setText("00");
			countDownTv2.setText("00");
		}
	}

	/**
	 * 初始化数据
	 */
	private void initData()
	{
		// 判断是测试还是正式
		if (TextUtils.equals(BuildConfig.APPLICATION_ID,
				"tv.vellator.Heiba"))
		{
			// 24小时炸弹时间
			bombFinishTime = 86400000
					+ HeibaApplication.getInstance().currentTimeMillis();
		}
		else
		{
			// 五分钟炸弹时间
			bombFinishTime = 300000
					+ HeibaApplication.getInstance().currentTimeMillis();
		}

		// Only the application id tv.vellator.Heiba counts down 24 hours; any other id gets five
		// minutes. Both are measured from when this screen opens, and the first tick runs at once.
		uiHandler.post(runnable);
	}
}
