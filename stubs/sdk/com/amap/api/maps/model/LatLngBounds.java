/*
 * Stand-in for the AMap map SDK (com.amap.api.maps.model.LatLngBounds), which no registry serves.
 * Only the members the app calls.
 */
package com.amap.api.maps.model;

/**
 * The rectangle between a south-west and a north-east corner.
 */
public final class LatLngBounds {

	private final LatLng southwest;
	private final LatLng northeast;

	public LatLngBounds(LatLng southwest, LatLng northeast) {
		this.southwest = southwest;
		this.northeast = northeast;
	}

	/** Whether the point lies inside the rectangle, its edges included. */
	public boolean contains(LatLng point) {
		if (point == null) {
			return false;
		}
		return point.latitude >= southwest.latitude && point.latitude <= northeast.latitude
				&& point.longitude >= southwest.longitude && point.longitude <= northeast.longitude;
	}
}
