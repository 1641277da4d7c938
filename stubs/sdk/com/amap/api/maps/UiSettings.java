/*
 * Stand-in for the AMap map SDK (com.amap.api.maps.UiSettings), which no registry serves. Only
 * the members the app calls.
 */
package com.amap.api.maps;

/**
 * Which controls and gestures a map offers.
 */
public final class UiSettings {

	private boolean zoomControlsEnabled = true;
	private boolean zoomGesturesEnabled = true;

	UiSettings() {
	}

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControlsEnabled = enabled;
	}

	public void setZoomGesturesEnabled(boolean enabled) {
		zoomGesturesEnabled = enabled;
	}
}
