/*
 * Stand-in for the AMap location SDK (com.amap.api.location.AMapLocation), which no registry
 * serves. Only the members the app calls.
 */
package com.amap.api.location;

import android.location.Location;

/**
 * A fix as the location client reports it: the platform Location (latitude, longitude, altitude,
 * bearing...) plus an error code (0 when the fix is good), the city and the address.
 */
public class AMapLocation extends Location {

	private int errorCode;
	private String city;
	private String address;

	public AMapLocation(Location location) {
		super(location);
	}

	AMapLocation(String provider) {
		super(provider);
	}

	/** 0 for a good fix; any other value means no position was found. */
	public int getErrorCode() {
		return errorCode;
	}

	void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAddress() {
		return address;
	}

	void setAddress(String address) {
		this.address = address;
	}
}
