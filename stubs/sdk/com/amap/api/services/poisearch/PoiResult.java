/*
 * Stand-in for the AMap search SDK (com.amap.api.services.poisearch.PoiResult), which no registry
 * serves. Only the members the app calls.
 */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/**
 * One page of places found by a {@link PoiSearch}; empty when the search failed.
 */
public class PoiResult {

	private final ArrayList<PoiItem> pois;

	PoiResult(ArrayList<PoiItem> pois) {
		this.pois = pois;
	}

	public ArrayList<PoiItem> getPois() {
		return pois;
	}
}
