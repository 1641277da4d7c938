/*
 * Stand-in for the AMap map SDK (com.amap.api.maps.model.CameraPosition), which no registry
 * serves. Only the members the app calls.
 */
package com.amap.api.maps.model;

/**
 * Where the map looks: the point at the centre of the view and the zoom level.
 */
public final class CameraPosition {

	public final LatLng target;
	public final float zoom;

	public CameraPosition(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
