/*
 * Lets the user pick a place from a map and a result list, or by text search, then hands it on to
 * group creation or back to the caller. localOnCreate builds the views, then the map; initMap adds
 * three markers and starts a single location request. onLocationChanged sets the shared center
 * `location` and animates the camera there, and the end of the animation runs an around-search for
 * the current tab. Results arrive in onDataArrival, which refills the list shown by the adapter.
 * Tapping a row converts its coordinates and either starts InputGroupNameActivity (tag 1) or
 * returns them as the activity result (tag 2).
 */
package tv.vellator.heiba.ui.activity.buactivity.group;

import zaltavia.netloopj.ApiCallBack;
import zaltavia.ui.ToastSingle;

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
import java.util.Map;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.R;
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
 * Serves as its own location listener, as the network callback for both search endpoints, and as
 * the click listener for the four tab views.
 */
public class CreateGroupSelectLocationActivity extends BaseActivity implements AMapLocationListener, ApiCallBack, View.OnClickListener {
    /**
     * Created anew by getLocation for each request; deactivate stops it, releases it and sets it
     * back to null.
     */
    private AMapLocationClient mLocationClient;
    /**
     * Last fix, kept even when it failed, or a location rebuilt from the cached coordinates;
     * doSearch reads its city.
     */
    private AMapLocation mLocation;
    /**
     *正在使用的选项卡 0：小区 1：写字楼 2：学校 3：台球厅
     */
    private int tabIndex = 0;
    /**
     * 地图对象
     */
    private MapView mapView;
    /**
     * Taken from mapView only after mapView.onCreate has run in localOnCreate.
     */
    private AMap aMap;
    /**
     * Kept so the map view receives the saved state when it is created.
     */
    private Bundle mSavedInstanceState;
    private Context context;
    /**
     * 地址
     */
    private String address;
    /**
     * 选项卡
     */
    private TextView tab1, tab2, tab3, tab4;
    /**
     * 选项卡下方显示
     */
    private TextView[] lines = new TextView[4];
    private TextView lineTab1, lineTab2, lineTab3, lineTab4;
    /**
     * 数据列表
     */
    private ListView locationLsv;
    /**
     * 中心点
     */
    private LatLng location;
    /**
     * 地址list
     */
    private ArrayList<LocationDetail> locationDetails;
    /**
     * 位置列表适配器
     */
    private SearchLocationAdapter mSearchLocationAdapter;
    
    /**
     * Built once in initMap. It is attached only after the map has loaded and is detached while
     * changMarkerMap animates the camera.
     */
    private AMap.OnCameraChangeListener cameraChangeListener ;
    /**
     * 中心点点图钉
     */
    private Marker currentMarker;
    /**
     * 选中点点图钉
     */
    private Marker marker;
    /**
     * 当前位置图钉
     */
    private Marker myLocationMarker;
    /**
     * 来自哪个页面 1：创建群组 2：返回选择结果
     */
    private int tag = 1;

    /**
     * Order matters: initView must run before initData, which needs the list view and tab views.
     * mapView.onCreate must run before getMap, and initMap needs aMap. The SDK cache directory is
     * set before the map view is created.
     */
    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        HeibaApplication.getInstance().addTemActivity(this);
        mSavedInstanceState = savedInstanceState;
        context = this;
        setContentView(R.layout.creategroup_selectlocation_layout);
        tag = getIntent().getIntExtra("tag", 1);
        MapsInitializer.sdcardDir = getSdCacheDir(context);
        initView();
        initData();
        mapView = (MapView) findViewById(R.id.creategroup_mapview);
        mapView.onCreate(mSavedInstanceState);
        aMap = mapView.getMap();
        initMap();
    }

    /**
     * The adapter keeps this exact list instance, so later results must be put into it with clear
     * and addAll, never by assigning a new list.
     */
    private void initData() {
        locationDetails = new ArrayList<>();
        mSearchLocationAdapter = new SearchLocationAdapter(context, locationDetails, R.layout.select_location_item);
        locationLsv.setAdapter(mSearchLocationAdapter);
        selectTab();
    }

    /**
     * 取出地图存储的位置
     *
     * @param context
     * @return
     */
    public static String getSdCacheDir(Context context) {
        // Returns "<external storage>/amapsdk/offlineMap/", ending in a slash, and creates both
        // folders if they are missing. Returns an empty string when external storage is not
        // mounted.
        String filePath = "";
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File f = Environment.getExternalStorageDirectory();
            File amapsdk = new File(f, "amapsdk");
            if (!amapsdk.exists()) {
                amapsdk.mkdir();
            }
            File offlineMap = new File(amapsdk, "offlineMap");
            if (!offlineMap.exists()) {
                offlineMap.mkdir();
            }
            filePath = offlineMap.toString() + "/";
        }
        return filePath;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mapView) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    // 为了保存地图状态，需要在Activity中实现保存地图状态的方法。
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * deactivate also stops any pending location request, so onLocationChanged is not called into
     * a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        deactivate();
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // While the user drags, onCameraChange keeps myLocationMarker on the camera center, but
        // only once a center is known. onCameraChangeFinish either takes the first center and
        // zooms to it, when no fix exists yet, or takes the new center and searches at once, so
        // each finished pan gives one around-search.
        cameraChangeListener = new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                //定位数据不为空时才执行，已防止定位失败而终止
                if (location != null && !location.equals(aMap.getCameraPosition().target)) {
                    location = aMap.getCameraPosition().target;
                    myLocationMarker.setPosition(location);
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (location == null){
                    location = aMap.getCameraPosition().target;
                    myLocationMarker.setPosition(location);
                    changMarkerMap();
                }else {
                    location = aMap.getCameraPosition().target;
                    getDataForSearch(); 
                }
            }
        };
        // The camera listener is attached only from onMapLoaded, so camera events before the map
        // is ready are not handled.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                aMap.setOnCameraChangeListener(cameraChangeListener);
            }
        });

        // The six frames are cycled on currentMarker through the icons and period settings to give
        // an animated pin.
        ArrayList<BitmapDescriptor> giflist = new ArrayList<>();
        giflist.add(BitmapDescriptorFactory
                .fromResource(R.drawable.point1));
        giflist.add(BitmapDescriptorFactory
                .fromResource(R.drawable.point2));
        giflist.add(BitmapDescriptorFactory
                .fromResource(R.drawable.point3));
        giflist.add(BitmapDescriptorFactory
                .fromResource(R.drawable.point4));
        giflist.add(BitmapDescriptorFactory
                .fromResource(R.drawable.point5));
        giflist.add(BitmapDescriptorFactory
                .fromResource(R.drawable.point6));
        // 定制一个图片列表
        currentMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                .icons(giflist).period(50));
        // All three markers are anchored at their center. onLocationChanged places all of them at
        // the fix, but only myLocationMarker then follows the camera.
        marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f));
        marker.setIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.location_marker));
        myLocationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f));
        //定制当前位置图钉
        myLocationMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.contact_mapcenter_ico));
        // Started last, because onLocationChanged uses all three markers.
        getLocation();
    }

    /**
     * 初始化
     */
    private void initView() {
        setTitle(R.string.creategroup_select_location);
        setLeft(null);
        setRight("");
        getRightButton().setImageResource(R.drawable.train_search_selector);
        // findViewByIdTv registers this activity as the click listener, so tab taps reach onClick.
        tab1 = (TextView) findViewByIdTv(R.id.creategroup_tab1);
        tab2 = (TextView) findViewByIdTv(R.id.creategroup_tab2);
        tab3 = (TextView) findViewByIdTv(R.id.creategroup_tab3);
        tab4 = (TextView) findViewByIdTv(R.id.creategroup_tab4);
        // Indexed by tabIndex, so the order of these entries must match the tab order 0 to 3.
        lines[0] = (TextView) findViewById(R.id.ic_tab_strip1);
        lines[1] = (TextView) findViewById(R.id.ic_tab_strip2);
        lines[2] = (TextView) findViewById(R.id.ic_tab_strip3);
        lines[3] = (TextView) findViewById(R.id.ic_tab_strip4);

        locationLsv = (ListView) findViewById(R.id.creategroup_locationlist);
        locationLsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes locationDetails directly, because the list has no header rows.
                LocationDetail locationDetail = locationDetails.get(position);
                // Rows without coordinates are refused with a toast, since both branches below
                // need lat and lng.
                if (locationDetail.getLocation() == null) {
                    ToastSingle.getInstance().show("位置信息不全");
                    return;
                }
                GDLocation location = locationDetail.getLocation();
                Map<String, Double> latlng = Converter.gcj_decrypt(Double.valueOf(location.getLat()), Double.valueOf(location.getLng()));
                double lat = latlng.get("lat");//原始纬度
                double lon = latlng.get("lon");//原始经度
                // tag comes from the intent extra "tag" and defaults to 1. Any other value makes
                // the tap do nothing.
                if (tag == 1) {
                    Intent intent = new Intent(context, InputGroupNameActivity.class);
                    Bundle bundle = new Bundle();
                    // A copy of the list item carries the converted coordinates, so the item keeps
                    // its own coordinates.
                    LocationDetail passDetail = JSON.parseObject(JSON.toJSONString(locationDetail), LocationDetail.class);
                    passDetail.getLocation().setLat(lat + "");
                    passDetail.getLocation().setLng(lon + "");
                    // The type is stored one-based, so the billiards tab (tabIndex 3) sends type
                    // 4.
                    passDetail.setType(tabIndex + 1);
                    bundle.putSerializable("location", passDetail);
                    intent.putExtra("data", bundle);
                    startActivity(intent);
                } else if (tag == 2) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("lon", lon + "");
                    bundle.putString("lat", lat + "");
                    bundle.putString("alt", "0");
                    bundle.putInt("ltype", tabIndex + 1);
                    locationDetail.setLocation(null);
                    locationDetail.setUid(null);
                    bundle.putString("address", JSON.toJSONString(locationDetail));
                    bundle.putString("name", locationDetail.getName());
                    intent.putExtra("data", bundle);
                    setResult(0, intent);
                    finish();
                }
            }
        });
        searchView = findViewById(R.id.creategroup_search_view);
        searchEt = (EditText) findViewById(R.id.creategroup_search_et);
        // Only the keyboard's search action runs doSearch. For any other action it returns false,
        // leaving the event to default handling.
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch(searchEt.getText().toString());
                    handled = true;
                }
                return handled;
            }
        });
    }

    private EditText searchEt;
    private View searchView;

    /**
     * 搜索
     *
     * @param searchString 搜索内容
     */
    public void doSearch(String searchString) {
        // Empty input is refused with a toast. The search city is the last fix's city, or "全国"
        // when there is no fix or its city is empty. The reply arrives in onDataArrival through
        // the place/text endpoint.
        if (TextUtils.isEmpty(searchString)) {
            ToastSingle.getInstance().show("搜索内容不能为空");
        } else {
            String city;
            if (mLocation == null || TextUtils.isEmpty(mLocation.getCity())) {
                city = "全国";
            } else {
                city = mLocation.getCity();
            }
            LocationModel.locationSearchFromGaoDeText(this, searchString, "080113", city, 100, 1, this);
        }
    }

    /**
     * Looks up a view and makes this activity its click listener. Used for the four tabs.
     */
    protected View findViewByIdTv(int id) {
        View view = findViewById(id);
        view.setOnClickListener(this);
        return view;
    }

    /**
     * The search bar is toggled by the right button and hidden again by onNetDismiss after each
     * request.
     */
    @Override
    protected void onRightClick(View view) {
        super.onRightClick(view);
        searchView.setVisibility(searchView.isShown() ? View.GONE : View.VISIBLE);
    }

    /**
     * 定位
     */
    private void getLocation() {
        // Releases any earlier client first, so two clients are never left running. Single-shot
        // mode means one callback, after which onLocationChanged calls deactivate.
        deactivate();
        mLocationClient = new AMapLocationClient(this);
        //设置定位监听
        mLocationClient.setLocationListener(this);
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        //设置是否强制刷新WIFI，默认为true，强制刷新。
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 停止定位
     */
    public void deactivate() {
        // When no client exists it only clears the field, so calling it from both
        // onLocationChanged and onDestroy causes no error.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    /**
     * Error code 0 is taken as success. Otherwise a cached position is used only if it is at most
     * 600000 ms (10 minutes) old: a cache 540000 ms old is used, while one 660000 ms old gives a
     * toast and returns. In that case location stays null, so the first finished pan sets the
     * center instead.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        mApiView.closeApiView();
        mLocation = amapLocation;
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            location = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
        } else {
            // 定位失败时使用10分钟内缓存的位置
            Location savedLocation = MyLocationUtil.getInstance().getRealLastLocation();
            if (savedLocation == null || HeibaApplication.getInstance().currentTimeMillis() - savedLocation.getLastTime() > 600000L) {

                ToastSingle.getInstance().show("暂时没获取到位置，请打开WIFI网络稍后再试");
                return;
            } else {
                // An AMapLocation is rebuilt from the cached latitude and longitude, so mLocation
                // is never left holding the failed fix here.
                android.location.Location platformLocation = new android.location.Location("");
                platformLocation.setLatitude(Double.valueOf(savedLocation.getLat()));
                platformLocation.setLongitude(Double.valueOf(savedLocation.getLon()));
                mLocation = new AMapLocation(platformLocation);
                location = new LatLng(Double.valueOf(savedLocation.getLat()), Double.valueOf(savedLocation.getLon()));
            }
        }
        address = mLocation.getAddress();
        myLocationMarker.setPosition(this.location);
        // Moves the camera to the center at zoom 16. The end of that animation runs the first
        // around-search.
        changMarkerMap();
        currentMarker.setPosition(location);
        marker.setPosition(location);
        deactivate();
    }

    /**
     * 移动地图
     */
    private void changMarkerMap() {
        // Does nothing until a center is known.
        if (location != null) {
            // The camera listener is removed during the animation so the programmatic move does
            // not trigger searches. onFinish restores it and runs the search once; onCancel only
            // restores it.
            aMap.setOnCameraChangeListener(null);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 16), new AMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    aMap.setOnCameraChangeListener(cameraChangeListener);
                    getDataForSearch();
                }

                @Override
                public void onCancel() {
                    aMap.setOnCameraChangeListener(cameraChangeListener);
                }
            });
        }
    }

    /**
     * 通过中心点获取数据
     */
    public void getDataForSearch() {
        // Picks the keyword from tabIndex. Only the billiards tab (3) also sends a type code. For
        // tabs 0 to 3 the default keyword "台球" is always replaced. The center is sent as
        // "longitude,latitude", so a center at 39.9, 116.4 becomes "116.4,39.9".
        if (location != null) {
            String key = "台球";
            String code = null;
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
                    code = "080113";
                    break;
            }
            LocationModel.locationSearchFromGaoDeAround(this, location.longitude + "," + location.latitude, code, 30, 1, "5000", key, this);
        }
    }

    /**
     * Handles only the place/text and place/around endpoints. The list is always cleared and the
     * adapter always notified, so a reply with no pois empties the list instead of showing old
     * results.
     */
    @Override
    public void onDataArrival(Object data, String apiPath) {
        String datas = (String) data;
        if (apiPath.equals("http://restapi.amap.com/v3/place/text") || apiPath.equals("http://restapi.amap.com/v3/place/around")) {
            GaoDeLocation gaoDeLocation = JSON.parseObject(datas, GaoDeLocation.class);
            locationDetails.clear();
            if (gaoDeLocation != null && gaoDeLocation.getPois() != null && !gaoDeLocation.getPois().isEmpty()) {
                locationDetails.addAll(Util_ClubList.toLocationDetailList(gaoDeLocation.getPois()));
            }
            mSearchLocationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Any failed request shows the same generic toast, whichever endpoint it came from.
     */
    @Override
    public void onDataFailed(Object data, String apiPath) {
        ToastSingle.getInstance().show(R.string.getdata_failed);
    }

    @Override
    public void onNetShow() {
        mApiView.showApiView();
    }

    /**
     * Hides the search bar whenever a request finishes, so each search result is shown with the
     * bar closed.
     */
    @Override
    public void onNetDismiss() {
        searchView.setVisibility(View.GONE);
        mApiView.closeApiView();
    }

    /**
     * Tapping the current tab again does nothing. Switching tabs updates the highlight and reruns
     * the around-search at the current center, which does nothing while no center is known.
     */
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
        }
    }

    /**
     * 选择类型
     */
    private void selectTab() {
        // Clears all four tabs first, then highlights only the tab for tabIndex.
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
        }
    }

    /**
     * 初始化选项卡
     */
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

}
