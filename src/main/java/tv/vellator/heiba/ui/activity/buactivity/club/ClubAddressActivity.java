/*
 * Shows a club's location on an AMap map together with the device's current position. The club
 * coordinates come from the lat and log intent extras (default -1) and pass through
 * Converter.gcj_encrypt. They get a bottom-anchored marker, and the camera animates there at zoom
 * 16, while a centre-anchored marker is moved by a single location fix. The activity forwards
 * MapView lifecycle calls, and deactivate stops and releases the location client before a new
 * request, after a handled fix and on destroy.
 */
package tv.vellator.heiba.ui.activity.buactivity.club;

import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.io.File;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.Location;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.MyLocationUtil;
import tv.vellator.heiba.util.Converter;

public class ClubAddressActivity
		extends
			BaseActivity
		implements
			AMapLocationListener {

	private MapView mapView;
	private Context context;
	private AMap aMap;
	/**
	 * Kept so that mapView.onCreate can receive the saved state after the layout, cache directory
	 * and title are set up.
	 */
	private Bundle mSavedInstanceState;
	private AMapLocationClient mLocationClient;
	private Marker marker;// 自己位置
	private Marker clubMarker;// 俱乐部位置
	private LatLng clublocation;
	private  String thumb;
	@Override protected void localOnCreate(Bundle savedInstanceState) {
		HeibaApplication.getInstance().addTemActivity(this);
		mSavedInstanceState = savedInstanceState;
		context = this;

		setContentView(R.layout.map);
		
		double lat = getIntent().getDoubleExtra("lat", -1);
		double log = getIntent().getDoubleExtra("log", -1);
		thumb=getIntent().getStringExtra("thumb");
		clublocation = Converter.gcj_encrypt(lat, log);
		// The map SDK cache directory is set before the MapView is created; getSdCacheDir returns
		// an empty string when external storage is not mounted.
		MapsInitializer.sdcardDir = getSdCacheDir(context);
		initView();

		mapView = (MapView) findViewById(R.id.creategroup_mapview);
		mapView.onCreate(mSavedInstanceState);
		aMap = mapView.getMap();
		initMap();

	}

	/**
	 * Creates amapsdk/offlineMap under external storage when missing and returns its path with a
	 * trailing slash, for example <root>/amapsdk/offlineMap/.
	 */
	public static String getSdCacheDir(Context context) {
		String sdcardRoot = "";
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			File cacheDir = new File(sdcardDir, "amapsdk");

			if (!cacheDir.exists()) {
				cacheDir.mkdir();
			}
			File photoDir = new File(cacheDir, "offlineMap");

			if (!photoDir.exists()) {
				photoDir.mkdir();
			}
			return photoDir.toString() + "/";

		}
		return sdcardRoot;
	}

	@Override public void onResume() {
		super.onResume();
		if (mapView != null)
			mapView.onResume();
	}

	@Override public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		deactivate();
	}

	// 初始化地图
	private void initMap() {
		// The own-position marker is centred on its point, while the club marker is anchored at
		// its bottom centre so its tip sits on the club location.
		marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f));
		marker.setIcon(BitmapDescriptorFactory
				.fromResource(R.drawable.location_marker));
		clubMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 1f));
		clubMarker.setIcon(BitmapDescriptorFactory
				.fromResource(R.drawable.navi_ico1_bg));
		clubMarker.setPosition(clublocation);
		changMarkerMap();
		// The location request starts only after both markers exist, because onLocationChanged
		// moves marker.
		getLocation();
	}

	// 初始化View
	private void initView() {
		setLeft(null);
		if (getIntent().hasExtra("titleName")) {
			setTitle(getIntent().getStringExtra("titleName"));
		} else {
			setTitle("位置详情");
		}
	}

	// 查找位置
	private void getLocation() {
		// Any earlier client is stopped and released first, so only one location request is active
		// at a time.
		deactivate();
		mLocationClient = new AMapLocationClient(this);
		mLocationClient.setLocationListener(this);
		// 初始化定位参数
		AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
		mLocationOption
				.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 设置定位模式为高精度模式
		mLocationOption.setNeedAddress(true);// 设置是否需要显示地址信息
		// With once-only mode the listener expects a single fix, and onLocationChanged also calls
		// deactivate after handling it.
		mLocationOption.setOnceLocation(true);// 设置是否只定位一次
		mLocationOption.setWifiActiveScan(true);// 设置是否强制刷新WIFI
		mLocationOption.setMockEnable(false);// 设置是否允许模拟位置
		mLocationOption.setInterval(2000);// 设置定位间隔,单位毫秒
		mLocationClient.setLocationOption(mLocationOption);
		mLocationClient.startLocation();
	}

	public void deactivate() {
		if (mLocationClient != null) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
		}
		mLocationClient = null;
	}

	@Override public void onLocationChanged(AMapLocation amapLocation) {
		mApiView.closeApiView();
		LatLng latLng;
		// Error code 0 marks a usable fix. Otherwise the last saved location is used only if it is
		// at most 10 minutes old (60 * 10 * 1000 = 600,000 ms); if it is older, a toast asks the
		// user to retry and the marker stays where it is.
		if (amapLocation != null && amapLocation.getErrorCode() == 0) {
			latLng = new LatLng(amapLocation.getLatitude(),
					amapLocation.getLongitude());

		} else {
			Location location = MyLocationUtil.getInstance()
					.getRealLastLocation();
			if (location == null
					|| HeibaApplication.getInstance().currentTimeMillis()
							- location.getLastTime() > 60 * 10 * 1000) {
				ToastSingle.getInstance().show("暂时没获取到位置，请打开WIFI网络稍后再试");
				return;
			}
			latLng = new LatLng(Double.valueOf(location.getLat()),
					Double.valueOf(location.getLon()));
		}
		marker.setPosition(latLng);
		// The client is released after a handled fix; on the toast path it stays alive until
		// onDestroy or the next getLocation.
		deactivate();
	}

	// 移动到指定位置
	private void changMarkerMap() {
		if (clublocation != null) {
			aMap.animateCamera(
					CameraUpdateFactory.newLatLngZoom(clublocation, 16f));
		}
	}
	// 获取图像
	public Bitmap getBitmap() {
		// Renders club_addresss_icon_layout off-screen: it is measured with UNSPECIFIED specs to
		// its natural size and laid out at that size. Its drawing cache is then passed to
		// createBitmap before the cache is destroyed.
		LayoutInflater inflater = LayoutInflater.from(ClubAddressActivity.this);
		View view = inflater.inflate(R.layout.club_addresss_icon_layout, null);
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		Bitmap bitmap = view.getDrawingCache();
		Bitmap icon = Bitmap.createBitmap(bitmap);

		view.destroyDrawingCache();

		return icon;
	}
}
