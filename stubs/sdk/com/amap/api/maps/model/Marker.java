/*
 * Stand-in for the AMap map SDK (com.amap.api.maps.model.Marker), which no registry serves. Only
 * the members the app calls.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A marker on a map (made by {@code AMap.addMarker}): position, images, anchor and rotation. It
 * has no position until one is set, and removing it takes it off its map.
 */
public final class Marker {

	private final Collection<Marker> owner;
	private LatLng position;
	private List<BitmapDescriptor> icons;
	private final int period;
	private float anchorU;
	private float anchorV;
	private float rotateAngle;

	/** Made by the map that lists it in {@code owner}. */
	public Marker(MarkerOptions options, Collection<Marker> owner) {
		this.owner = owner;
		this.icons = new ArrayList<BitmapDescriptor>(options.getIcons());
		this.period = options.getPeriod();
		this.anchorU = options.getAnchorU();
		this.anchorV = options.getAnchorV();
	}

	public void setPosition(LatLng position) {
		this.position = position;
	}

	public LatLng getPosition() {
		return position;
	}

	public void setIcon(BitmapDescriptor icon) {
		icons = icon == null ? new ArrayList<BitmapDescriptor>() : Collections.singletonList(icon);
	}

	public void setAnchor(float u, float v) {
		anchorU = u;
		anchorV = v;
	}

	/** The image's rotation in degrees, clockwise. */
	public void setRotateAngle(float rotateAngle) {
		this.rotateAngle = rotateAngle;
	}

	/** Takes the marker off its map. */
	public void remove() {
		owner.remove(this);
	}
}
