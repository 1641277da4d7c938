/*
 * Stand-in for the AMap search SDK (com.amap.api.services.poisearch.PoiItemDetail), which no
 * registry serves. Only the members the app calls.
 */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

/**
 * The details of one place, the answer of a detail search (which the app never starts).
 */
public class PoiItemDetail extends PoiItem {

	public PoiItemDetail(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
		super(poiId, latLonPoint, title, snippet);
	}
}
