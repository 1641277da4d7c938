/*
 * Stand-in for the AMap map SDK (com.amap.api.maps.model.MarkerOptions), which no registry
 * serves. Only the members the app calls.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * What a new marker starts with: its anchor, and its images with the milliseconds each frame
 * shows when there are several.
 */
public final class MarkerOptions {

	private float anchorU = 0.5f;
	private float anchorV = 1f;
	private final List<BitmapDescriptor> icons = new ArrayList<BitmapDescriptor>();
	private int period = 20;

	/** The point of the image (0..1 across, 0..1 down) that sits on the position. */
	public MarkerOptions anchor(float u, float v) {
		anchorU = u;
		anchorV = v;
		return this;
	}

	/** Several images, shown in turn. */
	public MarkerOptions icons(ArrayList<BitmapDescriptor> icons) {
		this.icons.clear();
		if (icons != null) {
			this.icons.addAll(icons);
		}
		return this;
	}

	/** Milliseconds each image of {@link #icons} shows. */
	public MarkerOptions period(int period) {
		this.period = period;
		return this;
	}

	float getAnchorU() {
		return anchorU;
	}

	float getAnchorV() {
		return anchorV;
	}

	List<BitmapDescriptor> getIcons() {
		return icons;
	}

	int getPeriod() {
		return period;
	}
}
