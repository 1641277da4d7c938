/*
 * Stand-in for the AMap map SDK (com.amap.api.maps.model.BitmapDescriptor), which no registry
 * serves. Only the members the app calls.
 */
package com.amap.api.maps.model;

/**
 * The image of a marker, named by its drawable resource.
 */
public final class BitmapDescriptor {

	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
