/*
 * Stand-in for the AMap search SDK (com.amap.api.services.geocoder.GeocodeResult), which no
 * registry serves. Only the members the app calls.
 */
package com.amap.api.services.geocoder;

/**
 * The answer of an address-to-point search, which the app never starts.
 */
public class GeocodeResult {

	GeocodeResult() {
	}
}
