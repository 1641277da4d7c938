/*
 * Lets the user search for clubs by keyword, with a map centred on their position above a combined
 * result list. On create, the views are set up first, then the map view is created, and initMap
 * adds three markers and starts a one-shot location request. onLocationChanged, or a recent cached
 * position, then sets the shared location field, moves the markers and animates the camera. Each
 * search clears the list and sends a place text search scoped to the located city or "全国", plus a
 * club search request. Both replies arrive in onDataArrival, which merges them into the shared
 * locationDetails list; tapping a row opens a club home page by club id or from place data.
 */
package tv.vellator.heiba.ui.activity.buactivity.train;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import tv.vellator.heiba.protocol.clazz.usermoreinfo.ClubAddress;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.Clubs;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.ui.activity.buactivity.account.MyLocationUtil;
import tv.vellator.heiba.ui.activity.buactivity.club.ClubHomePageActivity;
import tv.vellator.heiba.ui.activity.buactivity.club.ClubHomePageNorActivity;
import tv.vellator.heiba.ui.adapter.SearchLocationAdapter;
import tv.vellator.heiba.ui.models.locationmodel.LocationModel;
import tv.vellator.heiba.util.Converter;
import tv.vellator.heiba.util_apix.Util_ClubList;

/**
 * The activity is its own location listener and the ApiCallBack for both search requests, so every
 * reply reaches onDataArrival and is told apart by apiPath.
 */
public class SearchClubActivity extends BaseActivity implements
        AMapLocationListener, ApiCallBack {
    private Context context;
    private Bundle mSavedInstanceState;

    private AMap aMap;
    private MapView mapView;

    /**
     * Marker drawn with the six animated point frames, placed on the located position.
     */
    private Marker currentMarker;
    /**
     * Current map centre; it stays null until the first fix or the first camera settle, and that
     * null check decides whether onCameraChangeFinish recentres the map.
     */
    private LatLng location;

    private AMapLocationClient mLocationClient;
    /**
     * Last location fix, or one rebuilt from the cached position; its city scopes the place
     * search.
     */
    private AMapLocation mLocation;

    private ListView locationLsv;
    /**
     * Backing list shared with the adapter; club results are inserted at index 0 and place results
     * are appended.
     */
    private ArrayList<LocationDetail> locationDetails;
    private SearchLocationAdapter mSearchLocationAdapter;
    private AMap.OnCameraChangeListener cameraChangeListener;
    private Marker marker;

    private View searchView;
    private EditText searchEt;

    /**
     * Centre marker that follows the camera target while the map is dragged.
     */
    private Marker myLocationMarker;
    private LinearLayout tab_ll;
    /**
     * Last parsed club search reply.
     */
    private ClubList clubList = null;

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        HeibaApplication.getInstance().addTemActivity(this);

        mSavedInstanceState = savedInstanceState;
        context = this;
        setContentView(R.layout.creategroup_selectlocation_layout);

        // Points the map SDK cache at amapsdk/offlineMap on external storage, or at an empty
        // string when storage is not mounted.
        MapsInitializer.sdcardDir = getSdCacheDir(context);

        // initView must run before initData, because initData attaches the adapter to the list
        // view that initView looks up.
        initView();
        initData();

        mapView = (MapView) findViewById(R.id.creategroup_mapview);
        // initMap needs aMap, so getMap is called only after mapView.onCreate has received the
        // saved state.
        mapView.onCreate(mSavedInstanceState);
        aMap = mapView.getMap();
        initMap();
    }

    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        // The right title-bar button searches the current text, the same as the keyboard search
        // action.
        doSearch(searchEt.getText().toString());
    }

    private void initData() {
        locationDetails = new ArrayList<>();
        mSearchLocationAdapter = new SearchLocationAdapter(context,
                locationDetails, R.layout.select_location_item);

        mSearchLocationAdapter.setTag(1);

        locationLsv.setAdapter(mSearchLocationAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }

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
        // Stops any location request still pending so the client does not outlive the activity.
        deactivate();
    }

    /**
     * 设置一些amap的属性
     */
    private void initMap() {
        cameraChangeListener = new AMap.OnCameraChangeListener() {

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // On the first settle with no fix yet, the camera centre becomes the location, the
                // centre marker jumps there and the map zooms to 16.
                if (location == null) {
                    location = aMap.getCameraPosition().target;
                    myLocationMarker.setPosition(location);
                    changMarkerMap();
                } else {
                    // Later settles only record the new centre.
                    location = aMap.getCameraPosition().target;
                }
            }

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // Once a location exists, the centre marker follows each camera move; an unchanged
                // target is skipped.
                if (location != null
                        && !location.equals(aMap.getCameraPosition().target)) {
                    location = aMap.getCameraPosition().target;
                    myLocationMarker.setPosition(location);
                }
            }
        };

        // The camera listener is attached only after the map has loaded, so camera events before
        // that do not touch location or the markers.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                aMap.setOnCameraChangeListener(cameraChangeListener);
            }
        });

        ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.point1));
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.point2));
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.point3));
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.point4));
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.point5));
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.point6));
        // The six frames are passed to icons() with period 50, so currentMarker cycles through
        // them; anchor 0.5, 0.5 centres each icon on its coordinate.
        MarkerOptions markerOptions = new MarkerOptions().anchor(0.5f, 0.5f)
                .icons(giflist).period(50);

        currentMarker = aMap.addMarker(markerOptions);

        marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f));
        marker.setIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.location_marker));

        myLocationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f,
                0.5f));
        myLocationMarker.setIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.contact_mapcenter_ico));

        // Location starts only after all three markers exist, because onLocationChanged moves
        // every one of them.
        getLocation();
    }

    private void initView() {
        setLeft(null);
        setTitle("搜索俱乐部");
        setRight("搜索");
        tab_ll = (LinearLayout) findViewById(R.id.tag_ll);
        tab_ll.setVisibility(View.GONE);
        findViewById(R.id.nearby_tabs_line).setVisibility(View.GONE);

        // listView
        locationLsv = (ListView) findViewById(R.id.creategroup_locationlist);
        locationLsv.setVisibility(View.GONE);
        locationLsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The row position indexes locationDetails directly, so the list and the adapter
                // must stay in step.
                LocationDetail locationDetail = locationDetails
                        .get(position);
                // A positive club id opens the club home page with the id sent as a string, and no
                // place data is used.
                if (locationDetail.getClubId() != null
                        && locationDetail.getClubId() > 0) {
                    Intent intent = new Intent(SearchClubActivity.this,
                            ClubHomePageActivity.class);
                    intent.putExtra("clubId", locationDetail.getClubId()
                            .toString());
                    startActivity(intent);
                    return;
                } else if (locationDetail.getLocation() == null) {
                    ToastSingle.getInstance().show("位置信息不全");
                } else {
                    GDLocation location = locationDetail.getLocation();
                    double geoLat, geoLng;
                    // Type 5 rows keep their raw coordinates; every other type is passed through
                    // Converter.gcj_decrypt and read back with the keys "lat" and "lon".
                    if (locationDetail.getType() == 5) {
                        geoLat = Double.valueOf(location.getLat());
                        geoLng = Double.valueOf(location.getLng());
                    } else {
                        Map<String, Double> map = Converter.gcj_decrypt(
                                Double.valueOf(location.getLat()),
                                Double.valueOf(location.getLng()));
                        geoLat = map.get("lat");
                        geoLng = map.get("lon");
                    }

                    Intent intent = new Intent(SearchClubActivity.this,
                            ClubHomePageNorActivity.class);
                    // A Clubs object is built from the place row: name, tel and address are copied
                    // into both Clubs and its ClubAddress, and the coordinates become strings, for
                    // example 39.9 becomes "39.9".
                    Clubs clubs = new Clubs();
                    clubs.setClubName(locationDetail.getName());
                    clubs.setTel(locationDetail.getTel());
                    clubs.setAddress(locationDetail.getAddress());
                    ClubAddress address = new ClubAddress();
                    address.setName(locationDetail.getName());
                    address.setTel(locationDetail.getTel());
                    address.setDetail(locationDetail.getAddress());
                    clubs.setAddressObj(address);
                    clubs.setLat("" + geoLat);
                    clubs.setLon("" + geoLng);
                    intent.putExtra("clubInfo", clubs);
                    startActivity(intent);
                }

            }
        });

        searchView = findViewById(R.id.creategroup_search_view);
        searchView.setVisibility(View.VISIBLE);
        searchEt = (EditText) findViewById(R.id.creategroup_search_et);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Returns true only for the search action, so other editor actions fall through to
                // default handling.
                boolean handlde = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch(searchEt.getText().toString());
                    handlde = true;
                }
                return handlde;
            }
        });
        searchEt.setFocusable(true);
        searchEt.setFocusableInTouchMode(true);
        searchEt.requestFocus();

        // 延迟弹出软键盘
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) searchEt
                        .getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchEt, 0);
            }
        }, 500);
    }

    public void doSearch(String content) {
        // Null or empty text is rejected with a toast before any request is sent.
        if (TextUtils.isEmpty(content)) {
            ToastSingle.getInstance().show("搜索内容不能为空");
            return;
        }

        // Old results are dropped before the new requests go out, so the replies of this search
        // start from an empty list.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                locationDetails.clear();
                mSearchLocationAdapter.notifyDataSetChanged();
            }
        });

        // Falls back to "全国" when there is no fix or the fix carries no city.
        String city = "全国";
        if (mLocation != null && !TextUtils.isEmpty(mLocation.getCity())) {
            city = mLocation.getCity();
        }

        // 高德api搜索
        LocationModel.locationSearchFromGaoDeText(this, content, "080113",
                city, 100, 1, this);

        // 搜索结果
        this.getDataForSearch(content);

    }

    // ---------------------------------------------------------------地图定位

    private void getLocation() {
        // Releasing any earlier client first means repeated calls never leave two clients running.
        deactivate();

        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(this);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        // Asks for a single fix; onLocationChanged also releases the client after handling it.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setWifiActiveScan(true);
        // Mock locations are not accepted.
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(2000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    public void deactivate() {
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Closes the loading view whatever the outcome of the fix.
        mApiView.closeApiView();

        this.mLocation = amapLocation;
        // An error code of 0 marks a usable fix.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            location = new LatLng(mLocation.getLatitude(),
                    mLocation.getLongitude());
        } else {
            // 定位失败时使用十分钟内的上次位置
            Location lastLocation = MyLocationUtil.getInstance()
                    .getRealLastLocation();
            // The cached position is used only if it exists and is at most 10 * 60 * 1000 = 600000
            // ms old; a position 11 minutes old shows the toast and returns before any marker
            // moves.
            if (lastLocation == null
                    || HeibaApplication.getInstance().currentTimeMillis()
                    - lastLocation.getLastTime() > 10 * 60 * 1000) {
                ToastSingle.getInstance().show("暂时没获取到位置，请打开WIFI网络稍后再试");
                return;
            }
            // A platform Location with an empty provider wraps the cached coordinates, so
            // mLocation is non-null for later searches.
            android.location.Location platformLocation = new android.location.Location(
                    "");
            platformLocation.setLatitude(Double.valueOf(lastLocation.getLat()));
            platformLocation.setLongitude(Double.valueOf(lastLocation.getLon()));
            mLocation = new AMapLocation(platformLocation);
            location = new LatLng(Double.valueOf(lastLocation.getLat()),
                    Double.valueOf(lastLocation.getLon()));
        }

        // All three markers move to the fix, and the camera animates there at zoom 16.
        myLocationMarker.setPosition(location);

        changMarkerMap();
        currentMarker.setPosition(location);
        marker.setPosition(location);

        // The client is released after the single fix has been handled.
        deactivate();
    }

    /**
     * Does nothing while location is null.
     */
    private void changMarkerMap() {
        if (location != null) {
            // The camera listener is detached during the animation, so the animated move does not
            // drag the centre marker. It is restored in onFinish, and also in onCancel when the
            // animation is cancelled.
            aMap.setOnCameraChangeListener(null);
            aMap.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(location, 16.0f),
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

    // -------------------------------------------------------数据请求

    /**
     * 获取俱乐部列表
     */
    public void getDataForSearch(String content) {
        // The club search does not need a location, because the request carries no coordinates.
        // The list is cleared here as well, because getDataForSearch can be called on its own.
        locationDetails.clear();
        // Club search parameters: clubType 1, the keyword as keyname, and start 0 and pageNum 20
        // as the paging values.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("clubType", "1");
        params.put("keyname", content);
        params.put("start", "0");
        params.put("pageNum", "20");

        // The reply reaches onDataArrival with apiPath "/club/search/", and a failure reaches
        // onDataFailed.
        EnumTasks.CLUB_SEARCH.newTaskMessage(this, params, this);
    }

    @Override
    public void onDataArrival(Object data, String apiPath) {
        // Both request types deliver their body as a String.
        String info = (String) data;
        // Replies are routed by exact apiPath, and any other path is ignored.
        if (apiPath.equals("http://restapi.amap.com/v3/place/text")) {
            GaoDeLocation pOJO = JSON.parseObject(info, GaoDeLocation.class);
            if (pOJO != null && pOJO.getPois() != null
                    && !pOJO.getPois().isEmpty()) {
                // Place results are appended at the end; a null or empty pois list leaves the list
                // unchanged, but visibility is still refreshed.
                locationDetails.addAll(locationDetails.size(),
                        Util_ClubList.toLocationDetailList(pOJO.getPois()));
            }
            mSearchLocationAdapter.notifyDataSetChanged();
            // The list is shown only when the adapter has at least one row.
            locationLsv.setVisibility(mSearchLocationAdapter.getCount() > 0 ? View.VISIBLE
                    : View.GONE);
        } else if (apiPath.equals("/club/search/")) {
            clubList = JSON.parseObject(info,
                    ClubList.class);
            if (clubList != null) {
                // Club results go in at index 0, so they sit above place results whichever reply
                // arrives first: 3 places first, then 2 clubs, gives clubs in rows 0 to 1 and
                // places in rows 2 to 4.
                locationDetails.addAll(
                        0,
                        Util_ClubList
                                .toSearchLocationDetailList(clubList));
            }
            mSearchLocationAdapter.notifyDataSetChanged();
            locationLsv.setVisibility(mSearchLocationAdapter.getCount() > 0 ? View.VISIBLE
                    : View.GONE);
        }

    }

    @Override
    public void onDataFailed(Object data, String apiPath) {
        // Either failed request shows the same toast, and the list keeps whatever it already
        // holds.
        ToastSingle.getInstance().show(R.string.getdata_failed);
    }

    @Override
    public void onNetShow() {
        // Shows the loading view while a request is in flight; onNetDismiss closes it.
        mApiView.showApiView();
    }

    @Override
    public void onNetDismiss() {
        mApiView.closeApiView();
    }

    /**
     * Builds the cache path one level at a time with mkdir and returns it with a trailing slash;
     * returns an empty string when external storage is not mounted.
     */
    public static String getSdCacheDir(Context context) {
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

            return minimapDir.toString() + "/";
        }
        return "";
    }

}
