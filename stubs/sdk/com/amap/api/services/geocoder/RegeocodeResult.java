/*
 * Stand-in for the AMap search SDK (com.amap.api.services.geocoder.RegeocodeResult), which no
 * registry serves. Only the members the app calls.
 */
package com.amap.api.services.geocoder;

/**
 * The answer of a {@link RegeocodeQuery}.
 */
public class RegeocodeResult {

	private final RegeocodeAddress regeocodeAddress;

	RegeocodeResult(RegeocodeAddress regeocodeAddress) {
		this.regeocodeAddress = regeocodeAddress;
	}

	/** The address, or null when the server knew none. */
	public RegeocodeAddress getRegeocodeAddress() {
		return regeocodeAddress;
	}
}
