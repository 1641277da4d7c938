/*
 * Stand-in for the AMap map SDK (com.amap.api.maps.MapsInitializer), which no registry serves.
 * Only the members the app calls.
 */
package com.amap.api.maps;

/**
 * Map settings read before a map view is made.
 */
public final class MapsInitializer {

	/** The folder for the map's cached data; the stand-in keeps none there. */
	public static String sdcardDir = "";

	private MapsInitializer() {
	}
}
