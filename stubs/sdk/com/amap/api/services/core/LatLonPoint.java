/*
 * Stand-in for the AMap search SDK (com.amap.api.services.core.LatLonPoint), which no registry
 * serves. Only the members the app calls.
 */
package com.amap.api.services.core;

/**
 * A point (latitude, longitude in degrees) given to or returned by a search.
 */
public class LatLonPoint {

	private final double latitude;
	private final double longitude;

	public LatLonPoint(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** As the search server takes it: "lng,lat". */
	String toLngLat() {
		return longitude + "," + latitude;
	}
}
