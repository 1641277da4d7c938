/*
 * Shows a map centred on the device position and lets the user pan it to choose a drop centre.
 * After each pan the screen asks the server how many users are in the area and shows that count. A
 * one-shot location request runs on every resume. Its result, or a cached position from the last
 * ten minutes, fills the shared location fields and moves the camera and both markers. The camera
 * listener also writes to location. Tapping a range button forwards location plus an areaType,
 * with a distance or city, to CreateBombDetailActivity.
 */
package tv.vellator.heiba.ui.activity.buactivity.bomb;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.aaclaz.bomb.BombAreaTotal;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.Location;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.MyLocationUtil;
import tv.vellator.heiba.ui.models.bombmodel.BombModel;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.util.Converter;

/**
 * 创建炸弹投放范围
 */

public class CreateBombRangeActivity extends BaseActivity implements
		AMapLocationListener, View.OnClickListener, ApiCallBack {

	/**
	 * Receives the activity lifecycle by hand: onCreate, onResume, onPause, onSaveInstanceState
	 * and onDestroy are all forwarded to it.
	 */
	private MapView mapView;
	private AMap aMap;
	/**
	 * 定位点坐标
	 */
	private LatLng location;

	/**
	 * 定位点上的动画
	 */
	private Marker myLocationMarker;
	/**
	 * 定位点
	 */
	private Marker marker;
	/**
	 * 地图视角变化监听器
	 */
	private AMap.OnCameraChangeListener cameraChangeListener;
	/**
	 * 定位服务
	 */
	private AMapLocationClient mLocationClient;
	/**
	 * Holds the last real fix or the cached fallback, and stays null until the first callback
	 * arrives. The city range button reads its city.
	 */
	private AMapLocation mLocation;

	/**
	 * Builds amapsdk/offlineMap under external storage, creating each missing level, and returns
	 * the path with a trailing slash. When storage is not mounted it returns an empty string.
	 */
	static public String getSdCacheDir(Context context) {
		String cacheDir = "";
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File fExternalStorageDirectory = Environment
					.getExternalStorageDirectory();
			File autonaviDir = new File(fExternalStorageDirectory, "amapsdk");
			if (!autonaviDir.exists()) {
				autonaviDir.mkdir();
			}
			File minimapDir = new File(autonaviDir, "offlineMap");
			if (!minimapDir.exists()) {
				minimapDir.mkdir();
			}
			cacheDir = minimapDir.toString() + "/";
		}
		return cacheDir;
	}

	/**
	 * 投放炸弹页面的反馈信息
	 */
	private TextView rangeNumTv;

	/**
	 * 说明信息框
	 */
	private NewOkOrCancleDialog newOkOrCancleDialog;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		// The layout must be set before initUi, because initUi looks up views with findViewById.
		setContentView(R.layout.createbombrange_layout);

		initUi();
		initData();
		// Assigned before the MapView is looked up and its onCreate runs.
		MapsInitializer.sdcardDir = getSdCacheDir(CreateBombRangeActivity.this); 
		mapView = (MapView) findViewById(R.id.creategroup_mapview);
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		initMap();

	}

	/**
	 * 返回选择范围内的台球爱好者的数字，并随着改范围的变化而变化
	 */
	public void getRangeNumFromServer() {
		// Reads the camera centre, passes it through Converter.gcj_decrypt, and takes the result
		// from the "lat" and "lon" keys. It sends them as strings with an empty third argument.
		// The reply comes back through onDataArrival and is matched by apiPath.
		Double lat = location.latitude;
		Double lng = location.longitude;
		Map<String, Double> map = Converter.gcj_decrypt(lat, lng);
		lat = map.get("lat");
		lng = map.get("lon");
		BombModel
				.getAreaTotal(CreateBombRangeActivity.this, "" + lat, "" + lng, "",
						this);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mapView != null) {
			mapView.onResume();
		}
		// Each resume starts a new single fix, so returning to the screen centres the map on the
		// device again.
		getLocation();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops and releases the location client before the map is destroyed.
		deactivate(); // 销毁定位
		mapView.onDestroy();

	}

	/**
	 * 初始化地图以及添加监听事件
	 */
	private void initMap() {
		// Zoom is locked at the level changMarkerMap sets, so only panning changes the chosen
		// centre.
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.getUiSettings().setZoomGesturesEnabled(false);
		cameraChangeListener = new AMap.OnCameraChangeListener() {
			@Override
			public void onCameraChangeFinish(CameraPosition cameraPosition) {
				// On the first settle while location is still null, the target is adopted and the
				// camera is animated there. Every settle then asks the server for a new count.
				if (location == null) {
					location = aMap.getCameraPosition().target;
					changMarkerMap();
				} else {
					location = aMap.getCameraPosition().target;
				}
				getRangeNumFromServer();
			}

			@Override
			public void onCameraChange(CameraPosition cameraPosition) {
				// Follows the target while the user drags, so a button tapped mid-pan uses the
				// current centre.
				if (location != null
						&& !location.equals(aMap.getCameraPosition().target)) {
					location = aMap.getCameraPosition().target;
				}
			}
		};
		// The listener is attached only after the map loads, so camera setup during loading fires
		// no count queries.
		aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
			@Override
			public void onMapLoaded() {
				aMap.setOnCameraChangeListener(cameraChangeListener);
			}
		});
		// 自定义系统定位小蓝点
		ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
		giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.point1));
		giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.point2));
		giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.point3));
		giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.point4));
		giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.point5));
		giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.point6));

		// This marker cycles the six frames above with period 50, while marker is a static pin.
		// Only onLocationChanged moves them; panning leaves both in place.
		myLocationMarker = aMap.addMarker(new MarkerOptions()
				.anchor(0.5f, 0.5f).icons(giflist).period(50));

		marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f));
		marker.setIcon(BitmapDescriptorFactory
				.fromResource(R.drawable.location_marker));

	}

	/**
	 * 激活定位
	 */
	private void getLocation() {
		// Releases any earlier client first, so repeated calls from onResume and onClick never
		// leave two clients running.
		deactivate();
		mLocationClient = new AMapLocationClient(this);
		mLocationClient.setLocationListener(this);
		AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
		mLocationOption
				.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		mLocationOption.setNeedAddress(true);
		// Asks for a single fix. onLocationChanged also calls deactivate once it has handled the
		// result.
		mLocationOption.setOnceLocation(true);
		mLocationOption.setWifiActiveScan(true);
		mLocationOption.setMockEnable(false);
		mLocationOption.setInterval(2000);
		mLocationClient.setLocationOption(mLocationOption);
		mLocationClient.startLocation();
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Hides the loading view on success and on failure alike.
		mApiView.closeApiView();
		if (amapLocation != null && amapLocation.getErrorCode() == 0) {
			mLocation = amapLocation;
			location = new LatLng(mLocation.getLatitude(),
					mLocation.getLongitude());

		} else {
			// 定位失败时使用十分钟内的上次位置
			Location loc = MyLocationUtil.getInstance().getRealLastLocation();
			// Example of the ten-minute window: a cached fix from 9 minutes ago (540000 ms, under
			// 600000) is used. One from 11 minutes ago (660000 ms) shows a toast and returns,
			// leaving location as it was, possibly null.
			if (loc == null
					|| HeibaApplication.getInstance().currentTimeMillis()
							- loc.getLastTime() > 10 * 60 * 1000) {
				ToastSingle.getInstance().show("暂时没获取到位置，请打开WIFI网络稍后再试");
				return;
			}
			// Wraps the cached coordinates in a platform Location with an empty provider, so
			// mLocation is not null afterwards.
			android.location.Location platformLocation = new android.location.Location(
					"");
			platformLocation.setLatitude(Double.valueOf(loc.getLat()));
			platformLocation.setLongitude(Double.valueOf(loc.getLon()));
			mLocation = new AMapLocation(platformLocation);
			// The fallback position has no real city, so it carries an empty city, and the city
			// range asks for a new location instead.
			mLocation.setCity("");
			location = new LatLng(Double.valueOf(loc.getLat()),
					Double.valueOf(loc.getLon()));
		}
		// Order of steps: animate the camera, request the count, place both markers, then release
		// the client.
		changMarkerMap();
		getRangeNumFromServer();
		myLocationMarker.setPosition(location);
		marker.setPosition(location);
		deactivate();
	}

	/**
	 * 停止定位
	 */
	public void deactivate() {
		// Because of the null check and the reset below, calls after the first one do nothing.
		if (mLocationClient != null) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
		}
		mLocationClient = null;
	}

	/**
	 * 转变地图
	 */
	private void changMarkerMap() {
		if (location != null) {
			// Fixed zoom 10. Zoom gestures are off, so this level stays in place.
			float zoom = 10f;
			// The listener is removed during the animation so the programmatic move does not
			// trigger extra server queries. It is put back when the animation finishes or is
			// cancelled.
			aMap.setOnCameraChangeListener(null);
			aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, zoom),
					new AMap.CancelableCallback() {
						@Override
						public void onFinish() {
							aMap.setOnCameraChangeListener(cameraChangeListener);
						}

						@Override
						public void onCancel() {
							aMap.setOnCameraChangeListener(cameraChangeListener);
						}

					});
		}

	}

	/**
	 * 初始化左中右
	 */
	private void initUi() {
		// Sets the title and right button, finds the count text, and builds the explanation
		// dialog, whose button dismisses it.
		setTitle("选择炸弹投放范围");
		setLeft(null);
		setRight("历史纪录");
		rangeNumTv = (TextView) findViewById(R.id.create_bomb_range_num_tv);
		newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(
				CreateBombRangeActivity.this,
				"投放炸弹说明",
				"●  这是一个群发消息的功能;\n●  可向指定范围的人群投放;\n●  收到炸弹的人拆除炸弹，可获得钻石奖励;\n●  是否拆除炸弹都会使大家看到你的群发信息;\n●  未拆除的炸弹，钻石会返还。",
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						newOkOrCancleDialog.dismiss();
					}
				}, true);
		// All five range buttons share onClick, which tells them apart by view id.
		findViewById(R.id.create_bomb_range_tv_5).setOnClickListener(this);
		findViewById(R.id.create_bomb_range_tv_10).setOnClickListener(this);
		findViewById(R.id.create_bomb_range_tv_30).setOnClickListener(this);
		findViewById(R.id.create_bomb_range_tv_city).setOnClickListener(this);
		findViewById(R.id.create_bomb_range_tv_nor).setOnClickListener(this);
	}

	@Override
	protected void onRightClick(View v) {
		super.onRightClick(v);
		startActivity(new Intent(CreateBombRangeActivity.this,
				BombRecordActivity.class));
	}

	private void initData() {
	}

	@Override
	public void onClick(View v) {
		// With no position yet, the user gets a toast and a new location request, and no detail
		// screen opens.
		if (location == null) {
			ToastSingle.getInstance().show("暂无获取到当前位置");
			getLocation();
		} else {
			Intent intent = new Intent(CreateBombRangeActivity.this,
					CreateBombDetailActivity.class);
			switch (v.getId()) {
            // areaType 1 is a radius in metres. For example, 5*1000 gives 5000, and the 10 and 30
            // cases give 10000 and 30000.
            case R.id.create_bomb_range_tv_5:
                intent.putExtra("location", location);
                intent.putExtra("areaType", 1);
                intent.putExtra("distance", 5*1000);
                startActivity(intent);
                break;
            case R.id.create_bomb_range_tv_10:
                intent.putExtra("location", location);
                intent.putExtra("areaType", 1);
                intent.putExtra("distance", 10*1000);
                startActivity(intent);
                break;
            case R.id.create_bomb_range_tv_30:
                intent.putExtra("location", location);
                intent.putExtra("areaType", 1);
                intent.putExtra("distance", 30*1000);
                startActivity(intent);
                break;
            case R.id.create_bomb_range_tv_city:
            	// The city range needs a non-empty city. The fallback position has an empty city,
            	// so this branch asks for a fresh fix instead.
            	if (mLocation == null || TextUtils.isEmpty(mLocation.getCity())) {
            		getLocation();
            		ToastSingle.getInstance().show("获取当前位置失败");
            		return;
            	}
                intent.putExtra("location", location);
                intent.putExtra("areaType", 2);
                intent.putExtra("city", mLocation.getCity());
                startActivity(intent);
                break;
            // areaType 3 sends only the location, with no distance or city.
            case R.id.create_bomb_range_tv_nor:
                intent.putExtra("location", location);
                intent.putExtra("areaType", 3);
                startActivity(intent);
                break;
            default:
                break;
            }

		}
	}

	@Override
	public void onDataArrival(Object data, String apiPath) {
		// Only the /boom/getareatotal/ path is handled. Replies for any other path are ignored.
		String str = data.toString();
		if (TextUtils.equals("/boom/getareatotal/", apiPath)) {
			BombAreaTotal bombAreaTotal = JSON.parseObject(str,
					BombAreaTotal.class);
			if (bombAreaTotal != null) {
				// The text always says 30km, whatever range button is later chosen.
				rangeNumTv.setText("当前附近30km内共有" + bombAreaTotal.getTotal()
						+ "名台球爱好者");
			} else {
				rangeNumTv.setText("当前附近30km内暂无台球爱好者");
			}
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		// The failure payload is parsed as a BaseBean, and its error_code is turned into a message
		// by DError.errorMessage. If parsing gives null, the generic getdata_failed string is
		// shown.
		String str = (String) data;
		BaseBean baseBeen = JSON.parseObject(str, BaseBean.class);
		if (baseBeen != null) {
			ToastSingle.getInstance().show(
					DError.errorMessage(baseBeen.getError_code()));
		} else {
			ToastSingle.getInstance().show(R.string.getdata_failed);
		}
	}

	@Override
	public void onNetShow() {
		// The network layer calls onNetShow and onNetDismiss around each request to show and hide
		// the loading view.
		mApiView.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}
}
