/*
 * Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationClient), which no
 * registry serves. Only the members the app calls.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Reports the device position to its listener, asynchronously on the main looper: once, or every
 * interval of the option until stopped. The position comes from the Java system property
 * {@code heiba.location} = "lat,lng[,city[,address]]" (AMap coordinates); when it is unset the
 * client reports a fixed point in Shanghai. A value that cannot be read gives a fix with a
 * non-zero error code, as a failed fix would.
 */
public class AMapLocationClient {

	static final String PROPERTY = "heiba.location";

	/** Error code of a fix whose setting could not be read. */
	static final int ERROR_BAD_SETTING = 1;

	private static final double DEFAULT_LATITUDE = 31.230416;
	private static final double DEFAULT_LONGITUDE = 121.473701;
	private static final String DEFAULT_CITY = "上海市";
	private static final String DEFAULT_ADDRESS = "上海市黄浦区人民大道200号";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AMapLocationListener listener;
	private AMapLocationClientOption option = new AMapLocationClientOption();
	private boolean started;
	private boolean destroyed;

	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			// The next fix is planned before the listener runs, so a listener that stops the
			// client also removes it.
			if (option.isOnceLocation()) {
				started = false;
			} else {
				handler.postDelayed(this, Math.max(1000, option.getInterval()));
			}
			AMapLocationListener l = listener;
			if (l != null) {
				l.onLocationChanged(readLocation(option.isNeedAddress()));
			}
		}
	};

	public AMapLocationClient(Context context) {
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	public void setLocationOption(AMapLocationClientOption option) {
		this.option = option == null ? new AMapLocationClientOption() : option.copy();
	}

	/** Starts locating; the first fix arrives on the main looper after this call returns. */
	public void startLocation() {
		if (destroyed) {
			return;
		}
		handler.removeCallbacks(report);
		started = true;
		handler.post(report);
	}

	public void stopLocation() {
		started = false;
		handler.removeCallbacks(report);
	}

	/** Stops and releases the client; it reports nothing afterwards. */
	public void onDestroy() {
		stopLocation();
		listener = null;
		destroyed = true;
	}

	private static AMapLocation readLocation(boolean needAddress) {
		AMapLocation location = new AMapLocation("lbs");
		location.setTime(System.currentTimeMillis());
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		String value = System.getProperty(PROPERTY);
		double latitude = DEFAULT_LATITUDE;
		double longitude = DEFAULT_LONGITUDE;
		String city = DEFAULT_CITY;
		String address = DEFAULT_ADDRESS;
		if (value != null && value.trim().length() > 0) {
			String[] parts = value.split(",", 4);
			try {
				latitude = Double.parseDouble(parts[0].trim());
				longitude = Double.parseDouble(parts[1].trim());
			} catch (RuntimeException e) {
				location.setErrorCode(ERROR_BAD_SETTING);
				return location;
			}
			if (latitude < -90 || latitude > 90 || longitude < -180 || longitude > 180) {
				location.setErrorCode(ERROR_BAD_SETTING);
				return location;
			}
			city = parts.length > 2 ? parts[2].trim() : "";
			address = parts.length > 3 ? parts[3].trim() : city;
		}
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setAccuracy(30f);
		if (needAddress) {
			location.setCity(city);
			location.setAddress(address);
		}
		return location;
	}
}
