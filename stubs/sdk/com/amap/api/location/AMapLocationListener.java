/*
 * Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationListener), which no
 * registry serves. Only the members the app calls.
 */
package com.amap.api.location;

/**
 * Receives the fixes an {@link AMapLocationClient} reports, on the main looper.
 */
public interface AMapLocationListener {

	void onLocationChanged(AMapLocation amapLocation);
}
