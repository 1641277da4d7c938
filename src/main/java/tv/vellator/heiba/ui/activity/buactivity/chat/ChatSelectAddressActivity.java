/*
 * Lets the user pick a point on an AMap map to send in chat (type 0), or shows a point passed in
 * the intent (type 1). Location fixes, camera moves and reverse geocoding all write the shared
 * fields location, address and name, and the bottom text view shows name. In send mode the center
 * marker follows the camera once a first point is known, and each finished camera move
 * reverse-geocodes the new center. Tapping send clears the markers and takes a map screenshot
 * after a delay. The screenshot is saved as a PNG, and the activity returns its path with a
 * Location whose coordinates are converted back with gcj_decrypt and whose address is a JSON name
 * and detail pair.
 */
package tv.vellator.heiba.ui.activity.buactivity.chat;

import zaltavia.img.BitmapHelper;
import zaltavia.ui.ToastSingle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

import tv.vellator.heiba.R;
import tv.vellator.heiba.im.IMConstance;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.AddressObj;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.Location;
import tv.vellator.heiba.ui.activity.BaseActivity;
import tv.vellator.heiba.util.AMapUtil;
import tv.vellator.heiba.util.Converter;

public class ChatSelectAddressActivity extends BaseActivity implements AMapLocationListener, AMap.OnMapScreenShotListener {
    private AMap aMap;
    private MapView mapView;

    private Context context;

    /**
     * Animated marker built from six frames; it is placed at the device's own location fix.
     */
    private Marker currentMarker;
    private Marker marker;
    /**
     * Center marker for the chosen point; in view mode it is re-anchored at its bottom edge and
     * given a different icon.
     */
    private Marker myLocationMarker;
    private GeocodeSearch geocoderSearch;

    /**
     * Full address text: first the location fix's address, then replaced by the reverse-geocoded
     * formatted address.
     */
    private String address;
    /**
     * The point that will be sent or shown; null in send mode until the first fix or camera move,
     * which makes the camera listener handle its first call differently.
     */
    private LatLng location;

    /**
     * Short label shown in the text view and sent as the address name: the building, else the
     * neighborhood, else the full address.
     */
    private String name;
    private TextView locationTextView;

    private Bundle mSavedInstanceState;
    /**
     * 0 selects send mode; any other value gets the view title, but only 1 reads a location from
     * the intent.
     */
    private int type = 0;

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
        context = this;
        type = getIntent().getIntExtra("type", 0);
        // The incoming point is converted with gcj_encrypt so it matches the map's coordinates;
        // onMapScreenShot applies gcj_decrypt when sending, so both directions must stay paired.
        if (type == 1) {
            location = getIntent().getParcelableExtra("location");
            location = Converter.gcj_encrypt(location.latitude, location.longitude);
        }
        // The layout must be set before initView looks up the text view and before the map view is
        // found.
        setContentView(R.layout.chat_selectaddress_layout);
        // The map SDK cache path must be set before the map view is created below.
        MapsInitializer.sdcardDir = getSdCacheDir(context);
        initView();
        initData();
        mapView = (MapView) findViewById(R.id.creategroup_mapview);
        // mapView.onCreate must run before getMap and initMap, or the map has no state to draw on.
        mapView.onCreate(mSavedInstanceState);//此方法必须重写
        aMap = mapView.getMap();
        initMap();
    }

    private void initData() {

    }


    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null)
            mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        deactivate();
    }

    /**
     * Both modes create the geocoder, the three markers and a location request; the camera
     * listeners exist only in send mode.
     */
    private void initMap() {
        if (type == 0) {
            // Dragging moves the center marker live, and a finished move reverse-geocodes the new
            // center with a 200 meter search radius.
            cameraChangeListener = new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    // First finished move with no fix yet: the camera target becomes the point,
                    // and the camera is animated to it at zoom 16.
                    if (location == null) {
                        location = aMap.getCameraPosition().target;
                        myLocationMarker.setPosition(location);
                        changMarkerMap();
                    } else {
                        location = aMap.getCameraPosition().target;
                    }
                    RegeocodeQuery query = new RegeocodeQuery(AMapUtil.convertToLatLonPoint(location), 200f, GeocodeSearch.AMAP);
                    geocoderSearch.getFromLocationAsyn(query);
                }

                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                    // No syncing happens before a first point exists, so early camera moves do not
                    // place the marker.
                    if (location != null) {
                        if (!location.equals(aMap.getCameraPosition().target)) {
                            location = aMap.getCameraPosition().target;
                            myLocationMarker.setPosition(location);
                        }
                    }
                }
            };

            // The listener is attached only after the map has loaded, so camera events during
            // loading are ignored.
            aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {

                @Override
                public void onMapLoaded() {
                    aMap.setOnCameraChangeListener(cameraChangeListener);
                }
            });

        }

        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // 0 is the success code here; a successful result with no formatted address shows
                // a "no result" toast, and any other code shows a failure toast.
                if (rCode == 0) {
                    if (result != null && result.getRegeocodeAddress() != null
                            && result.getRegeocodeAddress().getFormatAddress() != null) {
                        RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                        address = regeocodeAddress.getFormatAddress();
                        // An empty formatted address leaves name and the text view unchanged,
                        // although address is still overwritten.
                        if (!TextUtils.isEmpty(address)) {
                            if (!TextUtils.isEmpty(regeocodeAddress.getBuilding())) {
                                name = regeocodeAddress.getBuilding();
                            } else if (!TextUtils.isEmpty(regeocodeAddress.getNeighborhood())) {
                                name = regeocodeAddress.getNeighborhood();
                            } else {
                                name = address;
                            }
                            locationTextView.setText(name);
                        }
                    } else {
                        ToastSingle.getInstance().show("没有结果");
                    }
                } else {
                    ToastSingle.getInstance().show("获取位置失败");
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.point1));
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.point2));
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.point3));
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.point4));
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.point5));
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.point6));
        // period(50) cycles the six frames, one every 50 ms, so a full loop takes about 300 ms.
        currentMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icons(giflist).period(50));

        marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f));
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
        myLocationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f));
        myLocationMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.contact_mapcenter_ico));
        // location is only non-null here in view mode, because send mode sets it only later from a
        // fix or the camera.
        if (location != null) {//查看地图信息的情况
            myLocationMarker.setAnchor(0.5f, 1f);
            myLocationMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.navi_ico1_bg));
            myLocationMarker.setPosition(location);
            changMarkerMap();
            RegeocodeQuery query = new RegeocodeQuery(AMapUtil.convertToLatLonPoint(location), 200f, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
        }
        // Runs in both modes, so view mode also places the own-location markers at the device's
        // position.
        getLocation();
    }

    private void initView() {
        if (type == 0) {
            setTitle("发送位置");
            setRight("发送");
        } else {
            setTitle("查看位置");
        }
        setLeft(null);
        locationTextView = (TextView) findViewById(R.id.address_name_tv);
        locationTextView.setText("正在更新位置");
    }

    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        // Sending needs both a point and a non-empty address; otherwise a new location request is
        // started.
        if (location != null && !TextUtils.isEmpty(address)) {
            this.getRightButton().setClickable(false);
            mApiView.showApiView(-1);
            // Clearing the map removes every marker so the screenshot shows only the map; the 500
            // ms delay leaves time to redraw before the capture.
            aMap.clear();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    aMap.getMapScreenShot(ChatSelectAddressActivity.this);
                }
            }, 500);
        } else {
            ToastSingle.getInstance().show("请选择发送位置");
            getLocation();
        }
    }

    private AMapLocationClient mLocationClient;

    private void getLocation() {
        // Any earlier client is stopped and destroyed first, so only one request is ever active.
        deactivate();
        //初始化定位

        mLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        // A single fix is requested; the callback then calls deactivate to release the client.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(2000);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        mApiView.closeApiView();
        // The progress view is closed on success and failure alike, including the one opened by
        // onRightClick.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            // Only send mode adopts the fix as the chosen point; view mode keeps the point from
            // the intent.
            if (type == 0) {
                location = latLng;
                address = amapLocation.getAddress();
                myLocationMarker.setPosition(location);
                changMarkerMap();
                RegeocodeQuery query = new RegeocodeQuery(AMapUtil.convertToLatLonPoint(location), 200f, GeocodeSearch.AMAP);
                geocoderSearch.getFromLocationAsyn(query);

            }
            currentMarker.setPosition(latLng);
            marker.setPosition(latLng);
            deactivate();
        } else {
            ToastSingle.getInstance().show("暂时没获取到位置，请打开WIFI网络稍后再试");
        }
    }

    /**
     * 停止定位
     */
    public void deactivate() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    /**
     * Returns an empty string when external storage is not mounted; otherwise it creates
     * amapsdk/offlineMap under the storage root if needed and returns that path with a trailing
     * slash.
     */
    public static String getSdCacheDir(Context context) {
        String strSDCardPath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdDir = Environment.getExternalStorageDirectory();
            File amapsdkDir = new File(sdDir, "amapsdk");
            if (!amapsdkDir.exists()) {
                amapsdkDir.mkdir();
            }

            File minimapDir = new File(amapsdkDir, "offlineMap");
            if (!minimapDir.exists()) {
                minimapDir.mkdir();
            }
            strSDCardPath = minimapDir.toString() + "/";
        }
        return strSDCardPath;
    }

    private AMap.OnCameraChangeListener cameraChangeListener;

    private void changMarkerMap() {
        if (location != null) {
            // Detached during the animation so its camera moves neither overwrite location nor
            // fire reverse geocodes. It is reattached on finish or cancel.
            aMap.setOnCameraChangeListener(null);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 16), new AMap.CancelableCallback() {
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
     * Reached from the delayed screenshot call in onRightClick.
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        IMConstance.initCache(this);
        UUID.randomUUID();
        // The file name is a random UUID with its dashes removed, giving 32 hex characters plus
        // ".png".
        String fileString = IMConstance.IMG_FOLDER + "/" + UUID.randomUUID().toString().replace("-", "") + ".png";
        File file = new File(fileString);
        BitmapHelper.getInstance().saveBitmap2File(file, bitmap, Bitmap.CompressFormat.PNG, 100);
        // location is known to be non-null here, because onRightClick checks it before requesting
        // the screenshot.
        Map<String, Double> gcjPoint = Converter.gcj_decrypt(location.latitude, location.longitude);
        String geoLat = "" + String.valueOf(gcjPoint.get("lat"));
        String geoLng = "" + String.valueOf(gcjPoint.get("lon"));
        // The Location is built with id "0" and its coordinates as decimal strings; its address
        // field carries the name and detail as JSON.
        Location selectLocation = new Location("0", geoLat, geoLng);
        AddressObj addressObj = new AddressObj();
        addressObj.setName(name);
        addressObj.setDetail(address);
        String addressJson = JSON.toJSONString(addressObj);
        selectLocation.setAddress(addressJson);
        mApiView.closeApiView();
        // The caller receives the image path under "filePath" and the Location under "address".
        Intent data = new Intent();
        data.putExtra("filePath", fileString);
        data.putExtra("address", selectLocation);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap, int i) {

    }


}
