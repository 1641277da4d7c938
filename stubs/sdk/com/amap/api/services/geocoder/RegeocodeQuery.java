/*
 * Stand-in for the AMap search SDK (com.amap.api.services.geocoder.RegeocodeQuery), which no
 * registry serves. Only the members the app calls.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * A point-to-address question: the point, how far around it (metres) to look, and the kind of
 * coordinates ({@link GeocodeSearch#AMAP}).
 */
public class RegeocodeQuery {

	final LatLonPoint point;
	final float radius;
	final String latLonType;

	public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
		this.point = point;
		this.radius = radius;
		this.latLonType = latLonType;
	}
}
