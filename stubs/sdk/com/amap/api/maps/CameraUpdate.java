/*
 * Stand-in for the AMap map SDK (com.amap.api.maps.CameraUpdate), which no registry serves. Only
 * the members the app calls.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * A move of the camera, made by {@link CameraUpdateFactory}.
 */
public final class CameraUpdate {

	private final LatLng target;
	private final float zoom;

	CameraUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	/** The camera after this move from {@code from}. */
	CameraPosition applyTo(CameraPosition from) {
		LatLng newTarget = target != null ? target : from.target;
		return new CameraPosition(newTarget, Math.max(AMap.MIN_ZOOM, Math.min(AMap.MAX_ZOOM, zoom)));
	}
}
