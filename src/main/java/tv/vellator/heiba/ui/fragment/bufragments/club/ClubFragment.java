/*
 * Shows nearby venues on a map around a recent position, taken from a stored location no older
 * than ten minutes or from a one-shot location fix. Once the camera is centered, it runs two
 * fetches: a map POI search around the point, and the app's nearby-list server request. Each venue
 * not already in locationDetails gets a marker. A camera pan far enough from the current center
 * moves location there and repeats both fetches; programmatic camera moves detach the camera
 * listener so they are not treated as pans. Tapping a venue marker highlights it, centers on it
 * and slides in bottom cards from which the user can call it or open its page.
 */
package tv.vellator.heiba.ui.fragment.bufragments.club;

import zaltavia.acommon.ACommonHelper;
import zaltavia.gps.GpsHelper;
import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.Projection;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.network.IMNWManager;
import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistclub.DiscoveryNearbyListClub;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistclub.NearbyAbstractClub;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.Location;
import tv.vellator.heiba.protocol.clazz.group.GDLocation;
import tv.vellator.heiba.protocol.clazz.group.GaoDeLocation;
import tv.vellator.heiba.protocol.clazz.group.LocationDetail;
import tv.vellator.heiba.protocol.clazz.group.POI;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.ClubAddress;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.Clubs;
import tv.vellator.heiba.protocol.messageproxy.DError;
import tv.vellator.heiba.ui.activity.buactivity.account.MyLocationUtil;
import tv.vellator.heiba.ui.activity.buactivity.bomb.CreateBombRangeActivity;
import tv.vellator.heiba.ui.activity.buactivity.club.ClubHomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.club.ClubHomePageNorActivity;
import tv.vellator.heiba.ui.activity.buactivity.train.NearbyActivity;
import tv.vellator.heiba.ui.activity.buactivity.train.SearchClubActivity;
import tv.vellator.heiba.ui.fragment.BaseFragment;
import tv.vellator.heiba.ui.view.dialog.NewOkOrCancleDialog;
import tv.vellator.heiba.util.Converter;
import tv.vellator.heiba.util_apix.Util_ClubList;
import tv.vellator.heiba.util_apix.Util_Geo;

/**
 * 会所页面
 */
public class ClubFragment extends BaseFragment implements ApiCallBack,
		AMapLocationListener, View.OnClickListener, AMap.OnMarkerClickListener {
	private TextureMapView mapView;// 地图View
	private AMap aMap;// 地图工具实体
	/**
	 * Center that both fetches search around. It is set from a fix, from mLocation, or from the
	 * camera target after a large enough pan. It stays null until one of these happens, and while
	 * it is null getDataFromGaoDe does nothing.
	 */
	private LatLng location;// 坐标位置
	/**
	 * myLocationMarker follows the camera target during camera moves; marker is placed at the
	 * position from the first fix or on resume.
	 */
	private Marker myLocationMarker, marker;// mark位置
	/**
	 * Last known position, with latitude and longitude stored as strings. Whenever it is found
	 * older than ten minutes it is replaced from MyLocationUtil or set to null.
	 */
	private Location mLocation;// 我的位置信息
	/**
	 * Every venue currently drawn on the map, each holding its Marker. Duplicate checks in both
	 * fetch handlers run against this list, and onMarkerClick searches it to find the venue behind
	 * a tapped marker.
	 */
	private ArrayList<LocationDetail> locationDetails;// 附近球馆信息
	private NewOkOrCancleDialog newOkOrCancleDialog;// 拨打电话窗口
	/**
	 * Venue of the last marker tap; the call and detail buttons read it.
	 */
	private LocationDetail selectLocationDetail;// 选中LocationDetail
	/**
	 * Card 1 holds the only selection on a first tap, or the previous selection on a later tap;
	 * card 2 holds the newest selection in the second case.
	 */
	private View mapBottomView1, mapBottomView2;
	private TextView clubNameTv1, clubAddressTv1, clubTelTv1, clubNameTv2,
			clubAddressTv2, clubTelTv2;
	/**
	 * animator1 always drives card 1 and animator2 card 2. Each is cancelled before it is
	 * replaced, so two animations never run on one view at once.
	 */
	private ObjectAnimator animator1, animator2;
	/**
	 * Kept in a field so it can be detached and reattached around camera moves made by code.
	 */
	private AMap.OnCameraChangeListener cameraChangeListener;
	/**
	 * Window size from ACommonHelper; index 0 is used as the width for the card slide offsets.
	 */
	private int[] screen;

	// 声明AMapLocationClient类对象
	public AMapLocationClient mLocationClient = null;
	// 更新位置标签
	private final static int REFRESHLOCATIONTAG = 10000;
	/**
	 * Receives the delayed REFRESHLOCATIONTAG message posted after each fix and starts a new
	 * location request from it. deactivate removes any pending message.
	 */
	private Handler mRefreshLocationHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case REFRESHLOCATIONTAG:
				initRequestLocationData();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * The map cache directory is assigned before mapView.onCreate. initMap needs aMap and adds the
	 * two position markers. initData runs last because it may animate the camera, and the camera
	 * callbacks use those markers.
	 */
	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.nearby_club_map_layout);
		screen = ACommonHelper.getInstance().getWindowSize(getContext());
		MapsInitializer.sdcardDir = getSdCacheDir(getActivity());
		initViews();
		mapView = (TextureMapView) findViewById(R.id.creategroup_mapview);
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		initMap();
		initData();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
		// With a known position, both markers return to it, the cards are hidden and the selection
		// history is cleared. The camera then re-centers, which refetches when the animation
		// finishes. The map is also made visible again after onPause hid it.
		if (mLocation != null) {
			location = new LatLng(Double.valueOf(mLocation.getLat()),
					Double.valueOf(mLocation.getLon()));
			myLocationMarker.setPosition(location);
			marker.setPosition(location);
			mapView.setVisibility(View.VISIBLE);
			beforeLocationDetail = null;
			mapBottomView1.setVisibility(View.GONE);
			mapBottomView2.setVisibility(View.GONE);
			changMarkerMap();
		}
		// A new location request starts on every resume, whether or not a position is already
		// known.
		initRequestLocationData();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.setVisibility(View.INVISIBLE);
		mapView.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stops the location client and drops the pending ten-minute refresh, so no fixes arrive
		// while stopped.
		deactivate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	protected void onRightClick(View view) {
		Intent intent = new Intent(getActivity(), SearchClubActivity.class);
		startActivity(intent);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * Applies the ten-minute freshness rule twice, first to the field and then to the stored
	 * location. Example: a stored fix 11 minutes old gives 660000 ms, which is more than 600000,
	 * so it is discarded; if both are stale, mLocation ends up null and a fresh fix is requested.
	 */
	private void initData() {
		locationDetails = new ArrayList<LocationDetail>();
		// 如果上次获取到位置，在10分钟内，取用此位置，否则重新定位，并继续使用历史地理位置
		if (mLocation == null
				|| (HeibaApplication.getInstance().currentTimeMillis()
						- mLocation.getLastTime() > 10 * 60 * 1000)) {
			mLocation = MyLocationUtil.getInstance().getRealLastLocation();
			if (mLocation == null
					|| (HeibaApplication.getInstance().currentTimeMillis()
							- mLocation.getLastTime() > 10 * 60 * 1000)) {
				mLocation = null;
			}
		}
		// When location is still null the POI search is skipped. When no fresh position exists,
		// the server fetch shows a failure toast and requests a location instead.
		getDataFromGaoDe();
		getDataFromServer();
		if (mLocation != null) {
			location = new LatLng(Double.valueOf(mLocation.getLat()),
					Double.valueOf(mLocation.getLon()));
			changMarkerMap();
		} else {
			initRequestLocationData();
		}
	}

	private void initViews() {
		setTitle("球馆");
		setRight(null);
		getRightButton().setImageResource(R.drawable.train_search_selector);

		mapBottomView1 = findViewById(R.id.nearby_club_map_bottom_view1);
		clubNameTv1 = (TextView) findViewById(R.id.nearby_club_map_bottom_name_tv1);
		clubAddressTv1 = (TextView) findViewById(R.id.nearby_club_map_bottom_address_tv1);
		clubTelTv1 = (TextView) findViewById(R.id.nearby_club_map_bottom_tel_tv1);

		mapBottomView2 = findViewById(R.id.nearby_club_map_bottom_view2);
		clubNameTv2 = (TextView) findViewById(R.id.nearby_club_map_bottom_name_tv2);
		clubAddressTv2 = (TextView) findViewById(R.id.nearby_club_map_bottom_address_tv2);
		clubTelTv2 = (TextView) findViewById(R.id.nearby_club_map_bottom_tel_tv2);

		findViewById(R.id.nearby_club_map_bottom_mylocation_im)
				.setOnClickListener(this);
		findViewById(R.id.nearby_club_map_bottom_call_bt1)
				.setOnClickListener(this);
		findViewById(R.id.nearby_club_map_bottom_detail_bt1)
				.setOnClickListener(this);

		findViewById(R.id.nearby_club_map_bottom_call_bt2)
				.setOnClickListener(this);
		findViewById(R.id.nearby_club_map_bottom_detail_bt2)
				.setOnClickListener(this);
		findViewById(R.id.nearby_people_btn).setOnClickListener(this);
		findViewById(R.id.nearby_group_btn).setOnClickListener(this);
		findViewById(R.id.bomb_btn).setOnClickListener(this);
	}

	/**
	 * 更新位置
	 */
	private void initRequestLocationData() {
		deactivate();
		if (mLocationClient == null) {
			mLocationClient = new AMapLocationClient(getContext());
			// 设置定位监听
			mLocationClient.setLocationListener(this);
			// 设置定位参数
			AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
			mLocationOption
					.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 设置定位模式为高精度模式
			mLocationOption.setNeedAddress(true);// 设置是否返回地址信息
			mLocationOption.setOnceLocation(true);// 设置是否只定位一次
			mLocationOption.setWifiActiveScan(true);// 设置是否强制刷新WIFI
			mLocationOption.setMockEnable(false);// 设置是否允许模拟位置
			// 设置定位参数
			mLocationClient.setLocationOption(mLocationOption);
		}
		// 启动定位
		mLocationClient.startLocation();
	}

	public void deactivate() {
		if (mLocationClient != null) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
		}
		mRefreshLocationHandler.removeMessages(REFRESHLOCATIONTAG);
		mLocationClient = null;
	}

	/**
	 * Runs an asynchronous POI search with an empty keyword and the given type code. It asks for
	 * the first page of 20 results within a 5000-meter bound around location. Results are turned
	 * into POI objects and passed to refreshGaodeData; a null result becomes an empty list, which
	 * refreshGaodeData ignores.
	 */
	private void getDataFromGaoDe() {
		if (location != null) {
			PoiSearch.Query query = new PoiSearch.Query("", "080113", "");
			query.setPageSize(20);
			query.setPageNum(0);
			PoiSearch poiSearch = new PoiSearch(getContext(), query);
			poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(
					location.latitude, location.longitude), 5 * 1000));
			poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {

				@Override
				public void onPoiSearched(PoiResult poiResult, int code) {
					GaoDeLocation gaoDeLocation = new GaoDeLocation();
					List<POI> pois = new ArrayList<POI>();
					List<PoiItem> poiItems = poiResult != null ? poiResult.getPois() : null;
					if (poiItems != null) {
						for (int i = 0; i < poiItems.size(); i++) {
							POI poi = new POI();
							PoiItem item = poiItems.get(i);
							if (item != null) {
								poi.setAddress(item.getSnippet());
								poi.setId(item.getPoiId());
								LatLonPoint latLonPoint = item.getLatLonPoint();
								// Items without coordinates are dropped, so every POI passed on
								// has a location string.
								if (latLonPoint != null) {
									// Longitude comes first in this string, e.g. "116.4,39.9".
									poi.setLocation(latLonPoint.getLongitude()
											+ "," + latLonPoint.getLatitude());
									poi.setName(item.getTitle());
									poi.setTel(item.getTel());
									pois.add(poi);
								}
							}
						}
					}
					gaoDeLocation.setPois(pois);
					refreshGaodeData(gaoDeLocation);
				}

				@Override
				public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail,
						int i) {

				}
			});
			poiSearch.searchPOIAsyn();
		}
	}

	private void getDataFromServer() {
		// Cancelling earlier nearby-list requests for this callback means that after several quick
		// pans, only the latest request can deliver results.
		IMNWManager.getInstance().cancelAllRequests(getContext(), this,
				"/discovery/nearbylist/");
		HashMap<String, String> map = creatRequestMap();
		if (map == null) {
			ToastSingle.getInstance().show(R.string.getlocation_failed);
		} else {
			// onDataArrival accepts the resulting list only when its first entry has type 3,
			// matching this parameter.
			map.put("type", "3");
			map.put("start", "0");
			EnumTasks.DISCOVERY_NEARBYLIST.newTaskMessage(getContext(), map,
					this);
		}
	}

	/**
	 * Uses the same ten-minute freshness rule as initData. It returns null, and starts a location
	 * request, when no fresh position exists; callers must handle that null. Coordinates are
	 * passed through Converter.gcj_decrypt before being sent, together with a page size of 20, the
	 * altitude and a fixed rtime value.
	 */
	private HashMap<String, String> creatRequestMap() {
		if (mLocation == null
				|| (HeibaApplication.getInstance().currentTimeMillis()
						- mLocation.getLastTime() > 10 * 60 * 1000)) {
			mLocation = MyLocationUtil.getInstance().getRealLastLocation();
			if (mLocation == null
					|| (HeibaApplication.getInstance().currentTimeMillis()
							- mLocation.getLastTime() > 10 * 60 * 1000)) {
				mLocation = null;
			}
		}
		HashMap<String, String> nbparams = null;
		if (mLocation != null) {
			nbparams = new HashMap<String, String>();
			nbparams.put("pageNum", "20");
			Double geoLat = Double.valueOf(mLocation.getLat());
			Double geoLng = Double.valueOf(mLocation.getLon());
			Map<String, Double> map = Converter.gcj_decrypt(geoLat, geoLng);
			geoLat = map.get("lat");
			geoLng = map.get("lon");
			nbparams.put("lon", geoLng + "");
			nbparams.put("lat", geoLat + "");
			nbparams.put("alt", mLocation.getAlt() + "");
			nbparams.put("rtime", "2014-12-12 00:00:00");
		} else {
			initRequestLocationData();
		}
		return nbparams;
	}

	/**
	 * Builds amapsdk/offlineMap under external storage, creating each level if it is absent, and
	 * returns the path with a trailing slash. It returns an empty string when storage is not
	 * mounted.
	 */
	public static String getSdCacheDir(Context context) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File file = Environment.getExternalStorageDirectory();
			File sdcrad;
			sdcrad = new File(file, "amapsdk");
			if (!sdcrad.exists()) {
				sdcrad.mkdir();
			}
			sdcrad = new File(sdcrad, "offlineMap");
			if (!sdcrad.exists()) {
				sdcrad.mkdir();
			}
			return sdcrad.toString() + "/";
		}
		return "";
	}

	private void initMap() {
		cameraChangeListener = new AMap.OnCameraChangeListener() {

			@Override
			public void onCameraChangeFinish(CameraPosition arg0) {
				// The first camera settle with no known position adopts the camera target as
				// location and re-centers there, which triggers the fetches.
				if (location == null) {
					location = aMap.getCameraPosition().target;
					myLocationMarker.setPosition(location);
					changMarkerMap();
				} else {
					// Later settles refetch only when the target has moved more than 1000 by
					// distVincenty from location. location then becomes the new target, so each
					// further pan is measured from there.
					double dis = GpsHelper.distVincenty(location.latitude,
							location.longitude,
							aMap.getCameraPosition().target.latitude,
							aMap.getCameraPosition().target.longitude);
					if (dis > 1 * 1000) {
						location = aMap.getCameraPosition().target;
						getDataFromGaoDe();
						getDataFromServer();
					}
				}
			}

			@Override
			public void onCameraChange(CameraPosition arg0) {
				// Any camera motion seen here hides both cards and clears the tap history.
				// changeMarke detaches this listener during its own move, so tapping a marker does
				// not hide the card it has just shown.
				beforeLocationDetail = null;
				mapBottomView1.setVisibility(View.GONE);
				mapBottomView2.setVisibility(View.GONE);
				if (location != null && aMap != null
						&& aMap.getCameraPosition() != null
						&& !location.equals(aMap.getCameraPosition().target)) {
					myLocationMarker.setPosition(aMap.getCameraPosition().target);
				}
			}
		};
		// The camera listener is attached only in onMapLoaded, so camera events before the map has
		// loaded are not handled.
		aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {

			@Override
			public void onMapLoaded() {
				aMap.setOnCameraChangeListener(cameraChangeListener);
			}
		});
		aMap.setOnMarkerClickListener(this);

		// Anchor (0.5, 1.0) puts the bottom center of the icon on the position; myLocationMarker
		// is centered on its position with (0.5, 0.5).
		marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 1.0f));
		marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.nearby_club_me_ico));

		myLocationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f,
				0.5f));
		myLocationMarker.setIcon(BitmapDescriptorFactory
				.fromResource(R.drawable.contact_mapcenter_ico));
	}

	private void changMarkerMap() {
		// Does nothing while location is null. Otherwise it animates to zoom 14 around location.
		if (location != null) {
			// The camera listener is detached for the duration of this animation so that
			// onCameraChangeFinish does not treat the programmatic move as a user pan and fetch
			// again. onFinish puts it back and then runs both fetches itself. onCancel only
			// puts it back.
			aMap.setOnCameraChangeListener(null);
			aMap.animateCamera(
					CameraUpdateFactory.newLatLngZoom(location, 14),
					new AMap.CancelableCallback() {

						@Override
						public void onFinish() {
							aMap.setOnCameraChangeListener(cameraChangeListener);
							getDataFromGaoDe();
							getDataFromServer();
						}

						@Override
						public void onCancel() {
							aMap.setOnCameraChangeListener(cameraChangeListener);
						}
					});
		}
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// On a failed or missing fix, it falls back to the stored location if that is at most ten
		// minutes old. Otherwise it shows a toast and returns, and in that case no further refresh
		// is scheduled. Only latitude and longitude are copied into the wrapped AMapLocation.
		if (amapLocation == null || amapLocation.getErrorCode() != 0) {
			Location location = MyLocationUtil.getInstance()
					.getRealLastLocation();
			if (location == null
					|| (HeibaApplication.getInstance().currentTimeMillis() - location
							.getLastTime() > 10 * 60 * 1000)) {
				ToastSingle.getInstance().show("暂时没获取到位置，请打开WIFI网络稍后再试");
				return;
			}
			android.location.Location platformLocation = new android.location.Location("");
			platformLocation.setLatitude(Double.valueOf(location.getLat()));
			platformLocation.setLongitude(Double.valueOf(location.getLon()));
			amapLocation = new AMapLocation(platformLocation);
		}
		Double geoLat = amapLocation.getLatitude();
		Double geoLng = amapLocation.getLongitude();
		Double geoalt = amapLocation.getAltitude();
		String address = amapLocation.getAddress();
		// mLocation is rebuilt from each fix. The result of saveMyInfoData decides whether the
		// position is reported to the server below.
		mLocation = new Location();
		mLocation.setAddress(address);
		mLocation.setAlt(geoalt + "");
		mLocation.setLat(geoLat + "");
		mLocation.setLon(geoLng + "");
		boolean bo = MyLocationUtil.getInstance().saveMyInfoData(mLocation);
		// Only the first fix, when location is still null, moves the map. Later fixes update
		// mLocation without panning, so the user's own pan stays in place. The extra fetch runs
		// only while no venue has been loaded yet.
		if (location == null) {
			location = new LatLng(geoLat, geoLng);
			myLocationMarker.setPosition(location);
			myLocationMarker.setRotateAngle(amapLocation.getBearing());
			changMarkerMap();
			marker.setPosition(location);
			if (locationDetails.size() <= 0) {
				getDataFromGaoDe();
				getDataFromServer();
			}
		}
		if (bo) {
			// The report uses the coordinates after Converter.gcj_decrypt, as the nearby-list
			// request does, while the map keeps the values as received from the fix.
			Map<String, Double> map = Converter.gcj_decrypt(geoLat, geoLng);
			geoLat = map.get("lat");
			geoLng = map.get("lon");
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("lon", geoLng + "");
			params.put("lat", geoLat + "");
			params.put("alt", geoalt + "");
			params.put("address", address);
			EnumTasks.DISCOVERY_REPORTGEO.newTaskMessage(getContext(), params,
					this);
		}
		// Schedules the next one-shot request 10 * 60 * 1000 = 600000 ms later; the handler
		// message calls initRequestLocationData.
		mRefreshLocationHandler.sendEmptyMessageDelayed(REFRESHLOCATIONTAG,
				10 * 60 * 1000);
	}

	/**
	 * Handles two response paths. A POI response parsed as GaoDeLocation goes to refreshGaodeData.
	 * A nearby-list response is read only when its first entry has type 3; lists whose first entry
	 * has another type are dropped whole.
	 */
	@Override
	public void onDataArrival(Object data, String apiPath) {
		String json = data.toString();
		if (apiPath.equals("http://restapi.amap.com/v3/place/around")) {
			GaoDeLocation gdLocation = JSON.parseObject(json,
					GaoDeLocation.class);
			refreshGaodeData(gdLocation);
		} else if (TextUtils.equals(apiPath, "/discovery/nearbylist/")) {
			DiscoveryNearbyListClub clubList = JSON.parseObject(json,
					DiscoveryNearbyListClub.class);
			if (clubList == null) {
				return;
			}
			if (clubList != null && !clubList.getList().isEmpty()) {
				NearbyAbstractClub nearbyAbstractClub = clubList
						.getList().get(0);
				if (nearbyAbstractClub.getType() != 3) {
					return;
				}
			}
			for (int i = 0; i < clubList.getList().size(); i++) {
				NearbyAbstractClub nearbyAbstractClub = clubList
						.getList().get(i);
				LocationDetail locationDetail = Util_ClubList
						.toSearchLocationDetailList(nearbyAbstractClub);
				// Venues that Util_Geo.isSameAddress matches against the list get no second
				// marker.
				if (!Util_Geo.isSameAddress(locationDetails, locationDetail)) {
					GDLocation gdLocation = locationDetail.getLocation();
					double lat = Double.valueOf(gdLocation.getLat());
					double lng = Double.valueOf(gdLocation.getLng());
					Marker marker = aMap.addMarker(new MarkerOptions().anchor(
							0.5f, 1.0f));
					marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.nearby_club_map_icon_nor));
					// The marker uses the coordinates as received. The stored GDLocation is then
					// overwritten with the Converter.gcj_decrypt result, and those stored values
					// are what the detail button later passes on.
					marker.setPosition(new LatLng(lat, lng));
					Map<String, Double> map = Converter.gcj_decrypt(lat, lng);
					lat = map.get("lat");
					lng = map.get("lon");
					gdLocation.setLat(lat + "");
					gdLocation.setLng(lng + "");
					locationDetail.setMarker(marker);
					locationDetails.add(locationDetail);
				}
			}
		}
	}

	/**
	 * Skips null or empty POI lists. Once the list holds 100 or more venues, resetMarks prunes it
	 * before new ones are added. New POIs get the same treatment as server venues: a marker at the
	 * received position, then converted coordinates stored in the LocationDetail.
	 */
	private void refreshGaodeData(GaoDeLocation gdLocation) {
		if (gdLocation != null && gdLocation.getPois() != null
				&& !gdLocation.getPois().isEmpty()) {
			if (locationDetails.size() >= 100) {
				resetMarks();
			}
			List<LocationDetail> temLocationDetails = Util_ClubList
					.toLocationDetailList(gdLocation.getPois());
			for (int i = 0; i < temLocationDetails.size(); i++) {
				LocationDetail locationDetail = temLocationDetails.get(i);
				if (!Util_Geo.isSameAddress(locationDetails, locationDetail)) {
					GDLocation gdLocation2 = locationDetail.getLocation();
					Marker marker = aMap.addMarker(new MarkerOptions().anchor(
							0.5f, 1.0f));
					marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.nearby_club_map_icon_nor));
					marker.setPosition(new LatLng(Double.valueOf(gdLocation2
							.getLat()), Double.valueOf(gdLocation2.getLng())));
					Map<String, Double> map = Converter.gcj_decrypt(
							Double.valueOf(gdLocation2.getLat()),
							Double.valueOf(gdLocation2.getLng()));
					double lat = map.get("lat");
					double lng = map.get("lon");
					gdLocation2.setLat(lat + "");
					gdLocation2.setLng(lng + "");
					locationDetail.setMarker(marker);
					locationDetails.add(locationDetail);
				}
			}
		}
	}

	@Override
	public void onDataFailed(Object data, String apiPath) {
		// data is cast to String and parsed as BaseBean. Its error code is mapped to a message by
		// DError, and a generic failure message is shown when parsing yields null. This handler
		// serves every request sent with this callback, including the position report.
		BaseBean baseBeen = JSON.parseObject((String) data, BaseBean.class);
		if (baseBeen != null) {
			ToastSingle.getInstance().show(
					DError.errorMessage(baseBeen.getError_code()));
		} else {
			ToastSingle.getInstance().show(R.string.getdata_failed);
		}
	}

	@Override
	public void onNetShow() {
		// The loading view appears only while the map has no venues, so later refreshes leave a
		// populated map uncovered.
		if (locationDetails.size() <= 0) {
			mApiView.showApiView();
		}
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both nearby buttons open NearbyActivity with tag 1, differing only in index: 1 for
		// people, 2 for groups.
		case R.id.nearby_people_btn:
			Intent intent2 = new Intent(getContext(), NearbyActivity.class);
			intent2.putExtra("index", 1);
			intent2.putExtra("tag", 1);
			getContext().startActivity(intent2);
			break;
		case R.id.nearby_group_btn:
			Intent intent1 = new Intent(getContext(), NearbyActivity.class);
			intent1.putExtra("index", 2);
			intent1.putExtra("tag", 1);
			getContext().startActivity(intent1);
			break;
		case R.id.bomb_btn:
			startActivity(new Intent(getContext(), CreateBombRangeActivity.class));
			break;
		case R.id.nearby_club_map_bottom_mylocation_im:
			// Without a position this starts a new request; with one, re-centering through
			// changMarkerMap also refetches when the animation finishes.
			if (mLocation == null) {
				ToastSingle.getInstance().show("重新请求定位");
				initRequestLocationData();
			} else {
				location = new LatLng(Double.valueOf(mLocation.getLat()),
						Double.valueOf(mLocation.getLon()));
				changMarkerMap();
			}
			break;
		case R.id.nearby_club_map_bottom_detail_bt1:
		case R.id.nearby_club_map_bottom_detail_bt2:
			// A venue with a clubId opens ClubHomePageActivity, with the id passed as a string.
			// Otherwise a Clubs object is built from the venue's name, phone, address and stored
			// coordinates and passed to ClubHomePageNorActivity.
			if (selectLocationDetail != null
					&& selectLocationDetail.getClubId() != null) {
				Intent intent = new Intent(getContext(),
						ClubHomePageActivity.class);
				intent.putExtra("clubId", selectLocationDetail.getClubId()
						+ "");
				startActivity(intent);
			} else {
				Intent intent = new Intent(getContext(),
						ClubHomePageNorActivity.class);
				Clubs clubInfo = new Clubs();
				clubInfo.setClubName(selectLocationDetail.getName());
				clubInfo.setTel(selectLocationDetail.getTel());
				clubInfo.setAddress(selectLocationDetail.getAddress());
				ClubAddress address = new ClubAddress();
				address.setName(selectLocationDetail.getName());
				address.setTel(selectLocationDetail.getTel());
				address.setDetail(selectLocationDetail.getAddress());
				clubInfo.setAddressObj(address);
				clubInfo.setLat(selectLocationDetail.getLocation().getLat());
				clubInfo.setLon(selectLocationDetail.getLocation().getLng());
				intent.putExtra("clubInfo", clubInfo);
				startActivity(intent);
			}
			break;
		case R.id.nearby_club_map_bottom_call_bt1:
		case R.id.nearby_club_map_bottom_call_bt2:
			// Only the text before the first comma is shown and dialled. Example:
			// "0571-111,0571-222" yields "0571-111". ACTION_CALL places the call directly, without
			// an intermediate dialer screen.
			final String tel = selectLocationDetail.getTel();
			if (TextUtils.isEmpty(tel)) {
				ToastSingle.getInstance().show("暂无当前俱乐部电话");
			} else {
				newOkOrCancleDialog = NewOkOrCancleDialog.selectInfoDialog(
						getContext(), new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								Intent callIntent = new Intent(
										Intent.ACTION_CALL,
										Uri.parse("tel:" + tel.split(",")[0]));
								startActivity(callIntent);
								newOkOrCancleDialog.dismiss();
							}
						}, true);
				newOkOrCancleDialog.setMsg(tel.split(",")[0]);
				newOkOrCancleDialog.setOK("呼叫");
				newOkOrCancleDialog.show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * First pass: every venue whose marker projects outside the screen rectangle of 0 to width and
	 * 0 to height pixels is removed from the map and from the list. The i-- step keeps the index
	 * on the element that shifted into the removed slot.
	 */
	private void resetMarks() {
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		int gridSize = 50;
		Projection projection = aMap.getProjection();
		for (int i = 0; i < locationDetails.size(); i++) {
			Point p = projection.toScreenLocation(locationDetails.get(i)
					.getMarker().getPosition());
			if (p.x < 0 || p.y < 0 || p.x > width || p.y > height) {
				locationDetails.get(i).getMarker().remove();
				locationDetails.remove(i);
				i--;
			}
		}
		// Second pass, only when more than 80 venues remain. Each marker joins the first cluster
		// whose bounds contain it and is then removed, or else it starts a new cluster. Example
		// with gridSize 50: a cluster started at pixel (200,200) covers 150 to 250 on both axes,
		// so a marker at (230,210) is removed and one at (300,200) starts its own cluster.
		if (locationDetails.size() > 80) {
			ArrayList<MarkerClusterYellow> clustersMarkeryellow = new ArrayList<ClubFragment.MarkerClusterYellow>();
			for (int i = 0; i < locationDetails.size(); i++) {
				LocationDetail locationDetail = locationDetails.get(i);
				if (clustersMarkeryellow.size() == 0) {
					clustersMarkeryellow.add(new MarkerClusterYellow(
							locationDetail.getMarker(), projection, gridSize));
				} else {
					boolean isIn = false;
					for (MarkerClusterYellow cluster : clustersMarkeryellow) {
						if (cluster.getBounds().contains(
								locationDetail.getMarker().getPosition())) {
							isIn = true;
							locationDetail.getMarker().remove();
							locationDetails.remove(i);
							i--;
							break;
						}
					}
					if (!isIn) {
						clustersMarkeryellow.add(new MarkerClusterYellow(
								locationDetail.getMarker(), projection, gridSize));
					}
				}
			}
		}
	}

	/**
	 * Searches locationDetails for the tapped marker. A first tap slides in card 1. A second tap
	 * without a camera motion in between shows the previous venue on card 1 and the new one on
	 * card 2, then swaps them. Returns true to consume the tap, or false for markers not in the
	 * list, such as the two position markers, so the map handles those itself.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		for (LocationDetail locationDetail : locationDetails) {
			if (locationDetail.getMarker() != null
					&& locationDetail.getMarker().equals(marker)) {
				changeMarke(marker, locationDetail);
				selectLocationDetail = locationDetail;
				if (beforeLocationDetail == null) {
					setClubInfo(locationDetail, 1);
					mapBottomView1.setVisibility(View.VISIBLE);
					mapBottomView2.setVisibility(View.GONE);
					showMapBottomView1Animator();
				} else {
					mapBottomView1.setVisibility(View.VISIBLE);
					mapBottomView2.setVisibility(View.VISIBLE);
					setClubInfo(beforeLocationDetail, 1);
					setClubInfo(locationDetail, 2);
					startAnimator();
				}
				// Records this venue so the next tap can show it on card 1; onCameraChange and
				// onResume clear it.
				beforeLocationDetail = locationDetail;
				return true;
			}
		}
		return false;
	}

	/**
	 * Card 1 slides in from half the screen width to 0 over 200 ms while fading from 0.5 to full
	 * alpha. For example, on a 1080-pixel-wide screen it starts 540 px to the right.
	 */
	private void showMapBottomView1Animator() {
		if (animator1 != null) {
			animator1.cancel();
		}
		PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("alpha",
				0.5f, 1);
		PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat(
				"translationX", 0.5f * screen[0], 0f);
		animator1 = ObjectAnimator.ofPropertyValuesHolder(mapBottomView1,
				holder1, holder2);
		animator1.setDuration(200);
		animator1.setInterpolator(new LinearInterpolator());
		animator1.start();
	}

	/**
	 * tag 1 fills card 1 and tag 2 fills card 2; other values change nothing. An empty phone hides
	 * the phone row with INVISIBLE, which keeps its space in the layout.
	 */
	private void setClubInfo(LocationDetail locationDetail, int tag) {
		if (tag == 1) {
			clubNameTv1.setText(locationDetail.getName());
			clubAddressTv1.setText("地址:" + locationDetail.getAddress());
			if (!TextUtils.isEmpty(locationDetail.getTel())) {
				clubTelTv1.setText("电话:" + locationDetail.getTel());
				clubTelTv1.setVisibility(View.VISIBLE);
			} else {
				clubTelTv1.setVisibility(View.INVISIBLE);
			}
		} else if (tag == 2) {
			clubNameTv2.setText(locationDetail.getName());
			clubAddressTv2.setText("地址:" + locationDetail.getAddress());
			if (!TextUtils.isEmpty(locationDetail.getTel())) {
				clubTelTv2.setText("电话:" + locationDetail.getTel());
				clubTelTv2.setVisibility(View.VISIBLE);
			} else {
				clubTelTv2.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Over 300 ms, card 1 slides from 0 to minus the screen width and fades to 0.5, while card 2
	 * arrives from plus the screen width. Card 1 stays VISIBLE but ends off-screen.
	 */
	private void startAnimator() {
		if (animator1 != null) {
			animator1.cancel();
		}
		PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("alpha",
				1, 0.5f);
		PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat(
				"translationX", 0, -1 * screen[0]);
		animator1 = ObjectAnimator.ofPropertyValuesHolder(mapBottomView1,
				holder1, holder2);
		animator1.setDuration(300);
		animator1.setInterpolator(new LinearInterpolator());
		animator1.start();
		if (animator2 != null) {
			animator2.cancel();
		}
		PropertyValuesHolder holder3 = PropertyValuesHolder.ofFloat("alpha",
				0.5f, 1);
		PropertyValuesHolder holder4 = PropertyValuesHolder.ofFloat(
				"translationX", screen[0], 0);
		animator2 = ObjectAnimator.ofPropertyValuesHolder(mapBottomView2,
				holder3, holder4);
		animator2.setDuration(300);
		animator2.setInterpolator(new LinearInterpolator());
		animator2.start();
	}

	/**
	 * The marker currently showing the selected icon; it is given the normal icon again on the
	 * next tap.
	 */
	private Marker beforeMarker = null;
	/**
	 * Last tapped venue, read by onMarkerClick to decide between one card and two.
	 */
	private LocationDetail beforeLocationDetail = null;

	/**
	 * The previous marker is reset before the new one gets the selected icon. If the same marker
	 * is tapped twice, it therefore ends up selected rather than normal. The camera then moves to
	 * zoom 14 around the tapped position.
	 */
	private void changeMarke(Marker marker, LocationDetail locationDetail) {
		if (beforeMarker != null) {
			beforeMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.nearby_club_map_icon_nor));
		}
		LatLng latLng = marker.getPosition();
		marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.nearby_club_map_icon_sel));
		// The listener is detached while the camera centers on the tapped marker, so the move does
		// not set location or refetch. It is reattached in onFinish and onCancel.
		aMap.setOnCameraChangeListener(null);
		aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14),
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
		beforeMarker = marker;
	}

	/**
	 * A square of 2 * gridSize pixels centered on the first marker's screen point, converted to
	 * map bounds.
	 */
	class MarkerClusterYellow {
		private LatLngBounds bounds;

		public MarkerClusterYellow(Marker firstMarkers, Projection projection,
				int gridSize) {
			Point point = projection.toScreenLocation(firstMarkers.getPosition());
			// Screen y grows downward, so adding gridSize to y gives the southern corner and
			// subtracting it gives the northern one.
			Point southwestPoint = new Point(point.x - gridSize, point.y
					+ gridSize);
			Point northeastPoint = new Point(point.x + gridSize, point.y
					- gridSize);
			bounds = new LatLngBounds(
					projection.fromScreenLocation(southwestPoint),
					projection.fromScreenLocation(northeastPoint));
		}

		public LatLngBounds getBounds() {
			return bounds;
		}

	}
}
