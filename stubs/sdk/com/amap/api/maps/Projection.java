/*
 * Stand-in for the AMap map SDK (com.amap.api.maps.Projection), which no registry serves. Only
 * the members the app calls.
 */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Turns map points into view pixels and back, for the camera of the moment: a linear projection
 * with the camera target at the centre of the view, 256 * 2^zoom pixels for 360 degrees, north up.
 */
public final class Projection {

	private final LatLng center;
	private final double pixelsPerDegree;
	private final int width;
	private final int height;

	Projection(CameraPosition camera, int width, int height) {
		this.center = camera.target;
		this.pixelsPerDegree = 256.0 * Math.pow(2, camera.zoom) / 360.0;
		this.width = width;
		this.height = height;
	}

	public Point toScreenLocation(LatLng latLng) {
		double x = width / 2.0 + (latLng.longitude - center.longitude) * pixelsPerDegree;
		double y = height / 2.0 - (latLng.latitude - center.latitude) * pixelsPerDegree;
		return new Point((int) Math.round(x), (int) Math.round(y));
	}

	public LatLng fromScreenLocation(Point point) {
		double longitude = center.longitude + (point.x - width / 2.0) / pixelsPerDegree;
		double latitude = center.latitude - (point.y - height / 2.0) / pixelsPerDegree;
		return new LatLng(latitude, longitude);
	}
}
