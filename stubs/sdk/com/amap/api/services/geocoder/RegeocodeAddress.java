/*
 * Stand-in for the AMap search SDK (com.amap.api.services.geocoder.RegeocodeAddress), which no
 * registry serves. Only the members the app calls.
 */
package com.amap.api.services.geocoder;

/**
 * The address found for a point: the full text, and the building and neighbourhood when known.
 */
public class RegeocodeAddress {

	private final String formatAddress;
	private final String building;
	private final String neighborhood;

	RegeocodeAddress(String formatAddress, String building, String neighborhood) {
		this.formatAddress = formatAddress;
		this.building = building;
		this.neighborhood = neighborhood;
	}

	public String getFormatAddress() {
		return formatAddress;
	}

	public String getBuilding() {
		return building;
	}

	public String getNeighborhood() {
		return neighborhood;
	}
}
