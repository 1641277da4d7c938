/*
 * Lets the user pick a club or nearby place on an AMap map and returns the choice to the calling
 * activity. After the layout is set up, a one-shot location fix (or a recent cached one) becomes
 * the map center. The camera animates there and then runs a nearby search, whose results fill the
 * list. Dragging the map moves the center and searches again. The list is backed by the shared
 * locationDetails list: search results are appended to it and club results are inserted at its
 * front. When a "selectLocation" tag is passed in, four keyword tabs are shown; with any other tag
 * the club tab is fixed and the tab bar stays hidden. Tapping an entry puts its name, coordinates
 * and details into a result intent and finishes the activity.
 */
package tv.vellator.heiba.ui.activity.buactivity.me;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import java.util.HashMap;
import java.util.Map;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
import tv.vellator.heiba.network.EnumTasks;
import tv.vellator.heiba.protocol.clazz.discovernearbyclublist.ClubList;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.Location;
import tv.vellator.heiba.protocol.clazz.group.GDLocation;
import tv.vellator.heiba.protocol.clazz.group.GaoDeLocation;
import tv.vellator.heiba.protocol.clazz.group.LocationDetail;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.MyLocationUtil;
import tv.vellator.heiba.ui.adapter.SearchLocationAdapter;
import tv.vellator.heiba.ui.models.locationmodel.LocationModel;
import tv.vellator.heiba.util.Converter;
import tv.vellator.heiba.util_apix.Util_ClubList;

/**
 * Acts as the location listener for the one-shot fix, as the ApiCallBack for both the AMap place
 * searches and the club request, and as the click listener for the tab views.
 */
public class SelectClubActivity extends BaseActivity implements AMapLocationListener, ApiCallBack, View.OnClickListener {
	private AMap aMap;
	private MapView mapView;
	private Marker currentMarker;
	private ListView locationLsv;
	/**
	 * Backing list shared with mSearchLocationAdapter, so it is cleared and refilled in place and
	 * the adapter is notified afterwards. Club entries go to index 0 and place results are
	 * appended at the end.
	 */
	private ArrayList<LocationDetail> locationDetails;
	private SearchLocationAdapter mSearchLocationAdapter;
	private Marker myLocationMarker;
	/**
	 * Current map center. It stays null until the first fix or the first finished camera move, and
	 * both changMarkerMap and getDataForSearch do nothing while it is null.
	 */
	private LatLng location;
	/**
	 * Kept in a field so changMarkerMap can detach it while the camera animates and attach the
	 * same instance again afterwards.
	 */
	private AMap.OnCameraChangeListener cameraChangeListener;
	private Context context;
	private LinearLayout tab_ll;
	private AMapLocationClient mLocationClient;
	private String address;
	private TextView tab1;
	private Bundle mSavedInstanceState;
	/**
	 * Picks the search keyword in getDataForSearch (0 to 3). Only index 3 adds a type filter and
	 * the club request.
	 */
	private int tabIndex = 0;
	private TextView tab2;
	private TextView tab3;
	private TextView tab4;
	private TextView lineTab1, lineTab2, lineTab3, lineTab4;
	/**
	 * Built from fields that are still null when the object is created, so every slot is null
	 * until initView assigns the strip views. The lineTab fields themselves are never assigned.
	 */
	private TextView[] lines = new TextView[] { lineTab1, lineTab2, lineTab3, lineTab4 };
	private Marker marker;

	private ClubList clubList = null;

	/**
	 * Holds the last fix, or the fallback built from the cached location; doSearch reads its city.
	 */
	private AMapLocation mLocation;

	/**
	 * Order matters here: the tag must be read before initView because initView branches on it,
	 * initView must run before initData because the adapter is set on the list view found there,
	 * and initMap needs aMap from the created MapView.
	 */
	protected void localOnCreate(Bundle savedInstanceState) {
		HeibaApplication.getInstance().addTemActivity(this);
		mSavedInstanceState = savedInstanceState;
		context = this;
		tag = getIntent().getStringExtra("tag");
		setContentView(R.layout.creategroup_selectlocation_layout);
		MapsInitializer.sdcardDir = getSdCacheDir(context);
		initView();
		initData();
		mapView = (MapView) findViewById(R.id.creategroup_mapview);
		mapView.onCreate(mSavedInstanceState);
		aMap = mapView.getMap();
		initMap();
	}

	private void initData() {
		locationDetails = new ArrayList<LocationDetail>();
		mSearchLocationAdapter = new SearchLocationAdapter(context, locationDetails, R.layout.select_location_item);
		locationLsv.setAdapter(mSearchLocationAdapter);
	}

	/**
	 * Returns the offline map directory path with a trailing slash, creating the folders if
	 * needed, or an empty string when external storage is not mounted. The results of mkdir are
	 * not checked.
	 */
	public static String getSdCacheDir(Context context) {
		String fileSrc = "";
		// 判断sd卡是否存在
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File sdDir = Environment.getExternalStorageDirectory();// 获取sd卡路径
			File autnaviDir = new File(sdDir, "amapsdk");
			if (!autnaviDir.exists()) {
				autnaviDir.mkdir();
			}
			File offlineMapDir = new File(autnaviDir, "offlineMap");
			if (!offlineMapDir.exists()) {
				offlineMapDir.mkdir();
			}
			fileSrc = offlineMapDir.toString() + "/";
		}
		return fileSrc;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mapView != null)
			mapView.onResume();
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
		mapView.onDestroy();
		// Stops and releases the location client so no fix arrives after the activity is
		// destroyed.
		deactivate();
	}

	private void initMap() {
		cameraChangeListener = new AMap.OnCameraChangeListener() {
			@Override
			public void onCameraChangeFinish(CameraPosition cameraPosition) {
				if (location == null) {
					location = aMap.getCameraPosition().target;
					myLocationMarker.setPosition(location);
					changMarkerMap();
				} else {
					location = aMap.getCameraPosition().target;
					getDataForSearch();
				}
			}

			@Override
			public void onCameraChange(CameraPosition cameraPosition) {
				if (location != null && !location.equals(aMap.getCameraPosition().target)) {
					location = aMap.getCameraPosition().target;
					myLocationMarker.setPosition(location);
				}
			}
		};
		// The camera listener is attached only after the map has loaded, so camera events before
		// that start no search.
		aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
			@Override
			public void onMapLoaded() {
				aMap.setOnCameraChangeListener(cameraChangeListener);
			}
		});
		// Six frames that the current-position marker cycles through, one every 50 ms.
		ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
		giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.point1));
		giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.point2));
		giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.point3));
		giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.point4));
		giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.point5));
		giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.point6));
		// currentMarker and marker are both placed on the fix in onLocationChanged;
		// myLocationMarker follows the map center.
		currentMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icons(giflist).period(50));
		marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f));
		marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
		myLocationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f));
		myLocationMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.contact_mapcenter_ico));

		getLocation();
	}

	private void initView() {
		setLeft(null);
		setTitle(R.string.select_club);
		tab_ll = (LinearLayout) findViewById(R.id.tag_ll);
		tab_ll.setVisibility(View.GONE);

		findViewById(R.id.nearby_tabs_line).setVisibility(View.GONE);
		lines[0] = (TextView) findViewById(R.id.ic_tab_strip1);
		lines[1] = (TextView) findViewById(R.id.ic_tab_strip2);
		lines[2] = (TextView) findViewById(R.id.ic_tab_strip3);
		lines[3] = (TextView) findViewById(R.id.ic_tab_strip4);
		// With any other tag the tab views are never looked up or given click listeners, so tab1
		// to tab4 stay null and tabIndex 3 (club search) is used.
		if ("selectLocation".equals(tag)) {
			findViewById(R.id.nearby_tabs_line).setVisibility(View.VISIBLE);
			setTitle("选择位置");
			tab_ll.setVisibility(View.VISIBLE);
			tab1 = (TextView) findViewByIdTv(R.id.creategroup_tab1);
			tab2 = (TextView) findViewByIdTv(R.id.creategroup_tab2);
			tab3 = (TextView) findViewByIdTv(R.id.creategroup_tab3);
			tab4 = (TextView) findViewByIdTv(R.id.creategroup_tab4);
			initTab();
			selectTab();
		} else {
			tabIndex = 3;
		}
		setRight("");
		getRightButton().setImageResource(R.drawable.train_search_selector);
		locationLsv = (ListView) findViewById(R.id.creategroup_locationlist);
		locationLsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes locationDetails directly because the adapter wraps that
				// same list.
				LocationDetail locationDetail = locationDetails.get(position);
				if (locationDetail.getLocation() == null) {
					ToastSingle.getInstance().show("位置信息不全");
				} else {
					GDLocation location = locationDetail.getLocation();
					double geoLat;
					double geoLng;
					
					// Club entries (type 5) already carry plain coordinates; others are converted from GCJ-02
					if (locationDetail.getType() == 5){
						geoLat = Double.valueOf(location.getLat());
						geoLng = Double.valueOf(location.getLng());
					} else {
						Map<String, Double> map = Converter
								.gcj_decrypt(Double.valueOf(location.getLat()), Double.valueOf(location.getLng()));
						geoLat = map.get("lat");
						geoLng = map.get("lon");
					}
					
					Intent intent = new Intent();
					intent.putExtra("club", locationDetail.getName());
					// Only club entries (type 5) carry a clubId extra; the caller gets none for
					// other places.
					if (locationDetail.getType() == 5) {
						intent.putExtra("clubId", locationDetail.getUid());
					}
					intent.putExtra("lat", geoLat);
					intent.putExtra("lon", geoLng);
					intent.putExtra("alt", 0);
					// Location and uid are cleared on the list entry itself before it is
					// serialized, so the "address" JSON carries neither. The activity finishes
					// right after.
					locationDetail.setLocation(null);
					locationDetail.setUid(null);
					intent.putExtra("address", JSON.toJSONString(locationDetail));
					// The activity is taken out of the application's activity registry (added in
					// localOnCreate) before it finishes.
					HeibaApplication.getInstance().removeActivity(SelectClubActivity.this);
					setResult(Activity.RESULT_OK, intent);
					finish();
				}

			}
		});
		searchView = findViewById(R.id.creategroup_search_view);
		searchEt = (EditText) findViewById(R.id.creategroup_search_et);
		searchEt.setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					doSearch(searchEt.getText().toString());
					return true;
				} else {
					return false;
				}
			}
		});
	}

	private String tag;
	private EditText searchEt;
	private View searchView;

	/**
	 * An empty key only shows a toast. Otherwise the list is emptied, and the city falls back to
	 * the nationwide value when there is no fix or the fix has no city. Up to 100 text-search
	 * results for page 1 are requested, and onDataArrival appends them.
	 */
	public void doSearch(String key) {
		if (TextUtils.isEmpty(key)) {
			ToastSingle.getInstance().show("搜索内容不能为空");
		} else {
			runOnUiThread(new Runnable() {
				public void run() {
					locationDetails.clear();
					mSearchLocationAdapter.notifyDataSetChanged();
				}
			});
			String city = "全国";
			if (mLocation != null && !TextUtils.isEmpty(mLocation.getCity())) {
				city = mLocation.getCity();
			}
			LocationModel.locationSearchFromGaoDeText(this, key, "080113", city, 100, 1,this);
		}
	}

	/**
	 * Registers this activity as the click listener, so the tab clicks reach onClick.
	 */
	protected View findViewByIdTv(int id) {
		View v = findViewById(id);
		v.setOnClickListener(this);
		return v;
	}

	/**
	 * Any earlier client is released first. Because of the once-location option, a single
	 * onLocationChanged callback is expected, so the interval setting plays no part.
	 */
	private void getLocation() {
		deactivate();
		mLocationClient = new AMapLocationClient(this);
		mLocationClient.setLocationListener(this);
		AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		mLocationOption.setNeedAddress(true);
		mLocationOption.setOnceLocation(true); // 获取一次就停止
		mLocationOption.setWifiActiveScan(true);
		mLocationOption.setMockEnable(false);
		mLocationOption.setInterval(2000);
		mLocationClient.setLocationOption(mLocationOption);
		mLocationClient.startLocation();

	}

	/**
	 * Can be called repeatedly: it releases a client if one exists and always leaves the field
	 * null.
	 */
	public void deactivate() {
		if (mLocationClient != null) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
		}
		mLocationClient = null;
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Hides the loading view whether or not the fix succeeded.
		mApiView.closeApiView();
		mLocation = amapLocation;
		LatLng latLng;
		if (amapLocation != null && amapLocation.getErrorCode() == 0) {
			latLng = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
		} else {
			// Fall back to the last known location if it is no older than ten minutes
			Location location = MyLocationUtil.getInstance().getRealLastLocation();
			// The cached location is used only if it is at most 10 * 60 * 1000 = 600000 ms old.
			// For example, a cached fix from 11 minutes ago gives a toast and returns, so location
			// stays null and no search runs.
			if (location == null
					|| HeibaApplication.getInstance().currentTimeMillis() - location.getLastTime() > 10 * 60 * 1000) {
				ToastSingle.getInstance().show("暂时没获取到位置，请打开WIFI网络稍后再试");
				return;
			}
			android.location.Location platformLocation = new android.location.Location("");
			platformLocation.setLatitude(Double.valueOf(location.getLat()));
			platformLocation.setLongitude(Double.valueOf(location.getLon()));
			// Wraps the cached coordinates in an AMapLocation so that mLocation is not null for
			// doSearch and the address read below.
			mLocation = new AMapLocation(platformLocation);
			latLng =new LatLng(Double.valueOf(location.getLat()), Double.valueOf(location.getLon()));
		}
		this.location = latLng;
		address = mLocation.getAddress();
		// Uses the location field, which was just set to latLng.
		myLocationMarker.setPosition(location);
		changMarkerMap();
		currentMarker.setPosition(latLng);
		marker.setPosition(latLng);
		// Only one fix is wanted, so the client is released as soon as it is used.
		deactivate();
	}

	/**
	 * The camera listener is removed during the animation so that intermediate camera changes
	 * neither move the center nor start searches. onFinish reattaches it and searches; onCancel
	 * only reattaches it.
	 */
	private void changMarkerMap() {
		if (location == null) {
			return;
		}
		aMap.setOnCameraChangeListener(null);
		aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 16.0f), new AMap.CancelableCallback() {
			@Override
			public void onFinish() {
				// 动画完成后，添加onCameraChangeListener（监听器）
				aMap.setOnCameraChangeListener(cameraChangeListener);
				getDataForSearch();
			}

			@Override
			public void onCancel() {
				aMap.setOnCameraChangeListener(cameraChangeListener);
			}
		});
	}

	/**
	 * Clears the list, then requests up to 30 places (page 1) within a radius of "5000" around the
	 * center. The center is sent as longitude first, so a center at latitude 31.2 and longitude
	 * 121.4 becomes "121.4,31.2". The type filter stays null except on tab 3.
	 */
	public void getDataForSearch() {
		if (location == null) {
			return;
		}
		locationDetails.clear();
		mSearchLocationAdapter.notifyDataSetChanged();
		String key = "台球";
		String type = null;
		switch (tabIndex) {
		case 0:
			key = "小区";
			break;
		case 1:
			key = "写字楼";
			break;
		case 2:
			key = "学校";
			break;
		case 3:
			key = "台球|桌球|撞球";
			type = "080113";
			break;
		default:
			break;
		}
		LocationModel.locationSearchFromGaoDeAround(this,  location.longitude + "," + location.latitude, type, 30, 1, "5000", key, this);
		// Tab 3 also asks the club endpoint for clubs near the converted coordinates with clubType
		// "1". Because club results are inserted at index 0, they list above places whichever
		// response arrives first.
		if (tabIndex == 3) {
			Map<String, Double> map = Converter.gcj_decrypt(location.latitude, location.longitude);
			Double geoLat = map.get("lat");
			Double geoLng = map.get("lon");
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("clubType", "1");
			params.put("lon", geoLng + "");
			params.put("lat", geoLat + "");
			EnumTasks.CLUB_NEARBY.newTaskMessage(SelectClubActivity.this, params, this);
		}
	}

	@Override
	protected void onRightClick(View v) {
		super.onRightClick(v);
		searchView.setVisibility(searchView.isShown() ? View.GONE : View.VISIBLE);
		if (searchView.isShown()) {
			tab_ll.setVisibility(View.GONE);
			findViewById(R.id.nearby_tabs_line).setVisibility(View.GONE);
		} else if ("selectLocation".equals(tag)) {
			tab_ll.setVisibility(View.VISIBLE);
			findViewById(R.id.nearby_tabs_line).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDataArrival(Object o, String path) {
		String json = (String) o;
		if (path.equals("http://restapi.amap.com/v3/place/text") || path.equals("http://restapi.amap.com/v3/place/around")) {
			GaoDeLocation gdl = JSON.parseObject(json, GaoDeLocation.class);
			if (gdl != null && gdl.getPois() != null && !gdl.getPois().isEmpty())
				locationDetails.addAll(locationDetails.size(), Util_ClubList.toLocationDetailList(gdl.getPois()));
			mSearchLocationAdapter.notifyDataSetChanged();
		} else if (path.equals("/club/nearby/")) {
			clubList = JSON.parseObject(json, ClubList.class);
			if (clubList != null) {
				locationDetails.addAll(0, Util_ClubList.toLocationDetailList(clubList));
			}
			mSearchLocationAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDataFailed(Object o, String path) {
		ToastSingle.getInstance().show(R.string.getdata_failed);
	}

	@Override
	public void onNetShow() {
		mApiView.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiView.closeApiView();
		searchView.setVisibility(View.GONE);
		if ("selectLocation".equals(tag)) {
			tab_ll.setVisibility(View.VISIBLE);
			findViewById(R.id.nearby_tabs_line).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Resets every tab to the normal color and a hidden strip, then highlights the one at
	 * tabIndex.
	 */
	private void selectTab() {
		initTab();
		switch (tabIndex) {
		case 0:
			lines[0].setVisibility(View.VISIBLE);
			tab1.setTextColor(getColorValue(R.color.view_title_label_color_press));
			break;

		case 1:
			lines[1].setVisibility(View.VISIBLE);
			tab2.setTextColor(getColorValue(R.color.view_title_label_color_press));
			break;

		case 2:
			lines[2].setVisibility(View.VISIBLE);
			tab3.setTextColor(getColorValue(R.color.view_title_label_color_press));
			break;
		case 3:
			lines[3].setVisibility(View.VISIBLE);
			tab4.setTextColor(getColorValue(R.color.view_title_label_color_press));
			break;

		default:
			break;
		}

	}

	private void initTab() {
		lines[0].setVisibility(View.INVISIBLE);
		lines[1].setVisibility(View.INVISIBLE);
		lines[2].setVisibility(View.INVISIBLE);
		lines[3].setVisibility(View.INVISIBLE);
		tab1.setTextColor(getColorValue(R.color.view_title_label_color_nor));
		tab2.setTextColor(getColorValue(R.color.view_title_label_color_nor));
		tab3.setTextColor(getColorValue(R.color.view_title_label_color_nor));
		tab4.setTextColor(getColorValue(R.color.view_title_label_color_nor));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.creategroup_tab1:
			if (tabIndex != 0) {
				tabIndex = 0;
				selectTab();
				getDataForSearch();
			}
			break;
		case R.id.creategroup_tab2:
			if (tabIndex != 1) {
				tabIndex = 1;
				selectTab();
				getDataForSearch();
			}
			break;
		case R.id.creategroup_tab3:
			if (tabIndex != 2) {
				tabIndex = 2;
				selectTab();
				getDataForSearch();
			}
			break;
		case R.id.creategroup_tab4:
			if (tabIndex != 3) {
				tabIndex = 3;
				selectTab();
				getDataForSearch();
			}
			break;
		default:
			break;
		}
	};
}
