/*
 * Stand-in for the AMap map SDK (com.amap.api.maps.MapView), which no registry serves. Only the
 * members the app calls.
 */
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A map view: a plain view that keeps an {@link AMap} (camera, markers, listeners); the host
 * forwards its lifecycle (onCreate, onResume, onPause, onSaveInstanceState, onDestroy).
 */
public class MapView extends BaseMapView {

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
