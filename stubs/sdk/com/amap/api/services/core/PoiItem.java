/*
 * Stand-in for the AMap search SDK (com.amap.api.services.core.PoiItem), which no registry
 * serves. Only the members the app calls.
 */
package com.amap.api.services.core;

/**
 * A place found by a POI search: id, name (title), address (snippet), position and telephone.
 */
public class PoiItem {

	private final String poiId;
	private final LatLonPoint latLonPoint;
	private final String title;
	private final String snippet;
	private String tel;

	public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
		this.poiId = poiId;
		this.latLonPoint = latLonPoint;
		this.title = title;
		this.snippet = snippet;
	}

	public String getPoiId() {
		return poiId;
	}

	/** The position, or null when the place has none. */
	public LatLonPoint getLatLonPoint() {
		return latLonPoint;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
}
